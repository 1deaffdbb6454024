/*
 * Draws one module's graphs, the module named by the host activity's intent extra, filtered by
 * division, business unit, project, date range or year. onCreateView maps the role id to role 0, 1
 * or 2. It then either loads the division, BU and project lists, or fetches at once for a fixed
 * project. Spinner listeners and the date callback write the shared fields buId, divId, projectId,
 * sel_year and the two dates before calling the module's fetcher. Each fetcher sends a Volley GET
 * built from those fields and turns the JSON into bars at x = 0..n-1. It passes them to a chart
 * method, whose tap listener opens a drill-down activity with the same filters.
 */
package com.nortavex;

import android.app.Dialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ArrayAdapter;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ImageView;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.aminography.primecalendar.PrimeCalendar;
import com.aminography.primecalendar.common.CalendarFactory;
import com.aminography.primecalendar.common.CalendarType;
import com.aminography.primedatepicker.picker.PrimeDatePicker;
import com.aminography.primedatepicker.picker.callback.RangeDaysPickCallback;
import com.aminography.primedatepicker.picker.theme.LightThemeFactory;
import com.aminography.primedatepicker.picker.theme.base.ThemeFactory;
import com.aminography.primedatepicker.common.PickType;
import com.anychart.charts.Pie;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.android.material.snackbar.Snackbar;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.nortavex.Models.DivisionModel;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Dashboard of per-module graphs; the six-argument constructor supplies the user, project list,
 * base URL and permission it works with, and the no-argument one leaves them null.
 *
 * Observation graph screen: year, division, business unit and project filters,
 * the visibility of graph cards per selected module, and the pie chart setup
 * and data retrieval for the reporting counts.
 *
 * Fragment that draws two bar charts, system audit and 3 layer audit, and opens a drill-down
 * screen when a bar is tapped. Bar i of each chart shows the label arrName[i] and drills down with
 * the id arrId[i].
 *
 * Builds and styles the observation bar charts (category, hazard type, cause of incident)
 * and provides a helper that shortens long labels.
 */
public class ObservationGraphFragment extends Fragment {




    /**
     * Role value sent by the MSR, system audit and three-layer audit requests and by some
     * drill-down intents. Those fetchers copy role here, with 1 turned into 0. As a field it keeps
     * the last fetch's value, and the audit tap listeners read it later without always resetting
     * it.
     */
    int temp_role = 0;
    /**
     * Captions for the BU, project and division spinners; for roles other than ids 6, 7 and 13
     * they are hidden together with the spinners they label.
     */
    TextView tv_view_bu, tv_view_projects, tv_view_division, tv_three_layer_audit_scroll_right_to_view_more;
    /**
     * Year text from year_spinner, stored on every selection including the first one after
     * setYear_spinner fills the spinner. Only the system audit request and its drill-down intent
     * read it.
     */
    String sel_year = "";
    /**
     * Filled by the six-argument constructor, then replaced in onCreateView by the serializable
     * extras of the host activity's intent whenever that intent has extras; every drill-down
     * intent passes the same objects on.
     */
    Projects projects;
    /**
     * Source of the role id that decides role, spinner visibility and the empId query parameter;
     * onCreateView reads it before any null check, so it must be set by then.
     */
    Users users;
    /**
     * Prefix of every request URL; endpoint names and query strings are appended to it directly,
     * so it must already end with whatever separator precedes an endpoint name.
     */
    String BASE_URL;
    /**
     * Projects for the project spinner of every role; its size in onCreateView decides between
     * showing that spinner and using the single passed-in project.
     */
    ArrayList<Projects> projectList;
    /**
     * Overwritten with getActivity() in onCreateView, so adapters, request queues and colour
     * lookups use the host activity whatever the constructor received.
     */
    Context context;
    /**
     * Only passed on to drill-down screens inside each intent's bundle.
     */
    Permission permission;

    /**
     * Leaves projects, users, projectList, BASE_URL and permission null; onCreateView then relies
     * on the host activity's intent extras to fill them before users is read.
     */
    public ObservationGraphFragment() {
    }

    /**
     * Stores the given objects. onCreateView later swaps context for the activity and, when the
     * activity intent has extras, replaces the other fields, keeping baseUrl only if the extras
     * lack a BASE_URL key.
     */
    public ObservationGraphFragment(Projects projects, Users users, ArrayList<Projects> projectList, String baseUrl,
            Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = baseUrl;
        this.context = context;
        this.permission = permission;
    }


    /**
     * The same text is passed as a literal to show() in onCreateView and to findFragmentByTag in
     * onResume, so the three must stay one string for a restored picker to be found.
     */
    private static final String PICKER_TAG = "PrimeDatePickerBottomSheet";
    /**
     * Built once in onCreateView and rebuilt on every tap of the date card. onResume adopts a
     * restored picker found by tag, and onPause clears the callback of whichever picker the field
     * holds.
     */
    private PrimeDatePicker datePicker = null;
    /**
     * Reset to a new empty list at the start of each three-layer audit fetch.
     */
    List<String> arrBu;
    //Management Spinners
    Spinner buSpinner, division_spinner, projectSpinner, year_spinner;

    //Chart
    BarChart barChart1, bar_chart_incident_type,
            bar_chart_body_part_injury, bar_chart_type_of_injury, bar_chart_incident_of_cause, bar_chart_risk_severity, bar_chart_risk_severity_open_closed, bar_chart_inspection_type,
            bar_chart_work_permit_total, bar_chart_work_permit_open_closed, bar_chart_three_layer_audit, bar_chart_system_audit, bar_chart_checklist_type, bar_chart_hazard;

    /**
     * Anchor view for every snackbar the fetchers show on empty, malformed or failed responses.
     */
    CoordinatorLayout baseLayout;
    HIChart chart1;
    /**
     * Full URL of the division-master request; getBuData builds it together with its local url and
     * then sends the request from this field.
     */
    String BU_LIST = "";
    HIOptions optionsForCauseOfIncident, options2, optionsForUsage, optionsForInspection;
    HITitle title1;
    HIYAxis yAxis1;
    HIXAxis xAxis1;
    /**
     * Per-call copies of buId, projectId and divId in which null or empty becomes "0". The MSR,
     * inspection, system audit and three-layer audit paths rewrite them before each use, and the
     * audit tap listeners rewrite them again from the filters current at tap time.
     */
    String str_bu_id = "", str_pId = "", str_divId = "";
    /**
     * Cards that wrap each chart and the year and date controls; showHideModule decides which of
     * them are visible for the module.
     */
    CardView card_view_observation_rating_wise,
            card_view_incident_type_graph,
            card_view_body_part_injury,
            card_view_type_of_injury,
            card_view_cause_of_incident_graph,
            observation_rating_open_closed,
            card_view_observation_hazard_type,
            card_view_inspection,
            card_view_work_permit_total,
            card_view_work_permit_open_closed,
            card_view_three_layer_audit_graph,
            card_view_system_audit_graph,
            card_view_inspection_checklist_type,
            card_year, dateFromToCardview,
            card_view_observation_category_graph;
    /**
     * Label rotation shared by every bar chart; at 0 the x-axis labels are drawn level.
     */
    float rotationAngle = 0f;
    /**
     * Log tag; each x-axis formatter also logs every position it formats under this tag.
     */
    private String TAG = this.getClass().getSimpleName();
    // Variables
    String status = "", module = "";

    /**
     * Current filter ids. "0" and empty both mean no filter, but the fetchers differ:
     * getGraphData, getGraphDataForIncident and getWorkPermitGraphData send "0" as an empty
     * parameter, while the others send empty or null as "0". For example, buId "0" goes out as
     * buId= in the observation request and as buId=0 in the inspection request.
     */
    String buId = "0", divId = "";
    /**
     * Ids saved in the save_bu preferences, read for role ids 6, 7 and 13; getBuData and
     * getProjects compare server ids against them to find the spinner positions to restore.
     * projectId starts at "0" until a spinner or the fixed project sets it.
     */
    String buSaved = "", projectSaved = "", divSaved = "", projectId = "0";

    /**
     * Project choices for the currently chosen BU, rebuilt by getProjects with an "All" entry of
     * empty id at index 0.
     */
    ArrayList<Projects> projList;
    /**
     * Divisions from getBuData, each with its own BU list; the division listener reads the BU list
     * at the same position as the selected item, so adapter order must match list order.
     */
    ArrayList<DivisionModel> divisionList;
    /**
     * Adapters rebuilt by setSpinner every time their list is refilled, never updated in place.
     */
    ArrayAdapter<DivisionModel> divisionAdapter;
    ArrayAdapter<Projects> projAdapter;
    /**
     * BU list under construction in getBuData. A new list is made for each division, so after
     * parsing this field points at the last division's list.
     */
    ArrayList<Projects> buList;
    /**
     * Row holding the management spinners; shown for ids 6, 7 and 13 and for users with more than
     * two projects.
     */
    LinearLayout spinnerLayout;
    /**
     * Loader shown before each fetch and handed back on every success, empty, parse-error and
     * network-error path.
     */
    Dialog loadingDialog;

    /**
     * 0, 1 or 2 from the role id mapping in onCreateView. It is sent as the role parameter and
     * chooses the drill-down path. Role 2 walks division, BU and project levels, role 1 goes
     * straight to project level, and role 0 opens nothing in most tap listeners.
     */
    int role = 0;
    /**
     * Position read from buSpinner before it has an adapter; the BU listener only logs it.
     */
    int buSelection = 0;
    /**
     * Last division position the listener handled; an event at the same position is ignored, so
     * reselecting a division does not rebuild its BU list.
     */
    int divisionSelection = 0;
    /**
     * Counts division changes. While it is 0, setSpinner(2) restores the saved division position;
     * after that a refill keeps the adapter's default position 0.
     */
    int divFlag = 0;
    /**
     * Counts BU selection events. Restoring the saved BU in the division listener needs 0, and
     * restoring the saved project in setSpinner(1) needs at most 1, so saved choices apply only
     * during the start-up chain.
     */
    int buFLAG = 0;
    /**
     * Positions of the saved BU, project and division inside their spinners, computed while
     * parsing; each counts the "All" entry at index 0 where the list has one.
     */
    int previousBUSelection = 0;
    int previousProjSelection = 0;
    int previousDivisionSelection = 0;
    /**
     * Helper through which every fetch path hands the loader back when a request ends.
     */
    DismissDialog dismissDialog = new DismissDialog();


    /**
     * Date range in yyyy-MM-dd form, sent to the server and to drill-down intents. Both are empty
     * until onCreateView sets them from Constants.getCurrentDateTime in the role branches; each
     * picked range replaces them.
     */
    String from_date_to_snd = "", to_date_to_snd = "";
    /**
     * Scroll hints next to the charts, switched on when a chart has more bars than its visible
     * window shows.
     */
    TextView fromAndToDate, tv_tap_to_view_more_inspection, tv_tap_to_view_more_work_permit, tv_scroll_left_to_view_more_obser_category,
            tv_scroll_left_to_view_more_risk_rating, tv_scroll_left_to_view_more_obser_hazard_type,
            tv_system_scroll_right_to_view_more;

