/*
 * Reads and writes four SQLite tables through Room for the DsrDao interface: tbl_dsrMaster,
 * tbl_dsrCreate, tbl_dsrCreatePartB and tbl_dsrPmBuHead. The constructor builds one insertion
 * adapter per table, which turns a model object into bound statement parameters, plus four
 * reusable delete statements. Every write method wraps its work in a transaction on the shared
 * RoomDatabase, so a batch is either committed whole or rolled back. Read methods run a SELECT,
 * look up column positions by name once, then copy each cursor row into a fresh model object and
 * return the list. Rows in tbl_dsrCreatePartB are selected and deleted by their dsr_row_id, and no
 * code here links that value to tbl_dsrCreate or cascades deletes between the two tables.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.DsrModel;
import com.nortavex.Models.DsrBuAndPmModel;
import com.nortavex.Models.DsrCreateModel;
import com.nortavex.Models.DsrPartBModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Unchecked warnings are suppressed because the four adapter fields below are declared with the
 * raw EntityInsertionAdapter type, so each insert(list) call on them is an unchecked call; the
 * anonymous subclasses assigned in the constructor fix the real element type for each.
 */
@SuppressWarnings("unchecked")
public final class DsrDao_Impl implements DsrDao {
  /**
   * Shared database handle; every insert, delete and query below goes through it, and its
   * beginTransaction/endTransaction pair brackets each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes DsrModel objects into tbl_dsrMaster; insertDsrMaster is its only user.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDsrModel;

  /**
   * Writes DsrCreateModel objects into tbl_dsrCreate, replacing any existing row that the new one
   * conflicts with.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDsrCreateModel;

  /**
   * Writes DsrPartBModel objects into tbl_dsrCreatePartB with the same replace-on-conflict rule.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDsrPartBModel;

  /**
   * Writes DsrBuAndPmModel objects into tbl_dsrPmBuHead; unlike the other three adapters it aborts
   * on a conflict instead of replacing.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDsrBuAndPmModel;

  /**
   * Reusable statement that empties tbl_dsrMaster; acquired and released around each call of
   * deleteDsrMaster.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDsrMaster;

  /**
   * Reusable statement with one parameter, the tbl_dsrCreate row_id to delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDsrCreateForSpecificRow;

  /**
   * Reusable statement with one parameter, matched against dsr_row_id, so one call can remove
   * several tbl_dsrCreatePartB rows.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDsrCreatePartBForSpecificRow;

  /**
   * Reusable statement that empties tbl_dsrPmBuHead.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBuHeadAndPm;

  /**
   * Only stores the database and builds the adapters and statements; the createQuery strings are
   * handed to Room when a statement is needed, not run here.
   */
  public DsrDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Each adapter pairs an INSERT string with a bind method; Room prepares the string and calls
    // bind once for each element of the list passed to insert.
    this.__insertionAdapterOfDsrModel = new EntityInsertionAdapter<DsrModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a row_id of 0 into NULL, so a model that has not been given a key is
        // not written with key 0; any non-zero row_id is written as is, and OR REPLACE lets the
        // new row take the place of an existing row it conflicts with.
        return "INSERT OR REPLACE INTO `tbl_dsrMaster`(`row_id`,`tranId`,`view_to_role`,`option_id`,`option_name`,`desc_id`,`description`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DsrModel value) {
        // Parameter positions follow the column list in createQuery exactly, so adding or
        // reordering a column means changing both together; row_id is bound as a number with no
        // null check, while each String field binds NULL when unset.
        stmt.bindLong(1, value.getRow_id());
        if (value.getTranId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTranId());
        }
        if (value.getView_to_role() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getView_to_role());
        }
        // The getter named input_type_flag feeds the option_id column and input_type_flag_name
        // feeds option_name; getDsrMaster reads them back through the same pairing.
        if (value.getInput_type_flag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getInput_type_flag());
        }
        if (value.getInput_type_flag_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInput_type_flag_name());
        }
        if (value.getDesc_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDesc_id());
        }
        // getDesciption is stored in the description column and read back through setDesciption in
        // getDsrMaster.
        if (value.getDesciption() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDesciption());
        }
      }
    };
    this.__insertionAdapterOfDsrCreateModel = new EntityInsertionAdapter<DsrCreateModel>(__db) {
      @Override
      public String createQuery() {
        // Seventeen columns, the first again passed through nullif so a 0 row_id becomes NULL;
        // conflicting rows are replaced.
        return "INSERT OR REPLACE INTO `tbl_dsrCreate`(`row_id`,`createDateInMs`,`tran1Id`,`isInternetConnected`,`status`,`projectId`,`project_name`,`total_safe_man_hours`,`extended_man_hour`,`total_box_attendees`,`per_of_tbt_participation`,`worker_at_site`,`manpower_of_staff`,`createdBy`,`tran2List`,`pm_name`,`pm_username`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DsrCreateModel value) {
        stmt.bindLong(1, value.getRow_id());
        // createDateInMs is bound as a long with no null branch; getCurrentDateAndProjectDataExist
        // later matches this exact value, so the stored value and a lookup value must agree to the
        // millisecond.
        stmt.bindLong(2, value.getCreateDateInMs());
        if (value.getTran1Id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTran1Id());
        }
        if (value.getIsInternetConnected() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIsInternetConnected());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          // status is stored as text; getDsrCreate returns only rows whose status is the string
          // '0', so the value written here decides whether a row shows up there.
          stmt.bindString(5, value.getStatus());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProjectId());
        }
        if (value.getProject_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProject_name());
        }
        if (value.getTotal_safe_man_hours() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTotal_safe_man_hours());
        }
        if (value.getExtended_man_hour() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getExtended_man_hour());
        }
        if (value.getTotal_box_attendees() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTotal_box_attendees());
        }
        if (value.getPer_of_tbt_participation() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPer_of_tbt_participation());
        }
        if (value.getWorker_at_site() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getWorker_at_site());
        }
        if (value.getManpower_of_staff() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getManpower_of_staff());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreatedBy());
        }
        if (value.getTran2List() == null) {
          stmt.bindNull(15);
        } else {
          // tran2List is stored as a single text value; this class does not parse or split it.
          stmt.bindString(15, value.getTran2List());
        }
        // The model's project_mngr_name property goes to the pm_name column, and the three
        // tbl_dsrCreate readers map pm_name back to setProject_mngr_name.
        if (value.getProject_mngr_name() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getProject_mngr_name());
        }
        if (value.getPm_username() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPm_username());
        }
      }
    };
    this.__insertionAdapterOfDsrPartBModel = new EntityInsertionAdapter<DsrPartBModel>(__db) {
      @Override
      public String createQuery() {
        // Eleven columns, with row_id passed through nullif as in the other adapters and
        // conflicting rows replaced.
        return "INSERT OR REPLACE INTO `tbl_dsrCreatePartB`(`row_id`,`dsr_row_id`,`tran2Id`,`dsrCatName`,`dsrCatId`,`answer`,`na_check`,`radio_check`,`remarks`,`viewToRole`,`input_type_flag_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DsrPartBModel value) {
        stmt.bindLong(1, value.getRow_id());
        // dsr_row_id is the value getDsrCreatePartB and deleteDsrCreatePartBForSpecificRow filter
        // on; a null here leaves the row unreachable by either, since SQL equality never matches
        // NULL.
        if (value.getDsr_row_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDsr_row_id());
        }
        if (value.getTran2Id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTran2Id());
        }
        if (value.getDsrCatName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDsrCatName());
        }
        if (value.getDsrCatId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDsrCatId());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAnswer());
        }
        if (value.getNa_check() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNa_check());
        }
        if (value.getRadio_check() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRadio_check());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemarks());
        }
        if (value.getViewToRole() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getViewToRole());
        }
        if (value.getInput_type_flag_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInput_type_flag_id());
        }
      }
    };
    this.__insertionAdapterOfDsrBuAndPmModel = new EntityInsertionAdapter<DsrBuAndPmModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting row fail the statement instead of replacing; the exception
        // escapes insert, insertBuHeadAndPm skips setTransactionSuccessful, and endTransaction
        // rolls back every row of that batch, including ones written before the conflict.
        return "INSERT OR ABORT INTO `tbl_dsrPmBuHead`(`row_id`,`bu_head_name`,`bu_head_username`,`bu_head_emp_id`,`pm_name`,`pm_username`,`pm_emp_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DsrBuAndPmModel value) {
        stmt.bindLong(1, value.getRow_id());
        if (value.getBu_head_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBu_head_name());
        }
        if (value.getBu_head_username() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBu_head_username());
        }
        if (value.getBu_head_emp_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBu_head_emp_id());
        }
        if (value.getPm_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPm_name());
        }
        if (value.getPm_username() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPm_username());
        }
        if (value.getPm_emp_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPm_emp_id());
        }
      }
    };
    this.__preparedStmtOfDeleteDsrMaster = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row of tbl_dsrMaster is removed; insertDsrMaster does not
        // clear the table itself, so rows not replaced by a new one stay unless this runs first.
        final String _query = "delete from tbl_dsrMaster";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDsrCreateForSpecificRow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows whose row_id equals the bound value; rows in tbl_dsrCreatePartB are not
        // touched by this statement.
        final String _query = "delete from tbl_dsrCreate where row_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDsrCreatePartBForSpecificRow = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on dsr_row_id rather than row_id, so every part-B row sharing that value is
        // removed together.
        final String _query = "DELETE FROM tbl_dsrCreatePartB where dsr_row_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBuHeadAndPm = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so afterwards getBuAndPm returns an empty list.
        final String _query = "delete from tbl_dsrPmBuHead";
        return _query;
      }
    };
  }

  @Override
  public void insertDsrMaster(List<DsrModel> list) {
    // One transaction for the whole list: if any row fails, setTransactionSuccessful is skipped
    // and endTransaction in finally rolls back the rows already inserted, so the table never holds
    // half a batch. An empty list commits a transaction with no changes.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDsrModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDsrCreate(List<DsrCreateModel> list) {
    // Same all-or-nothing batch as insertDsrMaster; with OR REPLACE, a later model in the list
    // that conflicts with an earlier one replaces it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDsrCreateModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertDsrPartBCreate(List<DsrPartBModel> list) {
    __db.beginTransaction();
    try {
      // Part-B rows are inserted in their own transaction, separate from insertDsrCreate, so
      // writing a tbl_dsrCreate row and its part-B rows through both methods gives two independent
      // commits.
      __insertionAdapterOfDsrPartBModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBuHeadAndPm(List<DsrBuAndPmModel> list) {
    __db.beginTransaction();
    try {
      // deleteBuHeadAndPm empties this table, after which re-inserting the same rows cannot
      // conflict with old ones.
      __insertionAdapterOfDsrBuAndPmModel.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDsrMaster() {
    // The statement is acquired before the transaction starts and released last in finally, after
    // endTransaction, so the shared statement goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDsrMaster.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of removed rows, which is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDsrMaster.release(_stmt);
    }
  }

  @Override
  public void deleteDsrCreateForSpecificRow(int row_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDsrCreateForSpecificRow.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The only placeholder is at index 1; a row_id with no matching row deletes nothing and does
      // not throw.
      _stmt.bindLong(_argIndex, row_id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDsrCreateForSpecificRow.release(_stmt);
    }
  }

  @Override
  public void deleteDsrCreatePartBForSpecificRow(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDsrCreatePartBForSpecificRow.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // id is matched against dsr_row_id, not row_id; a value with no matching part-B rows leaves
      // the table unchanged.
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDsrCreatePartBForSpecificRow.release(_stmt);
    }
  }

  @Override
  public void deleteBuHeadAndPm() {
    // Same acquire, transaction and release sequence as deleteDsrMaster, applied to
    // tbl_dsrPmBuHead.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBuHeadAndPm.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBuHeadAndPm.release(_stmt);
    }
  }

  @Override
  public List<DsrModel> getDsrMaster() {
    final String _sql = "Select * from tbl_dsrMaster";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for zero bind arguments; release
    // in finally returns it to the pool after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor is closed on every path by the finally block, even if a column lookup throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is missing, so a table lacking one of these seven
      // columns fails before any row is read.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfTranId = _cursor.getColumnIndexOrThrow("tranId");
      final int _cursorIndexOfViewToRole = _cursor.getColumnIndexOrThrow("view_to_role");
      // option_id and option_name are read into the input_type_flag setters, the reverse of the
      // mapping in the DsrModel adapter.
      final int _cursorIndexOfInputTypeFlag = _cursor.getColumnIndexOrThrow("option_id");
      final int _cursorIndexOfInputTypeFlagName = _cursor.getColumnIndexOrThrow("option_name");
      final int _cursorIndexOfDescId = _cursor.getColumnIndexOrThrow("desc_id");
      final int _cursorIndexOfDesciption = _cursor.getColumnIndexOrThrow("description");
      // getCount sizes the list up front; an empty table gives an empty list, never null.
      final List<DsrModel> _result = new ArrayList<DsrModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last.
      while(_cursor.moveToNext()) {
        final DsrModel _item;
        _item = new DsrModel();
        // row_id is read with getInt, a 32-bit read, while the insert side binds it with bindLong.
        _item.setRow_id(_cursor.getInt(_cursorIndexOfRowId));
        _item.setTranId(_cursor.getString(_cursorIndexOfTranId));
        _item.setView_to_role(_cursor.getString(_cursorIndexOfViewToRole));
        _item.setInput_type_flag(_cursor.getString(_cursorIndexOfInputTypeFlag));
        _item.setInput_type_flag_name(_cursor.getString(_cursorIndexOfInputTypeFlagName));
        _item.setDesc_id(_cursor.getString(_cursorIndexOfDescId));
        _item.setDesciption(_cursor.getString(_cursorIndexOfDesciption));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getRowId() {
    // Sorting by row_id descending and taking one row yields the largest row_id in tbl_dsrCreate;
    // for example rows 3, 7 and 5 give 7.
    final String _sql = "Select row_id from tbl_dsrCreate order by row_id desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // moveToFirst is false when tbl_dsrCreate has no rows, and the method then returns 0.
      if(_cursor.moveToFirst()) {
        // Index 0 is the single selected column, row_id.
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

  @Override
  public List<DsrBuAndPmModel> getBuAndPm() {
    // Reads every row of tbl_dsrPmBuHead with no filter and no ORDER BY, so list order is whatever
    // SQLite returns.
    final String _sql = "Select * from tbl_dsrPmBuHead";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfBuHeadName = _cursor.getColumnIndexOrThrow("bu_head_name");
      final int _cursorIndexOfBuHeadUsername = _cursor.getColumnIndexOrThrow("bu_head_username");
      final int _cursorIndexOfBuHeadEmpId = _cursor.getColumnIndexOrThrow("bu_head_emp_id");
      final int _cursorIndexOfPmName = _cursor.getColumnIndexOrThrow("pm_name");
      final int _cursorIndexOfPmUsername = _cursor.getColumnIndexOrThrow("pm_username");
      // pm_emp_id feeds setPm_emp_id, matching position 7 of the insert adapter.
      final int _cursorIndexOfPmInId = _cursor.getColumnIndexOrThrow("pm_emp_id");
      final List<DsrBuAndPmModel> _result = new ArrayList<DsrBuAndPmModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DsrBuAndPmModel _item;
        _item = new DsrBuAndPmModel();
        _item.setRow_id(_cursor.getInt(_cursorIndexOfRowId));
        _item.setBu_head_name(_cursor.getString(_cursorIndexOfBuHeadName));
        _item.setBu_head_username(_cursor.getString(_cursorIndexOfBuHeadUsername));
        _item.setBu_head_emp_id(_cursor.getString(_cursorIndexOfBuHeadEmpId));
        _item.setPm_name(_cursor.getString(_cursorIndexOfPmName));
        _item.setPm_username(_cursor.getString(_cursorIndexOfPmUsername));
        _item.setPm_emp_id(_cursor.getString(_cursorIndexOfPmInId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DsrCreateModel> getDsrCreate() {
    // Only rows whose status equals the text '0' are returned; rows with any other status, or a
    // NULL status, are left out.
    final String _sql = "Select * from tbl_dsrCreate where status='0'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfCreateDateInMs = _cursor.getColumnIndexOrThrow("createDateInMs");
      final int _cursorIndexOfTran1Id = _cursor.getColumnIndexOrThrow("tran1Id");
      final int _cursorIndexOfIsInternetConnected = _cursor.getColumnIndexOrThrow("isInternetConnected");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("projectId");
      final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("project_name");
      final int _cursorIndexOfTotalSafeManHours = _cursor.getColumnIndexOrThrow("total_safe_man_hours");
      final int _cursorIndexOfExtendedManHour = _cursor.getColumnIndexOrThrow("extended_man_hour");
      final int _cursorIndexOfTotalBoxAttendees = _cursor.getColumnIndexOrThrow("total_box_attendees");
      final int _cursorIndexOfPerOfTbtParticipation = _cursor.getColumnIndexOrThrow("per_of_tbt_participation");
      final int _cursorIndexOfWorkerAtSite = _cursor.getColumnIndexOrThrow("worker_at_site");
      final int _cursorIndexOfManpowerOfStaff = _cursor.getColumnIndexOrThrow("manpower_of_staff");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfTran2List = _cursor.getColumnIndexOrThrow("tran2List");
      final int _cursorIndexOfPmName = _cursor.getColumnIndexOrThrow("pm_name");
      final int _cursorIndexOfPmUserName = _cursor.getColumnIndexOrThrow("pm_username");
      final List<DsrCreateModel> _result = new ArrayList<DsrCreateModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DsrCreateModel _item;
        _item = new DsrCreateModel();
        _item.setRow_id(_cursor.getInt(_cursorIndexOfRowId));
        // createDateInMs is read with getLong, matching the bindLong used on insert, so the full
        // millisecond value survives the round trip.
        _item.setCreateDateInMs(_cursor.getLong(_cursorIndexOfCreateDateInMs));
        _item.setTran1Id(_cursor.getString(_cursorIndexOfTran1Id));
        _item.setIsInternetConnected(_cursor.getString(_cursorIndexOfIsInternetConnected));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setProjectId(_cursor.getString(_cursorIndexOfProjectId));
        _item.setProject_name(_cursor.getString(_cursorIndexOfProjectName));
        _item.setTotal_safe_man_hours(_cursor.getString(_cursorIndexOfTotalSafeManHours));
        _item.setExtended_man_hour(_cursor.getString(_cursorIndexOfExtendedManHour));
        _item.setTotal_box_attendees(_cursor.getString(_cursorIndexOfTotalBoxAttendees));
        _item.setPer_of_tbt_participation(_cursor.getString(_cursorIndexOfPerOfTbtParticipation));
        _item.setWorker_at_site(_cursor.getString(_cursorIndexOfWorkerAtSite));
        _item.setManpower_of_staff(_cursor.getString(_cursorIndexOfManpowerOfStaff));
        _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _item.setTran2List(_cursor.getString(_cursorIndexOfTran2List));
        // pm_name goes into setProject_mngr_name, mirroring the insert adapter.
        _item.setProject_mngr_name(_cursor.getString(_cursorIndexOfPmName));
        _item.setPm_username(_cursor.getString(_cursorIndexOfPmUserName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DsrCreateModel> getDsrCreateForOfflineTab() {
    // Same column mapping as getDsrCreate but with no status filter, so every tbl_dsrCreate row is
    // returned.
    final String _sql = "Select * from tbl_dsrCreate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfCreateDateInMs = _cursor.getColumnIndexOrThrow("createDateInMs");
      final int _cursorIndexOfTran1Id = _cursor.getColumnIndexOrThrow("tran1Id");
      final int _cursorIndexOfIsInternetConnected = _cursor.getColumnIndexOrThrow("isInternetConnected");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("projectId");
      final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("project_name");
      final int _cursorIndexOfTotalSafeManHours = _cursor.getColumnIndexOrThrow("total_safe_man_hours");
      final int _cursorIndexOfExtendedManHour = _cursor.getColumnIndexOrThrow("extended_man_hour");
      final int _cursorIndexOfTotalBoxAttendees = _cursor.getColumnIndexOrThrow("total_box_attendees");
      final int _cursorIndexOfPerOfTbtParticipation = _cursor.getColumnIndexOrThrow("per_of_tbt_participation");
      final int _cursorIndexOfWorkerAtSite = _cursor.getColumnIndexOrThrow("worker_at_site");
      final int _cursorIndexOfManpowerOfStaff = _cursor.getColumnIndexOrThrow("manpower_of_staff");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfTran2List = _cursor.getColumnIndexOrThrow("tran2List");
      final int _cursorIndexOfPmName = _cursor.getColumnIndexOrThrow("pm_name");
      final int _cursorIndexOfPmUserName = _cursor.getColumnIndexOrThrow("pm_username");
      final List<DsrCreateModel> _result = new ArrayList<DsrCreateModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DsrCreateModel _item;
        _item = new DsrCreateModel();
        _item.setRow_id(_cursor.getInt(_cursorIndexOfRowId));
        _item.setCreateDateInMs(_cursor.getLong(_cursorIndexOfCreateDateInMs));
        _item.setTran1Id(_cursor.getString(_cursorIndexOfTran1Id));
        _item.setIsInternetConnected(_cursor.getString(_cursorIndexOfIsInternetConnected));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setProjectId(_cursor.getString(_cursorIndexOfProjectId));
        _item.setProject_name(_cursor.getString(_cursorIndexOfProjectName));
        _item.setTotal_safe_man_hours(_cursor.getString(_cursorIndexOfTotalSafeManHours));
        _item.setExtended_man_hour(_cursor.getString(_cursorIndexOfExtendedManHour));
        _item.setTotal_box_attendees(_cursor.getString(_cursorIndexOfTotalBoxAttendees));
        _item.setPer_of_tbt_participation(_cursor.getString(_cursorIndexOfPerOfTbtParticipation));
        _item.setWorker_at_site(_cursor.getString(_cursorIndexOfWorkerAtSite));
        _item.setManpower_of_staff(_cursor.getString(_cursorIndexOfManpowerOfStaff));
        _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _item.setTran2List(_cursor.getString(_cursorIndexOfTran2List));
        _item.setProject_mngr_name(_cursor.getString(_cursorIndexOfPmName));
        _item.setPm_username(_cursor.getString(_cursorIndexOfPmUserName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DsrCreateModel> getCurrentDateAndProjectDataExist(long createdDateInMs,
      String projectId) {
    // Both conditions must hold, and createDateInMs must equal the given value exactly, so a
    // timestamp that differs by one millisecond finds nothing; the method reports existence
    // through a non-empty list.
    final String _sql = "Select * from tbl_dsrCreate where createDateInMs=? and projectId=?";
    // Two bind arguments, filled in order: the long date at index 1 and projectId at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, createdDateInMs);
    _argIndex = 2;
    // A null projectId is bound as NULL, and projectId=NULL is never true in SQL, so the result is
    // then always empty.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    // Binding happens before the query runs; the cursor and pooled statement are released in
    // finally as in the other readers.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfCreateDateInMs = _cursor.getColumnIndexOrThrow("createDateInMs");
      final int _cursorIndexOfTran1Id = _cursor.getColumnIndexOrThrow("tran1Id");
      final int _cursorIndexOfIsInternetConnected = _cursor.getColumnIndexOrThrow("isInternetConnected");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("projectId");
      final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("project_name");
      final int _cursorIndexOfTotalSafeManHours = _cursor.getColumnIndexOrThrow("total_safe_man_hours");
      final int _cursorIndexOfExtendedManHour = _cursor.getColumnIndexOrThrow("extended_man_hour");
      final int _cursorIndexOfTotalBoxAttendees = _cursor.getColumnIndexOrThrow("total_box_attendees");
      final int _cursorIndexOfPerOfTbtParticipation = _cursor.getColumnIndexOrThrow("per_of_tbt_participation");
      final int _cursorIndexOfWorkerAtSite = _cursor.getColumnIndexOrThrow("worker_at_site");
      final int _cursorIndexOfManpowerOfStaff = _cursor.getColumnIndexOrThrow("manpower_of_staff");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfTran2List = _cursor.getColumnIndexOrThrow("tran2List");
      final int _cursorIndexOfPmName = _cursor.getColumnIndexOrThrow("pm_name");
      final int _cursorIndexOfPmUserName = _cursor.getColumnIndexOrThrow("pm_username");
      final List<DsrCreateModel> _result = new ArrayList<DsrCreateModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DsrCreateModel _item;
        _item = new DsrCreateModel();
        _item.setRow_id(_cursor.getInt(_cursorIndexOfRowId));
        _item.setCreateDateInMs(_cursor.getLong(_cursorIndexOfCreateDateInMs));
        _item.setTran1Id(_cursor.getString(_cursorIndexOfTran1Id));
        _item.setIsInternetConnected(_cursor.getString(_cursorIndexOfIsInternetConnected));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setProjectId(_cursor.getString(_cursorIndexOfProjectId));
        _item.setProject_name(_cursor.getString(_cursorIndexOfProjectName));
        _item.setTotal_safe_man_hours(_cursor.getString(_cursorIndexOfTotalSafeManHours));
        _item.setExtended_man_hour(_cursor.getString(_cursorIndexOfExtendedManHour));
        _item.setTotal_box_attendees(_cursor.getString(_cursorIndexOfTotalBoxAttendees));
        _item.setPer_of_tbt_participation(_cursor.getString(_cursorIndexOfPerOfTbtParticipation));
        _item.setWorker_at_site(_cursor.getString(_cursorIndexOfWorkerAtSite));
        _item.setManpower_of_staff(_cursor.getString(_cursorIndexOfManpowerOfStaff));
        _item.setCreatedBy(_cursor.getString(_cursorIndexOfCreatedBy));
        _item.setTran2List(_cursor.getString(_cursorIndexOfTran2List));
        _item.setProject_mngr_name(_cursor.getString(_cursorIndexOfPmName));
        _item.setPm_username(_cursor.getString(_cursorIndexOfPmUserName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DsrPartBModel> getDsrCreatePartB(int dsrCreate_rowId) {
    // Selects part-B rows by dsr_row_id, the same column deleteDsrCreatePartBForSpecificRow
    // deletes by.
    final String _sql = "Select * from tbl_dsrCreatePartB where dsr_row_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // dsrCreate_rowId is bound as a long against dsr_row_id, which the model and adapter carry as
    // a String.
    _statement.bindLong(_argIndex, dsrCreate_rowId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfDsrRowId = _cursor.getColumnIndexOrThrow("dsr_row_id");
      final int _cursorIndexOfTran2Id = _cursor.getColumnIndexOrThrow("tran2Id");
      final int _cursorIndexOfDsrCatName = _cursor.getColumnIndexOrThrow("dsrCatName");
      final int _cursorIndexOfDsrCatId = _cursor.getColumnIndexOrThrow("dsrCatId");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfNaCheck = _cursor.getColumnIndexOrThrow("na_check");
      final int _cursorIndexOfRadioCheck = _cursor.getColumnIndexOrThrow("radio_check");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfViewToRole = _cursor.getColumnIndexOrThrow("viewToRole");
      final int _cursorIndexOfInputTypeFlagId = _cursor.getColumnIndexOrThrow("input_type_flag_id");
      final List<DsrPartBModel> _result = new ArrayList<DsrPartBModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DsrPartBModel _item;
        _item = new DsrPartBModel();
        _item.setRow_id(_cursor.getInt(_cursorIndexOfRowId));
        // dsr_row_id is read back with getString, matching the String binding in the part-B
        // adapter.
        _item.setDsr_row_id(_cursor.getString(_cursorIndexOfDsrRowId));
        _item.setTran2Id(_cursor.getString(_cursorIndexOfTran2Id));
        _item.setDsrCatName(_cursor.getString(_cursorIndexOfDsrCatName));
        _item.setDsrCatId(_cursor.getString(_cursorIndexOfDsrCatId));
        _item.setAnswer(_cursor.getString(_cursorIndexOfAnswer));
        _item.setNa_check(_cursor.getString(_cursorIndexOfNaCheck));
        _item.setRadio_check(_cursor.getString(_cursorIndexOfRadioCheck));
        _item.setRemarks(_cursor.getString(_cursorIndexOfRemarks));
        _item.setViewToRole(_cursor.getString(_cursorIndexOfViewToRole));
        _item.setInput_type_flag_id(_cursor.getString(_cursorIndexOfInputTypeFlagId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
