/*
 * Serializable bean for one checklist entry that can be passed whole between screens as a Bundle
 * extra. It carries an id and display name, a selection flag, a done count and a position, string
 * ids for business unit and division, and optional child lists of inspection groups,
 * sub-checklists and nested entries of the same type. All state is reached through plain getters
 * and setters, and toString yields the name.
 */
package com.nortavex;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckListModel implements Serializable {

    String id, name;
    /**
     * Starts false and changes only through setSelected.
     */
    private boolean isSelected=false;

    /**
     * The three lists stay null until their setters run; neither constructor creates them.
     */
    ArrayList<InspectionGrpModel> inspectionGrpModelArrayList;
    ArrayList<CheckListSubModel> checkListSubModelArrayList;
    int primary_id;
    /**
     * The four string ids start as "" rather than null, so their getters return an empty string
     * until set, while primary_id, done_count and other_arr_pos start at 0.
     */
    String buId="";
    String division_id="";
    String all_div_id="";
    String all_bu_id="";
    int other_arr_pos=0;

     int done_count=0;
    List<CheckListModel> checkListModelList;


    public CheckListModel() {
    }

    /**
     * Leaves every list null and the string ids empty; ChecklistNameActivity passes 0 for pos on
     * each entry it builds.
     */
    public CheckListModel(String id, String name,int pos) {
        this.id = id;
        this.name = name;
        this.other_arr_pos=pos;
    }

    public String getAll_div_id() {
        return all_div_id;
    }

    public void setAll_div_id(String all_div_id) {
        this.all_div_id = all_div_id;
    }

    public String getAll_bu_id() {
        return all_bu_id;
    }

    public void setAll_bu_id(String all_bu_id) {
        this.all_bu_id = all_bu_id;
    }

    public String getDivision_id() {
        return division_id;
    }

    public void setDivision_id(String division_id) {
        this.division_id = division_id;
    }

    public List<CheckListModel> getCheckListModelList() {
        return checkListModelList;
    }

    public void setCheckListModelList(List<CheckListModel> checkListModelList) {
        this.checkListModelList = checkListModelList;
    }

    public int getPrimary_id() {
        return primary_id;
    }

    public void setPrimary_id(int primary_id) {
        this.primary_id = primary_id;
    }

    public String getBuId() {
        return buId;
    }

    public void setBuId(String buId) {
        this.buId = buId;
    }

    /**
     * Returns the name, so any view that renders the object through toString shows the name, or
     * "null" after the no-argument constructor if setName was never called.
     */
    @Override
    public String toString() {
        return name;
    }

    public int getDone_count() {
        return done_count;
    }

    public int getOther_arr_pos() {
        return other_arr_pos;
    }

    public void setOther_arr_pos(int other_arr_pos) {
        this.other_arr_pos = other_arr_pos;
    }

    public void setDone_count(int done_count) {
        this.done_count = done_count;
    }

    public ArrayList<InspectionGrpModel> getInspectionGrpModelArrayList() {
        return inspectionGrpModelArrayList;
    }

    public void setInspectionGrpModelArrayList(ArrayList<InspectionGrpModel> inspectionGrpModelArrayList) {
        this.inspectionGrpModelArrayList = inspectionGrpModelArrayList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public ArrayList<CheckListSubModel> getCheckListSubModelArrayList() {
        return checkListSubModelArrayList;
    }

    public void setCheckListSubModelArrayList(ArrayList<CheckListSubModel> checkListSubModelArrayList) {
        this.checkListSubModelArrayList = checkListSubModelArrayList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}
