/*
 * Shows a paged column chart of per-project checklist values fetched from a server, and opens a
 * checklist screen for the tapped column. onCreate reads session objects and filters from the
 * intent extras, builds the base chart options, and wires two arrow buttons that move a page
 * offset in steps of 4 before refetching. getGraphList turns each filter into "0" when it is null,
 * empty or the "all" resource string, posts the filters with limit 4 and the current offset, and
 * parses the "data" array into parallel arrays. setGraphType rebuilds the axes and single series
 * from those arrays, and its point-click handler maps the tapped x position back to an index into
 * them. The arrays, offset and no_record_found are activity fields shared by the request callback,
 * the buttons and the click handler.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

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
import com.nortavex.Adapter.MobDemobDeptAdapter;
import com.nortavex.Models.MobDemobDeptModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Only the getName callback of OnItemClickListener does anything, and it just logs; the chart and
 * its network request drive the whole screen.
 */
public class MobDemobChecklistGraphProjectWiseActivity extends BaseActivity implements OnItemClickListener {

    ImageView inc_btn, dec_btn;
    int current, projSelection;
    /**
     * Parallel arrays: index i in each one describes the same entry of the last response's data
     * array. They are reallocated on every successful response.
     */
    String categoriesList[], projectIdList[], deptList[];
    String divList[], buList[];

    public List<MobDemobDeptModel> mobDemobDeptModelList;
    MobDemobDeptAdapter mobDemobDeptAdapter;
    ArrayAdapter<DPRSubconMaster> divAdapter, projAdapter;
    private int previousDivisionSelection;
    int previousBUSelection = 0, previousProjSelection = 0;
    int buFLAG = 0, buSelection = 0, divSelection = 0, selectedTab = 0;
    /**
     * First row of the current page, sent to the server with limit 4. It moves in steps of 4, and
     * the back button only subtracts while it is above 0, so it never goes negative.
     */
    int offset = 0;
    /**
     * Set by the last successful response; when true, the forward arrow no longer advances the
     * offset.
     */
    boolean no_record_found = false;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Sent to the server as transType and passed on to the checklist screen.
     */
    String mob_or_demob_id = "";
    int div_pos=0;

    Dialog loadingDialog;
    Context context;
    private String TAG = this.getClass().getSimpleName();
    CoordinatorLayout baseLayout;
    HIChartView mob_followup_chart;
    HIOptions optionsMobDemobFollowup;

    String bu_temp_name = "";
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    Permission permission;

    /**
     * Overwritten for each parsed row and again on each column tap, so it holds whichever value
     * was written last.
     */
    String proj_sel_div_id = "", proj_sel_bu_id = "",
            proj_sel_dept_id = "";
    String BASE_URL = "";
    /**
     * Created on first request, then stopped and cleared in onDestroy.
     */
    private RequestQueue rQueue;

