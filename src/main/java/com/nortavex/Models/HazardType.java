/*
 * Serializable hazard type tied to a project. All four fields are public and also wrapped by
 * accessors, and toString shows the hazard_type text.
 */
package com.nortavex.Models;

import java.io.Serializable;

public class HazardType implements Serializable {
    public int id;
    public String project_Id;
    public String hazard_id;
    public String hazard_type;

    public String getProject_Id() {
        return project_Id;
    }

    public void setProject_Id(String project_Id) {
        this.project_Id = project_Id;
    }

    public String getHazard_id() {
        return hazard_id;
    }

    public void setHazard_id(String hazard_id) {
        this.hazard_id = hazard_id;
    }

    public String getHazard_type() {
        return hazard_type;
    }

    public void setHazard_type(String hazard_type) {
        this.hazard_type = hazard_type;
    }

    /**
     * Returns hazard_type, or null when it is unset.
     */
    @Override
    public String toString() {
        return hazard_type;
    }
}
