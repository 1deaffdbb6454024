/*
 * Serializable holder for one part-B checklist row of an inspection, exposing each field through a
 * plain getter and setter with no validation. The fragment copies header_name, description, answer
 * and remarks from these rows into InspectionChildModel items, and Serializable lets instances be
 * stored in a Bundle.
 */
package com.nortavex;

public class InspectionPartBModel implements java.io.Serializable {
    /**
     * Both ids start at 0 until set.
     */
    int id,inspection_row_id;
    /**
     * description, answer and description_id start as null, while the other strings here start
     * empty, so readers of those three can get null before a setter runs.
     */
    String description,answer,description_id,rfi_inspector_remarks_text="",reason = "";
    String header_name = "",header_id="",main_header_name="",main_header_id="";
    String remarks = "",row_id = "";
    /**
     * Starts at -1 rather than 0, so an unset state can be told apart from a stored 0.
     */
    int state = -1;

    public int getInspection_row_id() {
        return inspection_row_id;
    }

    public void setInspection_row_id(int inspection_row_id) {
        this.inspection_row_id = inspection_row_id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getDescription_id() {
        return description_id;
    }

    public void setDescription_id(String description_id) {
        this.description_id = description_id;
    }

    public String getRfi_inspector_remarks_text() {
        return rfi_inspector_remarks_text;
    }

    public void setRfi_inspector_remarks_text(String rfi_inspector_remarks_text) {
        this.rfi_inspector_remarks_text = rfi_inspector_remarks_text;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getHeader_name() {
        return header_name;
    }

    public void setHeader_name(String header_name) {
        this.header_name = header_name;
    }

    public String getHeader_id() {
        return header_id;
    }

    public void setHeader_id(String header_id) {
        this.header_id = header_id;
    }

    public String getMain_header_name() {
        return main_header_name;
    }

    public void setMain_header_name(String main_header_name) {
        this.main_header_name = main_header_name;
    }

    public String getMain_header_id() {
        return main_header_id;
    }

    public void setMain_header_id(String main_header_id) {
        this.main_header_id = main_header_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRow_id() {
        return row_id;
    }

    public void setRow_id(String row_id) {
        this.row_id = row_id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
