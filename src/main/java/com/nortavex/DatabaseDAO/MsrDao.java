/*
 * Declares the Room queries for MSR data. Three tiers of master data (grandparents, parents by
 * project, children by parent id) are bulk-inserted with IGNORE, read in key order and cleared
 * whole. Locally created MSR records and their part-B rows are also stored here. Part-B rows are
 * fetched at three depths by typeID: '1' for a whole MSR, '2' for one grandparent within it, and
 * '3' for one parent under that grandparent.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.nortavex.MSRChildModel;
import com.nortavex.Models.MsrCreateModel;
import com.nortavex.Models.MsrGrandParentModel;
import com.nortavex.Models.MsrParentModel;
import com.nortavex.Models.MsrPartBCreateModel;

import java.util.List;

@Dao
public interface MsrDao {

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertParentMsrMaster(List<MsrParentModel> list);

    /**
     * Returns only the parents of one project, ordered by parentId.
     */
    @Query("select * from MsrParentMasterData where projectId=:projectId Order by parentId")
    List<MsrParentModel> getParentData(String projectId);

    @Query("delete from MsrParentMasterData")
    void deleteParentMsr();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertChildMsrMaster(List<MSRChildModel> list);

    /**
     * Returns the children of one parent, ordered by childId.
     */
    @Query("select * from MsrChildMasterData where parentID=:parentID Order by childId")
    List<MSRChildModel> getChildModelData(String parentID);

    @Query("delete from MsrChildMasterData")
    void deleteChildMsr();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertGrandParentMsrMaster(List<MsrGrandParentModel> list);

    @Query("select * from MsrGrandParentMasterData Order by grandParentID")
    List<MsrGrandParentModel> getGrandParentData();

    @Query("delete from MsrGrandParentMasterData")
    void deleteGrandParentMsr();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertMsrCreate(List<MsrCreateModel> data);

    /**
     * Sorted by descending id, so the highest ids come first.
     */
    @Query("select * from CreateMSR order by id desc")
    List<MsrCreateModel> getMsrCreateForOfflineTab();

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertMsrPartbCreate(List<MsrPartBCreateModel> data);

    /**
     * typeID is compared with the text '1'; rows for headers and sub-headers are excluded.
     */
    @Query("select * from MsrPartbTable where msrUCID=:msrUCID and typeID='1'")
    List<MsrPartBCreateModel> getMsrCreatePartBforPart(int msrUCID);

    @Query("select * from MsrPartbTable where msrUCID=:msrUCID and grandParentID=:grandParentID and typeID='2'")
    List<MsrPartBCreateModel> getMsrCreatePartBforHeader(int msrUCID,String grandParentID);

    /**
     * All three keys must match, so it narrows the '2' query to one parentId.
     */
    @Query("select * from MsrPartbTable where msrUCID=:msrUCID and grandParentID=:grandParentID and parentId=:parentId and typeID='3'")
    List<MsrPartBCreateModel> getMsrCreatePartBforSubHeader(int msrUCID,String grandParentID,String parentId);

    /**
     * Returns the number of CreateMSR rows with a non-null id, not an id value.
     */
    @Query("select count(id) from CreateMSR")
    int getRowId();
}
