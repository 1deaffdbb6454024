/*
 * Holds a floor's name, its tower_id and floor_id plus a public tid; toString returns the floor
 * name, and FloorList extends it.
 */
package com.nortavex.Models;

public class FloorIncidentModel {
    String floor_name;
    String tower_id;
    public int tid;
    /**
     * floor_id is public yet also has a getter and setter, so it can be changed by either route.
     */
    public String floor_id;

    public String getFloor_name() {
        return floor_name;
    }

    public void setFloor_name(String floor_name) {
        this.floor_name = floor_name;
    }

    public String getTower_id() {
        return tower_id;
    }

    public void setTower_id(String tower_id) {
        this.tower_id = tower_id;
    }

    public String getFloor_id() {
        return floor_id;
    }

    public void setFloor_id(String floor_id) {
        this.floor_id = floor_id;
    }

    @Override
    public String toString() {
        return floor_name;
    }
}
