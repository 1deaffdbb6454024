/*
 * Holds one issuance record as plain strings and lists, with a getter and setter per field and no
 * checks or conversion, so dates, statuses and ids are kept exactly as given. The issued items
 * live in masterCountList as PPPMaster entries. The two approval stages repeat the same set of
 * fields (approver name, approver id, status, date, remarks, attachments), so code for one stage
 * can be mirrored for the other. Because the class is Serializable, the whole record, lists
 * included, can be written out as one object. That holds only while every field type is itself
 * serializable, as String, ArrayList and PPPMaster are.
 */
package com.nortavex;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A PPE issuance: project, contractor, creator, the items issued and the two approvals.
 */
public class PPPData implements Serializable {

    /**
     * Every field starts as null until its setter is called; no getter substitutes a default.
     */
    private String ppp_insuance_id;
    private String fldProgramId;
    private String fldProgramName;
    private String fldContractorName;
    private String fldCreatedBy;
    private String creator_id;
    private String created_date;
    private String fldCRemarks;
    /**
     * Image and attachment lists are lists of strings; the code that sets them decides what each
     * string holds.
     */
    private ArrayList<String> fldCreatorImage;
    /**
     * The issued items with their quantities; each PPPMaster value is the quantity text as
     * PPPAdapter stored it, not a parsed number.
     */
    private ArrayList<PPPMaster> masterCountList;
    /**
     * Fields of the first approval stage; the fldApprover2 group below has the same shape.
     */
    private String fldApprover1;
    private String fldApprover1_id;
    private String fldA1Status;
    private String fldA1Date;
    private String fldA1Remarks;
    private ArrayList<String> fldA1Attachment;
    private String fldApprover2;
    private String fldApprover2_id;
    private String fldA2Status;
    private String fldA2Date;
    private String fldA2Remarks;
    private ArrayList<String> fldA2Attachment;

    public String getPpp_insuance_id() {
        return ppp_insuance_id;
    }

    public void setPpp_insuance_id(String ppp_insuance_id) {
        this.ppp_insuance_id = ppp_insuance_id;
    }

    public String getFldProgramId() {
        return fldProgramId;
    }

    public void setFldProgramId(String fldProgramId) {
        this.fldProgramId = fldProgramId;
    }

    public String getFldProgramName() {
        return fldProgramName;
    }

    public void setFldProgramName(String fldProgramName) {
        this.fldProgramName = fldProgramName;
    }

    public String getFldContractorName() {
        return fldContractorName;
    }

    public void setFldContractorName(String fldContractorName) {
        this.fldContractorName = fldContractorName;
    }

    public String getFldCreatedBy() {
        return fldCreatedBy;
    }

    public void setFldCreatedBy(String fldCreatedBy) {
        this.fldCreatedBy = fldCreatedBy;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getFldCRemarks() {
        return fldCRemarks;
    }

    public void setFldCRemarks(String fldCRemarks) {
        this.fldCRemarks = fldCRemarks;
    }

    /**
     * Like the other list getters, this returns the live list, which is null until set.
     */
    public ArrayList<String> getFldCreatorImage() {
        return fldCreatorImage;
    }

    public void setFldCreatorImage(ArrayList<String> fldCreatorImage) {
        this.fldCreatorImage = fldCreatorImage;
    }

    /**
     * Returns the stored list itself, so adding to it or editing its items changes this record
     * directly.
     */
    public ArrayList<PPPMaster> getMasterCountList() {
        return masterCountList;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show up
     * here.
     */
    public void setMasterCountList(ArrayList<PPPMaster> masterCountList) {
        this.masterCountList = masterCountList;
    }

    public String getFldApprover1() {
        return fldApprover1;
    }

    public void setFldApprover1(String fldApprover1) {
        this.fldApprover1 = fldApprover1;
    }

    public String getFldApprover1_id() {
        return fldApprover1_id;
    }

    public void setFldApprover1_id(String fldApprover1_id) {
        this.fldApprover1_id = fldApprover1_id;
    }

    /**
     * The status is free text; nothing here limits which values it may take.
     */
    public String getFldA1Status() {
        return fldA1Status;
    }

    public void setFldA1Status(String fldA1Status) {
        this.fldA1Status = fldA1Status;
    }

    public String getFldA1Date() {
        return fldA1Date;
    }

    public void setFldA1Date(String fldA1Date) {
        this.fldA1Date = fldA1Date;
    }

    public String getFldA1Remarks() {
        return fldA1Remarks;
    }

    public void setFldA1Remarks(String fldA1Remarks) {
        this.fldA1Remarks = fldA1Remarks;
    }

    public ArrayList<String> getFldA1Attachment() {
        return fldA1Attachment;
    }

    public void setFldA1Attachment(ArrayList<String> fldA1Attachment) {
        this.fldA1Attachment = fldA1Attachment;
    }

    public String getFldApprover2() {
        return fldApprover2;
    }

    public void setFldApprover2(String fldApprover2) {
        this.fldApprover2 = fldApprover2;
    }

    public String getFldApprover2_id() {
        return fldApprover2_id;
    }

    public void setFldApprover2_id(String fldApprover2_id) {
        this.fldApprover2_id = fldApprover2_id;
    }

    public String getFldA2Status() {
        return fldA2Status;
    }

    public void setFldA2Status(String fldA2Status) {
        this.fldA2Status = fldA2Status;
    }

    public String getFldA2Date() {
        return fldA2Date;
    }

    public void setFldA2Date(String fldA2Date) {
        this.fldA2Date = fldA2Date;
    }

    public String getFldA2Remarks() {
        return fldA2Remarks;
    }

    public void setFldA2Remarks(String fldA2Remarks) {
        this.fldA2Remarks = fldA2Remarks;
    }

    public ArrayList<String> getFldA2Attachment() {
        return fldA2Attachment;
    }

    public void setFldA2Attachment(ArrayList<String> fldA2Attachment) {
        this.fldA2Attachment = fldA2Attachment;
    }
}
