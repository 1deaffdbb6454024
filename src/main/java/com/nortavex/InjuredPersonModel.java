/*
 * Holds one injured person's answers as a Serializable bean that the adapter reads on bind and
 * writes on every edit. Spinner choices are kept as an index (the _pos fields), which tells the
 * adapter which entry to show again, plus the chosen entry's name and id. Radio choices are kept
 * as a numeric state plus a text answer. Free-text fields start as empty strings. The name and id
 * fields for body part, injury type and contractor, and the joining date, start null until
 * something sets them.
 */
package com.nortavex;

import java.io.Serializable;

public class InjuredPersonModel  implements Serializable {
    public int id;

    /**
     * Gender choice. -1 means none, and the adapter checks male for 0 and female for 1.
     */
    int state = -1;
    /**
     * On-duty choice: 1 is yes, 0 is no, and -1 leaves both buttons unchecked.
     */
    int on_duty_state = -1;
    int incident_row_id;

    String body_part_injured_name;
    String body_part_injured_id;
    String type_of_injury_name;
    String type_of_injury_id;
    String on_duty = "";
    String contractor_name;
    String contractor_id;
    String date_of_joining;
    /**
     * Like the other spinner indexes, this defaults to 0, so a fresh row shows the first injury
     * type.
     */
    int type_of_injury_pos;
    String name_of_injured_person = "";
    String date_of_birth = "";
    String age = "";
    String designation = "";
    /**
     * Text for the chosen gender. The adapter sets it together with state, so the two stay in step
     * through the adapter's clicks.
     */
    String answer = "";
    /**
     * Starts empty. An on-duty click in the adapter sets it to "1" or "0" along with
     * on_duty_state.
     */
    String answer_on_duty = "";
    /**
     * Spinner indexes start at 0, which selects the first entry when the row is first shown.
     */
    int contractor_pos = 0;
    int body_part_injured_pos = 0;

    /**
     * Name and index for the injury reason, starting as an empty name and index 0.
     */
    String reason_of_injury_name     = "";
    int state_reason_of_injury_pos  = 0;

    public String getAnswer_on_duty() {
        return answer_on_duty;
    }

    public void setAnswer_on_duty(String answer_on_duty) {
        this.answer_on_duty = answer_on_duty;
    }

    public String getReason_of_injury_name() {
        return reason_of_injury_name;
    }

    public void setReason_of_injury_name(String reason_of_injury_name) {
        this.reason_of_injury_name = reason_of_injury_name;
    }

    public int getState_reason_of_injury_pos() {
        return state_reason_of_injury_pos;
    }

    public void setState_reason_of_injury_pos(int state_reason_of_injury_pos) {
        this.state_reason_of_injury_pos = state_reason_of_injury_pos;
    }

    public int getOn_duty_state() {
        return on_duty_state;
    }

    public void setOn_duty_state(int on_duty_state) {
        this.on_duty_state = on_duty_state;
    }

    public String getOn_duty() {
        return on_duty;
    }

    public void setOn_duty(String on_duty) {
        this.on_duty = on_duty;
    }

    public String getBody_part_injured_name() {
        return body_part_injured_name;
    }

    public void setBody_part_injured_name(String body_part_injured_name) {
        this.body_part_injured_name = body_part_injured_name;
    }

    public String getBody_part_injured_id() {
        return body_part_injured_id;
    }

    public void setBody_part_injured_id(String body_part_injured_id) {
        this.body_part_injured_id = body_part_injured_id;
    }

    public int getBody_part_injured_pos() {
        return body_part_injured_pos;
    }

    public void setBody_part_injured_pos(int body_part_injured_pos) {
        this.body_part_injured_pos = body_part_injured_pos;
    }



    public String getType_of_injury_name() {
        return type_of_injury_name;
    }

    public void setType_of_injury_name(String type_of_injury_name) {
        this.type_of_injury_name = type_of_injury_name;
    }

    public String getType_of_injury_id() {
        return type_of_injury_id;
    }

    public void setType_of_injury_id(String type_of_injury_id) {
        this.type_of_injury_id = type_of_injury_id;
    }

    public int getType_of_injury_pos() {
        return type_of_injury_pos;
    }

    public void setType_of_injury_pos(int type_of_injury_pos) {
        this.type_of_injury_pos = type_of_injury_pos;
    }

    public int getContractor_pos() {
        return contractor_pos;
    }

    public void setContractor_pos(int contractor_pos) {
        this.contractor_pos = contractor_pos;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getContractor_name() {
        return contractor_name;
    }

    public void setContractor_name(String contractor_name) {
        this.contractor_name = contractor_name;
    }

    public String getContractor_id() {
        return contractor_id;
    }

    public void setContractor_id(String contractor_id) {
        this.contractor_id = contractor_id;
    }

    /**
     * Returns null until a date is set, unlike date_of_birth, which starts as an empty string.
     */
    public String getDate_of_joining() {
        return date_of_joining;
    }

    public void setDate_of_joining(String date_of_joining) {
        this.date_of_joining = date_of_joining;
    }

    public int getIncident_row_id() {
        return incident_row_id;
    }

    public void setIncident_row_id(int incident_row_id) {
        this.incident_row_id = incident_row_id;
    }

    /**
     * Returns -1 until a gender is chosen, which the adapter draws as no button checked.
     */
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getName_of_injured_person() {
        return name_of_injured_person;
    }

    public void setName_of_injured_person(String name_of_injured_person) {
        this.name_of_injured_person = name_of_injured_person;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }
}
