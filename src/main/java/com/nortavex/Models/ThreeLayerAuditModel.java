/*
 * Holds one three-layer audit record as a flat Serializable bean: string fields for schedule,
 * project, tower, people, scores, remarks and mailing addresses, plus an array of publish email
 * ids and four lists of nested models. Every accessor is a plain get or set on one field with no
 * validation, conversion or cross-field checks, so the methods can be called in any order. String
 * fields start as empty strings, while the array and the lists start as null.
 */
package com.nortavex.Models;

import com.nortavex.ThreeLayerAuditApproverModel;
import com.nortavex.ThreeLayerAuditCreaterModel;

import java.io.Serializable;
import java.util.List;

/**
 * The class implements Serializable but declares no serialVersionUID, so the runtime derives one
 * from the class shape. Adding, removing or retyping a field makes instances serialized earlier
 * fail to deserialize. Serializing an instance also writes the array and all four lists, so their
 * elements must be serializable too, or writing throws NotSerializableException.
 */
public class ThreeLayerAuditModel implements Serializable{

    /**
     * These fields are package-private, so classes in com.nortavex.Models can read or assign them
     * directly without the setters. Each starts as the empty string, so a getter on an unset field
     * returns "" rather than null; only an explicit set with null makes it return null. Spellings
     * such as shcedular_code and acknowladge_remarks are repeated in their getter and setter
     * names, so a rename has to change the field and both accessors together.
     */
    String schedule_date="",created_by_name="",
    project_start_date="",
            publish_remarks="",ro_official_email="",tot_score="",user_score="",
            ehs_inc_emp_email="",
            schedule_to_date="",created_by="",shcedular_code="",
    internal_auth_emp_id="",internal_auth_emp_name="",
            site_inc_emp_name="",
            plan_program_id="",date_of_inspection="",plan_program_name="",
    approved_by_code="",tower_name="",
            shcedular_id="",ehs_inc_emp_id="",
            ehs_inc_emp_code="",all_auditor_id="",
    site_inc_emp_id="",shcedular_name="",tower_id="",ehs_audit_tranr_r1_id="",
            layer="",project_end_date="",approved_by_name="",status="",
    created_by_code="",created_date="",tower_code="",program_id="",
            approver_remarks="",program_name="",internal_auth_emp_code="",
    site_inc_emp_code="",ehs_inc_emp_name="",approved_by="",all_creator_id="",
            all_creator_name="",tower_name1="",publish_status="",corp_official_email="",
    acknowladge_remarks="",pm_official_email="",auditor_name1="",bu_official_email="";

    /**
     * Unlike the string fields, this array and the lists below have no initializer and stay null
     * until set, so callers must null-check before iterating.
     */
    String[] publish_email_id;
    List<FieldArea> fieldAreaList;
    List<ThreeLayerAuditCreaterModel> threeLayerAuditCreaterModelList;
    List<ThreeLayerAuditApproverModel> threeLayerAuditApproverModelList;
    List<AuditorModel> auditorModelList;

    /**
     * Scores are kept as text, and nothing here parses or checks them. A caller doing arithmetic
     * must parse the string, and an unset score is "", which Integer.parseInt rejects with
     * NumberFormatException.
     */
    public String getTot_score() {
        return tot_score;
    }

    public void setTot_score(String tot_score) {
        this.tot_score = tot_score;
    }

    public String getUser_score() {
        return user_score;
    }

    public void setUser_score(String user_score) {
        this.user_score = user_score;
    }

    public String getAcknowladge_remarks() {
        return acknowladge_remarks;
    }

    public void setAcknowladge_remarks(String acknowladge_remarks) {
        this.acknowladge_remarks = acknowladge_remarks;
    }

    public String getBu_official_email() {
        return bu_official_email;
    }

    public void setBu_official_email(String bu_official_email) {
        this.bu_official_email = bu_official_email;
    }

    public String getPm_official_email() {
        return pm_official_email;
    }

    public void setPm_official_email(String pm_official_email) {
        this.pm_official_email = pm_official_email;
    }

    public String getCorp_official_email() {
        return corp_official_email;
    }

    public void setCorp_official_email(String corp_official_email) {
        this.corp_official_email = corp_official_email;
    }

    public String getRo_official_email() {
        return ro_official_email;
    }

    public void setRo_official_email(String ro_official_email) {
        this.ro_official_email = ro_official_email;
    }

    public String getEhs_inc_emp_email() {
        return ehs_inc_emp_email;
    }

    public void setEhs_inc_emp_email(String ehs_inc_emp_email) {
        this.ehs_inc_emp_email = ehs_inc_emp_email;
    }

    public String getPublish_status() {
        return publish_status;
    }

    public void setPublish_status(String publish_status) {
        this.publish_status = publish_status;
    }

