/*
 * Carries one fuel requisition: the equipment, fuel, unit, quantity and readings, the creator and
 * time, and for each of two approval levels an approver id, name and status. It has only getters,
 * so it is filled by Gson writing the fields directly and is read-only to code outside this
 * package.
 */
package com.nortavex;

import java.io.Serializable;

/**
 * A fuel requisition as the FuelRequisitionList service answers it (read with Gson, so the fields
 * are named as its keys). status1 and status2 are the two approval levels' states: "Pending",
 * "Approved" or "Reject". Serializable: it travels in the "fuelRequisition" and "reqList" extras.
 */
public class FuelRequisition implements Serializable {

    /**
     * Every field is a String, so default Java serialization needs nothing more; a field of a
     * non-serializable type would break putting this object in the extras.
     */
    String equipName;
    /**
     * Quantity as received, not parsed; convert it before doing any arithmetic.
     */
    String qty;
    String equipCode;
    String res_doc_id;
    String creatorName;
    String dateTime;
    String status1;
    String status2;
    String id;
    /**
     * The previous and current readings stay strings; a consumption figure needs both parsed
     * first.
     */
    String previousReading;
    String currentReading;
    String remarks;
    /**
     * approverId1 and approverName1 belong with status1, and approverId2 and approverName2 belong
     * with status2.
     */
    String approverId1;
    String approverId2;
    String equipType;
    String fuelName;
    String unit;
    String approverName1;
    String approverName2;

    public String getEquipName() {
        return equipName;
    }

    public String getQty() {
        return qty;
    }

    public String getEquipCode() {
        return equipCode;
    }

    public String getRes_doc_id() {
        return res_doc_id;
    }

    public String getCreatorName() {
        return creatorName;
    }

    public String getDateTime() {
        return dateTime;
    }

    public String getStatus1() {
        return status1;
    }

    public String getStatus2() {
        return status2;
    }

    public String getId() {
        return id;
    }

    public String getPreviousReading() {
        return previousReading;
    }

    public String getCurrentReading() {
        return currentReading;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getApproverId1() {
        return approverId1;
    }

    public String getApproverId2() {
        return approverId2;
    }

    public String getEquipType() {
        return equipType;
    }

    public String getFuelName() {
        return fuelName;
    }

    public String getUnit() {
        return unit;
    }

    public String getApproverName1() {
        return approverName1;
    }

    public String getApproverName2() {
        return approverName2;
    }
}
