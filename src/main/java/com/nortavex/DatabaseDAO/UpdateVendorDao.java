/*
 * Declares Room access to the tbl_vendors table, returning its rows as either SelectedVendor or
 * SelectedVendor2. Rows carry status and online flags. Several queries pick rows by status 0 or 1,
 * updateStatus moves a row to status 1, and updateOnline sets online to 1. Most reads and deletes
 * are scoped to one activity_id, while getcheck_data and getUpdatesNosResource look across the
 * whole table.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.nortavex.SelectedVendor2;
import com.nortavex.offlineModule.SelectedVendor;

import java.util.List;

@Dao
public interface UpdateVendorDao {

    @Insert
    public void insertVendorAll(List<SelectedVendor> selectedVendorList);

    @Insert
    public void insertVendorUpdate(List<SelectedVendor2> selectedVendorList);


    @Query("select * from tbl_vendors where activity_id=:id")
    public List<SelectedVendor2> getVendors2(String id);



    @Query("select * from tbl_vendors where activity_id=:id")
    public List<SelectedVendor> getVendors(String id);

    @Query("select * from tbl_vendors where activity_id=:id and status=1")
    public List<SelectedVendor> getLastVendors(String id);

    /**
     * Yields 1 when the table holds any row at all, for any activity, and 0 when it is empty.
     */
    @Query("SELECT EXISTS(select * from tbl_vendors limit 1)")
    public int getcheck_data();

    @Delete
    public void deletevenders(List<SelectedVendor2> selectedVendorsList);

    @Query("delete from tbl_vendors where activity_id=:id")
    public void deleteAll(String id);


    /**
     * ORDER BY id ascending with LIMIT 1 returns at most one element: the row with the lowest id
     * for that activity.
     */
    @Query("SELECT * FROM tbl_vendors WHERE activity_id = :projectId "
            + "ORDER BY id  LIMIT  1")
    public List<SelectedVendor> getLastSubmittedData(String projectId);

    /**
     * Like getLastSubmittedData, but limited to status 0 rows, so it returns the lowest-id row
     * that updateStatus has not yet set to 1.
     */
    @Query("SELECT * FROM tbl_vendors WHERE activity_id = :projectId "
            +"and status=0 ORDER BY id  LIMIT  1")
    public List<SelectedVendor> getLastRowData(String projectId);

    @Query("update tbl_vendors set status=1 where id=:projectId")
    public void updateStatus(String projectId);


    /**
     * Sums resource over status 0 rows from every activity, not just one.
     */
    @Query("select Sum(resource) FROM tbl_vendors where status=0")
    public int getUpdatesNosResource();

    @Query("delete FROM tbl_vendors where id=:id")
    public void deletebyId(String id);

    @Update
    public void updateResourceList(List<SelectedVendor> selectedVendorList);

    @Query("select * from tbl_vendors where activity_id=:activity and status=1 and online=0")
    public List<SelectedVendor> getOtherVendors(String activity);

    @Query("update tbl_vendors set resource=:qty where id=:id")
    public void updateResource(String id,String qty);

    @Query("update tbl_vendors set online=1 where id=:id")
    public void updateOnline(String id);



    /**
     * Both id and activity_id must match, so an id under another activity is left in place.
     */
    @Query("delete from tbl_vendors where id=:id and activity_id=:activity_id")
    public void delete(String id,String activity_id);

}
