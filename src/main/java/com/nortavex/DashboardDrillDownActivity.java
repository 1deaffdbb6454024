/*
 * Shows a drill-down screen of plan-versus-actual amounts as 3D column charts: activity-wise and
 * location-wise for every user, plus site-engineer-wise and construction-manager-wise for some
 * roles. onCreate reads filters from intent extras, maps the role id to a role code, draws empty
 * charts and wires paging buttons. onResume starts one Volley GET per chart shown. Each getXData
 * parses a status/data JSON reply into labels and Float amounts and posts its setXChart three
 * seconds later. setXChart rebuilds a Highcharts options object and reloads its view.
 */
package com.nortavex;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HIBoost;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HICrosshair;
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels;
import com.highsoft.highcharts.common.hichartsclasses.HIEvents;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions3d;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPoint;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * BaseActivity supplies mDrawerLayout and tittleText, which onCreate uses before anything else is
 * set up.
 */
public class DashboardDrillDownActivity extends BaseActivity {

    /**
     * Back button, then one increment/decrement pair per chart, each pair driving the matching
     * limit counter.
     */
    ImageView backBtn, seIncBtn, seDecBtn, wbs1IncBtn, wbs1DecBtn, wbs2IncBtn, wbs2DecBtn, cmIncBtn, cmDecBtn;
    CoordinatorLayout baseLayout;
    TextView title;
    /**
     * Each chart view is only ever replaced wholesale by its own setXChart method; none is updated
     * in place.
     */
    HIChartView se_chart, wbs1_chart, wbs2_chart, cm_chart;
    CardView seCard, wbs1Card, wbs2Card, cmCard;

    // LOADING DIALOG
    Dialog loadingDialog;
    /**
     * Prefix to which each endpoint name is appended directly, so it must already end with
     * whatever separator the server paths need.
     */
    String BASE_URL;
    /**
     * These defaults survive only when the intent carries no extras; otherwise Bundle.getString
     * returns null for any missing key and that null ends up in the query string.
     */
    String subtitle_txt = "", type = "0", year = "", lastData = "";
    Projects projects;
    /**
     * Helper through which every response path, and two of the chart setters, close loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Holds the options last built by setActivityLeaderChart; the other setters keep theirs in
     * locals.
     */
    HIOptions options;
    Users users;
    Permission permission;
    Snackbar snackbar;
    /**
     * Role code derived from the user's role id in onCreate; it is sent with each request and
     * decides which charts are fetched and shown.
     */
    int role = 0;
    RequestQueue requestQueue;
    /**
     * Created with the activity on the main thread, so posted draws run there; getWBS2Data and
     * getSEData post their delayed draws here, which lets onDestroy drop them.
     */
    Handler chartHandler = new Handler();

    /**
     * Per-chart value sent as the limit query parameter; the buttons move it in steps of 4 and the
     * decrement buttons put it back to 0 when it would go negative.
     */
    int seLimit = 0, wbs1Limit = 0, wbs2Limit = 0, cmLimit = 0;

    /**
     * Rows of the latest activity-wise reply as DashboardPVA objects, recreated empty at the start
     * of each getWBS1Data call.
     */
    ArrayList<DashboardPVA> wbs1List;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen layout is inflated without a parent and inserted at index 0, so it becomes
        // the first child of mDrawerLayout ahead of any views BaseActivity already added.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService( this.LAYOUT_INFLATER_SERVICE );
        View view = inflater.inflate(R.layout.activity_dashboard_drill_down, null,false);
        mDrawerLayout.addView(view,0);
        tittleText.setText("Dashboard");

