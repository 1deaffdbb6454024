/*
 * Stores layout elements scoped by project, tower and layout. Inserts replace on key conflict, a
 * read needs all three ids to match, and deleteAll drops every element of one project;
 * ElementDao_Impl carries out each call.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.nortavex.Models.ElementModel;

import java.util.List;

@Dao
public interface ElementDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertElement(ElementModel list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertElements(List<ElementModel> list);

    @Delete
    void deleteElements(List<ElementModel> list);

    /**
     * The Java parameter order differs from the placeholder order, but Room binds by name, so
     * projectId still reaches project_id.
     */
    @Query("select * from tbl_element where layout_id=:layout_id and tower_id=:towerId and project_id=:projectId")
    List<ElementModel> getElements(String projectId ,String layout_id, String towerId);

    @Query("delete from tbl_element where project_id=:projectId")
    void deleteAll(String projectId);
}
