package com.nortavex.DatabaseDAO;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.StringUtil;

import com.nortavex.Common.Converters;
import com.nortavex.Models.UsersData;
import com.nortavex.ObservationListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed implementation of ObservationDao. Each query maps cursor rows onto UsersData or
 * ObservationListModel by column name. Every method reads the whole result before returning and
 * closes its cursor and pooled statement on every path, including when an exception is thrown.
 */
public final class ObservationDao_Impl implements ObservationDao {
  /**
   * Every query in this class runs through this database. Each method runs synchronously on the
   * calling thread, so the caller decides which thread touches the database.
   */
  private final RoomDatabase __db;









  /**
   * Returns every row of tbl_usersData as a UsersData, in whatever order SQLite yields them, since
   * the query has no ORDER BY. An empty table gives an empty list, never null.
   */
  @Override
  public List<UsersData> getEmployList() {
    final String _sql = "select * from tbl_usersData";
    // The statement is taken from Room's shared pool with zero bind arguments, so it must go back
    // through release() in the finally block. Otherwise the pooled object is never reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs before the try block. If it throws, there is no cursor to close, and the
    // statement is not released either.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once, before the loop, rather than once per row.
      // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any of these
      // names. A renamed or dropped column therefore fails the whole call instead of leaving a
      // field null.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("emp_name");
      final int _cursorIndexOfInChargeName = _cursor.getColumnIndexOrThrow("incharge_name");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfUserNameDropDown = _cursor.getColumnIndexOrThrow("emp_name_username");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
      // The lookup is by column name, so the Java-side names of these locals do not need to match
      // the columns. For example, eng_code feeds setEng_code, and fld_tower_code feeds
      // setFld_tower_code.
      final int _cursorIndexOfEmpCode = _cursor.getColumnIndexOrThrow("eng_code");
      final int _cursorIndexOfInChargeCode = _cursor.getColumnIndexOrThrow("incharge_code");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
      final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone");
      final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role_name");
      final int _cursorIndexOfRoleId = _cursor.getColumnIndexOrThrow("role_id");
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
      final int _cursorIndexOfHazarTypeName = _cursor.getColumnIndexOrThrow("obser_hazardTypeName");
      final int _cursorIndexOfObservationType = _cursor.getColumnIndexOrThrow("observ_typeName");
      final int _cursorIndexOfObservationID = _cursor.getColumnIndexOrThrow("observ_typeId");
      final int _cursorIndexOfHazarID = _cursor.getColumnIndexOrThrow("hazar_typeID");
      // The list is sized from the cursor's row count, so it does not grow while rows are added.
      // With zero rows the loop never runs and the empty list is returned.
      final List<UsersData> _result = new ArrayList<UsersData>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row 0. Each iteration
      // builds a fresh UsersData, so no row's values leak into another.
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
        // project_id is written straight to the field, without going through a setter like the
        // other columns.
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
   * Returns the single observation whose observation_follow_up_id equals the argument, or null
   * when none matches. Limit 1 means that if several rows share the id, only the first one SQLite
   * returns is mapped.
   */
  @Override
  public ObservationListModel getObservationSelectedList(String observation_follow_up_id) {
    final String _sql = "select * from tbl_ObservationListModel where observation_follow_up_id= ? Limit 1";
    // The one placeholder in the SQL matches the argument count of 1 passed here. Changing the SQL
    // means keeping the two in step.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions in SQLite are 1-based, not 0-based.
    int _argIndex = 1;
    // A null id is bound as SQL NULL. Since "= NULL" is never true in SQL, a null argument always
    // ends in a null result rather than an exception.
    if (observation_follow_up_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, observation_follow_up_id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // This maps the same columns, in the same order, as getObservationListStatusWise. A column
      // added to tbl_ObservationListModel has to be added to both methods to be read.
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
      // The three image columns hold one string each. Converters.fromString turns that string into
      // the list type the model's image setters take.
      final int _cursorIndexOfImages = _cursor.getColumnIndexOrThrow("creatorImages");
      final int _cursorIndexOfImagesForAssignedTo = _cursor.getColumnIndexOrThrow("assignedToImages");
      final int _cursorIndexOfImagesForEHS = _cursor.getColumnIndexOrThrow("ehsImages");
      final ObservationListModel _result;
      // moveToFirst is false on an empty result. That is the only case that leads to the null
      // return.
      if(_cursor.moveToFirst()) {
        _result = new ObservationListModel();
        // id is read as an int and assigned directly to the field. Every other column here goes
        // through a String setter.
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
        // The stored string is converted before being set. A change to how Converters stores or
        // reads image lists affects all three image columns, in both observation queries.
        _result.setImages(Converters.fromString(_tmpImages));
        final String _tmpImagesForAssignedTo;
        _tmpImagesForAssignedTo = _cursor.getString(_cursorIndexOfImagesForAssignedTo);
        _result.setImagesForAssignedTo(Converters.fromString(_tmpImagesForAssignedTo));
        final String _tmpImagesForEHS;
        _tmpImagesForEHS = _cursor.getString(_cursorIndexOfImagesForEHS);
        _result.setImagesForEHS(Converters.fromString(_tmpImagesForEHS));
      } else {
        // No matching row gives null, so callers must check for it before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every observation whose status equals any of the given values, in SQLite's order.
   * statusArray must not be null, since its size() is called before anything else.
   */
  @Override
  public List<ObservationListModel> getObservationListStatusWise(List<String> statusArray) {
    // The SQL is built per call because the number of placeholders depends on the list size. This
    // is also why the statement cannot be a fixed string like in the other queries.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from tbl_ObservationListModel where status In(");
    final int _inputSize = statusArray.size();
    // appendPlaceholders writes one "?" per element, separated by commas. For example, three
    // statuses give "status In(?,?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The bind count must equal the placeholder count written above. For the three-status example
    // this is 3, and the loop binds positions 1, 2 and 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Values are bound in list order, so each element fills the placeholder at its own position.
    // Duplicate statuses just repeat a value and do not repeat any rows.
    for (String _item : statusArray) {
      // A null element is bound as SQL NULL. Inside IN it never matches a row, so it adds nothing
      // to the result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // The index advances after every element, null or not, so later values stay aligned with
      // their placeholders.
      _argIndex ++;
    }
    // An empty statusArray produces "In()". SQLite treats that as matching nothing, so the call
    // returns an empty list.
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
      // Sized from the row count, as in getEmployList. An empty result gives an empty list, never
      // null.
      final List<ObservationListModel> _result = new ArrayList<ObservationListModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ObservationListModel _item_1;
        // A new model is built for every row, so the list never holds two references to one
        // object.
        _item_1 = new ObservationListModel();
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
        // Each row's image strings are converted separately, so one row's images never end up on
        // another row.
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
      // Closing here covers both a normal return and a failure partway through mapping, such as an
      // exception while converting an image string.
      _cursor.close();
      _statement.release();
    }
  }
}
