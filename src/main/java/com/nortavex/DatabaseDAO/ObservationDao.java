/*
 * Declares the Room queries for observation and work-permit data. Each lookup table (areas,
 * floors, hazards, risk factors, categories, incharges, vendors and more) gets a bulk insert, a
 * delete, and selects that are sometimes filtered by project, area, category or parent id. Offline
 * records, such as Observation_TOTALDATA rows, follow-ups and permit part-B rows, are written,
 * listed, marked synced and removed by id. Every insert uses IGNORE and never overwrites, so
 * replacing a table's contents needs its delete to run first.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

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

@Dao
public interface ObservationDao {

//observation_area
@Query("select * from observation_area")
List<FieldArea> getFiledarea();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertArea(List<FieldArea> tax);

    /**
     * The int result is the number of area rows removed.
     */
    @Query("delete from observation_area")
    int deleteAera();

    //observation_floor

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertFloor(List<FloorList> rows);

    @Query("delete from observation_floor")
    void deleteFloor();

    /**
     * Returns only the floors whose areas_id equals the given area.
     */
    @Query("select * from observation_floor where areas_id=:area")
    List<FloorList> getfloorList(String area);

    //Observation_hazard

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertHazrdtype(List<HazardType> rows);

    @Query("delete from Observation_hazard")
    void deleteHazardType();

    @Query("select * from Observation_hazard")
    List<HazardType> gethazardtype();

    //direction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertDirection(List<DirectionData> rows);

    /**
     * Unlike most deletes here, this clears only one project's directions, while getDirectionList
     * below still reads every project.
     */
    @Query("delete from directionTable where project_id=:projectID")
    void deletedirection(String projectID);

    @Query("select * from directionTable")
    List<DirectionData> getDirectionList();

    //Observation_exposure

    @Query("select * from Observation_exposure")
    List<RiskExposure> getRiskExposureType();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertRiskExposure(List<RiskExposure> rows);

    @Query("delete from Observation_exposure")
    void deleteExposure();

    //Observation_probability

    @Query("select * from Observation_probability")
    List<RiskProbablity> getRiskProbabilityType();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertRiskProbability(ArrayList<RiskProbablity> list);

    @Query("delete from Observation_probability")
    void delteprobablity();

    //Observation_inspectionType

    @Query("select * from Observation_inspectionType")
    List<ObservationInspectionTypeModel> getInspectiondata();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertInspectionType(List<ObservationInspectionTypeModel> rows);

    @Query("delete from Observation_inspectionType")
    void deleteInspection();

    //Observation_activityData

    @Query("select * from Observation_activityData where projectId=:projectId")
    List<ObservationActivityModel> getActivitydata(String projectId );

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertActivity(List<ObservationActivityModel> rows);

    @Query("delete from Observation_activityData")
    void deleteActivity();

    //Observation_category

    @Query("select * from Observation_categoryData")
    List<ObservationCategoryModel> getCategory();

    /**
     * Matches categories whose id equals the argument.
     */
    @Query("select * from Observation_categoryData WHERE id=:kptl")
    List<ObservationCategoryModel> getCategoryForKptl(String kptl);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertCategory(List<ObservationCategoryModel> rows);

    @Query("delete from Observation_categoryData")
    void deleteCategory();

    //Observation_subcategory

    @Query("select * from Observation_subcategoryData")
    List<ObservationSubCategoryModel> getSubcategory();

    /**
     * Narrows the parameterless getSubcategory to one category_id.
     */
    @Query("select * from Observation_subcategoryData where category_id=:category")
    List<ObservationSubCategoryModel> getSubcategory(String category);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertSubCategory(List<ObservationSubCategoryModel> rows);

    @Query("delete from Observation_subcategoryData")
    void deleteSubCategory();

    //Observation_ehs

    @Query("select * from Observation_ehs")
    List<NameAndImgModel> getEhsList();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertEhsList(List<NameAndImgModel> rows);

    @Query("delete from Observation_ehs")
    void deleteEhsList();

    //Observation_programIncharge

    @Query("select * from Observation_programIncharge")
    List<UsersData> getEmployList();

    /**
     * Drops rows whose prName is 'ALL' and keeps one project. Grouping by prIncName gives each
     * incharge name one row, and SQLite fills the other columns from one of the grouped rows.
     */
    @Query("select * from Observation_programIncharge WHERE prName != 'ALL' AND projectId=:projectId group by prIncName ")
    List<ProgramManger> getEmployListdata(String projectId);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertEmploy(List<UsersData> rows);

    /**
     * A single-row insert with the same conflict rule as the list insert above.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertEmploy(UsersData row);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertincharge(List<ProgramManger> rows);

    /**
     * Removes the incharge rows of one project only.
     */
    @Query("delete from Observation_programIncharge WHERE projectId=:projectId")
    void deleteProjectManager(String projectId);

    //Observation_type

    @Query("select * from Observation_type")
    List<ObservationType> getObservationType();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertObservationType(List<ObservationType> rows);

    @Query("delete from Observation_type")
    void deleteObjservationType();

    //Observation_risknumber

    @Query("select * from Observation_risknumber")
    List<RiskRatings> getratings();

    /**
     * Returns the rating for one probability and severity pair; Room returns null when no row
     * matches.
     */
    @Query("SELECT * FROM Observation_risknumber where Probabilityid=:probabilityId and severityid=:severityId")
    RiskRatings getRisk(String probabilityId,String severityId);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertratings(List<RiskRatings> rows);

    @Query("delete from Observation_risknumber")
    void deleteRiskRating();

    //IDLH

    @Query("select * from IDLH_RISK_RATINGS")
    List<RiskRatingForIDLHModel> getRiskRatingForIdlh();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertRiskRatingForIdlh(List<RiskRatingForIDLHModel> rows);

    @Query("delete from IDLH_RISK_RATINGS")
    void deleteRiskRatingForIdlh();


    //Observation_severity

    @Query("select DISTINCT * from Observation_severity")
    List<RiskSeverity> getRiskSeverityType();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertRiskSeverity(List<RiskSeverity> rows);

    @Query("delete from Observation_severity")
    void deleteSeverity();

    //Observation_List

    @Query("select * from Observation_List where Status In (:status)")
    List<ObservationListModel> getObservationListStatusWise(List<String> status);

    @Query("select * from Observation_List where Priority=:priority")
    List<ObservationListModel> getObservationListPriorityWise(String priority);

    /**
     * Room binds parameters by name, so the argument order need not match their order in the
     * query.
     */
    @Query("select * from Observation_List where Status In (:status) and Priority=:priority")
    List<ObservationListModel> getObservationListStatusAndPriorityWise(String priority,List<String> status);

    /**
     * Returns null if no observation has this Id.
     */
    @Query("select * from Observation_List where Id=:id")
    ObservationListModel getObservationSelectedList(String id);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertObservationList(List<ObservationListModel> rows);

    @Query("delete from Observation_List")
    void deleteObservationList();

    //Observation_SiteIncharge

    @Query("select * from Observation_SiteIncharge")
    List<SiteInchargeModel> getSiteincharge();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertSiteIncharge(List<SiteInchargeModel> rows);

    @Query("delete from Observation_SiteIncharge")
    void deleteSiteIncharge();

    //Observation_EHSIncharge

    @Query("select * from Observation_EHSIncharge")
    List<EHSInchargeModel> getehsInchargeData();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertEhsIncharge(List<EHSInchargeModel> rows);

    @Query("delete from Observation_EHSIncharge")
    void deleteEHSIncharge();

    //Vendor

    @Query("select * from Vendor")
    List<Vendor> getVendorList();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertVendor(List<Vendor> rows);

    @Query("delete from Vendor")
    void deleteVendor();

    //ReasonOfInjury

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertReasonOfInjury(List<ReasonOfInjuryModel> rows);

    /**
     * Clears the ReasonOfInjuryModel table.
     */
    @Query("delete from ReasonOfInjuryModel")
    void deleteReasonOfInjury();

    //Observation_ObservationFollowUpList

    @Query("select * from Observation_ObservationFollowUpList")
    List<ObservationFollowUpSubmitModel> getObservFollowUpList();

    /**
     * Returns one follow-up for an observation id, or null if none is stored.
     */
    @Query("select * from Observation_ObservationFollowUpList where observationId=:observationId")
    ObservationFollowUpSubmitModel getObservationFollowUpList(String observationId);

    /**
     * Removes the follow-ups of one observation only.
     */
    @Query("delete from Observation_ObservationFollowUpList where observationId=:observationId")
    void deleteObservationFollowUpSendData(String observationId);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertObservationFollowUp(List<ObservationFollowUpSubmitModel> rows);


    //Observation_TOTALDATA
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertData(List<TotalData> permit1);

    /**
     * Returns the project's row with the highest id, so the list holds at most one element.
     */
    @Query("select * from Observation_TOTALDATA where projectId=:projectId order by id desc LIMIT 1")
    List<TotalData> getcheckData(String projectId);

    @Query("select * from Observation_TOTALDATA")
    List<TotalData> getfullData();


    /**
     * Rows with projectId 0 are never deleted, so passing 0 removes nothing.
     */
    @Query("delete from Observation_TOTALDATA where projectId=:projectId and projectId !=0")
    void deletetotalData(int projectId);

    /**
     * Flags one row as synced by setting is_synced to 1.
     */
    @Query("update Observation_TOTALDATA set is_synced=1 where id=:id")
    void updateStatus(String id);

    /**
     * Counts rows with a non-null id.
     */
    @Query("select count(id) from Observation_TOTALDATA")
    int getitmes();

    /**
     * The same count as getitmes.
     */
    @Query("select count(id) from Observation_TOTALDATA")
    int getRowId();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertotalData(List<TotalData> permit1);

    @Query("select * from Observation_TOTALDATA")
    List<TotalData> getAllObservationCreated();

    /**
     * A row is removed only if both its projectId and its id match.
     */
    @Query("delete from Observation_TOTALDATA where projectId=:projectId and id=:id")
    void delete(String projectId ,int id);

    /**
     * Removes the single row whose id matches, not the whole table.
     */
    @Query("delete from Observation_TOTALDATA where id=:id")
    void deleteAll(String id);

    //WORKPERMIT

    //workpermit-group

    @Query("select * from vendor_groupTable where projectId=:projectId")
    List<WorkPermitGrpModel> getWorkpermitGroupData(String projectId);

    @Query("select * from vendor_groupTable")
    List<WorkPermitGrpModel> getworkPermitGroup();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertWorkPermitGrp(List<WorkPermitGrpModel> rows);

    @Query("delete from  vendor_groupTable")
    void deleteWorkPermitgrp();

