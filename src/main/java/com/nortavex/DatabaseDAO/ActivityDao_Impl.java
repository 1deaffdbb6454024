/*
 * Stores activity records in the SQLite table tbl_activity through Room. Each ActivityData object
 * is mapped to 58 columns for insert, update and delete, and result rows are mapped back into new
 * ActivityData objects for three read queries. The constructor builds every statement holder once
 * against the shared RoomDatabase. Each write method then wraps its one statement in a transaction
 * that commits only if the statement returns without throwing. Update and delete match rows by the
 * integer id column, while the activity_is_updated flag is set to 1 by enterUpdate, cleared to 0
 * by updateStatus and filtered on by getUpdatedActivity.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.ActivityData;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the ActivityDao contract over one RoomDatabase. Every field is final and set in the
 * constructor, so the same statement holders serve every call made on this instance instead of
 * being rebuilt per call.
 */
public final class ActivityDao_Impl implements ActivityDao {
  /**
   * Database that every adapter and query here runs against; it supplies the begin,
   * mark-successful and end transaction calls and the cursor-returning query used by the read
   * methods.
   */
  private final RoomDatabase __db;

  /**
   * Writes one object or a whole list with the INSERT OR REPLACE statement, binding all 58 columns
   * for each object in the order its SQL names them.
   */
  private final EntityInsertionAdapter __insertionAdapterOfActivityData;

  /**
   * Deletes by the id column alone, so only value.id of the passed object decides which row goes;
   * every other field of the object is ignored.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfActivityData;

  /**
   * Rewrites every column of the row whose id equals value.id. If no row has that id the statement
   * changes nothing, and no row is inserted in its place.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfActivityData;

  /**
   * Holder for the statement that clears activity_is_updated to 0 for one activity_id and
   * activity_project_id pair; acquire hands out the compiled statement and release gives it back
   * for the next call.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Holder for the statement that sets activity_is_updated to 1 for one activity_id and
   * activity_project_id pair, the counterpart of the holder above.
   */
  private final SharedSQLiteStatement __preparedStmtOfEnterUpdate;

