/*
 * Holds one reason-of-injury entry with a numeric tid and a string name, id and project id, all
 * read and written by plain accessors.
 */
package com.nortavex.Models;

public class ReasonOfInjuryModel {
    public int tid;
    String reason_of_injury_name,reason_of_injury_id,project_id;

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public int getTid() {
        return tid;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public String getReason_of_injury_name() {
        return reason_of_injury_name;
    }

    public void setReason_of_injury_name(String reason_of_injury_name) {
        this.reason_of_injury_name = reason_of_injury_name;
    }

    public String getReason_of_injury_id() {
        return reason_of_injury_id;
    }

    public void setReason_of_injury_id(String reason_of_injury_id) {
        this.reason_of_injury_id = reason_of_injury_id;
    }

    /**
     * Returns only the name, so anything that turns the object into text shows just
     * reason_of_injury_name; an unset name makes this return null.
     */
    @Override
    public String toString() {
        return reason_of_injury_name;
    }


}
