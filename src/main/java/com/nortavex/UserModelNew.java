/*
 * Holds one selectable person as plain strings plus a selection flag. Its text form is the
 * employee name alone.
 */
package com.nortavex;

public class UserModelNew {
    String emp_name;
    String user_employee_id;
    String user_name;
    String user_id;
    /**
     * Starts false and only changes through setSelected.
     */
    boolean selected;
    /**
     * Public with no accessors, read and written directly, and starts at 0.
     */
    public int r_id;

    public String getEmp_name() {
        return emp_name;
    }

    public void setEmp_name(String emp_name) {
        this.emp_name = emp_name;
    }

    public String getUser_employee_id() {
        return user_employee_id;
    }

    public void setUser_employee_id(String user_employee_id) {
        this.user_employee_id = user_employee_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns emp_name as is, so this is null until setEmp_name runs.
     */
    @Override
    public String toString() {
        return emp_name;
    }
}
