package com.nortavex.Database;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteDatabase;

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

  // Each DAO is created lazily on first access, guarded by double-checked locking.
  /**
   * Every DAO field is volatile so that a thread taking the unlocked fast path sees a fully
   * constructed DAO. Without volatile, another thread could observe the non-null reference before
   * the constructor's writes become visible.
   */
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

  @Override
  public UsersDAO users() {
    // This fast path reads the volatile field without locking. After the first creation, every
    // later call returns here and never contends for the monitor.
    if (_usersDAO != null) {
      return _usersDAO;
    } else {
      // All getters lock on this same instance, so the first creation of one DAO briefly blocks
      // the first creation of any other. Calls that find their field already set are never
      // blocked.
      synchronized(this) {
        // The second null check is needed because another thread may have created the DAO while
        // this one waited for the lock. Dropping it would let two racing callers each build an
        // instance, and they could end up holding different DAO objects.
        if(_usersDAO == null) {
          // The DAO is handed this database instance, so every DAO created here shares the one
          // DataBase_Impl that made it.
          _usersDAO = new UsersDAO_Impl(this);
        }
        // Returning from inside the lock gives the instance that is held once creation is settled.
        // Callers therefore always get a non-null DAO, and every caller gets the same one for the
        // life of this object.
        return _usersDAO;
      }
    }
  }

  @Override
  public DailyLogDao dailyLogDao() {
    // The same check, lock, recheck sequence is repeated for every DAO below. Any new DAO getter
    // needs all three steps plus a volatile field to keep a single shared instance.
    if (_dailyLogDao != null) {
      return _dailyLogDao;
    } else {
      synchronized(this) {
        // The recheck under the lock keeps this to one DailyLogDao_Impl per database, even when
        // first calls come from several threads at once.
        if(_dailyLogDao == null) {
          _dailyLogDao = new DailyLogDao_Impl(this);
        }
        return _dailyLogDao;
      }
    }
  }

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

  /**
   * Each getter only ever assigns its own field. A failure while constructing one DAO leaves its
   * field null, so the next call tries the construction again, and the other DAOs are unaffected.
   */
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

  /**
   * Because fields are filled only on demand, a DAO that is never requested is never constructed.
   * Opening this database does not build all twenty-eight of them.
   */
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

  /**
   * This is the last lazily created DAO. Its field follows the same rule as the others: it starts
   * null, is set at most once under the lock, and is never cleared afterwards.
   */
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
