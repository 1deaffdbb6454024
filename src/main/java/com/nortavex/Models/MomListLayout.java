/*
 * Holds the values of one list entry and can be saved with standard Java serialization. The
 * default mechanism writes the plain fields. The writeObject and readObject hooks add the image
 * attachment array as its JSON text and rebuild the array on read. readObject must read back
 * exactly what writeObject wrote, in the same order, or deserialization fails.
 */
package com.nortavex.Models;

import com.nortavex.Base64ImgModel;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MomListLayout implements Serializable {
    /**
     * Every String field here starts as an empty string except other_location, which starts as
     * null.
     */
    String projectId = "";
    String siteLocationId = "";
    String activityId = "";
    String subactivityId = "";
    String description = "";
    String other_location;
    String actionType = "";
    String areaInchargeId = "";
    String dateTime = "";
    String remarks = "";
    String floorId = "";
    String towerId = "";
    String status = "";
    String target_date = "";
    String title = "";
    /**
     * Both image fields are null until set. Base64ImgModel must itself be
     * serializable, or serializing this object fails with NotSerializableException.
     */
    List<Base64ImgModel> imgList;
    /**
     * JSONArray does not implement Serializable, so this field is transient and is written
     * as its JSON text instead.
     */
    transient JSONArray arrayImageAttachment;

    public String getOther_location() {
        return other_location;
    }

    public void setOther_location(String other_location) {
        this.other_location = other_location;
    }


    public List<Base64ImgModel> getImgList() {
        return imgList;
    }

    public void setImgList(List<Base64ImgModel> imgList) {
        this.imgList = imgList;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTarget_date() {
        return target_date;
    }

    public JSONArray getArrayImageAttachment() {
        return arrayImageAttachment;
    }

    public void setArrayImageAttachment(JSONArray arrayImageAttachment) {
        this.arrayImageAttachment = arrayImageAttachment;
    }

    public void setTarget_date(String target_date) {
        this.target_date = target_date;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getSiteLocationId() {
        return siteLocationId;
    }

    public void setSiteLocationId(String siteLocationId) {
        this.siteLocationId = siteLocationId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getSubactivityId() {
        return subactivityId;
    }

    public void setSubactivityId(String subactivityId) {
        this.subactivityId = subactivityId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getAreaInchargeId() {
        return areaInchargeId;
    }

    public void setAreaInchargeId(String areaInchargeId) {
        this.areaInchargeId = areaInchargeId;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getTowerId() {
        return towerId;
    }

    public void setTowerId(String towerId) {
        this.towerId = towerId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The serialization runtime calls this because it is private with this exact signature.
     * Non-transient fields go first through defaultWriteObject, then one extra object follows: the
     * attachment's JSON text, or null when no array is set.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(arrayImageAttachment == null ? null : arrayImageAttachment.toString());
    }

    /**
     * Mirrors writeObject step for step, reading the default fields and then the one extra string.
     * Changing the order or the number of extra objects on either side breaks reading of the
     * other.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String json = (String) in.readObject();
        try {
            // Round trip example: an array holding two strings is written as its text and parsed
            // back into a new JSONArray with the same content; a null that was written stays null.
            arrayImageAttachment = json == null ? null : new JSONArray(json);
        } catch (JSONException e) {
            // Wraps a parse failure in InvalidObjectException, which is an IOException, so callers
            // see it as a stream error; only the message is kept, not the JSONException as cause.
            throw new InvalidObjectException(e.getMessage());
        }
    }
}
