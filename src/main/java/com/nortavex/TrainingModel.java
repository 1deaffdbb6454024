/*
 * Describes one training transaction as it moves between JSON and Java objects through Gson, and
 * through Java serialization because the class is Serializable. Gson reads and writes fields, so
 * the @SerializedName on each field decides its JSON key. The same annotations on getters and
 * setters do not change what Gson uses. Fields without one, such as staff_type or contractorlist,
 * use their own field names as keys. The class has only the implicit no-arg constructor, which
 * Gson calls, so a key missing from the JSON leaves a string at its "" default. A key sent as JSON
 * null sets the field to null.
 */
package com.nortavex;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Java serialization of an instance needs every non-null field to be serializable, including the
 * ParticipantsModel elements in the participant lists.
 */
public class TrainingModel implements Serializable {


    @SerializedName("fld_digital_sig")
    private String fldDigitalSig = "";
    @SerializedName("fld_created_by_name")
    private String fldCreatedByName = "";
    /**
     * Has no annotation and is package-private; Gson still includes it under the key
     * acknowledged_person, because Gson does not depend on field access modifiers.
     */
    String acknowledged_person = "";
    @SerializedName("fld_ehs_training_tran_id")
    private String fldEhsTrainingTranId = "";
    @SerializedName("fld_training_date")
    private String fldTrainingDate = "";
    String staff_type = "";
    /**
     * Unlike the string fields this has no initializer, so it stays null when the JSON has no
     * attachments key.
     */
    @SerializedName("attachments")
    private ArrayList<String> attachments;
    String participant_attempted_name = "";
    @SerializedName("fld_created_date")
    private String fldCreatedDate = "";
    @SerializedName("fld_program_id")
    private String fldProgramId = "";
    @SerializedName("fld_ehs_training_type_master_id")
    private String fldEhsTrainingTypeMasterId = "";
    @SerializedName("fld_training_desc")
    private String fldTrainingDesc = "";
    @SerializedName("fld_training_name")
    private String fldTrainingName = "";
    @SerializedName("fld_training_to")
    private String fldTrainingTo = "";
    @SerializedName("fld_program_name")
    private String fldProgramName = "";
    @SerializedName("fld_training_from")
    private String fldTrainingFrom = "";
    @SerializedName("fld_training_as_planned")
    private String fldTrainingAsPlanned = "";
    @SerializedName("fld_created_by_id")
    private String fldCreatedById = "";
    /**
     * The JSON key fld_participant_status is stored in particiapnt_status, and its accessors keep
     * that spelling.
     */
    @SerializedName("fld_participant_status")
    private String particiapnt_status = "";
    /**
     * Neither name field is annotated, so in JSON they appear under particiapnt_single_name and
     * particiapnt_worker_name.
     */
    private String particiapnt_single_name = "";
    private String particiapnt_worker_name = "";

    /**
     * The JSON key participantList fills masterCountList; the list stays null when the key is
     * absent.
     */
    @SerializedName("participantList")
    private List<ParticipantsModel> masterCountList = null;
    /**
     * These four fields carry no annotation and are null until set, so Gson reads and writes them
     * under their own field names when they are present.
     */
    private List<ParticipantsModel> participantsModelList = null;
    private ArrayList<String> contractorlist;
    private List<ParticipantsModel> masterCountList3 = null;
    private List<ParticipantsModel> masterCountList4 = null;


    public String getStaff_type() {
        return staff_type;
    }

    public void setStaff_type(String staff_type) {
        this.staff_type = staff_type;
    }

    public String getAcknowledged_person() {
        return acknowledged_person;
    }

    public void setAcknowledged_person(String acknowledged_person) {
        this.acknowledged_person = acknowledged_person;
    }

    public String getParticipant_attempted_name() {
        return participant_attempted_name;
    }

    public void setParticipant_attempted_name(String participant_attempted_name) {
        this.participant_attempted_name = participant_attempted_name;
    }

    public List<ParticipantsModel> getMasterCountList() {
        return masterCountList;
    }

    public void setMasterCountList(List<ParticipantsModel> masterCountList) {
        this.masterCountList = masterCountList;
    }

    public String getParticiapnt_status() {
        return particiapnt_status;
    }

    public void setParticiapnt_status(String particiapnt_status) {
        this.particiapnt_status = particiapnt_status;
    }

    public String getParticiapnt_single_name() {
        return particiapnt_single_name;
    }

    public void setParticiapnt_single_name(String particiapnt_single_name) {
        this.particiapnt_single_name = particiapnt_single_name;
    }

    public String getParticiapnt_worker_name() {
        return particiapnt_worker_name;
    }

    public void setParticiapnt_worker_name(String particiapnt_worker_name) {
        this.particiapnt_worker_name = particiapnt_worker_name;
    }

    /**
     * On an accessor this annotation has no effect on Gson's key, which comes from the annotation
     * on the field.
     */
    @SerializedName("fld_digital_sig")
    public String getFldDigitalSig() {
        return fldDigitalSig;
    }

    @SerializedName("fld_digital_sig")
    public void setFldDigitalSig(String fldDigitalSig) {
        this.fldDigitalSig = fldDigitalSig;
    }

    @SerializedName("fld_created_by_name")
    public String getFldCreatedByName() {
        return fldCreatedByName;
    }

    @SerializedName("fld_created_by_name")
    public void setFldCreatedByName(String fldCreatedByName) {
        this.fldCreatedByName = fldCreatedByName;
    }

