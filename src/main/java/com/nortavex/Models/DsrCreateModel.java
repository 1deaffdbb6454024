/*
 * Header record for one report being created: project, manpower and man-hour figures,
 * participation percentage, creator, status, project manager and a creation time in milliseconds.
 * Numeric-looking values are kept as strings, so parsing and formatting happen in the code that
 * reads them. tran2List holds the related detail entries as one string rather than a list, and
 * isInternetConnected is a string rather than a boolean.
 */
package com.nortavex.Models;

public class DsrCreateModel {

    /**
     * Local row key; 0 until setRow_id is called.
     */
    int row_id;
    /**
     * tran2List is a single String, so callers must encode detail items into it and decode them
     * from it; tran1Id and projectId are string identifiers.
     */
    String tran1Id,total_safe_man_hours, extended_man_hour,total_box_attendees, per_of_tbt_participation,worker_at_site,
    manpower_of_staff,createdBy,tran2List, projectId, status;
    String project_name, isInternetConnected, project_mngr_name, pm_username;
    /**
     * A long millisecond value; it stays 0 until setCreateDateInMs is called.
     */
    long createDateInMs;

    public long getCreateDateInMs() {
        return createDateInMs;
    }

    public void setCreateDateInMs(long createDateInMs) {
        this.createDateInMs = createDateInMs;
    }

    /**
     * Returns whatever string was stored; nothing here converts it to a boolean.
     */
    public String getIsInternetConnected() {
        return isInternetConnected;
    }

    public void setIsInternetConnected(String isInternetConnected) {
        this.isInternetConnected = isInternetConnected;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getTran1Id() {
        return tran1Id;
    }

    public void setTran1Id(String tran1Id) {
        this.tran1Id = tran1Id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }




    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }



    /**
     * Man-hour totals are strings, so arithmetic needs a parse first, and a null or non-numeric
     * value fails at that parse.
     */
    public String getTotal_safe_man_hours() {
        return total_safe_man_hours;
    }

    public void setTotal_safe_man_hours(String total_safe_man_hours) {
        this.total_safe_man_hours = total_safe_man_hours;
    }

    public String getExtended_man_hour() {
        return extended_man_hour;
    }

    public void setExtended_man_hour(String extended_man_hour) {
        this.extended_man_hour = extended_man_hour;
    }

    public String getTotal_box_attendees() {
        return total_box_attendees;
    }

    public void setTotal_box_attendees(String total_box_attendees) {
        this.total_box_attendees = total_box_attendees;
    }

    public String getPer_of_tbt_participation() {
        return per_of_tbt_participation;
    }

    public void setPer_of_tbt_participation(String per_of_tbt_participation) {
        this.per_of_tbt_participation = per_of_tbt_participation;
    }

    public String getWorker_at_site() {
        return worker_at_site;
    }

    public void setWorker_at_site(String worker_at_site) {
        this.worker_at_site = worker_at_site;
    }

    public String getManpower_of_staff() {
        return manpower_of_staff;
    }

    public void setManpower_of_staff(String manpower_of_staff) {
        this.manpower_of_staff = manpower_of_staff;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getTran2List() {
        return tran2List;
    }

    public void setTran2List(String tran2List) {
        this.tran2List = tran2List;
    }

    public String getProject_mngr_name() {
        return project_mngr_name;
    }

    public void setProject_mngr_name(String project_mngr_name) {
        this.project_mngr_name = project_mngr_name;
    }

    public String getPm_username() {
        return pm_username;
    }

    public void setPm_username(String pm_username) {
        this.pm_username = pm_username;
    }
}
