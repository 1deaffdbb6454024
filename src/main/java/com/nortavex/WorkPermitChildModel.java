/*
 * Holds one item of a work permit checklist: its text, answer and remarks, the ids that tie it to
 * its permit and header, an option value and a numeric state. It is plain data with accessors and
 * can be serialized whole.
 */
package com.nortavex;

public class WorkPermitChildModel implements java.io.Serializable {
    /**
     * The getter and setter share this spelling, so renaming it means changing every caller.
     */
    String desciption;
    String answer;
    String id;
    String permit_id;
    String remarks;
    String fld_ehs_work_permit_pb_id;
    /**
     * An int, so it reads 0 when never set, while the String fields read null.
     */
    int state;
    String header_id;
    String header_name;
    String number;
    String text;
    String fld_option;
    /**
     * Public with no accessor, used directly as a field, and starts at 0.
     */
    public int primary_id;

    public String getDesciption() {
        return desciption;
    }

    public void setDesciption(String desciption) {
        this.desciption = desciption;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPermit_id() {
        return permit_id;
    }

    public void setPermit_id(String permit_id) {
        this.permit_id = permit_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getFld_ehs_work_permit_pb_id() {
        return fld_ehs_work_permit_pb_id;
    }

    public void setFld_ehs_work_permit_pb_id(String fld_ehs_work_permit_pb_id) {
        this.fld_ehs_work_permit_pb_id = fld_ehs_work_permit_pb_id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getHeader_id() {
        return header_id;
    }

    public void setHeader_id(String header_id) {
        this.header_id = header_id;
    }

    public String getHeader_name() {
        return header_name;
    }

    public void setHeader_name(String header_name) {
        this.header_name = header_name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFld_option() {
        return fld_option;
    }

    public void setFld_option(String fld_option) {
        this.fld_option = fld_option;
    }
}
