/*
 * Declares Room access to tbl_locations: single or list inserts with REPLACE, a delete that takes
 * LayoutModel objects, removal of all locations of a project, and a read by project and level
 * returned as an RxJava Maybe.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.nortavex.Models.LayoutModel;
import com.nortavex.Models.LocationModel;

import io.reactivex.Maybe;

import java.util.List;

@Dao
public interface LocationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertLocation(LocationModel locationModel);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insertLocation(List<LocationModel> locationModel);

    /**
     * Takes LayoutModel, so Room deletes from the table LayoutModel maps to, not from
     * tbl_locations.
     */
    @Delete
    public void deleteLayout(List<LayoutModel> list);

    @Query("delete from tbl_locations where project_id=:projectId")
    public void deleteAll(String projectId);

    /**
     * The query runs when the Maybe is subscribed, not when this method is called.
     */
    @Query("select * from tbl_locations where project_id=:projectId and level=:level")
    public Maybe<List<LocationModel>> getLayouts(String projectId, String level);
}
