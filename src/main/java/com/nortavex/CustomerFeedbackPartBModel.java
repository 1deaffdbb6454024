/*
 * Serializable record for one feedback description: its id, display name and answer.
 * CustomerFeedbackViewAdapter shows the name and the answer on each row, and Serializable lets the
 * record be placed in Bundle extras.
 */
package com.nortavex;

import java.io.Serializable;

public class CustomerFeedbackPartBModel implements Serializable {
    String desc_id;
    String desc_name;
    String answer;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getDesc_id() {
        return desc_id;
    }

    public void setDesc_id(String desc_id) {
        this.desc_id = desc_id;
    }

    public String getDesc_name() {
        return desc_name;
    }

    public void setDesc_name(String desc_name) {
        this.desc_name = desc_name;
    }
}
