/*
 * Holds one image entry: where the image lives (path, follow-up path, file name), its content as
 * Base64 text or a Bitmap, the master and checklist ids and names it belongs to, and remarks.
 * Every member is a plain field with a getter and setter, so no call order is required. The caller
 * keeps related fields consistent, because none is derived from another.
 */
package com.nortavex.Models;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class AuditImgModel {
    String remarks="";
    String flup_remarks="";
    /**
     * audit_tranr_image_id and newData start as the string "0" rather than "", so a fresh object
     * reports "0" for both.
     */
    String audit_tranr_image_id = "0";
    String newData = "0";
    String image_path = "";
    /**
     * base64, bitmap and image_path are stored independently, and setting one never updates the
     * others.
     */
    String base64 = "";
    String file_name = "";
    String master_id = "";
    String master_name = "";
    String checklist_id = "";
    String checklist_name = "";
    String flup_img_path = "";
    /**
     * Null until setBitmap runs; holds the decoded image in memory.
     */
    Bitmap bitmap;
    /**
     * All the lists below start as null, and their getters return the stored list itself rather
     * than a copy.
     */
    ArrayList<String> creator_img, creator_img_path;
    ArrayList<Bitmap> arrayListImgBitmap;
    ArrayList<String> arr_creation_img;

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

    public String getFlup_img_path() {
        return flup_img_path;
    }

    public void setFlup_img_path(String flup_img_path) {
        this.flup_img_path = flup_img_path;
    }

    public ArrayList<String> getArr_creation_img() {
        return arr_creation_img;
    }

    public void setArr_creation_img(ArrayList<String> arr_creation_img) {
        this.arr_creation_img = arr_creation_img;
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

    public String getAudit_tranr_image_id() {
        return audit_tranr_image_id;
    }

    public void setAudit_tranr_image_id(String audit_tranr_image_id) {
        this.audit_tranr_image_id = audit_tranr_image_id;
    }

    public String getNewData() {
        return newData;
    }

    public void setNewData(String newData) {
        this.newData = newData;
    }

    public String getFlup_remarks() {
        return flup_remarks;
    }

    public void setFlup_remarks(String flup_remarks) {
        this.flup_remarks = flup_remarks;
    }

    public String getFile_name() {
        return file_name;
    }

    public void setFile_name(String file_name) {
        this.file_name = file_name;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public String getMaster_id() {
        return master_id;
    }

    public void setMaster_id(String master_id) {
        this.master_id = master_id;
    }

    public String getMaster_name() {
        return master_name;
    }

    public void setMaster_name(String master_name) {
        this.master_name = master_name;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
