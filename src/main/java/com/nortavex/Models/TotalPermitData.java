/*
 * Mutable, serializable holder for one permit record: plain fields for request, people, location,
 * timing and status details, plus an integer row id, an update counter and a list of image
 * strings. Each getter returns its field as stored and each setter overwrites it, with no parsing,
 * trimming or validation, so any consistency between related fields is left to the callers that
 * fill and read it. It implements Serializable, and every field type here (String, int, ArrayList)
 * is serializable, so a whole instance, image list included, can be passed through Java
 * serialization as one object.
 */
package com.nortavex.Models;

import java.io.Serializable;
import java.util.ArrayList;

public class TotalPermitData implements Serializable {

    /**
     * Package-private, so other classes in com.nortavex.Models can read or write these without the
     * accessors. Every field on this list starts as null except ehs_incharge_name_2, which starts
     * as an empty string, so its getter returns "" rather than null on a fresh object. Values that
     * look numeric, such as noOfPersonPerformingJob, are kept as text and never converted here.
     */
    String activity_id,sub_activity,permit_pd_id,otherVendor,ehs_incharge_name_2="",ehs_incharge_emp_id_2,
            ehs_incharge_username_2,contractor_id,ehs_incharge_name,permitRequestedByName,site_in_charge_name,direction_name,
            floor_name,permit_type,status,nameOfAgencyContractor, noOfPersonPerformingJob, descriptionOfWorkActivity,nameOfBlaster,
            nameOfRadioGraphy, permitRequestedBy,permitRequired,acknowlegment,ehsIncharge,
            siteIncharge,location,floorLocation,otherLocation,directionLocation,dateTime,fromTime,toTime,shift,location_name,
            permitType,projectId;
    /**
     * Starts at 0 until setRow_id is called; nothing here prevents two instances from sharing the
     * same value.
     */
    int row_id;
    /**
     * Null until setMultipleImage is called, so callers of getMultipleImage must handle null
     * before iterating.
     */
    ArrayList<String> multipleImage;

    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    /**
     * Declared below its accessors but still initialised to an empty string before any constructor
     * body runs, so getActivity_name returns null only if null is explicitly set.
     */
    String activity_name="";

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getSub_activity() {
        return sub_activity;
    }

    public void setSub_activity(String sub_activity) {
        this.sub_activity = sub_activity;
    }

    public String getPermit_pd_id() {
        return permit_pd_id;
    }

    public void setPermit_pd_id(String permit_pd_id) {
        this.permit_pd_id = permit_pd_id;
    }

    public String getOtherVendor() {
        return otherVendor;
    }

    public void setOtherVendor(String otherVendor) {
        this.otherVendor = otherVendor;
    }


    public String getEhs_incharge_name_2() {
        return ehs_incharge_name_2;
    }

    public void setEhs_incharge_name_2(String ehs_incharge_name_2) {
        this.ehs_incharge_name_2 = ehs_incharge_name_2;
    }

    public String getEhs_incharge_emp_id_2() {
        return ehs_incharge_emp_id_2;
    }

    public void setEhs_incharge_emp_id_2(String ehs_incharge_emp_id_2) {
        this.ehs_incharge_emp_id_2 = ehs_incharge_emp_id_2;
    }

    public String getEhs_incharge_username_2() {
        return ehs_incharge_username_2;
    }

    public void setEhs_incharge_username_2(String ehs_incharge_username_2) {
        this.ehs_incharge_username_2 = ehs_incharge_username_2;
    }

    public String getContractor_id() {
        return contractor_id;
    }

    public void setContractor_id(String contractor_id) {
        this.contractor_id = contractor_id;
    }

    public String getEhs_incharge_name() {
        return ehs_incharge_name;
    }

    public void setEhs_incharge_name(String ehs_incharge_name) {
        this.ehs_incharge_name = ehs_incharge_name;
    }

    public String getPermitRequestedByName() {
        return permitRequestedByName;
    }

    public void setPermitRequestedByName(String permitRequestedByName) {
        this.permitRequestedByName = permitRequestedByName;
    }

    public String getSite_in_charge_name() {
        return site_in_charge_name;
    }

    public void setSite_in_charge_name(String site_in_charge_name) {
        this.site_in_charge_name = site_in_charge_name;
    }

