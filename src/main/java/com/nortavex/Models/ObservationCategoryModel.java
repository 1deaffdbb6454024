/*
 * Holds an observation category with its name, id, observation_type_id and project, together with
 * its subcategories; toString returns the category name.
 */
package com.nortavex.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ObservationCategoryModel {
    String categoryName;
    String categoryId;
    String observation_type_id;
    public String project_id;
    /**
     * ids and project_id are public, and project_id has a setter but no getter, so it is read
     * directly.
     */
    public int ids;
    /**
     * Gson maps this list to and from the JSON key subCategory instead of the field name, so
     * renaming the field keeps parsing working but changing the annotation value changes the key
     * Gson expects.
     */
    @SerializedName("subCategory")
    List<ObservationSubCategoryModel> subCategoryModelArrayList;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getObservation_type_id() {
        return observation_type_id;
    }

    public void setObservation_type_id(String observation_type_id) {
        this.observation_type_id = observation_type_id;
    }

    public List<ObservationSubCategoryModel> getSubCategoryModelArrayList() {
        return subCategoryModelArrayList;
    }

    public void setSubCategoryModelArrayList(List<ObservationSubCategoryModel> subCategoryModelArrayList) {
        this.subCategoryModelArrayList = subCategoryModelArrayList;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    @Override
    public String toString() {
        return categoryName;
    }
}
