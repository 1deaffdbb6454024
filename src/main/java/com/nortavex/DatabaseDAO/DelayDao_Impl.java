/*
 * Implements DelayDao against tbl_delay by preparing SQL once per instance and binding Delay
 * fields to it. Inserts and entity deletes go through adapters inside a transaction that commits
 * only once setTransactionSuccessful is reached, so a failure part-way through a list rolls back
 * the whole batch. delay_count serves as the row key: the insert sends a count of 0 as NULL, and
 * the delete matches rows on that same column. getDelays maps each cursor row onto a new Delay.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Delay;

import java.util.ArrayList;
import java.util.List;

public final class DelayDao_Impl implements DelayDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfDelay;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDelay;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DelayDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDelay = new EntityInsertionAdapter<Delay>(__db) {
      @Override
      public String createQuery() {
        // For example, a Delay with count 0 binds NULL to delay_count and is stored as a new row,
        // while one with count 7 replaces any row whose delay_count is 7.
        return "INSERT OR REPLACE INTO `tbl_delay`(`delay_name`,`delay_id`,`delay_hrs`,`delay_count`) VALUES (?,?,?,nullif(?, 0))";
      }

      // Values are bound in column order, and a null string is bound as SQL NULL because
      // bindString rejects null.
      @Override
      public void bind(SupportSQLiteStatement stmt, Delay value) {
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
        if (value.getHours() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHours());
        }
        // count is a primitive int and needs no null check; the nullif in the SQL turns 0 into
        // NULL.
        stmt.bindLong(4, value.count);
      }
    };
    this.__deletionAdapterOfDelay = new EntityDeletionOrUpdateAdapter<Delay>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on delay_count alone; name, id and hours play no part in which row is
        // removed.
        return "DELETE FROM `tbl_delay` WHERE `delay_count` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Delay value) {
        stmt.bindLong(1, value.count);
      }
    };
    // The statement is compiled once and reused, so every acquire in deleteAll must be paired with
    // a release before it can be handed out again.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_delay";
        return _query;
      }
    };
  }

  @Override
  public void insertDelay(Delay delay) {
    // The begin, success mark and end in finally work together: if the insert throws,
    // endTransaction runs without the success mark and the write is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDelay.insert(delay);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The whole list goes in one transaction, so one failing row rolls back every row already
   * inserted from it.
   */
  @Override
  public void insertDelay(List<Delay> delay) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDelay.insert(delay);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Delay delay) {
    __db.beginTransaction();
    try {
      // Deletes the row whose delay_count matches; when no row matches, nothing changes and no
      // error is raised.
      __deletionAdapterOfDelay.handle(delay);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(List<Delay> delay) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfDelay.handleMultiple(delay);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is returned even if the delete throws.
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
  public List<Delay> getDelays() {
    final String _sql = "select * from tbl_delay";
    // Zero bind arguments, because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up by name once, before the loop; a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("delay_name");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("delay_id");
      final int _cursorIndexOfHours = _cursor.getColumnIndexOrThrow("delay_hrs");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("delay_count");
      // The list is sized to the cursor's row count, so it never has to grow while rows are added.
      final List<Delay> _result = new ArrayList<Delay>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Delay _item;
        _item = new Delay();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpHours;
        _tmpHours = _cursor.getString(_cursorIndexOfHours);
        _item.setHours(_tmpHours);
        _item.count = _cursor.getInt(_cursorIndexOfCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
