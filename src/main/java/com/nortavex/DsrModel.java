/*
 * Holds one record of text fields plus a nested list of the same type, so one instance can carry a
 * parent row together with its child rows. Callers fill it through setters and read it through
 * getters; no method computes or checks anything, and each one only stores or returns its field.
 * Most string fields start as an empty string, so their getters return "" instead of null until
 * set, while desciption and dsrModelList start as null. Since the class implements Serializable,
 * serializing an instance also writes the nested list and every DsrModel inside it.
 */
package com.nortavex;

import java.io.Serializable;
import java.util.List;

/**
 * Declares no constructor, so instances come from the implicit no-argument constructor and begin
 * with the initial values given in the field declarations below.
 */
public class DsrModel implements Serializable {

    /**
     * Each of these fields starts as an empty string, so its getter returns "" instead of null
     * until a setter stores something. The setters do not check their argument, so passing null
     * stores null. Values that look like counts, percentages or dates, such as tbt_count,
     * tbt_percentage, total_safe_man_hour and creation_date, are kept as text, so any arithmetic
     * or date comparison requires the caller to parse them first.
     */
    String tranId="",view_to_role="",project_name="",creation_date="",
    tbt_count="",tbt_percentage="",incident_type="",project_manager_id="",
            created_by_name="",approval_by_user_name="",approval_by_id="",status="",ro_head_id="",
            workers_at_site="",manpower_of_staffs="",input_type_flag="",input_type_flag_name="",
            desc_id="",answer_number="",answer_text="",id="",total_safe_man_hour="",tool_box_talk_attendees="",
            corp_head_name="",perc_of_tbt_participation="",bu_head_user_name="",created_by_id="",created_by_user_name="",
            ro_head_name="",ro_head_user_name="",remarks="",fld_ehs_work_permit_pb_id="",
            value="",project_manager_name="",bu_approve_date="",bu_head_name="";
    /**
     * Begins at -1, the value getState returns until setState is called; a state of 0 or above
     * therefore means a value was supplied.
     */
    int state=-1;
    /**
     * desciption is the only field in this declaration without an initializer, so getDesciption
     * returns null until setDesciption is called, unlike the empty-string defaults of its
     * neighbours.
     */
    String desciption,created_date="",bu_head_id="",program_name="",program_id="",corp_head_id="",bu_approver_remark="",
    send_back_remark="",extended_man_hour="",ro_corp_head_name="",approval_by_name="",ehs_dsr_tran_1_id="";
    /**
     * Public, and also reachable through isSelected() and setSelected, so code may read or write
     * it either way; both routes use this same flag, which starts as false.
     */
    public boolean isSelected;

    String project_manager_user_name="";

    /**
     * Like the fields above, date and value2 start as empty strings, not null.
     */
    String date="";
    String value2="";

    /**
     * Has no initializer, so as an int it starts at 0 until setRow_id is called.
     */
    int row_id;

    public int getRow_id() {
        return row_id;
    }

    public void setRow_id(int row_id) {
        this.row_id = row_id;
    }

    public String getValue2() {
        return value2;
    }

