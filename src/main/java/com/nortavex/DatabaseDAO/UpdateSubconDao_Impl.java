/*
 * Stores, deletes and reads UpdateSubConModel rows in the tbl_update_subcon table through a
 * RoomDatabase. The constructor prepares four reusable statements on the shared database: an
 * insert adapter, a delete-by-count adapter, and two delete statements. Every write method runs
 * inside a transaction that is marked successful only after its statement runs. If the statement
 * throws, endTransaction rolls the change back. The two read methods bind their filter arguments,
 * run a pooled query, and copy each cursor row column by column into a new UpdateSubConModel. They
 * always close the cursor and release the query afterwards.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Models.UpdateSubConModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UpdateSubconDao_Impl implements UpdateSubconDao {
  // The one database that every adapter, shared statement and query in this class runs against and
  // draws its transactions from.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insertSubcon overloads.
  private final EntityInsertionAdapter<UpdateSubConModel> __insertionAdapterOfUpdateSubConModel;

  private final EntityDeletionOrUpdateAdapter<UpdateSubConModel> __deletionAdapterOfUpdateSubConModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFromDb;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UpdateSubconDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUpdateSubConModel = new EntityInsertionAdapter<UpdateSubConModel>(__db) {
      @Override
      public String createQuery() {
        // The nullif turns a count of 0 into NULL, so a model with count 0 is stored with whatever
        // the table supplies for a NULL count, while any other count is written as given. OR ABORT
        // makes a conflicting row throw instead of replacing the existing one.
        return "INSERT OR ABORT INTO `tbl_update_subcon`(`count`,`activity_id`,`count_activity`,`project_id`,`emp_id`,`qty`,`labour_count`,`remarks`,`name`,`type`,`hrs`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UpdateSubConModel value) {
        // Slots follow the column order of the INSERT above. count and countActvity are primitive
        // ints and are bound directly, while each String field is bound as SQL NULL when it is
        // absent.
        stmt.bindLong(1, value.count);
        if (value.getActivityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActivityId());
        }
        stmt.bindLong(3, value.countActvity);
        if (value.getProjectId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectId());
        }
        if (value.getEmpId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmpId());
        }
        if (value.getQty() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getQty());
        }
        if (value.getLabourCount() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLabourCount());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRemarks());
        }
        if (value.getName() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getType());
        }
        if (value.getHrs() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHrs());
        }
      }
    };
    // Matches rows on count alone, so the other fields of the model passed in play no part in what
    // gets deleted.
    this.__deletionAdapterOfUpdateSubConModel = new EntityDeletionOrUpdateAdapter<UpdateSubConModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_update_subcon` WHERE `count` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UpdateSubConModel value) {
        stmt.bindLong(1, value.count);
      }
    };
    // Removes every row that shares one count_activity value. Because the statement is shared,
    // deleteFromDb must acquire it and release it around each use.
    this.__preparedStmtOfDeleteFromDb = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_update_subcon where count_activity=?";
        return _query;
      }
    };
    // Has no WHERE clause, so it clears the whole table regardless of project, employee or
    // activity.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_update_subcon";
        return _query;
      }
    };
  }

  @Override
  public void insertSubcon(UpdateSubConModel updateSubConModel) {
    // The transaction means a row that fails the OR ABORT insert leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUpdateSubConModel.insert(updateSubConModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSubcon(List<UpdateSubConModel> updateSubConModel) {
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so if any element aborts, none of the list
      // is kept. An empty list inserts nothing.
      __insertionAdapterOfUpdateSubConModel.insert(updateSubConModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFromDbsub(UpdateSubConModel subConModel) {
    __db.beginTransaction();
    try {
      // A model whose count matches no row deletes nothing. The affected-row count returned by
      // handle is not passed back to the caller.
      __deletionAdapterOfUpdateSubConModel.handle(subConModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFromDb(int activityId) {
    // The statement is acquired before the transaction and released in finally, so it goes back to
    // the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFromDb.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The int argument is compared with the count_activity column, not activity_id. For example,
      // deleteFromDb(7) removes all rows whose count_activity is 7.
      _stmt.bindLong(_argIndex, activityId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFromDb.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Runs the unfiltered delete, so every row of the table is removed within this one
      // transaction.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<UpdateSubConModel> getSubConByActivity(String activityId, String projectId,
      String empId) {
    // All three equalities must hold. Because SQL's = is never true against NULL, passing null for
    // any argument binds NULL and returns an empty list.
    final String _sql = "select * from tbl_update_subcon where activity_id=? and project_id=? and emp_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    _argIndex = 3;
    if (empId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empId);
    }
    // The read runs without an explicit transaction, unlike the write methods above.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the row loop. getColumnIndexOrThrow throws if
      // a named column is missing from the result set.
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfCountActvity = _cursor.getColumnIndexOrThrow("count_activity");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfQty = _cursor.getColumnIndexOrThrow("qty");
      final int _cursorIndexOfLabourCount = _cursor.getColumnIndexOrThrow("labour_count");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfHrs = _cursor.getColumnIndexOrThrow("hrs");
      // The row count is used only to presize the list. A query with no matches returns an empty
      // list, never null.
      final List<UpdateSubConModel> _result = new ArrayList<UpdateSubConModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UpdateSubConModel _item;
        _item = new UpdateSubConModel();
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.count = _tmpCount;
        final String _tmpActivityId;
        _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
        _item.setActivityId(_tmpActivityId);
        final int _tmpCountActvity;
        _tmpCountActvity = _cursor.getInt(_cursorIndexOfCountActvity);
        _item.countActvity = _tmpCountActvity;
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmpId);
        final String _tmpQty;
        _tmpQty = _cursor.getString(_cursorIndexOfQty);
        _item.setQty(_tmpQty);
        final String _tmpLabourCount;
        _tmpLabourCount = _cursor.getString(_cursorIndexOfLabourCount);
        _item.setLabourCount(_tmpLabourCount);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpHrs;
        _tmpHrs = _cursor.getString(_cursorIndexOfHrs);
        _item.setHrs(_tmpHrs);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor and returns the pooled query, whether the mapping
      // finishes or throws part way through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UpdateSubConModel> getSubConByActivityId(String countActivity) {
    // The filter is bound as text here, whereas deleteFromDb binds its count_activity filter as an
    // integer.
    final String _sql = "select * from tbl_update_subcon where count_activity=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (countActivity == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countActivity);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfCountActvity = _cursor.getColumnIndexOrThrow("count_activity");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfQty = _cursor.getColumnIndexOrThrow("qty");
      final int _cursorIndexOfLabourCount = _cursor.getColumnIndexOrThrow("labour_count");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfHrs = _cursor.getColumnIndexOrThrow("hrs");
      final List<UpdateSubConModel> _result = new ArrayList<UpdateSubConModel>(_cursor.getCount());
      // The per-row mapping is the same as in getSubConByActivity: each column is copied into the
      // matching field or setter of a fresh model.
      while (_cursor.moveToNext()) {
        final UpdateSubConModel _item;
        _item = new UpdateSubConModel();
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.count = _tmpCount;
        final String _tmpActivityId;
        _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
        _item.setActivityId(_tmpActivityId);
        final int _tmpCountActvity;
        _tmpCountActvity = _cursor.getInt(_cursorIndexOfCountActvity);
        _item.countActvity = _tmpCountActvity;
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmpId);
        final String _tmpQty;
        _tmpQty = _cursor.getString(_cursorIndexOfQty);
        _item.setQty(_tmpQty);
        final String _tmpLabourCount;
        _tmpLabourCount = _cursor.getString(_cursorIndexOfLabourCount);
        _item.setLabourCount(_tmpLabourCount);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpHrs;
        _tmpHrs = _cursor.getString(_cursorIndexOfHrs);
        _item.setHrs(_tmpHrs);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
