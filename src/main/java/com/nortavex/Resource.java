/*
 * Holds one trade-level resource record, with plan, actual, budget, vendor and period fields all
 * kept as strings, for JSON mapping through Gson and for passing between Android components as a
 * Serializable. The name, planQty and lastDayActual fields are read from the JSON keys "trade",
 * "monthlyPlan" and "lastDayActual". There are three constructors: an empty one, a short one for
 * plan, last-day actual and name, and a fourteen-argument one. Because every value is a String,
 * callers must parse quantities and budgets before any arithmetic.
 */
package com.nortavex;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Resource implements Serializable {

    @SerializedName("")
    String id;

    /**
     * Filled from the JSON key "trade", so getName returns the trade.
     */
    @SerializedName("trade")
    String name;

    @SerializedName("")
    String count;

    @SerializedName("")
    String totalBudget;

    @SerializedName("")
    String month;

    /**
     * JSON "monthlyPlan" is read into this field.
     */
    @SerializedName("monthlyPlan")
    String planQty;

    @SerializedName("lastDayActual")
    String lastDayActual;

    @SerializedName("")
    String actualQty;

    @SerializedName("")
    String vendor;

    @SerializedName("")
    String vendorId;

    @SerializedName("")
    String year;

    @SerializedName("")
    String programId;

    @SerializedName("")
    String subDivision;

    @SerializedName("")
    String avgActual;

    @SerializedName("")
    String lastUpdate;

    @SerializedName("")
    String remarks;

    /**
     * Starts with a non-null value, so its getter returns non-null until a setter passes null.
     */
    @SerializedName("")
    String flag_for_add_or_update = "";

    @SerializedName("")
    String uploadDate;

    /**
     * Leaves every field except the flag null; Gson or the setters fill them in.
     */
    public Resource() { }

    /**
     * Parameter order is planQty, lastDayActual, name, which differs from the full constructor,
     * where name comes second; swapping arguments compiles silently because all of them are
     * Strings.
     */
    public Resource(String planQty, String lastDayActual, String name) {
        this.planQty = planQty;
        this.lastDayActual = lastDayActual;
        this.name = name;
    }

    /**
     * Assigns fourteen fields in declaration order but skips lastDayActual, remarks, uploadDate
     * and the flag; these must be set through their setters afterwards.
     */
    public Resource(String id, String name, String count, String totalBudget, String month, String planQty, String actualQty, String vendor, String vendorId, String year, String programId, String subDivision, String avgActual, String lastUpdate) {
        this.id = id;
        this.name = name;
        this.count = count;
        this.totalBudget = totalBudget;
        this.month = month;
        this.planQty = planQty;
        this.actualQty = actualQty;
        this.vendor = vendor;
        this.vendorId = vendorId;
        this.year = year;
        this.programId = programId;
        this.subDivision = subDivision;
        this.avgActual = avgActual;
        this.lastUpdate = lastUpdate;
    }

    public String getLastDayActual() {
        return lastDayActual;
    }

    public void setLastDayActual(String lastDayActual) {
        this.lastDayActual = lastDayActual;
    }

    public String getUploadDate() {
        return uploadDate;
    }

    public void setUploadDate(String uploadDate) {
        this.uploadDate = uploadDate;
    }

    public String getFlag_for_add_or_update() {
        return flag_for_add_or_update;
    }

    public void setFlag_for_add_or_update(String flag_for_add_or_update) {
        this.flag_for_add_or_update = flag_for_add_or_update;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public String getAvgActual() {
        return avgActual;
    }

    public void setAvgActual(String avgActual) {
        this.avgActual = avgActual;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public String getTotalBudget() {
        return totalBudget;
    }

    public void setTotalBudget(String totalBudget) {
        this.totalBudget = totalBudget;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    /**
     * Returned as the raw string; comparing it with actualQty or lastDayActual needs parsing by
     * the caller.
     */
    public String getPlanQty() {
        return planQty;
    }

    public void setPlanQty(String planQty) {
        this.planQty = planQty;
    }

    public String getActualQty() {
        return actualQty;
    }

    public void setActualQty(String actualQty) {
        this.actualQty = actualQty;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getSubDivision() {
        return subDivision;
    }

    public void setSubDivision(String subDivision) {
        this.subDivision = subDivision;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
