/*
 * Carries one activity row as a plain bag of values. Every field is a String except isUpdated, id
 * and checked, and each getter and setter reads or writes its field directly, with no parsing,
 * checking or copying. Because the class is Serializable, Java serialization writes every field.
 * It succeeds only when every non-null list stored here, and each element in it, is serializable
 * too. toString yields the activity description, so widgets that render items through toString
 * show that text. ActivityLeaderAdapter groups these objects by getLeaderName and tracks its
 * selection by instance.
 */
package com.nortavex;

import com.nortavex.Models.SubContractorApprovalModel;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * equals and hashCode are not overridden, so two objects are equal only when they are the same
 * instance. Lists that look up or remove these objects, as ActivityLeaderAdapter's selection does,
 * match only the very objects they were given.
 */
public class ActivityData implements Serializable {
    /**
     * Also the value toString returns; while it is unset, toString returns null.
     */
    String activityDesc;
    String startDate;
    String endDate;
    String status;
    /**
     * Must be non-null for every object handed to ActivityLeaderAdapter, which calls
     * equalsIgnoreCase on it and would throw a NullPointerException otherwise.
     */
    String leaderName;
    String unit;
    /**
     * Quantities, rate and amount are kept as text exactly as set. Any arithmetic happens in
     * callers, which must themselves cope with null, empty or non-numeric values.
     */
    String plannedquantity;
    String rate;
    String amount;
    String actualquantity;
    String remarks;
    String statusId;
    String laggingPeriod;
    String serialNo;
    String followupId;
    String programGroup;
    String transName;
    String secondaryStatus;
    String lastUpdatedActual;
    String approvalStatus;
    String balanceQty;
    String monthlyPlanQty;
    String dailyPlanQty;
    String monthlyExecuted;
    String wbsCode;
    String planTillDate;
    String labourCount;
    String labourManHours;
    String delayReason;
    String delayReason_name;
    String structure_id;
    String timeStamp;
    String filneName;
    String fileUrl;
    String approvalFollowUpId;
    String noSubcontractors;
    String backDateEntry;
    String location_Name;
    String element_Name;
    String fld_manhours_lost;
    /**
     * These are separate from element_id and layout_id further down, each with its own accessors.
     * A value written through one name is never seen through the other, so callers must fill
     * whichever pair the reading code uses.
     */
    String elementId;
    String towerId;
    String layoutId;
    String edit_labourCount;
    String edit_labourManHrs;
    String edit_delay;
    String canEdit;
    String projectId;
    String filePath;
    String shift;
    /**
     * Starts at 0 in every new object and changes only through setIsUpdated.
     */
    int isUpdated;
    String layout_id;
    String element_id;
    String location_id;
    /**
     * activityId, milstoneStatus, edit_actual and id are public, so they can be written directly
     * as well as through setters. id has no accessor at all and is reachable only as a field.
     */
    public String activityId;
    public String milstoneStatus;
    public String edit_actual;
    public int id;
    /**
     * Lists are held by reference. Setters store the caller's list and getters return that same
     * object, so a change made through either side shows in both, and a list that was never set is
     * null.
     */
    ArrayList<String> colorList;
    ArrayList<SubContractorApprovalModel> contractorApprovalModelArrayList2;
    List<String> lastUpdated;
    ArrayList<SubContractorApprovalModel> subContractorApprovalModelArrayList;
    List<Subcontractor> subcontractorList;
    boolean checked;

    public String getActivityDesc() {
        return activityDesc;
    }

