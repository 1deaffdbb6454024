/*
 * Sets up the app's local SQLite store through AndroidX Room and hands out the DAOs that read and
 * write it. createOpenHelper supplies a RoomOpenHelper delegate: it creates 111 tables in a file
 * that has no schema yet, drops them all when Room discards the schema, and attaches the
 * invalidation tracker each time the file opens. createInvalidationTracker names the tables by
 * name so changes can be observed. clearAllTables empties them in one transaction and then
 * compacts the file. Each DAO accessor returns one implementation bound to this database. Table
 * names are repeated word for word in the create, drop, tracker and delete lists, so adding,
 * renaming or removing a table means editing all four together.
 */
package com.nortavex.Database;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.nortavex.DatabaseDAO.ActivityDao;
import com.nortavex.DatabaseDAO.ActivityDao_Impl;
import com.nortavex.DatabaseDAO.BuDao;
import com.nortavex.DatabaseDAO.BuDao_Impl;
import com.nortavex.DatabaseDAO.DailyLogDao;
import com.nortavex.DatabaseDAO.DailyLogDao_Impl;
import com.nortavex.DatabaseDAO.DelayDao;
import com.nortavex.DatabaseDAO.DelayDao_Impl;
import com.nortavex.DatabaseDAO.DsrDao;
import com.nortavex.DatabaseDAO.DsrDao_Impl;
import com.nortavex.DatabaseDAO.ElementDao;
import com.nortavex.DatabaseDAO.ElementDao_Impl;
import com.nortavex.DatabaseDAO.FuelRequisitionDao;
import com.nortavex.DatabaseDAO.FuelRequisitionDao_Impl;
import com.nortavex.DatabaseDAO.HistoryDao;
import com.nortavex.DatabaseDAO.HistoryDao_Impl;
import com.nortavex.DatabaseDAO.IncidentDAO;
import com.nortavex.DatabaseDAO.IncidentDAO_Impl;
import com.nortavex.DatabaseDAO.InspectionDao;
import com.nortavex.DatabaseDAO.InspectionDao_Impl;
import com.nortavex.DatabaseDAO.LayoutDao;
import com.nortavex.DatabaseDAO.LayoutDao_Impl;
import com.nortavex.DatabaseDAO.LocationDao;
import com.nortavex.DatabaseDAO.LocationDao_Impl;
import com.nortavex.DatabaseDAO.MaintenanceDao;
import com.nortavex.DatabaseDAO.MaintenanceDao_Impl;
import com.nortavex.DatabaseDAO.MsrDao;
import com.nortavex.DatabaseDAO.MsrDao_Impl;
import com.nortavex.DatabaseDAO.ObservationDao;
import com.nortavex.DatabaseDAO.ObservationDao_Impl;
import com.nortavex.DatabaseDAO.ProjectDao;
import com.nortavex.DatabaseDAO.ProjectDao_Impl;
import com.nortavex.DatabaseDAO.ResourceBudgetDao;
import com.nortavex.DatabaseDAO.ResourceBudgetDao_Impl;
import com.nortavex.DatabaseDAO.ScoutDao;
import com.nortavex.DatabaseDAO.ScoutDao_Impl;
import com.nortavex.DatabaseDAO.SubconDao;
import com.nortavex.DatabaseDAO.SubconDao_Impl;
import com.nortavex.DatabaseDAO.SubdivisionDao;
import com.nortavex.DatabaseDAO.SubdivisionDao_Impl;
import com.nortavex.DatabaseDAO.ThreeLayerAuditDao;
import com.nortavex.DatabaseDAO.ThreeLayerAuditDao_Impl;
import com.nortavex.DatabaseDAO.TrainingDao;
import com.nortavex.DatabaseDAO.TrainingDao_Impl;
import com.nortavex.DatabaseDAO.TransformationDao;
import com.nortavex.DatabaseDAO.TransformationDao_Impl;
import com.nortavex.DatabaseDAO.UpdateActivityDao;
import com.nortavex.DatabaseDAO.UpdateActivityDao_Impl;
import com.nortavex.DatabaseDAO.UpdateSubconDao;
import com.nortavex.DatabaseDAO.UpdateSubconDao_Impl;
import com.nortavex.DatabaseDAO.UpdateVendorDao;
import com.nortavex.DatabaseDAO.UpdateVendorDao_Impl;
import com.nortavex.DatabaseDAO.UsersDAO;
import com.nortavex.DatabaseDAO.UsersDAO_Impl;
import com.nortavex.DatabaseDAO.VendorDao;
import com.nortavex.DatabaseDAO.VendorDao_Impl;

