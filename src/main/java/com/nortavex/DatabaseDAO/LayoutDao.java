/*
 * Declares Room access to tbl_layout: single or list inserts with REPLACE, deleting given models,
 * deleting all layouts of a project, and listing layouts for one project and tower.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.nortavex.Models.LayoutModel;

import java.util.List;

@Dao
public interface LayoutDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertLayout(LayoutModel layout);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertLayout(List<LayoutModel> layout);

    @Delete
    public void deleteLayouts(List<LayoutModel> list);

    @Query("delete from tbl_layout where project_id=:projectId")
    public void deleteAll(String projectId);

    @Query("select * from tbl_layout where project_id=:projectId and tower_id=:towerId")
    public List<LayoutModel> getLayouts(String projectId, String towerId);
}
