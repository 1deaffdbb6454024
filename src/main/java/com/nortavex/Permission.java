/*
 * Holds a flat set of per-feature values as String fields, each with its own public getter and
 * setter, so the whole set can be filled, handed around and serialized as one bean. Each String
 * field starts as the empty string, and no method reads one field in order to set another, so the
 * fields never depend on each other. One extra field can link another instance of the same type to
 * this one. No call order is required: any setter may run at any time, and its getter returns the
 * last value stored.
 */
package com.nortavex;

import java.io.Serializable;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one, which bean-style
 * tools use to create instances. No serialVersionUID is declared either, so the JVM computes one
 * from the class's fields and methods. Adding, removing or renaming a field or method changes that
 * value. Bytes written before such a change then fail to read back, with an InvalidClassException.
 */
public class Permission implements Serializable {

	/**
	 * This is the only field with no initial value, so it starts as null. Within this class only
	 * setPermission writes it, and nothing here reads it except getPermission. Default
	 * serialization writes the linked object as part of this one's graph. An object already
	 * written is recorded as a back-reference, so a self-link such as p.setPermission(p) does not
	 * loop.
	 */
	Permission permission;

	/**
	 * Fields have no access modifier, so any class in com.nortavex can read or assign them
	 * directly and skip the accessors. Starting each at "" means a fresh object returns "" from
	 * getUpdateActionC(), not null. A caller can therefore call a String method on the result
	 * before any setter has run.
	 */
	String updateActionC = "";
	String updateActionM = "";
	String updateActionV = "";

	/**
	 * This group uses the same C, M and V suffix triple as the one above. The values are opaque
	 * strings here: no method checks or compares their text, so any meaning given to a particular
	 * value is decided wherever they are read.
	 */
	String updateChallengesC = "";
	String updateChallengesM = "";
	String updateChallengesV = "";

	/**
	 * Another C, M, V triple with the same behaviour. Each field is independent, so setting
	 * qualityAssuranceC leaves the M and V fields at whatever they held before.
	 */
	String qualityAssuranceC = "";
	String qualityAssuranceM = "";
	String qualityAssuranceV = "";

	/**
	 * The four dash fields, and groupCompletionV just below, exist only with a V suffix, so there
	 * are no C or M accessors for them. Code that builds accessor names from a prefix plus each of
	 * C, M and V would find just one of the three here.
	 */
	String dashProjectSummaryV = "";
	String dashStatusV = "";
	String dashPlanVsActualV = "";
	String dashPlanVsActualAmtV = "";
	String groupCompletionV = "";

	/**
	 * From here through vendorV, the prefixes pr, rfq, asn, gr, gi and vendor come as C and V
	 * pairs with no M field. Calling a getPrM-style method would not compile.
	 */
	String prC = "";
	String prV = "";

	String rfqC = "";
	String rfqV = "";

	String asnC = "";
	String asnV = "";

	String grC = "";
	String grV = "";

	/**
	 * stockRegisterV stands alone, with no C partner. It sits between the gr and gi pairs.
	 */
	String stockRegisterV = "";

	String giC = "";
	String giV = "";

	String vendorC = "";
	String vendorV = "";
	/**
	 * pmDailyLog has no suffix at all. Its getter and setter are declared far apart: the getter
	 * comes just before the observation accessors, and the setter after the qaApproval accessors.
	 */
	String pmDailyLog = "";

	/**
	 * The siteApproval, qaApproval, resourceBud and mom groups declare C first, then V, then M.
	 * The order affects nothing at run time, because default serialization matches fields by name,
	 * not by position.
	 */
	String siteApprovalC = "";
	String siteApprovalV = "";
	String siteApprovalM = "";

	String qaApprovalC = "";
	String qaApprovalV = "";
	String qaApprovalM = "";

	String resourceBudC = "";
	String resourceBudV = "";
	String resourceBudM = "";

	String momC = "";
	String momV = "";
	String momM = "";

	String programSummaryMonthlyV="";
	String programSummaryMonthlyC="";
	String programSummaryMonthlyM="";

	String observationV="";
	String observationM="";
	String observationC="";

	/**
	 * incidentC is a lone C field with no V or M partner. Only getIncidentC and setIncidentC exist
	 * for it.
	 */
	String incidentC="";

	/**
	 * investigation has V and C fields but no M. This differs from the observation and
	 * resourceSummary triples around it.
	 */
	String investigationV="";
	String investigationC="";

	String resourceSummaryV="";
	String resourceSummaryM="";
    String resourceSummaryC="";

	/**
	 * This field name starts with capitals and uses underscores, unlike its neighbours. Its
	 * accessors are getPVA_amount_chartV and setPVA_amount_chartV. Under java.beans.Introspector
	 * rules, a name whose first two letters are capitals keeps its case. Bean tools therefore see
	 * a property named PVA_amount_chartV, not pVA_amount_chartV.
	 */
	String PVA_amount_chartV="";

	String workPermitC="";
	String workPermitV="";
	String workPermitM="";

	String workPermitApproval1C="";
	String workPermitApproval1V="";
	String workPermitApproval1M="";

	String workPermitApproval2C="";
	String workPermitApproval2V="";
	String workPermitApproval2M="";
	/**
	 * The createSystemAudit triple is declared here, away from the followupSystemAudit and
	 * approvesystemaudit triples further down. Reordering declarations changes neither the
	 * serialized stream nor the computed serialVersionUID, since both sort fields by name.
	 * Renaming a field changes both.
	 */
	String createSystemAuditC="";
	String createSystemAuditM="";
	String createSystemAuditV="";
	/**
	 * pmv is a bare name with no suffix. getPmv and setPmv expose it as a bean property called
	 * pmv.
	 */
	String pmv = "";

	/**
	 * The dailyLog group uses an E suffix where other groups use M, so its accessors are
	 * getDailyLogE and setDailyLogE. Code looking for a dailyLogM field finds none.
	 */
	String dailyLogC="";
	String dailyLogV="";
	String dailyLogE="";
	/**
	 * The daily log approval pair has only V and C fields, declared in that order. There are no M
	 * or E variants.
	 */
	String dailyLogApprovalV="";
	String dailyLogApprovalC="";

	String fuelC="";
	String fuelV="";

	String maintenanceC="";
	String maintenanceV="";
	String maintenanceM="";

	String fuelApproval1C="";
	String fuelApproval1V="";
	String fuelApproval1M="";

	String fuelApproval2C="";
	String fuelApproval2V="";
	String fuelApproval2M="";


	/**
	 * noticeBoard has V and C fields only. Its accessors appear in the same V-then-C order further
	 * down.
	 */
	String noticeBoardV="";
	String noticeBoardC="";

	String inspectionC="";
	String inspectionM="";
	String inspectionV="";

	String scoutC="";
	String scoutV="";
	String scoutM="";

	String visitorC="";
	String visitorM="";
	String visitorV="";


	/**
	 * Approval level 1 is declared as one C, M, V block. Levels 2 and 3 are declared interleaved
	 * by suffix: 2C and 3C, then 2V and 3V, then 2M and 3M. All nine fields behave like any other,
	 * and each has its own getter and setter.
	 */
	String inspectionApproval1C="";
	String inspectionApproval1M="";
	String inspectionApproval1V="";

	/**
	 * The interleaved layout is only in the declarations. The accessors further down run 2C, 3C,
	 * 2V, 3V, 2M, 3M, following the same pattern.
	 */
	String inspectionApproval2C="";
	String inspectionApproval3C="";

