/*
 * Serializable priority entry pairing an id with a status label; a no-argument constructor leaves
 * both fields null.
 */
package com.nortavex;

import java.io.Serializable;

public class PriorityModel implements Serializable {
    String priority_id;
    String priority_status;

    public String getPriority_id() {
        return priority_id;
    }

    public void setPriority_id(String priority_id) {
        this.priority_id = priority_id;
    }

    public String getPriority_status() {
        return priority_status;
    }

    public void setPriority_status(String priority_status) {
        this.priority_status = priority_status;
    }

    public PriorityModel(String priority_id, String priority_status) {
        this.priority_id = priority_id;
        this.priority_status = priority_status;
    }

    public PriorityModel() {

    }

    /**
     * Returns only the status, so adapters that render items with toString, such as ArrayAdapter,
     * show the label and not the id; with no status set it returns null.
     */
    @Override
    public String toString() {
        return priority_status;
    }
}
