/*
 * Declares the data access operations on Vendor rows in tbl_vendor: replacing inserts of one
 * vendor or a list, entity-based deletion of a list, and deletion or lookup of every vendor with a
 * given project_id.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.nortavex.Vendor;

import java.util.List;

import static androidx.room.OnConflictStrategy.REPLACE;

@Dao
public interface VendorDao {

    @Insert(onConflict = REPLACE)
    void insertVendor(Vendor rowItems);
    @Insert(onConflict = REPLACE)
    void insertVendor(List<Vendor> vendorList);
    @Delete
    void deleteAll(List<Vendor> vendorList);

    @Query("delete from tbl_vendor where project_id=:project_id")
    void deleteVendors(String project_id);


    @Query("select * from tbl_vendor where project_id=:project_id")
    List<Vendor> getVendors(String project_id);

    /**
     * This runs the same query as getVendors and gives the same result.
     */
    @Query("select * from tbl_vendor where project_id=:project_id")
    List<Vendor> getallVendors(String project_id);
}
