/*
 * Adds a checklist id and name to what InspectionPartBModel holds, so one object carries the
 * inherited data together with its checklist; both new fields stay null until set.
 */
package com.nortavex;

public class InspectionChildModel extends InspectionPartBModel {
    String checklist_id;
    String checklist_name;

    public String getChecklist_id() {
        return checklist_id;
    }

    public void setChecklist_id(String checklist_id) {
        this.checklist_id = checklist_id;
    }

    public String getChecklist_name() {
        return checklist_name;
    }

    public void setChecklist_name(String checklist_name) {
        this.checklist_name = checklist_name;
    }
}
