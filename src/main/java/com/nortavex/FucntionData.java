/*
 * Serializable holder for five strings, each with a plain getter and setter and no validation.
 */
package com.nortavex;

import java.io.Serializable;

public class FucntionData implements Serializable {

    String function;
    String fucntiontitle;
    String project;
    String bu;
    String prioritytext;

    public String getPrioritytext() {
        return prioritytext;
    }

    public void setPrioritytext(String prioritytext) {
        this.prioritytext = prioritytext;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getBu() {
        return bu;
    }

    public void setBu(String bu) {
        this.bu = bu;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getFucntiontitle() {
        return fucntiontitle;
    }

    public void setFucntiontitle(String fucntiontitle) {
        this.fucntiontitle = fucntiontitle;
    }

    /**
     * Returns project alone, so list widgets such as ArrayAdapter that display toString() show the
     * project name. A null project makes this return null.
     */
    @Override
    public String toString() {
        return this.project;
    }
}
