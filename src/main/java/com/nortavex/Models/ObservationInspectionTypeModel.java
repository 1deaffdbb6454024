/*
 * Mutable holder for one inspection type: an int id, plus the inspection id and name as strings.
 * It has plain getters and setters and does not override toString.
 */
package com.nortavex.Models;

public class ObservationInspectionTypeModel {
    int id;
    String inspection_id;
    String inspection_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInspection_id() {
        return inspection_id;
    }

    public void setInspection_id(String inspection_id) {
        this.inspection_id = inspection_id;
    }

    public String getInspection_name() {
        return inspection_name;
    }

    public void setInspection_name(String inspection_name) {
        this.inspection_name = inspection_name;
    }
}
