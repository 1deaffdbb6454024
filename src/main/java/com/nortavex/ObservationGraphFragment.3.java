package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Models.DivisionModel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Observation graph screen: year, division, business unit and project filters,
 * the visibility of graph cards per selected module, and the pie chart setup
 * and data retrieval for the reporting counts.
 */
public class ObservationGraphFragment extends Fragment {

    PieChart pieChart;
    Spinner division_spinner, year_spinner;
    Spinner projectSpinner;
    String BASE_URL;
    int temp_role = 0;

    ArrayAdapter<Projects> projAdapter;
    ArrayAdapter<DivisionModel> divisionAdapter;
    CardView card_year, dateFromToCardview, card_view_observation_category_graph, card_view_inspection_checklist_type, card_view_inspection, card_view_three_layer_audit_graph, card_view_system_audit_graph, card_view_observation_hazard_type, card_view_work_permit_total, card_view_work_permit_open_closed, card_view_type_of_injury, card_view_incident_type_graph, card_view_cause_of_incident_graph, card_view_body_part_injury, card_view_observation_rating_wise, observation_rating_open_closed;
    ArrayList<Projects> projList, buList;
    ArrayList<DivisionModel> divisionList;
    String BU_LIST = "", str_bu_id = "", str_pId = "", str_divId = "";

    Dialog loadingDialog;
    private String TAG = this.getClass().getSimpleName();
    String module = "", buId = "0", divId = "", buSaved = "", projectSaved = "", divSaved = "", projectId = "0";
    int role = 0, divFlag = 0, buFLAG = 0, previousBUSelection = 0, previousProjSelection = 0, previousDivisionSelection = 0;
    CoordinatorLayout baseLayout;
    Context context;
    DismissDialog dismissDialog = new DismissDialog();
    Projects projects;
    Users users;

