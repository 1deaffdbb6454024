/*
 * Carries one quality record as plain strings and string lists, filled either through its setters
 * or by Gson from JSON, and read back through its getters. Each accessor reads or writes only its
 * own field, so no method checks, converts or links values, and nothing ties one field to another.
 * Gson matches JSON keys to field names, except where @SerializedName gives the key. Being
 * Serializable, a whole record, lists included, can be written out with Java serialization, since
 * String and ArrayList both support it.
 */
package com.nortavex.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No constructor is declared, so the implicit no-argument one creates each record with only the
 * fields that have initialisers holding non-null values.
 */
public class QualityData implements Serializable {
    /**
     * All date-time values here are raw strings; nothing in this class parses or checks their
     * format, so every writer and reader must agree on it.
     */
    String fld_date_time,fld_observation_remarks,fld_observation_date_time,fld_action_date_time;
    String inspect_tobe_item,qw_date_time,status;
    /**
     * These three lists start null, not empty, so a getter returns null until a setter or Gson
     * assigns a list, and callers must check before iterating.
     */
    ArrayList<String> arr_follow_up_img,arr_approval_img, arr_attendies;
    /**
     * Unlike most fields, qw_tran_id and otherName start as empty strings, so their getters return
     * "" rather than null before anything is set.
     */
    String qw_tran_id = "";
    String otherName = "";
    /**
     * In this declaration only action_taken_remark and creater_remarks get the empty-string
     * default; action_type and fld_create_date still start null.
     */
    String action_type, fld_create_date,action_taken_remark = "", creater_remarks = "";
    /**
     * Both start empty, so an unset title or number reads as "" rather than null.
     */
    String mom_title = "",mom_number = "";
    String other_location = "";

    public String getTower_code() {
        return tower_code;
    }

    public void setTower_code(String tower_code) {
        this.tower_code = tower_code;
    }

    /**
     * JSON supplies this value under the key fld_tower_code, while code uses getTower_code and
     * setTower_code; renaming the field leaves the key unchanged.
     */
    @SerializedName("fld_tower_code")
    String tower_code;
    /**
     * Each initialiser covers only the variable it follows, so all four activity fields start as
     * empty strings.
     */
    String activity_id= "",sub_activity_id= "",activity_name= "",sub_activity_name= "";


    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getSub_activity_id() {
        return sub_activity_id;
    }

