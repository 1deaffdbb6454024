/*
 * Holds one auditor for a pick list: name, username, employee id and auditor id strings, a public
 * int id, and a selection flag.
 */
package com.nortavex.Models;

public class ThreeLayerAuditorModel {
    String name;
    String username;
    String empId;
    String auditor_id;
    public int id;
    /**
     * The public field and the isSelected() method share a name, which Java allows; both the
     * method and setSelected read and write this one field.
     */
    public boolean isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getAuditor_id() {
        return auditor_id;
    }

    public void setAuditor_id(String auditor_id) {
        this.auditor_id = auditor_id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}
