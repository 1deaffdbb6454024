/*
 * Holds one scout entry as plain data: strings for description, type name and id, rating, the pb
 * id and remarks, a list of image strings and two int row ids. Each getter returns the stored
 * value and each setter overwrites it, with no checks or conversion.
 */
package com.nortavex.Models;

import java.util.ArrayList;

public class ScoutPartBModel {
    /**
     * None of these strings has a default, so each getter returns null until its setter runs;
     * rating is kept as text and never parsed here.
     */
    String description, scout_type_name, rating, scout_type_id, scout_trans_pb_id, remarks;
    ArrayList<String> multipleImg;
    int row_id, scout_create_row_id;

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public int getScout_create_row_id() {
        return scout_create_row_id;
    }

    public void setScout_create_row_id(int scout_create_row_id) {
        this.scout_create_row_id = scout_create_row_id;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes entries changes this
     * model's images as well.
     */
    public ArrayList<String> getMultipleImg() {
        return multipleImg;
    }

    public void setMultipleImg(ArrayList<String> multipleImg) {
        this.multipleImg = multipleImg;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getScout_type_name() {
        return scout_type_name;
    }

    public void setScout_type_name(String scout_type_name) {
        this.scout_type_name = scout_type_name;
    }

    public String getScout_type_id() {
        return scout_type_id;
    }

    public void setScout_type_id(String scout_type_id) {
        this.scout_type_id = scout_type_id;
    }

    public String getScout_trans_pb_id() {
        return scout_trans_pb_id;
    }

    public void setScout_trans_pb_id(String scout_trans_pb_id) {
        this.scout_trans_pb_id = scout_trans_pb_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

}
