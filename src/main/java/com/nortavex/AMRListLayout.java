/*
 * Holds one list entry as strings, several of them as an id paired with a display name, such as
 * section, category, type, business unit, division, priority and moderator remarks. Every field is
 * a String and the class implements Serializable, so an instance can be written whole by Java
 * serialization. The constructor starts every field except priorityName at an empty string. The
 * accessors read and write the fields directly, with no validation, conversion or link between
 * paired fields.
 */
package com.nortavex;

import java.io.Serializable;

public class AMRListLayout implements Serializable {
    /**
     * All fields are package-private, so other classes in com.nortavex can read and write them
     * without the accessors.
     */
    String projectId, function, targetDate, priorityId, crossfunctionalActivity, iniatiator_user_id,endDate,
            actiontobeTaken, sectionId, amrcategoryId, amrTypeId, buId, personResponsible,function_id,
            priorityName,moderator_status,iniatiator_user_name,iniatiator_emp_name,fld_amr_id,personResponsible_username,div_id,div_name,moder_remarks_id,
            moderator_remarks,projectName,sectionName,amrcategoryName,amrTypeName,buName;

    /**
     * Empty strings let callers call isEmpty or concatenate on a fresh object without a null
     * check; priorityName is the one field left out here, so it starts as null.
     */
    public AMRListLayout() {
        this.projectId = "";
        this.projectName = "";
        this.function = "";
        this.targetDate = "";
        this.priorityId = "";
        this.crossfunctionalActivity = "";
        this. iniatiator_user_id = "";
        this. iniatiator_user_name = "";
        this.endDate = "";
        this.actiontobeTaken = "";
        this.sectionId = "";
        this.sectionName = "";
        this.amrcategoryId = "";
        this.amrcategoryName = "";
        this.amrTypeId = "";
        this.amrTypeName = "";
        this.buId = "";
        this.buName = "";
        this.personResponsible = "";
        this.personResponsible_username = "";
        this.function_id = "";
        this. moderator_status = "";
        this. iniatiator_emp_name = "";
        this. fld_amr_id = "";
        this. div_id = "";
        this. div_name = "";
        this. moder_remarks_id = "";
        this. moderator_remarks = "";
    }

    public String getProjectId() {
        return projectId;
    }

    /**
     * Each setter stores the given reference as is, including null, which replaces the
     * empty-string default.
     */
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getTargetDate() {
        return targetDate;
    }

    /**
     * targetDate and endDate are plain strings; nothing here checks or enforces a date format.
     */
    public void setTargetDate(String targetDate) {
        this.targetDate = targetDate;
    }

    public String getPriorityId() {
        return priorityId;
    }

    public void setPriorityId(String priorityId) {
        this.priorityId = priorityId;
    }

    public String getCrossfunctionalActivity() {
        return crossfunctionalActivity;
    }

    public void setCrossfunctionalActivity(String crossfunctionalActivity) {
        this.crossfunctionalActivity = crossfunctionalActivity;
    }

    /**
     * The initiator is described by three separate fields: user id, user name and employee name.
     * Setting one does not change the others.
     */
    public String getIniatiator_user_id() {
        return iniatiator_user_id;
    }

    public void setIniatiator_user_id(String iniatiator_user_id) {
        this.iniatiator_user_id = iniatiator_user_id;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getActiontobeTaken() {
        return actiontobeTaken;
    }

    public void setActiontobeTaken(String actiontobeTaken) {
        this.actiontobeTaken = actiontobeTaken;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getAmrcategoryId() {
        return amrcategoryId;
    }

    public void setAmrcategoryId(String amrcategoryId) {
        this.amrcategoryId = amrcategoryId;
    }

    public String getAmrTypeId() {
        return amrTypeId;
    }

    public void setAmrTypeId(String amrTypeId) {
        this.amrTypeId = amrTypeId;
    }

    public String getBuId() {
        return buId;
    }

    public void setBuId(String buId) {
        this.buId = buId;
    }

    /**
     * personResponsible and personResponsible_username are independent; only the caller keeps them
     * matching.
     */
    public String getPersonResponsible() {
        return personResponsible;
    }

    public String getIniatiator_user_name() {
        return iniatiator_user_name;
    }

    public void setIniatiator_user_name(String iniatiator_user_name) {
        this.iniatiator_user_name = iniatiator_user_name;
    }

    public void setPersonResponsible(String personResponsible) {
        this.personResponsible = personResponsible;
    }

    public String getFunction_id() {
        return function_id;
    }

    public void setFunction_id(String function_id) {
        this.function_id = function_id;
    }

    /**
     * moderator_status is free text; no fixed set of values is checked here.
     */
    public String getModerator_status() {
        return moderator_status;
    }

    public String getFld_amr_id() {
        return fld_amr_id;
    }

    public void setFld_amr_id(String fld_amr_id) {
        this.fld_amr_id = fld_amr_id;
    }

    public void setModerator_status(String moderator_status) {
        this.moderator_status = moderator_status;
    }

    public String getIniatiator_emp_name() {
        return iniatiator_emp_name;
    }

    public String getPersonResponsible_username() {
        return personResponsible_username;
    }

    public void setPersonResponsible_username(String personResponsible_username) {
        this.personResponsible_username = personResponsible_username;
    }

    public void setIniatiator_emp_name(String iniatiator_emp_name) {
        this.iniatiator_emp_name = iniatiator_emp_name;
    }

    /**
     * Unlike the other getters, this returns null on a newly built object until setPriorityName is
     * called.
     */
    public String getPriorityName() {
        return priorityName;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getAmrcategoryName() {
        return amrcategoryName;
    }

    public void setAmrcategoryName(String amrcategoryName) {
        this.amrcategoryName = amrcategoryName;
    }

    /**
     * amrTypeName and amrTypeId form an id/name pair kept in step only by the caller; the same
     * holds for section, category, business unit and division.
     */
    public String getAmrTypeName() {
        return amrTypeName;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getBuName() {
        return buName;
    }

    public void setBuName(String buName) {
        this.buName = buName;
    }

    public String getDiv_id() {
        return div_id;
    }

    public void setDiv_id(String div_id) {
        this.div_id = div_id;
    }

    public String getDiv_name() {
        return div_name;
    }

    public void setDiv_name(String div_name) {
        this.div_name = div_name;
    }

    /**
     * moder_remarks_id and moderator_remarks are another id/text pair with no link between their
     * setters.
     */
    public String getModer_remarks_id() {
        return moder_remarks_id;
    }

    public String getModerator_remarks() {
        return moderator_remarks;
    }

    public void setModerator_remarks(String moderator_remarks) {
        this.moderator_remarks = moderator_remarks;
    }

    public void setModer_remarks_id(String moder_remarks_id) {
        this.moder_remarks_id = moder_remarks_id;
    }

    public void setAmrTypeName(String amrTypeName) {
        this.amrTypeName = amrTypeName;
    }

    /**
     * Setting the name leaves priorityId untouched.
     */
    public void setPriorityName(String priorityName) {
        this.priorityName = priorityName;
    }
}
