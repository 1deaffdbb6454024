/*
 * Holds a user's identity, login and role data for the EHS, PM and QMS areas as plain strings,
 * filled through setters or the five-argument constructor. It is Serializable so it can travel
 * whole as an intent extra. UsageFragment reads getEhsRoleId and getEmployee_id from it to build
 * its request.
 */
package com.nortavex;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * fields therefore stops older serialized copies from being read back.
 */
public class Users implements Serializable {
    String name;
    String username;
    String userId;
    String employee_id;
    String phoneNumber;
    String role;
    String roleId;
    /**
     * Serialized with every other field, since nothing in the class is marked transient.
     */
    String password;
    String ehsRoleId;
    String pmRoleName;
    String pmRoleId;
    String logo;
    String empCode;
    String qmsRoleName;
    String qmsRoleId;
    String empId;
    /**
     * Has a setter but no getter, so only same-package code can read it, through the field itself.
     */
    String ehsRoleName;

    public Users() {
    }

    /**
     * Sets only the five identity fields, and every role field, the password and the rest stay
     * null until their setters run.
     */
    public Users(String name, String username, String userId, String employee_id, String phoneNumber) {
        this.name = name;
        this.username = username;
        this.userId = userId;
        this.employee_id = employee_id;
        this.phoneNumber = phoneNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmployee_id() {
        return employee_id;
    }

    public void setEmployee_id(String employee_id) {
        this.employee_id = employee_id;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEhsRoleId() {
        return ehsRoleId;
    }

    public void setEhsRoleId(String ehsRoleId) {
        this.ehsRoleId = ehsRoleId;
    }

    public String getPmRoleName() {
        return pmRoleName;
    }

    public void setPmRoleName(String pmRoleName) {
        this.pmRoleName = pmRoleName;
    }

    public String getPmRoleId() {
        return pmRoleId;
    }

    public void setPmRoleId(String pmRoleId) {
        this.pmRoleId = pmRoleId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getEmpCode() {
        return empCode;
    }

    public void setEmpCode(String empCode) {
        this.empCode = empCode;
    }

    public String getQmsRoleName() {
        return qmsRoleName;
    }

    public void setQmsRoleName(String qmsRoleName) {
        this.qmsRoleName = qmsRoleName;
    }

    public String getQmsRoleId() {
        return qmsRoleId;
    }

    public void setQmsRoleId(String qmsRoleId) {
        this.qmsRoleId = qmsRoleId;
    }

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public void setEhsRoleName(String ehsRoleName) {
        this.ehsRoleName = ehsRoleName;
    }

    /**
     * Returns name alone, so a user built with the no-argument constructor has a null text form.
     */
    @Override
    public String toString() {
        return name;
    }
}
