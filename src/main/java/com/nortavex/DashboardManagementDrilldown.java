/*
 * Shows plan-versus-actual amounts as a two-series column chart for one level of a management
 * drill-down, and opens the next level when a column is tapped. onCreate reads the launch extras,
 * chooses caseType and the parent id, wires the paging buttons, draws an empty chart and then
 * calls getData. getData sends a Volley GET request, scales the returned amounts for some levels
 * and passes parallel arrays to setDrilldownChart one second later. setDrilldownChart builds the
 * Highcharts options and a click handler that maps the tapped category back to its id and starts
 * the next screen. The fields caseType, type, id, limit, year and lastData are read by both the
 * request URL and the chart or click code.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.DefaultRetryPolicy;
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
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPoint;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardManagementDrilldown extends AppCompatActivity {

    /**
     * Shown before each request and dismissed on every outcome of it: success, empty page,
     * non-success status, parse exception and network error.
     */
    Dialog loadingDialog;
    CoordinatorLayout baseLayout;
    ImageView back;
    HIChartView drilldown_chart, drilldown2_chart;
    CardView drilldownCard, drilldownCard2;
    /**
     * BASE_URL prefixes every request and is forwarded to the next screen; year and lastData are
     * passed unchanged to the server and to the next screen.
     */
    String BASE_URL, subtitle_txt, lastData = "", year = "";
    /**
     * id is the parent id sent in the request; it stays empty for caseType 2 and for the fallback
     * case. id2 holds the id of the category last tapped.
     */
    String id = "", id2 = "";
    Users users;
    Permission permission;
    /**
     * limit is the paging offset sent to the server, moved in steps of 4 and never left below 0.
     * type is sent as a query parameter and also picks the series colours.
     */
    int role = 0, limit = 0, type = 0, caseType = 0, limit2 = 0;
    DismissDialog dismissDialog = new DismissDialog();
    Snackbar snackbar;
    boolean clicked = false;
    TextView label;
    ImageView incBtn, decBtn, incBtn2, decBtn2;
    Projects projects;
    /**
     * Raw ids from the launch extras, used in onCreate only to choose caseType and id.
     */
    String divId = "", pid = "", bui_d = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_management_drilldown);

        // Without extras every string keeps its empty default and caseType stays 0.
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL");
            subtitle_txt = bundle.getString("subtitle");
            users = (Users) bundle.getSerializable("user");
            type = bundle.getInt("type");

            // Every branch of the id check below overwrites this value, so the passed caseType
            // never reaches the request.
            caseType = bundle.getInt("caseType");

            year = bundle.getString("year");
            pid = bundle.getString("pID");
            divId = bundle.getString("div_id");
            bui_d = bundle.getString("id");
            lastData = bundle.getString("lastData");
            users = (Users) getIntent().getExtras().getSerializable("user");
            permission = (Permission) getIntent().getExtras().getSerializable("permission");

            // pick the drill-down level from the division / segment / project ids that were passed in
            if (divId.equalsIgnoreCase("") && (bui_d.equalsIgnoreCase("") || bui_d.equalsIgnoreCase("0")) && (pid.equalsIgnoreCase("") || pid.equalsIgnoreCase("0"))) {
                // No division, segment or project given: the top level, titled Division Trends,
                // with an empty id.
                caseType = 2;
            } else if (!divId.equalsIgnoreCase("") && !divId.equalsIgnoreCase("0") && (bui_d.equalsIgnoreCase("") || bui_d.equalsIgnoreCase("0")) && (pid.equalsIgnoreCase("") || pid.equalsIgnoreCase("0"))) {
                // A real division id and no segment or project: list the segments of that
                // division.
                caseType = 0;
                id = divId;
            } else if (!divId.equalsIgnoreCase("") && !divId.equalsIgnoreCase("0") && (!bui_d.equalsIgnoreCase("") && !bui_d.equalsIgnoreCase("0")) && (pid.equalsIgnoreCase("") || pid.equalsIgnoreCase("0"))) {
                // Division and segment ids both given, no project: list projects, with amounts
                // kept in lakhs.
                caseType = 1;
                id = bui_d;
            } else {
                // Any other mix, for example a project id, or a divId of "0" with nothing else,
                // falls back to caseType 0 with id still empty.
                caseType = 0;
            }
        }

        loadingDialog = new Dialog(DashboardManagementDrilldown.this);
        loadingDialog.setContentView(R.layout.dpr_loadingdialog);
        // A transparent window background leaves only the dialog layout visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        baseLayout = findViewById(R.id.dashDrillDown_baseLayout);
        back = findViewById(R.id.dashDrill_back_btn);
        drilldown_chart = findViewById(R.id.drilldown);
        incBtn = findViewById(R.id.drilldown_inc_btn);
        decBtn = findViewById(R.id.drilldown_dec_btn);
        label = findViewById(R.id.dash_label);
        label.setText("DPR Amount Trends\nfor " + subtitle_txt);

        // Next page: advance the offset by 4 and refetch. If that page comes back empty, the
        // response handler moves the offset back.
        incBtn.setOnClickListener(view -> {
            limit += 4;
            getData();
        });

        // Previous page: from 4 the offset goes to 0 and a request is sent. From 0 it would go to
        // -4, so it is reset to 0 and no request is made.
        decBtn.setOnClickListener(view -> {
            limit -= 4;
            if (limit >= 0)
                getData();
            else
                limit = 0;
        });

        back.setOnClickListener(view -> finish());

        // Four null slots render an empty chart frame until the first response arrives.
        setDrilldownChart(new String[4], new Number[4], new Number[4], new String[4]);
        getData();
    }

    private void getData() {
        loadingDialog.show();

        // projectId is always sent empty; the other values come from the shared fields.
        final String url = BASE_URL + "getManagementPlanvsActualAmountDrillDown?caseType=" + caseType + "&type=" + type + "&id=" + id + "&projectId=&lastData=" + lastData + "&year=" + year + "&limit=" + limit;

        final StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // All four arrays are sized to the response length and filled by the same
                    // index, so a category name, its id and its two amounts stay aligned.
                    Number[] actual_amount = new Number[jsonArray.length()], plan_amount = new Number[jsonArray.length()];

                    String[] categories = new String[jsonArray.length()], idsArr = new String[jsonArray.length()];

                    if (jsonArray.length() > 0) {
                        for (int a = 0; a < jsonArray.length(); a++) {
                            JSONObject obj = jsonArray.getJSONObject(a);
                            String name = obj.optString("name", ""), id = obj.optString("id", "");
                            // A missing amount defaults to "0.00", which parses to 0. A
                            // non-numeric string throws, and the catch below shows the exception
                            // snackbar.
                            double plan = Double.parseDouble(obj.optString("plan_amount", "0.00"));
                            double actual = Double.parseDouble(obj.optString("actual_amount", "0.00"));

                            categories[a] = name;
                            idsArr[a] = id;

                            // these levels are charted in crores
                            if (caseType == 0) {
                                // Divides lakh figures by 100 to get crores, then rounds to a
                                // whole number. For example, 1234.56 becomes 12.3456 and then 12.
                                plan = Math.round(plan / 100);
                                actual = Math.round(actual / 100);
                            } else if (caseType == 2) {
                                plan = Math.round(plan / 100);
                                actual = Math.round(actual / 100);
                            }

                            plan_amount[a] = plan;
                            actual_amount[a] = actual;
                        }

                        // The chart is rebuilt one second later on this thread's looper, while the
                        // dialog closes at once.
                        new Handler().postDelayed(() -> setDrilldownChart(categories, plan_amount, actual_amount, idsArr), 1000);
                        // On success the dialog is closed here.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        // An empty page means the offset went past the end. Going back 4 keeps the
                        // last good offset; for example, 8 returns to 4. The chart keeps showing
                        // the previous page.
                        limit -= 4;
                        if (limit <= 0)
                            limit = 0;
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    // The server replied, but its status was not "success".
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                    // Context.getColor(int) needs API 23, so older devices show the snackbar in
                    // its default colour.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }

            } catch (Exception e) {
                // Covers JSON errors and amount-parsing errors from the block above.
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            // Transport failure or timeout reported by Volley after its retries.
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);

            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });

        // Waits up to 180000 ms (three minutes) per attempt, with Volley's default retry count and
        // backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for every call.
        final RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Rebuilds the whole chart from parallel arrays: categories for the x axis, data1 as the Plan
     * series, data2 as the Actual series, and idsArr used only by the click handler. Each array
     * must be at least as long as categories.
     */
    private void setDrilldownChart(String[] categories, Number[] data1, Number[] data2, String[] idsArr) {
        HIOptions options = new HIOptions();

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HIChart chart = new HIChart();
        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        options.setBoost(boost);
        chart.setType("column");
        options.setChart(chart);

        // Title by level: 0 gives segments, 2 gives divisions, and 1 or any other value gives
        // projects.
        HITitle title = new HITitle();
        if (caseType == 0)
            title.setText("Segment Trends");
        else if (caseType == 2)
            title.setText("Division Trends");
        else
            title.setText("Project Trends");

        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options.setSubtitle(subtitle);

        final HIXAxis xAxis = new HIXAxis();
        xAxis.setCategories(new ArrayList<String>(Arrays.asList(categories)));
        xAxis.setCrosshair(new HICrosshair());
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        final HIYAxis yAxis = new HIYAxis();
        yAxis.setMin(0);
        yAxis.setTitle(new HITitle());
        // Lakh levels show two decimals in the tooltip. Crore levels use the rounded whole values
        // and so need no format.
        String sufix = "{point.y:.2f} lakhs";
        if (caseType == 0) {
            yAxis.getTitle().setText("Amount (in Crores)");
            sufix = "{point.y} crores";
        } else if (caseType == 2) {
            yAxis.getTitle().setText("Amount (in Crores)");
            sufix = "{point.y} crores";
        } else if (caseType == 1) {
            yAxis.getTitle().setText("Amount (in Lakhs)");
        } else {
            yAxis.getTitle().setText("Amount (in Lakhs)");
        }
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});

        HITooltip tooltip = new HITooltip();
        // A shared HTML tooltip puts a header with the category name and then one table row for
        // each series at the hovered category.
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td>" +
                "<td style=\"padding:0\"><b>Rs. " + sufix + "</b></td></tr>"
        );
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.1);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        HIColumn column1 = new HIColumn();
        column1.setName("Plan");
        column1.setData(new ArrayList<>(Arrays.asList(data1)));

        HIColumn column2 = new HIColumn();
        column2.setName("Actual");
        column2.setData(new ArrayList<>(Arrays.asList(data2)));

        // One label list is shared by both series, so both use the same format: whole numbers for
        // crores and two decimals for lakhs.
        ArrayList<HIDataLabels> list = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        if (caseType == 0) {
            dataLabels.setFormat("{point.y}");
        } else if (caseType == 2) {
            dataLabels.setFormat("{point.y}");
        } else {
            dataLabels.setFormat("{point.y:.2f}");
        }
        list.add(dataLabels);
        column1.setDataLabels(list);
        column2.setDataLabels(list);

        // type 0, and any type other than 1 or 2, keeps the default colour pair.
        String color1 = "64B5F6", color2 = "4CAF50";
        if (type == 1) {
            color1 = "FF9800";
            color2 = "2196f3";
        } else if (type == 0) {
            color1 = "64B5F6";
            color2 = "4CAF50";
        } else if (type == 2) {
            color1 = "ffeb3b";
            color2 = "4caf50";
        }
        column1.setColor(HIColor.initWithHexValue(color1));
        column2.setColor(HIColor.initWithHexValue(color2));

        HIEvents events = new HIEvents();
        // Attached to both series, so a tap on either the Plan or the Actual column of a category
        // opens the same next screen.
        events.setClick(new HIFunction((args) -> {
            int index = 0;
            double indx = (double) args.getProperty("x");
            double ind = (double) args.getProperty("y");

            // round the clicked x position to the nearest category
            int num = (int) indx;
            // The x value is the category index. For example, 2.6 becomes 3, while 2.5 stays 2
            // because only values strictly above .5 round up.
            if (indx - num > 0.5) {
                index = num + 1;
            } else {
                index = num;
            }

            // Uses the ids captured for this render, so a tap goes to the category shown, even
            // after later pages have loaded.
            id2 = idsArr[index];

            // Segment level: opens the next drill-down screen with the tapped segment id and its
            // name as the second subtitle.
            if (caseType == 0) {
                Intent intent = new Intent(getApplicationContext(), DashboardManagementDrilldown2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", users);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("subtitle", subtitle_txt);
                bundle.putSerializable("subtitle2", categories[index]);
                bundle.putSerializable("type", type);
                bundle.putInt("caseType", caseType);
                bundle.putSerializable("year", year);
                bundle.putSerializable("lastData", lastData);
                bundle.putSerializable("id", id2);
                bundle.putSerializable("user", users);
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (caseType == 2) {
                Intent intent = new Intent(getApplicationContext(), DashboardManagementDrilldown2.class);
                Bundle bundle = new Bundle();
                // Division level: the tapped id also becomes div_id for the next screen and
                // overwrites this screen's divId field.
                divId = id2;
                bundle.putSerializable("user", users);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("subtitle", subtitle_txt);
                bundle.putSerializable("subtitle2", categories[index]);
                bundle.putSerializable("type", type);
                bundle.putInt("caseType", caseType);
                bundle.putSerializable("year", year);
                bundle.putSerializable("lastData", lastData);
                bundle.putSerializable("id", id2);
                bundle.putSerializable("div_id", divId);
                bundle.putSerializable("user", users);
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                // Project level, and any other caseType: opens the project dashboard with a
                // Projects object built from the tapped id and name.
                Intent intent = new Intent(getApplicationContext(), DashboardDrillDownActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", new Projects(idsArr[index], categories[index], categories[index], "1"));
                bundle.putSerializable("user", users);
                bundle.putSerializable("permission", permission);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString("subtitle", subtitle_txt + " - " + categories[index]);
                // This screen receives type as a String, unlike the int sent in the two branches
                // above.
                bundle.putString("type", String.valueOf(type));
                bundle.putString("year", year);
                bundle.putString("lastData", lastData);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, (String[]) new ArrayList(Arrays.asList("x", "y")).toArray(new String[0])));
        // Each series needs its own HIPoint holder before the shared click events can be set on
        // it.
        column1.setPoint(new HIPoint());
        column2.setPoint(new HIPoint());
        column1.getPoint().setEvents(events);
        column2.getPoint().setEvents(events);

        options.setSeries(new ArrayList<>(Arrays.asList(column1, column2)));

        // New options replace the old ones; reload and redraw then render the chart with them.
        drilldown_chart.setOptions(options);
        drilldown_chart.reload();
        drilldown_chart.redraw();
    }


}
