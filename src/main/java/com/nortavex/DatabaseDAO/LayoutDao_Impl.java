/*
 * Implements LayoutDao against tbl_layout on a RoomDatabase. The model's count field is the
 * table's id column, which the delete adapter matches on, and getId() maps to layout_id. Every
 * bind and read keeps that pairing. Inserts and deletes run in transactions, so a list is written
 * or removed as a whole. deleteAll reuses one shared statement, acquired before its transaction
 * and released after. getLayouts maps cursor rows back into LayoutModel objects.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Models.LayoutModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LayoutDao_Impl implements LayoutDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfLayoutModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLayoutModel;

  // One reusable compiled statement for deleteAll; every acquire must be paired with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public LayoutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLayoutModel = new EntityInsertionAdapter<LayoutModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a count of 0 as NULL so SQLite assigns the key. For example, count 0
        // gets a new row, while count 12 replaces any existing row 12.
        return "INSERT OR REPLACE INTO `tbl_layout`(`id`,`layout_id`,`layout_name`,`project_id`,`tower_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LayoutModel value) {
        // Slot 1 is the id column and takes count, while getId() fills slot 2, layout_id.
        stmt.bindLong(1, value.count);
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getLayoutName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLayoutName());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectId());
        }
        if (value.getTowerId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTowerId());
        }
      }
    };
    this.__deletionAdapterOfLayoutModel = new EntityDeletionOrUpdateAdapter<LayoutModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_layout` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LayoutModel value) {
        // Deletes by the id column using count, so layout_id, name, project and tower are ignored.
        stmt.bindLong(1, value.count);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "delete from tbl_layout where project_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertLayout(final LayoutModel layout) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLayoutModel.insert(layout);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertLayout(final List<LayoutModel> layout) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLayoutModel.insert(layout);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLayouts(final List<LayoutModel> list) {
    __db.beginTransaction();
    try {
      // handleMultiple deletes each model in the list inside this one transaction, so a failure
      // part way rolls back all of them.
      __deletionAdapterOfLayoutModel.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final String projectId) {
    // The statement is acquired before the transaction and released in finally, so it is returned
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null projectId binds NULL, and "project_id = NULL" matches nothing, so no layouts are
      // deleted.
      if (projectId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, projectId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<LayoutModel> getLayouts(final String projectId, final String towerId) {
    final String _sql = "select * from tbl_layout where project_id=? and tower_id=?";
    // Takes a pooled query sized for two arguments; the finally block releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    if (towerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, towerId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // The id column is read into count, matching how count is bound on insert.
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("layout_id");
      final int _cursorIndexOfLayoutName = _cursor.getColumnIndexOrThrow("layout_name");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfTowerId = _cursor.getColumnIndexOrThrow("tower_id");
      // Presized to the row count; with no matching rows the method returns an empty list.
      final List<LayoutModel> _result = new ArrayList<LayoutModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LayoutModel _item;
        _item = new LayoutModel();
        _item.count = _cursor.getInt(_cursorIndexOfCount);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpLayoutName;
        _tmpLayoutName = _cursor.getString(_cursorIndexOfLayoutName);
        _item.setLayoutName(_tmpLayoutName);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpTowerId;
        _tmpTowerId = _cursor.getString(_cursorIndexOfTowerId);
        _item.setTowerId(_tmpTowerId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
