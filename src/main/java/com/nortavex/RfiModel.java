/*
 * Holds one request-for-inspection record as a mutable, serializable set of values so it can be
 * passed between screens in an Intent's extras; RfiViewActivity reads it back under the "data"
 * key. Every scalar is a String, including ids, status codes, attempt counters and date-times, so
 * nothing is parsed or validated here and callers compare or print the text as it is. Nested
 * checklist, inspection and image data sit in ArrayList fields that start null, while the strings
 * start empty. Each getter and setter reads or writes its field directly, with no copying or
 * checks.
 */
package com.nortavex;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Implements Serializable without an explicit serialVersionUID, so the runtime derives one from
 * the class shape. Adding, removing or retyping a field changes that id, and a stream written with
 * the old shape then fails to deserialize with InvalidClassException.
 */
public class RfiModel implements Serializable
{
    /**
     * Each String field starts as "" rather than null, so a fresh model prints empty text and
     * string methods can be called on it. A setter given null still stores null, and that field
     * then loses this guarantee.
     */
    String    rfi_ref_spec_dwg_no                       = "";
    String    rfi_assignTo_emp_id                       = "";
    String    rfi_assignTo_emp_name                     = "";
    String    rfi_assignTo_username                     = "";
    String    inspection_createdBy_emp_id               = "";
    /**
     * Status is kept as text. RfiViewActivity compares it with "1", "2" and "3" to decide which
     * cards to reveal, so any other value, including the default "", leaves both cards at their
     * layout visibility.
     */
    String    inspection_status                         = "";
    String    inspection_createdBy_emp_name             = "";
    String    rfi_enteredBy_emp_name                    = "";
    /**
     * Date-times are plain strings with no format enforced, so whatever text is set here is what
     * the view screen prints.
     */
    String    requestor_next_operation_date_time        = "";
    String    inspection_remark                         = "";
    String    requestor_id                              = "";
    String    rfi_enteredBy_username                    = "";
    String    rfi_item_to_inspect                       = "";
    String    rfi_location_name                         = "";
    String    rfi_no                                    = "";
    String    requestor_next_operation                  = "";
    String    requestor_corrective_action_date_time     = "";
    /**
     * RfiViewActivity reveals the requestor card only when this remark is non-null and non-empty,
     * so leaving it "" keeps that card from being shown.
     */
    String    requestor_corrective_action_remark        = "";
    String    inspection_createdBy_username             = "";
    String    rfi_quality_test_plan                     = "";
    String    rfi_date_time                             = "";
    String    rfi_enteredBy_emp_id                      = "";
    String    requestor_createdBy_username               = "";
    String    inspection_corrective_action              = "";
    /**
     * Attempt counters are held as text like every other scalar here, so a caller needing a number
     * must parse it and handle non-numeric text itself.
     */
    String    requestor_attempt_no                      = "";
    String    inspection_attempt_no                     = "";
    /**
     * rfi_id, rfi_no and rfi_header_id are separate strings, and nothing in this class derives one
     * from another or keeps them in step.
     */
    String    rfi_id                                    = "";
    String    rfi_proposed_insp_date_time               = "";
    String    rfi_location_code                         = "";
    String    requestor_createdBy_emp_id                = "";
    String    inspection_id                             = "";
    String    rfi_location_id                           = "";
    String    rfi_program_name                          = "";
    String    rfi_header_id                             = "";
    String    rfi_header_name                           = "";
    String    requestor_createdBy_emp_name              = "";



    /**
     * Like the other list fields, this has no initializer and is null until its setter runs.
     * Serializing the model also writes this list, so each element in it must be serializable or
     * writing fails with NotSerializableException.
     */
    ArrayList<CheckListModel> checkListModelArrayList;



    /**
     * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
     * model and in anything else holding that reference.
     */
    public ArrayList<String> getItemToBeInspectedArrayList() {
        return itemToBeInspectedArrayList;
    }

