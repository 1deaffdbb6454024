/*
 * Shows a checklist column chart of open points counted per due-date bucket, filtered by division,
 * business unit, project and department. onCreate sets up an empty chart and picks the starting
 * filter values, then a fixed chain of requests runs: getDeptList loads departments, its response
 * calls getBuData, which loads divisions with their business units and fires getProjects, and its
 * response calls getGraphList, whose data setGraphType draws. The filter adapters call back into
 * getName, removeBu and removeProject, which rewrite the shared filter lists and then call
 * callFilterData, which turns the selected rows into id strings and requests the graph again.
 * Tapping a column opens a project-wise screen with the current filters and the tapped bucket.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels;
import com.highsoft.highcharts.common.hichartsclasses.HIEvents;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPoint;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartContext;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIConsumer;
import com.highsoft.highcharts.core.HIFunction;
import com.nortavex.Adapter.MobDemobDeptAdapter;
import com.nortavex.Models.MobDemobDeptModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The OnItemClickListener overrides at the end of the class, getName above all, are where filter
 * choices come back into the activity; each filter adapter receives this activity when it is
 * built.
 */
public class MobilisationChecklistGraphActivity2 extends BaseActivity implements OnItemClickListener {

    Context context;
    /**
     * Several of these fields are looked up from the same view ids, so divisionSpinner and
     * division_spinner, projectSpinner and project_spinner, and groupSpinner and bu_spinner are
     * the same views; only department_spinner stands alone.
     */
    Spinner divisionSpinner, groupSpinner, projectSpinner, department_spinner,
            project_spinner, bu_spinner, division_spinner;
    Users users;
    Projects projects;
    Permission permission;
    Dialog loadingDialog;
    /**
     * Chart options kept for the whole screen; onCreate fills in the fixed parts, and setGraphType
     * adds axes and the series to this same object before handing it back to the chart view.
     */
    HIOptions optionsMobDemobFollowup;
    HIChartView mob_followup_chart;
    public List<MobDemobDeptModel> mobDemobDeptModelList;
    /**
     * Every filter list keeps one layout: index 0 is a header row whose name is the text shown in
     * the closed spinner, index 1 is the "All" row, and real entries start at index 2. Many loops
     * start at 2 and many steps touch get(0) or get(1) on this basis. buList2 gathers the business
     * units of all divisions for the case where division and business unit are both "All"; each
     * divisionList entry carries its own business-unit list through setCheckListModelList.
     */
    ArrayList<CheckListModel> projList, buList, divisionList, buList2, divisionList2;
    ArrayAdapter<DPRSubconMaster> projAdapter, divAdapter;
    /**
     * mob_or_demob_id comes from the intent and is sent as tranType for the department list and as
     * type for the graph; BU_LIST holds the URL of the division request built in getBuData.
     */
    String mob_or_demob_id = "", BU_LIST = "";
    String BASE_URL = "";
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Created on first use by getRequestQueue and stopped in onDestroy; getProjects and
     * getGraphList use it, while getDeptList and getBuData each make a queue of their own.
     */
    private RequestQueue sharedRequestQueue;
    private String TAG = this.getClass().getSimpleName();
    /**
     * True until the first successful getProjects response clears it; while it is true, a saved
     * "All" project filter marks every project row as selected.
     */
    boolean is_project_call_first_time = true;

    ArrayList<Projects> projectList;
    /**
     * Current filter values. Each is either the "All" text or one or more ids joined by commas, as
     * written by callFilterData; getGraphList sends "All" as "0".
     */
    String projectId = "All", divisionId = "All", buId = "All", department_id = "All";
    /**
     * Index in divisionList of the division matching the saved divisionId, set in getBuData; 0
     * means no division matched.
     */
    int div_pos = 0;

    MobDemobDeptAdapter mobDemobDeptAdapter;
    private int previousDivisionSelection;
    int projSelection;

    String bu_temp_name = "";

    /**
     * Scratch buffers reused by callFilterData to join selected ids; each is cleared with
     * setLength(0) before use.
     */
    StringBuilder buSel, projSel, divSel, deptSel;

    CoordinatorLayout baseLayout;

    int current;
    int previousBUSelection = 0, previousProjSelection = 0, buFLAG = 0, buSelection = 0, divSelection = 0,
            selectedTab = 0;
    MobilisationDashboardFilterAdapter divisionAdapter, projectAdapter, buAdapter,
            priorityAdapter, functionAdapter, mobIdAdapter;

    /**
     * The filter values must be settled before initialize runs, because getBuData and getProjects
     * compare the rows they load against divisionId, buId and projectId to decide what starts
     * selected.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_mob_demob_follow_up_graph_activity, null, false);
        // The screen's own layout is inflated and added as the first child of the inherited drawer
        // layout instead of being set as the content view.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Checklist");
        Bundle bundle = getIntent().getExtras();
        context = this;

        if (bundle != null) {
            // The extras supply the base URL of every request plus the user, project, permission
            // and project list that are later passed on to the project-wise screen.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            mob_or_demob_id = bundle.getString(Constants.mob_or_demob_id);
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
        }

        mob_followup_chart = (HIChartView) findViewById(R.id.mob_followup_chart);
        // Drawing stays off until setGraphType has real data; it clears this flag before reloading
        // the chart.
        mob_followup_chart.setWillNotDraw(true);
        optionsMobDemobFollowup = new HIOptions();

        // A zoomable column chart with an empty title and subtitle and with exporting and credits
        // turned off; axes and series are added only when data arrives.
        HIChart chart = new HIChart();
        chart.setType("column");
        chart.setZoomType("xy");
        optionsMobDemobFollowup.setChart(chart);

        HITitle title = new HITitle();
        title.setText("");
        optionsMobDemobFollowup.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(null);
        optionsMobDemobFollowup.setSubtitle(subtitle);

        HIExporting hiExporting = new HIExporting();
        hiExporting.setEnabled(false);
        optionsMobDemobFollowup.setExporting(hiExporting);

        HICredits hiCredits = new HICredits();
        hiCredits.setEnabled(false);
        optionsMobDemobFollowup.setCredits(hiCredits);

        mob_followup_chart.setOptions(optionsMobDemobFollowup);

        // One cancelable loading dialog with a transparent window background is shared by the
        // requests; getDeptList, getGraphList and getProjects show it, and their handlers dismiss
        // it through dismissDialog.
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(true);
        baseLayout = findViewById(R.id.baseLayout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        buSel = new StringBuilder();
        divSel = new StringBuilder();
        projSel = new StringBuilder();
        deptSel = new StringBuilder();
        divisionSpinner = (Spinner) findViewById(R.id.division_spinner);
        projectSpinner = (Spinner) findViewById(R.id.project_spinner);
        groupSpinner = (Spinner) findViewById(R.id.bu_spinner);
        context = this;

        // Users with any of the listed role ids start from the filters saved under "save_bu"; all
        // other users start from the project passed in, with "All" for division and business unit.
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                || users.getEhsRoleId().equalsIgnoreCase("13")) {
            SharedPreferences sp = getSharedPreferences("save_bu", MODE_PRIVATE);
            buId = sp.getString("bu", "All");
            divisionId = sp.getString("division", "All");

            projectId = sp.getString("project", "All");

            Log.e("RECEIVED SAVED:", "bu: " + buId);


            Log.e("RECEIVED SAVED:", "project: " + projectId);

            // An empty or "0" saved value means no filter, so it becomes the "All" text; a saved
            // division of "0", for example, is read back as "All" and later sent to the service as
            // "0" again.
            if (divisionId == null || divisionId.isEmpty()) {
                divisionId = getResources().getString(R.string.all);
            }

            if (divisionId.equalsIgnoreCase("0")) {
                divisionId = getResources().getString(R.string.all);
            }

            if (buId == null || buId.isEmpty()) {
                buId = getResources().getString(R.string.all);
            }

            if (buId.equalsIgnoreCase("0")) {
                buId = getResources().getString(R.string.all);
            }

            if (projectId == null || projectId.isEmpty()) {
                projectId = getResources().getString(R.string.all);
            }

            if (projectId.equalsIgnoreCase("0")) {
                projectId = getResources().getString(R.string.all);
            }
        } else {
            // Users without the listed role ids are limited to the single project they came in
            // with.
            projectId = projects.getProjectId();

        }
        // Starts the request chain; the chart is requested only after departments and divisions
        // have loaded.
        initialize();

    }

    /**
     * Looks up the filter spinners and starts loading the departments, the first step of the
     * chain.
     */
    private void initialize() {
        department_spinner = (Spinner) findViewById(R.id.department_spinner);
        project_spinner = (Spinner) findViewById(R.id.project_spinner);
        bu_spinner = (Spinner) findViewById(R.id.bu_spinner);
        division_spinner = (Spinner) findViewById(R.id.division_spinner);
        getDeptList();
    }

