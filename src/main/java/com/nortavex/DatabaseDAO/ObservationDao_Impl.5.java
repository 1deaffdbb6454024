package com.nortavex.DatabaseDAO;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.nortavex.Common.Converters;
import com.nortavex.Models.RiskRatingForIDLHModel;
import com.nortavex.Models.RiskRatings;
import com.nortavex.Models.TotalPermitData;
import com.nortavex.Vendor;

import java.util.ArrayList;
import java.util.List;

/**
 * Each query method acquires a pooled statement, runs it on the database, and copies every row
 * into plain model objects before the cursor closes. This means callers never see a live cursor.
 */
public final class ObservationDao_Impl implements ObservationDao {
  private final RoomDatabase __db;


  @Override
  public List<TotalPermitData> getfullDataPermit() {
    // No ORDER BY is given, so rows come back in whatever order SQLite returns them. Callers must
    // not rely on any ordering.
    final String _sql = "SELECT * FROM tbl_total_permit_Data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    Cursor _cursor = __db.query(_statement);
    try {
      // Each lookup throws IllegalArgumentException if the table lacks that column name. The
      // strings must match the stored column names exactly as spelled, including "siteIrincharge"
      // and "acknowlegment".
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
      // getCount sizes the list up front so it does not grow while rows are added. An empty table
      // yields an empty list, not null.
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
        // getInt yields 0 for a NULL last_update, so a missing value and a stored zero look the
        // same here.
        _item.lastupdate = _cursor.getInt(_cursorIndexOfLastupdate);
        _item.setPermitType(_cursor.getString(_cursorIndexOfPermitType2));
        _item.setProjectId(_cursor.getString(_cursorIndexOfProjectId));
        // The stored multipleImage text is handed to Converters.fromString, so the column's format
        // must match what that converter expects.
        _item.setMultipleImage(Converters.fromString(_cursor.getString(_cursorIndexOfImageUrl)));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor before releasing the statement matters because release returns the
      // query object to Room's shared pool. The finally block runs even when a column lookup
      // throws, so neither is leaked.
      _cursor.close();
      _statement.release();
    }
  }


  @Override
  public List<TotalPermitData> getfullDataPermit2() {
    // This matches getfullDataPermit except for sort order. Rows come back with the highest row_id
    // first, so any column change must be made in both methods.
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
   * Reads every vendor row, in no set order. An empty table gives an empty list.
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
        // A NULL vendor_count reads as 0 through getInt.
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
   * Gives the largest row_id in the permit table by sorting descending and taking one row.
   */
  @Override
  public int getRowId() {
    // On an empty table moveToFirst fails and 0 is returned. A NULL row_id also reads as 0, so
    // callers cannot tell "no rows" from a row numbered 0.
    final String _sql = "Select row_id from tbl_total_permit_Data order by row_id desc LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    Cursor _cursor = __db.query(_statement);
    try {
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
   * Looks up the rating for one severity and probability pair. It returns null when no row
   * matches.
   */
  @Override
  public RiskRatings getRisk(String riskSeverityId, String riskProbabilityId) {
    // The two placeholders are filled in order. Severity is bound first and probability second,
    // matching the count of 2 passed to acquire.
    final String _sql = "SELECT * FROM tbl_riskRating where risk_severity_id=? AND risk_probability_id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // SQLite bind indexes start at 1, not 0. A null argument binds SQL NULL, and "column = NULL"
    // is never true, so a null id always makes this method return null.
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
      // LIMIT 1 in the query means only the first matching row is read. Any further rows with the
      // same severity and probability pair are ignored, and no match gives null.
      if(_cursor.moveToFirst()) {
        _result = new RiskRatings();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.ratings = _cursor.getString(_cursorIndexOfRatings);
        // A NULL timehr reads as 0 here, which looks the same as a stored zero.
        _result.timehr = _cursor.getInt(_cursorIndexOfTime);
        _result.riskLeveNo = _cursor.getString(_cursorIndexOfRiskLevelNo);
        _result.risk_severitytype = _cursor.getString(_cursorIndexOfRiskSevertyType);
        _result.risk_severity_id = _cursor.getString(_cursorIndexOfServertyId);
        _result.risk_probability_id = _cursor.getString(_cursorIndexOfRiskProbVId);
        _result.risk_probablytype = _cursor.getString(_cursorIndexOfRiskProbbalityType);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RiskRatingForIDLHModel> getRiskRatingForIdlh() {
    // Because of the limit, the returned list holds at most one element. It is empty when the
    // table has no rows.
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
        // A NULL hours value reads as 0 through getInt.
        _item.setHours(_cursor.getInt(_cursorIndexOfHours));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
