/*
 * Carries one observation record as a Serializable bean: project, floor, location and people ids,
 * hazard, observation and risk type ids with their display names, resolution date and time,
 * vendor, category and activity details, one image string and a list of image strings. Fields are
 * declared in several groups between the accessors, but every accessor is a plain get or set on
 * one field with no validation, so calls can come in any order. Only id and lastupdate are public
 * and primitive. Every other field is package-private and starts as null, apart from two strings
 * that start empty.
 */
package com.nortavex.Models;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The class declares no serialVersionUID, so the runtime computes one from the class shape.
 * Adding, removing or retyping any field, wherever in the class it sits, makes older serialized
 * instances fail to deserialize.
 */
public class TotalData implements Serializable
{
    /**
     * id is public and also exposed through getId and setId, so it can be changed either way; as
     * an int field it reads 0 until assigned.
     */
    public int id;
    /**
     * Every new instance starts with lastupdate at 1. setLastupdate replaces it with any int,
     * including 0 or a negative, and nothing in this class changes it when other fields are set.
     */
    public int lastupdate = 1;

    /**
     * These strings, except otherLocation, have no initializer and read null until set, so getters
     * such as getRiskRating return null for an unset record. Numeric-looking values such as
     * riskRating, riskRatingNo and the type ids are kept as text. A caller that parses them must
     * handle null and non-numeric input, since Integer.parseInt(null) throws
     * NumberFormatException.
     */
    String projectId,siteEngEmpId,floorId,createdBy,projectManagerEmpId,area,
            otherLocation="",ehsObservation,observationDateTime,hazardTypeId,
            observationTypeId,riskExposureTypeId,riskSeverityTypeId,riskProbabilityTypeId,
    riskRating,dateExpectedResolution,timeExpectedResolution,processedActionToBeTaken,
            riskRatingNo,vendorId,otherVendorName,permitType,categoryId,subCategoryId,probability_type_name,
            severity_type_name;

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

    public String getInspection_id() {
        return inspection_id;
    }

    public void setInspection_id(String inspection_id) {
        this.inspection_id = inspection_id;
    }

    /**
     * These fields are declared after the accessors that use them. Java resolves fields regardless
     * of position, and none of them has an initializer, so the order of declarations does not
     * affect behaviour.
     */
    String activity_name,inspection_id,inspection_name,activity_id;