	String inspectionApproval2V="";
	String inspectionApproval3V="";

	String inspectionApproval2M="";
	String inspectionApproval3M="";

	/**
	 * pmUsageGraph has no suffix and no related fields. getPmUsageGraph and setPmUsageGraph are
	 * its only accessors.
	 */
	String pmUsageGraph="";

	String pmDailyLogDashC="";
	String pmDailyLogDashM="";
	String pmDailyLogDashV="";

	String fuelDashC="";
	String fuelDashM="";
	String fuelDashV="";

	String mainDashC="";
	String mainDashM="";
	String mainDashV="";

	/**
	 * The pmGraph accessors are scattered. getPmGraphC sits right after setPermission, setPmGraphC
	 * comes after the amr accessors, the M pair follows the demobilization accessors, and the V
	 * pair follows the mobilization accessors.
	 */
	String pmGraphC = "";
	String pmGraphM = "";
	String pmGraphV = "";
	/**
	 * The mobilization and demobilization blocks spell both CheckList and Checklist. Accessor
	 * names copy each field's spelling exactly, so getMobilizationCheckListReportV and
	 * getMobilizationChecklistV are separate properties with separate values.
	 */
	String mobilizationFollowUpC = "";
	String mobilizationFollowUpM = "";
	String mobilizationFollowUpV = "";
	String mobilizationCheckListReportV = "";
	String mobilizationCheckListReportC = "";
	String mobilizationCheckListReportM = "";
	String mobilizationChecklistC = "";
	String mobilizationChecklistM = "";
	String mobilizationChecklistV = "";
	String demobilizationFollowUpC = "";
	String demobilizationFollowUpM = "";
	String demobilizationFollowUpV = "";
	String demobilizationChecklistC = "";
	String demobilizationChecklistM = "";
	String demobilizationChecklistV = "";
	String demobilizationCheckListReportC = "";
	String demobilizationCheckListReportM = "";
	String demobilizationCheckListReportV = "";

	/**
	 * Nine amr fields form three C, M, V triples: creation, followup and approval. Their accessors
	 * run in the same order, each triple grouped together.
	 */
	String amrCreationC = "";
	String amrCreationM = "";
	String amrCreationV = "";
	String amrFollowupC = "";
	String amrFollowupM = "";
	String amrFollowupV = "";
	String amrApprovalC = "";
	String amrApprovalM = "";
	String amrApprovalV = "";

	/**
	 * The ncr fields repeat their suffix letter after a different word each: Creation, Modify,
	 * View. That gives accessors such as getNcrModifyM. Because the three names share only the ncr
	 * prefix, code that builds names as one common prefix plus C, M or V will not find them.
	 */
	String ncrCreationC="";
	String ncrModifyM="";
	String ncrViewV="";

	String createAuditC="";
	String createAuditM="";
	String createAuditV="";

	String followupAuditC="";
	String followupAuditM="";
	String followupAuditV="";

	/**
	 * The underscore in customer_satisfaction is kept in the accessors, as in
	 * getCustomer_satisfactionC. Bean introspection lowers the first letter and reports properties
	 * such as customer_satisfactionC.
	 */
	String customer_satisfactionC="";
	String customer_satisfactionM="";
	String customer_satisfactionV="";

	String followupSystemAuditC="";
	String followupSystemAuditM="";
	String followupSystemAuditV="";
	/**
	 * approvesystemaudit is all lower case, unlike followupSystemAudit just above. Its accessors
	 * are getApprovesystemauditC and the like, and the property names keep that casing.
	 */
	String approvesystemauditC="";
	String approvesystemauditM="";
	String approvesystemauditV="";

	String createScheduleC= "";
	String createScheduleM= "";
	String createScheduleV= "";

	String createEhsProgrammeC= "";
	String createEhsProgrammeM= "";
	String createEhsProgrammeV= "";
	String approveEhsProgrammeC= "";
	String approveEhsProgrammeM= "";
	String approveEhsProgrammeV= "";

	/**
	 * ppeCreatior is spelled the same way in the field and in getPpeCreatiorC, setPpeCreatiorC and
	 * their M and V partners. Renaming the field changes the serialized field name and the bean
	 * property name at the same time.
	 */
	String ppeCreatiorC= "";
	String ppeCreatiorM= "";
	String ppeCreatiorV= "";

	String ppeApprovalC= "";
	String ppeApprovalM= "";
	String ppeApprovalV= "";

	String ppeStoreApprovalC= "";
	String ppeStoreApprovalM= "";
	String ppeStoreApprovalV= "";
	/**
	 * The dsr triples run without blank lines between them. dsrCreate is declared V, M, C while
	 * its neighbours are C, M, V. This has no effect on behaviour.
	 */
	String dsrSendbackC= "";
	String dsrSendbackM= "";
	String dsrSendbackV= "";
	String dsrCreateV= "";
	String dsrCreateM= "";
	String dsrCreateC= "";
	String dsrApprovalC="";
	String dsrApprovalM="";
	String dsrApprovalV="";
	/**
	 * The msr blocks are three more C, M, V triples: create, edit request, and approval of the
	 * edit request. Each field holds its own value with no link to the others.
	 */
	String msrCreateC="";
	String msrCreateM="";
	String msrCreateV="";

	String msrEditRequestC="";
	String msrEditRequestM="";
	String msrEditRequestV="";

	String msrEditRequestApprovalC="";
	String msrEditRequestApprovalM="";
	String msrEditRequestApprovalV="";

	/**
	 * The ehs training blocks are declared C, V, M. The accessors below start with the offline
	 * create triple, then online create, then online conduct C and V, then offline conduct.
	 * getEhsConductTrainingOnlineM and its setter come last.
	 */
	String ehsCreateTrainingOnlineC="";
	String ehsCreateTrainingOnlineV="";
	String ehsCreateTrainingOnlineM="";

	String ehsCreateTrainingOfflineC="";
	String ehsCreateTrainingOfflineV="";
	String ehsCreateTrainingOfflineM="";

	String ehsConductTrainingOnlineC="";
	String ehsConductTrainingOnlineV="";
	String ehsConductTrainingOnlineM="";

	String ehsConductTrainingOfflineC="";
	String ehsConductTrainingOfflineV="";
	String ehsConductTrainingOfflineM="";

	/**
	 * Getters return the stored reference without copying or defaulting it. String is immutable,
	 * so a caller cannot change this object through the result. On a new instance this returns "".
	 * After setEhsCreateTrainingOfflineC("x") it returns "x", and after
	 * setEhsCreateTrainingOfflineC(null) it returns null.
	 */
	public String getEhsCreateTrainingOfflineC() {
		return ehsCreateTrainingOfflineC;
	}

	/**
	 * Setters store the argument as given, with no null check, trimming or validation. Passing
	 * null replaces the "" default, and a later caller that calls a method on the getter's result
	 * then gets a NullPointerException.
	 */
	public void setEhsCreateTrainingOfflineC(String ehsCreateTrainingOfflineC) {
		this.ehsCreateTrainingOfflineC = ehsCreateTrainingOfflineC;
	}

	public String getEhsCreateTrainingOfflineV() {
		return ehsCreateTrainingOfflineV;
	}

	public void setEhsCreateTrainingOfflineV(String ehsCreateTrainingOfflineV) {
		this.ehsCreateTrainingOfflineV = ehsCreateTrainingOfflineV;
	}

	public String getEhsCreateTrainingOfflineM() {
		return ehsCreateTrainingOfflineM;
	}

