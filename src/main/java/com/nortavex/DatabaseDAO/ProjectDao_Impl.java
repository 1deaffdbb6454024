/*
 * Stores and reads project rows in three tables, tbl_project, tbl_scout_project and
 * tbl_threeLayerAuditProject, through a Room RoomDatabase. The constructor builds one statement
 * holder per kind of write: three INSERT OR REPLACE adapters, a DELETE adapter and an UPDATE
 * adapter keyed on row_id for tbl_project, and a shared statement that empties tbl_project. Each
 * write method wraps its adapter call in beginTransaction, setTransactionSuccessful and
 * endTransaction, so an exception rolls the whole call back. Each read method binds at most one
 * bu_id argument, walks a Cursor, copies each looked-up column into a new model object through its
 * setters, and closes the cursor and releases the query in finally. The code neither writes nor
 * reads a row_id for the scout and three-layer tables.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Models.ScoutProjects;
import com.nortavex.Models.ThreeLayerAuditProject;
import com.nortavex.Projects;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one RoomDatabase and reuses the adapters built in the constructor on every call, so each
 * SQL string is fixed once per instance.
 */
public final class ProjectDao_Impl implements ProjectDao {
  /**
   * Database that every adapter and query runs against; it also supplies the transaction calls
   * that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes Projects objects into tbl_project; a row that conflicts on a unique key is replaced
   * instead of raising an error.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProjects;

  /**
   * Writes ScoutProjects objects into tbl_scout_project with the same replace-on-conflict rule.
   */
  private final EntityInsertionAdapter __insertionAdapterOfScoutProjects;

  /**
   * Writes ThreeLayerAuditProject objects into tbl_threeLayerAuditProject with the same
   * replace-on-conflict rule.
   */
  private final EntityInsertionAdapter __insertionAdapterOfThreeLayerAuditProject;

