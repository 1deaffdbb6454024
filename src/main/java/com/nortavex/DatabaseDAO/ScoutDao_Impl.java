/*
 * Saves and loads the scout-related tables of a Room database. Seven methods write lists of models
 * in bulk, seven delete either a whole table or rows matching one key, and ten read methods turn
 * table rows back into model lists or, in one case, a single row id. The constructor builds one
 * insertion adapter per written table and one reusable statement per delete method, all tied to
 * the database handle passed in. Each write runs in its own transaction that commits only when
 * every statement in it succeeds. Each read maps cursor columns by name into new model objects,
 * and list-valued fields pass through Converters in both directions.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Common.Converters;
import com.nortavex.EmployeeModel;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.ScoutCreateModel;
import com.nortavex.Models.ScoutCreationModel;
import com.nortavex.Models.ScoutDivision;
import com.nortavex.Models.ScoutEhsInchargeModel;
import com.nortavex.Models.ScoutPartBModel;
import com.nortavex.Models.ScoutProjectManagerModel;
import com.nortavex.ScoutFeedbackModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method overrides ScoutDao. The database handle is held privately with no getter, so
 * callers reach the tables only through these methods.
 */
public final class ScoutDao_Impl implements ScoutDao {
  /**
   * The single handle shared by every adapter, prepared statement and query below. Each method
   * that begins a transaction on it also ends that transaction in its own finally block.
   */
  private final RoomDatabase __db;

  /**
   * Writes tbl_scout_employee with INSERT OR REPLACE. It is the only adapter here that overwrites
   * a row on a key conflict instead of throwing.
   */
  private final EntityInsertionAdapter<EmployeeModel> __insertionAdapterOfEmployeeModel;

  /**
   * Writes tbl_scout_create. That table is read back by getScoutCreationModel2 and getScoutRowId
   * and has rows removed by deleteScout2.
   */
  private final EntityInsertionAdapter<ScoutCreateModel> __insertionAdapterOfScoutCreateModel;

  /**
   * Writes tbl_scout_partB_create, whose rows getScoutPartB and deleteScoutPartB select by the
   * scout_part_b_row_id column.
   */
  private final EntityInsertionAdapter<ScoutPartBModel> __insertionAdapterOfScoutPartBModel;

  /**
   * Writes tbl_create_scout. It is read by getScoutCreationModel and has single rows removed by
   * deleteScout.
   */
  private final EntityInsertionAdapter<ScoutCreationModel> __insertionAdapterOfScoutCreationModel;

  /**
   * Writes tbl_scout_master, which getScoutFeedback reads back and deleteScoutMaster empties.
   */
  private final EntityInsertionAdapter<ScoutFeedbackModel> __insertionAdapterOfScoutFeedbackModel;

  /**
   * Writes tbl_scout_pm, the table getProjectManager reads and deleteProjectManager empties.
   */
  private final EntityInsertionAdapter<ScoutProjectManagerModel> __insertionAdapterOfScoutProjectManagerModel;

  /**
   * Writes tbl_scout_ehs_incharge, the table getEhsIncharge reads and deleteEhsIncharge empties.
   */
  private final EntityInsertionAdapter<ScoutEhsInchargeModel> __insertionAdapterOfScoutEhsInchargeModel;

