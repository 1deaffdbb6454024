/*
 * Holds three selections (bu, function and project) as strings with getters and setters; being
 * Serializable, it can travel as an intent extra.
 */
package com.nortavex;

import java.io.Serializable;

public class ModelRoot implements Serializable {
    /**
     * All three fields stay null until their setters run.
     */
    String selected_bu;
    String selected_function;
    String selected_project;

    public String getSelected_bu() {
    return selected_bu;
}
    public String getSelected_function() {
        return selected_function;
    }

    public void setSelected_function(String selected_function) {
        this.selected_function = selected_function;
    }

    public void setSelected_bu(String selected_bu) {
        this.selected_bu = selected_bu;
    }

    public String getSelected_project() {
        return selected_project;
    }

    public void setSelected_project(String selected_project) {
        this.selected_project = selected_project;
    }
}
