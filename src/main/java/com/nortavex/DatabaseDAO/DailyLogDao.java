/*
 * Caches the daily-log pick lists (project leaders, operators, equipment and locations) together
 * with the daily logs and activities entered on the device. Each pick list is refreshed by a
 * delete of the whole table followed by a REPLACE insert, and is read sorted by its name column.
 * Created logs are removed one at a time by row_id. Activities are read for one project and log id
 * at a time and are cleared all at once.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.nortavex.Models.DailyLogActivityModel;
import com.nortavex.Models.DailyLogCreateModel;
import com.nortavex.Models.DailyLogEquipmentModel;
import com.nortavex.Models.DailyLogLocationListModel;
import com.nortavex.Models.DailyLogProjectLeaderModel;
import com.nortavex.Models.OperatorDailyLogModel;

import java.util.List;

@Dao
public interface DailyLogDao
{
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertProjectLeader(List<DailyLogProjectLeaderModel> projectLeaderList);

    /**
     * Rows are ordered by the PLName column.
     */
    @Query("select * from tbl_daily_log_project_leader order by PLName")
    List<DailyLogProjectLeaderModel> getProjectLeader();

    @Query("delete from tbl_daily_log_project_leader")
    void deleteProjectLeader();

   // operator
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOperatorName(List<OperatorDailyLogModel> operonName);

    @Query("select * from tbl_daily_log_operator order by O_Name")
    List<OperatorDailyLogModel> getOperator();

    @Query("delete from tbl_daily_log_operator")
    void deleteOperatorName();
    
    
// equipment 
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEquipment(List<DailyLogEquipmentModel> list);
    
    @Query("select * from tbl_daily_log_equipment order by Eq_Name")
    List<DailyLogEquipmentModel> getEquipment();

    @Query("delete from tbl_daily_log_equipment")
    void deleteEquipment();




    // Location
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertLocation(List<DailyLogLocationListModel> list);

    @Query("select * from tbl_daily_log_location order by loc_name")
    List<DailyLogLocationListModel> getLocation();

    @Query("delete from tbl_daily_log_location")
    void deleteLocation();


    // Daily Log Create
    @Query("select * from tbl_create_daily_log order by day_log_id desc")
    List<DailyLogCreateModel> getDailyLogCreate();

    /**
     * With REPLACE, a log whose key already exists is overwritten instead of added a second time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDailyLog(List<DailyLogCreateModel> list);

    /**
     * Removes only the log with this row_id; if no row matches, nothing changes.
     */
    @Query("delete from tbl_create_daily_log where row_id =:rowId")
    void deleteDailyLogCreate(int rowId);


    // activity
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertActivity(List<DailyLogActivityModel> list);

    /**
     * Both the project id and the log id must match; the newest created_at comes first.
     */
    @Query("select * from tbl_daily_log_activity where day_log_projectId = :projectid and day_log_id = :id order by created_at desc")
    List<DailyLogActivityModel> getActivity(String projectid,String id);

    /**
     * Clears activities for every project and log at once, unlike the per-row delete used for
     * created logs.
     */
    @Query("delete from tbl_daily_log_activity")
    void deleteActivity();
}