    public String getSchedule_to_date() {
        return schedule_to_date;
    }

    public void setSchedule_to_date(String schedule_to_date) {
        this.schedule_to_date = schedule_to_date;
    }

    /**
     * Returns the stored array itself, so a caller writing into it changes this model's contents
     * too.
     */
    public String[] getPublish_email_id() {
        return publish_email_id;
    }

    /**
     * Stores the caller's array reference without copying, so later changes the caller makes to
     * that array show through this model.
     */
    public void setPublish_email_id(String[] publish_email_id) {
        this.publish_email_id = publish_email_id;
    }

    public String getPublish_remarks() {
        return publish_remarks;
    }

    public void setPublish_remarks(String publish_remarks) {
        this.publish_remarks = publish_remarks;
    }

    public String getAll_auditor_id() {
        return all_auditor_id;
    }

    public void setAll_auditor_id(String all_auditor_id) {
        this.all_auditor_id = all_auditor_id;
    }

    /**
     * auditor_name1 is a separate field from all_auditor_id and auditorModelList; setting one
     * never updates the others.
     */
    public String getAuditor_name1() {
        return auditor_name1;
    }

    public void setAuditor_name1(String auditor_name1) {
        this.auditor_name1 = auditor_name1;
    }

    /**
     * Returns null until setAuditorModelList is called, and afterwards the same list instance that
     * was set, so adding to it changes this model.
     */
    public List<AuditorModel> getAuditorModelList() {
        return auditorModelList;
    }

    public void setAuditorModelList(List<AuditorModel> auditorModelList) {
        this.auditorModelList = auditorModelList;
    }

    public String getDate_of_inspection() {
        return date_of_inspection;
    }

    public void setDate_of_inspection(String date_of_inspection) {
        this.date_of_inspection = date_of_inspection;
    }

    /**
     * tower_name1 is independent of tower_name; setting either leaves the other unchanged.
     */
    public String getTower_name1() {
        return tower_name1;
    }

    public void setTower_name1(String tower_name1) {
        this.tower_name1 = tower_name1;
    }

    /**
     * Like the other list getters, this makes no defensive copy and gives no empty-list fallback.
     */
    public List<FieldArea> getFieldAreaList() {
        return fieldAreaList;
    }

    public void setFieldAreaList(List<FieldArea> fieldAreaList) {
        this.fieldAreaList = fieldAreaList;
    }

    public String getPlan_program_id() {
        return plan_program_id;
    }

    public void setPlan_program_id(String plan_program_id) {
        this.plan_program_id = plan_program_id;
    }

    public String getPlan_program_name() {
        return plan_program_name;
    }

    public void setPlan_program_name(String plan_program_name) {
        this.plan_program_name = plan_program_name;
    }

    public String getAll_creator_id() {
        return all_creator_id;
    }

    public void setAll_creator_id(String all_creator_id) {
        this.all_creator_id = all_creator_id;
    }

    public String getAll_creator_name() {
        return all_creator_name;
    }

    public void setAll_creator_name(String all_creator_name) {
        this.all_creator_name = all_creator_name;
    }

    /**
     * The element type comes from the com.nortavex package rather than Models. The list is stored
     * and returned by reference, and it is null until set.
     */
    public List<ThreeLayerAuditCreaterModel> getThreeLayerAuditCreaterModelList() {
        return threeLayerAuditCreaterModelList;
    }

    public void setThreeLayerAuditCreaterModelList(List<ThreeLayerAuditCreaterModel> threeLayerAuditCreaterModelList) {
        this.threeLayerAuditCreaterModelList = threeLayerAuditCreaterModelList;
    }

    /**
     * Returns the stored approver list as is, with no copy and no null replacement.
     */
    public List<ThreeLayerAuditApproverModel> getThreeLayerAuditApproverModelList() {
        return threeLayerAuditApproverModelList;
    }

    public void setThreeLayerAuditApproverModelList(List<ThreeLayerAuditApproverModel> threeLayerAuditApproverModelList) {
        this.threeLayerAuditApproverModelList = threeLayerAuditApproverModelList;
    }

    public String getApproved_by() {
        return approved_by;
    }

    public void setApproved_by(String approved_by) {
        this.approved_by = approved_by;
    }

    public String getEhs_inc_emp_name() {
        return ehs_inc_emp_name;
    }

    public void setEhs_inc_emp_name(String ehs_inc_emp_name) {
        this.ehs_inc_emp_name = ehs_inc_emp_name;
    }

    public String getSite_inc_emp_code() {
        return site_inc_emp_code;
    }

    public void setSite_inc_emp_code(String site_inc_emp_code) {
        this.site_inc_emp_code = site_inc_emp_code;
    }

    public String getInternal_auth_emp_code() {
        return internal_auth_emp_code;
    }

