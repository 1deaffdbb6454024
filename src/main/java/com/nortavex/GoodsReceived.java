/*
 * Carries one goods-received record: its id, number, date, type and status, the vendor, purchase
 * order, invoice and goods-in-transit numbers, the transport mode, amount and tax, and the
 * delivery address. Nearly every field has a getter and setter; remarks has only a setter, so code
 * outside this package cannot read it back. All fields are Strings, so default serialization
 * carries them unchanged.
 */
package com.nortavex;

import java.io.Serializable;

/**
 * A goods-received record against a goods-in-transit entry, as the list service answers it.
 * Serializable: it travels to the details screen in extras.
 */
public class GoodsReceived implements Serializable {

    /**
     * Dates are kept as the strings received, with no format checked, so parse them before sorting
     * or comparing.
     */
    String grDate;
    String invoiceDate;
    String grType;
    String grStatus;
    /**
     * grId and grNumber are separate fields; do not use one in place of the other.
     */
    String grId;
    String vendor;
    /**
     * Write-only from outside the package, since no getter exists.
     */
    String remarks;
    String poNumber;
    String invoiceNumber;
    /**
     * Links this record to a goods-in-transit entry by its gitNumber string, not by its gitId.
     */
    String gitNumber;
    String grNumber;
    String transportMode;
    /**
     * Amount and tax are unparsed strings; convert them before totalling.
     */
    String grAmount;
    String grTax;
    String deliveryAddress;
    /**
     * Unlike GoodsInTransit, the address parts here have getters, so screens can show them.
     */
    String city;
    String state;
    String country;
    String pincode;

    public String getGrDate() {
        return grDate;
    }

    public void setGrDate(String grDate) {
        this.grDate = grDate;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getGrType() {
        return grType;
    }

    public void setGrType(String grType) {
        this.grType = grType;
    }

    public String getGrStatus() {
        return grStatus;
    }

    public void setGrStatus(String grStatus) {
        this.grStatus = grStatus;
    }

    public String getGrId() {
        return grId;
    }

    public void setGrId(String grId) {
        this.grId = grId;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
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

    public String getTransportMode() {
        return transportMode;
    }

    public void setTransportMode(String transportMode) {
        this.transportMode = transportMode;
    }

    public String getGrAmount() {
        return grAmount;
    }

    public void setGrAmount(String grAmount) {
        this.grAmount = grAmount;
    }

    public String getGrTax() {
        return grTax;
    }

    public void setGrTax(String grTax) {
        this.grTax = grTax;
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
}
