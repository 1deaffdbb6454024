/*
 * Plain data holder for one user's EHS usage figures: a user name and four counts for
 * observations, incidents, work permits and inspections, each read and written through a matching
 * getter and setter.
 */
package com.nortavex;

public class EHSUsageModel {



    String user_name;
    /**
     * The counts are kept as text, so nothing here parses them or checks their range, and each
     * stays null until its setter is called.
     */
    String observation_count;
    String incident_count;
    String work_permit_count;
    String inspection_count;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getObservation_count() {
        return observation_count;
    }

    public void setObservation_count(String observation_count) {
        this.observation_count = observation_count;
    }

    public String getIncident_count() {
        return incident_count;
    }

    public void setIncident_count(String incident_count) {
        this.incident_count = incident_count;
    }

    public String getWork_permit_count() {
        return work_permit_count;
    }

    public void setWork_permit_count(String work_permit_count) {
        this.work_permit_count = work_permit_count;
    }

    public String getInspection_count() {
        return inspection_count;
    }

    public void setInspection_count(String inspection_count) {
        this.inspection_count = inspection_count;
    }
}
