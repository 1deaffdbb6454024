/*
 * Holds one observation record as a Serializable bean: many package-private String fields, three
 * ArrayList<String> image lists and a public int id, each reached through a plain getter and
 * setter that stores or returns the value as given, with no checks or conversion. Of the two
 * constructors, the three-argument one fills only description, project and location, leaving every
 * other String and list null and id at 0. Nothing in the class ties fields together, so callers
 * decide which fields a given record carries.
 */
package com.nortavex;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape; adding,
 * removing or retyping a field changes it, and data serialized before such a change then fails to
 * deserialize with InvalidClassException.
 */
public class ObservationListModel implements Serializable {

    /**
     * Package-private, so other classes in com.nortavex can read or write these directly and skip
     * the setters; all start null until set.
     */
    String ehs_observation,risk_rate,status,observation_number,description,project,location;
    /**
     * Holds the caller's own list object, not a copy: setImages stores the reference and getImages
     * returns it, so a caller that edits the list afterward changes this record as well.
     */
    ArrayList<String> images;

    /**
     * activity_name, inspection_name and category_if_others are declared further down the class
     * body; Java lets methods use a field regardless of where it is declared.
     */
    public String getActivity_name() {
        return activity_name;
    }

    public void setActivity_name(String activity_name) {
        this.activity_name = activity_name;
    }

    public String getInspection_name() {
        return inspection_name;
    }

    public void setInspection_name(String inspection_name) {
        this.inspection_name = inspection_name;
    }

    public String getCategory_if_others() {
        return category_if_others;
    }

    public void setCategory_if_others(String category_if_others) {
        this.category_if_others = category_if_others;
    }

    /**
     * Second block of String fields, package-private like the first and null until set; each has a
     * matching getter and setter below that mirrors the field name with its underscores, for
     * example getFld_floor_id for fld_floor_id.
     */
    String vendorName,fld_vendor_id,fld_other_vendor_name,
            fld_sub_category_id,fld_sub_category_name,
            fld_created_by_name,fld_action_taken,fld_category_name,fld_category_id,fld_floor_id,fld_floor_name,
            created_by,action_taken,
            other_location,modified_date,
            risk_level,probability_type,exposure_type,hazard_type,
            site_engineer,project_manager,
            observation_date_time,observation_type,
            observation_follow_up_id,created_date,
            risk_severity_type,processed_action_to_be_taken,
            expected_resolution_date,fld_expected_resolution_time,
            unsafe_act,time_overun,elasped_time;
    /**
     * Two more image lists kept apart from images; like it, each is stored and returned by
     * reference and stays null until its setter runs.
     */
    ArrayList<String> imagesForEHS,imagesForAssignedTo;
    /**
     * Public unlike the other fields, so any class can assign it directly; both constructors leave
     * it at 0, so a stored 0 cannot be told apart from an id that was never set.
     */
    public int id;

    String activity_name;
    String inspection_name;
    String category_if_others;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUnsafe_act() {
        return unsafe_act;
    }

    public void setUnsafe_act(String unsafe_act) {
        this.unsafe_act = unsafe_act;
    }

    public String getTime_overun() {
        return time_overun;
    }

    public void setTime_overun(String time_overun) {
        this.time_overun = time_overun;
    }

    /**
     * elasped_time and time_overun are stored as given strings; nothing in this class derives one
     * from the other or from the date fields.
     */
    public String getElasped_time() {
        return elasped_time;
    }

    public void setElasped_time(String elasped_time) {
        this.elasped_time = elasped_time;
    }

    /**
     * Leaves every field at its default, Strings and lists null and id 0, for callers to fill
     * through setters.
     */
    public ObservationListModel() {

    }

    /**
     * Sets only these three fields; for example new ObservationListModel("Description 1", "Project
     * 1", "Location 1") gives getDescription() "Description 1" while getStatus(), getImages() and
     * the rest return null.
     */
    public ObservationListModel(String description, String project, String location) {
        this.description = description;
        this.project = project;
        this.location = location;
    }

    /**
     * Returns the stored list itself, or null if setImagesForAssignedTo was never called;
     * iterating it unchecked on a record built by either constructor throws NullPointerException.
     */
    public ArrayList<String> getImagesForAssignedTo() {
        return imagesForAssignedTo;
    }

    public ArrayList<String> getImagesForEHS() {
        return imagesForEHS;
    }

    /**
     * Stores the given reference as is; passing null clears the list, and later edits to the
     * passed list show up through getImagesForEHS.
     */
    public void setImagesForEHS(ArrayList<String> imagesForEHS) {
        this.imagesForEHS = imagesForEHS;
    }

