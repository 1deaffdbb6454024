/*
 * Shows a bar chart of total, open and closed counts from the server's
 * getSystemAuditNcCountProjectWise endpoint, placed inside the BaseActivity drawer. onCreate
 * copies the filters (division, segment, project, year, month, role) from the launching intent
 * into fields. When the title extra matches the system audit string, it calls getSystemAuditData.
 * That method builds a GET URL and sends it through Volley. On a "200" reply it turns each record
 * into three bars and three labels, which setData draws on chart_project_wise; every other outcome
 * dismisses the loading dialog and shows a snackbar. setComplianceGraph and setComplianceGraph2
 * configure the same chart as grouped four-series or single-series bars, and all three builders
 * trim axis labels with ellipsize.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

// graphical representation projectwise
public class EHSGraphSysAuditNcCountProjectWiseActivity extends BaseActivity implements OnChartValueSelectedListener {
    /**
     * The one chart that every graph builder writes into; setData reuses its first data set when
     * the chart already holds data.
     */
    BarChart chart_project_wise;
    ArrayList<Projects> projectList;
    CoordinatorLayout baseLayout;
    DismissDialog dismissDialog = new DismissDialog();
    Dialog loadingDialog;
    Context context;
    ArrayList<BarEntry> yVal_project_wise_count;
    private String TAG = this.getClass().getSimpleName();
    /**
     * setData shows this hint only when there are more than four labels, because only four x units
     * fit in the visible window.
     */
    TextView tv_scroll_left_to_view_more;

    Permission permission;
    Projects projects;
    Users users;

    /**
     * Query-string copies of divisionId, buId and project_id, filled by getSystemAuditData, where
     * a null or empty source becomes "0".
     */
    String str_divId="";
    String str_bu_id="";
    String str_pId="";
    String project_id="";
    /**
     * Month and year stay empty strings when the intent lacks them and are then sent as empty URL
     * parameters.
     */
    String sel_month="";
    String year="";
    String plan_or_conducted_flag="";
    /**
     * Role from the intent, -1 when absent or unreadable; temp_role holds the value actually sent,
     * with role 1 sent as 0.
     */
    int role=-1;
    int temp_role=-1;
    String incident_type_id="";
    String status="";
    String buId="";
    String divisionId="";
    String from_date="";
    String to_date="";
    String riskType="";
    String observationType="";
    /**
     * Prefix of the request URL. The endpoint name is appended with no separator, so a usable URL
     * needs this value to end with the path separator.
     */
    String BASE_URL = "";
    String title="";
    String permit_id="";
    String type="";
    String inspection_type_id="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and added at index 0 of the BaseActivity drawer,
        // which makes it the drawer's main content beneath any drawer panels.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_ehs_graph_drilldown_nc_count, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Dashboard");
        chart_project_wise = findViewById(R.id.chart_project_wise);
        tv_scroll_left_to_view_more = findViewById(R.id.tv_scroll_left_to_view_more);
        baseLayout = findViewById(R.id.baseLayout);
        context = this;
        // This dialog gets a transparent window background below; the response and error handlers
        // dismiss it through DismissDialog.
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString with BASE_URL as fallback keeps the empty default when the key is missing;
            // the serializable casts require the sender to have stored these exact types under
            // these keys.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        try {
            // getIntExtra returns -1 when the key is absent, and the catch also falls back to -1,
            // so role is never left unset.
            role = getIntent().getIntExtra(Constants.role,-1);
        }catch (Exception e){
            e.printStackTrace();
            role = -1;
        }

        // buId, from_date, to_date and title are copied even when null, unlike the guarded extras
        // below, which keep their empty-string defaults; getSystemAuditData turns a null buId into
        // "0".
        buId = getIntent().getStringExtra(Constants.buId);
        if(getIntent().getStringExtra(Constants.divisionId)!=null) {
            divisionId = getIntent().getStringExtra(Constants.divisionId);
        }
        if(getIntent().getStringExtra(Constants.plan_or_conducted_flag)!=null) {
            plan_or_conducted_flag = getIntent().getStringExtra(Constants.plan_or_conducted_flag);
        }
        if(getIntent().getStringExtra(Constants.month)!=null) {
            sel_month = getIntent().getStringExtra(Constants.month);
        }
        if(getIntent().getStringExtra(Constants.year)!=null) {
            year = getIntent().getStringExtra(Constants.year);
        }
        if(getIntent().getStringExtra(Constants.project_id)!=null) {
            project_id = getIntent().getStringExtra(Constants.project_id);
        }
        from_date = getIntent().getStringExtra(Constants.from_date);
        to_date = getIntent().getStringExtra(Constants.to_date);

        if(getIntent().getStringExtra(Constants.risk_type)!=null){
            riskType = getIntent().getStringExtra(Constants.risk_type);
        }
        title = getIntent().getStringExtra(Constants.title);

        if(getIntent().getStringExtra(Constants.observation_type)!=null){
            observationType = getIntent().getStringExtra(Constants.observation_type);
        }

        if(getIntent().getStringExtra(Constants.inspection_type_id)!=null){
            inspection_type_id  = getIntent().getStringExtra(Constants.inspection_type_id);
        }

        if(getIntent().getStringExtra(Constants.permit_id)!=null){
            permit_id = getIntent().getStringExtra(Constants.permit_id);
        }

        if(getIntent().getStringExtra(Constants.work_permit_type)!=null){
            type = getIntent().getStringExtra(Constants.work_permit_type);
        }
        if(getIntent().getStringExtra(Constants.incident_type)!=null){
            incident_type_id = getIntent().getStringExtra(Constants.incident_type);
        }

        yVal_project_wise_count = new ArrayList<>();

        // The request is sent only when the title extra equals the system audit string resource,
        // ignoring case; for any other title the chart stays empty.
        if(title.equalsIgnoreCase(getResources().getString(R.string.system_audit))){
            getSystemAuditData();
        }
    }

    /**
     * Builds the filter URL from the fields set in onCreate, sends one GET request, and hands the
     * parsed bars and labels to setData or reports failure in a snackbar.
     */
    private void getSystemAuditData() {

        // Role 1 is sent to the server as 0; every other role, including -1, goes out unchanged.
        temp_role = role;
        if(temp_role==1){
            temp_role = 0;
        }

        // A missing segment, project or division is sent as "0" so no id parameter is blank. For
        // example, buId null, project_id "12" and divisionId "" give segId=0, pId=12, divId=0.
        str_bu_id = buId;
        if(str_bu_id==null || str_bu_id.isEmpty()){
            str_bu_id = "0";
        }
        str_pId = project_id;
        if (str_pId==null || str_pId.isEmpty()){
            str_pId = "0";
        }

        str_divId = divisionId;
        if(str_divId==null || str_divId.isEmpty()){
            str_divId = "0";
        }
        // Values are concatenated as they are, with no URL encoding, and empId comes from the
        // Users object read from the intent bundle.
        String URL = BASE_URL+"getSystemAuditNcCountProjectWise?divId="+str_divId+"&segId="+str_bu_id+"&pId="+str_pId+"&year="+year+"&month="+sel_month+"&role="+temp_role+"&empId="+users.getEmployee_id();
        Log.e(TAG,"inspection_url="+URL);
        StringRequest jsonObjReq = new StringRequest(
                Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            ArrayList lables = new ArrayList<>();
                            // respCode is compared as a string, ignoring case; any other code, or
                            // a missing key that throws, leads to one of the snackbars below.
                            if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {
                                JSONArray jsonArray1 = jsonObject.getJSONArray("data");
                                ArrayList<BarEntry> yvalues = new ArrayList<>();
                                ArrayList<IBarDataSet> dataSets = new ArrayList<>();
                                // bar values and x axis labels
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray1.getJSONObject(i);
                                    String str_type = jsonObject1.getString("fld_name");
                                    String str_type_id = jsonObject1.getString("fld_id");
                                    // getInt throws when a count is missing or not numeric, which
                                    // lands in the catch below. As an example, records with counts
                                    // (5,3,2) and (4,4,0) give bars at x 0 to 5 with heights
                                    // 5,3,2,4,4,0.
                                    int projects_total_count = jsonObject1.getInt("fld_total_count");
                                    int projects_open_count = jsonObject1.getInt("fld_open_count");
                                    int projects_close_count = jsonObject1.getInt("fld_close_count");

                                    // Every record from the server adds three bars at x
                                    // positions i*3, i*3+1 and i*3+2, so each record's bars
                                    // follow those of the previous one.
                                    yvalues.add(new BarEntry(Float.valueOf(i * 3),Float.valueOf(projects_total_count)));
                                    yvalues.add(new BarEntry(Float.valueOf(i * 3 + 1),Float.valueOf(projects_open_count)));
                                    yvalues.add(new BarEntry(Float.valueOf(i * 3 + 2),Float.valueOf(projects_close_count)));
                                    // Labels are appended three per record to stay in step with
                                    // the bars above, so each bar position has its own label.
                                    lables.add("Total");
                                    lables.add("Open");
                                    lables.add("Closed");
                                }
                                String[] lables2 = new String[lables.size()];
                                for (int i = 0; i < lables.size(); i++) {
                                    lables2[i] = (String) lables.get(i);
                                }
                                // An empty data array draws nothing and leaves any earlier chart
                                // as it was, but the loading dialog is still dismissed.
                                if (yvalues.size()>0) {
                                    setData(yvalues, lables);
                                }
                                Log.e(TAG, "loading dialog is finished");
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                // Reached for any respCode other than "200": the dialog is closed
                                // and a short snackbar reports that nothing was found.
                                dismissDialog.dismissProgressDialog(loadingDialog);

                                Snackbar snackbar = Snackbar.make(baseLayout,
                                        "No activity found!", Snackbar.LENGTH_SHORT);
                                View sbView = snackbar.getView();
                                sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            // Reached when the body is not JSON or a record lacks one of the
                            // fields read above; it uses the same snackbar styling with a
                            // different message.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout,
                                    "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
                // Volley calls this for network failures, timeouts after the retry policy runs
                // out, and HTTP error statuses.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout,
                        "An error occurred!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
        // Each attempt may wait 3 * 60 * 1000 = 180000 ms, three minutes, before Volley retries
        // with its default retry count and backoff multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A fresh request queue is created on every call rather than shared across calls.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(jsonObjReq);
        requestQueue.getCache().clear();
    }

    /**
     * Draws the bars built by getSystemAuditData. cal_point and arrSiteLead run in parallel: the
     * entry at x = k is labelled by element k.
     */
    private void setData(List<BarEntry> cal_point, List<String> arrSiteLead) {

        // Zoom is off, so the four-unit visible window set at the end can be scrolled but not
        // widened.
        chart_project_wise.setScaleEnabled(false);
        chart_project_wise.setPinchZoom(false);

        // When the chart already holds data, only the first set's values, formatter and colour are
        // replaced; the axis formatter and scroll hint from the else branch stay as they were.
        if (chart_project_wise.getData() != null && chart_project_wise.getData().getDataSetCount() > 0) {
            BarDataSet barDataSet1 = (BarDataSet) chart_project_wise.getData().getDataSetByIndex(0);
            barDataSet1.setValues(cal_point);
            barDataSet1.setValueFormatter(new DecimalRemover());
            barDataSet1.setColor(Color.parseColor("#3EA9FB"));
            chart_project_wise.getData().notifyDataChanged();
            chart_project_wise.notifyDataSetChanged();
        } else {
            // On first use, one data set with a single colour is created, and the axes, offsets
            // and visible window are configured around it.
            BarDataSet barDataSet1 = new BarDataSet(cal_point, "Projects");
            barDataSet1.setValueFormatter(new DecimalRemover());
            barDataSet1.setDrawIcons(false);
            barDataSet1.setColor(Color.parseColor("#3EA9FB"));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Bars are 0.4 units wide at whole-number x positions, which leaves a 0.6-unit gap
            // between neighbours.
            data.setBarWidth(0.4f);
            XAxis xAxis = chart_project_wise.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    Log.e(TAG, "value=" + (int) value);
                    // The axis value is truncated to an int and used as a label index. With six
                    // labels, position 4 prints "Open", while -1 or 6 print nothing.
                    int position = (int) value;
                    if (position > -1 && position < arrSiteLead.size())
                        return ellipsize(arrSiteLead.get(position), 17);
                    else
                        return "";
                }
            });
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Granularity keeps axis labels on whole-number positions, so each label lines up with
            // a bar rather than falling between two.
            xAxis.setGranularityEnabled(true);
            YAxis leftAxis = chart_project_wise.getAxisLeft();
            Description description = chart_project_wise.getDescription();
            description.setEnabled(false);
            // Both y axes start at zero, so a zero count draws no bar instead of shifting the
            // baseline.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawLabels(false);
            leftAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) Math.floor(value));
                }
            });
            YAxis rightAxis = chart_project_wise.getAxisRight();
            rightAxis.setDrawLabels(false);
            rightAxis.setAxisMinimum(0f);
            rightAxis.setDrawAxisLine(false);
            rightAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) Math.floor(value));
                }
            });
            chart_project_wise.setOnChartValueSelectedListener(this);
            chart_project_wise.getDescription().setEnabled(false);
            chart_project_wise.setData(data);
            // The larger bottom offset leaves room under the chart for the x-axis labels.
            chart_project_wise.setExtraOffsets(5f, 5f, 5f, 15f);
            chart_project_wise.invalidate();
            // This comes after setData because the visible range is measured against the axis
            // range that the data sets.
            chart_project_wise.setVisibleXRange(0, 4);

            // One record gives three labels, so the hint is hidden; two records give six, so it is
            // shown.
            if (arrSiteLead.size() > 4){
                tv_scroll_left_to_view_more.setVisibility(View.VISIBLE);
            } else{
                tv_scroll_left_to_view_more.setVisibility(View.GONE);
            }
        }
    }
    /**
     * Draws four series side by side for each area. Index i of every entry list belongs to arrArea
     * element i, and each series keeps its own colour and legend name.
     */
    private void setComplianceGraph(List<BarEntry> yVal_observation, List<BarEntry> yVal_incident, List<BarEntry> yVal_workpermit, List<BarEntry> yVal_inspection, final List<String> arrArea) {
        chart_project_wise.setOnChartValueSelectedListener(this);
        // create 4 DataSets
        BarDataSet set1, set2, set3, set4;
        set1 = new BarDataSet(yVal_observation, "Observation");
        set1.setColor(Color.parseColor("#c62828"));

        set1.setValueFormatter(new DecimalRemover());
        // A single area gets larger value text (20) than several areas (11); the same rule is
        // repeated for each of the four sets.
        if(arrArea.size()==1){
            set1.setValueTextSize(20f);
        }else {
            set1.setValueTextSize(11f);
        }

        set2 = new BarDataSet(yVal_incident, "Incident");
        set2.setColors(new int[]{Color.parseColor("#ff9800")});
        set2.setValueFormatter(new DecimalRemover());
        if(arrArea.size()==1){
            set2.setValueTextSize(20f);
        }else {
            set2.setValueTextSize(11f);
        }

        set3 = new BarDataSet(yVal_inspection, "Inspection");
        set3.setColors(new int[]{Color.parseColor("#2196f3")});
        set3.setValueFormatter(new DecimalRemover());
        if(arrArea.size()==1){
            set3.setValueTextSize(20f);
        }else {
            set3.setValueTextSize(11f);
        }

        set4 = new BarDataSet(yVal_workpermit, "Work Permit");
        set4.setColors(new int[]{Color.parseColor("#4caf50")});
        set4.setValueFormatter(new DecimalRemover());
        if(arrArea.size()==1){
            set4.setValueTextSize(20f);
        }else {
            set4.setValueTextSize(11f);
        }

        // The four sets are passed in this order, and groupBars later places their bars in the
        // same order within each group.
        BarData data = new BarData(set1, set2,set3,set4);
        data.setDrawValues(true);
        data.setHighlightEnabled(true);
        // set data
        chart_project_wise.setData(data);

        XAxis xAxisLabels = chart_project_wise.getXAxis();
        // The label count set here is replaced further down by the size of the observation list.
        xAxisLabels.setLabelCount(arrArea.size(), false);
        xAxisLabels.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + value);
                // With centred labels, group i's label is drawn at about i + 0.5, and the int cast
                // maps it back to i, so area i's name sits under its group.
                int position = (int) value;
                if (position > -1 && position < arrArea.size())
                    return ellipsize(arrArea.get(position), 17);
                else
                    return "";
            }
        });
        chart_project_wise.getAxisLeft().setAxisMinimum(0f);

        XAxis xAxis = chart_project_wise.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(yVal_observation.size());
        xAxis.setTextSize(17);
        xAxis.setDrawAxisLine(false);
        // Centring puts each label in the middle of its group rather than at the group's left
        // edge.
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);

        YAxis yAxis = chart_project_wise.getAxisLeft();
        Description description = chart_project_wise.getDescription();
        description.setEnabled(false);
        yAxis.setDrawLabels(false);
        yAxis.setDrawGridLines(false);

        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        YAxis yaxisr = chart_project_wise.getAxisRight();
        yaxisr.setDrawLabels(false);
        yaxisr.setDrawGridLines(false);
        yaxisr.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        // Group width is 4 × (0.15 + 0.05) + 0.2 = 1.0, so each group fills exactly one x unit.
        // That matches the axis running from 0 to arrArea.size(), with groups starting at fromX 0.
        float barSpace = 0.05f;
        float groupSpace = 0.2f;
        data.setBarWidth(0.15f);
        chart_project_wise.getXAxis().setAxisMinimum(0f);
        chart_project_wise.setFitBars(true);
        chart_project_wise.getXAxis().setAxisMaximum(arrArea.size());
        // groupBars moves every entry's x position into its group, so it must run after the data
        // and bar width are set.
        chart_project_wise.groupBars(0f, groupSpace, barSpace);

        chart_project_wise.notifyDataSetChanged();
        chart_project_wise.invalidate();
        // At most four groups are visible at once; with fewer areas, the window shrinks to fit
        // them all, for example two areas give a two-unit window.
        if (arrArea.size() >= 4) {
            chart_project_wise.setVisibleXRange(0, 4);
            chart_project_wise.resetViewPortOffsets();
        } else {
            chart_project_wise.setVisibleXRange(0, arrArea.size());
            chart_project_wise.resetViewPortOffsets();
        }

    }

    /**
     * Draws one series with a bar at each whole-number x and a label under each bar, taken from
     * arrSiteLead at the same index.
     */
    private void setComplianceGraph2(List<BarEntry> cal_point,final List<String> arrSiteLead) {
        chart_project_wise.setOnChartValueSelectedListener(this);

        BarDataSet set1;
        set1 = new BarDataSet(cal_point, "Project");
        set1.setColor(Color.parseColor("#4caf50"));
        set1.setValueFormatter(new DecimalRemover());
        set1.setValueTextSize(13f);
        BarData data = new BarData(set1);
        data.setDrawValues(true);
        data.setBarWidth(0.4f);
        data.setHighlightEnabled(true);
        // set data
        chart_project_wise.setData(data);

        XAxis xAxisLabels = chart_project_wise.getXAxis();
        xAxisLabels.setLabelCount(arrSiteLead.size(), false);
        xAxisLabels.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + value);
                int position = (int) value;
                if (position > -1 && position < arrSiteLead.size())
                    return ellipsize(arrSiteLead.get(position), 17);
                else
                    return "";
            }
        });
        xAxisLabels.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisLabels.setGranularity(1f);
        xAxisLabels.setDrawAxisLine(true);
        xAxisLabels.setDrawGridLines(false);
        // Labels are not centred here because each bar is centred on its whole-number x, so label
        // k sits directly under the bar at k.
        xAxisLabels.setCenterAxisLabels(false);
        xAxisLabels.setGranularityEnabled(true);

        YAxis yAxis = chart_project_wise.getAxisLeft();
        chart_project_wise.setDrawGridBackground(false);
        chart_project_wise.getDescription().setEnabled(false);
        yAxis.setDrawLabels(false);
        yAxis.setDrawGridLines(false);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        YAxis yaxisr = chart_project_wise.getAxisRight();
        yaxisr.setDrawLabels(false);
        yaxisr.setDrawGridLines(false);
        yaxisr.setDrawAxisLine(false);
        yaxisr.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        // Bars 0.4 wide stick out 0.2 on each side, so the axis is padded by 0.45 to keep the end
        // bars whole; with three labels it runs from -0.45 to 3.45.
        chart_project_wise.getXAxis().setAxisMinimum(-0.45f);
        chart_project_wise.setFitBars(true);
        chart_project_wise.getXAxis().setAxisMaximum(arrSiteLead.size()+0.45f);

        chart_project_wise.notifyDataSetChanged();
        chart_project_wise.invalidate();
        // Only four x units are visible at once; any further bars are reached by scrolling.
        chart_project_wise.setVisibleXRange(0, 4);
        chart_project_wise.resetViewPortOffsets();
    }

    /**
     * Every graph builder registers this activity as the chart's selection listener; a tapped bar
     * is reported here with its entry and highlight, and no further action is taken.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    /**
     * Returns null or any string shorter than maxLength unchanged; a longer one keeps its first
     * maxLength - 3 characters plus "...". With 17, a 16-character name is kept, while a
     * 20-character name becomes 14 characters plus "...", 17 in total.
     */
    public static
    String ellipsize(String input, int maxLength) {
        if (input == null || input.length() < maxLength) {
            return input;
        }
        return input.substring(0, maxLength - 3) + "...";
    }
}
