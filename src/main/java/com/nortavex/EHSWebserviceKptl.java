/*
 * Refreshes the locally stored master lists for the current project by calling a series of web
 * endpoints and replacing Room tables with what they return. getObservationdata shows a
 * non-cancelable loading dialog and sends the first request. Every later request is started from
 * inside the previous step's response handler, so only one request is in flight at a time. Steps
 * share the project, the database handle, the dialog and one static Volley queue, and each step
 * rebuilds the list fields it fills. Many lists start with a Constants.select row, so their tables
 * are replaced even when the server sends no items. The last step dismisses the dialog after a
 * full success, and most failure paths dismiss it as well.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.BodyPartInjuryModel;
import com.nortavex.Models.DirectionData;
import com.nortavex.Models.EHSInchargeModel;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.FieldAreaIncidentModel;
import com.nortavex.Models.FloorIncidentModel;
import com.nortavex.Models.FloorList;
import com.nortavex.Models.HazardType;
import com.nortavex.Models.IncidentContractorModel;
import com.nortavex.Models.IncidentTypeModel;
import com.nortavex.Models.InjuryTypeModel;
import com.nortavex.Models.ObservationActivityModel;
import com.nortavex.Models.ObservationCategoryModel;
import com.nortavex.Models.ObservationInspectionTypeModel;
import com.nortavex.Models.ObservationSubCategoryModel;
import com.nortavex.Models.ObservationType;
import com.nortavex.Models.ProgramManger;
import com.nortavex.Models.ReasonOfInjuryModel;
import com.nortavex.Models.RiskExposure;
import com.nortavex.Models.RiskProbablity;
import com.nortavex.Models.RiskRatingForIDLHModel;
import com.nortavex.Models.RiskRatings;
import com.nortavex.Models.RiskSeverity;
import com.nortavex.Models.ScoutBu;
import com.nortavex.Models.ScoutEhsInchargeModel;
import com.nortavex.Models.ScoutProjectManagerModel;
import com.nortavex.Models.ScoutProjects;
import com.nortavex.Models.UsersData;
import com.nortavex.Models.WorkActivityMasterModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads the master lists the app needs offline and saves them through the Room DAOs. The
 * downloads run as one chain: each response handler saves its lists and then starts the next
 * request, so the order below is the order of the chain. The chain runs getObservationdata,
 * getPermitdata, getAreaorLocationOfSite, getAreaGetEmployeeDetails, getdirectionData, getCategory, getVendors,
 * getRiskRatingforIDLH, getRiskRatingList, getInspectionTypeMaster, getActivityMaster,
 * getIncidentMasterData, getProjectManagerAndEHSIncharge, getReasonOfInjuryMaster,
 * getInspectiondata, getEmployeeData, getScoutMasterdata, getBuData and then getScoutMasterdata2.
 */
public class EHSWebserviceKptl {
    /**
     * Used to build the dialog, to look up colors and the select string resource, and, through its
     * application context, to create the shared queue. Snackbars are anchored to baseLayout
     * instead.
     */
    Context context;
    /**
     * Endpoint names and query strings are appended to this by plain concatenation with no
     * separator. It must therefore already end where an endpoint name begins, and the query values
     * are sent as they are, without encoding.
     */
    String BASE_URL;
    /**
     * Supplies the id that scopes most requests and rows. The id is read when a URL is built and
     * read again inside the response handlers. Replacing the project through setProjects while a
     * chain is running can therefore store rows under a different project from the one that was
     * requested.
     */
    Projects projects;
    /**
     * Read only by getBuData, which takes the employee id from it to tag and clear business unit
     * rows.
     */
    Users users;
    CoordinatorLayout baseLayout;
    /**
     * Obtained from DataBase.getDatabase in the constructor. Every step deletes and inserts
     * through its DAOs from inside Volley response handlers.
     */
    DataBase dataBase;
    /**
     * Shown once by getObservationdata and left up across the whole chain, until the last step or
     * a failure path dismisses it.
     */
    Dialog loadingDialog;
    Snackbar snackbar;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Static, so every instance and every step of every chain shares this one Volley queue.
     * getSharedRequestQueue creates it on first use and never replaces it.
     */
    private static RequestQueue sharedRequestQueue;
    /**
     * Filled by getVendors. getInspectionTypeMaster, getActivityMaster and getReasonOfInjuryMaster
     * read its size for logging, so they expect getVendors to have run first.
     */
    List<Vendor> vendorList;
    String TAG;
    Gson gson;
    GsonBuilder builder;
    List<WorkActivityMasterModel> workActivityMasterModelArrayList;
    List<InjuryTypeModel> injuryTypeList;
    List<IncidentTypeModel> incidentTypeModelList;
    List<FloorIncidentModel> floorIncidentArrayList;
    ArrayList<FieldAreaIncidentModel> incidentfieldareaList;
    List<FieldAreaIncidentModel> locationList;
    ArrayList<FieldArea> fieldareaList;
    ArrayList<String> contractorList;
    List<FloorList> floorArrayList;
    List<FloorList> floorOfflineArrayList;
    List<FloorIncidentModel> floorOfflineIncidentArrayList;
    private ArrayList<WorkPermitChildModel> arrayList;
    private ArrayList<NameAndImgModel> ehsCategoryArrayList;
    private ArrayList<SiteInchargeModel> siteInchargeModelList;
    private ArrayList<WorkPermitGrpModel> workPermitGrpModelArrayList;
    private String permit_type_id = "";
    private String site_in_charge = "";
    /**
     * Never reset between permit items, permits or calls. An item with no usable fld_option
     * therefore takes the last non-empty value seen before it, even one from an earlier permit.
     */
    private String fld_option_type = "";
    List<ProgramGroup> groups = new ArrayList<>();
    List<Transformation> transformationList = new ArrayList<>();
    /**
     * These four lists are rebuilt by getInspectiondata on each call. They hold, in order of
     * declaration, the checklist types, the checklists, the heading groups and the flattened items
     * it stores.
     */
    List<CheckListModel> checkListModelofflineList;
    List<CheckListSubModel> checkListSubModelOfflineList;
    ArrayList<InspectionGrpModel> inspectionGrpModelOfflineArrayList;
    ArrayList<InspectionChildModel> inspectionChildModelOfflineArrayList;
    /**
     * Both lists are rebuilt by getBuData on each call. buList starts with one fixed entry that
     * sits ahead of the server's units.
     */
    List<ScoutProjects> projList;
    List<ScoutBu> buList;
    List<IncidentContractorModel> vendorIncidentList;
    /**
     * getObservationdata builds the first five of these lists, each with a Constants.select row
     * first. arr_risk_rating is built by getRiskRatingList and has no such row.
     */
    ArrayList<HazardType> arr_hazard_type_name;
    ArrayList<RiskProbablity> arr_probability_type_name;
    ArrayList<RiskExposure> arr_exposure_name;
    ArrayList<ObservationType> arr_observation_type_name;
    ArrayList<RiskSeverity> arr_risk_severity_name;
    ArrayList<RiskRatings> arr_risk_rating;
    List<ObservationCategoryModel> observationCategoryModelArrayList;
    List<ObservationInspectionTypeModel> observationInspectionTypeModelList;
    List<ObservationActivityModel> observationActivityModelList;
    List<ObservationSubCategoryModel> observationSubCategoryModelList;
    List<ObservationSubCategoryModel> observationSubCategoryOfflineModelList;
    ArrayList<EmployeeModel> employeeModelArrayList;
    /**
     * Holds the site lead employees loaded by getAreaGetEmployeeDetails. Unlike prgmangerList it
     * gets no placeholder, so an empty reply leaves the stored rows as they were.
     */
    ArrayList<UsersData> engineerList;
    List<ConcernHodModel> concernHodModelList;
    List<InspecctionEhsInchargeAndProjectManagerModel> inspecctionEhsInchargeAndProjectManagerModelList;
    List<ProjectManagerAndEHSInchargeModel> projectManagerAndEHSInchargeModelList;
    List<ReasonOfInjuryModel> reasonOfInjuryModelList;
    ArrayList<DirectionData> directionDataArrayList;
    ArrayList<DirectionData> offlinedirectionDataArrayList;
    ArrayList<String> arrHodNameAndUserName;
    ArrayList<String> yesNoList;
    ArrayList<ProgramManger> prgmangerList;
    ArrayList<ScoutFeedbackModel> scoutFeedbackModelArrayList;
    List<ScoutProjectManagerModel> scoutProjectManagerModelList;
    List<ScoutEhsInchargeModel> scoutEhsInchargeModelList;
    List<BodyPartInjuryModel> bodyPartInjuryModelList;
    List<RiskRatingForIDLHModel> riskRatingForIDLHModelList;

