/*
 * Serializable data holder for one AMR history entry, so it can be placed in an Intent bundle;
 * each field is public and also has a plain getter and setter. Gson fills it from JSON, using
 * fld_emp_name for person_responsible and fld_previous_action for action_taken, and each field's
 * own name for the rest. person_responsible starts as an empty string, while every other field
 * starts as null until set.
 */
package com.nortavex;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AMRHistory implements Serializable{

    /**
     * Declared apart from its accessors, which appear further down with getUploaded_file and
     * setUploaded_file.
     */
    public String uploaded_file;
    public String getPerson_responsible() {
        return person_responsible;
    }

    public void setPerson_responsible(String person_responsible) {
        this.person_responsible = person_responsible;
    }

    /**
     * Gson reads this from the JSON key fld_emp_name; when the key is absent the empty-string
     * default remains.
     */
    @SerializedName("fld_emp_name")
    public String person_responsible = "";
    public String getCross_function() {
        return cross_function;
    }

    public void setCross_function(String cross_function) {
        this.cross_function = cross_function;
    }

    /**
     * No annotation, so Gson uses the field name cross_function as the JSON key; the same applies
     * to every field without one.
     */
    public String cross_function;

    public String getAction_date() {
        return action_date;
    }

    public void setAction_date(String action_date) {
        this.action_date = action_date;
    }

    public String action_date;
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String status;
    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }
    public String file_path;
    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String priority;
    public String getUploaded_file() {
        return uploaded_file;
    }

    public void setUploaded_file(String uploaded_file) {
        this.uploaded_file = uploaded_file;
    }
    public String getTarget_date() {
        return target_date;
    }

    public void setTarget_date(String target_date) {
        this.target_date = target_date;
    }

    public String target_date;
    public String getAction_taken() {
        return action_taken;
    }

    public void setAction_taken(String action_taken) {
        this.action_taken = action_taken;
    }
    /**
     * Gson reads this from the JSON key fld_previous_action rather than from action_taken.
     */
    @SerializedName("fld_previous_action")
    public String action_taken;

    public String getActionBy() {
        return actionBy;
    }

    public void setActionBy(String actionBy) {
        this.actionBy = actionBy;
    }

    public String actionBy;
}