    public void setSub_activity_id(String sub_activity_id) {
        this.sub_activity_id = sub_activity_id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getSub_activity_name() {
        return sub_activity_name;
    }

    public void setSub_activity_name(String sub_activity_name) {
        this.sub_activity_name = sub_activity_name;
    }

    /**
     * The annotation repeats the field's own name, so the JSON key stays fld_area_incharge_name
     * even if the field is renamed.
     */
    @SerializedName("fld_area_incharge_name")
    String fld_area_incharge_name;
    @SerializedName("fld_approval_by")
    String fld_approval_by;

    public String getFld_approval_by() {
        return fld_approval_by;
    }

    public void setFld_approval_by(String fld_approval_by) {
        this.fld_approval_by = fld_approval_by;
    }

    public String getFld_modified_by_name() {
        return fld_modified_by_name;
    }

    public void setFld_modified_by_name(String fld_modified_by_name) {
        this.fld_modified_by_name = fld_modified_by_name;
    }

    @SerializedName("fld_approval_by")
    String fld_modified_by_name;

    public String getFld_area_incharge_name() {
        return fld_area_incharge_name;
    }

    public void setFld_area_incharge_name(String fld_area_incharge_name) {
        this.fld_area_incharge_name = fld_area_incharge_name;
    }

    /**
     * Fields sit between the accessors that use them; Java resolves fields anywhere in the class,
     * so this order has no effect.
     */
    String fld_created_by, fld_modified_by,fld_tower_name;

    public String getFld_created_by() {
        return fld_created_by;
    }

    public void setFld_created_by(String fld_created_by) {
        this.fld_created_by = fld_created_by;
    }

    public String getFld_modified_by() {
        return fld_modified_by;
    }

    public void setFld_modified_by(String fld_modified_by) {
        this.fld_modified_by = fld_modified_by;
    }

    public String getFld_observation_taken() {
        return fld_observation_taken;
    }

    public void setFld_observation_taken(String fld_observation_taken) {
        this.fld_observation_taken = fld_observation_taken;
    }

    public String getFld_target_date() {
        return fld_target_date;
    }

    public void setFld_target_date(String fld_target_date) {
        this.fld_target_date = fld_target_date;
    }

    String fld_observation_taken, fld_target_date;

    public String getFld_action_taken() {
        return fld_action_taken;
    }

    public void setFld_action_taken(String fld_action_taken) {
        this.fld_action_taken = fld_action_taken;
    }

    String fld_action_taken;

    public String getFld_program_code() {
        return fld_program_code;
    }

    public void setFld_program_code(String fld_program_code) {
        this.fld_program_code = fld_program_code;
    }

    String fld_program_code;

    public String getFld_observation() {
        return fld_observation;
    }

    public void setFld_observation(String fld_observation) {
        this.fld_observation = fld_observation;
    }

    String fld_observation;

    public String getFld_tower_id() {
        return fld_tower_id;
    }

    public void setFld_tower_id(String fld_tower_id) {
        this.fld_tower_id = fld_tower_id;
    }

    /**
     * The tower id here and fld_tower_name are set separately; nothing in this class keeps an id
     * and its name in step, and the same holds for the floor and program fields.
     */
    String fld_tower_id;

    public String getFld_action_date_time() {
        return fld_action_date_time;
    }

    public void setFld_action_date_time(String fld_action_date_time) {
        this.fld_action_date_time = fld_action_date_time;
    }

    public String getFld_observation_date_time() {
        return fld_observation_date_time;
    }

    public void setFld_observation_date_time(String fld_observation_date_time) {
        this.fld_observation_date_time = fld_observation_date_time;
    }

    public String getFld_action_created_by_name() {
        return fld_action_created_by_name;
    }

    public void setFld_action_created_by_name(String fld_action_created_by_name) {
        this.fld_action_created_by_name = fld_action_created_by_name;
    }

    public String getFld_action_created_by() {
        return fld_action_created_by;
    }

    public void setFld_action_created_by(String fld_action_created_by) {
        this.fld_action_created_by = fld_action_created_by;
    }

    /**
     * Name and id for the action creator sit in separate fields; setting one leaves the other as
     * it was.
     */
    String fld_action_created_by_name,fld_action_created_by;

    public String getFld_program_id() {
        return fld_program_id;
    }

    public void setFld_program_id(String fld_program_id) {
        this.fld_program_id = fld_program_id;
    }

    String fld_program_id;

    public String getFld_area_incharge() {
        return fld_area_incharge;
    }

    public void setFld_area_incharge(String fld_area_incharge) {
        this.fld_area_incharge = fld_area_incharge;
    }

    String fld_area_incharge;

    public String getFld_floor_id() {
        return fld_floor_id;
    }

    public void setFld_floor_id(String fld_floor_id) {
        this.fld_floor_id = fld_floor_id;
    }

    String fld_floor_id;


    public String getFld_program_name() {
        return fld_program_name;
    }

    public void setFld_program_name(String fld_program_name) {
        this.fld_program_name = fld_program_name;
    }

    String fld_program_name;

    public String getFld_created_by_name() {
        return fld_created_by_name;
    }

    public void setFld_created_by_name(String fld_created_by_name) {
        this.fld_created_by_name = fld_created_by_name;
    }

    public String getFld_approval_by_name() {
        return fld_approval_by_name;
    }

    public void setFld_approval_by_name(String fld_approval_by_name) {
        this.fld_approval_by_name = fld_approval_by_name;
    }

    String fld_created_by_name,fld_approval_by_name;

    public String getFld_floor_name() {
        return fld_floor_name;
    }

    public void setFld_floor_name(String fld_floor_name) {
        this.fld_floor_name = fld_floor_name;
    }

    String fld_floor_name;



    public String getFld_tower_name() {
        return fld_tower_name;
    }

    public void setFld_tower_name(String fld_tower_name) {
        this.fld_tower_name = fld_tower_name;
    }

    public String getFld_date_time() {
        return fld_date_time;
    }

    public void setFld_date_time(String fld_date_time) {
        this.fld_date_time = fld_date_time;
    }

    public String getFld_observation_remarks() {
        return fld_observation_remarks;
    }

    public void setFld_observation_remarks(String fld_observation_remarks) {
        this.fld_observation_remarks = fld_observation_remarks;
    }


    public String getInspect_tobe_item() {
        return inspect_tobe_item;
    }

    public void setInspect_tobe_item(String inspect_tobe_item) {
        this.inspect_tobe_item = inspect_tobe_item;
    }

    /**
     * Status is a free string; no set of allowed values is enforced here.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getQw_date_time() {
        return qw_date_time;
    }

    public void setQw_date_time(String qw_date_time) {
        this.qw_date_time = qw_date_time;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this record; the same holds for every list getter here.
     */
    public ArrayList<String> getImgCreatedList() {
        return imgCreatedList;
    }

    /**
     * Keeps the caller's list by reference, so the caller and this record share it afterwards.
     */
    public void setImgCreatedList(ArrayList<String> imgCreatedList) {
        this.imgCreatedList = imgCreatedList;
    }

    ArrayList<String> imgCreatedList;



    public ArrayList<String> getArr_approval_img() {
        return arr_approval_img;
    }

    public void setArr_approval_img(ArrayList<String> arr_approval_img) {
        this.arr_approval_img = arr_approval_img;
    }

    public ArrayList<String> getArr_follow_up_img() {
        return arr_follow_up_img;
    }
    public void setArr_follow_up_img(ArrayList<String> arr_follow_up_img) {
        this.arr_follow_up_img = arr_follow_up_img;
    }

    /**
     * Returns "" only while unset; a null passed to setQw_tran_id is stored and returned as null.
     */
    public String getQw_tran_id() {
        return qw_tran_id;
    }

    public void setQw_tran_id(String qw_tran_id) {
        this.qw_tran_id = qw_tran_id;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getFld_create_date() {
        return fld_create_date;
    }

    public void setFld_create_date(String fld_create_date) {
        this.fld_create_date = fld_create_date;
    }

    /**
     * Returns "" until set, because action_taken_remark starts empty; a null passed to the setter
     * is stored as is.
     */
    public String getAction_taken_remark() {
        return action_taken_remark;
    }

    public void setAction_taken_remark(String action_taken_remark) {
        this.action_taken_remark = action_taken_remark;
    }



    public String getMom_title() {
        return mom_title;
    }

    public void setMom_title(String mom_title) {
        this.mom_title = mom_title;
    }

    public String getCreater_remarks() {
        return creater_remarks;
    }

    public void setCreater_remarks(String creater_remarks) {
        this.creater_remarks = creater_remarks;
    }

    public ArrayList<String> getArr_attendies() {
        return arr_attendies;
    }

    public void setArr_attendies(ArrayList<String> arr_attendies) {
        this.arr_attendies = arr_attendies;
    }

    public String getMom_number() {
        return mom_number;
    }

    public void setMom_number(String mom_number) {
        this.mom_number = mom_number;
    }

    /**
     * Returns "" rather than null until a location is set, since other_location starts empty.
     */
    public String getOther_location() {
        return other_location;
    }

    public void setOther_location(String other_location) {
        this.other_location = other_location;
    }
}
