/*
 * Holds the values of one training record in memory: project, date and time span, description, how
 * and as what type it was conducted, creator, participant and worker names, contractor names,
 * image strings, a signature and a flag. Each field has a plain getter and setter that store or
 * return the value itself, so a list passed in or handed out is shared with the caller, not
 * copied. Fields are package-private, apart from the public r_id, so classes in the same package
 * can also read and write them directly and skip the accessors.
 */
package com.nortavex;

import java.util.ArrayList;

public class TotalTrainingData {

     /**
      * In this multi-declaration only the names with an initializer start as "";
      * training_conducted_as, training_type_master_id, training_type_name and staafName start as
      * null, so readers must handle both.
      */
     String project_id="",project_name="",
            training_date="",desription_of_training="",training_from="",training_to="",
            training_conducted_as,
            training_type_master_id,
            createdBy="",training_type_name,staafName;
     String createdByName="";
     /**
      * Public and primitive, so it reads 0 until set and can be changed without setR_id.
      */
     public int r_id;
     /**
      * The participant count is kept as text and defaults to "", so any numeric use has to parse
      * it and handle the empty default.
      */
     String no_of_participants="",fld_staff_type="",name_of_workers="";
     /**
      * All three lists stay null until a setter stores one; nothing here creates an empty list.
      */
     ArrayList<String> contractor_name,name_of_participants,ImgjsonArray;
     /**
      * Both start as null, unlike most of the string fields above.
      */
     String name_worker,digital_signature;
     String flag;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getStaafName() {
        return staafName;
    }

    public void setStaafName(String staafName) {
        this.staafName = staafName;
    }

    public int getR_id() {
        return r_id;
    }

    public void setR_id(int r_id) {
        this.r_id = r_id;
    }

    public String getProject_name() {
        return project_name;
    }

    public void setProject_name(String project_name) {
        this.project_name = project_name;
    }

    public String getCreatedByName() {
        return createdByName;
    }

    public void setCreatedByName(String createdByName) {
        this.createdByName = createdByName;
    }

    public String getTraining_type_name() {
        return training_type_name;
    }

    public void setTraining_type_name(String training_type_name) {
        this.training_type_name = training_type_name;
    }

    public ArrayList<String> getContractor_name() {
        return contractor_name;
    }

    public void setContractor_name(ArrayList<String> contractor_name) {
        this.contractor_name = contractor_name;
    }

    public String getProject_id() {
        return project_id;
    }

    public void setProject_id(String project_id) {
        this.project_id = project_id;
    }

    public String getTraining_type_master_id() {
        return training_type_master_id;
    }

    public void setTraining_type_master_id(String training_type_master_id) {
        this.training_type_master_id = training_type_master_id;
    }

    public String getTraining_date() {
        return training_date;
    }

    public void setTraining_date(String training_date) {
        this.training_date = training_date;
    }

    public String getDesription_of_training() {
        return desription_of_training;
    }

    public void setDesription_of_training(String desription_of_training) {
        this.desription_of_training = desription_of_training;
    }

    public String getTraining_conducted_as() {
        return training_conducted_as;
    }

    public void setTraining_conducted_as(String training_conducted_as) {
        this.training_conducted_as = training_conducted_as;
    }

    public String getTraining_from() {
        return training_from;
    }

    public void setTraining_from(String training_from) {
        this.training_from = training_from;
    }

    public String getTraining_to() {
        return training_to;
    }

    public void setTraining_to(String training_to) {
        this.training_to = training_to;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getNo_of_participants() {
        return no_of_participants;
    }

    public void setNo_of_participants(String no_of_participants) {
        this.no_of_participants = no_of_participants;
    }

    public String getFld_staff_type() {
        return fld_staff_type;
    }

    public void setFld_staff_type(String fld_staff_type) {
        this.fld_staff_type = fld_staff_type;
    }

    public String getName_of_workers() {
        return name_of_workers;
    }

    public void setName_of_workers(String name_of_workers) {
        this.name_of_workers = name_of_workers;
    }

    public ArrayList<String> getImgjsonArray() {
        return ImgjsonArray;
    }

    /**
     * The parameter differs from the field only in its first letter, so the plain assignment
     * reaches the field without this.
     */
    public void setImgjsonArray(ArrayList<String> imgjsonArray) {
        ImgjsonArray = imgjsonArray;
    }

    /**
     * Leaves every field at its declared default.
     */
    public TotalTrainingData() {
    }

    /**
     * Stores the given list under name_of_participants even though the parameter has another name;
     * the reference is kept, not copied.
     */
    public void setName_of_participants(ArrayList<String> name_worker_list) {
        this.name_of_participants=name_worker_list;
    }

    public ArrayList<String> getName_of_participants() {
        return name_of_participants;
    }

    public String getName_worker() {
        return name_worker;
    }

    public void setName_worker(String name_worker) {
        this.name_worker = name_worker;
    }

    public String getDigital_signature() {
        return digital_signature;
    }

    public void setDigital_signature(String digital_signature) {
        this.digital_signature = digital_signature;
    }
}
