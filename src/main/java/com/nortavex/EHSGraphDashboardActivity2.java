/*
 * Activity that shows a set of safety dashboard column charts for one project or business unit
 * over a date range, loading the data from a server through one Volley queue. onCreate connects
 * the views and builds one HIOptions per chart. It then chooses the scope from the user's EHS role
 * id and the size of the passed project list. Finally it starts loading the last 30 days, either
 * directly or through the project spinner's selection callback. getGraphData starts a chain of
 * five requests: observation, incident, work permit, inspection type and checklist count. Each
 * request is sent from the previous one's success handler and fills its own charts. The last step,
 * or any failure, dismisses the loading dialog; projectId, buId and the HIOptions fields are
 * shared across all steps.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.highsoft.highcharts.common.hichartsclasses.HIBar;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels;
import com.highsoft.highcharts.common.hichartsclasses.HIEvents;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPoint;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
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
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class EHSGraphDashboardActivity2 extends AppCompatActivity {
    /**
     * Chart views, one per dashboard chart. onCreate sets setWillNotDraw(true) on each. The
     * matching setter turns drawing back on once a reply has data, so a chart that never received
     * data stays undrawn. barChart1 shows observation types, and bar_chart_usage receives the
     * fixed compliance graph.
     */
    public HIChartView bar_chart_risk_severity,bar_chart_inspection_type,bar_chart_checklist_type,
            bar_chart_work_permit_open_closed,bar_chart_work_permit_total,bar_chart_incident_type,barChart1,
            bar_chart_usage,bar_chart_hazard,bar_chart_incident_of_cause,
            bar_chart_type_of_injury,bar_chart_body_part_injury;
    /**
     * Log tag built from the runtime simple class name. Every Log.e call in this activity uses it,
     * except the Volley error lines, which log under their own tag.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Tag under which the range picker bottom sheet is shown. onResume uses the same tag to find a
     * picker that the fragment manager restored and to reattach the callback to it.
     */
    private static final String PICKER_TAG = "PrimeDatePickerBottomSheet";
    TextView fromAndToDate,tv_view_projects,tv_view_bu;
    CardView dateFromToCardview,card_view_usage,card_view_observation_category_graph,card_view_observation_hazard_type,
            card_view_observation_rating_wise,card_view_incident_type_graph,card_view_body_part_injury,card_view_type_of_injury,
            card_view_cause_of_incident_graph,card_view_work_permit_open_closed,card_view_work_permit_total,card_view_inspection_checklist_type,card_view_inspection;
    /**
     * Shown before each graph chain or custom range load. It is dismissed only by the final
     * checklist step or by the first step that fails, so it covers the whole chain rather than a
     * single request.
     */
    Dialog loadingDialog;
    Spinner projectSpinner, buSpinner;
    /**
     * Business unit entries for buSpinner, stored as Projects objects whose id and name come from
     * the business unit fields. getBuData rebuilds the list on every call.
     */
    ArrayList<Projects> buList;
    HIChart chart1;
    /**
     * One options object per chart, kept for the life of the activity and attached to its view in
     * onCreate. Each setter replaces the axes and series on the same object and hands it to the
     * view again, so the object always holds the chart's current state.
     */
    HIOptions options1,options2,optionsForHazardType,optionsForCauseOfIncident,optionsForInspection,optionsForChecklistType,
            optionsForWorkPermitOpenClosed,optionsForWorkPermitType,optionsForTypeOfInjury,optionsForIncidentType,
            optionsForBodyPartInjury,optionsForUsage;
    HIXAxis xAxis1;
    HIYAxis yAxis1;
    HITitle title1;
    Pie pie;
    Projects projects;
    Users users;
    /**
     * Project list passed in the intent. It backs the project spinner built in onCreate and the
     * search in getPosition, and a size above 2 decides whether the project spinner is shown to
     * users outside the BU branch.
     */
    ArrayList<Projects> projectList;
    Permission permission;
    /**
     * buSaved and projectSaved are ids read from the "save_bu" preferences, and only in the BU
     * branch; they are compared with server ids to restore earlier choices. projectId is the
     * program id sent by every graph request, and it stays "0" until a project is chosen or taken
     * from the intent.
     */
    String buSaved = "", projectSaved = "", projectId = "0";
    /**
     * role is sent only by getUsageGraphData. buSelection is the last BU position the listener
     * saw. buFLAG counts BU changes and controls whether setSpinner restores saved choices. The
     * two previous*Selection values are indexes of saved ids in the rebuilt lists; they are never
     * reset, so a reload with no match keeps the older index.
     */
    int role=0,buSelection=0,buFLAG=0,previousBUSelection=0,previousProjSelection=0;
    /**
     * BASE_URL is the prefix that every endpoint name is appended to directly. buId stays "0"
     * until a business unit is chosen, and it is sent only by the observation and work permit
     * requests.
     */
    String BASE_URL = "",status = "",module = "",buId = "0";
    LinearLayout spinnerLayout;
    /**
     * Helper that closes loadingDialog. Every success end point and failure path of the graph
     * chain calls it.
     */
    DismissDialog dismissDialog = new DismissDialog();

    ArrayAdapter<Projects> projAdapter;
    ArrayList<Projects> projList;
    CoordinatorLayout baseLayout;
    /**
     * Single Volley queue for all requests of this activity. getRequestQueue creates it lazily
     * from the application context, and onDestroy stops it.
     */
    private RequestQueue sharedQueue;
    /**
     * Private identity object used as a Volley tag. Volley's cancelAll(tag) compares tags by
     * reference, so only requests tagged here, the five graph chain steps, are cancelled when a
     * new chain starts. Project, BU and usage requests are left alone.
     */
    private static final Object GRAPH_CHAIN_TAG = new Object();

    /**
     * Sets up the screen and starts the first load. Volley delivers replies on the main thread,
     * which cannot run until this method returns. That is why getGraphData can be started here
     * before the chart views and options further down are assigned: every chart field is set
     * before any reply handler reads it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_new_graph);
        baseLayout = findViewById(R.id.openActivity_baseLayout);
        tv_view_projects = findViewById(R.id.tv_view_projects);

        Bundle bundle = getIntent().getExtras();
        fromAndToDate = findViewById(R.id.tv_date);
        tv_view_bu = findViewById(R.id.tv_view_bu);

        spinnerLayout = findViewById(R.id.management_spinner_ll);
        buSpinner = findViewById(R.id.bu_spinner);
        projectSpinner = findViewById(R.id.project_spinner);
        card_view_usage = findViewById(R.id.card_view_usage);
        // The compliance chart drawn by setComplianceGraph lives in bar_chart_usage, so hiding
        // this card keeps that chart off screen even though it is filled on every full load.
        card_view_usage.setVisibility(View.GONE);
        tv_view_projects = findViewById(R.id.tv_view_projects);
        loadingDialog = new Dialog(this);
        card_view_inspection_checklist_type = findViewById(R.id.card_view_inspection_checklist);
        card_view_inspection = findViewById(R.id.card_view_inspection);
        card_view_observation_category_graph = findViewById(R.id.card_view_catgory_wise);
        card_view_observation_rating_wise = findViewById(R.id.observation_rating_wise);
        card_view_work_permit_open_closed = findViewById(R.id.card_view_work_permit_open_closed);
        card_view_work_permit_total = findViewById(R.id.card_view_work_permit_total);
        card_view_incident_type_graph = findViewById(R.id.card_view_incident_type_graph);
        card_view_body_part_injury = findViewById(R.id.card_view_body_part_injury);
        card_view_type_of_injury = findViewById(R.id.card_view_type_of_injury);
        card_view_observation_hazard_type = findViewById(R.id.observation_hazard_type_graph);
        card_view_cause_of_incident_graph = findViewById(R.id.cardview_cause_of_incident_graph);


        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background makes only the loading layout itself visible, instead of
        // the default dialog frame.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Before any adapter is set, an AdapterView reports INVALID_POSITION (-1). The first real
        // BU callback therefore always differs from this value and triggers a project load.
        buSelection = buSpinner.getSelectedItemPosition();
        buSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only a change of position reloads projects. For example, the first callback at
                // position 2 sees buSelection -1, so buFLAG becomes 1 and getProjects runs. A
                // later repeat report of position 2 does nothing. Picking position 3 afterwards
                // makes buFLAG 2, which stops setSpinner from restoring the saved project.
                if(buSelection != position){
                    buFLAG++;
                    Projects projects = (Projects) parent.getSelectedItem();
                    // The chosen BU id is kept in buId for the observation and work permit URLs,
                    // and it selects which projects getProjects asks for.
                    buId = projects.getProjectId();
                    getProjects(buId);
                }
                buSelection = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        loadingDialog.setCancelable(true);

        // The rest of onCreate reads users, projects and projectList, so these extras are
        // required. Without a bundle, BASE_URL stays empty and those objects stay null.
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            module = bundle.getString(Constants.module);
            status = bundle.getString("status");
        }

        // Maps the EHS role id to the numeric role sent by getUsageGraphData. Ids 6, 7, 13 and 10
        // give 0, 11 gives 1, and 12 and 14 give 2. Any other id leaves role at its initial 0.
        // Matching ignores case, although the ids are digits.
        String roleId = users.getEhsRoleId();

        if (roleId.equalsIgnoreCase("6")){
            role = 0;
        }
        else if(roleId.equalsIgnoreCase("7")){
            role = 0;
        }
        else if(roleId.equalsIgnoreCase("13")){
            role = 0;
        }
        else if(roleId.equalsIgnoreCase("10")){
            role = 0;
        }
        else if(roleId.equalsIgnoreCase("11")){
            role = 1;
        }
        else if(roleId.equalsIgnoreCase("12")){
            role = 2;
        }
        else if(roleId.equalsIgnoreCase("14")){
            role = 2;
        }

        // Chooses one of three layouts. EHS role ids 6, 7 and 13 get both BU and project spinners.
        // Other users with more than two projects get only the project spinner. Everyone else is
        // fixed to the project from the intent; for example, a list of exactly two projects falls
        // into this last branch and loads at once.
        if (users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {

            // Saved BU and project ids default to "0" when absent. "0" is the id of the "All"
            // project placeholder and of the BU placeholder, so with nothing saved those
            // placeholders are the ones a match can restore.
            SharedPreferences prefSpinner = getSharedPreferences("save_bu", MODE_PRIVATE);
            buSaved = prefSpinner.getString("bu", "0");
            projectSaved = prefSpinner.getString("project", "0");

            spinnerLayout.setVisibility(View.VISIBLE);
            // Starts the spinner cascade. getBuData fills buSpinner through setSpinner(0). The BU
            // callback calls getProjects, which fills projectSpinner through setSpinner(1). The
            // project callback then calls getGraphData, so no graph load is issued directly in
            // this branch.
            getBuData();

        } else if (projectList.size() > 2) {
            buSpinner.setVisibility(View.GONE);
            spinnerLayout.setVisibility(View.VISIBLE);
            projectSpinner.setVisibility(View.VISIBLE);
            tv_view_projects.setVisibility(View.VISIBLE);
            tv_view_bu.setVisibility(View.GONE);

        } else {
            projectSpinner.setVisibility(View.GONE);
            buSpinner.setVisibility(View.GONE);
            tv_view_projects.setVisibility(View.GONE);
            tv_view_bu.setVisibility(View.GONE);

            // A single project fixes projectId, and the last 30 days are loaded right away because
            // no spinner will report a selection.
            projectId = projects.getProjectId();
            String today = Constants.getCurrentDateTime("yyyy-MM-dd");

//          calulating the next date TODAY-30
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

            Calendar c = Calendar.getInstance();
            c.setTime(new Date());
            // Calendar.add moves across month and year boundaries. For example, 30 days before the
            // 10th of a month falls in the previous month, with the day adjusted to that month's
            // length.
            c.add(Calendar.DATE, -30);
            String nextDate = formatter.format(c.getTime());

            Log.e(TAG,"nextDate="+nextDate+",today="+today);
            // The dialog opens before the chain starts and stays up until the last step or a
            // failure closes it.
            loadingDialog.show();
            fromAndToDate.setText(nextDate + " to " + today);
            getGraphData(nextDate, today);
        }

        // ArrayAdapter shows each Projects entry through its toString, so the spinner text depends
        // on that method of Projects.
        ArrayAdapter<Projects> projectsArrayAdapter = new ArrayAdapter<Projects>(getApplicationContext(), R.layout.layout_textview, projectList);
        projectsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        projectSpinner.setAdapter(projectsArrayAdapter);
        // Preselects the project passed in the intent, or position 1 when it is not in the list
        // (see getPosition). Android reports the spinner's initial selection to the listener
        // installed below once the spinner is laid out, which is how the project-spinner branches
        // get their first load.
        projectSpinner.setSelection(getPosition());


        // Every project selection restarts the graph chain for the last 30 days. A custom range
        // chosen earlier in the picker is replaced by this default window, and the label is
        // rewritten to match.
        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Projects projects = (Projects) parent.getSelectedItem();
                projectId = projects.getProjectId();
                Log.e(TAG,"pId12="+projectId);

                // A project id of "67" is sent as "0", the same id that the "All" placeholder from
                // getProjects carries.
                if (projectId.equalsIgnoreCase("67")) {
                    projectId = "0";
                }
                String today = Constants.getCurrentDateTime("yyyy-MM-dd");

//          calulating the next date TODAY-30
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

                Calendar c = Calendar.getInstance();
                c.setTime(new Date());
                c.add(Calendar.DATE, -30);
                String nextDate = formatter.format(c.getTime());

                Log.e(TAG,"nextDate="+nextDate+",today="+today);
                loadingDialog.show();
                fromAndToDate.setText(nextDate + " to " + today);
                getGraphData(nextDate, today);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The Civil calendar with English locale is used by the picker. The parsers in
        // changeDateFormat use the same English locale.
        CalendarType calendarType = CalendarType.CIVIL;
        Locale locale = Locale.ENGLISH;
        PickType pickType = PickType.RANGE_START;
        bar_chart_hazard = findViewById(R.id.bar_chart_hazard);
        // Each chart is kept from drawing until its setter has data, so an empty chart area is not
        // rendered while replies are pending.
        bar_chart_hazard.setWillNotDraw(true);
        bar_chart_body_part_injury = findViewById(R.id.bar_chart_body_part_injury);
        bar_chart_body_part_injury.setWillNotDraw(true);
        bar_chart_work_permit_total = findViewById(R.id.bar_chart_work_permit_total);
        bar_chart_work_permit_total.setWillNotDraw(true);
        bar_chart_incident_of_cause = findViewById(R.id.bar_chart_incident_of_cause);
        bar_chart_incident_of_cause.setWillNotDraw(true);
        bar_chart_incident_type = findViewById(R.id.bar_chart_incident_type);
        bar_chart_incident_type.setWillNotDraw(true);
        bar_chart_checklist_type=findViewById(R.id.bar_chart_checklist_type);
        bar_chart_checklist_type.setWillNotDraw(true);
        bar_chart_usage=findViewById(R.id.bar_chart_usage);
        bar_chart_usage.setWillNotDraw(true);
        bar_chart_inspection_type=findViewById(R.id.bar_chart_inspection_type);
        bar_chart_inspection_type.setWillNotDraw(true);
        bar_chart_type_of_injury=findViewById(R.id.bar_chart_type_of_injury);
        bar_chart_type_of_injury.setWillNotDraw(true);
        bar_chart_work_permit_open_closed=findViewById(R.id.bar_chart_work_permit_open_closed);
        bar_chart_work_permit_open_closed.setWillNotDraw(true);
        dateFromToCardview = findViewById(R.id.card_date_range);
        String typeFacePath = "font/Roboto-Regular.ttf";
        // Light picker theme whose only override is the typeface asset path, see getDefaultTheme.
        ThemeFactory defaultTheme = getDefaultTheme(typeFacePath);
        // Date the picker opens on. It is computed once here, so each picker built later in the
        // click handler starts from this same day.
        PrimeCalendar today = CalendarFactory.newInstance(calendarType, locale);
        barChart1 = (HIChartView) findViewById(R.id.bar_any_chart);
        barChart1.setWillNotDraw(true);
        // Shared chart setup: xy zoom, empty title, no subtitle, and exporting and credits turned
        // off. The second setChart below replaces the first, so options1 ends up holding the
        // column chart built from chart1.
        options1 = new HIOptions();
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
        HIChart chart1 = new HIChart();
        chart1.setType("column");
        options1.setChart(chart1);
        barChart1.setOptions(options1);

        bar_chart_hazard = (HIChartView) findViewById(R.id.bar_chart_hazard);
        optionsForHazardType = new HIOptions();
        HIChart chart2 = new HIChart();
        chart2.setType("column");
        chart2.setZoomType("xy");
        optionsForHazardType.setChart(chart2);
        HITitle title2 = new HITitle();
        title2.setText("");
        optionsForHazardType.setTitle(title2);
        HISubtitle subtitle2 = new HISubtitle();
        subtitle2.setText(null);
        optionsForHazardType.setSubtitle(subtitle2);
        HIExporting exporting2 = new HIExporting();
        exporting2.setEnabled(false);
        optionsForHazardType.setExporting(exporting2);
        HICredits credits2 = new HICredits();
        credits2.setEnabled(false);
        optionsForHazardType.setCredits(credits2);
        bar_chart_hazard.setOptions(options1);

        // The same setup is repeated for each remaining chart: column type, xy zoom, empty title,
        // no subtitle, exporting and credits off. Each options object is attached to its own view,
        // so the data setters later only add axes and series before reloading.
        optionsForCauseOfIncident = new HIOptions();
        HIChart chart3 = new HIChart();
        chart3.setType("column");
        chart3.setZoomType("xy");
        optionsForCauseOfIncident.setChart(chart3);
        HITitle title3 = new HITitle();
        title3.setText("");
        optionsForCauseOfIncident.setTitle(title3);
        HISubtitle subtitle3 = new HISubtitle();
        subtitle3.setText(null);
        optionsForCauseOfIncident.setSubtitle(subtitle3);
        HIExporting exporting3 = new HIExporting();
        exporting3.setEnabled(false);
        optionsForCauseOfIncident.setExporting(exporting3);
        HICredits credits3 = new HICredits();
        credits3.setEnabled(false);
        optionsForCauseOfIncident.setCredits(credits3);
        bar_chart_incident_of_cause.setOptions(optionsForCauseOfIncident);

        optionsForInspection = new HIOptions();
        HIChart chart4 = new HIChart();
        chart4.setType("column");
        chart4.setZoomType("xy");
        optionsForInspection.setChart(chart4);
        HITitle title4 = new HITitle();
        title4.setText("");
        optionsForInspection.setTitle(title4);
        HISubtitle subtitle4 = new HISubtitle();
        subtitle4.setText(null);
        optionsForInspection.setSubtitle(subtitle4);
        HIExporting exporting4 = new HIExporting();
        exporting4.setEnabled(false);
        optionsForInspection.setExporting(exporting4);
        HICredits credits4 = new HICredits();
        credits4.setEnabled(false);
        optionsForInspection.setCredits(credits4);
        bar_chart_inspection_type.setOptions(optionsForInspection);

        optionsForChecklistType = new HIOptions();
        HIChart chart5 = new HIChart();
        chart5.setType("column");
        chart5.setZoomType("xy");
        optionsForChecklistType.setChart(chart5);
        HITitle title5 = new HITitle();
        title5.setText("");
        optionsForChecklistType.setTitle(title5);
        HISubtitle subtitle5 = new HISubtitle();
        subtitle5.setText(null);
        optionsForChecklistType.setSubtitle(subtitle5);
        HIExporting exporting5 = new HIExporting();
        exporting5.setEnabled(false);
        optionsForChecklistType.setExporting(exporting5);
        HICredits credits5 = new HICredits();
        credits5.setEnabled(false);
        optionsForChecklistType.setCredits(credits5);
        bar_chart_checklist_type.setOptions(optionsForChecklistType);

        optionsForWorkPermitOpenClosed = new HIOptions();
        HIChart chart6 = new HIChart();
        chart6.setType("column");
        chart6.setZoomType("xy");
        optionsForWorkPermitOpenClosed.setChart(chart6);
        HITitle title6 = new HITitle();
        title6.setText("");
        optionsForWorkPermitOpenClosed.setTitle(title6);
        HISubtitle subtitle6 = new HISubtitle();
        subtitle6.setText(null);
        optionsForWorkPermitOpenClosed.setSubtitle(subtitle6);
        HIExporting exporting6 = new HIExporting();
        exporting6.setEnabled(false);
        optionsForWorkPermitOpenClosed.setExporting(exporting6);
        HICredits credits6 = new HICredits();
        credits6.setEnabled(false);
        optionsForWorkPermitOpenClosed.setCredits(credits6);
        bar_chart_work_permit_open_closed.setOptions(optionsForWorkPermitOpenClosed);

        optionsForWorkPermitType = new HIOptions();
        HIChart chart7 = new HIChart();
        chart7.setType("column");
        chart7.setZoomType("xy");
        optionsForWorkPermitType.setChart(chart7);
        HITitle title7 = new HITitle();
        title7.setText("");
        optionsForWorkPermitType.setTitle(title7);
        HISubtitle subtitle7 = new HISubtitle();
        subtitle7.setText(null);
        optionsForWorkPermitType.setSubtitle(subtitle7);
        HIExporting exporting7 = new HIExporting();
        exporting7.setEnabled(false);
        optionsForWorkPermitType.setExporting(exporting7);
        HICredits credits7 = new HICredits();
        credits7.setEnabled(false);
        optionsForWorkPermitType.setCredits(credits7);
        bar_chart_work_permit_total.setOptions(optionsForWorkPermitType);

        optionsForTypeOfInjury = new HIOptions();
        HIChart chart8 = new HIChart();
        chart8.setType("column");
        chart8.setZoomType("xy");
        optionsForTypeOfInjury.setChart(chart8);
        HITitle title8 = new HITitle();
        title8.setText("");
        optionsForTypeOfInjury.setTitle(title8);
        HISubtitle subtitle8 = new HISubtitle();
        subtitle8.setText(null);
        optionsForTypeOfInjury.setSubtitle(subtitle8);
        HIExporting exporting8 = new HIExporting();
        exporting8.setEnabled(false);
        optionsForTypeOfInjury.setExporting(exporting8);
        HICredits credits8 = new HICredits();
        credits8.setEnabled(false);
        optionsForTypeOfInjury.setCredits(credits8);
        bar_chart_type_of_injury.setOptions(optionsForTypeOfInjury);

        optionsForIncidentType = new HIOptions();
        HIChart chart9 = new HIChart();
        chart9.setType("column");
        chart9.setZoomType("xy");
        optionsForIncidentType.setChart(chart9);
        HITitle title9 = new HITitle();
        title9.setText("");
        optionsForIncidentType.setTitle(title9);
        HISubtitle subtitle9 = new HISubtitle();
        subtitle9.setText(null);
        optionsForIncidentType.setSubtitle(subtitle9);
        HIExporting exporting9 = new HIExporting();
        exporting9.setEnabled(false);
        optionsForIncidentType.setExporting(exporting9);
        HICredits credits9 = new HICredits();
        credits9.setEnabled(false);
        optionsForIncidentType.setCredits(credits9);
        bar_chart_incident_type.setOptions(optionsForIncidentType);

        optionsForBodyPartInjury = new HIOptions();
        HIChart chart10 = new HIChart();
        chart10.setType("column");
        chart10.setZoomType("xy");
        optionsForBodyPartInjury.setChart(chart10);
        HITitle title10 = new HITitle();
        title10.setText("");
        optionsForBodyPartInjury.setTitle(title10);
        HISubtitle subtitle10 = new HISubtitle();
        subtitle10.setText(null);
        optionsForBodyPartInjury.setSubtitle(subtitle10);
        HIExporting exporting10 = new HIExporting();
        exporting10.setEnabled(false);
        optionsForBodyPartInjury.setExporting(exporting10);
        HICredits credits10 = new HICredits();
        credits10.setEnabled(false);
        optionsForBodyPartInjury.setCredits(credits10);
       bar_chart_body_part_injury.setOptions(optionsForBodyPartInjury);

        bar_chart_risk_severity=findViewById(R.id.bar_chart_risk_severity);
        bar_chart_risk_severity.setWillNotDraw(true);
        // Options for the open/closed risk chart, built like options1. The column chart from
        // chart12 replaces chart11 in the second setChart call.
        options2 = new HIOptions();
        HIChart chart11= new HIChart();
        chart11.setZoomType("xy");
        options2.setChart(chart11);
        HITitle title11  = new HITitle();
        title11.setText("");
        options2.setTitle(title11);
        HISubtitle subtitle11 = new HISubtitle();
        subtitle11.setText(null);
        options2.setSubtitle(subtitle11);
        HIExporting exporting11 = new HIExporting();
        exporting11.setEnabled(false);
        options2.setExporting(exporting11);
        HICredits credits11 = new HICredits();
        credits11.setEnabled(false);
        options2.setCredits(credits11);
        HIChart chart12 = new HIChart();
        chart12.setType("column");
        options2.setChart(chart12);
        bar_chart_risk_severity.setOptions(options2);


        // Runs after all chart views exist, so it only changes card visibility and does not touch
        // chart state.
        showHideModule();

        // A fresh picker is built on each tap with the same start day, range callback and theme,
        // and is shown under PICKER_TAG so onResume can find it after a restore.
        dateFromToCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePicker = PrimeDatePicker.Companion.bottomSheetWith(today)
                        .pickRangeDays(rangeDaysPickCallback)
                        .applyTheme(defaultTheme)
                        .build()
                ;
                datePicker.show(getSupportFragmentManager(), PICKER_TAG);
            }
        });


        // Ensures datePicker holds a picker before any tap. onPause clears its callback, and
        // onResume replaces it with a restored fragment when there is one.
        datePicker = PrimeDatePicker.Companion.bottomSheetWith(today)
                .pickRangeDays(rangeDaysPickCallback)
                .applyTheme(defaultTheme)
                .build();
    }

    /**
     * Loads the projects of one business unit into projectSpinner. The list always starts with an
     * "All" entry with id "0", followed by the server's projects in reply order. The request is
     * untagged, so a new graph chain does not cancel it. A reply whose status is not success
     * leaves the spinner unchanged.
     */
    private void getProjects(String id) {
        projList = new ArrayList<>();

        // The placeholder takes index 0, so the indexes stored in previousProjSelection already
        // count it.
        Projects projects = new Projects();
        projects.setProjectId("0");
        projects.setProjectname("All");
        projList.add(projects);

        String url = BASE_URL + "getProjectListByBUId?buId=" + id;

        StringRequest jsonObjectRequest = new StringRequest(url,
                response -> {
                    try {
                        JSONObject result = new JSONObject(response);
                        String status = result.getString("status");

                        if (status.equalsIgnoreCase("success")) {
                            JSONArray projectArray = result.getJSONArray("projectList");

                            for (int k = 0; k < projectArray.length(); k++) {
                                Projects projects1 = new Projects();
                                JSONObject data = projectArray.getJSONObject(k);
                                String projname = data.optString("fld_program_name", "");

                                // The server's own "All" entry is skipped so it does not duplicate
                                // the placeholder. For example, a reply of All, A(41), B(42) with
                                // projectSaved "42" gives the list All, A, B and
                                // previousProjSelection 2.
                                if(projname.equalsIgnoreCase("All")) { }else{
                                    String projectID = data.optString("fld_program_id", "");
                                    projects1.setProjectname(projname);
                                    projects1.setProjectId(projectID);
                                    projList.add(projects1);

                                    if(projectSaved.equalsIgnoreCase(projectID)){
                                        previousProjSelection = projList.size()-1;
                                    }
                                }
                            }
                            setSpinner(1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> Log.e("VolleyError", error.toString()));

        // Volley's DefaultRetryPolicy allows 180000 ms for the first attempt and one retry. With
        // multiplier 1.0 the retry timeout grows by 100% to 360000 ms, so a silent server reaches
        // the error listener after about 540 seconds.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(jsonObjectRequest);
        // The queue's response cache is cleared right after the request is queued.
        requestQueue.getCache().clear();
    }

    /**
     * Loads business units into buSpinner, then hands off to setSpinner(0). Names All, HO, BOT and
     * AL, matched ignoring case, are left out. Parse errors are only printed, and a failed request
     * is only logged, so the spinner keeps its old contents.
     */
    private void getBuData() {
        buList = new ArrayList<>();

        String url = BASE_URL + "getBusinessUnitMasterList";

        // This compares getRoleId, not the EHS role id used in onCreate. Role "9" asks for the
        // employee's own units and gets no placeholder. Every other role gets an "ACME" entry with
        // id "0" at index 0, followed by all returned units.
        if (users.getRoleId().equalsIgnoreCase("9")){
            url += "?empId=" + users.getEmployee_id();
        } else {
            Projects projects = new Projects();
            projects.setProjectId("0");
            projects.setProjectname("ACME");
            buList.add(projects);
        }

        StringRequest jsonObjectRequest = new StringRequest(url,
                response -> {
                    try {
                        JSONObject result = new JSONObject(response);
                        String status = result.getString("status");

                        if (status.equalsIgnoreCase("success")) {
                            JSONArray employeeTaskListArray = result.getJSONArray("buList");

                            for (int k = 0; k < employeeTaskListArray.length(); k++) {
                                Projects projects = new Projects();
                                JSONObject data = employeeTaskListArray.getJSONObject(k);
                                String projname = data.optString("fld_business_unit_name", "");

                                if(projname.equalsIgnoreCase("All") || projname.equalsIgnoreCase("HO")
                                        || projname.equalsIgnoreCase("BOT") || projname.equalsIgnoreCase("AL")) { }else{
                                    String projectID = data.optString("fld_business_unit_id", "");
                                    projects.setProjectname(projname);
                                    projects.setProjectId(projectID);
                                    buList.add(projects);

                                    // Stores the index of the saved BU in the list as built so
                                    // far, placeholder included. When nothing matches, the
                                    // previous value remains.
                                    if(buSaved.equalsIgnoreCase(projectID)){
                                        previousBUSelection = buList.size()-1;
                                    }
                                }
                            }
                            setSpinner(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> Log.e("VolleyError", error.toString()));

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Attaches a freshly built adapter for the list that just loaded: 0 for business units, 1 for
     * projects. Saved choices are restored only during the first cascade. BU restoration happens
     * while buFLAG is 0, before the BU listener has seen a change. Project restoration happens
     * while buFLAG is at most 1, which covers the load triggered by that first BU report. After
     * the user changes the BU, projects fall back to position 0.
     */
    private void setSpinner(int i){
        switch (i){
            case 0:
                ArrayAdapter<Projects> budApter = new ArrayAdapter<Projects>(getApplicationContext(), R.layout.layout_textview, buList);
                budApter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                buSpinner.setAdapter(budApter);

                if(buFLAG==0){
                    buSpinner.setSelection(previousBUSelection);
                }
                break;

            case 1:
                projAdapter = new ArrayAdapter<Projects>(getApplicationContext(), R.layout.layout_textview, projList);
                projAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                projectSpinner.setAdapter(projAdapter);

                if(buFLAG<=1){
                    projectSpinner.setSelection(previousProjSelection);
                }
                break;
        }
    }

    /**
     * Hides all eleven module cards first, then shows only the group named by module. The
     * comparison is against string resources, ignoring case. A module that matches none of them
     * leaves every card hidden; "all" shows all eleven.
     */
    private void showHideModule(){
        card_view_observation_category_graph.setVisibility(View.GONE);
        card_view_observation_hazard_type.setVisibility(View.GONE);
        card_view_observation_rating_wise.setVisibility(View.GONE);
        card_view_body_part_injury.setVisibility(View.GONE);
        card_view_incident_type_graph.setVisibility(View.GONE);
        card_view_type_of_injury.setVisibility(View.GONE);
        card_view_cause_of_incident_graph.setVisibility(View.GONE);
        card_view_work_permit_total.setVisibility(View.GONE);
        card_view_work_permit_open_closed.setVisibility(View.GONE);
        card_view_inspection.setVisibility(View.GONE);
        card_view_inspection_checklist_type.setVisibility(View.GONE);

        if (module.equalsIgnoreCase(getResources().getString(R.string.all))){
            card_view_observation_category_graph.setVisibility(View.VISIBLE);
            card_view_observation_hazard_type.setVisibility(View.VISIBLE);
            card_view_observation_rating_wise.setVisibility(View.VISIBLE);
            card_view_body_part_injury.setVisibility(View.VISIBLE);
            card_view_incident_type_graph.setVisibility(View.VISIBLE);
            card_view_type_of_injury.setVisibility(View.VISIBLE);
            card_view_cause_of_incident_graph.setVisibility(View.VISIBLE);
            card_view_work_permit_total.setVisibility(View.VISIBLE);
            card_view_work_permit_open_closed.setVisibility(View.VISIBLE);
            card_view_inspection.setVisibility(View.VISIBLE);
            card_view_inspection_checklist_type.setVisibility(View.VISIBLE);
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.observation))){
            card_view_observation_category_graph.setVisibility(View.VISIBLE);
            card_view_observation_hazard_type.setVisibility(View.VISIBLE);
            card_view_observation_rating_wise.setVisibility(View.VISIBLE);
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))){
            card_view_body_part_injury.setVisibility(View.VISIBLE);
            card_view_incident_type_graph.setVisibility(View.VISIBLE);
            card_view_type_of_injury.setVisibility(View.VISIBLE);
            card_view_cause_of_incident_graph.setVisibility(View.VISIBLE);
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.work_permit))){
            card_view_work_permit_total.setVisibility(View.VISIBLE);
            card_view_work_permit_open_closed.setVisibility(View.VISIBLE);
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.inspection_and_checklist))){
            card_view_inspection.setVisibility(View.VISIBLE);
            card_view_inspection_checklist_type.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the checklist chart from the checklist count reply. xData and yData must have the same
     * length and order, because categories and values are paired by index; the caller builds both
     * in one loop. New axis and series objects replace the previous ones on the shared options,
     * and reload re-renders the view.
     */
    private void setChecklistTypeCount(@NonNull Number[] yData,@NonNull String[] xData){
        final HIXAxis xaxis = new HIXAxis();
        xaxis.setShowLastLabel(true);
        xaxis.setCategories(new ArrayList<>(Arrays.asList(xData)));

        optionsForChecklistType.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        // Integer ticks starting at zero suit whole counts.
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setShowLastLabel(true);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");

        optionsForChecklistType.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        ArrayList<HISeries> seriesArray = new ArrayList<>();
        final HIColumn inspectionType = new HIColumn();
        inspectionType.setName("Inspection Tracker");
        inspectionType.setPoint(new HIPoint());
        inspectionType.getPoint().setEvents(new HIEvents());
        ArrayList<Object> dataLabelsInspectionType = new ArrayList<Object>();
        HIDataLabels dataLabelsInspectionTypeObject = new HIDataLabels();
        dataLabelsInspectionTypeObject.setEnabled(true);
        dataLabelsInspectionType.add(dataLabelsInspectionTypeObject);
        inspectionType.setDataLabels(dataLabelsInspectionType);
        inspectionType.setData(new ArrayList<>(Arrays.asList(yData)));
        seriesArray.add(inspectionType);

        optionsForChecklistType.setSeries(seriesArray);
        // The click handler rounds the clicked x to a category index and only logs it. For
        // example, x 2.7 gives integer part 2 and fraction 0.7, so the index becomes 3. x 2.5
        // stays 2, because the test is strictly greater than 0.5. The handler receives only the x
        // and y properties listed in the string array.
        inspectionType.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext hiChartContext) {
                double xVal = (double) hiChartContext.getProperty("x");
                double yVal = (double) hiChartContext.getProperty("y");
                int index = (int) xVal;
                double mantissa1 = xVal - index;
                if (mantissa1 > 0.5) {
                    index += 1;
                }
                Log.e(TAG, "index=" + index + ",valX=" + xVal + ",yVal==" + yVal);
            }
        }, new String[]{"x", "y"}));

        bar_chart_checklist_type.setOptions(optionsForChecklistType);
        // Drawing is turned back on only now that the chart has data, undoing the flag set in
        // onCreate.
        bar_chart_checklist_type.setWillNotDraw(false);
        bar_chart_checklist_type.reload();
    }

    /**
     * Fills the inspection type chart through optionsForInspection, in the same way
     * setChecklistTypeCount fills the checklist chart. Categories and counts are paired by index,
     * and the single series also carries the name "Inspection Tracker". A click only logs the
     * rounded index.
     */
    private void setInspectionTypeCount(@NonNull Number[] yData, @NonNull String[] xData){
        final HIXAxis xaxis = new HIXAxis();
        xaxis.setShowLastLabel(true);
        xaxis.setCategories(new ArrayList<>(Arrays.asList(xData)));

        optionsForInspection.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setShowLastLabel(true);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");

        optionsForInspection.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        ArrayList<HISeries> seriesArray = new ArrayList<>();
        final HIColumn inspectionType = new HIColumn();
        inspectionType.setName("Inspection Tracker");
        inspectionType.setPoint(new HIPoint());
        inspectionType.getPoint().setEvents(new HIEvents());
        ArrayList<Object> dataLabelsInspectionType = new ArrayList<Object>();
        HIDataLabels dataLabelsInspectionTypeObject = new HIDataLabels();
        dataLabelsInspectionTypeObject.setEnabled(true);
        dataLabelsInspectionType.add(dataLabelsInspectionTypeObject);
        inspectionType.setDataLabels(dataLabelsInspectionType);
        inspectionType.setData(new ArrayList<>(Arrays.asList(yData)));
        seriesArray.add(inspectionType);

        optionsForInspection.setSeries(seriesArray);
        inspectionType.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext hiChartContext) {
                double xVal = (double) hiChartContext.getProperty("x");
                double yVal = (double) hiChartContext.getProperty("y");
                int index = (int) xVal;
                double mantissa1 = xVal - index;
                if (mantissa1 > 0.5) {
                    index += 1;
                }
                Log.e(TAG, "index=" + index + ",valX=" + xVal + ",yVal==" + yVal);
            }
        }, new String[]{"x", "y"}));

        bar_chart_inspection_type.setOptions(optionsForInspection);
        bar_chart_inspection_type.setWillNotDraw(false);
        bar_chart_inspection_type.reload();
    }

    /**
     * Fills the work permit total chart with one series named "Work Permit". The categories are
     * permit abbreviations from the reply, and the values are totals in the same order.
     */
    private void setWorkPermitTotal(@NonNull Number[] yData, @NonNull String[] xData){
        final HIXAxis xaxis = new HIXAxis();
        xaxis.setShowLastLabel(true);
        xaxis.setCategories(new ArrayList<>(Arrays.asList(xData)));

        optionsForWorkPermitType.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setShowLastLabel(true);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");

        optionsForWorkPermitType.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        ArrayList<HISeries> seriesArray = new ArrayList<>();
        final HIColumn workPermit = new HIColumn();
        workPermit.setName("Work Permit");
        workPermit.setPoint(new HIPoint());
        workPermit.getPoint().setEvents(new HIEvents());
        ArrayList<Object> dataLabelsWorkPermit = new ArrayList<Object>();
        HIDataLabels dataLabelsWorkPermitObject = new HIDataLabels();
        dataLabelsWorkPermitObject.setEnabled(true);
        dataLabelsWorkPermit.add(dataLabelsWorkPermitObject);
        workPermit.setDataLabels(dataLabelsWorkPermit);
        workPermit.setData(new ArrayList<>(Arrays.asList(yData)));
        seriesArray.add(workPermit);

        optionsForWorkPermitType.setSeries(seriesArray);
        workPermit.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext hiChartContext) {
                double xVal = (double) hiChartContext.getProperty("x");
                double yVal = (double) hiChartContext.getProperty("y");
                int index = (int) xVal;
                double mantissa1 = xVal - index;
                if (mantissa1 > 0.5) {
                    index += 1;
                }
                Log.e(TAG, "index=" + index + ",valX=" + xVal + ",yVal==" + yVal);
            }
        }, new String[]{"x", "y"}));

        bar_chart_work_permit_total.setOptions(optionsForWorkPermitType);
        bar_chart_work_permit_total.setWillNotDraw(false);
        bar_chart_work_permit_total.reload();
    }

    /**
     * Fills the observation type chart in barChart1 through options1, one column per abbreviation.
     * redraw follows reload here, unlike the two inspection setters.
     */
    private void setObservationType(@NonNull Number[] yData,@NonNull String[] xData){
        final HIXAxis xaxis = new HIXAxis();
        xaxis.setShowLastLabel(true);
        xaxis.setCategories(new ArrayList<>(Arrays.asList(xData)));

        options1.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setShowLastLabel(true);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");

        options1.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        ArrayList<HISeries> seriesArray = new ArrayList<>();
        final HIColumn observationType = new HIColumn();
        observationType.setName("Observation Type");
        observationType.setPoint(new HIPoint());
        observationType.getPoint().setEvents(new HIEvents());
        ArrayList<Object> dataLabelsObservationType = new ArrayList<Object>();
        HIDataLabels dataLabelsObservationTypeObject = new HIDataLabels();
        dataLabelsObservationTypeObject.setEnabled(true);
        dataLabelsObservationType.add(dataLabelsObservationTypeObject);
        observationType.setDataLabels(dataLabelsObservationType);
        observationType.setData(new ArrayList<>(Arrays.asList(yData)));
        seriesArray.add(observationType);

        options1.setSeries(seriesArray);
        observationType.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext hiChartContext) {
                double xVal = (double) hiChartContext.getProperty("x");
                double yVal = (double) hiChartContext.getProperty("y");
                int index = (int) xVal;
                double mantissa1 = xVal - index;
                if (mantissa1 > 0.5) {
                    index += 1;
                }
                Log.e(TAG, "index=" + index + ",valX=" + xVal + ",yVal==" + yVal);
            }
        }, new String[]{"x", "y"}));

        barChart1.setOptions(options1);
        barChart1.setWillNotDraw(false);
        barChart1.reload();
        barChart1.redraw();
    }

    /**
     * Fills the hazard chart. Data labels are attached after the series is added to the list; that
     * still works because the list holds the same series object that setSeries receives. Unlike
     * the observation chart, showLastLabel is not set on either axis.
     */
    private void setHazardType(@NonNull Number[] yData,@NonNull String[] xData){
        final HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<>(Arrays.asList(xData)));

        optionsForHazardType.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");

        optionsForHazardType.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        ArrayList<HISeries> seriesArray = new ArrayList<>();
        final HIColumn hazardType = new HIColumn();
        hazardType.setName("Hazard Type");
        hazardType.setPoint(new HIPoint());
        hazardType.getPoint().setEvents(new HIEvents());
        hazardType.setData(new ArrayList<>(Arrays.asList(yData)));
        seriesArray.add(hazardType);

        ArrayList<Object> dataLabels = new ArrayList<Object>();
        HIDataLabels hiDataLabels = new HIDataLabels();
        hiDataLabels.setEnabled(true);
        dataLabels.add(hiDataLabels);
        hazardType.setDataLabels(dataLabels);

        optionsForHazardType.setSeries(seriesArray);
        hazardType.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext hiChartContext) {
                double xVal = (double) hiChartContext.getProperty("x");
                double yVal = (double) hiChartContext.getProperty("y");
                int index = (int) xVal;
                double mantissa1 = xVal - index;
                if (mantissa1 > 0.5) {
                    index += 1;
                }
                Log.e(TAG, "index=" + index + ",valX=" + xVal + ",yVal==" + yVal);
            }
        }, new String[]{"x", "y"}));

        bar_chart_hazard.setOptions(optionsForHazardType);
        bar_chart_hazard.setWillNotDraw(false);
        bar_chart_hazard.reload();
        bar_chart_hazard.redraw();
    }

    /**
     * Fills the cause of incident chart. Values arrive as Floats parsed from strings, but the y
     * axis still shows whole-number ticks only.
     */
    private void setCauseOfIncident(@NonNull Number[] yData,@NonNull String[] xData){
        final HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<>(Arrays.asList(xData)));

        optionsForCauseOfIncident.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");

        optionsForCauseOfIncident.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        ArrayList<HISeries> seriesArray = new ArrayList<>();
        final HIColumn causeOfIncidetType = new HIColumn();
        causeOfIncidetType.setName("Cause Of Incident");
        causeOfIncidetType.setPoint(new HIPoint());
        causeOfIncidetType.getPoint().setEvents(new HIEvents());

        ArrayList<Object> dataLabels = new ArrayList<Object>();
        HIDataLabels hiDataLabels = new HIDataLabels();
        hiDataLabels.setEnabled(true);
        dataLabels.add(hiDataLabels);
        causeOfIncidetType.setDataLabels(dataLabels);

        causeOfIncidetType.setData(new ArrayList<>(Arrays.asList(yData)));
        seriesArray.add(causeOfIncidetType);

        optionsForCauseOfIncident.setSeries(seriesArray);
        causeOfIncidetType.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext hiChartContext) {
                double xVal = (double) hiChartContext.getProperty("x");
                double yVal = (double) hiChartContext.getProperty("y");
                int index = (int) xVal;
                double mantissa1 = xVal - index;
                if (mantissa1 > 0.5) {
                    index += 1;
                }
                Log.e(TAG, "index=" + index + ",valX=" + xVal + ",yVal==" + yVal);
            }
        }, new String[]{"x", "y"}));

        bar_chart_incident_of_cause.setOptions(optionsForCauseOfIncident);
        bar_chart_incident_of_cause.setWillNotDraw(false);
        bar_chart_incident_of_cause.reload();
        bar_chart_incident_of_cause.redraw();
    }

    /**
     * Draws three grouped columns per permit type: Open, Closed and Reject, in that series order.
     * Note the parameter order, close first and open second; the caller passes its closed and open
     * arrays to match. For example, open 4, closed 2 and reject 1 for one type give three
     * side-by-side columns labelled 4, 2 and 1. Only the Open series gets the click handler.
     */
    private void setWorkPermitOC(@NonNull Number[] close,@NonNull Number[] open,@NonNull String[] xData,@NonNull Number[] reject){
        final HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<>(Arrays.asList(xData)));

        optionsForWorkPermitOpenClosed.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");

        optionsForWorkPermitOpenClosed.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        ArrayList<HISeries> seriesArray = new ArrayList<>();
        final HIColumn workPermitType = new HIColumn();
        workPermitType.setName("Open");
        workPermitType.setPoint(new HIPoint());
        workPermitType.getPoint().setEvents(new HIEvents());

        ArrayList<Object> dataLabels = new ArrayList<Object>();
        HIDataLabels hiDataLabels = new HIDataLabels();
        hiDataLabels.setEnabled(true);
        dataLabels.add(hiDataLabels);
        workPermitType.setDataLabels(dataLabels);

        workPermitType.setData(new ArrayList<>(Arrays.asList(open)));
        seriesArray.add(workPermitType);

        final HIColumn workPermitClose = new HIColumn();
        workPermitClose.setName("Closed");

        ArrayList<Object> dataLabels1 = new ArrayList<Object>();
        HIDataLabels hiDataLabels1 = new HIDataLabels();
        hiDataLabels1.setEnabled(true);
        dataLabels1.add(hiDataLabels1);
        workPermitClose.setDataLabels(dataLabels1);

        workPermitClose.setData(new ArrayList<>(Arrays.asList(close)));
        seriesArray.add(workPermitClose);

        final HIColumn workPermitReject = new HIColumn();
        workPermitReject.setName("Reject");

        ArrayList<Object> dataLabels2 = new ArrayList<Object>();
        HIDataLabels hiDataLabels2 = new HIDataLabels();
        hiDataLabels2.setEnabled(true);
        dataLabels2.add(hiDataLabels2);
        workPermitReject.setDataLabels(dataLabels2);

        workPermitReject.setData(new ArrayList<>(Arrays.asList(reject)));
        seriesArray.add(workPermitReject);

        optionsForWorkPermitOpenClosed.setSeries(seriesArray);
        workPermitType.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext hiChartContext) {
                double xVal = (double) hiChartContext.getProperty("x");
                double yVal = (double) hiChartContext.getProperty("y");
                int index = (int) xVal;
                double mantissa1 = xVal - index;
                if (mantissa1 > 0.5) {
                    index += 1;
                }
                Log.e(TAG, "index=" + index + ",valX=" + xVal + ",yVal==" + yVal);
            }
        }, new String[]{"x", "y"}));

        bar_chart_work_permit_open_closed.setOptions(optionsForWorkPermitOpenClosed);
        bar_chart_work_permit_open_closed.setWillNotDraw(false);
        bar_chart_work_permit_open_closed.reload();
        bar_chart_work_permit_open_closed.redraw();
    }

    /**
     * Builds a standalone horizontal bar chart from fixed figures, with five regions and three
     * yearly series, a floating legend at the top right and credits off. The result replaces
     * whatever options bar_chart_usage held. This method calls neither reload nor redraw.
     */
    private void setUsageGraph23(){
        HIOptions bar = new HIOptions();

        HIChart chart = new HIChart();
        chart.setType("bar");
        bar.setChart(chart);

        HITitle title = new HITitle();
        title.setText("Historic World Population by Region");
        bar.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("Source: <a href=\\\"https://en.wikipedia.org/wiki/World_population\\\">Wikipedia.org</a>Source: <a href=\\\"https://en.wikipedia.org/wiki/World_population\\\">Wikipedia.org</a>");
        bar.setSubtitle(subtitle);

        final HIXAxis xaxis = new HIXAxis();
        String[] xAxisCategories = {"Africa", "America", "Asia", "Europe", "Oceania"};
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(xAxisCategories)));
        bar.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Population (millions)");
        yaxis.getTitle().setAlign("high");
        yaxis.setLabels(new HILabels());
        yaxis.getLabels().setOverflow("justify");

        bar.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        HITooltip tooltip = new HITooltip();
        tooltip.setValueSuffix(" millions");

        bar.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setBar(new HIBar());

        bar.setPlotOptions(plotOptions);


        HILegend legend = new HILegend();
        legend.setLayout("vertical");
        legend.setAlign("right");
        legend.setVerticalAlign("top");
        legend.setX(-40);
        legend.setY(80);
        legend.setFloating(true);
        legend.setBorderWidth(1);
        // White legend background given as a hex string without a leading hash, as
        // HIColor.initWithHexValue takes it.
        legend.setBackgroundColor((HIColor.initWithHexValue("FFFFFF")));
        legend.setShadow(true);
        bar.setLegend(legend);

        HICredits credits = new HICredits();
        credits.setEnabled(false);

        bar.setCredits(credits);


        HIBar data1 = new HIBar();
        data1.setName("Year 1800");
        Number[] data1Values = {107, 31, 635, 203, 2};
        data1.setData(new ArrayList<>(Arrays.asList(data1Values)));

        HIBar data2 = new HIBar();
        data2.setName("Year 1900");
        Number[] data2Values = {133, 156, 947, 408, 6};
        data2.setData(new ArrayList<>(Arrays.asList(data2Values)));

        HIBar data3 = new HIBar();
        data3.setName("Year 2012");
        Number[] data3Values = {1052, 954, 4250, 740, 38};
        data3.setData(new ArrayList<>(Arrays.asList(data3Values)));

        bar.setSeries(new ArrayList<>(Arrays.asList(data1, data2, data3)));

        bar_chart_usage.setWillNotDraw(false);
        bar_chart_usage.setMinimumHeight(400);
        bar_chart_usage.setOptions(bar);
    }

    /**
     * Builds a new horizontal bar chart from fixed names and three fixed series each time it is
     * called, then renders it in bar_chart_usage. The checklist step calls it once per full load,
     * so the chart's contents never depend on the reply. Its card is hidden in onCreate.
     */
    private void setComplianceGraph(){
        HIOptions options=new HIOptions();
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HIChart chart = new HIChart();
        chart.setType("bar");
        options.setChart(chart);

        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options.setSubtitle(subtitle);

        final HIXAxis xaxis = new HIXAxis();
        String[] xAxisCategories = {"Arvo", "Bela", "Cyrin", "Dario", "Elio"};
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(xAxisCategories)));
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Number of Updates ->");
        yaxis.getTitle().setAlign("high");
        yaxis.setLabels(new HILabels());
        yaxis.getLabels().setOverflow("justify");

        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        HITooltip tooltip = new HITooltip();
        // Header, point and footer formats together build one HTML table. Shared mode puts all
        // three series of a category into a single tooltip, and useHTML lets the table markup
        // render instead of showing as text.
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td>" +
                "<td style=\"padding:0\">Rs. <b>{point.y} times</b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);

        options.setTooltip(tooltip);

        // One data label list is shared by all three series below, so a change to it affects every
        // series.
        ArrayList<Object> chartValue = new ArrayList<Object>();
        HIDataLabels dataLabels=new HIDataLabels();
        dataLabels.setEnabled(true);
        chartValue.add(dataLabels);



        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setBar(new HIBar());

        options.setPlotOptions(plotOptions);

        // A second credits object replaces the first one set above; credits stay disabled either
        // way.
        HICredits credits2 = new HICredits();
        credits2.setEnabled(false);
        options.setCredits(credits2);
        HIBar data1 = new HIBar();
        data1.setName("Activity Updates");
        data1.setDataLabels(chartValue);

        Number[] data1Values = {107, 31, 635, 203, 232};
        data1.setData(new ArrayList<>(Arrays.asList(data1Values)));

        HIBar data2 = new HIBar();
        data2.setName("Back Date Updates");
        data2.setDataLabels(chartValue);
        Number[] data2Values = {133, 156, 947, 408, 60};
        data2.setData(new ArrayList<>(Arrays.asList(data2Values)));

        HIBar data3 = new HIBar();
        data3.setName("Resource Updates");
        data3.setDataLabels(chartValue);
        Number[] data3Values = {145, 200, 855, 41, 30};
        data3.setData(new ArrayList<>(Arrays.asList(data3Values)));

        options.setSeries(new ArrayList<>(Arrays.asList(data1, data2, data3)));

        bar_chart_usage.setWillNotDraw(false);
        bar_chart_usage.setOptions(options);
        bar_chart_usage.reload();
        bar_chart_usage.redraw();


    }

    /**
     * Shows four horizontal bar series per category, in the order Observation, Incident, Work
     * Permit, Inspection. Callers must pass the arrays in that parameter order and with the same
     * length as xData. The result goes into optionsForUsage and bar_chart_usage, and openActivity
     * is not read.
     */
    private void setUsageGraph(@NonNull Number[] observation, @NonNull Number[] incident, @NonNull Number[] workpermit,
                               @NonNull Number[] inspection, @NonNull String[] xData, boolean openActivity){
        final HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<>(Arrays.asList(xData)));

        optionsForUsage.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");

        optionsForUsage.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        ArrayList<HISeries> seriesArray = new ArrayList<>();
        final HIBar observationType = new HIBar();
        observationType.setName("Observation");

        ArrayList<Object> dataLabels = new ArrayList<Object>();
        HIDataLabels hiDataLabels = new HIDataLabels();
        hiDataLabels.setEnabled(true);
        dataLabels.add(hiDataLabels);
        observationType.setDataLabels(dataLabels);

        observationType.setData(new ArrayList<>(Arrays.asList(observation)));
        seriesArray.add(observationType);

        final HIBar incidentType = new HIBar();
        incidentType.setName("Incident");
        incidentType.setData(new ArrayList<>(Arrays.asList(incident)));

        ArrayList<Object> dataLabels1 = new ArrayList<Object>();
        HIDataLabels hiDataLabels1 = new HIDataLabels();
        hiDataLabels1.setEnabled(true);
        dataLabels1.add(hiDataLabels1);
        incidentType.setDataLabels(dataLabels1);

        seriesArray.add(incidentType);

        final HIBar workPermitType = new HIBar();
        workPermitType.setName("Work Permit");
        workPermitType.setData(new ArrayList<>(Arrays.asList(workpermit)));

        ArrayList<Object> dataLabels2 = new ArrayList<Object>();
        HIDataLabels hiDataLabels2 = new HIDataLabels();
        hiDataLabels2.setEnabled(true);
        dataLabels2.add(hiDataLabels2);
        workPermitType.setDataLabels(dataLabels2);

        seriesArray.add(workPermitType);

        final HIBar inspectionType = new HIBar();
        inspectionType.setName("Inspection");
        inspectionType.setData(new ArrayList<>(Arrays.asList(inspection)));

        ArrayList<Object> dataLabels3 = new ArrayList<Object>();
        HIDataLabels hiDataLabels3 = new HIDataLabels();
        hiDataLabels3.setEnabled(true);
        dataLabels3.add(hiDataLabels3);
        inspectionType.setDataLabels(dataLabels3);

        seriesArray.add(inspectionType);

        optionsForUsage.setSeries(seriesArray);
        bar_chart_usage.setOptions(optionsForUsage);
        bar_chart_usage.reload();
        bar_chart_usage.redraw();
    }

    /**
     * Fills the risk rating chart with Open and Closed series per level. The caller passes closed
     * counts first and open counts second. With openActivity false, the options are not set on the
     * view again; reload runs on a view that has held options2 since onCreate. Only the Open
     * series logs clicks.
     */
    private void setRiskRating(@NonNull Number[] close, @NonNull Number[] open, @NonNull String[] xData, boolean openActivity){
        final HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<>(Arrays.asList(xData)));

        options2.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");

        options2.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        ArrayList<HISeries> seriesArray = new ArrayList<>();
        final HIColumn inspectionType = new HIColumn();
        inspectionType.setName("Open");
        inspectionType.setPoint(new HIPoint());
        inspectionType.getPoint().setEvents(new HIEvents());

        ArrayList<Object> dataLabels = new ArrayList<Object>();
        HIDataLabels hiDataLabels = new HIDataLabels();
        hiDataLabels.setEnabled(true);
        dataLabels.add(hiDataLabels);
        inspectionType.setDataLabels(dataLabels);

        inspectionType.setData(new ArrayList<>(Arrays.asList(open)));
        seriesArray.add(inspectionType);

        final HIColumn inspectionType1 = new HIColumn();
        inspectionType1.setName("Closed");
        inspectionType1.setData(new ArrayList<>(Arrays.asList(close)));

        ArrayList<Object> dataLabels1 = new ArrayList<Object>();
        HIDataLabels hiDataLabels1 = new HIDataLabels();
        hiDataLabels1.setEnabled(true);
        dataLabels1.add(hiDataLabels1);
        inspectionType1.setDataLabels(dataLabels1);

        seriesArray.add(inspectionType1);

        options2.setSeries(seriesArray);
        inspectionType.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext hiChartContext) {
                double xVal = (double) hiChartContext.getProperty("x");
                double yVal = (double) hiChartContext.getProperty("y");
                int index = (int) xVal;
                double mantissa1 = xVal - index;
                if (mantissa1 > 0.5) {
                    index += 1;
                }
                Log.e(TAG, "index=" + index + ",valX=" + xVal + ",yVal==" + yVal);
            }
        }, new String[]{"x", "y"}));

        if(openActivity){
            bar_chart_risk_severity.setOptions(options2);
        }


        bar_chart_risk_severity.setWillNotDraw(false);
        bar_chart_risk_severity.reload();
        bar_chart_risk_severity.redraw();
    }

    /**
     * Fills the incident type chart. Categories are the fld_abr abbreviations, and values are
     * Float counts parsed from strings in the incident reply.
     */
    private void setIncidentType(@NonNull Number[] yData,@NonNull  String[] xData){
        final HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<>(Arrays.asList(xData)));

        optionsForIncidentType.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");

        optionsForIncidentType.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        ArrayList<HISeries> seriesArray = new ArrayList<>();
        final HIColumn incidentType = new HIColumn();
        incidentType.setName("Incident Type");
        incidentType.setPoint(new HIPoint());
        incidentType.getPoint().setEvents(new HIEvents());

        ArrayList<Object> dataLabels = new ArrayList<Object>();
        HIDataLabels hiDataLabels = new HIDataLabels();
        hiDataLabels.setEnabled(true);
        dataLabels.add(hiDataLabels);
        incidentType.setDataLabels(dataLabels);

        incidentType.setData(new ArrayList<>(Arrays.asList(yData)));
        seriesArray.add(incidentType);

        optionsForIncidentType.setSeries(seriesArray);
        incidentType.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext hiChartContext) {
                double xVal = (double) hiChartContext.getProperty("x");
                double yVal = (double) hiChartContext.getProperty("y");
                int index = (int) xVal;
                double mantissa1 = xVal - index;
                if (mantissa1 > 0.5) {
                    index += 1;
                }
                Log.e(TAG, "index=" + index + ",valX=" + xVal + ",yVal==" + yVal);
            }
        }, new String[]{"x", "y"}));

        bar_chart_incident_type.setOptions(optionsForIncidentType);
        bar_chart_incident_type.setWillNotDraw(false);
        bar_chart_incident_type.reload();
        bar_chart_incident_type.redraw();
    }

    /**
     * Fills the injury type chart. Labels may be empty strings when the reply omits fld_abr, and
     * the columns still appear in reply order.
     */
    private void mpgraphforInjuryType(@NonNull Number[] yData,@NonNull  String[] xData){
        final HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<>(Arrays.asList(xData)));

        optionsForTypeOfInjury.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");

        optionsForTypeOfInjury.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        ArrayList<HISeries> seriesArray = new ArrayList<>();
        final HIColumn typeOfInjury = new HIColumn();
        typeOfInjury.setName("Type Of Injury");
        typeOfInjury.setPoint(new HIPoint());
        typeOfInjury.getPoint().setEvents(new HIEvents());

        ArrayList<Object> dataLabels = new ArrayList<Object>();
        HIDataLabels hiDataLabels = new HIDataLabels();
        hiDataLabels.setEnabled(true);
        dataLabels.add(hiDataLabels);
        typeOfInjury.setDataLabels(dataLabels);

        typeOfInjury.setData(new ArrayList<>(Arrays.asList(yData)));
        seriesArray.add(typeOfInjury);

        optionsForTypeOfInjury.setSeries(seriesArray);
        typeOfInjury.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext hiChartContext) {
                double xVal = (double) hiChartContext.getProperty("x");
                double yVal = (double) hiChartContext.getProperty("y");
                int index = (int) xVal;
                double mantissa1 = xVal - index;
                if (mantissa1 > 0.5) {
                    index += 1;
                }
                Log.e(TAG, "index=" + index + ",valX=" + xVal + ",yVal==" + yVal);
            }
        }, new String[]{"x", "y"}));

        bar_chart_type_of_injury.setOptions(optionsForTypeOfInjury);
        bar_chart_type_of_injury.setWillNotDraw(false);
        bar_chart_type_of_injury.reload();
        bar_chart_type_of_injury.redraw();
    }

    /**
     * Fills the body part chart in the same way as the injury type chart. Entries without fld_abr
     * get an empty category label.
     */
    private void mpgraphforBodyPartInjuryType(@NonNull Number[] yData, @NonNull String[] xData ){
        final HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<>(Arrays.asList(xData)));

        optionsForBodyPartInjury.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        yaxis.setAllowDecimals(false);
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count");

        optionsForBodyPartInjury.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        ArrayList<HISeries> seriesArray = new ArrayList<>();
        final HIColumn bodyPartInjuryType = new HIColumn();
        bodyPartInjuryType.setName("Body Part Injury Type");
        bodyPartInjuryType.setPoint(new HIPoint());
        bodyPartInjuryType.getPoint().setEvents(new HIEvents());

        ArrayList<Object> dataLabels = new ArrayList<Object>();
        HIDataLabels hiDataLabels = new HIDataLabels();
        hiDataLabels.setEnabled(true);
        dataLabels.add(hiDataLabels);
        bodyPartInjuryType.setDataLabels(dataLabels);

        bodyPartInjuryType.setData(new ArrayList<>(Arrays.asList(yData)));
        seriesArray.add(bodyPartInjuryType);

        optionsForBodyPartInjury.setSeries(seriesArray);
        bodyPartInjuryType.getPoint().getEvents().setClick(new HIFunction(new HIConsumer<HIChartContext>() {
            @Override
            public void accept(HIChartContext hiChartContext) {
                double xVal = (double) hiChartContext.getProperty("x");
                double yVal = (double) hiChartContext.getProperty("y");
                int index = (int) xVal;
                double mantissa1 = xVal - index;
                if (mantissa1 > 0.5) {
                    index += 1;
                }
                Log.e(TAG, "index=" + index + ",valX=" + xVal + ",yVal==" + yVal);
            }
        }, new String[]{"x", "y"}));


        bar_chart_body_part_injury.setOptions(optionsForBodyPartInjury);
        bar_chart_body_part_injury.setWillNotDraw(false);
        bar_chart_body_part_injury.reload();
        bar_chart_body_part_injury.redraw();
    }


    /**
     * Maps a category name to a short label by case-insensitive comparison with the literals
     * below. The input must be spelled exactly as written there, and any other name returns an
     * empty string.
     */
    private String getCatgoryAbbrevation(String p) {
        String abbrivation = "";
        if (p.equalsIgnoreCase("EHS Observation")) {
            abbrivation = "EHS";
        } else if (p.equalsIgnoreCase("Client Observation")) {
            abbrivation = "Cli";
        } else if (p.equalsIgnoreCase("Electrical Inspection")) {
            abbrivation = "Ele";
        } else if (p.equalsIgnoreCase("P&M Inspection")) {
            abbrivation = "P&M";
        } else if (p.equalsIgnoreCase("Project Walkdown")) {
            abbrivation = "Pro";
        } else if (p.equalsIgnoreCase("Workmen Inspection")) {
            abbrivation = "Wor";
        } else if (p.equalsIgnoreCase("RO Observation")) {
            abbrivation = "RO";
        }else if (p.equalsIgnoreCase("HO Observation")) {
            abbrivation = "HO";
        }
        return abbrivation;
    }

    /**
     * Maps a hazard type name to a three-letter label by case-insensitive comparison with the
     * literals below. The input must be spelled exactly as written there, and any other name
     * returns an empty string.
     */
    private String getHazardAbbreviation(String p){
        String abbreviation = "";
        if(p.equalsIgnoreCase("Physical")){
            abbreviation="Phy";
        } else if(p.equalsIgnoreCase("Biological")){
            abbreviation="Bio";
        } else if(p.equalsIgnoreCase("Chemcial")){
            abbreviation="Che";
        } else if(p.equalsIgnoreCase("Electrical")){
            abbreviation="Ele";
        } else if(p.equalsIgnoreCase("Physicological")){
            abbreviation="Pho";
        } else if(p.equalsIgnoreCase("Environmental Impact")){
            abbreviation="Env";
        } else if(p.equalsIgnoreCase("IDLH")){
            abbreviation="IDL";
        } else if(p.equalsIgnoreCase("Weather")){
            abbreviation="Wea";
        } else if(p.equalsIgnoreCase("Others")){
            abbreviation="Oth";
        } else if(p.equalsIgnoreCase("Statutory Deviataion")){
            abbreviation="Sta";
        }
        return abbreviation;
    }


    /**
     * The picker currently shown or last built. It is replaced on each tap and by onResume when
     * the fragment manager restores one.
     */
    private PrimeDatePicker datePicker = null;

    /**
     * Runs when the user confirms a range. The label shows the dates as dd-MM-yyyy, while the
     * requests get the same days as yyyy-MM-dd, the format every graph URL starts from. The new
     * chain cancels any tagged step still in flight.
     */
    private RangeDaysPickCallback rangeDaysPickCallback = new RangeDaysPickCallback() {
        @Override
        public void onRangeDaysPicked(PrimeCalendar startDay, PrimeCalendar endDay) {
            String fromDate = changeDateFormat(startDay.getLongDateString());
            String toDate = changeDateFormat(endDay.getLongDateString());
            fromAndToDate.setText(fromDate + " to " + toDate);
            fromDate = changeDateFormatToYYYYMMDD(startDay.getLongDateString());
            toDate = changeDateFormatToYYYYMMDD(endDay.getLongDateString());
            loadingDialog.show();

            getGraphData(fromDate, toDate);
        }
    };

    /**
     * After a configuration change, the fragment manager recreates the picker, and the recreated
     * picker has no callback. Looking it up by PICKER_TAG and setting the callback again lets a
     * range picked there still reach this activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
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

    /**
     * The callback refers to this activity, so it is removed while the activity is paused, and no
     * range pick is delivered until onResume sets it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (datePicker != null) {
            datePicker.setDayPickCallback(null);
        }
    }

    /**
     * Stopping the queue halts its dispatchers. Nulling the field means a later getRequestQueue
     * call would build a new queue instead of reusing the stopped one.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sharedQueue != null) {
            sharedQueue.stop();
            sharedQueue = null;
        }
    }

    /**
     * Lazily creates the one queue shared by every request here. The application context keeps the
     * queue from holding the activity itself.
     */
    private RequestQueue getRequestQueue() {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return sharedQueue;
    }

    /**
     * Keeps the library's light theme and swaps only the typeface, given as an asset path such as
     * "font/Roboto-Regular.ttf".
     */
    private ThemeFactory getDefaultTheme(final String typeFacePath) {
        return new LightThemeFactory() {
            @Override
            public String getTypefacePath() {
                return typeFacePath;
            }
        };
    }

    /**
     * Parses the picker's long date text, for example "Monday, 05 June 2023" becomes "05-06-2023".
     * The parser uses the English locale of the picker. If parsing fails, date1 stays null and the
     * format call then throws.
     */
    private String changeDateFormat(String date) {
        String inputPattern = "EEEE, dd MMMM yyyy";
        String outputPattern = "dd-MM-yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        Date date1 = null;
        try {
            date1 = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        String str = outputFormat.format(date1);
        System.out.println(str);
        return str;
    }

    /**
     * Parses the same picker text as changeDateFormat but outputs yyyy-MM-dd, for example "Friday,
     * 01 March 2024" to "2024-03-01". The parse uses the English locale to match the picker's day
     * and month names. As with changeDateFormat, a failed parse leaves date1 null and the format
     * call throws.
     */
    private String changeDateFormatToYYYYMMDD(String date) {
        String inputPattern = "EEEE, dd MMMM yyyy";
        String outputPattern = "yyyy-MM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);
        Date date1 = null;
        try {
            date1 = inputFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        String str = outputFormat.format(date1);
        System.out.println(str);
        return str;
    }

    /**
     * Finds the index of the intent's project in projectList by id, ignoring case, stopping at the
     * first match. When there is no match the result is 1, not 0. For example, a list of A(5),
     * B(8), C(9) with project 8 gives 1, and project 7 also gives 1.
     */
    private int getPosition() {
        int arrayPosition = 1;
        for (int i = 0; i < projectList.size(); i++) {
            Projects sh = projectList.get(i);

            if (projects.getProjectId().equalsIgnoreCase(sh.getProjectId())) {
                arrayPosition = i;
                break;
            }
        }
        return arrayPosition;
    }

    /**
     * Fourth step of the graph chain: inspection counts per type for projectId. No buId is sent.
     */
    private void getInspectionData(final String from_date, final String to_date){
        String fdate = from_date;
        try {
            // This endpoint takes dd-MM-yyyy, so each yyyy-MM-dd date is passed to
            // Constants.convertDateFormat along with a dd-MM-yyyy target pattern. If that throws
            // ParseException, the original string is sent unchanged.
            fdate = Constants.convertDateFormat(from_date,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String tdate = to_date;
        try {
            tdate = Constants.convertDateFormat(to_date,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String url = BASE_URL + "getChecklistChart?programid=" + projectId + "&fromDate=" + fdate + "&toDate=" + tdate;
        Log.e(TAG,"inspection_url="+url);

        StringRequest getRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Always print Request Url
                    System.out.println(url);

                    JSONObject result = new JSONObject(response);
                    ArrayList<String> xLabel = new ArrayList<>();

                    String status = result.getString("status");

                    // Any status other than success ends the chain here with a "No activity
                    // found!" bar, and the checklist step does not run.
                    if(status.equalsIgnoreCase("success")){
                        JSONArray checklistArray = result.getJSONArray("checklistChart");
                        Number[] yValues = new Number[checklistArray.length()];

                        for (int k = 0; k < checklistArray.length(); k++) {
                            JSONObject data = checklistArray.getJSONObject(k);
                            String typename = data.getString("typeName");
                            yValues[k] = data.getInt("checklistCount");
                            xLabel.add(typename);
                        }

                        String[] xData = new String[xLabel.size()];
                        for (int j = 0; j < xLabel.size(); j++) {
                            xData[j] = xLabel.get(j);
                        }

                        // An empty array skips the setter, so the chart keeps whatever it showed
                        // before, but the chain still moves on.
                        if(yValues.length>0){
                            setInspectionTypeCount(yValues,xData);
                        }

                        // The next step receives the original yyyy-MM-dd dates, not fdate and
                        // tdate, because it does its own conversion.
                        getInspectionChecklistData(from_date,to_date);
                    }
                    else {
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        Snackbar snackbar = Snackbar.make(baseLayout,
                                "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) { }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar = Snackbar.make(baseLayout,
                            "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { }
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
                Snackbar snackbar = Snackbar.make(baseLayout,
                        "An error occurred!", Snackbar.LENGTH_SHORT);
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
        getRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // The tag lets getGraphData cancel this step if a new range or project is chosen while it
        // is pending.
        getRequest.setTag(GRAPH_CHAIN_TAG);

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(getRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Last step of the graph chain. It fills the checklist chart, rebuilds the fixed compliance
     * graph, and then closes the loading dialog. On this path the dialog closes only after both
     * charts are set.
     */
    private void getInspectionChecklistData(final String from_date, final String to_date) {
        String fdate = from_date,tdate = to_date;
        try {
            fdate = Constants.convertDateFormat(from_date,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            tdate = Constants.convertDateFormat(to_date,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String url = BASE_URL + "getChecklistCountChart?programid=" + projectId + "&fromDate=" + fdate + "&toDate=" + tdate;
        Log.e(TAG,"inspection_url="+url);

        StringRequest getRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Always print Request Url
                    System.out.println(url);

                    JSONObject result = new JSONObject(response);
                    ArrayList<String> xLabel = new ArrayList<>();

                    String status = result.getString("status");

                    if(status.equalsIgnoreCase("success")){
                        JSONArray checklistArray = result.getJSONArray("checklistCountChart");
                        Number[] yValues = new Number[checklistArray.length()];

                        for (int k = 0; k < checklistArray.length(); k++) {
                            JSONObject data = checklistArray.getJSONObject(k);
                            String typename = data.getString("checklistName");
                            yValues[k] = data.getInt("checklistCount");
                            xLabel.add(typename);
                        }

                        String[] xData = new String[xLabel.size()];
                        for (int j = 0; j < xLabel.size(); j++) {
                            xData[j] = xLabel.get(j);
                        }

                        if(yValues.length>0){
                            setChecklistTypeCount(yValues,xData);
                        }
                        // The compliance graph is redrawn on every successful checklist reply,
                        // even when that reply's array is empty.
                        setComplianceGraph();
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    }
                    else {
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        Snackbar snackbar = Snackbar.make(baseLayout,
                                "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) { }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar = Snackbar.make(baseLayout,
                            "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { }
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
                Snackbar snackbar = Snackbar.make(baseLayout,
                        "An error occurred!", Snackbar.LENGTH_SHORT);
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
        getRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));

        getRequest.setTag(GRAPH_CHAIN_TAG);
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(getRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Third step of the graph chain: open, closed and rejected counts per permit type, plus totals
     * per type. Both arrays must be in the reply; if either is missing, the catch block ends the
     * chain.
     */
    private void getWorkPermitGraphData(final String from_date, final String to_date) {
        String fdate = from_date;
        try {
            fdate = Constants.convertDateFormat(from_date,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String tdate = to_date;
        try {
            tdate = Constants.convertDateFormat(to_date,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The URL carries from_date and to_date exactly as received, in yyyy-MM-dd form, together
        // with both projectId and buId.
        String url = BASE_URL + "getWorkPermitGraphsList?projectId=" + projectId
                + "&buId=" + buId + "&fromDate=" + from_date + "&toDate=" + to_date;

        Log.e(TAG,"workpermit url="+url);

        StringRequest getRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Always print Request Url
                    System.out.println(url);

                    JSONObject result = new JSONObject(response);
                    ArrayList<String> xLabel = new ArrayList<>();

                    String status = result.getString("status");

                    if(status.equalsIgnoreCase("success")){
                        // All three count arrays are sized from one reply array and filled at the
                        // same index k. Closed, open and rejected counts therefore stay aligned
                        // with the label at that index.
                        JSONArray workPermitTypeOCArray = result.getJSONArray("workPermitTypeOC");
                        Number[] yValuesClosed = new Number[workPermitTypeOCArray.length()];
                        Number[] yValuesOpen = new Number[workPermitTypeOCArray.length()];
                        Number[] yValuesReject = new Number[workPermitTypeOCArray.length()];
                        for (int k = 0; k < workPermitTypeOCArray.length(); k++) {
                            JSONObject data = workPermitTypeOCArray.getJSONObject(k);
                            String typename = data.getString("fld_abbreviation");
                            String fldPermitType = data.getString("fld_permit_type");

                            int closed = data.getInt("total_close");
                            int open = data.getInt("total_open");
                            int rejected=data.getInt("total_reject");

                            yValuesClosed[k] = closed;
                            yValuesOpen[k] = open;
                            yValuesReject[k]= rejected;

                            xLabel.add(typename);
                        }

                        String[] xData = new String[xLabel.size()];
                        for (int j = 0; j < xLabel.size(); j++) {
                            xData[j] = xLabel.get(j);
                        }

                        // Only the closed array is checked, which is enough because all three
                        // arrays share its length.
                        if(yValuesClosed.length>0){
                            setWorkPermitOC(yValuesClosed,yValuesOpen,xData,yValuesReject);
                        }


                        ArrayList<String> xLabel2 = new ArrayList<>();
                        JSONArray workPermitTypeTotalArray = result.getJSONArray("workPermitTypeTotal");
                        Number[] yValueTotal = new Number[workPermitTypeTotalArray.length()];

                        for (int k = 0; k < workPermitTypeTotalArray.length(); k++) {
                            JSONObject data = workPermitTypeTotalArray.getJSONObject(k);
                            String typename = data.getString("fld_permit_type");
                            // Categories are the permit abbreviations, and the totals fill the
                            // values at the same index.
                            xLabel2.add(data.getString("fld_abbreviation"));

                            int id = data.getInt("total");
                            yValueTotal[k] = id;
                        }

                        String[] xData2 = new String[xLabel2.size()];
                        for (int j = 0; j < xLabel2.size(); j++) {
                            xData2[j] = xLabel2.get(j);
                        }

                        if(yValueTotal.length>0){
                            setWorkPermitTotal(yValueTotal,xData2);
                        }




                        // The inspection step runs only after both work permit charts are handled.
                        // It gets the unconverted dates because it converts them itself.
                        getInspectionData(from_date,to_date);
                    }
                    else {
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        Snackbar snackbar = Snackbar.make(baseLayout,
                                "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) { }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar = Snackbar.make(baseLayout,
                            "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { }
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
                Snackbar snackbar = Snackbar.make(baseLayout,
                        "An error occurred!", Snackbar.LENGTH_SHORT);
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
        getRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));

        getRequest.setTag(GRAPH_CHAIN_TAG);
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(getRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Feeds five fixed categories to setUsageGraph. The four arrays go in parameter order, so
     * data1 becomes the Observation series and data4 the Inspection series.
     */
    private void addUsageGraph(){
        Number data1[] = new Number[5];
        Number data2[] = new Number[5];
        Number data3[] = new Number[5];
        Number data4[] = new Number[5];

        data1[0] = 2;
        data1[1] = 13;
        data1[2] = 12;
        data1[3] = 11;
        data1[4] = 10;

        data2[0] = 10;
        data2[1] = 9;
        data2[2] = 10;
        data2[3] = 7;
        data2[4] = 6;

        data3[0] = 1;
        data3[1] = 4;
        data3[2] = 1;
        data3[3] = 3;
        data3[4] = 2;

        data4[0] = 6;
        data4[1] = 5;
        data4[2] = 4;
        data4[3] = 5;
        data4[4] = 6;

        setUsageGraph(data1,data2,data3,data4,new String[]{"Arvo", "Faro", "Gilo", "Hugo", "Ivo"},false);

    }

    /**
     * Requests per-lead usage counts for projectId, the employee id and the numeric role, with
     * dates unconverted. The request is not tagged, so getGraphData's cancelAll leaves it running.
     * It closes the loading dialog itself on success or failure.
     */
    private void getUsageGraphData(final String from_date, final String to_date){
        String url = BASE_URL + "getEHSComplainceGraphList?projectId=" + projectId + "&empId="
                + users.getEmployee_id() + "&role=" + role + "&fromDate=" + from_date + "&toDate=" + to_date;

        Log.e(TAG,"url="+url);

        StringRequest getRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Always print Request Url
                    System.out.println(url);

                    JSONObject result = new JSONObject(response);
                    ArrayList<String> xLabel = new ArrayList<>();

                    String status = result.getString("status");

                    if(status.equalsIgnoreCase("success")){
                        JSONArray checklistArray = result.getJSONArray("data");
                        Number[] data1 = new Number[checklistArray.length()];
                        Number[] data2 = new Number[checklistArray.length()];
                        Number[] data3 = new Number[checklistArray.length()];
                        Number[] data4 = new Number[checklistArray.length()];

                        for (int k = 0; k < checklistArray.length(); k++) {
                            JSONObject data = checklistArray.getJSONObject(k);
                            String typename = data.getString("siteLeadName");
                            data1[k] = data.getInt("inspectionCount");
                            data2[k] = data.getInt("incidentCount");
                            data3[k] = data.getInt("observationCount");
                            data4[k] = data.getInt("workpermitCount");

                            xLabel.add(typename);
                        }

                        String[] xData = new String[xLabel.size()];
                        for (int j = 0; j < xLabel.size(); j++) {
                            xData[j] = xLabel.get(j);
                        }

                        if(data1.length>0){
                            // Reorders the reply's arrays into setUsageGraph's parameter order.
                            // observationCount (data3) goes first, then incidentCount (data2),
                            // workpermitCount (data4), and inspectionCount (data1) last.
                            setUsageGraph(data3,data2,data4,data1,xData,false);
                        }

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    }
                    else {
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        Snackbar snackbar = Snackbar.make(baseLayout,
                                "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) { }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar = Snackbar.make(baseLayout,
                            "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { }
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
                Snackbar snackbar = Snackbar.make(baseLayout,
                        "An error occurred!", Snackbar.LENGTH_SHORT);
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
        getRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));

        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(getRequest);
        requestQueue.getCache().clear();
    }

    /**
     * First step of the graph chain: risk rating, observation type and hazard type charts for
     * projectId and buId. Only a success reply continues to the incident step. Any other status, a
     * parse error or a network error closes the dialog with a bar.
     */
    private void getGraphData(final String from_date, final String to_date) {
        // A new chain replaces any chain still running, whose replies are then dropped.
        getRequestQueue().cancelAll(GRAPH_CHAIN_TAG);
        String url = BASE_URL + "getObservationGraphList?projectId=" + projectId + "&buId="
                + buId +"&fromDate=" + from_date + "&toDate=" + to_date;

        Log.e(TAG,"url="+url);

        StringRequest getRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Always print Request Url
                    System.out.println(url);

                    JSONObject result = new JSONObject(response);
                    ArrayList<String> xLabel = new ArrayList<>();
                    ArrayList<BarEntry> open = new ArrayList<>();
                    ArrayList<BarEntry> closed = new ArrayList<>();

                    String status = result.getString("status");

                    if(status.equalsIgnoreCase("success")){
                        // Each level supplies closed and open totals. They are stored at the same
                        // index k as the level label, so the three arrays stay aligned.
                        JSONArray employeeTaskListArray = result.getJSONArray("riskRatingGraph");
                        Number[] yValues = new Number[employeeTaskListArray.length()];
                        Number[] yValues2 = new Number[employeeTaskListArray.length()];

                        for (int k = 0; k < employeeTaskListArray.length(); k++) {
                            JSONObject data = employeeTaskListArray.getJSONObject(k);
                            String typename = data.getString("level");
                            int id = data.getInt("total_closed");
                            int id2 = data.getInt("total_open");
                            yValues[k] = id;
                            yValues2[k] = id2;

                            xLabel.add(typename);
                            closed.add(new BarEntry((Float.parseFloat(String.valueOf(k))), id));
                            open.add(new BarEntry((Float.parseFloat(String.valueOf(k))), id2));
                        }

                        String[] xData = new String[xLabel.size()];
                        for (int j = 0; j < xLabel.size(); j++) {
                            xData[j] = xLabel.get(j);
                        }

                        if(yValues.length>0){
                            // Closed counts go first and open counts second, matching
                            // setRiskRating's parameters.
                            setRiskRating(yValues,yValues2,xData,false);
                        }
                        ArrayList<String> xLabel3 = new ArrayList<>();
                        JSONArray employeeTaskListArray3 = result.getJSONArray("observationTypeGraph");
                        Number[] yValues3 = new Number[employeeTaskListArray3.length()];

                        for (int k = 0; k < employeeTaskListArray3.length(); k++) {
                            JSONObject data = employeeTaskListArray3.getJSONObject(k);
                            String typename = data.getString("fld_Observation_type");
                            int id = data.getInt("total_no");

                            String id3="";
                            // A JSON null abbreviation becomes an empty category label instead of
                            // failing, and its count is still plotted.
                            if(!data.isNull("fld_abbreviation")) {
                                id3 = data.getString("fld_abbreviation");
                            }else{
                                id3="";
                            }

                            xLabel3.add(id3);

                            yValues3[k] = id;
                        }

                        String[] xData3 = new String[xLabel3.size()];
                        for (int j = 0; j < xLabel3.size(); j++) {
                            xData3[j] = xLabel3.get(j);
                        }

                        if(yValues3.length>0){
                            setObservationType(yValues3,xData3);
                        }


                        ArrayList<String> xLabel4 = new ArrayList<>();
                        JSONArray employeeTaskListArray4 = result.getJSONArray("hazardTypeGraph");
                        Number[] yValues4 = new Number[employeeTaskListArray4.length()];

                        for (int k = 0; k < employeeTaskListArray4.length(); k++) {
                            JSONObject data = employeeTaskListArray4.getJSONObject(k);
                            String typename = data.getString("fld_hazard_type");
                            int id = data.getInt("total_no");
                            // Unlike the observation array, the hazard abbreviation is read with
                            // getString. An entry without fld_abbreviation throws, so the catch
                            // block stops the chain before the incident step.
                            xLabel4.add(data.getString("fld_abbreviation"));

                            yValues4[k] = id;
                        }

                        String[] xData4 = new String[xLabel4.size()];
                        for (int j = 0; j < xLabel4.size(); j++) {
                            xData4[j] = xLabel4.get(j);
                        }

                        if(yValues4.length>0){
                            setHazardType(yValues4,xData4);
                        }

                        // Continues the chain with the same yyyy-MM-dd dates once all three
                        // observation-side charts are set.
                        getGraphDataForIncident(from_date,to_date);

                    }
                    else {
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        Snackbar snackbar = Snackbar.make(baseLayout,
                                "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) { }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar = Snackbar.make(baseLayout,
                            "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) { }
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
                Snackbar snackbar = Snackbar.make(baseLayout,
                        "An error occurred!", Snackbar.LENGTH_SHORT);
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
        getRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));

        getRequest.setTag(GRAPH_CHAIN_TAG);
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(getRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Second step of the graph chain: cause of incident, incident type, injury type and body part
     * charts for projectId. The date parameters are named fdate and tdate here, and no buId is
     * sent.
     */
    private void getGraphDataForIncident(final String from_date, final String to_date){
        String url = BASE_URL + "Incident_Investigation_Analytical_GraphList?projectId=" + projectId + "&fdate="+ from_date + "&tdate=" + to_date;

        StringRequest jsonObjectRequest = new StringRequest(url,
                response -> {
                    try {
                        // Always print Request Url
                        System.out.println(url);

                        JSONObject result = new JSONObject(response);
                        ArrayList<String> xLabel2 = new ArrayList<>();
                        ArrayList<String> xLabel = new ArrayList<>();
                        ArrayList<BarEntry> yVal2 = new ArrayList<>();

                        String status = result.getString("status");

                        if (status.equalsIgnoreCase("success")) {
                            ArrayList<String> xLabel1 = new ArrayList<>();
                            JSONArray Array = result.getJSONArray("tbl_cause_of_incident_master");
                            Number[] yValues3 = new Number[Array.length()];

                            for (int k = 0; k < Array.length(); k++) {
                                JSONObject data = Array.getJSONObject(k);

                                xLabel1.add(data.getString("fld_cause_of_incident"));
                                // Counts arrive as strings and are parsed with Float.valueOf. For
                                // example, "3" becomes 3.0f. A non-numeric count throws
                                // NumberFormatException, and the catch block ends the chain.
                                float id = Float.valueOf(data.getString("count"));

                                yValues3[k] = id;
                                yVal2.add(new BarEntry(k, id));
                            }

                            String[] xData3 = new String[xLabel1.size()];
                            for (int j = 0; j < xLabel1.size(); j++) {
                                xData3[j] = xLabel1.get(j);
                            }

                            if (yValues3.length > 0) {
                                setCauseOfIncident(yValues3, xData3);
                            }

                            ArrayList<String> xLabel4 = new ArrayList<>();

                            JSONArray employeeTaskListArray4 = result.getJSONArray("tbl_ehs_incident_investigation");
                            Number[] yValues4 = new Number[employeeTaskListArray4.length()];

                            for (int k = 0; k < employeeTaskListArray4.length(); k++) {
                                JSONObject data = employeeTaskListArray4.getJSONObject(k);
                                String typename = data.getString("fld_incident_type_nm");
                                // The incident type abbreviation is required and read with
                                // getString, while the injury and body part arrays below fall back
                                // to an empty label when fld_abr is absent.
                                xLabel4.add(data.getString("fld_abr"));
                                float id = Float.valueOf(data.getString("count"));

                                yValues4[k] = id;
                            }

                            String[] xData4 = new String[xLabel4.size()];
                            for (int j = 0; j < xLabel4.size(); j++) {
                                xData4[j] = xLabel4.get(j);
                            }

                            if (yValues4.length > 0) {
                                setIncidentType(yValues4, xData4);
                            }


                            ArrayList<String> xLabel5 = new ArrayList<>();

                            JSONArray employeeTaskListArray5 = result.getJSONArray("tbl_type_of_injury_master");
                            Number[] yValues5 = new Number[employeeTaskListArray5.length()];

                            for (int k = 0; k < employeeTaskListArray5.length(); k++) {
                                JSONObject data = employeeTaskListArray5.getJSONObject(k);
                                String injurytype = data.getString("fld_type_of_injury");
                                xLabel5.add(data.has("fld_abr")?data.getString("fld_abr"):"");
                                float id = Float.valueOf(data.getString("count"));

                                yValues5[k] = id;
                            }

                            String[] xData5 = new String[xLabel5.size()];
                            for (int j = 0; j < xLabel5.size(); j++) {
                                xData5[j] = xLabel5.get(j);
                            }

                            if (yValues5.length > 0) {
                                mpgraphforInjuryType(yValues5, xData5);
                            }


                            ArrayList<String> xLabel6 = new ArrayList<>();

                            JSONArray employeeTaskListArray6 = result.getJSONArray("tbl_body_part_injury_master");
                            Number[] yValues6 = new Number[employeeTaskListArray6.length()];

                            for (int k = 0; k < employeeTaskListArray6.length(); k++) {
                                JSONObject data = employeeTaskListArray6.getJSONObject(k);
                                String injurytype = data.getString("fld_body_part");
                                xLabel6.add(data.has("fld_abr")?data.getString("fld_abr"):"");
                                float id = Float.valueOf(data.getString("count"));

                                yValues6[k] = id;
                            }

                            String[] xData6 = new String[xLabel6.size()];
                            for (int j = 0; j < xLabel6.size(); j++) {
                                xData6[j] = xLabel6.get(j);
                            }

                            if (yValues6.length > 0) {
                                mpgraphforBodyPartInjuryType(yValues6, xData6);
                            }


                            // The work permit step starts only after all four incident charts are
                            // handled, and it receives the same unconverted dates.
                            getWorkPermitGraphData(from_date, to_date);
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            Snackbar snackbar = Snackbar.make(baseLayout,
                                    "No activity found!", Snackbar.LENGTH_SHORT);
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
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        Snackbar snackbar = Snackbar.make(baseLayout,
                                "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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

                }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout,
                    "An error occurred!", Snackbar.LENGTH_SHORT);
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
        );

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        jsonObjectRequest.setTag(GRAPH_CHAIN_TAG);
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(jsonObjectRequest);
        requestQueue.getCache().clear();
    }


}
