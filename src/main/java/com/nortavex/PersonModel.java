/*
 * Serializable record of an employee id and name, a user id and name, an e_code and a department
 * name, with plain getters and setters.
 */
package com.nortavex;

import java.io.Serializable;

public class PersonModel implements Serializable {
    String e_code;
    String fld_emp_id;
    String fld_emp_name;
    String fld_user_id;

    public String getFld_department_name() {
        return fld_department_name;
    }

    public void setFld_department_name(String fld_department_name) {
        this.fld_department_name = fld_department_name;
    }

    String fld_user_name;
    String fld_department_name;


    public String getFld_user_id() {
        return fld_user_id;
    }

    public void setFld_user_id(String fld_user_id) {
        this.fld_user_id = fld_user_id;
    }

    public String getFld_user_name() {
        return fld_user_name;
    }

    public void setFld_user_name(String fld_user_name) {
        this.fld_user_name = fld_user_name;
    }

    public String getFld_emp_id() {
        return fld_emp_id;
    }

    public void setFld_emp_id(String fld_emp_id) {
        this.fld_emp_id = fld_emp_id;
    }

    public String getFld_emp_name() {
        return fld_emp_name;
    }

    public void setFld_emp_name(String fld_emp_name) {
        this.fld_emp_name = fld_emp_name;
    }

    public String getE_code() {
        return e_code;
    }

    public void setE_code(String e_code) {
        this.e_code = e_code;
    }
    /**
     * Joins the employee name and the user name in parentheses, e.g. "Site Lead" and "lead1" give
     * "Site Lead(lead1)". An unset field prints as "null" through string concatenation.
     */
    @Override
    public String toString() {

        return fld_emp_name+"("+fld_user_name+")";
    }
}