  /**
   * Cached delete statement for deleteEmployee. Each cached statement is acquired at the start of
   * its method and released in that method's finally block, so it can be reused on the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEmployee;

  /**
   * Statement for deleteScout, which targets tbl_create_scout by id. The names are crossed against
   * the tables: the Scout methods use tbl_create_scout and the Scout2 methods use
   * tbl_scout_create.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteScout;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProjectManager;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEhsIncharge;

  /**
   * Statement for deleteScoutMaster. It clears all of tbl_scout_master, with no argument to bind.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteScoutMaster;

  /**
   * Statement for deleteScout2, which targets tbl_scout_create by row_id, the same table
   * insertScout2 fills.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteScout2;

  /**
   * Statement for deleteScoutPartB. It removes part-B rows whose scout_part_b_row_id equals the
   * bound argument.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteScoutPartB;

  /**
   * Only supplies SQL text to each adapter and statement. Room compiles each one when it is first
   * acquired, so a wrong table or column name shows up on the first call of the matching method,
   * not here.
   */
  public ScoutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmployeeModel = new EntityInsertionAdapter<EmployeeModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row holding the same key and writes the new one, so re-inserting
        // employees with the same nonzero ids swaps them in rather than throwing. nullif(?, 0)
        // sends a zero id as NULL instead of as the literal 0.
        return "INSERT OR REPLACE INTO `tbl_scout_employee`(`id`,`name`,`email`,`phoneNo`,`empId`,`userName`,`name_and_user_name`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmployeeModel value) {
        // Parameter 1 is the raw id field, which nullif maps so that id 0 becomes NULL and id 12
        // stays 12. Parameters 2 to 7 follow the column list above in exact order, and each null
        // string is bound as SQL NULL because bindString rejects null.
        stmt.bindLong(1, value.id);
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getPhoneNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNo());
        }
        if (value.getEmpId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmpId());
        }
        if (value.getUserName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUserName());
        }
        // The seventh column is fed from getName_And_user_name. getEmployee reads the same column
        // back into the seventh constructor argument, so the two must change together.
        if (value.getName_And_user_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName_And_user_name());
        }
      }
    };
    this.__insertionAdapterOfScoutCreateModel = new EntityInsertionAdapter<ScoutCreateModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a duplicate key throw, which abandons the surrounding insertScout2
        // transaction. Seventeen placeholders map in order to the seventeen listed columns; a new
        // column needs one more placeholder here and a bind at the matching index below.
        return "INSERT OR ABORT INTO `tbl_scout_create`(`row_id`,`project_id`,`project_name`,`location_id`,`location_name`,`other_location`,`project_mngr_name`,`project_manager_emp_id`,`pm_username`,`ehs_incharge_name`,`ehs_incharge_username`,`ehs_incharge_emp_id`,`date_time`,`created_by_name`,`created_by_username`,`created_by_emp_id`,`primaryId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScoutCreateModel value) {
        // A row_id of 0 is turned into NULL by nullif; any other value is written as given, and a
        // row_id already present fails under OR ABORT.
        stmt.bindLong(1, value.getRow_id());
        if (value.getProject_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProject_id());
        }
        if (value.getProject_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProject_name());
        }
        if (value.getLocation_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLocation_id());
        }
        if (value.getLocation_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocation_name());
        }
        if (value.getOther_location() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOther_location());
        }
        // Column project_mngr_name is filled from getProject_manager_name, and
        // getScoutCreationModel2 reads it back into setProject_manager_name. Renaming either side
        // means editing both the SQL text and this mapping.
        if (value.getProject_manager_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProject_manager_name());
        }
        if (value.getProject_manager_emp_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProject_manager_emp_id());
        }
        if (value.getPm_username() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPm_username());
        }
        if (value.getEhs_incharge_name() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEhs_incharge_name());
        }
        if (value.getEhs_incharge_username() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEhs_incharge_username());
        }
        if (value.getEhs_incharge_emp_id() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEhs_incharge_emp_id());
        }
        if (value.getDate_time() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDate_time());
        }
        if (value.getCreated_by_name() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCreated_by_name());
        }
        if (value.getCreated_by_username() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCreated_by_username());
        }
        if (value.getCreated_by_emp_id() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCreated_by_emp_id());
        }
        // primaryId is a text column separate from the numeric row_id key. It is bound last,
        // matching its final position in the column list.
        if (value.getPrimaryId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPrimaryId());
        }
      }
    };
    this.__insertionAdapterOfScoutPartBModel = new EntityInsertionAdapter<ScoutPartBModel>(__db) {
      @Override
      public String createQuery() {
        // Nine columns with nine placeholders. The first goes through nullif like the other row_id
        // keys, and the last holds the image list flattened to text.
        return "INSERT OR ABORT INTO `tbl_scout_partB_create`(`row_id`,`scout_type_id`,`scout_type_name`,`scout_trans_pb_id`,`description`,`remarks`,`rating`,`scout_part_b_row_id`,`multipleImg`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScoutPartBModel value) {
        // A zero row_id is sent as NULL through nullif; any other row_id is written as given and
        // must not clash under OR ABORT.
        stmt.bindLong(1, value.getRow_id());
        if (value.getScout_type_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getScout_type_id());
        }
        if (value.getScout_type_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScout_type_name());
        }
        if (value.getScout_trans_pb_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getScout_trans_pb_id());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRemarks());
        }
        if (value.getRating() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRating());
        }
        // Position 8 fills column scout_part_b_row_id from getScout_create_row_id as a long,
        // without a null check. This stored value is what getScoutPartB and deleteScoutPartB
        // compare against.
        stmt.bindLong(8, value.getScout_create_row_id());
        // Converters.fromArrayList flattens the image list into one string. A null result is
        // stored as NULL, and getScoutPartB rebuilds the list with Converters.fromString.
        final String _tmp = Converters.fromArrayList(value.getMultipleImg());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
      }
    };
    this.__insertionAdapterOfScoutCreationModel = new EntityInsertionAdapter<ScoutCreationModel>(__db) {
      @Override
      public String createQuery() {
        // Eight columns in the order id, emp_id, name, mobile_no, emailId, purpose_of_visit, flag,
        // created_by; the binds below follow that order one to one.
        return "INSERT OR ABORT INTO `tbl_create_scout`(`id`,`emp_id`,`name`,`mobile_no`,`emailId`,`purpose_of_visit`,`flag`,`created_by`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScoutCreationModel value) {
        // An id of 0 becomes NULL through nullif. Because of OR ABORT, reusing an existing id
        // throws instead of overwriting.
        stmt.bindLong(1, value.getId());
        if (value.getEmpId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmpId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getMobileNo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMobileNo());
        }
        if (value.getEmailId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmailId());
        }
        if (value.getPurposeOfVisit() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPurposeOfVisit());
        }
        if (value.getFlag() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFlag());
        }
        if (value.getCreated_by() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreated_by());
        }
      }
    };
    this.__insertionAdapterOfScoutFeedbackModel = new EntityInsertionAdapter<ScoutFeedbackModel>(__db) {
      @Override
      public String createQuery() {
        // Fourteen columns in which observation_after is listed before observation_before. Bind
        // positions 2 and 3 must keep that order or the two observations would be swapped on save.
        return "INSERT OR ABORT INTO `tbl_scout_master`(`row_id`,`observation_after`,`observation_before`,`name_before`,`name_after`,`name_id`,`remarks_before`,`ehs_scout_tran_pb_id`,`remarks_after`,`creator_img`,`creator_img_path`,`approver_img`,`approver_img_path`,`rating_sel`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScoutFeedbackModel value) {
        // A zero row_id is sent as NULL through nullif. Every other parameter below is filled in
        // the order of the column list.
        stmt.bindLong(1, value.getRow_id());
        if (value.getObservation_after() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getObservation_after());
        }
        if (value.getObservation_before() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getObservation_before());
        }
        if (value.getName_before() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName_before());
        }
        if (value.getName_after() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName_after());
        }
        if (value.getName_id() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName_id());
        }
        if (value.getRemarks_before() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRemarks_before());
        }
        if (value.getEhs_scout_tran_pb_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEhs_scout_tran_pb_id());
        }
        if (value.getRemarks_after() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemarks_after());
        }
        // Each of the four image lists is flattened separately by Converters.fromArrayList into
        // its own temporary. A null result for one list stores NULL in that column only.
        final String _tmp = Converters.fromArrayList(value.getCreator_img());
        if (_tmp == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp);
        }
        final String _tmp_1 = Converters.fromArrayList(value.getCreator_img_path());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2 = Converters.fromArrayList(value.getApprover_img());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final String _tmp_3 = Converters.fromArrayList(value.getApprover_img_path());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        // rating_sel is the last of the fourteen placeholders and is stored as text, NULL when
        // absent.
        if (value.getRating_sel() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getRating_sel());
        }
      }
    };
    this.__insertionAdapterOfScoutProjectManagerModel = new EntityInsertionAdapter<ScoutProjectManagerModel>(__db) {
      @Override
      public String createQuery() {
        // Four columns in the order row_id, name, emp_id, emp_username, with the key passed
        // through nullif so a zero key is sent as NULL.
        return "INSERT OR ABORT INTO `tbl_scout_pm`(`row_id`,`name`,`emp_id`,`emp_username`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScoutProjectManagerModel value) {
        stmt.bindLong(1, value.getRow_id());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getEmp_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmp_id());
        }
        if (value.getEmp_username() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmp_username());
        }
      }
    };
    this.__insertionAdapterOfScoutEhsInchargeModel = new EntityInsertionAdapter<ScoutEhsInchargeModel>(__db) {
      @Override
      public String createQuery() {
        // This table lists emp_id before name, the reverse of tbl_scout_pm. The binds below follow
        // this table's own order, not the project-manager one.
        return "INSERT OR ABORT INTO `tbl_scout_ehs_incharge`(`row_id`,`emp_id`,`name`,`username`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScoutEhsInchargeModel value) {
        stmt.bindLong(1, value.getRow_id());
        if (value.getEmp_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmp_id());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUsername());
        }
      }
    };
    this.__preparedStmtOfDeleteEmployee = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause and no arguments, so executing it empties tbl_scout_employee entirely.
        final String _query = "delete from tbl_scout_employee";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScout = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder for the id; a value no row has leaves the table unchanged without an
        // error.
        final String _query = "delete from tbl_create_scout where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProjectManager = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_scout_pm";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEhsIncharge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_scout_ehs_incharge";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScoutMaster = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of tbl_scout_master unconditionally.
        final String _query = "Delete from tbl_scout_master";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScout2 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes from tbl_scout_create, the table insertScout2 writes, keyed by row_id.
        final String _query = "Delete from tbl_scout_create where row_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteScoutPartB = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches scout_part_b_row_id, the column filled at insert time from
        // getScout_create_row_id. One call can therefore remove several part-B rows sharing that
        // value.
        final String _query = "Delete from tbl_scout_partB_create where scout_part_b_row_id=?";
        return _query;
      }
    };
  }

  @Override
  public void insertEmployee(List<EmployeeModel> employeeModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfEmployeeModel.insert(employeeModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertScout2(List<ScoutCreateModel> scoutCreateModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfScoutCreateModel.insert(scoutCreateModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertScoutPartB(List<ScoutPartBModel> scoutPartBModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfScoutPartBModel.insert(scoutPartBModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertScout(List<ScoutCreationModel> scoutCreationModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfScoutCreationModel.insert(scoutCreationModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertScoutMaster(List<ScoutFeedbackModel> scoutFeedbackModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfScoutFeedbackModel.insert(scoutFeedbackModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertProjectManager(List<ScoutProjectManagerModel> scoutProjectManagerModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfScoutProjectManagerModel.insert(scoutProjectManagerModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEhsIncharge(List<ScoutEhsInchargeModel> scoutEhsInchargeModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfScoutEhsInchargeModel.insert(scoutEhsInchargeModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEmployee() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEmployee.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEmployee.release(_stmt);
    }
  }

  @Override
  public void deleteScout(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScout.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScout.release(_stmt);
    }
  }

  @Override
  public void deleteProjectManager() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjectManager.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProjectManager.release(_stmt);
    }
  }

  @Override
  public void deleteEhsIncharge() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEhsIncharge.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEhsIncharge.release(_stmt);
    }
  }

  @Override
  public void deleteScoutMaster() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScoutMaster.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScoutMaster.release(_stmt);
    }
  }

  @Override
  public void deleteScout2(int row_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScout2.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      _stmt.bindLong(_argIndex, row_id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScout2.release(_stmt);
    }
  }

  @Override
  public void deleteScoutPartB(String scout_part_b_row_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteScoutPartB.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (scout_part_b_row_id == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, scout_part_b_row_id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteScoutPartB.release(_stmt);
    }
  }

  @Override
  public List<EmployeeModel> getEmployee() {
    final String _sql = "Select * from tbl_scout_employee";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are resolved once by name before the loop. The mapping therefore does not
      // depend on column order, and a missing column throws before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfPhoneNo = _cursor.getColumnIndexOrThrow("phoneNo");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfNameAndUserName = _cursor.getColumnIndexOrThrow("name_and_user_name");
      // Sizing the list from getCount avoids regrowth while rows are added.
      final List<EmployeeModel> _result = new ArrayList<EmployeeModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EmployeeModel _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpPhoneNo;
        _tmpPhoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        final String _tmpUserName;
        _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
        final String _tmpName_And_user_name;
        _tmpName_And_user_name = _cursor.getString(_cursorIndexOfNameAndUserName);
        // The six text columns go through the constructor, and id is set on the public field
        // afterwards, mirroring the adapter that reads value.id on insert.
        _item = new EmployeeModel(_tmpName,_tmpEmail,_tmpPhoneNo,_tmpEmpId,_tmpUserName,_tmpName_And_user_name);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, in a finally block, so both are
      // freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScoutDivision> getScoutDivision() {
    final String _sql = "Select * from tbl_scout_division";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDivId = _cursor.getColumnIndexOrThrow("div_id");
      final int _cursorIndexOfDivName = _cursor.getColumnIndexOrThrow("div_name");
      final List<ScoutDivision> _result = new ArrayList<ScoutDivision>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScoutDivision _item;
        _item = new ScoutDivision();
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
  public List<ScoutCreationModel> getScoutCreationModel() {
    final String _sql = "Select * from tbl_create_scout";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfMobileNo = _cursor.getColumnIndexOrThrow("mobile_no");
      final int _cursorIndexOfEmailId = _cursor.getColumnIndexOrThrow("emailId");
      final int _cursorIndexOfPurposeOfVisit = _cursor.getColumnIndexOrThrow("purpose_of_visit");
      final int _cursorIndexOfFlag = _cursor.getColumnIndexOrThrow("flag");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("created_by");
      final List<ScoutCreationModel> _result = new ArrayList<ScoutCreationModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScoutCreationModel _item;
        _item = new ScoutCreationModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmpId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpMobileNo;
        _tmpMobileNo = _cursor.getString(_cursorIndexOfMobileNo);
        _item.setMobileNo(_tmpMobileNo);
        final String _tmpEmailId;
        _tmpEmailId = _cursor.getString(_cursorIndexOfEmailId);
        _item.setEmailId(_tmpEmailId);
        final String _tmpPurposeOfVisit;
        _tmpPurposeOfVisit = _cursor.getString(_cursorIndexOfPurposeOfVisit);
        _item.setPurposeOfVisit(_tmpPurposeOfVisit);
        final String _tmpFlag;
        _tmpFlag = _cursor.getString(_cursorIndexOfFlag);
        _item.setFlag(_tmpFlag);
        final String _tmpCreated_by;
        _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreated_by(_tmpCreated_by);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScoutCreateModel> getScoutCreationModel2() {
    final String _sql = "Select * from tbl_scout_create";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfProjectName = _cursor.getColumnIndexOrThrow("project_name");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("location_name");
      final int _cursorIndexOfOtherLocation = _cursor.getColumnIndexOrThrow("other_location");
      final int _cursorIndexOfProjectMngrName = _cursor.getColumnIndexOrThrow("project_mngr_name");
      final int _cursorIndexOfProjectManagerEmpId = _cursor.getColumnIndexOrThrow("project_manager_emp_id");
      final int _cursorIndexOfPmUsername = _cursor.getColumnIndexOrThrow("pm_username");
      final int _cursorIndexOfEhsInchargeName = _cursor.getColumnIndexOrThrow("ehs_incharge_name");
      final int _cursorIndexOfEhsInchargeUsername = _cursor.getColumnIndexOrThrow("ehs_incharge_username");
      final int _cursorIndexOfEhsInchargeEmpId = _cursor.getColumnIndexOrThrow("ehs_incharge_emp_id");
      final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("date_time");
      final int _cursorIndexOfCreatedByName = _cursor.getColumnIndexOrThrow("created_by_name");
      final int _cursorIndexOfCreatedByUsername = _cursor.getColumnIndexOrThrow("created_by_username");
      final int _cursorIndexOfCreatedByEmpId = _cursor.getColumnIndexOrThrow("created_by_emp_id");
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primaryId");
      final List<ScoutCreateModel> _result = new ArrayList<ScoutCreateModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScoutCreateModel _item;
        _item = new ScoutCreateModel();
        final int _tmpRow_id;
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final String _tmpProject_id;
        _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProject_id(_tmpProject_id);
        final String _tmpProject_name;
        _tmpProject_name = _cursor.getString(_cursorIndexOfProjectName);
        _item.setProject_name(_tmpProject_name);
        final String _tmpLocation_id;
        _tmpLocation_id = _cursor.getString(_cursorIndexOfLocationId);
        _item.setLocation_id(_tmpLocation_id);
        final String _tmpLocation_name;
        _tmpLocation_name = _cursor.getString(_cursorIndexOfLocationName);
        _item.setLocation_name(_tmpLocation_name);
        final String _tmpOther_location;
        _tmpOther_location = _cursor.getString(_cursorIndexOfOtherLocation);
        _item.setOther_location(_tmpOther_location);
        final String _tmpProject_manager_name;
        _tmpProject_manager_name = _cursor.getString(_cursorIndexOfProjectMngrName);
        _item.setProject_manager_name(_tmpProject_manager_name);
        final String _tmpProject_manager_emp_id;
        _tmpProject_manager_emp_id = _cursor.getString(_cursorIndexOfProjectManagerEmpId);
        _item.setProject_manager_emp_id(_tmpProject_manager_emp_id);
        final String _tmpPm_username;
        _tmpPm_username = _cursor.getString(_cursorIndexOfPmUsername);
        _item.setPm_username(_tmpPm_username);
        final String _tmpEhs_incharge_name;
        _tmpEhs_incharge_name = _cursor.getString(_cursorIndexOfEhsInchargeName);
        _item.setEhs_incharge_name(_tmpEhs_incharge_name);
        final String _tmpEhs_incharge_username;
        _tmpEhs_incharge_username = _cursor.getString(_cursorIndexOfEhsInchargeUsername);
        _item.setEhs_incharge_username(_tmpEhs_incharge_username);
        final String _tmpEhs_incharge_emp_id;
        _tmpEhs_incharge_emp_id = _cursor.getString(_cursorIndexOfEhsInchargeEmpId);
        _item.setEhs_incharge_emp_id(_tmpEhs_incharge_emp_id);
        final String _tmpDate_time;
        _tmpDate_time = _cursor.getString(_cursorIndexOfDateTime);
        _item.setDate_time(_tmpDate_time);
        final String _tmpCreated_by_name;
        _tmpCreated_by_name = _cursor.getString(_cursorIndexOfCreatedByName);
        _item.setCreated_by_name(_tmpCreated_by_name);
        final String _tmpCreated_by_username;
        _tmpCreated_by_username = _cursor.getString(_cursorIndexOfCreatedByUsername);
        _item.setCreated_by_username(_tmpCreated_by_username);
        final String _tmpCreated_by_emp_id;
        _tmpCreated_by_emp_id = _cursor.getString(_cursorIndexOfCreatedByEmpId);
        _item.setCreated_by_emp_id(_tmpCreated_by_emp_id);
        final String _tmpPrimaryId;
        _tmpPrimaryId = _cursor.getString(_cursorIndexOfPrimaryId);
        _item.setPrimaryId(_tmpPrimaryId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getScoutRowId() {
    final String _sql = "Select row_id from tbl_scout_create order by row_id desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // The query selects a single column, so index 0 is row_id.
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
  public List<ScoutFeedbackModel> getScoutFeedback() {
    final String _sql = "Select * from tbl_scout_master";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfObservationAfter = _cursor.getColumnIndexOrThrow("observation_after");
      final int _cursorIndexOfObservationBefore = _cursor.getColumnIndexOrThrow("observation_before");
      final int _cursorIndexOfNameBefore = _cursor.getColumnIndexOrThrow("name_before");
      final int _cursorIndexOfNameAfter = _cursor.getColumnIndexOrThrow("name_after");
      final int _cursorIndexOfNameId = _cursor.getColumnIndexOrThrow("name_id");
      final int _cursorIndexOfRemarksBefore = _cursor.getColumnIndexOrThrow("remarks_before");
      final int _cursorIndexOfEhsScoutTranPbId = _cursor.getColumnIndexOrThrow("ehs_scout_tran_pb_id");
      final int _cursorIndexOfRemarksAfter = _cursor.getColumnIndexOrThrow("remarks_after");
      final int _cursorIndexOfCreatorImg = _cursor.getColumnIndexOrThrow("creator_img");
      final int _cursorIndexOfCreatorImgPath = _cursor.getColumnIndexOrThrow("creator_img_path");
      final int _cursorIndexOfApproverImg = _cursor.getColumnIndexOrThrow("approver_img");
      final int _cursorIndexOfApproverImgPath = _cursor.getColumnIndexOrThrow("approver_img_path");
      final int _cursorIndexOfRatingSel = _cursor.getColumnIndexOrThrow("rating_sel");
      final List<ScoutFeedbackModel> _result = new ArrayList<ScoutFeedbackModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScoutFeedbackModel _item;
        _item = new ScoutFeedbackModel();
        final int _tmpRow_id;
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final String _tmpObservation_after;
        _tmpObservation_after = _cursor.getString(_cursorIndexOfObservationAfter);
        _item.setObservation_after(_tmpObservation_after);
        final String _tmpObservation_before;
        _tmpObservation_before = _cursor.getString(_cursorIndexOfObservationBefore);
        _item.setObservation_before(_tmpObservation_before);
        final String _tmpName_before;
        _tmpName_before = _cursor.getString(_cursorIndexOfNameBefore);
        _item.setName_before(_tmpName_before);
        final String _tmpName_after;
        _tmpName_after = _cursor.getString(_cursorIndexOfNameAfter);
        _item.setName_after(_tmpName_after);
        final String _tmpName_id;
        _tmpName_id = _cursor.getString(_cursorIndexOfNameId);
        _item.setName_id(_tmpName_id);
        final String _tmpRemarks_before;
        _tmpRemarks_before = _cursor.getString(_cursorIndexOfRemarksBefore);
        _item.setRemarks_before(_tmpRemarks_before);
        final String _tmpEhs_scout_tran_pb_id;
        _tmpEhs_scout_tran_pb_id = _cursor.getString(_cursorIndexOfEhsScoutTranPbId);
        _item.setEhs_scout_tran_pb_id(_tmpEhs_scout_tran_pb_id);
        final String _tmpRemarks_after;
        _tmpRemarks_after = _cursor.getString(_cursorIndexOfRemarksAfter);
        _item.setRemarks_after(_tmpRemarks_after);
        // Each image column is decoded on its own. Whether a stored NULL comes back as null or as
        // a list is up to Converters.fromString, so callers should check the result.
        final ArrayList<String> _tmpCreator_img;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCreatorImg);
        _tmpCreator_img = Converters.fromString(_tmp);
        _item.setCreator_img(_tmpCreator_img);
        final ArrayList<String> _tmpCreator_img_path;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCreatorImgPath);
        _tmpCreator_img_path = Converters.fromString(_tmp_1);
        _item.setCreator_img_path(_tmpCreator_img_path);
        final ArrayList<String> _tmpApprover_img;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfApproverImg);
        _tmpApprover_img = Converters.fromString(_tmp_2);
        _item.setApprover_img(_tmpApprover_img);
        final ArrayList<String> _tmpApprover_img_path;
        final String _tmp_3;
        _tmp_3 = _cursor.getString(_cursorIndexOfApproverImgPath);
        _tmpApprover_img_path = Converters.fromString(_tmp_3);
        _item.setApprover_img_path(_tmpApprover_img_path);
        final String _tmpRating_sel;
        _tmpRating_sel = _cursor.getString(_cursorIndexOfRatingSel);
        _item.setRating_sel(_tmpRating_sel);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScoutPartBModel> getScoutPartB(String scout_part_b_row_id) {
    final String _sql = "Select * from tbl_scout_partB_create where scout_part_b_row_id=?";
    // The pooled query is acquired with room for one argument, matching the single placeholder. A
    // second placeholder would need this count raised as well.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (scout_part_b_row_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scout_part_b_row_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfScoutTypeId = _cursor.getColumnIndexOrThrow("scout_type_id");
      final int _cursorIndexOfScoutTypeName = _cursor.getColumnIndexOrThrow("scout_type_name");
      final int _cursorIndexOfScoutTransPbId = _cursor.getColumnIndexOrThrow("scout_trans_pb_id");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfRating = _cursor.getColumnIndexOrThrow("rating");
      final int _cursorIndexOfScoutPartBRowId = _cursor.getColumnIndexOrThrow("scout_part_b_row_id");
      final int _cursorIndexOfMultipleImg = _cursor.getColumnIndexOrThrow("multipleImg");
      final List<ScoutPartBModel> _result = new ArrayList<ScoutPartBModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScoutPartBModel _item;
        _item = new ScoutPartBModel();
        final int _tmpRow_id;
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final String _tmpScout_type_id;
        _tmpScout_type_id = _cursor.getString(_cursorIndexOfScoutTypeId);
        _item.setScout_type_id(_tmpScout_type_id);
        final String _tmpScout_type_name;
        _tmpScout_type_name = _cursor.getString(_cursorIndexOfScoutTypeName);
        _item.setScout_type_name(_tmpScout_type_name);
        final String _tmpScout_trans_pb_id;
        _tmpScout_trans_pb_id = _cursor.getString(_cursorIndexOfScoutTransPbId);
        _item.setScout_trans_pb_id(_tmpScout_trans_pb_id);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpRating;
        _tmpRating = _cursor.getString(_cursorIndexOfRating);
        _item.setRating(_tmpRating);
        final int _tmpScout_create_row_id;
        // Column scout_part_b_row_id is read with getInt into setScout_create_row_id, the reverse
        // of the bindLong used on insert.
        _tmpScout_create_row_id = _cursor.getInt(_cursorIndexOfScoutPartBRowId);
        _item.setScout_create_row_id(_tmpScout_create_row_id);
        final ArrayList<String> _tmpMultipleImg;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMultipleImg);
        // Rebuilds the image list from its stored text, the inverse of the flattening done by
        // Converters.fromArrayList on insert.
        _tmpMultipleImg = Converters.fromString(_tmp);
        _item.setMultipleImg(_tmpMultipleImg);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FieldArea> getFiledarea() {
    final String _sql = "select * from tbl_fieldArea";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTowerName = _cursor.getColumnIndexOrThrow("tower_name");
      final int _cursorIndexOfTowerId = _cursor.getColumnIndexOrThrow("tower_id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_Id");
      final List<FieldArea> _result = new ArrayList<FieldArea>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FieldArea _item;
        _item = new FieldArea();
        final String _tmpTower_name;
        _tmpTower_name = _cursor.getString(_cursorIndexOfTowerName);
        _item.setTower_name(_tmpTower_name);
        final String _tmpTower_id;
        _tmpTower_id = _cursor.getString(_cursorIndexOfTowerId);
        _item.setTower_id(_tmpTower_id);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.project_Id = _cursor.getString(_cursorIndexOfProjectId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScoutProjectManagerModel> getProjectManager() {
    final String _sql = "Select * from tbl_scout_pm";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfEmpUsername = _cursor.getColumnIndexOrThrow("emp_username");
      final List<ScoutProjectManagerModel> _result = new ArrayList<ScoutProjectManagerModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScoutProjectManagerModel _item;
        _item = new ScoutProjectManagerModel();
        final int _tmpRow_id;
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpEmp_id;
        _tmpEmp_id = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmp_id(_tmpEmp_id);
        final String _tmpEmp_username;
        _tmpEmp_username = _cursor.getString(_cursorIndexOfEmpUsername);
        _item.setEmp_username(_tmpEmp_username);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScoutEhsInchargeModel> getEhsIncharge() {
    final String _sql = "Select * from tbl_scout_ehs_incharge";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final List<ScoutEhsInchargeModel> _result = new ArrayList<ScoutEhsInchargeModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScoutEhsInchargeModel _item;
        _item = new ScoutEhsInchargeModel();
        final int _tmpRow_id;
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final String _tmpEmp_id;
        _tmpEmp_id = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmp_id(_tmpEmp_id);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
