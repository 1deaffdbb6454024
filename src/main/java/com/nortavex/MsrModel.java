/*
 * Holds one monthly report record as plain string fields with getter and setter pairs, plus an
 * optional list of MSRChildModel entries. It implements Serializable so whole instances can travel
 * through a Bundle. The offline fragment builds one per stored row and passes it to the create or
 * detail screen under the key "data". Every string field starts as an empty string, except
 * ehs_msr_tran1_id, which starts as "0". So a getter returns a non-null value unless a caller has
 * set null.
 */
package com.nortavex;

import java.io.Serializable;
import java.util.ArrayList;

public class MsrModel implements Serializable {
    /**
     * Fields have package access, so classes in com.nortavex can read and write them without the
     * accessors. setCreated_by_name is a separate field from created_by_name, and writing one
     * leaves the other unchanged. Status values "2" and "22" are the ones the offline fragment
     * treats as editable by their creator.
     */
    String project_manager_id = "", created_by_name = "", approve_remarks = "",
            approval_by_user_name = "", project_manager_name = "",
            corp_head_user_name = "", bu_head_user_name = "", created_by_id = "",
            month = "", year = "", edit_remark = "", created_by_user_name = "",
            ro_head_name = "", ro_head_user_name = "", approval_by_id = "", status = "",
            ro_head_id = "", created_date = "", bu_head_id = "", program_id = "",
            corp_head_id = "", ehs_msr_tran1_id = "0", bu_head_name = "",
            program_name = "", approval_by_name = "",
            project_manager_user_name = "", setCreated_by_name = "",edit_status="",approval_status="",row_id="";
    /**
     * With no initializer and no getter, the list stays null until setMsrChildModelList is called.
     * When it is non-null, Java serialization of this model also writes the list, so every
     * MSRChildModel in it must be Serializable or writing fails with NotSerializableException.
     */
    ArrayList<MSRChildModel> msrChildModelList;

    /**
     * The offline fragment fills row_id with the local database row number as a string; row 5
     * becomes "5".
     */
    public String getRow_id() {
        return row_id;
    }

    public void setRow_id(String row_id) {
        this.row_id = row_id;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in this
     * model.
     */
    public void setMsrChildModelList(ArrayList<MSRChildModel> msrChildModelList) {
        this.msrChildModelList = msrChildModelList;
    }

    /**
     * Leaves every field at its declared default; callers fill the record through the setters.
     */
    public MsrModel() {
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getApproval_status() {
        return approval_status;
    }

    public void setApproval_status(String approval_status) {
        this.approval_status = approval_status;
    }

    public String getEdit_status() {
        return edit_status;
    }

    public void setEdit_status(String edit_status) {
        this.edit_status = edit_status;
    }

    public String getSetCreated_by_name() {
        return setCreated_by_name;
    }

    public void setSetCreated_by_name(String setCreated_by_name) {
        this.setCreated_by_name = setCreated_by_name;
    }

    public String getProject_manager_user_name() {
        return project_manager_user_name;
    }

    public void setProject_manager_user_name(String project_manager_user_name) {
        this.project_manager_user_name = project_manager_user_name;
    }

    public String getApproval_by_name() {
        return approval_by_name;
    }

    public void setApproval_by_name(String approval_by_name) {
        this.approval_by_name = approval_by_name;
    }

    public String getProgram_name() {
        return program_name;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    public String getBu_head_name() {
        return bu_head_name;
    }

    public void setBu_head_name(String bu_head_name) {
        this.bu_head_name = bu_head_name;
    }

    /**
     * Defaults to "0" rather than empty; the offline fragment overwrites it with the stored row's
     * tran1 id.
     */
    public String getEhs_msr_tran1_id() {
        return ehs_msr_tran1_id;
    }

    public void setEhs_msr_tran1_id(String ehs_msr_tran1_id) {
        this.ehs_msr_tran1_id = ehs_msr_tran1_id;
    }

    public String getCorp_head_id() {
        return corp_head_id;
    }

    public void setCorp_head_id(String corp_head_id) {
        this.corp_head_id = corp_head_id;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getBu_head_id() {
        return bu_head_id;
    }

    public void setBu_head_id(String bu_head_id) {
        this.bu_head_id = bu_head_id;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getRo_head_id() {
        return ro_head_id;
    }

    public void setRo_head_id(String ro_head_id) {
        this.ro_head_id = ro_head_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApproval_by_id() {
        return approval_by_id;
    }

    public void setApproval_by_id(String approval_by_id) {
        this.approval_by_id = approval_by_id;
    }

    public String getRo_head_user_name() {
        return ro_head_user_name;
    }

    public void setRo_head_user_name(String ro_head_user_name) {
        this.ro_head_user_name = ro_head_user_name;
    }

    public String getRo_head_name() {
        return ro_head_name;
    }

    public void setRo_head_name(String ro_head_name) {
        this.ro_head_name = ro_head_name;
    }

    public String getCreated_by_user_name() {
        return created_by_user_name;
    }

    public void setCreated_by_user_name(String created_by_user_name) {
        this.created_by_user_name = created_by_user_name;
    }

    public String getEdit_remark() {
        return edit_remark;
    }

    public void setEdit_remark(String edit_remark) {
        this.edit_remark = edit_remark;
    }

    /**
     * Month and year are kept as strings exactly as given; no parsing or range check happens here.
     */
    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getCreated_by_id() {
        return created_by_id;
    }

    public void setCreated_by_id(String created_by_id) {
        this.created_by_id = created_by_id;
    }

    public String getBu_head_user_name() {
        return bu_head_user_name;
    }

    public void setBu_head_user_name(String bu_head_user_name) {
        this.bu_head_user_name = bu_head_user_name;
    }

    public String getCorp_head_user_name() {
        return corp_head_user_name;
    }

    public void setCorp_head_user_name(String corp_head_user_name) {
        this.corp_head_user_name = corp_head_user_name;
    }

    public String getProject_manager_name() {
        return project_manager_name;
    }

    public void setProject_manager_name(String project_manager_name) {
        this.project_manager_name = project_manager_name;
    }

    public String getApproval_by_user_name() {
        return approval_by_user_name;
    }

    public void setApproval_by_user_name(String approval_by_user_name) {
        this.approval_by_user_name = approval_by_user_name;
    }

    public String getApprove_remarks() {
        return approve_remarks;
    }

    public void setApprove_remarks(String approve_remarks) {
        this.approve_remarks = approve_remarks;
    }

    public String getCreated_by_name() {
        return created_by_name;
    }

    public void setCreated_by_name(String created_by_name) {
        this.created_by_name = created_by_name;
    }

    public String getProject_manager_id() {
        return project_manager_id;
    }

    public void setProject_manager_id(String project_manager_id) {
        this.project_manager_id = project_manager_id;
    }
}
