/*
 * Holds one work permit record as a mutable, serializable set of values whose methods only read or
 * write a single field each. Callers fill it through the setters and read it back through the
 * matching getters. No method checks, converts or links one value to another, so times, statuses,
 * counts and ids stay exactly as the caller supplied them. Two list fields carry nested
 * WorkPermitChildModel and WorkPermitGrpModel2 entries, and six String lists sit beside them, all
 * held by reference. No constructor sets anything, so most fields start null, total_reject starts
 * at zero and four Strings start empty.
 */
package com.nortavex;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable with no declared serialVersionUID, so Java computes the stream identifier from the
 * class's shape. Adding, removing or retyping a field or non-private method changes that
 * identifier, and copies serialized before the change then fail to read back with
 * InvalidClassException. Writing an instance also walks both model lists, so when they hold
 * entries their element types must be serializable or writeObject throws NotSerializableException.
 */
public class WorkPermitModel2 implements Serializable
{
    /**
     * These fields have no access modifier, so any class in com.nortavex can read or assign them
     * directly and skip the setters. Each one here defaults to null, so a getter called before its
     * setter returns null and callers must guard before dereferencing the result.
     */
    String name_of_the_radiography, location, permit_type, approvaral_status_by_2, issuing_2_defl_time, defl_closing_time,
    approval_time_by_2, agency_contractor, name_of_blaster, approval_status_1, permit_closeed_by, program_name,closed_acknowldge,
    date_time, from_time, description, approval_1_time, no_of_workers, to_time, closing_time, approval_1_name, approval_2_name,
    acknowledge_by_1, acknowledge_by_2, safe_closing_remark, issuing_1_defl_time;
    /**
     * The WorkPermitChildModel entries come from the caller. This class never creates, reads or
     * reorders them, so their order is whatever list the setter received.
     */
    ArrayList<WorkPermitChildModel> descriptionModelArrayList;
    ArrayList<WorkPermitGrpModel2> workPermitGrpModelArrayList;
    /**
     * Time, status and acknowldge values for levels 3 to 5 live in this fld_-prefixed group. The
     * same kinds of value for levels 1 and 2 sit in the first declaration under other names, for
     * example issuing_1_defl_time against fld_issuing_3_defl_time. Nothing copies between the two
     * naming schemes, so code that reads every level must use both sets of getters.
     */
    String fld_issuing_3_approval_time, fld_issuing_5_defl_time, fld_issuing_5_approval_time, fld_issuing_5_acknowldge,
    fld_issuing_4_acknowldge, fld_approvar5_status, fld_issuing_3_defl_time, fld_closing_time, fld_issuing_4_approval_time,
            fld_issuing_4_defl_time, fld_approvar4_status, fld_issuing_3_acknowldge, fld_approvar3_status;
    String fld_permit_requisted_by_name, fld_issuing_2_id, fld_permit_requisted_by_id, fld_cur_status, fld_cur_status_level,
    fld_issuing_1_id, fld_issuing_1_remark, fld_issuing_2_remark,fld_directio_location, fld_direction_location_description;
    /**
     * ehs_work_permit_db_id and fld_permit_id are separate fields with separate accessors. Nothing
     * here keeps them in step, so changing one never updates the other.
     */
    String ehs_work_permit_db_id, fld_permit_required, fld_permit_requisted_by_user_name,fld_floor_name, fld_floor_id,
    fld_permit_id, fld_other_location, fld_issuing_4_remark, fld_issuing_5_remark, fld_is_highlight, fld_work_permit_code,
            other_contractor, other_vendor, fld_workpermitdate, fld_shift;
    /**
     * The only numeric field. It starts at 0 rather than null, so an unset reject count reads back
     * as zero and cannot be told apart from a zero that was set on purpose.
     */
    int total_reject;
    /**
     * Six independent lists, each null until its own setter runs. To a caller, an unset list and
     * an empty one are different states, because iterating a null list throws
     * NullPointerException.
     */
    ArrayList<String> creatorimages, approver1images, approver2images, approver3images, approver4images, approver5images;
    /**
     * Unlike the other Strings, these four start as empty strings, so their getters return ""
     * rather than null on a fresh instance. Calling a setter with null still replaces that
     * default.
     */
    String subcontractor_name = "", issuing_6_name = "", issuing_6_username = "", issuing_6_id = "";

    /**
     * The date is stored as an opaque String with no format applied or checked, so
     * getFld_workpermitdate returns exactly the text the caller passed.
     */
    public String getFld_workpermitdate() {
        return fld_workpermitdate;
    }