    /**
     * Stores the reference as given, with no copy or null check.
     */
    public void setItemToBeInspectedArrayList(ArrayList<String> itemToBeInspectedArrayList) {
        this.itemToBeInspectedArrayList = itemToBeInspectedArrayList;
    }

    /**
     * RfiViewActivity joins these entries with commas, so a list of "Slab" and "Beam" is shown as
     * "Slab,Beam".
     */
    ArrayList<String> itemToBeInspectedArrayList;


    /**
     * Each string here becomes one entry of a horizontal image strip on the view screen. That
     * screen builds a FilePathAdapter only when the list is non-null.
     */
    public ArrayList<String> getDrawingImgList() {
        return drawingImgList;
    }

    public void setDrawingImgList(ArrayList<String> drawingImgList) {
        this.drawingImgList = drawingImgList;
    }

    ArrayList<String> drawingImgList;



    public ArrayList<CheckListModel> getCheckListModelArrayList() {
        return checkListModelArrayList;
    }

    public void setCheckListModelArrayList(ArrayList<CheckListModel> checkListModelArrayList) {
        this.checkListModelArrayList = checkListModelArrayList;
    }



    /**
     * Header id and name are independent fields, and nothing here keeps them consistent with each
     * other.
     */
    public String getRfi_header_id() {
        return rfi_header_id;
    }

    public void setRfi_header_id(String rfi_header_id) {
        this.rfi_header_id = rfi_header_id;
    }

    public String getRfi_header_name() {
        return rfi_header_name;
    }

    public void setRfi_header_name(String rfi_header_name) {
        this.rfi_header_name = rfi_header_name;
    }

    /**
     * Assignee id, name and username are three separate fields set one by one. Nothing ties them
     * together, so code changing the assignee has to update all three itself.
     */
    public String getRfi_assignTo_emp_id() {
        return rfi_assignTo_emp_id;
    }

    public void setRfi_assignTo_emp_id(String rfi_assignTo_emp_id) {
        this.rfi_assignTo_emp_id = rfi_assignTo_emp_id;
    }

    public String getRfi_assignTo_emp_name() {
        return rfi_assignTo_emp_name;
    }

    public void setRfi_assignTo_emp_name(String rfi_assignTo_emp_name) {
        this.rfi_assignTo_emp_name = rfi_assignTo_emp_name;
    }

    public String getRfi_assignTo_username() {
        return rfi_assignTo_username;
    }

    public void setRfi_assignTo_username(String rfi_assignTo_username) {
        this.rfi_assignTo_username = rfi_assignTo_username;
    }

    /**
     * The view screen builds its RfiViewAdapter from this list only when the list is non-null.
     * Otherwise that list view gets no adapter.
     */
    public ArrayList<InspectionChildModel> getInspectionChildModelArrayList() {
        return inspectionChildModelArrayList;
    }

    public void setInspectionChildModelArrayList(ArrayList<InspectionChildModel> inspectionChildModelArrayList) {
        this.inspectionChildModelArrayList = inspectionChildModelArrayList;
    }

    public ArrayList<InspectionGrpModel> getInspectionGrpModelArrayList() {
        return inspectionGrpModelArrayList;
    }

    public void setInspectionGrpModelArrayList(ArrayList<InspectionGrpModel> inspectionGrpModelArrayList) {
        this.inspectionGrpModelArrayList = inspectionGrpModelArrayList;
    }

    /**
     * The inspection child and group lists follow the same null-until-set rule as the other
     * collections. They must hold serializable elements for the model to be written into an
     * Intent.
     */
    ArrayList<InspectionChildModel> inspectionChildModelArrayList;
    ArrayList<InspectionGrpModel> inspectionGrpModelArrayList;

    public ArrayList<String> getCreatorImgList() {
        return creatorImgList;
    }

    public void setCreatorImgList(ArrayList<String> creatorImgList) {
        this.creatorImgList = creatorImgList;
    }

    public ArrayList<String> getInspectionImgList() {
        return inspectionImgList;
    }

    public void setInspectionImgList(ArrayList<String> inspectionImgList) {
        this.inspectionImgList = inspectionImgList;
    }

