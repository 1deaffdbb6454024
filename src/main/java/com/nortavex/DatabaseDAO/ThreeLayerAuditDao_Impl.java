/*
 * Keeps the list of auditors in tbl_threeLayerAuditor through a batch insert-or-replace, a delete
 * of every row, and a read of every row. The constructor prepares the insert adapter and the
 * clearing statement once. Both write methods run inside their own transaction, and the read maps
 * each cursor row to a new ThreeLayerAuditorModel. Nothing here filters by any field, so each call
 * acts on the whole table or on the whole list it is given.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Models.ThreeLayerAuditorModel;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ThreeLayerAuditDao_Impl implements ThreeLayerAuditDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfThreeLayerAuditorModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteThreeLayerAudit;

  public ThreeLayerAuditDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfThreeLayerAuditorModel = new EntityInsertionAdapter<ThreeLayerAuditorModel>(__db) {
      @Override
      public String createQuery() {
        // id comes first in this column list. nullif maps an id of 0 to NULL, while any other id,
        // such as 5, is written as given, and OR REPLACE overwrites a clashing row if id is a
        // unique key.
        return "INSERT OR REPLACE INTO `tbl_threeLayerAuditor`(`id`,`name`,`username`,`empId`,`auditor_id`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThreeLayerAuditorModel value) {
        stmt.bindLong(1, value.id);
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getEmpId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmpId());
        }
        if (value.getAuditor_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAuditor_id());
        }
      }
    };
    // There is no WHERE clause, so this clears every auditor row.
    this.__preparedStmtOfDeleteThreeLayerAudit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_threeLayerAuditor";
        return _query;
      }
    };
  }

  @Override
  public void insertThreeLayerAuditList(List<ThreeLayerAuditorModel> threeLayerAuditorModelList) {
    // All items commit together or not at all, and an empty list commits with nothing changed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfThreeLayerAuditorModel.insert(threeLayerAuditorModelList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteThreeLayerAudit() {
    // The statement is borrowed before the transaction and handed back in finally, after the
    // transaction ends, even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteThreeLayerAudit.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteThreeLayerAudit.release(_stmt);
    }
  }

  @Override
  public List<ThreeLayerAuditorModel> getThreeLayerAuditorList() {
    final String _sql = "Select * from tbl_threeLayerAuditor";
    // There are no arguments and no filter, so every row is returned. With no ORDER BY, the order
    // is whatever SQLite yields.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each index lookup throws if its column is missing from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfAuditorId = _cursor.getColumnIndexOrThrow("auditor_id");
      final List<ThreeLayerAuditorModel> _result = new ArrayList<ThreeLayerAuditorModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ThreeLayerAuditorModel _item;
        _item = new ThreeLayerAuditorModel();
        final int _tmpId;
        // id is read with getInt and set on the public field, while the four text columns go
        // through setters.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmpId);
        final String _tmpAuditor_id;
        _tmpAuditor_id = _cursor.getString(_cursorIndexOfAuditorId);
        _item.setAuditor_id(_tmpAuditor_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
