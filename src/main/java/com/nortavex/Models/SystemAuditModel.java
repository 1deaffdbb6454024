/*
 * Carries one system audit header: plan and program ids, dates, status, publish state, strength
 * and improvement text, checklist counts, and the people involved both as single strings and as
 * lists of AuditorModel and FunctionalHeadModel. It implements Serializable and offers only
 * getters and setters, storing each value or reference exactly as given. Most string fields start
 * as "" so a fresh instance reads as empty text, though the auditor strings, the email array and
 * the lists start null.
 */
package com.nortavex.Models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SystemAuditModel implements Serializable {
    /**
     * Every field in this declaration starts as "" except ehs_sys_audit_tran_r1_id, which starts
     * as "0"; counts such as total_checklist_approval_count are kept as text and never parsed
     * here.
     */
    String created_by_name = "", training_needed = "", created_by = "", publisher_remarks = "", total_checklist_approval_count = "", plan_id = "", ehs_sys_audit_audit_plan_master_id = "", status = "",
            weakness = "", created_by_code = "", improvements = "", sys_audit_as_per_schedule = "", program_id = "", fld_publish_status = "",
            audit_date = "", functional_head = "", ehs_sys_audit_tran_r1_id = "0", program_name = "", auditer = "", tower_id = "", shcedule_date = "", strength = "", all_functional_head_id = "", all_functional_head_name = "";
    /**
     * Starts as ""; the class never compares this total with total_checklist_approval_count.
     */
    String total_checklist_count = "";
    String tower_name1 = "";
    /**
     * Creator names and ids are held as separate strings; nothing here keeps them in step, so a
     * caller changing one must set the other.
     */
    String all_creator_name = "";
    String all_creator_id = "";
    /**
     * Starts null; this list is separate from all_auditor_name and all_auditor_id, and setting one
     * does not update the others.
     */
    ArrayList<AuditorModel> auditorModel;
    /**
     * No default, so both read null until set, unlike the creator and functional-head strings,
     * which start as "".
     */
    String all_auditor_name, all_auditor_id;
    /**
     * Starts null and the getter returns this same array, so element writes by a caller change
     * this model.
     */
    String str_publish_email_id[];
    /**
     * Starts null; held alongside all_functional_head_id, all_functional_head_name and
     * functional_head, none of which the class derives from it.
     */
    ArrayList<FunctionalHeadModel> functionalHeadModelArrayList;
    /**
     * Typed as List rather than ArrayList like the other lists, so any List may be stored; whether
     * the model serializes depends on the stored list and its elements.
     */
    List<FieldArea> fieldAreaList;


    /**
     * A string starting as ""; the class enforces no values or transitions on it.
     */
    public String getFld_publish_status() {
        return fld_publish_status;
    }

    public void setFld_publish_status(String fld_publish_status) {
        this.fld_publish_status = fld_publish_status;
    }

    public String getTotal_checklist_approval_count() {
        return total_checklist_approval_count;
    }

    public void setTotal_checklist_approval_count(String total_checklist_approval_count) {
        this.total_checklist_approval_count = total_checklist_approval_count;
    }

    public String getTotal_checklist_count() {
        return total_checklist_count;
    }

    public void setTotal_checklist_count(String total_checklist_count) {
        this.total_checklist_count = total_checklist_count;
    }

    public String getTraining_needed() {
        return training_needed;
    }

    public void setTraining_needed(String training_needed) {
        this.training_needed = training_needed;
    }

    public String getPublisher_remarks() {
        return publisher_remarks;
    }

    public void setPublisher_remarks(String publisher_remarks) {
        this.publisher_remarks = publisher_remarks;
    }

    /**
     * Returns the stored array reference, or null if never set.
     */
    public String[] getStr_publish_email_id() {
        return str_publish_email_id;
    }

    public void setStr_publish_email_id(String[] str_publish_email_id) {
        this.str_publish_email_id = str_publish_email_id;
    }

    public String getSys_audit_as_per_schedule() {
        return sys_audit_as_per_schedule;
    }

    public void setSys_audit_as_per_schedule(String sys_audit_as_per_schedule) {
        this.sys_audit_as_per_schedule = sys_audit_as_per_schedule;
    }

    public String getAll_functional_head_id() {
        return all_functional_head_id;
    }

    public void setAll_functional_head_id(String all_functional_head_id) {
        this.all_functional_head_id = all_functional_head_id;
    }

    public String getAll_functional_head_name() {
        return all_functional_head_name;
    }

    public void setAll_functional_head_name(String all_functional_head_name) {
        this.all_functional_head_name = all_functional_head_name;
    }

    /**
     * Returns the stored list or null; adding to it changes this model.
     */
    public ArrayList<FunctionalHeadModel> getFunctionalHeadModelArrayList() {
        return functionalHeadModelArrayList;
    }

    public void setFunctionalHeadModelArrayList(ArrayList<FunctionalHeadModel> functionalHeadModelArrayList) {
        this.functionalHeadModelArrayList = functionalHeadModelArrayList;
    }

    public String getAll_creator_name() {
        return all_creator_name;
    }

    public void setAll_creator_name(String all_creator_name) {
        this.all_creator_name = all_creator_name;
    }

    public String getAll_creator_id() {
        return all_creator_id;
    }

    public void setAll_creator_id(String all_creator_id) {
        this.all_creator_id = all_creator_id;
    }

    public List<FieldArea> getFieldAreaList() {
        return fieldAreaList;
    }

    public void setFieldAreaList(List<FieldArea> fieldAreaList) {
        this.fieldAreaList = fieldAreaList;
    }

    public String getTower_name1() {
        return tower_name1;
    }

    public void setTower_name1(String tower_name1) {
        this.tower_name1 = tower_name1;
    }

    public String getAll_auditor_name() {
        return all_auditor_name;
    }

    public void setAll_auditor_name(String all_auditor_name) {
        this.all_auditor_name = all_auditor_name;
    }

    public String getAll_auditor_id() {
        return all_auditor_id;
    }

    public void setAll_auditor_id(String all_auditor_id) {
        this.all_auditor_id = all_auditor_id;
    }

    public ArrayList<AuditorModel> getAuditorModel() {
        return auditorModel;
    }

    public void setAuditorModel(ArrayList<AuditorModel> auditorModel) {
        this.auditorModel = auditorModel;
    }

    public String getStrength() {
        return strength;
    }

    public void setStrength(String strength) {
        this.strength = strength;
    }

    /**
     * Accessor names follow the field's spelling shcedule_date.
     */
    public String getShcedule_date() {
        return shcedule_date;
    }

    public void setShcedule_date(String shcedule_date) {
        this.shcedule_date = shcedule_date;
    }

    public String getTower_id() {
        return tower_id;
    }

    public void setTower_id(String tower_id) {
        this.tower_id = tower_id;
    }

    public String getAuditer() {
        return auditer;
    }

    public void setAuditer(String auditer) {
        this.auditer = auditer;
    }

    public String getProgram_name() {
        return program_name;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    /**
     * Returns "0" on a fresh instance, the field's default.
     */
    public String getEhs_sys_audit_tran_r1_id() {
        return ehs_sys_audit_tran_r1_id;
    }

    public void setEhs_sys_audit_tran_r1_id(String ehs_sys_audit_tran_r1_id) {
        this.ehs_sys_audit_tran_r1_id = ehs_sys_audit_tran_r1_id;
    }

    public String getAudit_date() {
        return audit_date;
    }

    public void setAudit_date(String audit_date) {
        this.audit_date = audit_date;
    }

    public String getFunctional_head() {
        return functional_head;
    }

    public void setFunctional_head(String functional_head) {
        this.functional_head = functional_head;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getImprovements() {
        return improvements;
    }

    public void setImprovements(String improvements) {
        this.improvements = improvements;
    }

    public String getCreated_by_code() {
        return created_by_code;
    }

    public void setCreated_by_code(String created_by_code) {
        this.created_by_code = created_by_code;
    }

    public String getWeakness() {
        return weakness;
    }

    public void setWeakness(String weakness) {
        this.weakness = weakness;
    }

    /**
     * Free text here; no allowed values are enforced.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getEhs_sys_audit_audit_plan_master_id() {
        return ehs_sys_audit_audit_plan_master_id;
    }

    public void setEhs_sys_audit_audit_plan_master_id(String ehs_sys_audit_audit_plan_master_id) {
        this.ehs_sys_audit_audit_plan_master_id = ehs_sys_audit_audit_plan_master_id;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public String getCreated_by_name() {
        return created_by_name;
    }

    public void setCreated_by_name(String created_by_name) {
        this.created_by_name = created_by_name;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }
}
