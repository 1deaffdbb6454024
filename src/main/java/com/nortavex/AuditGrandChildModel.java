/*
 * Stores one option's text, score state, selection flag and N/A marker. Text starts empty, state
 * at -1, selected false and check_na at 0, and the plain getters and setters never check or link
 * the fields, so changing one never updates another.
 */
package com.nortavex;

/**
 * One score option ("0" up to the question's maximum) of a three-layer audit question. state holds the
 * chosen score, -1 while this option is not chosen; check_na 1 marks an option of a question set to N/A.
 */
public class AuditGrandChildModel {
    String text = "";
    int state = -1;
    boolean selected;
    int check_na;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getCheck_na() {
        return check_na;
    }

    public void setCheck_na(int check_na) {
        this.check_na = check_na;
    }
}
