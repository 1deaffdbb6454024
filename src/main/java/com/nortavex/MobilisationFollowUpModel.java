/*
 * Serializable carrier for one mobilisation follow-up entry, which is passed between screens as an
 * Intent extra and filled from server JSON. Every field is a String preset to "", so a getter
 * returns "" until a value is stored and returns null only if null was stored. Each getter and
 * setter only reads or writes its one field.
 */
package com.nortavex;

import java.io.Serializable;

public class MobilisationFollowUpModel implements Serializable {
    /**
     * The date of a single history action, filled from a history record's "action_date".
     */
    String action_date = "";
    /**
     * These fields have package access, so same-package code can write them without the setters.
     * All of them stay Strings, including the ids and dates, and the detail screen formats them
     * only for display.
     */
    String review = "", modified_date = "", modified_by = "", creation_date = "", publish_id = "", end_date = "",
            start_date = "", project_name = "", person_responsible_empName = "", person_responsible_empCode = "", file_path = "",
            revised_remark = "", action_by = "", bu_id = "", bu_name = "", mob_demob = "", mob_id = "", upload_file_path = "",
            priority_name = "", latest_action_remarks = "", function_name = "", upload_file_name = "", project_id = "",
            target_date = "", revised_target_date = "", priority_id = "", function_id = "", status = "",
            status_id = "", cross_function_activity = "", action_taken = "";

    public String getModified_date() {
        return modified_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public String getModified_by() {
        return modified_by;
    }

    public void setModified_by(String modified_by) {
        this.modified_by = modified_by;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getPublish_id() {
        return publish_id;
    }

    public void setPublish_id(String publish_id) {
        this.publish_id = publish_id;
    }

    /**
     * The detail screen compares this with "2" to choose between its reviewed and not-reviewed
     * texts, and hides the review row when it is empty.
     */
    public String getReview() {
        return review;
    }

    public void setReview(String review) {
        this.review = review;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getPerson_responsible_empName() {
        return person_responsible_empName;
    }

    public void setPerson_responsible_empName(String person_responsible_empName) {
        this.person_responsible_empName = person_responsible_empName;
    }

    public String getPerson_responsible_empCode() {
        return person_responsible_empCode;
    }

    public void setPerson_responsible_empCode(String person_responsible_empCode) {
        this.person_responsible_empCode = person_responsible_empCode;
    }

    /**
     * The folder part that the history request places between the fixed host prefix and the file
     * name when it builds an attachment address.
     */
    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }


    public String getAction_by() {
        return action_by;
    }

    public String getCreation_date() {
        return creation_date;
    }

    /**
     * Expected as "yyyy-MM-dd HH:mm:ss.SSS", which is the pattern the detail screen parses before
     * showing it.
     */
    public void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }

    public void setAction_by(String action_by) {
        this.action_by = action_by;
    }

    public String getAction_date() {
        return action_date;
    }

    public void setAction_date(String action_date) {
        this.action_date = action_date;
    }

    public String getRevised_remark() {
        return revised_remark;
    }

    public void setRevised_remark(String revised_remark) {
        this.revised_remark = revised_remark;
    }

    public String getBu_id() {
        return bu_id;
    }

    public void setBu_id(String bu_id) {
        this.bu_id = bu_id;
    }

    /**
     * Expected as "dd-MM-yyyy", like target_date, for conversion to "dd-MMM-yyyy" on display.
     */
    public String getRevised_target_date() {
        return revised_target_date;
    }

    public void setRevised_target_date(String revised_target_date) {
        this.revised_target_date = revised_target_date;
    }

    public String getPriority_id() {
        return priority_id;
    }

    public void setPriority_id(String priority_id) {
        this.priority_id = priority_id;
    }

    public String getFunction_id() {
        return function_id;
    }

    public void setFunction_id(String function_id) {
        this.function_id = function_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_id() {
        return status_id;
    }

    public void setStatus_id(String status_id) {
        this.status_id = status_id;
    }

    public String getCross_function_activity() {
        return cross_function_activity;
    }

    public void setCross_function_activity(String cross_function_activity) {
        this.cross_function_activity = cross_function_activity;
    }

    public String getAction_taken() {
        return action_taken;
    }

    public void setAction_taken(String action_taken) {
        this.action_taken = action_taken;
    }

    public String getBu_name() {
        return bu_name;
    }

    public void setBu_name(String bu_name) {
        this.bu_name = bu_name;
    }

    public String getMob_demob() {
        return mob_demob;
    }

    public void setMob_demob(String mob_demob) {
        this.mob_demob = mob_demob;
    }

    /**
     * Filled only by the history request, with "" for a blank name or the full attachment address
     * otherwise.
     */
    public String getUpload_file_path() {
        return upload_file_path;
    }

    public void setUpload_file_path(String upload_file_path) {
        this.upload_file_path = upload_file_path;
    }

    /**
     * The detail screen matches "Critical", "High", "Medium" or "Low" in any case to colour the
     * priority band.
     */
    public String getPriority_name() {
        return priority_name;
    }

    public void setPriority_name(String priority_name) {
        this.priority_name = priority_name;
    }


    /**
     * The name the detail screen checks for image extensions and an "http" prefix. Otherwise it is
     * used as a local file path.
     */
    public String getUpload_file_name() {
        return upload_file_name;
    }

    public void setUpload_file_name(String upload_file_name) {
        this.upload_file_name = upload_file_name;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getTarget_date() {
        return target_date;
    }

    /**
     * Expected as "dd-MM-yyyy" by the detail screen's date conversion.
     */
    public void setTarget_date(String target_date) {
        this.target_date = target_date;
    }

    public String getFunction_name() {
        return function_name;
    }

    public void setFunction_name(String function_name) {
        this.function_name = function_name;
    }

    /**
     * Sent as the mob_Id query parameter of the history request and shown in the detail id field.
     */
    public String getMob_id() {
        return mob_id;
    }

    public void setMob_id(String mob_id) {
        this.mob_id = mob_id;
    }

    public String getLatest_action_remarks() {
        return latest_action_remarks;
    }

    public void setLatest_action_remarks(String latest_action_remarks) {
        this.latest_action_remarks = latest_action_remarks;
    }
}
