/*
 * Holds an id, an hour count and a risk rating text, with plain accessors.
 */
package com.nortavex.Models;

public class RiskRatingForIDLHModel {
    int id,hours;
    /**
     * Starts empty, so getRisk_rating returns "" before any set, while id and hours start at 0.
     */
    String risk_rating= "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRisk_rating() {
        return risk_rating;
    }

    public void setRisk_rating(String risk_rating) {
        this.risk_rating = risk_rating;
    }

    public int getHours() {
        return hours;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }
}
