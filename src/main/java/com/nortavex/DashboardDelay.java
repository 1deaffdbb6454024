/*
 * Groups one delay summary: a data value with its display name, a year and total hours as strings,
 * plus a list of Delay entries. The list is kept exactly as passed, so nothing here limits it to
 * four items or sorts it.
 */
package com.nortavex;

import java.util.List;

public class DashboardDelay {
    String data;
    String dataName;
    String year;
    String totalHours;
    List<Delay> top4;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getDataName() {
        return dataName;
    }

    public void setDataName(String dataName) {
        this.dataName = dataName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTotalHours() {
        return totalHours;
    }

    public void setTotalHours(String totalHours) {
        this.totalHours = totalHours;
    }

    public List<Delay> getTop4() {
        return top4;
    }

    public void setTop4(List<Delay> top4) {
        this.top4 = top4;
    }
}
