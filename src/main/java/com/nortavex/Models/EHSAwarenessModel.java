/*
 * Serializable record of one safety program entry across its steps. It holds creator details,
 * program type and name, the proposed cost and the cost proposed by the project manager, remarks
 * from both, actual expense, agenda, status, and ids and descriptions for part one and part two.
 * Three lists of image strings hold attachments from the creator, approval and follow-up steps,
 * and two EHSAwardeeModel lists hold staff and worker awardees. Every String field starts as ""
 * while the five lists start null, so callers must check the lists before iterating but can read
 * the strings directly.
 */
package com.nortavex.Models;

import com.nortavex.EHSAwardeeModel;

import java.io.Serializable;
import java.util.ArrayList;

public class EHSAwarenessModel implements Serializable {

    /**
     * None of the five lists is initialised, so each stays null until its setter runs; the getters
     * return the stored list itself, so adding to a returned list changes this object.
     */
    ArrayList<String> arrApprovalImg;
    ArrayList<String> arrCreatorImg;
    ArrayList<String> arrFollowupImg;
    /**
     * Serializing this object with a non-null awardee list succeeds only if EHSAwardeeModel is
     * itself Serializable.
     */
    ArrayList<EHSAwardeeModel> staffEhsAwardeeList;
    ArrayList<EHSAwardeeModel> workerAwardeeList;



    /**
     * Returns null if no worker awardee list was ever set.
     */
    public ArrayList<EHSAwardeeModel> getWorkerAwardeeList() {
        return workerAwardeeList;
    }

    public void setWorkerAwardeeList(ArrayList<EHSAwardeeModel> workerAwardeeList) {
        this.workerAwardeeList = workerAwardeeList;
    }

    public ArrayList<EHSAwardeeModel> getStaffEhsAwardeeList() {
        return staffEhsAwardeeList;
    }

    public void setStaffEhsAwardeeList(ArrayList<EHSAwardeeModel> staffEhsAwardeeList) {
        this.staffEhsAwardeeList = staffEhsAwardeeList;
    }

    public ArrayList<String> getArrFollowupImg() {
        return arrFollowupImg;
    }

    public void setArrFollowupImg(ArrayList<String> arrFollowupImg) {
        this.arrFollowupImg = arrFollowupImg;
    }

    /**
     * Reads a field declared further down; all field initialisers run during construction, before
     * any method can be called, so declaration order does not matter here.
     */
    public String getEhs_program_part2_id() {
        return ehs_program_part2_id;
    }

    public void setEhs_program_part2_id(String ehs_program_part2_id) {
        this.ehs_program_part2_id = ehs_program_part2_id;
    }

    /**
     * With these defaults a fresh object reports "" for every text field, so an entry never filled
     * looks the same as one set to "".
     */
    String desc = "";
    String ehs_program_part1_id = "";
    String created_date = "";
    String program_id = "";
    String program_name = "";
    String pm_emp_id = "";
    String program_type = "";
    String emp_name = "";
    String remarks = "";
    String created_by = "";
    String status = "";
    String ehs_program_type_master_name = "";
    String user_name = "";
    String event_desc = "";
    String ehs_program_type_master_id = "";
    /**
     * Both cost values are strings, so arithmetic needs a parse, and the "" default fails a
     * numeric parse just as null would.
     */
    String cost_proposed = "";
    String cost_proposed_by_pm = "";
    String pm_remarks = "";
    String ehs_program_part2_Desc = "";

    public String getActual_exp() {
        return actual_exp;
    }

    /**
     * Two fields in one declaration, both defaulting to "".
     */
    String actual_exp = "", agenda = "";

    public String getAgenda() {
        return agenda;
    }

    public void setAgenda(String agenda) {
        this.agenda = agenda;
    }

    /**
     * Like every setter here, this can store null and replace the "" default, so a field holds ""
     * only until a caller passes null.
     */
    public void setActual_exp(String actual_exp) {
        this.actual_exp = actual_exp;
    }

    public String getEhs_program_part2_Desc() {
        return ehs_program_part2_Desc;
    }

    public void setEhs_program_part2_Desc(String ehs_program_part2_Desc) {
        this.ehs_program_part2_Desc = ehs_program_part2_Desc;
    }

    public ArrayList<String> getArrApprovalImg() {
        return arrApprovalImg;
    }

    public void setArrApprovalImg(ArrayList<String> arrApprovalImg) {
        this.arrApprovalImg = arrApprovalImg;
    }

    public String getPm_remarks() {
        return pm_remarks;
    }

    public void setPm_remarks(String pm_remarks) {
        this.pm_remarks = pm_remarks;
    }

    public String getCost_proposed_by_pm() {
        return cost_proposed_by_pm;
    }

    public void setCost_proposed_by_pm(String cost_proposed_by_pm) {
        this.cost_proposed_by_pm = cost_proposed_by_pm;
    }

    public ArrayList<String> getArrCreatorImg() {
        return arrCreatorImg;
    }

    public void setArrCreatorImg(ArrayList<String> arrCreatorImg) {
        this.arrCreatorImg = arrCreatorImg;
    }
    /**
     * Declared apart from the other strings but also defaults to "".
     */
    String ehs_program_part2_id = "";

    public String getCost_proposed() {
        return cost_proposed;
    }

    public void setCost_proposed(String cost_proposed) {
        this.cost_proposed = cost_proposed;
    }

    public String getEhs_program_type_master_id() {
        return ehs_program_type_master_id;
    }

    public void setEhs_program_type_master_id(String ehs_program_type_master_id) {
        this.ehs_program_type_master_id = ehs_program_type_master_id;
    }

    public String getEvent_desc() {
        return event_desc;
    }

    public void setEvent_desc(String event_desc) {
        this.event_desc = event_desc;
    }

    public String getPm_emp_id() {
        return pm_emp_id;
    }

    public void setPm_emp_id(String pm_emp_id) {
        this.pm_emp_id = pm_emp_id;
    }

    public String getProgram_name() {
        return program_name;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getEhs_program_type_master_name() {
        return ehs_program_type_master_name;
    }

    public void setEhs_program_type_master_name(String ehs_program_type_master_name) {
        this.ehs_program_type_master_name = ehs_program_type_master_name;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getEhs_program_part1_id() {
        return ehs_program_part1_id;
    }

    public void setEhs_program_part1_id(String ehs_program_part1_id) {
        this.ehs_program_part1_id = ehs_program_part1_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getProgram_type() {
        return program_type;
    }

    public void setProgram_type(String program_type) {
        this.program_type = program_type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
