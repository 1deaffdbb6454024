/*
 * Downloads the app's master and lookup data from a server, one endpoint at a time, using Volley,
 * and rewrites the matching local database tables so the screens can work offline.
 * getObservationdata starts a chain in which each request's callback parses its JSON, replaces one
 * or more tables through the DAOs of dataBase, and then starts the next request. The chain ends in
 * getMsrMaster, which shows a success snackbar and closes the loading dialog. All steps share the
 * loadingDialog and the Projects object, which supplies the project id both when a URL is built
 * and when rows are tagged in callbacks. Most failures close the dialog, show a snackbar and end
 * the chain, but several steps start the next step after a non-success status too, so a partial
 * sync can still reach the end. The five-argument constructor must run before any fetch method,
 * and two chains must not overlap because they write the same fields and tables.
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
import com.nortavex.Models.DsrBuAndPmModel;
import com.nortavex.Models.EHSInchargeModel;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.FieldAreaIncidentModel;
import com.nortavex.Models.FloorIncidentModel;
import com.nortavex.Models.FloorList;
import com.nortavex.Models.HazardType;
import com.nortavex.Models.IncidentContractorModel;
import com.nortavex.Models.IncidentTypeModel;
import com.nortavex.Models.InjuryTypeModel;
import com.nortavex.Models.MsrGrandParentModel;
import com.nortavex.Models.MsrParentModel;
import com.nortavex.Models.ObservationActivityModel;
import com.nortavex.Models.ObservationCategoryModel;
import com.nortavex.Models.ObservationInspectionTypeModel;
import com.nortavex.Models.ObservationSubCategoryModel;
import com.nortavex.Models.ObservationType;
import com.nortavex.Models.ProgramManger;
import com.nortavex.Models.RiskExposure;
import com.nortavex.Models.RiskProbablity;
import com.nortavex.Models.RiskRatingForIDLHModel;
import com.nortavex.Models.RiskRatings;
import com.nortavex.Models.RiskSeverity;
import com.nortavex.Models.ScoutBu;
import com.nortavex.Models.ScoutDivision;
import com.nortavex.Models.ScoutEhsInchargeModel;
import com.nortavex.Models.ScoutProjectManagerModel;
import com.nortavex.Models.ScoutProjects;
import com.nortavex.Models.ThreeLayerAuditBu;
import com.nortavex.Models.ThreeLayerAuditDivision;
import com.nortavex.Models.ThreeLayerAuditProject;
import com.nortavex.Models.ThreeLayerAuditorModel;
import com.nortavex.Models.UsersData;
import com.nortavex.Models.WorkActivityMasterModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A step reallocates its list fields before it fills them and hands them to a DAO, so rows left
 * from an earlier run are never carried into a new insert.
 */
public class EHSWebservice {

    /**
     * Each endpoint name is appended to this prefix by plain concatenation, for example a base
     * ending in "/" plus "getMasterList". No separator is added, so the value must already end
     * where the path continues.
     */
    String BASE_URL;
    /**
     * Used to build the dialog, to resolve colors and strings, and to create a new Volley queue
     * for every request.
     */
    Context context;
    /**
     * Database handle taken in the constructor. Every successful step deletes and reinserts rows
     * through one of its DAOs.
     */
    DataBase dataBase;
    /**
     * Source of the project id. It is read when a URL is built and again inside callbacks when
     * rows are tagged. Replacing it through setProjects while a chain runs can therefore tag one
     * request's rows with another project's id.
     */
    Projects projects;
    /**
     * Anchor view for every snackbar the steps show.
     */
    CoordinatorLayout baseLayout;
    /**
     * Progress dialog shared by the whole chain. getObservationdata, getBuData,
     * getScoutMasterdata2 and getScoutBuData show it. Failure branches and the end of getMsrMaster
     * close it.
     */
    Dialog loadingDialog;
    /**
     * Signed-in user data. getBuData tags stored business units with its employee id, and
     * getScoutBuData reads its EHS role id to choose whether the division request carries that
     * employee id.
     */
    Users users;


    /**
     * Towers for the observation area table, each carrying its own floor list; filled by
     * getAreaorLocationOfSite together with the floor lists below.
     */
    ArrayList<FieldArea> fieldareaList;
    /**
     * Flat list of every floor of every tower, after one select placeholder; stored whole as the
     * observation floor table.
     */
    List<FloorList> floorOfflineArrayList;
    List<FloorList> floorArrayList;
    List<FieldAreaIncidentModel> locationList;
    List<Vendor> vendorList;
    List<IncidentTypeModel> incidentTypeModelList;
    ArrayList<String> contractorList;

    List<IncidentContractorModel> vendorIncidentList;
    /**
     * Incident counterparts of the floor lists above, built in the same pass and stored in the
     * incident tables.
     */
    List<FloorIncidentModel> floorOfflineIncidentArrayList;
    List<FloorIncidentModel> floorIncidentArrayList;
    ArrayList<FieldAreaIncidentModel> incidentfieldareaList;

    /**
     * Flat list of all subcategories of all categories, each with its category id, stored as the
     * subcategory table by getCategory.
     */
    List<ObservationSubCategoryModel> observationSubCategoryOfflineModelList;
    List<ObservationSubCategoryModel> observationSubCategoryModelList;
    List<ObservationCategoryModel> observationCategoryModelArrayList;
    List<InspecctionEhsInchargeAndProjectManagerModel> inspecctionEhsInchargeAndProjectManagerModelList;

    List<ProjectManagerAndEHSInchargeModel> projectManagerAndEHSInchargeModelList;

    List<ThreeLayerAuditProject> threeLayerProjList;

    ArrayList<ThreeLayerAuditorModel> threeLayerAuditorModelArrayList;

    /**
     * URL of the last division-list request. getScoutBuData sets it with an optional employee id,
     * and getThreeLayerDivisionBuProjectData overwrites it with an empty one, so its value depends
     * on which of the two ran last.
     */
    String BU_LIST = "";


    private ArrayList<WorkPermitChildModel> arrayList;
    List<CheckListModel> checkListModelofflineList;
    List<ConcernHodModel> concernHodModelList;
    List<CheckListSubModel> checkListSubModelOfflineList;
    ArrayList<InspectionGrpModel> inspectionGrpModelOfflineArrayList;
    ArrayList<InspectionChildModel> inspectionChildModelOfflineArrayList;
    ArrayList<ScoutFeedbackModel> scoutFeedbackModelArrayList;

    List<ScoutEhsInchargeModel> scoutEhsInchargeModelList;
    List<ScoutProjectManagerModel> scoutProjectManagerModelList;


    List<MsrGrandParentModel> msrGrandParentModelList;
    List<MsrParentModel> msrParentModelList;
    List<MSRChildModel> msrChildModelList;
    ArrayList<DirectionData> directionDataArrayList;
    /**
     * Helper that the steps use to close loadingDialog. getTrade declares a local one of the same
     * type, and its error listener uses that local instead.
     */
    DismissDialog dismissDialog = new DismissDialog();
    List<ProgramGroup> groups = new ArrayList<>();
    /**
     * Shared snackbar slot, used only by getIncidentMasterData and getMsrMaster; the other steps
     * keep their snackbars in local variables.
     */
    Snackbar snackbar;
    List<Transformation> transformationList = new ArrayList<>();
    List<ObservationActivityModel> observationActivityModelList;
    List<ObservationInspectionTypeModel> observationInspectionTypeModelList;
    private ArrayList<ScoutDivision> divisionList;
    List<ScoutBu> buList;
    List<ScoutProjects> projList;

    List<BodyPartInjuryModel> bodyPartInjuryModelList;
    List<InjuryTypeModel> injuryTypeList;

    List<WorkActivityMasterModel> workActivityMasterModelArrayList;

    ArrayList<EmployeeModel> employeeModelArrayList;


    /**
     * Flat MSR lists that collect every header and sub-header across all parts, so each can be
     * stored in its own table by getMsrMaster.
     */
    List<MSRChildModel> msrOfflineChildModelList;
    List<MsrParentModel> msrOfflineParentModelList;

    private ArrayList<NameAndImgModel> ehsCategoryArrayList;
    private ArrayList<SiteInchargeModel> siteInchargeModelList;
    ArrayList<RiskRatings> arr_risk_rating;
    List<RiskRatingForIDLHModel> riskRatingForIDLHModelList;
    ArrayList<String> arrHodNameAndUserName;


    List<ThreeLayerAuditBu> threeLayerBuList;

    ArrayList<ThreeLayerAuditDivision> threeLayerDivisionList;

    private ArrayList<WorkPermitGrpModel> workPermitGrpModelArrayList;

    ArrayList<UsersData> engineerList;


    List<DsrModel> dsrModelList;
    ArrayList<ProgramManger> prgmangerList;
    private ArrayList<NameAndIdModel> tradelist;
    private ArrayList<TrainingMaster> training_master_list;
    private ArrayList<UserModelNew> userModelList;


    List<DsrBuAndPmModel> dsrBuAndPmModelList;

    GsonBuilder builder;
    Gson gson;
    private String permit_type_id = "",  site_in_charge = "";
    ArrayList<String> yesNoList;

    /**
     * Lookup lists rebuilt by getObservationdata. Each starts with a Constants.select placeholder
     * row before the server rows.
     */
    ArrayList<RiskExposure> arr_exposure_name;
    ArrayList<ObservationType> arr_observation_type_name;
    ArrayList<HazardType> arr_hazard_type_name;
    ArrayList<RiskProbablity> arr_probability_type_name;
    ArrayList<RiskSeverity> arr_risk_severity_name;


    /**
     * Leaves every field unset, including dataBase and loadingDialog, so the fetch methods need an
     * instance made by the five-argument constructor.
     */
    EHSWebservice() {
    }

