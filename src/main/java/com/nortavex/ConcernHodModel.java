/*
 * Holds an int id and string fields for one HOD entry, with plain getters and setters. toString
 * returns the combined name_and_username value.
 */
package com.nortavex;

public class ConcernHodModel {
    int id;
    String hod_emp_id,hod_name,hod_username,name_and_username,project_id;

    public ConcernHodModel() {
    }

   /**
    * Returns name_and_username, so any widget that renders items through toString shows this
    * combined text. It is null until setName_and_username is called.
    */
   @Override
    public String toString() {
        return name_and_username;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getName_and_username() {
        return name_and_username;
    }

    public void setName_and_username(String name_and_username) {
        this.name_and_username = name_and_username;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHod_emp_id() {
        return hod_emp_id;
    }

    public void setHod_emp_id(String hod_emp_id) {
        this.hod_emp_id = hod_emp_id;
    }

    public String getHod_name() {
        return hod_name;
    }

    public void setHod_name(String hod_name) {
        this.hod_name = hod_name;
    }

    public String getHod_username() {
        return hod_username;
    }

    public void setHod_username(String hod_username) {
        this.hod_username = hod_username;
    }
}
