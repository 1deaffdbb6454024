/*
 * Pairs a tower string with a location string; there is only the default constructor, so both stay
 * null until their setters run.
 */
package com.nortavex.Models;

public class DashProgressModel {
    String tower;
    String location;

    public String getTower() {
        return tower;
    }

    public void setTower(String tower) {
        this.tower = tower;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
