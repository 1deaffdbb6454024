package com.nortavex.DatabaseDAO;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Raw EntityInsertionAdapter fields are used without type arguments, so unchecked warnings are
 * silenced for the whole class.
 */
@SuppressWarnings("unchecked")
public final class ObservationDao_Impl implements ObservationDao {
  /**
   * Database that every adapter and shared statement is bound to; all of them run against this one
   * connection pool.
   */
  private final RoomDatabase __db;


  /**
   * Each insertion adapter caches the compiled INSERT for one entity, so repeated inserts of that
   * entity skip recompiling the SQL.
   */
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

  /**
   * Separate adapter from the one above: DataRadioPermit2 is its own entity type with its own
   * insert statement.
   */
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

  /**
   * A SharedSQLiteStatement hands out one compiled statement at a time; it must be released after
   * each use, or later callers get a freshly compiled copy instead of the cached one.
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

  private final SharedSQLiteStatement __preparedStmtOfDeleteHazardType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteObjservationType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExposure;

  private final SharedSQLiteStatement __preparedStmtOfDelteprobablity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSeverity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteRiskRating;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkPermitgrp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWorkPermitPartB;

  /**
   * Unlike the delete statements around it, this shared statement backs an update query.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  /**
   * Plain delete statement, separate from the delete-all statement above; each field keeps its own
   * compiled SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

}