    public void setImagesForAssignedTo(ArrayList<String> imagesForAssignedTo) {
        this.imagesForAssignedTo = imagesForAssignedTo;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getFld_vendor_id() {
        return fld_vendor_id;
    }

    public void setFld_vendor_id(String fld_vendor_id) {
        this.fld_vendor_id = fld_vendor_id;
    }

    public String getFld_other_vendor_name() {
        return fld_other_vendor_name;
    }

    public void setFld_other_vendor_name(String fld_other_vendor_name) {
        this.fld_other_vendor_name = fld_other_vendor_name;
    }

    /**
     * fld_sub_category_id and fld_sub_category_name have independent setters; setting one never
     * updates the other, so keeping them matched is up to the caller.
     */
    public String getFld_sub_category_id() {
        return fld_sub_category_id;
    }

    public String getFld_sub_category_name() {
        return fld_sub_category_name;
    }

    public String getFld_created_by_name() {
        return fld_created_by_name;
    }

    public void setFld_created_by_name(String fld_created_by_name) {
        this.fld_created_by_name = fld_created_by_name;
    }

    public String getFld_action_taken() {
        return fld_action_taken;
    }

    public void setFld_action_taken(String fld_action_taken) {
        this.fld_action_taken = fld_action_taken;
    }

    public void setFld_sub_category_name(String fld_sub_category_name) {
        this.fld_sub_category_name = fld_sub_category_name;
    }

    public String getFld_category_name() {
        return fld_category_name;
    }

    public void setFld_category_name(String fld_category_name) {
        this.fld_category_name = fld_category_name;
    }

    public void setFld_sub_category_id(String fld_sub_category_id) {
        this.fld_sub_category_id = fld_sub_category_id;
    }

    public String getFld_category_id() {
        return fld_category_id;
    }

    /**
     * Likewise nothing here keeps fld_category_id and fld_category_name in step.
     */
    public void setFld_category_id(String fld_category_id) {
        this.fld_category_id = fld_category_id;
    }

    public String getFld_floor_id() {
        return fld_floor_id;
    }

    public void setFld_floor_id(String fld_floor_id) {
        this.fld_floor_id = fld_floor_id;
    }

    public String getFld_floor_name() {
        return fld_floor_name;
    }

    public void setFld_floor_name(String fld_floor_name) {
        this.fld_floor_name = fld_floor_name;
    }

    public String getCreated_by() {
        return created_by;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public String getAction_taken() {
        return action_taken;
    }

    public void setAction_taken(String action_taken) {
        this.action_taken = action_taken;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public void setImages(ArrayList<String> images) {
        this.images = images;
    }


    public String getOther_location() {
        return other_location;
    }

    public void setOther_location(String other_location) {
        this.other_location = other_location;
    }

    public String getModified_date() {
        return modified_date;
    }

    public void setModified_date(String modified_date) {
        this.modified_date = modified_date;
    }

    public String getRisk_level() {
        return risk_level;
    }

    public void setRisk_level(String risk_level) {
        this.risk_level = risk_level;
    }

    public String getProbability_type() {
        return probability_type;
    }

    public void setProbability_type(String probability_type) {
        this.probability_type = probability_type;
    }

    public String getExposure_type() {
        return exposure_type;
    }

    public void setExposure_type(String exposure_type) {
        this.exposure_type = exposure_type;
    }

    public String getHazard_type() {
        return hazard_type;
    }

    public void setHazard_type(String hazard_type) {
        this.hazard_type = hazard_type;
    }

    public String getSite_engineer() {
        return site_engineer;
    }

    public void setSite_engineer(String site_engineer) {
        this.site_engineer = site_engineer;
    }

    public String getProject_manager() {
        return project_manager;
    }

    public void setProject_manager(String project_manager) {
        this.project_manager = project_manager;
    }

    /**
     * observation_date_time, created_date and modified_date are plain strings in whatever format
     * the caller supplied; nothing here parses or compares them.
     */
    public String getObservation_date_time() {
        return observation_date_time;
    }

    public void setObservation_date_time(String observation_date_time) {
        this.observation_date_time = observation_date_time;
    }

    public String getObservation_type() {
        return observation_type;
    }

    public void setObservation_type(String observation_type) {
        this.observation_type = observation_type;
    }

    public String getObservation_follow_up_id() {
        return observation_follow_up_id;
    }

    public void setObservation_follow_up_id(String observation_follow_up_id) {
        this.observation_follow_up_id = observation_follow_up_id;
    }

    public String getCreated_date() {
        return created_date;
    }

    public void setCreated_date(String created_date) {
        this.created_date = created_date;
    }

    public String getRisk_severity_type() {
        return risk_severity_type;
    }

    public void setRisk_severity_type(String risk_severity_type) {
        this.risk_severity_type = risk_severity_type;
    }

    public String getProcessed_action_to_be_taken() {
        return processed_action_to_be_taken;
    }

    public void setProcessed_action_to_be_taken(String processed_action_to_be_taken) {
        this.processed_action_to_be_taken = processed_action_to_be_taken;
    }

    /**
     * expected_resolution_date and fld_expected_resolution_time stay separate strings; they are
     * never combined or parsed into one date-time here.
     */
    public String getExpected_resolution_date() {
        return expected_resolution_date;
    }

    public void setExpected_resolution_date(String expected_resolution_date) {
        this.expected_resolution_date = expected_resolution_date;
    }

    public String getFld_expected_resolution_time() {
        return fld_expected_resolution_time;
    }

    public void setFld_expected_resolution_time(String fld_expected_resolution_time) {
        this.fld_expected_resolution_time = fld_expected_resolution_time;
    }

    public String getEhs_observation() {
        return ehs_observation;
    }

    public void setEhs_observation(String ehs_observation) {
        this.ehs_observation = ehs_observation;
    }

    public String getRisk_rate() {
        return risk_rate;
    }

    public void setRisk_rate(String risk_rate) {
        this.risk_rate = risk_rate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getObservation_number() {
        return observation_number;
    }

    public void setObservation_number(String observation_number) {
        this.observation_number = observation_number;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
