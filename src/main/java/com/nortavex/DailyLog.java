/*
 * Serializable bean for one daily log record, carried between screens in Intent extras, either
 * alone under "dailyLog" or in lists under "dailyLogList". Every field is a String, including
 * times, quantity and flags, so callers compare or parse them themselves. A field that is never
 * set stays null.
 */
package com.nortavex;

import java.io.Serializable;

/**
 * A daily log entry of plant and machinery: equipment, hours, quantity, breakdown and its approval.
 */
public class DailyLog implements Serializable {

    /**
     * The record's own id, kept apart from meas_doc_id, which is the number the list rows show as
     * the document id.
     */
    private String id;
    private String activityId;
    private String activityDesc;
    private String projectId;
    private String projectName;
    /**
     * Kept as text in whichever format it arrived in. DailyLogAdapter tries the server pattern and
     * falls back to showing the raw string.
     */
    private String date;
    private String startTime;
    private String endTime;
    private String location;
    /**
     * The equipment fields come as a set: DailyLogAdapter shows name and code together, and
     * DailyLogEquipmentAdapter groups pending logs by name, ignoring case, taking the code of the
     * first log it finds for each name.
     */
    private String equipmentId;
    private String equipmentCode;
    private String equipmentName;
    private String equipmentType;
    private String operatorId;
    private String operatorName;
    private String supervisorName;
    /**
     * Shown with unit as one text, so both should be set for a readable row.
     */
    private String quantity;
    private String unit;
    private String usage;
    private String breakDown;
    private String remarks;
    private String approverRemarks;
    /**
     * Compared as text by DailyLogAdapter, where only "1", "2" and "3" give a label. An
     * is_dublicate of "1" or the offline tab takes precedence over it.
     */
    private String status;
    /**
     * The creator's name is what each list row shows after "Creator:".
     */
    private String creatorId;
    private String creatorName;
    private String assignedToId;
    private String assignedToName;
    /**
     * Printed after "Doc Id :" in each list row.
     */
    private String meas_doc_id;
    /**
     * Text flag: "1" marks the log as a duplicate. Callers compare it with "1".equalsIgnoreCase,
     * so a null value counts as not duplicate.
     */
    private String is_dublicate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    public String getOperatorId() {
        return operatorId;
    }

    public void setOperatorId(String operatorId) {
        this.operatorId = operatorId;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getSupervisorName() {
        return supervisorName;
    }

    public void setSupervisorName(String supervisorName) {
        this.supervisorName = supervisorName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUsage() {
        return usage;
    }

    public void setUsage(String usage) {
        this.usage = usage;
    }

    public String getBreakDown() {
        return breakDown;
    }

    public void setBreakDown(String breakDown) {
        this.breakDown = breakDown;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getApproverRemarks() {
        return approverRemarks;
    }

    public void setApproverRemarks(String approverRemarks) {
        this.approverRemarks = approverRemarks;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreatorId() {
        return creatorId;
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

    public String getAssignedToId() {
        return assignedToId;
    }

    public void setAssignedToId(String assignedToId) {
        this.assignedToId = assignedToId;
    }

    public String getAssignedToName() {
        return assignedToName;
    }

    public void setAssignedToName(String assignedToName) {
        this.assignedToName = assignedToName;
    }

    public String getMeas_doc_id() {
        return meas_doc_id;
    }

    public void setMeas_doc_id(String meas_doc_id) {
        this.meas_doc_id = meas_doc_id;
    }

    /**
     * May return null. Compare it with the literal first, as the adapter does, to avoid a
     * NullPointerException.
     */
    public String getIs_dublicate() {
        return is_dublicate;
    }

    public void setIs_dublicate(String is_dublicate) {
        this.is_dublicate = is_dublicate;
    }
}
