/*
 * Holds one incident and its investigation as a flat, serializable record of text fields plus
 * lists of strings, witnesses and injured persons, with a getter and setter for each field. No
 * field is validated or parsed, so dates, times, age and yes/no answers stay as whatever strings
 * the setters receive. Every String field starts as an empty string and every list starts as null.
 * Readers such as InvestigationAdapter can therefore call String methods on a fresh object, but
 * must check the lists before using them.
 */
package com.nortavex;

import com.nortavex.Models.WitnessModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable lets the whole record, lists included, be written by standard Java serialization.
 * That only succeeds if every element in the lists, including WitnessModel and InjuredPersonModel
 * objects, is itself serializable. No serialVersionUID is declared, so the JVM computes one from
 * the class shape, and adding, removing or retyping fields makes previously serialized copies
 * unreadable.
 */
public class Investigation implements Serializable {

    /**
     * Each field in these grouped declarations starts as an empty string rather than null, so a
     * getter returns "" until its setter runs. A setter given null replaces that default, and the
     * getter then returns null.
     */
    String photoInjured="",totalLoss="",location="",treatment="",injuryPart="",injuryPartName="",takenHospital="",incident_date="",incidentReported="";
    /**
     * incident_type holds the short code that InvestigationAdapter compares case-insensitively to
     * pick a text colour. incident_number is the text the adapter shows in the row's number view.
     */
    String projectId="",incident_number="",incident_id="",treatmentDate="",incident_type="",productivityLoss="",damageProperty="",damageMaterial="",incident_desc="",injuryType="";
    /**
     * Dates and times are kept as separate strings, with incident_time apart from incident_date
     * and the followup dates apart from their times, and no format is enforced. Age is also a
     * string, so any arithmetic on it needs parsing by the caller.
     */
    String injuredName="",injuryReason="",reporting_date="" ,firstAiderName="",reported_by="",reporting_date_time="",incident_time="",followup_investigation_date="",followup_investigation_time="",followup_reporting_date="",followup_reporting_time="",dob="",age="",designation="",on_duty="",sex="" ;

    /**
     * The pm_ fields store an employee id, a name and a username independently; nothing here keeps
     * them consistent with each other.
     */
    String pm_emp_id="";
    String pm_name="";
    String vendor_name="";

    String pm_username="";
    /**
     * The ehs_ fields follow the same pattern as the pm_ ones: id, name and username are set one
     * by one with no link between them.
     */
    String ehs_emp_id="";
    String ehs_name="";
    String other_loc_name="";
    String ehs_username="";
    /**
     * These name fields are what the list rows display. InvestigationAdapter shows
     * work_activityname and injurytypename, not injuryType, so filling only injuryType leaves the
     * row's injury text empty.
     */
    String work_activityname="",injurytypename="";
    /**
     * These are also plain text with "" defaults, and none of their setters check for blank
     * values.
     */
    String floor_name="", date_of_joined_the_organization="",issue_been_reported_to_gov_authorities="",root_cause="",immediate_corrective_action="";
    /**
     * curr_status has no fixed set of values in this class; whatever string is set is returned
     * unchanged.
     */
    String curr_status="";

    /**
     * Both strings default to "", and the environment-damage answer is stored as text, not as a
     * boolean.
     */
    String reason_of_injury_name="",is_there_any_damage_to_environment="";

 public String getIs_there_any_damage_to_environment() {
        return is_there_any_damage_to_environment;
    }

    public void setIs_there_any_damage_to_environment(String is_there_any_damage_to_environment) {
        this.is_there_any_damage_to_environment = is_there_any_damage_to_environment;
    }

    public String getIssue_been_reported_to_gov_authorities() {
        return issue_been_reported_to_gov_authorities;
    }

    public void setIssue_been_reported_to_gov_authorities(String issue_been_reported_to_gov_authorities) {
        this.issue_been_reported_to_gov_authorities = issue_been_reported_to_gov_authorities;
    }


    public String getReason_of_injury_name() {
        return reason_of_injury_name;
    }

