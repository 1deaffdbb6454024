/*
 * Holds one heading group: its identifiers, heading text, a selection flag and the
 * InspectionChildModel items under it, which InspectionGrpAdapter reads through getHeading and
 * getArrayList. Java serialization writes the child list and the nested group list along with the
 * group, so any elements they hold must also be serializable.
 */
package com.nortavex;

import java.io.Serializable;
import java.util.ArrayList;

public class InspectionGrpModel implements Serializable {
    /**
     * getHeading_name and getHeading both read heading_name, and both setters write it.
     */
    String heading_name,heading_id;
    private boolean isSelected;
    String checklist_id;
    String checklist_heading_id;
    /**
     * Null until setArrayList is called; InspectionGrpAdapter passes it straight to the child
     * adapter, which receives null if it was never set.
     */
    ArrayList<InspectionChildModel> arrayList;

    /**
     * Nested groups of the same type; nothing in this class fills the list.
     */
    ArrayList<InspectionGrpModel> inspectionGrpModels;

    /**
     * Primitive, so it reads 0 when never set.
     */
    int primary_id;

    public int getPrimary_id() {
        return primary_id;
    }

    public void setPrimary_id(int primary_id) {
        this.primary_id = primary_id;
    }

    public String getChecklist_id() {
        return checklist_id;
    }

    public void setChecklist_id(String checklist_id) {
        this.checklist_id = checklist_id;
    }

    public String getChecklist_heading_id() {
        return checklist_heading_id;
    }

    public void setChecklist_heading_id(String checklist_heading_id) {
        this.checklist_heading_id = checklist_heading_id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getHeading_name() {
        return heading_name;
    }

    public void setHeading_name(String heading_name) {
        this.heading_name = heading_name;
    }

    public ArrayList<InspectionGrpModel> getInspectionGrpModels() {
        return inspectionGrpModels;
    }

    public void setInspectionGrpModels(ArrayList<InspectionGrpModel> inspectionGrpModels) {
        this.inspectionGrpModels = inspectionGrpModels;
    }

    public String getHeading_id() {
        return heading_id;
    }

    public void setHeading_id(String heading_id) {
        this.heading_id = heading_id;
    }

    /**
     * Same field as getHeading_name; either getter and setter pair can be used.
     */
    public String getHeading() {
        return heading_name;
    }

    public void setHeading(String heading_name) {
        this.heading_name = heading_name;
    }

    public ArrayList<InspectionChildModel> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<InspectionChildModel> arrayList) {
        this.arrayList = arrayList;
    }
}
