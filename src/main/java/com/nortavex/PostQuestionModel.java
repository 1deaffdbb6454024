/*
 * Serializable holder for one post question. It stores its text, answer values and ids as strings
 * that start empty rather than null, plus a checked flag, each with a plain getter and setter.
 */
package com.nortavex;

import java.io.Serializable;

public class PostQuestionModel implements Serializable {
    /**
     * The empty defaults mean each getter returns "" rather than null until the matching setter is
     * called; setters store whatever they are given, null included.
     */
    String ans = "", post_ques_attempted = "",post_ansId = "", post_ans = "", ehs_training_tran_offline_participants_t3_id = "",
            fld_ehs_training_post_que_id = "", post_question = "";
    /**
     * Defaults to false; isIschecked and getIschecked both return this same field.
     */
    boolean ischecked;

    public String getPost_ansId() {
        return post_ansId;
    }

    public void setPost_ansId(String post_ansId) {
        this.post_ansId = post_ansId;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public String getPost_ques_attempted() {
        return post_ques_attempted;
    }

    public void setPost_ques_attempted(String post_ques_attempted) {
        this.post_ques_attempted = post_ques_attempted;
    }

    public String getPost_ans() {
        return post_ans;
    }

    public void setPost_ans(String post_ans) {
        this.post_ans = post_ans;
    }

    public String getEhs_training_tran_offline_participants_t3_id() {
        return ehs_training_tran_offline_participants_t3_id;
    }

    public void setEhs_training_tran_offline_participants_t3_id(String ehs_training_tran_offline_participants_t3_id) {
        this.ehs_training_tran_offline_participants_t3_id = ehs_training_tran_offline_participants_t3_id;
    }

    public String getFld_ehs_training_post_que_id() {
        return fld_ehs_training_post_que_id;
    }

    public void setFld_ehs_training_post_que_id(String fld_ehs_training_post_que_id) {
        this.fld_ehs_training_post_que_id = fld_ehs_training_post_que_id;
    }

    public String getPost_question() {
        return post_question;
    }

    public void setPost_question(String post_question) {
        this.post_question = post_question;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public boolean getIschecked() {
        return this.ischecked;
    }
}