	public void setEhsCreateTrainingOfflineM(String ehsCreateTrainingOfflineM) {
		this.ehsCreateTrainingOfflineM = ehsCreateTrainingOfflineM;
	}

	public String getEhsCreateTrainingOnlineC() {
		return ehsCreateTrainingOnlineC;
	}

	public void setEhsCreateTrainingOnlineC(String ehsCreateTrainingOnlineC) {
		this.ehsCreateTrainingOnlineC = ehsCreateTrainingOnlineC;
	}

	public String getEhsCreateTrainingOnlineV() {
		return ehsCreateTrainingOnlineV;
	}

	public void setEhsCreateTrainingOnlineV(String ehsCreateTrainingOnlineV) {
		this.ehsCreateTrainingOnlineV = ehsCreateTrainingOnlineV;
	}

	public String getEhsCreateTrainingOnlineM() {
		return ehsCreateTrainingOnlineM;
	}

	public void setEhsCreateTrainingOnlineM(String ehsCreateTrainingOnlineM) {
		this.ehsCreateTrainingOnlineM = ehsCreateTrainingOnlineM;
	}

	public String getEhsConductTrainingOnlineC() {
		return ehsConductTrainingOnlineC;
	}

	public void setEhsConductTrainingOnlineC(String ehsConductTrainingOnlineC) {
		this.ehsConductTrainingOnlineC = ehsConductTrainingOnlineC;
	}

	public String getEhsConductTrainingOnlineV() {
		return ehsConductTrainingOnlineV;
	}

	public void setEhsConductTrainingOnlineV(String ehsConductTrainingOnlineV) {
		this.ehsConductTrainingOnlineV = ehsConductTrainingOnlineV;
	}

	public String getEhsConductTrainingOfflineC() {
		return ehsConductTrainingOfflineC;
	}

	public void setEhsConductTrainingOfflineC(String ehsConductTrainingOfflineC) {
		this.ehsConductTrainingOfflineC = ehsConductTrainingOfflineC;
	}

	public String getEhsConductTrainingOfflineV() {
		return ehsConductTrainingOfflineV;
	}

	public void setEhsConductTrainingOfflineV(String ehsConductTrainingOfflineV) {
		this.ehsConductTrainingOfflineV = ehsConductTrainingOfflineV;
	}

	public String getEhsConductTrainingOfflineM() {
		return ehsConductTrainingOfflineM;
	}

	public void setEhsConductTrainingOfflineM(String ehsConductTrainingOfflineM) {
		this.ehsConductTrainingOfflineM = ehsConductTrainingOfflineM;
	}

	public String getEhsConductTrainingOnlineM() {
		return ehsConductTrainingOnlineM;
	}

	public void setEhsConductTrainingOnlineM(String ehsConductTrainingOnlineM) {
		this.ehsConductTrainingOnlineM = ehsConductTrainingOnlineM;
	}

	/**
	 * The msrEditRequestApproval accessors come before the msrCreate and msrEditRequest ones, the
	 * reverse of the declaration order. Find accessors by name, not by position.
	 */
	public String getMsrEditRequestApprovalC() {
		return msrEditRequestApprovalC;
	}

	public void setMsrEditRequestApprovalC(String msrEditRequestApprovalC) {
		this.msrEditRequestApprovalC = msrEditRequestApprovalC;
	}

	public String getMsrEditRequestApprovalM() {
		return msrEditRequestApprovalM;
	}

	public void setMsrEditRequestApprovalM(String msrEditRequestApprovalM) {
		this.msrEditRequestApprovalM = msrEditRequestApprovalM;
	}

	public String getMsrEditRequestApprovalV() {
		return msrEditRequestApprovalV;
	}

	public void setMsrEditRequestApprovalV(String msrEditRequestApprovalV) {
		this.msrEditRequestApprovalV = msrEditRequestApprovalV;
	}

	public String getMsrCreateC() {
		return msrCreateC;
	}

	public void setMsrCreateC(String msrCreateC) {
		this.msrCreateC = msrCreateC;
	}

	public String getMsrCreateM() {
		return msrCreateM;
	}

	public void setMsrCreateM(String msrCreateM) {
		this.msrCreateM = msrCreateM;
	}

	public String getMsrCreateV() {
		return msrCreateV;
	}

	public void setMsrCreateV(String msrCreateV) {
		this.msrCreateV = msrCreateV;
	}

	public String getMsrEditRequestC() {
		return msrEditRequestC;
	}

	public void setMsrEditRequestC(String msrEditRequestC) {
		this.msrEditRequestC = msrEditRequestC;
	}

	public String getMsrEditRequestM() {
		return msrEditRequestM;
	}

	public void setMsrEditRequestM(String msrEditRequestM) {
		this.msrEditRequestM = msrEditRequestM;
	}

	public String getMsrEditRequestV() {
		return msrEditRequestV;
	}

	public void setMsrEditRequestV(String msrEditRequestV) {
		this.msrEditRequestV = msrEditRequestV;
	}

	/**
	 * The dsr accessors run approval, then create (V, M, C), then sendback. Each getter and setter
	 * touches only its own field.
	 */
	public String getDsrApprovalC() {
		return dsrApprovalC;
	}

	public void setDsrApprovalC(String dsrApprovalC) {
		this.dsrApprovalC = dsrApprovalC;
	}

	public String getDsrApprovalM() {
		return dsrApprovalM;
	}

	public void setDsrApprovalM(String dsrApprovalM) {
		this.dsrApprovalM = dsrApprovalM;
	}

	public String getDsrApprovalV() {
		return dsrApprovalV;
	}

	public void setDsrApprovalV(String dsrApprovalV) {
		this.dsrApprovalV = dsrApprovalV;
	}

	public String getDsrCreateV() {
		return dsrCreateV;
	}

	public void setDsrCreateV(String dsrCreateV) {
		this.dsrCreateV = dsrCreateV;
	}

	public String getDsrCreateM() {
		return dsrCreateM;
	}

	public void setDsrCreateM(String dsrCreateM) {
		this.dsrCreateM = dsrCreateM;
	}

	public String getDsrCreateC() {
		return dsrCreateC;
	}

	public void setDsrCreateC(String dsrCreateC) {
		this.dsrCreateC = dsrCreateC;
	}

	public String getDsrSendbackC() {
		return dsrSendbackC;
	}

	public void setDsrSendbackC(String dsrSendbackC) {
		this.dsrSendbackC = dsrSendbackC;
	}

	public String getDsrSendbackM() {
		return dsrSendbackM;
	}

	public void setDsrSendbackM(String dsrSendbackM) {
		this.dsrSendbackM = dsrSendbackM;
	}

	public String getDsrSendbackV() {
		return dsrSendbackV;
	}

	public void setDsrSendbackV(String dsrSendbackV) {
		this.dsrSendbackV = dsrSendbackV;
	}

	/**
	 * This getter is followed straight away by the twelve ppe accessors. The matching setter,
	 * setApproveEhsProgrammeC, comes only after them, but the two still read and write the same
	 * field.
	 */
	public String getApproveEhsProgrammeC() {
		return approveEhsProgrammeC;
	}

	public String getPpeCreatiorC() {
		return ppeCreatiorC;
	}

	public void setPpeCreatiorC(String ppeCreatiorC) {
		this.ppeCreatiorC = ppeCreatiorC;
	}

	public String getPpeCreatiorM() {
		return ppeCreatiorM;
	}

	public void setPpeCreatiorM(String ppeCreatiorM) {
		this.ppeCreatiorM = ppeCreatiorM;
	}

	public String getPpeCreatiorV() {
		return ppeCreatiorV;
	}

