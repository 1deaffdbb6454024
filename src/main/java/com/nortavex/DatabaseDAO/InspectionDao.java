/*
 * Declares Room queries for inspections. It covers master data for field areas, floors, project
 * managers and EHS in-charges, concern HODs, and a four-level checklist of category titles, sub
 * categories, headings and descriptions. It also covers created inspection rows and their part B
 * rows, both keyed by not_closed. Reads below the top checklist level are filtered by parent ids,
 * so each list narrows the next. Only the area and floor inserts use REPLACE; the others use
 * Room's default ABORT strategy and fail on a duplicate key.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.nortavex.CheckListModel;
import com.nortavex.CheckListSubModel;
import com.nortavex.ConcernHodModel;
import com.nortavex.InspecctionEhsInchargeAndProjectManagerModel;
import com.nortavex.InspectionChildModel;
import com.nortavex.InspectionGrpModel;
import com.nortavex.InspectionPartBModel;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.FloorList;
import com.nortavex.Models.InspectionCreationModel;

import java.util.List;

@Dao
public interface InspectionDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertArea(List<FieldArea> list);

    @Query("SELECT * FROM tbl_field_area")
    public List<FieldArea> getFiledarea();

    /**
     * Returns how many rows were deleted.
     */
    @Query("DELETE FROM tbl_field_area")
    int deleteAera();


    // Insert project manager and ehs incharge
    @Insert
    void insertinspectionPmAndEhsIncharge(List<InspecctionEhsInchargeAndProjectManagerModel> list);

    /**
     * Only people stored for the given project_id are returned.
     */
    @Query("SELECT * FROM inspection_pm_ehs_incharge where project_id=:project_id")
    public List<InspecctionEhsInchargeAndProjectManagerModel> getPmAndEhs(String project_id);

    @Query("DELETE FROM inspection_pm_ehs_incharge")
    void deleteEhsInchargeAndPm();


    // Insert concern hod
    @Insert
    void insertConcernHod(List<ConcernHodModel> list);

    @Query("SELECT * FROM inspection_concern_hod where project_id=:project_id")
    public List<ConcernHodModel> getConcernHodModel(String project_id);

    @Query("DELETE FROM inspection_concern_hod")
    void deleteConcernHod();



    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFloor(List<FloorList> list);

    @Query("DELETE FROM tbl_floor")
    void deleteFloor();



    @Query("DELETE FROM tbl_check_list_title")//category
    void deleteInspectionChecklistTitle();

    @Insert
    void insertChecklistTitle(List<CheckListModel> list);

    @Query("SELECT * FROM tbl_check_list_title")
    public List<CheckListModel> getChecklistCategory();


    @Query("DELETE FROM tbl_check_list")// sub category list.
    void deleteInspectionChecklist();

    @Insert
    void insertChecklist(List<CheckListSubModel> list);

    /**
     * Sub categories are filtered by their parent category_id.
     */
    @Query("SELECT * FROM tbl_check_list where category_id=:category_id")
    public List<CheckListSubModel> getChecklistSubCategory(String category_id);

    @Query("DELETE FROM tbl_check_list_heading")// heading list.
    void deleteInspectionGrpList();

    @Insert
    void insertChecklistHeading(List<InspectionGrpModel> list);

    /**
     * Headings are also filtered by category_id, not by sub category.
     */
    @Query("SELECT * FROM tbl_check_list_heading where category_id=:category_id")
    public List<InspectionGrpModel> getChecklistGrp(String category_id);



    @Query("DELETE FROM tbl_check_list_description")// description list.
    void deleteInspectionChildList();

    @Insert
    void insertChecklistDescription(List<InspectionChildModel> list);

    /**
     * A description row is returned only when both its group id and its sub category id match.
     */
    @Query("SELECT * FROM tbl_check_list_description where checklist_group_id=:checklist_group_id and subcategory_id=:subcategory_id")
    public List<InspectionChildModel> getChecklistChild(String checklist_group_id, String subcategory_id);


    @Query("select * from tbl_inspection")
    List<InspectionCreationModel> getInspectionCreationModelList();

    /**
     * Runs the same query as getInspectionCreationModelList.
     */
    @Query("select * from tbl_inspection")
    List<InspectionCreationModel> getInspectionCreationModelList2();

    /**
     * Only row_id is selected, so the other fields of each returned model are left unset.
     */
    @Query("select row_id from tbl_inspection")
    List<InspectionCreationModel> getInspectionRowId();

    @Insert
    void insertInspection(List<InspectionCreationModel> list);

    /**
     * Deletes the main inspection rows for a not_closed value; the part B rows need
     * deleteSendInspectionPartB with the same value.
     */
    @Query("DELETE FROM tbl_inspection where not_closed=:not_closed")
    void deleteSendInspection(int not_closed);


    @Insert
    void insertInspectionPartB(List<InspectionPartBModel> list);

    /**
     * Returns the part B rows stored under one not_closed value.
     */
    @Query("select * from tbl_new_inspection_partB where not_closed=:not_closed")
    List<InspectionPartBModel> getinspectionPartbData(int not_closed);

    @Query("DELETE FROM tbl_new_inspection_partB where not_closed=:not_closed")
    void deleteSendInspectionPartB(int not_closed);


}
