/*
 * Holds one answerable entry with its text, answer, remarks, scores and attached images, plus a
 * list of AuditGrandChildModel entries. Each getter and setter stores and returns references
 * exactly as given. The class has no JSON annotations and is not Serializable. Most strings start
 * as "", but desciption, answer_number and id start as null, as do the three image lists and the
 * child list.
 */
package com.nortavex.Models;

import android.graphics.Bitmap;

import com.nortavex.AuditGrandChildModel;

import java.util.ArrayList;
import java.util.List;

public class AuditChildModel {
    String project_name = "";
    String creation_date = "";
    String tbt_count = "";
    String tbt_percentage = "";
    String incident_type = "";
    /**
     * The field and its accessors keep the spelling desciption; with no initializer, getDesciption
     * returns null until a value is set.
     */
    String desciption;
    String answer_number;
    String answer_text = "";
    /**
     * This is a public field with accessors, so writing it directly and calling setSelected change
     * the same value.
     */
    public boolean isSelected;
    String id;
    String input_type_flag = "";
    String remarks="";
    String fld_ehs_work_permit_pb_id="";
    String value="";
    /**
     * Starts at -1 rather than the int default of 0, while check_status below has no initializer
     * and starts at 0.
     */
    int state = -1;
    String  nc_remarks = "";
     String target = "";
     int check_status;
     String max_score = "";
     String desc_id="";
     /**
      * These lists are declared together and neither is created here, so both getters return null
      * until the matching setter runs.
      */
     ArrayList<String> creator_img, creator_img_path;
     /**
      * Holds decoded Bitmap objects in memory; null until set.
      */
     ArrayList<Bitmap> arrayListImgBitmap;

    /**
     * Null until setAuditGrandChildModelList runs; the getter returns the same list, so adding to
     * it changes this entry's children.
     */
    List<AuditGrandChildModel> auditGrandChildModelList;

    public List<AuditGrandChildModel> getAuditGrandChildModelList() {
        return auditGrandChildModelList;
    }

    public void setAuditGrandChildModelList(List<AuditGrandChildModel> auditGrandChildModelList) {
        this.auditGrandChildModelList = auditGrandChildModelList;
    }

    public int getCheck_status() {
        return check_status;
    }

    public void setCheck_status(int check_status) {
        this.check_status = check_status;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getMax_score() {
        return max_score;
    }

    public void setMax_score(String max_score) {
        this.max_score = max_score;
    }

    public String getDesc_id() {
        return desc_id;
    }

    public void setDesc_id(String desc_id) {
        this.desc_id = desc_id;
    }

    public ArrayList<String> getCreator_img() {
        return creator_img;
    }

    public void setCreator_img(ArrayList<String> creator_img) {
        this.creator_img = creator_img;
    }

    public ArrayList<String> getCreator_img_path() {
        return creator_img_path;
    }

    public void setCreator_img_path(ArrayList<String> creator_img_path) {
        this.creator_img_path = creator_img_path;
    }

    public ArrayList<Bitmap> getArrayListImgBitmap() {
        return arrayListImgBitmap;
    }

    public void setArrayListImgBitmap(ArrayList<Bitmap> arrayListImgBitmap) {
        this.arrayListImgBitmap = arrayListImgBitmap;
    }

    public String getNc_remarks() {
        return nc_remarks;
    }

    public void setNc_remarks(String nc_remarks) {
        this.nc_remarks = nc_remarks;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getCreation_date() {
        return creation_date;
    }

    public void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }

    public String getTbt_count() {
        return tbt_count;
    }

    public void setTbt_count(String tbt_count) {
        this.tbt_count = tbt_count;
    }

    public String getTbt_percentage() {
        return tbt_percentage;
    }

    public void setTbt_percentage(String tbt_percentage) {
        this.tbt_percentage = tbt_percentage;
    }

    public String getIncident_type() {
        return incident_type;
    }

    public void setIncident_type(String incident_type) {
        this.incident_type = incident_type;
    }

    public String getDesciption() {
        return desciption;
    }

    public void setDesciption(String desciption) {
        this.desciption = desciption;
    }

    public String getAnswer_number() {
        return answer_number;
    }

    public void setAnswer_number(String answer_number) {
        this.answer_number = answer_number;
    }

    public String getAnswer_text() {
        return answer_text;
    }

    public void setAnswer_text(String answer_text) {
        this.answer_text = answer_text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInput_type_flag() {
        return input_type_flag;
    }

    public void setInput_type_flag(String input_type_flag) {
        this.input_type_flag = input_type_flag;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getFld_ehs_work_permit_pb_id() {
        return fld_ehs_work_permit_pb_id;
    }

    public void setFld_ehs_work_permit_pb_id(String fld_ehs_work_permit_pb_id) {
        this.fld_ehs_work_permit_pb_id = fld_ehs_work_permit_pb_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
