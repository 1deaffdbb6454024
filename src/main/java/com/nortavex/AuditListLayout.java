/*
 * Holds one audit record as plain getters and setters over paired display names and ids for the
 * department, auditee, checklist, clause and question, plus a remark, a date range and attached
 * images. Implementing Serializable lets it be stored in a Bundle with putSerializable, the way
 * the other models here are passed between screens.
 */
package com.nortavex;

import java.io.Serializable;
import java.util.List;

public class AuditListLayout implements Serializable {
    /**
     * Every string starts empty, so its getter returns "" rather than null until set; a caller
     * testing for a missing value has to check for the empty string.
     */
    String attendiesId="",auditee_name="",department_name="",deparment_auditee_name="",
    checklist_name="",clause="",question="",department_id="",department_auditee_Id="",
    checklist_id="",clause_id="",question_id="",remark="",start_date="",end_date="";
    /**
     * Unlike the strings, this starts null and stays null until setImgModelList is called.
     */
    List<Base64ImgModel> imgModelList;

    public String getAttendiesId() {
        return attendiesId;
    }

    public void setAttendiesId(String attendiesId) {
        this.attendiesId = attendiesId;
    }

    public String getAuditee_name() {
        return auditee_name;
    }

    public void setAuditee_name(String auditee_name) {
        this.auditee_name = auditee_name;
    }

    public String getDepartment_name() {
        return department_name;
    }

    public void setDepartment_name(String department_name) {
        this.department_name = department_name;
    }

    public String getDeparment_auditee_name() {
        return deparment_auditee_name;
    }

    public void setDeparment_auditee_name(String deparment_auditee_name) {
        this.deparment_auditee_name = deparment_auditee_name;
    }

    public String getChecklist_name() {
        return checklist_name;
    }

    public void setChecklist_name(String checklist_name) {
        this.checklist_name = checklist_name;
    }

    public String getClause() {
        return clause;
    }

    public void setClause(String clause) {
        this.clause = clause;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getDepartment_id() {
        return department_id;
    }

    public void setDepartment_id(String department_id) {
        this.department_id = department_id;
    }

    public String getDepartment_auditee_Id() {
        return department_auditee_Id;
    }

    public void setDepartment_auditee_Id(String department_auditee_Id) {
        this.department_auditee_Id = department_auditee_Id;
    }

    public String getChecklist_id() {
        return checklist_id;
    }

    public void setChecklist_id(String checklist_id) {
        this.checklist_id = checklist_id;
    }

    public String getClause_id() {
        return clause_id;
    }

    public void setClause_id(String clause_id) {
        this.clause_id = clause_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<Base64ImgModel> getImgModelList() {
        return imgModelList;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through the getter.
     */
    public void setImgModelList(List<Base64ImgModel> imgModelList) {
        this.imgModelList = imgModelList;
    }

    /**
     * Dates are plain strings with no format check here; whatever the caller stores comes back
     * unchanged.
     */
    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }
}
