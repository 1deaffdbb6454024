/*
 * Holds one equipment item: its code, id, description and type, plus its fuel id, fuel name, fuel
 * unit and previous reading, all kept as strings. Items are built either from code, id and
 * description through the three-argument constructor, or empty and then filled through setters.
 * toString returns the description, so an adapter that renders by toString lists items by it.
 */
package com.nortavex;

public class Equipment {
    String code;
    String id;
    String type;
    String desc;
    String fuelId;
    String fuelName;
    /**
     * Kept as the raw string; parse it before comparing it with a new reading.
     */
    String prevReading;
    String fuelUnit;
    /**
     * Public, set by no constructor or setter here, so it stays 0 unless assigned directly.
     */
    public int row_id;
    /**
     * Has a getter but no setter, and no constructor shown assigns it, so it reads null unless
     * code in this package writes the field.
     */
    String equipmentId;

    /**
     * Leaves every field null (row_id 0) for setter-based filling.
     */
    public Equipment() {
    }

    public Equipment(String code, String id, String desc) {
        this.code = code;
        this.id = id;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFuelId() {
        return fuelId;
    }

    public void setFuelId(String fuelId) {
        this.fuelId = fuelId;
    }

    public String getFuelName() {
        return fuelName;
    }

    public void setFuelName(String fuelName) {
        this.fuelName = fuelName;
    }

    public String getPrevReading() {
        return prevReading;
    }

    public void setPrevReading(String prevReading) {
        this.prevReading = prevReading;
    }

    public String getFuelUnit() {
        return fuelUnit;
    }

    public void setFuelUnit(String fuelUnit) {
        this.fuelUnit = fuelUnit;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    @Override
    public String toString() {
        // Returns null after the no-arg constructor until setDesc is called.
        return desc;
    }
}
