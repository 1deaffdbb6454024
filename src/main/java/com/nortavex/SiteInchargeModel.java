/*
 * Plain holder of a site in-charge's employee id, name and user name. toString returns the name,
 * so a list widget that draws items through toString shows it; the public id has no accessor and
 * is read directly.
 */
package com.nortavex;

public class SiteInchargeModel {
    String empId;
    String empName;
    String user_name;
    public int id;

    public String getEmpId() {
        return empId;
    }

    public void setEmpId(String empId) {
        this.empId = empId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public String toString() {
        return empName;
    }
}
