/*
 * Holds one contractor of a project, with its vendor_id, vendor_name and project_id plus an int
 * id; toString returns the vendor name for display.
 */
package com.nortavex.Models;

public class IncidentContractorModel {
    /**
     * id is a primitive int and is 0 until setId runs, while the vendor and project strings start
     * as null.
     */
    int id;
    String vendor_id;
    String vendor_name;
    String project_id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public void setVendor_id(String vendor_id) {
        this.vendor_id = vendor_id;
    }

    public String getVendor_name() {
        return vendor_name;
    }

    public void setVendor_name(String vendor_name) {
        this.vendor_name = vendor_name;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    @Override
    public String toString() {
        return vendor_name;
    }
}
