/*
 * Reads and writes six SQLite tables of business units and divisions through Room. tbl_budata,
 * tbl_scout_bu and tbl_threeLayerAuditBu hold unit rows with a name, a count, and unit, employee,
 * division and project ids, while tbl_division, tbl_scout_division and
 * tbl_three_layer_audit_division hold division rows. The delete methods also empty
 * tbl_scout_project and tbl_threeLayerAuditProject. The constructor builds one insertion adapter
 * per entity type, a deletion adapter for BusinessUnit and one reusable statement per fixed
 * delete, all tied to the RoomDatabase passed in. Each write runs in its own transaction that
 * commits only if no exception escapes, and each read maps cursor columns by name into new model
 * objects returned as a list.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Models.BusinessUnit;
import com.nortavex.Models.DivisionModel;
import com.nortavex.Models.ScoutBu;
import com.nortavex.Models.ScoutDivision;
import com.nortavex.Models.ThreeLayerAuditBu;
import com.nortavex.Models.ThreeLayerAuditDivision;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BuDao; an instance keeps its database and every prepared statement for its whole
 * life, so repeated calls reuse the same adapter and statement objects instead of building new
 * ones.
 */
@SuppressWarnings("unchecked")
public final class BuDao_Impl implements BuDao {
  /**
   * Database that every adapter, shared statement and query in this class runs against; the begin,
   * success and end transaction calls in each write method all go through it.
   */
  private final RoomDatabase __db;

  /**
   * Each insertion adapter owns one INSERT OR REPLACE statement for a single table and binds a
   * model's fields to it; given a list, it binds and executes that statement once per element.
   */
  private final EntityInsertionAdapter __insertionAdapterOfBusinessUnit;

  private final EntityInsertionAdapter __insertionAdapterOfScoutBu;

  private final EntityInsertionAdapter __insertionAdapterOfThreeLayerAuditBu;

  private final EntityInsertionAdapter __insertionAdapterOfDivisionModel;

  private final EntityInsertionAdapter __insertionAdapterOfScoutDivision;

  private final EntityInsertionAdapter __insertionAdapterOfThreeLayerAuditDivision;

