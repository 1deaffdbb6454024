/*
 * Declares Room access to tbl_budget_resource_plan: replace-on-conflict inserts, reads ordered
 * newest row_id first, deletion by WBS and mobile number, and a count of flagged rows.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.nortavex.offlineModule.Resource;

import java.util.List;

@Dao
public interface ResourceBudgetDao {
/*Insert only one resource in List fetched*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertResource(Resource resource);

    /*Insert List of fetched resources*/

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllResource(List<Resource> resources);


    /**
     * Both filters must match; a null argument matches nothing under SQL equality.
     */
    @Query("SELECT * FROM tbl_budget_resource_plan WHERE wbs_id = :responce AND mobile_no =:mob_no ORDER BY row_id DESC")
    List<Resource> getResourceBudgetData(String responce, String mob_no);

    @Query("SELECT * FROM tbl_budget_resource_plan ORDER BY row_id DESC")
    List<Resource> getallResourceBudgetData();

    /*Delete the resources of one WBS and mobile number*/
    @Query("DELETE FROM tbl_budget_resource_plan WHERE wbs_id = :responce AND mobile_no =:mob_no")
    void deleteAll(String responce, String mob_no);

    /**
     * Counts rows whose is_number_upd equals -100 for one mobile number and WBS; returns 0 when
     * none match.
     */
    @Query("SELECT count(*) from tbl_budget_resource_plan WHERE mobile_no = :mobileno AND wbs_id = :wbsid AND is_number_upd = -100")
    int getUpdatesNoRes(String mobileno, String wbsid);
}
