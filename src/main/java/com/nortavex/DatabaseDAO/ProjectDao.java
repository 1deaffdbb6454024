/*
 * Declares Room access for project lists stored in three tables. Projects supports single and list
 * inserts, an update, deletes by entity, and a list sorted by name. ScoutProjects is read by BuId,
 * and ThreeLayerAuditProjectMaster is read by audit element id. Inserts and the update use IGNORE,
 * so a clash on a key or unique constraint leaves the stored row as it was.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.nortavex.Models.ScoutProjects;
import com.nortavex.Models.ThreeLayerAuditProject;
import com.nortavex.Projects;

import java.util.List;

@Dao
public interface ProjectDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertProject(List<Projects> projectModels);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertProject(Projects projectModels);

    /**
     * Finds the row by the entity's primary key; a constraint clash makes the update be skipped
     * without an error.
     */
    @Update(onConflict = OnConflictStrategy.IGNORE)
    void updateProject(Projects projects);

    /**
     * Removes the row whose primary key matches the given entity.
     */
    @Delete
    void deleteProject(Projects projects);

    /**
     * Clears the whole ScoutProjects table.
     */
    @Query("delete from ScoutProjects")
    void deleteProjects();

    @Query("select * from Projects order by name asc")
    List<Projects> getProjects();

    /**
     * Reads ThreeLayerAuditProjectMaster rows filtered by element id and maps them into Projects,
     * sorted by name.
     */
    @Query("select * from ThreeLayerAuditProjectMaster where ThreeLayerAuditElementId = :threeLayerAuditElementId  order by name asc")
    List<Projects> getProjectWithBuId(String threeLayerAuditElementId);

    @Query("select * from Projects")
    List<Projects> getAllProjects();

    /**
     * Removes each listed project by its primary key.
     */
    @Delete
    void deleteAllProjects(List<Projects> projects);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertProject2(List<ScoutProjects> projectModels);

    /**
     * Returns only the scout projects of one BuId, sorted by name.
     */
    @Query("select * from ScoutProjects where BuId = :BuId order by name asc")
    List<ScoutProjects> getProjectWithBuId1(String BuId);


    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertThreeLayerAuditProject(List<ThreeLayerAuditProject> projectModels);

    /**
     * Filters by ThreeLayerAuditElementId and sorts by Name.
     */
    @Query("select * from ThreeLayerAuditProjectMaster Where ThreeLayerAuditElementId=:auditTypeId order by Name")
    List<ThreeLayerAuditProject> getThreeLayerAuditProjectWithBuId1(String auditTypeId);
}
