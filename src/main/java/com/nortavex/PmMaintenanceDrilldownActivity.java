/*
 * Shows two drill-down column charts of equipment counts per category, one of owned totals and one
 * of hired totals, loaded page by page from a server endpoint. onCreate reads the intent extras,
 * draws both charts empty, wires the back and paging buttons, then requests the first page with
 * type 0 so that both charts fill. getmaintenanceEquipmentType builds the query URL, parses each
 * category and its equipment list into PMFuelDrillDown objects, and after a one-second delay hands
 * them to setOwnedDrillDownChart, setHiredDrillDownChart or both, depending on its type argument.
 * OwnedLimit and HiredLimit hold each chart's paging offset in steps of five.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.highsoft.highcharts.common.hichartsclasses.HIBoost;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels;
import com.highsoft.highcharts.common.hichartsclasses.HIDrilldown;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions3d;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PmMaintenanceDrilldownActivity extends AppCompatActivity {
    ImageView backBtn,Owned_decBtn,Hired_decBtn,Owned_icBtn,Hired_incBtn,rejected_decBtn,rejected_incBtn;
    private String BASE_URL;
    private RequestQueue requestQueue;
    /**
     * The String type comes from the intent and goes into the request URL; it is distinct from the
     * int type parameter of getmaintenanceEquipmentType, which picks the charts to redraw.
     */
    String name = "", id = "", type = "",currentFd="",currentTd="";
    Users users;
    TextView title;
    DismissDialog dismissDialog = new DismissDialog();
    Dialog loadingDialog;
    Context context;
    CoordinatorLayout baseLayout;
    Snackbar snackbar;
    HIChartView maintenanceChart,HiredChart,rejectedChart;
    /**
     * role is sent as the role query value and is set to 0 or 1 in onCreate. maintenanceLimit is
     * the offset of the first combined load, while OwnedLimit and HiredLimit are the per-chart
     * offsets that the buttons move by five.
     */
    int role = 1, maintenanceLimit = 0,OwnedLimit=0,HiredLimit=0;
    Projects projects;
    Permission permission;
    /**
     * Replaced with a fresh list on every request, so it only ever holds the most recently parsed
     * page.
     */
    ArrayList<PMFuelDrillDown> drillDowns;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_maintenance);
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        // The loading dialog gets a transparent window background; it is shown at the start of
        // each request and dismissed on every result path.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            permission = (Permission) bundle.getSerializable("permission");
            BASE_URL = bundle.getString("BASE_URL");
            name = bundle.getString("name");
            id = bundle.getString("id");
            type = bundle.getString("type");
        }
        // role becomes 0 only when the PM role id equals "17", ignoring case; any other id gives
        // 1.
        if (users.getPmRoleId().equalsIgnoreCase("17"))
            role = 0;
        else
            role = 1;
        title = findViewById(R.id.dashboard_title_txt);
        maintenanceChart = findViewById(R.id.fuelChart);
        HiredChart = findViewById(R.id.pendingChart);

        baseLayout = findViewById(R.id.dashDrillDown_baseLayout);
        backBtn = findViewById(R.id.logDash_back_btn);
        Owned_decBtn = findViewById(R.id.fuel_dec_btn);
        Owned_icBtn = findViewById(R.id.fuel_inc_btn);
        Hired_decBtn = findViewById(R.id.pending_dec_btn);
        Hired_incBtn = findViewById(R.id.pending_inc_btn);
        backBtn.setOnClickListener(view -> finish());
        title.setText(name);
        drillDowns=new ArrayList<>();
        // Both charts are drawn once with empty lists so that their titles and axes appear before
        // any data arrives.
        setOwnedDrillDownChart(new ArrayList<PMFuelDrillDown>());
        setHiredDrillDownChart(new ArrayList<PMFuelDrillDown>());


        // Stepping back from 5 gives 0 and requests the first page again; stepping back from 0
        // gives -5, so no request is sent and the offset is reset to 0.
        Owned_decBtn.setOnClickListener(view -> {
            OwnedLimit=OwnedLimit-5;
            if(OwnedLimit>=0)
                getmaintenanceEquipmentType(currentFd, currentTd,1, OwnedLimit);
            else
                OwnedLimit=0;
        });

        // Stepping forward always sends a request, even past the last page. An empty page then
        // shows the "end" snackbar and steps OwnedLimit back.
        Owned_icBtn.setOnClickListener(view -> {
            OwnedLimit=OwnedLimit+5;
                getmaintenanceEquipmentType(currentFd, currentTd,1, OwnedLimit);
        });

        // Same paging rule as the owned chart, but type 2 redraws only the hired chart, with
        // HiredLimit as the offset.
        Hired_decBtn.setOnClickListener(view -> {
            HiredLimit=HiredLimit-5;
            if(HiredLimit>=0)
                getmaintenanceEquipmentType(currentFd, currentTd,2, HiredLimit);
            else
                HiredLimit=0;
        });

        Hired_incBtn.setOnClickListener(view -> {
            HiredLimit=HiredLimit+5;
                getmaintenanceEquipmentType(currentFd, currentTd,2, HiredLimit);
        });

        // The first load uses type 0 and offset 0, so a single response fills both charts.
        getmaintenanceEquipmentType(currentFd, currentTd,0, maintenanceLimit);
    }

    @Override
    protected void onDestroy() {
        // The queue exists only after the first request, so the null check covers an activity
        // closed before any request was made; stopping it halts its dispatchers when the activity
        // is destroyed.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }


    /**
     * Fetches one page of categories at the given offset and redraws the charts that type selects:
     * 0 draws both, 1 the owned chart, 2 the hired chart. An empty page steps the matching offset
     * back by five, clamped at 0.
     */
    public void getmaintenanceEquipmentType(String fd, String td, int type, int limit) {
        loadingDialog.show();
        // The local alias binds this call's list into the delayed lambda, while the field is also
        // updated to point at it.
        ArrayList<PMFuelDrillDown> drillDowns = this.drillDowns = new ArrayList<>();
        // this.type and this.id are the intent values. fd and td are passed in exactly as the
        // caller holds them, and limit is the paging offset.
        String URL = BASE_URL + Constants.maintenance_EQ_TYPE_CHART_URL + this.type + "&id=" + this.id + "&empId=" + users.getEmployee_id() + "&role=" + role + "&fromDate=" + fd + "&toDate=" + td + "&limit=" + limit+"&userId="+ users.getUserId();
        StringRequest stringRequest = new StringRequest(URL,
                response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        // respCode is read as a string and compared to "200" ignoring case; any
                        // other code takes the network-else branch.
                        if (object.getString("respCode").equalsIgnoreCase("200")) {
                            JSONArray dataArray = object.getJSONArray("data");
                            if (dataArray.length() > 0) {
                                for (int i = 0; i < dataArray.length(); i++) {
                                    PMFuelDrillDown drillDown = new PMFuelDrillDown();
                                    JSONObject jsonObject = dataArray.getJSONObject(i);
                                    drillDown.setName(jsonObject.optString("name"));
                                    // Totals default to "0.0" only when the key is absent. A
                                    // non-numeric value makes Float.parseFloat throw, which lands
                                    // in the catch block and shows the exception snackbar.
                                    drillDown.setAcceptedCountTotal(Float.parseFloat(jsonObject.optString("ownedCount", "0.0")));
                                    drillDown.setPendingCountTotal(Float.parseFloat(jsonObject.optString("hiredCount", "0.0")));
                                    ArrayList<Object> EqOwnedObjects = new ArrayList<>();
                                    ArrayList<Object> EqHiredObjects = new ArrayList<>();
                                    // getJSONArray throws when a category has no equipmentList,
                                    // which also ends in the catch block, so no chart is drawn for
                                    // that response.
                                    JSONArray equipmentArray = jsonObject.getJSONArray("equipmentList");
                                    for (int j = 0; j < equipmentArray.length(); j++) {
                                        JSONObject subObject = equipmentArray.getJSONObject(j);
                                        // Each equipment becomes a [name, count] pair, which
                                        // Highcharts plots as a named point. These counts have no
                                        // default, so a missing ownedCount or hiredCount gives an
                                        // empty string, parseFloat throws, and the whole response
                                        // is dropped.
                                        EqOwnedObjects.add(new Object[]{subObject.optString("name"), Float.parseFloat(subObject.optString("ownedCount"))});
                                        EqHiredObjects.add(new Object[]{subObject.optString("name"), Float.parseFloat(subObject.optString("hiredCount"))});
                                    }
                                    drillDown.setAcceptedObjects(EqOwnedObjects);
                                    drillDown.setPendingObjects(EqHiredObjects);
                                    drillDowns.add(drillDown);
                                }
                                // The charts are redrawn one second after parsing. Any type other
                                // than 0, 1 or 2 only dismisses the dialog.
                                new Handler().postDelayed(() -> {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    if (type == 0) {
                                        setOwnedDrillDownChart(drillDowns);
                                        setHiredDrillDownChart(drillDowns);
                                    } else if (type == 1) {
                                        setOwnedDrillDownChart(drillDowns);
                                    } else if (type == 2) {
                                        setHiredDrillDownChart(drillDowns);
                                    }
                                }, 1000);
                            } else {
                                // An empty page means the offset went past the data. For example,
                                // OwnedLimit 10 returns nothing, so OwnedLimit becomes max(0, 10 -
                                // 5) = 5, computed from the limit argument rather than the field.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT);
                                snackbar.show();
                                // maintenanceLimit steps back by five on every empty page,
                                // whatever the type, and never goes below 0.
                                if (maintenanceLimit - 5 < 0)
                                    maintenanceLimit = 0;
                                else
                                    maintenanceLimit = maintenanceLimit - 5;
                                if (type == 1)
                                    OwnedLimit = Math.max(0, limit - 5);
                                else if (type == 2)
                                    HiredLimit = Math.max(0, limit - 5);
                            }
                        } else {
                            // On a non-200 code only maintenanceLimit steps back, so OwnedLimit
                            // and HiredLimit keep the value the button gave them.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            if (maintenanceLimit - 5 < 0)
                                maintenanceLimit = 0;
                            else
                                maintenanceLimit = maintenanceLimit - 5;
                            snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }
                    } catch (Exception e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                        snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                        // Context.getColor(int) exists from API 23, so older devices keep the
                        // default snackbar background.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        snackbar.show();
                    }
                }, error -> {
            // Volley errors, such as a timeout or a failed connection, only dismiss the dialog and
            // show a snackbar; no offset is changed.
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            snackbar.show();
        });
        // Each attempt may take 180000 ms, which is three minutes, with Volley's default retry
        // count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One request queue is created on first use and shared by later calls.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Builds a complete HIOptions from scratch on each call, replacing the chart's earlier
     * options. Each category becomes a top-level column whose y is its owned total and whose
     * drilldown key is its name; a drilldown series with the same id holds its equipment pairs.
     * Two categories with the same name share one drilldown id.
     */
    public void setOwnedDrillDownChart(ArrayList<PMFuelDrillDown> drillDownList) {
        // The drilldown module must be in the view's plugins, or clicking a column cannot open its
        // drilldown series.
        maintenanceChart.plugins = new ArrayList<>(Collections.singletonList("drilldown"));
        final HIOptions options = new HIOptions();
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);
        HIChart hiChart = new HIChart();
        hiChart.setType("column");
        // Renders the columns in 3D, tilted 15 degrees on both axes, with depth 50 and view
        // distance 25.
        hiChart.setOptions3d(new HIOptions3d());
        hiChart.getOptions3d().setEnabled(true);
        hiChart.getOptions3d().setAlpha(15);
        hiChart.getOptions3d().setBeta(15);
        hiChart.getOptions3d().setDepth(50);
        hiChart.getOptions3d().setViewDistance(25);
        options.setChart(hiChart);
        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        options.setBoost(boost);
        HITitle title = new HITitle();
        title.setText("Owned");
        options.setTitle(title);
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("Click the columns to view equipments.");
        options.setSubtitle(subtitle);
        final HIXAxis hiXaxis = new HIXAxis();
        // A category axis takes each point's name as its x label, so each column is labelled with
        // its category name.
        hiXaxis.setType("category");
        options.setXAxis(new ArrayList<HIXAxis>() {
            {
                add(hiXaxis);
            }
        });
        final HIYAxis hiyAxis = new HIYAxis();
        hiyAxis.setTitle(new HITitle());
        hiyAxis.getTitle().setText("Total Count -->");
        options.setYAxis(new ArrayList<HIYAxis>() {
            {
                add(hiyAxis);
            }
        });
        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);
        ArrayList<HIDataLabels> lablesList = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        // Each column label shows only the point's y value.
        dataLabels.setFormat("{point.y}");
        lablesList.add(dataLabels);
        HITooltip hiTooltip = new HITooltip();
        hiTooltip.setHeaderFormat("<span style=\"font-size:11px\">{series.name}</span><br>");
        // {series.name}, {point.name}, {point.color} and {point.y} are Highcharts placeholders
        // that are filled in for each hovered point.
        hiTooltip.setPointFormat("<span style=\"color:{point.color}\">{point.name}</span>: <b>{point.y}</b><br/>");
        options.setTooltip(hiTooltip);

        final HIColumn column = new HIColumn();
        column.setName("Equipment Type");
        // With colorByPoint, points take colors from the list set on the column; all four entries
        // are the same, so every column has one dark grey color.
        column.setColorByPoint(true);
        column.setDataLabels(lablesList);
        ArrayList<Object> mainEquipData = new ArrayList<>();
        ArrayList<HISeries> drillDownData = new ArrayList<>();

        for (int d = 0; d < drillDownList.size(); d++) {
            PMFuelDrillDown drillDownObj = drillDownList.get(d);
            HashMap<String, Object> map = new HashMap<>();
            String name = drillDownObj.getName();
            map.put("name", name);
            map.put("y", drillDownObj.getAcceptedCountTotal());
            // Clicking this column opens the drilldown series whose id equals this name, set just
            // below.
            map.put("drilldown", name);
            mainEquipData.add(map);
            HIColumn subDrillDown = new HIColumn();
            subDrillDown.setName(name);
            subDrillDown.setId(name);
            subDrillDown.setDataLabels(lablesList);
            subDrillDown.setData(drillDownObj.getAcceptedObjects());
            drillDownData.add(subDrillDown);
        }
        column.setData(mainEquipData);
        column.setDataLabels(lablesList);
        column.setColors(new ArrayList<>(Arrays.asList("#434348", "#434348", "#434348", "#434348")));
        options.setSeries(new ArrayList<>(Collections.singletonList(column)));
        column.setDataLabels(lablesList);
        HIDrilldown hiDrilldown = new HIDrilldown();
        hiDrilldown.setSeries(drillDownData);
        options.setDrilldown(hiDrilldown);
        // The new options only show after reload; redraw then repaints the view.
        maintenanceChart.setOptions(options);
        maintenanceChart.reload();
        maintenanceChart.redraw();
    }

    /**
     * Mirrors setOwnedDrillDownChart on the same view setup, but plots the hired figures under the
     * title Hired, with all columns in one light blue color.
     */
    public void setHiredDrillDownChart(ArrayList<PMFuelDrillDown> drillDownList) {
        HiredChart.plugins = new ArrayList<>(Collections.singletonList("drilldown"));
        final HIOptions options = new HIOptions();
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);
        HIChart hiChart = new HIChart();
        hiChart.setType("column");
        hiChart.setOptions3d(new HIOptions3d());
        hiChart.getOptions3d().setEnabled(true);
        hiChart.getOptions3d().setAlpha(15);
        hiChart.getOptions3d().setBeta(15);
        hiChart.getOptions3d().setDepth(50);
        hiChart.getOptions3d().setViewDistance(25);
        options.setChart(hiChart);
        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        options.setBoost(boost);
        HITitle title = new HITitle();
        title.setText("Hired");
        options.setTitle(title);
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("Click the columns to view equipments.");
        options.setSubtitle(subtitle);
        final HIXAxis hiXaxis = new HIXAxis();
        hiXaxis.setType("category");
        options.setXAxis(new ArrayList<HIXAxis>() {
            {
                add(hiXaxis);
            }
        });
        final HIYAxis hiyAxis = new HIYAxis();
        hiyAxis.setTitle(new HITitle());
        hiyAxis.getTitle().setText("Total Count -->");
        options.setYAxis(new ArrayList<HIYAxis>() {
            {
                add(hiyAxis);
            }
        });
        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);
        ArrayList<HIDataLabels> lablesList = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setFormat("{point.y}");
        lablesList.add(dataLabels);
        HITooltip hiTooltip = new HITooltip();
        hiTooltip.setHeaderFormat("<span style=\"font-size:11px\">{series.name}</span><br>");
        hiTooltip.setPointFormat("<span style=\"color:{point.color}\">{point.name}</span>: <b>{point.y}</b><br/>");
        options.setTooltip(hiTooltip);

        final HIColumn column = new HIColumn();
        column.setName("Equipment Type");
        column.setColorByPoint(true);
        column.setDataLabels(lablesList);
        ArrayList<Object> mainEquipData = new ArrayList<>();
        ArrayList<HISeries> drillDownData = new ArrayList<>();

        for (int d = 0; d < drillDownList.size(); d++) {
            PMFuelDrillDown drillDownObj = drillDownList.get(d);
            HashMap<String, Object> map = new HashMap<>();
            String name = drillDownObj.getName();
            map.put("name", name);
            // The pending total holds the hiredCount parsed in getmaintenanceEquipmentType, and
            // the pending objects hold the hired pairs.
            map.put("y", drillDownObj.getPendingCountTotal());
            map.put("drilldown", name);
            mainEquipData.add(map);
            HIColumn subDrillDown = new HIColumn();
            subDrillDown.setName(name);
            subDrillDown.setId(name);
            subDrillDown.setDataLabels(lablesList);
            subDrillDown.setData(drillDownObj.getPendingObjects());
            drillDownData.add(subDrillDown);
        }
        column.setData(mainEquipData);
        column.setDataLabels(lablesList);
        options.setSeries(new ArrayList<>(Collections.singletonList(column)));
        column.setColors(new ArrayList<>(Arrays.asList("#7cb5ec", "#7cb5ec", "#7cb5ec", "#7cb5ec")));
        HIDrilldown hiDrilldown = new HIDrilldown();
        hiDrilldown.setSeries(drillDownData);
        options.setDrilldown(hiDrilldown);
        HiredChart.setOptions(options);
        HiredChart.reload();
        HiredChart.redraw();
    }
}
