/*
 * Holds one maintenance process as a name and id; toString returns the name, so list widgets that
 * call toString display it. Note that the two-argument constructor takes the name first; both
 * parameters are Strings, so swapping them still compiles.
 */
package com.nortavex;

public class MaintenanceProcessModel {
    int row_id;
    String process_id;
    String process_name;

    public MaintenanceProcessModel() {
    }

    public MaintenanceProcessModel(String process_name, String process_id) {
        this.process_name = process_name;
        this.process_id = process_id;
    }

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getProcess_id() {
        return process_id;
    }

    public void setProcess_id(String process_id) {
        this.process_id = process_id;
    }

    public String getProcess_name() {
        return process_name;
    }

    public void setProcess_name(String process_name) {
        this.process_name = process_name;
    }

    @Override
    public String toString() {
        return process_name;
    }
}
