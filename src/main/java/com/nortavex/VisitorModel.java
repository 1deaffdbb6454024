/*
 * A serializable record for one visitor entry, with string fields and plain getters and setters,
 * plus a list of child description records. The list fragment fills one instance per JSON row. It
 * then hands the chosen instance to the next activity inside a Bundle. Most string fields start as
 * "" rather than null, so callers can compare them without a null check until a setter stores
 * something else.
 */
package com.nortavex;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable so the fragment can store an instance under the "data" key with
 * putSerializable when it opens the approval or view activity.
 */
public class VisitorModel implements Serializable {
    /**
     * Initialised to "" so a new instance returns empty strings. The fragment's click handler
     * calls equalsIgnoreCase directly on getEmp_id, getPm_emp_id and getEhs_emp_id.
     */
    String project_manager_emp_code="" ,other_location="" ,pm_emp_name="" ,purpose_of_visit="" ,status="" ;
    String ehs_emp_id="" ,fld_ehs_visitor_tran_id="" ,program_name="" ,ehs_emp_code="" ,emp_id="" ,name="" ,
            tower_name="" ,pm_emp_id="" ,flag="" ,date_time="" ,createdby_emp_id="" ,phone="" ,tower_code="",createdby_emp_name="" ,
            email="" ,createdby_emp_code="" ,tower_id="" ,emp_name="" ,program_id="" ;

    /**
     * No initialiser here, so these three are null until their setters run. Nothing in the
     * fragment sets location or desc.
     */
    String location;
    String fld_ehs_emp_name;
    String desc;


    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Null until setVisitorDescriptionModelArrayList runs. The fragment always stores a list, and
     * the list is empty when a row has no "partBArray". Serialising this object also serialises
     * the list, so each element must itself be Serializable.
     */
    ArrayList<VisitorDescriptionModel> visitorDescriptionModelArrayList;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFld_ehs_emp_name() {
        return fld_ehs_emp_name;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made through it change this object's
     * contents.
     */
    public ArrayList<VisitorDescriptionModel> getVisitorDescriptionModelArrayList() {
        return visitorDescriptionModelArrayList;
    }

    public void setVisitorDescriptionModelArrayList(ArrayList<VisitorDescriptionModel> visitorDescriptionModelArrayList) {
        this.visitorDescriptionModelArrayList = visitorDescriptionModelArrayList;
    }

    public void setFld_ehs_emp_name(String fld_ehs_emp_name) {
        this.fld_ehs_emp_name = fld_ehs_emp_name;
    }

    /**
     * The fragment's click handler opens a row whenever this value is non-null and non-empty,
     * whatever emp_id holds.
     */
    public String getProject_manager_emp_code() {
        return project_manager_emp_code;
    }

    public void setProject_manager_emp_code(String project_manager_emp_code) {
        this.project_manager_emp_code = project_manager_emp_code;
    }

    public String getOther_location() {
        return other_location;
    }

    public void setOther_location(String other_location) {
        this.other_location = other_location;
    }

    public String getPm_emp_name() {
        return pm_emp_name;
    }

    public void setPm_emp_name(String pm_emp_name) {
        this.pm_emp_name = pm_emp_name;
    }

    public String getPurpose_of_visit() {
        return purpose_of_visit;
    }

    public void setPurpose_of_visit(String purpose_of_visit) {
        this.purpose_of_visit = purpose_of_visit;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Compared with the signed-in user's employee id, together with pm_emp_id, to decide whether a
     * tap opens the approval screen.
     */
    public String getEhs_emp_id() {
        return ehs_emp_id;
    }

    public void setEhs_emp_id(String ehs_emp_id) {
        this.ehs_emp_id = ehs_emp_id;
    }

    public String getFld_ehs_visitor_tran_id() {
        return fld_ehs_visitor_tran_id;
    }

    public void setFld_ehs_visitor_tran_id(String fld_ehs_visitor_tran_id) {
        this.fld_ehs_visitor_tran_id = fld_ehs_visitor_tran_id;
    }

    public String getProgram_name() {
        return program_name;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    public String getEhs_emp_code() {
        return ehs_emp_code;
    }

    public void setEhs_emp_code(String ehs_emp_code) {
        this.ehs_emp_code = ehs_emp_code;
    }

    /**
     * Compared with the user's employee id. When the ids match and the project manager code is
     * empty, tapping the row does nothing.
     */
    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTower_name() {
        return tower_name;
    }

    public void setTower_name(String tower_name) {
        this.tower_name = tower_name;
    }

    public String getPm_emp_id() {
        return pm_emp_id;
    }

    public void setPm_emp_id(String pm_emp_id) {
        this.pm_emp_id = pm_emp_id;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    /**
     * The fragment fills both this field and createdby_emp_code from the same
     * "fld_createdby_emp_code" key, so after parsing they hold the same text.
     */
    public String getCreatedby_emp_id() {
        return createdby_emp_id;
    }

    public void setCreatedby_emp_id(String createdby_emp_id) {
        this.createdby_emp_id = createdby_emp_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTower_code() {
        return tower_code;
    }

    public void setTower_code(String tower_code) {
        this.tower_code = tower_code;
    }

    public String getCreatedby_emp_name() {
        return createdby_emp_name;
    }

    public void setCreatedby_emp_name(String createdby_emp_name) {
        this.createdby_emp_name = createdby_emp_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCreatedby_emp_code() {
        return createdby_emp_code;
    }

    public void setCreatedby_emp_code(String createdby_emp_code) {
        this.createdby_emp_code = createdby_emp_code;
    }

    public String getTower_id() {
        return tower_id;
    }

    public void setTower_id(String tower_id) {
        this.tower_id = tower_id;
    }

    /**
     * Filled from "fld_ehs_emp_name", the same key used for fld_ehs_emp_name, so after parsing
     * both fields hold identical text.
     */
    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }
}
