/*
 * Keeps a department id and name with a tick flag; all three fields are private and are reached
 * only through the accessors.
 */
package com.nortavex.Models;

/**
 * A department of the mobilisation/demobilisation graphs' department filter
 * (getMobDemobDepartmentList: fld_department_id, fld_department), with its tick in the spinner.
 */
public class MobDemobDeptModel {

    private String dept_id;
    private String dept_name;
    /**
     * selected starts false, so a new department is unticked until setSelected(true) is called.
     */
    private boolean selected;

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
