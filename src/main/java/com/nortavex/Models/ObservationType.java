/*
 * Holds one observation type with its project, id and name, can be serialized, and presents itself
 * by the type name.
 */
package com.nortavex.Models;

import java.io.Serializable;

public class ObservationType implements Serializable {

    /**
     * All four fields are public, so the accessors are optional; id reads 0 until set.
     */
    public int id;
    public String project_Id;
    public String observation_id;
    public String observation_type;

    public String getObservation_id() {
        return observation_id;
    }

    public void setObservation_id(String observation_id) {
        this.observation_id = observation_id;
    }

    public String getObservation_type() {
        return observation_type;
    }

    public void setObservation_type(String observation_type) {
        this.observation_type = observation_type;
    }

    public String getProject_Id() {
        return project_Id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProject_Id(String project_Id) {
        this.project_Id = project_Id;
    }

    /**
     * Returns observation_type only, which is null until set.
     */
    @Override
    public String toString() {
        return this.observation_type;
    }
}
