/*
 * Serializable tower record holding a project id, its FloorList children and a selection flag.
 * Gson maps the fld_tower_name key to tower_name, and toString gives the tower name for display.
 */
package com.nortavex.Models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class FieldArea implements Serializable {
    public int id;
    /**
     * Only tower_name uses a custom JSON key; tower_id, project_Id, floorLists and selected are
     * matched by their own names.
     */
    @SerializedName("fld_tower_name")
    String tower_name;
    String tower_id;

    public String getProject_Id() {
        return project_Id;
    }

    public void setProject_Id(String project_Id) {
        this.project_Id = project_Id;
    }

    public String project_Id;

    List<FloorList> floorLists;
    /**
     * Defaults to false and changes only through setSelected.
     */
    boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<FloorList> getFloorLists() {
        return floorLists;
    }

    public void setFloorLists(List<FloorList> floorLists) {
        this.floorLists = floorLists;
    }

    public String getTower_name() {
        return tower_name;
    }

    public void setTower_name(String tower_name) {
        this.tower_name = tower_name;
    }

    public String getTower_id() {
        return tower_id;
    }

    public void setTower_id(String tower_id) {
        this.tower_id = tower_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns null when no tower name was set.
     */
    @Override
    public String toString() {
        return tower_name;
    }
}
