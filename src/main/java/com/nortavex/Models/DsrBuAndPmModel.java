/*
 * Holds the name, username and employee id of a business-unit head and of a project manager, plus
 * a local row id. It has getters and setters only, with no logic or validation.
 */
package com.nortavex.Models;

public class DsrBuAndPmModel {
    /**
     * Defaults to 0 until setRow_id is called.
     */
    int row_id;
    /**
     * All six strings default to null; the employee ids are stored as strings, not numbers.
     */
    String bu_head_name, bu_head_username, bu_head_emp_id,
    pm_name, pm_username, pm_emp_id;

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getBu_head_name() {
        return bu_head_name;
    }

    public void setBu_head_name(String bu_head_name) {
        this.bu_head_name = bu_head_name;
    }

    public String getBu_head_username() {
        return bu_head_username;
    }

    public void setBu_head_username(String bu_head_username) {
        this.bu_head_username = bu_head_username;
    }

    public String getBu_head_emp_id() {
        return bu_head_emp_id;
    }

    public void setBu_head_emp_id(String bu_head_emp_id) {
        this.bu_head_emp_id = bu_head_emp_id;
    }

    public String getPm_name() {
        return pm_name;
    }

    public void setPm_name(String pm_name) {
        this.pm_name = pm_name;
    }

    public String getPm_username() {
        return pm_username;
    }

    public void setPm_username(String pm_username) {
        this.pm_username = pm_username;
    }

    public String getPm_emp_id() {
        return pm_emp_id;
    }

    public void setPm_emp_id(String pm_emp_id) {
        this.pm_emp_id = pm_emp_id;
    }
}
