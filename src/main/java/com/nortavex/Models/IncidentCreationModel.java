/*
 * Collects the inputs of one incident report in memory: reporter and timing, location, the injured
 * person and their treatment, loss figures, attached images and witnesses. It has no logic beyond
 * plain getters and setters, so nothing is validated, parsed or derived. Dates, times, ages and
 * loss amounts are all Strings stored as given. Several values come in id and name pairs, and the
 * class never keeps a pair in step. Only rootCause, immediateCorrectiveAction and
 * dateOfJoinedTheOrganization start as empty strings; every other String and both lists start
 * null, and id starts at 0.
 */
package com.nortavex.Models;

import java.util.ArrayList;

public class IncidentCreationModel {
    /**
     * An int, so it reads 0 until setId runs, and a caller cannot tell an unset id from a real id
     * of 0.
     */
    int id;
    /**
     * The three fields given "" let callers append to them or call length() before any setter
     * runs, while projectId and createdBy in the same declaration start null. Passing null to any
     * of their setters brings back the null case.
     */
    String projectId,createdBy,rootCause = "",immediateCorrectiveAction = "", dateOfJoinedTheOrganization = "";
    /**
     * Holds ids and display names side by side: vendor_id with vendor_name, floor_id with
     * floor_name, location_id with location_name, incident_type_id with incident_type_name,
     * incident_activity_type with incident_activity_type_name, and injuryReason with
     * injuryReasonName. Each setter changes only its own field, so after setFloor_id("7") the
     * earlier floor_name is still returned until setFloor_name is called too.
     */
    String reported_by,reporting_date_time,incident_date,incident_time,incident_activity_type,incident_desc,other_location,vendor_id,floor_id,ehs_incharge_emp_id,project_mngr_emp_id,
            injuredName,injuryReason,injuryReasonName,firstAiderName,vendor_name,incident_activity_type_name,incident_type_name,floor_name,location_name,location_id,incident_type_id;
    /**
     * injuryType, injuryPart and reported_by pair with injuryTypeName, injuryPartName and
     * reported_by_name in the same way. The loss fields are separate Strings: nothing here adds
     * materialLossDamage, manpowerLoss and productivityLoss into totalLoss, so after setting
     * "100", "50" and "25", getTotalLoss still returns whatever was last passed to setTotalLoss,
     * or null. photoInjured and photoFirstAider are single Strings kept apart from imgList.
     */
    String injuryType,injuryPart,treatment,photoInjured,photoFirstAider,treatmentDate,hospital,reported,damage,materialLossDamage,manpowerLoss,productivityLoss,totalLoss,reported_by_name,injuryPartName,injuryTypeName;
    /**
     * Not created empty: it stays null until setImgList, so callers must check for null before
     * iterating over it or adding to it.
     */
    ArrayList<String> imgList;
    /**
     * Holds WitnessModel entries as given; the list is shared by reference, not copied.
     */
    ArrayList<WitnessModel> witnessModelArrayList;

    public String getInjuryReasonName() {
        return injuryReasonName;
    }

    public void setInjuryReasonName(String injuryReasonName) {
        this.injuryReasonName = injuryReasonName;
    }

    public String getDateOfJoinedTheOrganization() {
        return dateOfJoinedTheOrganization;
    }

    public void setDateOfJoinedTheOrganization(String dateOfJoinedTheOrganization) {
        this.dateOfJoinedTheOrganization = dateOfJoinedTheOrganization;
    }

    /**
     * Returns "" rather than null until a setter runs, because of the field's initializer;
     * setRootCause(null) replaces that with null.
     */
    public String getRootCause() {
        return rootCause;
    }

    public void setRootCause(String rootCause) {
        this.rootCause = rootCause;
    }

    public String getImmediateCorrectiveAction() {
        return immediateCorrectiveAction;
    }

    public void setImmediateCorrectiveAction(String immediateCorrectiveAction) {
        this.immediateCorrectiveAction = immediateCorrectiveAction;
    }

    public String getReported_by_name() {
        return reported_by_name;
    }

    public void setReported_by_name(String reported_by_name) {
        this.reported_by_name = reported_by_name;
    }

    public String getInjuryPartName() {
        return injuryPartName;
    }

    public void setInjuryPartName(String injuryPartName) {
        this.injuryPartName = injuryPartName;
    }

    public String getInjuryTypeName() {
        return injuryTypeName;
    }

