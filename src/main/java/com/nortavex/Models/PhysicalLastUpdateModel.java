/*
 * Pairs a date string with a value string, both null until set; nothing here parses or checks
 * either.
 */
package com.nortavex.Models;

public class PhysicalLastUpdateModel {
    String date;
    String value;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
