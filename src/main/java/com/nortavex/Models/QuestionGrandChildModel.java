/*
 * Keeps two strings behind plain accessors.
 */
package com.nortavex.Models;

/**
 * One answer option of an online training question: its text and the answer it stands for.
 */
public class QuestionGrandChildModel {
    /**
     * Both strings start empty rather than null, so reading one before any setter runs gives an
     * empty string.
     */
    String text = "";
    String answer = "";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