    private void setYear_spinner() {
        ArrayList<String> yearList = new ArrayList<>();
        String strYear = Constants.getCurrentDateTime("yyyy");
        for (int i = 2021; i <= Integer.valueOf(strYear); i++) {
            yearList.add(String.valueOf(i));
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, R.layout.layout_textview2, yearList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        year_spinner.setAdapter(dataAdapter);
    }

    private void getProjects(String buId) {
        projList = new ArrayList<>();
        //default text
        Projects defaultProj = new Projects();
        defaultProj.setProjectId("");
        defaultProj.setProjectname("All");
        projList.add(defaultProj);

        // divId is read from the field rather than passed in, so it must be set before this call
        // or the server gets an empty division.
        final String finalURL = BASE_URL + "getProjectListByBUId?buId=" + buId + "&division=" + divId;
        StringRequest sr = new StringRequest(finalURL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String strRes = jsonObject.getString("status");
                if (strRes.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("projectList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Projects projects = new Projects();
                        JSONObject c = jsonArray.getJSONObject(i);
                        String pId = "";
                        // Projects are only added while this.buId (the field, not the buId
                        // parameter) is non-null and non-empty. With an empty field, the list
                        // keeps only the "All" entry.
                        if (this.buId != null && !this.buId.isEmpty()) {
                            pId = c.optString("fld_program_name", "");

                            // A server row named "All" is dropped because index 0 already holds
                            // the local "All" entry, so the spinner never shows two.
                            if (!pId.equalsIgnoreCase("All")) {
                                String project_id = c.optString("fld_program_id", "");
                                projects.setProjectname((pId));
                                projects.setProjectId((project_id));
                                projList.add(projects);
                                if (projectSaved.equalsIgnoreCase(project_id)) {
                                    // in case the add 0 index All
                                    previousProjSelection = projList.size() - 1;
                                }
                            }
                        }
                    }
                    setSpinner(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, error -> Log.e("VolleyError", error.toString()));
        // The 180000 ms (3 minute) timeout applies to each attempt. The default retry count and
        // backoff multiplier still apply on top of it.
        sr.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new RequestQueue is built for every call. The cache is cleared right after queuing so
        // the next request for this URL is fetched again rather than served from cache.
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(sr);
        queue.getCache().clear();
    }

    private void getBuData() {
        divisionList = new ArrayList<>();
        buList = new ArrayList<>();
        projList = new ArrayList<>();
        ArrayList<String> bulList = new ArrayList<String>();
        ArrayList<Projects> divList = new ArrayList<Projects>();
        String url = BASE_URL + "getDivisionMasterList";
        final StringRequest sr;
        BU_LIST = "";
        // Roles "7" and "13" send their employee id and get no synthetic "All" entries. Every
        // other role sends an empty empId and gets a local default division with an "All" business
        // unit at index 0.
        if (users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
            url = BU_LIST = url + "?empId=" + users.getEmployee_id();
        } else {
            url = BU_LIST = url + "?empId=";

            // default JMC division with an "All" business unit
            DivisionModel divisionModel = new DivisionModel();
            divisionModel.setDiv_id("");
            divisionModel.setDiv_name("JMC");

            Projects projectsProj = new Projects();
            projectsProj.setProjectId("");
            projectsProj.setProjectname("All");
            buList.add(projectsProj);
            // divList and bulList are filled here but never read in this method.
            divList.add(projectsProj);
            divisionModel.setBuModel(buList);
            divisionList.add(divisionModel);
        }

        // The request targets BU_LIST, which was given the same value as url just above. Changing
        // only url would not change the request.
        sr = new StringRequest(BU_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String strRes = jsonObject.getString("status");
                    if (strRes.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("divList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject c = jsonArray.getJSONObject(i);
                            String div_name = c.optString("fld_segment_name");
                            String div_id = c.optString("fld_segment_master_id");
                            DivisionModel divisionModel = new DivisionModel();
                            divisionModel.setDiv_id(div_id);
                            divisionModel.setDiv_name(div_name);
                            // Each division gets its own new buList. The field ends up pointing at
                            // the business units of the last division parsed.
                            buList = new ArrayList<>();
                            if( ! (users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13"))) {
                                Projects projectsProj=new Projects();
                                projectsProj.setProjectId("");
                                projectsProj.setProjectname("All");
                                buList.add(projectsProj);
                            }
                            JSONArray buALArray = c.optJSONArray("buAL");
                            // optJSONArray returns null when "buAL" is missing, and length() on
                            // null throws. The outer catch would then abandon the remaining
                            // divisions and skip both setSpinner calls.
                            for (int k = 0; k < buALArray.length(); k++) {
                                Projects projects = new Projects();
                                JSONObject buObj = buALArray.getJSONObject(k);
                                String bu_name = buObj.optString("fld_business_unit_name", "");

                                // These business unit names are excluded case-insensitively, by
                                // name only, whatever their ids.
                                if (!bu_name.equalsIgnoreCase("All") && !bu_name.equalsIgnoreCase("HO") && !bu_name.equalsIgnoreCase("BOT") && !bu_name.equalsIgnoreCase("AL")) {
                                    String fId = buObj.optString("fld_business_unit_id", "");
                                    projects.setProjectname(bu_name);
                                    projects.setProjectId(fId);

                                    buList.add(projects);
                                    // setBuModel is only reached when at least one business unit
                                    // passes the filter. A division whose units are all filtered
                                    // out is added with whatever DivisionModel holds by default.
                                    divisionModel.setBuModel(buList);
                                    Log.e(TAG, "divSaved=" + divSaved + "div_id=" + div_id + ",k=" + i);
                                    // This check sits inside the business unit loop. It runs once
                                    // per kept unit, and never for a division without kept units,
                                    // so such a division cannot be restored as the saved one.
                                    if (divSaved.equalsIgnoreCase(div_id)) {
                                        if (users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                            // Roles "7" and "13" have no leading "All" division,
                                            // so the server index i maps straight to the spinner
                                            // position.
                                            previousDivisionSelection = i;
                                        } else {
                                            // in case the add 0 index All
                                            previousDivisionSelection = i + 1;
                                            Log.e("RECEIVED SAVED:", "division at number: " + previousDivisionSelection);
                                        }
                                    }
                                    if (buSaved.equalsIgnoreCase(fId)) {
                                        if (users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                            // k counts raw "buAL" rows, including ones skipped by
                                            // the name filter. The stored index is therefore
                                            // relative to the unfiltered server list.
                                            previousBUSelection = k;
                                        } else {
                                            // in case the add 0 index All
                                            previousBUSelection = k + 1;
                                        }
                                    }

                                }
                            }
                            //each division->bu->projects assigning here
                            divisionList.add(divisionModel);
                        }
                        // Case 2 rebuilds the division adapter. Case 0 currently does nothing, so
                        // only the division spinner is refreshed here.
                        setSpinner(2);
                        setSpinner(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });
        sr.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(sr);
    }

    private void setSpinner(int sNum) {
        switch (sNum) {
            case 0:
                break;
            case 1:
                projAdapter = new ArrayAdapter<Projects>(context, R.layout.layout_textview, projList);
                projAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                projectSpinner.setAdapter(projAdapter);
                // The saved project index is reapplied only while buFLAG is 0 or 1. A higher value
                // leaves the spinner at whatever position setAdapter gives.
                if (buFLAG > 1) {
                    //if any selection was earlier disabled.
                } else {
                    // previousProjSelection must be lower than projList.size().
                    // Spinner.setSelection does not clamp out-of-range positions.
                    projectSpinner.setSelection(previousProjSelection);
                }
                break;
            case 2:
                divisionAdapter = new ArrayAdapter<DivisionModel>(context, R.layout.layout_textview, divisionList);
                divisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                division_spinner.setAdapter(divisionAdapter);
                // A non-zero divFlag keeps the saved division index from being reapplied after the
                // adapter is replaced.
                if (divFlag != 0) {
                    //if any selection was earlier disabled.
                } else {
                    division_spinner.setSelection(previousDivisionSelection);
                }
                break;

        }
    }

    /**
     * Every card is hidden first, so a module that is not matched below leaves the whole screen
     * empty. The order also means each branch only has to list what it shows.
     */
    private void showHideModule() {
        //first hide all then show asper user selection
        dateFromToCardview.setVisibility(View.GONE);
        card_year.setVisibility(View.GONE);
        card_view_observation_category_graph.setVisibility(View.GONE);
        observation_rating_open_closed.setVisibility(View.GONE);
        card_view_three_layer_audit_graph.setVisibility(View.GONE);
        card_view_system_audit_graph.setVisibility(View.GONE);
        card_view_observation_hazard_type.setVisibility(View.GONE);
        card_view_observation_rating_wise.setVisibility(View.GONE);
        card_view_body_part_injury.setVisibility(View.GONE);
        card_view_incident_type_graph.setVisibility(View.GONE);
        card_view_type_of_injury.setVisibility(View.GONE);
        card_view_cause_of_incident_graph.setVisibility(View.GONE);
        card_view_work_permit_total.setVisibility(View.GONE);
        card_view_work_permit_open_closed.setVisibility(View.GONE);
        card_view_inspection.setVisibility(View.GONE);
        card_view_inspection_checklist_type.setVisibility(View.GONE);
        //now show/hide as per selection
        if (module.equalsIgnoreCase(getResources().getString(R.string.all))) {
            dateFromToCardview.setVisibility(View.VISIBLE);
            card_year.setVisibility(View.GONE);
            card_view_observation_category_graph.setVisibility(View.GONE);
            card_view_observation_hazard_type.setVisibility(View.GONE);
            card_view_three_layer_audit_graph.setVisibility(View.VISIBLE);
            card_view_system_audit_graph.setVisibility(View.VISIBLE);
            card_view_observation_rating_wise.setVisibility(View.VISIBLE);
            observation_rating_open_closed.setVisibility(View.VISIBLE);
            card_view_body_part_injury.setVisibility(View.VISIBLE);
            card_view_incident_type_graph.setVisibility(View.VISIBLE);
            card_view_type_of_injury.setVisibility(View.VISIBLE);
            card_view_cause_of_incident_graph.setVisibility(View.VISIBLE);
            card_view_work_permit_total.setVisibility(View.VISIBLE);
            card_view_work_permit_open_closed.setVisibility(View.VISIBLE);
            card_view_inspection.setVisibility(View.VISIBLE);
            card_view_inspection_checklist_type.setVisibility(View.VISIBLE);
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.observation))) {
            dateFromToCardview.setVisibility(View.VISIBLE);
            card_year.setVisibility(View.GONE);
            card_view_observation_category_graph.setVisibility(View.GONE);
            card_view_observation_hazard_type.setVisibility(View.GONE);
            card_view_observation_rating_wise.setVisibility(View.VISIBLE);
            observation_rating_open_closed.setVisibility(View.VISIBLE);
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))) {
            dateFromToCardview.setVisibility(View.VISIBLE);
            card_year.setVisibility(View.GONE);
            card_view_body_part_injury.setVisibility(View.VISIBLE);
            card_view_incident_type_graph.setVisibility(View.VISIBLE);
            card_view_type_of_injury.setVisibility(View.VISIBLE);
            card_view_cause_of_incident_graph.setVisibility(View.VISIBLE);
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.work_permit))) {
            dateFromToCardview.setVisibility(View.VISIBLE);
            card_year.setVisibility(View.GONE);
            card_view_work_permit_total.setVisibility(View.VISIBLE);
            card_view_work_permit_open_closed.setVisibility(View.VISIBLE);
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.inspection_and_checklist))) {
            dateFromToCardview.setVisibility(View.VISIBLE);
            card_year.setVisibility(View.GONE);
            card_view_inspection.setVisibility(View.VISIBLE);
            card_view_inspection_checklist_type.setVisibility(View.VISIBLE);
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.three_layer_audit))) {
            dateFromToCardview.setVisibility(View.VISIBLE);
            card_year.setVisibility(View.GONE);
            card_view_three_layer_audit_graph.setVisibility(View.VISIBLE);
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.system_audit))) {
            dateFromToCardview.setVisibility(View.GONE);
            card_year.setVisibility(View.VISIBLE);
            card_view_system_audit_graph.setVisibility(View.VISIBLE);
        }
    }

    private void loadPieChartData(ArrayList<PieEntry> yvalues) {
        ArrayList<Integer> colors = new ArrayList<>();
        // MATERIAL_COLORS then VORDIPLOM_COLORS are joined into one list. PieDataSet cycles
        // through it when there are more slices than colors.
        for (int color : ColorTemplate.MATERIAL_COLORS) {
            colors.add(color);
        }
        for (int color : ColorTemplate.VORDIPLOM_COLORS) {
            colors.add(color);
        }

        PieDataSet dataSet = new PieDataSet(yvalues, "Layer Wise Category");
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setDrawValues(true);
        // PercentFormatter takes the chart so it can append "%" while setUsePercentValues is on.
        // setupPieChart turns that on after setData, and the chart is redrawn by the animation
        // that follows.
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.BLACK);

        pieChart.setData(data);
        pieChart.invalidate();
        setupPieChart();
        pieChart.animateY(1400, Easing.EaseInOutQuad);
    }

    private void setupPieChart() {
        pieChart.setDrawHoleEnabled(true);
        pieChart.setUsePercentValues(true);
        pieChart.setEntryLabelTextSize(12);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setCenterText("Spending by Category");
        pieChart.setCenterTextSize(24);
        pieChart.getDescription().setEnabled(false);

        //To set right side label
        Legend legend = pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setEnabled(true);
    }

    /**
     * Empty or null buId, projectId and divId are each sent as "0". Role 1 is sent as 0, and other
     * roles are sent unchanged.
     */
    private void getMsrPieData(String year, String month) {
        temp_role = role;
        if (temp_role == 1) {
            // role 1 is sent as 0 for the reporting count
            temp_role = 0;
        }
        str_bu_id = buId;
        if (str_bu_id == null || str_bu_id.isEmpty()) {
            str_bu_id = "0";
        }
        str_pId = projectId;
        if (str_pId == null || str_pId.isEmpty()) {
            str_pId = "0";
        }
        str_divId = divId;
        if (str_divId == null || str_divId.isEmpty()) {
            str_divId = "0";
        }

        // Every query value is concatenated without URL encoding, so any value with '&', '=' or
        // spaces would change the query.
        final String URL = BASE_URL + "msrReportingCount?divId=" + str_divId + "&buId=" + str_bu_id + "&projectId=" + str_pId + "&role=" + temp_role + "&empId=" + users.getEmployee_id() + "&year=" + year + "&month=" + month;
        Log.e(TAG, "msr_url=" + URL);
        StringRequest sr = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // Success is judged by respCode equal to "200" as a string. This differs from
                    // the "status" field checked by the other two requests.
                    String statusRes = jsonObject.getString("respCode");
                    if (statusRes.equalsIgnoreCase("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        ArrayList<PieEntry> yEntries = new ArrayList<>();
                        ArrayList<String> label = new ArrayList<>();
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject object = jsonArray.getJSONObject(k);
                            // getString throws if either percentage key is missing.
                            // Integer.valueOf throws on decimals such as "12.5". Either failure
                            // lands in the catch, which shows the error snackbar.
                            String f_notReportedPerc = object.getString("f_not_reported_perc");
                            String fReported = object.getString("f_reported_perc");
                            // HashMap iteration order is unspecified, so the slice order, and with
                            // it the color assigned to each label, is not guaranteed.
                            Map<String, Integer> typeAmountMap = new HashMap<>();
                            typeAmountMap.put("reported", Integer.valueOf(f_notReportedPerc));
                            typeAmountMap.put("non reported", Integer.valueOf(fReported));
                            for (String type : typeAmountMap.keySet()) {
                                // yEntries is declared outside the row loop, so each row adds two
                                // more entries to the same list.
                                yEntries.add(new PieEntry(typeAmountMap.get(type), type));
                            }
                            loadPieChartData(yEntries);
                        }
                        Log.e(TAG, "loading dialog is finished");
                        // The dialog is dismissed only after every row has been processed. The
                        // other paths call dismissProgressDialog without a null check on
                        // loadingDialog.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        //custome data if not found
                        ArrayList<PieEntry> yEntries = new ArrayList<>();
                        Map<String, Integer> typeAmountMap = new HashMap<>();
                        typeAmountMap.put("reported", 35);
                        typeAmountMap.put("non reported", 65);
                        for (String type : typeAmountMap.keySet()) {
                            yEntries.add(new PieEntry(typeAmountMap.get(type), type));
                        }
                        loadPieChartData(yEntries);

                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        // ContextCompat.getColor needs a non-null context. The callback can still
                        // run after the fragment has been detached, and it uses the stored field.
                        sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        // The RETRY action has an empty handler, so tapping it only dismisses the
                        // snackbar.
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
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
        sr.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(sr);
        queue.getCache().clear();

    }
}
