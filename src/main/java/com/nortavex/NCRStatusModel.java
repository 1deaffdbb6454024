/*
 * Holds one non-conformance record, its reviewer remarks and images and its location details, as a
 * plain data object that Gson can fill from JSON and Java can serialize. Fields marked with
 * SerializedName read and write the quoted JSON key, and every other field uses its own Java name
 * as the key. Nothing is checked or converted: dates, ids, counts and statuses stay as the strings
 * received. Each accessor only returns or replaces one field, so no field depends on another and
 * the getters and setters can be called in any order.
 */
package com.nortavex;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and a stream written before such a change will not read back into
 * the changed class.
 */
public class NCRStatusModel implements Serializable {
    /**
     * These four activity fields and non_confirmity_ref start as empty strings instead of null.
     * The class has an implicit no-argument constructor, so Gson runs these initializers and a
     * missing JSON key leaves the empty string. An explicit JSON null still stores null.
     */
    String activity_id="";
    String sub_activity_id="";
    String activity_name="";
    String sub_activity_name="";
    /**
     * Neither reviewer image list is initialised, so both stay null until JSON or a setter
     * supplies one. Callers must check for null before iterating.
     */
    ArrayList<String> reviewer_1_img;
    ArrayList<String> reviewer_2_img;
    /**
     * Without an annotation, the JSON keys are the exact field names, such as
     * "reviewer_2_remarks"; renaming the field changes the key it reads and writes.
     */
    String reviewer_2_remarks;
    String reviewer_1_remarks;
    /**
     * Both fields come from one declaration and map to the keys "ncrNumber" and "ncrDate". They
     * have no default value, unlike the activity fields above.
     */
    String ncrNumber, ncrDate;
    /**
     * Keeps the spelling "confirmity" from its key, and starts empty like the activity fields.
     */
    String non_confirmity_ref = "";
    /**
     * From here on, the quoted key decides the JSON name, so a Java field can be renamed freely as
     * long as the annotation stays the same. Changing a quoted string changes which JSON key is
     * read. The keys must stay distinct, because Gson refuses a class that declares the same name
     * twice.
     */
    @SerializedName("fld_non_conformity_related_to")
    private String fldNonConformityRelatedTo;
    @SerializedName("fld_non_conformity_related_to_desc")
    private String fldNonConformityRelatedToDesc;
    @SerializedName("fld_ncr_raised_type")
    private String fldNcrRaisedType;
    @SerializedName("fld_ncr_raised_type_desc")
    private String fldNcrRaisedTypeDesc;
    @SerializedName("fld_non_conformity_recorded_by")
    private String fldNonConformityRecordedBy;
    @SerializedName("fld_ncr_observation_id")
    private String fldNcrObservationId;
    @SerializedName("fld_ncr_date_time")
    private String fldNcrDateTime;
    @SerializedName("fld_ncr_title")
    private String fldNcrTitle;
    @SerializedName("fld_ncr_description")
    private String fldNcrDescription;
    @SerializedName("fld_ncr_location")
    private String fldNcrLocation;
    @SerializedName("fld_location_of_non_conformance")
    private String fldLocationOfNonConformance;
    @SerializedName("fld_ncr_risk")
    private String fldNcrRisk;
    @SerializedName("fld_ncr_action_to_prevent_recurrence")
    private String fldNcrActionToPreventRecurrence;
    @SerializedName("fld_ncr_action_taken")
    private String fldNcrActionTaken;
    @SerializedName("fld_ncr_obs_remark")
    private String fldNcrObsRemark;
    @SerializedName("fld_ncr_obs_status")
    private String fldNcrObsStatus;
    @SerializedName("fld_ncr_obs_date_time")
    private String fldNcrObsDateTime;
    @SerializedName("fld_ncr_action_taken_desc")
    private String fldNcrActionTakenDesc;
    @SerializedName("fld_ncr_obs_approval_of_action")
    private String fldNcrObsApprovalOfAction;
    @SerializedName("fld_created_by_code")
    private String fldCreatedByCode;
    @SerializedName("fld_created_by")
    private String fldCreatedBy;
    /**
     * The key begins with "ffld", not "fld", and must match the incoming JSON exactly or this
     * field stays null.
     */
    @SerializedName("ffld_created_by_name")
    private String ffldCreatedByName;
    @SerializedName("fld_ncr_assigned_to_code")
    private String fldNcrAssignedToCode;
    @SerializedName("fld_ncr_assigned_to")
    private String fldNcrAssignedTo;
    @SerializedName("fld_ncr_assigned_to_name")
    private String fldNcrAssignedToName;
    @SerializedName("fld_attempt_date_time")
    private String fldAttemptDateTime;
    @SerializedName("fld_attempt_no")
    private String fldAttemptNo;
    @SerializedName("fld_ncr_tran_id")
    private String fldNcrTranId;
    @SerializedName("fld_ncr_flup_id")
    private String fldNcrFlupId;
    @SerializedName("fld_ncr_last_status_date_time")
    private String fldNcrLastStatusDateTime;
    @SerializedName("fld_ncr_status")
    private String fldNcrStatus;
    /**
     * This field reads "fld_ncr_root_cause". The ncr_root_cause field further down reads a
     * different key, "fld_root_cause", so the two can hold different values, and each getter
     * returns only its own field.
     */
    @SerializedName("fld_ncr_root_cause")
    private String fldNcrRootCause;
    @SerializedName("fld_vendor_id")
    private String fldVendorId;
    @SerializedName("fld_vendor_name")
    private String fldVendorName;
    @SerializedName("fld_program_id")
    private String fldProgramId;
    @SerializedName("fld_program_name")
    private String fldProgramName;
    /**
     * The reviewer keys and fields use the spelling "reviwer". It must stay as written for the
     * JSON keys to match.
     */
    @SerializedName("fld_reviwer1")
    private String fldReviwer1;
    @SerializedName("fld_reviwer1_code")
    private String fldReviwer1Code;
    @SerializedName("fld_reviwer1_name")
    private String fldReviwer1Name;
    @SerializedName("fld_reviwer2")
    private String fldReviwer2;
    @SerializedName("fld_reviwer2_code")
    private String fldReviwer2Code;
    @SerializedName("fld_reviwer2_name")
    private String fldReviwer2Name;
    /**
     * The Java names of the two priority fields differ from their keys: priorityID reads
     * "fld_priority_id" and priority_name reads "fld_priority_name".
     */
    @SerializedName("fld_priority_id")
    private String priorityID;
    @SerializedName("fld_priority_name")
    private String priority_name;
    /**
     * Mapped to "fld_root_cause", separate from fldNcrRootCause above.
     */
    @SerializedName("fld_root_cause")
    private String ncr_root_cause;