    /**
     * Leaves context, dataBase, loadingDialog and projects null, so getObservationdata would fail
     * at loadingDialog.show(). A chain needs the five-argument constructor.
     */
    EHSWebserviceKptl(){

    }
    /**
     * Keeps the references it is given, opens the database and prepares the loading dialog; no
     * request is sent until getObservationdata is called. The dialog is created on the given
     * context, so that context must be able to host a window, as an Activity can.
     */
    public EHSWebserviceKptl(String BASE_URL, Projects projects, Users users, Context context, CoordinatorLayout baseLayout) {
        this.BASE_URL = BASE_URL;
        this.projects = projects;
        this.users = users;
        this.baseLayout = baseLayout;
        this.context = context;
        dataBase = DataBase.getDatabase(context);
        loadingDialog = new Dialog(context);
        Log.e(TAG,"in ehswebservicekptl");
        // Non-cancelable, so neither the back button nor a tap outside can close the dialog while
        // the chained requests are still running.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // The transparent window background lets only the content of loadingdialog_layout show,
        // without the default dialog frame.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Swaps the project used by the next requests and by any handler that reads projects when it
     * runs. A null argument is stored first and then throws NullPointerException at the log call
     * below, when getProjectId is called on it.
     */
    public void setProjects(Projects projects){
      this.projects=projects;
        Log.e(TAG,"in ehswebservicekptl");
        Log.e(TAG,"project_id_ehs="+projects.getProjectId());
    }

    // Starts the chain of master data downloads; each step stores its lists offline and calls the next one.
    public void getObservationdata() {

        // Shown only here. No later step shows the dialog again, so once a failure path has
        // dismissed it, any steps that still continue run with no dialog.
        loadingDialog.show();

        // One reply carries all the risk and observation masters parsed below. Each section is
        // read with getJSONArray, so a missing key throws and the catch ends the step. Sections
        // stored before that key keep their new rows, and later ones keep their old rows.
        String URL = BASE_URL + "getMasterList";
        // A StringRequest built from a URL and two listeners sends a GET. Volley's default queue
        // delivers both listeners on the main thread, so the handlers can update the dialog and
        // snackbars directly.
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    System.out.println("kptl=" + URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Compared with equalsIgnoreCase, so "SUCCESS" also passes. A missing status
                    // key makes getString throw before this check, and the catch block handles
                    // that case.
                    if(status.equalsIgnoreCase("success")){
                        JSONArray jsonArray = jsonObject.getJSONArray("riskProbabilityType");
                        System.out.println(jsonArray.length());
                        arr_probability_type_name = new ArrayList<>();
                        // This placeholder row goes in before the server items. Because it is
                        // always present, the size check below always passes and the table is
                        // replaced on every successful reply. A reply with an empty array
                        // therefore leaves only this row.
                        RiskProbablity riskProbablity1 = new RiskProbablity();
                        riskProbablity1.setProbablity_type(Constants.select);
                        arr_probability_type_name.add(riskProbablity1);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            RiskProbablity riskProbablity = new RiskProbablity();
                            // optString returns an empty string for a missing key. An incomplete
                            // item therefore still becomes a row with empty fields instead of
                            // aborting the step.
                            String fld_risk_probability_type = object.optString("fld_risk_probability_type");
                            String fld_risk_probability_idn = object.optString("fld_risk_probability_idn");
                            riskProbablity.setProbablity_type(fld_risk_probability_type);
                            riskProbablity.setProbablity_Id(fld_risk_probability_idn);
                            arr_probability_type_name.add(riskProbablity);
                        }
                        if (arr_probability_type_name.size()>0){
                            // Delete and then insert, not a merge, so rows that have disappeared
                            // on the server also disappear locally.
                            dataBase.observationDao().delteprobablity();
                            dataBase.observationDao().insertRiskProbability(arr_probability_type_name);
                        }
                        JSONArray jsonArray1 = jsonObject.getJSONArray("permitType");
                        System.out.println(jsonArray1.length());
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject object1 = jsonArray1.getJSONObject(i);
                            String fld_permit_type = object1.optString("fld_permit_type");
                            String permit_id = object1.optString("fld_permit_id");
                        }
                        arr_exposure_name = new ArrayList<>();
                        RiskExposure exposure1 = new RiskExposure();
                        exposure1.setExposure_type(Constants.select);
                        arr_exposure_name.add(exposure1);

                        JSONArray jsonArray3 = jsonObject.getJSONArray("riskExposure");
                        for (int i = 0; i < jsonArray3.length(); i++) {
                            JSONObject object1 = jsonArray3.getJSONObject(i);
                            String fld_risk_exposure_from = object1.optString("fld_risk_exposure_from");
                            String fld_risk_exposure_id = object1.optString("fld_risk_exposure_id");
                            RiskExposure exposure = new RiskExposure();
                            // The label is the count with " person" appended, so a
                            // fld_risk_exposure_from of "5" is stored as "5 person". The id is
                            // kept exactly as sent.
                            exposure.setExposure_type(fld_risk_exposure_from + " person");
                            exposure.setExposure_Id(fld_risk_exposure_id);
                            // Skips items whose fld_risk_exposure_from is missing or empty, since
                            // optString gives an empty string in both cases. An item with id 7 and
                            // no count never reaches the table, though its label was already
                            // built.
                            if (fld_risk_exposure_from != null && !fld_risk_exposure_from.isEmpty()) {
                                arr_exposure_name.add(exposure);
                            }
                        }
                        if (arr_exposure_name.size()>0){
                            dataBase.observationDao().deleteExposure();
                            dataBase.observationDao().insertRiskExposure(arr_exposure_name);
                        }
                        JSONArray jsonArray4 = jsonObject.getJSONArray("observationTypeKptl");
                        System.out.println(jsonArray4.length());
                        arr_observation_type_name = new ArrayList<>();
                        // Collects the categories of every observation type into one list.
                        // getCategory, later in the chain, clears the same table with
                        // deleteCategory and stores its own list, so these rows last only until
                        // that step succeeds.
                        observationCategoryModelArrayList = new ArrayList<>();
                        ObservationType observationType1 = new ObservationType();
                        observationType1.setObservation_type(Constants.select);
                        arr_observation_type_name.add(observationType1);
                        for (int i = 0; i < jsonArray4.length(); i++) {
                            JSONObject object = jsonArray4.getJSONObject(i);
                            ObservationType observationType = new ObservationType();
                            String name = object.optString("obsTypeName");
                            String obsTypeId = object.optString("obsTypeId");
                            observationType.setObservation_type(name);
                            observationType.setObservation_id(obsTypeId);
                            arr_observation_type_name.add(observationType);
                            // Each observation type gets its own select category tagged with the
                            // type's id, so the categories of any one type begin with a
                            // placeholder. For example, two types with three and one categories
                            // give 2 placeholders plus 4 categories, 6 rows in all.
                            ObservationCategoryModel observationCategoryModel = new ObservationCategoryModel();
                            observationCategoryModel.setCategoryId(Constants.select);
                            observationCategoryModel.setCategoryName(Constants.select);
                            observationCategoryModel.setProject_id(projects.getProjectId());
                            observationCategoryModel.setObservation_type_id(obsTypeId);
                            observationCategoryModel.setProject_id(projects.getProjectId());
                            observationCategoryModelArrayList.add(observationCategoryModel);
                            // getJSONArray throws if a type has no ObservationCategory array. The
                            // catch then ends the step before any observation type or category is
                            // saved, while the probability and exposure tables have already been
                            // replaced.
                            JSONArray jsonArray5 = object.getJSONArray("ObservationCategory");

                            for (int j = 0; j < jsonArray5.length(); j++) {
                                JSONObject categoryJsonObj = jsonArray5.getJSONObject(j);
                                if (categoryJsonObj != null) {
                                    String catId = categoryJsonObj.optString("obsCatId");
                                    String catName = categoryJsonObj.optString("obsCatName");
                                    ObservationCategoryModel observationCategoryModelObj = new ObservationCategoryModel();
                                    observationCategoryModelObj.setCategoryId(catId);
                                    observationCategoryModelObj.setCategoryName(catName);
                                    observationCategoryModelObj.setProject_id(projects.getProjectId());
                                    observationCategoryModelObj.setObservation_type_id(obsTypeId);
                                    observationCategoryModelArrayList.add(observationCategoryModelObj);
                                }
                            }

                        }
                        if(arr_observation_type_name.size()>0){
                            dataBase.observationDao().deleteObjservationType();
                            dataBase.observationDao().insertObservationType(arr_observation_type_name);
                        }

                        if (observationCategoryModelArrayList.size() > 0) {
                            dataBase.observationDao().deleteCategory();
                            dataBase.observationDao().insertCategory(observationCategoryModelArrayList);
                        }
                        JSONArray jsonArray6 = jsonObject.getJSONArray("hazarType");
                        System.out.println(jsonArray6.length());
                        arr_hazard_type_name = new ArrayList<>();
                        // The hazard placeholder uses the select text as its id as well. The
                        // probability, exposure and observation type placeholders set only their
                        // label.
                        HazardType hazardType1 = new HazardType();
                        hazardType1.setHazard_id(Constants.select);
                        hazardType1.setHazard_type(Constants.select);
                        arr_hazard_type_name.add(hazardType1);
                        for (int i = 0; i < jsonArray6.length(); i++) {
                            JSONObject object = jsonArray6.getJSONObject(i);
                            HazardType hazardType = new HazardType();
                            String fld_hazard_id = object.optString("fld_hazard_id");
                            String fld_hazard_type = object.optString("fld_hazard_type");
                            hazardType.setHazard_type(fld_hazard_type);
                            hazardType.setHazard_id(fld_hazard_id);
                            arr_hazard_type_name.add(hazardType);
                        }
                        if (arr_hazard_type_name.size()>0){
                            dataBase.observationDao().deleteHazardType();
                            dataBase.observationDao().insertHazrdtype(arr_hazard_type_name);
                        }
                        JSONArray jsonArray7 = jsonObject.getJSONArray("riskSeverityType");
                        System.out.println(jsonArray7.length());
                        arr_risk_severity_name = new ArrayList<>();
                        RiskSeverity riskSeverity1 = new RiskSeverity();
                        riskSeverity1.setSeverity_type(Constants.select);
                        // The severity placeholder sets 0 through setId. Server rows set only the
                        // string id through setSeverity_Id.
                        riskSeverity1.setId(0);
                        arr_risk_severity_name.add(riskSeverity1);
                        for (int i = 0; i < jsonArray7.length(); i++) {
                            JSONObject object = jsonArray7.getJSONObject(i);
                            RiskSeverity riskSeverity = new RiskSeverity();
                            String fld_risk_severity_type = object.optString("fld_risk_severity_type");
                            String fld_risk_severity_id = object.optString("fld_risk_severity_id");
                            riskSeverity.setSeverity_type(fld_risk_severity_type);
                            riskSeverity.setSeverity_Id(fld_risk_severity_id);
                            arr_risk_severity_name.add(riskSeverity);
                        }
                        if (arr_risk_severity_name.size()>0){
                            dataBase.observationDao().deleteSeverity();
                            dataBase.observationDao().insertRiskSeverity(arr_risk_severity_name);
                        }

                        // Reached only after every section above has been parsed and stored. The
                        // next request starts from inside this handler, so the two requests never
                        // overlap.
                        getPermitdata();

                    }
                    else {
                        // A non-success status ends the chain here. The dialog is dismissed and no
                        // later step starts, so every later table keeps its previous contents.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    // Catches JSON errors from a missing key or a malformed body, and any
                    // exception thrown by a DAO. Whatever was already stored stays stored, and the
                    // chain stops.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs for a transport failure or an HTTP error status once the retry allowed
                // below is used up. No table is touched and the chain stops.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        }
        );


        // The arguments are timeout in milliseconds, retry count and backoff multiplier: 3 * 60 *
        // 1000 = 180000 ms, one retry, and 1.0. On a retry DefaultRetryPolicy adds timeout ×
        // multiplier, so the second attempt waits up to 360000 ms. A server that never answers can
        // keep the dialog up for roughly nine minutes.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        // One queue is shared by every request of the chain.
        RequestQueue requestQueue = getSharedRequestQueue();
        requestQueue.add(stringRequest);
        // Clears the queue's cache after queuing, so that a later request does not reuse
        // a cached response for the same URL.
        requestQueue.getCache().clear();
    }


    /**
     * Downloads the direction master for the current project. The select row and both lists are
     * created before the request is sent, so the handler only appends to them.
     * offlinedirectionDataArrayList receives only that select row.
     */
    private void getdirectionData() {
        directionDataArrayList = new ArrayList<>();
        offlinedirectionDataArrayList = new ArrayList<>();
        DirectionData directionData1 = new DirectionData();
        directionData1.setId_direction(Constants.select);
        directionData1.setDirection_name(Constants.select);
        // Every direction row, placeholder included, carries the current project id, which is the
        // same id passed to deletedirection below.
        directionData1.setProject_id(projects.getProjectId());
        directionDataArrayList.add(directionData1);
        offlinedirectionDataArrayList.add(directionData1);
        String URL = BASE_URL + "getDirectionMasterList";
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("directionList");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);

