/*
 * Shows a column chart of AMR counts per project and lets the user page through it and tap a
 * column to open OpenClosedAMRActivity for that project. onCreate reads the filters from the
 * intent, builds the shared chart options, draws an empty four-slot chart and calls getData.
 * getData posts the filters and the current limit offset, fills the parallel id arrays from the
 * response, and one second later hands them to setDrilldownChart. setDrilldownChart rebuilds the
 * axes and series on optionsMobDemobFollowup and attaches a click handler that maps the tapped
 * column back to its ids. The increment and decrement buttons move limit by 4 and fetch again.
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

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels;
import com.highsoft.highcharts.common.hichartsclasses.HIEvents;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPoint;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartContext;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIConsumer;
import com.highsoft.highcharts.core.HIFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AMRDrilldownActivity extends AppCompatActivity {
    /**
     * highchart drilldown details
     */
    private HIOptions optionsMobDemobFollowup;
    TextView label;
    CoordinatorLayout baseLayout;
    HIChartView drilldown_chart, drilldown2_chart;
    /**
     * Parallel arrays filled per response: index i in each one describes the same project column,
     * so they must keep the same length and order.
     */
    String[] projectIdList, divList, buList, deptList, categoriesList;
    ImageView back;
    Snackbar snackbar;
    Users users;
    Projects projects;
    Dialog loadingDialog;
    /**
     * BASE_URL is the prefix joined to the endpoint name in getData.
     */
    String subtitle_txt, subtitle_txt2, BASE_URL, lastData = "", year = "";
    CardView drilldownCard, drilldownCard2;
    String id = "", id2 = "";
    ImageView incBtn, decBtn, incBtn2, decBtn2;
    /**
     * limit is the paging offset sent to the server, changed in steps of 4 by the buttons and
     * pulled back when a page comes back empty.
     */
    int role = 0, limit = 0, type = 0, caseType = 0, limit2 = 0;
    Permission permission;
    /**
     * Static, so every instance of this activity shares one Volley queue for as long as the
     * process lives.
     */
    private static RequestQueue requestQueue;
    DismissDialog dismissDialog = new DismissDialog();
    boolean clicked = false;
    /**
     * Filter ids from the intent are reused on every page request; proj_sel_div_id and
     * proj_sel_bu_id hold the ids of the last tapped column.
     */
    String div_id = "", bu_id = "", project_id = "", dept_id = "", categogry = "", proj_sel_div_id = "", proj_sel_bu_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_amr_drilldown);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            BASE_URL = b.getString("BASE_URL");
            subtitle_txt = b.getString("subtitle");
            users = (Users) b.getSerializable("user");
            div_id = b.getString("div_id");
            bu_id = b.getString("bu_id");
            project_id = b.getString("project_id");
            dept_id = b.getString("dept_id");
            categogry = b.getString("category");
            // A caller's "All" selection becomes the id "0" before any request is built.
            if (div_id.equalsIgnoreCase("All"))
                div_id = "0";
            if (bu_id.equalsIgnoreCase("All"))
                bu_id = "0";
            if (project_id.equalsIgnoreCase("All"))
                project_id = "0";
            if (dept_id.equalsIgnoreCase("All"))
                dept_id = "0";
            Log.d("data", "Diviosn: " + div_id + " Project: " + project_id + "BU: " + bu_id);
            permission = (Permission) b.getSerializable("permission");
        }

        // Chart type, zoom, empty title, null subtitle and disabled exporting are set once here;
        // setDrilldownChart only replaces axes and series.
        optionsMobDemobFollowup = new HIOptions();
        HIChart chart = new HIChart();
        chart.setType("column");
        chart.setZoomType("xy");
        optionsMobDemobFollowup.setChart(chart);
        HITitle title = new HITitle();
        title.setText("");
        optionsMobDemobFollowup.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(null);
        optionsMobDemobFollowup.setSubtitle(subtitle);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        optionsMobDemobFollowup.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);

        // One dialog is shown at the start of each request and dismissed on every outcome path:
        // data, empty page, bad respCode, parse exception and network error.
        loadingDialog = new Dialog(AMRDrilldownActivity.this);
        loadingDialog.setContentView(R.layout.dpr_loadingdialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        baseLayout = findViewById(R.id.dashDrillDown_baseLayout);
        back = findViewById(R.id.dashDrill_back_btn);
        drilldown_chart = findViewById(R.id.drilldown);
        incBtn = findViewById(R.id.drilldown_inc_btn);
        decBtn = findViewById(R.id.drilldown_dec_btn);
        label = findViewById(R.id.dash_label);

        label.setText("AMR assigned Project wise");

        // Moves to the next block of results; limit 0 becomes 4, then 8, and each press triggers a
        // new request.
        incBtn.setOnClickListener(view -> {
            limit += 4;
            getData(div_id, bu_id, project_id, dept_id, categogry);
        });

        // The decrement is applied before the check: from limit 4 it becomes 0 and fetches, from 0
        // it would be -4, so it is reset to 0 and no request is sent.
        decBtn.setOnClickListener(view -> {
            if ((limit -= 4) >= 0)
                getData(div_id, bu_id, project_id, dept_id, categogry);
            else
                limit = 0;
        });

        back.setOnClickListener(view -> {
            finish();
        });
        // Draws a placeholder chart with four empty columns so the view has options before the
        // first response arrives.
        setDrilldownChart(new Number[4], new String[4], new String[4], new String[4], new String[4], new String[4]);
        getData(div_id, bu_id, project_id, dept_id, categogry);
    }

    /**
     * Parameters shadow the fields, so the normalising below changes only local copies; null or
     * empty ids become "0".
     */
    private void getData(String div_id, String bu_id, String project_id, String dept_id, String categogry) {
        if (div_id == null || div_id.isEmpty())
            div_id = "0";
        if (bu_id == null || bu_id.isEmpty())
            bu_id = "0";
        if (project_id == null || project_id.isEmpty())
            project_id = "0";
        if (dept_id == null || dept_id.isEmpty())
            dept_id = "0";
        if (categogry == null || categogry.isEmpty())
            categogry = "0";

        if (div_id.equalsIgnoreCase(getResources().getString(R.string.all)))
            div_id = "0";
        if (bu_id.equalsIgnoreCase(getResources().getString(R.string.all)))
            bu_id = "0";
        if (project_id.equalsIgnoreCase(getResources().getString(R.string.all)))
            project_id = "0";
        if (dept_id.equalsIgnoreCase(getResources().getString(R.string.all)))
            dept_id = "0";
        // Unlike the ids, an "All" category becomes an empty string, while a null or empty
        // category becomes "0" above.
        if (categogry.equalsIgnoreCase(getResources().getString(R.string.all)))
            categogry = "";

        loadingDialog.show();

        String URL_NEXT = "getAmrMyPointDueDateGraphProjectWise";

        // The effectively final copies let the anonymous request read the normalised values in
        // getParams.
        final String finalDiv_id = div_id;
        final String finalBu_id = bu_id;
        final String finalProject_id = project_id;
        final String finalDept_id = dept_id;
        final String finalCategogry = categogry;
        StringRequest strmain = new StringRequest(Request.Method.POST, BASE_URL + URL_NEXT, response -> {
            try {
                JSONObject obj = new JSONObject(response);
                // Only respCode "200" is treated as data; any other code shows the generic error
                // snackbar.
                switch (obj.getString("respCode")) {
                    case "200":
                        JSONArray dataArray = obj.getJSONArray("data");
                        // Arrays are sized to the response, so a page of 3 rows gives a 3-column
                        // chart and replaces the field arrays from the previous page.
                        Number[] graph1Points = new Number[dataArray.length()];
                        projectIdList = new String[dataArray.length()];
                        divList = new String[dataArray.length()];
                        buList = new String[dataArray.length()];
                        deptList =  new String[dataArray.length()];;
                        categoriesList = new String[dataArray.length()];
                        String[] categories = new String[dataArray.length()];
                        if (dataArray.length() > 0) {
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject obj1 = dataArray.getJSONObject(i);
                                String fld_div_id = obj1.optString("fld_div_id", "");
                                String fld_overdiew = obj1.optString("fld_overdiew", "");
                                String fld_bu_name = obj1.optString("fld_bu_name", "");
                                String fld_bu_id = obj1.optString("fld_bu_id", "");
                                String proj_name = obj1.optString("fld_project_name", "");
                                String fld_project_id = obj1.optString("fld_project_id", "");
                                String fld_department_name = obj1.optString("fld_department_name", "");
                                String fld_department_id = obj1.optString("fld_department_id", "");

                                // Counts are rounded to whole numbers, e.g. "4.6" becomes 5; an
                                // empty or non-numeric value makes parseFloat throw, which lands
                                // in the catch below.
                                graph1Points[i] = Math.round(Float.parseFloat(fld_overdiew));
                                categoriesList[i] = proj_name;
                                deptList[i] = fld_department_id;
                                projectIdList[i] = fld_project_id;
                                divList[i] = fld_div_id;
                                buList[i] = fld_bu_id;
                            }

                            Handler handler = new Handler();
                            // The Handler is created on the thread that Volley delivers responses
                            // on; the chart is redrawn one second later, while the dialog is
                            // dismissed immediately.
                            handler.postDelayed(() -> setDrilldownChart(graph1Points, categoriesList, projectIdList, divList, buList, deptList), 1000);

                            dismissDialog.dismissProgressDialog(loadingDialog);

                        } else {
                            // An empty page undoes the last step: limit 8 with no rows becomes 4,
                            // and any result at or below 0 is pinned to 0. The chart keeps the
                            // previous page.
                            if ((limit -= 4) <= 0)
                                limit = 0;
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT).show();
                        }

                        break;
                    default:
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                        // Colouring the snackbar is limited to API 23 and above, where
                        // Context.getColor(int) exists.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(this.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                        break;
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(this.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }

        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(this.getColor(R.color.NotStarted));
            }
            snackbar.show();
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("divId", finalDiv_id);
                params.put("buId", finalBu_id);
                params.put("pId", finalProject_id);
                params.put("deptId", finalDept_id);
                params.put("transType", "");
                // category is read from the normalized local.
                params.put("category", finalCategogry);
                params.put("userName", users.getUsername());
                params.put("limit", String.valueOf(limit) == null ? "0" : String.valueOf(limit));
                return params;
            }
        };
        // Each attempt may wait up to 180000 ms (three minutes) before Volley retries with its
        // default count and backoff.
        strmain.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One request queue is created on first use and shared afterwards.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(strmain);
    }

    /**
     * Takes the parallel arrays as parameters; the click handler captures these parameter arrays,
     * so a tap resolves against the data this call drew.
     */
    private void setDrilldownChart(Number[] followupPoints, String[] categories, String[] projectIdList, String[] divList, String[] buList, String[] deptList) {

        HIXAxis xaxis = new HIXAxis();
        // Categories give the x-axis labels, so column i is labelled categories[i] and its click
        // maps to index i in the id arrays.
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(categories)));

        optionsMobDemobFollowup.setXAxis(new ArrayList<HIXAxis>() {
            {
                add(xaxis);
            }
        });

        HIYAxis yaxis = new HIYAxis();
        // Whole-number ticks from 0 upward, matching the rounded counts.
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        HITitle yaxistitle = new HITitle();
        yaxistitle.setText("Count");
        yaxis.setTitle(yaxistitle);

        optionsMobDemobFollowup.setYAxis(new ArrayList<HIYAxis>() {
            {
                add(yaxis);
            }
        });

        ArrayList<HISeries> seriesArr = new ArrayList<>();

        HIColumn bar = new HIColumn();
        bar.setName("Follow Up");
        bar.setColor(HIColor.initWithHexValue("5792CE"));
        HIPoint hiPoint = new HIPoint();
        // The point needs an HIEvents object attached here so the click handler can be set on it
        // further down.
        hiPoint.setEvents(new HIEvents());
        bar.setPoint(hiPoint);
        bar.setData(new ArrayList<>(Arrays.asList(followupPoints)));
        seriesArr.add(bar);

        ArrayList<HIDataLabels> dataArrayList = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataArrayList.add(dataLabels);
        bar.setDataLabels(dataArrayList);
        optionsMobDemobFollowup.setSeries(seriesArr);
        // The listed property names "x" and "y" are what the chart passes back, letting
        // getProperty read them in accept.
        bar.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext param) {
                double valX = (double) param.getProperty("x");
                double valY = (double) param.getProperty("y");

                // round the clicked x position to the nearest category index
                int index = (int) valX;
                // Rounds to the nearest column index: x 2.7 gives 3, x 2.5 stays 2 because the
                // test is strictly greater than 0.5.
                if (valX - index > 0.5) index++;
                Log.e("TAG", "index=" + index + ",valX=" + valX + ",yVal==" + valY);
                String proj_id = projectIdList[index];
                proj_sel_div_id = divList[index];
                proj_sel_bu_id = buList[index];
                Log.e("TAG", "proj_id=" + proj_id + "depart=" + deptList[index] + ",divId=" + proj_sel_div_id + ",buId=" + proj_sel_bu_id);
                Log.e("TAG", "index=" + index + ",valX=" + valX + ",yVal==" + valY);
                // Project, division and business unit come from the tapped column, while dept_id
                // and category are this activity's own filters rather than deptList[index].
                Intent intent =   new Intent(getApplicationContext(), OpenClosedAMRActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", users);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("subtitle", "Project");
                bundle.putString("bu_id", proj_sel_bu_id);
                bundle.putString("project_id", proj_id);
                bundle.putString("div_id", proj_sel_div_id);
                bundle.putString("dept_id", dept_id);
                bundle.putString("title", "FollowUp Status");
                bundle.putString("category",categogry);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, new String[]{"x", "y"}));

        // Applying the options and reloading makes the view render the rebuilt axes, series and
        // click handler.
        drilldown_chart.setOptions(optionsMobDemobFollowup);
        drilldown_chart.setWillNotDraw(false);
        drilldown_chart.reload();
        drilldown_chart.redraw();
    }
}
