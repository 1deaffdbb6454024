/*
 * Shows per-division counts for one module as a bar chart and opens a drill-down screen when a bar
 * is tapped. onCreate copies filter values from the launching intent into fields, and the title
 * extra picks one fetch method. That method builds a GET URL from BASE_URL and the filters, sends
 * it with Volley, and on a success reply fills arrProjectName, yVal_project_wise_count and
 * arrDivisionId before passing them to a chart-building method. Because bar k gets x value k,
 * onValueSelected can map a tapped bar back to its id in arrDivisionId and forward it with the
 * same filters to BuWiseGraphActivity. Failed or unparsable replies dismiss the loading dialog and
 * show a Snackbar instead.
 */
package com.nortavex;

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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.BarChart;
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

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the chart's value-selection listener, so every chart builder registers this activity
 * and taps arrive in onValueSelected. One launch serves one module, and the fields below carry the
 * launch filters from onCreate into the request URLs and then into the drill-down intent.
 */
public class DivisionWiseEHSGraph extends BaseActivity implements OnChartValueSelectedListener {

    /**
     * The chart view every builder method configures. Each builder replaces the chart's data, axes
     * and formatters, so the last builder called decides what is shown.
     */
    BarChart chart_project_wise;
    /**
     * Set to the activity itself in onCreate and used for the dialog, the request queue and colour
     * lookups inside the Volley callbacks.
     */
    Context context;
    /**
     * Permission, Projects and the project list are only read from the launching bundle and handed
     * unchanged to the drill-down bundle in onValueSelected.
     */
    Permission permission;
    Projects projects;
    /**
     * Must be non-null when the system audit request is built, because its URL reads the employee
     * id from this object.
     */
    Users users;
    /**
     * Bar labels for the single-series charts, index-aligned with yVal_project_wise_count and
     * arrDivisionId: label k belongs to the bar whose x is k. The list is created once in onCreate
     * and only appended to, so it must exist before any fetch callback runs.
     */
    List<String> arrProjectName;

    /**
     * Ids of the charted rows in bar order. Each fetch method replaces it with a new list before
     * sending, and onValueSelected reads entry k for a tap on bar k, so its order must match the
     * order in which bars were added.
     */
    ArrayList<String> arrDivisionId;
    /**
     * Bound to the same view id as chart_project_wise; every chart call in this class goes through
     * chart_project_wise.
     */
    BarChart mBarChart;
    /**
     * Shown before most requests are queued and dismissed through DismissDialog in each response
     * and error path.
     */
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    CoordinatorLayout baseLayout;
    /**
     * Bar heights for the single-series charts: entry k has x = k and y = the count for label k.
     * Like arrProjectName, it is created once and only grows.
     */
    ArrayList<BarEntry> yVal_project_wise_count;
    /**
     * Hint that tells the user to scroll; made visible when there are more rows than the four-unit
     * visible x range can show at once.
     */
    TextView tv_scroll_left_to_view_more;
    /**
     * Used as the x-label rotation in the grouped and three-layer charts; 0 keeps labels
     * horizontal.
     */
    float rotationAngle = 0f;
    /**
     * Role from the intent, -1 when the extra is absent. It is forwarded unchanged to the system
     * audit drill-down and, with 1 mapped to 0, sent in the system audit URL.
     */
    int role = -1;
    /**
     * Copies of divisionId, buId and project_id in which null or empty is replaced by "0"; they
     * are built only for the system audit URL.
     */
    String str_divId = "", str_bu_id = "", str_pId = "";
    ArrayList<Projects> projectList;
    /**
     * Filters from the intent; each stays empty unless its extra is present. year and sel_month
     * are used only by the system audit request and its drill-down.
     */
    String year = "", sel_month = "", incident_type_id = "";
    /**
     * divisionId narrows the inspection, incident, observation and system audit requests;
     * project_id goes into the system audit URL and its drill-down.
     */
    String divisionId = "", project_id = "";
    /**
     * Role value actually sent to the system audit endpoint: equal to role, except that 1 becomes
     * 0.
     */
    int temp_role = -1;
    String status = "";
    /**
     * Simple class name taken at runtime and used as the log tag.
     */
    private String TAG = getClass().getSimpleName();
    String buId = "";
    /**
     * BASE_URL is the prefix every endpoint name is appended to, so it must end with the path
     * separator. from_date and to_date go into the URLs exactly as received.
     */
    String from_date = "", to_date = "", riskType = "", observationType = "", BASE_URL = "";
    /**
     * title picks the module both in onCreate and in onValueSelected, compared case-insensitively
     * with string resources. permit_id, type and inspection_type_id are filters for the work
     * permit and inspection modules.
     */
    String title = "", permit_id = "", type = "", inspection_type_id = "";