/**
 * Concrete database class behind DataBase. It overrides Room's hooks for opening, observing and
 * clearing the store, plus every DAO accessor DataBase declares. Being final, it is used as built
 * and not extended further.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DataBase_Impl extends DataBase {
  // Room calls this while initialising the database object. It only wires the delegate and builds
  // the helper. No SQL runs until something first asks the helper for a readable or writable
  // database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The schema is the one the DAOs' own SQL names: every table of the invalidation tracker
    // below, with the columns their INSERT and SELECT statements use.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(73) {
      // Runs when the file has no schema yet. RoomOpenHelper also runs it right after
      // dropAllTables during a destructive upgrade. IF NOT EXISTS turns each statement into a
      // no-op for a table that is already there, so a rerun never throws, but an existing table
      // keeps whatever columns it had before.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // emp_id is the declared primary key on a TEXT column, so a second row with the same
        // emp_id conflicts. Whether that insert fails or replaces the old row depends on the
        // conflict clause of the INSERT. No column is NOT NULL. emp_id and empId are two
        // independent columns, and nothing here keeps them equal.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`emp_name` TEXT, `username` TEXT, `user_id` TEXT, `emp_id` TEXT, `phone` TEXT, `role_name` TEXT, `role_id` TEXT, `password` TEXT, `ehsRoleId` TEXT, `pm_role_name` TEXT, `pm_role_id` TEXT, `logo` TEXT, `empCode` TEXT, `qmsRoleName` TEXT, `qmsRoleId` TEXT, `empId` TEXT, PRIMARY KEY(`emp_id`))");
        // row_id is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite assigns it when an insert leaves
        // it null and never hands out a used value again. If the highest row_id ever stored was
        // 42, the next insert gets 43 even after every row is deleted. project_id has no UNIQUE
        // constraint, so the same project can be stored twice.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_project` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` TEXT, `project_name` TEXT, `project_code` TEXT, `project_status` TEXT, `project_resource_wbsid` TEXT, `bu_id` TEXT, `emp_id` TEXT)");
        // The generated key of this table is the column named count, not bu_id. bu_id, emp_id,
        // div_id and project_id are plain nullable TEXT with no uniqueness, so one bu_id can
        // appear once per emp_id or many times.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_budata` (`bu_name` TEXT, `count` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bu_id` TEXT, `emp_id` TEXT, `div_id` TEXT, `project_id` TEXT)");
        // id is the generated key, while activity_id is ordinary TEXT and can repeat. Quantities,
        // rates and dates are TEXT, so comparing or sorting them in SQL is a string comparison
        // ('10' sorts before '9') unless the query casts them. activity_layout_id and layout_id,
        // and activity_element_id and element_id, are separate columns. activity_is_updated is the
        // only INTEGER data column and may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_activity` (`activity_id` TEXT, `activity_desc` TEXT, `activity_start_date` TEXT, `activity_end_date` TEXT, `activity_status` TEXT, `activity_leader` TEXT, `activity_unit` TEXT, `activity_plan_qty` TEXT, `activity_rate` TEXT, `activity_amt` TEXT, `activity_actual_qty` TEXT, `activity_remarks` TEXT, `activity_status_id` TEXT, `activity_lagging_period` TEXT, `activity_serial` TEXT, `activity_followup_id` TEXT, `activity_group` TEXT, `activity_transformation` TEXT, `activity_secondary_status` TEXT, `activity_last_update_actual` TEXT, `activity_approval_status` TEXT, `activity_balance_qty` TEXT, `activity_monthly_plan` TEXT, `activity_daily_plan` TEXT, `activity_monthly_exec` TEXT, `activity_wbs_code` TEXT, `activity_plan_tilldate` TEXT, `activity_labour_count` TEXT, `activity_man_hrs` TEXT, `activity_delay_reason` TEXT, `activity_delay_reason_name` TEXT, `structure_id` TEXT, `activity_timestamp` TEXT, `activity_filename` TEXT, `activity_fileurl` TEXT, `activity_approval_followup_id` TEXT, `activity_subcontractors_number` TEXT, `activity_back_date` TEXT, `activity_milestone_status` TEXT, `activity_location_name` TEXT, `activity_element_name` TEXT, `activity_manhours_lost` TEXT, `activity_element_id` TEXT, `activity_tower_id` TEXT, `activity_layout_id` TEXT, `activity_edit_actual` TEXT, `activity_edit_labour_count` TEXT, `activity_edit_man_hours` TEXT, `activity_edit_delay` TEXT, `activity_canedit` TEXT, `activity_project_id` TEXT, `file_path` TEXT, `activity_shift` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activity_is_updated` INTEGER, `layout_id` TEXT, `element_id` TEXT, `location_id` TEXT)");
        // Nothing makes activity_id together with day unique, so writing the same day for an
        // activity twice stores two rows. A reader that expects one row per day has to delete
        // before inserting or pick one of the duplicates.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_last_history` (`activity_id` TEXT, `day` TEXT, `color` TEXT, `qty` TEXT, `project_id` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // column_id is the generated key. A subcon row refers to its activity only through the
        // text values activity_id and project_id. No table in this schema declares a FOREIGN KEY,
        // so deleting an activity leaves its rows here untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_activity_subcon` (`subcon_name` TEXT, `subcon_id` TEXT, `subcon_qty` TEXT, `subcon_labour_count` TEXT, `subcon_man_hrs` TEXT, `subcon_remarks` TEXT, `subcon_type` TEXT, `activity_id` TEXT, `project_id` TEXT, `column_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // emp_id is a plain column here, so the same trans_id can be stored once for each emp_id
        // or repeated for one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_transformation` (`trans_id` TEXT, `trans_name` TEXT, `trans_group` TEXT, `trans_project_name` TEXT, `trans_group_id` TEXT, `emp_id` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Every value of an update, including qty, labour_count and man_hrs, is TEXT, and id is
        // the generated key. The column is named nigh_shift exactly as written, and any SQL
        // touching it must use that name or SQLite reports no such column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_activity_update` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` TEXT, `activity_id` TEXT, `remarks` TEXT, `qty` TEXT, `status_id` TEXT, `labour_count` TEXT, `man_hrs` TEXT, `emp_id` TEXT, `image` TEXT, `delay` TEXT, `tower_id` TEXT, `layout_id` TEXT, `creation_date` TEXT, `nigh_shift` TEXT, `back_date_entry` TEXT, `element_id` TEXT, `location_id` TEXT, `milestone_status` TEXT)");
        // count is the generated key. count_activity is a separate nullable INTEGER with no
        // constraint tying it to any other table's key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_update_subcon` (`count` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activity_id` TEXT, `count_activity` INTEGER, `project_id` TEXT, `emp_id` TEXT, `qty` TEXT, `labour_count` TEXT, `remarks` TEXT, `name` TEXT, `type` TEXT, `hrs` TEXT)");
        // tower_id, tower_code and tower_name are free TEXT. Only the generated id is unique, so
        // one tower can appear once per project_id or several times.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_tower` (`tower_code` TEXT, `tower_id` TEXT, `tower_name` TEXT, `project_id` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // tbl_location, tbl_layout and tbl_element each carry project_id and tower_id as text, and
        // locations and elements also carry layout_id. A lookup down this hierarchy must filter on
        // all of these columns. createAllTables declares no indexes, so those filters scan the
        // whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_name` TEXT, `location_id` TEXT, `project_id` TEXT, `tower_id` TEXT, `layout_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_layout` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `layout_id` TEXT, `layout_name` TEXT, `project_id` TEXT, `tower_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_element` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `element_name` TEXT, `element_id` TEXT, `project_id` TEXT, `tower_id` TEXT, `layout_id` TEXT)");
        // The generated key is vendor_count. vendor_id is plain TEXT scoped by project_id only by
        // convention, with no uniqueness across the pair.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_vendor` (`vendor_name` TEXT, `vendor_id` TEXT, `project_id` TEXT, `vendor_count` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // delay_hrs is TEXT, so any arithmetic on it in SQL needs a cast. delay_count is the
        // generated key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_delay` (`delay_name` TEXT, `delay_id` TEXT, `delay_hrs` TEXT, `delay_count` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // last_update is a nullable INTEGER, and all other data is TEXT. image and multipleImage
        // are single cells, so several images must be packed into one string by whoever writes the
        // row and unpacked by whoever reads it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_observationTotalData` (`siteEngEmpId` TEXT, `last_update` INTEGER, `floorId` TEXT, `floorName` TEXT, `createdBy` TEXT, `projectManagerEmpId` TEXT, `projectManagerName` TEXT, `area` TEXT, `otherLocation` TEXT, `location_name` TEXT, `inspection_id` TEXT, `activity_id` TEXT, `category_if_others` TEXT, `probability_type_name` TEXT, `ehsObservation` TEXT, `activity_name` TEXT, `inspection_name` TEXT, `observationDateTime` TEXT, `hazardTypeId` TEXT, `hazardTypeName` TEXT, `observationTypeId` TEXT, `observationTypeName` TEXT, `riskExposureTypeId` TEXT, `riskSeverityTypeId` TEXT, `riskProbabilityTypeId` TEXT, `riskRating` TEXT, `dateExpectedResolution` TEXT, `timeExpectedResolution` TEXT, `processedActionToBeTaken` TEXT, `riskRatingNo` TEXT, `vendorId` TEXT, `otherVendorName` TEXT, `vendorName` TEXT, `permitType` TEXT, `projectId` TEXT, `categoryId` TEXT, `categoryName` TEXT, `severity_type_name` TEXT, `subCategoryId` TEXT, `image` TEXT, `sub_category_name` TEXT, `unsafe_act_or_condition` TEXT, `multipleImage` TEXT, `site_engineer_name` TEXT, `risk_exposure_name` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // This table declares no primary key, so SQLite keeps only its implicit rowid. Inserting
        // the same manager twice stores two identical rows, and a delete or update has to match on
        // data columns. emp_ID is INTEGER while emp_code is TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_ProgramManager` (`emp_name` TEXT, `emp_ID` INTEGER, `project_Id` TEXT, `emp_code` TEXT, `emp_name_username` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_fieldArea` (`tower_name` TEXT, `tower_id` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_Id` TEXT)");
        // The generated key is tid. floor_id and tower_id are free TEXT, so one floor can be
        // listed under several towers or projects.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_floorList` (`floor_name` TEXT, `tower_id` TEXT, `floor_id` TEXT, `tid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_Id` TEXT)");
        // selected is stored as a nullable INTEGER because SQLite has no boolean column type. A
        // reader has to treat null separately from 0.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_Subcategory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subCategoryId` TEXT, `subCategoryName` TEXT, `categoryId` TEXT, `selected` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_ExposureType` (`exposure_type` TEXT, `project_Id` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `exposure_Id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_riskSeverity` (`severity_type` TEXT, `project_Id` TEXT, `severity_Id` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The columns probablity_Id and probablity_type are spelled this way in the file, and
        // queries must match them exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_Probability` (`project_Id` TEXT, `probablity_Id` TEXT, `probablity_type` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_Hazard` (`hazard_id` TEXT, `hazard_type` TEXT, `project_Id` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // No primary key, so the same user can be stored in several rows that differ only in their
        // lookup fields. Every column, including emp_id, is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_usersData` (`emp_name` TEXT, `incharge_name` TEXT, `username` TEXT, `emp_name_username` TEXT, `user_id` TEXT, `eng_code` TEXT, `incharge_code` TEXT, `emp_id` TEXT, `phone` TEXT, `role_name` TEXT, `role_id` TEXT, `password` TEXT, `fld_tower_id` TEXT, `exposure_name` TEXT, `exposure_ID` TEXT, `fld_tower_code` TEXT, `risk_securityType` TEXT, `risk_securityID` TEXT, `fld_tower_name` TEXT, `fld_floorname` TEXT, `project_id` TEXT, `fld_floorID` TEXT, `pm_role_name` TEXT, `pm_role_id` TEXT, `obser_hazardTypeName` TEXT, `observ_typeName` TEXT, `observ_typeId` TEXT, `hazar_typeID` TEXT)");
        // timehr is a nullable INTEGER, and the rating and severity/probability identifiers are
        // TEXT. A row can therefore be matched by its text ids while its hour value is read as a
        // number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_riskRating` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ratings` TEXT, `timehr` INTEGER, `riskLevelNo` TEXT, `risk_severity_type` TEXT, `risk_severity_id` TEXT, `risk_probability_id` TEXT, `risk_probabiliy_type` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_ObservationType` (`observation_id` TEXT, `observation_type` TEXT, `project_Id` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // tid is the generated key. body_id is plain text and can repeat, so reloading the list
        // without first clearing it doubles every entry.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_bodyPartInjury` (`tid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `body_part` TEXT, `body_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_injuryType` (`tid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type_of_injury_name` TEXT, `type_of_injury_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_incidentType` (`incident_type_name` TEXT, `incident_type_id` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The generated key is named ids. categoryId is plain TEXT and may recur, once for each
        // obs_type_id and project_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_category` (`categoryName` TEXT, `categoryId` TEXT, `obs_type_id` TEXT, `project_id` TEXT, `ids` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // A flat copy of an observation for listing. creatorImages, assignedToImages and ehsImages
        // are single TEXT cells, and id is a local generated key unrelated to observation_number
        // or observation_follow_up_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_ObservationListModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location` TEXT, `sub_cat_id` TEXT, `activity_name` TEXT, `inspection_name` TEXT, `category_if_others` TEXT, `unsafe_act` TEXT, `cat_id` TEXT, `sub_cat_name` TEXT, `cat_name` TEXT, `risk_level` TEXT, `floor_id` TEXT, `floor_name` TEXT, `created_by_name` TEXT, `fld_action_taken` TEXT, `elapsed_time` TEXT, `time_overrun` TEXT, `exposure_type` TEXT, `probability_type` TEXT, `hazard_type` TEXT, `action_taken` TEXT, `site_engineer` TEXT, `project_manager` TEXT, `observation_date_time` TEXT, `observation_type` TEXT, `observation_follow_up_id` TEXT, `created_date` TEXT, `risk_severity_type` TEXT, `processed_action_to_be_taken` TEXT, `expected_resolution_date` TEXT, `expected_resolution_time` TEXT, `ehs_observation` TEXT, `created_by` TEXT, `risk_rate` TEXT, `other_location` TEXT, `modified_date` TEXT, `status` TEXT, `vendorName` TEXT, `vendor_id` TEXT, `other_vendor_name` TEXT, `observation_number` TEXT, `creatorImages` TEXT, `assignedToImages` TEXT, `ehsImages` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_incidentFloor` (`tid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `floor_name` TEXT, `tower_id` TEXT, `floor_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_incidentArea` (`tower_name` TEXT, `tower_id` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_workActivity` (`name` TEXT, `work_id` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // observationFollowupId is TEXT and not unique, so several follow-up rows can share it.
        // Only the generated id tells them apart.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_observationFollowup` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `action_taken` TEXT, `observationFollowupId` TEXT, `multipleImage` TEXT, `created_by` TEXT, `projectId` TEXT, `status` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_incidentcontractor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `vendor_id` TEXT, `vendor_name` TEXT, `project_id` TEXT)");
        // The generated key is idr. Every resourse_ column keeps that spelling and holds TEXT,
        // including counts and budgets, so totals computed in SQL need casts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_resource` (`resourse_plan` TEXT, `resourse_lastdayActual` TEXT, `project_id` TEXT, `user_id` TEXT, `resourse_trade` TEXT, `resourse_month` TEXT, `resourse_id` TEXT, `resourse_count` TEXT, `resourse_totalBudget` TEXT, `resourse_actualqty` TEXT, `resourse_vendor` TEXT, `resourse_vendorId` TEXT, `resourse_venyear` TEXT, `resourse_programId` TEXT, `resourse_subdivision` TEXT, `resourse_avgActual` TEXT, `resourse_lastupdate` TEXT, `resourse_remarks` TEXT, `resourse_uploadupdate` TEXT, `idr` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Both vendor_count, as the generated key, and last_update, as a nullable INTEGER, sit
        // among TEXT columns. This is the only selected-vendor table with last_update_res.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_selectedVendor` (`vendor_name` TEXT, `vendor_id` TEXT, `update_online` TEXT, `last_update` INTEGER, `remarks` TEXT, `actual` TEXT, `resource_Id` TEXT, `resource_name` TEXT, `res_plan` TEXT, `u_Id` TEXT, `selected_date` TEXT, `project_id` TEXT, `vendor_count` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `last_update_res` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_projectMngrAndEhsIncharge` (`tid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ehsInchargeUsername` TEXT, `ehsInchargeName` TEXT, `ehsInchargeNameAndUsername` TEXT, `ehsInchargeEmpId` TEXT, `projectMngrName` TEXT, `projectMngrEmpId` TEXT, `projectMngrUsername` TEXT, `projectManagerNameAndUsername` TEXT)");
        // One incident row holds the reporting data and a single set of injured-person fields,
        // such as injuredName, dob, age and sex. Additional injured persons and witnesses live in
        // their own tables keyed back by incident_row_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_incidentCreate` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reported_by_name` TEXT, `location_id` TEXT, `vendor_name` TEXT, `location_name` TEXT, `incident_type_id` TEXT, `incident_type_name` TEXT, `incident_desc` TEXT, `other_location` TEXT, `vendor_id` TEXT, `floor_id` TEXT, `ehs_incharge_emp_id` TEXT, `project_mngr_emp_id` TEXT, `reported_by` TEXT, `reporting_date_time` TEXT, `incident_date` TEXT, `incident_time` TEXT, `incident_activity_type` TEXT, `incident_activity_type_name` TEXT, `project_id` TEXT, `injuredName` TEXT, `injuryType` TEXT, `injuryTypeName` TEXT, `injuryPart` TEXT, `injuryPartName` TEXT, `injuryReason` TEXT, `injuryReasonName` TEXT, `treatment` TEXT, `firstAiderName` TEXT, `photoInjured` TEXT, `photoFirstAider` TEXT, `treatmentDate` TEXT, `hospital` TEXT, `reported` TEXT, `damage` TEXT, `materialLossDamage` TEXT, `manpowerLoss` TEXT, `productivityLoss` TEXT, `totalLoss` TEXT, `createdBy` TEXT, `rootCause` TEXT, `immediateCorrectiveAction` TEXT, `multipleImg` TEXT, `dob` TEXT, `age` TEXT, `designation` TEXT, `onDuty` TEXT, `sex` TEXT, `floor_name` TEXT, `dateOfJoinedTheOrganization` TEXT)");
        // incident_row_id is a nullable INTEGER with no constraint tying it to
        // tbl_incidentCreate.id, so removing an incident row does not remove its witnesses.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_incidentwitness` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `incident_row_id` INTEGER, `witness_name` TEXT, `id_number` TEXT, `other_contractor` TEXT, `age` TEXT, `contractorId` TEXT, `trade` TEXT, `contractor_name` TEXT)");
        // buId is free TEXT, so the same checklist_cat_id can be listed once for each buId or
        // repeated for one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_checklist_category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `checklist_cat_id` TEXT, `buId` TEXT, `checklist_cat_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_checklistSubModel` (`check_sub_id` TEXT, `check_sub_name` TEXT, `check_title_id` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_checklist_grp` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tbl_grp_name` TEXT, `tbl_grp_id` TEXT, `checklist_id` TEXT, `checklist_heading_id` TEXT)");
        // id is the generated key, while row_id here is ordinary TEXT and not the key. state is a
        // nullable INTEGER. Both header and main_header id/name pairs are stored per row,
        // duplicating the grouping in every child.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_checklist_child` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description_name` TEXT, `answer` TEXT, `description_id` TEXT, `rfi_inspector_remarks_text` TEXT, `reason` TEXT, `header_name` TEXT, `header_id` TEXT, `main_header_name` TEXT, `main_header_id` TEXT, `remarks` TEXT, `row_id` TEXT, `state` INTEGER, `checklist_id` TEXT, `checklist_name` TEXT)");
        // Holds the same columns as tbl_selectedVendor without last_update_res: 13 columns against
        // 14. A bare INSERT INTO this table SELECT * FROM tbl_selectedVendor fails on the column
        // count, so copies must name their columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_selectedVendor2` (`vendor_name` TEXT, `vendor_id` TEXT, `update_online` TEXT, `last_update` INTEGER, `remarks` TEXT, `actual` TEXT, `resource_Id` TEXT, `resource_name` TEXT, `res_plan` TEXT, `u_Id` TEXT, `selected_date` TEXT, `project_id` TEXT, `vendor_count` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_direction` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `location_direction_master` TEXT, `description` TEXT, `project_id` TEXT)");
        // The key is row_id, while id is a TEXT data column and can repeat. img is a nullable
        // INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_ehsList` (`name` TEXT, `img` INTEGER, `f` INTEGER, `id` TEXT, `row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_Id` TEXT)");
        // row_id is the generated key and id is TEXT. A heading is tied to its permit only through
        // the text permit_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_WorkPermitGrp` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `heading` TEXT, `id` TEXT, `permit_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_SiteIncharge` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `empId` TEXT, `empName` TEXT, `user_name` TEXT)");
        // The generated key is primary_id, and id is TEXT. The column desciption keeps that
        // spelling in SQL. state is a nullable INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_work_permit_child` (`desciption` TEXT, `answer` TEXT, `id` TEXT, `permit_id` TEXT, `primary_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remarks` TEXT, `fld_ehs_work_permit_pb_id` TEXT, `state` INTEGER, `header_id` TEXT, `header_name` TEXT, `number` TEXT, `et_text` TEXT, `fld_option` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_concernhod` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hod_emp_id` TEXT, `hod_name` TEXT, `hod_username` TEXT, `name_and_username` TEXT, `project_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_ehs_incharge_pm` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ehs_incharge_emp_id` TEXT, `ehs_incharge_name` TEXT, `ehs_incharge_username` TEXT, `pm_emp_id` TEXT, `pm_name` TEXT, `pm_username` TEXT, `project_id` TEXT)");
        // inspection_row_id is a nullable INTEGER with no constraint to tbl_inspection.id. row_id
        // is TEXT and id is the generated key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_inspection_create_partB` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `description_name` TEXT, `answer` TEXT, `description_id` TEXT, `reason` TEXT, `header_name` TEXT, `header_id` TEXT, `main_header_name` TEXT, `main_header_id` TEXT, `remarks` TEXT, `row_id` TEXT, `state` INTEGER, `inspection_row_id` INTEGER)");
        // Names and ids for two EHS incharges and two HOD entries are stored side by side as plain
        // TEXT pairs, such as ehsInchargeName1 with ehsInchargeName1_name. Nothing keeps a name in
        // step with its id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_inspection` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `checklist_name` TEXT, `inspection_by_name` TEXT, `typeId` TEXT, `location_name` TEXT, `floor_id` TEXT, `floor` TEXT, `checklistId` TEXT, `remarks` TEXT, `project_code` TEXT, `location` TEXT, `other` TEXT, `inspected_by` TEXT, `inspection_date` TEXT, `next_inspection_date` TEXT, `name_of_site` TEXT, `fitForUse` TEXT, `ehsInchargeName1` TEXT, `ehsInchargeName1_name` TEXT, `ehsInchargeName2_name` TEXT, `concernHod1` TEXT, `not_fit_for_use` TEXT, `ehsInchargeName2` TEXT, `concernPersonHod2` TEXT, `pm_name` TEXT, `description` TEXT, `inspected_by2` TEXT, `multipleImg` TEXT, `status` TEXT, `last_inspection_id` TEXT, `last_inspection_number` TEXT, `concernedPersonHOD1_name` TEXT, `concernedPersonHOD2_name` TEXT, `projectManagerName` TEXT, `type_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_scout_employee` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `email` TEXT, `phoneNo` TEXT, `empId` TEXT, `userName` TEXT, `name_and_user_name` TEXT)");
        // row_id is the generated key, and row_id_of_permit_table is a TEXT reference to a permit
        // row that nothing enforces.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_DataRadioPermit` (`header_id` TEXT, `description_id` TEXT, `remarks` TEXT, `answer` TEXT, `row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `row_id_of_permit_table` TEXT, `header_name` TEXT, `description_name` TEXT, `text` TEXT, `fld_option` TEXT, `number` TEXT)");
        // The column desc collides with the SQL keyword DESC, so every statement naming it must
        // quote it, as the backticks here do. id is a TEXT column next to the row_id key.
        // tbl_fuel_requisition_equipment and tbl_daily_log_equipment use the same quoting.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_maintenance_equipment` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `id` TEXT, `type` TEXT, `desc` TEXT, `fuel_id` TEXT, `fuelName` TEXT, `prevReading` TEXT, `fuelUnit` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_create_scout` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `emp_id` TEXT, `name` TEXT, `mobile_no` TEXT, `emailId` TEXT, `purpose_of_visit` TEXT, `flag` TEXT, `created_by` TEXT)");
        // The table has only its generated key, so each row records just that an insert happened.
        // It still appears in the drop, tracker and delete lists like every other table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_dpr_subcon` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // hours is a nullable INTEGER and risk_rating is TEXT. Look-ups by rating compare strings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_riskRatingForIdlh` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `risk_rating` TEXT, `hours` INTEGER)");
        // The table stores both permit_type and permitType, and both location and location_name,
        // as independent TEXT columns. last_update is the only INTEGER data column, and row_id is
        // the generated key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_total_permit_Data` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `permit_type` TEXT, `site_in_charge_name` TEXT, `activity_id` TEXT, `sub_activity` TEXT, `activity_name` TEXT, `contractor_id` TEXT, `ehs_incharge_name_2` TEXT, `ehs_incharge_emp_id_2` TEXT, `ehs_incharge_username_2` TEXT, `otherVendor` TEXT, `dateTime` TEXT, `fromTime` TEXT, `toTime` TEXT, `nameOfAgencyContractor` TEXT, `noOfPersonPerformingJob` TEXT, `descriptionOfWorkActivity` TEXT, `nameOfBlaster` TEXT, `nameOfRadioGraphy` TEXT, `permitRequestedBy` TEXT, `permitRequestedByName` TEXT, `floor_name` TEXT, `permitRequired` TEXT, `permit_pd_id` TEXT, `direction_name` TEXT, `ehs_incharge_name` TEXT, `acknowlegment` TEXT, `ehsIncharge` TEXT, `siteIrincharge` TEXT, `location` TEXT, `location_name` TEXT, `floorLocation` TEXT, `otherLocation` TEXT, `directionLocation` TEXT, `shift` TEXT, `last_update` INTEGER, `permitType` TEXT, `projectId` TEXT, `multipleImage` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_EhsIncrgeModel` (`ehs_incharge_name` TEXT, `ehs_incharge_user_name` TEXT, `ehs_incharge` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_maintenance_natureOfDefect` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `nature_of_defect_id` TEXT, `defect_type` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_maintenance_process` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `process_id` TEXT, `process_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_maintenance_type` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `maintenance_id` TEXT, `maintenance_name` TEXT)");
        // isChecked is a nullable INTEGER, since SQLite has no boolean type. Quantities, rate and
        // discount are TEXT, so multiplying qty by rate in SQL needs casts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_maintenance_materials` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `material_id` TEXT, `material_code` TEXT, `material_name` TEXT, `groupName` TEXT, `partNo` TEXT, `material_grp_id` TEXT, `material_uom` TEXT, `material_qty` TEXT, `material_used` TEXT, `deliveryDate` TEXT, `make` TEXT, `accountAssignment` TEXT, `costCenter` TEXT, `plant` TEXT, `rate` TEXT, `discount` TEXT, `poQty` TEXT, `gitQty` TEXT, `isChecked` INTEGER)");
        // log_id, status and the id/name pairs are all TEXT. row_id is the generated key that
        // other tables can store as text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_maintenance_create` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `equipment_code` TEXT, `project_id` TEXT, `equipment_id` TEXT, `equipment_name` TEXT, `equipment_type` TEXT, `breakdown_date_time` TEXT, `nature_of_defect_id` TEXT, `nature_of_defect_name` TEXT, `type_of_maintenance_id` TEXT, `type_of_maintenance_name` TEXT, `process_type_id` TEXT, `process_type_name` TEXT, `status` TEXT, `date_of_commission` TEXT, `created_by_emp_id` TEXT, `created_by_name` TEXT, `log_id` TEXT)");
        // maintenance_row_id is stored as TEXT even though tbl_maintenance_create.row_id is an
        // INTEGER key. No constraint checks that the referenced row exists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_material_qty_create` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unit` TEXT, `maintenance_row_id` TEXT, `material_id` TEXT, `material_name` TEXT, `material_qty` TEXT, `material_code` TEXT)");
        // Both approval tables hold the same 14 columns as users minus qmsRoleName and qmsRoleId,
        // and they declare no primary key. Unlike users, the same emp_id can be stored any number
        // of times.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_fuel_requisition_approval_two` (`emp_name` TEXT, `username` TEXT, `user_id` TEXT, `emp_id` TEXT, `phone` TEXT, `role_name` TEXT, `role_id` TEXT, `password` TEXT, `ehsRoleId` TEXT, `pm_role_name` TEXT, `pm_role_id` TEXT, `logo` TEXT, `empCode` TEXT, `empId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_fuel_requisition_approval_one` (`emp_name` TEXT, `username` TEXT, `user_id` TEXT, `emp_id` TEXT, `phone` TEXT, `role_name` TEXT, `role_id` TEXT, `password` TEXT, `ehsRoleId` TEXT, `pm_role_name` TEXT, `pm_role_id` TEXT, `logo` TEXT, `empCode` TEXT, `empId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_fuel_requisition_equipment` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `id` TEXT, `type` TEXT, `desc` TEXT, `fuel_id` TEXT, `fuelName` TEXT, `fuelUnit` TEXT)");
        // approver1 and approver2 are stored next to their _name columns. previous_reading,
        // current_reading and quantity are TEXT, so any difference between readings has to be
        // computed after converting them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_fuel_requisition_create` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateTime` TEXT, `equipment_type` TEXT, `equipment_code` TEXT, `equipment_name` TEXT, `fuel_type_id` TEXT, `fuel_name` TEXT, `fuel_unit` TEXT, `date` TEXT, `time` TEXT, `quantity` TEXT, `previous_reading` TEXT, `current_reading` TEXT, `approver1` TEXT, `approver2` TEXT, `approver1_name` TEXT, `approver2_name` TEXT, `remarks` TEXT, `project_id` TEXT, `user_name` TEXT, `emp_name` TEXT, `user_id` TEXT, `emp_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_daily_log_operator` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `operator_id` TEXT, `operator_name` TEXT)");
        // The same user fields as users without logo and empId, but with a generated row_id key
        // instead of a key on emp_id. Duplicates of one emp_id are allowed.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_daily_log_project_leader` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `emp_name` TEXT, `username` TEXT, `user_id` TEXT, `emp_id` TEXT, `phone` TEXT, `role_name` TEXT, `role_id` TEXT, `password` TEXT, `ehsRoleId` TEXT, `pm_role_name` TEXT, `pm_role_id` TEXT, `empCode` TEXT)");
        // The same equipment shape as tbl_maintenance_equipment plus endtime, which is TEXT. desc
        // again needs quoting in every statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_daily_log_equipment` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT, `id` TEXT, `type` TEXT, `desc` TEXT, `fuel_id` TEXT, `fuelName` TEXT, `prevReading` TEXT, `fuelUnit` TEXT, `endtime` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_daily_log_activity` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activity_description` TEXT, `activity_master_id` TEXT, `uom` TEXT, `remarks` TEXT, `equipment_name` TEXT, `equipment_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_daily_log_location_list` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tower_id` TEXT, `tower_code` TEXT, `tower_name` TEXT)");
        // start_time, end_time and date are TEXT, and production_quantity is TEXT too. Duration or
        // output totals must be derived in code or with casts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_daily_log_create` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` TEXT, `equipment_id` TEXT, `equipment_desc` TEXT, `equipment_code` TEXT, `equipment_type` TEXT, `start_time` TEXT, `end_time` TEXT, `production_quantity` TEXT, `uom` TEXT, `tower_id` TEXT, `tower_name` TEXT, `breakdown_id` TEXT, `breakdown_name` TEXT, `operator_id` TEXT, `operator_name` TEXT, `approver_id` TEXT, `approver_name` TEXT, `remarks` TEXT, `creator_name` TEXT, `date` TEXT, `creator_username` TEXT, `creator_emp_id` TEXT, `activity_id` TEXT, `activity_name` TEXT, `site_engg_username` TEXT)");
        // primaryId is TEXT and independent of the row_id key. Project, location and people are
        // stored by both id and name, duplicated per row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_scout_create` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_id` TEXT, `project_name` TEXT, `location_id` TEXT, `location_name` TEXT, `other_location` TEXT, `project_mngr_name` TEXT, `project_manager_emp_id` TEXT, `pm_username` TEXT, `ehs_incharge_name` TEXT, `ehs_incharge_username` TEXT, `ehs_incharge_emp_id` TEXT, `date_time` TEXT, `created_by_name` TEXT, `created_by_username` TEXT, `created_by_emp_id` TEXT, `primaryId` TEXT)");
        // scout_part_b_row_id is a nullable INTEGER with no constraint behind it. multipleImg
        // packs any number of images into one TEXT cell.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_scout_partB_create` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scout_type_id` TEXT, `scout_type_name` TEXT, `scout_trans_pb_id` TEXT, `description` TEXT, `remarks` TEXT, `rating` TEXT, `scout_part_b_row_id` INTEGER, `multipleImg` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_scout_pm` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `emp_id` TEXT, `emp_username` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_scout_ehs_incharge` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `emp_id` TEXT, `name` TEXT, `username` TEXT)");
        // Before and after observations, names, remarks and images are kept as paired TEXT columns
        // in one row. rating_sel is TEXT as well.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_scout_master` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `observation_after` TEXT, `observation_before` TEXT, `name_before` TEXT, `name_after` TEXT, `name_id` TEXT, `remarks_before` TEXT, `ehs_scout_tran_pb_id` TEXT, `remarks_after` TEXT, `creator_img` TEXT, `creator_img_path` TEXT, `approver_img` TEXT, `approver_img_path` TEXT, `rating_sel` TEXT)");
        // The same six columns as tbl_budata, but project_id and div_id are in swapped positions.
        // Copying with INSERT … SELECT * from tbl_budata would put each project_id into div_id, so
        // copies must name their columns. tbl_threeLayerAuditBu has this table's order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_scout_bu` (`bu_name` TEXT, `count` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bu_id` TEXT, `emp_id` TEXT, `project_id` TEXT, `div_id` TEXT)");
        // The same columns as tbl_project without row_id, and no primary key, so only SQLite's
        // hidden rowid tells duplicate projects apart.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_scout_project` (`project_id` TEXT, `project_name` TEXT, `project_code` TEXT, `project_status` TEXT, `project_resource_wbsid` TEXT, `bu_id` TEXT, `emp_id` TEXT)");
        // tbl_division lists id last, while tbl_scout_division and tbl_three_layer_audit_division
        // list it first. Queries that name their columns are unaffected, but positional copies
        // between them are.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_division` (`div_id` TEXT, `div_name` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_scout_division` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `div_id` TEXT, `div_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_observInspectionType` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `inspection_id` TEXT, `inspection_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_observActivity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `activity_id` TEXT, `activity_name` TEXT, `project_id` TEXT)");
        // incident_row_id and state are nullable INTEGERs. Each row is one injured person, tied to
        // an incident only by that number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_injuredPerson` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `incident_row_id` INTEGER, `type_of_injury_name` TEXT, `type_of_injury_id` TEXT, `state` INTEGER, `on_duty` TEXT, `name_of_injured_person` TEXT, `date_of_birth` TEXT, `age` TEXT, `designation` TEXT, `gender` TEXT, `answer_on_duty` TEXT, `date_of_joining` TEXT, `contractor_name` TEXT, `contractor_id` TEXT, `body_part_injured_name` TEXT, `body_part_injured_id` TEXT, `reason_of_injury_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_reasonOfInjuryType` (`tid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `reason_of_injury_name` TEXT, `reason_of_injury_id` TEXT, `project_id` TEXT)");
        // The same eleven columns as tbl_DataRadioPermit in a different order: fifth here is
        // fld_option, where the other table has row_id. INSERT INTO this table SELECT * FROM
        // tbl_DataRadioPermit would write row_id values into fld_option, so copies must list their
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_DataRadioPermit2` (`header_id` TEXT, `description_id` TEXT, `remarks` TEXT, `answer` TEXT, `fld_option` TEXT, `number` TEXT, `text` TEXT, `row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `row_id_of_permit_table` TEXT, `header_name` TEXT, `description_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_threeLayerAuditor` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `username` TEXT, `empId` TEXT, `auditor_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_three_layer_audit_division` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `div_id` TEXT, `div_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_threeLayerAuditBu` (`bu_name` TEXT, `count` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bu_id` TEXT, `emp_id` TEXT, `project_id` TEXT, `div_id` TEXT)");
        // Mirrors tbl_scout_project: no primary key, so identical projects stack up as separate
        // rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_threeLayerAuditProject` (`project_id` TEXT, `project_name` TEXT, `project_code` TEXT, `project_status` TEXT, `project_resource_wbsid` TEXT, `bu_id` TEXT, `emp_id` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_training_master` (`t_id` TEXT, `t_name` TEXT, `url` TEXT, `r_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // The key is r_id, while id is TEXT. isSelected is a nullable INTEGER used in place of a
        // boolean.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_trade` (`id` TEXT, `name` TEXT, `r_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT, `isSelected` INTEGER)");
        // r_id is the generated key and isSelected a nullable INTEGER. emp_id and user_id are free
        // TEXT, so one user can be stored repeatedly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_Usermodel` (`emp_name` TEXT, `emp_id` TEXT, `user_name` TEXT, `r_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `isSelected` INTEGER)");
        // name_of_workers, name_of_participants, digital_signature and attachment are each a
        // single TEXT cell, so lists or encoded content must be serialised by the writer.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_totalTrainingData` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `flag` TEXT, `name_staff` TEXT, `project_id` TEXT, `project_name` TEXT, `training_type_master_id` TEXT, `training_type_name` TEXT, `training_date` TEXT, `desription_of_training` TEXT, `training_conducted_as` TEXT, `training_from` TEXT, `training_to` TEXT, `createdBy` TEXT, `createdByName` TEXT, `contractor_name` TEXT, `no_of_participants` TEXT, `fld_staff_type` TEXT, `name_of_workers` TEXT, `name_of_participants` TEXT, `name_worker` TEXT, `digital_signature` TEXT, `attachment` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_dsrMaster` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tranId` TEXT, `view_to_role` TEXT, `option_id` TEXT, `option_name` TEXT, `desc_id` TEXT, `description` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_dsrPmBuHead` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bu_head_name` TEXT, `bu_head_username` TEXT, `bu_head_emp_id` TEXT, `pm_name` TEXT, `pm_username` TEXT, `pm_emp_id` TEXT)");
        // dsr_row_id is TEXT, even though tbl_dsrCreate.row_id is an INTEGER key, and no
        // constraint links them. na_check and radio_check are TEXT flags.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_dsrCreatePartB` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dsr_row_id` TEXT, `tran2Id` TEXT, `dsrCatName` TEXT, `dsrCatId` TEXT, `answer` TEXT, `na_check` TEXT, `radio_check` TEXT, `remarks` TEXT, `viewToRole` TEXT, `input_type_flag_id` TEXT)");
        // createDateInMs is the only INTEGER data column. tran2List holds a whole list in one TEXT
        // cell, and isInternetConnected is TEXT rather than a number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_dsrCreate` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createDateInMs` INTEGER, `tran1Id` TEXT, `isInternetConnected` TEXT, `status` TEXT, `projectId` TEXT, `project_name` TEXT, `total_safe_man_hours` TEXT, `extended_man_hour` TEXT, `total_box_attendees` TEXT, `per_of_tbt_participation` TEXT, `worker_at_site` TEXT, `manpower_of_staff` TEXT, `createdBy` TEXT, `tran2List` TEXT, `pm_name` TEXT, `pm_username` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_msrGrandParent` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_msrParentModel` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `name` TEXT, `grand_parent_id` TEXT)");
        // parent_id and grand_parent_id tie a child to tbl_msrParentModel and tbl_msrGrandParent
        // through their TEXT id columns, not through the row_id keys. id here is TEXT too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_msrChild` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `child_name` TEXT, `parent_id` TEXT, `grand_parent_id` TEXT, `value2` TEXT, `month` TEXT, `year` TEXT, `tran2Id` TEXT, `last_year` TEXT, `id` TEXT, `last_month_value` TEXT, `date` TEXT, `input_type_flag_name` TEXT, `remarks` TEXT, `fld_ehs_work_permit_pb_id` TEXT, `value` TEXT, `input_type_flag` TEXT, `answer` TEXT, `state` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_msrCreate` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tran1Id` TEXT, `status` TEXT, `programId` TEXT, `locationId` TEXT, `month` TEXT, `year` TEXT, `createdBy` TEXT)");
        // msr_row_id is TEXT while tbl_msrCreate.row_id is an INTEGER key. Month, year and value
        // are all TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tbl_msrPartBCreate` (`row_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msr_row_id` TEXT, `part_name` TEXT, `part_id` TEXT, `tran2Id` TEXT, `headerId` TEXT, `headerName` TEXT, `subHeaderId` TEXT, `subHeaderName` TEXT, `remarks` TEXT, `yearNo` TEXT, `optionId` TEXT, `month` TEXT, `value` TEXT, `answer` TEXT, `date` TEXT)");
        // Creates Room's own bookkeeping table alongside the app tables. It holds one row with the
        // identity hash.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        // Stores the identity hash string, which is the same literal passed to RoomOpenHelper
        // below as both identity and legacy hash. On later opens RoomOpenHelper compares the
        // stored value with those arguments and refuses to open a file whose value differs, so the
        // three occurrences must always be changed together.
        _db.execSQL(RoomMasterTable.createInsertQuery("c8595121664a9b8de88166daa8e362e8"));
      }

      // RoomOpenHelper calls this on an upgrade it handles destructively, and then calls
      // createAllTables, so every row in every table is lost. No table declares a foreign key, so
      // the drop order does not matter.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same tables createAllTables makes, in the same order. A table left out here
        // would survive a destructive upgrade with its old columns, because IF NOT EXISTS would
        // then skip recreating it.
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_project`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_budata`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_activity`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_last_history`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_activity_subcon`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_transformation`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_activity_update`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_update_subcon`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_tower`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_location`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_layout`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_element`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_vendor`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_delay`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_observationTotalData`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_ProgramManager`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_fieldArea`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_floorList`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_Subcategory`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_ExposureType`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_riskSeverity`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_Probability`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_Hazard`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_usersData`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_riskRating`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_ObservationType`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_bodyPartInjury`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_injuryType`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_incidentType`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_category`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_ObservationListModel`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_incidentFloor`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_incidentArea`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_workActivity`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_observationFollowup`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_incidentcontractor`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_resource`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_selectedVendor`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_projectMngrAndEhsIncharge`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_incidentCreate`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_incidentwitness`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_checklist_category`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_checklistSubModel`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_checklist_grp`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_checklist_child`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_selectedVendor2`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_direction`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_ehsList`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_WorkPermitGrp`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_SiteIncharge`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_work_permit_child`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_concernhod`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_ehs_incharge_pm`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_inspection_create_partB`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_inspection`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_scout_employee`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_DataRadioPermit`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_maintenance_equipment`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_create_scout`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_dpr_subcon`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_riskRatingForIdlh`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_total_permit_Data`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_EhsIncrgeModel`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_maintenance_natureOfDefect`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_maintenance_process`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_maintenance_type`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_maintenance_materials`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_maintenance_create`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_material_qty_create`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_fuel_requisition_approval_two`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_fuel_requisition_approval_one`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_fuel_requisition_equipment`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_fuel_requisition_create`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_daily_log_operator`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_daily_log_project_leader`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_daily_log_equipment`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_daily_log_activity`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_daily_log_location_list`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_daily_log_create`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_scout_create`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_scout_partB_create`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_scout_pm`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_scout_ehs_incharge`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_scout_master`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_scout_bu`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_scout_project`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_division`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_scout_division`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_observInspectionType`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_observActivity`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_injuredPerson`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_reasonOfInjuryType`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_DataRadioPermit2`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_threeLayerAuditor`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_three_layer_audit_division`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_threeLayerAuditBu`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_threeLayerAuditProject`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_training_master`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_trade`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_Usermodel`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_totalTrainingData`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_dsrMaster`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_dsrPmBuHead`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_dsrCreatePartB`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_dsrCreate`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_msrGrandParent`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_msrParentModel`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_msrChild`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_msrCreate`");
        _db.execSQL("DROP TABLE IF EXISTS `tbl_msrPartBCreate`");
        // mCallbacks is null when no callback was added to Room's builder. When present, each
        // callback hears about the destructive migration only after every table is already gone,
        // in the order the callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // RoomOpenHelper runs this after createAllTables on a newly created file. A callback can
      // therefore insert seed rows into tables that already exist, and it is not called again on
      // later opens.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Callbacks run in list order, and an exception in one stops the rest and the file's
        // creation.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or upgrade has finished, so the schema is final when
      // this is reached.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Records this connection as the open database on the base class before anything else uses
        // it.
        mDatabase = _db;
        // Sets up the invalidation tracker on this connection before user callbacks run, so the
        // tracker is ready by the time they get the database.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Reports every schema as valid without reading any table, so RoomOpenHelper never raises a
      // schema mismatch from here. For an existing file, the identity-hash comparison is the only
      // check.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // No migration is registered, so Room only validates after one; every version change
        // falls back to dropping and recreating the tables.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c8595121664a9b8de88166daa8e362e8", "c8595121664a9b8de88166daa8e362e8");
    // A null configuration.name gives an in-memory database that disappears when closed. Otherwise
    // the name is the database file. The callback is how the create, upgrade and open steps above
    // reach SQLite.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from Room's configuration and decides which SQLite implementation backs
    // the helper. Building the helper does not yet open the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Room calls this once while initialising. Observers may only watch tables named here:
  // InvalidationTracker rejects an observer for a table missing from this list, so a table added
  // to createAllTables must also be added here to be observable.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "users", "tbl_project", "tbl_budata", "tbl_activity", "tbl_last_history", "tbl_activity_subcon", "tbl_transformation", "tbl_activity_update", "tbl_update_subcon", "tbl_tower", "tbl_location", "tbl_layout", "tbl_element", "tbl_vendor", "tbl_delay", "tbl_observationTotalData", "tbl_ProgramManager", "tbl_fieldArea", "tbl_floorList", "tbl_Subcategory", "tbl_ExposureType", "tbl_riskSeverity", "tbl_Probability", "tbl_Hazard", "tbl_usersData", "tbl_riskRating", "tbl_ObservationType", "tbl_bodyPartInjury", "tbl_injuryType", "tbl_incidentType", "tbl_category", "tbl_ObservationListModel", "tbl_incidentFloor", "tbl_incidentArea", "tbl_workActivity", "tbl_observationFollowup", "tbl_incidentcontractor", "tbl_resource", "tbl_selectedVendor", "tbl_projectMngrAndEhsIncharge", "tbl_incidentCreate", "tbl_incidentwitness", "tbl_checklist_category", "tbl_checklistSubModel", "tbl_checklist_grp", "tbl_checklist_child", "tbl_selectedVendor2", "tbl_direction", "tbl_ehsList", "tbl_WorkPermitGrp", "tbl_SiteIncharge", "tbl_work_permit_child", "tbl_concernhod", "tbl_ehs_incharge_pm", "tbl_inspection_create_partB", "tbl_inspection", "tbl_scout_employee", "tbl_DataRadioPermit", "tbl_maintenance_equipment", "tbl_create_scout", "tbl_dpr_subcon", "tbl_riskRatingForIdlh", "tbl_total_permit_Data", "tbl_EhsIncrgeModel", "tbl_maintenance_natureOfDefect", "tbl_maintenance_process", "tbl_maintenance_type", "tbl_maintenance_materials", "tbl_maintenance_create", "tbl_material_qty_create", "tbl_fuel_requisition_approval_two", "tbl_fuel_requisition_approval_one", "tbl_fuel_requisition_equipment", "tbl_fuel_requisition_create", "tbl_daily_log_operator", "tbl_daily_log_project_leader", "tbl_daily_log_equipment", "tbl_daily_log_activity", "tbl_daily_log_location_list", "tbl_daily_log_create", "tbl_scout_create", "tbl_scout_partB_create", "tbl_scout_pm", "tbl_scout_ehs_incharge", "tbl_scout_master", "tbl_scout_bu", "tbl_scout_project", "tbl_division", "tbl_scout_division", "tbl_observInspectionType", "tbl_observActivity", "tbl_injuredPerson", "tbl_reasonOfInjuryType", "tbl_DataRadioPermit2", "tbl_threeLayerAuditor", "tbl_three_layer_audit_division", "tbl_threeLayerAuditBu", "tbl_threeLayerAuditProject", "tbl_training_master", "tbl_trade", "tbl_Usermodel", "tbl_totalTrainingData", "tbl_dsrMaster", "tbl_dsrPmBuHead", "tbl_dsrCreatePartB", "tbl_dsrCreate", "tbl_msrGrandParent", "tbl_msrParentModel", "tbl_msrChild", "tbl_msrCreate", "tbl_msrPartBCreate");
  }

  // Deletes all rows but keeps every table and its columns. AUTOINCREMENT counters are not reset,
  // so a table whose highest id ever was 42 gives 43 to its next insert.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries,
    // because deleting every table and vacuuming can take long.
    super.assertNotMainThread();
    // Opens the file if no earlier call has. The same connection then runs the deletes, the
    // checkpoint and the vacuum.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through the base class rather than _db directly, so Room's own transaction handling,
      // including the invalidation tracker, takes part.
      super.beginTransaction();
      // The deletes run in the same table order as createAllTables. With no foreign keys declared,
      // any order would empty the tables the same way.
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `tbl_project`");
      _db.execSQL("DELETE FROM `tbl_budata`");
      _db.execSQL("DELETE FROM `tbl_activity`");
      _db.execSQL("DELETE FROM `tbl_last_history`");
      _db.execSQL("DELETE FROM `tbl_activity_subcon`");
      _db.execSQL("DELETE FROM `tbl_transformation`");
      _db.execSQL("DELETE FROM `tbl_activity_update`");
      _db.execSQL("DELETE FROM `tbl_update_subcon`");
      _db.execSQL("DELETE FROM `tbl_tower`");
      _db.execSQL("DELETE FROM `tbl_location`");
      _db.execSQL("DELETE FROM `tbl_layout`");
      _db.execSQL("DELETE FROM `tbl_element`");
      _db.execSQL("DELETE FROM `tbl_vendor`");
      _db.execSQL("DELETE FROM `tbl_delay`");
      _db.execSQL("DELETE FROM `tbl_observationTotalData`");
      _db.execSQL("DELETE FROM `tbl_ProgramManager`");
      _db.execSQL("DELETE FROM `tbl_fieldArea`");
      _db.execSQL("DELETE FROM `tbl_floorList`");
      _db.execSQL("DELETE FROM `tbl_Subcategory`");
      _db.execSQL("DELETE FROM `tbl_ExposureType`");
      _db.execSQL("DELETE FROM `tbl_riskSeverity`");
      _db.execSQL("DELETE FROM `tbl_Probability`");
      _db.execSQL("DELETE FROM `tbl_Hazard`");
      _db.execSQL("DELETE FROM `tbl_usersData`");
      _db.execSQL("DELETE FROM `tbl_riskRating`");
      _db.execSQL("DELETE FROM `tbl_ObservationType`");
      _db.execSQL("DELETE FROM `tbl_bodyPartInjury`");
      _db.execSQL("DELETE FROM `tbl_injuryType`");
      _db.execSQL("DELETE FROM `tbl_incidentType`");
      _db.execSQL("DELETE FROM `tbl_category`");
      _db.execSQL("DELETE FROM `tbl_ObservationListModel`");
      _db.execSQL("DELETE FROM `tbl_incidentFloor`");
      _db.execSQL("DELETE FROM `tbl_incidentArea`");
      _db.execSQL("DELETE FROM `tbl_workActivity`");
      _db.execSQL("DELETE FROM `tbl_observationFollowup`");
      _db.execSQL("DELETE FROM `tbl_incidentcontractor`");
      _db.execSQL("DELETE FROM `tbl_resource`");
      _db.execSQL("DELETE FROM `tbl_selectedVendor`");
      _db.execSQL("DELETE FROM `tbl_projectMngrAndEhsIncharge`");
      _db.execSQL("DELETE FROM `tbl_incidentCreate`");
      _db.execSQL("DELETE FROM `tbl_incidentwitness`");
      _db.execSQL("DELETE FROM `tbl_checklist_category`");
      _db.execSQL("DELETE FROM `tbl_checklistSubModel`");
      _db.execSQL("DELETE FROM `tbl_checklist_grp`");
      _db.execSQL("DELETE FROM `tbl_checklist_child`");
      _db.execSQL("DELETE FROM `tbl_selectedVendor2`");
      _db.execSQL("DELETE FROM `tbl_direction`");
      _db.execSQL("DELETE FROM `tbl_ehsList`");
      _db.execSQL("DELETE FROM `tbl_WorkPermitGrp`");
      _db.execSQL("DELETE FROM `tbl_SiteIncharge`");
      _db.execSQL("DELETE FROM `tbl_work_permit_child`");
      _db.execSQL("DELETE FROM `tbl_concernhod`");
      _db.execSQL("DELETE FROM `tbl_ehs_incharge_pm`");
      _db.execSQL("DELETE FROM `tbl_inspection_create_partB`");
      _db.execSQL("DELETE FROM `tbl_inspection`");
      _db.execSQL("DELETE FROM `tbl_scout_employee`");
      _db.execSQL("DELETE FROM `tbl_DataRadioPermit`");
      _db.execSQL("DELETE FROM `tbl_maintenance_equipment`");
      _db.execSQL("DELETE FROM `tbl_create_scout`");
      _db.execSQL("DELETE FROM `tbl_dpr_subcon`");
      _db.execSQL("DELETE FROM `tbl_riskRatingForIdlh`");
      _db.execSQL("DELETE FROM `tbl_total_permit_Data`");
      _db.execSQL("DELETE FROM `tbl_EhsIncrgeModel`");
      _db.execSQL("DELETE FROM `tbl_maintenance_natureOfDefect`");
      _db.execSQL("DELETE FROM `tbl_maintenance_process`");
      _db.execSQL("DELETE FROM `tbl_maintenance_type`");
      _db.execSQL("DELETE FROM `tbl_maintenance_materials`");
      _db.execSQL("DELETE FROM `tbl_maintenance_create`");
      _db.execSQL("DELETE FROM `tbl_material_qty_create`");
      _db.execSQL("DELETE FROM `tbl_fuel_requisition_approval_two`");
      _db.execSQL("DELETE FROM `tbl_fuel_requisition_approval_one`");
      _db.execSQL("DELETE FROM `tbl_fuel_requisition_equipment`");
      _db.execSQL("DELETE FROM `tbl_fuel_requisition_create`");
      _db.execSQL("DELETE FROM `tbl_daily_log_operator`");
      _db.execSQL("DELETE FROM `tbl_daily_log_project_leader`");
      _db.execSQL("DELETE FROM `tbl_daily_log_equipment`");
      _db.execSQL("DELETE FROM `tbl_daily_log_activity`");
      _db.execSQL("DELETE FROM `tbl_daily_log_location_list`");
      _db.execSQL("DELETE FROM `tbl_daily_log_create`");
      _db.execSQL("DELETE FROM `tbl_scout_create`");
      _db.execSQL("DELETE FROM `tbl_scout_partB_create`");
      _db.execSQL("DELETE FROM `tbl_scout_pm`");
      _db.execSQL("DELETE FROM `tbl_scout_ehs_incharge`");
      _db.execSQL("DELETE FROM `tbl_scout_master`");
      _db.execSQL("DELETE FROM `tbl_scout_bu`");
      _db.execSQL("DELETE FROM `tbl_scout_project`");
      _db.execSQL("DELETE FROM `tbl_division`");
      _db.execSQL("DELETE FROM `tbl_scout_division`");
      _db.execSQL("DELETE FROM `tbl_observInspectionType`");
      _db.execSQL("DELETE FROM `tbl_observActivity`");
      _db.execSQL("DELETE FROM `tbl_injuredPerson`");
      _db.execSQL("DELETE FROM `tbl_reasonOfInjuryType`");
      _db.execSQL("DELETE FROM `tbl_DataRadioPermit2`");
      _db.execSQL("DELETE FROM `tbl_threeLayerAuditor`");
      _db.execSQL("DELETE FROM `tbl_three_layer_audit_division`");
      _db.execSQL("DELETE FROM `tbl_threeLayerAuditBu`");
      _db.execSQL("DELETE FROM `tbl_threeLayerAuditProject`");
      _db.execSQL("DELETE FROM `tbl_training_master`");
      _db.execSQL("DELETE FROM `tbl_trade`");
      _db.execSQL("DELETE FROM `tbl_Usermodel`");
      _db.execSQL("DELETE FROM `tbl_totalTrainingData`");
      _db.execSQL("DELETE FROM `tbl_dsrMaster`");
      _db.execSQL("DELETE FROM `tbl_dsrPmBuHead`");
      _db.execSQL("DELETE FROM `tbl_dsrCreatePartB`");
      _db.execSQL("DELETE FROM `tbl_dsrCreate`");
      _db.execSQL("DELETE FROM `tbl_msrGrandParent`");
      _db.execSQL("DELETE FROM `tbl_msrParentModel`");
      _db.execSQL("DELETE FROM `tbl_msrChild`");
      _db.execSQL("DELETE FROM `tbl_msrCreate`");
      _db.execSQL("DELETE FROM `tbl_msrPartBCreate`");
      // Marks the transaction successful only after the last DELETE. If any delete throws,
      // endTransaction rolls back and every table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the deletes succeeded, so the connection is never left
      // inside a transaction this method opened.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so freed pages reach the main file before
      // vacuuming. The returned cursor is closed immediately because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had already opened one around this
      // method, the rows are still deleted but compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Each DAO is created lazily on first access, guarded by double-checked locking.
  private volatile UsersDAO _usersDAO;

  private volatile DailyLogDao _dailyLogDao;

  private volatile MsrDao _msrDao;

  private volatile TrainingDao _trainingDao;

  private volatile MaintenanceDao _maintenanceDao;

  private volatile DsrDao _dsrDao;

  private volatile ThreeLayerAuditDao _threeLayerAuditDao;

  private volatile ScoutDao _scoutDao;

  private volatile UpdateVendorDao _updateVendorDao;

  private volatile ProjectDao _projectDao;

  private volatile FuelRequisitionDao _fuelRequisitionDao;

  private volatile InspectionDao _inspectionDao;

  private volatile ObservationDao _observationDao;

  private volatile ResourceBudgetDao _resourceBudgetDao;

  private volatile BuDao _buDao;

  private volatile IncidentDAO _incidentDAO;

  private volatile ActivityDao _activityDao;

  private volatile HistoryDao _historyDao;

  private volatile SubconDao _subconDao;

  private volatile TransformationDao _transformationDao;

  private volatile UpdateActivityDao _updateActivityDao;

  private volatile UpdateSubconDao _updateSubconDao;

  private volatile LayoutDao _layoutDao;

  private volatile SubdivisionDao _subdivisionDao;

  private volatile LocationDao _locationDao;

  private volatile ElementDao _elementDao;

  private volatile VendorDao _vendorDao;

  private volatile DelayDao _delayDao;

  // The first check reads the volatile field without locking, so every call after the first
  // returns without synchronising. On a miss, it locks this database and checks again, so two
  // threads racing on the first call both receive the same UsersDAO_Impl. volatile ensures a
  // thread never sees the reference before the object's construction is visible.
  @Override
  public UsersDAO users() {
    if (_usersDAO != null) {
      return _usersDAO;
    } else {
      synchronized(this) {
        if(_usersDAO == null) {
          _usersDAO = new UsersDAO_Impl(this);
        }
        return _usersDAO;
      }
    }
  }

  // All the DAO accessors lock the same object, this database. First calls to different DAOs from
  // different threads briefly wait for each other, and later calls take no lock at all.
  @Override
  public DailyLogDao dailyLogDao() {
    if (_dailyLogDao != null) {
      return _dailyLogDao;
    } else {
      synchronized(this) {
        if(_dailyLogDao == null) {
          _dailyLogDao = new DailyLogDao_Impl(this);
        }
        return _dailyLogDao;
      }
    }
  }

  // The DAO is built with this database, so its queries and transactions run through this object's
  // open helper and share its invalidation tracker.
  @Override
  public MsrDao msrDao() {
    if (_msrDao != null) {
      return _msrDao;
    } else {
      synchronized(this) {
        if(_msrDao == null) {
          _msrDao = new MsrDao_Impl(this);
        }
        return _msrDao;
      }
    }
  }

  // Once created, the instance is kept for the life of this database object. clearAllTables
  // removes rows but leaves every cached DAO in place.
  @Override
  public TrainingDao trainingDao() {
    if (_trainingDao != null) {
      return _trainingDao;
    } else {
      synchronized(this) {
        if(_trainingDao == null) {
          _trainingDao = new TrainingDao_Impl(this);
        }
        return _trainingDao;
      }
    }
  }

  // The constructor runs inside the lock. If MaintenanceDao_Impl's constructor throws, the field
  // stays null and the next call tries again instead of caching a broken value.
  @Override
  public MaintenanceDao maintenanceDao() {
    if (_maintenanceDao != null) {
      return _maintenanceDao;
    } else {
      synchronized(this) {
        if(_maintenanceDao == null) {
          _maintenanceDao = new MaintenanceDao_Impl(this);
        }
        return _maintenanceDao;
      }
    }
  }

  // Returning from inside the synchronized block reads the field while still holding the lock, so
  // the caller gets the value this thread or a competing thread stored.
  @Override
  public DsrDao dsrDao() {
    if (_dsrDao != null) {
      return _dsrDao;
    } else {
      synchronized(this) {
        if(_dsrDao == null) {
          _dsrDao = new DsrDao_Impl(this);
        }
        return _dsrDao;
      }
    }
  }

  @Override
  public ThreeLayerAuditDao threeLayerAuditDao() {
    if (_threeLayerAuditDao != null) {
      return _threeLayerAuditDao;
    } else {
      synchronized(this) {
        if(_threeLayerAuditDao == null) {
          _threeLayerAuditDao = new ThreeLayerAuditDao_Impl(this);
        }
        return _threeLayerAuditDao;
      }
    }
  }

  // Creating the DAO does not touch the database file. Only queries made through it do.
  @Override
  public ScoutDao scoutDao() {
    if (_scoutDao != null) {
      return _scoutDao;
    } else {
      synchronized(this) {
        if(_scoutDao == null) {
          _scoutDao = new ScoutDao_Impl(this);
        }
        return _scoutDao;
      }
    }
  }

  @Override
  public UpdateVendorDao updateVendorDao() {
    if (_updateVendorDao != null) {
      return _updateVendorDao;
    } else {
      synchronized(this) {
        if(_updateVendorDao == null) {
          _updateVendorDao = new UpdateVendorDao_Impl(this);
        }
        return _updateVendorDao;
      }
    }
  }

  // Repeated calls return the same ProjectDao_Impl, so callers may keep the reference or fetch it
  // again each time with the same result.
  @Override
  public ProjectDao projectDao() {
    if (_projectDao != null) {
      return _projectDao;
    } else {
      synchronized(this) {
        if(_projectDao == null) {
          _projectDao = new ProjectDao_Impl(this);
        }
        return _projectDao;
      }
    }
  }

  @Override
  public FuelRequisitionDao fuelRequisitionDao() {
    if (_fuelRequisitionDao != null) {
      return _fuelRequisitionDao;
    } else {
      synchronized(this) {
        if(_fuelRequisitionDao == null) {
          _fuelRequisitionDao = new FuelRequisitionDao_Impl(this);
        }
        return _fuelRequisitionDao;
      }
    }
  }

  @Override
  public InspectionDao inspectionDao() {
    if (_inspectionDao != null) {
      return _inspectionDao;
    } else {
      synchronized(this) {
        if(_inspectionDao == null) {
          _inspectionDao = new InspectionDao_Impl(this);
        }
        return _inspectionDao;
      }
    }
  }

  @Override
  public ObservationDao observationDao() {
    if (_observationDao != null) {
      return _observationDao;
    } else {
      synchronized(this) {
        if(_observationDao == null) {
          _observationDao = new ObservationDao_Impl(this);
        }
        return _observationDao;
      }
    }
  }

  @Override
  public ResourceBudgetDao resourceBudgetDao() {
    if (_resourceBudgetDao != null) {
      return _resourceBudgetDao;
    } else {
      synchronized(this) {
        if(_resourceBudgetDao == null) {
          _resourceBudgetDao = new ResourceBudgetDao_Impl(this);
        }
        return _resourceBudgetDao;
      }
    }
  }

  @Override
  public BuDao buDao() {
    if (_buDao != null) {
      return _buDao;
    } else {
      synchronized(this) {
        if(_buDao == null) {
          _buDao = new BuDao_Impl(this);
        }
        return _buDao;
      }
    }
  }

  // Follows the same lazy pattern. The field is null only until the first successful construction.
  @Override
  public IncidentDAO incidentDAO() {
    if (_incidentDAO != null) {
      return _incidentDAO;
    } else {
      synchronized(this) {
        if(_incidentDAO == null) {
          _incidentDAO = new IncidentDAO_Impl(this);
        }
        return _incidentDAO;
      }
    }
  }

  @Override
  public ActivityDao activityDao() {
    if (_activityDao != null) {
      return _activityDao;
    } else {
      synchronized(this) {
        if(_activityDao == null) {
          _activityDao = new ActivityDao_Impl(this);
        }
        return _activityDao;
      }
    }
  }

  @Override
  public HistoryDao historyDao() {
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }

  @Override
  public SubconDao subconDao() {
    if (_subconDao != null) {
      return _subconDao;
    } else {
      synchronized(this) {
        if(_subconDao == null) {
          _subconDao = new SubconDao_Impl(this);
        }
        return _subconDao;
      }
    }
  }

  @Override
  public TransformationDao transformationDao() {
    if (_transformationDao != null) {
      return _transformationDao;
    } else {
      synchronized(this) {
        if(_transformationDao == null) {
          _transformationDao = new TransformationDao_Impl(this);
        }
        return _transformationDao;
      }
    }
  }

  @Override
  public UpdateActivityDao updateActivityDao() {
    if (_updateActivityDao != null) {
      return _updateActivityDao;
    } else {
      synchronized(this) {
        if(_updateActivityDao == null) {
          _updateActivityDao = new UpdateActivityDao_Impl(this);
        }
        return _updateActivityDao;
      }
    }
  }

  @Override
  public UpdateSubconDao updateSubconDao() {
    if (_updateSubconDao != null) {
      return _updateSubconDao;
    } else {
      synchronized(this) {
        if(_updateSubconDao == null) {
          _updateSubconDao = new UpdateSubconDao_Impl(this);
        }
        return _updateSubconDao;
      }
    }
  }

  @Override
  public LayoutDao layoutDao() {
    if (_layoutDao != null) {
      return _layoutDao;
    } else {
      synchronized(this) {
        if(_layoutDao == null) {
          _layoutDao = new LayoutDao_Impl(this);
        }
        return _layoutDao;
      }
    }
  }

  @Override
  public SubdivisionDao subdivisionDao() {
    if (_subdivisionDao != null) {
      return _subdivisionDao;
    } else {
      synchronized(this) {
        if(_subdivisionDao == null) {
          _subdivisionDao = new SubdivisionDao_Impl(this);
        }
        return _subdivisionDao;
      }
    }
  }

  @Override
  public LocationDao locationDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  @Override
  public ElementDao elementDao() {
    if (_elementDao != null) {
      return _elementDao;
    } else {
      synchronized(this) {
        if(_elementDao == null) {
          _elementDao = new ElementDao_Impl(this);
        }
        return _elementDao;
      }
    }
  }

  @Override
  public VendorDao vendorDao() {
    if (_vendorDao != null) {
      return _vendorDao;
    } else {
      synchronized(this) {
        if(_vendorDao == null) {
          _vendorDao = new VendorDao_Impl(this);
        }
        return _vendorDao;
      }
    }
  }

  // The last accessor, built the same way. A new DAO added to DataBase needs its own volatile
  // field and an accessor shaped like this one, so it too is created once per database.
  @Override
  public DelayDao delayDao() {
    if (_delayDao != null) {
      return _delayDao;
    } else {
      synchronized(this) {
        if(_delayDao == null) {
          _delayDao = new DelayDao_Impl(this);
        }
        return _delayDao;
      }
    }
  }
}
