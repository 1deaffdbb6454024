/*
 * Holds the field-side and section-side employee details of one observation, can be serialized,
 * and shows itself as the field employee's name and id.
 */
package com.nortavex.Models;

import java.io.Serializable;

public class Observation implements Serializable {

    /**
     * id and project_id are public and have no accessors, so callers set them directly; id reads 0
     * until set.
     */
    public int id;
    public String project_id;
    String field_deptID;
    String field_empID;
    String field_empName;
    String field_e_Code;

    /**
     * The section employee values are kept apart from the field ones and do not affect toString.
     */
    String section_empID;
    String section_empName;
    String section_e_Code;

    public String getField_deptID() {
        return field_deptID;
    }

    public void setField_deptID(String field_deptID) {
        this.field_deptID = field_deptID;
    }

    public String getField_empID() {
        return field_empID;
    }

    public void setField_empID(String field_empID) {
        this.field_empID = field_empID;
    }

    public String getField_empName() {
        return field_empName;
    }

    public void setField_empName(String field_empName) {
        this.field_empName = field_empName;
    }

    public String getField_e_Code() {
        return field_e_Code;
    }

    public void setField_e_Code(String field_e_Code) {
        this.field_e_Code = field_e_Code;
    }

    public String getSection_empID() {
        return section_empID;
    }

    public void setSection_empID(String section_empID) {
        this.section_empID = section_empID;
    }

    public String getSection_empName() {
        return section_empName;
    }

    public void setSection_empName(String section_empName) {
        this.section_empName = section_empName;
    }

    public String getSection_e_Code() {
        return section_e_Code;
    }

    public void setSection_e_Code(String section_e_Code) {
        this.section_e_Code = section_e_Code;
    }
    /**
     * Builds name(id) from the field employee values only: name "A" and id "12" give "A(12)".
     * Unset values appear as the text null, giving "null(null)".
     */
    @Override
    public String toString() {
        return field_empName+"("+field_empID+")";
    }
}
