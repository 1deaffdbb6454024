/*
 * Shows a column chart of follow-up counts in six due-date buckets for the chosen division,
 * business unit, project and department, and opens a project-wise screen when a column is tapped.
 * Start-up is a chain of Volley callbacks: onCreate reads extras and saved filters, the department
 * response starts the division and BU load, and that response requests the graph either directly
 * or after resolving project ids. Each filter dropdown is a checkbox list whose row 0 is header
 * text and row 1 the All row. The public methods getName, removeBu and removeProject each end in
 * callFilterData, which reads the ticked rows into the shared id fields and reloads the graph.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity's content is inflated into the drawer inherited from BaseActivity. The activity is
 * passed as context and, twice, as listener to every MobilisationDashboardFilterAdapter and
 * MobDemobDeptAdapter it builds. The filter state lives in String fields that every request, every
 * filter callback and the column tap handler read and overwrite, so the most recent response or
 * callback decides what the next request sends.
 */
@SuppressWarnings("ResultOfMethodCallIgnored")
public class MobilisationFollowUpGraphActivity2 extends BaseActivity implements OnItemClickListener {
    /**
     * Log tag; it is the runtime simple class name, so it follows the class if it is renamed.
     */
    private String TAG = this.getClass().getSimpleName();
    Spinner department_spinner, project_spinner, bu_spinner, division_spinner;
    /**
     * Department rows shown by department_spinner: index 0 is the header text and index 1 the All
     * row, with the server's departments after them. callFilterData reads the ticked state back
     * through mobDemobDeptAdapter.getListState.
     */
    public List<MobDemobDeptModel> mobDemobDeptModelList;
    MobDemobDeptAdapter mobDemobDeptAdapter;
    private int previousDivisionSelection;
    /**
     * Read from the extras and sent on every request as tranType, tranID or type, then forwarded
     * unchanged to the project-wise screen.
     */
    String mob_or_demob_id = "";
    /**
     * Shown before each request and closed through DismissDialog when a response is handled. It is
     * cancelable, so the user can close it with Back while a request is still running.
     */
    Dialog loadingDialog;
    Permission permission;
    ArrayList<Projects> projectList;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * mob_followup_chart draws optionsMobDemobFollowup. The options object is built once in
     * onCreate and then mutated in place by setGraphType, so axis, series and click settings from
     * the latest response replace the earlier ones.
     */
    HIChartView mob_followup_chart;
    HIOptions optionsMobDemobFollowup;
    CoordinatorLayout baseLayout;
    /**
     * The six bucket labels of the last graph response. The same array is handed to setGraphType,
     * and its tap handler indexes it with the tapped column's x position.
     */
    String[] categoriesList;
    Context context;
    /**
     * Created lazily by obtainRequestQueue and stopped in onDestroy. getGraphList and getProjects
     * use it; the other requests each build their own queue.
     */
    private RequestQueue sharedRequestQueue;
    /**
     * True until the first successful getProjects response. While it is true, a saved "All"
     * project filter ticks every project row; after that, project rows load unticked.
     */
    boolean is_project_call_first_time = true;
    int projSelection, current;
    Projects projects;
    Users users;
    /**
     * Rows for the checkbox dropdowns. buList holds the BUs of one division or the current
     * selection, buList2 gathers BUs across divisions for the case where both division and BU are
     * All, and divisionList keeps each division's BU list through setCheckListModelList.
     */
    ArrayList<CheckListModel> buList, projList, buList2, divisionList, divisionList2;
    MobilisationDashboardFilterAdapter buAdapter, functionAdapter, priorityAdapter, projectAdapter, mobIdAdapter, divisionAdapter;
    ArrayAdapter<DPRSubconMaster> projAdapter, divAdapter;
    /**
     * Scratch buffers for callFilterData. Each is emptied with setLength(0) before use, so ids
     * from an earlier filter pass never leak into the next one.
     */
    StringBuilder buSel, divSel, projSel, deptSel;
    String bu_temp_name = "";
    /**
     * BASE_URL is the prefix for every endpoint and is joined by plain concatenation, so it must
     * already end where an endpoint name can follow. BU_LIST holds the last built division and BU
     * request URL.
     */
    String BASE_URL = "", BU_LIST = "";
    /**
     * projectSpinner, groupSpinner and divisionSpinner look up the same view ids that initialize
     * later assigns to project_spinner, bu_spinner and division_spinner.
     */
    Spinner projectSpinner, groupSpinner, divisionSpinner;
    /**
     * Current filter values. Each is either the All marker or one id or a comma-joined list of
     * ids. getGraphList turns the All marker into "0" only when the value equals R.string.all,
     * ignoring case.
     */
    String projectId = "All", divisionId = "All", buId = "All", department_id = "All";
    /**
     * Index into divisionList of the division matching the saved divisionId. It is 0 when nothing
     * matched, because the two header rows take positions 0 and 1.
     */
    int div_pos = 0, previousBUSelection = 0, previousProjSelection = 0, buFLAG = 0, buSelection = 0, divSelection = 0, selectedTab = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is added at index 0 of the inherited drawer layout, so the drawer panel stays
        // above it. The title text view also comes from BaseActivity.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_mob_demob_follow_up_graph_activity, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Follow up");
        Bundle bundle = getIntent().getExtras();
        context = MobilisationFollowUpGraphActivity2.this;
        // The extras must carry users. It is dereferenced below without a null check, and for most
        // roles projects is dereferenced as well.
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            mob_or_demob_id = bundle.getString(Constants.mob_or_demob_id);
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
        }
        mob_followup_chart = findViewById(R.id.mob_followup_chart);
        // The chart is kept from drawing until setGraphType has data. setGraphType clears the flag
        // and reloads the chart, so an empty first response leaves the chart area blank.
        mob_followup_chart.setWillNotDraw(true);
        // Base chart options: a column chart with zoom on both axes, an empty title, no subtitle,
        // and exporting and credits turned off. Axes and series are added later by setGraphType.
        optionsMobDemobFollowup = new HIOptions();
        HIChart hiChartSpider = new HIChart();
        hiChartSpider.setType("column");
        hiChartSpider.setZoomType("xy");
        optionsMobDemobFollowup.setChart(hiChartSpider);
        HITitle title = new HITitle();
        title.setText("");
        optionsMobDemobFollowup.setTitle(title);
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(null);
        optionsMobDemobFollowup.setSubtitle(subtitle);
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        optionsMobDemobFollowup.setExporting(exporting);
        // Credits
        HICredits hiCredit = new HICredits();
        hiCredit.setEnabled(false);
        optionsMobDemobFollowup.setCredits(hiCredit);
        mob_followup_chart.setOptions(optionsMobDemobFollowup);
        loadingDialog = new Dialog(context);
        // Back can close the loading dialog. The request it stood for keeps running, and its
        // callback will still dismiss the dialog or show a Snackbar.
        loadingDialog.setCancelable(true);
        baseLayout = findViewById(R.id.baseLayout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        buSel = new StringBuilder();
        divSel = new StringBuilder();
        projSel = new StringBuilder();
        deptSel = new StringBuilder();
        divisionSpinner = findViewById(R.id.division_spinner);
        projectSpinner = findViewById(R.id.project_spinner);
        groupSpinner = findViewById(R.id.bu_spinner);
        context = MobilisationFollowUpGraphActivity2.this;
        // For role ids 8 or 9, or EHS role ids 6, 7 or 13, the filters are restored from the
        // "save_bu" preferences. Every other user starts from the single project passed in the
        // extras, with division and BU left at their "All" defaults.
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
            SharedPreferences prefs = getSharedPreferences("save_bu", MODE_PRIVATE);
            buId = prefs.getString("bu", "All");
            divisionId = prefs.getString("division", "All");
            projectId = prefs.getString("project", "All");

            Log.e("RECEIVED SAVED:", "bu: " + buId);
            Log.e("RECEIVED SAVED:", "project: " + projectId);
            // Saved values that are empty or "0" are normalised to R.string.all. For example, a
            // saved division "0" becomes the All marker, so the server later receives divId=0
            // again through getGraphList.
            if ((divisionId == null) || divisionId.isEmpty()) {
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
            // Non-privileged users are scoped to the project from the extras, which must be
            // present. That id is sent directly to getGraphList unless it equals the All marker.
            projectId = projects.getProjectId();
        }

        // Starts the load chain: the department list first, then the division and BU list from its
        // callback, then the graph.
        initialize();
    }

    /**
     * Returns one queue per activity, created on first use with the application context so that
     * the queue does not hold the activity itself.
     */
    private RequestQueue obtainRequestQueue() {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sharedRequestQueue;
    }

    @Override
    public void onDestroy() {
        // Stops the dispatchers of the shared queue before the activity goes away. Queues made
        // directly with Volley.newRequestQueue are not held in a field and are not stopped here.
        if (sharedRequestQueue != null) {
            sharedRequestQueue.stop();
        }
        super.onDestroy();
    }

    @SuppressWarnings("DefaultLocale")
    private void initialize() {
        // These lookups reuse the same view ids as the spinner fields set in onCreate, so both
        // names refer to the same views. Only department_spinner is used on its own afterwards.
        department_spinner = findViewById(R.id.department_spinner);
        project_spinner = findViewById(R.id.project_spinner);
        bu_spinner = findViewById(R.id.bu_spinner);
        division_spinner = findViewById(R.id.division_spinner);
        getDeptList();
    }

    @SuppressWarnings("DefaultLocale")
    private void getDeptList() {
        // The department list starts with a header row and an All row that is already ticked, and
        // the adapter is set at once. The dropdown is therefore usable before the server answers,
        // and stays so if the request fails.
        mobDemobDeptModelList = new ArrayList<>();
        MobDemobDeptModel itemModel = new MobDemobDeptModel();
        itemModel.setDept_name(getResources().getString(R.string.select));
        itemModel.setDept_id(getResources().getString(R.string.select));
        mobDemobDeptModelList.add(itemModel);
        itemModel = new MobDemobDeptModel();
        itemModel.setDept_name(getResources().getString(R.string.all));
        itemModel.setDept_id(getResources().getString(R.string.all));
        itemModel.setSelected(true);
        mobDemobDeptModelList.add(itemModel);
        mobDemobDeptAdapter = new MobDemobDeptAdapter(MobilisationFollowUpGraphActivity2.this,
                0, mobDemobDeptModelList, null, MobilisationFollowUpGraphActivity2.this);
        department_spinner.setAdapter(mobDemobDeptAdapter);
        loadingDialog.show();
        // The department request identifies the user by empCode, while the BU and project requests
        // use the employee id.
        String URL = BASE_URL + "getMobDemobDepartmentList?" +
                "tranType=" + mob_or_demob_id + "&empCode=" + users.getEmpCode();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, response -> {
            try {
                System.out.println(URL);
                JSONObject jsonObject = new JSONObject(response);
                // Only respCode "200" fills the list. Any other code shows "No department found!",
                // but the flow still continues to getBuData.
                if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    System.out.println(jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String dept_name = object.optString("fld_department");
                        String dept_id = object.optString("fld_department_id");
                        MobDemobDeptModel itemModel1 = new MobDemobDeptModel();
                        itemModel1.setDept_name(dept_name);
                        // Every department from the server arrives ticked. Together with the
                        // ticked All row this means callFilterData reads "All" until the user
                        // unticks rows.
                        itemModel1.setSelected(true);
                        itemModel1.setDept_id(dept_id);
                        mobDemobDeptModelList.add(itemModel1);
                    }
                    // This test always passes, because the two header rows are added before the
                    // request. Row 0 is relabelled All so that the closed dropdown shows All, and
                    // the adapter is rebuilt over the grown list.
                    if (mobDemobDeptModelList.size() > 0) {
                        mobDemobDeptModelList.get(0).setDept_name(getResources().getString(R.string.all));
                        mobDemobDeptModelList.get(0).setDept_id(getResources().getString(R.string.all));
                        mobDemobDeptAdapter = new MobDemobDeptAdapter(MobilisationFollowUpGraphActivity2.this,
                                0, mobDemobDeptModelList, null, MobilisationFollowUpGraphActivity2.this);
                        department_spinner.setAdapter(mobDemobDeptAdapter);
                    }
                    // Selecting any row snaps the spinner back to row 0. The closed spinner
                    // therefore always shows the header text, and the checkboxes inside the rows
                    // carry the real selection.
                    department_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            department_spinner.setSelection(0);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snack = Snackbar.make(baseLayout, "No department found!", Snackbar.LENGTH_SHORT);
                    View view = snack.getView();
                    view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    String actionText = "RETRY";
                    snack.setAction(actionText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snack.show();
                }
                // getBuData runs for both the 200 and the non-200 branch. It is skipped when the
                // response cannot be parsed or the request fails, and in that case the graph is
                // never requested.
                getBuData();
            } catch (Exception ex) {
                // Dismiss the progress dialog
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                View view = snack.getView();
                view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                String actionText = "RETRY";
                snack.setAction(actionText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snack.show();
                ex.printStackTrace();
            }
        }, error -> {
            // Dismiss the progress dialog
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snack = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
            View view = snack.getView();
            view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            String actionText = "RETRY";
            snack.setAction(actionText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
            snack.show();
            Log.e("VolleyError", error.toString());
        });

        // A 180000 ms timeout is three minutes per attempt. Volley's default retry count and
        // backoff multiplier apply on top of it.
        int MY_SOCKET_TIMEOUT_MS = 180000;
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // This request uses a queue of its own instead of obtainRequestQueue, so onDestroy does
        // not stop it.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        // Clears the queue's response cache right after queueing the request.
        requestQueue.getCache().clear();
    }

    /**
     * Used for fetching json data from server
     *
     * @param divId division id
     */
    @SuppressWarnings("DefaultLocale")
    private void getGraphList(String divId, String buIds, String projectId, String dept_id, String projectIds) {
        // Each All marker, compared with R.string.all ignoring case, becomes "0" for the server.
        // For example, divId All, buIds "12" and dept All are sent as divId=0, buId=12 and
        // deptId=0.
        if (divId.equalsIgnoreCase(getResources().getString(R.string.all))) {
            divId = "0";
        }
        if (buIds.equalsIgnoreCase(getResources().getString(R.string.all))) {
            buIds = "0";
        }
        if (projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
            projectId = "0";
        }
        if (dept_id.equalsIgnoreCase(getResources().getString(R.string.all))) {
            dept_id = "0";
        }


        // Fall back to the explicit project id list when no single project is chosen
        if (projectId.equalsIgnoreCase("0")) {
            // With projectId All and projectIds "101,102", pId becomes "101,102". When both
            // callers pass an empty projectIds and projectId is All, pId is sent empty.
            projectId = projectIds;
        }

        loadingDialog.show();
        // Every filter value is concatenated as it stands and not URL-encoded, so comma-joined id
        // lists reach the server as literal commas.
        String URL = BASE_URL + "getMobDemobMyPointDueDateGraph?divId=" + divId + "&buId=" + buIds
                + "&pId=" + projectId + "&deptId=" + dept_id + "&empCode=" + users.getEmpCode() + "&type=" + mob_or_demob_id;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, response -> {
            try {
                System.out.println(URL);
                JSONObject jsonObject = new JSONObject(response);
                // The graph endpoint answers with respCode "200" and an array named data. Any
                // other code shows "No activity found!" and leaves the chart as it was.
                if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Six slots match the six buckets. Index 0 is overdue, 1 to 4 are the day
                    // ranges and 5 is long lead; the tap handler relies on this order.
                    Number[] numbers = new Number[6];
                    categoriesList = new String[6];
                    System.out.println(jsonArray.length());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String overDue = object.optString("fld_overdiew");
                        String days07 = object.optString("fld_0_7_days");
                        String days0815 = object.optString("fld_8_15_days");
                        String days1625 = object.optString("fld_16_25_days");
                        String days2631 = object.optString("fld_26_31_days");
                        String long_lead = object.optString("fld_long_lead");
                        // Counts arrive as strings and are parsed as floats, then rounded to the
                        // nearest integer, so "12.6" becomes 13. A missing key gives an empty
                        // string, which throws and lands in the catch block below.
                        numbers[0] = Math.round(Float.parseFloat(overDue));
                        categoriesList[0] = "Overdue";
                        numbers[1] = Math.round(Float.parseFloat(days07));
                        categoriesList[1] = "0-7 days";
                        numbers[2] = Math.round(Float.parseFloat(days0815));
                        categoriesList[2] = "8-15 days";
                        numbers[3] = Math.round(Float.parseFloat(days1625));
                        categoriesList[3] = "16-25 days";
                        numbers[4] = Math.round(Float.parseFloat(days2631));
                        categoriesList[4] = "26-31 days";
                        numbers[5] = Math.round(Float.parseFloat(long_lead));
                        categoriesList[5] = "Long lead";
                        // setGraphType is called once per row with the same two arrays, so when
                        // data holds several rows the chart ends up showing the last one.
                        setGraphType(numbers, categoriesList);
                    }
                    // The dialog is closed only here on success. When data is empty it closes
                    // without a redraw, and the chart keeps its previous state.
                    if (loadingDialog != null) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    }
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snack = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                    View view = snack.getView();
                    view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    String actionText = "RETRY";
                    snack.setAction(actionText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snack.show();
                }
            } catch (Exception ex) {
                // Dismiss the progress dialog
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                View view = snack.getView();
                view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                String actionText = "RETRY";
                snack.setAction(actionText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snack.show();
                ex.printStackTrace();
            }
        }, error -> {
            // Dismiss the progress dialog
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snack = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
            View view = snack.getView();
            view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            String actionText = "RETRY";
            snack.setAction(actionText, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
            snack.show();
            Log.e("VolleyError", error.toString());
        });

        int MY_SOCKET_TIMEOUT_MS = 180000;
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The graph request goes through the shared queue, so onDestroy stops it along with the
        // project requests.
        RequestQueue requestQueue = obtainRequestQueue();
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Reloads projects for a comma-joined list of BU ids as a later call. isFirstCall is false, so
     * the project header is rebuilt from ticked rows instead of the saved projectId.
     */
    public void callProjectforMultipleBU(String ids) {
        getProjects(ids, false);
    }

    private void getBuData() {

        // div_pos is reset before the response reassigns it. A division that matched in an earlier
        // run cannot carry over to this one.
        div_pos = 0;
        // The project list starts with a header row and an All row with id "". On the very first
        // run with the All project filter, the All row is ticked and the header reads All.
        projList = new ArrayList<>();
        CheckListModel cc = new CheckListModel();
        cc.setId(getResources().getString(R.string.select));
        cc.setName(getResources().getString(R.string.select));
        cc.setSelected(false);
        projList.add(cc);

        CheckListModel all = new CheckListModel();
        all.setId("");
        if (is_project_call_first_time) {
            if (projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                all.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
            }
        }
        all.setName("All");
        projList.add(all);

        projectAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, projList,
                MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.project), MobilisationFollowUpGraphActivity2.this);
        projectSpinner.setAdapter(projectAdapter);

        // set Bu list
        buList = new ArrayList<>();
        buList2 = new ArrayList<>();
        CheckListModel buListModel;
        buListModel = new CheckListModel();
        buListModel.setId(getResources().getString(R.string.select));
        buListModel.setDivision_id("");
        buListModel.setName(getResources().getString(R.string.select));
        buListModel.setSelected(false);
        buList.add(buListModel);
        buList2.add(buListModel);
        buListModel = new CheckListModel();
        buListModel.setName(getResources().getString(R.string.all));
        buListModel.setId(getResources().getString(R.string.all));
        buListModel.setDivision_id("");
        buList.add(buListModel);
        buList2.add(buListModel);

        buAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, buList,
                MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.bu), MobilisationFollowUpGraphActivity2.this);
        groupSpinner.setAdapter(buAdapter);

        // set division list
        divisionList = new ArrayList<>();
        divisionList2 = new ArrayList<>();
        CheckListModel divisionListModel;
        divisionListModel = new CheckListModel();
        divisionListModel.setId(getResources().getString(R.string.select));
        divisionListModel.setName(getResources().getString(R.string.select));
        divisionListModel.setSelected(false);
        divisionList.add(divisionListModel);
        divisionList2.add(divisionListModel);
        divisionListModel = new CheckListModel();
        divisionListModel.setName(getResources().getString(R.string.all));
        divisionListModel.setId(getResources().getString(R.string.all));
        divisionList.add(divisionListModel);
        divisionList2.add(divisionListModel);
        divisionAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0,
                divisionList, MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.division), MobilisationFollowUpGraphActivity2.this);
        divisionSpinner.setAdapter(divisionAdapter);

        // The division and BU endpoint takes the employee id as empID and the transaction type as
        // tranID.
        BU_LIST = BASE_URL + "getMobFollowupDivSegimentList?empID=" + users.getEmployee_id() + "&tranID=" + mob_or_demob_id;

        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")) {
        } else if (users.getEhsRoleId().equalsIgnoreCase("13")) {
        }
        // Reset here and set below when a saved BU id matches a row in the response.
        bu_temp_name = "";

        StringRequest buRequest = new StringRequest(Request.Method.GET,
                BU_LIST,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // This endpoint signals success with status "success" rather than
                        // respCode. Any other status skips all list building, but the graph
                        // dispatch after the try still runs.
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                            JSONArray curListArray = jsonObject.getJSONArray("divList");
                            // One division row is built for each entry in divList. Its BUs come
                            // from that entry's buAL array and are attached to the division row
                            // through setCheckListModelList.
                            for (int a = 0; a < curListArray.length(); a++) {
                                JSONObject arrayObject = curListArray.getJSONObject(a);
                                String div_name = arrayObject.optString("fld_segment_name");
                                String div_id = arrayObject.optString("fld_segment_master_id");
                                CheckListModel divisionListModel1;
                                divisionListModel1 = new CheckListModel();
                                divisionListModel1.setId(div_id);
                                divisionListModel1.setName(div_name);
                                // Initializing array list for Bu
                                buList = new ArrayList<>();
                                CheckListModel buListModel1;
                                buListModel1 = new CheckListModel();
                                buListModel1.setId(getResources().getString(R.string.select));
                                buListModel1.setDivision_id("");
                                buListModel1.setName(getResources().getString(R.string.select));
                                buListModel1.setSelected(false);
                                buList.add(buListModel1);
                                buListModel1 = new CheckListModel();
                                buListModel1.setName(getResources().getString(R.string.all));
                                buListModel1.setId(getResources().getString(R.string.all));
                                buListModel1.setDivision_id("");
                                buList.add(buListModel1);

                                StringBuilder multipleBUId = new StringBuilder();

                                // Branch for users outside role ids 8 and 9 and EHS role ids 6, 7
                                // and 13. Their BUs all start ticked and the BU filter is forced
                                // to All.
                                if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9")
                                        && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7")
                                        && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                    JSONArray buArray = arrayObject.getJSONArray("buAL");

                                    for (int b = 0; b < buArray.length(); b++) {
                                        buListModel1 = new CheckListModel();
                                        JSONObject buObject = buArray.getJSONObject(b);
                                        String bu_name = buObject.optString("fld_business_unit_name", "");
                                        // BU entries named All, HO, BOT or AL, in any letter case,
                                        // are left out of the dropdown and of the id list sent for
                                        // projects.
                                        if (!(bu_name.equalsIgnoreCase("All") || bu_name.equalsIgnoreCase("HO") || bu_name.equalsIgnoreCase("BOT") || bu_name.equalsIgnoreCase("AL"))) {
                                            String bu_id = buObject.optString("fld_business_unit_id", "");
                                            buListModel1.setName(bu_name);
                                            buListModel1.setDivision_id(div_id);
                                            buListModel1.setId(bu_id);
                                            // Each kept BU is ticked in both lists and the All
                                            // rows are ticked too. buList2's header is relabelled
                                            // All, and buId is set to the literal "All", which
                                            // getGraphList still treats as the All marker only
                                            // when it matches R.string.all.
                                            buList.get(1).setSelected(true);
                                            buListModel1.setSelected(true);
                                            buList.add(buListModel1);
                                            buList2.add(buListModel1);
                                            buList2.get(1).setSelected(true);
                                            buList2.get(0).setName(getResources().getString(R.string.all));
                                            if (multipleBUId.length() > 0) {
                                                multipleBUId.append(",");
                                            }
                                            multipleBUId.append(bu_id);
                                            buId = "All";
                                            buList.get(0).setName(getResources().getString(R.string.all));
                                        }
                                    }
                                    // Projects are requested once per division with that
                                    // division's BU ids joined by commas. With two divisions
                                    // holding BUs 3,4 and 7 this sends buID=3,4 and then buID=7,
                                    // and the second response appends to projList.
                                    getProjects(multipleBUId.toString(), true);
                                    divisionListModel1.setCheckListModelList(buList);
                                } else {
                                    buList = new ArrayList<>();
                                    // buList2 is rebuilt only for the first division. Later
                                    // divisions add their BUs behind the same two header rows, so
                                    // buList2 ends up holding every division's BUs.
                                    if (a == 0) {
                                        buList2 = new ArrayList<>();
                                    }
                                    CheckListModel buListModel2;
                                    buListModel2 = new CheckListModel();
                                    buListModel2.setId(getResources().getString(R.string.select));
                                    buListModel2.setName(getResources().getString(R.string.select));
                                    buListModel2.setSelected(false);
                                    buListModel2.setDivision_id("");
                                    buList.add(buListModel2);
                                    if (a == 0) {
                                        buList2.add(buListModel2);
                                    }
                                    CheckListModel buListModel3;
                                    buListModel3 = new CheckListModel();
                                    buListModel3.setName(getResources().getString(R.string.all));
                                    buListModel3.setDivision_id("");
                                    buListModel3.setId(getResources().getString(R.string.all));
                                    // The All BU row is ticked, and the header reads All, only
                                    // when the saved buId equals R.string.all.
                                    if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                        buListModel3.setSelected(true);
                                        buList.get(0).setName(getResources().getString(R.string.all));
                                    }
                                    buList.add(buListModel3);
                                    if (a == 0) {
                                        buList2.add(buListModel3);
                                    }

                                    JSONArray buArray = arrayObject.getJSONArray("buAL");
                                    for (int b = 0; b < buArray.length(); b++) {

                                        buListModel2 = new CheckListModel();
                                        JSONObject buObject = buArray.getJSONObject(b);
                                        String bu_name = buObject.optString("fld_business_unit_name", "");
                                        if (!(bu_name.equalsIgnoreCase("All") || bu_name.equalsIgnoreCase("HO") || bu_name.equalsIgnoreCase("BOT") || bu_name.equalsIgnoreCase("AL"))) {
                                            String bu_id = buObject.optString("fld_business_unit_id", "");
                                            buListModel2.setName(bu_name);
                                            buListModel2.setDivision_id(div_id);
                                            buListModel2.setId(bu_id);
                                            if (buId.equalsIgnoreCase(getResources().getString(R.string.all)))
                                                buListModel2.setSelected(true);
                                            buList.add(buListModel2);
                                            buList2.add(buListModel2);
                                            // The match test runs for every kept BU of the
                                            // division whose id equals the saved divisionId. A
                                            // matching division with no kept BUs never sets
                                            // div_pos.
                                            if (divisionId.equalsIgnoreCase(div_id)) {
                                                // Offsets the response index by the two header rows.
                                                // The second division, with a equal to 1, gets
                                                // div_pos 3, which is where divisionList holds it
                                                // once added.
                                                div_pos = a + 2;
                                                Log.e(TAG, "Division match with division");
                                                divisionListModel1.setSelected(true);
                                                divisionList.get(0).setName(div_name);
                                                if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                                                        || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                                                        || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                                    // A saved single BU id that matches is ticked, shown
                                                    // as the header and used to load projects. When the
                                                    // saved buId is All, no project request is made
                                                    // here.
                                                    if (buId.equalsIgnoreCase(bu_id)) {
                                                        buListModel2.setSelected(true);
                                                        bu_temp_name = bu_name;
                                                        buList.get(0).setName(bu_name);
                                                        getProjects(bu_id, true);
                                                    }
                                                    if (buId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                                        buList.get(0).setName(getResources().getString(R.string.all));
                                                        buList.get(1).setSelected(true);
                                                        buListModel2.setSelected(true);
                                                    }
                                                } else {
                                                    getProjects(bu_id, true);
                                                    buId = bu_id;
                                                    if (is_project_call_first_time) {
                                                        buList.get(0).setName(bu_name);
                                                        buListModel2.setSelected(true);
                                                        divisionList.get(0).setName(div_name);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    Log.e(TAG, "bu_list=" + buList.size());
                                    divisionListModel1.setCheckListModelList(buList);
                                }
                                // With the All division filter, the All row and every division row
                                // are ticked and the header reads All.
                                if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    divisionList.get(0).setName(getResources().getString(R.string.all));
                                    divisionList.get(1).setSelected(true);
                                    divisionListModel1.setSelected(true);
                                }
                                divisionList.add(divisionListModel1);
                            }

                            // This test always holds because of the two header rows. The adapter
                            // is rebuilt so that the divisions from the response appear.
                            if (divisionList.size() > 0) {
                                divisionAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, divisionList, MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.division), MobilisationFollowUpGraphActivity2.this);
                                divisionSpinner.setAdapter(divisionAdapter);
                            }
                            if (buList.size() > 0) {
                                // When both BU and division are All, the BU dropdown shows
                                // buList2, which holds BUs from all divisions. The three role
                                // branches below build the same adapter.
                                if (buId.equalsIgnoreCase(getResources().getString(R.string.all)) && divisionId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                                    if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6")
                                            || users.getEhsRoleId().equalsIgnoreCase("7")) {
                                        buAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, buList2,
                                                MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.bu), MobilisationFollowUpGraphActivity2.this);
                                        groupSpinner.setAdapter(buAdapter);
                                    } else if (users.getEhsRoleId().equalsIgnoreCase("13")) {
                                        buAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, buList2,
                                                MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.bu), MobilisationFollowUpGraphActivity2.this);
                                        groupSpinner.setAdapter(buAdapter);
                                    } else {
                                        buAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, buList2,
                                                MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.bu), MobilisationFollowUpGraphActivity2.this);
                                        groupSpinner.setAdapter(buAdapter);
                                    }
                                } else {
                                    // Without a matched division the dropdown shows the last
                                    // division's BU list. Otherwise it shows the matched
                                    // division's own list, found through div_pos.
                                    if (div_pos == 0) {
                                        buAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, buList,
                                                MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.bu), MobilisationFollowUpGraphActivity2.this);
                                        groupSpinner.setAdapter(buAdapter);
                                    } else {
                                        buList = (ArrayList<CheckListModel>) divisionList.get(div_pos).getCheckListModelList();
                                        buAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, buList,
                                                MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.bu), MobilisationFollowUpGraphActivity2.this);
                                        groupSpinner.setAdapter(buAdapter);
                                    }
                                }
                            }
                            // As with the department spinner, any pick snaps back to row 0 so the
                            // header text stays visible.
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
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    divisionSpinner.setSelection(0);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });
                        }
                    } catch (Exception e) {
                        // A malformed response is only printed. The dispatch below still runs,
                        // using whatever filter values were in place before.
                        e.printStackTrace();
                    }
                    // The graph is requested after the BU load whether or not the response parsed.
                    // A concrete projectId goes straight to getGraphList; an All project filter
                    // first resolves the project ids of the current division and BU.
                    if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9")
                            && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7")
                            && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                        if (!projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                            getGraphList(divisionId, buId, projectId, department_id, "");
                        } else {
                            getProjectDivAndProjectWise(divisionId, buId);
                        }
                    } else {
                        // For privileged roles, any All among division, BU or project sends the
                        // request through getProjectDivAndProjectWise so that the server receives
                        // real project ids.
                        if (divisionId.equalsIgnoreCase(getResources().getString(R.string.all)) ||
                                buId.equalsIgnoreCase(getResources().getString(R.string.all)) ||
                                projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
                            getProjectDivAndProjectWise(divisionId, buId);
                        } else {
                            getGraphList(divisionId, buId, projectId, department_id, "");
                        }
                    }
                },
                error -> {
                    // A failed BU request is only logged, and the graph is not requested on this
                    // path.
                    Log.e("VolleyError", error.toString());
                });

        int MY_SOCKET_TIMEOUT_MS = 180000;
        buRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // This request is sent on a new queue built from the activity context.
        Volley.newRequestQueue(context).add(buRequest);
    }

    /**
     * This appends the projects of the given BU ids, which may be comma-joined, to projList. It
     * does not replace the list; projects already listed are skipped. isFirstCall decides whether the saved projectId preselects a row,
     * or whether the header is rebuilt from the rows the user has ticked.
     */
    private void getProjects(String id, boolean isFirstCall) {
        loadingDialog.show();
        // Projects are always fetched with divID=All, so only the BU ids narrow the result.
        String projectURL = BASE_URL + "getMobFollowupProject?empID=" + users.getEmployee_id() + "&tranID=" + mob_or_demob_id + "&buID=" + id + "&divID=All";
        Log.e(TAG, "url=" + projectURL);
        StringRequest projectRequest = new StringRequest(Request.Method.GET, projectURL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Project rows come from the mobilizationCheckList array. A status other than
                // "success" leaves projList and the loading dialog untouched.
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray curListArray = jsonObject.getJSONArray("mobilizationCheckList");
                    for (int i = 0; i < curListArray.length(); i++) {
                        CheckListModel cc = new CheckListModel();
                        JSONObject jsonObject1 = curListArray.getJSONObject(i);
                        String project_name = jsonObject1.optString("fld_program_name", "");
                        String project_id = jsonObject1.optString("fld_program_id", "");
                        String divisionId = jsonObject1.optString("fld_segment_master_id", "");
                        String bu_name = jsonObject1.optString("fld_business_unit_name", "");

                        String buId = jsonObject1.optString("fld_business_unit_id", "");


                        // On later calls the dropdown header is rebuilt from the adapter's ticked
                        // rows. This repeats for every row in the response, and rows from index 2
                        // are used, so the two header rows are skipped.
                        if (!isFirstCall) {
                            StringBuilder buStringBuilder = new StringBuilder();
                            ArrayList<CheckListModel> checkListModelArrayList1 = projectAdapter.getListState();

                            // When the header read All, the All row is unticked and projList's
                            // header is reset to Select before the adapter's own header is
                            // rebuilt. For example, ticked projects Alpha and Beta produce the
                            // header "Alpha,Beta".
                            if (checkListModelArrayList1.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                                projList.get(1).setSelected(false);
                                projList.get(0).setName(getResources().getString(R.string.select));
                                for (int cnt = 2; cnt < checkListModelArrayList1.size(); cnt++) {
                                    CheckListModel model = checkListModelArrayList1.get(cnt);
                                    if (model.isSelected()) {
                                        if (buStringBuilder.length() > 0) {
                                            buStringBuilder.append(",");
                                        }
                                        buStringBuilder.append(model.getName());
                                    }
                                }

                                if (buStringBuilder.length() > 0) {
                                    checkListModelArrayList1.get(0).setName(buStringBuilder.toString());
                                }
                            } else {
                                for (int cnt = 2; cnt < checkListModelArrayList1.size(); cnt++) {
                                    CheckListModel model = checkListModelArrayList1.get(cnt);
                                    if (model.isSelected()) {
                                        if (buStringBuilder.length() > 0) {
                                            buStringBuilder.append(",");
                                        }
                                        buStringBuilder.append(model.getName());
                                    }
                                }
                                if (buStringBuilder.length() > 0) {
                                    checkListModelArrayList1.get(0).setName(buStringBuilder.toString());
                                }
                            }
                        }

                        // A row named All, in any letter case, keeps an unset name and id. The
                        // other rows carry project id, division id and BU id, which removeProject
                        // and removeBu use to drop them later.
                        if (!project_name.equalsIgnoreCase("All")) {
                            cc.setName(project_name);
                            cc.setSelected(false);
                            cc.setId(project_id);
                            cc.setDivision_id(divisionId);
                            cc.setBuId(buId);
                        }

                        // On a first call the saved single project id is ticked and its name shown
                        // in the header.
                        if (projectId.equalsIgnoreCase(project_id) && isFirstCall) {
                            Log.e(TAG, "called first time");
                            projList.get(0).setName(project_name);
                            cc.setSelected(true);
                        }
                        // On the first call with the All project filter, every project and the All
                        // row are ticked. Only the first response to arrive sees
                        // is_project_call_first_time as true.
                        if (projectId.equalsIgnoreCase(getResources().getString(R.string.all)) && isFirstCall) {
                            Log.e(TAG, "called first time");
                            if (is_project_call_first_time) {
                                cc.setSelected(true);
                                projList.get(1).setSelected(true);
                                projList.get(0).setName(getResources().getString(R.string.all));
                            }
                        }
                        // Projects shared by several BUs, or already loaded by an earlier call,
                        // are added only once, because this method appends to projList and never
                        // clears it.
                        if (!isProjectListed(project_id)) {
                            projList.add(cc);
                        }
                    }

                    if (projList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all)) && is_project_call_first_time) {
                        Log.e(TAG, "called first time");
                        projList.get(0).setName(getResources().getString(R.string.all));
                    }
                    // Cleared after the first successful response, so later calls load project
                    // rows unticked.
                    is_project_call_first_time = false;

                    if (projList.size() > 0) {
                        projectAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, projList,
                                MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.project), MobilisationFollowUpGraphActivity2.this);
                        projectSpinner.setAdapter(projectAdapter);
                    }

                    // Any pick snaps the spinner back to row 0 so that the header text stays
                    // visible.
                    projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            projectSpinner.setSelection(0);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    // The loading dialog is closed only on a successful status. A non-success
                    // status, a parse error or a network error leaves it open.
                    if (loadingDialog != null) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> Log.e("VolleyError", error.toString()));

        int MY_SOCKET_TIMEOUT_MS = 180000;
        projectRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = obtainRequestQueue();
        requestQueue.add(projectRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Compares ids ignoring case and includes the two header rows. An incoming project with an
     * empty id therefore counts as listed, because the All row's id is "".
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
     * Resolves the projects for the given division and BU ids and then requests the graph for
     * exactly those projects. It is used whenever the project filter is All.
     */
    private void getProjectDivAndProjectWise(String divId, String buIds) {
        loadingDialog.show();

        String projectURL = BASE_URL + "getMobFollowupProject?empID=" + users.getEmployee_id() + "&tranID=" + mob_or_demob_id + "&buID=" + buIds + "&divID=" + divId;
        Log.e(TAG, "url=" + projectURL);
        StringRequest projectRequest = new StringRequest(Request.Method.GET, projectURL, response -> {

            // Collects project ids in response order. For rows 101 and 102 it builds "101,102".
            StringBuilder mul_proj_id = new StringBuilder();
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray curListArray = jsonObject.getJSONArray("mobilizationCheckList");
                    for (int i = 0; i < curListArray.length(); i++) {
                        JSONObject jsonObject1 = curListArray.getJSONObject(i);
                        String project_name = jsonObject1.optString("fld_program_name", "");
                        String project_id = jsonObject1.optString("fld_program_id", "");

                        String bu_name = jsonObject1.optString("fld_business_unit_name", "");

                        String buId = jsonObject1.optString("fld_business_unit_id", "");
                        if (mul_proj_id.length() > 0) {
                            mul_proj_id.append(",");
                        }
                        mul_proj_id.append(project_id);
                    }
                    // The resolved list overwrites the projectId field. Later requests and the tap
                    // handler send these explicit ids instead of the All marker.
                    projectId = mul_proj_id.toString();
                    if (loadingDialog != null) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Called after the try, so a non-success status or a parse error still requests the
            // graph. projectId then keeps its old value, and the projectIds argument may be empty.
            getGraphList(divId, buIds, projectId, department_id, mul_proj_id.toString());

        }, error -> Log.e("VolleyError", error.toString()));

        int MY_SOCKET_TIMEOUT_MS = 180000;
        projectRequest.setRetryPolicy(new DefaultRetryPolicy(
                MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // This request uses a new queue, so onDestroy does not stop it.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(projectRequest);
        requestQueue.getCache().clear();
    }

    @SuppressWarnings("unchecked")
    private void setGraphType(Number[] number, final String[] categoriesList) {
        @SuppressWarnings("rawtypes") HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<>(Arrays.asList(categoriesList)));
        optionsMobDemobFollowup.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});
        // Whole-number ticks from 0 fit counts that were rounded to integers in getGraphList.
        HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");
        optionsMobDemobFollowup.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});
        final ArrayList<HISeries> hiSeries = new ArrayList<>();
        // One series holds all six columns in a fixed hex colour, with a value label above each.
        final HIColumn hiColumn = new HIColumn();
        hiColumn.setName("Follow up");
        hiColumn.setColor(HIColor.initWithHexValue("4caf50"));
        hiColumn.setPoint(new HIPoint());
        hiColumn.getPoint().setEvents(new HIEvents());
        hiColumn.setData(new ArrayList<>(Arrays.asList(number)));
        hiSeries.add(hiColumn);
        ArrayList dataLabels = new ArrayList();
        final HIDataLabels hiDataLabels = new HIDataLabels();
        hiDataLabels.setEnabled(true);
        dataLabels.add(hiDataLabels);
        hiColumn.setDataLabels(dataLabels);
        optionsMobDemobFollowup.setSeries(hiSeries);
        // The click handler asks the chart for the point's x and y, which arrive as doubles.
        hiColumn.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext e) {
                // Turns x into a category index. The fraction is rounded up only above 0.5, so 2.7
                // gives index 3 and 2.5 stays at 2.
                double valX = (double) e.getProperty("x");
                double yVal = (double) e.getProperty("y");
                int xVal = (int) valX;
                double dec = valX - xVal;
                if (dec > 0.5) {
                    xVal = xVal + 1;
                }
                Log.e(TAG, "index=" + xVal + ",valX=" + valX + ",yVal==" + yVal);
                // "Overdue" maps to "over", and other labels keep their first word. So "8-15 days"
                // becomes "8-15", "Long lead" becomes "long" after lower-casing, and "0-7 days"
                // becomes "0-7".
                String cat_name = categoriesList[xVal];
                if (cat_name.trim().equalsIgnoreCase("Overdue")) {
                    cat_name = "over";
                } else {
                    String[] splitStr = cat_name.split(" ");
                    if (splitStr.length > 0) {
                        cat_name = splitStr[0];
                    } else {
                        cat_name = "";
                    }
                }
                Log.e(TAG, "cat_name123=" + cat_name.toLowerCase() + ",div=" + divisionId + "buId=" + buId);
                // The next screen gets the same objects this one received, plus the current filter
                // fields and the lower-cased bucket name. first_time is always "1".
                Intent intent = new Intent(context, MobDemobFollowupGraphProjectWiseActivity.class);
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
                bundle.putString(Constants.cat_name, cat_name.toLowerCase());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, new String[]{"x", "y"}));
        // The updated options are pushed to the chart, drawing is switched back on and the chart
        // is reloaded and redrawn, which shows the new data.
        mob_followup_chart.setOptions(optionsMobDemobFollowup);
        mob_followup_chart.setWillNotDraw(false);
        mob_followup_chart.reload();
        mob_followup_chart.redraw();
    }

    /**
     * Reads the ticked rows of the four filter adapters into divisionId, buId, projectId and
     * department_id, then requests the graph. Each filter becomes the All marker when its All row
     * is ticked or nothing is ticked, and otherwise a comma-joined id list.
     */
    public void callFilterData() {
        // Division id
        divSel.setLength(0);
        // Rows are read in list order. If the All row, at index 1, is ticked, the loop breaks with
        // an empty buffer before any specific division; ticked divisions 4 and 7 without it give
        // "4,7".
        ArrayList<CheckListModel> checkListModelArrayList = divisionAdapter.getListState();
        for (CheckListModel model : checkListModelArrayList) {
            if (model.isSelected()) {
                if (model.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    divSel.setLength(0);
                    break;
                } else {
                    if (divSel.length() > 0) {
                        divSel.append(",");
                    }
                    divSel.append(model.getId());
                }
            }
        }
        if (divSel.length() > 0) {
            divisionId = divSel.toString();
        } else {
            divisionId = getResources().getString(R.string.all);
        }
        Log.e(TAG, "Sel_div_id=" + divisionId);


        // BU id
        buSel.setLength(0);
        // The BU filter follows the same rule. A row counts as All by its name matching
        // R.string.all, so a BU whose name equals that string would also clear the selection.
        ArrayList<CheckListModel> buListState = buAdapter.getListState();
        for (CheckListModel model : buListState) {
            if (model.isSelected()) {
                if (model.getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buSel.setLength(0);
                    break;
                } else {
                    if (buSel.length() > 0) {
                        buSel.append(",");
                    }
                    buSel.append(model.getId());
                }
            }
        }
        if (buSel.length() > 0) {
            buId = buSel.toString();
        } else {
            buId = getResources().getString(R.string.all);
        }
        Log.e(TAG, "Sel_bu_id=" + buId);

        // Project id
        projSel.setLength(0);
        // Project and department are read only when their adapters exist, and otherwise keep their
        // current values.
        if (projectAdapter != null) {
            ArrayList<CheckListModel> projAdapterState = projectAdapter.getListState();
            for (CheckListModel model : projAdapterState) {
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


        // dept. id
        deptSel.setLength(0);
        // Departments are matched by name to R.string.all and joined by department id.
        if (mobDemobDeptAdapter != null) {
            List<MobDemobDeptModel> deptAdapterModel = mobDemobDeptAdapter.getListState();
            for (MobDemobDeptModel model : deptAdapterModel) {
                if (model.isSelected()) {
                    if (model.getDept_name().equalsIgnoreCase(getResources().getString(R.string.all))) {
                        deptSel.setLength(0);
                        break;
                    } else {
                        if (deptSel.length() > 0) {
                            deptSel.append(",");
                        }
                        deptSel.append(model.getDept_id());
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

        // A concrete project selection goes straight to the graph. An All selection first resolves
        // the project ids for the chosen division and BU.
        if (!projectId.equalsIgnoreCase(getResources().getString(R.string.all))) {
            Log.e(TAG, "filter main");
            getGraphList(divisionId, buId, projectId, department_id, "");
        } else {
            Log.e(TAG, "filter main 2");
            getProjectDivAndProjectWise(divisionId, buId);
        }
    }

    /**
     * Drops the projects of one unticked BU, rebuilds the BU header from the ticked rows, reloads
     * projects for the BUs still selected and refreshes the graph.
     */
    public void removeProject(String buId, StringBuilder selected_bu_id) {
        Log.e(TAG, "multipleBUId=" + selected_bu_id);
        // Resets the adapter's running header text to Select before rows are removed, so the
        // header no longer names projects of the dropped BU.
        if (projectAdapter.stringBuilder23 != null) {
            projectAdapter.stringBuilder23.setLength(0);
            projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            projectAdapter.listState.get(0).setName(projectAdapter.stringBuilder23.toString());
        }
        // Projects are matched to the BU through the BU id stored on each project row by
        // getProjects. A null or blank buId removes nothing.
        Iterator<CheckListModel> itr = projList.iterator();
        if (buId != null && !buId.trim().isEmpty()) {
            while (itr.hasNext()) {
                CheckListModel cc = itr.next();
                if (cc.getBuId().equalsIgnoreCase(buId)) {
                    itr.remove();
                }
            }
        }

        if (projectAdapter.stringBuilder23 != null) {
            if (projectAdapter.getListState().size() == 2) {
                projectAdapter.stringBuilder23.append(getResources().getString(R.string.select));
            }
        }
        // The All project row is unticked, since the set of projects no longer matches all BUs.
        if (projList.size() > 0) {
            projList.get(1).setSelected(false);
        }
        projectAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, projList,
                MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.project), MobilisationFollowUpGraphActivity2.this);
        projectSpinner.setAdapter(projectAdapter);

        // The BU list is taken from the adapter's current state, so the user's latest ticks are
        // kept.
        buList = buAdapter.getListState();
        if (buList.size() >= 2) {
            buList.get(1).setSelected(false);
        }
        StringBuilder select_bustringBuilder3 = new StringBuilder();
        // When only the two header rows are left, the header starts from Select. Ticked names are
        // then appended with commas; for example, ticked North and East give "North,East".
        if (buList.size() == 2) {
            select_bustringBuilder3.append(getResources().getString(R.string.select));
        }


        for (int cnt = 0; cnt < buList.size(); cnt++) {
            if (buList.get(cnt).isSelected()) {
                if (select_bustringBuilder3.length() > 0) {
                    select_bustringBuilder3.append(",");
                }
                select_bustringBuilder3.append(buList.get(cnt).getName());
            }
        }
        buList.get(0).setName(select_bustringBuilder3.toString());
        buAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, buList,
                MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.bu), MobilisationFollowUpGraphActivity2.this);
        groupSpinner.setAdapter(buAdapter);


        // Projects are reloaded for the remaining selected BU ids. The call is asynchronous, so
        // callFilterData below reads the project list as it stands before that response arrives.
        if (selected_bu_id.toString() != null && !selected_bu_id.toString().trim().isEmpty() && selected_bu_id.length() > 0) {
            callProjectforMultipleBU(selected_bu_id.toString());
        }
        callFilterData();
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public void removeBu(String div_id, StringBuilder selected_div_id) {
        buList = buAdapter.getListState();
        Log.e(TAG, "title=" + buList.size() + "divId=" + div_id + ",mul_div_id=" + selected_div_id);
        String bu_name = "";
        // BU and project rows are removed by the division id stored on them. Header rows carry an
        // empty division id and so stay in place, unless div_id is itself empty.
        if (div_id != null && !div_id.isEmpty()) {
            Iterator<CheckListModel> itr1 = buList.iterator();
            while (itr1.hasNext()) {
                CheckListModel checkListModel = itr1.next();
                if (checkListModel.getDivision_id().equalsIgnoreCase(div_id)) {
                    Log.e(TAG, "div_name=" + checkListModel.getName() + ",div_id=" + checkListModel.getId());
                    itr1.remove();
                }
            }

            if (projectAdapter != null && projectAdapter.getListState() != null) {
                Iterator<CheckListModel> itr2 = projectAdapter.getListState().iterator();
                while (itr2.hasNext()) {
                    CheckListModel checkListModel = itr2.next();
                    if (checkListModel.getDivision_id().equalsIgnoreCase(div_id)) {
                        Log.e(TAG, "div_name123=" + checkListModel.getName() + ",div_id123=" + checkListModel.getId());
                        itr2.remove();
                    }
                }
            }
        }


        Log.e(TAG, "bu_list_size==" + buList.size());
        // Unticks the All BU row. With only the two header rows left, the header falls back to
        // All.
        if (buList.size() > 0) {
            buList.get(1).setSelected(false);
        }
        if (buList.size() == 2) {
            buList.get(0).setName(getResources().getString(R.string.all));
        }
        buAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, buList,
                MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.bu), MobilisationFollowUpGraphActivity2.this);
        groupSpinner.setAdapter(buAdapter);

        Log.e(TAG, "multi_div=" + selected_div_id);
        // Splits the selected division ids on commas with any surrounding spaces, so "3, 5" gives
        // "3" and "5". An empty string still gives one empty item, so the size test below passes.
        List<String> items = Arrays.asList(selected_div_id.toString().split("\\s*,\\s*"));
        if (items != null && items.size() > 0 && buList.size() > 0) {
            // When the BU header reads All, it is first reset to Select. A header is then built
            // from the ticked rows, and the BUs of each still-selected division are looked up from
            // index 2 of divisionList.
            if (buAdapter.getListState().get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                if (buAdapter != null && buAdapter.listState.size() > 0) {
                    buList.get(0).setName(getResources().getString(R.string.select));
                    buAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, buList,
                            MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.bu), MobilisationFollowUpGraphActivity2.this);
                    groupSpinner.setAdapter(buAdapter);
                }
                StringBuilder select_bustringBuilder3 = new StringBuilder();
                if (buAdapter.getListState().size() == 2) {
                    select_bustringBuilder3.append(getResources().getString(R.string.select));
                }

                for (int cnt = 0; cnt < buAdapter.getListState().size(); cnt++) {
                    if (buAdapter.getListState().get(cnt).isSelected()) {
                        if (select_bustringBuilder3.length() > 0) {
                            select_bustringBuilder3.append(",");
                        }
                        select_bustringBuilder3.append(buAdapter.getListState().get(cnt).getName());
                    }
                }
                for (int i = 0; i < items.size(); i++) {
                    for (int j = 2; j < divisionList.size(); j++) {
                        if (items.get(i).equalsIgnoreCase(divisionList.get(j).getId())) {
                            Log.e(TAG, "divisionList123=" + divisionList.get(j).getId());
                            ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                            if (divisionList != null && divisionList.get(j).getCheckListModelList() != null) {
                                for (int k = 0; k < divisionList.get(j).getCheckListModelList().size(); k++) {
                                    CheckListModel itemModel1 = new CheckListModel();
                                    CheckListModel itemModel2 = divisionList.get(j).getCheckListModelList().get(k);
                                    itemModel1.setName(itemModel2.getName());
                                    itemModel1.setId(itemModel2.getId());
                                    buArrayList.add(itemModel1);
                                }
                            }
                            buList.get(0).setName(select_bustringBuilder3.toString());
                            Log.e(TAG, "buArrayList12345=" + buArrayList.size() + ",div_name=" + divisionList.get(j).getName());
                            // Starts at 2 to skip the copied list's header rows. For role ids 8 or
                            // 9 and EHS role ids 6, 7 or 13, these BUs are appended unticked; for
                            // other roles nothing is added.
                            for (int p = 2; p < buArrayList.size(); p++) {
                                String bu_id = buArrayList.get(p).getId();
                                bu_name = buArrayList.get(p).getName();
                                CheckListModel buListModel1;
                                buListModel1 = new CheckListModel();
                                buListModel1.setId(bu_id);
                                buListModel1.setDivision_id(divisionList.get(j).getId());
                                buListModel1.setSelected(false);
                                buListModel1.setName(bu_name);
                                if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                                        || users.getEhsRoleId().equalsIgnoreCase("6") ||
                                        users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                    buList.add(buListModel1);
                                }
                                buList.get(0).setName(select_bustringBuilder3.toString());
                            }
                            break;
                        }
                    }
                }
            } else {
                // Otherwise only the BU header is rebuilt from the ticked rows, falling back to
                // Select when none are ticked.
                StringBuilder select_bustringBuilder3 = new StringBuilder();
                if (buAdapter.getListState().size() == 2) {
                    select_bustringBuilder3.append(getResources().getString(R.string.select));
                }

                for (int cnt = 0; cnt < buAdapter.getListState().size(); cnt++) {
                    if (buAdapter.getListState().get(cnt).isSelected()) {
                        if (select_bustringBuilder3.length() > 0) {
                            select_bustringBuilder3.append(",");
                        }
                        select_bustringBuilder3.append(buAdapter.getListState().get(cnt).getName());
                    }
                }
                if (select_bustringBuilder3.length() == 0) {
                    select_bustringBuilder3.append(getResources().getString(R.string.select));
                }
                buList.get(0).setName(select_bustringBuilder3.toString());
                buAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, buList,
                        MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.bu), MobilisationFollowUpGraphActivity2.this);
                groupSpinner.setAdapter(buAdapter);
            }
            // The project header is rebuilt in the same way from the adapter's ticked project
            // rows, with Select as the fallback.
            projList = projectAdapter.getListState();
            StringBuilder select_bustringBuilder3 = new StringBuilder();
            if (projList.size() == 2) {
                select_bustringBuilder3.append(getResources().getString(R.string.select));
            }

            for (int cnt = 0; cnt < projList.size(); cnt++) {
                if (projList.get(cnt).isSelected()) {
                    if (select_bustringBuilder3.length() > 0) {
                        select_bustringBuilder3.append(",");
                    }
                    select_bustringBuilder3.append(projList.get(cnt).getName());
                }
            }

            if (select_bustringBuilder3.length() > 0) {
                projList.get(0).setName(select_bustringBuilder3.toString());
                projectAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, projectAdapter.getListState(),
                        MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.project), MobilisationFollowUpGraphActivity2.this);
                projectSpinner.setAdapter(projectAdapter);
            } else {
                projList.get(0).setName(getResources().getString(R.string.select));
                projectAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, projectAdapter.getListState(),
                        MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.project), MobilisationFollowUpGraphActivity2.this);
                projectSpinner.setAdapter(projectAdapter);
            }

            // When the project list is down to its two header rows, the header resets to Select
            // and the All row is unticked.
            if (buAdapter.stringBuilder23 != null) {
                buAdapter.stringBuilder23.setLength(0);
                if (projectAdapter.getListState().size() > 0 && projectAdapter.getListState().size() == 2) {
                    projectAdapter.getListState().get(0).setName(getResources().getString(R.string.select));
                    projectAdapter.getListState().get(1).setSelected(false);
                    projectAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, projectAdapter.getListState(),
                            MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.project), MobilisationFollowUpGraphActivity2.this);
                    projectSpinner.setAdapter(projectAdapter);
                }
            }
        }


        // For users outside role ids 8 and 9 and EHS role ids 6, 7 and 13, unticking the All
        // division with nothing else selected resets both the BU and project lists to two unticked
        // header rows.
        if (!users.getRoleId().equalsIgnoreCase("8") && !users.getRoleId().equalsIgnoreCase("9")
                && !users.getEhsRoleId().equalsIgnoreCase("6") && !users.getEhsRoleId().equalsIgnoreCase("7")
                && !users.getEhsRoleId().equalsIgnoreCase("13")) {
            if (div_id.equalsIgnoreCase("All") && selected_div_id.toString().isEmpty()) {
                buList = new ArrayList<>();
                CheckListModel cc = new CheckListModel();
                cc.setId(getResources().getString(R.string.select));
                cc.setName(getResources().getString(R.string.select));
                cc.setSelected(false);
                cc.setDivision_id("");
                buList.add(cc);
                CheckListModel all = new CheckListModel();
                all.setId(getResources().getString(R.string.all));
                all.setName(getResources().getString(R.string.all));
                all.setSelected(false);
                all.setDivision_id("");
                buList.add(all);

                projList = new ArrayList<>();
                CheckListModel cc123 = new CheckListModel();
                cc123.setId(getResources().getString(R.string.select));
                cc123.setName(getResources().getString(R.string.select));
                cc123.setSelected(false);
                cc123.setDivision_id("");
                projList.add(cc123);
                CheckListModel all123 = new CheckListModel();
                all123.setId(getResources().getString(R.string.all));
                all123.setName(getResources().getString(R.string.all));
                all123.setSelected(false);
                all123.setDivision_id("");
                projList.add(all123);

                projectAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, projList,
                        MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.project), MobilisationFollowUpGraphActivity2.this);
                projectSpinner.setAdapter(projectAdapter);
            }
        }

        // The BU adapter is rebuilt over the final list before the filter values are read, so that
        // callFilterData sees these changes.
        if (buList.size() > 0) {
            buAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, buList,
                    MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.bu), MobilisationFollowUpGraphActivity2.this);
            groupSpinner.setAdapter(buAdapter);
        }
        // Refreshes the graph from the adapters' current ticks.
        callFilterData();
    }


    @Override
    public void getChildAndGrpPos(int groupPosition, int childPosition) {

    }

    @Override
    public void getPos(int pos) {
    }

    @Override
    public void getName(String name, String title) {
        Log.e(TAG, "name=" + name);
        if (title.equalsIgnoreCase(getResources().getString(R.string.bu))) {
            if (!name.equalsIgnoreCase(getResources().getString(R.string.all))) {
                if (!name.isEmpty()) {
                    // A specific BU choice appends its projects as a later call. An empty value
                    // loads nothing.
                    getProjects(name, false);
                }
            } else {
                // Choosing All BUs replaces the project list with the header and a ticked All row,
                // shown as All.
                projList = new ArrayList<>();
                CheckListModel cc = new CheckListModel();
                cc.setId(getResources().getString(R.string.select));
                cc.setName(getResources().getString(R.string.select));
                cc.setSelected(false);
                projList.add(cc);
                CheckListModel all = new CheckListModel();
                all.setId("");
                all.setName("All");
                all.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
                projList.add(all);
                projectAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, projList,
                        MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.project), MobilisationFollowUpGraphActivity2.this);
                projectSpinner.setAdapter(projectAdapter);
            }
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.division))) {
            if (!name.equalsIgnoreCase(getResources().getString(R.string.all))) {
                buList = buAdapter.getListState();
                StringBuilder select_bustringBuilder3 = new StringBuilder();
                ArrayList<CheckListModel> buAdapterList = buAdapter.getListState();

                // When the BU header read All, the All row is unticked and the header is rebuilt
                // from the ticked BU names, as in getProjects.
                if (buAdapterList.get(0).getName().equalsIgnoreCase(getResources().getString(R.string.all))) {
                    buList.get(1).setSelected(false);
                    for (int cnt = 2; cnt < buAdapterList.size(); cnt++) {
                        CheckListModel model = buAdapterList.get(cnt);
                        if (model.isSelected()) {
                            if (select_bustringBuilder3.length() > 0) {
                                select_bustringBuilder3.append(",");
                            }
                            select_bustringBuilder3.append(model.getName());
                        }
                    }
                    if (select_bustringBuilder3.length() > 0) {
                        buAdapterList.get(0).setName(select_bustringBuilder3.toString());
                    }
                }
                Log.e(TAG, "division_size123=" + divisionList.size());
                // Finds the division whose id equals name, from index 2 past the headers. Its BUs,
                // again from index 2, are appended to the BU list tagged with that division id;
                // both role branches append the same way.
                for (int i = 2; i < divisionList.size(); i++) {
                    Log.e(TAG, "divisionList_id=" + divisionList.get(i).getId());
                    if (name.equalsIgnoreCase(divisionList.get(i).getId())) {
                        ArrayList<CheckListModel> buArrayList = new ArrayList<>();
                        for (int j = 0; j < divisionList.get(i).getCheckListModelList().size(); j++) {
                            CheckListModel itemModel1 = new CheckListModel();
                            CheckListModel itemModel2 = divisionList.get(i).getCheckListModelList().get(j);
                            itemModel1.setName(itemModel2.getName());
                            itemModel1.setId(itemModel2.getId());
                            itemModel1.setDivision_id(divisionList.get(i).getId());
                            buArrayList.add(itemModel1);
                        }
                        for (int p = 2; p < buArrayList.size(); p++) {
                            String bu_id = buArrayList.get(p).getId();
                            String bu_name = buArrayList.get(p).getName();
                            CheckListModel buListModel1;
                            buListModel1 = new CheckListModel();
                            buListModel1.setId(bu_id);
                            buListModel1.setDivision_id(divisionList.get(i).getId());
                            buListModel1.setName(bu_name);
                            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                                    || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                                    || users.getEhsRoleId().equalsIgnoreCase("13")) {

                                buList.add(buListModel1);
                            } else {

                                buList.add(buListModel1);
                            }
                        }
                    }
                }
                if (buList.size() > 0) {
                    buAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, buList,
                            MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.bu), MobilisationFollowUpGraphActivity2.this);
                    groupSpinner.setAdapter(buAdapter);
                }
            } else {
                // Choosing All divisions resets the BU and project lists to a header reading All
                // and a ticked All row with id "".
                buList = new ArrayList<>();
                CheckListModel cc = new CheckListModel();
                cc.setId(getResources().getString(R.string.select));
                cc.setName(getResources().getString(R.string.select));
                cc.setDivision_id("");
                cc.setSelected(false);
                buList.add(cc);
                CheckListModel all = new CheckListModel();
                all.setId("");
                all.setName("All");
                all.setSelected(true);
                all.setDivision_id("");
                buList.get(0).setName(getResources().getString(R.string.all));
                buList.add(all);

                projList = new ArrayList<>();
                CheckListModel cc123 = new CheckListModel();
                cc123.setId(getResources().getString(R.string.select));
                cc123.setName(getResources().getString(R.string.select));
                cc123.setSelected(false);
                projList.add(cc123);
                CheckListModel all123 = new CheckListModel();
                all123.setId("");
                all123.setName("All");
                all123.setSelected(true);
                projList.get(0).setName(getResources().getString(R.string.all));
                projList.add(all123);

                projectAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, projList,
                        MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.project), MobilisationFollowUpGraphActivity2.this);
                projectSpinner.setAdapter(projectAdapter);
            }
            // The BU adapter is rebuilt for either division choice, so the BU dropdown shows the
            // new rows before the filter values are read.
            buAdapter = new MobilisationDashboardFilterAdapter(MobilisationFollowUpGraphActivity2.this, 0, buList,
                    MobilisationFollowUpGraphActivity2.this, getResources().getString(R.string.bu), MobilisationFollowUpGraphActivity2.this);
            groupSpinner.setAdapter(buAdapter);
        }
        // Every name change, including one from the project dropdown, ends by rereading the
        // filters and requesting the graph.
        callFilterData();
    }
}
