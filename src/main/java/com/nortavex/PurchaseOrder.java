/*
 * Serializable record for one purchase order: number, id, vendor name and id, creation date, RFQ
 * number, two approval levels, status and remarks, money figures, a delivery address with city,
 * state, country and pincode, transport mode and payment terms. Every field, amounts and dates
 * included, is a String, so no parsing or arithmetic happens here and values stay as received.
 * Instances are either built whole through the long constructor or created empty and filled with
 * setters, as the list screen does from server JSON. Being Serializable lets a whole order travel
 * in a Bundle to another screen.
 */
package com.nortavex;

import java.io.Serializable;

public class PurchaseOrder implements Serializable {
    /**
     * Amounts such as poAmount, poTax and poFrieght are text, for example "0.00", not numbers;
     * code that needs arithmetic must parse them itself.
     */
    String poNumber, poVendor, poCreationDate, poID, rfqNumber, approvalLevel1, approvalLevel2, approvalStatus, approvalRemarks,
            poAmount, poTax, poFrieght, poDiscount, poDeliveryAddress, poTransportMode,paymentTerms;
    /**
     * Address parts kept as separate fields beside poDeliveryAddress.
     */
    String city,state,country,pincode;
    String vendorId;
    /**
     * Leaves every field null until the setters fill them.
     */
    public PurchaseOrder() {

    }

    /**
     * Takes twenty values in the order listed; poDiscount is not among them, so an order built
     * here has a null discount until setPoDiscount is called. Swapping two String arguments still
     * compiles, so callers must keep this order.
     */
    public PurchaseOrder(String poNumber, String poVendor, String poCreationDate, String poID, String rfqNumber, String approvalLevel1, String approvalLevel2,
                         String approvalStatus, String approvalRemarks, String poAmount, String poTax, String poFrieght, String poDeliveryAddress,
                         String poTransportMode,String paymentTerms,String city,String state,String country,String pincode,String vendorId) {
        this.poNumber = poNumber;
        this.poVendor = poVendor;
        this.poCreationDate = poCreationDate;
        this.poID = poID;
        this.rfqNumber = rfqNumber;
        this.approvalLevel1 = approvalLevel1;
        this.approvalLevel2 = approvalLevel2;
        this.approvalStatus = approvalStatus;
        this.approvalRemarks = approvalRemarks;
        this.poAmount = poAmount;
        this.poTax = poTax;
        this.poFrieght = poFrieght;
        this.poDeliveryAddress = poDeliveryAddress;
        this.poTransportMode = poTransportMode;
        this.paymentTerms=paymentTerms;
        this.city=city;
        this.state=state;
        this.country=country;
        this.pincode=pincode;
        this.vendorId=vendorId;
    }

    /**
     * Kept alongside poVendor, which is the value the list rows show after "Vendor:".
     */
    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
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

    public String getPaymentTerms() {
        return paymentTerms;
    }

    public void setPaymentTerms(String paymentTerms) {
        this.paymentTerms = paymentTerms;
    }

    public String getPoNumber() {
        return poNumber;
    }



    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public String getPoVendor() {
        return poVendor;
    }

    public void setPoVendor(String poVendor) {
        this.poVendor = poVendor;
    }

    public String getPoCreationDate() {
        return poCreationDate;
    }

    public void setPoCreationDate(String poCreationDate) {
        this.poCreationDate = poCreationDate;
    }

    public String getPoID() {
        return poID;
    }

    public void setPoID(String poID) {
        this.poID = poID;
    }

    public String getRfqNumber() {
        return rfqNumber;
    }

    public void setRfqNumber(String rfqNumber) {
        this.rfqNumber = rfqNumber;
    }

    public String getApprovalLevel1() {
        return approvalLevel1;
    }

    public void setApprovalLevel1(String approvalLevel1) {
        this.approvalLevel1 = approvalLevel1;
    }

    public String getApprovalLevel2() {
        return approvalLevel2;
    }

    public void setApprovalLevel2(String approvalLevel2) {
        this.approvalLevel2 = approvalLevel2;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getApprovalRemarks() {
        return approvalRemarks;
    }

    public void setApprovalRemarks(String approvalRemarks) {
        this.approvalRemarks = approvalRemarks;
    }

    public String getPoAmount() {
        return poAmount;
    }

    public void setPoAmount(String poAmount) {
        this.poAmount = poAmount;
    }

    public String getPoTax() {
        return poTax;
    }

    public void setPoTax(String poTax) {
        this.poTax = poTax;
    }

    /**
     * Field and accessor spell it poFrieght; the list screen reads the JSON key "poFreight" into
     * it.
     */
    public String getPoFrieght() {
        return poFrieght;
    }

    public void setPoFrieght(String poFrieght) {
        this.poFrieght = poFrieght;
    }

    /**
     * Set only through setPoDiscount; the list screen never calls it, so orders it builds carry a
     * null discount.
     */
    public String getPoDiscount() {
        return poDiscount;
    }

    public void setPoDiscount(String poDiscount) {
        this.poDiscount = poDiscount;
    }

    public String getPoDeliveryAddress() {
        return poDeliveryAddress;
    }

    public void setPoDeliveryAddress(String poDeliveryAddress) {
        this.poDeliveryAddress = poDeliveryAddress;
    }

    public String getPoTransportMode() {
        return poTransportMode;
    }

    public void setPoTransportMode(String poTransportMode) {
        this.poTransportMode = poTransportMode;
    }

}
