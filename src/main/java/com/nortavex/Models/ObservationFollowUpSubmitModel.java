/*
 * Collects the values for one follow-up submission (an action text, a list of image strings,
 * creator, project and status), each with a plain getter and setter.
 */
package com.nortavex.Models;

import java.util.ArrayList;

public class ObservationFollowUpSubmitModel {
    /**
     * A public int with no accessors; it reads 0 until assigned.
     */
    public int id;
    String observationFollowupId;
    String action_taken;
    /**
     * Stored by reference: setMultipleImage keeps the caller's list and getMultipleImage returns
     * it. It is null until set.
     */
    ArrayList<String> multipleImage;
    String created_by;
    String projectId;
    String status;


    public String getAction_taken() {
        return action_taken;
    }

    public void setAction_taken(String action_taken) {
        this.action_taken = action_taken;
    }

    public String getObservationFollowupId() {
        return observationFollowupId;
    }

    public void setObservationFollowupId(String observationFollowupId) {
        this.observationFollowupId = observationFollowupId;
    }

    public ArrayList<String> getMultipleImage() {
        return multipleImage;
    }

    public void setMultipleImage(ArrayList<String> multipleImage) {
        this.multipleImage = multipleImage;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
