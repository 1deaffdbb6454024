/*
 * Stores and reads the maintenance module's local SQLite data through Room, for seven tables:
 * equipment, nature of defect, materials, maintenance type, maintenance process, created
 * maintenance records and the material quantities attached to them. The constructor builds one
 * insertion adapter per entity and one shared DELETE statement per delete method, all bound to the
 * same RoomDatabase, and the public methods only reuse these objects. Each insert and delete runs
 * inside its own transaction, so a batch either lands whole or not at all. Each read runs a fixed
 * SELECT, maps every cursor row onto a new model object through its setters, and closes the cursor
 * and releases the query in a finally block.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Equipment;
import com.nortavex.MaintenanceProcessModel;
import com.nortavex.Materials;
import com.nortavex.Models.MaintenanceCreateModel;
import com.nortavex.Models.MaintenanceTypeModel;
import com.nortavex.Models.MaterialQtyCreateModel;
import com.nortavex.Models.NatureofDefect;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements MaintenanceDao against a single RoomDatabase. It keeps no state beyond the database
 * handle and the prepared adapters and statements built once in the constructor, so one instance
 * can serve every call for the life of the database.
 */
public final class MaintenanceDao_Impl implements MaintenanceDao {
    /**
     * Shared by every adapter, statement and query below; transactions begun here wrap the inserts
     * and deletes, and query() drives the reads.
     */
    private final RoomDatabase __db;

    /**
     * Each insertion adapter pairs one INSERT statement with a bind method that copies an entity's
     * fields into its placeholders; insert(list) in the methods below runs that statement once per
     * element.
     */
    private final EntityInsertionAdapter<Equipment> __insertionAdapterOfEquipment;

    private final EntityInsertionAdapter<NatureofDefect> __insertionAdapterOfNatureofDefect;

    private final EntityInsertionAdapter<Materials> __insertionAdapterOfMaterials;

    private final EntityInsertionAdapter<MaintenanceTypeModel> __insertionAdapterOfMaintenanceTypeModel;

    private final EntityInsertionAdapter<MaintenanceProcessModel> __insertionAdapterOfMaintenanceProcessModel;

    private final EntityInsertionAdapter<MaintenanceCreateModel> __insertionAdapterOfMaintenanceCreateModel;

    /**
     * Writes the material lines attached to a created maintenance record, linked to it only
     * through the maintenance_row_id text column.
     */
    private final EntityInsertionAdapter<MaterialQtyCreateModel> __insertionAdapterOfMaterialQtyCreateModel;

