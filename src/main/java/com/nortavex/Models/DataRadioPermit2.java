/*
 * Holds one answer record: header and description ids and names, answer, fld_option, number, text,
 * remarks and row_id_of_permit_table, all strings, plus a public int row_id. It has getters only,
 * and its fields are package-private, so values come in only from code in this package or through
 * reflection.
 */
package com.nortavex.Models;

public class DataRadioPermit2 {
    String header_id;
    String description_id;
    String remarks;
    String answer;
    String fld_option;
    String number;
    String text;
    String row_id_of_permit_table;
    String header_name;
    String description_name;
    public int row_id;

    public String getHeader_id() {
        return header_id;
    }

    public String getDescription_id() {
        return description_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getAnswer() {
        return answer;
    }

    public String getFld_option() {
        return fld_option;
    }

    public String getNumber() {
        return number;
    }

    public String getText() {
        return text;
    }

    public String getRow_id_of_permit_table() {
        return row_id_of_permit_table;
    }

    public String getHeader_name() {
        return header_name;
    }

    public String getDescription_name() {
        return description_name;
    }
}
