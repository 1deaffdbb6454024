/*
 * Holds a single name string with a getter and a setter.
 */
package com.nortavex;

public class MSRSubChildModel {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
