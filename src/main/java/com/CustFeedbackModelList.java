/*
 * A plain holder of two strings with getters and setters; both start as empty strings rather than
 * null.
 */
package com;

/**
 * One row of a customer feedback list: a name and the choice made for it.
 */
public class CustFeedbackModelList {
    String name = "";
    String sel = "";

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSel() {
        return sel;
    }

    public void setSel(String sel) {
        this.sel = sel;
    }
}