    /**
     * The explicit null matches the default for an object field, so the three image lists are null
     * until the JSON carries the key or a setter runs.
     */
    @SerializedName("makerImage")
    private ArrayList<String> makerImage = null;
    @SerializedName("createrImage")
    private ArrayList<String> createrImage = null;
    @SerializedName("checkerImage")
    private ArrayList<String> checkerImage = null;
    /**
     * These five private fields have no annotation, so their JSON keys are their names, for
     * example "loc_name" and "other_vendor".
     */
    private String loc_name;
    private String floor_id;
    private String floor_name;
    private String other_location;
    private String other_vendor;


    /**
     * Returns the empty string set at construction unless a setter or the JSON replaced it.
     */
    public String getNon_confirmity_ref() {
        return non_confirmity_ref;
    }

    /**
     * Accepts any value, null included, with no trimming or validation.
     */
    public void setNon_confirmity_ref(String non_confirmity_ref) {
        this.non_confirmity_ref = non_confirmity_ref;
    }

    /**
     * Returns the value read from "fld_root_cause", not the one from "fld_ncr_root_cause", which
     * getFldNcrRootCause returns.
     */
    public String getNcr_root_cause() {
        return ncr_root_cause;
    }

    public void setNcr_root_cause(String ncr_root_cause) {
        this.ncr_root_cause = ncr_root_cause;
    }

    /**
     * Returns the raw string from "fld_priority_id"; nothing here converts it to a number.
     */
    public String getPriorityID() {
        return priorityID;
    }

    public void setPriorityID(String priorityID) {
        this.priorityID = priorityID;
    }

    public String getPriority_name() {
        return priority_name;
    }

