/*
 * Stores and reads daily-log data in a local SQLite database through Room: five list tables
 * (operators, project leaders, equipment, activities, locations) and a table of created daily-log
 * records. Insertion adapters and delete statements are built once in the constructor on the
 * single RoomDatabase handle, and every later call reuses them. Each insert and delete runs in its
 * own transaction and commits only if its statement finishes without throwing, so a failed batch
 * leaves its table as it was. Reads build a query, copy the cursor column by column into new model
 * objects, and close the cursor and release the query in a finally block.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Models.DailyLogActivityModel;
import com.nortavex.Models.DailyLogCreateModel;
import com.nortavex.Models.DailyLogEquipmentModel;
import com.nortavex.Models.DailyLogLocationListModel;
import com.nortavex.Models.DailyLogProjectLeaderModel;
import com.nortavex.Models.OperatorDailyLogModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter fields below use the raw EntityInsertionAdapter type, so passing typed lists to
 * their insert methods is an unchecked call; the annotation silences those warnings for the whole
 * class.
 */
@SuppressWarnings("unchecked")
public final class DailyLogDao_Impl implements DailyLogDao {
  /**
   * Single database handle shared by every adapter, statement and query here; every transaction in
   * this class begins and ends on it.
   */
  private final RoomDatabase __db;
  /**
   * One insertion adapter per table. Each pairs its INSERT text with a bind method, so the column
   * list in createQuery and the placeholder indexes in bind must change together.
   */
  private final EntityInsertionAdapter __insertionAdapterOfOperatorDailyLogModel;
  private final EntityInsertionAdapter __insertionAdapterOfDailyLogProjectLeaderModel;
  private final EntityInsertionAdapter __insertionAdapterOfDailyLogEquipmentModel;
  private final EntityInsertionAdapter __insertionAdapterOfDailyLogActivityModel;
  private final EntityInsertionAdapter __insertionAdapterOfDailyLogLocationListModel;
  private final EntityInsertionAdapter __insertionAdapterOfDailyLogCreateModel;
  /**
   * Reusable delete statements. A method borrows one with acquire and must hand it back with
   * release, which the delete methods do in their finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteOperatorName;
  private final SharedSQLiteStatement __preparedStmtOfDeleteProjectLeader;
  private final SharedSQLiteStatement __preparedStmtOfDeleteEquipment;
  private final SharedSQLiteStatement __preparedStmtOfDeleteActivity;
  private final SharedSQLiteStatement __preparedStmtOfDeleteLocation;
  /**
   * Unlike the other five deletes, this one has a placeholder and removes a single record by
   * row_id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteDailyLogCreate;

  /**
   * Only wraps the given database handle in adapters and statements; no SQL runs until one of the
   * methods below is called.
   */
  public DailyLogDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOperatorDailyLogModel = new EntityInsertionAdapter<OperatorDailyLogModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a row_id of 0 into NULL, so a model still carrying 0 lets SQLite
        // assign the key when row_id is an integer primary key; any other value is written as
        // given. OR ABORT makes a constraint conflict throw, which rolls back the surrounding
        // transaction.
        return "INSERT OR ABORT INTO `tbl_daily_log_operator`(`row_id`,`operator_id`,`operator_name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OperatorDailyLogModel value) {
        // Placeholder 1 feeds the nullif above; the id is bound even when it is 0, so the SQL
        // decides whether NULL is stored.
        stmt.bindLong(1, value.getRow_id());
        // The statement rejects a null argument to bindString, so each nullable text field is
        // checked and sent as SQL NULL instead; every string column in every adapter here follows
        // this pattern.
        if (value.getOperator_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOperator_id());
        }
        if (value.getOperator_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOperator_name());
        }
      }
    };
    // Project leaders have thirteen columns, and several getter names differ from column names:
    // getName goes to emp_name, getEmployee_id to emp_id, getPhoneNumber to phone and getRole to
    // role_name. getProjectLeader maps them back the same way.
    this.__insertionAdapterOfDailyLogProjectLeaderModel = new EntityInsertionAdapter<DailyLogProjectLeaderModel>(__db) {
      @Override
      public String createQuery() {
        // Placeholder n binds the nth column listed. For example, index 9 is password and index 13
        // is empCode, which matches the bind calls below.
        return "INSERT OR ABORT INTO `tbl_daily_log_project_leader`(`row_id`,`emp_name`,`username`,`user_id`,`emp_id`,`phone`,`role_name`,`role_id`,`password`,`ehsRoleId`,`pm_role_name`,`pm_role_id`,`empCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyLogProjectLeaderModel value) {
        // row_id is read from a public field here rather than through a getter, and
        // getProjectLeader writes it back the same way.
        stmt.bindLong(1, value.row_id);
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
        if (value.getUserId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserId());
        }
        if (value.getEmployee_id() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmployee_id());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPhoneNumber());
        }
        if (value.getRole() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRole());
        }
        if (value.getRoleId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRoleId());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPassword());
        }
        if (value.getEhsRoleId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEhsRoleId());
        }
        if (value.getPmRoleName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPmRoleName());
        }
        if (value.getPmRoleId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPmRoleId());
        }
        if (value.getEmpCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEmpCode());
        }
      }
    };
    // Equipment rows keep fuel data and prevReading as text bound with bindString, so any numeric
    // meaning of a reading is left to the code that uses it.
    this.__insertionAdapterOfDailyLogEquipmentModel = new EntityInsertionAdapter<DailyLogEquipmentModel>(__db) {
      @Override
      public String createQuery() {
        // Ten columns; placeholder 5 fills the column named desc, which is quoted with backticks
        // here.
        return "INSERT OR ABORT INTO `tbl_daily_log_equipment`(`row_id`,`code`,`id`,`type`,`desc`,`fuel_id`,`fuelName`,`prevReading`,`fuelUnit`,`endtime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyLogEquipmentModel value) {
        stmt.bindLong(1, value.row_id);
        if (value.getCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCode());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getDesc() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDesc());
        }
        if (value.getFuelId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFuelId());
        }
        if (value.getFuelName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFuelName());
        }
        if (value.getPrevReading() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrevReading());
        }
        if (value.getFuelUnit() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFuelUnit());
        }
        // getEndTime is stored in the column spelled endtime, and getEquipment reads it back by
        // that exact name.
        if (value.getEndTime() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEndTime());
        }
      }
    };
    // Activity rows carry equipment_name and equipment_id so that getActivity can filter them per
    // piece of equipment.
    this.__insertionAdapterOfDailyLogActivityModel = new EntityInsertionAdapter<DailyLogActivityModel>(__db) {
      @Override
      public String createQuery() {
        // Seven columns; placeholder 6 is equipment_name and 7 is equipment_id, in that order, the
        // reverse of the getActivity filter.
        return "INSERT OR ABORT INTO `tbl_daily_log_activity`(`row_id`,`activity_description`,`activity_master_id`,`uom`,`remarks`,`equipment_name`,`equipment_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyLogActivityModel value) {
        stmt.bindLong(1, value.getRow_id());
        if (value.getActivity_description() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActivity_description());
        }
        if (value.getActivity_master_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActivity_master_id());
        }
        if (value.getUom() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUom());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRemarks());
        }
        if (value.getEquipment_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEquipment_name());
        }
        if (value.getEquipment_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEquipment_id());
        }
      }
    };
    // Location rows hold a tower id, code and name, each as nullable text.
    this.__insertionAdapterOfDailyLogLocationListModel = new EntityInsertionAdapter<DailyLogLocationListModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tbl_daily_log_location_list`(`row_id`,`tower_id`,`tower_code`,`tower_name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyLogLocationListModel value) {
        stmt.bindLong(1, value.getRow_id());
        if (value.getTower_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTower_id());
        }
        if (value.getTower_code() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTower_code());
        }
        if (value.getTower_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTower_name());
        }
      }
    };
    // Daily-log records are the widest table, at twenty-six columns. Placeholder k binds column k
    // of the list, so 16 is operator_name and 21 is date. Adding a column means updating the
    // INSERT text, the bind calls and getDailyLogCreate together.
    this.__insertionAdapterOfDailyLogCreateModel = new EntityInsertionAdapter<DailyLogCreateModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `tbl_daily_log_create`(`row_id`,`project_id`,`equipment_id`,`equipment_desc`,`equipment_code`,`equipment_type`,`start_time`,`end_time`,`production_quantity`,`uom`,`tower_id`,`tower_name`,`breakdown_id`,`breakdown_name`,`operator_id`,`operator_name`,`approver_id`,`approver_name`,`remarks`,`creator_name`,`date`,`creator_username`,`creator_emp_id`,`activity_id`,`activity_name`,`site_engg_username`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DailyLogCreateModel value) {
        // Same nullif rule as the other tables: a record whose getRow_id returns 0 is stored with
        // a NULL row_id.
        stmt.bindLong(1, value.getRow_id());
        if (value.getProject_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getProject_id());
        }
        if (value.getEquipment_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEquipment_id());
        }
        if (value.getEquipment_desc() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEquipment_desc());
        }
        if (value.getEquipment_code() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEquipment_code());
        }
        if (value.getEquipment_type() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEquipment_type());
        }
        if (value.getStart_time() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStart_time());
        }
        if (value.getEnd_time() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEnd_time());
        }
        if (value.getProduction_quantity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProduction_quantity());
        }
        if (value.getUom() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUom());
        }
        if (value.getTower_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTower_id());
        }
        if (value.getTower_name() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTower_name());
        }
        if (value.getBreakdown_id() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getBreakdown_id());
        }
        if (value.getBreakdown_name() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBreakdown_name());
        }
        if (value.getOperator_id() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getOperator_id());
        }
        if (value.getOperator_name() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getOperator_name());
        }
        if (value.getApprover_id() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getApprover_id());
        }
        if (value.getApprover_name() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getApprover_name());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getRemarks());
        }
        if (value.getCreator_name() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCreator_name());
        }
        if (value.getDate() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDate());
        }
        if (value.getCreator_username() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getCreator_username());
        }
        if (value.getCreator_emp_id() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCreator_emp_id());
        }
        if (value.getActivity_id() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getActivity_id());
        }
        if (value.getActivity_name() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getActivity_name());
        }
        if (value.getSite_engg_username() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getSite_engg_username());
        }
      }
    };
    // The five list-table deletes have no WHERE clause, so each one empties its whole table.
    this.__preparedStmtOfDeleteOperatorName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_daily_log_operator";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProjectLeader = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_daily_log_project_leader";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEquipment = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_daily_log_equipment";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteActivity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_daily_log_activity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLocation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_daily_log_location_list";
        return _query;
      }
    };
    // Only this delete takes an argument; deleteDailyLogCreate binds it again on each call because
    // the statement object is reused.
    this.__preparedStmtOfDeleteDailyLogCreate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_daily_log_create where row_id=? ";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list in one transaction. The adapter binds and runs its INSERT once per
   * element. If any element hits a conflict, the exception skips setTransactionSuccessful and
   * endTransaction rolls back the rows already written. An empty list commits nothing.
   */
  @Override
  public void insertOperatorName(List<OperatorDailyLogModel> operatorDailyLogModel) {
    // Begin before inserting so that all rows share one commit.
    __db.beginTransaction();
    try {
      __insertionAdapterOfOperatorDailyLogModel.insert(operatorDailyLogModel);
      // Reached only if every insert succeeded; it marks the transaction to be committed.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure. Without the success mark it rolls back, and an exception
      // from the insert still reaches the caller.
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing batch as insertOperatorName, for project leader rows.
   */
  @Override
  public void insertProjectLeader(List<DailyLogProjectLeaderModel> dailyLogProjectLeaderModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyLogProjectLeaderModel.insert(dailyLogProjectLeaderModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing batch, for equipment rows; one conflicting element undoes the whole list.
   */
  @Override
  public void insertEquipment(List<DailyLogEquipmentModel> dailyLogEquipmentModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyLogEquipmentModel.insert(dailyLogEquipmentModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing batch, for activity rows.
   */
  @Override
  public void insertActivity(List<DailyLogActivityModel> dailyLogActivityModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyLogActivityModel.insert(dailyLogActivityModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing batch, for location rows.
   */
  @Override
  public void insertLocation(List<DailyLogLocationListModel> dailyLogLocationListModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyLogLocationListModel.insert(dailyLogLocationListModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Batch-inserts created daily-log records. A record carrying row_id 0 is stored with NULL
   * through nullif. A record carrying a row_id already in the table aborts the whole batch if that
   * column is unique.
   */
  @Override
  public void insertDailyLog(List<DailyLogCreateModel> dailyLogCreateModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDailyLogCreateModel.insert(dailyLogCreateModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the operator table. The shared statement is borrowed before the transaction starts and
   * handed back after it ends, even if the delete throws.
   */
  @Override
  public void deleteOperatorName() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOperatorName.acquire();
    __db.beginTransaction();
    try {
      // The count of removed rows returned here is discarded, so deleting from an already empty
      // table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the statement to its shared slot so later calls can reuse it; this happens after
      // endTransaction, whether or not the delete succeeded.
      __preparedStmtOfDeleteOperatorName.release(_stmt);
    }
  }

  /**
   * Clears the project leader table with the same borrow, run, commit and release sequence as
   * deleteOperatorName.
   */
  @Override
  public void deleteProjectLeader() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjectLeader.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProjectLeader.release(_stmt);
    }
  }

  /**
   * Clears the equipment table with the same borrow, run, commit and release sequence.
   */
  @Override
  public void deleteEquipment() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEquipment.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEquipment.release(_stmt);
    }
  }

  /**
   * Clears every activity row for all equipment, not just one item's rows.
   */
  @Override
  public void deleteActivity() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteActivity.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteActivity.release(_stmt);
    }
  }

  /**
   * Clears the location table with the same borrow, run, commit and release sequence.
   */
  @Override
  public void deleteLocation() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLocation.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLocation.release(_stmt);
    }
  }

  /**
   * Deletes the single daily-log record whose row_id matches, or nothing if no row matches; the
   * method returns normally either way. For example, deleteDailyLogCreate(5) binds 5 to the
   * placeholder and removes only row 5.
   */
  @Override
  public void deleteDailyLogCreate(int row_id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDailyLogCreate.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The argument is bound again on every call because the shared statement is reused. The
      // index is 1 because SQL placeholders count from 1.
      _stmt.bindLong(_argIndex, row_id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteDailyLogCreate.release(_stmt);
    }
  }

  /**
   * Reads every operator row into new models, in whatever order SQLite returns them, because the
   * query has no ORDER BY.
   */
  @Override
  public List<OperatorDailyLogModel> getOperator() {
    final String _sql = "Select * from tbl_daily_log_operator";
    // Takes a query object sized for zero arguments from Room's pool; it goes back in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // here, and the finally block still closes the cursor.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfOperatorId = _cursor.getColumnIndexOrThrow("operator_id");
      final int _cursorIndexOfOperatorName = _cursor.getColumnIndexOrThrow("operator_name");
      // The list is presized to the cursor's row count. An empty table yields an empty list, never
      // null.
      final List<OperatorDailyLogModel> _result = new ArrayList<OperatorDailyLogModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and ends the
      // loop when it returns false.
      while(_cursor.moveToNext()) {
        final OperatorDailyLogModel _item;
        // Each row gets a new model, so the returned objects do not depend on the cursor after it
        // is closed.
        _item = new OperatorDailyLogModel();
        final int _tmpRow_id;
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final String _tmpOperator_id;
        _tmpOperator_id = _cursor.getString(_cursorIndexOfOperatorId);
        _item.setOperator_id(_tmpOperator_id);
        final String _tmpOperator_name;
        _tmpOperator_name = _cursor.getString(_cursorIndexOfOperatorName);
        _item.setOperator_name(_tmpOperator_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and then returns the query to the pool; both steps run even when mapping
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads all project leader rows and reverses the column mapping used on insert: emp_name goes to
   * setName, phone to setPhoneNumber, role_name to setRole and emp_id to setEmployee_id.
   */
  @Override
  public List<DailyLogProjectLeaderModel> getProjectLeader() {
    final String _sql = "Select * from tbl_daily_log_project_leader";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("emp_name");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role_name");
      final int _cursorIndexOfRoleId = _cursor.getColumnIndexOrThrow("role_id");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfEhsRoleId = _cursor.getColumnIndexOrThrow("ehsRoleId");
      final int _cursorIndexOfPmRoleName = _cursor.getColumnIndexOrThrow("pm_role_name");
      final int _cursorIndexOfPmRoleId = _cursor.getColumnIndexOrThrow("pm_role_id");
      final int _cursorIndexOfEmpCode = _cursor.getColumnIndexOrThrow("empCode");
      final List<DailyLogProjectLeaderModel> _result = new ArrayList<DailyLogProjectLeaderModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyLogProjectLeaderModel _item;
        _item = new DailyLogProjectLeaderModel();
        // row_id is written straight into the public field, matching how the insertion adapter
        // reads it.
        _item.row_id = _cursor.getInt(_cursorIndexOfRowId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpEmployee_id;
        _tmpEmployee_id = _cursor.getString(_cursorIndexOfEmployeeId);
        _item.setEmployee_id(_tmpEmployee_id);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.setPhoneNumber(_tmpPhoneNumber);
        final String _tmpRole;
        _tmpRole = _cursor.getString(_cursorIndexOfRole);
        _item.setRole(_tmpRole);
        final String _tmpRoleId;
        _tmpRoleId = _cursor.getString(_cursorIndexOfRoleId);
        _item.setRoleId(_tmpRoleId);
        final String _tmpPassword;
        _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        _item.setPassword(_tmpPassword);
        final String _tmpEhsRoleId;
        _tmpEhsRoleId = _cursor.getString(_cursorIndexOfEhsRoleId);
        _item.setEhsRoleId(_tmpEhsRoleId);
        final String _tmpPmRoleName;
        _tmpPmRoleName = _cursor.getString(_cursorIndexOfPmRoleName);
        _item.setPmRoleName(_tmpPmRoleName);
        final String _tmpPmRoleId;
        _tmpPmRoleId = _cursor.getString(_cursorIndexOfPmRoleId);
        _item.setPmRoleId(_tmpPmRoleId);
        final String _tmpEmpCode;
        _tmpEmpCode = _cursor.getString(_cursorIndexOfEmpCode);
        _item.setEmpCode(_tmpEmpCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every equipment row. The endtime column is looked up in lower case and copied back
   * through setEndTime.
   */
  @Override
  public List<DailyLogEquipmentModel> getEquipment() {
    final String _sql = "Select * from tbl_daily_log_equipment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
      final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
      final int _cursorIndexOfFuelId = _cursor.getColumnIndexOrThrow("fuel_id");
      final int _cursorIndexOfFuelName = _cursor.getColumnIndexOrThrow("fuelName");
      final int _cursorIndexOfPrevReading = _cursor.getColumnIndexOrThrow("prevReading");
      final int _cursorIndexOfFuelUnit = _cursor.getColumnIndexOrThrow("fuelUnit");
      // The column name must match the INSERT text exactly, or getColumnIndexOrThrow fails for
      // every call.
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("endtime");
      final List<DailyLogEquipmentModel> _result = new ArrayList<DailyLogEquipmentModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyLogEquipmentModel _item;
        _item = new DailyLogEquipmentModel();
        // As in getProjectLeader, row_id goes into the public field with no setter.
        _item.row_id = _cursor.getInt(_cursorIndexOfRowId);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpDesc;
        _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
        _item.setDesc(_tmpDesc);
        final String _tmpFuelId;
        _tmpFuelId = _cursor.getString(_cursorIndexOfFuelId);
        _item.setFuelId(_tmpFuelId);
        final String _tmpFuelName;
        _tmpFuelName = _cursor.getString(_cursorIndexOfFuelName);
        _item.setFuelName(_tmpFuelName);
        final String _tmpPrevReading;
        _tmpPrevReading = _cursor.getString(_cursorIndexOfPrevReading);
        _item.setPrevReading(_tmpPrevReading);
        final String _tmpFuelUnit;
        _tmpFuelUnit = _cursor.getString(_cursorIndexOfFuelUnit);
        _item.setFuelUnit(_tmpFuelUnit);
        final String _tmpEndTime;
        _tmpEndTime = _cursor.getString(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns only activity rows whose equipment_id and equipment_name both equal the arguments. SQL
   * equality with NULL is never true, so passing null for either argument returns an empty list
   * rather than rows with missing values. For example, getActivity("12", "Crane") binds "12" to
   * the first placeholder and "Crane" to the second.
   */
  @Override
  public List<DailyLogActivityModel> getActivity(String equipment_id, String equipment_name) {
    final String _sql = "Select * from tbl_daily_log_activity where equipment_id=? and equipment_name=?";
    // The query has two placeholders, so the pooled query is acquired with room for two bound
    // arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Same null check as the adapters: a null argument is bound as SQL NULL, which then matches no
    // row.
    if (equipment_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, equipment_id);
    }
    // Index 2 is the equipment_name placeholder. Swapping the two arguments matches nothing unless
    // both strings happen to be equal.
    _argIndex = 2;
    if (equipment_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, equipment_name);
    }
    // The query runs only after both arguments are bound.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfActivityDescription = _cursor.getColumnIndexOrThrow("activity_description");
      final int _cursorIndexOfActivityMasterId = _cursor.getColumnIndexOrThrow("activity_master_id");
      final int _cursorIndexOfUom = _cursor.getColumnIndexOrThrow("uom");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfEquipmentName = _cursor.getColumnIndexOrThrow("equipment_name");
      final int _cursorIndexOfEquipmentId = _cursor.getColumnIndexOrThrow("equipment_id");
      final List<DailyLogActivityModel> _result = new ArrayList<DailyLogActivityModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyLogActivityModel _item;
        _item = new DailyLogActivityModel();
        final int _tmpRow_id;
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final String _tmpActivity_description;
        _tmpActivity_description = _cursor.getString(_cursorIndexOfActivityDescription);
        _item.setActivity_description(_tmpActivity_description);
        final String _tmpActivity_master_id;
        _tmpActivity_master_id = _cursor.getString(_cursorIndexOfActivityMasterId);
        _item.setActivity_master_id(_tmpActivity_master_id);
        final String _tmpUom;
        _tmpUom = _cursor.getString(_cursorIndexOfUom);
        _item.setUom(_tmpUom);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpEquipment_name;
        _tmpEquipment_name = _cursor.getString(_cursorIndexOfEquipmentName);
        _item.setEquipment_name(_tmpEquipment_name);
        final String _tmpEquipment_id;
        _tmpEquipment_id = _cursor.getString(_cursorIndexOfEquipmentId);
        _item.setEquipment_id(_tmpEquipment_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every location row into tower models, with no filter or ordering.
   */
  @Override
  public List<DailyLogLocationListModel> getLocation() {
    final String _sql = "Select * from tbl_daily_log_location_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfTowerId = _cursor.getColumnIndexOrThrow("tower_id");
      final int _cursorIndexOfTowerCode = _cursor.getColumnIndexOrThrow("tower_code");
      final int _cursorIndexOfTowerName = _cursor.getColumnIndexOrThrow("tower_name");
      final List<DailyLogLocationListModel> _result = new ArrayList<DailyLogLocationListModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyLogLocationListModel _item;
        _item = new DailyLogLocationListModel();
        final int _tmpRow_id;
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final String _tmpTower_id;
        _tmpTower_id = _cursor.getString(_cursorIndexOfTowerId);
        _item.setTower_id(_tmpTower_id);
        final String _tmpTower_code;
        _tmpTower_code = _cursor.getString(_cursorIndexOfTowerCode);
        _item.setTower_code(_tmpTower_code);
        final String _tmpTower_name;
        _tmpTower_name = _cursor.getString(_cursorIndexOfTowerName);
        _item.setTower_name(_tmpTower_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every stored daily-log record, with all twenty-six columns, and copies each value back
   * through its setter; row_id comes back as an int through setRow_id.
   */
  @Override
  public List<DailyLogCreateModel> getDailyLogCreate() {
    final String _sql = "Select * from tbl_daily_log_create";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfEquipmentId = _cursor.getColumnIndexOrThrow("equipment_id");
      final int _cursorIndexOfEquipmentDesc = _cursor.getColumnIndexOrThrow("equipment_desc");
      final int _cursorIndexOfEquipmentCode = _cursor.getColumnIndexOrThrow("equipment_code");
      final int _cursorIndexOfEquipmentType = _cursor.getColumnIndexOrThrow("equipment_type");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("start_time");
      final int _cursorIndexOfEndTime = _cursor.getColumnIndexOrThrow("end_time");
      final int _cursorIndexOfProductionQuantity = _cursor.getColumnIndexOrThrow("production_quantity");
      final int _cursorIndexOfUom = _cursor.getColumnIndexOrThrow("uom");
      final int _cursorIndexOfTowerId = _cursor.getColumnIndexOrThrow("tower_id");
      final int _cursorIndexOfTowerName = _cursor.getColumnIndexOrThrow("tower_name");
      final int _cursorIndexOfBreakdownId = _cursor.getColumnIndexOrThrow("breakdown_id");
      final int _cursorIndexOfBreakdownName = _cursor.getColumnIndexOrThrow("breakdown_name");
      final int _cursorIndexOfOperatorId = _cursor.getColumnIndexOrThrow("operator_id");
      final int _cursorIndexOfOperatorName = _cursor.getColumnIndexOrThrow("operator_name");
      final int _cursorIndexOfApproverId = _cursor.getColumnIndexOrThrow("approver_id");
      final int _cursorIndexOfApproverName = _cursor.getColumnIndexOrThrow("approver_name");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfCreatorName = _cursor.getColumnIndexOrThrow("creator_name");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
      final int _cursorIndexOfCreatorUsername = _cursor.getColumnIndexOrThrow("creator_username");
      final int _cursorIndexOfCreatorEmpId = _cursor.getColumnIndexOrThrow("creator_emp_id");
      final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfActivityName = _cursor.getColumnIndexOrThrow("activity_name");
      final int _cursorIndexOfSiteEnggUsername = _cursor.getColumnIndexOrThrow("site_engg_username");
      // Rows are added in cursor order, and an empty table gives an empty list.
      final List<DailyLogCreateModel> _result = new ArrayList<DailyLogCreateModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DailyLogCreateModel _item;
        _item = new DailyLogCreateModel();
        final int _tmpRow_id;
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
        _item.setRow_id(_tmpRow_id);
        final String _tmpProject_id;
        _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProject_id(_tmpProject_id);
        final String _tmpEquipment_id;
        _tmpEquipment_id = _cursor.getString(_cursorIndexOfEquipmentId);
        _item.setEquipment_id(_tmpEquipment_id);
        final String _tmpEquipment_desc;
        _tmpEquipment_desc = _cursor.getString(_cursorIndexOfEquipmentDesc);
        _item.setEquipment_desc(_tmpEquipment_desc);
        final String _tmpEquipment_code;
        _tmpEquipment_code = _cursor.getString(_cursorIndexOfEquipmentCode);
        _item.setEquipment_code(_tmpEquipment_code);
        final String _tmpEquipment_type;
        _tmpEquipment_type = _cursor.getString(_cursorIndexOfEquipmentType);
        _item.setEquipment_type(_tmpEquipment_type);
        final String _tmpStart_time;
        _tmpStart_time = _cursor.getString(_cursorIndexOfStartTime);
        _item.setStart_time(_tmpStart_time);
        final String _tmpEnd_time;
        _tmpEnd_time = _cursor.getString(_cursorIndexOfEndTime);
        _item.setEnd_time(_tmpEnd_time);
        final String _tmpProduction_quantity;
        _tmpProduction_quantity = _cursor.getString(_cursorIndexOfProductionQuantity);
        _item.setProduction_quantity(_tmpProduction_quantity);
        final String _tmpUom;
        _tmpUom = _cursor.getString(_cursorIndexOfUom);
        _item.setUom(_tmpUom);
        final String _tmpTower_id;
        _tmpTower_id = _cursor.getString(_cursorIndexOfTowerId);
        _item.setTower_id(_tmpTower_id);
        final String _tmpTower_name;
        _tmpTower_name = _cursor.getString(_cursorIndexOfTowerName);
        _item.setTower_name(_tmpTower_name);
        final String _tmpBreakdown_id;
        _tmpBreakdown_id = _cursor.getString(_cursorIndexOfBreakdownId);
        _item.setBreakdown_id(_tmpBreakdown_id);
        final String _tmpBreakdown_name;
        _tmpBreakdown_name = _cursor.getString(_cursorIndexOfBreakdownName);
        _item.setBreakdown_name(_tmpBreakdown_name);
        final String _tmpOperator_id;
        _tmpOperator_id = _cursor.getString(_cursorIndexOfOperatorId);
        _item.setOperator_id(_tmpOperator_id);
        final String _tmpOperator_name;
        _tmpOperator_name = _cursor.getString(_cursorIndexOfOperatorName);
        _item.setOperator_name(_tmpOperator_name);
        final String _tmpApprover_id;
        _tmpApprover_id = _cursor.getString(_cursorIndexOfApproverId);
        _item.setApprover_id(_tmpApprover_id);
        final String _tmpApprover_name;
        _tmpApprover_name = _cursor.getString(_cursorIndexOfApproverName);
        _item.setApprover_name(_tmpApprover_name);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpCreator_name;
        _tmpCreator_name = _cursor.getString(_cursorIndexOfCreatorName);
        _item.setCreator_name(_tmpCreator_name);
        final String _tmpDate;
        _tmpDate = _cursor.getString(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpCreator_username;
        _tmpCreator_username = _cursor.getString(_cursorIndexOfCreatorUsername);
        _item.setCreator_username(_tmpCreator_username);
        final String _tmpCreator_emp_id;
        _tmpCreator_emp_id = _cursor.getString(_cursorIndexOfCreatorEmpId);
        _item.setCreator_emp_id(_tmpCreator_emp_id);
        final String _tmpActivity_id;
        _tmpActivity_id = _cursor.getString(_cursorIndexOfActivityId);
        _item.setActivity_id(_tmpActivity_id);
        final String _tmpActivity_name;
        _tmpActivity_name = _cursor.getString(_cursorIndexOfActivityName);
        _item.setActivity_name(_tmpActivity_name);
        final String _tmpSite_engg_username;
        _tmpSite_engg_username = _cursor.getString(_cursorIndexOfSiteEnggUsername);
        _item.setSite_engg_username(_tmpSite_engg_username);
        _result.add(_item);
      }
      // The list is returned before the finally block runs, and the finally block then closes the
      // cursor and releases the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
