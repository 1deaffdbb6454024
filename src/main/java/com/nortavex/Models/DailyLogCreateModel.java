/*
 * Carries every field of one daily log entry being created for a piece of equipment in a project:
 * the equipment, its working start and end times, the production quantity and unit, the tower,
 * breakdown and activity it worked on, the operator and approver, remarks, the date and who
 * created it. Each picked item is kept as an id plus a name. Every value except row_id is a string
 * that is set and read through plain accessors, with no checks or conversions.
 */
package com.nortavex.Models;

public class DailyLogCreateModel {
    /**
     * Primitive int, so it reads 0 until setRow_id is called, while every string field below
     * starts as null.
     */
    int row_id;
    String project_id;
    String equipment_id;
    String equipment_desc;
    String equipment_code;
    String equipment_type;
    /**
     * Start and end times are free strings; nothing here checks their format or that the end comes
     * after the start.
     */
    String start_time;
    String end_time;
    /**
     * The quantity is text, so a caller that sums or compares quantities must parse it and handle
     * empty or non-numeric values itself.
     */
    String production_quantity;
    String uom;
    /**
     * Tower, breakdown, operator, approver and activity each come as an id and a name that are set
     * separately, so nothing here keeps the pair matched, and setting one without the other leaves
     * them out of step.
     */
    String tower_id;
    String tower_name;
    String breakdown_id;
    String breakdown_name;
    String operator_id;
    String operator_name;
    String approver_id;
    String approver_name;
    String remarks;
    /**
     * The creator is recorded three ways, by display name, username and employee id, and each is
     * set independently.
     */
    String creator_name;
    /**
     * The date is a string kept apart from start_time and end_time, so combining them is left to
     * the caller.
     */
    String date;
    String creator_username;
    String creator_emp_id;
    String activity_id;
    String activity_name;
    /**
     * site_engg_username is a further username stored alongside the creator's, kept exactly as
     * given.
     */
    String site_engg_username;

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

    public String getEquipment_desc() {
        return equipment_desc;
    }

    public void setEquipment_desc(String equipment_desc) {
        this.equipment_desc = equipment_desc;
    }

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

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getProduction_quantity() {
        return production_quantity;
    }

    public void setProduction_quantity(String production_quantity) {
        this.production_quantity = production_quantity;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getTower_id() {
        return tower_id;
    }

    public void setTower_id(String tower_id) {
        this.tower_id = tower_id;
    }

    public String getTower_name() {
        return tower_name;
    }

    public void setTower_name(String tower_name) {
        this.tower_name = tower_name;
    }

    public String getBreakdown_id() {
        return breakdown_id;
    }

    public void setBreakdown_id(String breakdown_id) {
        this.breakdown_id = breakdown_id;
    }

    public String getBreakdown_name() {
        return breakdown_name;
    }

    public void setBreakdown_name(String breakdown_name) {
        this.breakdown_name = breakdown_name;
    }

    public String getOperator_id() {
        return operator_id;
    }

    public void setOperator_id(String operator_id) {
        this.operator_id = operator_id;
    }

    public String getOperator_name() {
        return operator_name;
    }

    public void setOperator_name(String operator_name) {
        this.operator_name = operator_name;
    }

    public String getApprover_id() {
        return approver_id;
    }

    public void setApprover_id(String approver_id) {
        this.approver_id = approver_id;
    }

    public String getApprover_name() {
        return approver_name;
    }

    public void setApprover_name(String approver_name) {
        this.approver_name = approver_name;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreator_name() {
        return creator_name;
    }

    public void setCreator_name(String creator_name) {
        this.creator_name = creator_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCreator_username() {
        return creator_username;
    }

    public void setCreator_username(String creator_username) {
        this.creator_username = creator_username;
    }

    public String getCreator_emp_id() {
        return creator_emp_id;
    }

    public void setCreator_emp_id(String creator_emp_id) {
        this.creator_emp_id = creator_emp_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getSite_engg_username() {
        return site_engg_username;
    }

    public void setSite_engg_username(String site_engg_username) {
        this.site_engg_username = site_engg_username;
    }
}
