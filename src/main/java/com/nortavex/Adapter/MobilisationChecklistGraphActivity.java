/*
 * Shows a column chart of checklist open points, counted in six due-date buckets and filtered by
 * division, business unit, project and department. onCreate reads the screen's extras, builds the
 * base chart options and sets the starting filter ids, then starts a chain of requests:
 * getDeptList, then getBuData, then either getGraphList directly or getProjectDivAndProjectWise,
 * which gathers project ids before calling getGraphList. setGraphType draws the result and opens a
 * project-wise screen when a column is tapped. getName, removeBu, removeProject and callFilterData
 * rebuild the filter lists after a selection changes, turn the selections back into id strings and
 * fetch the graph again. The network callbacks and these public methods all share the same filter
 * id strings, list fields and adapters.
 */
package com.nortavex.Adapter;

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
import com.nortavex.BaseActivity;
import com.nortavex.CheckListModel;
import com.nortavex.Constants;
import com.nortavex.DPRSubconMaster;
import com.nortavex.DismissDialog;
import com.nortavex.MobDemobChecklistGraphProjectWiseActivity;
import com.nortavex.MobilisationDashboardFilterAdapter;
import com.nortavex.Models.MobDemobDeptModel;
import com.nortavex.OnItemClickListener;
import com.nortavex.Permission;
import com.nortavex.Projects;
import com.nortavex.R;
import com.nortavex.Users;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that takes OnItemClickListener callbacks from the filter adapters it creates; each
 * adapter gets this activity as both context and listener.
 */
public class MobilisationChecklistGraphActivity extends BaseActivity implements OnItemClickListener {

    /**
     * Chart view; drawing stays off from onCreate until setGraphType has real data to show.
     */
    HIChartView mob_followup_chart;
    /**
     * One options object for the chart's whole life: onCreate fills chart type, title and flags,
     * and setGraphType adds the axes and series to it each time.
     */
    HIOptions optionsMobDemobFollowup;
    Projects projects;
    Users users;
    public List<MobDemobDeptModel> mobDemobDeptModelList;
    /**
     * Sent as tranType in the department request and as type in the graph POST, and passed on to
     * the project-wise screen.
     */
    String mob_or_demob_id = "";
    Permission permission;
    DismissDialog dismissDialog = new DismissDialog();
    Context context;
    int current;
    /**
     * Field flag that stays true until the first successful getProjects response. While it is
     * true, the saved projectId can preselect a project row. getProjects has a parameter with the
     * same name, so inside that method the field is reached through this.
     */
    boolean is_project_call_first_time = true;
    /**
     * Reset to empty at the start of getBuData and set to the matched BU name when a saved BU is
     * found.
     */
    String bu_temp_name = "";
    /**
     * These spinners come in pairs that point at the same views: projectSpinner and
     * project_spinner, groupSpinner and bu_spinner, divisionSpinner and division_spinner. Adapters
     * are set on projectSpinner, groupSpinner, divisionSpinner and department_spinner.
     */
    Spinner projectSpinner, bu_spinner,groupSpinner, department_spinner, project_spinner, division_spinner, divisionSpinner;
    ArrayList<Projects> projectList;
    CoordinatorLayout baseLayout;
    String BASE_URL = "";
    String BU_LIST = "";
    /**
     * Filter ids start as the literal "All". The code tests for "no filter" by comparing, ignoring
     * case, against the R.string.all resource. Any other value is one id or a comma-joined list of
     * ids.
     */
    String projectId = "All", divisionId = "All", buId = "All", department_id = "All";
    /**
     * Reused buffers for callFilterData; each one is cleared with setLength(0) before it is
     * rebuilt.
     */
    StringBuilder buSel, deptSel, projSel, divSel;
    /**
     * div_pos is the index in divisionList of the division that matches the saved divisionId. It
     * stays 0 when none matches.
     */
    int div_pos = 0, previousBUSelection = 0, previousProjSelection = 0, buFLAG = 0, buSelection = 0, divSelection = 0, selectedTab = 0;
    int projSelection;

    private int previousDivisionSelection;

