/*
 * Shows a horizontally scrolling bar chart of per-employee counts for one dashboard category, and
 * opens a detail screen for the employee whose bar is tapped. onCreate copies filters from the
 * launching intent into fields and uses the title extra to pick one of four fetch methods. Each
 * fetch builds a GET URL, queues it on the static shared Volley queue and parses the JSON reply
 * into parallel name, id and bar-entry lists, with list index i becoming bar x = i. It then calls
 * setData, which builds the chart and registers this activity as its selection listener.
 * onValueSelected turns the tapped bar's x back into a list index, so the lists must stay aligned.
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the chart selection listener so that setData can register this activity on the chart,
 * which sends bar taps to onValueSelected.
 */
public class EmployeeGraphActivity extends BaseActivity implements OnChartValueSelectedListener {
    /**
     * The single chart that setData, setComplianceGraph and setComplianceGraph2 all draw into.
     */
    BarChart chart_project_wise;
    /**
     * Bar entries filled by the fetch handlers; an entry's x is its index in arrEmployeeName and
     * arrEmployeeId.
     */
    List<BarEntry> yVal_count;
    /**
     * Parallel lists kept in the same order as yVal_count; arrCount is filled only by the incident
     * fetch and read only in the incident branch of onValueSelected.
     */
    List<String> arrEmployeeName, arrEmployeeId, arrCount;
    Context context;
    Dialog loadingDialog;
    CoordinatorLayout baseLayout;
    TextView tv_scroll_left_to_view_more;
    /**
     * Helper that every response path calls to close the loading dialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Filter values default to "" so the null-guarded assignments in onCreate leave an empty query
     * value rather than null when an extra is absent.
     */
    String projectId = "", incident_type_id = "";
    String from_date = "";
    String to_date = "";
    String riskType = "";
    String observationType = "";
    String type = "";
    String work_permit_type = "";
    /**
     * Prefix for every request; the endpoint name is appended directly with no separator added.
     */
    String BASE_URL = "";
    String status = "";
    String title = "";
    String permit_id = "";
    /**
     * Permit status codes sent to the server, derived in onCreate from work_permit_type; stays ""
     * for unrecognised types.
     */
    String ehs_curr_status = "";
    private String TAG = this.getClass().getSimpleName();
    /**
     * projectList, permission, users and projects are read from the extras and passed unchanged to
     * the detail screen in onValueSelected.
     */
    ArrayList<Projects> projectList;
    Permission permission;
    Users users;
    Projects projects;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's layout is inflated by hand and inserted as the first child of mDrawerLayout
        // from BaseActivity instead of being set with setContentView.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_employee_ehs_graph, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Dashboard");
        // These lookups only succeed after the inflated view has been added, because the views
        // belong to that layout.
        tv_scroll_left_to_view_more = findViewById(R.id.tv_scroll_left_to_view_more);
        chart_project_wise = findViewById(R.id.chart_project_wise);
        baseLayout = findViewById(R.id.baseLayout);
        context = this;

        // One dialog is created here and reused, shown at the start of a fetch and dismissed on
        // every outcome of its response.
        loadingDialog = new Dialog(context);
        yVal_count = new ArrayList<>();
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // The transparent window background leaves only the dialog layout's own content visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        arrEmployeeName = new ArrayList<>();
        arrCount = new ArrayList<>();
        arrEmployeeId = new ArrayList<>();
        Bundle extra = getIntent().getExtras();

        if (extra != null) {
            // The two-argument getString keeps the current "" when the key is missing.
            BASE_URL = extra.getString("BASE_URL", BASE_URL);
            projects = (Projects) extra.getSerializable("projects");
            users = (Users) extra.getSerializable("users");
            projectList = (ArrayList<Projects>) extra.getSerializable("projectlist");
            permission = (Permission) extra.getSerializable("permission");
            status = extra.getString("status");
        }

        // Optional extras are copied only when present, so their fields keep their "" defaults
        // otherwise.
        if (getIntent().getStringExtra(Constants.incident_type) != null) {
            incident_type_id = getIntent().getStringExtra(Constants.incident_type);
        }

        // projectId and the dates are assigned without a null check, so a missing extra leaves
        // null, which string concatenation writes into the URL as the text null.
        projectId = getIntent().getStringExtra(Constants.project_id);
        from_date = getIntent().getStringExtra(Constants.from_date);
        to_date = getIntent().getStringExtra(Constants.to_date);

