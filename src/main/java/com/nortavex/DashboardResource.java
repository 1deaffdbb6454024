/*
 * Names one chart series with two Number arrays; both arrays are stored and returned by reference,
 * and nothing checks that their lengths match.
 */
package com.nortavex;

public class DashboardResource {
    String name;
    Number[] values;
    Number[] values2;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Number[] getValues() {
        return values;
    }

    public void setValues(Number[] values) {
        this.values = values;
    }

    public Number[] getValues2() {
        return values2;
    }

    public void setValues2(Number[] values2) {
        this.values2 = values2;
    }
}
