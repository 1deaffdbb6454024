/*
 * Data holder for one daily-log activity row, filled by Gson from JSON or through its setters.
 * Fields marked SerializedName are read from the fld_-prefixed keys, and toString shows the
 * activity description.
 */
package com.nortavex.Models;

import com.google.gson.annotations.SerializedName;

public class DailyLogActivityModel {

    /**
     * row_id, equipment_name and equipment_id have no annotation, so Gson matches them by their
     * field names.
     */
    int row_id;
    String equipment_name;

    @SerializedName("fld_activity_description")
    String activity_description;

    @SerializedName("fld_activity_master_id")
    String activity_master_id;
    String equipment_id;
    @SerializedName("fld_uom")
    String  uom;
    /**
     * Despite the blank line, this annotation belongs to the remarks field below and maps the
     * fld_mandatory_remarks key to it.
     */
    @SerializedName("fld_mandatory_remarks")

    String  remarks;

    /**
     * Returns the description so list widgets that use toString display it directly; returns null
     * if no description was set.
     */
    @Override
    public String toString() {
        return activity_description;
    }

    public String getEquipment_name() {
        return equipment_name;
    }

    public void setEquipment_name(String equipment_name) {
        this.equipment_name = equipment_name;
    }

    public String getEquipment_id() {
        return equipment_id;
    }

    public void setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
    }

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getActivity_description() {
        return activity_description;
    }

    public void setActivity_description(String activity_description) {
        this.activity_description = activity_description;
    }

    public String getActivity_master_id() {
        return activity_master_id;
    }

    public void setActivity_master_id(String activity_master_id) {
        this.activity_master_id = activity_master_id;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