        if (getIntent().getStringExtra(Constants.risk_type) != null) {
            riskType = getIntent().getStringExtra(Constants.risk_type);
        }

        // The title chooses both which fetch runs below and which branch onValueSelected takes; it
        // must be present because equalsIgnoreCase is called on it directly.
        title = getIntent().getStringExtra(Constants.title);

        if (getIntent().getStringExtra(Constants.observation_type) != null) {
            observationType = getIntent().getStringExtra(Constants.observation_type);
        }

        if (getIntent().getStringExtra(Constants.permit_id) != null) {
            permit_id = getIntent().getStringExtra(Constants.permit_id);
        }

        if (getIntent().getStringExtra(Constants.work_permit_type) != null) {
            work_permit_type = getIntent().getStringExtra(Constants.work_permit_type);
        }

        // Map the permit type to the status codes expected by the server
        if (work_permit_type.equalsIgnoreCase("Open")) {
            // Matching ignores case, so "OPEN" also gives "0,1"; any type other than these three
            // leaves ehs_curr_status as "" and the work permit request sends an empty status.
            ehs_curr_status = "0,1";
        } else if (work_permit_type.equalsIgnoreCase("Close")) {
            ehs_curr_status = "3";
        } else if (work_permit_type.equalsIgnoreCase("reject")) {
            ehs_curr_status = "2,5";
        }

        // type keeps the raw permit type to forward to the detail screen, while ehs_curr_status
        // holds the mapped codes used in the request.
        if (getIntent().getStringExtra(Constants.work_permit_type) != null) {
            type = getIntent().getStringExtra(Constants.work_permit_type);
        }

