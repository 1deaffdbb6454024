/*
 * Serializable record for one permit checklist entry. It ties a header and a description, each by
 * id and name, to the chosen answer, the option, remarks, free text and a number. It also keeps a
 * string link to a permit table row.
 */
package com.nortavex.Models;

import java.io.Serializable;

public class DataRadioPermit implements Serializable {
    /**
     * Public and also wrapped by getRow_id/setRow_id, so it can be read or written either way; 0
     * until set.
     */
    public int row_id;
    String header_id;
    String description_id;
    String header_name;
    String description_name;
    String answer;
    String fld_option;
    String remarks;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Starts as "" rather than null, as number does, so reading either before any entry gives an
     * empty string; the other String fields start null.
     */
    String text = "";
    /**
     * Kept as a String even though this class's own row_id is an int.
     */
    String row_id_of_permit_table;

    public String getFld_option() {
        return fld_option;
    }

    public void setFld_option(String fld_option) {
        this.fld_option = fld_option;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    String number = "";


    public String getHeader_name() {
        return header_name;
    }

    public void setHeader_name(String header_name) {
        this.header_name = header_name;
    }

    public String getDescription_name() {
        return description_name;
    }

    public void setDescription_name(String description_name) {
        this.description_name = description_name;
    }

    public String getHeader_id() {

        return header_id;
    }

    public void setHeader_id(String header_id) {
        this.header_id = header_id;
    }

    public String getDescription_id() {
        return description_id;
    }

    public void setDescription_id(String description_id) {
        this.description_id = description_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getRow_id_of_permit_table() {
        return row_id_of_permit_table;
    }

    public void setRow_id_of_permit_table(String row_id_of_permit_table) {
        this.row_id_of_permit_table = row_id_of_permit_table;
    }
}
