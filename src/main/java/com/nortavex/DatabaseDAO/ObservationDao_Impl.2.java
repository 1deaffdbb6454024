package com.nortavex.DatabaseDAO;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Common.Converters;
import com.nortavex.Models.DataRadioPermit;
import com.nortavex.Models.DataRadioPermit2;
import com.nortavex.Models.DirectionData;
import com.nortavex.Models.EHSInchargeModel;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.FloorList;
import com.nortavex.Models.HazardType;
import com.nortavex.Models.ObservationActivityModel;
import com.nortavex.Models.ObservationCategoryModel;
import com.nortavex.Models.ObservationFollowUpSubmitModel;
import com.nortavex.Models.ObservationInspectionTypeModel;
import com.nortavex.Models.ObservationSubCategoryModel;
import com.nortavex.Models.ObservationType;
import com.nortavex.Models.ProgramManger;
import com.nortavex.Models.ReasonOfInjuryModel;
import com.nortavex.Models.RiskExposure;
import com.nortavex.Models.RiskProbablity;
import com.nortavex.Models.RiskRatingForIDLHModel;
import com.nortavex.Models.RiskRatings;
import com.nortavex.Models.RiskSeverity;
import com.nortavex.Models.TotalData;
import com.nortavex.Models.TotalPermitData;
import com.nortavex.Models.UsersData;
import com.nortavex.NameAndImgModel;
import com.nortavex.ObservationListModel;
import com.nortavex.SiteInchargeModel;
import com.nortavex.Vendor;
import com.nortavex.WorkPermitChildModel;
import com.nortavex.WorkPermitGrpModel;

/**
 * Data access for the observation and work-permit tables. Each insertion adapter pairs one INSERT
 * statement with a binder, and each shared statement holds one DELETE or UPDATE that is compiled
 * once and reused on the same database.
 */
