/*
 * Serializable department record holding a name and an id. toString returns the name, so an
 * ArrayAdapter of departments displays the name; it returns null while the name is unset.
 */
package com.nortavex;

import java.io.Serializable;

public class Department implements Serializable {

    String fld_department_name,fld_department_id;

    public String getFld_department_name() {
        return fld_department_name;
    }

    public void setFld_department_name(String fld_department_name) {
        this.fld_department_name = fld_department_name;
    }

    public String getFld_department_id() {
        return fld_department_id;
    }

    public void setFld_department_id(String fld_department_id) {
        this.fld_department_id = fld_department_id;
    }

    @Override
    public String toString() {
        return fld_department_name;
    }
}
