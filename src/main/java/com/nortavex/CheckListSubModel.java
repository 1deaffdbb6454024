/*
 * Serializable bean for one sub-checklist entry: a sub id, name and title id, a numeric primary id
 * and an optional list of inspection groups, all read and written through getters and setters.
 */
package com.nortavex;

import java.io.Serializable;
import java.util.ArrayList;

public class CheckListSubModel implements Serializable {

    /**
     * All three strings are null until their setters run.
     */
    String check_sub_id,check_sub_name,check_title_id;

    public int getPrimary_id() {
        return primary_id;
    }

    public void setPrimary_id(int primary_id) {
        this.primary_id = primary_id;
    }

    public String getCheck_title_id() {
        return check_title_id;
    }

    public void setCheck_title_id(String check_title_id) {
        this.check_title_id = check_title_id;
    }

    public ArrayList<InspectionGrpModel> getInspectionGrpModelArrayList() {
        return inspectionGrpModelArrayList;
    }

    public void setInspectionGrpModelArrayList(ArrayList<InspectionGrpModel> inspectionGrpModelArrayList) {
        this.inspectionGrpModelArrayList = inspectionGrpModelArrayList;
    }

    /**
     * Public as well as exposed through its getter and setter, so callers may write it directly;
     * defaults to 0.
     */
    public int primary_id;

    /**
     * Null until setInspectionGrpModelArrayList is called.
     */
    ArrayList<InspectionGrpModel> inspectionGrpModelArrayList;

    public CheckListSubModel() {
    }

    public String getCheck_sub_id() {
        return check_sub_id;
    }

    public void setCheck_sub_id(String check_sub_id) {
        this.check_sub_id = check_sub_id;
    }

    public String getCheck_sub_name() {
        return check_sub_name;
    }

    public void setCheck_sub_name(String check_sub_name) {
        this.check_sub_name = check_sub_name;
    }
}
