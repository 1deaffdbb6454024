/*
 * Shows a project dashboard with plan-versus-actual amounts, a monthly and daily summary and
 * per-resource figures, each fetched as JSON over HTTP with Volley from BASE_URL. onCreate reads
 * the project, user and permission objects from the intent extras, binds the views and uses the
 * permission flags to decide which cards to hide and which requests to send. A spinner picks the
 * period chart's mode (month, week or day); each mode has a fetch method that fills its own list
 * of DashboardDPR items and then calls a draw method that rebuilds its bar chart. Each fetch
 * stores the first and last period keys of its response in fields, and the previous and next
 * buttons send those keys back with flag 1 or 2. getProjectSummaryMonthly fills the summary texts
 * and appends resource rows while a loading dialog is shown.
 */
package com.nortavex;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.anychart.chart.common.dataentry.ValueDataEntry;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Keeps the dashboard state in fields: view references bound in onCreate, the lists each fetch
 * rebuilds, and the period keys that the previous and next buttons reuse. A button press therefore
 * depends on the last successful response of the selected mode.
 */
public class DashBoardActivity extends AppCompatActivity {

    LinearLayout resource_ll, chartLayout;
    TextView summaryMonthTxt, summaryLastDayTxt, summaryDayTxt, monthlyProjectName, monthlySummaryDash_txt, summaryFTMTxt, summaryFTMPlan, summaryFTMActual;
    TextView resourceBud_graph_txt, resourceBud_graph_lastDay, resourceBud_graph_today, monthText, rs_text, pvaAmount_txt, pvaAmount_rs_text;
    TextView noticeBoard_heading, noticeBoard_msg, noticeBoard_timeTxt, noticeBoard_creatorTxt;
    CardView monthlySummary_cardView, resourceSummary_cardView, pvaAmount_card;
    BarChart pvaAmount_chart, pvaAmount_dayChart, pvaAmount_monthChart;
    TextInputLayout noticeBoard_til;
    TextInputEditText noticeBoard_et;
    ImageView back_btn, incBtn, decBtn;
    CoordinatorLayout baseLayout;
    Dialog loadingDialog;
    ArrayList<Projects> projectList;
    ArrayList<Resource> resourceList;
    Projects projects;
    Users users;
    Spinner pvaAmount_spinner;
    Calendar c;
    Date date;
    DateFormat sdf;
    Permission permission;

    /**
     * Totals from the summary response, kept as the server's strings and shown unchanged in the
     * Total row built by setResourceDash; they stay empty until that response arrives.
     */
    String totalResourcePlan = "", totalResourceActual = "", totalResourceAvg = "";

    DecimalFormat df;

    DismissDialog dismissDialog;

    /**
     * Spinner position of the current view: 0 (select View), 1 Month, 2 Week, 3 Day, in the order
     * init adds them; the previous and next handlers branch on these numbers.
     */
    int select;
    ArrayList<DashboardDPR> pvaDataList, pvaDayList, pvaMonthList;
    TextView lastDayPlanTxt, lastDayActualTxt, todayPlanTxt, monthlyPlanAmtTxt, monthlyActualAmtTxt;

    int i = 0, month;
    /**
     * Flag for the first weekly request sent from onCreate; each mode uses 0 for its first load,
     * while the buttons pass 1 or 2.
     */
    int flag = 0;
    /**
     * week is the key sent with that first weekly request; w1 and w2 receive the first and last
     * weekNo of the latest weekly response and are what the week-mode buttons send back.
     */
    String week = "0", w1 = "0", w2 = "0", BASE_URL = "";
    protected DrawerLayout mDrawerLayout;

    /**
     * First and last date strings of the latest day response; day1 is also preset to today's date
     * when Day View is chosen.
     */
    String day1 = "", day2 = "";
    /**
     * monthNo and year of the first (month1, year1) and last (month2, year2) entries of the latest
     * month response, sent back by the previous and next buttons in Month View.
     */
    String month1 = "", year1 = "", month2 = "", year2 = "";

    /**
     * Sets up shared helpers before onCreate runs. date is fixed at construction, so the summary
     * labels show the day the activity was created; c starts at the same moment but each
     * setMonthlySummaryData call moves it back a day.
     */
    public DashBoardActivity() {
        c = Calendar.getInstance();
        date = c.getTime();
        sdf = new SimpleDateFormat("MMMM");
        dismissDialog = new DismissDialog();
        df = new DecimalFormat("#.###");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View container = inflater.inflate(R.layout.activity_dash_board, null, false);
        // If the drawer is missing, the exception is printed and the layout becomes the content
        // view instead.
        try {
            mDrawerLayout.addView(container, 0);
        } catch (Exception e) {
            e.printStackTrace();
            setContentView(container);
        }

        // The extras must include BASE_URL, projects and permission: projects supplies the project
        // id for every request URL, and permission is read further down to choose which cards and
        // requests to use.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("user");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
        }