    /**
     * Stores the collaborators and prepares the loading dialog once. That one dialog is reused by
     * every request this instance makes.
     */
    public EHSWebservice(String BASE_URL, Projects projects, Users users, Context context, CoordinatorLayout baseLayout) {
        this.BASE_URL = BASE_URL;
        this.projects = projects;
        this.users = users;
        this.baseLayout = baseLayout;
        this.context = context;
        dataBase = DataBase.getDatabase(context);


        loadingDialog = new Dialog(context);
        // A non-cancelable dialog cannot be closed by the back key or an outside touch, so only
        // the chain's own dismiss calls remove it.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // The transparent window background leaves only the custom layout visible, without the
        // default dialog frame.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    String TAG;


    /**
     * Replaces the project used by later requests. Steps already in flight read projects again in
     * their callbacks, so a change in the middle of a chain affects the rows they tag.
     */
    public void setProjects(Projects projects) {


        this.projects = projects;

        Log.e(TAG, "project_id_ehs=" + projects.getProjectId());
    }


    /**
     * Starts the full sync. It shows the dialog and requests getMasterList. It then replaces the
     * probability, exposure, observation type, hazard type and severity tables in that order, and
     * calls getPermitdata only after all five are written. A non-success status, a missing array
     * or a failing DAO call closes the dialog, shows a snackbar and ends the chain; tables
     * rewritten before the failure keep their new rows.
     */
    public void getObservationdata() {
        // The dialog stays open through all later steps; nothing in this method closes it on
        // success.
        loadingDialog.show();
        // There is no project parameter: these lookups are global, unlike most later steps.
        final String URL = BASE_URL + "getMasterList";
        StringRequest request = new StringRequest(URL, response -> {
            try {
                System.out.println(URL);
                JSONObject jsonObject = new JSONObject(response);
                // The status is compared ignoring case, so "SUCCESS" also passes. A response
                // without "status" throws JSONException and goes to the catch block.
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    //     probability type
                    JSONArray probability_arr = jsonObject.getJSONArray("riskProbabilityType");
                    System.out.println(probability_arr.length());
                    JSONObject probability_obj;
                    arr_probability_type_name = new ArrayList<>();
                    // The placeholder row goes first, so lists read back from the table begin with
                    // the select entry. Because of it, the size check below always passes. The
                    // table is therefore cleared and refilled even when the server sends an empty
                    // array, leaving only the placeholder.
                    RiskProbablity riskProbablity_obj=new RiskProbablity();
                    riskProbablity_obj.setProbablity_type(Constants.select);
                    arr_probability_type_name.add(riskProbablity_obj);
                    for (int i = 0; i < probability_arr.length(); i++) {
                        probability_obj = probability_arr.getJSONObject(i);

                        RiskProbablity objecObservationAreaModel = new RiskProbablity();
                        // optString yields "" for a missing key, so an incomplete row still
                        // becomes an entry, with an empty type or id.
                        String probability_type = probability_obj.optString("fld_risk_probability_type");
                        String probability_id = probability_obj.optString("fld_risk_probability_idn");
                        objecObservationAreaModel.setProbablity_type(probability_type);
                        objecObservationAreaModel.setProbablity_Id(probability_id);
                        arr_probability_type_name.add(objecObservationAreaModel);
                    }
                    if (arr_probability_type_name.size() > 0) {
                        // The old rows are removed before the full new list, placeholder included,
                        // is inserted, so the table mirrors this response instead of merging with
                        // earlier rows.
                        dataBase.observationDao().delteprobablity();

                        dataBase.observationDao().insertRiskProbability(arr_probability_type_name);


                    }

//        permit_type
                    JSONArray permit_arr = jsonObject.getJSONArray("permitType");
                    System.out.println(permit_arr.length());
                    JSONObject permit_obj;
                    for (int i = 0; i < permit_arr.length(); i++) {
                        permit_obj = permit_arr.getJSONObject(i);
                        String permit_type = permit_obj.optString("fld_permit_type");
                        String id_permit = permit_obj.optString("fld_permit_id");

                    }

                    //     riskExposure api

                    arr_exposure_name = new ArrayList<>();
                    // The exposure placeholder has only its label set; no id is assigned to it.
                    RiskExposure riskExposureModel=new RiskExposure();
                    riskExposureModel.setExposure_type(Constants.select);
                    arr_exposure_name.add(riskExposureModel);
                    // getJSONArray throws when the key is missing. That aborts the rest of the
                    // callback after the probability table has already been replaced.
                    JSONArray exposure_array = jsonObject.getJSONArray("riskExposure");
                    for (int i = 0; i < exposure_array.length(); i++) {
                        JSONObject jsonObject1 = exposure_array.getJSONObject(i);
                        String exposure_type = jsonObject1.optString("fld_risk_exposure_from");
                        String id_Exposure = jsonObject1.optString("fld_risk_exposure_id");
                        RiskExposure objecObservationAreaModel = new RiskExposure();
                        // The label gets a " person" suffix: fld_risk_exposure_from "5" becomes "5
                        // person". The id is kept as sent.
                        objecObservationAreaModel.setExposure_type(exposure_type + " person");
                        objecObservationAreaModel.setExposure_Id(id_Exposure);
                        // Rows with an empty source value are dropped; otherwise "" would have
                        // become the label " person". The check reads the raw value, not the built
                        // label.
                        if (exposure_type != null && !exposure_type.isEmpty())
                            arr_exposure_name.add(objecObservationAreaModel);
                    }
                    // Always true because of the placeholder, so the exposure table is rewritten
                    // on every successful response.
                    if (arr_exposure_name.size() > 0) {
                        dataBase.observationDao().deleteExposure();

                        dataBase.observationDao().insertRiskExposure(arr_exposure_name);


                    }

                    // Observation type
                    JSONArray obsrvtion_arr = jsonObject.getJSONArray("observationType");
                    System.out.println(obsrvtion_arr.length());
                    JSONObject obsrvtion_obj;
                    arr_observation_type_name = new ArrayList<>();
                    // The observation placeholder holds the select text as both type and id.
                    ObservationType objecObservationAreaModel = new ObservationType();
                    objecObservationAreaModel.setObservation_type(Constants.select);
                    objecObservationAreaModel.setObservation_id(Constants.select);
                    arr_observation_type_name.add(objecObservationAreaModel);
                    for (int i = 0; i < obsrvtion_arr.length(); i++) {
                        obsrvtion_obj = obsrvtion_arr.getJSONObject(i);
                         objecObservationAreaModel = new ObservationType();
                        String observation_type = obsrvtion_obj.optString("fld_Observation_type");
                        String observation_id = obsrvtion_obj.optString("fld_observation_id");
                        objecObservationAreaModel.setObservation_type(observation_type);
                        objecObservationAreaModel.setObservation_id(observation_id);
                        arr_observation_type_name.add(objecObservationAreaModel);

                    }

                    // Always true because of the placeholder, so observation types are replaced on
                    // every success.
                    if (arr_observation_type_name.size() > 0) {
                        dataBase.observationDao().deleteObjservationType();

                        dataBase.observationDao().insertObservationType(arr_observation_type_name);


                    }
                    // hazrd type
                    JSONArray hazrd_typ_arr = jsonObject.getJSONArray("hazarType");
                    System.out.println(hazrd_typ_arr.length());
                    JSONObject haz_typ_obj;
                    arr_hazard_type_name = new ArrayList<>();
                    // The hazard placeholder also stores the select text as its id.
                    HazardType haz_Obj=new HazardType();
                    haz_Obj.setHazard_id(Constants.select);
                    haz_Obj.setHazard_type(Constants.select);
                    arr_hazard_type_name.add(haz_Obj);
                    for (int i = 0; i < hazrd_typ_arr.length(); i++) {
                        haz_typ_obj = hazrd_typ_arr.getJSONObject(i);
                        HazardType objhazrdtypecModel = new HazardType();
                        String haz_id = haz_typ_obj.optString("fld_hazard_id");
                        String haz_typ = haz_typ_obj.optString("fld_hazard_type");
                        objhazrdtypecModel.setHazard_type(haz_typ);
                        objhazrdtypecModel.setHazard_id(haz_id);
                        arr_hazard_type_name.add(objhazrdtypecModel);

                    }
                    if (arr_hazard_type_name.size() > 0) {
                        dataBase.observationDao().deleteHazardType();

                        dataBase.observationDao().insertHazrdtype(arr_hazard_type_name);


                    }

                    //risk seviere

                    JSONArray riskseverity_arr = jsonObject.getJSONArray("riskSeverityType");
                    System.out.println(riskseverity_arr.length());
                    JSONObject riskseverity_obj;
                    arr_risk_severity_name = new ArrayList<>();
                    // The severity placeholder gets numeric id 0 through setId. Server rows call
                    // setSeverity_Id with the string id instead and leave setId untouched.
                    RiskSeverity riskSeverity = new RiskSeverity();
                    riskSeverity.setSeverity_type(Constants.select);
                    riskSeverity.setId(0);
                    arr_risk_severity_name.add(riskSeverity);
                    for (int i = 0; i < riskseverity_arr.length(); i++) {
                        riskseverity_obj = riskseverity_arr.getJSONObject(i);
                        RiskSeverity objrisKModel = new RiskSeverity();
                        String  serverity_type = riskseverity_obj.optString("fld_risk_severity_type");
                        String id_severity = riskseverity_obj.optString("fld_risk_severity_id");
                        objrisKModel.setSeverity_type(serverity_type);
                        objrisKModel.setSeverity_Id(id_severity);
                        arr_risk_severity_name.add(objrisKModel);

                    }
                    if (arr_risk_severity_name.size() > 0) {
                        dataBase.observationDao().deleteSeverity();

                        dataBase.observationDao().insertRiskSeverity(arr_risk_severity_name);


                    }
                    // Reached only on a success status, after all five tables are written.
                    // getPermitdata continues the chain.
                    getPermitdata();

                } else {
                    // On a non-success status the chain ends here with the dialog closed.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                    View view = snackbar.getView();
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));

                    snackbar.show();
                }
            } catch (Exception e) {
                // Reached on malformed JSON, a missing key or a failing DAO call. The chain ends,
                // and tables already replaced in this callback keep their new rows.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                View snackView = snackbar.getView();
                snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                e.printStackTrace();
            }
        }, error -> {


            // Network failures, timeouts and HTTP error codes arrive here and end the chain before
            // anything is written.
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
            View view = snackbar.getView();
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
            snackbar.show();
            Log.e("VolleyError", error.toString());

        });

        // Each attempt may wait 180000 ms, which is three minutes. With Volley's default of one
        // retry and a multiplier of 1, the retry's timeout grows to 360000 ms, so an unresponsive
        // server can keep the dialog up for about nine minutes in total.
        request.setRetryPolicy(
                new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue, with its own cache and worker threads, is created for every request; queues
        // are not shared between steps.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(request);
        // The cache being cleared belongs to the queue just created, right after the request was
        // added to it.
        requestQueue.getCache().clear();

    }

    /**
     * Fetches the direction list and replaces only the current project's direction rows. It calls
     * getCategory after the status branch, so a non-success status closes the dialog and shows a
     * snackbar, yet the chain carries on without the dialog. Only an exception or a network error
     * stops it.
     */
    private void getdirectionData() {
        directionDataArrayList = new ArrayList<>();
        // The offline list gets the same placeholder object but none of the response rows.
        offlinedirectionDataArrayList = new ArrayList<>();
        DirectionData objectCategoryArray = new DirectionData();
        objectCategoryArray.setId_direction(Constants.select);
        objectCategoryArray.setDirection_name(Constants.select);
        // The placeholder carries the project id, so the project-scoped delete below also removes
        // the previous run's placeholder.
        objectCategoryArray.setProject_id(projects.getProjectId());
        directionDataArrayList.add(objectCategoryArray);
        offlinedirectionDataArrayList.add(objectCategoryArray);
        // The endpoint takes no project parameter; rows become project-specific only through the
        // id stamped on each model.
        final String URL = BASE_URL + "getDirectionMasterList";
        StringRequest request = new StringRequest(URL, response -> {
            try {
                System.out.println(URL);
                JSONObject jsonObject = new JSONObject(response);

                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("directionList");
                    System.out.println(jsonArray.length());
                    JSONObject jsonObject1;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject1 = jsonArray.getJSONObject(i);
                        // fld_description becomes the shown name and fld_location_direction_master
                        // becomes the id.
                        String direction_name = jsonObject1.optString("fld_description");
                        String id_direction = jsonObject1.optString("fld_location_direction_master");
                        DirectionData objectCategoryArray1 = new DirectionData();
                        objectCategoryArray1.setId_direction(id_direction);
                        objectCategoryArray1.setDirection_name(direction_name);
                        objectCategoryArray1.setProject_id(projects.getProjectId());
                        directionDataArrayList.add(objectCategoryArray1);
                    }
                    if (directionDataArrayList.size() > 0) {
                        // Deletes only this project's rows. For example, syncing project 12 leaves
                        // project 7's directions in place. The new list, placeholder included, is
                        // then inserted.
                        dataBase.observationDao().deletedirection(projects.getProjectId());

                        dataBase.observationDao().insertDirection(directionDataArrayList);


                    }
                } else {
                    // The dialog is closed here even though getCategory still runs below.
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                    View view = snackbar.getView();
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));

                    snackbar.show();
                }
                // Placed after the if/else, so it runs on both success and non-success statuses.
                getCategory();
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                View snackView = snackbar.getView();
                snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                e.printStackTrace();
            }
        }, error -> {


            // A network error is the only outcome here that ends the chain before the category
            // step.
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
            View view = snackbar.getView();
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
            snackbar.show();
            Log.e("VolleyError", error.toString());

        });

        request.setRetryPolicy(
                new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(request);
        requestQueue.getCache().clear();

    }

    ArrayList<DirectionData> offlinedirectionDataArrayList;

    /**
     * Fetches the project's towers with their floors and fills two parallel sets of models, one
     * for observations and one for incidents. Each tower gets its own floor list, and every floor
     * is also appended to flat lists that become the floor tables. On success four global tables
     * are replaced and getAreaGetEmployeeDetails runs; any failure ends the chain.
     */
    private void getAreaorLocationOfSite(String type, String type_id, String permit_id) {

        // The incident tower list starts with a select placeholder that has no floors.
        incidentfieldareaList = new ArrayList<>();
        FieldAreaIncidentModel obj = new FieldAreaIncidentModel();
        obj.setTower_name(Constants.select);
        obj.setTower_id(Constants.select);
        incidentfieldareaList.add(obj);

        fieldareaList = new ArrayList<>();
        floorOfflineArrayList = new ArrayList<>();
        floorArrayList = new ArrayList<>();

        FieldArea objectCategoryArray = new FieldArea();
        objectCategoryArray.setTower_name(Constants.select);
        objectCategoryArray.setTower_id(Constants.select);
        fieldareaList.add(objectCategoryArray);
        // One placeholder floor object goes into both floor lists. The per-tower list is replaced
        // for each tower below, so only the flat offline list keeps the placeholder.
        FloorList floorList = new FloorList();
        floorList.setFloor_name(Constants.select);
        floorList.setTower_id(Constants.select);
        floorList.setFloor_id(Constants.select);
        floorArrayList.add(floorList);
        floorOfflineArrayList.add(floorList);

        floorIncidentArrayList = new ArrayList<>();
        floorOfflineIncidentArrayList = new ArrayList<>();
        // The incident floor lists follow the same placeholder pattern.
        FloorIncidentModel floorList2 = new FloorIncidentModel();
                floorList2.setFloor_name(Constants.select);
        floorList2.setTower_id(Constants.select);
        floorList2.setFloor_id(Constants.select);
        floorIncidentArrayList.add(floorList2);
        floorOfflineIncidentArrayList.add(floorList2);

        // The project id is the only query value. The rows below belong to that project but are
        // not tagged with it.
        final String URL = BASE_URL + "getFloorAndAreaLocation?projectId=" + projects.getProjectId();
        StringRequest request = new StringRequest(URL, response -> {
            try {
                System.out.println(URL);
                JSONObject jsonObject = new JSONObject(response);

                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("area_or_location");
                    System.out.println(jsonArray.length());
                    JSONObject jsonObject1;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject1 = jsonArray.getJSONObject(i);
                        // Tower fields use optString, but the floor array uses getJSONArray. A
                        // tower without "floor" therefore throws and ends the step before anything
                        // is written.
                        String Tower_name = jsonObject1.optString("tower_name");
                        String Tower_id = jsonObject1.optString("tower_id");
                        FieldArea objectCategoryArray1 = new FieldArea();

                        objectCategoryArray1.setTower_id(Tower_id);
                        objectCategoryArray1.setTower_name(Tower_name);

                                                FieldAreaIncidentModel incidentArea = new FieldAreaIncidentModel();
                        incidentArea.setTower_name(Tower_name);
                        incidentArea.setTower_id(Tower_id);

                        JSONArray floor_arr = jsonObject1.getJSONArray("floor");
                        // Fresh lists per tower, so each tower owns only its floors. With towers
                        // T1 (floors F1, F2) and T2 (floor F3), T1 gets [F1, F2], T2 gets [F3],
                        // and the offline list ends as [select, F1, F2, F3].
                        floorArrayList = new ArrayList<>();
                        floorIncidentArrayList = new ArrayList<>();

                        JSONObject floor_object;

                        for (int j = 0; j < floor_arr.length(); j++) {
                            floor_object = floor_arr.getJSONObject(j);
                            String floor_name = floor_object.optString("floorName");
                            String floor_id = floor_object.optString("floorId");
                            FloorList floorlist = new FloorList();
                            floorlist.setFloor_name(floor_name);
                            floorlist.setTower_id(Tower_id);
                            floorlist.setFloor_id(floor_id);
                            floorArrayList.add(floorlist);
                            // The flat list keeps growing across towers. Each floor carries its
                            // tower id, so the stored floor table can still be filtered by tower.
                            floorOfflineArrayList.add(floorlist);
                                                        FloorIncidentModel floorlist2 = new FloorIncidentModel();
                            floorlist2.setFloor_name(floor_name);
                            floorlist2.setTower_id(Tower_id);
                            floorlist2.setFloor_id(floor_id);
                            floorIncidentArrayList.add(floorlist2);
                            floorOfflineIncidentArrayList.add(floorlist2);
                        }
                        // Attaches this tower's own list; reassigning floorArrayList for the next
                        // tower does not touch it.
                        objectCategoryArray1.setFloorLists(floorArrayList);
                                                // floorIncidentArrayList is reset for each tower,
                                                // so each incident area receives only its own
                                                // floors.
                                                incidentArea.setFloorLists(floorIncidentArrayList);

                        fieldareaList.add(objectCategoryArray1);
                                                incidentfieldareaList.add(incidentArea);
                    }
                    // Always true because of the placeholder tower, so all four tables are
                    // rewritten on every success.
                    if (fieldareaList.size() > 0) {
                        // The deletes take no project id, so areas and floors from any project
                        // synced earlier are removed as well. The order is area, floor, incident
                        // area, incident floor.
                        dataBase.observationDao().deleteAera();

                        dataBase.observationDao().insertArea(fieldareaList);
                        dataBase.observationDao().deleteFloor();

                        dataBase.observationDao().insertFloor(floorOfflineArrayList);
                        dataBase.incidentDAO().deleteIncidentAera();

                        dataBase.incidentDAO().insertIncidentArea(incidentfieldareaList);
                        dataBase.incidentDAO().deleteIncidentFloor();

                        dataBase.incidentDAO().insertIncidentFloor(floorOfflineIncidentArrayList);


                    }

                    // Runs only after all four tables are written.
                    getAreaGetEmployeeDetails();
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                    View view = snackbar.getView();
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
                View snackView = snackbar.getView();
                snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                e.printStackTrace();
            }
        }, error -> {


            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
            View view = snackbar.getView();
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
            snackbar.show();
            Log.e("VolleyError", error.toString());

        });

        request.setRetryPolicy(
                new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(request);
        requestQueue.getCache().clear();

    }

    /**
     * Fetches the project's site leads and project managers. Site leads replace this project's
     * employee rows only when at least one arrives. The manager list always holds a placeholder,
     * so this project's manager rows are always replaced. On success getdirectionData continues
     * the chain.
     */
    private void getAreaGetEmployeeDetails() {
        engineerList = new ArrayList<>();
        prgmangerList = new ArrayList<>();
        final String URL = BASE_URL + "getEmployeeListBySearchParam?projectId=" + projects.projectId;
        StringRequest request = new StringRequest(URL, response -> {
            try {
                System.out.println(URL);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    // The engineer list has no placeholder, so an empty siteLeadList leaves the
                    // stored employees unchanged.
                    JSONArray jsonArray = jsonObject.getJSONArray("siteLeadList");
                    System.out.println(jsonArray.length());
                    JSONObject jsonObject1;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject1 = jsonArray.getJSONObject(i);
                        String emp_id = jsonObject1.optString("fld_emp_id");
                        String emp_name = jsonObject1.optString("fld_emp_name");
                        String ecode = jsonObject1.optString("fld_e_code");
                        UsersData usersData = new UsersData();
                        usersData.setName(emp_name);
                        usersData.setEmployee_id(emp_id);
                        usersData.setEng_code(ecode);
                        // The display label joins name and e-code; for example, name "Name" with
                        // code "E12" gives "Name(E12)".
                        usersData.setEmp_name_username(emp_name + "(" + ecode + ")");
                        usersData.setproject_id(projects.getProjectId());

                        engineerList.add(usersData);
                    }
                    if (engineerList.size() > 0) {
                        // The delete is scoped to the current project before the insert.
                        dataBase.observationDao().deleteAll(projects.getProjectId());

                        dataBase.observationDao().insertEmploy(engineerList);


                    }

                    // getJSONArray throws if projectManagerList is missing. At that point the
                    // engineers are already saved, and the chain ends in the catch block.
                    JSONArray jsonArray1 = jsonObject.getJSONArray("projectManagerList");
                    // The placeholder manager has employee id 0 and the select text as both name
                    // and label.
                    ProgramManger programManger = new ProgramManger();
                    programManger.setName(Constants.select);
                    programManger.setEmp_ID(0);
                    programManger.setProject_Id(projects.getProjectId());
                    programManger.setEmp_name_username(Constants.select);
                    prgmangerList.add(programManger);
                    for (int i = 0; i < jsonArray1.length(); i++) {
                        jsonObject1 = jsonArray1.getJSONObject(i);
                        String emp_id = jsonObject1.optString("fld_emp_id");
                        String emp_name = jsonObject1.optString("fld_emp_name");
                        String ecode = jsonObject1.optString("fld_e_code");
                        ProgramManger programManger1 = new ProgramManger();
                        programManger1.setName(emp_name);
                        // parseInt throws NumberFormatException for a missing id, because
                        // optString gives "", and for any non-digit value. The catch block then
                        // ends the chain, after the engineers were already saved.
                        programManger1.setEmp_ID(Integer.parseInt(emp_id));
                        programManger1.setEmp_code(ecode);
                        programManger1.setEmp_name_username(emp_name + "(" + ecode + ")");
                        programManger1.setProject_Id(projects.getProjectId());

                        prgmangerList.add(programManger1);


                    }
                    // Always true because of the placeholder, so this project's managers are
                    // rewritten on every run.
                    if (prgmangerList.size() > 0) {
                        dataBase.observationDao().deleteProjectManager(projects.getProjectId());

                        dataBase.observationDao().insertincharge(prgmangerList);

                       }

                    // The next step runs only after a success status.
                    getdirectionData();


                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                    View view = snackbar.getView();
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
                View snackView = snackbar.getView();
                snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                e.printStackTrace();
            }
        }, error -> {


            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
            View view = snackbar.getView();
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
            snackbar.show();
            Log.e("VolleyError", error.toString());

        });

        request.setRetryPolicy(
                new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(request);
        requestQueue.getCache().clear();

    }

   /**
    * Fetches observation categories with nested subcategories. Each category holds its own
    * subcategory list, which starts with a select row tied to that category. Every subcategory,
    * select rows included, also goes into a flat offline list for the subcategory table. On
    * success both tables are replaced globally and getVendors runs; failures end the chain.
    */
   private void getCategory() {


        observationCategoryModelArrayList = new ArrayList<>();
        observationSubCategoryOfflineModelList = new ArrayList<>();
        observationSubCategoryModelList = new ArrayList<>();
        // The top placeholder category wraps a list that holds only a select subcategory. That
        // subcategory is not added to the offline list, so it exists only inside the stored
        // category.
        ObservationSubCategoryModel observationSubCategoryModel = new ObservationSubCategoryModel();
        observationSubCategoryModel.setSubCategoryId(Constants.select);
        observationSubCategoryModel.setSubCategoryName(Constants.select);
        observationSubCategoryModelList.add(observationSubCategoryModel);
        ObservationCategoryModel observationCategoryModel = new ObservationCategoryModel();
        observationCategoryModel.setSubCategoryModelArrayList(observationSubCategoryModelList);
        observationCategoryModel.setCategoryId(Constants.select);
        observationCategoryModel.setCategoryName(Constants.select);
        // Only the placeholder category is tagged with the project id; the response categories are
        // not.
        observationCategoryModel.setProject_id(projects.getProjectId());
        observationCategoryModelArrayList.add(observationCategoryModel);
        final String URL = BASE_URL + "getObservationCategorySubCategoryList";
        StringRequest request = new StringRequest(URL, response -> {
            try {
                System.out.println(URL);
                JSONObject jsonObject = new JSONObject(response);

                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    JSONObject jsonObject1;
                    JSONArray jsonArray1;
                    JSONObject jsonObject2;
                    // An empty list skips the loop, leaving only the placeholder category to
                    // store.
                    if (jsonArray != null && jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // A new list per category, so each category receives only its own
                            // subcategories while the offline list keeps accumulating.
                            observationSubCategoryModelList = new ArrayList<>();
                            jsonObject1 = jsonArray.getJSONObject(i);
                            String cat_id = jsonObject1.optString("categoryId");
                            String cat_name = jsonObject1.optString("categoryName");
                            ObservationCategoryModel observationCategoryModel2 = new ObservationCategoryModel();
                            observationCategoryModel2.setCategoryId(cat_id);
                            observationCategoryModel2.setCategoryName(cat_name);

                            ObservationSubCategoryModel subCategoryModel = new ObservationSubCategoryModel();
                            // This select row uses the R.string.select resource rather than
                            // Constants.select, and it carries the category id. Filtering the flat
                            // table by category therefore yields the select row first. For
                            // category C with two subcategories the rows are [select(C), S1(C),
                            // S2(C)].
                            subCategoryModel.setSubCategoryId(context.getResources().getString(R.string.select));
                            subCategoryModel.setSubCategoryName(context.getResources().getString(R.string.select));
                            subCategoryModel.setCategoryId(cat_id);
                            observationSubCategoryModelList.add(subCategoryModel);
                            observationSubCategoryOfflineModelList.add(subCategoryModel);

                            jsonArray1 = jsonObject1.getJSONArray("subCategory");
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                jsonObject2 = jsonArray1.getJSONObject(j);
                                String subcat_id = jsonObject2.optString("subCategoryId");
                                String subcat_name = jsonObject2.optString("subCategoryName");

                                ObservationSubCategoryModel subCategoryModel1 = new ObservationSubCategoryModel();
                                subCategoryModel1.setSubCategoryId(subcat_id);
                                subCategoryModel1.setSubCategoryName(subcat_name);
                                subCategoryModel1.setCategoryId(cat_id);
                                observationSubCategoryModelList.add(subCategoryModel1);
                                observationSubCategoryOfflineModelList.add(subCategoryModel1);
                                // The count is read before this run's delete and insert, so it
                                // reports the previous sync's size. It also queries the database
                                // once for every subcategory.
                                Log.e(TAG,"category_size="+dataBase.observationDao().getSubcategory().size());
                            }
                            observationCategoryModel2.setSubCategoryModelArrayList(observationSubCategoryModelList);
                            observationCategoryModelArrayList.add(observationCategoryModel2);

                        }
                    }
                    // Always true because of the placeholder category.
                    if (observationCategoryModelArrayList.size() > 0) {
                        // The deletes are global, so all categories and subcategories from earlier
                        // syncs are replaced.
                        dataBase.observationDao().deleteCategory();

                        dataBase.observationDao().insertCategory(observationCategoryModelArrayList);
                        dataBase.observationDao().deleteSubCategory();

                        dataBase.observationDao().insertSubCategory(observationSubCategoryOfflineModelList);


                    }

                    // The next step runs only on a success status.
                    getVendors();
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                    View view = snackbar.getView();
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
                View snackView = snackbar.getView();
                snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                e.printStackTrace();
            }
        }, error -> {


            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
            View view = snackbar.getView();
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
            snackbar.show();
            Log.e("VolleyError", error.toString());

        });

        // Zero retries: one attempt of up to 180000 ms, unlike most neighbouring steps.
        request.setRetryPolicy(
                new DefaultRetryPolicy(180000, 0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(request);
        requestQueue.getCache().clear();

    }

    /**
     * Fetches the project's vendors and writes them twice, into the vendor table and the incident
     * contractor table. getRiskRatingforIDLH runs after both success and non-success statuses;
     * only an exception or a network error ends the chain.
     */
    public void getVendors() {
        vendorList = new ArrayList<>();
        vendorIncidentList = new ArrayList<>();

        // companyid is fixed in the URL; only the project id varies.
        final String VENDOR_URL = BASE_URL + "Vendor?companyid=3" + "&projectId=" + projects.getProjectId();
        StringRequest stringRequest = new StringRequest(VENDOR_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("VENDOR_URL:::::" + VENDOR_URL);
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("Vendor");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Vendor vendor = new Vendor();
                            // A missing vendorId becomes "0" and a missing name becomes "".
                            vendor.setVendorId(jsonObject.optString("vendorId", "0"));
                            vendor.setVendorName(jsonObject.optString("name", ""));
                            vendor.setProjectId(projects.getProjectId());
                            vendorList.add(vendor);
                            IncidentContractorModel incidentContractorModel = new IncidentContractorModel();
                            incidentContractorModel.setVendor_id(jsonObject.optString("vendorId", "0"));
                            incidentContractorModel.setVendor_name(jsonObject.optString("name", ""));
                            incidentContractorModel.setProject_id(projects.getProjectId());
                            vendorIncidentList.add(incidentContractorModel);
                        }
                        // There is no placeholder, so an empty vendor array leaves both tables as
                        // they were.
                        if (vendorList.size() > 0) {
                            // The vendor table delete is scoped to the project, while the incident
                            // vendor delete below is global.
                            dataBase.vendorDao().deleteVendors(projects.getProjectId());
                            dataBase.vendorDao().insertVendor(vendorList);
                            dataBase.incidentDAO().deleteVendor();

                            dataBase.incidentDAO().insertVendor(vendorIncidentList);
                        }
                        System.out.println("VendorList:::::" + vendorList.size());

                    } else {
                        // The dialog closes here, yet the next step below still starts.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Vendor Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            View view = snackbar.getView();
                            view.setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                    // Placed after the status branch, so it also runs after a non-success status.
                    getRiskRatingforIDLH();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View view = snackbar.getView();
                        view.setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View view = snackbar.getView();
                    view.setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });

        // No retry policy is set, so Volley's default timeout of 2500 ms and its default retry
        // count apply. That is far shorter than the 180000 ms used by most steps.
        RequestQueue requestQueue = Volley.newRequestQueue(this.context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Fetches a single risk rate and hour value for severity 0 and probability 0 and stores it as
     * a one-row table. getRiskRatingList runs after both success and non-success statuses.
     */
    private void getRiskRatingforIDLH() {

        riskRatingForIDLHModelList = new ArrayList<>();
        final  String URL=BASE_URL + "getHazardTypeMasterByType?severityId=0&probilityId=0";
        StringRequest stringRequest=new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject=new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        // The values are read from the top level of the response with getString
                        // and getInt, so a missing field throws and ends the chain.
                        String risk_rating = jsonObject.getString("fld_risk_rate");
                        int hrs = jsonObject.getInt("fld_hours");
                        RiskRatingForIDLHModel riskRatingForIDLHModel = new RiskRatingForIDLHModel();
                        riskRatingForIDLHModel.setRisk_rating(risk_rating
                        );
                        riskRatingForIDLHModel.setHours(hrs);
                        // The list always holds exactly one row here, so the size check always
                        // passes.
                        riskRatingForIDLHModelList.add(riskRatingForIDLHModel);
                        if (riskRatingForIDLHModelList.size() > 0){
                            dataBase.observationDao().deleteRiskRatingForIdlh();

                            dataBase.observationDao().insertRiskRatingForIdlh(riskRatingForIDLHModelList);


                        }
                    }else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View view = snackbar.getView();
                        view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));

                        snackbar.show();
                    }
                    // Placed after the status branch, so a non-success status still continues the
                    // chain.
                    getRiskRatingList();
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View snackView = snackbar.getView();
                    snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
                View view = snackbar.getView();
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }

    /**
     * Fetches the risk rating grid. Each row links probability and severity ids and types to a
     * rate, a risk number and an hour count. The table is replaced only when rows arrive.
     * getIncidentMasterData runs after both success and non-success statuses.
     */
    private void getRiskRatingList() {

        // The endpoint path comes from Constants.OBSERVATION_RISK_RATING_ListURL.
        String RISK_RATING_URL = BASE_URL + Constants.OBSERVATION_RISK_RATING_ListURL;
        arr_risk_rating = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(RISK_RATING_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(RISK_RATING_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        // The rating rows sit under the key "respCode".
                        JSONArray jsonArray = jsonObject.getJSONArray("respCode");
                        for (int i = 0; i < jsonArray.length(); i++) {

                            // jsonObject is reused for each row, so the outer response is no
                            // longer reachable by that name; nothing after the loop needs it.
                            jsonObject = jsonArray.getJSONObject(i);
                            // Every field uses getString or getInt, so one row missing a field
                            // aborts the whole step and the chain.
                            String risk_rating = jsonObject.getString("fld_risk_rate");
                            String risk_no = jsonObject.getString("fld_risk_no");
                            int hrs = jsonObject.getInt("fld_hours");
                            String probablity_type = jsonObject.getString("fld_risk_probability_type");
                            String severity_type = jsonObject.getString("fld_risk_severity_type");
                            String probablity = jsonObject.getString("fld_risk_probability_idn");
                            String severity = jsonObject.getString("fld_risk_severity_idn");
                            RiskRatings objectRisk = new RiskRatings();
                            objectRisk.setRatings(risk_rating);
                            objectRisk.setRisk_severity_id(severity);
                            objectRisk.setRisk_probability_id(probablity);
                            objectRisk.setTimehr(hrs);
                            objectRisk.setRiskLeveNo(risk_no);
                            objectRisk.setRisk_probablytype(probablity_type);
                            objectRisk.setRisk_severitytype(severity_type);
                            arr_risk_rating.add(objectRisk);

                        }
                        // There is no placeholder, so an empty array keeps the previous ratings.
                        if (arr_risk_rating.size() > 0){
                            dataBase.observationDao().deleteRiskRating();

                            dataBase.observationDao().insertratings(arr_risk_rating);


                        }

                    } else {


                        // This non-success branch does not close the dialog, and the chain
                        // continues below with the dialog still showing.
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View view = snackbar.getView();
                        view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));

                        snackbar.show();
                    }
                    // Placed after the status branch, so it runs on both success and non-success
                    // statuses.
                    getIncidentMasterData();
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View snackView = snackbar.getView();
                    snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
                View view = snackbar.getView();
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });

        // Zero retries: a single attempt of up to 180000 ms.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(180000, 0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();


    }

    /**
     * Fetches observation inspection types and replaces their table. It is public and is not part
     * of the chain started by getObservationdata. It closes loadingDialog on every outcome but
     * never shows it.
     */
    public void getInspectionTypeMaster() {
        observationInspectionTypeModelList = new ArrayList<>();
        // This list is replaced inside the callback before use, so the stored list starts with
        // exactly one placeholder.
        ObservationInspectionTypeModel observationInspectionTypeModel = new ObservationInspectionTypeModel();
        observationInspectionTypeModel.setInspection_id(Constants.select);
        observationInspectionTypeModel.setInspection_name(Constants.select);
        observationInspectionTypeModelList.add(observationInspectionTypeModel);
        final String VENDOR_URL = BASE_URL + "getObservationTypeMaster";
        StringRequest stringRequest = new StringRequest(VENDOR_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("VENDOR_URL:::::" + VENDOR_URL);
                    JSONObject object = new JSONObject(response);
                    observationInspectionTypeModelList = new ArrayList<>();
                    ObservationInspectionTypeModel observationInspectionTypeModel1 = new ObservationInspectionTypeModel();
                    observationInspectionTypeModel1.setInspection_id(Constants.select);
                    observationInspectionTypeModel1.setInspection_name(Constants.select);
                    observationInspectionTypeModelList.add(observationInspectionTypeModel1);
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ObservationInspectionTypeModel observationInspectionTypeModel2 = new ObservationInspectionTypeModel();
                            // A missing id becomes "0" and a missing name becomes "".
                            observationInspectionTypeModel2.setInspection_id(jsonObject.optString("fld_ehs_obs_inspection_type_master_id", "0"));
                            observationInspectionTypeModel2.setInspection_name(jsonObject.optString("fld_obs_inspection_type", ""));
                            observationInspectionTypeModelList.add(observationInspectionTypeModel2);
                        }
                        // Always true because of the placeholder, so the inspection type table is
                        // rewritten on every success.
                        if (observationInspectionTypeModelList.size() > 0) {
                            dataBase.observationDao().deleteInspection();

                            dataBase.observationDao().insertInspectionType(observationInspectionTypeModelList);


                        }

                        System.out.println("VendorList:::::" + vendorList.size());
                        dismissDialog.dismissProgressDialog(loadingDialog);

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Vendor Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            View view = snackbar.getView();
                            view.setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View view = snackbar.getView();
                        view.setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View view = snackbar.getView();
                    view.setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });

        // No retry policy is set, so Volley's default timeout applies.
        RequestQueue requestQueue = Volley.newRequestQueue(this.context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Fetches the project's observation activities and replaces the activity table. Afterwards it
     * calls getIncidentMasterData on both success and non-success statuses, which re-runs the
     * chain from incident data through to getMsrMaster. The dialog it has just closed is shown
     * again only from getBuData onward.
     */
    public void getActivityMaster() {
        observationActivityModelList = new ArrayList<>();
        ObservationActivityModel observationActivityModel = new ObservationActivityModel();
        observationActivityModel.setActivity_id(Constants.select);
        observationActivityModel.setActivity_name(Constants.select);
        observationActivityModelList.add(observationActivityModel);
        // The project id is sent as programId.
        final String VENDOR_URL = BASE_URL + "getObservationActivityMaster?programId=" + projects.getProjectId();
        StringRequest stringRequest = new StringRequest(VENDOR_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("VENDOR_URL:::::" + VENDOR_URL);
                    JSONObject object = new JSONObject(response);
                    observationActivityModelList = new ArrayList<>();
                    ObservationActivityModel observationActivityModel1 = new ObservationActivityModel();
                    observationActivityModel1.setActivity_id(Constants.select);
                    observationActivityModel1.setActivity_name(Constants.select);
                    // Every row, placeholder included, is tagged with the project id, but
                    // deleteActivity takes no id, so activities of other projects are removed too.
                    observationActivityModel1.setProject_id(projects.getProjectId());
                    observationActivityModelList.add(observationActivityModel1);
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ObservationActivityModel observationActivityModel2 = new ObservationActivityModel();
                            observationActivityModel2.setActivity_id(jsonObject.optString("fld_ehs_activity_master_id", "0"));
                            observationActivityModel2.setActivity_name(jsonObject.optString("fld_ehs_activity_desc", ""));
                            observationActivityModel2.setProject_id(projects.getProjectId());
                            observationActivityModelList.add(observationActivityModel2);
                        }
                        // Always true because of the placeholder.
                        if (observationActivityModelList.size() > 0) {
                            dataBase.observationDao().deleteActivity();

                            dataBase.observationDao().insertActivity(observationActivityModelList);


                        }

                        System.out.println("VendorList:::::" + vendorList.size());
                        dismissDialog.dismissProgressDialog(loadingDialog);

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Vendor Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            View view = snackbar.getView();
                            view.setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                    // Placed after the status branch, so a non-success status still starts the
                    // rest of the chain.
                    getIncidentMasterData();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View view = snackbar.getView();
                        view.setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View view = snackbar.getView();
                    view.setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this.context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * This step uses a queue on the application context and leaves that queue's cache in place.
     * Failures here show a snackbar and close the loading dialog.
     */
    private void getIncidentMasterData() {
        locationList = new ArrayList<>();
        incidentTypeModelList = new ArrayList<>();
        contractorList = new ArrayList<>();
        injuryTypeList = new ArrayList<>();
        workActivityMasterModelArrayList = new ArrayList<>();
        bodyPartInjuryModelList = new ArrayList<>();

        // The project id goes in the query; the stored lookup rows are not tagged with it.
        final String MASTER_URL = BASE_URL + "IncidentList?projectId=" + projects.getProjectId();
        StringRequest stringRequest = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(":::" + MASTER_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {


                        // All four arrays are read with getJSONArray, so any missing key aborts
                        // the step. Arrays handled before it stay written.
                        JSONArray workActivity = jsonObject.getJSONArray("tbl_work_activity_master");
                        JSONObject json;
                        for (int i = 0; i < workActivity.length(); i++) {
                            json = workActivity.getJSONObject(i);
                            WorkActivityMasterModel workActivityMasterModel = new WorkActivityMasterModel();
                            // The work activity's name is read from the key fld_body_part, and its
                            // id from "id".
                            workActivityMasterModel.setName(json.optString("fld_body_part", ""));
                            workActivityMasterModel.setWork_id(json.optString("id", ""));
                            workActivityMasterModelArrayList.add(workActivityMasterModel);
                        }
                        // These lists have no placeholders, so an empty array keeps that table's
                        // previous rows.
                        if (workActivityMasterModelArrayList.size() > 0) {
                            dataBase.incidentDAO().deleteWorkActivity();

                            dataBase.incidentDAO().insertWorkActivity(workActivityMasterModelArrayList);
                        }
                        //body part
                        JSONArray bodyPart = jsonObject.getJSONArray("tbl_body_part_injury_master");
                        JSONObject json1;
                        for (int i = 0; i < bodyPart.length(); i++) {
                            json1 = bodyPart.getJSONObject(i);
                            String body_name = json1.optString("fld_body_part", "");
                            String body_id = json1.optString("id", "");
                            BodyPartInjuryModel bodyPartInjuryModel = new BodyPartInjuryModel();
                            bodyPartInjuryModel.setBody_id(body_id);
                            bodyPartInjuryModel.setBody_part(body_name);
                            bodyPartInjuryModelList.add(bodyPartInjuryModel);
                        }
                        if (bodyPartInjuryModelList.size() > 0) {
                            dataBase.incidentDAO().deleteBodyPartInjury();

                            dataBase.incidentDAO().insertBodyPartInjury(bodyPartInjuryModelList);


                        }


                        // Reallocated even though it was created at the start of the method;
                        // incidentTypeModelList is handled the same way below.
                        injuryTypeList = new ArrayList<>();
                        System.out.println("workActivity.size()::::" + workActivityMasterModelArrayList.size());
                        JSONArray injuryArray = jsonObject.getJSONArray("tbl_type_of_injury_master");
                        JSONObject json2;
                        for (int i = 0; i < injuryArray.length(); i++) {
                            json2 = injuryArray.getJSONObject(i);

                            InjuryTypeModel incidentArea = new InjuryTypeModel();
                            incidentArea.setType_of_injury_name(json2.optString("fld_type_of_injury", ""));
                            incidentArea.setType_of_injury_id(json2.optString("id", ""));
                            injuryTypeList.add(incidentArea);
                        }
                        if (injuryTypeList.size() > 0) {
                            dataBase.incidentDAO().deleteInjuryType();

                            dataBase.incidentDAO().insertInjuryType(injuryTypeList);


                        }

                        incidentTypeModelList=new ArrayList<>();
                        JSONArray incidentTypeArray = jsonObject.getJSONArray("tbl_incident_type_master");
                        JSONObject json3;
                        for (int i = 0; i < incidentTypeArray.length(); i++) {
                            json3 = incidentTypeArray.getJSONObject(i);
                            IncidentTypeModel incidentTypeModel = new IncidentTypeModel();
                            incidentTypeModel.setIncident_type_name(json3.optString("incident_type", ""));
                            incidentTypeModel.setIncident_type_id(json3.optString("id", ""));
                            incidentTypeModelList.add(incidentTypeModel);
                        }
                        if (incidentTypeModelList.size() > 0) {
                            dataBase.incidentDAO().deleteIncidentType();

                            dataBase.incidentDAO().insertIncidentType(incidentTypeModelList);


                        }
                        System.out.println("incidentTypeList.size()::::" + incidentTypeModelList.size());


                        locationList=new ArrayList<>();
                        System.out.println("locationList.size()::::" + locationList.size());


                    } else {
                        // A non-success status shows a snackbar but does not close the dialog, and
                        // the chain still continues below.
                        snackbar = Snackbar.make(baseLayout, "Error in Server Response!", Snackbar.LENGTH_LONG);
                        View view = snackbar.getView();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            view.setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }

                    // Placed after the status branch, so both success and non-success statuses
                    // reach the next step.
                    getProjectManagerAndEHSIncharge();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    // The snackbar shows the exception's own message to the user.
                    snackbar = Snackbar.make(baseLayout, "Error: " + e.getLocalizedMessage(), Snackbar.LENGTH_LONG);
                    View view = snackbar.getView();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        view.setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                // The snackbar text is the raw VolleyError string.
                Snackbar snackbar = Snackbar.make(baseLayout, error.toString(), Snackbar.LENGTH_LONG);

                View view = snackbar.getView();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    view.setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this.context.getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the project manager and EHS incharge used for incidents and stores them as a single
     * row. On success getInspectiondata continues the chain; other outcomes close the dialog and
     * end it.
     */
    private void getProjectManagerAndEHSIncharge() {

        projectManagerAndEHSInchargeModelList= new ArrayList<>();
         // incidentType is fixed at 0.
         final String URL = BASE_URL + "GetIncidentPMandInchagreDetails?programid=" + projects.projectId + "&incidentType="+0;

         StringRequest stringRequest=new StringRequest(URL, new Response.Listener<String>() {
             @Override
             public void onResponse(String response) {
                 try {
                     System.out.println(URL);
                     JSONObject jsonObject = new JSONObject(response);
                     if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                         // getJSONObject throws when detailsList is missing, so that case goes to
                         // the catch block.
                         JSONObject jsonObject1=jsonObject.getJSONObject("detailsList");
                         if (jsonObject1!=null){
                             // All six fields use getString, so any missing one aborts the step.
                             String ehsInchargeUserName=jsonObject1.getString("ehsInchargeUserName");
                             String ehsInchargeName=jsonObject1.getString("ehsInchargeName");
                             String ehsInchargeEmpID=jsonObject1.getString("ehsInchargeEmpID");
                             String projectManagerName=jsonObject1.getString("projectManagerName");
                             String projectManagerEmpID=jsonObject1.getString("projectManagerEmpID");
                             String projectManagerUserName=jsonObject1.getString("projectManagerUserName");
                             ProjectManagerAndEHSInchargeModel projectManagerAndEHSInchargeModel=new ProjectManagerAndEHSInchargeModel();
                             projectManagerAndEHSInchargeModel.setEhsInchargeUserName(ehsInchargeUserName);
                             projectManagerAndEHSInchargeModel.setEhsInchargeName(ehsInchargeName);
                             // The label is the name followed by the username in parentheses, for
                             // example "Name(user1)".
                             projectManagerAndEHSInchargeModel.setEhsInchargeNameAndUserName(ehsInchargeName+"("+ehsInchargeUserName+")");
                             projectManagerAndEHSInchargeModel.setEhsInchargeEmpId(ehsInchargeEmpID);
                             projectManagerAndEHSInchargeModel.setProjectManagerName(projectManagerName);
                             projectManagerAndEHSInchargeModel.setProjectManagerEmpId(projectManagerEmpID);
                             projectManagerAndEHSInchargeModel.setProjectManagerUsername(projectManagerUserName);
                             // The manager label has a space before the closing parenthesis, for
                             // example "Name(pm1 )". Code that compares against this label has to
                             // use the same form.
                             projectManagerAndEHSInchargeModel.setProjectManagerNameAndUsername(projectManagerName+"("+projectManagerUserName+" )") ;
                             projectManagerAndEHSInchargeModelList.add(projectManagerAndEHSInchargeModel);
                         }
                         // Holds exactly one row when reached.
                         if (projectManagerAndEHSInchargeModelList.size()>0){
                             dataBase.incidentDAO().deleteProjectMngrAndEhsIncharge();

                             dataBase.incidentDAO().insertProjectMngrAndEHSIncharge(projectManagerAndEHSInchargeModelList);

                         }

                         // The next step runs only on a success status.
                         getInspectiondata();

                     } else {
                         dismissDialog.dismissProgressDialog(loadingDialog);
                         Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                         View view = snackbar.getView();
                         view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
                     View snackView = snackbar.getView();
                     snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
                 View view = snackbar.getView();
                 view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                 snackbar.setAction("RETRY", new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {

                     }
                 });
                 snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                 snackbar.show();
                 Log.e("VolleyError", error.toString());


             }
         });

         stringRequest.setRetryPolicy(
                 new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                         DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
         RequestQueue requestQueue = Volley.newRequestQueue(context);
         requestQueue.add(stringRequest);
         requestQueue.getCache().clear();

    }


    /**
     * Fetches the inspection checklist tree and flattens it into four tables linked by ids:
     * checklist titles, checklists under each title, groups (headings) under each checklist, and
     * descriptions under each group. Descriptions without a heading go under a synthetic group
     * with heading "" and id "0". getEmployeeData runs after both success and non-success
     * statuses.
     */
    private void getInspectiondata() {

        inspectionChildModelOfflineArrayList = new ArrayList<>();
        checkListSubModelOfflineList = new ArrayList<>();
        checkListModelofflineList = new ArrayList<>();
        inspectionGrpModelOfflineArrayList = new ArrayList<>();
        // The checklist is global; the URL carries no project id.
        final String URL = BASE_URL + "InspectionChecklist";
        StringRequest request = new StringRequest(URL, response -> {
            try {
                System.out.println(URL);
                JSONObject jsonObject = new JSONObject(response);

                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("descriptionCheckList");
                    System.out.println(jsonArray.length());
                    JSONObject jsobj;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsobj = jsonArray.getJSONObject(i);
                        // type_id links the checklists below to their title through
                        // check_title_id.
                        String check_id = jsobj.optString("type_id");
                        String check_name = jsobj.optString("type_name");

                        CheckListModel objectRiskFactorModel = new CheckListModel();

                        objectRiskFactorModel.setId(check_id);
                        objectRiskFactorModel.setName(check_name);

                        checkListModelofflineList.add(objectRiskFactorModel);

                        JSONArray jsonarray = jsobj.getJSONArray("checkList");
                        JSONObject jsobj2;

                        for (int k = 0; k < jsonarray.length(); k++) {
                            jsobj2 = jsonarray.getJSONObject(k);
                            // checklist_type_id is the key that groups and descriptions carry as
                            // checklist_id.
                            String checklist = jsobj2.optString("checklist_type_id");
                            String checklist_name = jsobj2.optString("checklist_type");
                            CheckListSubModel checkListSubModel = new CheckListSubModel();
                            checkListSubModel.setCheck_sub_id(checklist);
                            checkListSubModel.setCheck_sub_name(checklist_name);
                            checkListSubModel.setCheck_title_id(check_id);
                            checkListSubModelOfflineList.add(checkListSubModel);
                            // Both desc_list and header_list are read with getJSONArray before
                            // either is used, so a checklist lacking either one throws and ends
                            // the chain.
                            JSONArray subsubarray = jsobj2.getJSONArray("desc_list");

                            JSONArray grouparray = jsobj2.getJSONArray("header_list");

                            // Headerless descriptions share one synthetic group per checklist,
                            // created only when at least one such description exists. A checklist
                            // with two loose descriptions and one heading 5 holding three gives
                            // groups ("", 0) and (heading, 5), and five descriptions: two with
                            // header id 0 and three with header id 5.
                            if ((subsubarray.length() > 0)) {
                                InspectionGrpModel totalgrouparray = new InspectionGrpModel();
                                totalgrouparray.setHeading("");
                                totalgrouparray.setHeading_id("0");
                                totalgrouparray.setChecklist_heading_id(check_id);
                                totalgrouparray.setChecklist_id(checklist);
                                for (int sub = 0; sub < subsubarray.length(); sub++) {
                                    JSONObject jsonObject1 = subsubarray.getJSONObject(sub);
                                    String description = jsonObject1.optString("description");
                                    String desc_id = jsonObject1.optString("desc_id");
                                    Log.e(TAG,"description="+description+",id="+desc_id);
                                    InspectionChildModel itemparray = new InspectionChildModel();
                                    itemparray.setDescription(description);
                                    itemparray.setDescription_id(desc_id);
                                    // Header id "0" is what links these descriptions to the
                                    // synthetic group.
                                    itemparray.setHeader_id("0");
                                    itemparray.setHeader_name("");
                                    itemparray.setChecklist_name(checklist_name);
                                    itemparray.setChecklist_id(checklist);
                                    inspectionChildModelOfflineArrayList.add(itemparray);
                                }
                                // The group is added after its descriptions. Groups hold no child
                                // list here, so the link is only through ids.
                                inspectionGrpModelOfflineArrayList.add(totalgrouparray);
                            }
                            if (grouparray.length() > 0) {
                                for (int item = 0; item < grouparray.length(); item++) {
                                    JSONObject groupobject = grouparray.getJSONObject(item);
                                    String group_name = groupobject.optString("header");
                                    String heading_id = groupobject.optString("header_id");
                                    InspectionGrpModel objectGroup = new InspectionGrpModel();
                                    objectGroup.setHeading(group_name);
                                    objectGroup.setHeading_id(heading_id);
                                    objectGroup.setChecklist_heading_id(check_id);
                                    objectGroup.setChecklist_id(checklist);
                                    Log.e(TAG, "header_name==" + group_name + ",heder_id=" + heading_id + ",name=" + ",name=" + check_name + ",checklist_name=" + checklist_name);
                                    JSONArray item_array_1 = groupobject.getJSONArray("desc_list");
                                    Log.e(TAG,"json123="+item_array_1);
                                    for (int it = 0; it < item_array_1.length(); it++) {
                                        JSONObject jsonObject5 = item_array_1.getJSONObject(it);
                                        Log.e(TAG,"json123="+jsonObject5);
                                        String header_description = jsonObject5.optString("description");
                                        String header_desc_id = jsonObject5.optString("desc_id");
                                        Log.e(TAG,"header_desc="+header_description+"header_desc_id="+header_desc_id);
                                        InspectionChildModel objectgrpChild = new InspectionChildModel();
                                        objectgrpChild.setDescription(header_description);
                                        objectgrpChild.setDescription_id(header_desc_id);
                                        // Each description copies its heading's id and name plus
                                        // the checklist's name and id, so the description table
                                        // can be queried on its own.
                                        objectgrpChild.setHeader_id(heading_id);
                                        objectgrpChild.setHeader_name(group_name);
                                        objectgrpChild.setChecklist_name(checklist_name);
                                        objectgrpChild.setChecklist_id(checklist);
                                        inspectionChildModelOfflineArrayList.add(objectgrpChild);
                                    }
                                    inspectionGrpModelOfflineArrayList.add(objectGroup);

                                }


                            }


                        }


                    }
                    // Each table is replaced only when its own list is non-empty, judged
                    // separately. An empty section leaves that table's older rows in place.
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
                    View view = snackbar.getView();
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));

                    snackbar.show();
                }
                // Placed after the status branch, so a non-success status still continues the
                // chain with an empty concern person id.
                getEmployeeData("");
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                View snackView = snackbar.getView();
                snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                e.printStackTrace();
            }
        }, error -> {


            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
            View view = snackbar.getView();
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
            snackbar.show();
            Log.e("VolleyError", error.toString());

        });

        request.setRetryPolicy(
                new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(request);
        requestQueue.getCache().clear();

    }


    /**
     * Fetches inspection HODs plus the project manager and EHS incharge for the project. HODs
     * replace their table whenever at least one arrives. The manager and incharge row is built
     * only when concernPersonId is null or empty. In the chain it is always empty, because
     * getInspectiondata passes ""; with a non-empty id that table is left untouched. On success
     * getScoutMasterdata runs.
     */
    private void getEmployeeData(String concernPersonId) {

            concernHodModelList=new ArrayList<>();
            inspecctionEhsInchargeAndProjectManagerModelList=new ArrayList<>();
            // Gets one "name(username)" label per HOD and is kept only in memory.
            arrHodNameAndUserName = new ArrayList<>();
            final String URL = BASE_URL + "GetInspectionPMandInchagreDetails?programid="
                    + projects.getProjectId() ;


            StringRequest stringRequest=new StringRequest(URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        System.out.println(URL);
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            // inchargeList is required. Its hodList array holds the HOD rows, and
                            // its own fields hold the manager and the incharge.
                            JSONObject jsonObject1=jsonObject.getJSONObject("inchargeList");
                            JSONArray hod_arr=jsonObject1.getJSONArray("hodList");
                            for (int i=0;i<hod_arr.length();i++){
                                JSONObject hod_obj = hod_arr.getJSONObject(i);
                                // getString is strict: a HOD missing any of the three fields
                                // aborts the step.
                                String hodEmpID=hod_obj.getString("hodEmpID");
                                String hodName=hod_obj.getString("hodName");
                                String hodUserName=hod_obj.getString("hodUserName");
                                arrHodNameAndUserName.add(hodName+"("+hodUserName+ ")");
                                ConcernHodModel concernHodModel=new ConcernHodModel();
                                concernHodModel.setHod_emp_id(hodEmpID);
                                concernHodModel.setHod_name(hodName);
                                concernHodModel.setProject_id(projects.getProjectId());
                                concernHodModel.setHod_username(hodUserName);
                                // For example, hodName "Head" and hodUserName "h1" give the label
                                // "Head(h1)".
                                concernHodModel.setName_and_username(hodName +"("+hodUserName+ ")");
                                concernHodModelList.add(concernHodModel);
                            }
                            if (concernHodModelList.size() > 0){
                                // The HOD delete is global even though each row carries the
                                // project id.
                                dataBase.inspectionDao().deleteConcernHod();

                                dataBase.inspectionDao().insertConcernHod(concernHodModelList);


                            }
                            if ((concernPersonId == null || concernPersonId.isEmpty()) && jsonObject1!=null){
                                // optString turns missing fields into "", so the manager row is
                                // still stored when some of them are absent.
                                String ehsInchargeEmpId=jsonObject1.optString("ehsInchargeEmpID");
                                String ehsInchargeName=jsonObject1.optString("ehsInchargeName");
                                String ehsInchargeUserName=jsonObject1.optString("ehsInchargeUserName");
                                String projectManagerEmpId=jsonObject1.optString("projectManagerEmpID");
                                String projectManagerName=jsonObject1.optString("projectManagerName");
                                    String str_proj_manager_user_name=jsonObject1.optString("projectManagerUserName");
                                InspecctionEhsInchargeAndProjectManagerModel inspecctionEhsInchargeAndProjectManagerModel=new InspecctionEhsInchargeAndProjectManagerModel();
                                inspecctionEhsInchargeAndProjectManagerModel.setEhsInchargeEmpId(ehsInchargeEmpId);
                                inspecctionEhsInchargeAndProjectManagerModel.setEhsInchargeName(ehsInchargeName);
                                inspecctionEhsInchargeAndProjectManagerModel.setEhsInchargeUsername(ehsInchargeUserName);
                                inspecctionEhsInchargeAndProjectManagerModel.setProjectMngrEmpId(projectManagerEmpId);
                                inspecctionEhsInchargeAndProjectManagerModel.setProjectId(projects.getProjectId());
                                inspecctionEhsInchargeAndProjectManagerModel.setProjectMngrName(projectManagerName);
                                inspecctionEhsInchargeAndProjectManagerModel.setProjectMngrUsername(str_proj_manager_user_name);
                                inspecctionEhsInchargeAndProjectManagerModelList.add(inspecctionEhsInchargeAndProjectManagerModel);
                            }
                            // The list is non-empty only when the block above ran.
                            if (inspecctionEhsInchargeAndProjectManagerModelList.size() > 0){
                                dataBase.inspectionDao().deleteEhsInchargeAndPm();

                                dataBase.inspectionDao().insertinspectionPmAndEhsIncharge(inspecctionEhsInchargeAndProjectManagerModelList);


                            }

                            // The next step runs only on a success status.
                            getScoutMasterdata();


                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                            View view = snackbar.getView();
                            view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
                        View snackView = snackbar.getView();
                        snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
                    View view = snackbar.getView();
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    Log.e("VolleyError", error.toString());


                }
            });

            stringRequest.setRetryPolicy(
                    new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            requestQueue.add(stringRequest);
            requestQueue.getCache().clear();



    }


    /**
     * First of two reads of getScoutMasterList for the project. This one stores only the employee
     * list; getScoutMasterdata2 later reads the same endpoint again for the incharge, the manager
     * and the scout areas. On success getBuData runs.
     */
    private void getScoutMasterdata() {
        employeeModelArrayList = new ArrayList<>();
        final String URL = BASE_URL + "getScoutMasterList?projectId=" + projects.getProjectId();
        StringRequest request = new StringRequest(URL, response -> {
            try {
                System.out.println(URL);
                JSONObject jsonObject = new JSONObject(response);

                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("employeeAL");
                    System.out.println(jsonArray.length());
                    JSONObject jsonObject1;
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject1 = jsonArray.getJSONObject(i);
                            String id = jsonObject1.optString("empId");
                            String name = jsonObject1.optString("empName");
                            String username = jsonObject1.optString("userName");
                            String mobile_no = jsonObject1.optString("mobileNo");
                            String email = jsonObject1.optString("empEmail");
                            // The constructor arguments are, in order: name, email, mobile,
                            // employee id, username, and the label "name(username)".
                            EmployeeModel employeeModel = new EmployeeModel(name, email, mobile_no, id, username, name + "(" + username + ")");
                            employeeModelArrayList.add(employeeModel);

                        }
                    }

                    // An empty employee array keeps the stored employees; when the delete does
                    // run, it is global.
                    if (employeeModelArrayList.size() > 0) {
                        dataBase.scoutDao().deleteEmployee();

                        dataBase.scoutDao().insertEmployee(employeeModelArrayList);


                    }
                    // The next step runs only on a success status.
                    getBuData();


                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                    View view = snackbar.getView();
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
                View snackView = snackbar.getView();
                snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                e.printStackTrace();
            }
        }, error -> {


            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
            View view = snackbar.getView();
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
            snackbar.show();
            Log.e("VolleyError", error.toString());

        });

        request.setRetryPolicy(
                new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(request);
        requestQueue.getCache().clear();

    }


    /**
     * Fetches business units with their projects for the signed-in employee. On a success status
     * it deletes that employee's unit rows first, then builds a unit list that starts with a fixed
     * entry of id "0" and collects every project of every unit. It then replaces the unit and
     * project tables and continues with getScoutMasterdata2. Failures go through showBuDataError
     * and end the chain.
     */
    private void getBuData() {
        // If an earlier step closed the dialog but still continued the chain, as getdirectionData
        // does on a non-success status, this call brings the dialog back.
        loadingDialog.show();

        projList = new ArrayList<>();
        buList = new ArrayList<>();
        String url=BASE_URL+"getBusinessUnitMasterList";
        // Fixed first unit with id "0". Unlike the response rows, it gets no employee id.
        ScoutBu all_bu = new ScoutBu("ExampleCorp","0");
        buList.add(all_bu);
        final StringRequest request = new StringRequest(url, response -> {
            try {
                // Employee id of the signed-in user, used for the scoped delete and stamped on
                // each stored unit.
                String emp_id=users.getEmployee_id();
                JSONObject obj = new JSONObject(response);
                if (obj.getString("status").equalsIgnoreCase("success")) {
                    // The per-employee rows are deleted as soon as the status is success, before
                    // any parsing. A parse failure after this point leaves them deleted and ends
                    // the chain with an error snackbar.
                    dataBase.buDao().deleteAll(emp_id);


                    JSONArray buListJson = obj.getJSONArray("buList");
                    for (int i = 0; i < buListJson.length(); i++) {
                        ScoutBu bu = new ScoutBu();
                        JSONObject buJON = buListJson.getJSONObject(i);


                        // The project array is read before the name check, so even a unit that is
                        // filtered out must have fld_project_list, or the step fails.
                        JSONArray projectList = buJON.getJSONArray("fld_project_list");

                        String bu_name = buJON.optString("fld_business_unit_name", "");
                        // Units named All, BOT, HO or AL, in any letter case, are left out of the
                        // unit list. Their projects are still added below, so those projects refer
                        // to a unit id that is absent from the table.
                        if (!bu_name.equalsIgnoreCase("All")&&!bu_name.equalsIgnoreCase("BOT")&&
                                  !bu_name.equalsIgnoreCase("HO")&&!bu_name.equalsIgnoreCase("AL")) {
                            bu.setName(bu_name);
                            bu.setEmpId(emp_id);
                            bu.setId(buJON.optString("fld_business_unit_id", ""));
                            buList.add(bu);
                        }

                        for (int k = 0; k < projectList.length(); k++) {
                            JSONObject pListJson = projectList.getJSONObject(k);
                            ScoutProjects projectsModel = new ScoutProjects();
                            projectsModel.setProjectId(pListJson.optString("fld_program_id"));
                            projectsModel.setProjectname(pListJson.optString("fld_program_name"));
                            projectsModel.setProjectcode(pListJson.optString("fld_program_code"));
                            // The unit link comes from the key fld_businesss_unit, spelled with
                            // three s.
                            projectsModel.setBuId(pListJson.optString("fld_businesss_unit"));
                            projList.add(projectsModel);
                        }
                    }

                    // These deletes take no employee id, so all units and projects are cleared
                    // before this employee's lists are inserted.
                    dataBase.buDao().deleteBu2();
                    dataBase.buDao().deleteproject2();
                    dataBase.buDao().insertBuList2(buList);
                    dataBase.projectDao().insertProject2(projList);

                    // The chain continues only on success. Other statuses, exceptions and network
                    // errors stop it, close the dialog and show a snackbar.
                    getScoutMasterdata2();

                } else {
                    showBuDataError("No activity found!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showBuDataError("Error fetching activity data!");
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            showBuDataError("An error occurred!");

        });

        request.setRetryPolicy(
                new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Unlike most steps, this method does not clear the new queue's cache.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(request);




    }



    /**
     * Re-reads getScoutMasterList for the project and stores the EHS incharge, the project manager
     * and the scout feedback areas. Each table is replaced only when data arrives. On success
     * getScoutBuData runs; other outcomes close the dialog and end the chain.
     */
    private void getScoutMasterdata2() {
        // Shows the dialog again; if it is already showing, it stays as it is.
        loadingDialog.show();

        scoutFeedbackModelArrayList = new ArrayList<>();

        scoutProjectManagerModelList = new ArrayList<>();
        scoutEhsInchargeModelList = new ArrayList<>();

        final String URL = BASE_URL + "getScoutMasterList?projectId=" + projects.getProjectId();
        StringRequest request = new StringRequest(URL, response -> {
            try {
                System.out.println(URL);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    //ehs incharge

                    JSONArray ehs_incharge_array = jsonObject.getJSONArray("ehsManagerAL");
                    System.out.println(ehs_incharge_array.length());
                    // Only the first element is used; any further entries in ehsManagerAL are
                    // ignored.
                    if (ehs_incharge_array.length() > 0) {
                        JSONObject jsonObject1 = ehs_incharge_array.getJSONObject(0);
                        String id = jsonObject1.optString("empId");
                        String name = jsonObject1.optString("empName");
                        String username = jsonObject1.optString("empUserName");
                        ScoutEhsInchargeModel scoutEhsInchargeModel = new ScoutEhsInchargeModel();
                        scoutEhsInchargeModel.setEmp_id(id);
                        scoutEhsInchargeModel.setName(name);
                        scoutEhsInchargeModel.setUsername(username);
                        scoutEhsInchargeModelList.add(scoutEhsInchargeModel);
                    }
                    if (scoutEhsInchargeModelList.size() > 0) {
                        dataBase.scoutDao().deleteEhsIncharge();

                        dataBase.scoutDao().insertEhsIncharge(scoutEhsInchargeModelList);


                    }
                    //project manager
                    JSONArray pm_arr = jsonObject.getJSONArray("projectManager");
                    System.out.println(pm_arr.length());
                    JSONObject jsonObject2;
                    if (pm_arr.length() > 0) {
                        // Likewise, only the first project manager is kept.
                        jsonObject2 = pm_arr.getJSONObject(0);
                        String pm_id = jsonObject2.optString("empId");
                        String pm_name = jsonObject2.optString("empName");
                        String pm_username = jsonObject2.optString("empUserName");
                        ScoutProjectManagerModel scoutProjectManagerModel = new ScoutProjectManagerModel();
                        scoutProjectManagerModel.setEmp_id(pm_id);
                        scoutProjectManagerModel.setName(pm_name);
                        scoutProjectManagerModel.setEmp_username(pm_username);
                        scoutProjectManagerModelList.add(scoutProjectManagerModel);
                    }
                    if (scoutProjectManagerModelList.size() > 0) {
                        dataBase.scoutDao().deleteProjectManager();

                        dataBase.scoutDao().insertProjectManager(scoutProjectManagerModelList);


                    }

                    JSONArray scoutAL_arr = jsonObject.getJSONArray("scoutAL");
                    JSONObject scoutAl_0bj;
                    for (int j = 0; j < scoutAL_arr.length(); j++) {
                        scoutAl_0bj = scoutAL_arr.getJSONObject(j);
                        // Each scout area stores fld_area as its name and
                        // fld_ehs_scout_area_master_id as its id.
                        String feedback_area = scoutAl_0bj.optString("fld_area");
                        String feedback_id = scoutAl_0bj.optString("fld_ehs_scout_area_master_id");
                        ScoutFeedbackModel scoutFeedbackModel3 = new ScoutFeedbackModel();
                        scoutFeedbackModel3.setName_before(feedback_area);
                        scoutFeedbackModel3.setName_id(feedback_id);
                        scoutFeedbackModelArrayList.add(scoutFeedbackModel3);
                    }
                    // An empty scoutAL keeps the stored areas.
                    if (scoutFeedbackModelArrayList.size() > 0) {
                        dataBase.scoutDao().deleteScoutMaster();

                        dataBase.scoutDao().insertScoutMaster(scoutFeedbackModelArrayList);


                    }
// The next step runs only on a success status.
getScoutBuData();


                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                    View view = snackbar.getView();
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
                View snackView = snackbar.getView();
                snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                e.printStackTrace();
            }
        }, error -> {


            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
            View view = snackbar.getView();
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
            snackbar.show();
            Log.e("VolleyError", error.toString());

        });

        // Zero retries: a single attempt of up to 180000 ms.
        request.setRetryPolicy(
                new DefaultRetryPolicy(180000, 0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(request);
        requestQueue.getCache().clear();

    }


    /**
     * Fetches the division tree (divisions, their units, and the units' projects) and replaces the
     * division, unit and project tables, overwriting the unit and project rows that getBuData just
     * wrote. Units named All, HO, BOT or AL are skipped together with their projects, and projects
     * named All are skipped. getThreeLayerAuditorList runs after success, non-success and parse
     * errors alike; only a network error stops the chain.
     */
    public void getScoutBuData() {

        // buList and projList are reallocated, which drops getBuData's lists; those are already
        // stored.
        divisionList = new ArrayList<>();
        buList = new ArrayList<>();
        projList = new ArrayList<>();
        String url = BASE_URL + "getDivisionMasterList";
        // only roles 7 and 13 get the list filtered by their own employee id
        if (users.getEhsRoleId().equalsIgnoreCase("7")||users.getEhsRoleId().equalsIgnoreCase("13")) {
            BU_LIST = url + "?empId=" + users.getEmployee_id();
        } else {
            // Other roles send empId with no value.
            BU_LIST = url + "?empId=";
        }
        // The dialog is shown again at the start of this step.
        loadingDialog.show();
        StringRequest stringRequest = new StringRequest(BU_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray list = jsonObject.getJSONArray("divList");

                        for (int l = 0; l < list.length(); l++) {
                            JSONObject jsonObject1 = list.getJSONObject(l);
                            String div_name = jsonObject1.optString("fld_segment_name");
                            String id = jsonObject1.optString("fld_segment_master_id");
                            ScoutDivision objectDivision = new ScoutDivision();
                            objectDivision.setDiv_id(id);
                            objectDivision.setDiv_name(div_name);
                            divisionList.add(objectDivision);
                            // optJSONArray returns null when buAL is missing, so the length call
                            // throws. The catch block only logs, and the chain still continues.
                            JSONArray jsonArray = jsonObject1.optJSONArray("buAL");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ScoutBu bu = new ScoutBu();
                                JSONObject buJON = jsonArray.getJSONObject(i);
                                String bu_name = buJON.optString("fld_business_unit_name", "");
                                if (!bu_name.equalsIgnoreCase("All")&&!bu_name.equalsIgnoreCase("HO")&&
                                        !bu_name.equalsIgnoreCase("BOT")&&!bu_name.equalsIgnoreCase("AL")) {
                                    // The unit id is stamped on each of its projects.
                                    String  bu_id = buJON.optString("fld_business_unit_id", "");
                                    bu.setName(bu_name);
                                    bu.setId(bu_id);
                                    // Each unit records its division id, so the unit table can be
                                    // filtered by division.
                                    bu.setDiv_id(id);
                                    buList.add(bu);
                                    JSONArray projectList = buJON.getJSONArray("projectAL");
                                    for (int k = 0; k < projectList.length(); k++) {

                                        JSONObject proObj = projectList.getJSONObject(k);
                                        ScoutProjects projectsModel = new ScoutProjects();
                                        String project_name = proObj.optString("fld_program_name", "");
                                        // Projects named All, in any letter case, are skipped.
                                        if (!project_name.equalsIgnoreCase("All")) {
                                            String projecy_id = proObj.optString("fld_program_id", "");
                                            projectsModel.setProjectname(project_name);
                                            projectsModel.setProjectId(projecy_id);
                                            projectsModel.setBuId(bu_id);
                                            projList.add(projectsModel);
                                        }
                                    }



                                }
                            }
                        }
                        // The division, unit and project tables are cleared without a size check,
                        // so an empty divList still empties them. The unit and project tables were
                        // filled by getBuData moments earlier.
                        dataBase.buDao().deleteDivision();

                        dataBase.buDao().deleteBu2();
                        dataBase.buDao().deleteproject2();
                        dataBase.buDao().deleteDivision();

                        // Units inserted here have no employee id set, unlike those stored by
                        // getBuData.
                        dataBase.buDao().insertScoutDivisionList(divisionList);
                        dataBase.buDao().insertBuList2(buList);
                        dataBase.projectDao().insertProject2(projList);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed outside the try, so it runs after success, non-success and caught
                // exceptions. A non-success status shows no snackbar in this step.
                getThreeLayerAuditorList();


            }

        }, new Response.ErrorListener() {
            // Only logs: the chain ends here with no snackbar, and the dialog shown at the start
            // of this method is still open.
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());

            }
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);


    }


    /**
     * Fetches the auditor list and replaces the auditor table when at least one auditor arrives.
     * It checks respCode instead of status. getThreeLayerDivisionBuProjectData runs after both
     * success and non-success codes.
     */
    public void getThreeLayerAuditorList(){

        threeLayerAuditorModelArrayList = new ArrayList<>();
        String URL=BASE_URL+"getAuditorMasterList";
        StringRequest request = new StringRequest(URL, response -> {
            try {
               System.out.println(URL);
               JSONObject jsonObject = new JSONObject(response);
                // getString turns a numeric 200 into "200", so the check passes whether the server
                // sends the code as a number or as text.
                if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    System.out.println(jsonArray.length());
                    JSONObject jsonObject1;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject1 = jsonArray.getJSONObject(i);
                        String name = jsonObject1.optString("fld_emp_name");
                        String emp_id = jsonObject1.optString("fld_emp_id");
                        // The auditor id comes from tbl_ehs_sys_audit_auditer_master_id and is
                        // separate from the employee id.
                        String auditor_id=jsonObject1.optString("tbl_ehs_sys_audit_auditer_master_id");
                        String username = jsonObject1.optString("fld_user_name");
                        ThreeLayerAuditorModel threeLayerAuditorModel=new ThreeLayerAuditorModel();
                        threeLayerAuditorModel.setName(name);
                        threeLayerAuditorModel.setEmpId(emp_id);
                        threeLayerAuditorModel.setUsername(username);
                        threeLayerAuditorModel.setAuditor_id(auditor_id);
                        threeLayerAuditorModelArrayList.add(threeLayerAuditorModel);


                    }
                    // An empty list keeps the stored auditors.
                    if (threeLayerAuditorModelArrayList.size() > 0) {
                        dataBase.threeLayerAuditDao().deleteThreeLayerAudit();

                        dataBase.threeLayerAuditDao().insertThreeLayerAuditList(threeLayerAuditorModelArrayList);


                    }


                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                    View view = snackbar.getView();
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));

                    snackbar.show();
                }
                // Placed after the status branch, so a non-success code still continues the chain.
                getThreeLayerDivisionBuProjectData();
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                View snackView = snackbar.getView();
                snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                e.printStackTrace();
            }
        }, error -> {


            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
            View view = snackbar.getView();
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
            snackbar.show();
            Log.e("VolleyError", error.toString());

        });

        request.setRetryPolicy(
                new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }

    /**
     * Parses the same division tree as getScoutBuData into separate audit models and tables,
     * always without an employee id. On success the three audit tables are replaced and
     * getTainingType follows; failures go through showBuDataError.
     */
    private void getThreeLayerDivisionBuProjectData(){

        threeLayerDivisionList = new ArrayList<>();
        threeLayerBuList = new ArrayList<>();
        threeLayerProjList = new ArrayList<>();
        // BU_LIST is cleared and then set to the URL with an empty empId, overwriting the value
        // getScoutBuData left.
        BU_LIST = "";
        String url = BASE_URL + "getDivisionMasterList";

             BU_LIST = url + "?empId=";

        StringRequest stringRequest = new StringRequest(BU_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray list = jsonObject.getJSONArray("divList");

                        for (int l = 0; l < list.length(); l++) {
                            JSONObject jsonObject1 = list.getJSONObject(l);
                            String div_name = jsonObject1.optString("fld_segment_name");
                            String id = jsonObject1.optString("fld_segment_master_id");
                            ThreeLayerAuditDivision objectDivision = new ThreeLayerAuditDivision();
                            objectDivision.setDiv_id(id);
                            objectDivision.setDiv_name(div_name);
                            threeLayerDivisionList.add(objectDivision);
                            // A missing buAL makes optJSONArray return null. The length call then
                            // throws, and the catch block ends the chain through showBuDataError.
                            JSONArray jsonArray = jsonObject1.optJSONArray("buAL");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                ThreeLayerAuditBu bu = new ThreeLayerAuditBu();
                                JSONObject buJON = jsonArray.getJSONObject(i);
                                String bu_name = buJON.optString("fld_business_unit_name", "");
                                // The same unit name filter as getScoutBuData; filtered units also
                                // drop their projects.
                                if (!bu_name.equalsIgnoreCase("All")&&!bu_name.equalsIgnoreCase("HO")&&
                                        !bu_name.equalsIgnoreCase("BOT")&&!bu_name.equalsIgnoreCase("AL")) {
                                    String  bu_id = buJON.optString("fld_business_unit_id", "");
                                    bu.setName(bu_name);
                                    bu.setId(bu_id);
                                    bu.setDiv_id(id);
                                    threeLayerBuList.add(bu);
                                    JSONArray projectList = buJON.getJSONArray("projectAL");
                                    for (int k = 0; k < projectList.length(); k++) {

                                        JSONObject proObj = projectList.getJSONObject(k);
                                        ThreeLayerAuditProject projectsModel = new ThreeLayerAuditProject();
                                        String project_name = proObj.optString("fld_program_name", "");
                                        // Projects named All are skipped here too.
                                        if (!project_name.equalsIgnoreCase("All")) {
                                            String projecy_id = proObj.optString("fld_program_id", "");
                                            projectsModel.setProjectname(project_name);
                                            projectsModel.setProjectId(projecy_id);
                                            projectsModel.setBuId(bu_id);
                                            threeLayerProjList.add(projectsModel);
                                        }
                                    }



                                }
                            }
                        }
                        // All three audit tables are cleared before any insert, and they are
                        // replaced even when the division list is empty.
                        dataBase.buDao().deleteThreeLayerAuditDivision();

                        dataBase.buDao().deleteThreeLayerAuditBu();
                        dataBase.buDao().deleteThreeLayerAuditProject();

                        dataBase.buDao().insertThreeLayerAuditDivisionList(threeLayerDivisionList);
                        dataBase.buDao().insertThreeLayerAuditBu(threeLayerBuList);
                        dataBase.projectDao().insertThreeLayerAuditProject(threeLayerProjList);

                        // The next step is reached only on success. Otherwise the chain stops,
                        // the loading dialog is closed and a snackbar is shown.
                        getTainingType();

                    } else {
                        showBuDataError("No activity found!");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    showBuDataError("Error fetching activity data!");
                }


            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                showBuDataError("An error occurred!");

            }
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);


    }


    /**
     * Shared failure path for getBuData and getThreeLayerDivisionBuProjectData. It closes the
     * loading dialog and shows a short snackbar with the given text and no action.
     */
    private void showBuDataError(String message) {
        dismissDialog.dismissProgressDialog(loadingDialog);
        Snackbar snackbar = Snackbar.make(baseLayout, message, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
        snackbar.show();
    }

  /**
   * Fetches the training type master, with names and links, and replaces its table when rows
   * arrive. On success getattendies runs. Its failure branches show a snackbar but do not close
   * the loading dialog.
   */
  public void getTainingType() {
        training_master_list = new ArrayList<>();

        // type is sent with no value.
        String TRAINING_TYPE_URL = BASE_URL +"TrainingTypeMaster?type=";

        StringRequest stringRequest = new StringRequest(TRAINING_TYPE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("training_TYPE_URL:::::" + TRAINING_TYPE_URL);
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            TrainingMaster trainingMaster = new TrainingMaster();
                            trainingMaster.setId(jsonObject.optString("fld_ehs_training_type_master_id", "0"));
                            trainingMaster.setName(jsonObject.optString("fld_training_name", ""));
                            // A missing fld_url is stored as "".
                            trainingMaster.setUrl(jsonObject.optString("fld_url", ""));
                            training_master_list.add(trainingMaster);

                        }
                        if (training_master_list.size() > 0) {
                            dataBase.trainingDao().deleteTrainingMaster();

                            dataBase.trainingDao().insertTaringMasterList(training_master_list);

                            System.out.println("training masterlist:::::" + training_master_list.size());
                        }
                        // Runs only on success, after the table write.
                        getattendies();

                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            View view = snackbar.getView();
                            view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View view = snackbar.getView();
                        view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                // A network error ends the chain with the dialog still open.
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View view = snackbar.getView();
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                }
                snackbar.show();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this.context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Fetches the project's employees for training attendance and replaces the user table when any
     * arrive; on success getTrade follows. Failures show a snackbar, leave the dialog open and end
     * the chain.
     */
    private void getattendies() {
        final String URL = BASE_URL + "getEmloyeeListByProjectId?projectId=" + projects.getProjectId();
        userModelList = new ArrayList<>();
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        System.out.println(jsonArray.length());
                        JSONObject jsonObject1;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject1 = jsonArray.getJSONObject(i);
                            String name = jsonObject1.optString("fld_emp_name");
                            String emp_id = jsonObject1.optString("fld_emp_id");
                            String ecode = jsonObject1.optString("fld_e_code");
                            String user_id=jsonObject1.optString("fld_user_id");

                            UserModelNew umn = new UserModelNew();
                            umn.setEmp_name(name);
                            umn.setUser_employee_id(emp_id);
                            // setUser_id receives the fld_e_code value.
                            umn.setUser_id(ecode);
                            userModelList.add(umn);

                        }
                        if (userModelList.size() > 0) {
                            // The user list delete is global.
                            dataBase.trainingDao().deleteUserList();

                            dataBase.trainingDao().insertUserList(userModelList);

                        }
                        // The next step runs only on a success status.
                        getTrade();

                    } else {

                        Snackbar snackbar = Snackbar.make(baseLayout, "No User found!", Snackbar.LENGTH_SHORT);
                        View view = snackbar.getView();
                        view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));

                        snackbar.show();
                    }

                } catch (Exception e) {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View snackView = snackbar.getView();
                    snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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


               Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View view = snackbar.getView();
                view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);

        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }

    /**
     * Fetches the labour trade list and replaces its table. On success it starts getDsrMaster
     * before writing the trade table. Volley delivers responses on the main thread, so this write
     * finishes before the next response is handled. If the write fails, an error snackbar appears
     * while the next step runs anyway.
     */
    public void getTrade() {
        tradelist = new ArrayList<>();

        // Local helper that shadows the field; the error listener below uses this one.
        final DismissDialog dismissDialog=new DismissDialog();
        // The type value is sent literally as "1,0".
        String TRADE_URL = BASE_URL +"getResourceBudgetLabourMaster?type=" +"1," + "0";

        StringRequest stringRequest = new StringRequest(TRADE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("TRADE_URL:::::" + TRADE_URL);
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            NameAndIdModel model = new NameAndIdModel();
                            // A missing id becomes "0" and a missing name becomes "".
                            model.setId(jsonObject.optString("fld_labour_id", "0"));
                            model.setName(jsonObject.optString("fld_labour_name", ""));
                            tradelist.add(model);

                        }
                        // Called before the table write below, so the next request is already
                        // queued when the write runs.
                        getDsrMaster();
                        if (tradelist.size() > 0) {
                            dataBase.trainingDao().deleteTradelist();

                            dataBase.trainingDao().insertTradeList(tradelist);

                            System.out.println("TradeList:::::" + tradelist.size());
                        }

                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Vendor Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            View view = snackbar.getView();
                            view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View view = snackbar.getView();
                        view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View view = snackbar.getView();
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                }
                snackbar.show();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this.context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Fetches the DSR categories and replaces the DSR master table, then calls getDsrPmData. There
     * is no status check: any body with a "data" array is accepted.
     */
    public void getDsrMaster() {
        dsrModelList = new ArrayList<>();

        // viewToRole is sent empty.
        final String MASTER_URL = BASE_URL+"getDsrCatMasterList?viewToRole=";

        final StringRequest stringRequest = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("MASTER_URL:::::" + MASTER_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing data array throws and ends the chain in the catch block.
                    JSONArray zone = jsonObject.getJSONArray("data");
                    JSONObject jsonObject1;
                    for (int i = 0; i < zone.length(); i++) {
                        jsonObject1 = zone.getJSONObject(i);
                        DsrModel dsrModel = new DsrModel();
                        // Every master row starts with transaction id "0".
                        dsrModel.setTranId("0");
                        // fld_ehs_dsr_option_master_id becomes the input type flag and defaults to
                        // "0".
                        dsrModel.setInput_type_flag(jsonObject1.optString("fld_ehs_dsr_option_master_id", "0"));
                        dsrModel.setInput_type_flag_name(jsonObject1.optString("fld_ehs_dsr_option_master_desc", ""));
                        dsrModel.setView_to_role(jsonObject1.optString("fld_view_to_role", "0"));
                        dsrModel.setDesc_id(jsonObject1.optString("fld_dsr_cat_id", ""));
                        dsrModel.setDesciption(jsonObject1.optString("fld_dsr_cat_desc", ""));

                        dsrModelList.add(dsrModel);


                    }
                    // An empty data array keeps the previous rows.
                    if (dsrModelList.size() >0 )
                    {
                        dataBase.dsrDao().deleteDsrMaster();
                        dataBase.dsrDao().insertDsrMaster(dsrModelList);
                    }
                    getDsrPmData();


                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View view = snackbar.getView();
                        view.setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View view = snackbar.getView();
                    view.setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this.context);
        requestQueue.add(stringRequest);
       requestQueue.getCache().clear();
    }

    /**
     * Fetches the unit head and the project manager for the project's DSR and stores them as a
     * single row, then calls getMsrMaster.
     */
    public void getDsrPmData() {
        dsrBuAndPmModelList = new ArrayList<>();
        final String MASTER_URL = BASE_URL+ "getDsrEmployeeList?pId=" + projects.getProjectId();
        final StringRequest stringRequest = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("MASTER_URL:::::" + MASTER_URL);
                    JSONObject jsonObject = new JSONObject(response);
                     // Both pmData and buHeadData are required; getJSONObject throws if either is
                     // missing, while fields inside them default to "".
                     JSONObject jsonObject1 = jsonObject.getJSONObject("pmData");
                    JSONObject jsonObject2= jsonObject.getJSONObject("buHeadData");
                   String head_name=jsonObject2.optString("fld_bu_head_emp_name","");
                    String head_username=jsonObject2.optString("fld_bu_head_user_name","");
                    String pm_name = jsonObject1.optString("fld_project_manager_emp_name");
                    String pm_use_name = jsonObject1.optString("fld_project_manager_user_name");
                    DsrBuAndPmModel dsrBuAndPmModel=new DsrBuAndPmModel();
                    dsrBuAndPmModel.setBu_head_name(head_name);
                    dsrBuAndPmModel.setBu_head_username(head_username);
                    dsrBuAndPmModel.setPm_name(pm_name);
                    dsrBuAndPmModel.setPm_username(pm_use_name);
                    // Exactly one row, so the table is always replaced when parsing succeeds.
                    dsrBuAndPmModelList.add(dsrBuAndPmModel);

                    if (dsrBuAndPmModelList.size() > 0)
                    {
                        dataBase.dsrDao().deleteBuHeadAndPm();
                        dataBase.dsrDao().insertBuHeadAndPm(dsrBuAndPmModelList);
                    }
                    getMsrMaster();


                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View view = snackbar.getView();
                        view.setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View view = snackbar.getView();
                    view.setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });

     RequestQueue requestQueue = Volley.newRequestQueue(this.context);
        requestQueue.add(stringRequest);
       requestQueue.getCache().clear();
    }

    /**
     * Fetches the project's work permit data: the EHS incharge, site incharges, permit types, and
     * each permit's descriptions with or without headings. Descriptions are flattened into one
     * child list. Each permit also gets groups holding their own children: a synthetic "" group
     * with id "0" for headerless descriptions, plus one group per heading. On success all these
     * tables are replaced; getAreaorLocationOfSite runs after both success and non-success
     * statuses.
     */
    private void getPermitdata() {
        siteInchargeModelList = new ArrayList<>();
        ehsCategoryArrayList = new ArrayList<>();
        arrayList = new ArrayList<>();
        workPermitGrpModelArrayList = new ArrayList<>();

        final String URL = BASE_URL + "WorkPermit?projectId=" + projects.getProjectId();
        Log.e(TAG, "url=" + URL);
        StringRequest request = new StringRequest(URL, response -> {
            try {
                System.out.println(URL);
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    // The incharge fields are required top-level strings; the employee id key is
                    // spelled ehsInchargeEMpId.
                    String ehs_incharge_name = jsonObject.getString("ehsInchargeName");
                    String ehs_incharge_user_name = jsonObject.getString("ehsInchargeUserName");
                    String ehs_incharge_emp_id = jsonObject.getString("ehsInchargeEMpId");
                    ArrayList<EHSInchargeModel> ehsInchargeModelArrayList = new ArrayList<>();
                    EHSInchargeModel ehsInchargeModel = new EHSInchargeModel();
                    ehsInchargeModel.setEhs_incharge_name(ehs_incharge_name);
                    ehsInchargeModel.setEhs_incharge_user_name(ehs_incharge_user_name);
                    ehsInchargeModel.setEhs_incharge(ehs_incharge_emp_id);
                    ehsInchargeModelArrayList.add(ehsInchargeModel);

                    JSONObject jsonObject1 = jsonObject.getJSONObject("siteInchargeDetails");
                    // The incharge table is replaced before siteInchargeDetails is parsed. A later
                    // parse failure therefore leaves the new incharge row next to older permit
                    // rows.
                    dataBase.observationDao().deleteEHSIncharge();
                    dataBase.observationDao().insertEhsIncharge(ehsInchargeModelArrayList);

                    if (jsonObject1 != null) {
                        // siteInchargedetails, with a lower-case d, is nested inside
                        // siteInchargeDetails.
                        JSONArray jsonArray = jsonObject1.getJSONArray("siteInchargedetails");
                        JSONObject object;
                        for (int l = 0; l < jsonArray.length(); l++) {
                            object = jsonArray.getJSONObject(l);
                            String site_incharge_name = object.optString("siteincharge_emp_name");
                            String site_incharge_user_id = object.optString("siteincharge_user_id");
                            String site_incharge_user_name = object.optString("siteincharge_user_name");
                            SiteInchargeModel siteInchargeModel = new SiteInchargeModel();
                            siteInchargeModel.setEmpId(site_incharge_user_id);
                            siteInchargeModel.setEmpName(site_incharge_name);
                            siteInchargeModel.setUser_name(site_incharge_user_name);
                            siteInchargeModelList.add(siteInchargeModel);
                        }
                        // An empty list keeps the stored site incharges.
                        if (siteInchargeModelList.size() > 0) {
                            dataBase.observationDao().deleteSiteIncharge();

                            dataBase.observationDao().insertSiteIncharge(siteInchargeModelList);


                        }
                        // The permit array is read from the top-level response, not from
                        // siteInchargeDetails.
                        JSONArray permitarray = jsonObject.getJSONArray("tbl_permit_type_master");
                        System.out.println(permitarray.length());
                        if (permitarray != null && permitarray.length() > 0) {
                            for (int j = 0; j < permitarray.length(); j++) {
                                JSONObject jsonObject7 = permitarray.getJSONObject(j);
                                // name_heading is optional and defaults to "". id_Heading is
                                // required, and a missing one aborts the step.
                                String permit_name="";
                                if (jsonObject7.has("name_heading")){
                                     permit_name = jsonObject7.getString("name_heading");
                                }
                                String id_permit = jsonObject7.getString("id_Heading");
                                Log.e(TAG,"permit_name="+permit_name);
                                // Each permit type becomes a category entry with a fixed icon, in
                                // response order.
                                NameAndImgModel nameandImg = new NameAndImgModel(permit_name, R.drawable.ic_observation_status, id_permit);
                                ehsCategoryArrayList.add(nameandImg);

                                JSONArray jsonArray1 = jsonObject7.getJSONArray("tbl_permit_desc_list");
                                JSONArray jsonArrayHeader = jsonObject7.getJSONArray("tbl_permit_header");
                                // Headerless descriptions of a permit share a synthetic group with
                                // heading "" and id "0", and their children get header id "0" to
                                // match it.
                                if ((jsonArray1.length() > 0)) {
                                    WorkPermitGrpModel modelClass = new WorkPermitGrpModel();
                                    modelClass.setHeading("");
                                    modelClass.setId("0");
                                    modelClass.setPermit_id(id_permit);
                                    ArrayList<WorkPermitChildModel> groupChildren = new ArrayList<>();
                                    for (int l = 0; l < jsonArray1.length(); l++) {
                                        JSONObject jsonObject6 = jsonArray1.getJSONObject(l);
                                        String descrition_name = jsonObject6.optString("name_sub_desc");
                                        String descrition_id = jsonObject6.optString("id_sub_desc");
                                        Log.e(TAG, "description=" + descrition_name + ",id=" + descrition_id);
                                        WorkPermitChildModel objectDescription = new WorkPermitChildModel();
                                        objectDescription.setDesciption(descrition_name);
                                        objectDescription.setHeader_id("0");
                                        objectDescription.setHeader_name("");
                                        objectDescription.setId(descrition_id);
                                        objectDescription.setPermit_id(id_permit);
                                        arrayList.add(objectDescription);
                                        groupChildren.add(objectDescription);
                                    }
                                    // arrayList collects the children of all permits for saving,
                                    // while each group is given only its own children.
                                    modelClass.setArrayList(groupChildren);
                                    workPermitGrpModelArrayList.add(modelClass);
                                }
                                if (jsonArrayHeader.length() > 0)

                                {
                                    // One group per heading. A permit with headings 7 and 8
                                    // holding two and one descriptions yields groups 7 and 8 with
                                    // two and one children, and three more rows in arrayList.
                                    for (int s = 0; s < jsonArrayHeader.length(); s++) {
                                        JSONObject jsonObject2 = jsonArrayHeader.getJSONObject(s);
                                        String heading_name = jsonObject2.optString("name_subHeading");
                                        String header_id = jsonObject2.optString("id_grp_subHeading");
                                        WorkPermitGrpModel modelClass = new WorkPermitGrpModel();
                                        modelClass.setHeading(heading_name);
                                        modelClass.setId(header_id);
                                        modelClass.setPermit_id(id_permit);
                                        JSONArray jsonArray2 = jsonObject2.getJSONArray("tbl_permit_desc");
                                        ArrayList<WorkPermitChildModel> groupChildren = new ArrayList<>();
                                        Log.e(TAG,"json123="+jsonArray2);

                                        for (int m = 0; m < jsonArray2.length(); m++) {
                                            JSONObject jsonObject4 = jsonArray2.getJSONObject(m);
                                            Log.e(TAG,"json123="+jsonObject4);
                                            String header_desc = jsonObject4.optString("name_sub_desc");
                                            String header_desc_id = jsonObject4.optString("id_sub_desc");
                                            Log.e(TAG,"header_desc="+header_desc+"header_desc_id="+header_desc_id);
                                            WorkPermitChildModel objWeekMaster = new WorkPermitChildModel();
                                            objWeekMaster.setDesciption(header_desc);
                                            objWeekMaster.setHeader_id(header_id);
                                            objWeekMaster.setHeader_name(heading_name);
                                            objWeekMaster.setId(header_desc_id);
                                            objWeekMaster.setPermit_id(id_permit);
                                            arrayList.add(objWeekMaster);
                                            groupChildren.add(objWeekMaster);
                                        }
                                        modelClass.setArrayList(groupChildren);
                                        workPermitGrpModelArrayList.add(modelClass);


                                    }
                                }
                            }
                        }
                        // Each table is replaced only when its own list is non-empty.
                        if (ehsCategoryArrayList.size() > 0) {
                            dataBase.observationDao().deleteEhsList();

                            dataBase.observationDao().insertEhsList(ehsCategoryArrayList);



                        }
                        if (arrayList.size() > 0) {
                            dataBase.observationDao().deleteWorkPermitChild();

                            dataBase.observationDao().insertWorkPermit_Child(arrayList);



                        }
                        if (workPermitGrpModelArrayList.size() > 0) {
                            dataBase.observationDao().deleteWorkPermitgrp();

                            dataBase.observationDao().insertWorkPermitGrp(workPermitGrpModelArrayList);



                        }

                    }

                } else {


                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                    View view = snackbar.getView();
                    view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));

                    snackbar.show();
                }
                // Placed after the status branch, so a non-success status closes the dialog yet
                // the chain continues. Only exceptions and network errors stop it.
                getAreaorLocationOfSite("", "", "");

            } catch (Exception e) {


                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                View snackView = snackbar.getView();
                snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                e.printStackTrace();
            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
            View view = snackbar.getView();
            view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
            snackbar.show();
            Log.e("VolleyError", error.toString());

        });

        request.setRetryPolicy(
                new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(request);
        requestQueue.getCache().clear();

    }

    /**
     * Last step of the chain. Fetches the project's MSR tree of parts, headers and sub-headers and
     * stores it in three tables: parts with their headers nested, headers with their sub-headers,
     * and a flat list of every sub-header carrying its header and part ids. It then shows a
     * success snackbar and closes the dialog.
     */
    public void getMsrMaster(){
        msrOfflineParentModelList = new ArrayList<>();
        msrOfflineChildModelList = new ArrayList<>();
        msrGrandParentModelList = new ArrayList<>();
        msrParentModelList = new ArrayList<>();
        msrChildModelList = new ArrayList<>();
        // month, year and isNetworkAvailable are fixed values; only programId varies.
        final String MASTER_URL = BASE_URL+ "getMsrMasterList?month=0&year=0&programId=" + projects.getProjectId() + "&isNetworkAvailable=2";
        StringRequest stringRequest = new StringRequest(MASTER_URL, response -> {
            try {

                // The "##" pattern prints an integer with no grouping or decimals, for example
                // 1234 as "1234".
                DecimalFormat format = new DecimalFormat("##");

                System.out.println("MASTER_URL:::::" + MASTER_URL);
                JSONObject jsonObject = new JSONObject(response);
                // There is no status check; a missing data array throws and goes to the catch
                // block.
                JSONArray zone = jsonObject.getJSONArray("data");
                JSONObject jsonObject1;
                JSONArray jsonArray;
                JSONObject object;

                for (int i = 0; i < zone.length(); i++) {
                    jsonObject1 = zone.getJSONObject(i);
                    MsrGrandParentModel grandParentModel = new MsrGrandParentModel();
                    grandParentModel.setName(jsonObject1.optString("fld_part_desc"));
                    grandParentModel.setId(jsonObject1.optString("fld_ehs_msr_part_master_id"));

                    jsonArray = jsonObject1.getJSONArray("headerMasterArray");
                    // A new header list for each part and a new sub-header list for each header,
                    // so each level holds only its own children while the offline lists collect
                    // them all.
                    msrParentModelList = new ArrayList<>();
                    for (int j = 0; j < jsonArray.length(); j++)//headers
                    {
                        object = jsonArray.getJSONObject(j);
                        MsrParentModel msrParentModel = new MsrParentModel();
                        msrParentModel.setName(object.optString("fld_header_desc"));
                        msrParentModel.setId(object.optString("fld_ehs_msr_header_master_id"));

                        msrChildModelList = new ArrayList<>();
                        JSONArray subarray = object.getJSONArray("subHeaderMasterArray");
                        for (int k = 0; k < subarray.length(); k++)//sub headers
                        {
                            JSONObject object1 = subarray.getJSONObject(k);
                            MSRChildModel msrChildModel = new MSRChildModel();
                            msrChildModel.setMonth(object1.optString("f_mtd"));
                            // optString does not return null here, so only the empty check
                            // matters. f_ytd "45" stores "45" as both year and last year. A value
                            // optInt cannot read as a number gives 0 and stores "0". A missing
                            // f_ytd stores last year "0" and year "".
                            if (object1.optString("f_ytd") != null &&
                                    !object1.optString("f_ytd").isEmpty()) {
                                msrChildModel.setYear(format.format(object1.optInt("f_ytd")));
                                msrChildModel.setLast_year(format.format(object1.optInt("f_ytd")));
                            } else {
                                msrChildModel.setLast_year("0");
                                msrChildModel.setYear("");
                            }
                            msrChildModel.setChild_name(object1.optString("f_sub_header_desc"));
                            msrChildModel.setId(object1.optString("f_ehs_msr_sub_header_master_id"));
                            msrChildModel.setInput_type_flag(object1.optString("f_ehs_dsr_option_master_id"));
                            // The parent and part ids are copied onto every sub-header, so the
                            // flat child table can be filtered without the nested lists.
                            msrChildModel.setParent_id(object.optString("fld_ehs_msr_header_master_id"));
                            msrChildModel.setGrand_parent_id(jsonObject1.optString("fld_ehs_msr_part_master_id"));

                            msrChildModelList.add(msrChildModel);
                            msrOfflineChildModelList.add(msrChildModel);
                        }
                        msrParentModel.setModelArrayList(msrChildModelList);
                        msrParentModel.setGrand_parent_id(jsonObject1.optString("fld_ehs_msr_part_master_id"));
                        msrParentModelList.add(msrParentModel);
                        msrOfflineParentModelList.add(msrParentModel);
                    }
                    grandParentModel.setMsrParentModels(msrParentModelList);
                    msrGrandParentModelList.add(grandParentModel);
                }
                // The header and sub-header tables are touched only when at least one part
                // arrived; an empty data array leaves all three tables as they were.
                if (msrGrandParentModelList.size() > 0)
                {
                    dataBase.msrDao().deleteGrandParentMsr();
                    dataBase.msrDao().insertGrandParentMsrMaster(msrGrandParentModelList);
                    if (msrOfflineParentModelList.size() > 0){
                        dataBase.msrDao().deleteParentMsr();
                        dataBase.msrDao().insertParentMsrMaster(msrOfflineParentModelList);
                    }
                    if (msrOfflineChildModelList.size() > 0){
                        dataBase.msrDao().deleteChildMsr();
                        dataBase.msrDao().insertChildMsrMaster(msrOfflineChildModelList);

                    }

                }

                // The success snackbar appears even when data was empty and nothing was written.
                snackbar = Snackbar.make(baseLayout, "Data Saved Successfully!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View view = snackbar.getView();
                    view.setBackgroundColor(context.getColor(R.color.Closed));
                }
                snackbar.show();
                Log.e(TAG,"response");
                if (loadingDialog != null)

                    dismissDialog.dismissProgressDialog(loadingDialog);
            } catch (Exception e) {

                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View view = snackbar.getView();
                    view.setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View view = snackbar.getView();
                view.setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });

        // One attempt of at most 10000 ms with no retry, much shorter than the 180000 ms of most
        // earlier steps. A slow MSR response ends the chain with a connection snackbar.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

}
