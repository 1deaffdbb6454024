/*
 * Serializable holder of one creator's employee id, name, code, e-mail, user name and a combined
 * name-and-user-name text, so it can pass through Intent extras. Each field defaults to an empty
 * string, so getters return "" for unset values. A null appears only if a setter is given one.
 */
package com.nortavex;

import java.io.Serializable;

/**
 * One creator (internal auditor) of a three-layer audit as the audit lists give it.
 */
public class ThreeLayerAuditCreaterModel implements Serializable {
    String emp_id = "";
    String emp_name = "";
    String emp_code = "";
    String email = "";
    String username = "";
    /**
     * Kept as its own value; nothing here joins emp_name and username into it.
     */
    String name_username = "";

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getEmp_code() {
        return emp_code;
    }

    public void setEmp_code(String emp_code) {
        this.emp_code = emp_code;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getName_username() {
        return name_username;
    }

    public void setName_username(String name_username) {
        this.name_username = name_username;
    }
}
