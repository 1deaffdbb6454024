package com.nortavex.DatabaseDAO;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.nortavex.Common.Converters;
import com.nortavex.Models.DataRadioPermit;
import com.nortavex.Models.TotalData;
import com.nortavex.NameAndImgModel;
import com.nortavex.SiteInchargeModel;
import com.nortavex.WorkPermitChildModel;
import com.nortavex.WorkPermitGrpModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation. Each query borrows a pooled RoomSQLiteQuery and opens a Cursor, copies
 * every row into a new model object, and releases both in a finally block, so the returned lists
 * never hold on to database resources.
 */
public final class ObservationDao_Impl implements ObservationDao {
  /**
   * All queries run on this database. Nothing here checks which thread calls them; that is left to
   * the database configuration and the callers.
   */
  private final RoomDatabase __db;

  /**
   * Returns every row of tbl_ehsList in cursor order. An empty table gives an empty list, never
   * null.
   */
  @Override
  public List<NameAndImgModel> getEhsList() {
    // "select *" ties this code to the table layout. Removing or renaming one of the six columns
    // below makes getColumnIndexOrThrow fail at run time, not at compile time.
    final String _sql = "select * from tbl_ehsList";
    // The second argument is the number of '?' placeholders. This query has none, so nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor is opened before the try block. If opening it throws, the statement is not
    // released here.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once per query instead of once per row. Each lookup throws
      // IllegalArgumentException if the column is missing from the result.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      // The column "img" feeds the field image. A rename on either side must update this string,
      // not just the field name.
      final int _cursorIndexOfImage = _cursor.getColumnIndexOrThrow("img");
      final int _cursorIndexOfF = _cursor.getColumnIndexOrThrow("f");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_Id");
      // getCount() is only a capacity hint for the list. On Android it may make the cursor run the
      // whole query up front.
      final List<NameAndImgModel> _result = new ArrayList<NameAndImgModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NameAndImgModel _item;
        _item = new NameAndImgModel();
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.name = _tmpName;
        // getInt returns 0 for a NULL column value, so a missing image is indistinguishable from
        // an image value of 0.
        _item.image = _cursor.getInt(_cursorIndexOfImage);
        final int _tmpF;
        _tmpF = _cursor.getInt(_cursorIndexOfF);
        _item.setF(_tmpF);
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        // A NULL row_id also reads as 0 here.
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
   * Returns every row of tbl_siteincharge with its id, employee id, employee name and user name.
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
        // id is read with getInt, so a NULL id becomes 0. The other three columns are strings and
        // keep NULL as null.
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
   * Returns all work-permit groups with no filter. getWorkpermitGroupData maps the same columns
   * but filters by permit_id.
   */
  @Override
  public List<WorkPermitGrpModel> getworkPermitGroup() {
    // SQLite table names are case-insensitive, so this names the same table as "tbl_WorkPermitGrp"
    // in getWorkpermitGroupData.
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
        // row_id is read as an int, while id and permit_id stay strings. A NULL row_id becomes 0.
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
   * Returns every work-permit child row unfiltered. The column mapping must stay in step with
   * getworkpermiChildlist, which repeats it.
   */
  @Override
  public List<WorkPermitChildModel> getworkpermitchild() {
    final String _sql = "select * from tbl_work_permit_child";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // The column name "desciption" is spelled this way in the table. The string must match that
      // spelling exactly.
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
      // The column "et_text" is mapped to the model's text property through setText.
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
        // primary_id is read as an int, so a NULL value becomes 0.
        _item.primary_id = _cursor.getInt(_cursorIndexOfPrimaryId);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpFld_ehs_work_permit_pb_id;
        _tmpFld_ehs_work_permit_pb_id = _cursor.getString(_cursorIndexOfFldEhsWorkPermitPbId);
        _item.setFld_ehs_work_permit_pb_id(_tmpFld_ehs_work_permit_pb_id);
        final int _tmpState;
        // state is an int, so a NULL state reads as 0 and cannot be told apart from a stored 0.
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
   * Returns the rows of tbl_DataRadioPermit whose row_id_of_permit_table equals id.
   */
  @Override
  public List<DataRadioPermit> getWorkPermitData(final String id) {
    // The value is bound as a parameter, not concatenated into the SQL, so quotes or other
    // characters in id cannot change the statement.
    final String _sql = "Select * from tbl_DataRadioPermit where row_id_of_permit_table=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes start at 1, not 0.
    int _argIndex = 1;
    // A null id binds SQL NULL. In SQL, "= NULL" is never true, so a null id always returns an
    // empty list rather than the rows whose column is NULL.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The id is bound as text. SQLite column affinity decides how it compares against the stored
      // values.
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfHeaderId = _cursor.getColumnIndexOrThrow("header_id");
      final int _cursorIndexOfDescriptionId = _cursor.getColumnIndexOrThrow("description_id");
      final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
      final int _cursorIndexOfAnswer = _cursor.getColumnIndexOrThrow("answer");
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      // row_id_of_permit_table is read back as a string, the same type that was bound to filter
      // it.
      final int _cursorIndexOfRowIdOfPermitTable = _cursor.getColumnIndexOrThrow("row_id_of_permit_table");
      final int _cursorIndexOfHeaderName = _cursor.getColumnIndexOrThrow("header_name");
      final int _cursorIndexOfDescriptionName = _cursor.getColumnIndexOrThrow("description_name");
      // Unlike the child table, this table's column is named "text", not "et_text".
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
        // row_id is the only int column here; a NULL value becomes 0.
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
   * Returns the observation records in tbl_observationTotalData for one project, with every column
   * copied onto a TotalData object.
   */
  @Override
  public List<TotalData> getcheckData(final String project_id) {
    // SQLite column names are case-insensitive, so "projectid" here matches the "projectId" column
    // read below.
    final String _sql = "select * from tbl_observationTotalData where projectid=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null project_id binds NULL, and "projectid = NULL" matches nothing, so the result is an
    // empty list.
    if (project_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, project_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfSiteEngEmpId = _cursor.getColumnIndexOrThrow("siteEngEmpId");
      // The column "last_update" maps to the field lastupdate.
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
      // This mapping covers 46 columns. Adding, renaming or dropping a column in the table needs a
      // matching change both in the index lookups above and in the per-row copying below.
      final List<TotalData> _result = new ArrayList<TotalData>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TotalData _item;
        _item = new TotalData();
        final String _tmpSiteEngEmpId;
        _tmpSiteEngEmpId = _cursor.getString(_cursorIndexOfSiteEngEmpId);
        _item.setSiteEngEmpId(_tmpSiteEngEmpId);
        // last_update is read as a 32-bit int. A NULL becomes 0, and a stored value outside the
        // int range does not survive the read intact.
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
        // multipleImage is stored as one string and turned into the model's value by
        // Converters.fromString. Whatever that converter does with a NULL column decides what the
        // model receives here.
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMultipleImage);
        // Writing this field must use the matching Converters method in the other direction, so
        // that the stored text reads back the same way.
        _item.setMultipleImage(Converters.fromString(_tmp));
        final String _tmpSite_engineer_name;
        _tmpSite_engineer_name = _cursor.getString(_cursorIndexOfSiteEngineerName);
        _item.setSite_engineer_name(_tmpSite_engineer_name);
        final String _tmpRisk_exposure_name;
        _tmpRisk_exposure_name = _cursor.getString(_cursorIndexOfRiskExposureName);
        _item.setRisk_exposure_name(_tmpRisk_exposure_name);
        // id is read last, as an int; a NULL id becomes 0.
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
   * Returns the work-permit groups whose permit_id equals permitId. A null permitId returns an
   * empty list, because "= NULL" never matches.
   */
  @Override
  public List<WorkPermitGrpModel> getWorkpermitGroupData(final String permitId) {
    // This is the same table as tbl_workpermitgrp, since SQLite table names ignore case.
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
   * Returns the child rows for one permit and one header. Both conditions must hold, and if either
   * argument is null the result is empty.
   */
  @Override
  public List<WorkPermitChildModel> getworkpermiChildlist(final String permitId,
      final String id) {
    // The first '?' is permit_id and the second is header_id. The id parameter filters header_id,
    // not the id column.
    final String _sql = "select * from tbl_work_permit_child where permit_id=? and header_id=?";
    // The count 2 must match the number of placeholders. Binding an index above it fails.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (permitId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, permitId);
    }
    // The index is reset explicitly rather than incremented, so the bind order follows the order
    // of the placeholders in the SQL.
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // From here on, the mapping is identical to getworkpermitchild, including the "desciption"
      // and "et_text" column names.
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
        // A NULL primary_id becomes 0.
        _item.primary_id = _cursor.getInt(_cursorIndexOfPrimaryId);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        _item.setRemarks(_tmpRemarks);
        final String _tmpFld_ehs_work_permit_pb_id;
        _tmpFld_ehs_work_permit_pb_id = _cursor.getString(_cursorIndexOfFldEhsWorkPermitPbId);
        _item.setFld_ehs_work_permit_pb_id(_tmpFld_ehs_work_permit_pb_id);
        final int _tmpState;
        // A NULL state becomes 0.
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
