/*
 * Holds a question group with an id, a title, a list of child questions and a selected flag, all
 * through plain accessors.
 */
package com.nortavex.Models;

import com.nortavex.PostQuestionModel;

import java.io.Serializable;
import java.util.List;

public class QuestionGrpModel2 implements Serializable {

    /**
     * id and question_tittle have no initialiser, so their getters return null until set, and the
     * child list stays null too.
     */
    String id, question_tittle;
    List<PostQuestionModel> list_postChild;

    public List<PostQuestionModel> getList_postChild() {
        return list_postChild;
    }

    public void setList_postChild(List<PostQuestionModel> list_postChild) {
        this.list_postChild = list_postChild;
    }

    boolean isSelcted;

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

}
