/*
 * Shows a column chart comparing plan and actual amounts for one drilldown level, fetched from the
 * server a page at a time, where tapping a column opens the next drilldown screen. onCreate reads
 * the request parameters from the intent extras, settles caseType and id, draws an empty chart and
 * calls getData. getData builds the query URL from the shared fields (caseType, type, id,
 * lastData, year, limit), parses the rows into parallel arrays and passes them to
 * setDrilldownChart. The increment and decrement buttons move limit in steps of 4 before
 * refetching. setDrilldownChart rebuilds every chart option on each call and wires a click handler
 * that uses the ids array to pick the next screen's extras.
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

public class DashboardManagementDrilldown2 extends AppCompatActivity {

    CoordinatorLayout baseLayout;
    HIChartView drilldown_chart,drilldown2_chart;
    ImageView incBtn,decBtn,incBtn2,decBtn2;
    ImageView back;
    CardView drilldownCard,drilldownCard2;
    Snackbar snackbar;
    String BASE_URL;
    Dialog loadingDialog;
    TextView label;
    Users users;
    Permission permission;
    String subtitle_txt,subtitle_txt2;
    Projects projects;
    String lastData = "";
    String year = "";
    String id="";
    String id2="";
    int role = 0;
    int limit = 0;
    int type = 0;
    int caseType = 0;
    int limit2 = 0;
    DismissDialog dismissDialog = new DismissDialog();
    boolean clicked = false;
    String div_id = "";
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_management_drilldown);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            BASE_URL = bundle.getString("BASE_URL");
            subtitle_txt = bundle.getString("subtitle");
            subtitle_txt2 = bundle.getString("subtitle2");
            users = (Users) bundle.getSerializable("user");
            type = bundle.getInt("type");
            caseType = bundle.getInt("caseType");
            year = bundle.getString("year");
            id = bundle.getString("id");
            div_id = bundle.getString("div_id");
            lastData = bundle.getString("lastData");
            users = (Users) bundle.getSerializable("user");
            permission = (Permission) bundle.getSerializable("permission");
            // Settles the level to query. caseType 2 with a real div_id (for example "7") switches
            // id to that division and sets caseType 0. caseType 2 with an empty or "0" div_id
            // stays 2. Any other incoming value, 0 included, becomes 1, so caseType 0 can only
            // come from the div_id path.
            if (caseType == 2){
                if (div_id.equalsIgnoreCase("") || div_id.equalsIgnoreCase("0")) {
                }
                else {
                    id = div_id;
                    caseType = 0;}
            }
            else {
                caseType = 1;
            }

        }

        // loading dialog
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.dpr_loadingdialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        baseLayout = findViewById(R.id.dashDrillDown_baseLayout);
        back = findViewById(R.id.dashDrill_back_btn);
        drilldown_chart = findViewById(R.id.drilldown);
        incBtn = findViewById(R.id.drilldown_inc_btn);
        decBtn = findViewById(R.id.drilldown_dec_btn);
        label = findViewById(R.id.dash_label);
        label.setText("DPR Amount Trends\nfor "+subtitle_txt+" - "+subtitle_txt2);
        // Moves the server-side offset forward by one page of 4 and refetches; if that page comes
        // back empty, getData steps limit back again.
        incBtn.setOnClickListener(v->{
            limit += 4;
            getData();
        });

        // Steps back a page; when this would drop below 0 (e.g. 0 - 4 = -4), limit is reset to 0
        // and no request is sent.
        decBtn.setOnClickListener(v->{
            limit -= 4;
            if (limit >= 0){
                getData();
            }
            else {
                limit = 0;
            }
        });

        back.setOnClickListener(v->{
            finish();
        });

        // Draws four empty columns so the chart area is laid out before the first response
        // arrives; the real data replaces it through the same method.
        setDrilldownChart(new String[4],new Number[4],new Number[4],new String[4]);
        getData();
    }

    @Override
    protected void onDestroy() {
        // Stops the lazily created queue so pending responses are not delivered to a finished
        // activity, then clears it so nothing reuses the stopped queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    private void getData(){

        loadingDialog.show();
        // The projectId parameter is always sent empty; limit is the paging offset changed by the
        // arrow buttons.
        String proModUrl = BASE_URL+"getManagementPlanvsActualAmountDrillDown?caseType="+caseType+"&type="+type+"&id="+id+"&projectId="
                +"&lastData="+lastData+"&year="+year+"&limit="+limit;

        StringRequest proModRequest = new StringRequest(proModUrl, response -> {

            try {
                JSONObject proModResponse = new JSONObject(response);
                if (proModResponse.getString("status").equalsIgnoreCase("success")){

                    JSONArray jsonArray = proModResponse.getJSONArray("data");

                    // Four parallel arrays are indexed by row, so categories[i], ids[i],
                    // plancost[i] and actualcost[i] describe the same column.
                    Number[] plancost = new Number[jsonArray.length()];
                    Number[] actualcost = new Number[jsonArray.length()];
                    String[] categories = new String[jsonArray.length()];
                    String[] ids = new String[jsonArray.length()];

                    double plan_cost=0, actual_cost = 0;

                    if (jsonArray.length()>0){

                        for (int i=0;i<jsonArray.length();i++){
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String department = jsonObject.optString("name", "");
                            String idd = jsonObject.optString("id", "");
                            // Missing amounts default to "0.00" so parseDouble gets a number; a
                            // non-numeric string throws and ends up in the catch block below.
                            String plan_amount = jsonObject.optString("plan_amount", "0.00");
                            String actual_amount = jsonObject.optString("actual_amount", "0.00");

                            categories[i] = department;
                            ids[i] = idd;
                            plan_cost = Double.parseDouble(plan_amount);
                            actual_cost = Double.parseDouble(actual_amount);
                            // At division level (caseType 0) amounts are divided by 100 and
                            // rounded to whole numbers to match the crore axis label, e.g. 1234.56
                            // becomes 12.3456, then 12. Other levels keep the raw value, shown
                            // with two decimals in lakhs.
                            if (caseType == 0){
                                plan_cost = plan_cost/100;
                                actual_cost = actual_cost/100;
                                plan_cost = Math.round(plan_cost);
                                actual_cost = Math.round(actual_cost);
                            }

                            plancost[i] = plan_cost;
                            actualcost[i] = actual_cost;
                        }

                        // The chart is rebuilt after a one-second delay while the dialog is
                        // dismissed at once, so the old chart stays visible for that second.
                        new Handler().postDelayed(() -> {
                            setDrilldownChart(categories,plancost,actualcost,ids);
                        }, 1000);

                        dismissDialog.dismissProgressDialog(loadingDialog);

                    }

                    else{

                        // An empty page means the offset went past the last row, so the increment
                        // is undone (e.g. 8 becomes 4) and clamped at 0, and the previous chart is
                        // left in place.
                        limit -= 4;
                        if (limit <= 0){
                            limit = 0;
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar.make(baseLayout,R.string.end,Snackbar.LENGTH_SHORT).show();
                    }

                }
                else {
                    // The server answered, but its status was not "success"; the chart is left
                    // unchanged.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout,R.string.network_else_text, Snackbar.LENGTH_SHORT);
                    // The colored background uses getColor(int), available only from API 23, so
                    // older devices show the default snackbar color.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }

            }
            catch (Exception e) {
                // Catches malformed JSON, missing "status" or "data" keys and unparsable amounts
                // alike, always closing the dialog first.
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout,R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();

            }

        }, error -> {
            // Volley delivered no usable response (timeout, no connection or an HTTP error), so
            // only the dialog and a message are handled.
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout,R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });

        // Allows up to 180 seconds per attempt, with Volley's default retry count and backoff, for
        // a slow aggregate query.
        proModRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Adding the request to request queue
        if (requestQueue == null) {
            // Created on first use and reused by later page requests, on the application context
            // so it does not hold this activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(proModRequest);
    }

    /**
     * IID must be parallel to categories, because the click handler maps a clicked column index
     * into both arrays.
     */
    private void setDrilldownChart(String[] categories, Number[] plan_data, Number[] actual_data, String[] IID) {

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

        HITitle title = new HITitle();
        // caseType 1 is labeled as project data; 0 and 2 share the segment title.
        if (caseType == 1)
            title.setText("Project Trends");
        else
            title.setText("Segment Trends");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options.setSubtitle(subtitle);

        HIXAxis xAxis = new HIXAxis();
        xAxis.setCategories(new ArrayList<>(Arrays.asList(categories)));
        xAxis.setCrosshair(new HICrosshair());
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);

        }});

        HIYAxis yAxis = new HIYAxis();
        yAxis.setMin(0);
        yAxis.setTitle(new HITitle());
        String valueDecimal = "{point.y}";
        // The y-axis title, the tooltip value format and the data-label format all follow
        // caseType, so rounded crores show as integers and lakhs with two decimals.
        if (caseType == 0){
            yAxis.getTitle().setText("Amount (in Crores)");
            valueDecimal = "{point.y} crores";
        }
        else{
            yAxis.getTitle().setText("Amount (in Lakhs)");
            valueDecimal = "{point.y:.2f} lakhs";
        }
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add (yAxis);
        }});

        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        // With setShared(true) one tooltip lists both series for the hovered category, each as a
        // row of the HTML table opened in the header format.
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td><td style=\"padding:0\"><b>Rs."+valueDecimal+"</b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.1);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        HIColumn plan = new HIColumn();
        plan.setName("Plan");
        plan.setData(new ArrayList<>(Arrays.asList(plan_data)));

        HIColumn actual = new HIColumn();
        actual.setName("Actual");
        actual.setData(new ArrayList<>(Arrays.asList(actual_data)));



        // One data-label list is given to both series, so plan and actual columns carry the same
        // label format.
        ArrayList datalabel = new ArrayList();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        if (caseType == 0)
            dataLabels.setFormat("{point.y}");
        else
            dataLabels.setFormat("{point.y:.2f}");
        datalabel.add(dataLabels);

        plan.setDataLabels(datalabel);
        actual.setDataLabels(datalabel);

        String boq_color="64B5F6";
        String applied_color="4CAF50";

        // type picks the color pair; values other than 0, 1 and 2 keep the initial colors, which
        // match type 0.
        if (type == 1) {
            boq_color = "FF9800";
            applied_color = "2196f3";
        }
        else if (type == 0){
            boq_color = "64B5F6";
            applied_color = "4CAF50";
        }
        else if (type == 2){
            boq_color = "ffeb3b";
            applied_color = "4caf50";
        }

        plan.setColor(HIColor.initWithHexValue(boq_color));
        actual.setColor(HIColor.initWithHexValue(applied_color));

        HIEvents events = new HIEvents();
        // Runs when a column in either series is tapped; the chart passes the point's x and y as
        // the properties listed after the callback.
        events.setClick(new HIFunction(context -> {

            double x = (double) context.getProperty("x");
            double y = (double) context.getProperty("y");
            // round the clicked x position to the nearest category index
            int num1 = (int) x;
            int categoryIndex = 0;
            // Turns the fractional x into a category index: 2.6 gives num1 2, then 3 with
            // categoryIndex 3; 2.5 or 2.3 stays at 2. After an increment x - num1 is negative, so
            // the second check keeps the same index.
            if (x-num1>0.5) {
                num1++;
                categoryIndex = num1;
            }
            if(x-num1<=0.5) {
                categoryIndex = num1;
            }

            // The tapped column's server id is kept in the field and forwarded as the next
            // screen's "id".
            id2 = IID[categoryIndex];
            // At division level the next step is the third drilldown, queried by the tapped id
            // with the same filters. Other levels open the project drilldown screen with a
            // Projects object built from the tapped column.
            if (caseType == 0) {

                Intent intent = new Intent(getApplicationContext(), DashboardManagementDrilldown3.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("user", users);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("subtitle", subtitle_txt);
                bundle.putSerializable("subtitle2", subtitle_txt2);
                // type goes in as a serialized Integer here, while the other branch passes it as a
                // String.
                bundle.putSerializable("type", type);
                bundle.putInt("caseType", caseType);
                bundle.putSerializable("year", year);
                bundle.putSerializable("lastData", lastData);
                bundle.putSerializable("id", id2);
                bundle.putSerializable("user", users);
                bundle.putSerializable("permission", permission);

                intent.putExtras(bundle);
                startActivity(intent);
            }
            else{
                Intent intent = new Intent(getApplicationContext(), DashboardDrillDownActivity.class);

                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", new Projects(IID[categoryIndex], categories[categoryIndex],categories[categoryIndex], "1"));
                bundle.putSerializable("user", users);
                bundle.putSerializable("permission", permission);
                bundle.putString("BASE_URL", BASE_URL);
                // The tapped category name is added to the subtitle so the next screen shows the
                // full path.
                bundle.putString("subtitle", subtitle_txt+" - "+categories[categoryIndex]);
                bundle.putString("type", String.valueOf(type));
                bundle.putString("year", year);
                bundle.putString("lastData", lastData);
                intent.putExtras(bundle);

                startActivity(intent);
            }

        }, new String[] {"x", "y"}));

        // Both series share the same events, so tapping either the plan or the actual column of a
        // category opens the same target.
        plan.setPoint(new HIPoint());
        actual.setPoint(new HIPoint());
        plan.getPoint().setEvents(events);
        actual.getPoint().setEvents(events);



        options.setSeries(new ArrayList<>(Arrays.asList(plan, actual)));

        // setOptions replaces the whole configuration; reload and redraw then render it in the
        // web-based chart view.
        drilldown_chart.setOptions(options);
        drilldown_chart.reload();
        drilldown_chart.redraw();

    }


}
