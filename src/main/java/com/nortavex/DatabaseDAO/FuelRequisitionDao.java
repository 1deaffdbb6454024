/*
 * Holds the fuel requisitions created on the device plus three pick lists: approval one, approval
 * two and equipment. Each pick list is cleared in full, refilled with REPLACE inserts and read
 * back sorted by its name column. Created requisitions are read with the newest time first and
 * removed one at a time by fr_row_id.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.nortavex.Models.FuelRequisitionApprovalOneModel;
import com.nortavex.Models.FuelRequisitionApprovalTwoModel;
import com.nortavex.Models.FuelRequisitionCreateModel;
import com.nortavex.Models.FuelRequisitionEquipmentModel;

import java.util.List;

@Dao
public interface FuelRequisitionDao
{
    //    Fuel Requisition create
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFuelRequisitionCreation(List<FuelRequisitionCreateModel> list);

    /**
     * Sorted by time descending, so the most recent requisition comes first.
     */
    @Query("select * from tbl_fuel_requisition_create order by time desc")
    List<FuelRequisitionCreateModel> getFuelRequisitionCreated();

    /**
     * Removes only the requisition with this fr_row_id; a value with no match changes nothing.
     */
    @Query("delete from tbl_fuel_requisition_create where fr_row_id=:rowid")
    void deleteFuelRequisition(int rowid);

//    Approval One
    @Query("delete from tbl_fuel_requisition_approval_one")
    void deleteApprovalOne();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertApprovalOne(List<FuelRequisitionApprovalOneModel> list);

    @Query("select * from tbl_fuel_requisition_approval_one order by approval1_name")
    List<FuelRequisitionApprovalOneModel> getApprovalOne();

    //    Approval Two
    @Query("delete from tbl_fuel_requisition_approval_two")
    void deleteApprovalTwo();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertApprovalTwo(List<FuelRequisitionApprovalTwoModel> list);

    @Query("select * from tbl_fuel_requisition_approval_two order by approval2_name")
    List<FuelRequisitionApprovalTwoModel> getApprovalTwo();

    //    Equipment List
    @Query("delete from tbl_fuel_requisition_equipment")
    void deleteEquipment();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertEquipment(List<FuelRequisitionEquipmentModel> list);

    @Query("select * from tbl_fuel_requisition_equipment order by equipment_name")
    List<FuelRequisitionEquipmentModel> getEquipmentList();
}
