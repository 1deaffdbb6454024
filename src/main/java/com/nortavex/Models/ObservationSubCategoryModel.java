/*
 * Holds one observation sub-category: its own id, the id of its parent category, a selected flag
 * for multi-choice lists, and a display name. toString returns that name, so an ArrayAdapter over
 * these lists names.
 */
package com.nortavex.Models;

public class ObservationSubCategoryModel {
    String subCategoryId;
    String categoryId;
    boolean selected;
    /**
     * These two are public and can be set directly as well as through the accessors; id has no
     * accessor at all.
     */
    public int id;
    public String subCategoryName;

    public String getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getSubCategoryName() {
        return subCategoryName;
    }

    public void setSubCategoryName(String subCategoryName) {
        this.subCategoryName = subCategoryName;
    }

    @Override
    public String toString() {
        // Gives null when no name was set.
        return subCategoryName;
    }
}
