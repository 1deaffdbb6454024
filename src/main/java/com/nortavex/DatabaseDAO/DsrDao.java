/*
 * Caches the DSR master list and the BU head and PM list, and stores DSR entries created on the
 * device in two tables, tbl_dsr_create1 and tbl_dsr_create2, linked by row_id. getRowId reads the
 * highest row_id in the first table, and the row_id reads and deletes work on both tables.
 * Removing an entry therefore needs both delete calls with the same row_id, so that no
 * second-table rows are left behind.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.nortavex.DsrModel;
import com.nortavex.Models.DsrBuAndPmModel;
import com.nortavex.Models.DsrCreateModel;
import com.nortavex.Models.DsrPartBModel;

import java.util.List;

@Dao
public interface DsrDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDsrMaster(List<DsrModel> dsrModels);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDsrCreate(List<DsrCreateModel> dsrCreateModels);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertBuHeadAndPm(List<DsrBuAndPmModel> dsrBuAndPmModels);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertDsrPartBCreate(List<DsrPartBModel> dsrPartBModel);

    @Query("delete from tbl_dsr_master")
    void deleteDsrMaster();

    @Query("select * from tbl_dsr_master")
    List<DsrModel> getDsrMaster();

    /**
     * created_at is compared exactly, so the caller must pass the same long value that was stored,
     * not just any time on that day.
     */
    @Query("select * from tbl_dsr_create1 where project_id=:projectId and created_at=:createdAt order by created_at desc")
    List<DsrCreateModel> getCurrentDateAndProjectDataExist(long createdAt,String projectId);

    @Query("select * from tbl_bu_and_professional_manager")
    List<DsrBuAndPmModel> getBuAndPm();

    @Query("delete from tbl_bu_and_professional_manager")
    void deleteBuHeadAndPm();

    /**
     * Returns every row that shares the greatest created_at; two entries stamped with the same
     * newest time both come back, and an empty table gives an empty list.
     */
    @Query("select * from tbl_dsr_create1 where created_at= (select max(created_at) from tbl_dsr_create1)")
    List<DsrCreateModel> getDsrCreateForOfflineTab();

    @Query("select * from tbl_dsr_create1 order by created_at desc")
    List<DsrCreateModel> getDsrCreate();

    @Query("select * from tbl_dsr_create2 where row_id=:rowId")
    List<DsrPartBModel> getDsrCreatePartB(int rowId);

    /**
     * Sorts row_id descending and keeps one row, which yields the highest row_id in
     * tbl_dsr_create1.
     */
    @Query("select row_id from tbl_dsr_create1 order by row_id desc limit 1")
    int getRowId();

    /**
     * This removes only the first-table part; deleteDsrCreatePartBForSpecificRow removes the
     * matching tbl_dsr_create2 rows.
     */
    @Query("delete from tbl_dsr_create1 where row_id=:rowId")
    void deleteDsrCreateForSpecificRow(int rowId);

    @Query("delete from tbl_dsr_create2  where row_id=:rowId")
    void deleteDsrCreatePartBForSpecificRow(int rowId);

}