    public void setReason_of_injury_name(String reason_of_injury_name) {
        this.reason_of_injury_name = reason_of_injury_name;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference alter this
     * record. It is null until setInjuredPersonModelArrayList runs.
     */
    public ArrayList<InjuredPersonModel> getInjuredPersonModelArrayList() {
        return injuredPersonModelArrayList;
    }

    public void setInjuredPersonModelArrayList(ArrayList<InjuredPersonModel> injuredPersonModelArrayList) {
        this.injuredPersonModelArrayList = injuredPersonModelArrayList;
    }

    public String getDate_of_joined_the_organization() {
        return date_of_joined_the_organization;
    }

    public void setDate_of_joined_the_organization(String date_of_joined_the_organization) {
        this.date_of_joined_the_organization = date_of_joined_the_organization;
    }

    public String getRoot_cause() {
        return root_cause;
    }

    public void setRoot_cause(String root_cause) {
        this.root_cause = root_cause;
    }

    public String getImmediate_corrective_action() {
        return immediate_corrective_action;
    }

    public void setImmediate_corrective_action(String immediate_corrective_action) {
        this.immediate_corrective_action = immediate_corrective_action;
    }

    /**
     * multipleList, like the other lists, is stored and returned by reference with no copy, and is
     * null on a new object.
     */
    public ArrayList<String> getMultipleList() {
        return multipleList;
    }

    public void setMultipleList(ArrayList<String> multipleList) {
        this.multipleList = multipleList;
    }

    /**
     * The list fields carry no initialiser, so unlike the String fields they start as null.
     */
    ArrayList<String> multipleList;
    ArrayList<InjuredPersonModel> injuredPersonModelArrayList;

    public String getInjuryPartName() {
        return injuryPartName;
    }

    public void setInjuryPartName(String injuryPartName) {
        this.injuryPartName = injuryPartName;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public String getOther_loc_name() {
        return other_loc_name;
    }

    public void setOther_loc_name(String other_loc_name) {
        this.other_loc_name = other_loc_name;
    }

    public String getFloor_name() {
        return floor_name;
    }

    public void setFloor_name(String floor_name) {
        this.floor_name = floor_name;
    }

    public ArrayList<String> getFollowUpImg() {
        return followUpImg;
    }

    public void setFollowUpImg(ArrayList<String> followUpImg) {
        this.followUpImg = followUpImg;
    }

    /**
     * followUpImg and images are separate string lists; setting one does not affect the other.
     */
    ArrayList<String> followUpImg;
    ArrayList<String> images;
    /**
     * Serializing this record also writes every WitnessModel held in this list.
     */
    ArrayList<WitnessModel> witnessModelArrayList;

    public String getCurr_status() {
        return curr_status;
    }

    public void setCurr_status(String curr_status) {
        this.curr_status = curr_status;
    }

    public String getWork_activityname() {
        return work_activityname;
    }

    public String getInjurytypename() {
        return injurytypename;
    }

    public void setInjurytypename(String injurytypename) {
        this.injurytypename = injurytypename;
    }

    public void setWork_activityname(String work_activityname) {
        this.work_activityname = work_activityname;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    public ArrayList<WitnessModel> getWitnessModelArrayList() {
        return witnessModelArrayList;
    }

    public void setWitnessModelArrayList(ArrayList<WitnessModel> witnessModelArrayList) {
        this.witnessModelArrayList = witnessModelArrayList;
    }

    public String getPm_emp_id() {
        return pm_emp_id;
    }

    public void setPm_emp_id(String pm_emp_id) {
        this.pm_emp_id = pm_emp_id;
    }

    public String getPm_name() {
        return pm_name;
    }

    public void setPm_name(String pm_name) {
        this.pm_name = pm_name;
    }

    public String getPm_username() {
        return pm_username;
    }

    public void setPm_username(String pm_username) {
        this.pm_username = pm_username;
    }

    public String getEhs_emp_id() {
        return ehs_emp_id;
    }

    public void setEhs_emp_id(String ehs_emp_id) {
        this.ehs_emp_id = ehs_emp_id;
    }

    public String getEhs_name() {
        return ehs_name;
    }

    public void setEhs_name(String ehs_name) {
        this.ehs_name = ehs_name;
    }

    public String getEhs_username() {
        return ehs_username;
    }

    public void setEhs_username(String ehs_username) {
        this.ehs_username = ehs_username;
    }

    /**
     * reporting_date_time is its own field, independent of reporting_date, so setting one leaves
     * the other unchanged.
     */
    public String getReporting_date_time() {
        return reporting_date_time;
    }

    public void setReporting_date_time(String reporting_date_time) {
        this.reporting_date_time = reporting_date_time;
    }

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

    public String getOn_duty() {
        return on_duty;
    }

    public void setOn_duty(String on_duty) {
        this.on_duty = on_duty;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFollowup_reporting_time() {
        return followup_reporting_time;
    }

    public void setFollowup_reporting_time(String followup_reporting_time) {
        this.followup_reporting_time = followup_reporting_time;
    }

    public String getFollowup_investigation_time() {
        return followup_investigation_time;
    }

    public void setFollowup_investigation_time(String followup_investigation_time) {
        this.followup_investigation_time = followup_investigation_time;
    }

    public String getFollowup_reporting_date() {
        return followup_reporting_date;
    }

    public void setFollowup_reporting_date(String followup_reporting_date) {
        this.followup_reporting_date = followup_reporting_date;
    }




    public String getFollowup_investigation_date() {
        return followup_investigation_date;
    }

    public void setFollowup_investigation_date(String followup_investigation_date) {
        this.followup_investigation_date = followup_investigation_date;
    }

    public String getReported_by() {
        return reported_by;
    }

    public void setReported_by(String reported_by) {
        this.reported_by = reported_by;
    }

    /**
     * Keeps every default: empty strings for text and null for lists. Standard Java
     * deserialization of a Serializable class does not call this constructor.
     */
    public Investigation() {
    }

    public String getIncident_time() {
        return incident_time;
    }

    public void setIncident_time(String incident_time) {
        this.incident_time = incident_time;
    }

    /**
     * Sets only the description and location; every other field keeps its "" or null default. Rows
     * built this way therefore show empty number, date and type texts in InvestigationAdapter.
     */
    public Investigation(String incident_desc, String location) {
        this.incident_desc = incident_desc;
        this.location = location;

    }
    public String getManpowerLoss() {
        return manpowerLoss;
    }

    public void setManpowerLoss(String manpowerLoss) {
        this.manpowerLoss = manpowerLoss;
    }

    /**
     * manpowerLoss is declared apart from the other strings but defaults to "" like them.
     */
    String manpowerLoss="";

    public String getPhotoInjured() {
        return photoInjured;
    }

    public void setPhotoInjured(String photoInjured) {
        this.photoInjured = photoInjured;
    }

    public String getTotalLoss() {
        return totalLoss;
    }

    public void setTotalLoss(String totalLoss) {
        this.totalLoss = totalLoss;
    }

    public String getTreatment() {
        return treatment;
    }

    public void setTreatment(String treatment) {
        this.treatment = treatment;
    }


    public String getInjuryPart() {
        return injuryPart;
    }

    public void setInjuryPart(String injuryPart) {
        this.injuryPart = injuryPart;
    }


    public String getTakenHospital() {
        return takenHospital;
    }

    public void setTakenHospital(String takenHospital) {
        this.takenHospital = takenHospital;
    }

    /**
     * Returned exactly as set; the adapter displays it without reformatting.
     */
    public String getIncident_date() {
        return incident_date;
    }

    public void setIncident_date(String incident_date) {
        this.incident_date = incident_date;
    }

    public String getIncidentReported() {
        return incidentReported;
    }

    public void setIncidentReported(String incidentReported) {
        this.incidentReported = incidentReported;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getIncident_number() {
        return incident_number;
    }

    public void setIncident_number(String incident_number) {
        this.incident_number = incident_number;
    }

    public String getIncident_id() {
        return incident_id;
    }

    public void setIncident_id(String incident_id) {
        this.incident_id = incident_id;
    }

    public String getTreatmentDate() {
        return treatmentDate;
    }

    public void setTreatmentDate(String treatmentDate) {
        this.treatmentDate = treatmentDate;
    }

    /**
     * Returns "" on a new object. InvestigationAdapter calls equalsIgnoreCase on this value, so
     * the field must not be set to null.
     */
    public String getIncident_type() {
        return incident_type;
    }

    public void setIncident_type(String incident_type) {
        this.incident_type = incident_type;
    }

    public String getProductivityLoss() {
        return productivityLoss;
    }

    public void setProductivityLoss(String productivityLoss) {
        this.productivityLoss = productivityLoss;
    }

    public String getDamageProperty() {
        return damageProperty;
    }

    public void setDamageProperty(String damageProperty) {
        this.damageProperty = damageProperty;
    }

    public String getDamageMaterial() {
        return damageMaterial;
    }

    public void setDamageMaterial(String damageMaterial) {
        this.damageMaterial = damageMaterial;
    }

    public String getIncident_desc() {
        return incident_desc;
    }

    public void setIncident_desc(String incident_desc) {
        this.incident_desc = incident_desc;
    }

    public String getInjuryType() {
        return injuryType;
    }

    public void setInjuryType(String injuryType) {
        this.injuryType = injuryType;
    }

    public String getInjuredName() {
        return injuredName;
    }

    public void setInjuredName(String injuredName) {
        this.injuredName = injuredName;
    }

    public String getInjuryReason() {
        return injuryReason;
    }

    public void setInjuryReason(String injuryReason) {
        this.injuryReason = injuryReason;
    }

    public String getReporting_date() {
        return reporting_date;
    }

    public void setReporting_date(String reporting_date) {
        this.reporting_date = reporting_date;
    }

    public String getFirstAiderName() {
        return firstAiderName;
    }

    public void setFirstAiderName(String firstAiderName) {
        this.firstAiderName = firstAiderName;
    }

    public String getLocation() {
        return location;
    }

    /**
     * location is also filled by the two-argument constructor; this setter overwrites whatever
     * that stored.
     */
    public void setLocation(String location) {
        this.location = location;
    }
}
