/*
 * Holds one checklist line of a system audit and the data around it: question and answer text,
 * creator, approver and follow-up remarks with their image paths, in-memory bitmaps, a selection
 * flag and two int status fields. The class does no work of its own; each getter returns the
 * stored value or list reference and each setter replaces it. Unlike the audit header model it
 * does not implement Serializable, and it keeps Bitmap objects directly. Some fields start with
 * defaults and others start null, so callers must know which is which before reading.
 */
package com.nortavex.Models;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class SystemAuditChildModel {
    /**
     * These start as empty strings, and tran_r2_id as "0", so their getters return non-null text
     * on a fresh instance and tran_r2_id can be parsed as a number before any id is set.
     */
    String project_name = "", creation_date = "", tbt_count = "", tbt_percentage = "", mr_comments = "", incident_type = "", clause = "", header_id = "", header_name = "", tran_r2_id = "0";
    /**
     * These five fields have no default and read as null until set, so callers comparing or
     * appending them need a null check.
     */
    String answer_number, id, answer_text, desciption, desc_id;
    /**
     * Null until set; the class checks it against no set of values, so its meaning rests with the
     * code that sets and reads it.
     */
    String input_type_flag;
    /**
     * nc_remarks alone on this line has no default and starts null; the others start as "" except
     * newData, which starts as "0".
     */
    String nc_remarks, newData = "0", creator_remark = "",major_or_minor="",follow_up_remarks="",answer = "",approver_remarks = "";
    String approve_or_reject_status="";
    /**
     * Public, so it can be changed directly as well as through setSelected; both paths write the
     * same field.
     */
    public boolean isSelected;
    /**
     * check_status starts at 0 and state at -1; the setters accept any int with no range check.
     */
    int check_status = 0;
    int state = -1;
    /**
     * All six lists start null and no setter copies its argument, so a getter may return null and
     * a returned list is the same object the caller passed in.
     */
    ArrayList<String> creator_img, creator_img_view_path, creator_img_path, arrFileName,approver_img_view_path,follow_img_view_path;
    /**
     * Kept alongside the path lists; nothing here ties a bitmap to a position in creator_img_path
     * or arrFileName.
     */
    ArrayList<Bitmap> arrayListImgBitmap;
    /**
     * remarks, fld_ehs_work_permit_pb_id and value start null, unlike
     * corrective_action_to_be_taken below, which starts as "".
     */
    String remarks, fld_ehs_work_permit_pb_id, value;
    String corrective_action_to_be_taken="";
    public String getMr_comments() {
        return mr_comments;
    }

    public void setMr_comments(String mr_comments) {
        this.mr_comments = mr_comments;
    }

    public String getCorrective_action_to_be_taken() {
        return corrective_action_to_be_taken;
    }

    public void setCorrective_action_to_be_taken(String corrective_action_to_be_taken) {
        this.corrective_action_to_be_taken = corrective_action_to_be_taken;
    }

    public String getMajor_or_minor() {
        return major_or_minor;
    }

    public void setMajor_or_minor(String major_or_minor) {
        this.major_or_minor = major_or_minor;
    }

    public String getApprove_or_reject_status() {
        return approve_or_reject_status;
    }

    public void setApprove_or_reject_status(String approve_or_reject_status) {
        this.approve_or_reject_status = approve_or_reject_status;
    }

    public String getApprover_remarks() {
        return approver_remarks;
    }

    public void setApprover_remarks(String approver_remarks) {
        this.approver_remarks = approver_remarks;
    }

    /**
     * Returns the stored reference, or null if never set; changes made through it show up in this
     * model.
     */
    public ArrayList<String> getApprover_img_view_path() {
        return approver_img_view_path;
    }

    public void setApprover_img_view_path(ArrayList<String> approver_img_view_path) {
        this.approver_img_view_path = approver_img_view_path;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public ArrayList<String> getFollow_img_view_path() {
        return follow_img_view_path;
    }

    public void setFollow_img_view_path(ArrayList<String> follow_img_view_path) {
        this.follow_img_view_path = follow_img_view_path;
    }

    public String getFollow_up_remarks() {
        return follow_up_remarks;
    }

    public void setFollow_up_remarks(String follow_up_remarks) {
        this.follow_up_remarks = follow_up_remarks;
    }

    public String getCreator_remark() {
        return creator_remark;
    }

    public void setCreator_remark(String creator_remark) {
        this.creator_remark = creator_remark;
    }

    public ArrayList<String> getCreator_img_view_path() {
        return creator_img_view_path;
    }

    public void setCreator_img_view_path(ArrayList<String> creator_img_view_path) {
        this.creator_img_view_path = creator_img_view_path;
    }

    /**
     * Returns "0" on a fresh instance; the value is kept as text and never converted here.
     */
    public String getNewData() {
        return newData;
    }

    public void setNewData(String newData) {
        this.newData = newData;
    }

    public String getTran_r2_id() {
        return tran_r2_id;
    }

    public void setTran_r2_id(String tran_r2_id) {
        this.tran_r2_id = tran_r2_id;
    }


    public String getHeader_id() {
        return header_id;
    }

    public void setHeader_id(String header_id) {
        this.header_id = header_id;
    }

    public String getHeader_name() {
        return header_name;
    }

    public void setHeader_name(String header_name) {
        this.header_name = header_name;
    }

    public ArrayList<String> getArrFileName() {
        return arrFileName;
    }

    public void setArrFileName(ArrayList<String> arrFileName) {
        this.arrFileName = arrFileName;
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

    public String getClause() {
        return clause;
    }

    public void setClause(String clause) {
        this.clause = clause;
    }

    public int getCheck_status() {
        return check_status;
    }

    public void setCheck_status(int check_status) {
        this.check_status = check_status;
    }

    /**
     * Returns the same list of bitmaps that was set, or null; the model holds the Bitmap objects
     * themselves, not copies.
     */
    public ArrayList<Bitmap> getArrayListImgBitmap() {
        return arrayListImgBitmap;
    }

    public void setArrayListImgBitmap(ArrayList<Bitmap> arrayListImgBitmap) {
        this.arrayListImgBitmap = arrayListImgBitmap;
    }

    /**
     * Accessor names keep the field's spelling, so callers must use getDesciption and
     * setDesciption.
     */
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

    public String getNc_remarks() {
        return nc_remarks;
    }

    public void setNc_remarks(String nc_remarks) {
        this.nc_remarks = nc_remarks;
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

    /**
     * Returns -1 until setState has been called, since that is the field's initial value.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }


    /**
     * Reads the public isSelected field that setSelected below writes.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

}