    @SerializedName("attachments")
    public ArrayList<String> getAttachments() {
        return attachments;
    }

    @SerializedName("attachments")
    public void setAttachments(ArrayList<String> attachments) {
        this.attachments = attachments;
    }

    @SerializedName("fld_ehs_training_tran_id")
    public String getFldEhsTrainingTranId() {
        return fldEhsTrainingTranId;
    }

    @SerializedName("fld_ehs_training_tran_id")
    public void setFldEhsTrainingTranId(String fldEhsTrainingTranId) {
        this.fldEhsTrainingTranId = fldEhsTrainingTranId;
    }

    @SerializedName("fld_training_date")
    public String getFldTrainingDate() {
        return fldTrainingDate;
    }

    @SerializedName("fld_training_date")
    public void setFldTrainingDate(String fldTrainingDate) {
        this.fldTrainingDate = fldTrainingDate;
    }

    @SerializedName("fld_created_date")
    public String getFldCreatedDate() {
        return fldCreatedDate;
    }

    @SerializedName("fld_created_date")
    public void setFldCreatedDate(String fldCreatedDate) {
        this.fldCreatedDate = fldCreatedDate;
    }

    @SerializedName("fld_program_id")
    public String getFldProgramId() {
        return fldProgramId;
    }

    @SerializedName("fld_program_id")
    public void setFldProgramId(String fldProgramId) {
        this.fldProgramId = fldProgramId;
    }

    @SerializedName("fld_ehs_training_type_master_id")
    public String getFldEhsTrainingTypeMasterId() {
        return fldEhsTrainingTypeMasterId;
    }

    @SerializedName("fld_ehs_training_type_master_id")
    public void setFldEhsTrainingTypeMasterId(String fldEhsTrainingTypeMasterId) {
        this.fldEhsTrainingTypeMasterId = fldEhsTrainingTypeMasterId;
    }

    @SerializedName("fld_training_desc")
    public String getFldTrainingDesc() {
        return fldTrainingDesc;
    }

    @SerializedName("fld_training_desc")
    public void setFldTrainingDesc(String fldTrainingDesc) {
        this.fldTrainingDesc = fldTrainingDesc;
    }

    /**
     * The key for this value comes only from the annotated field, so the getter's annotation and
     * the setter's lack of one make no difference to Gson.
     */
    @SerializedName("fld_training_name")
    public String getFldTrainingName() {
        return fldTrainingName;
    }

    public void setFldTrainingName(String fldTrainingName) {
        this.fldTrainingName = fldTrainingName;
    }

    @SerializedName("fld_training_to")
    public String getFldTrainingTo() {
        return fldTrainingTo;
    }

    @SerializedName("fld_training_to")
    public void setFldTrainingTo(String fldTrainingTo) {
        this.fldTrainingTo = fldTrainingTo;
    }

    /**
     * Reading and writing fld_program_name through Gson is governed by the field annotation,
     * whether or not these accessors carry one.
     */
    public String getFldProgramName() {
        return fldProgramName;
    }

    @SerializedName("fld_program_name")
    public void setFldProgramName(String fldProgramName) {
        this.fldProgramName = fldProgramName;
    }

    @SerializedName("fld_training_from")
    public String getFldTrainingFrom() {
        return fldTrainingFrom;
    }

    @SerializedName("fld_training_from")
    public void setFldTrainingFrom(String fldTrainingFrom) {
        this.fldTrainingFrom = fldTrainingFrom;
    }

    @SerializedName("fld_training_as_planned")
    public String getFldTrainingAsPlanned() {
        return fldTrainingAsPlanned;
    }

    @SerializedName("fld_training_as_planned")
    public void setFldTrainingAsPlanned(String fldTrainingAsPlanned) {
        this.fldTrainingAsPlanned = fldTrainingAsPlanned;
    }


    /**
     * Returns the stored list itself, or null if none was set; callers see and make changes on the
     * same object.
     */
    public List<ParticipantsModel> getParticipantsModelList() {
        return participantsModelList;
    }

    public void setParticipantsModelList(List<ParticipantsModel> participantsModelList) {
        this.participantsModelList = participantsModelList;
    }

    @SerializedName("fld_created_by_id")
    public String getFldCreatedById() {
        return fldCreatedById;
    }

    @SerializedName("fld_created_by_id")
    public void setFldCreatedById(String fldCreatedById) {
        this.fldCreatedById = fldCreatedById;
    }


    /**
     * Null until a list is set, and under its own name contractorlist in JSON.
     */
    public ArrayList<String> getContractorlist() {
        return contractorlist;
    }

    public void setContractorlist(ArrayList<String> contractorlist) {
        this.contractorlist = contractorlist;
    }

    /**
     * Both extra participant lists share the ParticipantsModel element type with masterCountList
     * but are separate references, set only through these setters or by JSON keys named after the
     * fields.
     */
    public List<ParticipantsModel> getMasterCountList3() {
        return masterCountList3;
    }

    public void setMasterCountList3(List<ParticipantsModel> masterCountList3) {
        this.masterCountList3 = masterCountList3;
    }

    public List<ParticipantsModel> getMasterCountList4() {
        return masterCountList4;
    }

    public void setMasterCountList4(List<ParticipantsModel> masterCountList4) {
        this.masterCountList4 = masterCountList4;
    }
}