	public void setPpeCreatiorV(String ppeCreatiorV) {
		this.ppeCreatiorV = ppeCreatiorV;
	}

	public String getPpeApprovalC() {
		return ppeApprovalC;
	}

	public void setPpeApprovalC(String ppeApprovalC) {
		this.ppeApprovalC = ppeApprovalC;
	}

	public String getPpeApprovalM() {
		return ppeApprovalM;
	}

	public void setPpeApprovalM(String ppeApprovalM) {
		this.ppeApprovalM = ppeApprovalM;
	}

	public String getPpeApprovalV() {
		return ppeApprovalV;
	}

	public void setPpeApprovalV(String ppeApprovalV) {
		this.ppeApprovalV = ppeApprovalV;
	}

	public String getPpeStoreApprovalC() {
		return ppeStoreApprovalC;
	}

	public void setPpeStoreApprovalC(String ppeStoreApprovalC) {
		this.ppeStoreApprovalC = ppeStoreApprovalC;
	}

	public String getPpeStoreApprovalM() {
		return ppeStoreApprovalM;
	}

	public void setPpeStoreApprovalM(String ppeStoreApprovalM) {
		this.ppeStoreApprovalM = ppeStoreApprovalM;
	}

	public String getPpeStoreApprovalV() {
		return ppeStoreApprovalV;
	}

	public void setPpeStoreApprovalV(String ppeStoreApprovalV) {
		this.ppeStoreApprovalV = ppeStoreApprovalV;
	}

	/**
	 * This is the setter for the field read by getApproveEhsProgrammeC further up. The M and V
	 * accessors of the same triple follow it directly.
	 */
	public void setApproveEhsProgrammeC(String approveEhsProgrammeC) {
		this.approveEhsProgrammeC = approveEhsProgrammeC;
	}

	public String getApproveEhsProgrammeM() {
		return approveEhsProgrammeM;
	}

	public void setApproveEhsProgrammeM(String approveEhsProgrammeM) {
		this.approveEhsProgrammeM = approveEhsProgrammeM;
	}

	public String getApproveEhsProgrammeV() {
		return approveEhsProgrammeV;
	}

	public void setApproveEhsProgrammeV(String approveEhsProgrammeV) {
		this.approveEhsProgrammeV = approveEhsProgrammeV;
	}

	public String getCreateEhsProgrammeC() {
		return createEhsProgrammeC;
	}

	public void setCreateEhsProgrammeC(String createEhsProgrammeC) {
		this.createEhsProgrammeC = createEhsProgrammeC;
	}

	public String getCreateEhsProgrammeM() {
		return createEhsProgrammeM;
	}

	public void setCreateEhsProgrammeM(String createEhsProgrammeM) {
		this.createEhsProgrammeM = createEhsProgrammeM;
	}

	public String getCreateEhsProgrammeV() {
		return createEhsProgrammeV;
	}

	public void setCreateEhsProgrammeV(String createEhsProgrammeV) {
		this.createEhsProgrammeV = createEhsProgrammeV;
	}

	public String getCreateScheduleC() {
		return createScheduleC;
	}

	public void setCreateScheduleC(String createScheduleC) {
		this.createScheduleC = createScheduleC;
	}

	public String getCreateScheduleM() {
		return createScheduleM;
	}

	public void setCreateScheduleM(String createScheduleM) {
		this.createScheduleM = createScheduleM;
	}

	public String getCreateScheduleV() {
		return createScheduleV;
	}

	public void setCreateScheduleV(String createScheduleV) {
		this.createScheduleV = createScheduleV;
	}

	/**
	 * The approvesystemaudit and followupSystemAudit accessors come before the createSystemAudit
	 * ones, the reverse of their declaration order.
	 */
	public String getApprovesystemauditC() {
		return approvesystemauditC;
	}

	public void setApprovesystemauditC(String approvesystemauditC) {
		this.approvesystemauditC = approvesystemauditC;
	}

	public String getApprovesystemauditM() {
		return approvesystemauditM;
	}

	public void setApprovesystemauditM(String approvesystemauditM) {
		this.approvesystemauditM = approvesystemauditM;
	}

	public String getApprovesystemauditV() {
		return approvesystemauditV;
	}

	public void setApprovesystemauditV(String approvesystemauditV) {
		this.approvesystemauditV = approvesystemauditV;
	}

	public String getFollowupSystemAuditC() {
		return followupSystemAuditC;
	}

	public void setFollowupSystemAuditC(String followupSystemAuditC) {
		this.followupSystemAuditC = followupSystemAuditC;
	}

	public String getFollowupSystemAuditM() {
		return followupSystemAuditM;
	}

	public void setFollowupSystemAuditM(String followupSystemAuditM) {
		this.followupSystemAuditM = followupSystemAuditM;
	}

	public String getFollowupSystemAuditV() {
		return followupSystemAuditV;
	}

	public void setFollowupSystemAuditV(String followupSystemAuditV) {
		this.followupSystemAuditV = followupSystemAuditV;
	}

	/**
	 * getCreateSystemAuditC and its setter come before the createAudit and followupAudit
	 * accessors. The M and V accessors for createSystemAudit follow those. createAudit and
	 * createSystemAudit are separate fields with separate values.
	 */
	public String getCreateSystemAuditC() {
		return createSystemAuditC;
	}

	public void setCreateSystemAuditC(String createSystemAuditC) {
		this.createSystemAuditC = createSystemAuditC;
	}

	public String getCreateAuditC() {
		return createAuditC;
	}

	public void setCreateAuditC(String createAuditC) {
		this.createAuditC = createAuditC;
	}

	public String getCreateAuditM() {
		return createAuditM;
	}

	public void setCreateAuditM(String createAuditM) {
		this.createAuditM = createAuditM;
	}

	public String getCreateAuditV() {
		return createAuditV;
	}

	public void setCreateAuditV(String createAuditV) {
		this.createAuditV = createAuditV;
	}

	public String getFollowupAuditC() {
		return followupAuditC;
	}

	public void setFollowupAuditC(String followupAuditC) {
		this.followupAuditC = followupAuditC;
	}

	public String getFollowupAuditM() {
		return followupAuditM;
	}

	public void setFollowupAuditM(String followupAuditM) {
		this.followupAuditM = followupAuditM;
	}

	public String getFollowupAuditV() {
		return followupAuditV;
	}

	public void setFollowupAuditV(String followupAuditV) {
		this.followupAuditV = followupAuditV;
	}

	public String getCreateSystemAuditM() {
		return createSystemAuditM;
	}

	public void setCreateSystemAuditM(String createSystemAuditM) {
		this.createSystemAuditM = createSystemAuditM;
	}

	public String getCreateSystemAuditV() {
		return createSystemAuditV;
	}

	public void setCreateSystemAuditV(String createSystemAuditV) {
		this.createSystemAuditV = createSystemAuditV;
	}

	/**
	 * Each ncr accessor carries the field's full name, including the repeated suffix letter, as in
	 * getNcrCreationC and setNcrCreationC.
	 */
	public String getNcrCreationC() {
		return ncrCreationC;
	}

	public void setNcrCreationC(String ncrCreationC) {
		this.ncrCreationC = ncrCreationC;
	}

	public String getNcrModifyM() {
		return ncrModifyM;
	}

	public void setNcrModifyM(String ncrModifyM) {
		this.ncrModifyM = ncrModifyM;
	}

	public String getNcrViewV() {
		return ncrViewV;
	}

	public void setNcrViewV(String ncrViewV) {
		this.ncrViewV = ncrViewV;
	}