    public void setValue2(String value2) {
        this.value2 = value2;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWorkers_at_site() {
        return workers_at_site;
    }

    public void setWorkers_at_site(String workers_at_site) {
        this.workers_at_site = workers_at_site;
    }

    public String getManpower_of_staffs() {
        return manpower_of_staffs;
    }

    public void setManpower_of_staffs(String manpower_of_staffs) {
        this.manpower_of_staffs = manpower_of_staffs;
    }

    /**
     * Returns the list object itself, not a copy, so changes a caller makes to the returned list
     * are visible through this instance.
     */
    public List<DsrModel> getDsrModelList() {
        return dsrModelList;
    }

    /**
     * Keeps a reference to the caller's list, so later changes to that list show up here;
     * serialization succeeds only if the supplied List implementation is itself serializable.
     */
    public void setDsrModelList(List<DsrModel> dsrModelList) {
        this.dsrModelList = dsrModelList;
    }

    /**
     * Null until setDsrModelList is called, so callers must check it before iterating.
     */
    List<DsrModel> dsrModelList;

    public String getProject_manager_user_name() {
        return project_manager_user_name;
    }

    public void setProject_manager_user_name(String project_manager_user_name) {
        this.project_manager_user_name = project_manager_user_name;
    }

    public String getEhs_dsr_tran_1_id() {
        return ehs_dsr_tran_1_id;
    }

    public void setEhs_dsr_tran_1_id(String ehs_dsr_tran_1_id) {
        this.ehs_dsr_tran_1_id = ehs_dsr_tran_1_id;
    }

    public String getApproval_by_name() {
        return approval_by_name;
    }

    public void setApproval_by_name(String approval_by_name) {
        this.approval_by_name = approval_by_name;
    }

    public String getRo_corp_head_name() {
        return ro_corp_head_name;
    }

    public void setRo_corp_head_name(String ro_corp_head_name) {
        this.ro_corp_head_name = ro_corp_head_name;
    }

    public String getExtended_man_hour() {
        return extended_man_hour;
    }

    public void setExtended_man_hour(String extended_man_hour) {
        this.extended_man_hour = extended_man_hour;
    }

    public String getProgram_name() {
        return program_name;
    }

    public void setProgram_name(String program_name) {
        this.program_name = program_name;
    }

    public String getBu_head_name() {
        return bu_head_name;
    }

    public void setBu_head_name(String bu_head_name) {
        this.bu_head_name = bu_head_name;
    }

    public String getSend_back_remark() {
        return send_back_remark;
    }

    public void setSend_back_remark(String send_back_remark) {
        this.send_back_remark = send_back_remark;
    }

    public String getBu_approver_remark() {
        return bu_approver_remark;
    }

    public void setBu_approver_remark(String bu_approver_remark) {
        this.bu_approver_remark = bu_approver_remark;
    }

    public String getCorp_head_id() {
        return corp_head_id;
    }

    public void setCorp_head_id(String corp_head_id) {
        this.corp_head_id = corp_head_id;
    }

    public String getProgram_id() {
        return program_id;
    }

    public void setProgram_id(String program_id) {
        this.program_id = program_id;
    }

    public String getBu_head_id() {
        return bu_head_id;
    }

    public void setBu_head_id(String bu_head_id) {
        this.bu_head_id = bu_head_id;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getRo_head_id() {
        return ro_head_id;
    }

    public void setRo_head_id(String ro_head_id) {
        this.ro_head_id = ro_head_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getApproval_by_id() {
        return approval_by_id;
    }

    public void setApproval_by_id(String approval_by_id) {
        this.approval_by_id = approval_by_id;
    }

    public String getRo_head_user_name() {
        return ro_head_user_name;
    }

    public void setRo_head_user_name(String ro_head_user_name) {
        this.ro_head_user_name = ro_head_user_name;
    }

    public String getRo_head_name() {
        return ro_head_name;
    }

    public void setRo_head_name(String ro_head_name) {
        this.ro_head_name = ro_head_name;
    }

    public String getCreated_by_user_name() {
        return created_by_user_name;
    }

    public void setCreated_by_user_name(String created_by_user_name) {
        this.created_by_user_name = created_by_user_name;
    }

    public String getCreated_by_id() {
        return created_by_id;
    }

    public void setCreated_by_id(String created_by_id) {
        this.created_by_id = created_by_id;
    }

    public String getBu_head_user_name() {
        return bu_head_user_name;
    }

    public void setBu_head_user_name(String bu_head_user_name) {
        this.bu_head_user_name = bu_head_user_name;
    }

    public String getPerc_of_tbt_participation() {
        return perc_of_tbt_participation;
    }

    public void setPerc_of_tbt_participation(String perc_of_tbt_participation) {
        this.perc_of_tbt_participation = perc_of_tbt_participation;
    }

    public String getCorp_head_name() {
        return corp_head_name;
    }

    public void setCorp_head_name(String corp_head_name) {
        this.corp_head_name = corp_head_name;
    }

    public String getTool_box_talk_attendees() {
        return tool_box_talk_attendees;
    }

    public void setTool_box_talk_attendees(String tool_box_talk_attendees) {
        this.tool_box_talk_attendees = tool_box_talk_attendees;
    }

    public String getTotal_safe_man_hour() {
        return total_safe_man_hour;
    }

    public void setTotal_safe_man_hour(String total_safe_man_hour) {
        this.total_safe_man_hour = total_safe_man_hour;
    }

    public String getBu_approve_date() {
        return bu_approve_date;
    }

    public void setBu_approve_date(String bu_approve_date) {
        this.bu_approve_date = bu_approve_date;
    }

    public String getProject_manager_name() {
        return project_manager_name;
    }

    public void setProject_manager_name(String project_manager_name) {
        this.project_manager_name = project_manager_name;
    }

    public String getApproval_by_user_name() {
        return approval_by_user_name;
    }

    public void setApproval_by_user_name(String approval_by_user_name) {
        this.approval_by_user_name = approval_by_user_name;
    }

    public String getCreated_by_name() {
        return created_by_name;
    }

    public void setCreated_by_name(String created_by_name) {
        this.created_by_name = created_by_name;
    }

    public String getProject_manager_id() {
        return project_manager_id;
    }

    public void setProject_manager_id(String project_manager_id) {
        this.project_manager_id = project_manager_id;
    }

    public String getTranId() {
        return tranId;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    public String getView_to_role() {
        return view_to_role;
    }

    public void setView_to_role(String view_to_role) {
        this.view_to_role = view_to_role;
    }

    public String getInput_type_flag_name() {
        return input_type_flag_name;
    }

    public void setInput_type_flag_name(String input_type_flag_name) {
        this.input_type_flag_name = input_type_flag_name;
    }

    public String getDesc_id() {
        return desc_id;
    }

    public void setDesc_id(String desc_id) {
        this.desc_id = desc_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getCreation_date() {
        return creation_date;
    }

    public void setCreation_date(String creation_date) {
        this.creation_date = creation_date;
    }

    /**
     * Returns the same flag as the public field isSelected; a method and a field may share a name
     * because Java keeps their namespaces separate.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * The parameter is named selected, not isSelected, so the plain assignment reaches the field
     * without a this qualifier.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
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

    /**
     * Returns null if setDesciption was never called, because this field alone among the text
     * fields has no empty-string default.
     */
    public String getDesciption() {
        return desciption;
    }

    public void setDesciption(String desciption) {
        this.desciption = desciption;
    }

    /**
     * Reads answer_number, the same field that getAnswer_number returns, so the two getters always
     * give the same value.
     */
    public String getAnswer() {
        return answer_number;
    }

    /**
     * Writes answer_number, the field setAnswer_number also writes, so whichever of the two
     * setters runs last decides the stored value.
     */
    public void setAnswer(String answer_number) {
        this.answer_number = answer_number;
    }

    public String getAnswer_text() {
        return answer_text;
    }

    public void setAnswer_text(String answer_text) {
        this.answer_text = answer_text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /**
     * Returns -1 until setState is called, since state is initialised to -1.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * The count is held as a String, so a caller adding or comparing counts must parse it, and the
     * empty-string default will not parse as a number.
     */
    public String getTbt_count() {
        return tbt_count;
    }

    public void setTbt_count(String tbt_count) {
        this.tbt_count = tbt_count;
    }

    /**
     * The percentage is stored as text exactly as given; no method here derives it from tbt_count
     * or any other field.
     */
    public String getTbt_percentage() {
        return tbt_percentage;
    }

    public void setTbt_percentage(String tbt_percentage) {
        this.tbt_percentage = tbt_percentage;
    }

    public String getIncident_type() {
        return incident_type;
    }

    public void setIncident_type(String incident_type) {
        this.incident_type = incident_type;
    }

    /**
     * Reads the same field as getAnswer, so either getter may be used interchangeably.
     */
    public String getAnswer_number() {
        return answer_number;
    }

    public void setAnswer_number(String answer_number) {
        this.answer_number = answer_number;
    }
}
