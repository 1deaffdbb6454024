/*
 * Holds a wbsName with a quantity and its unit, all as strings, so the quantity is kept exactly as
 * given and any arithmetic needs parsing first.
 */
package com.nortavex.Models;

public class DashQtyModel {
    String wbsName;
    String qty;
    String unit;

    public String getWbsName() {
        return wbsName;
    }

    public void setWbsName(String wbsName) {
        this.wbsName = wbsName;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
