/*
 * Holds one scout record and its feedback as plain fields with getters and setters, and carries
 * what ScoutAndFeedbackViewActivity displays. It implements Serializable so a whole record can be
 * put in a Bundle and read back with getSerializable under the "data" key. Every accessor reads or
 * writes one field with no checks and no copying, so a list handed to a setter is the same list a
 * getter later returns. Most String fields start as "", while desc, location, fld_ehs_emp_name and
 * the three lists start as null.
 */
package com.nortavex;

import java.io.Serializable;
import java.util.ArrayList;

public class ScoutAndFeedbackModel implements Serializable {
    /**
     * Unlike most strings here it has no initializer, so it stays null until set; the view
     * activity checks for null before showing the EHS in-charge row.
     */
    String fld_ehs_emp_name;
    /**
     * Creator image strings, each passed to Glide's load by the view activity and sent to
     * ZoomActivity when tapped; null until set, which the activity's image builder checks before
     * adding views.
     */
    ArrayList<String > arrScoutCreatorImg;
    /**
     * Approver image strings, handled the same way as the creator list but shown in a separate
     * strip with their own click listener.
     */
    ArrayList<String > arrScoutApproverImg;
    /**
     * Feedback entries handed whole to ScoutViewAdapter for the list on the view screen; null
     * until set.
     */
    ArrayList<ScoutFeedbackModel> scoutFeedbackModelArrayList;
    /**
     * The "" defaults let a fresh record be read without null checks, but setters accept null, so
     * readers still test for it; desc and location in this declaration have no initializer and
     * stay null unless the two-argument constructor or their setters fill them.
     */
    String status="", purpose_of_visit="", pm_emp_name="", other_location="", date_time="", flag="", pm_emp_id="", tower_name="",
    ehs_emp_code="", emp_id="", name="", program_name="",ehs_scout_tran_id="",ehs_emp_id="",program_id="",
            desc, location,emp_name="",createdby_emp_code="",tower_id="",email="",createdby_emp_name="",
            tower_code="",phone="",createdby_emp_id="",project_manager_emp_code="";

    public String getFld_ehs_emp_name() {
        return fld_ehs_emp_name;
    }

    public void setFld_ehs_emp_name(String fld_ehs_emp_name) {
        this.fld_ehs_emp_name = fld_ehs_emp_name;
    }

    public ArrayList<String> getArrScoutCreatorImg() {
        return arrScoutCreatorImg;
    }

    public void setArrScoutCreatorImg(ArrayList<String> arrScoutCreatorImg) {
        this.arrScoutCreatorImg = arrScoutCreatorImg;
    }

    public ArrayList<String> getArrScoutApproverImg() {
        return arrScoutApproverImg;
    }

    public void setArrScoutApproverImg(ArrayList<String> arrScoutApproverImg) {
        this.arrScoutApproverImg = arrScoutApproverImg;
    }

    public ArrayList<ScoutFeedbackModel> getScoutFeedbackModelArrayList() {
        return scoutFeedbackModelArrayList;
    }

    public void setScoutFeedbackModelArrayList(ArrayList<ScoutFeedbackModel> scoutFeedbackModelArrayList) {
        this.scoutFeedbackModelArrayList = scoutFeedbackModelArrayList;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPurpose_of_visit() {
        return purpose_of_visit;
    }

    public void setPurpose_of_visit(String purpose_of_visit) {
        this.purpose_of_visit = purpose_of_visit;
    }

    public String getPm_emp_name() {
        return pm_emp_name;
    }

    public void setPm_emp_name(String pm_emp_name) {
        this.pm_emp_name = pm_emp_name;
    }

    public String getOther_location() {
        return other_location;
    }

    public void setOther_location(String other_location) {
        this.other_location = other_location;
    }

    /**
     * Kept as the raw string it was set with; no parsing or formatting happens here or in the view
     * screen.
     */
    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getPm_emp_id() {
        return pm_emp_id;
    }

    public void setPm_emp_id(String pm_emp_id) {
        this.pm_emp_id = pm_emp_id;
    }

    public String getTower_name() {
        return tower_name;
    }

    public void setTower_name(String tower_name) {
        this.tower_name = tower_name;
    }

    /**
     * The view screen shows this as the scout person and hides that row when the value is null or
     * only whitespace.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getEhs_emp_code() {
        return ehs_emp_code;
    }

    public void setEhs_emp_code(String ehs_emp_code) {
        this.ehs_emp_code = ehs_emp_code;
    }

    public String getProgram_name() {
        return program_name;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    public String getEhs_scout_tran_id() {
        return ehs_scout_tran_id;
    }

    public void setEhs_scout_tran_id(String ehs_scout_tran_id) {
        this.ehs_scout_tran_id = ehs_scout_tran_id;
    }

    public String getEhs_emp_id() {
        return ehs_emp_id;
    }

    public void setEhs_emp_id(String ehs_emp_id) {
        this.ehs_emp_id = ehs_emp_id;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getCreatedby_emp_code() {
        return createdby_emp_code;
    }

    public String getTower_id() {
        return tower_id;
    }

    public void setTower_id(String tower_id) {
        this.tower_id = tower_id;
    }

    public void setCreatedby_emp_code(String createdby_emp_code) {
        this.createdby_emp_code = createdby_emp_code;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCreatedby_emp_name() {
        return createdby_emp_name;
    }

    public void setCreatedby_emp_name(String createdby_emp_name) {
        this.createdby_emp_name = createdby_emp_name;
    }

    public String getTower_code() {
        return tower_code;
    }

    public void setTower_code(String tower_code) {
        this.tower_code = tower_code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreatedby_emp_id() {
        return createdby_emp_id;
    }

    public void setCreatedby_emp_id(String createdby_emp_id) {
        this.createdby_emp_id = createdby_emp_id;
    }

    public String getProject_manager_emp_code() {
        return project_manager_emp_code;
    }

    public void setProject_manager_emp_code(String project_manager_emp_code) {
        this.project_manager_emp_code = project_manager_emp_code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Leaves every field at its declared default; the three lists stay null until their setters
     * run.
     */
    public ScoutAndFeedbackModel() {
    }

    /**
     * Sets only desc and location; every other field keeps its declared default, "" for most
     * strings and null for fld_ehs_emp_name and the lists.
     */
    public ScoutAndFeedbackModel(String desc, String location) {
        this.desc = desc;
        this.location = location;
    }
}
