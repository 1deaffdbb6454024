/*
 * Every field is a string that starts empty, so a getter returns "" rather than null until a
 * setter stores something else. Being Serializable, a whole awardee can travel as a Bundle or
 * Intent extra.
 */
package com.nortavex;

import java.io.Serializable;

/**
 * One awardee of an EHS awareness programme: the worker or staff member chosen, the contractor, the reason
 * for the award and remarks.
 */
public class EHSAwardeeModel implements Serializable {
    String id = "";
    String name = "";
    /**
     * Each id field sits beside a name field for the same choice; a setter changes only its own
     * field, so callers set both halves of a pair to keep them matching.
     */
    String sel_emp_id = "";
    String sel_emp_name = "";
    String contractor_id = "";
    String contractor_name = "";
    String awardee_reason_id = "";
    String awardee_reason_name = "";
    /**
     * Free text, with an empty string as its unset value.
     */
    String remarks = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSel_emp_id() {
        return sel_emp_id;
    }

    public void setSel_emp_id(String sel_emp_id) {
        this.sel_emp_id = sel_emp_id;
    }

    public String getSel_emp_name() {
        return sel_emp_name;
    }

    public void setSel_emp_name(String sel_emp_name) {
        this.sel_emp_name = sel_emp_name;
    }

    public String getContractor_id() {
        return contractor_id;
    }

    public void setContractor_id(String contractor_id) {
        this.contractor_id = contractor_id;
    }

    public String getContractor_name() {
        return contractor_name;
    }

    public void setContractor_name(String contractor_name) {
        this.contractor_name = contractor_name;
    }

    public String getAwardee_reason_id() {
        return awardee_reason_id;
    }

    public void setAwardee_reason_id(String awardee_reason_id) {
        this.awardee_reason_id = awardee_reason_id;
    }

    public String getAwardee_reason_name() {
        return awardee_reason_name;
    }

    public void setAwardee_reason_name(String awardee_reason_name) {
        this.awardee_reason_name = awardee_reason_name;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
