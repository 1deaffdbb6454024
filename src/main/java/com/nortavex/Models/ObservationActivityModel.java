/*
 * Holds an observation activity's activity_id and activity_name for a project plus an int id;
 * toString returns activity_name for display.
 */
package com.nortavex.Models;

public class ObservationActivityModel {
    /**
     * id is an int and is 0 until setId runs, while the string fields start as null.
     */
    int id;
    String activity_id;
    String activity_name;
    String project_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    @Override
    public String toString() {
        return activity_name;
    }
}
