/*
 * Pairs a name with plan and actual values kept as strings; it has the shape of DashQty without
 * the unit, and it is not Serializable.
 */
package com.nortavex;

public class DashboardPVA {
    String name;
    String plan;
    String actual;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlan() {
        return plan;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public String getActual() {
        return actual;
    }

    public void setActual(String actual) {
        this.actual = actual;
    }
}
