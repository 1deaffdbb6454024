/*
 * Fetches per-site-lead DPR update counts for one day and shows them as a horizontal bar chart, or
 * an error text when none come back. onCreateView inflates the layout, builds a loading dialog,
 * maps the user's role id to the role number sent to the server and starts the request. The Volley
 * response is parsed into two index-aligned arrays, which setComplianceGraph turns into chart
 * options. Failures dismiss the dialog and raise a snackbar through showSnackbar. The
 * constructor's arguments survive recreation only through onSaveInstanceState and onCreate, which
 * have to use the same keys.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.highsoft.highcharts.common.hichartsclasses.HIBar;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Usage tab of the DPR dashboard: how many DPR updates each site lead made on the last day
 * (Constants.COMPLIANCE_URL), drawn like the P&M and EHS usage graphs. Management roles (8, 9)
 * see the selected division, BU and project.
 */
public class DashboardUsageFragment extends Fragment {
    private Projects projects;
    private Users users;
    private String BASE_URL;
    private Context context;
    private Permission permission;
    /**
     * Sent as query parameters as they stand; a null id is appended as the text "null" by string
     * concatenation.
     */
    private String buId, pId, divId;
    CoordinatorLayout baseLayout;
    HIChartView usageChart;
    TextView errorTxt;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Role number put in the request URL; it keeps its value for any role id that onCreateView
     * does not match.
     */
    int role = 0;

    /**
     * The system recreates fragments through this constructor, leaving every field null until
     * onCreate restores them from the saved state.
     */
    public DashboardUsageFragment() {
    }

    public DashboardUsageFragment(Projects projects, Users users, String url, Context context, Permission permission,
                                  String buId, String pId, String divId) {
        this.projects = projects;
        this.users = users;
        this.BASE_URL = url;
        this.context = context;
        this.permission = permission;
        this.buId = buId;
        this.pId = pId;
        this.divId = divId;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Projects, Users and Permission must stay Serializable for these puts, and each key here
        // must match the get in onCreate.
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
        outState.putString("buId", buId);
        outState.putString("pId", pId);
        outState.putString("divId", divId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // users is null only after the no-argument constructor, so a fragment built with arguments
        // keeps them even when a saved state arrives.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            buId = savedInstanceState.getString("buId");
            pId = savedInstanceState.getString("pId");
            divId = savedInstanceState.getString("divId");
            // The context is not part of the saved state, so the hosting activity takes its place.
            context = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_dashboard_usage, container, false);
        baseLayout = rootView.findViewById(R.id.dashUsage_baseLayout);
        usageChart = rootView.findViewById(R.id.usage_Graph);
        errorTxt = rootView.findViewById(R.id.dashUsage_errorTxt);
        // Needs the context set either by the constructor or by onCreate.
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.dpr_loadingdialog);
        // A transparent window background lets only the dialog layout's own content show.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Role ids map to the number sent: "2" gives 0, "3" gives 1, "4" gives 2, and "5", "8" or
        // "9" give -1; any other id leaves role as it was, 0 on a new instance. getRoleId() must
        // not return null here.
        String roleid = users.getRoleId();
        if (roleid.equalsIgnoreCase("2")) {
            role = 0;
        } else if (roleid.equalsIgnoreCase("3")) {
            role = 1;
        } else if (roleid.equalsIgnoreCase("4")) {
            role = 2;
        } else if (roleid.equalsIgnoreCase("5") || roleid.equalsIgnoreCase("8") || roleid.equalsIgnoreCase("9")) {
            role = -1;
        }
        // Both ends of the range use the same getLastDate(0) value, so a single day is requested.
        getComplianceData(Constants.getLastDate(0), Constants.getLastDate(0));
        return rootView;
    }

    private void getComplianceData(String fromDate, String toDate) {
        // Shown before queuing; the success branch, the catch and the error listener each dismiss
        // it.
        loadingDialog.show();
        // role goes straight after COMPLIANCE_URL and the rest follow as &-separated parameters;
        // role -1 with pId 11 gives ...-1&projectId=11&buId=...
        String url = BASE_URL + Constants.COMPLIANCE_URL + role + "&projectId=" + pId + "&buId=" + buId + "&divId=" + divId
                + "&empId=" + users.getEmployee_id() + "&fromDate=" + fromDate + "&toDate=" + toDate;
        StringRequest request = new StringRequest(url, response -> {
            try {
                JSONObject obj = new JSONObject(response);
                // Drawing needs both a success status and a non-empty data array; anything else
                // hides the chart and shows the error text. A missing status or data key throws
                // and ends in the catch.
                if (obj.getString("status").equalsIgnoreCase("success") && obj.getJSONArray("data").length() > 0) {
                    JSONArray jsonArray = obj.getJSONArray("data");
                    String[] siteNames = new String[jsonArray.length()];
                    Number[] dprUpdates = new Number[jsonArray.length()];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        siteNames[i] = jsonObject.optString("siteLeadName");
                        // Integer.valueOf throws NumberFormatException for a missing or
                        // non-numeric dprCount; the catch then shows the network-exception
                        // snackbar and leaves the chart as it was.
                        dprUpdates[i] = Integer.valueOf(jsonObject.optString("dprCount"));
                    }
                    setComplianceGraph(siteNames, dprUpdates);
                    usageChart.setVisibility(View.VISIBLE);
                    errorTxt.setVisibility(View.GONE);
                } else {
                    usageChart.setVisibility(View.GONE);
                    errorTxt.setVisibility(View.VISIBLE);
                }
                dismissDialog.dismissProgressDialog(loadingDialog);
            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                showSnackbar(R.string.network_exception_text);
            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            showSnackbar(R.string.network_error_text);
        });
        // 180000 ms gives each attempt a three-minute timeout, with Volley's default retry count
        // and backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(request);
    }

    /**
     * siteNames[i] labels the bar drawn for dprUpdates[i], so both arrays must have the same
     * length and order.
     */
    private void setComplianceGraph(String[] siteNames, Number[] dprUpdates) {
        HIOptions options = new HIOptions();
        HIChart chart = new HIChart();
        chart.setType("bar");
        options.setChart(chart);
        HITitle title = new HITitle();
        title.setText("DPR Updates of " + Constants.getLastDate(1));
        options.setTitle(title);
        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<>(Arrays.asList(siteNames)));
        ArrayList xaxisArray = new ArrayList();
        xaxisArray.add(xaxis);
        options.setXAxis(xaxisArray);
        HIYAxis yaxis = new HIYAxis();
        // The value axis starts at 0.
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Number of Updates ->");
        ArrayList yArray = new ArrayList();
        yArray.add(yaxis);
        options.setYAxis(yArray);
        ArrayList dataArrayList = new ArrayList();
        HIDataLabels dataLabel = new HIDataLabels();
        // Data labels print each bar's count next to it.
        dataLabel.setEnabled(true);
        dataArrayList.add(dataLabel);
        HIBar dprBar = new HIBar();
        dprBar.setName("DPR Updates");
        dprBar.setDataLabels(dataArrayList);
        dprBar.setData(new ArrayList<Number>(Arrays.asList(dprUpdates)));
        options.setSeries(new ArrayList<>(Arrays.asList(dprBar)));
        // reload and redraw apply the new options to the view already on screen.
        usageChart.setOptions(options);
        usageChart.reload();
        usageChart.redraw();
    }

    private void showSnackbar(int message) {
        Snackbar snackbar = Snackbar.make(baseLayout, message, Snackbar.LENGTH_SHORT);
        // Context.getColor(int) exists from API 23; older devices keep the default snackbar
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
        }
        snackbar.show();
    }
}