  /**
   * Holder for the unconditional delete that removes every row of tbl_activity.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Stores the database and builds the six statement holders. Each holder supplies its SQL through
   * createQuery, which the Room base classes call when a statement is acquired, so no row is read
   * or written while the constructor runs.
   */
  public ActivityDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter: createQuery gives the SQL, and bind copies one object's fields into its
    // placeholders in column order each time an object is inserted.
    this.__insertionAdapterOfActivityData = new EntityInsertionAdapter<ActivityData>(__db) {
      @Override
      public String createQuery() {
        // Names 58 columns and 58 placeholders. Placeholder 54 feeds the id column through
        // nullif(?, 0), so a bound id of 0 is stored as NULL. If id is an INTEGER PRIMARY KEY,
        // SQLite then assigns a fresh key: an object with id 0 gets the next free rowid, while one
        // with id 12 writes row 12. OR REPLACE means a row that clashes on the primary key or
        // another unique key is deleted and the new row takes its place instead of the insert
        // failing.
        return "INSERT OR REPLACE INTO `tbl_activity`(`activity_id`,`activity_desc`,`activity_start_date`,`activity_end_date`,`activity_status`,`activity_leader`,`activity_unit`,`activity_plan_qty`,`activity_rate`,`activity_amt`,`activity_actual_qty`,`activity_remarks`,`activity_status_id`,`activity_lagging_period`,`activity_serial`,`activity_followup_id`,`activity_group`,`activity_transformation`,`activity_secondary_status`,`activity_last_update_actual`,`activity_approval_status`,`activity_balance_qty`,`activity_monthly_plan`,`activity_daily_plan`,`activity_monthly_exec`,`activity_wbs_code`,`activity_plan_tilldate`,`activity_labour_count`,`activity_man_hrs`,`activity_delay_reason`,`activity_delay_reason_name`,`structure_id`,`activity_timestamp`,`activity_filename`,`activity_fileurl`,`activity_approval_followup_id`,`activity_subcontractors_number`,`activity_back_date`,`activity_milestone_status`,`activity_location_name`,`activity_element_name`,`activity_manhours_lost`,`activity_element_id`,`activity_tower_id`,`activity_layout_id`,`activity_edit_actual`,`activity_edit_labour_count`,`activity_edit_man_hours`,`activity_edit_delay`,`activity_canedit`,`activity_project_id`,`file_path`,`activity_shift`,`id`,`activity_is_updated`,`layout_id`,`element_id`,`location_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?)";
      }

      // Binds in the same order as the column list, so position n fills the nth column named in
      // createQuery; adding or moving a column means shifting every later index here. Each String
      // field is checked first because bindString does not take null, and a null field is written
      // as SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityData value) {
        // activityId is read straight from the public field rather than through a getter; this
        // activity_id column is the one that enterUpdate and updateStatus match on.
        if (value.activityId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.activityId);
        }
        if (value.getActivityDesc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActivityDesc());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndDate());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        if (value.getLeaderName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLeaderName());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUnit());
        }
        if (value.getPlannedquantity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPlannedquantity());
        }
        if (value.getRate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRate());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAmount());
        }
        if (value.getActualquantity() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getActualquantity());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRemarks());
        }
        if (value.getStatusId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStatusId());
        }
        if (value.getLaggingPeriod() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLaggingPeriod());
        }
        if (value.getSerialNo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSerialNo());
        }
        if (value.getFollowupId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFollowupId());
        }
        if (value.getProgramGroup() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getProgramGroup());
        }
        if (value.getTransName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTransName());
        }
        if (value.getSecondaryStatus() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSecondaryStatus());
        }
        if (value.getLastUpdatedActual() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLastUpdatedActual());
        }
        if (value.getApprovalStatus() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getApprovalStatus());
        }
        if (value.getBalanceQty() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBalanceQty());
        }
        if (value.getMonthlyPlanQty() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMonthlyPlanQty());
        }
        if (value.getDailyPlanQty() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDailyPlanQty());
        }
        if (value.getMonthlyExecuted() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMonthlyExecuted());
        }
        if (value.getWbsCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getWbsCode());
        }
        if (value.getPlanTillDate() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPlanTillDate());
        }
        if (value.getLabourCount() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLabourCount());
        }
        if (value.getLabourManHours() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getLabourManHours());
        }
        if (value.getDelayReason() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDelayReason());
        }
        if (value.getDelayReason_name() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getDelayReason_name());
        }
        if (value.getStructure_id() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getStructure_id());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getTimeStamp());
        }
        if (value.getFilneName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getFilneName());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getFileUrl());
        }
        if (value.getApprovalFollowUpId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getApprovalFollowUpId());
        }
        if (value.getNoSubcontractors() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getNoSubcontractors());
        }
        if (value.getBackDateEntry() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getBackDateEntry());
        }
        // milstoneStatus is read from the public field exactly as spelled and fills
        // activity_milestone_status at position 39.
        if (value.milstoneStatus == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.milstoneStatus);
        }
        if (value.getLocation_Name() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getLocation_Name());
        }
        if (value.getElement_Name() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getElement_Name());
        }
        if (value.getFld_manhours_lost() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getFld_manhours_lost());
        }
        if (value.getElementId() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getElementId());
        }
        if (value.getTowerId() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getTowerId());
        }
        if (value.getLayoutId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getLayoutId());
        }
        // edit_actual is also read directly from the field and fills activity_edit_actual at
        // position 46.
        if (value.edit_actual == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.edit_actual);
        }
        if (value.getEdit_labourCount() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getEdit_labourCount());
        }
        if (value.getEdit_labourManHrs() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getEdit_labourManHrs());
        }
        if (value.getEdit_delay() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getEdit_delay());
        }
        if (value.getCanEdit() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getCanEdit());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getProjectId());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getFilePath());
        }
        if (value.getShift() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getShift());
        }
        // id is bound with bindLong, never as NULL; whether a 0 reaches the table as NULL is
        // decided by the nullif around placeholder 54 in the SQL, not here.
        stmt.bindLong(54, value.id);
        // The flag is bound as a number and never as NULL, filling activity_is_updated, the same
        // column that enterUpdate sets to 1 and updateStatus sets to 0; inserting an object whose
        // flag is 1 therefore makes it show up in getUpdatedActivity straight away.
        stmt.bindLong(55, value.getIsUpdated());
        // layout_id, element_id and location_id at positions 56 to 58 are separate columns from
        // activity_layout_id at 45 and activity_element_id at 43. Each pair is filled from a
        // different getter, so both getters must return a value for both columns to be stored.
        if (value.getLayout_id() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getLayout_id());
        }
        if (value.getElement_id() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getElement_id());
        }
        if (value.getLocation_id() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getLocation_id());
        }
      }
    };
    // Deletion adapter with a single placeholder: handle binds value.id and runs the DELETE, so an
    // object whose id matches no row deletes nothing and raises no error.
    this.__deletionAdapterOfActivityData = new EntityDeletionOrUpdateAdapter<ActivityData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tbl_activity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityData value) {
        stmt.bindLong(1, value.id);
      }
    };
    // Update adapter: its SET list covers the same 58 columns as the insert, followed by a 59th
    // placeholder for the WHERE id match.
    this.__updateAdapterOfActivityData = new EntityDeletionOrUpdateAdapter<ActivityData>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE rewrites the matched row, and if the new values clash with another
        // row's unique key, SQLite deletes that other row rather than failing. Unlike the insert,
        // id is bound here without nullif, so an object whose id is 0 only updates a row that
        // really has id 0.
        return "UPDATE OR REPLACE `tbl_activity` SET `activity_id` = ?,`activity_desc` = ?,`activity_start_date` = ?,`activity_end_date` = ?,`activity_status` = ?,`activity_leader` = ?,`activity_unit` = ?,`activity_plan_qty` = ?,`activity_rate` = ?,`activity_amt` = ?,`activity_actual_qty` = ?,`activity_remarks` = ?,`activity_status_id` = ?,`activity_lagging_period` = ?,`activity_serial` = ?,`activity_followup_id` = ?,`activity_group` = ?,`activity_transformation` = ?,`activity_secondary_status` = ?,`activity_last_update_actual` = ?,`activity_approval_status` = ?,`activity_balance_qty` = ?,`activity_monthly_plan` = ?,`activity_daily_plan` = ?,`activity_monthly_exec` = ?,`activity_wbs_code` = ?,`activity_plan_tilldate` = ?,`activity_labour_count` = ?,`activity_man_hrs` = ?,`activity_delay_reason` = ?,`activity_delay_reason_name` = ?,`structure_id` = ?,`activity_timestamp` = ?,`activity_filename` = ?,`activity_fileurl` = ?,`activity_approval_followup_id` = ?,`activity_subcontractors_number` = ?,`activity_back_date` = ?,`activity_milestone_status` = ?,`activity_location_name` = ?,`activity_element_name` = ?,`activity_manhours_lost` = ?,`activity_element_id` = ?,`activity_tower_id` = ?,`activity_layout_id` = ?,`activity_edit_actual` = ?,`activity_edit_labour_count` = ?,`activity_edit_man_hours` = ?,`activity_edit_delay` = ?,`activity_canedit` = ?,`activity_project_id` = ?,`file_path` = ?,`activity_shift` = ?,`id` = ?,`activity_is_updated` = ?,`layout_id` = ?,`element_id` = ?,`location_id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ActivityData value) {
        // Positions 1 to 58 repeat the insert binding field for field, so a column added to one
        // bind method has to be added to the other at the same index or values land in the wrong
        // columns.
        if (value.activityId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.activityId);
        }
        if (value.getActivityDesc() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActivityDesc());
        }
        if (value.getStartDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStartDate());
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEndDate());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        if (value.getLeaderName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLeaderName());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUnit());
        }
        if (value.getPlannedquantity() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPlannedquantity());
        }
        if (value.getRate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRate());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAmount());
        }
        if (value.getActualquantity() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getActualquantity());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getRemarks());
        }
        if (value.getStatusId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getStatusId());
        }
        if (value.getLaggingPeriod() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLaggingPeriod());
        }
        if (value.getSerialNo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getSerialNo());
        }
        if (value.getFollowupId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFollowupId());
        }
        if (value.getProgramGroup() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getProgramGroup());
        }
        if (value.getTransName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTransName());
        }
        if (value.getSecondaryStatus() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSecondaryStatus());
        }
        if (value.getLastUpdatedActual() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLastUpdatedActual());
        }
        if (value.getApprovalStatus() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getApprovalStatus());
        }
        if (value.getBalanceQty() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBalanceQty());
        }
        if (value.getMonthlyPlanQty() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getMonthlyPlanQty());
        }
        if (value.getDailyPlanQty() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getDailyPlanQty());
        }
        if (value.getMonthlyExecuted() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getMonthlyExecuted());
        }
        if (value.getWbsCode() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getWbsCode());
        }
        if (value.getPlanTillDate() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getPlanTillDate());
        }
        if (value.getLabourCount() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLabourCount());
        }
        if (value.getLabourManHours() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getLabourManHours());
        }
        if (value.getDelayReason() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getDelayReason());
        }
        if (value.getDelayReason_name() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getDelayReason_name());
        }
        if (value.getStructure_id() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getStructure_id());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getTimeStamp());
        }
        if (value.getFilneName() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getFilneName());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getFileUrl());
        }
        if (value.getApprovalFollowUpId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getApprovalFollowUpId());
        }
        if (value.getNoSubcontractors() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getNoSubcontractors());
        }
        if (value.getBackDateEntry() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getBackDateEntry());
        }
        if (value.milstoneStatus == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.milstoneStatus);
        }
        if (value.getLocation_Name() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getLocation_Name());
        }
        if (value.getElement_Name() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getElement_Name());
        }
        if (value.getFld_manhours_lost() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getFld_manhours_lost());
        }
        if (value.getElementId() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getElementId());
        }
        if (value.getTowerId() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getTowerId());
        }
        if (value.getLayoutId() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getLayoutId());
        }
        if (value.edit_actual == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.edit_actual);
        }
        if (value.getEdit_labourCount() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getEdit_labourCount());
        }
        if (value.getEdit_labourManHrs() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getEdit_labourManHrs());
        }
        if (value.getEdit_delay() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getEdit_delay());
        }
        if (value.getCanEdit() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getCanEdit());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(51);
        } else {
          stmt.bindString(51, value.getProjectId());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getFilePath());
        }
        if (value.getShift() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getShift());
        }
        // Sets the id column to the object's own id; since the WHERE placeholder below receives
        // the same value, this update never moves a row to a different key.
        stmt.bindLong(54, value.id);
        stmt.bindLong(55, value.getIsUpdated());
        if (value.getLayout_id() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getLayout_id());
        }
        if (value.getElement_id() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getElement_id());
        }
        if (value.getLocation_id() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getLocation_id());
        }
        // Position 59 is the WHERE id = ? placeholder. For an object with id 7, positions 54 and
        // 59 both receive 7, so row 7 is rewritten in place; if there is no row 7, nothing
        // changes.
        stmt.bindLong(59, value.id);
      }
    };
    // Statement holder used by updateStatus; its SQL is handed to the database when the statement
    // is first acquired and then reused.
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears activity_is_updated to 0 only for the row that matches both activity_id and
        // activity_project_id; the same activity_id under another project keeps its flag.
        final String _query = "update tbl_activity set activity_is_updated=0 where activity_id=? and activity_project_id=?";
        return _query;
      }
    };
    // Statement holder used by enterUpdate, built the same way as the one above.
    this.__preparedStmtOfEnterUpdate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets activity_is_updated to 1 with the same two-column match, which makes the row
        // visible to getUpdatedActivity for that project.
        final String _query = "update tbl_activity set activity_is_updated=1 where activity_id=? and activity_project_id=?";
        return _query;
      }
    };
    // Statement holder used by deleteAll; it takes no arguments.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so running it removes every row of tbl_activity.
        final String _query = "delete from tbl_activity";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one row inside its own transaction. If binding or the insert throws,
   * endTransaction runs without the success mark, the change is rolled back and the exception
   * reaches the caller.
   */
  @Override
  public void insertActivity(ActivityData data) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivityData.insert(data);
      // Marks the transaction for commit. It has to come after the insert and before
      // endTransaction; if it is skipped, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction opened above is closed on every
      // path.
      __db.endTransaction();
    }
  }

  /**
   * Writes the whole list inside one transaction, so either every object is stored or, if any
   * insert throws, none of them are. The adapter binds and runs the one statement once per
   * element; an empty list commits an empty transaction and changes nothing.
   */
  @Override
  public void insertAllActivities(List<ActivityData> list) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfActivityData.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the row whose id equals data.id, within a transaction. The count returned by handle is
   * discarded, so deleting a row that does not exist is silent.
   */
  @Override
  public void deleteActivity(ActivityData data) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfActivityData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row matching data.id in a transaction. As with delete, the affected-row count is
   * not returned, so a caller cannot tell whether any row matched.
   */
  @Override
  public void updateActivity(ActivityData data) {
    __db.beginTransaction();
    try {
      __updateAdapterOfActivityData.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears activity_is_updated to 0 for one activity in one project. Both arguments feed SQL
   * equality tests, and a comparison with NULL is never true, so passing null for either one
   * updates no rows rather than matching rows whose columns are NULL.
   */
  @Override
  public void updateStatus(String activityId, String projectId) {
    // Borrows the shared compiled statement before the transaction begins; it is given back only
    // after the transaction ends, in the finally block.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    __db.beginTransaction();
    try {
      // Argument positions follow the placeholder order in the SQL: 1 is activity_id and 2 is
      // activity_project_id. Swapping them would make the match compare each value against the
      // wrong column.
      int _argIndex = 1;
      if (activityId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, activityId);
      }
      _argIndex = 2;
      if (projectId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, projectId);
      }
      // executeUpdateDelete returns the number of rows changed, and that number is dropped. An
      // unknown activityId changes 0 rows, and the method still commits normally.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction before the statement is released, so the statement is not handed to
      // another caller while this transaction is still open.
      __db.endTransaction();
      // Returns the statement to its holder so the next call can acquire it; this sits in the
      // finally block, so a failed update still releases it.
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  /**
   * Sets activity_is_updated to 1 for one activity in one project, the reverse of updateStatus.
   * The same NULL rule applies: a null activityId or projectId marks no row.
   */
  @Override
  public void enterUpdate(String activityId, String projectId) {
    // Borrows the statement from its own holder, separate from the one updateStatus uses, so the
    // two methods never share a compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfEnterUpdate.acquire();
    __db.beginTransaction();
    try {
      // Position 1 is activity_id and position 2 is activity_project_id, in the order the
      // placeholders appear in the SQL.
      int _argIndex = 1;
      if (activityId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, activityId);
      }
      _argIndex = 2;
      if (projectId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, projectId);
      }
      // The changed-row count is ignored. Calling this twice for the same pair just writes 1
      // again, and a pair with no row changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction for the same reason as in updateStatus: the statement stays
      // out of reach of other callers until this transaction is closed.
      __preparedStmtOfEnterUpdate.release(_stmt);
    }
  }

  /**
   * Empties tbl_activity in one transaction using the shared statement; there is nothing to bind.
   * On an already empty table it commits without error.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded; a caller that needs it would have to count the
      // rows first.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release is in the finally block, so the statement goes back to its holder even if the
      // delete throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads every row of tbl_activity into a new list of ActivityData. No explicit transaction wraps
   * the read, and the cursor and the pooled query object are both freed in the finally block,
   * whether the mapping succeeds or throws.
   */
  @Override
  public List<ActivityData> getAllActivity() {
    final String _sql = "select * from tbl_activity";
    // Borrows a pooled query object sized for 0 arguments, matching the placeholder-free SQL. It
    // must be released after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor stays open until it is closed below. Every row is copied into plain objects
    // before returning, so the list does not depend on the cursor afterwards.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the row loop, so the loop itself only
      // does indexed reads. getColumnIndexOrThrow throws IllegalArgumentException if the result
      // lacks a column, which stops the read before any object is built.
      final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfActivityDesc = _cursor.getColumnIndexOrThrow("activity_desc");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("activity_start_date");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("activity_end_date");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("activity_status");
      final int _cursorIndexOfLeaderName = _cursor.getColumnIndexOrThrow("activity_leader");
      final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("activity_unit");
      final int _cursorIndexOfPlannedquantity = _cursor.getColumnIndexOrThrow("activity_plan_qty");
      final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("activity_rate");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("activity_amt");
      final int _cursorIndexOfActualquantity = _cursor.getColumnIndexOrThrow("activity_actual_qty");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("activity_remarks");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("activity_status_id");
      final int _cursorIndexOfLaggingPeriod = _cursor.getColumnIndexOrThrow("activity_lagging_period");
      final int _cursorIndexOfSerialNo = _cursor.getColumnIndexOrThrow("activity_serial");
      final int _cursorIndexOfFollowupId = _cursor.getColumnIndexOrThrow("activity_followup_id");
      final int _cursorIndexOfProgramGroup = _cursor.getColumnIndexOrThrow("activity_group");
      final int _cursorIndexOfTransName = _cursor.getColumnIndexOrThrow("activity_transformation");
      final int _cursorIndexOfSecondaryStatus = _cursor.getColumnIndexOrThrow("activity_secondary_status");
      final int _cursorIndexOfLastUpdatedActual = _cursor.getColumnIndexOrThrow("activity_last_update_actual");
      final int _cursorIndexOfApprovalStatus = _cursor.getColumnIndexOrThrow("activity_approval_status");
      final int _cursorIndexOfBalanceQty = _cursor.getColumnIndexOrThrow("activity_balance_qty");
      final int _cursorIndexOfMonthlyPlanQty = _cursor.getColumnIndexOrThrow("activity_monthly_plan");
      final int _cursorIndexOfDailyPlanQty = _cursor.getColumnIndexOrThrow("activity_daily_plan");
      final int _cursorIndexOfMonthlyExecuted = _cursor.getColumnIndexOrThrow("activity_monthly_exec");
      final int _cursorIndexOfWbsCode = _cursor.getColumnIndexOrThrow("activity_wbs_code");
      final int _cursorIndexOfPlanTillDate = _cursor.getColumnIndexOrThrow("activity_plan_tilldate");
      final int _cursorIndexOfLabourCount = _cursor.getColumnIndexOrThrow("activity_labour_count");
      final int _cursorIndexOfLabourManHours = _cursor.getColumnIndexOrThrow("activity_man_hrs");
      final int _cursorIndexOfDelayReason = _cursor.getColumnIndexOrThrow("activity_delay_reason");
      final int _cursorIndexOfDelayReasonName = _cursor.getColumnIndexOrThrow("activity_delay_reason_name");
      final int _cursorIndexOfStructureId = _cursor.getColumnIndexOrThrow("structure_id");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("activity_timestamp");
      final int _cursorIndexOfFilneName = _cursor.getColumnIndexOrThrow("activity_filename");
      final int _cursorIndexOfFileUrl = _cursor.getColumnIndexOrThrow("activity_fileurl");
      final int _cursorIndexOfApprovalFollowUpId = _cursor.getColumnIndexOrThrow("activity_approval_followup_id");
      final int _cursorIndexOfNoSubcontractors = _cursor.getColumnIndexOrThrow("activity_subcontractors_number");
      final int _cursorIndexOfBackDateEntry = _cursor.getColumnIndexOrThrow("activity_back_date");
      final int _cursorIndexOfMilstoneStatus = _cursor.getColumnIndexOrThrow("activity_milestone_status");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("activity_location_name");
      final int _cursorIndexOfElementName = _cursor.getColumnIndexOrThrow("activity_element_name");
      final int _cursorIndexOfFldManhoursLost = _cursor.getColumnIndexOrThrow("activity_manhours_lost");
      final int _cursorIndexOfElementId = _cursor.getColumnIndexOrThrow("activity_element_id");
      final int _cursorIndexOfTowerId = _cursor.getColumnIndexOrThrow("activity_tower_id");
      final int _cursorIndexOfLayoutId = _cursor.getColumnIndexOrThrow("activity_layout_id");
      final int _cursorIndexOfEditActual = _cursor.getColumnIndexOrThrow("activity_edit_actual");
      final int _cursorIndexOfEditLabourCount = _cursor.getColumnIndexOrThrow("activity_edit_labour_count");
      final int _cursorIndexOfEditLabourManHrs = _cursor.getColumnIndexOrThrow("activity_edit_man_hours");
      final int _cursorIndexOfEditDelay = _cursor.getColumnIndexOrThrow("activity_edit_delay");
      final int _cursorIndexOfCanEdit = _cursor.getColumnIndexOrThrow("activity_canedit");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("activity_project_id");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfShift = _cursor.getColumnIndexOrThrow("activity_shift");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsUpdated = _cursor.getColumnIndexOrThrow("activity_is_updated");
      // The suffix 1 keeps these lookups apart from activity_layout_id and activity_element_id
      // above. layout_id and element_id are distinct columns that go to setLayout_id and
      // setElement_id, not to setLayoutId and setElementId.
      final int _cursorIndexOfLayoutId1 = _cursor.getColumnIndexOrThrow("layout_id");
      final int _cursorIndexOfElementId1 = _cursor.getColumnIndexOrThrow("element_id");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      // The list is sized up front from the cursor's row count, so 40 rows fill a list of capacity
      // 40 without growing. With no rows the loop never runs, and an empty list, not null, is
      // returned.
      final List<ActivityData> _result = new ArrayList<ActivityData>(_cursor.getCount());
      // The cursor starts before the first row, and moveToNext returns false after the last, so
      // each row becomes exactly one new object.
      while(_cursor.moveToNext()) {
        final ActivityData _item;
        _item = new ActivityData();
        // getString gives null for a NULL column, so each String field mirrors what is stored,
        // nulls included. activityId, milstoneStatus, edit_actual and id are written to public
        // fields, and the other columns go through setters.
        _item.activityId = _cursor.getString(_cursorIndexOfActivityId);
        _item.setActivityDesc(_cursor.getString(_cursorIndexOfActivityDesc));
        _item.setStartDate(_cursor.getString(_cursorIndexOfStartDate));
        _item.setEndDate(_cursor.getString(_cursorIndexOfEndDate));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setLeaderName(_cursor.getString(_cursorIndexOfLeaderName));
        _item.setUnit(_cursor.getString(_cursorIndexOfUnit));
        _item.setPlannedquantity(_cursor.getString(_cursorIndexOfPlannedquantity));
        _item.setRate(_cursor.getString(_cursorIndexOfRate));
        _item.setAmount(_cursor.getString(_cursorIndexOfAmount));
        _item.setActualquantity(_cursor.getString(_cursorIndexOfActualquantity));
        _item.setRemarks(_cursor.getString(_cursorIndexOfRemarks));
        _item.setStatusId(_cursor.getString(_cursorIndexOfStatusId));
        _item.setLaggingPeriod(_cursor.getString(_cursorIndexOfLaggingPeriod));
        _item.setSerialNo(_cursor.getString(_cursorIndexOfSerialNo));
        _item.setFollowupId(_cursor.getString(_cursorIndexOfFollowupId));
        _item.setProgramGroup(_cursor.getString(_cursorIndexOfProgramGroup));
        _item.setTransName(_cursor.getString(_cursorIndexOfTransName));
        _item.setSecondaryStatus(_cursor.getString(_cursorIndexOfSecondaryStatus));
        _item.setLastUpdatedActual(_cursor.getString(_cursorIndexOfLastUpdatedActual));
        _item.setApprovalStatus(_cursor.getString(_cursorIndexOfApprovalStatus));
        _item.setBalanceQty(_cursor.getString(_cursorIndexOfBalanceQty));
        _item.setMonthlyPlanQty(_cursor.getString(_cursorIndexOfMonthlyPlanQty));
        _item.setDailyPlanQty(_cursor.getString(_cursorIndexOfDailyPlanQty));
        _item.setMonthlyExecuted(_cursor.getString(_cursorIndexOfMonthlyExecuted));
        _item.setWbsCode(_cursor.getString(_cursorIndexOfWbsCode));
        _item.setPlanTillDate(_cursor.getString(_cursorIndexOfPlanTillDate));
        _item.setLabourCount(_cursor.getString(_cursorIndexOfLabourCount));
        _item.setLabourManHours(_cursor.getString(_cursorIndexOfLabourManHours));
        _item.setDelayReason(_cursor.getString(_cursorIndexOfDelayReason));
        _item.setDelayReason_name(_cursor.getString(_cursorIndexOfDelayReasonName));
        _item.setStructure_id(_cursor.getString(_cursorIndexOfStructureId));
        _item.setTimeStamp(_cursor.getString(_cursorIndexOfTimeStamp));
        _item.setFilneName(_cursor.getString(_cursorIndexOfFilneName));
        _item.setFileUrl(_cursor.getString(_cursorIndexOfFileUrl));
        _item.setApprovalFollowUpId(_cursor.getString(_cursorIndexOfApprovalFollowUpId));
        _item.setNoSubcontractors(_cursor.getString(_cursorIndexOfNoSubcontractors));
        _item.setBackDateEntry(_cursor.getString(_cursorIndexOfBackDateEntry));
        _item.milstoneStatus = _cursor.getString(_cursorIndexOfMilstoneStatus);
        _item.setLocation_Name(_cursor.getString(_cursorIndexOfLocationName));
        _item.setElement_Name(_cursor.getString(_cursorIndexOfElementName));
        _item.setFld_manhours_lost(_cursor.getString(_cursorIndexOfFldManhoursLost));
        _item.setElementId(_cursor.getString(_cursorIndexOfElementId));
        _item.setTowerId(_cursor.getString(_cursorIndexOfTowerId));
        _item.setLayoutId(_cursor.getString(_cursorIndexOfLayoutId));
        _item.edit_actual = _cursor.getString(_cursorIndexOfEditActual);
        _item.setEdit_labourCount(_cursor.getString(_cursorIndexOfEditLabourCount));
        _item.setEdit_labourManHrs(_cursor.getString(_cursorIndexOfEditLabourManHrs));
        _item.setEdit_delay(_cursor.getString(_cursorIndexOfEditDelay));
        _item.setCanEdit(_cursor.getString(_cursorIndexOfCanEdit));
        _item.setProjectId(_cursor.getString(_cursorIndexOfProjectId));
        _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        _item.setShift(_cursor.getString(_cursorIndexOfShift));
        // id is read with getInt into the primitive field, so the returned object can be passed
        // back to updateActivity or deleteActivity, which match rows on that id.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // The activity_is_updated flag is copied as read, so a caller can tell rows marked by
        // enterUpdate from rows cleared by updateStatus.
        _item.setIsUpdated(_cursor.getInt(_cursorIndexOfIsUpdated));
        _item.setLayout_id(_cursor.getString(_cursorIndexOfLayoutId1));
        _item.setElement_id(_cursor.getString(_cursorIndexOfElementId1));
        _item.setLocation_id(_cursor.getString(_cursorIndexOfLocationId));
        _result.add(_item);
      }
      // The SQL has no ORDER BY, so items come back in whatever order SQLite returns the rows.
      return _result;
    } finally {
      // Closing the cursor here frees its resources even if a column lookup threw; release then
      // returns the query object to the shared pool for reuse.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the rows whose activity_project_id and activity_status_id both equal the arguments,
   * mapped field for field as in getAllActivity. A null argument is bound as NULL, and since NULL
   * never compares equal, the result is then an empty list.
   */
  @Override
  public List<ActivityData> getActivityByProject(String projectId, String statusId) {
    final String _sql = "select * from tbl_activity where activity_project_id=? and activity_status_id=?";
    // Pooled query object sized for 2 arguments; this count must match the two placeholders in the
    // SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Position 1 is the project and position 2 the status, in placeholder order. For example,
    // projectId P1 with statusId 3 matches only rows that hold both of those values.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    _argIndex = 2;
    if (statusId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, statusId);
    }
    // Both arguments are bound before the query runs, so the cursor holds only the matching rows
    // and nothing is bound again later.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfActivityDesc = _cursor.getColumnIndexOrThrow("activity_desc");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("activity_start_date");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("activity_end_date");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("activity_status");
      final int _cursorIndexOfLeaderName = _cursor.getColumnIndexOrThrow("activity_leader");
      final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("activity_unit");
      final int _cursorIndexOfPlannedquantity = _cursor.getColumnIndexOrThrow("activity_plan_qty");
      final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("activity_rate");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("activity_amt");
      final int _cursorIndexOfActualquantity = _cursor.getColumnIndexOrThrow("activity_actual_qty");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("activity_remarks");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("activity_status_id");
      final int _cursorIndexOfLaggingPeriod = _cursor.getColumnIndexOrThrow("activity_lagging_period");
      final int _cursorIndexOfSerialNo = _cursor.getColumnIndexOrThrow("activity_serial");
      final int _cursorIndexOfFollowupId = _cursor.getColumnIndexOrThrow("activity_followup_id");
      final int _cursorIndexOfProgramGroup = _cursor.getColumnIndexOrThrow("activity_group");
      final int _cursorIndexOfTransName = _cursor.getColumnIndexOrThrow("activity_transformation");
      final int _cursorIndexOfSecondaryStatus = _cursor.getColumnIndexOrThrow("activity_secondary_status");
      final int _cursorIndexOfLastUpdatedActual = _cursor.getColumnIndexOrThrow("activity_last_update_actual");
      final int _cursorIndexOfApprovalStatus = _cursor.getColumnIndexOrThrow("activity_approval_status");
      final int _cursorIndexOfBalanceQty = _cursor.getColumnIndexOrThrow("activity_balance_qty");
      final int _cursorIndexOfMonthlyPlanQty = _cursor.getColumnIndexOrThrow("activity_monthly_plan");
      final int _cursorIndexOfDailyPlanQty = _cursor.getColumnIndexOrThrow("activity_daily_plan");
      final int _cursorIndexOfMonthlyExecuted = _cursor.getColumnIndexOrThrow("activity_monthly_exec");
      final int _cursorIndexOfWbsCode = _cursor.getColumnIndexOrThrow("activity_wbs_code");
      final int _cursorIndexOfPlanTillDate = _cursor.getColumnIndexOrThrow("activity_plan_tilldate");
      final int _cursorIndexOfLabourCount = _cursor.getColumnIndexOrThrow("activity_labour_count");
      final int _cursorIndexOfLabourManHours = _cursor.getColumnIndexOrThrow("activity_man_hrs");
      final int _cursorIndexOfDelayReason = _cursor.getColumnIndexOrThrow("activity_delay_reason");
      final int _cursorIndexOfDelayReasonName = _cursor.getColumnIndexOrThrow("activity_delay_reason_name");
      final int _cursorIndexOfStructureId = _cursor.getColumnIndexOrThrow("structure_id");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("activity_timestamp");
      final int _cursorIndexOfFilneName = _cursor.getColumnIndexOrThrow("activity_filename");
      final int _cursorIndexOfFileUrl = _cursor.getColumnIndexOrThrow("activity_fileurl");
      final int _cursorIndexOfApprovalFollowUpId = _cursor.getColumnIndexOrThrow("activity_approval_followup_id");
      final int _cursorIndexOfNoSubcontractors = _cursor.getColumnIndexOrThrow("activity_subcontractors_number");
      final int _cursorIndexOfBackDateEntry = _cursor.getColumnIndexOrThrow("activity_back_date");
      final int _cursorIndexOfMilstoneStatus = _cursor.getColumnIndexOrThrow("activity_milestone_status");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("activity_location_name");
      final int _cursorIndexOfElementName = _cursor.getColumnIndexOrThrow("activity_element_name");
      final int _cursorIndexOfFldManhoursLost = _cursor.getColumnIndexOrThrow("activity_manhours_lost");
      final int _cursorIndexOfElementId = _cursor.getColumnIndexOrThrow("activity_element_id");
      final int _cursorIndexOfTowerId = _cursor.getColumnIndexOrThrow("activity_tower_id");
      final int _cursorIndexOfLayoutId = _cursor.getColumnIndexOrThrow("activity_layout_id");
      final int _cursorIndexOfEditActual = _cursor.getColumnIndexOrThrow("activity_edit_actual");
      final int _cursorIndexOfEditLabourCount = _cursor.getColumnIndexOrThrow("activity_edit_labour_count");
      final int _cursorIndexOfEditLabourManHrs = _cursor.getColumnIndexOrThrow("activity_edit_man_hours");
      final int _cursorIndexOfEditDelay = _cursor.getColumnIndexOrThrow("activity_edit_delay");
      final int _cursorIndexOfCanEdit = _cursor.getColumnIndexOrThrow("activity_canedit");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("activity_project_id");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfShift = _cursor.getColumnIndexOrThrow("activity_shift");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsUpdated = _cursor.getColumnIndexOrThrow("activity_is_updated");
      final int _cursorIndexOfLayoutId1 = _cursor.getColumnIndexOrThrow("layout_id");
      final int _cursorIndexOfElementId1 = _cursor.getColumnIndexOrThrow("element_id");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      // Sized from the filtered row count; when nothing matches, the loop is skipped and an empty
      // list is returned.
      final List<ActivityData> _result = new ArrayList<ActivityData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityData _item;
        _item = new ActivityData();
        _item.activityId = _cursor.getString(_cursorIndexOfActivityId);
        _item.setActivityDesc(_cursor.getString(_cursorIndexOfActivityDesc));
        _item.setStartDate(_cursor.getString(_cursorIndexOfStartDate));
        _item.setEndDate(_cursor.getString(_cursorIndexOfEndDate));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setLeaderName(_cursor.getString(_cursorIndexOfLeaderName));
        _item.setUnit(_cursor.getString(_cursorIndexOfUnit));
        _item.setPlannedquantity(_cursor.getString(_cursorIndexOfPlannedquantity));
        _item.setRate(_cursor.getString(_cursorIndexOfRate));
        _item.setAmount(_cursor.getString(_cursorIndexOfAmount));
        _item.setActualquantity(_cursor.getString(_cursorIndexOfActualquantity));
        _item.setRemarks(_cursor.getString(_cursorIndexOfRemarks));
        _item.setStatusId(_cursor.getString(_cursorIndexOfStatusId));
        _item.setLaggingPeriod(_cursor.getString(_cursorIndexOfLaggingPeriod));
        _item.setSerialNo(_cursor.getString(_cursorIndexOfSerialNo));
        _item.setFollowupId(_cursor.getString(_cursorIndexOfFollowupId));
        _item.setProgramGroup(_cursor.getString(_cursorIndexOfProgramGroup));
        _item.setTransName(_cursor.getString(_cursorIndexOfTransName));
        _item.setSecondaryStatus(_cursor.getString(_cursorIndexOfSecondaryStatus));
        _item.setLastUpdatedActual(_cursor.getString(_cursorIndexOfLastUpdatedActual));
        _item.setApprovalStatus(_cursor.getString(_cursorIndexOfApprovalStatus));
        _item.setBalanceQty(_cursor.getString(_cursorIndexOfBalanceQty));
        _item.setMonthlyPlanQty(_cursor.getString(_cursorIndexOfMonthlyPlanQty));
        _item.setDailyPlanQty(_cursor.getString(_cursorIndexOfDailyPlanQty));
        _item.setMonthlyExecuted(_cursor.getString(_cursorIndexOfMonthlyExecuted));
        _item.setWbsCode(_cursor.getString(_cursorIndexOfWbsCode));
        _item.setPlanTillDate(_cursor.getString(_cursorIndexOfPlanTillDate));
        _item.setLabourCount(_cursor.getString(_cursorIndexOfLabourCount));
        _item.setLabourManHours(_cursor.getString(_cursorIndexOfLabourManHours));
        _item.setDelayReason(_cursor.getString(_cursorIndexOfDelayReason));
        _item.setDelayReason_name(_cursor.getString(_cursorIndexOfDelayReasonName));
        _item.setStructure_id(_cursor.getString(_cursorIndexOfStructureId));
        _item.setTimeStamp(_cursor.getString(_cursorIndexOfTimeStamp));
        _item.setFilneName(_cursor.getString(_cursorIndexOfFilneName));
        _item.setFileUrl(_cursor.getString(_cursorIndexOfFileUrl));
        _item.setApprovalFollowUpId(_cursor.getString(_cursorIndexOfApprovalFollowUpId));
        _item.setNoSubcontractors(_cursor.getString(_cursorIndexOfNoSubcontractors));
        _item.setBackDateEntry(_cursor.getString(_cursorIndexOfBackDateEntry));
        _item.milstoneStatus = _cursor.getString(_cursorIndexOfMilstoneStatus);
        _item.setLocation_Name(_cursor.getString(_cursorIndexOfLocationName));
        _item.setElement_Name(_cursor.getString(_cursorIndexOfElementName));
        _item.setFld_manhours_lost(_cursor.getString(_cursorIndexOfFldManhoursLost));
        _item.setElementId(_cursor.getString(_cursorIndexOfElementId));
        _item.setTowerId(_cursor.getString(_cursorIndexOfTowerId));
        _item.setLayoutId(_cursor.getString(_cursorIndexOfLayoutId));
        _item.edit_actual = _cursor.getString(_cursorIndexOfEditActual);
        _item.setEdit_labourCount(_cursor.getString(_cursorIndexOfEditLabourCount));
        _item.setEdit_labourManHrs(_cursor.getString(_cursorIndexOfEditLabourManHrs));
        _item.setEdit_delay(_cursor.getString(_cursorIndexOfEditDelay));
        _item.setCanEdit(_cursor.getString(_cursorIndexOfCanEdit));
        _item.setProjectId(_cursor.getString(_cursorIndexOfProjectId));
        _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        _item.setShift(_cursor.getString(_cursorIndexOfShift));
        // The row's id is copied so the object can later be updated or deleted by key; activity_id
        // and project id are copied too, which are the pair enterUpdate and updateStatus take.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.setIsUpdated(_cursor.getInt(_cursorIndexOfIsUpdated));
        _item.setLayout_id(_cursor.getString(_cursorIndexOfLayoutId1));
        _item.setElement_id(_cursor.getString(_cursorIndexOfElementId1));
        _item.setLocation_id(_cursor.getString(_cursorIndexOfLocationId));
        _result.add(_item);
      }
      // As in getAllActivity, there is no ORDER BY, so the list follows SQLite's row order.
      return _result;
    } finally {
      // Cursor and query object are freed on every path, including a throw from a column lookup.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the rows of one project whose activity_is_updated flag is 1: the rows that enterUpdate
   * marked and updateStatus has not yet cleared, plus any row written through the adapters with a
   * flag of 1. Rows are mapped exactly as in the other two queries.
   */
  @Override
  public List<ActivityData> getUpdatedActivity(String projectId) {
    // The flag value 1 is fixed in the SQL, so only the project is bound; rows whose flag is 0,
    // any other number or NULL are not returned.
    final String _sql = "select * from tbl_activity where activity_project_id=?  and activity_is_updated=1";
    // One argument slot, for the single project placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null projectId is bound as NULL, and since NULL never equals a column value, the result is
    // an empty list.
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    // Like the other reads, this query runs without an explicit transaction, so it sees whatever
    // has been committed when it starts.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfActivityDesc = _cursor.getColumnIndexOrThrow("activity_desc");
      final int _cursorIndexOfStartDate = _cursor.getColumnIndexOrThrow("activity_start_date");
      final int _cursorIndexOfEndDate = _cursor.getColumnIndexOrThrow("activity_end_date");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("activity_status");
      final int _cursorIndexOfLeaderName = _cursor.getColumnIndexOrThrow("activity_leader");
      final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("activity_unit");
      final int _cursorIndexOfPlannedquantity = _cursor.getColumnIndexOrThrow("activity_plan_qty");
      final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("activity_rate");
      final int _cursorIndexOfAmount = _cursor.getColumnIndexOrThrow("activity_amt");
      final int _cursorIndexOfActualquantity = _cursor.getColumnIndexOrThrow("activity_actual_qty");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("activity_remarks");
      final int _cursorIndexOfStatusId = _cursor.getColumnIndexOrThrow("activity_status_id");
      final int _cursorIndexOfLaggingPeriod = _cursor.getColumnIndexOrThrow("activity_lagging_period");
      final int _cursorIndexOfSerialNo = _cursor.getColumnIndexOrThrow("activity_serial");
      final int _cursorIndexOfFollowupId = _cursor.getColumnIndexOrThrow("activity_followup_id");
      final int _cursorIndexOfProgramGroup = _cursor.getColumnIndexOrThrow("activity_group");
      final int _cursorIndexOfTransName = _cursor.getColumnIndexOrThrow("activity_transformation");
      final int _cursorIndexOfSecondaryStatus = _cursor.getColumnIndexOrThrow("activity_secondary_status");
      final int _cursorIndexOfLastUpdatedActual = _cursor.getColumnIndexOrThrow("activity_last_update_actual");
      final int _cursorIndexOfApprovalStatus = _cursor.getColumnIndexOrThrow("activity_approval_status");
      final int _cursorIndexOfBalanceQty = _cursor.getColumnIndexOrThrow("activity_balance_qty");
      final int _cursorIndexOfMonthlyPlanQty = _cursor.getColumnIndexOrThrow("activity_monthly_plan");
      final int _cursorIndexOfDailyPlanQty = _cursor.getColumnIndexOrThrow("activity_daily_plan");
      final int _cursorIndexOfMonthlyExecuted = _cursor.getColumnIndexOrThrow("activity_monthly_exec");
      final int _cursorIndexOfWbsCode = _cursor.getColumnIndexOrThrow("activity_wbs_code");
      final int _cursorIndexOfPlanTillDate = _cursor.getColumnIndexOrThrow("activity_plan_tilldate");
      final int _cursorIndexOfLabourCount = _cursor.getColumnIndexOrThrow("activity_labour_count");
      final int _cursorIndexOfLabourManHours = _cursor.getColumnIndexOrThrow("activity_man_hrs");
      final int _cursorIndexOfDelayReason = _cursor.getColumnIndexOrThrow("activity_delay_reason");
      final int _cursorIndexOfDelayReasonName = _cursor.getColumnIndexOrThrow("activity_delay_reason_name");
      final int _cursorIndexOfStructureId = _cursor.getColumnIndexOrThrow("structure_id");
      final int _cursorIndexOfTimeStamp = _cursor.getColumnIndexOrThrow("activity_timestamp");
      final int _cursorIndexOfFilneName = _cursor.getColumnIndexOrThrow("activity_filename");
      final int _cursorIndexOfFileUrl = _cursor.getColumnIndexOrThrow("activity_fileurl");
      final int _cursorIndexOfApprovalFollowUpId = _cursor.getColumnIndexOrThrow("activity_approval_followup_id");
      final int _cursorIndexOfNoSubcontractors = _cursor.getColumnIndexOrThrow("activity_subcontractors_number");
      final int _cursorIndexOfBackDateEntry = _cursor.getColumnIndexOrThrow("activity_back_date");
      final int _cursorIndexOfMilstoneStatus = _cursor.getColumnIndexOrThrow("activity_milestone_status");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("activity_location_name");
      final int _cursorIndexOfElementName = _cursor.getColumnIndexOrThrow("activity_element_name");
      final int _cursorIndexOfFldManhoursLost = _cursor.getColumnIndexOrThrow("activity_manhours_lost");
      final int _cursorIndexOfElementId = _cursor.getColumnIndexOrThrow("activity_element_id");
      final int _cursorIndexOfTowerId = _cursor.getColumnIndexOrThrow("activity_tower_id");
      final int _cursorIndexOfLayoutId = _cursor.getColumnIndexOrThrow("activity_layout_id");
      final int _cursorIndexOfEditActual = _cursor.getColumnIndexOrThrow("activity_edit_actual");
      final int _cursorIndexOfEditLabourCount = _cursor.getColumnIndexOrThrow("activity_edit_labour_count");
      final int _cursorIndexOfEditLabourManHrs = _cursor.getColumnIndexOrThrow("activity_edit_man_hours");
      final int _cursorIndexOfEditDelay = _cursor.getColumnIndexOrThrow("activity_edit_delay");
      final int _cursorIndexOfCanEdit = _cursor.getColumnIndexOrThrow("activity_canedit");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("activity_project_id");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("file_path");
      final int _cursorIndexOfShift = _cursor.getColumnIndexOrThrow("activity_shift");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfIsUpdated = _cursor.getColumnIndexOrThrow("activity_is_updated");
      final int _cursorIndexOfLayoutId1 = _cursor.getColumnIndexOrThrow("layout_id");
      final int _cursorIndexOfElementId1 = _cursor.getColumnIndexOrThrow("element_id");
      final int _cursorIndexOfLocationId = _cursor.getColumnIndexOrThrow("location_id");
      // Sized from the matching rows only; for project P1 with three flagged rows and two
      // unflagged ones, the list holds three items.
      final List<ActivityData> _result = new ArrayList<ActivityData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ActivityData _item;
        _item = new ActivityData();
        _item.activityId = _cursor.getString(_cursorIndexOfActivityId);
        _item.setActivityDesc(_cursor.getString(_cursorIndexOfActivityDesc));
        _item.setStartDate(_cursor.getString(_cursorIndexOfStartDate));
        _item.setEndDate(_cursor.getString(_cursorIndexOfEndDate));
        _item.setStatus(_cursor.getString(_cursorIndexOfStatus));
        _item.setLeaderName(_cursor.getString(_cursorIndexOfLeaderName));
        _item.setUnit(_cursor.getString(_cursorIndexOfUnit));
        _item.setPlannedquantity(_cursor.getString(_cursorIndexOfPlannedquantity));
        _item.setRate(_cursor.getString(_cursorIndexOfRate));
        _item.setAmount(_cursor.getString(_cursorIndexOfAmount));
        _item.setActualquantity(_cursor.getString(_cursorIndexOfActualquantity));
        _item.setRemarks(_cursor.getString(_cursorIndexOfRemarks));
        _item.setStatusId(_cursor.getString(_cursorIndexOfStatusId));
        _item.setLaggingPeriod(_cursor.getString(_cursorIndexOfLaggingPeriod));
        _item.setSerialNo(_cursor.getString(_cursorIndexOfSerialNo));
        _item.setFollowupId(_cursor.getString(_cursorIndexOfFollowupId));
        _item.setProgramGroup(_cursor.getString(_cursorIndexOfProgramGroup));
        _item.setTransName(_cursor.getString(_cursorIndexOfTransName));
        _item.setSecondaryStatus(_cursor.getString(_cursorIndexOfSecondaryStatus));
        _item.setLastUpdatedActual(_cursor.getString(_cursorIndexOfLastUpdatedActual));
        _item.setApprovalStatus(_cursor.getString(_cursorIndexOfApprovalStatus));
        _item.setBalanceQty(_cursor.getString(_cursorIndexOfBalanceQty));
        _item.setMonthlyPlanQty(_cursor.getString(_cursorIndexOfMonthlyPlanQty));
        _item.setDailyPlanQty(_cursor.getString(_cursorIndexOfDailyPlanQty));
        _item.setMonthlyExecuted(_cursor.getString(_cursorIndexOfMonthlyExecuted));
        _item.setWbsCode(_cursor.getString(_cursorIndexOfWbsCode));
        _item.setPlanTillDate(_cursor.getString(_cursorIndexOfPlanTillDate));
        _item.setLabourCount(_cursor.getString(_cursorIndexOfLabourCount));
        _item.setLabourManHours(_cursor.getString(_cursorIndexOfLabourManHours));
        _item.setDelayReason(_cursor.getString(_cursorIndexOfDelayReason));
        _item.setDelayReason_name(_cursor.getString(_cursorIndexOfDelayReasonName));
        _item.setStructure_id(_cursor.getString(_cursorIndexOfStructureId));
        _item.setTimeStamp(_cursor.getString(_cursorIndexOfTimeStamp));
        _item.setFilneName(_cursor.getString(_cursorIndexOfFilneName));
        _item.setFileUrl(_cursor.getString(_cursorIndexOfFileUrl));
        _item.setApprovalFollowUpId(_cursor.getString(_cursorIndexOfApprovalFollowUpId));
        _item.setNoSubcontractors(_cursor.getString(_cursorIndexOfNoSubcontractors));
        _item.setBackDateEntry(_cursor.getString(_cursorIndexOfBackDateEntry));
        _item.milstoneStatus = _cursor.getString(_cursorIndexOfMilstoneStatus);
        _item.setLocation_Name(_cursor.getString(_cursorIndexOfLocationName));
        _item.setElement_Name(_cursor.getString(_cursorIndexOfElementName));
        _item.setFld_manhours_lost(_cursor.getString(_cursorIndexOfFldManhoursLost));
        _item.setElementId(_cursor.getString(_cursorIndexOfElementId));
        _item.setTowerId(_cursor.getString(_cursorIndexOfTowerId));
        _item.setLayoutId(_cursor.getString(_cursorIndexOfLayoutId));
        _item.edit_actual = _cursor.getString(_cursorIndexOfEditActual);
        _item.setEdit_labourCount(_cursor.getString(_cursorIndexOfEditLabourCount));
        _item.setEdit_labourManHrs(_cursor.getString(_cursorIndexOfEditLabourManHrs));
        _item.setEdit_delay(_cursor.getString(_cursorIndexOfEditDelay));
        _item.setCanEdit(_cursor.getString(_cursorIndexOfCanEdit));
        _item.setProjectId(_cursor.getString(_cursorIndexOfProjectId));
        _item.setFilePath(_cursor.getString(_cursorIndexOfFilePath));
        _item.setShift(_cursor.getString(_cursorIndexOfShift));
        // The id and the flag are copied as stored, so every item here carries a flag of 1.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.setIsUpdated(_cursor.getInt(_cursorIndexOfIsUpdated));
        _item.setLayout_id(_cursor.getString(_cursorIndexOfLayoutId1));
        _item.setElement_id(_cursor.getString(_cursorIndexOfElementId1));
        _item.setLocation_id(_cursor.getString(_cursorIndexOfLocationId));
        _result.add(_item);
      }
      // The caller gets a fresh list; changing its items does not change the table until they are
      // written back through updateActivity or one of the flag methods.
      return _result;
    } finally {
      // Closes the cursor before releasing the pooled query object, the same order used by the
      // other two reads.
      _cursor.close();
      _statement.release();
    }
  }
}
