/*
 * Holds one ITSM ticket entry decoded from JSON, with its statuses, remarks, people, dates and
 * three image lists. Each @SerializedName pins a field to its JSON key, and Gson reads and writes
 * the fields directly by reflection, so the getters and setters are plain pass-throughs for other
 * code and do no checking. Every scalar is kept as a String, ids, priority and dates included, so
 * any parsing falls to the caller. A key missing from the JSON leaves its field null. Because the
 * annotation pins the key, a Java field can be renamed without changing the JSON it maps to.
 */
package com.nortavex.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements Serializable so whole instances can go through Java object serialization; every field
 * is a String or an ArrayList<String>, both of which are serializable, so no field blocks it.
 */
public class ITSMHistory implements Serializable {

    /**
     * Ids such as this one are Strings, so compare them with equals(), not ==, since two equal ids
     * decoded separately may be different String objects.
     */
    @SerializedName("fld_Itsm_tran_pb_id")
    private String fldItsmTranPbId;

    /**
     * Maps to fld_emp_name_nortavex, a key separate from fld_emp_name behind fldEmpName; the two
     * are filled independently, and neither getter falls back to the other when its own value is
     * null.
     */
    @SerializedName("fld_emp_name_nortavex")
    private String fldEmpNameNortavex;

    /**
     * Kept apart from fldTicketType: nothing ties the id to the name, so setting one leaves the
     * other as it was.
     */
    @SerializedName("fld_ticket_type_id")
    private String fldTicketTypeId;

    @SerializedName("fld_Itsm_tran_id")
    private String fldItsmTranId;

    @SerializedName("fld_jmc_remark")
    private String fldJmcRemark;

    @SerializedName("fld_sub_module")
    private String fldSubModule;

    @SerializedName("fld_module")
    private String fldModule;

    @SerializedName("fld_risk")
    private String fldRisk;

    @SerializedName("fld_itsm_module_master_id")
    private String fldItsmModuleMasterId;

    /**
     * No format is enforced, so two records may hold differently shaped dates; sorting these
     * Strings is textual and matches time order only when the text uses a fixed year-first layout.
     */
    @SerializedName("fld_modified_date")
    private String fldModifiedDate;

    /**
     * A String, so ordering by it is textual: "10".compareTo("9") is negative, so "10" sorts
     * before "9" unless the caller converts it to a number first.
     */
    @SerializedName("fld_priority")
    private String fldPriority;

    @SerializedName("fld_itsm_sub_module_master_id")
    private String fldItsmSubModuleMasterId;

    @SerializedName("fld_dev_remarks")
    private String fldDevRemarks;

    @SerializedName("fld_modified_by")
    private String fldModifiedBy;

    @SerializedName("fld_dec_resolved_by")
    private String fldDecResolvedBy;

    @SerializedName("fld_user_name")
    private String fldUserName;

    @SerializedName("fld_tc_status")
    private String fldTcStatus;

    @SerializedName("fld_jmc_status")
    private String fldJmcStatus;

    @SerializedName("fld_issue_desc")
    private String fldIssueDesc;

    @SerializedName("fld_ticket_type")
    private String fldTicketType;

    /**
     * The JSON key spells out "nortavex", unlike the shorter "tc" used in fld_tc_status, so keep
     * the exact key when you edit it.
     */
    @SerializedName("fld_nortavex_status_create_by")
    private String fldNortavexStatusCreateBy;

    @SerializedName("fld_issue_created_by")
    private String fldIssueCreatedBy;

    @SerializedName("fld_issue_created_date")
    private String fldIssueCreatedDate;

    @SerializedName("fld_program_id")
    private String fldProgramId;

    @SerializedName("fld_program_name")
    private String fldProgramName;

    @SerializedName("fld_emp_name")
    private String fldEmpName;

    @SerializedName("fld_dev_resolved_date")
    private String fldDevResolvedDate;

    /**
     * The image lists are package-private, unlike the private String fields, so other classes in
     * com.nortavex.Models can reach them without the accessors. Their type is ArrayList, so Gson
     * builds an ArrayList from the JSON array under each key.
     */
    @SerializedName("createrImage")
    ArrayList<String> createrImage;
    @SerializedName("jmcImage")
    ArrayList<String> jmcImage;
    @SerializedName("nortavexImage")
    ArrayList<String> nortavexImage;

    /**
     * Returns the stored list itself, typed as List; changes made through it alter this object,
     * and it is null when the JSON had no such key and no setter ran.
     */
    public List<String> getNortavexImage() {
        return nortavexImage;
    }

    /**
     * Takes an ArrayList to match the field; the reference is kept as given, not copied, so later
     * edits to the caller's list show here, and passing null clears the images.
     */
    public void setNortavexImage(ArrayList<String> nortavexImage) {
        this.nortavexImage = nortavexImage;
    }

    /**
     * Same sharing as getNortavexImage: the live list, or null.
     */
    public List<String> getCreaterImage() {
        return createrImage;
    }

    public void setCreaterImage(ArrayList<String> createrImage) {
        this.createrImage = createrImage;
    }

    /**
     * Returns the live jmcImage list, so callers that add to it change this record.
     */
    public List<String> getJmcImage() {
        return jmcImage;
    }

    public void setJmcImage(ArrayList<String> jmcImage) {
        this.jmcImage = jmcImage;
    }

    public String getFldDecResolvedBy() {
        return fldDecResolvedBy;
    }

