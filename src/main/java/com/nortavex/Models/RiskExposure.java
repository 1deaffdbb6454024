/*
 * Holds one risk exposure option: a numeric id, a project id, an exposure id and its type text,
 * exposed both as public fields and through accessors.
 */
package com.nortavex.Models;

import java.io.Serializable;

public class RiskExposure implements Serializable {

    public String getProject_Id() {
        return project_Id;
    }

    public void setProject_Id(String project_Id) {
        this.project_Id = project_Id;
    }

    public String project_Id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int id;

    public String getExposure_Id() {
        return exposure_Id;
    }

    public void setExposure_Id(String exposure_Id) {
        this.exposure_Id = exposure_Id;
    }

    public String exposure_Id,exposure_type;

    public String getExposure_type() {
        return exposure_type;
    }

    public void setExposure_type(String exposure_type) {
        this.exposure_type = exposure_type;
    }

    /**
     * Returns just the type text, so wherever the object is turned into a string it shows
     * exposure_type, or null if unset.
     */
    @Override
    public String toString() {
        return exposure_type;
    }

}
