/*
 * Holds one vendor's identity, contact, address, tax and bank details, all as plain strings with
 * no checks or formatting. Values go in and out through accessors, and the fields are
 * package-private, so same-package code may also set them directly. Every field is serialized
 * along with the object.
 */
package com.nortavex;

import java.io.Serializable;

/**
 * A vendor of the company's vendor list, as the vendor service answers it. Serializable: it travels
 * in the "vendorData" and "vendor" extras.
 */
public class VendorData implements Serializable {

    String name;
    String vendorId;
    /**
     * Has a setter but no getter, so outside code can write it but not read it back.
     */
    String vendorEmployeeId;
    String phone;
    String gstNo;
    String state;
    String bankAccountNo;
    String bankName;
    String code;
    String country;
    String city;
    String pan;
    String pincode;
    String address;
    String email;
    String ifsCode;
    String industry;
    /**
     * Has a getter but no setter, so it stays null unless same-package code assigns the field
     * directly.
     */
    String bankBranch;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorEmployeeId(String vendorEmployeeId) {
        this.vendorEmployeeId = vendorEmployeeId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getGstNo() {
        return gstNo;
    }

    public void setGstNo(String gstNo) {
        this.gstNo = gstNo;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public void setBankAccountNo(String bankAccountNo) {
        this.bankAccountNo = bankAccountNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getPincode() {
        return pincode;
    }

    public void setPincode(String pincode) {
        this.pincode = pincode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIfsCode() {
        return ifsCode;
    }

    public void setIfsCode(String ifsCode) {
        this.ifsCode = ifsCode;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getBankBranch() {
        return bankBranch;
    }
}
