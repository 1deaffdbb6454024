/*
 * Holds one minutes-of-meeting record as plain string fields, each with a getter and a setter. It
 * implements Serializable so a record can be placed in an Intent or Bundle as a Serializable
 * extra.
 */
package com.nortavex;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's structure. Adding or
 * removing fields changes it, and older serialized copies then fail to load.
 */
public class MinutesOfMeeting implements Serializable {

    private String meetingId;
    private String momCode;
    private String momName;
    private String momDate;
    private String momCategory;
    private String momStatus;
    private String momProject;
    private String momBussinessUnit;
    private String actionTaken;
    private String actionToBeTaken;
    private String momTargetDate;
    private String momRemarks;
    private String atrId;

    public MinutesOfMeeting() {
    }

    /**
     * Arguments are assigned positionally in the order declared here, so callers must pass them in
     * exactly this order because every argument is a String.
     */
    public MinutesOfMeeting(String meetingId, String momCode, String momName, String momDate, String momCategory, String momStatus, String momProject,
                            String momBusinessUnit,String actionTaken,String actionToBeTaken,String momTargetDate,String momRemarks,String atrId) {
        this.meetingId = meetingId;
        this.momCode = momCode;
        this.momName = momName;
        this.momDate = momDate;
        this.momCategory = momCategory;
        this.momStatus = momStatus;
        this.momProject=momProject;
        // The momBusinessUnit argument is stored in momBussinessUnit, which its getter and setter
        // read and write.
        this.momBussinessUnit=momBusinessUnit;
        this.actionTaken = actionTaken;
        this.actionToBeTaken = actionToBeTaken;
        this.momTargetDate = momTargetDate;
        this.momRemarks = momRemarks;
        this.atrId = atrId;
    }

    /**
     * Like every field here, atrId is null when the no-argument constructor is used and no setter
     * has been called.
     */
    public String getAtrId() {
        return atrId;
    }

    public void setAtrId(String atrId) {
        this.atrId = atrId;
    }

    public String getMomProject() {
        return momProject;
    }

    public void setMomProject(String momProject) {
        this.momProject = momProject;
    }

    public String getMomBussinessUnit() {
        return momBussinessUnit;
    }

    public void setMomBussinessUnit(String momBussinessUnit) {
        this.momBussinessUnit = momBussinessUnit;
    }

    public String getActionTaken() {
        return actionTaken;
    }

    public void setActionTaken(String actionTaken) {
        this.actionTaken = actionTaken;
    }

    public String getActionToBeTaken() {
        return actionToBeTaken;
    }

    public void setActionToBeTaken(String actionToBeTaken) {
        this.actionToBeTaken = actionToBeTaken;
    }

    public String getMomTargetDate() {
        return momTargetDate;
    }

    public void setMomTargetDate(String momTargetDate) {
        this.momTargetDate = momTargetDate;
    }

    public String getMomRemarks() {
        return momRemarks;
    }

    public void setMomRemarks(String momRemarks) {
        this.momRemarks = momRemarks;
    }

    public String getMomStatus() {
        return momStatus;
    }

    public void setMomStatus(String momStatus) {
        this.momStatus = momStatus;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getMomCode() {
        return momCode;
    }

    public void setMomCode(String momCode) {
        this.momCode = momCode;
    }

    public String getMomName() {
        return momName;
    }

    public void setMomName(String momName) {
        this.momName = momName;
    }

    public String getMomDate() {
        return momDate;
    }

    public void setMomDate(String momDate) {
        this.momDate = momDate;
    }

    public String getMomCategory() {
        return momCategory;
    }

    public void setMomCategory(String momCategory) {
        this.momCategory = momCategory;
    }
}
