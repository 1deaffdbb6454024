/*
 * Shows a paged column chart of follow-up counts per project, four projects per page. Filter
 * values come from the launching intent and are sent with the page offset as a POST to the server.
 * The reply is unpacked into parallel per-project arrays that feed the chart. The arrow buttons
 * move the page by changing the shared offset and requesting the data again. Tapping a column
 * opens MobilzationFollowUp, filtered to that project.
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
import com.android.volley.Cache;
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
 * Implements OnItemClickListener only to satisfy its callbacks; the chart's point-click handler
 * does the real navigation.
 */
public class MobDemobFollowupGraphProjectWiseActivity extends BaseActivity implements OnItemClickListener{
    CoordinatorLayout baseLayout;
    Context context;
    ArrayAdapter<DPRSubconMaster> divAdapter;
    ArrayAdapter<DPRSubconMaster> projAdapter; int projSelection;
    Projects projects;
    Users users;
    Permission permission;
    MobDemobDeptAdapter mobDemobDeptAdapter;
    public List<MobDemobDeptModel> mobDemobDeptModelList;
    Dialog loadingDialog;
    HIChartView mob_followup_chart;
    HIOptions optionsMobDemobFollowup;
    /**
     * Set in the constructor to the class's simple name and used as the log tag.
     */
    private String TAG;
    private int previousDivisionSelection;
    /**
     * Sent to the server as transType and forwarded unchanged to the follow-up screen.
     */
    String mob_or_demob_id ="";
    ArrayList<Projects> projectList;
    ImageView inc_btn, dec_btn;
    /**
     * Start row of the current page. It moves in steps of 4 to match the fixed "limit" of 4 sent
     * with each request, so pages begin at 0, 4, 8 and so on.
     */
    int offset=0;
    /**
     * True after the last response held no rows. While it is set, the forward button does nothing,
     * so paging stops at the first empty page.
     */
    boolean no_record_found = false;
    /**
     * Overwritten by each parsed row, leaving the last row's value, and again by a column tap
     * before it is forwarded.
     */
    String proj_sel_div_id = "";
    String proj_sel_bu_id = "";
    DismissDialog dismissDialog = new DismissDialog();
    String bu_temp_name ="";
    String BASE_URL="", BU_LIST ="";
    /**
     * Parallel arrays indexed by column position; entry i of each describes the i-th bar. Each
     * successful response replaces them.
     */
    String[] divList,buList,categoriesList, projectIdList,deptList;
    /**
     * Filter values default to "All", which getGraphList sends as "0". If the intent has extras
     * but lacks a key, the value becomes null, which is also sent as "0".
     */
    String projectId = "All";
    String divisionId = "All";
    String buId = "All";
    String department_id = "All";
    String category = "All";
    int current;
    int div_pos=0;
    int previousBUSelection = 0;
    int  previousProjSelection= 0;
    int buFLAG=0;
    int buSelection =0, divSelection =0;
    int selectedTab = 0;
    public MobDemobFollowupGraphProjectWiseActivity() {
        TAG = this.getClass().getSimpleName();}

    /**
     * Adds this screen's layout into the base drawer and reads filters and shared objects from the
     * intent. It then sets up an empty column chart, the loading dialog and the paging buttons,
     * and loads the first page.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = inflater.inflate(R.layout.activity_mob_demob_follow_up_project_wise_graph_activity, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Follow up");
        Bundle extras = getIntent().getExtras();
        context=this;
        // Without extras, BASE_URL stays empty and users stays null; getParams then fails on
        // users.getEmpCode().
        if (null != extras) {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            mob_or_demob_id = extras.getString(Constants.mob_or_demob_id);
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            divisionId = extras.getString(Constants.divisionId);
            buId = extras.getString(Constants.buId);
            projectId = extras.getString(Constants.project_id);
            department_id = extras.getString(Constants.dept_id);
            category = extras.getString(Constants.cat_name);
        }

        inc_btn=(ImageView)findViewById(R.id.inc_btn);
        dec_btn=(ImageView)findViewById(R.id.dec_btn);
        mob_followup_chart = (HIChartView) findViewById(R.id.mob_followup_chart);
        // Keeps the chart from drawing until setGraphType has supplied axes and data.
        mob_followup_chart.setWillNotDraw(true);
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
        // One cancelable dialog reused for every request; each request path dismisses it through
        // dismissDialog.
        loadingDialog = new Dialog(context);
        loadingDialog.setCancelable(true);
        baseLayout = (CoordinatorLayout) findViewById(R.id.baseLayout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        context=this;
        inc_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves forward only if the current page had rows. For example, offset 4 becomes
                // 8; if the page at 8 is empty, later taps do nothing until a backward step loads
                // a page with rows.
                if (!no_record_found){
                    offset =offset+4;
                    getGraphList(divisionId, buId,projectId,department_id, category);
                }
            }
        });

        dec_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The offset > 0 check keeps the offset from going negative, so page 0 is the
                // lowest.
                if (offset > 0) {

                    offset =offset-4;
                    getGraphList(divisionId, buId,projectId,department_id, category);
                }
            }
        });
        initialize();
    }

    /**
     * Loads the first page using the filters and offset 0 set in onCreate.
     */
    private void initialize() {
        getGraphList(divisionId, buId,projectId,department_id, category);
    }

