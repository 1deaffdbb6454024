/*
 * Holds one question group: an id, a title, a list of child questions, a selected flag and a
 * position, each set and read only through plain accessors.
 */
package com.nortavex.Models;

import com.nortavex.PreQuestionModel;

import java.io.Serializable;
import java.util.List;

public class QuestionGrpModel implements Serializable {

    String  question_tittle = "";
    String id = "";
    /**
     * Starts null until setAuditChildModelList stores the caller's list, which is then shared, not
     * copied.
     */
    List<PreQuestionModel> auditChildModelList;
    boolean isSelcted;
    /**
     * Starts at -1 rather than 0, so an unset position can be told apart from a first index of 0.
     */
    int position = -1 ;

    public List<PreQuestionModel> getAuditChildModelList() {
        return auditChildModelList;
    }

    public void setAuditChildModelList(List<PreQuestionModel> auditChildModelList) {
        this.auditChildModelList = auditChildModelList;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion_tittle() {
        return question_tittle;
    }

    public void setQuestion_tittle(String question_tittle) {
        this.question_tittle = question_tittle;
    }

    public boolean isSelcted() {
        return isSelcted;
    }

    public void setSelcted(boolean selcted) {
        isSelcted = selcted;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
