/*
 * Carries one scout record: an int id and plain strings for the person's contact details, the
 * purpose of the visit, a flag and the creator, each behind a getter and a setter. Nothing here
 * validates, trims or formats a value. Numbers and addresses are kept exactly as given, and every
 * string stays null until its setter runs.
 */
package com.nortavex.Models;

public class ScoutCreationModel {
    int id;
    String empId;
    String name;
    String mobileNo;
    String emailId;
    String purposeOfVisit;
    String flag;
    String created_by;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getPurposeOfVisit() {
        return purposeOfVisit;
    }

    public void setPurposeOfVisit(String purposeOfVisit) {
        this.purposeOfVisit = purposeOfVisit;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }
}
