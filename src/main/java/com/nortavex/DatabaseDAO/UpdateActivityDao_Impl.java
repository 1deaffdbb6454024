/*
 * Stores activity progress updates in the tbl_activity_update table and reads them back as
 * UpdateActivityModel objects, all through the one RoomDatabase passed to the constructor. The
 * constructor builds three reusable statements: an insert that binds the model's nineteen fields
 * in column order, a delete by id, and a delete of every row. Each write runs inside a transaction
 * that commits only if its statement finishes without throwing. Each read binds its filters, runs
 * a query, copies every cursor row field by field onto a new model or reads a single count, and
 * closes the cursor and releases the query in a finally block.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Models.UpdateActivityModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class UpdateActivityDao_Impl implements UpdateActivityDao {
  /**
   * Database that every statement and query in this class runs against; its transaction methods
   * bracket each write.
   */
  private final RoomDatabase db;

  /**
   * Holds the INSERT text and the binding of one model's fields; built once here and reused by
   * insertUpdate.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUpdateActivityModel;

  /**
   * Compiled delete-by-id statement, shared between calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUpdate;

  /**
   * Compiled statement that empties the table, reused the same way as the delete by id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UpdateActivityDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfUpdateActivityModel = new EntityInsertionAdapter<UpdateActivityModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw from insert instead of replacing or skipping
        // the row. nullif(?, 0) writes NULL rather than 0 when the model's id is 0.
        return "INSERT OR ABORT INTO `tbl_activity_update`(`id`,`project_id`,`activity_id`,`remarks`,`qty`,`status_id`,`labour_count`,`man_hrs`,`emp_id`,`image`,`delay`,`tower_id`,`layout_id`,`creation_date`,`nigh_shift`,`back_date_entry`,`element_id`,`location_id`,`milestone_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UpdateActivityModel value) {
        // Placeholder positions must match the column list in createQuery: 1 is id, 5 sends
        // getActualQty into qty, 15 sends getNightShift into nigh_shift, and 19 sends
        // getMilestoneStatus into milestone_status. The id is bound as a number with no null
        // check.
        stmt.bindLong(1, value.id);
        // Each string field binds SQL NULL when its getter returns null, so bindString only ever
        // receives a value; the same pattern repeats for positions 2 to 19.
        if (value.getProjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectId());
        }
        if (value.getActivityId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActivityId());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRemarks());
        }
        if (value.getActualQty() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getActualQty());
        }
        if (value.getStatusId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStatusId());
        }
        if (value.getLabourCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLabourCount());
        }
        if (value.getManHours() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getManHours());
        }
        if (value.getEmpId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmpId());
        }
        if (value.getImageTxt() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageTxt());
        }
        if (value.getDelay() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDelay());
        }
        if (value.getTowerId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTowerId());
        }
        if (value.getLayoutId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLayoutId());
        }
        if (value.getCreationDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreationDate());
        }
        if (value.getNightShift() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNightShift());
        }
        if (value.getBackDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getBackDate());
        }
        if (value.getElementId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getElementId());
        }
        if (value.getLocationId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLocationId());
        }
        if (value.getMilestoneStatus() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getMilestoneStatus());
        }
      }
    };
    // Deletes at most the rows whose id equals the single bound argument.
    this.__preparedStmtOfDeleteUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_activity_update where id=?";
        return _query;
      }
    };
    // Has no placeholder and no WHERE clause, so it removes the whole table's contents.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_activity_update";
        return _query;
      }
    };
  }

  @Override
  public void insertUpdate(UpdateActivityModel update) {
    db.beginTransaction();
    try {
      // If the insert throws, for example on an OR ABORT conflict, setTransactionSuccessful is
      // skipped and endTransaction rolls the write back; the exception still reaches the caller.
      __insertionAdapterOfUpdateActivityModel.insert(update);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteUpdate(int id) {
    // The statement is acquired before the transaction starts, and the finally block releases it
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpdate.acquire();
    db.beginTransaction();
    try {
      int _argIndex = 1;
      // An id with no matching row deletes nothing and raises no error.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteUpdate.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      // Runs with no bound arguments, so every row is removed in one statement.
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public UpdateActivityModel getUpdateByActivity(String actId, String projectId, String empId) {
    // Matches on all three values at once; if several rows match, only the first row the cursor
    // returns is used, and if none match the method returns null.
    final String _sql = "select * from tbl_activity_update where activity_id=? and project_id=? and emp_id=?";
    // The 3 is the number of placeholders that the bind steps below fill.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null argument binds SQL NULL, and activity_id = NULL is never true in SQL, so any null
    // argument makes the method return null.
    if (actId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, actId);
    }
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 3;
    if (empId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empId);
    }
    // The cursor and the pooled query are both freed in the finally block below, on normal return
    // and on exceptions alike.
    final Cursor _cursor = db.query(_statement);
    try {
      // getColumnIndexOrThrow throws if a column name is absent from the result, so a renamed
      // table column breaks this read rather than yielding empty fields.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfActualQty = _cursor.getColumnIndexOrThrow("qty");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("status_id");
      final int _cursorIndexOfLabourCount = _cursor.getColumnIndexOrThrow("labour_count");
      final int _cursorIndexOfManHours = _cursor.getColumnIndexOrThrow("man_hrs");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfImageTxt = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfDelay = _cursor.getColumnIndexOrThrow("delay");
      final int _cursorIndexOfTowerId = _cursor.getColumnIndexOrThrow("tower_id");
      final int _cursorIndexOfLayoutId = _cursor.getColumnIndexOrThrow("layout_id");
      final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creation_date");
      final int _cursorIndexOfNightShift = _cursor.getColumnIndexOrThrow("nigh_shift");
      final int _cursorIndexOfBackDate = _cursor.getColumnIndexOrThrow("back_date_entry");
      final int _cursorIndexOfElementId = _cursor.getColumnIndexOrThrow("element_id");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      final int _cursorIndexOfMilestoneStatus = _cursor.getColumnIndexOrThrow("milestone_status");
      final UpdateActivityModel _result;
      // moveToFirst is false on an empty result, which leads to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new UpdateActivityModel();
        // id is read as an int; every other column is read as a string, including NULL values.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.setProjectId(_cursor.getString(_cursorIndexOfProjectId));
        _result.setActivityId(_cursor.getString(_cursorIndexOfActivityId));
        _result.setRemarks(_cursor.getString(_cursorIndexOfRemarks));
        _result.setActualQty(_cursor.getString(_cursorIndexOfActualQty));
        _result.setStatusId(_cursor.getString(_cursorIndexOfStatusId));
        _result.setLabourCount(_cursor.getString(_cursorIndexOfLabourCount));
        _result.setManHours(_cursor.getString(_cursorIndexOfManHours));
        _result.setEmpId(_cursor.getString(_cursorIndexOfEmpId));
        _result.setImageTxt(_cursor.getString(_cursorIndexOfImageTxt));
        _result.setDelay(_cursor.getString(_cursorIndexOfDelay));
        _result.setTowerId(_cursor.getString(_cursorIndexOfTowerId));
        _result.setLayoutId(_cursor.getString(_cursorIndexOfLayoutId));
        _result.setCreationDate(_cursor.getString(_cursorIndexOfCreationDate));
        _result.setNightShift(_cursor.getString(_cursorIndexOfNightShift));
        _result.setBackDate(_cursor.getString(_cursorIndexOfBackDate));
        _result.setElementId(_cursor.getString(_cursorIndexOfElementId));
        _result.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        _result.setMilestoneStatus(_cursor.getString(_cursorIndexOfMilestoneStatus));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object is released so that no open cursor remains
      // tied to it.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UpdateActivityModel> getUpdates(String projectId, String empId) {
    // Keeps only rows whose activity_id appears in tbl_activity with activity_is_updated=1, so a
    // stored update for an activity lacking that flag is left out.
    final String _sql = "select * from tbl_activity_update where project_id=? and emp_id=? and activity_id IN (select activity_id from tbl_activity where activity_is_updated=1) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null project or employee id binds NULL, and the equality never matches, so the list comes
    // back empty.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    if (empId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empId);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfActualQty = _cursor.getColumnIndexOrThrow("qty");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("status_id");
      final int _cursorIndexOfLabourCount = _cursor.getColumnIndexOrThrow("labour_count");
      final int _cursorIndexOfManHours = _cursor.getColumnIndexOrThrow("man_hrs");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfImageTxt = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfDelay = _cursor.getColumnIndexOrThrow("delay");
      final int _cursorIndexOfTowerId = _cursor.getColumnIndexOrThrow("tower_id");
      final int _cursorIndexOfLayoutId = _cursor.getColumnIndexOrThrow("layout_id");
      final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creation_date");
      final int _cursorIndexOfNightShift = _cursor.getColumnIndexOrThrow("nigh_shift");
      final int _cursorIndexOfBackDate = _cursor.getColumnIndexOrThrow("back_date_entry");
      final int _cursorIndexOfElementId = _cursor.getColumnIndexOrThrow("element_id");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      final int _cursorIndexOfMilestoneStatus = _cursor.getColumnIndexOrThrow("milestone_status");
      // The list is presized to the row count, and it is returned empty, never null, when nothing
      // matches.
      final List<UpdateActivityModel> _result = new ArrayList<UpdateActivityModel>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop adds one model per row.
      while(_cursor.moveToNext()) {
        final UpdateActivityModel _item;
        _item = new UpdateActivityModel();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.setProjectId(_cursor.getString(_cursorIndexOfProjectId));
        _item.setActivityId(_cursor.getString(_cursorIndexOfActivityId));
        _item.setRemarks(_cursor.getString(_cursorIndexOfRemarks));
        _item.setActualQty(_cursor.getString(_cursorIndexOfActualQty));
        _item.setStatusId(_cursor.getString(_cursorIndexOfStatusId));
        _item.setLabourCount(_cursor.getString(_cursorIndexOfLabourCount));
        _item.setManHours(_cursor.getString(_cursorIndexOfManHours));
        _item.setEmpId(_cursor.getString(_cursorIndexOfEmpId));
        _item.setImageTxt(_cursor.getString(_cursorIndexOfImageTxt));
        _item.setDelay(_cursor.getString(_cursorIndexOfDelay));
        _item.setTowerId(_cursor.getString(_cursorIndexOfTowerId));
        _item.setLayoutId(_cursor.getString(_cursorIndexOfLayoutId));
        _item.setCreationDate(_cursor.getString(_cursorIndexOfCreationDate));
        _item.setNightShift(_cursor.getString(_cursorIndexOfNightShift));
        _item.setBackDate(_cursor.getString(_cursorIndexOfBackDate));
        _item.setElementId(_cursor.getString(_cursorIndexOfElementId));
        _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        _item.setMilestoneStatus(_cursor.getString(_cursorIndexOfMilestoneStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUpdatesNo(String prjId, String empId) {
    // Uses the same filter as getUpdates, so for the same arguments it returns that list's size
    // without building any models.
    final String _sql = "select count(*) from tbl_activity_update where project_id=? and emp_id=? and activity_id IN (select activity_id from tbl_activity where activity_is_updated=1) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (prjId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prjId);
    }
    _argIndex = 2;
    if (empId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empId);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _result;
      // count(*) always yields exactly one row, so the result is the count itself, 0 when nothing
      // matches; the else branch only covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUpdatesNos(String prjId, String empId) {
    // Has no activity_is_updated filter, so for the same arguments the result is at least
    // getUpdatesNo's: with 5 rows for a project and employee, 3 of them on flagged activities,
    // this returns 5 and getUpdatesNo returns 3.
    final String _sql = "select count(*) from tbl_activity_update where project_id=? and emp_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (prjId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, prjId);
    }
    _argIndex = 2;
    if (empId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empId);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UpdateActivityModel> getCount() {
    // Has no WHERE clause and returns every row of the table as a full model, not a number.
    final String _sql = "Select * from tbl_activity_update";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfActualQty = _cursor.getColumnIndexOrThrow("qty");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("status_id");
      final int _cursorIndexOfLabourCount = _cursor.getColumnIndexOrThrow("labour_count");
      final int _cursorIndexOfManHours = _cursor.getColumnIndexOrThrow("man_hrs");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfImageTxt = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfDelay = _cursor.getColumnIndexOrThrow("delay");
      final int _cursorIndexOfTowerId = _cursor.getColumnIndexOrThrow("tower_id");
      final int _cursorIndexOfLayoutId = _cursor.getColumnIndexOrThrow("layout_id");
      final int _cursorIndexOfCreationDate = _cursor.getColumnIndexOrThrow("creation_date");
      final int _cursorIndexOfNightShift = _cursor.getColumnIndexOrThrow("nigh_shift");
      final int _cursorIndexOfBackDate = _cursor.getColumnIndexOrThrow("back_date_entry");
      final int _cursorIndexOfElementId = _cursor.getColumnIndexOrThrow("element_id");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      final int _cursorIndexOfMilestoneStatus = _cursor.getColumnIndexOrThrow("milestone_status");
      // Returns an empty list when the table has no rows.
      final List<UpdateActivityModel> _result = new ArrayList<UpdateActivityModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UpdateActivityModel _item;
        _item = new UpdateActivityModel();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.setProjectId(_cursor.getString(_cursorIndexOfProjectId));
        _item.setActivityId(_cursor.getString(_cursorIndexOfActivityId));
        _item.setRemarks(_cursor.getString(_cursorIndexOfRemarks));
        _item.setActualQty(_cursor.getString(_cursorIndexOfActualQty));
        _item.setStatusId(_cursor.getString(_cursorIndexOfStatusId));
        _item.setLabourCount(_cursor.getString(_cursorIndexOfLabourCount));
        _item.setManHours(_cursor.getString(_cursorIndexOfManHours));
        _item.setEmpId(_cursor.getString(_cursorIndexOfEmpId));
        _item.setImageTxt(_cursor.getString(_cursorIndexOfImageTxt));
        _item.setDelay(_cursor.getString(_cursorIndexOfDelay));
        _item.setTowerId(_cursor.getString(_cursorIndexOfTowerId));
        _item.setLayoutId(_cursor.getString(_cursorIndexOfLayoutId));
        _item.setCreationDate(_cursor.getString(_cursorIndexOfCreationDate));
        _item.setNightShift(_cursor.getString(_cursorIndexOfNightShift));
        _item.setBackDate(_cursor.getString(_cursorIndexOfBackDate));
        _item.setElementId(_cursor.getString(_cursorIndexOfElementId));
        _item.setLocationId(_cursor.getString(_cursorIndexOfLocationId));
        _item.setMilestoneStatus(_cursor.getString(_cursorIndexOfMilestoneStatus));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
