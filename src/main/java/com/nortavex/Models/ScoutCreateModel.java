/*
 * Holds the data for one scout record: a row number and a primary id, the project and location,
 * and the people for project manager, ehs_incharge and creator, each as plain strings. Every
 * accessor only reads or writes its own field, so nothing here checks, fills or links values. No
 * constructor is declared, so a new instance has row_id 0 and every string null until set.
 */
package com.nortavex.Models;

public class ScoutCreateModel {
    /**
     * An int, so it reads 0 until setRow_id runs, whereas primaryId, a string, reads null.
     */
    int row_id;

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public void setPrimaryId(String primaryId) {
        this.primaryId = primaryId;
    }

    /**
     * primaryId and row_id are separate fields; setting one does not touch the other.
     */
    String primaryId;
    String project_id;

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getLocation_id() {
        return location_id;
    }

    /**
     * location_id, location_name and other_location are set independently; nothing here clears one
     * when another is given.
     */
    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    /**
     * Reads null until set, unlike QualityData, whose other_location starts as an empty string.
     */
    public String getOther_location() {
        return other_location;
    }

    public void setOther_location(String other_location) {
        this.other_location = other_location;
    }

    public String getProject_manager_name() {
        return project_manager_name;
    }

    public void setProject_manager_name(String project_manager_name) {
        this.project_manager_name = project_manager_name;
    }

    public String getProject_manager_emp_id() {
        return project_manager_emp_id;
    }

    public void setProject_manager_emp_id(String project_manager_emp_id) {
        this.project_manager_emp_id = project_manager_emp_id;
    }

    public String getPm_username() {
        return pm_username;
    }

    public void setPm_username(String pm_username) {
        this.pm_username = pm_username;
    }

    public String getEhs_incharge_name() {
        return ehs_incharge_name;
    }

    public void setEhs_incharge_name(String ehs_incharge_name) {
        this.ehs_incharge_name = ehs_incharge_name;
    }

    public String getEhs_incharge_username() {
        return ehs_incharge_username;
    }

    public void setEhs_incharge_username(String ehs_incharge_username) {
        this.ehs_incharge_username = ehs_incharge_username;
    }

    public String getEhs_incharge_emp_id() {
        return ehs_incharge_emp_id;
    }

    public void setEhs_incharge_emp_id(String ehs_incharge_emp_id) {
        this.ehs_incharge_emp_id = ehs_incharge_emp_id;
    }

    public String getDate_time() {
        return date_time;
    }

    public void setDate_time(String date_time) {
        this.date_time = date_time;
    }

    public String getCreated_by_name() {
        return created_by_name;
    }

    public void setCreated_by_name(String created_by_name) {
        this.created_by_name = created_by_name;
    }

    public String getCreated_by_username() {
        return created_by_username;
    }

    public void setCreated_by_username(String created_by_username) {
        this.created_by_username = created_by_username;
    }

    public String getCreated_by_emp_id() {
        return created_by_emp_id;
    }

    public void setCreated_by_emp_id(String created_by_emp_id) {
        this.created_by_emp_id = created_by_emp_id;
    }

    String project_name,location_id,location_name,other_location;
    /**
     * Each person is held as a name, a username and an emp_id in separate fields, and the project
     * manager's username is the one field named pm_username rather than with the full prefix.
     */
    String project_manager_name,project_manager_emp_id,pm_username,ehs_incharge_name,ehs_incharge_username,ehs_incharge_emp_id;
    /**
     * date_time is a raw string; its format is whatever the caller stores.
     */
    String date_time,created_by_name,created_by_username,created_by_emp_id;





}
