/*
 * Implements ObservationDao over a Room database, storing and reading observation, work-permit,
 * risk and staff lookup rows in SQLite tables. The constructor builds one insertion adapter per
 * entity type and one shared statement per fixed delete or update, all tied to the RoomDatabase
 * kept in __db. Every insert, delete and update method runs its adapter or statement inside a
 * transaction that commits only if the call returns normally; shared statements are released after
 * that transaction ends. Read methods acquire a pooled query, bind any arguments and copy the
 * cursor column by column into new model objects, closing the cursor and releasing the query in
 * finally. Image-list columns go through Converters in both directions, so a list written by an
 * adapter comes back as a list only through the matching Converters call in the readers.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Common.Converters;
import com.nortavex.Models.DataRadioPermit;
import com.nortavex.Models.DataRadioPermit2;
import com.nortavex.Models.DirectionData;
import com.nortavex.Models.DsrCreateModel;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses unchecked-conversion warnings for the whole class. The annotation has source
 * retention only, so nothing at run time depends on it.
 */
@SuppressWarnings("unchecked")
public final class ObservationDao_Impl implements ObservationDao {
  /**
   * The one database that every adapter, shared statement and query in this class runs against.
   * Each write method begins and ends its own transaction on it within the same call, so no
   * transaction stays open between calls.
   */
  private final RoomDatabase __db;


  /**
   * Writes UsersData rows into tbl_usersData with INSERT OR REPLACE. A row that clashes with an
   * existing primary key or unique value overwrites the old row instead of failing the batch. No
   * column goes through nullif, so every value, keys included, comes from the model.
   */
  private final EntityInsertionAdapter<UsersData> __insertionAdapterOfUsersData;

  /**
   * Writes ProgramManger rows into tbl_ProgramManager with INSERT OR REPLACE. Rows are later read
   * per project by getEmployListdata and removed per project by deleteProjectManager.
   */
  private final EntityInsertionAdapter<ProgramManger> __insertionAdapterOfProgramManger;

  /**
   * Writes FieldArea rows into tbl_fieldArea. The id column goes through nullif, so a model whose
   * id is 0 gets a fresh key from SQLite rather than replacing row 0.
   */
  private final EntityInsertionAdapter<FieldArea> __insertionAdapterOfFieldArea;

  /**
   * Writes DirectionData rows into tbl_direction, with row_id as the auto-increment key.
   * getDirectionList reads them back and deletedirection clears one project's rows.
   */
  private final EntityInsertionAdapter<DirectionData> __insertionAdapterOfDirectionData;

  /**
   * Writes NameAndImgModel rows into tbl_ehsList, where row_id is the auto-increment key.
   * deleteEhsList clears the whole table and getEhsList reads it back.
   */
  private final EntityInsertionAdapter<NameAndImgModel> __insertionAdapterOfNameAndImgModel;

  /**
   * Writes FloorList rows into tbl_floorList, with tid as the auto-increment key. getfloorList
   * later filters these rows by tower_id.
   */
  private final EntityInsertionAdapter<FloorList> __insertionAdapterOfFloorList;

  /**
   * Writes ObservationListModel rows into tbl_ObservationListModel: 44 columns, three of which
   * hold image lists flattened by Converters. The status and risk_rate columns written here are
   * what the status-wise and priority-wise readers filter on.
   */
  private final EntityInsertionAdapter<ObservationListModel> __insertionAdapterOfObservationListModel;

  /**
   * Writes RiskRatingForIDLHModel rows into tbl_riskRatingForIdlh with INSERT OR ABORT. Unlike the
   * REPLACE adapters, a clash throws, and the surrounding transaction then rolls back the whole
   * list.
   */
  private final EntityInsertionAdapter<RiskRatingForIDLHModel> __insertionAdapterOfRiskRatingForIDLHModel;

  /**
   * Writes ObservationType rows into tbl_ObservationType with REPLACE. The id column is last in
   * the list and is the auto-increment key.
   */
  private final EntityInsertionAdapter<ObservationType> __insertionAdapterOfObservationType;

  /**
   * Writes EHSInchargeModel rows into tbl_EhsIncrgeModel. deleteEHSIncharge clears this table and
   * getehsInchargeData reads it back.
   */
  private final EntityInsertionAdapter<EHSInchargeModel> __insertionAdapterOfEHSInchargeModel;

  /**
   * Writes Vendor rows into tbl_vendor. The nullif key column here is vendor_count, so the model's
   * count field acts as the row key rather than a tally.
   */
  private final EntityInsertionAdapter<Vendor> __insertionAdapterOfVendor;

  /**
   * Writes SiteInchargeModel rows into tbl_SiteIncharge, with id first in the column list as the
   * auto-increment key.
   */
  private final EntityInsertionAdapter<SiteInchargeModel> __insertionAdapterOfSiteInchargeModel;

  /**
   * Writes WorkPermitChildModel rows into tbl_work_permit_child. primary_id is the auto-increment
   * key, while the string id column is plain data.
   */
  private final EntityInsertionAdapter<WorkPermitChildModel> __insertionAdapterOfWorkPermitChildModel;

  /**
   * Writes TotalData rows into tbl_observationTotalData. Both insertData and insertotalData use
   * this one adapter, so the two calls behave the same.
   */
  private final EntityInsertionAdapter<TotalData> __insertionAdapterOfTotalData;

  /**
   * Writes DataRadioPermit rows into tbl_DataRadioPermit with INSERT OR ABORT, so a key clash
   * throws instead of overwriting.
   */
  private final EntityInsertionAdapter<DataRadioPermit> __insertionAdapterOfDataRadioPermit;

  /**
   * Writes DataRadioPermit2 rows into tbl_DataRadioPermit2, also with INSERT OR ABORT. Its column
   * order differs from the DataRadioPermit table, so the two bind methods are not interchangeable.
   */
  private final EntityInsertionAdapter<DataRadioPermit2> __insertionAdapterOfDataRadioPermit2;

  /**
   * Writes TotalPermitData rows into tbl_total_permit_Data, with row_id first as the
   * auto-increment key. getRowId later reads the largest value of that key.
   */
  private final EntityInsertionAdapter<TotalPermitData> __insertionAdapterOfTotalPermitData;

  /**
   * Writes ObservationFollowUpSubmitModel rows into tbl_observationFollowup. Rows are fetched and
   * deleted by their observationFollowupId string, not by the numeric id.
   */
  private final EntityInsertionAdapter<ObservationFollowUpSubmitModel> __insertionAdapterOfObservationFollowUpSubmitModel;

  /**
   * Writes RiskExposure rows into tbl_ExposureType. The numeric id is the auto-increment key, and
   * exposure_Id is a separate string column.
   */
  private final EntityInsertionAdapter<RiskExposure> __insertionAdapterOfRiskExposure;

  /**
   * Writes ObservationActivityModel rows into tbl_observActivity. getActivitydata reads them back
   * per project.
   */
  private final EntityInsertionAdapter<ObservationActivityModel> __insertionAdapterOfObservationActivityModel;

  /**
   * Writes ReasonOfInjuryModel rows into tbl_reasonOfInjuryType, with tid as the auto-increment
   * key.
   */
  private final EntityInsertionAdapter<ReasonOfInjuryModel> __insertionAdapterOfReasonOfInjuryModel;

  /**
   * Writes ObservationInspectionTypeModel rows into tbl_observInspectionType. This table has no
   * project column, and getInspectiondata returns all of it.
   */
  private final EntityInsertionAdapter<ObservationInspectionTypeModel> __insertionAdapterOfObservationInspectionTypeModel;

  /**
   * Writes RiskSeverity rows into tbl_riskSeverity, with the numeric id last as the auto-increment
   * key.
   */
  private final EntityInsertionAdapter<RiskSeverity> __insertionAdapterOfRiskSeverity;

  /**
   * Writes RiskProbablity rows into tbl_Probability. The other statements and queries refer to it
   * as tbl_probability, which SQLite treats as the same table because table names ignore case.
   */
  private final EntityInsertionAdapter<RiskProbablity> __insertionAdapterOfRiskProbablity;

  /**
   * Writes ObservationCategoryModel rows into tbl_category, with ids as the auto-increment key.
   * getCategoryForKptl later filters these rows by obs_type_id.
   */
  private final EntityInsertionAdapter<ObservationCategoryModel> __insertionAdapterOfObservationCategoryModel;

  /**
   * Writes ObservationSubCategoryModel rows into tbl_Subcategory and stores the selected flag as
   * the integer 1 or 0.
   */
  private final EntityInsertionAdapter<ObservationSubCategoryModel> __insertionAdapterOfObservationSubCategoryModel;

  /**
   * Writes HazardType rows into tbl_Hazard, with the numeric id last as the auto-increment key.
   */
  private final EntityInsertionAdapter<HazardType> __insertionAdapterOfHazardType;

  /**
   * Writes RiskRatings rows into tbl_riskRating. getRisk later looks a row up by its
   * risk_severity_id and risk_probability_id pair.
   */
  private final EntityInsertionAdapter<RiskRatings> __insertionAdapterOfRiskRatings;

  /**
   * Writes WorkPermitGrpModel rows into tbl_WorkPermitGrp, with row_id as the auto-increment key.
   * The string id and permit_id columns are plain data.
   */
  private final EntityInsertionAdapter<WorkPermitGrpModel> __insertionAdapterOfWorkPermitGrpModel;

