/*
 * Holds one material line being created: the material's id, code and name, its quantity and unit,
 * and the maintenance_row_id of the record it belongs to, with an int row_id; every value is
 * stored and returned as given.
 */
package com.nortavex.Models;

public class MaterialQtyCreateModel {
    /**
     * row_id is an int and reads 0 until setRow_id runs, while the string fields start as null.
     */
    int row_id;
    String unit;
    String maintenance_row_id;
    String material_id;
    String material_name;
    /**
     * material_qty is text, so summing or comparing quantities needs parsing first, and the caller
     * must handle empty or non-numeric values.
     */
    String material_qty;
    String material_code;

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMaintenance_row_id() {
        return maintenance_row_id;
    }

    public void setMaintenance_row_id(String maintenance_row_id) {
        this.maintenance_row_id = maintenance_row_id;
    }

    public String getMaterial_id() {
        return material_id;
    }

    public void setMaterial_id(String material_id) {
        this.material_id = material_id;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public String getMaterial_qty() {
        return material_qty;
    }

    public void setMaterial_qty(String material_qty) {
        this.material_qty = material_qty;
    }

    public String getMaterial_code() {
        return material_code;
    }

    public void setMaterial_code(String material_code) {
        this.material_code = material_code;
    }
}
