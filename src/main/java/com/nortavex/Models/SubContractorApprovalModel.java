/*
 * Carries one subcontractor approval record as strings: quantity, workmen count and hours, names,
 * ids, type, remark and creator. It is Serializable and has only plain getters and setters, so any
 * parsing or validation is left to the caller.
 */
package com.nortavex.Models;

import java.io.Serializable;

public class SubContractorApprovalModel implements Serializable {
    /**
     * Counts start as "0" and text fields as "", so a fresh instance returns non-null values that
     * can be shown at once; only a setter given null brings back null.
     */
    String qty = "0";
    String subcontractorname = "";
    String remark = "";
    String created_By = "";
    String subcontractor_type = "";
    String workmen_count = "0";
    String subcontractorid = "";
    /**
     * Unlike qty and workmen_count, hours default to an empty string, so Integer.parseInt on this
     * field throws NumberFormatException on a fresh instance unless it is set first.
     */
    String workmen_hrs = "";
    String program_id = "";
    String createdbyname = "";

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getSubcontractorname() {
        return subcontractorname;
    }

    public void setSubcontractorname(String subcontractorname) {
        this.subcontractorname = subcontractorname;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreated_By() {
        return created_By;
    }

    public void setCreated_By(String created_By) {
        this.created_By = created_By;
    }

    public String getSubcontractor_type() {
        return subcontractor_type;
    }

    public void setSubcontractor_type(String subcontractor_type) {
        this.subcontractor_type = subcontractor_type;
    }

    public String getWorkmen_count() {
        return workmen_count;
    }

    public void setWorkmen_count(String workmen_count) {
        this.workmen_count = workmen_count;
    }

    public String getSubcontractorid() {
        return subcontractorid;
    }

    public void setSubcontractorid(String subcontractorid) {
        this.subcontractorid = subcontractorid;
    }

    public String getWorkmen_hrs() {
        return workmen_hrs;
    }

    public void setWorkmen_hrs(String workmen_hrs) {
        this.workmen_hrs = workmen_hrs;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getCreatedbyname() {
        return createdbyname;
    }

    public void setCreatedbyname(String createdbyname) {
        this.createdbyname = createdbyname;
    }

}
