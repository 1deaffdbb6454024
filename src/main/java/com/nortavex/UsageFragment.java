/*
 * Asks the server for per-person activity counts over a rolling 30-day window and lists them in a
 * RecyclerView. onCreateView sets up the views and the loading dialog and fills the URL, user,
 * project and permission from the host activity's extras. It then derives a numeric role and a
 * project id and calls getUsageData. getUsageData sends one Volley GET, and its callbacks close
 * the dialog and then either bind an EHSUsageModel list or report through showSnackbar. The
 * callbacks use the views and dialog created in onCreateView, so the request can only start once
 * they exist.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Usage tab of the EHS graph dashboard: per site lead, the count of observations recorded in the
 * last 30 days of the project (getEHSComplainceGraphList), one row each.
 */
public class UsageFragment extends Fragment {

    Context context;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    String BASE_URL;
    Permission permission;
    CoordinatorLayout baseLayout;
    RecyclerView usage_recyclerView;
    TextView fromAndToDate;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    ArrayList<EHSUsageModel> usageList;
    /**
     * Stays "0" when no project is supplied, and is sent as the projectId query value.
     */
    String projectId = "0";
    /**
     * Stays 0 unless the EHS role id matches one of the cases in onCreateView, and is sent as the
     * role query value.
     */
    int role = 0;
    private String TAG = getClass().getSimpleName();

    /**
     * Supplies the data directly, but onCreateView may still overwrite each value from the
     * activity's extras.
     */
    public UsageFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
    }

    /**
     * Android uses this to recreate the fragment, leaving every field empty, so the activity's
     * extras must then supply at least "users".
     */
    public UsageFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_usage, container, false);
        // Replaces any context given to the constructor with the hosting activity.
        context = getActivity();
        baseLayout = view.findViewById(R.id.openActivity_baseLayout);
        fromAndToDate = view.findViewById(R.id.tv_date);
        usage_recyclerView = view.findViewById(R.id.usage_recyclerView);
        usage_recyclerView.setLayoutManager(new LinearLayoutManager(context));

        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);

        // Extras take precedence over constructor values. BASE_URL keeps its old value when its
        // key is absent, but the other four keys return null when absent and overwrite what the
        // constructor set.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
        }

        // The same role numbers as the usage graph of EHSGraphDashboardActivity2.
        String roleId = users.getEhsRoleId();
        // users must be non-null here with a non-null EHS role id, or this line throws before any
        // request is made.
        if (roleId.equalsIgnoreCase("11")) {
            role = 1;
        } else if (roleId.equalsIgnoreCase("12") || roleId.equalsIgnoreCase("14")) {
            role = 2;
        }
        if (projects != null) {
            projectId = projects.getProjectId();
        }

        // The window ends today and starts 30 days back, and Calendar.add rolls the month and year
        // over when needed. Both ends use the yyyy-MM-dd pattern the server receives.
        String today = Constants.getCurrentDateTime("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DATE, -30);
        String fromDate = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        fromAndToDate.setText(fromDate + " to " + today);
        // Shown before the request so that either callback can close it. Because it is cancelable,
        // the user may dismiss it early without stopping the request.
        loadingDialog.show();
        getUsageData(fromDate, today);
        return view;
    }

    private void getUsageData(final String from_date, final String to_date) {
        // Values are appended verbatim, so each must already be valid inside a query string.
        String url = BASE_URL + "getEHSComplainceGraphList?projectId=" + projectId + "&empId="
                + users.getEmployee_id() + "&role=" + role + "&fromDate=" + from_date + "&toDate=" + to_date;
        StringRequest getRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Closed first so the dialog goes away on every path, including a parse failure
                // below.
                dismissDialog.dismissProgressDialog(loadingDialog);
                try {
                    JSONObject result = new JSONObject(response);
                    // Any other status shows "No activity found!", while a missing status key
                    // throws and lands in the catch.
                    if (result.getString("status").equalsIgnoreCase("success")) {
                        JSONArray dataArray = result.getJSONArray("data");
                        usageList = new ArrayList<>();
                        // An empty data array binds an empty list and shows no message. Each row
                        // needs all five keys: getString turns numbers into text but throws on a
                        // missing key, which drops the whole list.
                        for (int k = 0; k < dataArray.length(); k++) {
                            JSONObject data = dataArray.getJSONObject(k);
                            EHSUsageModel model = new EHSUsageModel();
                            model.setUser_name(data.getString("siteLeadName"));
                            model.setObservation_count(data.getString("observationCount"));
                            model.setIncident_count(data.getString("incidentCount"));
                            model.setWork_permit_count(data.getString("workpermitCount"));
                            model.setInspection_count(data.getString("inspectionCount"));
                            usageList.add(model);
                        }
                        // A new adapter over the new list replaces any earlier one.
                        usage_recyclerView.setAdapter(new EHSUsageFragmentAdapter(context, usageList, null, 0));
                    } else {
                        showSnackbar("No activity found!");
                    }
                } catch (Exception e) {
                    showSnackbar("Error fetching activity data!");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                showSnackbar("An error occurred!");
                Log.e("VolleyError", error.toString());
            }
        });
        // Allows 180000 ms, three minutes, for the first attempt, with Volley's default retry
        // count and backoff multiplier.
        getRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(getRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Needs baseLayout and context from onCreateView, and gives every message the same NotStarted
     * background.
     */
    private void showSnackbar(String message) {
        Snackbar snackbar = Snackbar.make(baseLayout, message, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
        snackbar.show();
    }
}