    /**
     * Inflates the screen into the base layout, copies the intent filters into fields, then starts
     * at most one fetch, chosen by title. Nothing is drawn until that request's callback runs on
     * the main thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated without a parent and inserted at index 0 of the inherited drawer
        // layout, so it becomes the first child, beneath any views the base activity already
        // added.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View allContent = inflater.inflate(R.layout.activity_division_ehs_graph, null, false);
        mDrawerLayout.addView(allContent, 0);
        tittleText.setText("Dashboard");

        chart_project_wise = findViewById(R.id.chart_project_wise);
        mBarChart = findViewById(R.id.chart_project_wise);
        tv_scroll_left_to_view_more = findViewById(R.id.tv_scroll_left_to_view_more);
        // baseLayout is the anchor view for every Snackbar shown from the request callbacks.
        baseLayout = findViewById(R.id.baseLayout);
        context = this;

        // The dialog must exist before any fetch method runs, because each fetch path shows or
        // dismisses it.
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);


        // Serializable objects and BASE_URL arrive in the extras bundle. BASE_URL keeps its empty
        // default if its key is missing, and the casts expect the stored objects to have these
        // types.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            BASE_URL = bd.getString("BASE_URL", BASE_URL);
            projects = (Projects) bd.getSerializable("projects");
            users = (Users) bd.getSerializable("users");
            projectList = (ArrayList<Projects>) bd.getSerializable("projectlist");
            permission = (Permission) bd.getSerializable("permission");
            status = bd.getString("status");
        }
        // Optional string extras overwrite the empty defaults only when present, so the URL
        // building later concatenates empty text rather than null for these filters.
        if (getIntent().getStringExtra(Constants.divisionId) != null)
            divisionId = getIntent().getStringExtra(Constants.divisionId);

        if (getIntent().getStringExtra(Constants.project_id) != null)
            project_id = getIntent().getStringExtra(Constants.project_id);

        // A transparent window background leaves only the dialog layout's own drawing visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        try {
            // getIntExtra returns the default -1 when the role extra is missing.
            role = getIntent().getIntExtra(Constants.role, -1);
        } catch (Exception e) {
            e.printStackTrace();
            role = -1;
        }

        if (getIntent().getStringExtra(Constants.month) != null) {
            sel_month = getIntent().getStringExtra(Constants.month);
        }

        if (getIntent().getStringExtra(Constants.year) != null) {
            year = getIntent().getStringExtra(Constants.year);
        }

        if (getIntent().getStringExtra(Constants.buId) != null)
            buId = getIntent().getStringExtra(Constants.buId);

        // The dates are read without a null check. If an extra is missing, the field is null and
        // the URLs contain the text null, because string concatenation renders null that way.
        from_date = getIntent().getStringExtra(Constants.from_date);
        to_date = getIntent().getStringExtra(Constants.to_date);

        if (getIntent().getStringExtra(Constants.risk_type) != null)
            riskType = getIntent().getStringExtra(Constants.risk_type);

        // title has no fallback, yet the dispatch below calls equalsIgnoreCase on it, so the
        // launching intent must supply it.
        title = getIntent().getStringExtra(Constants.title);

        if (getIntent().getStringExtra(Constants.observation_type) != null)
            observationType = getIntent().getStringExtra(Constants.observation_type);

        if (getIntent().getStringExtra(Constants.inspection_type_id) != null)
            inspection_type_id = getIntent().getStringExtra(Constants.inspection_type_id);

        if (getIntent().getStringExtra(Constants.permit_id) != null)
            permit_id = getIntent().getStringExtra(Constants.permit_id);

        if (getIntent().getStringExtra(Constants.work_permit_type) != null)
            type = getIntent().getStringExtra(Constants.work_permit_type);

        if (getIntent().getStringExtra(Constants.incident_type) != null)
            incident_type_id = getIntent().getStringExtra(Constants.incident_type);


        // These shared lists are created here, before the dispatch, because the response handlers
        // append to them directly.
        yVal_project_wise_count = new ArrayList<>();
        arrProjectName = new ArrayList<>();


        // Titles are tested in this order and the first matching resource string wins. Both
        // observation titles use getGraphDataForObservation. A title that matches none starts no
        // request and leaves the chart empty.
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
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.system_audit))) {
            getSystemAuditData();
        }

    }

    /**
     * Requests per-division inspection counts filtered by business unit, date range, inspection
     * type and division, then draws them as one bar series. A usable reply has status success and
     * a data array whose rows carry fld_program_name, fld_program_id and count.
     */
    private void getGraphDataForInspection(String from_date, String to_date) {
        // The converted dates are not used; the request is sent with the dates as given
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

        // Shown before the request is queued; each branch of both callbacks dismisses it.
        loadingDialog.show();
        // A new id list for each request keeps the ids aligned with the bars this response adds.
        arrDivisionId = new ArrayList<>();
        // An empty filter still sends its key with no value; for example, an empty divisionId
        // produces divId= at the end of the query.
        final String URL = BASE_URL + "getInspectionCountBuAndDivisionWise?buId=" + buId + "&fromDate=" + from_date + "&toDate=" + to_date + "&typeId=" + inspection_type_id + "&divId=" + divisionId;

        Log.e(TAG, "url=" + URL);

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            // From here on, any parse failure, such as a missing key or a count
                            // that is not an integer, jumps to the catch block below.
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                // Worked example: rows (A, 7, 3) and (B, 9, 5) give bars at x 0
                                // and 1 with heights 3 and 5, labels A and B, and ids 7 and 9, so
                                // a later tap on bar 1 forwards id 9.
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObj = dataArray.getJSONObject(i);
                                    String project_name = dataObj.getString("fld_program_name");
                                    String project_id = dataObj.getString("fld_program_id");
                                    int total = dataObj.getInt("count");
                                    arrDivisionId.add(project_id);

                                    arrProjectName.add(project_name);
                                    yVal_project_wise_count.add(new BarEntry(Float.valueOf(i), Float.valueOf(total)));
                                }