    String BU_LIST = "";
    /**
     * Defaults only; when extras are present they are overwritten, and Bundle.getString returns
     * null for a missing key, which getGraphList then sends as "0".
     */
    String projectId = "All", divisionId = "All",
            buId = "All", department_id = "All", category = "All";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_mob_demob_follow_up_project_wise_graph_activity, null, false);
        // The inflated layout goes into the drawer layout inherited from BaseActivity, so the
        // views found below come from it.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Checklist");
        Bundle b = getIntent().getExtras();
        context = this;

        if (b != null) {
            BASE_URL = b.getString("BASE_URL", BASE_URL);
            projects = (Projects) b.getSerializable("projects");
            users = (Users) b.getSerializable("users");
            mob_or_demob_id = b.getString(Constants.mob_or_demob_id);
            projectList = (ArrayList<Projects>) b.getSerializable("projectlist");
            permission = (Permission) b.getSerializable("permission");

            divisionId = b.getString(Constants.divisionId);
            buId = b.getString(Constants.buId);
            projectId = b.getString(Constants.project_id);
            department_id = b.getString(Constants.dept_id);
            category = b.getString(Constants.cat_name);
        }
        inc_btn = findViewById(R.id.inc_btn);
        dec_btn = findViewById(R.id.dec_btn);


        mob_followup_chart = findViewById(R.id.mob_followup_chart);
        // The chart draws nothing until setGraphType has real data and turns drawing back on.
        mob_followup_chart.setWillNotDraw(true);
        optionsMobDemobFollowup = new HIOptions();

        HIChart chart = new HIChart();
        chart.setType("column");
        chart.setZoomType("xy");       // Set zooming on XY axis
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
        // The same options object is kept in a field; setGraphType adds axes and series to it and
        // applies it again.
        mob_followup_chart.setOptions(optionsMobDemobFollowup);


        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(true);
        baseLayout = findViewById(R.id.baseLayout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        context = this;
        inc_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward a page only if the last page had rows; for example offset 8
                // becomes 12 and the list is fetched again.
                if (no_record_found == false) {
                    offset += 4;
                    getGraphList(divisionId, buId, projectId, department_id, category);
                }
            }
        });
        dec_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves back only while offset is above 0, e.g. 4 becomes 0, after which presses
                // do nothing.
                if (offset > 0) {
                    offset -= 4;
                    getGraphList(divisionId, buId, projectId, department_id, category);
                }
            }
        });
        initialize();
    }

    private void initialize() {

        getGraphList(divisionId, buId, projectId, department_id, category);
    }

    /**
     * Normalises the five filters, shows the loading dialog, and posts one request; the reply
     * fills the parallel arrays and renders the chart. On a server code other than "200", a parse
     * failure or a network error, the dialog is dismissed and a snackbar appears instead.
     */
    private void getGraphList(String divsionValue, String buValue, String projValue, String deptValue, String catValue) {
        if (divsionValue == null || divsionValue.isEmpty()) {
            divsionValue = "0";
        }
        if (buValue == null || buValue.isEmpty()) {
            buValue = "0";
        }
        if (projValue == null || projValue.isEmpty()) {
            projValue = "0";
        }

        if (deptValue == null || deptValue.isEmpty()) {
            deptValue = "0";
        }
        if (catValue == null || catValue.isEmpty()) {
            catValue = "0";
        }

        // A filter equal to the "all" resource string, in any letter case, is sent as "0" just
        // like a null or empty one.
        if (divsionValue.equalsIgnoreCase(getResources().getString(R.string.all))) {
            divsionValue = "0";
        }
        if (buValue.equalsIgnoreCase(getResources().getString(R.string.all))) {
            buValue = "0";
        }
        if (projValue.equalsIgnoreCase(getResources().getString(R.string.all))) {
            projValue = "0";
        }

        if (deptValue.equalsIgnoreCase(getResources().getString(R.string.all))) {
            deptValue = "0";
        }
        if (catValue.equalsIgnoreCase(getResources().getString(R.string.all))) {
            catValue = "0";
        }

        // The anonymous request class reads these final copies in getParams, because the
        // parameters were reassigned above.
        final String finalDivisionFilter = divsionValue;
        final String finalBuFilter = buValue;
        final String finalProjectFilter = projValue;
        final String finalDepartmentFilter = deptValue;
        final String finalCategoryFilter = catValue;
        final String CREATE_URL = BASE_URL + "getMobDemobOpenPointDueDateGraphProjectWise";
        Log.e(TAG, CREATE_URL);
        // Shown before the request is queued; each of the three outcomes below dismisses it.
        loadingDialog.show();

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(CREATE_URL);
                            JSONObject job = new JSONObject(response);
                            // respCode is compared as text, so both a string and a number 200
                            // pass.
                            if (job.getString("respCode").equalsIgnoreCase("200")) {
                                JSONArray jsonArray = job.getJSONArray("data");
                                Number data[] = new Number[jsonArray.length()];
                                categoriesList = new String[jsonArray.length()];
                                divList = new String[jsonArray.length()];
                                buList = new String[jsonArray.length()];
                                deptList = new String[jsonArray.length()];
                                projectIdList = new String[jsonArray.length()];
                                System.out.println(jsonArray.length());

                                // An empty page sets no_record_found so the forward arrow stops;
                                // the loop below then never runs and the chart keeps the previous
                                // page.
                                if (jsonArray.length() == 0) {
                                    no_record_found = true;
                                    Snackbar snackbar = Snackbar.make(baseLayout, "No record found!", Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                    snackbar.show();
                                } else {
                                    no_record_found = false;
                                }

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    String overview = jsonObject.optString("fld_overdiew");
                                    String project_name = jsonObject.optString("fld_project_name");
                                    String proj_id = jsonObject.optString("fld_project_id");
                                    proj_sel_div_id = jsonObject.optString("fld_div_id");
                                    proj_sel_bu_id = jsonObject.optString("fld_bu_id");
                                    String dept_id = jsonObject.optString("fld_department_id");

                                    // Missing fields give "" from optString, so Float.parseFloat
                                    // throws and the catch block shows the error snackbar; "12.6"
                                    // is rounded to 13.
                                    data[i] = Math.round(Float.parseFloat(overview));
                                    categoriesList[i] = project_name;
                                    deptList[i] = dept_id;
                                    projectIdList[i] = proj_id;
                                    divList[i] = proj_sel_div_id;
                                    buList[i] = proj_sel_bu_id;

                                    // Runs once per row; rows not yet parsed are still null in the
                                    // arrays, and the final iteration renders all of them.
                                    setGraphType(data, categoriesList, projectIdList, divList, buList, deptList);
                                }

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                // Context.getColor(int) exists only from API 23, so older devices
                                // show the default snackbar colour.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // Reached on malformed JSON, a missing respCode or data key, or a
                            // value that is not a number.
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());
                // Called on a timeout, connection failure or error HTTP status.
                snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Sent as the POST form body; Volley calls this when it builds the request, so
                // offset is read at send time.
                Map<String, String> params = new HashMap<String, String>();
                params.put("divId", finalDivisionFilter);
                params.put("buId", finalBuFilter);
                params.put("pId", finalProjectFilter);
                params.put("deptId", finalDepartmentFilter);
                params.put("transType", mob_or_demob_id);
                params.put("category", finalCategoryFilter);
                params.put("empCode", "0");
                // Page size 4 matches the step the arrow buttons add to or remove from offset.
                params.put("limit", "4");
                params.put("offset", String.valueOf(offset));
                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };
        // 18-second timeout with zero retries, so each request is tried only once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One request queue is created on first use and reused for later calls.
        if (rQueue == null) {
            rQueue = Volley.newRequestQueue(getApplicationContext());
        }
        rQueue.add(stringRequest);
        // Clears the queue's cache after the request is queued.
        rQueue.getCache().clear();
    }

    /**
     * Builds the x axis from project names and one green column series from the rounded values,
     * then reloads the chart. The click handler keeps the arrays passed to this call, so a tap
     * resolves against the page on screen.
     */
    private void setGraphType(final Number number[], final String[] categoriesList, final String[] projectIdList, String[] divList, String[] buList, String[] deptList) {
        final HIXAxis xAxis = new HIXAxis();
        xAxis.setCategories(new ArrayList<>(Arrays.asList(categoriesList)));
        optionsMobDemobFollowup.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});
        HIYAxis yAxis = new HIYAxis();
        yAxis.setAllowDecimals(false);
        // The count axis starts at 0 and shows whole numbers only.
        yAxis.setMin(0);
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("Count");
        optionsMobDemobFollowup.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});
        ArrayList<HISeries> columns = new ArrayList<>();

        final HIColumn column = new HIColumn();
        column.setName("Checklist");
        column.setColor(HIColor.initWithHexValue("4caf50"));
        column.setPoint(new HIPoint());
        column.getPoint().setEvents(new HIEvents());
        column.setData(new ArrayList<Number>(Arrays.asList(number)));
        columns.add(column);
        // A single enabled data-label entry prints each value on its column.
        ArrayList total = new ArrayList();
        HIDataLabels allow = new HIDataLabels();
        allow.setEnabled(true);
        total.add(allow);
        column.setDataLabels(total);
        optionsMobDemobFollowup.setSeries(columns);

        // The properties named in the array below ("x" and "y") are copied into the context this
        // handler receives.
        column.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext ctx) {
                double valX_D = ((double) ctx.getProperty("x"));
                double yVal = ((double) ctx.getProperty("y"));
                // x is truncated and then raised by one when its fraction is above 0.5, so 2.7
                // gives index 3 and 2.5 gives index 2.
                int index = (int) valX_D;

                double in_double_x = index;
                double sub_val_x = valX_D - in_double_x;
                if (sub_val_x > 0.5) {
                    index += 1;
                }

                String projId = projectIdList[index];
                // Overwrites the shared division and business-unit fields with the tapped row's
                // values before they are forwarded.
                proj_sel_div_id = divList[index];
                proj_sel_bu_id = buList[index];
                String deptName = deptList[index];
                Log.e(TAG, "depart=" + deptName + ",divId=" + proj_sel_div_id + ",buId=" + proj_sel_bu_id);
                Log.e(TAG, "index=" + index + ",valX=" + valX_D + ",yVal==" + yVal);
                Intent intent = new Intent(context, MobilisationChecklistActivity.class);
                Bundle extras = new Bundle();
                extras.putSerializable("projects", projects);
                extras.putSerializable("users", users);
                extras.putString(Constants.mob_or_demob_id, mob_or_demob_id);
                // first_time "1" and from "graph" go to MobilisationChecklistActivity along with
                // the session objects.
                extras.putString(Constants.first_time, "1");
                extras.putString("from", "graph");
                extras.putSerializable("permission", permission);
                extras.putSerializable("projectlist", projectList);
                extras.putString("BASE_URL", BASE_URL);
                extras.putString(Constants.divisionId, proj_sel_div_id);
                extras.putString(Constants.buId, proj_sel_bu_id);
                extras.putString(Constants.project_id, projId);
                // Department and category come from this screen's own filters; the tapped row's
                // department id is only logged above.
                extras.putString(Constants.dept_id, department_id);
                extras.putString(Constants.cat_name, category);
                intent.putExtras(extras);
                startActivity(intent);
            }
        }, new String[]{"x", "y"}));

        mob_followup_chart.setOptions(optionsMobDemobFollowup);
        // Drawing was off since onCreate; it is turned on once real series data is set.
        mob_followup_chart.setWillNotDraw(false);
        mob_followup_chart.reload();//let's have a reloaded chart
        // The updated options are applied, then the view is reloaded and redrawn.
        mob_followup_chart.redraw();
    }

    @Override
    public void onDestroy() {
        // Stops queued and in-flight requests so no callback runs after the activity is gone;
        // clearing the field lets the next request build a new queue.
        if (rQueue != null) {
            rQueue.stop();
            rQueue = null;
        }
        super.onDestroy();
    }

    @Override
    public void getName(String name, String idd) {
        Log.e(TAG, "name=" + name);

    }

    @Override
    public void getPos(int position) {

    }

    @Override
    public void getChildAndGrpPos(int childPos, int totalChildInGrpPos) {

    }
}
