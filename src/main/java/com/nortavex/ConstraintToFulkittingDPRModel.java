/*
 * Holds one record of string fields (function, target and end dates, ids, creator and program
 * names, project id), exposed through getter and setter pairs with no parsing or validation.
 */
package com.nortavex;

public class ConstraintToFulkittingDPRModel {
    /**
     * The fields have package access, so classes in this package can read them directly as well as
     * through the accessors.
     */
    String fld_cross_function;
    String fld_target_date;
    String sub_function_id;
    /**
     * Several fields are declared in one statement; like all the others, each stays null until its
     * setter is called.
     */
    String amr_id, fld_amr_id, sub_function, created_by_name, fld_program_name;
    String fld_project_id;
    /**
     * Kept as raw text; no date format is applied or checked here.
     */
    String end_date;

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getAmr_id() {
        return amr_id;
    }

    public void setAmr_id(String amr_id) {
        this.amr_id = amr_id;
    }

    public String getFld_amr_id() {
        return fld_amr_id;
    }

    public void setFld_amr_id(String fld_amr_id) {
        this.fld_amr_id = fld_amr_id;
    }

    public String getFld_program_name() {
        return fld_program_name;
    }

    public void setFld_program_name(String fld_program_name) {
        this.fld_program_name = fld_program_name;
    }

    public String getFld_cross_function() {
        return fld_cross_function;
    }

    public void setFld_cross_function(String fld_cross_function) {
        this.fld_cross_function = fld_cross_function;
    }

    public String getFld_target_date() {
        return fld_target_date;
    }

    public void setFld_target_date(String fld_target_date) {
        this.fld_target_date = fld_target_date;
    }

    public String getSub_function_id() {
        return sub_function_id;
    }

    public void setSub_function_id(String sub_function_id) {
        this.sub_function_id = sub_function_id;
    }

    public String getCreated_by_name() {
        return created_by_name;
    }

    public void setCreated_by_name(String created_by_name) {
        this.created_by_name = created_by_name;
    }

    public String getFld_project_id() {
        return fld_project_id;
    }

    public void setFld_project_id(String fld_project_id) {
        this.fld_project_id = fld_project_id;
    }

    public String getSub_function() {
        return sub_function;
    }

    public void setSub_function(String sub_function) {
        this.sub_function = sub_function;
    }

}
