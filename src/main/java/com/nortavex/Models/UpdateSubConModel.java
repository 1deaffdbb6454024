/*
 * Holds one subcontractor activity update as strings: ids for the activity, project and employee,
 * plus quantity, labour count, hours, remarks, name and type. Numeric entries such as qty,
 * labourCount and hrs are never parsed here, so the text that was set is what is read back.
 */
package com.nortavex.Models;

public class UpdateSubConModel {
    String activityId;
    String projectId;
    String empId;
    String qty;
    String labourCount;
    String remarks;
    String name;
    String type;
    String hrs;
    /**
     * Two public counters with no accessors. They start at 0 and change only where other code
     * assigns them directly.
     */
    public int count;
    public int countActvity;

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

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHrs() {
        return hrs;
    }

    public void setHrs(String hrs) {
        this.hrs = hrs;
    }
}
