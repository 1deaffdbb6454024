/*
 * Holds one project manager: a display name, an employee code and a combined name-and-username
 * text. The numeric employee id and the project id are public fields that have setters but no
 * getters.
 */
package com.nortavex.Models;

public class ProgramManger {
    String name;
    String emp_code;
    String emp_name_username;
    /**
     * Read directly, as the offline observation form does when it turns this int into a string id.
     */
    public int emp_ID;
    public String project_Id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmp_code() {
        return emp_code;
    }

    public void setEmp_code(String emp_code) {
        this.emp_code = emp_code;
    }

    public String getEmp_name_username() {
        return emp_name_username;
    }

    public void setEmp_name_username(String emp_name_username) {
        this.emp_name_username = emp_name_username;
    }

    public void setEmp_ID(int emp_ID) {
        this.emp_ID = emp_ID;
    }

    public void setProject_Id(String project_Id) {
        this.project_Id = project_Id;
    }
}
