/*
 * Holds one project manager row: a row id plus name, employee id and username strings, all null
 * until set. It does not override toString, so toString gives the default Object text.
 */
package com.nortavex.Models;

public class ScoutProjectManagerModel {
    int row_id;
    String name;
    String emp_id;
    String emp_username;

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getEmp_username() {
        return emp_username;
    }

    public void setEmp_username(String emp_username) {
        this.emp_username = emp_username;
    }
}
