/*
 * Holds one project assignment as four strings: a project name, its group, a transformation and
 * that transformation's id. It implements Serializable so an instance can be written and read as a
 * whole with Java serialization.
 */
package com.nortavex;

import java.io.Serializable;

public class AccountAssignment implements Serializable {


    /**
     * These fields are package-private, so any class in com.nortavex can read and write them
     * without going through the accessors.
     */
    String projectName;
    String projectGroup;
    String transformation;
    String tranformationId;

    /**
     * Leaves all four fields null until the setters are called.
     */
    public AccountAssignment() {
    }

    /**
     * Arguments are stored in the order name, group, transformation, id. All four are Strings, so
     * swapped arguments still compile.
     */
    public AccountAssignment(String projectName, String projectGroup, String transformation, String tranformationId) {
        this.projectName = projectName;
        this.projectGroup = projectGroup;
        this.transformation = transformation;
        this.tranformationId = tranformationId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectGroup() {
        return projectGroup;
    }

    public void setProjectGroup(String projectGroup) {
        this.projectGroup = projectGroup;
    }

    public String getTransformation() {
        return transformation;
    }

    public void setTransformation(String transformation) {
        this.transformation = transformation;
    }

    public String getTranformationId() {
        return tranformationId;
    }

    public void setTranformationId(String tranformationId) {
        this.tranformationId = tranformationId;
    }
}
