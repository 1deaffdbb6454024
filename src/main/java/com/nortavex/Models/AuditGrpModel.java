/*
 * Holds one audit checklist group: its child questions, a status int, a selection flag and score
 * counts. The string fields start as "", while auditChildModelList is null until it is set.
 * Nothing here derives percentage from done_count and total_count, so a caller that changes the
 * counts must also set percentage. toString returns name, which the image rows' checklist picker
 * shows.
 */
package com.nortavex.Models;

import java.util.List;

/**
 * One checklist group of a three-layer audit: its questions, its N/A flag and its score (points given of
 * the points possible, and their percentage). Shown by name in the image rows' checklist picker.
 */
public class AuditGrpModel {
    String id = "";
    String name = "";
    String value = "";
    /**
     * A primitive, so it is 0 until set; no values are checked here.
     */
    int check_status;
    boolean selected;
    int done_count;
    int total_count;
    /**
     * Stored as given; no rounding or range check happens here.
     */
    int percentage;
    /**
     * Null until setAuditChildModelList is called, so callers must check before iterating.
     */
    List<AuditChildModel> auditChildModelList;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getCheck_status() {
        return check_status;
    }

    public void setCheck_status(int check_status) {
        this.check_status = check_status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getDone_count() {
        return done_count;
    }

    public void setDone_count(int done_count) {
        this.done_count = done_count;
    }

    public int getTotal_count() {
        return total_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    public List<AuditChildModel> getAuditChildModelList() {
        return auditChildModelList;
    }

    public void setAuditChildModelList(List<AuditChildModel> auditChildModelList) {
        this.auditChildModelList = auditChildModelList;
    }

    @Override
    public String toString() {
        return name;
    }
}