        back_btn = (ImageView) findViewById(R.id.dashboard_back_btn);
        baseLayout = (CoordinatorLayout) findViewById(R.id.dashBoard_baseLayout);
        chartLayout = (LinearLayout) findViewById(R.id.dashChart_linearLayout);
        monthlySummaryDash_txt = (TextView) findViewById(R.id.programSummaryGraph_monthly_txt);
        monthlyProjectName = (TextView) findViewById(R.id.programSummaryGraph_monthly_projectTxt);
        monthlySummary_cardView = (CardView) findViewById(R.id.programSummaryGraph_monthly_cardView);
        summaryMonthTxt = (TextView) findViewById(R.id.dash_summaryDash_monthlyTarget_txt);
        summaryLastDayTxt = (TextView) findViewById(R.id.dash_summaryDash_yestDay_txt);
        summaryDayTxt = (TextView) findViewById(R.id.dash_summaryDash_todayDay_txt);
        resource_ll = (LinearLayout) findViewById(R.id.dash_resourceBud_ll);
        resourceBud_graph_txt = (TextView) findViewById(R.id.dash_resourceGraph_txt);
        resourceBud_graph_lastDay = (TextView) findViewById(R.id.dash_resourceGraph_lastDay);
        resourceBud_graph_today = (TextView) findViewById(R.id.dash_resourceGraph_today);
        resourceSummary_cardView = (CardView) findViewById(R.id.dash_resourceBud_cardView);
        rs_text = (TextView) findViewById(R.id.dash_rs_text);
        pvaAmount_rs_text = (TextView) findViewById(R.id.dash_dpr_pva_amount_rs_text);
        pvaAmount_card = (CardView) findViewById(R.id.dash_dpr_pva_amount_cardView);
        pvaAmount_txt = (TextView) findViewById(R.id.dash_dpr_pva_amount_txt);
        pvaAmount_chart = (BarChart) findViewById(R.id.dash_dpr_pva_amount_acv);
        monthText = (TextView) findViewById(R.id.dash_pva_month_txt);
        decBtn = (ImageView) findViewById(R.id.dash_pva_monthDecrease_btn);
        incBtn = (ImageView) findViewById(R.id.dash_pva_monthIncrease_btn);
        pvaAmount_spinner = (Spinner) findViewById(R.id.dash_pva_spinner);
        pvaAmount_dayChart = (BarChart) findViewById(R.id.dash_dpr_pva_amount_daywise);
        pvaAmount_monthChart = (BarChart) findViewById(R.id.dash_dpr_pva_amount_monthwise);
        summaryFTMTxt = (TextView) findViewById(R.id.dash_summaryDash_month_txt);
        summaryFTMPlan = (TextView) findViewById(R.id.dash_summaryDash_month_plan_value);
        summaryFTMActual = (TextView) findViewById(R.id.dash_summaryDash_month_achieved_value);

        noticeBoard_heading = (TextView) findViewById(R.id.noticeBoard_txt);
        noticeBoard_msg = (TextView) findViewById(R.id.noticeBoard_message);
        noticeBoard_creatorTxt = (TextView) findViewById(R.id.noticeBoard_creator_txt);
        noticeBoard_timeTxt = (TextView) findViewById(R.id.noticeBoard_time_txt);
        noticeBoard_til = (TextInputLayout) findViewById(R.id.noticeBoard_textInput);
        noticeBoard_et = (TextInputEditText) findViewById(R.id.noticeBoard_editText);

        // init needs pvaAmount_spinner, so it must come after the view lookups above; it fills the
        // spinner and selects Month View.
        init();

        // The dialog is built before any request is sent, because getProjectSummaryMonthly shows
        // it as soon as it is called.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        // The font is loaded from assets once and applied to the four section headings.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/roboto_bolditalic.ttf");
        monthlySummaryDash_txt.setTypeface(typeface);
        resourceBud_graph_txt.setTypeface(typeface);
        pvaAmount_txt.setTypeface(typeface);
        noticeBoard_heading.setTypeface(typeface);

        Calendar calendar = Calendar.getInstance();
        calendar.getTime();
        this.month = calendar.get(Calendar.MONTH);

