/*
 * Serializable value holder for one project's DPR summary row, with the month, FTM, yesterday and
 * today plan and actual figures all stored as strings.
 */
package com.nortavex;

import java.io.Serializable;

public class DashDPRSummary implements Serializable {
    String project;
    String monthPlan;
    String FTMPlan;
    String FTMActual;
    String yesterdayPlan;
    String yesterdayActual;
    String todayPlan;

    /**
     * Arguments are stored in the order given, so callers must pass them in this column order:
     * project, month plan, FTM plan, FTM actual, yesterday plan, yesterday actual, today plan.
     */
    public DashDPRSummary(String project, String monthPlan, String FTMPlan, String FTMActual, String yesterdayPlan, String yesterdayActual, String todayPlan) {
        this.project = project;
        this.monthPlan = monthPlan;
        this.FTMPlan = FTMPlan;
        this.FTMActual = FTMActual;
        this.yesterdayPlan = yesterdayPlan;
        this.yesterdayActual = yesterdayActual;
        this.todayPlan = todayPlan;
    }

    /**
     * The no-argument constructor leaves every field null until the setters fill them.
     */
    public DashDPRSummary() {
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getMonthPlan() {
        return monthPlan;
    }

    public void setMonthPlan(String monthPlan) {
        this.monthPlan = monthPlan;
    }

    /**
     * The accessor names keep the field's upper-case FTM prefix, as in getFTMPlan.
     */
    public String getFTMPlan() {
        return FTMPlan;
    }

    public void setFTMPlan(String FTMPlan) {
        this.FTMPlan = FTMPlan;
    }

    public String getFTMActual() {
        return FTMActual;
    }

    public void setFTMActual(String FTMActual) {
        this.FTMActual = FTMActual;
    }

    public String getYesterdayPlan() {
        return yesterdayPlan;
    }

    public void setYesterdayPlan(String yesterdayPlan) {
        this.yesterdayPlan = yesterdayPlan;
    }

    public String getYesterdayActual() {
        return yesterdayActual;
    }

    public void setYesterdayActual(String yesterdayActual) {
        this.yesterdayActual = yesterdayActual;
    }

    public String getTodayPlan() {
        return todayPlan;
    }

    public void setTodayPlan(String todayPlan) {
        this.todayPlan = todayPlan;
    }
}
