/*
 * Holds one record as a flat set of string fields, filled either by Gson from JSON or by the
 * five-argument constructor, and read back through getters and setters. Annotated fields take the
 * quoted key and the rest take their own field name. Because a public no-argument constructor
 * exists, Gson runs the field initializers, so a key missing from the JSON leaves "" rather than
 * null, while a key sent as JSON null stores null. The class is Serializable, so an instance
 * travels through Java serialization together with everything it references, including a nested
 * AMRData.
 */
package com.nortavex.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AMRData implements Serializable {


    /**
     * A nested record of the same type that starts as null and is filled only by setAmrData or a
     * JSON key named "amrData"; it must not point back to its holder, because Gson walks it
     * recursively and a cycle makes toJson recurse until the stack overflows.
     */
    AMRData amrData;
    /**
     * Unlike most fields here, status has no initializer, so it stays null until set or read from
     * a "status" key.
     */
    String status;
    @SerializedName("fld_division_name")
    private String fld_division_name = "";
    /**
     * Without an annotation, Gson matches this field to the JSON key "fld_division_id" by its
     * field name; fld_amr_status and fld_amr_cat_id follow the same rule.
     */
    private String fld_division_id = "";
    @SerializedName("fld_bu_name")
    private String fldBuName = "";
    /**
     * These package-private fields have no annotations, but Gson still reads and writes them
     * through reflection regardless of visibility, using the field names as keys.
     */
    String fld_initiated_date = "";
    String fld_latest_action_remarks = "";
    String fld_moderator_status_ID = "";
    @SerializedName("fld_end_date")
    private String fldEndDate = "";
    private String fld_amr_status = "";
    @SerializedName("person_responsible_username")
    private String person_responsible_username = "";
    @SerializedName("person_responsible_empName")
    private String person_responsible_empName = "";
    @SerializedName("fld_initiated_by_name")
    private String fldInitiatedByName = "";
    @SerializedName("fld_initiated_by_user_name")
    private String fldInitiatedByUserName = "";
    @SerializedName("fld_activity_type_ID")
    private String fldActivityTypeID = "";
    @SerializedName("fld_priority_name")
    private String fldPriorityName = "";
    @SerializedName("fld_initiated_by_ID")
    private String fldInitiatedByID = "";
    @SerializedName("fld_activity_type_name")
    private String fldActivityTypeName = "";
    /**
     * The Java name drops the "fld_" prefix, so this value comes from the "fld_moderator_status"
     * key and is separate from both fld_moderator_status_ID and fld_amr_status.
     */
    @SerializedName("fld_moderator_status")
    private String moderator_status ="";
    @SerializedName("fld_project_name")
    private String fldProjectName = "";
    @SerializedName("fld_function_name")
    private String fldFunctionName = "";
    @SerializedName("fld_priority_id")
    private String fldPriorityId = "";
    @SerializedName("fld_function_id")
    private String fldFunctionId = "";
    @SerializedName("fld_target_date")
    private String fldTargetDate = "";
    @SerializedName("fld_bu_Id")
    private String fldBuId = "";
    @SerializedName("fld_status_status_code")
    private String fldStatusStatusCode = "";
    /**
     * Filled from "fld_revised_target_date"; a JSON key spelled like the field name itself is
     * ignored.
     */
    @SerializedName("fld_revised_target_date")
    private String revised_targetdate="";
    @SerializedName("moderator_remarks_name")
    private String moderator_remarks_name ="";
    @SerializedName("fld_amr_status_ID")
    private String fldAmrStatusID = "";
    @SerializedName("fld_amr_id")
    private String fld_amr_id="";
    private String fld_amr_cat_id="";
    @SerializedName("fld_project_id")
    private String fldProjectId = "";

    /**
     * Returns null when no status was set or parsed, whereas most getters here return "" in that
     * case.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The JSON key is "fld_cross_function", not "fld_sub_function", so a payload that only carries
     * "fld_sub_function" leaves this field at "".
     */
    @SerializedName("fld_cross_function")
    String fld_sub_function="";
    String fld_section_name="";
    String fld_section_id="";
    String fld_upload_file_name="";
    String fld_upload_file_path="";
    String fld_amr_cat_name="";
    String fld_action_taken="";

    /**
     * Neither modified_date nor amr_dataSeries has an annotation, so their JSON keys are the field
     * names, and both default to "".
     */
    String modified_date="";
    String amr_dataSeries = "";


    /**
     * The argument order differs from the assignment order: the second argument is the activity
     * type name and the third is the project name. Only these five fields are set, so every other
     * string keeps its "" default while status and amrData stay null. For example, new
     * AMRData("7", "A", "P", "E", "S") gives getFld_amr_id() "7", getFldProjectName() "P" and
     * getFldBuName() "".
     */
    public AMRData(String fld_amr_id,String fldActivityTypeName,String fldProjectName,String fldEndDate,String fldStatusStatusCode) {
       this.fld_amr_id = fld_amr_id;
       this.fldEndDate = fldEndDate;
       this.fldActivityTypeName = fldActivityTypeName;
       this.fldStatusStatusCode = fldStatusStatusCode;
       this.fldProjectName = fldProjectName;

    }

    public String getFld_initiated_date() {
        return fld_initiated_date;
    }

    public void setFld_initiated_date(String fld_initiated_date) {
        this.fld_initiated_date = fld_initiated_date;
    }

    /**
     * Gson uses this empty constructor when it builds an instance from JSON, which is why the
     * field initializers above apply to parsed records.
     */
    public AMRData() {

    }

    public String getFld_division_name() {
        return fld_division_name;
    }

    public void setFld_division_name(String fld_division_name) {
        this.fld_division_name = fld_division_name;
    }

    public String getFld_division_id() {
        return fld_division_id;
    }

    public void setFld_division_id(String fld_division_id) {
        this.fld_division_id = fld_division_id;
    }

    public String getFld_latest_action_remarks() {
        return fld_latest_action_remarks;
    }

    /**
     * The ID has no annotation, so it is read from the "fld_moderator_status_ID" key and kept
     * apart from moderator_status.
     */
    public String getFld_moderator_status_ID() {
        return fld_moderator_status_ID;
    }

    public void setFld_moderator_status_ID(String fld_moderator_status_ID) {
        this.fld_moderator_status_ID = fld_moderator_status_ID;
    }

    public void setFld_latest_action_remarks(String fld_latest_action_remarks) {
        this.fld_latest_action_remarks = fld_latest_action_remarks;
    }

    /**
     * Filled from a key of the same name; the separate fldAmrStatusID comes from
     * "fld_amr_status_ID".
     */
    public String getFld_amr_status() {
        return fld_amr_status;
    }

    public void setFld_amr_status(String fld_amr_status) {
        this.fld_amr_status = fld_amr_status;
    }

    public String getPerson_responsible_username() {
        return person_responsible_username;
    }

    public void setPerson_responsible_username(String person_responsible_username) {
        this.person_responsible_username = person_responsible_username;
    }

    public String getPerson_responsible_empName() {
        return person_responsible_empName;
    }

    public void setPerson_responsible_empName(String person_responsible_empName) {
        this.person_responsible_empName = person_responsible_empName;
    }

    public String getFldBuName() {
        return fldBuName;
    }

    public void setFldBuName(String fldBuName) {
        this.fldBuName = fldBuName;
    }

    public String getFldEndDate() {
        return fldEndDate;
    }

    public void setFldEndDate(String fldEndDate) {
        this.fldEndDate = fldEndDate;
    }

    public String getFldInitiatedByName() {
        return fldInitiatedByName;
    }

    public void setFldInitiatedByName(String fldInitiatedByName) {
        this.fldInitiatedByName = fldInitiatedByName;
    }

    public String getFldActivityTypeID() {
        return fldActivityTypeID;
    }

    public void setFldActivityTypeID(String fldActivityTypeID) {
        this.fldActivityTypeID = fldActivityTypeID;
    }

    public String getFldPriorityName() {
        return fldPriorityName;
    }

    public void setFldPriorityName(String fldPriorityName) {
        this.fldPriorityName = fldPriorityName;
    }

    public String getFldInitiatedByID() {
        return fldInitiatedByID;
    }

    public void setFldInitiatedByID(String fldInitiatedByID) {
        this.fldInitiatedByID = fldInitiatedByID;
    }

    public String getFldActivityTypeName() {
        return fldActivityTypeName;
    }

    public void setFldActivityTypeName(String fldActivityTypeName) {
        this.fldActivityTypeName = fldActivityTypeName;
    }

    public String getFldProjectName() {
        return fldProjectName;
    }

    public void setFldProjectName(String fldProjectName) {
        this.fldProjectName = fldProjectName;
    }

    public String getFldFunctionName() {
        return fldFunctionName;
    }

    public void setFldFunctionName(String fldFunctionName) {
        this.fldFunctionName = fldFunctionName;
    }

    public String getFldPriorityId() {
        return fldPriorityId;
    }

    public void setFldPriorityId(String fldPriorityId) {
        this.fldPriorityId = fldPriorityId;
    }

    public String getFldFunctionId() {
        return fldFunctionId;
    }

    public void setFldFunctionId(String fldFunctionId) {
        this.fldFunctionId = fldFunctionId;
    }

    public String getFldTargetDate() {
        return fldTargetDate;
    }

    public void setFldTargetDate(String fldTargetDate) {
        this.fldTargetDate = fldTargetDate;
    }

    public String getFldBuId() {
        return fldBuId;
    }

    public void setFldBuId(String fldBuId) {
        this.fldBuId = fldBuId;
    }

    public String getFldStatusStatusCode() {
        return fldStatusStatusCode;
    }

    public void setFldStatusStatusCode(String fldStatusStatusCode) {
        this.fldStatusStatusCode = fldStatusStatusCode;
    }

    public String getFldAmrStatusID() {
        return fldAmrStatusID;
    }

    public void setFldAmrStatusID(String fldAmrStatusID) {
        this.fldAmrStatusID = fldAmrStatusID;
    }

    public String getFldProjectId() {
        return fldProjectId;
    }

    public void setFldProjectId(String fldProjectId) {
        this.fldProjectId = fldProjectId;
    }

    public String getFldInitiatedByUserName() {
        return fldInitiatedByUserName;
    }

    public void setFldInitiatedByUserName(String fldInitiatedByUserName) {
        this.fldInitiatedByUserName = fldInitiatedByUserName;
    }

    public String getModerator_status() {
        return moderator_status;
    }

    public void setModerator_status(String moderator_status) {
        this.moderator_status = moderator_status;
    }

    public String getRevised_targetdate() {
        return revised_targetdate;
    }

    public void setRevised_targetdate(String revised_targetdate) {
        this.revised_targetdate = revised_targetdate;
    }

    public String getModerator_remarks_name() {
        return moderator_remarks_name;
    }

    public void setModerator_remarks_name(String moderator_remarks_name) {
        this.moderator_remarks_name = moderator_remarks_name;
    }

    public String getFld_sub_function() {
        return fld_sub_function;
    }

    /**
     * Whatever is stored here is what Gson writes under "fld_cross_function" when the object is
     * serialized.
     */
    public void setFld_sub_function(String fld_sub_function) {
        this.fld_sub_function = fld_sub_function;
    }


    public String getFld_amr_id() {
        return fld_amr_id;
    }

    public void setFld_amr_id(String fld_amr_id) {
        this.fld_amr_id = fld_amr_id;
    }

    public String getFld_amr_cat_id() {
        return fld_amr_cat_id;
    }

    public void setFld_amr_cat_id(String fld_amr_cat_id) {
        this.fld_amr_cat_id = fld_amr_cat_id;
    }

    public String getFld_section_name() {
        return fld_section_name;
    }

    public void setFld_section_name(String fld_section_name) {
        this.fld_section_name = fld_section_name;
    }

    public String getFld_section_id() {
        return fld_section_id;
    }

    public void setFld_section_id(String fld_section_id) {
        this.fld_section_id = fld_section_id;
    }



    public String getFld_amr_cat_name() {
        return fld_amr_cat_name;
    }

    public void setFld_amr_cat_name(String fld_amr_cat_name) {
        this.fld_amr_cat_name = fld_amr_cat_name;
    }

    public String getFld_action_taken() {
        return fld_action_taken;
    }

    public void setFld_action_taken(String fld_action_taken) {
        this.fld_action_taken = fld_action_taken;
    }

    public String getFld_upload_file_name() {
        return fld_upload_file_name;
    }

    public void setFld_upload_file_name(String fld_upload_file_name) {
        this.fld_upload_file_name = fld_upload_file_name;
    }

    public String getFld_upload_file_path() {
        return fld_upload_file_path;
    }

    public void setFld_upload_file_path(String fld_upload_file_path) {
        this.fld_upload_file_path = fld_upload_file_path;
    }

    public String getModified_date() {
        return modified_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    /**
     * Returns the stored reference, not a copy, so edits made through it change the nested record
     * held here.
     */
    public AMRData getAmrData() {
        return amrData;
    }

    public void setAmrData(AMRData amrData) {
        this.amrData = amrData;
    }

    public String getAmr_dataSeries() {
        return amr_dataSeries;
    }

    public void setAmr_dataSeries(String amr_dataSeries) {
        this.amr_dataSeries = amr_dataSeries;
    }
}
