/*
 * Holds one risk rating row: a severity id and a probability id as strings, their type texts, a
 * level number, an hour count, a rating text and a numeric id. Fields are public and also have
 * plain accessors, none of which derive one value from another.
 */
package com.nortavex.Models;

import java.io.Serializable;

public class RiskRatings implements Serializable {

    public String getRisk_severity_id() {
        return risk_severity_id;
    }

    public void setRisk_severity_id(String risk_severity_id) {
        this.risk_severity_id = risk_severity_id;
    }

    /**
     * Both ids are strings and start null; nothing here checks that they match the type texts
     * stored in risk_severitytype and risk_probablytype.
     */
    public String risk_severity_id,risk_probability_id;

    public String getRisk_probability_id() {
        return risk_probability_id;
    }

    public void setRisk_probability_id(String risk_probability_id) {
        this.risk_probability_id = risk_probability_id;
    }



    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRiskLeveNo() {
        return riskLeveNo;
    }

    public void setRiskLeveNo(String riskLeveNo) {
        this.riskLeveNo = riskLeveNo;
    }

    public String  riskLeveNo;

    public int getTimehr() {
        return timehr;
    }

    public void setTimehr(int timehr) {
        this.timehr = timehr;
    }

    /**
     * An int, so it reads 0 until set, whereas riskLeveNo is a string and reads null.
     */
    public int timehr;

    public void setRatings(String ratings) {
        this.ratings = ratings;
    }

    public String getRatings() {
        return ratings;
    }

    public String ratings;

    public String getRisk_severitytype() {
        return risk_severitytype;
    }

    public void setRisk_severitytype(String risk_severitytype) {
        this.risk_severitytype = risk_severitytype;
    }



    public String getRisk_probablytype() {
        return risk_probablytype;
    }

    public void setRisk_probablytype(String risk_probablytype) {
        this.risk_probablytype = risk_probablytype;
    }

    public String risk_severitytype,risk_probablytype;



}
