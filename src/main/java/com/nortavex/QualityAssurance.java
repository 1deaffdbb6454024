/*
 * A serializable holder for one quality-assurance question, its answer and an integer state, so it
 * can be put in a Bundle; the one-argument constructor sets only the question, leaving answer null
 * and state 0.
 */
package com.nortavex;

import java.io.Serializable;

public class QualityAssurance implements Serializable {

    String qaQuestion, answer;
    int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public QualityAssurance() {

    }

    public QualityAssurance(String question) {
        this.qaQuestion = question;
    }

    public String getQaQuestion() {
        return qaQuestion;
    }

    public void setQaQuestion(String qaQuestion) {
        this.qaQuestion = qaQuestion;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

}
