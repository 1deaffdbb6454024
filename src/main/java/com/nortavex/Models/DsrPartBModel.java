/*
 * One answer line in a report's second part. It links a category (id, name, the role it is shown
 * to, input type flag) to the given answer, a not-applicable check, a radio check and remarks.
 * dsr_row_id ties the line to its parent report, and row_id is its own local key.
 */
package com.nortavex.Models;

public class DsrPartBModel {

    int row_id;
    /**
     * The check states are strings rather than booleans, so what they mean depends on the values
     * the writer stores.
     */
    String tran2Id,
    dsrCatId,dsrCatName,viewToRole,answer,
    na_check,radio_check,remarks,input_type_flag_id;
    /**
     * A String link to the parent record, while row_id is an int.
     */
    String dsr_row_id;

    public String getDsrCatName() {
        return dsrCatName;
    }

    public void setDsrCatName(String dsrCatName) {
        this.dsrCatName = dsrCatName;
    }

    public String getViewToRole() {
        return viewToRole;
    }

    public void setViewToRole(String viewToRole) {
        this.viewToRole = viewToRole;
    }

    /**
     * Returned as stored; nothing here maps the flag to a kind of input.
     */
    public String getInput_type_flag_id() {
        return input_type_flag_id;
    }

    public void setInput_type_flag_id(String input_type_flag_id) {
        this.input_type_flag_id = input_type_flag_id;
    }

    public String getDsr_row_id() {
        return dsr_row_id;
    }

    public void setDsr_row_id(String dsr_row_id) {
        this.dsr_row_id = dsr_row_id;
    }

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getTran2Id() {
        return tran2Id;
    }

    public void setTran2Id(String tran2Id) {
        this.tran2Id = tran2Id;
    }

    public String getDsrCatId() {
        return dsrCatId;
    }

    public void setDsrCatId(String dsrCatId) {
        this.dsrCatId = dsrCatId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getNa_check() {
        return na_check;
    }

    public void setNa_check(String na_check) {
        this.na_check = na_check;
    }

    public String getRadio_check() {
        return radio_check;
    }

    public void setRadio_check(String radio_check) {
        this.radio_check = radio_check;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