    public void setInternal_auth_emp_code(String internal_auth_emp_code) {
        this.internal_auth_emp_code = internal_auth_emp_code;
    }

    public String getProgram_name() {
        return program_name;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    public String getApprover_remarks() {
        return approver_remarks;
    }

    public void setApprover_remarks(String approver_remarks) {
        this.approver_remarks = approver_remarks;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getTower_code() {
        return tower_code;
    }

    public void setTower_code(String tower_code) {
        this.tower_code = tower_code;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getCreated_by_code() {
        return created_by_code;
    }

    public void setCreated_by_code(String created_by_code) {
        this.created_by_code = created_by_code;
    }

    /**
     * status and publish_status are independent strings; no setter here changes one when the other
     * is set, and neither is checked against a fixed set of values.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApproved_by_name() {
        return approved_by_name;
    }

    public void setApproved_by_name(String approved_by_name) {
        this.approved_by_name = approved_by_name;
    }

    public String getProject_end_date() {
        return project_end_date;
    }

    public void setProject_end_date(String project_end_date) {
        this.project_end_date = project_end_date;
    }

    /**
     * layer is free text; nothing here limits it to particular values or relates it to the creator
     * or approver lists.
     */
    public String getLayer() {
        return layer;
    }

    public void setLayer(String layer) {
        this.layer = layer;
    }

    /**
     * This id is kept as a string like every other id in this class, and nothing here parses it or
     * ties it to the nested lists.
     */
    public String getEhs_audit_tranr_r1_id() {
        return ehs_audit_tranr_r1_id;
    }

    public void setEhs_audit_tranr_r1_id(String ehs_audit_tranr_r1_id) {
        this.ehs_audit_tranr_r1_id = ehs_audit_tranr_r1_id;
    }

    public String getTower_id() {
        return tower_id;
    }

    public void setTower_id(String tower_id) {
        this.tower_id = tower_id;
    }

    public String getShcedular_name() {
        return shcedular_name;
    }

    public void setShcedular_name(String shcedular_name) {
        this.shcedular_name = shcedular_name;
    }

    public String getSite_inc_emp_id() {
        return site_inc_emp_id;
    }

    public void setSite_inc_emp_id(String site_inc_emp_id) {
        this.site_inc_emp_id = site_inc_emp_id;
    }

    public String getEhs_inc_emp_code() {
        return ehs_inc_emp_code;
    }

    public void setEhs_inc_emp_code(String ehs_inc_emp_code) {
        this.ehs_inc_emp_code = ehs_inc_emp_code;
    }

    public String getEhs_inc_emp_id() {
        return ehs_inc_emp_id;
    }

    public void setEhs_inc_emp_id(String ehs_inc_emp_id) {
        this.ehs_inc_emp_id = ehs_inc_emp_id;
    }

    public String getShcedular_id() {
        return shcedular_id;
    }

    public void setShcedular_id(String shcedular_id) {
        this.shcedular_id = shcedular_id;
    }

    public String getTower_name() {
        return tower_name;
    }

    public void setTower_name(String tower_name) {
        this.tower_name = tower_name;
    }

    public String getApproved_by_code() {
        return approved_by_code;
    }

    public void setApproved_by_code(String approved_by_code) {
        this.approved_by_code = approved_by_code;
    }

    public String getSite_inc_emp_name() {
        return site_inc_emp_name;
    }

    public void setSite_inc_emp_name(String site_inc_emp_name) {
        this.site_inc_emp_name = site_inc_emp_name;
    }

    public String getInternal_auth_emp_name() {
        return internal_auth_emp_name;
    }

    public void setInternal_auth_emp_name(String internal_auth_emp_name) {
        this.internal_auth_emp_name = internal_auth_emp_name;
    }

    public String getShcedular_code() {
        return shcedular_code;
    }

    public void setShcedular_code(String shcedular_code) {
        this.shcedular_code = shcedular_code;
    }

    public String getInternal_auth_emp_id() {
        return internal_auth_emp_id;
    }

    public void setInternal_auth_emp_id(String internal_auth_emp_id) {
        this.internal_auth_emp_id = internal_auth_emp_id;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getSchedule_date() {
        return schedule_date;
    }

    /**
     * schedule_date and schedule_to_date are both plain strings; no setter checks their format or
     * that one comes before the other.
     */
    public void setSchedule_date(String schedule_date) {
        this.schedule_date = schedule_date;
    }

    public String getCreated_by_name() {
        return created_by_name;
    }

    public void setCreated_by_name(String created_by_name) {
        this.created_by_name = created_by_name;
    }

    public String getProject_start_date() {
        return project_start_date;
    }

    /**
     * project_start_date and project_end_date are likewise unchecked, so a start after the end is
     * stored as given.
     */
    public void setProject_start_date(String project_start_date) {
        this.project_start_date = project_start_date;
    }
}
