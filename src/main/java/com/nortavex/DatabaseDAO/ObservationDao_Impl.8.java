package com.nortavex.DatabaseDAO;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import com.nortavex.Models.DirectionData;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.FloorList;
import com.nortavex.Models.HazardType;
import com.nortavex.Models.ObservationActivityModel;
import com.nortavex.Models.ObservationCategoryModel;
import com.nortavex.Models.ObservationInspectionTypeModel;
import com.nortavex.Models.ObservationSubCategoryModel;
import com.nortavex.Models.ObservationType;
import com.nortavex.Models.ProgramManger;
import com.nortavex.Models.RiskExposure;
import com.nortavex.Models.RiskProbablity;
import com.nortavex.Models.RiskRatings;
import com.nortavex.Models.RiskSeverity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation that reads lookup tables into model objects. Every query method follows
 * the same pattern: acquire a pooled statement, bind its arguments, run the query, map each row,
 * then close the cursor and release the statement in a finally block. Each list method returns a
 * new list. It is empty, never null, when no rows match.
 */
@SuppressWarnings("unchecked")
public final class ObservationDao_Impl implements ObservationDao {
  /**
   * Database that all queries run against. Each method opens its own cursor on it and closes it
   * before returning, so no cursor outlives a call.
   */
  private final RoomDatabase __db;






















  /**
   * Returns the program manager rows for one project. A null projectId is bound as SQL NULL, and
   * "project_Id = NULL" never matches in SQLite, so a null id always yields an empty list rather
   * than every row.
   */
  @Override
  public List<ProgramManger> getEmployListdata(String projectId) {
    final String _sql = "select * from tbl_ProgramManager where project_Id=?";
    // The second argument to acquire must equal the number of "?" placeholders in the SQL; here
    // that is 1. Adding a filter to the query means raising this count and binding the new
    // argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes are 1-based, so the first "?" is index 1, not 0.
    int _argIndex = 1;
    if (projectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, projectId);
    }
    // The query runs synchronously on the calling thread and returns an open cursor that must be
    // closed. The try that follows exists so the finally block always runs.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indexes are looked up once, before the row loop, so each row is only a positional
      // read. getColumnIndexOrThrow throws IllegalArgumentException if a name is absent. Renaming
      // a table column without changing these strings therefore fails on the first call, not
      // silently.
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("emp_name");
      final int _cursorIndexOfEmpID = _cursor.getColumnIndexOrThrow("emp_ID");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_Id");
      final int _cursorIndexOfEmpCode = _cursor.getColumnIndexOrThrow("emp_code");
      final int _cursorIndexOfEmpNameUsername = _cursor.getColumnIndexOrThrow("emp_name_username");
      // getCount sizes the list up front so adding rows never grows the backing array. For a table
      // of 40 managers the list starts with capacity 40.
      final List<ProgramManger> _result = new ArrayList<ProgramManger>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProgramManger _item;
        _item = new ProgramManger();
        _item.setName(_cursor.getString(_cursorIndexOfName));
        // emp_ID is read as an int. A non-integer value stored in that column would be converted
        // by SQLite's own rules instead of raising an error.
        _item.emp_ID = _cursor.getInt(_cursorIndexOfEmpID);
        _item.project_Id = _cursor.getString(_cursorIndexOfProjectId);
        _item.setEmp_code(_cursor.getString(_cursorIndexOfEmpCode));
        _item.setEmp_name_username(_cursor.getString(_cursorIndexOfEmpNameUsername));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Order matters here: the cursor is closed before the statement goes back to the pool.
      // Neither the statement nor the cursor may be touched after this block.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Activities are filtered by project. As with every parameterised query here, a null projectId
   * matches no rows.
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
      // This table's column is spelled "project_id" in lower case, while other tables in this
      // class use "project_Id". Each string has to match its own table's schema exactly.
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
   * Inspection types are not filtered by project. All rows are returned, which is why acquire is
   * given 0 arguments and nothing is bound.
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
   * Field areas (towers) are read without a filter, so rows for every project come back together.
   * Callers that need one project must filter the list themselves.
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
   * Floors belonging to one tower. The tower id is bound as a string, so it must match the stored
   * tower_id text exactly; "7" does not match "07".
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
   * Subcategories for one category. The overload below returns every subcategory with the same row
   * mapping, and the two must be kept in step when columns change.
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
        // The selected flag is stored as an integer, and any nonzero value maps to true. For
        // example, 1 gives true and 0 gives false.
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
   * Unfiltered counterpart of getSubcategory(String). It reads every row of tbl_subcategory.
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
   * Exposure types across all projects. The table name is spelled tbl_ExposureType here and
   * tbl_exposuretype in getitmes. SQLite table names are not case-sensitive, so both refer to the
   * same table.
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
   * The column names keep the spelling "probablity" used in the schema. Correcting the spelling
   * here alone would make getColumnIndexOrThrow throw.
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
   * Every category across all types. getCategoryForKptl below applies the obs_type_id filter with
   * the same mapping.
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
      // The key column of this table is "ids", not "id", and it maps to the ids field.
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
   * Categories for a single observation type id. A null id binds NULL and returns an empty list.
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
   * Risk rating rows, holding both severity and probability references.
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
      // "risk_probabiliy_type" is the column name exactly as the table defines it and must stay in
      // this spelling to resolve.
      final int _cursorIndexOfRiskProbablytype = _cursor.getColumnIndexOrThrow("risk_probabiliy_type");
      final List<RiskRatings> _result = new ArrayList<RiskRatings>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RiskRatings _item;
        _item = new RiskRatings();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.ratings = _cursor.getString(_cursorIndexOfRatings);
        // timehr is read as an int, while the id-like columns next to it are read as strings.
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
   * Returns a single int rather than a list. The value is whatever sits in the first column of the
   * first row, so it depends on the table's column order and on which row SQLite returns first. It
   * is not a row count.
   */
  @Override
  public int getitmes() {
    final String _sql = "SELECT * FROM tbl_exposuretype";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // First column of the first row, or 0 when the table is empty
      final int _result;
      // moveToFirst returns false on an empty table. The else branch then makes the result 0, so
      // an empty table and a first-column value of 0 look the same to the caller.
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
   * Observation types for all projects, with no filter applied.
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
   * Direction rows for all projects. Column names differ from model property names here:
   * location_direction_master is stored as the direction id and description as the direction name.
   * Keep that pairing if either side is renamed.
   */
  @Override
  public List<DirectionData> getDirectionList() {
    final String _sql = "select * from tbl_direction";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // row_id is read as an int and goes to setRow_id. It is a separate value from the direction
      // id read next.
      final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
      final int _cursorIndexOfLocationDirectionMaster = _cursor.getColumnIndexOrThrow("location_direction_master");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
      final List<DirectionData> _result = new ArrayList<DirectionData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DirectionData _item;
        _item = new DirectionData();
        _item.setRow_id(_cursor.getInt(_cursorIndexOfRowId));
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
}