    public void setPriority_name(String priority_name) {
        this.priority_name = priority_name;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getSub_activity_id() {
        return sub_activity_id;
    }

    public void setSub_activity_id(String sub_activity_id) {
        this.sub_activity_id = sub_activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getSub_activity_name() {
        return sub_activity_name;
    }

    public void setSub_activity_name(String sub_activity_name) {
        this.sub_activity_name = sub_activity_name;
    }

    /**
     * Returns the stored list itself, not a copy, so items a caller adds or removes change this
     * model too. The result is null if no list was ever set.
     */
    public ArrayList<String> getReviewer_1_img() {
        return reviewer_1_img;
    }

    /**
     * Stores the reference passed in, so later changes to that list by the caller show up here.
     */
    public void setReviewer_1_img(ArrayList<String> reviewer_1_img) {
        this.reviewer_1_img = reviewer_1_img;
    }

    public ArrayList<String> getReviewer_2_img() {
        return reviewer_2_img;
    }

    public void setReviewer_2_img(ArrayList<String> reviewer_2_img) {
        this.reviewer_2_img = reviewer_2_img;
    }

    public String getReviewer_2_remarks() {
        return reviewer_2_remarks;
    }

    public void setReviewer_2_remarks(String reviewer_2_remarks) {
        this.reviewer_2_remarks = reviewer_2_remarks;
    }

    public String getReviewer_1_remarks() {
        return reviewer_1_remarks;
    }

    public void setReviewer_1_remarks(String reviewer_1_remarks) {
        this.reviewer_1_remarks = reviewer_1_remarks;
    }

    public String getFldNcrActionTaken() {
        return fldNcrActionTaken;
    }

    public void setFldNcrActionTaken(String fldNcrActionTaken) {
        this.fldNcrActionTaken = fldNcrActionTaken;
    }

    public String getFldNcrActionTakenDesc() {
        return fldNcrActionTakenDesc;
    }

    public void setFldNcrActionTakenDesc(String fldNcrActionTakenDesc) {
        this.fldNcrActionTakenDesc = fldNcrActionTakenDesc;
    }

    public String getFldNonConformityRelatedTo() {
        return fldNonConformityRelatedTo;
    }

    public void setFldNonConformityRelatedTo(String fldNonConformityRelatedTo) {
        this.fldNonConformityRelatedTo = fldNonConformityRelatedTo;
    }

    /**
     * The created-by value is kept in three separate fields, fldCreatedBy, fldCreatedByCode and
     * ffldCreatedByName, each read from its own key. Setting one never updates the others.
     */
    public String getFldCreatedBy() {
        return fldCreatedBy;
    }

    public void setFldCreatedBy(String fldCreatedBy) {
        this.fldCreatedBy = fldCreatedBy;
    }

    public String getFldNcrDateTime() {
        return fldNcrDateTime;
    }

    public void setFldNcrDateTime(String fldNcrDateTime) {
        this.fldNcrDateTime = fldNcrDateTime;
    }

    public String getFldNcrDescription() {
        return fldNcrDescription;
    }

    public void setFldNcrDescription(String fldNcrDescription) {
        this.fldNcrDescription = fldNcrDescription;
    }

    /**
     * Returns the attempt number as the received string. A caller that needs a number must parse
     * it and handle null or non-numeric text itself.
     */
    public String getFldAttemptNo() {
        return fldAttemptNo;
    }

    public void setFldAttemptNo(String fldAttemptNo) {
        this.fldAttemptNo = fldAttemptNo;
    }

    public String getFldNcrActionToPreventRecurrence() {
        return fldNcrActionToPreventRecurrence;
    }

    public void setFldNcrActionToPreventRecurrence(String fldNcrActionToPreventRecurrence) {
        this.fldNcrActionToPreventRecurrence = fldNcrActionToPreventRecurrence;
    }

    public String getLoc_name() {
        return loc_name;
    }

    public void setLoc_name(String loc_name) {
        this.loc_name = loc_name;
    }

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

    public String getOther_location() {
        return other_location;
    }

    public void setOther_location(String other_location) {
        this.other_location = other_location;
    }

    public String getOther_vendor() {
        return other_vendor;
    }

    public void setOther_vendor(String other_vendor) {
        this.other_vendor = other_vendor;
    }

    public String getFldNcrObsRemark() {
        return fldNcrObsRemark;
    }

    public void setFldNcrObsRemark(String fldNcrObsRemark) {
        this.fldNcrObsRemark = fldNcrObsRemark;
    }

    public String getFldLocationOfNonConformance() {
        return fldLocationOfNonConformance;
    }

    public void setFldLocationOfNonConformance(String fldLocationOfNonConformance) {
        this.fldLocationOfNonConformance = fldLocationOfNonConformance;
    }

    public String getFldNcrFlupId() {
        return fldNcrFlupId;
    }

    public void setFldNcrFlupId(String fldNcrFlupId) {
        this.fldNcrFlupId = fldNcrFlupId;
    }

    public String getFldNcrObservationId() {
        return fldNcrObservationId;
    }

    public void setFldNcrObservationId(String fldNcrObservationId) {
        this.fldNcrObservationId = fldNcrObservationId;
    }

    /**
     * The maker, creater and checker image getters return the stored list or null; none of them
     * creates an empty list on demand.
     */
    public ArrayList<String> getMakerImage() {
        return makerImage;
    }

    public void setMakerImage(ArrayList<String> makerImage) {
        this.makerImage = makerImage;
    }

    public String getFldNonConformityRelatedToDesc() {
        return fldNonConformityRelatedToDesc;
    }

    public void setFldNonConformityRelatedToDesc(String fldNonConformityRelatedToDesc) {
        this.fldNonConformityRelatedToDesc = fldNonConformityRelatedToDesc;
    }

    public String getFldVendorId() {
        return fldVendorId;
    }

    public void setFldVendorId(String fldVendorId) {
        this.fldVendorId = fldVendorId;
    }

    public String getFldNcrRaisedType() {
        return fldNcrRaisedType;
    }

    public void setFldNcrRaisedType(String fldNcrRaisedType) {
        this.fldNcrRaisedType = fldNcrRaisedType;
    }

    /**
     * Same contract as getMakerImage, for the list read from "createrImage".
     */
    public ArrayList<String> getCreaterImage() {
        return createrImage;
    }

    public void setCreaterImage(ArrayList<String> createrImage) {
        this.createrImage = createrImage;
    }

    public String getFldNcrLastStatusDateTime() {
        return fldNcrLastStatusDateTime;
    }

    public void setFldNcrLastStatusDateTime(String fldNcrLastStatusDateTime) {
        this.fldNcrLastStatusDateTime = fldNcrLastStatusDateTime;
    }

    public String getFldNcrRootCause() {
        return fldNcrRootCause;
    }

    public void setFldNcrRootCause(String fldNcrRootCause) {
        this.fldNcrRootCause = fldNcrRootCause;
    }

    /**
     * The assignee is kept in three separate fields, fldNcrAssignedTo, fldNcrAssignedToCode and
     * fldNcrAssignedToName, each read from its own key. Setting one never updates the others.
     */
    public String getFldNcrAssignedTo() {
        return fldNcrAssignedTo;
    }

    public void setFldNcrAssignedTo(String fldNcrAssignedTo) {
        this.fldNcrAssignedTo = fldNcrAssignedTo;
    }

    /**
     * Same contract as getMakerImage, for the list read from "checkerImage".
     */
    public ArrayList<String> getCheckerImage() {
        return checkerImage;
    }

    public void setCheckerImage(ArrayList<String> checkerImage) {
        this.checkerImage = checkerImage;
    }

    /**
     * The reviewer name, code and plain value for each of the two reviewers are separate fields
     * read from separate keys. No setter copies values between them.
     */
    public String getFldReviwer1Name() {
        return fldReviwer1Name;
    }

    public void setFldReviwer1Name(String fldReviwer1Name) {
        this.fldReviwer1Name = fldReviwer1Name;
    }

    public String getFldNcrAssignedToName() {
        return fldNcrAssignedToName;
    }

    public void setFldNcrAssignedToName(String fldNcrAssignedToName) {
        this.fldNcrAssignedToName = fldNcrAssignedToName;
    }

    public String getFldNcrTranId() {
        return fldNcrTranId;
    }

    public void setFldNcrTranId(String fldNcrTranId) {
        this.fldNcrTranId = fldNcrTranId;
    }

    /**
     * Reads from the "ffld_created_by_name" key, and the accessor name keeps the same "Ffld"
     * prefix.
     */
    public String getFfldCreatedByName() {
        return ffldCreatedByName;
    }

    public void setFfldCreatedByName(String ffldCreatedByName) {
        this.ffldCreatedByName = ffldCreatedByName;
    }

    public String getFldVendorName() {
        return fldVendorName;
    }

    public void setFldVendorName(String fldVendorName) {
        this.fldVendorName = fldVendorName;
    }

    /**
     * Returns the status string exactly as received; no set of allowed values is enforced here.
     */
    public String getFldNcrStatus() {
        return fldNcrStatus;
    }

    public void setFldNcrStatus(String fldNcrStatus) {
        this.fldNcrStatus = fldNcrStatus;
    }

    public String getFldNonConformityRecordedBy() {
        return fldNonConformityRecordedBy;
    }

    public void setFldNonConformityRecordedBy(String fldNonConformityRecordedBy) {
        this.fldNonConformityRecordedBy = fldNonConformityRecordedBy;
    }

    public String getFldNcrTitle() {
        return fldNcrTitle;
    }

    public void setFldNcrTitle(String fldNcrTitle) {
        this.fldNcrTitle = fldNcrTitle;
    }

    public String getFldNcrObsStatus() {
        return fldNcrObsStatus;
    }

    public void setFldNcrObsStatus(String fldNcrObsStatus) {
        this.fldNcrObsStatus = fldNcrObsStatus;
    }

    public String getFldCreatedByCode() {
        return fldCreatedByCode;
    }

    public void setFldCreatedByCode(String fldCreatedByCode) {
        this.fldCreatedByCode = fldCreatedByCode;
    }

    public String getFldNcrRisk() {
        return fldNcrRisk;
    }

    public void setFldNcrRisk(String fldNcrRisk) {
        this.fldNcrRisk = fldNcrRisk;
    }

    public String getFldReviwer2Code() {
        return fldReviwer2Code;
    }

    public void setFldReviwer2Code(String fldReviwer2Code) {
        this.fldReviwer2Code = fldReviwer2Code;
    }

    public String getFldNcrRaisedTypeDesc() {
        return fldNcrRaisedTypeDesc;
    }

    public void setFldNcrRaisedTypeDesc(String fldNcrRaisedTypeDesc) {
        this.fldNcrRaisedTypeDesc = fldNcrRaisedTypeDesc;
    }

    public String getFldProgramId() {
        return fldProgramId;
    }

    public void setFldProgramId(String fldProgramId) {
        this.fldProgramId = fldProgramId;
    }

    /**
     * The date-time is kept as unparsed text, so its format is whatever the JSON or caller
     * supplied.
     */
    public String getFldAttemptDateTime() {
        return fldAttemptDateTime;
    }

    public void setFldAttemptDateTime(String fldAttemptDateTime) {
        this.fldAttemptDateTime = fldAttemptDateTime;
    }

    public String getFldNcrAssignedToCode() {
        return fldNcrAssignedToCode;
    }

    public void setFldNcrAssignedToCode(String fldNcrAssignedToCode) {
        this.fldNcrAssignedToCode = fldNcrAssignedToCode;
    }

    public String getFldReviwer2Name() {
        return fldReviwer2Name;
    }

    public void setFldReviwer2Name(String fldReviwer2Name) {
        this.fldReviwer2Name = fldReviwer2Name;
    }

    public String getFldProgramName() {
        return fldProgramName;
    }

    public void setFldProgramName(String fldProgramName) {
        this.fldProgramName = fldProgramName;
    }

    public String getFldNcrObsDateTime() {
        return fldNcrObsDateTime;
    }

    public void setFldNcrObsDateTime(String fldNcrObsDateTime) {
        this.fldNcrObsDateTime = fldNcrObsDateTime;
    }

    public String getFldNcrLocation() {
        return fldNcrLocation;
    }

    public void setFldNcrLocation(String fldNcrLocation) {
        this.fldNcrLocation = fldNcrLocation;
    }

    public String getFldReviwer2() {
        return fldReviwer2;
    }

    public void setFldReviwer2(String fldReviwer2) {
        this.fldReviwer2 = fldReviwer2;
    }

    public String getFldReviwer1() {
        return fldReviwer1;
    }

    public void setFldReviwer1(String fldReviwer1) {
        this.fldReviwer1 = fldReviwer1;
    }

    public String getFldNcrObsApprovalOfAction() {
        return fldNcrObsApprovalOfAction;
    }

    public void setFldNcrObsApprovalOfAction(String fldNcrObsApprovalOfAction) {
        this.fldNcrObsApprovalOfAction = fldNcrObsApprovalOfAction;
    }

    public String getFldReviwer1Code() {
        return fldReviwer1Code;
    }

    public void setFldReviwer1Code(String fldReviwer1Code) {
        this.fldReviwer1Code = fldReviwer1Code;
    }

    /**
     * Read from the "ncrNumber" key. It is null when the key is absent, because this field has no
     * default.
     */
    public String getNcrNumber() {
        return ncrNumber;
    }

    public void setNcrNumber(String ncrNumber) {
        this.ncrNumber = ncrNumber;
    }

    /**
     * Read from the "ncrDate" key. It stays a string and is separate from the "fld_ncr_date_time"
     * value returned by getFldNcrDateTime.
     */
    public String getNcrDate() {
        return ncrDate;
    }

    public void setNcrDate(String ncrDate) {
        this.ncrDate = ncrDate;
    }
}
