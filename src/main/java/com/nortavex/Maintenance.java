/*
 * Carries one maintenance or breakdown record from the list services to the screens, and from
 * screen to screen inside an Intent. Gson fills the fields by the @SerializedName keys, and does
 * so through reflection, which is why several fields have a getter and no setter.
 * MaintenanceAdapter reads the equipment, creator, breakdown and status fields to draw a row.
 * MaintenanceList puts the whole object into the "maintenance" extra.
 */
package com.nortavex;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A maintenance record, or a breakdown reported from a daily log that still waits for one. The
 * list services answer these keys, and a create that conflicts with an open record answers that
 * record under "maintenance", read with Gson. Serializable: it travels in the "maintenance" extra.
 */
public class Maintenance implements Serializable {

    /**
     * The annotation, not the Java name, is what Gson matches. A field can be renamed freely, but
     * editing a key string makes that value arrive as null.
     */
    @SerializedName("fld_pm_id")
    String logId;
    /**
     * Filled only by deserialization, since it has a getter and no setter; the same holds for
     * defectId, defectName, the maintenance and process fields, status and dateOfCommision.
     */
    @SerializedName("fld_maintenance_id")
    String maintenanceId;
    @SerializedName("fld_asset_type_id")
    String equipmentId;
    @SerializedName("fld_asset_type_code")
    String equipmentCode;
    @SerializedName("fld_asset_type_desc")
    String equipmentName;
    @SerializedName("fld_asset_type_name")
    String equipmentType;
    @SerializedName("fld_date_of_breakdown")
    String dateofBreakdown;
    @SerializedName("fld_time_start")
    String breakdownTime;
    @SerializedName("fld_nature_of_defect_id")
    String defectId;
    @SerializedName("fld_nature_of_defect")
    String defectName;
    @SerializedName("fld_maintenance_type_id")
    String maintenanceType;
    @SerializedName("fld_maintenance_type")
    String maintenanceName;
    @SerializedName("fld_process_type_id")
    String processType;
    @SerializedName("fld_process_type")
    String processName;
    /**
     * MaintenanceAdapter shows "Completed" only for "2", ignoring case; null and any other value
     * show "Under Maintenance".
     */
    @SerializedName("fld_status")
    String status;
    @SerializedName("fld_date_of_commission")
    String dateOfCommision;
    /**
     * It has a setter but no getter, so in this class it can be written but not read back.
     */
    @SerializedName("fld_creater_id")
    String creatorId;
    @SerializedName("fld_created_by_name")
    String creatorName;
    ArrayList<Materials> materialArray;

    public String getLogId() {
        return logId;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getmaintenanceId() {
        return maintenanceId;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getEquipmentName() {
        return equipmentName;
    }

    public void setEquipmentName(String equipmentName) {
        this.equipmentName = equipmentName;
    }

    public String getEquipmentType() {
        return equipmentType;
    }

    public void setEquipmentType(String equipmentType) {
        this.equipmentType = equipmentType;
    }

    public String getDateofBreakdown() {
        return dateofBreakdown;
    }

    public void setDateofBreakdown(String dateofBreakdown) {
        this.dateofBreakdown = dateofBreakdown;
    }

    public String getBreakdownTime() {
        return breakdownTime;
    }

    public void setBreakdownTime(String breakdownTime) {
        this.breakdownTime = breakdownTime;
    }

    public String getDefectId() {
        return defectId;
    }

    public String getDefectName() {
        return defectName;
    }

    public String getmaintenanceType() {
        return maintenanceType;
    }

    public String getmaintenanceName() {
        return maintenanceName;
    }

    public String getProcessType() {
        return processType;
    }

    public String getProcessName() {
        return processName;
    }

    public String getStatus() {
        return status;
    }

    public String getDateOfCommision() {
        return dateOfCommision;
    }

    public void setCreatorId(String creatorId) {
        this.creatorId = creatorId;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public ArrayList<Materials> getMaterialArray() {
        return materialArray;
    }
}
