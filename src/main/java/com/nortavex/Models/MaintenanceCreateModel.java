/*
 * Holds the values of one maintenance entry as plain fields with one getter and one setter each,
 * and none of them validates or converts its input. Identifiers, names and timestamps are all
 * strings; row_id is the only int. Each setter changes only its own field, so an identifier and
 * its name stay consistent only if whoever fills them sets both.
 */
package com.nortavex.Models;

public class MaintenanceCreateModel {
    /**
     * As an int, row_id reads 0 until set, whereas every String field reads null.
     */
    int row_id;
    String project_id;
    String equipment_id;
    String equipment_name;
    /**
     * Held as text; no date or time parsing happens here, so the format is whatever the caller
     * supplied.
     */
    String breakdown_date_time;
    /**
     * Each *_id field has a *_name partner (defect, maintenance type, process type). The pair is
     * not linked, so setting one leaves the other as it was.
     */
    String nature_of_defect_id;
    String nature_of_defect_name;
    String type_of_maintenance_id;
    String type_of_maintenance_name;
    String process_type_id;
    String process_type_name;
    String status;
    /**
     * Also plain text, with no check against breakdown_date_time or any other date.
     */
    String date_of_commission;
    String log_id;

    /**
     * equipment_code and equipment_type sit alongside equipment_id and equipment_name as
     * independent fields; no accessor fills one from another.
     */
    String equipment_code;
    String equipment_type;

    /**
     * The creator's id and name are set separately through their own setters.
     */
    String created_by_emp_id;
    String created_by_name;

    public String getEquipment_code() {
        return equipment_code;
    }

    public void setEquipment_code(String equipment_code) {
        this.equipment_code = equipment_code;
    }

    public String getEquipment_type() {
        return equipment_type;
    }

    public void setEquipment_type(String equipment_type) {
        this.equipment_type = equipment_type;
    }

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getEquipment_id() {
        return equipment_id;
    }

    public void setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
    }

    public String getEquipment_name() {
        return equipment_name;
    }

    public void setEquipment_name(String equipment_name) {
        this.equipment_name = equipment_name;
    }

    public String getBreakdown_date_time() {
        return breakdown_date_time;
    }

    public void setBreakdown_date_time(String breakdown_date_time) {
        this.breakdown_date_time = breakdown_date_time;
    }

    public String getNature_of_defect_id() {
        return nature_of_defect_id;
    }

    public void setNature_of_defect_id(String nature_of_defect_id) {
        this.nature_of_defect_id = nature_of_defect_id;
    }

    public String getNature_of_defect_name() {
        return nature_of_defect_name;
    }

    public void setNature_of_defect_name(String nature_of_defect_name) {
        this.nature_of_defect_name = nature_of_defect_name;
    }

    public String getType_of_maintenance_id() {
        return type_of_maintenance_id;
    }

    public void setType_of_maintenance_id(String type_of_maintenance_id) {
        this.type_of_maintenance_id = type_of_maintenance_id;
    }

    public String getType_of_maintenance_name() {
        return type_of_maintenance_name;
    }

    public void setType_of_maintenance_name(String type_of_maintenance_name) {
        this.type_of_maintenance_name = type_of_maintenance_name;
    }

    public String getProcess_type_id() {
        return process_type_id;
    }

    public void setProcess_type_id(String process_type_id) {
        this.process_type_id = process_type_id;
    }

    public String getProcess_type_name() {
        return process_type_name;
    }

    public void setProcess_type_name(String process_type_name) {
        this.process_type_name = process_type_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDate_of_commission() {
        return date_of_commission;
    }

    public void setDate_of_commission(String date_of_commission) {
        this.date_of_commission = date_of_commission;
    }

    public String getCreated_by_emp_id() {
        return created_by_emp_id;
    }

    public void setCreated_by_emp_id(String created_by_emp_id) {
        this.created_by_emp_id = created_by_emp_id;
    }

    public String getCreated_by_name() {
        return created_by_name;
    }

    public void setCreated_by_name(String created_by_name) {
        this.created_by_name = created_by_name;
    }

    public String getLog_id() {
        return log_id;
    }

    public void setLog_id(String log_id) {
        this.log_id = log_id;
    }
}
