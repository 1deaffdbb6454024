package com.nortavex.Database;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The warnings are suppressed for the whole class, so a new unchecked or deprecated call added
 * here will not be flagged.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DataBase_Impl extends DataBase {
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Every table here can notify observers of changes; a table added to the schema must also be
    // listed here and in clearAllTables, or its changes go unnoticed and its rows survive a clear.
    return new InvalidationTracker(this, "users", "tbl_project", "tbl_budata", "tbl_activity", "tbl_last_history", "tbl_activity_subcon", "tbl_transformation", "tbl_activity_update", "tbl_update_subcon", "tbl_tower", "tbl_location", "tbl_layout", "tbl_element", "tbl_vendor", "tbl_delay", "tbl_observationTotalData", "tbl_ProgramManager", "tbl_fieldArea", "tbl_floorList", "tbl_Subcategory", "tbl_ExposureType", "tbl_riskSeverity", "tbl_Probability", "tbl_Hazard", "tbl_usersData", "tbl_riskRating", "tbl_ObservationType", "tbl_bodyPartInjury", "tbl_injuryType", "tbl_incidentType", "tbl_category", "tbl_ObservationListModel", "tbl_incidentFloor", "tbl_incidentArea", "tbl_workActivity", "tbl_observationFollowup", "tbl_incidentcontractor", "tbl_resource", "tbl_selectedVendor", "tbl_projectMngrAndEhsIncharge", "tbl_incidentCreate", "tbl_incidentwitness", "tbl_checklist_category", "tbl_checklistSubModel", "tbl_checklist_grp", "tbl_checklist_child", "tbl_selectedVendor2", "tbl_direction", "tbl_ehsList", "tbl_WorkPermitGrp", "tbl_SiteIncharge", "tbl_work_permit_child", "tbl_concernhod", "tbl_ehs_incharge_pm", "tbl_inspection_create_partB", "tbl_inspection", "tbl_scout_employee", "tbl_DataRadioPermit", "tbl_maintenance_equipment", "tbl_create_scout", "tbl_dpr_subcon", "tbl_riskRatingForIdlh", "tbl_total_permit_Data", "tbl_EhsIncrgeModel", "tbl_maintenance_natureOfDefect", "tbl_maintenance_process", "tbl_maintenance_type", "tbl_maintenance_materials", "tbl_maintenance_create", "tbl_material_qty_create", "tbl_fuel_requisition_approval_two", "tbl_fuel_requisition_approval_one", "tbl_fuel_requisition_equipment", "tbl_fuel_requisition_create", "tbl_daily_log_operator", "tbl_daily_log_project_leader", "tbl_daily_log_equipment", "tbl_daily_log_activity", "tbl_daily_log_location_list", "tbl_daily_log_create", "tbl_scout_create", "tbl_scout_partB_create", "tbl_scout_pm", "tbl_scout_ehs_incharge", "tbl_scout_master", "tbl_scout_bu", "tbl_scout_project", "tbl_division", "tbl_scout_division", "tbl_observInspectionType", "tbl_observActivity", "tbl_injuredPerson", "tbl_reasonOfInjuryType", "tbl_DataRadioPermit2", "tbl_threeLayerAuditor", "tbl_three_layer_audit_division", "tbl_threeLayerAuditBu", "tbl_threeLayerAuditProject", "tbl_training_master", "tbl_trade", "tbl_Usermodel", "tbl_totalTrainingData", "tbl_dsrMaster", "tbl_dsrPmBuHead", "tbl_dsrCreatePartB", "tbl_dsrCreate", "tbl_msrGrandParent", "tbl_msrParentModel", "tbl_msrChild", "tbl_msrCreate", "tbl_msrPartBCreate");
  }

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread; deleting every row of every table is a blocking
    // write.
    super.assertNotMainThread();
    // The deletes go through the writable connection, which is the one the transaction below is
    // opened on.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction: if any statement throws, setTransactionSuccessful is
      // never reached and endTransaction rolls every table back, so a failure never leaves some
      // tables emptied and others not.
      super.beginTransaction();
      // DELETE without a WHERE clause removes every row but keeps the table and its schema, so no
      // migration is needed afterwards and the tables can be filled again straight away.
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
      // Marks the transaction for commit only after the last delete has succeeded; an empty table
      // is not an error, so a second clear on an already cleared database commits as well.
      super.setTransactionSuccessful();
    } finally {
      // Always runs, committing on success and rolling back otherwise, and releases the
      // transaction begun above before the checkpoint and VACUUM, which cannot run inside it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped if an outer transaction on this
      // connection is still open after endTransaction, for example when this method is called from
      // within another transaction.
      if (!_db.inTransaction()) {
        // Rebuilds the file so the pages freed by the deletes are returned to the filesystem
        // instead of staying as free pages.
        _db.execSQL("VACUUM");
      }
    }
  }
}
