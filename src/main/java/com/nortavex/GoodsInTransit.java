/*
 * Carries one goods-in-transit record: its id, number, date and type, the purchase order and
 * vendor (as names and ids), the vendor invoice, the transport vehicle and e-way bill, the
 * delivery address, the tax, freight and amount, and the status and remarks. Most fields have a
 * getter and a setter. The city, state, country, pincode and freight have only setters, so code
 * outside this package can write them but not read them back. All fields are Strings, so default
 * serialization carries every one of them in extras.
 */
package com.nortavex;

import java.io.Serializable;

/**
 * A goods-in-transit (advance shipping notice) record against a purchase order, as the list
 * service answers it. Serializable: it travels to the details and goods-received screens in extras.
 */
public class GoodsInTransit implements Serializable {

    /**
     * gitId and gitNumber are separate fields; keep them apart when matching records or building
     * requests.
     */
    String gitId;
    String gitNumber;
    String gitDate;
    String gitType;
    String poNumber;
    String vendor;
    String vendorInvoiceDate;
    String vendorInvoiceNumber;
    String transportVehicleNumber;
    String ewayBillNumber;
    String deliveryAddress;
    /**
     * Setters only, for this field through freight: outside the package these values travel inside
     * the serialized object but cannot be read back.
     */
    String city;
    String state;
    String country;
    String pincode;
    /**
     * Tax, freight and amount are strings as received, with no currency or number format enforced;
     * parse them before any sum.
     */
    String tax;
    String freight;
    String amount;
    /**
     * A free string, with no set of allowed values checked here.
     */
    String status;
    String remarks;
    /**
     * vendorId and poId pair with the vendor and poNumber display values; requests that need keys
     * would use these ids.
     */
    String vendorId;
    String poId;

    public String getGitId() {
        return gitId;
    }

    public void setGitId(String gitId) {
        this.gitId = gitId;
    }

    public String getGitNumber() {
        return gitNumber;
    }

    public void setGitNumber(String gitNumber) {
        this.gitNumber = gitNumber;
    }

    public String getGitDate() {
        return gitDate;
    }

    public void setGitDate(String gitDate) {
        this.gitDate = gitDate;
    }

    public String getGitType() {
        return gitType;
    }

    public void setGitType(String gitType) {
        this.gitType = gitType;
    }

    public String getPoNumber() {
        return poNumber;
    }

    public void setPoNumber(String poNumber) {
        this.poNumber = poNumber;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVendorInvoiceDate() {
        return vendorInvoiceDate;
    }

    public void setVendorInvoiceDate(String vendorInvoiceDate) {
        this.vendorInvoiceDate = vendorInvoiceDate;
    }

    public String getVendorInvoiceNumber() {
        return vendorInvoiceNumber;
    }

    public void setVendorInvoiceNumber(String vendorInvoiceNumber) {
        this.vendorInvoiceNumber = vendorInvoiceNumber;
    }

    public String getTransportVehicleNumber() {
        return transportVehicleNumber;
    }

    public void setTransportVehicleNumber(String transportVehicleNumber) {
        this.transportVehicleNumber = transportVehicleNumber;
    }

    public String getEwayBillNumber() {
        return ewayBillNumber;
    }

    public void setEwayBillNumber(String ewayBillNumber) {
        this.ewayBillNumber = ewayBillNumber;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getPoId() {
        return poId;
    }

    public void setPoId(String poId) {
        this.poId = poId;
    }
}