        // Flag 1 asks the server for the period before the first one shown
        decBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Month mode (positions 0 and 1) sends the first monthNo and year of the shown
                // range; week mode sends w1; day mode sends day2, the last date of the current day
                // response. Any other position falls back to month mode.
                if (select == 0 || select == 1) {
                    getPVAMonthAmount(month1, year1, 1);
                } else if (select == 2) {
                    getPVAAmountData(1, w1);
                } else if (select == 3) {
                    getPVADayAmount(day2, 1);
                } else {
                    getPVAMonthAmount(month1, year1, 1);
                }
            }
        });

        // Flag 2 asks the server for the period after the last one shown
        incBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Mirror of the decrease handler with flag 2: month mode sends month2 and year2,
                // week mode sends w2, and day mode sends day1, the first date of the current day
                // response.
                if (select == 0 || select == 1) {
                    getPVAMonthAmount(month2, year2, 2);
                } else if (select == 2) {
                    getPVAAmountData(2, w2);
                } else if (select == 3) {
                    getPVADayAmount(day1, 2);
                } else {
                    getPVAMonthAmount(month2, year2, 2);
                }
            }
        });


        pvaAmount_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // The branches match on the item text rather than the position, so these labels
                // must stay identical to those added in init; select still records the position
                // for the buttons.
                String item = parent.getSelectedItem().toString();
                select = parent.getSelectedItemPosition();

                // The placeholder entry behaves like Month View: only the month chart is shown and
                // months are loaded with "0" keys and flag 0.
                if (item.equalsIgnoreCase("(select View)") || item.equalsIgnoreCase("Month View")) {
                    pvaAmount_chart.setVisibility(View.GONE);
                    pvaAmount_dayChart.setVisibility(View.GONE);
                    pvaAmount_monthChart.setVisibility(View.VISIBLE);
                    monthText.setText("Month");
                    getPVAMonthAmount("0", "0", 0);
                } else if (item.equalsIgnoreCase("Week View")) {
                    pvaAmount_chart.setVisibility(View.VISIBLE);
                    pvaAmount_dayChart.setVisibility(View.GONE);
                    pvaAmount_monthChart.setVisibility(View.GONE);
                    monthText.setText("Week");
                    getPVAAmountData(0, "0");
                } else if (item.equalsIgnoreCase("Day View")) {
                    pvaAmount_chart.setVisibility(View.GONE);
                    pvaAmount_monthChart.setVisibility(View.GONE);
                    pvaAmount_dayChart.setVisibility(View.VISIBLE);
                    monthText.setText("Day");
                    // For Day View, day1 is reset to today's date in yyyy-MM-dd form before the
                    // first day request; the local name month holds that Date and hides the month
                    // field inside this block.
                    Date month = new Date();
                    day1 = new SimpleDateFormat("yyyy-MM-dd").format(month);
                    getPVADayAmount(day1, 0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Any value other than "no" (case-insensitive) sends the summary request; "no" hides the
        // monthly card and its labels.
        if (!permission.getProgramSummaryMonthlyV().equalsIgnoreCase("no")) {

            getProjectSummaryMonthly();
        } else {
            monthlySummary_cardView.setVisibility(View.GONE);
            monthlyProjectName.setVisibility(View.GONE);
            monthlySummaryDash_txt.setVisibility(View.GONE);
            rs_text.setVisibility(View.GONE);
        }

        // Only toggles visibility; the resource rows themselves are added later by setResourceDash
        // from the summary response.
        if (!permission.getResourceSummaryV().equalsIgnoreCase("no")) {
            resourceSummary_cardView.setVisibility(View.VISIBLE);
            resourceBud_graph_txt.setVisibility(View.VISIBLE);
        } else {
            resourceSummary_cardView.setVisibility(View.GONE);
            resourceBud_graph_txt.setVisibility(View.GONE);
        }

        // When the monthly summary is hidden but resources are "yes", the summary request is still
        // needed because it carries resourceArray. When the monthly value is anything but "no" the
        // request was already sent above, so this branch cannot send it twice.
        if (permission.getProgramSummaryMonthlyV().equalsIgnoreCase("no") && permission.getResourceSummaryV().equalsIgnoreCase("yes")) {

            getProjectSummaryMonthly();
        }

        // With the chart allowed, the weekly data is loaded using the field defaults, flag 0 and
        // week "0".
        if (permission.getPVA_amount_chartV().equalsIgnoreCase("no")) {
            pvaAmount_card.setVisibility(View.GONE);
            pvaAmount_txt.setVisibility(View.GONE);
            pvaAmount_rs_text.setVisibility(View.GONE);
        } else {
            getPVAAmountData(flag, week);
        }

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Fetches day-wise plan and actual amounts for date and redraws the day chart; flag 0 is the
     * first load and 1 or 2 come from the previous and next buttons. The retry policy gives the
     * first attempt 180000 ms and allows one retry; with a backoff multiplier of 1.0 Volley
     * doubles the timeout, so the retry may wait up to 360000 ms. Failures are only logged or
     * printed, so the chart keeps its previous drawing.
     */
    private void getPVADayAmount(String date, int flag) {

        // The list is replaced when the request is sent, not when the answer arrives, so the old
        // entries are gone even if this request fails.
        pvaDayList = new ArrayList<>();

        final String PVA_DAY_URL = BASE_URL + "getDailyPlanVsActual?projectId=" + projects.getProjectId() + "&date=" + date + "&flag=" + flag;

        StringRequest stringRequest = new StringRequest(PVA_DAY_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);

                    // A status other than success is ignored silently: no list entries, no redraw
                    // and no message.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        // The first and last dates become the paging keys. An empty data array
                        // makes getJSONObject(0) throw; the catch below prints it and day1 and
                        // day2 keep their previous values.
                        day1 = jsonArray.getJSONObject(0).getString("date");
                        day2 = jsonArray.getJSONObject((jsonArray.length() - 1)).getString("date");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject object = jsonArray.getJSONObject(i);
                            DashboardDPR dashboardDPR = new DashboardDPR();

                            dashboardDPR.setDay(object.optString("days", ""));
                            dashboardDPR.setDate(object.optString("date", ""));
                            // Missing amounts default to "0.00", i.e. 0.0, but a present
                            // non-numeric value makes parseDouble throw, the loop stops and the
                            // chart is not redrawn.
                            double plan = Double.parseDouble(object.optString("plan_amount", "0.00"));
                            double actual = Double.parseDouble(object.optString("actual_amount", "0.00"));

                            // The actual amount goes into the weekActual field because all three
                            // draw methods read plan and actual through getTotalPlan and
                            // getWeekActual.
                            dashboardDPR.setTotalPlan(plan);
                            dashboardDPR.setWeekActual(actual);

                            pvaDayList.add(dashboardDPR);
                        }

                        setPVADayGraph();

                    }

                } catch (Exception ex) {

                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("VolleyError", error.toString());
            }
        });

        //Create a retry policy and specifies number of retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));

        // Each call builds its own RequestQueue from the application context instead of sharing
        // one queue across fetches.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        requestQueue.add(stringRequest);

        requestQueue.getCache().clear();
    }


    /**
     * Draws the day chart from pvaDayList as grouped bars, Plan then Actual for each date, with
     * the date strings as x-axis labels. It runs only after a successful day response.
     */
    private void setPVADayGraph() {

        pvaAmount_dayChart.setDrawValueAboveBar(true);

        ArrayList<BarEntry> values = new ArrayList<>();
        ArrayList<BarEntry> values2 = new ArrayList<>();

        // Entry i of the list becomes x value i in both data sets and days[i] is its label, so
        // labels and bars stay aligned by index.
        int dataSize = pvaDayList.size();

        String[] days = new String[dataSize];

        for (int i = 0; i < pvaDayList.size(); i++) {

            DashboardDPR currentWeekData = pvaDayList.get(i);

            values.add(new BarEntry(i, (float) currentWeekData.getTotalPlan()));
            values2.add(new BarEntry(i, (float) currentWeekData.getWeekActual()));

            days[i] = currentWeekData.getDate();
        }

        BarDataSet barDataSet1 = new BarDataSet(values, "Plan");

        barDataSet1.setColors(new int[]{ContextCompat.getColor(getApplicationContext(), R.color.Lagging)});

        barDataSet1.setDrawValues(true);

        BarDataSet barDataSet2 = new BarDataSet(values2, "Actual");

        barDataSet2.setColors(new int[]{ContextCompat.getColor(getApplicationContext(), R.color.Closed)});

        barDataSet2.setDrawValues(true);

        final XAxis axis = pvaAmount_dayChart.getXAxis();
        axis.setDrawAxisLine(false);
        YAxis leftAxis = pvaAmount_dayChart.getAxisLeft();
        // The left axis starts at 0 so bars are measured from zero rather than from the smallest
        // amount.
        leftAxis.setAxisMinimum(0f);
        axis.setPosition(XAxis.XAxisPosition.BOTTOM);
        axis.setGranularity(1f);
        axis.setCenterAxisLabels(false);
        axis.setGranularityEnabled(true);

        List<String> monthLabels = new ArrayList<>(Arrays.asList(days));

        axis.setGranularityEnabled(true);

        // Asks for one label per date; with force set to false the chart may show fewer when they
        // do not fit.
        axis.setLabelCount(dataSize, false);

        // IndexAxisValueFormatter maps an x value to the label at its rounded index, which is why
        // the labels are built in the same order as the entries.
        IndexAxisValueFormatter formatter1 = new IndexAxisValueFormatter(monthLabels);
        axis.setValueFormatter(formatter1);

        final YAxis rightAxis = pvaAmount_dayChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);

        final YAxis leftAxisF = pvaAmount_dayChart.getAxisLeft();
        leftAxisF.setDrawGridLines(false);

        pvaAmount_dayChart.setScaleEnabled(false);
        pvaAmount_dayChart.getDescription().setEnabled(false);

        MyMarkerView markerView = new MyMarkerView(this, R.layout.custom_marker_view, 1);
        markerView.setChartView(pvaAmount_dayChart); // For bounds control
        pvaAmount_dayChart.setMarker(markerView);

        BarData data = new BarData(barDataSet1, barDataSet2);

        // With two data sets, one group is 2 × (0.3 + 0.02) + 0.3 = 0.94 x units wide, which
        // getGroupWidth computes below.
        float groupSpace = 0.3f;
        float barSpace = 0.02f;
        float barWidth = 0.3f;

        data.setBarWidth(barWidth);

        pvaAmount_dayChart.setData(data);

        // The axis maximum is four group widths, 4 × 0.94 = 3.76, so the x range spans four groups
        // whatever the number of dates.
        pvaAmount_dayChart.getXAxis().setAxisMaximum(0 + pvaAmount_dayChart.getBarData().getGroupWidth(groupSpace, barSpace) * 4);
        pvaAmount_dayChart.getXAxis().setAxisMinimum(0);

        pvaAmount_dayChart.getXAxis().setAvoidFirstLastClipping(true);

        // groupBars works on the data set by setData, so it must follow it; group i then starts at
        // x = i × 0.94, e.g. the third date's pair starts at 1.88.
        pvaAmount_dayChart.groupBars(0, groupSpace, barSpace);

        // Centering is turned on after grouping so each date label sits under the middle of its
        // Plan and Actual pair.
        pvaAmount_dayChart.getXAxis().setCenterAxisLabels(true);
        pvaAmount_dayChart.setDoubleTapToZoomEnabled(true);
        pvaAmount_dayChart.setPinchZoom(true);
        // notifyDataSetChanged recalculates the ranges after the axis and grouping changes;
        // invalidate at the end repaints the chart.
        pvaAmount_dayChart.notifyDataSetChanged();

        Legend legend = pvaAmount_dayChart.getLegend();

        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);

        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setYOffset(0f);
        legend.setXOffset(10f);
        legend.setYEntrySpace(0f);
        legend.setTextSize(12f);

        pvaAmount_dayChart.invalidate();
    }


    /**
     * Fetches month-wise plan and actual amounts and redraws the month chart. month and year are
     * the server's monthNo and year strings, or "0" on the first load, and flag 1 or 2 comes from
     * the previous and next buttons. Retry policy and error handling match the day fetch.
     */
    private void getPVAMonthAmount(String month, String year, int flag) {

        pvaMonthList = new ArrayList<>();

        final String PVA_MONTH_URL = BASE_URL + "getMonthlyPlanVsActual?projectId=" + projects.getProjectId() + "&month=" + month + "&year=" + year + "&flag=" + flag;

        StringRequest stringRequest = new StringRequest(PVA_MONTH_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        // The paging keys are read before the loop, so an empty array throws at
                        // getJSONObject(0) and leaves month1, year1, month2 and year2 unchanged.
                        month1 = jsonArray.getJSONObject(0).getString("monthNo");
                        year1 = jsonArray.getJSONObject(0).getString("year");

                        month2 = jsonArray.getJSONObject((jsonArray.length() - 1)).getString("monthNo");
                        year2 = jsonArray.getJSONObject((jsonArray.length() - 1)).getString("year");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject object = jsonArray.getJSONObject(i);
                            DashboardDPR dashboardDPR = new DashboardDPR();

                            // The chart label is monthName, while paging uses monthNo; monthNo is
                            // read with getString, so a first or last entry without it fails the
                            // whole response, whereas a missing monthName only gives an empty
                            // label.
                            dashboardDPR.setMonth(object.optString("monthName", ""));
                            dashboardDPR.setYear(object.optString("year", ""));
                            double plan = Double.parseDouble(object.optString("plan_amount", "0.00"));
                            double actual = Double.parseDouble(object.optString("actual_amount", "0.00"));

                            dashboardDPR.setTotalPlan(plan);
                            dashboardDPR.setWeekActual(actual);

                            pvaMonthList.add(dashboardDPR);
                        }
                        setPVAMonthChart();

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });

        //Create a retry policy and specifies number of retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        requestQueue.add(stringRequest);

        requestQueue.getCache().clear();
    }


    /**
     * Draws the month chart from pvaMonthList the same way the day chart is drawn, with monthName
     * labels and the blue300 and green500 colours for Plan and Actual.
     */
    private void setPVAMonthChart() {

        pvaAmount_monthChart.setDrawValueAboveBar(true);

        ArrayList<BarEntry> values = new ArrayList<>();
        ArrayList<BarEntry> values2 = new ArrayList<>();

        int dataSize = pvaMonthList.size();

        String[] months = new String[dataSize];

        for (int i = 0; i < pvaMonthList.size(); i++) {

            DashboardDPR currentWeekData = pvaMonthList.get(i);

            values.add(new BarEntry(i, (float) currentWeekData.getTotalPlan()));
            values2.add(new BarEntry(i, (float) currentWeekData.getWeekActual()));

            months[i] = currentWeekData.getMonth();
        }

        BarDataSet barDataSet1 = new BarDataSet(values, "Plan");

        barDataSet1.setColors(new int[]{ContextCompat.getColor(getApplicationContext(), R.color.blue300)});

        barDataSet1.setDrawValues(true);

        BarDataSet barDataSet2 = new BarDataSet(values2, "Actual");

        barDataSet2.setColors(new int[]{ContextCompat.getColor(getApplicationContext(), R.color.green500)});

        barDataSet2.setDrawValues(true);

        final XAxis axis = pvaAmount_monthChart.getXAxis();
        axis.setDrawAxisLine(false);
        YAxis leftAxis = pvaAmount_monthChart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        axis.setPosition(XAxis.XAxisPosition.BOTTOM);
        axis.setGranularity(1f);
        axis.setCenterAxisLabels(false);

        axis.setGranularityEnabled(true);

        List<String> monthLabels = new ArrayList<>(Arrays.asList(months));

        axis.setGranularityEnabled(true);

        axis.setLabelCount(dataSize, false);

        IndexAxisValueFormatter formatter1 = new IndexAxisValueFormatter(monthLabels);
        axis.setValueFormatter(formatter1);

        final YAxis rightAxis = pvaAmount_monthChart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);

        final YAxis leftAxisF = pvaAmount_monthChart.getAxisLeft();
        leftAxisF.setDrawGridLines(false);

        pvaAmount_monthChart.setScaleEnabled(false);
        pvaAmount_monthChart.getDescription().setEnabled(false);

        MyMarkerView markerView = new MyMarkerView(this, R.layout.custom_marker_view, 1);
        markerView.setChartView(pvaAmount_monthChart); // For bounds control
        pvaAmount_monthChart.setMarker(markerView);

        BarData data = new BarData(barDataSet1, barDataSet2);

        float groupSpace = 0.3f;
        float barSpace = 0.02f;
        float barWidth = 0.3f;

        data.setBarWidth(barWidth);

        pvaAmount_monthChart.setData(data);

        // As in the day chart, the x range is 3.76 units: four groups of 0.94.
        pvaAmount_monthChart.getXAxis().setAxisMaximum(0 + pvaAmount_monthChart.getBarData().getGroupWidth(groupSpace, barSpace) * 4);
        pvaAmount_monthChart.getXAxis().setAxisMinimum(0);

        pvaAmount_monthChart.getXAxis().setAvoidFirstLastClipping(true);

        pvaAmount_monthChart.groupBars(0, groupSpace, barSpace);

        pvaAmount_monthChart.getXAxis().setCenterAxisLabels(true);
        pvaAmount_monthChart.setDoubleTapToZoomEnabled(true);
        pvaAmount_monthChart.setPinchZoom(true);
        pvaAmount_monthChart.notifyDataSetChanged();

        Legend legend = pvaAmount_monthChart.getLegend();

        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);

        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setYOffset(0f);
        legend.setXOffset(10f);
        legend.setYEntrySpace(0f);
        legend.setTextSize(12f);

        pvaAmount_monthChart.invalidate();
    }

    /**
     * Fills the spinner with the four views. The order matters: the button handlers read select as
     * a position, so inserting or moving an entry changes which fetch each position triggers.
     */
    private void init() {

        List<String> spinnerArray = new ArrayList<>();

        spinnerArray.add("(select View)");
        spinnerArray.add("Month View");
        spinnerArray.add("Week View");
        spinnerArray.add("Day View");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                getApplicationContext(), android.R.layout.simple_spinner_item, spinnerArray);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        pvaAmount_spinner.setAdapter(adapter);
        // Position 1 is Month View, so the spinner opens on that entry.
        pvaAmount_spinner.setSelection(1);
    }

    /**
     * Loads weekly plan and actual amounts, then redraws the week chart. The response sets w1 and
     * w2 from the first and last weeks. Unlike the day and month requests, this request uses the
     * default retry policy and keeps the cache.
     */
    private void getPVAAmountData(int flag, String week) {

        // The list is reset on every call; if the response is empty or fails, the week chart keeps
        // its previous drawing while pvaDataList stays empty.
        pvaDataList = new ArrayList<>();

        System.out.println("Flag::::" + flag);
        System.out.println("week::::" + week);

        final String PVA_URL = BASE_URL + "getWeeklyPlanVsActual?projectId=" + projects.getProjectId() + "&flag=" + flag + "&week=" + week;

        StringRequest stringRequest = new StringRequest(PVA_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    Log.e("NetworkMessage", response);
                    System.out.println("PVA_URL::: " + PVA_URL);

                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        // An empty data array is treated as the end of the records: a toast is
                        // shown and w1, w2 and the chart are left as they were.
                        if (jsonArray.length() != 0) {

                            for (int i = 0; i < jsonArray.length(); i++) {

                                DashboardDPR weeklyData = new DashboardDPR();

                                // Each element of data is read as an array, and the object used
                                // from it is the one at the same index i, e.g. element 2 supplies
                                // its third object.
                                JSONArray object = jsonArray.getJSONArray(i);

                                weeklyData.setWeekName(object.getJSONObject(i).getString("weekName"));
                                weeklyData.setWeekNo(object.getJSONObject(i).getString("weekNo"));
                                // w1 is set only on the first pass while w2 is overwritten on
                                // every pass, so after the loop w2 holds the last element's
                                // weekNo.
                                if (i == 0) {
                                    w1 = object.getJSONObject(i).getString("weekNo");
                                }
                                w2 = object.getJSONObject(i).getString("weekNo");
                                // Unlike the day and month fetches, amounts are read with
                                // getString, so a missing plan_amount or actual_amount throws and
                                // the catch shows its message in a toast.
                                weeklyData.setTotalPlan(Double.parseDouble(object.getJSONObject(i).getString("plan_amount")));
                                weeklyData.setWeekActual(Double.parseDouble(object.getJSONObject(i).getString("actual_amount")));
                                weeklyData.setYear(object.getJSONObject(i).getString("year"));

                                pvaDataList.add(weeklyData);
                            }
                            System.out.println("Number of weeks::::::" + pvaDataList.size());

                            setPVAGraph();
                        } else {

                            Toast.makeText(DashBoardActivity.this, "You have reached the end of the records", Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        // Any status other than success shows a generic toast and leaves the chart
                        // unchanged.
                        Toast.makeText(DashBoardActivity.this, "An error occurred!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {

                    ex.printStackTrace();
                    Toast.makeText(DashBoardActivity.this, "Error: " + ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("VolleyError", error.toString());
                // Network errors are shown to the user here, while the day and month fetches only
                // log them.
                Toast.makeText(DashBoardActivity.this, "Error: " + error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // No retry policy is set and the cache is not cleared, so Volley's defaults apply to this
        // request.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        requestQueue.add(stringRequest);
    }

    /**
     * Draws the week chart from pvaDataList with weekName labels, orange500 for Plan and WIP for
     * Actual, using the same grouping numbers as the other charts: groups 0.94 wide and an x range
     * of 3.76.
     */
    private void setPVAGraph() {

        pvaAmount_chart.setDrawValueAboveBar(true);

        ArrayList<BarEntry> values = new ArrayList<>();
        ArrayList<BarEntry> values2 = new ArrayList<>();

        int dataSize = pvaDataList.size();

        String[] weeks = new String[dataSize];

        for (int i = 0; i < pvaDataList.size(); i++) {

            DashboardDPR currentWeekData = pvaDataList.get(i);

            values.add(new BarEntry(i, (float) currentWeekData.getTotalPlan()));
            values2.add(new BarEntry(i, (float) currentWeekData.getWeekActual()));
            weeks[i] = currentWeekData.getWeekName();
        }

        BarDataSet barDataSet1 = new BarDataSet(values, "Plan");

        barDataSet1.setColors(new int[]{ContextCompat.getColor(getApplicationContext(), R.color.orange500)});

        barDataSet1.setDrawValues(true);

        BarDataSet barDataSet2 = new BarDataSet(values2, "Actual");

        barDataSet2.setColors(new int[]{ContextCompat.getColor(getApplicationContext(), R.color.WIP)});

        barDataSet2.setDrawValues(true);

        final XAxis axis = pvaAmount_chart.getXAxis();
        axis.setDrawAxisLine(false);
        YAxis leftAxis = pvaAmount_chart.getAxisLeft();
        leftAxis.setAxisMinimum(0f);
        axis.setPosition(XAxis.XAxisPosition.BOTTOM);
        axis.setGranularity(1f);
        axis.setCenterAxisLabels(false);
        axis.setGranularityEnabled(true);
        axis.setLabelCount(dataSize, false);

        List<String> weeksList = new ArrayList<>(Arrays.asList(weeks));

        axis.setGranularityEnabled(true);

        axis.setLabelCount(dataSize, false);

        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(weeksList);
        axis.setValueFormatter(formatter);

        final YAxis rightAxis = pvaAmount_chart.getAxisRight();
        rightAxis.setEnabled(false);
        rightAxis.setDrawGridLines(false);

        final YAxis leftAxisF = pvaAmount_chart.getAxisLeft();
        leftAxisF.setDrawGridLines(false);

        pvaAmount_chart.setScaleEnabled(false);
        pvaAmount_chart.getDescription().setEnabled(false);

        MyMarkerView markerView = new MyMarkerView(this, R.layout.custom_marker_view, 1);
        markerView.setChartView(pvaAmount_chart); // For bounds control
        pvaAmount_chart.setMarker(markerView);

        BarData data = new BarData(barDataSet1, barDataSet2);

        float groupSpace = 0.3f;
        float barSpace = 0.02f;
        float barWidth = 0.3f;

        data.setBarWidth(barWidth);

        pvaAmount_chart.setData(data);

        pvaAmount_chart.getXAxis().setAxisMaximum(0 + pvaAmount_chart.getBarData().getGroupWidth(groupSpace, barSpace) * 4);
        pvaAmount_chart.getXAxis().setAxisMinimum(0);

        pvaAmount_chart.getXAxis().setAvoidFirstLastClipping(true);

        pvaAmount_chart.groupBars(0, groupSpace, barSpace);

        pvaAmount_chart.getXAxis().setCenterAxisLabels(true);
        pvaAmount_chart.setDoubleTapToZoomEnabled(true);
        pvaAmount_chart.setPinchZoom(true);
        pvaAmount_chart.notifyDataSetChanged();

        Legend legend = pvaAmount_chart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setYOffset(0f);
        legend.setXOffset(10f);
        legend.setYEntrySpace(0f);
        legend.setTextSize(12f);

        pvaAmount_chart.invalidate();
    }

    /**
     * Loads the monthly and daily summary and the resource list in one request and passes each
     * part to its setter according to permission. The loading dialog is shown first and dismissed
     * on each exit: error status, success, parse exception and network error.
     */
    private void getProjectSummaryMonthly() {

        resourceList = new ArrayList<>();

        loadingDialog.show();

        String DASH_URL = BASE_URL + "getMonthAndDayWisePlanVsActual?projectId=" + projects.getProjectId();

        StringRequest stringRequest = new StringRequest(DASH_URL, response -> {
            try {
                System.out.println("DASH_URL:::" + DASH_URL);
                JSONObject jsonObject = new JSONObject(response);
                // The response counts as failed only when respCode is not "200" and status is not
                // "success"; either one matching lets parsing go on. respCode is read with
                // getString, so a response without it ends in the catch.
                if (!jsonObject.getString("respCode").equalsIgnoreCase("200") && !jsonObject.getString("status").equalsIgnoreCase("success")) {

                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Toast.makeText(DashBoardActivity.this, "An error occurred!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This check is for "yes", while onCreate sends the request for any value other
                // than "no", so a value that is neither sends the request but fills no summary
                // fields.
                if (permission.getProgramSummaryMonthlyV().equalsIgnoreCase("yes")) {
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    // Only the first element of data is used; missing amount keys fall back to
                    // "0.00", which is displayed as text.
                    JSONObject dataObject = dataArray.getJSONObject(0);

                    String monthlyPlanAmount = dataObject.optString("monthlyPlanAmount", "0.00");
                    String monthlyActualAmount = dataObject.optString("monthlyActualAmount", "0.00");
                    String lastDayPlanAmount = dataObject.optString("lastDayPlanAmount", "0.00");
                    String lastDayActualAmount = dataObject.optString("lastDayActualAmount", "0.00");
                    String todayPlanAmount = dataObject.optString("todayPlanAmount", "0.00");

                    setMonthlySummaryData(monthlyPlanAmount, monthlyActualAmount, lastDayPlanAmount, lastDayActualAmount, todayPlanAmount);

                }
                // resourceArray is read with getJSONArray, so a response without it throws here
                // and the catch shows the generic error after the monthly summary has already been
                // filled.
                if (!permission.getResourceSummaryV().equalsIgnoreCase("no")) {
                    JSONArray resourceArray = jsonObject.getJSONArray("resourceArray");
                    for (int i = 0; i < resourceArray.length(); i++) {
                        JSONObject resourceObj = resourceArray.getJSONObject(i);

                        Resource resource = new Resource();
                        resource.setName(resourceObj.optString("resourceName", ""));
                        resource.setPlanQty(resourceObj.optString("lastDayPlan", ""));
                        resource.setAvgActual(resourceObj.optString("avgTillLastDay", ""));
                        resource.setActualQty(resourceObj.optString("actualToday", ""));
                        resourceList.add(resource);
                    }
                    // The totals are top-level keys of the response, not part of resourceArray,
                    // and default to empty strings.
                    totalResourcePlan = jsonObject.optString("totalResourcePlan", "");
                    totalResourceActual = jsonObject.optString("totalResourceActual", "");
                    totalResourceAvg = jsonObject.optString("totalResourceAvg", "");

                    System.out.println("totalResourcePlan:  " + totalResourcePlan + " , totalResourceAvg: " + totalResourceAvg + " ,totalResourceActual: " + totalResourceActual);

                    System.out.println("resourceList::::" + resourceList.size());

                    // setResourceDash appends to resource_ll without removing existing rows, so
                    // each successful call adds another full set of rows.
                    setResourceDash();
                }

                dismissDialog.dismissProgressDialog(loadingDialog);
            } catch (Exception e) {
                e.printStackTrace();

                dismissDialog.dismissProgressDialog(loadingDialog);
                Toast.makeText(DashBoardActivity.this, "An error occurred!", Toast.LENGTH_SHORT).show();
            }
        }, error -> {

            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Toast.makeText(DashBoardActivity.this, "Error Connecting to the Server!", Toast.LENGTH_SHORT).show();

        });

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        requestQueue.add(stringRequest);

        requestQueue.getCache().clear();

    }

    /**
     * Writes the five amount strings into their views as received and sets the date labels; these
     * views are looked up here rather than in onCreate.
     */
    private void setMonthlySummaryData(String monthlyPlanAmount, String monthlyActualAmount, String lastDayPlanAmount, String lastDayActualAmount, String todayPlanAmount) {

        monthlyPlanAmtTxt = (TextView) findViewById(R.id.dash_summaryDash_monthlyTarget_value);
        monthlyActualAmtTxt = (TextView) findViewById(R.id.dash_summaryDash_achieved_value);
        lastDayPlanTxt = (TextView) findViewById(R.id.dash_summaryDash_yest_value);
        lastDayActualTxt = (TextView) findViewById(R.id.dash_summaryDash_yest_achieved_value);
        todayPlanTxt = (TextView) findViewById(R.id.dash_summaryDash_today_value);

        monthlyPlanAmtTxt.setText(monthlyPlanAmount);
        monthlyActualAmtTxt.setText(monthlyActualAmount);
        lastDayPlanTxt.setText(lastDayPlanAmount);
        lastDayActualTxt.setText(lastDayActualAmount);
        todayPlanTxt.setText(todayPlanAmount);

        // e.g. a project named Alpha with code A1 shows "PROJECT: Alpha (A1)".
        monthlyProjectName.setText("PROJECT: " + projects.getProjectname() + " (" + projects.getProjectcode() + ")");

        // The month and today labels use date, the fixed construction time, formatted with the
        // shared Constants formats.
        summaryMonthTxt.setText(Constants.readShortMonthFormat.format(date));
        summaryDayTxt.setText(Constants.readShortDateFormat.format(date));

        // c is a field and is changed in place, so the first call moves it one day back and a
        // second call would move it two days back from creation.
        c.add(Calendar.DATE, -1);

        Date lastDate = c.getTime();

        summaryLastDayTxt.setText(Constants.readShortDateFormat.format(lastDate));
        // On the first call both the last-day label and the FTM label show the day before the
        // activity was created.
        summaryFTMTxt.setText("FTM till " + Constants.readShortDateFormat.format(lastDate));
    }

    /**
     * Builds one row per Resource plus a Total row from the totals fields, appends them to
     * resource_ll, then sets the two date labels of the resource card.
     */
    private void setResourceDash() {

        for (Resource resource : resourceList) {

            LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
            View dash_ll = inflater.inflate(R.layout.dash_resource_ll, resource_ll, false);

            TextView resourceName = (TextView) dash_ll.findViewById(R.id.dash_resource_ll_resourceName);
            TextView planTxt = (TextView) dash_ll.findViewById(R.id.dash_resource_ll_plan);
            TextView actualTxt = (TextView) dash_ll.findViewById(R.id.dash_resource_ll_actual);
            TextView actualTodayTxt = (TextView) dash_ll.findViewById(R.id.dash_resource_ll_today_actual);

            resourceName.setText(resource.getName());
            planTxt.setText(resource.getPlanQty());
            // avgActual is parsed and rounded, e.g. "12.6" gives 13, though the view is hidden. An
            // empty or non-numeric value makes parseDouble throw; the exception reaches the catch
            // in getProjectSummaryMonthly, rows added before it stay and the Total row is not
            // added.
            double actual = Double.parseDouble(resource.getAvgActual());
            actualTxt.setVisibility(View.GONE);
            actualTxt.setText(String.valueOf(Math.round(actual)));
            actualTodayTxt.setText(resource.getActualQty());

            resource_ll.addView(dash_ll);
        }

        // The Total row uses the same row layout, with a bold name and the server's total strings
        // as they are.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View dash_ll = inflater.inflate(R.layout.dash_resource_ll, resource_ll, false);

        TextView resourceName = (TextView) dash_ll.findViewById(R.id.dash_resource_ll_resourceName);
        TextView planTxt = (TextView) dash_ll.findViewById(R.id.dash_resource_ll_plan);
        TextView actualTxt = (TextView) dash_ll.findViewById(R.id.dash_resource_ll_actual);
        TextView actualTodayTxt = (TextView) dash_ll.findViewById(R.id.dash_resource_ll_today_actual);

        resourceName.setText("Total:");
        resourceName.setTypeface(null, Typeface.BOLD);
        planTxt.setText(totalResourcePlan);
        actualTxt.setText(totalResourceAvg);
        actualTxt.setVisibility(View.GONE);
        actualTodayTxt.setText(totalResourceActual);

        resource_ll.addView(dash_ll);

        // A fresh Calendar is used here, so the shared field c is not moved back a second time.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        Date lastDate = calendar.getTime();

        System.out.println("time::::::::" + calendar.getTime());

        // resourceBud_graph_today receives the date one day before now, and
        // resourceBud_graph_lastDay receives the month of date.
        resourceBud_graph_today.setText(Constants.readShortDateFormat.format(lastDate));
        resourceBud_graph_lastDay.setText(Constants.readShortMonthFormat.format(date));

    }


    /**
     * Pairs an x label with a value and stores a second number under the key value2 on the same
     * entry.
     */
    private class CustomDataEntry extends ValueDataEntry {
        CustomDataEntry(String x, Number value, Number value2) {
            super(x, value);
            setValue("value2", value2);
        }
    }
}
