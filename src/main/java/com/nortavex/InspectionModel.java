/*
 * Carries one inspection record: many string fields for identifiers, names, dates, remarks and
 * approval data, plus lists of InspectionChildModel items, InspectionGrpModel groups and image
 * strings. Most string fields start as an empty string, so reading one that was never set gives ""
 * rather than null. ehs_incharge2_name and the four list fields start as null, and rejectCount
 * starts as 0. The Gson annotation on checklistName shows these fields are mapped to JSON keys,
 * and being Serializable, the record can also be written with Java serialization together with its
 * lists.
 */
package com.nortavex;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class InspectionModel implements Serializable {
    /**
     * Each of these starts as "", except ehs_incharge2_name, which has no initializer and stays
     * null until it is set, unlike its counterpart ehs_incharge1_name.
     */
    String
        locationName = "",name_of_site = "",inspected_by = "",inspected_by_name = "",inspection_id = "",concernedPersonHOD1_name = "",concernedPersonHOD1 = "",
            ehs_approval_remarks = "",approved_reject_by = "", ehsInchargeName2_name = "",ehsInchargeName1_name = "",ehsInchargeName1 = "",concernedPersonHOD2_name = "",
            ehs_incharge2_name,
            remarks = "";
    String inspected_by2 = "";
    String creation_date = "";
    String other = "";
    String typeId = "";
    String project_code = "";
    String status = "";
    String floor = "";
    String modifiedBy = "";

    /**
     * The getter and setter keep this field's spelling; under Gson's default naming the JSON key
     * must match it exactly.
     */
    String approverAcknowldgement = ""

    , not_fit_for_use = "",inspection_date="",inspection_number="";

    /**
     * Null until set, so check it before iterating; Java serialization of the record also writes
     * this list and its elements.
     */
    ArrayList<InspectionChildModel> inspectionChildModelArrayList;

    String typeName="";

    /**
     * ehsInchargeName2, ehsInchargeName2_name and ehs_incharge2_name are three separate fields,
     * and setting one never updates the others; fit_for_use and not_fit_for_use are likewise
     * independent.
     */
    String concernedPersonHOD2 = "",inspected_by2_name = "",fit_for_use = "",ehsInchargeName2 = "",ehs_incharge1_name = "";

    /**
     * checklistId here is a separate field from checklist_id in InspectionGrpModel; nothing copies
     * one into the other.
     */
    String pm_name = "",checklistId = "",next_inspection_date = "",description = "",pm_id = "";

    public String getEhs_incharge1_name() {
        return ehs_incharge1_name;
    }

    public void setEhs_incharge1_name(String ehs_incharge1_name) {
        this.ehs_incharge1_name = ehs_incharge1_name;
    }

    /**
     * Can return null, because ehs_incharge2_name has no default; getEhs_incharge1_name returns ""
     * when unset.
     */
    public String getEhs_incharge2_name() {
        return ehs_incharge2_name;
    }

    public void setEhs_incharge2_name(String ehs_incharge2_name) {
        this.ehs_incharge2_name = ehs_incharge2_name;
    }

    /**
     * Holds the same element type that InspectionGrpAdapter displays; null until
     * setInspectionGrpModelArrayList runs.
     */
    ArrayList<InspectionGrpModel> inspectionGrpModelArrayList;

    /**
     * Gson reads and writes this field under the key "checklistName"; the annotation keeps that
     * key fixed even if the Java field is renamed.
     */
    @SerializedName("checklistName")
    String checklistName = "";
    String approved_reject_remarks = "";

    /**
     * Returns the stored list itself, so changes made through the result also change this record.
     */
    public ArrayList<InspectionGrpModel> getInspectionGrpModelArrayList() {
        return inspectionGrpModelArrayList;
    }

    public String getApproved_reject_remarks() {
        return approved_reject_remarks;
    }

    public String getEhs_approval_remarks() {
        return ehs_approval_remarks;
    }

    public void setEhs_approval_remarks(String ehs_approval_remarks) {
        this.ehs_approval_remarks = ehs_approval_remarks;
    }

    public String getApproved_reject_by() {
        return approved_reject_by;
    }

    public void setApproved_reject_by(String approved_reject_by) {
        this.approved_reject_by = approved_reject_by;
    }

    public void setApproved_reject_remarks(String approved_reject_remarks) {
        this.approved_reject_remarks = approved_reject_remarks;
    }

    public String getCreation_date() {
        return creation_date;
    }

    public void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }

    /**
     * These default to "0" rather than "", so a caller that parses them as numbers gets 0 when
     * they were never set.
     */
    String last_inspection_id = "0",last_inspection_number = "0";

    public String getLast_inspection_id() {
        return last_inspection_id;
    }

    public void setLast_inspection_id(String last_inspection_id) {
        this.last_inspection_id = last_inspection_id;
    }

    public String getLast_inspection_number() {
        return last_inspection_number;
    }

    public void setLast_inspection_number(String last_inspection_number) {
        this.last_inspection_number = last_inspection_number;
    }

    public void setInspectionGrpModelArrayList(ArrayList<InspectionGrpModel> inspectionGrpModelArrayList) {
        this.inspectionGrpModelArrayList = inspectionGrpModelArrayList;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    /**
     * Both image lists are null until their setters run, unlike the string fields.
     */
    ArrayList<String> approval_img;
    ArrayList<String> creator_img;

    public ArrayList<String> getApproval_img() {
        return approval_img;
    }

    public void setApproval_img(ArrayList<String> approval_img) {
        this.approval_img = approval_img;
    }

    public ArrayList<String> getCreator_img() {
        return creator_img;
    }

    public void setCreator_img(ArrayList<String> creator_img) {
        this.creator_img = creator_img;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Primitive, so it reads 0 when never set and has no separate value for a missing count.
     */
    int rejectCount;

    public int getRejectCount() {
        return rejectCount;
    }

    public void setRejectCount(int rejectCount) {
        this.rejectCount = rejectCount;
    }

    public String getApproverAcknowldgement() {
        return approverAcknowldgement;
    }

    public void setApproverAcknowldgement(String approverAcknowldgement) {
        this.approverAcknowldgement = approverAcknowldgement;
    }

    /**
     * typeId and typeName are set separately; nothing here keeps them matched.
     */
    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    /**
     * Returns the stored reference, which is null if the list was never set.
     */
    public ArrayList<InspectionChildModel> getInspectionChildModelArrayList() {
        return inspectionChildModelArrayList;
    }

    public void setInspectionChildModelArrayList(ArrayList<InspectionChildModel> inspectionChildModelArrayList) {
        this.inspectionChildModelArrayList = inspectionChildModelArrayList;
    }

    public String getProject_code() {
        return project_code;
    }

    public void setProject_code(String project_code) {
        this.project_code = project_code;
    }

    public String getNot_fit_for_use() {
        return not_fit_for_use;
    }

    public void setNot_fit_for_use(String not_fit_for_use) {
        this.not_fit_for_use = not_fit_for_use;
    }

    public String getChecklistName() {
        return checklistName;
    }

    public void setChecklistName(String checklistName) {
        this.checklistName = checklistName;
    }

    public String getInspection_number() {
        return inspection_number;
    }

    public void setInspection_number(String inspection_number) {
        this.inspection_number = inspection_number;
    }

    public String getInspection_date() {
        return inspection_date;
    }

    public void setInspection_date(String inspection_date) {
        this.inspection_date = inspection_date;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getConcernedPersonHOD2_name() {
        return concernedPersonHOD2_name;
    }

    public void setConcernedPersonHOD2_name(String concernedPersonHOD2_name) {
        this.concernedPersonHOD2_name = concernedPersonHOD2_name;
    }

    public String getEhsInchargeName2_name() {
        return ehsInchargeName2_name;
    }

    public void setEhsInchargeName2_name(String ehsInchargeName2_name) {
        this.ehsInchargeName2_name = ehsInchargeName2_name;
    }

    public String getConcernedPersonHOD1() {
        return concernedPersonHOD1;
    }

    public void setConcernedPersonHOD1(String concernedPersonHOD1) {
        this.concernedPersonHOD1 = concernedPersonHOD1;
    }

    public String getConcernedPersonHOD2() {
        return concernedPersonHOD2;
    }

    public void setConcernedPersonHOD2(String concernedPersonHOD2) {
        this.concernedPersonHOD2 = concernedPersonHOD2;
    }

    public String getInspected_by2_name() {
        return inspected_by2_name;
    }

    public void setInspected_by2_name(String inspected_by2_name) {
        this.inspected_by2_name = inspected_by2_name;
    }

    public String getFit_for_use() {
        return fit_for_use;
    }

    public void setFit_for_use(String fit_for_use) {
        this.fit_for_use = fit_for_use;
    }

    public String getEhsInchargeName1_name() {
        return ehsInchargeName1_name;
    }

    public void setEhsInchargeName1_name(String ehsInchargeName1_name) {
        this.ehsInchargeName1_name = ehsInchargeName1_name;
    }

    public String getEhsInchargeName2() {
        return ehsInchargeName2;
    }

    public void setEhsInchargeName2(String ehsInchargeName2) {
        this.ehsInchargeName2 = ehsInchargeName2;
    }

    public String getEhsInchargeName1() {
        return ehsInchargeName1;
    }

    public void setEhsInchargeName1(String ehsInchargeName1) {
        this.ehsInchargeName1 = ehsInchargeName1;
    }

    public String getPm_id() {
        return pm_id;
    }

    public void setPm_id(String pm_id) {
        this.pm_id = pm_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNext_inspection_date() {
        return next_inspection_date;
    }

    public void setNext_inspection_date(String next_inspection_date) {
        this.next_inspection_date = next_inspection_date;
    }

    public String getChecklistId() {
        return checklistId;
    }

    public void setChecklistId(String checklistId) {
        this.checklistId = checklistId;
    }

    public String getPm_name() {
        return pm_name;
    }

    public void setPm_name(String pm_name) {
        this.pm_name = pm_name;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getConcernedPersonHOD1_name() {
        return concernedPersonHOD1_name;
    }

    public void setConcernedPersonHOD1_name(String concernedPersonHOD1_name) {
        this.concernedPersonHOD1_name = concernedPersonHOD1_name;
    }

    public String getInspection_id() {
        return inspection_id;
    }

    public void setInspection_id(String inspection_id) {
        this.inspection_id = inspection_id;
    }

    public String getInspected_by_name() {
        return inspected_by_name;
    }

    public void setInspected_by_name(String inspected_by_name) {
        this.inspected_by_name = inspected_by_name;
    }

    /**
     * Reads location, which is declared further down; Java allows this, and the field still starts
     * as "" when the object is built.
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Separate from locationName; neither setter touches the other field.
     */
    String location = "";

    /**
     * inspected_by2 and inspected_by2_name are independent of inspected_by and inspected_by_name,
     * so each value needs its own setter call.
     */
    public String getInspected_by2() {
        return inspected_by2;
    }

    public void setInspected_by2(String inspected_by2) {
        this.inspected_by2 = inspected_by2;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getName_of_site() {
        return name_of_site;
    }

    public void setName_of_site(String name_of_site) {
        this.name_of_site = name_of_site;
    }

    public String getInspected_by() {
        return inspected_by;
    }

    /**
     * Like every setter here, this assigns the value as given with no check, so passing null
     * replaces the "" default and later getter calls return null.
     */
    public void setInspected_by(String inspected_by) {
        this.inspected_by = inspected_by;
    }


}