    /**
     * Each SharedSQLiteStatement compiles its DELETE once and hands the same statement out through
     * acquire and release, so the delete methods must always return it in their finally blocks.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteEquipment;

    private final SharedSQLiteStatement __preparedStmtOfDeleteNatureOfDefect;

    private final SharedSQLiteStatement __preparedStmtOfDeleteMaterial;

    private final SharedSQLiteStatement __preparedStmtOfDeleteMaintenanceType;

    private final SharedSQLiteStatement __preparedStmtOfDeleteMaintenanceProcess;

    /**
     * Deletes one created maintenance record by row_id; the value is bound fresh on every call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteMaintenanceRowData;

    /**
     * Deletes every material line that points at one maintenance record through
     * maintenance_row_id.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteMaterialRow;

    /**
     * Builds every adapter and statement against the given database; nothing is compiled here,
     * since each createQuery is only called when the adapter or statement first needs its SQL.
     */
    public MaintenanceDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Maps Equipment to tbl_maintenance_equipment; the nine column names in the SQL and the
        // nine bind indexes in bind must stay in the same order.
        this.__insertionAdapterOfEquipment = new EntityInsertionAdapter<Equipment>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound row_id of 0 into NULL, so an Equipment whose row_id
                // was never set is written with NULL instead of 0 and the database supplies the
                // key, while any other value, say 7, is stored as 7. INSERT OR ABORT raises on a
                // constraint conflict, which aborts the whole surrounding batch.
                return "INSERT OR ABORT INTO `tbl_maintenance_equipment`(`row_id`,`code`,`id`,`type`,`desc`,`fuel_id`,`fuelName`,`prevReading`,`fuelUnit`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Equipment value) {
                // row_id is read as a public field rather than through a getter, and bound as a
                // long so the nullif in the SQL can compare it against 0.
                stmt.bindLong(1, value.row_id);
                // Every text column follows the same rule: a null Java value is bound as SQL NULL,
                // because bindString does not accept null.
                if (value.getCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCode());
                }
                if (value.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getId());
                }
                if (value.getType() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getType());
                }
                if (value.getDesc() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDesc());
                }
                if (value.getFuelId() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFuelId());
                }
                if (value.getFuelName() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFuelName());
                }
                if (value.getPrevReading() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPrevReading());
                }
                if (value.getFuelUnit() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getFuelUnit());
                }
            }
        };
        // Maps NatureofDefect to tbl_maintenance_natureOfDefect, where the model's id goes to
        // nature_of_defect_id and its name goes to defect_type; getNatureOfDefect reads these same
        // two columns back into setId and setName.
        this.__insertionAdapterOfNatureofDefect = new EntityInsertionAdapter<NatureofDefect>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `tbl_maintenance_natureOfDefect`(`row_id`,`nature_of_defect_id`,`defect_type`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, NatureofDefect value) {
                stmt.bindLong(1, value.getRow_id());
                if (value.getId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getName());
                }
            }
        };
        // Maps Materials to tbl_maintenance_materials with 20 columns. Several column names differ
        // from the model's accessors (material_grp_id holds groupId, material_uom holds unit,
        // material_qty holds quantity, isChecked holds checked), and getMaterialList uses the same
        // pairs, so a rename on either side must change both.
        this.__insertionAdapterOfMaterials = new EntityInsertionAdapter<Materials>(__db) {
            @Override
            public String createQuery() {
                // The twenty placeholders are positional: index 1 is row_id through nullif,
                // indexes 2 to 19 are text columns in the listed order, and index 20 is isChecked.
                return "INSERT OR ABORT INTO `tbl_maintenance_materials`(`row_id`,`material_id`,`material_code`,`material_name`,`groupName`,`partNo`,`material_grp_id`,`material_uom`,`material_qty`,`material_used`,`deliveryDate`,`make`,`accountAssignment`,`costCenter`,`plant`,`rate`,`discount`,`poQty`,`gitQty`,`isChecked`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Materials value) {
                stmt.bindLong(1, value.getRow_id());
                if (value.getMaterialId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMaterialId());
                }
                if (value.getMaterialCode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMaterialCode());
                }
                if (value.getMaterialName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMaterialName());
                }
                if (value.getGroupName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getGroupName());
                }
                if (value.getPartNo() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getPartNo());
                }
                // groupId is written to material_grp_id, not to a column named after the accessor.
                if (value.getGroupId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getGroupId());
                }
                // unit goes to material_uom and, below, quantity goes to material_qty.
                if (value.getUnit() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUnit());
                }
                if (value.getQuantity() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getQuantity());
                }
                if (value.getMaterialUsed() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getMaterialUsed());
                }
                if (value.getDeliveryDate() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDeliveryDate());
                }
                if (value.getMake() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getMake());
                }
                if (value.getAccountAssignment() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getAccountAssignment());
                }
                if (value.getCostCenter() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCostCenter());
                }
                if (value.getPlant() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getPlant());
                }
                if (value.getRate() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getRate());
                }
                if (value.getDiscount() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getDiscount());
                }
                if (value.getPoQty() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getPoQty());
                }
                if (value.getGitQty() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getGitQty());
                }
                // The nullable Boolean is stored as an integer in three states: true becomes 1,
                // false becomes 0 and null stays SQL NULL, so reading back can tell an unset flag
                // from false.
                final Integer _tmp;
                if (value.getChecked() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getChecked() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindLong(20, _tmp);
                }
            }
        };
        // Maps MaintenanceTypeModel to tbl_maintenance_type with row_id, maintenance_id and
        // maintenance_name; a row_id of 0 again becomes NULL through nullif.
        this.__insertionAdapterOfMaintenanceTypeModel = new EntityInsertionAdapter<MaintenanceTypeModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `tbl_maintenance_type`(`row_id`,`maintenance_id`,`maintenance_name`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MaintenanceTypeModel value) {
                stmt.bindLong(1, value.getRow_id());
                if (value.getMaintenance_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getMaintenance_id());
                }
                if (value.getMaintenance_name() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMaintenance_name());
                }
            }
        };
        // Maps MaintenanceProcessModel to tbl_maintenance_process with row_id, process_id and
        // process_name, read back in the same layout by getMaintenanceProcess.
        this.__insertionAdapterOfMaintenanceProcessModel = new EntityInsertionAdapter<MaintenanceProcessModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `tbl_maintenance_process`(`row_id`,`process_id`,`process_name`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MaintenanceProcessModel value) {
                stmt.bindLong(1, value.getRow_id());
                if (value.getProcess_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getProcess_id());
                }
                if (value.getProcess_name() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getProcess_name());
                }
            }
        };
        // Maps MaintenanceCreateModel to tbl_maintenance_create with 18 columns: row_id through
        // nullif, then 17 text fields in exactly the order of the column list, from equipment_code
        // at index 2 to log_id at index 18.
        this.__insertionAdapterOfMaintenanceCreateModel = new EntityInsertionAdapter<MaintenanceCreateModel>(__db) {
            @Override
            public String createQuery() {
                // A new record built with row_id 0 is stored with NULL in row_id, leaving the key
                // to the database; getMaintenanceLastRowId can then read back the row with the
                // highest row_id.
                return "INSERT OR ABORT INTO `tbl_maintenance_create`(`row_id`,`equipment_code`,`project_id`,`equipment_id`,`equipment_name`,`equipment_type`,`breakdown_date_time`,`nature_of_defect_id`,`nature_of_defect_name`,`type_of_maintenance_id`,`type_of_maintenance_name`,`process_type_id`,`process_type_name`,`status`,`date_of_commission`,`created_by_emp_id`,`created_by_name`,`log_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MaintenanceCreateModel value) {
                stmt.bindLong(1, value.getRow_id());
                if (value.getEquipment_code() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getEquipment_code());
                }
                if (value.getProject_id() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getProject_id());
                }
                if (value.getEquipment_id() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEquipment_id());
                }
                if (value.getEquipment_name() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEquipment_name());
                }
                if (value.getEquipment_type() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getEquipment_type());
                }
                if (value.getBreakdown_date_time() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getBreakdown_date_time());
                }
                if (value.getNature_of_defect_id() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getNature_of_defect_id());
                }
                if (value.getNature_of_defect_name() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNature_of_defect_name());
                }
                if (value.getType_of_maintenance_id() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getType_of_maintenance_id());
                }
                if (value.getType_of_maintenance_name() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getType_of_maintenance_name());
                }
                if (value.getProcess_type_id() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getProcess_type_id());
                }
                if (value.getProcess_type_name() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getProcess_type_name());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getStatus());
                }
                if (value.getDate_of_commission() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getDate_of_commission());
                }
                if (value.getCreated_by_emp_id() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getCreated_by_emp_id());
                }
                if (value.getCreated_by_name() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCreated_by_name());
                }
                if (value.getLog_id() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getLog_id());
                }
            }
        };
        // Maps MaterialQtyCreateModel to tbl_material_qty_create; maintenance_row_id is bound as
        // text, so the value stored here has to match the text that deleteMaterialRow and
        // getMaterialCreatedList later bind.
        this.__insertionAdapterOfMaterialQtyCreateModel = new EntityInsertionAdapter<MaterialQtyCreateModel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR ABORT INTO `tbl_material_qty_create`(`row_id`,`unit`,`maintenance_row_id`,`material_id`,`material_name`,`material_qty`,`material_code`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, MaterialQtyCreateModel value) {
                stmt.bindLong(1, value.getRow_id());
                if (value.getUnit() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUnit());
                }
                // A null maintenance_row_id is stored as NULL, and such a line can never be found
                // or deleted through the maintenance_row_id=? filters below, because NULL = NULL
                // is not true in SQL.
                if (value.getMaintenance_row_id() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMaintenance_row_id());
                }
                if (value.getMaterial_id() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getMaterial_id());
                }
                if (value.getMaterial_name() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMaterial_name());
                }
                if (value.getMaterial_qty() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getMaterial_qty());
                }
                if (value.getMaterial_code() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getMaterial_code());
                }
            }
        };
        // Clears the whole equipment table; the five statements that follow do the same for
        // defects, materials, types and processes, and take no arguments.
        this.__preparedStmtOfDeleteEquipment = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from tbl_maintenance_equipment";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteNatureOfDefect = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from tbl_maintenance_natureOfDefect";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMaterial = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from tbl_maintenance_materials";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMaintenanceType = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from tbl_maintenance_type";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMaintenanceProcess = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "delete from tbl_maintenance_process";
                return _query;
            }
        };
        // The single placeholder is filled by deleteMaintenanceRowData; this statement touches
        // only tbl_maintenance_create and leaves material lines in tbl_material_qty_create as they
        // are.
        this.__preparedStmtOfDeleteMaintenanceRowData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from tbl_maintenance_create where row_id=?";
                return _query;
            }
        };
        // Removes all material lines for one maintenance record at once; deleteMaterialRow fills
        // its placeholder.
        this.__preparedStmtOfDeleteMaterialRow = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "Delete from tbl_material_qty_create where maintenance_row_id=?";
                return _query;
            }
        };
    }

    /**
     * Writes the list inside one transaction: if any element fails, for example an ABORT on a
     * duplicate row_id, the exception leaves before setTransactionSuccessful, endTransaction rolls
     * back and none of the list is stored. An empty list commits a transaction with no change.
     */
    @Override
    public void insertEquipment(final List<Equipment> equipment) {
        __db.beginTransaction();
        try {
            // Runs the adapter's INSERT once per list element, in list order, reusing one compiled
            // statement.
            __insertionAdapterOfEquipment.insert(equipment);
            // Marks the transaction for commit; it is reached only when every insert returned
            // without an exception.
            __db.setTransactionSuccessful();
        } finally {
            // In finally so the transaction is always closed; it commits if marked successful and
            // rolls back otherwise, then the exception, if any, propagates to the caller.
            __db.endTransaction();
        }
    }

    /**
     * Same all-or-nothing batch insert as insertEquipment, here for nature-of-defect rows; with
     * three items where the second conflicts, none of the three is kept.
     */
    @Override
    public void insertNatureOfDefect(final List<NatureofDefect> natureofDefectList) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfNatureofDefect.insert(natureofDefectList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts material rows as one transaction; each Materials object's checked flag is stored as
     * 1, 0 or NULL by the adapter's bind.
     */
    @Override
    public void insertMaterial(final List<Materials> materials) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfMaterials.insert(materials);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts maintenance types in one transaction; rows with row_id 0 get their key from the
     * database through nullif.
     */
    @Override
    public void insertMaintenanceType(final List<MaintenanceTypeModel> type) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfMaintenanceTypeModel.insert(type);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts maintenance processes in one transaction, rolled back whole if any insert raises.
     */
    @Override
    public void insertMaintenanceProcess(final List<MaintenanceProcessModel> process) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfMaintenanceProcessModel.insert(process);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts created maintenance records in one transaction; getMaintenanceLastRowId can
     * afterwards read the row with the highest row_id, which is how a caller can find a new
     * record's key.
     */
    @Override
    public void insertCreateMaintenance(final List<MaintenanceCreateModel> createMaintenance) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfMaintenanceCreateModel.insert(createMaintenance);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Inserts the material lines of created records in one transaction; each line carries the
     * record's key as text in maintenance_row_id.
     */
    @Override
    public void insertCreateMaterial(final List<MaterialQtyCreateModel> materialQty) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfMaterialQtyCreateModel.insert(materialQty);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Empties tbl_maintenance_equipment inside a transaction, so a failure leaves the table
     * unchanged.
     */
    @Override
    public void deleteEquipment() {
        // Acquired before the transaction starts so that the finally block can always release it,
        // whatever happens later.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEquipment.acquire();
        __db.beginTransaction();
        try {
            // Returns the number of rows removed, which this method discards; an empty table
            // simply removes 0 rows.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends so the shared statement goes back for reuse by
            // the next call even when the delete threw.
            __preparedStmtOfDeleteEquipment.release(_stmt);
        }
    }

    /**
     * Empties tbl_maintenance_natureOfDefect with the same acquire, transaction and release order
     * as deleteEquipment.
     */
    @Override
    public void deleteNatureOfDefect() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNatureOfDefect.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteNatureOfDefect.release(_stmt);
        }
    }

    /**
     * Empties tbl_maintenance_materials; it does not touch tbl_material_qty_create.
     */
    @Override
    public void deleteMaterial() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMaterial.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMaterial.release(_stmt);
        }
    }

    /**
     * Empties tbl_maintenance_type using the shared statement built in the constructor.
     */
    @Override
    public void deleteMaintenanceType() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMaintenanceType.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMaintenanceType.release(_stmt);
        }
    }

    /**
     * Empties tbl_maintenance_process in its own transaction.
     */
    @Override
    public void deleteMaintenanceProcess() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMaintenanceProcess.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMaintenanceProcess.release(_stmt);
        }
    }

    /**
     * Deletes the created maintenance record whose row_id equals the argument; a row_id that
     * matches nothing deletes 0 rows without error. Its material lines are removed only by a
     * separate deleteMaterialRow call.
     */
    @Override
    public void deleteMaintenanceRowData(final int row_id) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMaintenanceRowData.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // Rebinding index 1 on each call replaces the value left by the previous call on this
            // shared statement.
            _stmt.bindLong(_argIndex, row_id);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMaintenanceRowData.release(_stmt);
        }
    }

    /**
     * Deletes all material lines whose maintenance_row_id text equals the argument, for example
     * every line stored with maintenance_row_id "12".
     */
    @Override
    public void deleteMaterialRow(final String maintenance_row_id) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMaterialRow.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null argument binds NULL, and maintenance_row_id=NULL is never true, so the call
            // deletes nothing.
            if (maintenance_row_id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, maintenance_row_id);
            }
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMaterialRow.release(_stmt);
        }
    }

    /**
     * Reads every row of tbl_maintenance_process into new MaintenanceProcessModel objects in the
     * table's scan order; an empty table gives an empty list rather than null.
     */
    @Override
    public List<MaintenanceProcessModel> getMaintenanceProcess() {
        final String _sql = "Select * from tbl_maintenance_process";
        // Takes a pooled query object sized for zero arguments; it must be released in the finally
        // block to go back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are looked up once before the loop; getColumnIndexOrThrow throws if
            // a column is missing from the table, so a schema change surfaces here rather than as
            // a silent null field.
            final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
            final int _cursorIndexOfProcessId = _cursor.getColumnIndexOrThrow("process_id");
            final int _cursorIndexOfProcessName = _cursor.getColumnIndexOrThrow("process_name");
            // Presizes the list to the cursor's row count, so the loop below fills it without
            // growing.
            final List<MaintenanceProcessModel> _result = new ArrayList<MaintenanceProcessModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MaintenanceProcessModel _item;
                _item = new MaintenanceProcessModel();
                final int _tmpRow_id;
                _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
                _item.setRow_id(_tmpRow_id);
                final String _tmpProcess_id;
                _tmpProcess_id = _cursor.getString(_cursorIndexOfProcessId);
                _item.setProcess_id(_tmpProcess_id);
                final String _tmpProcess_name;
                _tmpProcess_name = _cursor.getString(_cursorIndexOfProcessName);
                _item.setProcess_name(_tmpProcess_name);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement in finally keeps them from leaking
            // when a mapping step throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every row of tbl_maintenance_type into MaintenanceTypeModel objects with row_id,
     * maintenance_id and maintenance_name set; an empty table gives an empty list.
     */
    @Override
    public List<MaintenanceTypeModel> getMaintenanceType() {
        final String _sql = "Select * from tbl_maintenance_type";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
            final int _cursorIndexOfMaintenanceId = _cursor.getColumnIndexOrThrow("maintenance_id");
            final int _cursorIndexOfMaintenanceName = _cursor.getColumnIndexOrThrow("maintenance_name");
            final List<MaintenanceTypeModel> _result = new ArrayList<MaintenanceTypeModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MaintenanceTypeModel _item;
                _item = new MaintenanceTypeModel();
                final int _tmpRow_id;
                _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
                _item.setRow_id(_tmpRow_id);
                final String _tmpMaintenance_id;
                _tmpMaintenance_id = _cursor.getString(_cursorIndexOfMaintenanceId);
                _item.setMaintenance_id(_tmpMaintenance_id);
                final String _tmpMaintenance_name;
                _tmpMaintenance_name = _cursor.getString(_cursorIndexOfMaintenanceName);
                _item.setMaintenance_name(_tmpMaintenance_name);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads every row of tbl_maintenance_equipment into Equipment objects, filling all nine
     * columns written by the equipment adapter.
     */
    @Override
    public List<Equipment> getEquipment() {
        final String _sql = "Select * from tbl_maintenance_equipment";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
            final int _cursorIndexOfFuelId = _cursor.getColumnIndexOrThrow("fuel_id");
            final int _cursorIndexOfFuelName = _cursor.getColumnIndexOrThrow("fuelName");
            final int _cursorIndexOfPrevReading = _cursor.getColumnIndexOrThrow("prevReading");
            final int _cursorIndexOfFuelUnit = _cursor.getColumnIndexOrThrow("fuelUnit");
            final List<Equipment> _result = new ArrayList<Equipment>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Equipment _item;
                _item = new Equipment();
                // row_id is assigned straight to the public field, matching how the adapter reads
                // it when inserting.
                _item.row_id = _cursor.getInt(_cursorIndexOfRowId);
                final String _tmpCode;
                _tmpCode = _cursor.getString(_cursorIndexOfCode);
                _item.setCode(_tmpCode);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpDesc;
                _tmpDesc = _cursor.getString(_cursorIndexOfDesc);
                _item.setDesc(_tmpDesc);
                final String _tmpFuelId;
                _tmpFuelId = _cursor.getString(_cursorIndexOfFuelId);
                _item.setFuelId(_tmpFuelId);
                final String _tmpFuelName;
                _tmpFuelName = _cursor.getString(_cursorIndexOfFuelName);
                _item.setFuelName(_tmpFuelName);
                final String _tmpPrevReading;
                _tmpPrevReading = _cursor.getString(_cursorIndexOfPrevReading);
                _item.setPrevReading(_tmpPrevReading);
                final String _tmpFuelUnit;
                _tmpFuelUnit = _cursor.getString(_cursorIndexOfFuelUnit);
                _item.setFuelUnit(_tmpFuelUnit);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads all of tbl_maintenance_materials into Materials objects, mapping the renamed columns
     * back to the accessors the adapter wrote them from.
     */
    @Override
    public List<Materials> getMaterialList() {
        final String _sql = "Select * from tbl_maintenance_materials";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
            final int _cursorIndexOfMaterialId = _cursor.getColumnIndexOrThrow("material_id");
            final int _cursorIndexOfMaterialCode = _cursor.getColumnIndexOrThrow("material_code");
            final int _cursorIndexOfMaterialName = _cursor.getColumnIndexOrThrow("material_name");
            final int _cursorIndexOfGroupName = _cursor.getColumnIndexOrThrow("groupName");
            final int _cursorIndexOfPartNo = _cursor.getColumnIndexOrThrow("partNo");
            // material_grp_id feeds setGroupId, and below material_uom feeds setUnit and
            // material_qty feeds setQuantity.
            final int _cursorIndexOfGroupId = _cursor.getColumnIndexOrThrow("material_grp_id");
            final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("material_uom");
            final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("material_qty");
            final int _cursorIndexOfMaterialUsed = _cursor.getColumnIndexOrThrow("material_used");
            final int _cursorIndexOfDeliveryDate = _cursor.getColumnIndexOrThrow("deliveryDate");
            final int _cursorIndexOfMake = _cursor.getColumnIndexOrThrow("make");
            final int _cursorIndexOfAccountAssignment = _cursor.getColumnIndexOrThrow("accountAssignment");
            final int _cursorIndexOfCostCenter = _cursor.getColumnIndexOrThrow("costCenter");
            final int _cursorIndexOfPlant = _cursor.getColumnIndexOrThrow("plant");
            final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("rate");
            final int _cursorIndexOfDiscount = _cursor.getColumnIndexOrThrow("discount");
            final int _cursorIndexOfPoQty = _cursor.getColumnIndexOrThrow("poQty");
            final int _cursorIndexOfGitQty = _cursor.getColumnIndexOrThrow("gitQty");
            final int _cursorIndexOfChecked = _cursor.getColumnIndexOrThrow("isChecked");
            final List<Materials> _result = new ArrayList<Materials>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Materials _item;
                _item = new Materials();
                final int _tmpRow_id;
                _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
                _item.setRow_id(_tmpRow_id);
                final String _tmpMaterialId;
                _tmpMaterialId = _cursor.getString(_cursorIndexOfMaterialId);
                _item.setMaterialId(_tmpMaterialId);
                final String _tmpMaterialCode;
                _tmpMaterialCode = _cursor.getString(_cursorIndexOfMaterialCode);
                _item.setMaterialCode(_tmpMaterialCode);
                final String _tmpMaterialName;
                _tmpMaterialName = _cursor.getString(_cursorIndexOfMaterialName);
                _item.setMaterialName(_tmpMaterialName);
                final String _tmpGroupName;
                _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
                _item.setGroupName(_tmpGroupName);
                final String _tmpPartNo;
                _tmpPartNo = _cursor.getString(_cursorIndexOfPartNo);
                _item.setPartNo(_tmpPartNo);
                final String _tmpGroupId;
                _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
                _item.setGroupId(_tmpGroupId);
                final String _tmpUnit;
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                _item.setUnit(_tmpUnit);
                final String _tmpQuantity;
                _tmpQuantity = _cursor.getString(_cursorIndexOfQuantity);
                _item.setQuantity(_tmpQuantity);
                final String _tmpMaterialUsed;
                _tmpMaterialUsed = _cursor.getString(_cursorIndexOfMaterialUsed);
                _item.setMaterialUsed(_tmpMaterialUsed);
                final String _tmpDeliveryDate;
                _tmpDeliveryDate = _cursor.getString(_cursorIndexOfDeliveryDate);
                _item.setDeliveryDate(_tmpDeliveryDate);
                final String _tmpMake;
                _tmpMake = _cursor.getString(_cursorIndexOfMake);
                _item.setMake(_tmpMake);
                final String _tmpAccountAssignment;
                _tmpAccountAssignment = _cursor.getString(_cursorIndexOfAccountAssignment);
                _item.setAccountAssignment(_tmpAccountAssignment);
                final String _tmpCostCenter;
                _tmpCostCenter = _cursor.getString(_cursorIndexOfCostCenter);
                _item.setCostCenter(_tmpCostCenter);
                final String _tmpPlant;
                _tmpPlant = _cursor.getString(_cursorIndexOfPlant);
                _item.setPlant(_tmpPlant);
                final String _tmpRate;
                _tmpRate = _cursor.getString(_cursorIndexOfRate);
                _item.setRate(_tmpRate);
                final String _tmpDiscount;
                _tmpDiscount = _cursor.getString(_cursorIndexOfDiscount);
                _item.setDiscount(_tmpDiscount);
                final String _tmpPoQty;
                _tmpPoQty = _cursor.getString(_cursorIndexOfPoQty);
                _item.setPoQty(_tmpPoQty);
                final String _tmpGitQty;
                _tmpGitQty = _cursor.getString(_cursorIndexOfGitQty);
                _item.setGitQty(_tmpGitQty);
                final Integer _tmpChecked;
                // isNull is checked first so that a stored NULL stays null instead of being read
                // as an integer.
                if (_cursor.isNull(_cursorIndexOfChecked)) {
                    _tmpChecked = null;
                } else {
                    _tmpChecked = _cursor.getInt(_cursorIndexOfChecked);
                }
                final Boolean _tmp;
                if (_tmpChecked == null) {
                    _tmp = null;
                } else {
                    // Any nonzero value reads as true, so 1 gives true, 0 gives false, and a
                    // stored 2 would also give true.
                    _tmp = _tmpChecked != 0;
                }
                _item.setChecked(_tmp);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Reads all of tbl_maintenance_natureOfDefect; nature_of_defect_id fills setId and defect_type
     * fills setName, the reverse of the adapter's bind.
     */
    @Override
    public List<NatureofDefect> getNatureOfDefect() {
        final String _sql = "Select * from tbl_maintenance_natureOfDefect";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("nature_of_defect_id");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("defect_type");
            final List<NatureofDefect> _result = new ArrayList<NatureofDefect>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final NatureofDefect _item;
                _item = new NatureofDefect();
                final int _tmpRow_id;
                _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
                _item.setRow_id(_tmpRow_id);
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.setName(_tmpName);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the created maintenance record with the highest row_id, wrapped in a list. With rows
     * 3, 8 and 5 the list holds only row 8; with an empty table it is empty.
     */
    @Override
    public List<MaintenanceCreateModel> getMaintenanceLastRowId() {
        // ORDER BY row_id DESC puts the largest key first and LIMIT 1 keeps only that row.
        final String _sql = "Select * from tbl_maintenance_create order by row_id desc LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
            final int _cursorIndexOfEquipmentCode = _cursor.getColumnIndexOrThrow("equipment_code");
            final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
            final int _cursorIndexOfEquipmentId = _cursor.getColumnIndexOrThrow("equipment_id");
            final int _cursorIndexOfEquipmentName = _cursor.getColumnIndexOrThrow("equipment_name");
            final int _cursorIndexOfEquipmentType = _cursor.getColumnIndexOrThrow("equipment_type");
            final int _cursorIndexOfBreakdownDateTime = _cursor.getColumnIndexOrThrow("breakdown_date_time");
            final int _cursorIndexOfNatureOfDefectId = _cursor.getColumnIndexOrThrow("nature_of_defect_id");
            final int _cursorIndexOfNatureOfDefectName = _cursor.getColumnIndexOrThrow("nature_of_defect_name");
            final int _cursorIndexOfTypeOfMaintenanceId = _cursor.getColumnIndexOrThrow("type_of_maintenance_id");
            final int _cursorIndexOfTypeOfMaintenanceName = _cursor.getColumnIndexOrThrow("type_of_maintenance_name");
            final int _cursorIndexOfProcessTypeId = _cursor.getColumnIndexOrThrow("process_type_id");
            final int _cursorIndexOfProcessTypeName = _cursor.getColumnIndexOrThrow("process_type_name");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfDateOfCommission = _cursor.getColumnIndexOrThrow("date_of_commission");
            final int _cursorIndexOfCreatedByEmpId = _cursor.getColumnIndexOrThrow("created_by_emp_id");
            final int _cursorIndexOfCreatedByName = _cursor.getColumnIndexOrThrow("created_by_name");
            final int _cursorIndexOfLogId = _cursor.getColumnIndexOrThrow("log_id");
            // Because of LIMIT 1 this list is always sized to 0 or 1.
            final List<MaintenanceCreateModel> _result = new ArrayList<MaintenanceCreateModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MaintenanceCreateModel _item;
                _item = new MaintenanceCreateModel();
                final int _tmpRow_id;
                _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
                _item.setRow_id(_tmpRow_id);
                final String _tmpEquipment_code;
                _tmpEquipment_code = _cursor.getString(_cursorIndexOfEquipmentCode);
                _item.setEquipment_code(_tmpEquipment_code);
                final String _tmpProject_id;
                _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
                _item.setProject_id(_tmpProject_id);
                final String _tmpEquipment_id;
                _tmpEquipment_id = _cursor.getString(_cursorIndexOfEquipmentId);
                _item.setEquipment_id(_tmpEquipment_id);
                final String _tmpEquipment_name;
                _tmpEquipment_name = _cursor.getString(_cursorIndexOfEquipmentName);
                _item.setEquipment_name(_tmpEquipment_name);
                final String _tmpEquipment_type;
                _tmpEquipment_type = _cursor.getString(_cursorIndexOfEquipmentType);
                _item.setEquipment_type(_tmpEquipment_type);
                final String _tmpBreakdown_date_time;
                _tmpBreakdown_date_time = _cursor.getString(_cursorIndexOfBreakdownDateTime);
                _item.setBreakdown_date_time(_tmpBreakdown_date_time);
                final String _tmpNature_of_defect_id;
                _tmpNature_of_defect_id = _cursor.getString(_cursorIndexOfNatureOfDefectId);
                _item.setNature_of_defect_id(_tmpNature_of_defect_id);
                final String _tmpNature_of_defect_name;
                _tmpNature_of_defect_name = _cursor.getString(_cursorIndexOfNatureOfDefectName);
                _item.setNature_of_defect_name(_tmpNature_of_defect_name);
                final String _tmpType_of_maintenance_id;
                _tmpType_of_maintenance_id = _cursor.getString(_cursorIndexOfTypeOfMaintenanceId);
                _item.setType_of_maintenance_id(_tmpType_of_maintenance_id);
                final String _tmpType_of_maintenance_name;
                _tmpType_of_maintenance_name = _cursor.getString(_cursorIndexOfTypeOfMaintenanceName);
                _item.setType_of_maintenance_name(_tmpType_of_maintenance_name);
                final String _tmpProcess_type_id;
                _tmpProcess_type_id = _cursor.getString(_cursorIndexOfProcessTypeId);
                _item.setProcess_type_id(_tmpProcess_type_id);
                final String _tmpProcess_type_name;
                _tmpProcess_type_name = _cursor.getString(_cursorIndexOfProcessTypeName);
                _item.setProcess_type_name(_tmpProcess_type_name);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpDate_of_commission;
                _tmpDate_of_commission = _cursor.getString(_cursorIndexOfDateOfCommission);
                _item.setDate_of_commission(_tmpDate_of_commission);
                final String _tmpCreated_by_emp_id;
                _tmpCreated_by_emp_id = _cursor.getString(_cursorIndexOfCreatedByEmpId);
                _item.setCreated_by_emp_id(_tmpCreated_by_emp_id);
                final String _tmpCreated_by_name;
                _tmpCreated_by_name = _cursor.getString(_cursorIndexOfCreatedByName);
                _item.setCreated_by_name(_tmpCreated_by_name);
                final String _tmpLog_id;
                _tmpLog_id = _cursor.getString(_cursorIndexOfLogId);
                _item.setLog_id(_tmpLog_id);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns every created maintenance record, newest key first: rows 3, 8 and 5 come back as 8,
     * 5, 3.
     */
    @Override
    public List<MaintenanceCreateModel> getMaintenanceCreate() {
        // Same 18-column mapping as getMaintenanceLastRowId, only without the LIMIT.
        final String _sql = "Select * from tbl_maintenance_create order by row_id desc";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
            final int _cursorIndexOfEquipmentCode = _cursor.getColumnIndexOrThrow("equipment_code");
            final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
            final int _cursorIndexOfEquipmentId = _cursor.getColumnIndexOrThrow("equipment_id");
            final int _cursorIndexOfEquipmentName = _cursor.getColumnIndexOrThrow("equipment_name");
            final int _cursorIndexOfEquipmentType = _cursor.getColumnIndexOrThrow("equipment_type");
            final int _cursorIndexOfBreakdownDateTime = _cursor.getColumnIndexOrThrow("breakdown_date_time");
            final int _cursorIndexOfNatureOfDefectId = _cursor.getColumnIndexOrThrow("nature_of_defect_id");
            final int _cursorIndexOfNatureOfDefectName = _cursor.getColumnIndexOrThrow("nature_of_defect_name");
            final int _cursorIndexOfTypeOfMaintenanceId = _cursor.getColumnIndexOrThrow("type_of_maintenance_id");
            final int _cursorIndexOfTypeOfMaintenanceName = _cursor.getColumnIndexOrThrow("type_of_maintenance_name");
            final int _cursorIndexOfProcessTypeId = _cursor.getColumnIndexOrThrow("process_type_id");
            final int _cursorIndexOfProcessTypeName = _cursor.getColumnIndexOrThrow("process_type_name");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfDateOfCommission = _cursor.getColumnIndexOrThrow("date_of_commission");
            final int _cursorIndexOfCreatedByEmpId = _cursor.getColumnIndexOrThrow("created_by_emp_id");
            final int _cursorIndexOfCreatedByName = _cursor.getColumnIndexOrThrow("created_by_name");
            final int _cursorIndexOfLogId = _cursor.getColumnIndexOrThrow("log_id");
            final List<MaintenanceCreateModel> _result = new ArrayList<MaintenanceCreateModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MaintenanceCreateModel _item;
                _item = new MaintenanceCreateModel();
                final int _tmpRow_id;
                _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
                _item.setRow_id(_tmpRow_id);
                final String _tmpEquipment_code;
                _tmpEquipment_code = _cursor.getString(_cursorIndexOfEquipmentCode);
                _item.setEquipment_code(_tmpEquipment_code);
                final String _tmpProject_id;
                _tmpProject_id = _cursor.getString(_cursorIndexOfProjectId);
                _item.setProject_id(_tmpProject_id);
                final String _tmpEquipment_id;
                _tmpEquipment_id = _cursor.getString(_cursorIndexOfEquipmentId);
                _item.setEquipment_id(_tmpEquipment_id);
                final String _tmpEquipment_name;
                _tmpEquipment_name = _cursor.getString(_cursorIndexOfEquipmentName);
                _item.setEquipment_name(_tmpEquipment_name);
                final String _tmpEquipment_type;
                _tmpEquipment_type = _cursor.getString(_cursorIndexOfEquipmentType);
                _item.setEquipment_type(_tmpEquipment_type);
                final String _tmpBreakdown_date_time;
                _tmpBreakdown_date_time = _cursor.getString(_cursorIndexOfBreakdownDateTime);
                _item.setBreakdown_date_time(_tmpBreakdown_date_time);
                final String _tmpNature_of_defect_id;
                _tmpNature_of_defect_id = _cursor.getString(_cursorIndexOfNatureOfDefectId);
                _item.setNature_of_defect_id(_tmpNature_of_defect_id);
                final String _tmpNature_of_defect_name;
                _tmpNature_of_defect_name = _cursor.getString(_cursorIndexOfNatureOfDefectName);
                _item.setNature_of_defect_name(_tmpNature_of_defect_name);
                final String _tmpType_of_maintenance_id;
                _tmpType_of_maintenance_id = _cursor.getString(_cursorIndexOfTypeOfMaintenanceId);
                _item.setType_of_maintenance_id(_tmpType_of_maintenance_id);
                final String _tmpType_of_maintenance_name;
                _tmpType_of_maintenance_name = _cursor.getString(_cursorIndexOfTypeOfMaintenanceName);
                _item.setType_of_maintenance_name(_tmpType_of_maintenance_name);
                final String _tmpProcess_type_id;
                _tmpProcess_type_id = _cursor.getString(_cursorIndexOfProcessTypeId);
                _item.setProcess_type_id(_tmpProcess_type_id);
                final String _tmpProcess_type_name;
                _tmpProcess_type_name = _cursor.getString(_cursorIndexOfProcessTypeName);
                _item.setProcess_type_name(_tmpProcess_type_name);
                final String _tmpStatus;
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                _item.setStatus(_tmpStatus);
                final String _tmpDate_of_commission;
                _tmpDate_of_commission = _cursor.getString(_cursorIndexOfDateOfCommission);
                _item.setDate_of_commission(_tmpDate_of_commission);
                final String _tmpCreated_by_emp_id;
                _tmpCreated_by_emp_id = _cursor.getString(_cursorIndexOfCreatedByEmpId);
                _item.setCreated_by_emp_id(_tmpCreated_by_emp_id);
                final String _tmpCreated_by_name;
                _tmpCreated_by_name = _cursor.getString(_cursorIndexOfCreatedByName);
                _item.setCreated_by_name(_tmpCreated_by_name);
                final String _tmpLog_id;
                _tmpLog_id = _cursor.getString(_cursorIndexOfLogId);
                _item.setLog_id(_tmpLog_id);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the material lines whose maintenance_row_id text equals the argument, in the table's
     * scan order; no match gives an empty list.
     */
    @Override
    public List<MaterialQtyCreateModel> getMaterialCreatedList(final String maintenance_row_id) {
        final String _sql = "Select * from tbl_material_qty_create where maintenance_row_id=?";
        // The pooled query is acquired for exactly one argument, which the next lines bind before
        // running it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument binds NULL, which matches no row, so getMaterialCreatedList(null) always
        // returns an empty list.
        if (maintenance_row_id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, maintenance_row_id);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
            final int _cursorIndexOfUnit = _cursor.getColumnIndexOrThrow("unit");
            final int _cursorIndexOfMaintenanceRowId = _cursor.getColumnIndexOrThrow("maintenance_row_id");
            final int _cursorIndexOfMaterialId = _cursor.getColumnIndexOrThrow("material_id");
            final int _cursorIndexOfMaterialName = _cursor.getColumnIndexOrThrow("material_name");
            final int _cursorIndexOfMaterialQty = _cursor.getColumnIndexOrThrow("material_qty");
            final int _cursorIndexOfMaterialCode = _cursor.getColumnIndexOrThrow("material_code");
            final List<MaterialQtyCreateModel> _result = new ArrayList<MaterialQtyCreateModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final MaterialQtyCreateModel _item;
                _item = new MaterialQtyCreateModel();
                final int _tmpRow_id;
                _tmpRow_id = _cursor.getInt(_cursorIndexOfRowId);
                _item.setRow_id(_tmpRow_id);
                final String _tmpUnit;
                _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                _item.setUnit(_tmpUnit);
                final String _tmpMaintenance_row_id;
                // maintenance_row_id is read back as text, in the form the adapter stored it.
                _tmpMaintenance_row_id = _cursor.getString(_cursorIndexOfMaintenanceRowId);
                _item.setMaintenance_row_id(_tmpMaintenance_row_id);
                final String _tmpMaterial_id;
                _tmpMaterial_id = _cursor.getString(_cursorIndexOfMaterialId);
                _item.setMaterial_id(_tmpMaterial_id);
                final String _tmpMaterial_name;
                _tmpMaterial_name = _cursor.getString(_cursorIndexOfMaterialName);
                _item.setMaterial_name(_tmpMaterial_name);
                final String _tmpMaterial_qty;
                _tmpMaterial_qty = _cursor.getString(_cursorIndexOfMaterialQty);
                _item.setMaterial_qty(_tmpMaterial_qty);
                final String _tmpMaterial_code;
                _tmpMaterial_code = _cursor.getString(_cursorIndexOfMaterialCode);
                _item.setMaterial_code(_tmpMaterial_code);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and statement are released whether the loop completes or throws.
            _cursor.close();
            _statement.release();
        }
    }
}
