/*
 * Extends Users with the extra strings that observation screens read from a user row: in-charge
 * and engineer codes, a combined name and username, and name-and-id pairs for tower, floor,
 * exposure, risk security, hazard type and observation type. Every added string is null until set,
 * and nothing here parses a value. project_id and isSelected are public. The offline observation
 * form reads project_id directly to keep only the current project's engineers.
 */
package com.nortavex.Models;

import com.nortavex.Users;

public class UsersData extends Users {
    String incharge_name;
    String emp_name_username;
    /**
     * Shown in parentheses after the name in the offline assignee list, so a null code appears
     * there as the text "null".
     */
    String eng_code;
    String incharge_code;
    String fld_tower_id;
    /**
     * Each name here has its id in a separate sibling field. Setting one does not touch the other,
     * so callers must keep each pair in step.
     */
    String exposure_name;
    String exposure_ID;
    String fld_tower_code;
    String risk_securityType;
    String risk_securityID;
    String fld_tower_name;
    String fld_floorname;
    String fld_floorID;
    String hazar_typeName;
    String observ_typeName;
    String observ_typeId;
    String hazar_typeID;
    /**
     * Has only the lower-case setproject_id setter and no getter. A null value never equals a
     * project id, so a user without one is left out of the offline assignee list.
     */
    public String project_id;
    /**
     * Has the same name as the isSelected() method; setSelected writes this field.
     */
    public boolean isSelected;

    public String getIncharge_name() {
        return incharge_name;
    }

    public void setIncharge_name(String incharge_name) {
        this.incharge_name = incharge_name;
    }

    public String getEmp_name_username() {
        return emp_name_username;
    }

    public void setEmp_name_username(String emp_name_username) {
        this.emp_name_username = emp_name_username;
    }

    public String getEng_code() {
        return eng_code;
    }

    public void setEng_code(String eng_code) {
        this.eng_code = eng_code;
    }

    public String getIncharge_code() {
        return incharge_code;
    }

    public void setIncharge_code(String incharge_code) {
        this.incharge_code = incharge_code;
    }

    public String getFld_tower_id() {
        return fld_tower_id;
    }

    public void setFld_tower_id(String fld_tower_id) {
        this.fld_tower_id = fld_tower_id;
    }

    public String getExposure_name() {
        return exposure_name;
    }

    public void setExposure_name(String exposure_name) {
        this.exposure_name = exposure_name;
    }

    public String getExposure_ID() {
        return exposure_ID;
    }

    public void setExposure_ID(String exposure_ID) {
        this.exposure_ID = exposure_ID;
    }

    public String getFld_tower_code() {
        return fld_tower_code;
    }

    public void setFld_tower_code(String fld_tower_code) {
        this.fld_tower_code = fld_tower_code;
    }

    public String getRisk_securityType() {
        return risk_securityType;
    }

    public void setRisk_securityType(String risk_securityType) {
        this.risk_securityType = risk_securityType;
    }

    public String getRisk_securityID() {
        return risk_securityID;
    }

    public void setRisk_securityID(String risk_securityID) {
        this.risk_securityID = risk_securityID;
    }

    public String getFld_tower_name() {
        return fld_tower_name;
    }

    public void setFld_tower_name(String fld_tower_name) {
        this.fld_tower_name = fld_tower_name;
    }

    public String getFld_floorname() {
        return fld_floorname;
    }

    public void setFld_floorname(String fld_floorname) {
        this.fld_floorname = fld_floorname;
    }

    public String getFld_floorID() {
        return fld_floorID;
    }

    public void setFld_floorID(String fld_floorID) {
        this.fld_floorID = fld_floorID;
    }

    public String getHazar_typeName() {
        return hazar_typeName;
    }

    public void setHazar_typeName(String hazar_typeName) {
        this.hazar_typeName = hazar_typeName;
    }

    public String getObserv_typeName() {
        return observ_typeName;
    }

    public void setObserv_typeName(String observ_typeName) {
        this.observ_typeName = observ_typeName;
    }

    public String getObserv_typeId() {
        return observ_typeId;
    }

    public void setObserv_typeId(String observ_typeId) {
        this.observ_typeId = observ_typeId;
    }

    public String getHazar_typeID() {
        return hazar_typeID;
    }

    public void setHazar_typeID(String hazar_typeID) {
        this.hazar_typeID = hazar_typeID;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }

    /**
     * Spelled with a lower-case p, unlike every other setter here; callers must use this exact
     * name.
     */
    public void setproject_id(String project_id) {
        this.project_id = project_id;
    }
}
