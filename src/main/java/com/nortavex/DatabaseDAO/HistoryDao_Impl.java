/*
 * Implements HistoryDao on a RoomDatabase with explicit SQL against tbl_last_history. The
 * constructor builds an insertion adapter, a delete-by-id adapter and four reusable shared
 * statements. Every write method wraps its work in beginTransaction, setTransactionSuccessful and
 * endTransaction. The statement-based methods acquire their statement before the transaction and
 * release it in finally after endTransaction. getHistory reads rows through a pooled
 * RoomSQLiteQuery and maps each cursor row into a DaysHistory. Every column except id is bound and
 * read as a string.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Models.DaysHistory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HistoryDao_Impl implements HistoryDao {
  // Every adapter, statement and query here runs against this database, so all transactions and
  // reads share it.
  private final RoomDatabase __db;

  // Writes with INSERT OR REPLACE, so a row whose key already exists is overwritten rather than
  // failing the insert.
  private final EntityInsertionAdapter __insertionAdapterOfDaysHistory;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDaysHistory;

  // Each SharedSQLiteStatement keeps one compiled statement for reuse, so every acquire must be
  // matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfSetQty;

  private final SharedSQLiteStatement __preparedStmtOfSetColor;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Backs the two-argument deleteAll overload, which only clears rows for one project and
  // activity.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDaysHistory = new EntityInsertionAdapter<DaysHistory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which lets SQLite choose the key. For example, a
        // new DaysHistory with id 0 gets a fresh row, while id 7 replaces any existing row 7.
        return "INSERT OR REPLACE INTO `tbl_last_history`(`activity_id`,`day`,`color`,`qty`,`project_id`,`id`) VALUES (?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DaysHistory value) {
        if (value.getActivityId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getActivityId());
        }
        if (value.getDayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDayName());
        }
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
        if (value.getQty() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQty());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProjectId());
        }
        // id is a primitive, so it has no null branch; a value of 0 is turned into NULL by the SQL
        // above.
        stmt.bindLong(6, value.id);
      }
    };
    this.__deletionAdapterOfDaysHistory = new EntityDeletionOrUpdateAdapter<DaysHistory>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so the other fields of the passed object play no part in what is
        // deleted.
        return "DELETE FROM `tbl_last_history` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DaysHistory value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__preparedStmtOfSetQty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders run qty, project_id, activity_id, day. The method binds in this order, not
        // in its own parameter order, where activityId comes before projectId.
        String _query = "update tbl_last_history set qty = ? where project_id=? and activity_id=? and day=?";
        return _query;
      }
    };
    this.__preparedStmtOfSetColor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "update tbl_last_history set color = ? where project_id=? and activity_id=? and day=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every history row for every project is removed.
        String _query = "delete from tbl_last_history";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from tbl_last_history where project_id=? and activity_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertHistory(final DaysHistory daysHistory) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDaysHistory.insert(daysHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertHistory(final List<DaysHistory> daysHistory) {
    __db.beginTransaction();
    try {
      // The whole list is inserted in one transaction, so either every row commits or none does;
      // an empty list writes nothing.
      __insertionAdapterOfDaysHistory.insert(daysHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHistory(final DaysHistory daysHistory) {
    __db.beginTransaction();
    try {
      // A DaysHistory whose id matches no row deletes nothing and raises no error.
      __deletionAdapterOfDaysHistory.handle(daysHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setQty(final String qty, final String activityId, final String projectId,
      final long day) {
    // The statement is acquired before the transaction and released in finally, so it goes back
    // for reuse even when the update fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetQty.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (qty == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, qty);
      }
      // Slot 2 is project_id in the SQL, so projectId goes here even though activityId is listed
      // first among the parameters.
      _argIndex = 2;
      if (projectId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, projectId);
      }
      _argIndex = 3;
      if (activityId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, activityId);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, day);
      // The affected-row count is discarded. A null projectId or activityId binds NULL, and "=
      // NULL" matches nothing in SQL, so such a call updates no rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetQty.release(_stmt);
    }
  }

  @Override
  public void setColor(final String color, final String activityId, final String projectId,
      final long day) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetColor.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (color == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, color);
      }
      _argIndex = 2;
      if (projectId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, projectId);
      }
      _argIndex = 3;
      if (activityId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, activityId);
      }
      _argIndex = 4;
      _stmt.bindLong(_argIndex, day);
      // As in setQty, a call with no matching project, activity and day row changes nothing and is
      // not reported.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetColor.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Runs the parameterless delete that empties the table.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAll(final String projectId, final String activityId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null projectId or activityId makes the WHERE clause match nothing, so no rows are
      // deleted.
      if (projectId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, projectId);
      }
      _argIndex = 2;
      if (activityId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, activityId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll_1.release(_stmt);
    }
  }

  @Override
  public List<DaysHistory> getHistory(final String activityId, final String projectId) {
    final String _sql = "Select * from tbl_last_history where activity_id=? and project_id=?";
    // Takes a pooled query sized for two arguments; it must be released, which the finally block
    // below does.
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
    // The read runs outside any transaction, unlike the write methods above.
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column, so a
      // schema mismatch fails before any row is read.
      final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfDay = _cursor.getColumnIndexOrThrow("day");
      final int _cursorIndexOfColor = _cursor.getColumnIndexOrThrow("color");
      final int _cursorIndexOfQty = _cursor.getColumnIndexOrThrow("qty");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // The list is presized to the row count; with no matching rows the method returns an empty
      // list, not null.
      final List<DaysHistory> _result = new ArrayList<DaysHistory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DaysHistory _item;
        _item = new DaysHistory();
        final String _tmpActivityId;
        _tmpActivityId = _cursor.getString(_cursorIndexOfActivityId);
        _item.setActivityId(_tmpActivityId);
        final String _tmpDayName;
        _tmpDayName = _cursor.getString(_cursorIndexOfDay);
        _item.setDayName(_tmpDayName);
        final String _tmpColor;
        _tmpColor = _cursor.getString(_cursorIndexOfColor);
        _item.setColor(_tmpColor);
        final String _tmpQty;
        _tmpQty = _cursor.getString(_cursorIndexOfQty);
        _item.setQty(_tmpQty);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        // id is read with getInt, mirroring the bindLong used on insert.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
