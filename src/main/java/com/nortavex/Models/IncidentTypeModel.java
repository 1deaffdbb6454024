/*
 * Holds an incident type's name and incident_type_id, with toString returning the name so that
 * lists which render by toString show it.
 */
package com.nortavex.Models;

public class IncidentTypeModel {
    String incident_type_name;
    String incident_type_id;
    /**
     * Public int id with no accessors; it is 0 until assigned directly.
     */
    public int id;

    public String getIncident_type_name() {
        return incident_type_name;
    }

    public void setIncident_type_name(String incident_type_name) {
        this.incident_type_name = incident_type_name;
    }

    public String getIncident_type_id() {
        return incident_type_id;
    }

    public void setIncident_type_id(String incident_type_id) {
        this.incident_type_id = incident_type_id;
    }

    @Override
    public String toString() {
        return incident_type_name;
    }
}
