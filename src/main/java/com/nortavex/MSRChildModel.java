/*
 * Holds one child row of an MSR report, tied to its parent_id and grand_parent_id, for the screens
 * that fill and save such reports. It only stores strings and two ints and does not check
 * anything. The field defaults tell a new, unsaved and unanswered row apart from a loaded one, so
 * code that reads a row can rely on them until a setter overwrites them.
 */
package com.nortavex;

public class MSRChildModel {
    /**
     * Stays 0 until setRow_id is called, because it is a primitive int.
     */
    int row_id;
    String child_name;
    String parent_id;
    String grand_parent_id;
    /**
     * Kept apart from value, and nothing here links the two; each has its own getter and setter.
     */
    String value2;
    String month;
    String year;
    /** "0" until the row is saved: a new report's rows (from the master) have no tran2 id yet. */
    String tran2Id = "0";
    String last_year;
    /** The month's value as saved, "0" for a new row: the year-to-date is recomputed from it. */
    String last_month_value = "0";
    String date;
    String input_type_flag_name;
    String remarks;
    String fld_ehs_work_permit_pb_id;
    String value;
    String input_type_flag;
    /** "" until a yes/no row is answered ("1" yes, "0" no); state -1 checks neither radio button. */
    String answer = "";
    /**
     * Any int is stored as given; only -1 is given a meaning, in the comment above.
     */
    int state = -1;
    /**
     * Public, so it can be written both directly and through setId; both paths change the same
     * field.
     */
    public String id;

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getChild_name() {
        return child_name;
    }

    public void setChild_name(String child_name) {
        this.child_name = child_name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getGrand_parent_id() {
        return grand_parent_id;
    }

    public void setGrand_parent_id(String grand_parent_id) {
        this.grand_parent_id = grand_parent_id;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTran2Id() {
        return tran2Id;
    }

    public void setTran2Id(String tran2Id) {
        this.tran2Id = tran2Id;
    }

    public String getLast_year() {
        return last_year;
    }

    public void setLast_year(String last_year) {
        this.last_year = last_year;
    }

    public String getLast_month_value() {
        return last_month_value;
    }

    public void setLast_month_value(String last_month_value) {
        this.last_month_value = last_month_value;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getInput_type_flag_name() {
        return input_type_flag_name;
    }

    public void setInput_type_flag_name(String input_type_flag_name) {
        this.input_type_flag_name = input_type_flag_name;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getInput_type_flag() {
        return input_type_flag;
    }

    public void setInput_type_flag(String input_type_flag) {
        this.input_type_flag = input_type_flag;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * No check is made. A null replaces the "" default, so callers that test for "" will no longer
     * see an unanswered row.
     */
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getState() {
        return state;
    }

    /**
     * No range check is made. A value other than -1 is passed through to whatever reads getState.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
