/*
 * Holds one day's entry for an activity in a project: the day name, a colour and a quantity, all
 * kept as strings with plain getters and setters.
 */
package com.nortavex.Models;

public class DaysHistory {
    String activityId;
    String dayName;
    String color;
    String qty;
    String projectId;
    /**
     * Public id with no accessors, so callers read and write it directly; as an int it is 0 until
     * assigned.
     */
    public int id;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
