/*
 * Shows four column charts that summarise incident investigations for one project over a date
 * range, using JSON fetched from a web service. onCreate reads the base URL, the project and the
 * project list from the launching intent, builds one HIOptions per chart and attaches it to its
 * HIChartView. It then starts a load, either directly for the passed project (when the list has
 * two or fewer entries) or through the project spinner's selection listener. Every load, including
 * one started from the date-range picker, goes through getGraphDataForIncident, which parses the
 * response and passes each non-empty array to its chart setter. Those setters rewrite the shared
 * HIOptions fields and redraw, and the picker's callback is reattached in onResume and detached in
 * onPause.
 */
package com.nortavex;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
 * Keeps the chart views, their options objects and the loading dialog as fields, so the network
 * callbacks can update the screen after onCreate has returned.
 */
public class IncidentGraphActivity extends AppCompatActivity {
    /**
     * onCreate flags each view as not drawing itself, and only the matching setter clears that
     * flag once its category has data, so a chart that never receives data is not drawn.
     */
    public HIChartView bar_chart_body_part_injury,bar_chart_incident_of_cause,bar_chart_incident_type, bar_chart_type_of_injury;
    /**
     * The log tag comes from the runtime class, so a subclass would log under its own simple name.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * projectId starts as "0" and is replaced by the passed project's id or the spinner choice
     * before a request is built. BASE_URL keeps its empty default when the intent has no
     * "BASE_URL" extra, because getString with a default returns that default for a missing key.
     */
    String projectId="0",BASE_URL="";
    Permission permission;
    String status = "";