	/**
	 * These accessors keep the underscore, as the field does. A rename on one side but not the
	 * other would cut the getter or setter off from the field.
	 */
	public String getCustomer_satisfactionC() {
		return customer_satisfactionC;
	}

	public void setCustomer_satisfactionC(String customer_satisfactionC) {
		this.customer_satisfactionC = customer_satisfactionC;
	}

	public String getCustomer_satisfactionM() {
		return customer_satisfactionM;
	}

	public void setCustomer_satisfactionM(String customer_satisfactionM) {
		this.customer_satisfactionM = customer_satisfactionM;
	}

	public String getCustomer_satisfactionV() {
		return customer_satisfactionV;
	}

	public void setCustomer_satisfactionV(String customer_satisfactionV) {
		this.customer_satisfactionV = customer_satisfactionV;
	}

	/**
	 * Returns the linked Permission, which is null on a new instance until setPermission runs or
	 * package code assigns it. A chained call such as getPermission().getPrC() on a new instance
	 * throws NullPointerException.
	 */
	public Permission getPermission() {
		return permission;
	}

	/**
	 * Stores the reference itself, not a copy, so changes made through either reference show
	 * through both. Passing this links the object to itself, and passing null clears the link.
	 */
	public void setPermission(Permission permission) {
		this.permission = permission;
	}

	/**
	 * This getter stands apart from its setter and from the other pmGraph accessors, which appear
	 * in three different places further down.
	 */
	public String getPmGraphC() {
		return pmGraphC;
	}

	/**
	 * The amr accessors run creation, followup and approval, each in C, M, V order. This matches
	 * the field declarations.
	 */
	public String getAmrCreationC() {
		return amrCreationC;
	}

	public void setAmrCreationC(String amrCreationC) {
		this.amrCreationC = amrCreationC;
	}

	public String getAmrCreationM() {
		return amrCreationM;
	}

	public void setAmrCreationM(String amrCreationM) {
		this.amrCreationM = amrCreationM;
	}

	public String getAmrCreationV() {
		return amrCreationV;
	}

	public void setAmrCreationV(String amrCreationV) {
		this.amrCreationV = amrCreationV;
	}

	public String getAmrFollowupC() {
		return amrFollowupC;
	}

	public void setAmrFollowupC(String amrFollowupC) {
		this.amrFollowupC = amrFollowupC;
	}

	public String getAmrFollowupM() {
		return amrFollowupM;
	}

	public void setAmrFollowupM(String amrFollowupM) {
		this.amrFollowupM = amrFollowupM;
	}

	public String getAmrFollowupV() {
		return amrFollowupV;
	}

	public void setAmrFollowupV(String amrFollowupV) {
		this.amrFollowupV = amrFollowupV;
	}

	public String getAmrApprovalC() {
		return amrApprovalC;
	}

	public void setAmrApprovalC(String amrApprovalC) {
		this.amrApprovalC = amrApprovalC;
	}

	public String getAmrApprovalM() {
		return amrApprovalM;
	}

	public void setAmrApprovalM(String amrApprovalM) {
		this.amrApprovalM = amrApprovalM;
	}

	public String getAmrApprovalV() {
		return amrApprovalV;
	}

	public void setAmrApprovalV(String amrApprovalV) {
		this.amrApprovalV = amrApprovalV;
	}

	/**
	 * This is the setter for pmGraphC, placed after the amr accessors. It writes the field read by
	 * getPmGraphC.
	 */
	public void setPmGraphC(String pmGraphC) {
		this.pmGraphC = pmGraphC;
	}

	public String getDemobilizationFollowUpC() {
		return demobilizationFollowUpC;
	}

	public void setDemobilizationFollowUpC(String demobilizationFollowUpC) {
		this.demobilizationFollowUpC = demobilizationFollowUpC;
	}

	public String getDemobilizationFollowUpM() {
		return demobilizationFollowUpM;
	}

	public void setDemobilizationFollowUpM(String demobilizationFollowUpM) {
		this.demobilizationFollowUpM = demobilizationFollowUpM;
	}

	public String getDemobilizationFollowUpV() {
		return demobilizationFollowUpV;
	}

	public void setDemobilizationFollowUpV(String demobilizationFollowUpV) {
		this.demobilizationFollowUpV = demobilizationFollowUpV;
	}

	public String getDemobilizationChecklistC() {
		return demobilizationChecklistC;
	}

	public void setDemobilizationChecklistC(String demobilizationChecklistC) {
		this.demobilizationChecklistC = demobilizationChecklistC;
	}

	public String getDemobilizationChecklistM() {
		return demobilizationChecklistM;
	}

	public void setDemobilizationChecklistM(String demobilizationChecklistM) {
		this.demobilizationChecklistM = demobilizationChecklistM;
	}

	public String getDemobilizationChecklistV() {
		return demobilizationChecklistV;
	}

	public void setDemobilizationChecklistV(String demobilizationChecklistV) {
		this.demobilizationChecklistV = demobilizationChecklistV;
	}

	/**
	 * The demobilization checklist report setters below wrap their parameter onto a second line.
	 * They still take a single String, like every other setter here.
	 */
	public String getDemobilizationCheckListReportC() {
		return demobilizationCheckListReportC;
	}

	public void setDemobilizationCheckListReportC(
			String demobilizationCheckListReportC) {
		this.demobilizationCheckListReportC = demobilizationCheckListReportC;
	}

	public String getDemobilizationCheckListReportM() {
		return demobilizationCheckListReportM;
	}

	public void setDemobilizationCheckListReportM(
			String demobilizationCheckListReportM) {
		this.demobilizationCheckListReportM = demobilizationCheckListReportM;
	}

	public String getDemobilizationCheckListReportV() {
		return demobilizationCheckListReportV;
	}

	public void setDemobilizationCheckListReportV(
			String demobilizationCheckListReportV) {
		this.demobilizationCheckListReportV = demobilizationCheckListReportV;
	}

	/**
	 * This pmGraphM pair sits between the demobilization and mobilization accessors. Its C and V
	 * partners are elsewhere.
	 */
	public String getPmGraphM() {
		return pmGraphM;
	}

	public void setPmGraphM(String pmGraphM) {
		this.pmGraphM = pmGraphM;
	}

	public String getMobilizationFollowUpC() {
		return mobilizationFollowUpC;
	}

	public void setMobilizationFollowUpC(String mobilizationFollowUpC) {
		this.mobilizationFollowUpC = mobilizationFollowUpC;
	}

	public String getMobilizationFollowUpM() {
		return mobilizationFollowUpM;
	}

	public void setMobilizationFollowUpM(String mobilizationFollowUpM) {
		this.mobilizationFollowUpM = mobilizationFollowUpM;
	}

	public String getMobilizationFollowUpV() {
		return mobilizationFollowUpV;
	}

	public void setMobilizationFollowUpV(String mobilizationFollowUpV) {
		this.mobilizationFollowUpV = mobilizationFollowUpV;
	}

	public String getMobilizationCheckListReportV() {
		return mobilizationCheckListReportV;
	}

	public void setMobilizationCheckListReportV(
			String mobilizationCheckListReportV) {
		this.mobilizationCheckListReportV = mobilizationCheckListReportV;
	}

	public String getMobilizationCheckListReportC() {
		return mobilizationCheckListReportC;
	}

	public void setMobilizationCheckListReportC(
			String mobilizationCheckListReportC) {
		this.mobilizationCheckListReportC = mobilizationCheckListReportC;
	}

