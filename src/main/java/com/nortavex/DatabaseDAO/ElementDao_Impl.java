/*
 * Implements ElementDao against tbl_element. The count field of ElementModel fills the numeric id
 * column: a count of 0 is sent as NULL, and the delete adapter removes rows by that same id. Every
 * write runs in a transaction that rolls back unless setTransactionSuccessful is reached.
 * getElements binds its three ids in the order of the SQL placeholders, which differs from its
 * Java parameter order, and maps each cursor row onto a new ElementModel with count taken from id.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Models.ElementModel;

import java.util.ArrayList;
import java.util.List;

public final class ElementDao_Impl implements ElementDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfElementModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfElementModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ElementDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfElementModel = new EntityInsertionAdapter<ElementModel>(__db) {
      @Override
      public String createQuery() {
        // For example, count 0 becomes id NULL and is stored as a new row, while count 12 replaces
        // the row whose id is 12, even if its element_id, tower or layout differ.
        return "INSERT OR REPLACE INTO `tbl_element`(`id`,`element_name`,`element_id`,`project_id`,`tower_id`,`layout_id`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ElementModel value) {
        // Slot 1 is the numeric id column and is filled from count; getId fills element_id in slot
        // 3.
        stmt.bindLong(1, value.count);
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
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
        if (value.getLayoutId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLayoutId());
        }
      }
    };
    this.__deletionAdapterOfElementModel = new EntityDeletionOrUpdateAdapter<ElementModel>(__db) {
      @Override
      public String createQuery() {
        // Rows are removed by the numeric id only, and element_id is not consulted, so two objects
        // with equal element_id but different count remove different rows.
        return "DELETE FROM `tbl_element` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ElementModel value) {
        stmt.bindLong(1, value.count);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder of this shared statement is rebound on every deleteAll call.
        final String _query = "delete from tbl_element where project_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertElement(ElementModel list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfElementModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertElements(List<ElementModel> list) {
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so if any row fails, none of the list is
      // kept.
      __insertionAdapterOfElementModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteElements(List<ElementModel> list) {
    __db.beginTransaction();
    try {
      // handleMultiple deletes each element's row inside this transaction; an id with no row is
      // passed over without error.
      __deletionAdapterOfElementModel.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(String projectId) {
    // The statement is acquired before the transaction and released in finally, so it returns to
    // the pool even if binding or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null projectId binds NULL, and project_id = NULL is never true in SQL, so nothing is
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
  public List<ElementModel> getElements(String projectId, String layout_id, String towerId) {
    // Placeholders run layout_id, tower_id, project_id, and the binds below follow this order, not
    // the order of the method's parameters.
    final String _sql = "select * from tbl_element where layout_id=? and tower_id=? and project_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // Slot 1 takes layout_id even though projectId is the first Java parameter. A null id makes
    // its comparison never true, so the result is then empty.
    if (layout_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, layout_id);
    }
    _argIndex = 2;
    if (towerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, towerId);
    }
    _argIndex = 3;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // id is read back into count, so an element returned here and passed to deleteElements
      // removes exactly this row.
      final int _cursorIndexOfCount0 = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("element_name");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("element_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfTowerId = _cursor.getColumnIndexOrThrow("tower_id");
      final int _cursorIndexOfLayoutId = _cursor.getColumnIndexOrThrow("layout_id");
      // The list is sized to the cursor's row count so it never has to grow.
      final List<ElementModel> _result = new ArrayList<ElementModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ElementModel _item;
        _item = new ElementModel();
        _item.count = _cursor.getInt(_cursorIndexOfCount0);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpTowerId;
        _tmpTowerId = _cursor.getString(_cursorIndexOfTowerId);
        _item.setTowerId(_tmpTowerId);
        final String _tmpLayoutId;
        _tmpLayoutId = _cursor.getString(_cursorIndexOfLayoutId);
        _item.setLayoutId(_tmpLayoutId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