        // All filters and the user come only from extras; users and projects are dereferenced
        // later without null checks, so the launching screen must always pass them.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL");
            subtitle_txt = extras.getString("subtitle");
            projects = (Projects) extras.getSerializable("projects");
            type = extras.getString("type");
            year = extras.getString("year");
            lastData = extras.getString("lastData");
            users = (Users) extras.getSerializable("user");
            permission = (Permission) extras.getSerializable("permission");
        }

        // Maps the role id to the code sent as the role parameter: "2" gives 0, "3" gives 1, "4"
        // gives 2, and "5", "8" and "9" give -1. Any other id leaves role at 0, so, for example,
        // id "7" only gets the two charts every role sees.
        String roleId = users.getRoleId();
        if (roleId.equalsIgnoreCase("2")) {
            role = 0;
        } else if (roleId.equalsIgnoreCase("3")) {
            role = 1;
        } else if (roleId.equalsIgnoreCase("4")) {
            role = 2;
        } else if (roleId.equalsIgnoreCase("5")) {
            role = -1;
        } else if (roleId.equalsIgnoreCase("8")) {
            role = -1;
        } else if (roleId.equalsIgnoreCase("9")) {
            role = -1;
        }

        // One dialog is shared by all four fetches and by two chart setters, so whichever finishes
        // first hides it for all of them.
        loadingDialog = new Dialog(DashboardDrillDownActivity.this);
        loadingDialog.setContentView(R.layout.dpr_loadingdialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The queue is built on the application context and is stopped in onDestroy, so it must
        // not be reused after that.
        requestQueue = Volley.newRequestQueue(getApplicationContext());

        baseLayout = findViewById(R.id.dashDrillDown_baseLayout);
        title = findViewById(R.id.dash_label);

        se_chart = findViewById(R.id.pva_siteLeader);
        wbs1_chart = findViewById(R.id.pva_wbs1);
        wbs2_chart = findViewById(R.id.pva_wbs2);
        cm_chart = findViewById(R.id.pva_cm);

        seCard = findViewById(R.id.dashDrill_se_card);
        wbs1Card = findViewById(R.id.dashDrill_wbs1_card);
        wbs2Card = findViewById(R.id.dashDrill_wbs2_card);
        cmCard = findViewById(R.id.dashDrill_cm_card);


        backBtn = findViewById(R.id.dashDrill_back_btn);
        seIncBtn = findViewById(R.id.dashDrill_se_inc_btn);
        seDecBtn = findViewById(R.id.dashDrill_se_dec_btn);
        wbs1IncBtn = findViewById(R.id.dashDrill_wbs1_inc_btn);
        wbs1DecBtn = findViewById(R.id.dashDrill_wbs1_dec_btn);
        wbs2IncBtn = findViewById(R.id.dashDrill_wbs2_inc_btn);
        wbs2DecBtn = findViewById(R.id.dashDrill_wbs2_dec_btn);
        cmIncBtn = findViewById(R.id.dashDrill_cm_inc_btn);
        cmDecBtn = findViewById(R.id.dashDrill_cm_dec_btn);


        // The subtitle text from the extras appears here and in every chart's subtitle.
        title.setText("DPR Amount Trends\nfor " + subtitle_txt);

        backBtn.setOnClickListener( v -> {
            finish();
        });

        // Each press adds 4 and refetches at once; for example, two presses from 0 send limit=8.
        seIncBtn.setOnClickListener( v -> {
            seLimit = seLimit + 4;
            getSEData();
        });

        wbs1IncBtn.setOnClickListener( v -> {
            wbs1Limit = wbs1Limit + 4;
            getWBS1Data();
        });

        wbs2IncBtn.setOnClickListener( v -> {
            wbs2Limit = wbs2Limit + 4;
            getWBS2Data();
        });

        cmIncBtn.setOnClickListener( v -> {
            cmLimit = cmLimit + 4;
            getCMData();
        });

        // Stepping down from 4 refetches with limit=0; pressing again at 0 gives -4, which is
        // reset to 0 without a request, so nothing changes on screen.
        seDecBtn.setOnClickListener( v -> {
            seLimit = seLimit - 4;
            if (seLimit >= 0) {
                getSEData();
            } else {
                seLimit = 0;
            }
        });

        wbs1DecBtn.setOnClickListener( v -> {
            wbs1Limit = wbs1Limit - 4;
            if (wbs1Limit >= 0) {
                getWBS1Data();
            } else {
                wbs1Limit = 0;
            }
        });

        wbs2DecBtn.setOnClickListener( v -> {
            wbs2Limit = wbs2Limit - 4;
            if (wbs2Limit >= 0) {
                getWBS2Data();
            } else {
                wbs2Limit = 0;
            }
        });

        cmDecBtn.setOnClickListener( v -> {
            cmLimit = cmLimit - 4;
            if (cmLimit >= 0) {
                getCMData();
            } else {
                cmLimit = 0;
            }
        });

        // Empty placeholder charts until the data arrives
        setWBS1Chart(new ArrayList<String>(), new ArrayList<Number>(), new ArrayList<Number>());
        // Arrays of four null entries stand in for labels and amounts, so these charts start with
        // four empty slots rather than none.
        setWBS2Chart(new String[4] , new Number[4], new Number[4]);
        // Role 2 and -1 see all four charts, role 1 adds only the site-engineer chart, and role 0
        // gets only the two common ones; card visibility is otherwise left as the layout sets it.
        if(role == 2 || role == -1){
            setActivityLeaderChart(new String[4] , new Number[4], new Number[4]);
            setCMCHart(new String[4] , new Number[4], new Number[4]);
            cmCard.setVisibility(View.VISIBLE);
            seCard.setVisibility(View.VISIBLE);
        } else if(role == 1) {
            setActivityLeaderChart(new String[4] , new Number[4], new Number[4]);
            seCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, not only the first, so coming back to the screen refetches each
        // visible chart with its current limit; the role test mirrors the one in onCreate so
        // hidden charts are never requested.
        getWBS1Data();
        getWBS2Data();

        if(role == 2 || role == -1){
            getSEData();
            getCMData();
        } else if(role == 1) {
            getSEData();

        }
    }

    @Override
    public void onDestroy() {
        // Drops the delayed WBS2 and site-engineer draws still pending on chartHandler, then
        // cancels every queued request so Volley delivers none of their responses, and only then
        // stops the queue and lets the activity finish tearing down.
        chartHandler.removeCallbacksAndMessages(null);
        requestQueue.cancelAll(request -> true);
        requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Fetches the activity-wise (group) rows for the current filters and wbs1Limit and, when any
     * arrive, draws them three seconds later through setWBS1Chart using the ArrayLists filled in
     * the loop.
     */
    private void getWBS1Data() {
        loadingDialog.show();
        // Fresh lists per call mean a reply only ever holds its own rows; earlier pages are not
        // accumulated.
        wbs1List = new ArrayList<>();
        ArrayList<String> xLabels = new ArrayList<>();
        ArrayList<Number> planData = new ArrayList<>();
        ArrayList<Number> actualData = new ArrayList<>();
        // Shared filter fields plus the role code, a fixed flag=0 and this chart's counter; with
        // wbs1Limit at 8 the query ends in "&limit=8". Values are concatenated as they are,
        // without URL encoding.
        String wbs1_url = BASE_URL + "getDrillDownPlanVsActualGroupWise?type=" + type + "&projectId=" + projects.getProjectId() + "&empId=" + users.getEmployee_id() + "&role=" + role + "&flag=0" + "&year=" + year + "&lastData=" + lastData + "&limit=" + wbs1Limit;
        StringRequest item_request = new StringRequest(wbs1_url, response -> {
            try {
                JSONObject resposeData = new JSONObject(response);
                String resultMessage = resposeData.getString("status");
                // A reply without a "status" key makes getString throw, which lands in the catch
                // block below; any status other than "success", in any letter case, shows the
                // "else" snackbar.
                if (resultMessage.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = resposeData.getJSONArray("data");
                    Number[] planAmounts = new Number[jsonArray.length()];
                    Number[] actualAmounts = new Number[jsonArray.length()];
                    String[] labels = new String[jsonArray.length()];
                    // An empty data array means there is nothing more to show: the "end" snackbar
                    // appears and the chart keeps its current contents. wbs1Limit is left as it is
                    // here.
                    if (jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemObject = jsonArray.getJSONObject(i);
                            DashboardPVA pva = new DashboardPVA();
                            String name = itemObject.optString("groupName", "");
                            // Missing keys fall back to an empty label and "0.00"; a value
                            // Float.valueOf cannot parse throws NumberFormatException, which the
                            // catch below reports as the exception snackbar.
                            String planAmount = itemObject.optString("planAmount", "0.00");
                            String actualAmount = itemObject.optString("actualAmount", "0.00");

                            pva.setName(name);
                            xLabels.add(name);
                            labels[i] = name;

                            pva.setPlan(planAmount);
                            // Each amount is parsed as a Float; for example "12.5" becomes 12.5f
                            // in both planData and planAmounts.
                            planData.add(Float.valueOf(planAmount));
                            planAmounts[i] = Float.valueOf(planAmount);

                            pva.setActual(actualAmount);
                            actualData.add(Float.valueOf(actualAmount));
                            actualAmounts[i] = Float.valueOf(actualAmount);

                            wbs1List.add(pva);
                        }
                        Handler handler = new Handler();
                        // The draw waits 3000 ms on a Handler created here, while the dialog is
                        // dismissed right away below, so the chart updates after the dialog has
                        // gone.
                        handler.postDelayed(() -> {
                            setWBS1Chart(xLabels, planData, actualData);
                        }, 3000);

                        // Every path, including the exception and network error paths, dismisses
                        // the dialog.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // Shown as a plain snackbar, without the colour the error snackbars get.
                        Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    // Snackbar : data not found or something else.
                    snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                    // Context.getColor(int) exists only from API 23, so older devices keep the
                    // default snackbar colour.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } catch (Exception ee) {
                // Catches JSON errors and number-parse failures alike, so one bad row discards the
                // whole reply and the chart stays as it was.
                ee.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                // Snackbar : Probably JSONException
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            // Volley errors (no connection, timeouts, HTTP error codes) arrive here instead of the
            // response listener.
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            // Snackbar : Network Problem.
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        // All calls share the activity's Volley request queue.
        requestQueue.add(item_request);
    }

    /**
     * Builds a complete options object from scratch and hands it to wbs1_chart, replacing whatever
     * was drawn; it takes lists rather than arrays because getWBS1Data collects into ArrayLists.
     */
    private void setWBS1Chart(ArrayList<String> xLabels, ArrayList<Number> planData, ArrayList<Number> actualData) {
        HIOptions wbs1Options = new HIOptions();

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        wbs1Options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        wbs1Options.setCredits(credits);

        // To Enable Large Scale Data
        HIBoost boost = new HIBoost();
        // Boost is turned on for every chart here, whatever the number of rows.
        boost.setEnabled(true);
        wbs1Options.setBoost(boost);

        // Init HICharts
        HIChart chart = new HIChart();
        chart.setType("column");
        // 3D view with 15 degree alpha and beta rotation and columns 40 deep; the same values
        // appear in all four setters, so the charts look alike.
        chart.setOptions3d(new HIOptions3d());
        chart.getOptions3d().setEnabled(true);
        chart.getOptions3d().setAlpha(15);
        chart.getOptions3d().setBeta(15);
        chart.getOptions3d().setViewDistance(25);
        chart.getOptions3d().setDepth(40);
        wbs1Options.setChart(chart);


        // Set Title
        HITitle title = new HITitle();
        title.setText("Activity - Wise");
        wbs1Options.setTitle(title);

        // Set SubTitle
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("For " + subtitle_txt);
        wbs1Options.setSubtitle(subtitle);

        // Set XAxis
        HIXAxis xaxis = new HIXAxis();
        // The list is passed as received, so label i lines up with value i of both series.
        xaxis.setCategories(xLabels);
        xaxis.setCrosshair(new HICrosshair());
        wbs1Options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        // Set YAxis
        HIYAxis yaxis = new HIYAxis();
        // Whole-number ticks starting at 0; the chart shows amounts as a count of lakhs.
        yaxis.setAllowDecimals(false);
        yaxis.setShowLastLabel(true);
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Amount (in Lakhs)");
        wbs1Options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        // Set Tooltip
        HITooltip tooltip = new HITooltip();
        // A shared HTML tooltip lists both series for the hovered category as table rows; a point
        // of 12.5 reads "Rs. 12.5 Lakhs" with one decimal.
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td><td style=\"padding:0\">Rs. <b>{point.y:.1f} Lakhs</b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        wbs1Options.setTooltip(tooltip);

        // Set PlotOptions
        HIPlotOptions plotOptions = new HIPlotOptions();
        // Column spacing and borders apply to every column series in this chart.
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        wbs1Options.setPlotOptions(plotOptions);

        // Init HIColumn
        HIColumn actualBar = new HIColumn();
        // The column held in actualBar is the "Plan" series and carries planData, while planBar is
        // "Actual" and carries actualData; a legend change must follow the data, not the variable
        // names.
        actualBar.setName("Plan");
        actualBar.setPoint(new HIPoint());
        actualBar.getPoint().setEvents(new HIEvents());
        actualBar.setData(planData);
        HIColumn planBar = new HIColumn();
        planBar.setName("Actual");
        planBar.setPoint(new HIPoint());
        actualBar.setColor(HIColor.initWithHexValue("#0D47A1"));
        planBar.setColor(HIColor.initWithHexValue("#ff9000"));
        planBar.getPoint().setEvents(new HIEvents());
        planBar.setData(actualData);

        // One data-label object is shared by both series, so a value of 12.5 is labelled "12.50"
        // above its column in both.
        ArrayList<HIDataLabels> labelList = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setFormat("{point.y:.2f}"); // two decimals
        labelList.add(dataLabels);

        actualBar.setDataLabels(labelList);
        planBar.setDataLabels(labelList);

        actualBar.setColor(HIColor.initWithHexValue("0D47A1"));
        planBar.setColor(HIColor.initWithHexValue("ff9000"));
        // Plan is listed first, so it is drawn as the left column of each pair.
        wbs1Options.setSeries(new ArrayList<>(Arrays.asList(actualBar, planBar)));

        // setOptions replaces the configuration; reload and redraw then re-render the view with
        // it.
        wbs1_chart.setOptions(wbs1Options);
        wbs1_chart.reload();
        wbs1_chart.redraw();
    }

    /**
     * Fetches the location-wise (transformation) rows for the current filters and wbs2Limit and
     * draws them three seconds later through setWBS2Chart.
     */
    private void getWBS2Data() {
        loadingDialog.show();
        String wbs2_url = BASE_URL + "getDrillDownPlanVsActualTransformationWise?type=" + type + "&projectId=" + projects.getProjectId() + "&empId=" + users.getEmployee_id() + "&role=" + role + "&flag=0" + "&year=" + year + "&lastData=" + lastData + "&limit=" + wbs2Limit;
        StringRequest item_request = new StringRequest(wbs2_url, response -> {
            try {
                JSONObject resposeData = new JSONObject(response);
                String resultMessage = resposeData.getString("status");
                if (resultMessage.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = resposeData.getJSONArray("data");
                    Number[] planAmounts = new Number[jsonArray.length()];
                    Number[] actualAmounts = new Number[jsonArray.length()];
                    String[] labels = new String[jsonArray.length()];
                    if (jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemObject = jsonArray.getJSONObject(i);
                            DashboardPVA pva = new DashboardPVA();
                            // Labels come from "transName", unlike the group and manager names the
                            // other fetches read.
                            String name = itemObject.optString("transName", "");
                            String planAmount = itemObject.optString("planAmount", "0.00");
                            String actualAmount = itemObject.optString("actualAmount", "0.00");

                            labels[i] = name;
                            planAmounts[i] = Float.valueOf(planAmount);
                            actualAmounts[i] = Float.valueOf(actualAmount);

                        }
                        // Posted on chartHandler, so onDestroy can cancel a draw that is still
                        // pending.
                        Handler handler = chartHandler;
                        handler.postDelayed(() -> {
                            setWBS2Chart(labels, planAmounts, actualAmounts);

                        }, 3000);
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // An empty page steps the counter back by 4, so after an increment from 8
                        // to 12 finds nothing, the counter returns to 8 and the next increment
                        // asks for 12 again.
                        wbs2Limit = wbs2Limit - 4;
                        Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    // Snackbar : data not found or something else.
                    snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                // Snackbar : Probably JSONException
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            // Snackbar : Network Problem.
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        requestQueue.add(item_request);
    }

    /**
     * Same chart set-up as setWBS1Chart but fed from arrays; it also shows the loading dialog
     * while building the options and dismisses it at the end.
     */
    private void setWBS2Chart(String[] xLabels,
                              Number[] planData, Number[] actualData) {
        loadingDialog.show();
        HIOptions wbs1Options = new HIOptions();

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        wbs1Options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        wbs1Options.setCredits(credits);

        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        wbs1Options.setBoost(boost);

        HIChart chart = new HIChart();
        chart.setType("column");
        chart.setOptions3d(new HIOptions3d());
        chart.getOptions3d().setEnabled(true);
        chart.getOptions3d().setAlpha(15);
        chart.getOptions3d().setBeta(15);
        chart.getOptions3d().setViewDistance(25);
        chart.getOptions3d().setDepth(40);
        wbs1Options.setChart(chart);

        HITitle title = new HITitle();
        title.setText("Location - Wise");
        wbs1Options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("For " + subtitle_txt);
        wbs1Options.setSubtitle(subtitle);

        HIXAxis xaxis = new HIXAxis();
        // Arrays are copied into new ArrayLists because the axis takes a list; the arrays
        // themselves are not changed.
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(xLabels)));
        xaxis.setCrosshair(new HICrosshair());
        wbs1Options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        // Unlike the activity-wise and manager-wise charts, this axis does not forbid decimal
        // ticks.
        HIYAxis yaxis = new HIYAxis();
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Amount (in Lakhs)");
        wbs1Options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td><td style=\"padding:0\">Rs. <b>{point.y:.1f} Lakhs</b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        wbs1Options.setTooltip(tooltip);


        // Set PlotOptions
        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        wbs1Options.setPlotOptions(plotOptions);

        // Init HIColumn
        HIColumn actualBar = new HIColumn();
        actualBar.setName("Plan");
        // Wrapping in new ArrayLists gives the series a mutable list built from the array
        // elements, including the nulls of the placeholder call.
        actualBar.setData(new ArrayList<>(Arrays.asList(planData)));
        HIColumn planBar = new HIColumn();
        planBar.setName("Actual");
        planBar.setData(new ArrayList<>(Arrays.asList(actualData)));
        actualBar.setColor(HIColor.initWithHexValue("#0D47A1"));
        planBar.setColor(HIColor.initWithHexValue("#ff9000"));

        ArrayList<HIDataLabels> labelList = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setFormat("{point.y:.2f}"); // two decimals
        labelList.add(dataLabels);
        actualBar.setDataLabels(labelList);
        planBar.setDataLabels(labelList);
        actualBar.setColor(HIColor.initWithHexValue("0D47A1"));
        planBar.setColor(HIColor.initWithHexValue("ff9000"));
        wbs1Options.setSeries(new ArrayList<>(Arrays.asList(actualBar, planBar)));

        wbs2_chart.setOptions(wbs1Options);
        wbs2_chart.reload();
        wbs2_chart.redraw();
        // Closes the dialog this method opened, which also hides it for any fetch still running.
        dismissDialog.dismissProgressDialog(loadingDialog);
    }

    /**
     * Fetches the site-engineer rows, passing leaderType=1 in addition to the common filters and
     * seLimit, and draws them three seconds later through setActivityLeaderChart.
     */
    private void getSEData() {
        loadingDialog.show();
        String se_url = BASE_URL + "getDrillDownPlanVsActualActionLeaderWise?type=" + type + "&projectId=" + projects.getProjectId() + "&empId=" + users.getEmployee_id() + "&role=" + role + "&flag=0" + "&year=" + year + "&lastData=" + lastData + "&limit=" + seLimit + "&leaderType=" + 1;
        StringRequest item_request = new StringRequest(se_url, response -> {
            try {
                JSONObject resposeData = new JSONObject(response);
                String resultMessage = resposeData.getString("status");
                if (resultMessage.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = resposeData.getJSONArray("data");
                    Number[] planAmounts = new Number[jsonArray.length()];
                    Number[] actualAmounts = new Number[jsonArray.length()];
                    String[] labels = new String[jsonArray.length()];
                    if (jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemObject = jsonArray.getJSONObject(i);
                            DashboardPVA pva = new DashboardPVA();
                            // Labels come from "manName", the same key the manager-wise fetch
                            // reads.
                            String name = itemObject.optString("manName", "");
                            String planAmount = itemObject.optString("planAmount", "0.00");
                            String actualAmount = itemObject.optString("actualAmount", "0.00");

                            labels[i] = name;

                            planAmounts[i] = Float.valueOf(planAmount);

                            actualAmounts[i] = Float.valueOf(actualAmount);

                        }
                        // Posted on chartHandler, so a draw still pending when the activity is
                        // destroyed is removed.
                        Handler handler = chartHandler;
                        handler.postDelayed(() -> {
                            setActivityLeaderChart(labels, planAmounts, actualAmounts);

                        }, 3000);
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // seLimit is not stepped back here, so after an empty page the counter
                        // stays at the value that found nothing.
                        Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    // Snackbar : data not found or something else.
                    snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                // Snackbar : Probably JSONException
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            // Snackbar : Network Problem.
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        requestQueue.add(item_request);
    }

    /**
     * Builds the site-engineer chart into the options field; the null check on the dialog lets it
     * run even before loadingDialog has been created.
     */
    private void setActivityLeaderChart(String[] xLabels,
                             Number[] planData, Number[] actualData) {
        if (loadingDialog !=null) loadingDialog.show();
        options = new HIOptions();

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        // Init HICharts
        HIChart chart = new HIChart();

        // To Enable Large Scale Data
        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        options.setBoost(boost);

        // 3D Format
        chart.setOptions3d(new HIOptions3d());
        chart.getOptions3d().setEnabled(true);
        chart.getOptions3d().setAlpha(15);
        chart.getOptions3d().setBeta(15);
        chart.getOptions3d().setViewDistance(25);
        chart.getOptions3d().setDepth(40);
        chart.setType("column");
        options.setChart(chart);

        // Set Chart Title
        HITitle title = new HITitle();
        // Each setter sets its own title; the other options match the sibling methods.
        title.setText("Site Engineer - Wise");
        options.setTitle(title);

        // Set SubTitle
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("For " + subtitle_txt);
        options.setSubtitle(subtitle);

        // Set XAxis
        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(xLabels)));
        xaxis.setCrosshair(new HICrosshair());
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        // Set YAxis
        HIYAxis yaxis = new HIYAxis();
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Amount (in Lakhs)");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        // Set Tooltip
        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td><td style=\"padding:0\">Rs. <b>{point.y:.1f} Lakhs</b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        // Set PlotOptions
        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        // Init HIColumn
        HIColumn actualBar = new HIColumn();
        actualBar.setName("Plan");
        // Neither series gets point event objects here, unlike the activity-wise and manager-wise
        // charts.
        actualBar.setData(new ArrayList<>(Arrays.asList(planData)));
        HIColumn planBar = new HIColumn();
        planBar.setName("Actual");
        planBar.setData(new ArrayList<>(Arrays.asList(actualData)));

        ArrayList<HIDataLabels> labelList = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setFormat("{point.y:.2f}"); // two decimals
        labelList.add(dataLabels);
        actualBar.setDataLabels(labelList);
        planBar.setDataLabels(labelList);

        // Colours are given without a leading '#' here and are the only colour settings in this
        // method.
        actualBar.setColor(HIColor.initWithHexValue("0D47A1"));
        planBar.setColor(HIColor.initWithHexValue("ff9000"));

        options.setSeries(new ArrayList<>(Arrays.asList(actualBar, planBar)));

        se_chart.setOptions(options);
        se_chart.reload();
        se_chart.redraw();
        // Closes the dialog opened at the top of this method, which also hides it for any fetch
        // still running.
        dismissDialog.dismissProgressDialog(loadingDialog);
    }

    /**
     * Fetches the construction-manager rows for the current filters and cmLimit and draws them
     * three seconds later through setCMCHart.
     */
    private void getCMData() {
        loadingDialog.show();
        String se_url = BASE_URL + "getDrillDownPlanVsActualManagerWise?type=" + type + "&projectId=" + projects.getProjectId() + "&empId=" + users.getEmployee_id() + "&role=" + role + "&flag=0" + "&year=" + year + "&lastData=" + lastData + "&limit=" + cmLimit;
        StringRequest item_request = new StringRequest(se_url, response -> {
            try {
                JSONObject resposeData = new JSONObject(response);
                String resultMessage = resposeData.getString("status");
                if (resultMessage.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = resposeData.getJSONArray("data");
                    Number[] planAmounts = new Number[jsonArray.length()];
                    Number[] actualAmounts = new Number[jsonArray.length()];
                    String[] labels = new String[jsonArray.length()];
                    if (jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject itemObject = jsonArray.getJSONObject(i);
                            String name = itemObject.optString("manName", "");
                            String planAmount = itemObject.optString("planAmount", "0.00");
                            String actualAmount = itemObject.optString("actualAmount", "0.00");

                            labels[i] = name;
                            planAmounts[i] = Float.valueOf(planAmount);
                            actualAmounts[i] = Float.valueOf(actualAmount);
                        }
                        // A Handler created here, rather than chartHandler, carries this delayed
                        // draw.
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            setCMCHart(labels, planAmounts, actualAmounts);

                        }, 3000);
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT).show();
                        // As with the location chart, an empty page steps cmLimit back by 4 so the
                        // next increment repeats the same value.
                        cmLimit = cmLimit - 4;
                    }
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    // Snackbar : data not found or something else.
                    snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } catch (Exception ee) {
                ee.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                // Snackbar : Probably JSONException
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            // Snackbar : Network Problem.
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        requestQueue.add(item_request);
    }

    /**
     * Builds and loads the construction-manager chart; unlike setWBS2Chart and
     * setActivityLeaderChart it neither shows nor dismisses the loading dialog.
     */
    private void setCMCHart(String[] xLabels,
                            Number[] planData, Number[] actualData) {
        HIOptions wbs1Options = new HIOptions();

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        wbs1Options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        wbs1Options.setCredits(credits);

        // Init HICharts
        HIChart chart = new HIChart();
        chart.setType("column");
        chart.setOptions3d(new HIOptions3d());
        chart.getOptions3d().setEnabled(true);
        chart.getOptions3d().setAlpha(15);
        chart.getOptions3d().setBeta(15);
        chart.getOptions3d().setViewDistance(25);
        chart.getOptions3d().setDepth(40);
        wbs1Options.setChart(chart);

        // To Enable Large Scale Data
        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        wbs1Options.setBoost(boost);

        // Set Main Title
        HITitle title = new HITitle();
        title.setText("Construction Manager - Wise");
        wbs1Options.setTitle(title);

        // Set SubTitle
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("For " + subtitle_txt);
        wbs1Options.setSubtitle(subtitle);

        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(xLabels)));
        xaxis.setCrosshair(new HICrosshair());
        wbs1Options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        HIYAxis yaxis = new HIYAxis();
        // Whole-number ticks from 0 with the top label kept, matching the activity-wise chart.
        yaxis.setAllowDecimals(false);
        yaxis.setShowLastLabel(true);
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Amount (in Lakhs)");
        wbs1Options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td><td style=\"padding:0\">Rs. <b>{point.y:.1f} Lakhs</b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        wbs1Options.setTooltip(tooltip);


        // Set PlotOptions
        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        wbs1Options.setPlotOptions(plotOptions);

        // Init HIColumn
        HIColumn actualBar = new HIColumn();
        // As in the other charts, actualBar is the "Plan" series fed planData and planBar the
        // "Actual" series fed actualData.
        actualBar.setName("Plan");
        actualBar.setPoint(new HIPoint());
        actualBar.getPoint().setEvents(new HIEvents());
        actualBar.setData(new ArrayList<>(Arrays.asList(planData)));
        HIColumn planBar = new HIColumn();
        planBar.setName("Actual");
        planBar.setPoint(new HIPoint());
        actualBar.setColor(HIColor.initWithHexValue("#0D47A1"));
        planBar.setColor(HIColor.initWithHexValue("#ff9000"));
        planBar.getPoint().setEvents(new HIEvents());
        planBar.setData(new ArrayList<>(Arrays.asList(actualData)));

        ArrayList<HIDataLabels> labelList = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setFormat("{point.y:.2f}"); // two decimals
        labelList.add(dataLabels);

        actualBar.setDataLabels(labelList);
        planBar.setDataLabels(labelList);

        actualBar.setColor(HIColor.initWithHexValue("0D47A1"));
        planBar.setColor(HIColor.initWithHexValue("ff9000"));
        wbs1Options.setSeries(new ArrayList<>(Arrays.asList(actualBar, planBar)));
        // Replaces the manager chart's options and re-renders it; this is the only place cm_chart
        // changes.
        cm_chart.setOptions(wbs1Options);
        cm_chart.reload();
        cm_chart.redraw();
    }
}
