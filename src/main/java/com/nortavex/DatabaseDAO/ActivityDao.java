/*
 * Reads and writes activity rows for projects. Bulk and single inserts replace any row with the
 * same key, and two targeted UPDATE queries each change one column of a single activity found by
 * its id. deleteAll clears tbl_activity except rows whose id still appears in tbl_update_activity,
 * so pending updates must be written before it runs if they are to survive.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.nortavex.ActivityData;

import java.util.List;

@Dao
public interface ActivityDao {

    /**
     * Returns every activity across all projects, ordered by project id descending.
     */
    @Query("select * from tbl_activity order by activity_project_id desc")
    List<ActivityData> getAllActivity();

    @Query("select * from tbl_activity where activity_project_id =:projectId order by activity_project_id")
    List<ActivityData> getUpdatedActivity(String projectId);

    /**
     * Reads tbl_activity_new, not tbl_activity; both project and section must match, and rows are
     * sorted by task ascending.
     */
    @Query("select * from tbl_activity_new where activity_project_id =:project_id and activity_section_id=:section order by activity_task asc")
    List<ActivityData> getActivityByProject(String project_id,String section);

    /**
     * REPLACE removes a row with a conflicting key before inserting, so re-saving the same
     * activity overwrites it and does not fail.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertActivity(ActivityData activities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAllActivities(List<ActivityData> activities);

    @Delete
    void deleteActivity(ActivityData activity);

    @Update
    void updateActivity(ActivityData activity);

    // keeps activities that have a pending update
    @Query("Delete from tbl_activity where activity_id not in (select up_activity_id from tbl_update_activity)")
    void deleteAll();

    /**
     * Only activity_status changes; an id with no matching row updates nothing and raises no
     * error.
     */
    @Query("update tbl_activity set activity_status = :activity_status where activity_id = :activity_id")
    void updateStatus(String activity_id,String activity_status);

    /**
     * Writes only activity_color_flag for the given id; every other column keeps its value.
     */
    @Query("update tbl_activity set activity_color_flag = :activity_color_flag where activity_id = :activity_id")
    void enterUpdate(String activity_id,String activity_color_flag);
}
