/*
 * Holds one parent entry: its id, name and grand_parent_id, plus a list of MSRChildModel items,
 * each exposed through a plain getter and setter.
 */
package com.nortavex.Models;

import com.nortavex.MSRChildModel;

import java.util.List;

public class MsrParentModel {

    /**
     * row_id is an int that reads 0 until set, while id is a separate String that reads null.
     */
    int row_id;

    String id;
    String name;
    String grand_parent_id;

    /**
     * Stored as the reference the caller passed, not a copy, and null until setModelArrayList
     * runs; the getter returns that same list.
     */
    List<MSRChildModel> modelArrayList;

    public String getGrand_parent_id() {
        return grand_parent_id;
    }

    public void setGrand_parent_id(String grand_parent_id) {
        this.grand_parent_id = grand_parent_id;
    }

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public List<MSRChildModel> getModelArrayList() {
        return modelArrayList;
    }

    public void setModelArrayList(List<MSRChildModel> modelArrayList) {
        this.modelArrayList = modelArrayList;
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
