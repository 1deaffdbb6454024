/*
 * Holds one corrective or preventive action: its text, the responsible person's id and name, and a
 * target date. All four are strings that start as "", so getters return "" until set, and return
 * null only if a setter stored null.
 */
package com.nortavex.Models;

public class CorrectiveAndPreventiveActionModel {
    String corrective_preventive="";
    /**
     * The id and name are separate fields with no link between them, so changing one does not
     * update the other.
     */
    String person_responsible_id = "";
    String target_date = "";
    String person_responsible_name = "";

    public String getPerson_responsible_name() {
        return person_responsible_name;
    }

    public void setPerson_responsible_name(String person_responsible_name) {
        this.person_responsible_name = person_responsible_name;
    }

    public String getCorrective_preventive() {
        return corrective_preventive;
    }

    public void setCorrective_preventive(String corrective_preventive) {
        this.corrective_preventive = corrective_preventive;
    }

    public String getPerson_responsible_id() {
        return person_responsible_id;
    }

    public void setPerson_responsible_id(String person_responsible_id) {
        this.person_responsible_id = person_responsible_id;
    }

    public String getTarget_date() {
        return target_date;
    }

    public void setTarget_date(String target_date) {
        this.target_date = target_date;
    }
}
