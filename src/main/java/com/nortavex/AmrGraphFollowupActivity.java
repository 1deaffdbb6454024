/*
 * Shows a column chart of AMR follow-up counts in six due-date buckets, filtered by division, BU,
 * project and department chosen in multi-select spinners. onCreate restores the filter ids, then
 * getDeptList loads departments and chains to getBuData, which loads divisions with their BUs,
 * calls getProjects, and then either calls getGraphList directly or first lets
 * getProjectDivAndProjectWise join every project id. getGraphList posts the filters and
 * setGraphType draws the chart; tapping a column opens AMRDrilldownActivity with the current ids.
 * Adapter callbacks (getName, removeBu, removeProject) edit the shared lists and end in
 * callFilterData, which turns checked rows into comma-separated ids and queries again.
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
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartContext;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIConsumer;
import com.highsoft.highcharts.core.HIFunction;
import com.nortavex.Adapter.AMRDeptAdapter;
import com.nortavex.Models.AMRDeptModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The filter adapters receive this activity twice, as context and as callback target. All filter
 * lists share one layout: index 0 is a header row whose name shows the selection summary, index 1
 * is the all row, and real entries start at index 2. Code throughout skips indexes 0 and 1 when
 * scanning entries.
 */
public class AmrGraphFollowupActivity extends BaseActivity implements OnItemClickListener {
    Context context;
    /**
     * Department rows for the department spinner: index 0 is the header, index 1 the all row, and
     * fetched departments follow; callFilterData reads their checked state back through
     * amrDeptAdapter.
     */
    public List<AMRDeptModel> amrDeptModelList;
    /**
     * One options object is built in onCreate and filled in later by setGraphType, which adds axes
     * and the series before setting it on the chart view again.
     */
    HIOptions optionsMobDemobFollowup;
    HIChartView mob_followup_chart;
    String mob_or_demob_id = "";
    /**
     * Helper used by every request path to close loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * One dialog shared by all requests; each request method shows it and its listeners close it
     * on some of their paths.
     */
    Dialog loadingDialog;
    /**
     * Stays true until the first successful getProjects response; while true, a saved all project
     * filter makes getBuData and getProjects pre-check the all row and every project.
     */
    boolean is_project_call_first_time = true;
    /**
     * Each rebuild replaces these fields, so getListState must always be read from the current
     * instance; older instances keep their own state.
     */
    MobilisationDashboardFilterAdapter divisionAdapter, buAdapter, projectAdapter;
    AMRDeptAdapter amrDeptAdapter;
    String bu_temp_name = "";
    String BASE_URL = "", BU_LIST = "";
    Users users;
    Projects projects;
    private int previousDivisionSelection;
    /**
     * Position in divisionList of the division whose id equals the saved divisionId, stored as j +
     * 2 because the header and all rows precede the divisions; 0 means no single division matched.
     */
    int div_pos = 0, previousBUSelection = 0, previousProjSelection = 0;
    /**
     * buList backs the BU spinner; buList2 collects BUs across divisions and is shown when both
     * saved division and BU are all. The same CheckListModel objects can sit in both lists, so
     * checking a row in one shows in the other.
     */
    ArrayList<CheckListModel> divisionList, divisionList2, buList, buList2, projList;
    /**
     * Reused by callFilterData to join checked ids; each is cleared with setLength(0) before it is
     * filled.
     */
    StringBuilder buSel, projSel, deptSel, divSel;
    /**
     * Each holds either the all string or a comma-separated id list. getGraphList maps the all
     * string to "0" and getProjects maps it to an empty query value.
     */
    String projectId = "All", divisionId = "All", buId = "All";
    CoordinatorLayout baseLayout;
    ArrayAdapter<DPRSubconMaster> divAdapter, projAdapter;
    MobilisationDashboardFilterAdapter mobIdAdapter, priorityAdapter, functionAdapter;
    Spinner divisionSpinner, division_spinner, groupSpinner, bu_spinner, projectSpinner, department_spinner, project_spinner;
    int  buFLAG = 0, buSelection, divSelection, selectedTab = 0;
    int projSelection;
    int current;
    ArrayList<Projects> projectList;
    Permission permission;
    /**
     * Same convention as the other filter ids; rebuilt from the department adapter in
     * callFilterData.
     */
    String department_id = "All";
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added by hand as child 0 of the drawer layout
        // provided by BaseActivity.
        View view = layoutInflater.inflate(R.layout.activity_mob_demob_follow_up_graph_activity, null, false);
        mDrawerLayout.addView(view, 0);
        tittleText.setText("AMR Followup");
        // Extras carry the server base URL, the signed-in user, the current project, the project
        // list and permissions; users must be present, since the role check below reads it.
        Bundle extras = getIntent().getExtras();
        context = this;
        if (extras != null) {
            // Keeps the empty default when the extra is missing, so every request URL would then
            // start with the endpoint name alone.
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            mob_or_demob_id = extras.getString(Constants.mob_or_demob_id);
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");

            permission = (Permission)extras.getSerializable("permission");
        }
        mob_followup_chart = (HIChartView) findViewById(R.id.mob_followup_chart);
        // The chart view stays blank until setGraphType has real data, then drawing is switched
        // back on and the view reloaded.
        mob_followup_chart.setWillNotDraw(true);
        // Base chart settings: column type, zoom on both axes, empty title, and exporting and
        // credits turned off; axes and series come later from setGraphType.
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
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(true);
        baseLayout = (CoordinatorLayout) findViewById(R.id.baseLayout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background leaves only the layout of loadingdialog_layout visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Selection builders are created before any adapter callback can reach callFilterData.
        buSel = new StringBuilder();
        divSel = new StringBuilder();
        projSel = new StringBuilder();
        deptSel = new StringBuilder();
        divisionSpinner = (Spinner) findViewById(R.id.division_spinner);
        projectSpinner = (Spinner) findViewById(R.id.project_spinner);
        groupSpinner = (Spinner) findViewById(R.id.bu_spinner);
        context = this;

        // Users with role id 8 or 9, or EHS role id 6, 7 or 13, get their last division, BU and
        // project ids back from the "save_bu" preferences; every other user is pinned to the
        // project passed in extras. The same role test decides many branches below.
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")|| users.getEhsRoleId().equalsIgnoreCase("13")) {

            SharedPreferences sharedPref = getSharedPreferences("save_bu", Context.MODE_PRIVATE);
            buId = sharedPref.getString("bu", "All");
            divisionId = sharedPref.getString("division", "All");
            projectId = sharedPref.getString("project", "All");

            Log.e("RECEIVED SAVED:", "bu: " + buId);
            Log.e("RECEIVED SAVED:", "project: " + projectId);

            // Empty or "0" saved values both mean all and are turned into the all string, so later
            // comparisons against R.string.all match. Example: a stored bu of "0" becomes the all
            // string here and getGraphList sends it back as "0".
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
            // projects must be non-null for these users, since its id becomes the fixed project
            // filter.
            projectId = projects.getProjectId();
        }
        initialize();
    }

    private void initialize() {
        // These fields point at the same spinner ids already found in onCreate as divisionSpinner,
        // groupSpinner and projectSpinner.
        department_spinner = findViewById(R.id.department_spinner);

        project_spinner = findViewById(R.id.project_spinner);
        bu_spinner = findViewById(R.id.bu_spinner);
        division_spinner = findViewById(R.id.division_spinner);

        // Starts the load chain: departments first, then divisions and BUs, then projects and the
        // graph.
        getDeptList();
    }

    /**
     * Shows a placeholder department list at once, then fetches the user's AMR departments and
     * appends them. Both respCode branches of the success listener go on to getBuData; a parse
     * exception or a Volley error stops the chain there.
     */
    private void getDeptList() {

        amrDeptModelList = new ArrayList<>();

        // Seed rows: index 0 is the header and index 1 the all row, which starts checked.
        AMRDeptModel deptModel = new AMRDeptModel();
        deptModel.setDept_name(getResources().getString(R.string.select));
        deptModel.setDept_id(getResources().getString(R.string.select));
        amrDeptModelList.add(deptModel);

        AMRDeptModel allDeptModel = new AMRDeptModel();
        allDeptModel.setDept_name(getResources().getString(R.string.all));
        allDeptModel.setDept_id(getResources().getString(R.string.all));
        allDeptModel.setSelected(true);
        amrDeptModelList.add(allDeptModel);

        // Installing the adapter before the request keeps the spinner usable while the list loads.
        amrDeptAdapter = new AMRDeptAdapter(this, 0, amrDeptModelList, null, this);
        department_spinner.setAdapter(amrDeptAdapter);

        loadingDialog.show();
        // GET request; the user name is appended to the query unencoded.
        final String URL = BASE_URL + "getAmrDepartmentList?userName=" + users.getUsername();
        StringRequest postRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            System.out.println(URL);
                            JSONObject jsonObject1 = new JSONObject(response);
                            // respCode is compared as text, so "200" in any case passes.
                            String respCode = jsonObject1.getString("respCode");
                            if (respCode.equalsIgnoreCase("200")) {

                                JSONArray jsonArray = jsonObject1.getJSONArray("list");
                                System.out.println(jsonArray.length());
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    // optString gives an empty string for a missing key, so a row
                                    // without a name or id still becomes a department entry.
                                    String deptName = jsonObject.optString("fld_department");
                                    String deptId = jsonObject.optString("fld_department_id");

                                    AMRDeptModel model = new AMRDeptModel();
                                    model.setDept_name(deptName);
                                    // Each fetched department starts checked, matching the checked
                                    // all row.
                                    model.setSelected(true);
                                    model.setDept_id(deptId);
                                    amrDeptModelList.add(model);
                                }

                                // The list always holds the two seed rows, so this branch always
                                // runs; the header row is renamed to the all string so the closed
                                // spinner shows all, and a new adapter shows the full list.
                                if (amrDeptModelList.size() > 0) {
                                    amrDeptModelList.get(0).setDept_name(getResources().getString(R.string.all));
                                    amrDeptModelList.get(0).setDept_id(getResources().getString(R.string.all));
                                    amrDeptAdapter = new AMRDeptAdapter(AmrGraphFollowupActivity.this, 0, amrDeptModelList, null, AmrGraphFollowupActivity.this);
                                    department_spinner.setAdapter(amrDeptAdapter);
                                }
                                // Each pick snaps the spinner back to position 0 so it keeps
                                // showing the header row; the real choice lives in the adapter's
                                // checked state.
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
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                            // Runs after both respCode branches, so BU data loads even when no
                            // department came back.
                            getBuData();

                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // error
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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
        // Timeout of 180000 ms with one retry.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is created per request; the cache is cleared after the request has been
        // queued.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(postRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Posts the filters to the due-date graph endpoint and draws the response. The all string
     * becomes "0" for each id; a project of "0" is then replaced by multipleProjectId. Example:
     * projectId all with multipleProjectId "101,205" sends pId "101,205"; with "" it sends an
     * empty pId.
     */
    private void getGraphList(String divisionId, String buId, String projectId, String department_id, String multipleProjectId) {

        String CREATE_URL = BASE_URL + "getAmrMyPointDueDateGraph";
        if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all)))
            divisionId = "0";
        if (buId.equalsIgnoreCase(getResources().getString(R.string.all)))
            buId = "0";
        if (projectId.equalsIgnoreCase(getResources().getString(R.string.all)))
            projectId = "0";
        if (department_id.equalsIgnoreCase(getResources().getString(R.string.all)))
            department_id = "0";

        if (projectId.equalsIgnoreCase("0"))
            projectId = multipleProjectId;

        // Effectively final copies, because getParams in the anonymous request reads them later on
        // the request thread.
        String finalProjectId = projectId;
        String finalDivisionId = divisionId;
        String finalbuId = buId;
        String finalDepartment_id = department_id;
        loadingDialog.show();
        Log.e(TAG, CREATE_URL);
        StringRequest postRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            System.out.println(CREATE_URL);
                            JSONObject jsonObject1 = new JSONObject(response);
                            String respCode = jsonObject1.getString("respCode");
                            if (respCode.equalsIgnoreCase("200")) {

                                // Six fixed buckets; each array slot pairs a rounded count with
                                // its axis label.
                                JSONArray jsonArray = jsonObject1.getJSONArray("data");
                                Number[] stringList = new Number[6];
                                String[] categoriesList = new String[6];

                                System.out.println(jsonArray.length());
                                // Each data row overwrites the same six slots and redraws the
                                // chart, so the chart ends up showing the last row.
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String fld_overdiew = jsonObject.optString("fld_overdiew");
                                    String days0to7 = jsonObject.optString("fld_0_7_days");
                                    String days8to15 = jsonObject.optString("fld_8_15_days");
                                    String fld_16_25_days = jsonObject.optString("fld_16_25_days");
                                    String fld_26_31_days = jsonObject.optString("fld_26_31_days");
                                    String fld_long_lead = jsonObject.optString("fld_long_lead");

                                    // Math.round on a float returns an int, boxed into the Number
                                    // array. Example: "3.6" becomes 4. A blank or non-numeric
                                    // field throws NumberFormatException, which the catch below
                                    // turns into an error snackbar.
                                    stringList[0] = Math.round(Float.parseFloat(fld_overdiew));
                                    categoriesList[0] = "Overdue";

                                    stringList[1] = Math.round(Float.parseFloat(days0to7));
                                    categoriesList[1] = "0-7 days";

                                    stringList[2] = Math.round(Float.parseFloat(days8to15));
                                    categoriesList[2] = "8-15 days";

                                    stringList[3] = Math.round(Float.parseFloat(fld_16_25_days));
                                    categoriesList[3] = "16-25 days";

                                    stringList[4] = Math.round(Float.parseFloat(fld_26_31_days));
                                    categoriesList[4] = "26-31 days";

                                    stringList[5] = Math.round(Float.parseFloat(fld_long_lead));
                                    categoriesList[5] = "Long lead";


                                    setGraphType(stringList, categoriesList);
                                }
                                // Closes the dialog once every row has been drawn.
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // error
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", error.toString());

                        Snackbar snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                        // Context.getColor exists from API 23, so older devices keep the default
                        // snackbar background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }) {
            // Volley calls getParams for POST requests and form-encodes the returned map into the
            // body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map params = new HashMap<String, String>();

                params.put("divId", finalDivisionId);
                params.put("buId", finalbuId);
                params.put("pId", finalProjectId);
                params.put("deptId", finalDepartment_id);
                params.put("userName", users.getUsername());
                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };

        // Shorter timeout than the other requests, 18000 ms, with no retry.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(postRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Loads projects for one or more BU ids with divisionCall false, so they are merged into
     * projList without duplicates.
     */
    public void callProjectforMultipleBU(String bu_num) {
        getProjects(bu_num, false);
    }

    /**
     * Resets project, BU and division lists to their two seed rows, then fetches divisions with
     * their BUs. Each division model carries its own BU list, selections are restored from the
     * saved ids, projects are requested for the matching BUs, and the end of the listener picks
     * the graph path.
     */
    private void getBuData() {
        div_pos = 0;
        projList = new ArrayList<CheckListModel>();
        CheckListModel select = new CheckListModel();
        select.setId(getResources().getString(R.string.select));
        select.setName(getResources().getString(R.string.select));
        select.setSelected(false);
        projList.add(select);

        CheckListModel model2 = new CheckListModel();
        model2.setId("");
        // Only on the first call, and only when the saved project filter is all, is the all row
        // pre-checked and the header named all.
        if (is_project_call_first_time) {
            if (projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                model2.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
            }
        }
        model2.setName("All");
        projList.add(model2);
        projectAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, projList, AmrGraphFollowupActivity.this, getResources().getString(R.string.project), AmrGraphFollowupActivity.this);
        projectSpinner.setAdapter(projectAdapter);

        buList = new ArrayList<CheckListModel>();
        buList2 = new ArrayList<CheckListModel>();
        select = new CheckListModel();
        select.setId(getResources().getString(R.string.select));
        select.setDivision_id("");
        select.setName(getResources().getString(R.string.select));
        select.setSelected(false);
        buList.add(select);
        // The same header and all objects go into both BU lists.
        buList2.add(select);

        model2 = new CheckListModel();
        model2.setName(getResources().getString(R.string.all));
        model2.setId(getResources().getString(R.string.all));
        model2.setDivision_id("");
        buList.add(model2);
        buList2.add(model2);

        buAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, buList, AmrGraphFollowupActivity.this, getResources().getString(R.string.bu), AmrGraphFollowupActivity.this);
        groupSpinner.setAdapter(buAdapter);
        divisionList = new ArrayList<CheckListModel>();
        divisionList2 = new ArrayList<CheckListModel>();
        select = new CheckListModel();
        select.setId(getResources().getString(R.string.select));
        select.setName(getResources().getString(R.string.select));
        select.setSelected(false);
        divisionList.add(select);
        divisionList2.add(select);

        model2 = new CheckListModel();
        model2.setName(getResources().getString(R.string.all));
        model2.setId(getResources().getString(R.string.all));
        divisionList.add(model2);
        divisionList2.add(model2);
        divisionAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, divisionList, AmrGraphFollowupActivity.this, getResources().getString(R.string.division), AmrGraphFollowupActivity.this);
        divisionSpinner.setAdapter(divisionAdapter);

        // The userId parameter carries the user name.
        BU_LIST = BASE_URL + "getDivBuFromAmrByUserId?userId=" + users.getUsername();
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")|| users.getEhsRoleId().equalsIgnoreCase("13")) {


        }
        // Filled only when a saved BU id matches a fetched BU.
        bu_temp_name = "";
        StringRequest postRequest = new StringRequest(BU_LIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            String status = jsonObject1.getString("status");
                            // This endpoint reports success in "status" rather than in respCode.
                            if (status.equalsIgnoreCase("success")) {

                                JSONArray divArray = jsonObject1.getJSONArray("divAL");
                                // Counts getProjects calls in the branch for other roles, so
                                // projects are always requested for the first division.
                                int count = 0;

                                for (int j = 0; j < divArray.length(); j++) {
                                    JSONObject jsonObject = divArray.getJSONObject(j);

                                    String div_name = jsonObject.optString("fld_div_name");
                                    String div_num = jsonObject.optString("fld_div_id");
                                    CheckListModel model = new CheckListModel();
                                    model.setId(div_num);
                                    model.setName(div_name);

                                    // Every division gets a fresh BU list with its own header and
                                    // all rows; the branch for the listed roles replaces it
                                    // straight away.
                                    buList = new ArrayList<CheckListModel>();
                                    CheckListModel select = new CheckListModel();
                                    select.setId(getResources().getString(R.string.select));
                                    select.setDivision_id("");
                                    select.setName(getResources().getString(R.string.select));
                                    select.setSelected(false);
                                    buList.add(select);

                                    CheckListModel model2 = new CheckListModel();
                                    model2.setName(getResources().getString(R.string.all));
                                    model2.setId(getResources().getString(R.string.all));
                                    model2.setDivision_id("");
                                    buList.add(model2);

                                    if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {

                                        // For the listed roles both lists are recreated per
                                        // division, so buList2 ends up holding only the two seed
                                        // rows from the last division.
                                        buList = new ArrayList<>();
                                        buList2 = new ArrayList<>();
                                        CheckListModel model4 = new CheckListModel();
                                        model4.setId(getResources().getString(R.string.select));
                                        model4.setName(getResources().getString(R.string.select));
                                        model4.setSelected(false);
                                        model4.setDivision_id("");
                                        buList.add(model4);
                                        buList2.add(model4);
                                        CheckListModel model5 = new CheckListModel();
                                        model5.setName(getResources().getString(R.string.all));
                                        model5.setDivision_id("");
                                        model5.setId(getResources().getString(R.string.all));

                                        // A saved all BU pre-checks the all row and names the
                                        // header all.
                                        if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            model5.setSelected(true);
                                            buList.get(0).setName(getResources().getString(R.string.all));
                                        }

                                        buList.add(model5);
                                        buList2.add(model5);

                                        JSONArray buArray = jsonObject.getJSONArray("buAL");

                                        for (int i = 0; i < buArray.length(); i++) {

                                            CheckListModel model6 = new CheckListModel();
                                            JSONObject bu_object = buArray.getJSONObject(i);

                                            String bu_name = bu_object.optString("fld_bu_name", "");
                                            String bu_id = bu_object.optString("fld_bu_id", "");

                                            // BUs named All, HO, BOT or AL, in any case, are left
                                            // out of the lists in both role branches.
                                            if (bu_name.equalsIgnoreCase("All") || bu_name.equalsIgnoreCase("HO") || bu_name.equalsIgnoreCase("BOT") || bu_name.equalsIgnoreCase("AL"))
                                                continue;

                                            model6.setName(bu_name);
                                            model6.setDivision_id(div_num);
                                            model6.setId(bu_id);

                                            // With a saved all BU, each kept BU is checked too.
                                            if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                model6.setSelected(true);
                                            }
                                            buList.add(model6);

                                            // Runs once per kept BU of the division whose id
                                            // equals divisionId; only a single saved id can match,
                                            // not a comma list. Example: the third division, j =
                                            // 2, gives div_pos 4, its index after the two seed
                                            // rows.
                                            if (divisionId.equalsIgnoreCase(div_num)) {
                                                div_pos = j + 2;
                                                Log.e(TAG, "Division match with division");

                                                model.setSelected(true);

                                                divisionList.get(0).setName(div_name);
                                                if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7")&& !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                                    getProjects(bu_id, true);
                                                    buId = bu_id;
                                                    if (is_project_call_first_time) {
                                                        buList.get(0).setName(bu_name);
                                                        model6.setSelected(true);
                                                        divisionList.get(0).setName(div_name);
                                                    }
                                                } else {
                                                    // The saved BU is checked, its name shown in the
                                                    // header, and its projects loaded with divisionCall
                                                    // true so the saved project can be pre-selected.
                                                    if (buId.equalsIgnoreCase(bu_id)) {
                                                        model6.setSelected(true);
                                                        bu_temp_name = bu_name;
                                                        buList.get(0).setName(bu_name);
                                                        getProjects(bu_id, true);
                                                    }

                                                    // With a saved all BU the header shows all and both
                                                    // the all row and this BU are checked.
                                                    if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {

                                                        buList.get(0).setName(getResources().getString(R.string.all));
                                                        buList.get(1).setSelected(true);
                                                        model6.setSelected(true);
                                                    }
                                                }
                                            }
                                        }

                                        Log.e(TAG, "bu_list=" + buList.size());
                                        // Stored on the division so getName, removeBu and the
                                        // div_pos lookup below can later rebuild the BU spinner
                                        // from it.
                                        model.setCheckListModelList(buList);
                                    } else {

                                        // For other roles every kept BU of every division is
                                        // checked, copied into buList2 and joined into buIds, and
                                        // buId is forced to the literal "All".
                                        JSONArray buArray = jsonObject.getJSONArray("buAL");
                                        StringBuilder buIds = new StringBuilder();
                                        for (int i = 0; i < buArray.length(); i++) {

                                            CheckListModel model6 = new CheckListModel();
                                            JSONObject bu_object = buArray.getJSONObject(i);

                                            String bu_name = bu_object.optString("fld_bu_name", "");
                                            String bu_id = bu_object.optString("fld_bu_id", "");

                                            if (bu_name.equalsIgnoreCase("All") || bu_name.equalsIgnoreCase("HO") || bu_name.equalsIgnoreCase("BOT") || bu_name.equalsIgnoreCase("AL"))
                                                continue;

                                            model6.setName(bu_name);
                                            model6.setDivision_id(div_num);
                                            model6.setId(bu_id);

                                            buList.get(1).setSelected(true);
                                            model6.setSelected(true);
                                            buList.add(model6);
                                            buList2.add(model6);
                                            buList2.get(1).setSelected(true);
                                            buList2.get(0).setName(getResources().getString(R.string.all));

                                            if (buIds.length() > 0)
                                                buIds.append(",");
                                            buIds.append(bu_id);

                                            buId = "All";
                                            buList.get(0).setName(getResources().getString(R.string.all));
                                        }

                                        // Projects are loaded once for the first division, and again for every division that has BUs
                                        if (count == 0 || buIds.length() > 0) {
                                            Log.e(TAG, "called bu first time=" + buIds.toString());
                                            // divisionCall true makes getProjects append every
                                            // returned project without a duplicate check. Example:
                                            // a first division with no kept BUs still calls
                                            // getProjects(""), which asks for all BUs.
                                            getProjects(buIds.toString(), true);
                                            count++;
                                        }
                                        model.setCheckListModelList(buList);
                                    }

                                    // With a saved all division the header shows all and the all
                                    // row and every division are checked.
                                    if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        divisionList.get(0).setName(getResources().getString(R.string.all));
                                        divisionList.get(1).setSelected(true);
                                        model.setSelected(true);
                                    }

                                    // Appended after the two seed rows, so division j sits at
                                    // index j + 2, as div_pos assumes.
                                    divisionList.add(model);
                                }

                                if (divisionList.size() > 0) {
                                    divisionAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, divisionList, AmrGraphFollowupActivity.this, getResources().getString(R.string.division), AmrGraphFollowupActivity.this);
                                    divisionSpinner.setAdapter(divisionAdapter);
                                }

                                if (buList.size() > 0) {
                                    // Both role branches install buList2 when division and BU are
                                    // both all.
                                    if (buId.equalsIgnoreCase(getResources().getString(R.string.all)) && divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")|| users.getEhsRoleId().equalsIgnoreCase("13")) {

                                            buAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, buList2, AmrGraphFollowupActivity.this, getResources().getString(R.string.bu), AmrGraphFollowupActivity.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        } else {

                                            buAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, buList2, AmrGraphFollowupActivity.this, getResources().getString(R.string.bu), AmrGraphFollowupActivity.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        }
                                    } else {

                                        // With no matched division the BU spinner shows the list
                                        // built for the last division; otherwise it shows the
                                        // matched division's stored BU list.
                                        if (div_pos == 0) {
                                            buAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, buList, AmrGraphFollowupActivity.this, getResources().getString(R.string.bu), AmrGraphFollowupActivity.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        } else {

                                            buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();
                                            buAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, buList, AmrGraphFollowupActivity.this, getResources().getString(R.string.bu), AmrGraphFollowupActivity.this);
                                            groupSpinner.setAdapter(buAdapter);
                                        }
                                    }
                                }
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
                            // Parse errors are only printed; the graph decision below sits outside
                            // the try and still runs.
                            e.printStackTrace();
                        }
                        // Listed roles draw straight away only when division, BU and project are
                        // all specific; other users need only a specific project. Otherwise the
                        // project ids are gathered first.
                        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                            if (!divisionId.equalsIgnoreCase(getResources().getString(R.string.all)) && !buId.equalsIgnoreCase(getResources().getString(R.string.all)) && !projectId.equalsIgnoreCase(getResources().getString(R.string.all)))
                                getGraphList(divisionId, buId, projectId, department_id, "");
                            else {
                                getProjectDivAndProjectWise(divisionId, buId);
                            }
                        } else {

                            if (!projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                getGraphList(divisionId, buId, projectId, department_id, "");
                            } else {
                                getProjectDivAndProjectWise(divisionId, buId);
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // error
                        Log.e("VolleyError", error.toString());
                    }
                });
        // Same 180000 ms timeout and single retry as the department request.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(postRequest);
    }

    /**
     * Fetches projects for the given BU ids, a comma list or the all string, and the current
     * divisionId field; both map all to an empty query value. With divisionCall true rows are
     * appended as they come and saved selections restored; with false the header summary is
     * rebuilt and only new project ids are added.
     */
    private void getProjects(String buId, boolean divisionCall) {
        String mul_div_id = divisionId;
        String mul_bu_id = buId;
        if (mul_div_id.equalsIgnoreCase(getResources().getString(R.string.all)))
            mul_div_id = "";
        if (mul_bu_id.equalsIgnoreCase(getResources().getString(R.string.all)))
            mul_bu_id = "";


        loadingDialog.show();
        String GENRATE_LINK = BASE_URL + "getProjectFromAmrByBuIdDivUser?divId=" + mul_div_id + "&buId=" + mul_bu_id + "&userId=" + users.getUsername();
        Log.e(TAG, "url2=" + GENRATE_LINK);
        StringRequest postRequest = new StringRequest(GENRATE_LINK,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            String status = jsonObject1.getString("status");
                            if (status.equalsIgnoreCase("success")) {

                                JSONArray listArray = jsonObject1.getJSONArray("listAL");

                                for (int i = 0; i < listArray.length(); i++) {
                                    CheckListModel model = new CheckListModel();

                                    JSONObject jsonObject = listArray.getJSONObject(i);

                                    String fld_program_name = jsonObject.optString("fld_program_name", "");
                                    String fld_program_id = jsonObject.optString("fld_program_id", "");
                                    String fld_segment_master_id = jsonObject.optString("fld_segment_master_id", "");
                                    String buName = jsonObject.optString("fld_bu_name", "");
                                    // Shadows the buId parameter and the field; this is the BU of
                                    // the project row.
                                    String buId = jsonObject.optString("fld_bu_id", "");

                                    if (!divisionCall) {

                                        StringBuilder selectedNames = new StringBuilder();

                                        // Recomputed for every returned row. If the header reads
                                        // all, the all row is unchecked, the header reset to
                                        // select, and then replaced by the joined names of checked
                                        // rows from index 2, when there are any. Example: checked
                                        // "Alpha" and "Beta" give the header "Alpha,Beta".
                                        final ArrayList<CheckListModel> stateList = projectAdapter.getListState();

                                        if (stateList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                            projList.get(1).setSelected(false);
                                            projList.get(0).setName(getResources().getString(R.string.select));
                                            for (int i1 = 2; i1 < stateList.size(); i1++) {
                                                CheckListModel m = stateList.get(i1); //going to next checkbox option.
                                                if (m.isSelected()) {
                                                    if (selectedNames.length() > 0)
                                                        selectedNames.append(",");
                                                    selectedNames.append(m.getName());
                                                }
                                            }
                                            if (selectedNames.length() > 0)
                                                stateList.get(0).setName(selectedNames.toString());
                                        } else {

                                            for (int i1 = 2; i1 < stateList.size(); i1++) {
                                                CheckListModel m = stateList.get(i1); //going to next checkbox option.
                                                if (m.isSelected()) {
                                                    if (selectedNames.length() > 0)
                                                        selectedNames.append(",");
                                                    selectedNames.append(m.getName());
                                                }
                                            }
                                            if (selectedNames.length() > 0)
                                                stateList.get(0).setName(selectedNames.toString());
                                        }

                                    }
                                    // A row whose program name is All is not copied into the
                                    // model, which then keeps no name or id.
                                    if (!fld_program_name.equalsIgnoreCase("All")) {
                                        model.setName(fld_program_name);
                                        model.setSelected(false);
                                        model.setId(fld_program_id);
                                        model.setDivision_id(fld_segment_master_id);
                                        model.setBuId(buId);
                                    }

                                    // During the division-driven load a project matching the saved
                                    // id is checked and named in the header.
                                    if (projectId.equalsIgnoreCase(fld_program_id)) {
                                        if (divisionCall) {
                                            Log.e(TAG, "called first time");
                                            projList.get(0).setName(fld_program_name);
                                            model.setSelected(true);
                                        }
                                    }

                                    // With a saved all project, only on the first load, every
                                    // project and the all row are checked and the header shows
                                    // all.
                                    if (projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        if (divisionCall) {
                                            Log.e(TAG, "called first time");
                                            if (is_project_call_first_time) {
                                                model.setSelected(true);
                                                projList.get(1).setSelected(true);
                                                projList.get(0).setName(getResources().getString(R.string.all));
                                            }

                                        }
                                    }

                                    // isProjectListed keeps merges from adding an id twice;
                                    // division-driven loads skip that check.
                                    if (divisionCall || !isProjectListed(model.getId()))
                                        projList.add(model);
                                }

                                if (projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    if (is_project_call_first_time) {
                                        Log.e(TAG, "called first time");
                                        projList.get(0).setName(getResources().getString(R.string.all));
                                    }
                                }

                                // After the first successful response, later loads no longer
                                // pre-select anything.
                                is_project_call_first_time = false;
                                // projList always holds its two seed rows, so the adapter is
                                // always rebuilt here.
                                if (projList.size() > 0) {

                                    projectAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, projList, AmrGraphFollowupActivity.this, getResources().getString(R.string.project), AmrGraphFollowupActivity.this);
                                    projectSpinner.setAdapter(projectAdapter);
                                }
                                projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                                        projectSpinner.setSelection(0);

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });
                                // The dialog is closed only on the success status path.
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.e("VolleyError", error.toString());
                    }
                });
        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(postRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Scans from index 2 so the header and all rows never count; ids match case-insensitively and
     * a null id is never listed.
     */
    private boolean isProjectListed(String id) {
        if (id == null)
            return false;
        for (int i = 2; i < projList.size(); i++) {
            if (id.equalsIgnoreCase(projList.get(i).getId()))
                return true;
        }
        return false;
    }

    /**
     * Asks for every project under the given division and BU, joins their ids, and draws the graph
     * for that list. The parameters shadow the fields with the same names.
     */
    private void getProjectDivAndProjectWise(String divisionId, String buId) {
        Log.e(TAG, "buId345=" + buId + ",divId345=" + divisionId);

        loadingDialog.show();

        String mul_div_id = divisionId;
        String mul_bu_id = buId;
        if (mul_div_id.equalsIgnoreCase(getResources().getString(R.string.all)))
            mul_div_id = "";
        if (mul_bu_id.equalsIgnoreCase(getResources().getString(R.string.all)))
            mul_bu_id = "";
        String GENRATE_LINK = BASE_URL + "getProjectFromAmrByBuIdDivUser?divId=" + mul_div_id + "&buId=" + mul_bu_id + "&userId=" + users.getUsername();
        Log.e(TAG, "url=" + GENRATE_LINK);
        StringRequest postRequest = new StringRequest(GENRATE_LINK,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(response);
                            StringBuilder stringBuilder23 = new StringBuilder();

                            String status = jsonObject1.getString("status");
                            if (status.equalsIgnoreCase("success")) {

                                JSONArray listArray = jsonObject1.getJSONArray("listAL");
                                for (int i = 0; i < listArray.length(); i++) {

                                    JSONObject jsonObject = listArray.getJSONObject(i);
                                    String fld_program_name = jsonObject.optString("fld_program_name", "");
                                    String fld_program_id = jsonObject.optString("fld_program_id", "");
                                    String buName = jsonObject.optString("fld_bu_name", "");
                                    String projectBuId = jsonObject.optString("fld_bu_id", "");

                                    // Builds a comma list in response order. Example: ids 101 and
                                    // 205 give "101,205".
                                    if (stringBuilder23.length() > 0)
                                        stringBuilder23.append(",");
                                    stringBuilder23.append(fld_program_id);
                                }
                                // The chained assignment also stores the list in the projectId
                                // field, so a later chart tap passes the joined ids to the
                                // drilldown.
                                String multipleProjectId = projectId = stringBuilder23.toString();
                                // The list goes in as both the project and the fallback; an empty
                                // list reaches the server as an empty pId.
                                getGraphList(divisionId, buId, multipleProjectId, department_id, multipleProjectId);
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        Log.e("VolleyError", error.toString());
                    }
                });
        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(postRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Rebuilds the x-axis from the bucket labels, an integer y-axis from 0 titled Count, and one
     * "Follow Up" column series with data labels and a click handler, then applies the options and
     * reloads the view.
     */
    private void setGraphType(Number[] floats, final String[] categoriesList) {
        ArrayList<HIColor> colorsList = new ArrayList<>();
        colorsList.add(HIColor.initWithHexValue("EA671C"));
        colorsList.add(HIColor.initWithHexValue("00CCFF"));
        colorsList.add(HIColor.initWithHexValue("0066FF"));
        colorsList.add(HIColor.initWithHexValue("0000FF"));


        final HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(categoriesList)));
        // Double-brace initialisation creates an anonymous ArrayList subclass holding the single
        // axis.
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

        ArrayList seriesList = new ArrayList();
        HIColumn hiColumn = new HIColumn();
        hiColumn.setName("Follow Up");
        hiColumn.setColor(HIColor.initWithHexValue("5792CE"));
        hiColumn.setPoint(new HIPoint());
        hiColumn.getPoint().setEvents(new HIEvents());
        // Arrays.asList gives a fixed-size view; copying it into an ArrayList matches the
        // ArrayList that setData takes.
        List list = new ArrayList<>(Arrays.asList(floats));
        hiColumn.setData((ArrayList) list);
        seriesList.add(hiColumn);
        ArrayList dataLabelsList = new ArrayList();
        HIDataLabels hiDataLabels = new HIDataLabels();
        hiDataLabels.setEnabled(true);
        dataLabelsList.add(hiDataLabels);
        hiColumn.setDataLabels(dataLabelsList);
        optionsMobDemobFollowup.setSeries(seriesList);
        // The names "x" and "y" tell the chart which point properties to pass, so the handler can
        // read them from the context.
        hiColumn.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext c) {
                // Both properties are cast straight to double.
                double valX = (double) c.getProperty("x");
                double yVal = (double) c.getProperty("y");

                // Rounds x to the nearest bucket index. Example: 2.7 gives i = 2 and diff 0.7, so
                // i becomes 3; exactly 2.5 stays 2.
                int i = (int) valX;

                double diff = valX - i;

                if (diff > 0.5)
                    i = i + 1;

                if (categoriesList[i].trim().equalsIgnoreCase("Overview")) {
                    category = "over";
                } else {

                    // Otherwise the category is the label's first word. Example: "8-15 days" gives
                    // "8-15", "Long lead" gives "Long" and "Overdue" gives "Overdue".
                    String strArray[] = categoriesList[i].split(" ");

                    if (strArray.length > 0) {
                        category = strArray[0];
                    }
                }

                Log.e(TAG, "index=" + i + ",valX=" + valX + ",yVal==" + yVal);

                // Shadows the context field with the application context for the intent.
                Context context = getApplicationContext();


                Intent viewIntent = new Intent(context, AMRDrilldownActivity.class);
                Bundle args = new Bundle();
                args.putSerializable("user", users);
                args.putString("BASE_URL", BASE_URL);
                args.putSerializable("subtitle", "Project");

                // The filter fields are read at tap time, so the drilldown gets the ids from the
                // latest filter change, not the ones used to draw.
                args.putString("bu_id", buId);
                args.putString("project_id", projectId);
                args.putString("div_id", divisionId);
                args.putString("dept_id", department_id);

                args.putSerializable("transType", "");
                args.putString("category", category);
                args.putSerializable("user", users);
                args.putSerializable("permission",permission);
                viewIntent.putExtras(args);
                startActivity(viewIntent);

            }
        }, new String[]{"x", "y"}));
        mob_followup_chart.setOptions(optionsMobDemobFollowup);
        // Drawing is turned back on and the view reloaded so the new options take effect.
        mob_followup_chart.setWillNotDraw(false);
        mob_followup_chart.reload();
        mob_followup_chart.redraw();
    }

    /**
     * Turns the checked rows of each adapter into the filter fields and queries again. Rows are
     * scanned in order; a checked row named all clears the list and stops, so a checked all row at
     * index 1 wins over later rows. Example: divisions with ids 3 and 7 checked and all unchecked
     * give divisionId "3,7"; nothing checked gives the all string.
     */
    public void callFilterData() {

        divSel.setLength(0);

        ArrayList<CheckListModel> checkListModels = divisionAdapter.getListState();
        for (CheckListModel model : checkListModels) {
            if (!model.isSelected())
                continue;

            if (model.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                divSel.setLength(0);
                break;
            }
            if (divSel.length() > 0)
                divSel.append(",");
            divSel.append(model.getId());
        }

        if (divSel.length() > 0)
            divisionId = divSel.toString();
        else
            divisionId = getResources().getString(R.string.all);

        Log.e(TAG, "Sel_div_id=" + divisionId);

        buSel.setLength(0);
        ArrayList<CheckListModel> buCheckListModels = buAdapter.getListState();
        for (CheckListModel model : buCheckListModels) {
            if (!model.isSelected())
                continue;

            if (model.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                buSel.setLength(0);
                break;
            }
            if (buSel.length() > 0)
                buSel.append(",");
            buSel.append(model.getId());
        }

        if (buSel.length() > 0) {
            buId = buSel.toString();
        } else {
            buId = getResources().getString(R.string.all);
        }

        Log.e(TAG, "Sel_bu_id=" + buId);

        projSel.setLength(0);
        // The project and department adapters may not exist yet, so they are checked; the division
        // and BU adapters are set by getBuData before any filter callback.
        if (projectAdapter != null) {
            ArrayList<CheckListModel> projCheckListModels = projectAdapter.getListState();
            for (CheckListModel model : projCheckListModels) {
                if (!model.isSelected())
                    continue;

                if (model.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    projSel.setLength(0);
                    break;
                }
                if (projSel.length() > 0)
                    projSel.append(",");
                projSel.append(model.getId());
            }

            if (projSel.length() > 0)
                projectId = projSel.toString();
            else
                projectId = getResources().getString(R.string.all);
            Log.e(TAG, "Sel_project_id=" + projectId);
        }

        deptSel.setLength(0);
        if (amrDeptAdapter != null) {
            List<AMRDeptModel> deptCheckListModels = amrDeptAdapter.getListState();
            for (AMRDeptModel model : deptCheckListModels) {
                if (!model.isSelected())
                    continue;

                // Departments are matched on their name, not their id, when looking for the all
                // row.
                if (model.getDept_name().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    deptSel.setLength(0);
                    break;
                }

                if (deptSel.length() > 0)
                    deptSel.append(",");
                deptSel.append(model.getDept_id());
            }

            if (deptSel.length() > 0)
                department_id = deptSel.toString();
            else
                department_id = getResources().getString(R.string.all);
            Log.e(TAG, "Sel_dept_id=" + department_id);
        }

        // Unlike the end of getBuData, the path here depends only on the project filter: specific
        // ids draw at once, all first collects every project id.
        if (!projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
            Log.e(TAG, "filter main");
            getGraphList(divisionId, buId, projectId, department_id, "");
        } else {
            Log.e(TAG, "filter main 2");
            getProjectDivAndProjectWise(divisionId, buId);
        }
    }

    /**
     * Set from the tapped column's label just before the drilldown intent is built.
     */
    private String category = "";

    /**
     * Handles a pick from a filter adapter; filterType is the bu or division resource string. For
     * BU, a specific name loads and merges that BU's projects and all resets the project list. For
     * division, a specific name appends that division's BUs to the BU list and all resets the BU
     * and project lists. Every path ends in callFilterData.
     */
    @Override
    public void getName(String name, String filterType) {
        Log.e(TAG, "name=" + name);

        if (filterType.equalsIgnoreCase(getResources().getString(R.string.bu))) {

            if (!name.equalsIgnoreCase(getResources().getString(R.string.all))) {

                // The value goes to getProjects as a BU id.
                if (!name.isEmpty())
                    getProjects(name, false);

            } else {
                // Resets projects to a header named all and a checked "All" row with an empty id.
                projList = new ArrayList<CheckListModel>();
                CheckListModel select = new CheckListModel();
                select.setId(getResources().getString(R.string.select));
                select.setName(getResources().getString(R.string.select));
                select.setSelected(false);
                projList.add(select);

                CheckListModel model2 = new CheckListModel();
                model2.setId("");
                model2.setName("All");
                model2.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));

                projList.add(model2);
                projectAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, projList, AmrGraphFollowupActivity.this, getResources().getString(R.string.project), AmrGraphFollowupActivity.this);
                projectSpinner.setAdapter(projectAdapter);
            }

        } else if (filterType.equalsIgnoreCase(getResources().getString(R.string.division))) {

            if (!name.equalsIgnoreCase(getResources().getString(R.string.all))) {
                // buList and stateList point at the same adapter list here.
                buList = buAdapter.getListState();
                StringBuilder selectedNames = new StringBuilder();

                final ArrayList<CheckListModel> stateList = buAdapter.getListState();

                // If the BU header reads all, the all row is unchecked and the header replaced by
                // the joined names of checked BUs, when there are any.
                if (stateList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buList.get(1).setSelected(false);
                    for (int i = 2; i < stateList.size(); i++) {
                        CheckListModel m = stateList.get(i); //going to next checkbox option.
                        if (m.isSelected()) {
                            if (selectedNames.length() > 0)
                                selectedNames.append(",");
                            selectedNames.append(m.getName());
                        }
                    }
                    if (selectedNames.length() > 0)
                        stateList.get(0).setName(selectedNames.toString());
                }

                Log.e(TAG, "division_size123=" + divisionList.size());


                // The value is matched against division ids from index 2, so for divisions it
                // carries an id.
                for (int i = 2; i < divisionList.size(); i++) {
                    Log.e(TAG, "divisionList_id=" + divisionList.get(i).getId());
                    if (name.equalsIgnoreCase(divisionList.get(i).getId())) {

                        // The division's stored BU list is copied into fresh models tagged with
                        // the division id, so the stored list is left untouched.
                        ArrayList<CheckListModel> modelArrayList = new ArrayList<>();
                        for (int j = 0; j < divisionList.get(i).getCheckListModelList().size(); j++) {

                            CheckListModel model1 = new CheckListModel();

                            CheckListModel model = divisionList.get(i).getCheckListModelList().get(j);
                            model1.setName(model.getName());
                            model1.setId(model.getId());
                            model1.setDivision_id(divisionList.get(i).getId());
                            modelArrayList.add(model1);
                        }

                        // Starts at 2 to skip the copied header and all rows; each real BU is
                        // appended again as a new model.
                        for (int k = 2; k < modelArrayList.size(); k++) {
                            String id = modelArrayList.get(k).getId();
                            String name1 = modelArrayList.get(k).getName();
                            CheckListModel model1 = new CheckListModel();
                            model1.setId(id);
                            model1.setDivision_id(divisionList.get(i).getId());
                            model1.setName(name1);

                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")|| users.getEhsRoleId().equalsIgnoreCase("13")) {

                                buList.add(model1);
                            } else {

                                buList.add(model1);
                            }

                        }
                    }
                }

                if (buList.size() > 0) {
                    buAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, buList, AmrGraphFollowupActivity.this, getResources().getString(R.string.bu), AmrGraphFollowupActivity.this);
                    groupSpinner.setAdapter(buAdapter);
                }
            } else {
                // Division all resets both lists to a header named all and a checked "All" row
                // with an empty id.
                buList = new ArrayList<CheckListModel>();
                CheckListModel select = new CheckListModel();
                select.setId(getResources().getString(R.string.select));
                select.setName(getResources().getString(R.string.select));
                select.setDivision_id("");
                select.setSelected(false);
                buList.add(select);

                CheckListModel model2 = new CheckListModel();
                model2.setId("");
                model2.setName("All");
                model2.setSelected(true);
                model2.setDivision_id("");

                buList.get(0).setName(getResources().getString(R.string.all));
                buList.add(model2);

                projList = new ArrayList<CheckListModel>();
                CheckListModel select1 = new CheckListModel();
                select1.setId(getResources().getString(R.string.select));
                select1.setName(getResources().getString(R.string.select));
                select1.setSelected(false);
                projList.add(select1);

                CheckListModel model3 = new CheckListModel();
                model3.setId("");
                model3.setName("All");
                model3.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));

                projList.add(model3);
                projectAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, projList, AmrGraphFollowupActivity.this, getResources().getString(R.string.project), AmrGraphFollowupActivity.this);
                projectSpinner.setAdapter(projectAdapter);
            }
            // Runs for both division paths, so the BU spinner always gets an adapter over the
            // current buList.
            buAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, buList, AmrGraphFollowupActivity.this, getResources().getString(R.string.bu), AmrGraphFollowupActivity.this);
            groupSpinner.setAdapter(buAdapter);
        }
        // The new selection takes effect at once.
        callFilterData();
    }

    /**
     * Removes every project whose BU id equals the first argument, resets the project header,
     * unchecks the all rows of both lists, rebuilds the BU header from checked names, reloads
     * projects for the BU ids in mId and queries again.
     */
    public void removeProject(String divisionId, StringBuilder mId) {
        Log.e(TAG, "multipleBUId=" + mId);
        // The adapter's own summary builder is reset to the select text and copied into its header
        // row.
        if (projectAdapter.stringBuilder23 != null) {
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }

        Iterator<CheckListModel> iterator = projList.iterator();
        if (divisionId != null && !divisionId.trim().isEmpty()) {
            while (iterator.hasNext()) {

                CheckListModel model = iterator.next();
                // Rows are matched on their BU id, set from fld_bu_id when projects load.
                if (model.getBuId().equalsIgnoreCase(divisionId)) {
                    iterator.remove();
                }
            }
        }

        if (projectAdapter.stringBuilder23 != null) {
            // When only the two seed rows remain, the select text is appended once more to the
            // adapter's builder.
            if (projectAdapter.getListState().size() == 2) {
                projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            }
        }

        // Unchecks the all row so the remaining projects are treated as a specific choice.
        if (projList.size() > 0) {
            projList.get(1).setSelected(false);
        }

        projectAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, projList, AmrGraphFollowupActivity.this, getResources().getString(R.string.project), AmrGraphFollowupActivity.this);
        projectSpinner.setAdapter(projectAdapter);

        // The header becomes the joined names of all checked rows; with only two rows left it
        // starts with the select text. Example: checked "North" and "East" give "North,East".
        buList = buAdapter.getListState();

        if (buList.size() >= 2) {
            buList.get(1).setSelected(false);
        }

        StringBuilder stringBuilder23 = new StringBuilder();
        if (buList.size() == 2) {
            stringBuilder23.append(getResources().getString(R.string.select));
        }
        for (int i = 0; i < buList.size(); i++) {

            if (buList.get(i).isSelected()) {
                if (stringBuilder23.length() > 0)
                    stringBuilder23.append(",");
                stringBuilder23.append(buList.get(i).getName());
            }
        }
        buList.get(0).setName(stringBuilder23.toString());

        buAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, buList, AmrGraphFollowupActivity.this, getResources().getString(R.string.bu), AmrGraphFollowupActivity.this);
        groupSpinner.setAdapter(buAdapter);
        // Projects for the remaining BUs are merged back through getProjects with divisionCall
        // false.
        if (mId.toString() != null && !mId.toString().trim().isEmpty() && mId.length() > 0) {
            callProjectforMultipleBU(mId.toString());
        }

        // The pruned selection takes effect at once.
        callFilterData();
    }

    /**
     * Required by the listener interface; no action here.
     */
    @Override
    public void getChildAndGrpPos(int i, int i1) {

    }

    /**
     * Required by the listener interface; no action here.
     */
    @Override
    public void getPos(int position) {
    }

    /**
     * Removes the BUs and projects of a deselected division, then rebuilds the BU header and, when
     * the header read all, re-adds BUs for each division id still in mul_div_id. The project
     * header is refreshed from checked rows, both spinners rebuilt, and callFilterData runs.
     */
    public void removeBu(String divisionId, StringBuilder mul_div_id) {

        buList = buAdapter.getListState();
        Log.e(TAG, "title=" + buList.size() + "divId=" + divisionId + ",mul_div_id=" + mul_div_id);
        if ((divisionId != null && !divisionId.isEmpty())) {
            Iterator<CheckListModel> iterator = buList.iterator();
            while (iterator.hasNext()) {

                CheckListModel model = iterator.next();
                // BUs are matched on the division id set when the lists were built.
                if (model.getDivision_id().equalsIgnoreCase(divisionId)) {
                    Log.e(TAG, "div_name=" + model.getName() + ",div_id=" + model.getId());
                    iterator.remove();
                }
            }

            if (projectAdapter != null && projectAdapter.getListState() != null) {
                Iterator<CheckListModel> iterator1 = projectAdapter.getListState().iterator();
                while (iterator1.hasNext()) {

                    CheckListModel model = iterator1.next();
                    // Projects carry fld_segment_master_id as their division id, and are removed
                    // when it equals the deselected division.
                    if (model.getDivision_id().equalsIgnoreCase(divisionId)) {
                        Log.e(TAG, "div_name34=" + model.getName() + ",div_id34=" + model.getId());
                        iterator1.remove();
                    }
                }
            }

        }

        Log.e(TAG, "bu_list_size==" + buList.size());

        if (buList.size() > 0) {
            // Unchecks the all row so the remaining BUs count as a specific choice.
            buList.get(1).setSelected(false);
        }

        // With only the two seed rows left, the header shows all.
        if (buList.size() == 2) {
            buList.get(0).setName(getResources().getString(R.string.all));
        }
        buAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, buList, AmrGraphFollowupActivity.this, getResources().getString(R.string.bu), AmrGraphFollowupActivity.this);
        groupSpinner.setAdapter(buAdapter);


        Log.e(TAG, "multi_div=" + mul_div_id);
        // Splits on commas with any surrounding whitespace. Example: "3, 7" gives ["3","7"]; an
        // empty builder gives one empty element, so the list is never empty.
        List<String> myList = Arrays.asList(mul_div_id.toString().split("\\s*,\\s*"));
        if (myList != null && myList.size() > 0) {
            if (buList.size() > 0) {
                ArrayList<CheckListModel> stateList = buAdapter.getListState();
                // Only when the BU header still reads all is it renamed to select and the
                // remaining divisions' BUs added back.
                if (stateList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    if (buAdapter != null && buAdapter.listState.size() > 0) {
                        buList.get(0).setName(getResources().getString(R.string.select));
                        buAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, buList, AmrGraphFollowupActivity.this, getResources().getString(R.string.bu), AmrGraphFollowupActivity.this);
                        groupSpinner.setAdapter(buAdapter);
                    }

                    StringBuilder stringBuilder23 = new StringBuilder();
                    if (buAdapter.getListState().size() == 2) {
                        stringBuilder23.append(getResources().getString(R.string.select));
                    }
                    for (int i1 = 0; i1 < buAdapter.getListState().size(); i1++) {

                        if (buAdapter.getListState().get(i1).isSelected()) {
                            if (stringBuilder23.length() > 0)
                                stringBuilder23.append(",");
                            stringBuilder23.append(buAdapter.getListState().get(i1).getName());
                        }
                    }
                    // For each remaining id, the first matching division from index 2 is used and
                    // the search stops at the break.
                    for (int i = 0; i < myList.size(); i++) {
                        for (int j = 2; j < divisionList.size(); j++) {
                            if (myList.get(i).equalsIgnoreCase(divisionList.get(j).getId())) {
                                Log.e(TAG, "divisionList123=" + divisionList.get(j).getId());

                                ArrayList<CheckListModel> modelArrayList = new ArrayList<>();
                                if (divisionList != null && divisionList.get(j).getCheckListModelList() != null) {
                                    for (int j1 = 0; j1 < divisionList.get(j).getCheckListModelList().size(); j1++) {

                                        CheckListModel model1 = new CheckListModel();

                                        CheckListModel model = divisionList.get(j).getCheckListModelList().get(j1);
                                        model1.setName(model.getName());
                                        model1.setId(model.getId());
                                        modelArrayList.add(model1);
                                    }
                                }
                                buList.get(0).setName(stringBuilder23.toString());
                                Log.e(TAG, "buArrayList12345=" + modelArrayList.size() + ",div_name=" + divisionList.get(j).getName());
                                // Skips the copied header and all rows; each BU is re-added
                                // unchecked with its division id.
                                for (int j1 = 2; j1 < modelArrayList.size(); j1++) {
                                    String id = modelArrayList.get(j1).getId();
                                    String name1 = modelArrayList.get(j1).getName();
                                    CheckListModel model1 = new CheckListModel();
                                    model1.setId(id);
                                    model1.setDivision_id(divisionList.get(j).getId());
                                    model1.setSelected(false);
                                    model1.setName(name1);

                                    // Only the listed roles get BUs re-added here.
                                    if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")|| users.getEhsRoleId().equalsIgnoreCase("13")) {

                                        buList.add(model1);
                                    }
                                    buList.get(0).setName(stringBuilder23.toString());
                                }
                                break;
                            }
                        }
                    }
                } else {

                    // Otherwise the header becomes the joined names of checked BUs, falling back
                    // to the select text.
                    StringBuilder stringBuilder23 = new StringBuilder();
                    if (buAdapter.getListState().size() == 2) {
                        stringBuilder23.append(getResources().getString(R.string.select));
                    }
                    for (int k2 = 0; k2 < buAdapter.getListState().size(); k2++) {

                        if (buAdapter.getListState().get(k2).isSelected()) {
                            if (stringBuilder23.length() > 0)
                                stringBuilder23.append(",");
                            stringBuilder23.append(buAdapter.getListState().get(k2).getName());
                        }
                    }

                    if (stringBuilder23.length() == 0)
                        stringBuilder23.append(getResources().getString(R.string.select));

                    buList.get(0).setName(stringBuilder23.toString());
                }

                // Same summary rule for projects; the adapter is rebuilt over its own list either
                // way.
                projList = projectAdapter.getListState();
                StringBuilder stringBuilder23 = new StringBuilder();
                if (projList.size() == 2) {
                    stringBuilder23.append(getResources().getString(R.string.select));
                }
                for (int k2 = 0; k2 < projList.size(); k2++) {

                    if (projList.get(k2).isSelected()) {
                        if (stringBuilder23.length() > 0)
                            stringBuilder23.append(",");
                        stringBuilder23.append(projList.get(k2).getName());
                    }
                }

                if (stringBuilder23.length() > 0) {
                    projList.get(0).setName(stringBuilder23.toString());
                    projectAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, projectAdapter.getListState(), AmrGraphFollowupActivity.this, getResources().getString(R.string.project), AmrGraphFollowupActivity.this);
                    projectSpinner.setAdapter(projectAdapter);
                } else {
                    projList.get(0).setName(getResources().getString(R.string.select));
                    projectAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, projectAdapter.getListState(), AmrGraphFollowupActivity.this, getResources().getString(R.string.project), AmrGraphFollowupActivity.this);
                    projectSpinner.setAdapter(projectAdapter);
                }

                // The BU adapter's builder is cleared, and a project list down to its two seed
                // rows gets the select header and an unchecked all row.
                if (buAdapter.stringBuilder23 != null) {
                    buAdapter.stringBuilder23.setLength(0);

                    if (projectAdapter.getListState().size() > 0) {
                        if (projectAdapter.getListState().size() == 2) {
                            projectAdapter.getListState().get(0).setName(getResources().getString(R.string.select));
                            projectAdapter.getListState().get(1).setSelected(false);
                            projectAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, projectAdapter.getListState(), AmrGraphFollowupActivity.this, getResources().getString(R.string.project), AmrGraphFollowupActivity.this);
                            projectSpinner.setAdapter(projectAdapter);
                        }
                    }
                }
            }
        }
        // For users outside the listed roles, a literal "All" division with no remaining ids
        // resets both BU and project lists to unchecked seed rows.
        if ((!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9") &&
                !users.getEhsRoleId().equalsIgnoreCase("6") &&
                !users.getEhsRoleId().equalsIgnoreCase("7")&& !users.getEhsRoleId().equalsIgnoreCase("13")) && divisionId.equalsIgnoreCase("All") && mul_div_id.toString().isEmpty()) {

            buList = new ArrayList<>();
            CheckListModel model4 = new CheckListModel();
            model4.setId(getResources().getString(R.string.select));
            model4.setName(getResources().getString(R.string.select));
            model4.setSelected(false);
            model4.setDivision_id("");
            buList.add(model4);

            CheckListModel model5 = new CheckListModel();
            model5.setId(getResources().getString(R.string.all));
            model5.setName(getResources().getString(R.string.all));
            model5.setSelected(false);
            model5.setDivision_id("");

            buList.add(model5);

            projList = new ArrayList<>();
            CheckListModel model6 = new CheckListModel();
            model6.setId(getResources().getString(R.string.select));
            model6.setName(getResources().getString(R.string.select));
            model6.setSelected(false);
            model6.setDivision_id("");
            projList.add(model6);

            CheckListModel model61 = new CheckListModel();
            model61.setId(getResources().getString(R.string.all));
            model61.setName(getResources().getString(R.string.all));
            model61.setSelected(false);
            model61.setDivision_id("");

            projList.add(model61);

            projectAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, projList, AmrGraphFollowupActivity.this, getResources().getString(R.string.project), AmrGraphFollowupActivity.this);
            projectSpinner.setAdapter(projectAdapter);
        }
        // Reinstalls the BU adapter over whichever buList the steps above left in place.
        if (buList.size() > 0) {
            buAdapter = new MobilisationDashboardFilterAdapter(AmrGraphFollowupActivity.this, 0, buList, AmrGraphFollowupActivity.this, getResources().getString(R.string.bu), AmrGraphFollowupActivity.this);
            groupSpinner.setAdapter(buAdapter);
        }

        // The changed division selection takes effect at once.
        callFilterData();
    }
}
