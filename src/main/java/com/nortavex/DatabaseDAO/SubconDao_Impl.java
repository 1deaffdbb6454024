/*
 * Stores, removes and lists Subcontractor rows in the tbl_activity_subcon table through one
 * RoomDatabase. The constructor builds four reusable statements once: an insert-or-replace
 * adapter, a delete-by-column_id adapter, and two shared delete statements. Each public write
 * method then runs one of them inside its own transaction, so a failure partway through leaves the
 * table as it was. The read method builds a fresh query, maps every cursor row into a new
 * Subcontractor, and closes the cursor before it returns.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Subcontractor;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SubconDao_Impl implements SubconDao {
  /**
   * Every statement below is compiled against this database, and it also owns the transaction that
   * each method opens and ends.
   */
  private final RoomDatabase __db;

  /**
   * Both insertSubcon overloads share this adapter, which binds one Subcontractor at a time
   * through bind().
   */
  private final EntityInsertionAdapter __insertionAdapterOfSubcontractor;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSubcontractor;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeletesubconwithId;

  public SubconDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Ten placeholders are filled in order: the nine text getters go to positions 1 to 9, and
    // columnId goes to position 10. Under INSERT OR REPLACE, a row that clashes with an existing
    // unique key overwrites that row instead of failing.
    this.__insertionAdapterOfSubcontractor = new EntityInsertionAdapter<Subcontractor>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tbl_activity_subcon`(`subcon_name`,`subcon_id`,`subcon_qty`,`subcon_labour_count`,`subcon_man_hrs`,`subcon_remarks`,`subcon_type`,`activity_id`,`project_id`,`column_id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subcontractor value) {
        // A null getter result binds SQL NULL rather than a string. The same pattern repeats for
        // each text field.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getQty() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getQty());
        }
        if (value.getLabourCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLabourCount());
        }
        if (value.getManHours() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getManHours());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRemarks());
        }
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        if (value.getActivityId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getActivityId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProjectId());
        }
        // columnId is a primitive, so it is always bound as a number. nullif(?, 0) in the query
        // then turns a columnId of 0 into NULL, so 0 is not written as a literal value. Any other
        // value, such as 42, is stored as 42.
        stmt.bindLong(10, value.columnId);
      }
    };
    // Only column_id decides which row is deleted, and no other field of the passed Subcontractor
    // matters. If no row has that column_id, nothing is deleted and no error is raised.
    this.__deletionAdapterOfSubcontractor = new EntityDeletionOrUpdateAdapter<Subcontractor>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_activity_subcon` WHERE `column_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Subcontractor value) {
        stmt.bindLong(1, value.columnId);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_activity_subcon";
        return _query;
      }
    };
    // This runs the same SQL as the deletion adapter, but it is keyed by a plain int, so callers
    // do not need a Subcontractor object.
    this.__preparedStmtOfDeletesubconwithId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_activity_subcon where column_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertSubcon(Subcontractor subcon) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubcontractor.insert(subcon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSubcon(List<Subcontractor> subcontractor) {
    // The whole list goes in under one transaction: if any item fails, no item from this call is
    // kept. An empty list commits with no change.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubcontractor.insert(subcontractor);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSubcon(Subcontractor subcon) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfSubcontractor.handle(subcon);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is taken before the transaction starts and released in finally, after
    // endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deletesubconwithId(int _id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletesubconwithId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Example: deletesubconwithId(7) removes only the row whose column_id is 7 and leaves every
      // other row in place.
      _stmt.bindLong(_argIndex, _id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletesubconwithId.release(_stmt);
    }
  }

  @Override
  public List<Subcontractor> getSubcontractors(String activityId, String projectId) {
    // Both filters must match. A null argument binds NULL, and in SQL `= NULL` is never true, so
    // getSubcontractors(null, "P1") returns an empty list rather than every row of project P1.
    final String _sql = "select * from tbl_activity_subcon where activity_id=? and project_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (activityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, activityId);
    }
    _argIndex = 2;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("subcon_name");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("subcon_id");
      final int _cursorIndexOfQty = _cursor.getColumnIndexOrThrow("subcon_qty");
      final int _cursorIndexOfLabourCount = _cursor.getColumnIndexOrThrow("subcon_labour_count");
      final int _cursorIndexOfManHours = _cursor.getColumnIndexOrThrow("subcon_man_hrs");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("subcon_remarks");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("subcon_type");
      final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfColumnId = _cursor.getColumnIndexOrThrow("column_id");
      // The list is sized to the row count so it does not regrow. When nothing matches, it is
      // returned empty, not null.
      final List<Subcontractor> _result = new ArrayList<Subcontractor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Subcontractor _item;
        _item = new Subcontractor();
        final String _tmpSubcon_name;
        _tmpSubcon_name = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpSubcon_name);
        final String _tmpSubcon_id;
        _tmpSubcon_id = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpSubcon_id);
        final String _tmpSubcon_qty;
        _tmpSubcon_qty = _cursor.getString(_cursorIndexOfQty);
        _item.setQty(_tmpSubcon_qty);
        final String _tmpSubcon_labour_count;
        _tmpSubcon_labour_count = _cursor.getString(_cursorIndexOfLabourCount);
        _item.setLabourCount(_tmpSubcon_labour_count);
        final String _tmpSubcon_man_hrs;
        _tmpSubcon_man_hrs = _cursor.getString(_cursorIndexOfManHours);
        _item.setManHours(_tmpSubcon_man_hrs);
        final String _tmpSubcon_remarks;
        _tmpSubcon_remarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpSubcon_remarks);
        final String _tmpSubcon_type;
        _tmpSubcon_type = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpSubcon_type);
        final String _tmpActivity_id;
        _tmpActivity_id = _cursor.getString(_cursorIndexOfActivityId);
        _item.setActivityId(_tmpActivity_id);
        final String _tmpProject_id;
        _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProject_id);
        final int _tmpColumn_id;
        // column_id is read as an int and assigned straight to the public field, while the text
        // columns go through setters.
        _tmpColumn_id = _cursor.getInt(_cursorIndexOfColumnId);
        _item.columnId = _tmpColumn_id;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping throws, and the release lets
      // the query object be reused.
      _cursor.close();
      _statement.release();
    }
  }
}
