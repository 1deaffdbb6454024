/*
 * Holds one project's daily progress amounts as parsed from JSON. Each field is bound by its
 * @SerializedName annotation to a JSON key whose name differs from the Java field. All amounts are
 * kept as strings, and DashDPRManagementAdapter converts them with Double.parseDouble when it
 * shows them, so they must hold numeric text.
 */
package com.nortavex;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DashDPRManagement implements Serializable {
    @SerializedName("projectName")
    String projectName;
    @SerializedName("monthlyPlanAmount")
    String monthPlan;
    /**
     * The Java field name can change freely, but the annotation text must match the JSON key
     * exactly, including its capitalisation, such as Yes here against yes in the next key.
     */
    @SerializedName("monthlyPlanAmountTillYes")
    String ftmPlan;
    @SerializedName("monthlyActualAmountTillyes")
    String ftmActual;
    @SerializedName("yestPlanAmount")
    String lastDayPlan;
    @SerializedName("yestActualAmount")
    String lastDayActual;
    @SerializedName("todayPlanAmount")
    String todayPlan;

    /**
     * The no-argument constructor lets a deserializer create an empty instance and then fill the
     * fields. The full constructor builds a complete row directly in code.
     */
    public DashDPRManagement() {
    }

    public DashDPRManagement(String projectName, String monthPlan, String ftmPlan, String ftmActual, String lastDayPlan, String lastDayActual, String todayPlan) {
        this.projectName = projectName;
        this.monthPlan = monthPlan;
        this.ftmPlan = ftmPlan;
        this.ftmActual = ftmActual;
        this.lastDayPlan = lastDayPlan;
        this.lastDayActual = lastDayActual;
        this.todayPlan = todayPlan;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getMonthPlan() {
        return monthPlan;
    }

    public void setMonthPlan(String monthPlan) {
        this.monthPlan = monthPlan;
    }

    public String getFtmPlan() {
        return ftmPlan;
    }

    public void setFtmPlan(String ftmPlan) {
        this.ftmPlan = ftmPlan;
    }

    public String getFtmActual() {
        return ftmActual;
    }

    public void setFtmActual(String ftmActual) {
        this.ftmActual = ftmActual;
    }

    public String getLastDayPlan() {
        return lastDayPlan;
    }

    public void setLastDayPlan(String lastDayPlan) {
        this.lastDayPlan = lastDayPlan;
    }

    public String getLastDayActual() {
        return lastDayActual;
    }

    public void setLastDayActual(String lastDayActual) {
        this.lastDayActual = lastDayActual;
    }

    public String getTodayPlan() {
        return todayPlan;
    }

    public void setTodayPlan(String todayPlan) {
        this.todayPlan = todayPlan;
    }
}
