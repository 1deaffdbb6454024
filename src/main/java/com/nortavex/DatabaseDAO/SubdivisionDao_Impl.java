/*
 * Writes, clears by project, and lists Subdivision rows in tbl_tower through one RoomDatabase. The
 * constructor prepares an insert-or-replace adapter and a project-scoped delete statement once.
 * The insert and delete methods each wrap their statement in a transaction, so a thrown error
 * rolls the change back. The read method binds the project filter, maps each cursor row to a new
 * Subdivision, and frees the cursor and query whether or not mapping succeeds.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Subdivision;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SubdivisionDao_Impl implements SubdivisionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSubdivision;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SubdivisionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubdivision = new EntityInsertionAdapter<Subdivision>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tbl_tower`(`tower_code`,`tower_id`,`tower_name`,`project_id`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      // Placeholders 1 to 4 take the four text getters, and each binds NULL when its getter
      // returns null. Position 5 takes the count field, which nullif turns into NULL when it is 0.
      // Example: a count of 3 is stored in `id` as 3, and a count of 0 is stored as NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, Subdivision value) {
        if (value.getTowerCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTowerCode());
        }
        if (value.getTowerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTowerId());
        }
        if (value.getTowerName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTowerName());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectId());
        }
        stmt.bindLong(5, value.count);
      }
    };
    // This deletes only the rows whose project_id equals the argument, not the whole table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_tower where project_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertSubdivision(Subdivision subdivision) {
    __db.beginTransaction();
    try {
      // If insert throws, the transaction is never marked successful, so endTransaction rolls it
      // back.
      __insertionAdapterOfSubdivision.insert(subdivision);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSubdivision(List<Subdivision> subdivisions) {
    __db.beginTransaction();
    try {
      // The whole list shares one transaction, so a failing item discards every insert made by
      // this call.
      __insertionAdapterOfSubdivision.insert(subdivisions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(String projectID) {
    // The statement is acquired outside the transaction and released in finally, after
    // endTransaction, so it is returned even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null projectID binds NULL, and `project_id = NULL` is never true, so deleteAll(null)
      // removes no rows.
      if (projectID == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, projectID);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<Subdivision> getSubdivisionByProject(String projectID) {
    final String _sql = "select * from tbl_tower where project_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The same NULL rule applies here, so a null projectID yields an empty list.
    if (projectID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectID);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTowerCode = _cursor.getColumnIndexOrThrow("tower_code");
      final int _cursorIndexOfTowerId = _cursor.getColumnIndexOrThrow("tower_id");
      final int _cursorIndexOfTowerName = _cursor.getColumnIndexOrThrow("tower_name");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      // The `id` column is read back into the count field, which is the same column the insert
      // adapter writes count into.
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("id");
      // The list is pre-sized to the row count, and it is empty, not null, when no row has the
      // given project_id.
      final List<Subdivision> _result = new ArrayList<Subdivision>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Subdivision _item;
        _item = new Subdivision();
        final String _tmpTower_code;
        _tmpTower_code = _cursor.getString(_cursorIndexOfTowerCode);
        _item.setTowerCode(_tmpTower_code);
        final String _tmpTower_id;
        _tmpTower_id = _cursor.getString(_cursorIndexOfTowerId);
        _item.setTowerId(_tmpTower_id);
        final String _tmpTower_name;
        _tmpTower_name = _cursor.getString(_cursorIndexOfTowerName);
        _item.setTowerName(_tmpTower_name);
        final String _tmpProject_id;
        _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProject_id);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.count = _tmpCount;
        _result.add(_item);
      }
      return _result;
    } finally {
      // This cleanup runs on success and on exception alike, so the cursor is never left open.
      _cursor.close();
      _statement.release();
    }
  }
}
