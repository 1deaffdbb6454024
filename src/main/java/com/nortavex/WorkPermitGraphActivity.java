/*
 * Loads work-permit counts for one project over a date range from a server and shows them in two
 * Highcharts column charts: open, closed and rejected permits per type, and the total per type.
 * onCreate reads the intent extras, prepares a base options object for each chart, and either
 * loads the last 30 days at once or waits for a project pick in the spinner. Spinner picks and
 * date-range picks both call getWorkPermitGraphData, which sends a Volley request and passes the
 * parsed arrays to setWorkPermitOC and setWorkPermitTotal. Those two write axes and series into
 * the shared options objects and reload the chart views. The date picker callback is attached
 * again in onResume and removed in onPause.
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
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkPermitGraphActivity extends AppCompatActivity {

    /**
     * Log tag taken from the runtime class's simple name, so every Log.e call here is labelled
     * with the activity's class name.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * Both chart views have drawing switched off in onCreate. setWorkPermitOC and
     * setWorkPermitTotal switch it back on and reload once data arrives.
     */
    public HIChartView bar_chart_work_permit_open_closed, bar_chart_work_permit_total;
    /**
     * Built once in onCreate with chart type, zoom, blank title and disabled exporting and
     * credits. Each data load overwrites their axes and series in place, so the settings made in
     * onCreate carry over to every reload.
     */
    HIOptions optionsForWorkPermitOpenClosed,  optionsForWorkPermitType;
    HIXAxis xAxis1;
    HITitle title1;
    CoordinatorLayout baseLayout;
    HIYAxis yAxis1;
    HIChart chart1;
    Pie pie;
    Projects projects;
    Users users;
    /**
     * Project whose graphs are requested. It holds "0" until onCreate or the spinner sets it from
     * a Projects entry, and every later request, including date-range picks, uses whichever
     * project was set last.
     */
    String projectId = "0";
    /**
     * Prefix of the request URL. It stays empty when the intent carries no "BASE_URL" extra.
     */
    String BASE_URL = "";
    String status = "";
    ArrayList<Projects> projectList;
    TextView tv_view_projects;
    CardView dateFromToCardview;
    Spinner sp_project;
    TextView fromAndToDate;
    Permission permission;
    /**
     * Shown just before each request and closed through dismissDialog in the success, no-data,
     * parse-error and network-error paths. It is cancelable, so the user can also close it while
     * the request is still running.
     */
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_work_permit_graph);

        baseLayout = (CoordinatorLayout) findViewById(R.id.openActivity_baseLayout);

        tv_view_projects = (TextView) findViewById(R.id.tv_view_projects);

        Bundle extras = getIntent().getExtras();

        fromAndToDate = (TextView) findViewById(R.id.tv_date);
        sp_project = (Spinner) findViewById(R.id.sp_project);
        tv_view_projects = (TextView) findViewById(R.id.tv_view_projects);

        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);

        // The extras supply the server prefix, the current project, the user, the full project
        // list and the permission data. The casts assume the sender stored exactly these types
        // under these keys.
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");
        }

        // With more than two projects the user chooses one from the spinner. Otherwise the spinner
        // and its label are hidden and the graphs for the project passed in the intent are
        // requested at once.
        if(projectList.size() > 2) {
            sp_project.setVisibility(View.VISIBLE);
            tv_view_projects.setVisibility(View.VISIBLE);
        } else {
            sp_project.setVisibility(View.GONE);
            tv_view_projects.setVisibility(View.GONE);
            projectId = projects.getProjectId();
            // The default range ends today and starts 30 days earlier. Both ends are in
            // yyyy-MM-dd, the form getWorkPermitGraphData puts into the query, and the same pair
            // is shown in the date label joined by " to ".
            String today = Constants.getCurrentDateTime("yyyy-MM-dd");
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTime(new Date()); // Now use today date.
            c.add(Calendar.DAY_OF_YEAR, -30); // 30 days back
            String nextDate = dateFormat.format(c.getTime());
            Log.e(TAG,"nextDate="+nextDate+",today="+today);
            // The dialog goes up before the request starts so it covers the whole network call.
            // The response handlers are the ones that close it.
            loadingDialog.show();
            fromAndToDate.setText(nextDate+" to "+today);
            getWorkPermitGraphData(nextDate,today);
        }


        // ArrayAdapter shows each Projects entry through its toString. The initial selection is
        // set before the listener is attached, at the index getPosition finds for the intent's
        // project.
        ArrayAdapter<Projects> dataAdapter = new ArrayAdapter<Projects>(getApplicationContext(), android.R.layout.simple_spinner_item, projectList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_project.setAdapter(dataAdapter);
        sp_project.setSelection(getPosition());


        // Each reported selection sets projectId and reloads with a fresh 30-day range ending
        // today. Any range picked earlier in the date picker is replaced, and the label is reset
        // to match.
        sp_project.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                Projects projectData = (Projects) parentView.getSelectedItem();
                projectId = projectData.getProjectId();
                Log.e(TAG,"pId12="+projectId);
                String today = Constants.getCurrentDateTime("yyyy-MM-dd");
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar c = Calendar.getInstance();
                c.setTime(new Date()); // Now use today date.
                c.add(Calendar.DAY_OF_YEAR, -30); // 30 days back
                String nextDate = dateFormat.format(c.getTime());
                Log.e(TAG,"nextDate="+nextDate+",today="+today);
                loadingDialog.show();
                fromAndToDate.setText(nextDate+" to "+today);
                getWorkPermitGraphData(nextDate,today);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });

        // The picker uses the civil calendar with English names. This matches changeDateFormat and
        // changeDateFormatToYYYYMMDD, which parse the picker's long date strings with an English
        // locale.
        CalendarType calendarType = CalendarType.CIVIL;
        Locale language = Locale.ENGLISH;
        PickType pickType = PickType.RANGE_START;


        bar_chart_work_permit_total = (HIChartView) findViewById(R.id.bar_chart_work_permit_total);
        // Drawing stays off until the first data load, so the empty chart is not drawn before
        // setWorkPermitTotal turns drawing on and reloads.
        bar_chart_work_permit_total.setWillNotDraw(true);

        bar_chart_work_permit_open_closed = (HIChartView) findViewById(R.id.bar_chart_work_permit_open_closed);
        bar_chart_work_permit_open_closed.setWillNotDraw(true);

        dateFromToCardview = (CardView) findViewById(R.id.card_date_range);

        final ThemeFactory theme = getDefaultTheme("font/Roboto-Regular.ttf");
        final PrimeCalendar today = CalendarFactory.newInstance(calendarType, language);


        // Base options for the open/closed chart: column type, zoom on both axes, empty title and
        // null subtitle text, with exporting and credits off. setWorkPermitOC adds the axes and
        // series later.
        optionsForWorkPermitOpenClosed = new HIOptions();
        HIChart chart = new HIChart();
        chart.setType("column");
        chart.setZoomType("xy");
        optionsForWorkPermitOpenClosed.setChart(chart);

        HITitle title = new HITitle();
        title.setText("");
        optionsForWorkPermitOpenClosed.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(null);
        optionsForWorkPermitOpenClosed.setSubtitle(subtitle);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        optionsForWorkPermitOpenClosed.setExporting(exporting);

        HICredits hiCredits = new HICredits();
        hiCredits.setEnabled(false);
        optionsForWorkPermitOpenClosed.setCredits(hiCredits);

        bar_chart_work_permit_open_closed.setOptions(optionsForWorkPermitOpenClosed);


        // Same base settings for the per-type total chart. setWorkPermitTotal fills in its axes
        // and series.
        optionsForWorkPermitType = new HIOptions();
        HIChart chart1 = new HIChart();
        chart1.setType("column");
        chart1.setZoomType("xy");
        optionsForWorkPermitType.setChart(chart1);

        HITitle title1 = new HITitle();
        title1.setText("");
        optionsForWorkPermitType.setTitle(title1);

        HISubtitle subtitle1 = new HISubtitle();
        subtitle1.setText(null);
        optionsForWorkPermitType.setSubtitle(subtitle1);

        HIExporting exporting1 = new HIExporting();
        exporting1.setEnabled(false);
        optionsForWorkPermitType.setExporting(exporting1);

        HICredits hiCredits1 = new HICredits();
        hiCredits1.setEnabled(false);
        optionsForWorkPermitType.setCredits(hiCredits1);

        bar_chart_work_permit_total.setOptions(optionsForWorkPermitType);

        // Each tap builds a fresh bottom-sheet picker that starts at today, with the range
        // callback and theme. It is shown under PICKER_TAG so that onResume can find it again in
        // the fragment manager.
        dateFromToCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePicker = PrimeDatePicker.Companion.bottomSheetWith(today).pickRangeDays(rangeDaysPickCallback).applyTheme(theme).build();
                datePicker.show(getSupportFragmentManager(), PICKER_TAG);
            }
        });
        // Also built here so datePicker is not null before the first tap, which lets onPause clear
        // its callback in either case.
        datePicker = PrimeDatePicker.Companion.bottomSheetWith(today).pickRangeDays(rangeDaysPickCallback).applyTheme(theme).build();
    }

    /* Receives the picked date range and reloads the graphs for it. */
    private RangeDaysPickCallback rangeDaysPickCallback = new RangeDaysPickCallback() {
        @Override
        public void onRangeDaysPicked(PrimeCalendar startDate, PrimeCalendar endDate) {
            // Each end is parsed twice from the picker's long date string: once into dd-MM-yyyy
            // for the label and once into yyyy-MM-dd for the request. The label and the query
            // therefore name the same days in different layouts.
            String from_date = changeDateFormat(startDate.getLongDateString());
            String to_date = changeDateFormat(endDate.getLongDateString());
            fromAndToDate.setText(from_date+" to "+to_date);
            String from_dateToPost = changeDateFormatToYYYYMMDD(startDate.getLongDateString());
            String to_dateToPost = changeDateFormatToYYYYMMDD(endDate.getLongDateString());
            // Unlike the spinner path, projectId is left unchanged, so the picked range applies to
            // the project chosen last.
            loadingDialog.show();
            getWorkPermitGraphData(from_dateToPost,to_dateToPost);

        }
    };


    /**
     * Fills the view bar_any_chart12 with a fixed combined chart built from hard-coded values
     * rather than server data. It has five weekly categories, a column series on a second,
     * right-hand y axis and a spline series on the first y axis.
     */
    private void barChartWithLine() {
        HIChartView hiChartView =  (HIChartView) findViewById(R.id.bar_any_chart12);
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
        xaxis.setCategories(new ArrayList<String>(Arrays.asList("Week 1", "Week 2", "Week 3", "Week 4", "Week 5")));
        HICrosshair crosshair = new HICrosshair();
        xaxis.setCrosshair(crosshair);
        options.setXAxis(new ArrayList<HIXAxis>(Collections.singletonList(xaxis)));


        HIYAxis yaxis0 = new HIYAxis();
        HILabels labels0 = new HILabels();
        labels0.setFormat("{value}°C");
        HICSSObject style0 = new HICSSObject();
        style0.setColor("#434348");
        labels0.setStyle(style0);
        yaxis0.setLabels(labels0);
        HITitle title0 = new HITitle();
        title0.setText("Temperature");
        HICSSObject style01 = new HICSSObject();
        style01.setColor("#434348");
        title0.setStyle(style01);
        yaxis0.setTitle(title0);

        HIYAxis yaxis1 = new HIYAxis();
        HILabels labels1 = new HILabels();
        labels1.setFormat("{value} mm");
        HICSSObject style1 = new HICSSObject();
        style1.setColor("#7cb5ec");
        labels1.setStyle(style1);
        yaxis1.setLabels(labels1);
        HITitle title1 = new HITitle();
        title1.setText("Rainfall");
        HICSSObject style11 = new HICSSObject();
        style11.setColor("#7cb5ec");
        title1.setStyle(style11);
        yaxis1.setTitle(title1);
        // The opposite flag puts the second axis on the right. The columns are then read against
        // the mm scale and the spline against the °C scale.
        yaxis1.setOpposite(true);
        options.setYAxis(new ArrayList<HIYAxis>(Arrays.asList(yaxis0, yaxis1)));

        HITooltip tooltip = new HITooltip();
        // A shared tooltip lists both series' values for the hovered category. Each value gets the
        // suffix set on its own series tooltip.
        tooltip.setShared(true);
        options.setTooltip(tooltip);

        HILegend legend = new HILegend();
        legend.setLayout("vertical");
        legend.setAlign("left");
        legend.setX(120);
        legend.setVerticalAlign("top");
        legend.setY(100);
        legend.setFloating(true);
        legend.setBackgroundColor(HIColor.initWithHexValue("FFFFFF"));
        options.setLegend(legend);

        HIColumn column = new HIColumn();
        column.setName("Rainfall");
        // Index 1 points to yaxis1 in the list passed to setYAxis. If that list's order were
        // swapped, the columns would move onto the temperature axis.
        column.setYAxis(1);
        Number[] data2 = {49.9, 71.5, 106.4, 129.2, 144 };
        column.setData(new ArrayList<Number>(Arrays.asList(data2)));

        HITooltip tooltip01 = new HITooltip();
        tooltip01.setValueSuffix(" mm");
        column.setTooltip(tooltip01);

        HISpline spline = new HISpline();
        spline.setName("Temperature");
        Number[] data1 = {7, 6.9, 9.5, 14.5, 18.2};
        spline.setData(new ArrayList<Number>(Arrays.asList(data1)));

        HITooltip tooltip1 = new HITooltip();
        tooltip1.setValueSuffix("°C");
        spline.setTooltip(tooltip1);

        options.setSeries(new ArrayList<HISeries>(Arrays.asList(column, spline)));

        hiChartView.setOptions(options);
    }

    /**
     * Fills bar_any_chart1 with a fixed column chart that supports drilldown. Each of the four
     * top-level points carries a "drilldown" value that names the id of one of four detail series.
     * Tapping a point replaces the view with that series' three named values.
     */
    private void drilldown() {
        HIChartView chartView =  (HIChartView) findViewById(R.id.bar_any_chart1);
        // The drilldown options set below only take effect with the drilldown plugin loaded in the
        // chart view.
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

        final HIXAxis xAxis = new HIXAxis();
        // A category axis takes each point's name as its label, so the top level shows the point
        // names and a drilled view shows the detail names.
        xAxis.setType("category");
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        final HIYAxis yAxis = new HIYAxis();
        HITitle title1 = new HITitle();
        title1.setText("Count");
        yAxis.setTitle(title1);
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});

        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);

        HIPlotOptions lineOptions = new HIPlotOptions();

        HISeries series = new HISeries();
        lineOptions.setSeries(series);

        List<HIDataLabels> dataLabelsList = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setFormat("{point.y:.1f}%");
        dataLabelsList.add(dataLabels);
        options.setPlotOptions(lineOptions);

        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:11px\">{series.name}</span><br>");
        tooltip.setPointFormat("<span style=\"color:{point.color}\">{point.name}</span>: <b>{point.y:.2f}%</b> of total<br/>");
        options.setTooltip(tooltip);

        HIColumn column = new HIColumn();
        column.setName("Brands");
        // colorByPoint gives each top-level column its own colour instead of one colour for the
        // whole series.
        column.setColorByPoint(true);

        HashMap<String, Object> point1 = new HashMap<>();
        point1.put("name", "Week 1");
        point1.put("y", 56);
        // The "drilldown" value must equal the setId of a detail series. For example, "Week 1"
        // here links this point to col1.
        point1.put("drilldown", "Week 1");

        HashMap<String, Object> point2 = new HashMap<>();
        point2.put("name", "Week 2");
        point2.put("y", 72);
        point2.put("drilldown", "Week 2");

        HashMap<String, Object> point3 = new HashMap<>();
        point3.put("name", "Week 3");
        point3.put("y", 75);
        point3.put("drilldown", "Week 3");

        HashMap<String, Object> point4 = new HashMap<>();
        point4.put("name", "Safari");
        point4.put("y", 78);
        point4.put("drilldown", "Week 4");


        HashMap[] data = {point1, point2, point3, point4};
        column.setData(new ArrayList<Object>(Arrays.asList(data)));

        options.setSeries(new ArrayList<>(Arrays.asList(column)));

        HIDrilldown drilldown = new HIDrilldown();

        HIColumn col1 = new HIColumn();
        col1.setName("Week 1");
        // The id is what a top-level point's "drilldown" value refers to. The name is shown as the
        // series name once the user drills into it.
        col1.setId("Week 1");
        Object[] data1 = {"Equipment Waiting", 77};
        Object[] data2 = {"Materials", 82};
        Object[] data3 = {"Re-Work", 100};
        // Each row is a name/value pair, which Highcharts reads as the point's name and its y
        // value.
        col1.setData(new ArrayList<Object>(Arrays.asList(new Object[][]{data1, data2, data3})));

        HIColumn col2 = new HIColumn();
        col2.setName("Week 2");
        col2.setId("Week 2");
        Object[] data4 = {"Equipment Breakdown", 86};
        Object[] data5 = {"HSE", 79};
        Object[] data6 = {"QA/QC", 83};
        col2.setData(new ArrayList<Object>(Arrays.asList(new Object[][]{data4, data5, data6})));

        HIColumn col3 = new HIColumn();
        col3.setName("Week 3");
        col3.setId("Week 3");
        Object[] data7 = {"Materials", 96};
        Object[] data8 = {"No-Permit", 89};
        Object[] data9 = {"Re-Work", 66};
        col3.setData(new ArrayList<Object>(Arrays.asList(new Object[][]{data7, data8, data9})));

        HIColumn col4 = new HIColumn();
        col4.setName("Week 4");
        col4.setId("Week 4");
        Object[] data10 = {"No-Permit", 2.56};
        Object[] data11 = {"Re-Work", 0.77};
        Object[] data12 = {"Survey", 0.42};
        col4.setData(new ArrayList<Object>(Arrays.asList(new Object[][]{data10, data11, data12})));

        HIColumn[] dd = {col1, col2, col3, col4};

        drilldown.setSeries(new ArrayList<>(Arrays.asList(dd)));

        options.setDrilldown(drilldown);

        chartView.setOptions(options);
    }

    /**
     * Draws one "Work Permit" column series in the total chart. labelsTotal become the categories
     * and totalDataTotal the column heights, matched by index, so both arrays must be in the same
     * order. The caller builds both from the same JSON rows. The method writes the axes and series
     * into the shared optionsForWorkPermitType, reapplies those options, turns drawing on and
     * reloads the view.
     */
    private void setWorkPermitTotal(Number[] totalDataTotal, String[]labelsTotal) {

        final HIXAxis xaxis = new HIXAxis();
        xaxis.setShowLastLabel(true);
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(labelsTotal)));
        optionsForWorkPermitType.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        // Create a YAxis object to define how data is displayed on the yAxis
        final HIYAxis yaxis = new HIYAxis();
        // The values are counts, so ticks are whole numbers only and the axis starts at zero.
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setShowLastLabel(true);

        // Create a Title object for the yAxis to set the text
        HITitle ytitle = new HITitle();
        ytitle.setText("Count");

        yaxis.setTitle(ytitle);
        optionsForWorkPermitType.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});



        ArrayList<HISeries> seriesObj = new ArrayList<>();
        final HIColumn column = new HIColumn();
        column.setName("Work Permit");
        // A fresh HIPoint with an empty HIEvents object is needed so that getPoint().getEvents()
        // below returns an object the click handler can be attached to.
        column.setPoint(new HIPoint());
        column.getPoint().setEvents(new HIEvents());
        ArrayList<HIDataLabels> dayLbOC = new ArrayList<HIDataLabels>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dayLbOC.add(dataLabels);
        column.setDataLabels(dayLbOC);

        column.setData(new ArrayList<Number>(Arrays.asList(totalDataTotal)));

        seriesObj.add(column);

        optionsForWorkPermitType.setSeries(seriesObj);
        // The chart passes the clicked point's x and y, as named in the string array. x is rounded
        // to a category index: x 2.7 gives temp 2 and remainder 0.7, which is above 0.5, so index
        // 3; x 2.5 stays at index 2. The result is only logged.
        column.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext hiChartContext) {
                double valX = (double) hiChartContext.getProperty("x");
                double yVal= (double) hiChartContext.getProperty("y");
                int index = 0;
                int temp = (int)valX;
                double deci = valX-temp;
                if(deci > 0.5)
                {
                    index = temp + 1;
                }
                else
                {
                    index = temp;
                }
                Log.e(TAG,"index="+index+",valX="+valX+",yVal=="+yVal);

            }
        }, new String[] { "x","y" }));
        // Drawing is switched on and the view reloaded after setOptions, so the new categories and
        // data are rendered.
        bar_chart_work_permit_total.setOptions(optionsForWorkPermitType);
        bar_chart_work_permit_total.setWillNotDraw(false);
        bar_chart_work_permit_total.reload();
    }

    /**
     * Takes its arrays in the order closed, open, labels, reject, but adds the series as Open,
     * Closed, Reject, and the legend and colours follow that series order. getWorkPermitGraphData
     * passes the arrays in parameter order. All three count arrays line up by index with labels.
     */
    private void setWorkPermitOC(Number[] closedData, Number[] openData, String[] labels, Number[] rejectData) {
        final HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(labels)));
        optionsForWorkPermitOpenClosed.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        // Create a YAxis object to define how data is displayed on the yAxis
        final HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);

        // Create a Title object for the yAxis to set the text
        HITitle ytitle = new HITitle();
        ytitle.setText("Count");

        yaxis.setTitle(ytitle);
        optionsForWorkPermitOpenClosed.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});


        ArrayList<HISeries> seriesObj = new ArrayList<>();
        final HIColumn column = new HIColumn();
        column.setName("Open");
        column.setPoint(new HIPoint());
        // Only the Open series gets a point object with events, so only clicks on open columns
        // reach the handler below.
        column.getPoint().setEvents(new HIEvents());
        ArrayList<HIDataLabels> dayLbOC = new ArrayList<HIDataLabels>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dayLbOC.add(dataLabels);
        column.setDataLabels(dayLbOC);

        column.setData(new ArrayList<Number>(Arrays.asList(openData)));

        seriesObj.add(column);

        HIColumn column1 = new HIColumn();
        column1.setName("Closed");
        ArrayList<HIDataLabels> dayLb = new ArrayList<HIDataLabels>();
        HIDataLabels dataLabels1 = new HIDataLabels();
        dataLabels1.setEnabled(true);
        dayLb.add(dataLabels1);
        column1.setDataLabels(dayLb);

        column1.setData(new ArrayList<Number>(Arrays.asList(closedData)));

        seriesObj.add(column1);

        HIColumn column2 = new HIColumn();
        column2.setName("Reject");
        ArrayList<HIDataLabels> dayLb1 = new ArrayList<HIDataLabels>();
        HIDataLabels dataLabels11 = new HIDataLabels();
        dataLabels11.setEnabled(true);
        dayLb1.add(dataLabels11);
        column2.setDataLabels(dayLb1);

        column2.setData(new ArrayList<Number>(Arrays.asList(rejectData)));

        seriesObj.add(column2);

        optionsForWorkPermitOpenClosed.setSeries(seriesObj);
        // Same rounding of the clicked x to a category index as in setWorkPermitTotal. Here too
        // the result is only logged.
        column.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext hiChartContext) {
                double valX = (double) hiChartContext.getProperty("x");
                double yVal= (double) hiChartContext.getProperty("y");
                int index = 0;
                int temp = (int)valX;
                double deci = valX-temp;
                if(deci > 0.5)
                {
                    index = temp + 1;
                }
                else
                {
                    index = temp;
                }
                Log.e(TAG,"index="+index+",valX="+valX+",yVal=="+yVal);

            }
        }, new String[] { "x","y" }));
        bar_chart_work_permit_open_closed.setOptions(optionsForWorkPermitOpenClosed);
        bar_chart_work_permit_open_closed.setWillNotDraw(false);
        bar_chart_work_permit_open_closed.reload();
        // The view is reloaded with the updated options and then redrawn.
        bar_chart_work_permit_open_closed.redraw();
    }

    /**
     * Maps full category names to short labels, matching regardless of case; for example, "ehs
     * observation" gives "EHS". Any name not in the list gives an empty string.
     */
    private String getCatgoryAbbrevation(String category) {
        if(category.equalsIgnoreCase("EHS Observation"))
            return "EHS";
        else if(category.equalsIgnoreCase("Client Observation"))
            return "Cli";
        else if(category.equalsIgnoreCase("Electrical Inspection"))
            return "Ele";
        else if(category.equalsIgnoreCase("P&M Inspection"))
            return "P&M";
        else if(category.equalsIgnoreCase("Project Walkdown"))
            return "Pro";
        else if(category.equalsIgnoreCase("Workmen Inspection"))
            return "Wor";
        else if(category.equalsIgnoreCase("RO Observation"))
            return "RO";
        else if(category.equalsIgnoreCase("HO Observation"))
            return "HO";
        return "";
    }

    /**
     * Maps hazard names to three-letter labels, matching regardless of case; for example,
     * "weather" gives "Wea". A name not in the list gives an empty string.
     */
    private String getHazardAbbreviation(String category) {
        if(category.equalsIgnoreCase("Physical"))
            return "Phy";
        else if(category.equalsIgnoreCase("Biological"))
            return "Bio";
        else if(category.equalsIgnoreCase("Chemcial"))
            return "Che";
        else if(category.equalsIgnoreCase("Electrical"))
            return "Ele";
        else if(category.equalsIgnoreCase("Physicological"))
            return "Pho";
        else if(category.equalsIgnoreCase("Environmental Impact"))
            return "Env";
        else if(category.equalsIgnoreCase("IDLH"))
            return "IDL";
        else if(category.equalsIgnoreCase("Weather"))
            return "Wea";
        else if(category.equalsIgnoreCase("Others"))
            return "Oth";
        else if(category.equalsIgnoreCase("Statutory Deviataion"))
            return "Sta";
        return "";
    }

    /**
     * The same tag is used when showing the picker and when looking it up in onResume, so both
     * places find the same fragment.
     */
    private static final String PICKER_TAG = "PrimeDatePickerBottomSheet";

    /**
     * Replaced on each card tap, and in onResume by the instance the fragment manager still holds.
     */
    private PrimeDatePicker datePicker = null;

    @Override
    protected void onResume() {
        super.onResume();
        // If picker was initialized previously, and it's added to fragmentManager, then restore the dayPickCallback to listen to its events.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(PICKER_TAG);
        if (fragment != null) {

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

        // Clearing the callback here pairs with onResume, which sets it again only on a picker
        // still held by the fragment manager.
        if (datePicker != null) {
            datePicker.setDayPickCallback(null);
        }
    }

    /**
     * A light theme where only the typeface path is changed. onCreate passes the Roboto font path.
     */
    private ThemeFactory getDefaultTheme(final String typeface) {
        return new LightThemeFactory() {
            @Override
            public String getTypefacePath() {
                return typeface;
            }
        };
    }

    /**
     * Parses the picker's long date form ("EEEE, dd MMMM yyyy") into dd-MM-yyyy for display. Day
     * and month names are parsed in English, as the picker writes them.
     */
    private String changeDateFormat(String inputDate){
        Date date=null;
        SimpleDateFormat input = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
        try {
            date = input.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Output uses the device's default locale, while the parse above always uses English. The
        // result is day-month-year with dashes, for the date label.
        SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy");
        String formatted = output.format(date);
        System.out.println(formatted);
        return formatted;
    }

    /**
     * Same English parse of the picker's long date as changeDateFormat, but the output is
     * yyyy-MM-dd, the layout the request URL uses.
     */
    private String changeDateFormatToYYYYMMDD(String inputDate){
        Date date=null;
        SimpleDateFormat input = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
        try {
            date = input.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");
        String formatted = output.format(date);
        System.out.println(formatted);
        return formatted;
    }

    /**
     * Returns the index in projectList of the entry whose id matches the intent's project id,
     * ignoring case; with no match it returns 1. For ids [a, b, c], project b gives 1 and project
     * c gives 2.
     */
    private int getPosition() {
        int pos = 1;
        for(int i=0;i<projectList.size();i++) {
            Projects temp = projectList.get(i);
            if(projects.getProjectId().equalsIgnoreCase(temp.getProjectId())) {
                pos = i;
                break;
            }
        }
        return pos;
    }
    /**
     * Requests the graph data for projectId between two yyyy-MM-dd dates and, on a "success"
     * status, fills both charts. Every outcome closes the loading dialog, and every outcome other
     * than success shows a red snackbar.
     */
    private void getWorkPermitGraphData(String from_dateToPost,String to_dateToPost) {
        try {
            Constants.convertDateFormat(from_dateToPost,"yyyy-MM-dd", "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Constants.convertDateFormat(to_dateToPost,"yyyy-MM-dd", "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The dates go into the query in yyyy-MM-dd. For example, projectId 12 gives BASE_URL +
        // "getWorkPermitGraphsList?projectId=12&fromDate=" + from + "&toDate=" + to.
        String URL = BASE_URL+"getWorkPermitGraphsList?projectId="+projectId+"&fromDate="+from_dateToPost+"&toDate="+to_dateToPost;
        Log.e(TAG,"workpermit url="+URL);

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                JSONObject object;
                try {
                    System.out.println(URL);
                    object = new JSONObject(response);
                    ArrayList<String> arrayList1 = new ArrayList<>();
                    // Only a status of "success", in any case, leads to parsing. Any other status
                    // shows "No activity found!" and leaves both charts as they were.
                    if(object.getString("status").equalsIgnoreCase("success"))
                    {
                        // Each row of workPermitTypeOC becomes one category: its fld_abbreviation
                        // is the label, and its three totals go into typeClosed, typeOpen and
                        // typeReject at the same index. Label i and the three counts at i
                        // therefore describe the same permit type. A missing key makes getString
                        // or getInt throw, which lands in the catch below.
                        JSONArray jsonArray= object.getJSONArray("workPermitTypeOC");
                        Number typeClosed[] = new Number[jsonArray.length()];
                        Number typeOpen[] = new Number[jsonArray.length()];
                        Number typeReject[] = new Number[jsonArray.length()];
                        for(int i=0; i<jsonArray.length(); i++) {
                            JSONObject jObj = jsonArray.getJSONObject(i);

                            String label= jObj.getString("fld_abbreviation");
                            String permitType = jObj.getString("fld_permit_type");
                            int totalClose= jObj.getInt("total_close");
                            int totalOpen= jObj.getInt("total_open");
                            int totalReject= jObj.getInt("total_reject");


                            typeClosed[i] = totalClose;
                            typeOpen[i] = totalOpen;
                            typeReject[i] = totalReject;
                            arrayList1.add(label);
                        }
                        // The labels are copied into an array because setWorkPermitOC takes
                        // String[].
                        String[] labels = new String[arrayList1.size()];
                        for(int i=0;i<arrayList1.size();i++) {
                            labels[i] = arrayList1.get(i);
                        }

                        // With zero rows the open/closed chart is not updated, so it keeps
                        // whatever it last showed, or stays blank if nothing has been drawn yet.
                        if(typeOpen.length > 0)
                        {
                            setWorkPermitOC(typeClosed, typeOpen, labels,typeReject);
                        }

                        ArrayList<String> arrayList = new ArrayList<>();
                        // The totals are parsed separately from their own array. Each chart sets
                        // its own categories, so the two arrays can list different types or a
                        // different order.
                        JSONArray jsonArrayTotal= object.getJSONArray("workPermitTypeTotal");
                        Number typeTotal[] = new Number[jsonArrayTotal.length()];

                        for(int i=0; i<jsonArrayTotal.length(); i++) {
                            JSONObject jObjTotal = jsonArrayTotal.getJSONObject(i);

                            String permitTypeTotal = jObjTotal.getString("fld_permit_type");
                            String labelTotal= jObjTotal.getString("fld_abbreviation");
                            int totalVal = jObjTotal.getInt("total");

                            arrayList.add(labelTotal);
                            typeTotal[i] = totalVal;
                        }
                        String[] labelsTotal = new String[arrayList.size()];
                        for(int i=0;i<arrayList.size();i++) {
                            labelsTotal[i] = arrayList.get(i);
                        }

                        if(typeTotal.length > 0)
                        {
                            setWorkPermitTotal(typeTotal, labelsTotal);
                        }

                        // The dialog closes only after both charts have been given their data.
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);

                    }
                    else {
                        // The no-data path closes the dialog here because the success branch's
                        // close is not reached.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(
                                getApplicationContext(), R.color.NotStarted
                        ));

                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });

                        // Changing action button text color
                        snackbar.setActionTextColor(ContextCompat.getColor(
                                getApplicationContext(), R.color.textWhite
                        ));

                        snackbar.show();
                    }
                } catch (Exception e) {
                    // Any JSON error ends here, including a non-JSON body or a missing key or
                    // array. A chart already updated earlier in the same response keeps its new
                    // data.
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(
                            getApplicationContext(), R.color.NotStarted
                    ));

                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    // Changing action button text color
                    snackbar.setActionTextColor(ContextCompat.getColor(
                            getApplicationContext(), R.color.textWhite
                    ));

                    snackbar.show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and HTTP error responses arrive here once Volley's retries are
                // used up.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(
                        getApplicationContext(), R.color.NotStarted
                ));

                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                // Changing action button text color
                snackbar.setActionTextColor(ContextCompat.getColor(
                        getApplicationContext(), R.color.textWhite
                ));

                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });
        // 180000 ms gives each attempt an initial timeout of 180 seconds, with Volley's default
        // retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new RequestQueue is created on every call, and its cache is cleared right after the
        // request is queued.
        RequestQueue rQueue = Volley.newRequestQueue(getApplicationContext());
        rQueue.add(stringRequest);
        rQueue.getCache().clear();
    }
}
