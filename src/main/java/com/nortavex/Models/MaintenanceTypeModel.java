/*
 * Holds one maintenance type's id and name, and uses the name as its string form.
 */
package com.nortavex.Models;

public class MaintenanceTypeModel {

    int row_id;

    String maintenance_id;
    String maintenance_name;

    public MaintenanceTypeModel() {
    }

    /**
     * Parameters come name first, then id: new MaintenanceTypeModel("Repair", "3") sets
     * maintenance_name to "Repair" and maintenance_id to "3", and row_id stays 0.
     */
    public MaintenanceTypeModel(String maintenance_name, String maintenance_id) {
        this.maintenance_id = maintenance_id;
        this.maintenance_name = maintenance_name;
    }

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getMaintenance_id() {
        return maintenance_id;
    }

    public void setMaintenance_id(String maintenance_id) {
        this.maintenance_id = maintenance_id;
    }

    public String getMaintenance_name() {
        return maintenance_name;
    }

    public void setMaintenance_name(String maintenance_name) {
        this.maintenance_name = maintenance_name;
    }

    /**
     * Returns only the name, so it yields null if the no-argument constructor was used and no name
     * was set.
     */
    @Override
    public String toString() {
        return this.maintenance_name;
    }
}