    /**
     * permit_type and permitType are two independent fields; setting one leaves the other
     * unchanged, so code that reads one must have filled it through the matching setter.
     */
    public String getPermit_type() {
        return permit_type;
    }

    public void setPermit_type(String permit_type) {
        this.permit_type = permit_type;
    }

    /**
     * direction_name, floor_name and location_name are stored separately from directionLocation,
     * floorLocation and location; the class never copies or derives one from the other.
     */
    public String getDirection_name() {
        return direction_name;
    }

    public void setDirection_name(String direction_name) {
        this.direction_name = direction_name;
    }

    public String getFloor_name() {
        return floor_name;
    }

    public void setFloor_name(String floor_name) {
        this.floor_name = floor_name;
    }

    /**
     * dateTime, fromTime and toTime are free-form strings; no ordering between fromTime and toTime
     * is checked, so a to-time earlier than the from-time is stored as given.
     */
    public String getDateTime() {
        return dateTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getNameOfAgencyContractor() {
        return nameOfAgencyContractor;
    }

    public void setNameOfAgencyContractor(String nameOfAgencyContractor) {
        this.nameOfAgencyContractor = nameOfAgencyContractor;
    }

    public String getNoOfPersonPerformingJob() {
        return noOfPersonPerformingJob;
    }

    public void setNoOfPersonPerformingJob(String noOfPersonPerformingJob) {
        this.noOfPersonPerformingJob = noOfPersonPerformingJob;
    }

    public String getDescriptionOfWorkActivity() {
        return descriptionOfWorkActivity;
    }

    public void setDescriptionOfWorkActivity(String descriptionOfWorkActivity) {
        this.descriptionOfWorkActivity = descriptionOfWorkActivity;
    }

    public String getNameOfBlaster() {
        return nameOfBlaster;
    }

    public void setNameOfBlaster(String nameOfBlaster) {
        this.nameOfBlaster = nameOfBlaster;
    }

    public String getNameOfRadioGraphy() {
        return nameOfRadioGraphy;
    }

    public void setNameOfRadioGraphy(String nameOfRadioGraphy) {
        this.nameOfRadioGraphy = nameOfRadioGraphy;
    }

    public String getPermitRequestedBy() {
        return permitRequestedBy;
    }

    public void setPermitRequestedBy(String permitRequestedBy) {
        this.permitRequestedBy = permitRequestedBy;
    }

    public String getPermitRequired() {
        return permitRequired;
    }

    public void setPermitRequired(String permitRequired) {
        this.permitRequired = permitRequired;
    }

    public String getAcknowlegment() {
        return acknowlegment;
    }

    public void setAcknowlegment(String acknowlegment) {
        this.acknowlegment = acknowlegment;
    }

    /**
     * ehsIncharge and siteIncharge are independent of ehs_incharge_name and site_in_charge_name;
     * updating one pair does not refresh the other.
     */
    public String getEhsIncharge() {
        return ehsIncharge;
    }

    public void setEhsIncharge(String ehsIncharge) {
        this.ehsIncharge = ehsIncharge;
    }

    public String getSiteIncharge() {
        return siteIncharge;
    }

    public void setSiteIncharge(String siteIncharge) {
        this.siteIncharge = siteIncharge;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getFloorLocation() {
        return floorLocation;
    }

    public void setFloorLocation(String floorLocation) {
        this.floorLocation = floorLocation;
    }

    public String getOtherLocation() {
        return otherLocation;
    }

    public void setOtherLocation(String otherLocation) {
        this.otherLocation = otherLocation;
    }

    public String getDirectionLocation() {
        return directionLocation;
    }

    public void setDirectionLocation(String directionLocation) {
        this.directionLocation = directionLocation;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    /**
     * Returns the public lastupdate field, which starts at 1 rather than 0 on every new instance
     * until a setter or direct assignment changes it.
     */
    public int getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(int lastupdate) {
        this.lastupdate = lastupdate;
    }

    public String getPermitType() {
        return permitType;
    }

    public void setPermitType(String permitType) {
        this.permitType = permitType;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Public as well as wrapped by accessors, so it can be changed from any package without going
     * through setLastupdate.
     */
    public int lastupdate = 1;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object's images.
     */
    public ArrayList<String> getMultipleImage() {
        return multipleImage;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here; passing null clears the images.
     */
    public void setMultipleImage(ArrayList<String> multipleImage) {
        this.multipleImage = multipleImage;
    }



}