    public void setInjuryTypeName(String injuryTypeName) {
        this.injuryTypeName = injuryTypeName;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public String getIncident_activity_type_name() {
        return incident_activity_type_name;
    }

    public void setIncident_activity_type_name(String incident_activity_type_name) {
        this.incident_activity_type_name = incident_activity_type_name;
    }

    public String getIncident_type_name() {
        return incident_type_name;
    }

    public void setIncident_type_name(String incident_type_name) {
        this.incident_type_name = incident_type_name;
    }

    public String getFloor_name() {
        return floor_name;
    }

    public void setFloor_name(String floor_name) {
        this.floor_name = floor_name;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getIncident_type_id() {
        return incident_type_id;
    }

    public void setIncident_type_id(String incident_type_id) {
        this.incident_type_id = incident_type_id;
    }

    public String getIncident_desc() {
        return incident_desc;
    }

    public void setIncident_desc(String incident_desc) {
        this.incident_desc = incident_desc;
    }

    public String getOther_location() {
        return other_location;
    }

    public void setOther_location(String other_location) {
        this.other_location = other_location;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getFloor_id() {
        return floor_id;
    }

    public void setFloor_id(String floor_id) {
        this.floor_id = floor_id;
    }

    public String getEhs_incharge_emp_id() {
        return ehs_incharge_emp_id;
    }

    public void setEhs_incharge_emp_id(String ehs_incharge_emp_id) {
        this.ehs_incharge_emp_id = ehs_incharge_emp_id;
    }

    public String getProject_mngr_emp_id() {
        return project_mngr_emp_id;
    }

    public void setProject_mngr_emp_id(String project_mngr_emp_id) {
        this.project_mngr_emp_id = project_mngr_emp_id;
    }

    public String getReported_by() {
        return reported_by;
    }

    public void setReported_by(String reported_by) {
        this.reported_by = reported_by;
    }

    public String getReporting_date_time() {
        return reporting_date_time;
    }

    public void setReporting_date_time(String reporting_date_time) {
        this.reporting_date_time = reporting_date_time;
    }

    public String getIncident_date() {
        return incident_date;
    }

    public void setIncident_date(String incident_date) {
        this.incident_date = incident_date;
    }

    public String getIncident_time() {
        return incident_time;
    }

    public void setIncident_time(String incident_time) {
        this.incident_time = incident_time;
    }

    public String getIncident_activity_type() {
        return incident_activity_type;
    }

    public void setIncident_activity_type(String incident_activity_type) {
        this.incident_activity_type = incident_activity_type;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getInjuredName() {
        return injuredName;
    }

    public void setInjuredName(String injuredName) {
        this.injuredName = injuredName;
    }

    public String getInjuryType() {
        return injuryType;
    }

    public void setInjuryType(String injuryType) {
        this.injuryType = injuryType;
    }

    public String getInjuryPart() {
        return injuryPart;
    }

    public void setInjuryPart(String injuryPart) {
        this.injuryPart = injuryPart;
    }

    public String getInjuryReason() {
        return injuryReason;
    }

    public void setInjuryReason(String injuryReason) {
        this.injuryReason = injuryReason;
    }

    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }

    public String getFirstAiderName() {
        return firstAiderName;
    }

    public void setFirstAiderName(String firstAiderName) {
        this.firstAiderName = firstAiderName;
    }

    public String getPhotoInjured() {
        return photoInjured;
    }

    public void setPhotoInjured(String photoInjured) {
        this.photoInjured = photoInjured;
    }

    public String getPhotoFirstAider() {
        return photoFirstAider;
    }

    public void setPhotoFirstAider(String photoFirstAider) {
        this.photoFirstAider = photoFirstAider;
    }

    public String getTreatmentDate() {
        return treatmentDate;
    }

    public void setTreatmentDate(String treatmentDate) {
        this.treatmentDate = treatmentDate;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getReported() {
        return reported;
    }

    public void setReported(String reported) {
        this.reported = reported;
    }

    public String getDamage() {
        return damage;
    }

    public void setDamage(String damage) {
        this.damage = damage;
    }

    public String getMaterialLossDamage() {
        return materialLossDamage;
    }

    public void setMaterialLossDamage(String materialLossDamage) {
        this.materialLossDamage = materialLossDamage;
    }

    public String getManpowerLoss() {
        return manpowerLoss;
    }

    public void setManpowerLoss(String manpowerLoss) {
        this.manpowerLoss = manpowerLoss;
    }

    public String getProductivityLoss() {
        return productivityLoss;
    }

    public void setProductivityLoss(String productivityLoss) {
        this.productivityLoss = productivityLoss;
    }

    public String getTotalLoss() {
        return totalLoss;
    }

    public void setTotalLoss(String totalLoss) {
        this.totalLoss = totalLoss;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    /**
     * Returns the live list, so adding to it changes this model; the result is null if setImgList
     * was never called.
     */
    public ArrayList<String> getImgList() {
        return imgList;
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to that list show through
     * getImgList.
     */
    public void setImgList(ArrayList<String> imgList) {
        this.imgList = imgList;
    }

    public ArrayList<WitnessModel> getWitnessModelArrayList() {
        return witnessModelArrayList;
    }

    /**
     * Keeps the given reference; passing null makes getWitnessModelArrayList return null again.
     */
    public void setWitnessModelArrayList(ArrayList<WitnessModel> witnessModelArrayList) {
        this.witnessModelArrayList = witnessModelArrayList;
    }

    /**
     * These five fields are declared after the methods but behave like the rest: null until set.
     * age is not computed from dob, and each is stored separately, so the two can disagree.
     */
    String dob,age,designation,onDuty,sex;

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getOnDuty() {
        return onDuty;
    }

    public void setOnDuty(String onDuty) {
        this.onDuty = onDuty;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
