/*
 * Holds a department's name, its id and its filter checkbox state; selected starts false, so no
 * department counts as ticked until setSelected(true) is called.
 */
package com.nortavex.Models;

/**
 * A department row of the AMR graph's department filter: its name, its id and whether its checkbox is
 * ticked.
 */
public class AMRDeptModel {
    String dept_name;
    String dept_id;
    boolean selected;

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getDept_id() {
        return dept_id;
    }

    public void setDept_id(String dept_id) {
        this.dept_id = dept_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
