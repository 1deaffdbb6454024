/*
 * Carries the values of one inspection record as plain fields, each read and written through its
 * own getter and setter with no checks, conversion or derived values. Identifiers, names and dates
 * are all kept as strings, so callers parse them where needed. The fields are package-private, so
 * other classes in this package can also read or change them without the accessors. Each setter
 * touches only its own field, so an identifier field and its matching name field stay consistent
 * only if the code filling them sets both.
 */
package com.nortavex.Models;

import java.util.ArrayList;

public class InspectionCreationModel {

    /**
     * Primitive int, so an unset id reads as 0 rather than null; this field alone cannot tell a
     * record never given an id from one whose id is 0.
     */
    int id;

    /**
     * Identifier and display name are held separately: setTypeId does not update type_name, and
     * setType_name does not update typeId.
     */
    String typeId;
    String type_name;

    /**
     * floor and floor_id are two independent strings; neither setter derives one from the other.
     */
    String floor;
    String floor_id;

    String checklistId;
    String checklist_name;

    String remarks;

    /**
     * project_code, location, location_name and other start as null, and their getters return null
     * until the matching setter runs.
     */
    String project_code;
    String location;
    String location_name;
    String other;

    /**
     * inspected_by, inspection_by_name and inspected_by2 are stored independently; no code here
     * copies a value from one to another or links them.
     */
    String inspected_by;
    String inspection_by_name;

    /**
     * Both dates are raw strings with no format check, so nothing here enforces that
     * next_inspection_date falls after inspection_date.
     */
    String inspection_date;
    String next_inspection_date;
    String name_of_site;

    /**
     * fitForUse and not_fit_for_use are separate strings; nothing in this class makes them
     * exclusive, so both or neither may be set.
     */
    String fitForUse;
    String ehsInchargeName1;
    String ehsInchargeName1_name;
    String concernHod1;
    /**
     * Unlike the other strings, concernedPersonHOD1_name and concernedPersonHOD2_name start as
     * empty strings, so their getters return a non-null value before any setter runs; a setter can
     * still store null.
     */
    String concernedPersonHOD1_name="";
    String not_fit_for_use;
    String ehsInchargeName2;
    String ehsInchargeName2_name;
    String concernPersonHod2;
    String concernedPersonHOD2_name="";
    /**
     * pm_name and projectManagerName are two distinct fields with separate accessors; setting one
     * leaves the other unchanged.
     */
    String pm_name;
    String projectManagerName;

    String description;
    String inspected_by2;
    /**
     * Holds whatever list the caller passed and is null until setMultipleImg runs.
     */
    ArrayList<String> multipleImg;

    /**
     * Both last-inspection values are strings set independently; nothing here checks that they
     * refer to the same earlier inspection.
     */
    String last_inspection_id;
    String last_inspection_number;
   /**
    * status is free-form text; this class enforces no set of allowed values.
    */
   String status;

    public String getFloor_id() {
        return floor_id;
    }

    public void setFloor_id(String floor_id) {
        this.floor_id = floor_id;
    }

    public String getInspection_by_name() {
        return inspection_by_name;
    }

    public void setInspection_by_name(String inspection_by_name) {
        this.inspection_by_name = inspection_by_name;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getChecklist_name() {
        return checklist_name;
    }

    public void setChecklist_name(String checklist_name) {
        this.checklist_name = checklist_name;
    }

    public String getProjectManagerName() {
        return projectManagerName;
    }

    public void setProjectManagerName(String projectManagerName) {
        this.projectManagerName = projectManagerName;
    }

    public String getEhsInchargeName1_name() {
        return ehsInchargeName1_name;
    }

    public void setEhsInchargeName1_name(String ehsInchargeName1_name) {
        this.ehsInchargeName1_name = ehsInchargeName1_name;
    }

    public String getEhsInchargeName2_name() {
        return ehsInchargeName2_name;
    }

    public void setEhsInchargeName2_name(String ehsInchargeName2_name) {
        this.ehsInchargeName2_name = ehsInchargeName2_name;
    }

    public String getConcernedPersonHOD1_name() {
        return concernedPersonHOD1_name;
    }

    public void setConcernedPersonHOD1_name(String concernedPersonHOD1_name) {
        this.concernedPersonHOD1_name = concernedPersonHOD1_name;
    }

    public String getConcernedPersonHOD2_name() {
        return concernedPersonHOD2_name;
    }

    public void setConcernedPersonHOD2_name(String concernedPersonHOD2_name) {
        this.concernedPersonHOD2_name = concernedPersonHOD2_name;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getChecklistId() {
        return checklistId;
    }

    public void setChecklistId(String checklistId) {
        this.checklistId = checklistId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getProject_code() {
        return project_code;
    }

    public void setProject_code(String project_code) {
        this.project_code = project_code;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getInspected_by() {
        return inspected_by;
    }

    public void setInspected_by(String inspected_by) {
        this.inspected_by = inspected_by;
    }

    public String getInspection_date() {
        return inspection_date;
    }

    public void setInspection_date(String inspection_date) {
        this.inspection_date = inspection_date;
    }

    public String getNext_inspection_date() {
        return next_inspection_date;
    }

    public void setNext_inspection_date(String next_inspection_date) {
        this.next_inspection_date = next_inspection_date;
    }

    public String getName_of_site() {
        return name_of_site;
    }

    public void setName_of_site(String name_of_site) {
        this.name_of_site = name_of_site;
    }

    public String getFitForUse() {
        return fitForUse;
    }

    public void setFitForUse(String fitForUse) {
        this.fitForUse = fitForUse;
    }

    public String getEhsInchargeName1() {
        return ehsInchargeName1;
    }

    public void setEhsInchargeName1(String ehsInchargeName1) {
        this.ehsInchargeName1 = ehsInchargeName1;
    }

    public String getConcernHod1() {
        return concernHod1;
    }

    public void setConcernHod1(String concernHod1) {
        this.concernHod1 = concernHod1;
    }

    public String getNot_fit_for_use() {
        return not_fit_for_use;
    }

    public void setNot_fit_for_use(String not_fit_for_use) {
        this.not_fit_for_use = not_fit_for_use;
    }

    public String getEhsInchargeName2() {
        return ehsInchargeName2;
    }

    public void setEhsInchargeName2(String ehsInchargeName2) {
        this.ehsInchargeName2 = ehsInchargeName2;
    }

    public String getConcernPersonHod2() {
        return concernPersonHod2;
    }

    public void setConcernPersonHod2(String concernPersonHod2) {
        this.concernPersonHod2 = concernPersonHod2;
    }

    public String getPm_name() {
        return pm_name;
    }

    public void setPm_name(String pm_name) {
        this.pm_name = pm_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getInspected_by2() {
        return inspected_by2;
    }

    public void setInspected_by2(String inspected_by2) {
        this.inspected_by2 = inspected_by2;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public ArrayList<String> getMultipleImg() {
        return multipleImg;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes to
     * that list are visible through getMultipleImg.
     */
    public void setMultipleImg(ArrayList<String> multipleImg) {
        this.multipleImg = multipleImg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLast_inspection_id() {
        return last_inspection_id;
    }

    public void setLast_inspection_id(String last_inspection_id) {
        this.last_inspection_id = last_inspection_id;
    }

    public String getLast_inspection_number() {
        return last_inspection_number;
    }

    public void setLast_inspection_number(String last_inspection_number) {
        this.last_inspection_number = last_inspection_number;
    }
}
