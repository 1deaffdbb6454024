/*
 * Holds one awardee reason as an id and a display name, both plain strings set through setters
 * after the no-argument constructor.
 */
package com.nortavex;

public class EHSProgramAwardeeReasonModel {
    String awardee_reason_id;
    String reason_awardee_name;

    public EHSProgramAwardeeReasonModel(){

    }

    /**
     * Returns the name, so widgets that render items with toString show it; an unset name gives
     * null.
     */
    @Override
    public String toString() {
        return reason_awardee_name;
    }

    public String getAwardee_reason_id() {
        return awardee_reason_id;
    }

    public void setAwardee_reason_id(String awardee_reason_id) {
        this.awardee_reason_id = awardee_reason_id;
    }

    public String getReason_awardee_name() {
        return reason_awardee_name;
    }

    public void setReason_awardee_name(String reason_awardee_name) {
        this.reason_awardee_name = reason_awardee_name;
    }
}
