/*
 * Holds one vendor's record for a resource: vendor and resource ids and names, plan and actual
 * values, remark, date, project, uid and an online-update flag, all as strings, plus two public
 * int counters.
 */
package com.nortavex;

public class SelectedVendor2 {
    /**
     * vendorName is public and also has accessors; direct writes and setVendorName change the same
     * field unchecked.
     */
    public String vendorName;
    String vendorId;
    /**
     * A string rather than a boolean, so any text is accepted, and it is null until set.
     */
    String updateOnline;
    String remark;
    String actual;
    String resourceId;
    String resourceName;
    String res_plan;
    String uid;
    /**
     * Stored as text with no format check or parsing.
     */
    String date;
    String projectId;
    /**
     * lastupdate and count have no accessors; they start at 0 and change only by direct
     * assignment.
     */
    public int lastupdate;
    public int count;

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getUpdateOnline() {
        return updateOnline;
    }

    public void setUpdateOnline(String updateOnline) {
        this.updateOnline = updateOnline;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getActual() {
        return actual;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    public String getRes_plan() {
        return res_plan;
    }

    public void setRes_plan(String res_plan) {
        this.res_plan = res_plan;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
