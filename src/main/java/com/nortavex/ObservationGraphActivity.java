/*
 * Shows three column charts of observation statistics for one project over a date range: risk
 * rating (open and closed counts), observation type and hazard type. onCreate reads the project
 * context from the intent extras and sets up a base HIOptions object for each chart view. The
 * first load covers the last 30 days, either at once (two or fewer projects) or when the project
 * spinner reports a selection. A date-range picker triggers later loads. Each load calls
 * getGraphData, which sends a Volley request and passes the parsed arrays to setRiskRating,
 * setObservationType and setHazardType; these mutate the shared options objects and then reload
 * the views.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.aminography.primecalendar.PrimeCalendar;
import com.aminography.primecalendar.common.CalendarFactory;
import com.aminography.primecalendar.common.CalendarType;
import com.aminography.primedatepicker.common.PickType;
import com.aminography.primedatepicker.picker.PrimeDatePicker;
import com.aminography.primedatepicker.picker.callback.RangeDaysPickCallback;
import com.aminography.primedatepicker.picker.theme.LightThemeFactory;
import com.aminography.primedatepicker.picker.theme.base.ThemeFactory;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.anychart.charts.Pie;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.material.snackbar.Snackbar;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HICrosshair;
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels;
import com.highsoft.highcharts.common.hichartsclasses.HIDrilldown;
import com.highsoft.highcharts.common.hichartsclasses.HIEvents;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPoint;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HISpline;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartContext;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIConsumer;
import com.highsoft.highcharts.core.HIFunction;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * mDrawerLayout and tittleText are not declared here; they come from BaseActivity, which hosts
 * this screen's content inside its drawer layout.
 */
public class ObservationGraphActivity extends BaseActivity {
    /**
     * Log tag for this screen, taken from the runtime class name.
     */
    private String TAG = this.getClass().getSimpleName();
    CoordinatorLayout baseLayout;
    Projects projects;
    Users users;
    /**
     * Read from the "projectlist" extra. Its size decides whether the project spinner is shown,
     * and getPosition searches it, so it must be present when onCreate runs.
     */
    ArrayList<Projects> projectList;
    Permission permission;
    /**
     * Tag used to show the date picker fragment, and later to find it again in onResume.
     */
    private static final String PICKER_TAG = "PrimeDatePickerBottomSheet";
    /**
     * Holds the most recently built picker so onPause and onResume can detach and reattach its
     * callback.
     */
    private PrimeDatePicker datePicker = null;
    TextView tv_view_projects,fromAndToDate;
    Spinner sp_project;
    /**
     * Project id put into the graph query. It stays "0" until it is taken from projects
     * (single-project path) or from the spinner selection, and it is inserted into the URL as is.
     */
    String projectId="0";
    public HIChartView barChart1;
    HIChart chart1;
    HIXAxis xAxis1;
    HIYAxis yAxis1;
    HITitle title1;

    public HIChartView bar_chart_hazard;

    public HIChartView bar_chart_risk_severity;
    CardView dateFromToCardview;
    /**
     * options1 drives barChart1 (observation type), options2 drives bar_chart_risk_severity (risk
     * rating) and optionsForHazardType drives bar_chart_hazard. Each is created once in onCreate
     * and then mutated in place by the set* methods on every load.
     */
    HIOptions options1,options2,optionsForHazardType;
    Dialog loadingDialog;
    Pie pie;