    /**
     * Puts two header rows in the department list and shows them at once, then requests the
     * departments for the current transaction type and, on any parsed response, moves on to
     * getBuData.
     */
    private void getDeptList() {
        mobDemobDeptModelList = new ArrayList<>();

        // Row 0 is the header shown in the closed spinner and row 1 is the "All" row, marked
        // selected, so callFilterData reads the department as "All" until that row is cleared.
        MobDemobDeptModel mobDemobDeptModel1 = new MobDemobDeptModel();
        mobDemobDeptModel1.setDept_name(getResources().getString(R.string.select));
        mobDemobDeptModel1.setDept_id(getResources().getString(R.string.select));
        mobDemobDeptModelList.add(mobDemobDeptModel1);


        MobDemobDeptModel mobDemobDeptModel2 = new MobDemobDeptModel();
        mobDemobDeptModel2.setDept_name(getResources().getString(R.string.all));
        mobDemobDeptModel2.setDept_id(getResources().getString(R.string.all));
        mobDemobDeptModel2.setSelected(true);
        mobDemobDeptModelList.add(mobDemobDeptModel2);

        mobDemobDeptAdapter = new MobDemobDeptAdapter(MobilisationChecklistGraphActivity2.this, 0, mobDemobDeptModelList
                , null, this);
        department_spinner.setAdapter(mobDemobDeptAdapter);
        // On the success path the dialog stays up after the department response; later handlers in
        // the chain dismiss it.
        loadingDialog.show();

        String URL = BASE_URL + "getMobDemobDepartmentList?tranType=" + mob_or_demob_id + "&empCode=";
        StringRequest requestt = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    // The department service reports its outcome in respCode, which must read
                    // "200".
                    JSONObject responseobj = new JSONObject(response);
                    String respCode = responseobj.getString("respCode");
                    if (respCode.equalsIgnoreCase("200")) {
                        JSONArray jsonarray = responseobj.getJSONArray("list");
                        System.out.println(jsonarray.length());
                        // Every department from the service is appended after the two header rows
                        // and marked selected.
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String dept_name = jsonobject.optString("fld_department");
                            String dept_id = jsonobject.optString("fld_department_id");
                            MobDemobDeptModel mobDemobDeptModel = new MobDemobDeptModel();
                            mobDemobDeptModel.setDept_name(dept_name);
                            mobDemobDeptModel.setSelected(true);
                            mobDemobDeptModel.setDept_id(dept_id);
                            mobDemobDeptModelList.add(mobDemobDeptModel);
                        }

                        // The size check always passes because the two header rows are present;
                        // the header is renamed to the "All" text so the closed spinner shows that
                        // all departments are chosen, and the adapter is rebuilt over the grown
                        // list.
                        if (mobDemobDeptModelList.size() > 0) {
                            mobDemobDeptModelList.get(0).setDept_name(getResources().getString(R.string.all));
                            mobDemobDeptModelList.get(0).setDept_id(getResources().getString(R.string.all));

                            mobDemobDeptAdapter = new MobDemobDeptAdapter(MobilisationChecklistGraphActivity2.this, 0,
                                    mobDemobDeptModelList, null, MobilisationChecklistGraphActivity2.this);
                            department_spinner.setAdapter(mobDemobDeptAdapter);
                        }

                        // Resetting the selection to 0 keeps the header row on display; the real
                        // choices are kept as selected flags on the models, which callFilterData
                        // reads back from the adapter.
                        department_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                                department_spinner.setSelection(0);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(
                                ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).setActionTextColor(
                                ContextCompat.getColor(getApplicationContext(), R.color.textWhite)).show();

                    }
                    // Reached on both respCode branches; an exception while parsing, or a network
                    // error, skips it and with it the division, project and graph requests.
                    getBuData();
                } catch (Exception ex) {
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(
                            ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).setActionTextColor(
                            ContextCompat.getColor(getApplicationContext(), R.color.textWhite)).show();

                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);

                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        }).setActionTextColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.textWhite)).show();

                Log.e("VolleyError", error.toString());

            }
        });
        // Allows 180 seconds per attempt and one retry.
        requestt.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(180), 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new queue is made for this request alone; the cache is cleared after the request is
        // queued.
        RequestQueue requestQueuee = Volley.newRequestQueue(getApplicationContext());
        requestQueuee.add(requestt);
        requestQueuee.getCache().clear();
    }
    /**
     * Posts the four filter values and the transaction type to the due-date graph service and
     * draws the six bucket counts it returns.
     */
    private void getGraphList(String divisionId, String buId, String projectId,String department_id) {
        // "All" is sent to the service as "0"
        String temp_division_id = divisionId.equalsIgnoreCase(getResources().getString(R.string.all)) ? "0" : divisionId;
        String temp_bu_id = buId.equalsIgnoreCase(getResources().getString(R.string.all)) ? "0" : buId;
        String temp_project_id = projectId.equalsIgnoreCase(getResources().getString(R.string.all)) ? "0" : projectId;
        String temp_dept_id = department_id.equalsIgnoreCase(getResources().getString(R.string.all)) ? "0" : department_id;
        String CREATE_URL = BASE_URL + "getMobDemobOpenPointDueDateGraph";

        loadingDialog.show();
        // POST request whose form fields come from getParams below, built from the local copies
        // taken when the call is made.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(CREATE_URL);
                    JSONObject responseobj = new JSONObject(response);
                    String respCode = responseobj.getString("respCode");
                    if (respCode.equalsIgnoreCase("200")) {
                        JSONArray jsonarray = responseobj.getJSONArray("data");
                        // The six slots match the six categories named below; the labels are fixed
                        // in the code and only the counts come from the service.
                        Number numbers[] = new Number[6];
                        String categoriesList[] = new String[6];
                        System.out.println(jsonarray.length());
                        for (int i = 0; i < jsonarray.length(); i++) {
                            JSONObject jsonobject = jsonarray.getJSONObject(i);
                            String fld_overdiew = jsonobject.optString("fld_overdiew");
                            String fld_0_7_days = jsonobject.optString("fld_0_7_days");
                            String fld_8_15_days = jsonobject.optString("fld_8_15_days");
                            String fld_16_25_days = jsonobject.optString("fld_16_25_days");
                            String fld_26_31_days = jsonobject.optString("fld_26_31_days");
                            String fld_long_lead = jsonobject.optString("fld_long_lead");

                            // Each count arrives as text and is rounded to the nearest whole
                            // number, so "4.6" becomes 5 and "4.4" becomes 4. A missing field
                            // gives "" from optString, which makes parseFloat throw and sends
                            // control to the error snackbar in the catch.
                            numbers[0] = Math.round(Float.parseFloat(fld_overdiew));
                            categoriesList[0] = "Overview";
                            numbers[1] = Math.round(Float.parseFloat(fld_0_7_days));
                            categoriesList[1] = "0-7 days";
                            numbers[2] = Math.round(Float.parseFloat(fld_8_15_days));
                            categoriesList[2] = "8-15 days";
                            numbers[3] = Math.round(Float.parseFloat(fld_16_25_days));
                            categoriesList[3] = "16-25 days";
                            numbers[4] = Math.round(Float.parseFloat(fld_26_31_days));
                            categoriesList[4] = "26-31 days";
                            numbers[5] = Math.round(Float.parseFloat(fld_long_lead));
                            categoriesList[5] = "Long lead";

                            // setGraphType runs once for each element of data, each time replacing
                            // the axes and series, so the chart shows the last element; an empty
                            // array leaves the chart as it was.
                            setGraphType(numbers, categoriesList);
                        }


                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(
                                ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }).setActionTextColor(
                                ContextCompat.getColor(getApplicationContext(), R.color.textWhite)).show();
                    }
                } catch (Exception ex) {
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(
                            ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).setActionTextColor(
                            ContextCompat.getColor(getApplicationContext(), R.color.textWhite)).show();

                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);

                Log.e("VolleyError", error.toString());

                Snackbar snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                // Context.getColor exists only from API 23, so older devices keep the snackbar's
                // default background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }) {
            // Read by Volley when the request is sent; divId, buId, pId and deptId may each hold
            // several ids joined by commas.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("divId", temp_division_id);
                params.put("buId", temp_bu_id);
                params.put("pId", temp_project_id);
                params.put("deptId", temp_dept_id);
                params.put("type", mob_or_demob_id);
                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };
        // An 18-second timeout with no retries, much shorter than the 180 seconds used by the list
        // requests.
        int socketTimeout = 18000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // Uses the shared queue, so onDestroy stops this request along with the project requests.
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Builds the queue on the first call from the application context, so it does not hold on to
     * the activity, and returns the same queue until onDestroy clears it.
     */
    private RequestQueue getRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sharedRequestQueue;
    }

    @Override
    public void onDestroy() {
        // Stopping the shared queue halts its dispatchers so requests still queued on it are not
        // processed; the separate queues made in getDeptList and getBuData are not touched here.
        if (sharedRequestQueue != null) {
            sharedRequestQueue.stop();
            sharedRequestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Used by removeProject to load the projects of the business units still chosen; passing false
     * keeps the saved project filter from being applied again.
     */
    public void callProjectforMultipleBU(String multipleBUId) {
        getProjects(multipleBUId, false);
    }

    /**
     * Resets the project, business-unit and division lists to their two header rows, then loads
     * the divisions assigned to the employee together with their business units. Its response
     * fills the lists, fetches projects for the business units that start out chosen, rebuilds the
     * adapters and finally calls getGraphList with the filter values as they then stand.
     */
    private void getBuData() {
        div_pos = 0;
        projList = new ArrayList<>();
        CheckListModel model = new CheckListModel();
        model.setId(getResources().getString(R.string.select));
        model.setName(getResources().getString(R.string.select));
        model.setSelected(false);
        projList.add(model);
        CheckListModel model1 = new CheckListModel();
        model1.setId("");
        // On the first load with the "All" project filter, the "All" row starts selected and the
        // header shows the "All" text.
        if (is_project_call_first_time && projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
            model1.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
        }
        model1.setName("All");
        projList.add(model1);

        projectAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity2.this, 0, projList, MobilisationChecklistGraphActivity2.this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);

        // buList and buList2 start with the same two header objects, so marking either header in
        // one list marks it in the other too.
        buList = new ArrayList<>();
        buList2 = new ArrayList<>();
        CheckListModel model2 = new CheckListModel();
        model2.setId(getResources().getString(R.string.select));
        model2.setDivision_id("");
        model2.setName(getResources().getString(R.string.select));
        model2.setSelected(false);
        buList.add(model2);
        buList2.add(model2);

        CheckListModel model21 = new CheckListModel();
        model21.setName(getResources().getString(R.string.all));
        model21.setId(getResources().getString(R.string.all));
        model21.setDivision_id("");

        buList.add(model21);
        buList2.add(model21);
        buAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity2.this, 0, buList, MobilisationChecklistGraphActivity2.this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);

        divisionList = new ArrayList<>();
        divisionList2 = new ArrayList<>();
        CheckListModel model3 = new CheckListModel();
        model3.setId(getResources().getString(R.string.select));
        model3.setName(getResources().getString(R.string.select));
        model3.setSelected(false);
        divisionList.add(model3);
        divisionList2.add(model3);

        CheckListModel model31 = new CheckListModel();
        model31.setName(getResources().getString(R.string.all));
        model31.setId(getResources().getString(R.string.all));

        divisionList.add(model31);
        divisionList2.add(model31);
        divisionAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity2.this, 0, divisionList, MobilisationChecklistGraphActivity2.this, getResources().getString(R.string.division), this);
        divisionSpinner.setAdapter(divisionAdapter);

        BU_LIST = BASE_URL + "getDivSegmentAssignedToEmployee?empId=" + users.getEmployee_id();

        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
        }
        bu_temp_name = "";
        StringRequest requestt = new StringRequest(BU_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject responseobj = new JSONObject(response);
                    // This service reports its outcome in status, which must read "success",
                    // rather than in respCode.
                    String respCode = responseobj.getString("status");
                    if (respCode.equalsIgnoreCase("success")) {
                        // Each divList entry becomes one division row (model4) with its own
                        // business-unit list built fresh with two header rows; when the loop ends,
                        // the buList field holds the last division's list.
                        JSONArray jsonarayy = responseobj.getJSONArray("divList");
                        for (int i = 0; i < jsonarayy.length(); i++) {
                            JSONObject jsonobject = jsonarayy.getJSONObject(i);

                            String div_name = jsonobject.optString("fld_segment_name");
                            String div_id = jsonobject.optString("fld_segment_master_id");

                            CheckListModel model4 = new CheckListModel();
                            model4.setId(div_id);
                            model4.setName(div_name);

                            buList = new ArrayList<>();

                            CheckListModel model5 = new CheckListModel();
                            model5.setId(getResources().getString(R.string.select));
                            model5.setDivision_id("");
                            model5.setName(getResources().getString(R.string.select));
                            model5.setSelected(false);
                            buList.add(model5);

                            CheckListModel model6 = new CheckListModel();
                            model6.setName(getResources().getString(R.string.all));
                            model6.setId(getResources().getString(R.string.all));
                            model6.setDivision_id("");
                            buList.add(model6);


                            // Users without the listed role ids get every business unit of every
                            // division pre-selected, apart from those named All, HO, BOT or AL,
                            // and the projects of each division's business units are requested at
                            // once.
                            if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9")
                                    && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7")
                                    && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                JSONArray jsonarray = jsonobject.getJSONArray("buAL");
                                StringBuilder bu_ids = new StringBuilder();
                                for (int j = 0; j < jsonarray.length(); j++) {
                                    CheckListModel model12 = new CheckListModel();
                                    JSONObject jsonobject1 = jsonarray.getJSONObject(j);
                                    String bu_name = jsonobject1.optString("fld_business_unit_name", "");

                                    if (!bu_name.equalsIgnoreCase("All") && !bu_name.equalsIgnoreCase("HO")
                                            && !bu_name.equalsIgnoreCase("BOT") && !bu_name.equalsIgnoreCase("AL")) {
                                        String bu_id = jsonobject1.optString("fld_business_unit_id", "");
                                        model12.setName(bu_name);
                                        // Each kept unit records its division id, which removeBu
                                        // later uses to drop the units of a deselected division.
                                        model12.setDivision_id(div_id);
                                        model12.setId(bu_id);
                                        // The "All" row and the header of both lists are marked,
                                        // so both spinners open with every unit chosen.
                                        buList.get(1).setSelected(true);
                                        model12.setSelected(true);

                                        buList.add(model12);
                                        buList2.add(model12);
                                        buList2.get(1).setSelected(true);
                                        buList2.get(0).setName(getResources().getString(R.string.all));


                                        // Ids are joined with commas, so units 12 and 15 give
                                        // "12,15", which getProjects passes on as buId.
                                        if (bu_ids.length() > 0) {
                                            bu_ids.append(",");
                                        }
                                        bu_ids.append(bu_id);
                                        // For these users the business-unit filter is forced to
                                        // "All" as soon as any unit is kept.
                                        buId = "All";

                                        buList.get(0).setName(getResources().getString(R.string.all));
                                    }
                                }
                                // One project request per division; since the "All" preselection
                                // also needs is_project_call_first_time, only the first of these
                                // responses to arrive can apply it.
                                getProjects(bu_ids.toString(), true);
                                model4.setCheckListModelList(buList);

                            } else {
                                // These two lines replace the lists built just above. buList2 is
                                // started again only for the first division, and the BU rows of
                                // every division are added to it below.
                                buList = new ArrayList<>();
                                if (i == 0) buList2 = new ArrayList<>();
                                CheckListModel model10 = new CheckListModel();
                                model10.setId(getResources().getString(R.string.select));
                                model10.setName(getResources().getString(R.string.select));
                                model10.setSelected(false);
                                model10.setDivision_id("");

                                buList.add(model10);
                                if (i == 0) buList2.add(model10);

                                CheckListModel model11 = new CheckListModel();
                                model11.setName(getResources().getString(R.string.all));
                                model11.setDivision_id("");
                                model11.setId(getResources().getString(R.string.all));

                                // With the "All" business-unit filter, the "All" row and every
                                // business unit start selected and the header shows "All".
                                if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    model11.setSelected(true);
                                    buList.get(0).setName(getResources().getString(R.string.all));
                                }

                                buList.add(model11);
                                if (i == 0) buList2.add(model11);

                                JSONArray jsonarray = jsonobject.getJSONArray("buAL");
                                for (int j = 0; j < jsonarray.length(); j++) {
                                    CheckListModel model12 = new CheckListModel();
                                    JSONObject jsonobject1 = jsonarray.getJSONObject(j);
                                    String bu_name = jsonobject1.optString("fld_business_unit_name", "");

                                    if (!bu_name.equalsIgnoreCase("All") && !bu_name.equalsIgnoreCase("HO")
                                            && !bu_name.equalsIgnoreCase("BOT") && !bu_name.equalsIgnoreCase("AL")) {
                                        String bu_id = jsonobject1.optString("fld_business_unit_id", "");
                                        model12.setName(bu_name);
                                        model12.setDivision_id(div_id);
                                        model12.setId(bu_id);
                                        if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            model12.setSelected(true);
                                        }
                                        buList.add(model12);
                                        buList2.add(model12);

                                        // A division counts as the saved one only if it has at
                                        // least one kept business unit, because this check sits
                                        // inside the business-unit loop. Its index in divisionList
                                        // is i + 2 because of the two header rows, so the third
                                        // division (i = 2) sits at index 4.
                                        if (divisionId.equalsIgnoreCase(div_id)) {
                                            div_pos = i+2;
                                            Log.e(TAG, "Division match with division");
                                            model4.setSelected(true);
                                            divisionList.get(0).setName(div_name);

                                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                                                    || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                                                    || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                                // A saved business unit inside the saved division is
                                                // selected and named in the header, and its projects
                                                // are requested with the saved project applied.
                                                if (buId.equalsIgnoreCase(bu_id)) {
                                                    model12.setSelected(true);
                                                    bu_temp_name = bu_name;
                                                    buList.get(0).setName(bu_name);
                                                    getProjects(bu_id, true);
                                                }
                                                if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                    buList.get(0).setName(getResources().getString(R.string.all));
                                                    buList.get(1).setSelected(true);
                                                    model12.setSelected(true);
                                                }

                                            } else {
                                                getProjects(bu_id, true);
                                                buId = bu_id;
                                                if (is_project_call_first_time) {
                                                    buList.get(0).setName(bu_name);
                                                    model12.setSelected(true);

                                                    divisionList.get(0).setName(div_name);
                                                }
                                            }
                                        }
                                    }
                                }
                                Log.e(TAG, "bu_list=" + buList.size());

                                model4.setCheckListModelList(buList);
                            }

                            // With the "All" division filter, every division row and the "All" row
                            // start selected.
                            if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                divisionList.get(0).setName(getResources().getString(R.string.all));
                                divisionList.get(1).setSelected(true);
                                model4.setSelected(true);
                            }

                            // Division rows are appended after the two header rows, in the order
                            // the service lists them.
                            divisionList.add(model4);
                        }

                        // The check always passes because of the header rows; the adapter is
                        // rebuilt so the spinner picks up the new rows and their selections.
                        if (divisionList.size() > 0) {
                            divisionAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity2.this, 0, divisionList, MobilisationChecklistGraphActivity2.this, getResources().getString(R.string.division), MobilisationChecklistGraphActivity2.this);
                            divisionSpinner.setAdapter(divisionAdapter);
                        }

                        if (buList.size() > 0) {
                            // Picks the list behind the business-unit spinner: with division and
                            // business unit both at "All" it is buList2, the units of all
                            // divisions; otherwise the saved division's own list at div_pos, or,
                            // when no division matched, the last division's list (only the two
                            // header rows if there were no divisions).
                            if (buId.equalsIgnoreCase(getResources().getString(R.string.all)) && divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6")
                                        || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                    buAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity2.this, 0, buList2, MobilisationChecklistGraphActivity2.this, getResources().getString(R.string.bu), MobilisationChecklistGraphActivity2.this);
                                    groupSpinner.setAdapter(buAdapter);
                                } else {
                                    buAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity2.this, 0, buList2, MobilisationChecklistGraphActivity2.this, getResources().getString(R.string.bu), MobilisationChecklistGraphActivity2.this);
                                    groupSpinner.setAdapter(buAdapter);
                                }
                            } else {
                                if (div_pos == 0) {
                                    buAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity2.this, 0, buList, MobilisationChecklistGraphActivity2.this, getResources().getString(R.string.bu), MobilisationChecklistGraphActivity2.this);
                                    groupSpinner.setAdapter(buAdapter);
                                } else {
                                    // divisionList entries hold the ArrayList given to
                                    // setCheckListModelList in the loop above, which this cast
                                    // reads back.
                                    buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();
                                    buAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity2.this, 0, buList, MobilisationChecklistGraphActivity2.this, getResources().getString(R.string.bu), MobilisationChecklistGraphActivity2.this);
                                    groupSpinner.setAdapter(buAdapter);
                                }

                            }

                        }
                        // Same pattern as the other spinners: the header row stays on display and
                        // the selections live in the models.
                        groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                                groupSpinner.setSelection(0);

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                                divisionSpinner.setSelection(0);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Placed after the try, so the graph is requested even when status is not
                // "success" or parsing fails, using whatever filter values are set by then.
                getGraphList( divisionId,buId,projectId,department_id);
            }
        }, new Response.ErrorListener() {
            // A network error is only logged, and no graph request follows.
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("VolleyError", error.toString());

            }
        });
        // 180 seconds per attempt and one retry, on a queue created for this request alone.
        requestt.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(180), 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueuee = Volley.newRequestQueue(context);
        requestQueuee.add(requestt);
    }

    /**
     * Appends the projects of the given comma-separated BU ids to projList and rebuilds the
     * project spinner. It does not clear projList first; projects already listed are skipped. When
     * is_first_time is true, the saved projectId is applied to the rows.
     */
    private void getProjects(String bu_ids, boolean is_first_time) {
        // Shown here and dismissed only on a "success" response below.
        loadingDialog.show();

        // bu_ids may hold several ids joined by commas.
        String url = BASE_URL + "programDetailsByEmpId?empId=" + users.getEmployee_id() + "&buId=" + bu_ids;
        Log.e(TAG, "url=" + url);
        StringRequest request = new StringRequest(url, response -> {
            try {
                JSONObject responseobj = new JSONObject(response);
                // Success is reported in status, as in getBuData.
                String respCode = responseobj.getString("status");
                if (respCode.equalsIgnoreCase("success")) {
                    JSONArray jsonarray = responseobj.getJSONArray("data");
                    for (int i = 0; i < jsonarray.length(); i++) {
                        CheckListModel model = new CheckListModel();
                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String program_name = jsonobject.optString("program_name", "");
                        String program_id = jsonobject.optString("program_id", "");
                        String bu_name = jsonobject.optString("businesss_unit_name", "");
                        String bu_id = jsonobject.optString("businesss_unit_id", "");

                        // On later calls, when the current project header reads "All", the "All"
                        // row is cleared and the header is rewritten as the names of the selected
                        // project rows, such as "P1,P2"; this runs for each returned program.
                        if (!is_first_time) {
                            StringBuilder stringBuilder = new StringBuilder();
                            ArrayList<CheckListModel> list = projectAdapter.getListState();

                            if (list.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                projList.get(1).setSelected(false);
                                projList.get(0).setName(getResources().getString(R.string.select));
                                for (int k = 2; k < list.size(); k++) {
                                    CheckListModel in = list.get(k);
                                    if (in.isSelected()) {
                                        if (stringBuilder.length() > 0) {
                                            stringBuilder.append(",");
                                        }
                                        stringBuilder.append(in.getName());
                                    }
                                }

                                if (stringBuilder.length() > 0) {
                                    list.get(0).setName(stringBuilder.toString());
                                }
                            }
                        }

                        if (!program_name.equalsIgnoreCase("All")) {
                            model.setName(program_name);
                            model.setSelected(false);
                            model.setId(program_id);
                            model.setBuId(bu_id);
                        }

                        // On a first-time call, the program whose id equals the saved projectId is
                        // selected and its name is shown in the header.
                        if (projectId.equalsIgnoreCase(program_id) && is_first_time) {
                            Log.e(TAG, "called first time");
                            projList.get(0).setName(program_name);
                            model.setSelected(true);
                        }

                        // The "All" preselection needs both a first-time call and the class-wide
                        // flag, so it happens at most once per screen.
                        if (projectId.equalsIgnoreCase(getResources().getString(R.string.all)) && is_first_time) {
                            Log.e(TAG, "called first time");
                            if (is_project_call_first_time) {
                                model.setSelected(true);
                                projList.get(1).setSelected(true);
                                projList.get(0).setName(getResources().getString(R.string.all));
                            }
                        }
                        // The check covers the whole list, header rows included, so the several
                        // per-division calls from getBuData and the reload from removeProject each
                        // add a program id once.
                        if (!isProjectListed(program_id)) {
                            projList.add(model);
                        }
                    }
                    if (projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all)) && is_project_call_first_time) {
                        Log.e(TAG, "called first time");
                        projList.get(0).setName(getResources().getString(R.string.all));
                    }
                    // Cleared after the first successful response whatever the flag in the call,
                    // so later first-time calls no longer select every project.
                    is_project_call_first_time = false;
                    if (projList.size() > 0) {
                        projectAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity2.this, 0, projList, this, getResources().getString(R.string.project), this);
                        projectSpinner.setAdapter(projectAdapter);
                    }
                    projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                            projectSpinner.setSelection(0);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    // The dialog is dismissed only on this success path.
                    if (loadingDialog != null) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    }
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }

        }, error -> Log.e("VolleyError", error.toString()));
        // 180 seconds per attempt and one retry, on the shared queue.
        request.setRetryPolicy(new DefaultRetryPolicy((int) TimeUnit.SECONDS.toMillis(180), 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueuee = getRequestQueue();
        requestQueuee.add(request);
        requestQueuee.getCache().clear();
    }

    /**
     * Compares the id with each row of projList case-insensitively, header rows included; the
     * "All" row has the id "", so a program with an empty id counts as listed and is never added.
     */
    private boolean isProjectListed(String proId) {
        for (CheckListModel listed : projList) {
            if (proId.equalsIgnoreCase(listed.getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the category and value axes and a single column series from the two parallel arrays,
     * where listNear[i] is the count drawn for categoriesList[i], hooks a point click that opens
     * the project-wise screen, and redraws the chart.
     */
    private void setGraphType(Number listNear[], final String categoriesList[]) {
        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(categoriesList)));
        optionsMobDemobFollowup.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        HIYAxis yaxis = new HIYAxis();
        // Counts are whole numbers starting at zero, so the value axis shows no fractions and does
        // not run below 0.
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");
        optionsMobDemobFollowup.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        ArrayList<HISeries> series = new ArrayList<HISeries>();


        ArrayList color = new ArrayList();
        color.add(HIColor.initWithHexValue("EA671C"));
        color.add(HIColor.initWithHexValue("00CCFF"));
        color.add(HIColor.initWithHexValue("0066FF"));
        color.add(HIColor.initWithHexValue("0000FF"));

        HIColumn column = new HIColumn();
        column.setName("Checklist");
        for (int i = 0; i < color.size(); i++) {
            column.setColor((HIColor) color.get(i));
        }
        // The click handler is attached to the point events created here; they must exist before
        // setOptions hands the options to the view.
        column.setPoint(new HIPoint());
        column.getPoint().setEvents(new HIEvents());
        column.setData(new ArrayList<Number>(Arrays.asList(listNear)));
        series.add(column);

        ArrayList<HIDataLabels> dl = new ArrayList<HIDataLabels>();
        HIDataLabels dataLabelsmaindata = new HIDataLabels();
        // Data labels print each count above its column.
        dataLabelsmaindata.setEnabled(true);
        dl.add(dataLabelsmaindata);
        column.setDataLabels(dl);


        optionsMobDemobFollowup.setSeries(series);
        column.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext e) {
                // The handler asks for the point's x and y; x is the category index, rounded to
                // the nearest whole number before use, so 2.7 gives 3 ("16-25 days") and 2.3 gives
                // 2 ("8-15 days"). Exactly 2.5 stays 2, since only a fraction above 0.5 rounds up.
                double xValue = (double) e.getProperty("x");
                double yValue = (double) e.getProperty("y");
                int yValue_temp = (int) xValue;
                double decimalValue = xValue - yValue_temp;
                if (decimalValue > 0.5) {
                    yValue_temp = yValue_temp + 1;
                }
                String category = categoriesList[yValue_temp];
                String categoryName;
                // The category passed on is "over" for the first bucket and otherwise the text
                // before the first space, so "26-31 days" gives "26-31" and "Long lead" gives
                // "long" after the lower-casing below.
                if(category.trim().equalsIgnoreCase("OverView")){
                    categoryName="over";
                }else{
                String[] splitvalues = category.split(" ");
                String firstStr = splitvalues.length > 0 ? splitvalues[0] : "";
                categoryName = firstStr;
                }
                Log.e(TAG, "index=" + yValue_temp + ",valX=" + xValue + ",yVal==" + yValue);

                // The current filter values go along, so the project-wise screen opens with the
                // same division, business unit, project and department, with first_time set to
                // "1".
                Intent projectWiseIntent = new Intent(context, MobDemobChecklistGraphProjectWiseActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("projects", projects);
                extras.putSerializable("users", users);
                extras.putString(Constants.mob_or_demob_id, mob_or_demob_id);
                extras.putString(Constants.first_time, "1");
                extras.putSerializable("permission", permission);
                extras.putSerializable("projectlist", projectList);
                extras.putString("BASE_URL", BASE_URL);
                extras.putString(Constants.divisionId, divisionId);
                extras.putString(Constants.buId, buId);
                extras.putString(Constants.project_id, projectId);
                extras.putString(Constants.dept_id, department_id);
                extras.putString(Constants.cat_name, categoryName.toLowerCase());

                projectWiseIntent.putExtras(extras);
                startActivity(projectWiseIntent);
            }
        }, new String[]{"x", "y"}));

        // The options are set again because axes and series were replaced; drawing is switched on,
        // then the chart is reloaded and redrawn with the new data.
        mob_followup_chart.setOptions(optionsMobDemobFollowup);
        mob_followup_chart.setWillNotDraw(false);
        mob_followup_chart.reload();
        mob_followup_chart.redraw();

    }

    /**
     * Turns the selections in the four adapters into filter values and requests the graph. In each
     * list a selected row whose name equals the "All" text makes that filter "All"; otherwise the
     * ids of the selected rows are joined, so selected business units 12 and 15 with "All"
     * unselected give buId "12,15". The division and business-unit adapters are read without null
     * checks, so this relies on getBuData having built them.
     */
    public void callFilterData() {
        divSel.setLength(0);
        ArrayList<CheckListModel> list = divisionAdapter.getListState();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                // Clearing and stopping at the first selected "All" row means rows after it are
                // ignored; because the "All" row sits at index 1, it wins over any entry when
                // selected.
                if (list.get(i).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    divSel.setLength(0);
                    break;
                } else {
                    if (divSel.length() > 0) {
                        divSel.append(",");
                    }
                    divSel.append(list.get(i).getId());
                }
            }
        }

        // Nothing selected also yields "All", the same as choosing "All".
        if (divSel.length() > 0) {
            divisionId = divSel.toString();
        } else {
            divisionId = getResources().getString(R.string.all);
        }
        Log.e(TAG, "Sel_div_id=" + divisionId);

        buSel.setLength(0);
        // The same rule is applied to the business-unit rows.
        ArrayList<CheckListModel> list5 = buAdapter.getListState();

        for (int i = 0; i < list5.size(); i++) {
            if (list5.get(i).isSelected()) {
                if (list5.get(i).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buSel.setLength(0);
                    break;
                } else {
                    if (buSel.length() > 0) {
                        buSel.append(",");
                    }

                    buSel.append(list5.get(i).getId());
                }
            }
        }

        if (buSel.length() > 0) {
            buId = buSel.toString();
        } else {
            buId = getResources().getString(R.string.all);
        }
        Log.e(TAG, "Sel_bu_id=" + buId);

        projSel.setLength(0);
        // If the project or department adapter is missing, the previous project or department
        // value is kept.
        if (projectAdapter != null) {
            ArrayList<CheckListModel> list1 = projectAdapter.getListState();

            for (int i = 0; i < list1.size(); i++) {
                if (list1.get(i).isSelected()) {
                    if (list1.get(i).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        projSel.setLength(0);
                        break;
                    } else {
                        if (projSel.length() > 0) {
                            projSel.append(",");
                        }

                        projSel.append(list1.get(i).getId());
                    }
                }
            }

            if (projSel.length() > 0) {
                projectId = projSel.toString();
            } else {
                projectId = getResources().getString(R.string.all);
            }
            Log.e(TAG, "Sel_project_id=" + projectId);
        }
        deptSel.setLength(0);
        // On the first load row 1, the selected "All" department row, comes before every
        // department, so department_id reads "All" until that row is cleared.
        if (mobDemobDeptAdapter != null) {
            List<MobDemobDeptModel> list1 = mobDemobDeptAdapter.getListState();

            for (int i = 0; i < list1.size(); i++) {
                if (list1.get(i).isSelected()) {
                    if (list1.get(i).getDept_name().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        deptSel.setLength(0);
                        break;
                    } else {
                        if (deptSel.length() > 0) {
                            deptSel.append(",");
                        }
                        deptSel.append(list1.get(i).getDept_id());
                    }
                }
            }
            if (deptSel.length() > 0) {
                department_id = deptSel.toString();
            } else {
                department_id = getResources().getString(R.string.all);
            }
            Log.e(TAG, "Sel_dept_id=" + department_id);
        }

        // Every filter change ends in a new graph request that carries all four values.
        getGraphList(divisionId,buId,projectId,department_id);

    }

    /**
     * Removes every project of business unit proj from the project list, resets the header,
     * rebuilds the project spinner, reloads the projects of the units still named in builder and
     * refreshes the graph. The refresh runs at once, so it uses the project rows as they stand
     * before the reload answers.
     */
    public void removeProject(String proj, StringBuilder builder) {
        Log.e(TAG, "multipleBUId=" + builder);
        // stringBuilder23 and listState are fields of the adapter; the header text is reset to the
        // "select" text through both.
        if (projectAdapter.stringBuilder23 != null) {
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }
        Iterator<CheckListModel> iterator = projList.iterator();
        // A blank id removes nothing.
        if (proj != null && !proj.trim().isEmpty()) {
            while (iterator.hasNext()) {
                CheckListModel model = iterator.next();
                if (model.getBuId().equalsIgnoreCase(proj)) {
                    iterator.remove();
                }
            }
        }
        if (projectAdapter.stringBuilder23 != null) {
            if (projectAdapter.getListState().size() == 2) {
                projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            }
        }
        // The "All" row is cleared because some projects are now gone.
        if (projList.size() > 0) {
            projList.get(1).setSelected(false);
        }
        projectAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity2.this, 0, projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);
        // The projects of the remaining BUs are fetched again. getProjects skips the projects
        // that were not removed above, so they are not listed twice.
        if (builder.toString() != null && !builder.toString().trim().isEmpty()) {
            if (builder.length() > 0) {
                callProjectforMultipleBU(builder.toString());
            }
        }
        callFilterData();

    }

    /**
     * Removes the business units of division proj from the business-unit list, then, when the
     * header reads "All", adds back the units of the divisions still named in builder, and ends
     * with a graph refresh. builder is a comma-separated list of division ids; "3, 7" splits into
     * "3" and "7" because spaces around commas are dropped.
     */
    public void removeBu(String proj, StringBuilder builder) {
        buList = buAdapter.getListState();
        Log.e(TAG, "title=" + buList.size() + "divId=" + proj + ",mul_div_id=" + builder);
        // The header rows carry an empty division id, so they survive the removal as long as proj
        // is not empty, which this check ensures.
        if (proj != null && !proj.isEmpty()) {
            Iterator<CheckListModel> iterator = buList.iterator();
            while (iterator.hasNext()) {
                CheckListModel model = iterator.next();
                String div = model.getDivision_id();
                if (div.equalsIgnoreCase(proj)) {
                    Log.e(TAG, "div_name=" + model.getName() + ",div_id=" + model.getId());
                    iterator.remove();
                }
            }
        }
        Log.e(TAG, "bu_list_size==" + buList.size());
        // The "All" row is cleared because a division's units were removed.
        if (buList.size() > 0) {
            buList.get(1).setSelected(false);
        }
        buAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity2.this, 0, buList, this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);
        Log.e(TAG, "multi_div=" + builder);
        // An empty builder still splits into one empty element, so the size check passes and the
        // block below runs with one empty id.
        List<String> div_list = Arrays.asList(builder.toString().split("\\s*,\\s*"));
        if (div_list != null && div_list.size() > 0) {
            if (buList.size() > 0) {
                ArrayList<CheckListModel> bu_arraylist;
                String bu_name;
                String bu_id;
                // When the header reads "All", it is first renamed to the "select" text and the
                // spinner is rebuilt.
                if (buAdapter.getListState().get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    if (buAdapter != null) {
                        if (buAdapter.listState.size() > 0) {
                            buList.get(0).setName(getResources().getString(R.string.select));
                            buAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity2.this, 0, buList, this, getResources().getString(R.string.bu), this);
                            groupSpinner.setAdapter(buAdapter);
                        }
                    }
                    // The header text is built as the "select" text followed by a comma and the
                    // name of each selected row, since the buffer is never empty when names are
                    // appended.
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append(getResources().getString(R.string.select));
                    for (int x = 0; x < buAdapter.getListState().size(); x++) {
                        if (buAdapter.getListState().get(x).isSelected()) {

                            if (stringBuilder.length() > 0) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append(buAdapter.getListState().get(x).getName());
                        }
                    }

                    // For each remaining division id, the first matching division row from index 2
                    // is found and its business units from index 2 on, past its two header rows,
                    // are copied as new unselected rows; only users with the listed role ids get
                    // them appended to buList.
                    for (int k = 0; k < div_list.size(); k++) {
                        for (int j = 2; j < divisionList.size(); j++) {
                            if (div_list.get(k).equalsIgnoreCase(divisionList.get(j).getId())) {
                                Log.e(TAG, "divisionList123=" + divisionList.get(j).getId());
                                bu_arraylist = new ArrayList<>();
                                if (divisionList != null) {
                                    if (divisionList.get(j).getCheckListModelList() != null) {
                                        for (int i = 0; i < divisionList.get(j).getCheckListModelList().size(); i++) {
                                            CheckListModel listModel = new CheckListModel();
                                            CheckListModel model = divisionList.get(j).getCheckListModelList().get(i);
                                            bu_name = model.getName();
                                            bu_id = model.getId();
                                            listModel.setName(bu_name);
                                            listModel.setId(bu_id);
                                            bu_arraylist.add(listModel);
                                        }
                                    }
                                }
                                buList.get(0).setName(stringBuilder.toString());/*Updating which bu has been selected*/
                                Log.e(TAG, "buArrayList12345=" + bu_arraylist.size() + ",div_name=" + divisionList.get(j).getName());
                                for (int i = 2; i < bu_arraylist.size(); i++) {
                                    String buID = bu_arraylist.get(i).getId();
                                    String divName = bu_arraylist.get(i).getName();
                                    CheckListModel listModel = new CheckListModel();
                                    listModel.setId(buID);
                                    listModel.setDivision_id(divisionList.get(j).getId());
                                    listModel.setSelected(false);
                                    listModel.setName(divName);

                                    if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                                            || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                                            || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                        buList.add(listModel);
                                    }
                                    buList.get(0).setName(stringBuilder.toString());
                                }
                                break;
                            }
                        }
                    }

                }
                // When the business-unit adapter has a header buffer, it is cleared, and a project
                // list holding only its two header rows is reset to the "select" header with "All"
                // cleared.
                if (buAdapter.stringBuilder23 != null) {
                    buAdapter.stringBuilder23.setLength(0);
                    if (projectAdapter.getListState().size() > 0) {
                        if (projectAdapter.getListState().size() == 2) {
                            projectAdapter.getListState().get(0).setName(getResources().getString(R.string.select));
                            projectAdapter.getListState().get(1).setSelected(false);
                            projectAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity2.this, 0, projectAdapter.getListState(), this, getResources().getString(R.string.project), this);
                            projectSpinner.setAdapter(projectAdapter);
                        }
                    }
                }
            }

        }

        // For users without the listed role ids, removing the literal "All" division with no
        // divisions left resets business units and projects to their two unselected header rows.
        if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6")
                && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
            if (proj.equalsIgnoreCase("All") && builder.toString().isEmpty()) {
                buList = new ArrayList<>();
                CheckListModel model = new CheckListModel();
                model.setId(getResources().getString(R.string.select));
                model.setName(getResources().getString(R.string.select));
                model.setSelected(false);
                model.setDivision_id("");
                buList.add(model);

                CheckListModel model1 = new CheckListModel();
                model1.setId(getResources().getString(R.string.all));
                model1.setName(getResources().getString(R.string.all));
                model1.setSelected(false);
                model1.setDivision_id("");
                buList.add(model1);

                projList = new ArrayList<>();
                CheckListModel model3 = new CheckListModel();
                model3.setId(getResources().getString(R.string.select));
                model3.setName(getResources().getString(R.string.select));
                model3.setSelected(false);
                model3.setDivision_id("");
                projList.add(model3);

                CheckListModel model2 = new CheckListModel();
                model2.setId(getResources().getString(R.string.all));
                model2.setName(getResources().getString(R.string.all));
                model2.setSelected(false);
                model2.setDivision_id("");
                projList.add(model2);

                projectAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity2.this, 0, projList, this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);
            }
        }
        // The business-unit spinner is rebuilt over whichever list was built above before the
        // graph refresh.
        if (buList.size() > 0) {
            buAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity2.this, 0, buList, this, getResources().getString(R.string.bu), this);
            groupSpinner.setAdapter(buAdapter);
        }
        callFilterData();
    }

    /**
     * Callback from a filter adapter with the tapped list's type and a title that is either the
     * "All" text or an id text. A business-unit title loads that unit's projects, a division title
     * adds that division's business units to the list, and "All" in either resets the lists below
     * it to a selected "All". Every call ends with callFilterData.
     */
    @Override
    public void getName(String title, String listType) {
        Log.e(TAG, "name=" + title);
        if (listType.equalsIgnoreCase(getResources().getString(R.string.bu))) {

            if (!title.equalsIgnoreCase(getResources().getString(R.string.all))) {
                // An empty title fetches nothing, though the graph is still refreshed below.
                if (!title.isEmpty())
                    getProjects(title, false);
            } else {
                // Choosing all business units resets the projects to the header plus a selected
                // "All" row.
                projList = new ArrayList<>();
                CheckListModel model0 = new CheckListModel();
                model0.setId(getResources().getString(R.string.select));
                model0.setName(getResources().getString(R.string.select));
                model0.setSelected(false);
                projList.add(model0);

                CheckListModel model = new CheckListModel();
                model.setId("");
                model.setName("All");
                model.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
                projList.add(model);
                projectAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity2.this, 0, projList, this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);
            }
        } else {
            if (listType.equalsIgnoreCase(getResources().getString(R.string.division))) {
                if (!title.equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buList = buAdapter.getListState();
                    StringBuilder stringBuilder1 = new StringBuilder();

                    ArrayList<CheckListModel> listCheckData2 = buAdapter.getListState();
                    // When the business-unit header reads "All", the "All" row is cleared and the
                    // header is rewritten as the names of the selected units, such as "BU A,BU B".
                    if (listCheckData2.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        buList.get(1).setSelected(false);

                        for (int x = 2; x < listCheckData2.size(); x++) {
                            CheckListModel cd11 = listCheckData2.get(x);
                            if (cd11.isSelected()) {
                                if (stringBuilder1.length() > 0) {
                                    stringBuilder1.append(",");
                                }

                                stringBuilder1.append(cd11.getName());
                            }
                        }

                        if (stringBuilder1.length() > 0) {
                            listCheckData2.get(0).setName(stringBuilder1.toString());
                        }
                    }

                    Log.e(TAG, "division_size123=" + divisionList.size());

                    // Division rows start at index 2; the matching division's business units from
                    // index 2 on are appended to the current list with that division's id, for
                    // every role.
                    for (int j = 2; j < divisionList.size(); j++) {
                        Log.e(TAG, "divisionList_id=" + divisionList.get(j).getId());
                        if (title.equalsIgnoreCase(divisionList.get(j).getId())) {

                            ArrayList<CheckListModel> bu_arraylist = new ArrayList<>();
                            for (int i = 0; i < divisionList.get(j).getCheckListModelList().size(); i++) {
                                CheckListModel listModel = new CheckListModel();
                                CheckListModel model = divisionList.get(j).getCheckListModelList().get(i);
                                String bu_name = model.getName();
                                String bu_id = model.getId();
                                listModel.setName(bu_name);
                                listModel.setId(bu_id);
                                listModel.setDivision_id(divisionList.get(j).getId());
                                bu_arraylist.add(listModel);
                            }

                            for (int i = 2; i < bu_arraylist.size(); i++) {
                                String buID = bu_arraylist.get(i).getId();
                                String divName = bu_arraylist.get(i).getName();
                                CheckListModel listModel = new CheckListModel();
                                listModel.setId(buID);
                                listModel.setDivision_id(divisionList.get(j).getId());

                                listModel.setName(divName);
                                if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                                        || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                                        || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                    buList.add(listModel);
                                } else {
                                    buList.add(listModel);
                                }
                            }

                        }
                    }

                    if (buList.size() > 0) {
                        buAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity2.this, 0, buList, this, getResources().getString(R.string.bu), this);
                        groupSpinner.setAdapter(buAdapter);
                    }
                } else {
                    // Choosing all divisions resets business units and projects to the header plus
                    // a selected "All" row.
                    buList = new ArrayList<>();
                    CheckListModel model1 = new CheckListModel();
                    model1.setId(getResources().getString(R.string.select));
                    model1.setName(getResources().getString(R.string.select));
                    model1.setSelected(false);
                    model1.setDivision_id("");
                    buList.add(model1);

                    CheckListModel model2 = new CheckListModel();
                    model2.setId("");
                    model2.setName("All");
                    model2.setSelected(true);
                    model2.setDivision_id("");
                    buList.get(0).setName(getResources().getString(R.string.all));
                    buList.add(model2);
                    projList = new ArrayList<>();
                    CheckListModel model3 = new CheckListModel();
                    model3.setId(getResources().getString(R.string.select));
                    model3.setName(getResources().getString(R.string.select));
                    model3.setSelected(false);
                    projList.add(model3);

                    CheckListModel model4 = new CheckListModel();
                    model4.setId("");
                    model4.setName("All");
                    model4.setSelected(true);
                    projList.get(0).setName(getResources().getString(R.string.all));
                    projList.add(model4);
                    projectAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity2.this, 0, projList, this, getResources().getString(R.string.project), this);
                    projectSpinner.setAdapter(projectAdapter);
                }

                // The business-unit adapter is rebuilt once more for every division call, over
                // whichever list was built above.
                buAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity2.this, 0, buList, this, getResources().getString(R.string.bu), this);
                groupSpinner.setAdapter(buAdapter);
            }
        }
        callFilterData();
    }

    /**
     * Does nothing; this screen makes no use of group and child positions.
     */
    @Override
    public void getChildAndGrpPos(int group_pos, int child_pos) {

    }

    /**
     * Does nothing; this screen makes no use of a single position.
     */
    @Override
    public void getPos(int position) {

    }
}
