/*
 * Holds one named quantity as plan and actual figures with a unit, all kept as strings, so any
 * parsing or arithmetic falls to the caller; being Serializable, it can travel in a Bundle or
 * Intent extra.
 */
package com.nortavex;

import java.io.Serializable;

public class DashQty implements Serializable {
    String name;
    String plan;
    String actual;
    String unit;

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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
