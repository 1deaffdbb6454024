/*
 * Mutable holder for one activity progress update: identifiers for the project, tower, layout,
 * element, activity and location, plus quantity, labour, hours, remarks, image text, dates and
 * flags, all as strings, and a numeric id. Accessors pass values through unchanged. Unlike the
 * permit and witness models it does not implement Serializable, so it cannot go through Java
 * object serialization as is.
 */
package com.nortavex.Models;

public class UpdateActivityModel {
    /**
     * Public and defaulting to 0; it can be set directly or via setId, and nothing here keeps it
     * unique.
     */
    public int id;
    /**
     * Package-private and null until set; none of these has a default. Numeric-looking values such
     * as actualQty, labourCount and manHours are text, so summing or comparing them needs parsing
     * by the caller, which must cope with null or non-numeric input.
     */
    String towerId,layoutId,projectId,statusId,elementId,activityId,actualQty,remarks,labourCount,manHours,empId,imageTxt,creationDate,delay,locationId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
    public String getMilestoneStatus() {
        return milestoneStatus;
    }

    public void setMilestoneStatus(String milestoneStatus) {
        this.milestoneStatus = milestoneStatus;
    }

    /**
     * Declared after its accessors but behaves like the fields above: package-private and null on
     * a new instance.
     */
    String milestoneStatus,nightShift,backDate;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getActualQty() {
        return actualQty;
    }

    public void setActualQty(String actualQty) {
        this.actualQty = actualQty;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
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

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getImageTxt() {
        return imageTxt;
    }

    public void setImageTxt(String imageTxt) {
        this.imageTxt = imageTxt;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    public String getTowerId() {
        return towerId;
    }

    public void setTowerId(String towerId) {
        this.towerId = towerId;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(String creationDate) {
        this.creationDate = creationDate;
    }

    public String getNightShift() {
        return nightShift;
    }

    public void setNightShift(String nightShift) {
        this.nightShift = nightShift;
    }

    /**
     * Returns backDate as set, without any date parsing or check against creationDate.
     */
    public String getBackDate() {
        return backDate;
    }

    public void setBackDate(String backDate) {
        this.backDate = backDate;
    }

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }
}
