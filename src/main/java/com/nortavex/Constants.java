/*
 * Collects the app's shared static values and helpers in one place: relative server endpoint names
 * and query fragments that callers append to one of the base URLs, SharedPreferences file names
 * and keys, activity request codes and date patterns. The helper methods convert dates between
 * display and server string forms, compute calendar dates relative to now, save lists as JSON in
 * private preferences through Gson, swap fragments, encode files to Base64 and check connectivity.
 * Each preference helper has a matching save or read partner, and the pair must use the same file
 * name constant and key. Every method is static, and the mutable fields data and connection are
 * overwritten by each call that uses them.
 */
package com.nortavex;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.util.Base64;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Constants {


    public static String IMG_BASE_URL = "https://images.example/";
    public static String download_url = "download_url";

    public static final String nortavex_BASE_URL = "http://demo.example/ClientADEV/";
    public static String select = "select";
    public static String high = "High";
    public static String medium = "Medium";
    public static String low = "Low";
    public static String Critical = "Critical";
    public static String idlh = "IDLH";


    public static ArrayList<String> viewTypeList;

    /**
     * Builds a new list on every call and stores it in viewTypeList, replacing the previous one. A
     * list handed out earlier is therefore not changed by a later call. Entries always come in the
     * same order: index 0 is the month view, 1 the week view and 2 the day view.
     */
    public static ArrayList<String> getViewTypeList() {

        viewTypeList = new ArrayList<>();

        viewTypeList.add("Month View");
        viewTypeList.add("Week View");
        viewTypeList.add("Day View");

        return viewTypeList;

    }

    /**
     * isConnected opens an HTTP connection to this address. Only a response code of 200 from it
     * counts as being online.
     */
    public static final String REACHABILITY_SERVER = "https://www.google.com";
    public static final String DATABASE_NAME = "nortavex_db";
    /**
     * Base addresses for the server deployments. Each ends with a slash, so the relative endpoint
     * names below, which have no leading slash, can be appended directly. setLogoOnLoader compares
     * a base URL against the literal text of three of these values.
     */
    public static final String Nortavex_BASE_URL = "https://portal.example/Core/";
    public static final String JMC_BASE_URL = "https://portal.example/ClientA/";
    public static final String JMCDEV_BASE_URL = "https://portal.example/ClientADEV/";
    public static final String JMCDEV1_BASE_URL = "https://portal.example/ClientADEV1/";
    public static final String KPTL_BASE_URL = "https://portal.example/ClientB/";
    public static final String KPTL_TEST_URL = "https://portal.example/ClientBDEV/";
    public static final String Acil_BASE_URL = "http://clientc.example/ClientC/";

    public static final String NETWORK_MESSAGE = "NetworkMessage";
    public static final String USER_URL = "userlogin";
    /**
     * Ends with a slash, so the caller appends a logo file name to form the full image address.
     */
    public static final String COMPANY_LOGO_URL = "http://images.example/companylogo/";
    /**
     * Endpoint names that end in '=' expect the caller to append the parameter value. For example,
     * this constant followed by a user name gives getCompanyDetails?userName= plus that name,
     * which is then appended to a base URL.
     */
    public static final String USER_URL_AND_COPANY_DETAILS = "getCompanyDetails?userName=";
    public static final String GET_SUB_MODULE_LIST = "getSubModuleList?moduleId=";
    public static final String PROJECT_LIST_URL = "getProjectListByBUId?buId=";
    public static final String Get_Function_Subfunctiontype_URL = "getFucntionSubfucntion";
    public static final String PROJECT_DETAILS_BY_EMP_ID_URL = "programDetailsByEmpId?empId=";
    public static final String ClAUSE_URL = "getClauseAudit?deptId=";
    public static final String GROUP_MASTER_URL = "AccountAssignmet?userid=";
    /**
     * Starts with '&', so it is appended after a first query parameter. For example,
     * GROUP_MASTER_URL + a user id + PROJECT_ID + a project id gives
     * AccountAssignmet?userid=<user>&projectId=<project>.
     */
    public static final String PROJECT_ID = "&projectId=";
    public static final String PROGRAM_GROUP_URL = "ProgramGroupList?programStatusId=";
    public static final String CHECKLIST_URL = "getChecklistAudit?clauseId=";
    public static final String EQUIP_USE_URL = "getEquipmentUsaseList?projectId=";
    public static final String AUDITOR_LIST_URL = "getAuditorMasterList";
    public static final String DEPARTMENT_URL = "getDepartmentMasterList";
    public static final String DIVISION_MASTER_LIST_URL = "getDivisionMasterList";
    public static final String BU_LIST_URL = "getBusinessUnitMasterList";
    public static final String QMS_USER_BY_ROLE_URL = "getEmloyeeListByProjectId?projectId=";
    public static final String CHECKER_UPDATE_URL = "updateNcrByChecker";
    public static final String BREAKDOWN_REPORTED_DELETE = "deleteBreakdownReported?fldPmid=";
    public static final String QTY_INFO_URL = "getQuantitySummaryInfo?type=";
    public static final String PVA_QTY_WBS_ID = "pva_qty_wbs_id";
    public static final String RESOURCE_WBS_ID = "resource_wbs_id";
    /**
     * Ends in a bare '?', so the caller must supply the whole query string, including the
     * parameter names.
     */
    public static final String SCOUT_LIST_URL = "getScoutList?";
    public static final String ROLE_ID = "9";
    public static final String SCOUT_MASTER_URL = "getScoutMasterList?projectId=";
    public static final String SCOUT_PM_AND_EHS_MASTER_URL = "getObservationScoutPMEHSList?projectId=";
    public static final String INSPECTION_LIST_URL = "ViewInspectionCheckList?programId=";
    public static final String INSPECTION_LIST_ID_WISE_URL = "ViewInspectionById?id=";
    public static final String InspectionChecklist_URL = "InspectionChecklist";
    public static final String WORK_PERMIT_LIST_URL = "getWorkPermitList?projectId=";
    public static final String WORK_PERMIT_MASTER_URL = "getWorkPermitMasterList";
    public static final String DSR_CATEGORY_URL = "getDsrCatMasterList?viewToRole=";
    public static final String DSR_LIST_URL = "getDsrList?pId=";
    public static final String DSR_EMP_LIST_URL = "getDsrEmployeeList?pId=";
    public static final String INVESTIGATION_LIST_URL = "GetIncidentDetails?programId=";
    public static final String MSR_CATEGORY_URL = "getMsrMasterList?month=";
    public static final String MSR_LIST_URL = "getMsrList?tran1Id=";
    public static final String MSR_LIST_ARRAY_URL = "getMsrListArray?tran1Id=";
    public static final String BU_DETAILS_KEY = "save_bu";
    public static final String BREAKDOWN_REPORTED_URL = "getBreakDownReportedList?projectId=";
    public static final String MAINTENANCE_LIST_URL = "getMaintenanceList?projectId=";
    public static final String DAILY_LOG_LIST = "DailyLogList?projectId=";
    public static final String FUEL_LIST_URL = "FuelRequisitionList?projectId=";
    public static final String FUEL_MASTER_URL = "FuelRequisitionMaster?projectId=";
    public static final String DIVISION_LIST_URL = "getDivisionMasterList?empId=";
    public static final String LOCATION_URL = "getFlooorXYAxis?projectId=";
    public static final String LOCATION_OR_SITE_URL = "getSubDivisiobListByProjectId?projectId=";
    public static final String SUBDIVISION_URL = "getSubDivisiobListByProjectId?projectId=";
    public static final String DAILYLOG_ACTIVITY_URL = "DailyLogActvityList?assest_Type_name=";
    public static final String MAINTENANCE_MASTER_URL = "getMaintenanceMasterList";
    public static final String GET_LAST_SEND_TO_DASHBOARD_NAME = "getLastSendToDashboardName?projectId=";

    public static final String DELETE_MAINTENANCE = "deleteMaintenance?maintenanceId=";
    public static final String DELETE_LOG = "deleteDailyLog?dailyLogId=";
    public static final String DELETE_FUEL_REQUISITION = "deleteFuelRequisition?fuelRequisitionId=";
    public static final String ACTIVITY_URL = "ActivityList?transID=";
    /**
     * Not final, unlike most endpoints here. Any assignment elsewhere changes the value for every
     * later caller.
     */
    public static String IDLE_SUMMARY_URL = "getPmLogIdleSummary?idleDays=";
    public static final String DEFECT_URL = "NatureOfDefectList";
    public static final String WORK_PERMIT_URL = "WorkPermit";
    public static final String VENDOR_URL = "Vendor?companyid=3";
    public static final String INCIDENT_MASTER_URL = "IncidentList?projectId=";
    public static final String FUEL_CHART_URL = "getPmOveralFuel?buId=";
    public static final String LOG_CHART_URL = "getPmOverallLog?buId=";
    public static final String MAINTENANCE_CHART_URL = "getPmOverallmaintenance?buId=";
    public static final String UTILIZATION_CHART_URL = "getPmDailyLogUtlizationType?buId=";
    public static final String UTILIZATION2_CHART_URL = "gePmLogUtilization?flag=";
    public static String maintenance_EQ_TYPE_CHART_URL = "getPmMaintenanceEquipmentTypeWise?type=";
    public static final String FUEL_EQ_TYPE_CHART_URL = "getPmFuelEquipmentTypeWsie?type=";
    public static String MAINTENANCESUMARY_CHART_URL = "getMaintenanceSummary?buId=";


    public static final String PVA_AMT_URL = "getWeeklyPlanVsActual?projectId=";
    public static final String RES_PVA_URL = "getResourceGraphTradewise?type=";
    public static final String NCR_STAUSlIST_URL = "getNcrList?projectId=";
    public static final String NCR_RISK_URL = "getPriorityMasterList?priorityId=1,2,3";
    public static final String PVA_CM_URL = "getDrillDownPlanVsActualManagerWise?type=";
    public static final String PVA_SE_URL = "getDrillDownPlanVsActualActionLeaderWise?type=";
    public static final String PVA_WBS1_URL = "getDrillDownPlanVsActualGroupWise?type=";
    public static final String PVA_WBS2_URL = "getDrillDownPlanVsActualTransformationWise?type=";
    public static final String PROGRESS_SUMMARY_URL = "getProgressSummeryLocationWise?projectId=";
    public static final String VENDOR_SUMMARY_URL = "resourceVendorSummary?projectId=";
    public static final String QTY_SUMMARY_URL = "getQtyWbsWise?projectId=";
    public static final String UPDATE_ACTIVITY_URL = "UpdateActivity?programid=";
    public static final String CREATE_INCIDENT = "CreateNewIncident";
    public static final String GET_PPP_lIST_URL = "getPPEIssuanceList?project=";
    public static final String KITLIST_URL = "getEhsPPEItemMaster";
    public static final String Training_master_URL = "TrainingTypeMaster?type=";
    public static final String Training_PREQuestionAnswer_URL = "getTrainingTypeMasterQuestion?";
    public static final String HAZARD_TYPE_RISK_RATING_FOR_IDLH_URL = "getHazardTypeMasterByType?severityId=0&probilityId=0";
    /**
     * Key of the shift value inside the preference file named by SHIFT_SELECTION_KEY.
     * getSavedShift reads both.
     */
    public static final String SHIFT_ID = "shiftId";
    public static final String SHIFT_SELECTION_KEY = "shift_selected";
    public static final String FIREBASE_SENDER_ID = "YOUR_FIREBASE_SENDER_ID";
    public static final String SAVE_TOKEN = "saveNotificationToken";
    public static final String GET_RFI_URL = "getRFIInspectorList?projectId=";
    public static final String GET_NOTICE = "DashBoardNoticeList?projectId=";
    public static final String Get_FilteredPInitiatedPersonListUrl = "getAMRInitiatedByList?per_res_username=";
    public static final String Get_FilteredPersonResponsible = "getAMRPersonResponsibleList?initiatedby_userid=";

    public static final String Get_Filteredfunctiontype_URL = "getFilterFunctionList?=";
    public static final String GET_NON_CONFIRMITY_REF_TO_LIST = "getNonConformityReferenceToMasterList?";
    public static final String GET_DPR_STATUS_LIST = "getDprProgressList?personResponsibleId=";
    public static final String GET_PROGRESS_DETAILS = "getProgressDetails?dprProgressId=";
    public static final String GET_PHYSICAL_PROGRESS_STATUS_LIST = "getStatusList";
    public static final String Get_Actvity_typed_ListURl = "getActivityType";
    public static final String Get_PersonResponsibleListURL = "getPersonResponsible?limit=";
    public static final String Get_Section_Type = "getSectiontype?projectID=";
    public static final String GET_CHECKLIST_FILTER_URL = "getCheklistFiltersList?mobId=";
    public static final String GET_Training_offline_URL = "getTrainingOffline?project=";
    public static final String GET_Training_Online_URL = "getTrainingOnline?project=";
    public static final String GET_Direction_URL = "getDirectionMasterList";
    public static final String GET_MOBILISATION_CHECKLIST_LIST_URL = "getMobilizationCheckList?mobId=";
    public static final String GET_MOB_DEMOB_FOLLOW_UP_LIST_URL = "getMobDemobFollowupList?mobId=";
    public static final String GET_MOBILISATION_CHECKLIST_REPORT_URL = "getMobilizationCheckListReport?mobId=";

    public static final String GET_ITEM_TO_BE_INSPECTED_URL = "getItemToBeInspectedMaster?programId=";
    public static final String FQ_QUARTER_LIST_URL = "getQuarterMasterList";
    public static final String Get_AMR_CATEGORY_LIST_URL = "getAMRCategoryList";

    public static final String GET_REVIEWER_MASTER_LIST = "getRevewerMasterList?programId=";

    public static final String GET_MODERATOR_REMARKS = "getModeratorRemarks?";

    public static final String GET_EHS_PROGRAM_AWARDEE_REASON_LIST = "getEhsProgramRewardList";


    /**
     * Request codes passed to activity launches. Their values are all distinct, so a result
     * callback can tell which picker or camera request is returning.
     */
    public static final int APP_UPDATE_REQUEST_CODE = 135;
    public static final int REQUEST_IMAGE_SELECT = 3000;
    public static final int REQUEST_IMAGE_CAPTURE = 3300;
    public static final int REQUEST_IMAGE_SELECT_FOR_HARD_COPY_APPROVAL = 3001;
    public static final int REQUEST_IMAGE_CAPTURE_FOR_HARD_COPY_APPROVAL = 3301;
    public static final int REQUEST_IMAGE_SELECT2 = 2000;
    public static final int REQUEST_IMAGE_CAPTURE_FOR_DWG = 1300;
    public static final int REQUEST_IMAGE_CAPTURE2 = 1000;
    public static final int REQUEST_FILE_SELECT2 = 4000;
    /**
     * Permission request codes. They are distinct from each other and from the activity request
     * codes above, so a permission result cannot be mistaken for another request.
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_STORAGE = 3100;
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 3200;

    public static String GET_CONFIRMITY_RAISED_MASTER = "getConfirmityRaisedMaster";


    public static final String GET_THREE_LAYER_AUDIT_URL = "getThreeLayerAuditMasterList";
    public static final String GET_THREE_LAYER_SYSTEM_AUDIT_FILLED_URL = "getEhsSysAuditChecklistImages?auditTranId=";

    public static final String DATA_FILLED_URL = "getDataFilled?pId=";

    public static final String GET_QMS_ACTIVITY_MASTER_LIST = "qmsActivityMasterList";
    public static final String QMS_SUBACTIVITY_MASTER_LIST = "qmsSubActivityMasterList?activityId=";

    public static final String CUSTOMER_FEEDBACK_GET_DETAILS = "getCustomerFeedBackDetails?projectId=";
    public static final String EHS_PROGRAM_AND_AWARENESS_LIST_URL = "getEhsProgramAndAwaressList?projectId=";
    public static final String EHS_PROGRAM_AND_AWARENESS_FOLLOW_UP_LIST_URL = "getEhsProgramAndAwaressFollowList?projectId=";
    public static final String MOB_DEMO_FILTER_LIST_URL = "getMobDemobFiltersList?mobId=";
    public static final String GET_MODULE_LIST = "getModuleList";

    public static final String GET_RAISED_TYPE_MASTER_LIST = "getRaiseTypeMasterList";
    public static final String GET_NOTIFICATION_DATA = "getNotificationByUserid?userId=";
    public static final String DPR_ACTIVITY_LIST_URL = "getActivityList";

    public static final String GET_EHS_PROGRAM_LIST = "getEhsProgramList";
    public static final String GET_EHS_AUDIT_LIST = "getEhsAuditList?auditTranId=";
    public static final String GET_EHS_PROGRAM_PROJECT_MNGR_LIST = "getProjectManagerList?projectId=";
    public static final String GET_EHS_AUDIT_CHECKLIST_MASTER_URL = "getEhsAuditChecklistImages?auditTranId=";
    public static final String CREATOR_AND_APPROVER_LIST_URL = "getEhsAuditEmployeeList?projectId=";
    public static final String GET_IMAGE_URL = "ActivityImageReader?activityId=";
    public static final String GET_THREE_LAYER_AUDIT_IMG_MASTER_URL = "getThreeLayerAuditImgMaster";
    public static final String GET_THREE_LAYER_SYSTEM_AUDIT_URL = "getThreeLayerSysAuditMasterList";
    public static final String GET_EHS_SYSTEM_AUDIT_LIST = "getEhsSysAuditList?sysAuditTranId=";
    public static final String GET_ITSM_LIST_URL = "getItsmList?empId=";


    public static final String MANAGEMENT_RESOURCE_DASH = "getResourcePlanVSActualByBusenessUnit";
    public static final String MANAGEMENT_DPR_DASH = "getMonthAndDayWisePlanVsActualByBusinessUnit";
    public static final String MANAGEMENT_DPR_DASH2 = "getMonthAndDayWisePlanVsActualByBusinessUnitV2";
    public static final String MANGEMENT_DRILL_URL = "getManagementPlanvsActualAmountDrillDown?caseType=";
    public static final String AMRDASHBAORD_DRILL_URL =  "getAmrMyPointDueDateGraphProjectWise";
    public static final String MOB_DEMOB_PROJECT_CHECKLIST_URL= "projectDetailsByDivAndBu?empId=";
    public static final String Trade_URL = "getResourceBudgetLabourMaster?type=1,0";

    public static final String BASE_URL_IMG = "https://portal.example/ClientA/";

    public static final String MOB_DEMOB_CHECKLIST_PROJECT_WISE_GRAPH_URL = "getMobDemobOpenPointDueDateGraphProjectWise";
    public static final String MOB_DEMOB_DEPT_URL = "getMobDemobDepartmentList?tranType=";
    public static final String MOB_DEMOB_FOLLOW_UP_GRAPH_URL = "getMobDemobMyPointDueDateGraph?divId=";
    public static final String MOB_DEMOB_CHECKLIST_GRAPH_URL = "getMobDemobOpenPointDueDateGraph";
    public static final String MOB_DEMOB_FOLLOW_UP_PROJECT_WISE_GRAPH_URL = "getMobDemobMyPointDueDateGraphProjectWise";
    public static final String MOB_DEMOB_PROJECT_FOLLOW_UP_URL = "getMobFollowupProject?empID=";
    public static final String AMR_DEPT_URL = "getAmrDepartmentList?userName=";
    public static final String AMR_FOLLOW_UP_GRAPH_URL = "getAmrMyPointDueDateGraph";
    public static final String AMR_DIV_SEGMENT_LIST_ACC_TO_EMP_ID = "getDivBuFromAmrByUserId?userId=";
    public static final String AMR_PROJECT_DETAILS_BY_EMP_ID_URL= "getProjectFromAmrByBuIdDivUser?divId=";
    public static final String DIV_SEGMENT_LIST_ACC_TO_EMP_ID = "getDivSegmentAssignedToEmployee?empId=";
    public static final String DIV_SEGMENT_LIST_ACC_MOB_TABLE_TO_EMP_ID = "getMobFollowupDivSegimentList?empID=";
    public static final String DASH_DELAY_URL = "getDashboardDelayReason?type=";

    public static final String GET_INCIDENT_COUNT_PROJECT_WISE = "IncidentCountProjectWise?buId=";
    public static final String GET_INCIDENT_COUNT_DIVISION_AND_BU_WISE = "IncidentCountBuAndDivisionWise?buId=";
    public static final String GET_WORK_PERMIT_COUNT_PROJECT_WISE = "getWorkPermitCountProjectWise?buId=";
    public static final String GET_WORK_PERMIT_COUNT_DIVISION_AND_BU_WISE = "getWorkPermitCountBuAndDivisionWise?buId=";
    public static final String GET_OBSERVATION_COUNT_PROJECT_WISE = "getObservationCountProjectWise?buId=";
    public static final String GET_OBSERVATION_COUNT_BU_WISE = "getObservationCountBuWise?buId=";
    public static final String GET_OPEN_CLOSED_OBSERVATION_COUNT_PROJECT_WISE = "getOpenCloseObservationCountProjectWise?buId=";
    public static final String GET_INSPECTION_COUNT_PROJECT_WISE = "getInspectionCountProjectWise?buId=";
    public static final String GET_INSPECTION_COUNT_BU_AND_DVISION_WISE = "getInspectionCountBuAndDivisionWise?buId=";
    public static final String SITE_APPROVAL_LIST = "SitePmActivityList?programid=";
    public static final String SAVE_IMAGE_URL = "ActivityImageSaver?programid=";
    public static final String SAVE_LOG_URL = "createDailyLog";
    public static final String SAVE_WBS_SELECTION = "createWbsSelection";
    /**
     * The preference helpers below use these as SharedPreferences file names, not as keys. The key
     * inside each file is supplied by the caller.
     */
    public static final String SAVED_WBS_SELECTION_LIST = "saved_wbs_selection_list";
    public static final String SAVED_QTY_SELECTION_LIST = "saved_wbs_selection_list";
    public static final String SAVE_Function_LIST = "save_function";
    public static final String SAVE_PERMISSION_LIST = "save_permissions";
    public static final String SAVED_WBS_SELECTION_STRING = "saved_wbs_selection";
    public static final String SAVED_PVA_QTY_WBS_SELECTION_STRING = "saved_pva_qty_wbs_selection";
    public static final String GET_PRIORITY_LIST = "getPriorityList";
    public static final String GET_INCIDENT_COUNT_EMPLOYEE_WISE = "IncidentGraphEmployeeWise?projectId=";
    public static final String GET_WORK_PERMIT_COUNT_EMPLOYEE_WISE = "getWorkPermitCountEmployeeWise?projectId=";
    public static final String GET_OBSERVATION_EMPLOYEE_COUNT_PROJECT_WISE = "getObservationCountEmployeeWise?projectId=";
    public static final String GET_TOTAL_OPEN_CLOSED_OBSERVATION_COUNT_EMPLOYEE_WISE = "getTotalOpenCloseObservationCountEmployeeWise?projectId=";
    public static final String GET_INSPECTION_OBSERVATION_TYPE_URL = "getObservationTypeMaster";
    public static final String OBSERVATION_ESCALATION_LIST_URL = "getObservationListByStatus?status=";
    public static final String OBSERVATION_LIST_URL = "getObservationList?status=";
    public static final String OBSERVATION_EMPLOYEE_LiST_URL = "getEmployeeListBySearchParam?projectId=";
    public static final String LAYOUT_URL = "getMilestoneLayoutBySearchParam?projectId=";
    public static final String GET_FLOOR_AND_AREA_LOCATION_URL = "getFloorAndAreaLocation?projectId=";
    public static final String GET_REASON_OF_INJURY = "getReasonOfInjury";
    public static final String GET_TICKET_TYPE_LIST = "getTicketTypeList";
    public static final String INVESTIGATION_VENDOR_LIST_URL = "GetIncidentDetails?programId=";

    public static final String INCIDENT_GRAPH = "Incident_Investigation_Analytical_GraphList?projectId=";
    public static final String EHS_USAGE_GRAPH = "getEHSComplainceGraphList?projectId=";
    public static final String COMPLIANCE_URL = "getComplainceGraphList?type=";
    public static final String GET_SYSTEM_AUDIT_MONTH_WISE_GRAPH = "getPlanSystemAuditMonthWise?divId=";
    public static final String GET_SYSTEM_AUDIT_BU_WISE_GRAPH = "getPlanSystemAuditSegmentWise?divId=";
    public static final String GET_SYSTEM_AUDIT_DIV_WISE_GRAPH = "getPlanSystemAuditDivisionWise?divId=";
    public static final String GET_SYSTEM_AUDIT_PROJECT_WISE_GRAPH = "getPlanSystemAuditProjectWise?divId=";
    public static final String GET_SYSTEM_AUDIT_NC_WISE_PROJECT_WISE_GRAPH = "getSystemAuditNcCountProjectWise?divId=";
    public static final String GET_SYSTEM_AUDIT_PHOTO_GRAPH = "getSysAuditNrcReport?id=";
    public static final String GET_SYSTEM_AUDIT_PDF = "getEhsSysAuditPdfReport?id=";
    public static final String WORK_PERMIT_GRAPH = "getWorkPermitGraphsList?projectId=";
    public static final String OBSERVATION_GRAPH = "getObservationGraphList?projectId=";
    public static final String GET_RESOURCE_GRAPH = "getResourceGraphList?type=";
    public static final String PM_USAGE_URL = "getPlanAndMachineryComplainceGraphList?projectId=";
    public static final String GET_QTY_GRAPH = "getPlanVsActualQuantityGroupWise?type=";
    public static final String GET_MSR_MONTH_WISE_GRAPH = "msrReportingCount?divId=";
    public static final String INSPECTION_GRAPH = "getChecklistChart?programid=";
    public static final String INSPECTION_CHECKLIST_GRAPH = "getChecklistCountChart?programid=";
    public static final String GET_THREE_LAYER_AUDIT_GRAPH = "getThreeLayerAuditCountGraph?divId=";
    public static final String GET_THREE_LAYER_AUDIT_LAYER_WISE_GRAPH = "getLayerWiseGraph?projectId=";
    public static final String GET_THREE_LAYER_AUDIT_PHOTO_GRAPH = "getThreeLayerAuditPhotographs?id=";
    public static final String GET_THREE_LAYER_AUDIT_DIV_BU_PROJ_WISE_GRAPH = "getDivBuProjWise3LayerAuditGraph?divId=";
    public static final String DAILY_LOG_DELETED_URL = "GetDeletedLogDetails?projectId=";
    public static final String SELCT_API = "selectAPI?id=";
    public static final String EDIT_DAILY_LOG_URL = "editDialyLog";
    public static final String APPROVAL_URL = "approvedDailyLog";
    public static final String LOG_BATCH_APPROVAL_URL = "dailLogBatchApproval";
    public static final String REQ_APPROVE = "approvedFuelRequisition";
    public static final String FUEL_CREATE_URL = "FuelRequisitionCreation";
    public static final String FUEL_EDIT_URL = "FuelRequisitionUpdate";
    public static final String MAINTENANCE_CREATE_URL = "createMaintenance";
    public static final String MAINTENANCE_EDIT_URL = "editMaintenance";
    public static final String INSPECTION_PM_INCHARGE_DETAILS = "GetInspectionPMandInchagreDetails?programid=";
    public static final String Get_Incident_PM_and_InchagreDetails_URL="GetIncidentPMandInchagreDetails?programid=";
    public static String OBSERVATION_RISK_RATING_ListURL = "getAllRiskLevelList";
    public static final String OBSERVATION_RISK_RATING_URL = "getRiskLevelBySearchParam?riskProbabilityType=";
    public static final String OBSERVATION_CATEGORY = "getObservationCategorySubCategoryList";
    public static final String OBSERVATION_URL = "getMasterList";
    /**
     * Fragments starting with '&' are appended after an endpoint that already carries its first
     * parameter, followed by the value. An example is an endpoint with a project id, then
     * INCIDENT_TYPE_DATA and a type, then USER_ID and a user id.
     */
    public static final String INCIDENT_TYPE_DATA = "&incidentType=";
    public static final String SERVERITY_DATA = "&riskSeverityId=";
    public static final String USER_ID = "&userId=";
    public static final String MOBILISATION_HISTORY_URL = "getMobilizationHistory?mob_Id=";


    public static final String GET_INVESTIGATION_LIST_URL = "getInvestigationList?projectId=";
    public static final String GET_CHECK_MSR_URL = "getCheckMsrFilledForMonthAndYear?programId=";
    public static final String GET_DAILY_LOG_LIST_URL = "getDailyLogList?projectId=";
    public static final String GET_CHECK_DSR_URL = "getCheckDsrFilledForProgramAndDate?programId=";
    public static final String QULAITY_WALKDONLIST_URL = "getQualityWalkDownList?projectId=";
    public static final String AUDIT_WALIKDONLIST_URL = "getQMSAuditList?projectId=";
    public static final String NOTICE_CREATE = "CreateDashboardNotice";
    public static final String VISITOR_LIST_URL = "getVisitorList?projectId=";
    public static final String SAVED_PVA_QTY_WBS_SELECTION_LIST = "saved_pva_qty_wbs_selection_list";
    public static final String OBSERVATION_ACTIVITY_LIST = "getObservationActivityMaster?programId=";
    public static final String QA_APPROVAL_LIST = "QaActivityList?programid=";

    public static final String RESOURCE_UPDATE_INFO = "ResourceLabourUpdateInfo";
    /**
     * Relative font file paths. The Japanese and civil entries point to the same file, yet they
     * are separate constants, so changing one does not change the other.
     */
    public static final String FONT_PATH_JAPANESE = "font/Roboto-Regular.ttf";
    public static final String FONT_PATH_PERSIAN = "font/IRANSans.ttf";
    public static final String FONT_PATH_HIJRI = "font/Amiri-Regular.ttf";
    public static final String FONT_PATH_CIVIL = "font/Roboto-Regular.ttf";


    /**
     * Shared format instances, built once with the default locale when the class loads. Month
     * names in the MMM and MMMM patterns follow the device locale at that time. getReadableDate,
     * getDateForApi and getGraphLabels reuse these instances. dateFormat3 and shortYearDateFormat
     * have the same pattern.
     */
    public static final SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS");
    public static final SimpleDateFormat secondsDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat dateFormat3 = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat slashDateFormat = new SimpleDateFormat("yyyy/MM/dd");
    public static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    public static final SimpleDateFormat readDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
    public static final SimpleDateFormat readDateFormat2 = new SimpleDateFormat("dd-MMM-yy");
    public static final SimpleDateFormat readDateTimeFormat = new SimpleDateFormat("dd-MMM-yyyy HH:mm:ss");
    public static final SimpleDateFormat shortYearDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat readShortYearDateFormat = new SimpleDateFormat("dd-MM-yyyy");
    public static final SimpleDateFormat readDateFormatwithoutSecond = new SimpleDateFormat("dd-MM-yyyy hh:mm a");
    public static final SimpleDateFormat readShortMonthFormat = new SimpleDateFormat("MMM-yy");
    public static final SimpleDateFormat longMonthFormat = new SimpleDateFormat("MMMM yyyy");
    public static final SimpleDateFormat readShortDateFormat = new SimpleDateFormat("dd-MMM-yy");
    public static final SimpleDateFormat readTimeFormat = new SimpleDateFormat("HH:mm:ss");
    public static final SimpleDateFormat hoursMinsFormat = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("MMMM");
    public static final SimpleDateFormat fullMonthFormat = new SimpleDateFormat("MMMM, yyyy");
    /**
     * Each of these string fields holds its own name as its value. They are not final, so an
     * assignment anywhere changes the string for every place that uses it.
     */
    public static String create_or_edit_status= "create_or_edit_status";
    public static String old_inspection_row_id= "old_inspection_row_id";
    public static String old_inspection_number= "old_inspection_number";
    public static String reminder= "reminder";
    public static String yes = "yes";
    public static String module = "module";
    public static String buId = "buId";
    public static String from_date = "from_date";
    public static String to_date = "to_date";
    public static String risk_type = "risk_type";
    public static String observation_type = "observation_type";
    public static String project_id = "project_id";
    public static String title = "title";
    public static String permit_id = "permit_id";
    public static String work_permit_type = "work_permit_type";
    public static String inspection_type_id = "inspection_type_id";
    public static String emp_id = "emp_id";
    public static String mob_or_demob_id = "mob_or_demob_id";
    public static String nortavex_module = "nortavex_module";
    public static String nortavex_moduleid = "nortavex_moduleid";
    public static String incident_type = "incident_type";
    public static String project_name = "project_name";
    public static String divisionId = "divisionId";
    public static String total_count = "total_count";
    public static String project_start_date = "project_start_date";
    public static String project_completion_date = "project_completion_date";
    public static String date_of_inspection = "date_of_inspection";
    public static String area_id = "area_id";
    public static String audit_team_member = "audit_team_member";
    public static String site_ehs_representative = "site_ehs_representative";
    public static String internal_audit = "internal_audit";
    public static String strength = "strength";
    public static String weakness = "weakness";
    public static String suggestion_for_improvement = "suggestion_for_improvement";
    public static String audit_date = "audit_date";
    public static String functional_head_of_site_or_office = "functional_head_of_site_or_office";
    public static String auditors = "auditors";
    public static String audit_as_per_schedule = "audit_as_per_schedule";
    public static String first_time = "first_time";
    public static String to_date_of_inspection="to_date_of_inspection";
    public static String dept_id="dept_id";
    public static String cat_name="cat_name";
    public static String nortavex_server="Nortavex Server";
    public static String role = "role";
    public static String year="year";
    public static String month="month";
    public static String plan_or_conducted_flag="plan_or_conducted_flag";

    static boolean b = false;
    
    /**
     * Holds whichever preference file the most recent save or read helper opened. Every helper
     * reassigns it before use, so no helper depends on a value left by another.
     */
    private static SharedPreferences data;

    /**
     * Reassigned each time an isConnected observable is subscribed. It therefore refers only to
     * the most recent probe connection.
     */
    static HttpURLConnection connection = null;

    /**
     * Pops every back-stack entry immediately and inclusively, then replaces the
     * main_sliding_container content without adding the transaction to the back stack. After this,
     * back navigation cannot return to earlier fragments. The container id must exist in the
     * current layout. Because commit is used, calling this after the activity has saved its state
     * throws IllegalStateException.
     */
    public static void changeFragmentWithoutBackStack(FragmentManager fragmentManager, Fragment fragment) {
        fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        fragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up, R.anim.slide_in_up, R.anim.slide_out_up).replace(R.id.main_sliding_container, fragment).commit();
    }

    /**
     * Sizes the buffer from File.length() and reads the file into it. A file that does not exist
     * reports length 0, so the result encodes no bytes. Exceptions are printed rather than thrown,
     * and the buffer is encoded whatever the read produced.
     */
    public static String encodeFileToBase64Binary(File yourFile) {
        int size = (int) yourFile.length();
        byte[] bytes = new byte[size];
        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(yourFile));
            buf.read(bytes, 0, bytes.length);
            buf.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // NO_WRAP gives a single line with no newline characters, so the text can go into a JSON
        // field or form value unchanged.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);

    }



    /**
     * Parses a 12-hour time with an AM/PM marker, adds the given hours and formats the result in
     * the same pattern. For example, 11:30:00 PM plus 2 becomes 01:30:00 AM, and the day part
     * moves to the next day. Input that does not match the pattern prints a message and returns
     * null.
     */
    public static String addHourToGetTime(String strDate, int hours) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss a");
            Date date = sdf.parse(strDate);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            // Adding to Calendar.HOUR carries over into the day, month and year. A negative count
            // moves the time backwards.
            c.add(Calendar.HOUR, hours);
            date = c.getTime();
            return sdf.format(date);
        } catch (ParseException e) {
            System.out.println(" Parsing Exception");
        }
        return null;
    }

    /**
     * Parses a date with no time part, so it starts at midnight, then adds hours and prints only
     * the date. Adding 0 to 23 hours keeps the same day, 24 moves to the next day, and -1 moves to
     * the previous day. A parse failure returns null.
     */
    public static String addHourToGetDate(String strDate, int hours) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date date = sdf.parse(strDate);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.HOUR, hours);
            date = c.getTime();
            return sdf.format(date);
        } catch (ParseException e) {
            System.out.println(" Parsing Exception");
        }
        return null;
    }

    /**
     * Returns the text after the last dot, lower-cased, so photo.JPG gives jpg. A name with no dot
     * gives -1, and a name whose only dot is its first character gives 0. Both cases fail the
     * greater-than-zero check and return null.
     */
    public static String getExt(String filePath) {
        int strLength = filePath.lastIndexOf(".");
        if (strLength > 0)
            return filePath.substring(strLength + 1).toLowerCase();
        return null;
    }

    /**
     * Formats the current moment with the caller's pattern in the US locale. Month names are
     * English and digits are Western, whatever the device language is.
     */
    public static String getCurrentDateTime(String myPattern) {

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(myPattern, Locale.US);
        String format = simpleDateFormat.format(new Date());

        return format;

    }

    /**
     * Parses with the input pattern in the US locale but formats with the default locale. English
     * month names are therefore read correctly, while output month names follow the device
     * language. A mismatch between the date and inPattern throws ParseException to the caller, and
     * the result is also printed to standard output.
     */
    public static String convertDateFormat(String date, String inPattern, String outPattern) throws ParseException {
        SimpleDateFormat inSDF = new SimpleDateFormat(inPattern, Locale.US);
        SimpleDateFormat outSDF = new SimpleDateFormat(outPattern);

        Date mDate = inSDF.parse(date);
        String str = outSDF.format(mDate);
        System.out.println(str);
        return str;
    }

    /**
     * Serialises the list to JSON and stores it under the caller's key in the private preference
     * file named by SAVED_WBS_SELECTION_LIST. getSavedSelectionList reads it back with the same
     * key. Saving again under the same key replaces the earlier list.
     */
    public static void saveArrayList(List<DPRSubconMaster> list, String key, Context context) {
        data = context.getSharedPreferences(Constants.SAVED_WBS_SELECTION_LIST, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = data.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        // apply queues the write in the background and returns at once. Without it the editor's
        // change is never saved.
        editor.apply();     // This line is IMPORTANT !!!
    }

    /**
     * Stores the JSON form of the function list under the caller's key in the SAVE_Function_LIST
     * preference file. getSavedfucntionist reads it back. The write is asynchronous because it
     * uses apply.
     */
    public static void savefucntionList(List<FunctionModel> list, String key, Context context) {
        data = context.getSharedPreferences(Constants.SAVE_Function_LIST, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = data.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();     // This line is IMPORTANT !!!
    }

    /**
     * Shows the jmc_logo drawable when the base URL equals any of three portal addresses, ignoring
     * case. These match Nortavex_BASE_URL, JMC_BASE_URL and JMCDEV_BASE_URL. Every other address,
     * including ones that differ only by a trailing character, shows the kalpat drawable. A null
     * base URL throws, because equalsIgnoreCase is called on it.
     */
    public static void setLogoOnLoader(ImageView splashImage, String Base_URL, Context context) {

        if (Base_URL.equalsIgnoreCase("https://portal.example/Core/")||(Base_URL.equalsIgnoreCase("https://portal.example/ClientA/"))||(Base_URL.equalsIgnoreCase("https://portal.example/ClientADEV/"))) {

            splashImage.setImageDrawable(context.getDrawable(R.drawable.jmc_logo));
        } else {

            splashImage.setImageDrawable(context.getDrawable(R.drawable.kalpat));
        }
    }

    /**
     * Formats an epoch millisecond value in the device's default time zone and locale, and prints
     * both the input and the result. For example, with pattern HH:mm, the values 0 and 3600000
     * come out exactly one hour apart. The printed times themselves depend on the zone.
     */
    public static String convertMillisecondToDate(long milliSec, String outPattern) {


        DateFormat simpleDateFormat = new SimpleDateFormat(outPattern);
        System.out.println(milliSec);

        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(milliSec);

        String date = simpleDateFormat.format(calendar.getTime());

        System.out.println(simpleDateFormat.format(calendar.getTime()));

        return date;


    }

    /**
     * Reads the JSON stored by savefucntionList under the same key and rebuilds the list. When
     * nothing was saved, getString returns null, Gson returns null for null input, and so this
     * method returns null rather than an empty list.
     */
    public static List<FunctionModel> getSavedfucntionist(String key, Context context) {
        data = context.getSharedPreferences(Constants.SAVE_Function_LIST, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = data.getString(key, null);
        // The anonymous TypeToken subclass keeps the element type despite erasure. Without it,
        // Gson would fill the list with generic maps instead of FunctionModel objects.
        Type type = new TypeToken<ArrayList<FunctionModel>>() {
        }.getType();
        ArrayList<FunctionModel> yourList = gson.fromJson(json, type);

        return yourList;
    }

    /**
     * Same pattern as saveArrayList, but writes to the SAVE_PERMISSION_LIST file with commit.
     * commit writes synchronously before returning. This file also holds single references from
     * savePermissionRef, so list keys and reference keys must not collide.
     */
    public static void saveArrayLists(List<Permission> list, String key, Context context) {
        data = context.getSharedPreferences(Constants.SAVE_PERMISSION_LIST, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = data.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.commit();
    }

    /**
     * Reverses saveArrayList: it opens the same SAVED_WBS_SELECTION_LIST file and parses the JSON
     * under the key as a list of DPRSubconMaster. A key that was never saved returns null.
     */
    public static List<DPRSubconMaster> getSavedSelectionList(String key, Context context) {
        data = context.getSharedPreferences(Constants.SAVED_WBS_SELECTION_LIST, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = data.getString(key, null);
        Type type = new TypeToken<ArrayList<DPRSubconMaster>>() {
        }.getType();
        ArrayList<DPRSubconMaster> yourList = gson.fromJson(json, type);

        return yourList;
    }

    /**
     * Reads a list written by saveArrayLists under the same key. It returns null when the key is
     * absent. A key that holds a single reference written by savePermissionRef is not a JSON
     * array, so Gson cannot map it to a list.
     */
    public static List<Permission> getPermissionList(String key, Context context) {
        data = context.getSharedPreferences(Constants.SAVE_PERMISSION_LIST, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = data.getString(key, null);
        Type type = new TypeToken<ArrayList<Permission>>() {
        }.getType();
        ArrayList<Permission> yourList = gson.fromJson(json, type);

        return yourList;
    }

    /**
     * Stores one Permission as a JSON object in the same SAVE_PERMISSION_LIST file used for
     * permission lists, and writes synchronously with commit. Saving again under the same key
     * overwrites the earlier value.
     */
    public static void savePermissionRef(Permission permissionRef, String key, Context context) {
        data = context.getSharedPreferences(Constants.SAVE_PERMISSION_LIST, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = data.edit();
        Gson gson = new Gson();
        String json = gson.toJson(permissionRef);
        editor.putString(key, json);
        editor.commit();
    }

    /**
     * Rebuilds a single Permission from the JSON that savePermissionRef stored under the same key.
     * It returns null when nothing has been saved for that key.
     */
    public static Permission getSavedPersmissionRef(String key, Context context) {
        data = context.getSharedPreferences(Constants.SAVE_PERMISSION_LIST, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = data.getString(key, null);
        Type type = new TypeToken<Permission>() {
        }.getType();
        Permission obj = gson.fromJson(json, type);

        return obj;
    }

    /**
     * Returns the stored shift id from the SHIFT_SELECTION_KEY file. It returns the string 0 when
     * no shift has ever been saved.
     */
    public static String getSavedShift(Context context) {
        data = context.getSharedPreferences(Constants.SHIFT_SELECTION_KEY, Context.MODE_PRIVATE);
        return data.getString(Constants.SHIFT_ID, "0");
    }


    /**
     * The probe runs on whatever thread subscribes, because Observable.create does its work at
     * subscription time. On Android's main thread the network call throws, the catch block turns
     * that into false, and so callers must subscribe on a background scheduler. Each subscription
     * emits exactly one value and opens a new connection. The context argument is not read.
     */
    public static Observable<Boolean> isConnected(Context context) {
        return Observable.create(emitter -> {

            try {
                URL url = new URL(Constants.REACHABILITY_SERVER);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestProperty("User-Agent", "ConnectionTest");
                connection.setRequestProperty("Connection", "close");
                connection.setConnectTimeout(2500);
                connection.connect();
                // Only an exact 200 counts as connected. Any other code, a connect timeout after
                // 2500 ms, or any exception emits false.
                emitter.onNext(connection.getResponseCode() == 200);
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onNext(false);
            }

        });
    }

    /**
     * Checks only that the system reports an active network in the connected state, without
     * contacting any server. When there is no active network, getActiveNetworkInfo is null and the
     * result is false.
     */
    public static boolean isNetworkConnected(Context context) {

        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null &&
                cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Changes only the day field, so the returned Date keeps the current time of day. It does not
     * return midnight.
     */
    public static Date getFirstDateOfCurrentMonth() {

        //get Calendar instance
        Calendar calendar = Calendar.getInstance();

        //set the calendar to first Day of current month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));

        return calendar.getTime();
    }

    /**
     * getActualMaximum takes the current month's real length into account. A 30-day month gives
     * day 30, and February gives 28 or 29. The time of day is kept.
     */
    public static Date getLastDateOfCurrentMonth() {
        Calendar calendar = Calendar.getInstance();

        //set the calendar to last Day of current month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * Moves to the locale's first day of the current week, then adds one day. With a Sunday week
     * start, this returns the Monday of this week at the current time of day.
     */
    public static Date getFirstDayOfWeek() {
        Calendar calendar = Calendar.getInstance();

        //set the calendar to the first day of the current week.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    /**
     * Steps back one day from now. An isForApi of 0 gives the server form yyyy-MM-dd, and any
     * other value gives the display form dd-MMM-yyyy.
     */
    public static String getLastDate(int isForApi) {
        Calendar calendar = Calendar.getInstance();

        //go back to yesterday.
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        if (isForApi == 0) {
            return Constants.getDateForApi(calendar.getTime());
        } else {
            return Constants.getReadableDate(calendar.getTime());
        }
    }


    /**
     * Moves to the locale's first week day and adds seven. With a Sunday week start, this returns
     * the Sunday after this week's Sunday, keeping the current time of day.
     */
    public static Date getLastDayOfWeek() {
        Calendar calendar = Calendar.getInstance();

        //set the calendar to the first day of the current week.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        return calendar.getTime();
    }

    /**
     * Returns the locale's first week day of the current week minus seven days. With a Sunday week
     * start, this is the Sunday one week before this week's Sunday.
     */
    public static Date getFirstDayOfLastWeek() {
        Calendar calendar = Calendar.getInstance();

        //set the calendar to the first day of the current week.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return calendar.getTime();
    }

    /**
     * Returns the locale's first day of the current week, at the current time of day.
     */
    public static Date getLastDayOfLastWeek() {
        Calendar calendar = Calendar.getInstance();

        //set the calendar to the first day of the current week.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return calendar.getTime();
    }

    /**
     * Converts a server yyyy-MM-dd string to the display form dd-MMM-yyyy, so month 03 day 05
     * becomes 05-Mar followed by the year. Text after the date, such as a time part, is ignored.
     * Lenient parsing rolls a month of 13 into the next year. Null or unparseable input returns an
     * empty string.
     */
    public static String getReadableDate(String strDate) {
        String strNewDate = "";
        Date date = null;
        try {
            date = Constants.dateFormat3.parse(strDate);
            if (date != null)
                strNewDate = Constants.readDateFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strNewDate;
    }

    /**
     * Parses the date with the pattern passed as outPattern and returns epoch milliseconds in the
     * default time zone. A ParseException returns 0, which is the same as the epoch itself. A null
     * date throws, because only ParseException is caught.
     */
    public static long dateInMillisecond(String date, String outPattern) {

        SimpleDateFormat format = new SimpleDateFormat(outPattern);
        long converted = 0;
        try {
            converted = format.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return converted;

    }

    /**
     * Formats a Date in the display form dd-MMM-yyyy. A null date causes an exception that is
     * caught, and the result is an empty string.
     */
    public static String getReadableDate(Date date) {
        String strNewDate = "";

        try {
            strNewDate = Constants.readDateFormat.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strNewDate;
    }

    /**
     * Parses a server yyyy-MM-dd string. A format of 0 gives a four-digit year with dd-MMM-yyyy,
     * and any other value gives a two-digit year with dd-MMM-yy. Failures return an empty string.
     */
    public static String getReadableDate(String strDate, int format) {
        String strNewDate = "";
        Date date = null;
        try {
            date = Constants.dateFormat3.parse(strDate);
            if (date != null) {
                if (format == 0)
                    strNewDate = Constants.readDateFormat.format(date);
                else
                    strNewDate = Constants.readShortDateFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strNewDate;
    }

    /**
     * The inverse of getReadableDate(String): it reads dd-MMM-yyyy and writes yyyy-MM-dd. Month
     * abbreviations must match the default locale that the shared format was built with. Otherwise
     * parsing fails and the result is an empty string.
     */
    public static String getDateForApi(String strDate) {
        String strNewDate = "";
        Date date = null;
        try {
            date = Constants.readDateFormat.parse(strDate);
            if (date != null)
                strNewDate = Constants.dateFormat3.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strNewDate;
    }

    /**
     * Like getDateForApi, but for two-digit years. SimpleDateFormat places a yy year within the 80
     * years before and 20 after the format's creation time, so the output always has a full
     * four-digit year.
     */
    public static String getDateForApi2(String strDate) {
        String strNewDate = "";
        Date date = null;
        try {
            date = Constants.readDateFormat2.parse(strDate);
            if (date != null)
                strNewDate = Constants.dateFormat3.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strNewDate;
    }

    /**
     * Turns a full month name, a comma and a four-digit year into a three-letter month and a
     * two-digit year for chart labels. For example, March, 2021 becomes Mar-21. Input that does
     * not match returns an empty string.
     */
    public static String getGraphLabels(String strDate) {
        String strNewDate = "";
        Date date = null;
        try {
            date = Constants.fullMonthFormat.parse(strDate);
            if (date != null) {
                strNewDate = Constants.readShortMonthFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strNewDate;
    }

    /**
     * Formats a Date as yyyy-MM-dd for server requests. A null date gives an empty string because
     * the exception is caught.
     */
    public static String getDateForApi(Date date) {
        String strNewDate = "";

        try {
            strNewDate = Constants.dateFormat3.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return strNewDate;
    }

    public static void errorLog(String logMessage, String fileName) {
    }

    /**
     * When the text has reached the current line limit, the limit is raised by one. For example, a
     * limit of 3 with 3 lines becomes 4, so the field grows one line at a time each time this is
     * called at the limit.
     */
    public static void getSize(TextInputEditText editText) {
        if (editText.getLineCount() == editText.getMaxLines())
            editText.setMaxLines(editText.getLineCount() + 1);
    }
}
