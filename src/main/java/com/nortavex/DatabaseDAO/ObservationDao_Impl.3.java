package com.nortavex.DatabaseDAO;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Room-backed insert and delete data-access methods, which use the insertion
 * adapters and prepared statements declared below.
 */
public final class ObservationDao_Impl implements ObservationDao {
  /**
   * This is the database that every method below opens transactions on. All adapters and
   * statements are bound to this one instance.
   */
  private final RoomDatabase __db;

  /**
   * Each entity type has exactly one insertion adapter. Every insert method for that type reuses
   * it, so they all share a single compiled insert statement.
   */
  private final EntityInsertionAdapter<UsersData> __insertionAdapterOfUsersData;

  private final EntityInsertionAdapter<ProgramManger> __insertionAdapterOfProgramManger;

  private final EntityInsertionAdapter<FieldArea> __insertionAdapterOfFieldArea;

  private final EntityInsertionAdapter<DirectionData> __insertionAdapterOfDirectionData;

  private final EntityInsertionAdapter<NameAndImgModel> __insertionAdapterOfNameAndImgModel;

  private final EntityInsertionAdapter<FloorList> __insertionAdapterOfFloorList;

  private final EntityInsertionAdapter<ObservationListModel> __insertionAdapterOfObservationListModel;

  private final EntityInsertionAdapter<RiskRatingForIDLHModel> __insertionAdapterOfRiskRatingForIDLHModel;

  private final EntityInsertionAdapter<ObservationType> __insertionAdapterOfObservationType;

  private final EntityInsertionAdapter<EHSInchargeModel> __insertionAdapterOfEHSInchargeModel;

  private final EntityInsertionAdapter<Vendor> __insertionAdapterOfVendor;

  private final EntityInsertionAdapter<SiteInchargeModel> __insertionAdapterOfSiteInchargeModel;

  private final EntityInsertionAdapter<WorkPermitChildModel> __insertionAdapterOfWorkPermitChildModel;

  private final EntityInsertionAdapter<TotalData> __insertionAdapterOfTotalData;

  private final EntityInsertionAdapter<DataRadioPermit> __insertionAdapterOfDataRadioPermit;

  private final EntityInsertionAdapter<DataRadioPermit2> __insertionAdapterOfDataRadioPermit2;

  private final EntityInsertionAdapter<TotalPermitData> __insertionAdapterOfTotalPermitData;

  private final EntityInsertionAdapter<ObservationFollowUpSubmitModel> __insertionAdapterOfObservationFollowUpSubmitModel;

  private final EntityInsertionAdapter<RiskExposure> __insertionAdapterOfRiskExposure;

  private final EntityInsertionAdapter<ObservationActivityModel> __insertionAdapterOfObservationActivityModel;

  private final EntityInsertionAdapter<ReasonOfInjuryModel> __insertionAdapterOfReasonOfInjuryModel;

  private final EntityInsertionAdapter<ObservationInspectionTypeModel> __insertionAdapterOfObservationInspectionTypeModel;

  private final EntityInsertionAdapter<RiskSeverity> __insertionAdapterOfRiskSeverity;

  private final EntityInsertionAdapter<RiskProbablity> __insertionAdapterOfRiskProbablity;

  private final EntityInsertionAdapter<ObservationCategoryModel> __insertionAdapterOfObservationCategoryModel;

  private final EntityInsertionAdapter<ObservationSubCategoryModel> __insertionAdapterOfObservationSubCategoryModel;

  private final EntityInsertionAdapter<HazardType> __insertionAdapterOfHazardType;

  private final EntityInsertionAdapter<RiskRatings> __insertionAdapterOfRiskRatings;

  private final EntityInsertionAdapter<WorkPermitGrpModel> __insertionAdapterOfWorkPermitGrpModel;

  /**
   * Each delete has its own shared statement, which is compiled once and reused across calls. It
   * is handed out by acquire and must be given back with release.
   */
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

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProjectManager;

  private final SharedSQLiteStatement __preparedStmtOfDeleteObservationFollowUpSendData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAera;

  private final SharedSQLiteStatement __preparedStmtOfDeletedirection;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEhsList;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteFloor;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSubCategory;

  @Override
  public void insertEmploy(UsersData employees) {
    // beginTransaction sits outside the try on purpose, so endTransaction in the finally only runs
    // once a transaction has actually begun. If beginTransaction itself throws, no unmatched
    // endTransaction follows.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUsersData.insert(employees);
      // The success mark must come after the insert and before endTransaction. If the insert
      // throws, this line is skipped, and endTransaction then rolls the write back instead of
      // committing it.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEmploy(List<UsersData> employees) {
    // When called while another transaction is already open on this database, the transaction here
    // nests inside it. The rows become durable only when the outermost transaction commits, and a
    // failure in the outer one still discards them.
    __db.beginTransaction();
    try {
      // The whole list is written inside one transaction, so the insert is all-or-nothing. If any
      // element fails, every row already written from this list is rolled back. An empty list
      // writes nothing and commits an empty transaction.
      __insertionAdapterOfUsersData.insert(employees);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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

  @Override
  public void deleteVendor() {
    // The statement is acquired before the transaction begins and released only after it ends.
    // Every exit path of the method must keep this pairing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVendor.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is released in the finally, after endTransaction, so it goes back to
      // the pool even when the delete throws. If it were never released, later calls could not
      // reuse this compiled statement and would have to compile a fresh one each time.
      __preparedStmtOfDeleteVendor.release(_stmt);
    }
  }

  @Override
  public void deletetotalData(int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletetotalData.acquire();
    __db.beginTransaction();
    try {
      // Statement parameters are numbered from 1, so index 1 is the first placeholder. The int id
      // is widened to long for binding, so every int value fits without loss.
      _stmt.bindLong(1, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletetotalData.release(_stmt);
    }
  }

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

  @Override
  public void deleteAll(String programId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // bindString does not accept null, so a null programId must be bound explicitly with
      // bindNull. Dropping this branch would turn a null argument into an exception rather than a
      // SQL NULL parameter.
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

  @Override
  public void deleteProjectManager(String programId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProjectManager.acquire();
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
      __preparedStmtOfDeleteProjectManager.release(_stmt);
    }
  }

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

  @Override
  public int deleteAera() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAera.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is read inside the transaction, before the success mark. If the
      // delete throws, nothing is returned and the delete is rolled back.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      // The return happens before the finally block runs, so the transaction is ended and the
      // statement released before the caller receives the count. A count of 0 means no row
      // matched.
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAera.release(_stmt);
    }
  }

  @Override
  public void deletedirection(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletedirection.acquire();
    __db.beginTransaction();
    try {
      // As in deleteAll, a null id has to go through bindNull, because bindString does not accept
      // null.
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

}