	public String getMobilizationCheckListReportM() {
		return mobilizationCheckListReportM;
	}

	public void setMobilizationCheckListReportM(
			String mobilizationCheckListReportM) {
		this.mobilizationCheckListReportM = mobilizationCheckListReportM;
	}

	public String getMobilizationChecklistC() {
		return mobilizationChecklistC;
	}

	public void setMobilizationChecklistC(String mobilizationChecklistC) {
		this.mobilizationChecklistC = mobilizationChecklistC;
	}

	public String getMobilizationChecklistM() {
		return mobilizationChecklistM;
	}

	public void setMobilizationChecklistM(String mobilizationChecklistM) {
		this.mobilizationChecklistM = mobilizationChecklistM;
	}

	public String getMobilizationChecklistV() {
		return mobilizationChecklistV;
	}

	public void setMobilizationChecklistV(String mobilizationChecklistV) {
		this.mobilizationChecklistV = mobilizationChecklistV;
	}

	/**
	 * The pmGraphV pair follows the mobilization accessors and completes the three scattered
	 * pmGraph pairs.
	 */
	public String getPmGraphV() {
		return pmGraphV;
	}

	public void setPmGraphV(String pmGraphV) {
		this.pmGraphV = pmGraphV;
	}

	public String getPmDailyLogDashC() {
		return pmDailyLogDashC;
	}

	public void setPmDailyLogDashC(String pmDailyLogDashC) {
		this.pmDailyLogDashC = pmDailyLogDashC;
	}

	public String getPmDailyLogDashM() {
		return pmDailyLogDashM;
	}

	public void setPmDailyLogDashM(String pmDailyLogDashM) {
		this.pmDailyLogDashM = pmDailyLogDashM;
	}

	public String getPmDailyLogDashV() {
		return pmDailyLogDashV;
	}

	public void setPmDailyLogDashV(String pmDailyLogDashV) {
		this.pmDailyLogDashV = pmDailyLogDashV;
	}

	public String getFuelDashC() {
		return fuelDashC;
	}

	public void setFuelDashC(String fuelDashC) {
		this.fuelDashC = fuelDashC;
	}

	public String getFuelDashM() {
		return fuelDashM;
	}

	public void setFuelDashM(String fuelDashM) {
		this.fuelDashM = fuelDashM;
	}

	public String getFuelDashV() {
		return fuelDashV;
	}

	public void setFuelDashV(String fuelDashV) {
		this.fuelDashV = fuelDashV;
	}

	public String getMainDashC() {
		return mainDashC;
	}

	public void setMainDashC(String mainDashC) {
		this.mainDashC = mainDashC;
	}

	public String getMainDashM() {
		return mainDashM;
	}

	public void setMainDashM(String mainDashM) {
		this.mainDashM = mainDashM;
	}

	public String getMainDashV() {
		return mainDashV;
	}

	public void setMainDashV(String mainDashV) {
		this.mainDashV = mainDashV;
	}

	/**
	 * The pmUsageGraph accessors use the bare field name, with no suffix in the method names.
	 */
	public String getPmUsageGraph() {
		return pmUsageGraph;
	}

	public void setPmUsageGraph(String pmUsageGraph) {
		this.pmUsageGraph = pmUsageGraph;
	}

	/**
	 * Each inspectionApproval level has its own getter and setter. Setting level 1 has no effect
	 * on levels 2 or 3.
	 */
	public String getInspectionApproval1C() {
		return inspectionApproval1C;
	}

	public void setInspectionApproval1C(String inspectionApproval1C) {
		this.inspectionApproval1C = inspectionApproval1C;
	}

	public String getInspectionApproval1M() {
		return inspectionApproval1M;
	}

	public void setInspectionApproval1M(String inspectionApproval1M) {
		this.inspectionApproval1M = inspectionApproval1M;
	}

	public String getInspectionApproval1V() {
		return inspectionApproval1V;
	}

	public void setInspectionApproval1V(String inspectionApproval1V) {
		this.inspectionApproval1V = inspectionApproval1V;
	}

	public String getInspectionApproval2C() {
		return inspectionApproval2C;
	}

	public void setInspectionApproval2C(String inspectionApproval2C) {
		this.inspectionApproval2C = inspectionApproval2C;
	}

	public String getInspectionApproval3C() {
		return inspectionApproval3C;
	}

	public void setInspectionApproval3C(String inspectionApproval3C) {
		this.inspectionApproval3C = inspectionApproval3C;
	}

	public String getInspectionApproval2V() {
		return inspectionApproval2V;
	}

	public void setInspectionApproval2V(String inspectionApproval2V) {
		this.inspectionApproval2V = inspectionApproval2V;
	}

	public String getInspectionApproval3V() {
		return inspectionApproval3V;
	}

	public void setInspectionApproval3V(String inspectionApproval3V) {
		this.inspectionApproval3V = inspectionApproval3V;
	}

	public String getInspectionApproval2M() {
		return inspectionApproval2M;
	}

	public void setInspectionApproval2M(String inspectionApproval2M) {
		this.inspectionApproval2M = inspectionApproval2M;
	}

	public String getInspectionApproval3M() {
		return inspectionApproval3M;
	}

	public void setInspectionApproval3M(String inspectionApproval3M) {
		this.inspectionApproval3M = inspectionApproval3M;
	}

	public String getVisitorC() {
		return visitorC;
	}

	public void setVisitorC(String visitorC) {
		this.visitorC = visitorC;
	}

	public String getVisitorM() {
		return visitorM;
	}

	public void setVisitorM(String visitorM) {
		this.visitorM = visitorM;
	}

	public String getVisitorV() {
		return visitorV;
	}

	public void setVisitorV(String visitorV) {
		this.visitorV = visitorV;
	}

	public String getInspectionC() {
		return inspectionC;
	}

	public void setInspectionC(String inspectionC) {
		this.inspectionC = inspectionC;
	}

	public String getInspectionM() {
		return inspectionM;
	}

	public void setInspectionM(String inspectionM) {
		this.inspectionM = inspectionM;
	}

	public String getInspectionV() {
		return inspectionV;
	}

	public void setInspectionV(String inspectionV) {
		this.inspectionV = inspectionV;
	}

	public String getScoutC() {
		return scoutC;
	}

	public void setScoutC(String scoutC) {
		this.scoutC = scoutC;
	}

	public String getScoutV() {
		return scoutV;
	}

	public void setScoutV(String scoutV) {
		this.scoutV = scoutV;
	}

	public String getScoutM() {
		return scoutM;
	}

	public void setScoutM(String scoutM) {
		this.scoutM = scoutM;
	}

	public String getNoticeBoardV() {
		return noticeBoardV;
	}

	public void setNoticeBoardV(String noticeBoardV) {
		this.noticeBoardV = noticeBoardV;
	}

	public String getNoticeBoardC() {
		return noticeBoardC;
	}

	public void setNoticeBoardC(String noticeBoardC) {
		this.noticeBoardC = noticeBoardC;
	}

	public String getFuelApproval1C() {
		return fuelApproval1C;
	}

	public void setFuelApproval1C(String fuelApproval1C) {
		this.fuelApproval1C = fuelApproval1C;
	}

	public String getFuelApproval1V() {
		return fuelApproval1V;
	}

	public void setFuelApproval1V(String fuelApproval1V) {
		this.fuelApproval1V = fuelApproval1V;
	}

	public String getFuelApproval1M() {
		return fuelApproval1M;
	}

	public void setFuelApproval1M(String fuelApproval1M) {
		this.fuelApproval1M = fuelApproval1M;
	}

