package com.nortavex.DatabaseDAO;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Common.Converters;
import com.nortavex.Models.DsrCreateModel;
import com.nortavex.Models.EHSInchargeModel;
import com.nortavex.Models.TotalData;

import java.util.ArrayList;
import java.util.List;

// Room DAO implementation: delete and update statements for observation lookup tables,
// plus the queries that read observation totals, DSR records and EHS incharge records
// into model lists.
public final class ObservationDao_Impl implements ObservationDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteHazardType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteObjservationType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExposure;

  private final SharedSQLiteStatement __preparedStmtOfDelteprobablity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSeverity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRiskRating;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkPermitgrp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkPermitPartB;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  @Override
  public void deleteHazardType() {
    // Each shared statement is acquired for the length of one call and must be released in the
    // finally block. Otherwise the next acquire compiles a new statement instead of reusing this
    // one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHazardType.acquire();
    // The delete runs inside its own transaction. If executeUpdateDelete throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the change back.
    __db.beginTransaction();
    try {
      // The number of affected rows is discarded, so a delete that matches nothing completes
      // silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteHazardType.release(_stmt);
    }
  }

  @Override
  public void deleteObjservationType() {
    // The same acquire, transaction and release pattern applies to each table-clearing method
    // below. Keep these steps in this order when adding a new one.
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

  @Override
  public void deleteWorkPermitPartB(String it) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWorkPermitPartB.acquire();
    __db.beginTransaction();
    try {
      // A null argument is bound as SQL NULL rather than passed to bindString, which does not
      // accept null. A NULL value never matches an equality comparison in SQL.
      if (it == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, it);
      }
      // Binding must come before execution. The value stays bound only until the statement is
      // released back to the pool.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteWorkPermitPartB.release(_stmt);
    }
  }

  @Override
  public void updateStatus(String updateSts) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
    __db.beginTransaction();
    try {
      // A null status is written as SQL NULL rather than skipped.
      if (updateSts == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, updateSts);
      }
      // The updated row count is ignored, so updating an empty table is not an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement is released, the same order every write
      // method here uses.
      __db.endTransaction();
      __preparedStmtOfUpdateStatus.release(_stmt);
    }
  }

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
      // id is widened to long for bindLong; every int value fits, so nothing is lost.
      _stmt.bindLong(2, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the statement goes back to the shared pool. This way
      // another caller cannot pick up the statement while this transaction is still open.
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public List<TotalData> getfullData() {
    final String _sql = "SELECT * FROM tbl_observationTotalData";
    // The query takes zero bind arguments, so the acquired statement needs no binding before use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs outside any transaction. A write made between two calls can therefore change
    // what the next call sees.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Every column index is resolved once, before the loop, by name rather than by position.
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing from the
      // table, so renaming an entity field without updating these names fails on the first read,
      // not silently.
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
      // The list is sized from the row count up front. An empty table gives an empty list, never
      // null.
      final List<TotalData> _result = new ArrayList<TotalData>(_cursor.getCount());
      // moveToNext starts before the first row and returns false past the last, so every row is
      // visited exactly once, in the order SQLite returns them; the query sets no ORDER BY.
      while(_cursor.moveToNext()) {
        final TotalData _item;
        _item = new TotalData();
        final String _tmpSiteEngEmpId;
        // getString returns null for SQL NULL columns, so any text field on the model may be null.
        _tmpSiteEngEmpId = _cursor.getString(_cursorIndexOfSiteEngEmpId);
        _item.setSiteEngEmpId(_tmpSiteEngEmpId);
        // getInt returns 0 when the column is SQL NULL, so a row with no last_update cannot be
        // told apart from one that holds 0.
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
        // multipleImage is stored as a single text column and turned back into the model's own
        // type by Converters.fromString. Any change to how that field is written must stay
        // readable by this converter, or rows saved earlier will no longer load.
        _item.setMultipleImage(Converters.fromString(_tmp));
        final String _tmpSite_engineer_name;
        _tmpSite_engineer_name = _cursor.getString(_cursorIndexOfSiteEngineerName);
        _item.setSite_engineer_name(_tmpSite_engineer_name);
        final String _tmpRisk_exposure_name;
        _tmpRisk_exposure_name = _cursor.getString(_cursorIndexOfRiskExposureName);
        _item.setRisk_exposure_name(_tmpRisk_exposure_name);
        final int _tmpId;
        // A NULL id also reads as 0 here.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when a column lookup or a setter
      // throws. Skipping either leaks the cursor window or the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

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
      // An empty table yields an empty list.
      final List<DsrCreateModel> _result = new ArrayList<DsrCreateModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DsrCreateModel _item;
        _item = new DsrCreateModel();
        final int _tmpRow_id;
        // row_id reads as 0 when the column is NULL.
        _tmpRow_id = _cursor.getInt(_cursorIndexOfRow_id);
        _item.setRow_id(_tmpRow_id);
        final long _tmpCreateDateInMs;
        // createDateInMs is read with getLong because millisecond timestamps overflow an int. A
        // NULL value reads as 0.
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
        // tran2List comes back as raw text; this method does not parse it.
        _tmpTran2List = _cursor.getString(_cursorIndexOfTran2List);
        _item.setTran2List(_tmpTran2List);
        final String _tmpProject_mngr_name;
        // The column pm_name is mapped to the model's project_mngr_name property. The two names
        // differ, so renaming either one must keep this pairing.
        _tmpProject_mngr_name = _cursor.getString(_cursorIndexOfPmName);
        _item.setProject_mngr_name(_tmpProject_mngr_name);
        final String _tmpPm_username;
        _tmpPm_username = _cursor.getString(_cursorIndexOfPmUsername);
        _item.setPm_username(_tmpPm_username);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and the query are released on every exit path, including exceptions.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<EHSInchargeModel> getehsInchargeData() {
    final String _sql = "SELECT * FROM tbl_EhsIncrgeModel";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfEhsInchargeName = _cursor.getColumnIndexOrThrow("ehs_incharge_name");
      final int _cursorIndexOfEhsInchargeUserName = _cursor.getColumnIndexOrThrow("ehs_incharge_user_name");
      final int _cursorIndexOfEhsIncharge = _cursor.getColumnIndexOrThrow("ehs_incharge");
      // The id index is looked up like the others; a NULL id reads as 0 through getInt.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      // The result list is never null; it holds zero or more records.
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
        _item.id = _tmpId;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally keeps the cursor from leaking if a setter throws.
      _cursor.close();
      _statement.release();
    }
  }
 
}