    public void setFld_workpermitdate(String fld_workpermitdate) {
        this.fld_workpermitdate = fld_workpermitdate;
    }

    public void setOther_vendor(String other_vendor) {
        this.other_vendor = other_vendor;
    }

    public String getOther_vendor() {
        return other_vendor;
    }

    public void setSubcontractor_name(String subcontractor_name) {
        this.subcontractor_name = subcontractor_name;
    }

    public String getSubcontractor_name() {
        return subcontractor_name;
    }

    /**
     * The level-6 values use neither naming scheme of the other levels and default to empty. A
     * test for an unset level-6 id therefore has to check for "" as well as null.
     */
    public void setIssuing_6_id(String issuing_6_id) {
        this.issuing_6_id = issuing_6_id;
    }

    public String getIssuing_6_id() {
        return issuing_6_id;
    }

    public void setIssuing_6_username(String issuing_6_username) {
        this.issuing_6_username = issuing_6_username;
    }

    public String getIssuing_6_username() {
        return issuing_6_username;
    }

    public void setIssuing_6_name(String issuing_6_name) {
        this.issuing_6_name = issuing_6_name;
    }

    public String getIssuing_6_name() {
        return issuing_6_name;
    }

    public void setFld_work_permit_code(String fld_work_permit_code) {
        this.fld_work_permit_code = fld_work_permit_code;
    }

    public String getFld_work_permit_code() {
        return fld_work_permit_code;
    }

    public void setFld_issuing_5_remark(String fld_issuing_5_remark) {
        this.fld_issuing_5_remark = fld_issuing_5_remark;
    }

    public String getFld_issuing_5_remark() {
        return fld_issuing_5_remark;
    }

    public void setFld_issuing_3_acknowldge(String fld_issuing_3_acknowldge) {
        this.fld_issuing_3_acknowldge = fld_issuing_3_acknowldge;
    }

