/*
 * Shows two column charts of inspection counts for one project over a date range, using data
 * fetched from a server. onCreate reads the base URL, the current project, the project list and
 * the permission from the intent extras. It then gives each chart view a base HIOptions and starts
 * a default fetch of the last 30 days. That fetch runs at once when the list has two or fewer
 * entries, and otherwise whenever a spinner item is selected. getInspectionData fills the
 * inspection-type chart and then chains into getInspectionChecklistData, which fills the
 * checklist-type chart. The loading dialog shown before the chain is dismissed when the second
 * request succeeds or when either request fails. A date-range bottom sheet runs the same chain for
 * the picked days, and its callback is detached in onPause and reattached in onResume.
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
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class InspectionGraphActivity extends AppCompatActivity {
    /**
     * Root layout used as the anchor for every error and empty-result Snackbar.
     */
    CoordinatorLayout baseLayout;
    /**
     * Log tag; getClass() makes it the runtime class's simple name.
     */
    private String TAG = getClass().getSimpleName();
    TextView tv_view_projects;
    HIChart chart1;
    HITitle title1;
    HIXAxis xAxis1;
    HIYAxis yAxis1;
    Pie pie;
    /**
     * Project passed in the extras; its id fixes projectId when the spinner is hidden, and
     * getPosition uses it to choose the spinner's first selection.
     */
    Projects projects;
    Users users;
    Permission permission;
    /**
     * Spinner entries; when there are more than two, the user can switch projects.
     */
    ArrayList<Projects> projectList;
    /**
     * Shows the active range as "start to end"; the picker callback writes dd-MM-yyyy, while the
     * default 30-day path writes yyyy-MM-dd.
     */
    TextView fromAndToDate;
    /**
     * Both views have drawing switched off in onCreate; the count setters switch it back on once
     * they have data to plot.
     */
    public HIChartView bar_chart_checklist_type, bar_chart_inspection_type;
    /**
     * Created once in onCreate and changed in place by the count setters, so the chart type,
     * title, exporting and credits settings carry over while axes and series are replaced on each
     * fetch.
     */
    HIOptions optionsForChecklistType,optionsForInspection;
    CardView dateFromToCardview;
    Spinner sp_project;
    /**
     * Sent to the server as the programid query parameter; it stays "0" until a project is chosen
     * or taken from the extras.
     */
    String projectId ="0";
    /**
     * Shown before each fetch chain and dismissed through dismissDialog on the final success or on
     * any failure.
     */
    Dialog loadingDialog;
    /**
     * Endpoint names are appended directly with no separator, so any path separator must already
     * end this value.
     */
    String BASE_URL = "";
    String status = "";

    /**
     * Fragment tag under which the picker is shown, so onResume can find a picker that was
     * restored after recreation.
     */
    private static final String PICKER_TAG = "PrimeDatePickerBottomSheet";
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * The most recently built or restored picker; onPause clears its callback and onResume sets it
     * again.
     */
    private PrimeDatePicker datePicker = null;
    /**
     * Converts the picked days twice: once to dd-MM-yyyy for the label, and once to yyyy-MM-dd for
     * getInspectionData, which converts the dates again to dd-MM-yyyy for the URL.
     */
    private RangeDaysPickCallback rangeDaysPickCallback = new RangeDaysPickCallback() {

        @Override
        public void onRangeDaysPicked(PrimeCalendar startDay, PrimeCalendar endDay) {
            String startDate, endDate;
            // changeDateFormat parses the long date string as day name, day, month name and year
            // in English, so the string must follow that shape.
            startDate = changeDateFormat(startDay.getLongDateString());
            endDate = changeDateFormat(endDay.getLongDateString());

            fromAndToDate.setText(startDate+" to "+endDate);

            startDate = changeDateFormatToYYYYMMDD(startDay.getLongDateString());
            endDate = changeDateFormatToYYYYMMDD(endDay.getLongDateString());

            // The dialog is shown before the request; the second response handler or any error
            // handler hides it.
            loadingDialog.show();

            // The picked range replaces the default 30 days, but a later spinner selection resets
            // the range to the last 30 days.
            getInspectionData(startDate, endDate);
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_inspection_graph);

        baseLayout = findViewById(R.id.openActivity_baseLayout);
        tv_view_projects = findViewById(R.id.tv_view_projects);

        // Only read inside the null check below; without extras, every field it would set keeps
        // its initial value.
        Bundle extras = getIntent().getExtras();
        fromAndToDate=findViewById(R.id.tv_date);
        sp_project=findViewById(R.id.sp_project);
        tv_view_projects=findViewById(R.id.tv_view_projects);


        // Cancelable, so the back key can hide the dialog while requests are still in flight.
        loadingDialog = new Dialog(InspectionGraphActivity.this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);

        if (extras != null) {
            BASE_URL=extras.getString("BASE_URL", BASE_URL);
            projects=(Projects)extras.getSerializable("projects");
            users=(Users)extras.getSerializable("users");
            projectList=(ArrayList<Projects>)extras.getSerializable("projectlist");
            permission=(Permission)extras.getSerializable("permission");
            status=extras.getString("status");
        }

        // More than two projects shows the spinner and leaves fetching to its selection listener;
        // otherwise the passed project is fixed and the default fetch starts here.
        if(projectList.size()>2){
            sp_project.setVisibility(View.VISIBLE);
            tv_view_projects.setVisibility(View.VISIBLE);
        }else{
            sp_project.setVisibility(View.GONE);
            tv_view_projects.setVisibility(View.GONE);

            this.projectId=projects.getProjectId();

            // The end date is today, formatted yyyy-MM-dd through the Constants helper.
            String endDate=Constants.getCurrentDateTime("yyyy-MM-dd");
            String startDate="";

            // default range: the last 30 days
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            // A negative DATE offset lets Calendar roll back across month and year boundaries, so
            // early-month dates land correctly in the previous month.
            c.add(Calendar.DATE, -30);

            startDate = dateFormat.format(c.getTime());

            Log.e(TAG, "nextDate="+ startDate+",today="+endDate );


            loadingDialog.show();

            fromAndToDate.setText(startDate +" to "+endDate);
            getInspectionData(startDate, endDate);

        }

        // A raw ArrayAdapter labels each entry with the Projects object's toString.
        ArrayAdapter dataAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item,
                projectList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        sp_project.setAdapter(dataAdapter);
        // Starts on the passed project's index; getPosition returns 1 when no id matches.
        sp_project.setSelection(getPosition());

        // Each selection switches projectId to the chosen project, resets the range to the last 30
        // days and refetches both charts.
        sp_project.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long id) {

                String endDate;
                String startDate="";
                // getSelectedItem returns the Projects object at the chosen position, because the
                // adapter is backed by projectList.
                Projects p = (Projects) arg0.getSelectedItem();

                projectId=p.getProjectId();
                Log.e(TAG, "pId12="+projectId);

                endDate=Constants.getCurrentDateTime("yyyy-MM-dd");

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                Calendar c = Calendar.getInstance();
                c.setTime(new Date());
                c.add(Calendar.DATE, -30);

                startDate = dateFormat.format(c.getTime());

                Log.e(TAG, "nextDate="+ startDate+",today="+endDate );

                loadingDialog.show();

                fromAndToDate.setText(startDate +" to "+endDate);
                getInspectionData(startDate, endDate);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Civil calendar in English, so the picker's long date strings match the English pattern
        // used by changeDateFormat.
        CalendarType calendarType = CalendarType.CIVIL;
        Locale locale = Locale.ENGLISH;
        PickType type = PickType.RANGE_START;

        bar_chart_checklist_type = findViewById(R.id.bar_chart_checklist_type);
        // Keeps the view from drawing its empty options until setChecklistTypeCount turns drawing
        // back on.
        bar_chart_checklist_type.setWillNotDraw(true);

        bar_chart_inspection_type = findViewById(R.id.bar_chart_inspection_type);
        bar_chart_inspection_type.setWillNotDraw(true);

        /*..................date range picker.............*/
        dateFromToCardview=findViewById(R.id.card_date_range);

        // Light theme whose only change is the typeface path given here.
        final ThemeFactory theme =  getDefaultTheme("font/Roboto-Regular.ttf");
        // The picker opens on today's date in the chosen calendar and locale.
        final PrimeCalendar today = CalendarFactory.newInstance(calendarType, locale);

        /*......Highchart......*/
        optionsForInspection = new HIOptions();

        // Column chart with zoom on both axes; its axes and series are left empty until
        // setInspectionTypeCount fills them.
        HIChart chart = new HIChart();
        chart.setType("column");
        chart.setZoomType("xy");

        optionsForInspection.setChart(chart);

        HITitle title = new HITitle();
        title.setText("");
        optionsForInspection.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(null);
        optionsForInspection.setSubtitle(subtitle);

        // Turning off exporting and credits removes the chart's export menu and credits label.
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);

        optionsForInspection.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);

        optionsForInspection.setCredits(credits);

        bar_chart_inspection_type.setOptions(optionsForInspection);

        // Second chart with the same base settings, completed later by setChecklistTypeCount.
        optionsForChecklistType = new HIOptions();

        HIChart chart1 = new HIChart();
        chart1.setType("column");
        chart1.setZoomType("xy");

        optionsForChecklistType.setChart(chart1);

        HITitle title1 = new HITitle();
        title1.setText("");
        optionsForChecklistType.setTitle(title1);

        HISubtitle subtitle1 = new HISubtitle();
        subtitle1.setText(null);
        optionsForChecklistType.setSubtitle(subtitle1);

        HIExporting exporting1 = new HIExporting();
        exporting1.setEnabled(false);

        optionsForChecklistType.setExporting(exporting1);

        HICredits credits1 = new HICredits();
        credits1.setEnabled(false);

        optionsForChecklistType.setCredits(credits1);

        bar_chart_checklist_type.setOptions(optionsForChecklistType);

        // Each tap builds a new picker and shows it under PICKER_TAG, replacing the one stored in
        // datePicker.
        dateFromToCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePicker = PrimeDatePicker.Companion.bottomSheetWith(today)
                        .pickRangeDays(rangeDaysPickCallback)
                        .applyTheme(theme)
                        .build();
                datePicker.show(getSupportFragmentManager(), PICKER_TAG);
            }
        });

        // Built once here so datePicker already holds a picker before the first tap.
        datePicker = PrimeDatePicker.Companion.bottomSheetWith(today)
                .pickRangeDays(rangeDaysPickCallback)
                .applyTheme(theme)
                .build();
        /*................date range picker done..........*/
    }

    /**
     * Builds a dual-axis chart on bar_any_chart12 from fixed values: rainfall columns against a
     * right-hand mm axis and a temperature spline against a left-hand °C axis, over five week
     * categories.
     */
    private void barChartWithLine() {
        HIChartView demoView = findViewById(R.id.bar_any_chart12);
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
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(new String[]{"Week 1", "Week 2", "Week 3", "Week 4", "Week 5"})));
        // A crosshair on the x axis highlights the hovered category across both series.
        HICrosshair crosshair=new HICrosshair();

        xaxis.setCrosshair(crosshair);

        options.setXAxis(new ArrayList<HIXAxis>(Collections.singletonList(xaxis)));

        // The first y axis is index 0, on the left, for temperature; the second, set opposite
        // below, is index 1, on the right, for rainfall.
        HIYAxis yaxis = new HIYAxis();

        HILabels yaxisLabel=new HILabels();
        yaxisLabel.setFormat("{value}°C");
        HICSSObject cssObject = new HICSSObject();
        cssObject.setColor("#434348");
        yaxisLabel.setStyle(cssObject);
        yaxis.setLabels(yaxisLabel);

        HITitle yaxisTitle=new HITitle();
        yaxisTitle.setText("Temperature");

        HICSSObject cssObject2 = new HICSSObject();
        cssObject2.setColor("#434348");
        yaxisTitle.setStyle(cssObject2);
        yaxis.setTitle(yaxisTitle);


        HIYAxis yaxis2 = new HIYAxis();

        HILabels yaxisLabel2=new HILabels();
        yaxisLabel2.setFormat("{value} mm");
        HICSSObject cssObject22 = new HICSSObject();
        cssObject22.setColor("#7cb5ec");
        yaxisLabel2.setStyle(cssObject22);

        yaxis2.setLabels(yaxisLabel2);

        HITitle yaxisTitle2=new HITitle();
        yaxisTitle2.setText("Rainfall");

        HICSSObject cssObject222 = new HICSSObject();
        cssObject222.setColor("#7cb5ec");
        yaxisTitle2.setStyle(cssObject222);
        yaxis2.setTitle(yaxisTitle2);
        yaxis2.setOpposite(true);

        options.setYAxis(new ArrayList<>(Arrays.asList(yaxis,yaxis2)));

        HITooltip tooltip = new HITooltip();
        // A shared tooltip lists both series' values for the hovered week.
        tooltip.setShared(true);
        options.setTooltip(tooltip);

        HILegend legend = new HILegend();
        legend.setLayout("vertical");
        legend.setAlign("left");
        legend.setX(120);
        legend.setVerticalAlign("top");
        legend.setY(100);
        // The floating legend sits over the plot area, 120 px from the left and 100 px from the
        // top, with a white background so it stays readable over the plot.
        legend.setFloating(true);
        legend.setBackgroundColor(HIColor.initWithHexValue("FFFFFF"));
        options.setLegend(legend);

        HIColumn column = new HIColumn();
        column.setName("Rainfall");
        // Binds the rainfall columns to y axis index 1, the opposite mm axis; the spline sets no
        // index and so plots on axis 0.
        column.setYAxis(1);
        column.setData(new ArrayList<Object>(Arrays.asList(49.9, 71.5, 106.4, 129.2, 144)));
        column.setTooltip(new HITooltip());
        column.getTooltip().setValueSuffix(" mm");

        HISpline spline = new HISpline();
        spline.setName("Temperature");
        spline.setData(new ArrayList<Object>(Arrays.asList(7, 6.9, 9.5, 14.5, 18.2)));
        spline.setTooltip(new HITooltip());
        spline.getTooltip().setValueSuffix("°C");

        options.setSeries(new ArrayList<>(Arrays.asList(column, spline)));

        demoView.setOptions(options);
    }

    /**
     * Builds a drilldown column chart on bar_any_chart1: four top-level columns, each of which
     * opens a three-column breakdown when clicked.
     */
    private void drilldown() {
        HIChartView demoView = findViewById(R.id.bar_any_chart1);
        // The drilldown module must be listed in plugins; without it, clicking a column does not
        // open its breakdown.
        demoView.plugins = new ArrayList<>(Arrays.asList("drilldown"));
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

        final HIXAxis xaxis = new HIXAxis();
        xaxis.setType("category");

        // The double-brace form creates an anonymous ArrayList subclass that holds the single
        // axis.
        options.setXAxis(new ArrayList(){{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");

        options.setYAxis(new ArrayList(){{
            add(yaxis);
        }});

        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setSeries(new HISeries());

        ArrayList dataLabels = new ArrayList();
        HIDataLabels dataLabels1 = new HIDataLabels();
        dataLabels1.setEnabled(true);
        dataLabels1.setFormat("{point.y:.1f}%");

        dataLabels.add(dataLabels1);

        options.setPlotOptions(plotOptions);

        HITooltip tooltip = new HITooltip();
        // {series.name} heads the tooltip, and {point.y:.2f} prints the value to two decimals, so
        // a y of 56 shows as 56.00%.
        tooltip.setHeaderFormat("<span style=\"font-size:11px\">{series.name}</span><br>");
        tooltip.setPointFormat("<span style=\"color:{point.color}\">{point.name}</span>: <b>{point.y:.2f}%</b> of total<br/>");

        options.setTooltip(tooltip);

        HIColumn column = new HIColumn();
        column.setName("Brands");
        // colorByPoint gives each top-level column its own color instead of a single series color.
        column.setColorByPoint(true);

        // Each point map gives the column's label (name), height (y) and drilldown key; the key
        // must equal the id of one series in the HIDrilldown below.
        HashMap data = new HashMap();
        data.put("name", "Week 1");
        data.put("y", 56);
        data.put("drilldown", "Week 1");

        HashMap data1 = new HashMap();
        data1.put("name", "Week 2");
        data1.put("y", 72);
        data1.put("drilldown", "Week 2");

        HashMap data2 = new HashMap();
        data2.put("name", "Week 3");
        data2.put("y", 75);
        data2.put("drilldown", "Week 3");

        HashMap data3 = new HashMap();
        // The label differs from the others, but clicking this column still opens the Week 4
        // breakdown, because only the drilldown key is matched.
        data3.put("name", "Safari");
        data3.put("y", 78);
        data3.put("drilldown", "Week 4");


        column.setData(new ArrayList<Object>(Arrays.asList(data, data1,data2,data3)));

        options.setSeries(new ArrayList(){{
            add(column);
        }});

        HIDrilldown drilldown1 = new HIDrilldown();

        HIColumn  column1 = new HIColumn();
        column1.setName("Week 1");
        // This id is what a top-level point's drilldown value must match for its click to open
        // this series.
        column1.setId("Week 1");
        // Each Object[] is a name and value pair, and the name becomes the category label in the
        // breakdown view.
        column1.setData(new ArrayList(Arrays.asList(
                new Object[]{"Equipment Waiting", 77},
                new Object[]{"Materials", 82},
                new Object[]{"Re-Work", 100}
        )));

        HIColumn  column2 = new HIColumn();
        column2.setName("Week 2");
        column2.setId("Week 2");
        column2.setData(new ArrayList(Arrays.asList(
                new Object[]{"Equipment Breakdown", 86},
                new Object[]{"HSE", 79},
                new Object[]{"QA/QC", 83}
        )));

        HIColumn  column3 = new HIColumn();
        column3.setName("Week 3");
        column3.setId("Week 3");
        column3.setData(new ArrayList(Arrays.asList(
                new Object[]{"Materials", 96},
                new Object[]{"No-Permit",89},
                new Object[]{"Re-Work", 66}
        )));

        HIColumn  column4 = new HIColumn();
        column4.setName("Week 4");
        column4.setId("Week 4");
        column4.setData(new ArrayList(Arrays.asList(
                new Object[]{"No-Permit", 2.56},
                new Object[]{"Re-Work", 0.77},
                new Object[]{"Survey",0.42}
        )));

        drilldown1.setSeries(new ArrayList(Arrays.asList(
                column1, column2, column3, column4
        )));

        options.setDrilldown(drilldown1);

        demoView.setOptions(options);
    }

    /**
     * Plots counts on the checklist-type chart. datas1[i] is drawn over category mDays[i], so both
     * arrays must be the same length and in the same order. The axes and the single series are
     * replaced on every call, and the view is then redrawn.
     */
    private void setChecklistTypeCount(Number[] datas1, String[] mDays) {
        HIXAxis xaxis1 = new HIXAxis();
        xaxis1.setShowLastLabel(true);

        // Categories take the given names in order, so the server's array order sets the
        // left-to-right order of the columns.
        xaxis1.setCategories(new ArrayList<>(Arrays.asList(mDays)));
        optionsForChecklistType.setXAxis(new ArrayList(){{
            add(xaxis1);
        }});

        HIYAxis yaxis1 = new HIYAxis();
        // Integer ticks from a floor of zero, since the values are counts.
        yaxis1.setAllowDecimals(false);
        yaxis1.setMin(0);
        yaxis1.setShowLastLabel(true);

        yaxis1.setTitle(new HITitle());
        yaxis1.getTitle().setText("Count");

        optionsForChecklistType.setYAxis(new ArrayList(){{
            add(yaxis1);
        }});

        ArrayList<HISeries> series = new ArrayList<>();
        HIColumn column = new HIColumn();
        column.setName("Inspection Tracker");

        // A point with an events object has to exist before the click handler can be set on it
        // below.
        HIPoint point=new HIPoint();
        column.setPoint(point);
        HIEvents events = new HIEvents();
        column.getPoint().setEvents(events);

        ArrayList dataLabels = new ArrayList();
        HIDataLabels dataLabels1 = new HIDataLabels();
        dataLabels1.setEnabled(true);

        dataLabels.add(dataLabels1);

        // Data labels print each count above its column.
        column.setDataLabels(dataLabels);
        column.setData(new ArrayList<>(Arrays.asList(datas1)));
        series.add(column);

        optionsForChecklistType.setSeries(series);

        // The HIFunction asks the chart for the clicked point's x and y properties, and then only
        // logs them.
        column.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext hiChartContext) {

                double valX = (double) hiChartContext.getProperty("x");
                double yVal = (double) hiChartContext.getProperty("y");
                // round the clicked x position to the nearest category index
                int oriX = (int) valX;
                // Rounds x to the nearest category index: an x of 2.7 gives oriX 2 and a fraction
                // of 0.7, which becomes index 3, while 2.5 stays 2 because the test is strictly
                // greater than 0.5.
                int newX = ((valX - oriX) > 0.5) ? (oriX + 1) :oriX;

                Log.e(TAG, "index="+newX+",valX="+valX+",yVal=="+yVal);
            }
        }, new String[]{"x", "y"}));
        // The changed options are set again, drawing is turned back on, and reload makes the view
        // render the new axes and series.
        bar_chart_checklist_type.setOptions(optionsForChecklistType);
        bar_chart_checklist_type.setWillNotDraw(false);
        bar_chart_checklist_type.reload();

    }

    /**
     * Same steps as setChecklistTypeCount, applied to optionsForInspection and the inspection-type
     * view, with the same parallel-array rule for datas1 and mDays.
     */
    private void setInspectionTypeCount(Number[] datas1, String[] mDays) {

        HIXAxis xaxis1 = new HIXAxis();
        xaxis1.setShowLastLabel(true);

        xaxis1.setCategories(new ArrayList<>(Arrays.asList(mDays)));
        optionsForInspection.setXAxis(new ArrayList(){{
            add(xaxis1);
        }});

        HIYAxis yaxis1 = new HIYAxis();
        yaxis1.setAllowDecimals(false);
        yaxis1.setMin(0);
        yaxis1.setShowLastLabel(true);

        yaxis1.setTitle(new HITitle());
        yaxis1.getTitle().setText("Count");

        optionsForInspection.setYAxis(new ArrayList(){{
            add(yaxis1);
        }});

        ArrayList<HISeries> series = new ArrayList<>();
        HIColumn column = new HIColumn();
        column.setName("Inspection Tracker");

        HIPoint point=new HIPoint();
        column.setPoint(point);
        HIEvents events = new HIEvents();
        column.getPoint().setEvents(events);

        ArrayList dataLabels = new ArrayList();
        HIDataLabels dataLabels1 = new HIDataLabels();
        dataLabels1.setEnabled(true);

        dataLabels.add(dataLabels1);

        column.setDataLabels(dataLabels);
        column.setData(new ArrayList<>(Arrays.asList(datas1)));
        series.add(column);

        optionsForInspection.setSeries(series);

        column.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext hiChartContext) {

                double valX = (double) hiChartContext.getProperty("x");
                double yVal = (double) hiChartContext.getProperty("y");
                // round the clicked x position to the nearest category index
                int oriX = (int) valX;
                // Same nearest-index rounding as in setChecklistTypeCount, used only for logging.
                int newX = ((valX - oriX) > 0.5) ? (oriX + 1) :oriX;

                Log.e(TAG, "index="+newX+",valX="+valX+",yVal=="+yVal);
            }
        }, new String[]{"x", "y"}));
        // Reload after setting the options, so the view shows the new categories and counts.
        bar_chart_inspection_type.setOptions(optionsForInspection);
        bar_chart_inspection_type.setWillNotDraw(false);
        bar_chart_inspection_type.reload();

    }

    /**
     * Maps eight category names to short labels, ignoring case; any other name returns an empty
     * string, and a null argument throws NullPointerException on the first comparison.
     */
    private String getCatgoryAbbrevation(String categoryname) {

        if(categoryname.equalsIgnoreCase("EHS Observation")){
            return "EHS";
        }else if (categoryname.equalsIgnoreCase("Client Observation")){
            return "Cli";
        } else if (categoryname.equalsIgnoreCase("Electrical Inspection")){
            return "Ele";
        } else if (categoryname.equalsIgnoreCase("P&M Inspection")){
            return "P&M";
        } else if (categoryname.equalsIgnoreCase("Project Walkdown")) {
            return "Pro";
        }else if (categoryname.equalsIgnoreCase("Workmen Inspection")) {
            return "Wor";
        }else if (categoryname.equalsIgnoreCase("RO Observation")) {
            return "RO";
        }else if (categoryname.equalsIgnoreCase("HO Observation")) {
            return "HO";
        }
        return "";
    }

    /**
     * Maps ten hazard names, spelled exactly as listed and ignoring case, to three-letter labels;
     * any other spelling returns an empty string.
     */
    private String getHazardAbbreviation(String hazardname) {
        if(hazardname.equalsIgnoreCase("Physical")){
            return "Phy";
        } else if(hazardname.equalsIgnoreCase("Biological")){
            return "Bio";
        }else if(hazardname.equalsIgnoreCase("Chemcial")){
            return "Che";
        }else if(hazardname.equalsIgnoreCase("Electrical")){
            return "Ele";
        }else if(hazardname.equalsIgnoreCase("Physicological")){
            return "Pho";
        }else if(hazardname.equalsIgnoreCase("Environmental Impact")){
            return "Env";
        }else if(hazardname.equalsIgnoreCase("IDLH")){
            return "IDL";
        } else if(hazardname.equalsIgnoreCase("Weather")){
            return "Wea";
        }else if(hazardname.equalsIgnoreCase("Others")){
            return "Oth";
        } else if(hazardname.equalsIgnoreCase("Statutory Deviataion")){
            return "Sta";
        }
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After recreation the fragment manager may hold a restored picker under PICKER_TAG;
        // pointing it at this activity's callback again lets a picked range still reach
        // getInspectionData.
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
        // Detaches the callback while paused so that a pick cannot trigger a fetch; onResume sets
        // it again.
        if (datePicker != null) {
            datePicker.setDayPickCallback(null);
        }
    }

    private ThemeFactory getDefaultTheme( String typeface) {

        // Only the typeface path is overridden; every other theme value comes from
        // LightThemeFactory.
        return new LightThemeFactory() {
            @Override
            public String getTypefacePath() {

                return typeface;

            }
        };
    }

    /**
     * Turns the picker's English day-name long date into dd-MM-yyyy for the range label; the
     * output format uses the default locale.
     */
    private String changeDateFormat(String str){
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf = new SimpleDateFormat("dd-MM-yyyy");
        String returnStr = sdf.format(date);
        System.out.println(returnStr);

        return returnStr;
    }

    /**
     * Same parse as changeDateFormat, but outputs yyyy-MM-dd, the form getInspectionData converts
     * for the URL.
     */
    private String changeDateFormatToYYYYMMDD(String str){
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        String returnStr = sdf.format(date);
        System.out.println(returnStr);

        return returnStr;
    }

    /**
     * Linear scan for the first entry whose project id matches the passed project's id, ignoring
     * case; an empty list or a missing id gives 1.
     */
    private int getPosition() {
        int position=1;
        for(int a=0;a<projectList.size(); a++) {
            Projects p = projectList.get(a);

            if(projects.getProjectId().equalsIgnoreCase(p.getProjectId())){
                position=a;
                break;
            }
        }
        return position;
    }

    /**
     * Expects yyyy-MM-dd dates and begins the two-request chain. This request fills the
     * inspection-type chart; on success it calls getInspectionChecklistData with the same
     * unconverted dates, and the loading dialog stays up until that second request finishes.
     */
    private void getInspectionData(String mFromDate, final String mToDate) {
        String fromDate="", toDate="";

        try {
            // Converts to the dd-MM-yyyy form used in the query; if parsing fails, the input
            // string is sent unchanged.
            fromDate=Constants.convertDateFormat(mFromDate, "yyyy-MM-dd", "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();

            fromDate=mFromDate;
        }

        try {
            toDate=Constants.convertDateFormat(mToDate, "yyyy-MM-dd", "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();

            toDate=mToDate;
        }

        // The query values are concatenated without URL encoding, so projectId and the dates must
        // not contain reserved characters.
        final String URL = BASE_URL +"getChecklistChart?programid="+projectId+"&fromDate="+fromDate+"&toDate="+toDate;

        Log.e(TAG, "inspection_url="+URL);

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    ArrayList<String> catlist = new ArrayList<String>();

                    // Only a status of "success", in any case, is treated as data; any other
                    // status shows "No activity found!" and the second request is never made.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray myArr = jsonObject.getJSONArray("checklistChart");

                        // datas1 and catlist fill in step from each element's checklistCount and
                        // typeName; a missing key or a non-integer count throws JSONException,
                        // which lands in the catch below.
                        Number[] datas1 = new Number[myArr.length()];
                        for (int a = 0; a < myArr.length(); a++) {
                            JSONObject jobj = myArr.getJSONObject(a);

                            String catName=jobj.getString("typeName");
                            datas1[a]=jobj.getInt("checklistCount");
                            catlist.add(catName);
                        }

                        String[] catList = new String[catlist.size()];

                        for(int a=0; a<catlist.size(); a++) {
                            catList[a]=catlist.get(a);
                        }

                        // An empty array leaves the chart's earlier series and categories in place
                        // instead of clearing them.
                        if(myArr.length()>0) {
                            setInspectionTypeCount(datas1, catList);
                        }

                        // Chained here, not started in parallel, so the dialog is dismissed only
                        // after both charts have been handled.
                        getInspectionChecklistData(mFromDate, mToDate);

                    } else {

                        dismissDialog.dismissProgressDialog(loadingDialog);

                        final Snackbar snackbar =  Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {

                    // Malformed JSON, a missing status key or an exception thrown by the chart
                    // setter all end here: the dialog is hidden and the chain stops.
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    final Snackbar snackbar =  Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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

                // Network errors, timeouts and non-2xx responses arrive here after the retry
                // policy is used up.
                dismissDialog.dismissProgressDialog(loadingDialog);

                final Snackbar snackbar =  Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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

        // 180000 ms, that is 180 s, is the initial socket timeout; Volley's default retry count
        // and backoff multiplier apply on top of it.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the request to the RequestQueue.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Second step of the chain: fetches per-checklist counts for the same project and dates and
     * fills the checklist-type chart; its success path is where the loading dialog is normally
     * dismissed.
     */
    private void getInspectionChecklistData(String mFromDate, String mToDate) {
        String fromDate="", toDate="";

        try {
            fromDate=Constants.convertDateFormat(mFromDate, "yyyy-MM-dd", "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();

            fromDate=mFromDate;
        }

        try {
            toDate=Constants.convertDateFormat(mToDate, "yyyy-MM-dd", "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();

            toDate=mToDate;
        }

        // Same date conversion and unencoded query as getInspectionData, sent to the
        // getChecklistCountChart endpoint.
        final String URL = BASE_URL +"getChecklistCountChart?programid="+projectId+"&fromDate="+fromDate+"&toDate="+toDate;

        Log.e(TAG, "inspection_url="+URL);

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    ArrayList<String> catlist = new ArrayList<String>();

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        // Elements carry checklistName and checklistCount; the same paired arrays
                        // are built and handed to setChecklistTypeCount.
                        JSONArray myArr = jsonObject.getJSONArray("checklistCountChart");

                        Number[] datas1 = new Number[myArr.length()];
                        for (int a = 0; a < myArr.length(); a++) {
                            JSONObject jobj = myArr.getJSONObject(a);

                            String catName=jobj.getString("checklistName");
                            datas1[a]=jobj.getInt("checklistCount");
                            catlist.add(catName);
                        }

                        String[] catList = new String[catlist.size()];

                        for(int a=0; a<catlist.size(); a++) {
                            catList[a]=catlist.get(a);
                        }

                        // As in the first step, an empty array leaves the previous checklist chart
                        // as it was.
                        if(myArr.length()>0) {
                            setChecklistTypeCount(datas1, catList);
                        }

                        // Dismissed here only on success; the failure paths below dismiss it
                        // themselves.
                        if (loadingDialog!=null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                    } else {

                        dismissDialog.dismissProgressDialog(loadingDialog);

                        final Snackbar snackbar =  Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {

                    // A parse failure or a chart-setter exception hides the dialog and shows the
                    // error Snackbar; the inspection-type chart keeps whatever the first request
                    // drew.
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    final Snackbar snackbar =  Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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

                dismissDialog.dismissProgressDialog(loadingDialog);

                final Snackbar snackbar =  Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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

        // Same 180-second timeout and default retry settings as the first request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Add the request to the RequestQueue.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
}