        // Titles are compared with string resources; a title matching none of the four starts no
        // request and leaves the chart empty.
        if (title.equalsIgnoreCase(getResources().getString(R.string.observation))) {
            getGraphData(from_date, to_date);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.observation_total_open_closed))) {
            getGraphDataForTotalOpenClosedObservation(from_date, to_date);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.work_permit))) {
            getGraphDataForWorkPermit(from_date, to_date);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))) {
            getGraphDataForIncident(from_date, to_date);
        }
    }


    /**
     * Fetches incident counts per employee from the server and plots them; unlike the other
     * fetches it also records each count in arrCount so the incident branch of onValueSelected can
     * forward it.
     */
    private void getGraphDataForIncident(String from_date, String to_date) {
        // The dialog is shown before the request is queued; the success, non-success, parse-error
        // and network-error paths each dismiss it.
        loadingDialog.show();
        // Query values are concatenated without URL encoding, so they must already be safe to
        // place in a query string.
        String url = BASE_URL + "IncidentGraphEmployeeWise?"
                + "projectId=" + projectId
                + "&fromDate=" + from_date
                + "&toDate=" + to_date
                + "&incident_type_id=" + incident_type_id;
        Log.e(TAG, "url=" + url);

        // The URL-only StringRequest constructor issues a GET; Volley delivers both callbacks on
        // the main thread, so the handlers can update views directly.
        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A missing key or wrong type in the reply throws JSONException, which lands in
                // the catch below; entries appended before the failing element stay in the lists.
                try {
                    System.out.println(url);
                    JSONObject responseObj = new JSONObject(response);
                    List<BarEntry> yVal = new ArrayList<>();
                    List<String> section_name = new ArrayList<>();
                    // Only a status of "success", in any letter case, is treated as data; any
                    // other value shows the no-activity message.
                    String status = responseObj.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray tg_array = responseObj.getJSONArray("EmployeeGraphList");
                        // The array index becomes the bar's x, so the third element becomes
                        // BarEntry(2, count) and its name and id sit at index 2 of the parallel
                        // lists.
                        for (int i = 0; i < tg_array.length(); i++) {
                            JSONObject tg_object = tg_array.getJSONObject(i);
                            String emp_id = tg_object.getString("employee_id");
                            String emp_name = tg_object.getString("employee_name");
                            int count = tg_object.getInt("count");
                            // Only the first character is upper-cased and the rest lowered, so
                            // "jOHN DOE" becomes "John doe".
                            if (emp_name != null && !emp_name.isEmpty()) {
                                emp_name = emp_name.substring(0, 1).toUpperCase() + emp_name.substring(1).toLowerCase();
                            }
                            arrEmployeeName.add(emp_name);
                            arrCount.add(String.valueOf(count));
                            arrEmployeeId.add(emp_id);
                            yVal_count.add(new BarEntry(Float.valueOf(i), Float.valueOf(count)));
                        }
                        // An empty array skips setData, so the chart keeps whatever it showed
                        // before and no message appears.
                        if (arrEmployeeName.size() > 0) {
                            setData(yVal_count, arrEmployeeName);
                        }
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }


                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                                .setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                            .setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Reached for network failures, HTTP error codes and timeouts after the retry
                // policy is used up.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                        .setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Starts with a 180-second timeout and allows one retry before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // One shared queue serves every call. Clearing its cache stops a repeat visit from being
        // served an earlier cached response for the same URL.
        RequestQueue requestQueue = getRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Fetches work permit counts per employee for one permit type and the mapped status codes; the
     * reply is read from "list" and arrCount is left unfilled.
     */
    private void getGraphDataForWorkPermit(String from_date, String to_date) {
        loadingDialog.show();
        String url = BASE_URL + "getWorkPermitCountEmployeeWise?"
                + "projectId=" + projectId
                + "&fromDate=" + from_date
                + "&permitId=" + permit_id
                + "&toDate=" + to_date
                + "&status=" + ehs_curr_status;
        Log.e(TAG, "url=" + url);

        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(url);
                    JSONObject responseObj = new JSONObject(response);
                    List<BarEntry> yVal = new ArrayList<>();
                    List<String> section_name = new ArrayList<>();
                    String status = responseObj.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray tg_array = responseObj.getJSONArray("list");
                        for (int i = 0; i < tg_array.length(); i++) {
                            JSONObject tg_object = tg_array.getJSONObject(i);
                            // The value stored as the employee id comes from
                            // fld_permit_requisted_by_name and is what onValueSelected forwards as
                            // the employee id.
                            String emp_id = tg_object.getString("fld_permit_requisted_by_name");
                            String emp_name = tg_object.getString("fld_emp_name");
                            int count = tg_object.getInt("count");
                            if (emp_name != null && !emp_name.isEmpty()) {
                                emp_name = emp_name.substring(0, 1).toUpperCase() + emp_name.substring(1).toLowerCase();
                            }
                            arrEmployeeName.add(emp_name);
                            arrEmployeeId.add(emp_id);
                            // Bar x is again the array index, keeping yVal_count aligned with the
                            // name and id lists.
                            yVal_count.add(new BarEntry(Float.valueOf(i), Float.valueOf(count)));
                        }
                        if (arrEmployeeName.size() > 0) {
                            setData(yVal_count, arrEmployeeName);
                        }

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }


                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                                .setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                            .setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                        .setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = getRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Fetches total open and closed observation counts per employee; no branch of onValueSelected
     * matches this title, so tapping a bar here opens nothing.
     */
    private void getGraphDataForTotalOpenClosedObservation(String from_date, String to_date) {
        loadingDialog.show();
        String url = BASE_URL + "getTotalOpenCloseObservationCountEmployeeWise?"
                + "projectId=" + projectId
                + "&fromDate=" + from_date
                + "&toDate=" + to_date
                + "&observationType=" + ""
                + "&riskType=" + riskType;
        Log.e(TAG, "url=" + url);

        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(url);
                    JSONObject responseObj = new JSONObject(response);
                    List<BarEntry> yVal = new ArrayList<>();
                    List<String> section_name = new ArrayList<>();
                    String status = responseObj.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        // This reply and the plain observation reply both list employees under
                        // "data" with "id", "name" and "count" keys.
                        JSONArray tg_array = responseObj.getJSONArray("data");
                        for (int i = 0; i < tg_array.length(); i++) {
                            JSONObject tg_object = tg_array.getJSONObject(i);
                            String emp_id = tg_object.getString("id");
                            String emp_name = tg_object.getString("name");
                            int count = tg_object.getInt("count");
                            if (emp_name != null && !emp_name.isEmpty()) {
                                emp_name = emp_name.substring(0, 1).toUpperCase() + emp_name.substring(1).toLowerCase();
                            }
                            arrEmployeeName.add(emp_name);
                            arrEmployeeId.add(emp_id);
                            yVal_count.add(new BarEntry(Float.valueOf(i), Float.valueOf(count)));
                        }
                        if (arrEmployeeName.size() > 0) {
                            setData(yVal_count, arrEmployeeName);
                        }

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }


                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                                .setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                            .setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                        .setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = getRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    /**
     * Fetches observation counts per employee filtered by observation type and risk type, using
     * the same reply shape as the open and closed observation fetch.
     */
    private void getGraphData(String from_date, String to_date) {
        loadingDialog.show();
        String url = BASE_URL + "getObservationCountEmployeeWise?"
                + "projectId=" + projectId
                + "&fromDate=" + from_date
                + "&toDate=" + to_date
                + "&observationType=" + observationType
                + "&riskType=" + riskType;
        Log.e(TAG, "url=" + url);

        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(url);
                    JSONObject responseObj = new JSONObject(response);
                    List<BarEntry> yVal = new ArrayList<>();
                    List<String> section_name = new ArrayList<>();
                    String status = responseObj.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray tg_array = responseObj.getJSONArray("data");
                        for (int i = 0; i < tg_array.length(); i++) {
                            JSONObject tg_object = tg_array.getJSONObject(i);
                            String emp_id = tg_object.getString("id");
                            String emp_name = tg_object.getString("name");
                            int count = tg_object.getInt("count");
                            if (emp_name != null && !emp_name.isEmpty()) {
                                emp_name = emp_name.substring(0, 1).toUpperCase() + emp_name.substring(1).toLowerCase();
                            }
                            arrEmployeeName.add(emp_name);
                            arrEmployeeId.add(emp_id);
                            yVal_count.add(new BarEntry(Float.valueOf(i), Float.valueOf(count)));
                        }
                        if (arrEmployeeName.size() > 0) {
                            setData(yVal_count, arrEmployeeName);
                        }

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }


                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                                .setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    })
                            .setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                        .setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = getRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Plots the entries either by swapping new values into the chart's existing first data set or,
     * on first use, by building the data set, axes, label formatter and tap listener; axis setup
     * and listener registration happen only in the first-build branch.
     */
    private void setData(List<BarEntry> yVal, final List<String> arrSiteLead) {
        // Zoom is turned off so the four-bar visible window set below cannot be changed by the
        // user.
        chart_project_wise.setScaleEnabled(false);
        chart_project_wise.setPinchZoom(false);
        // On a chart that already has data only the values, formatter and colour are refreshed;
        // both notify calls are needed so the data and then the view recompute their bounds.
        if (chart_project_wise.getData() != null && chart_project_wise.getData().getDataSetCount() > 0) {
            BarDataSet set1 = (BarDataSet) chart_project_wise.getData().getDataSetByIndex(0);
            set1.setValues(yVal);
            set1.setValueFormatter(new DecimalRemover());
            set1.setColor(Color.parseColor("#3EA9FB"));
            chart_project_wise.getData().notifyDataChanged();
            chart_project_wise.notifyDataSetChanged();
        } else {
            // The "Projects" label is only the data set's legend name.
            BarDataSet set1 = new BarDataSet(yVal, "Projects");
            set1.setValueFormatter(new DecimalRemover());
            set1.setColor(Color.parseColor("#3EA9FB"));
            set1.setDrawIcons(false);
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(10f);
            // Each employee takes one x unit, so a 0.4 bar width leaves 0.6 of empty space between
            // neighbouring bars.
            data.setBarWidth(0.4f);

            final XAxis xAxis = chart_project_wise.getXAxis();
            xAxis.setDrawGridLines(false);
            // Maps an axis position back to a name by truncating to int; positions outside the
            // list give an empty label, and names are cut with ellipsize, so "abcdefghijklmnopqrs"
            // (19 characters) shows as "abcdefghijk...".
            xAxis.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    Log.e(TAG, "value=" + (int) value);
                    if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                        return ellipsize(arrSiteLead.get((int) value), 14);
                    } else {
                        return "";
                    }
                }
            });
            xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
            // Granularity keeps labels on whole x values, so each label lines up with one employee
            // index.
            xAxis.setGranularityEnabled(true);

            YAxis leftAxis1 = chart_project_wise.getAxisLeft();
            chart_project_wise.getDescription().setEnabled(false);
            // Y labels are hidden, so the floor formatter only takes effect if labels are turned
            // back on; it would print whole counts such as 3 for 3.0.
            leftAxis1.setDrawLabels(false);
            leftAxis1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) Math.floor(value));
                }
            });

            // right YAxis
            YAxis rightAxis1 = chart_project_wise.getAxisRight();
            rightAxis1.setDrawLabels(false);
            rightAxis1.setValueFormatter(new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return String.valueOf((int) Math.floor(value));
                }
            });
            chart_project_wise.getDescription().setEnabled(false);

            // The data is attached before the visible range is set, because the visible range is
            // computed from the data's x extent.
            chart_project_wise.setData(data);
            chart_project_wise.invalidate();
            chart_project_wise.setExtraOffsets(5f, 5f, 5f, 15f);

            // At most four x units show at once; with more employees the chart scrolls sideways
            // and the hint text is shown.
            chart_project_wise.setVisibleXRange(0, 4);
            if (arrSiteLead.size() > 4) {
                tv_scroll_left_to_view_more.setVisibility(View.VISIBLE);
            } else {
                tv_scroll_left_to_view_more.setVisibility(View.GONE);
            }

            // Registered only when the chart is first built; later calls reuse the same listener.
            chart_project_wise.setOnChartValueSelectedListener(this);
        }
    }


    /**
     * Builds a single-set bar chart with one label per name and a wider 17-character label limit,
     * replacing any data the chart had.
     */
    private void setComplianceGraph2(List<BarEntry> openEntries, final List<String> arrSiteLead) {

        BarDataSet set1;
        set1 = new BarDataSet(openEntries, "Project");
        set1.setValueFormatter(new DecimalRemover());
        set1.setValueTextSize(13f);
        BarData data = new BarData(set1);
        data.setDrawValues(true);

        data.setBarWidth(0.4f);

        data.setHighlightEnabled(true);
        chart_project_wise.setData(data);
        final XAxis xAxis = chart_project_wise.getXAxis();
        // The label count is set to the number of names without forcing, so the library may still
        // place fewer labels.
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
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setDrawAxisLine(false);
        xAxis.setCenterAxisLabels(false);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = chart_project_wise.getAxisLeft();
        chart_project_wise.getDescription().setEnabled(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        // right YAxis
        YAxis rightAxis = chart_project_wise.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        // Pinning the x minimum at 0 and enabling fit bars keeps the first bar, at x 0, inside the
        // drawn area.
        chart_project_wise.getXAxis().setAxisMinimum(0f);
        chart_project_wise.setFitBars(true);
        chart_project_wise.notifyDataSetChanged();
        chart_project_wise.invalidate();
        chart_project_wise.setVisibleXRange(0, 4);
        chart_project_wise.resetViewPortOffsets();

    }


    /**
     * Builds a grouped chart with an "Open" and a "Closed" bar per name, both in one x unit per
     * name.
     */
    private void setComplianceGraph(List<BarEntry> openEntries, List<BarEntry> inReviewEntries, final List<String> arrSiteLead) {

        BarDataSet set1, set2;

// groupBarChart Start
        set1 = new BarDataSet(openEntries, "Open");
        set1.setColor(Color.parseColor("#c62828"));
        set1.setValueFormatter(new DecimalRemover());
        // A single name gets larger value text because its group fills the whole visible width.
        if (arrSiteLead.size() == 1) {
            set1.setValueTextSize(20f);
        } else {
            set1.setValueTextSize(11f);
        }

        set2 = new BarDataSet(inReviewEntries, "Closed");
        set2.setColors(new int[]{Color.parseColor("#ff9800")});
        set2.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1) {
            set2.setValueTextSize(20f);
        } else {
            set2.setValueTextSize(11f);
        }

        BarData data = new BarData(set1, set2);
        data.setDrawValues(true);

        chart_project_wise.setData(data);
        final XAxis xAxis = chart_project_wise.getXAxis();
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
        // Starting the left axis at 0 keeps bar heights proportional to the counts.
        chart_project_wise.getAxisLeft().setAxisMinimum(0);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(openEntries.size());
        if (arrSiteLead.size() == 1) {
            xAxis.setTextSize(17f);
        } else {
            xAxis.setTextSize(8f);
        }

        xAxis.setDrawAxisLine(false);
        // Centred labels sit in the middle of each group; a label at 0.5 truncates to index 0 and
        // shows the first name.
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = chart_project_wise.getAxisLeft();
        chart_project_wise.getDescription().setEnabled(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        // right YAxis
        YAxis rightAxis = chart_project_wise.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        // With groupBars below, a group is (0.35 + 0.05) × 2 + 0.2 = 1.0 wide, so each name's pair
        // of bars fills exactly one x unit.
        float barWidth = 0.35f;
        data.setBarWidth(barWidth);

        chart_project_wise.getXAxis().setAxisMinimum(0);
        chart_project_wise.setFitBars(true);
        // The axis ends at the number of names, so n groups of width 1.0 cover exactly 0 to n.
        chart_project_wise.getXAxis().setAxisMaximum(arrSiteLead.size());
        // groupBars moves each set's entries into side-by-side groups starting at x 0 and must run
        // after the bar width is set, since it uses that width to place the bars.
        chart_project_wise.groupBars(0, 0.2f, 0.05f);
        chart_project_wise.notifyDataSetChanged();
        chart_project_wise.invalidate();
        // Four or more names show a four-unit window that scrolls; fewer names show all groups at
        // once.
        if (arrSiteLead.size() >= 4) {
            chart_project_wise.setVisibleXRange(0, 4);
            chart_project_wise.resetViewPortOffsets();
        } else {
            chart_project_wise.setVisibleXRange(0, arrSiteLead.size());
            chart_project_wise.resetViewPortOffsets();
        }


// groupBarChart End
    }

    /**
     * One queue per process, created on first use and shared by every instance of this activity.
     */
    private static RequestQueue sharedRequestQueue;

    /**
     * Synchronised lazy creation ensures only one queue is built; it uses the application context
     * so the queue does not hold on to an activity.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (sharedRequestQueue == null) {
            sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedRequestQueue;
    }

    /**
     * Returns the input unchanged when it is null or shorter than maxLength; otherwise it keeps
     * maxLength − 3 characters and adds "...", so a 14-character name with limit 14 becomes 11
     * characters plus "...". maxLength must be at least 3 or substring throws.
     */
    public static String ellipsize(String input, int maxLength) {
        String ellip = "...";
        if (input == null || input.length() < maxLength) {
            return input;
        }
        String t = input.substring(0, maxLength - ellip.length()) + "...";
        return t;
    }

    /**
     * Converts the tapped bar's x to a list index, looks up the employee id there and opens the
     * detail screen with the same filters as this one; the index must lie within arrEmployeeId.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        int x_position = (int) e.getX();
        String userID = arrEmployeeId.get(x_position);
        // Each branch forwards the same serializable objects, BASE_URL and the "observation_graph"
        // flag, then adds the extras specific to its category.
        if (title.equalsIgnoreCase(getResources().getString(R.string.observation))) {
            Intent intent = new Intent(this, EHSGraphDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putString("fromFlag", "observation_graph");
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            // putExtras copies the bundle into the intent, and the putExtra calls below add to
            // those same extras.
            intent.putExtras(bundle);
            intent.putExtra(Constants.project_id, projectId);
            intent.putExtra(Constants.emp_id, userID);
            intent.putExtra(Constants.from_date, from_date);
            intent.putExtra(Constants.to_date, to_date);
            intent.putExtra(Constants.title, title);
            intent.putExtra(Constants.risk_type, riskType);
            intent.putExtra(Constants.observation_type, observationType);
            startActivity(intent);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.work_permit))) {
            Intent intent = new Intent(this, EHSGraphDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putString("fromFlag", "observation_graph");
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            intent.putExtra(Constants.emp_id, userID);
            intent.putExtra(Constants.permit_id, permit_id);
            intent.putExtra(Constants.project_id, projectId);
            // The raw permit type is forwarded rather than the mapped status codes.
            intent.putExtra(Constants.work_permit_type, type);
            intent.putExtra(Constants.from_date, from_date);
            intent.putExtra(Constants.title, title);
            intent.putExtra(Constants.to_date, to_date);
            startActivity(intent);
        } else if (title.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))) {
            // The count is read only in this branch because only the incident fetch fills
            // arrCount; the same x index used for the id selects it.
            String count = arrCount.get((int) e.getX());
            Intent intent = new Intent(this, EHSGraphDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putString("fromFlag", "observation_graph");
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            intent.putExtra(Constants.emp_id, userID);
            intent.putExtra(Constants.total_count, count);
            intent.putExtra(Constants.project_id, projectId);
            intent.putExtra(Constants.incident_type, incident_type_id);
            intent.putExtra(Constants.from_date, from_date);
            intent.putExtra(Constants.title, title);
            intent.putExtra(Constants.to_date, to_date);
            startActivity(intent);
        }
    }

    /**
     * Required by the listener interface; clearing a selection needs no action on this screen.
     */
    @Override
    public void onNothingSelected() {

    }
}