    public ArrayList<String> getRequesterImgList() {
        return requesterImgList;
    }

    public void setRequesterImgList(ArrayList<String> requesterImgList) {
        this.requesterImgList = requesterImgList;
    }

    /**
     * Creator, inspection and requester images each get their own horizontal RecyclerView on the
     * view screen. Each list is checked for null separately, so any subset may be left unset.
     */
    ArrayList<String> creatorImgList;
    ArrayList<String> inspectionImgList;
    ArrayList<String> requesterImgList;


    public String getRfi_ref_spec_dwg_no() {
        return rfi_ref_spec_dwg_no;
    }

    public void setRfi_ref_spec_dwg_no(String rfi_ref_spec_dwg_no) {
        this.rfi_ref_spec_dwg_no = rfi_ref_spec_dwg_no;
    }

    public String getInspection_createdBy_emp_id() {
        return inspection_createdBy_emp_id;
    }

    public void setInspection_createdBy_emp_id(String inspection_createdBy_emp_id) {
        this.inspection_createdBy_emp_id = inspection_createdBy_emp_id;
    }

    public String getInspection_status() {
        return inspection_status;
    }

    public void setInspection_status(String inspection_status) {
        this.inspection_status = inspection_status;
    }

    public String getInspection_createdBy_emp_name() {
        return inspection_createdBy_emp_name;
    }

    public void setInspection_createdBy_emp_name(String inspection_createdBy_emp_name) {
        this.inspection_createdBy_emp_name = inspection_createdBy_emp_name;
    }

    public String getRfi_enteredBy_emp_name() {
        return rfi_enteredBy_emp_name;
    }

    public void setRfi_enteredBy_emp_name(String rfi_enteredBy_emp_name) {
        this.rfi_enteredBy_emp_name = rfi_enteredBy_emp_name;
    }

    public String getRequestor_next_operation_date_time() {
        return requestor_next_operation_date_time;
    }

    public void setRequestor_next_operation_date_time(String requestor_next_operation_date_time) {
        this.requestor_next_operation_date_time = requestor_next_operation_date_time;
    }

    public String getInspection_remark() {
        return inspection_remark;
    }

    public void setInspection_remark(String inspection_remark) {
        this.inspection_remark = inspection_remark;
    }

    public String getRequestor_id() {
        return requestor_id;
    }

    public void setRequestor_id(String requestor_id) {
        this.requestor_id = requestor_id;
    }

    public String getRfi_enteredBy_username() {
        return rfi_enteredBy_username;
    }

    public void setRfi_enteredBy_username(String rfi_enteredBy_username) {
        this.rfi_enteredBy_username = rfi_enteredBy_username;
    }

    public String getRfi_item_to_inspect() {
        return rfi_item_to_inspect;
    }

    public void setRfi_item_to_inspect(String rfi_item_to_inspect) {
        this.rfi_item_to_inspect = rfi_item_to_inspect;
    }

    public String getRfi_location_name() {
        return rfi_location_name;
    }

    public void setRfi_location_name(String rfi_location_name) {
        this.rfi_location_name = rfi_location_name;
    }

    public String getRfi_no() {
        return rfi_no;
    }

    public void setRfi_no(String rfi_no) {
        this.rfi_no = rfi_no;
    }

    /**
     * The view screen shows this same value in two TextViews, one under the requestor fields and
     * one under the inspection fields.
     */
    public String getRequestor_next_operation() {
        return requestor_next_operation;
    }

    public void setRequestor_next_operation(String requestor_next_operation) {
        this.requestor_next_operation = requestor_next_operation;
    }

    public String getRequestor_corrective_action_date_time() {
        return requestor_corrective_action_date_time;
    }

    public void setRequestor_corrective_action_date_time(String requestor_corrective_action_date_time) {
        this.requestor_corrective_action_date_time = requestor_corrective_action_date_time;
    }

    public String getRequestor_corrective_action_remark() {
        return requestor_corrective_action_remark;
    }

