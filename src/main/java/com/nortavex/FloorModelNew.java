/*
 * Holds one floor as an id and a name, both defaulting to empty strings; toString yields the name,
 * so an adapter that renders by toString shows floors by name.
 */
package com.nortavex;

/**
 * One floor of the project, picked in an autocomplete field that shows its name.
 */
public class FloorModelNew {
    String floor_id = "";
    String floor_name = "";

    public String getFloor_id() {
        return floor_id;
    }

    public void setFloor_id(String floor_id) {
        this.floor_id = floor_id;
    }

    public String getFloor_name() {
        return floor_name;
    }

    public void setFloor_name(String floor_name) {
        this.floor_name = floor_name;
    }

    @Override
    public String toString() {
        return floor_name;
    }
}