    /**
     * Prefix of the request URL. getGraphData appends the endpoint name directly, without adding a
     * separator.
     */
    String BASE_URL="";
    String status="";
    /**
     * Used to close loadingDialog on the success, server-failure, parse-error and network-error
     * paths of getGraphData.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Builds the screen in this order: inflate the layout, read the extras, start the first load
     * (or wire the spinner that starts it), configure the three chart views with empty options,
     * then prepare the date picker.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.layout_observation_graph, null, false);
        // Inserted at index 0, so the content comes before the drawer panes, which DrawerLayout
        // expects of its main content view.
        mDrawerLayout.addView(contentView, 0);

        tittleText.setText("Graph");
        baseLayout = findViewById(R.id.openActivity_baseLayout);
        tv_view_projects=findViewById(R.id.tv_view_projects);
        Bundle bundle = getIntent().getExtras();

        fromAndToDate = findViewById(R.id.tv_date);
        sp_project = findViewById(R.id.sp_project);

        tv_view_projects=findViewById(R.id.tv_view_projects);
        /*----------Start loading dialog-----------*/
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);

        // With no extras, every field keeps its default. getString with a default keeps the
        // current BASE_URL when the key is absent.
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL",BASE_URL);
            projects = ((Projects) bundle.getSerializable("projects"));
            users = ((Users) bundle.getSerializable("users"));
            projectList = ((ArrayList<Projects>) bundle.getSerializable("projectlist"));
            permission = ((Permission) bundle.getSerializable("permission"));
            status = bundle.getString("status");
        }

        // With three or more projects the user picks one from the spinner, and the selection
        // listener below starts the load. Otherwise the spinner is hidden and the load starts here
        // for the project that was passed in.
        if(projectList.size()>2) {
            sp_project.setVisibility(View.VISIBLE);
            tv_view_projects.setVisibility(View.VISIBLE);

        }else{
            sp_project.setVisibility(View.GONE);
            tv_view_projects.setVisibility(View.GONE);

            // Dereferences projects, so the "projects" extra is required on this path.
            projectId = projects.getProjectId();
            String today = Constants.getCurrentDateTime("yyyy-MM-dd");

            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            // Moves the calendar back 30 days from now, giving the start of the default window
            // that ends at today.
            c.add(Calendar.DATE, -30);
            String nextDate = dateFormat.format(c.getTime());

            Log.e(TAG, "nextDate=" + nextDate+",today="+today);
            loadingDialog.show();

            // The label is written as today first and the 30-day-back date second, while
            // getGraphData receives them in from/to order.
            fromAndToDate.setText(today+" to "+nextDate);
            getGraphData(nextDate,today);
        }

        // ArrayAdapter labels each row with the item's toString(), so the spinner text comes from
        // Projects.toString().
        ArrayAdapter<Projects> adapter = new ArrayAdapter<Projects>
                (getApplicationContext(), android.R.layout.simple_spinner_item, projectList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_project.setAdapter(adapter);
        // Preselects the project that was passed in, using the index found by getPosition.
        sp_project.setSelection(getPosition());
        sp_project.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Every selection resets the range to the last 30 days, overwrites projectId and
                // reloads all three charts. A range chosen earlier in the picker is not kept.
                Projects users = (Projects) sp_project.getSelectedItem();
                projectId = users.getProjectId();

                Log.e(TAG, "pId12=" + projectId);

                String today = Constants.getCurrentDateTime("yyyy-MM-dd");
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar c = Calendar.getInstance();
                c.setTime(new Date());
                c.add(Calendar.DATE, -30);
                String nextDate = dateFormat.format(c.getTime());
                Log.e(TAG, "nextDate=" + nextDate+",today="+today);
                loadingDialog.show();

                fromAndToDate.setText(today+" to "+nextDate);

                getGraphData(nextDate,today);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Civil calendar in English, which matches the English day and month names that
        // changeDateFormat and changeDateFormatToYYYYMMDD parse.
        CalendarType theType = CalendarType.CIVIL;
        Locale theLocale = Locale.ENGLISH;
        PickType pickType = PickType.RANGE_START;

        barChart1 = findViewById(R.id.bar_any_chart);
        // The chart views are flagged not to draw until data arrives; each set* method clears the
        // flag before it reloads its view.
        barChart1.setWillNotDraw(true);
        bar_chart_hazard = findViewById(R.id.bar_chart_hazard);
        bar_chart_hazard.setWillNotDraw(true);
        dateFromToCardview = findViewById(R.id.card_date_range);

        // The picker theme loads its typeface from this asset path through getDefaultTheme.
        ThemeFactory theme = getDefaultTheme("font/Roboto-Regular.ttf");
        // Captured once, so each picker opened later starts at the date this activity was created.
        PrimeCalendar today = CalendarFactory.newInstance(theType, theLocale);
        options1 = new HIOptions();

        // The base options turn off exporting, credits and the title text, so each chart shows
        // only its data.
        HIChart chart = new HIChart();
        chart.setZoomType("xy");
        options1.setChart(chart);
        HITitle title = new HITitle();
        title.setText("");
        options1.setTitle(title);
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(null);
        options1.setSubtitle(subtitle);
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options1.setExporting(exporting);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options1.setCredits(credits);
        // This second setChart replaces the HIChart set above. The column type applies, and the
        // zoom setting on the earlier object is no longer part of options1.
        HIChart chart1 = new HIChart();
        chart1.setType("column");
        options1.setChart(chart1);
        barChart1.setOptions(options1);

        bar_chart_hazard = findViewById(R.id.bar_chart_hazard);
        optionsForHazardType = new HIOptions();

        HIChart chartForHazard = new HIChart();
        chartForHazard.setType("column");
        chartForHazard.setZoomType("xy");
        optionsForHazardType.setChart(chartForHazard);
        HITitle titleForHazard = new HITitle();
        titleForHazard.setText("");
        optionsForHazardType.setTitle(titleForHazard);
        HISubtitle subtitleForHazard = new HISubtitle();
        subtitleForHazard.setText(null);
        optionsForHazardType.setSubtitle(subtitleForHazard);
        HIExporting exportingForHazard = new HIExporting();
        exportingForHazard.setEnabled(false);
        optionsForHazardType.setExporting(exportingForHazard);
        HICredits creditsForHazard = new HICredits();
        creditsForHazard.setEnabled(false);
        optionsForHazardType.setCredits(creditsForHazard);
        // The hazard view starts with options1. setHazardType later installs optionsForHazardType
        // in its place once hazard data arrives.
        bar_chart_hazard.setOptions(options1);
        bar_chart_risk_severity = findViewById(R.id.bar_chart_risk_severity);
        bar_chart_risk_severity.setWillNotDraw(true);
        // Base options for the risk-rating chart. setRiskRating later adds axes and the Open and
        // Closed series.
        options2 = new HIOptions();

        HIChart chartRiskSeverity = new HIChart();
        chartRiskSeverity.setZoomType("xy");
        options2.setChart(chartRiskSeverity);
        HITitle titleRiskSeverity = new HITitle();
        titleRiskSeverity.setText("");
        options2.setTitle(titleRiskSeverity);
        HISubtitle subtitleRiskSeverity = new HISubtitle();
        subtitleRiskSeverity.setText(null);
        options2.setSubtitle(subtitleRiskSeverity);
        HIExporting exportingRiskSeverity = new HIExporting();
        exportingRiskSeverity.setEnabled(false);
        options2.setExporting(exportingRiskSeverity);
        HICredits creditsRiskSeverity = new HICredits();
        creditsRiskSeverity.setEnabled(false);
        options2.setCredits(creditsRiskSeverity);

        // As with options1, this replaces chartRiskSeverity, so the final chart is a column chart
        // with no zoom setting.
        HIChart charts = new HIChart();
        charts.setType("column");
        options2.setChart(charts);


        bar_chart_risk_severity.setOptions(options2);

        // Builds a fresh range picker on every tap, with the same theme and callback, and shows it
        // under PICKER_TAG.
        dateFromToCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePicker = PrimeDatePicker.Companion.bottomSheetWith(today)
                        .pickRangeDays(rangeDaysPickCallback)
                        .applyTheme(theme)
                        .build();
                datePicker.show(getSupportFragmentManager(), PICKER_TAG);
            }
        });
        // Built eagerly so datePicker is non-null before the user opens the picker; onPause relies
        // on that reference.
        datePicker = PrimeDatePicker.Companion.bottomSheetWith(today)
                .pickRangeDays(rangeDaysPickCallback)
                .applyTheme(theme)
                .build();
    }
    /**
     * Receives the chosen range. It shows the range as dd-MM-yyyy, converts both ends to
     * yyyy-MM-dd for the query and starts a new load for the current projectId.
     */
    private RangeDaysPickCallback rangeDaysPickCallback = new RangeDaysPickCallback() {
        @Override
        public void onRangeDaysPicked(@NonNull PrimeCalendar startDay, @NonNull PrimeCalendar endDay) {
            // getLongDateString yields the English long form that changeDateFormat parses. A
            // string in any other form makes the parse fail and the format call throw.
            String startDayText = changeDateFormat(startDay.getLongDateString());
            String endDayText = changeDateFormat(endDay.getLongDateString());
            fromAndToDate.setText((startDayText+" to "+endDayText));
            String startDay1 = changeDateFormatToYYYYMMDD(startDay.getLongDateString()).toString();
            String endDay1 = changeDateFormatToYYYYMMDD(endDay.getLongDateString()).toString();
            loadingDialog.show();
            getGraphData(startDay1,endDay1);

        }
    };
    /**
     * Writes fixed values into the first four slots of closeData and openData and the first two of
     * categories, so the arrays must have at least 4, 4 and 2 elements. It then builds the same
     * Open/Closed layout as setRiskRating on options2. A null entry has no column drawn at that
     * category.
     */
    private void drilldown2(Number[] closeData, Number[] openData, String[] categories){

        closeData[0] = null;
        closeData[1] = 5;
        closeData[2] = 6;
        closeData[3] = 7;

        openData[0] = 5;
        openData[1] = 8;
        openData[2] = null;
        openData[3] = 6;

        categories[0] = "Week 1";
        categories[1] = "Week 2";

        HIXAxis xAxis = new HIXAxis();
        xAxis.setCategories(new ArrayList<String>(Arrays.asList(
                categories
        )));
        // Double-brace initialisation creates an anonymous ArrayList subclass holding the single
        // axis; setXAxis receives a one-element list.
        options2.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});


        HIYAxis yAxis = new HIYAxis();
        yAxis.setAllowDecimals(false);
        yAxis.setMin(0);
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("Count");
        options2.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});
        ArrayList<HISeries> seriesList = new ArrayList<HISeries>();

        HIColumn dataset = new HIColumn();
        dataset.setName("Open");

        dataset.setPoint(new HIPoint());
        dataset.getPoint().setEvents(new HIEvents());
        ArrayList<HIDataLabels> array = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        array.add(dataLabels);
        dataset.setDataLabels(array);
        dataset.setData(new ArrayList<>(Arrays.asList(
                openData
        )));
        seriesList.add(dataset);

        HIColumn dataset1 = new HIColumn();
        dataset1.setName("Closed");
        dataset1.setData(new ArrayList<>(Arrays.asList(
                closeData
        )));

        ArrayList<HIDataLabels> array1 = new ArrayList<>();
        HIDataLabels dataLabels1 = new HIDataLabels();
        dataLabels1.setEnabled(true);
        array1.add(dataLabels1);
        dataset1.setDataLabels(array1);
        seriesList.add(dataset1);
        options2.setSeries(seriesList);

        // The click handler is attached only to the Open series, so clicks on Closed columns fire
        // nothing.
        dataset.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext that) {
                // Highcharts passes the point's x index as a double. It is truncated, then rounded
                // up when the fraction exceeds 0.5: x=2.7 gives 2, then 3; x=2.5 stays 2. The
                // handler only logs.
                double x = (double) that.getProperty("x");
                double y = (double) that.getProperty("y");

                int pos = (int) x;

                if((x-pos)>0.5)
                    pos = pos+1;
                Log.e(TAG, "index=" + pos+",valX="+x+",yVal="+"="+y);
            }
        }, new String[]{"x", "y"}));

        bar_chart_risk_severity.setOptions(options2);
        bar_chart_risk_severity.reload();
        bar_chart_risk_severity.redraw();
    }

    /**
     * Builds a combined chart on bar_any_chart12 from fixed data: a Rainfall column series against
     * a right-hand axis and a Temperature spline against the left axis, with a shared tooltip.
     */
    private void barChartWithLine(){

        HIChartView chartView = findViewById(R.id.bar_any_chart12);

        HIOptions options = new HIOptions();

        HIChart chart = new HIChart();
        chart.setZoomType("xy");
        options.setChart(chart);
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(null);

        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<String>(
                Arrays.asList("Week 1", "Week 2", "Week 3", "Week 4", "Week 5")));
        xaxis.setCrosshair(new HICrosshair());
        options.setXAxis(new ArrayList<HIXAxis>(Collections.singletonList(xaxis)));

        // First y axis (index 0): temperature labels suffixed with °C.
        HIYAxis yAxis1 = new HIYAxis();
        yAxis1.setLabels(new HILabels());
        yAxis1.getLabels().setFormat("{value}°C");
        yAxis1.getLabels().setStyle(new HICSSObject());
        yAxis1.getLabels().getStyle().setColor("#434348");
        yAxis1.setTitle(new HITitle());
        yAxis1.getTitle().setText("Temperature");
        yAxis1.getTitle().setStyle(new HICSSObject());
        yAxis1.getTitle().getStyle().setColor("#434348");

        // Second y axis (index 1). setOpposite(true) draws it on the right side.
        HIYAxis yAxis2 = new HIYAxis();
        yAxis2.setLabels(new HILabels());
        yAxis2.getLabels().setFormat("{value} mm");
        yAxis2.getLabels().setStyle(new HICSSObject());
        yAxis2.getLabels().getStyle().setColor("#7cb5ec");
        yAxis2.setTitle(new HITitle());
        yAxis2.getTitle().setText("Rainfall");
        yAxis2.getTitle().setStyle(new HICSSObject());
        yAxis2.getTitle().getStyle().setColor("#7cb5ec");
        yAxis2.setOpposite(true);

        options.setYAxis(new ArrayList<HIYAxis>(Arrays.asList(yAxis1,yAxis2)));

        HITooltip tooltip = new HITooltip();
        tooltip.setShared(true);
        options.setTooltip(tooltip);

        HILegend legend = new HILegend();
        legend.setLayout("vertical");
        legend.setAlign("left");
        // Floating legend placed 120 px right and 100 px down from the top-left corner, so it
        // overlaps the plot area and does not take space from it.
        legend.setX(120);
        legend.setVerticalAlign("top");
        legend.setY(100);
        legend.setFloating(true);
        legend.setBackgroundColor(HIColor.initWithHexValue("FFFFFF"));
        options.setLegend(legend);

        HIColumn dataset = new HIColumn();
        dataset.setName("Rainfall");
        // Binds the columns to yAxis2 by index. The spline sets no index, so it uses axis 0.
        dataset.setYAxis(1);

        Number[] dataSet = new Number[]{
                49.9, 71.5, 106.4, 129.2, 144
        };
        // The five values line up with the five week categories by position; a shorter array would
        // leave the last categories empty.
        dataset.setData(new ArrayList<Object>(Arrays.asList(dataSet)));
        dataset.setTooltip(new HITooltip());
        dataset.getTooltip().setValueSuffix(" mm");


        HISpline line = new HISpline();
        line.setName("Temperature");
        Number[] dataSet1 = new Number[]{
                7,  6.9, 9.5, 14.5, 18.2
        };
        line.setData(new ArrayList<Object>(Arrays.asList(dataSet1)));
        line.setTooltip(new HITooltip());
        line.getTooltip().setValueSuffix("°C");

        options.setSeries(new ArrayList<HISeries>(Arrays.asList(dataset,line)));


        chartView.setOptions(options);
    }
    /**
     * Builds a drilldown column chart on bar_any_chart1 from fixed data. Each top-level column
     * names a drilldown series, and Highcharts swaps that series in when the column is clicked.
     */
    private void drilldown(){

        HIChartView chartView = findViewById(R.id.bar_any_chart1);
        // Loads the Highcharts drilldown module into this view; without it the "drilldown" keys on
        // the points have no effect.
        chartView.plugins = new ArrayList<String>(Arrays.asList("drilldown"));

        HIOptions options = new HIOptions();

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);
        HIChart chart = new HIChart();
        chart.setType("column");
        options.setChart(chart);
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(null);
        options.setSubtitle(subtitle);

        HIXAxis xAxis = new HIXAxis();
        xAxis.setType("category");
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        HIYAxis yAxis = new HIYAxis();
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("Count");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});

        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);

        HIPlotOptions plotOptions = new HIPlotOptions();
        HISeries series = new HISeries();
        plotOptions.setSeries(series);

        ArrayList<HIDataLabels> array = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        // Formats labels as the y value with one decimal and a percent sign, for example 56
        // becomes "56.0%".
        dataLabels.setFormat("{point.y:.1f}%");
        array.add(dataLabels);
        options.setPlotOptions(plotOptions);

        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:11px\">{series.name}</span><br>");
        // The point format shows the name and the y value with two decimals, for example "Week 2:
        // 72.00% of total".
        tooltip.setPointFormat("<span style=\"color:{point.color}\">{point.name}</span>: <b>{point.y:.2f}%</b> of total<br/>");
        options.setTooltip(tooltip);


        HIColumn series1 = new HIColumn();
        series1.setName("Brands");
        // colorByPoint gives each top-level column its own palette colour instead of one series
        // colour.
        series1.setColorByPoint(true);

        HashMap<String, Object> obj1 = new HashMap<>();
        obj1.put("name", "Week 1");
        obj1.put("y", 56);
        // The "drilldown" value must equal the id of a series in HIDrilldown; that id, not the
        // display name, links the column to its detail series. obj4, for example, is shown as
        // "Safari" but opens "Week 4".
        obj1.put("drilldown", "Week 1");

        HashMap<String, Object> obj2 = new HashMap<>();
        obj2.put("name", "Week 2");
        obj2.put("y", 72);
        obj2.put("drilldown", "Week 2");

        HashMap<String, Object> obj3 = new HashMap<>();
        obj3.put("name", "Week 3");
        obj3.put("y", 75);
        obj3.put("drilldown", "Week 3");

        HashMap<String, Object> obj4 = new HashMap<>();
        obj4.put("name", "Safari");
        obj4.put("y", 78);
        obj4.put("drilldown", "Week 4");


        // Raw maps become point objects with name, y and drilldown properties when the options are
        // serialised for the chart.
        HashMap[] data = {obj1, obj2, obj3, obj4};
        series1.setData(new ArrayList<Object>(Arrays.asList(data)));

        options.setSeries(new ArrayList<HISeries>(Arrays.asList(series1)));

        HIDrilldown drilldown = new HIDrilldown();
        HIColumn drilldownSeries1 = new HIColumn();
        drilldownSeries1.setName("Week 1");
        drilldownSeries1.setId("Week 1");


        // Each inner array is a [name, value] pair, which Highcharts reads on the category axis as
        // point name and y.
        Object[] data1 = {
                new Object[]{"Equipment Waiting",77},
                new Object[]{"Materials", 82},
                new Object[]{"Re-Work",100},
        };
        drilldownSeries1.setData(new ArrayList<Object>(Arrays.asList(data1)));


        HIColumn drilldownSeries2 = new HIColumn();
        drilldownSeries2.setName("Week 2");
        drilldownSeries2.setId("Week 2");

        Object[] data2 = {
                new Object[]{"Equipment Breakdown", 86},
                new Object[]{"HSE",79},
                new Object[]{"QA/QC",83}
        };
        drilldownSeries2.setData(new ArrayList<Object>(Arrays.asList(data2)));

        HIColumn drilldownSeries3 = new HIColumn();
        drilldownSeries3.setName("Week 3");
        drilldownSeries3.setId("Week 3");

        Object[] data3 = {
                new Object[]{"Materials",96},
                new Object[]{"No-Permit",89},
                new Object[]{"Re-Work",66}
        };
        drilldownSeries3.setData(new ArrayList<Object>(Arrays.asList(data3)));

        HIColumn drilldownSeries4 = new HIColumn();
        drilldownSeries4.setName("Week 4");
        drilldownSeries4.setId("Week 4");


        Object[] data4 = {
                new Object[]{"No-Permit", 2.56},
                new Object[]{"Re-Work", 0.77},
                new Object[]{"Survey", 0.42}
        };
        drilldownSeries4.setData(new ArrayList<Object>(Arrays.asList(data4)));


        // All four detail series are registered up front. Each id matches one top-level point's
        // drilldown key.
        drilldown.setSeries(new ArrayList<HISeries>(Arrays.asList(drilldownSeries1,drilldownSeries2,drilldownSeries3,drilldownSeries4)));
        options.setDrilldown(drilldown);



        chartView.setOptions(options);
    }
    /**
     * Fills options1 with category labels from categories, a single count series from values
     * matched by position, and a logging click handler, then pushes the options to barChart1 and
     * makes it draw.
     */
    private void setObservationType(Number[] values,String[] categories){
        HIXAxis xAxis = new HIXAxis();
        // Keeps the last category label visible even when the axis would otherwise drop it for
        // space.
        xAxis.setShowLastLabel(true);
        xAxis.setCategories(new ArrayList<String>(Arrays.asList(
                categories
        )));
        options1.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        HIYAxis yAxis = new HIYAxis();
        // Integer ticks starting at 0 suit counts: a maximum of 3 gives ticks 0,1,2,3 and never
        // 0.5.
        yAxis.setAllowDecimals(false);
        yAxis.setMin(0);
        yAxis.setShowLastLabel(true);
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("Count");
        options1.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});
        ArrayList<HISeries> seriesList = new ArrayList<HISeries>();

        HIColumn dataset = new HIColumn();
        dataset.setName("Observation Type");

        dataset.setPoint(new HIPoint());
        dataset.getPoint().setEvents(new HIEvents());
        ArrayList<HIDataLabels> array = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        array.add(dataLabels);
        dataset.setDataLabels(array);
        dataset.setData(new ArrayList<>(Arrays.asList(
                values
        )));

        seriesList.add(dataset);

        options1.setSeries(seriesList);



        // Same rounding as the other click handlers: x=1.6 becomes index 2, x=1.4 stays 1. The
        // result is only logged.
        dataset.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext that) {
                double x = (double) that.getProperty("x");
                double y = (double) that.getProperty("y");

                int pos = (int) x;

                if((x-pos)>0.5)
                    pos = pos+1;
                Log.e(TAG, "index=" + pos+",valX="+x+",yVal="+"="+y);
            }
        }, new String[]{"x", "y"}));



        // setOptions, then clearing the no-draw flag, then reload and redraw. Without
        // setWillNotDraw(false) the view keeps the flag set in onCreate.
        barChart1.setOptions(options1);

        barChart1.setWillNotDraw(false);
        barChart1.reload();
        barChart1.redraw();
    }
    /**
     * Same steps as setObservationType, applied to optionsForHazardType and bar_chart_hazard. Here
     * setOptions installs these options in place of the options1 the view received in onCreate.
     */
    private void setHazardType(Number[] values,String[] categories){
        HIXAxis xAxis = new HIXAxis();
        xAxis.setCategories(new ArrayList<String>(Arrays.asList(
                categories
        )));
        optionsForHazardType.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});
        HIYAxis yAxis = new HIYAxis();
        yAxis.setAllowDecimals(false);
        yAxis.setMin(0);
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("Count");
        optionsForHazardType.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});
        ArrayList<HISeries> seriesList = new ArrayList<HISeries>();
        HIColumn dataset = new HIColumn();
        dataset.setName("Hazard Type");
        dataset.setPoint(new HIPoint());
        dataset.getPoint().setEvents(new HIEvents());
        dataset.setData(new ArrayList<>(Arrays.asList(
                values
        )));
        seriesList.add(dataset);
        ArrayList<HIDataLabels> array = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        array.add(dataLabels);
        dataset.setDataLabels(array);
        optionsForHazardType.setSeries(seriesList);

        dataset.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext that) {
                double x = (double) that.getProperty("x");
                double y = (double) that.getProperty("y");

                int pos = (int) x;

                if((x-pos)>0.5)
                    pos = pos+1;
                Log.e(TAG, "index=" + pos+",valX="+x+",yVal="+"="+y);
            }
        }, new String[]{"x", "y"}));
        bar_chart_hazard.setOptions(optionsForHazardType);

        bar_chart_hazard.setWillNotDraw(false);
        bar_chart_hazard.reload();
        bar_chart_hazard.redraw();
    }
    /**
     * values holds closed counts and values1 holds open counts, so the series named Open draws
     * values1 and Closed draws values. Example: risk level "High" with total_open 4 and
     * total_closed 9 gives an Open column of 4 and a Closed column of 9.
     */
    private void setRiskRating(Number[] values,Number[] values1,String[] categories,boolean forward){
        HIXAxis xAxis = new HIXAxis();
        xAxis.setCategories(new ArrayList<String>(Arrays.asList(
                categories
        )));
        options2.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});


        HIYAxis yAxis = new HIYAxis();
        yAxis.setAllowDecimals(false);
        yAxis.setMin(0);
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("Count");
        options2.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});
        ArrayList<HISeries> seriesList = new ArrayList<HISeries>();

        HIColumn dataset = new HIColumn();
        dataset.setName("Open");

        dataset.setPoint(new HIPoint());
        dataset.getPoint().setEvents(new HIEvents());
        ArrayList<HIDataLabels> array = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        array.add(dataLabels);
        dataset.setDataLabels(array);
        dataset.setData(new ArrayList<>(Arrays.asList(
                values1
        )));

        seriesList.add(dataset);

        HIColumn dataset1 = new HIColumn();
        dataset1.setName("Closed");
        dataset1.setData(new ArrayList<>(Arrays.asList(
                values
        )));

        ArrayList<HIDataLabels> array1 = new ArrayList<>();
        HIDataLabels dataLabels1 = new HIDataLabels();
        dataLabels1.setEnabled(true);
        array1.add(dataLabels1);
        dataset1.setDataLabels(array1);
        seriesList.add(dataset1);
        options2.setSeries(seriesList);

        dataset.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext that) {
                double x = (double) that.getProperty("x");
                double y = (double) that.getProperty("y");

                int pos = (int) x;

                if((x-pos)>0.5)
                    pos = pos+1;
                Log.e(TAG, "index=" + pos+",valX="+x+",yVal="+"="+y);

            }
        }, new String[]{"x", "y"}));
        // getGraphData passes false, so setOptions is skipped. The view is only reloaded and
        // redrawn after options2, the object handed to it in onCreate, has been mutated in place.
        if (forward)
            bar_chart_risk_severity.setOptions(options2);

        bar_chart_risk_severity.setWillNotDraw(false);
        bar_chart_risk_severity.reload();
        bar_chart_risk_severity.redraw();
    }

    /**
     * Case-insensitive lookup from a full observation-type name to a short label. Names not
     * listed, including null-free but unknown strings, yield the empty string. A null str throws
     * NullPointerException.
     */
    private String getCatgoryAbbrevation(String str){
        String newStr ="";

        if(str.equalsIgnoreCase("EHS Observation")){
            newStr = "EHS";
        }
        else if(str.equalsIgnoreCase("Client Observation")){
            newStr = "Cli";
        }
        else if(str.equalsIgnoreCase("Electrical Inspection")){
            newStr = "Ele";
        }
        else if(str.equalsIgnoreCase("P&M Inspection")){
            newStr = "P&M";
        }
        else if(str.equalsIgnoreCase("Project Walkdown")){
            newStr = "Pro";
        }
        else if(str.equalsIgnoreCase("Workmen Inspection")){
            newStr = "Wor";
        }
        else if(str.equalsIgnoreCase("RO Observation")){
            newStr = "RO";
        }
        else if(str.equalsIgnoreCase("HO Observation")){
            newStr = "HO";
        }

        return newStr;

    }

    /**
     * Same pattern for hazard types: the exact spellings listed map to three-letter labels, and
     * any other value returns "".
     */
    private String getHazardAbbreviation(String str){
        String newStr ="";

        if(str.equalsIgnoreCase("Physical")){
            newStr = "Phy";
        }
        else if(str.equalsIgnoreCase("Biological")){
            newStr = "Bio";
        }
        else if(str.equalsIgnoreCase("Chemcial")){
            newStr = "Che";
        }
        else if(str.equalsIgnoreCase("Electrical")){
            newStr = "Ele";
        }

        else if(str.equalsIgnoreCase("Physicological")){
            newStr = "Pho";
        }else if(str.equalsIgnoreCase("Environmental Impact")){
            newStr = "Env";
        }else if(str.equalsIgnoreCase("IDLH")){
            newStr = "IDL";
        }else if(str.equalsIgnoreCase("Weather")){
            newStr = "Wea";
        }
        else if(str.equalsIgnoreCase("Others")){
            newStr = "Oth";
        }
        else if(str.equalsIgnoreCase("Statutory Deviataion")){
            newStr = "Sta";
        }

        return newStr;

    }
    /**
     * The fragment manager can restore a picker that was showing before the activity was
     * recreated. It is found by its tag and given this instance's callback again, so a range
     * picked after recreation still reaches getGraphData.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Fragment frag = getSupportFragmentManager().findFragmentByTag(PICKER_TAG);
        if (frag != null) {
            datePicker = (PrimeDatePicker) frag;
            datePicker.setDayPickCallback(rangeDaysPickCallback);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Detaches the callback while paused, so a pick is not delivered to this activity until
     * onResume reattaches it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (datePicker != null)
            datePicker.setDayPickCallback(null);
    }

    /**
     * Light theme whose only override is the typeface path, read by the picker from the app
     * assets.
     */
    @NonNull
    private ThemeFactory getDefaultTheme(final String typeface) {
        return new LightThemeFactory() {
            @Override
            public String getTypefacePath() {
                return typeface;
            }
        };
    }
    /**
     * Expects the picker's long form, for example "Monday, 05 February 2024", and returns
     * "05-02-2024". Day and month names are parsed in English, as the picker writes them. If
     * parsing fails, newDate stays null and format throws.
     */
    private String changeDateFormat(String str){
        SimpleDateFormat spf= new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
        Date newDate= null;
        try {
            newDate = spf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The output pattern has digits only, so the device locale does not change the result.
        spf= new SimpleDateFormat("dd-MM-yyyy");
        str= spf.format(newDate);
        System.out.println(str);
        return str;
    }
    /**
     * Same parse as changeDateFormat, but formats as yyyy-MM-dd, the form getGraphData sends in
     * fromDate and toDate. Unparseable input leaves newDate null, and format then throws.
     */
    private String changeDateFormatToYYYYMMDD(String str){
        SimpleDateFormat spf= new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
        Date newDate= null;
        try {
            newDate = spf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        spf= new SimpleDateFormat("yyyy-MM-dd");
        str= spf.format(newDate);
        System.out.println(str);
        return str;
    }

    /**
     * Returns the index in projectList whose project id matches projects, compared
     * case-insensitively, or 1 when none matches. For example, ids [a, B, c] with projects id "b"
     * return 1, and an id absent from the list also returns 1.
     */
    private int getPosition(){
        int pos  = 1;
        for(int i =0;i<projectList.size();i++){
            Projects pm = projectList.get(i);
            if (projects.getProjectId().equalsIgnoreCase(pm.getProjectId()))
            {
                return i;
            }
        }
        return pos;
    }
    /**
     * Requests all three graph datasets for projectId between fromDate and toDate (yyyy-MM-dd) and
     * updates each chart whose array is non-empty. Every path of the response handlers closes
     * loadingDialog, and failures show a snackbar.
     */
    private void getGraphData(String fromDate,String toDate) {
        // Parameters are concatenated without URL encoding, so the values must not contain
        // characters such as & or spaces.
        String URL = BASE_URL + "getObservationGraphList?"+ "projectId=" + projectId+"&fromDate="+fromDate+"&toDate="+toDate;
        Log.e(TAG, "url=" + URL);
        StringRequest req = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            // A body that is not a JSON object, or has no "status" key, throws
                            // here and lands in the catch block with its "Error fetching activity
                            // data!" snackbar.
                            JSONObject jsonObject = new JSONObject(response);

                            ArrayList<String> category = new ArrayList<>();
                            ArrayList<BarEntry> openEntries = new ArrayList<>();
                            ArrayList<BarEntry> closedEntries = new ArrayList<>();

                            // Any status other than "success", compared case-insensitively, goes
                            // to the "No activity found!" branch, and no chart changes.
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray riskrating = jsonObject.getJSONArray("riskRatingGraph");

                                // Both arrays are sized to the response, so index i in data,
                                // dataOpen and category refers to the same risk level.
                                Number[] data = new Number[riskrating.length()];
                                Number[] dataOpen = new Number[riskrating.length()];
                                for (int i = 0; i < riskrating.length(); i++) {
                                    JSONObject o = riskrating.getJSONObject(i);
                                    String level = o.getString("level");
                                    int total_closed = o.getInt("total_closed");
                                    int total_open = o.getInt("total_open");
                                    data[i] = total_closed;
                                    dataOpen[i] = total_open;
                                    category.add(level);
                                    closedEntries.add(new BarEntry(Float.parseFloat(String.valueOf(i)), Float.parseFloat(String.valueOf(total_closed))));
                                    openEntries.add(new BarEntry(Float.parseFloat(String.valueOf(i)), Float.parseFloat(String.valueOf(total_open))));

                                }

                                String[] label = new String[category.size()];
                                for(int a =0;a<category.size();a++){
                                    label[a] = category.get(a);
                                }

                                // An empty array leaves the chart showing whatever the previous
                                // load drew, rather than clearing it.
                                if(riskrating.length()>0)
                                  setRiskRating(data,dataOpen,label,false);


                                ArrayList<String> observationTypeCategory = new ArrayList<>();
                                JSONArray observationTypeGraphArray = jsonObject.getJSONArray("observationTypeGraph");

                                Number[] data1 = new Number[observationTypeGraphArray.length()];
                                for (int i = 0; i < observationTypeGraphArray.length(); i++) {
                                    JSONObject p = observationTypeGraphArray.getJSONObject(i);
                                    String total_no = p.getString("fld_Observation_type");
                                    String abbrevation = p.getString("fld_abbreviation");
                                    // Labels come from the server's fld_abbreviation field, not
                                    // from getCatgoryAbbrevation.
                                    observationTypeCategory.add(abbrevation);
                                    int no  = p.getInt("total_no");
                                    data1[i] = no;

                                }
                                String[] category1 = new String[observationTypeCategory.size()];
                                for(int a =0;a<observationTypeCategory.size();a++){
                                    category1[a] = observationTypeCategory.get(a);
                                }
                                // Skipped when empty, for the same reason as the risk chart: the
                                // earlier observation-type data stays visible.
                                if(observationTypeGraphArray.length()>0)
                                    setObservationType(data1,category1);

                                ArrayList<String> hazardCategory = new ArrayList<>();
                                JSONArray hazardTypeGraphArray = jsonObject.getJSONArray("hazardTypeGraph");

                                Number[] data2 = new Number[hazardTypeGraphArray.length()];
                                for (int i = 0; i < hazardTypeGraphArray.length(); i++) {
                                    JSONObject p = hazardTypeGraphArray.getJSONObject(i);

                                    String observation_type = p.getString("fld_hazard_type");
                                    String abbrevation = p.getString("fld_abbreviation");
                                    hazardCategory.add(abbrevation);
                                    // getInt throws on a missing or non-numeric total_no. Charts
                                    // updated earlier in this handler keep their new data, while
                                    // the catch block reports an error.
                                    int no  = p.getInt("total_no");
                                    data2[i] = no;

                                }
                                String[] label1 = new String[hazardCategory.size()];

                                for(int a =0;a<hazardCategory.size();a++){
                                    label1[a] = hazardCategory.get(a);
                                }

                                // Skipped when empty, so the earlier hazard data stays on the
                                // view.
                                if(hazardTypeGraphArray.length()>0)
                                    setHazardType(data2,label1);

                                // The dialog is closed only after all three charts have been
                                // handed their data.
                                if(loadingDialog!=null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);

                            }else{
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                final Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));

                                // The RETRY action's handler is empty, so tapping it only
                                // dismisses the snackbar; it starts no new request.
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }

                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            final Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));

                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    // Called on network failure, timeout or a non-2xx HTTP status; no chart is
                    // changed.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        final Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));

                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                });

        // Sets a 180000 ms timeout, with Volley's default retry count and backoff multiplier.
        req.setRetryPolicy(new DefaultRetryPolicy(
                180000, 	//Timeout after which the request fails (180 seconds)
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Creates a new RequestQueue on each call and clears its cache right after queuing the
        // request, so each load goes out as a fresh request.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(req);
        queue.getCache().clear();

    }



}