    public void setRequestor_corrective_action_remark(String requestor_corrective_action_remark) {
        this.requestor_corrective_action_remark = requestor_corrective_action_remark;
    }

    public String getInspection_createdBy_username() {
        return inspection_createdBy_username;
    }

    public void setInspection_createdBy_username(String inspection_createdBy_username) {
        this.inspection_createdBy_username = inspection_createdBy_username;
    }

    public String getRfi_quality_test_plan() {
        return rfi_quality_test_plan;
    }

    public void setRfi_quality_test_plan(String rfi_quality_test_plan) {
        this.rfi_quality_test_plan = rfi_quality_test_plan;
    }

    public String getRfi_date_time() {
        return rfi_date_time;
    }

    public void setRfi_date_time(String rfi_date_time) {
        this.rfi_date_time = rfi_date_time;
    }

    public String getRfi_enteredBy_emp_id() {
        return rfi_enteredBy_emp_id;
    }

    public void setRfi_enteredBy_emp_id(String rfi_enteredBy_emp_id) {
        this.rfi_enteredBy_emp_id = rfi_enteredBy_emp_id;
    }

    public String getRequestor_createdBy_username() {
        return requestor_createdBy_username;
    }

    public void setRequestor_createdBy_username(String requestor_createdBy_username) {
        this.requestor_createdBy_username = requestor_createdBy_username;
    }

    /**
     * The view screen prints this text twice, in the corrective action remarks view and in the
     * corrective action suggested view.
     */
    public String getInspection_corrective_action() {
        return inspection_corrective_action;
    }

    public void setInspection_corrective_action(String inspection_corrective_action) {
        this.inspection_corrective_action = inspection_corrective_action;
    }

    public String getRequestor_attempt_no() {
        return requestor_attempt_no;
    }

    public void setRequestor_attempt_no(String requestor_attempt_no) {
        this.requestor_attempt_no = requestor_attempt_no;
    }

    public String getInspection_attempt_no() {
        return inspection_attempt_no;
    }

    public void setInspection_attempt_no(String inspection_attempt_no) {
        this.inspection_attempt_no = inspection_attempt_no;
    }

    public String getRfi_id() {
        return rfi_id;
    }

    public void setRfi_id(String rfi_id) {
        this.rfi_id = rfi_id;
    }

    public String getRfi_proposed_insp_date_time() {
        return rfi_proposed_insp_date_time;
    }

    public void setRfi_proposed_insp_date_time(String rfi_proposed_insp_date_time) {
        this.rfi_proposed_insp_date_time = rfi_proposed_insp_date_time;
    }

    public String getRfi_location_code() {
        return rfi_location_code;
    }

    public void setRfi_location_code(String rfi_location_code) {
        this.rfi_location_code = rfi_location_code;
    }

    public String getRequestor_createdBy_emp_id() {
        return requestor_createdBy_emp_id;
    }

    public void setRequestor_createdBy_emp_id(String requestor_createdBy_emp_id) {
        this.requestor_createdBy_emp_id = requestor_createdBy_emp_id;
    }

    public String getInspection_id() {
        return inspection_id;
    }

    public void setInspection_id(String inspection_id) {
        this.inspection_id = inspection_id;
    }

    public String getRfi_location_id() {
        return rfi_location_id;
    }

    public void setRfi_location_id(String rfi_location_id) {
        this.rfi_location_id = rfi_location_id;
    }

    public String getRfi_program_name() {
        return rfi_program_name;
    }

    public void setRfi_program_name(String rfi_program_name) {
        this.rfi_program_name = rfi_program_name;
    }

    /**
     * Fields and accessors are interleaved throughout the class. Default Java serialization
     * matches fields by name, not by position in the file.
     */
    public String getRequestor_createdBy_emp_name() {
        return requestor_createdBy_emp_name;
    }

    public void setRequestor_createdBy_emp_name(String requestor_createdBy_emp_name) {
        this.requestor_createdBy_emp_name = requestor_createdBy_emp_name;
    }
}
