/*
 * Carries the values of one entry as plain fields, each with an unchecked getter and setter. Every
 * field except the int row_id is a String, including yearNo, month, value and date, so numbers and
 * dates arrive as text and callers parse them if they need to. The ids and names of the part,
 * header and sub-header are stored apart, and none is derived from another here.
 */
package com.nortavex.Models;

public class MsrPartBCreateModel {
    /**
     * There are two row identifiers: row_id, an int that reads 0 until set, and msr_row_id, a
     * String that reads null until set; nothing here ties them together.
     */
    int row_id;
    String msr_row_id;
    String headerId;
    String yearNo;
    String remarks;
    String subHeaderId;
    String optionId;
    /**
     * month and yearNo are independent strings with no range check, so any text is accepted.
     */
    String month;
    /**
     * value and answer are separate fields, and neither setter fills the other.
     */
    String value;
    String answer;
    String date;
    String part_id;
    String part_name;

    String tran2Id;

    String headerName;

    String subHeaderName;

    public String getPart_name() {
        return part_name;
    }

    public void setPart_name(String part_name) {
        this.part_name = part_name;
    }

    public String getPart_id() {
        return part_id;
    }

    public void setPart_id(String part_id) {
        this.part_id = part_id;
    }

    public String getHeaderName() {
        return headerName;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public String getSubHeaderName() {
        return subHeaderName;
    }

    public void setSubHeaderName(String subHeaderName) {
        this.subHeaderName = subHeaderName;
    }

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getMsr_row_id() {
        return msr_row_id;
    }

    public void setMsr_row_id(String msr_row_id) {
        this.msr_row_id = msr_row_id;
    }

    public String getTran2Id() {
        return tran2Id;
    }

    public void setTran2Id(String tran2Id) {
        this.tran2Id = tran2Id;
    }

    public String getHeaderId() {
        return headerId;
    }

    public void setHeaderId(String headerId) {
        this.headerId = headerId;
    }

    public String getSubHeaderId() {
        return subHeaderId;
    }

    public void setSubHeaderId(String subHeaderId) {
        this.subHeaderId = subHeaderId;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getYearNo() {
        return yearNo;
    }

    public void setYearNo(String yearNo) {
        this.yearNo = yearNo;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