  /**
   * Removes tbl_project rows matched only by row_id; every other field of the passed object is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProjects;

  /**
   * Rewrites every column of the tbl_project row whose row_id equals the object's row_id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProjects;

  /**
   * Reusable statement that deletes every row of tbl_project with no condition.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProjects;

  /**
   * No SQL runs here; each anonymous adapter only supplies its query text and how to bind an
   * object onto that query's placeholders.
   */
  public ProjectDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProjects = new EntityInsertionAdapter<Projects>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a row_id of 0 as NULL, so an object whose row_id was never set does
        // not write 0 as its key; any other value, e.g. 7, is written as 7 and replaces a stored
        // row that conflicts with it.
        return "INSERT OR REPLACE INTO `tbl_project`(`row_id`,`project_id`,`project_name`,`project_code`,`project_status`,`project_resource_wbsid`,`bu_id`,`emp_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Projects value) {
        // Position 1 feeds the nullif above; positions 2 to 8 follow the column list, and each
        // getter that returns null is bound as SQL NULL instead of a string.
        stmt.bindLong(1, value.getRow_id());
        if (value.getProjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectId());
        }
        if (value.getProjectname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectname());
        }
        if (value.getProjectcode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectcode());
        }
        if (value.getProjectStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProjectStatus());
        }
        if (value.getResource_wbsId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResource_wbsId());
        }
        if (value.getBuId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBuId());
        }
        if (value.getEmpId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmpId());
        }
      }
    };
    this.__insertionAdapterOfScoutProjects = new EntityInsertionAdapter<ScoutProjects>(__db) {
      @Override
      public String createQuery() {
        // The column list has no row_id, so the seven placeholders map one to one onto the seven
        // getters bound below.
        return "INSERT OR REPLACE INTO `tbl_scout_project`(`project_id`,`project_name`,`project_code`,`project_status`,`project_resource_wbsid`,`bu_id`,`emp_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScoutProjects value) {
        // Binds positions 1 to 7 in column-list order; a null getter value becomes SQL NULL.
        if (value.getProjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectId());
        }
        if (value.getProjectname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectname());
        }
        if (value.getProjectcode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectcode());
        }
        if (value.getProjectStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectStatus());
        }
        if (value.getResource_wbsId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResource_wbsId());
        }
        if (value.getBuId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBuId());
        }
        if (value.getEmpId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmpId());
        }
      }
    };
    this.__insertionAdapterOfThreeLayerAuditProject = new EntityInsertionAdapter<ThreeLayerAuditProject>(__db) {
      @Override
      public String createQuery() {
        // Same column list and binding order as the scout insert, only aimed at
        // tbl_threeLayerAuditProject.
        return "INSERT OR REPLACE INTO `tbl_threeLayerAuditProject`(`project_id`,`project_name`,`project_code`,`project_status`,`project_resource_wbsid`,`bu_id`,`emp_id`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThreeLayerAuditProject value) {
        if (value.getProjectId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProjectId());
        }
        if (value.getProjectname() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectname());
        }
        if (value.getProjectcode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectcode());
        }
        if (value.getProjectStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectStatus());
        }
        if (value.getResource_wbsId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getResource_wbsId());
        }
        if (value.getBuId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBuId());
        }
        if (value.getEmpId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmpId());
        }
      }
    };
    // Shared by deleteProject and deleteAllProjects, so both remove rows by key alone.
    this.__deletionAdapterOfProjects = new EntityDeletionOrUpdateAdapter<Projects>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_project` WHERE `row_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Projects value) {
        // Only the key is bound: an object whose row_id is 0 deletes nothing unless a stored row
        // has row_id 0.
        stmt.bindLong(1, value.getRow_id());
      }
    };
    this.__updateAdapterOfProjects = new EntityDeletionOrUpdateAdapter<Projects>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw, which skips setTransactionSuccessful in
        // updateProject and rolls that call back.
        return "UPDATE OR ABORT `tbl_project` SET `row_id` = ?,`project_id` = ?,`project_name` = ?,`project_code` = ?,`project_status` = ?,`project_resource_wbsid` = ?,`bu_id` = ?,`emp_id` = ? WHERE `row_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Projects value) {
        // row_id is bound at position 1 and again at 9 for the WHERE clause, so the key is written
        // back unchanged; e.g. row_id 12 gives SET row_id = 12 ... WHERE row_id = 12.
        stmt.bindLong(1, value.getRow_id());
        if (value.getProjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProjectId());
        }
        if (value.getProjectname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectname());
        }
        if (value.getProjectcode() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProjectcode());
        }
        if (value.getProjectStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProjectStatus());
        }
        if (value.getResource_wbsId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getResource_wbsId());
        }
        if (value.getBuId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBuId());
        }
        if (value.getEmpId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmpId());
        }
        stmt.bindLong(9, value.getRow_id());
      }
    };
    this.__preparedStmtOfDeleteProjects = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row of tbl_project goes, unlike deleteAllProjects, which removes
        // only the rows whose row_id matches a listed object.
        final String _query = "delete from tbl_project";
        return _query;
      }
    };
  }

  @Override
  public void insertProject(List<Projects> projects) {
    // The transaction makes the list insert all or nothing: with three projects, an exception on
    // the second leaves none stored, because endTransaction without setTransactionSuccessful rolls
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProjects.insert(projects);
      // Reached only if every insert returned normally; it marks the transaction so that
      // endTransaction commits it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertProject2(List<ScoutProjects> projects) {
    __db.beginTransaction();
    try {
      // Same all-or-nothing transaction as the list insertProject, for rows of tbl_scout_project.
      __insertionAdapterOfScoutProjects.insert(projects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertThreeLayerAuditProject(List<ThreeLayerAuditProject> projects) {
    __db.beginTransaction();
    try {
      // Same all-or-nothing transaction, for rows of tbl_threeLayerAuditProject.
      __insertionAdapterOfThreeLayerAuditProject.insert(projects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertProject(Projects projects) {
    __db.beginTransaction();
    try {
      // A single object still runs inside a transaction, as the list overload does; REPLACE means
      // a conflicting stored row is overwritten rather than kept alongside.
      __insertionAdapterOfProjects.insert(projects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProject(Projects projects) {
    __db.beginTransaction();
    try {
      // The count of deleted rows returned by handle is dropped; a row_id with no stored row is
      // not an error.
      __deletionAdapterOfProjects.handle(projects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllProjects(List<Projects> projects) {
    __db.beginTransaction();
    try {
      // Deletes each listed object by its row_id inside one transaction, so either all matching
      // rows go or, on an exception, none do.
      __deletionAdapterOfProjects.handleMultiple(projects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProject(Projects projects) {
    __db.beginTransaction();
    try {
      // Matches on row_id; if no row has that id the update changes nothing and raises no
      // exception.
      __updateAdapterOfProjects.handle(projects);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteProjects() {
    // Acquired before the transaction and released in finally after endTransaction, so the shared
    // instance goes back for reuse even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjects.acquire();
    __db.beginTransaction();
    try {
      // The deleted-row count returned here is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProjects.release(_stmt);
    }
  }

  @Override
  public List<Projects> getAllProjects() {
    final String _sql = "SELECT * FROM tbl_project";
    // Zero arguments because the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // No transaction wraps this read; the finally block must close the cursor and release the
    // statement so neither is leaked.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once before the loop; getColumnIndexOrThrow throws if the
      // result lacks any of these columns.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfProjectname = _cursor.getColumnIndexOrThrow("project_name");
      final int _cursorIndexOfProjectcode = _cursor.getColumnIndexOrThrow("project_code");
      final int _cursorIndexOfProjectStatus = _cursor.getColumnIndexOrThrow("project_status");
      final int _cursorIndexOfResourceWbsId = _cursor.getColumnIndexOrThrow("project_resource_wbsid");
      final int _cursorIndexOfBuId = _cursor.getColumnIndexOrThrow("bu_id");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      // Sized from the row count so the list does not grow while filling; an empty table yields an
      // empty list, never null.
      final List<Projects> _result = new ArrayList<Projects>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Projects _item;
        _item = new Projects();
        final int _tmpRow_id;
        // row_id is read with getInt and copied through setRow_id; the seven text columns follow
        // the same read-then-set pattern.
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpProjectname;
        _tmpProjectname = _cursor.getString(_cursorIndexOfProjectname);
        _item.setProjectname(_tmpProjectname);
        final String _tmpProjectcode;
        _tmpProjectcode = _cursor.getString(_cursorIndexOfProjectcode);
        _item.setProjectcode(_tmpProjectcode);
        final String _tmpProjectStatus;
        _tmpProjectStatus = _cursor.getString(_cursorIndexOfProjectStatus);
        _item.setProjectStatus(_tmpProjectStatus);
        final String _tmpResource_wbsId;
        _tmpResource_wbsId = _cursor.getString(_cursorIndexOfResourceWbsId);
        _item.setResource_wbsId(_tmpResource_wbsId);
        final String _tmpBuId;
        _tmpBuId = _cursor.getString(_cursorIndexOfBuId);
        _item.setBuId(_tmpBuId);
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Projects> getProjects() {
    // Same query and mapping as getAllProjects, so both return every tbl_project row in the same
    // shape.
    final String _sql = "select * from tbl_project";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfProjectname = _cursor.getColumnIndexOrThrow("project_name");
      final int _cursorIndexOfProjectcode = _cursor.getColumnIndexOrThrow("project_code");
      final int _cursorIndexOfProjectStatus = _cursor.getColumnIndexOrThrow("project_status");
      final int _cursorIndexOfResourceWbsId = _cursor.getColumnIndexOrThrow("project_resource_wbsid");
      final int _cursorIndexOfBuId = _cursor.getColumnIndexOrThrow("bu_id");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final List<Projects> _result = new ArrayList<Projects>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Projects _item;
        _item = new Projects();
        final int _tmpRow_id;
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpProjectname;
        _tmpProjectname = _cursor.getString(_cursorIndexOfProjectname);
        _item.setProjectname(_tmpProjectname);
        final String _tmpProjectcode;
        _tmpProjectcode = _cursor.getString(_cursorIndexOfProjectcode);
        _item.setProjectcode(_tmpProjectcode);
        final String _tmpProjectStatus;
        _tmpProjectStatus = _cursor.getString(_cursorIndexOfProjectStatus);
        _item.setProjectStatus(_tmpProjectStatus);
        final String _tmpResource_wbsId;
        _tmpResource_wbsId = _cursor.getString(_cursorIndexOfResourceWbsId);
        _item.setResource_wbsId(_tmpResource_wbsId);
        final String _tmpBuId;
        _tmpBuId = _cursor.getString(_cursorIndexOfBuId);
        _item.setBuId(_tmpBuId);
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Projects> getProjectWithBuId(final String bu_id) {
    // bu_id=? uses SQL equality, so a null bu_id binds NULL and matches no rows, returning an
    // empty list rather than projects whose bu_id is NULL.
    final String _sql = "select * from tbl_project where bu_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Placeholders are numbered from 1, matching the single argument declared to acquire.
    int _argIndex = 1;
    if (bu_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bu_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfProjectname = _cursor.getColumnIndexOrThrow("project_name");
      final int _cursorIndexOfProjectcode = _cursor.getColumnIndexOrThrow("project_code");
      final int _cursorIndexOfProjectStatus = _cursor.getColumnIndexOrThrow("project_status");
      final int _cursorIndexOfResourceWbsId = _cursor.getColumnIndexOrThrow("project_resource_wbsid");
      final int _cursorIndexOfBuId = _cursor.getColumnIndexOrThrow("bu_id");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final List<Projects> _result = new ArrayList<Projects>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Projects _item;
        _item = new Projects();
        final int _tmpRow_id;
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpProjectname;
        _tmpProjectname = _cursor.getString(_cursorIndexOfProjectname);
        _item.setProjectname(_tmpProjectname);
        final String _tmpProjectcode;
        _tmpProjectcode = _cursor.getString(_cursorIndexOfProjectcode);
        _item.setProjectcode(_tmpProjectcode);
        final String _tmpProjectStatus;
        _tmpProjectStatus = _cursor.getString(_cursorIndexOfProjectStatus);
        _item.setProjectStatus(_tmpProjectStatus);
        final String _tmpResource_wbsId;
        _tmpResource_wbsId = _cursor.getString(_cursorIndexOfResourceWbsId);
        _item.setResource_wbsId(_tmpResource_wbsId);
        final String _tmpBuId;
        _tmpBuId = _cursor.getString(_cursorIndexOfBuId);
        _item.setBuId(_tmpBuId);
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScoutProjects> getProjectWithBuId1(final String bu_id) {
    // The loop maps seven columns and no row_id; a null bu_id again yields an empty list.
    final String _sql = "select * from tbl_scout_project where bu_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bu_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bu_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfProjectname = _cursor.getColumnIndexOrThrow("project_name");
      final int _cursorIndexOfProjectcode = _cursor.getColumnIndexOrThrow("project_code");
      final int _cursorIndexOfProjectStatus = _cursor.getColumnIndexOrThrow("project_status");
      final int _cursorIndexOfResourceWbsId = _cursor.getColumnIndexOrThrow("project_resource_wbsid");
      final int _cursorIndexOfBuId = _cursor.getColumnIndexOrThrow("bu_id");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final List<ScoutProjects> _result = new ArrayList<ScoutProjects>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScoutProjects _item;
        _item = new ScoutProjects();
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpProjectname;
        _tmpProjectname = _cursor.getString(_cursorIndexOfProjectname);
        _item.setProjectname(_tmpProjectname);
        final String _tmpProjectcode;
        _tmpProjectcode = _cursor.getString(_cursorIndexOfProjectcode);
        _item.setProjectcode(_tmpProjectcode);
        final String _tmpProjectStatus;
        _tmpProjectStatus = _cursor.getString(_cursorIndexOfProjectStatus);
        _item.setProjectStatus(_tmpProjectStatus);
        final String _tmpResource_wbsId;
        _tmpResource_wbsId = _cursor.getString(_cursorIndexOfResourceWbsId);
        _item.setResource_wbsId(_tmpResource_wbsId);
        final String _tmpBuId;
        _tmpBuId = _cursor.getString(_cursorIndexOfBuId);
        _item.setBuId(_tmpBuId);
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ThreeLayerAuditProject> getThreeLayerAuditProjectWithBuId1(final String bu_id) {
    // Same filtering and null handling as getProjectWithBuId1, reading tbl_threeLayerAuditProject
    // into ThreeLayerAuditProject objects.
    final String _sql = "select * from tbl_threeLayerAuditProject where bu_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bu_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bu_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfProjectname = _cursor.getColumnIndexOrThrow("project_name");
      final int _cursorIndexOfProjectcode = _cursor.getColumnIndexOrThrow("project_code");
      final int _cursorIndexOfProjectStatus = _cursor.getColumnIndexOrThrow("project_status");
      final int _cursorIndexOfResourceWbsId = _cursor.getColumnIndexOrThrow("project_resource_wbsid");
      final int _cursorIndexOfBuId = _cursor.getColumnIndexOrThrow("bu_id");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final List<ThreeLayerAuditProject> _result = new ArrayList<ThreeLayerAuditProject>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ThreeLayerAuditProject _item;
        _item = new ThreeLayerAuditProject();
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpProjectname;
        _tmpProjectname = _cursor.getString(_cursorIndexOfProjectname);
        _item.setProjectname(_tmpProjectname);
        final String _tmpProjectcode;
        _tmpProjectcode = _cursor.getString(_cursorIndexOfProjectcode);
        _item.setProjectcode(_tmpProjectcode);
        final String _tmpProjectStatus;
        _tmpProjectStatus = _cursor.getString(_cursorIndexOfProjectStatus);
        _item.setProjectStatus(_tmpProjectStatus);
        final String _tmpResource_wbsId;
        _tmpResource_wbsId = _cursor.getString(_cursorIndexOfResourceWbsId);
        _item.setResource_wbsId(_tmpResource_wbsId);
        final String _tmpBuId;
        _tmpBuId = _cursor.getString(_cursorIndexOfBuId);
        _item.setBuId(_tmpBuId);
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both cleanup steps run even if a getter or setter throws mid-loop.
      _cursor.close();
      _statement.release();
    }
  }
}