  /**
   * Removes BusinessUnit rows from tbl_budata by their count value alone; see its createQuery
   * below for how rows are matched.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfBusinessUnit;

  /**
   * Each SharedSQLiteStatement wraps one fixed DELETE; acquire hands out its compiled statement
   * and release returns it, so every use must pair the two, as each delete method below does in
   * its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBu2;

  private final SharedSQLiteStatement __preparedStmtOfDeleteThreeLayerAuditBu;

  private final SharedSQLiteStatement __preparedStmtOfDeleteproject2;

  private final SharedSQLiteStatement __preparedStmtOfDeleteThreeLayerAuditProject;

  private final SharedSQLiteStatement __preparedStmtOfDeleteThreeLayerAuditDivision;

  private final SharedSQLiteStatement __preparedStmtOfDeleteScoutDivision;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBu;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDivision;

  /**
   * Only creates the adapter and statement objects, whose SQL comes from their createQuery
   * methods; no database work happens here.
   */
  public BuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBusinessUnit = new EntityInsertionAdapter<BusinessUnit>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound count of 0 into NULL, so a BusinessUnit with count 0 reaches
        // the column as NULL, while a count of 7 is written as 7. OR REPLACE means that a row
        // clashing with a stored one on a unique or primary key deletes and replaces it instead of
        // raising an error.
        return "INSERT OR REPLACE INTO `tbl_budata`(`bu_name`,`count`,`bu_id`,`emp_id`,`div_id`,`project_id`) VALUES (?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BusinessUnit value) {
        // Placeholders follow the column list above: 1 bu_name, 2 count, 3 bu_id, 4 emp_id, 5
        // div_id, 6 project_id; changing one side without the other writes values into the wrong
        // columns. Null strings go through bindNull because bindString does not accept null.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        // count is a primitive, so it is bound on every call; a value of 0 is turned into NULL by
        // the nullif in the query rather than here.
        stmt.bindLong(2, value.count);
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getEmpId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmpId());
        }
        if (value.getDivId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDivId());
        }
        if (value.projectId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.projectId);
        }
      }
    };
    this.__insertionAdapterOfScoutBu = new EntityInsertionAdapter<ScoutBu>(__db) {
      @Override
      public String createQuery() {
        // Same columns as tbl_budata, but project_id comes before div_id, so placeholder 5 is
        // project_id and 6 is div_id; the bind method below follows that order.
        return "INSERT OR REPLACE INTO `tbl_scout_bu`(`bu_name`,`count`,`bu_id`,`emp_id`,`project_id`,`div_id`) VALUES (?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScoutBu value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.count);
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getEmpId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmpId());
        }
        // Position 5 here is project_id and 6 is div_id, the reverse of the BusinessUnit adapter,
        // because the order must match this table's column list.
        if (value.projectId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.projectId);
        }
        if (value.getDiv_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDiv_id());
        }
      }
    };
    this.__insertionAdapterOfThreeLayerAuditBu = new EntityInsertionAdapter<ThreeLayerAuditBu>(__db) {
      @Override
      public String createQuery() {
        // Same column order as tbl_scout_bu, with project_id at placeholder 5 and div_id at 6, and
        // the same nullif on count.
        return "INSERT OR REPLACE INTO `tbl_threeLayerAuditBu`(`bu_name`,`count`,`bu_id`,`emp_id`,`project_id`,`div_id`) VALUES (?,nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThreeLayerAuditBu value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        stmt.bindLong(2, value.count);
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getEmpId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmpId());
        }
        // As in the ScoutBu adapter, project_id is bound at 5 and the division id at 6.
        if (value.projectId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.projectId);
        }
        if (value.getDiv_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDiv_id());
        }
      }
    };
    this.__insertionAdapterOfDivisionModel = new EntityInsertionAdapter<DivisionModel>(__db) {
      @Override
      public String createQuery() {
        // In tbl_division the numeric id is the last column, so nullif wraps placeholder 3; an id
        // of 0 is sent as NULL, and an id of 4 is written as 4.
        return "INSERT OR REPLACE INTO `tbl_division`(`div_id`,`div_name`,`id`) VALUES (?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DivisionModel value) {
        if (value.getDiv_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDiv_id());
        }
        if (value.getDiv_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDiv_name());
        }
        // id is read straight from the model's public field; 0 turns into NULL through the query
        // above.
        stmt.bindLong(3, value.id);
      }
    };
    this.__insertionAdapterOfScoutDivision = new EntityInsertionAdapter<ScoutDivision>(__db) {
      @Override
      public String createQuery() {
        // Here id is the first column, so nullif wraps placeholder 1, unlike tbl_division where it
        // is the third.
        return "INSERT OR REPLACE INTO `tbl_scout_division`(`id`,`div_id`,`div_name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScoutDivision value) {
        // The id is bound first to match this table's column order; the two strings follow at 2
        // and 3.
        stmt.bindLong(1, value.getId());
        if (value.getDiv_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDiv_id());
        }
        if (value.getDiv_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDiv_name());
        }
      }
    };
    this.__insertionAdapterOfThreeLayerAuditDivision = new EntityInsertionAdapter<ThreeLayerAuditDivision>(__db) {
      @Override
      public String createQuery() {
        // Same layout as tbl_scout_division: id first under nullif, then div_id and div_name.
        return "INSERT OR REPLACE INTO `tbl_three_layer_audit_division`(`id`,`div_id`,`div_name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ThreeLayerAuditDivision value) {
        // Binding order id, div_id, div_name must stay in step with the column list in the query
        // above.
        stmt.bindLong(1, value.getId());
        if (value.getDiv_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDiv_id());
        }
        if (value.getDiv_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDiv_name());
        }
      }
    };
    this.__deletionAdapterOfBusinessUnit = new EntityDeletionOrUpdateAdapter<BusinessUnit>(__db) {
      @Override
      public String createQuery() {
        // Matches rows only by count: a BusinessUnit with count 12 deletes every tbl_budata row
        // whose count is 12, whatever its name or ids. A bound 0 matches only rows holding 0,
        // never rows holding NULL, since NULL = 0 is not true in SQL.
        return "DELETE FROM `tbl_budata` WHERE `count` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BusinessUnit value) {
        stmt.bindLong(1, value.count);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only the rows of one employee; deleteAll binds the argument, and a null there
        // matches nothing.
        final String _query = "delete from tbl_budata where emp_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBu2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This and the statements after it take no arguments, and each one empties an entire
        // table.
        final String _query = "delete from tbl_scout_bu";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteThreeLayerAuditBu = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_threeLayerAuditBu";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteproject2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_scout_project";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteThreeLayerAuditProject = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_threeLayerAuditProject";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteThreeLayerAuditDivision = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_three_layer_audit_division";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScoutDivision = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_scout_division";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBu = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_budata";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDivision = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_division";
        return _query;
      }
    };
  }

  @Override
  public void insertBu(BusinessUnit bu) {
    // The insert runs inside a transaction that commits only once setTransactionSuccessful is
    // reached; if the insert throws, endTransaction in the finally block rolls it back and the
    // exception reaches the caller.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBusinessUnit.insert(bu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBuList(List<BusinessUnit> bu) {
    // All elements are written in one transaction, so a failure on the third of five elements also
    // rolls back the first two; an empty list commits without writing anything.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBusinessUnit.insert(bu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBuList2(List<ScoutBu> bu) {
    // Writes ScoutBu rows to tbl_scout_bu as a single all-or-nothing batch; a row clashing on a
    // key replaces the stored one.
    __db.beginTransaction();
    try {
      __insertionAdapterOfScoutBu.insert(bu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertThreeLayerAuditBu(List<ThreeLayerAuditBu> bu) {
    // Same pattern for tbl_threeLayerAuditBu: one transaction for the whole list, rolled back as a
    // whole on any failure.
    __db.beginTransaction();
    try {
      __insertionAdapterOfThreeLayerAuditBu.insert(bu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDivisionList(List<DivisionModel> division) {
    // Division rows go to tbl_division in one transaction; any division whose id is 0 is stored
    // with NULL in the id column per the adapter's query.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDivisionModel.insert(division);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertScoutDivisionList(List<ScoutDivision> division) {
    // Writes the whole list to tbl_scout_division in one transaction, with an id of 0 sent as
    // NULL.
    __db.beginTransaction();
    try {
      __insertionAdapterOfScoutDivision.insert(division);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertThreeLayerAuditDivisionList(List<ThreeLayerAuditDivision> division) {
    // Writes the whole list to tbl_three_layer_audit_division in one transaction, following the
    // same id rule.
    __db.beginTransaction();
    try {
      __insertionAdapterOfThreeLayerAuditDivision.insert(division);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBu(List<BusinessUnit> bu) {
    // handleMultiple runs the count-matched DELETE once for each element inside this transaction,
    // so a failure part-way restores the rows already removed.
    __db.beginTransaction();
    try {
      __deletionAdapterOfBusinessUnit.handleMultiple(bu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(String empId) {
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so no other caller is handed it while this delete is still using it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null empId binds NULL, and emp_id = NULL is never true in SQL, so in that case no row is
      // deleted.
      if (empId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, empId);
      }
      // executeUpdateDelete returns how many rows were removed; this method discards that count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteBu2() {
    // Empties tbl_scout_bu entirely, with the same acquire, transaction and release order as
    // deleteAll.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBu2.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBu2.release(_stmt);
    }
  }

  @Override
  public void deleteThreeLayerAuditBu() {
    // Removes every row of tbl_threeLayerAuditBu inside its own transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteThreeLayerAuditBu.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteThreeLayerAuditBu.release(_stmt);
    }
  }

  @Override
  public void deleteproject2() {
    // Removes every row of tbl_scout_project; the shared statement is released even when the
    // delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteproject2.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteproject2.release(_stmt);
    }
  }

  @Override
  public void deleteThreeLayerAuditProject() {
    // Removes every row of tbl_threeLayerAuditProject in one transaction.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteThreeLayerAuditProject.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteThreeLayerAuditProject.release(_stmt);
    }
  }

  @Override
  public void deleteThreeLayerAuditDivision() {
    // Removes every row of tbl_three_layer_audit_division; rows written by
    // insertThreeLayerAuditDivisionList are gone afterwards.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteThreeLayerAuditDivision.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteThreeLayerAuditDivision.release(_stmt);
    }
  }

  @Override
  public void deleteScoutDivision() {
    // Removes every row of tbl_scout_division.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScoutDivision.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScoutDivision.release(_stmt);
    }
  }

  @Override
  public void deleteBu() {
    // Empties tbl_budata for all employees, unlike deleteAll, which keeps the rows of other
    // employees.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBu.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBu.release(_stmt);
    }
  }

  @Override
  public void deleteDivision() {
    // Removes every row of tbl_division, the table that getDivisionList reads.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDivision.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDivision.release(_stmt);
    }
  }

  @Override
  public List<ScoutBu> getScoutBus() {
    // Runs outside any explicit transaction; RoomSQLiteQuery.acquire takes a pooled query object
    // sized for zero arguments, which release in the finally block returns to the pool.
    final String _sql = "select * from tbl_scout_bu";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Columns are looked up by name, so the table's physical column order does not matter, but
      // getColumnIndexOrThrow throws IllegalArgumentException if a named column is missing.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("bu_name");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("bu_id");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfDivId = _cursor.getColumnIndexOrThrow("div_id");
      // The list is sized from the row count up front; an empty table yields an empty list, not
      // null.
      final List<ScoutBu> _result = new ArrayList<ScoutBu>(_cursor.getCount());
      // Each row becomes a new ScoutBu, filled field by field through setters or public fields.
      while (_cursor.moveToNext()) {
        final ScoutBu _item;
        _item = new ScoutBu();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.count = _tmpCount;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpEmp_id;
        _tmpEmp_id = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmp_id);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.projectId = _tmpProjectId;
        final String _tmpDiv_Id;
        _tmpDiv_Id = _cursor.getString(_cursorIndexOfDivId);
        _item.setDiv_id(_tmpDiv_Id);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query happen even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ThreeLayerAuditBu> getThreeLayerAuditBus() {
    // Same mapping as getScoutBus, reading tbl_threeLayerAuditBu into ThreeLayerAuditBu objects.
    final String _sql = "select * from tbl_threeLayerAuditBu";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("bu_name");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("bu_id");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfDivId = _cursor.getColumnIndexOrThrow("div_id");
      final List<ThreeLayerAuditBu> _result = new ArrayList<ThreeLayerAuditBu>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ThreeLayerAuditBu _item;
        _item = new ThreeLayerAuditBu();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.count = _tmpCount;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpEmp_id;
        _tmpEmp_id = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmp_id);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.projectId = _tmpProjectId;
        final String _tmpDiv_Id;
        _tmpDiv_Id = _cursor.getString(_cursorIndexOfDivId);
        _item.setDiv_id(_tmpDiv_Id);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor and pooled query are freed on both the normal and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BusinessUnit> getBus() {
    // Returns every tbl_budata row, whatever its employee or division.
    final String _sql = "select * from tbl_budata";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("bu_name");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("bu_id");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      // div_id is looked up before project_id here, but because the lookup is by name, only the
      // insert adapter depends on column order.
      final int _cursorIndexOfDivId = _cursor.getColumnIndexOrThrow("div_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final List<BusinessUnit> _result = new ArrayList<BusinessUnit>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BusinessUnit _item;
        _item = new BusinessUnit();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.count = _tmpCount;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpEmp_id;
        _tmpEmp_id = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmp_id);
        final String _tmpDiv_id_split2;
        _tmpDiv_id_split2 = _cursor.getString(_cursorIndexOfDivId);
        _item.setDivId(_tmpDiv_id_split2);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.projectId = _tmpProjectId;
        _result.add(_item);
      }
      // A tbl_budata with no rows gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScoutBu> getScoutBudivisionWise(String divId) {
    // One placeholder, so the pooled query object is acquired for one argument.
    final String _sql = "select * from tbl_scout_bu where div_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null divId binds NULL, and div_id = NULL never matches, so the result is empty rather than
    // the rows whose div_id is NULL.
    if (divId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, divId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("bu_name");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("bu_id");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfDivId = _cursor.getColumnIndexOrThrow("div_id");
      final List<ScoutBu> _result = new ArrayList<ScoutBu>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ScoutBu _item;
        _item = new ScoutBu();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.count = _tmpCount;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpEmp_id;
        _tmpEmp_id = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmp_id);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.projectId = _tmpProjectId;
        final String _tmpDiv_Id;
        _tmpDiv_Id = _cursor.getString(_cursorIndexOfDivId);
        _item.setDiv_id(_tmpDiv_Id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Division filter over tbl_threeLayerAuditBu; the rows are mapped exactly as in
   * getThreeLayerAuditBus.
   */
  @Override
  public List<ThreeLayerAuditBu> getThreeLayerAuditBudivisionWise(String divId) {
    final String _sql = "select * from tbl_threeLayerAuditBu where div_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Passing null here likewise returns an empty list, because SQL equality with NULL is never
    // true.
    if (divId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, divId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("bu_name");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("bu_id");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfDivId = _cursor.getColumnIndexOrThrow("div_id");
      final List<ThreeLayerAuditBu> _result = new ArrayList<ThreeLayerAuditBu>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ThreeLayerAuditBu _item;
        _item = new ThreeLayerAuditBu();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.count = _tmpCount;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpEmp_id;
        _tmpEmp_id = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmp_id);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.projectId = _tmpProjectId;
        final String _tmpDiv_Id;
        _tmpDiv_Id = _cursor.getString(_cursorIndexOfDivId);
        _item.setDiv_id(_tmpDiv_Id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BusinessUnit> getBudivisionWise(String divId) {
    // Keeps only tbl_budata rows whose div_id equals divId; for example, a divId of "D2" returns
    // just the rows stored with "D2".
    final String _sql = "select * from tbl_budata where div_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null divId matches no rows, so the list comes back empty.
    if (divId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, divId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("bu_name");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("bu_id");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfDivId = _cursor.getColumnIndexOrThrow("div_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final List<BusinessUnit> _result = new ArrayList<BusinessUnit>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BusinessUnit _item;
        _item = new BusinessUnit();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.count = _tmpCount;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpEmp_id;
        _tmpEmp_id = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmp_id);
        final String _tmpDiv_id_split2;
        _tmpDiv_id_split2 = _cursor.getString(_cursorIndexOfDivId);
        _item.setDivId(_tmpDiv_id_split2);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.projectId = _tmpProjectId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ThreeLayerAuditDivision> getThreeLayerDivisionList() {
    // Reads every row of tbl_three_layer_audit_division; id is read as an int and passed to setId.
    final String _sql = "select * from tbl_three_layer_audit_division";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDivId = _cursor.getColumnIndexOrThrow("div_id");
      final int _cursorIndexOfDivName = _cursor.getColumnIndexOrThrow("div_name");
      final List<ThreeLayerAuditDivision> _result = new ArrayList<ThreeLayerAuditDivision>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ThreeLayerAuditDivision _item;
        _item = new ThreeLayerAuditDivision();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpDiv_id;
        _tmpDiv_id = _cursor.getString(_cursorIndexOfDivId);
        _item.setDiv_id(_tmpDiv_id);
        final String _tmpDiv_name;
        _tmpDiv_name = _cursor.getString(_cursorIndexOfDivName);
        _item.setDiv_name(_tmpDiv_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DivisionModel> getDivisionList() {
    // Reads every row of tbl_division; the id goes into the public id field, the same field the
    // insert adapter binds from.
    final String _sql = "select * from tbl_division";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDivId = _cursor.getColumnIndexOrThrow("div_id");
      final int _cursorIndexOfDivName = _cursor.getColumnIndexOrThrow("div_name");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<DivisionModel> _result = new ArrayList<DivisionModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DivisionModel _item;
        _item = new DivisionModel();
        final String _tmpDiv_id;
        _tmpDiv_id = _cursor.getString(_cursorIndexOfDivId);
        _item.setDiv_id(_tmpDiv_id);
        final String _tmpDiv_name;
        _tmpDiv_name = _cursor.getString(_cursorIndexOfDivName);
        _item.setDiv_name(_tmpDiv_name);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BusinessUnit> getBus(String buId) {
    // Overload of the no-argument getBus that keeps only rows whose bu_id equals buId, returned as
    // a possibly empty list.
    final String _sql = "select * from tbl_budata where bu_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null buId matches nothing, because bu_id = NULL is never true.
    if (buId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, buId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("bu_name");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("bu_id");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfDivId = _cursor.getColumnIndexOrThrow("div_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final List<BusinessUnit> _result = new ArrayList<BusinessUnit>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BusinessUnit _item;
        _item = new BusinessUnit();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.count = _tmpCount;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpEmp_id;
        _tmpEmp_id = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmp_id);
        final String _tmpDiv_id_split2;
        _tmpDiv_id_split2 = _cursor.getString(_cursorIndexOfDivId);
        _item.setDivId(_tmpDiv_id_split2);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.projectId = _tmpProjectId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BusinessUnit> getBU(String emp_id) {
    // Filters on emp_id = ?, the same condition deleteAll uses, so for a given employee this
    // returns exactly the rows deleteAll would remove.
    final String _sql = "select * from tbl_budata where emp_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null emp_id returns an empty list for the same reason deleteAll(null) deletes nothing.
    if (emp_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, emp_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("bu_name");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("count");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("bu_id");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfDivId = _cursor.getColumnIndexOrThrow("div_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final List<BusinessUnit> _result = new ArrayList<BusinessUnit>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BusinessUnit _item;
        _item = new BusinessUnit();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final int _tmpCount;
        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
        _item.count = _tmpCount;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpEmp_id;
        _tmpEmp_id = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmp_id);
        final String _tmpDiv_id_split2;
        _tmpDiv_id_split2 = _cursor.getString(_cursorIndexOfDivId);
        _item.setDivId(_tmpDiv_id_split2);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.projectId = _tmpProjectId;
        _result.add(_item);
      }
      // An employee with no stored units gets an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
