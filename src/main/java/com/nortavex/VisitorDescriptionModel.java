/*
 * Carries the fields of one observation entry between screens: before and after names and remarks,
 * an identifier pair, separate creator and approver image lists, a numeric rating with a separate
 * text selection, and a list of bitmaps. Every member is a plain getter or setter pair with no
 * validation or derived values, and the class declares Serializable.
 */
package com.nortavex;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitorDescriptionModel implements Serializable{

    /**
     * String fields start as empty strings rather than null, so their getters never return null
     * until a caller sets null explicitly.
     */
    String observation_before = "",name_before = "",name_after = "";
    String name_id = "",remarks_before = "", ehs_scout_tran_pb_id = "", remarks_after = "";
    /**
     * The list fields start as null and stay null until set; the setters store the caller's list
     * reference itself, so later changes the caller makes to that list show through the getters.
     */
    ArrayList<String> creator_img = null;
    ArrayList<String> creator_img_path = null;
    ArrayList<String> approver_img = null;
    ArrayList<String> approver_img_path = null;
    /**
     * Defaults to 0 when never set; nothing here keeps it in step with rating_sel, so a caller
     * that sets one must set the other itself.
     */
    int rating;
    /**
     * Decoded images held alongside the path lists; nothing in this class ties their count or
     * order to creator_img_path or approver_img_path.
     */
    ArrayList<Bitmap> arrayListImgBitmap = null;

    String rating_sel = "";

    public String getObservation_before() {
        return observation_before;
    }

    public void setObservation_before(String observation_before) {
        this.observation_before = observation_before;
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

    public String getName_id() {
        return name_id;
    }

    public void setName_id(String name_id) {
        this.name_id = name_id;
    }

    public String getRemarks_before() {
        return remarks_before;
    }

    public void setRemarks_before(String remarks_before) {
        this.remarks_before = remarks_before;
    }

    public String getEhs_scout_tran_pb_id() {
        return ehs_scout_tran_pb_id;
    }

    public void setEhs_scout_tran_pb_id(String ehs_scout_tran_pb_id) {
        this.ehs_scout_tran_pb_id = ehs_scout_tran_pb_id;
    }

    public String getRemarks_after() {
        return remarks_after;
    }

    public void setRemarks_after(String remarks_after) {
        this.remarks_after = remarks_after;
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

    public ArrayList<String> getApprover_img() {
        return approver_img;
    }

    public void setApprover_img(ArrayList<String> approver_img) {
        this.approver_img = approver_img;
    }

    public ArrayList<String> getApprover_img_path() {
        return approver_img_path;
    }

    public void setApprover_img_path(ArrayList<String> approver_img_path) {
        this.approver_img_path = approver_img_path;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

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
}
