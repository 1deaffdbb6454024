/*
 * Fetches per-group counts from a REST backend and draws them as a bar chart, then opens a
 * drill-down screen for whichever bar the user taps. onCreate reads filters from the launching
 * intent and picks one loader by comparing the title extra with string resources. Each loader
 * builds a GET URL from BASE_URL and those filters and sends it with Volley. Its response callback
 * parses JSON rows into bar entries plus parallel name and id lists, which it hands to setData to
 * configure the chart. The id list is indexed by bar x position, so onValueSelected turns a tapped
 * entry back into an id and forwards it with the current filters.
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

public class EHSGraphProjectActivity extends BaseActivity implements OnChartValueSelectedListener {
    /**
     * Organisation and period filters for the audit loaders. The str_ copies are the values
     * actually sent, with a missing or empty filter replaced by "0".
     */
    String str_divId="", str_bu_id = "", str_pId = "", project_id="", sel_month="", year="",plan_or_conducted_flag = "";
    /**
     * role comes from the intent, and -1 means none was supplied. temp_role is the value sent to
     * the audit endpoints, where a role of 1 is sent as 0.
     */
    int role = -1, temp_role=-1;
    /**
     * Hint label that setData shows only when there are more than four bars, because the chart
     * displays at most four x units at once.
     */
    TextView tv_scroll_left_to_view_more;
    /**
     * Filters read from intent extras. Optional ones keep "" when absent, but buId, from_date and
     * to_date are read without a fallback and can be null.
     */
    String incident_type_id = "", status = "", buId = "", divisionId = "", from_date = "", to_date = "", riskType = "", observationType = "";
    /**
     * BASE_URL is the prefix for every endpoint path below. title decides both which loader
     * onCreate runs and which drill-down screen onValueSelected opens.
     */
    String BASE_URL = "", title = "", permit_id = "", type = "", inspection_type_id="";
    Context context;
    /**
     * The chart that every drawing method in this class configures. mBarChart is looked up from
     * the same view id in onCreate.
     */
    BarChart chart_project_wise;
    BarChart mBarChart;
    CoordinatorLayout baseLayout;
    Dialog loadingDialog;
    /**
     * Helper that every response path uses to close loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    Projects projects;
    Users users;
    Permission permission;
    /**
     * Bar heights for the single-series loaders. The entry at position i has x equal to i, the
     * row's index in the response array.
     */
    ArrayList<BarEntry> yVal_project_wise_count;
    ArrayList<Projects> projectList;
    /**
     * Labels shown under the bars. Index i is the label for the bar at x i, and setData's axis
     * formatter reads this list by that index.
     */
    List<String> arrProjectName;
    /**
     * Ids parallel to arrProjectName. onValueSelected looks one up with the tapped bar's x value,
     * so the two lists must be appended in the same order.
     */
    ArrayList<String> arrProjectId;
    private String TAG = getClass().getSimpleName();


    /**
     * Sets up the views, copies filters out of the intent and starts exactly one loader, chosen by
     * title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework requires super.onCreate before the activity uses its window or inherited
        // views.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View activityView = inflater.inflate(R.layout.activity_ehs_graph, null, false);
        // Adding at index 0 places the inflated screen first among the drawer layout's children,
        // so any children already there are drawn on top of it.
        mDrawerLayout.addView(activityView, 0);

        tittleText.setText("Dashboard");
        chart_project_wise = findViewById(R.id.chart_project_wise);
        mBarChart = findViewById(R.id.chart_project_wise);
        tv_scroll_left_to_view_more = findViewById(R.id.tv_scroll_left_to_view_more);
        baseLayout = findViewById(R.id.baseLayout);
        context = this;
        // A single dialog instance is shown by the loaders and dismissed again in each of their
        // response and error paths.
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);

        // Serializable objects passed in here are held only so onValueSelected can pass them on to
        // the next screen. BASE_URL keeps its "" default when the key is absent.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            // Unchecked cast. The list is never read here and is only forwarded in
            // onValueSelected.
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }


        // A transparent window background leaves only the loading layout's own content visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        try {
            // getIntExtra already returns -1 for a missing key. The catch resets role to -1 if the
            // lookup throws for any reason.
            role = getIntent().getIntExtra(Constants.role, -1);
        } catch (Exception e) {
            e.printStackTrace();
            role = -1;
        }

        // No null check here. The observation, incident, inspection and work permit loaders put
        // buId into their URLs as it is, while the audit loaders replace null or empty with "0".
        buId = getIntent().getStringExtra(Constants.buId);
        // Each optional extra replaces its "" default only when present. This keeps fields such as
        // plan_or_conducted_flag non-null for the equalsIgnoreCase calls later on.
        if (getIntent().getStringExtra(Constants.divisionId) != null)
            divisionId = getIntent().getStringExtra(Constants.divisionId);
        if (getIntent().getStringExtra(Constants.plan_or_conducted_flag) != null)
            plan_or_conducted_flag = getIntent().getStringExtra(Constants.plan_or_conducted_flag);
        if (getIntent().getStringExtra(Constants.month) != null)
            sel_month = getIntent().getStringExtra(Constants.month);
        if (getIntent().getStringExtra(Constants.year) != null)
            year = getIntent().getStringExtra(Constants.year);
        if (getIntent().getStringExtra(Constants.project_id) != null)
            project_id = getIntent().getStringExtra(Constants.project_id);

        // Dates are passed through to the URLs and the drill-down intents exactly as received, and
        // either one may be null.
        from_date = getIntent().getStringExtra(Constants.from_date);
        to_date = getIntent().getStringExtra(Constants.to_date);
        if (getIntent().getStringExtra(Constants.risk_type) != null)
            riskType = getIntent().getStringExtra(Constants.risk_type);
        // title must be present, since the dispatch below calls equalsIgnoreCase on it and the
        // same check is repeated on every bar tap.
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

        // These two lists are created once per activity, and the loaders append to them rather
        // than replacing them. arrProjectId, by contrast, is recreated at the start of most
        // loaders.
        yVal_project_wise_count = new ArrayList<>();
        arrProjectName = new ArrayList<>();

        // Both the observation title and the observation total open/closed title run the same
        // observation loader. A title that matches none of these strings starts no request and
        // leaves the chart empty.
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
        }else if (title.equalsIgnoreCase(getResources().getString(R.string.three_layer_audit))) {
            getThreeLayerAuditData(from_date, to_date);
        }else if (title.equalsIgnoreCase(getResources().getString(R.string.system_audit))) {
            getSystemAuditData();
        }
    }

    /**
     * Loads inspection counts per program for the selected business unit, date range and
     * inspection type, and draws them through setData.
     */
    private void getGraphDataForInspection(String from_date, String to_date) {
        try {
            // A ParseException from either date is only printed, and the request below is still
            // sent.
            Constants.convertDateFormat(from_date, "yyyy-MM-dd", "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            Constants.convertDateFormat(to_date, "yyyy-MM-dd", "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The dialog is shown before the request is queued. The success, server-failure,
        // parse-failure and network-error paths all dismiss it.
        loadingDialog.show();

        // A fresh id list for this load. The name and entry lists are still the shared ones
        // created in onCreate.
        arrProjectId = new ArrayList<>();
        // The four query values are appended as plain text, so an empty field produces an empty
        // parameter and a null field produces the text null.
        final String URL = BASE_URL + "getInspectionCountProjectWise?buId=" + buId + "&fromDate=" + from_date + "&toDate=" + to_date + "&typeId=" + inspection_type_id;
        Log.e(TAG, "url=" + URL);
        // Using Volley's StringRequest constructor with a URL and two listeners sends a GET
        // request. The listeners run on the main thread, which is why they can touch the chart
        // directly.
        StringRequest jsonObjReq = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            // A body that is not a JSON object throws here and ends up in the
                            // catch branch with an error snackbar.
                            JSONObject obj = new JSONObject(response);
                            List<String> catNames = new ArrayList<String>();
                            ArrayList<String> ideaList = new ArrayList<>();

                            // Only a status of "success", in any letter case, is treated as data.
                            // Any other status shows "No activity found!", and a missing status
                            // key throws into the catch branch.
                            if (obj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray array = obj.getJSONArray("data");
                                // Worked example: rows {A, id 7, count 3} and {B, id 9, count 5}
                                // give entries (0,3) and (1,5), names [A, B] and ids ["7", "9"],
                                // so tapping x 1 resolves to id "9".
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);

                                    String projectName = object.getString("fld_program_name");
                                    String projectId = object.getString("fld_program_id");
                                    // getInt throws for a missing or non-numeric count. Rows
                                    // appended before that point stay in the lists while the catch
                                    // branch shows the error.
                                    int count = object.getInt("count");


                                    arrProjectId.add(projectId);
                                    arrProjectName.add(projectName);
                                    yVal_project_wise_count.add(new BarEntry(Float.valueOf(i), Float.valueOf(count)));
                                }
                                // An empty data array skips drawing, so the chart keeps whatever
                                // it showed before and no message appears.
                                if (arrProjectName.size() > 0) {
                                    setData(yVal_project_wise_count, arrProjectName);
                                }
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                            } else {
                                // A non-success status from the server ends here: the dialog is
                                // closed and a short snackbar tells the user nothing was found.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar mSnackBar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);

                                mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                mSnackBar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                mSnackBar.show();
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or drawing lands here, which covers
                            // malformed JSON and exceptions thrown by the chart calls.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar mSnackBar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            mSnackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            mSnackBar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Called for network failures, timeouts and error HTTP statuses, after the retry
                // policy below has been used up.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar mSnackBar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                mSnackBar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                mSnackBar.show();
                Log.e("VolleyError", error.toString());

            }
        });
        // Sets a 180000 ms (180 second) initial timeout and keeps Volley's default retry count and
        // backoff multiplier.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new RequestQueue is created and started for each load. Volley.newRequestQueue builds
        // it with a disk cache.
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(jsonObjReq);
        // Empties that queue's cache, so cached responses are removed.
        queue.getCache().clear();
    }

    /**
     * Loads incident counts per project for the business unit, date range and incident type. This
     * response uses a different array key and field names from the inspection one.
     */
    private void getGraphDataForIncident(String from_date, String to_date) {
        arrProjectId = new ArrayList<>();
        loadingDialog.show();
        // The incident type is sent under the parameter name incident_type_id, and the dates are
        // sent exactly as received.
        final String URL = BASE_URL + "IncidentCountProjectWise?buId=" + buId + "&fromDate=" + from_date + "&toDate=" + to_date + "&incident_type_id=" + incident_type_id;
        Log.e(TAG, "url=" + URL);
        StringRequest jsonObjReq = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject obj = new JSONObject(response);
                            List<String> catNames = new ArrayList<String>();
                            ArrayList<String> ideaList = new ArrayList<>();

                            if (obj.getString("status").equalsIgnoreCase("success")) {
                                // Rows in this response sit under ProjectCountList, and each row
                                // holds project_name, project_id and count.
                                JSONArray array = obj.getJSONArray("ProjectCountList");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);

                                    String projectName = object.getString("project_name");
                                    String projectId = object.getString("project_id");
                                    int count = object.getInt("count");


                                    arrProjectId.add(projectId);
                                    arrProjectName.add(projectName);
                                    // x is the row index, which keeps the bar positions aligned
                                    // with arrProjectId for onValueSelected.
                                    yVal_project_wise_count.add(new BarEntry(Float.valueOf(i), Float.valueOf(count)));
                                }
                                // Drawing happens only when at least one row arrived. An empty
                                // list leaves the chart unchanged and shows no message.
                                if (arrProjectName.size() > 0) {
                                    setData(yVal_project_wise_count, arrProjectName);
                                }
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                            } else {
                                // A status other than success closes the dialog and shows the
                                // not-found snackbar.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar mSnackBar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);

                                mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                mSnackBar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                mSnackBar.show();
                            }
                        } catch (Exception e) {
                            // Any exception while parsing or drawing closes the dialog and shows
                            // the fetch error.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar mSnackBar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            mSnackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            mSnackBar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failure after the retries are used up.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar mSnackBar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                mSnackBar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                mSnackBar.show();
                Log.e("VolleyError", error.toString());

            }
        });
        // Same 180 second timeout and default retry settings as the other loaders.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(jsonObjReq);
        queue.getCache().clear();
    }

    /**
     * Loads work permit counts per program for the business unit and date range, filtered by
     * permit id and permit type.
     */
    private void getGraphDataForWorkPermit(String from_date, String to_date) {
        arrProjectId = new ArrayList<>();
        loadingDialog.show();
        // permit_id and type come from optional extras, so they are sent as empty parameters when
        // the intent did not carry them.
        final String URL = BASE_URL + "getWorkPermitCountProjectWise?buId=" + buId + "&fromDate=" + from_date + "&toDate=" + to_date + "&permitId=" + permit_id + "&type=" + type;
        Log.e(TAG, "url=" + URL);
        StringRequest jsonObjReq = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject obj = new JSONObject(response);
                            List<String> catNames = new ArrayList<String>();
                            ArrayList<String> ideaList = new ArrayList<>();

                            if (obj.getString("status").equalsIgnoreCase("success")) {
                                // The response shape matches the inspection endpoint: a data array
                                // of rows with fld_program_name, fld_program_id and count.
                                JSONArray array = obj.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);

                                    String projectName = object.getString("fld_program_name");
                                    String projectId = object.getString("fld_program_id");
                                    int count = object.getInt("count");


                                    arrProjectId.add(projectId);
                                    arrProjectName.add(projectName);
                                    // Bar x is the loop index, so the bar for program i lines up
                                    // with index i of both lists.
                                    yVal_project_wise_count.add(new BarEntry(Float.valueOf(i), Float.valueOf(count)));
                                }
                                // With no rows, setData is not called and the chart shows no bars.
                                if (arrProjectName.size() > 0) {
                                    setData(yVal_project_wise_count, arrProjectName);
                                }
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                            } else {
                                // The server did not report success. The dialog is closed and the
                                // not-found snackbar is shown.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar mSnackBar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);

                                mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                mSnackBar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                mSnackBar.show();
                            }
                        } catch (Exception e) {
                            // Parsing or drawing failed. The dialog is closed and the fetch-error
                            // snackbar is shown.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar mSnackBar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            mSnackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            mSnackBar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The request itself failed. Volley's error text is logged under the VolleyError
                // tag.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar mSnackBar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                mSnackBar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                mSnackBar.show();
                Log.e("VolleyError", error.toString());

            }
        });
        // Same 180 second timeout and default retry settings as the other loaders.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(jsonObjReq);
        queue.getCache().clear();
    }


    /**
     * Requests open and closed observation counts per group. observationType is always sent empty
     * here, and only riskType narrows the result.
     */
    private void getGraphDataForObservationTotalOpenClosed(String from_date, String to_date) {
        arrProjectId = new ArrayList<>();
        loadingDialog.show();
        // The observationType parameter has no value in this URL, and riskType follows it.
        final String URL = BASE_URL + "getOpenCloseObservationCountProjectWise?buId=" + buId + "&fromDate=" + from_date + "&toDate=" + to_date + "&observationType=&riskType=" + riskType;
        Log.e(TAG, "url=" + URL);
        StringRequest jsonObjReq = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject obj = new JSONObject(response);
                            List<String> catNames = new ArrayList<String>();
                            ArrayList<String> ideaList = new ArrayList<>();

                            if (obj.getString("status").equalsIgnoreCase("success")) {
                                // Rows carry generic name, id and count keys, not the fld_program_
                                // keys used by the inspection and work permit endpoints.
                                JSONArray array = obj.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);

                                    String projectName = object.getString("name");
                                    String projectId = object.getString("id");


                                    // The id is appended before count is read, so it lands at the
                                    // same index as the name appended a few lines later.
                                    arrProjectId.add(projectId);

                                    int count = object.getInt("count");


                                    arrProjectName.add(projectName);
                                    // Bar x is the row index, matching the position of the id and
                                    // name in their lists.
                                    yVal_project_wise_count.add(new BarEntry(Float.valueOf(i), Float.valueOf(count)));
                                }
                                // Only non-empty results are drawn.
                                if (arrProjectName.size() > 0) {
                                    setData(yVal_project_wise_count, arrProjectName);
                                }
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                            } else {
                                // A non-success status closes the dialog and shows the not-found
                                // snackbar.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar mSnackBar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);

                                mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                mSnackBar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                mSnackBar.show();
                            }
                        } catch (Exception e) {
                            // Parsing or drawing failed. The dialog is closed and the fetch-error
                            // snackbar is shown.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar mSnackBar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            mSnackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            mSnackBar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The request failed at network or HTTP level.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar mSnackBar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                mSnackBar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                mSnackBar.show();
                Log.e("VolleyError", error.toString());

            }
        });
        // Same 180 second timeout and default retry settings as the other loaders.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(jsonObjReq);
        queue.getCache().clear();
    }

    /**
     * Loads planned and conducted system audit counts per group for a division, segment, project,
     * year and month. It then draws one of the two series, depending on plan_or_conducted_flag.
     */
    private void getSystemAuditData() {

        // A role of 1 is sent as 0, and every other role, including -1, is sent unchanged.
        temp_role = role;
        if (role == 1) {
            temp_role = 0;
        }

        // Missing or empty organisation filters are sent as "0", so the server always receives a
        // value for divId, segId and pId.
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
        arrProjectId = new ArrayList<>();
        // buId is sent under the segId parameter. users must have been supplied in the intent
        // extras, because getEmployee_id is called on it here.
        final String URL = BASE_URL+"getPlanSystemAuditProjectWise?divId="+str_divId+"&segId="+str_bu_id +"&pId=" + str_pId + "&year="+year+"&month="+sel_month+"&role="+temp_role+"&empId="+users.getEmployee_id();
        Log.e(TAG, "inspection_url=" + URL);
        StringRequest jsonObjReq = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject obj = new JSONObject(response);


                            // Success here means respCode equals the text "200", not the status
                            // field the other loaders check.
                            if (obj.getString("respCode").equalsIgnoreCase("200")) {
                                JSONArray array = obj.getJSONArray("data");
                                ArrayList<BarEntry> arrConducted = new ArrayList<>();
                                ArrayList<BarEntry> arrPlan = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);

                                    String name = object.getString("fld_name");
                                    String id = object.getString("fld_id");

                                    // The plan count is read from the key fld_pan_count, spelled
                                    // exactly as written.
                                    int plan_count = object.getInt("fld_pan_count");
                                    int conducted_count = object.getInt("fld_conducted_count");

                                    // Both series use the same x for the same row. Whichever
                                    // series is drawn, bar i maps to arrProjectName and
                                    // arrProjectId index i.
                                    arrConducted.add(new BarEntry(Float.valueOf(i), Float.valueOf(conducted_count)));
                                    arrPlan.add(new BarEntry(Float.valueOf(i), Float.valueOf(plan_count)));
                                    arrProjectName.add(name);
                                    arrProjectId.add(id);
                                }
                                String[] custArray = new String[arrProjectName.size()];
                                for (int i = 0; i < arrProjectName.size(); i++) {
                                    custArray[i] = arrProjectName.get(i);
                                }
                                // Both lists grow together in the loop, so checking the conducted
                                // list is the same as checking that the response had rows.
                                if (arrConducted.size() > 0) {
                                    // Only the text Conducted, in any letter case, selects the
                                    // conducted series. Any other flag, including "", draws the
                                    // planned counts.
                                    if (plan_or_conducted_flag.equalsIgnoreCase("Conducted")){
                                        setData(arrConducted, arrProjectName);
                                    }else {
                                        setData(arrPlan, arrProjectName);
                                    }
                                }
                                Log.e(TAG, "loading dialog is finished");
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                            } else {
                                // respCode was not "200". The dialog is closed and the not-found
                                // snackbar is shown.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar mSnackBar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                mSnackBar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                mSnackBar.show();
                            }
                        } catch (Exception e) {
                            // Parsing or drawing failed. The dialog is closed and the fetch-error
                            // snackbar is shown.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar mSnackBar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            mSnackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            mSnackBar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The request failed at network or HTTP level.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar mSnackBar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                mSnackBar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                mSnackBar.show();
                Log.e("VolleyError", error.toString());

            }
        });
        // Same 180 second timeout and default retry settings as the other loaders.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(jsonObjReq);
        queue.getCache().clear();
    }

    /**
     * Loads three-layer audit counts. The level of grouping the server returns is inferred from
     * which filters are "0" and from temp_role, and that choice decides which name and id keys are
     * read from each row.
     */
    private void getThreeLayerAuditData(String fromDate, String toDate) {

        // Same role mapping as getSystemAuditData: 1 is sent as 0, and other values pass through.
        temp_role = role;
        arrProjectId = new ArrayList<>();
        if (role == 1) {
            temp_role = 0;
        }

        // Missing or empty organisation filters are sent as "0", both in the URL and in the key
        // selection inside the response callback.
        str_bu_id = buId;
        if (str_bu_id == null || str_bu_id.isEmpty()) {
            str_bu_id = "0";
        }
        // A missing or empty project filter is sent as "0", as in getSystemAuditData.
        str_pId = project_id;
        if (str_pId == null || str_pId.isEmpty()) {
            str_pId = "0";
        }

        // The division filter gets the same "0" substitution as the business unit and project
        // filters.
        str_divId = divisionId;
        if (str_divId == null || str_divId.isEmpty()) {
            str_divId = "0";
        }


        // Unlike the system audit request, this one sends a date range rather than a year and
        // month, and it sends the business unit as buId.
        final String URL = BASE_URL + "getDivBuProjWise3LayerAuditGraph?divId=" + str_divId + "&buId=" + str_bu_id + "&projectId=" + str_pId + "&fromDate=" + fromDate+ "&toDate=" + toDate+ "&role=" + temp_role + "&empId=" + users.getEmployee_id();
        Log.e(TAG, "inspection_url=" + URL);
        StringRequest jsonObjReq = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject obj = new JSONObject(response);

                            // Success is judged by respCode "200". Rows are read from list rather
                            // than data.
                            if (obj.getString("respCode").equalsIgnoreCase("200")) {
                                JSONArray array = obj.getJSONArray("list");
                                ArrayList<BarEntry> arrCounts = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    // If no branch below matches, both fields stay "". The bar
                                    // then gets a blank label, and tapping it forwards an empty
                                    // project id.
                                    String nameField = "", idField = "";

                                    // The level of the returned rows depends on which filters are set
                                    if (str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0") && str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role == 2)) {
                                        // Example: role 2 with no division, business unit or
                                        // project gives temp_role 2 with all three filters at "0",
                                        // so the rows are read as divisions.
                                        nameField = object.getString("fld_division_name");
                                        idField = object.getString("fld_division_id");
                                    } else if (!str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0") && str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role == 2)) {
                                        // Example: role 2 with division "5" and nothing else set
                                        // gives business unit rows.
                                        nameField = object.getString("fld_business_unit_name");
                                        idField = object.getString("fld_business_unit_id");

                                    } else if (!str_divId.equalsIgnoreCase("0") && !str_bu_id.equalsIgnoreCase("0") && str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role == 2)) {
                                        nameField = object.getString("fld_program_name");
                                        idField = object.getString("fld_program_id");

                                    } else if (!str_divId.equalsIgnoreCase("0") && !str_bu_id.equalsIgnoreCase("0") && !str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role == 2)) {
                                        nameField = object.getString("fld_program_name");
                                        idField = object.getString("fld_program_id");

                                    } else if (str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0") && !str_pId.equalsIgnoreCase("0") && (temp_role == 0)) {
                                        // Example: role 1 becomes temp_role 0, so with only a
                                        // project filter set the rows are read as programs.
                                        nameField = object.getString("fld_program_name");
                                        idField = object.getString("fld_program_id");

                                    }

                                    // The count key is fld_count for every grouping level.
                                    int count = object.getInt("fld_count");

                                    // x is the row index, which keeps the bars aligned with the
                                    // ids used by onValueSelected.
                                    arrCounts.add(new BarEntry(Float.valueOf(i), Float.valueOf(count)));
                                    arrProjectName.add(nameField);
                                    arrProjectId.add(idField);
                                }
                                String[] custArray = new String[arrProjectName.size()];
                                for (int i = 0; i < arrProjectName.size(); i++) {
                                    custArray[i] = arrProjectName.get(i);
                                }

                                // An empty list is not drawn, and the chart keeps its previous
                                // state.
                                if (arrCounts.size() > 0) {
                                    setData(arrCounts, arrProjectName);
                                }

                                Log.e(TAG, "loading dialog is finished");
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                            } else {
                                // respCode was not "200". The dialog is closed and the not-found
                                // snackbar is shown.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar mSnackBar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                mSnackBar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                mSnackBar.show();
                            }
                        } catch (Exception e) {
                            // Parsing or drawing failed, which includes a row missing the key
                            // chosen for its grouping level.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar mSnackBar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            mSnackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            mSnackBar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The request failed at network or HTTP level.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar mSnackBar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                mSnackBar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                mSnackBar.show();
                Log.e("VolleyError", error.toString());

            }
        });
        // Same 180 second timeout and default retry settings as the other loaders.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(jsonObjReq);
        queue.getCache().clear();
    }

    /**
     * Loads observation counts per group for the business unit, date range, observation type and
     * risk type. onCreate uses it for both observation titles.
     */
    private void getGraphDataForObservation(String from_date, String to_date) {
        arrProjectId = new ArrayList<>();
        loadingDialog.show();
        // observationType and riskType default to "" when absent from the intent, so they are sent
        // as empty parameters.
        final String URL = BASE_URL + "getObservationCountProjectWise?buId=" + buId + "&fromDate=" + from_date + "&toDate=" + to_date + "&observationType=" + observationType + "&riskType=" + riskType;
        Log.e(TAG, "url=" + URL);
        StringRequest jsonObjReq = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject obj = new JSONObject(response);
                            List<String> catNames = new ArrayList<String>();
                            ArrayList<String> ideaList = new ArrayList<>();

                            if (obj.getString("status").equalsIgnoreCase("success")) {
                                // Rows use generic name, id and count keys, the same shape as the
                                // open/closed observation endpoint.
                                JSONArray array = obj.getJSONArray("data");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);

                                    String projectName = object.getString("name");
                                    String projectId = object.getString("id");


                                    arrProjectId.add(projectId);

                                    int count = object.getInt("count");
                                    arrProjectName.add(projectName);
                                    // x equals the row index, matching the positions in
                                    // arrProjectId and arrProjectName.
                                    yVal_project_wise_count.add(new BarEntry(Float.valueOf(i), Float.valueOf(count)));
                                }

                                // Only a non-empty result is drawn.
                                if (arrProjectName.size() > 0) {
                                    setData(yVal_project_wise_count, arrProjectName);
                                }
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                            } else {
                                // A non-success status closes the dialog and shows the not-found
                                // snackbar.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar mSnackBar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);

                                mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                mSnackBar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                mSnackBar.show();
                            }
                        } catch (Exception e) {
                            // Parsing or drawing failed. The dialog is closed and the fetch-error
                            // snackbar is shown.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar mSnackBar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            mSnackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            mSnackBar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The request failed at network or HTTP level.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar mSnackBar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                mSnackBar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                mSnackBar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                mSnackBar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                mSnackBar.show();
                Log.e("VolleyError", error.toString());

            }
        });
        // Same 180 second timeout and default retry settings as the other loaders.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(jsonObjReq);
        queue.getCache().clear();
    }

    /**
     * Appends one entry at x 0 with height 3 and the label "0" to the shared lists. Nothing is
     * drawn until setData(list, labels) is called with them.
     */
    private void setData() {
        for (int i = 0; i < 1; i++) {
            yVal_project_wise_count.add(new BarEntry(i, 3));
            arrProjectName.add(String.valueOf(i));
        }
    }


    /**
     * Draws one bar series with one label per x index. The first call builds the dataset, axes and
     * tap listener. Later calls on a chart that already has data only swap in the new values,
     * keeping the existing axis formatter and scroll setup.
     */
    private void setData(List<BarEntry> arrCustomer, final List<String> arrSiteLead) {
        ArrayList<IBarDataSet> dataSets = null;
        // Scaling and pinch zoom are turned off, so the user can only scroll horizontally within
        // the visible range set below.
        chart_project_wise.setScaleEnabled(false);
        chart_project_wise.setPinchZoom(false);


        // Update path. The x formatter built earlier still reads the label list it captured then.
        // The loaders always pass the same arrProjectName instance, so labels stay in step with
        // it.
        if (chart_project_wise.getData() != null &&
                chart_project_wise.getData().getDataSetCount() > 0) {
            BarDataSet dataSets1 = (BarDataSet) chart_project_wise.getData().getDataSetByIndex(0);
            dataSets1.setValues(arrCustomer);
            dataSets1.setValueFormatter(new DecimalRemover());
            // The colour is set again because setValues replaces the entries but the dataset
            // object stays the same.
            dataSets1.setColor(Color.parseColor("#3EA9FB"));
            // Both notifications are needed: the first recalculates the data's min and max, and
            // the second makes the chart recompute its axes and redraw.
            chart_project_wise.getData().notifyDataChanged();
            chart_project_wise.notifyDataSetChanged();
        } else {
            BarDataSet set1;
            // The legend label is fixed as Projects, whatever grouping level the rows represent.
            set1 = new BarDataSet(arrCustomer, "Projects");

            set1.setValueFormatter(new DecimalRemover());
            set1.setDrawIcons(false);
            set1.setColor(Color.parseColor("#3EA9FB"));
            dataSets = new ArrayList<>();
            dataSets.add(set1);

            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);

            // Each bar takes 0.4 of the one-unit spacing between x indices, which leaves a gap
            // between neighbouring bars.
            data.setBarWidth(0.4f);
            XAxis xAxis = chart_project_wise.getXAxis();
            xAxis.setDrawGridLines(false);
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    Log.e(TAG, "value=" + (int) value);

                    // x values outside 0 to size-1, which the axis can produce at its edges, get
                    // an empty label rather than an index error.
                    if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                        // Labels are capped at 17 characters. For example, a 20-character name
                        // becomes its first 14 characters plus "...".
                        return ellipsize(arrSiteLead.get((int) value), 17);
                    } else
                        return "";

                }
            });
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // With granularity on, the axis does not place labels between integer positions, so
            // each label sits under one bar.
            xAxis.setGranularityEnabled(true);

            YAxis leftAxis = chart_project_wise.getAxisLeft();
            chart_project_wise.getDescription().setEnabled(false);
            // Starting the axis at 0 keeps bar heights proportional to the counts, even when every
            // count is large.
            leftAxis.setAxisMinimum(0f);
            leftAxis.setDrawLabels(false);
            leftAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    // Axis values are floored to whole numbers, since the counts are integers.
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

            // Registers this activity so that a tapped bar reaches onValueSelected.
            chart_project_wise.setOnChartValueSelectedListener(this);
            chart_project_wise.getDescription().setEnabled(false);
            // Setting the data here gives the chart the x range that the visible-range call below
            // is measured against.
            chart_project_wise.setData(data);
            // The extra 15-unit bottom offset leaves room under the axis for the shortened labels.
            chart_project_wise.setExtraOffsets(5, 5, 5, 15);

            chart_project_wise.invalidate();

            // Called after setData so it applies to the loaded range. At most four x units show at
            // once, and the rest are reached by scrolling.
            chart_project_wise.setVisibleXRange(0, 4);
            // Example: five labels show the scroll hint, while four or fewer hide it.
            if (arrSiteLead.size() > 4) {
                tv_scroll_left_to_view_more.setVisibility(View.VISIBLE);
            } else {
                tv_scroll_left_to_view_more.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Draws four series side by side in groups, one group per label. The dataset order in BarData
     * sets the left-to-right order of the bars inside each group.
     */
    private void setComplianceGraph(List<BarEntry> buList, List<BarEntry> divList, List<BarEntry> riskList, List<BarEntry> projectList, List<String> arrSiteLead) {
        chart_project_wise.setOnChartValueSelectedListener(this);
        BarDataSet set1 = new BarDataSet(buList, "Observation");
        set1.setColor(Color.parseColor("#c62828"));
        set1.setValueFormatter(new DecimalRemover());
        // With a single label there is a lot of horizontal room, so value text is drawn at size 20
        // instead of 11.
        if (arrSiteLead.size() == 1) {
            set1.setValueTextSize(20f);
        } else {
            set1.setValueTextSize(11);
        }

        BarDataSet set2 = new BarDataSet(divList, "Incident");
        set2.setColors(new int[]{Color.parseColor("#ff9800")});
        set2.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1) {
            set2.setValueTextSize(20f);
        } else {
            set2.setValueTextSize(11);
        }

        BarDataSet set4 = new BarDataSet(projectList, "Inspection");
        set4.setColors(new int[]{Color.parseColor("#2196f3")});
        set4.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1) {
            set4.setValueTextSize(20f);
        } else {
            set4.setValueTextSize(11);
        }

        // The riskList argument feeds the series with the legend Work Permit, and projectList
        // feeds Inspection.
        BarDataSet set3 = new BarDataSet(riskList, "Work Permit");
        set3.setColors(new int[]{Color.parseColor("#4caf50")});
        set3.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1) {
            set3.setValueTextSize(20f);
        } else {
            set3.setValueTextSize(11);
        }


        // Order is observation, incident, inspection, then work permit, which is also the order
        // groupBars lays the bars out within each group.
        BarData data = new BarData(set1, set2, set4, set3);
        data.setDrawValues(true);
        data.setHighlightEnabled(true);
        chart_project_wise.setData(data);

        XAxis xAxis = chart_project_wise.getXAxis();

        // This label count is replaced further down by the call that uses buList.size().
        xAxis.setLabelCount(arrSiteLead.size(), false);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + value);
                // Only indices that fall inside the label list get text, and anything else is
                // blank.
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    return ellipsize(arrSiteLead.get((int) value), 17);
                } else
                    return "";
            }
        });

        YAxis leftAxis = chart_project_wise.getAxisLeft();
        leftAxis.setAxisMinimum(0f);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // Overrides the earlier label count, so the number of labels follows the number of entries
        // in the first series.
        xAxis.setLabelCount(buList.size());
        xAxis.setTextSize(17);
        xAxis.setDrawAxisLine(false);
        // groupBars moves each group to span [i, i+1), so centring the labels places label i under
        // the middle of group i.
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxisY = chart_project_wise.getAxisLeft();
        YAxis rightAxisY = chart_project_wise.getAxisRight();
        rightAxisY.setDrawLabels(false);
        rightAxisY.setDrawGridLines(false);
        leftAxisY.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        rightAxisY.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        chart_project_wise.getDescription().setEnabled(false);
        leftAxisY.setDrawLabels(false);
        leftAxisY.setDrawGridLines(false);
        float groupSpace = 0.2f;
        float barSpace = 0.05f;
        float barWidth = 0.15f;
        // (0.15 + 0.05) * 4 + 0.2 = 1.00 -> interval per "group"
        data.setBarWidth(barWidth);

        // The x axis runs from 0 to the label count, which exactly fits the groups that groupBars
        // lays out from 0.
        chart_project_wise.getXAxis().setAxisMinimum(0);
        chart_project_wise.setFitBars(true);

        chart_project_wise.getXAxis().setAxisMaximum(0 + arrSiteLead.size());
        // groupBars needs the bar width already set on the data, and it rewrites the entries' x
        // positions, so it runs after setBarWidth and setData.
        chart_project_wise.groupBars(0f, groupSpace, barSpace);
        chart_project_wise.notifyDataSetChanged();
        chart_project_wise.invalidate();
        // Example: six labels show four groups at a time, while two labels show both groups across
        // the full width.
        if (arrSiteLead.size() >= 4) {
            chart_project_wise.setVisibleXRange(0, 4);
            chart_project_wise.resetViewPortOffsets();


        } else {
            chart_project_wise.setVisibleXRange(0, arrSiteLead.size());
            chart_project_wise.resetViewPortOffsets();
        }
    }

    /**
     * Draws a single series with plain, uncentred labels and a half-bar margin at each end of the
     * x axis.
     */
    private void setComplianceGraph2(List<BarEntry> buList,List<String> arrSiteLead) {
        chart_project_wise.setOnChartValueSelectedListener(this);
        BarDataSet set1 = new BarDataSet(buList, "Project");
        set1.setColor(Color.parseColor("#4caf50"));
        set1.setValueFormatter(new DecimalRemover());
        set1.setValueTextSize(13);

        // Bars are 0.4 wide and sit centred on their integer x positions.
        BarData data = new BarData(set1);
        data.setDrawValues(true);
        data.setBarWidth(0.4f);
        data.setHighlightEnabled(true);
        chart_project_wise.setData(data);
        XAxis xAxis = chart_project_wise.getXAxis();

        xAxis.setLabelCount(arrSiteLead.size(),false);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + value);
                // Out-of-range axis positions get a blank label.
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    return ellipsize(arrSiteLead.get((int) value), 17);
                } else
                    return "";
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        // Labels stay on the integer positions where the bars are centred, which differs from the
        // grouped chart.
        xAxis.setCenterAxisLabels(false);
        xAxis.setGranularityEnabled(true);
        YAxis leftAxisY = chart_project_wise.getAxisLeft();
        chart_project_wise.setDrawGridBackground(false);
        chart_project_wise.getDescription().setEnabled(false);
        leftAxisY.setDrawLabels(false);
        leftAxisY.setDrawGridLines(false);

        leftAxisY.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightAxisY = chart_project_wise.getAxisRight();
        rightAxisY.setDrawLabels(false);
        rightAxisY.setDrawGridLines(false);
        rightAxisY.setDrawAxisLine(false);
        rightAxisY.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        // With bars 0.4 wide centred on integers, starting at -0.45 shows the whole first bar. For
        // example, three labels give an axis from -0.45 to 3.45.
        chart_project_wise.getXAxis().setAxisMinimum(-0.45f);
        chart_project_wise.setFitBars(true);

        chart_project_wise.getXAxis().setAxisMaximum(arrSiteLead.size()+0.45f);
        chart_project_wise.notifyDataSetChanged();
        chart_project_wise.invalidate();
        // Called after setData, so at most four x units are visible and the rest are reached by
        // scrolling.
        chart_project_wise.setVisibleXRange(0, 4);
        chart_project_wise.resetViewPortOffsets();
    }

    /**
     * Shortens text longer than the limit to maxLength characters, ending with "...". maxLength
     * must be at least 3, because the substring end is maxLength minus 3.
     */
    public static String ellipsize(String input, int maxLength) {
        String ellip = "...";
        // Null input is returned as null, and text shorter than maxLength is returned unchanged.
        if (input == null || input.length() < maxLength) {
            return input;
        }
        return input.substring(0, maxLength - ellip.length()) + ellip;
    }

    /**
     * Opens a drill-down screen for the tapped bar. The bar's x value, cast to int, indexes
     * arrProjectId. This relies on setData charts placing row i at x i.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Both observation titles open the same employee screen and forward the risk and
        // observation type filters.
        if (title.equalsIgnoreCase(getResources().getString(R.string.observation)) || title.equalsIgnoreCase(getResources().getString(R.string.observation_total_open_closed))) {
            // An x outside arrProjectId throws IndexOutOfBoundsException. That happens when the id
            // list is shorter than the bars drawn.
            String pIds = arrProjectId.get((int) e.getX());
            Intent intent = new Intent(this, EmployeeGraphActivity.class);
            Bundle bundle = new Bundle();
            // Every branch forwards the same serializable objects and BASE_URL, so the next screen
            // can make its own requests.
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            intent.putExtra(Constants.project_id,pIds);
            intent.putExtra(Constants.from_date,from_date);
            intent.putExtra(Constants.title,title);
            intent.putExtra(Constants.to_date,to_date);
            intent.putExtra(Constants.risk_type,riskType);
            intent.putExtra(Constants.observation_type,observationType);
            startActivity(intent);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))) {
            String pIds = arrProjectId.get((int) e.getX());
            Intent intent = new Intent(this, EmployeeGraphActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            intent.putExtra(Constants.project_id,pIds);
            intent.putExtra(Constants.from_date,from_date);
            intent.putExtra(Constants.title,title);
            intent.putExtra(Constants.to_date,to_date);
            intent.putExtra(Constants.incident_type,incident_type_id);
            startActivity(intent);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.work_permit))) {
            String pIds = arrProjectId.get((int) e.getX());
            Intent intent = new Intent(this, EmployeeGraphActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            intent.putExtra(Constants.permit_id,permit_id);
            intent.putExtra(Constants.project_id,pIds);
            intent.putExtra(Constants.work_permit_type,type);
            intent.putExtra(Constants.from_date,from_date);
            intent.putExtra(Constants.title,title);
            intent.putExtra(Constants.to_date,to_date);
            startActivity(intent);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.inspection))) {
            String pIds = arrProjectId.get((int) e.getX());
            Intent intent = new Intent(this, EHSGraphDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            intent.putExtra(Constants.inspection_type_id,inspection_type_id);
            intent.putExtra(Constants.permit_id,permit_id);
            intent.putExtra(Constants.project_id,pIds);
            intent.putExtra(Constants.work_permit_type,type);
            intent.putExtra(Constants.from_date,from_date);
            intent.putExtra(Constants.title,title);
            intent.putExtra(Constants.to_date,to_date);
            startActivity(intent);
        }else if (title.equalsIgnoreCase(getResources().getString(R.string.three_layer_audit))) {
            String pIds = arrProjectId.get((int) e.getX());
            Intent intent = new Intent(this, EHSLayerWiseDrilldownActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            intent.putExtra(Constants.inspection_type_id,inspection_type_id);
            intent.putExtra(Constants.permit_id,permit_id);
            intent.putExtra(Constants.project_id,pIds);
            intent.putExtra(Constants.work_permit_type,type);
            intent.putExtra(Constants.from_date,from_date);
            intent.putExtra(Constants.title,title);
            intent.putExtra(Constants.to_date,to_date);
            startActivity(intent);
        }else if (title.equalsIgnoreCase(getResources().getString(R.string.system_audit))) {
            String pIds = arrProjectId.get((int) e.getX());
            Intent intent = new Intent(this, EHSGraphSysAuditNcCountProjectWiseActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            intent.putExtra(Constants.inspection_type_id,inspection_type_id);
            intent.putExtra(Constants.permit_id,permit_id);
            intent.putExtra(Constants.buId,buId);
            intent.putExtra(Constants.divisionId,divisionId);
            intent.putExtra(Constants.role,role);
            intent.putExtra(Constants.role,role);
            intent.putExtra(Constants.month,sel_month);
            intent.putExtra(Constants.plan_or_conducted_flag,plan_or_conducted_flag);
            intent.putExtra(Constants.year,year);
            intent.putExtra(Constants.work_permit_type,type);
            intent.putExtra(Constants.from_date,from_date);
            intent.putExtra(Constants.title,title);
            intent.putExtra(Constants.project_id,pIds);
            intent.putExtra(Constants.to_date,to_date);
            startActivity(intent);
        }
    }

    /**
     * Required by OnChartValueSelectedListener. Clearing the selection does nothing here.
     */
    @Override
    public void onNothingSelected() {

    }


}
