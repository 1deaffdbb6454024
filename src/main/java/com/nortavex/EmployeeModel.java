/*
 * Stores one employee's name, email, phone number, employee id, user name and a combined
 * name-and-user-name label, all set once by the constructor and read through getters; toString
 * returns the combined label, so any adapter that renders by toString shows that text.
 */
package com.nortavex;

public class EmployeeModel {
    String name;
    String email;
    String phoneNo;
    String empId;
    String userName;
    String name_And_user_name;
    /**
     * Public and absent from the constructor, so callers assign it after construction; it reads 0
     * until then.
     */
    public int id;

    public EmployeeModel(String name, String email, String phoneNo, String empId, String userName, String name_And_user_name) {
        this.name = name;
        this.email = email;
        this.phoneNo = phoneNo;
        this.empId = empId;
        this.userName = userName;
        this.name_And_user_name = name_And_user_name;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getEmpId() {
        return empId;
    }

    public String getUserName() {
        return userName;
    }

    public String getName_And_user_name() {
        return name_And_user_name;
    }

    @Override
    public String toString() {
        return name_And_user_name;
    }
}
