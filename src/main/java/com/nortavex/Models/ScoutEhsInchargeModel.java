/*
 * Holds one EHS in-charge entry: a row id plus employee id, name and username strings. It does not
 * override toString, so toString gives the default Object text.
 */
package com.nortavex.Models;

public class ScoutEhsInchargeModel {
    int row_id;
    String emp_id;
    String name;
    String username;

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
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
}
