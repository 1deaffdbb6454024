/*
 * Tower record shaped like FieldArea but with FloorIncidentModel children, no project id, no
 * selection flag, and not Serializable; Gson maps fld_tower_name to tower_name.
 */
package com.nortavex.Models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FieldAreaIncidentModel {
    public int id;

    @SerializedName("fld_tower_name")
    String tower_name;
    String tower_id;
    /**
     * Starts null and getFloorLists returns it as stored, so callers must check for null before
     * iterating.
     */
    List<FloorIncidentModel> floorLists;

    /**
     * Gives the tower name for display, or null if it was never set.
     */
    @Override
    public String toString() {
        return tower_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public List<FloorIncidentModel> getFloorLists() {
        return floorLists;
    }

    public void setFloorLists(List<FloorIncidentModel> floorLists) {
        this.floorLists = floorLists;
    }
}
