package com.nortavex.DatabaseDAO;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import com.nortavex.Common.Converters;
import com.nortavex.Models.ObservationFollowUpSubmitModel;
import com.nortavex.Models.TotalData;
import com.nortavex.ObservationListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads observation, observation-list and follow-up rows from the local Room database into model
 * objects. Each method runs one query, maps the rows it needs, and always closes the cursor and
 * releases the statement, even when mapping throws.
 */
public final class ObservationDao_Impl implements ObservationDao {
  /**
   * Database that every query in this class runs against. Each method opens its own cursor on it
   * and holds nothing between calls.
   */
  private final RoomDatabase __db;

  /**
   * Returns every row of tbl_observationTotalData with each mapped column copied into a TotalData.
   * The list is empty, not null, when the table has no rows.
   */
  @Override
  public List<TotalData> getAllObservationCreated() {
    // Orders by id, highest first. If callers rely on that order, changing the ORDER BY changes
    // what they show.
    final String _sql = "select * from tbl_observationTotalData order by id desc";
    // Zero bind arguments, because the SQL has no placeholders. The count must match the number of
    // "?" in the text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // All column indexes are looked up once, before the loop, so they are not looked up again
      // for every row. getColumnIndexOrThrow throws if a column is missing, so a schema that no
      // longer matches these names fails before any rows are mapped.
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
      // Capacity is set from the row count so the list is not resized while it fills.
      final List<TotalData> _result = new ArrayList<TotalData>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty result skips the loop and returns the
      // empty list.
      while (_cursor.moveToNext()) {
        final TotalData _item;
        _item = new TotalData();
        final String _tmpSiteEngEmpId;
        _tmpSiteEngEmpId = _cursor.getString(_cursorIndexOfSiteEngEmpId);
        _item.setSiteEngEmpId(_tmpSiteEngEmpId);
        final int _tmpLastupdate;
        // last_update is read as an int into a public field, not through a setter, unlike the
        // string columns around it.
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
        // multipleImage is stored as a single string column. Converters.fromString turns it back
        // into a list, so the stored format must stay the one that converter reads.
        final List<String> _tmpMultipleImage;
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
        // The primary key is read last and written straight to the public id field.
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
   * Returns observation-list rows whose risk_rate equals riskRate and whose status is one of the
   * given values. The status list sets the number of placeholders, so it must not be null.
   */
  @Override
  public List<ObservationListModel> getObservationListStatusAndPriorityWise(final String riskRate,
      final List<String> status) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // risk_rate gets exactly one placeholder, so IN(?) here acts as a plain equality test against
    // the single riskRate value, not a list.
    _stringBuilder.append("select * from tbl_ObservationListModel where risk_rate In(");
    _stringBuilder.append("?");
    // The status placeholders are added at run time, one for each element. For example, a status
    // list of three values produces "status In(?,?,?)".
    _stringBuilder.append(") AND status In(");
    // An empty status list produces "In()". SQLite accepts that and treats it as false, so the
    // query then returns no rows.
    final int _inputSize = status.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One argument for riskRate plus one for each status. For example, three statuses give four
    // bind arguments, with indexes 1 to 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indexes are 1-based, and index 1 belongs to the risk_rate placeholder.
    int _argIndex = 1;
    // A null riskRate is bound as SQL NULL. "IN (NULL)" never matches, so a null riskRate returns
    // an empty list, not every row.
    if (riskRate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, riskRate);
    }
    // Status values start at index 2, right after riskRate. They must be bound in the same order
    // as the placeholders appended above.
    _argIndex = 2;
    for (String _item : status) {
      // A null entry in status binds NULL, which matches no row, but it still takes up its slot so
      // later values keep the right indexes.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // The index advances for every element, including nulls, so the last value lands on 1 +
      // status.size().
      _argIndex++;
    }
    // The query runs only after every argument is bound. Any slot left unbound would be treated as
    // NULL.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column names here are the table's column names, and several differ from the model's setter
      // names. For example, sub_cat_id goes into setFld_sub_category_id. Renaming a column means
      // changing the string here, not the setter.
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
      // This reads the column "elapsed_time" into the setter named setElasped_time. The two
      // spellings differ, and each must be kept as it stands.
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
      // vendorName is the one camel-case column in this otherwise snake_case table, so it must
      // keep that exact spelling.
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendorName");
      final int _cursorIndexOfFldVendorId = _cursor.getColumnIndexOrThrow("vendor_id");
      final int _cursorIndexOfFldOtherVendorName = _cursor.getColumnIndexOrThrow("other_vendor_name");
      final int _cursorIndexOfObservationNumber = _cursor.getColumnIndexOrThrow("observation_number");
      // Three image columns are stored as strings and each one is turned back into a list by
      // Converters.fromString. creatorImages goes to setImages, assignedToImages to
      // setImagesForAssignedTo, and ehsImages to setImagesForEHS.
      final int _cursorIndexOfImages = _cursor.getColumnIndexOrThrow("creatorImages");
      final int _cursorIndexOfImagesForAssignedTo = _cursor.getColumnIndexOrThrow("assignedToImages");
      final int _cursorIndexOfImagesForEHS = _cursor.getColumnIndexOrThrow("ehsImages");
      // The list is empty, not null, when no row matches.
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
        final List<String> _tmpImages;
        // _tmp, _tmp_1 and _tmp_2 hold the raw strings for the three image columns in turn. They
        // must stay separate final locals, because each is assigned only once.
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfImages);
        _tmpImages = Converters.fromString(_tmp);
        _item.setImages(_tmpImages);
        final List<String> _tmpImagesForAssignedTo;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfImagesForAssignedTo);
        _tmpImagesForAssignedTo = Converters.fromString(_tmp_1);
        _item.setImagesForAssignedTo(_tmpImagesForAssignedTo);
        final List<String> _tmpImagesForEHS;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfImagesForEHS);
        _tmpImagesForEHS = Converters.fromString(_tmp_2);
        _item.setImagesForEHS(_tmpImagesForEHS);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup runs on every path, including when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Takes one risk rating, queries tbl_observationTotalData, and fills ObservationListModel
   * objects from only five of its columns.
   */
  @Override
  public List<ObservationListModel> getObservationListPriorityWise(final String riskRating) {
    // IN(?) with a single placeholder matches exactly one riskRating value.
    final String _sql = "select * from tbl_observationTotalData where riskRating In(?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null riskRating binds NULL, which matches no row, so the result is then empty.
    if (riskRating == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, riskRating);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Only these five columns are read. Every other field of each ObservationListModel keeps
      // whatever value its no-argument constructor gives it.
      final int _cursorIndexOfCategoryIfOthers = _cursor.getColumnIndexOrThrow("category_if_others");
      final int _cursorIndexOfActivityName = _cursor.getColumnIndexOrThrow("activity_name");
      final int _cursorIndexOfInspectionName = _cursor.getColumnIndexOrThrow("inspection_name");
      final int _cursorIndexOfVendorName = _cursor.getColumnIndexOrThrow("vendorName");
      // id is looked up like the other columns, so the query throws if the table has no "id"
      // column.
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
   * Returns the first follow-up row whose observationFollowupId equals observationId, or null when
   * there is none. Callers must handle null.
   */
  @Override
  public ObservationFollowUpSubmitModel getObservationFollowUpList(final String observationId) {
    // "Limit 1" keeps at most one row even if several rows share the same observationFollowupId.
    // With no ORDER BY, which row is returned in that case is not fixed.
    final String _sql = "select * from tbl_observationfollowup where observationFollowupId=? Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null observationId binds NULL, and "= NULL" is never true, so the method then returns
    // null.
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
      // moveToFirst returns false when there are no rows, and that is the only path that leads to
      // null.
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
        final List<String> _tmpMultipleImage;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMultipleImage);
        // multipleImage is turned from its stored string into a list by Converters.fromString, the
        // same as in the other follow-up query.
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
        // _result is final, so both branches must assign it exactly once before the return.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row of tbl_observationfollowup as ObservationFollowUpSubmitModel objects. The
   * list is empty, not null, when the table is empty.
   */
  @Override
  public List<ObservationFollowUpSubmitModel> getObservFollowUpList() {
    // There is no ORDER BY, so the row order is whatever SQLite returns and is not guaranteed.
    // Callers must not depend on it.
    final String _sql = "select * from tbl_observationfollowup";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // These column lookups match the single-row follow-up query above. A change to the table's
      // columns has to be made in both places.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfActionTaken = _cursor.getColumnIndexOrThrow("action_taken");
      final int _cursorIndexOfObservationFollowupId = _cursor.getColumnIndexOrThrow("observationFollowupId");
      final int _cursorIndexOfMultipleImage = _cursor.getColumnIndexOrThrow("multipleImage");
      final int _cursorIndexOfCreatedBy = _cursor.getColumnIndexOrThrow("created_by");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("projectId");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      // The list is sized from the row count before mapping starts.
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
        final List<String> _tmpMultipleImage;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfMultipleImage);
        // The stored image string goes through the same converter as every other image column, so
        // all of them must be written in the one format it reads.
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
      // The cursor is closed and the statement released even if a row fails to map. The statement
      // must not be used again after release.
      _cursor.close();
      _statement.release();
    }
  }
}
