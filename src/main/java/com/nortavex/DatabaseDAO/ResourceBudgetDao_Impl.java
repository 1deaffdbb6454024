/*
 * Stores and reads Resource budget rows in the SQLite table tbl_resource through a Room database.
 * The constructor builds two reusable helpers on the shared database: an insertion adapter that
 * binds the Resource getters to 20 placeholders, and a shared delete statement scoped to one
 * project and user. The insert and delete methods each wrap their write in a transaction that
 * commits only if no exception escapes. The two list readers turn each cursor row back into a
 * Resource through its setters. The count method answers how many rows of a project and user have
 * a resource id marked with resourse_lastupdate=1.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.offlineModule.Resource;

import java.util.ArrayList;
import java.util.List;

public final class ResourceBudgetDao_Impl implements ResourceBudgetDao {
  /**
   * Every statement, query and transaction in this class runs on this one database, so all the
   * writes below share its transaction handling.
   */
  private final RoomDatabase db;

  /**
   * Built once in the constructor and reused by both insert methods, which pass either a single
   * Resource or a whole list to the same adapter.
   */
  private final EntityInsertionAdapter insertionAdapterOfResource;

  /**
   * Acquired and released on each deleteAll call. Despite its name, it removes only the rows that
   * match both a project id and a user id.
   */
  private final SharedSQLiteStatement preparedStmtOfDeleteAll;

  /**
   * Both helpers keep a reference to db, so this object is valid only while that database is open.
   */
  public ResourceBudgetDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertionAdapterOfResource = new EntityInsertionAdapter<Resource>(db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that clashes with an existing key overwrite the old row
        // instead of failing. nullif(?, 0) turns an idr of 0 into NULL and passes any other value
        // through: idr 7 is stored as 7, while idr 0 is stored as NULL and the column's own rule
        // decides what it becomes.
        return "INSERT OR REPLACE INTO `tbl_resource`(`resourse_plan`,`resourse_lastdayActual`,`project_id`,`user_id`,`resourse_trade`,`resourse_month`,`resourse_id`,`resourse_count`,`resourse_totalBudget`,`resourse_actualqty`,`resourse_vendor`,`resourse_vendorId`,`resourse_venyear`,`resourse_programId`,`resourse_subdivision`,`resourse_avgActual`,`resourse_lastupdate`,`resourse_remarks`,`resourse_uploadupdate`,`idr`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Resource value) {
        if (value.getPlanQty() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlanQty());
        }
        if (value.getLastDayActual() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLastDayActual());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        // getName feeds the resourse_trade column, not a column named for the name.
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getMonth() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getMonth());
        }
        if (value.getId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getId());
        }
        if (value.getCount() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCount());
        }
        if (value.getTotalBudget() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTotalBudget());
        }
        if (value.getActualQty() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getActualQty());
        }
        if (value.getVendor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVendor());
        }
        if (value.getVendorId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVendorId());
        }
        // getYear feeds resourse_venyear.
        if (value.getYear() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getYear());
        }
        if (value.getProgramId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getProgramId());
        }
        if (value.getSubDivision() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSubDivision());
        }
        if (value.getAvgActual() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAvgActual());
        }
        if (value.getLastUpdate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLastUpdate());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRemarks());
        }
        // getUploadDate feeds resourse_uploadupdate.
        if (value.getUploadDate() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUploadDate());
        }
        // idr is bound unconditionally because it is read as a field, not through a nullable
        // getter. A value of 0 is then changed to NULL by the nullif in the SQL.
        stmt.bindLong(20, value.idr);
      }
    };
    this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        // Both values are bound on each call. A NULL in either one makes the comparison false, so
        // no rows match.
        return "delete from tbl_resource where project_id=? and user_id=?";
      }
    };
  }

  @Override
  public void insertResource(Resource data) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back. Otherwise endTransaction commits it.
    db.beginTransaction();
    try {
      insertionAdapterOfResource.insert(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void insertAllResource(List<Resource> data) {
    // The whole list goes in under one transaction. If any row fails, every earlier row from this
    // call is rolled back too. An empty list commits nothing.
    db.beginTransaction();
    try {
      insertionAdapterOfResource.insert(data);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteAll(String project_id, String user_id) {
    // The statement is acquired before the transaction opens and released in the finally block
    // after endTransaction. This returns it to the shared helper even when the delete throws.
    final SupportSQLiteStatement stmt = preparedStmtOfDeleteAll.acquire();
    db.beginTransaction();
    try {
      // A null project_id binds NULL, and project_id = NULL is never true in SQL. Passing null
      // therefore deletes no rows instead of deleting the rows that have no project.
      if (project_id == null) {
        stmt.bindNull(1);
      } else {
        stmt.bindString(1, project_id);
      }
      if (user_id == null) {
        stmt.bindNull(2);
      } else {
        stmt.bindString(2, user_id);
      }
      // The returned count of deleted rows is discarded, so a caller cannot tell whether anything
      // was removed.
      stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteAll.release(stmt);
    }
  }

  @Override
  public List<Resource> getallResourceBudgetData() {
    // This query has no filter: it returns the rows of every project and user in the table.
    final String _sql = "select * from tbl_resource";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks a column, so renaming a column here or in the
      // entity must be done in both places.
      final int _cursorIndexOfPlanQty = _cursor.getColumnIndexOrThrow("resourse_plan");
      final int _cursorIndexOfLastDayActual = _cursor.getColumnIndexOrThrow("resourse_lastdayActual");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("resourse_trade");
      final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("resourse_month");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("resourse_id");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("resourse_count");
      final int _cursorIndexOfTotalBudget = _cursor.getColumnIndexOrThrow("resourse_totalBudget");
      final int _cursorIndexOfActualQty = _cursor.getColumnIndexOrThrow("resourse_actualqty");
      final int _cursorIndexOfVendor = _cursor.getColumnIndexOrThrow("resourse_vendor");
      final int _cursorIndexOfVendorId = _cursor.getColumnIndexOrThrow("resourse_vendorId");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("resourse_venyear");
      final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("resourse_programId");
      final int _cursorIndexOfSubDivision = _cursor.getColumnIndexOrThrow("resourse_subdivision");
      final int _cursorIndexOfAvgActual = _cursor.getColumnIndexOrThrow("resourse_avgActual");
      final int _cursorIndexOfLastUpdate = _cursor.getColumnIndexOrThrow("resourse_lastupdate");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("resourse_remarks");
      final int _cursorIndexOfUploadDate = _cursor.getColumnIndexOrThrow("resourse_uploadupdate");
      final int _cursorIndexOfIdr = _cursor.getColumnIndexOrThrow("idr");
      // The list is sized from the cursor's row count. An empty table yields an empty list, never
      // null.
      final List<Resource> _result = new ArrayList<Resource>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext call lands on row one.
      while(_cursor.moveToNext()) {
        final Resource _item;
        _item = new Resource();
        final String _tmpPlanQty;
        _tmpPlanQty = _cursor.getString(_cursorIndexOfPlanQty);
        _item.setPlanQty(_tmpPlanQty);
        final String _tmpLastDayActual;
        _tmpLastDayActual = _cursor.getString(_cursorIndexOfLastDayActual);
        _item.setLastDayActual(_tmpLastDayActual);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpName;
        // The resourse_trade column is read back into name, mirroring bind position 5.
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpMonth;
        _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCount;
        _tmpCount = _cursor.getString(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final String _tmpTotalBudget;
        _tmpTotalBudget = _cursor.getString(_cursorIndexOfTotalBudget);
        _item.setTotalBudget(_tmpTotalBudget);
        final String _tmpActualQty;
        _tmpActualQty = _cursor.getString(_cursorIndexOfActualQty);
        _item.setActualQty(_tmpActualQty);
        final String _tmpVendor;
        _tmpVendor = _cursor.getString(_cursorIndexOfVendor);
        _item.setVendor(_tmpVendor);
        final String _tmpVendorId;
        _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
        _item.setVendorId(_tmpVendorId);
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _item.setYear(_tmpYear);
        final String _tmpProgramId;
        _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        _item.setProgramId(_tmpProgramId);
        final String _tmpSubDivision;
        _tmpSubDivision = _cursor.getString(_cursorIndexOfSubDivision);
        _item.setSubDivision(_tmpSubDivision);
        final String _tmpAvgActual;
        _tmpAvgActual = _cursor.getString(_cursorIndexOfAvgActual);
        _item.setAvgActual(_tmpAvgActual);
        final String _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
        _item.setLastUpdate(_tmpLastUpdate);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpUploadDate;
        _tmpUploadDate = _cursor.getString(_cursorIndexOfUploadDate);
        _item.setUploadDate(_tmpUploadDate);
        // idr is the only field read as an int. Every other column comes back as a String,
        // possibly null.
        _item.idr = _cursor.getInt(_cursorIndexOfIdr);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally frees both even if building a
      // Resource throws partway through.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Resource> getResourceBudgetData(String project_id, String userId) {
    // Row mapping matches getallResourceBudgetData, but only rows whose project_id and user_id
    // both equal the arguments are returned.
    final String _sql = "select * from tbl_resource where project_id=? and user_id=?";
    // The argument count of 2 must match the two placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null project_id or userId binds NULL, which matches no row, so the result is an empty
    // list.
    if (project_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, project_id);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfPlanQty = _cursor.getColumnIndexOrThrow("resourse_plan");
      final int _cursorIndexOfLastDayActual = _cursor.getColumnIndexOrThrow("resourse_lastdayActual");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("resourse_trade");
      final int _cursorIndexOfMonth = _cursor.getColumnIndexOrThrow("resourse_month");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("resourse_id");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("resourse_count");
      final int _cursorIndexOfTotalBudget = _cursor.getColumnIndexOrThrow("resourse_totalBudget");
      final int _cursorIndexOfActualQty = _cursor.getColumnIndexOrThrow("resourse_actualqty");
      final int _cursorIndexOfVendor = _cursor.getColumnIndexOrThrow("resourse_vendor");
      final int _cursorIndexOfVendorId = _cursor.getColumnIndexOrThrow("resourse_vendorId");
      final int _cursorIndexOfYear = _cursor.getColumnIndexOrThrow("resourse_venyear");
      final int _cursorIndexOfProgramId = _cursor.getColumnIndexOrThrow("resourse_programId");
      final int _cursorIndexOfSubDivision = _cursor.getColumnIndexOrThrow("resourse_subdivision");
      final int _cursorIndexOfAvgActual = _cursor.getColumnIndexOrThrow("resourse_avgActual");
      final int _cursorIndexOfLastUpdate = _cursor.getColumnIndexOrThrow("resourse_lastupdate");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("resourse_remarks");
      final int _cursorIndexOfUploadDate = _cursor.getColumnIndexOrThrow("resourse_uploadupdate");
      final int _cursorIndexOfIdr = _cursor.getColumnIndexOrThrow("idr");
      final List<Resource> _result = new ArrayList<Resource>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Resource _item;
        _item = new Resource();
        final String _tmpPlanQty;
        _tmpPlanQty = _cursor.getString(_cursorIndexOfPlanQty);
        _item.setPlanQty(_tmpPlanQty);
        final String _tmpLastDayActual;
        _tmpLastDayActual = _cursor.getString(_cursorIndexOfLastDayActual);
        _item.setLastDayActual(_tmpLastDayActual);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpMonth;
        _tmpMonth = _cursor.getString(_cursorIndexOfMonth);
        _item.setMonth(_tmpMonth);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpCount;
        _tmpCount = _cursor.getString(_cursorIndexOfCount);
        _item.setCount(_tmpCount);
        final String _tmpTotalBudget;
        _tmpTotalBudget = _cursor.getString(_cursorIndexOfTotalBudget);
        _item.setTotalBudget(_tmpTotalBudget);
        final String _tmpActualQty;
        _tmpActualQty = _cursor.getString(_cursorIndexOfActualQty);
        _item.setActualQty(_tmpActualQty);
        final String _tmpVendor;
        _tmpVendor = _cursor.getString(_cursorIndexOfVendor);
        _item.setVendor(_tmpVendor);
        final String _tmpVendorId;
        _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
        _item.setVendorId(_tmpVendorId);
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _item.setYear(_tmpYear);
        final String _tmpProgramId;
        _tmpProgramId = _cursor.getString(_cursorIndexOfProgramId);
        _item.setProgramId(_tmpProgramId);
        final String _tmpSubDivision;
        _tmpSubDivision = _cursor.getString(_cursorIndexOfSubDivision);
        _item.setSubDivision(_tmpSubDivision);
        final String _tmpAvgActual;
        _tmpAvgActual = _cursor.getString(_cursorIndexOfAvgActual);
        _item.setAvgActual(_tmpAvgActual);
        final String _tmpLastUpdate;
        _tmpLastUpdate = _cursor.getString(_cursorIndexOfLastUpdate);
        _item.setLastUpdate(_tmpLastUpdate);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpUploadDate;
        _tmpUploadDate = _cursor.getString(_cursorIndexOfUploadDate);
        _item.setUploadDate(_tmpUploadDate);
        _item.idr = _cursor.getInt(_cursorIndexOfIdr);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUpdatesNoRes(String projectId, String userid) {
    // The subquery checks resourse_lastupdate=1 across the whole table, not only within the given
    // project and user. For example, take row A (project p1, id r1, lastupdate 0) and row B
    // (project p2, id r1, lastupdate 1). Querying p1 counts row A and returns 1. Every p1 row
    // sharing such an id is counted, duplicates included.
    final String _sql = "select count(*) from tbl_resource where project_id=? and user_id=? and resourse_id IN (select resourse_id from tbl_resource where resourse_lastupdate=1) ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    if (userid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userid);
    }
    final Cursor _cursor = db.query(_statement);
    try {
      final int _result;
      // count(*) yields a single row, so the else branch, which returns 0, is a guard for a cursor
      // that has no first row.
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
}
