/*
 * Shows one bar chart of counts per division, business unit, program or segment for the dashboard
 * module named by the title extra, and opens EHSGraphProjectActivity for a tapped bar. onCreate
 * copies filters and session objects from the intent into fields, then calls one fetcher chosen by
 * title. Each fetcher builds a GET URL from those fields, sends it through its own Volley queue,
 * and turns every JSON row into a bar at x = row index, a label and an id. setData draws the bars
 * and makes this activity the tap listener, and onValueSelected reads the id at the tapped x from
 * arrBu, so arrBu must be filled, in bar order, before a tap.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.XAxis.XAxisPosition;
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

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own chart tap listener. setData, setComplianceGraph and setComplianceGraph2
 * register it, so onValueSelected handles taps on charts they draw; setThreeLayerAuditCount
 * installs a separate listener instead, which replaces this one while it is set.
 */
public class BuWiseGraphActivity extends BaseActivity implements OnChartValueSelectedListener {
    /**
     * Found with the same view id as chart_project_wise in onCreate, so both fields refer to one
     * chart view; every drawing call below goes through chart_project_wise.
     */
    BarChart mBarChart;
    BarChart chart_project_wise;
    /**
     * Bar entries shared by the observation, incident, work permit, inspection and open-closed
     * fetchers. The list is created once in onCreate and only appended to, so entry i lines up
     * with arrProjectName entry i and arrBu entry i only while all three lists start out empty.
     */
    ArrayList<BarEntry> yVal_project_wise_count;
    /**
     * Bar labels in the same order as yVal_project_wise_count; the x-axis formatter built in
     * setData looks labels up in it by bar index.
     */
    List<String> arrProjectName;
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    CoordinatorLayout baseLayout;
    Context context;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Rotation in degrees for x-axis labels; only setThreeLayerAuditCount applies it, and at 0 the
     * labels stay horizontal.
     */
    float rotationAngle = 0;
    TextView tv_scroll_left_to_view_more;
    /**
     * Role value written into the audit URLs and tested by the three layer parser. It copies role
     * except that role 1 becomes 0, so role 1 and role 0 get the same server-side treatment; it
     * stays -1 until an audit fetch runs.
     */
    int temp_role = -1;
    /**
     * Division, business unit and project filters after null or empty values have been replaced by
     * "0". The two audit fetchers write them before building their URLs, and the three layer reply
     * parser later reads them to decide which JSON fields name each bar, so they must not change
     * between sending and parsing.
     */
    String str_divId = "", str_bu_id = "",str_pId = "";
    /**
     * Filters read from the intent in onCreate. Most keep their "" default when the extra is
     * missing; from_date, to_date and title are assigned without a null check and can end up null.
     */
    String status = "", divisionId = "", buId = "", from_date = "", to_date = "", riskType = "", observationType = "", BASE_URL = "", title = "";
    /**
     * Month, year and the plan or conducted switch, used by the system audit URL and forwarded
     * again when a system audit bar is tapped.
     */
    String sel_month = "", year = "", plan_or_conducted_flag = "";
    /**
     * Ids of the bars in x order. Every fetcher recreates it empty before sending and appends one
     * id per parsed row, and onValueSelected indexes it with the tapped bar's x, so it must hold
     * an id for each drawn bar by the time a tap arrives.
     */
    ArrayList<String> arrBu;
    /**
     * -1 when the intent carries no role extra.
     */
    int role = -1;
    /**
     * Optional filter ids copied from the intent; each defaults to "" and is concatenated into
     * URLs or forwarded on tap as is.
     */
    String incident_type_id = "", permit_id = "", type = "", inspection_type_id = "", project_id = "";

    private String TAG = this.getClass().getSimpleName();

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen layout is inflated without a parent and inserted as child 0 of the drawer
        // layout supplied by BaseActivity; this must happen before the findViewById calls below,
        // which would otherwise return null for the chart and hint views.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_bu_wise_ehs_graph, null, false);
        mDrawerLayout.addView(contentView, 0);

        // The toolbar text is fixed; the module name stays in the title field, where it drives
        // both the fetch choice and the tap handling.
        tittleText.setText("Dashboard");
        chart_project_wise = findViewById(R.id.chart_project_wise);
        mBarChart = findViewById(R.id.chart_project_wise);
        tv_scroll_left_to_view_more = findViewById(R.id.tv_scroll_left_to_view_more);
        baseLayout = findViewById(R.id.baseLayout);
        context = this;
        // The loading dialog is built here, before any fetcher runs. The fetchers that show it do
        // so just before queueing, and each reply path dismisses it through DismissDialog.
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // When extras exist, BASE_URL keeps its "" default if that key is absent, while the
        // serialized objects and status become null. users is dereferenced by both audit URLs
        // through getEmployee_id, so those paths need it present.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }

        // Each optional string extra is copied only when present, so the field keeps "" instead of
        // null and concatenates into a URL as an empty parameter value.
        if (getIntent().getStringExtra(Constants.divisionId) != null) {
            divisionId = getIntent().getStringExtra(Constants.divisionId);
        }
        Log.e(TAG, "divisionId=" + divisionId);



