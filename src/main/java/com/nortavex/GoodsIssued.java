/*
 * Serializable holder for one goods-issued record, so a whole record can travel between screens
 * inside an intent bundle. All thirteen fields are strings, each with a plain getter and setter.
 * The record can be filled either through the no-argument constructor plus setters or through the
 * full constructor. GoodsIssuedActivity uses the first route when it parses the server list.
 */
package com.nortavex;

import java.io.Serializable;

public class GoodsIssued implements Serializable {

    /**
     * Package-private fields; approvalRemarks and approvalRemarks2 hold two separate remark texts,
     * and GoodsIssuedDetails picks one of them by approval status. The list parser in
     * GoodsIssuedActivity never sets giDate, giPlant or remarks, so records built there keep those
     * null.
     */
    String giId, giNumber, giDate, giPlant, approval1, approval2, approvalStatus, remarks, approvalRemarks, poNumber, gitNumber, grNumber,approvalRemarks2;

    /**
     * Needed for the parse-then-set pattern; every field is null until a setter runs.
     */
    public GoodsIssued() {
    }

    /**
     * Parameters follow the field declaration order, so approvalRemarks2 comes last after grNumber
     * rather than next to approvalRemarks; callers must keep that order, since all thirteen are
     * strings and a swap would not be caught at compile time.
     */
    public GoodsIssued(String giId, String giNumber, String giDate, String giPlant, String approval1, String approval2, String approvalStatus, String remarks, String approvalRemarks, String poNumber, String gitNumber, String grNumber, String approvalRemarks2) {
        this.giId = giId;
        this.giNumber = giNumber;
        this.giDate = giDate;
        this.giPlant = giPlant;
        this.approval1 = approval1;
        this.approval2 = approval2;
        this.approvalStatus = approvalStatus;
        this.remarks = remarks;
        this.approvalRemarks = approvalRemarks;
        this.poNumber = poNumber;
        this.gitNumber = gitNumber;
        this.grNumber = grNumber;
        this.approvalRemarks2=approvalRemarks2;
    }

    public String getApprovalRemarks2() {
        return approvalRemarks2;
    }

    public void setApprovalRemarks2(String approvalRemarks2) {
        this.approvalRemarks2 = approvalRemarks2;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public String getGitNumber() {
        return gitNumber;
    }

    public void setGitNumber(String gitNumber) {
        this.gitNumber = gitNumber;
    }

    public String getGrNumber() {
        return grNumber;
    }

    public void setGrNumber(String grNumber) {
        this.grNumber = grNumber;
    }

    public String getGiId() {
        return giId;
    }

    public void setGiId(String giId) {
        this.giId = giId;
    }

    public String getApprovalRemarks() {
        return approvalRemarks;
    }

    public void setApprovalRemarks(String approvalRemarks) {
        this.approvalRemarks = approvalRemarks;
    }

    public String getApproval1() {
        return approval1;
    }

    public void setApproval1(String approval1) {
        this.approval1 = approval1;
    }

    public String getApproval2() {
        return approval2;
    }

    public void setApproval2(String approval2) {
        this.approval2 = approval2;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getGiNumber() {
        return giNumber;
    }

    public void setGiNumber(String giNumber) {
        this.giNumber = giNumber;
    }

    public String getGiDate() {
        return giDate;
    }

    public void setGiDate(String giDate) {
        this.giDate = giDate;
    }

    public String getGiPlant() {
        return giPlant;
    }

    public void setGiPlant(String giPlant) {
        this.giPlant = giPlant;
    }
}
