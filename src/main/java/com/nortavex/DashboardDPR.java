/*
 * Carries one period of DPR figures: the calendar parts of a day, a week name and week number, a
 * number string, and a plan total against the week's actual. The calendar parts are separate
 * strings, and nothing here checks that they agree with each other.
 */
package com.nortavex;

public class DashboardDPR {
    String day;
    String date;
    String month;
    String year;
    String weekName;
    String weekNo;
    String number;
    /**
     * Unlike the other fields these are primitive doubles, so an unset value reads 0.0 rather than
     * null.
     */
    double totalPlan;
    double weekActual;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getWeekName() {
        return weekName;
    }

    public void setWeekName(String weekName) {
        this.weekName = weekName;
    }

    public String getWeekNo() {
        return weekNo;
    }

    public void setWeekNo(String weekNo) {
        this.weekNo = weekNo;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public double getTotalPlan() {
        return totalPlan;
    }

    public void setTotalPlan(double totalPlan) {
        this.totalPlan = totalPlan;
    }

    public double getWeekActual() {
        return weekActual;
    }

    public void setWeekActual(double weekActual) {
        this.weekActual = weekActual;
    }
}
