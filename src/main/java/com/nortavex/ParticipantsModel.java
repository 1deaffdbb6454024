/*
 * Serializable data holder for one participant. Gson's @SerializedName maps JSON keys such as
 * worker_name and sub_contractor_id onto differently named fields; fields without the annotation
 * keep their own names as keys. It also holds lists of pre- and post-question models.
 */
package com.nortavex;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ParticipantsModel implements Serializable {
    String name = "";

    /**
     * The JSON key sub_contractor_id fills this field. Unlike the other strings it has no ""
     * default, so it stays null when the key is absent.
     */
    @SerializedName("sub_contractor_id")
    String contractor_name;

    @SerializedName("worker_name")
    String name_worker = "";
    @SerializedName("id_master")
    String id_master = "";
    @SerializedName("trade")
    String trade = "";
    @SerializedName("other_contractor")
    String other_name = "";

    @SerializedName("emp_id")
    String emp_id = "";

    /**
     * Null until set, and keyed by their field names for Gson; callers must check for null before
     * iterating.
     */
    List<PreQuestionModel> list_pre_question;

    List<PostQuestionModel> list_post_question;

    public List<PostQuestionModel> getList_post_question() {
        return list_post_question;
    }

    public void setList_post_question(List<PostQuestionModel> list_post_question) {
        this.list_post_question = list_post_question;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmp_id() {
        return emp_id;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getOther_name() {
        return other_name;
    }

    public String getContractor_name() {
        return contractor_name;
    }

    public void setContractor_name(String contractor_name) {
        this.contractor_name = contractor_name;
    }

    public void setOther_name(String other_name) {
        this.other_name = other_name;
    }

    public void setEmp_id(String emp_id) {
        this.emp_id = emp_id;
    }

    public String getId_master() {
        return id_master;
    }

    public void setId_master(String id_master) {
        this.id_master = id_master;
    }

    public String getName_worker() {
        return name_worker;
    }

    public void setName_worker(String name_worker) {
        this.name_worker = name_worker;
    }


    public List<PreQuestionModel> getList_pre_question() {
        return list_pre_question;
    }

    public void setList_pre_question(List<PreQuestionModel> list_pre_question) {
        this.list_pre_question = list_pre_question;
    }


}