    // Shows the picked range and reloads the graph data of the current module for it
    private RangeDaysPickCallback rangeDaysPickCallback = new RangeDaysPickCallback() {
        @Override
        public void onRangeDaysPicked(PrimeCalendar startPrimeCalendar, PrimeCalendar endPrimeCalendar) {
            // The picker's long date text is parsed with the English pattern EEEE, dd MMMM yyyy.
            // The label gets the dd-MM-yyyy form while the request fields get yyyy-MM-dd, so both
            // helpers reparse the same text.
            String dd1 = changeDateFormat(startPrimeCalendar.getLongDateString());
            String dd2 = changeDateFormat(endPrimeCalendar.getLongDateString());
            fromAndToDate.setText(dd1 + " to " + dd2);
            from_date_to_snd = changeDateFormatToYYYYMMDD(startPrimeCalendar.getLongDateString());
            to_date_to_snd = changeDateFormatToYYYYMMDD(endPrimeCalendar.getLongDateString());
            // The loader is shown before the module dispatch, and each fetcher closes it in its
            // callbacks. Module names are compared case-insensitively with string resources, so a
            // module matching none of them sends no request.
            loadingDialog.show();
            if (module.equalsIgnoreCase(getResources().getString(R.string.observation))) {
                getGraphData(from_date_to_snd, to_date_to_snd);
            } else if (module.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))) {
                getGraphDataForIncident(from_date_to_snd, to_date_to_snd);
            } else if (module.equalsIgnoreCase(getResources().getString(R.string.inspection_and_checklist))) {
                getInspectionData(from_date_to_snd, to_date_to_snd);
            } else if (module.equalsIgnoreCase(getResources().getString(R.string.work_permit))) {
                getWorkPermitGraphData(from_date_to_snd, to_date_to_snd);
            } else if (module.equalsIgnoreCase(getResources().getString(R.string.three_layer_audit))) {
                getThreeLayerAuditData(from_date_to_snd, to_date_to_snd);
            } else if (module.equalsIgnoreCase(getResources().getString(R.string.system_audit))) {
                getSystemAuditPlanMonthWiseData(from_date_to_snd, to_date_to_snd);
            } else if (module.equalsIgnoreCase(getResources().getString(R.string.msr))) {
                // The MSR fetch takes the fixed year "2022" and month "2"; for that module the
                // picked range only changes the label and the stored date fields.
                getMsrPieData("2022", "2");
            }
        }
    };
    Pie pie;
    /**
     * Pie chart filled by loadPieChartData from the MSR response; the bar charts of the other
     * modules are separate fields.
     */
    PieChart pieChart;
    /**
     * Builds the screen in this order: find views, set up the loader and year spinner, attach the
     * division, year and BU listeners, and read the intent extras. It then maps the role and
     * either starts the filter chain or fetches directly. Finally it attaches the project spinner,
     * hides the empty charts, chooses the visible cards and prepares the date picker.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_ehs_graph, container, false);
        // The activity replaces any constructor context, so adapters, Volley queues and
        // ContextCompat colours all resolve against the host activity.
        context = getActivity();

        pieChart = rootView.findViewById(R.id.chart_detail_wise);
        year_spinner = rootView.findViewById(R.id.year_spinner);
        card_year = rootView.findViewById(R.id.card_year);
        card_view_system_audit_graph = rootView.findViewById(R.id.card_view_system_audit_graph);
        tv_three_layer_audit_scroll_right_to_view_more = rootView.findViewById(R.id.tv_three_layer_audit_scroll_right_to_view_more);
        baseLayout = rootView.findViewById(R.id.openActivity_baseLayout);
        tv_tap_to_view_more_work_permit = rootView.findViewById(R.id.tv_tap_to_view_more_work_permit);
        tv_view_projects = rootView.findViewById(R.id.tv_view_projects);


        bar_chart_three_layer_audit = rootView.findViewById(R.id.bar_chart_three_layer_audit);

        // Division spinner, filled only by setSpinner(2) after getBuData parses the division list.
        division_spinner = rootView.findViewById(R.id.division_spinner);
        /*Three Layer Audit*/
        card_view_three_layer_audit_graph = rootView.findViewById(R.id.card_view_three_layer_audit_graph);
        tv_view_division = rootView.findViewById(R.id.tv_view_division);
        tv_system_scroll_right_to_view_more = rootView.findViewById(R.id.tv_system_scroll_right_to_view_more);
        tv_tap_to_view_more_inspection = rootView.findViewById(R.id.tv_tap_to_view_more_inspection);
        bar_chart_risk_severity_open_closed = rootView.findViewById(R.id.bar_chart_risk_severity_open_closed);
        // Charts start with drawing suppressed. The matching set method turns drawing back on only
        // after it has data, so a chart whose response had no entries stays blank.
        bar_chart_risk_severity_open_closed.setWillNotDraw(true);
        tv_scroll_left_to_view_more_obser_hazard_type = rootView.findViewById(R.id.tv_scroll_left_to_view_more_obser_hazard_type);
        tv_scroll_left_to_view_more_obser_category = rootView.findViewById(R.id.tv_scroll_left_to_view_more_obser_category);
        tv_scroll_left_to_view_more_risk_rating = rootView.findViewById(R.id.tv_scroll_left_to_view_more_risk_rating);

        // Extras come from the host activity's intent, not from fragment arguments, so every
        // fragment of that activity sees the same module, user and URL.
        Bundle bundle = getActivity().getIntent().getExtras();
        fromAndToDate = rootView.findViewById(R.id.tv_date);
        tv_view_bu = rootView.findViewById(R.id.tv_view_bu);
        // Initialization: Management Spinner
        spinnerLayout = rootView.findViewById(R.id.management_spinner_ll);
        // BU spinner, filled by the division listener from the chosen division's BU list.
        buSpinner = rootView.findViewById(R.id.bu_spinner);
        // Project spinner, filled here from projectList and, for ids 6, 7 and 13, filled again by
        // setSpinner(1) with the BU's projects.
        projectSpinner = rootView.findViewById(R.id.project_spinner);
        tv_view_projects = rootView.findViewById(R.id.tv_view_projects);
        //initialize the dialog  loader
        loadingDialog = new Dialog(getActivity());
        card_view_inspection_checklist_type = rootView.findViewById(R.id.card_view_inspection_checklist);
        card_view_inspection = rootView.findViewById(R.id.card_view_inspection);

        card_view_observation_category_graph = rootView.findViewById(R.id.card_view_catgory_wise);

        observation_rating_open_closed = rootView.findViewById(R.id.observation_rating_open_closed);
        card_view_observation_rating_wise = rootView.findViewById(R.id.observation_rating_wise);
        card_view_work_permit_open_closed = rootView.findViewById(R.id.card_view_work_permit_open_closed);
        card_view_work_permit_total = rootView.findViewById(R.id.card_view_work_permit_total);
        card_view_incident_type_graph = rootView.findViewById(R.id.card_view_incident_type_graph);
        card_view_body_part_injury = rootView.findViewById(R.id.card_view_body_part_injury);
        card_view_type_of_injury = rootView.findViewById(R.id.card_view_type_of_injury);
        card_view_observation_hazard_type  = rootView.findViewById(R.id.observation_hazard_type_graph);
        card_view_cause_of_incident_graph  = rootView.findViewById(R.id.cardview_cause_of_incident_graph);

        /* Make Observation Violation Hazard Type graph as invisible*/
        card_view_observation_hazard_type.setVisibility(View.GONE);

        // The loader uses a custom layout; its logo image is set just below from BASE_URL.
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // Transparent window background, so only the loader layout shows over the screen.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView imageView_loading = loadingDialog.findViewById(R.id.iv_logo);

        /*Set Image on loading dialog*/
        Constants.setLogoOnLoader(imageView_loading, BASE_URL, getActivity());

        // set year by default when load
        setYear_spinner();
        // Taken before division_spinner has an adapter. The listener compares each event's
        // position with this value, so only a change of position rebuilds the BU list.
        divisionSelection = division_spinner.getSelectedItemPosition();

        //************** Division SpItem Listener **********************/
        division_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Replacing the BU adapter below makes buSpinner report a selection, which runs
                // the BU listener and fetches projects. A division change therefore flows on to
                // the project list and then to the graphs.
                if (divisionSelection != pos) {
                    divFlag++; // count increment
                    // get selected division
                    DivisionModel divisionModel = (DivisionModel) parent.getSelectedItem();
                    // get div  Id
                    divId = divisionModel.getDiv_id();

                    // BU list of the selected division, or an empty list if it has none
                    ArrayList busList = new ArrayList<>();

                    // A division whose BU model was never set falls back to an empty list, so the
                    // adapter gets a non-null list; getBuData leaves a division without a model
                    // when all its units are filtered out. The BU spinner is then empty.
                    ArrayList arrayListBUModels = divisionList.get(pos).getBuModel() != null ? divisionList.get(pos).getBuModel() : busList;

                    // set the BU adapter for the selected division
                    ArrayAdapter buArrayAdapter = new ArrayAdapter<>(context, R.layout.layout_textview, arrayListBUModels);
                    buArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    buSpinner.setAdapter(buArrayAdapter);

                    // While no BU event has happened yet, the BU position saved in preferences is
                    // restored. After the first BU event, a later division change leaves the new
                    // BU list at position 0.
                    if (buFLAG == 0) {
                        buSpinner.setSelection(previousBUSelection);
                    }
                }

                // pass current selection value in previous selection
                divisionSelection = pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        //************** year SpItem Listener **********************/
        year_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Every year selection stores the text, but only the system audit module fetches
                // again; sel_year is read only by that module's request and tap listener.
                sel_year = parent.getSelectedItem().toString();
                //**********************************//
                if (module.equalsIgnoreCase(getResources().getString(R.string.system_audit))) {
                    getSystemAuditPlanMonthWiseData(from_date_to_snd, to_date_to_snd);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //************** BUSpItem Listener **********************/
        buSelection = buSpinner.getSelectedItemPosition();
        // Each BU event, including the one after every new BU adapter, counts up buFLAG and
        // fetches the projects of the chosen unit with the current divId. The project spinner and
        // then the graphs follow from getProjects.
        buSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                Log.e(TAG, "buSel=" + buSelection + ",pos=" + pos);
                buFLAG++;    // count increment

                // get selected BU
                Projects businessunit = (Projects) parent.getSelectedItem();
                // get BUID
                buId = businessunit.getProjectId();
                // call the projects for div and bu data

                getProjects(buId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // The back key can close the loader while a request is still pending; the request
        // callbacks still hand it to dismissDialog when they run.
        loadingDialog.setCancelable(true);

        // Extras override the constructor values. BASE_URL keeps its old value when the key is
        // absent, while projects, users, projectList, permission, module and status take whatever
        // the bundle holds, null for a missing key.
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            // module drives showHideModule and every fetch dispatch, always compared
            // case-insensitively with string resources.
            module = bundle.getString(Constants.module);
            status = bundle.getString("status");

        }

        // assign Roles
        String roleId = users.getEhsRoleId();

        // filter multiple Permission for Management, PMC , IMEHS
        if (roleId.equalsIgnoreCase("6")) {

            // Role ids 6, 7 and 13 give role 2, id 10 gives role 0, and ids 11, 12 and 14 give
            // role 1; any other id leaves role at its starting 0.
            role = 2;
        } else if (roleId.equalsIgnoreCase("7")) {

            role = 2;

        } else if (roleId.equalsIgnoreCase("13")) {

            role = 2;

        } else if (roleId.equalsIgnoreCase("10")) {

            role = 0;

        } else if (roleId.equalsIgnoreCase("11")) {

            role = 1;

        } else if (roleId.equalsIgnoreCase("12")) {

            role = 1;

        } else if (roleId.equalsIgnoreCase("14")) {

            role = 1;

        }


        // The tap-to-view-more hints for inspection and work permit show for the three ids that
        // give role 2 and are hidden for every other id.
        if (roleId.equalsIgnoreCase("6")||roleId.equalsIgnoreCase("7")||roleId.equalsIgnoreCase("13")){
            tv_tap_to_view_more_inspection.setVisibility(View.VISIBLE);
            tv_tap_to_view_more_work_permit.setVisibility(View.VISIBLE);
        }else{
            tv_tap_to_view_more_inspection.setVisibility(View.GONE);
            tv_tap_to_view_more_work_permit.setVisibility(View.GONE);

        }

        //Checking Users roles
        if (users != null && users.getEhsRoleId() != null && !users.getEhsRoleId().isEmpty()) {
            // do task for Management, PMC and IM-EHS
            if (users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") ||
                    users.getEhsRoleId().equalsIgnoreCase("13")) {

                //************** Receive Sp data From the shared Preference **********************/
                SharedPreferences spData = getActivity().getSharedPreferences("save_bu", Activity.MODE_PRIVATE);
                // Each saved id defaults to "0" when nothing was stored. getBuData and getProjects
                // compare it case-insensitively with server ids to preselect spinner positions.
                buSaved = spData.getString("bu", "0");
                projectSaved = spData.getString("project", "0");

                divSaved = spData.getString("division", "0");

                Log.e("RECEIVED SAVED:", "bu: " + buSaved);
                Log.e("RECEIVED SAVED:", "project: " + projectSaved);
                Log.e("RECEIVED SAVED:", "division: " + divSaved);

                // Both ends of the range start at the same Constants.getCurrentDateTime value in
                // yyyy-MM-dd form, shown in the label as that value "to" itself.
                to_date_to_snd = from_date_to_snd = Constants.getCurrentDateTime("yyyy-MM-dd");
                fromAndToDate.setText(from_date_to_snd + " " + "to" + " " + to_date_to_snd);

                // No graph is fetched here. For these roles the graphs load only after getBuData
                // fills the divisions, the BU listener fetches projects and the project spinner
                // reports a selection.
                spinnerLayout.setVisibility(View.VISIBLE);
                getBuData();

            } else {
                // Roles other than ids 6, 7 and 13 never see the division or BU spinners. With
                // more than two projects only the project spinner is shown, and its selection
                // starts the fetch. With two or fewer, the passed-in project is used and the fetch
                // starts right away.
                if (projectList.size() > 2) {
                    division_spinner.setVisibility(View.GONE);
                    buSpinner.setVisibility(View.GONE);
                    tv_view_division.setVisibility(View.GONE);
                    spinnerLayout.setVisibility(View.VISIBLE);
                    projectSpinner.setVisibility(View.VISIBLE);
                    tv_view_projects.setVisibility(View.VISIBLE);
                    tv_view_bu.setVisibility(View.GONE);
                    // The range starts at a single day, as in the management branch, so the first
                    // fetch from the project spinner has both dates set.
                    to_date_to_snd = from_date_to_snd = Constants.getCurrentDateTime("yyyy-MM-dd");
                    fromAndToDate.setText(from_date_to_snd + " " + "to" + " " + to_date_to_snd);
                } else {
                    division_spinner.setVisibility(View.GONE);
                    projectSpinner.setVisibility(View.GONE);
                    buSpinner.setVisibility(View.GONE);
                    tv_view_projects.setVisibility(View.GONE);
                    tv_view_division.setVisibility(View.GONE);
                    tv_view_bu.setVisibility(View.GONE);
                    // The fixed project comes from the projects object passed in, so projectId no
                    // longer holds its initial "0" for these users.
                    projectId = projects.getProjectId();
                    to_date_to_snd = from_date_to_snd = Constants.getCurrentDateTime("yyyy-MM-dd");
                    loadingDialog.show();
                    fromAndToDate.setText(from_date_to_snd + " " + "to" + " " + to_date_to_snd);
                    // Same module dispatch as the date callback and the project listener; the
                    // three must stay in step when a module is added.
                    if (module.equalsIgnoreCase(getResources().getString(R.string.observation))) {
                        getGraphData(from_date_to_snd, to_date_to_snd);
                    } else if (module.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))) {
                        getGraphDataForIncident(from_date_to_snd, to_date_to_snd);
                    } else if (module.equalsIgnoreCase(getResources().getString(R.string.inspection_and_checklist))) {
                        getInspectionData(from_date_to_snd, to_date_to_snd);
                    } else if (module.equalsIgnoreCase(getResources().getString(R.string.work_permit))) {
                        getWorkPermitGraphData(from_date_to_snd, to_date_to_snd);
                    } else if (module.equalsIgnoreCase(getResources().getString(R.string.three_layer_audit))) {
                        getThreeLayerAuditData(from_date_to_snd, to_date_to_snd);
                    } else if (module.equalsIgnoreCase(getResources().getString(R.string.system_audit))) {
                        getSystemAuditPlanMonthWiseData(from_date_to_snd, to_date_to_snd);
                    }else if (module.equalsIgnoreCase(getResources().getString(R.string.msr))) {
                        // Same fixed year and month as in the date callback, independent of the
                        // shown range.
                        getMsrPieData("2022","2");
                    }
                }

            }
        }

        // The project spinner is filled from projectList for every role. For ids 6, 7 and 13,
        // getProjects later replaces this adapter with the BU's projects.
        ArrayAdapter<Projects> dataAdapter = new ArrayAdapter<Projects>(context, R.layout.layout_textview, projectList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        projectSpinner.setAdapter(dataAdapter);
        // getPosition gives the index of the passed-in project in projectList, or 1 when it is not
        // found.
        projectSpinner.setSelection(getPosition());
        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // get selected project
                Projects projects = (Projects) parent.getSelectedItem();
                // get project id
                projectId = projects.getProjectId();
                Log.e(TAG, "pId12=" + projectId);

                // A project id of "67" is replaced with an empty string before dispatch. The
                // observation, incident and work permit requests then send an empty projectId, and
                // the other fetchers send 0.
                if (projectId.equalsIgnoreCase("67")) {
                    projectId = "";
                }

                // Every project event, including the one caused by installing an adapter or
                // selection, shows the loader and refetches the current module with the current
                // range.
                loadingDialog.show();
                if (module.equalsIgnoreCase(getResources().getString(R.string.observation))) {
                    getGraphData(from_date_to_snd, to_date_to_snd);
                } else if (module.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))) {
                    getGraphDataForIncident(from_date_to_snd, to_date_to_snd);
                } else if (module.equalsIgnoreCase(getResources().getString(R.string.inspection_and_checklist))) {
                    getInspectionData(from_date_to_snd, to_date_to_snd);
                } else if (module.equalsIgnoreCase(getResources().getString(R.string.work_permit))) {
                    getWorkPermitGraphData(from_date_to_snd, to_date_to_snd);
                } else if (module.equalsIgnoreCase(getResources().getString(R.string.three_layer_audit))) {
                    getThreeLayerAuditData(from_date_to_snd, to_date_to_snd);
                } else if (module.equalsIgnoreCase(getResources().getString(R.string.system_audit))) {
                    getSystemAuditPlanMonthWiseData(from_date_to_snd, to_date_to_snd);
                }else if (module.equalsIgnoreCase(getResources().getString(R.string.msr))) {
                    getMsrPieData("2022","2");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The picker's calendar uses the civil calendar and the English locale. changeDateFormat
        // parses the picker's long date text with English names, so the two locales must agree.
        CalendarType calendarType = CalendarType.CIVIL;
        Locale locale = Locale.ENGLISH;
        PickType pickType = PickType.RANGE_START;

        // Most charts are suppressed from drawing until data arrives; bar_chart_checklist_type and
        // bar_chart_work_permit_open_closed are found below without that call.
        bar_chart_hazard = rootView.findViewById(R.id.bar_chart_hazard);
        bar_chart_hazard.setWillNotDraw(true);

        bar_chart_body_part_injury = rootView.findViewById(R.id.bar_chart_body_part_injury);
        bar_chart_body_part_injury.setWillNotDraw(true);

        bar_chart_work_permit_total = rootView.findViewById(R.id.bar_chart_work_permit_total);
        bar_chart_work_permit_total.setWillNotDraw(true);

        bar_chart_incident_of_cause = rootView.findViewById(R.id.bar_chart_incident_of_cause);
        bar_chart_incident_of_cause.setWillNotDraw(true);

        bar_chart_incident_type = rootView.findViewById(R.id.bar_chart_incident_type);
        bar_chart_incident_type.setWillNotDraw(true);

        bar_chart_checklist_type = rootView.findViewById(R.id.bar_chart_checklist_type);
        bar_chart_inspection_type = rootView.findViewById(R.id.bar_chart_inspection_type);
        bar_chart_inspection_type.setWillNotDraw(true);
        bar_chart_type_of_injury = rootView.findViewById(R.id.bar_chart_type_of_injury);
        bar_chart_type_of_injury.setWillNotDraw(true);
        bar_chart_system_audit = rootView.findViewById(R.id.bar_chart_system_audit);
        bar_chart_system_audit.setWillNotDraw(true);
        bar_chart_work_permit_open_closed = rootView.findViewById(R.id.bar_chart_work_permit_open_closed);

        dateFromToCardview = rootView.findViewById(R.id.card_date_range);

        // Light theme whose typeface path points at the Roboto asset, shared by every picker this
        // screen builds.
        final ThemeFactory theme = getDefaultTheme("font/Roboto-Regular.ttf");
        // Calendar of the current day in the chosen type and locale; each picker opens on it.
        final PrimeCalendar today = CalendarFactory.newInstance(calendarType, locale);
        barChart1 = rootView.findViewById(R.id.bar_any_chart);
        barChart1.setWillNotDraw(true);
        bar_chart_risk_severity = rootView.findViewById(R.id.bar_chart_risk_severity);
        bar_chart_risk_severity.setWillNotDraw(true);

        // Show or hide module required
        showHideModule();

        // Each tap builds a new bottom-sheet picker from today's calendar. It is shown under the
        // tag that onResume searches for, so a picker restored after recreation can get the
        // callback back.
        dateFromToCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                datePicker = PrimeDatePicker.Companion.bottomSheetWith(today)
                        .pickRangeDays(rangeDaysPickCallback)
                        .applyTheme(theme)
                        .build();

                datePicker.show(getActivity().getSupportFragmentManager(), "PrimeDatePickerBottomSheet");
            }
        });

        // A picker is also built here, so datePicker is not null before the first tap; onPause
        // clears the callback on whichever picker the field holds.
        datePicker = PrimeDatePicker.Companion.bottomSheetWith(today)
                .pickRangeDays(rangeDaysPickCallback)
                .applyTheme(theme)
                .build();

        return rootView;
    }

    /**
     * Lists the years from 2021 up to the current year, oldest first, so the count is current year
     * minus 2021 plus one. The spinner starts on the first entry, so sel_year is "2021" after its
     * first event.
     */
    private void setYear_spinner() {
        ArrayList<String> yearList = new ArrayList<>();
        // The year string is parsed again on every loop test; a pattern change that made it
        // non-numeric would make Integer.valueOf throw here.
        String strYear = Constants.getCurrentDateTime("yyyy");
        for (int i = 2021; i <= Integer.valueOf(strYear); i++) {
            yearList.add(String.valueOf(i));
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, R.layout.layout_textview2, yearList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Installing the adapter selects position 0, which fires the year listener once the
        // spinner is laid out.
        year_spinner.setAdapter(dataAdapter);
    }

    /**
     * Builds projList for one BU: an "All" entry with empty id first, then each project of the
     * response except those named "All", noting where the saved project landed. Only a success
     * status refills the spinner through setSpinner(1); any other status or a parse error leaves
     * the old adapter.
     */
    private void getProjects(String buId) {
        projList = new ArrayList<>();
        //default text
        Projects defaultProj = new Projects();
        defaultProj.setProjectId("");
        defaultProj.setProjectname("All");
        projList.add(defaultProj);

        // buId and divId go into the query unencoded; an empty divId is sent as division= with no
        // value.
        final String finalURL = BASE_URL + "getProjectListByBUId?buId=" + buId + "&division=" + divId;
        StringRequest sr = new StringRequest(finalURL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A missing status key throws here, and the catch below only logs, so the project
                // spinner keeps its previous list.
                String strRes = jsonObject.getString("status");
                if (strRes.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("projectList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Projects projects = new Projects();
                        JSONObject c = jsonArray.getJSONObject(i);
                        String pId = "";
                        // Reads the buId field, which the BU listener set before this call. With
                        // an empty field no project is added, and the spinner offers only "All".
                        if (this.buId != null && !this.buId.isEmpty()) {
                            pId = c.optString("fld_program_name", "");

                            if (!pId.equalsIgnoreCase("All")) {
                                String project_id = c.optString("fld_program_id", "");
                                projects.setProjectname((pId));
                                projects.setProjectId((project_id));
                                projList.add(projects);
                                // The index is read after adding, so "All" at 0 shifts every
                                // project by one. If the saved project is the second one added,
                                // the list has 3 items and the index is 2.
                                if (projectSaved.equalsIgnoreCase(project_id)) {
                                    // in case the add 0 index All
                                    previousProjSelection = projList.size() - 1;
                                }
                            }
                        }
                    }
                    setSpinner(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, error -> Log.e("VolleyError", error.toString()));
        // A 180000 ms timeout with Volley's default retry count and backoff multiplier; most
        // requests of this screen use the same policy.
        sr.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each call makes a new RequestQueue; its cache is cleared right after the request is
        // queued.
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(sr);
        queue.getCache().clear();
    }

    /**
     * Fetches the division list, each division with its business units, and builds divisionList.
     * For roles other than ids 7 and 13, a leading division with empty id and one "All" unit is
     * added, and every division's list also starts with "All", so position 0 means no filter. On
     * success the division spinner is filled.
     */
    private void getBuData() {
        divisionList = new ArrayList<>();
        buList = new ArrayList<>();
        projList = new ArrayList<>();
        ArrayList<String> bulList = new ArrayList<String>();
        ArrayList<Projects> divList = new ArrayList<Projects>();
        String url = BASE_URL + "getDivisionMasterList";
        final StringRequest sr;
        BU_LIST = "";
        // Ids 7 and 13 send their employee id with the request; all other ids send an empty empId.
        if (users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
            url = BU_LIST = url + "?empId=" + users.getEmployee_id();
        } else {
            url = BU_LIST = url + "?empId=";

            // default JMC division with an "All" business unit
            DivisionModel divisionModel = new DivisionModel();
            // The leading division has an empty id and takes buList, which at this point holds
            // only the "All" entry.
            divisionModel.setDiv_id("");
            divisionModel.setDiv_name("JMC");

            Projects projectsProj = new Projects();
            projectsProj.setProjectId("");
            projectsProj.setProjectname("All");
            buList.add(projectsProj);
            divList.add(projectsProj);
            divisionModel.setBuModel(buList);
            divisionList.add(divisionModel);
        }

        // The request is built from BU_LIST, which was assigned together with url above.
        sr = new StringRequest(BU_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String strRes = jsonObject.getString("status");
                    if (strRes.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("divList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject c = jsonArray.getJSONObject(i);
                            // Division name and id come from the segment fields of each row; the
                            // id is what the division listener later stores as divId.
                            String div_name = c.optString("fld_segment_name");
                            String div_id = c.optString("fld_segment_master_id");
                            DivisionModel divisionModel = new DivisionModel();
                            divisionModel.setDiv_id(div_id);
                            divisionModel.setDiv_name(div_name);
                            // A fresh list per division keeps divisions from sharing units;
                            // divisionModel only gets it once at least one unit passes the name
                            // filter.
                            buList = new ArrayList<>();
                            // Roles other than ids 7 and 13 get an "All" unit with empty id at
                            // index 0 of each division.
                            if( ! (users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13"))) {
                                Projects projectsProj=new Projects();
                                projectsProj.setProjectId("");
                                projectsProj.setProjectname("All");
                                buList.add(projectsProj);
                            }
                            // optJSONArray gives null for a division without buAL. The length call
                            // then throws, the catch below ends the parse, and no spinner is
                            // refreshed.
                            JSONArray buALArray = c.optJSONArray("buAL");
                            for (int k = 0; k < buALArray.length(); k++) {
                                Projects projects = new Projects();
                                JSONObject buObj = buALArray.getJSONObject(k);
                                String bu_name = buObj.optString("fld_business_unit_name", "");

                                // Units named "All" and the three other listed names are left out,
                                // and they take no position in buList.
                                if (!bu_name.equalsIgnoreCase("All") && !bu_name.equalsIgnoreCase("HO") && !bu_name.equalsIgnoreCase("BOT") && !bu_name.equalsIgnoreCase("AL")) {
                                    // The unit id becomes the Projects id, which the BU listener
                                    // stores as buId.
                                    String fId = buObj.optString("fld_business_unit_id", "");
                                    projects.setProjectname(bu_name);
                                    projects.setProjectId(fId);

                                    buList.add(projects);
                                    // Because the model is set inside the loop, a division whose
                                    // units are all filtered out keeps no BU model, and the
                                    // division listener falls back to an empty list for it.
                                    divisionModel.setBuModel(buList);
                                    Log.e(TAG, "divSaved=" + divSaved + "div_id=" + div_id + ",k=" + i);
                                    // The saved division's position is its index i in the
                                    // response, plus one when the leading division sits at 0; a
                                    // saved division at i = 2 becomes position 3 for other roles.
                                    // The check sits inside the unit loop, so a division with no
                                    // kept unit is never matched.
                                    if (divSaved.equalsIgnoreCase(div_id)) {
                                        if (users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                            previousDivisionSelection = i;
                                        } else {
                                            // in case the add 0 index All
                                            previousDivisionSelection = i + 1;
                                            Log.e("RECEIVED SAVED:", "division at number: " + previousDivisionSelection);
                                        }
                                    }
                                    if (buSaved.equalsIgnoreCase(fId)) {
                                        // The index of the unit just added to buList, so units
                                        // skipped by the name filter are not counted.
                                        previousBUSelection = buList.size() - 1;
                                    }

                                }
                            }
                            //each division->bu->projects assigning here
                            divisionList.add(divisionModel);
                        }
                        // setSpinner(2) installs the division adapter, which fires the division
                        // listener and starts the BU and project chain; setSpinner(0) changes
                        // nothing.
                        setSpinner(2);
                        setSpinner(0);
                    }
                } catch (Exception e) {
                    // A parse failure only prints the stack trace; the division spinner then stays
                    // without an adapter.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });
        // Same 180000 ms policy as the project request.
        sr.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(sr);
    }

    /**
     * Installs a freshly built adapter: 1 puts projList on the project spinner, 2 puts
     * divisionList on the division spinner, and 0 does nothing. Saved positions apply only while
     * the start-up counters allow it.
     */
    private void setSpinner(int sNum) {
        switch (sNum) {
            case 0:
                break;
            case 1:
                projAdapter = new ArrayAdapter<Projects>(context, R.layout.layout_textview, projList);
                projAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                projectSpinner.setAdapter(projAdapter);
                // After the first BU event, the new project list keeps position 0, the "All"
                // entry, instead of the saved project.
                if (buFLAG > 1) {
                    //if any selection was earlier disabled.
                } else {
                    projectSpinner.setSelection(previousProjSelection);
                }
                break;
            case 2:
                divisionAdapter = new ArrayAdapter<DivisionModel>(context, R.layout.layout_textview, divisionList);
                divisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                division_spinner.setAdapter(divisionAdapter);
                // Once the user has changed division, a refilled division list keeps position 0
                // rather than the saved one.
                if (divFlag != 0) {
                    //if any selection was earlier disabled.
                } else {
                    division_spinner.setSelection(previousDivisionSelection);
                }
                break;

        }
    }

    /**
     * Hides every chart card plus the date and year cards, then shows the set for module. "all"
     * shows every chart card except observation category and hazard type, with the date card.
     * System audit shows the year card instead of the date card, and a module matching no branch
     * leaves everything hidden.
     */
    private void showHideModule() {
        //first hide all then show asper user selection
        dateFromToCardview.setVisibility(View.GONE);
        card_year.setVisibility(View.GONE);
        card_view_observation_category_graph.setVisibility(View.GONE);
        observation_rating_open_closed.setVisibility(View.GONE);
        card_view_three_layer_audit_graph.setVisibility(View.GONE);
        card_view_system_audit_graph.setVisibility(View.GONE);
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
        //now show/hide as per selection
        if (module.equalsIgnoreCase(getResources().getString(R.string.all))) {
            // The date card is shown for every module here except system audit, whose data is
            // chosen by year.
            dateFromToCardview.setVisibility(View.VISIBLE);
            card_year.setVisibility(View.GONE);
            card_view_observation_category_graph.setVisibility(View.GONE);
            card_view_observation_hazard_type.setVisibility(View.GONE);
            card_view_three_layer_audit_graph.setVisibility(View.VISIBLE);
            card_view_system_audit_graph.setVisibility(View.VISIBLE);
            card_view_observation_rating_wise.setVisibility(View.VISIBLE);
            observation_rating_open_closed.setVisibility(View.VISIBLE);
            card_view_body_part_injury.setVisibility(View.VISIBLE);
            card_view_incident_type_graph.setVisibility(View.VISIBLE);
            card_view_type_of_injury.setVisibility(View.VISIBLE);
            card_view_cause_of_incident_graph.setVisibility(View.VISIBLE);
            card_view_work_permit_total.setVisibility(View.VISIBLE);
            card_view_work_permit_open_closed.setVisibility(View.VISIBLE);
            card_view_inspection.setVisibility(View.VISIBLE);
            card_view_inspection_checklist_type.setVisibility(View.VISIBLE);
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.observation))) {
            dateFromToCardview.setVisibility(View.VISIBLE);
            card_year.setVisibility(View.GONE);
            card_view_observation_category_graph.setVisibility(View.GONE);
            card_view_observation_hazard_type.setVisibility(View.GONE);
            card_view_observation_rating_wise.setVisibility(View.VISIBLE);
            observation_rating_open_closed.setVisibility(View.VISIBLE);
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))) {
            dateFromToCardview.setVisibility(View.VISIBLE);
            card_year.setVisibility(View.GONE);
            card_view_body_part_injury.setVisibility(View.VISIBLE);
            card_view_incident_type_graph.setVisibility(View.VISIBLE);
            card_view_type_of_injury.setVisibility(View.VISIBLE);
            card_view_cause_of_incident_graph.setVisibility(View.VISIBLE);
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.work_permit))) {
            dateFromToCardview.setVisibility(View.VISIBLE);
            card_year.setVisibility(View.GONE);
            card_view_work_permit_total.setVisibility(View.VISIBLE);
            card_view_work_permit_open_closed.setVisibility(View.VISIBLE);
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.inspection_and_checklist))) {
            dateFromToCardview.setVisibility(View.VISIBLE);
            card_year.setVisibility(View.GONE);
            card_view_inspection.setVisibility(View.VISIBLE);
            card_view_inspection_checklist_type.setVisibility(View.VISIBLE);
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.three_layer_audit))) {
            dateFromToCardview.setVisibility(View.VISIBLE);
            card_year.setVisibility(View.GONE);
            card_view_three_layer_audit_graph.setVisibility(View.VISIBLE);
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.system_audit))) {
            // System audit swaps the range picker for the year spinner, since its request is built
            // from sel_year.
            dateFromToCardview.setVisibility(View.GONE);
            card_year.setVisibility(View.VISIBLE);
            card_view_system_audit_graph.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Colours come from the material palette followed by the vordiplom palette and repeat when
     * there are more slices. Data is set before setupPieChart turns on percent values, and then
     * the chart animates its y values over 1400 ms.
     */
    private void loadPieChartData(ArrayList<PieEntry> yvalues) {
        ArrayList<Integer> colors = new ArrayList<>();
        for (int color : ColorTemplate.MATERIAL_COLORS) {
            colors.add(color);
        }
        for (int color : ColorTemplate.VORDIPLOM_COLORS) {
            colors.add(color);
        }

        // The data set label appears in the legend next to each slice colour.
        PieDataSet dataSet = new PieDataSet(yvalues, "Layer Wise Category");
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setDrawValues(true);
        // The percent formatter tied to the chart prints each slice as its share of the total, so
        // entries 35 and 65 print as 35 and 65 percent, and entries 1 and 3 as 25 and 75.
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(12f);
        data.setValueTextColor(Color.BLACK);

        // invalidate requests a redraw with the new data; setupPieChart then changes styling on
        // the same chart before the animation starts.
        pieChart.setData(data);
        pieChart.invalidate();
        setupPieChart();
        pieChart.animateY(1400, Easing.EaseInOutQuad);
    }

    /**
     * Styles the pie with a centre hole, percent values, black entry labels of size 12, a fixed
     * centre text and no description. The legend is vertical at the top right and drawn outside
     * the chart.
     */
    private void setupPieChart() {
        pieChart.setDrawHoleEnabled(true);
        pieChart.setUsePercentValues(true);
        pieChart.setEntryLabelTextSize(12);
        pieChart.setEntryLabelColor(Color.BLACK);
        pieChart.setCenterText("Spending by Category");
        pieChart.setCenterTextSize(24);
        pieChart.getDescription().setEnabled(false);

        //To set right side label
        Legend legend = pieChart.getLegend();
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        legend.setDrawInside(false);
        legend.setEnabled(true);
    }

    /**
     * Fetches reported and non-reported percentages for a year and month and draws them as a pie.
     * Empty filter ids go out as "0", and role 1 is sent as 0. On respCode 200, each list item
     * adds two slices and redraws, so the chart ends with the slices of all items together.
     * Otherwise a fixed 35 and 65 pie and a snackbar are shown.
     */
    private void getMsrPieData(String year, String month) {
        temp_role = role;
        if (temp_role == 1) {
            // role 1 is sent as 0 for the reporting count
            temp_role = 0;
        }
        str_bu_id = buId;
        if (str_bu_id == null || str_bu_id.isEmpty()) {
            str_bu_id = "0";
        }
        str_pId = projectId;
        if (str_pId == null || str_pId.isEmpty()) {
            str_pId = "0";
        }
        str_divId = divId;
        if (str_divId == null || str_divId.isEmpty()) {
            str_divId = "0";
        }

        // Filter ids, role, employee id, year and month are appended unencoded as query
        // parameters.
        final String URL = BASE_URL + "msrReportingCount?divId=" + str_divId + "&buId=" + str_bu_id + "&projectId=" + str_pId + "&role=" + temp_role + "&empId=" + users.getEmployee_id() + "&year=" + year + "&month=" + month;
        Log.e(TAG, "msr_url=" + URL);
        StringRequest sr = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // This endpoint reports success as respCode "200" rather than a status field.
                    String statusRes = jsonObject.getString("respCode");
                    if (statusRes.equalsIgnoreCase("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        ArrayList<PieEntry> yEntries = new ArrayList<>();
                        ArrayList<String> label = new ArrayList<>();
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject object = jsonArray.getJSONObject(k);
                            String f_notReportedPerc = object.getString("f_not_reported_perc");
                            String fReported = object.getString("f_reported_perc");
                            Map<String, Integer> typeAmountMap = new HashMap<>();
                            // Both percentages must be whole-number strings. Text such as a
                            // decimal makes Integer.valueOf throw, which lands in the catch and
                            // shows the error snackbar.
                            typeAmountMap.put("reported", Integer.valueOf(fReported));
                            typeAmountMap.put("non reported", Integer.valueOf(f_notReportedPerc));
                            // HashMap iteration order is unspecified, so which of the two slices
                            // comes first is not fixed.
                            for (String type : typeAmountMap.keySet()) {
                                yEntries.add(new PieEntry(typeAmountMap.get(type), type));
                            }
                            // Called once per list item with the growing entry list; with two
                            // items the second call draws four slices.
                            loadPieChartData(yEntries);
                        }
                        Log.e(TAG, "loading dialog is finished");
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        // Any respCode other than 200 closes the loader and draws the fixed values
                        // 35 and 65 under the same two slice names.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        //custome data if not found
                        ArrayList<PieEntry> yEntries = new ArrayList<>();
                        Map<String, Integer> typeAmountMap = new HashMap<>();
                        typeAmountMap.put("reported", 35);
                        typeAmountMap.put("non reported", 65);
                        for (String type : typeAmountMap.keySet()) {
                            yEntries.add(new PieEntry(typeAmountMap.get(type), type));
                        }
                        loadPieChartData(yEntries);

                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and timeouts left after the retries close the loader and show a
                // generic snackbar.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();


                Log.e("VolleyError", error.toString());
            }
        });
        sr.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(sr);
        queue.getCache().clear();

    }


    /**
     * Fills the system audit chart with one bar per month, labels cut to 17 characters and four
     * bars in view at once. A tap opens DivisionWiseEHSGraph with the tapped month id, sel_year
     * and the filters, with empty ids sent as "0".
     */
    private void setSysAuditCount(List<BarEntry> yVals1, final List<String> arrName, final List<String> arrId) {

        BarDataSet set1;
        set1 = new BarDataSet(yVals1,
                "System Audit");
        set1.setValueFormatter(new DecimalRemover());

        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        // Bars take 0.4 of each x unit, leaving a gap between neighbouring index positions.
        data.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_system_audit.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);

        // to change x axis name
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // "value" represents the position of the label on the axis (x or y)

                Log.e(TAG, "value=" + (int)value);

                // The formatter is also asked for positions beyond the data, and an index outside
                // 0..size-1 gets an empty label. Values between -1 and 0 truncate to 0 and so get
                // the first label.
                if((int)value > -1 && (int)value < arrName.size()) {
                    // Names of 17 or more characters become their first 14 characters plus "...".
                    return ellipsize(arrName.get((int) value), 17);
                } else {
                  return "";
                }
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Granularity keeps labels on whole steps, so each label lines up with one bar index.
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = bar_chart_system_audit.getAxisLeft();
        bar_chart_system_audit.getDescription().setEnabled(false);
        // Both y axes start at 0, so bars rise from the x axis and a small count is not drawn as a
        // negative offset.
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        YAxis rightAxis = bar_chart_system_audit.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        bar_chart_system_audit.getDescription().setEnabled(false);
        bar_chart_system_audit.setData(data);
        // Undoes the setWillNotDraw(true) from onCreateView now that data is set.
        bar_chart_system_audit.setWillNotDraw(false);
        bar_chart_system_audit.notifyDataSetChanged();
        bar_chart_system_audit.invalidate();
        bar_chart_system_audit.resetViewPortOffsets();
        // Shows at most 4 x units at once, and more bars are reached by scrolling sideways. It
        // follows setData because the visible range is computed from the loaded data.
        bar_chart_system_audit.setVisibleXRange(0f, 4f);

        // Extra space of 5 on the left, top and right and 15 at the bottom leaves room for the x
        // labels.
        bar_chart_system_audit.setExtraOffsets(5f, 5f, 5f, 15f);

        if(arrName.size() > 4){
            tv_three_layer_audit_scroll_right_to_view_more.setVisibility(View.VISIBLE);
        } else {
            tv_three_layer_audit_scroll_right_to_view_more.setVisibility(View.GONE);
        }

        bar_chart_system_audit.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // Entries were built with x equal to their index, so the cast x picks the month id
                // at the same position.
                String barId = arrId.get((int) e.getX());
                // Only role 1 rewrites temp_role here. For other roles it keeps what the last
                // fetch stored, which getSystemAuditPlanMonthWiseData took from role.
                if (role == 1) {
                    temp_role = 0;
                }
                // Filters are normalised again at tap time, so a drill-down uses the filters
                // current when the bar is tapped rather than those of the fetch.
                str_bu_id = buId;
                if (buId == null || buId.isEmpty()) {
                    str_bu_id = "0";
                }

                Log.e(TAG, "id2346=" + barId);
                str_pId = projectId;
                if (projectId == null || projectId.isEmpty()) {
                    str_pId = "0";
                }


                str_divId = divId;
                if (divId == null || divId.isEmpty()) {
                    str_divId = "0";
                }
                Intent intent = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);

                intent.putExtras(bundle);
                // The month id, year, normalised filters and range are separate extras beside the
                // serialized user and project objects.
                intent.putExtra(Constants.month, barId);
                intent.putExtra(Constants.year, sel_year);
                intent.putExtra(Constants.divisionId, str_divId);
                intent.putExtra(Constants.buId, str_bu_id);
                intent.putExtra(Constants.project_id, str_pId);
                intent.putExtra(Constants.from_date, from_date_to_snd);
                intent.putExtra(Constants.to_date, to_date_to_snd);
                intent.putExtra(Constants.role, temp_role);
                intent.putExtra(Constants.title, getResources().getString(R.string.system_audit));

                startActivity(intent);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * Fills the three-layer audit chart. The id list holds division, BU or project ids depending
     * on the filter level the fetch used, and the tap listener repeats the same level test to
     * choose the next screen.
     */
    private void setThreeLayerAuditCount(List<BarEntry> yVals1, final List<String> arrName, final List<String> arrId) {

        BarDataSet set1;
        set1 = new BarDataSet(yVals1,
                "3 Layer Audit");
        set1.setValueFormatter(new DecimalRemover());

        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_three_layer_audit.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);

        // to change x axis name
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // "value" represents the position of the label on the axis (x or y)

                Log.e(TAG, "value=" + (int)value);

                if((int)value > -1 && (int)value < arrName.size()) {
                    return ellipsize(arrName.get((int) value), 17);
                } else {
                    return "";
                }
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = bar_chart_three_layer_audit.getAxisLeft();
        bar_chart_three_layer_audit.getDescription().setEnabled(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        YAxis rightAxis = bar_chart_three_layer_audit.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        bar_chart_three_layer_audit.getDescription().setEnabled(false);
        bar_chart_three_layer_audit.setData(data);
        bar_chart_three_layer_audit.setWillNotDraw(false);
        bar_chart_three_layer_audit.notifyDataSetChanged();
        bar_chart_three_layer_audit.invalidate();
        bar_chart_three_layer_audit.resetViewPortOffsets();
        // Four units in view at once; a longer list of divisions, units or projects is reached by
        // scrolling.
        bar_chart_three_layer_audit.setVisibleXRange(0f, 4f);

        bar_chart_three_layer_audit.setExtraOffsets(5f, 5f, 5f, 15f);

        if(arrName.size() > 4){
            tv_three_layer_audit_scroll_right_to_view_more.setVisibility(View.VISIBLE);
        } else {
            tv_three_layer_audit_scroll_right_to_view_more.setVisibility(View.GONE);
        }

        bar_chart_three_layer_audit.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The id at the tapped index is a division, unit or project id, depending on which
                // level the fetch grouped by.
                String id = arrId.get((int) e.getX());
                if (role == 1) {
                    temp_role = 0;
                }
                str_bu_id = buId;
                if (buId == null || buId.isEmpty()) {
                    str_bu_id = "0";
                }
                str_pId = projectId;
                if (projectId == null || projectId.isEmpty()) {
                    str_pId = "0";
                }


                str_divId = divId;
                if (divId == null || divId.isEmpty()) {
                    str_divId = "0";
                }
                // All filters "0" with temp_role 1 or 2 means bars are divisions and opens
                // BuWiseGraphActivity for that division. A division alone means bars are units and
                // opens EHSGraphProjectActivity. A division with a BU, or all three, means bars
                // are projects and opens EHSLayerWiseDrilldownActivity. temp_role 0 with only a
                // project opens it too, and any other mix opens nothing.
                if (str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0")
                        && str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role == 2)) {
                    Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    intent.putExtra(Constants.divisionId, id);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    intent.putExtra(Constants.role, temp_role);
                    intent.putExtra(Constants.title, getResources().getString(R.string.three_layer_audit));

                    startActivity(intent);
                } else if (!str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0")
                        && str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role == 2)) {
                    // The tapped unit id goes out as buId, with the current division id alongside
                    // it.
                    Intent intent = new Intent(context, EHSGraphProjectActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    intent.putExtra(Constants.buId, id);
                    intent.putExtra(Constants.divisionId, str_divId);
                    intent.putExtra(Constants.role, role);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.title, getResources().getString(R.string.three_layer_audit));
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    startActivity(intent);
                } else if (!str_divId.equalsIgnoreCase("0") && !str_bu_id.equalsIgnoreCase("0")
                        && str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role == 2)) {
                    // At project level the tapped id is sent both as buId and as project_id.
                    Intent intent = new Intent(context, EHSLayerWiseDrilldownActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    intent.putExtra(Constants.buId, id);
                    intent.putExtra(Constants.divisionId, str_divId);
                    intent.putExtra(Constants.project_id, id);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.title, getResources().getString(R.string.three_layer_audit));
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    startActivity(intent);
                } else if (!str_divId.equalsIgnoreCase("0") && !str_bu_id.equalsIgnoreCase("0")
                        && !str_pId.equalsIgnoreCase("0") && (temp_role == 1 || temp_role == 2)) {
                    Intent intent = new Intent(context, EHSLayerWiseDrilldownActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    intent.putExtra(Constants.buId, id);
                    intent.putExtra(Constants.divisionId, str_divId);
                    intent.putExtra(Constants.project_id, id);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.title, getResources().getString(R.string.three_layer_audit));
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    startActivity(intent);
                } else if (str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0")
                        && !str_pId.equalsIgnoreCase("0") && temp_role==0) {
                    //LayerWise
                        Intent intent = new Intent(context, EHSLayerWiseDrilldownActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                        intent.putExtras(bundle);
                        intent.putExtra(Constants.buId, id);
                        intent.putExtra(Constants.divisionId, str_divId);
                        intent.putExtra(Constants.project_id, id);
                        intent.putExtra(Constants.from_date, from_date_to_snd);
                        intent.putExtra(Constants.title, getResources().getString(R.string.three_layer_audit));
                        intent.putExtra(Constants.to_date, to_date_to_snd);
                        startActivity(intent);
                }


            }

            @Override
            public void onNothingSelected() {

            }
        });
    }
    /**
     * Fills the checklist chart with one bar per checklist name and four bars in view. Unlike the
     * inspection type chart it has no tap listener.
     */
    private void setChecklistTypeCount(List<BarEntry> arrbar, final List<String> arrSiteLead) {
        BarDataSet set1 = new BarDataSet(arrbar, "Inspection Tracker");
        set1.setValueFormatter(new DecimalRemover());

        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSetsCount = new ArrayList<>();
        dataSetsCount.add(set1);

        BarData data = new BarData(dataSetsCount);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);

        XAxis x = bar_chart_checklist_type.getXAxis();

        x.setDrawGridLines(false);
        x.setLabelRotationAngle(rotationAngle);
        x.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + (int) value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    return ellipsize(arrSiteLead.get((int) value), 17);
                } else {
                    return "";
                }
            }
        });
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setGranularityEnabled(true);
        YAxis y = bar_chart_checklist_type.getAxisLeft();
        bar_chart_checklist_type.getDescription().setEnabled(false);
        y.setAxisMinimum(0f);
        y.setDrawLabels(false);
        y.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        YAxis yAxis = bar_chart_checklist_type.getAxisRight();
        yAxis.setDrawLabels(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawAxisLine(false);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        bar_chart_checklist_type.getDescription().setEnabled(false);

        bar_chart_checklist_type.setData(data);
        bar_chart_checklist_type.setWillNotDraw(false);
        bar_chart_checklist_type.notifyDataSetChanged();
        bar_chart_checklist_type.invalidate();
        bar_chart_checklist_type.resetViewPortOffsets();
        // The visible range is set after setData, because it is computed from the loaded x range.
        bar_chart_checklist_type.setVisibleXRange(0, 4);
        bar_chart_checklist_type.setExtraOffsets(5,5,5,15);
    }

    /**
     * Attaches the tap routing first, then fills the inspection type chart. Scaling and pinch zoom
     * are off and no visible range is set, so every bar shares the chart width.
     */
    private void setInspectionTypeCount(List<BarEntry> arrbar, final List<String> arrSiteLead, final ArrayList<String> arrInspectionId) {
        bar_chart_inspection_type.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                 // The inspection type id at the tapped index goes to whichever screen opens.
                 String inspection_id=arrInspectionId.get((int)e.getX());
                // Open the next drill-down level (division, BU, project or detail) based on the current filters
                if (role==2){
                    // Role 2 opens the level below the most specific filter set, with null, empty
                    // and "0" all counting as unset. No division gives DivisionWiseEHSGraph, a
                    // division alone gives BuWiseGraphActivity, a BU without project gives
                    // EHSGraphProjectActivity, and a project gives EHSGraphDetailActivity. Role 1
                    // always opens the detail screen; role 0 opens nothing.
                    if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")) {
                        if (divId!=null && !divId.isEmpty() && !divId.equalsIgnoreCase("0") && (buId==null || buId.isEmpty() || buId.equalsIgnoreCase("0"))){
                            Log.e(TAG,"BU  API called");
                            Intent i = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            i.putExtras(bundle);
                            i.putExtra(Constants.divisionId, divId);
                            i.putExtra(Constants.work_permit_type, "");
                            i.putExtra(Constants.from_date, from_date_to_snd);
                            i.putExtra(Constants.to_date, to_date_to_snd);
                            i.putExtra(Constants.inspection_type_id, inspection_id);
                            i.putExtra(Constants.title, getResources().getString(R.string.inspection));
                            startActivity(i);


                        }else if (buId!=null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")){
                            if (buId!=null && !buId.isEmpty() && !buId.equalsIgnoreCase("0") && (projectId==null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))) {
                                Log.e(TAG, "Project  API called");

                                Intent i = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);
                                i.putExtras(bundle);

                                i.putExtra(Constants.buId, buId);
                                i.putExtra(Constants.work_permit_type, "");
                                i.putExtra(Constants.from_date, from_date_to_snd);
                                i.putExtra(Constants.to_date, to_date_to_snd);
                                i.putExtra(Constants.inspection_type_id, inspection_id);
                                i.putExtra(Constants.title, getResources().getString(R.string.inspection));
                                startActivity(i);
                            }else if (projectId!=null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")){
                                if (projectId!=null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {

                                    Intent i = new Intent(getActivity(), EHSGraphDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("projects", projects);
                                    bundle.putSerializable("users", users);
                                    bundle.putSerializable("permission", permission);
                                    bundle.putSerializable("projectlist", projectList);
                                    bundle.putString("BASE_URL", BASE_URL);
                                    i.putExtras(bundle);

                                    i.putExtra(Constants.inspection_type_id, inspection_id);
                                    i.putExtra(Constants.permit_id, "");
                                    i.putExtra(Constants.project_id, projectId);
                                    i.putExtra(Constants.work_permit_type, "");
                                    i.putExtra(Constants.from_date, from_date_to_snd);
                                    i.putExtra(Constants.title, getResources().getString(R.string.inspection));
                                    i.putExtra(Constants.to_date, to_date_to_snd);

                                    startActivity(i);
                                }
                            }else {
                                Log.e(TAG, "Project API called");

                                Intent i = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);
                                i.putExtras(bundle);

                                i.putExtra(Constants.buId, buId);
                                i.putExtra(Constants.work_permit_type, "");
                                i.putExtra(Constants.from_date, from_date_to_snd);
                                i.putExtra(Constants.to_date, to_date_to_snd);
                                i.putExtra(Constants.inspection_type_id, inspection_id);
                                i.putExtra(Constants.title, getResources().getString(R.string.inspection));
                                startActivity(i);
                            }

                        }else {
                            Log.e(TAG,"BU  API called");
                            Intent i = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            i.putExtras(bundle);
                            i.putExtra(Constants.divisionId, divId);
                            i.putExtra(Constants.work_permit_type, "");
                            i.putExtra(Constants.from_date, from_date_to_snd);
                            i.putExtra(Constants.to_date, to_date_to_snd);
                            i.putExtra(Constants.inspection_type_id, inspection_id);
                            i.putExtra(Constants.title, getResources().getString(R.string.inspection));
                            startActivity(i);
                        }



                    }else {

                        Log.e(TAG,"Division  API called");
                        Intent i = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        i.putExtras(bundle);

                        i.putExtra(Constants.divisionId, divId);
                        i.putExtra(Constants.work_permit_type, "");
                        i.putExtra(Constants.from_date, from_date_to_snd);
                        i.putExtra(Constants.to_date, to_date_to_snd);
                        i.putExtra(Constants.inspection_type_id, inspection_id);
                        i.putExtra(Constants.title, getResources().getString(R.string.inspection));
                        startActivity(i);
                    }

                }else if(role==1){
                    // Role 1 goes straight to the detail screen with projectId and the tapped
                    // inspection type.
                    Intent i = new Intent(getActivity(), EHSGraphDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    i.putExtras(bundle);

                    i.putExtra(Constants.inspection_type_id, inspection_id);
                    i.putExtra(Constants.permit_id, "");
                    i.putExtra(Constants.project_id, projectId);
                    i.putExtra(Constants.work_permit_type, "");
                    i.putExtra(Constants.from_date, from_date_to_snd);
                    i.putExtra(Constants.title, getResources().getString(R.string.inspection));
                    i.putExtra(Constants.to_date, to_date_to_snd);

                    startActivity(i);
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });


        BarDataSet set1 = new BarDataSet(arrbar, "Inspection Tracker");
        set1.setValueFormatter(new DecimalRemover());

        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSetsCount = new ArrayList<>();
        dataSetsCount.add(set1);

        BarData data = new BarData(dataSetsCount);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);

        XAxis x = bar_chart_inspection_type.getXAxis();

        x.setDrawGridLines(false);
        x.setLabelRotationAngle(rotationAngle);
        x.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + (int) value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    return ellipsize(arrSiteLead.get((int) value), 17);
                } else {
                    return "";
                }
            }
        });
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setGranularityEnabled(true);
        YAxis y = bar_chart_inspection_type.getAxisLeft();
        bar_chart_inspection_type.getDescription().setEnabled(false);
        y.setAxisMinimum(0f);
        y.setDrawLabels(false);
        y.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        YAxis yAxis = bar_chart_inspection_type.getAxisRight();
        yAxis.setDrawLabels(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawAxisLine(false);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        // Offsets are set before the data here; setData does not reset them, so the order makes no
        // difference.
        bar_chart_inspection_type.setExtraOffsets(5,5,5,15);
        bar_chart_inspection_type.getDescription().setEnabled(false);
        bar_chart_inspection_type.setData(data);
        // Scaling and pinch zoom are off, so touches only select bars.
        bar_chart_inspection_type.setScaleEnabled(false);
        bar_chart_inspection_type.setPinchZoom(false);

        bar_chart_inspection_type.setWillNotDraw(false);
        bar_chart_inspection_type.notifyDataSetChanged();
        bar_chart_inspection_type.invalidate();
        bar_chart_inspection_type.resetViewPortOffsets();
    }


    /**
     * Fills the work permit total chart with one bar per permit type abbreviation and four in view
     * at a time; it has no tap listener.
     */
    private void setWorkPermitTotal(List<BarEntry> arrbar, final List<String> arrSiteLead) {
        BarDataSet set1 = new BarDataSet(arrbar, "Work Permit");
        set1.setValueFormatter(new DecimalRemover());

        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSetsCount = new ArrayList<>();
        dataSetsCount.add(set1);

        BarData data = new BarData(dataSetsCount);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);

        XAxis x = bar_chart_work_permit_total.getXAxis();

        x.setDrawGridLines(false);
        x.setLabelRotationAngle(rotationAngle);
        x.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + (int) value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    return ellipsize(arrSiteLead.get((int) value), 17);
                } else {
                    return "";
                }
            }
        });
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setGranularityEnabled(true);
        YAxis y = bar_chart_work_permit_total.getAxisLeft();
        bar_chart_work_permit_total.getDescription().setEnabled(false);
        y.setAxisMinimum(0f);
        y.setDrawLabels(false);
        y.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        YAxis yAxis = bar_chart_work_permit_total.getAxisRight();
        yAxis.setDrawLabels(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawAxisLine(false);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        bar_chart_work_permit_total.getDescription().setEnabled(false);

        bar_chart_work_permit_total.setData(data);
        bar_chart_work_permit_total.setWillNotDraw(false);
        bar_chart_work_permit_total.notifyDataSetChanged();
        bar_chart_work_permit_total.invalidate();
        bar_chart_work_permit_total.resetViewPortOffsets();
        bar_chart_work_permit_total.setVisibleXRange(0, 4);
        bar_chart_work_permit_total.setExtraOffsets(5,5,5,15);
    }

    /**
     * Fills the observation category chart with outlined bars labelled by the response's
     * abbreviations. It sets the category scroll hint that setTotalOpenClosed also sets;
     * getGraphData calls this method later, so its decision is the one left on screen.
     */
    private void setObservationType(List<BarEntry> barList,final List<String> arrSiteLead) {


        BarDataSet DataSet1 = new BarDataSet(barList, "Observation Category");

        // A black border of width 1.5 outlines each bar of this chart only.
        DataSet1.setBarBorderColor(Color.parseColor("#000000"));
        DataSet1.setValueFormatter(new DecimalRemover());
        DataSet1.setDrawIcons(false);
        DataSet1.setBarBorderWidth(1.5f);
        DataSet1.setColor(Color.parseColor("#106C93"));

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(DataSet1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10);
        data.setBarWidth(0.4f);
        XAxis xAxis = barChart1.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + (int)value);
                // the bar index maps to a label; anything outside the list gets no label
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {

                    return ellipsize(arrSiteLead.get((int) value),17);
                } else {
                    return "";
                }
            }

        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);


        YAxis leftAxis = barChart1.getAxisLeft();
        barChart1.getDescription().setEnabled(false);
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });



        YAxis rightAxis = barChart1.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        barChart1.getDescription().setEnabled(false);
        barChart1.setData(data);
        barChart1.setWillNotDraw(false);
        barChart1.notifyDataSetChanged();
        barChart1.invalidate();
        // Four units in view, matching the hint shown below when there are more than four labels.
        barChart1.setVisibleXRange(0, 4);
        barChart1.resetViewPortOffsets();
        barChart1.setExtraOffsets(5,5,5,15);
        // only four bars fit at once; hint that the rest can be scrolled to
        if(arrSiteLead.size() > 4){
            tv_scroll_left_to_view_more_obser_category.setVisibility(View.VISIBLE);
        }else {
            tv_scroll_left_to_view_more_obser_category.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the hazard type chart, labelled by abbreviations. Its card is set to GONE in
     * onCreateView and in every branch of showHideModule, so the data loads while the card stays
     * hidden.
     */
    private void setHazardType(List<BarEntry> barList,final List<String> arrSiteLead) {


        BarDataSet DataSet1 = new BarDataSet(barList, "Hazard Type");

        DataSet1.setValueFormatter(new DecimalRemover());
        DataSet1.setDrawIcons(false);
        DataSet1.setColor(Color.parseColor("#3EA9FB"));

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(DataSet1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10);
        data.setBarWidth(0.4f);
        XAxis xAxis = bar_chart_hazard.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + (int)value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {

                    return ellipsize(arrSiteLead.get((int) value),17);
                } else {
                    return "";
                }
            }

        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);


        YAxis leftAxis = bar_chart_hazard.getAxisLeft();
        bar_chart_hazard.getDescription().setEnabled(false);
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });



        YAxis rightAxis = bar_chart_hazard.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        bar_chart_hazard.getDescription().setEnabled(false);
        bar_chart_hazard.setData(data);

        bar_chart_hazard.setWillNotDraw(false);
        bar_chart_hazard.notifyDataSetChanged();
        bar_chart_hazard.invalidate();
        bar_chart_hazard.setVisibleXRange(0, 4);
        bar_chart_hazard.setExtraOffsets(5,5,5,15);
        // More than four labels shows the hazard scroll hint, matching the four-unit visible
        // range.
        if(arrSiteLead.size() > 4){
            tv_scroll_left_to_view_more_obser_hazard_type.setVisibility(View.VISIBLE);
        }else {
            tv_scroll_left_to_view_more_obser_hazard_type.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the cause-of-incident chart with full cause names, cut on the axis, and four bars in
     * view; it has no tap listener.
     */
    private void setCauseOfIncident(List<BarEntry> barList,final List<String> arrSiteLead) {


        BarDataSet DataSet1 = new BarDataSet(barList, "Cause Of Incident");

        DataSet1.setValueFormatter(new DecimalRemover());
        DataSet1.setDrawIcons(false);
        DataSet1.setColor(Color.parseColor("#3EA9FB"));

        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(DataSet1);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10);
        data.setBarWidth(0.4f);
        XAxis xAxis = bar_chart_incident_of_cause.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + (int)value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {

                    return ellipsize(arrSiteLead.get((int) value),17);
                } else {
                    return "";
                }
            }

        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);


        YAxis leftAxis = bar_chart_incident_of_cause.getAxisLeft();
        bar_chart_incident_of_cause.getDescription().setEnabled(false);
        leftAxis.setAxisMinimum(0);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });



        YAxis rightAxis = bar_chart_incident_of_cause.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        bar_chart_incident_of_cause.getDescription().setEnabled(false);
        // Offsets are applied before setData; the visible range is applied last, after the data
        // defines the x range.
        bar_chart_incident_of_cause.setExtraOffsets(5,5,5,15);
        bar_chart_incident_of_cause.setData(data);

        bar_chart_incident_of_cause.setWillNotDraw(false);
        bar_chart_incident_of_cause.notifyDataSetChanged();
        bar_chart_incident_of_cause.invalidate();
        bar_chart_incident_of_cause.setVisibleXRange(0, 4);
    }
    /**
     * Returns null, or any string shorter than maxLength, unchanged; otherwise it keeps the first
     * maxLength - 3 characters and adds "...". With 17, "Housekeeping issues" (19 characters)
     * becomes "Housekeeping i...", and a string of exactly 17 is also cut to 14 plus dots. A
     * maxLength below 3 gives a negative end index, and substring throws.
     */
    public static String ellipsize(String input, int maxLength) {
        String ellip = "...";
        if (input == null || input.length() < maxLength) {
            return input;
        }
        return input.substring(0, maxLength - ellip.length()) + ellip;
    }

    /**
     * Attaches tap routing and fills the grouped work permit chart with Open, Closed and Reject
     * bars per permit type. All three entry lists must match the label list in length and order.
     */
    private void setWorkPermitOC(final ArrayList<BarEntry> activityOpen, ArrayList<BarEntry> activityClosed, final ArrayList<BarEntry> activityDelayed, final List<String> arrSiteLead, final ArrayList<String> arrWorkPermitId)
    {
        Log.e(TAG, "in work permit OC");

        bar_chart_work_permit_open_closed.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight highlight) {

                Log.e(TAG, "inside work permit OC");
                String work_permit_type="";
                // The data set index follows the order of the BarData built below, 0 Open, 1
                // Closed, 2 Reject, mapped to the open, close and reject types sent on.
                if(highlight.getDataSetIndex()==0)
                {
                    work_permit_type="open";
                }
                else if(highlight.getDataSetIndex()==1)
                {
                    work_permit_type="close";
                }
                else if(highlight.getDataSetIndex()==2)
                {
                    work_permit_type="reject";
                }
                else
                {
                    work_permit_type="";
                }

                // After groupBars the bars of group i sit inside [i, i+1), so the cast x still
                // gives i and picks that type's permit id.
                String permitId = arrWorkPermitId.get((int)e.getX());

                // Role 2 routing: no division gives DivisionWiseEHSGraph, a division alone gives
                // BuWiseGraphActivity, and a BU without project gives EHSGraphProjectActivity. A
                // project gives EmployeeGraphActivity. Every intent carries the permit id and the
                // tapped set's type.
                if(role == 2){
                    if(divId!=null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")){   //call Bu wise graph

                        if(divId!=null && !divId.isEmpty() && !divId.equalsIgnoreCase("0") && (buId ==null || buId.isEmpty() || buId.equalsIgnoreCase("0"))){
                            Log.e(TAG, "BU  API called");
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects",projects);
                            bundle.putSerializable("users",users);
                            bundle.putSerializable("permission",permission);
                            bundle.putSerializable("projectlist",projectList);
                            bundle.putString("BASE_URL",BASE_URL);
                            intent.putExtras(bundle);
                            intent.putExtra(Constants.divisionId,divId);
                            intent.putExtra(Constants.from_date,from_date_to_snd);
                            intent.putExtra(Constants.to_date,to_date_to_snd);
                            intent.putExtra(Constants.permit_id,permitId);
                            intent.putExtra(Constants.title,getResources().getString(R.string.work_permit));
                            intent.putExtra(Constants.work_permit_type,work_permit_type);
                            startActivity(intent);
                        }
                        else if(buId !=null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")){
                            if(buId !=null && !buId.isEmpty() && !buId.equalsIgnoreCase("0") && (projectId == null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))){
                                Log.e(TAG, "Project  API called");

                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects",projects);
                                bundle.putSerializable("users",users);
                                bundle.putSerializable("permission",permission);
                                bundle.putSerializable("projectlist",projectList);
                                bundle.putString("BASE_URL",BASE_URL);
                                intent.putExtras(bundle);
                                intent.putExtra(Constants.buId,buId);
                                intent.putExtra(Constants.from_date,from_date_to_snd);
                                intent.putExtra(Constants.to_date,to_date_to_snd);
                                intent.putExtra(Constants.permit_id,permitId);
                                intent.putExtra(Constants.title,getResources().getString(R.string.work_permit));
                                intent.putExtra(Constants.work_permit_type,work_permit_type);
                                startActivity(intent);
                            }else if(projectId !=null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")){

                                if(projectId !=null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")){  //employee graph
                                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("projects",projects);
                                    bundle.putSerializable("users",users);
                                    bundle.putSerializable("permission",permission);
                                    bundle.putSerializable("projectlist",projectList);
                                    bundle.putString("BASE_URL",BASE_URL);
                                    intent.putExtras(bundle);
                                    intent.putExtra(Constants.project_id,projectId);
                                    intent.putExtra(Constants.from_date,from_date_to_snd);
                                    intent.putExtra(Constants.to_date,to_date_to_snd);
                                    intent.putExtra(Constants.permit_id,permitId);
                                    intent.putExtra(Constants.title,getResources().getString(R.string.work_permit));
                                    intent.putExtra(Constants.work_permit_type,work_permit_type);
                                    startActivity(intent);
                                }
                            }else{
                                //call Project Graph
                                Log.e(TAG, "Project API called");
                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects",projects);
                                bundle.putSerializable("users",users);
                                bundle.putSerializable("permission",permission);
                                bundle.putSerializable("projectlist",projectList);
                                bundle.putString("BASE_URL",BASE_URL);
                                intent.putExtras(bundle);
                                intent.putExtra(Constants.buId,buId);
                                intent.putExtra(Constants.from_date,from_date_to_snd);
                                intent.putExtra(Constants.to_date,to_date_to_snd);
                                intent.putExtra(Constants.permit_id,permitId);
                                intent.putExtra(Constants.title,getResources().getString(R.string.work_permit));
                                intent.putExtra(Constants.work_permit_type,work_permit_type);
                                startActivity(intent);
                            }

                        }else{
                            Log.e(TAG, "BU  API called");

                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects",projects);
                            bundle.putSerializable("users",users);
                            bundle.putSerializable("permission",permission);
                            bundle.putSerializable("projectlist",projectList);
                            bundle.putString("BASE_URL",BASE_URL);
                            intent.putExtras(bundle);
                            intent.putExtra(Constants.divisionId,divId);
                            intent.putExtra(Constants.from_date,from_date_to_snd);
                            intent.putExtra(Constants.to_date,to_date_to_snd);
                            intent.putExtra(Constants.permit_id,permitId);
                            intent.putExtra(Constants.title,getResources().getString(R.string.work_permit));
                            intent.putExtra(Constants.work_permit_type,work_permit_type);
                            startActivity(intent);
                        }
                    }
                    else
                    { //call division Graph screen
                        Log.e(TAG, "Division  API called");

                        Intent intent = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects",projects);
                        bundle.putSerializable("users",users);
                        bundle.putSerializable("permission",permission);
                        bundle.putSerializable("projectlist",projectList);
                        bundle.putString("BASE_URL",BASE_URL);
                        intent.putExtras(bundle);
                        intent.putExtra(Constants.divisionId,divId);
                        intent.putExtra(Constants.from_date,from_date_to_snd);
                        intent.putExtra(Constants.to_date,to_date_to_snd);
                        intent.putExtra(Constants.permit_id,permitId);
                        intent.putExtra(Constants.title,getResources().getString(R.string.work_permit));
                        intent.putExtra(Constants.work_permit_type,work_permit_type);
                        startActivity(intent);
                    }
                }
                else if (role ==1){
                    // Role 1 opens the employee graph for projectId directly; role 0 falls through
                    // and opens nothing.
                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects",projects);
                    bundle.putSerializable("users",users);
                    bundle.putSerializable("permission",permission);
                    bundle.putSerializable("projectlist",projectList);
                    bundle.putString("BASE_URL",BASE_URL);
                    intent.putExtras(bundle);
                    intent.putExtra(Constants.project_id,projectId);
                    intent.putExtra(Constants.from_date,from_date_to_snd);
                    intent.putExtra(Constants.to_date,to_date_to_snd);
                    intent.putExtra(Constants.permit_id,permitId);
                    intent.putExtra(Constants.title,getResources().getString(R.string.work_permit));
                    intent.putExtra(Constants.work_permit_type,work_permit_type);
                    startActivity(intent);
                }

                Log.e("VAL SELECTED", "Value: " + e.getY() + ", xIndex: " + e.getX()
                        + ", DataSet index: " + highlight.getDataSetIndex());
            }

            @Override
            public void onNothingSelected() {

            }
        });


        // Open, Closed and Reject each get their own colour and the value formatter; the three
        // lists share x positions until groupBars moves them.
        BarDataSet set1 = new BarDataSet(activityOpen, "Open");
        set1.setColor(Color.parseColor("#D79C18"));
        set1.setValueFormatter(new DecimalRemover());
        // One permit type gets value text of size 20, and two or more get 11.
        if (arrSiteLead.size()==1) {
            set1.setValueTextSize(20f);
        }
        else{
            set1.setValueTextSize(11f);
        }

        BarDataSet set2 = new BarDataSet(activityClosed, "Closed");
        set2.setColors(new int[] { Color.parseColor("#416F25") });
        set2.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size()==1) {
            set2.setValueTextSize(20f);
        }
        else{
            set2.setValueTextSize(11f);
        }
        BarDataSet set3 = new BarDataSet(activityDelayed, "Reject");
        set3.setColors(new int[] { Color.parseColor("#F44336") });

        set3.setValueFormatter(new DecimalRemover());

        if (arrSiteLead.size()==1) {
            set3.setValueTextSize(20f);
        }
        else{
            set3.setValueTextSize(11f);
        }

        // The order here fixes the data set indexes that the tap listener maps to open, close and
        // reject.
        BarData data = new BarData(set1, set2, set3);



        bar_chart_work_permit_open_closed.setData(data);


        // The x axis is configured after setData, and data is set again below once highlighting is
        // enabled.
        final XAxis xAxis = bar_chart_work_permit_open_closed.getXAxis();

        //for minimum value of graph set 0f
        YAxis leftAxis = bar_chart_work_permit_open_closed.getAxisLeft();
        leftAxis.setAxisMinimum(0f);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // Centred labels sit between grid steps, at 0.5, 1.5 and so on, the middle of each group;
        // the formatter's cast turns 0.5 into index 0.
        xAxis.setCenterAxisLabels(true);

        xAxis.setGranularityEnabled(true);

        xAxis.setLabelRotationAngle(rotationAngle);

        data.setDrawValues(true);
        data.setHighlightEnabled(true);
        bar_chart_work_permit_open_closed.setData(data);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value="+value);
                int index = (int) value;
                if (index > -1)
                    if (index < arrSiteLead.size())
                        return ellipsize(arrSiteLead.get(index),17);
                return "";
            }
        });

        bar_chart_work_permit_open_closed.getAxisLeft().setAxisMinimum(0); //for starting bar with x-axis.. else decreases bar height.

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f); // minimum axis-step (interval) is 1

        // One label per permit type, so no label is skipped or repeated.
        xAxis.setLabelCount(arrSiteLead.size());
        xAxis.setTextSize(11f);
        xAxis.setDrawAxisLine(false);

        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis_work_permit = bar_chart_work_permit_open_closed.getAxisLeft();

        bar_chart_work_permit_open_closed.getDescription().setEnabled(false);
        leftAxis_work_permit.setDrawLabels(false);
        leftAxis_work_permit.setDrawGridLines(false);

        leftAxis_work_permit.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });


        //RIGHT AXIS

        YAxis rightAxis_work_permit = bar_chart_work_permit_open_closed.getAxisRight();

        rightAxis_work_permit.setDrawLabels(false);
        rightAxis_work_permit.setDrawGridLines(false);

        rightAxis_work_permit.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        // Bar width is set before groupBars, which reads it to place the bars.
        data.setBarWidth(0.21f); //set the width of each bar




        XAxis xaxis = bar_chart_work_permit_open_closed.getXAxis();
        // The axis runs from 0 to the number of types, one unit per group, matching the group
        // width computed below.
        xaxis.setAxisMinimum(0);

        // fitBars adds half a bar width at both ends, so the outer bars are not cut off.
        bar_chart_work_permit_open_closed.setFitBars(true);

        bar_chart_work_permit_open_closed.getXAxis().setAxisMaximum(arrSiteLead.size());

        float groupSpace = 0.22f;
        float barSpace = 0.05f;

        // Width 0.21 with groupSpace 0.22 and barSpace 0.05 makes each group 0.22 + 3 × (0.21 +
        // 0.05) = 1.0 wide. Group i therefore fills [i, i+1), with its bars at i + 0.24, i + 0.50
        // and i + 0.76.
        bar_chart_work_permit_open_closed.groupBars(0, groupSpace, barSpace); //perform the "explicit" grouping


        bar_chart_work_permit_open_closed.notifyDataSetChanged();
        bar_chart_work_permit_open_closed.invalidate();

        // Four or more types show 6 x units at once; fewer show exactly their count, so no empty
        // space follows the last group.
        if(arrSiteLead.size()>=4){

            bar_chart_work_permit_open_closed.setVisibleXRange(0, 6); //for fix labels visible

            bar_chart_work_permit_open_closed.resetViewPortOffsets();
        }else{
            bar_chart_work_permit_open_closed.setVisibleXRange(0, arrSiteLead.size()); //for fix labels visible
            bar_chart_work_permit_open_closed.resetViewPortOffsets();

        }


        // Scaling and pinch zoom are off, so the chart can only be scrolled.
        bar_chart_work_permit_open_closed.setScaleEnabled(false);
        bar_chart_work_permit_open_closed.setExtraOffsets(5, 5, 5, 15);


        bar_chart_work_permit_open_closed.setPinchZoom(false);




    }

    /**
     * Fills the risk severity bar chart with four grouped data sets and opens the matching
     * drill-down screen when a bar is tapped.
     */
    private void setRiskRating(List<BarEntry> open, List<BarEntry> close, List<BarEntry> open_beyond, List<BarEntry> closed_beyond, List<String> arrSiteLead) {

        // The listener is attached before the data; it reads arrSiteLead, the risk level labels,
        // at tap time.
        bar_chart_risk_severity.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The drill-down receives the label of the tapped level, not an id, as
                // observation_type. After grouping, the entries lie inside [i, i+1), so the cast x
                // still picks index i.
                String observation_type = arrSiteLead.get((int) e.getX());
                // Role 2 routing: no division gives DivisionWiseEHSGraph, a division alone gives
                // BuWiseGraphActivity, a BU without project gives EHSGraphProjectActivity, and a
                // project gives EmployeeGraphActivity; risk_type is sent empty. Role 1 opens
                // EmployeeGraphActivity, and role 0 opens nothing.
                if (role == 2) {

                    if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")) {
                        if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0") && (buId == null || buId.isEmpty() || buId.equalsIgnoreCase("0"))) {
                            Log.e(TAG, "BU  API called");
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.putExtras(bundle);
                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.risk_type, "");
                            intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                            intent.putExtra(Constants.observation_type, observation_type);
                            startActivity(intent);

                        } else if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")) {
                            if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0") && (projectId == null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))) {
                                Log.e(TAG, "Project  API called");
                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);
                                intent.putExtras(bundle);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.risk_type, "");
                                intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                                intent.putExtra(Constants.observation_type, observation_type);
                                startActivity(intent);
                            } else if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {


                                if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("projects", projects);
                                    bundle.putSerializable("users", users);
                                    bundle.putSerializable("permission", permission);
                                    bundle.putSerializable("projectlist", projectList);
                                    bundle.putString("BASE_URL", BASE_URL);
                                    intent.putExtras(bundle);
                                    intent.putExtra(Constants.project_id, projectId);
                                    intent.putExtra(Constants.from_date, from_date_to_snd);
                                    intent.putExtra(Constants.to_date, to_date_to_snd);
                                    intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                                    intent.putExtra(Constants.risk_type, "");
                                    intent.putExtra(Constants.observation_type, observation_type);
                                    startActivity(intent);

                                }

                            } else {

                                Log.e(TAG, "Project API called");
                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);
                                intent.putExtras(bundle);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.risk_type, "");
                                intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                                intent.putExtra(Constants.observation_type, observation_type);
                                startActivity(intent);
                            }
                        } else {

                            Log.e(TAG, "BU  API called");
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.putExtras(bundle);
                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.risk_type, "");
                            intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                            intent.putExtra(Constants.observation_type, observation_type);
                            startActivity(intent);

                        }
                    } else {

                        Log.e(TAG, "Division  API called");
                        Intent intent = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        intent.putExtras(bundle);
                        intent.putExtra(Constants.divisionId, divId);
                        intent.putExtra(Constants.from_date, from_date_to_snd);
                        intent.putExtra(Constants.to_date, to_date_to_snd);
                        intent.putExtra(Constants.risk_type, "");
                        intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                        intent.putExtra(Constants.observation_type, observation_type);
                        startActivity(intent);

                    }
                } else if (role == 1) {

                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    intent.putExtra(Constants.project_id, projectId);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                    intent.putExtra(Constants.risk_type, "");
                    intent.putExtra(Constants.observation_type, observation_type);
                    startActivity(intent);
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });



        // Four data sets in this order: open, close, open beyond target time and closed beyond
        // target time. getGraphData passes the open and close lists with their beyond-target parts
        // already included.
        BarDataSet bardataset = new BarDataSet(open, "Open");
        bardataset.setColor(Color.parseColor("#B51002"));
        bardataset.setValueFormatter(new DecimalRemover());
        // One level gets value text of size 20, and more levels get 11, in each of the four sets.
        if(arrSiteLead.size() ==1){
            bardataset.setValueTextSize(20);
        }else{
            bardataset.setValueTextSize(11);
        }



        BarDataSet barDataSet2 = new BarDataSet(close, "Close");
        barDataSet2.setColors(new int[]{Color.parseColor("#1568FC")});
        barDataSet2.setValueFormatter(new DecimalRemover());
        if(arrSiteLead.size() ==1){
            barDataSet2.setValueTextSize(20);
        }else{
            barDataSet2.setValueTextSize(11);
        }



        BarDataSet barDataSet3 = new BarDataSet(open_beyond, "Open beyond target time");
        barDataSet3.setColors(new int[]{Color.parseColor("#FC8215")});
        barDataSet3.setValueFormatter(new DecimalRemover());
        if(arrSiteLead.size() ==1){
            barDataSet3.setValueTextSize(20);
        }else{
            barDataSet3.setValueTextSize(11);
        }




        BarDataSet barDataSet4 = new BarDataSet(closed_beyond, "Closed beyond target time");
        barDataSet4.setColors(new int[]{Color.parseColor("#FBF71C")});
        barDataSet4.setValueFormatter(new DecimalRemover());
        if(arrSiteLead.size() ==1){
            barDataSet4.setValueTextSize(20);
        }else{
            barDataSet4.setValueTextSize(11);
        }



        // The four sets share x positions until groupBars spreads them within each level.
        BarData barData = new BarData(bardataset, barDataSet2, barDataSet3, barDataSet4);
        barData.setDrawValues(true);
        barData.setHighlightEnabled(true);

        bar_chart_risk_severity.setData(barData);

        XAxis xAxis = bar_chart_risk_severity.getXAxis();
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setLabelCount(arrSiteLead.size(), false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                final int index = (int) value;

                if (index > -1 && index < arrSiteLead.size()) {

                    return ellipsize(arrSiteLead.get(index), 17);
                } else {
                    return "";
                }
            }

        });


        // The left axis starts at 0, so grouped bars rise from the x axis.
        bar_chart_risk_severity.getAxisLeft().setAxisMinimum(0);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setGranularity(1f);
        xAxis.setLabelCount(arrSiteLead.size());
        xAxis.setTextSize(11);
        xAxis.setDrawAxisLine(false);
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);


        YAxis leftAxis = bar_chart_risk_severity.getAxisLeft();

        Description description = bar_chart_risk_severity.getDescription();
        description.setEnabled(false);
        leftAxis.setDrawLabels(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightAxis = bar_chart_risk_severity.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }

        });


        // Bar width is set before groupBars, which places bars using it.
        barData.setBarWidth(0.15f);
        bar_chart_risk_severity.getXAxis().setAxisMinimum(0);
        bar_chart_risk_severity.setFitBars(true);
        bar_chart_risk_severity.setWillNotDraw(false);
        // An axis maximum equal to the level count gives one unit per group.
        bar_chart_risk_severity.getXAxis().setAxisMaximum(arrSiteLead.size());
        float groupSpace = 0.2f;
        float barSpace = 0.05f;
        // Width 0.15 with groupSpace 0.2 and barSpace 0.05 gives groups of 0.2 + 4 × (0.15 + 0.05)
        // = 1.0. Level i fills [i, i+1), with bars at i + 0.2, 0.4, 0.6 and 0.8.
        bar_chart_risk_severity.groupBars(0, groupSpace, barSpace);
        bar_chart_risk_severity.notifyDataSetChanged();
        bar_chart_risk_severity.invalidate();


        // Four or more levels show the scroll hint and a window of 4 units; fewer show exactly
        // their count.
        if (arrSiteLead.size() >= 4) {
            tv_scroll_left_to_view_more_risk_rating.setVisibility(View.VISIBLE);
            bar_chart_risk_severity.setVisibleXRange(0, 4);
            bar_chart_risk_severity.resetViewPortOffsets();
        } else {
            tv_scroll_left_to_view_more_risk_rating.setVisibility(View.GONE);
            bar_chart_risk_severity.setVisibleXRange(0, arrSiteLead.size());
            bar_chart_risk_severity.resetViewPortOffsets();
        }

        bar_chart_risk_severity.setExtraOffsets(5, 5, 5, 15);


        Legend l = bar_chart_risk_severity.getLegend();
        // Legend entries wrap onto extra lines instead of running past the chart edge, since four
        // set names share one legend.
        l.setWordWrapEnabled(true);
        bar_chart_risk_severity.setScaleEnabled(false);
        bar_chart_risk_severity.setPinchZoom(false);


    }


    //Total Open Close
    private void setTotalOpenClosed(List<BarEntry> entries, List<String> arrSiteLead) {

        
        
        // The listener is attached before data is set; its labels come from the fixed list built
        // in getGraphData.
        bar_chart_risk_severity_open_closed.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // The tapped bar's label, "Open" or "Closed" from getGraphData, becomes risk_type
                // totalopen or totalclose; any other label is sent unchanged.
                String risk_type = arrSiteLead.get((int) e.getX());


                if (risk_type.equalsIgnoreCase("Open")) {
                    risk_type = "totalopen";
                } else if (risk_type.equalsIgnoreCase("closed")) {
                    risk_type = "totalclose";
                }


                // Role 2 tests for no division first, then a division without BU, then a BU. No
                // division opens DivisionWiseEHSGraph even when a BU or project is set.
                if (role == 2) {

                    //No division selected: open the division-wise graph
                    if (divId == null || divId.isEmpty() || divId.equalsIgnoreCase("0")) {
                        Log.e(TAG, "Division  API called");

                        Intent intent = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        intent.putExtras(bundle);
                        //SEND DATA TO NEXT ACTIVITY ... DIVISION ID
                        intent.putExtra(Constants.divisionId, divId);
                        intent.putExtra(Constants.from_date, from_date_to_snd);
                        intent.putExtra(Constants.to_date, to_date_to_snd);
                        intent.putExtra(Constants.risk_type, risk_type);
                        intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                        intent.putExtra(Constants.observation_type, "");
                        startActivity(intent);
                        
                    }

                    //Division selected without BU: forward to the BU-wise graph
                    else if ((divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0"))
                            && (buId == null || buId.isEmpty() || buId.equalsIgnoreCase("0"))) {

                        Log.e(TAG, "BU  API called");
                        Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        intent.putExtras(bundle);
                        //SEND DATA TO NEXT ACTIVITY ... DIVISION ID
                        intent.putExtra(Constants.divisionId, divId);
                        intent.putExtra(Constants.from_date, from_date_to_snd);
                        intent.putExtra(Constants.to_date, to_date_to_snd);
                        intent.putExtra(Constants.risk_type, risk_type);
                        intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                        intent.putExtra(Constants.observation_type, "");
                        startActivity(intent);
                        
                    }

                    //BU WIDE DATA SHOW
                    else if ((buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0"))) {
                        if ((buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0"))
                                && (projectId == null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))) {

                            Log.e(TAG, "Project  API called");
                            Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.putExtras(bundle);
                            //SEND DATA TO NEXT ACTIVITY ... BU ID
                            intent.putExtra(Constants.buId, buId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.risk_type, risk_type);
                            intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                            intent.putExtra(Constants.observation_type, "");
                            startActivity(intent);
                            
                        } else if ((projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0"))) {

                            if ((projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0"))) {

                                Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);
                                intent.putExtras(bundle);
                                //SEND DATA TO NEXT ACTIVITY ... PROJECT ID
                                intent.putExtra(Constants.project_id, projectId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                                intent.putExtra(Constants.risk_type, risk_type);
                                intent.putExtra(Constants.observation_type, "");
                                startActivity(intent);
                            }

                        } else {
                            Log.e(TAG, "Project API called");
                            Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.putExtras(bundle);
                            //SEND DATA TO NEXT ACTIVITY ... BU ID
                            intent.putExtra(Constants.buId, buId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.risk_type, risk_type);
                            intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                            intent.putExtra(Constants.observation_type, "");
                            startActivity(intent);
                        }
                    } else {

                        Log.e(TAG, "BU  API called");
                        Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        intent.putExtras(bundle);
                        //SEND DATA TO NEXT ACTIVITY ... DIVISION ID
                        intent.putExtra(Constants.divisionId, divId);
                        intent.putExtra(Constants.from_date, from_date_to_snd);
                        intent.putExtra(Constants.to_date, to_date_to_snd);
                        intent.putExtra(Constants.risk_type, risk_type);
                        intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                        intent.putExtra(Constants.observation_type, "");
                        startActivity(intent);
                        
                    }


                } else if (role == 1) {

                    // Role 1 opens the employee graph for projectId with the total type; role 0
                    // opens nothing.
                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    //SEND DATA TO NEXT ACTIVITY ... PROJECT ID
                    intent.putExtra(Constants.project_id, projectId);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                    intent.putExtra(Constants.risk_type, risk_type);
                    intent.putExtra(Constants.observation_type, "");
                    startActivity(intent);
                }

            }

            @Override
            public void onNothingSelected() {
            }
        });


        // One data set of two bars, index 0 for total open and index 1 for total closed.
        BarDataSet set;
        set = new BarDataSet(entries, "Status");
        //ONLY INTEGER
        set.setValueFormatter(new DecimalRemover());
        set.setDrawIcons(false);
        set.setColor(Color.parseColor("#51B0F3"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData categoryData = new BarData(dataSets);
        // Value text of size 10 for both bars; the bar width matches the single-set charts.
        categoryData.setValueTextSize(10f);

        categoryData.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_risk_severity_open_closed.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {

            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG, "value=" + ((int) value));
                if (((int) value) > -1 && ((int) value) < arrSiteLead.size()) {

                    return ellipsize(arrSiteLead.get(((int) value)), 17);
                } else {
                    return "";
                }
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);

        //Y AXIS
        YAxis yAxisLeft = bar_chart_risk_severity_open_closed.getAxisLeft();
        bar_chart_risk_severity_open_closed.getDescription().setEnabled(false);

        yAxisLeft.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        yAxisLeft.setDrawLabels(false);
        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        //Y AXIS RIGHT
        YAxis yAxisRight = bar_chart_risk_severity_open_closed.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setAxisMinimum(0f);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });


        bar_chart_risk_severity_open_closed.getDescription().setEnabled(false);
        bar_chart_risk_severity_open_closed.setData(categoryData);
        bar_chart_risk_severity_open_closed.setWillNotDraw(false);
        bar_chart_risk_severity_open_closed.notifyDataSetChanged();
        bar_chart_risk_severity_open_closed.invalidate();
        bar_chart_risk_severity_open_closed.setVisibleXRange(0, 4); // show at most 4 bars at once

        bar_chart_risk_severity_open_closed.resetViewPortOffsets();
        bar_chart_risk_severity_open_closed.setExtraOffsets(5.f, 5.f, 5.f, 15.f);
        // This uses the observation category hint rather than a hint of its own. With the two
        // status bars from getGraphData the condition is false, and the hint stays hidden until
        // setObservationType runs.
        if (arrSiteLead.size() > 4) {
            tv_scroll_left_to_view_more_obser_category.setVisibility(View.VISIBLE);
        } else {
            tv_scroll_left_to_view_more_obser_category.setVisibility(View.GONE);
        }

    }

    /**
     * Fills the incident type chart with pinch and double-tap zoom off and four bars in view. Taps
     * are routed with the incident type id at the tapped index.
     */
    private void setIncidentType(final List<BarEntry> barEntryList, final List<String> arrSiteLead, final ArrayList<String> arrIncidentTypeId) {

        BarDataSet set = new BarDataSet(barEntryList, "Incident Type");
        set.setValueFormatter(new DecimalRemover());
        set.setDrawIcons(false);
        set.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);



        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_incident_type.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float value) {

                                        Log.e(TAG,"value="+(int) value);

                                        if (((int) value) > -1 && ((int) value) < arrSiteLead.size()) {

                                            return ellipsize(arrSiteLead.get((int) value), 17);
                                        } else {
                                            return "";
                                        }
                                    }
                                }

        );
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = bar_chart_incident_type.getAxisLeft();
        bar_chart_incident_type.getDescription().setEnabled(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightAxis = bar_chart_incident_type.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);

        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        bar_chart_incident_type.getDescription().setEnabled(false);
        bar_chart_incident_type.setExtraOffsets(5, 5, 5, 15);
        bar_chart_incident_type.setData(data);
        bar_chart_incident_type.setWillNotDraw(false);


        bar_chart_incident_type.setPinchZoom(false);
        // Double-tap zoom is off as well, so a double tap only selects a bar.
        bar_chart_incident_type.setDoubleTapToZoomEnabled(false);

        bar_chart_incident_type.notifyDataSetChanged();
        bar_chart_incident_type.invalidate();
        bar_chart_incident_type.setVisibleXRange(0,4);
        bar_chart_incident_type.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entries use the index as x, so the cast x picks the incident type id of the
                // tapped bar.
                String value = arrIncidentTypeId.get((int) e.getX());
                // Open the drill-down screen matching the current division / BU / project filter
                if (role == 2) {

                    // Role 2 routing for incident type: no division gives DivisionWiseEHSGraph, a
                    // division alone gives BuWiseGraphActivity, a BU without project gives
                    // EHSGraphProjectActivity, and a project gives EmployeeGraphActivity.
                    if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")) {

                        if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0") && (buId == null || buId.isEmpty() || buId.equalsIgnoreCase("0"))) {

                            Log.e(TAG, "BU  API called");

                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.putExtras(bundle);
                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.incident_type, value);
                            intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                            startActivity(intent);

                        } else if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")) {

                            if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0") && (projectId == null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))) {
                                Log.e(TAG, "Project  API called");

                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);
                                intent.putExtras(bundle);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.incident_type, value);
                                intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                                startActivity(intent);

                            } else if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {

                                if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("projects", projects);
                                    bundle.putSerializable("users", users);
                                    bundle.putSerializable("permission", permission);
                                    bundle.putSerializable("projectlist", projectList);
                                    bundle.putString("BASE_URL", BASE_URL);
                                    intent.putExtras(bundle);
                                    intent.putExtra(Constants.project_id, projectId);
                                    intent.putExtra(Constants.from_date, from_date_to_snd);
                                    intent.putExtra(Constants.to_date, to_date_to_snd);
                                    intent.putExtra(Constants.incident_type, value);
                                    intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                                    startActivity(intent);


                                }

                            } else {

                                Log.e(TAG, "Project API called");

                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);
                                intent.putExtras(bundle);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.incident_type, value);
                                intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                                startActivity(intent);

                            }
                        } else {

                            Log.e(TAG, "BU  API called");
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.putExtras(bundle);
                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.incident_type, value);
                            intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                            startActivity(intent);


                        }

                    } else {
                        Log.e(TAG, "Division  API called");
                        Intent intent = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        intent.putExtras(bundle);
                        intent.putExtra(Constants.divisionId, divId);
                        intent.putExtra(Constants.from_date, from_date_to_snd);
                        intent.putExtra(Constants.to_date, to_date_to_snd);
                        intent.putExtra(Constants.incident_type, value);
                        intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                        startActivity(intent);


                    }
                }else if (role ==1){

                    // Role 1 opens the employee graph for projectId with the tapped incident type;
                    // role 0 opens nothing.
                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    intent.putExtra(Constants.project_id, projectId);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    intent.putExtra(Constants.incident_type, value);
                    intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                    startActivity(intent);

                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

    }


    /**
     * Fills the type-of-injury chart with the injury names and four bars in view; it has no tap
     * listener.
     */
    private void mpgraphforInjuryType(final List<BarEntry> barEntryList, final List<String> arrSiteLead) {

        BarDataSet set = new BarDataSet(barEntryList, "Injury Type");
        set.setValueFormatter(new DecimalRemover());
        set.setDrawIcons(false);
        set.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_type_of_injury.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float value) {

                                        Log.e(TAG,"value="+(int) value);

                                        if (((int) value) > -1 && ((int) value) < arrSiteLead.size()) {

                                            return ellipsize(arrSiteLead.get((int) value), 17);
                                        } else {
                                            return "";
                                        }
                                    }
                                }

        );
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = bar_chart_type_of_injury.getAxisLeft();
        bar_chart_incident_type.getDescription().setEnabled(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightAxis = bar_chart_type_of_injury.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        // The chart's own description is disabled here before its data is set.
        bar_chart_type_of_injury.getDescription().setEnabled(false);
        bar_chart_type_of_injury.setExtraOffsets(5, 5, 5, 15);
        bar_chart_type_of_injury.setData(data);
        bar_chart_type_of_injury.setWillNotDraw(false);

        bar_chart_type_of_injury.notifyDataSetChanged();
        bar_chart_type_of_injury.invalidate();
        bar_chart_type_of_injury.setVisibleXRange(0,4);
    }

    /**
     * Fills the body-part chart the same way, with body part names as labels and no tap listener.
     */
    private void mpgraphforBodyPartInjuryType(final List<BarEntry> barEntryList, final List<String> arrSiteLead) {

        BarDataSet set = new BarDataSet(barEntryList, "Body Part Injury");
        set.setValueFormatter(new DecimalRemover());
        set.setDrawIcons(false);
        set.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_body_part_injury.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
                                    @Override
                                    public String getFormattedValue(float value) {

                                        Log.e(TAG,"value="+(int) value);

                                        if (((int) value) > -1 && ((int) value) < arrSiteLead.size()) {

                                            return ellipsize(arrSiteLead.get((int) value), 17);
                                        } else {
                                            return "";
                                        }
                                    }
                                }

        );
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelRotationAngle(rotationAngle);

        YAxis leftAxis = bar_chart_body_part_injury.getAxisLeft();
        bar_chart_body_part_injury.getDescription().setEnabled(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                return String.valueOf((int) Math.floor(value));
            }

        });

        YAxis rightAxis = bar_chart_body_part_injury.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        bar_chart_body_part_injury.getDescription().setEnabled(false);
        bar_chart_body_part_injury.setExtraOffsets(5, 5, 5, 15);
        bar_chart_body_part_injury.setData(data);
        bar_chart_body_part_injury.setWillNotDraw(false);

        bar_chart_body_part_injury.notifyDataSetChanged();
        bar_chart_body_part_injury.invalidate();
        bar_chart_body_part_injury.setVisibleXRange(0,4);
    }

    /**
     * Maps known category names, compared case-insensitively, to short codes. Any other name,
     * including an empty one, gives an empty string, and a null name throws.
     */
    private String getCatgoryAbbrevation(String categoryName) {

        if (categoryName.equalsIgnoreCase("EHS Observation")) {
            return "EHS";
        } else if (categoryName.equalsIgnoreCase("Client Observation")) {
            return "Cli";
        } else if (categoryName.equalsIgnoreCase("Electrical Inspection")) {
            return "Ele";
        } else if (categoryName.equalsIgnoreCase("P&M Inspection")) {
            return "P&M";
        } else if (categoryName.equalsIgnoreCase("Project Walkdown")) {
            return "Pro";
        } else if (categoryName.equalsIgnoreCase("Workmen Inspection")) {
            return "Wor";
        } else if (categoryName.equalsIgnoreCase("RO Observation")) {
            return "RO";
        } else if (categoryName.equalsIgnoreCase("HO Observation")) {
            return "HO";
        } else {
            return "";
        }
    }

    /**
     * Same lookup for hazard names; a name must match one of the spellings listed here, ignoring
     * case, or the result is an empty string.
     */
    private String getHazardAbbreviation(String hazardName) {

        if (hazardName.equalsIgnoreCase("Physical")) {
            return "Phy";
        } else if (hazardName.equalsIgnoreCase("Biological")) {
            return "Bio";
        } else if (hazardName.equalsIgnoreCase("Chemcial")) {
            return "Che";
        } else if (hazardName.equalsIgnoreCase("Electrical")) {
            return "Ele";
        } else if (hazardName.equalsIgnoreCase("Physicological")) {
            return "Pho";
        } else if (hazardName.equalsIgnoreCase("Environmental Impact")) {
            return "Env";
        } else if (hazardName.equalsIgnoreCase("IDLH")) {
            return "IDL";
        } else if (hazardName.equalsIgnoreCase("Weather")) {
            return "Wea";
        } else if (hazardName.equalsIgnoreCase("Others")) {
            return "Oth";
        } else if (hazardName.equalsIgnoreCase("Statutory Deviataion")) {
            return "Sta";
        } else {
            return "";
        }
    }

    /**
     * After recreation the FragmentManager can restore the picker without its callback; the picker
     * found by tag is adopted and given the callback again.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The lookup goes through the activity's manager, because the picker was shown there and
        // not in this fragment's child manager.
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        final Fragment fragment = fragmentManager.findFragmentByTag("PrimeDatePickerBottomSheet");
        if (fragment != null) {
            datePicker = (PrimeDatePicker) fragment;
            datePicker.setDayPickCallback(rangeDaysPickCallback);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Clears the callback so a pick cannot reach this fragment while it is paused; onResume sets
     * it again for a picker still showing.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (datePicker != null) {
            datePicker.setDayPickCallback(null);
        }
    }

    /**
     * Light theme whose getTypefacePath returns the given asset path.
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
     * Turns text in the "EEEE, dd MMMM yyyy" pattern (full weekday, two-digit day, full month
     * name, four-digit year) into "dd-MM-yyyy". The weekday and month names are read in English,
     * the locale the picker is built with.
     */
    private String changeDateFormat(String date_str){
        // An unparsable string is only logged, leaving date null. The format call then throws
        // NullPointerException, which propagates out of the range callback.
        Date date = null;
        SimpleDateFormat theDate = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
        try {
            date = theDate.parse(date_str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //To convert
        SimpleDateFormat newFormat = new SimpleDateFormat("dd-MM-yyyy");
        String dateNewFormat = newFormat.format(date);
        System.out.println(dateNewFormat);
        return dateNewFormat;
    }

    /**
     * Same parse as changeDateFormat, written as yyyy-MM-dd for the request and intent fields; an
     * unparsable string has the same null outcome.
     */
    private String changeDateFormatToYYYYMMDD(String date_str){
        Date date = null;
        SimpleDateFormat theDate = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
        try {
            date = theDate.parse(date_str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //To convert
        SimpleDateFormat newFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateNewFormat = newFormat.format(date);
        System.out.println(dateNewFormat);
        return dateNewFormat;
    }

    /**
     * Returns the first index whose project id matches this.projects, ignoring case; with no match
     * it returns 1, the second entry.
     */
    private int getPosition() {
        int index = 1;
        for (int i = 0; i < projectList.size(); i++) {
            Projects projects = projectList.get(i);
            if(this.projects.getProjectId().equalsIgnoreCase(projects.getProjectId())) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Fetches inspection-type counts for the range and filters, sending role unchanged, then
     * chains getInspectionChecklistData, which closes the loader. On status success the chart is
     * refreshed only when there are entries, while the checklist request runs either way.
     */
    private void getInspectionData(String from_date, String to_date) {
        try {
            Constants.convertDateFormat(from_date, "yyyy-MM-dd",
                    "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Constants.convertDateFormat(to_date, "yyyy-MM-dd",
                    "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        str_bu_id  = buId;
        if (str_bu_id == null || str_bu_id.isEmpty()) {
            str_bu_id = "0";
        }

        str_pId = projectId;
        if (str_pId == null || str_pId.isEmpty()) {
            str_pId = "0";
        }

        str_divId = divId;
        if (str_divId == null || str_divId.isEmpty()) {
            str_divId = "0";
        }
        // Dates are sent in the yyyy-MM-dd form they arrive in; empty filter ids were turned into
        // "0" just above.
        final String URL = BASE_URL + "getChecklistChart?programid="+str_pId+"&buId="+str_bu_id+"&fromDate="+from_date+"&toDate="+to_date+"&empid="+users.getEmployee_id()+"&role="+role+"&divId="+str_divId;
        Log.e(TAG, "inspection_url="+URL);
        // Loading data
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            // Parsing json object response
                            JSONObject jo = new JSONObject(response);
                            String resp_status = "";
                            ArrayList<BarEntry> graphList = new ArrayList<>();
                            ArrayList<String> arrSiteLead = new ArrayList<>();
                            ArrayList<String> arrInspectionId = new ArrayList<>();

                            // A missing status key throws into the catch, which closes the loader
                            // without the checklist request.
                            resp_status = jo.getString("status");
                            if (resp_status.equalsIgnoreCase("success")) {
                                // Getting JSON Array node
                                JSONArray spotlights = jo.getJSONArray("checklistChart");
                                // looping through All Chart
                                for (int i = 0; i < spotlights.length(); i++) {
                                    JSONObject c = spotlights.getJSONObject(i);
                                    String siteLeadName = c.getString("typeName");
                                    String type_id = c.getString("typeID");
                                    int Approved = c.getInt("checklistCount");
                                    // Each type becomes a bar at x = i with its checklist count.
                                    // The label and id lists grow in step, so index i matches
                                    // across all three.
                                    graphList.add(new BarEntry(Float.valueOf(i), Float.valueOf(Approved)));
                                    arrSiteLead.add(siteLeadName);
                                    arrInspectionId.add(type_id);
                                }
                                String[] labelArr = new String[arrSiteLead.size()];
                                for (int i = 0; i < arrSiteLead.size(); i++) {
                                    labelArr[i] = arrSiteLead.get(i);
                                }

                                // An empty list leaves the chart with whatever it last showed.
                                if (graphList.size() > 0){
                                    setInspectionTypeCount(graphList, arrSiteLead,arrInspectionId);
                                }
                                // The loader stays up until this second request finishes or fails.
                                getInspectionChecklistData(from_date,to_date);

                            } else {
                                // A status other than success closes the loader here, and the
                                // checklist request is not sent.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout,"No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        // Same 180000 ms timeout and default retries as the other inspection request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(stringRequest);
        Cache cache = queue.getCache();
        cache.clear();
    }

    /**
     * Fetches per-checklist counts with the same filters and range and fills the checklist chart.
     * On every outcome it closes the loader left open by getInspectionData.
     */
    private void getInspectionChecklistData(String from_date, String to_date) {
        try {
            Constants.convertDateFormat(from_date, "yyyy-MM-dd",
                    "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Constants.convertDateFormat(to_date, "yyyy-MM-dd",
                    "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        str_bu_id  = buId;
        if (str_bu_id == null || str_bu_id.isEmpty()) {
            str_bu_id = "0";
        }

        str_pId = projectId;
        if (str_pId == null || str_pId.isEmpty()) {
            str_pId = "0";
        }

        str_divId = divId;
        if (str_divId == null || str_divId.isEmpty()) {
            str_divId = "0";
        }
        final String URL = BASE_URL + "getChecklistCountChart?programid="+str_pId+"&buId="+str_bu_id+"&fromDate="+from_date+"&toDate="+to_date+"&role="+role+"&empid="+users.getEmployee_id()+"&divId="+str_divId;
        Log.e(TAG, "inspection_url="+URL);
        // Loading data
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            // Parsing json object response
                            JSONObject jo = new JSONObject(response);
                            String resp_status = "";
                            ArrayList<BarEntry> graphList = new ArrayList<>();
                            ArrayList<String> arrSiteLead = new ArrayList<>();

                            // Same success test as the inspection type request, on the
                            // checklistCountChart array.
                            resp_status = jo.getString("status");
                            if (resp_status.equalsIgnoreCase("success")) {
                                // Getting JSON Array node
                                JSONArray spotlights = jo.getJSONArray("checklistCountChart");
                                // looping through All Chart
                                for (int i = 0; i < spotlights.length(); i++) {
                                    JSONObject c = spotlights.getJSONObject(i);
                                    String siteLeadName = c.getString("checklistName");
                                    int Approved = c.getInt("checklistCount");
                                    // Names and counts are read in response order, and x = i ties
                                    // each bar to its name.
                                    graphList.add(new BarEntry(Float.valueOf(i), Float.valueOf(Approved)));
                                    arrSiteLead.add(siteLeadName);
                                }
                                String[] labelArr = new String[arrSiteLead.size()];
                                for (int i = 0; i < arrSiteLead.size(); i++) {
                                    labelArr[i] = arrSiteLead.get(i);
                                }

                                if (graphList.size() > 0){
                                    setChecklistTypeCount(graphList,arrSiteLead);
                                }

                                Log.e(TAG, "loading dialog is finished");
                                if (loadingDialog != null){
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout,"No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(stringRequest);
        Cache cache = queue.getCache();
        cache.clear();
    }

    /**
     * Fetches the month-wise system audit plan. The query takes the year from sel_year rather than
     * a date range. Role 1 is sent as 0 and empty ids as "0", and data arrives under respCode 200
     * as month name, month number and count.
     */
    private void getSystemAuditPlanMonthWiseData(String from_date, String to_date) {
        temp_role = role;
        if (temp_role == 1){
            temp_role = 0;
        }

        str_bu_id  = buId;
        if (str_bu_id == null || str_bu_id.isEmpty()) {
            str_bu_id = "0";
        }

        str_pId = projectId;
        if (str_pId == null || str_pId.isEmpty()) {
            str_pId = "0";
        }

        str_divId = divId;
        if (str_divId == null || str_divId.isEmpty()) {
            str_divId = "0";
        }
        // segId carries the BU id and pId the project id in this request.
        final String URL = BASE_URL + "getPlanSystemAuditMonthWise?divId="+str_divId+"&segId="+str_bu_id+"&pId="+str_pId+"&year="+sel_year+"&role="+temp_role+"&empId="+users.getEmployee_id();
        Log.e(TAG, "inspection_url="+URL);
        // Loading data
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            // Parsing json object response
                            JSONObject jo = new JSONObject(response);
                            String resp_status = "";
                            ArrayList<BarEntry> graphList = new ArrayList<>();
                            ArrayList<String> arrSiteLead = new ArrayList<>();
                            ArrayList<String> arrMonthNo = new ArrayList<>();

                            // This endpoint reports success as respCode "200"; any other code
                            // shows the empty-data snackbar.
                            resp_status = jo.getString("respCode");
                            if (resp_status.equalsIgnoreCase("200")) {
                                // Getting JSON Array node
                                JSONArray spotlights = jo.getJSONArray("data");
                                // looping through All Chart
                                for (int i = 0; i < spotlights.length(); i++) {
                                    JSONObject c = spotlights.getJSONObject(i);
                                    String siteLeadName = c.getString("fld_month_name");
                                    // The month number, not the name, is kept as the bar's id and
                                    // sent on a tap.
                                    String monthNo = c.getString("fld_month_no");
                                    int Approved = c.getInt("fld_count");
                                    graphList.add(new BarEntry(Float.valueOf(i), Float.valueOf(Approved)));
                                    arrSiteLead.add(siteLeadName);
                                    arrMonthNo.add(monthNo);
                                }
                                String[] labelArr = new String[arrSiteLead.size()];
                                for (int i = 0; i < arrSiteLead.size(); i++) {
                                    labelArr[i] = arrSiteLead.get(i);
                                }

                                // With no months the chart keeps its previous bars, but the loader
                                // still closes below.
                                if (graphList.size() > 0){
                                    setSysAuditCount(graphList,arrSiteLead,arrMonthNo);
                                }

                                Log.e(TAG, "loading dialog is finished");
                                if (loadingDialog != null){
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout,"No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(stringRequest);
        Cache cache = queue.getCache();
        cache.clear();
    }

    /**
     * Fetches three-layer audit counts grouped one level below the filters. Role 1 is queried as
     * 0, so the conditions below that accept temp_role 1 are met only by role 2, and role 1
     * matches the project-only case. Retries are limited to 1.
     */
    private void getThreeLayerAuditData(String currentStartDate, String currentEndDate) {

        arrBu = new ArrayList<String>();

        // role 1 is queried as role 0
        if (role == 1) {
            temp_role = 0;
        } else {
            temp_role = role;
        }

        str_bu_id = buId;
        if (str_bu_id == null || str_bu_id.isEmpty()) {
            str_bu_id = "0";
        }

        str_pId = projectId;
        if (str_pId == null || str_pId.isEmpty()) {
            str_pId = "0";
        }

        str_divId = divId;
        if (str_divId == null || str_divId.isEmpty()) {
            str_divId = "0";
        }

        // Filter ids are the normalised copies, so an empty filter is sent as 0.
        final String URL = BASE_URL + "getDivBuProjWise3LayerAuditGraph?divId=" + str_divId +
                "&buId=" + str_bu_id + "&projectId=" + str_pId + "&fromDate=" + currentStartDate +
                "&toDate=" + currentEndDate + "&role=" + temp_role + "&empId=" + users.getEmployee_id();
        Log.e(TAG, "inspection_url=" + URL);
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    ArrayList<String> xAxisValues = new ArrayList<>();
                    ArrayList<String> idList = new ArrayList<>();
                    // Success is respCode "200", as with the other audit endpoint.
                    if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {
                        JSONArray jsonArr = jsonObject.getJSONArray("list");

                        ArrayList<BarEntry> count = new ArrayList<>();

                        for (int i = 0; i < jsonArr.length(); i++) {

                            JSONObject arrayObject = jsonArr.getJSONObject(i);
                            String name = "", id = "";
                            // The JSON field names depend on the level: division, business unit or
                            // program fields. When no branch matches, name and id stay empty, and
                            // the bar has a blank label and id.
                            if (str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0") &&
                                    str_pId.equalsIgnoreCase("0") &&
                                    (temp_role == 1 || temp_role == 2)) {
                                name = arrayObject.getString("fld_division_name");
                                id = arrayObject.getString("fld_division_id");
                            } else if (!str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0") &&
                                    str_pId.equalsIgnoreCase("0") &&
                                    (temp_role == 1 || temp_role == 2)) {
                                name = arrayObject.getString("fld_business_unit_name");
                                id = arrayObject.getString("fld_business_unit_id");
                            } else if (!str_divId.equalsIgnoreCase("0") && !str_bu_id.equalsIgnoreCase("0") &&
                                    str_pId.equalsIgnoreCase("0") &&
                                    (temp_role == 1 || temp_role == 2)) {
                                name = arrayObject.getString("fld_program_name");
                                id = arrayObject.getString("fld_program_id");
                            } else if (!str_divId.equalsIgnoreCase("0") && !str_bu_id.equalsIgnoreCase("0") &&
                                    !str_pId.equalsIgnoreCase("0") &&
                                    (temp_role == 1 || temp_role == 2)) {
                                name = arrayObject.getString("fld_program_name");
                                id = arrayObject.getString("fld_program_id");
                            } else if (str_divId.equalsIgnoreCase("0") && str_bu_id.equalsIgnoreCase("0") && !str_pId
                                    .equalsIgnoreCase("0") && temp_role == 0) {
                                name = arrayObject.getString("fld_program_name");
                                id = arrayObject.getString("fld_program_id");
                            }
                            // The count is read for every row whatever branch ran, and the bar's x
                            // is the row index.
                            int observationCount = arrayObject.getInt("fld_count");
                            count.add(new BarEntry(i, observationCount));
                            xAxisValues.add(name);
                            idList.add(id);
                        }

                        String[] xValues = new String[xAxisValues.size()];
                        for (int i = 0; i < xAxisValues.size(); i++) {
                            xValues[i] = xAxisValues.get(i);
                        }

                        // With no rows the chart keeps its old data, while the loader still
                        // closes.
                        if (count.size() > 0) {
                            setThreeLayerAuditCount(count, xAxisValues, idList);
                        }

                        Log.e(TAG, "loading dialog is finished");
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!",
                                Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!",
                            Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();

                Log.e("VolleyError", error.toString());
            }
        });

        // Retries are 1 here instead of Volley's default count; the timeout stays 180000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }

    /**
     * Fetches per permit-type counts. workPermitTypeOC fills the grouped open, closed and reject
     * chart, and workPermitTypeTotal fills the totals chart. A BU or project of "0" is sent empty,
     * and divId is sent unchanged.
     */
    private void getWorkPermitGraphData(String currentStartDate, String currentEndDate) {
        try {
            Constants.convertDateFormat(currentStartDate, "yyyy-MM-dd", "dd-MM-yyyy");

        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Constants.convertDateFormat(currentEndDate, "yyyy-MM-dd", "dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String bu_id, proj_id;
        if (buId.equalsIgnoreCase("0")) {
            bu_id = "";
        } else {
            bu_id = buId;
        }

        if (projectId.equalsIgnoreCase("0")) {
            proj_id = "";
        } else {
            proj_id = projectId;
        }

        // Parameters are appended unencoded, with role as the mapped value without the temp_role
        // adjustment.
        final String URL = BASE_URL + "getWorkPermitGraphsList?projectId=" + proj_id + "&buId="
                + bu_id + "&fromDate=" + currentStartDate + "&toDate=" + currentEndDate + "&empId=" +
                users.getEmployee_id() + "&role=" + role + "&divId=" + divId;
        Log.e(TAG, "workpermit url=" + URL);
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    ArrayList<String> xAxisValues = new ArrayList<>();
                    ArrayList<String> idList = new ArrayList<>();

                    // Success here is a status of "success" rather than a respCode.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArr = jsonObject.getJSONArray("workPermitTypeOC");

                        int total_close, total_open, total_reject;

                        ArrayList<BarEntry> open = new ArrayList<>();
                        ArrayList<BarEntry> closed = new ArrayList<>();
                        ArrayList<BarEntry> reject = new ArrayList<>();

                        for (int i = 0; i < jsonArr.length(); i++) {

                            JSONObject arrayObject = jsonArr.getJSONObject(i);
                            String fld_abbreviation = arrayObject.getString("fld_abbreviation");
                            String fld_permit_type = arrayObject.getString("fld_permit_type");
                            // Permit ids are kept per row, so a tap on group i drills down with
                            // the id of row i.
                            String fld_permit_id = arrayObject.getString("fld_permit_id");
                            total_close = arrayObject.getInt("total_close");
                            total_open = arrayObject.getInt("total_open");
                            total_reject = arrayObject.getInt("total_reject");
                            // Lists are filled open, reject, closed but passed as open, closed,
                            // reject, matching the Open, Closed and Reject data sets.
                            open.add(new BarEntry(i, total_open));
                            reject.add(new BarEntry(i, total_reject));
                            closed.add(new BarEntry(i, total_close));
                            xAxisValues.add(fld_abbreviation);
                            idList.add(fld_permit_id);
                        }

                        if (open.size() > 0) {
                            setWorkPermitOC(open, closed, reject, xAxisValues, idList);
                        }

                        ArrayList<String> xValues = new ArrayList<String>();
                        // A missing workPermitTypeTotal array throws after the grouped chart was
                        // already filled, so that chart stays while the error snackbar shows.
                        JSONArray jsonArr1 = jsonObject.getJSONArray("workPermitTypeTotal");
                        ArrayList<BarEntry> total = new ArrayList<>();
                        for (int i = 0; i < jsonArr1.length(); i++) {

                            JSONObject arrayObject = jsonArr1.getJSONObject(i);
                            String fld_permit_type = arrayObject.getString("fld_permit_type");
                            String fld_abbreviation = arrayObject.getString("fld_abbreviation");
                            xValues.add(fld_abbreviation);
                            int totalCount = arrayObject.getInt("total");
                            total.add(new BarEntry(i, totalCount));
                        }

                        String[] xAxisValues2 = new String[xValues.size()];
                        for (int i = 0; i < xValues.size(); i++) {
                            xAxisValues2[i] = xValues.get(i);
                        }

                        // The totals chart keeps its old data when the array is empty; the loader
                        // closes either way.
                        if (total.size() > 0) {
                            setWorkPermitTotal(total, xValues);
                        }

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!",
                                Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching work permit data!",
                            Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();

                Log.e("VolleyError", error.toString());
            }
        });
        // One retry with the 180000 ms timeout, like the three-layer audit request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    /**
     * Fetches observation graphs. riskRatingGraph feeds the grouped risk chart and the total
     * open/closed chart, observationTypeGraph feeds the category chart, and hazardTypeGraph feeds
     * the hazard chart. A BU or project of "0" is sent empty, and divId is sent unchanged.
     */
    private void getGraphData(final String fromDate, final String toDate) {
        final String buIdAR,pID;
        if(buId.equalsIgnoreCase("0")){
            buIdAR="";
        }
        else {
            buIdAR=buId;
        }
        if(projectId.equalsIgnoreCase("0")){
            pID="";
        }
        else {
            pID=projectId;
        }
        // The URL is built once and logged; all filters and the range go in unencoded.
        final String URL = BASE_URL + "getObservationGraphList?projectId=" + pID + "&buId=" + buIdAR + "&fromDate=" + fromDate + "&toDate=" + toDate+"&empId="+ users.getEmployee_id()+"&role="+role+"&divId="+divId;
        Log.e(TAG,"url="+URL);
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    final JSONObject jsonObject = new JSONObject(response);
                    final ArrayList<BarEntry> yAxis = new ArrayList<>();
                    final ArrayList<BarEntry> yAxis1 = new ArrayList<>();
                    final ArrayList<BarEntry> yAxisOpen = new ArrayList<>();
                    final ArrayList<BarEntry> yAxisClosed = new ArrayList<>();
                    final ArrayList<BarEntry> yAxisDelayedOpen = new ArrayList<>();
                    final ArrayList<BarEntry> yAxisDelayedClosed = new ArrayList<>();
                    final ArrayList<BarEntry> yValsTotalOpenClosed = new ArrayList<>();
                    final ArrayList<String> xAxis = new ArrayList<>();
                    final ArrayList<String> arrStatus = new ArrayList<>();
                    // Fixed labels of the total chart, in the same order as its two bars;
                    // setTotalOpenClosed maps them to totalopen and totalclose.
                    arrStatus.add("Open");
                    arrStatus.add("Closed");
                    int totalOpen=0,totalClosed=0;
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArrayRiskRating = jsonObject.getJSONArray("riskRatingGraph");
                        for (int i = 0; i < jsonArrayRiskRating.length(); i++) {
                            JSONObject observationJsonObject = jsonArrayRiskRating.getJSONObject(i);
                            final String xValue = observationJsonObject.getString("level");
                            final int yValueClose = observationJsonObject.getInt("total_closed");
                            final int yValueOpen = observationJsonObject.getInt("total_open");
                            final int yValueDelayedClosed = observationJsonObject.getInt("total_timeoverrun_closed");
                            final int yValueDelayedOpen = observationJsonObject.getInt("total_timeoverrun_open");
                            // Open includes overrun open, and closed includes overrun closed. A
                            // level with 3 open, 2 overrun open, 4 closed and 1 overrun closed
                            // gives an open bar of 5, a close bar of 5 and overrun bars of 2 and
                            // 1, and adds 5 to each total.
                            totalOpen +=yValueOpen+yValueDelayedOpen;
                            totalClosed +=yValueClose+yValueDelayedClosed;

                            yAxis.add(new BarEntry(i, Float.valueOf((float) yValueOpen+yValueDelayedOpen)));
                            yAxis1.add(new BarEntry(i, Float.valueOf((float) yValueClose+yValueDelayedClosed)));
                            yAxisOpen.add(new BarEntry(i, Float.valueOf(yValueOpen)));
                            yAxisClosed.add(new BarEntry(i, Float.valueOf(yValueClose)));
                            yAxisDelayedOpen.add(new BarEntry(i, Float.valueOf(yValueDelayedOpen)));
                            yAxisDelayedClosed.add(new BarEntry(i, Float.valueOf(yValueDelayedClosed)));

                            xAxis.add(xValue);
                        }
                        // Overall totals: index 0 = open, index 1 = closed
                        yValsTotalOpenClosed.add(new BarEntry(0, Float.valueOf(totalOpen)));
                        yValsTotalOpenClosed.add(new BarEntry(1, Float.valueOf(totalClosed)));

                        // With no levels, neither the risk chart nor the total chart is updated,
                        // even though both totals would be 0.
                        if (yAxisOpen.size()>0) {
                            Log.e(TAG,"Called One");
                            // yAxis and yAxis1 already hold the overrun counts, so the open and
                            // close bars show totals while the two overrun bars repeat their part.
                            setRiskRating(yAxis, yAxis1,yAxisDelayedOpen,yAxisDelayedClosed,xAxis);
                            setTotalOpenClosed(yValsTotalOpenClosed,arrStatus);


                        }

                    /*
                    *******************OBSERVATION TYPE START************************************
                    * */
                        final ArrayList<String> arr = new ArrayList<>();
                        // A missing observationTypeGraph array throws after the risk charts were
                        // set, and those charts stay on screen.
                        final JSONArray jsonArrayOfObservationByType = jsonObject.getJSONArray("observationTypeGraph");
                        final ArrayList<BarEntry> yValsObservationByType = new ArrayList<>();
                        for (int i = 0; i < jsonArrayOfObservationByType.length(); i++) {
                            final JSONObject observationJsonObject = jsonArrayOfObservationByType.getJSONObject(i);
                            final String xValue = observationJsonObject.getString("fld_Observation_type");
                            String abr = "";
                            // isNull is true for a missing key and for JSON null, so either one
                            // gives an empty label.
                            if (!observationJsonObject.isNull("fld_abbreviation")) {
                                abr = observationJsonObject.getString("fld_abbreviation");
                            }
                            arr.add(abr);
                            final int yValue = observationJsonObject.getInt("total_no");
                            yValsObservationByType.add(new BarEntry(i, Float.valueOf(yValue)));
                        }
                        final String[] xAxisValue = new String[arr.size()];
                        for (int s = 0; s < arr.size(); s++) {
                            xAxisValue[s] = arr.get(s);
                        }

                        if (yValsObservationByType.size()>0) {
                            setObservationType(yValsObservationByType,arr);
                        }
                    /*
                    *******************OBSERVATION TYPE END************************************
                    * */


                    /*
                    *******************HAZARD TYPE START************************************
                    * */
                        final ArrayList<String> arr1 = new ArrayList<>();
                        final ArrayList<BarEntry> yValsHazardType = new ArrayList<>();
                        final JSONArray jsonArrayHazardType = jsonObject.getJSONArray("hazardTypeGraph");
                        for (int i = 0; i < jsonArrayHazardType.length(); i++) {
                            final JSONObject observationJsonObjectHazard = jsonArrayHazardType.getJSONObject(i);
                            final String xValue = observationJsonObjectHazard.getString("fld_hazard_type");
                            // Here the abbreviation is required; a missing key throws and the
                            // catch shows the error snackbar, leaving the charts set above in
                            // place.
                            final String abr = observationJsonObjectHazard.getString("fld_abbreviation");
                            arr1.add(abr);
                            final int yValue = observationJsonObjectHazard.getInt("total_no");
                            yValsHazardType.add(new BarEntry(i, Float.valueOf(yValue)));
                        }
                        final String[] xAxisValue1 = new String[arr1.size()];
                        for (int s = 0; s < arr1.size(); s++) {
                            xAxisValue1[s] = arr1.get(s);
                        }
                        if (yValsHazardType.size()>0) {
                            setHazardType(yValsHazardType,arr1);
                        }
                    /*
                    *******************HAZARD TYPE END************************************
                    * */

                        if (loadingDialog != null) {
                            // The loader is handed back only after all three sections have parsed;
                            // a failure in any section goes through the catch instead.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        int textcolor = ContextCompat.getColor(context, R.color.textWhite);
                        snackbar.setActionTextColor(textcolor);
                        snackbar.show();
                    }
                } catch (final Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching observation data!", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    int textcolor = ContextCompat.getColor(context, R.color.textWhite);
                    snackbar.setActionTextColor(textcolor);
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                int textcolor = ContextCompat.getColor(context, R.color.textWhite);
                snackbar.setActionTextColor(textcolor);
                snackbar.show();
                Log.e("VolleyError", volleyError.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Fetches the incident graphs in one request: cause of incident, incident type with ids for
     * drill-down, type of injury and body part injury, filled in that order. A BU or project of
     * "0" is sent empty, and divId is sent unchanged.
     */
    private void getGraphDataForIncident(final String fromDate, final String toDate) {

        final String buIdAR,pID;
        if(buId.equalsIgnoreCase("0")){
            buIdAR="";
        }
        else {
            buIdAR=buId;
        }
        if(projectId.equalsIgnoreCase("0")){
            pID="";
        }
        else {
            pID=projectId;
        }
        // Unlike the other fetchers this URL is not logged before sending; parameters are appended
        // unencoded.
        final String URL = BASE_URL + "Incident_Investigation_Analytical_GraphList?projectId=" + pID + "&fromDate=" + fromDate + "&toDate=" + toDate + "&buId=" + buIdAR+"&empId="+ users.getEmployee_id()+"&role="+role+"&divId="+divId;
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    final JSONObject jsonObject = new JSONObject(response);
                    final ArrayList<String> arrEmployee = new ArrayList<>();
                    final ArrayList<String> arrStatus = new ArrayList<>();
                    final ArrayList<BarEntry> yAxisHierarchyActionPlanByPerson = new ArrayList<>();

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                    /*
                    *******************CAUSE OF INCIDENT START************************************
                    * */
                        final ArrayList<BarEntry> yAxis = new ArrayList<>();
                        final ArrayList<String> xAxis = new ArrayList<>();
                        // The section arrays are read in order, so a missing later array throws
                        // after the earlier charts were filled.
                        final JSONArray jsonArray = jsonObject.getJSONArray("tbl_cause_of_incident_master");
                        final ArrayList<BarEntry> yAxis5 = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject observationJsonObject = jsonArray.getJSONObject(i);
                            final String xValue = observationJsonObject.getString("fld_cause_of_incident");
                            // Counts arrive as strings and are read with Float.valueOf; a
                            // non-numeric count throws into the catch and stops the later
                            // sections.
                            final Float yValue = Float.valueOf(observationJsonObject.getString("count"));
                            yAxis.add(new BarEntry(i, Float.valueOf(yValue)));
                            yAxis5.add(new BarEntry(i, yValue.floatValue()));
                            xAxis.add(xValue);
                        }
                        final String[] xAxisValue1 = new String[xAxis.size()];
                        for (int cc = 0; cc < xAxis.size(); cc++) {
                            xAxisValue1[cc] = xAxis.get(cc);
                        }

                        if (yAxis.size()>0) {
                            setCauseOfIncident(yAxis,xAxis);
                        }
                    /*
                    *******************CAUSE OF INCIDENT END************************************
                    * */


                    /*
                    *******************EHS INCIDENT INVESTIGATION START************************************
                    * */
                        ArrayList<String> arrIncidentTypeName = new ArrayList<>();
                        ArrayList<String> arrIncidentTypeId = new ArrayList<>();
                        final ArrayList<BarEntry> yAxisIncidentType = new ArrayList<>();
                        // Incident type names label the bars, and the matching ids are kept at the
                        // same index for the tap listener.
                        final JSONArray jsonIncidentArray = jsonObject.getJSONArray("tbl_ehs_incident_investigation");
                        for (int i = 0; i < jsonIncidentArray.length(); i++) {
                            final JSONObject observationJsonObject = jsonIncidentArray.getJSONObject(i);
                            final String xValue = observationJsonObject.getString("fld_incident_type_nm");
                            final String incidentTypeId = observationJsonObject.getString("fld_incident_type_id");
                            arrIncidentTypeName.add(xValue);
                            arrIncidentTypeId.add(incidentTypeId);
                            final Float yValue = Float.valueOf(observationJsonObject.getString("count"));
                            yAxisIncidentType.add(new BarEntry(i, Float.valueOf(yValue)));
                        }
                        String[] xAxisIncidentTypeNameValue = new String[arrIncidentTypeName.size()];
                        for (int cc = 0; cc < arrIncidentTypeName.size(); cc++) {
                            xAxisIncidentTypeNameValue[cc] = arrIncidentTypeName.get(cc);
                        }

                        if (yAxisIncidentType.size()>0) {
                            // The type ids are passed along so the incident chart's taps can send
                            // the id of the tapped bar.
                            setIncidentType(yAxisIncidentType,arrIncidentTypeName,arrIncidentTypeId);
                        }
                    /*
                    *******************EHS INCIDENT INVESTIGATION END************************************
                    * */


                    /*
                    *******************TYPE OF INJURY START************************************
                    * */
                        final ArrayList<String> xAxis4 = new ArrayList<>();
                        final ArrayList<BarEntry> yAxis4 = new ArrayList<>();
                        // Injury types are labelled by their full names; the fld_abr value read
                        // when present does not reach the chart.
                        final JSONArray jsonArray4 = jsonObject.getJSONArray("tbl_type_of_injury_master");
                        for (int i = 0; i < jsonArray4.length(); i++) {
                            final JSONObject observationJsonObject = jsonArray4.getJSONObject(i);
                            final String xValue = observationJsonObject.getString("fld_type_of_injury");
                            String abbrivation = "";
                            if (observationJsonObject.has("fld_abr")) {
                                abbrivation = observationJsonObject.getString("fld_abr");
                            }
                            xAxis4.add(xValue);
                            final Float yValue = Float.valueOf(observationJsonObject.getString("count"));
                            yAxis4.add(new BarEntry(i, Float.valueOf(yValue)));
                        }
                        final String[] xAxisValue4 = new String[xAxis4.size()];
                        for (int cc = 0; cc < xAxis4.size(); cc++) {
                            xAxisValue4[cc] = xAxis4.get(cc);
                        }
                        if (yAxis4.size()>0) {
                            mpgraphforInjuryType(yAxis4,xAxis4);
                        }
                    /*
                    *******************TYPE OF INJURY END************************************
                    * */

                    /*
                    *******************BODY PART INJURY START************************************
                    * */
                        final ArrayList<String> arrBodyPart = new ArrayList<>();
                        final ArrayList<BarEntry> yAxisBodyPart = new ArrayList<>();
                        final JSONArray jsonArrayBodyPart = jsonObject.getJSONArray("tbl_body_part_injury_master");
                        final Number[] betat_indicatorsCountBodyPart = new Number[jsonArrayBodyPart.length()];
                        for (int i = 0; i < jsonArrayBodyPart.length(); i++) {
                            final JSONObject observationJsonObject = jsonArrayBodyPart.getJSONObject(i);
                            final String xValue = observationJsonObject.getString("fld_body_part");
                            String abbrivation = "";
                            if (observationJsonObject.has("fld_abr")) {
                                abbrivation = observationJsonObject.getString("fld_abr");
                            }
                            arrBodyPart.add(xValue);
                            final Float yValue = Float.valueOf(observationJsonObject.getString("count"));
                            yAxisBodyPart.add(new BarEntry(i, Float.valueOf(yValue)));
                            betat_indicatorsCountBodyPart[i] = yValue;
                        }
                        final String[] xAxisValueBodyPart = new String[arrBodyPart.size()];
                        for (int cc = 0; cc < arrBodyPart.size(); cc++) {
                            xAxisValueBodyPart[cc] = arrBodyPart.get(cc);
                        }
                        // The body part chart is filled whenever the array has entries, tested
                        // through the length of the count array.
                        if (betat_indicatorsCountBodyPart.length>0) {
                            mpgraphforBodyPartInjuryType(yAxisBodyPart,arrBodyPart);
                        }
                    /*
                    *******************BODY PART INJURY END************************************
                    * */
                        if (loadingDialog != null) {
                            // The loader is handed back only after all four sections have been
                            // parsed.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        int textcolor = ContextCompat.getColor(context, R.color.textWhite);
                        snackbar.setActionTextColor(textcolor);
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching incident data!", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    int textcolor = ContextCompat.getColor(context, R.color.textWhite);
                    snackbar.setActionTextColor(textcolor);
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View snackBarView = snackbar.getView();
                snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                int textcolor = ContextCompat.getColor(context, R.color.textWhite);
                snackbar.setActionTextColor(textcolor);
                snackbar.show();
                Log.e("VolleyError", volleyError.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

}