public final class ObservationDao_Impl implements ObservationDao {
  /**
   * Every adapter and shared statement below is built against this one database, so their
   * statements run on its connections.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUsersData;

  private final EntityInsertionAdapter __insertionAdapterOfProgramManger;

  private final EntityInsertionAdapter __insertionAdapterOfFieldArea;

  private final EntityInsertionAdapter __insertionAdapterOfDirectionData;

  private final EntityInsertionAdapter __insertionAdapterOfNameAndImgModel;

  private final EntityInsertionAdapter __insertionAdapterOfFloorList;

  private final EntityInsertionAdapter __insertionAdapterOfObservationListModel;

  private final EntityInsertionAdapter __insertionAdapterOfRiskRatingForIDLHModel;

  private final EntityInsertionAdapter __insertionAdapterOfObservationType;

  private final EntityInsertionAdapter __insertionAdapterOfEHSInchargeModel;

  private final EntityInsertionAdapter __insertionAdapterOfVendor;

  private final EntityInsertionAdapter __insertionAdapterOfSiteInchargeModel;

  private final EntityInsertionAdapter __insertionAdapterOfWorkPermitChildModel;

  private final EntityInsertionAdapter __insertionAdapterOfTotalData;

  private final EntityInsertionAdapter __insertionAdapterOfDataRadioPermit;

  private final EntityInsertionAdapter __insertionAdapterOfDataRadioPermit2;

  private final EntityInsertionAdapter __insertionAdapterOfTotalPermitData;

  private final EntityInsertionAdapter __insertionAdapterOfObservationFollowUpSubmitModel;

  private final EntityInsertionAdapter __insertionAdapterOfRiskExposure;

  private final EntityInsertionAdapter __insertionAdapterOfObservationActivityModel;

  private final EntityInsertionAdapter __insertionAdapterOfReasonOfInjuryModel;

  private final EntityInsertionAdapter __insertionAdapterOfObservationInspectionTypeModel;

  private final EntityInsertionAdapter __insertionAdapterOfRiskSeverity;

  private final EntityInsertionAdapter __insertionAdapterOfRiskProbablity;

  private final EntityInsertionAdapter __insertionAdapterOfObservationCategoryModel;

  private final EntityInsertionAdapter __insertionAdapterOfObservationSubCategoryModel;

  private final EntityInsertionAdapter __insertionAdapterOfHazardType;

  private final EntityInsertionAdapter __insertionAdapterOfRiskRatings;

  private final EntityInsertionAdapter __insertionAdapterOfWorkPermitGrpModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVendor;

  private final SharedSQLiteStatement __preparedStmtOfDeletetotalData;

  private final SharedSQLiteStatement __preparedStmtOfDeletetotalDataPermit;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRiskRatingForIdlh;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEHSIncharge;

  private final SharedSQLiteStatement __preparedStmtOfDeleteObservationList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSiteIncharge;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInspection;

  private final SharedSQLiteStatement __preparedStmtOfDeleteActivity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReasonOfInjury;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkPermitChild;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProjectManager;

  private final SharedSQLiteStatement __preparedStmtOfDeleteObservationFollowUpSendData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAera;

  private final SharedSQLiteStatement __preparedStmtOfDeletedirection;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEhsList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFloor;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSubCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHazardType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteObjservationType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExposure;

  private final SharedSQLiteStatement __preparedStmtOfDelteprobablity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSeverity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRiskRating;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkPermitgrp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkPermitPartB;

  /**
   * All statements are only defined here. An INSERT or DELETE runs only when a DAO method uses the
   * matching adapter or shared statement.
   */
  public ObservationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUsersData = new EntityInsertionAdapter<UsersData>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes with an existing key or unique constraint
        // deletes the old row first, so a refresh from the server overwrites rather than fails.
        // The 28 placeholders must stay in the same order as the 28 columns listed, because bind()
        // fills them by position.
        return "INSERT OR REPLACE INTO `tbl_usersData`(`emp_name`,`incharge_name`,`username`,`emp_name_username`,`user_id`,`eng_code`,`incharge_code`,`emp_id`,`phone`,`role_name`,`role_id`,`password`,`fld_tower_id`,`exposure_name`,`exposure_ID`,`fld_tower_code`,`risk_securityType`,`risk_securityID`,`fld_tower_name`,`fld_floorname`,`project_id`,`fld_floorID`,`pm_role_name`,`pm_role_id`,`obser_hazardTypeName`,`observ_typeName`,`observ_typeId`,`hazar_typeID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds fields to placeholders 1 to 28 in column order. A null field is stored as SQL NULL,
      // because a null getter result is never passed to bindString.
      @Override
      public void bind(SupportSQLiteStatement stmt, UsersData value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getIncharge_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getIncharge_name());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUsername());
        }
        if (value.getEmp_name_username() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmp_name_username());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserId());
        }
        if (value.getEng_code() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEng_code());
        }
        if (value.getIncharge_code() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIncharge_code());
        }
        if (value.getEmployee_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmployee_id());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPhoneNumber());
        }
        if (value.getRole() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRole());
        }
        if (value.getRoleId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRoleId());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPassword());
        }
        if (value.getFld_tower_id() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFld_tower_id());
        }
        if (value.getExposure_name() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExposure_name());
        }
        if (value.getExposure_ID() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExposure_ID());
        }
        if (value.getFld_tower_code() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFld_tower_code());
        }
        if (value.getRisk_securityType() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getRisk_securityType());
        }
        if (value.getRisk_securityID() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getRisk_securityID());
        }
        if (value.getFld_tower_name() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getFld_tower_name());
        }
        if (value.getFld_floorname() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFld_floorname());
        }
        // project_id is read straight from the field rather than through a getter. It is still
        // null-checked like the other text columns.
        if (value.project_id == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.project_id);
        }
        if (value.getFld_floorID() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFld_floorID());
        }
        if (value.getPmRoleName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPmRoleName());
        }
        if (value.getPmRoleId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPmRoleId());
        }
        if (value.getHazar_typeName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getHazar_typeName());
        }
        if (value.getObserv_typeName() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getObserv_typeName());
        }
        if (value.getObserv_typeId() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getObserv_typeId());
        }
        if (value.getHazar_typeID() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getHazar_typeID());
        }
      }
    };
    this.__insertionAdapterOfProgramManger = new EntityInsertionAdapter<ProgramManger>(__db) {
      @Override
      public String createQuery() {
        // emp_ID is bound as a plain long with no nullif, so a zero id is stored as 0 and is not
        // auto-assigned.
        return "INSERT OR REPLACE INTO `tbl_ProgramManager`(`emp_name`,`emp_ID`,`project_Id`,`emp_code`,`emp_name_username`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramManger value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        // This is a primitive field, so no null check is needed. It always binds a number.
        stmt.bindLong(2, value.emp_ID);
        if (value.project_Id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.project_Id);
        }
        if (value.getEmp_code() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmp_code());
        }
        if (value.getEmp_name_username() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmp_name_username());
        }
      }
    };
    this.__insertionAdapterOfFieldArea = new EntityInsertionAdapter<FieldArea>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound 0 into NULL. SQLite then assigns the next rowid for the key.
        // For example, a FieldArea with id 0 gets a fresh id, while id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `tbl_fieldArea`(`tower_name`,`tower_id`,`id`,`project_Id`) VALUES (?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FieldArea value) {
        if (value.getTower_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTower_name());
        }
        if (value.getTower_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTower_id());
        }
        // An id of 0 here means "new row". Any other value targets that exact row under the
        // REPLACE rule.
        stmt.bindLong(3, value.id);
        if (value.project_Id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.project_Id);
        }
      }
    };
    this.__insertionAdapterOfDirectionData = new EntityInsertionAdapter<DirectionData>(__db) {
      @Override
      public String createQuery() {
        // row_id is the first placeholder here. A 0 row id becomes NULL and the row is given a new
        // id.
        return "INSERT OR REPLACE INTO `tbl_direction`(`row_id`,`location_direction_master`,`description`,`project_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DirectionData value) {
        stmt.bindLong(1, value.getRow_id());
        if (value.getId_direction() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId_direction());
        }
        if (value.getDirection_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDirection_name());
        }
        if (value.getProject_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProject_id());
        }
      }
    };
    this.__insertionAdapterOfNameAndImgModel = new EntityInsertionAdapter<NameAndImgModel>(__db) {
      @Override
      public String createQuery() {
        // The fifth placeholder, row_id, is the auto-assigned key. The string id in column four is
        // stored as given and is not auto-assigned.
        return "INSERT OR REPLACE INTO `tbl_ehsList`(`name`,`img`,`f`,`id`,`row_id`,`project_Id`) VALUES (?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NameAndImgModel value) {
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
        // image and f are primitives and are always bound as numbers, never NULL.
        stmt.bindLong(2, value.image);
        stmt.bindLong(3, value.getF());
        if (value.id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.id);
        }
        stmt.bindLong(5, value.row_id);
        if (value.project_Id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.project_Id);
        }
      }
    };
    this.__insertionAdapterOfFloorList = new EntityInsertionAdapter<FloorList>(__db) {
      @Override
      public String createQuery() {
        // tid is the auto-assigned key. floor_id is a separate text value.
        return "INSERT OR REPLACE INTO `tbl_floorList`(`floor_name`,`tower_id`,`floor_id`,`tid`,`project_Id`) VALUES (?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FloorList value) {
        if (value.getFloor_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getFloor_name());
        }
        if (value.getTower_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTower_id());
        }
        if (value.floor_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.floor_id);
        }
        stmt.bindLong(4, value.tid);
        if (value.project_Id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.project_Id);
        }
      }
    };
    this.__insertionAdapterOfObservationListModel = new EntityInsertionAdapter<ObservationListModel>(__db) {
      @Override
      public String createQuery() {
        // The 44 placeholders line up with the 44 columns listed. Adding a column means adding
        // both a column name and a "?", plus a bind call at the same index.
        return "INSERT OR REPLACE INTO `tbl_ObservationListModel`(`id`,`location`,`sub_cat_id`,`activity_name`,`inspection_name`,`category_if_others`,`unsafe_act`,`cat_id`,`sub_cat_name`,`cat_name`,`risk_level`,`floor_id`,`floor_name`,`created_by_name`,`fld_action_taken`,`elapsed_time`,`time_overrun`,`exposure_type`,`probability_type`,`hazard_type`,`action_taken`,`site_engineer`,`project_manager`,`observation_date_time`,`observation_type`,`observation_follow_up_id`,`created_date`,`risk_severity_type`,`processed_action_to_be_taken`,`expected_resolution_date`,`expected_resolution_time`,`ehs_observation`,`created_by`,`risk_rate`,`other_location`,`modified_date`,`status`,`vendorName`,`vendor_id`,`other_vendor_name`,`observation_number`,`creatorImages`,`assignedToImages`,`ehsImages`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObservationListModel value) {
        // 0 becomes NULL through nullif, so a new observation row gets a database-assigned id.
        stmt.bindLong(1, value.id);
        if (value.getLocation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocation());
        }
        if (value.getFld_sub_category_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFld_sub_category_id());
        }
        if (value.getActivity_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActivity_name());
        }
        if (value.getInspection_name() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getInspection_name());
        }
        if (value.getCategory_if_others() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategory_if_others());
        }
        if (value.getUnsafe_act() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUnsafe_act());
        }
        if (value.getFld_category_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFld_category_id());
        }
        if (value.getFld_sub_category_name() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFld_sub_category_name());
        }
        if (value.getFld_category_name() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFld_category_name());
        }
        if (value.getRisk_level() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRisk_level());
        }
        if (value.getFld_floor_id() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFld_floor_id());
        }
        if (value.getFld_floor_name() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFld_floor_name());
        }
        if (value.getFld_created_by_name() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFld_created_by_name());
        }
        if (value.getFld_action_taken() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFld_action_taken());
        }
        if (value.getElasped_time() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getElasped_time());
        }
        if (value.getTime_overun() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTime_overun());
        }
        if (value.getExposure_type() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getExposure_type());
        }
        if (value.getProbability_type() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getProbability_type());
        }
        if (value.getHazard_type() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getHazard_type());
        }
        if (value.getAction_taken() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getAction_taken());
        }
        if (value.getSite_engineer() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSite_engineer());
        }
        if (value.getProject_manager() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getProject_manager());
        }
        if (value.getObservation_date_time() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getObservation_date_time());
        }
        if (value.getObservation_type() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getObservation_type());
        }
        if (value.getObservation_follow_up_id() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getObservation_follow_up_id());
        }
        if (value.getCreated_date() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getCreated_date());
        }
        if (value.getRisk_severity_type() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRisk_severity_type());
        }
        if (value.getProcessed_action_to_be_taken() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getProcessed_action_to_be_taken());
        }
        if (value.getExpected_resolution_date() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getExpected_resolution_date());
        }
        if (value.getFld_expected_resolution_time() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getFld_expected_resolution_time());
        }
        if (value.getEhs_observation() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getEhs_observation());
        }
        if (value.getCreated_by() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCreated_by());
        }
        if (value.getRisk_rate() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getRisk_rate());
        }
        if (value.getOther_location() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getOther_location());
        }
        if (value.getModified_date() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getModified_date());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getStatus());
        }
        if (value.getVendorName() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getVendorName());
        }
        if (value.getFld_vendor_id() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getFld_vendor_id());
        }
        if (value.getFld_other_vendor_name() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getFld_other_vendor_name());
        }
        if (value.getObservation_number() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getObservation_number());
        }
        // The image lists are stored as one string each through Converters.fromArrayList. If it
        // returns null, the column gets SQL NULL. The same text has to be turned back into a list
        // when read.
        final String _tmp;
        _tmp = Converters.fromArrayList(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = Converters.fromArrayList(value.getImagesForAssignedTo());
        if (_tmp_1 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = Converters.fromArrayList(value.getImagesForEHS());
        if (_tmp_2 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_2);
        }
      }
    };
    this.__insertionAdapterOfRiskRatingForIDLHModel = new EntityInsertionAdapter<RiskRatingForIDLHModel>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT fails on a key clash instead of replacing, so inserting an existing
        // non-zero id throws. Only id 0, which is auto-assigned, always avoids a clash.
        return "INSERT OR ABORT INTO `tbl_riskRatingForIdlh`(`id`,`risk_rating`,`hours`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RiskRatingForIDLHModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getRisk_rating() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRisk_rating());
        }
        // hours is a primitive and always stored as a number.
        stmt.bindLong(3, value.getHours());
      }
    };
    this.__insertionAdapterOfObservationType = new EntityInsertionAdapter<ObservationType>(__db) {
      @Override
      public String createQuery() {
        // The auto-assigned id is the last placeholder, so it is bound at index 4.
        return "INSERT OR REPLACE INTO `tbl_ObservationType`(`observation_id`,`observation_type`,`project_Id`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObservationType value) {
        if (value.observation_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.observation_id);
        }
        if (value.observation_type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.observation_type);
        }
        if (value.project_Id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.project_Id);
        }
        stmt.bindLong(4, value.id);
      }
    };
    this.__insertionAdapterOfEHSInchargeModel = new EntityInsertionAdapter<EHSInchargeModel>(__db) {
      @Override
      public String createQuery() {
        // The auto-assigned key comes last. Under REPLACE, re-inserting an entity with the same
        // non-zero id overwrites it.
        return "INSERT OR REPLACE INTO `tbl_EhsIncrgeModel`(`ehs_incharge_name`,`ehs_incharge_user_name`,`ehs_incharge`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EHSInchargeModel value) {
        if (value.getEhs_incharge_name() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEhs_incharge_name());
        }
        if (value.getEhs_incharge_user_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEhs_incharge_user_name());
        }
        if (value.getEhs_incharge() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEhs_incharge());
        }
        stmt.bindLong(4, value.id);
      }
    };
    this.__insertionAdapterOfVendor = new EntityInsertionAdapter<Vendor>(__db) {
      @Override
      public String createQuery() {
        // vendor_count is the column given nullif, so a count of 0 is stored as NULL. Any other
        // count is stored unchanged.
        return "INSERT OR REPLACE INTO `tbl_vendor`(`vendor_name`,`vendor_id`,`project_id`,`vendor_count`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vendor value) {
        if (value.getVendorName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVendorName());
        }
        if (value.getVendorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVendorId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProjectId());
        }
        // count is bound into vendor_count. A value of 0 never reaches the table as 0.
        stmt.bindLong(4, value.count);
      }
    };
    this.__insertionAdapterOfSiteInchargeModel = new EntityInsertionAdapter<SiteInchargeModel>(__db) {
      @Override
      public String createQuery() {
        // The id goes through nullif and is placed first, so a 0 id yields a new row.
        return "INSERT OR REPLACE INTO `tbl_SiteIncharge`(`id`,`empId`,`empName`,`user_name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SiteInchargeModel value) {
        stmt.bindLong(1, value.id);
        if (value.getEmpId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmpId());
        }
        if (value.getEmpName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmpName());
        }
        if (value.getUser_name() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUser_name());
        }
      }
    };
    this.__insertionAdapterOfWorkPermitChildModel = new EntityInsertionAdapter<WorkPermitChildModel>(__db) {
      @Override
      public String createQuery() {
        // primary_id is the fifth placeholder and the auto-assigned key. The text id and permit_id
        // are ordinary columns.
        return "INSERT OR REPLACE INTO `tbl_work_permit_child`(`desciption`,`answer`,`id`,`permit_id`,`primary_id`,`remarks`,`fld_ehs_work_permit_pb_id`,`state`,`header_id`,`header_name`,`number`,`et_text`,`fld_option`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkPermitChildModel value) {
        if (value.getDesciption() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDesciption());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAnswer());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getPermit_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPermit_id());
        }
        // A primary_id of 0 means insert as new. Any other value replaces that row.
        stmt.bindLong(5, value.primary_id);
        if (value.getRemarks() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRemarks());
        }
        if (value.getFld_ehs_work_permit_pb_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFld_ehs_work_permit_pb_id());
        }
        // state is a primitive int and is always bound as a number.
        stmt.bindLong(8, value.getState());
        if (value.getHeader_id() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHeader_id());
        }
        if (value.getHeader_name() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHeader_name());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNumber());
        }
        // The getter is getText but the column is et_text. The binding is by position, not by
        // name.
        if (value.getText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getText());
        }
        if (value.getFld_option() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFld_option());
        }
      }
    };
    this.__insertionAdapterOfTotalData = new EntityInsertionAdapter<TotalData>(__db) {
      @Override
      public String createQuery() {
        // This has 46 placeholders, with the auto-assigned id last. Keep the column list, the
        // placeholders and the bind indices in step.
        return "INSERT OR REPLACE INTO `tbl_observationTotalData`(`siteEngEmpId`,`last_update`,`floorId`,`floorName`,`createdBy`,`projectManagerEmpId`,`projectManagerName`,`area`,`otherLocation`,`location_name`,`inspection_id`,`activity_id`,`category_if_others`,`probability_type_name`,`ehsObservation`,`activity_name`,`inspection_name`,`observationDateTime`,`hazardTypeId`,`hazardTypeName`,`observationTypeId`,`observationTypeName`,`riskExposureTypeId`,`riskSeverityTypeId`,`riskProbabilityTypeId`,`riskRating`,`dateExpectedResolution`,`timeExpectedResolution`,`processedActionToBeTaken`,`riskRatingNo`,`vendorId`,`otherVendorName`,`vendorName`,`permitType`,`projectId`,`categoryId`,`categoryName`,`severity_type_name`,`subCategoryId`,`image`,`sub_category_name`,`unsafe_act_or_condition`,`multipleImage`,`site_engineer_name`,`risk_exposure_name`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TotalData value) {
        if (value.getSiteEngEmpId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSiteEngEmpId());
        }
        // lastupdate is stored as a number. The update-status statement below clears rows whose
        // value is 1, so this flag is expected to hold 0 or 1.
        stmt.bindLong(2, value.lastupdate);
        if (value.getFloorId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFloorId());
        }
        if (value.getFloorName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFloorName());
        }
        if (value.getCreatedBy() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreatedBy());
        }
        if (value.getProjectManagerEmpId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProjectManagerEmpId());
        }
        if (value.getProjectManagerName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProjectManagerName());
        }
        if (value.getArea() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getArea());
        }
        if (value.getOtherLocation() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOtherLocation());
        }
        if (value.getLocation_name() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLocation_name());
        }
        if (value.getInspection_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getInspection_id());
        }
        if (value.getActivity_id() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getActivity_id());
        }
        if (value.getCategory_if_others() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCategory_if_others());
        }
        if (value.getProbability_type_name() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getProbability_type_name());
        }
        if (value.getEhsObservation() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getEhsObservation());
        }
        if (value.getActivity_name() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getActivity_name());
        }
        if (value.getInspection_name() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getInspection_name());
        }
        if (value.getObservationDateTime() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getObservationDateTime());
        }
        if (value.getHazardTypeId() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getHazardTypeId());
        }
        if (value.getHazardTypeName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getHazardTypeName());
        }
        if (value.getObservationTypeId() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getObservationTypeId());
        }
        if (value.getObservationTypeName() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getObservationTypeName());
        }
        if (value.getRiskExposureTypeId() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getRiskExposureTypeId());
        }
        if (value.getRiskSeverityTypeId() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getRiskSeverityTypeId());
        }
        if (value.getRiskProbabilityTypeId() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRiskProbabilityTypeId());
        }
        if (value.getRiskRating() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getRiskRating());
        }
        if (value.getDateExpectedResolution() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getDateExpectedResolution());
        }
        if (value.getTimeExpectedResolution() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getTimeExpectedResolution());
        }
        if (value.getProcessedActionToBeTaken() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getProcessedActionToBeTaken());
        }
        if (value.getRiskRatingNo() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getRiskRatingNo());
        }
        if (value.getVendorId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getVendorId());
        }
        if (value.getOtherVendorName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getOtherVendorName());
        }
        if (value.getVendorName() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getVendorName());
        }
        if (value.getPermitType() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getPermitType());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getProjectId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getCategoryId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getCategoryName());
        }
        if (value.getSeverity_type_name() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getSeverity_type_name());
        }
        if (value.getSubCategoryId() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getSubCategoryId());
        }
        if (value.getImage() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getImage());
        }
        if (value.getSub_category_name() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getSub_category_name());
        }
        if (value.getUnsafe_act_or_condition() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getUnsafe_act_or_condition());
        }
        // The multiple-image list is flattened to one string through Converters. A null result is
        // stored as NULL.
        final String _tmp;
        _tmp = Converters.fromArrayList(value.getMultipleImage());
        if (_tmp == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp);
        }
        if (value.getSite_engineer_name() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getSite_engineer_name());
        }
        if (value.getRisk_exposure_name() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getRisk_exposure_name());
        }
        // A 0 id becomes NULL, so SQLite assigns a new id.
        stmt.bindLong(46, value.id);
      }
    };
    this.__insertionAdapterOfDataRadioPermit = new EntityInsertionAdapter<DataRadioPermit>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT: a non-zero row_id that already exists makes the insert fail rather than
        // overwrite.
        return "INSERT OR ABORT INTO `tbl_DataRadioPermit`(`header_id`,`description_id`,`remarks`,`answer`,`row_id`,`row_id_of_permit_table`,`header_name`,`description_name`,`text`,`fld_option`,`number`) VALUES (?,?,?,?,nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataRadioPermit value) {
        if (value.getHeader_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHeader_id());
        }
        if (value.getDescription_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription_id());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemarks());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnswer());
        }
        // row_id is a primitive. 0 means "assign a new id".
        stmt.bindLong(5, value.row_id);
        if (value.getRow_id_of_permit_table() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRow_id_of_permit_table());
        }
        if (value.getHeader_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeader_name());
        }
        if (value.getDescription_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription_name());
        }
        if (value.getText() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getText());
        }
        if (value.getFld_option() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFld_option());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNumber());
        }
      }
    };
    this.__insertionAdapterOfDataRadioPermit2 = new EntityInsertionAdapter<DataRadioPermit2>(__db) {
      @Override
      public String createQuery() {
        // The column order differs from DataRadioPermit, with row_id at index 8. The bind indices
        // below follow this order, not the other table's.
        return "INSERT OR ABORT INTO `tbl_DataRadioPermit2`(`header_id`,`description_id`,`remarks`,`answer`,`fld_option`,`number`,`text`,`row_id`,`row_id_of_permit_table`,`header_name`,`description_name`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DataRadioPermit2 value) {
        if (value.getHeader_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getHeader_id());
        }
        if (value.getDescription_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription_id());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRemarks());
        }
        if (value.getAnswer() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAnswer());
        }
        if (value.getFld_option() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFld_option());
        }
        if (value.getNumber() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNumber());
        }
        if (value.getText() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getText());
        }
        // Position 8 is the nullif placeholder, so a 0 row_id gets a new id.
        stmt.bindLong(8, value.row_id);
        if (value.getRow_id_of_permit_table() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRow_id_of_permit_table());
        }
        if (value.getHeader_name() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHeader_name());
        }
        if (value.getDescription_name() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getDescription_name());
        }
      }
    };
    this.__insertionAdapterOfTotalPermitData = new EntityInsertionAdapter<TotalPermitData>(__db) {
      @Override
      public String createQuery() {
        // This has 39 placeholders, with row_id first and auto-assigned when 0. REPLACE overwrites
        // an existing permit row with the same row_id.
        return "INSERT OR REPLACE INTO `tbl_total_permit_Data`(`row_id`,`permit_type`,`site_in_charge_name`,`activity_id`,`sub_activity`,`activity_name`,`contractor_id`,`ehs_incharge_name_2`,`ehs_incharge_emp_id_2`,`ehs_incharge_username_2`,`otherVendor`,`dateTime`,`fromTime`,`toTime`,`nameOfAgencyContractor`,`noOfPersonPerformingJob`,`descriptionOfWorkActivity`,`nameOfBlaster`,`nameOfRadioGraphy`,`permitRequestedBy`,`permitRequestedByName`,`floor_name`,`permitRequired`,`permit_pd_id`,`direction_name`,`ehs_incharge_name`,`acknowlegment`,`ehsIncharge`,`siteIrincharge`,`location`,`location_name`,`floorLocation`,`otherLocation`,`directionLocation`,`shift`,`last_update`,`permitType`,`projectId`,`multipleImage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TotalPermitData value) {
        stmt.bindLong(1, value.getRow_id());
        if (value.getPermit_type() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPermit_type());
        }
        if (value.getSite_in_charge_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSite_in_charge_name());
        }
        if (value.getActivity_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActivity_id());
        }
        if (value.getSub_activity() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSub_activity());
        }
        if (value.getActivity_name() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActivity_name());
        }
        if (value.getContractor_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getContractor_id());
        }
        if (value.getEhs_incharge_name_2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEhs_incharge_name_2());
        }
        if (value.getEhs_incharge_emp_id_2() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEhs_incharge_emp_id_2());
        }
        if (value.getEhs_incharge_username_2() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEhs_incharge_username_2());
        }
        if (value.getOtherVendor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOtherVendor());
        }
        if (value.getDateTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDateTime());
        }
        if (value.getFromTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getFromTime());
        }
        if (value.getToTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getToTime());
        }
        if (value.getNameOfAgencyContractor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNameOfAgencyContractor());
        }
        if (value.getNoOfPersonPerformingJob() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getNoOfPersonPerformingJob());
        }
        if (value.getDescriptionOfWorkActivity() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getDescriptionOfWorkActivity());
        }
        if (value.getNameOfBlaster() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getNameOfBlaster());
        }
        if (value.getNameOfRadioGraphy() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getNameOfRadioGraphy());
        }
        if (value.getPermitRequestedBy() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPermitRequestedBy());
        }
        if (value.getPermitRequestedByName() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getPermitRequestedByName());
        }
        if (value.getFloor_name() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getFloor_name());
        }
        if (value.getPermitRequired() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPermitRequired());
        }
        if (value.getPermit_pd_id() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPermit_pd_id());
        }
        if (value.getDirection_name() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getDirection_name());
        }
        if (value.getEhs_incharge_name() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getEhs_incharge_name());
        }
        if (value.getAcknowlegment() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getAcknowlegment());
        }
        if (value.getEhsIncharge() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getEhsIncharge());
        }
        if (value.getSiteIncharge() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getSiteIncharge());
        }
        if (value.getLocation() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getLocation());
        }
        if (value.getLocation_name() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getLocation_name());
        }
        if (value.getFloorLocation() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getFloorLocation());
        }
        if (value.getOtherLocation() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getOtherLocation());
        }
        if (value.getDirectionLocation() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getDirectionLocation());
        }
        if (value.getShift() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getShift());
        }
        // lastupdate is a primitive and is always bound as a number.
        stmt.bindLong(36, value.lastupdate);
        if (value.getPermitType() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getPermitType());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getProjectId());
        }
        // The image list becomes one string column through Converters. Null becomes SQL NULL.
        final String _tmp;
        _tmp = Converters.fromArrayList(value.getMultipleImage());
        if (_tmp == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp);
        }
      }
    };
    this.__insertionAdapterOfObservationFollowUpSubmitModel = new EntityInsertionAdapter<ObservationFollowUpSubmitModel>(__db) {
      @Override
      public String createQuery() {
        // Follow-up rows get a new id when id is 0. Otherwise they replace the row with that id.
        return "INSERT OR REPLACE INTO `tbl_observationFollowup`(`id`,`action_taken`,`observationFollowupId`,`multipleImage`,`created_by`,`projectId`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObservationFollowUpSubmitModel value) {
        stmt.bindLong(1, value.id);
        if (value.getAction_taken() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAction_taken());
        }
        if (value.getObservationFollowupId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getObservationFollowupId());
        }
        final String _tmp;
        _tmp = Converters.fromArrayList(value.getMultipleImage());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getCreated_by() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCreated_by());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProjectId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
      }
    };
    this.__insertionAdapterOfRiskExposure = new EntityInsertionAdapter<RiskExposure>(__db) {
      @Override
      public String createQuery() {
        // Only the numeric id is auto-assigned. exposure_Id is an ordinary text column.
        return "INSERT OR REPLACE INTO `tbl_ExposureType`(`exposure_type`,`project_Id`,`id`,`exposure_Id`) VALUES (?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RiskExposure value) {
        if (value.exposure_type == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.exposure_type);
        }
        if (value.project_Id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.project_Id);
        }
        stmt.bindLong(3, value.id);
        if (value.exposure_Id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.exposure_Id);
        }
      }
    };
    this.__insertionAdapterOfObservationActivityModel = new EntityInsertionAdapter<ObservationActivityModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tbl_observActivity`(`id`,`activity_id`,`activity_name`,`project_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObservationActivityModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getActivity_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getActivity_id());
        }
        if (value.getActivity_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getActivity_name());
        }
        if (value.getProject_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProject_id());
        }
      }
    };
    this.__insertionAdapterOfReasonOfInjuryModel = new EntityInsertionAdapter<ReasonOfInjuryModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tbl_reasonOfInjuryType`(`tid`,`reason_of_injury_name`,`reason_of_injury_id`,`project_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReasonOfInjuryModel value) {
        stmt.bindLong(1, value.tid);
        if (value.getReason_of_injury_name() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getReason_of_injury_name());
        }
        if (value.getReason_of_injury_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReason_of_injury_id());
        }
        if (value.getProject_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProject_id());
        }
      }
    };
    this.__insertionAdapterOfObservationInspectionTypeModel = new EntityInsertionAdapter<ObservationInspectionTypeModel>(__db) {
      @Override
      public String createQuery() {
        // This table has no project column, so its rows are not scoped to a project.
        return "INSERT OR REPLACE INTO `tbl_observInspectionType`(`id`,`inspection_id`,`inspection_name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObservationInspectionTypeModel value) {
        stmt.bindLong(1, value.getId());
        if (value.getInspection_id() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getInspection_id());
        }
        if (value.getInspection_name() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInspection_name());
        }
      }
    };
    this.__insertionAdapterOfRiskSeverity = new EntityInsertionAdapter<RiskSeverity>(__db) {
      @Override
      public String createQuery() {
        // The auto-assigned id is at index 4, after the three text columns.
        return "INSERT OR REPLACE INTO `tbl_riskSeverity`(`severity_type`,`project_Id`,`severity_Id`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RiskSeverity value) {
        if (value.severity_type == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.severity_type);
        }
        if (value.project_Id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.project_Id);
        }
        if (value.severity_Id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.severity_Id);
        }
        stmt.bindLong(4, value.id);
      }
    };
    this.__insertionAdapterOfRiskProbablity = new EntityInsertionAdapter<RiskProbablity>(__db) {
      @Override
      public String createQuery() {
        // The column spelling "probablity" must match the table as declared. The names are used
        // exactly as written.
        return "INSERT OR REPLACE INTO `tbl_Probability`(`project_Id`,`probablity_Id`,`probablity_type`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RiskProbablity value) {
        if (value.project_Id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.project_Id);
        }
        if (value.probablity_Id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.probablity_Id);
        }
        if (value.probablity_type == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.probablity_type);
        }
        stmt.bindLong(4, value.id);
      }
    };
    this.__insertionAdapterOfObservationCategoryModel = new EntityInsertionAdapter<ObservationCategoryModel>(__db) {
      @Override
      public String createQuery() {
        // ids is the auto-assigned key and comes last, at index 5.
        return "INSERT OR REPLACE INTO `tbl_category`(`categoryName`,`categoryId`,`obs_type_id`,`project_id`,`ids`) VALUES (?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObservationCategoryModel value) {
        if (value.getCategoryName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategoryName());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
        if (value.getObservation_type_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getObservation_type_id());
        }
        if (value.project_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.project_id);
        }
        stmt.bindLong(5, value.ids);
      }
    };
    this.__insertionAdapterOfObservationSubCategoryModel = new EntityInsertionAdapter<ObservationSubCategoryModel>(__db) {
      @Override
      public String createQuery() {
        // selected is stored as an integer. The boolean is mapped to 1 for true and 0 for false.
        return "INSERT OR REPLACE INTO `tbl_Subcategory`(`id`,`subCategoryId`,`subCategoryName`,`categoryId`,`selected`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObservationSubCategoryModel value) {
        stmt.bindLong(1, value.id);
        if (value.getSubCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubCategoryId());
        }
        if (value.subCategoryName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.subCategoryName);
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryId());
        }
        // SQLite has no boolean type, so the flag is written as 1 or 0.
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    this.__insertionAdapterOfHazardType = new EntityInsertionAdapter<HazardType>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `tbl_Hazard`(`hazard_id`,`hazard_type`,`project_Id`,`id`) VALUES (?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HazardType value) {
        if (value.hazard_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.hazard_id);
        }
        if (value.hazard_type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.hazard_type);
        }
        if (value.project_Id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.project_Id);
        }
        stmt.bindLong(4, value.id);
      }
    };
    this.__insertionAdapterOfRiskRatings = new EntityInsertionAdapter<RiskRatings>(__db) {
      @Override
      public String createQuery() {
        // timehr is a primitive bound as a number. The other rating fields are text and may be
        // NULL.
        return "INSERT OR REPLACE INTO `tbl_riskRating`(`id`,`ratings`,`timehr`,`riskLevelNo`,`risk_severity_type`,`risk_severity_id`,`risk_probability_id`,`risk_probabiliy_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RiskRatings value) {
        stmt.bindLong(1, value.id);
        if (value.ratings == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ratings);
        }
        stmt.bindLong(3, value.timehr);
        if (value.riskLeveNo == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.riskLeveNo);
        }
        if (value.risk_severitytype == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.risk_severitytype);
        }
        if (value.risk_severity_id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.risk_severity_id);
        }
        if (value.risk_probability_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.risk_probability_id);
        }
        if (value.risk_probablytype == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.risk_probablytype);
        }
      }
    };
    this.__insertionAdapterOfWorkPermitGrpModel = new EntityInsertionAdapter<WorkPermitGrpModel>(__db) {
      @Override
      public String createQuery() {
        // row_id is the auto-assigned key. id and permit_id are text values supplied by the
        // caller.
        return "INSERT OR REPLACE INTO `tbl_WorkPermitGrp`(`row_id`,`heading`,`id`,`permit_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkPermitGrpModel value) {
        stmt.bindLong(1, value.row_id);
        if (value.getHeading() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getHeading());
        }
        if (value.getId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId());
        }
        if (value.getPermit_id() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPermit_id());
        }
      }
    };
    // This removes every vendor row, across all projects, because there is no WHERE clause.
    this.__preparedStmtOfDeleteVendor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Shared statements are compiled once and reused. Parameterised ones must be bound before
        // each run.
        final String _query = "Delete from tbl_vendor";
        return _query;
      }
    };
    this.__preparedStmtOfDeletetotalData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This deletes one row by its auto-assigned id. It deletes nothing if the id does not
        // exist.
        final String _query = "delete from tbl_observationTotalData where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletetotalDataPermit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This deletes a single permit by row_id. Its parts in tbl_DataRadioPermit are removed
        // only by the part-B delete below.
        final String _query = "delete from tbl_total_permit_Data where row_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_observationTotalData where projectid=? and id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRiskRatingForIdlh = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This clears the whole IDLH risk-rating table.
        final String _query = "delete from tbl_riskRatingForIdlh";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEHSIncharge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite table names are case-insensitive, so this lower-case name matches
        // tbl_EhsIncrgeModel.
        final String _query = "delete from tbl_ehsincrgemodel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteObservationList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Case-insensitive, this matches tbl_ObservationListModel and removes all its rows.
        final String _query = "delete from tbl_observationlistmodel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSiteIncharge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This matches tbl_SiteIncharge and removes all its rows.
        final String _query = "delete from tbl_siteincharge";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInspection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_observInspectionType";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteActivity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_observActivity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteReasonOfInjury = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_reasonOfInjuryType";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWorkPermitChild = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This removes all work-permit child rows for every permit.
        final String _query = "delete from tbl_work_permit_child";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This resets the flag from 1 to 0 for one project only. Rows already at 0, or with any
        // other value, are left unchanged.
        final String _query = "update tbl_observationTotalData set last_update=0 where last_update=1 and projectid=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This deletes users of one project only. Users of other projects stay.
        final String _query = "delete from tbl_usersData where project_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProjectManager = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The column is declared project_Id. SQLite column names are case-insensitive, so
        // project_id matches it.
        final String _query = "delete from tbl_ProgramManager where project_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteObservationFollowUpSendData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This deletes every follow-up row with the given follow-up id, which may be more than one
        // row.
        final String _query = "delete from tbl_observationfollowup where observationFollowupId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAera = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This clears all areas for every project, unlike the project-scoped direction delete.
        final String _query = "delete from tbl_fieldArea";
        return _query;
      }
    };
    this.__preparedStmtOfDeletedirection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only directions of the given project are removed.
        final String _query = "delete from tbl_direction where project_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEhsList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_ehsList";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_category";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFloor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This matches tbl_floorList and removes all floors for all towers.
        final String _query = "delete from tbl_floorlist";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSubCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_Subcategory";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteHazardType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_Hazard";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteObjservationType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_ObservationType";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExposure = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_ExposureType";
        return _query;
      }
    };
    this.__preparedStmtOfDelteprobablity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This matches tbl_Probability and clears it entirely.
        final String _query = "delete from tbl_probability";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSeverity = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_riskSeverity";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRiskRating = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_riskRating";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWorkPermitgrp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_WorkPermitGrp";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWorkPermitPartB = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This removes the answers tied to one permit row. Rows in tbl_DataRadioPermit2 are not
        // touched.
        final String _query = "delete from tbl_DataRadioPermit where row_id_of_permit_table=?";
        return _query;
      }
    };
  }
}