    /**
     * users, projects, projectList, permission and status are all read from the intent extras.
     * projects is the project passed in and stays fixed, while projectList feeds the spinner.
     */
    Users users;
    Projects projects;
    ArrayList<Projects> projectList;
    HIChart chart1;
    HITitle title1;
    HIXAxis xAxis1;
    HIYAxis yAxis1;
    /**
     * Used on every completion path of a request (success, non-success status, parse failure,
     * network error) to close loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();

    Pie pie;
    Spinner sp_project;
    CoordinatorLayout baseLayout;
    /**
     * fromAndToDate shows the range being loaded. Every load path writes it just before the
     * request is sent.
     */
    TextView fromAndToDate,tv_view_projects;
    /**
     * The picker fragment is shown under this tag, and onResume uses the same tag to find it again
     * after the activity is recreated.
     */
    private static final String PICKER_TAG = "PrimeDatePickerBottomSheet";
    /**
     * Most recent picker instance. onPause clears its callback, and onResume replaces this
     * reference with the fragment found by tag.
     */
    private PrimeDatePicker datePicker = null;
    CardView dateFromToCardview;
    /**
     * One options object per chart. Each is built once in onCreate and then rewritten in place by
     * the matching setter whenever new data arrives, so the axes and series always hold the latest
     * response only.
     */
    HIOptions optionsForCauseOfIncident, optionsForTypeOfInjury, optionsForIncidentType, optionsForBodyPartInjury;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.layout_incident_graph);
        baseLayout = findViewById(R.id.openActivity_baseLayout);
        tv_view_projects = findViewById(R.id.tv_view_projects);
        Bundle bundle = getIntent().getExtras();
        fromAndToDate = findViewById(R.id.tv_date);
        sp_project = findViewById(R.id.sp_project);
        tv_view_projects = findViewById(R.id.tv_view_projects);
        // The dialog is created before the extras are read because the direct-load branch below
        // shows it. Because it is cancelable, a back press can close it while the request is still
        // running.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // The transparent window background leaves only the loading layout's own content visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        if (bundle !=null)
        {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }

        // With more than two projects, the user picks from the spinner and its listener starts
        // each load. Otherwise the spinner and its caption are hidden and data for the passed
        // project is loaded at once. For example, a list of three projects shows the spinner,
        // while a list of two hides it.
        if (projectList.size()>2)
        {
            sp_project.setVisibility(View.VISIBLE);
            tv_view_projects.setVisibility(View.VISIBLE);
        }else
        {
            sp_project.setVisibility(View.GONE);
            tv_view_projects.setVisibility(View.GONE);
            projectId = projects.getProjectId();
            // The default range runs from thirty days before now up to the value Constants returns
            // for the current date. Both values are in yyyy-MM-dd form, which is the form
            // getGraphDataForIncident puts in fdate and tdate.
            String startDate = Constants.getCurrentDateTime("yyyy-MM-dd");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cals = Calendar.getInstance();
            cals.setTime(new Date());
            int DATE_OFFSET = -30;
            // Calendar.add carries into the month and year fields, so going thirty days back early
            // in a year lands in the previous year. For example, day-of-year 10 minus 30 becomes
            // day 345 of a 365-day previous year.
            cals.add(Calendar.DAY_OF_YEAR, DATE_OFFSET);
            String nextDate = sdf.format(cals.getTime());
            Log.e(TAG,"nextDate="+nextDate+",today="+startDate);
            // The dialog is shown before the request so it covers the charts until a response or
            // an error dismisses it.
            loadingDialog.show();
            fromAndToDate.setText(nextDate+" to "+startDate);

            // nextDate, the earlier bound, is passed as fromDate, and startDate, the current day,
            // is passed as toDate.
            getGraphDataForIncident(nextDate,startDate);
        }

        // ArrayAdapter labels each row with the Projects object's toString, so that method decides
        // the text the spinner shows.
        ArrayAdapter<Projects> adapter3 = new ArrayAdapter<Projects>(getApplicationContext(), android.R.layout.simple_spinner_item, projectList);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_project.setAdapter(adapter3);
        // Preselects the entry whose id matches the passed project, using the index returned by
        // getPosition.
        sp_project.setSelection(getPosition());
        sp_project.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // This local variable shadows the field, so the field keeps the project from the
                // intent and only projectId follows the selection.
                Projects projects = (Projects) adapterView.getSelectedItem();
                projectId = projects.getProjectId();
                Log.e(TAG,"pId12="+projectId);
                // Each selection resets the range to the last thirty days, replacing any range
                // chosen earlier in the picker, and updates the label to match.
                String startDate = Constants.getCurrentDateTime("yyyy-MM-dd");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Calendar cals = Calendar.getInstance();
                cals.setTime(new Date());
                int DATE_OFFSET = -30;
                cals.add(Calendar.DAY_OF_YEAR, DATE_OFFSET);
                String nextDate = sdf.format(cals.getTime());
                Log.e(TAG,"nextDate="+nextDate+",today="+startDate);
                loadingDialog.show();
                fromAndToDate.setText(nextDate+" to "+startDate);

                // Reloads all four charts for the newly selected project.
                getGraphDataForIncident(nextDate,startDate);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Civil calendar in English, used as the day the picker opens on. The callback later
        // parses the picker's long date strings with an English weekday and month pattern.
        final PrimeCalendar today = CalendarFactory.newInstance(CalendarType.CIVIL, Locale.ENGLISH);

        final PickType pickType = PickType.RANGE_START;

        // Each chart view starts flagged as not drawing itself. Its setter clears the flag only
        // when that category's array is non-empty.
        bar_chart_body_part_injury = findViewById(R.id.bar_chart_body_part_injury);
        bar_chart_body_part_injury.setWillNotDraw(true);
        bar_chart_incident_of_cause = findViewById(R.id.bar_chart_incident_of_cause);
        bar_chart_incident_of_cause.setWillNotDraw(true);
        bar_chart_incident_type = findViewById(R.id.bar_chart_incident_type);
        bar_chart_incident_type.setWillNotDraw(true);
        bar_chart_type_of_injury = findViewById(R.id.bar_chart_type_of_injury);
        bar_chart_type_of_injury.setWillNotDraw(true);
        dateFromToCardview = findViewById(R.id.card_date_range);

        // The picker theme loads its typeface from this font path.
        ThemeFactory theme = getDefaultTheme("font/Roboto-Regular.ttf");

        // Base settings for the cause-of-incident chart: column type, zoom on both axes, an empty
        // title, a subtitle with no text, and the export menu and credits turned off.
        // setCauseOfIncident adds the axes and series later. Attaching the options now lets the
        // view start with an empty chart.
        optionsForCauseOfIncident = new HIOptions();
        HIChart chart = new HIChart();
        chart.setType("column");
        chart.setZoomType("xy");
        optionsForCauseOfIncident.setChart(chart);
        HITitle title = new HITitle();
        title.setText("");
        optionsForCauseOfIncident.setTitle(title);
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(null);
        optionsForCauseOfIncident.setSubtitle(subtitle);
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        optionsForCauseOfIncident.setExporting(exporting);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        optionsForCauseOfIncident.setCredits(credits);
        bar_chart_incident_of_cause.setOptions(optionsForCauseOfIncident);

        // Same base settings for the type-of-injury chart, filled in later by
        // mpgraphforInjuryType.
        optionsForTypeOfInjury = new HIOptions();
        HIChart chart1 = new HIChart();
        chart1.setType("column");
        chart1.setZoomType("xy");
        optionsForTypeOfInjury.setChart(chart1);
        HITitle title1 = new HITitle();
        title1.setText("");
        optionsForTypeOfInjury.setTitle(title1);
        HISubtitle subtitle1 = new HISubtitle();
        subtitle1.setText(null);
        optionsForTypeOfInjury.setSubtitle(subtitle1);
        HIExporting exporting1 = new HIExporting();
        exporting1.setEnabled(false);
        optionsForTypeOfInjury.setExporting(exporting1);
        HICredits credits1 = new HICredits();
        credits1.setEnabled(false);
        optionsForTypeOfInjury.setCredits(credits1);
        bar_chart_type_of_injury.setOptions(optionsForTypeOfInjury);

        // Same base settings for the incident-type chart, filled in later by setIncidentType.
        optionsForIncidentType = new HIOptions();
        HIChart chart2 = new HIChart();
        chart2.setType("column");
        chart2.setZoomType("xy");
        optionsForIncidentType.setChart(chart2);
        HITitle title2 = new HITitle();
        title2.setText("");
        optionsForIncidentType.setTitle(title2);
        HISubtitle subtitle2 = new HISubtitle();
        subtitle2.setText(null);
        optionsForIncidentType.setSubtitle(subtitle2);
        HIExporting exporting2 = new HIExporting();
        exporting2.setEnabled(false);
        optionsForIncidentType.setExporting(exporting2);
        HICredits credits2 = new HICredits();
        credits2.setEnabled(false);
        optionsForIncidentType.setCredits(credits2);
        bar_chart_incident_type.setOptions(optionsForIncidentType);

        // Same base settings for the body-part chart, filled in later by
        // mpgraphforBodyPartInjuryType.
        optionsForBodyPartInjury = new HIOptions();
        HIChart chart3 = new HIChart();
        chart3.setType("column");
        chart3.setZoomType("xy");
        optionsForBodyPartInjury.setChart(chart3);
        HITitle title3 = new HITitle();
        title3.setText("");
        optionsForBodyPartInjury.setTitle(title3);
        HISubtitle subtitle3 = new HISubtitle();
        subtitle3.setText(null);
        optionsForBodyPartInjury.setSubtitle(subtitle3);
        HIExporting exporting3 = new HIExporting();
        exporting3.setEnabled(false);
        optionsForBodyPartInjury.setExporting(exporting3);
        HICredits credits3 = new HICredits();
        credits3.setEnabled(false);
        optionsForBodyPartInjury.setCredits(credits3);
        bar_chart_body_part_injury.setOptions(optionsForBodyPartInjury);

        // Each tap builds a new picker with the same starting day, range callback and theme. It is
        // shown under PICKER_TAG so onResume can find it after the activity is recreated.
        dateFromToCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                datePicker = PrimeDatePicker.Companion.bottomSheetWith(today).pickRangeDays(rangeDaysPickCallback).applyTheme(theme).build();
                datePicker.show(getSupportFragmentManager(), PICKER_TAG);
            }
        });

        // A picker is also built here without being shown, so datePicker refers to an instance
        // before any tap.
        datePicker = PrimeDatePicker.Companion.bottomSheetWith(today).pickRangeDays(rangeDaysPickCallback).applyTheme(theme).build();

    }

    /**
     * Builds a combined chart in bar_any_chart12 from fixed values. It has five weekly categories,
     * a rainfall column series on a second y-axis at the right, and a temperature spline on the
     * first axis, with a tooltip shared between them.
     */
    private void barChartWithLine(){
        HIChartView chartView = (HIChartView) findViewById(R.id.bar_any_chart12);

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
        // The five categories line up by index with the five values in each of the two series
        // below.
        xaxis.setCategories(new ArrayList<>(Arrays.asList("Week 1", "Week 2", "Week 3", "Week 4", "Week 5")));
        // The empty crosshair object turns on the default crosshair for the hovered category.
        HICrosshair crosshair = new HICrosshair();
        xaxis.setCrosshair(crosshair);
        options.setXAxis(new ArrayList<>(Collections.singletonList(xaxis)));

        HIYAxis yaxis1 = new HIYAxis();
        yaxis1.setLabels(new HILabels());
        // The {value} placeholder is replaced by each tick's value, so a tick at 10 reads "10°C".
        yaxis1.getLabels().setFormat("{value}°C");
        yaxis1.getLabels().setStyle(new HICSSObject());
        yaxis1.getLabels().getStyle().setColor("#434348");
        yaxis1.setTitle(new HITitle());
        yaxis1.getTitle().setText("Temperature");
        yaxis1.getTitle().setStyle(new HICSSObject());
        yaxis1.getTitle().getStyle().setColor("#434348");

        HIYAxis yaxis2 = new HIYAxis();
        yaxis2.setLabels(new HILabels());
        yaxis2.getLabels().setFormat("{value} mm");
        yaxis2.getLabels().setStyle(new HICSSObject());
        yaxis2.getLabels().getStyle().setColor("#7cb5ec");
        yaxis2.setTitle(new HITitle());
        yaxis2.getTitle().setText("Rainfall");
        yaxis2.getTitle().setStyle(new HICSSObject());
        yaxis2.getTitle().getStyle().setColor("#7cb5ec");
        // setOpposite draws this axis on the right. Its position in the list passed to setYAxis
        // gives it index 1.
        yaxis2.setOpposite(true);

        options.setYAxis(new ArrayList<>(Arrays.asList(yaxis1, yaxis2)));

        HITooltip tooltip = new HITooltip();
        // With a shared tooltip, hovering one category lists both the rainfall and temperature
        // values together.
        tooltip.setShared(true);
        options.setTooltip(tooltip);

        HILegend legend = new HILegend();
        legend.setLayout("vertical");
        legend.setAlign("left");
        legend.setX(120);
        legend.setVerticalAlign("top");
        legend.setY(100);
        // The legend floats over the plot area, offset 120 pixels right and 100 down from the
        // top-left alignment point. The white background keeps it readable over the columns.
        legend.setFloating(true);
        legend.setBackgroundColor(HIColor.initWithHexValue("FFFFFF"));
        options.setLegend(legend);

        HIColumn column = new HIColumn();
        column.setName("Rainfall");
        // Index 1 selects yaxis2 from the list set above. The spline sets no index and so uses the
        // first axis, yaxis1.
        column.setYAxis(1);
        Number[] obj = new Number[]{49.9, 71.5, 106.4, 129.2, 144.0};
        column.setData(new ArrayList<>(Arrays.asList(obj)));
        column.setTooltip(new HITooltip());
        column.getTooltip().setValueSuffix(" mm");

        HISpline spline = new HISpline();
        spline.setName("Temperature");
        Number[] obj1 = new Number[]{7.0,6.9,9.5,14.5,18.2};
        spline.setData(new ArrayList<>(Arrays.asList(obj1)));
        spline.setTooltip(new HITooltip());
        spline.getTooltip().setValueSuffix("°C");

        options.setSeries(new ArrayList<>(Arrays.asList(column, spline)));
        chartView.setOptions(options);
    }

    /**
     * Builds a column chart in bar_any_chart1 with four top-level columns. Clicking a column
     * replaces the view with a second-level column series, using the Highcharts drilldown module.
     */
    private void drilldown() {
        HIChartView chartView = (HIChartView) findViewById(R.id.bar_any_chart1);

        // The drilldown module has to be listed in the view's plugins before the options are
        // applied, so the drilldown section below is honoured when the chart loads.
        chartView.plugins = new ArrayList<>(Arrays.asList("drilldown"));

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

        // Define the x-axis
        HIXAxis xaxis = new HIXAxis();
        xaxis.setType("category");
        // Double-brace initialisation creates an anonymous ArrayList subclass that holds the
        // single x-axis.
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        // Define the y-axis
        HIYAxis yaxis = new HIYAxis();
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);

        // Plot options
        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setSeries(new HISeries());
        ArrayList<HIDataLabels> dataLabels = new ArrayList<>();
        HIDataLabels dataLabels1 = new HIDataLabels();
        dataLabels1.setEnabled(true);
        dataLabels1.setFormat("{point.y:.1f}%");
        dataLabels.add(dataLabels1);
        options.setPlotOptions(plotOptions);

        // Tooltip
        HITooltip tooltip = new HITooltip();
        // The header shows the series name. Each point line shows the point's name in its own
        // colour and its y value with two decimals followed by a percent sign.
        tooltip.setHeaderFormat("<span style=\"font-size:11px\">{series.name}</span><br>");
        tooltip.setPointFormat("<span style=\"color:{point.color}\">{point.name}</span>: <b>{point.y:.2f}%</b> of total<br/>");
        options.setTooltip(tooltip);

        // Create a series for the chart
        HIColumn column = new HIColumn();
        column.setName("Brands");
        // colorByPoint gives each top-level column its own colour instead of one colour for the
        // whole series.
        column.setColorByPoint(true);
        HashMap<String, Object> map1 = new HashMap<>();
        map1.put("name", "Week 1");
        map1.put("y", 56);
        // A point's "drilldown" value must equal the id of one series in the drilldown list, and
        // clicking that column swaps in the matching series. For example, the third point carries
        // "Week 3" and opens series3.
        map1.put("drilldown", "Week 1");
        HashMap<String, Object> map2 = new HashMap<>();
        map2.put("name", "Week 2");
        map2.put("y", 72);
        map2.put("drilldown", "Week 2");
        HashMap<String, Object> map3 = new HashMap<>();
        map3.put("name", "Week 3");
        map3.put("y", 75);
        map3.put("drilldown", "Week 3");
        HashMap<String, Object> map4 = new HashMap<>();
        map4.put("name", "Safari");
        map4.put("y", 78);
        map4.put("drilldown", "Week 4");
        // Creating a raw HashMap array is an unchecked generic array, which the compiler allows
        // with a warning.
        HashMap<String, Object>[] objs = new HashMap[]{map1, map2, map3, map4};
        column.setData(new ArrayList<>(Arrays.asList(objs)));

        options.setSeries(new ArrayList<>(Arrays.asList(column)));

        HIDrilldown drilldown = new HIDrilldown();

        // Create the first series for the drilldown section
        HIColumn series1 = new HIColumn();
        series1.setName("Week 1");
        // The name is shown on the chart after drilling down, while the id is the key that the
        // top-level points refer to.
        series1.setId("Week 1");
        // Each second-level point is a two-element array of category name and value, which
        // Highcharts reads as name and y on a category axis.
        Object[] obj11 = new Object[]{"Equipment Waiting", 77};
        Object[] obj12 = new Object[]{"Materials", 82};
        Object[] obj13 = new Object[]{"Re-Work", 100};
        series1.setData(new ArrayList<>(Arrays.asList(obj11,obj12,obj13)));
        // Create the second series for the drilldown section
        HIColumn series2 = new HIColumn();
        series2.setName("Week 2");
        series2.setId("Week 2");
        Object[] obj21 = new Object[]{"Equipment Breakdown", 86};
        Object[] obj22 = new Object[]{"HSE", 79};
        Object[] obj23 = new Object[]{"QA/QC", 83};
        series2.setData(new ArrayList<>(Arrays.asList(obj21,obj22,obj23)));
        // Create the third series for the drilldown section
        HIColumn series3 = new HIColumn();
        series3.setName("Week 3");
        series3.setId("Week 3");
        Object[] obj31 = new Object[]{"Materials", 96};
        Object[] obj32 = new Object[]{"No-Permit", 89};
        Object[] obj33 = new Object[]{"Re-Work", 66};
        series3.setData(new ArrayList<>(Arrays.asList(obj31,obj32,obj33)));
        // Create the fourth series for the drilldown section
        HIColumn series4 = new HIColumn();
        series4.setName("Week 4");
        series4.setId("Week 4");
        Object[] obj41 = new Object[]{"No-Permit", 2.56};
        Object[] obj42 = new Object[]{"Re-Work", 0.77};
        Object[] obj43 = new Object[]{"Survey", 0.42};
        series4.setData(new ArrayList<>(Arrays.asList(obj41,obj42,obj43)));
        // Four series, one for each top-level point's drilldown key.
        drilldown.setSeries(new ArrayList<>(Arrays.asList(series1,series2,series3,series4)));
        options.setDrilldown(drilldown);
        chartView.setOptions(options);
    }

    /**
     * Replaces the cause chart's x-axis, y-axis and only series with the given labels and counts,
     * then pushes the options to the view and redraws it. numbers and causes must be the same
     * length and in the same order, because point i is drawn over category i.
     * getGraphDataForIncident calls it only when the array is non-empty.
     */
    private void setCauseOfIncident(Number[] numbers, String causes[]) {
        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<>(Arrays.asList(causes)));
        optionsForCauseOfIncident.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        HIYAxis yaxis = new HIYAxis();
        // Whole-number ticks starting at zero suit the values, which are counts.
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");
        optionsForCauseOfIncident.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});
        ArrayList<HISeries> series = new ArrayList<>();
        HIColumn column1 = new HIColumn();
        column1.setName("Cause Of Incident");
        // The point and its events object are created here so a click handler can be attached
        // after the series is added.
        HIPoint point1 = new HIPoint();
        column1.setPoint(point1);
        column1.getPoint().setEvents(new HIEvents());
        ArrayList<HIDataLabels> dataLabels = new ArrayList<>();
        HIDataLabels dataLabels1 = new HIDataLabels();
        // Data labels print each column's value above it.
        dataLabels1.setEnabled(true);
        dataLabels.add(dataLabels1);
        column1.setDataLabels(dataLabels);
        column1.setData(new ArrayList<>(Arrays.asList(numbers)));
        series.add(column1);
        // The series list is replaced rather than appended to, so after a reload only the newest
        // data set is shown.
        optionsForCauseOfIncident.setSeries(series);
        // Highcharts passes the clicked point's x and y. x is rounded to the nearest category
        // index and only logged. For example, x of 2.7 gives index 3, while 2.5 stays 2 because
        // the test is strictly greater than 0.5.
        column1.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext HIChartContext) {
                double x = (double) HIChartContext.getProperty("x");
                double y = (double) HIChartContext.getProperty("y");
                int positionX = (int) x;
                if (x - positionX > 0.5) {
                    positionX += 1;
                }
                int index = positionX;
                Log.e(TAG,"index="+index+",valX="+x+",yVal=="+y);
            }
        }, new String[]{"x", "y"}));

        // setOptions followed by reload rebuilds the chart from the changed options. Clearing the
        // will-not-draw flag set in onCreate lets the view draw again.
        bar_chart_incident_of_cause.setOptions(optionsForCauseOfIncident);
        bar_chart_incident_of_cause.setWillNotDraw(false);
        bar_chart_incident_of_cause.reload();
        bar_chart_incident_of_cause.redraw();
    }

    /**
     * Same steps as setCauseOfIncident, applied to the incident-type chart. Here the categories
     * are the fld_abr values of each response row, and numbers and incidents must stay
     * index-aligned.
     */
    private void setIncidentType(Number[] numbers, String incidents[]) {
        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<>(Arrays.asList(incidents)));
        optionsForIncidentType.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");
        optionsForIncidentType.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});
        ArrayList<HISeries> series = new ArrayList<>();
        HIColumn column1 = new HIColumn();
        column1.setName("Incident Type");
        HIPoint point1 = new HIPoint();
        column1.setPoint(point1);
        column1.getPoint().setEvents(new HIEvents());
        ArrayList<HIDataLabels> dataLabels = new ArrayList<>();
        HIDataLabels dataLabels1 = new HIDataLabels();
        dataLabels1.setEnabled(true);
        dataLabels.add(dataLabels1);
        column1.setDataLabels(dataLabels);
        column1.setData(new ArrayList<>(Arrays.asList(numbers)));
        series.add(column1);
        optionsForIncidentType.setSeries(series);
        column1.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext HIChartContext) {
                // Rounds x to the nearest category index in the same way as the cause chart's
                // handler and only logs the result.
                double x = (double) HIChartContext.getProperty("x");
                double y = (double) HIChartContext.getProperty("y");
                int positionX = (int) x;
                if (x - positionX > 0.5) {
                    positionX += 1;
                }
                int index = positionX;
                Log.e(TAG,"index="+index+",valX="+x+",yVal=="+y);
            }
        }, new String[]{"x", "y"}));

        bar_chart_incident_type.setOptions(optionsForIncidentType);
        bar_chart_incident_type.setWillNotDraw(false);
        bar_chart_incident_type.reload();
        bar_chart_incident_type.redraw();
    }

    /**
     * Same steps for the type-of-injury chart. Labels may be empty strings when a row had no
     * fld_abr, but the count is still drawn at that index.
     */
    private void mpgraphforInjuryType(Number[] numbers, String injuryType[]) {
        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<>(Arrays.asList(injuryType)));
        optionsForTypeOfInjury.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");
        optionsForTypeOfInjury.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});
        ArrayList<HISeries> series = new ArrayList<>();
        HIColumn column1 = new HIColumn();
        column1.setName("Type Of Injury");
        HIPoint point1 = new HIPoint();
        column1.setPoint(point1);
        column1.getPoint().setEvents(new HIEvents());
        ArrayList<HIDataLabels> dataLabels = new ArrayList<>();
        HIDataLabels dataLabels1 = new HIDataLabels();
        dataLabels1.setEnabled(true);
        dataLabels.add(dataLabels1);
        column1.setDataLabels(dataLabels);
        column1.setData(new ArrayList<>(Arrays.asList(numbers)));
        series.add(column1);
        optionsForTypeOfInjury.setSeries(series);
        column1.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext HIChartContext) {
                // Rounds the clicked x to the nearest index, such as 0.6 to 1, and logs it
                // together with y.
                double x = (double) HIChartContext.getProperty("x");
                double y = (double) HIChartContext.getProperty("y");
                int positionX = (int) x;
                if (x - positionX > 0.5) {
                    positionX += 1;
                }
                int index = positionX;
                Log.e(TAG,"index="+index+",valX="+x+",yVal=="+y);
            }
        }, new String[]{"x", "y"}));

        bar_chart_type_of_injury.setOptions(optionsForTypeOfInjury);
        bar_chart_type_of_injury.setWillNotDraw(false);
        bar_chart_type_of_injury.reload();
        bar_chart_type_of_injury.redraw();
    }

    /**
     * Same steps for the body-part chart. Labels may be empty for rows without fld_abr, and the
     * arrays must be the same length.
     */
    private void mpgraphforBodyPartInjuryType(Number[] numbers, String bodyPartinjury[]) {
        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<>(Arrays.asList(bodyPartinjury)));
        optionsForBodyPartInjury.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");
        optionsForBodyPartInjury.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});
        ArrayList<HISeries> series = new ArrayList<>();
        HIColumn column1 = new HIColumn();
        column1.setName("Body Part Injury Type");
        HIPoint point1 = new HIPoint();
        column1.setPoint(point1);
        column1.getPoint().setEvents(new HIEvents());
        ArrayList<HIDataLabels> dataLabels = new ArrayList<>();
        HIDataLabels dataLabels1 = new HIDataLabels();
        dataLabels1.setEnabled(true);
        dataLabels.add(dataLabels1);
        column1.setDataLabels(dataLabels);
        column1.setData(new ArrayList<>(Arrays.asList(numbers)));
        series.add(column1);
        optionsForBodyPartInjury.setSeries(series);
        column1.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext HIChartContext) {
                // Same rounding as the other handlers: 1.4 stays 1 and 1.51 becomes 2, and only
                // the log uses the result.
                double x = (double) HIChartContext.getProperty("x");
                double y = (double) HIChartContext.getProperty("y");
                int positionX = (int) x;
                if (x - positionX > 0.5) {
                    positionX += 1;
                }
                int index = positionX;
                Log.e(TAG,"index="+index+",valX="+x+",yVal=="+y);
            }
        }, new String[]{"x", "y"}));

        bar_chart_body_part_injury.setOptions(optionsForBodyPartInjury);
        bar_chart_body_part_injury.setWillNotDraw(false);
        bar_chart_body_part_injury.reload();
        bar_chart_body_part_injury.redraw();
    }


    /**
     * Maps a category name to its short label by comparing against each literal without regard to
     * case. Any other text, including text with extra spaces, returns an empty string. ins must be
     * non-null because it is the receiver of equalsIgnoreCase. For example, "client observation"
     * gives "Cli".
     */
    private String getCatgoryAbbrevation(String ins) {
        if (ins.equalsIgnoreCase("EHS Observation")) {
            return "EHS";
        } else if (ins.equalsIgnoreCase("Client Observation")) {
            return "Cli";
        } else if (ins.equalsIgnoreCase("Electrical Inspection")) {
            return "Ele";
        } else if (ins.equalsIgnoreCase("P&M Inspection")) {
            return "P&M";
        } else if (ins.equalsIgnoreCase("Project Walkdown")) {
            return "Pro";
        } else if (ins.equalsIgnoreCase("Workmen Inspection")) {
            return "Wor";
        } else if (ins.equalsIgnoreCase("RO Observation")){
            return "RO";
        } else if (ins.equalsIgnoreCase("HO Observation")){
            return "HO";
        }else {
            return "";
        }
    }
    /**
     * Maps a hazard name to a three-letter label by matching the literals exactly as written,
     * ignoring case, and returns an empty string for anything else. For example, "OTHERS" gives
     * "Oth" and "IDLH" gives "IDL". ins1 must be non-null.
     */
    private String getHazardAbbreviation(String ins1) {
        if (ins1.equalsIgnoreCase("Physical")) {
            return "Phy";
        } else if (ins1.equalsIgnoreCase("Biological")) {
            return "Bio";
        } else if (ins1.equalsIgnoreCase("Chemcial")) {
            return "Che";
        } else if (ins1.equalsIgnoreCase("Electrical")) {
            return "Ele";
        } else if (ins1.equalsIgnoreCase("Physicological")) {
            return "Pho";
        }  else if(ins1.equalsIgnoreCase("Environmental Impact")){
            return "Env";
        }else if(ins1.equalsIgnoreCase("IDLH")) {
            return "IDL";
        }else if (ins1.equalsIgnoreCase("Weather")) {
            return "Wea";
        }else if (ins1.equalsIgnoreCase("Others")){
            return "Oth";
        }else if (ins1.equalsIgnoreCase("Statutory Deviataion")){
            return "Sta";
        }else {
            return "";
        }
    }



    @Override
    protected void onResume() {
        // After recreation, the FragmentManager restores a picker that was showing, but it holds
        // no callback from this new activity instance, so the callback is set again here.
        super.onResume();
        // Reattach the callback to a picker fragment that already exists
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PICKER_TAG);
        if (fragment != null) {
            // The restored fragment replaces the reference built in onCreate, so onPause later
            // detaches the picker that is actually on screen.
            datePicker = (PrimeDatePicker) fragment;
            datePicker.setDayPickCallback(rangeDaysPickCallback);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the callback while paused keeps a pick from reaching this activity while it is
        // not in the foreground. onResume sets it back.
        if (datePicker != null) {
            datePicker.setDayPickCallback(null);
        }
    }

    /**
     * Receives the chosen first and last day, shows them as dd-MM-yyyy, and requests data for the
     * same days as yyyy-MM-dd. Both conversions parse the picker's long date string with the
     * English pattern "EEEE, dd MMMM yyyy".
     */
    private RangeDaysPickCallback rangeDaysPickCallback = new RangeDaysPickCallback() {
        @Override
        public void onRangeDaysPicked(PrimeCalendar startDay, PrimeCalendar endDay) {

            String startDateForProject = changeDateFormat(startDay.getLongDateString());
            String endDateForProject = changeDateFormat(endDay.getLongDateString());

            // The label uses day-first order, while the request below uses year-first order for
            // the service.
            fromAndToDate.setText(startDateForProject+" to "+endDateForProject);

            String fdate = changeDateFormatToYYYYMMDD(startDay.getLongDateString());
            String tdate = changeDateFormatToYYYYMMDD(endDay.getLongDateString());

            // Loads for the current projectId, so a range picked after a spinner change applies to
            // that selected project.
            loadingDialog.show();
            getGraphDataForIncident(fdate,tdate);
        }
    };

    /**
     * Light picker theme whose only change is the typeface path. The anonymous subclass captures
     * the typeface argument.
     */
    private ThemeFactory getDefaultTheme(String typeface) {
        return new LightThemeFactory() {
            @Override
            public String getTypefacePath() {
                return typeface;
            }
        };
    }

    /**
     * Parses an English string with weekday, two-digit day, full month name and year, and returns
     * it as day-month-year with dashes. For example, a string of the form "EEEE, dd MMMM yyyy" for
     * the seventh of March yields 07-03 followed by the year. A parse failure is printed as a
     * stack trace.
     */
    private String changeDateFormat(String weekstartdate1) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
        Date mDate = null;
        try {
            mDate = sdf.parse(weekstartdate1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The output has no weekday or month name, only numbers separated by dashes.
        SimpleDateFormat sdf1 = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = sdf1.format(mDate);
        System.out.println(formattedDate);
        return  formattedDate;
    }

    /**
     * Same parsing as changeDateFormat, but the output is year-month-day, the form sent as fdate
     * and tdate. For example, the seventh of March becomes the year followed by -03-07.
     */
    private String changeDateFormatToYYYYMMDD(String weekstartdate1) {
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
        Date mDate = null;
        try {
            mDate = sdf.parse(weekstartdate1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = sdf1.format(mDate);
        System.out.println(formattedDate);
        return  formattedDate;
    }

    /**
     * Shared loading indicator. It is shown before each request and dismissed on every response,
     * parse-failure and network-error path.
     */
    Dialog loadingDialog;

    /*Getting default selection of project spinner is selected one*/
    private int getPosition() {
        // Scans projectList for the first entry whose id matches the intent's project, ignoring
        // case, and returns its index. If nothing matches, the result stays 1. For example, ids
        // P1, P2, P3 with P3 passed return 2.
        int position = 1, i = 0;

            for (i = 0; i < projectList.size(); i++) {
                Projects projects1 = projectList.get(i);

                // projects here is the field set from the intent, not the spinner's current
                // selection.
                if (projects.getProjectId().equalsIgnoreCase(projects1.getProjectId())) {
                    position = i;
                    break;
                } else {
                    position = 1;
                }
            }

        return position;
    }

    /**
     * Loads the incident graph data for the selected project and date range
     */
    private void getGraphDataForIncident(String fromDate, String toDate){
        // The query carries projectId, fdate and tdate as given. Both callers pass the dates as
        // yyyy-MM-dd.
        String URL = BASE_URL + "Incident_Investigation_Analytical_GraphList?projectId=" + projectId + "&fdate=" + fromDate + "&tdate=" + toDate;
        // A StringRequest built from only a URL issues a GET. Volley delivers both listeners on
        // the main thread, so the charts, dialog and snackbars can be changed directly.
        StringRequest request = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            // A body that is not a JSON object, a missing status, or a missing
                            // array makes org.json throw a JSONException, and the catch below
                            // turns it into the error snackbar.
                            JSONObject jsonObject = new JSONObject(response);
                            ArrayList<String> causeOfIncidentList = new ArrayList<>();
                            ArrayList<String> causeEntryList = new ArrayList<>();
                            ArrayList<String> typeOfIncidentList = new ArrayList<>();
                            // Only a status equal to "success", ignoring case, draws charts. Any
                            // other value shows the "No activity found!" snackbar.
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                ArrayList<BarEntry> values = new ArrayList<>();
                                ArrayList<String> type = new ArrayList<String>();
                                JSONArray tbl_cause_of_incident_master = jsonObject.getJSONArray("tbl_cause_of_incident_master");
                                // The array's length fixes the size of the numbers array, and each
                                // row's count and label are stored at the same index i. This keeps
                                // values aligned with categories when they reach the setter.
                                int causeOfIncidentCount = tbl_cause_of_incident_master.length();
                                Number numbersForCauseOfIncident[] = new Number[causeOfIncidentCount];
                                for (int i=0; i<tbl_cause_of_incident_master.length(); i++) {
                                    JSONObject object = tbl_cause_of_incident_master.getJSONObject(i);
                                    // The cause chart is the only one labelled with the full field
                                    // value rather than an abbreviation.
                                    causeEntryList.add(object.getString("fld_cause_of_incident"));

                                    // The count is read as text and parsed as a float, so text
                                    // that is not a number throws NumberFormatException, which is
                                    // also caught below. For example, "4" becomes 4.0 at this
                                    // row's index.
                                    float val = Float.valueOf(object.getString("count"));
                                    numbersForCauseOfIncident[i] = val;
                                    values.add(new BarEntry(i, val));
                                }

                                // Copies the labels into an array the same length as the numbers
                                // for the setter call.
                                String stockArr[] = new String[causeEntryList.size()];
                                for (int i = 0; i < causeEntryList.size() ; i++) {
                                    stockArr[i] = causeEntryList.get(i);
                                }

                                // An empty array skips the setter, so that chart keeps what it
                                // showed before, or stays undrawn on the first load.
                                if(causeOfIncidentCount>0) {
                                    setCauseOfIncident(numbersForCauseOfIncident,stockArr);
                                }

                                ArrayList<String> typeEntryList = new ArrayList<String>();
                                JSONArray tbl_ehs_incident_investigation = jsonObject.getJSONArray("tbl_ehs_incident_investigation");
                                int typeOfIncidentCount = tbl_ehs_incident_investigation.length();
                                Number numbersForTypeOfIncident[] = new Number[typeOfIncidentCount];
                                for (int i=0; i<tbl_ehs_incident_investigation.length(); i++) {
                                    JSONObject object = tbl_ehs_incident_investigation.getJSONObject(i);
                                    String fld_incident_type_nm = "";
                                    fld_incident_type_nm = object.getString("fld_incident_type_nm");
                                    // fld_abr is required in this array, because getString throws
                                    // when it is missing. The two injury arrays below fall back to
                                    // an empty label instead.
                                    typeEntryList.add(object.getString("fld_abr"));

                                    // Parsed and stored by index in the same way as the cause
                                    // counts.
                                    float val = Float.valueOf(object.getString("count"));
                                    numbersForTypeOfIncident[i] = val;
                                }

                                String stockArr1[] = new String[typeEntryList.size()];
                                for (int i = 0; i < typeEntryList.size() ; i++) {
                                    stockArr1[i] = typeEntryList.get(i);
                                }

                                // As with causes, an empty incident array leaves that chart
                                // unchanged.
                                if(typeOfIncidentCount>0) {
                                    setIncidentType(numbersForTypeOfIncident, stockArr1);
                                }

                                ArrayList<String> typeOfInjuryEntryList = new ArrayList<String>();
                                JSONArray tbl_type_of_injury_master = jsonObject.getJSONArray("tbl_type_of_injury_master");
                                int typeOfInjuryTypeCount = tbl_type_of_injury_master.length();
                                Number numbersForTypeOfInjury[] = new Number[typeOfInjuryTypeCount];
                                for (int i=0; i<tbl_type_of_injury_master.length(); i++) {
                                    JSONObject object = tbl_type_of_injury_master.getJSONObject(i);
                                    String fld_type_of_injury = "";
                                    fld_type_of_injury = object.getString("fld_type_of_injury");
                                    String fld_abr = "";
                                    // A row without fld_abr gets an empty category label but still
                                    // adds its count at the same index.
                                    if (object.has("fld_abr")) {
                                        fld_abr = object.getString("fld_abr");
                                    }
                                    typeOfInjuryEntryList.add(fld_abr);

                                    float val = Float.valueOf(object.getString("count"));
                                    numbersForTypeOfInjury[i] = val;
                                }

                                String stockArr3[] = new String[typeOfInjuryEntryList.size()];
                                for (int i = 0; i < typeOfInjuryEntryList.size() ; i++) {
                                    stockArr3[i] = typeOfInjuryEntryList.get(i);
                                }

                                // An empty type-of-injury array leaves that chart unchanged.
                                if (typeOfInjuryTypeCount>0) {
                                    mpgraphforInjuryType(numbersForTypeOfInjury, stockArr3);
                                }

                                ArrayList<String> bodyPartInjuryEntryList = new ArrayList<String>();
                                JSONArray tbl_body_part_injury_master = jsonObject.getJSONArray("tbl_body_part_injury_master");
                                int bodyPartInjuryTypeCount = tbl_body_part_injury_master.length();
                                Number numbersForBodyPartInjuryType[] = new Number[bodyPartInjuryTypeCount];
                                for (int i=0; i<tbl_body_part_injury_master.length(); i++) {
                                    JSONObject object = tbl_body_part_injury_master.getJSONObject(i);
                                    String fld_body_part = "";
                                    fld_body_part = object.getString("fld_body_part");
                                    String fld_abr = "";
                                    // Same optional fld_abr rule as the type-of-injury rows.
                                    if(object.has("fld_abr")) {
                                        fld_abr = object.getString("fld_abr");
                                    }
                                    bodyPartInjuryEntryList.add(fld_abr);

                                    float val = Float.valueOf(object.getString("count"));
                                    numbersForBodyPartInjuryType[i] = val;
                                }

                                String stockArr4[] = new String[bodyPartInjuryEntryList.size()];
                                for (int i = 0; i < bodyPartInjuryEntryList.size() ; i++) {
                                    stockArr4[i] = bodyPartInjuryEntryList.get(i);
                                }


                                // An empty body-part array leaves that chart unchanged.
                                if (bodyPartInjuryTypeCount>0) {
                                    mpgraphforBodyPartInjuryType(numbersForBodyPartInjuryType, stockArr4);
                                }



                                // The dialog is dismissed only after all four arrays are
                                // processed. If an exception occurs part-way, the catch dismisses
                                // it instead, and charts updated before the failure keep their new
                                // data.
                                if (loadingDialog !=null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                            } else {
                                // A response that parses but reports no success still closes the
                                // dialog before showing the message.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                final Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View snackView = snackbar.getView();
                                snackView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            // Every exception from parsing or drawing ends here, including
                            // JSONException and NumberFormatException. The stack trace is printed
                            // after the snackbar is shown.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            final Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View snackView = snackbar.getView();
                            snackView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures, timeouts and HTTP error statuses arrive here instead of in
                // onResponse.
                dismissDialog.dismissProgressDialog(loadingDialog);
                final Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View snackView = snackbar.getView();
                snackView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // DefaultRetryPolicy takes the initial timeout in milliseconds, the number of retries, and
        // the backoff multiplier. Here the first attempt waits up to 180000 ms, and the single
        // retry waits 180000 plus 180000 times 1.0, which is 360000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // Each call creates its own request queue from the application context and adds the
        // request to it.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(request);
        queue.getCache().clear();
    }
}