    /**
     * Shown before each request and dismissed by the response handlers.
     */
    Dialog loadingDialog;
    /**
     * Adapters are never updated in place here: each change to a list makes a new adapter, which
     * is set on its spinner.
     */
    MobilisationDashboardFilterAdapter projectAdapter, buAdapter, functionAdapter, divisionAdapter, mobIdAdapter,priorityAdapter;
    ArrayAdapter<DPRSubconMaster> projAdapter, divAdapter;
    /**
     * Every filter list follows one layout: index 0 is an unselected header row whose name is the
     * text the spinner shows (Select, All or joined names), index 1 is the All row, and real items
     * start at index 2. buList holds one division's BUs, while buList2 gathers BUs across
     * divisions.
     */
    ArrayList<CheckListModel> projList, buList, divisionList, divisionList2, buList2;
    MobDemobDeptAdapter mobDemobDeptAdapter;
    /**
     * Log tag, taken from the runtime class name.
     */
    private String TAG = MobilisationChecklistGraphActivity.this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflates the screen layout and inserts it at position 0 of the drawer layout provided by
        // BaseActivity, whose title view is then set.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_mob_demob_follow_up_graph_activity, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Checklist");
        // The extras give the base URL, the current project and user, the mob/demob id, the
        // project list and the permissions; all of them are passed on when a column is tapped.
        Bundle bundle = getIntent().getExtras();
        context = this;
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            mob_or_demob_id = bundle.getString(Constants.mob_or_demob_id);
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
        }

        // graph code is here
        mob_followup_chart = findViewById(R.id.mob_followup_chart);
        // Keeps the empty chart from drawing until setGraphType switches drawing back on.
        mob_followup_chart.setWillNotDraw(true);


        // Base options: a zoomable column chart with an empty title, no subtitle, and exporting
        // and credits turned off. Axes and series are added later to this same object.
        optionsMobDemobFollowup = new HIOptions();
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

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        optionsMobDemobFollowup.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        optionsMobDemobFollowup.setCredits(credits);

        mob_followup_chart.setOptions(optionsMobDemobFollowup);

        // Loading dialog with a transparent window background that the user can cancel.
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(true);
        baseLayout = findViewById(R.id.baseLayout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Buffers are created once here and reused by every callFilterData call.
        buSel = new StringBuilder();
        divSel = new StringBuilder();
        projSel = new StringBuilder();
        deptSel = new StringBuilder();

        divisionSpinner = findViewById(R.id.division_spinner);
        projectSpinner = findViewById(R.id.project_spinner);
        groupSpinner = findViewById(R.id.bu_spinner);

        context = this;

        // Users with role 8 or 9, or ehs role 6, 7 or 13, get back the last division, BU and
        // project saved in the "save_bu" preferences. All other users are tied to the project
        // passed in the extras. The same five-way role test decides many branches below.
        if (users.getRoleId().equalsIgnoreCase("8") ||
                users.getRoleId().equalsIgnoreCase("9") ||
                users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {

            SharedPreferences project_id_prefs = getSharedPreferences("save_bu", Context.MODE_PRIVATE);
            buId = project_id_prefs.getString("bu", "All");
            divisionId = project_id_prefs.getString("division", "All");
            projectId = project_id_prefs.getString("project", "All");

            Log.e("RECEIVED SAVED:", "bu: " + buId);
            Log.e("RECEIVED SAVED:", "project: " + projectId);

            // A saved value that is null, empty or "0" becomes the All resource, so later checks
            // treat it as no filter. For example, a saved division "0" gives divisionId equal to
            // R.string.all.
            if (divisionId == null || divisionId.isEmpty())
                divisionId=getResources().getString(R.string.all);
            if (divisionId.equalsIgnoreCase("0"))
                divisionId=getResources().getString(R.string.all);
            if (buId == null || buId.isEmpty())
                buId=getResources().getString(R.string.all);
            if (buId.equalsIgnoreCase("0"))
                buId=getResources().getString(R.string.all);
            if (projectId == null || projectId.isEmpty())
                projectId=getResources().getString(R.string.all);
            if (projectId.equalsIgnoreCase("0"))
                projectId=getResources().getString(R.string.all);
        } else {
            // Other users keep division and BU at "All" and filter by the single project they came
            // from.
            projectId = projects.getProjectId();
        }

        // Starts the request chain; the chart stays blank until it reaches getGraphList.
        initialize();
    }

    /**
     * Looks up the filter spinners, then starts the first request.
     */
    private void initialize() {
        department_spinner = findViewById(R.id.department_spinner);
        project_spinner = findViewById(R.id.project_spinner);
        bu_spinner = findViewById(R.id.bu_spinner);
        division_spinner = findViewById(R.id.division_spinner);

        getDeptList();
    }

    /**
     * Fills the department filter. It first adds a Select header and a selected All row, so the
     * spinner has content while loading. It then requests the departments for mob_or_demob_id and
     * appends each one as selected, so by default every department is in the filter. Whatever the
     * outcome of that request, except an exception or a network error, it then calls getBuData.
     */
    private void getDeptList()
    {
        mobDemobDeptModelList = new ArrayList<>();
        MobDemobDeptModel mobDemobDeptModel = new MobDemobDeptModel();
        mobDemobDeptModel.setDept_name(getResources().getString(R.string.select));
        mobDemobDeptModel.setDept_id(getResources().getString(R.string.select));
        mobDemobDeptModelList.add(mobDemobDeptModel);

        MobDemobDeptModel mobDemobDeptModel1 = new MobDemobDeptModel();
        mobDemobDeptModel1.setDept_name(getResources().getString(R.string.all));
        mobDemobDeptModel1.setDept_id(getResources().getString(R.string.all));
        mobDemobDeptModel1.setSelected(true);
        mobDemobDeptModelList.add(mobDemobDeptModel1);

        // The adapter is set before the request so the spinner is never empty while the request is
        // running.
        mobDemobDeptAdapter = new MobDemobDeptAdapter(this, 0, mobDemobDeptModelList,null, this);
        department_spinner.setAdapter(mobDemobDeptAdapter);
        loadingDialog.show();
        // The employee code is sent empty; only tranType narrows the list.
        String URL = BASE_URL + "getMobDemobDepartmentList?tranType=" + mob_or_demob_id + "&empCode=";

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println(URL);
                    JSONObject mainObj = new JSONObject(response);
                    // Only respCode "200" adds departments; any other code shows a snackbar and
                    // moves on.
                    if (mainObj.getString("respCode").equalsIgnoreCase("200")) {
                        JSONArray data = mainObj.getJSONArray("list");
                        System.out.println(data.length());
                        for (int j = 0; j < data.length(); j++) {
                            JSONObject object = data.getJSONObject(j);
                            String deptName = object.optString("fld_department");
                            String deptId = object.optString("fld_department_id");

                            MobDemobDeptModel mobDemobDeptModel = new MobDemobDeptModel();
                            mobDemobDeptModel.setDept_name(deptName);
                            mobDemobDeptModel.setSelected(true);
                            mobDemobDeptModel.setDept_id(deptId);
                            mobDemobDeptModelList.add(mobDemobDeptModel);
                        }

                        // The list already holds two rows, so this test passes. The header is
                        // renamed to the All text because every department starts selected.
                        if (mobDemobDeptModelList.size() > 0)
                        {
                            mobDemobDeptModelList.get(0).setDept_name(getResources().getString(R.string.all));
                            mobDemobDeptModelList.get(0).setDept_id(getResources().getString(R.string.all));
                            mobDemobDeptAdapter = new MobDemobDeptAdapter(MobilisationChecklistGraphActivity.this, 0, mobDemobDeptModelList,null, MobilisationChecklistGraphActivity.this);
                            department_spinner.setAdapter(mobDemobDeptAdapter);
                        }

                        // Puts the spinner back on row 0 after any pick, so the header row with
                        // its summary text is what stays shown; the adapter keeps the selection
                        // state.
                        department_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            public void onItemSelected(AdapterView<?> a, View v, int position, long id) {
                                department_spinner.setSelection(0);
                            }

                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    }
                    else
                    {

                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout,
                                "No department found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));


                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }

                    // The chain moves on after both 200 and non-200 responses. An exception while
                    // parsing, or the network error listener, does not reach this call, so no BU,
                    // project or graph request follows.
                    getBuData();

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout,
                            "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));


                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout,
                        "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));


                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        // 180000 ms timeout, one retry, backoff multiplier 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        // A new request queue is made for each request, and its cache is cleared right after the
        // request is queued.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Used when the project filter is All. It asks the server for every project the employee can
     * see in the given BU and division, joins their ids and calls getGraphList with that list. It
     * also stores the joined list in projectId, so a later column tap passes on the explicit ids
     * and not All.
     */
    private void getProjectDivAndProjectWise(String divisionId1, String buId1) {
        Log.e(TAG, "buId345=" + buId1 + ",divId345=" + divisionId1);
        loadingDialog.show();
        // All becomes an empty query value for both division and BU.
        String divIdParam = divisionId1.equalsIgnoreCase(getResources().getString(R.string.all)) ? "" : divisionId1;

        String buIdParam = buId1.equalsIgnoreCase(getResources().getString(R.string.all)) ? "" : buId1;


        String URL = BASE_URL + "projectDetailsByDivAndBu?empId=" + users.getEmployee_id() + "&buId=" + buIdParam + "&divId=" + divIdParam + "&pId=";
        Log.e(TAG, "url=" + URL);
        StringRequest stringRequest = new StringRequest(URL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                StringBuilder stringBuilder = new StringBuilder();
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String project_name = obj.optString("fld_program_name", "");
                        String pId = obj.optString("fld_program_id", "");
                        String bu_name = obj.optString("fld_business_unit_name", "");
                        String bu_id = obj.optString("fld_business_unit_id", "");
                        // Builds the comma list; for example, projects 12 and 15 give "12,15".
                        if (stringBuilder.length() > 0)
                            stringBuilder.append(",");
                        stringBuilder.append(pId);
                    }
                    // projectId now holds the joined list, so getGraphList's own All-to-"0"
                    // mapping does not apply and this list is sent as pId.
                    projectId = stringBuilder.toString();
                    getGraphList(divisionId1, buId1, projectId, department_id,stringBuilder.toString());

                    // The dialog is dismissed only when status is success; any other status, an
                    // exception or a network error leaves it showing.
                    if (loadingDialog != null)
                        dismissDialog.dismissProgressDialog(loadingDialog);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Posts the filter values and draws the returned bucket counts. Any value equal to the All
     * resource is sent as "0". If the project value becomes "0", pIdAlone is sent in its place.
     */
    private void getGraphList(String divisionId1, String buId1, String projectId1, String dept_id,String pIdAlone) {
        final String divisionID = (divisionId1.equalsIgnoreCase(getResources().getString(R.string.all))) ? "0" : divisionId1;
        final String buID = (buId1.equalsIgnoreCase(getResources().getString(R.string.all))) ? "0" : buId1;
        final String pId = (projectId1.equalsIgnoreCase(getResources().getString(R.string.all))) ? "0" : projectId1;
        final String deptId = (dept_id.equalsIgnoreCase(getResources().getString(R.string.all))) ? "0" : dept_id;

        // For example, projectId1 = All with pIdAlone "12,15" gives pId "0" and sends "12,15".
        // With a specific project "7", "7" is sent as it is.
        final String pId1 = (pId.equalsIgnoreCase("0")) ? pIdAlone :pId;

        String CREATE_URL = BASE_URL + "getMobDemobOpenPointDueDateGraph";

        loadingDialog.show();

        Log.e(TAG, CREATE_URL);
        StringRequest updateRequest = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println(CREATE_URL);
                    JSONObject mainObj = new JSONObject(response);
                    // Only respCode "200" draws. Each element of data fills the same six-slot
                    // arrays and redraws, so with several elements the last one stays on screen,
                    // and with none the chart is left as it was.
                    if (mainObj.getString("respCode").equalsIgnoreCase("200")) {
                        JSONArray data = mainObj.getJSONArray("data");
                        // Slot order fixes the bar order: overdue, 0-7, 8-15, 16-25, 26-31 days,
                        // then long lead; setGraphType relies on this order when a bar is tapped.
                        Number[] dataArray = new Number[6];
                        String[] categoriesList = new String[6];
                        System.out.println(data.length());
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject object = data.getJSONObject(i);
                            String over = object.optString("fld_overdiew");
                            String zero_7 = object.optString("fld_0_7_days");
                            String eight_15_days = object.optString("fld_8_15_days");
                            String sixteen_25 = object.optString("fld_16_25_days");
                            String twentysix_31_days = object.optString("fld_26_31_days");
                            String long_lead = object.optString("fld_long_lead");
                            // Counts are parsed as float and rounded to an int, so "3.6" becomes
                            // 4. A missing field gives "", and parseFloat throws, which shows the
                            // error snackbar from the catch block.
                            dataArray[0] = Math.round(Float.parseFloat(over));
                            categoriesList[0] = "Overdue";
                            dataArray[1] = Math.round(Float.parseFloat(zero_7));
                            categoriesList[1] = "0-7 days";
                            dataArray[2] = Math.round(Float.parseFloat(eight_15_days));
                            categoriesList[2] = "8-15 days";
                            dataArray[3] = Math.round(Float.parseFloat(sixteen_25));
                            categoriesList[3] = "16-25 days";
                            dataArray[4] = Math.round(Float.parseFloat(twentysix_31_days));
                            categoriesList[4] = "26-31 days";
                            dataArray[5] = Math.round(Float.parseFloat(long_lead));
                            categoriesList[5] = "Long lead";
                            setGraphType(dataArray, categoriesList);
                        }
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {

                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout,
                                "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));


                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();

                    }


                } catch (Exception e) {

                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout,
                            "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));


                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());


                Snackbar snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                // Context.getColor needs API 23, so on older devices the snackbar keeps its
                // default background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }

                snackbar.show();
            }
        }) {
            // Form body for the POST; pId is the single id, the comma list, or "0".
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                final Map<String, String> data = new HashMap<String, String>();
                data.put("divId", divisionID);
                data.put("buId", buID);
                data.put("pId", pId1);
                data.put("deptId", deptId);
                data.put("type",mob_or_demob_id);

                System.out.println("Update PARAMS:::::::" + data.toString());
                return data;
            }
        };
        // This request uses an 18000 ms timeout and no retries, unlike the 180000 ms and one retry
        // used by the other requests here.
        updateRequest.setRetryPolicy(new DefaultRetryPolicy(
                18000,
                0,
                1.0f));
        RequestQueue Queue = Volley.newRequestQueue(this);
        Queue.add(updateRequest);
        Queue.getCache().clear();
    }

    /**
     * Reloads projects for a comma-joined BU id list. It passes false, so the saved-project
     * preselection is skipped and the header text is rebuilt from the current selection.
     */
    public void callProjectforMultipleBU(String multipleBUId) {
        getProjects(multipleBUId, false);
    }

    /**
     * Builds the division, BU and project filters from the divisions given to the employee, each
     * with its BUs. It preselects rows from the saved ids, starts getProjects for the BUs that
     * apply, and then, after parsing (even if parsing failed), asks for the graph. Every list is
     * first reset to just its two header rows, so the spinners show something while the request
     * runs.
     */
    private void getBuData() {

        div_pos = 0;
        projList = new ArrayList<>();
        CheckListModel checkListModel = new CheckListModel();
        checkListModel.setId(getResources().getString(R.string.select));
        checkListModel.setName(getResources().getString(R.string.select));
        checkListModel.setSelected(false);
        projList.add(checkListModel);

        // The project All row has an empty id and the literal name "All". It starts selected only
        // on the first call when the saved project is All.
        CheckListModel otherCheck = new CheckListModel();
        otherCheck.setId("");
        if (is_project_call_first_time && projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
            otherCheck.setSelected(true);
            projList.get(0).setName(getResources().getString(R.string.all));
        }
        otherCheck.setName("All");
        projList.add(otherCheck);
        projectAdapter = new MobilisationDashboardFilterAdapter(this, 0, projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);

        buList = new ArrayList<>();
        buList2 = new ArrayList<>();

        CheckListModel checkListModelBU = new CheckListModel();
        checkListModelBU.setId(getResources().getString(R.string.select));
        checkListModelBU.setDivision_id("");
        checkListModelBU.setName(getResources().getString(R.string.select));
        checkListModelBU.setSelected(false);
        buList.add(checkListModelBU);
        // buList and buList2 share the same two header objects, so renaming or selecting one row
        // changes it in both lists.
        buList2.add(checkListModelBU);

        CheckListModel checkListModelBUAll = new CheckListModel();
        checkListModelBUAll.setName(getResources().getString(R.string.all));
        checkListModelBUAll.setId(getResources().getString(R.string.all));
        checkListModelBUAll.setDivision_id("");
        buList.add(checkListModelBUAll);
        buList2.add(checkListModelBUAll);
        buAdapter = new MobilisationDashboardFilterAdapter(this, 0, buList, this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);


        divisionList = new ArrayList<>();
        divisionList2 = new ArrayList<>();
        CheckListModel checkListDivision = new CheckListModel();
        checkListDivision.setId(getResources().getString(R.string.select));
        checkListDivision.setName(getResources().getString(R.string.select));
        checkListDivision.setSelected(false);
        divisionList.add(checkListDivision);
        // divisionList and divisionList2 also share their header objects.
        divisionList2.add(checkListDivision);
        CheckListModel divisionCheck = new CheckListModel();
        divisionCheck.setName(getResources().getString(R.string.all));
        divisionCheck.setId(getResources().getString(R.string.all));
        divisionList.add(divisionCheck);
        divisionList2.add(divisionCheck);

        divisionAdapter = new MobilisationDashboardFilterAdapter(this, 0, divisionList, this, getResources().getString(R.string.division), this);
        divisionSpinner.setAdapter(divisionAdapter);


        BU_LIST = BASE_URL + "getDivSegmentAssignedToEmployee?empId=" + users.getEmployee_id();

        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
        }
        bu_temp_name = "";

        StringRequest stringRequest = new StringRequest(BU_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        // Each division becomes a row whose child list (setCheckListModelList)
                        // holds its own BU list with two header rows. getName and removeBu later
                        // read the BUs of a division from that child list, starting at index 2.
                        JSONArray divArray = object.getJSONArray("divList");
                        for (int i = 0; i < divArray.length(); i++) {
                            JSONObject jsonObject = divArray.getJSONObject(i);
                            String div_name = jsonObject.optString("fld_segment_name");
                            String div_id = jsonObject.optString("fld_segment_master_id");

                            CheckListModel checkListModel = new CheckListModel();
                            checkListModel.setId(div_id);
                            checkListModel.setName(div_name);

                            buList = new ArrayList<>();
                            CheckListModel checkListModelBU1 = new CheckListModel();
                            checkListModelBU1.setId(getResources().getString(R.string.select));
                            checkListModelBU1.setDivision_id("");
                            checkListModelBU1.setName(getResources().getString(R.string.select));
                            checkListModelBU1.setSelected(false);
                            buList.add(checkListModelBU1);

                            CheckListModel checkListModelBUAll1 = new CheckListModel();
                            checkListModelBUAll1.setName(getResources().getString(R.string.all));
                            checkListModelBUAll1.setId(getResources().getString(R.string.all));
                            checkListModelBUAll1.setDivision_id("");
                            buList.add(checkListModelBUAll1);

                            // Role-group users: buList2 is reset only on the first division, so it
                            // builds up the BUs of every division. Rows are preselected from the
                            // saved buId and divisionId.
                            if (users.getRoleId().equalsIgnoreCase("8") ||
                                    users.getRoleId().equalsIgnoreCase("9") ||
                                    users.getEhsRoleId().equalsIgnoreCase("6") ||
                                    users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList = new ArrayList<>();
                                if (i == 0) buList2 = new ArrayList<>();
                                CheckListModel checkListModelBU2 = new CheckListModel();
                                checkListModelBU2.setId(getResources().getString(R.string.select));
                                checkListModelBU2.setName(getResources().getString(R.string.select));
                                checkListModelBU2.setSelected(false);
                                checkListModelBU2.setDivision_id("");
                                buList.add(checkListModelBU2);
                                if (i == 0) buList2.add(checkListModelBU2);
                                CheckListModel checkListModelBUAll2 = new CheckListModel();
                                checkListModelBUAll2.setName(getResources().getString(R.string.all));
                                checkListModelBUAll2.setDivision_id("");
                                checkListModelBUAll2.setId(getResources().getString(R.string.all));
                                if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    checkListModelBUAll2.setSelected(true);
                                    buList.get(0).setName(getResources().getString(R.string.all));
                                }
                                buList.add(checkListModelBUAll2);
                                if (i == 0) buList2.add(checkListModelBUAll2);

                                JSONArray bu_list = jsonObject.getJSONArray("buAL");
                                for (int j = 0; j < bu_list.length(); j++) {


                                    CheckListModel checkListModelBU3 = new CheckListModel();
                                    JSONObject obj = bu_list.getJSONObject(j);
                                    String bu_name = obj.optString("fld_business_unit_name", "");
                                    // BUs named All, HO, BOT or AL (ignoring case) are left out of
                                    // every list.
                                    if (!bu_name.equalsIgnoreCase("All") && !bu_name.equalsIgnoreCase("HO") && !bu_name.equalsIgnoreCase("BOT") && !bu_name.equalsIgnoreCase("AL")) {
                                        String bu_id = obj.optString("fld_business_unit_id", "");
                                        checkListModelBU3.setName(bu_name);
                                        checkListModelBU3.setDivision_id(div_id);
                                        checkListModelBU3.setId(bu_id);
                                        // A saved BU of All marks every BU row as selected.
                                        if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            checkListModelBU3.setSelected(true);
                                        }

                                        buList.add(checkListModelBU3);
                                        buList2.add(checkListModelBU3);

                                        if (divisionId.equalsIgnoreCase(div_id)) {
                                            // Two header rows come before the divisions, and the
                                            // division from pass i is appended later in this same
                                            // pass, so it sits at index i + 2. For example, a
                                            // match on the third division (i = 2) gives div_pos 4.
                                            div_pos = i + 2;
                                            Log.e(TAG, "Division match with division");
                                            checkListModel.setSelected(true);
                                            divisionList.get(0).setName(div_name);
                                            if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                                getProjects(bu_id, true);
                                                buId = bu_id;
                                                if (is_project_call_first_time) {
                                                    buList.get(0).setName(bu_name);
                                                    checkListModelBU3.setSelected(true);
                                                    divisionList.get(0).setName(div_name);
                                                }
                                            } else {
                                                // A saved BU that matches selects that row, shows
                                                // its name in the header and loads its projects with
                                                // first-load preselection.
                                                if (buId.equalsIgnoreCase(bu_id)) {
                                                    checkListModelBU3.setSelected(true);
                                                    bu_temp_name = bu_name;
                                                    buList.get(0).setName(bu_name);
                                                    getProjects(bu_id, true);
                                                }
                                                if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                    buList.get(0).setName(getResources().getString(R.string.all));
                                                    buList.get(1).setSelected(true);
                                                    checkListModelBU3.setSelected(true);
                                                }
                                            }
                                        }

                                    }

                                }
                                Log.e(TAG, "bu_list=" + buList.size());
                                checkListModel.setCheckListModelList(buList);
                            } else {
                                // Other users: every BU of the division is selected and buId is
                                // set to "All". getProjects is called once per division with that
                                // division's BU ids, for example "4,7", or with an empty string
                                // when every BU of the division was left out.
                                JSONArray bu_list = jsonObject.getJSONArray("buAL");
                                StringBuilder stringBuilder = new StringBuilder();

                                for (int j = 0; j < bu_list.length(); j++) {
                                    CheckListModel checkListModelBU3 = new CheckListModel();
                                    JSONObject obj = bu_list.getJSONObject(j);
                                    String bu_name = obj.optString("fld_business_unit_name", "");
                                    if (!bu_name.equalsIgnoreCase("All") && !bu_name.equalsIgnoreCase("HO") && !bu_name.equalsIgnoreCase("BOT") && !bu_name.equalsIgnoreCase("AL")) {
                                        String bu_id = obj.optString("fld_business_unit_id", "");
                                        checkListModelBU3.setName(bu_name);
                                        checkListModelBU3.setDivision_id(div_id);
                                        checkListModelBU3.setId(bu_id);
                                        buList.get(1).setSelected(true);
                                        checkListModelBU3.setSelected(true);
                                        buList.add(checkListModelBU3);
                                        buList2.add(checkListModelBU3);
                                        buList2.get(1).setSelected(true);
                                        buList2.get(0).setName(getResources().getString(R.string.all));
                                        if (stringBuilder.length() > 0)
                                            stringBuilder.append(",");
                                        stringBuilder.append(bu_id);
                                        buId = "All";
                                        buList.get(0).setName(getResources().getString(R.string.all));
                                    }
                                }
                                getProjects(stringBuilder.toString(), true);
                                checkListModel.setCheckListModelList(buList);
                            }


                            // A division filter of All selects the All row and every division, and
                            // the header shows All.
                            if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                divisionList.get(0).setName(getResources().getString(R.string.all));
                                divisionList.get(1).setSelected(true);
                                checkListModel.setSelected(true);
                            }
                            divisionList.add(checkListModel);

                        }
                        if (divisionList.size() > 0) {
                            divisionAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity.this, 0, divisionList, MobilisationChecklistGraphActivity.this, getResources().getString(R.string.division), MobilisationChecklistGraphActivity.this);
                            divisionSpinner.setAdapter(divisionAdapter);
                        }

                        // Choosing the BU list to show: with both BU and division at All, it is
                        // buList2 (BUs of all divisions). With no saved-division match, it is
                        // buList as left by the last pass of the loop (the last division's BUs).
                        // Otherwise it is the matched division's child list.
                        if (buList.size() > 0) {
                            if (buId.equalsIgnoreCase(getResources().getString(R.string.all)) && divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                if (!users.getRoleId().equalsIgnoreCase("8") &&
                                        !users.getRoleId().equalsIgnoreCase("9") &&
                                        !users.getEhsRoleId().equalsIgnoreCase("6") &&
                                        !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                    buAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity.this, 0, buList2, MobilisationChecklistGraphActivity.this, getResources().getString(R.string.bu), MobilisationChecklistGraphActivity.this);
                                    groupSpinner.setAdapter(buAdapter);
                                }else{
                                    buAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity.this, 0, buList2, MobilisationChecklistGraphActivity.this, getResources().getString(R.string.bu), MobilisationChecklistGraphActivity.this);
                                    groupSpinner.setAdapter(buAdapter);
                                }

                            } else if (div_pos == 0) {
                                buAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity.this, 0, buList, MobilisationChecklistGraphActivity.this, getResources().getString(R.string.bu), MobilisationChecklistGraphActivity.this);
                                groupSpinner.setAdapter(buAdapter);
                            } else {
                                buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();
                                buAdapter = new MobilisationDashboardFilterAdapter(MobilisationChecklistGraphActivity.this, 0, buList, MobilisationChecklistGraphActivity.this, getResources().getString(R.string.bu), MobilisationChecklistGraphActivity.this);
                                groupSpinner.setAdapter(buAdapter);
                            }
                        }

                        // Keeps both spinners showing their header row; the selection itself is
                        // stored in the adapters.
                        groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            public void onItemSelected(AdapterView<?> a, View v, int position, long id) {
                                groupSpinner.setSelection(0);
                            }

                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                            public void onItemSelected(AdapterView<?> a, View v, int position, long id) {
                                divisionSpinner.setSelection(0);

                            }

                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after the try block, so it also runs after a parse failure. Role-group
                // users go straight to the graph only when division, BU and project are all
                // specific; other users need only a specific project. Otherwise project ids are
                // gathered first. The getProjects calls started above are not waited for.
                if (users.getRoleId().equalsIgnoreCase("8") ||
                        users.getRoleId().equalsIgnoreCase("9") ||
                        users.getEhsRoleId().equalsIgnoreCase("6") ||
                        users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {

                    if (!divisionId.equalsIgnoreCase(getResources().getString(R.string.all)) && !buId.equalsIgnoreCase(getResources().getString(R.string.all)) && (!projectId.equalsIgnoreCase(getResources().getString(R.string.all)))) {
                        getGraphList(divisionId, buId, projectId, department_id,"");
                    } else {
                        getProjectDivAndProjectWise(divisionId, buId);
                    }
                } else {
                    if (!projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                        getGraphList(divisionId, buId, projectId, department_id,"");
                    } else {
                        getProjectDivAndProjectWise(divisionId, buId);
                    }

                }

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);

    }

    /**
     * Appends the projects of the given BU ids to projList; it never clears projList. The
     * parameter decides whether the saved projectId may preselect a row, and only the field's
     * value allows the All preselection. On the first success it clears the field and rebuilds the
     * project adapter.
     */
    private void getProjects(String buId, boolean is_project_call_first_time) {
        loadingDialog.show();
        String URL = BASE_URL + "programDetailsByEmpId?empId=" + users.getEmployee_id() + "&buId=" + buId;
        Log.e(TAG, "url=" + URL);
        StringRequest stringRequest = new StringRequest(URL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CheckListModel checkListModel = new CheckListModel();
                        JSONObject obj = jsonArray.getJSONObject(i);
                        String div_id = obj.optString("fld_segment_master_id", "");
                        String project_name = obj.optString("program_name", "");
                        String pId = obj.optString("program_id", "");
                        String bu_name = obj.optString("businesss_unit_name", "");
                        String bu_id = obj.optString("businesss_unit_id", "");

                        // For calls that are not first loads, the project header text is rebuilt
                        // from the adapter's current state on each returned row. If the header
                        // read All, the All row is deselected, and the header becomes the names of
                        // the selected rows from index 2 joined by commas, or stays Select when
                        // none are selected.
                        if (!is_project_call_first_time) {
                            StringBuilder bu_builder = new StringBuilder();
                            ArrayList<CheckListModel> list = projectAdapter.getListState();

                            if (list.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                projList.get(1).setSelected(false);
                                projList.get(0).setName(getResources().getString(R.string.select));
                                for (int j = 2; j < list.size(); j++) {
                                    CheckListModel checkListModel1 = list.get(j);
                                    if (checkListModel1.isSelected()) {
                                        if (bu_builder.length() > 0)
                                            bu_builder.append(",");
                                        bu_builder.append(checkListModel1.getName());
                                    }
                                }
                                if (bu_builder.length() > 0) {
                                    list.get(0).setName(bu_builder.toString());
                                }
                            } else {
                                for (int j = 2; j < list.size(); j++) {
                                    CheckListModel checkListModel1 = list.get(j);
                                    if (checkListModel1.isSelected()) {
                                        if (bu_builder.length() > 0)
                                            bu_builder.append(",");
                                        bu_builder.append(checkListModel1.getName());
                                    }
                                }
                                if (bu_builder.length() > 0)
                                    list.get(0).setName(bu_builder.toString());
                            }


                        }
                        // A row named "All" is not filled in, but it is still appended at the end
                        // of this pass.
                        if (!project_name.equalsIgnoreCase("All")) {
                            checkListModel.setName(project_name);
                            checkListModel.setSelected(false);
                            checkListModel.setId(pId);
                            checkListModel.setDivision_id(div_id);
                            checkListModel.setBuId(bu_id);
                        }
                        // Exact id match only, so a comma-joined projectId such as "12,15" never
                        // preselects a row here.
                        if (projectId.equalsIgnoreCase(pId) && is_project_call_first_time) {
                            Log.e(TAG, "called first time");
                            projList.get(0).setName(project_name);
                            checkListModel.setSelected(true);
                        }
                        // With a saved project of All, every row is selected and the header reads
                        // All. Because the field is checked as well, this happens only in the
                        // first response to arrive; when several getBuData calls run at once, the
                        // later ones skip it.
                        if (projectId.equalsIgnoreCase(getResources().getString(R.string.all)) && is_project_call_first_time) {
                            Log.e(TAG, "called first time");
                            if (this.is_project_call_first_time) {
                                checkListModel.setSelected(true);
                                projList.get(1).setSelected(true);
                                projList.get(0).setName(getResources().getString(R.string.all));
                            }
                        }
                        projList.add(checkListModel);
                    }
                    if (projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all)) && this.is_project_call_first_time) {
                        Log.e(TAG, "called first time");
                        projList.get(0).setName(getResources().getString(R.string.all));
                    }
                    // From here on, BU changes no longer reapply the saved project.
                    this.is_project_call_first_time = false;
                    if (projList.size() > 0) {
                        projectAdapter = new MobilisationDashboardFilterAdapter(this, 0, projList, this, getResources().getString(R.string.project), this);
                        projectSpinner.setAdapter(projectAdapter);
                    }
                    // Keeps the project spinner on its header row.
                    projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        public void onItemSelected(AdapterView<?> a, View v, int position, long id) {

                            projectSpinner.setSelection(0);
                        }

                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });
                    if (loadingDialog != null)
                        dismissDialog.dismissProgressDialog(loadingDialog);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, error -> {
            Log.e("VolleyError", error.toString());
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Puts the six buckets into the shared options object as one green column series, with integer
     * y ticks from 0 and a label on each column. It connects a tap on a point to the project-wise
     * screen, then turns drawing on and refreshes the view. The category array kept by the click
     * handler is the one from this call.
     */
    private void setGraphType(Number[] dataArray, final String[] categoriesList) {
        final HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(categoriesList)));

        // Double-brace setup makes a one-element list that holds the x axis.
        optionsMobDemobFollowup.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");

        optionsMobDemobFollowup.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        ArrayList<HISeries> arrIncidentData = new ArrayList<>();
        final HIColumn yourSeries = new HIColumn();

        yourSeries.setName("Checklist");
        yourSeries.setColor(HIColor.initWithHexValue("4caf50"));
        // A point with an events object is created so that the click function below has somewhere
        // to attach.
        yourSeries.setPoint(new HIPoint());
        yourSeries.getPoint().setEvents(new HIEvents());
        yourSeries.setData(new ArrayList<Number>(Arrays.asList(dataArray)));
        arrIncidentData.add(yourSeries);
        ArrayList<HIDataLabels> alSeriesDatalables = new ArrayList<>();
        HIDataLabels dl = new HIDataLabels();
        dl.setEnabled(true);
        alSeriesDatalables.add(dl);
        yourSeries.setDataLabels(alSeriesDatalables);

        optionsMobDemobFollowup.setSeries(arrIncidentData);

        // The names listed after the handler, "x" and "y", are the point properties made available
        // to context.getProperty.
        yourSeries.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext context) {
                double valXD = (double) context.getProperty("x");
                double valYD = (double) context.getProperty("y");
                // round the clicked x position to the nearest category index
                int val = (int) valXD;
                if (valXD - val > 0.5)
                    val += 1;
                String name = categoriesList[val];
                String catName = "";
                // Turns the label into a key: "Overdue" gives "over". Other labels keep their
                // first word, so "0-7 days" gives "0-7" and "Long lead" gives "long" after
                // lowercasing.
                if (name.trim().equalsIgnoreCase("Overdue"))
                    catName = "over";
                else {
                    String catNames[] = name.split(" ");
                    catName = "";
                    if (catNames.length > 0)
                        catName = catNames[0];
                }
                Log.e(TAG, "index=" + val + ",valX=" + valXD + ",yVal==" + valYD);
                // Passes on the current filter state; projectId may be the comma list set by
                // getProjectDivAndProjectWise.
                Intent intent = new Intent(MobilisationChecklistGraphActivity.this.context, MobDemobChecklistGraphProjectWiseActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString(Constants.mob_or_demob_id, mob_or_demob_id);
                bundle.putString(Constants.first_time, "1");
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString(Constants.divisionId, divisionId);
                bundle.putString(Constants.buId, buId);
                bundle.putString(Constants.project_id, projectId);
                bundle.putString(Constants.dept_id, department_id);
                bundle.putString(Constants.cat_name, catName.toLowerCase());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, new String[]{"x", "y"}));
        // Applies the updated options, turns drawing back on and forces a reload and redraw so the
        // new series shows.
        mob_followup_chart.setOptions(optionsMobDemobFollowup);
        mob_followup_chart.setWillNotDraw(false);
        mob_followup_chart.reload();
        mob_followup_chart.redraw();
    }

    /**
     * Required by OnItemClickListener; this screen does nothing on these two callbacks.
     */
    @Override
    public void getChildAndGrpPos(int grpPos, int childPos) {

    }

    @Override
    public void getPos(int pos) {

    }

    /**
     * Turns each adapter's selection into a filter id string, then fetches the graph again. For
     * each list, unselected rows are skipped, a selected row named like the All resource means
     * All, and otherwise the ids of the selected rows are joined. For example, divisions 3 and 5
     * selected give "3,5", and no selected row gives All. divisionAdapter and buAdapter must
     * already have been created by getBuData.
     */
    public void callFilterData() {
        divSel.setLength(0);
        for (CheckListModel checkListModel : divisionAdapter.getListState()) {
            if (!checkListModel.isSelected())
                continue;
            // The All test is on the row name, so it stops the scan as soon as a selected row with
            // that name is reached, even if rows before it had already been added.
            if (checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                divSel.setLength(0);
                break;
            }
            if (divSel.length() > 0)
                divSel.append(",");
            divSel.append(checkListModel.getId());

        }
        if (divSel.length() > 0)
            divisionId = divSel.toString();
        else
            divisionId = getResources().getString(R.string.all);
        Log.e(TAG, "Sel_div_id=" + divisionId);

        buSel.setLength(0);
        for (CheckListModel checkListModel : buAdapter.getListState()) {
            if (!checkListModel.isSelected())
                continue;
            if (checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                buSel.setLength(0);
                break;
            }
            if (buSel.length() > 0)
                buSel.append(",");
            buSel.append(checkListModel.getId());

        }
        if (buSel.length() > 0)
            buId = buSel.toString();
        else
            buId = getResources().getString(R.string.all);

        Log.e(TAG, "Sel_bu_id=" + buId);

        projSel.setLength(0);
        // Project and department are read only when their adapters exist; otherwise the previous
        // projectId and department_id stay.
        if (projectAdapter != null) {
            for (CheckListModel checkListModel : projectAdapter.getListState()) {
                if (!checkListModel.isSelected())
                    continue;
                if (checkListModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    projSel.setLength(0);
                    break;
                }

                if (projSel.length() > 0)
                    projSel.append(",");
                projSel.append(checkListModel.getId());

            }
            if (projSel.length() > 0)
                projectId = projSel.toString();
            else
                projectId = getResources().getString(R.string.all);
            Log.e(TAG, "Sel_project_id=" + projectId);
        }

        deptSel.setLength(0);
        if (mobDemobDeptAdapter != null) {
            for (MobDemobDeptModel checkListModel : mobDemobDeptAdapter.getListState()) {
                if (!checkListModel.isSelected())
                    continue;
                if (checkListModel.getDept_name().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    deptSel.setLength(0);
                    break;
                }

                if (deptSel.length() > 0)
                    deptSel.append(",");
                deptSel.append(checkListModel.getDept_id());

            }
            if (deptSel.length() > 0)
                department_id = deptSel.toString();
            else
                department_id = getResources().getString(R.string.all);
            Log.e(TAG, "Sel_dept_id=" + department_id);
        }

        // Unlike getBuData, there is no role split here: only a specific project skips gathering
        // project ids.
        if (!projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
            Log.e(TAG, "filter main");
            getGraphList(divisionId, buId, projectId, department_id,"");
        } else {
            Log.e(TAG, "filter main 2");
            getProjectDivAndProjectWise(divisionId, buId);
        }
    }

    /**
     * Removes every project row whose BU id equals proj_name (ignoring case), so the argument
     * holds a BU id. It deselects the project and BU All rows, rebuilds both adapters with fresh
     * header text, reloads projects for the remaining BU ids in multipleBuName, and fetches the
     * graph again.
     */
    public void removeProject(String proj_name, StringBuilder multipleBuName) {
        Log.e(TAG, "multipleBUId=" + multipleBuName);

        // Resets the project adapter's text buffer to Select and copies it into the header row.
        if (projectAdapter.stringBuilder23 != null) {
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }
        Iterator<CheckListModel> iterator = projList.iterator();
        if (proj_name != null && !proj_name.trim().isEmpty()) {
            while (iterator.hasNext()) {
                CheckListModel bList = iterator.next();

                if (bList.getBuId().equalsIgnoreCase(proj_name)) {
                    iterator.remove();
                }
            }
        }
        // When only the two header rows are left, Select is appended to the buffer again.
        if (projectAdapter.stringBuilder23 != null)
            if (projectAdapter.getListState().size() == 2)
                projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));

        if (projList.size() > 0)
            projList.get(1).setSelected(false);

        projectAdapter = new MobilisationDashboardFilterAdapter(this, 0, projList, this, getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);

        buList = buAdapter.getListState();
        if (buList.size() >= 2) {
            buList.get(1).setSelected(false);
        }
        // Header text for BUs: "Select" when only the two header rows remain, followed by the
        // names of the selected rows. For example, X and Y selected give "X,Y".
        StringBuilder str = new StringBuilder();
        if (buList.size() == 2)
            str.append(getResources().getString(R.string.select));
        for (int i = 0; i < buList.size(); i++) {
            if (buList.get(i).isSelected()) {
                if (str.length() > 0)
                    str.append(",");
                str.append(buList.get(i).getName());
            }
        }
        buList.get(0).setName(str.toString());

        buAdapter = new MobilisationDashboardFilterAdapter(this, 0, buList, this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);

        // Projects are reloaded only when some BU ids remain.
        if (multipleBuName.toString() != null && !multipleBuName.toString().trim().isEmpty() && multipleBuName.length() > 0)
            callProjectforMultipleBU(multipleBuName.toString());
        callFilterData();

    }

    /**
     * Callback with the id just picked and which filter it belongs to (the bu or division resource
     * text). A specific BU appends its projects, and a BU of All resets the project list to its
     * headers with All selected. A specific division adds its BUs to the current BU list, and a
     * division of All resets the BU and project lists to All. Every path ends by fetching the
     * graph again.
     */
    @Override
    public void getName(String filterId, String filterType) {
        Log.e(TAG, "name=" + filterId);
        if (filterType.equalsIgnoreCase(getResources().getString(R.string.bu))) {
            if (!filterId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                if(!filterId.isEmpty())
                    getProjects(filterId, false);
            } else {

                projList = new ArrayList<>();
                CheckListModel checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.select));
                checkListModel.setName(getResources().getString(R.string.select));
                checkListModel.setSelected(false);
                projList.add(checkListModel);

                CheckListModel otherCheck = new CheckListModel();
                otherCheck.setId("");

                otherCheck.setName("All");
                otherCheck.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
                projList.add(otherCheck);
                projectAdapter = new MobilisationDashboardFilterAdapter(this, 0, projList, this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);
            }
        } else if (filterType.equalsIgnoreCase(getResources().getString(R.string.division))) {
            if (!filterId.equalsIgnoreCase(getResources().getString(R.string.all))) {

                buList = buAdapter.getListState();
                StringBuilder str = new StringBuilder();
                ArrayList<CheckListModel> list = buAdapter.getListState();
                // If the BU header read All, the All row is deselected and the header lists the
                // names of the selected BUs.
                if (list.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buList.get(1).setSelected(false);
                    for (int j = 2; j < list.size(); j++) {
                        CheckListModel checkListModel1 = list.get(j);
                        if (checkListModel1.isSelected()) {
                            if (str.length() > 0)
                                str.append(",");
                            str.append(checkListModel1.getName());
                        }
                    }
                    if (str.length() > 0)
                        list.get(0).setName(str.toString());
                }
                Log.e(TAG, "division_size123=" + divisionList.size());

                // Division rows start at index 2, after the two header rows.
                for (int i = 2; i < divisionList.size(); i++) {
                    Log.e(TAG, "divisionList_id=" + divisionList.get(i).getId());
                    if (filterId.equalsIgnoreCase(divisionList.get(i).getId())) {
                        ArrayList<CheckListModel> buArrayList = new ArrayList<>();

                        // Copies name and id into new models tagged with this division, so the
                        // division's stored child list is not changed. Selection state is not
                        // copied.
                        for (int k = 0; k < divisionList.get(i).getCheckListModelList().size(); k++) {
                            CheckListModel checkListModel = new CheckListModel();
                            CheckListModel checkListModel1 = divisionList.get(i).getCheckListModelList().get(k);
                            checkListModel.setName(checkListModel1.getName());
                            checkListModel.setId(checkListModel1.getId());
                            checkListModel.setDivision_id(divisionList.get(i).getId());

                            buArrayList.add(checkListModel);

                        }
                        // Skips the two header rows of the division's child list.
                        for (int k = 2; k < buArrayList.size(); k++) {

                            String bu_id = buArrayList.get(k).getId();
                            String bu_name = buArrayList.get(k).getName();

                            CheckListModel checkListModelBU3 = new CheckListModel();
                            checkListModelBU3.setId(bu_id);
                            checkListModelBU3.setDivision_id(divisionList.get(i).getId());
                            checkListModelBU3.setName(bu_name);
                            if (!users.getRoleId().equalsIgnoreCase("8") &&
                                    !users.getRoleId().equalsIgnoreCase("9") &&
                                    !users.getEhsRoleId().equalsIgnoreCase("6") &&
                                    !users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")){
                                buList.add(checkListModelBU3);
                            }else{
                                buList.add(checkListModelBU3);
                            }

                        }
                    }
                }
                if (buList.size() > 0) {
                    buAdapter = new MobilisationDashboardFilterAdapter(this, 0, buList, this, getResources().getString(R.string.bu), this);
                    groupSpinner.setAdapter(buAdapter);
                }

            } else {
                // Division All: BU and project lists go back to a header reading All plus a
                // selected All row with an empty id.
                buList = new ArrayList<>();
                CheckListModel checkListModelBU2 = new CheckListModel();
                checkListModelBU2.setId(getResources().getString(R.string.select));
                checkListModelBU2.setName(getResources().getString(R.string.select));
                checkListModelBU2.setDivision_id("");
                checkListModelBU2.setSelected(false);
                buList.add(checkListModelBU2);

                CheckListModel checkListModelBUAll2 = new CheckListModel();
                checkListModelBUAll2.setId("");
                checkListModelBUAll2.setName("All");
                checkListModelBUAll2.setSelected(true);
                checkListModelBUAll2.setDivision_id("");
                buList.get(0).setName(getResources().getString(R.string.all));
                buList.add(checkListModelBUAll2);

                projList = new ArrayList<>();
                CheckListModel checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.select));
                checkListModel.setName(getResources().getString(R.string.select));
                checkListModel.setSelected(false);
                projList.add(checkListModel);

                CheckListModel otherCheck = new CheckListModel();
                otherCheck.setId("");
                otherCheck.setName("All");
                otherCheck.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
                projList.add(otherCheck);
                projectAdapter = new MobilisationDashboardFilterAdapter(this, 0, projList, this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);
            }

            buAdapter = new MobilisationDashboardFilterAdapter(this, 0, buList, this, getResources().getString(R.string.bu), this);
            groupSpinner.setAdapter(buAdapter);
        }

        callFilterData();
    }

    /**
     * Removes the BU rows and the project rows of the unselected division div_id. It then rebuilds
     * the BU header text and, for the role group, adds back the BUs of divisions still listed in
     * mul_div_id. It also fixes up the project header and fetches the graph again.
     */
    public void removeBu(String div_id, StringBuilder mul_div_id) {
        buList = buAdapter.getListState();
        Log.e(TAG, "title=" + buList.size() + "divId=" + div_id + ",mul_div_id=" + mul_div_id);
        if (div_id != null && !div_id.isEmpty()) {
            Iterator<CheckListModel> iterator = buList.iterator();
            while (iterator.hasNext()) {
                CheckListModel bList = iterator.next();

                if (bList.getDivision_id().equalsIgnoreCase(div_id)) {
                    Log.e(TAG, "div_name=" + bList.getName() + ",div_id=" + bList.getId());
                    iterator.remove();
                }
            }
            // Project rows are removed directly from the project adapter's list state.
            if (projectAdapter != null && projectAdapter.getListState() != null) {
                Iterator<CheckListModel> iteratorProject = projectAdapter.getListState().iterator();
                while (iteratorProject.hasNext()) {
                    CheckListModel bList = iteratorProject.next();

                    if (bList.getDivision_id().equalsIgnoreCase(div_id)) {
                        Log.e(TAG, "div_name34=" + bList.getName() + ",div_id34=" + bList.getId());
                        iteratorProject.remove();
                    }
                }
            }
        }
        Log.e(TAG, "bu_list_size==" + buList.size());
        // Deselects the BU All row; if only the two header rows remain, the header reads All.
        if (buList.size() > 0)
            buList.get(1).setSelected(false);
        if (buList.size() == 2)
            buList.get(0).setName(getResources().getString(R.string.all));

        buAdapter = new MobilisationDashboardFilterAdapter(this, 0, buList, this, getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);

        Log.e(TAG, "multi_div=" + mul_div_id);

        // Splits on commas with any surrounding spaces, so "3 , 5" gives ["3","5"]. An empty
        // mul_div_id still gives a one-element list that holds an empty string.
        List<String> myList = Arrays.asList(mul_div_id.toString().split("\\s*,\\s*"));
        if (myList != null && myList.size() > 0 && buList.size() > 0) {

            // When the BU header read All, it is reset to Select and the text is rebuilt from the
            // selected names. Then, for each remaining division id, that division's BUs are
            // appended unselected (role group only), and the search stops at the first matching
            // division.
            if (buAdapter.getListState().get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {

                if (buAdapter != null && buAdapter.listState.size() > 0) {
                    buList.get(0).setName(getResources().getString(R.string.select));
                    buAdapter = new MobilisationDashboardFilterAdapter(this, 0, buList, this, getResources().getString(R.string.bu), this);
                    groupSpinner.setAdapter(buAdapter);
                }

                StringBuilder str = new StringBuilder();
                if (buAdapter.getListState().size() == 2) {
                    str.append(getResources().getString(R.string.select));
                }

                for (int i = 0; i < buAdapter.getListState().size(); i++) {
                    if (buAdapter.getListState().get(i).isSelected()) {


                        if (str.length() > 0)
                            str.append(",");
                        str.append(buAdapter.getListState().get(i).getName());
                    }
                }

                for (int i = 0; i < myList.size(); i++) {
                    for (int j = 2; j < divisionList.size(); j++) {

                        if (myList.get(i).equalsIgnoreCase(divisionList.get(j).getId())) {


                            Log.e(TAG, "divisionList123=" + divisionList.get(j).getId());
                            ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                            if (divisionList != null && divisionList.get(j).getCheckListModelList() != null)
                                for (int k = 0; k < divisionList.get(j).getCheckListModelList().size(); k++) {
                                    CheckListModel checkListModel = new CheckListModel();
                                    CheckListModel checkListModel1 = divisionList.get(j).getCheckListModelList().get(k);
                                    checkListModel.setName(checkListModel1.getName());
                                    checkListModel.setId(checkListModel1.getId());
                                    buArrayList.add(checkListModel);

                                }


                            buList.get(0).setName(str.toString());
                            Log.e(TAG, "buArrayList12345=" + buArrayList.size() + ",div_name=" + divisionList.get(j).getName());
                            for (int k = 2; k < buArrayList.size(); k++) {

                                String bu_id = buArrayList.get(k).getId();
                                String bu_name = buArrayList.get(k).getName();

                                CheckListModel checkListModelBU3 = new CheckListModel();
                                checkListModelBU3.setId(bu_id);
                                checkListModelBU3.setDivision_id(divisionList.get(j).getId());
                                checkListModelBU3.setSelected(false);
                                checkListModelBU3.setName(bu_name);

                                if (users.getRoleId().equalsIgnoreCase("8") ||
                                        users.getRoleId().equalsIgnoreCase("9") ||
                                        users.getEhsRoleId().equalsIgnoreCase("6") ||
                                        users.getEhsRoleId().equalsIgnoreCase("7") ||
                                        users.getEhsRoleId().equalsIgnoreCase("13")){
                                    buList.add(checkListModelBU3);
                                }
                                buList.get(0).setName(str.toString());
                            }
                            break;
                        }
                    }
                }

            } else {
                // Otherwise the header becomes the names of the selected BUs, or Select when none
                // are selected.
                StringBuilder str = new StringBuilder();
                if (buAdapter.getListState().size() == 2)
                    str.append(getResources().getString(R.string.select));
                for (int i = 0; i < buAdapter.getListState().size(); i++) {
                    if (buAdapter.getListState().get(i).isSelected()) {

                        if (str.length() > 0)
                            str.append(",");
                        str.append(buAdapter.getListState().get(i).getName());
                    }
                }
                if (str.length() == 0) {
                    str.append(getResources().getString(R.string.select));
                }
                buList.get(0).setName(str.toString());
            }

            // Project header text: the names of the selected rows, with a Select prefix when only
            // the two header rows remain. The adapter is rebuilt on its own list state.
            projList = projectAdapter.getListState();
            StringBuilder bu_builder = new StringBuilder();
            if (projList.size() == 2) {
                bu_builder.append(getResources().getString(R.string.select));
            }
            for (int j = 0; j < projList.size(); j++) {
                CheckListModel checkListModel1 = projList.get(j);
                if (checkListModel1.isSelected()) {
                    if (bu_builder.length() > 0)
                        bu_builder.append(",");
                    bu_builder.append(checkListModel1.getName());
                }
            }
            if (bu_builder.length() > 0) {
                projList.get(0).setName(bu_builder.toString());
                projectAdapter = new MobilisationDashboardFilterAdapter(this, 0, projectAdapter.getListState(), this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);
            } else {
                projList.get(0).setName(getResources().getString(R.string.select));
                projectAdapter = new MobilisationDashboardFilterAdapter(this, 0, projectAdapter.getListState(), this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);
            }
            // When the BU adapter's buffer exists, it is cleared. A project list that holds only
            // its two header rows is reset to Select with All deselected.
            if (buAdapter.stringBuilder23 != null) {
                buAdapter.stringBuilder23.setLength(0);

                if (projectAdapter.getListState().size() > 0)
                    if (projectAdapter.getListState().size() == 2) {
                        projectAdapter.getListState().get(0).setName(getResources().getString(R.string.select));

                        projectAdapter.getListState().get(1).setSelected(false);
                        projectAdapter = new MobilisationDashboardFilterAdapter(this, 0, projectAdapter.getListState(), this, getResources().getString(R.string.project), this);
                        projectSpinner.setAdapter(projectAdapter);
                    }

            }
        }


        // Users outside the role group who clear back to division All with no divisions left get
        // BU and project lists made of just their two unselected header rows.
        if (!users.getRoleId().equalsIgnoreCase("8") &&
                !users.getRoleId().equalsIgnoreCase("9") &&
                !users.getEhsRoleId().equalsIgnoreCase("6") &&
                !users.getEhsRoleId().equalsIgnoreCase("7") &&
                !users.getEhsRoleId().equalsIgnoreCase("13")) {
            if (div_id.equalsIgnoreCase("All") && mul_div_id.toString().isEmpty()) {
                buList = new ArrayList<>();
                CheckListModel checkListModelBU2 = new CheckListModel();
                checkListModelBU2.setId(getResources().getString(R.string.select));
                checkListModelBU2.setName(getResources().getString(R.string.select));
                checkListModelBU2.setSelected(false);
                checkListModelBU2.setDivision_id("");
                buList.add(checkListModelBU2);

                CheckListModel checkListModelBUAll2 = new CheckListModel();
                checkListModelBUAll2.setId(getResources().getString(R.string.all));
                checkListModelBUAll2.setName(getResources().getString(R.string.all));
                checkListModelBUAll2.setSelected(false);

                checkListModelBUAll2.setDivision_id("");
                buList.add(checkListModelBUAll2);

                projList = new ArrayList<>();
                CheckListModel checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.select));
                checkListModel.setName(getResources().getString(R.string.select));
                checkListModel.setSelected(false);
                checkListModel.setDivision_id("");
                projList.add(checkListModel);

                CheckListModel otherCheck = new CheckListModel();
                otherCheck.setId(getResources().getString(R.string.all));
                otherCheck.setName(getResources().getString(R.string.all));
                otherCheck.setSelected(false);
                otherCheck.setDivision_id("");
                projList.add(otherCheck);
                projectAdapter = new MobilisationDashboardFilterAdapter(this, 0, projList, this, getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);
            }
        }
        if (buList.size() > 0) {
            buAdapter = new MobilisationDashboardFilterAdapter(this, 0, buList, this, getResources().getString(R.string.bu), this);
            groupSpinner.setAdapter(buAdapter);
        }
        // Fetches the graph again with the rebuilt selections.
        callFilterData();
    }

}
