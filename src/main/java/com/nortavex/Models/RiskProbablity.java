/*
 * Holds one risk probability option with a numeric id, a project id, a probability id and its type
 * text; fields are public and also reached through accessors.
 */
package com.nortavex.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RiskProbablity implements Serializable {

    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProbablity_Id(String probablity_Id) {
        this.probablity_Id = probablity_Id;
    }

    public void setSeverity_Id(String probablity_Id) {
        this.probablity_Id = probablity_Id;
    }

    @SerializedName("")
    public String probablity_Id;
    public String project_Id;

    public String getProbablity_type() {
        return probablity_type;
    }

    public void setProbablity_type(String probablity_type) {
        this.probablity_type = probablity_type;
    }

   public String probablity_type;

    public String getProject_Id() {
        return project_Id;
    }

    public void setProject_Id(String project_Id) {
        this.project_Id = project_Id;
    }

    public String getProbablity_Id() {
        return probablity_Id;
    }



    /**
     * Returns the type text alone, so displaying the object as a string shows probablity_type,
     * which is null until set.
     */
    @Override
    public String toString() {
        return probablity_type;
    }

}
