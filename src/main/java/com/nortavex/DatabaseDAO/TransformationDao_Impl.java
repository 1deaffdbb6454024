/*
 * Stores Transformation rows in tbl_transformation through Room and reads back distinct group and
 * transformation names for one project and employee. The constructor builds three reusable
 * statements over the shared RoomDatabase: an insert-or-replace adapter, a delete-by-id adapter
 * and a table-wide delete. Each write runs inside a begin, setTransactionSuccessful, end sequence,
 * so an exception before the success mark rolls the work back. Both queries bind two string
 * parameters, collect column 0 from a cursor, and close the cursor and release the pooled query in
 * finally.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Transformation;

import java.util.ArrayList;
import java.util.List;

public final class TransformationDao_Impl implements TransformationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Transformation> __insertionAdapterOfTransformation;

  private final EntityDeletionOrUpdateAdapter<Transformation> __deletionAdapterOfTransformation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TransformationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE means a row that clashes with an existing row on a unique or primary key replaces
    // that row instead of failing the insert.
    this.__insertionAdapterOfTransformation = new EntityInsertionAdapter<Transformation>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tbl_transformation`(`trans_id`,`trans_name`,`trans_group`,`trans_project_name`,`trans_group_id`,`emp_id`,`id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Transformation value) {
        // A null field is stored as SQL NULL, and the same check repeats for parameters 2 to 6.
        if (value.getTransId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTransId());
        }
        if (value.getTransName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTransName());
        }
        if (value.getGroupName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGroupName());
        }
        if (value.getProjectName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectName());
        }
        if (value.getGroupId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGroupId());
        }
        if (value.getEmpId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmpId());
        }
        // The count field fills the id placeholder, and nullif in the query turns 0 into NULL: a
        // count of 0 writes id NULL, while a count of 5 writes id 5.
        stmt.bindLong(7, value.count);
      }
    };
    // Rows are matched on the id column, with the entity's count field as the key, so a
    // Transformation whose count is 5 deletes the row with id 5, and no match deletes nothing.
    this.__deletionAdapterOfTransformation = new EntityDeletionOrUpdateAdapter<Transformation>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_transformation` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Transformation value) {
        stmt.bindLong(1, value.count);
      }
    };
    // SharedSQLiteStatement compiles this statement once and lends the same statement to each
    // deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_transformation";
        return _query;
      }
    };
  }

  @Override
  public void insertTrans(Transformation transformation) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransformation.insert(transformation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTrans(List<Transformation> trans) {
    // The whole list is inserted in one transaction, so an exception on any element leaves none of
    // the list written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfTransformation.insert(trans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTrans(Transformation transformation) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfTransformation.handle(transformation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The statement is acquired before the transaction and released in finally after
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
  public List<String> getGroupByProject(String project_name, String emp_id) {
    final String _sql = "select distinct (trans_group) from tbl_transformation where trans_project_name=? and emp_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and because trans_project_name=NULL is never true in SQL, the
    // result is then an empty list.
    if (project_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, project_name);
    }
    _argIndex = 2;
    if (emp_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, emp_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // getCount presizes the list, and a NULL trans_group comes back as a null entry.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // release returns the query object to Room's pool, so the statement must not be used after
      // this.
      _statement.release();
    }
  }

  @Override
  public List<String> getTransByGroup(String project_name, String emp_id) {
    final String _sql = "select distinct trans_name from tbl_transformation where trans_project_name=? and emp_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (project_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, project_name);
    }
    _argIndex = 2;
    if (emp_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, emp_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
