/*
 * Serializable holder of six strings describing a checklist entry, set and read through plain
 * accessors. Being Serializable lets it be carried in a Bundle or an Intent extra.
 */
package com.nortavex;

import java.io.Serializable;

public class MobilisationChecklistData implements Serializable {

    String person_responsible;
    String prioritytext;
    String project;
    String bu;
    String fucntiontitle;
    String function;

    public String getPerson_responsible() {
        return person_responsible;
    }

    public void setPerson_responsible(String person_responsible) {
        this.person_responsible = person_responsible;
    }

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
     * Returns only project, so a view that renders items through toString shows the project name;
     * it returns null when project was never set.
     */
    @Override
    public String toString() {
        return project;
    }
}