  /**
   * Shared statement that empties tbl_vendor completely; used only by deleteVendor.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteVendor;

  /**
   * Shared statement that removes one tbl_observationTotalData row by its numeric id; one
   * placeholder, bound in deletetotalData.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletetotalData;

  /**
   * Shared statement that removes one tbl_total_permit_Data row by row_id; used by
   * deletetotalDataPermit.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletetotalDataPermit;

  /**
   * Shared statement that empties tbl_riskRatingForIdlh, which getRiskRatingForIdlh reads one row
   * from.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRiskRatingForIdlh;

  /**
   * Shared statement that empties the EHS incharge table written by the EHSInchargeModel adapter.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEHSIncharge;

  /**
   * Shared statement that empties tbl_ObservationListModel, the table behind the status-wise and
   * follow-up-id observation readers.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteObservationList;

  /**
   * Shared statement that empties tbl_SiteIncharge.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSiteIncharge;

  /**
   * Shared statement that empties tbl_observInspectionType.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteInspection;

  /**
   * Shared statement that empties tbl_observActivity for every project at once, although
   * getActivitydata reads it one project at a time.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteActivity;

  /**
   * Shared statement that empties tbl_reasonOfInjuryType.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteReasonOfInjury;

  /**
   * Shared statement that empties tbl_work_permit_child for every permit and header.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkPermitChild;

  /**
   * Shared statement used by deleteAll. It removes only the tbl_usersData rows whose project_id
   * matches the bound value; no other table is touched.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement that removes the tbl_ProgramManager rows of one project.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteProjectManager;

  /**
   * Shared statement that removes the follow-up rows carrying one observationFollowupId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteObservationFollowUpSendData;

  /**
   * Shared statement that empties tbl_fieldArea. deleteAera returns the number of rows this
   * statement removed.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAera;

  /**
   * Shared statement that removes the tbl_direction rows of one project.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletedirection;

  /**
   * Shared statement that empties tbl_ehsList.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteEhsList;

  /**
   * Shared statement that empties tbl_category.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCategory;

  /**
   * Shared statement that empties tbl_floorList for every tower.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteFloor;

  /**
   * Shared statement that empties tbl_Subcategory for every category.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSubCategory;

  /**
   * Shared statement that empties tbl_Hazard.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteHazardType;

  /**
   * Shared statement that empties tbl_ObservationType.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteObjservationType;

  /**
   * Shared statement that empties tbl_ExposureType.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExposure;

  /**
   * Shared statement that empties the probability table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelteprobablity;

  /**
   * Shared statement that empties tbl_riskSeverity.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSeverity;

  /**
   * Shared statement that empties tbl_riskRating; after it runs, getRisk returns null for every
   * pair until new ratings are inserted.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteRiskRating;

  /**
   * Shared statement that empties tbl_WorkPermitGrp.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkPermitgrp;

  /**
   * Shared statement that removes the tbl_DataRadioPermit rows belonging to one permit, matched on
   * row_id_of_permit_table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkPermitPartB;

  /**
   * Shared statement that changes last_update from 1 to 0 in tbl_observationTotalData for one
   * project; it deletes nothing.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Shared statement that removes a tbl_observationTotalData row only when both its project and
   * its id match.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Builds every adapter and shared statement up front against the given database. Each one
   * compiles its SQL only when it is first acquired, so constructing the DAO runs no statement.
   */
  public ObservationDao_Impl(RoomDatabase __db) {
    // Stored before the adapters are created. Each adapter below also receives the same database
    // through its own constructor argument.
    this.__db = __db;
    // The bind method fills placeholders in the same order as the column list in createQuery.
    // Placeholder N always takes the Nth listed column, so reordering one side without the other
    // silently puts values in the wrong columns.
    this.__insertionAdapterOfUsersData = new EntityInsertionAdapter<UsersData>(__db) {
      @Override
      public String createQuery() {
        // 28 columns and 28 plain placeholders. With no nullif, a row's keys come straight from
        // the model, and REPLACE overwrites any existing row with the same key.
        return "INSERT OR REPLACE INTO `tbl_usersData`(`emp_name`,`incharge_name`,`username`,`emp_name_username`,`user_id`,`eng_code`,`incharge_code`,`emp_id`,`phone`,`role_name`,`role_id`,`password`,`fld_tower_id`,`exposure_name`,`exposure_ID`,`fld_tower_code`,`risk_securityType`,`risk_securityID`,`fld_tower_name`,`fld_floorname`,`project_id`,`fld_floorID`,`pm_role_name`,`pm_role_id`,`obser_hazardTypeName`,`observ_typeName`,`observ_typeId`,`hazar_typeID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every value here is a String from a getter or field. A null goes through bindNull, because
      // bindString rejects null, and the column then holds SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, UsersData value) {
        // getName feeds the emp_name column; getEmployList reads that column back through setName.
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
        // project_id is read as a public field rather than through a getter. deleteAll matches
        // this column when clearing one project's users.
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
        // getHazar_typeName is stored in the obser_hazardTypeName column. getEmployList reads that
        // column into setHazar_typeName, so both sides must change together if the column is
        // renamed.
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
        // Placeholder 28 is the last one. Adding a column here means adding a placeholder to the
        // VALUES list and a matching index here.
        if (value.getHazar_typeID() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getHazar_typeID());
        }
      }
    };
    // Binds the five ProgramManger columns in the order createQuery lists them.
    this.__insertionAdapterOfProgramManger = new EntityInsertionAdapter<ProgramManger>(__db) {
      @Override
      public String createQuery() {
        // No nullif, so every key value comes from the model. Repeating an insert with the same
        // key replaces the row.
        return "INSERT OR REPLACE INTO `tbl_ProgramManager`(`emp_name`,`emp_ID`,`project_Id`,`emp_code`,`emp_name_username`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramManger value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        // emp_ID is written with bindLong and no null branch, and there is no nullif, so a 0 is
        // stored as 0 rather than getting a new key.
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
    // FieldArea rows carry an auto-increment id that is filled in by SQLite whenever the model's
    // id is 0.
    this.__insertionAdapterOfFieldArea = new EntityInsertionAdapter<FieldArea>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound 0 into NULL for the id key, so SQLite picks the next key. Any
        // other value is kept, and REPLACE then overwrites the row with that id.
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
        // Example: a FieldArea with id 0 becomes a new row with the next free id; one with id 5
        // replaces the existing row 5.
        stmt.bindLong(3, value.id);
        if (value.project_Id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.project_Id);
        }
      }
    };
    // Binds DirectionData with row_id first, matching the column order of createQuery.
    this.__insertionAdapterOfDirectionData = new EntityInsertionAdapter<DirectionData>(__db) {
      @Override
      public String createQuery() {
        // row_id goes through nullif, so models built with row_id 0 always append new rows instead
        // of replacing one another.
        return "INSERT OR REPLACE INTO `tbl_direction`(`row_id`,`location_direction_master`,`description`,`project_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DirectionData value) {
        // A row_id of 0 becomes NULL through nullif and SQLite assigns the key; getDirectionList
        // later reads the assigned value back.
        stmt.bindLong(1, value.getRow_id());
        // getId_direction is stored in location_direction_master and getDirection_name in
        // description; getDirectionList maps these two columns back to the same setters.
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
    // Binds NameAndImgModel rows for tbl_ehsList, with row_id as the key that nullif turns to NULL
    // when it is 0.
    this.__insertionAdapterOfNameAndImgModel = new EntityInsertionAdapter<NameAndImgModel>(__db) {
      @Override
      public String createQuery() {
        // Six columns; only the fifth placeholder, row_id, is wrapped in nullif.
        return "INSERT OR REPLACE INTO `tbl_ehsList`(`name`,`img`,`f`,`id`,`row_id`,`project_Id`) VALUES (?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NameAndImgModel value) {
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
        // image and f are bound as longs with no null branch, so they always hold a number;
        // getEhsList reads them back with getInt.
        stmt.bindLong(2, value.image);
        stmt.bindLong(3, value.getF());
        if (value.id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.id);
        }
        // row_id 0 is turned into a new key by nullif; a non-zero row_id replaces that row.
        stmt.bindLong(5, value.row_id);
        if (value.project_Id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.project_Id);
        }
      }
    };
    // Binds FloorList rows; tid is the key column that nullif covers.
    this.__insertionAdapterOfFloorList = new EntityInsertionAdapter<FloorList>(__db) {
      @Override
      public String createQuery() {
        // tid is fourth in the column list and the only value wrapped in nullif.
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
        // floor_id is a plain String field and not the key, so duplicate floor_id values can
        // coexist in the table.
        if (value.floor_id == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.floor_id);
        }
        // A tid of 0 becomes NULL and receives a new key; any other tid replaces the existing row
        // with that tid.
        stmt.bindLong(4, value.tid);
        if (value.project_Id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.project_Id);
        }
      }
    };
    // Binds all 44 ObservationListModel columns. The three image lists at the end are flattened
    // into strings first.
    this.__insertionAdapterOfObservationListModel = new EntityInsertionAdapter<ObservationListModel>(__db) {
      @Override
      public String createQuery() {
        // The id column is first and wrapped in nullif; the remaining 43 placeholders are bound as
        // given.
        return "INSERT OR REPLACE INTO `tbl_ObservationListModel`(`id`,`location`,`sub_cat_id`,`activity_name`,`inspection_name`,`category_if_others`,`unsafe_act`,`cat_id`,`sub_cat_name`,`cat_name`,`risk_level`,`floor_id`,`floor_name`,`created_by_name`,`fld_action_taken`,`elapsed_time`,`time_overrun`,`exposure_type`,`probability_type`,`hazard_type`,`action_taken`,`site_engineer`,`project_manager`,`observation_date_time`,`observation_type`,`observation_follow_up_id`,`created_date`,`risk_severity_type`,`processed_action_to_be_taken`,`expected_resolution_date`,`expected_resolution_time`,`ehs_observation`,`created_by`,`risk_rate`,`other_location`,`modified_date`,`status`,`vendorName`,`vendor_id`,`other_vendor_name`,`observation_number`,`creatorImages`,`assignedToImages`,`ehsImages`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObservationListModel value) {
        // id 0 lets SQLite choose the key; a non-zero id replaces the stored observation with that
        // id.
        stmt.bindLong(1, value.id);
        if (value.getLocation() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLocation());
        }
        // getFld_sub_category_id goes to the sub_cat_id column. Several columns here use shorter
        // names than the getters, so the column list is the only guide to where each value lands.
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
        // getElasped_time is stored in the elapsed_time column; the readers map elapsed_time back
        // through setElasped_time.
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
        // observation_number is column 41; everything after it is an image list.
        if (value.getObservation_number() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getObservation_number());
        }
        // Converters.fromArrayList turns the creator image list into one string value. A null
        // result is stored as SQL NULL through bindNull.
        final String _tmp;
        _tmp = Converters.fromArrayList(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, _tmp);
        }
        // The assigned-to image list is flattened the same way into column 43, assignedToImages.
        final String _tmp_1;
        _tmp_1 = Converters.fromArrayList(value.getImagesForAssignedTo());
        if (_tmp_1 == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp_1);
        }
        // The EHS image list becomes column 44, ehsImages, the last placeholder.
        final String _tmp_2;
        _tmp_2 = Converters.fromArrayList(value.getImagesForEHS());
        if (_tmp_2 == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, _tmp_2);
        }
      }
    };
    // Binds RiskRatingForIDLHModel rows; the id goes through nullif and hours is a number.
    this.__insertionAdapterOfRiskRatingForIDLHModel = new EntityInsertionAdapter<RiskRatingForIDLHModel>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT means a non-zero id that already exists throws a constraint exception.
        // insertRiskRatingForIdlh then skips setTransactionSuccessful, so the whole batch is
        // rolled back.
        return "INSERT OR ABORT INTO `tbl_riskRatingForIdlh`(`id`,`risk_rating`,`hours`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RiskRatingForIDLHModel value) {
        // An id of 0 becomes NULL and receives a new key, so rows built with id 0 never clash with
        // one another.
        stmt.bindLong(1, value.getId());
        if (value.getRisk_rating() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRisk_rating());
        }
        // hours is bound with bindLong and no null branch; getRiskRatingForIdlh reads it back with
        // getInt.
        stmt.bindLong(3, value.getHours());
      }
    };
    // Binds ObservationType rows with the key id placed last.
    this.__insertionAdapterOfObservationType = new EntityInsertionAdapter<ObservationType>(__db) {
      @Override
      public String createQuery() {
        // Only the fourth placeholder is wrapped in nullif; the string observation_id is plain
        // data and may repeat.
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
        // An id of 0 lets SQLite choose the key; a non-zero id replaces that row.
        stmt.bindLong(4, value.id);
      }
    };
    // Binds EHSInchargeModel rows with the key id last.
    this.__insertionAdapterOfEHSInchargeModel = new EntityInsertionAdapter<EHSInchargeModel>(__db) {
      @Override
      public String createQuery() {
        // Three string columns followed by the id key through nullif.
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
        // An id of 0 yields a new row; getehsInchargeData reads the assigned id back into the
        // model.
        stmt.bindLong(4, value.id);
      }
    };
    // Binds Vendor rows. The fourth column, vendor_count, is the key column.
    this.__insertionAdapterOfVendor = new EntityInsertionAdapter<Vendor>(__db) {
      @Override
      public String createQuery() {
        // vendor_count is wrapped in nullif, which marks it as the auto-increment key rather than
        // a stored count.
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
        // count 0 makes SQLite assign a new vendor_count. A non-zero count replaces the vendor row
        // with that number, and getVendorList reads the value back into count.
        stmt.bindLong(4, value.count);
      }
    };
    // Binds SiteInchargeModel rows with the id key first.
    this.__insertionAdapterOfSiteInchargeModel = new EntityInsertionAdapter<SiteInchargeModel>(__db) {
      @Override
      public String createQuery() {
        // id is the only value through nullif; empId, empName and user_name are stored as given.
        return "INSERT OR REPLACE INTO `tbl_SiteIncharge`(`id`,`empId`,`empName`,`user_name`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SiteInchargeModel value) {
        // An id of 0 yields a new row, so a list built with zero ids appends to the table.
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
    // Binds the 13 WorkPermitChildModel columns; primary_id is the key.
    this.__insertionAdapterOfWorkPermitChildModel = new EntityInsertionAdapter<WorkPermitChildModel>(__db) {
      @Override
      public String createQuery() {
        // The fifth placeholder, primary_id, is wrapped in nullif. The string id and permit_id
        // columns are ordinary values.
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
        // primary_id 0 lets SQLite choose the key; getworkpermitchild reads the assigned
        // primary_id back.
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
        // state is bound as a number with no null branch and read back with getInt in both child
        // readers.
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
        // getText is stored in the et_text column; the readers map et_text back through setText.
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
    // Binds the 46 TotalData columns. last_update is a number and the id key is bound last.
    this.__insertionAdapterOfTotalData = new EntityInsertionAdapter<TotalData>(__db) {
      @Override
      public String createQuery() {
        // 46 columns; only the final placeholder, id, is wrapped in nullif.
        return "INSERT OR REPLACE INTO `tbl_observationTotalData`(`siteEngEmpId`,`last_update`,`floorId`,`floorName`,`createdBy`,`projectManagerEmpId`,`projectManagerName`,`area`,`otherLocation`,`location_name`,`inspection_id`,`activity_id`,`category_if_others`,`probability_type_name`,`ehsObservation`,`activity_name`,`inspection_name`,`observationDateTime`,`hazardTypeId`,`hazardTypeName`,`observationTypeId`,`observationTypeName`,`riskExposureTypeId`,`riskSeverityTypeId`,`riskProbabilityTypeId`,`riskRating`,`dateExpectedResolution`,`timeExpectedResolution`,`processedActionToBeTaken`,`riskRatingNo`,`vendorId`,`otherVendorName`,`vendorName`,`permitType`,`projectId`,`categoryId`,`categoryName`,`severity_type_name`,`subCategoryId`,`image`,`sub_category_name`,`unsafe_act_or_condition`,`multipleImage`,`site_engineer_name`,`risk_exposure_name`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TotalData value) {
        if (value.getSiteEngEmpId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSiteEngEmpId());
        }
        // lastupdate goes into last_update as a number. updateStatus later changes a value of 1 to
        // 0 for one project.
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
        // Converters.fromArrayList flattens multipleImage into one string for column 43; a null
        // result is stored as NULL.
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
        // id 0 becomes a new key. deletetotalData and delete match this id when removing a row.
        stmt.bindLong(46, value.id);
      }
    };
    // Binds DataRadioPermit rows; row_id is the key through nullif.
    this.__insertionAdapterOfDataRadioPermit = new EntityInsertionAdapter<DataRadioPermit>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT: a non-zero row_id that already exists throws, and insertWorkPermitPartB rolls
        // back its whole list.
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
        // row_id is bound without a null branch; 0 lets SQLite assign the key.
        stmt.bindLong(5, value.row_id);
        // row_id_of_permit_table is a String tying the row to its permit. getWorkPermitData and
        // deleteWorkPermitPartB both filter on it.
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
    // Binds DataRadioPermit2 rows, whose column order differs from DataRadioPermit.
    this.__insertionAdapterOfDataRadioPermit2 = new EntityInsertionAdapter<DataRadioPermit2>(__db) {
      @Override
      public String createQuery() {
        // Here fld_option, number and text come before row_id, so row_id is the eighth placeholder
        // and the only one wrapped in nullif.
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
        // row_id 0 becomes a new key; with OR ABORT, a repeated non-zero row_id throws.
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
    // Binds the 39 TotalPermitData columns with row_id first as the key.
    this.__insertionAdapterOfTotalPermitData = new EntityInsertionAdapter<TotalPermitData>(__db) {
      @Override
      public String createQuery() {
        // Only the first placeholder is wrapped in nullif; permit_type and permitType are two
        // separate columns.
        return "INSERT OR REPLACE INTO `tbl_total_permit_Data`(`row_id`,`permit_type`,`site_in_charge_name`,`activity_id`,`sub_activity`,`activity_name`,`contractor_id`,`ehs_incharge_name_2`,`ehs_incharge_emp_id_2`,`ehs_incharge_username_2`,`otherVendor`,`dateTime`,`fromTime`,`toTime`,`nameOfAgencyContractor`,`noOfPersonPerformingJob`,`descriptionOfWorkActivity`,`nameOfBlaster`,`nameOfRadioGraphy`,`permitRequestedBy`,`permitRequestedByName`,`floor_name`,`permitRequired`,`permit_pd_id`,`direction_name`,`ehs_incharge_name`,`acknowlegment`,`ehsIncharge`,`siteIrincharge`,`location`,`location_name`,`floorLocation`,`otherLocation`,`directionLocation`,`shift`,`last_update`,`permitType`,`projectId`,`multipleImage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TotalPermitData value) {
        // row_id 0 appends a new permit row. getRowId reads the largest row_id and
        // deletetotalDataPermit removes by it.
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
        // getSiteIncharge is stored in the siteIrincharge column; the permit readers map that
        // column back through setSiteIncharge.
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
        // lastupdate is bound as a number in column 36; the permit readers restore it with getInt.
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
        // multipleImage is flattened by Converters into the last column, 39.
        final String _tmp;
        _tmp = Converters.fromArrayList(value.getMultipleImage());
        if (_tmp == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, _tmp);
        }
      }
    };
    // Binds ObservationFollowUpSubmitModel rows with the id key first.
    this.__insertionAdapterOfObservationFollowUpSubmitModel = new EntityInsertionAdapter<ObservationFollowUpSubmitModel>(__db) {
      @Override
      public String createQuery() {
        // Seven columns; id goes through nullif, and observationFollowupId is the string that
        // lookups and deletes use.
        return "INSERT OR REPLACE INTO `tbl_observationFollowup`(`id`,`action_taken`,`observationFollowupId`,`multipleImage`,`created_by`,`projectId`,`status`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObservationFollowUpSubmitModel value) {
        // id 0 appends a new follow-up row even when another row already has the same
        // observationFollowupId.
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
        // The image list is flattened into column 4 by Converters; getObservationFollowUpList
        // turns it back into a list.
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
    // Binds RiskExposure rows; the numeric id key is third.
    this.__insertionAdapterOfRiskExposure = new EntityInsertionAdapter<RiskExposure>(__db) {
      @Override
      public String createQuery() {
        // id is the only value wrapped in nullif; exposure_Id is plain string data.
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
        // id 0 lets SQLite assign a key; a non-zero id replaces that exposure row.
        stmt.bindLong(3, value.id);
        if (value.exposure_Id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.exposure_Id);
        }
      }
    };
    // Binds ObservationActivityModel rows with the id key first.
    this.__insertionAdapterOfObservationActivityModel = new EntityInsertionAdapter<ObservationActivityModel>(__db) {
      @Override
      public String createQuery() {
        // Four columns; project_id is written here and filtered on by getActivitydata.
        return "INSERT OR REPLACE INTO `tbl_observActivity`(`id`,`activity_id`,`activity_name`,`project_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObservationActivityModel value) {
        // id 0 yields a new row; getActivitydata reads the assigned id back through setId.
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
    // Binds ReasonOfInjuryModel rows; tid is the key.
    this.__insertionAdapterOfReasonOfInjuryModel = new EntityInsertionAdapter<ReasonOfInjuryModel>(__db) {
      @Override
      public String createQuery() {
        // tid is first and wrapped in nullif; the name, id and project columns are stored as
        // given.
        return "INSERT OR REPLACE INTO `tbl_reasonOfInjuryType`(`tid`,`reason_of_injury_name`,`reason_of_injury_id`,`project_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReasonOfInjuryModel value) {
        // tid 0 yields a new row; a non-zero tid replaces that row.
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
    // Binds ObservationInspectionTypeModel rows with the id key first.
    this.__insertionAdapterOfObservationInspectionTypeModel = new EntityInsertionAdapter<ObservationInspectionTypeModel>(__db) {
      @Override
      public String createQuery() {
        // Three columns and no project column, so inspection types are shared across projects.
        return "INSERT OR REPLACE INTO `tbl_observInspectionType`(`id`,`inspection_id`,`inspection_name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ObservationInspectionTypeModel value) {
        // id 0 yields a new row; getInspectiondata reads the assigned id back through setId.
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
    // Binds RiskSeverity rows with the key id last.
    this.__insertionAdapterOfRiskSeverity = new EntityInsertionAdapter<RiskSeverity>(__db) {
      @Override
      public String createQuery() {
        // Only the fourth placeholder is wrapped in nullif; severity_Id is plain string data.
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
        // id 0 lets SQLite choose the key; a non-zero id replaces that severity row.
        stmt.bindLong(4, value.id);
      }
    };
    // Binds RiskProbablity rows with the key id last.
    this.__insertionAdapterOfRiskProbablity = new EntityInsertionAdapter<RiskProbablity>(__db) {
      @Override
      public String createQuery() {
        // probablity_Id and probablity_type are stored as given; only id goes through nullif.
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
        // id 0 yields a new row; getRiskProbabilityType reads it back into the id field.
        stmt.bindLong(4, value.id);
      }
    };
    // Binds ObservationCategoryModel rows with ids as the key.
    this.__insertionAdapterOfObservationCategoryModel = new EntityInsertionAdapter<ObservationCategoryModel>(__db) {
      @Override
      public String createQuery() {
        // ids is the fifth and last placeholder and the only one wrapped in nullif.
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
        // getObservation_type_id is stored in obs_type_id, the column getCategoryForKptl filters
        // by.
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
        // ids 0 yields a new row; a non-zero ids replaces the category row with that key.
        stmt.bindLong(5, value.ids);
      }
    };
    // Binds ObservationSubCategoryModel rows with the id key first and the selected flag last.
    this.__insertionAdapterOfObservationSubCategoryModel = new EntityInsertionAdapter<ObservationSubCategoryModel>(__db) {
      @Override
      public String createQuery() {
        // Five columns; id goes through nullif and categoryId is what getSubcategory(String)
        // filters on.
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
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; the
        // readers turn any non-zero value back into true.
        final int _tmp;
        _tmp = value.isSelected() ? 1 : 0;
        stmt.bindLong(5, _tmp);
      }
    };
    // Binds HazardType rows with the key id last.
    this.__insertionAdapterOfHazardType = new EntityInsertionAdapter<HazardType>(__db) {
      @Override
      public String createQuery() {
        // hazard_id is string data; only the numeric id placeholder goes through nullif.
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
        // id 0 yields a new hazard row; gethazardtype reads the assigned id back.
        stmt.bindLong(4, value.id);
      }
    };
    // Binds RiskRatings rows; the severity and probability ids bound here are the pair getRisk
    // looks up.
    this.__insertionAdapterOfRiskRatings = new EntityInsertionAdapter<RiskRatings>(__db) {
      @Override
      public String createQuery() {
        // Eight columns with id first through nullif. Column names here differ from the field
        // names bound below.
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
        // timehr is bound as a number without a null branch and read back with getInt.
        stmt.bindLong(3, value.timehr);
        // The riskLeveNo field is stored in the riskLevelNo column.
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
        // The risk_probablytype field is stored in the risk_probabiliy_type column; both readers
        // use that column name.
        if (value.risk_probablytype == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.risk_probablytype);
        }
      }
    };
    // Binds WorkPermitGrpModel rows with row_id as the key.
    this.__insertionAdapterOfWorkPermitGrpModel = new EntityInsertionAdapter<WorkPermitGrpModel>(__db) {
      @Override
      public String createQuery() {
        // row_id is first and wrapped in nullif; id and permit_id are plain strings.
        return "INSERT OR REPLACE INTO `tbl_WorkPermitGrp`(`row_id`,`heading`,`id`,`permit_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WorkPermitGrpModel value) {
        // row_id 0 yields a new group row; getWorkpermitGroupData filters these rows by permit_id.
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
    this.__preparedStmtOfDeleteVendor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Delete from tbl_vendor";
        return _query;
      }
    };
    this.__preparedStmtOfDeletetotalData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder, bound from an int in deletetotalData. No matching id simply deletes
        // nothing.
        final String _query = "delete from tbl_observationTotalData where id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletetotalDataPermit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder for row_id, bound from an int in deletetotalDataPermit.
        final String _query = "delete from tbl_total_permit_Data where row_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // projectid matches the projectId column because SQLite column names ignore case. Both
        // placeholders must match for a row to be removed.
        final String _query = "delete from tbl_observationTotalData where projectid=? and id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteRiskRatingForIdlh = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_riskRatingForIdlh";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEHSIncharge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // tbl_ehsincrgemodel names the same table the adapter writes as tbl_EhsIncrgeModel, since
        // SQLite table names ignore case.
        final String _query = "delete from tbl_ehsincrgemodel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteObservationList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // tbl_observationlistmodel refers to tbl_ObservationListModel; case does not matter for
        // SQLite table names.
        final String _query = "delete from tbl_observationlistmodel";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSiteIncharge = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // tbl_siteincharge refers to tbl_SiteIncharge, the table the site incharge adapter fills.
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
        final String _query = "delete from tbl_work_permit_child";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows whose last_update is exactly 1 and whose project matches change to 0; rows
        // holding any other value keep it.
        final String _query = "update tbl_observationTotalData set last_update=0 where last_update=1 and projectid=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder for project_id; rows of other projects remain in tbl_usersData.
        final String _query = "delete from tbl_usersData where project_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProjectManager = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // project_id here and project_Id in the adapter name the same column, since SQLite column
        // names ignore case.
        final String _query = "delete from tbl_ProgramManager where project_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteObservationFollowUpSendData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // tbl_observationfollowup is the tbl_observationFollowup table; every row with the given
        // observationFollowupId is removed, not only the first.
        final String _query = "delete from tbl_observationfollowup where observationFollowupId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAera = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from tbl_fieldArea";
        return _query;
      }
    };
    this.__preparedStmtOfDeletedirection = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every direction row for the bound project at once.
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
        // tbl_floorlist is tbl_floorList; the statement has no WHERE clause, so all towers' floors
        // go.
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
        // tbl_probability is the tbl_Probability table written by the RiskProbablity adapter.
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
        // Removes every part-B row of one permit. Rows in tbl_DataRadioPermit2 are not touched by
        // this statement.
        final String _query = "delete from tbl_DataRadioPermit where row_id_of_permit_table=?";
        return _query;
      }
    };
  }

  // Room-backed insert and delete data-access methods, which use the insertion
  // adapters and prepared statements declared above.
  @Override
  public void insertEmploy(UsersData employees) {
    // Single-row variant. The adapter runs one INSERT OR REPLACE, and the transaction makes sure a
    // failed insert leaves nothing half-written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUsersData.insert(employees);
      // Reached only when the insert returns normally. If insert throws, this line is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction begun above is always ended, committing or rolling
      // back, even when an exception propagates to the caller.
      __db.endTransaction();
    }
  }

  /**
   * List variant: every row goes through one transaction, so a failure on any row undoes the rows
   * already written in this call. An empty list commits an empty transaction.
   */
  @Override
  public void insertEmploy(List<UsersData> employees) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUsersData.insert(employees);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The parameter is named fieldArea but holds ProgramManger rows, which go to tbl_ProgramManager
   * through its REPLACE adapter.
   */
  @Override
  public void insertincharge(List<ProgramManger> fieldArea) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfProgramManger.insert(fieldArea);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rows whose id is 0 get fresh keys, so inserting the same list twice doubles the table unless
   * deleteAera has cleared it first.
   */
  @Override
  public void insertArea(List<FieldArea> fieldArea) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFieldArea.insert(fieldArea);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts all directions in one transaction; a failure rolls back the whole list, so no partial
   * direction set is left.
   */
  @Override
  public void insertDirection(List<DirectionData> directionData) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDirectionData.insert(directionData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole EHS list in one transaction. Rows with row_id 0 are appended rather than
   * merged with existing ones.
   */
  @Override
  public void insertEhsList(List<NameAndImgModel> nameAndImgModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfNameAndImgModel.insert(nameAndImgModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the floor rows for one or more towers in one transaction; getfloorList later picks
   * them out by tower_id.
   */
  @Override
  public void insertFloor(List<FloorList> floorList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfFloorList.insert(floorList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts observation rows in one transaction. A non-zero id replaces the stored observation
   * with that id, so reinserting a fetched list updates it in place.
   */
  @Override
  public void insertObservationList(List<ObservationListModel> observationListModels) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfObservationListModel.insert(observationListModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the OR ABORT adapter, so a clashing id throws out of this method after the transaction
   * rolls the whole list back. getRiskRatingForIdlh reads back at most one row.
   */
  @Override
  public void insertRiskRatingForIdlh(List<RiskRatingForIDLHModel> riskRatingForIDLHModels) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRiskRatingForIDLHModel.insert(riskRatingForIDLHModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts observation types in one transaction, appending rows whose id is 0.
   */
  @Override
  public void insertObservationType(List<ObservationType> observationType) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfObservationType.insert(observationType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts EHS incharge rows in one transaction; deleteEHSIncharge is the matching way to clear
   * them.
   */
  @Override
  public void insertEhsIncharge(List<EHSInchargeModel> ehsInchargeModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfEHSInchargeModel.insert(ehsInchargeModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts vendors in one transaction. Vendors whose count is 0 get new vendor_count keys, and
   * getVendorList returns them.
   */
  @Override
  public void insertVendor(List<Vendor> vendor) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfVendor.insert(vendor);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts site incharge rows in one transaction; zero ids are appended.
   */
  @Override
  public void insertSiteIncharge(List<SiteInchargeModel> siteInchargeModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfSiteInchargeModel.insert(siteInchargeModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts work-permit child rows in one transaction; getworkpermiChildlist later selects them by
   * permit_id and header_id.
   */
  @Override
  public void insertWorkPermit_Child(List<WorkPermitChildModel> workPermitChildModel) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkPermitChildModel.insert(workPermitChildModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the same TotalData adapter as insertotalData; the two methods have identical effects.
   */
  @Override
  public void insertData(List<TotalData> dataList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTotalData.insert(dataList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * OR ABORT adapter: a repeated non-zero row_id throws, and none of the list is kept.
   */
  @Override
  public void insertWorkPermitPartB(List<DataRadioPermit> dataRadioPermit) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDataRadioPermit.insert(dataRadioPermit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Takes an ArrayList rather than a List but otherwise works like the other batch inserts; a
   * clashing row_id throws through OR ABORT.
   */
  @Override
  public void insertWorkPermitPartB2(ArrayList<DataRadioPermit2> dataRadioPermit2) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDataRadioPermit2.insert(dataRadioPermit2);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts permit rows in one transaction; a row_id of 0 appends, and getRowId then returns the
   * largest assigned row_id.
   */
  @Override
  public void insertPermitTotalData(List<TotalPermitData> totalPermitData) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTotalPermitData.insert(totalPermitData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts follow-up rows in one transaction. A zero id appends even when the same
   * observationFollowupId is already stored.
   */
  @Override
  public void insertObservationFollowUp(List<ObservationFollowUpSubmitModel> followUpSubmitModels) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfObservationFollowUpSubmitModel.insert(followUpSubmitModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts exposure types in one transaction; getitmes and getRiskExposureType read this table.
   */
  @Override
  public void insertRiskExposure(List<RiskExposure> riskExposures) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRiskExposure.insert(riskExposures);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts activities for any number of projects in one transaction.
   */
  @Override
  public void insertActivity(List<ObservationActivityModel> observationActivityModels) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfObservationActivityModel.insert(observationActivityModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts reason-of-injury rows in one transaction; tid 0 appends a new row.
   */
  @Override
  public void insertReasonOfInjury(List<ReasonOfInjuryModel> reasonOfInjuryModels) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfReasonOfInjuryModel.insert(reasonOfInjuryModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts inspection types in one transaction; the table is not split by project.
   */
  @Override
  public void insertInspectionType(List<ObservationInspectionTypeModel> observationInspectionTypeModels) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfObservationInspectionTypeModel.insert(observationInspectionTypeModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts severities in one transaction; zero ids are appended.
   */
  @Override
  public void insertRiskSeverity(List<RiskSeverity> riskSeverities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRiskSeverity.insert(riskSeverities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts probabilities in one transaction; the parameter is an ArrayList.
   */
  @Override
  public void insertRiskProbability(ArrayList<RiskProbablity> riskProbablityArrayList) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRiskProbablity.insert(riskProbablityArrayList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts categories in one transaction; getCategory and getCategoryForKptl read them back.
   */
  @Override
  public void insertCategory(List<ObservationCategoryModel> observationCategoryModels) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfObservationCategoryModel.insert(observationCategoryModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts sub-categories with their selected flags stored as 1 or 0.
   */
  @Override
  public void insertSubCategory(List<ObservationSubCategoryModel> observationSubCategoryModels) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfObservationSubCategoryModel.insert(observationSubCategoryModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts hazard types in one transaction.
   */
  @Override
  public void insertHazrdtype(List<HazardType> hazardTypes) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfHazardType.insert(hazardTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The parameter is named hazardTypes but holds RiskRatings rows bound for tbl_riskRating.
   */
  @Override
  public void insertratings(List<RiskRatings> hazardTypes) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfRiskRatings.insert(hazardTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same adapter and effect as insertData: TotalData rows with id 0 are appended, and the others
   * replace by id.
   */
  @Override
  public void insertotalData(List<TotalData> totalData) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfTotalData.insert(totalData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts work-permit group rows in one transaction.
   */
  @Override
  public void insertWorkPermitGrp(List<WorkPermitGrpModel> workPermitGrpModels) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfWorkPermitGrpModel.insert(workPermitGrpModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Pattern shared by the delete and update methods: acquire the shared statement, run it inside a
   * transaction, then end the transaction and release the statement in finally so the next caller
   * can reuse it.
   */
  @Override
  public void deleteVendor() {
    // acquire returns the shared compiled statement if it is free, or a new one if another call is
    // using it; release below hands it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVendor.acquire();
    __db.beginTransaction();
    try {
      // The number of rows removed is returned by executeUpdateDelete but ignored here; only
      // deleteAera passes it on.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is never handed to another caller while
      // this transaction is still open.
      __preparedStmtOfDeleteVendor.release(_stmt);
    }
  }

  /**
   * Removes one tbl_observationTotalData row by id, whatever its project; delete(String, int) is
   * the variant that also checks the project.
   */
  @Override
  public void deletetotalData(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletetotalData.acquire();
    __db.beginTransaction();
    try {
      // The int id widens to a long for bindLong; an id that matches no row deletes nothing and
      // raises no error.
      _stmt.bindLong(1, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletetotalData.release(_stmt);
    }
  }

  /**
   * Removes one permit row by row_id. Part-B rows tied to that permit stay until
   * deleteWorkPermitPartB runs.
   */
  @Override
  public void deletetotalDataPermit(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletetotalDataPermit.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletetotalDataPermit.release(_stmt);
    }
  }

  /**
   * Empties the IDLH risk-rating table in one transaction.
   */
  @Override
  public void deleteRiskRatingForIdlh() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRiskRatingForIdlh.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRiskRatingForIdlh.release(_stmt);
    }
  }

  /**
   * Empties the EHS incharge table; getehsInchargeData then returns an empty list.
   */
  @Override
  public void deleteEHSIncharge() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEHSIncharge.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEHSIncharge.release(_stmt);
    }
  }

  /**
   * Empties the observation list table; the single-observation lookup then returns null for every
   * follow-up id.
   */
  @Override
  public void deleteObservationList() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteObservationList.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteObservationList.release(_stmt);
    }
  }

  /**
   * Empties the site incharge table.
   */
  @Override
  public void deleteSiteIncharge() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSiteIncharge.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSiteIncharge.release(_stmt);
    }
  }

  /**
   * Empties the inspection type table.
   */
  @Override
  public void deleteInspection() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInspection.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInspection.release(_stmt);
    }
  }

  /**
   * Empties tbl_observActivity for every project.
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
   * Empties the reason-of-injury table.
   */
  @Override
  public void deleteReasonOfInjury() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReasonOfInjury.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteReasonOfInjury.release(_stmt);
    }
  }

  /**
   * Empties tbl_work_permit_child for all permits.
   */
  @Override
  public void deleteWorkPermitChild() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWorkPermitChild.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWorkPermitChild.release(_stmt);
    }
  }

  /**
   * Clears only one project's users. The parameter is bound to project_id, and other projects'
   * rows stay.
   */
  @Override
  public void deleteAll(String programId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // A null argument binds NULL, and because project_id = NULL is never true in SQL, nothing is
      // deleted in that case.
      if (programId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, programId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Removes one project's program manager rows, leaving other projects untouched.
   */
  @Override
  public void deleteProjectManager(String programId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjectManager.acquire();
    __db.beginTransaction();
    try {
      // A null projectId binds NULL, which matches no row, so the call then deletes nothing.
      if (programId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, programId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProjectManager.release(_stmt);
    }
  }

  /**
   * The parameter is named programId but is matched against observationFollowupId; every follow-up
   * row with that id is removed.
   */
  @Override
  public void deleteObservationFollowUpSendData(String programId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteObservationFollowUpSendData.acquire();
    __db.beginTransaction();
    try {
      if (programId == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, programId);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteObservationFollowUpSendData.release(_stmt);
    }
  }

  /**
   * Empties tbl_fieldArea and reports how many rows went; for example, a table of 12 areas returns
   * 12.
   */
  @Override
  public int deleteAera() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAera.acquire();
    __db.beginTransaction();
    try {
      // The count is taken before setTransactionSuccessful so it can be returned after commit.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // Returning inside try still runs finally, so the transaction is committed and the statement
      // released before the caller sees the count.
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAera.release(_stmt);
    }
  }

  /**
   * The parameter named id is bound to project_id, so all directions of that project are removed
   * at once.
   */
  @Override
  public void deletedirection(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletedirection.acquire();
    __db.beginTransaction();
    try {
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletedirection.release(_stmt);
    }
  }

  /**
   * Empties tbl_ehsList.
   */
  @Override
  public void deleteEhsList() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEhsList.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteEhsList.release(_stmt);
    }
  }

  /**
   * Empties tbl_category; getCategory then returns an empty list.
   */
  @Override
  public void deleteCategory() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCategory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCategory.release(_stmt);
    }
  }

  /**
   * Empties the floor table for every tower.
   */
  @Override
  public void deleteFloor() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFloor.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteFloor.release(_stmt);
    }
  }

  /**
   * Empties the sub-category table for every category.
   */
  @Override
  public void deleteSubCategory() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubCategory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSubCategory.release(_stmt);
    }
  }

  // Room DAO implementation: delete and update statements for observation lookup tables,
  // plus the queries that read observation totals, DSR records and EHS incharge records
  // into model lists.
  @Override
  public void deleteHazardType() {
    // Empties tbl_Hazard in one transaction and releases the shared statement afterwards.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHazardType.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHazardType.release(_stmt);
    }
  }

  /**
   * Empties tbl_ObservationType.
   */
  @Override
  public void deleteObjservationType() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteObjservationType.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteObjservationType.release(_stmt);
    }
  }

  /**
   * Empties tbl_ExposureType; getitmes then returns 0.
   */
  @Override
  public void deleteExposure() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExposure.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExposure.release(_stmt);
    }
  }

  /**
   * Empties the probability table.
   */
  @Override
  public void delteprobablity() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelteprobablity.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelteprobablity.release(_stmt);
    }
  }

  /**
   * Empties tbl_riskSeverity.
   */
  @Override
  public void deleteSeverity() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSeverity.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSeverity.release(_stmt);
    }
  }

  /**
   * Empties tbl_riskRating, after which getRisk finds no pair.
   */
  @Override
  public void deleteRiskRating() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRiskRating.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteRiskRating.release(_stmt);
    }
  }

  /**
   * Empties tbl_WorkPermitGrp.
   */
  @Override
  public void deleteWorkPermitgrp() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWorkPermitgrp.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWorkPermitgrp.release(_stmt);
    }
  }

  /**
   * Removes the part-B answers of one permit, matched as a string on row_id_of_permit_table.
   */
  @Override
  public void deleteWorkPermitPartB(String it) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWorkPermitPartB.acquire();
    __db.beginTransaction();
    try {
      // A null permit reference binds NULL and removes nothing, since NULL never equals a stored
      // value.
      if (it == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, it);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWorkPermitPartB.release(_stmt);
    }
  }

  /**
   * The argument is a project id, not a status. Example: rows (last_update 1, project P), (0, P)
   * and (1, Q) with P bound leave (0, P), (0, P) and (1, Q).
   */
  @Override
  public void updateStatus(String updateSts) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    __db.beginTransaction();
    try {
      // A null project binds NULL, so no row matches and no flag changes.
      if (updateSts == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, updateSts);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

  /**
   * Both values must match one row. tran2Id is bound to the project column and id to the numeric
   * key.
   */
  @Override
  public void delete(String tran2Id, int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      if (tran2Id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, tran2Id);
      }
      // id is bound second, after the project, matching the order of the two placeholders.
      _stmt.bindLong(2, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Reads every observation total row with no ORDER BY, so the order is whatever SQLite returns.
   */
  @Override
  public List<TotalData> getfullData() {
    final String _sql = "SELECT * FROM tbl_observationTotalData";
    // A pooled query object with zero arguments; it is returned to the pool by release in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop. getColumnIndexOrThrow throws if the
      // table lacks a column, which happens before any row is read.
      final int _cursorIndexOfSiteEngEmpId = _cursor.getColumnIndexOrThrow("siteEngEmpId");
      final int _cursorIndexOfLastupdate = _cursor.getColumnIndexOrThrow("last_update");
      final int _cursorIndexOfFloorId = _cursor.getColumnIndexOrThrow("floorId");
      final int _cursorIndexOfFloorName = _cursor.getColumnIndexOrThrow("floorName");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfProjectManagerEmpId = _cursor.getColumnIndexOrThrow("projectManagerEmpId");
      final int _cursorIndexOfProjectManagerName = _cursor.getColumnIndexOrThrow("projectManagerName");
      final int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
      final int _cursorIndexOfOtherLocation = _cursor.getColumnIndexOrThrow("otherLocation");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("location_name");
      final int _cursorIndexOfInspectionId = _cursor.getColumnIndexOrThrow("inspection_id");
      final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfCategoryIfOthers = _cursor.getColumnIndexOrThrow("category_if_others");
      final int _cursorIndexOfProbabilityTypeName = _cursor.getColumnIndexOrThrow("probability_type_name");
      final int _cursorIndexOfEhsObservation = _cursor.getColumnIndexOrThrow("ehsObservation");
      final int _cursorIndexOfActivityName = _cursor.getColumnIndexOrThrow("activity_name");
      final int _cursorIndexOfInspectionName = _cursor.getColumnIndexOrThrow("inspection_name");
      final int _cursorIndexOfObservationDateTime = _cursor.getColumnIndexOrThrow("observationDateTime");
      final int _cursorIndexOfHazardTypeId = _cursor.getColumnIndexOrThrow("hazardTypeId");
      final int _cursorIndexOfHazardTypeName = _cursor.getColumnIndexOrThrow("hazardTypeName");
      final int _cursorIndexOfObservationTypeId = _cursor.getColumnIndexOrThrow("observationTypeId");
      final int _cursorIndexOfObservationTypeName = _cursor.getColumnIndexOrThrow("observationTypeName");
      final int _cursorIndexOfRiskExposureTypeId = _cursor.getColumnIndexOrThrow("riskExposureTypeId");
      final int _cursorIndexOfRiskSeverityTypeId = _cursor.getColumnIndexOrThrow("riskSeverityTypeId");
      final int _cursorIndexOfRiskProbabilityTypeId = _cursor.getColumnIndexOrThrow("riskProbabilityTypeId");
      final int _cursorIndexOfRiskRating = _cursor.getColumnIndexOrThrow("riskRating");
      final int _cursorIndexOfDateExpectedResolution = _cursor.getColumnIndexOrThrow("dateExpectedResolution");
      final int _cursorIndexOfTimeExpectedResolution = _cursor.getColumnIndexOrThrow("timeExpectedResolution");
      final int _cursorIndexOfProcessedActionToBeTaken = _cursor.getColumnIndexOrThrow("processedActionToBeTaken");
      final int _cursorIndexOfRiskRatingNo = _cursor.getColumnIndexOrThrow("riskRatingNo");
      final int _cursorIndexOfVendorId = _cursor.getColumnIndexOrThrow("vendorId");
      final int _cursorIndexOfOtherVendorName = _cursor.getColumnIndexOrThrow("otherVendorName");
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendorName");
      final int _cursorIndexOfPermitType = _cursor.getColumnIndexOrThrow("permitType");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("projectId");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
      final int _cursorIndexOfSeverityTypeName = _cursor.getColumnIndexOrThrow("severity_type_name");
      final int _cursorIndexOfSubCategoryId = _cursor.getColumnIndexOrThrow("subCategoryId");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfSubCategoryName = _cursor.getColumnIndexOrThrow("sub_category_name");
      final int _cursorIndexOfUnsafeActOrCondition = _cursor.getColumnIndexOrThrow("unsafe_act_or_condition");
      final int _cursorIndexOfMultipleImage = _cursor.getColumnIndexOrThrow("multipleImage");
      final int _cursorIndexOfSiteEngineerName = _cursor.getColumnIndexOrThrow("site_engineer_name");
      final int _cursorIndexOfRiskExposureName = _cursor.getColumnIndexOrThrow("risk_exposure_name");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // The list is presized to the row count to avoid regrowing while rows are added.
      final List<TotalData> _result = new ArrayList<TotalData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TotalData _item;
        _item = new TotalData();
        final String _tmpSiteEngEmpId;
        _tmpSiteEngEmpId = _cursor.getString(_cursorIndexOfSiteEngEmpId);
        _item.setSiteEngEmpId(_tmpSiteEngEmpId);
        // last_update is read with getInt straight into the public lastupdate field, the flag
        // updateStatus changes.
        _item.lastupdate = _cursor.getInt(_cursorIndexOfLastupdate);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFloorName(_tmpFloorName);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpProjectManagerEmpId;
        _tmpProjectManagerEmpId = _cursor.getString(_cursorIndexOfProjectManagerEmpId);
        _item.setProjectManagerEmpId(_tmpProjectManagerEmpId);
        final String _tmpProjectManagerName;
        _tmpProjectManagerName = _cursor.getString(_cursorIndexOfProjectManagerName);
        _item.setProjectManagerName(_tmpProjectManagerName);
        final String _tmpArea;
        _tmpArea = _cursor.getString(_cursorIndexOfArea);
        _item.setArea(_tmpArea);
        final String _tmpOtherLocation;
        _tmpOtherLocation = _cursor.getString(_cursorIndexOfOtherLocation);
        _item.setOtherLocation(_tmpOtherLocation);
        final String _tmpLocation_name;
        _tmpLocation_name = _cursor.getString(_cursorIndexOfLocationName);
        _item.setLocation_name(_tmpLocation_name);
        final String _tmpInspection_id;
        _tmpInspection_id = _cursor.getString(_cursorIndexOfInspectionId);
        _item.setInspection_id(_tmpInspection_id);
        final String _tmpActivity_id;
        _tmpActivity_id = _cursor.getString(_cursorIndexOfActivityId);
        _item.setActivity_id(_tmpActivity_id);
        final String _tmpCategory_if_others;
        _tmpCategory_if_others = _cursor.getString(_cursorIndexOfCategoryIfOthers);
        _item.setCategory_if_others(_tmpCategory_if_others);
        final String _tmpProbability_type_name;
        _tmpProbability_type_name = _cursor.getString(_cursorIndexOfProbabilityTypeName);
        _item.setProbability_type_name(_tmpProbability_type_name);
        final String _tmpEhsObservation;
        _tmpEhsObservation = _cursor.getString(_cursorIndexOfEhsObservation);
        _item.setEhsObservation(_tmpEhsObservation);
        final String _tmpActivity_name;
        _tmpActivity_name = _cursor.getString(_cursorIndexOfActivityName);
        _item.setActivity_name(_tmpActivity_name);
        final String _tmpInspection_name;
        _tmpInspection_name = _cursor.getString(_cursorIndexOfInspectionName);
        _item.setInspection_name(_tmpInspection_name);
        final String _tmpObservationDateTime;
        _tmpObservationDateTime = _cursor.getString(_cursorIndexOfObservationDateTime);
        _item.setObservationDateTime(_tmpObservationDateTime);
        final String _tmpHazardTypeId;
        _tmpHazardTypeId = _cursor.getString(_cursorIndexOfHazardTypeId);
        _item.setHazardTypeId(_tmpHazardTypeId);
        final String _tmpHazardTypeName;
        _tmpHazardTypeName = _cursor.getString(_cursorIndexOfHazardTypeName);
        _item.setHazardTypeName(_tmpHazardTypeName);
        final String _tmpObservationTypeId;
        _tmpObservationTypeId = _cursor.getString(_cursorIndexOfObservationTypeId);
        _item.setObservationTypeId(_tmpObservationTypeId);
        final String _tmpObservationTypeName;
        _tmpObservationTypeName = _cursor.getString(_cursorIndexOfObservationTypeName);
        _item.setObservationTypeName(_tmpObservationTypeName);
        final String _tmpRiskExposureTypeId;
        _tmpRiskExposureTypeId = _cursor.getString(_cursorIndexOfRiskExposureTypeId);
        _item.setRiskExposureTypeId(_tmpRiskExposureTypeId);
        final String _tmpRiskSeverityTypeId;
        _tmpRiskSeverityTypeId = _cursor.getString(_cursorIndexOfRiskSeverityTypeId);
        _item.setRiskSeverityTypeId(_tmpRiskSeverityTypeId);
        final String _tmpRiskProbabilityTypeId;
        _tmpRiskProbabilityTypeId = _cursor.getString(_cursorIndexOfRiskProbabilityTypeId);
        _item.setRiskProbabilityTypeId(_tmpRiskProbabilityTypeId);
        final String _tmpRiskRating;
        _tmpRiskRating = _cursor.getString(_cursorIndexOfRiskRating);
        _item.setRiskRating(_tmpRiskRating);
        final String _tmpDateExpectedResolution;
        _tmpDateExpectedResolution = _cursor.getString(_cursorIndexOfDateExpectedResolution);
        _item.setDateExpectedResolution(_tmpDateExpectedResolution);
        final String _tmpTimeExpectedResolution;
        _tmpTimeExpectedResolution = _cursor.getString(_cursorIndexOfTimeExpectedResolution);
        _item.setTimeExpectedResolution(_tmpTimeExpectedResolution);
        final String _tmpProcessedActionToBeTaken;
        _tmpProcessedActionToBeTaken = _cursor.getString(_cursorIndexOfProcessedActionToBeTaken);
        _item.setProcessedActionToBeTaken(_tmpProcessedActionToBeTaken);
        final String _tmpRiskRatingNo;
        _tmpRiskRatingNo = _cursor.getString(_cursorIndexOfRiskRatingNo);
        _item.setRiskRatingNo(_tmpRiskRatingNo);
        final String _tmpVendorId;
        _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
        _item.setVendorId(_tmpVendorId);
        final String _tmpOtherVendorName;
        _tmpOtherVendorName = _cursor.getString(_cursorIndexOfOtherVendorName);
        _item.setOtherVendorName(_tmpOtherVendorName);
        final String _tmpVendorName;
        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
        _item.setVendorName(_tmpVendorName);
        final String _tmpPermitType;
        _tmpPermitType = _cursor.getString(_cursorIndexOfPermitType);
        _item.setPermitType(_tmpPermitType);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final String _tmpSeverity_type_name;
        _tmpSeverity_type_name = _cursor.getString(_cursorIndexOfSeverityTypeName);
        _item.setSeverity_type_name(_tmpSeverity_type_name);
        final String _tmpSubCategoryId;
        _tmpSubCategoryId = _cursor.getString(_cursorIndexOfSubCategoryId);
        _item.setSubCategoryId(_tmpSubCategoryId);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpSub_category_name;
        _tmpSub_category_name = _cursor.getString(_cursorIndexOfSubCategoryName);
        _item.setSub_category_name(_tmpSub_category_name);
        final String _tmpUnsafe_act_or_condition;
        _tmpUnsafe_act_or_condition = _cursor.getString(_cursorIndexOfUnsafeActOrCondition);
        _item.setUnsafe_act_or_condition(_tmpUnsafe_act_or_condition);
        // Converters.fromString turns the stored multipleImage string back into a list, the
        // reverse of the adapter's fromArrayList call.
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMultipleImage);
        _item.setMultipleImage(Converters.fromString(_tmp));
        final String _tmpSite_engineer_name;
        _tmpSite_engineer_name = _cursor.getString(_cursorIndexOfSiteEngineerName);
        _item.setSite_engineer_name(_tmpSite_engineer_name);
        final String _tmpRisk_exposure_name;
        _tmpRisk_exposure_name = _cursor.getString(_cursorIndexOfRiskExposureName);
        _item.setRisk_exposure_name(_tmpRisk_exposure_name);
        final int _tmpId;
        // The numeric id key is read last and written to the public id field, ready for
        // deletetotalData or a REPLACE update.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads all of tbl_dsrCreate into DsrCreateModel objects; this class has no insert or delete for
   * that table.
   */
  @Override
  public List<DsrCreateModel> getDsrCreatedData() {
    final String _sql = "SELECT * FROM tbl_dsrCreate";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRow_id = _cursor.getColumnIndexOrThrow("row_id");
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
      final int _cursorIndexOfPmUsername = _cursor.getColumnIndexOrThrow("pm_username");
      final List<DsrCreateModel> _result = new ArrayList<DsrCreateModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DsrCreateModel _item;
        _item = new DsrCreateModel();
        final int _tmpRow_id;
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRow_id);
        _item.setRow_id(_tmpRow_id);
        final long _tmpCreateDateInMs;
        // createDateInMs is read with getLong because a millisecond count needs 64 bits; getInt
        // would cut it short.
        _tmpCreateDateInMs = _cursor.getLong(_cursorIndexOfCreateDateInMs);
        _item.setCreateDateInMs(_tmpCreateDateInMs);
        final String _tmpTran1Id;
        _tmpTran1Id = _cursor.getString(_cursorIndexOfTran1Id);
        _item.setTran1Id(_tmpTran1Id);
        final String _tmpIsInternetConnected;
        _tmpIsInternetConnected = _cursor.getString(_cursorIndexOfIsInternetConnected);
        _item.setIsInternetConnected(_tmpIsInternetConnected);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpProject_name;
        _tmpProject_name = _cursor.getString(_cursorIndexOfProjectName);
        _item.setProject_name(_tmpProject_name);
        final String _tmpTotal_safe_man_hours;
        _tmpTotal_safe_man_hours = _cursor.getString(_cursorIndexOfTotalSafeManHours);
        _item.setTotal_safe_man_hours(_tmpTotal_safe_man_hours);
        final String _tmpExtended_man_hour;
        _tmpExtended_man_hour = _cursor.getString(_cursorIndexOfExtendedManHour);
        _item.setExtended_man_hour(_tmpExtended_man_hour);
        final String _tmpTotal_box_attendees;
        _tmpTotal_box_attendees = _cursor.getString(_cursorIndexOfTotalBoxAttendees);
        _item.setTotal_box_attendees(_tmpTotal_box_attendees);
        final String _tmpPer_of_tbt_participation;
        _tmpPer_of_tbt_participation = _cursor.getString(_cursorIndexOfPerOfTbtParticipation);
        _item.setPer_of_tbt_participation(_tmpPer_of_tbt_participation);
        final String _tmpWorker_at_site;
        _tmpWorker_at_site = _cursor.getString(_cursorIndexOfWorkerAtSite);
        _item.setWorker_at_site(_tmpWorker_at_site);
        final String _tmpManpower_of_staff;
        _tmpManpower_of_staff = _cursor.getString(_cursorIndexOfManpowerOfStaff);
        _item.setManpower_of_staff(_tmpManpower_of_staff);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpTran2List;
        _tmpTran2List = _cursor.getString(_cursorIndexOfTran2List);
        _item.setTran2List(_tmpTran2List);
        // The pm_name column feeds setProject_mngr_name, while pm_username goes to setPm_username.
        final String _tmpProject_mngr_name;
        _tmpProject_mngr_name = _cursor.getString(_cursorIndexOfPmName);
        _item.setProject_mngr_name(_tmpProject_mngr_name);
        final String _tmpPm_username;
        _tmpPm_username = _cursor.getString(_cursorIndexOfPmUsername);
        _item.setPm_username(_tmpPm_username);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads all EHS incharge rows, including the assigned id key.
   */
  @Override
  public List<EHSInchargeModel> getehsInchargeData() {
    final String _sql = "SELECT * FROM tbl_EhsIncrgeModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfEhsInchargeName = _cursor.getColumnIndexOrThrow("ehs_incharge_name");
      final int _cursorIndexOfEhsInchargeUserName = _cursor.getColumnIndexOrThrow("ehs_incharge_user_name");
      final int _cursorIndexOfEhsIncharge = _cursor.getColumnIndexOrThrow("ehs_incharge");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<EHSInchargeModel> _result = new ArrayList<EHSInchargeModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EHSInchargeModel _item;
        _item = new EHSInchargeModel();
        final String _tmpEhs_incharge_name;
        _tmpEhs_incharge_name = _cursor.getString(_cursorIndexOfEhsInchargeName);
        _item.setEhs_incharge_name(_tmpEhs_incharge_name);
        final String _tmpEhs_incharge_user_name;
        _tmpEhs_incharge_user_name = _cursor.getString(_cursorIndexOfEhsInchargeUserName);
        _item.setEhs_incharge_user_name(_tmpEhs_incharge_user_name);
        final String _tmpEhs_incharge;
        _tmpEhs_incharge = _cursor.getString(_cursorIndexOfEhsIncharge);
        _item.setEhs_incharge(_tmpEhs_incharge);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // The id key is stored on the public id field, so passing the model back to
        // insertEhsIncharge replaces that same row.
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every permit row with no ORDER BY; getfullDataPermit2 is the variant sorted newest
   * first.
   */
  @Override
  public List<TotalPermitData> getfullDataPermit() {
    final String _sql = "SELECT * FROM tbl_total_permit_Data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfPermitType = _cursor.getColumnIndexOrThrow("permit_type");
      final int _cursorIndexOfSiteInChargeName = _cursor.getColumnIndexOrThrow("site_in_charge_name");
      final int _cursorIndexOfActId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfSubAc = _cursor.getColumnIndexOrThrow("sub_activity");
      final int _cursorIndexOfAcName = _cursor.getColumnIndexOrThrow("activity_name");
      final int _cursorIndexOfContractorId = _cursor.getColumnIndexOrThrow("contractor_id");
      final int _cursorIndexOfEhsInChargeName2 = _cursor.getColumnIndexOrThrow("ehs_incharge_name_2");
      // The index variable named _cursorIndexOfEhsInChargeName3 points at ehs_incharge_emp_id_2
      // and feeds setEhs_incharge_emp_id_2.
      final int _cursorIndexOfEhsInChargeName3 = _cursor.getColumnIndexOrThrow("ehs_incharge_emp_id_2");
      final int _cursorIndexOfEhsInChageUname = _cursor.getColumnIndexOrThrow("ehs_incharge_username_2");
      final int _cursorIndexOfOtherVendor = _cursor.getColumnIndexOrThrow("otherVendor");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("dateTime");
      final int _cursorIndexOfFromTime = _cursor.getColumnIndexOrThrow("fromTime");
      final int _cursorIndexOfToTime = _cursor.getColumnIndexOrThrow("toTime");
      final int _cursorIndexOfnameOfAgencyContractor = _cursor.getColumnIndexOrThrow("nameOfAgencyContractor");
      final int _cursorIndexOfNoOfPerson = _cursor.getColumnIndexOrThrow("noOfPersonPerformingJob");
      final int _cursorIndexOfDescriptionOfJob = _cursor.getColumnIndexOrThrow("descriptionOfWorkActivity");
      final int _cursorIndexOfNameofBlaster = _cursor.getColumnIndexOrThrow("nameOfBlaster");
      final int _cursorIndexOfNameOfRadioGraphy = _cursor.getColumnIndexOrThrow("nameOfRadioGraphy");
      final int _cursorIndexOfPermitRequestedBy = _cursor.getColumnIndexOrThrow("permitRequestedBy");
      final int _cursorIndexOfPermitRequestedByNmae = _cursor.getColumnIndexOrThrow("permitRequestedByName");
      final int _cursorIndexOfFloorName = _cursor.getColumnIndexOrThrow("floor_name");
      final int _cursorIndexOfPermitReQuired = _cursor.getColumnIndexOrThrow("permitRequired");
      final int _cursorIndexOfPermitpdId = _cursor.getColumnIndexOrThrow("permit_pd_id");
      final int _cursorIndexOfDirectionName = _cursor.getColumnIndexOrThrow("direction_name");
      final int _cursorIndexOfEhsInChargeName = _cursor.getColumnIndexOrThrow("ehs_incharge_name");
      final int _cursorIndexOfAcknowlegment = _cursor.getColumnIndexOrThrow("acknowlegment");
      final int _cursorIndexOfEhsInCharge = _cursor.getColumnIndexOrThrow("ehsIncharge");
      // The siteIrincharge column is read into setSiteIncharge, matching how the adapter writes
      // it.
      final int _cursorIndexOfSiteIncharge = _cursor.getColumnIndexOrThrow("siteIrincharge");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("location_name");
      final int _cursorIndexOfFloorLocation = _cursor.getColumnIndexOrThrow("floorLocation");
      final int _cursorIndexOfOtherLocation = _cursor.getColumnIndexOrThrow("otherLocation");
      final int _cursorIndexOfDirectionLocation = _cursor.getColumnIndexOrThrow("directionLocation");
      final int _cursorIndexOfShift = _cursor.getColumnIndexOrThrow("shift");
      final int _cursorIndexOfLastupdate = _cursor.getColumnIndexOrThrow("last_update");
      // permitType is a second column, separate from permit_type read earlier; each goes to its
      // own setter.
      final int _cursorIndexOfPermitType2 = _cursor.getColumnIndexOrThrow("permitType");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("projectId");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("multipleImage");
      final List<TotalPermitData> _result = new ArrayList<TotalPermitData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TotalPermitData _item;
        _item = new TotalPermitData();
        // Values go straight from the cursor into setters without temporaries; a NULL text column
        // arrives as null.
        _item.setRow_id(_cursor.getInt(_cursorIndexOfRowId));
        _item.setPermit_type(_cursor.getString(_cursorIndexOfPermitType));
        _item.setSite_in_charge_name(_cursor.getString(_cursorIndexOfSiteInChargeName));
        _item.setActivity_id(_cursor.getString(_cursorIndexOfActId));
        _item.setSub_activity(_cursor.getString(_cursorIndexOfSubAc));
        _item.setActivity_name(_cursor.getString(_cursorIndexOfAcName));
        _item.setContractor_id(_cursor.getString(_cursorIndexOfContractorId));
        _item.setEhs_incharge_name_2(_cursor.getString(_cursorIndexOfEhsInChargeName2));
        _item.setEhs_incharge_emp_id_2(_cursor.getString(_cursorIndexOfEhsInChargeName3));
        _item.setEhs_incharge_username_2(_cursor.getString(_cursorIndexOfEhsInChageUname));
        _item.setOtherVendor(_cursor.getString(_cursorIndexOfOtherVendor));
        _item.setDateTime(_cursor.getString(_cursorIndexOfDate));
        _item.setFromTime(_cursor.getString(_cursorIndexOfFromTime));
        _item.setToTime(_cursor.getString(_cursorIndexOfToTime));
        _item.setNameOfAgencyContractor(_cursor.getString(_cursorIndexOfnameOfAgencyContractor));
        _item.setNoOfPersonPerformingJob(_cursor.getString(_cursorIndexOfNoOfPerson));
        _item.setDescriptionOfWorkActivity(_cursor.getString(_cursorIndexOfDescriptionOfJob));
        _item.setNameOfBlaster(_cursor.getString(_cursorIndexOfNameofBlaster));
        _item.setNameOfRadioGraphy(_cursor.getString(_cursorIndexOfNameOfRadioGraphy));
        _item.setPermitRequestedBy(_cursor.getString(_cursorIndexOfPermitRequestedBy));
        _item.setPermitRequestedByName(_cursor.getString(_cursorIndexOfPermitRequestedByNmae));
        _item.setFloor_name(_cursor.getString(_cursorIndexOfFloorName));
        _item.setPermitRequired(_cursor.getString(_cursorIndexOfPermitReQuired));
        _item.setPermit_pd_id(_cursor.getString(_cursorIndexOfPermitpdId));
        _item.setDirection_name(_cursor.getString(_cursorIndexOfDirectionName));
        _item.setEhs_incharge_name(_cursor.getString(_cursorIndexOfEhsInChargeName));
        _item.setAcknowlegment(_cursor.getString(_cursorIndexOfAcknowlegment));
        _item.setEhsIncharge(_cursor.getString(_cursorIndexOfEhsInCharge));
        _item.setSiteIncharge(_cursor.getString(_cursorIndexOfSiteIncharge));
        _item.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _item.setLocation_name(_cursor.getString(_cursorIndexOfLocationName));
        _item.setFloorLocation(_cursor.getString(_cursorIndexOfFloorLocation));
        _item.setOtherLocation(_cursor.getString(_cursorIndexOfOtherLocation));
        _item.setDirectionLocation(_cursor.getString(_cursorIndexOfDirectionLocation));
        _item.setShift(_cursor.getString(_cursorIndexOfShift));
        _item.lastupdate = _cursor.getInt(_cursorIndexOfLastupdate);
        _item.setPermitType(_cursor.getString(_cursorIndexOfPermitType2));
        _item.setProjectId(_cursor.getString(_cursorIndexOfProjectId));
        // The stored image string is turned back into a list through Converters.fromString.
        _item.setMultipleImage(Converters.fromString(_cursor.getString(_cursorIndexOfImageUrl)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }


  /**
   * Same mapping as getfullDataPermit, but ordered by row_id descending, so the latest permit
   * comes first.
   */
  @Override
  public List<TotalPermitData> getfullDataPermit2() {
    // Example: rows with row_id 1, 2 and 3 come back as 3, 2, 1.
    final String _sql = "SELECT * FROM tbl_total_permit_Data order by row_id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfPermitType = _cursor.getColumnIndexOrThrow("permit_type");
      final int _cursorIndexOfSiteInChargeName = _cursor.getColumnIndexOrThrow("site_in_charge_name");
      final int _cursorIndexOfActId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfSubAc = _cursor.getColumnIndexOrThrow("sub_activity");
      final int _cursorIndexOfAcName = _cursor.getColumnIndexOrThrow("activity_name");
      final int _cursorIndexOfContractorId = _cursor.getColumnIndexOrThrow("contractor_id");
      final int _cursorIndexOfEhsInChargeName2 = _cursor.getColumnIndexOrThrow("ehs_incharge_name_2");
      final int _cursorIndexOfEhsInChargeName3 = _cursor.getColumnIndexOrThrow("ehs_incharge_emp_id_2");
      final int _cursorIndexOfEhsInChageUname = _cursor.getColumnIndexOrThrow("ehs_incharge_username_2");
      final int _cursorIndexOfOtherVendor = _cursor.getColumnIndexOrThrow("otherVendor");
      final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("dateTime");
      final int _cursorIndexOfFromTime = _cursor.getColumnIndexOrThrow("fromTime");
      final int _cursorIndexOfToTime = _cursor.getColumnIndexOrThrow("toTime");
      final int _cursorIndexOfnameOfAgencyContractor = _cursor.getColumnIndexOrThrow("nameOfAgencyContractor");
      final int _cursorIndexOfNoOfPerson = _cursor.getColumnIndexOrThrow("noOfPersonPerformingJob");
      final int _cursorIndexOfDescriptionOfJob = _cursor.getColumnIndexOrThrow("descriptionOfWorkActivity");
      final int _cursorIndexOfNameofBlaster = _cursor.getColumnIndexOrThrow("nameOfBlaster");
      final int _cursorIndexOfNameOfRadioGraphy = _cursor.getColumnIndexOrThrow("nameOfRadioGraphy");
      final int _cursorIndexOfPermitRequestedBy = _cursor.getColumnIndexOrThrow("permitRequestedBy");
      final int _cursorIndexOfPermitRequestedByNmae = _cursor.getColumnIndexOrThrow("permitRequestedByName");
      final int _cursorIndexOfFloorName = _cursor.getColumnIndexOrThrow("floor_name");
      final int _cursorIndexOfPermitReQuired = _cursor.getColumnIndexOrThrow("permitRequired");
      final int _cursorIndexOfPermitpdId = _cursor.getColumnIndexOrThrow("permit_pd_id");
      final int _cursorIndexOfDirectionName = _cursor.getColumnIndexOrThrow("direction_name");
      final int _cursorIndexOfEhsInChargeName = _cursor.getColumnIndexOrThrow("ehs_incharge_name");
      final int _cursorIndexOfAcknowlegment = _cursor.getColumnIndexOrThrow("acknowlegment");
      final int _cursorIndexOfEhsInCharge = _cursor.getColumnIndexOrThrow("ehsIncharge");
      final int _cursorIndexOfSiteIncharge = _cursor.getColumnIndexOrThrow("siteIrincharge");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("location_name");
      final int _cursorIndexOfFloorLocation = _cursor.getColumnIndexOrThrow("floorLocation");
      final int _cursorIndexOfOtherLocation = _cursor.getColumnIndexOrThrow("otherLocation");
      final int _cursorIndexOfDirectionLocation = _cursor.getColumnIndexOrThrow("directionLocation");
      final int _cursorIndexOfShift = _cursor.getColumnIndexOrThrow("shift");
      final int _cursorIndexOfLastupdate = _cursor.getColumnIndexOrThrow("last_update");
      final int _cursorIndexOfPermitType2 = _cursor.getColumnIndexOrThrow("permitType");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("projectId");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("multipleImage");
      final List<TotalPermitData> _result = new ArrayList<TotalPermitData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TotalPermitData _item;
        _item = new TotalPermitData();
        _item.setRow_id(_cursor.getInt(_cursorIndexOfRowId));
        _item.setPermit_type(_cursor.getString(_cursorIndexOfPermitType));
        _item.setSite_in_charge_name(_cursor.getString(_cursorIndexOfSiteInChargeName));
        _item.setActivity_id(_cursor.getString(_cursorIndexOfActId));
        _item.setSub_activity(_cursor.getString(_cursorIndexOfSubAc));
        _item.setActivity_name(_cursor.getString(_cursorIndexOfAcName));
        _item.setContractor_id(_cursor.getString(_cursorIndexOfContractorId));
        _item.setEhs_incharge_name_2(_cursor.getString(_cursorIndexOfEhsInChargeName2));
        _item.setEhs_incharge_emp_id_2(_cursor.getString(_cursorIndexOfEhsInChargeName3));
        _item.setEhs_incharge_username_2(_cursor.getString(_cursorIndexOfEhsInChageUname));
        _item.setOtherVendor(_cursor.getString(_cursorIndexOfOtherVendor));
        _item.setDateTime(_cursor.getString(_cursorIndexOfDate));
        _item.setFromTime(_cursor.getString(_cursorIndexOfFromTime));
        _item.setToTime(_cursor.getString(_cursorIndexOfToTime));
        _item.setNameOfAgencyContractor(_cursor.getString(_cursorIndexOfnameOfAgencyContractor));
        _item.setNoOfPersonPerformingJob(_cursor.getString(_cursorIndexOfNoOfPerson));
        _item.setDescriptionOfWorkActivity(_cursor.getString(_cursorIndexOfDescriptionOfJob));
        _item.setNameOfBlaster(_cursor.getString(_cursorIndexOfNameofBlaster));
        _item.setNameOfRadioGraphy(_cursor.getString(_cursorIndexOfNameOfRadioGraphy));
        _item.setPermitRequestedBy(_cursor.getString(_cursorIndexOfPermitRequestedBy));
        _item.setPermitRequestedByName(_cursor.getString(_cursorIndexOfPermitRequestedByNmae));
        _item.setFloor_name(_cursor.getString(_cursorIndexOfFloorName));
        _item.setPermitRequired(_cursor.getString(_cursorIndexOfPermitReQuired));
        _item.setPermit_pd_id(_cursor.getString(_cursorIndexOfPermitpdId));
        _item.setDirection_name(_cursor.getString(_cursorIndexOfDirectionName));
        _item.setEhs_incharge_name(_cursor.getString(_cursorIndexOfEhsInChargeName));
        _item.setAcknowlegment(_cursor.getString(_cursorIndexOfAcknowlegment));
        _item.setEhsIncharge(_cursor.getString(_cursorIndexOfEhsInCharge));
        _item.setSiteIncharge(_cursor.getString(_cursorIndexOfSiteIncharge));
        _item.setLocation(_cursor.getString(_cursorIndexOfLocation));
        _item.setLocation_name(_cursor.getString(_cursorIndexOfLocationName));
        _item.setFloorLocation(_cursor.getString(_cursorIndexOfFloorLocation));
        _item.setOtherLocation(_cursor.getString(_cursorIndexOfOtherLocation));
        _item.setDirectionLocation(_cursor.getString(_cursorIndexOfDirectionLocation));
        _item.setShift(_cursor.getString(_cursorIndexOfShift));
        _item.lastupdate = _cursor.getInt(_cursorIndexOfLastupdate);
        _item.setPermitType(_cursor.getString(_cursorIndexOfPermitType2));
        _item.setProjectId(_cursor.getString(_cursorIndexOfProjectId));
        _item.setMultipleImage(Converters.fromString(_cursor.getString(_cursorIndexOfImageUrl)));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every vendor, whatever its project.
   */
  @Override
  public List<Vendor> getVendorList() {
    final String _sql = "Select * from tbl_vendor";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendor_name");
      final int _cursorIndexOfVendorId = _cursor.getColumnIndexOrThrow("vendor_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfCount = _cursor.getColumnIndexOrThrow("vendor_count");
      final List<Vendor> _result = new ArrayList<Vendor>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Vendor _item;
        _item = new Vendor();
        _item.setVendorName(_cursor.getString(_cursorIndexOfVendorName));
        _item.setVendorId(_cursor.getString(_cursorIndexOfVendorId));
        _item.setProjectId(_cursor.getString(_cursorIndexOfProjectId));
        // count receives vendor_count, the table key, so it identifies the row for a later
        // REPLACE.
        _item.count = _cursor.getInt(_cursorIndexOfCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the largest row_id in the permit table. Example: rows 3, 7 and 5 give 7; an empty
   * table gives 0.
   */
  @Override
  public int getRowId() {
    final String _sql = "Select row_id from tbl_total_permit_Data order by row_id desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // ORDER BY row_id DESC LIMIT 1 leaves at most one row, and moveToFirst reports whether it
      // exists.
      if(_cursor.moveToFirst()) {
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

  /**
   * Finds the first rating row for a severity and probability pair, or returns null when none
   * matches.
   */
  @Override
  public RiskRatings getRisk(String riskSeverityId, String riskProbabilityId) {
    final String _sql = "SELECT * FROM tbl_riskRating where risk_severity_id=? AND risk_probability_id=? LIMIT 1";
    // Two arguments: severity at index 1 and probability at index 2, matching the placeholder
    // order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null severity binds NULL, so the equality never holds and the method returns null.
    if (riskSeverityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, riskSeverityId);
    }
    _argIndex = 2;
    if (riskProbabilityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, riskProbabilityId);
    }
    Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRatings = _cursor.getColumnIndexOrThrow("ratings");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("timehr");
      final int _cursorIndexOfRiskLevelNo = _cursor.getColumnIndexOrThrow("riskLevelNo");
      final int _cursorIndexOfRiskSevertyType = _cursor.getColumnIndexOrThrow("risk_severity_type");
      final int _cursorIndexOfServertyId = _cursor.getColumnIndexOrThrow("risk_severity_id");
      final int _cursorIndexOfRiskProbVId = _cursor.getColumnIndexOrThrow("risk_probability_id");
      final int _cursorIndexOfRiskProbbalityType = _cursor.getColumnIndexOrThrow("risk_probabiliy_type");
      final RiskRatings _result;
      // Only the first row is read; LIMIT 1 means any further rows with the same pair are never
      // seen.
      if(_cursor.moveToFirst()) {
        _result = new RiskRatings();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.ratings = _cursor.getString(_cursorIndexOfRatings);
        _result.timehr = _cursor.getInt(_cursorIndexOfTime);
        _result.riskLeveNo = _cursor.getString(_cursorIndexOfRiskLevelNo);
        _result.risk_severitytype = _cursor.getString(_cursorIndexOfRiskSevertyType);
        _result.risk_severity_id = _cursor.getString(_cursorIndexOfServertyId);
        _result.risk_probability_id = _cursor.getString(_cursorIndexOfRiskProbVId);
        _result.risk_probablytype = _cursor.getString(_cursorIndexOfRiskProbbalityType);
      } else {
        // A null result is the caller's signal that no rating exists for the pair.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a list, but the query has LIMIT 1, so it holds zero or one element.
   */
  @Override
  public List<RiskRatingForIDLHModel> getRiskRatingForIdlh() {
    final String _sql = "Select * from tbl_riskRatingForIdlh limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRiskRating = _cursor.getColumnIndexOrThrow("risk_rating");
      final int _cursorIndexOfHours = _cursor.getColumnIndexOrThrow("hours");
      final List<RiskRatingForIDLHModel> _result = new ArrayList<RiskRatingForIDLHModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RiskRatingForIDLHModel _item;
        _item = new RiskRatingForIDLHModel();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setRisk_rating(_cursor.getString(_cursorIndexOfRiskRating));
        _item.setHours(_cursor.getInt(_cursorIndexOfHours));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every user row across all projects; deleteAll removes them one project at a time.
   */
  @Override
  public List<UsersData> getEmployList() {
    final String _sql = "select * from tbl_usersData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("emp_name");
      final int _cursorIndexOfInChargeName = _cursor.getColumnIndexOrThrow("incharge_name");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfUserNameDropDown = _cursor.getColumnIndexOrThrow("emp_name_username");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      final int _cursorIndexOfEmpCode = _cursor.getColumnIndexOrThrow("eng_code");
      final int _cursorIndexOfInChargeCode = _cursor.getColumnIndexOrThrow("incharge_code");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role_name");
      final int _cursorIndexOfRoleId = _cursor.getColumnIndexOrThrow("role_id");
      // The password column is copied into the model like every other text column.
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final int _cursorIndexOfFldTowerId = _cursor.getColumnIndexOrThrow("fld_tower_id");
      final int _cursorIndexOfExoposureName = _cursor.getColumnIndexOrThrow("exposure_name");
      final int _cursorIndexOfExoposureId = _cursor.getColumnIndexOrThrow("exposure_ID");
      final int _cursorIndexOfBlockCode = _cursor.getColumnIndexOrThrow("fld_tower_code");
      final int _cursorIndexOfRiskSecurityType = _cursor.getColumnIndexOrThrow("risk_securityType");
      final int _cursorIndexOfRiskSecurityId = _cursor.getColumnIndexOrThrow("risk_securityID");
      final int _cursorIndexOfBlockName = _cursor.getColumnIndexOrThrow("fld_tower_name");
      final int _cursorIndexOfFloorName = _cursor.getColumnIndexOrThrow("fld_floorname");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfFloorId = _cursor.getColumnIndexOrThrow("fld_floorID");
      final int _cursorIndexOfpmRoleName = _cursor.getColumnIndexOrThrow("pm_role_name");
      final int _cursorIndexOfpmRoleId = _cursor.getColumnIndexOrThrow("pm_role_id");
      // obser_hazardTypeName is read into setHazar_typeName, reversing the adapter's mapping.
      final int _cursorIndexOfHazarTypeName = _cursor.getColumnIndexOrThrow("obser_hazardTypeName");
      final int _cursorIndexOfObservationType = _cursor.getColumnIndexOrThrow("observ_typeName");
      final int _cursorIndexOfObservationID = _cursor.getColumnIndexOrThrow("observ_typeId");
      final int _cursorIndexOfHazarID = _cursor.getColumnIndexOrThrow("hazar_typeID");
      final List<UsersData> _result = new ArrayList<UsersData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final UsersData _item;
        _item = new UsersData();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpIncharge_name;
        _tmpIncharge_name = _cursor.getString(_cursorIndexOfInChargeName);
        _item.setIncharge_name(_tmpIncharge_name);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUserName);
        _item.setUsername(_tmpUsername);
        final String _tmpEmp_name_username;
        _tmpEmp_name_username = _cursor.getString(_cursorIndexOfUserNameDropDown);
        _item.setEmp_name_username(_tmpEmp_name_username);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _item.setUserId(_tmpUserId);
        final String _tmpEng_code;
        _tmpEng_code = _cursor.getString(_cursorIndexOfEmpCode);
        _item.setEng_code(_tmpEng_code);
        final String _tmpIncharge_code;
        _tmpIncharge_code = _cursor.getString(_cursorIndexOfInChargeCode);
        _item.setIncharge_code(_tmpIncharge_code);
        final String _tmpEmployee_id;
        _tmpEmployee_id = _cursor.getString(_cursorIndexOfEmpId);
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
        final String _tmpFld_tower_id;
        _tmpFld_tower_id = _cursor.getString(_cursorIndexOfFldTowerId);
        _item.setFld_tower_id(_tmpFld_tower_id);
        final String _tmpExposure_name;
        _tmpExposure_name = _cursor.getString(_cursorIndexOfExoposureName);
        _item.setExposure_name(_tmpExposure_name);
        final String _tmpExposure_ID;
        _tmpExposure_ID = _cursor.getString(_cursorIndexOfExoposureId);
        _item.setExposure_ID(_tmpExposure_ID);
        final String _tmpFld_tower_code;
        _tmpFld_tower_code = _cursor.getString(_cursorIndexOfBlockCode);
        _item.setFld_tower_code(_tmpFld_tower_code);
        final String _tmpRisk_securityType;
        _tmpRisk_securityType = _cursor.getString(_cursorIndexOfRiskSecurityType);
        _item.setRisk_securityType(_tmpRisk_securityType);
        final String _tmpRisk_securityID;
        _tmpRisk_securityID = _cursor.getString(_cursorIndexOfRiskSecurityId);
        _item.setRisk_securityID(_tmpRisk_securityID);
        final String _tmpFld_tower_name;
        _tmpFld_tower_name = _cursor.getString(_cursorIndexOfBlockName);
        _item.setFld_tower_name(_tmpFld_tower_name);
        final String _tmpFld_floorname;
        _tmpFld_floorname = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFld_floorname(_tmpFld_floorname);
        // project_id is written directly to the public field, as the adapter reads it.
        _item.project_id = _cursor.getString(_cursorIndexOfProjectId);
        final String _tmpFld_floorID;
        _tmpFld_floorID = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFld_floorID(_tmpFld_floorID);
        final String _tmppmRoleName;
        _tmppmRoleName = _cursor.getString(_cursorIndexOfpmRoleName);
        _item.setPmRoleName(_tmppmRoleName);
        final String _tmppmRoleId;
        _tmppmRoleId = _cursor.getString(_cursorIndexOfpmRoleId);
        _item.setPmRoleId(_tmppmRoleId);
        final String _tmpHazar_typeName;
        _tmpHazar_typeName = _cursor.getString(_cursorIndexOfHazarTypeName);
        _item.setHazar_typeName(_tmpHazar_typeName);
        final String _tmpObserv_typeName;
        _tmpObserv_typeName = _cursor.getString(_cursorIndexOfObservationType);
        _item.setObserv_typeName(_tmpObserv_typeName);
        final String _tmpObserv_typeId;
        _tmpObserv_typeId = _cursor.getString(_cursorIndexOfObservationID);
        _item.setObserv_typeId(_tmpObserv_typeId);
        final String _tmpHazar_typeID;
        _tmpHazar_typeID = _cursor.getString(_cursorIndexOfHazarID);
        _item.setHazar_typeID(_tmpHazar_typeID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first observation whose observation_follow_up_id matches, or null when none does
   * or when the argument is null.
   */
  @Override
  public ObservationListModel getObservationSelectedList(String observation_follow_up_id) {
    final String _sql = "select * from tbl_ObservationListModel where observation_follow_up_id= ? Limit 1";
    // One argument slot for the follow-up id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (observation_follow_up_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, observation_follow_up_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfFldSubCategoryId = _cursor.getColumnIndexOrThrow("sub_cat_id");
      final int _cursorIndexOfActivityName = _cursor.getColumnIndexOrThrow("activity_name");
      final int _cursorIndexOfInspectionName = _cursor.getColumnIndexOrThrow("inspection_name");
      final int _cursorIndexOfCategoryIfOthers = _cursor.getColumnIndexOrThrow("category_if_others");
      final int _cursorIndexOfUnsafeAct = _cursor.getColumnIndexOrThrow("unsafe_act");
      final int _cursorIndexOfFldCategoryId = _cursor.getColumnIndexOrThrow("cat_id");
      final int _cursorIndexOfFldSubCategoryName = _cursor.getColumnIndexOrThrow("sub_cat_name");
      final int _cursorIndexOfFldCategoryName = _cursor.getColumnIndexOrThrow("cat_name");
      final int _cursorIndexOfRiskLevel = _cursor.getColumnIndexOrThrow("risk_level");
      final int _cursorIndexOfFldFloorId = _cursor.getColumnIndexOrThrow("floor_id");
      final int _cursorIndexOfFldFloorName = _cursor.getColumnIndexOrThrow("floor_name");
      final int _cursorIndexOfFldCreatedByName = _cursor.getColumnIndexOrThrow("created_by_name");
      final int _cursorIndexOfFldActionTaken = _cursor.getColumnIndexOrThrow("fld_action_taken");
      final int _cursorIndexOfElaspedTime = _cursor.getColumnIndexOrThrow("elapsed_time");
      final int _cursorIndexOfTimeOverun = _cursor.getColumnIndexOrThrow("time_overrun");
      final int _cursorIndexOfExposureType = _cursor.getColumnIndexOrThrow("exposure_type");
      final int _cursorIndexOfProbabilityType = _cursor.getColumnIndexOrThrow("probability_type");
      final int _cursorIndexOfHazardType = _cursor.getColumnIndexOrThrow("hazard_type");
      final int _cursorIndexOfActionTaken = _cursor.getColumnIndexOrThrow("action_taken");
      final int _cursorIndexOfSiteEngineer = _cursor.getColumnIndexOrThrow("site_engineer");
      final int _cursorIndexOfProjectManager = _cursor.getColumnIndexOrThrow("project_manager");
      final int _cursorIndexOfObservationDateTime = _cursor.getColumnIndexOrThrow("observation_date_time");
      final int _cursorIndexOfObservationType = _cursor.getColumnIndexOrThrow("observation_type");
      final int _cursorIndexOfObservationFollowUpId = _cursor.getColumnIndexOrThrow("observation_follow_up_id");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("created_date");
      final int _cursorIndexOfRiskSeverityType = _cursor.getColumnIndexOrThrow("risk_severity_type");
      final int _cursorIndexOfProcessedActionTobeTaken = _cursor.getColumnIndexOrThrow("processed_action_to_be_taken");
      final int _cursorIndexOfExpectedResolutionDate = _cursor.getColumnIndexOrThrow("expected_resolution_date");
      final int _cursorIndexOfFldExpectedResolutionTime = _cursor.getColumnIndexOrThrow("expected_resolution_time");
      final int _cursorIndexOfEhsObservation = _cursor.getColumnIndexOrThrow("ehs_observation");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("created_by");
      final int _cursorIndexOfRiskRate = _cursor.getColumnIndexOrThrow("risk_rate");
      final int _cursorIndexOfOtherLocation = _cursor.getColumnIndexOrThrow("other_location");
      final int _cursorIndexOfModifiedDate = _cursor.getColumnIndexOrThrow("modified_date");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendorName");
      final int _cursorIndexOfFldVendorId = _cursor.getColumnIndexOrThrow("vendor_id");
      final int _cursorIndexOfFldOtherVendorName = _cursor.getColumnIndexOrThrow("other_vendor_name");
      final int _cursorIndexOfObservationNumber = _cursor.getColumnIndexOrThrow("observation_number");
      final int _cursorIndexOfImages = _cursor.getColumnIndexOrThrow("creatorImages");
      final int _cursorIndexOfImagesForAssignedTo = _cursor.getColumnIndexOrThrow("assignedToImages");
      final int _cursorIndexOfImagesForEHS = _cursor.getColumnIndexOrThrow("ehsImages");
      final ObservationListModel _result;
      // Only one row is read because of LIMIT 1; the model is created only when that row exists.
      if(_cursor.moveToFirst()) {
        _result = new ObservationListModel();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _result.setLocation(_tmpLocation);
        final String _tmpFld_sub_category_id;
        _tmpFld_sub_category_id = _cursor.getString(_cursorIndexOfFldSubCategoryId);
        _result.setFld_sub_category_id(_tmpFld_sub_category_id);
        final String _tmpActivity_name;
        _tmpActivity_name = _cursor.getString(_cursorIndexOfActivityName);
        _result.setActivity_name(_tmpActivity_name);
        final String _tmpInspection_name;
        _tmpInspection_name = _cursor.getString(_cursorIndexOfInspectionName);
        _result.setInspection_name(_tmpInspection_name);
        final String _tmpCategory_if_others;
        _tmpCategory_if_others = _cursor.getString(_cursorIndexOfCategoryIfOthers);
        _result.setCategory_if_others(_tmpCategory_if_others);
        final String _tmpUnsafe_act;
        _tmpUnsafe_act = _cursor.getString(_cursorIndexOfUnsafeAct);
        _result.setUnsafe_act(_tmpUnsafe_act);
        final String _tmpFld_category_id;
        _tmpFld_category_id = _cursor.getString(_cursorIndexOfFldCategoryId);
        _result.setFld_category_id(_tmpFld_category_id);
        final String _tmpFld_sub_category_name;
        _tmpFld_sub_category_name = _cursor.getString(_cursorIndexOfFldSubCategoryName);
        _result.setFld_sub_category_name(_tmpFld_sub_category_name);
        final String _tmpFld_category_name;
        _tmpFld_category_name = _cursor.getString(_cursorIndexOfFldCategoryName);
        _result.setFld_category_name(_tmpFld_category_name);
        final String _tmpRisk_level;
        _tmpRisk_level = _cursor.getString(_cursorIndexOfRiskLevel);
        _result.setRisk_level(_tmpRisk_level);
        final String _tmpFld_floor_id;
        _tmpFld_floor_id = _cursor.getString(_cursorIndexOfFldFloorId);
        _result.setFld_floor_id(_tmpFld_floor_id);
        final String _tmpFld_floor_name;
        _tmpFld_floor_name = _cursor.getString(_cursorIndexOfFldFloorName);
        _result.setFld_floor_name(_tmpFld_floor_name);
        final String _tmpFld_created_by_name;
        _tmpFld_created_by_name = _cursor.getString(_cursorIndexOfFldCreatedByName);
        _result.setFld_created_by_name(_tmpFld_created_by_name);
        final String _tmpFld_action_taken;
        _tmpFld_action_taken = _cursor.getString(_cursorIndexOfFldActionTaken);
        _result.setFld_action_taken(_tmpFld_action_taken);
        final String _tmpElasped_time;
        _tmpElasped_time = _cursor.getString(_cursorIndexOfElaspedTime);
        _result.setElasped_time(_tmpElasped_time);
        final String _tmpTime_overun;
        _tmpTime_overun = _cursor.getString(_cursorIndexOfTimeOverun);
        _result.setTime_overun(_tmpTime_overun);
        final String _tmpExposure_type;
        _tmpExposure_type = _cursor.getString(_cursorIndexOfExposureType);
        _result.setExposure_type(_tmpExposure_type);
        final String _tmpProbability_type;
        _tmpProbability_type = _cursor.getString(_cursorIndexOfProbabilityType);
        _result.setProbability_type(_tmpProbability_type);
        final String _tmpHazard_type;
        _tmpHazard_type = _cursor.getString(_cursorIndexOfHazardType);
        _result.setHazard_type(_tmpHazard_type);
        final String _tmpAction_taken;
        _tmpAction_taken = _cursor.getString(_cursorIndexOfActionTaken);
        _result.setAction_taken(_tmpAction_taken);
        final String _tmpSite_engineer;
        _tmpSite_engineer = _cursor.getString(_cursorIndexOfSiteEngineer);
        _result.setSite_engineer(_tmpSite_engineer);
        final String _tmpProject_manager;
        _tmpProject_manager = _cursor.getString(_cursorIndexOfProjectManager);
        _result.setProject_manager(_tmpProject_manager);
        final String _tmpObservation_date_time;
        _tmpObservation_date_time = _cursor.getString(_cursorIndexOfObservationDateTime);
        _result.setObservation_date_time(_tmpObservation_date_time);
        final String _tmpObservation_type;
        _tmpObservation_type = _cursor.getString(_cursorIndexOfObservationType);
        _result.setObservation_type(_tmpObservation_type);
        final String _tmpObservation_follow_up_id;
        _tmpObservation_follow_up_id = _cursor.getString(_cursorIndexOfObservationFollowUpId);
        _result.setObservation_follow_up_id(_tmpObservation_follow_up_id);
        final String _tmpCreated_date;
        _tmpCreated_date = _cursor.getString(_cursorIndexOfCreatedDate);
        _result.setCreated_date(_tmpCreated_date);
        final String _tmpRisk_severity_type;
        _tmpRisk_severity_type = _cursor.getString(_cursorIndexOfRiskSeverityType);
        _result.setRisk_severity_type(_tmpRisk_severity_type);
        final String _tmpProcessed_action_to_be_taken;
        _tmpProcessed_action_to_be_taken = _cursor.getString(_cursorIndexOfProcessedActionTobeTaken);
        _result.setProcessed_action_to_be_taken(_tmpProcessed_action_to_be_taken);
        final String _tmpExpected_resolution_date;
        _tmpExpected_resolution_date = _cursor.getString(_cursorIndexOfExpectedResolutionDate);
        _result.setExpected_resolution_date(_tmpExpected_resolution_date);
        final String _tmpFld_expected_resolution_time;
        _tmpFld_expected_resolution_time = _cursor.getString(_cursorIndexOfFldExpectedResolutionTime);
        _result.setFld_expected_resolution_time(_tmpFld_expected_resolution_time);
        final String _tmpEhs_observation;
        _tmpEhs_observation = _cursor.getString(_cursorIndexOfEhsObservation);
        _result.setEhs_observation(_tmpEhs_observation);
        final String _tmpCreated_by;
        _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreated_by(_tmpCreated_by);
        final String _tmpRisk_rate;
        _tmpRisk_rate = _cursor.getString(_cursorIndexOfRiskRate);
        _result.setRisk_rate(_tmpRisk_rate);
        final String _tmpOther_location;
        _tmpOther_location = _cursor.getString(_cursorIndexOfOtherLocation);
        _result.setOther_location(_tmpOther_location);
        final String _tmpModified_date;
        _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
        _result.setModified_date(_tmpModified_date);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
        final String _tmpVendorName;
        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
        _result.setVendorName(_tmpVendorName);
        final String _tmpFld_vendor_id;
        _tmpFld_vendor_id = _cursor.getString(_cursorIndexOfFldVendorId);
        _result.setFld_vendor_id(_tmpFld_vendor_id);
        final String _tmpFld_other_vendor_name;
        _tmpFld_other_vendor_name = _cursor.getString(_cursorIndexOfFldOtherVendorName);
        _result.setFld_other_vendor_name(_tmpFld_other_vendor_name);
        final String _tmpObservation_number;
        _tmpObservation_number = _cursor.getString(_cursorIndexOfObservationNumber);
        _result.setObservation_number(_tmpObservation_number);
        final String _tmpImages;
        _tmpImages = _cursor.getString(_cursorIndexOfImages);
        // Each of the three image columns goes through Converters.fromString to rebuild its list.
        _result.setImages(Converters.fromString(_tmpImages));
        final String _tmpImagesForAssignedTo;
        _tmpImagesForAssignedTo = _cursor.getString(_cursorIndexOfImagesForAssignedTo);
        _result.setImagesForAssignedTo(Converters.fromString(_tmpImagesForAssignedTo));
        final String _tmpImagesForEHS;
        _tmpImagesForEHS = _cursor.getString(_cursorIndexOfImagesForEHS);
        _result.setImagesForEHS(Converters.fromString(_tmpImagesForEHS));
      } else {
        // null tells the caller that no observation with that follow-up id is stored.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Builds an IN clause sized to the status list, then reads matching observations. The list must
   * not be null, since size() is called on it.
   */
  @Override
  public List<ObservationListModel> getObservationListStatusWise(List<String> statusArray) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The SQL is built at call time because the number of placeholders depends on the list size.
    _stringBuilder.append("select * from tbl_ObservationListModel where status In(");
    final int _inputSize = statusArray.size();
    // Adds one ? per status, separated by commas. Example: three statuses give "status In(?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of statuses, because this query has no other
    // placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Statuses are bound from index 1 in list order; a null entry binds NULL, which matches no
    // row.
    for (String _item : statusArray) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // The index moves on for every entry, null or not, so the second status lands at index 2.
      _argIndex ++;
    }
    // With an empty list the clause becomes "In()", which SQLite accepts and which matches no row,
    // so the result is empty.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfFldSubCategoryId = _cursor.getColumnIndexOrThrow("sub_cat_id");
      final int _cursorIndexOfActivityName = _cursor.getColumnIndexOrThrow("activity_name");
      final int _cursorIndexOfInspectionName = _cursor.getColumnIndexOrThrow("inspection_name");
      final int _cursorIndexOfCategoryIfOthers = _cursor.getColumnIndexOrThrow("category_if_others");
      final int _cursorIndexOfUnsafeAct = _cursor.getColumnIndexOrThrow("unsafe_act");
      final int _cursorIndexOfFldCategoryId = _cursor.getColumnIndexOrThrow("cat_id");
      final int _cursorIndexOfFldSubCategoryName = _cursor.getColumnIndexOrThrow("sub_cat_name");
      final int _cursorIndexOfFldCategoryName = _cursor.getColumnIndexOrThrow("cat_name");
      final int _cursorIndexOfRiskLevel = _cursor.getColumnIndexOrThrow("risk_level");
      final int _cursorIndexOfFldFloorId = _cursor.getColumnIndexOrThrow("floor_id");
      final int _cursorIndexOfFldFloorName = _cursor.getColumnIndexOrThrow("floor_name");
      final int _cursorIndexOfFldCreatedByName = _cursor.getColumnIndexOrThrow("created_by_name");
      final int _cursorIndexOfFldActionTaken = _cursor.getColumnIndexOrThrow("fld_action_taken");
      final int _cursorIndexOfElaspedTime = _cursor.getColumnIndexOrThrow("elapsed_time");
      final int _cursorIndexOfTimeOverun = _cursor.getColumnIndexOrThrow("time_overrun");
      final int _cursorIndexOfExposureType = _cursor.getColumnIndexOrThrow("exposure_type");
      final int _cursorIndexOfProbabilityType = _cursor.getColumnIndexOrThrow("probability_type");
      final int _cursorIndexOfHazardType = _cursor.getColumnIndexOrThrow("hazard_type");
      final int _cursorIndexOfActionTaken = _cursor.getColumnIndexOrThrow("action_taken");
      final int _cursorIndexOfSiteEngineer = _cursor.getColumnIndexOrThrow("site_engineer");
      final int _cursorIndexOfProjectManager = _cursor.getColumnIndexOrThrow("project_manager");
      final int _cursorIndexOfObservationDateTime = _cursor.getColumnIndexOrThrow("observation_date_time");
      final int _cursorIndexOfObservationType = _cursor.getColumnIndexOrThrow("observation_type");
      final int _cursorIndexOfObservationFollowUpId = _cursor.getColumnIndexOrThrow("observation_follow_up_id");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("created_date");
      final int _cursorIndexOfRiskSeverityType = _cursor.getColumnIndexOrThrow("risk_severity_type");
      final int _cursorIndexOfProcessedActionTobeTaken = _cursor.getColumnIndexOrThrow("processed_action_to_be_taken");
      final int _cursorIndexOfExpectedResolutionDate = _cursor.getColumnIndexOrThrow("expected_resolution_date");
      final int _cursorIndexOfFldExpectedResolutionTime = _cursor.getColumnIndexOrThrow("expected_resolution_time");
      final int _cursorIndexOfEhsObservation = _cursor.getColumnIndexOrThrow("ehs_observation");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("created_by");
      final int _cursorIndexOfRiskRate = _cursor.getColumnIndexOrThrow("risk_rate");
      final int _cursorIndexOfOtherLocation = _cursor.getColumnIndexOrThrow("other_location");
      final int _cursorIndexOfModifiedDate = _cursor.getColumnIndexOrThrow("modified_date");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendorName");
      final int _cursorIndexOfFldVendorId = _cursor.getColumnIndexOrThrow("vendor_id");
      final int _cursorIndexOfFldOtherVendorName = _cursor.getColumnIndexOrThrow("other_vendor_name");
      final int _cursorIndexOfObservationNumber = _cursor.getColumnIndexOrThrow("observation_number");
      final int _cursorIndexOfImages = _cursor.getColumnIndexOrThrow("creatorImages");
      final int _cursorIndexOfImagesForAssignedTo = _cursor.getColumnIndexOrThrow("assignedToImages");
      final int _cursorIndexOfImagesForEHS = _cursor.getColumnIndexOrThrow("ehsImages");
      final List<ObservationListModel> _result = new ArrayList<ObservationListModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ObservationListModel _item_1;
        _item_1 = new ObservationListModel();
        // The loop variable is _item_1 because _item is already taken by the for loop over
        // statuses above.
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item_1.setLocation(_tmpLocation);
        final String _tmpFld_sub_category_id;
        _tmpFld_sub_category_id = _cursor.getString(_cursorIndexOfFldSubCategoryId);
        _item_1.setFld_sub_category_id(_tmpFld_sub_category_id);
        final String _tmpActivity_name;
        _tmpActivity_name = _cursor.getString(_cursorIndexOfActivityName);
        _item_1.setActivity_name(_tmpActivity_name);
        final String _tmpInspection_name;
        _tmpInspection_name = _cursor.getString(_cursorIndexOfInspectionName);
        _item_1.setInspection_name(_tmpInspection_name);
        final String _tmpCategory_if_others;
        _tmpCategory_if_others = _cursor.getString(_cursorIndexOfCategoryIfOthers);
        _item_1.setCategory_if_others(_tmpCategory_if_others);
        final String _tmpUnsafe_act;
        _tmpUnsafe_act = _cursor.getString(_cursorIndexOfUnsafeAct);
        _item_1.setUnsafe_act(_tmpUnsafe_act);
        final String _tmpFld_category_id;
        _tmpFld_category_id = _cursor.getString(_cursorIndexOfFldCategoryId);
        _item_1.setFld_category_id(_tmpFld_category_id);
        final String _tmpFld_sub_category_name;
        _tmpFld_sub_category_name = _cursor.getString(_cursorIndexOfFldSubCategoryName);
        _item_1.setFld_sub_category_name(_tmpFld_sub_category_name);
        final String _tmpFld_category_name;
        _tmpFld_category_name = _cursor.getString(_cursorIndexOfFldCategoryName);
        _item_1.setFld_category_name(_tmpFld_category_name);
        final String _tmpRisk_level;
        _tmpRisk_level = _cursor.getString(_cursorIndexOfRiskLevel);
        _item_1.setRisk_level(_tmpRisk_level);
        final String _tmpFld_floor_id;
        _tmpFld_floor_id = _cursor.getString(_cursorIndexOfFldFloorId);
        _item_1.setFld_floor_id(_tmpFld_floor_id);
        final String _tmpFld_floor_name;
        _tmpFld_floor_name = _cursor.getString(_cursorIndexOfFldFloorName);
        _item_1.setFld_floor_name(_tmpFld_floor_name);
        final String _tmpFld_created_by_name;
        _tmpFld_created_by_name = _cursor.getString(_cursorIndexOfFldCreatedByName);
        _item_1.setFld_created_by_name(_tmpFld_created_by_name);
        final String _tmpFld_action_taken;
        _tmpFld_action_taken = _cursor.getString(_cursorIndexOfFldActionTaken);
        _item_1.setFld_action_taken(_tmpFld_action_taken);
        final String _tmpElasped_time;
        _tmpElasped_time = _cursor.getString(_cursorIndexOfElaspedTime);
        _item_1.setElasped_time(_tmpElasped_time);
        final String _tmpTime_overun;
        _tmpTime_overun = _cursor.getString(_cursorIndexOfTimeOverun);
        _item_1.setTime_overun(_tmpTime_overun);
        final String _tmpExposure_type;
        _tmpExposure_type = _cursor.getString(_cursorIndexOfExposureType);
        _item_1.setExposure_type(_tmpExposure_type);
        final String _tmpProbability_type;
        _tmpProbability_type = _cursor.getString(_cursorIndexOfProbabilityType);
        _item_1.setProbability_type(_tmpProbability_type);
        final String _tmpHazard_type;
        _tmpHazard_type = _cursor.getString(_cursorIndexOfHazardType);
        _item_1.setHazard_type(_tmpHazard_type);
        final String _tmpAction_taken;
        _tmpAction_taken = _cursor.getString(_cursorIndexOfActionTaken);
        _item_1.setAction_taken(_tmpAction_taken);
        final String _tmpSite_engineer;
        _tmpSite_engineer = _cursor.getString(_cursorIndexOfSiteEngineer);
        _item_1.setSite_engineer(_tmpSite_engineer);
        final String _tmpProject_manager;
        _tmpProject_manager = _cursor.getString(_cursorIndexOfProjectManager);
        _item_1.setProject_manager(_tmpProject_manager);
        final String _tmpObservation_date_time;
        _tmpObservation_date_time = _cursor.getString(_cursorIndexOfObservationDateTime);
        _item_1.setObservation_date_time(_tmpObservation_date_time);
        final String _tmpObservation_type;
        _tmpObservation_type = _cursor.getString(_cursorIndexOfObservationType);
        _item_1.setObservation_type(_tmpObservation_type);
        final String _tmpObservation_follow_up_id;
        _tmpObservation_follow_up_id = _cursor.getString(_cursorIndexOfObservationFollowUpId);
        _item_1.setObservation_follow_up_id(_tmpObservation_follow_up_id);
        final String _tmpCreated_date;
        _tmpCreated_date = _cursor.getString(_cursorIndexOfCreatedDate);
        _item_1.setCreated_date(_tmpCreated_date);
        final String _tmpRisk_severity_type;
        _tmpRisk_severity_type = _cursor.getString(_cursorIndexOfRiskSeverityType);
        _item_1.setRisk_severity_type(_tmpRisk_severity_type);
        final String _tmpProcessed_action_to_be_taken;
        _tmpProcessed_action_to_be_taken = _cursor.getString(_cursorIndexOfProcessedActionTobeTaken);
        _item_1.setProcessed_action_to_be_taken(_tmpProcessed_action_to_be_taken);
        final String _tmpExpected_resolution_date;
        _tmpExpected_resolution_date = _cursor.getString(_cursorIndexOfExpectedResolutionDate);
        _item_1.setExpected_resolution_date(_tmpExpected_resolution_date);
        final String _tmpFld_expected_resolution_time;
        _tmpFld_expected_resolution_time = _cursor.getString(_cursorIndexOfFldExpectedResolutionTime);
        _item_1.setFld_expected_resolution_time(_tmpFld_expected_resolution_time);
        final String _tmpEhs_observation;
        _tmpEhs_observation = _cursor.getString(_cursorIndexOfEhsObservation);
        _item_1.setEhs_observation(_tmpEhs_observation);
        final String _tmpCreated_by;
        _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
        _item_1.setCreated_by(_tmpCreated_by);
        final String _tmpRisk_rate;
        _tmpRisk_rate = _cursor.getString(_cursorIndexOfRiskRate);
        _item_1.setRisk_rate(_tmpRisk_rate);
        final String _tmpOther_location;
        _tmpOther_location = _cursor.getString(_cursorIndexOfOtherLocation);
        _item_1.setOther_location(_tmpOther_location);
        final String _tmpModified_date;
        _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
        _item_1.setModified_date(_tmpModified_date);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item_1.setStatus(_tmpStatus);
        final String _tmpVendorName;
        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
        _item_1.setVendorName(_tmpVendorName);
        final String _tmpFld_vendor_id;
        _tmpFld_vendor_id = _cursor.getString(_cursorIndexOfFldVendorId);
        _item_1.setFld_vendor_id(_tmpFld_vendor_id);
        final String _tmpFld_other_vendor_name;
        _tmpFld_other_vendor_name = _cursor.getString(_cursorIndexOfFldOtherVendorName);
        _item_1.setFld_other_vendor_name(_tmpFld_other_vendor_name);
        final String _tmpObservation_number;
        _tmpObservation_number = _cursor.getString(_cursorIndexOfObservationNumber);
        _item_1.setObservation_number(_tmpObservation_number);
        final String _tmpImages;
        _tmpImages = _cursor.getString(_cursorIndexOfImages);
        _item_1.setImages(Converters.fromString(_tmpImages));
        final String _tmpImagesForAssignedTo;
        _tmpImagesForAssignedTo = _cursor.getString(_cursorIndexOfImagesForAssignedTo);
        _item_1.setImagesForAssignedTo(Converters.fromString(_tmpImagesForAssignedTo));
        final String _tmpImagesForEHS;
        _tmpImagesForEHS = _cursor.getString(_cursorIndexOfImagesForEHS);
        _item_1.setImagesForEHS(Converters.fromString(_tmpImagesForEHS));
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every observation total row ordered by id descending, so the most recent key comes
   * first.
   */
  @Override
  public List<TotalData> getAllObservationCreated() {
    // Example: ids 4, 9 and 6 come back as 9, 6, 4.
    final String _sql = "select * from tbl_observationTotalData order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSiteEngEmpId = _cursor.getColumnIndexOrThrow("siteEngEmpId");
      final int _cursorIndexOfLastupdate = _cursor.getColumnIndexOrThrow("last_update");
      final int _cursorIndexOfFloorId = _cursor.getColumnIndexOrThrow("floorId");
      final int _cursorIndexOfFloorName = _cursor.getColumnIndexOrThrow("floorName");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfProjectManagerEmpId = _cursor.getColumnIndexOrThrow("projectManagerEmpId");
      final int _cursorIndexOfProjectManagerName = _cursor.getColumnIndexOrThrow("projectManagerName");
      final int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
      final int _cursorIndexOfOtherLocation = _cursor.getColumnIndexOrThrow("otherLocation");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("location_name");
      final int _cursorIndexOfInspectionId = _cursor.getColumnIndexOrThrow("inspection_id");
      final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfCategoryIfOthers = _cursor.getColumnIndexOrThrow("category_if_others");
      final int _cursorIndexOfProbabilityTypeName = _cursor.getColumnIndexOrThrow("probability_type_name");
      final int _cursorIndexOfEhsObservation = _cursor.getColumnIndexOrThrow("ehsObservation");
      final int _cursorIndexOfActivityName = _cursor.getColumnIndexOrThrow("activity_name");
      final int _cursorIndexOfInspectionName = _cursor.getColumnIndexOrThrow("inspection_name");
      final int _cursorIndexOfObservationDateTime = _cursor.getColumnIndexOrThrow("observationDateTime");
      final int _cursorIndexOfHazardTypeId = _cursor.getColumnIndexOrThrow("hazardTypeId");
      final int _cursorIndexOfHazardTypeName = _cursor.getColumnIndexOrThrow("hazardTypeName");
      final int _cursorIndexOfObservationTypeId = _cursor.getColumnIndexOrThrow("observationTypeId");
      final int _cursorIndexOfObservationTypeName = _cursor.getColumnIndexOrThrow("observationTypeName");
      final int _cursorIndexOfRiskExposureTypeId = _cursor.getColumnIndexOrThrow("riskExposureTypeId");
      final int _cursorIndexOfRiskSeverityTypeId = _cursor.getColumnIndexOrThrow("riskSeverityTypeId");
      final int _cursorIndexOfRiskProbabilityTypeId = _cursor.getColumnIndexOrThrow("riskProbabilityTypeId");
      final int _cursorIndexOfRiskRating = _cursor.getColumnIndexOrThrow("riskRating");
      final int _cursorIndexOfDateExpectedResolution = _cursor.getColumnIndexOrThrow("dateExpectedResolution");
      final int _cursorIndexOfTimeExpectedResolution = _cursor.getColumnIndexOrThrow("timeExpectedResolution");
      final int _cursorIndexOfProcessedActionToBeTaken = _cursor.getColumnIndexOrThrow("processedActionToBeTaken");
      final int _cursorIndexOfRiskRatingNo = _cursor.getColumnIndexOrThrow("riskRatingNo");
      final int _cursorIndexOfVendorId = _cursor.getColumnIndexOrThrow("vendorId");
      final int _cursorIndexOfOtherVendorName = _cursor.getColumnIndexOrThrow("otherVendorName");
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendorName");
      final int _cursorIndexOfPermitType = _cursor.getColumnIndexOrThrow("permitType");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("projectId");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
      final int _cursorIndexOfSeverityTypeName = _cursor.getColumnIndexOrThrow("severity_type_name");
      final int _cursorIndexOfSubCategoryId = _cursor.getColumnIndexOrThrow("subCategoryId");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfSubCategoryName = _cursor.getColumnIndexOrThrow("sub_category_name");
      final int _cursorIndexOfUnsafeActOrCondition = _cursor.getColumnIndexOrThrow("unsafe_act_or_condition");
      final int _cursorIndexOfMultipleImage = _cursor.getColumnIndexOrThrow("multipleImage");
      final int _cursorIndexOfSiteEngineerName = _cursor.getColumnIndexOrThrow("site_engineer_name");
      final int _cursorIndexOfRiskExposureName = _cursor.getColumnIndexOrThrow("risk_exposure_name");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<TotalData> _result = new ArrayList<TotalData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TotalData _item;
        _item = new TotalData();
        final String _tmpSiteEngEmpId;
        _tmpSiteEngEmpId = _cursor.getString(_cursorIndexOfSiteEngEmpId);
        _item.setSiteEngEmpId(_tmpSiteEngEmpId);
        final int _tmpLastupdate;
        _tmpLastupdate = _cursor.getInt(_cursorIndexOfLastupdate);
        _item.lastupdate = _tmpLastupdate;
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFloorName(_tmpFloorName);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpProjectManagerEmpId;
        _tmpProjectManagerEmpId = _cursor.getString(_cursorIndexOfProjectManagerEmpId);
        _item.setProjectManagerEmpId(_tmpProjectManagerEmpId);
        final String _tmpProjectManagerName;
        _tmpProjectManagerName = _cursor.getString(_cursorIndexOfProjectManagerName);
        _item.setProjectManagerName(_tmpProjectManagerName);
        final String _tmpArea;
        _tmpArea = _cursor.getString(_cursorIndexOfArea);
        _item.setArea(_tmpArea);
        final String _tmpOtherLocation;
        _tmpOtherLocation = _cursor.getString(_cursorIndexOfOtherLocation);
        _item.setOtherLocation(_tmpOtherLocation);
        final String _tmpLocation_name;
        _tmpLocation_name = _cursor.getString(_cursorIndexOfLocationName);
        _item.setLocation_name(_tmpLocation_name);
        final String _tmpInspection_id;
        _tmpInspection_id = _cursor.getString(_cursorIndexOfInspectionId);
        _item.setInspection_id(_tmpInspection_id);
        final String _tmpActivity_id;
        _tmpActivity_id = _cursor.getString(_cursorIndexOfActivityId);
        _item.setActivity_id(_tmpActivity_id);
        final String _tmpCategory_if_others;
        _tmpCategory_if_others = _cursor.getString(_cursorIndexOfCategoryIfOthers);
        _item.setCategory_if_others(_tmpCategory_if_others);
        final String _tmpProbability_type_name;
        _tmpProbability_type_name = _cursor.getString(_cursorIndexOfProbabilityTypeName);
        _item.setProbability_type_name(_tmpProbability_type_name);
        final String _tmpEhsObservation;
        _tmpEhsObservation = _cursor.getString(_cursorIndexOfEhsObservation);
        _item.setEhsObservation(_tmpEhsObservation);
        final String _tmpActivity_name;
        _tmpActivity_name = _cursor.getString(_cursorIndexOfActivityName);
        _item.setActivity_name(_tmpActivity_name);
        final String _tmpInspection_name;
        _tmpInspection_name = _cursor.getString(_cursorIndexOfInspectionName);
        _item.setInspection_name(_tmpInspection_name);
        final String _tmpObservationDateTime;
        _tmpObservationDateTime = _cursor.getString(_cursorIndexOfObservationDateTime);
        _item.setObservationDateTime(_tmpObservationDateTime);
        final String _tmpHazardTypeId;
        _tmpHazardTypeId = _cursor.getString(_cursorIndexOfHazardTypeId);
        _item.setHazardTypeId(_tmpHazardTypeId);
        final String _tmpHazardTypeName;
        _tmpHazardTypeName = _cursor.getString(_cursorIndexOfHazardTypeName);
        _item.setHazardTypeName(_tmpHazardTypeName);
        final String _tmpObservationTypeId;
        _tmpObservationTypeId = _cursor.getString(_cursorIndexOfObservationTypeId);
        _item.setObservationTypeId(_tmpObservationTypeId);
        final String _tmpObservationTypeName;
        _tmpObservationTypeName = _cursor.getString(_cursorIndexOfObservationTypeName);
        _item.setObservationTypeName(_tmpObservationTypeName);
        final String _tmpRiskExposureTypeId;
        _tmpRiskExposureTypeId = _cursor.getString(_cursorIndexOfRiskExposureTypeId);
        _item.setRiskExposureTypeId(_tmpRiskExposureTypeId);
        final String _tmpRiskSeverityTypeId;
        _tmpRiskSeverityTypeId = _cursor.getString(_cursorIndexOfRiskSeverityTypeId);
        _item.setRiskSeverityTypeId(_tmpRiskSeverityTypeId);
        final String _tmpRiskProbabilityTypeId;
        _tmpRiskProbabilityTypeId = _cursor.getString(_cursorIndexOfRiskProbabilityTypeId);
        _item.setRiskProbabilityTypeId(_tmpRiskProbabilityTypeId);
        final String _tmpRiskRating;
        _tmpRiskRating = _cursor.getString(_cursorIndexOfRiskRating);
        _item.setRiskRating(_tmpRiskRating);
        final String _tmpDateExpectedResolution;
        _tmpDateExpectedResolution = _cursor.getString(_cursorIndexOfDateExpectedResolution);
        _item.setDateExpectedResolution(_tmpDateExpectedResolution);
        final String _tmpTimeExpectedResolution;
        _tmpTimeExpectedResolution = _cursor.getString(_cursorIndexOfTimeExpectedResolution);
        _item.setTimeExpectedResolution(_tmpTimeExpectedResolution);
        final String _tmpProcessedActionToBeTaken;
        _tmpProcessedActionToBeTaken = _cursor.getString(_cursorIndexOfProcessedActionToBeTaken);
        _item.setProcessedActionToBeTaken(_tmpProcessedActionToBeTaken);
        final String _tmpRiskRatingNo;
        _tmpRiskRatingNo = _cursor.getString(_cursorIndexOfRiskRatingNo);
        _item.setRiskRatingNo(_tmpRiskRatingNo);
        final String _tmpVendorId;
        _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
        _item.setVendorId(_tmpVendorId);
        final String _tmpOtherVendorName;
        _tmpOtherVendorName = _cursor.getString(_cursorIndexOfOtherVendorName);
        _item.setOtherVendorName(_tmpOtherVendorName);
        final String _tmpVendorName;
        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
        _item.setVendorName(_tmpVendorName);
        final String _tmpPermitType;
        _tmpPermitType = _cursor.getString(_cursorIndexOfPermitType);
        _item.setPermitType(_tmpPermitType);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final String _tmpSeverity_type_name;
        _tmpSeverity_type_name = _cursor.getString(_cursorIndexOfSeverityTypeName);
        _item.setSeverity_type_name(_tmpSeverity_type_name);
        final String _tmpSubCategoryId;
        _tmpSubCategoryId = _cursor.getString(_cursorIndexOfSubCategoryId);
        _item.setSubCategoryId(_tmpSubCategoryId);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpSub_category_name;
        _tmpSub_category_name = _cursor.getString(_cursorIndexOfSubCategoryName);
        _item.setSub_category_name(_tmpSub_category_name);
        final String _tmpUnsafe_act_or_condition;
        _tmpUnsafe_act_or_condition = _cursor.getString(_cursorIndexOfUnsafeActOrCondition);
        _item.setUnsafe_act_or_condition(_tmpUnsafe_act_or_condition);
        // The stored image string is rebuilt into an ArrayList by Converters.fromString before
        // being set on the item.
        final ArrayList<String> _tmpMultipleImage;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMultipleImage);
        _tmpMultipleImage = Converters.fromString(_tmp);
        _item.setMultipleImage(_tmpMultipleImage);
        final String _tmpSite_engineer_name;
        _tmpSite_engineer_name = _cursor.getString(_cursorIndexOfSiteEngineerName);
        _item.setSite_engineer_name(_tmpSite_engineer_name);
        final String _tmpRisk_exposure_name;
        _tmpRisk_exposure_name = _cursor.getString(_cursorIndexOfRiskExposureName);
        _item.setRisk_exposure_name(_tmpRisk_exposure_name);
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

  /**
   * Reads observations with one risk_rate and any of several statuses. status must not be null
   * because its size is read.
   */
  @Override
  public List<ObservationListModel> getObservationListStatusAndPriorityWise(final String riskRate,
      final List<String> status) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from tbl_ObservationListModel where risk_rate In(");
    // risk_rate gets exactly one placeholder even though it is written as an IN list.
    _stringBuilder.append("?");
    _stringBuilder.append(") AND status In(");
    final int _inputSize = status.size();
    // Adds one placeholder per status after the risk-rate one.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for the risk rate plus one per status. Example: two statuses give 3 arguments and
    // the clause "risk_rate In(?) AND status In(?,?)".
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null risk rate binds NULL, which matches nothing, so the result is empty whatever the
    // statuses are.
    if (riskRate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, riskRate);
    }
    // Statuses start at index 2 because index 1 holds the risk rate.
    _argIndex = 2;
    for (String _item : status) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // Example: statuses s1 and s2 are bound at indexes 2 and 3.
      _argIndex++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfSubCatId = _cursor.getColumnIndexOrThrow("sub_cat_id");
      final int _cursorIndexOfActivityName = _cursor.getColumnIndexOrThrow("activity_name");
      final int _cursorIndexOfInspectionName = _cursor.getColumnIndexOrThrow("inspection_name");
      final int _cursorIndexOfCategoryIfOthers = _cursor.getColumnIndexOrThrow("category_if_others");
      final int _cursorIndexOfUnsafeAct = _cursor.getColumnIndexOrThrow("unsafe_act");
      final int _cursorIndexOfCatId = _cursor.getColumnIndexOrThrow("cat_id");
      final int _cursorIndexOfSubCatName = _cursor.getColumnIndexOrThrow("sub_cat_name");
      final int _cursorIndexOfCatName = _cursor.getColumnIndexOrThrow("cat_name");
      final int _cursorIndexOfRiskLevel = _cursor.getColumnIndexOrThrow("risk_level");
      final int _cursorIndexOfFloorId = _cursor.getColumnIndexOrThrow("floor_id");
      final int _cursorIndexOfFloorName = _cursor.getColumnIndexOrThrow("floor_name");
      final int _cursorIndexOfCreatedByName = _cursor.getColumnIndexOrThrow("created_by_name");
      final int _cursorIndexOfFldActionTaken = _cursor.getColumnIndexOrThrow("fld_action_taken");
      final int _cursorIndexOfElaspedTime = _cursor.getColumnIndexOrThrow("elapsed_time");
      final int _cursorIndexOfTimeOverun = _cursor.getColumnIndexOrThrow("time_overrun");
      final int _cursorIndexOfExposureType = _cursor.getColumnIndexOrThrow("exposure_type");
      final int _cursorIndexOfProbabilityType = _cursor.getColumnIndexOrThrow("probability_type");
      final int _cursorIndexOfHazardType = _cursor.getColumnIndexOrThrow("hazard_type");
      final int _cursorIndexOfActionTaken = _cursor.getColumnIndexOrThrow("action_taken");
      final int _cursorIndexOfSiteEngineer = _cursor.getColumnIndexOrThrow("site_engineer");
      final int _cursorIndexOfProjectManager = _cursor.getColumnIndexOrThrow("project_manager");
      final int _cursorIndexOfObservationDateTime = _cursor.getColumnIndexOrThrow("observation_date_time");
      final int _cursorIndexOfObservationType = _cursor.getColumnIndexOrThrow("observation_type");
      final int _cursorIndexOfObservationFollowUpId = _cursor.getColumnIndexOrThrow("observation_follow_up_id");
      final int _cursorIndexOfCreatedDate = _cursor.getColumnIndexOrThrow("created_date");
      final int _cursorIndexOfRiskSeverityType = _cursor.getColumnIndexOrThrow("risk_severity_type");
      final int _cursorIndexOfProcessedActionToBeTaken = _cursor.getColumnIndexOrThrow("processed_action_to_be_taken");
      final int _cursorIndexOfExpectedResolutionDate = _cursor.getColumnIndexOrThrow("expected_resolution_date");
      final int _cursorIndexOfFldExpectedResolutionTime = _cursor.getColumnIndexOrThrow("expected_resolution_time");
      final int _cursorIndexOfEhsObservation = _cursor.getColumnIndexOrThrow("ehs_observation");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("created_by");
      final int _cursorIndexOfRiskRate = _cursor.getColumnIndexOrThrow("risk_rate");
      final int _cursorIndexOfOtherLocation = _cursor.getColumnIndexOrThrow("other_location");
      final int _cursorIndexOfModifiedDate = _cursor.getColumnIndexOrThrow("modified_date");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendorName");
      final int _cursorIndexOfFldVendorId = _cursor.getColumnIndexOrThrow("vendor_id");
      final int _cursorIndexOfFldOtherVendorName = _cursor.getColumnIndexOrThrow("other_vendor_name");
      final int _cursorIndexOfObservationNumber = _cursor.getColumnIndexOrThrow("observation_number");
      final int _cursorIndexOfImages = _cursor.getColumnIndexOrThrow("creatorImages");
      final int _cursorIndexOfImagesForAssignedTo = _cursor.getColumnIndexOrThrow("assignedToImages");
      final int _cursorIndexOfImagesForEHS = _cursor.getColumnIndexOrThrow("ehsImages");
      final List<ObservationListModel> _result = new ArrayList<ObservationListModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ObservationListModel _item;
        _item = new ObservationListModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpLocation;
        _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
        _item.setLocation(_tmpLocation);
        final String _tmpFld_sub_category_id;
        _tmpFld_sub_category_id = _cursor.getString(_cursorIndexOfSubCatId);
        _item.setFld_sub_category_id(_tmpFld_sub_category_id);
        final String _tmpActivity_name;
        _tmpActivity_name = _cursor.getString(_cursorIndexOfActivityName);
        _item.setActivity_name(_tmpActivity_name);
        final String _tmpInspection_name;
        _tmpInspection_name = _cursor.getString(_cursorIndexOfInspectionName);
        _item.setInspection_name(_tmpInspection_name);
        final String _tmpCategory_if_others;
        _tmpCategory_if_others = _cursor.getString(_cursorIndexOfCategoryIfOthers);
        _item.setCategory_if_others(_tmpCategory_if_others);
        final String _tmpUnsafe_act;
        _tmpUnsafe_act = _cursor.getString(_cursorIndexOfUnsafeAct);
        _item.setUnsafe_act(_tmpUnsafe_act);
        final String _tmpFld_category_id;
        _tmpFld_category_id = _cursor.getString(_cursorIndexOfCatId);
        _item.setFld_category_id(_tmpFld_category_id);
        final String _tmpFld_sub_category_name;
        _tmpFld_sub_category_name = _cursor.getString(_cursorIndexOfSubCatName);
        _item.setFld_sub_category_name(_tmpFld_sub_category_name);
        final String _tmpFld_category_name;
        _tmpFld_category_name = _cursor.getString(_cursorIndexOfCatName);
        _item.setFld_category_name(_tmpFld_category_name);
        final String _tmpRisk_level;
        _tmpRisk_level = _cursor.getString(_cursorIndexOfRiskLevel);
        _item.setRisk_level(_tmpRisk_level);
        final String _tmpFld_floor_id;
        _tmpFld_floor_id = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFld_floor_id(_tmpFld_floor_id);
        final String _tmpFld_floor_name;
        _tmpFld_floor_name = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFld_floor_name(_tmpFld_floor_name);
        final String _tmpFld_created_by_name;
        _tmpFld_created_by_name = _cursor.getString(_cursorIndexOfCreatedByName);
        _item.setFld_created_by_name(_tmpFld_created_by_name);
        final String _tmpFld_action_taken;
        _tmpFld_action_taken = _cursor.getString(_cursorIndexOfFldActionTaken);
        _item.setFld_action_taken(_tmpFld_action_taken);
        final String _tmpElasped_time;
        _tmpElasped_time = _cursor.getString(_cursorIndexOfElaspedTime);
        _item.setElasped_time(_tmpElasped_time);
        final String _tmpTime_overun;
        _tmpTime_overun = _cursor.getString(_cursorIndexOfTimeOverun);
        _item.setTime_overun(_tmpTime_overun);
        final String _tmpExposure_type;
        _tmpExposure_type = _cursor.getString(_cursorIndexOfExposureType);
        _item.setExposure_type(_tmpExposure_type);
        final String _tmpProbability_type;
        _tmpProbability_type = _cursor.getString(_cursorIndexOfProbabilityType);
        _item.setProbability_type(_tmpProbability_type);
        final String _tmpHazard_type;
        _tmpHazard_type = _cursor.getString(_cursorIndexOfHazardType);
        _item.setHazard_type(_tmpHazard_type);
        final String _tmpAction_taken;
        _tmpAction_taken = _cursor.getString(_cursorIndexOfActionTaken);
        _item.setAction_taken(_tmpAction_taken);
        final String _tmpSite_engineer;
        _tmpSite_engineer = _cursor.getString(_cursorIndexOfSiteEngineer);
        _item.setSite_engineer(_tmpSite_engineer);
        final String _tmpProject_manager;
        _tmpProject_manager = _cursor.getString(_cursorIndexOfProjectManager);
        _item.setProject_manager(_tmpProject_manager);
        final String _tmpObservation_date_time;
        _tmpObservation_date_time = _cursor.getString(_cursorIndexOfObservationDateTime);
        _item.setObservation_date_time(_tmpObservation_date_time);
        final String _tmpObservation_type;
        _tmpObservation_type = _cursor.getString(_cursorIndexOfObservationType);
        _item.setObservation_type(_tmpObservation_type);
        final String _tmpObservation_follow_up_id;
        _tmpObservation_follow_up_id = _cursor.getString(_cursorIndexOfObservationFollowUpId);
        _item.setObservation_follow_up_id(_tmpObservation_follow_up_id);
        final String _tmpCreated_date;
        _tmpCreated_date = _cursor.getString(_cursorIndexOfCreatedDate);
        _item.setCreated_date(_tmpCreated_date);
        final String _tmpRisk_severity_type;
        _tmpRisk_severity_type = _cursor.getString(_cursorIndexOfRiskSeverityType);
        _item.setRisk_severity_type(_tmpRisk_severity_type);
        final String _tmpProcessed_action_to_be_taken;
        _tmpProcessed_action_to_be_taken = _cursor.getString(_cursorIndexOfProcessedActionToBeTaken);
        _item.setProcessed_action_to_be_taken(_tmpProcessed_action_to_be_taken);
        final String _tmpExpected_resolution_date;
        _tmpExpected_resolution_date = _cursor.getString(_cursorIndexOfExpectedResolutionDate);
        _item.setExpected_resolution_date(_tmpExpected_resolution_date);
        final String _tmpFld_expected_resolution_time;
        _tmpFld_expected_resolution_time = _cursor.getString(_cursorIndexOfFldExpectedResolutionTime);
        _item.setFld_expected_resolution_time(_tmpFld_expected_resolution_time);
        final String _tmpEhs_observation;
        _tmpEhs_observation = _cursor.getString(_cursorIndexOfEhsObservation);
        _item.setEhs_observation(_tmpEhs_observation);
        final String _tmpCreated_by;
        _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreated_by(_tmpCreated_by);
        final String _tmpRisk_rate;
        _tmpRisk_rate = _cursor.getString(_cursorIndexOfRiskRate);
        _item.setRisk_rate(_tmpRisk_rate);
        final String _tmpOther_location;
        _tmpOther_location = _cursor.getString(_cursorIndexOfOtherLocation);
        _item.setOther_location(_tmpOther_location);
        final String _tmpModified_date;
        _tmpModified_date = _cursor.getString(_cursorIndexOfModifiedDate);
        _item.setModified_date(_tmpModified_date);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final String _tmpVendorName;
        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
        _item.setVendorName(_tmpVendorName);
        final String _tmpFld_vendor_id;
        _tmpFld_vendor_id = _cursor.getString(_cursorIndexOfFldVendorId);
        _item.setFld_vendor_id(_tmpFld_vendor_id);
        final String _tmpFld_other_vendor_name;
        _tmpFld_other_vendor_name = _cursor.getString(_cursorIndexOfFldOtherVendorName);
        _item.setFld_other_vendor_name(_tmpFld_other_vendor_name);
        final String _tmpObservation_number;
        _tmpObservation_number = _cursor.getString(_cursorIndexOfObservationNumber);
        _item.setObservation_number(_tmpObservation_number);
        final ArrayList<String> _tmpImages;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImages);
        _tmpImages = Converters.fromString(_tmp);
        _item.setImages(_tmpImages);
        final ArrayList<String> _tmpImagesForAssignedTo;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfImagesForAssignedTo);
        _tmpImagesForAssignedTo = Converters.fromString(_tmp_1);
        _item.setImagesForAssignedTo(_tmpImagesForAssignedTo);
        final ArrayList<String> _tmpImagesForEHS;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfImagesForEHS);
        _tmpImagesForEHS = Converters.fromString(_tmp_2);
        _item.setImagesForEHS(_tmpImagesForEHS);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Despite returning ObservationListModel, this queries tbl_observationTotalData by its
   * riskRating column and copies just five of its columns.
   */
  @Override
  public List<ObservationListModel> getObservationListPriorityWise(final String riskRating) {
    // One placeholder inside In(?), so exactly one rating value is compared.
    final String _sql = "select * from tbl_observationTotalData where riskRating In(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (riskRating == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, riskRating);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Only category_if_others, activity_name, inspection_name, vendorName and id are looked up;
      // every other model field is left as the model's constructor set it.
      final int _cursorIndexOfCategoryIfOthers = _cursor.getColumnIndexOrThrow("category_if_others");
      final int _cursorIndexOfActivityName = _cursor.getColumnIndexOrThrow("activity_name");
      final int _cursorIndexOfInspectionName = _cursor.getColumnIndexOrThrow("inspection_name");
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendorName");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<ObservationListModel> _result = new ArrayList<ObservationListModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ObservationListModel _item;
        _item = new ObservationListModel();
        final String _tmpCategory_if_others;
        _tmpCategory_if_others = _cursor.getString(_cursorIndexOfCategoryIfOthers);
        _item.setCategory_if_others(_tmpCategory_if_others);
        final String _tmpActivity_name;
        _tmpActivity_name = _cursor.getString(_cursorIndexOfActivityName);
        _item.setActivity_name(_tmpActivity_name);
        final String _tmpInspection_name;
        _tmpInspection_name = _cursor.getString(_cursorIndexOfInspectionName);
        _item.setInspection_name(_tmpInspection_name);
        final String _tmpVendorName;
        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
        _item.setVendorName(_tmpVendorName);
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        // The id copied here is the tbl_observationTotalData key, not an id from
        // tbl_ObservationListModel.
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the first follow-up row for an observationFollowupId, or null if none matches.
   */
  @Override
  public ObservationFollowUpSubmitModel getObservationFollowUpList(final String observationId) {
    final String _sql = "select * from tbl_observationfollowup where observationFollowupId=? Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (observationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, observationId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfActionTaken = _cursor.getColumnIndexOrThrow("action_taken");
      final int _cursorIndexOfObservationFollowupId = _cursor.getColumnIndexOrThrow("observationFollowupId");
      final int _cursorIndexOfMultipleImage = _cursor.getColumnIndexOrThrow("multipleImage");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("created_by");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("projectId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final ObservationFollowUpSubmitModel _result;
      // Only the first matching row is read because of LIMIT 1, even if several rows share the id.
      if(_cursor.moveToFirst()) {
        _result = new ObservationFollowUpSubmitModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpAction_taken;
        _tmpAction_taken = _cursor.getString(_cursorIndexOfActionTaken);
        _result.setAction_taken(_tmpAction_taken);
        final String _tmpObservationFollowupId;
        _tmpObservationFollowupId = _cursor.getString(_cursorIndexOfObservationFollowupId);
        _result.setObservationFollowupId(_tmpObservationFollowupId);
        final ArrayList<String> _tmpMultipleImage;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMultipleImage);
        // The image list is rebuilt from its stored string by Converters.fromString.
        _tmpMultipleImage = Converters.fromString(_tmp);
        _result.setMultipleImage(_tmpMultipleImage);
        final String _tmpCreated_by;
        _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
        _result.setCreated_by(_tmpCreated_by);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpProjectId);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _result.setStatus(_tmpStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every follow-up row, with no filter and no ordering.
   */
  @Override
  public List<ObservationFollowUpSubmitModel> getObservFollowUpList() {
    final String _sql = "select * from tbl_observationfollowup";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfActionTaken = _cursor.getColumnIndexOrThrow("action_taken");
      final int _cursorIndexOfObservationFollowupId = _cursor.getColumnIndexOrThrow("observationFollowupId");
      final int _cursorIndexOfMultipleImage = _cursor.getColumnIndexOrThrow("multipleImage");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("created_by");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("projectId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final List<ObservationFollowUpSubmitModel> _result = new ArrayList<ObservationFollowUpSubmitModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ObservationFollowUpSubmitModel _item;
        _item = new ObservationFollowUpSubmitModel();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpAction_taken;
        _tmpAction_taken = _cursor.getString(_cursorIndexOfActionTaken);
        _item.setAction_taken(_tmpAction_taken);
        final String _tmpObservationFollowupId;
        _tmpObservationFollowupId = _cursor.getString(_cursorIndexOfObservationFollowupId);
        _item.setObservationFollowupId(_tmpObservationFollowupId);
        final ArrayList<String> _tmpMultipleImage;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMultipleImage);
        _tmpMultipleImage = Converters.fromString(_tmp);
        _item.setMultipleImage(_tmpMultipleImage);
        final String _tmpCreated_by;
        _tmpCreated_by = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreated_by(_tmpCreated_by);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads program manager rows for one project; a null projectId binds NULL and returns an empty
   * list.
   */
  @Override
  public List<ProgramManger> getEmployListdata(String projectId) {
    final String _sql = "select * from tbl_ProgramManager where project_Id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("emp_name");
      final int _cursorIndexOfEmpID = _cursor.getColumnIndexOrThrow("emp_ID");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_Id");
      final int _cursorIndexOfEmpCode = _cursor.getColumnIndexOrThrow("emp_code");
      final int _cursorIndexOfEmpNameUsername = _cursor.getColumnIndexOrThrow("emp_name_username");
      final List<ProgramManger> _result = new ArrayList<ProgramManger>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProgramManger _item;
        _item = new ProgramManger();
        _item.setName(_cursor.getString(_cursorIndexOfName));
        // emp_ID is read with getInt into the public field, as the adapter wrote it with bindLong.
        _item.emp_ID = _cursor.getInt(_cursorIndexOfEmpID);
        _item.project_Id = _cursor.getString(_cursorIndexOfProjectId);
        _item.setEmp_code(_cursor.getString(_cursorIndexOfEmpCode));
        _item.setEmp_name_username(_cursor.getString(_cursorIndexOfEmpNameUsername));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads activities for one project; project_Id in the SQL is the project_id column, as SQLite
   * ignores case in column names.
   */
  @Override
  public List<ObservationActivityModel> getActivitydata(String projectId) {
    final String _sql = "select * from tbl_observActivity where project_Id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfActivityName = _cursor.getColumnIndexOrThrow("activity_name");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final List<ObservationActivityModel> _result = new ArrayList<ObservationActivityModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ObservationActivityModel _item;
        _item = new ObservationActivityModel();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setActivity_id(_cursor.getString(_cursorIndexOfActivityId));
        _item.setActivity_name(_cursor.getString(_cursorIndexOfActivityName));
        _item.setProject_id(_cursor.getString(_cursorIndexOfProjectId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every inspection type; there is no project filter because the table has no project
   * column.
   */
  @Override
  public List<ObservationInspectionTypeModel> getInspectiondata() {
    final String _sql = "select * from tbl_observInspectionType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfInspectionId = _cursor.getColumnIndexOrThrow("inspection_id");
      final int _cursorIndexOfInspectionName = _cursor.getColumnIndexOrThrow("inspection_name");
      final List<ObservationInspectionTypeModel> _result = new ArrayList<ObservationInspectionTypeModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ObservationInspectionTypeModel _item;
        _item = new ObservationInspectionTypeModel();
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setInspection_id(_cursor.getString(_cursorIndexOfInspectionId));
        _item.setInspection_name(_cursor.getString(_cursorIndexOfInspectionName));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every area row of every project from tbl_fieldArea.
   */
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
        _item.setTower_name(_cursor.getString(_cursorIndexOfTowerName));
        _item.setTower_id(_cursor.getString(_cursorIndexOfTowerId));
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

  /**
   * Reads the floors of one tower; a null tower id returns an empty list because NULL matches no
   * row.
   */
  @Override
  public List<FloorList> getfloorList(String tower_idID) {
    final String _sql = "SELECT * FROM tbl_floorlist where tower_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tower_idID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tower_idID);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfFloorName = _cursor.getColumnIndexOrThrow("floor_name");
      final int _cursorIndexOfTowerId = _cursor.getColumnIndexOrThrow("tower_id");
      final int _cursorIndexOfFloorId = _cursor.getColumnIndexOrThrow("floor_id");
      final int _cursorIndexOfTid = _cursor.getColumnIndexOrThrow("tid");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_Id");
      final List<FloorList> _result = new ArrayList<FloorList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FloorList _item;
        _item = new FloorList();
        _item.setFloor_name(_cursor.getString(_cursorIndexOfFloorName));
        _item.setTower_id(_cursor.getString(_cursorIndexOfTowerId));
        _item.floor_id = _cursor.getString(_cursorIndexOfFloorId);
        // tid is the table key, read back so a later REPLACE insert targets the same row.
        _item.tid = _cursor.getInt(_cursorIndexOfTid);
        _item.project_Id = _cursor.getString(_cursorIndexOfProjectId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the sub-categories of one category; tbl_subcategory is the same table as
   * tbl_Subcategory.
   */
  @Override
  public List<ObservationSubCategoryModel> getSubcategory(String categoryId) {
    final String _sql = "SELECT * FROM tbl_subcategory where categoryId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSubCategoryId = _cursor.getColumnIndexOrThrow("subCategoryId");
      final int _cursorIndexOfSubCategoryName = _cursor.getColumnIndexOrThrow("subCategoryName");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      final List<ObservationSubCategoryModel> _result = new ArrayList<ObservationSubCategoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ObservationSubCategoryModel _item;
        _item = new ObservationSubCategoryModel();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.setSubCategoryId(_cursor.getString(_cursorIndexOfSubCategoryId));
        _item.subCategoryName = _cursor.getString(_cursorIndexOfSubCategoryName);
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        // A stored 0 becomes false and any other integer becomes true.
        _item.setSelected(_tmp != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * No-argument overload that reads every sub-category across all categories, with the same column
   * mapping.
   */
  @Override
  public List<ObservationSubCategoryModel> getSubcategory() {
    final String _sql = "SELECT * FROM tbl_subcategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfSubCategoryId = _cursor.getColumnIndexOrThrow("subCategoryId");
      final int _cursorIndexOfSubCategoryName = _cursor.getColumnIndexOrThrow("subCategoryName");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      final List<ObservationSubCategoryModel> _result = new ArrayList<ObservationSubCategoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ObservationSubCategoryModel _item;
        _item = new ObservationSubCategoryModel();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.setSubCategoryId(_cursor.getString(_cursorIndexOfSubCategoryId));
        _item.subCategoryName = _cursor.getString(_cursorIndexOfSubCategoryName);
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _item.setSelected(_tmp != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every exposure type with its string exposure_Id and numeric key.
   */
  @Override
  public List<RiskExposure> getRiskExposureType() {
    final String _sql = "SELECT * FROM tbl_ExposureType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfExposureType = _cursor.getColumnIndexOrThrow("exposure_type");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_Id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfExposureId = _cursor.getColumnIndexOrThrow("exposure_Id");
      final List<RiskExposure> _result = new ArrayList<RiskExposure>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RiskExposure _item;
        _item = new RiskExposure();
        _item.exposure_type = _cursor.getString(_cursorIndexOfExposureType);
        _item.project_Id = _cursor.getString(_cursorIndexOfProjectId);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.exposure_Id = _cursor.getString(_cursorIndexOfExposureId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every severity row across all projects.
   */
  @Override
  public List<RiskSeverity> getRiskSeverityType() {
    final String _sql = "SELECT * FROM tbl_riskSeverity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSeverityType = _cursor.getColumnIndexOrThrow("severity_type");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_Id");
      final int _cursorIndexOfSeverityId = _cursor.getColumnIndexOrThrow("severity_Id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<RiskSeverity> _result = new ArrayList<RiskSeverity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RiskSeverity _item;
        _item = new RiskSeverity();
        _item.severity_type = _cursor.getString(_cursorIndexOfSeverityType);
        _item.project_Id = _cursor.getString(_cursorIndexOfProjectId);
        _item.severity_Id = _cursor.getString(_cursorIndexOfSeverityId);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every probability row; tbl_probability is the same table as tbl_Probability.
   */
  @Override
  public List<RiskProbablity> getRiskProbabilityType() {
    final String _sql = "SELECT * FROM tbl_probability";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_Id");
      final int _cursorIndexOfProbablityId = _cursor.getColumnIndexOrThrow("probablity_Id");
      final int _cursorIndexOfProbablityType = _cursor.getColumnIndexOrThrow("probablity_type");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<RiskProbablity> _result = new ArrayList<RiskProbablity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RiskProbablity _item;
        _item = new RiskProbablity();
        _item.project_Id = _cursor.getString(_cursorIndexOfProjectId);
        _item.probablity_Id = _cursor.getString(_cursorIndexOfProbablityId);
        _item.probablity_type = _cursor.getString(_cursorIndexOfProbablityType);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every hazard type; tbl_hazard is the tbl_Hazard table.
   */
  @Override
  public List<HazardType> gethazardtype() {
    final String _sql = "SELECT * FROM tbl_hazard";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfHazardId = _cursor.getColumnIndexOrThrow("hazard_id");
      final int _cursorIndexOfHazardType = _cursor.getColumnIndexOrThrow("hazard_type");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_Id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<HazardType> _result = new ArrayList<HazardType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HazardType _item;
        _item = new HazardType();
        _item.hazard_id = _cursor.getString(_cursorIndexOfHazardId);
        _item.hazard_type = _cursor.getString(_cursorIndexOfHazardType);
        _item.project_Id = _cursor.getString(_cursorIndexOfProjectId);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every category; the trailing space in the SQL has no effect.
   */
  @Override
  public List<ObservationCategoryModel> getCategory() {
    final String _sql = "SELECT * FROM tbl_category ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfObservationTypeId = _cursor.getColumnIndexOrThrow("obs_type_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfIdS = _cursor.getColumnIndexOrThrow("ids");
      final List<ObservationCategoryModel> _result = new ArrayList<ObservationCategoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ObservationCategoryModel _item;
        _item = new ObservationCategoryModel();
        _item.setCategoryName(_cursor.getString(_cursorIndexOfCategoryName));
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        _item.setObservation_type_id(_cursor.getString(_cursorIndexOfObservationTypeId));
        _item.project_id = _cursor.getString(_cursorIndexOfProjectId);
        _item.ids = _cursor.getInt(_cursorIndexOfIdS);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads only the categories whose obs_type_id equals the argument; a null argument returns an
   * empty list.
   */
  @Override
  public List<ObservationCategoryModel> getCategoryForKptl(String obs_type_id) {
    final String _sql = "SELECT * FROM tbl_category where obs_type_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (obs_type_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, obs_type_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfObservationTypeId = _cursor.getColumnIndexOrThrow("obs_type_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final int _cursorIndexOfIdS = _cursor.getColumnIndexOrThrow("ids");
      final List<ObservationCategoryModel> _result = new ArrayList<ObservationCategoryModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ObservationCategoryModel _item;
        _item = new ObservationCategoryModel();
        _item.setCategoryName(_cursor.getString(_cursorIndexOfCategoryName));
        _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
        _item.setObservation_type_id(_cursor.getString(_cursorIndexOfObservationTypeId));
        _item.project_id = _cursor.getString(_cursorIndexOfProjectId);
        _item.ids = _cursor.getInt(_cursorIndexOfIdS);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every risk-rating row, mapping the same columns as getRisk but with no severity or
   * probability filter.
   */
  @Override
  public List<RiskRatings> getratings() {
    final String _sql = "SELECT * FROM tbl_riskRating";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRatings = _cursor.getColumnIndexOrThrow("ratings");
      final int _cursorIndexOfTimehr = _cursor.getColumnIndexOrThrow("timehr");
      final int _cursorIndexOfRiskLeveNo = _cursor.getColumnIndexOrThrow("riskLevelNo");
      final int _cursorIndexOfRiskSeveritytype = _cursor.getColumnIndexOrThrow("risk_severity_type");
      final int _cursorIndexOfRiskSeverityId = _cursor.getColumnIndexOrThrow("risk_severity_id");
      final int _cursorIndexOfRiskProbabilityId = _cursor.getColumnIndexOrThrow("risk_probability_id");
      final int _cursorIndexOfRiskProbablytype = _cursor.getColumnIndexOrThrow("risk_probabiliy_type");
      final List<RiskRatings> _result = new ArrayList<RiskRatings>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RiskRatings _item;
        _item = new RiskRatings();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.ratings = _cursor.getString(_cursorIndexOfRatings);
        _item.timehr = _cursor.getInt(_cursorIndexOfTimehr);
        _item.riskLeveNo = _cursor.getString(_cursorIndexOfRiskLeveNo);
        _item.risk_severitytype = _cursor.getString(_cursorIndexOfRiskSeveritytype);
        _item.risk_severity_id = _cursor.getString(_cursorIndexOfRiskSeverityId);
        _item.risk_probability_id = _cursor.getString(_cursorIndexOfRiskProbabilityId);
        _item.risk_probablytype = _cursor.getString(_cursorIndexOfRiskProbablytype);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs SELECT * on the exposure table but reads only column 0 of the first row as an int. Column
   * 0 is whatever column the table declares first.
   */
  @Override
  public int getitmes() {
    final String _sql = "SELECT * FROM tbl_exposuretype";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // First column of the first row, or 0 when the table is empty
      final int _result;
      if(_cursor.moveToFirst()) {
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

  /**
   * Reads every observation type; tbl_observationtype is the tbl_ObservationType table.
   */
  @Override
  public List<ObservationType> getObservationType() {
    final String _sql = "SELECT * FROM tbl_observationtype ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfObservationId = _cursor.getColumnIndexOrThrow("observation_id");
      final int _cursorIndexOfObservationType = _cursor.getColumnIndexOrThrow("observation_type");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_Id");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<ObservationType> _result = new ArrayList<ObservationType>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ObservationType _item;
        _item = new ObservationType();
        _item.observation_id = _cursor.getString(_cursorIndexOfObservationId);
        _item.observation_type = _cursor.getString(_cursorIndexOfObservationType);
        _item.project_Id = _cursor.getString(_cursorIndexOfProjectId);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every direction row of every project, including the assigned row_id key.
   */
  @Override
  public List<DirectionData> getDirectionList() {
    final String _sql = "select * from tbl_direction";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfLocationDirectionMaster = _cursor.getColumnIndexOrThrow("location_direction_master");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final List<DirectionData> _result = new ArrayList<DirectionData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DirectionData _item;
        _item = new DirectionData();
        _item.setRow_id(_cursor.getInt(_cursorIndexOfRowId));
        // location_direction_master goes back into setId_direction and description into
        // setDirection_name, undoing the adapter's mapping.
        _item.setId_direction(_cursor.getString(_cursorIndexOfLocationDirectionMaster));
        _item.setDirection_name(_cursor.getString(_cursorIndexOfDescription));
        _item.setProject_id(_cursor.getString(_cursorIndexOfProjectId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every EHS list row. img and f come back as ints, the way the adapter stored them as
   * numbers.
   */
  @Override
  public List<NameAndImgModel> getEhsList() {
    final String _sql = "select * from tbl_ehsList";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfF = _cursor.getColumnIndexOrThrow("f");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_Id");
      final List<NameAndImgModel> _result = new ArrayList<NameAndImgModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NameAndImgModel _item;
        _item = new NameAndImgModel();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.name = _tmpName;
        _item.image = _cursor.getInt(_cursorIndexOfImage);
        final int _tmpF;
        _tmpF = _cursor.getInt(_cursorIndexOfF);
        _item.setF(_tmpF);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        _item.row_id = _cursor.getInt(_cursorIndexOfRowId);
        final String _tmpProject_Id;
        _tmpProject_Id = _cursor.getString(_cursorIndexOfProjectId);
        _item.project_Id = _tmpProject_Id;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every site incharge row, including the id key.
   */
  @Override
  public List<SiteInchargeModel> getSiteincharge() {
    final String _sql = "select * from tbl_siteincharge";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final int _cursorIndexOfEmpName = _cursor.getColumnIndexOrThrow("empName");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
      final List<SiteInchargeModel> _result = new ArrayList<SiteInchargeModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SiteInchargeModel _item;
        _item = new SiteInchargeModel();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpEmpId;
        _tmpEmpId = _cursor.getString(_cursorIndexOfEmpId);
        _item.setEmpId(_tmpEmpId);
        final String _tmpEmpName;
        _tmpEmpName = _cursor.getString(_cursorIndexOfEmpName);
        _item.setEmpName(_tmpEmpName);
        final String _tmpUser_name;
        _tmpUser_name = _cursor.getString(_cursorIndexOfUserName);
        _item.setUser_name(_tmpUser_name);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every work-permit group row for all permits; getWorkpermitGroupData filters by one
   * permit.
   */
  @Override
  public List<WorkPermitGrpModel> getworkPermitGroup() {
    final String _sql = "select * from tbl_workpermitgrp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfHeading = _cursor.getColumnIndexOrThrow("heading");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPermitId = _cursor.getColumnIndexOrThrow("permit_id");
      final List<WorkPermitGrpModel> _result = new ArrayList<WorkPermitGrpModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkPermitGrpModel _item;
        _item = new WorkPermitGrpModel();
        _item.row_id = _cursor.getInt(_cursorIndexOfRowId);
        final String _tmpHeading;
        _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
        _item.setHeading(_tmpHeading);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPermit_id;
        _tmpPermit_id = _cursor.getString(_cursorIndexOfPermitId);
        _item.setPermit_id(_tmpPermit_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every work-permit child row with no permit or header filter.
   */
  @Override
  public List<WorkPermitChildModel> getworkpermitchild() {
    final String _sql = "select * from tbl_work_permit_child";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDesciption = _cursor.getColumnIndexOrThrow("desciption");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPermitId = _cursor.getColumnIndexOrThrow("permit_id");
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primary_id");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfFldEhsWorkPermitPbId = _cursor.getColumnIndexOrThrow("fld_ehs_work_permit_pb_id");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfHeaderId = _cursor.getColumnIndexOrThrow("header_id");
      final int _cursorIndexOfHeaderName = _cursor.getColumnIndexOrThrow("header_name");
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      // The et_text column feeds setText, matching the adapter.
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("et_text");
      final int _cursorIndexOfFldOption = _cursor.getColumnIndexOrThrow("fld_option");
      final List<WorkPermitChildModel> _result = new ArrayList<WorkPermitChildModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkPermitChildModel _item;
        _item = new WorkPermitChildModel();
        final String _tmpDesciption;
        _tmpDesciption = _cursor.getString(_cursorIndexOfDesciption);
        _item.setDesciption(_tmpDesciption);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPermit_id;
        _tmpPermit_id = _cursor.getString(_cursorIndexOfPermitId);
        _item.setPermit_id(_tmpPermit_id);
        // primary_id is the table key, read into the public field so a later REPLACE insert
        // targets the same row.
        _item.primary_id = _cursor.getInt(_cursorIndexOfPrimaryId);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpFld_ehs_work_permit_pb_id;
        _tmpFld_ehs_work_permit_pb_id = _cursor.getString(_cursorIndexOfFldEhsWorkPermitPbId);
        _item.setFld_ehs_work_permit_pb_id(_tmpFld_ehs_work_permit_pb_id);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpHeader_id;
        _tmpHeader_id = _cursor.getString(_cursorIndexOfHeaderId);
        _item.setHeader_id(_tmpHeader_id);
        final String _tmpHeader_name;
        _tmpHeader_name = _cursor.getString(_cursorIndexOfHeaderName);
        _item.setHeader_name(_tmpHeader_name);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpFld_option;
        _tmpFld_option = _cursor.getString(_cursorIndexOfFldOption);
        _item.setFld_option(_tmpFld_option);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the part-B rows of one permit, matched as a string on row_id_of_permit_table.
   */
  @Override
  public List<DataRadioPermit> getWorkPermitData(final String id) {
    final String _sql = "Select * from tbl_DataRadioPermit where row_id_of_permit_table=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // A null id binds NULL and yields an empty list.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfHeaderId = _cursor.getColumnIndexOrThrow("header_id");
      final int _cursorIndexOfDescriptionId = _cursor.getColumnIndexOrThrow("description_id");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfRowIdOfPermitTable = _cursor.getColumnIndexOrThrow("row_id_of_permit_table");
      final int _cursorIndexOfHeaderName = _cursor.getColumnIndexOrThrow("header_name");
      final int _cursorIndexOfDescriptionName = _cursor.getColumnIndexOrThrow("description_name");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("text");
      final int _cursorIndexOfFldOption = _cursor.getColumnIndexOrThrow("fld_option");
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final List<DataRadioPermit> _result = new ArrayList<DataRadioPermit>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DataRadioPermit _item;
        _item = new DataRadioPermit();
        final String _tmpHeader_id;
        _tmpHeader_id = _cursor.getString(_cursorIndexOfHeaderId);
        _item.setHeader_id(_tmpHeader_id);
        final String _tmpDescription_id;
        _tmpDescription_id = _cursor.getString(_cursorIndexOfDescriptionId);
        _item.setDescription_id(_tmpDescription_id);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        // row_id is the table key; it is read into the public field alongside the permit reference
        // string.
        _item.row_id = _cursor.getInt(_cursorIndexOfRowId);
        final String _tmpRow_id_of_permit_table;
        _tmpRow_id_of_permit_table = _cursor.getString(_cursorIndexOfRowIdOfPermitTable);
        _item.setRow_id_of_permit_table(_tmpRow_id_of_permit_table);
        final String _tmpHeader_name;
        _tmpHeader_name = _cursor.getString(_cursorIndexOfHeaderName);
        _item.setHeader_name(_tmpHeader_name);
        final String _tmpDescription_name;
        _tmpDescription_name = _cursor.getString(_cursorIndexOfDescriptionName);
        _item.setDescription_name(_tmpDescription_name);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpFld_option;
        _tmpFld_option = _cursor.getString(_cursorIndexOfFldOption);
        _item.setFld_option(_tmpFld_option);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads every observation total row of one project; projectid matches the projectId column
   * because SQLite ignores case in column names.
   */
  @Override
  public List<TotalData> getcheckData(final String project_id) {
    final String _sql = "select * from tbl_observationTotalData where projectid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null project_id binds NULL, so the result is empty rather than every row.
    if (project_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, project_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSiteEngEmpId = _cursor.getColumnIndexOrThrow("siteEngEmpId");
      final int _cursorIndexOfLastupdate = _cursor.getColumnIndexOrThrow("last_update");
      final int _cursorIndexOfFloorId = _cursor.getColumnIndexOrThrow("floorId");
      final int _cursorIndexOfFloorName = _cursor.getColumnIndexOrThrow("floorName");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("createdBy");
      final int _cursorIndexOfProjectManagerEmpId = _cursor.getColumnIndexOrThrow("projectManagerEmpId");
      final int _cursorIndexOfProjectManagerName = _cursor.getColumnIndexOrThrow("projectManagerName");
      final int _cursorIndexOfArea = _cursor.getColumnIndexOrThrow("area");
      final int _cursorIndexOfOtherLocation = _cursor.getColumnIndexOrThrow("otherLocation");
      final int _cursorIndexOfLocationName = _cursor.getColumnIndexOrThrow("location_name");
      final int _cursorIndexOfInspectionId = _cursor.getColumnIndexOrThrow("inspection_id");
      final int _cursorIndexOfActivityId = _cursor.getColumnIndexOrThrow("activity_id");
      final int _cursorIndexOfCategoryIfOthers = _cursor.getColumnIndexOrThrow("category_if_others");
      final int _cursorIndexOfProbabilityTypeName = _cursor.getColumnIndexOrThrow("probability_type_name");
      final int _cursorIndexOfEhsObservation = _cursor.getColumnIndexOrThrow("ehsObservation");
      final int _cursorIndexOfActivityName = _cursor.getColumnIndexOrThrow("activity_name");
      final int _cursorIndexOfInspectionName = _cursor.getColumnIndexOrThrow("inspection_name");
      final int _cursorIndexOfObservationDateTime = _cursor.getColumnIndexOrThrow("observationDateTime");
      final int _cursorIndexOfHazardTypeId = _cursor.getColumnIndexOrThrow("hazardTypeId");
      final int _cursorIndexOfHazardTypeName = _cursor.getColumnIndexOrThrow("hazardTypeName");
      final int _cursorIndexOfObservationTypeId = _cursor.getColumnIndexOrThrow("observationTypeId");
      final int _cursorIndexOfObservationTypeName = _cursor.getColumnIndexOrThrow("observationTypeName");
      final int _cursorIndexOfRiskExposureTypeId = _cursor.getColumnIndexOrThrow("riskExposureTypeId");
      final int _cursorIndexOfRiskSeverityTypeId = _cursor.getColumnIndexOrThrow("riskSeverityTypeId");
      final int _cursorIndexOfRiskProbabilityTypeId = _cursor.getColumnIndexOrThrow("riskProbabilityTypeId");
      final int _cursorIndexOfRiskRating = _cursor.getColumnIndexOrThrow("riskRating");
      final int _cursorIndexOfDateExpectedResolution = _cursor.getColumnIndexOrThrow("dateExpectedResolution");
      final int _cursorIndexOfTimeExpectedResolution = _cursor.getColumnIndexOrThrow("timeExpectedResolution");
      final int _cursorIndexOfProcessedActionToBeTaken = _cursor.getColumnIndexOrThrow("processedActionToBeTaken");
      final int _cursorIndexOfRiskRatingNo = _cursor.getColumnIndexOrThrow("riskRatingNo");
      final int _cursorIndexOfVendorId = _cursor.getColumnIndexOrThrow("vendorId");
      final int _cursorIndexOfOtherVendorName = _cursor.getColumnIndexOrThrow("otherVendorName");
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendorName");
      final int _cursorIndexOfPermitType = _cursor.getColumnIndexOrThrow("permitType");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("projectId");
      final int _cursorIndexOfCategoryId = _cursor.getColumnIndexOrThrow("categoryId");
      final int _cursorIndexOfCategoryName = _cursor.getColumnIndexOrThrow("categoryName");
      final int _cursorIndexOfSeverityTypeName = _cursor.getColumnIndexOrThrow("severity_type_name");
      final int _cursorIndexOfSubCategoryId = _cursor.getColumnIndexOrThrow("subCategoryId");
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("image");
      final int _cursorIndexOfSubCategoryName = _cursor.getColumnIndexOrThrow("sub_category_name");
      final int _cursorIndexOfUnsafeActOrCondition = _cursor.getColumnIndexOrThrow("unsafe_act_or_condition");
      final int _cursorIndexOfMultipleImage = _cursor.getColumnIndexOrThrow("multipleImage");
      final int _cursorIndexOfSiteEngineerName = _cursor.getColumnIndexOrThrow("site_engineer_name");
      final int _cursorIndexOfRiskExposureName = _cursor.getColumnIndexOrThrow("risk_exposure_name");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final List<TotalData> _result = new ArrayList<TotalData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TotalData _item;
        _item = new TotalData();
        final String _tmpSiteEngEmpId;
        _tmpSiteEngEmpId = _cursor.getString(_cursorIndexOfSiteEngEmpId);
        _item.setSiteEngEmpId(_tmpSiteEngEmpId);
        _item.lastupdate = _cursor.getInt(_cursorIndexOfLastupdate);
        final String _tmpFloorId;
        _tmpFloorId = _cursor.getString(_cursorIndexOfFloorId);
        _item.setFloorId(_tmpFloorId);
        final String _tmpFloorName;
        _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
        _item.setFloorName(_tmpFloorName);
        final String _tmpCreatedBy;
        _tmpCreatedBy = _cursor.getString(_cursorIndexOfCreatedBy);
        _item.setCreatedBy(_tmpCreatedBy);
        final String _tmpProjectManagerEmpId;
        _tmpProjectManagerEmpId = _cursor.getString(_cursorIndexOfProjectManagerEmpId);
        _item.setProjectManagerEmpId(_tmpProjectManagerEmpId);
        final String _tmpProjectManagerName;
        _tmpProjectManagerName = _cursor.getString(_cursorIndexOfProjectManagerName);
        _item.setProjectManagerName(_tmpProjectManagerName);
        final String _tmpArea;
        _tmpArea = _cursor.getString(_cursorIndexOfArea);
        _item.setArea(_tmpArea);
        final String _tmpOtherLocation;
        _tmpOtherLocation = _cursor.getString(_cursorIndexOfOtherLocation);
        _item.setOtherLocation(_tmpOtherLocation);
        final String _tmpLocation_name;
        _tmpLocation_name = _cursor.getString(_cursorIndexOfLocationName);
        _item.setLocation_name(_tmpLocation_name);
        final String _tmpInspection_id;
        _tmpInspection_id = _cursor.getString(_cursorIndexOfInspectionId);
        _item.setInspection_id(_tmpInspection_id);
        final String _tmpActivity_id;
        _tmpActivity_id = _cursor.getString(_cursorIndexOfActivityId);
        _item.setActivity_id(_tmpActivity_id);
        final String _tmpCategory_if_others;
        _tmpCategory_if_others = _cursor.getString(_cursorIndexOfCategoryIfOthers);
        _item.setCategory_if_others(_tmpCategory_if_others);
        final String _tmpProbability_type_name;
        _tmpProbability_type_name = _cursor.getString(_cursorIndexOfProbabilityTypeName);
        _item.setProbability_type_name(_tmpProbability_type_name);
        final String _tmpEhsObservation;
        _tmpEhsObservation = _cursor.getString(_cursorIndexOfEhsObservation);
        _item.setEhsObservation(_tmpEhsObservation);
        final String _tmpActivity_name;
        _tmpActivity_name = _cursor.getString(_cursorIndexOfActivityName);
        _item.setActivity_name(_tmpActivity_name);
        final String _tmpInspection_name;
        _tmpInspection_name = _cursor.getString(_cursorIndexOfInspectionName);
        _item.setInspection_name(_tmpInspection_name);
        final String _tmpObservationDateTime;
        _tmpObservationDateTime = _cursor.getString(_cursorIndexOfObservationDateTime);
        _item.setObservationDateTime(_tmpObservationDateTime);
        final String _tmpHazardTypeId;
        _tmpHazardTypeId = _cursor.getString(_cursorIndexOfHazardTypeId);
        _item.setHazardTypeId(_tmpHazardTypeId);
        final String _tmpHazardTypeName;
        _tmpHazardTypeName = _cursor.getString(_cursorIndexOfHazardTypeName);
        _item.setHazardTypeName(_tmpHazardTypeName);
        final String _tmpObservationTypeId;
        _tmpObservationTypeId = _cursor.getString(_cursorIndexOfObservationTypeId);
        _item.setObservationTypeId(_tmpObservationTypeId);
        final String _tmpObservationTypeName;
        _tmpObservationTypeName = _cursor.getString(_cursorIndexOfObservationTypeName);
        _item.setObservationTypeName(_tmpObservationTypeName);
        final String _tmpRiskExposureTypeId;
        _tmpRiskExposureTypeId = _cursor.getString(_cursorIndexOfRiskExposureTypeId);
        _item.setRiskExposureTypeId(_tmpRiskExposureTypeId);
        final String _tmpRiskSeverityTypeId;
        _tmpRiskSeverityTypeId = _cursor.getString(_cursorIndexOfRiskSeverityTypeId);
        _item.setRiskSeverityTypeId(_tmpRiskSeverityTypeId);
        final String _tmpRiskProbabilityTypeId;
        _tmpRiskProbabilityTypeId = _cursor.getString(_cursorIndexOfRiskProbabilityTypeId);
        _item.setRiskProbabilityTypeId(_tmpRiskProbabilityTypeId);
        final String _tmpRiskRating;
        _tmpRiskRating = _cursor.getString(_cursorIndexOfRiskRating);
        _item.setRiskRating(_tmpRiskRating);
        final String _tmpDateExpectedResolution;
        _tmpDateExpectedResolution = _cursor.getString(_cursorIndexOfDateExpectedResolution);
        _item.setDateExpectedResolution(_tmpDateExpectedResolution);
        final String _tmpTimeExpectedResolution;
        _tmpTimeExpectedResolution = _cursor.getString(_cursorIndexOfTimeExpectedResolution);
        _item.setTimeExpectedResolution(_tmpTimeExpectedResolution);
        final String _tmpProcessedActionToBeTaken;
        _tmpProcessedActionToBeTaken = _cursor.getString(_cursorIndexOfProcessedActionToBeTaken);
        _item.setProcessedActionToBeTaken(_tmpProcessedActionToBeTaken);
        final String _tmpRiskRatingNo;
        _tmpRiskRatingNo = _cursor.getString(_cursorIndexOfRiskRatingNo);
        _item.setRiskRatingNo(_tmpRiskRatingNo);
        final String _tmpVendorId;
        _tmpVendorId = _cursor.getString(_cursorIndexOfVendorId);
        _item.setVendorId(_tmpVendorId);
        final String _tmpOtherVendorName;
        _tmpOtherVendorName = _cursor.getString(_cursorIndexOfOtherVendorName);
        _item.setOtherVendorName(_tmpOtherVendorName);
        final String _tmpVendorName;
        _tmpVendorName = _cursor.getString(_cursorIndexOfVendorName);
        _item.setVendorName(_tmpVendorName);
        final String _tmpPermitType;
        _tmpPermitType = _cursor.getString(_cursorIndexOfPermitType);
        _item.setPermitType(_tmpPermitType);
        final String _tmpProjectId;
        _tmpProjectId = _cursor.getString(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpProjectId);
        final String _tmpCategoryId;
        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
        _item.setCategoryId(_tmpCategoryId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        _item.setCategoryName(_tmpCategoryName);
        final String _tmpSeverity_type_name;
        _tmpSeverity_type_name = _cursor.getString(_cursorIndexOfSeverityTypeName);
        _item.setSeverity_type_name(_tmpSeverity_type_name);
        final String _tmpSubCategoryId;
        _tmpSubCategoryId = _cursor.getString(_cursorIndexOfSubCategoryId);
        _item.setSubCategoryId(_tmpSubCategoryId);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpSub_category_name;
        _tmpSub_category_name = _cursor.getString(_cursorIndexOfSubCategoryName);
        _item.setSub_category_name(_tmpSub_category_name);
        final String _tmpUnsafe_act_or_condition;
        _tmpUnsafe_act_or_condition = _cursor.getString(_cursorIndexOfUnsafeActOrCondition);
        _item.setUnsafe_act_or_condition(_tmpUnsafe_act_or_condition);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMultipleImage);
        _item.setMultipleImage(Converters.fromString(_tmp));
        final String _tmpSite_engineer_name;
        _tmpSite_engineer_name = _cursor.getString(_cursorIndexOfSiteEngineerName);
        _item.setSite_engineer_name(_tmpSite_engineer_name);
        final String _tmpRisk_exposure_name;
        _tmpRisk_exposure_name = _cursor.getString(_cursorIndexOfRiskExposureName);
        _item.setRisk_exposure_name(_tmpRisk_exposure_name);
        // The id key is read last, so the caller can pass it to delete together with the project
        // id.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads the group rows of one permit by permit_id; a null permitId returns an empty list.
   */
  @Override
  public List<WorkPermitGrpModel> getWorkpermitGroupData(final String permitId) {
    final String _sql = "select * from tbl_WorkPermitGrp where permit_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (permitId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, permitId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfHeading = _cursor.getColumnIndexOrThrow("heading");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPermitId = _cursor.getColumnIndexOrThrow("permit_id");
      final List<WorkPermitGrpModel> _result = new ArrayList<WorkPermitGrpModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkPermitGrpModel _item;
        _item = new WorkPermitGrpModel();
        _item.row_id = _cursor.getInt(_cursorIndexOfRowId);
        final String _tmpHeading;
        _tmpHeading = _cursor.getString(_cursorIndexOfHeading);
        _item.setHeading(_tmpHeading);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPermit_id;
        _tmpPermit_id = _cursor.getString(_cursorIndexOfPermitId);
        _item.setPermit_id(_tmpPermit_id);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Reads child rows that match both a permit and a header. The argument named id is bound to
   * header_id.
   */
  @Override
  public List<WorkPermitChildModel> getworkpermiChildlist(final String permitId,
      final String id) {
    final String _sql = "select * from tbl_work_permit_child where permit_id=? and header_id=?";
    // Two argument slots: permit_id at index 1 and header_id at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (permitId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, permitId);
    }
    // The index is set explicitly to 2 before the header is bound, matching the second
    // placeholder.
    _argIndex = 2;
    // If either argument is null, its equality fails for every row, so the result is empty.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfDesciption = _cursor.getColumnIndexOrThrow("desciption");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfPermitId = _cursor.getColumnIndexOrThrow("permit_id");
      final int _cursorIndexOfPrimaryId = _cursor.getColumnIndexOrThrow("primary_id");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfFldEhsWorkPermitPbId = _cursor.getColumnIndexOrThrow("fld_ehs_work_permit_pb_id");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfHeaderId = _cursor.getColumnIndexOrThrow("header_id");
      final int _cursorIndexOfHeaderName = _cursor.getColumnIndexOrThrow("header_name");
      final int _cursorIndexOfNumber = _cursor.getColumnIndexOrThrow("number");
      final int _cursorIndexOfText = _cursor.getColumnIndexOrThrow("et_text");
      final int _cursorIndexOfFldOption = _cursor.getColumnIndexOrThrow("fld_option");
      final List<WorkPermitChildModel> _result = new ArrayList<WorkPermitChildModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WorkPermitChildModel _item;
        _item = new WorkPermitChildModel();
        final String _tmpDesciption;
        _tmpDesciption = _cursor.getString(_cursorIndexOfDesciption);
        _item.setDesciption(_tmpDesciption);
        final String _tmpAnswer;
        _tmpAnswer = _cursor.getString(_cursorIndexOfAnswer);
        _item.setAnswer(_tmpAnswer);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpPermit_id;
        _tmpPermit_id = _cursor.getString(_cursorIndexOfPermitId);
        _item.setPermit_id(_tmpPermit_id);
        _item.primary_id = _cursor.getInt(_cursorIndexOfPrimaryId);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpFld_ehs_work_permit_pb_id;
        _tmpFld_ehs_work_permit_pb_id = _cursor.getString(_cursorIndexOfFldEhsWorkPermitPbId);
        _item.setFld_ehs_work_permit_pb_id(_tmpFld_ehs_work_permit_pb_id);
        final int _tmpState;
        _tmpState = _cursor.getInt(_cursorIndexOfState);
        _item.setState(_tmpState);
        final String _tmpHeader_id;
        _tmpHeader_id = _cursor.getString(_cursorIndexOfHeaderId);
        _item.setHeader_id(_tmpHeader_id);
        final String _tmpHeader_name;
        _tmpHeader_name = _cursor.getString(_cursorIndexOfHeaderName);
        _item.setHeader_name(_tmpHeader_name);
        final String _tmpNumber;
        _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
        _item.setNumber(_tmpNumber);
        final String _tmpText;
        _tmpText = _cursor.getString(_cursorIndexOfText);
        _item.setText(_tmpText);
        final String _tmpFld_option;
        _tmpFld_option = _cursor.getString(_cursorIndexOfFldOption);
        _item.setFld_option(_tmpFld_option);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
