/*
 * Shows a column chart that counts follow-up points in six due-date buckets, filtered by division,
 * business unit, project and department, and opens a project-wise screen when a column is tapped.
 * Loading runs as a chain of Volley GET calls. onCreate sets up the chart and the default filters.
 * getDeptList fills the department spinner and then calls getBuData, whose response fills the
 * division and BU spinners, starts getProjects for the chosen BUs and finally calls getGraphList,
 * which draws the chart through setGraphType. Each filter list keeps a header row at index 0,
 * whose name shows the current choice, an All row at index 1, and the real entries from index 2.
 * The adapter callbacks getName, removeBu and removeProject edit these shared lists, and each ends
 * in callFilterData, which turns the ticked rows into comma-separated ids and reloads the chart.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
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
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnItemClickListener; getName is the callback here that reacts to filter changes,
 * while getPos and getChildAndGrpPos have empty bodies.
 */
public class MobilisationFollowUpGraphActivity extends BaseActivity implements
        OnItemClickListener {

    /**
     * Project, user and permission objects come from the intent extras and are passed on unchanged
     * to the project-wise screen when a column is tapped. users also supplies the employee code,
     * the employee id and the role ids used in requests and role checks.
     */
    Projects projects;
    Users users;
    Dialog loadingDialog;
    Permission permission;
    /**
     * Department rows: index 0 is a header, index 1 is All, and each department from the server
     * follows, added already ticked. callFilterData reads the ticks through the adapter's list
     * state rather than this field.
     */
    public List<MobDemobDeptModel> mobDemobDeptModelList;
    MobDemobDeptAdapter mobDemobDeptAdapter;
    Context context;
    /**
     * Transaction type from the extras, sent as tranType, tranID or type on every request and
     * forwarded to the next screen. It keeps its empty default only when the intent carries no
     * extras at all.
     */
    String mob_or_demob_id = "";
    /**
     * Chart view whose drawing is switched off in onCreate and switched back on by setGraphType
     * once graph data has arrived.
     */
    HIChartView mob_followup_chart;
    DismissDialog dismissDialog = new DismissDialog();
    CoordinatorLayout baseLayout;
    /**
     * initialize looks these views up with the same ids as projectSpinner, divisionSpinner and
     * groupSpinner below, so both sets of fields point at the same spinner widgets.
     */
    Spinner division_spinner,project_spinner,bu_spinner,department_spinner;

    Spinner groupSpinner, projectSpinner, divisionSpinner;
    /**
     * True until the first getProjects response with a success status has been handled. While it
     * is true, a project filter of All makes the loaded projects start ticked.
     */
    boolean is_project_call_first_time = true;
    String bu_temp_name = "";
    /**
     * Reused builders that callFilterData clears and refills with comma-separated ids on every
     * call.
     */
    StringBuilder buSel, projSel, divSel, deptSel;
    /**
     * Endpoint prefix from the extras; each request URL is this prefix followed by an endpoint
     * name and its query string.
     */
    String BASE_URL = "";
    ArrayList<Projects> projectList;

    /**
     * A single options object shared by onCreate and setGraphType. Each setGraphType call replaces
     * its axes and series and applies it to the chart again.
     */
    HIOptions optionsMobDemobFollowup;
    String BU_LIST = "";
    /**
     * Current filters. Each holds either the All label, meaning no restriction and sent as 0 by
     * getGraphList, or one or more ids joined by commas, as built by callFilterData.
     */
    String projectId = "All",divisionId = "All";

    String buId = "All";
    String department_id = "All";
    /**
     * Six bucket labels filled by getGraphList; setGraphType's click handler maps a tapped column
     * back to one of the labels in the array it was given.
     */
    String[] categoriesList;
    int current = 0;
    /**
     * Adapters behind the project, BU and division spinners. callFilterData reads their ticked
     * rows, and each adapter is rebuilt whenever its list is replaced or edited.
     */
    MobilisationDashboardFilterAdapter projectAdapter;
    MobilisationDashboardFilterAdapter buAdapter;
    MobilisationDashboardFilterAdapter mobIdAdapter;
    MobilisationDashboardFilterAdapter divisionAdapter;
    MobilisationDashboardFilterAdapter functionAdapter;
    MobilisationDashboardFilterAdapter priorityAdapter;
    /**
     * Project rows: index 0 is a header whose name shows the current choice, index 1 is All, and
     * projects follow. getProjects adds a project only when its id is not already listed.
     */
    ArrayList<CheckListModel> projList;
    ArrayList<CheckListModel> projDivisionAndBuWiseList;
    /**
     * buList is the BU list in use and is rebuilt for each division in getBuData. For users
     * outside roles 8 and 9 and EHS roles 6, 7 and 13, buList2 gathers the BUs of every division,
     * and it is shown when both the BU and division filters are All.
     */
    ArrayList<CheckListModel> buList,buList2;
    /**
     * divisionList holds the header and All rows, then one row per division in server order, each
     * carrying its own BU list. divisionList2 only ever receives the first two rows.
     */
    ArrayList<CheckListModel> divisionList,divisionList2;
    ArrayAdapter<DPRSubconMaster> divAdapter;
    ArrayAdapter<DPRSubconMaster> projAdapter;
    /**
     * Index in divisionList of the division that matched the saved divisionId, or 0 when none
     * matched. Rows 0 and 1 are placeholders, so division i of the response sits at i + 2.
     */
    int div_pos = 0;
    int previousBUSelection = 0;
    int previousProjSelection = 0;
    int buFLAG = 0;
    private int previousDivisionSelection;
    int buSelection = 0, projSelection = 0;
    int divSelection = 0;
    int selectedTab = 0;
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's layout is inflated without a parent and inserted at index 0 of the drawer
        // layout provided by BaseActivity, ahead of the children already there.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_mob_demob_follow_up_graph_activity, null, false);
        mDrawerLayout.addView(contentView, 0);

        tittleText.setText("Follow up");
        // A single false flag switches off both exporting and credits on the chart.
        Boolean isEnabled = false;
        Bundle bundle = getIntent().getExtras();
        context = this;

        // The role check further down reads users, so this screen expects to be started with
        // extras that carry it.
        if (bundle != null) {
            // getString with a default keeps the current BASE_URL when the key is absent, unlike
            // the plain getString calls below, which yield null for absent keys.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects =
                    (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            mob_or_demob_id = bundle.getString(Constants.mob_or_demob_id);
            projectList =
                    (ArrayList<Projects>) bundle.getSerializable("projectlist");

            permission = (Permission) bundle.getSerializable("permission");
        }

        mob_followup_chart = (HIChartView) findViewById(R.id.mob_followup_chart);
        // Drawing stays off until setGraphType turns it on after the first graph response with
        // data.
        mob_followup_chart.setWillNotDraw(true);

        optionsMobDemobFollowup = new HIOptions();
        HIChart chart = new HIChart();
        // Column chart that can be zoomed on both axes. The title text is blank and the subtitle
        // text is null.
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
        exporting.setEnabled(isEnabled);
        optionsMobDemobFollowup.setExporting(exporting);

        HICredits hcredit = new HICredits();
        hcredit.setEnabled(isEnabled);
        optionsMobDemobFollowup.setCredits(hcredit);

        // Options are applied now without axes or series; setGraphType later adds those to the
        // same object.
        mob_followup_chart.setOptions(optionsMobDemobFollowup);

        // Loading dialog that the user can cancel. getDeptList and getProjects show it, and
        // responses further along the chain or the error paths close it through dismissDialog.
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(true);
        baseLayout = (CoordinatorLayout) findViewById(R.id.baseLayout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        buSel = new StringBuilder();
        divSel = new StringBuilder();
        projSel = new StringBuilder();
        deptSel = new StringBuilder();

        projectSpinner = (Spinner) findViewById(R.id.project_spinner);
        divisionSpinner = (Spinner) findViewById(R.id.division_spinner);
        groupSpinner = (Spinner) findViewById(R.id.bu_spinner);

        context = this;
        // Privileged path: users with role 8 or 9, or with EHS role 6, 7 or 13, start from the BU,
        // division and project saved in the save_bu preferences. Each value defaults to All when
        // the key is missing.
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
            SharedPreferences preferences = getSharedPreferences("save_bu", Context.MODE_PRIVATE);
            buId = preferences.getString("bu", "All");
            divisionId = preferences.getString("division", "All");
            projectId = preferences.getString("project", "All");

            Log.e("RECEIVED SAVED:", "bu: " + buId);
            Log.e("RECEIVED SAVED:", "project: " + projectId);


            // A missing, empty or 0 value means no filter, so each saved id is normalised to the
            // All label. For example, a saved division of 0 becomes All, and getGraphList later
            // sends it as 0 again.
            if (divisionId == null || divisionId.isEmpty()) {
                divisionId = getResources().getString(R.string.all);
            }
            if (divisionId.equalsIgnoreCase("0")){
                divisionId = getResources().getString(R.string.all);
            }

            if (buId == null || buId.isEmpty()) {
                buId = getResources().getString(R.string.all);
            }
            if (buId.equalsIgnoreCase("0")){
                buId = getResources().getString(R.string.all);
            }

            if (projectId == null || projectId.isEmpty()) {
              projectId = getResources().getString(R.string.all);
            }
            if (projectId.equalsIgnoreCase("0")){
                projectId = getResources().getString(R.string.all);
            }
        } else {
            // Other users start with the project from the extras, while the BU and division
            // filters keep their All defaults.
            projectId = projects.getProjectId();
        }
        // Starts the request chain: departments first, then divisions and BUs, then projects and
        // the graph.
        initialize();
    }

    /**
     * Looks up the spinners and starts the department request; getBuData fills the other spinners
     * later.
     */
    private void initialize() {
        department_spinner = findViewById(R.id.department_spinner);
        project_spinner = findViewById(R.id.project_spinner);
        bu_spinner = findViewById(R.id.bu_spinner);
        division_spinner = findViewById(R.id.division_spinner);
        getDeptList();
    }

    /**
     * Fills the department spinner and, once a response has been parsed, calls getBuData. Every
     * later load therefore depends on this request succeeding and its JSON parsing.
     */
    private void getDeptList() {
        // Placeholder rows are added before the request so the spinner has content at once: Select
        // at index 0 and a ticked All at index 1.
        mobDemobDeptModelList = new ArrayList<>();
        MobDemobDeptModel retModel = new MobDemobDeptModel();
        retModel.setDept_name(getResources().getString(R.string.select));
        retModel.setDept_id(getResources().getString(R.string.select));
        mobDemobDeptModelList.add(retModel);

        MobDemobDeptModel delModel = new MobDemobDeptModel();
        delModel.setDept_name(getResources().getString(R.string.all));
        delModel.setDept_id(getResources().getString(R.string.all));
        delModel.setSelected(true);
        mobDemobDeptModelList.add(delModel);

        mobDemobDeptAdapter = new MobDemobDeptAdapter(MobilisationFollowUpGraphActivity.this, 0, mobDemobDeptModelList,
                null, this);
        department_spinner.setAdapter(mobDemobDeptAdapter);
        // On a 200 response the dialog stays open; getGraphList or getProjects closes it later in
        // the chain.
        loadingDialog.show();

        String URL = BASE_URL
                + "getMobDemobDepartmentList?tranType="+ mob_or_demob_id +"&empCode=" +
                users.getEmpCode() ;
        StringRequest postRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject obj = new JSONObject(response);
                            // Only respCode 200 adds departments. Any other code shows a notice
                            // but still continues to getBuData.
                            if (obj.getString("respCode").equalsIgnoreCase("200")) {

                                JSONArray properties = obj.getJSONArray("list");
                                System.out.println(properties.length());
                                JSONObject wcObject;
                                MobDemobDeptModel mdmModel;
                                // Each department in list is added ticked. optString is used, so a
                                // missing field does not throw.
                                for (int i = 0; i < properties.length(); i++) {
                                    wcObject = properties.getJSONObject(i);
                                    String dept_name  = wcObject.optString("fld_department");
                                    String dept_id  = wcObject.optString("fld_department_id");
                                    mdmModel = new MobDemobDeptModel();
                                    mdmModel.setDept_name(dept_name);
                                    mdmModel.setSelected(true);
                                    mdmModel.setDept_id(dept_id);
                                    mobDemobDeptModelList.add(mdmModel);
                                }

                                // The list holds at least the two placeholder rows here, so this
                                // branch always runs: the Select header is renamed to All in both
                                // name and id, and a new adapter replaces the one set before the
                                // request.
                                if (mobDemobDeptModelList.size() > 0) {
                                    mobDemobDeptModelList.get(0).setDept_name(getResources().getString(R.string.all));
                                    mobDemobDeptModelList.get(0).setDept_id(getResources().getString(R.string.all));
                                    mobDemobDeptAdapter = new MobDemobDeptAdapter(MobilisationFollowUpGraphActivity.this, 0, mobDemobDeptModelList,
                                            null, MobilisationFollowUpGraphActivity.this);
                                    department_spinner.setAdapter(mobDemobDeptAdapter);
                                }

                                // Any pick snaps the spinner back to row 0, so the header row,
                                // whose name shows the current choice, stays in view. Selections
                                // are made through the adapter's rows rather than through the
                                // spinner position.
                                department_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                        department_spinner.setSelection(0);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                            } else {
                                // Non-200 code: the dialog is closed and a short notice is shown,
                                // with its background in the NotStarted colour.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View sbView = snackbar.getView();
                                sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });

                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();

                            }
                            // Runs for both response codes, but not when parsing throws or the
                            // request fails. The division, BU and project filters and the first
                            // graph load therefore happen only after a department response that
                            // parses.
                            getBuData();
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });

                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                },
                // errorlistener
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                });
        // Timeout of 180000 ms with one retry and a backoff multiplier of 1.0. Volley adds timeout
        // times multiplier on each retry, so the second attempt gets 360000 ms.
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        postRequest.setRetryPolicy(policy);
        // A new request queue is created for each call, and its cache is cleared right after the
        // request is queued.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(postRequest);
        queue.getCache().clear();
    }

    /**
     * Sends the given filters to the due-date graph endpoint and passes the six bucket counts to
     * setGraphType. Because the filters arrive as parameters rather than being read from the
     * fields, a caller decides which values are sent.
     */
    private void getGraphList(String divisionId, String buId, String projectId, String department_id) {
        String divis_id;
        String bu_id;
        String proj_id;
        String dept_id;

        // Each filter equal to the All label, compared without case, is sent as 0, and other
        // values go through unchanged. For example, division All, BU 12,15, project All and
        // department All give divId=0, buId=12,15, pId=0 and deptId=0.
        if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
            divis_id = "0";
        } else {
            divis_id = divisionId;
        }

        if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
            bu_id = "0";
        } else {
            bu_id = buId;
        }

        if (projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
            proj_id = "0";
        } else {
            proj_id = projectId;
        }

        if (department_id.equalsIgnoreCase(getResources().getString(R.string.all))) {
            dept_id = "0";
        } else {
            dept_id = department_id;
        }

        if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all)) && buId.equalsIgnoreCase(getResources().getString(R.string.all))) {

        }

        String URL = BASE_URL
                + "getMobDemobMyPointDueDateGraph?divId=" + divis_id + "&buId=" + bu_id + "&pId=" + proj_id +
                "&deptId=" + dept_id + "&empCode=" +  users.getEmpCode() + "&type=" + mob_or_demob_id;

        StringRequest postRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject obj = new JSONObject(response);
                            // ColorList is created once per response and grows by six colours for
                            // each element of data.
                            ArrayList<String> ColorList = new ArrayList<String>();
                            if (obj.getString("respCode").equalsIgnoreCase("200")) {
                                JSONArray properties = obj.getJSONArray("data");
                                // The index order fixes both the bar order and the mapping the
                                // click handler uses in setGraphType. Index 0 is fld_overdiew,
                                // labelled Overview; indexes 1 to 4 are the day ranges; index 5 is
                                // the long-lead count.
                                Number[] seriesData = new Number[6];
                                categoriesList = new String[6];
                                System.out.println(properties.length());
                                JSONObject wcObject;
                                // setGraphType runs once per element and reuses the same two
                                // arrays, so with several elements the chart ends with the last
                                // element's counts. With an empty array nothing is redrawn, and
                                // the chart keeps its previous content or stays undrawn on the
                                // first load.
                                for (int i = 0; i < properties.length(); i++) {
                                    wcObject = properties.getJSONObject(i);
                                    String overdiew  = wcObject.optString("fld_overdiew");
                                    String day_0_7  = wcObject.optString("fld_0_7_days");
                                    String day_8_15  = wcObject.optString("fld_8_15_days");
                                    String day_16_25  = wcObject.optString("fld_16_25_days");
                                    String day_26_31  = wcObject.optString("fld_26_31_days");
                                    String long_lead  = wcObject.optString("fld_long_lead");

                                    // Counts arrive as strings, are parsed as floats and are
                                    // rounded to whole numbers. For example, 12.6 becomes 13 and
                                    // 2.5 becomes 3. A missing or non-numeric field makes
                                    // parseFloat throw, which ends in the catch block below.
                                    seriesData[0] = Math.round(Float.parseFloat(overdiew));
                                    categoriesList[0] = "Overview";
                                    ColorList.add("#1e90ff");

                                    seriesData[1] = Math.round(Float.parseFloat(day_0_7));
                                    categoriesList[1] = "0-7 days";
                                    ColorList.add("#00bfff");

                                    seriesData[2] = Math.round(Float.parseFloat(day_8_15));
                                    categoriesList[2] = "8-15 days";
                                    ColorList.add("#00ced1");

                                    seriesData[3] = Math.round(Float.parseFloat(day_16_25));
                                    categoriesList[3] = "16-25 days";
                                    ColorList.add("#00ced1");

                                    seriesData[4] = Math.round(Float.parseFloat(day_26_31));
                                    categoriesList[4] = "26-31 days";
                                    ColorList.add("#7cfc00");

                                    seriesData[5] = Math.round(Float.parseFloat(long_lead));
                                    categoriesList[5] = "Long lead";
                                    ColorList.add("#228b22");

                                    setGraphType(seriesData, categoriesList, ColorList);
                                }
                                // On success, this closes the dialog that was opened earlier in
                                // the chain.
                                if(loadingDialog != null){
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View sbView = snackbar.getView();
                                sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });

                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();

                            }
                        } catch (Exception e) {
                            // Parse failures, including a count that is not a number, close the
                            // dialog and show a notice; the chart keeps its previous content.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });

                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                },
                // errorlistener
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A failed request leaves the chart as it was and only closes the dialog
                        // and shows a notice.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                });
        // Same three-minute timeout and single retry as the department request, with a new queue
        // each call.
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        postRequest.setRetryPolicy(policy);
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(postRequest);
        queue.getCache().clear();
    }


    /**
     * Public entry that removeProject uses to reload projects for a comma-separated list of BU
     * ids. Non-first mode does not re-select the saved project and instead rebuilds the header
     * from the ticked names.
     */
    public void callProjectforMultipleBU(String multi_bu_id) {
        getProjects(multi_bu_id, false);
    }

    /**
     * Resets the project, BU and division spinners to placeholder rows, then loads the divisions
     * with their BUs. It picks the initial selections from the saved or default filters, starts
     * getProjects for the chosen BUs and ends by loading the graph.
     */
    private void getBuData() {

        // 0 means no division matched; the loop below sets div_pos when one does.
        div_pos = 0;
        projList = new ArrayList<>();
        // Project placeholders are a Select header and an All row with an empty id. On the first
        // project call with a project filter of All, the All row is ticked and the header reads
        // All.
        CheckListModel checkSelModel = new CheckListModel();
        checkSelModel.setId(getResources().getString(R.string.select));
        checkSelModel.setName(getResources().getString(R.string.select));
        checkSelModel.setSelected(false);
        projList.add(checkSelModel);
        CheckListModel checkAllModel = new CheckListModel();
        checkAllModel.setId("");
        if (is_project_call_first_time == true){
            if (projectId.equalsIgnoreCase(getResources().getString(R.string.all))){
                checkAllModel.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
            }

        }
        checkAllModel.setName("All");
        projList.add(checkAllModel);

        projectAdapter = new MobilisationDashboardFilterAdapter(this, 0, projList, this,
                getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);

        // buList and buList2 start with the same two row objects, so ticking or renaming a
        // placeholder through one list also changes it in the other.
        buList = new ArrayList<>();
        buList2 = new ArrayList<>();
        CheckListModel checkSelModel2 = new CheckListModel();
        checkSelModel2.setId(getResources().getString(R.string.select));
        checkSelModel2.setDivision_id("");
        checkSelModel2.setName(getResources().getString(R.string.select));
        checkSelModel2.setSelected(false);
        buList.add(checkSelModel2);
        buList2.add(checkSelModel2);
        CheckListModel checkAllModel2 = new CheckListModel();
        checkAllModel2.setName(getResources().getString(R.string.all));
        checkAllModel2.setId(getResources().getString(R.string.all));
        checkAllModel2.setDivision_id("");
        buList.add(checkAllModel2);
        buList2.add(checkAllModel2);

        buAdapter = new MobilisationDashboardFilterAdapter(this, 0, buList, this,
                getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);


        // The division lists also share their two placeholder row objects between divisionList and
        // divisionList2.
        divisionList = new ArrayList<>();
        divisionList2 = new ArrayList<>();
        CheckListModel checkDivSelModel2 = new CheckListModel();
        checkDivSelModel2.setId(getResources().getString(R.string.select));
        checkDivSelModel2.setName(getResources().getString(R.string.select));
        checkDivSelModel2.setSelected(false);
        divisionList.add(checkDivSelModel2);
        divisionList2.add(checkDivSelModel2);

        CheckListModel checkDivAllModel2 = new CheckListModel();
        checkDivAllModel2.setName(getResources().getString(R.string.all));
        checkDivAllModel2.setId(getResources().getString(R.string.all));
        divisionList.add(checkDivAllModel2);
        divisionList2.add(checkDivAllModel2);

        divisionAdapter = new MobilisationDashboardFilterAdapter(this, 0, divisionList, this,
                getResources().getString(R.string.division), this);
        divisionSpinner.setAdapter(divisionAdapter);


        // The division endpoint takes the employee id and the transaction type; each returned
        // division carries its BUs under buAL.
        BU_LIST = BASE_URL
                + "getMobFollowupDivSegimentList?" + "empID=" + users.getEmployee_id() + "&" +
                "tranID=" + mob_or_demob_id;

        if (!users.getRoleId().equalsIgnoreCase("8") &&
                !users.getRoleId().equalsIgnoreCase("9") &&
                !users.getEhsRoleId().equalsIgnoreCase("6") &&
                !users.getEhsRoleId().equalsIgnoreCase("7")&&
                !users.getEhsRoleId().equalsIgnoreCase("13")) {
        }

        bu_temp_name = "";


        StringRequest postRequest = new StringRequest(Request.Method.GET, BU_LIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {

                            JSONObject obj = new JSONObject(response);
                            // Only status success builds the filters. Any other status skips this
                            // set-up but still loads the graph at the end of the listener.
                            if (obj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray properties = obj.getJSONArray("divList");
                                JSONObject subcon_object = null;
                                // For each division, this builds a CheckListModel with the segment
                                // id and name, plus a fresh BU list that begins with its own
                                // Select and All rows.
                                for (int i = 0; i < properties.length(); i++) {
                                    subcon_object = properties.getJSONObject(i);

                                    String div_name = subcon_object.optString("fld_segment_name");
                                    String div_id = subcon_object.optString("fld_segment_master_id");

                                    CheckListModel divModel = new CheckListModel();
                                    divModel.setId(div_id);
                                    divModel.setName(div_name);

                                    // This assigns the activity's buList field, which is rebuilt
                                    // for every division. After the loop it holds the last
                                    // division's list unless it is replaced below.
                                    buList = new ArrayList<>();

                                    CheckListModel checkSelModel2 = new CheckListModel();
                                    checkSelModel2.setId(getResources().getString(R.string.select));
                                    checkSelModel2.setDivision_id("");
                                    checkSelModel2.setName(getResources().getString(R.string.select));
                                    checkSelModel2.setSelected(false);
                                    buList.add(checkSelModel2);

                                    CheckListModel checkAllModel2 = new CheckListModel();
                                    checkAllModel2.setName(getResources().getString(R.string.all));
                                    checkAllModel2.setId(getResources().getString(R.string.all));
                                    checkAllModel2.setDivision_id("");
                                    buList.add(checkAllModel2);


                                    // Users outside the privileged roles get every BU of every
                                    // division ticked, and the BU filter stays All.
                                    if (!users.getRoleId().equalsIgnoreCase("8") &&
                                            !users.getRoleId().equalsIgnoreCase("9") &&
                                            !users.getEhsRoleId().equalsIgnoreCase("6") &&
                                            !users.getEhsRoleId().equalsIgnoreCase("7")&&
                                            !users.getEhsRoleId().equalsIgnoreCase("13")) {

                                        // This local JSONArray is also named buList and hides the
                                        // field, which is why the lines below use the qualified
                                        // MobilisationFollowUpGraphActivity.this.buList.
                                        JSONArray buList = subcon_object.getJSONArray("buAL");
                                        StringBuilder bu_id_sel = new StringBuilder();
                                        for (int x = 0; x < buList.length(); x++) {
                                            CheckListModel model = new CheckListModel();
                                            subcon_object = buList.getJSONObject(x);
                                            String bu_name = subcon_object.optString("fld_business_unit_name");
                                            // BU entries named All, HO, BOT or AL, in any letter
                                            // case, are left out of the lists.
                                            if (!bu_name.equalsIgnoreCase("All") &&
                                                    !bu_name.equalsIgnoreCase("HO") && !bu_name.equalsIgnoreCase("BOT") && !bu_name.equalsIgnoreCase("AL")) {
                                                String bu_id = subcon_object.optString("fld_business_unit_id");
                                                model.setName(bu_name);
                                                model.setDivision_id(div_id);
                                                model.setId(bu_id);
                                                /* All checkbox and every BU selected */
                                                MobilisationFollowUpGraphActivity.this.buList.get(1).setSelected(true);
                                                model.setSelected(true);
                                                MobilisationFollowUpGraphActivity.this.buList.add(model);

                                                /* code for selected bu*/
                                                MobilisationFollowUpGraphActivity.this.buList2.add(model);
                                                MobilisationFollowUpGraphActivity.this.buList2.get(1).setSelected(true);
                                                MobilisationFollowUpGraphActivity.this.buList2.get(0).setName(getResources().getString(R.string.all));

                                                // Ids are joined with commas; for example, BUs 4 and
                                                // 9 give 4,9, which is sent as buID to getProjects.
                                                if (bu_id_sel.length() > 0) {
                                                    bu_id_sel.append(",");
                                                }

                                                bu_id_sel.append(bu_id);
                                                buId = "All";
                                                MobilisationFollowUpGraphActivity.this.buList.get(0).setName(getResources().getString(R.string.all));

                                            }
                                        }

                                        // load projects for all BUs of this division
                                        getProjects(bu_id_sel.toString(), true);
                                        // getProjects runs once per division in first mode. Each
                                        // response appends to projList and skips ids already
                                        // listed, so a project returned for several divisions is
                                        // added once.
                                        divModel.setCheckListModelList(MobilisationFollowUpGraphActivity.this.buList);
                                    } else {
                                        // Privileged users: both BU lists are rebuilt for each
                                        // division, and the ticks follow the saved buId and
                                        // divisionId.
                                        MobilisationFollowUpGraphActivity.this.buList = new ArrayList<>();
                                        MobilisationFollowUpGraphActivity.this.buList2 = new ArrayList<>();

                                        CheckListModel checkSelModel3 = new CheckListModel();
                                        checkSelModel3.setId(getResources().getString(R.string.select));
                                        checkSelModel3.setName(getResources().getString(R.string.select));
                                        checkSelModel3.setSelected(false);
                                        checkSelModel3.setDivision_id("");
                                        MobilisationFollowUpGraphActivity.this.buList.add(checkSelModel3);
                                        MobilisationFollowUpGraphActivity.this.buList2.add(checkSelModel3);

                                        CheckListModel checkAllModel2_ = new CheckListModel();
                                        checkAllModel2_.setName(getResources().getString(R.string.all));
                                        checkAllModel2_.setDivision_id("");
                                        checkAllModel2_.setId(getResources().getString(R.string.all));

                                        // With a saved BU of All, the All row and every BU are
                                        // ticked and the header reads All.
                                        if (buId.equalsIgnoreCase(getResources().getString(R.string.all))){
                                            checkAllModel2_.setSelected(true);
                                            MobilisationFollowUpGraphActivity.this.buList.get(0).setName(getResources().getString(R.string.all));
                                        }
                                        MobilisationFollowUpGraphActivity.this.buList.add(checkAllModel2_);
                                        MobilisationFollowUpGraphActivity.this.buList2.add(checkAllModel2_);

                                        JSONArray buList = subcon_object.getJSONArray("buAL");

                                        for (int x = 0; x < buList.length(); x++) {
                                            CheckListModel model = new CheckListModel();
                                            subcon_object = buList.getJSONObject(x);
                                            String bu_name = subcon_object.optString("fld_business_unit_name");
                                            if (!bu_name.equalsIgnoreCase("All") &&
                                                    !bu_name.equalsIgnoreCase("HO") && !bu_name.equalsIgnoreCase("BOT") && !bu_name.equalsIgnoreCase("AL")) {
                                                String bu_id = subcon_object.optString("fld_business_unit_id");
                                                model.setName(bu_name);
                                                model.setDivision_id(div_id);
                                                model.setId(bu_id);

                                                if (buId.equalsIgnoreCase(getResources().getString(R.string.all))){
                                                    model.setSelected(true);
                                                }
                                                MobilisationFollowUpGraphActivity.this.buList.add(model);

                                                // Only the division whose id matches the saved
                                                // divisionId is ticked and named in the division
                                                // header. div_pos records its index; for example,
                                                // the third division in the response (i = 2) sits at
                                                // index 4.
                                                if (divisionId.equalsIgnoreCase(div_id)) {
                                                    div_pos = i + 2;
                                                    Log.e(TAG, "Division match with division");
                                                    divModel.setSelected(true);
                                                    divisionList.get(0).setName(div_name);
                                                    if (users.getRoleId().equalsIgnoreCase("8") ||
                                                            users.getRoleId().equalsIgnoreCase("9") ||
                                                            users.getEhsRoleId().equalsIgnoreCase("6") ||
                                                            users.getEhsRoleId().equalsIgnoreCase("7")||
                                                            users.getEhsRoleId().equalsIgnoreCase("13")) {
                                                        // A saved BU id found in this division is ticked,
                                                        // named in the BU header and has its projects
                                                        // requested in first mode.
                                                        if (buId.equalsIgnoreCase(bu_id)) {
                                                            model.setSelected(true);
                                                            bu_temp_name = bu_name;
                                                            MobilisationFollowUpGraphActivity.this.buList.get(0).setName(bu_name);
                                                            getProjects(bu_id, true);
                                                        }

                                                        if (buId.equalsIgnoreCase(getResources().getString(R.string.all))){
                                                            MobilisationFollowUpGraphActivity.this.buList.get(0).setName(getResources().getString(R.string.all));
                                                            MobilisationFollowUpGraphActivity.this.buList.get(1).setSelected(true);
                                                            model.setSelected(true);
                                                        }

                                                    } else {
                                                        getProjects(bu_id, true);
                                                        buId = bu_id;
                                                        if (is_project_call_first_time == true) {
                                                            MobilisationFollowUpGraphActivity.this.buList.get(0).setName(bu_name);
                                                            model.setSelected(true);
                                                            divisionList.get(0).setName(div_name);
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        Log.e(TAG, "bu_list=" + MobilisationFollowUpGraphActivity.this.buList.size());
                                        divModel.setCheckListModelList(MobilisationFollowUpGraphActivity.this.buList);
                                    }

                                    // A saved division of All ticks every division row and the All
                                    // row, and shows All in the header. Each division row is then
                                    // added in server order.
                                    if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))){
                                        divisionList.get(0).setName(getResources().getString(R.string.all));
                                        divisionList.get(1).setSelected(true);
                                        divModel.setSelected(true);
                                    }
                                    divisionList.add(divModel);
                                }



                                // divisionList always holds at least its two placeholder rows, so
                                // the division adapter is always replaced here.
                                if (divisionList.size() > 0) {
                                    divisionAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity.this, 0, divisionList, MobilisationFollowUpGraphActivity.this,
                                            getResources().getString(R.string.division), MobilisationFollowUpGraphActivity.this);
                                    divisionSpinner.setAdapter(divisionAdapter);

                                }

                                // Chooses the BU list to show. When both filters are All, buList2
                                // is used for either role group. Otherwise the last-built buList
                                // is used when no division matched, or the BU list stored on the
                                // matched division when one did.
                                if (buList.size() > 0) {
                                    if (buId.equalsIgnoreCase(getResources().getString(R.string.all)) && divisionId.equalsIgnoreCase(getResources().getString(R.string.all))){
                                        if (!users.getRoleId().equalsIgnoreCase("8") &&
                                                !users.getRoleId().equalsIgnoreCase("9") &&
                                                !users.getEhsRoleId().equalsIgnoreCase("6") &&
                                                !users.getEhsRoleId().equalsIgnoreCase("7")&&
                                                !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                            buAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity.this, 0, buList2, MobilisationFollowUpGraphActivity.this,
                                                    getResources().getString(R.string.bu), MobilisationFollowUpGraphActivity.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        } else {
                                            buAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity.this, 0, buList2, MobilisationFollowUpGraphActivity.this,
                                                    getResources().getString(R.string.bu), MobilisationFollowUpGraphActivity.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        }
                                    } else {
                                        if (div_pos == 0){
                                            buAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity.this, 0, buList, MobilisationFollowUpGraphActivity.this,
                                                    getResources().getString(R.string.bu), MobilisationFollowUpGraphActivity.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        } else {
                                            // The stored list is cast back to ArrayList; getBuData
                                            // only stores ArrayList instances on division rows.
                                            MobilisationFollowUpGraphActivity.this.buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();
                                            buAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity.this, 0, buList, MobilisationFollowUpGraphActivity.this,
                                                    getResources().getString(R.string.bu), MobilisationFollowUpGraphActivity.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        }

                                    }

                                }

                                // Both spinners snap back to row 0 after any pick, keeping the
                                // header row in view; changes arrive through getName and the
                                // remove callbacks instead.
                                groupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                        groupSpinner.setSelection(0);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                                divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                        divisionSpinner.setSelection(0);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                            }

                        } catch (Exception e) {
                            // A parse failure here leaves the spinners with whatever had been set
                            // before the failure.
                            e.printStackTrace();
                        }
                        // Runs for every response that reaches the listener, including unparsable
                        // ones, and is skipped only when the request itself fails. Projects may
                        // still be loading at this point, but the graph only needs the filter id
                        // strings.
                        getGraphList(divisionId, buId, projectId, department_id);
                    }
                },
                error -> Log.e("VolleyError", error.toString()));

        // Three-minute timeout with Volley's default retry count and backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(postRequest);
    }

    /**
     * Appends the projects for the given comma-separated BU ids to projList. It does not clear the
     * list first; projects already listed are skipped. is_first means the saved or initial
     * project should be marked selected.
     */
    private void getProjects(String multi_bu_id, boolean is_first) {

        // This dialog is closed again at the end of a response with a success status.
        loadingDialog.show();

        // divID is always sent as All, so only the BU ids in buID narrow the project list.
        String URL = BASE_URL + "getMobFollowupProject?empID=" + users.getEmployee_id() + "&tranID=" + mob_or_demob_id + "&buID=" + multi_bu_id + ""
                + "&divID=All";

        Log.e(TAG, "url=" + URL);

        StringRequest postRequest = new StringRequest(Request.Method.GET, URL,
                response -> {
                    try {
                        JSONObject obj = new JSONObject(response);
                        if (obj.getString("status").equalsIgnoreCase("success")) {
                            JSONArray properties = obj.getJSONArray("mobilizationCheckList");
                            JSONObject pro_object = null;
                            for (int i = 0; i < properties.length(); i++) {
                                CheckListModel model = new CheckListModel();
                                pro_object = properties.getJSONObject(i);
                                String pro_name = pro_object.optString("fld_program_name");
                                String pro_id = pro_object.optString("fld_program_id");
                                String bu_name = pro_object.optString("fld_business_unit_name");
                                String bu_id = pro_object.optString("fld_business_unit_id");

                                // In non-first mode, if the adapter's header reads All, projList's
                                // All row is unticked and its header set to Select. If any rows
                                // from index 2 of the adapter's list are ticked, the adapter's
                                // header is then set to their names joined by commas, for example
                                // A,C. This repeats for every project in the response.
                                if (!is_first) {
                                    StringBuilder stringBuilder = new StringBuilder();
                                    ArrayList<CheckListModel> checkListModels = projectAdapter.getListState();
                                    if (checkListModels.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))){
                                        projList.get(1).setSelected(false);
                                        projList.get(0).setName(getResources().getString(R.string.select));
                                        for (int j = 2; j < checkListModels.size(); j++) {
                                            CheckListModel chckList = checkListModels.get(j);
                                            if (chckList.isSelected()){
                                                if (stringBuilder.length() > 0){
                                                    stringBuilder.append(",");
                                                }
                                                stringBuilder.append(chckList.getName());
                                            }
                                        }
                                        if (stringBuilder.length() > 0){
                                            checkListModels.get(0).setName(stringBuilder.toString());
                                        }
                                    }
                                }

                                // A row not named All gets the project's name, id and BU id and
                                // starts unticked.
                                if (!pro_name.equalsIgnoreCase("All")) {
                                    model.setName(pro_name);
                                    model.setSelected(false);
                                    model.setId(pro_id);
                                    model.setBuId(bu_id);

                                }

                                // In first mode, the project whose id equals the saved projectId
                                // is ticked and its name is shown in the header.
                                if (projectId.equalsIgnoreCase(pro_id) && is_first) {
                                    Log.e(TAG, "called first time");
                                    projList.get(0).setName(pro_name);
                                    model.setSelected(true);
                                }

                                // With a project filter of All, only the response handled while
                                // is_project_call_first_time is true ticks its projects. Later
                                // responses, even in first mode, add their projects unticked.
                                if (projectId.equalsIgnoreCase(getResources().getString(R.string.all)) && is_first) {
                                    Log.e(TAG, "called first time");
                                    if (is_project_call_first_time == true) {
                                        model.setSelected(true);
                                        projList.get(1).setSelected(true);
                                        projList.get(0).setName(getResources().getString(R.string.all));
                                    }
                                }

                                // isProjectListed compares ids without case, so a project returned
                                // for several BUs or across several calls is listed once.
                                if (!isProjectListed(pro_id)) {
                                    projList.add(model);
                                }
                            }
                            if (projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))){
                                if (is_project_call_first_time == true) {
                                    Log.e(TAG, "called first time");
                                    projList.get(0).setName(getResources().getString(R.string.all));
                                }
                            }
                            // Cleared after the first success response, whichever getProjects call
                            // it came from.
                            is_project_call_first_time = false;

                            // projList always holds at least its placeholder rows, so the project
                            // adapter is always replaced with one over the updated list.
                            if (projList.size() > 0) {
                                projectAdapter = new MobilisationDashboardFilterAdapter(this, 0, projList, this,
                                        getResources().getString(R.string.project), this);
                                projectSpinner.setAdapter(projectAdapter);
                            }

                            // setOnItemSelectedListener replaces any listener set earlier, so the
                            // project spinner ends up with a ProjectSpinnerResetListener that
                            // holds this activity.
                            projectSpinner.setOnItemSelectedListener(new ProjectSpinnerResetListener(MobilisationFollowUpGraphActivity.this));

                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> Log.e("VolleyError", error.toString()));

        // Three-minute timeout with Volley's default retry count and backoff; a new queue is used
        // for each call, and its cache is cleared after queuing.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(postRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Scans every row of projList, placeholders included, and compares ids with equalsIgnoreCase.
     * For example, proId P12 matches a listed p12, so that project is not added again.
     */
    private boolean isProjectListed(String proId) {
        for (CheckListModel listed : projList) {
            if (proId.equalsIgnoreCase(listed.getId())) {
                return true;
            }
        }
        return false;
    }

    private void getProjectDivAndProjectWise(String filter_type, String bu_id) {

        loadingDialog.show();

        projDivisionAndBuWiseList = new ArrayList<>();

        if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
        } else {
            if (filter_type.equalsIgnoreCase(getResources().getString(R.string.bu))) {
            }
        }

        String URL = BASE_URL + "getMobFollowupProject?empID=" + users.getEmployee_id() + "&tranID=" + mob_or_demob_id + "&buID=" + "" + ""
                + "&divID=" + "";

        Log.e(TAG, "url=" + URL);

        StringRequest postRequest = new StringRequest(Request.Method.GET, URL,
                response -> {
                    try {
                        JSONObject obj = new JSONObject(response);
                        StringBuilder projActivityIds = new StringBuilder();
                        if (obj.getString("status").equalsIgnoreCase("success")) {
                            JSONArray properties = obj.getJSONArray("mobilizationCheckList");
                            JSONObject pro_object = null;
                            for (int i = 0; i < properties.length(); i++) {

                                pro_object = properties.getJSONObject(i);
                                String pro_name = pro_object.optString("fld_program_name");
                                String pro_id = pro_object.optString("fld_program_id");
                                String bu_name = pro_object.optString("fld_business_unit_name");
                                String bu_id_ = pro_object.optString("fld_business_unit_id");

                               /* collect all project ids */
                                if (projActivityIds.length() > 0) {
                                    projActivityIds.append(",");
                                }
                                projActivityIds.append(pro_id);
                            }

                             getGraphList(divisionId, filter_type, projectId, department_id);

                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> Log.e("VolleyError", error.toString()));

        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(postRequest);
        requestQueue.getCache().clear();
    }

    /* graph*/
    private void setGraphType(final Number[] seriesData, final String[] categoriesList, final ArrayList<String> ColorList) {

        // The categories become the x-axis labels, one per column, in the order of categoriesList.
        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(categoriesList)));
        optionsMobDemobFollowup.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        // Whole-number ticks starting at 0, with the axis titled Count.
        HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");
        optionsMobDemobFollowup.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        ArrayList<HISeries> series = new ArrayList<>();

        // The single column series receives the colour list built in getGraphList, and empty point
        // events are created so a click handler can be attached below.
        HIColumn column = new HIColumn();
        column.setName("Follow up");
        column.setColors(ColorList);
        column.setPoint(new HIPoint());
        column.getPoint().setEvents(new HIEvents());

        // Data values keep the index order of categoriesList, which the click handler relies on to
        // find a column's label.
        column.setData(new ArrayList<>(Arrays.asList(seriesData)));
        series.add(column);

        // Data labels are enabled, so each column shows its count.
        ArrayList dataLabelsList = new ArrayList();
        HIDataLabels datalabels = new HIDataLabels();
        datalabels.setEnabled(true);
        dataLabelsList.add(datalabels);

        column.setDataLabels(dataLabelsList);

        optionsMobDemobFollowup.setSeries(series);

        // Tapping a column opens MobDemobFollowupGraphProjectWiseActivity for that bucket with the
        // current filters. x and y are the properties requested from the click context.
        column.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(final HIChartContext th) {
                // x arrives as a double. It is truncated, then rounded up only when the fraction
                // is above 0.5: 2.0 gives index 2, 2.6 gives 3, and exactly 2.5 stays 2.
                double valx = (double) th.getProperty("x");
                double valy = (double) th.getProperty("y");
                int index = (int) valx;
                double fraction = valx - index;
                if (fraction > 0.5) {
                    index = index + 1;
                }

                Log.e(TAG, "index=" + index + ",valX=" + valx + ",yVal==" + valy);

                // The label maps to the bucket code that is passed on. Overview becomes over; any
                // other label keeps its first word, so 8-15 days gives 8-15 and Long lead gives
                // long after lowercasing.
                String category = categoriesList[index];
                String cat_name;

                if (category.trim().equalsIgnoreCase("Overview")) {
                    cat_name = "over";
                } else {
                    String[] parts = category.split(" ");
                    if (parts.length > 0) {
                        cat_name = parts[0];
                    } else {
                        cat_name = "";
                    }
                }

                Log.e(TAG, "cat_name123=" + cat_name.toLowerCase()+",div="+ divisionId+"buId=" + buId);

                // The bundle carries the extras this screen was started with, plus the current
                // filter fields, first_time set to 1, and the lowercased bucket code.
                Intent intent = new Intent(context,
                        MobDemobFollowupGraphProjectWiseActivity.class);
                Bundle bundle = new Bundle();

                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString(Constants.mob_or_demob_id, mob_or_demob_id);
                bundle.putString(Constants.first_time, "1");
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist",
                        projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString(Constants.divisionId, divisionId);
                bundle.putString(Constants.buId, buId);
                bundle.putString(Constants.project_id, projectId);
                bundle.putString(Constants.dept_id, department_id);
                bundle.putString(Constants.cat_name, cat_name.toLowerCase());

                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, new String[]{"x", "y"}));

        // Drawing is switched on after the options are set, and the chart then reloads and redraws
        // with the new series.
        mob_followup_chart.setOptions(optionsMobDemobFollowup);
        mob_followup_chart.setWillNotDraw(false);
        mob_followup_chart.reload();
        mob_followup_chart.redraw();
    }

    /**
     * Reads the ticked rows of the division, BU, project and department adapters into
     * comma-separated id strings, stores them in the filter fields and reloads the graph.
     */
    public void callFilterData() {

        ArrayList<CheckListModel> checkListModels;

        // Rows are scanned from index 0, and any ticked row named All ends the scan and clears
        // what was collected, so All wins over individual ticks. For example, ticks on All, D1 and
        // D2 give All; ticks on only two divisions with ids 3 and 7 give 3,7; no ticks give All.
        divSel.setLength(0);
        // divisionAdapter and buAdapter are first set in getBuData, so this method relies on
        // getBuData having run.
        checkListModels = divisionAdapter.getListState();
        for (int i = 0; i < checkListModels.size(); i++) {
            CheckListModel listModel = checkListModels.get(i);
            if (listModel.isSelected()) {
                if (listModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    divSel.setLength(0);
                    break;
                } else {
                    if (divSel.length() > 0) {
                        divSel.append(",");
                    }
                    divSel.append(listModel.getId());
                }
            }
        }
        if (divSel.length() > 0) {
            divisionId = divSel.toString();
        } else {
            divisionId = getResources().getString(R.string.all);
        }

        Log.e(TAG, "Sel_div_id=" + divisionId);

        // The BU filter follows the same rule: a ticked All row gives All, otherwise the ids of
        // the ticked rows are joined with commas.
        checkListModels = buAdapter.getListState();
        buSel.setLength(0);
        for (int i = 0; i < checkListModels.size(); i++) {
            CheckListModel listModel = checkListModels.get(i);
            if (listModel.isSelected()) {
                if (listModel.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buSel.setLength(0);
                    break;
                } else {
                    if (buSel.length() > 0) {
                        buSel.append(",");
                    }
                    buSel.append(listModel.getId());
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
        // When there is no project adapter yet, projectId keeps its current value.
        if (projectAdapter != null) {
            checkListModels = projectAdapter.getListState();
            for (int i = 0; i < checkListModels.size(); i++) {
                CheckListModel model = checkListModels.get(i);
                if (model.isSelected()) {
                    if (model.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        projSel.setLength(0);
                        break;
                    } else {
                        if (projSel.length() > 0) {
                            projSel.append(",");
                        }
                        projSel.append(model.getId());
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
        // Departments are matched against All by name, but each contributes its dept_id to the
        // filter.
        if(mobDemobDeptAdapter != null) {
            for (MobDemobDeptModel deptModel : mobDemobDeptAdapter.getListState()) {
                if (deptModel.isSelected()){
                    if (deptModel.getDept_name().equalsIgnoreCase(getResources().getString(R.string.all))){
                        deptSel.setLength(0);
                        break;
                    }else {
                        if (deptSel.length() > 0){
                            deptSel.append(",");
                        }
                        deptSel.append(deptModel.getDept_id());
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

        // All four fields are sent together, so a change to any one filter refetches the graph for
        // the full combination.
        getGraphList(divisionId, buId, projectId, department_id);
    }

    /**
     * Drops the projects whose BU id equals divId, refreshes the project spinner, re-requests
     * projects for the BUs still chosen and reloads the graph.
     */
    public void removeProject(String divId, StringBuilder stringBuilder) {
        String buNames = stringBuilder.toString();
        Log.e(TAG, "multipleBUId=" +buNames);
        // The adapter's stringBuilder23 text and its header row are reset to Select before the
        // list is edited.
        if(projectAdapter.stringBuilder23 != null){
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }

        // Matching rows are removed through the iterator so the list can shrink during the scan. A
        // null or blank divId removes nothing.
        Iterator<CheckListModel> i = projList.iterator();
        if ((divId != null) && (!divId.trim().isEmpty())) {
            while (i.hasNext()) {
                CheckListModel model = i.next();
                if (model.getBuId().equalsIgnoreCase(divId)) {
                    i.remove();
                }
            }
        }
        if(projectAdapter.stringBuilder23 != null) {
            if (projectAdapter.getListState().size() == 2){
                projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            }
        }
        // With All unticked, callFilterData below builds the project filter from the individual
        // ticks that remain.
        if(projList.size()>0) {
            projList.get(1).setSelected(false);
        } //set all false

        projectAdapter = new MobilisationDashboardFilterAdapter(this, 0, projList, this,
                getResources().getString(R.string.project), this);
        projectSpinner.setAdapter(projectAdapter);

        // The remaining BU ids, comma-separated, are requested again in non-first mode; results
        // are appended to projList and ids already listed are skipped.
        if(buNames != null && !buNames.trim().isEmpty() && buNames.length()>0) {
            callProjectforMultipleBU(buNames.toString());
        }

        // callFilterData runs at once, before the project request returns, so the graph uses the
        // projects still ticked after the removal.
        callFilterData();
    }

    /**
     * Removes the BUs whose division id equals title, rebuilds the BU header from what remains,
     * re-adds BUs for the divisions still listed in stringBuilder for privileged users, and
     * reloads the graph.
     */
    public void removeBu(String title, StringBuilder stringBuilder) {
        // The method works on the adapter's current rows, so ticks already made in the spinner
        // carry over into the edited list.
        buList = buAdapter.getListState();

        Log.e(TAG, "title=" + buList.size()+"divId="+title+ ",mul_div_id=" + stringBuilder);

        // A null or empty title removes nothing; otherwise every row whose division id equals
        // title, ignoring case, is removed through the iterator.
        if ((title != null) && (!title.isEmpty())) {
            Iterator<CheckListModel> i = buList.iterator();
            while (i.hasNext()) {
                CheckListModel model = i.next();
                if (model.getDivision_id().equalsIgnoreCase(title)) {
                    Log.e(TAG, "div_name=" + model.getName() + ",div_id=" + model.getId());
                    i.remove();
                }
            }
        }

        Log.e(TAG, "bu_list_size==" + buList.size());
        // All is unticked, so only the individual BU ticks that remain decide the BU filter.
        if(buList.size()>0) {
            buList.get(1).setSelected(false);//set all false
        }
        buAdapter = new MobilisationDashboardFilterAdapter(this, 0, buList, this,
                getResources().getString(R.string.bu), this);
        groupSpinner.setAdapter(buAdapter);

        String multi_div_id = stringBuilder.toString();
        Log.e(TAG, "multi_div=" + multi_div_id);
        // Splits on commas together with any spaces around them; for example, 3 , 7 gives the two
        // ids 3 and 7.
        List<String> myList = Arrays.asList(multi_div_id.split("\\s*,\\s*"));

        if (myList != null) {
            if (myList.size() > 0) {
                if (buList.size() > 0) {
                    // Runs only when the BU header reads All. The header is reset to Select and
                    // the adapter rebuilt, then a new header text is built from Select followed by
                    // the names of ticked rows, for example Select,North,East.
                    if (buAdapter.getListState().get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        if (buAdapter != null) {
                            if (buAdapter.listState.size() > 0) {
                                buList.get(0).setName(getResources().getString(R.string.select));
                                buAdapter = new MobilisationDashboardFilterAdapter(this, 0, buList,
                                        this, getResources().getString(R.string.bu), this);
                                groupSpinner.setAdapter(buAdapter);
                            }
                        }

                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append(getResources().getString(R.string.select));
                        for (int x = 0; x < buAdapter.getListState().size(); x++) {
                            if (buAdapter.getListState().get(x).isSelected()) {
                                if (stringBuilder2.length() > 0) {
                                    stringBuilder2.append(",");
                                }
                                stringBuilder2.append(buAdapter.getListState().get(x).getName());
                            }
                        }

                        // For each division id still listed, that division's stored BU list is
                        // copied, name and id only. For privileged users, each BU from index 2 is
                        // appended unticked with that division id, and the inner loop stops at the
                        // first matching division.
                        for (int j = 0; j < myList.size(); j++) {
                            for (int k = 2; k < divisionList.size(); k++) {
                                if (myList.get(j).equalsIgnoreCase(divisionList.get(k).getId())) {
                                    Log.e(TAG, "divisionList123=" + divisionList.get(k).getId());
                                    ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                                   /* code for bu list in divison wise*/
                                    if ((divisionList != null) && (divisionList.get(k).getCheckListModelList() != null)) {
                                        for (int r = 0; r < divisionList.get(k).getCheckListModelList().size(); r++) {
                                            CheckListModel model = new CheckListModel();
                                            CheckListModel model_cloned_obj = divisionList.get(k).getCheckListModelList().get(r);
                                            model.setName(model_cloned_obj.getName());
                                            model.setId(model_cloned_obj.getId());
                                            buArrayList.add(model);
                                        }
                                    }

                                    buList.get(0).setName(stringBuilder2.toString());
                                    Log.e(TAG, "buArrayList12345=" + buArrayList.size()+",div_name="+divisionList.get(k).getName());
                                    for (int l = 2; l < buArrayList.size(); l++) {
                                        String bu_id = buArrayList.get(l).getId();
                                        String bu_name = buArrayList.get(l).getName();
                                        CheckListModel checkAllModel2 = new CheckListModel();
                                        checkAllModel2.setId(bu_id);
                                        checkAllModel2.setDivision_id(divisionList.get(k).getId());
                                        checkAllModel2.setSelected(false);
                                        checkAllModel2.setName(bu_name);
                                        if (users.getRoleId().equalsIgnoreCase("8") ||
                                                users.getRoleId().equalsIgnoreCase("9") ||
                                                users.getEhsRoleId().equalsIgnoreCase("6") ||
                                                users.getEhsRoleId().equalsIgnoreCase("7")||
                                                users.getEhsRoleId().equalsIgnoreCase("13")) {
                                            buList.add(checkAllModel2);
                                        }
                                        buList.get(0).setName(stringBuilder2.toString());
                                    }
                                    break;
                                }
                            }
                        }
                    }

                    // When the project list holds only its two placeholder rows, its header
                    // returns to Select and All is unticked.
                    if (buAdapter.stringBuilder23 != null) {
                        buAdapter.stringBuilder23.setLength(0);
                        if (projectAdapter.getListState().size() > 0) {
                            if (projectAdapter.getListState().size() == 2) {
                                projectAdapter.getListState().get(0).setName(getResources().getString(R.string.select));
                                projectAdapter.getListState().get(1).setSelected(false);
                                projectAdapter = new MobilisationDashboardFilterAdapter(this, 0, projectAdapter.getListState(), this,
                                        getResources().getString(R.string.project), this);
                                projectSpinner.setAdapter(projectAdapter);
                            }
                        }
                    }
                }
            }
        }

        // Users outside the privileged roles who clear every division, with title All and no ids
        // left, get both the BU and project lists reset to unticked placeholder rows.
        if (!users.getRoleId().equalsIgnoreCase("8") &&
                !users.getRoleId().equalsIgnoreCase("9") &&
                !users.getEhsRoleId().equalsIgnoreCase("6") &&
                !users.getEhsRoleId().equalsIgnoreCase("7") &&
                !users.getEhsRoleId().equalsIgnoreCase("13")) {

            if (title.equalsIgnoreCase("All") && stringBuilder.toString().isEmpty()) {
                buList = new ArrayList<>();

                CheckListModel checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.select));
                checkListModel.setName(getResources().getString(R.string.select));
                checkListModel.setSelected(false);
                checkListModel.setDivision_id("");
                buList.add(checkListModel);

                CheckListModel checkListModelAll = new CheckListModel();
                checkListModelAll.setId(getResources().getString(R.string.all));
                checkListModelAll.setName(getResources().getString(R.string.all));
                checkListModelAll.setSelected(false);
                checkListModelAll.setDivision_id("");
                buList.add(checkListModelAll);

                projList = new ArrayList<>();
                CheckListModel retModel_ = new CheckListModel();
                retModel_.setId(getResources().getString(R.string.select));
                retModel_.setName(getResources().getString(R.string.select));
                retModel_.setSelected(false);
                retModel_.setDivision_id("");
                projList.add(retModel_);


                CheckListModel checkListModelAll_ = new CheckListModel();
                checkListModelAll_.setId(getResources().getString(R.string.all));
                checkListModelAll_.setName(getResources().getString(R.string.all));
                checkListModelAll_.setSelected(false);
                checkListModelAll_.setDivision_id("");
                projList.add(checkListModelAll_);

                projectAdapter = new MobilisationDashboardFilterAdapter(this, 0, projList, this,
                        getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);

            }
        }

        // The BU spinner gets a fresh adapter over the edited list before the graph reloads.
        if (buList.size() > 0) {
            buAdapter = new MobilisationDashboardFilterAdapter(this, 0, buList, this,
                    getResources().getString(R.string.bu), this);
            groupSpinner.setAdapter(buAdapter);
        }
        callFilterData();
    }


    /**
     * Adapter callback for a filter change. string is the chosen value, either the All label or an
     * id string, and filter_type names the spinner it came from; every call ends in
     * callFilterData.
     */
    @Override
    public void getName(String string, String filter_type) {
        Log.e(TAG, "name=" + string);
        if (filter_type.equalsIgnoreCase(getResources().getString(R.string.bu))) {

            // A BU choice other than All appends that BU's projects in non-first mode, and an
            // empty string requests nothing. Choosing All resets the project list to a ticked All
            // row with the header reading All.
            if (!string.equalsIgnoreCase(getResources().getString(R.string.all))) {
                if (!string.isEmpty()) {
                    getProjects(string, false);
                }
            } else {
                projList = new ArrayList<>();
                CheckListModel checkListModel = new CheckListModel();
                checkListModel.setId( getResources().getString(R.string.select));
                checkListModel.setName( getResources().getString(R.string.select));
                checkListModel.setSelected(false);
                projList.add(checkListModel);

                CheckListModel checkListModelAll = new CheckListModel();
                checkListModelAll.setId("");
                checkListModelAll.setName("All");
                checkListModelAll.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
                projList.add(checkListModelAll);

                projectAdapter = new MobilisationDashboardFilterAdapter(this, 0, projList, this,
                        getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);
            }

        } else if (filter_type.equalsIgnoreCase(getResources().getString(R.string.division))) {

            // A single division id adds that division's BUs to the current BU rows. A
            // comma-separated value matches no division id and adds nothing.
            if (!string.equalsIgnoreCase(getResources().getString(R.string.all))) {
                buList = buAdapter.getListState();
                StringBuilder stringBuilder = new StringBuilder();
                ArrayList<CheckListModel> checkListModel = buAdapter.getListState();
                // If the BU header reads All, the All row is unticked and the header is rebuilt
                // from the names of ticked BUs from index 2, for example North,East. With no
                // ticks, the header keeps its name.
                if (checkListModel.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buList.get(1).setSelected(false);
                    for (int x = 2; x < checkListModel.size(); x++) {
                        CheckListModel model = checkListModel.get(x);
                        if (model.isSelected()) {
                            if (stringBuilder.length() > 0) {
                                stringBuilder.append(",");
                            }
                            stringBuilder.append(model.getName());
                        }
                    }
                    if (stringBuilder.length() > 0) {
                        checkListModel.get(0).setName(stringBuilder.toString());
                    }
                }
                Log.e(TAG, "division_size123=" + divisionList.size());
                for (int i = 2; i < divisionList.size(); i++) {
                    Log.e(TAG, "divisionList_id=" + divisionList.get(i).getId());
                    if (string.equalsIgnoreCase(divisionList.get(i).getId())) {
                        ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                        // BUs are copied from the division's stored list and appended from index
                        // 2, skipping its Select and All rows; both role groups add them the same
                        // way.
                        for (int x = 0; x < divisionList.get(i).getCheckListModelList().size(); x++) {
                            CheckListModel model = new CheckListModel();
                            CheckListModel model_cloned_obj = divisionList.get(i).getCheckListModelList().get(x);
                            model.setName(model_cloned_obj.getName());
                            model.setId(model_cloned_obj.getId());
                            model.setDivision_id(divisionList.get(i).getId());
                            buArrayList.add(model);
                        }
                        for (int y = 2; y < buArrayList.size(); y++) {
                            String bu_id = buArrayList.get(y).getId();
                            String bu_name = buArrayList.get(y).getName();
                            CheckListModel checkAllModel2 = new CheckListModel();
                            checkAllModel2.setId(bu_id);
                            checkAllModel2.setDivision_id(divisionList.get(i).getId());
                            checkAllModel2.setName(bu_name);
                            if (!users.getRoleId().equalsIgnoreCase("8") &&
                                    !users.getRoleId().equalsIgnoreCase("9") &&
                                    !users.getEhsRoleId().equalsIgnoreCase("6") &&
                                    !users.getEhsRoleId().equalsIgnoreCase("7")&&
                                    !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                buList.add(checkAllModel2);
                            } else {
                                buList.add(checkAllModel2);
                            }
                        }
                    }
                }

                if (buList.size() > 0) {
                    buAdapter = new MobilisationDashboardFilterAdapter(this, 0, buList, this,
                            getResources().getString(R.string.bu), this);
                    groupSpinner.setAdapter(buAdapter);
                }
            } else {
                // Division All resets the BU and project lists to a ticked All row each, with both
                // headers reading All.
                buList = new ArrayList<>();

                CheckListModel checkListModel = new CheckListModel();
                checkListModel.setId(getResources().getString(R.string.select));
                checkListModel.setName(getResources().getString(R.string.select));
                checkListModel.setDivision_id("");
                checkListModel.setSelected(false);
                buList.add(checkListModel);

                CheckListModel checkListModelAll = new CheckListModel();
                checkListModelAll.setId("");
                checkListModelAll.setName("All");
                checkListModelAll.setSelected(true);
                checkListModelAll.setDivision_id("");
                buList.get(0).setName(getResources().getString(R.string.all));
                buList.add(checkListModelAll);

                projList = new ArrayList<>();
                CheckListModel checkListModel_ = new CheckListModel();
                checkListModel_.setId(getResources().getString(R.string.select));
                checkListModel_.setName(getResources().getString(R.string.select));
                checkListModel_.setSelected(false);
                projList.add(checkListModel_);

                CheckListModel checkListModelAll_ = new CheckListModel();
                checkListModelAll_.setId("");
                checkListModelAll_.setName("All");
                checkListModelAll_.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
                projList.add(checkListModelAll_);

                projectAdapter = new MobilisationDashboardFilterAdapter(this, 0, projList, this,
                        getResources().getString(R.string.project), this);
                projectSpinner.setAdapter(projectAdapter);

            }
            // For either division case, the BU adapter is rebuilt again over the final buList.
            buAdapter = new MobilisationDashboardFilterAdapter(this, 0, buList, this,
                    getResources().getString(R.string.bu), this);
            groupSpinner.setAdapter(buAdapter);
        }
        // Every filter type, including any not matched above, ends in a graph reload with the
        // current ticks.
        callFilterData();
    }

    @Override
    public void getPos(int grpPosition) {

    }

    @Override
    public void getChildAndGrpPos(int childPosition, int grpPosition) {

    }



}
