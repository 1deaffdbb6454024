/*
 * Holds one ticket record as plain String fields plus three lists of strings, with a getter and
 * setter for each field and no validation or defaults. Implementing Serializable lets a record
 * travel in a Bundle, and every field type here is itself serializable. The adapter reads only a
 * few fields: username, ticket type, issues, program name, risk, transaction id and creation date.
 * The other fields pass through untouched.
 */
package com.nortavex;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fields have package access, so code in this package can read or write them directly without
 * going through the accessors.
 */
public class ItsmModel implements Serializable {
    String itsm_tran_id;
    String itsm_module_master_id;
    String program_id;
    String username;
    String ticket_type;
    String ticket_type_id;
    /**
     * Compared ignoring case against Low, Medium, High and Critical when a row is colored; any
     * other value, including null, keeps the default background.
     */
    String risk;
    String priority;
    String sub_module;
    String itsm_sub_module_master_id;
    String issue_created_by;
    /**
     * Must follow "yyyy-MM-dd HH:mm:ss" for the adapter to reformat it; a value in another form
     * leaves the row's date text as it was.
     */
    String issue_created_date;
    /**
     * Shown both as the issue text and in the remark view of a row, so one value feeds two views.
     */
    String issues;
    String dev_resolved_date;
    String dev_remarks;
    String desc_resolved_by;
    String tc_status;
    String nortavex_status_create_by;
    String modified_by;
    String modified_date;
    String jmc_status;
    String jmc_remark;
    /**
     * Three fields share one declaration; all start as null, like every field here.
     */
    String module,emp_name,program_name;


    /**
     * These lists start as null, so callers must check before iterating.
     */
    ArrayList<String> arrCreatorImg,arrjmcImg,arrtraceCostImg;

    public String getJmc_remark() {
        return jmc_remark;
    }

    public void setJmc_remark(String jmc_remark) {
        this.jmc_remark = jmc_remark;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference alter this
     * record.
     */
    public ArrayList<String> getArrtraceCostImg() {
        return arrtraceCostImg;
    }

    public void setArrtraceCostImg(ArrayList<String> arrtraceCostImg) {
        this.arrtraceCostImg = arrtraceCostImg;
    }

    public ArrayList<String> getArrjmcImg() {
        return arrjmcImg;
    }

    public void setArrjmcImg(ArrayList<String> arrjmcImg) {
        this.arrjmcImg = arrjmcImg;
    }

    public ArrayList<String> getArrCreatorImg() {
        return arrCreatorImg;
    }

    /**
     * Stores the caller's list reference as given; later changes to that list are visible through
     * the getter.
     */
    public void setArrCreatorImg(ArrayList<String> arrCreatorImg) {
        this.arrCreatorImg = arrCreatorImg;
    }

    public String getNortavex_status_create_by() {
        return nortavex_status_create_by;
    }

    public void setNortavex_status_create_by(String nortavex_status_create_by) {
        this.nortavex_status_create_by = nortavex_status_create_by;
    }

    public String getModified_date() {
        return modified_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getIssue_created_by() {
        return issue_created_by;
    }

    public void setIssue_created_by(String issue_created_by) {
        this.issue_created_by = issue_created_by;
    }

    /**
     * Returned as stored, with no trimming or case change; the adapter handles case itself.
     */
    public String getRisk() {
        return risk;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public String getProgram_name() {
        return program_name;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    public String getSub_module() {
        return sub_module;
    }

    public void setSub_module(String sub_module) {
        this.sub_module = sub_module;
    }

    public String getJmc_status() {
        return jmc_status;
    }

    public void setJmc_status(String jmc_status) {
        this.jmc_status = jmc_status;
    }

    public String getDev_remarks() {
        return dev_remarks;
    }

    public void setDev_remarks(String dev_remarks) {
        this.dev_remarks = dev_remarks;
    }

    public String getItsm_sub_module_master_id() {
        return itsm_sub_module_master_id;
    }

    public void setItsm_sub_module_master_id(String itsm_sub_module_master_id) {
        this.itsm_sub_module_master_id = itsm_sub_module_master_id;
    }

    public String getDev_resolved_date() {
        return dev_resolved_date;
    }

    public void setDev_resolved_date(String dev_resolved_date) {
        this.dev_resolved_date = dev_resolved_date;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getModified_by() {
        return modified_by;
    }

    public void setModified_by(String modified_by) {
        this.modified_by = modified_by;
    }

    public String getItsm_tran_id() {
        return itsm_tran_id;
    }

    public void setItsm_tran_id(String itsm_tran_id) {
        this.itsm_tran_id = itsm_tran_id;
    }

    public String getItsm_module_master_id() {
        return itsm_module_master_id;
    }

    public void setItsm_module_master_id(String itsm_module_master_id) {
        this.itsm_module_master_id = itsm_module_master_id;
    }

    /**
     * Returns the raw string; any parsing is left to the caller.
     */
    public String getIssue_created_date() {
        return issue_created_date;
    }

    public void setIssue_created_date(String issue_created_date) {
        this.issue_created_date = issue_created_date;
    }

    public String getDesc_resolved_by() {
        return desc_resolved_by;
    }

    public void setDesc_resolved_by(String desc_resolved_by) {
        this.desc_resolved_by = desc_resolved_by;
    }

    public String getTc_status() {
        return tc_status;
    }

    public void setTc_status(String tc_status) {
        this.tc_status = tc_status;
    }

    public String getTicket_type() {
        return ticket_type;
    }

    public void setTicket_type(String ticket_type) {
        this.ticket_type = ticket_type;
    }

    public String getTicket_type_id() {
        return ticket_type_id;
    }

    public void setTicket_type_id(String ticket_type_id) {
        this.ticket_type_id = ticket_type_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIssues() {
        return issues;
    }

    public void setIssues(String issues) {
        this.issues = issues;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }
}