	public String getFuelApproval2C() {
		return fuelApproval2C;
	}

	public void setFuelApproval2C(String fuelApproval2C) {
		this.fuelApproval2C = fuelApproval2C;
	}

	public String getFuelApproval2V() {
		return fuelApproval2V;
	}

	public void setFuelApproval2V(String fuelApproval2V) {
		this.fuelApproval2V = fuelApproval2V;
	}

	public String getFuelApproval2M() {
		return fuelApproval2M;
	}

	public void setFuelApproval2M(String fuelApproval2M) {
		this.fuelApproval2M = fuelApproval2M;
	}

	/**
	 * The bean property name is pmv. Introspection lowers only the first letter, and it is already
	 * lower case.
	 */
	public String getPmv() {
		return pmv;
	}

	public void setPmv(String pmv) {
		this.pmv = pmv;
	}

	public String getDailyLogC() {
		return dailyLogC;
	}

	public void setDailyLogC(String dailyLogC) {
		this.dailyLogC = dailyLogC;
	}

	public String getDailyLogV() {
		return dailyLogV;
	}

	public void setDailyLogV(String dailyLogV) {
		this.dailyLogV = dailyLogV;
	}

	/**
	 * The E suffix is carried into the method names, so there is no getDailyLogM for this group.
	 */
	public String getDailyLogE() {
		return dailyLogE;
	}

	public void setDailyLogE(String dailyLogE) {
		this.dailyLogE = dailyLogE;
	}

	public String getDailyLogApprovalV() {
		return dailyLogApprovalV;
	}

	public void setDailyLogApprovalV(String dailyLogApprovalV) {
		this.dailyLogApprovalV = dailyLogApprovalV;
	}

	public String getDailyLogApprovalC() {
		return dailyLogApprovalC;
	}

	public void setDailyLogApprovalC(String dailyLogApprovalC) {
		this.dailyLogApprovalC = dailyLogApprovalC;
	}

	public String getFuelC() {
		return fuelC;
	}

	public void setFuelC(String fuelC) {
		this.fuelC = fuelC;
	}

	public String getFuelV() {
		return fuelV;
	}

	public void setFuelV(String fuelV) {
		this.fuelV = fuelV;
	}

	public String getMaintenanceC() {
		return maintenanceC;
	}

	public void setMaintenanceC(String maintenanceC) {
		this.maintenanceC = maintenanceC;
	}

	public String getMaintenanceV() {
		return maintenanceV;
	}

	public void setMaintenanceV(String maintenanceV) {
		this.maintenanceV = maintenanceV;
	}

	public String getMaintenanceM() {
		return maintenanceM;
	}

	public void setMaintenanceM(String maintenanceM) {
		this.maintenanceM = maintenanceM;
	}

	public String getWorkPermitC() {
		return workPermitC;
	}

	public void setWorkPermitC(String workPermitC) {
		this.workPermitC = workPermitC;
	}

	public String getWorkPermitV() {
		return workPermitV;
	}

	public void setWorkPermitV(String workPermitV) {
		this.workPermitV = workPermitV;
	}

	public String getWorkPermitM() {
		return workPermitM;
	}

	public void setWorkPermitM(String workPermitM) {
		this.workPermitM = workPermitM;
	}

	public String getWorkPermitApproval1C() {
		return workPermitApproval1C;
	}

	public void setWorkPermitApproval1C(String workPermitApproval1C) {
		this.workPermitApproval1C = workPermitApproval1C;
	}

	public String getWorkPermitApproval1V() {
		return workPermitApproval1V;
	}

	public void setWorkPermitApproval1V(String workPermitApproval1V) {
		this.workPermitApproval1V = workPermitApproval1V;
	}

	public String getWorkPermitApproval1M() {
		return workPermitApproval1M;
	}

	public void setWorkPermitApproval1M(String workPermitApproval1M) {
		this.workPermitApproval1M = workPermitApproval1M;
	}

	public String getWorkPermitApproval2C() {
		return workPermitApproval2C;
	}

	public void setWorkPermitApproval2C(String workPermitApproval2C) {
		this.workPermitApproval2C = workPermitApproval2C;
	}

	public String getWorkPermitApproval2V() {
		return workPermitApproval2V;
	}

	public void setWorkPermitApproval2V(String workPermitApproval2V) {
		this.workPermitApproval2V = workPermitApproval2V;
	}

	public String getWorkPermitApproval2M() {
		return workPermitApproval2M;
	}

	public void setWorkPermitApproval2M(String workPermitApproval2M) {
		this.workPermitApproval2M = workPermitApproval2M;
	}

	/**
	 * getIncidentC and setIncidentC are the only accessors for the incident field. There is no V
	 * or M pair for it.
	 */
	public String getIncidentC() {
		return incidentC;
	}

	public void setIncidentC(String incidentC) {
		this.incidentC = incidentC;
	}

	public String getInvestigationV() {
		return investigationV;
	}

	public void setInvestigationV(String investigationV) {
		this.investigationV = investigationV;
	}

	public String getInvestigationC() {
		return investigationC;
	}

	public void setInvestigationC(String investigationC) {
		this.investigationC = investigationC;
	}

	/**
	 * Returns the field named with capitals and underscores. Introspection reports the property
	 * under the same name, PVA_amount_chartV.
	 */
	public String getPVA_amount_chartV() {
		return PVA_amount_chartV;
	}

	/**
	 * The parameter differs from the field only in its first letter's case, so the unqualified
	 * assignment goes to the field. If the parameter took exactly the field's name, this same line
	 * would assign the parameter to itself and leave the field unchanged.
	 */
	public void setPVA_amount_chartV(String pVA_amount_chartV) {
		PVA_amount_chartV = pVA_amount_chartV;
	}

	public String getResourceSummaryV() {
		return resourceSummaryV;
	}

	public void setResourceSummaryV(String resourceSummaryV) {
		this.resourceSummaryV = resourceSummaryV;
	}

	public String getResourceSummaryM() {
		return resourceSummaryM;
	}

	public void setResourceSummaryM(String resourceSummaryM) {
		this.resourceSummaryM = resourceSummaryM;
	}

	public String getResourceSummaryC() {
		return resourceSummaryC;
	}

	public void setResourceSummaryC(String resourceSummaryC) {
		this.resourceSummaryC = resourceSummaryC;
	}

	/**
	 * The getter for the suffix-less pmDailyLog field. Its setter comes much later, after the
	 * qaApproval accessors.
	 */
	public String getPmDailyLog() {
		return pmDailyLog;
	}

	public String getObservationV() {
		return observationV;
	}

	public void setObservationV(String observationV) {
		this.observationV = observationV;
	}

	public String getObservationM() {
		return observationM;
	}

	public void setObservationM(String observationM) {
		this.observationM = observationM;
	}

	public String getObservationC() {
		return observationC;
	}

	public void setObservationC(String observationC) {
		this.observationC = observationC;
	}

	public String getProgramSummaryMonthlyV() {
		return programSummaryMonthlyV;
	}

	public void setProgramSummaryMonthlyV(String programSummaryMonthlyV) {
		this.programSummaryMonthlyV = programSummaryMonthlyV;
	}

	public String getProgramSummaryMonthlyC() {
		return programSummaryMonthlyC;
	}

	public void setProgramSummaryMonthlyC(String programSummaryMonthlyC) {
		this.programSummaryMonthlyC = programSummaryMonthlyC;
	}

	public String getProgramSummaryMonthlyM() {
		return programSummaryMonthlyM;
	}

