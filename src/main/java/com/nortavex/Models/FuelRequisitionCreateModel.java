/*
 * Carries every field of one fuel requisition being created: the equipment it is for, the fuel
 * type, name and unit, the quantity, the previous and current readings, two approvers, remarks,
 * the project and the requesting user. All values except row_id are strings, stored and returned
 * through plain accessors without checks or conversion, so parsing numbers or times is left to the
 * caller.
 */
package com.nortavex.Models;

public class FuelRequisitionCreateModel {
    /**
     * An int, so it reads 0 until setRow_id is called, while every string field starts as null.
     */
    int row_id;
    /**
     * dateTime sits beside separate date and time fields; each is set on its own, so nothing keeps
     * them consistent with one another.
     */
    String dateTime;
    String equipment_type;
    String equipment_code;
    String equipment_name;
    /**
     * The fuel is kept as an id with its name and unit, and each of the three is set separately.
     */
    String fuel_type_id;
    String fuel_name;
    String fuel_unit;
    String date;
    String time;
    /**
     * The quantity and both readings are strings, so comparing readings or summing quantities
     * needs parsing first, and the caller must handle empty or non-numeric text.
     */
    String quantity;
    String previous_reading;
    String current_reading;
    /**
     * Each approver has a value in approver1 or approver2 and a name in the matching _name field;
     * the two are set separately and are not kept in step here.
     */
    String approver1;
    String approver2;
    String approver1_name;
    String approver2_name;
    String remarks;
    /**
     * project_id ties the requisition to a project and is stored exactly as given.
     */
    String project_id;
    /**
     * The requester is recorded four ways, as user_name, emp_name, user_id and emp_id, and each is
     * set independently.
     */
    String user_name;
    String emp_name;
    String user_id;
    String emp_id;

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getEquipment_type() {
        return equipment_type;
    }

    public void setEquipment_type(String equipment_type) {
        this.equipment_type = equipment_type;
    }

    public String getEquipment_code() {
        return equipment_code;
    }

    public void setEquipment_code(String equipment_code) {
        this.equipment_code = equipment_code;
    }

    public String getEquipment_name() {
        return equipment_name;
    }

    public void setEquipment_name(String equipment_name) {
        this.equipment_name = equipment_name;
    }

    public String getFuel_type_id() {
        return fuel_type_id;
    }

    public void setFuel_type_id(String fuel_type_id) {
        this.fuel_type_id = fuel_type_id;
    }

    public String getFuel_name() {
        return fuel_name;
    }

    public void setFuel_name(String fuel_name) {
        this.fuel_name = fuel_name;
    }

    public String getFuel_unit() {
        return fuel_unit;
    }

    public void setFuel_unit(String fuel_unit) {
        this.fuel_unit = fuel_unit;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getPrevious_reading() {
        return previous_reading;
    }

    public void setPrevious_reading(String previous_reading) {
        this.previous_reading = previous_reading;
    }

    public String getCurrent_reading() {
        return current_reading;
    }

    public void setCurrent_reading(String current_reading) {
        this.current_reading = current_reading;
    }

    public String getApprover1() {
        return approver1;
    }

    public void setApprover1(String approver1) {
        this.approver1 = approver1;
    }

    public String getApprover2() {
        return approver2;
    }

    public void setApprover2(String approver2) {
        this.approver2 = approver2;
    }

    public String getApprover1_name() {
        return approver1_name;
    }

    public void setApprover1_name(String approver1_name) {
        this.approver1_name = approver1_name;
    }

    public String getApprover2_name() {
        return approver2_name;
    }

    public void setApprover2_name(String approver2_name) {
        this.approver2_name = approver2_name;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }
}
