/*
 * Holds one purchase requisition as plain strings, so that a whole requisition can be passed
 * between screens in a Bundle as a Serializable. PurchaseRequisitionActivity builds each one from
 * a JSON entry using the no-argument constructor and the setters. PurchaseRequisitionAdapter reads
 * it to fill list rows, and the list's click handler hands the chosen object to the details
 * screen.
 */
package com.nortavex;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class's structure, and adding or
 * removing fields changes that value.
 */
public class PurchaseRequisition implements Serializable {

    /**
     * Every value, including dates, amounts and payment terms, is kept as the text the server
     * sent. prInvoiceAddress holds the entry's addressLine value, and prtransportMode holds its
     * prTransportMode value.
     */
    String prId,prNumber, prCreationDate, prVendor, prPaymentTerms,prtransportMode, prApproval1, prApproval2, prInvoiceAddress,prStatus;
    /**
     * freight is the only value filled with optString, so it is an empty string when the entry has
     * no freight key. The adapter shows prAmount after a PR Amount: Rs. prefix.
     */
    String remarks, approvalRemarks, taxAmount, freight, prAmount;
    /**
     * Address parts, kept apart from prInvoiceAddress.
     */
    String city, state, country, pincode;

    /**
     * Used by PurchaseRequisitionActivity, which then fills every field through the setters.
     */
    public PurchaseRequisition() {
    }

    /**
     * Takes all nineteen values by position. Every parameter is a String, so swapping two
     * arguments still compiles and quietly stores values in the wrong fields.
     */
    public PurchaseRequisition(String prId, String prNumber, String prCreationDate, String prVendor, String prPaymentTerms, String prtransportMode, String prApproval1, String prApproval2, String prInvoiceAddress, String prStatus, String remarks, String approvalRemarks, String taxAmount, String freight, String prAmount, String city, String state, String country, String pincode) {
        this.prId = prId;
        this.prNumber = prNumber;
        this.prCreationDate = prCreationDate;
        this.prVendor = prVendor;
        this.prPaymentTerms = prPaymentTerms;
        this.prtransportMode = prtransportMode;
        this.prApproval1 = prApproval1;
        this.prApproval2 = prApproval2;
        this.prInvoiceAddress = prInvoiceAddress;
        this.prStatus = prStatus;
        this.remarks = remarks;
        this.approvalRemarks = approvalRemarks;
        this.taxAmount = taxAmount;
        this.freight = freight;
        this.prAmount = prAmount;
        this.city = city;
        this.state = state;
        this.country = country;
        this.pincode = pincode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getPrId() {
        return prId;
    }

    public void setPrId(String prId) {
        this.prId = prId;
    }

    public String getPrAmount() {
        return prAmount;
    }

    public void setPrAmount(String prAmount) {
        this.prAmount = prAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getApprovalRemarks() {
        return approvalRemarks;
    }

    public void setApprovalRemarks(String approvalRemarks) {
        this.approvalRemarks = approvalRemarks;
    }

    public String getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(String taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getPrNumber() {
        return prNumber;
    }

    public void setPrNumber(String prNumber) {
        this.prNumber = prNumber;
    }

    public String getPrCreationDate() {
        return prCreationDate;
    }

    public void setPrCreationDate(String prCreationDate) {
        this.prCreationDate = prCreationDate;
    }

    public String getPrVendor() {
        return prVendor;
    }

    public void setPrVendor(String prVendor) {
        this.prVendor = prVendor;
    }

    public String getPrPaymentTerms() {
        return prPaymentTerms;
    }

    public void setPrPaymentTerms(String prPaymentTerms) {
        this.prPaymentTerms = prPaymentTerms;
    }

    public String getPrtransportMode() {
        return prtransportMode;
    }

    public void setPrtransportMode(String prtransportMode) {
        this.prtransportMode = prtransportMode;
    }

    public String getPrApproval1() {
        return prApproval1;
    }

    public void setPrApproval1(String prApproval1) {
        this.prApproval1 = prApproval1;
    }

    public String getPrApproval2() {
        return prApproval2;
    }

    public void setPrApproval2(String prApproval2) {
        this.prApproval2 = prApproval2;
    }

    public String getPrInvoiceAddress() {
        return prInvoiceAddress;
    }

    public void setPrInvoiceAddress(String prInvoiceAddress) {
        this.prInvoiceAddress = prInvoiceAddress;
    }

    /**
     * The adapter calls equalsIgnoreCase on this value, so a null status would throw during
     * binding. Values the activity builds from JSON with getString are never null, because
     * getString throws on a missing key instead of returning null.
     */
    public String getPrStatus() {
        return prStatus;
    }

    public void setPrStatus(String prStatus) {
        this.prStatus = prStatus;
    }
}
