/*
 * Stores and reads four local fuel-requisition tables through Room: equipment rows, two approver
 * lists and created requisitions. Each insert method runs one EntityInsertionAdapter over a whole
 * list inside a single transaction, so a list is kept or discarded as a unit. Each delete method
 * borrows a shared prepared statement, runs it inside a transaction and hands it back. Each getter
 * runs a SELECT *, looks up column positions by name once, then builds one model object per cursor
 * row. Every method works through the same RoomDatabase passed to the constructor, and the
 * adapters and statements built there are reused for the object's lifetime.
 */
package com.nortavex.DatabaseDAO;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.nortavex.Models.FuelRequisitionApprovalOneModel;
import com.nortavex.Models.FuelRequisitionApprovalTwoModel;
import com.nortavex.Models.FuelRequisitionCreateModel;
import com.nortavex.Models.FuelRequisitionEquipmentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FuelRequisitionDao with the database handle and prepared helpers as its only state;
 * no rows are cached here, so every getter reads the current table contents.
 */
public final class FuelRequisitionDao_Impl implements FuelRequisitionDao {
    /**
     * Shared by every adapter, statement, transaction and query below; all of them must use this
     * one handle so that transactions begun here cover the statements they run.
     */
    private final RoomDatabase __db;

    /**
     * Binds FuelRequisitionEquipmentModel objects to an INSERT into
     * tbl_fuel_requisition_equipment; insertEquipment reuses it for each element of a list.
     */
    private final EntityInsertionAdapter __insertionAdapterOfFuelRequisitionEquipmentModel;

    /**
     * Binds FuelRequisitionApprovalOneModel objects to an INSERT into
     * tbl_fuel_requisition_approval_one; used only by insertApprovalOne.
     */
    private final EntityInsertionAdapter __insertionAdapterOfFuelRequisitionApprovalOneModel;

    /**
     * Binds FuelRequisitionCreateModel objects to an INSERT into tbl_fuel_requisition_create, the
     * one table that deleteFuelRequisition can trim row by row.
     */
    private final EntityInsertionAdapter __insertionAdapterOfFuelRequisitionCreateModel;

    /**
     * Binds FuelRequisitionApprovalTwoModel objects to tbl_fuel_requisition_approval_two; it has
     * the same column list as the approval-one adapter but writes to its own table.
     */
    private final EntityInsertionAdapter __insertionAdapterOfFuelRequisitionApprovalTwoModel;