    public String getActivity_id() {
        return activity_id;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getCategory_if_others() {
        return category_if_others;
    }

    public void setCategory_if_others(String category_if_others) {
        this.category_if_others = category_if_others;
    }

    /**
     * This field reads null until set. category_if_others is stored independently of categoryId,
     * and nothing here clears one when the other changes.
     */
    String category_if_others;
    String categoryName,sub_category_name,site_engineer_name,location_name;

    public String getProbability_type_name() {
        return probability_type_name;
    }

    public void setProbability_type_name(String probability_type_name) {
        this.probability_type_name = probability_type_name;
    }

    public String getSeverity_type_name() {
        return severity_type_name;
    }

    public void setSeverity_type_name(String severity_type_name) {
        this.severity_type_name = severity_type_name;
    }

    /**
     * image holds a single string and starts null, while unsafe_act_or_condition starts as "", so
     * an unset unsafe_act_or_condition reads empty rather than null.
     */
    String image,unsafe_act_or_condition="";

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    String risk_exposure_name;

    public String getUnsafe_act_or_condition() {
        return unsafe_act_or_condition;
    }

    public void setUnsafe_act_or_condition(String unsafe_act_or_condition) {
        this.unsafe_act_or_condition = unsafe_act_or_condition;
    }

    public String getRisk_exposure_name() {
        return risk_exposure_name;
    }

    public void setRisk_exposure_name(String risk_exposure_name) {
        this.risk_exposure_name = risk_exposure_name;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    String vendorName;

    /**
     * Each id such as hazardTypeId has a separate name field like hazardTypeName. Setting an id
     * never fills or clears the matching name, so the two can disagree if only one is updated.
     */
    public String getHazardTypeName() {
        return hazardTypeName;
    }

    public void setHazardTypeName(String hazardTypeName) {
        this.hazardTypeName = hazardTypeName;
    }

    String hazardTypeName;

    public String getObservationTypeName() {
        return observationTypeName;
    }

    public void setObservationTypeName(String observationTypeName) {
        this.observationTypeName = observationTypeName;
    }

    String observationTypeName;

    public String getProjectManagerName() {
        return projectManagerName;
    }

    public void setProjectManagerName(String projectManagerName) {
        this.projectManagerName = projectManagerName;
    }

    String projectManagerName;

    public String getLocation_name() {
        return location_name;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    String floorName;

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public String getSite_engineer_name() {
        return site_engineer_name;
    }

    public void setSite_engineer_name(String site_engineer_name) {
        this.site_engineer_name = site_engineer_name;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public void setSub_category_name(String sub_category_name) {
        this.sub_category_name = sub_category_name;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * This list is separate from the single image field above. It starts null, so callers must
     * check for null before looping, and setting it does not touch image.
     */
    ArrayList<String> multipleImage;

    public ArrayList<String> getMultipleImage() {
        return multipleImage;
    }

    /**
     * Keeps the caller's ArrayList reference as is, so later additions by the caller appear in
     * this record, and getMultipleImage hands out that same list.
     */
    public void setMultipleImage(ArrayList<String> multipleImage) {
        this.multipleImage = multipleImage;
    }

    public int getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(int lastupdate) {
        this.lastupdate = lastupdate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSiteEngEmpId() {
        return siteEngEmpId;
    }

    public void setSiteEngEmpId(String siteEngEmpId) {
        this.siteEngEmpId = siteEngEmpId;
    }

    public String getFloorId() {
        return floorId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getProjectManagerEmpId() {
        return projectManagerEmpId;
    }

    public void setProjectManagerEmpId(String projectManagerEmpId) {
        this.projectManagerEmpId = projectManagerEmpId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    /**
     * otherLocation starts as "" rather than null, so an unset other location reads empty; passing
     * null here stores null.
     */
    public String getOtherLocation() {
        return otherLocation;
    }

    public void setOtherLocation(String otherLocation) {
        this.otherLocation = otherLocation;
    }

    public String getEhsObservation() {
        return ehsObservation;
    }

    public void setEhsObservation(String ehsObservation) {
        this.ehsObservation = ehsObservation;
    }

    public String getObservationDateTime() {
        return observationDateTime;
    }

    public void setObservationDateTime(String observationDateTime) {
        this.observationDateTime = observationDateTime;
    }

    public String getHazardTypeId() {
        return hazardTypeId;
    }

    public void setHazardTypeId(String hazardTypeId) {
        this.hazardTypeId = hazardTypeId;
    }

    public String getObservationTypeId() {
        return observationTypeId;
    }

    public void setObservationTypeId(String observationTypeId) {
        this.observationTypeId = observationTypeId;
    }

    public String getRiskExposureTypeId() {
        return riskExposureTypeId;
    }

    public void setRiskExposureTypeId(String riskExposureTypeId) {
        this.riskExposureTypeId = riskExposureTypeId;
    }

    public String getRiskSeverityTypeId() {
        return riskSeverityTypeId;
    }

    public void setRiskSeverityTypeId(String riskSeverityTypeId) {
        this.riskSeverityTypeId = riskSeverityTypeId;
    }

    public String getRiskProbabilityTypeId() {
        return riskProbabilityTypeId;
    }

    public void setRiskProbabilityTypeId(String riskProbabilityTypeId) {
        this.riskProbabilityTypeId = riskProbabilityTypeId;
    }

    /**
     * riskRating and riskRatingNo are two independent strings. Nothing here derives either from
     * the severity, probability or exposure type ids, so callers must set each one.
     */
    public String getRiskRating() {
        return riskRating;
    }

    public void setRiskRating(String riskRating) {
        this.riskRating = riskRating;
    }

    public String getDateExpectedResolution() {
        return dateExpectedResolution;
    }

    public void setDateExpectedResolution(String dateExpectedResolution) {
        this.dateExpectedResolution = dateExpectedResolution;
    }

    public String getTimeExpectedResolution() {
        return timeExpectedResolution;
    }

    public void setTimeExpectedResolution(String timeExpectedResolution) {
        this.timeExpectedResolution = timeExpectedResolution;
    }

    public String getProcessedActionToBeTaken() {
        return processedActionToBeTaken;
    }

    public void setProcessedActionToBeTaken(String processedActionToBeTaken) {
        this.processedActionToBeTaken = processedActionToBeTaken;
    }

    public String getRiskRatingNo() {
        return riskRatingNo;
    }

    public void setRiskRatingNo(String riskRatingNo) {
        this.riskRatingNo = riskRatingNo;
    }

    public String getVendorId() {
        return vendorId;
    }

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    /**
     * otherVendorName is stored apart from vendorId and vendorName, and no setter here chooses
     * between them.
     */
    public String getOtherVendorName() {
        return otherVendorName;
    }

    public void setOtherVendorName(String otherVendorName) {
        this.otherVendorName = otherVendorName;
    }

    public String getPermitType() {
        return permitType;
    }

    public void setPermitType(String permitType) {
        this.permitType = permitType;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSubCategoryId() {
        return subCategoryId;
    }

    /**
     * Like every setter in this class, this stores the value as given, including null or an empty
     * string, without checking it against categoryId.
     */
    public void setSubCategoryId(String subCategoryId) {
        this.subCategoryId = subCategoryId;
    }
}
