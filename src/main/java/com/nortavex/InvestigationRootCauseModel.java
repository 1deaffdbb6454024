/*
 * A mutable question-and-answer pair whose two fields start null until set, so display code must
 * allow for a missing value.
 */
package com.nortavex;

/**
 * One question and its answer of an investigation's root-cause analysis, as ViewInvestigationActivity
 * lists them.
 */
public class InvestigationRootCauseModel {
    String ques, ans;

    public String getQues() {
        return ques;
    }

    public void setQues(String ques) {
        this.ques = ques;
    }

    public String getAns() {
        return ans;
    }

    public void setAns(String ans) {
        this.ans = ans;
    }
}