        // A transparent window background leaves only the dialog's own layout visible over the
        // screen.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (getIntent().getStringExtra(Constants.buId) != null) {
            buId = getIntent().getStringExtra(Constants.buId);
        }
        if (getIntent().getStringExtra(Constants.project_id) != null) {
            project_id = getIntent().getStringExtra(Constants.project_id);
        }
        if (getIntent().getStringExtra(Constants.month) != null) {
            sel_month = getIntent().getStringExtra(Constants.month);
        }
        if (getIntent().getStringExtra(Constants.year) != null) {
            year = getIntent().getStringExtra(Constants.year);
        }
        if (getIntent().getStringExtra(Constants.plan_or_conducted_flag) != null) {
            plan_or_conducted_flag = getIntent().getStringExtra(Constants.plan_or_conducted_flag);
        }
        // The dates are read without a null check; a missing extra is concatenated into URLs as
        // the text null, for example fromDate=null.
        from_date = getIntent().getStringExtra(Constants.from_date);
        to_date = getIntent().getStringExtra(Constants.to_date);
        if (getIntent().getStringExtra(Constants.risk_type) != null) {
            riskType = getIntent().getStringExtra(Constants.risk_type);
        }
        // title is read without a default, and every dispatch and tap branch compares it to string
        // resources.
        title = getIntent().getStringExtra(Constants.title);
        if (getIntent().getStringExtra(Constants.observation_type) != null) {
            observationType = getIntent().getStringExtra(Constants.observation_type);
        }

        if (getIntent().getStringExtra(Constants.inspection_type_id) != null) {
            inspection_type_id = getIntent().getStringExtra(Constants.inspection_type_id);
        }
        if (getIntent().getStringExtra(Constants.permit_id) != null) {
            permit_id = getIntent().getStringExtra(Constants.permit_id);
        }
        if (getIntent().getStringExtra(Constants.work_permit_type) != null) {
            type = getIntent().getStringExtra(Constants.work_permit_type);
        }
        if (getIntent().getStringExtra(Constants.incident_type) != null) {
            incident_type_id = getIntent().getStringExtra(Constants.incident_type);
        }

        // getIntExtra returns the supplied default -1 when the role extra is missing; the catch
        // also falls back to -1.
        try {
            role = getIntent().getIntExtra(Constants.role, -1);
        } catch (Exception e) {
            e.printStackTrace();
            role = -1;
        }


        // The shared entry and label lists are created here, once, before the fetch that appends
        // to them, so the first reply starts from empty lists and its row indexes match list
        // positions.
        yVal_project_wise_count = new ArrayList<BarEntry>();
        arrProjectName = new ArrayList<>();
        // Picks the fetcher by comparing title, ignoring case, with string resources in this
        // order; the first match wins. Both observation titles use getGraphDataForObservation. A
        // title matching none of them sends no request, leaves arrBu null and leaves the chart
        // without data.
        if (title.equalsIgnoreCase(getResources().getString(R.string.observation))) {
            getGraphDataForObservation(from_date, to_date);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))) {
            getGraphDataForIncident(from_date, to_date);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.work_permit))) {
            getGraphDataForWorkPermit(from_date, to_date);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.inspection))) {
            getGraphDataForInspection(from_date, to_date);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.observation_total_open_closed))) {
            getGraphDataForObservation(from_date, to_date);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.three_layer_audit))) {
            getThreeLayerAuditData(from_date, to_date);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.system_audit))) {
            getSystemAuditData();
        }
    }

    /**
     * Requests planned and conducted system audit counts per segment for the selected month and
     * year. Division, segment and project ids that are null or empty go out as "0", role 1 goes
     * out as 0, and the employee id from users is appended. Each segment row becomes two parallel
     * series, and plan_or_conducted_flag picks the one that is drawn.
     */
    private void getSystemAuditData() {
        temp_role = role;
        // Only role 1 is remapped; every other value, including -1 when no role extra came in, is
        // sent unchanged. For example role 2 gives role=2 in the URL and role 1 gives role=0.
        if (role == 1) {
            temp_role = 0;
        }
        str_bu_id = buId;
        if (buId == null || buId.isEmpty()) {
            str_bu_id = "0";
        }
        str_pId = project_id;
        if (project_id == null || project_id.isEmpty()) {
            str_pId = "0";
        }
        str_divId = divisionId;
        if (divisionId == null || divisionId.isEmpty()) {
            str_divId = "0";
        }
        arrBu = new ArrayList<>();
        // year and month are inserted as read from the intent, so missing extras send them empty,
        // for example year=&month=&role=0.
        String URL=BASE_URL + "getPlanSystemAuditSegmentWise" + "?divId="+str_divId + "&segId="+str_bu_id+ "&pId="+str_pId + "&year="+year+ "&month="+sel_month+ "&role="+temp_role+ "&empId="+users.getEmployee_id();
        Log.e(TAG, "inspection_url=" + URL);
        // A StringRequest built from just a URL and two listeners issues a GET, and Volley
        // delivers both callbacks on the main thread, which lets them update the chart and
        // snackbar directly.
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(response);
                    List<String> arrSiteLead = new ArrayList<>();
                    List<String> arrBuId = new ArrayList<>();
                    // respCode is read with getString, which also returns the text of a numeric
                    // value, so a reply carrying 200 either as a number or as a string passes; any
                    // other code shows the No activity found snackbar.
                    if (object.getString("respCode").equalsIgnoreCase("200")) {
                        JSONArray responseArray = object.getJSONArray("data");

                        List<BarEntry> observationEntry = new ArrayList<>();
                        List<BarEntry> workPermitEntry = new ArrayList<>();
                        // Row i becomes bar x = i in two series: fld_conducted_count feeds
                        // observationEntry and fld_pan_count feeds workPermitEntry. fld_name
                        // labels the bar and fld_id is appended to arrBu, so a tap resolves to the
                        // segment of that row whichever series is drawn.
                        for (int i = 0; i < responseArray.length(); i++) {
                            JSONObject recordObj = responseArray.getJSONObject(i);
                            String companyName = recordObj.getString("fld_name");
                            String name = companyName;
                            String segmentId=recordObj.getString("fld_id");
                            int observationTotalCount = recordObj.getInt("fld_pan_count");
                            int observationTotalClosed = recordObj.getInt("fld_conducted_count");
                            observationEntry.add(new BarEntry(i, observationTotalClosed));
                            workPermitEntry.add(new BarEntry(i, observationTotalCount));
                            arrSiteLead.add(name);
                            arrBu.add(segmentId);
                        }
                        String[] refArray = new String[arrSiteLead.size()];
                        for (int i = 0; i < arrSiteLead.size(); i++) {
                            refArray[i] = arrSiteLead.get(i);
                        }

                        // An empty data array draws nothing. Only a flag equal to Conducted, in
                        // any letter case, plots the conducted series; any other value, including
                        // the "" default, plots the fld_pan_count series. For example flag
                        // conducted with rows (3 planned, 1 conducted) and (5, 5) draws bars of
                        // height 1 and 5.
                        if (observationEntry.size() > 0) {
                            if(plan_or_conducted_flag.equalsIgnoreCase("Conducted")){
                                setData(observationEntry, arrSiteLead);
                            }else{
                                setData(workPermitEntry, arrSiteLead);
                            }
                        }

                        Log.e(TAG, "loading dialog is finished");


                        // On success the dialog is dismissed only after setData has run, so it
                        // stays up while the chart is built.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        // A reply without respCode 200 dismisses the dialog and shows a short
                        // snackbar on baseLayout with the NotStarted color as its background and
                        // white action text.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackBar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackBar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        });

                        snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackBar.show();
                    }
                } catch (Exception e) {

                    // Any JSON failure, such as a missing key, a missing data array or a count
                    // that is not numeric, lands here. Rows read before the failure stay in arrBu,
                    // but no chart is drawn because setData runs only after the loop.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackBar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackBar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                        }
                    });

                    snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackBar.show();
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures, HTTP error statuses and timeouts left after the retry end
                // here; the dialog is dismissed and a generic error snackbar is shown, with the
                // Volley error logged.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackBar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackBar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });
                snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackBar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // 180000 ms is the first attempt's timeout. With one retry and a backoff multiplier of
        // 1.0, DefaultRetryPolicy adds the current timeout times the multiplier, so the retry may
        // wait up to 360000 ms before the error listener runs.
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        request.setRetryPolicy(policy);
        // A new queue is created and started for this single request, and its cache is cleared
        // right after the request is added; every fetcher below repeats this pattern.
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Requests three layer audit counts for the date range. The ids and role are normalized
     * exactly as in getSystemAuditData, but the URL names them buId and projectId and adds
     * fromDate and toDate instead of month and year; the reply rows are read as divisions,
     * business units or programs depending on those normalized values.
     */
    private void getThreeLayerAuditData(String from_date, String to_date) {
        temp_role = role;
        arrBu = new ArrayList<>();
        if (role == 1) {
            temp_role = 0;
        }
        str_bu_id = buId;
        if (buId == null || buId.isEmpty()) {
            str_bu_id = "0";
        }
        str_pId = project_id;
        if (project_id == null || project_id.isEmpty()) {
            str_pId = "0";
        }
        str_divId = divisionId;
        if (divisionId == null || divisionId.isEmpty()) {
            str_divId = "0";
        }
        // For example division 5 with no business unit or project at role 2 sends
        // divId=5&buId=0&projectId=0&role=2, and the parser below then reads each row's business
        // unit fields.
        String URL=BASE_URL + "getDivBuProjWise3LayerAuditGraph" + "?divId="+str_divId + "&buId="+str_bu_id+ "&projectId="+str_pId+"&fromDate="+from_date+ "&toDate="+to_date+ "&role="+temp_role+ "&empId="+users.getEmployee_id();
        Log.e(TAG, "inspection_url=" + URL);
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(response);
                    List<String> arrProgramName = new ArrayList<String>();
                    List<String> arrProgramId = new ArrayList<>();
                    if (object.getString("respCode").equalsIgnoreCase("200")) {
                        // Unlike the system audit reply, the rows here come from the list array
                        // rather than data.
                        JSONArray jArray = object.getJSONArray("list");
                        String name ="",id ="";
                        List<BarEntry> observationList = new ArrayList<BarEntry>();
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jObj = jArray.getJSONObject(i);
                            // Which JSON fields name a bar depends on which filters were sent as
                            // "0" and on temp_role. With no filters at role 1 or 2, rows are
                            // divisions. With only a division set, rows are business units. With
                            // business unit set, or all three set, rows are programs. At role 0
                            // (role 1 is sent as 0) rows are programs whatever the filters. If no
                            // branch matches, name and id keep the previous row's values, or "" on
                            // the first row, while a bar is still added.
                            if (str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0") && str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role == 2)){
                                name = jObj.getString("fld_division_name");
                                id = jObj.getString("fld_division_id");

                            }else if (!str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0") && str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role == 2)){
                                name = jObj.getString("fld_business_unit_name");
                                id = jObj.getString("fld_business_unit_id");

                            }else if (!str_divId.equalsIgnoreCase("0") && !str_bu_id.equalsIgnoreCase("0") && str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role == 2)){
                                name = jObj.getString("fld_program_name");
                                id = jObj.getString("fld_program_id");
                            }else if (!str_divId.equalsIgnoreCase("0") && !str_bu_id.equalsIgnoreCase("0") && !str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role ==2)){
                                name = jObj.getString("fld_program_name");
                                id = jObj.getString("fld_program_id");
                            }else if (temp_role == 0){
                                name = jObj.getString("fld_program_name");
                                id = jObj.getString("fld_program_id");
                            }

                            // fld_count is read from every row whichever branch picked the name; a
                            // row without it throws, and the catch below then shows the error
                            // snackbar without drawing.
                            int count = jObj.getInt("fld_count");
                            // Bar x is the row index, so bar i, arrProgramName entry i and arrBu
                            // entry i all describe the same row.
                            observationList.add(new BarEntry(i, count));
                            arrProgramName.add(name);
                            arrProgramId.add(id);
                            // Every row's id goes to arrBu, which the tap handler for the three
                            // layer audit title indexes by bar position.
                            arrBu.add(id);

                        }

                        String[] refArrSites = new String[arrProgramName.size()];
                        for (int i = 0; i < arrProgramName.size(); i++) {
                            refArrSites[i] = arrProgramName.get(i);
                        }
                        // An empty list draws nothing but still dismisses the dialog below.
                        if (observationList.size() > 0) {
                            setData(observationList, arrProgramName);
                        }

                        Log.e(TAG, "loading dialog is finished");


                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackBar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackBar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        });

                        snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackBar.show();
                    }
                } catch (Exception e) {

                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackBar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackBar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                        }
                    });

                    snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackBar.show();
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackBar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackBar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });
                snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackBar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        request.setRetryPolicy(policy);
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Draws one 3 Layer Audit series on chart_project_wise, always replacing the chart's data,
     * with the same styling as setData's first-time path plus the label rotation. It then installs
     * its own tap listener in place of this activity, so onValueSelected is not reached while that
     * listener is set.
     */
    private void setThreeLayerAuditCount(final List<BarEntry> observationList, final List<String> arrName,List<String> projectId) {

        BarDataSet barDataSet1 = new BarDataSet(observationList, "3 Layer Audit");
        barDataSet1.setValueFormatter(new DecimalRemover());
        barDataSet1.setDrawIcons(false);
        barDataSet1.setColor(Color.parseColor("#3EA9FB"));
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);
        XAxis xAxis = chart_project_wise.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + (int) value);
                // The axis asks for labels at float positions and the int cast truncates toward
                // zero, so 2.7 shows bar 2's label, while positions at or past arrName.size() or
                // at -1 and below get an empty label.
                if ((int) value > -1 && (int) value < arrName.size()) {
                    return ellipsize(arrName.get((int) value), 17);
                } else {
                    return "";
                }
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);
        YAxis left = chart_project_wise.getAxisLeft();
        Description description = chart_project_wise.getDescription();
        description.setEnabled(false);
        // Both y axes start at 0 with their labels hidden; the floor formatters turn any value the
        // library still formats into a whole number.
        left.setAxisMinimum(0f);
        left.setDrawLabels(false);
        left.setValueFormatter(new ValueFormatter() {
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
        chart_project_wise.getDescription().setEnabled(false);
        chart_project_wise.setData(data);
        chart_project_wise.setWillNotDraw(false);
        chart_project_wise.notifyDataSetChanged();
        chart_project_wise.invalidate();
        chart_project_wise.resetViewPortOffsets();
        // At most four x units are visible at a time, so five or more bars need sideways
        // scrolling, which is when the hint text below is made visible.
        chart_project_wise.setVisibleXRange(0f, 4f);
        chart_project_wise.setExtraOffsets(5, 5, 5, 15);
        if (arrName.size() > 4) {
            tv_scroll_left_to_view_more.setVisibility(View.VISIBLE);
        } else {
            tv_scroll_left_to_view_more.setVisibility(View.GONE);
        }

        chart_project_wise.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The tapped bar's x, cast to int, indexes projectId. The filters are then
                // normalized again with the project forced to "0", and temp_role changes only for
                // role 1, otherwise keeping the value left by the last audit fetch.
                String id = projectId.get((int) e.getX());
                String month_year = projectId.get((int) e.getX());

                if (role == 1) {
                    temp_role = 0;
                }
                str_bu_id = buId;
                if (buId == null || buId.isEmpty()) {
                    str_bu_id = "0";
                }
                str_pId = "0";
                str_divId = divisionId;
                if (divisionId == null || divisionId.isEmpty()) {
                    str_divId = "0";
                }

                if(str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0") && str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role == 2)) {

                }else if(!str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0") && str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role == 2)) {

                }else if(!str_divId.equalsIgnoreCase("0") && !str_bu_id.equalsIgnoreCase("0") && str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role == 2)){

                }else if(!str_divId.equalsIgnoreCase("0") && !str_bu_id.equalsIgnoreCase("0") && !str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role == 2)){

                }else if(str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0") && !str_pId.equalsIgnoreCase("0") && temp_role == 0){
                }

            }

            @Override
            public void onNothingSelected() {


            }
        });
    }

    /**
     * Requests inspection counts per program for the business unit, division, date range and
     * inspection type. buId and divId are sent exactly as read, so a missing filter goes out empty
     * rather than as "0". Rows append to the shared lists and arrBu before setData draws them.
     */
    private void getGraphDataForInspection(String from_date, String to_date) {

        try {
            Constants.convertDateFormat(from_date, "yyyy-MM-dd", "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            Constants.convertDateFormat(to_date, "yyyy-MM-dd", "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Shown before the request is queued; every reply path below dismisses it.
        loadingDialog.show();
        arrBu = new ArrayList<>();

        String URL=BASE_URL + "getInspectionCountBuAndDivisionWise" + "?buId=" + buId + "&fromDate=" + from_date + "&toDate=" + to_date + "&typeId=" + inspection_type_id + "&divId=" + divisionId;
        Log.e(TAG, "url=" + URL);
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(response);
                    // Success for this and the other count fetchers is a status field equal to
                    // success, in any letter case, rather than a respCode.
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray responseArray = object.getJSONArray("data");
                        // Each row appends its program id to arrBu, its name to the shared labels
                        // and a bar at x = i with its count. x restarts at 0 for each reply, so it
                        // matches label and id positions only while the shared lists began empty.
                        for (int i = 0; i < responseArray.length(); i++) {
                            JSONObject recordObj = responseArray.getJSONObject(i);
                            String projectName = recordObj.getString("fld_program_name");
                            String projectId = recordObj.getString("fld_program_id");
                            int total_count = recordObj.getInt("count");
                            arrBu.add(projectId);
                            arrProjectName.add(projectName);
                            yVal_project_wise_count.add(new BarEntry(i, total_count));
                        }

                        // An empty data array skips drawing but still dismisses the dialog,
                        // leaving the chart in its no-data state.
                        if (arrProjectName.size() > 0) {
                            setData(yVal_project_wise_count, arrProjectName);
                        }

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackBar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackBar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        });

                        snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackBar.show();
                    }
                } catch (Exception e) {

                    // Parsing failures dismiss the dialog and show the error snackbar; entries
                    // already appended stay in the shared lists.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackBar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackBar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                        }
                    });

                    snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackBar.show();
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackBar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackBar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });
                snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackBar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Same timeout and single retry as the audit fetchers: up to 180000 ms, then up to 360000
        // ms for the retry.
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        request.setRetryPolicy(policy);
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Same flow as the inspection fetch, but the rows come from ProjectCountList and carry
     * project_name and project_id, and the incident type filter goes out as incident_type_id. buId
     * and divId are sent as read.
     */
    private void getGraphDataForIncident(String from_date, String to_date) {

        arrBu = new ArrayList<>();
        loadingDialog.show();
        String URL=BASE_URL + "IncidentCountBuAndDivisionWise" + "?buId=" + buId + "&fromDate=" + from_date + "&toDate=" + to_date + "&incident_type_id=" + incident_type_id + "&divId=" + divisionId;
        Log.e(TAG, "url=" + URL);
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        // A reply marked success but missing ProjectCountList throws here and ends
                        // in the error snackbar.
                        JSONArray responseArray = object.getJSONArray("ProjectCountList");
                        for (int i = 0; i < responseArray.length(); i++) {
                            JSONObject recordObj = responseArray.getJSONObject(i);
                            String projectName = recordObj.getString("project_name");
                            String projectId = recordObj.getString("project_id");
                            // getInt accepts a numeric count or a numeric string; a value that
                            // cannot be read as a number throws into the catch below.
                            int total_count = recordObj.getInt("count");
                            arrBu.add(projectId);
                            arrProjectName.add(projectName);
                            yVal_project_wise_count.add(new BarEntry(i, total_count));
                        }

                        if (arrProjectName.size() > 0) {
                            setData(yVal_project_wise_count, arrProjectName);
                        }

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackBar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackBar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        });

                        snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackBar.show();
                    }
                } catch (Exception e) {

                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackBar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackBar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                        }
                    });

                    snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackBar.show();
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackBar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackBar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });
                snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackBar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        request.setRetryPolicy(policy);
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Requests work permit counts per program for the business unit, division, date range, permit
     * id and permit type; rows use the program fields like the inspection reply.
     */
    private void getGraphDataForWorkPermit(String from_date, String to_date) {
        arrBu = new ArrayList<>();
        loadingDialog.show();
        // This fetcher replaces a null or empty division with "0" before building the URL, while
        // buId is still sent as read.
        String divId = divisionId == null || divisionId.isEmpty() ? "0" : divisionId;
        // permitId and type come from the permit_id and work_permit_type extras and are sent empty
        // when those extras are absent.
        String URL=BASE_URL + "getWorkPermitCountBuAndDivisionWise" + "?buId=" + buId + "&fromDate=" + from_date + "&toDate=" + to_date + "&permitId=" + permit_id + "&type=" + type + "&divId=" + divId;
        Log.e(TAG, "url=" + URL);
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray responseArray = object.getJSONArray("data");
                        for (int i = 0; i < responseArray.length(); i++) {
                            JSONObject recordObj = responseArray.getJSONObject(i);
                            String projectName = recordObj.getString("fld_program_name");
                            String projectId = recordObj.getString("fld_program_id");
                            int total_count = recordObj.getInt("count");
                            arrBu.add(projectId);
                            arrProjectName.add(projectName);
                            yVal_project_wise_count.add(new BarEntry(i, total_count));
                        }

                        if (arrProjectName.size() > 0) {
                            setData(yVal_project_wise_count, arrProjectName);
                        }

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackBar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackBar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        });

                        snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackBar.show();
                    }
                } catch (Exception e) {

                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackBar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackBar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                        }
                    });

                    snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackBar.show();
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackBar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackBar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });
                snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackBar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        request.setRetryPolicy(policy);
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Requests open and closed observation counts per project for the business unit, date range
     * and risk type. observationType is always sent as an empty value and no division is passed.
     * Rows carry generic name, id and count fields, read exactly as in getGraphDataForObservation.
     */
    private void getGraphDataForObservationTotalOpenClosed(String from_date, String to_date) {


        arrBu = new ArrayList<>();
        loadingDialog.show();
        String URL=BASE_URL + "getOpenCloseObservationCountProjectWise" + "?buId=" + buId + "&fromDate=" + from_date + "&toDate=" + to_date + "&observationType=" + "" + "&riskType=" + riskType;
        Log.e(TAG, "url=" + URL);
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray responseArray = object.getJSONArray("data");
                        for (int i = 0; i < responseArray.length(); i++) {
                            JSONObject recordObj = responseArray.getJSONObject(i);
                            String name = recordObj.getString("name");
                            String id = recordObj.getString("id");
                            // The id is appended before the count is read, so a row whose count
                            // fails to parse still leaves its id in arrBu although no bar is added
                            // for it.
                            arrBu.add(id);
                            int total_count = recordObj.getInt("count");
                            arrProjectName.add(name);
                            yVal_project_wise_count.add(new BarEntry(i, total_count));
                        }

                        if (arrProjectName.size() > 0) {
                            setData(yVal_project_wise_count, arrProjectName);
                        }

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackBar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackBar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        });

                        snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackBar.show();
                    }
                } catch (Exception e) {

                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackBar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackBar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                        }
                    });

                    snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackBar.show();
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackBar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackBar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });
                snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackBar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        request.setRetryPolicy(policy);
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Requests observation counts for the business unit, division, date range, observation type
     * and risk type; onCreate uses it for both observation titles. Rows carry generic name, id and
     * count fields.
     */
    private void getGraphDataForObservation(String from_date, String to_date) {

        arrBu = new ArrayList<>();
        loadingDialog.show();
        String URL=BASE_URL + "getObservationCountBuWise" + "?buId=" + buId + "&fromDate=" + from_date + "&toDate=" + to_date + "&observationType=" + observationType + "&riskType=" + riskType + "&divId=" + divisionId;
        Log.e(TAG, "url=" + URL);
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @SuppressLint({"DefaultLocale", "SetTextI18n"})
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray responseArray = object.getJSONArray("data");
                        for (int i = 0; i < responseArray.length(); i++) {
                            JSONObject recordObj = responseArray.getJSONObject(i);
                            // The generic name labels the bar and the generic id feeds arrBu, so a
                            // tap forwards whatever id the server put in this row as the next
                            // screen's buId.
                            String name = recordObj.getString("name");
                            String id = recordObj.getString("id");
                            // As in the open-closed fetch, the id is stored before the count is
                            // read, so a failing count leaves one more id than bars.
                            arrBu.add(id);
                            int total_count = recordObj.getInt("count");
                            arrProjectName.add(name);
                            yVal_project_wise_count.add(new BarEntry(i, total_count));
                        }

                        if (arrProjectName.size() > 0) {
                            setData(yVal_project_wise_count, arrProjectName);
                        }

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackBar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackBar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {


                            }
                        });

                        snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackBar.show();
                    }
                } catch (Exception e) {

                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackBar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackBar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                        }
                    });

                    snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackBar.show();
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackBar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackBar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });
                snackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackBar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // The same 180000 ms timeout and single retry used by every fetcher.
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        request.setRetryPolicy(policy);
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Appends one bar at x 0 with value 3 and label "0" to the shared lists; the loop bound of 1
     * runs the body once, for i = 0, and nothing is drawn until the two-argument setData runs.
     */
    private void setData() {
        for (int i = 0; i < 1; i++) {

            yVal_project_wise_count.add(new BarEntry(i, 3));
            arrProjectName.add(String.valueOf(i));
        }
    }

    /**
     * Draws a single blue series on chart_project_wise. The first call, while the chart has no
     * data, builds the data set, axes, tap listener, visible range and scroll hint. A later call
     * only swaps the values of data set 0 and refreshes, so the x-axis formatter keeps the label
     * list captured by the first call, and the visible range and hint are not recomputed.
     */
    private void setData(final List<BarEntry> observationList, final List<String> arrSiteLead) {
        // Scaling and pinch zoom are turned off, so the four-unit visible range set below cannot
        // be widened by the user.
        chart_project_wise.setScaleEnabled(false);
        chart_project_wise.setPinchZoom(false);
        if (chart_project_wise.getData() != null &&
                chart_project_wise.getData().getDataSetCount() > 0) {
            // setValues replaces the entries of the existing set, keeping its Segment label; the
            // data object's notifyDataChanged recomputes its minimum and maximum before the chart
            // is told its data changed.
            BarDataSet dataSet = (BarDataSet) chart_project_wise.getData().getDataSetByIndex(0);
            dataSet.setValues(observationList);
            dataSet.setValueFormatter(new DecimalRemover());
            dataSet.setColor(android.graphics.Color.parseColor("#3EA9FB"));
            chart_project_wise.getData().notifyDataChanged();
            chart_project_wise.notifyDataSetChanged();
        } else {
            BarDataSet barDataSet1 = new BarDataSet(observationList, "Segment");
            barDataSet1.setValueFormatter(new DecimalRemover());
            barDataSet1.setDrawIcons(false);
            barDataSet1.setColor(android.graphics.Color.parseColor("#3EA9FB"));
            List<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Bar width is in x units: 0.4 leaves a 0.6 gap between neighbouring bars at x = 0, 1,
            // 2 and so on.
            data.setBarWidth(0.4f);
            XAxis xAxis = chart_project_wise.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    Log.e(TAG, "value=" + (int) value);
                    // The same bounds check as the other formatters: the int cast truncates, and
                    // indexes outside 0 to arrSiteLead.size() - 1 get an empty label instead of an
                    // out-of-range lookup.
                    if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                        return ellipsize(arrSiteLead.get((int) value), 17);
                    } else {
                        return "";
                    }

                }
            });
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularityEnabled(true);
            YAxis left = chart_project_wise.getAxisLeft();
            Description description = chart_project_wise.getDescription();
            description.setEnabled(false);
            left.setAxisMinimum(0f);
            left.setDrawLabels(false);
            left.setValueFormatter(new ValueFormatter() {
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

            // Registers this activity, so a tap reaches onValueSelected, which forwards the arrBu
            // id at the tapped x.
            chart_project_wise.setOnChartValueSelectedListener(this);
            chart_project_wise.getDescription().setEnabled(false);
            chart_project_wise.setData(data);
            // Extra offsets add space around the plot, with 15 at the bottom for the bottom x-axis
            // labels.
            chart_project_wise.setExtraOffsets(5, 5, 5, 15);
            chart_project_wise.invalidate();
            // The visible range is set after setData because it is worked out against the axis
            // range of the data just set; from 0 to 4 units it matches the more-than-four
            // threshold used for the hint.
            chart_project_wise.setVisibleXRange(0f, 4f);
            if (arrSiteLead.size() > 4) {
                tv_scroll_left_to_view_more.setVisibility(View.VISIBLE);
            } else {
                tv_scroll_left_to_view_more.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Draws four series, observation, incident, inspection and work permit, as grouped bars per
     * label and makes this activity the tap listener. Each list is expected to hold one entry per
     * label at x = 0 to n - 1, and groupBars then moves each set's bars side by side inside group
     * i.
     */
    private void setComplianceGraph(final List<BarEntry> observationList, final List<BarEntry> incidentList,
                                    final List<BarEntry> permitList, final List<BarEntry> inspecList, final List<String> arrSiteLead) {

        chart_project_wise.setOnChartValueSelectedListener(this);
        BarDataSet set1 = new BarDataSet(observationList, "Observation");
        set1.setColor(android.graphics.Color.parseColor("#c62828"));
        set1.setValueFormatter(new DecimalRemover());
        // One site gets value text size 20, any other count 11; the same rule is repeated for each
        // of the four sets.
        if (arrSiteLead.size() == 1) {
            set1.setValueTextSize(20);
        } else {
            set1.setValueTextSize(11);
        }

        BarDataSet set2 = new BarDataSet(incidentList, "Incident");
        set2.setColors(android.graphics.Color.parseColor("#ff9800"));
        set2.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1) {
            set2.setValueTextSize(20);
        } else {
            set2.setValueTextSize(11);
        }

        BarDataSet set34 = new BarDataSet(inspecList, "Inspection");
        set34.setColors(android.graphics.Color.parseColor("#2196f3"));
        set34.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1) {
            set34.setValueTextSize(20);
        } else {
            set34.setValueTextSize(11);
        }

        BarDataSet set3 = new BarDataSet(permitList, "Work Permit");
        set3.setColors(android.graphics.Color.parseColor("#4caf50"));

        set3.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1) {
            set3.setValueTextSize(20);
        } else {
            set3.setValueTextSize(11);
        }

        // The argument order fixes the order of bars within each group: observation, incident,
        // inspection, then work permit.
        BarData data = new BarData(set1, set2, set34, set3);
        data.setDrawValues(true);
        data.setHighlightEnabled(true);
        chart_project_wise.setData(data);

        XAxis xAxis = chart_project_wise.getXAxis();
        xAxis.setLabelCount(arrSiteLead.size(), false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    return ellipsize(arrSiteLead.get((int) value), 17);
                } else {
                    return "";
                }
            }
        });

        chart_project_wise.getAxisLeft().setAxisMinimum(0);

        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // Replaces the label count set above with the observation entry count; when the lists have
        // one entry per label both give n.
        xAxis.setLabelCount(observationList.size());
        xAxis.setTextSize(17f);
        xAxis.setDrawAxisLine(false);
        // Labels are centered between grid positions, so with group i spanning i to i + 1 its
        // label sits at i + 0.5 and the formatter's int cast maps it back to i.
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);

        YAxis left = chart_project_wise.getAxisLeft();
        Description description = chart_project_wise.getDescription();
        description.setEnabled(false);
        left.setDrawLabels(false);
        left.setDrawGridLines(false);
        left.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightAxis = chart_project_wise.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        // The width must be set before groupBars. The group width is 4 × (0.15 bar + 0.05 bar
        // space) + 0.2 group space = 1.0, so starting at 0 group i spans exactly i to i + 1, and
        // the axis from 0 to n holds all n groups.
        data.setBarWidth(0.15f);
        chart_project_wise.getXAxis().setAxisMinimum(0);
        chart_project_wise.setFitBars(true);
        chart_project_wise.getXAxis().setAxisMaximum(arrSiteLead.size());
        chart_project_wise.groupBars(0, (float) 0.2, (float) 0.05);
        chart_project_wise.notifyDataSetChanged();
        chart_project_wise.invalidate();
        // Four or more labels show four groups at a time, fewer show all n; resetViewPortOffsets
        // lets the chart recompute its offsets after the range change.
        if (arrSiteLead.size() >= 4) {
            chart_project_wise.setVisibleXRange(0f, 4f);
            chart_project_wise.resetViewPortOffsets();

        } else {
            chart_project_wise.setVisibleXRange(0f, arrSiteLead.size());
            chart_project_wise.resetViewPortOffsets();
        }
    }

    /**
     * Draws one green Project series without grouping, each bar at its own x, with value text size
     * 13 and this activity as the tap listener.
     */
    private void setComplianceGraph2(final List<BarEntry> observationList, final List<String> arrSiteLead) {

        chart_project_wise.setOnChartValueSelectedListener(this);
        BarDataSet set1 = new BarDataSet(observationList, "Project");
        set1.setColor(android.graphics.Color.parseColor("#4caf50"));
        set1.setValueFormatter(new DecimalRemover());
        set1.setValueTextSize(13);

        BarData data = new BarData(set1);

        data.setDrawValues(true);
        data.setBarWidth(0.40f);

        data.setHighlightEnabled(true);
        chart_project_wise.setData(data);
        XAxis xAxis = chart_project_wise.getXAxis();
        xAxis.setLabelCount(arrSiteLead.size(), false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    return ellipsize(arrSiteLead.get((int) value), 17);
                } else {
                    return "";
                }
            }
        });

        xAxis.setPosition(XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setCenterAxisLabels(false);
        xAxis.setGranularityEnabled(true);

        YAxis left = chart_project_wise.getAxisLeft();
        chart_project_wise.setDrawGridBackground(false);
        Description description = chart_project_wise.getDescription();
        description.setEnabled(false);
        left.setDrawLabels(false);
        left.setDrawGridLines(false);
        left.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        YAxis rightAxis = chart_project_wise.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        // The axis runs from -0.45 to n + 0.45 so the 0.4-wide bars at x = 0 to n - 1 are not
        // clipped at the edges; for n = 3 that is -0.45 to 3.45 with bars at 0, 1 and 2.
        chart_project_wise.getXAxis().setAxisMinimum((float) -0.45);
        chart_project_wise.setFitBars(true);
        chart_project_wise.getXAxis().setAxisMaximum(arrSiteLead.size() + (float) 0.45);
        chart_project_wise.notifyDataSetChanged();
        chart_project_wise.invalidate();
        chart_project_wise.setVisibleXRange(0f, 4f);
        chart_project_wise.resetViewPortOffsets();
    }

    /**
     * Returns null unchanged and keeps strings shorter than maxLength; anything else is cut to
     * maxLength - 3 characters plus "...". With maxLength 17 a 20-character name keeps 14
     * characters, and a name of exactly 17 is also cut to 14 plus "...", so the result never
     * exceeds maxLength. A maxLength below 3 would make substring throw for long enough input.
     */
    public static String ellipsize(String input, int maxLength) {
        String ellip = "...";
        if (input == null || input.length() < maxLength) {
            return input;
        }
        return input.substring(0, maxLength - ellip.length()) + ellip;
    }


    /**
     * Chooses the next screen's extras by the same title that chose the fetcher. Each branch sends
     * the session objects, BASE_URL, the date range, the title and the id at the tapped bar's x in
     * arrBu as the buId extra; the branches differ only in which filter extras ride along. A title
     * matching no branch ignores the tap.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        if (title.equalsIgnoreCase(getResources().getString(R.string.observation)) || title.equalsIgnoreCase(getResources().getString(R.string.observation_total_open_closed))) {
            // e.getX() is the row index the fetcher gave the bar, so the cast picks that row's id;
            // for both observation titles this is the server's generic id field.
            String id = arrBu.get((int) e.getX());
            Intent intent = new Intent(this, EHSGraphProjectActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("projects", projects);
            bundle1.putSerializable("users", users);
            bundle1.putSerializable("permission", permission);
            bundle1.putSerializable("projectlist", projectList);
            bundle1.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle1);
            intent.putExtra(Constants.buId, id);
            intent.putExtra(Constants.from_date, from_date);
            intent.putExtra(Constants.title, title);
            intent.putExtra(Constants.to_date, to_date);
            intent.putExtra(Constants.risk_type, riskType);
            intent.putExtra(Constants.observation_type, observationType);
            startActivity(intent);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))) {
            String id = arrBu.get((int) e.getX());
            Intent intent = new Intent(this, EHSGraphProjectActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("projects", projects);
            bundle1.putSerializable("users", users);
            bundle1.putSerializable("permission", permission);
            bundle1.putSerializable("projectlist", projectList);
            bundle1.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle1);
            intent.putExtra(Constants.buId, id);
            intent.putExtra(Constants.from_date, from_date);
            intent.putExtra(Constants.title, title);
            intent.putExtra(Constants.to_date, to_date);
            intent.putExtra(Constants.incident_type, incident_type_id);
            startActivity(intent);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.work_permit))) {
            String id = arrBu.get((int) e.getX());
            Intent intent = new Intent(this, EHSGraphProjectActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("projects", projects);
            bundle1.putSerializable("users", users);
            bundle1.putSerializable("permission", permission);
            bundle1.putSerializable("projectlist", projectList);
            bundle1.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle1);
            intent.putExtra(Constants.permit_id, permit_id);
            intent.putExtra(Constants.buId, id);
            intent.putExtra(Constants.work_permit_type, type);
            intent.putExtra(Constants.from_date, from_date);
            intent.putExtra(Constants.title, title);
            intent.putExtra(Constants.to_date, to_date);
            startActivity(intent);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.inspection))) {
            String id = arrBu.get((int) e.getX());
            Intent intent = new Intent(this, EHSGraphProjectActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("projects", projects);
            bundle1.putSerializable("users", users);
            bundle1.putSerializable("permission", permission);
            bundle1.putSerializable("projectlist", projectList);
            bundle1.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle1);
            intent.putExtra(Constants.inspection_type_id, inspection_type_id);
            intent.putExtra(Constants.permit_id, permit_id);
            intent.putExtra(Constants.buId, id);
            intent.putExtra(Constants.work_permit_type, type);
            intent.putExtra(Constants.from_date, from_date);
            intent.putExtra(Constants.title, title);
            intent.putExtra(Constants.to_date, to_date);
            startActivity(intent);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.three_layer_audit))) {
            String id = arrBu.get((int) e.getX());
            Intent intent = new Intent(this, EHSGraphProjectActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("projects", projects);
            bundle1.putSerializable("users", users);
            bundle1.putSerializable("permission", permission);
            bundle1.putSerializable("projectlist", projectList);
            bundle1.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle1);
            intent.putExtra(Constants.inspection_type_id, inspection_type_id);
            intent.putExtra(Constants.permit_id, permit_id);
            intent.putExtra(Constants.buId, id);
            intent.putExtra(Constants.divisionId, divisionId);
            intent.putExtra(Constants.role, role);
            intent.putExtra(Constants.work_permit_type, type);
            intent.putExtra(Constants.from_date, from_date);
            intent.putExtra(Constants.title, title);
            intent.putExtra(Constants.to_date, to_date);
            startActivity(intent);
        }else if (title.equalsIgnoreCase(getResources().getString(R.string.system_audit))) {
            String id = arrBu.get((int) e.getX());
            Intent intent = new Intent(this, EHSGraphProjectActivity.class);
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("projects", projects);
            bundle1.putSerializable("users", users);
            bundle1.putSerializable("permission", permission);
            bundle1.putSerializable("projectlist", projectList);
            bundle1.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle1);
            intent.putExtra(Constants.inspection_type_id, inspection_type_id);
            intent.putExtra(Constants.permit_id, permit_id);
            intent.putExtra(Constants.buId, id);
            intent.putExtra(Constants.divisionId, divisionId);
            intent.putExtra(Constants.role, role);
            intent.putExtra(Constants.role, role);
            intent.putExtra(Constants.month, sel_month);
            intent.putExtra(Constants.plan_or_conducted_flag, plan_or_conducted_flag);
            intent.putExtra(Constants.year, year);
            intent.putExtra(Constants.work_permit_type, type);
            intent.putExtra(Constants.from_date, from_date);
            intent.putExtra(Constants.title, title);
            intent.putExtra(Constants.to_date, to_date);
            startActivity(intent);
        }

    }

    /**
     * Clearing the selection needs no action, since a tap is handled entirely when a value is
     * selected.
     */
    @Override
    public void onNothingSelected() {


    }
}
