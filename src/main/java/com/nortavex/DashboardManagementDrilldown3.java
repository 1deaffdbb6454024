/*
 * Shows a paged column chart comparing plan and actual amounts for the entity picked on the
 * previous screen, and opens a deeper drilldown when a column is tapped. onCreate reads the intent
 * extras into fields, draws an empty four-slot chart, then calls getData. getData fetches one page
 * using those fields and the offset limit. A non-empty response is parsed into parallel label, id,
 * plan and actual arrays, which setDrilldownChart turns into the chart; its tap handler captures
 * the same arrays to find the tapped row. The increment and decrement buttons move limit by four
 * and fetch again.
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

public class DashboardManagementDrilldown3 extends AppCompatActivity {

    /**
     * lastData, year and id come from the intent extras; they are sent unchanged as query
     * parameters on every fetch and passed on to the next drilldown.
     */
    String BASE_URL, lastData = "",year = "", id = "",id2 = "", div_id = "";
    /**
     * limit is the paging offset sent to the server and moves in steps of four; type picks the
     * series colours and is forwarded on tap; caseType falls back to 1 when the extra is absent or
     * zero.
     */
    int role = 0,limit = 0,type = 0,caseType = 0,limit2 = 0;

    CoordinatorLayout baseLayout;
    Permission permission;
    Users users;
    Projects projects;
    ImageView back,incBtn,decBtn,incBtn2,decBtn2;
    HIChartView drilldown_chart,drilldown2_chart;
    CardView drilldownCard,drilldownCard2;
    Dialog loadingDialog;
    Snackbar snackbar;

    TextView label;
    String subtitle_txt,subtitle_txt2;

    DismissDialog dismissDialog = new DismissDialog();

    /**
     * Created on the first fetch and reused for later pages; stopped in onDestroy.
     */
    private RequestQueue requestQueue;

    boolean clicked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_management_drilldown);

        // Bundle.getInt returns 0 for a missing key, which is why a zero caseType is treated as
        // unset below.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL");
            subtitle_txt = extras.getString("subtitle");
            subtitle_txt2 = extras.getString("subtitle2");
            users = (Users) extras.getSerializable("user");
            type = extras.getInt("type");
            caseType = extras.getInt("caseType");
            year = extras.getString("year");
            id = extras.getString("id");
            lastData = extras.getString("lastData");
            users = (Users) extras.getSerializable("user");
            permission = (Permission) extras.getSerializable("permission");
            if(caseType == 0) caseType = 1;
        }

        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.dpr_loadingdialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        baseLayout = findViewById(R.id.dashDrillDown_baseLayout);
        back = findViewById(R.id.dashDrill_back_btn);
        drilldown_chart = findViewById(R.id.drilldown);
        incBtn = findViewById(R.id.drilldown_inc_btn);
        decBtn = findViewById(R.id.drilldown_dec_btn);

        label = findViewById(R.id.dash_label);

        // For subtitle X and subtitle2 Y the label reads "DPR Amount Trends", then "for X - Y" on
        // a second line.
        label.setText("DPR Amount Trends\nfor " + subtitle_txt + " - " + subtitle_txt2);

        // Moves forward one page of four; if the server then returns an empty list, getData undoes
        // this step.
        incBtn.setOnClickListener(v -> {
            limit += 4;
            getData();
        });

        // Moves back one page; going below zero, as from 0 to -4, resets limit to 0 and skips the
        // request, so the first page is not fetched again.
        decBtn.setOnClickListener(v -> {
            limit -= 4;
            if (limit >= 0) getData();
            else limit = 0;
        });

        back.setOnClickListener(v -> {
            finish();
        });

        // Draws a placeholder chart with four null categories and values so the view is configured
        // before the first response; the real arrays replace it in getData's callback.
        setDrilldownChart(new String[4],new Number[4],new Number[4],new String[4]);
        getData();
    }

    @Override
    protected void onDestroy() {
        // Stops the shared queue's dispatchers so that queued requests are not processed after the
        // activity is gone.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }

    /**
     * Builds the query from the current fields. The values are concatenated without URL encoding,
     * and projectId is always sent empty. All calls share one request queue.
     */
    private void getData() {
        loadingDialog.show();
            String url = BASE_URL + "getManagementPlanvsActualAmountDrillDown?caseType="+caseType+"&type="+type+"&id="+id+"&projectId=&lastData="+lastData+"&year="+year+"&limit="+limit;
            // A status other than "success" (in any letter case) leaves the chart unchanged and
            // shows a red-tinted snackbar.
            StringRequest stringRequest = new StringRequest(url, response -> {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray dataArray = jsonObject.getJSONArray("data");

                        // Four parallel arrays sized to the response: index i in each one refers
                        // to the same row, and the tap handler in setDrilldownChart relies on that
                        // alignment to map a column to its id and label.
                        Number[] planArray = new Number[dataArray.length()];
                        Number[] actualArray = new Number[dataArray.length()];
                        String[] labelArray = new String[dataArray.length()];
                        String[] idArray = new String[dataArray.length()];

                        if(dataArray.length() > 0){
                            for (int i=0;i<dataArray.length();i++){
                                JSONObject dataObj = dataArray.getJSONObject(i);

                                String name = dataObj.optString("name","");
                                // This local id is the row's own id for the next drilldown, and it
                                // hides the field id that the query uses.
                                String id = dataObj.optString("id","");
                                // Missing amounts default to "0.00"; a non-numeric string makes
                                // Float.valueOf throw, which lands in the catch below and shows
                                // the exception snackbar.
                                String plan = dataObj.optString("plan_amount","0.00");
                                String actual = dataObj.optString("actual_amount","0.00");

                                labelArray[i] = name;
                                idArray[i] = id;
                                planArray[i] = Float.valueOf(plan);
                                actualArray[i] = Float.valueOf(actual);
                            }

                            // The chart is rebuilt one second later on this thread's looper, while
                            // the loading dialog is dismissed at once.
                            new Handler().postDelayed(() -> setDrilldownChart(labelArray, planArray, actualArray,idArray), 1000);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                        else{
                            // An empty page means the offset went past the data, so the step taken
                            // by incBtn is undone and clamped at 0; for example, limit 8 returning
                            // nothing goes back to 4, and the chart keeps the previous page.
                            limit -= 4;
                            if(limit <= 0) limit = 0;

                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT).show();
                        }
                    }

                    else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        snackbar.show();
                    }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    e.printStackTrace();
                    snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    snackbar.show();
                }

            }, error -> {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError",error.toString());
                snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            });

            // Each attempt may wait up to 180000 ms before it times out, with Volley's default
            // retry count and backoff multiplier.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(stringRequest);
    }

    /**
     * Rebuilds the whole chart from parallel arrays: labels become the x categories, and planArray
     * and actualArray become the two column series. The tap handler captures labels and idArray
     * and indexes both with the same tapped position, so the two arrays need the same length and
     * order.
     */
    private void setDrilldownChart(String[] labels,Number[] planArray, Number[] actualArray,String[] idArray) {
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

        // --------------------------------------------------- Title --------------------------------------------//
        HITitle title = new HITitle();
        title.setText("Project Trends");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options.setSubtitle(subtitle);

        // --------------------------------------------------- X Axis --------------------------------------------//
        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<>(Arrays.asList(labels)));
        xaxis.setCrosshair(new HICrosshair());

        // --------------------------------------------------- Y Axis --------------------------------------------//
        HIYAxis yaxis = new HIYAxis();
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Amount (in Lakhs)");

        options.setXAxis(new ArrayList<HIXAxis>() {{add(xaxis);}});
        options.setYAxis(new ArrayList<HIYAxis>() {{add(yaxis);}});

        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td>"+"<td style=\"padding:0\">Rs. <b>{point.y:.1f} Lakhs</b></td></tr>");
        tooltip.setFooterFormat("</table>");
        // The shared tooltip lists Plan and Actual together for the hovered category, each to one
        // decimal; for example, 12.46 shows as "Rs. 12.5 Lakhs".
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        // --------------------------------------------------- Plot Options --------------------------------------------//
        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.1);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        HIColumn planCol = new HIColumn();
        planCol.setName("Plan");
        planCol.setData(new ArrayList<>(Arrays.asList(planArray)));

        HIColumn actualCol = new HIColumn();
        actualCol.setName("Actual");
        actualCol.setData(new ArrayList<>(Arrays.asList(actualArray)));

        // Both series get this one data-label list, so every column shows its value with two
        // decimals; for example, 12.5 shows as 12.50.
        ArrayList<HIDataLabels> dataLabelsList = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setFormat("{point.y:.2f}");
        dataLabelsList.add(dataLabels);

        planCol.setDataLabels(dataLabelsList);
        actualCol.setDataLabels(dataLabelsList);

        // Type 1 uses an orange plan and a blue actual, and type 2 a yellow plan and a green
        // actual; type 0 and every other type keep these defaults.
        String planColor = "64B5F6" ,actualColor = "4CAF50";
        if(type == 1) { planColor = "FF9800"; actualColor = "2196f3"; }
        else if(type != 0){
            if(type == 2){ planColor = "ffeb3b"; actualColor = "4caf50"; }
        }

        planCol.setColor(HIColor.initWithHexValue(planColor));
        actualCol.setColor(HIColor.initWithHexValue(actualColor));

        HIEvents events = new HIEvents();
        events.setClick(new HIFunction(context -> {

            // The click context gives the point's x as a double, and the category index is derived
            // from it.
            double tempX = (double) context.getProperty("x");
            double tempY = (double) context.getProperty("y");

            // round the clicked x position to the nearest category index
            int fixedPoint = (int) tempX;
            // Rounds up only when the fraction is above one half: x 2.6 becomes 3, while 2.5 and
            // 2.4 stay 2.
            fixedPoint = (tempX - fixedPoint > 0.50) ? ++fixedPoint : fixedPoint;

            Intent i = new Intent(getApplicationContext(), DashboardDrillDownActivity.class);
            Bundle args = new Bundle();
            // The same index picks the id and the label from the arrays captured when the chart
            // was built, so a tap maps to the row that produced the column; the label fills both
            // name fields of Projects.
            args.putSerializable("projects",new Projects(idArray[fixedPoint], labels[fixedPoint], labels[fixedPoint], "1"));
            args.putSerializable("user", users);
            args.putSerializable("permission",permission);
            args.putString("BASE_URL", BASE_URL);
            // Extends the breadcrumb; for example, subtitle "North" and tapped label "Tower 1"
            // give "North - Tower 1".
            args.putString("subtitle", subtitle_txt +" - "+ labels[fixedPoint]);
            // The next activity receives type as a String extra, not as an int.
            args.putString("type", String.valueOf(type));
            args.putString("year", year);
            args.putString("lastData", lastData);
            i.putExtras(args);
            startActivity(i);

        },new String[] {"x","y"}));

        planCol.setPoint(new HIPoint());
        actualCol.setPoint(new HIPoint());

        // Both series share one events object, so tapping a Plan column or an Actual column opens
        // the same drilldown for that category.
        planCol.getPoint().setEvents(events);
        actualCol.getPoint().setEvents(events);

        options.setSeries(new ArrayList<>(Arrays.asList(planCol, actualCol)));

        // Replaces the chart's options and reloads the view, so each call discards the previous
        // series entirely.
        drilldown_chart.setOptions(options);
        drilldown_chart.reload();
        drilldown_chart.redraw();
    }
}