    /**
     * Reusable statement that empties the equipment table; it must be acquired before use and
     * released afterwards so the next call can borrow it again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteEquipment;

    /**
     * Reusable statement that empties the first approver table; deleteApprovalOne pairs its
     * acquire and release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteApprovalOne;

    /**
     * Reusable statement that empties the second approver table; deleteApprovalTwo pairs its
     * acquire and release.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteApprovalTwo;

    /**
     * Reusable statement with one placeholder that removes a single created requisition by row_id.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteFuelRequisition;

    /**
     * Builds every adapter and shared statement once, bound to the given database, so later calls
     * only bind values and execute.
     */
    public FuelRequisitionDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFuelRequisitionEquipmentModel = new EntityInsertionAdapter<FuelRequisitionEquipmentModel>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint clash throw. Because insertEquipment then skips
                // setTransactionSuccessful, the whole batch is rolled back: in a list of three
                // where the third clashes, none of the three stay. nullif(?, 0) turns a row_id of
                // 0 into NULL, so a new object left at 0 gets a key chosen by the database, while
                // a value such as 7 is inserted as given.
                return "INSERT OR ABORT INTO `tbl_fuel_requisition_equipment`(`row_id`,`code`,`id`,`type`,`desc`,`fuel_id`,`fuelName`,`fuelUnit`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FuelRequisitionEquipmentModel value) {
                // row_id is read straight from the public field and always bound, because it is a
                // primitive and cannot be null; 0 is the value that asks for a new key.
                stmt.bindLong(1, value.row_id);
                // Each string field follows the same pattern: null becomes bindNull and anything
                // else is bound as text. Bind positions 2 to 8 must follow the column order in
                // createQuery. Reordering one without the other stores values under the wrong
                // columns without any error.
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
                if (value.getFuelUnit() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFuelUnit());
                }
            }
        };
        this.__insertionAdapterOfFuelRequisitionApprovalOneModel = new EntityInsertionAdapter<FuelRequisitionApprovalOneModel>(__db) {
            @Override
            public String createQuery() {
                // This column list has no row_id, so the insert never asks for a generated key,
                // and all 14 placeholders are bound from nullable strings. Whether duplicates are
                // rejected depends only on the table's own constraints.
                return "INSERT OR ABORT INTO `tbl_fuel_requisition_approval_one`(`emp_name`,`username`,`user_id`,`emp_id`,`phone`,`role_name`,`role_id`,`password`,`ehsRoleId`,`pm_role_name`,`pm_role_id`,`logo`,`empCode`,`empId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FuelRequisitionApprovalOneModel value) {
                // getName feeds the emp_name column, and getEmployee_id (position 4) feeds emp_id.
                // The getter names do not match the column names, so this mapping is visible only
                // here and in getApprovalOne.
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getUsername() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUsername());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserId());
                }
                if (value.getEmployee_id() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEmployee_id());
                }
                if (value.getPhoneNumber() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPhoneNumber());
                }
                if (value.getRole() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRole());
                }
                if (value.getRoleId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getRoleId());
                }
                if (value.getPassword() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPassword());
                }
                // Positions 9 to 14 carry the role and employee identifiers that getApprovalOne
                // reads back by column name; the bind index and the column name must describe the
                // same field.
                if (value.getEhsRoleId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getEhsRoleId());
                }
                if (value.getPmRoleName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPmRoleName());
                }
                if (value.getPmRoleId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPmRoleId());
                }
                if (value.getLogo() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLogo());
                }
                if (value.getEmpCode() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getEmpCode());
                }
                if (value.getEmpId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getEmpId());
                }
            }
        };
        this.__insertionAdapterOfFuelRequisitionCreateModel = new EntityInsertionAdapter<FuelRequisitionCreateModel>(__db) {
            @Override
            public String createQuery() {
                // Twenty-three columns, with row_id first so that nullif can apply to it. Quantity
                // and both readings are bound with bindString like every other field, so any
                // numeric meaning is left to the code that reads them back.
                return "INSERT OR ABORT INTO `tbl_fuel_requisition_create`(`row_id`,`dateTime`,`equipment_type`,`equipment_code`,`equipment_name`,`fuel_type_id`,`fuel_name`,`fuel_unit`,`date`,`time`,`quantity`,`previous_reading`,`current_reading`,`approver1`,`approver2`,`approver1_name`,`approver2_name`,`remarks`,`project_id`,`user_name`,`emp_name`,`user_id`,`emp_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FuelRequisitionCreateModel value) {
                // The key comes from getRow_id. A new requisition left at 0 gets a database-chosen
                // key, and getFuelRequisitionCreated reports that key back for later deletion.
                stmt.bindLong(1, value.getRow_id());
                if (value.getDateTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getDateTime());
                }
                if (value.getEquipment_type() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getEquipment_type());
                }
                if (value.getEquipment_code() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEquipment_code());
                }
                if (value.getEquipment_name() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getEquipment_name());
                }
                if (value.getFuel_type_id() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getFuel_type_id());
                }
                if (value.getFuel_name() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getFuel_name());
                }
                if (value.getFuel_unit() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFuel_unit());
                }
                if (value.getDate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getDate());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getTime());
                }
                // Quantity, previous_reading and current_reading are stored exactly as the strings
                // the model holds; nothing here checks or converts them.
                if (value.getQuantity() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getQuantity());
                }
                if (value.getPrevious_reading() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPrevious_reading());
                }
                if (value.getCurrent_reading() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCurrent_reading());
                }
                // Both approvers' identifiers and names sit beside each requisition as plain text,
                // separate from the approver tables filled by insertApprovalOne and
                // insertApprovalTwo.
                if (value.getApprover1() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getApprover1());
                }
                if (value.getApprover2() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getApprover2());
                }
                if (value.getApprover1_name() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getApprover1_name());
                }
                if (value.getApprover2_name() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getApprover2_name());
                }
                if (value.getRemarks() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getRemarks());
                }
                if (value.getProject_id() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getProject_id());
                }
                if (value.getUser_name() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getUser_name());
                }
                if (value.getEmp_name() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getEmp_name());
                }
                if (value.getUser_id() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getUser_id());
                }
                if (value.getEmp_id() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, value.getEmp_id());
                }
            }
        };
        this.__insertionAdapterOfFuelRequisitionApprovalTwoModel = new EntityInsertionAdapter<FuelRequisitionApprovalTwoModel>(__db) {
            @Override
            public String createQuery() {
                // Same columns and bind order as the approval-one adapter. If either model changes
                // shape, both adapters and both getters have to change together to stay
                // consistent.
                return "INSERT OR ABORT INTO `tbl_fuel_requisition_approval_two`(`emp_name`,`username`,`user_id`,`emp_id`,`phone`,`role_name`,`role_id`,`password`,`ehsRoleId`,`pm_role_name`,`pm_role_id`,`logo`,`empCode`,`empId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FuelRequisitionApprovalTwoModel value) {
                // Mapping matches the approval-one adapter: getName feeds emp_name and
                // getEmployee_id feeds emp_id.
                if (value.getName() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getName());
                }
                if (value.getUsername() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUsername());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserId());
                }
                if (value.getEmployee_id() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEmployee_id());
                }
                if (value.getPhoneNumber() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPhoneNumber());
                }
                if (value.getRole() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRole());
                }
                if (value.getRoleId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getRoleId());
                }
                if (value.getPassword() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getPassword());
                }
                if (value.getEhsRoleId() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getEhsRoleId());
                }
                if (value.getPmRoleName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getPmRoleName());
                }
                if (value.getPmRoleId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getPmRoleId());
                }
                if (value.getLogo() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getLogo());
                }
                if (value.getEmpCode() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getEmpCode());
                }
                if (value.getEmpId() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getEmpId());
                }
            }
        };
        this.__preparedStmtOfDeleteEquipment = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so each run removes every equipment row; an empty table is
                // simply left empty.
                return "Delete from tbl_fuel_requisition_equipment";
            }
        };
        this.__preparedStmtOfDeleteApprovalOne = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Clears the whole first approver table regardless of its contents.
                return "Delete from tbl_fuel_requisition_approval_one";
            }
        };
        this.__preparedStmtOfDeleteApprovalTwo = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Clears the whole second approver table regardless of its contents.
                return "Delete from tbl_fuel_requisition_approval_two";
            }
        };
        this.__preparedStmtOfDeleteFuelRequisition = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single placeholder is bound by deleteFuelRequisition; when no row has that
                // row_id, nothing is deleted and no error is raised.
                return "Delete from tbl_fuel_requisition_create where row_id=?";
            }
        };
    }

    @Override
    public void insertEquipment(List<FuelRequisitionEquipmentModel> fuelRequisitionEquipmentModel) {
        // If insert throws, setTransactionSuccessful is never reached, and endTransaction in the
        // finally block rolls back every row already written for this list. An empty list commits
        // a transaction that changes nothing.
        __db.beginTransaction();
        try {
            // The adapter compiles its INSERT once and binds and executes it for each element in
            // list order.
            __insertionAdapterOfFuelRequisitionEquipmentModel.insert(fuelRequisitionEquipmentModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertApprovalOne(List<FuelRequisitionApprovalOneModel> fuelRequisitionApprovalOneModel) {
        // Same all-or-nothing transaction around the list as insertEquipment, applied to the first
        // approver table.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFuelRequisitionApprovalOneModel.insert(fuelRequisitionApprovalOneModel);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertFuelRequisitionCreation(List<FuelRequisitionCreateModel> fuelRequisitionCreateModels) {
        // One transaction covers the whole list, so a failure on any requisition leaves none of
        // the list saved.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFuelRequisitionCreateModel.insert(fuelRequisitionCreateModels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertApprovalTwo(List<FuelRequisitionApprovalTwoModel> fuelRequisitionApprovalTwoModels) {
        // Same transactional batch insert as the other insert methods, targeting the second
        // approver table.
        __db.beginTransaction();
        try {
            __insertionAdapterOfFuelRequisitionApprovalTwoModel.insert(fuelRequisitionApprovalTwoModels);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteEquipment() {
        // The statement is borrowed before the transaction starts and returned in the finally
        // block after endTransaction, so it goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEquipment.acquire();
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed; this method ignores that
            // count, so callers cannot tell an empty table from a full one.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteEquipment.release(_stmt);
        }
    }

    @Override
    public void deleteApprovalOne() {
        // Same borrow, run in a transaction, then release sequence as deleteEquipment.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApprovalOne.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteApprovalOne.release(_stmt);
        }
    }

    @Override
    public void deleteApprovalTwo() {
        // Same borrow, run in a transaction, then release sequence as deleteEquipment.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteApprovalTwo.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteApprovalTwo.release(_stmt);
        }
    }

    @Override
    public void deleteFuelRequisition(int row_id) {
        // Borrowed before binding, because the value is bound onto this shared statement; release
        // in the finally block returns it even on failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFuelRequisition.acquire();
        __db.beginTransaction();
        try {
            // Position 1 is the only placeholder. deleteFuelRequisition(5) removes the row whose
            // stored row_id is 5. For rows inserted with row_id 0, the caller must use the key
            // read back by getFuelRequisitionCreated, not 0.
            _stmt.bindLong(1, row_id);
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteFuelRequisition.release(_stmt);
        }
    }

    @Override
    public List<FuelRequisitionEquipmentModel> getEquipmentList() {
        // The getters read without opening a transaction, so each one sees the table as of this
        // single query.
        final String _sql = "Select * from tbl_fuel_requisition_equipment";
        // Acquired with 0 arguments because the SQL has no placeholders; the statement is released
        // in the finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow
            // throws if a column is missing, for example after the table schema changes, so a
            // mismatch fails loudly instead of returning misread data.
            final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
            final int _cursorIndexOfCode = _cursor.getColumnIndexOrThrow("code");
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfDesc = _cursor.getColumnIndexOrThrow("desc");
            final int _cursorIndexOfFuelId = _cursor.getColumnIndexOrThrow("fuel_id");
            final int _cursorIndexOfFuelName = _cursor.getColumnIndexOrThrow("fuelName");
            final int _cursorIndexOfFuelUnit = _cursor.getColumnIndexOrThrow("fuelUnit");
            // The list is sized from the row count. An empty table yields an empty list, not null.
            final List<FuelRequisitionEquipmentModel> _result = new ArrayList<FuelRequisitionEquipmentModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FuelRequisitionEquipmentModel _item;
                _item = new FuelRequisitionEquipmentModel();
                // row_id is written directly to the public field, mirroring how the insert adapter
                // reads it, so the key can be passed back to later calls.
                _item.row_id = _cursor.getInt(_cursorIndexOfRowId);
                // A NULL column comes back from getString as null, which matches the bindNull used
                // on insert, so null fields survive the round trip.
                _item.setCode(_cursor.getString(_cursorIndexOfCode));
                _item.setId(_cursor.getString(_cursorIndexOfId));
                _item.setType(_cursor.getString(_cursorIndexOfType));
                _item.setDesc(_cursor.getString(_cursorIndexOfDesc));
                _item.setFuelId(_cursor.getString(_cursorIndexOfFuelId));
                _item.setFuelName(_cursor.getString(_cursorIndexOfFuelName));
                _item.setFuelUnit(_cursor.getString(_cursorIndexOfFuelUnit));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The finally block closes the cursor and releases the query whether the loop finishes
            // or a setter throws partway through.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FuelRequisitionApprovalOneModel> getApprovalOne() {
        // Reads the whole first approver table in storage order, since the query has no ORDER BY.
        final String _sql = "Select * from tbl_fuel_requisition_approval_one";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Column names are mapped back to differently named setters: emp_name feeds setName
            // and emp_id feeds setEmployee_id, the reverse of the insert adapter's mapping.
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("emp_name");
            final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("emp_id");
            final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone");
            final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role_name");
            final int _cursorIndexOfRoleId = _cursor.getColumnIndexOrThrow("role_id");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            final int _cursorIndexOfEhsRoleId = _cursor.getColumnIndexOrThrow("ehsRoleId");
            final int _cursorIndexOfPmRoleName = _cursor.getColumnIndexOrThrow("pm_role_name");
            final int _cursorIndexOfPmRoleId = _cursor.getColumnIndexOrThrow("pm_role_id");
            final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
            final int _cursorIndexOfEmpCode = _cursor.getColumnIndexOrThrow("empCode");
            final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
            // Filled one model per row in cursor order; a table with no approvers gives an empty
            // list.
            final List<FuelRequisitionApprovalOneModel> _result = new ArrayList<FuelRequisitionApprovalOneModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FuelRequisitionApprovalOneModel _item;
                _item = new FuelRequisitionApprovalOneModel();
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
                _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _item.setEmployee_id(_cursor.getString(_cursorIndexOfEmployeeId));
                _item.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
                _item.setRole(_cursor.getString(_cursorIndexOfRole));
                _item.setRoleId(_cursor.getString(_cursorIndexOfRoleId));
                _item.setPassword(_cursor.getString(_cursorIndexOfPassword));
                _item.setEhsRoleId(_cursor.getString(_cursorIndexOfEhsRoleId));
                _item.setPmRoleName(_cursor.getString(_cursorIndexOfPmRoleName));
                _item.setPmRoleId(_cursor.getString(_cursorIndexOfPmRoleId));
                _item.setLogo(_cursor.getString(_cursorIndexOfLogo));
                _item.setEmpCode(_cursor.getString(_cursorIndexOfEmpCode));
                _item.setEmpId(_cursor.getString(_cursorIndexOfEmpId));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing and releasing here keeps Room's pooled query objects from leaking when
            // mapping fails.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FuelRequisitionApprovalTwoModel> getApprovalTwo() {
        // Same mapping as getApprovalOne but read from the second approver table, so the two lists
        // stay independent.
        final String _sql = "Select * from tbl_fuel_requisition_approval_two";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Name lookups match the approval-two insert columns; renaming a column in one place
            // without the other makes this lookup throw.
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("emp_name");
            final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfEmployeeId = _cursor.getColumnIndexOrThrow("emp_id");
            final int _cursorIndexOfPhoneNumber = _cursor.getColumnIndexOrThrow("phone");
            final int _cursorIndexOfRole = _cursor.getColumnIndexOrThrow("role_name");
            final int _cursorIndexOfRoleId = _cursor.getColumnIndexOrThrow("role_id");
            final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
            final int _cursorIndexOfEhsRoleId = _cursor.getColumnIndexOrThrow("ehsRoleId");
            final int _cursorIndexOfPmRoleName = _cursor.getColumnIndexOrThrow("pm_role_name");
            final int _cursorIndexOfPmRoleId = _cursor.getColumnIndexOrThrow("pm_role_id");
            final int _cursorIndexOfLogo = _cursor.getColumnIndexOrThrow("logo");
            final int _cursorIndexOfEmpCode = _cursor.getColumnIndexOrThrow("empCode");
            final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
            // Sized from the cursor count and filled in row order; an empty table gives an empty
            // list.
            final List<FuelRequisitionApprovalTwoModel> _result = new ArrayList<FuelRequisitionApprovalTwoModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FuelRequisitionApprovalTwoModel _item;
                _item = new FuelRequisitionApprovalTwoModel();
                _item.setName(_cursor.getString(_cursorIndexOfName));
                _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
                _item.setUserId(_cursor.getString(_cursorIndexOfUserId));
                _item.setEmployee_id(_cursor.getString(_cursorIndexOfEmployeeId));
                _item.setPhoneNumber(_cursor.getString(_cursorIndexOfPhoneNumber));
                _item.setRole(_cursor.getString(_cursorIndexOfRole));
                _item.setRoleId(_cursor.getString(_cursorIndexOfRoleId));
                _item.setPassword(_cursor.getString(_cursorIndexOfPassword));
                _item.setEhsRoleId(_cursor.getString(_cursorIndexOfEhsRoleId));
                _item.setPmRoleName(_cursor.getString(_cursorIndexOfPmRoleName));
                _item.setPmRoleId(_cursor.getString(_cursorIndexOfPmRoleId));
                _item.setLogo(_cursor.getString(_cursorIndexOfLogo));
                _item.setEmpCode(_cursor.getString(_cursorIndexOfEmpCode));
                _item.setEmpId(_cursor.getString(_cursorIndexOfEmpId));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Released in finally for the same reason as the other getters.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<FuelRequisitionCreateModel> getFuelRequisitionCreated() {
        // Returns every saved requisition with its stored row_id, which is the value
        // deleteFuelRequisition expects.
        final String _sql = "Select * from tbl_fuel_requisition_create";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            // Twenty-three lookups, one per inserted column; any schema drift makes the method
            // throw before any row is read.
            final int _cursorIndexOfRowId = _cursor.getColumnIndexOrThrow("row_id");
            final int _cursorIndexOfDateTime = _cursor.getColumnIndexOrThrow("dateTime");
            final int _cursorIndexOfEquipmentType = _cursor.getColumnIndexOrThrow("equipment_type");
            final int _cursorIndexOfEquipmentCode = _cursor.getColumnIndexOrThrow("equipment_code");
            final int _cursorIndexOfEquipmentName = _cursor.getColumnIndexOrThrow("equipment_name");
            final int _cursorIndexOfFuelTypeId = _cursor.getColumnIndexOrThrow("fuel_type_id");
            final int _cursorIndexOfFuelName = _cursor.getColumnIndexOrThrow("fuel_name");
            final int _cursorIndexOfFuelUnit = _cursor.getColumnIndexOrThrow("fuel_unit");
            final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
            final int _cursorIndexOfPreviousReading = _cursor.getColumnIndexOrThrow("previous_reading");
            final int _cursorIndexOfCurrentReading = _cursor.getColumnIndexOrThrow("current_reading");
            final int _cursorIndexOfApprover1 = _cursor.getColumnIndexOrThrow("approver1");
            final int _cursorIndexOfApprover2 = _cursor.getColumnIndexOrThrow("approver2");
            final int _cursorIndexOfApprover1Name = _cursor.getColumnIndexOrThrow("approver1_name");
            final int _cursorIndexOfApprover2Name = _cursor.getColumnIndexOrThrow("approver2_name");
            final int _cursorIndexOfRemarks = _cursor.getColumnIndexOrThrow("remarks");
            final int _cursorIndexOfProjectId = _cursor.getColumnIndexOrThrow("project_id");
            final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("user_name");
            final int _cursorIndexOfEmpName = _cursor.getColumnIndexOrThrow("emp_name");
            final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("user_id");
            final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("emp_id");
            // One FuelRequisitionCreateModel per row, in cursor order; with no saved requisitions
            // the result is empty.
            final List<FuelRequisitionCreateModel> _result = new ArrayList<FuelRequisitionCreateModel>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final FuelRequisitionCreateModel _item;
                _item = new FuelRequisitionCreateModel();
                // The key is read back through setRow_id, so a requisition inserted with 0 now
                // carries the value the database chose.
                _item.setRow_id(_cursor.getInt(_cursorIndexOfRowId));
                _item.setDateTime(_cursor.getString(_cursorIndexOfDateTime));
                _item.setEquipment_type(_cursor.getString(_cursorIndexOfEquipmentType));
                _item.setEquipment_code(_cursor.getString(_cursorIndexOfEquipmentCode));
                _item.setEquipment_name(_cursor.getString(_cursorIndexOfEquipmentName));
                _item.setFuel_type_id(_cursor.getString(_cursorIndexOfFuelTypeId));
                _item.setFuel_name(_cursor.getString(_cursorIndexOfFuelName));
                _item.setFuel_unit(_cursor.getString(_cursorIndexOfFuelUnit));
                _item.setDate(_cursor.getString(_cursorIndexOfDate));
                _item.setTime(_cursor.getString(_cursorIndexOfTime));
                // Quantity and readings come back as the same strings that were stored, with no
                // parsing applied here.
                _item.setQuantity(_cursor.getString(_cursorIndexOfQuantity));
                _item.setPrevious_reading(_cursor.getString(_cursorIndexOfPreviousReading));
                _item.setCurrent_reading(_cursor.getString(_cursorIndexOfCurrentReading));
                _item.setApprover1(_cursor.getString(_cursorIndexOfApprover1));
                _item.setApprover2(_cursor.getString(_cursorIndexOfApprover2));
                _item.setApprover1_name(_cursor.getString(_cursorIndexOfApprover1Name));
                _item.setApprover2_name(_cursor.getString(_cursorIndexOfApprover2Name));
                _item.setRemarks(_cursor.getString(_cursorIndexOfRemarks));
                _item.setProject_id(_cursor.getString(_cursorIndexOfProjectId));
                _item.setUser_name(_cursor.getString(_cursorIndexOfUserName));
                _item.setEmp_name(_cursor.getString(_cursorIndexOfEmpName));
                _item.setUser_id(_cursor.getString(_cursorIndexOfUserId));
                _item.setEmp_id(_cursor.getString(_cursorIndexOfEmpId));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and query are freed even if building a model throws midway through the
            // result.
            _cursor.close();
            _statement.release();
        }
    }
}
