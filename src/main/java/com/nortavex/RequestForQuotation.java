/*
 * Plain data holder for one request for quotation: identifiers, delivery address, approval fields
 * and three vendors with their quoted amounts, all kept as strings and reached through getter and
 * setter pairs. Being Serializable, any field it gains must also be serializable, or writing it
 * out fails with NotSerializableException.
 */
package com.nortavex;

import java.io.Serializable;

/**
 * A request for quotation raised from a purchase requisition, with the amounts quoted by up to
 * three vendors. Serializable: it travels to the details screen in extras.
 */
public class RequestForQuotation implements Serializable {

    /**
     * Fields are package-private, so code in com.nortavex can read and write them without going
     * through the accessors.
     */
    String rfqId;
    String rfqNumber;
    /**
     * Dates are plain strings; no format is checked or parsed here.
     */
    String rfqDate;
    String prNumber;
    String deliveryAddress;
    String city;
    String state;
    String country;
    /**
     * Kept as a String, so leading zeros in a code are not lost.
     */
    String pincode;
    String approvalLvel1;
    String approvalLevel2;
    String vendor1;
    String vendor2;
    String vendor3;
    /**
     * Amounts are strings, so sums or comparisons of the vendor quotes need parsing first, and an
     * empty or non-numeric value has to be handled there.
     */
    String v1Amount;
    String v2Amount;
    String v3Amount;
    String approvalRemarks;
    String approvalRemarks2;
    /**
     * Free text; no set of allowed values is enforced here.
     */
    String approvalStatus;

    public String getRfqId() {
        return rfqId;
    }

    public void setRfqId(String rfqId) {
        this.rfqId = rfqId;
    }

    public String getRfqNumber() {
        return rfqNumber;
    }

    public void setRfqNumber(String rfqNumber) {
        this.rfqNumber = rfqNumber;
    }

    public String getRfqDate() {
        return rfqDate;
    }

    public void setRfqDate(String rfqDate) {
        this.rfqDate = rfqDate;
    }

    public String getPrNumber() {
        return prNumber;
    }

    public void setPrNumber(String prNumber) {
        this.prNumber = prNumber;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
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

    public String getApprovalLvel1() {
        return approvalLvel1;
    }

    public void setApprovalLvel1(String approvalLvel1) {
        this.approvalLvel1 = approvalLvel1;
    }

    public String getApprovalLevel2() {
        return approvalLevel2;
    }

    public void setApprovalLevel2(String approvalLevel2) {
        this.approvalLevel2 = approvalLevel2;
    }

    public String getVendor1() {
        return vendor1;
    }

    public void setVendor1(String vendor1) {
        this.vendor1 = vendor1;
    }

    public String getVendor2() {
        return vendor2;
    }

    public void setVendor2(String vendor2) {
        this.vendor2 = vendor2;
    }

    public String getVendor3() {
        return vendor3;
    }

    public void setVendor3(String vendor3) {
        this.vendor3 = vendor3;
    }

    public String getV1Amount() {
        return v1Amount;
    }

    public void setV1Amount(String v1Amount) {
        this.v1Amount = v1Amount;
    }

    public String getV2Amount() {
        return v2Amount;
    }

    public void setV2Amount(String v2Amount) {
        this.v2Amount = v2Amount;
    }

    public String getV3Amount() {
        return v3Amount;
    }

    public void setV3Amount(String v3Amount) {
        this.v3Amount = v3Amount;
    }

    public String getApprovalRemarks() {
        return approvalRemarks;
    }

    public void setApprovalRemarks(String approvalRemarks) {
        this.approvalRemarks = approvalRemarks;
    }

    public void setApprovalRemarks2(String approvalRemarks2) {
        this.approvalRemarks2 = approvalRemarks2;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }
}