                            String name = object.optString("fld_description");
                            String direction_id = object.optString("fld_location_direction_master");
                            DirectionData directionData = new DirectionData();
                            directionData.setId_direction(direction_id);
                            directionData.setDirection_name(name);
                            directionData.setProject_id(projects.getProjectId());
                            directionDataArrayList.add(directionData);
                        }
                        if (directionDataArrayList.size() > 0) {
                            // deletedirection takes the project id, as deleteAll,
                            // deleteProjectManager and deleteVendors do elsewhere in this class;
                            // the other deletes take no argument. Because of the select row, this
                            // check always passes on success.
                            dataBase.observationDao().deletedirection(projects.getProjectId());
                            dataBase.observationDao().insertDirection(directionDataArrayList);
                        }
                    }
                    else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                    // Runs after both branches. A non-success status shows a snackbar and takes
                    // down the dialog, but the chain still goes on to getCategory.
                    getCategory();
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        }
        );


        // Same policy as the first step: 180000 ms per attempt and one retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        RequestQueue requestQueue = getSharedRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Loads the project's areas, each with its floors, and stores them twice. One copy goes
     * through observationDao as FieldArea and FloorList rows, and the other through incidentDAO as
     * incident area and floor rows. Only the project id goes into the URL.
     */
    private void getAreaorLocationOfSite(String siteName, String superStructure, String commonArea) {
        incidentfieldareaList = new ArrayList<>();
        // All four lists start with a select row. In the two flat floor lists, that row stays at
        // the front while the floors of every area are appended after it.
        FieldAreaIncidentModel fieldAreaIncidentModels = new FieldAreaIncidentModel();
        fieldAreaIncidentModels.setTower_name(Constants.select);
        fieldAreaIncidentModels.setTower_id(Constants.select);
        incidentfieldareaList.add(fieldAreaIncidentModels);
        fieldareaList = new ArrayList<>();
        floorOfflineArrayList = new ArrayList<>();
        floorArrayList = new ArrayList<>();
        FieldArea fieldArea1 = new FieldArea();
        fieldArea1.setTower_name(Constants.select);
        fieldArea1.setTower_id(Constants.select);
        fieldareaList.add(fieldArea1);
        FloorList floorList1 = new FloorList();
        floorList1.setFloor_name(Constants.select);
        floorList1.setTower_id(Constants.select);
        floorList1.setFloor_id(Constants.select);
        floorArrayList.add(floorList1);
        floorOfflineArrayList.add(floorList1);
        floorIncidentArrayList = new ArrayList<>();
        floorOfflineIncidentArrayList = new ArrayList<>();
        FloorIncidentModel floorIncidentModel = new FloorIncidentModel();
        floorIncidentModel.setFloor_name(Constants.select);
        floorIncidentModel.setTower_id(Constants.select);
        floorIncidentModel.setFloor_id(Constants.select);
        floorIncidentArrayList.add(floorIncidentModel);
        // This same placeholder object is also put at the head of each area's incident floor list
        // inside the loop.
        floorOfflineIncidentArrayList.add(floorIncidentModel);

        String URL = BASE_URL + "getFloorAndAreaLocation?"+"projectId=" + (projects.getProjectId() );
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if(status.equalsIgnoreCase("success")){
                        JSONArray jsonArray=jsonObject.getJSONArray("area_or_location");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String tower_name = object.optString("tower_name");
                            String tower_id = object.optString("tower_id");
                            FieldArea fieldArea = new FieldArea();
                            fieldArea.setTower_id(tower_id);
                            fieldArea.setTower_name(tower_name);
                            FieldAreaIncidentModel fieldAreaIncidentModel = new FieldAreaIncidentModel();
                            fieldAreaIncidentModel.setTower_name(tower_name);
                            fieldAreaIncidentModel.setTower_id(tower_id);
                            // getJSONArray throws if an area has no floor array. All saving
                            // happens after the loop, so the step then ends in the catch block
                            // with nothing stored.
                            JSONArray jsonArray1 = object.getJSONArray("floor");
                            // Starts new lists for each tower, so each FieldArea and incident area
                            // holds only the floors of its own tower.
                            floorArrayList = new ArrayList<>();
                            floorIncidentArrayList = new ArrayList<>();
                            floorIncidentArrayList.add(floorIncidentModel);
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject object1 = jsonArray1.getJSONObject(j);
                                String floorName = object1.optString("floorName");
                                String floorId = object1.optString("floorId");
                                FloorList floorList = new FloorList();
                                floorList.setFloor_name(floorName);
                                floorList.setTower_id(tower_id);
                                floorList.setFloor_id(floorId);
                                // Each floor goes into its own area's list and into the flat list
                                // saved to the floor table; tower_id links the flat row back to
                                // its area.
                                floorArrayList.add(floorList);
                                floorOfflineArrayList.add(floorList);
                                FloorIncidentModel floorIncidentModel1 = new FloorIncidentModel();
                                floorIncidentModel1.setFloor_name(floorName);
                                floorIncidentModel1.setTower_id(tower_id);
                                floorIncidentModel1.setFloor_id(floorId);
                                floorIncidentArrayList.add(floorIncidentModel1);
                                floorOfflineIncidentArrayList.add(floorIncidentModel1);
                            }
                            // The area's list has no select row, because floorArrayList was
                            // replaced with an empty list at the top of this iteration. For
                            // example, area A with floors 1 and 2 and area B with floor 3 give
                            // fieldareaList 3 rows and floorOfflineArrayList 4 rows (placeholder
                            // plus 3). A's own list then has 2 floors and its incident list has 3.
                            fieldArea.setFloorLists(floorArrayList);
                            // Each incident area gets the placeholder plus the floors of its own
                            // tower.
                            fieldAreaIncidentModel.setFloorLists(floorIncidentArrayList);
                            fieldareaList.add(fieldArea);
                            incidentfieldareaList.add(fieldAreaIncidentModel);

                        }
                        // Always true on success because of the select area. All four tables are
                        // therefore cleared and refilled, each delete running just before its own
                        // insert.
                        if (fieldareaList.size() > 0) {
                            dataBase.observationDao().deleteAera();
                            dataBase.observationDao().insertArea(fieldareaList);
                            dataBase.observationDao().deleteFloor();
                            dataBase.observationDao().insertFloor(floorOfflineArrayList);
                            dataBase.incidentDAO().deleteIncidentAera();
                            dataBase.incidentDAO().insertIncidentArea(incidentfieldareaList);
                            dataBase.incidentDAO().deleteIncidentFloor();
                            dataBase.incidentDAO().insertIncidentFloor(floorOfflineIncidentArrayList);
                        }

                        // Reached only on success. The else branch and the catch block both end
                        // the chain at this step.
                        getAreaGetEmployeeDetails();}
                    else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar=Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                        snackbar.show();
                    }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar=Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error){
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar=Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        }
        );

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        RequestQueue requestQueue = getSharedRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Loads two employee lists for the current project from one reply. Site leads are saved as
     * UsersData, and project managers are saved as ProgramManger rows behind a select row. Both
     * parts must parse for the chain to go on to getdirectionData.
     */
    private void getAreaGetEmployeeDetails() {
        engineerList = new ArrayList<>();
        prgmangerList = new ArrayList<>();
        String URL = BASE_URL + "getEmployeeListBySearchParam?"+"projectId=" + projects.projectId;
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response){
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if(status.equalsIgnoreCase("success")){
                        JSONArray jsonArray=jsonObject.getJSONArray("siteLeadList");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object=jsonArray.getJSONObject(i);
                            String employee_id = object.optString("fld_emp_id");
                            String employee_name = object.optString("fld_emp_name");
                            String eng_code = object.optString("fld_e_code");
                            UsersData usersData = new UsersData();
                            usersData.setName(employee_name);
                            usersData.setEmployee_id(employee_id);
                            usersData.setEng_code(eng_code);
                            // The display label is the name followed by the code in parentheses,
                            // so name N with code E12 gives "N(E12)".
                            usersData.setEmp_name_username(employee_name + "(" + eng_code + ")");
                            usersData.setproject_id(projects.getProjectId());
                            engineerList.add(usersData);
                        }
                        // There is no select row here, so an empty siteLeadList skips the delete
                        // and leaves the project's previous site leads stored.
                        if (engineerList.size() > 0) {
                            dataBase.observationDao().deleteAll(projects.getProjectId());
                            dataBase.observationDao().insertEmploy(engineerList);
                        }
                        JSONArray jsonArray1 = jsonObject.getJSONArray("projectManagerList");
                        ProgramManger programManger1 = new ProgramManger();
                        // The select row's id is parsed from the literal "0" because emp id is an
                        // int on ProgramManger, while most ids in this class are strings.
                        String emp_id = "0";
                        String employee_name1 = Constants.select;
                        programManger1.setName(employee_name1);
                        programManger1.setEmp_ID(Integer.parseInt(emp_id));
                        programManger1.setProject_Id(projects.getProjectId());
                        programManger1.setEmp_name_username(employee_name1);
                        prgmangerList.add(programManger1);

                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject object = jsonArray1.getJSONObject(i);
                            String emp_ID = object.optString("fld_emp_id");
                            String employee_name = object.optString("fld_emp_name");
                            String emp_code = object.optString("fld_e_code");
                            ProgramManger programManger = new ProgramManger();
                            programManger.setName(employee_name);
                            // Integer.parseInt throws NumberFormatException when fld_emp_id is
                            // missing, because optString then gives an empty string, or when it is
                            // not a whole number. The catch then ends the chain after the site
                            // leads have already been replaced.
                            programManger.setEmp_ID(Integer.parseInt(emp_ID));
                            programManger.setEmp_code(emp_code);
                            programManger.setEmp_name_username(employee_name + "(" + emp_code + ")");
                            programManger.setProject_Id(projects.getProjectId());

                            prgmangerList.add(programManger);
                        }

                        // Always true because of the select row, so the project's managers are
                        // replaced on every success.
                        if (prgmangerList.size() > 0) {
                            dataBase.observationDao().deleteProjectManager(projects.getProjectId());
                            dataBase.observationDao().insertincharge(prgmangerList);
                        }
                        // Started only on success; a non-success status or an exception ends the
                        // chain here.
                        getdirectionData();
                    }
                    else{
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar=Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar=Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar=Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        }
        );
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        RequestQueue requestQueue= getSharedRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Loads observation categories with their subcategories and replaces both tables. Each
     * category row holds its own subcategory list, and a separate flat list tagged with category
     * ids is what goes to the subcategory table.
     */
    private void getCategory() {
        observationCategoryModelArrayList=new ArrayList<>();
        observationSubCategoryOfflineModelList=new ArrayList<>();
        observationSubCategoryModelList=new ArrayList<>();
        ObservationSubCategoryModel observationSubCategoryModel1=new ObservationSubCategoryModel();
        observationSubCategoryModel1.setSubCategoryId(Constants.select);
        observationSubCategoryModel1.setSubCategoryName(Constants.select);
        // This first select subcategory is attached only to the select category and is never added
        // to the flat list, so it never reaches the subcategory table.
        observationSubCategoryModelList.add(observationSubCategoryModel1);


        ObservationCategoryModel observationCategoryModel=new ObservationCategoryModel();
        observationCategoryModel.setSubCategoryModelArrayList(observationSubCategoryModelList);
        observationCategoryModel.setCategoryId(Constants.select);
        observationCategoryModel.setCategoryName(Constants.select);
        observationCategoryModel.setProject_id(projects.getProjectId());
        observationCategoryModelArrayList.add(observationCategoryModel);
        String URL = BASE_URL + "getObservationCategorySubCategoryList";
        StringRequest stringRequest=new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if(status.equalsIgnoreCase("success")){
                        JSONArray jsonArray= jsonObject.getJSONArray("list");
                        if (jsonArray!=null  && jsonArray.length()>0){
                            for(int i=0;i<jsonArray.length();i++){
                                // Creates a new list for each category, so each category holds
                                // only its own subcategories.
                                observationSubCategoryModelList=new ArrayList<>();
                                JSONObject object=jsonArray.getJSONObject(i);
                                String catId=object.optString("categoryId");
                                String catTitle=object.optString("categoryName");
                                ObservationCategoryModel observationCategoryModel=new ObservationCategoryModel();
                                observationCategoryModel.setCategoryId(catId);
                                observationCategoryModel.setCategoryName(catTitle);
                                ObservationSubCategoryModel observationSubCategoryModel=new ObservationSubCategoryModel();
                                // This placeholder takes its text from the string resource
                                // R.string.select rather than Constants.select. It carries the
                                // category id, so it is stored with that category's subcategories.
                                observationSubCategoryModel.setSubCategoryId(context.getResources().getString(R.string.select));
                                observationSubCategoryModel.setSubCategoryName(context.getResources().getString(R.string.select));
                                observationSubCategoryModel.setCategoryId(catId);
                                observationSubCategoryModelList.add(observationSubCategoryModel);
                                observationSubCategoryOfflineModelList.add(observationSubCategoryModel);
                                JSONArray jsonArray1=object.getJSONArray("subCategory");
                                for (int j=0;j<jsonArray1.length();j++){
                                    JSONObject object1=jsonArray1.getJSONObject(j);
                                    String subcatId=object1.optString("subCategoryId");
                                    String subcatTitle=object1.optString("subCategoryName");
                                    ObservationSubCategoryModel observationSubCategoryModel2=new ObservationSubCategoryModel();
                                    observationSubCategoryModel2.setSubCategoryId(subcatId);
                                    observationSubCategoryModel2.setSubCategoryName(subcatTitle);
                                    observationSubCategoryModel2.setCategoryId(catId);
                                    observationSubCategoryModelList.add(observationSubCategoryModel2);
                                    // For example, category A with subcategories a1, a2 and a3 and
                                    // category B with none give a category list of 3 (select, A,
                                    // B). They give a flat list of 5: A's select, a1, a2, a3 and
                                    // B's select.
                                    observationSubCategoryOfflineModelList.add(observationSubCategoryModel2);
                                    // Queries the stored subcategory count once per subcategory,
                                    // only for this log line. The delete and insert run after the
                                    // loop, so it reports the count left by the previous download.
                                    int subCategorySize = dataBase.observationDao().getSubcategory().size();
                                    Log.e(TAG,"category_size="+subCategorySize);
                                }
                                observationCategoryModel.setSubCategoryModelArrayList(observationSubCategoryModelList);
                                observationCategoryModelArrayList.add(observationCategoryModel);
                            }
                        }
                        // True on success because of the select category, so categories and
                        // subcategories are always replaced together. This also overwrites the
                        // categories that getObservationdata stored earlier in the chain.
                        if (observationCategoryModelArrayList.size() > 0) {
                            dataBase.observationDao().deleteCategory();
                            dataBase.observationDao().insertCategory(observationCategoryModelArrayList);
                            dataBase.observationDao().deleteSubCategory();
                            dataBase.observationDao().insertSubCategory(observationSubCategoryOfflineModelList);
                        }
                        // Started only on success. Unlike getdirectionData, a non-success status
                        // here stops the chain.
                        getVendors();
                    }else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar=Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                        snackbar.show();
                    }
                }
                catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar=Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                    snackbar.show();

                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error){
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar=Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        }
        );


        // No retries: a single 180000 ms attempt before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 0, 1.0f));
        RequestQueue requestQueue = getSharedRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Loads the project's permit structure and its EHS and site incharge people. Each permit type
     * becomes a NameAndImgModel with a fixed icon. Its items become WorkPermitChildModel rows
     * grouped under WorkPermitGrpModel rows: one group with id "0" for items without a header, and
     * one group for each header.
     */
    private void getPermitdata() {
        // All four lists are created again for each call. The arrayList built here collects the
        // children of every group created while parsing this response.
        siteInchargeModelList = new ArrayList<>();
        ehsCategoryArrayList = new ArrayList<>();
        arrayList = new ArrayList<>();
        workPermitGrpModelArrayList = new ArrayList<>();
        String URL=BASE_URL+"WorkPermit?"+"projectId="+ projects.getProjectId();

        Log.e(TAG,"url="+URL);

        StringRequest stringRequest=new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if(status.equalsIgnoreCase("success")){
                        // These three strings, and the siteInchargeDetails object just after them,
                        // are read with throwing getters. A missing key therefore ends the step
                        // before the incharge table is touched.
                        String ehsInchargeName = jsonObject.getString("ehsInchargeName");
                        String ehsInchargeUserName = jsonObject.getString("ehsInchargeUserName");
                        String ehsInchargeEMpId = jsonObject.getString("ehsInchargeEMpId");
                        ArrayList<EHSInchargeModel> ehsInchargeModels = new ArrayList<>();
                        EHSInchargeModel ehsInchargeModel = new EHSInchargeModel();
                        ehsInchargeModel.setEhs_incharge_name(ehsInchargeName);
                        ehsInchargeModel.setEhs_incharge_user_name(ehsInchargeUserName);
                        ehsInchargeModel.setEhs_incharge(ehsInchargeEMpId);
                        ehsInchargeModels.add(ehsInchargeModel);
                        JSONObject jsonObject1 = jsonObject.getJSONObject("siteInchargeDetails");
                        // Replaces the incharge table unconditionally with this single row, before
                        // the site incharge details are parsed. A later exception leaves this new
                        // row in place.
                        dataBase.observationDao().deleteEHSIncharge();
                        dataBase.observationDao().insertEhsIncharge(ehsInchargeModels);
                        if(jsonObject1!=null){
                            JSONArray jsonArray = jsonObject1.getJSONArray("siteInchargedetails");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String siteincharge_emp_name=object.optString("siteincharge_emp_name");
                                String siteincharge_user_id=object.optString("siteincharge_user_id");
                                String siteincharge_user_name=object.optString("siteincharge_user_name");
                                SiteInchargeModel siteInchargeModel = new SiteInchargeModel();
                                siteInchargeModel.setEmpId(siteincharge_user_id);
                                siteInchargeModel.setEmpName(siteincharge_emp_name);
                                siteInchargeModel.setUser_name(siteincharge_user_name);
                                siteInchargeModelList.add(siteInchargeModel);
                            }
                            // The site incharge table is replaced only when at least one entry
                            // came back; an empty array keeps the old rows.
                            if (siteInchargeModelList.size() > 0) {
                                dataBase.observationDao().deleteSiteIncharge();
                                dataBase.observationDao().insertSiteIncharge(siteInchargeModelList);
                            }
                            JSONArray jsonArray1=jsonObject.getJSONArray("tbl_permit_type_master");
                            System.out.println(jsonArray1.length());
                            if (jsonArray1!=null  && jsonArray1.length()>0){
                                for(int i=0;i<jsonArray1.length();i++){
                                    JSONObject object=jsonArray1.getJSONObject(i);
                                    // A permit without name_heading keeps an empty name, but
                                    // id_Heading is required. getString throws when it is missing
                                    // and ends the step before any permit row is saved.
                                    String permit_name = "";
                                    if (object.has("name_heading")) {
                                        permit_name= object.getString("name_heading");
                                    }
                                    String permit_id = object.getString("id_Heading");
                                    Log.e(TAG,"permit_name="+permit_name);
                                    NameAndImgModel nameAndImgModel = new NameAndImgModel(permit_name, R.drawable.ic_observation_status, permit_id);
                                    ehsCategoryArrayList.add(nameAndImgModel);

                                    // Both arrays must be present on every permit, since
                                    // getJSONArray throws otherwise, but either one may be empty.
                                    JSONArray jsonArray2 = object.getJSONArray("tbl_permit_desc_list");
                                    JSONArray jsonArray3 = object.getJSONArray("tbl_permit_header");
                                    if (jsonArray2.length() > 0) {
                                        // Items listed directly under the permit form one group
                                        // with an empty heading and id "0". Each of those items
                                        // also gets header id "0", which, together with the permit
                                        // id, ties it to this group in the stored tables.
                                        WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                        workPermitGrpModel.setHeading("");
                                        workPermitGrpModel.setId("0");
                                        workPermitGrpModel.setPermit_id(permit_id);
                                        ArrayList<WorkPermitChildModel> groupChildren = new ArrayList<>();
                                        for (int j = 0; j < jsonArray2.length(); j++) {
                                            JSONObject object2 = jsonArray2.getJSONObject(j);
                                            String description = object2.optString("name_sub_desc");
                                            String description_id = object2.optString("id_sub_desc");
                                            Log.e(TAG, "description=" + description + ",id=" + description_id);
                                            WorkPermitChildModel workPermitChildModel = new WorkPermitChildModel();
                                            // Updates fld_option_type only when fld_option is
                                            // present, not null and not empty; otherwise the item
                                            // inherits the last value. For example, three items
                                            // carrying "radio", nothing and "text" are stored with
                                            // "radio", "radio" and "text".
                                            if (object2.has("fld_option") && !object2.isNull("fld_option") && !object2.optString("fld_option").isEmpty()) {
                                                fld_option_type = object2.optString("fld_option");
                                            }
                                            workPermitChildModel.setDesciption(description);
                                            workPermitChildModel.setHeader_id("0");
                                            workPermitChildModel.setHeader_name("");
                                            workPermitChildModel.setFld_option(fld_option_type);
                                            workPermitChildModel.setId(description_id);
                                            workPermitChildModel.setPermit_id(permit_id);

                                            arrayList.add(workPermitChildModel);
                                            groupChildren.add(workPermitChildModel);
                                        }
                                        // arrayList collects the children of all permits for
                                        // saving, while each group is given only its own children.
                                        workPermitGrpModel.setArrayList(groupChildren);
                                        workPermitGrpModelArrayList.add(workPermitGrpModel);
                                    }
                                    if (jsonArray3.length() > 0) {
                                        for (int j = 0; j < jsonArray3.length(); j++) {
                                            JSONObject object3 = jsonArray3.getJSONObject(j);
                                            String header_name = object3.optString("name_subHeading");
                                            String heder_id = object3.optString("id_grp_subHeading");
                                            // Creates one group per header, and each item under it
                                            // gets that header's id and name.
                                            WorkPermitGrpModel workPermitGrpModelObj = new WorkPermitGrpModel();
                                            workPermitGrpModelObj.setHeading(header_name);
                                            workPermitGrpModelObj.setId(heder_id);
                                            workPermitGrpModelObj.setPermit_id(permit_id);
                                            JSONArray jsonArray4 = object3.getJSONArray("tbl_permit_desc");
                                            ArrayList<WorkPermitChildModel> groupChildren = new ArrayList<>();
                                            Log.e(TAG, "json123=" + jsonArray4);
                                            for (int k = 0; k < jsonArray4.length(); k++) {
                                                JSONObject object4 = jsonArray4.getJSONObject(k);
                                                Log.e(TAG, "json123=" + object4);
                                                String header_desc = object4.optString("name_sub_desc");
                                                String header_desc_id = object4.optString("id_sub_desc");
                                                Log.e(TAG, "header_desc=" + header_desc + "header_desc_id=" + header_desc_id);
                                                if (object4.has("fld_option") && !object4.isNull("fld_option") && !object4.optString("fld_option").isEmpty()) {
                                                    fld_option_type = object4.optString("fld_option");
                                                }

                                                WorkPermitChildModel workPermitChildModel = new WorkPermitChildModel();
                                                workPermitChildModel.setDesciption(header_desc);
                                                workPermitChildModel.setHeader_id(heder_id);
                                                workPermitChildModel.setHeader_name(header_name);
                                                workPermitChildModel.setId(header_desc_id);
                                                workPermitChildModel.setFld_option(fld_option_type);
                                                workPermitChildModel.setPermit_id(permit_id);
                                                arrayList.add(workPermitChildModel);
                                                groupChildren.add(workPermitChildModel);
                                            }


                                            workPermitGrpModelObj.setArrayList(groupChildren);
                                            workPermitGrpModelArrayList.add(workPermitGrpModelObj);
                                        }
                                    }
                                }
                            }
                            // Each of the three tables is replaced only when its list is
                            // non-empty. These lists have no select rows, so a reply with no
                            // permits keeps the previous permit data.
                            if (ehsCategoryArrayList.size()>0){
                                dataBase.observationDao().deleteEhsList();
                                dataBase.observationDao().insertEhsList(ehsCategoryArrayList);
                            }
                            if (arrayList.size()>0){
                                dataBase.observationDao().deleteWorkPermitChild();
                                dataBase.observationDao().insertWorkPermit_Child(arrayList);}
                            if (workPermitGrpModelArrayList.size()>0){
                                dataBase.observationDao().deleteWorkPermitgrp();
                                dataBase.observationDao().insertWorkPermitGrp(workPermitGrpModelArrayList);}
                        }

                    }else{
                        // A non-success status here dismisses the dialog and shows the snackbar,
                        // but the call below still runs, so the chain goes on without the dialog.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar=Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                        snackbar.show();
                    }
                    // Runs after both the success branch and the non-success branch. Only an
                    // exception or a network error stops the chain at this step.
                    getAreaorLocationOfSite("", "", "");
                }catch (Exception e){
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar=Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar=Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        }
        );
        // 180000 ms per attempt with one retry, as in the first step.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        RequestQueue requestQueue=getSharedRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Loads the project's vendors and stores each one twice. One copy is a Vendor row, cleared per
     * project through vendorDao, and the other an IncidentContractorModel row cleared through
     * incidentDAO. The method is public and does not show the dialog itself.
     */
    public void getVendors() {
        vendorList = new ArrayList<>();
        vendorIncidentList = new ArrayList<>();
        // companyid is always sent as the fixed value 3; only projectId changes with the project.
        String VENDOR_URL = BASE_URL + "Vendor?companyid=" + "3" + "&projectId=" + projects.getProjectId();
        StringRequest stringRequest = new StringRequest(VENDOR_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("VENDOR_URL:::::" + VENDOR_URL);
                    final JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray vendorArray = jsonObject.getJSONArray("Vendor");
                        for (int i = 0; i < vendorArray.length(); i++) {
                            final JSONObject object = vendorArray.getJSONObject(i);
                            Vendor vendor=new Vendor();
                            // Defaults fill any gaps: a missing vendorId becomes "0" and a missing
                            // name becomes an empty string, so incomplete items are still stored.
                            vendor.setVendorId(object.optString("vendorId","0"));
                            vendor.setVendorName(object.optString("name",""));
                            vendor.setProjectId(projects.getProjectId());
                            vendorList.add(vendor);
                            IncidentContractorModel incidentContractorModel=new IncidentContractorModel();
                            incidentContractorModel.setVendor_id(object.optString("vendorId","0"));
                            incidentContractorModel.setVendor_name(object.optString("name",""));
                            incidentContractorModel.setProject_id(projects.getProjectId());
                            vendorIncidentList.add(incidentContractorModel);
                        }
                        // There is no select row, so an empty vendor array skips both deletes and
                        // keeps the stored vendors in both tables.
                        if (vendorList.size() > 0) {
                            dataBase.vendorDao().deleteVendors(projects.getProjectId());
                            dataBase.vendorDao().insertVendor(vendorList);
                            dataBase.incidentDAO().deleteVendor();
                            dataBase.incidentDAO().insertVendor(vendorIncidentList);
                        }
                        System.out.println("VendorList:::::" + vendorList.size());
                    }
                    else{
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Vendor Data!", Snackbar.LENGTH_LONG);
                        // Context.getColor exists only from API 23 (M). On older devices the
                        // snackbar keeps its default background instead of failing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        snackbar.show();
                    }
                    // Runs after both branches, so a non-success status only shows the snackbar;
                    // an exception or a network error stops the chain.
                    getRiskRatingforIDLH();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                snackbar.show();
            }
        });
        // No retry policy is set here, so Volley's defaults apply: a 2500 ms timeout with one
        // retry, far shorter than the 180000 ms used by most steps.
        RequestQueue requestQueue = getSharedRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
    /**
     * Loads a single risk rating with its hour count, sending severityId and probilityId both as
     * 0, and replaces the table with that one row.
     */
    private void getRiskRatingforIDLH() {
        riskRatingForIDLHModelList = new ArrayList<>();
        String URL = BASE_URL + "getHazardTypeMasterByType?"
                + "severityId=0" + "&probilityId=0";
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response){
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if(status.equalsIgnoreCase("success")) {
                        String fld_risk_rate = jsonObject.getString("fld_risk_rate");
                        // getInt throws if fld_hours is missing or cannot be read as a number.
                        // org.json also accepts a numeric string such as "24".
                        int fld_hours = jsonObject.getInt("fld_hours");
                        RiskRatingForIDLHModel riskRatingForIDLHModel = new RiskRatingForIDLHModel();
                        riskRatingForIDLHModel.setRisk_rating(fld_risk_rate);
                        riskRatingForIDLHModel.setHours(fld_hours);
                        riskRatingForIDLHModelList.add(riskRatingForIDLHModel);
                        // Always true after the add above, so the table is replaced on every
                        // success.
                        if (riskRatingForIDLHModelList.size() > 0) {
                            dataBase.observationDao().deleteRiskRatingForIdlh();
                            dataBase.observationDao().insertRiskRatingForIdlh(riskRatingForIDLHModelList);
                        }
                    }
                    else{
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar=Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                        snackbar.show();
                    }
                    // Runs after both branches; only an exception or a network error stops the
                    // chain here.
                    getRiskRatingList();
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar=Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar=Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        }
        );
        // 180000 ms per attempt with one retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        RequestQueue requestQueue=getSharedRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Loads the risk rating matrix. Each item pairs a probability id and type with a severity id
     * and type, and gives the rating, level number and hours, all stored as received.
     */
    private void getRiskRatingList() {
        String URL=BASE_URL+Constants.OBSERVATION_RISK_RATING_ListURL;
        arr_risk_rating=new ArrayList<>();
        StringRequest stringRequest=new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                    try {
                        System.out.println(URL);
                        JSONObject jsonObject=new JSONObject(response);
                        String status=jsonObject.getString("status");
                        if(status.equalsIgnoreCase("success")){
                            JSONArray jsonArray=jsonObject.getJSONArray("respCode");
                            // Every field is read with a throwing getter, so one item missing any
                            // key aborts the whole step before anything is saved. The previous
                            // ratings then stay.
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject object=jsonArray.getJSONObject(i);
                                String ratings=object.getString("fld_risk_rate");
                                String riskLeveNo=object.getString("fld_risk_no");
                                int timehr=object.getInt("fld_hours");
                                String risk_probab_type=object.getString("fld_risk_probability_type");
                                String risk_severity_type=object.getString("fld_risk_severity_type");
                                String risk_probablity_id=object.getString("fld_risk_probability_idn");
                                String risk_severity_id=object.getString("fld_risk_severity_idn");
                                RiskRatings riskRatings=new RiskRatings();
                                riskRatings.setRatings(ratings);
                                riskRatings.setRisk_severity_id(risk_severity_id);
                                riskRatings.setRisk_probability_id(risk_probablity_id);
                                riskRatings.setTimehr(timehr);
                                riskRatings.setRiskLeveNo(riskLeveNo);
                                riskRatings.setRisk_probablytype(risk_probab_type);
                                riskRatings.setRisk_severitytype(risk_severity_type);
                                arr_risk_rating.add(riskRatings);
                            }
                            // There is no select row, so an empty respCode array keeps the stored
                            // ratings.
                            if (arr_risk_rating.size()>0){
                                dataBase.observationDao().deleteRiskRating();
                                dataBase.observationDao().insertratings(arr_risk_rating);
                            }
                        }
                        else{
                            // This non-success branch shows the snackbar without dismissing the
                            // dialog, and the chain still goes on below.
                            Snackbar snackbar=Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                            snackbar.show();
                        }
                        getInspectionTypeMaster();
                    } catch (Exception e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar=Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                        snackbar.show();
                        e.printStackTrace();
                    }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar=Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        }
        );
        // No retries: a single 180000 ms attempt.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 0, 1.0f));
        RequestQueue requestQueue= getSharedRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
    /**
     * Loads the observation inspection types and replaces their table. The list and select row
     * prepared here are rebuilt in the handler before use, so what gets saved comes only from the
     * handler.
     */
    public void getInspectionTypeMaster() {
        observationInspectionTypeModelList = new ArrayList<>();
        ObservationInspectionTypeModel observationInspectionTypeModel = new ObservationInspectionTypeModel();
        observationInspectionTypeModel.setInspection_id(Constants.select);
        observationInspectionTypeModel.setInspection_name(Constants.select);
        observationInspectionTypeModelList.add(observationInspectionTypeModel);
        // Points at the observation type master endpoint.
        String observationTypeUrl = BASE_URL + "getObservationTypeMaster";
        StringRequest stringRequest = new StringRequest(observationTypeUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("VENDOR_URL:::::" + observationTypeUrl);
                    final JSONObject jsonObject = new JSONObject(response);
                    // Rebuilt on every response, so repeated calls never pile up rows.
                    observationInspectionTypeModelList = new ArrayList<>();
                    ObservationInspectionTypeModel observationInspectionTypeModel = new ObservationInspectionTypeModel();
                    observationInspectionTypeModel.setInspection_id(Constants.select);
                    observationInspectionTypeModel.setInspection_name(Constants.select);
                    observationInspectionTypeModelList.add(observationInspectionTypeModel);
                    // The select row above is prepared before the status is checked, but it is
                    // saved only on success.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray vendorArray = jsonObject.getJSONArray("list");
                        for (int i = 0; i < vendorArray.length(); i++) {
                            final JSONObject object = vendorArray.getJSONObject(i);
                            ObservationInspectionTypeModel observationType = new ObservationInspectionTypeModel();
                            // A missing id falls back to "0" and a missing name to an empty
                            // string, so incomplete items still become rows.
                            observationType.setInspection_id(object.optString("fld_ehs_obs_inspection_type_master_id", "0"));
                            observationType.setInspection_name(object.optString("fld_obs_inspection_type", ""));
                            observationInspectionTypeModelList.add(observationType);
                        }
                        if (observationInspectionTypeModelList.size() > 0) {
                            dataBase.observationDao().deleteInspection();
                            dataBase.observationDao().insertInspectionType(observationInspectionTypeModelList);
                        }
                        // vendorList comes from getVendors. If this public method runs before
                        // getVendors ever has, this line throws NullPointerException after the
                        // table was already replaced, and the catch stops the chain.
                        System.out.println("VendorList:::::" + vendorList.size());
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Vendor Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        snackbar.show();
                    }
                    // Runs after both branches; only an exception or a network error stops the
                    // chain.
                    getActivityMaster();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                snackbar.show();
            }
        });
        // No policy is set, so Volley's 2500 ms default with one retry applies.
        RequestQueue requestQueue = getSharedRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    /**
     * Loads the activities for the current project and replaces the activity table. Every saved
     * row, the handler's select row included, carries the project id.
     */
    public void getActivityMaster() {
        observationActivityModelList = new ArrayList<>();
        ObservationActivityModel observationActivityModel = new ObservationActivityModel();
        observationActivityModel.setActivity_id(Constants.select);
        observationActivityModel.setActivity_name(Constants.select);
        observationActivityModelList.add(observationActivityModel);
        // The project id is sent here under the name programId.
        String observationActivityUrl = BASE_URL + "getObservationActivityMaster?" + "programId=" + projects.getProjectId();
        StringRequest stringRequest = new StringRequest(observationActivityUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("VENDOR_URL:::::" + observationActivityUrl);
                    final JSONObject jsonObject = new JSONObject(response);
                    observationActivityModelList = new ArrayList<>();
                    ObservationActivityModel observationActivityModel = new ObservationActivityModel();
                    observationActivityModel.setActivity_id(Constants.select);
                    observationActivityModel.setActivity_name(Constants.select);
                    observationActivityModel.setProject_id(projects.getProjectId());
                    observationActivityModelList.add(observationActivityModel);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray vendorArray = jsonObject.getJSONArray("list");
                        for (int i = 0; i < vendorArray.length(); i++) {
                            final JSONObject object = vendorArray.getJSONObject(i);
                            ObservationActivityModel observationActivity = new ObservationActivityModel();
                            observationActivity.setActivity_id(object.optString("fld_ehs_activity_master_id", "0"));
                            observationActivity.setActivity_name(object.optString("fld_ehs_activity_desc", ""));
                            observationActivity.setProject_id(projects.getProjectId());
                            observationActivityModelList.add(observationActivity);
                        }
                        if (observationActivityModelList.size() > 0) {
                            dataBase.observationDao().deleteActivity();
                            dataBase.observationDao().insertActivity(observationActivityModelList);
                        }
                        // Depends on getVendors having already created vendorList. Without it,
                        // this throws after the save and the catch ends the chain.
                        System.out.println("VendorList:::::" + vendorList.size());
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Vendor Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        snackbar.show();
                    }
                    // Runs after both branches; only an exception or a network error stops the
                    // chain.
                    getIncidentMasterData();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                snackbar.show();
            }
        });
        // Volley's default timeout and retry apply, since no policy is set.
        RequestQueue requestQueue = getSharedRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
    /**
     * Reads four incident masters from one reply: work activities, body parts, injury types and
     * incident types. Each is replaced in its own table only when its list is non-empty, since
     * none of them has a select row.
     */
    private void getIncidentMasterData() {
        locationList = new ArrayList<>();
        incidentTypeModelList = new ArrayList<>();
        contractorList = new ArrayList<>();
        injuryTypeList = new ArrayList<>();
        workActivityMasterModelArrayList = new ArrayList<>();
        bodyPartInjuryModelList = new ArrayList<>();
        String MASTER_URL = BASE_URL + "IncidentList?" + "projectId=" + projects.getProjectId();
        StringRequest stringRequest = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(":::" + MASTER_URL);
                    final JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        // Each of the four arrays is read with getJSONArray, so a missing key
                        // throws. The tables handled before that key have already been replaced by
                        // then.
                        JSONArray work_activity_array = jsonObject.getJSONArray("tbl_work_activity_master");
                        for (int i = 0; i < work_activity_array.length(); i++) {
                            JSONObject object = work_activity_array.getJSONObject(i);
                            WorkActivityMasterModel workActivityMasterModel = new WorkActivityMasterModel();
                            workActivityMasterModel.setName(object.optString("fld_body_part", ""));
                            workActivityMasterModel.setWork_id(object.optString("id", ""));
                            workActivityMasterModelArrayList.add(workActivityMasterModel);
                        }
                        if (workActivityMasterModelArrayList.size() > 0) {
                            dataBase.incidentDAO().deleteWorkActivity();
                            dataBase.incidentDAO().insertWorkActivity(workActivityMasterModelArrayList);
                        }
                        JSONArray body_part_injury_array = jsonObject.getJSONArray("tbl_body_part_injury_master");
                        for (int i = 0; i < body_part_injury_array.length(); i++) {
                            JSONObject object = body_part_injury_array.getJSONObject(i);
                            String body_part = object.optString("fld_body_part", "");
                            String body_part_id = object.optString("id", "");
                            BodyPartInjuryModel bodyPartInjuryModel = new BodyPartInjuryModel();
                            bodyPartInjuryModel.setBody_id(body_part_id);
                            bodyPartInjuryModel.setBody_part(body_part);
                            bodyPartInjuryModelList.add(bodyPartInjuryModel);
                        }
                        if (bodyPartInjuryModelList.size() > 0) {
                            dataBase.incidentDAO().deleteBodyPartInjury();
                            dataBase.incidentDAO().insertBodyPartInjury(bodyPartInjuryModelList);
                        }
                        // These lists are reassigned here in the handler, so each array is parsed
                        // into an empty list.
                        injuryTypeList = new ArrayList<>();
                        System.out.println("workActivity.size()::::" + workActivityMasterModelArrayList.size());
                        JSONArray typeOfInjuryMasterArray = jsonObject.getJSONArray("tbl_type_of_injury_master");
                        for (int i = 0; i < typeOfInjuryMasterArray.length(); i++) {
                            JSONObject objectTypeOfInjury = typeOfInjuryMasterArray.getJSONObject(i);
                            InjuryTypeModel injuryTypeModel = new InjuryTypeModel();
                            injuryTypeModel.setType_of_injury_name(objectTypeOfInjury.optString("fld_type_of_injury", ""));
                            injuryTypeModel.setType_of_injury_id(objectTypeOfInjury.optString("id", ""));
                            injuryTypeList.add(injuryTypeModel);
                        }
                        if (injuryTypeList.size()>0) {
                            dataBase.incidentDAO().deleteInjuryType();
                            dataBase.incidentDAO().insertInjuryType(injuryTypeList);
                        }
                        incidentTypeModelList = new ArrayList<>();
                        JSONArray incidentTypeMasterArray = jsonObject.getJSONArray("tbl_incident_type_master");
                        for (int i = 0; i < incidentTypeMasterArray.length(); i++) {
                            JSONObject objectIncidentType = incidentTypeMasterArray.getJSONObject(i);
                            IncidentTypeModel incidentTypeModel = new IncidentTypeModel();
                            incidentTypeModel.setIncident_type_name(objectIncidentType.optString("incident_type", ""));
                            incidentTypeModel.setIncident_type_id(objectIncidentType.optString("id", ""));
                            incidentTypeModelList.add(incidentTypeModel);
                        }
                        if (incidentTypeModelList.size() > 0) {
                            dataBase.incidentDAO().deleteIncidentType();
                            dataBase.incidentDAO().insertIncidentType(incidentTypeModelList);
                        }
                        System.out.println("incidentTypeList.size()::::" + incidentTypeModelList.size());
                        locationList = new ArrayList<>();

                        System.out.println("locationList.size()::::" + locationList.size());
                    } else {
                        // A non-success status shows this snackbar but keeps the dialog up, and
                        // the chain still continues below.
                        snackbar = Snackbar.make(baseLayout, "Error in Server Response!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        snackbar.show();
                    }
                    getProjectManagerAndEHSIncharge();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    // The snackbar shows the exception's localized message after "Error: ", and
                    // the chain stops.
                    snackbar = Snackbar.make(baseLayout, "Error: " + e.getLocalizedMessage(), Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    snackbar.show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error listener dismisses the dialog, so a network failure here ends the
                // chain without blocking the screen.
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, error.toString(), Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                snackbar.show();
            }
        }
        );
        // Added with no retry policy, so Volley's 2500 ms default with one retry applies, and the
        // cache is not cleared after this request.
        getSharedRequestQueue().add(stringRequest);

    }
    /**
     * Loads the incident project manager and EHS incharge for the current project and stores them
     * together as one combined row.
     */
    private void getProjectManagerAndEHSIncharge() {
        projectManagerAndEHSInchargeModelList = new ArrayList<>();
        // The project goes in as programid, and incidentType is always sent as 0.
        String URL = BASE_URL + "GetIncidentPMandInchagreDetails?"+"programid="+projects.projectId+"&incidentType="+0;
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response){
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if(status.equalsIgnoreCase("success")){
                        JSONObject detailsList = jsonObject.getJSONObject("detailsList");
                        if ( detailsList!=null) {
                            // All six fields use getString, so if any one is missing the step
                            // throws, stores nothing and stops the chain.
                            String ehsInchargeUserName = detailsList.getString("ehsInchargeUserName");
                            String ehsInchargeName = detailsList.getString("ehsInchargeName");
                            String ehsInchargeEmpID =detailsList.getString("ehsInchargeEmpID");
                            String projectManagerName = detailsList.getString("projectManagerName");
                            String projectManagerEmpID = detailsList.getString("projectManagerEmpID");
                            String projectManagerUserName = detailsList.getString("projectManagerUserName");
                            ProjectManagerAndEHSInchargeModel projectManagerAndEHSInchargeModel=new ProjectManagerAndEHSInchargeModel();
                            projectManagerAndEHSInchargeModel.setEhsInchargeUserName(ehsInchargeUserName);
                            projectManagerAndEHSInchargeModel.setEhsInchargeName(ehsInchargeName);
                            // Labels are built as name(username), so name N with user name u1
                            // gives "N(u1)".
                            projectManagerAndEHSInchargeModel.setEhsInchargeNameAndUserName(ehsInchargeName+"("+ehsInchargeUserName+")");
                            projectManagerAndEHSInchargeModel.setEhsInchargeEmpId(ehsInchargeEmpID);
                            projectManagerAndEHSInchargeModel.setProjectManagerName(projectManagerName);
                            projectManagerAndEHSInchargeModel.setProjectManagerEmpId(projectManagerEmpID);
                            projectManagerAndEHSInchargeModel.setProjectManagerUsername(projectManagerUserName);
                            projectManagerAndEHSInchargeModel.setProjectManagerNameAndUsername(projectManagerName+"("+projectManagerUserName+" )");
                            projectManagerAndEHSInchargeModelList.add(projectManagerAndEHSInchargeModel);
                            }
                        // Holds one row whenever detailsList parsed, so the table is replaced on
                        // every success.
                        if (projectManagerAndEHSInchargeModelList.size() > 0){
                            dataBase.incidentDAO().deleteProjectMngrAndEhsIncharge();
                            dataBase.incidentDAO().insertProjectMngrAndEHSIncharge(projectManagerAndEHSInchargeModelList);
                        }
                        // Started only on success; a non-success status or an exception stops the
                        // chain.
                        getReasonOfInjuryMaster();
                        }
                    else{
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar=Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar=Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error){
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar=Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        }
        );
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        RequestQueue requestQueue= getSharedRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Loads the inspection checklists into four flat tables: checklist types, the checklists under
     * each type, the heading groups of each checklist, and the items. Items carry the checklist id
     * and header id, which are their only link to a group, since the group rows are not given
     * child lists here.
     */
    private void getInspectiondata() {

        inspectionChildModelOfflineArrayList=new ArrayList<>();
        checkListSubModelOfflineList=new ArrayList<>();
        checkListModelofflineList = new ArrayList<>();
        inspectionGrpModelOfflineArrayList = new ArrayList<>();
        String URL=BASE_URL + "InspectionChecklist";
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        // getJSONArray throws when descriptionCheckList is missing, and likewise
                        // for checkList, desc_list and header_list below. All saving happens after
                        // the loops, so nothing is stored in that case.
                        JSONArray jsonArray = jsonObject.getJSONArray("descriptionCheckList");

                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject object = jsonArray.getJSONObject(i);
                            String type_id = object.optString("type_id");
                            String type_name = object.optString("type_name");
                            CheckListModel checkListModel = new CheckListModel();
                            checkListModel.setId(type_id);
                            checkListModel.setName(type_name);
                            checkListModelofflineList.add(checkListModel);
                            JSONArray jsonArray1 = object.getJSONArray("checkList");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject object1 = jsonArray1.getJSONObject(j);
                                String checklist_type_id = object1.optString("checklist_type_id");
                                String checklist_type = object1.optString("checklist_type");
                                CheckListSubModel checkListSubModel = new CheckListSubModel();
                                checkListSubModel.setCheck_sub_id(checklist_type_id);
                                checkListSubModel.setCheck_sub_name(checklist_type);
                                // check_title_id holds type_id, which links each checklist to its
                                // type.
                                checkListSubModel.setCheck_title_id(type_id);
                                checkListSubModelOfflineList.add(checkListSubModel);
                                JSONArray jsonArray2 = object1.getJSONArray("desc_list");
                                JSONArray jsonArray3 = object1.getJSONArray("header_list");
                                if (jsonArray2.length() > 0) {
                                    // Items without a header form one group per checklist, with an
                                    // empty heading and id "0". Each of those items gets header id
                                    // "0" to match.
                                    InspectionGrpModel subGroupModel = new InspectionGrpModel();
                                    subGroupModel.setHeading("");
                                    subGroupModel.setHeading_id("0");
                                    subGroupModel.setChecklist_heading_id(type_id);
                                    subGroupModel.setChecklist_id(checklist_type_id);
                                    for (int k = 0; k < jsonArray2.length(); k++) {
                                        JSONObject object2 = jsonArray2.getJSONObject(k);
                                        String description = object2.optString("description");
                                        String description_id = object2.optString("desc_id");
                                        Log.e(TAG, "description=" + description + ",id=" + description_id);
                                        InspectionChildModel inspectionChildModel = new InspectionChildModel();
                                        inspectionChildModel.setDescription(description);
                                        inspectionChildModel.setDescription_id(description_id);
                                        inspectionChildModel.setHeader_id("0");
                                        inspectionChildModel.setHeader_name("");
                                        inspectionChildModel.setChecklist_name(checklist_type);
                                        inspectionChildModel.setChecklist_id(checklist_type_id);
                                        inspectionChildModelOfflineArrayList.add(inspectionChildModel);
                                    }
                                    // Added after its items have been collected. A checklist with
                                    // an empty desc_list gets no header-less group at all.
                                    inspectionGrpModelOfflineArrayList.add(subGroupModel);
                                }
                                if (jsonArray3.length() > 0) {
                                    for (int k = 0; k < jsonArray3.length(); k++) {
                                        JSONObject object3 = jsonArray3.getJSONObject(k);
                                        String header_name = object3.optString("header");
                                        String heder_id = object3.optString("header_id");
                                        InspectionGrpModel inspectionGrpModel = new InspectionGrpModel();
                                        inspectionGrpModel.setHeading(header_name);
                                        inspectionGrpModel.setHeading_id(heder_id);
                                        inspectionGrpModel.setChecklist_heading_id(type_id);
                                        inspectionGrpModel.setChecklist_id(checklist_type_id);
                                        Log.e(TAG, "header_name==" + header_name + ",heder_id=" + heder_id + ",name=" + ",name=" + type_name + ",checklist_name=" + checklist_type);
                                        // Each header must carry a desc_list array, since
                                        // getJSONArray throws without one.
                                        JSONArray jsonArray4 = object3.getJSONArray("desc_list");
                                        Log.e(TAG, "json123=" + jsonArray4);
                                        for (int l = 0; l < jsonArray4.length(); l++) {
                                            JSONObject object4 = jsonArray4.getJSONObject(l);
                                            Log.e(TAG, "json123=" + object4);
                                            String header_desc = object4.optString("description");
                                            String header_desc_id = object4.optString("desc_id");
                                            Log.e(TAG, "header_desc=" + header_desc + "header_desc_id=" + header_desc_id);
                                            InspectionChildModel inspectionChildModel = new InspectionChildModel();
                                            inspectionChildModel.setDescription(header_desc);
                                            inspectionChildModel.setDescription_id(header_desc_id);
                                            inspectionChildModel.setHeader_id(heder_id);
                                            inspectionChildModel.setHeader_name(header_name);
                                            inspectionChildModel.setChecklist_name(checklist_type);
                                            inspectionChildModel.setChecklist_id(checklist_type_id);
                                            inspectionChildModelOfflineArrayList.add(inspectionChildModel);

                                        }
                                        inspectionGrpModelOfflineArrayList.add(inspectionGrpModel);
                                    }
                                }
                            }
                        }
                        // Each table is replaced only when its list is non-empty. For example, one
                        // type with two checklists gives 1 type, 2 checklists, 2 groups and 5
                        // items when the first checklist has two plain items and the second has
                        // one header with three items.
                        if (checkListModelofflineList.size() > 0) {
                            dataBase.inspectionDao().deleteInspectionChecklistTitle();
                            dataBase.inspectionDao().insertChecklistTitle(checkListModelofflineList);
                        }
                        if (checkListSubModelOfflineList.size() > 0) {
                            dataBase.inspectionDao().deleteInspectionChecklist();
                            dataBase.inspectionDao().insertChecklist(checkListSubModelOfflineList);
                        }
                        if (inspectionGrpModelOfflineArrayList.size() > 0) {
                            dataBase.inspectionDao().deleteInspectionGrpList();
                            dataBase.inspectionDao().insertChecklistHeading(inspectionGrpModelOfflineArrayList);
                        }
                        if (inspectionChildModelOfflineArrayList.size() > 0) {
                            dataBase.inspectionDao().deleteInspectionChildList();
                            dataBase.inspectionDao().insertChecklistDescription(inspectionChildModelOfflineArrayList);
                        }

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                    // Runs after both branches. It is passed an empty string, which makes
                    // getEmployeeData store the incharge row.
                    getEmployeeData("");
                }catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();

                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);

                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();

                Log.e("VolleyError", error.toString());
            }
        }
        );
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        RequestQueue requestQueue = getSharedRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }
    /**
     * Loads the heads of department and the inspection project manager and EHS incharge for the
     * current project. The incharge row is stored only when incharge_user_id is null or empty,
     * which is always so in the chain.
     */
    private void getEmployeeData(String incharge_user_id) {
        concernHodModelList = new ArrayList<>();
        inspecctionEhsInchargeAndProjectManagerModelList = new ArrayList<>();
        arrHodNameAndUserName = new ArrayList<>();
        String URL = BASE_URL + "GetInspectionPMandInchagreDetails?"+"programid="+projects.getProjectId();
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response){
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if(status.equalsIgnoreCase("success")){
                        JSONObject inchargeList= jsonObject.getJSONObject("inchargeList");
                        // inchargeList and hodList are read with throwing getters, so if either is
                        // missing the step stops before anything is stored.
                        JSONArray hodList=inchargeList.getJSONArray("hodList");
                        for (int i=0;i<hodList.length();i++){
                            JSONObject hodObject=hodList.getJSONObject(i);
                            // getString throws if an entry lacks any of these keys, which aborts
                            // the step before the heads of department are saved.
                            String hodEmpID=hodObject.getString("hodEmpID");
                            String hodName=hodObject.getString("hodName");
                            String hodUserName=hodObject.getString("hodUserName");
                            // Collects the same "name(username)" labels in a list that is only
                            // kept in memory.
                            arrHodNameAndUserName.add(hodName+"("+hodUserName+")");
                            ConcernHodModel concernHodModel=new ConcernHodModel();
                            concernHodModel.setHod_emp_id(hodEmpID);
                            concernHodModel.setHod_name(hodName);
                            concernHodModel.setProject_id(projects.getProjectId());
                            concernHodModel.setHod_username(hodUserName);
                            concernHodModel.setName_and_username(hodName+"("+hodUserName+")");
                            concernHodModelList.add(concernHodModel);
                        }
                        // There is no select row, so an empty hodList keeps the stored heads of
                        // department.
                        if (concernHodModelList.size()>0){
                            dataBase.inspectionDao().deleteConcernHod();
                            dataBase.inspectionDao().insertConcernHod(concernHodModelList);
                        }
                        if (incharge_user_id == null || incharge_user_id.isEmpty()){
                            if ( inchargeList!=null){
                                // optString is used here, so missing incharge or manager fields
                                // become empty strings rather than aborting the step.
                                String ehsInchargeEmpID = inchargeList.optString("ehsInchargeEmpID");
                                String ehsInchargeName = inchargeList.optString("ehsInchargeName");
                                String ehsInchargeUserName = inchargeList.optString("ehsInchargeUserName");
                                String projectManagerEmpID = inchargeList.optString("projectManagerEmpID");
                                String projectManagerName = inchargeList.optString("projectManagerName");
                                String projectManagerUserName = inchargeList.optString("projectManagerUserName");
                                InspecctionEhsInchargeAndProjectManagerModel inspecctionEhsInchargeAndProjectManagerModel=new InspecctionEhsInchargeAndProjectManagerModel();
                                inspecctionEhsInchargeAndProjectManagerModel.setEhsInchargeEmpId(ehsInchargeEmpID);
                                inspecctionEhsInchargeAndProjectManagerModel.setEhsInchargeName(ehsInchargeName);
                                inspecctionEhsInchargeAndProjectManagerModel.setEhsInchargeUsername(ehsInchargeUserName);
                                inspecctionEhsInchargeAndProjectManagerModel.setProjectMngrEmpId(projectManagerEmpID);
                                inspecctionEhsInchargeAndProjectManagerModel.setProjectId(projects.getProjectId());
                                inspecctionEhsInchargeAndProjectManagerModel.setProjectMngrName(projectManagerName);
                                inspecctionEhsInchargeAndProjectManagerModel.setProjectMngrUsername(projectManagerUserName);
                                inspecctionEhsInchargeAndProjectManagerModelList.add(inspecctionEhsInchargeAndProjectManagerModel);

                            }
                            // Always true once the row above is added, so this table is replaced
                            // on every success.
                            if (inspecctionEhsInchargeAndProjectManagerModelList.size()>0){
                                dataBase.inspectionDao().deleteEhsInchargeAndPm();
                                dataBase.inspectionDao().insertinspectionPmAndEhsIncharge(inspecctionEhsInchargeAndProjectManagerModelList);
                            }
                        }
                        // Started only on success; a non-success status or an exception stops the
                        // chain.
                        getScoutMasterdata();
                    }
                        else{
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            Snackbar snackbar=Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                            snackbar.show();
                        }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar=Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error){
                dismissDialog.dismissProgressDialog(loadingDialog);

                Snackbar snackbar=Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        }
        );
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        RequestQueue requestQueue= getSharedRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Loads the scout master list for the current project and stores only its employee list from
     * it. getScoutMasterdata2 requests the same URL again at the end of the chain to read the
     * other arrays.
     */
    private void getScoutMasterdata() {
        employeeModelArrayList = new ArrayList<>();
        String URL = BASE_URL + "getScoutMasterList?"+"projectId="+projects.getProjectId();
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if(status.equalsIgnoreCase("success")){
                        JSONArray jsonArray = jsonObject.getJSONArray("employeeAL");
                        System.out.println(jsonArray.length());
                        if (jsonArray.length()>0){
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject object = jsonArray.getJSONObject(i);
                                String empId = object.optString("empId");
                                String empName = object.optString("empName");
                                String userName = object.optString("userName");
                                String mobileNo = object.optString("mobileNo");
                                String empEmail = object.optString("empEmail");
                                // The last argument is the display label, name followed by user
                                // name in parentheses, so N with u1 gives "N(u1)".
                                EmployeeModel employeeModel = new EmployeeModel(empName, empEmail, mobileNo, empId, userName, empName + "(" + userName + ")");
                                employeeModelArrayList.add(employeeModel);
                            }
                        }
                        // An empty employeeAL skips the delete and keeps the stored employees.
                        if (employeeModelArrayList.size() > 0) {
                            dataBase.scoutDao().deleteEmployee();
                            dataBase.scoutDao().insertEmployee(employeeModelArrayList);
                        }
                        // Started only on success; the other paths dismiss the dialog and stop the
                        // chain.
                        getBuData();
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }}
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);

            Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
            snackbar.show();
            Log.e("VolleyError", error.toString());

        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        RequestQueue requestQueue = getSharedRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }

    /**
     * Loads the business units with their projects and replaces the unit and project tables. On
     * success it hands over to getScoutMasterdata2.
     */
    private void getBuData() {
        projList = new ArrayList<>();
        buList = new ArrayList<>();
        String URL = BASE_URL + "getBusinessUnitMasterList";
        // This fixed entry goes in ahead of the server's units and is stored every time, even when
        // the reply lists none.
        buList.add(new ScoutBu("JMC", "0"));
        StringRequest stringRequest = new StringRequest(URL, response -> {
            try {
                // Throws NullPointerException if users is null. That ends the step in the catch
                // block, which prints the trace and shows the error snackbar.
                String empId = users.getEmployee_id();
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if(status.equalsIgnoreCase("success")){
                    // Runs as soon as the status is success, before any parsing. If parsing then
                    // throws, these rows are already gone.
                    dataBase.buDao().deleteAll(empId);
                    JSONArray jsonArray = jsonObject.getJSONArray("buList");
                    for(int i=0;i<jsonArray.length();i++){
                        ScoutBu scoutBu = new ScoutBu();
                        JSONObject object = jsonArray.getJSONObject(i);
                        JSONArray buArray = object.getJSONArray("fld_project_list");
                        String fld_business_unit_name = object.optString("fld_business_unit_name", "");
                        // Units named All, BOT, HO or AL, in any letter case, are left out of
                        // buList. The projects listed under them are still collected below.
                        if(!fld_business_unit_name.equalsIgnoreCase("All") &&
                                !fld_business_unit_name.equalsIgnoreCase("BOT") &&
                                !fld_business_unit_name.equalsIgnoreCase("HO") &&
                                !fld_business_unit_name.equalsIgnoreCase("AL")) {
                            scoutBu.setName(fld_business_unit_name);
                            scoutBu.setEmpId(empId);
                            scoutBu.setId(object.optString("fld_business_unit_id", ""));
                            // For example, unit North with two projects and unit HO with three
                            // give buList 2 rows, the fixed entry and North, and projList 5
                            // projects.
                            buList.add(scoutBu);
                        }
                        for(int j=0;j<buArray.length();j++){
                            JSONObject object1 = buArray.getJSONObject(j);
                            ScoutProjects scoutProject = new ScoutProjects();
                            scoutProject.setProjectId(object1.optString("fld_program_id"));
                            scoutProject.setProjectname(object1.optString("fld_program_name"));
                            scoutProject.setProjectcode(object1.optString("fld_program_code"));
                            scoutProject.setBuId(object1.optString("fld_businesss_unit"));
                            projList.add(scoutProject);
                        }
                    }
                    // These four calls run unconditionally on success. Even a reply with an empty
                    // buList replaces both tables, leaving only the fixed entry and no projects.
                    dataBase.buDao().deleteBu2();
                    dataBase.buDao().deleteproject2();
                    dataBase.buDao().insertBuList2(buList);
                    dataBase.projectDao().insertProject2(projList);
                    // The last step starts only on success. Other statuses and exceptions dismiss
                    // the dialog and show a snackbar.
                    getScoutMasterdata2();
                }
                else {
                    showBuDataError("No activity found!");
                }
            }
            catch (Exception e){
                e.printStackTrace();
                showBuDataError("Error fetching activity data!");
            }
            }, error -> {
                Log.e("VolleyError", error.toString());
                showBuDataError("An error occurred!");
            }
        );

        // A network failure dismisses the dialog and shows the error snackbar.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        // Unlike most steps, the queue's cache is not cleared after this request.
        RequestQueue requestQueue = getSharedRequestQueue();
        requestQueue.add(stringRequest);
    }

    /**
     * Shared failure path for getBuData. It dismisses the dialog and shows a short snackbar with
     * the given text and no action, and nothing further in the chain starts.
     */
    private void showBuDataError(String message) {
        dismissDialog.dismissProgressDialog(loadingDialog);
        Snackbar snackbar = Snackbar.make(baseLayout, message, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
        snackbar.show();
    }

    /**
     * Creates the static queue from the application context the first time it is needed, so the
     * queue, which outlives any one instance, does not hold on to the context passed in. Later
     * calls from any instance return that same queue.
     */
    private RequestQueue getSharedRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedRequestQueue;
    }

    /**
     * Last step of the chain. It requests the same scout master URL as getScoutMasterdata and
     * stores the EHS incharge, project manager and scout area lists, then shows a success message
     * and dismisses the dialog.
     */
    private void getScoutMasterdata2() {
        scoutFeedbackModelArrayList = new ArrayList<>();
        scoutProjectManagerModelList = new ArrayList<>();
        scoutEhsInchargeModelList = new ArrayList<>();
        String URL = BASE_URL + "getScoutMasterList?"+"projectId="+projects.getProjectId();
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if(status.equalsIgnoreCase("success")){
                        JSONArray jsonArray5 = jsonObject.getJSONArray("ehsManagerAL");
                        System.out.println(jsonArray5.length());
                        if (jsonArray5.length()>0){
                                // Only the first element is read, so at most one EHS incharge row
                                // is stored however many come back. An empty array keeps the old
                                // row.
                                JSONObject object5 = jsonArray5.getJSONObject(0);
                                String empId = object5.optString("empId");
                                String empName = object5.optString("empName");
                                String empUserName= object5.optString("empUserName");
                                ScoutEhsInchargeModel scoutEhsInchargeModel = new ScoutEhsInchargeModel();
                                scoutEhsInchargeModel.setEmp_id(empId);
                                scoutEhsInchargeModel.setName(empName);
                                scoutEhsInchargeModel.setUsername(empUserName);
                            scoutEhsInchargeModelList.add(scoutEhsInchargeModel);
                        }
                        if (scoutEhsInchargeModelList.size() > 0) {
                            dataBase.scoutDao().deleteEhsIncharge();
                            dataBase.scoutDao().insertEhsIncharge(scoutEhsInchargeModelList);
                        }
                        // getJSONArray throws if projectManager is missing. The EHS incharge table
                        // has already been replaced by then, and the success message never
                        // appears.
                        JSONArray jsonArray6 = jsonObject.getJSONArray("projectManager");
                        System.out.println(jsonArray6.length());
                        if (jsonArray6.length()>0){
                            // As above, only the first project manager is kept.
                            JSONObject object5 = jsonArray6.getJSONObject(0);
                            String empId = object5.optString("empId");
                            String empName = object5.optString("empName");
                            String empUserName= object5.optString("empUserName");
                            ScoutProjectManagerModel scoutProjectManagerModel = new ScoutProjectManagerModel();
                            scoutProjectManagerModel.setEmp_id(empId);
                            scoutProjectManagerModel.setName(empName);
                            scoutProjectManagerModel.setEmp_username(empUserName);
                            scoutProjectManagerModelList.add(scoutProjectManagerModel);
                        }
                        if (scoutProjectManagerModelList.size() > 0) {
                            dataBase.scoutDao().deleteProjectManager();
                            dataBase.scoutDao().insertProjectManager(scoutProjectManagerModelList);
                        }
                        // Unlike the two arrays above, every scout area is stored, each with its
                        // name and id.
                        JSONArray jsonArray7 = jsonObject.getJSONArray("scoutAL");
                        for (int j = 0; j < jsonArray7.length(); j++) {
                                JSONObject jsonObject1 = jsonArray7.getJSONObject(j);
                                String fld_area = jsonObject1.optString("fld_area");
                                String fld_ehs_scout_area_master_id = jsonObject1.optString("fld_ehs_scout_area_master_id");
                                ScoutFeedbackModel scoutFeedbackModel = new ScoutFeedbackModel();
                                scoutFeedbackModel.setName_before(fld_area);
                                scoutFeedbackModel.setName_id(fld_ehs_scout_area_master_id);
                                scoutFeedbackModelArrayList.add(scoutFeedbackModel);
                            }
                        if (scoutFeedbackModelArrayList.size() > 0) {
                            dataBase.scoutDao().deleteScoutMaster();
                            dataBase.scoutDao().insertScoutMaster(scoutFeedbackModelArrayList);
                        }
                        // The only place where the chain ends with a success message, shown in the
                        // Closed color.
                        snackbar = Snackbar.make(baseLayout, "Data Saved Successfully!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.Closed));
                        snackbar.show();
                        Log.e(TAG,"response");
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    }
                    else{
                        // A non-success status at this last step leaves every earlier table
                        // refreshed but the scout lists unchanged.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar=Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                        snackbar.show();
                    }
                }catch (Exception e){
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar=Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar=Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context,R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        }
        );
        // No retries: a single 180000 ms attempt.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 0, 1.0f));
        RequestQueue requestQueue=getSharedRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    /**
     * Loads the injury reasons and replaces their table, each row, select row included, carrying
     * the project id. No retry policy is set, so Volley's 2500 ms default with one retry applies.
     */
    public void getReasonOfInjuryMaster() {
        reasonOfInjuryModelList = new ArrayList<>();
        ReasonOfInjuryModel reasonOfInjuryModel = new ReasonOfInjuryModel();
        reasonOfInjuryModel.setReason_of_injury_id(Constants.select);
        reasonOfInjuryModel.setReason_of_injury_name(Constants.select);
        reasonOfInjuryModel.setProject_id(projects.getProjectId());
        reasonOfInjuryModelList.add(reasonOfInjuryModel);
        String REASON_INJURY_URL = BASE_URL + "getReasonOfInjury";
        StringRequest stringRequest = new StringRequest(REASON_INJURY_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("REASON_INJURY_URL:::::" + REASON_INJURY_URL);
                    final JSONObject jsonObject = new JSONObject(response);
                    // Rebuilt in the handler, so what gets saved comes only from this response.
                    reasonOfInjuryModelList = new ArrayList<>();
                    ReasonOfInjuryModel reasonOfInjuryModel = new ReasonOfInjuryModel();
                    reasonOfInjuryModel.setReason_of_injury_id(Constants.select);
                    reasonOfInjuryModel.setReason_of_injury_name(Constants.select);
                    reasonOfInjuryModel.setProject_id(projects.getProjectId());
                    reasonOfInjuryModelList.add(reasonOfInjuryModel);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray vendorArray = jsonObject.getJSONArray("list");
                        for (int i = 0; i < vendorArray.length(); i++) {
                            final JSONObject object = vendorArray.getJSONObject(i);
                            ReasonOfInjuryModel reason = new ReasonOfInjuryModel();
                            reason.setReason_of_injury_id(object.optString("fld_ehs_reason_of_inj_master_id", "0"));
                            reason.setReason_of_injury_name(object.optString("fld_injury_reason", ""));
                            reason.setProject_id(projects.getProjectId());
                            reasonOfInjuryModelList.add(reason);
                        }
                        if (reasonOfInjuryModelList.size() > 0) {
                            dataBase.observationDao().deleteReasonOfInjury();
                            dataBase.observationDao().insertReasonOfInjury(reasonOfInjuryModelList);
                        }
                        // Expects vendorList from getVendors. Without it this throws after the
                        // save, and the catch shows the error snackbar.
                        System.out.println("VendorList:::::" + vendorList.size());
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Vendor Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    snackbar.show();
                }
                // Sits outside the try, so it runs after success, non-success and exceptions
                // alike, but not after a network error. A failure here has already dismissed the
                // dialog, so later steps run with it closed.
                getInspectiondata();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                snackbar.show();
            }
        });
        RequestQueue requestQueue = getSharedRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
}
