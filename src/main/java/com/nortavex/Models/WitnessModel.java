/*
 * Serializable holder for one witness entry: two integer ids, and name, identity number, age,
 * trade and contractor details kept as strings, each read and written through a plain pass-through
 * getter and setter.
 */
package com.nortavex.Models;

import java.io.Serializable;

public class WitnessModel implements Serializable {

    /**
     * Both default to 0 on a new instance; incident_row_id is stored as given, with no check that
     * it matches any other record.
     */
    int id,incident_row_id;
    /**
     * age stays a string, so nothing stops non-numeric or empty values; contractorId,
     * other_contractor and contractor_name_name are set independently and never kept in step.
     */
    String witness_name,id_number,age,trade,other_contractor,contractor_name_name,contractorId;

    public String getContractorId() {
        return contractorId;
    }

    public void setContractorId(String contractorId) {
        this.contractorId = contractorId;
    }

    public String getOther_contractor() {
        return other_contractor;
    }

    public void setOther_contractor(String other_contractor) {
        this.other_contractor = other_contractor;
    }

    public String getContractor_name_name() {
        return contractor_name_name;
    }

    public void setContractor_name_name(String contractor_name_name) {
        this.contractor_name_name = contractor_name_name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIncident_row_id() {
        return incident_row_id;
    }

    public void setIncident_row_id(int incident_row_id) {
        this.incident_row_id = incident_row_id;
    }

    public String getWitness_name() {
        return witness_name;
    }

    public void setWitness_name(String witness_name) {
        this.witness_name = witness_name;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }
}