    public String getFld_issuing_3_acknowldge() {
        return fld_issuing_3_acknowldge;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes the caller makes to that list
     * show up here. The other list setters store their argument the same way.
     */
    public void setCreatorimages(ArrayList<String> creatorimages) {
        this.creatorimages = creatorimages;
    }

    /**
     * Returns the held list itself, so adding to or clearing the result changes this model's
     * contents too.
     */
    public ArrayList<String> getCreatorimages() {
        return creatorimages;
    }

    public void setApprover1images(ArrayList<String> approver1images) {
        this.approver1images = approver1images;
    }

    public ArrayList<String> getApprover1images() {
        return approver1images;
    }

    public void setApprover2images(ArrayList<String> approver2images) {
        this.approver2images = approver2images;
    }

    public ArrayList<String> getApprover2images() {
        return approver2images;
    }

    public void setApprover3images(ArrayList<String> approver3images) {
        this.approver3images = approver3images;
    }

    public ArrayList<String> getApprover3images() {
        return approver3images;
    }

    public void setApprover4images(ArrayList<String> approver4images) {
        this.approver4images = approver4images;
    }

    public ArrayList<String> getApprover4images() {
        return approver4images;
    }

    public void setApprover5images(ArrayList<String> approver5images) {
        this.approver5images = approver5images;
    }

    public ArrayList<String> getApprover5images() {
        return approver5images;
    }

    /**
     * The remarks for levels 1 and 2 use the fld_ prefix even though those levels' times and
     * statuses do not. Look up each level-1 or level-2 value by its own getter name rather than
     * assuming one prefix.
     */
    public String getFld_issuing_1_remark() {
        return fld_issuing_1_remark;
    }

    public String getFld_issuing_2_remark() {
        return fld_issuing_2_remark;
    }

    public void setFld_issuing_2_remark(String fld_issuing_2_remark) {
        this.fld_issuing_2_remark = fld_issuing_2_remark;
    }

    public void setFld_issuing_1_remark(String fld_issuing_1_remark) {
        this.fld_issuing_1_remark = fld_issuing_1_remark;
    }

    public String getFld_floor_name() {
        return fld_floor_name;
    }

    public String getFld_issuing_4_remark() {
        return fld_issuing_4_remark;
    }

    public void setFld_issuing_4_remark(String fld_issuing_4_remark) {
        this.fld_issuing_4_remark = fld_issuing_4_remark;
    }

    public String getFld_is_highlight() {
        return fld_is_highlight;
    }

    public void setFld_is_highlight(String fld_is_highlight) {
        this.fld_is_highlight = fld_is_highlight;
    }

    public String getFld_shift()
    {
        return fld_shift;
    }

    public void setFld_shift(String fld_shift) {
        this.fld_shift = fld_shift;
    }

    public void setFld_floor_name(String fld_floor_name)
    {
        this.fld_floor_name = fld_floor_name;
    }

    public String getFld_permit_requisted_by_user_name()
    {
        return fld_permit_requisted_by_user_name;
    }

    public String getFld_floor_id()
    {
        return fld_floor_id;
    }

    public void setFld_floor_id(String fld_floor_id)
    {
        this.fld_floor_id = fld_floor_id;
    }

    public String getFld_other_location()
    {
        return fld_other_location;
    }

    public void setFld_other_location(String fld_other_location)
    {
        this.fld_other_location = fld_other_location;
    }

    public String getFld_permit_id() {
        return fld_permit_id;
    }

    public void setFld_permit_id(String fld_permit_id) {
        this.fld_permit_id = fld_permit_id;
    }

    public String getEhs_work_permit_db_id() {
        return ehs_work_permit_db_id;
    }

    public void setEhs_work_permit_db_id(String ehs_work_permit_db_id) {
        this.ehs_work_permit_db_id = ehs_work_permit_db_id;
    }

    public String getFld_direction_location_description()
    {
        return fld_direction_location_description;
    }

    public void setFld_direction_location_description(String fld_direction_location_description)
    {
        this.fld_direction_location_description = fld_direction_location_description;
    }

    public String getFld_directio_location() {
        return fld_directio_location;
    }

    public void setFld_directio_location(String fld_directio_location) {
        this.fld_directio_location = fld_directio_location;
    }

    public void setFld_permit_requisted_by_user_name(String fld_permit_requisted_by_user_name)
    {
        this.fld_permit_requisted_by_user_name = fld_permit_requisted_by_user_name;
    }

    /**
     * Returns null until setWorkPermitGrpModelArrayList runs, because the field has no
     * initializer.
     */
    public ArrayList<WorkPermitGrpModel2> getWorkPermitGrpModelArrayList() {
        return workPermitGrpModelArrayList;
    }

    public String getFld_permit_required() {
        return fld_permit_required;
    }

    public void setFld_permit_required(String fld_permit_required) {
        this.fld_permit_required = fld_permit_required;
    }

    public void setWorkPermitGrpModelArrayList(ArrayList<WorkPermitGrpModel2> workPermitGrpModelArrayList) {
        this.workPermitGrpModelArrayList = workPermitGrpModelArrayList;
    }

    /**
     * The value is whatever the last setTotal_reject call stored. No method here increments it or
     * derives it from the status fields.
     */
    public int getTotal_reject() {
        return total_reject;
    }

    /**
     * Accepts any int, including negative values; no range check is made.
     */
    public void setTotal_reject(int total_reject) {
        this.total_reject = total_reject;
    }

    public String getFld_issuing_2_id() {
        return fld_issuing_2_id;
    }

    public void setFld_issuing_2_id(String fld_issuing_2_id) {
        this.fld_issuing_2_id = fld_issuing_2_id;
    }

    /**
     * This getter and setFld_issuing_5_acknowldge further down work on the same field even though
     * they are not next to each other. Members are not grouped in pairs, so search by field name
     * when changing one of them.
     */
    public String getFld_issuing_5_acknowldge() {
        return fld_issuing_5_acknowldge;
    }

    public String getFld_issuing_1_id() {
        return fld_issuing_1_id;
    }

    public void setFld_issuing_1_id(String fld_issuing_1_id) {
        this.fld_issuing_1_id = fld_issuing_1_id;
    }

    /**
     * The level is a String like every other status field here. Comparing levels as numbers needs
     * the caller to parse them, and Integer.parseInt throws NumberFormatException for null or
     * non-numeric text.
     */
    public String getFld_cur_status_level() {
        return fld_cur_status_level;
    }

    public void setFld_cur_status_level(String fld_cur_status_level) {
        this.fld_cur_status_level = fld_cur_status_level;
    }

    public String getFld_cur_status() {
        return fld_cur_status;
    }

    public void setFld_cur_status(String fld_cur_status) {
        this.fld_cur_status = fld_cur_status;
    }

    public void setFld_issuing_5_acknowldge(String fld_issuing_5_acknowldge) {
        this.fld_issuing_5_acknowldge = fld_issuing_5_acknowldge;
    }

    public String getFld_issuing_4_acknowldge() {
        return fld_issuing_4_acknowldge;
    }

    public void setFld_issuing_4_acknowldge(String fld_issuing_4_acknowldge) {
        this.fld_issuing_4_acknowldge = fld_issuing_4_acknowldge;
    }

    public String getFld_approvar5_status() {
        return fld_approvar5_status;
    }

    public void setFld_approvar5_status(String fld_approvar5_status) {
        this.fld_approvar5_status = fld_approvar5_status;
    }

    public String getFld_issuing_3_defl_time() {
        return fld_issuing_3_defl_time;
    }

    /**
     * fld_closing_time, closing_time and defl_closing_time are three separate fields. Setting one
     * leaves the other two untouched, so code that writes a closing time must use the same field
     * its readers use.
     */
    public String getFld_closing_time() {
        return fld_closing_time;
    }

    public String getFld_issuing_4_approval_time() {
        return fld_issuing_4_approval_time;
    }

    public void setFld_issuing_4_approval_time(String fld_issuing_4_approval_time) {
        this.fld_issuing_4_approval_time = fld_issuing_4_approval_time;
    }

    public String getFld_issuing_5_approval_time() {
        return fld_issuing_5_approval_time;
    }

    public void setFld_issuing_5_approval_time(String fld_issuing_5_approval_time) {
        this.fld_issuing_5_approval_time = fld_issuing_5_approval_time;
    }

    public String getFld_approvar3_status() {
        return fld_approvar3_status;
    }

    public void setFld_approvar3_status(String fld_approvar3_status) {
        this.fld_approvar3_status = fld_approvar3_status;
    }

    public String getFld_issuing_3_approval_time() {
        return fld_issuing_3_approval_time;
    }

    public void setFld_issuing_3_approval_time(String fld_issuing_3_approval_time) {
        this.fld_issuing_3_approval_time = fld_issuing_3_approval_time;
    }

    public String getFld_issuing_5_defl_time() {
        return fld_issuing_5_defl_time;
    }

    public void setFld_issuing_5_defl_time(String fld_issuing_5_defl_time) {
        this.fld_issuing_5_defl_time = fld_issuing_5_defl_time;
    }

    public String getFld_issuing_4_defl_time()
    {
        return fld_issuing_4_defl_time;
    }

    public void setFld_issuing_4_defl_time(String fld_issuing_4_defl_time) {
        this.fld_issuing_4_defl_time = fld_issuing_4_defl_time;
    }

    public String getFld_approvar4_status() {
        return fld_approvar4_status;
    }

    public void setFld_approvar4_status(String fld_approvar4_status) {
        this.fld_approvar4_status = fld_approvar4_status;
    }

    public void setFld_closing_time(String fld_closing_time) {
        this.fld_closing_time = fld_closing_time;
    }

    public void setFld_issuing_3_defl_time(String fld_issuing_3_defl_time) {
        this.fld_issuing_3_defl_time = fld_issuing_3_defl_time;
    }

    public String getFld_permit_requisted_by_id() {
        return fld_permit_requisted_by_id;
    }

    public void setFld_permit_requisted_by_id(String fld_permit_requisted_by_id)
    {
        this.fld_permit_requisted_by_id = fld_permit_requisted_by_id;
    }

    public String getApproval_2_name() {
        return approval_2_name;
    }

    public void setApproval_2_name(String approval_2_name) {
        this.approval_2_name = approval_2_name;
    }

    /**
     * This nested list is unrelated to the description String behind getDescription. Each has its
     * own field and setter, and neither updates the other.
     */
    public ArrayList<WorkPermitChildModel> getDescriptionModelArrayList() {
        return descriptionModelArrayList;
    }

    public void setDescriptionModelArrayList(ArrayList<WorkPermitChildModel> descriptionModelArrayList) {
        this.descriptionModelArrayList = descriptionModelArrayList;
    }

    public String getFld_permit_requisted_by_name() {
        return fld_permit_requisted_by_name;
    }

    public void setFld_permit_requisted_by_name(String fld_permit_requisted_by_name) {
        this.fld_permit_requisted_by_name = fld_permit_requisted_by_name;
    }

    public String getClosing_time() {
        return closing_time;
    }

    public void setClosing_time(String closing_time) {
        this.closing_time = closing_time;
    }

    public String getApproval_1_name() {
        return approval_1_name;
    }

    public void setApproval_1_name(String approval_1_name) {
        this.approval_1_name = approval_1_name;
    }

    public String getAcknowledge_by_2() {
        return acknowledge_by_2;
    }

    public void setAcknowledge_by_2(String acknowledge_by_2) {
        this.acknowledge_by_2 = acknowledge_by_2;
    }

    public String getSafe_closing_remark() {
        return safe_closing_remark;
    }

    public void setSafe_closing_remark(String safe_closing_remark) {
        this.safe_closing_remark = safe_closing_remark;
    }

    public String getAcknowledge_by_1() {
        return acknowledge_by_1;
    }

    public void setAcknowledge_by_1(String acknowledge_by_1) {
        this.acknowledge_by_1 = acknowledge_by_1;
    }

    public String getIssuing_1_defl_time() {
        return issuing_1_defl_time;
    }

    public void setIssuing_1_defl_time(String issuing_1_defl_time) {
        this.issuing_1_defl_time = issuing_1_defl_time;
    }

    public String getName_of_the_radiography() {
        return name_of_the_radiography;
    }

    public void setName_of_the_radiography(String name_of_the_radiography) {
        this.name_of_the_radiography = name_of_the_radiography;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getPermit_type() {
        return permit_type;
    }

    public void setPermit_type(String permit_type) {
        this.permit_type = permit_type;
    }

    /**
     * The level-2 status is named approvaral_status_by_2, while the level-1 one is
     * approval_status_1. The accessor names copy each spelling exactly, so look each one up by its
     * own name.
     */
    public String getApprovaral_status_by_2() {
        return approvaral_status_by_2;
    }

    public void setApprovaral_status_by_2(String approvaral_status_by_2) {
        this.approvaral_status_by_2 = approvaral_status_by_2;
    }

    public String getIssuing_2_defl_time() {
        return issuing_2_defl_time;
    }

    public void setIssuing_2_defl_time(String issuing_2_defl_time) {
        this.issuing_2_defl_time = issuing_2_defl_time;
    }

    public String getDefl_closing_time() {
        return defl_closing_time;
    }

    public void setDefl_closing_time(String defl_closing_time) {
        this.defl_closing_time = defl_closing_time;
    }

    public String getApproval_time_by_2() {
        return approval_time_by_2;
    }

    public void setApproval_time_by_2(String approval_time_by_2) {
        this.approval_time_by_2 = approval_time_by_2;
    }

    public String getAgency_contractor() {
        return agency_contractor;
    }

    public void setAgency_contractor(String agency_contractor) {
        this.agency_contractor = agency_contractor;
    }

    public String getName_of_blaster() {
        return name_of_blaster;
    }

    public void setName_of_blaster(String name_of_blaster) {
        this.name_of_blaster = name_of_blaster;
    }

    public String getApproval_status_1() {
        return approval_status_1;
    }

    public void setApproval_status_1(String approval_status_1) {
        this.approval_status_1 = approval_status_1;
    }

    public String getPermit_closeed_by() {
        return permit_closeed_by;
    }

    public void setPermit_closeed_by(String permit_closeed_by) {
        this.permit_closeed_by = permit_closeed_by;
    }

    public String getProgram_name() {
        return program_name;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    public String getClosed_acknowldge() {
        return closed_acknowldge;
    }

    public void setClosed_acknowldge(String closed_acknowldge) {
        this.closed_acknowldge = closed_acknowldge;
    }

    /**
     * date_time is independent of fld_workpermitdate. Neither setter updates the other, so the two
     * can hold different text for the same permit.
     */
    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    /**
     * from_time and to_time are stored as given. Nothing checks that either can be parsed or that
     * from_time comes before to_time.
     */
    public String getFrom_time() {
        return from_time;
    }

    public void setFrom_time(String from_time) {
        this.from_time = from_time;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getApproval_1_time() {
        return approval_1_time;
    }

    public void setApproval_1_time(String approval_1_time) {
        this.approval_1_time = approval_1_time;
    }

    /**
     * Stored as a String, so any text passes, including non-numeric or negative values. A caller
     * that needs a count must parse it and handle a failure itself.
     */
    public String getNo_of_workers() {
        return no_of_workers;
    }

    public void setNo_of_workers(String no_of_workers) {
        this.no_of_workers = no_of_workers;
    }

    public String getTo_time() {
        return to_time;
    }

    public void setTo_time(String to_time) {
        this.to_time = to_time;
    }

}
