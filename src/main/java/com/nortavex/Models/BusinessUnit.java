/*
 * Holds a business unit's name and id, plus optional employee, division and project ids and a
 * public count; toString returns the name for display.
 */
package com.nortavex.Models;

public class BusinessUnit {
    String name;
    String id;
    String empId;
    String divId;
    public int count;
    public String projectId;

    public BusinessUnit() {
    }

    /**
     * Sets only name and id; empId, divId and projectId stay null and count stays 0 until they are
     * assigned.
     */
    public BusinessUnit(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getDivId() {
        return divId;
    }

    public void setDivId(String divId) {
        this.divId = divId;
    }

    @Override
    public String toString() {
        return name;
    }
}
