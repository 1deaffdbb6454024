/*
 * Holds an employee's id, code, name and email as private strings, all null until set. It is
 * Serializable, so it can be written into a Bundle or a serialized stream as long as its fields
 * stay serializable.
 */
package com.nortavex.Models;

import java.io.Serializable;

/**
 * An employee as the audits list them: an auditor of a system or three-layer audit.
 */
public class AuditorModel implements Serializable {

    private String emp_id;
    private String emp_code;
    private String name_username;
    private String email_id;

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getEmp_code() {
        return emp_code;
    }

    public void setEmp_code(String emp_code) {
        this.emp_code = emp_code;
    }

    public String getName_username() {
        return name_username;
    }

    public void setName_username(String name_username) {
        this.name_username = name_username;
    }

    public String getEmail_id() {
        return email_id;
    }

    public void setEmail_id(String email_id) {
        this.email_id = email_id;
    }
}
