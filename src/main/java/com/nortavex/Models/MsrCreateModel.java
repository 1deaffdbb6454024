/*
 * Holds one record being created with a tran1Id, status, programId, locationId, month, year and
 * createdBy, all strings, plus an int row_id, each set and read through plain accessors.
 */
package com.nortavex.Models;

public class MsrCreateModel {
    /**
     * row_id is a primitive and reads 0 until it is set, while the string fields start as null.
     */
    int row_id;
    String tran1Id;
    String status;
    String programId;
    String locationId;
    /**
     * month and year are separate strings, and the setters store them as given without checking
     * range or format, so values such as 13 or an empty year are kept.
     */
    String month;
    String year;
    String createdBy;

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

    public String getProgramId() {
        return programId;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }
}
