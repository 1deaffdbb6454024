/*
 * Serializable record for one pre-question: the question text, two ids, the given answer, an
 * attempted marker and a selected state, all behind plain getters and setters. Every String field
 * starts as an empty string, so a getter returns "" rather than null until a setter is passed
 * null. The two boolean flags are separate fields: setChecked changes only isChecked(), and
 * setIschecked changes only isIschecked().
 */
package com.nortavex;

import java.io.Serializable;

public class PreQuestionModel implements Serializable {
    /**
     * Empty-string defaults let callers concatenate or compare these values without a null check.
     */
    String ans = "";
    String pre_ques_attempted = "";
    String pre_ans = "";
    /**
     * Read by isChecked(); it does not affect the ischecked field below.
     */
    boolean isChecked = false;
    String pre_ansId = "";

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getPre_ansId() {
        return pre_ansId;
    }

    public void setPre_ansId(String pre_ansId) {
        this.pre_ansId = pre_ansId;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }

    public String getPre_ques_attempted() {
        return pre_ques_attempted;
    }

    public void setPre_ques_attempted(String pre_ques_attempted) {
        this.pre_ques_attempted = pre_ques_attempted;
    }

    public String getPre_ans() {
        return pre_ans;
    }

    public void setPre_ans(String pre_ans) {
        this.pre_ans = pre_ans;
    }


    public String getEhs_training_tran_offline_participants_t3_id() {
        return ehs_training_tran_offline_participants_t3_id;
    }

    public void setEhs_training_tran_offline_participants_t3_id(String ehs_training_tran_offline_participants_t3_id) {
        this.ehs_training_tran_offline_participants_t3_id = ehs_training_tran_offline_participants_t3_id;
    }

    public String getFld_ehs_training_pre_que_id() {
        return fld_ehs_training_pre_que_id;
    }

    public void setFld_ehs_training_pre_que_id(String fld_ehs_training_pre_que_id) {
        this.fld_ehs_training_pre_que_id = fld_ehs_training_pre_que_id;
    }

    public String getPre_question() {
        return pre_question;
    }
    /**
     * No initializer, so it starts false by the language default.
     */
    boolean ischecked;

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public void setPre_question(String pre_question) {
        this.pre_question = pre_question;
    }
    /**
     * Declared after the accessors that use them, which Java allows for fields; the initializers
     * still run at construction.
     */
    String ehs_training_tran_offline_participants_t3_id ="";
    String fld_ehs_training_pre_que_id = "";
    String pre_question = "";
}
