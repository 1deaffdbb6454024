/*
 * Declares the Room queries for maintenance data. Lookup lists of equipment, materials, defect
 * natures, processes and types are each bulk-inserted, read back sorted by their own key, and
 * cleared whole. Locally created maintenance and material-quantity records are also read and
 * deleted one row at a time. Every insert here uses IGNORE, so a row whose key already exists
 * keeps its stored values and the incoming one is dropped without error.
 */
package com.nortavex.DatabaseDAO;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.nortavex.Equipment;
import com.nortavex.MaintenanceProcessModel;
import com.nortavex.Materials;
import com.nortavex.Models.MaintenanceCreateModel;
import com.nortavex.Models.MaintenanceTypeModel;
import com.nortavex.Models.MaterialQtyCreateModel;
import com.nortavex.Models.NatureofDefect;

import java.util.List;

@Dao
public interface MaintenanceDao {
//add Equipment

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertEquipment(List<Equipment> data);

    /**
     * Sorted ascending by equipmentID, so the list order does not depend on insertion order.
     */
    @Query("select * from Equipment order by equipmentID asc")
    List<Equipment> getEquipment();

    /**
     * Removes every row. Because inserts ignore key clashes, new lookup data replaces old rows
     * only after this runs.
     */
    @Query("delete from Equipment ")
    void deleteEquipment();

    //add Materials

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertMaterial(List<Materials> data);

    /**
     * Sorted by MaterialID so callers get a stable order.
     */
    @Query("select * from Materials order by MaterialID asc")
    List<Materials> getMaterialList();

    @Query("delete from Materials ")
    void deleteMaterial();

    //add NatureofDefect

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertNatureOfDefect(List<NatureofDefect> data);

    @Query("select * from NatureofDefect order by NatureID asc")
    List<NatureofDefect> getNatureOfDefect();

    @Query("delete from NatureofDefect ")
    void deleteNatureOfDefect();

    //add MaintenanceProcess

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertMaintenanceProcess(List<MaintenanceProcessModel> data);

    @Query("select * from MaintenanceProcess order by ProcessID asc")
    List<MaintenanceProcessModel> getMaintenanceProcess();

    @Query("delete from MaintenanceProcess ")
    void deleteMaintenanceProcess();

    //add MaintenanceType
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertMaintenanceType(List<MaintenanceTypeModel> data);

    @Query("select * from MaintenanceType order by TypeId asc")
    List<MaintenanceTypeModel> getMaintenanceType();

    @Query("delete from MaintenanceType ")
    void deleteMaintenanceType();

    //insert create maintainence data
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertCreateMaintenance(List<MaintenanceCreateModel> data);

    @Query("select * from CreateMaintenance")
    List<MaintenanceCreateModel> getMaintenanceCreate();

    /**
     * The subquery picks the largest id, so the result holds at most one row; an empty table gives
     * an empty list.
     */
    @Query("select * from CreateMaintenance where id = (select max(id) from CreateMaintenance)  order by id desc LIMIT 1")
    List<MaintenanceCreateModel> getMaintenanceLastRowId();

    /**
     * Removes only the record whose numeric id matches.
     */
    @Query("delete from CreateMaintenance where id=:id")
    void deleteMaintenanceRowData(int id);

    //Material Data insert

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertCreateMaterial(List<MaterialQtyCreateModel> data);

    /**
     * Returns only the material rows tied to one MaterialUCID, in id order.
     */
    @Query("select * from CreateMaterial where MaterialUCID=:MaterialUCID Order by id")
    List<MaterialQtyCreateModel> getMaterialCreatedList(String MaterialUCID);

    /**
     * Removes one material-quantity row by its id.
     */
    @Query("delete from CreateMaterial where id=:id")
    void deleteMaterialRow(String id);
}
