/*
 * Holds one notice for display: the message text, an employee name and a date, all plain strings
 * with no parsing or checks.
 */
package com.nortavex;

public class DashboardNotice {
    String message;
    String empName;
    String date;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