//FullDataPermit
    @Query("select * from DsrList where is_synced=0")
    List<DsrCreateModel> getDsrCreatedData();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertPermitTotalData(List<TotalPermitData> permit1);

    @Query("select * from Observation_WorkPermitDataFullDataPermitPartB")
    List<TotalPermitData> getfullDataPermit();

    /**
     * The row is removed only if its id matches and its projectId is not 0.
     */
    @Query("delete from Observation_WorkPermitDataFullDataPermitPartB where id=:id and projectId !=0")
    void deletetotalDataPermit(int id);

//Observation_WorkPermitDataFullDataPermitPartB2

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertWorkPermitPartB2(ArrayList<DataRadioPermit2> permit2);

    @Query("select * from Observation_WorkPermitDataFullDataPermitPartB2")
    List<TotalPermitData> getfullDataPermit2();

    @Query("delete from Observation_WorkPermitDataFullDataPermitPartB2 where id=:id")
    void deleteWorkPermitPartB(String id);

//Observation_PermitMappingTable

  @Query("select * from Observation_PermitMappingTable where id=:id")
  List<DataRadioPermit> getWorkPermitData(String id);

  @Insert(onConflict = OnConflictStrategy.IGNORE)
  void insertWorkPermitPartB(List<DataRadioPermit> rank2);

  //WorkPermit_Child

    @Query("select * from WorkPermit_Child where workPermitId=:workPermitId and groupId=:groupId")
    List<WorkPermitChildModel> getworkpermiChildlist(String workPermitId ,String groupId);

    @Query("select * from WorkPermit_Child")
    List<WorkPermitChildModel> getworkpermitchild();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertWorkPermit_Child(List<WorkPermitChildModel> rows);

    /**
     * Removes every work-permit child row.
     */
    @Query("delete from  WorkPermit_Child")
    void deleteWorkPermitChild();

}
