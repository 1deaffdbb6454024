/*
 * Serializable record of one subcontractor line tied to an activity and a project, so it can
 * travel in a Bundle or Intent extra. Quantity, labour count and man-hours are kept as text,
 * exactly as set, and nothing here parses or checks them.
 */
package com.nortavex;

import java.io.Serializable;

public class Subcontractor implements Serializable {
    String name;
    String id;
    String qty;
    String labourCount;
    String manHours;
    String remarks;
    String type;
    String activityId;
    String projectId;
    /**
     * Public and without accessors, so code reads and writes it directly. It is not transient, so
     * it is serialized with the string fields.
     */
    public int columnId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getLabourCount() {
        return labourCount;
    }

    public void setLabourCount(String labourCount) {
        this.labourCount = labourCount;
    }

    public String getManHours() {
        return manHours;
    }

    public void setManHours(String manHours) {
        this.manHours = manHours;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
