/*
 * Holds one risk severity option with a numeric id, a project id, a severity id and its type text,
 * as public fields with matching accessors.
 */
package com.nortavex.Models;

import java.io.Serializable;

public class RiskSeverity implements Serializable {

    public String getSeverity_type() {
        return severity_type;
    }

    public void setSeverity_type(String severity_type) {
        this.severity_type = severity_type;
    }

    public String severity_type;

    public String getProject_Id() {
        return project_Id;
    }

    public void setProject_Id(String project_Id) {
        this.project_Id = project_Id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String project_Id;

    public String getSeverity_Id() {
        return severity_Id;
    }

    public void setSeverity_Id(String severity_Id) {
        this.severity_Id = severity_Id;
    }

  public String severity_Id;
  public int id;



    /**
     * Returns only severity_type, so the object shows as its type text wherever it is made into a
     * string; null if unset.
     */
    @Override
    public String toString() {

        return severity_type;
    }

}