	public void setProgramSummaryMonthlyM(String programSummaryMonthlyM) {
		this.programSummaryMonthlyM = programSummaryMonthlyM;
	}

	public String getMomC() {
		return momC;
	}

	public void setMomC(String momC) {
		this.momC = momC;
	}

	public String getMomV() {
		return momV;
	}

	public void setMomV(String momV) {
		this.momV = momV;
	}

	public String getMomM() {
		return momM;
	}

	public void setMomM(String momM) {
		this.momM = momM;
	}

	public String getResourceBudC() {
		return resourceBudC;
	}

	public void setResourceBudC(String resourceBudC) {
		this.resourceBudC = resourceBudC;
	}

	public String getResourceBudV() {
		return resourceBudV;
	}

	public void setResourceBudV(String resourceBudV) {
		this.resourceBudV = resourceBudV;
	}

	public String getResourceBudM() {
		return resourceBudM;
	}

	public void setResourceBudM(String resourceBudM) {
		this.resourceBudM = resourceBudM;
	}

	public String getSiteApprovalC() {
		return siteApprovalC;
	}

	public void setSiteApprovalC(String siteApprovalC) {
		this.siteApprovalC = siteApprovalC;
	}

	public String getSiteApprovalV() {
		return siteApprovalV;
	}

	public void setSiteApprovalV(String siteApprovalV) {
		this.siteApprovalV = siteApprovalV;
	}

	public String getSiteApprovalM() {
		return siteApprovalM;
	}

	public void setSiteApprovalM(String siteApprovalM) {
		this.siteApprovalM = siteApprovalM;
	}

	public String getQaApprovalC() {
		return qaApprovalC;
	}

	public void setQaApprovalC(String qaApprovalC) {
		this.qaApprovalC = qaApprovalC;
	}

	public String getQaApprovalV() {
		return qaApprovalV;
	}

	public void setQaApprovalV(String qaApprovalV) {
		this.qaApprovalV = qaApprovalV;
	}

	public String getQaApprovalM() {
		return qaApprovalM;
	}

	public void setQaApprovalM(String qaApprovalM) {
		this.qaApprovalM = qaApprovalM;
	}

	/**
	 * The setter matching getPmDailyLog. It stores the value with no checks, like the other
	 * setters.
	 */
	public void setPmDailyLog(String pmDailyLog) {
		this.pmDailyLog = pmDailyLog;
	}

	/**
	 * The updateAction, updateChallenges and qualityAssurance fields are declared first in the
	 * class, but their accessors come near the end.
	 */
	public String getUpdateActionC() {
		return updateActionC;
	}

	public void setUpdateActionC(String updateActionC) {
		this.updateActionC = updateActionC;
	}

	public String getUpdateActionM() {
		return updateActionM;
	}

	public void setUpdateActionM(String updateActionM) {
		this.updateActionM = updateActionM;
	}

	public String getUpdateActionV() {
		return updateActionV;
	}

	public void setUpdateActionV(String updateActionV) {
		this.updateActionV = updateActionV;
	}

	public String getUpdateChallengesC() {
		return updateChallengesC;
	}

	public void setUpdateChallengesC(String updateChallengesC) {
		this.updateChallengesC = updateChallengesC;
	}

	public String getUpdateChallengesM() {
		return updateChallengesM;
	}

	public void setUpdateChallengesM(String updateChallengesM) {
		this.updateChallengesM = updateChallengesM;
	}

	public String getUpdateChallengesV() {
		return updateChallengesV;
	}

	public void setUpdateChallengesV(String updateChallengesV) {
		this.updateChallengesV = updateChallengesV;
	}

	public String getQualityAssuranceC() {
		return qualityAssuranceC;
	}

	public void setQualityAssuranceC(String qualityAssuranceC) {
		this.qualityAssuranceC = qualityAssuranceC;
	}

	public String getQualityAssuranceM() {
		return qualityAssuranceM;
	}

	public void setQualityAssuranceM(String qualityAssuranceM) {
		this.qualityAssuranceM = qualityAssuranceM;
	}

	public String getQualityAssuranceV() {
		return qualityAssuranceV;
	}

	public void setQualityAssuranceV(String qualityAssuranceV) {
		this.qualityAssuranceV = qualityAssuranceV;
	}

	/**
	 * Only V accessors exist for the dash fields and groupCompletionV, matching their
	 * single-suffix declarations.
	 */
	public String getDashProjectSummaryV() {
		return dashProjectSummaryV;
	}

	public void setDashProjectSummaryV(String dashProjectSummaryV) {
		this.dashProjectSummaryV = dashProjectSummaryV;
	}

	public String getDashStatusV() {
		return dashStatusV;
	}

	public void setDashStatusV(String dashStatusV) {
		this.dashStatusV = dashStatusV;
	}

	public String getDashPlanVsActualV() {
		return dashPlanVsActualV;
	}

	public void setDashPlanVsActualV(String dashPlanVsActualV) {
		this.dashPlanVsActualV = dashPlanVsActualV;
	}

	public String getDashPlanVsActualAmtV() {
		return dashPlanVsActualAmtV;
	}

	public void setDashPlanVsActualAmtV(String dashPlanVsActualAmtV) {
		this.dashPlanVsActualAmtV = dashPlanVsActualAmtV;
	}

	public String getGroupCompletionV() {
		return groupCompletionV;
	}

	public void setGroupCompletionV(String groupCompletionV) {
		this.groupCompletionV = groupCompletionV;
	}

	/**
	 * Only C and V accessors exist for pr. The same holds for rfq, asn, gr, gi and vendor below.
	 */
	public String getPrC() {
		return prC;
	}

	public void setPrC(String prC) {
		this.prC = prC;
	}

	public String getPrV() {
		return prV;
	}

	public void setPrV(String prV) {
		this.prV = prV;
	}

	public String getRfqC() {
		return rfqC;
	}

	public void setRfqC(String rfqC) {
		this.rfqC = rfqC;
	}

	public String getRfqV() {
		return rfqV;
	}

	public void setRfqV(String rfqV) {
		this.rfqV = rfqV;
	}

	public String getAsnC() {
		return asnC;
	}

	public void setAsnC(String asnC) {
		this.asnC = asnC;
	}

	public String getAsnV() {
		return asnV;
	}

	public void setAsnV(String asnV) {
		this.asnV = asnV;
	}

	public String getGrC() {
		return grC;
	}

	public void setGrC(String grC) {
		this.grC = grC;
	}

	public String getGrV() {
		return grV;
	}

	public void setGrV(String grV) {
		this.grV = grV;
	}

	/**
	 * stockRegisterV has just this getter and its setter, with no C variant.
	 */
	public String getStockRegisterV() {
		return stockRegisterV;
	}

	public void setStockRegisterV(String stockRegisterV) {
		this.stockRegisterV = stockRegisterV;
	}

	public String getGiC() {
		return giC;
	}

	public void setGiC(String giC) {
		this.giC = giC;
	}

	public String getGiV() {
		return giV;
	}

	public void setGiV(String giV) {
		this.giV = giV;
	}

	public String getVendorC() {
		return vendorC;
	}

	public void setVendorC(String vendorC) {
		this.vendorC = vendorC;
	}

	public String getVendorV() {
		return vendorV;
	}

	/**
	 * This setter is the class's last member. There is no toString, equals or hashCode override,
	 * so two instances with identical field values are unequal under equals. Printing one shows
	 * the class name and a hash code.
	 */
	public void setVendorV(String vendorV) {
		this.vendorV = vendorV;
	}
}
