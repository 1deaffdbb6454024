/*
 * Holds the data for one scout feedback row and is Serializable, so it can travel in an Intent or
 * Bundle. The adapter writes observation_before, remarks_before, rating and rating_sel as the user
 * edits a row. It reads name_before, the bitmap list and the creator image paths for display. The
 * other fields are plain getters and setters with no logic.
 */
package com.nortavex;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

public class ScoutFeedbackModel implements Serializable {
    /**
     * Text fields start as empty strings, so a new model shows blank fields instead of null text.
     */
    String observation_after = "";
    String observation_before = "";
    String name_before = "";
    String name_after = "";

    String name_id = "";
    /**
     * List fields start null; the adapter treats a null bitmap list the same as an empty one and
     * hides the image strip.
     */
    ArrayList<String> creator_img, approver_img;
    String remarks_before = "";

    String ehs_scout_tran_pb_id = "";
    ArrayList<String> creator_img_path, approver_img_path;
    String remarks_after = "";

    /**
     * -1 means no rating is chosen; the adapter uses 0 to 4, with rating_sel holding the matching
     * label text.
     */
    int rating = -1;
    String rating_sel = "";

    int row_id;

    ArrayList<Bitmap> arrayListImgBitmap;

    public ScoutFeedbackModel() {
    }

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getRemarks_before() {
        return remarks_before;
    }

    public void setRemarks_before(String remarks_before) {
        this.remarks_before = remarks_before;
    }

    public ArrayList<String> getCreator_img_path() {
        return creator_img_path;
    }

    public void setCreator_img_path(ArrayList<String> creator_img_path) {
        this.creator_img_path = creator_img_path;
    }

    public ArrayList<String> getApprover_img_path() {
        return approver_img_path;
    }

    public void setApprover_img_path(ArrayList<String> approver_img_path) {
        this.approver_img_path = approver_img_path;
    }

    public String getObservation_before() {
        return observation_before;
    }

    public void setObservation_before(String observation_before) {
        this.observation_before = observation_before;
    }

    public String getName_id() {
        return name_id;
    }

    public void setName_id(String name_id) {
        this.name_id = name_id;
    }

    public String getEhs_scout_tran_pb_id() {
        return ehs_scout_tran_pb_id;
    }

    public void setEhs_scout_tran_pb_id(String ehs_scout_tran_pb_id) {
        this.ehs_scout_tran_pb_id = ehs_scout_tran_pb_id;
    }

    public ArrayList<String> getCreator_img() {
        return creator_img;
    }

    public void setCreator_img(ArrayList<String> creator_img) {
        this.creator_img = creator_img;
    }

    public ArrayList<String> getApprover_img() {
        return approver_img;
    }

    public void setApprover_img(ArrayList<String> approver_img) {
        this.approver_img = approver_img;
    }

    public String getName_before() {
        return name_before;
    }

    public void setName_before(String name_before) {
        this.name_before = name_before;
    }

    public String getName_after() {
        return name_after;
    }

    public void setName_after(String name_after) {
        this.name_after = name_after;
    }

    /**
     * Returns the stored list itself, so changes made through the result also change this model.
     */
    public ArrayList<Bitmap> getArrayListImgBitmap() {
        return arrayListImgBitmap;
    }

    public void setArrayListImgBitmap(ArrayList<Bitmap> arrayListImgBitmap) {
        this.arrayListImgBitmap = arrayListImgBitmap;
    }

    public String getRating_sel() {
        return rating_sel;
    }

    public void setRating_sel(String rating_sel) {
        this.rating_sel = rating_sel;
    }

    public int getRating() {
        return rating;
    }

    /**
     * No range check is applied; a value outside 0 to 4 simply leaves every rating button
     * unchecked when shown.
     */
    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getObservation_after() {
        return observation_after;
    }

    public void setObservation_after(String observation_after) {
        this.observation_after = observation_after;
    }

    public String getRemarks_after() {
        return remarks_after;
    }

    public void setRemarks_after(String remarks_after) {
        this.remarks_after = remarks_after;
    }
}