    /**
     * Posts one page request with the given filters and the current offset field. On success it
     * fills the per-column arrays and redraws the chart. Every path dismisses the loading dialog
     * and shows a snackbar on failure.
     */
    private void getGraphList(String divisionId, String buId, String projectId, String department_id, String category) {
        // Null or empty filters become "0".
        String temp_division_id = ((divisionId == null || divisionId.isEmpty()) ? "0" : divisionId);
        String temp_bu_id = ((buId == null || buId.isEmpty()) ? "0" : buId);
        String temp_project_id = ((projectId == null || projectId.isEmpty()) ? "0" : projectId);
        String temp_department_id = ((department_id == null || department_id.isEmpty()) ? "0" : department_id);
        String temp_category_id = ((category == null || category.isEmpty()) ? "0" : category);
        // Any value matching the R.string.all text, ignoring case, is also sent as "0".
        if (temp_division_id.equalsIgnoreCase(getResources().getString(R.string.all)))
            temp_division_id = "0";
        if (temp_bu_id.equalsIgnoreCase(getResources().getString(R.string.all)))
            temp_bu_id = "0";
        if (temp_project_id.equalsIgnoreCase(getResources().getString(R.string.all)))
            temp_project_id = "0";
        if (temp_department_id.equalsIgnoreCase(getResources().getString(R.string.all)))
            temp_department_id = "0";
        if (temp_category_id.equalsIgnoreCase(getResources().getString(R.string.all)))
            temp_category_id = "0";
        // Final copies so the anonymous getParams override can read them.
        final String finalTemp1_division_id =temp_division_id;
        final String finalTemp1_bu_id = temp_bu_id;
        final String finalTemp1_pId = temp_project_id;
        final String finalTemp1_dept_id = temp_department_id;
        final String finalTemp1_cat_id = temp_category_id;
        // The endpoint name is appended directly to BASE_URL, so BASE_URL must end with its own
        // path separator.
        final String CREATE_URL = BASE_URL + "getMobDemobMyPointDueDateGraphProjectWise";
        loadingDialog.show();
        Log.e(TAG,"url=" +CREATE_URL);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(CREATE_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            // Any respCode other than "200" goes to the else branch, which shows
                            // "Activity not Updated" and leaves the chart as it was.
                            if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                // All six arrays share the length of the data array, so any index
                                // the chart reports fits each of them.
                                Number[] y_value = new Number[jsonArray.length()];
                                categoriesList = new String[jsonArray.length()];
                                projectIdList = new String[jsonArray.length()];
                                divList = new String[jsonArray.length()];
                                buList = new String[jsonArray.length()];
                                deptList = new String[jsonArray.length()];
                                System.out.println( jsonArray.length());
                                // An empty page sets no_record_found and skips the loop, so
                                // setGraphType is not called and the previous page's bars stay on
                                // screen.
                                if (jsonArray.length()==0)
                                {
                                    no_record_found =true;
                                    Snackbar snackbar = Snackbar.make(baseLayout, "No record found!", Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                    snackbar.show();
                                }
                                else
                                    no_record_found =false;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    String overview = object.optString("fld_overdiew");
                                    String category = object.optString("fld_project_name");
                                    String project_id = object.optString("fld_project_id");
                                    proj_sel_div_id = object.optString("fld_div_id");
                                    proj_sel_bu_id = object.optString("fld_bu_id");
                                    String dept_id = object.optString("fld_department_id");
                                    // Float.parseFloat then Math.round gives the nearest whole
                                    // number; "3.6" becomes 4. A missing or non-numeric value
                                    // throws and lands in the catch block.
                                    y_value[i] = Math.round(Float.parseFloat(overview));
                                    categoriesList[i]=category;
                                    deptList[i]=dept_id;
                                    projectIdList[i]=project_id;
                                    divList[i]=proj_sel_div_id;
                                    buList[i]=proj_sel_bu_id;
                                    // Runs on every row, each time with the full-length arrays,
                                    // where later slots are still null. The chart is rebuilt with
                                    // each pass, and the last pass draws the complete page.
                                    setGraphType(y_value,categoriesList,projectIdList,divList,buList,deptList);
                                }

                                // Reached for empty and non-empty pages alike, so the dialog
                                // closes either way.
                                if (null != loadingDialog)
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                            } else {
                                // Closes the dialog before the snackbar so the message is not
                                // hidden behind it.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            // Catches JSON errors, the number parsing above and exceptions from
                            // setGraphType, so a bad row reports an error instead of crashing.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Called for network failures, timeouts and HTTP errors. With the retry policy
                // below, one timeout is enough to end up here.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());
                snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }) {
            // Volley calls this when the request is sent, so it reads offset and mob_or_demob_id
            // as they are at that moment.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                params.put("divId", finalTemp1_division_id);
                params.put("buId", finalTemp1_bu_id);
                params.put("pId", finalTemp1_pId);

                params.put("deptId", finalTemp1_dept_id);
                params.put("transType", mob_or_demob_id);

                params.put("category", finalTemp1_cat_id);
                params.put("empCode", users.getEmpCode());
                // Page size; the paging buttons' step of 4 depends on this value.
                params.put("limit", "4");
                params.put("offset", String.valueOf(offset));
                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };
        // 18000 ms timeout with 0 retries, so a slow reply is reported as a server error rather
        // than repeated.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(18000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is created for each request rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        // Clears the queue's cache after queuing.
        Cache cache = requestQueue.getCache();
        cache.clear();

    }

    /**
     * Builds the chart from the parallel arrays: projects on the category x-axis, whole-number
     * counts from 0 on the y-axis, and one green labelled column series. It also attaches a click
     * handler that keeps references to the passed arrays, so taps use the data from the most
     * recent call.
     */
    private void setGraphType(Number[] chartValue, String[] categories, String projectId[], String div[], String bu[], String dept[]) {

        HIXAxis xaxis = new HIXAxis();
        // Category index i on the x-axis lines up with chartValue[i] and with every other array at
        // i.
        xaxis.setCategories(new ArrayList<>(Arrays.asList(categories)));
        optionsMobDemobFollowup.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});
        HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        // Counts are whole and not negative, so decimals are turned off and the axis starts at 0.
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");
        optionsMobDemobFollowup.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        ArrayList<HISeries> series = new ArrayList<>();
        HIColumn columnSeries = new HIColumn();
        columnSeries.setName("Follow up");
        columnSeries.setColor(HIColor.initWithHexValue("4caf50"));
        columnSeries.setPoint(new HIPoint());
        columnSeries.getPoint().setEvents(new HIEvents());
        // Each bar gets a data label showing its rounded count.
        columnSeries.setData(new ArrayList<Object>(Arrays.asList(chartValue)));
        series.add(columnSeries);
        ArrayList<HIDataLabels> dataLabels = new ArrayList<>();
        HIDataLabels labelDividend = new HIDataLabels();
        labelDividend.setEnabled(true);
        dataLabels.add(labelDividend);
        columnSeries.setDataLabels(dataLabels);
        optionsMobDemobFollowup.setSeries(series);
        // The lambda's parameter named context shadows the activity field, which is why the intent
        // below names the outer context explicitly.
        columnSeries.getPoint().getEvents().setClick(new HIFunction((HIConsumer<HIChartContext>) context -> {
            // Access the following properties:
            double valX = (double) context.getProperty("x");
            double yVal = (double) context.getProperty("y");
            // Rounds x to the nearest column index, with a fraction of exactly .5 rounding down.
            // For example, 2.7 gives 3 and 2.5 gives 2.
            int xVal= (int) valX;
            if (valX-xVal>0.5) {
                xVal++;
            }
            // Division, BU and project come from the tapped column. proj_sel_div_id and
            // proj_sel_bu_id are overwritten here as shared fields.
            String projectId1=projectId[xVal];
            proj_sel_div_id=div[xVal];
            proj_sel_bu_id=bu[xVal];
            String depart_id =dept[xVal];
            Log.e(TAG,"proj_id="+projectId1+"depart="+depart_id+",divId="+proj_sel_div_id+",buId="+proj_sel_bu_id);
            Log.e(TAG,"index="+xVal+",valX="+valX+",yVal=="+yVal);
            // Passes the shared objects, BASE_URL and the transType unchanged, and marks the
            // launch as from the graph with first_time "1".
            Intent intent = new Intent(MobDemobFollowupGraphProjectWiseActivity.this.context, MobilzationFollowUp.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putString(Constants.mob_or_demob_id, mob_or_demob_id);
            bundle.putString(Constants.first_time, "1");
            bundle.putString("from", "graph");
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putString(Constants.divisionId, proj_sel_div_id);
            bundle.putString(Constants.buId, proj_sel_bu_id);
            bundle.putString(Constants.project_id,projectId1);
            // Department and category come from this activity's own filter fields, not from the
            // tapped column's dept entry, which is only logged.
            bundle.putString(Constants.dept_id, department_id);
            bundle.putString(Constants.cat_name, category);
            intent.putExtras(bundle);
            startActivity(intent);

        }, new String[]{"x", "y"}));
        // Apply the rebuilt options, allow drawing, then reload and redraw so the new axes and
        // series are shown.
        mob_followup_chart.setOptions(optionsMobDemobFollowup);
        mob_followup_chart.setWillNotDraw(false);
        mob_followup_chart.reload();
        mob_followup_chart.redraw();
    }

    /**
     * Required by OnItemClickListener; does nothing on this screen.
     */
    @Override
    public void getPos(int pos) {

    }

    /**
     * Required by OnItemClickListener; only logs the name it receives.
     */
    @Override
    public void getName(String name, String proj_id) {
        Log.e(TAG,"name=" +name);
    }

    /**
     * Required by OnItemClickListener; does nothing on this screen.
     */
    @Override
    public void getChildAndGrpPos(int grp, int child) {

    }
}
