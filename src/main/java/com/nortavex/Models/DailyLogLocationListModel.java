/*
 * Holds one tower location (id, code and name) plus a local row id, and displays as its tower
 * name.
 */
package com.nortavex.Models;

public class DailyLogLocationListModel {

    int row_id;
    String tower_id, tower_code, tower_name;

    public DailyLogLocationListModel() {
    }

    /**
     * The arguments run code, id, name, which is not the order the fields are declared in; row_id
     * stays 0 until setRow_id is called.
     */
    public DailyLogLocationListModel(String tower_code, String tower_id, String tower_name) {
        this.tower_code = tower_code;
        this.tower_id = tower_id;
        this.tower_name = tower_name;
    }

    /**
     * Gives the tower name for display; returns null if the object was built empty and never
     * named.
     */
    @Override
    public String toString() {
        return tower_name;
    }

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getTower_id() {
        return tower_id;
    }

    public void setTower_id(String tower_id) {
        this.tower_id = tower_id;
    }

    public String getTower_code() {
        return tower_code;
    }

    public void setTower_code(String tower_code) {
        this.tower_code = tower_code;
    }

    public String getTower_name() {
        return tower_name;
    }

    public void setTower_name(String tower_name) {
        this.tower_name = tower_name;
    }
}
