/*
 * Holds one customer feedback record as plain text fields plus two lists, read and written only
 * through paired getters and setters that do no checking or conversion. Every String field starts
 * as an empty string, so its getter returns "" rather than null until a setter runs, while both
 * lists start as null. Because the class is Serializable, a whole record, lists included, can be
 * written out as one object.
 */
package com;

import com.nortavex.CustomerFeedbackPartBModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fields have package access, so any code in package com can read or assign them directly and
 * bypass the setters. Serializing an instance also serializes both lists, so each element must
 * itself be serializable or writing fails with NotSerializableException.
 */
public class CustomerFeedbackModel implements Serializable {

    /**
     * The empty-string initializers mean an unset text field reads as "" rather than null, though
     * a setter can still store null because none of them checks its argument.
     */
    String any_other_comment = "";
    String area_of_concern = "";
    String area_of_work = "";
    String area_of_strength = "";
    /**
     * Values that sound numeric, such as this average and the completion percentage, are kept as
     * text, and nothing here parses them or checks a range, so a caller needing a number must
     * convert it and handle non-numeric text.
     */
    String average_of_feedback = "";
    String consultant = "";
    String customer_id = ""; //customer name id
    String customer_name = "";
    String email = "";
    String floor_id = "";
    String floor_name = "";
    String percent_of_project_completion = "";
    String phone = ""; //contact number
    /**
     * Primary and secondary creator details form two separate sets of id, name and username, and
     * nothing here keeps the three fields of one set consistent with each other.
     */
    String primaryCreated_emp_id = "";
    String primaryCreated_emp_name = "";
    String primaryCreated_username = "";
    String program_name = "";
    /**
     * Plain text with no date format enforced, so its layout is whatever string the setter was
     * given.
     */
    String creation_date = "";
    String quarter = "";
    /**
     * quarter and quarter_id are independent, and setting one leaves the other unchanged.
     */
    String quarter_id = "";
    String remarks = "";
    String secondaryCreated_emp_id = "";
    String secondaryCreated_emp_name = "";
    String secondaryCreated_username = "";
    String status = "";
    String tower_code = "";
    String tower_id = "";
    String tower_name = "";
    /**
     * Has no initializer, so it stays null until its setter is called, and callers must check for
     * null before iterating.
     */
    ArrayList<CustomerFeedbackPartBModel> customerFeedbackPartBModelArrayList;
    /**
     * Also null until setImages is called, unlike the String fields, which default to empty.
     */
    ArrayList<String> images;

    /**
     * Leaves every field at its declared default: empty strings for text and null for both lists.
     */
    public CustomerFeedbackModel() {

    }

    public String getArea_of_work() {
        return area_of_work;
    }

    public void setArea_of_work(String area_of_work) {
        this.area_of_work = area_of_work;
    }

    /**
     * Returns the stored list itself, so changes made through the result show up in this record.
     */
    public ArrayList<String> getImages() {
        return images;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list are seen
     * here, and passing null resets the field to null.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public String getCreation_date() {
        return creation_date;
    }

    public void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }

    public String getQuarter_id() {
        return quarter_id;
    }

    public void setQuarter_id(String quarter_id) {
        this.quarter_id = quarter_id;
    }

    /**
     * Returns the live list or null, the same as getImages.
     */
    public ArrayList<CustomerFeedbackPartBModel> getCustomerFeedbackPartBModelArrayList() {
        return customerFeedbackPartBModelArrayList;
    }

    /**
     * Stores the reference as given, with no copy and no null check.
     */
    public void setCustomerFeedbackPartBModelArrayList(ArrayList<CustomerFeedbackPartBModel> customerFeedbackPartBModelArrayList) {
        this.customerFeedbackPartBModelArrayList = customerFeedbackPartBModelArrayList;
    }

    public String getAny_other_comment() {
        return any_other_comment;
    }

    public void setAny_other_comment(String any_other_comment) {
        this.any_other_comment = any_other_comment;
    }

    public String getArea_of_concern() {
        return area_of_concern;
    }

    public void setArea_of_concern(String area_of_concern) {
        this.area_of_concern = area_of_concern;
    }

    public String getArea_of_strength() {
        return area_of_strength;
    }

    public void setArea_of_strength(String area_of_strength) {
        this.area_of_strength = area_of_strength;
    }

    public String getAverage_of_feedback() {
        return average_of_feedback;
    }

    public void setAverage_of_feedback(String average_of_feedback) {
        this.average_of_feedback = average_of_feedback;
    }

    public String getConsultant() {
        return consultant;
    }

    public void setConsultant(String consultant) {
        this.consultant = consultant;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Floor id and floor name are set separately, and changing one does not update the other.
     */
    public String getFloor_id() {
        return floor_id;
    }

    public void setFloor_id(String floor_id) {
        this.floor_id = floor_id;
    }

    public String getFloor_name() {
        return floor_name;
    }

    public void setFloor_name(String floor_name) {
        this.floor_name = floor_name;
    }

    /**
     * Returns the stored text unchanged, with nothing added or removed.
     */
    public String getPercent_of_project_completion() {
        return percent_of_project_completion;
    }

    public void setPercent_of_project_completion(String percent_of_project_completion) {
        this.percent_of_project_completion = percent_of_project_completion;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPrimaryCreated_emp_id() {
        return primaryCreated_emp_id;
    }

    public void setPrimaryCreated_emp_id(String primaryCreated_emp_id) {
        this.primaryCreated_emp_id = primaryCreated_emp_id;
    }

    public String getPrimaryCreated_emp_name() {
        return primaryCreated_emp_name;
    }

    public void setPrimaryCreated_emp_name(String primaryCreated_emp_name) {
        this.primaryCreated_emp_name = primaryCreated_emp_name;
    }

    public String getPrimaryCreated_username() {
        return primaryCreated_username;
    }

    public void setPrimaryCreated_username(String primaryCreated_username) {
        this.primaryCreated_username = primaryCreated_username;
    }

    public String getProgram_name() {
        return program_name;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    public String getQuarter() {
        return quarter;
    }

    public void setQuarter(String quarter) {
        this.quarter = quarter;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getSecondaryCreated_emp_id() {
        return secondaryCreated_emp_id;
    }

    public void setSecondaryCreated_emp_id(String secondaryCreated_emp_id) {
        this.secondaryCreated_emp_id = secondaryCreated_emp_id;
    }

    public String getSecondaryCreated_emp_name() {
        return secondaryCreated_emp_name;
    }

    public void setSecondaryCreated_emp_name(String secondaryCreated_emp_name) {
        this.secondaryCreated_emp_name = secondaryCreated_emp_name;
    }

    public String getSecondaryCreated_username() {
        return secondaryCreated_username;
    }

    public void setSecondaryCreated_username(String secondaryCreated_username) {
        this.secondaryCreated_username = secondaryCreated_username;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The tower code, id and name are three independent fields, so a complete record needs each
     * one set.
     */
    public String getTower_code() {
        return tower_code;
    }

    public void setTower_code(String tower_code) {
        this.tower_code = tower_code;
    }

    public String getTower_id() {
        return tower_id;
    }

    public void setTower_id(String tower_id) {
        this.tower_id = tower_id;
    }

    public String getTower_name() {
        return tower_name;
    }

    /**
     * Like every setter here, it stores the value exactly as given, null included, with no
     * trimming.
     */
    public void setTower_name(String tower_name) {
        this.tower_name = tower_name;
    }
}