                                // A success reply with an empty array draws nothing and shows no
                                // message; the dialog is still dismissed below.
                                if (arrProjectName.size() > 0) {
                                    setData(yVal_project_wise_count, arrProjectName);
                                }

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                            } else {
                                // A reply whose status is anything other than success, compared
                                // case-insensitively, is treated as having no data.
                                dismissDialog.dismissProgressDialog(loadingDialog);

                                // Snackbar on Error
                                final Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View view = snackbar.getView();
                                // Every Snackbar in this class uses the NotStarted colour as its
                                // background and textWhite for the action text.
                                view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();

                            }


                        } catch (Exception e) {
                            // Parse failures, including a body that is not JSON, end here with the
                            // dialog dismissed and an error Snackbar shown.
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            // Snackbar on Error
                            final Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View view = snackbar.getView();
                            view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley calls this for network failures, timeouts and non-success HTTP
                        // statuses instead of calling onResponse.
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        // Snackbar on Error
                        final Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        View view = snackbar.getView();
                        view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();

                        Log.e("VolleyError", error.toString());
                    }
                });

        // Timeout of 180000 ms, with Volley's default retry count and backoff multiplier 1. Each
        // retry adds the current timeout times the multiplier, so with the single default retry
        // the second attempt waits 360000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));

        // A new request queue is created for each fetch, and newRequestQueue starts its own
        // dispatcher threads. The cache is cleared right after the request is queued.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Same flow as the inspection fetch, but filtered by incident type. It reads a
     * ProjectCountList array whose rows have project_name, project_id and count keys.
     */
    private void getGraphDataForIncident(String from_date, String to_date) {
        arrDivisionId = new ArrayList<>();
        loadingDialog.show();

        final String URL = BASE_URL + "IncidentCountBuAndDivisionWise?buId=" + buId + "&fromDate=" + from_date + "&toDate=" + to_date + "&incident_type_id=" + incident_type_id + "&divId=" + divisionId;
        Log.e(TAG, "url=" + URL);

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                // Incident replies use a different array key from the other
                                // modules, so a reply without ProjectCountList lands in the catch
                                // block.
                                JSONArray dataArray = jsonObject.getJSONArray("ProjectCountList");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObj = dataArray.getJSONObject(i);
                                    String project_name = dataObj.getString("project_name");
                                    String project_id = dataObj.getString("project_id");
                                    int total = dataObj.getInt("count");
                                    arrDivisionId.add(project_id);

                                    arrProjectName.add(project_name);
                                    yVal_project_wise_count.add(new BarEntry(Float.valueOf(i), Float.valueOf(total)));
                                }

                                if (arrProjectName.size() > 0) {
                                    setData(yVal_project_wise_count, arrProjectName);
                                }

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);

                                // Snackbar on Error
                                final Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View view = snackbar.getView();
                                view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();

                            }


                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            // Snackbar on Error
                            final Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View view = snackbar.getView();
                            view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        // Snackbar on Error
                        final Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        View view = snackbar.getView();
                        view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();

                        Log.e("VolleyError", error.toString());
                    }
                });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Requests per-division work permit counts for the business unit, dates, permit id and permit
     * type. Rows use the same fld_program_name, fld_program_id and count keys as the inspection
     * reply.
     */
    private void getGraphDataForWorkPermit(String from_date, String to_date) {
        arrDivisionId = new ArrayList<>();
        loadingDialog.show();
        if (divisionId != null && divisionId.isEmpty()) {
            divisionId = "";
        }
        // The division parameter is sent as the fixed text 0 here, not taken from divisionId.
        final String URL = BASE_URL + "getWorkPermitCountBuAndDivisionWise?buId=" + buId + "&fromDate=" + from_date + "&toDate=" + to_date + "&permitId=" + permit_id + "&type=" + type + "&divId=" + "0";

        Log.e(TAG, "url=" + URL);

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObj = dataArray.getJSONObject(i);
                                    String project_name = dataObj.getString("fld_program_name");
                                    String project_id = dataObj.getString("fld_program_id");
                                    int total = dataObj.getInt("count");
                                    arrDivisionId.add(project_id);

                                    arrProjectName.add(project_name);
                                    yVal_project_wise_count.add(new BarEntry(Float.valueOf(i), Float.valueOf(total)));
                                }

                                if (arrProjectName.size() > 0) {
                                    setData(yVal_project_wise_count, arrProjectName);
                                }

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);

                                // Snackbar on Error
                                final Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View view = snackbar.getView();
                                view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();

                            }


                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            // Snackbar on Error
                            final Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View view = snackbar.getView();
                            view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        // Snackbar on Error
                        final Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        View view = snackbar.getView();
                        view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();

                        Log.e("VolleyError", error.toString());
                    }
                });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Requests open and closed observation counts per project for the business unit, dates and
     * risk type, with rows keyed name, id and count, and draws them through the shared
     * single-series setData.
     */
    private void getGraphDataForObservationTotalOpenClosed(String from_date, String to_date) {
        arrDivisionId = new ArrayList<>();
        loadingDialog.show();
        // observationType= is sent with no value, and this request carries no divId parameter.
        final String URL = BASE_URL + "getOpenCloseObservationCountProjectWise?buId=" + buId + "&fromDate=" + from_date + "&toDate=" + to_date + "&observationType=&" + "riskType=" + riskType;

        Log.e(TAG, "url=" + URL);

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                // Ids are appended before the count is read, so a row with a valid
                                // id but a bad count still adds an id before the catch block runs.
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObj = dataArray.getJSONObject(i);
                                    String project_name = dataObj.getString("name");
                                    String project_id = dataObj.getString("id");
                                    arrDivisionId.add(project_id);
                                    int total = dataObj.getInt("count");

                                    arrProjectName.add(project_name);
                                    yVal_project_wise_count.add(new BarEntry(Float.valueOf(i), Float.valueOf(total)));
                                }

                                if (arrProjectName.size() > 0) {
                                    setData(yVal_project_wise_count, arrProjectName);
                                }

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);

                                // Snackbar on Error
                                final Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View view = snackbar.getView();
                                view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();

                            }


                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            // Snackbar on Error
                            final Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View view = snackbar.getView();
                            view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        // Snackbar on Error
                        final Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        View view = snackbar.getView();
                        view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();

                        Log.e("VolleyError", error.toString());
                    }
                });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Requests planned and conducted system audit counts per division and draws them as two
     * grouped series. It checks respCode rather than status and builds its own local series lists,
     * so arrDivisionId is the only shared list it fills.
     */
    private void getSystemAuditData() {
        arrDivisionId = new ArrayList<>();
        // A role of 1 is sent as 0; every other value, including the -1 default, is sent
        // unchanged. For example, role 1 gives role=0 in the URL and role 3 gives role=3.
        temp_role = role;
        if (temp_role == 1) {
            temp_role = 0;
        }
        // Null or empty ids are sent as 0 so that each query parameter carries a value; for
        // example, an empty buId yields segId=0.
        str_bu_id = buId;
        if (str_bu_id == null || str_bu_id.isEmpty()) {
            str_bu_id = "0";
        }
        str_pId = project_id;
        if (str_pId == null || str_pId.isEmpty()) {
            str_pId = "0";
        }
        str_divId = divisionId;
        if (str_divId == null || str_divId.isEmpty()) {
            str_divId = "0";
        }
        // The business unit goes out under the segId key, and the employee id is read from users,
        // so users must be set.
        final String inspection_url = BASE_URL + "getPlanSystemAuditDivisionWise?divId=" + str_divId + "&segId=" + str_bu_id + "&pId=" + str_pId + "&year=" + year + "&month=" + sel_month + "&role=" + temp_role + "&empId=" + users.getEmployee_id();
        Log.e(TAG, "inspection_url=" + inspection_url);

        StringRequest stringRequest = new StringRequest(inspection_url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(inspection_url);
                            JSONObject jsonObject = new JSONObject(response);
                            List<String> arrName_primary = new ArrayList<>();
                            // Success here means respCode equals the text 200, compared
                            // case-insensitively.
                            if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                // Series lists are local, so each response starts from empty
                                // lists. The secondary list holds conducted counts and the primary
                                // list holds planned counts from fld_pan_count.
                                ArrayList<BarEntry> yVal_secondary_total_count = new ArrayList<>();
                                ArrayList<BarEntry> yVal_primary_total_count = new ArrayList<>();
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObj = dataArray.getJSONObject(i);
                                    String fld_name = dataObj.getString("fld_name");
                                    String fld_id = dataObj.getString("fld_id");
                                    int fld_pan_count = dataObj.getInt("fld_pan_count");
                                    int fld_conducted_count = dataObj.getInt("fld_conducted_count");

                                    // Both entries for row i share x = i; setSystemAuditData later
                                    // moves them apart with groupBars.
                                    yVal_secondary_total_count.add(new BarEntry(Float.valueOf(i), Float.valueOf(fld_conducted_count)));
                                    yVal_primary_total_count.add(new BarEntry(Float.valueOf(i), Float.valueOf(fld_pan_count)));
                                    arrName_primary.add(fld_name);
                                    arrDivisionId.add(fld_id);
                                }

                                String string_arr[] = new String[arrName_primary.size()];
                                for (int i = 0; i < arrName_primary.size(); i++) {
                                    string_arr[i] = arrName_primary.get(i);
                                }

                                // Only the conducted list is checked, but every row adds one entry
                                // to each list, so the two sizes are equal.
                                if (yVal_secondary_total_count.size() > 0) {
                                    setSystemAuditData(yVal_primary_total_count, yVal_secondary_total_count, arrName_primary);
                                }

                                Log.e(TAG, "loading dialog is finished");
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);

                                // Snackbar on Error
                                final Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View view = snackbar.getView();
                                view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();

                            }


                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            // Snackbar on Error
                            final Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View view = snackbar.getView();
                            view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        // Snackbar on Error
                        final Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        View view = snackbar.getView();
                        view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();

                        Log.e("VolleyError", error.toString());
                    }
                });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    //region Make the Graph of System Audit Data
    private void setSystemAuditData(List<BarEntry> yVal_primary_total_count, List<BarEntry> yVal_secondary_total_count, List<String> arrName_primary) {
        // Draws planned and conducted audits as side-by-side bars per division. Registering this
        // activity means a tap on either series reaches onValueSelected, which tells the two apart
        // by the highlight's data set index.
        chart_project_wise.setOnChartValueSelectedListener(this);
        BarDataSet set1 = new BarDataSet(yVal_primary_total_count, "Plan");
        set1.setColor(Color.parseColor("#B51002"));
        // A single division gets value text of size 20 so its lone pair of bars is easy to read;
        // two or more get size 11.
        set1.setValueFormatter(new DecimalRemover());
        if (arrName_primary.size() == 1) {
            set1.setValueTextSize((float) 20.0);
        } else {
            set1.setValueTextSize((float) 11.0);
        }

        BarDataSet set2 = new BarDataSet(yVal_secondary_total_count, "Conducted");
        set2.setColors(new int[]{Color.parseColor("#FC8215")});
        set2.setValueFormatter(new DecimalRemover());
        if (arrName_primary.size() == 1) {
            set2.setValueTextSize((float) 20.0);
        } else {
            set2.setValueTextSize((float) 11.0);
        }

        // The order of the sets passed here makes Plan data set 0 and Conducted data set 1.
        BarData data = new BarData(
                set1, set2);
        data.setDrawValues(true);
        data.setHighlightEnabled(true);
        chart_project_wise.setData(data);

        XAxis xAxis = chart_project_wise.getXAxis();
        xAxis.setLabelRotationAngle(rotationAngle);
        // setLabelCount is called again below with the same count; neither call forces the labels.
        xAxis.setLabelCount(arrName_primary.size(), false);
        // Maps an x value to a division name by truncating it to int. With centred labels and
        // one-unit-wide groups, the label for group k sits at k + 0.5, and the cast gives k.
        // Values outside the list, such as the axis maximum, get an empty label.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // With a limit of 17, names shorter than 17 characters stay whole. A 24-character
                // name keeps its first 14 characters plus three dots, giving 17 characters, and a
                // name of exactly 17 characters is also cut to 14 plus three dots.
                int v = (int) value;
                if (v > -1 && v < arrName_primary.size())
                    return ellipsize(arrName_primary.get(v), 17);
                else
                    return "";
            }
        });

        // The left axis starts at 0 so bar heights stay proportional to the counts.
        chart_project_wise.getAxisLeft().setAxisMinimum(0f);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // minimum axis-step (interval) is 1
        xAxis.setLabelCount(arrName_primary.size());
        xAxis.setTextSize(11.0f);
        xAxis.setDrawAxisLine(false);
        // Centred labels put each name in the middle of its one-unit group rather than at the
        // group's left edge.
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);

        YAxis yAxis = chart_project_wise.getAxisLeft();
        chart_project_wise.getDescription().setEnabled(false);
        // Both y axes hide their labels and grid lines, so counts appear only as value text on the
        // bars.
        yAxis.setDrawLabels(false);
        yAxis.setDrawGridLines(false);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        // Controlling right side of y axis
        YAxis yAxisRight = chart_project_wise.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        // Group width comes out at exactly one x unit: 2 bars times (0.25 width + 0.15 space) plus
        // 0.2 group space = 1.0, which matches the axis range from 0 to the division count.
        data.setBarWidth((float) 0.25);

        chart_project_wise.getXAxis().setAxisMinimum(0);
        chart_project_wise.setFitBars(true);
        chart_project_wise.setWillNotDraw(false);

        chart_project_wise.getXAxis().setAxisMaximum(arrName_primary.size());
        // groupBars rewrites the entries' x values. With these sizes, group k places Plan at k +
        // 0.3 and Conducted at k + 0.7. It needs the data attached above, because the chart
        // library throws if groupBars is called while the chart has no data.
        chart_project_wise.groupBars(0, 0.2f, 0.15f);

        chart_project_wise.notifyDataSetChanged();
        chart_project_wise.invalidate();

        // Four or more divisions get a four-unit window plus the scroll hint. Fewer divisions show
        // the whole range; for example, 3 divisions fit exactly in 0 to 3.
        if (arrName_primary.size() >= 4) {
            tv_scroll_left_to_view_more.setVisibility(View.VISIBLE);
            chart_project_wise.setVisibleXRange(0f, 4);
            chart_project_wise.resetViewPortOffsets();
        } else {
            tv_scroll_left_to_view_more.setVisibility(View.GONE);
            chart_project_wise.setVisibleXRange(0f, arrName_primary.size());
            chart_project_wise.resetViewPortOffsets();
        }
        // The extra bottom offset of 15 leaves room below the x labels.
        chart_project_wise.setExtraOffsets(5, 5, 5, 15);

        chart_project_wise.getLegend().setWordWrapEnabled(true);
        // Scaling and pinch zoom are off, so the chart can be dragged across the visible range but
        // not zoomed.
        chart_project_wise.setScaleEnabled(false);
        chart_project_wise.setPinchZoom(false);
    }
    //endregion

    //region Three Layer Audit Count Graph
    private void setThreeLayerAuditCount(List<BarEntry> yVal_primary_total_count, List<String> arrName, List<String> arrName_secondary) {
        // Draws one blue series of counts with names from arrName on the x axis and both y axes
        // starting at 0, then registers this activity for taps.
        BarDataSet set = new BarDataSet(yVal_primary_total_count, "3 Layer Audit");
        set.setValueFormatter(new DecimalRemover());
        set.setDrawIcons(false);
        set.setColor(Color.parseColor("#3EA9FB"));


        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);


        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // A bar width of 0.4 leaves 0.6 of each x unit empty between neighbouring bars.
        data.setBarWidth(.4f);

        XAxis xAxis = chart_project_wise.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        // Ungrouped bars sit at integer x, so the label for bar k is looked up at value k without
        // centring.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                Log.e(TAG, "value=" + (int) value);
                int v = (int) value;
                if (v > -1 && v < arrName.size())
                    return ellipsize(arrName.get(v), 17);
                else
                    return "";
            }
        });

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);

        YAxis yAxis = chart_project_wise.getAxisLeft();
        chart_project_wise.getDescription().setEnabled(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawLabels(false);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        // Controlling right side of y axis 
        YAxis yAxisRight = chart_project_wise.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setAxisMinimum(0f);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setValueFormatter(new ValueFormatter() {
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
        // At most four x units are visible. The hint appears only when there are more than four
        // names, so exactly four names show no hint.
        chart_project_wise.setVisibleXRange(0f, 4);
        chart_project_wise.setExtraOffsets(5, 5, 5, 15);
        if (arrName.size() > 4) {
            tv_scroll_left_to_view_more.setVisibility(View.VISIBLE);
        } else {
            tv_scroll_left_to_view_more.setVisibility(View.GONE);
        }
        chart_project_wise.setOnChartValueSelectedListener(this);
    }
    //endregion

    //region Make the Graph of Observation
    private void getGraphDataForObservation(String from_date, String to_date) {
        arrDivisionId = new ArrayList<>();
        loadingDialog.show();
        final String URL = BASE_URL + "getObservationCountBuWise?buId=" + buId + "&fromDate=" + from_date + "&toDate=" + to_date + "&observationType=" + observationType + "&riskType=" + riskType + "&divId=" + divisionId;


        Log.e(TAG, "url=" + URL);

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                for (int i = 0; i < dataArray.length(); i++) {
                                    JSONObject dataObj = dataArray.getJSONObject(i);
                                    String project_name = dataObj.getString("name");
                                    String project_id = dataObj.getString("id");
                                    arrDivisionId.add(project_id);
                                    int total = dataObj.getInt("count");

                                    arrProjectName.add(project_name);
                                    yVal_project_wise_count.add(new BarEntry(Float.valueOf(i), Float.valueOf(total)));
                                }

                                if (arrProjectName.size() > 0) {
                                    setData(yVal_project_wise_count, arrProjectName);
                                }

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);

                                // Snackbar on Error
                                final Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View view = snackbar.getView();
                                view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();

                            }


                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            // Snackbar on Error
                            final Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View view = snackbar.getView();
                            view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }

                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        // Snackbar on Error
                        final Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        View view = snackbar.getView();
                        view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();

                        Log.e("VolleyError", error.toString());
                    }
                });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f));

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Appends one bar at x 0 with height 3 and label 0 to the shared lists; the loop body runs
     * once because the loop stops at 1.
     */
    private void setData() {
        for (int i = 0; i < 1; i++) {
            yVal_project_wise_count.add(new BarEntry(i, 3f));

            arrProjectName.add("" + i);
        }
    }
    //endregion

    //region Set Data for the Division Graph
    private void setData(List<BarEntry> yVal_project_wise_count, List<String> arrSiteLead) {

        // Builds or refreshes the single-series chart. Callers pass the shared field lists, so the
        // x formatter created on the first call keeps reading the same label list on later calls.
        chart_project_wise.setScaleEnabled(false);
        chart_project_wise.setPinchZoom(false);
        // If the chart already has a data set, only the first set's values, formatter and colour
        // are replaced and the chart is told to recompute. The axis set-up in the else branch runs
        // only when the chart has no data yet.
        if (chart_project_wise.getData() != null && chart_project_wise.getData().getDataSetCount() > 0) {
            BarDataSet dataSet = (BarDataSet) chart_project_wise.getData().getDataSetByIndex(0);
            dataSet.setValues(yVal_project_wise_count);
            dataSet.setValueFormatter(new DecimalRemover());
            dataSet.setColor(Color.parseColor("#3EA9FB"));
            chart_project_wise.getData().notifyDataChanged();
            chart_project_wise.notifyDataSetChanged();

        } else {
            // The first build creates a single set labelled Division, with value text of size 10
            // and bars 0.4 wide centred on integer x.
            BarDataSet set1 = new BarDataSet(yVal_project_wise_count, "Division");
            set1.setValueFormatter(new DecimalRemover());
            set1.setDrawIcons(false);
            set1.setColor(Color.parseColor("#3EA9FB"));
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            data.setBarWidth(.4f);

            XAxis xAxis = chart_project_wise.getXAxis();
            xAxis.setDrawGridLines(false);
            // Bar k sits at x = k, so truncating the axis value picks the name at index k. Indexes
            // outside the list produce an empty label rather than an exception.
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {

                    Log.e(TAG, "value=" + (int) value);
                    int v = (int) value;
                    if (v > -1 && v < arrSiteLead.size())
                        return ellipsize(arrSiteLead.get(v), 17);
                    else
                        return "";
                }
            });
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            xAxis.setGranularityEnabled(true);

            YAxis yAxis = chart_project_wise.getAxisLeft();
            chart_project_wise.getDescription().setEnabled(false);
            // Both y axes start at 0 and hide their labels, so counts appear only as value text
            // above the bars.
            yAxis.setAxisMinimum(0f);
            yAxis.setDrawLabels(false);
            yAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) Math.floor(value));
                }
            });
            // Controlling right side of y axis
            YAxis yAxisRight = chart_project_wise.getAxisRight();
            yAxisRight.setDrawLabels(false);
            yAxisRight.setAxisMinimum(0f);
            yAxisRight.setDrawAxisLine(false);
            yAxisRight.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) Math.floor(value));
                }
            });

            // Registered only on the first build; a refresh keeps the listener that is already
            // set.
            chart_project_wise.setOnChartValueSelectedListener(this);

            chart_project_wise.getDescription().setEnabled(false);
            chart_project_wise.setData(data);

            chart_project_wise.setExtraOffsets(5, 5, 5, 15);
            chart_project_wise.invalidate();
            // Shows at most four x units at a time. The hint appears only when there are more than
            // four names; for example, five names leave one bar to scroll to.
            chart_project_wise.setVisibleXRange(0f, 4);


            if (arrSiteLead.size() > 4) {
                tv_scroll_left_to_view_more.setVisibility(View.VISIBLE);
            } else {
                tv_scroll_left_to_view_more.setVisibility(View.GONE);
            }
        }
    }
    //endregion

    //region Make the Compliance Graph
    private void setComplianceGraph(List<BarEntry> yVal_observation_data, List<BarEntry> yVal_incident_data, List<BarEntry> yVal_work_permit_data, List<BarEntry> yVal_inspection_data, List<String> arrSiteLead) {
        // Draws four grouped series per row, Observation, Incident, Inspection and Work Permit,
        // with row names from arrSiteLead on the x axis.
        chart_project_wise.setOnChartValueSelectedListener(this);
        BarDataSet set1 = new BarDataSet(yVal_observation_data, "Observation");
        set1.setColor(Color.parseColor("#c62828"));
        set1.setValueFormatter(new DecimalRemover());
        // A single row gets value text of size 20; two or more rows get size 11, the same rule
        // applied to each of the four sets.
        if (arrSiteLead.size() == 1) {
            set1.setValueTextSize((float) 20.0);
        } else {
            set1.setValueTextSize((float) 11.0);
        }

        BarDataSet set2 = new BarDataSet(yVal_incident_data, "Incident");
        set2.setColors(new int[]{Color.parseColor("#ff9800")});
        set2.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1) {
            set2.setValueTextSize((float) 20.0);
        } else {
            set2.setValueTextSize((float) 11.0);
        }

        // The sets go into BarData as Observation, Incident, Inspection and Work Permit, so
        // Inspection is data set 2 and Work Permit data set 3, not the parameter order.
        BarDataSet set3 = new BarDataSet(yVal_inspection_data, "Inspection");
        set3.setColors(new int[]{Color.parseColor("#2196f3")});
        set3.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1) {
            set3.setValueTextSize((float) 20.0);
        } else {
            set3.setValueTextSize((float) 11.0);
        }

        BarDataSet set4 = new BarDataSet(yVal_work_permit_data, "Work Permit");
        set4.setColors(new int[]{Color.parseColor("#4caf50")});
        set4.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1) {
            set4.setValueTextSize((float) 20.0);
        } else {
            set4.setValueTextSize((float) 11.0);
        }

        BarData data = new BarData(
                set1, set2, set3, set4);
        data.setDrawValues(true);
        data.setHighlightEnabled(true);
        chart_project_wise.setData(data);

        XAxis xAxis = chart_project_wise.getXAxis();
        xAxis.setLabelCount(arrSiteLead.size(), false);
        // With groups one unit wide and centred labels, the label for group k is requested near k
        // + 0.5 and truncates to k.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                Log.e(TAG, "value=" + value);
                int v = (int) value;
                if (v > -1 && v < arrSiteLead.size())
                    return ellipsize(arrSiteLead.get(v), 17);
                else
                    return "";
            }
        });

        chart_project_wise.getAxisLeft().setAxisMinimum(0f);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // minimum axis-step (interval) is 1
        // This second call counts observation entries instead of names; the two counts agree when
        // every series has one entry per name.
        xAxis.setLabelCount(yVal_observation_data.size());
        xAxis.setTextSize((float) 17.0);
        xAxis.setDrawAxisLine(false);
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);

        YAxis yAxis = chart_project_wise.getAxisLeft();
        chart_project_wise.getDescription().setEnabled(false);
        yAxis.setDrawLabels(false);
        yAxis.setDrawGridLines(false);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        // Controlling right side of y axis
        YAxis yAxisRight = chart_project_wise.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        // Four bars of 0.15 with 0.05 spacing plus 0.2 group space gives 4 times 0.2 plus 0.2 =
        // 1.0, one x unit per group.
        data.setBarWidth((float) 0.15);

        chart_project_wise.getXAxis().setAxisMinimum(0);
        chart_project_wise.setFitBars(true);

        chart_project_wise.getXAxis().setAxisMaximum(arrSiteLead.size());
        // groupBars places group k's four bars at k + 0.2, k + 0.4, k + 0.6 and k + 0.8, so
        // truncating any of their x values gives k.
        chart_project_wise.groupBars(0, 0.2f, 0.05f);

        chart_project_wise.notifyDataSetChanged();
        chart_project_wise.invalidate();

        // Four or more rows show a four-unit window; fewer rows show the whole range from 0 to the
        // row count.
        if (arrSiteLead.size() >= 4) {
            chart_project_wise.setVisibleXRange(0f, 4);
            chart_project_wise.resetViewPortOffsets();
        } else {
            chart_project_wise.setVisibleXRange(0f, arrSiteLead.size());
            chart_project_wise.resetViewPortOffsets();
        }
    }
    //endregion

    //region Make the Compliance Graph 2
    private void setComplianceGraph2(List<BarEntry> yVal_inspection_data, List<String> arrSiteLead) {
        // Draws one green series labelled Project, with value text of size 13 and a row name under
        // each bar.
        chart_project_wise.setOnChartValueSelectedListener(this);
        BarDataSet set1 = new BarDataSet(yVal_inspection_data, "Project");
        set1.setColor(Color.parseColor("#4caf50"));
        set1.setValueFormatter(new DecimalRemover());
        set1.setValueTextSize((float) 13.0);

        BarData data = new BarData(
                set1);
        data.setDrawValues(true);
        data.setBarWidth((float) .4);
        data.setHighlightEnabled(true);
        chart_project_wise.setData(data);

        XAxis xAxis = chart_project_wise.getXAxis();
        xAxis.setLabelCount(arrSiteLead.size(), false);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                Log.e(TAG, "value=" + value);
                int v = (int) value;
                if (v > -1 && v < arrSiteLead.size())
                    return ellipsize(arrSiteLead.get(v), 17);
                else
                    return "";
            }
        });

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // minimum axis-step (interval) is 1
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // Labels are not centred because single bars sit at integer x, so label k lands under bar
        // k.
        xAxis.setCenterAxisLabels(false);
        xAxis.setGranularityEnabled(true);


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
        // Controlling right side of y axis
        YAxis yAxisRight = chart_project_wise.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        // With bar width 0.4, bar k spans k - 0.2 to k + 0.2. Starting the axis at -0.45 keeps the
        // first bar and a margin inside the chart, and the maximum of size + 0.45 leaves space
        // after the last bar at size - 1.
        chart_project_wise.getXAxis().setAxisMinimum(-0.45f);

        chart_project_wise.setFitBars(true);
        chart_project_wise.getXAxis().setAxisMaximum(arrSiteLead.size() + 0.45f);

        chart_project_wise.notifyDataSetChanged();
        chart_project_wise.invalidate();

        if (arrSiteLead.size() >= 4) {
            chart_project_wise.setVisibleXRange(0f, 4);
            chart_project_wise.resetViewPortOffsets();
        } else {
            chart_project_wise.setVisibleXRange(0f, 4);
            chart_project_wise.resetViewPortOffsets();
        }
    }
    //endregion

    //region Function to ellipsis the String
    public static String ellipsize(String input, int maxLength) {
        // Check if the input string is not null and its length is greater than or equal to maxLength
        if (input != null && input.length() >= maxLength) {
            // Return the substring of the input string up to maxLength - 3, followed by "..."
            return input.substring(0, maxLength - 3) + "...";
        }
        // If input is null or its length is less than maxLength, return the input string as is
        return input;
    }
    //endregion

    //region On Value Selected
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Each branch opens BuWiseGraphActivity for the tapped row, passing the shared objects and
        // BASE_URL in a bundle and the module's own filters as extras. Branches test title in the
        // same order as onCreate, so the drill-down matches the module that produced the chart.
        if (title.equalsIgnoreCase(getResources().getString(R.string.observation)) || title.equalsIgnoreCase(getResources().getString(R.string.observation_total_open_closed))) {
            // e.getX() is the bar's x value. For the single-series charts it equals the row index
            // set in the response loop, so the int cast selects the matching id.
            String clicked_division_id = arrDivisionId.get((int) e.getX());
            Intent intent = new Intent(this, BuWiseGraphActivity.class);
            Bundle bd = new Bundle();
            // The shared objects go into the bundle under the same keys onCreate reads them from.
            bd.putSerializable("projects", projects);
            bd.putSerializable("users", users);
            bd.putSerializable("permission", permission);
            bd.putSerializable("projectlist", projectList);

            bd.putString("BASE_URL", BASE_URL);
            intent.putExtras(bd);

            // The tapped row's id is sent under the divisionId key, replacing the division filter
            // this screen was opened with.
            intent.putExtra(Constants.divisionId, clicked_division_id);

            intent.putExtra(Constants.from_date, from_date);
            intent.putExtra(Constants.title, title);
            intent.putExtra(Constants.to_date, to_date);
            intent.putExtra(Constants.risk_type, riskType);
            // Observation taps forward both the risk type and the observation type filters.
            intent.putExtra(Constants.observation_type, observationType);

            startActivity(intent);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))) {
            String clicked_division_id = arrDivisionId.get((int) e.getX());
            Intent intent = new Intent(this, BuWiseGraphActivity.class);
            Bundle bd = new Bundle();
            bd.putSerializable("projects", projects);
            bd.putSerializable("users", users);
            bd.putSerializable("permission", permission);
            bd.putSerializable("projectlist", projectList);

            bd.putString("BASE_URL", BASE_URL);
            intent.putExtras(bd);

            intent.putExtra(Constants.divisionId, clicked_division_id);

            intent.putExtra(Constants.from_date, from_date);
            intent.putExtra(Constants.title, title);
            intent.putExtra(Constants.to_date, to_date);
            // Incident taps forward only the incident type besides the dates and title.
            intent.putExtra(Constants.incident_type, incident_type_id);

            startActivity(intent);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.work_permit))) {
            String clicked_division_id = arrDivisionId.get((int) e.getX());
            Intent intent = new Intent(this, BuWiseGraphActivity.class);
            Bundle bd = new Bundle();
            bd.putSerializable("projects", projects);
            bd.putSerializable("users", users);
            bd.putSerializable("permission", permission);
            bd.putSerializable("projectlist", projectList);

            bd.putString("BASE_URL", BASE_URL);
            intent.putExtras(bd);

            // Work permit taps forward the permit id and permit type filters.
            intent.putExtra(Constants.permit_id, permit_id);

            intent.putExtra(Constants.divisionId, clicked_division_id);
            intent.putExtra(Constants.work_permit_type, type);
            intent.putExtra(Constants.from_date, from_date);
            intent.putExtra(Constants.title, title);
            intent.putExtra(Constants.to_date, to_date);

            startActivity(intent);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.inspection))) {
            String clicked_division_id = arrDivisionId.get((int) e.getX());
            Intent intent = new Intent(this, BuWiseGraphActivity.class);
            Bundle bd = new Bundle();
            bd.putSerializable("projects", projects);
            bd.putSerializable("users", users);
            bd.putSerializable("permission", permission);
            bd.putSerializable("projectlist", projectList);

            bd.putString("BASE_URL", BASE_URL);
            intent.putExtras(bd);

            // Inspection taps also forward the work permit fields, which keep their empty defaults
            // unless the launching intent set them.
            intent.putExtra(Constants.inspection_type_id, inspection_type_id);

            intent.putExtra(Constants.permit_id, permit_id);

            intent.putExtra(Constants.divisionId, clicked_division_id);
            intent.putExtra(Constants.work_permit_type, type);
            intent.putExtra(Constants.from_date, from_date);
            intent.putExtra(Constants.title, title);
            intent.putExtra(Constants.to_date, to_date);

            startActivity(intent);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.system_audit))) {
            // groupBars moved the system audit bars to k + 0.3 and k + 0.7, and the int cast
            // truncates both to division index k.
            String clicked_division_id = arrDivisionId.get((int) e.getX());
            String plan_or_conducted_flag = "";
            // Data set 0 holds the planned counts, data set 1 the conducted counts
            if (h.getDataSetIndex() == 0) {
                plan_or_conducted_flag = "Plan";
            } else if (h.getDataSetIndex() == 1) {
                plan_or_conducted_flag = "Conducted";
            } else {
                plan_or_conducted_flag = "";
            }
            Log.e(TAG, "plan_or_conducted_flag=" + plan_or_conducted_flag);
            Intent intent = new Intent(this, BuWiseGraphActivity.class);
            Bundle bd = new Bundle();
            bd.putSerializable("projects", projects);
            bd.putSerializable("users", users);
            bd.putSerializable("permission", permission);
            bd.putSerializable("projectlist", projectList);

            bd.putString("BASE_URL", BASE_URL);
            intent.putExtras(bd);

            intent.putExtra(Constants.inspection_type_id, inspection_type_id);

            intent.putExtra(Constants.permit_id, permit_id);

            intent.putExtra(Constants.divisionId, clicked_division_id);
            // This branch forwards the full filter set, including role, month and year, plus the
            // name of the series that was tapped.
            intent.putExtra(Constants.buId, buId);
            intent.putExtra(Constants.project_id, project_id);
            intent.putExtra(Constants.plan_or_conducted_flag, plan_or_conducted_flag);
            intent.putExtra(Constants.work_permit_type, type);
            intent.putExtra(Constants.from_date, from_date);
            intent.putExtra(Constants.title, title);
            intent.putExtra(Constants.role, role);
            intent.putExtra(Constants.month, sel_month);
            intent.putExtra(Constants.year, year);
            intent.putExtra(Constants.to_date, to_date);

            startActivity(intent);
        }

    }

    /**
     * A deselection needs no action; the listener interface requires this method.
     */
    @Override
    public void onNothingSelected() {

    }
    //endregion
}
