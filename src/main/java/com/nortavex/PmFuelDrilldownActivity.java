/*
 * Shows fuel request counts for one selected item as three drill-down column charts, approved,
 * pending and rejected, each listing equipment types that open into per-equipment columns when
 * tapped. onCreate reads the selection and date range from the launching intent, draws the three
 * charts empty, and asks the server for the first page of all statuses. getFuelEquipmentType
 * fetches one page and parses it into PMFuelDrillDown rows, then passes them to one or all of the
 * three chart builders after a one-second delay. Each chart has its own page offset, moved in
 * steps of 5 by its arrow buttons and stepped back when a page comes back empty.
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

public class PmFuelDrilldownActivity extends AppCompatActivity {
    /**
     * One view per status; each is rebuilt from scratch by its own set*DrillDownChart method.
     */
    HIChartView fuelChart, pendingChart, rejectedChart;
    Context context;
    CoordinatorLayout baseLayout;
    Snackbar snackbar;
    ImageView backBtn, approved_decBtn, approved_icBtn, pending_decBtn, pending_incBtn, rejected_decBtn, rejected_incBtn;
    TextView title;
    /**
     * Every response path of getFuelEquipmentType passes loadingDialog to this helper, so the
     * dialog shown at the start of a request is closed however the request ends.
     */
    DismissDialog dismissDialog = new DismissDialog();
    Dialog loadingDialog;
    /**
     * type, id and name come from the intent extras. currentFd and currentTd are passed unchanged
     * as fromDate and toDate on every request, so paging never changes the date range.
     */
    String fuelSubtitle = "", type = "", name = "", id = "", currentFd = "", currentTd = "";
    /**
     * role is sent as the role query parameter. fuelLimit is the offset for the combined
     * all-status request, and the other three are the paging offsets of the approved, pending and
     * rejected charts; each is kept at 0 or above.
     */
    int role = 1, fuelLimit = 0, approvedLimit = 0, pendingLimit = 0, rejectedLimit = 0;
    /**
     * Replaced with a new list at the start of every request, so it holds only the rows of the
     * latest page.
     */
    ArrayList<PMFuelDrillDown> drillDowns;
    Users users;
    Projects projects;
    Permission permission;
    private String BASE_URL;
    /**
     * Created lazily on the first request and reused after that, which is why onDestroy has to
     * check it for null.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_fuel_drilldown);
        // The dialog is built once and reused by every request; its transparent window background
        // leaves only the content of the dialog layout visible.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The extras are optional for this null check, but users is dereferenced right after
        // without one, so the launching intent must carry a users extra.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            permission = (Permission) bundle.getSerializable("permission");
            BASE_URL = bundle.getString("BASE_URL");
            name = bundle.getString("name");
            id = bundle.getString("id");
            currentFd = bundle.getString("currentFuelFD");
            currentTd = bundle.getString("currentFuelTD");
            type = bundle.getString("type");
        }
        // The comparison ignores case and yields role 0 only for an exact "17"; any other value
        // sends role 1.
        if (users.getPmRoleId().equalsIgnoreCase("17"))
            role = 0;
        else
            role = 1;

        title = findViewById(R.id.dashboard_title_txt);
        fuelChart = findViewById(R.id.fuelChart);
        pendingChart = findViewById(R.id.pendingChart);
        rejectedChart = findViewById(R.id.rejectedChart);
        baseLayout = findViewById(R.id.dashDrillDown_baseLayout);

        backBtn = findViewById(R.id.logDash_back_btn);
        approved_decBtn = findViewById(R.id.fuel_dec_btn);
        approved_icBtn = findViewById(R.id.fuel_inc_btn);
        rejected_decBtn = findViewById(R.id.rejected_dec_btn);
        rejected_incBtn = findViewById(R.id.rejected_inc_btn);
        pending_decBtn = findViewById(R.id.pending_dec_btn);
        pending_incBtn = findViewById(R.id.pending_inc_btn);

        // Closing the activity also reaches onDestroy, which stops the request queue.
        backBtn.setOnClickListener(v -> finish());
        title.setText(name);
        drillDowns = new ArrayList<>();

        // Drawing the three charts from empty lists first gives each view its titles and axes
        // before the first response arrives.
        ArrayList<PMFuelDrillDown> drillPendingList = new ArrayList<>();
        ArrayList<PMFuelDrillDown> drillAcceptedList = new ArrayList<>();
        ArrayList<PMFuelDrillDown> drillRejectedList = new ArrayList<>();

        setAcceptedDrillDownChart(drillAcceptedList);
        setRejectedDrillDownChart(drillRejectedList);
        setPendingDrillDownChart(drillPendingList);

        // The offset is lowered before it is checked. From 10, a press gives 5 and requests that
        // page; from 0, it gives -5, which is reset to 0 and sends no request.
        approved_decBtn.setOnClickListener(v -> {
            approvedLimit -= 5;
            if (approvedLimit >= 0) {
                getFuelEquipmentType(currentFd, currentTd, 1, approvedLimit);
            } else {
                approvedLimit = 0;
            }
        });
        approved_icBtn.setOnClickListener(v -> {
            // Each press moves forward by 5 rows. The offset is raised before the response
            // arrives, and the empty-page branch steps it back again.
            approvedLimit = approvedLimit + 5;
            getFuelEquipmentType(currentFd, currentTd, 1, approvedLimit);
        });
        // Same paging as the approved buttons, with requestType 2 so only the pending chart is
        // redrawn.
        pending_decBtn.setOnClickListener(v -> {
            pendingLimit -= 5;
            if (pendingLimit >= 0) {
                getFuelEquipmentType(currentFd, currentTd, 2, pendingLimit);
            } else {
                pendingLimit = 0;
            }
        });
        pending_incBtn.setOnClickListener(v -> {
            pendingLimit = pendingLimit + 5;
            getFuelEquipmentType(currentFd, currentTd, 2, pendingLimit);
        });
        // Same paging again, with requestType 3 so only the rejected chart is redrawn.
        rejected_decBtn.setOnClickListener(v -> {
            rejectedLimit -= 5;
            if (rejectedLimit >= 0) {
                getFuelEquipmentType(currentFd, currentTd, 3, rejectedLimit);
            } else {
                rejectedLimit = 0;
            }
        });
        rejected_incBtn.setOnClickListener(v -> {
            rejectedLimit = rejectedLimit + 5;
            getFuelEquipmentType(currentFd, currentTd, 3, rejectedLimit);
        });
        // One combined request at the start fills all three charts from the same rows, since each
        // chart builder reads only its own status totals.
        getFuelEquipmentType(currentFd, currentTd, 0, fuelLimit); //0 all, 1 approved, 2 pending, 3 reject
    }

    @Override
    protected void onDestroy() {
        // The queue stays null if no request was ever sent, so it is stopped only when it exists.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Sends one paged request for the current selection and date range. requestType decides which
     * charts are redrawn from the result, and limit is sent as the page offset. On an empty page
     * it steps back the offset that the caller raised.
     */
    public void getFuelEquipmentType(String fd, String td, int requestType, int limit) {
        // Shown before the request is queued; each branch of the response and error listeners
        // dismisses it.
        loadingDialog.show();
        // The listener below captures this local rather than the field. A later call that replaces
        // the field therefore cannot change the list that this response fills and draws.
        ArrayList<PMFuelDrillDown> drillDowns = this.drillDowns = new ArrayList<>();
        // The parameters are joined into the query string as they are. For example, a second press
        // on the approved forward arrow sends limit=10 with the same fromDate and toDate.
        String url = BASE_URL + "getPmFuelEquipmentTypeWsie?type=" + type
                + "&id=" + id + "&empId=" + users.getEmployee_id() + "&role=" + role + "&fromDate=" + fd
                + "&toDate=" + td + "&limit=" + limit + "&userId=" + users.getUserId();
        // Volley delivers both listeners on the main thread, so the views and the snackbar can be
        // touched here directly.
        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // respCode is read as a string. A missing key throws and ends in the exception
                // branch, and any other code ends in the else branch further down.
                if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            PMFuelDrillDown drillDown = new PMFuelDrillDown();
                            JSONObject dataObj = jsonArray.getJSONObject(i);
                            // The totals are read as strings and parsed. A missing key falls back
                            // to "0.0", while a value that is not numeric throws
                            // NumberFormatException and the whole page is dropped in the catch
                            // block.
                            drillDown.setName(dataObj.optString("name"));
                            drillDown.setAcceptedCountTotal(Float.parseFloat(dataObj.optString("approvedCount", "0.0")));
                            drillDown.setPendingCountTotal(Float.parseFloat(dataObj.optString("pendingCount", "0.0")));
                            drillDown.setRejectedCountTotal(Float.parseFloat(dataObj.optString("rejectCount", "0.0")));

                            ArrayList<Object> accInnerList = new ArrayList<>();
                            ArrayList<Object> pendInnerList = new ArrayList<>();
                            ArrayList<Object> rejectInnerList = new ArrayList<>();

                            // getJSONArray throws when equipmentList is missing, so every row must
                            // carry one, even if it is empty.
                            JSONArray equipArray = dataObj.getJSONArray("equipmentList");
                            for (int m = 0; m < equipArray.length(); m++) {
                                JSONObject eqData = equipArray.getJSONObject(m);
                                // Each equipment adds a two-element [name, count] pair to all
                                // three lists in the same order, the form the drill-down series
                                // takes as data. These optString calls have no default, so a
                                // missing count becomes "" and parseFloat throws, failing the
                                // whole response.
                                accInnerList.add(new Object[]{eqData.optString("name"), Float.parseFloat(eqData.optString("approvedCount"))});
                                pendInnerList.add(new Object[]{eqData.optString("name"), Float.parseFloat(eqData.optString("pendingCount"))});
                                rejectInnerList.add(new Object[]{eqData.optString("name"), Float.parseFloat(eqData.optString("rejectCount"))});
                            }
                            drillDown.setAcceptedObjects(accInnerList);
                            drillDown.setPendingObjects(pendInnerList);
                            drillDown.setRejectedObjects(rejectInnerList);
                            drillDowns.add(drillDown);
                        }

                        // new Handler() binds to the main looper because the listener runs there.
                        // The dialog stays up for the one-second delay and is closed just before
                        // the charts are rebuilt.
                        new Handler().postDelayed(() -> {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // With 0, all three charts are rebuilt from the same rows. With 1 to
                            // 3, only the chart whose buttons sent the request is rebuilt. Any
                            // other value only closes the dialog.
                            if (requestType == 0) {
                                setAcceptedDrillDownChart(drillDowns);
                                setRejectedDrillDownChart(drillDowns);
                                setPendingDrillDownChart(drillDowns);
                            } else if (requestType == 1) {
                                setAcceptedDrillDownChart(drillDowns);
                            } else if (requestType == 2) {
                                setPendingDrillDownChart(drillDowns);
                            } else if (requestType == 3) {
                                setRejectedDrillDownChart(drillDowns);
                            }
                        }, 1000);

                    } else {
                        // An empty data array means the offset has passed the last row. The charts
                        // keep showing the previous page, and only the message is shown.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT);
                        snackbar.show();
                        // Here fuelLimit is stepped back, and so is the per-status offset that
                        // was raised for paging.
                        fuelLimit -= 5;
                        if (fuelLimit < 0) {
                            fuelLimit = 0;
                        }
                        if (requestType == 1) {
                            // The offset goes back to the value before the press and never below
                            // 0. For example, a forward press from 5 sends limit=10; if that page
                            // is empty, approvedLimit returns to 5, and the next forward press
                            // asks for 10 again.
                            approvedLimit = Math.max(0, limit - 5);
                        } else if (requestType == 2) {
                            pendingLimit = Math.max(0, limit - 5);
                        } else if (requestType == 3) {
                            rejectedLimit = Math.max(0, limit - 5);
                        }
                    }
                } else {
                    // The server answered with a code other than "200". The charts are left as
                    // they were, and fuelLimit is stepped back and clamped at 0.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    fuelLimit -= 5;
                    if (fuelLimit < 0) {
                        fuelLimit = 0;
                    }
                    snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            } catch (Exception e) {
                // Reached by JSON or number parsing failures anywhere in the page, so no partial
                // page is drawn.
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                // Context.getColor needs API 23 (Build.VERSION_CODES.M), so older devices show the
                // snackbar in its default color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            //This code is executed if there is an error.
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        // Each attempt may wait 180000 ms, which is three minutes, before it times out. Retry
        // count and backoff use Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One request queue is built on first use and shared by later calls.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        }
        // The request runs on Volley's worker threads, and its result comes back through the
        // listeners above.
        requestQueue.add(stringRequest);
    }

    /**
     * Builds one Highcharts column chart from the rows. Each row becomes a top-level column whose
     * height is its approved total and whose drill-down series lists its equipment pairs. The
     * options are rebuilt and set fresh on every call, so no earlier page stays in the chart.
     */
    public void setAcceptedDrillDownChart(ArrayList<PMFuelDrillDown> approvedList) {
        // The drilldown module must be loaded into the view for the drilldown keys on the points
        // to open their series.
        fuelChart.plugins = new ArrayList<>(Collections.singletonList("drilldown"));
        HIOptions options = new HIOptions();

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        // Column type with 3D tilt of 15 degrees on both axes; these values are the same in all
        // three charts.
        HIChart chart = new HIChart();
        chart.setType("column");
        chart.setOptions3d(new HIOptions3d());
        chart.getOptions3d().setEnabled(true);
        chart.getOptions3d().setAlpha(15);
        chart.getOptions3d().setBeta(15);
        chart.getOptions3d().setDepth(50);
        chart.getOptions3d().setViewDistance(25);
        options.setChart(chart);

        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        options.setBoost(boost);

        HITitle title = new HITitle();
        title.setText("Approved");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("Click the columns to view equipments.");
        options.setSubtitle(subtitle);

        // A category axis makes each point's name the label under its column.
        HIXAxis xaxis = new HIXAxis();
        xaxis.setType("category");
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        HIYAxis yaxis = new HIYAxis();
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Total Count -->");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);

        // The same list with one label config is given to the main series and to every drill-down
        // series, so all columns print their y value.
        ArrayList dataLabelsList = new ArrayList();

        //Data Label
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setFormat("{point.y}");
        dataLabelsList.add(dataLabels);

        //Tooltip
        HITooltip tooltip = new HITooltip();
        // The header shows the series name, which is "Equipment Type" on the top level and the row
        // name after drilling in; the point line shows the column name and value.
        tooltip.setHeaderFormat("<span style=\"font-size:11px\">{series.name}</span><br>");
        tooltip.setPointFormat("<span style=\"color:{point.color}\">{point.name}</span>: <b>{point.y}</b><br/>");
        options.setTooltip(tooltip);

        //main Series
        HIColumn column = new HIColumn();
        column.setName("Equipment Type");
        column.setColorByPoint(true);
        column.setDataLabels(dataLabelsList);
        ArrayList dataList = new ArrayList();
        ArrayList drilldownList = new ArrayList();

        // For a row named Crane with an approved total of 12, this adds the point {name: Crane, y:
        // 12, drilldown: Crane} and a series with id Crane that holds the row's equipment pairs.
        // The point's drilldown value is matched to the series id.
        for (int i = 0; i < approvedList.size(); i++) {
            PMFuelDrillDown drillData = approvedList.get(i);
            HashMap<String, Object> main_data = new HashMap<String, Object>();
            String keyString = drillData.getName();
            main_data.put("name", keyString);
            main_data.put("y", drillData.getAcceptedCountTotal());
            main_data.put("drilldown", keyString);
            dataList.add(main_data);

            HIColumn column2 = new HIColumn();
            column2.setName(keyString);
            column2.setId(keyString);
            column2.setDataLabels(dataLabelsList);
            column2.setData(drillData.getAcceptedObjects());
            drilldownList.add(column2);
        }

        column.setData(dataList);
        column.setDataLabels(dataLabelsList);
        // With colorByPoint set, the columns take their colors from this list in turn. All four
        // entries are the same, so every column has the same color.
        column.setColors(new ArrayList<>(Arrays.asList("#4FA600", "#4FA600", "#4FA600", "#4FA600")));
        // The chart has exactly one top-level series, and the drill-down series are attached
        // separately below.
        options.setSeries(new ArrayList<>(Collections.singletonList(column)));
        column.setDataLabels(dataLabelsList);

        //Drilldown set Here
        HIDrilldown hiDrilldown = new HIDrilldown();
        // The list holds one series per row, so a page of five rows gives five drill-down series.
        hiDrilldown.setSeries(drilldownList);
        options.setDrilldown(hiDrilldown);

        // The new options replace the old ones; reload and redraw then render them into the view.
        fuelChart.setOptions(options);
        fuelChart.reload();
        fuelChart.redraw();
    }

    /**
     * Same construction as the approved chart, but with the pending totals, the pending equipment
     * pairs and its own column color.
     */
    public void setPendingDrillDownChart(ArrayList<PMFuelDrillDown> pendingList) {
        pendingChart.plugins = new ArrayList<>(Collections.singletonList("drilldown"));
        HIOptions options = new HIOptions();

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HIChart chart = new HIChart();
        chart.setType("column");
        chart.setOptions3d(new HIOptions3d());
        chart.getOptions3d().setEnabled(true);
        chart.getOptions3d().setAlpha(15);
        chart.getOptions3d().setBeta(15);
        chart.getOptions3d().setDepth(50);
        chart.getOptions3d().setViewDistance(25);
        options.setChart(chart);

        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        options.setBoost(boost);

        HITitle title = new HITitle();
        title.setText("Pending");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("Click the columns to view equipments.");
        options.setSubtitle(subtitle);

        HIXAxis xaxis = new HIXAxis();
        xaxis.setType("category");
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        HIYAxis yaxis = new HIYAxis();
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Total Count -->");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);

        ArrayList dataLabelsList = new ArrayList();

        //Data Label
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setFormat("{point.y}");
        dataLabelsList.add(dataLabels);

        //Tooltip
        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:11px\">{series.name}</span><br>");
        tooltip.setPointFormat("<span style=\"color:{point.color}\">{point.name}</span>: <b>{point.y}</b><br/>");
        options.setTooltip(tooltip);

        //main Series
        HIColumn column = new HIColumn();
        column.setName("Equipment Type");
        column.setColorByPoint(true);
        column.setDataLabels(dataLabelsList);
        ArrayList dataList = new ArrayList();
        ArrayList drilldownList = new ArrayList();

        for (int i = 0; i < pendingList.size(); i++) {
            PMFuelDrillDown drillData = pendingList.get(i);
            HashMap<String, Object> main_data = new HashMap<String, Object>();
            String keyString = drillData.getName();
            main_data.put("name", keyString);
            // The pending total is the column height, and clicking a column opens the pending
            // counts of that row's equipment.
            main_data.put("y", drillData.getPendingCountTotal());
            main_data.put("drilldown", keyString);
            dataList.add(main_data);

            HIColumn column2 = new HIColumn();
            column2.setName(keyString);
            column2.setId(keyString);
            column2.setDataLabels(dataLabelsList);
            // Uses the pending list built for this row in the response parser, in the same
            // equipment order as the other two statuses.
            column2.setData(drillData.getPendingObjects());
            drilldownList.add(column2);
        }

        column.setData(dataList);
        column.setDataLabels(dataLabelsList);
        column.setColors(new ArrayList<>(Arrays.asList("#ffeb3b", "#ffeb3b", "#ffeb3b", "#ffeb3b")));
        options.setSeries(new ArrayList<>(Collections.singletonList(column)));

        //Drilldown set Here
        HIDrilldown hiDrilldown = new HIDrilldown();
        hiDrilldown.setSeries(drilldownList);
        options.setDrilldown(hiDrilldown);

        pendingChart.setOptions(options);
        pendingChart.reload();
        pendingChart.redraw();
    }

    /**
     * Same construction as the approved chart, but with the rejected totals, the rejected
     * equipment pairs and its own column color.
     */
    public void setRejectedDrillDownChart(ArrayList<PMFuelDrillDown> rejectList) {
        rejectedChart.plugins = new ArrayList<>(Collections.singletonList("drilldown"));
        HIOptions options = new HIOptions();

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HIChart chart = new HIChart();
        chart.setType("column");
        chart.setOptions3d(new HIOptions3d());
        chart.getOptions3d().setEnabled(true);
        chart.getOptions3d().setAlpha(15);
        chart.getOptions3d().setBeta(15);
        chart.getOptions3d().setDepth(50);
        chart.getOptions3d().setViewDistance(25);
        options.setChart(chart);

        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        options.setBoost(boost);

        HITitle title = new HITitle();
        title.setText("Rejected");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("Click the columns to view equipments.");
        options.setSubtitle(subtitle);

        HIXAxis xaxis = new HIXAxis();
        xaxis.setType("category");
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        HIYAxis yaxis = new HIYAxis();
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Total Count -->");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);

        ArrayList dataLabelsList = new ArrayList();

        //Data Label
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setFormat("{point.y}");
        dataLabelsList.add(dataLabels);

        //Tooltip
        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:11px\">{series.name}</span><br>");
        tooltip.setPointFormat("<span style=\"color:{point.color}\">{point.name}</span>: <b>{point.y}</b><br/>");
        options.setTooltip(tooltip);

        //main Series
        HIColumn column = new HIColumn();
        column.setName("Equipment Type");
        column.setColorByPoint(true);
        column.setDataLabels(dataLabelsList);
        ArrayList dataList = new ArrayList();
        ArrayList drilldownList = new ArrayList();

        for (int i = 0; i < rejectList.size(); i++) {
            PMFuelDrillDown drillData = rejectList.get(i);
            HashMap<String, Object> main_data = new HashMap<String, Object>();
            String keyString = drillData.getName();
            main_data.put("name", keyString);
            // The rejected total is the column height, parsed from rejectCount, or 0.0 when that
            // key is missing.
            main_data.put("y", drillData.getRejectedCountTotal());
            main_data.put("drilldown", keyString);
            dataList.add(main_data);

            HIColumn column2 = new HIColumn();
            column2.setName(keyString);
            column2.setId(keyString);
            column2.setDataLabels(dataLabelsList);
            // Uses the rejected list built for this row in the response parser, with equipment in
            // the same order as the other two statuses.
            column2.setData(drillData.getRejectedObjects());
            drilldownList.add(column2);
        }

        column.setData(dataList);
        column.setDataLabels(dataLabelsList);
        column.setColors(new ArrayList<>(Arrays.asList("#f44336", "#f44336", "#f44336", "#f44336")));
        options.setSeries(new ArrayList<>(Collections.singletonList(column)));

        //Drilldown set Here
        HIDrilldown hiDrilldown = new HIDrilldown();
        hiDrilldown.setSeries(drilldownList);
        options.setDrilldown(hiDrilldown);

        // Only this view is rebuilt, so a requestType 3 response leaves the approved and pending
        // charts untouched.
        rejectedChart.setOptions(options);
        rejectedChart.reload();
        rejectedChart.redraw();
    }

}