    public void setActivityDesc(String activityDesc) {
        this.activityDesc = activityDesc;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Returns the stored text unchanged, for example "12.5", or null if it was never set; any
     * numeric comparison must parse it first.
     */
    public String getPlannedquantity() {
        return plannedquantity;
    }

    public void setPlannedquantity(String plannedquantity) {
        this.plannedquantity = plannedquantity;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getActualquantity() {
        return actualquantity;
    }

    public void setActualquantity(String actualquantity) {
        this.actualquantity = actualquantity;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public String getLaggingPeriod() {
        return laggingPeriod;
    }

    public void setLaggingPeriod(String laggingPeriod) {
        this.laggingPeriod = laggingPeriod;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getFollowupId() {
        return followupId;
    }

    public void setFollowupId(String followupId) {
        this.followupId = followupId;
    }

    public String getProgramGroup() {
        return programGroup;
    }

    public void setProgramGroup(String programGroup) {
        this.programGroup = programGroup;
    }

    public String getTransName() {
        return transName;
    }

    public void setTransName(String transName) {
        this.transName = transName;
    }

    public String getSecondaryStatus() {
        return secondaryStatus;
    }

    public void setSecondaryStatus(String secondaryStatus) {
        this.secondaryStatus = secondaryStatus;
    }

    public String getLastUpdatedActual() {
        return lastUpdatedActual;
    }

    public void setLastUpdatedActual(String lastUpdatedActual) {
        this.lastUpdatedActual = lastUpdatedActual;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getBalanceQty() {
        return balanceQty;
    }

    public void setBalanceQty(String balanceQty) {
        this.balanceQty = balanceQty;
    }

    public String getMonthlyPlanQty() {
        return monthlyPlanQty;
    }

    public void setMonthlyPlanQty(String monthlyPlanQty) {
        this.monthlyPlanQty = monthlyPlanQty;
    }

    public String getDailyPlanQty() {
        return dailyPlanQty;
    }

    public void setDailyPlanQty(String dailyPlanQty) {
        this.dailyPlanQty = dailyPlanQty;
    }

    public String getMonthlyExecuted() {
        return monthlyExecuted;
    }

    public void setMonthlyExecuted(String monthlyExecuted) {
        this.monthlyExecuted = monthlyExecuted;
    }

    public String getWbsCode() {
        return wbsCode;
    }

    public void setWbsCode(String wbsCode) {
        this.wbsCode = wbsCode;
    }

    public String getPlanTillDate() {
        return planTillDate;
    }

    public void setPlanTillDate(String planTillDate) {
        this.planTillDate = planTillDate;
    }

    public String getLabourCount() {
        return labourCount;
    }

    public void setLabourCount(String labourCount) {
        this.labourCount = labourCount;
    }

    public String getLabourManHours() {
        return labourManHours;
    }

    public void setLabourManHours(String labourManHours) {
        this.labourManHours = labourManHours;
    }

    public String getDelayReason() {
        return delayReason;
    }

    public void setDelayReason(String delayReason) {
        this.delayReason = delayReason;
    }

    /**
     * delayReason and delayReason_name are stored independently. Setting one leaves the other as
     * it was, so a caller changing the reason must update both to keep them in step.
     */
    public String getDelayReason_name() {
        return delayReason_name;
    }

    public void setDelayReason_name(String delayReason_name) {
        this.delayReason_name = delayReason_name;
    }

    public String getStructure_id() {
        return structure_id;
    }

    public void setStructure_id(String structure_id) {
        this.structure_id = structure_id;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getFilneName() {
        return filneName;
    }

    public void setFilneName(String filneName) {
        this.filneName = filneName;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getApprovalFollowUpId() {
        return approvalFollowUpId;
    }

    public void setApprovalFollowUpId(String approvalFollowUpId) {
        this.approvalFollowUpId = approvalFollowUpId;
    }

    public String getNoSubcontractors() {
        return noSubcontractors;
    }

    public void setNoSubcontractors(String noSubcontractors) {
        this.noSubcontractors = noSubcontractors;
    }

    public String getBackDateEntry() {
        return backDateEntry;
    }

    public void setBackDateEntry(String backDateEntry) {
        this.backDateEntry = backDateEntry;
    }

    public String getLocation_Name() {
        return location_Name;
    }

    public void setLocation_Name(String location_Name) {
        this.location_Name = location_Name;
    }

    public String getElement_Name() {
        return element_Name;
    }

    public void setElement_Name(String element_Name) {
        this.element_Name = element_Name;
    }

    public String getFld_manhours_lost() {
        return fld_manhours_lost;
    }

    public void setFld_manhours_lost(String fld_manhours_lost) {
        this.fld_manhours_lost = fld_manhours_lost;
    }

    public String getElementId() {
        return elementId;
    }

    public void setElementId(String elementId) {
        this.elementId = elementId;
    }

    public String getTowerId() {
        return towerId;
    }

    public void setTowerId(String towerId) {
        this.towerId = towerId;
    }

    public String getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(String layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * The edit_ fields are plain strings like the rest. Nothing here ties them to labourCount,
     * labourManHours, delayReason or actualquantity, so reading one never reflects a change to
     * another.
     */
    public String getEdit_labourCount() {
        return edit_labourCount;
    }

    public void setEdit_labourCount(String edit_labourCount) {
        this.edit_labourCount = edit_labourCount;
    }

    public String getEdit_labourManHrs() {
        return edit_labourManHrs;
    }

    public void setEdit_labourManHrs(String edit_labourManHrs) {
        this.edit_labourManHrs = edit_labourManHrs;
    }

    public String getEdit_delay() {
        return edit_delay;
    }

    public void setEdit_delay(String edit_delay) {
        this.edit_delay = edit_delay;
    }

    public String getCanEdit() {
        return canEdit;
    }

    public void setCanEdit(String canEdit) {
        this.canEdit = canEdit;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getShift() {
        return shift;
    }

    public void setShift(String shift) {
        this.shift = shift;
    }

    /**
     * Returns 0 for an object whose setter was never called, since int fields start at zero.
     */
    public int getIsUpdated() {
        return isUpdated;
    }

    public void setIsUpdated(int isUpdated) {
        this.isUpdated = isUpdated;
    }

    public String getLayout_id() {
        return layout_id;
    }

    public void setLayout_id(String layout_id) {
        this.layout_id = layout_id;
    }

    public String getElement_id() {
        return element_id;
    }

    public void setElement_id(String element_id) {
        this.element_id = element_id;
    }

    public String getLocation_id() {
        return location_id;
    }

    public void setLocation_id(String location_id) {
        this.location_id = location_id;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public ArrayList<String> getColorList() {
        return colorList;
    }

    public void setColorList(ArrayList<String> colorList) {
        this.colorList = colorList;
    }

    /**
     * contractorApprovalModelArrayList2 and subContractorApprovalModelArrayList are separate
     * references. Unless a caller stores the same list in both, changes to one never appear in the
     * other.
     */
    public ArrayList<SubContractorApprovalModel> getContractorApprovalModelArrayList2() {
        return contractorApprovalModelArrayList2;
    }

    public void setContractorApprovalModelArrayList2(ArrayList<SubContractorApprovalModel> contractorApprovalModelArrayList2) {
        this.contractorApprovalModelArrayList2 = contractorApprovalModelArrayList2;
    }

    public String getEdit_actual() {
        return edit_actual;
    }

    public void setEdit_actual(String edit_actual) {
        this.edit_actual = edit_actual;
    }

    /**
     * Declared as List rather than ArrayList, so any List implementation can be stored. If that
     * object is not serializable, serializing this ActivityData fails with
     * NotSerializableException.
     */
    public List<String> getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(List<String> lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public ArrayList<SubContractorApprovalModel> getSubContractorApprovalModelArrayList() {
        return subContractorApprovalModelArrayList;
    }

    public void setSubContractorApprovalModelArrayList(ArrayList<SubContractorApprovalModel> subContractorApprovalModelArrayList) {
        this.subContractorApprovalModelArrayList = subContractorApprovalModelArrayList;
    }

    /**
     * Serializing this object also serializes this list and every Subcontractor in it, so each of
     * them must be serializable or the write fails.
     */
    public List<Subcontractor> getSubcontractorList() {
        return subcontractorList;
    }

    public void setSubcontractorList(List<Subcontractor> subcontractorList) {
        this.subcontractorList = subcontractorList;
    }

    /**
     * Writes the package-private checked field, which starts false in every new object. There is
     * no getter, so reading the value back needs access to the field itself.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * milstoneStatus is also public, so this setter and a direct field write have the same effect.
     */
    public void setMilstoneStatus(String milstoneStatus) {
        this.milstoneStatus = milstoneStatus;
    }

    /**
     * Used wherever the object is rendered through toString. It returns null rather than an empty
     * string when activityDesc was never set.
     */
    @Override
    public String toString() {
        return activityDesc;
    }
}