    public void setFldDecResolvedBy(String fldDecResolvedBy) {
        this.fldDecResolvedBy = fldDecResolvedBy;
    }

    public String getFldItsmTranPbId() {
        return fldItsmTranPbId;
    }

    public void setFldItsmTranPbId(String fldItsmTranPbId) {
        this.fldItsmTranPbId = fldItsmTranPbId;
    }

    public String getFldModifiedBy() {
        return fldModifiedBy;
    }

    public void setFldModifiedBy(String fldModifiedBy) {
        this.fldModifiedBy = fldModifiedBy;
    }

    public String getFldJmcRemark() {
        return fldJmcRemark;
    }

    public void setFldJmcRemark(String fldJmcRemark) {
        this.fldJmcRemark = fldJmcRemark;
    }

    public String getFldSubModule() {
        return fldSubModule;
    }

    public void setFldSubModule(String fldSubModule) {
        this.fldSubModule = fldSubModule;
    }

    public String getFldJmcStatus() {
        return fldJmcStatus;
    }

    public void setFldJmcStatus(String fldJmcStatus) {
        this.fldJmcStatus = fldJmcStatus;
    }

    public String getFldTcStatus() {
        return fldTcStatus;
    }

    public void setFldTcStatus(String fldTcStatus) {
        this.fldTcStatus = fldTcStatus;
    }

    public String getFldIssueCreatedBy() {
        return fldIssueCreatedBy;
    }

    public void setFldIssueCreatedBy(String fldIssueCreatedBy) {
        this.fldIssueCreatedBy = fldIssueCreatedBy;
    }

    public String getFldIssueDesc() {
        return fldIssueDesc;
    }

    public void setFldIssueDesc(String fldIssueDesc) {
        this.fldIssueDesc = fldIssueDesc;
    }

    public String getFldTicketType() {
        return fldTicketType;
    }

    public void setFldTicketType(String fldTicketType) {
        this.fldTicketType = fldTicketType;
    }

    public String getFldUserName() {
        return fldUserName;
    }

    public void setFldUserName(String fldUserName) {
        this.fldUserName = fldUserName;
    }

    public String getFldItsmModuleMasterId() {
        return fldItsmModuleMasterId;
    }

    public void setFldItsmModuleMasterId(String fldItsmModuleMasterId) {
        this.fldItsmModuleMasterId = fldItsmModuleMasterId;
    }

    public String getFldIssueCreatedDate() {
        return fldIssueCreatedDate;
    }

    public void setFldIssueCreatedDate(String fldIssueCreatedDate) {
        this.fldIssueCreatedDate = fldIssueCreatedDate;
    }

    public String getFldItsmTranId() {
        return fldItsmTranId;
    }

    public void setFldItsmTranId(String fldItsmTranId) {
        this.fldItsmTranId = fldItsmTranId;
    }

    public String getFldPriority() {
        return fldPriority;
    }

    public void setFldPriority(String fldPriority) {
        this.fldPriority = fldPriority;
    }

    public String getFldModule() {
        return fldModule;
    }

    public void setFldModule(String fldModule) {
        this.fldModule = fldModule;
    }

    public String getFldProgramId() {
        return fldProgramId;
    }

    public void setFldProgramId(String fldProgramId) {
        this.fldProgramId = fldProgramId;
    }

    public String getFldNortavexStatusCreateBy() {
        return fldNortavexStatusCreateBy;
    }

    public void setFldNortavexStatusCreateBy(String fldNortavexStatusCreateBy) {
        this.fldNortavexStatusCreateBy = fldNortavexStatusCreateBy;
    }

    public String getFldDevResolvedDate() {
        return fldDevResolvedDate;
    }

    public void setFldDevResolvedDate(String fldDevResolvedDate) {
        this.fldDevResolvedDate = fldDevResolvedDate;
    }

    public String getFldItsmSubModuleMasterId() {
        return fldItsmSubModuleMasterId;
    }

    public void setFldItsmSubModuleMasterId(String fldItsmSubModuleMasterId) {
        this.fldItsmSubModuleMasterId = fldItsmSubModuleMasterId;
    }

    public String getFldDevRemarks() {
        return fldDevRemarks;
    }

    public void setFldDevRemarks(String fldDevRemarks) {
        this.fldDevRemarks = fldDevRemarks;
    }

    public String getFldEmpNameNortavex() {
        return fldEmpNameNortavex;
    }

    public void setFldEmpNameNortavex(String fldEmpNameNortavex) {
        this.fldEmpNameNortavex = fldEmpNameNortavex;
    }

    public String getFldTicketTypeId() {
        return fldTicketTypeId;
    }

    public void setFldTicketTypeId(String fldTicketTypeId) {
        this.fldTicketTypeId = fldTicketTypeId;
    }

    public String getFldProgramName() {
        return fldProgramName;
    }

    public void setFldProgramName(String fldProgramName) {
        this.fldProgramName = fldProgramName;
    }

    public String getFldRisk() {
        return fldRisk;
    }

    public void setFldRisk(String fldRisk) {
        this.fldRisk = fldRisk;
    }

    public String getFldEmpName() {
        return fldEmpName;
    }

    public void setFldEmpName(String fldEmpName) {
        this.fldEmpName = fldEmpName;
    }

    public String getFldModifiedDate() {
        return fldModifiedDate;
    }

    public void setFldModifiedDate(String fldModifiedDate) {
        this.fldModifiedDate = fldModifiedDate;
    }
}
