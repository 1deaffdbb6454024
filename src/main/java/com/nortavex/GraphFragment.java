/*
 * Shows a dashboard of EHS bar charts filtered by division, business unit, project and date range,
 * and opens a deeper graph screen when a bar is tapped. onCreateView maps the user's EHS role id
 * to a numeric role and then takes one of three paths: it fills cascading division, business-unit
 * and project spinners from the server, offers only a project spinner, or loads the graphs at once
 * for a single project. A refresh is one chain of Volley requests: observation, incident, work
 * permit, inspection type, checklist count and three-layer audit. Each response handler starts the
 * next request, so the loading dialog shown before the first request stays up until a late handler
 * or any failure dismisses it. The filter fields divId, buId and projectId and the two yyyy-MM-dd
 * date strings are shared state: the spinner listeners and the date picker callback write them,
 * the requests put them in query strings, and the tap listeners pass them on as intent extras.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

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
import com.aminography.primedatepicker.picker.theme.base.ThemeFactory;
import com.aminography.primedatepicker.picker.theme.LightThemeFactory;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.VolleyError;
import com.anychart.charts.Pie;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.google.android.material.snackbar.Snackbar;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.nortavex.Models.DivisionModel;
import java.util.ArrayList;
import java.util.Locale;
import java.util.List;
import java.util.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Dashboard fragment that loads the division and business-unit lists for the spinners and draws
 * the bar charts for the selected module.
 *
 * Hosts three MPAndroidChart bar charts; each setter takes entries and a parallel label list whose
 * position i is the label for the bar at x = i, so both lists must be built in the same order.
 *
 * Fragment that builds and wires the bar charts for hazards, incident causes and work permits.
 */
public class GraphFragment extends Fragment {
    /**
     * Tag the date picker bottom sheet is shown under. onResume searches the fragment manager for
     * the same literal string, so the two values must stay equal or a picker restored after
     * recreation never gets its range callback back.
     */
    private static final String PICKER_TAG = "PrimeDatePickerBottomSheet";
    /**
     * Cards around the charts, looked up in onCreateView. showHideModule sets their visibility
     * from the module name, and the hazard type card is also hidden directly right after lookup.
     */
    CardView card_view_work_permit_open_closed, card_view_work_permit_total, card_view_observation_rating_wise, observation_rating_open_closed, card_view_observation_category_graph, card_view_observation_hazard_type, card_view_three_layer_audit_graph, card_view_incident_type_graph, card_view_type_of_injury, card_view_body_part_injury, card_view_inspection_checklist_type, card_view_inspection, card_view_cause_of_incident_graph, card_year;
    CardView dateFromToCardview;
    /**
     * Parent view every Snackbar is attached to when a request fails, throws while parsing, or
     * returns a non-success status.
     */
    CoordinatorLayout baseLayout;
    /**
     * Set by the constructor but replaced by getActivity() in onCreateView. Spinner adapters,
     * Volley request queues and Snackbar colour lookups are all built from it, so it must hold the
     * activity before any request or adapter is created.
     */
    Context context;
    // region Variables
    BarChart barChart1, bar_chart_risk_severity, bar_chart_hazard, bar_chart_body_part_injury, bar_chart_work_permit_total, bar_chart_incident_of_cause, bar_chart_incident_type, bar_chart_checklist_type, bar_chart_inspection_type, bar_chart_type_of_injury, bar_chart_three_layer_audit, bar_chart_risk_severity_open_closed, bar_chart_work_permit_open_closed;
    /**
     * Progress dialog shown before each graph refresh. The request chain dismisses it through
     * dismissDialog when the checklist or three-layer step finishes, or as soon as any step fails
     * or reports a non-success status.
     */
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Project choices for the management flow. getProjects rebuilds it on every BU report with an
     * 'All' entry at position 0 whose id is empty, and setSpinner(1) wraps it in the project
     * adapter.
     */
    ArrayList<Projects> projList;
    /**
     * Divisions shown in the division spinner, filled by getBuData. Each entry carries its own BU
     * list, which the division listener installs in the BU spinner when that division is chosen,
     * so positions here follow the JSON order plus any synthetic first entry.
     */
    ArrayList<DivisionModel> divisionList;
    Pie pie;
    LinearLayout spinnerLayout;
    /**
     * Module name taken from the intent extras. showHideModule compares it, ignoring case, with
     * four string resources; a value matching none of them leaves every card that method controls
     * hidden.
     */
    String module = "";
    String status = "";
    /**
     * Logged-in user. Its EHS role id chooses the role and which filters are offered, and its
     * employee id is sent as empId or empid in each graph request URL.
     */
    Users users;
    /**
     * Passed unchanged into every drill-down intent, together with users, projects, projectList
     * and BASE_URL, so the next screen can build its own requests.
     */
    Permission permission;
    /**
     * Ids read from the "save_bu" preferences for the management roles, each defaulting to "0".
     * getBuData and getProjects compare them with the ids they parse to find the positions to
     * reselect; an id the server no longer returns simply leaves the default position in place.
     */
    String buSaved = "", projectSaved = "", divSaved = "";
    //DIVISION VARIABLES
    Spinner projectSpinner, division_spinner;
    Spinner buSpinner;
    /**
     * Adapters for the division and project spinners. setSpinner replaces them each time a new
     * list arrives, and installing one makes its spinner report a selection.
     */
    ArrayAdapter<DivisionModel> divisionAdapter;
    ArrayAdapter<Projects> projAdapter;
    /**
     * Numeric role sent as the role query parameter and read by the tap listeners, which open a
     * drill-down screen only for 1 or 2. onCreateView derives it from the EHS role id; an id it
     * does not list keeps this initial 0.
     */
    int role = 0;
    //BUSINESS UNIT
    ArrayList<Projects> buList;
    TextView tv_view_bu, tv_scroll_left_to_view_more_obser_hazard_type, tv_three_layer_audit_scroll_right_to_view_more, tv_scroll_left_to_view_more_obser_category, tv_scroll_left_to_view_more_risk_rating, tv_tap_to_view_more_inspection, tv_tap_to_view_more_work_permit, tv_view_projects, tv_view_division;
    /**
     * Label showing the chosen range: yyyy-MM-dd when the screen opens on today, dd-MM-yyyy after
     * a range is picked.
     */
    TextView fromAndToDate;
    HIChart chart1;
    HIOptions options2, optionsForCauseOfIncident, optionsForInspection, optionsForUsage;
    HITitle title1;
    HIXAxis xAxis1;
    HIYAxis yAxis1;
    /**
     * Request URL built in getBuData: the division master endpoint with an empId parameter that is
     * filled only for role ids "7" and "13" and left empty otherwise.
     */
    String BU_LIST = "";
    //ROTATION OF X AXIS
    float rotationAngle = 0.0F;
    private String TAG = getClass().getSimpleName();
    /**
     * Picker bottom sheet. onPause detaches its range callback, and onResume attaches the callback
     * again to the sheet found under PICKER_TAG.
     */
    private PrimeDatePicker datePicker = null;
    /**
     * Selected project filter. It starts as "0" and becomes empty for the 'All' entry. The
     * observation, incident and work permit requests send "0" as empty, while the inspection
     * requests send empty or null as "0", so each endpoint receives its own form of 'no filter'.
     */
    String projectId = "0";
    /**
     * Range sent to the server in yyyy-MM-dd. Both values start as today in the role branches of
     * onCreateView, and the picker callback replaces them.
     */
    String from_date_to_snd = "", to_date_to_snd = "";
    /**
     * divisionSelection holds the last reported division position, so a repeated report of the
     * same position does not rebuild the BU spinner. divFlag counts division changes and buFLAG
     * counts BU selection reports; both gate the restoring of saved positions.
     */
    int buSelection = 0, divisionSelection = 0, divFlag = 0, buFLAG = 0;
    /**
     * Spinner positions computed from the saved ids while the lists are parsed. They are applied
     * only while divFlag is 0 (division), while buFLAG is 0 (BU) and while buFLAG is at most 1
     * (project).
     */
    int previousBUSelection = 0, previousProjSelection = 0, previousDivisionSelection = 0;
    /**
     * BU and division filters. buId starts as "0" and divId as empty. The 'All' entries carry
     * empty ids, so both 'no filter' forms can occur, and each request and tap check converts or
     * tests them in its own way.
     */
    String buId = "0", divId = "";
    //------get UserInfo-----------------------
    Projects projects;
    /**
     * Projects available to the user. For roles outside the management group, its size decides
     * between showing a project spinner and loading the graphs directly.
     */
    ArrayList<Projects> projectList;
    /**
     * Prefix for every endpoint; the "BASE_URL" extra replaces the constructor value when present.
     */
    String BASE_URL;

    /**
     * Stores the session objects for use once the view exists. onCreateView replaces context with
     * the activity, and replaces the others with intent extras when the activity has any.
     */
    public GraphFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;


    }

    /**
     * Leaves every session field null. A fragment made this way depends on the hosting activity's
     * intent extras, read in onCreateView, for users, projects, projectList and BASE_URL.
     */
    public GraphFragment() {
    }

    /**
     * Binds the views, attaches the division and BU listeners, reads the extras, sets the role,
     * and then chooses among the three filter paths. It always attaches the project spinner
     * listener, hides the charts from drawing until data arrives, applies module visibility, and
     * builds the date picker last.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_ehs_graph, container, false);
        // The activity replaces any context passed to the constructor; every later adapter,
        // request queue and colour lookup uses this value.
        context = getActivity();
        card_year = view.findViewById(R.id.card_year);
        tv_three_layer_audit_scroll_right_to_view_more = view.findViewById(R.id.tv_three_layer_audit_scroll_right_to_view_more);
        baseLayout = view.findViewById(R.id.openActivity_baseLayout);
        tv_tap_to_view_more_work_permit = view.findViewById(R.id.tv_tap_to_view_more_work_permit);
        tv_view_projects = view.findViewById(R.id.tv_view_projects);
        bar_chart_three_layer_audit = view.findViewById(R.id.bar_chart_three_layer_audit);
        division_spinner = view.findViewById(R.id.division_spinner);
        card_view_three_layer_audit_graph = view.findViewById(R.id.card_view_three_layer_audit_graph);
        tv_view_division = view.findViewById(R.id.tv_view_division);
        tv_tap_to_view_more_inspection = view.findViewById(R.id.tv_tap_to_view_more_inspection);
        bar_chart_risk_severity_open_closed = view.findViewById(R.id.bar_chart_risk_severity_open_closed);
        // Keeps the empty chart from drawing. setTotalOpenClosed clears the flag after setting
        // data, and the other charts below follow the same pattern with their own setters.
        bar_chart_risk_severity_open_closed.setWillNotDraw(true);
        tv_scroll_left_to_view_more_obser_hazard_type = view.findViewById(R.id.tv_scroll_left_to_view_more_obser_hazard_type);
        tv_scroll_left_to_view_more_obser_category = view.findViewById(R.id.tv_scroll_left_to_view_more_obser_category);
        tv_scroll_left_to_view_more_risk_rating = view.findViewById(R.id.tv_scroll_left_to_view_more_risk_rating);
        // Extras of the hosting activity's intent. When present they override the constructor
        // values further down, before the role is read.
        Bundle bundle = getActivity().getIntent().getExtras();
        fromAndToDate = view.findViewById(R.id.tv_date);
        tv_view_bu = view.findViewById(R.id.tv_view_bu);
        spinnerLayout = view.findViewById(R.id.management_spinner_ll);
        buSpinner = view.findViewById(R.id.bu_spinner);
        projectSpinner = view.findViewById(R.id.project_spinner);
        tv_view_projects = view.findViewById(R.id.tv_view_projects);
        // A plain Dialog whose layout is set below. Cancelling it does not stop the requests,
        // which dismiss it again when they finish.
        loadingDialog = new Dialog(getActivity());

        card_view_inspection_checklist_type = view.findViewById(R.id.card_view_inspection_checklist);
        card_view_inspection = view.findViewById(R.id.card_view_inspection);
        card_view_observation_category_graph = view.findViewById(R.id.card_view_catgory_wise);
        observation_rating_open_closed = view.findViewById(R.id.observation_rating_open_closed);
        card_view_observation_rating_wise = view.findViewById(R.id.observation_rating_wise);
        card_view_work_permit_open_closed = view.findViewById(R.id.card_view_work_permit_open_closed);
        card_view_work_permit_total = view.findViewById(R.id.card_view_work_permit_total);
        card_view_incident_type_graph = view.findViewById(R.id.card_view_incident_type_graph);
        card_view_body_part_injury = view.findViewById(R.id.card_view_body_part_injury);
        card_view_type_of_injury = view.findViewById(R.id.card_view_type_of_injury);
        card_view_observation_hazard_type = view.findViewById(R.id.observation_hazard_type_graph);
        card_view_cause_of_incident_graph = view.findViewById(R.id.cardview_cause_of_incident_graph);
        card_view_observation_hazard_type.setVisibility(View.GONE);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // Transparent window background so that only the loader layout is visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iv_logo = loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(iv_logo, BASE_URL, getActivity());
        // Read before the spinner has any adapter, so it holds the spinner's no-selection
        // position. The first real report at position 0 therefore still counts as a change.
        divisionSelection = division_spinner.getSelectedItemPosition();
        // Start of the filter cascade. A changed division stores its id and puts that division's
        // BU list into the BU spinner; the BU spinner's own listener then requests the projects,
        // and the project spinner in turn loads the graphs.
        division_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // A report at the same position as last time is ignored, so the current BU list
                // and BU choice survive repeated reports for one division.
                if (divisionSelection != i) {
                    // Counts division changes; once it is above 0, setSpinner(2) stops forcing the
                    // saved division position.
                    ++divFlag;
                    DivisionModel obj = (DivisionModel) adapterView.getSelectedItem();
                    divId = obj.getDiv_id();
                    // A division whose JSON had no accepted business unit keeps a null BU model,
                    // so an empty list is used instead. The BU spinner then has no items, no BU
                    // report follows, and no project request is sent.
                    ArrayList buModels = new ArrayList<>();
                    if (divisionList.get(i).getBuModel() != null) {
                        buModels = divisionList.get(i).getBuModel();
                    }
                    ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.layout_textview, buModels);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    buSpinner.setAdapter(adapter);
                    // The saved BU position is forced only before any BU report has arrived. After
                    // that, a newly chosen division starts at its first BU entry, which is 'All'
                    // for roles other than "7" and "13".
                    if (buFLAG == 0) {
                        buSpinner.setSelection(previousBUSelection);
                    }
                }
                // Updated on every report so that the next report is compared with the latest
                // position.
                divisionSelection = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        buSelection = buSpinner.getSelectedItemPosition();
        // Every BU report, including the one the spinner makes after a new adapter is installed,
        // stores buId and requests that BU's projects with the current divId. The project adapter
        // built from the reply then triggers the graph refresh.
        buSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e(TAG, "buSel=" + buSelection + ",pos=" + i);
                // Counts BU reports. The division listener and setSpinner(1) use the count to
                // restore saved positions only during the first load.
                ++buFLAG;
                Projects bu = (Projects) adapterView.getSelectedItem();
                buId = bu.getProjectId();
                getProjects(buId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The user may dismiss the loader; the running chain continues and calls dismiss again
        // when it ends or fails.
        loadingDialog.setCancelable(true);
        if (bundle != null) {
            // BASE_URL falls back to the current value when the extra is missing. The other fields
            // take whatever the bundle returns for their keys, which is null for a key that is
            // absent.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            module = bundle.getString(Constants.module);
            status = bundle.getString("status");
        }
        String role = users.getEhsRoleId();
        // Maps role ids to the numeric role: "6", "7" and "13" give 2, "10" gives 0, and "11",
        // "12" and "14" give 1. Any other id keeps the initial 0, so that user sees the charts but
        // taps open nothing.
        if (role.equalsIgnoreCase("6")) {
            this.role = 2;

        } else if (role.equalsIgnoreCase("7")) {
            this.role = 2;
        } else if (role.equalsIgnoreCase("13")) {
            this.role = 2;
        } else if (role.equalsIgnoreCase("10")) {
            this.role = 0;
        } else if (role.equalsIgnoreCase("11")) {
            this.role = 1;
        } else if (role.equalsIgnoreCase("12")) {
            this.role = 1;
        } else if (role.equalsIgnoreCase("14")) {
            this.role = 1;
        }
        // The same three ids that give role 2 decide whether the 'tap to view more' hints for
        // inspection and work permit are shown. These are the roles whose taps walk the division,
        // BU and project drill-down.
        if (role.equalsIgnoreCase("6") || role.equalsIgnoreCase("7") || role.equalsIgnoreCase("13")) {
            tv_tap_to_view_more_inspection.setVisibility(View.VISIBLE);
            tv_tap_to_view_more_work_permit.setVisibility(View.VISIBLE);
        } else {
            tv_tap_to_view_more_inspection.setVisibility(View.GONE);
            tv_tap_to_view_more_work_permit.setVisibility(View.GONE);
        }
        // Ids "6", "7" and "13" get all three filters. The saved division, BU and project ids are
        // loaded so the spinners can return to them, the range starts as today, and getBuData
        // starts the cascade whose last step loads the graphs.
        if (users != null) {
            if (users.getEhsRoleId() != null && !users.getEhsRoleId().isEmpty()) {
                if (users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                    SharedPreferences sharedPref = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                    buSaved = sharedPref.getString("bu", "0");
                    projectSaved = sharedPref.getString("project", "0");
                    divSaved = sharedPref.getString("division", "0");
                    Log.e("RECEIVED SAVED:", "bu: " + buSaved);
                    Log.e("RECEIVED SAVED:", "project: " + projectSaved);
                    Log.e("RECEIVED SAVED:", "division: " + divSaved);
                    // Both ends of the range are today in yyyy-MM-dd, the form the graph endpoints
                    // receive, and the label shows the same text.
                    from_date_to_snd = Constants.getCurrentDateTime("yyyy-MM-dd");
                    to_date_to_snd = from_date_to_snd;
                    fromAndToDate.setText(from_date_to_snd + " to " + to_date_to_snd);
                    spinnerLayout.setVisibility(View.VISIBLE);
                    getBuData();
                } else {
                    // With more than two projects, only the project spinner is shown. No request
                    // is made here, because the project spinner set up below reports its selection
                    // and its listener loads the graphs.
                    if (projectList.size() > 2) {
                        division_spinner.setVisibility(View.GONE);
                        buSpinner.setVisibility(View.GONE);
                        tv_view_division.setVisibility(View.GONE);
                        spinnerLayout.setVisibility(View.VISIBLE);
                        projectSpinner.setVisibility(View.VISIBLE);
                        tv_view_projects.setVisibility(View.VISIBLE);
                        tv_view_bu.setVisibility(View.GONE);
                        from_date_to_snd = Constants.getCurrentDateTime("yyyy-MM-dd");
                        to_date_to_snd = from_date_to_snd;
                        fromAndToDate.setText(from_date_to_snd + " to " + to_date_to_snd);
                    } else {
                        division_spinner.setVisibility(View.GONE);
                        projectSpinner.setVisibility(View.GONE);
                        buSpinner.setVisibility(View.GONE);
                        tv_view_projects.setVisibility(View.GONE);
                        tv_view_division.setVisibility(View.GONE);
                        tv_view_bu.setVisibility(View.GONE);
                        projectId = projects.getProjectId();
                        from_date_to_snd = Constants.getCurrentDateTime("yyyy-MM-dd");
                        to_date_to_snd = from_date_to_snd;
                        loadingDialog.show();
                        fromAndToDate.setText(from_date_to_snd + " to " + to_date_to_snd);
                        getGraphData(from_date_to_snd, to_date_to_snd);
                    }
                }
            }
        }
        // Built from projectList for every role. In the management flow, setSpinner(1) later
        // replaces this adapter with the project list of the chosen BU.
        ArrayAdapter<Projects> adapter = new ArrayAdapter<>(context, R.layout.layout_textview, projectList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        projectSpinner.setAdapter(adapter);
        // Preselects the current project; getPosition falls back to position 1 when the project's
        // id is not in the list.
        projectSpinner.setSelection(getPosition());
        // Every project report, including those caused by installing an adapter or calling
        // setSelection, stores the project id and restarts the whole graph chain for the current
        // dates and filters.
        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                Projects project = (Projects) adapterView.getSelectedItem();
                projectId = project.getProjectId();
                Log.e(TAG, "pId12=" + projectId);
                // Id "67" is replaced by an empty id, which the graph requests send the same way
                // as the 'All' project.
                if (projectId.equalsIgnoreCase("67")) {
                    projectId = "";
                }
                // The chain ends by dismissing the loader, so the loader is shown before every
                // restart.
                loadingDialog.show();
                getGraphData(from_date_to_snd, to_date_to_snd);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Civil calendar and English locale for the picker; today's date below is created with the
        // same pair, and the date parsers later read English day and month names.
        CalendarType calendarType = CalendarType.CIVIL;
        Locale locale = Locale.ENGLISH;
        PickType pickType = PickType.RANGE_START;

        bar_chart_hazard = view.findViewById(R.id.bar_chart_hazard);
        bar_chart_hazard.setWillNotDraw(true);

        bar_chart_body_part_injury = view.findViewById(R.id.bar_chart_body_part_injury);
        bar_chart_body_part_injury.setWillNotDraw(true);

        bar_chart_work_permit_total = view.findViewById(R.id.bar_chart_work_permit_total);
        bar_chart_work_permit_total.setWillNotDraw(true);

        bar_chart_incident_of_cause = view.findViewById(R.id.bar_chart_incident_of_cause);
        bar_chart_incident_of_cause.setWillNotDraw(true);

        bar_chart_incident_type = view.findViewById(R.id.bar_chart_incident_type);
        bar_chart_incident_type.setWillNotDraw(true);

        bar_chart_checklist_type = view.findViewById(R.id.bar_chart_checklist_type);

        bar_chart_inspection_type = view.findViewById(R.id.bar_chart_inspection_type);
        bar_chart_inspection_type.setWillNotDraw(true);

        bar_chart_type_of_injury = view.findViewById(R.id.bar_chart_type_of_injury);
        bar_chart_type_of_injury.setWillNotDraw(true);

        bar_chart_work_permit_open_closed = view.findViewById(R.id.bar_chart_work_permit_open_closed);

        dateFromToCardview = (CardView) view.findViewById(R.id.card_date_range);

        // Light picker theme that loads its typeface from the Roboto asset path given here.
        final ThemeFactory theme = getDefaultTheme("font/Roboto-Regular.ttf");
        // Today in the picker's calendar and locale, used as the date the bottom sheet opens on.
        PrimeCalendar today = CalendarFactory.newInstance(calendarType, locale);

        barChart1 = view.findViewById(R.id.bar_any_chart);
        barChart1.setWillNotDraw(true);

        bar_chart_risk_severity = view.findViewById(R.id.bar_chart_risk_severity);
        bar_chart_risk_severity.setWillNotDraw(true);

        // Runs after the extras were read above, because visibility depends on module, which comes
        // from them.
        showHideModule();

        // Each tap builds a new picker on today with the range callback and shows it under
        // PICKER_TAG. datePicker then refers to the sheet on screen, which is the one whose
        // callback onPause detaches.
        dateFromToCardview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                datePicker = PrimeDatePicker.Companion.bottomSheetWith(today)
                        .pickRangeDays(rangeDaysPickCallback)
                        .applyTheme(theme)
                        .build();

                datePicker.show(getActivity().getSupportFragmentManager(), PICKER_TAG);
            }
        });
        // Gives datePicker a value before the first tap, so onPause has a picker to detach the
        // callback from even if no sheet was ever shown.
        datePicker = PrimeDatePicker.Companion.bottomSheetWith(today)
                .pickRangeDays(rangeDaysPickCallback)
                .applyTheme(theme)
                .build();

        return view;
    }

    /**
     * Receives the picked range, shows it as dd-MM-yyyy, keeps it as yyyy-MM-dd for the requests
     * and restarts the graph chain. Both conversions parse the same long date text that the picker
     * produces for each end.
     */
    private RangeDaysPickCallback rangeDaysPickCallback = new RangeDaysPickCallback() {
        @Override
        public void onRangeDaysPicked(PrimeCalendar start, PrimeCalendar end) {
            String fromDate = changeDateFormat(start.getLongDateString());
            String toDate = changeDateFormat(end.getLongDateString());
            fromAndToDate.setText(fromDate + " to " + toDate);
            // The server form puts the year first, so a start date shown as dd-MM-yyyy in the
            // label is stored here as yyyy-MM-dd; the end date gets the same treatment.
            from_date_to_snd = changeDateFormatToYYYYMMDD(start.getLongDateString());
            to_date_to_snd = changeDateFormatToYYYYMMDD(end.getLongDateString());
            // Shown first because the chain started next dismisses it at its end.
            loadingDialog.show();
            getGraphData(from_date_to_snd, to_date_to_snd);
        }
    };

    /**
     * Requests the projects of one business unit within the current division and builds projList
     * with 'All' at position 0. setSpinner(1) installs the list, which makes the project spinner
     * report a selection and load the graphs.
     */
    private void getProjects(String buId) {
        projList = new ArrayList<>();
        Projects projects1 = new Projects();
        // 'All' carries an empty id, which the graph requests send as an empty projectId, so
        // position 0 means no project filter.
        projects1.setProjectId("");
        projects1.setProjectname("All");
        projList.add(projects1);
        // divId is read when this method runs, so the request uses whatever division was current
        // when the BU report arrived.
        String URL = BASE_URL + "getProjectListByBUId?buId=" + buId + "&division=" + divId;
        StringRequest stringRequest = new StringRequest(URL, response -> {

            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("projectList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Projects projects = new Projects();
                        JSONObject projectJSON = jsonArray.getJSONObject(i);
                        // the currently selected BU, which may have changed since the request was sent
                        String currentBuId = this.buId;
                        // With the 'All' BU selected (empty id), no project from the reply is
                        // added, and the list holds only the local 'All' entry.
                        if (currentBuId == null || currentBuId.isEmpty()) {

                        } else {
                            String projectName = projectJSON.optString("fld_program_name", "");
                            // A project the server names 'All' is skipped because position 0
                            // already holds the local 'All' entry; skipped projects take no
                            // position.
                            if (projectName.equalsIgnoreCase("All")) {

                            } else {
                                String pId = projectJSON.optString("fld_program_id", "");
                                projects.setProjectname(projectName);
                                projects.setProjectId(pId);
                                projList.add(projects);
                                // Records the saved project's position right after adding it. With
                                // 'All' at 0 and no project skipped, the third project in the
                                // reply gets position 3.
                                if (projectSaved.equalsIgnoreCase(pId)) {
                                    previousProjSelection = projList.size() - 1;
                                }
                            }

                        }
                    }
                    // Only a success reply replaces the project spinner. Any other status, or a
                    // parse error caught below, leaves the previous project list in place.
                    setSpinner(1);
                }
            } catch (
                    Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
        });
        // Timeout of 180 seconds per attempt, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is made for each request, and its cache is cleared after the request is
        // enqueued.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Requests the division master list and builds divisionList, giving each division its filtered
     * BU list, while turning the saved division and BU ids into spinner positions. setSpinner(2)
     * then installs the divisions and starts the cascade.
     */
    private void getBuData() {
        divisionList=new ArrayList<>();
        buList = new ArrayList<>();
        projList=new ArrayList<>();
        ArrayList<String> buArr=new ArrayList<>();
        ArrayList<Projects> projList=new ArrayList<>();
        String url=BASE_URL+ "getDivisionMasterList";
        BU_LIST="";
        // Role ids "7" and "13" receive only their own divisions and no synthetic entries. Other
        // roles send an empty empId and get a leading division with an empty id whose only BU is
        // 'All'.
        if (users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")){
            BU_LIST =url+"?empId="+users.getEmployee_id();
        }
        else{
            BU_LIST =url+"?empId=";

            //ADD ALL TO BU
            DivisionModel all = new DivisionModel();
            // Empty id, so choosing this first division leaves divId empty, and the tap listeners
            // treat the division level as unselected.
            all.setDiv_id("");
            all.setDiv_name("JMC");
            Projects pro = new Projects();
            pro.setProjectId("");
            pro.setProjectname("All");
            buList.add(pro);
            projList.add(pro);
            all.setBuModel(buList);
            divisionList.add(all);

        }
        StringRequest dashboard_request = new StringRequest (BU_LIST,
                new Response.Listener<String>() {

                    public void onResponse(String response) {
                        try {
                            JSONObject res=new JSONObject(response);
                            String status=res.getString("status");
                            // Anything but a success status leaves the division spinner without
                            // new data, so no BU or project request follows and no graphs load
                            // from this path.
                            if (status.equalsIgnoreCase("success")){
                                JSONArray divArr=res.getJSONArray("divList");
                                for (int k = 0; k < divArr.length(); k++)
                                {
                                    JSONObject resObj=divArr.getJSONObject(k);
                                    String div_name=resObj.optString("fld_segment_name");
                                    String div_id=resObj.optString("fld_segment_master_id");
                                    DivisionModel all = new DivisionModel();
                                    all.setDiv_id(div_id);
                                    all.setDiv_name(div_name);
                                    JSONArray itemsArray=resObj.optJSONArray("buAL");
                                    buList=new ArrayList<>();
                                    // Matches the synthetic division: outside roles "7" and "13",
                                    // every division's BU list starts with an 'All' entry whose id
                                    // is empty.
                                    if (!users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")){
                                        Projects projects = new Projects();
                                        projects.setProjectId("");
                                        projects.setProjectname("All");
                                        buList.add(projects);
                                    }
                                    for(int i = 0; i < itemsArray.length(); i++){
                                        Projects pro = new Projects();
                                        JSONObject jobj=itemsArray.getJSONObject(i);
                                        String locations=jobj.optString("fld_business_unit_name","");
                                        // Units named "All", "HO", "BOT" or "AL", compared without
                                        // case, are left out. They take no position, which the
                                        // saved-position arithmetic below relies on.
                                        if(!locations.equalsIgnoreCase("All") && !locations.equalsIgnoreCase("HO") && !locations.equalsIgnoreCase("BOT")&& !locations.equalsIgnoreCase("AL")){
                                            String bu_Id =jobj.optString("fld_business_unit_id","");
                                            pro.setProjectname(locations);
                                            pro.setProjectId(bu_Id);
                                            buList.add(pro);
                                            // The BU list is attached only once a unit has been
                                            // accepted, so a division whose units are all excluded
                                            // keeps a null BU model, which the division listener
                                            // handles.
                                            all.setBuModel(buList);

                                            //PREVIOUSBUSELECTION
                                            Log.e(TAG,"divSaved="+divSaved+"div_id="+div_id+",k="+k);
                                            // Converts the saved division id to a spinner
                                            // position. For roles "7" and "13" it is the JSON
                                            // index k; for the others it is k + 1, because the
                                            // synthetic division sits at 0. For example, the third
                                            // division (k = 2) becomes position 3. The check runs
                                            // per accepted unit, so a division with no accepted
                                            // unit is never matched.
                                            if (divSaved.equalsIgnoreCase(div_id)) {
                                                if (users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                                                    previousDivisionSelection = k;
                                                } else {
                                                    previousDivisionSelection = k + 1;
                                                    Log.e("RECEIVED SAVED:","division at number: "+previousDivisionSelection);
                                                }
                                            }
                                            // Converts the saved business-unit id into a position:
                                            // the index of the unit just added to buList, so
                                            // skipped names are not counted.
                                            if (buSaved.equalsIgnoreCase(bu_Id)) {
                                                // For example, with 'All' at 0, a first unit
                                                // accepted at 1 and a second unit skipped as "HO", a
                                                // saved unit that is third in the JSON gets position
                                                // 2.
                                                previousBUSelection = buList.size() - 1;
                                            }
                                        }
                                    }
                                    // Added even when it has no accepted unit, so division
                                    // positions follow the JSON order plus the synthetic first
                                    // entry.
                                    divisionList.add(all);
                                }
                                // Installing the division adapter makes the spinner report a
                                // selection, which fills the BU spinner and continues the cascade.
                                // setSpinner(0) matches no case and changes nothing.
                                setSpinner(2);
                                setSpinner(0);
                            }

                        } catch(Exception e){
                            // A parse error skips setSpinner, so the division spinner gets no new
                            // adapter and the cascade does not start.
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });
        int socketTimeout = 180000;//3 minutes
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        dashboard_request.setRetryPolicy(policy);

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(dashboard_request);
    }
    /**
     * Installs a fresh adapter on the project spinner (1) or the division spinner (2). Installing
     * it makes that spinner report a selection, which drives the next step of the cascade; any
     * other value does nothing.
     */
    private void setSpinner (int ind) {
        switch (ind){
            case 1:
                ArrayAdapter<Projects> projectSpinnerAdapter = new ArrayAdapter<Projects>(context, R.layout.layout_textview,projList );
                projAdapter=projectSpinnerAdapter;
                projAdapter.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item);
                projectSpinner.setAdapter(projAdapter);
                // buFLAG stays at most 1 until a second BU report arrives, so the saved project is
                // forced only for the first project list. Later BU changes keep the adapter's
                // first entry, 'All'.
                if (buFLAG<=1){
                    projectSpinner.setSelection(previousProjSelection);
                }
                break;
            case 2:

                ArrayAdapter<DivisionModel> adapter = new ArrayAdapter<DivisionModel>(context,R.layout.layout_textview,divisionList);
                divisionAdapter=adapter;
                divisionAdapter.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item);

                division_spinner.setAdapter(divisionAdapter);

                // The saved division is forced only before any division change has been counted,
                // so a reload never overrides a division the user picked.
                if (divFlag==0){
                    division_spinner.setSelection(previousDivisionSelection);
                }
                break;
        }
    }

    /**
     * Hides every module card, then shows the group for the module. The year, observation category
     * and hazard type cards stay hidden in every branch, and a module matching no resource shows
     * none of them.
     */
    private void showHideModule(){
        //HIDE ALL
        card_year.setVisibility(View.GONE);
        card_view_observation_category_graph.setVisibility(View.GONE);
        observation_rating_open_closed.setVisibility(View.GONE);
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


        // 'All' shows the observation rating, incident, work permit and inspection groups
        // together.
        if(module.equalsIgnoreCase(getResources().getString(R.string.all))){
            //ALL
            card_view_observation_category_graph.setVisibility(View.GONE);
            card_view_observation_hazard_type.setVisibility(View.GONE);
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

        }else if(module.equalsIgnoreCase(getResources().getString(R.string.observation))){
            //OBSERVATION RATING
            card_view_observation_category_graph.setVisibility(View.GONE);
            card_view_observation_hazard_type.setVisibility(View.GONE);
            card_view_observation_rating_wise.setVisibility(View.VISIBLE);
            observation_rating_open_closed.setVisibility(View.VISIBLE);
        }else if(module.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))){
            //INCIDENT AND INVESTIGATION
            card_view_body_part_injury.setVisibility(View.VISIBLE);
            card_view_incident_type_graph.setVisibility(View.VISIBLE);
            card_view_type_of_injury.setVisibility(View.VISIBLE);
            card_view_cause_of_incident_graph.setVisibility(View.VISIBLE);
        }else if(module.equalsIgnoreCase(getResources().getString(R.string.work_permit))){
            //WORK PERMIT
            card_view_work_permit_total.setVisibility(View.VISIBLE);
            card_view_work_permit_open_closed.setVisibility(View.VISIBLE);
        }else if(module.equalsIgnoreCase(getResources().getString(R.string.inspection_and_checklist))){
            //INSPECTION
            card_view_inspection.setVisibility(View.VISIBLE);
            card_view_inspection_checklist_type.setVisibility(View.VISIBLE);
        }


    }


    /**
     * Draws one bar per audit header, with x equal to its position. The values arrive from
     * getThreeLayerAuditData as whole numbers, and this chart has no tap listener.
     */
    private void setThreeLayerAuditCount(final List<BarEntry> entryBarDataSet, final List<String> arrThreeLayerAuditCount) {

        BarDataSet barDataSet = new BarDataSet(entryBarDataSet, "3 Layer Audit");
        barDataSet.setValueFormatter(new DecimalRemover());
        barDataSet.setDrawIcons(false);
        barDataSet.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet);

        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        // Each bar takes 0.4 of its x unit, leaving a gap between neighbouring bars.
        barData.setBarWidth(.40f);

        XAxis xAxis = bar_chart_three_layer_audit.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                // The axis asks for labels at x values, and the value is cast to a list index: 2.0
                // gives the third header. Anything outside the list, such as an edge position of
                // -1, gets an empty label instead of throwing.
                int val=(int) value;
                Log.e(TAG,"value="+val);
                if(val>-1 && val<arrThreeLayerAuditCount.size())
                    return ellipsize(arrThreeLayerAuditCount.get(val),17);
                else
                    return "";

            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // With the default granularity of 1, labels stay on whole x steps, so zooming does not
        // produce fractional values that would repeat a label.
        xAxis.setGranularityEnabled(true);

        YAxis yAxisLeft = bar_chart_three_layer_audit.getAxisLeft();
        bar_chart_three_layer_audit.getDescription().setEnabled(false);
        // Counts start at zero. The axis labels are hidden, so the floor formatter only matters if
        // they are turned back on.
        yAxisLeft.setAxisMinimum(0);
        yAxisLeft.setDrawLabels(false);
        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));

            }
        });

        YAxis yAxisRight = bar_chart_three_layer_audit.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setAxisMinimum(0);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });
        bar_chart_three_layer_audit.getDescription().setEnabled(false);
        // Data is set before the draw flag is cleared and the chart is refreshed. The visible
        // range comes after setData because it is computed from the axis range of the data.
        bar_chart_three_layer_audit.setData(barData);
        bar_chart_three_layer_audit.setWillNotDraw(false);
        bar_chart_three_layer_audit.notifyDataSetChanged();
        bar_chart_three_layer_audit.invalidate();
        bar_chart_three_layer_audit.resetViewPortOffsets();
        // At most four x units show at once, and further bars scroll horizontally; the hint below
        // appears when there are more than four headers.
        bar_chart_three_layer_audit.setVisibleXRange(0f, 4f);
        bar_chart_three_layer_audit.setExtraOffsets(5f,5f,5f,15f);

        if (arrThreeLayerAuditCount.size()>4){
            tv_three_layer_audit_scroll_right_to_view_more.setVisibility(View.VISIBLE);
        }
        else{
            tv_three_layer_audit_scroll_right_to_view_more.setVisibility(View.GONE);

        }

    }

    /**
     * Same single-series layout for checklist counts, with labels shortened to 17 characters.
     * Unlike its neighbours, it shows no scroll hint and handles no taps.
     */
    private void setChecklistTypeCount(final List<BarEntry> entryBarDataSet, final List<String> arrSiteLead) {

        BarDataSet barDataSet = new BarDataSet(entryBarDataSet, "Inspection Tracker");
        barDataSet.setValueFormatter(new DecimalRemover());
        barDataSet.setDrawIcons(false);
        barDataSet.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(barDataSet);

        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(.40f);

        XAxis xAxis = bar_chart_checklist_type.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                int val=(int) value;
                Log.e(TAG,"value="+val);
                if(val>-1 && val<arrSiteLead.size())
                    return ellipsize(arrSiteLead.get(val),17);
                else
                    return "";

            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);


        YAxis yAxisLeft = bar_chart_checklist_type.getAxisLeft();
        bar_chart_checklist_type.getDescription().setEnabled(false);
        yAxisLeft.setAxisMinimum(0);
        yAxisLeft.setDrawLabels(false);
        yAxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));

            }
        });



        YAxis yAxisRight = bar_chart_checklist_type.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setAxisMinimum(0);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        bar_chart_checklist_type.getDescription().setEnabled(false);
        bar_chart_checklist_type.setData(barData);
        bar_chart_checklist_type.setWillNotDraw(false);
        bar_chart_checklist_type.notifyDataSetChanged();
        bar_chart_checklist_type.invalidate();
        bar_chart_checklist_type.resetViewPortOffsets();
        bar_chart_checklist_type.setVisibleXRange(0f, 4f);
        bar_chart_checklist_type.setExtraOffsets(5f,5f,5f,15f);

    }

    /**
     * Draws inspection counts per type and makes each bar open a drill-down screen for its type
     * id. arrInspectionId must be in the same order as the entries, because a tapped bar's x is
     * used as the index.
     */
    private void setInspectionTypeCount(List<BarEntry> yVals1, List<String> arrSiteLead, ArrayList<String> arrInspectionId){

        bar_chart_inspection_type.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
               // Entries were created with x = i, so the cast gives the list index directly.
               int index = (int) e.getX();
               String inspectionId = arrInspectionId.get(index);

               // Role 2 opens the screen one level below the narrowest filter that is set. No
               // division opens the division screen, a division without a BU opens the BU screen,
               // a BU without a project opens the project screen, and a project opens the detail
               // screen.
               if (role == 2) {

                   // Open the next level below the currently selected division / BU / project
                   if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")) {

                       if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")
                               && (buId == null || buId.isEmpty() || buId.equalsIgnoreCase("0"))) {

                           Log.e(TAG, "BU  API called");
                           // BU-level screen for the chosen division, carrying the inspection type
                           // id, the range and the inspection title.
                           Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                           Bundle extra = new Bundle();
                           extra.putSerializable("projects", projects);
                           extra.putSerializable("users", users);
                           extra.putSerializable("permission", permission);
                           extra.putSerializable("projectlist", projectList);
                           extra.putString("BASE_URL", BASE_URL);
                           intent.putExtras(extra);
                           intent.putExtra(Constants.divisionId, divId);
                           intent.putExtra(Constants.work_permit_type, "");
                           intent.putExtra(Constants.from_date, from_date_to_snd);
                           intent.putExtra(Constants.to_date, to_date_to_snd);
                           intent.putExtra(Constants.inspection_type_id, inspectionId);
                           intent.putExtra(Constants.title, getResources().getString(R.string.inspection));
                           startActivity(intent);

                       } else if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")) {

                           if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")
                                   && (projectId == null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))) {

                               Log.e(TAG, "Project  API called");
                               // Project-level screen for the chosen BU, with the same inspection
                               // type and range.
                               Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                               Bundle extra = new Bundle();
                               extra.putSerializable("projects", projects);
                               extra.putSerializable("users", users);
                               extra.putSerializable("permission", permission);
                               extra.putSerializable("projectlist", projectList);
                               extra.putString("BASE_URL", BASE_URL);
                               intent.putExtras(extra);
                               intent.putExtra(Constants.buId, buId);
                               intent.putExtra(Constants.work_permit_type, "");
                               intent.putExtra(Constants.from_date, from_date_to_snd);
                               intent.putExtra(Constants.to_date, to_date_to_snd);
                               intent.putExtra(Constants.inspection_type_id, inspectionId);
                               intent.putExtra(Constants.title, getResources().getString(R.string.inspection));
                               startActivity(intent);

                           } else if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {

                               if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {
                                   // Detail screen for one project. permit_id is sent empty
                                   // because this tap concerns an inspection type, not a permit.
                                   Intent intent = new Intent(getActivity(), EHSGraphDetailActivity.class);
                                   Bundle extra = new Bundle();
                                   extra.putSerializable("projects", projects);
                                   extra.putSerializable("users", users);
                                   extra.putSerializable("permission", permission);
                                   extra.putSerializable("projectlist", projectList);
                                   extra.putString("BASE_URL", BASE_URL);
                                   intent.putExtras(extra);
                                   intent.putExtra(Constants.inspection_type_id, inspectionId);
                                   intent.putExtra(Constants.permit_id, "");
                                   intent.putExtra(Constants.project_id, projectId);
                                   intent.putExtra(Constants.work_permit_type, "");
                                   intent.putExtra(Constants.from_date, from_date_to_snd);
                                   intent.putExtra(Constants.title, getResources().getString(R.string.inspection));
                                   intent.putExtra(Constants.to_date, to_date_to_snd);
                                   startActivity(intent);
                               }

                           } else {

                               Log.e(TAG, "Project API called");
                               Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                               Bundle extra = new Bundle();
                               extra.putSerializable("projects", projects);
                               extra.putSerializable("users", users);
                               extra.putSerializable("permission", permission);
                               extra.putSerializable("projectlist", projectList);
                               extra.putString("BASE_URL", BASE_URL);
                               intent.putExtras(extra);
                               intent.putExtra(Constants.buId, buId);
                               intent.putExtra(Constants.work_permit_type, "");
                               intent.putExtra(Constants.from_date, from_date_to_snd);
                               intent.putExtra(Constants.to_date, to_date_to_snd);
                               intent.putExtra(Constants.inspection_type_id, inspectionId);
                               intent.putExtra(Constants.title, getResources().getString(R.string.inspection));
                               startActivity(intent);
                           }

                       } else {

                           Log.e(TAG, "BU  API called");
                           Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                           Bundle extra = new Bundle();
                           extra.putSerializable("projects", projects);
                           extra.putSerializable("users", users);
                           extra.putSerializable("permission", permission);
                           extra.putSerializable("projectlist", projectList);
                           extra.putString("BASE_URL", BASE_URL);
                           intent.putExtras(extra);
                           intent.putExtra(Constants.divisionId, divId);
                           intent.putExtra(Constants.work_permit_type, "");
                           intent.putExtra(Constants.from_date, from_date_to_snd);
                           intent.putExtra(Constants.to_date, to_date_to_snd);
                           intent.putExtra(Constants.inspection_type_id, inspectionId);
                           intent.putExtra(Constants.title, getResources().getString(R.string.inspection));
                           startActivity(intent);
                       }

                   } else {

                       // No division chosen: the division-level screen opens with divId as it
                       // stands, which is empty or "0" here.
                       Log.e(TAG, "Division  API called");
                       Intent intent = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                       Bundle extra = new Bundle();
                       extra.putSerializable("projects", projects);
                       extra.putSerializable("users", users);
                       extra.putSerializable("permission", permission);
                       extra.putSerializable("projectlist", projectList);
                       extra.putString("BASE_URL", BASE_URL);
                       intent.putExtras(extra);
                       intent.putExtra(Constants.divisionId, divId);
                       intent.putExtra(Constants.work_permit_type, "");
                       intent.putExtra(Constants.from_date, from_date_to_snd);
                       intent.putExtra(Constants.to_date, to_date_to_snd);
                       intent.putExtra(Constants.inspection_type_id, inspectionId);
                       intent.putExtra(Constants.title, getResources().getString(R.string.inspection));
                       startActivity(intent);
                   }

               } else if (role == 1) {

                   // Role 1 goes straight to the detail screen for the current projectId; for role
                   // 0 the tap does nothing.
                   Intent intent = new Intent(getActivity(), EHSGraphDetailActivity.class);
                   Bundle extra = new Bundle();
                   extra.putSerializable("projects", projects);
                   extra.putSerializable("users", users);
                   extra.putSerializable("permission", permission);
                   extra.putSerializable("projectlist", projectList);
                   extra.putString("BASE_URL", BASE_URL);
                   intent.putExtras(extra);
                   intent.putExtra(Constants.inspection_type_id, inspectionId);
                   intent.putExtra(Constants.permit_id, "");
                   intent.putExtra(Constants.project_id, projectId);
                   intent.putExtra(Constants.work_permit_type, "");
                   intent.putExtra(Constants.from_date, from_date_to_snd);
                   intent.putExtra(Constants.title, getResources().getString(R.string.inspection));
                   intent.putExtra(Constants.to_date, to_date_to_snd);
                   startActivity(intent);
               }

            }

            @Override
            public void onNothingSelected() {

            }
        });

        BarDataSet set = new BarDataSet(yVals1, "Inspection Tracker");
        set.setValueFormatter(new DecimalRemover());
        set.setDrawIcons(false);
        set.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_inspection_type.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                Log.e(TAG, "value=" + index);
                if (index > -1 && index < arrSiteLead.size()) {
                    return  ellipsize(arrSiteLead.get(index), 17);
                } else {
                    return "";
                }
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = bar_chart_inspection_type.getAxisLeft();
        bar_chart_inspection_type.getDescription().setEnabled(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightAxis = bar_chart_inspection_type.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        bar_chart_inspection_type.setExtraOffsets(5f, 5f, 5f, 15f);
        bar_chart_inspection_type.getDescription().setEnabled(false);
        bar_chart_inspection_type.setData(data);
        // Zoom is off and no visible range is set, so every inspection type bar is fitted into the
        // chart width without scrolling.
        bar_chart_inspection_type.setScaleEnabled(false);
        bar_chart_inspection_type.setPinchZoom(false);
        bar_chart_inspection_type.setWillNotDraw(false);
        bar_chart_inspection_type.notifyDataSetChanged();
        bar_chart_inspection_type.invalidate();
        bar_chart_inspection_type.resetViewPortOffsets();
    }

    /**
     * Draws the total permits per type from the workPermitTypeTotal array, labelled by
     * abbreviation. Taps are not handled here; the open/closed chart carries the drill-down.
     */
    private void setWorkPermitTotal(List<BarEntry> yVals1, List<String> arrSiteLead) {

        BarDataSet set = new BarDataSet(yVals1, "Work Permit");
        set.setValueFormatter(new DecimalRemover());
        set.setDrawIcons(false);
        set.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_work_permit_total.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                Log.e(TAG, "value=" + index);
                if (index > -1 && index < arrSiteLead.size()) {
                    return ellipsize(arrSiteLead.get(index), 17);
                } else {
                    return "";
                }
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = bar_chart_work_permit_total.getAxisLeft();
        bar_chart_work_permit_total.getDescription().setEnabled(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightAxis = bar_chart_work_permit_total.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        bar_chart_work_permit_total.getDescription().setEnabled(false);
        bar_chart_work_permit_total.setData(data);
        bar_chart_work_permit_total.setWillNotDraw(false);
        bar_chart_work_permit_total.notifyDataSetChanged();
        bar_chart_work_permit_total.invalidate();
        bar_chart_work_permit_total.resetViewPortOffsets();
        // Four x units are visible at once, and further permit types scroll.
        bar_chart_work_permit_total.setVisibleXRange(0, 4);
        bar_chart_work_permit_total.setExtraOffsets(5f, 5f, 5f, 15f);
    }

    /**
     * Draws observation counts per type into barChart1, with bars outlined by a border. Labels are
     * the abbreviations collected in getGraphData, which are empty where the server sent none.
     */
    private void setObservationType(List<BarEntry> yVals1, List<String> arrSiteLead) {

        BarDataSet set = new BarDataSet(yVals1, "Observation Category");
        set.setBarBorderColor(Color.parseColor("#000000"));
        set.setValueFormatter(new DecimalRemover());
        set.setDrawIcons(false);
        set.setBarBorderWidth(1.5f);
        set.setColor(Color.parseColor("#106C93"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(set);

        BarData data = new BarData(dataSets);
        data.setValueTextSize(10f);
        data.setBarWidth(0.4f);

        XAxis xAxis = barChart1.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                Log.e(TAG, "value=" + index);
                if (index > -1 && index < arrSiteLead.size()) {
                    return ellipsize(arrSiteLead.get(index), 17);
                } else {
                    return "";
                }
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = barChart1.getAxisLeft();
        barChart1.getDescription().setEnabled(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightAxis = barChart1.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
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
        barChart1.setVisibleXRange(0, 4);
        barChart1.resetViewPortOffsets();
        barChart1.setExtraOffsets(5f, 5f, 5f, 15f);

        // This scroll hint is also set by setTotalOpenClosed. Because this method runs later in
        // the same response, its check is the last one applied when observation types arrive.
        if(arrSiteLead.size() > 4){
            tv_scroll_left_to_view_more_obser_category.setVisibility(View.VISIBLE);
        }else{
            tv_scroll_left_to_view_more_obser_category.setVisibility(View.GONE);
        }

    }

    /**
     * Draws counts per hazard type, labelled by the server's abbreviation, and shows its own
     * scroll hint when there are more than four types.
     */
    private void setHazardType(List<BarEntry> hazardTypeValues, List<String> arrSiteLead) {
        BarDataSet barDataSet=new BarDataSet(hazardTypeValues, "Hazard Type");
        barDataSet.setValueFormatter(new DecimalRemover());
        barDataSet.setDrawIcons(false);
        barDataSet.setColor(Color.parseColor("#3EA9FB"));
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData barData=new BarData(dataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_hazard.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);

        // define a custom ValueFormatter
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG,"value="+(int)value);
                // A float such as 3.0 is cast to index 3; a value outside the label list gives an
                // empty label.
                if((int)value>-1&&((int)value)<arrSiteLead.size())
                    return ellipsize(arrSiteLead.get((int)value),17);
                else
                    return "";

            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);

        //Y-axis

        YAxis yl = bar_chart_hazard.getAxisLeft();
        bar_chart_hazard.getDescription().setEnabled(false);
        yl.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        yl.setDrawLabels(false);
        yl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        YAxis yr = bar_chart_hazard.getAxisRight();
        yr.setDrawLabels(false);
        yr.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        yr.setDrawAxisLine(false);

        yr.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        bar_chart_hazard.getDescription().setEnabled(false);
        bar_chart_hazard.setData(barData);
        bar_chart_hazard.setWillNotDraw(false);
        bar_chart_hazard.notifyDataSetChanged();
        bar_chart_hazard.invalidate();
        bar_chart_hazard.setVisibleXRange(0,4);
        bar_chart_hazard.setExtraOffsets(5, 5, 5, 15);


        if ((arrSiteLead.size() > 4)) {
            tv_scroll_left_to_view_more_obser_hazard_type.setVisibility(View.VISIBLE);
        }else {
            tv_scroll_left_to_view_more_obser_hazard_type.setVisibility(View.GONE);
        }
    }

    /**
     * Draws incident counts per cause, labelled by the full cause text cut to 17 characters. Four
     * causes are visible at a time, with no hint and no tap handling.
     */
    private void setCauseOfIncident(List<BarEntry> causeOfIncidentValues, List<String> arrSiteLead) {
        BarDataSet barDataSet=new BarDataSet(causeOfIncidentValues, "Cause Of Incident");
        barDataSet.setValueFormatter(new DecimalRemover());
        barDataSet.setDrawIcons(false);
        barDataSet.setColor(Color.parseColor("#3EA9FB"));
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);

        BarData barData=new BarData(dataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_incident_of_cause.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);

        // define a custom ValueFormatter
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG,"value="+(int)value);
                // For example, a cause at x = 1 takes the second cause name; values outside the
                // list give empty labels.
                if((int)value>-1&&((int)value)<arrSiteLead.size())
                    return ellipsize(arrSiteLead.get((int)value),17);
                else
                    return "";
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);

        //Y-axis

        YAxis yl = bar_chart_incident_of_cause.getAxisLeft();
        bar_chart_incident_of_cause.getDescription().setEnabled(false);
        yl.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        yl.setDrawLabels(false);
        yl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });





        YAxis yr = bar_chart_incident_of_cause.getAxisRight();
        yr.setDrawLabels(false);
        yr.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        yr.setDrawAxisLine(false);
        yr.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });
        bar_chart_incident_of_cause.getDescription().setEnabled(false);
        bar_chart_incident_of_cause.setExtraOffsets(5, 5, 5, 15);

        bar_chart_incident_of_cause.setData(barData);
        bar_chart_incident_of_cause.setWillNotDraw(false);
        bar_chart_incident_of_cause.notifyDataSetChanged();
        bar_chart_incident_of_cause.invalidate();
        bar_chart_incident_of_cause.setVisibleXRange(0,4);

    }

    /**
     * Cuts a label to at most maxLength characters, the last three being "...". A 24-character
     * name with maxLength 17 keeps its first 14 characters plus "...". Strings shorter than
     * maxLength come back unchanged, and so does null.
     */
    public static String ellipsize(String input, int maxLength) {
        String ellip = "...";
        // A string exactly maxLength long is still cut: 17 characters become 14 plus "...", so the
        // length stays the same but the tail is replaced.
        if (input == null || input.length() < maxLength) {
            return input;
        }
        return input.substring(0, maxLength - ellip.length()) + ellip;
    }

    /**
     * Draws grouped open, closed and rejected bars per permit type, and makes each bar open a
     * drill-down for its permit id and status. The three entry lists, the label list and the id
     * list must all share one order.
     */
    private void setWorkPermitOC(ArrayList<BarEntry> workPermitOpenvalues, ArrayList<BarEntry> workPermitCloseValues, ArrayList<BarEntry> workPermitRejectValues, List<String> arrSiteLead, ArrayList<String> arrWorkPermitId) {
        Log.e(TAG,"in work permit OC");

        bar_chart_work_permit_open_closed.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.e(TAG,"inside work permit OC");
                String type="";
                // The data set index follows the order the sets are passed to BarData below: 0 is
                // open, 1 is close and 2 is reject. Reordering the sets there changes the type
                // sent from here.
                if(h.getDataSetIndex()==0)
                {
                    type="open";
                }else
                if(h.getDataSetIndex()==1)
                {
                    type="close";
                }else
                if(h.getDataSetIndex()==2)
                {
                    type="reject";
                }
                // After grouping, the bars of group k sit between k and k + 1 (about 0.24, 0.5 and
                // 0.76 for group 0), so the cast gives the permit index.
                String permit_id= arrWorkPermitId.get((int) e.getX());
                // Same drill-down ladder as the other charts. At project level it opens the
                // employee graph screen with the permit id and the tapped status.
                if(role==2) {
                    if ((divId != null) && (!divId.isEmpty()) && (!divId.equalsIgnoreCase("0"))) {
                        if ((divId != null) && (!divId.isEmpty()) && (!divId.equalsIgnoreCase("0"))) {
                            if ((buId == null) || (buId.isEmpty()) || (buId.equalsIgnoreCase("0"))) {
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
                                intent.putExtra(Constants.permit_id, permit_id);
                                intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                                intent.putExtra(Constants.work_permit_type, type);
                                startActivity(intent);

                            } else if ((buId != null) && (!buId.isEmpty()) && (!buId.equalsIgnoreCase("0"))) {
                                if ((buId != null) && (!buId.isEmpty()) && (!buId.equalsIgnoreCase("0"))) {
                                    if ((projectId == null) || (projectId.isEmpty()) || (projectId.equalsIgnoreCase("0"))) {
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
                                        intent.putExtra(Constants.permit_id, permit_id);
                                        intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                                        intent.putExtra(Constants.work_permit_type, type);
                                        startActivity(intent);
                                    } else if ((projectId != null) && (!projectId.isEmpty()) && (!projectId.equalsIgnoreCase("0"))) {
                                        if ((projectId != null) && (!projectId.isEmpty()) && (!projectId.equalsIgnoreCase("0"))) {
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
                                            intent.putExtra(Constants.permit_id, permit_id);
                                            intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                                            intent.putExtra(Constants.work_permit_type, type);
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
                                        intent.putExtra(Constants.permit_id, permit_id);
                                        intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                                        intent.putExtra(Constants.work_permit_type, type);
                                        startActivity(intent);
                                    }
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
                                intent.putExtra(Constants.permit_id, permit_id);
                                intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                                intent.putExtra(Constants.work_permit_type, type);
                                startActivity(intent);

                            }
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
                        intent.putExtra(Constants.permit_id, permit_id);
                        intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                        intent.putExtra(Constants.work_permit_type, type);
                        startActivity(intent);

                    }
                }else if(role==1)
                {
                    // Role 1 opens the employee graph screen for the current project with the
                    // tapped permit and status; for role 0 the tap does nothing.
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
                    intent.putExtra(Constants.permit_id, permit_id);
                    intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                    intent.putExtra(Constants.work_permit_type, type);
                    startActivity(intent);
                }


                Log.e("VAL SELECTED",
                        "Value: " + e.getY() + ", xIndex: " + e.getX()
                                + ", DataSet index: " + h.getDataSetIndex());
            }

            @Override
            public void onNothingSelected() {

            }
        });

        BarDataSet barDataSetOpen =new BarDataSet(workPermitOpenvalues, "Open");
        barDataSetOpen.setColor(Color.parseColor("#D79C18"));
        barDataSetOpen.setValueFormatter(new DecimalRemover());
        // A single permit type gets larger value text, because its one group fills the whole
        // chart.
        if(arrSiteLead.size()==1)
            barDataSetOpen.setValueTextSize(20f);
        else
            barDataSetOpen.setValueTextSize(11f);

        BarDataSet barDataSetClose =new BarDataSet(workPermitCloseValues, "Closed");
        barDataSetClose.setColors( Color.parseColor("#416F25"));
        barDataSetClose.setValueFormatter(new DecimalRemover());
        if(arrSiteLead.size()==1)
            barDataSetClose.setValueTextSize(20f);
        else
            barDataSetClose.setValueTextSize(11f);

        BarDataSet barDataSetReject =new BarDataSet(workPermitRejectValues, "Reject");
        barDataSetReject.setColors( Color.parseColor("#F44336"));

        barDataSetReject.setValueFormatter(new DecimalRemover());
        if(arrSiteLead.size()==1)
            barDataSetReject.setValueTextSize(20f);
        else
            barDataSetReject.setValueTextSize(11f);

        BarData barData;
        // The order of the sets fixes the data set indices read by the tap listener, and the
        // left-to-right order of bars within each group.
        barData =new BarData(barDataSetOpen,barDataSetClose,barDataSetReject);

        bar_chart_work_permit_open_closed.setData(barData);

        XAxis xAxis = bar_chart_work_permit_open_closed.getXAxis();
        bar_chart_work_permit_open_closed.getAxisLeft().setAxisMinimum(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1);
        // Centred labels are requested at group centres such as 0.5, and the cast in the formatter
        // turns that value into index 0.
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelRotationAngle(rotationAngle);
        barData.setDrawValues(true);
        barData.setHighlightEnabled(true);
        bar_chart_work_permit_open_closed.setData(barData);
        // define a custom ValueFormatter
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG,"value="+value);
                // For example, a label requested at 2.5 is cast to 2 and shows the third permit
                // abbreviation.
                if((int)value>-1&&((int)value)<arrSiteLead.size())
                    return ellipsize(arrSiteLead.get((int)value),17);
                else
                    return "";
            }
        });
        bar_chart_work_permit_open_closed.getAxisLeft().setAxisMinimum(0);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1);
        // One label per permit type, so each group is labelled once.
        xAxis.setLabelCount(arrSiteLead.size());
        xAxis.setTextSize(11f);
        xAxis.setDrawAxisLine(false);
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);

        //Y-axis

        YAxis yl = bar_chart_work_permit_open_closed.getAxisLeft();
        bar_chart_work_permit_open_closed.getDescription().setEnabled(false);
        yl.setDrawLabels(false);
        yl.setDrawGridLines(false);
        yl.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });




        YAxis yr = bar_chart_work_permit_open_closed.getAxisRight();
        yr.setDrawLabels(false);
        yr.setDrawGridLines(false);
        yr.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int)Math.floor(value));
            }
        });

        // Group width is 3 × (0.21 + 0.05) + 0.22 = 1.0, so each group fills exactly one x unit
        // starting at 0. This matches an axis running from 0 to the number of types.
        barData.setBarWidth(0.21f);
        bar_chart_work_permit_open_closed.getXAxis().setAxisMinimum(0f);
        bar_chart_work_permit_open_closed.setFitBars(true);
        bar_chart_work_permit_open_closed.getXAxis().setAxisMaximum(arrSiteLead.size());
        bar_chart_work_permit_open_closed.groupBars(0f, 0.22f, 0.05f);

        bar_chart_work_permit_open_closed.notifyDataSetChanged();
        bar_chart_work_permit_open_closed.invalidate();

        // With four or more types, six units are visible at once and the rest scroll; with fewer,
        // every group is shown.
        if(arrSiteLead.size()>=4) {
            bar_chart_work_permit_open_closed.setVisibleXRange(0, 6);
            bar_chart_work_permit_open_closed.resetViewPortOffsets();
        }
        else if(arrSiteLead.size()<4) {
            bar_chart_work_permit_open_closed.setVisibleXRange(0, arrSiteLead.size());
            bar_chart_work_permit_open_closed.resetViewPortOffsets();
        }
        // Scaling and pinch zoom are off, so the grouped layout stays as computed.
        bar_chart_work_permit_open_closed.setScaleEnabled(false);
        bar_chart_work_permit_open_closed.setExtraOffsets(5, 5, 5, 15);

        bar_chart_work_permit_open_closed.setPinchZoom(false);


    }

    /**
     * Draws four grouped series per risk level and passes the tapped level's name on as the
     * observation type. getGraphData supplies open counts that already include the overrun open
     * ones, and closed counts that include the overrun closed ones.
     */
    private void setRiskRating(List<BarEntry> yAxisOpen, List<BarEntry> yAxisClose, List<BarEntry> yAxisOpenBeyondTarger, List<BarEntry> yAxisClosedBeyondTarget, final List<String> arrSiteLead) {
        bar_chart_risk_severity.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                // After grouping, group k's bars sit between k and k + 1, so the cast yields the
                // level index. The level label itself, not an id, becomes the observation type.
                String observation_type = arrSiteLead.get((int) e.getX());

                if (role == 2) {
                    // Same division, BU and project ladder as the inspection chart. risk_type is
                    // sent empty because a level, not a status, was tapped.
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
                                    // At project level, the employee graph screen opens for the
                                    // current project with the tapped level.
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
                            /**Calling BU API here*/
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

                    // Role 1 opens the employee graph screen for the current project; for role 0
                    // the tap does nothing.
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
        /** Set Risk rating here*/
        BarDataSet bardatasetOpen = new BarDataSet(yAxisOpen, "Open");
        bardatasetOpen.setColor(Color.parseColor("#B51002"));
        bardatasetOpen.setValueFormatter(new DecimalRemover());
        // Larger value text is used when there is only a single level.
        if (arrSiteLead.size() == 1)
            bardatasetOpen.setValueTextSize(20);
        else
            bardatasetOpen.setValueTextSize(11);

        BarDataSet bardatasetClose = new BarDataSet(yAxisClose, "Close");
        bardatasetClose.setColors(new int[]{Color.parseColor("#1568FC")});
        bardatasetClose.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1)
            bardatasetClose.setValueTextSize(20);
        else
            bardatasetClose.setValueTextSize(11);


        BarDataSet bardatasetOpenBeyondTarget = new BarDataSet(yAxisOpenBeyondTarger, "Open beyond target time");
        bardatasetOpenBeyondTarget.setColors(new int[]{Color.parseColor("#FC8215")});
        bardatasetOpenBeyondTarget.setValueFormatter(new DecimalRemover());

        if (arrSiteLead.size() == 1)
            bardatasetOpenBeyondTarget.setValueTextSize(20);
        else
            bardatasetOpenBeyondTarget.setValueTextSize(11);

        BarDataSet bardatasetClosedBeyondTarget = new BarDataSet(yAxisClosedBeyondTarget, "Closed beyond target time");
        bardatasetClosedBeyondTarget.setColors(new int[]{Color.parseColor("#FBF71C")});
        bardatasetClosedBeyondTarget.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1)
            bardatasetClosedBeyondTarget.setValueTextSize(20);
        else
            bardatasetClosedBeyondTarget.setValueTextSize(11);


        // The series order is open, close, open beyond target, closed beyond target, and groupBars
        // places the bars left to right in that order.
        BarData dataClose = new BarData(bardatasetOpen, bardatasetClose, bardatasetOpenBeyondTarget, bardatasetClosedBeyondTarget);
        dataClose.setDrawValues(true);
        dataClose.setHighlightEnabled(true);

        bar_chart_risk_severity.setData(dataClose);

        final XAxis xAxisClose = bar_chart_risk_severity.getXAxis();
        xAxisClose.setLabelRotationAngle(rotationAngle);
        xAxisClose.setLabelCount(arrSiteLead.size(), false);
        xAxisClose.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int position = (int) value;
                if (position > -1 && position < arrSiteLead.size()) {
                    return ellipsize(arrSiteLead.get(position), 17);
                } else {
                    return "";
                }
            }
        });

        YAxis yAxisLeft = bar_chart_risk_severity.getAxisLeft();
        yAxisLeft.setAxisMinimum(0);
        xAxisClose.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxisClose.setGranularity(1f);
        xAxisClose.setLabelCount(arrSiteLead.size());
        xAxisClose.setTextSize(11);
        xAxisClose.setDrawAxisLine(false);

        xAxisClose.setCenterAxisLabels(true);
        xAxisClose.setGranularityEnabled(true);

        YAxis AxisLeft = bar_chart_risk_severity.getAxisLeft();
        Description description = bar_chart_risk_severity.getDescription();
        description.setEnabled(false);
        AxisLeft.setDrawLabels(false);
        AxisLeft.setDrawGridLines(false);
        AxisLeft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });


        YAxis AxisReft = bar_chart_risk_severity.getAxisRight();
        AxisReft.setDrawLabels(false);
        AxisReft.setDrawGridLines(false);

        AxisReft.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });


        // Group width is 4 × (0.15 + 0.05) + 0.2 = 1.0, so each level occupies one x unit. The bar
        // centres in group 0 fall near 0.2, 0.4, 0.6 and 0.8.
        float barWidth = 0.15f;
        float groupSpace = 0.2f;
        float barSpace = 0.05f;
        dataClose.setBarWidth(barWidth);

        bar_chart_risk_severity.getXAxis().setAxisMinimum(0);
        bar_chart_risk_severity.setFitBars(true);
        bar_chart_risk_severity.setWillNotDraw(false);
        // The axis ends at the number of levels, so the last group is shown in full.
        bar_chart_risk_severity.getXAxis().setAxisMaximum(arrSiteLead.size());
        bar_chart_risk_severity.groupBars(0, groupSpace, barSpace); // perform the "explicit" grouping

        bar_chart_risk_severity.notifyDataSetChanged();
        bar_chart_risk_severity.invalidate();


        // With four or more levels, four units are visible and the scroll hint is shown; otherwise
        // the whole axis is visible and the hint is hidden.
        if (arrSiteLead.size() >= 4) {
            tv_scroll_left_to_view_more_risk_rating.setVisibility(View.VISIBLE);
            bar_chart_risk_severity.setVisibleXRange(0f, 4f);
            bar_chart_risk_severity.resetViewPortOffsets();

        } else {
            tv_scroll_left_to_view_more_risk_rating.setVisibility(View.GONE);
            bar_chart_risk_severity.setVisibleXRange(0f, arrSiteLead.size());
            bar_chart_risk_severity.resetViewPortOffsets();

        }
        bar_chart_risk_severity.setExtraOffsets(5f, 5f, 5f, 15f);
        // The legend wraps because the four series names are long.
        bar_chart_risk_severity.getLegend().setWordWrapEnabled(true);
        bar_chart_risk_severity.setScaleEnabled(false);
        bar_chart_risk_severity.setPinchZoom(false);
    }

    /**
     * Draws two bars, overall open and overall closed, and maps a tap to the risk_type value
     * "totalopen" or "totalclose" for the drill-down.
     */
    private void setTotalOpenClosed(List<BarEntry> entries, List<String> arrSiteLead){
        bar_chart_risk_severity_open_closed.setOnChartValueSelectedListener(new OnChartValueSelectedListener()
        {
            //value selected listener
            @Override
            public void onValueSelected(Entry e, Highlight h){
                String strType=arrSiteLead.get((int) e.getX());
                // Labels other than "Open" and "closed", compared without case, pass through
                // unchanged as the risk type.
                if (strType.equalsIgnoreCase("Open"))strType="totalopen";
                else if (strType.equalsIgnoreCase("closed"))strType="totalclose";

                // Same ladder as the other charts. observation_type is sent empty because the tap
                // selects a status, not a level.
                if (role == 2) {
                    if(divId!=null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")) {

                        if (divId!=null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")&&
                                (buId==null || buId.isEmpty() || buId.equalsIgnoreCase("0"))){
                            android.util.Log.e(TAG, "BU  API called");
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL",BASE_URL);
                            intent.putExtras(bundle);
                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.risk_type, strType);
                            intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                            intent.putExtra(Constants.observation_type, "");
                            startActivity(intent);
                        }else if (buId!=null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")){
                            if (buId!=null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")
                                    && (projectId==null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))) {
                                android.util.Log.e(TAG, "Project  API called");
                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL",BASE_URL);
                                intent.putExtras(bundle);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.risk_type, strType);
                                intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                                intent.putExtra(Constants.observation_type, "");
                                startActivity(intent);
                            }else if (projectId!=null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")){
                                if (projectId!=null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("projects", projects);
                                    bundle.putSerializable("users", users);
                                    bundle.putSerializable("permission", permission);
                                    bundle.putSerializable("projectlist", projectList);
                                    bundle.putString("BASE_URL",BASE_URL);
                                    intent.putExtras(bundle);
                                    intent.putExtra(Constants.project_id, projectId);
                                    intent.putExtra(Constants.from_date, from_date_to_snd);
                                    intent.putExtra(Constants.to_date, to_date_to_snd);
                                    intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                                    intent.putExtra(Constants.risk_type, strType);
                                    intent.putExtra(Constants.observation_type, "");
                                    startActivity(intent);
                                }

                            }else {
                                android.util.Log.e(TAG, "Project API called");
                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL",BASE_URL);
                                intent.putExtras(bundle);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.risk_type, strType);
                                intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                                intent.putExtra(Constants.observation_type, "");
                                startActivity(intent);
                            }
                        }else {
                            android.util.Log.e(TAG, "BU  API called");
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL",BASE_URL);
                            intent.putExtras(bundle);
                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.risk_type, strType);
                            intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                            intent.putExtra(Constants.observation_type, "");
                            startActivity(intent);
                        }
                    }else {
                        android.util.Log.e(TAG, "Division  API called");
                        Intent intent = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL",BASE_URL);
                        intent.putExtras(bundle);
                        intent.putExtra(Constants.divisionId, divId);
                        intent.putExtra(Constants.from_date, from_date_to_snd);
                        intent.putExtra(Constants.to_date, to_date_to_snd);
                        intent.putExtra(Constants.risk_type, strType);
                        intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                        intent.putExtra(Constants.observation_type, "");
                        startActivity(intent);
                    }
                }
                else if (role == 1){
                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL",BASE_URL);
                    intent.putExtras(bundle);
                    intent.putExtra(Constants.project_id, projectId);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                    intent.putExtra(Constants.risk_type, strType);
                    intent.putExtra(Constants.observation_type, "");
                    startActivity(intent);
                }
            }

            @Override
            public void onNothingSelected(){

            }

        });
        BarDataSet barDataSet = new BarDataSet(entries, "Status");
        barDataSet.setValueFormatter(new DecimalRemover());
        barDataSet.setDrawIcons(false);
        barDataSet.setColor(Color.parseColor("#51B0F3"));
        List<IBarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet);
        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_risk_severity_open_closed.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG,"value="+(int)value);
                if (((int)value)>-1 && (int)value<arrSiteLead.size()) return ellipsize(arrSiteLead.get((int) value), 17);
                else return "";
            }
        });

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);

        YAxis leftAxis = bar_chart_risk_severity_open_closed.getAxisLeft();
        bar_chart_risk_severity_open_closed.getDescription().setEnabled(false);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawLabels(false);
        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float v) {
                return String.valueOf((int) Math.floor(v));
            }
        });

        YAxis rightAxis = bar_chart_risk_severity_open_closed.getAxisRight();
        rightAxis.setDrawLabels(false);
        rightAxis.setAxisMinimum(0f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        bar_chart_risk_severity_open_closed.getDescription().setEnabled(false);
        bar_chart_risk_severity_open_closed.setData(barData);
        bar_chart_risk_severity_open_closed.setWillNotDraw(false);
        bar_chart_risk_severity_open_closed.notifyDataSetChanged();
        bar_chart_risk_severity_open_closed.invalidate();
        bar_chart_risk_severity_open_closed.setVisibleXRange(0, 4);
        bar_chart_risk_severity_open_closed.resetViewPortOffsets();
        bar_chart_risk_severity_open_closed.setExtraOffsets(5,5,5,15);
        // With the two labels that getGraphData passes, this hides the category hint.
        // setObservationType, called after this in the same response, may show it again.
        if(arrSiteLead.size()>4){
            tv_scroll_left_to_view_more_obser_category.setVisibility(View.VISIBLE);
        } else tv_scroll_left_to_view_more_obser_category.setVisibility(View.GONE);
    }

    /**
     * Draws incident counts per type and opens a drill-down for the tapped type's id. The listener
     * is attached after the data is set, and both pinch zoom and double-tap zoom are off.
     */
    private void setIncidentType(final List<BarEntry> list, final List<String> arrSiteLead, final ArrayList<String> arrIncidentTypeId) {
        BarDataSet bardataset1 = new BarDataSet(list, "Incident Type");
        bardataset1.setValueFormatter( new DecimalRemover());
        bardataset1.setDrawIcons(false);
        bardataset1.setColor(Color.parseColor("#3EA9FB"));


        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(bardataset1);
        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_incident_type.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);

        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String label = "";
                Log.e(TAG, "value=" + (int) value);
                // A value of 0.0 gives the first incident type name; values outside the list leave
                // the empty default label.
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    label = ellipsize(arrSiteLead.get((int) value), 17);
                }
                return label;
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);

        YAxis yAxis = bar_chart_incident_type.getAxisLeft();
        Description description = bar_chart_incident_type.getDescription();
        description.setEnabled(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawLabels(false);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis yAxisRight = bar_chart_incident_type.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setAxisMinimum(0f);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        bar_chart_incident_type.getDescription().setEnabled(false);
        bar_chart_incident_type.setExtraOffsets(5, 5, 5, 15);
        bar_chart_incident_type.setData(barData);
        bar_chart_incident_type.setWillNotDraw(false);
        bar_chart_incident_type.setPinchZoom(false);
        bar_chart_incident_type.setDoubleTapToZoomEnabled(false);
        bar_chart_incident_type.notifyDataSetChanged();
        bar_chart_incident_type.invalidate();
        bar_chart_incident_type.setVisibleXRange(0, 4);

        bar_chart_incident_type.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                int index = (int) e.getX();
                // x was set to the list position, so it indexes arrIncidentTypeId directly.
                String incident_type = arrIncidentTypeId.get(index);
                // Same ladder: division screen, BU screen, project screen, then the employee graph
                // screen at project level, each with the incident type id and the range.
                if (role == 2) {
                    if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")) {
                        if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")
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

                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.incident_type, incident_type);
                            intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                            startActivity(intent);
                        } else if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")) {
                            if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")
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

                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.incident_type, incident_type);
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
                                    intent.putExtra(Constants.incident_type, incident_type);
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
                                intent.putExtra(Constants.incident_type, incident_type);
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
                            intent.putExtra(Constants.incident_type, incident_type);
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
                        intent.putExtra(Constants.incident_type, incident_type);
                        intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                        startActivity(intent);
                    }
                } else if (role == 1) {

                    // Role 1 opens the employee graph screen for the current project; for role 0
                    // the tap does nothing.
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
                    intent.putExtra(Constants.incident_type, incident_type);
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
     * Draws counts per injury type, labelled by the full type name. The x positions follow the
     * parse order in getGraphDataForIncident, and the chart has no tap handling.
     */
    private void mpgraphforInjuryType(final List<BarEntry> list, final List<String> arrSiteLead) {
        BarDataSet bardataset1 = new BarDataSet(list, "Injury Type");
        bardataset1.setValueFormatter( new DecimalRemover());
        bardataset1.setDrawIcons(false);
        bardataset1.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(bardataset1);
        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_type_of_injury.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String label = "";
                Log.e(TAG, "value=" + (int) value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    label = ellipsize(arrSiteLead.get((int) value), 17);
                }
                return label;
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);


        YAxis yAxis = bar_chart_type_of_injury.getAxisLeft();
        Description description = bar_chart_incident_type.getDescription();
        description.setEnabled(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawLabels(false);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });


        YAxis yAxisRight = bar_chart_type_of_injury.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setAxisMinimum(0f);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        bar_chart_type_of_injury.getDescription().setEnabled(false);
        bar_chart_type_of_injury.setExtraOffsets(5, 5, 5, 15);
        bar_chart_type_of_injury.setData(barData);
        bar_chart_type_of_injury.setWillNotDraw(false);
        bar_chart_type_of_injury.notifyDataSetChanged();
        bar_chart_type_of_injury.invalidate();
        bar_chart_type_of_injury.setVisibleXRange(0, 4);
    }

    /**
     * Draws counts per injured body part, labelled by the full part name, with four parts visible
     * at a time and no tap handling.
     */
    private void mpgraphforBodyPartInjuryType(final List<BarEntry> list, final List<String> arrSiteLead) {
        BarDataSet bardataset1 = new BarDataSet(list, "Body Part Injury");
        bardataset1.setValueFormatter( new DecimalRemover());
        bardataset1.setDrawIcons(false);
        bardataset1.setColor(Color.parseColor("#3EA9FB"));

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
        dataSets.add(bardataset1);
        BarData barData = new BarData(dataSets);
        barData.setValueTextSize(10f);
        barData.setBarWidth(0.4f);

        XAxis xAxis = bar_chart_body_part_injury.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                String label = "";
                Log.e(TAG, "value=" + (int) value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    label = ellipsize(arrSiteLead.get((int) value), 17);
                }
                return label;
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelRotationAngle(rotationAngle);


        YAxis yAxis = bar_chart_body_part_injury.getAxisLeft();
        Description description = bar_chart_body_part_injury.getDescription();
        description.setEnabled(false);
        yAxis.setAxisMinimum(0f);
        yAxis.setDrawLabels(false);
        yAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        YAxis yAxisRight = bar_chart_body_part_injury.getAxisRight();
        yAxisRight.setDrawLabels(false);
        yAxisRight.setAxisMinimum(0f);
        yAxisRight.setDrawAxisLine(false);
        yAxisRight.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        bar_chart_body_part_injury.getDescription().setEnabled(false);
        bar_chart_body_part_injury.setExtraOffsets(5, 5, 5, 15);
        bar_chart_body_part_injury.setData(barData);
        bar_chart_body_part_injury.setWillNotDraw(false);
        bar_chart_body_part_injury.notifyDataSetChanged();
        bar_chart_body_part_injury.invalidate();
        bar_chart_body_part_injury.setVisibleXRange(0, 4);
    }

    /**
     * Maps an observation category name, ignoring case, to its short label; for example, "EHS
     * Observation" becomes "EHS". A name not in the list gives an empty string.
     */
    private String getCatgoryAbbrevation(String value) {
        String str = "";
        if (value.equalsIgnoreCase("EHS Observation")) {
            str = "EHS";
        } else if (value.equalsIgnoreCase("Client Observation")) {
            str = "Cli";
        } else if (value.equalsIgnoreCase("Electrical Inspection")) {
            str = "Ele";
        } else if (value.equalsIgnoreCase("P&M Inspection")) {
            str = "P&M";
        } else if (value.equalsIgnoreCase("Project Walkdown")) {
            str = "Pro";
        } else if (value.equalsIgnoreCase("Workmen Inspection")) {
            str = "Wor";
        } else if (value.equalsIgnoreCase("RO Observation")) {
            str = "RO";
        } else if (value.equalsIgnoreCase("HO Observation")) {
            str = "HO";
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Maps a hazard type name, ignoring case and spelled exactly as listed, to a short label; for
     * example, "Weather" becomes "Wea". An unknown name gives an empty string.
     */
    private String getHazardAbbreviation(String value) {
        String str = "";
        if (value.equalsIgnoreCase("Physical")) {
            str = "Phy";
        } else if (value.equalsIgnoreCase("Biological")) {
            str = "Bio";
        } else if (value.equalsIgnoreCase("Chemcial")) {
            str = "Che";
        } else if (value.equalsIgnoreCase("Electrical")) {
            str = "Ele";
        } else if (value.equalsIgnoreCase("Physicological")) {
            str = "Pho";
        } else if (value.equalsIgnoreCase("Environmental Impact")) {
            str = "Env";
        } else if (value.equalsIgnoreCase("IDLH")) {
            str = "IDL";
        } else if (value.equalsIgnoreCase("Weather")) {
            str = "Wea";
        } else if (value.equalsIgnoreCase("Others")) {
            str = "Oth";
        } else if (value.equalsIgnoreCase("Statutory Deviataion")) {
            str = "Sta";
        } else {
            str = "";
        }
        return str;
    }
    /**
     * Light picker theme whose only change is the typeface path it returns.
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
     * Turns a picker date such as "Monday, 05 June 2023" into "05-06-2023". The day and month
     * names are read in English, the locale the picker is built with.
     */
    private String changeDateFormat(String dt) {
        SimpleDateFormat originalFormat = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
        Date date = null;
        try {
            date = originalFormat.parse(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String formattedDate = targetFormat.format(date);
        System.out.println(formattedDate);
        return formattedDate;
    }

    /**
     * Parses the same long picker text as changeDateFormat, but writes yyyy-MM-dd, the form the
     * graph endpoints receive.
     */
    private String changeDateFormatToYYYYMMDD(String dt) {
        SimpleDateFormat originalFormat = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
        SimpleDateFormat targetFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = originalFormat.parse(dt);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String formattedDate = targetFormat.format(date);
        System.out.println(formattedDate);
        return formattedDate;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-attach the range callback to a date picker restored after recreation
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag("PrimeDatePickerBottomSheet");
        // If no sheet is found under that tag, no picker survived, so there is nothing to
        // reattach.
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
     * Detaches the range callback while paused; onResume attaches it again to whichever sheet is
     * found under the tag.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (datePicker != null) {
            datePicker.setDayPickCallback(null);
        }
    }

    /**
     * Returns the index of the current project's id in projectList, compared ignoring case. If no
     * entry matches, it returns 1.
     */
    private int getPosition() {
        for (int i = 0; i < projectList.size(); i++) {
            Projects p = projectList.get(i);
            if (projects.getProjectId().equalsIgnoreCase(p.getProjectId())) {
                return i;
            }
        }
        return 1;
    }

    /**
     * Fifth step of the chain: fetches inspection counts per type, draws them with their type ids,
     * then requests the checklist counts. A non-success status or any failure dismisses the loader
     * and stops the chain here.
     */
    private void getInspectionData(String from_date, String to_date) {

        try {
            Constants.convertDateFormat(from_date,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Constants.convertDateFormat(to_date,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Empty or null filters become "0" here, whereas the observation and incident requests
        // turn "0" into an empty value.
        String bu_Id;
        if (buId == null || buId.isEmpty()) {
            bu_Id = "0";
        } else {
            bu_Id = buId;
        }
        String project_Id = "0";
        if (projectId == null || projectId.isEmpty()) {
            project_Id = "0";
        } else {
            project_Id = projectId;
        }
        String div_id;
        if (divId == null || divId.isEmpty()) {
            div_id = "0";
        } else {
            div_id = divId;
        }
        // The dates go into the URL as received, in yyyy-MM-dd.
        String URL = BASE_URL + "getChecklistChart?programid=" + project_Id + "&buId=" + bu_Id + "&fromDate=" + from_date + "&toDate=" + to_date + "&empid=" + users.getEmployee_id() + "&role=" + role + "&divId=" + div_id;
        Log.e(TAG, "inspection_url=" + URL);
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            List<String> arrSiteLead = new ArrayList<String>();
                            ArrayList<String> arrIds = new ArrayList<String>();
                            List<BarEntry> checklistChart = new ArrayList<>();
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("checklistChart");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String typeName = obj.getString("typeName");
                                    String id = obj.getString("typeID");
                                    int checklistCount = obj.getInt("checklistCount");

                                    // x is the position in the reply, the same index the label and
                                    // id lists use.
                                    BarEntry barEntry = new BarEntry(Float.valueOf(i), Float.valueOf(checklistCount));
                                    checklistChart.add(barEntry);

                                    arrSiteLead.add(typeName);
                                    arrIds.add(id);
                                }

                                String[] arr = new String[arrSiteLead.size()];
                                for (int i = 0; i < arrSiteLead.size(); i++) {
                                    arr[i] = arrSiteLead.get(i);
                                }
                                // An empty reply draws nothing, so the chart keeps whatever it
                                // showed before.
                                if (checklistChart.size() > 0) {
                                    setInspectionTypeCount(checklistChart, arrSiteLead, arrIds);
                                }


                                // The chain continues even when the reply had no rows.
                                getInspectionChecklistData(from_date, to_date);
                            } else {

                                // A non-success status ends the chain here, so the checklist and
                                // three-layer audit charts are not refreshed.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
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
                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Three-minute timeout per attempt, with Volley's defaults for retries and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * Sixth step: fetches checklist counts per checklist name, draws them, dismisses the loader,
     * and then starts the three-layer audit request, which runs after the loader is gone.
     */
    private void getInspectionChecklistData(String from_date, String to_date){
        try {
            Constants.convertDateFormat(from_date,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Constants.convertDateFormat(to_date,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String bu_Id;
        if(buId==null || buId.isEmpty()){
            bu_Id = "0";
        }else{
            bu_Id = buId;
        }
        String project_Id = "0";
        if(projectId==null || projectId.isEmpty()){
            project_Id  = "0";
        }else{
            project_Id = projectId;
        }
        String div_id;
        if(divId==null || divId.isEmpty()){
            div_id = "0";
        }else{
            div_id = divId;
        }
        String URL = BASE_URL + "getChecklistCountChart?programid=" + project_Id + "&buId=" + bu_Id + "&fromDate=" + from_date + "&toDate=" + to_date + "&role=" + role + "&empid=" + users.getEmployee_id() + "&divId="+div_id;
        Log.e(TAG, "inspection_url=" + URL);
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            List<String> arrSiteLead = new ArrayList<String>();
                            List<BarEntry> arrChecklistTypeCount = new ArrayList<>();

                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("checklistCountChart");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String typeName = obj.getString("checklistName");
                                    int checklistCount = obj.getInt("checklistCount");

                                    BarEntry barEntry = new BarEntry(Float.valueOf(i), Float.valueOf(checklistCount));
                                    arrChecklistTypeCount.add(barEntry);

                                    arrSiteLead.add(typeName);
                                }

                                String[] arr = new String[arrSiteLead.size()];
                                for (int i = 0; i < arrSiteLead.size(); i++) {
                                    arr[i] = arrSiteLead.get(i);
                                }

                                if (arrChecklistTypeCount.size() > 0) {
                                    setChecklistTypeCount(arrChecklistTypeCount, arrSiteLead);
                                }
                                Log.e(TAG,"loading dialog is finished");
                                // Dismissed here although one more request follows;
                                // getThreeLayerAuditData dismisses again when it finishes.
                                if (loadingDialog!=null){
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                                snackbar.show();
                            }

                            // Reached after both a success and a non-success status, so the
                            // three-layer audit is requested either way; only an exception skips
                            // it.
                            getThreeLayerAuditData(from_date, to_date);
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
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
                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * Last step: fetches audit values per header and draws them. Unlike the other endpoints, its
     * reply is judged by respCode "200", and the rows come from creatorAL.
     */
    private void getThreeLayerAuditData(String fromDate, String toDate) {
        try {
            Constants.convertDateFormat(fromDate,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Constants.convertDateFormat(toDate,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String bu_Id;
        if(buId==null || buId.isEmpty()){
            bu_Id = "0";
        }else{
            bu_Id = buId;
        }
        String project_Id = "0";
        if(projectId==null || projectId.isEmpty()){
            project_Id  = "0";
        }else{
            project_Id = projectId;
        }
        String div_id;
        if(divId==null || divId.isEmpty()){
            div_id = "0";
        }else{
            div_id = divId;
        }
        String URL = BASE_URL + "getThreeLayerAuditCountGraph?divId=" + div_id + "&buId=" + bu_Id + "&pId=" + project_Id + "&fromDate=" + fromDate + "&toDate=" + toDate + "&role=" + role + "&empId=" + users.getEmployee_id();
        Log.e(TAG, "inspection_url=" + URL);
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            List<String> arrThreeLayerAuditCount = new ArrayList<String>();
                            List<BarEntry> arrChecklistTypeCount = new ArrayList<>();

                            String respCode = jsonObject.getString("respCode");
                            if (respCode.equalsIgnoreCase("200")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("creatorAL");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String typeName = obj.getString("fld_header_name");
                                    // getInt truncates a fractional value, so 66.7 would be drawn
                                    // as 66.
                                    int checklistCount = obj.getInt("fld_percenatge");

                                    BarEntry barEntry = new BarEntry(Float.valueOf(i), Float.valueOf(checklistCount));
                                    arrChecklistTypeCount.add(barEntry);

                                    arrThreeLayerAuditCount.add(typeName);
                                }

                                String[] arr = new String[arrThreeLayerAuditCount.size()];
                                for (int i = 0; i < arrThreeLayerAuditCount.size(); i++) {
                                    arr[i] = arrThreeLayerAuditCount.get(i);
                                }

                                if (arrChecklistTypeCount.size() > 0) {
                                    setThreeLayerAuditCount(arrChecklistTypeCount, arrThreeLayerAuditCount);
                                }
                                Log.e(TAG,"loading dialog is finished");
                                if (loadingDialog!=null){
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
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
                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(stringRequest);
        queue.getCache().clear();
    }


    /**
     * Third step: reads open, closed and rejected counts per permit type plus a total per type,
     * draws both permit charts, then calls getInspectionData whether or not the status was
     * success.
     */
    private void getWorkPermitGraphData(String from_date, String to_date) {
        try {
            Constants.convertDateFormat(from_date,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            Constants.convertDateFormat(to_date,"yyyy-MM-dd","dd-MM-yyyy");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String project_Id,bu_Id;
        // A "0" filter is sent as empty, while the division id is sent as it stands.
        if(buId.equalsIgnoreCase("0")){
            bu_Id = "";
        }else{
            bu_Id = buId;
        }

        if(projectId.equalsIgnoreCase("0")){
            project_Id = "";
        }else{
            project_Id = projectId;
        }

        String URL = BASE_URL + "getWorkPermitGraphsList?projectId=" + project_Id + "&buId=" + bu_Id + "&fromDate=" + from_date + "&toDate=" + to_date + "&empId=" + users.getEmployee_id() + "&role=" + role + "&divId=" + divId;
        Log.e(TAG, "workpermit url=" + URL);
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            ArrayList<String> arrPermitList = new ArrayList<>();
                            ArrayList<String> arrPermitId = new ArrayList<>();
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("workPermitTypeOC");
                                ArrayList<BarEntry> barOpenProgress = new ArrayList<>();
                                ArrayList<BarEntry> barCloseProgress = new ArrayList<>();
                                ArrayList<BarEntry> barRejectProgress = new ArrayList<>();

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    String fld_abbreviation = obj.getString("fld_abbreviation");
                                    String fld_permit_type = obj.getString("fld_permit_type");
                                    String permitId = obj.getString("fld_permit_id");
                                    int total_close = obj.getInt("total_close");
                                    int total_open = obj.getInt("total_open");
                                    int total_reject = obj.getInt("total_reject");

                                    // All three series share x = i, so groupBars can place one
                                    // group per permit type.
                                    barOpenProgress.add(new BarEntry(Float.valueOf(i), Float.valueOf(total_open)));
                                    barRejectProgress.add(new BarEntry(Float.valueOf(i), Float.valueOf(total_reject)));
                                    barCloseProgress.add(new BarEntry(Float.valueOf(i), Float.valueOf(total_close)));
                                    arrPermitList.add(fld_abbreviation);
                                    arrPermitId.add(permitId);
                                }
                                // Each chart is drawn only when its array is non-empty; an empty
                                // array leaves that chart as it was.
                                if (barOpenProgress.size() > 0) {
                                    setWorkPermitOC(barOpenProgress, barCloseProgress, barRejectProgress, arrPermitList, arrPermitId);
                                }

                                ArrayList<String> arrPermitList1 = new ArrayList<>();
                                JSONArray jsonArray1 = jsonObject.getJSONArray("workPermitTypeTotal");
                                ArrayList<BarEntry> barPermitTotal = new ArrayList<>();

                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    JSONObject obj = jsonArray1.getJSONObject(i);
                                    String fld_permit_type = obj.getString("fld_permit_type");
                                    String fld_abbreviation = obj.getString("fld_abbreviation");
                                    arrPermitList1.add(fld_abbreviation);
                                    int total = obj.getInt("total");

                                    barPermitTotal.add(new BarEntry(Float.valueOf(i), Float.valueOf(total)));

                                }

                                String[] arr1 = new String[arrPermitList1.size()];
                                for (int i = 0; i < arrPermitList1.size(); i++) {
                                    arr1[i] = arrPermitList1.get(i);
                                }

                                if (barPermitTotal.size() > 0) {
                                    setWorkPermitTotal(barPermitTotal, arrPermitList1);
                                }

                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                                snackbar.show();
                            }

                            // Runs after success and after a non-success status, which has already
                            // dismissed the loader and shown a Snackbar; only an exception stops
                            // the chain.
                            getInspectionData(from_date, to_date);

                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching work permit data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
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
                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * First step of the chain: reads risk levels, observation types and hazard types, draws the
     * risk rating, total open/closed, observation type and hazard charts, then calls
     * getGraphDataForIncident.
     */
    private void getGraphData(String from_date, String to_date) {
	// "0" means no filter and is sent as an empty value
	String buIdParam = buId;
	if(buIdParam.equalsIgnoreCase("0")){
		buIdParam = "";
	}
	String projectIdParam = projectId;
	if(projectIdParam.equalsIgnoreCase("0")){
		projectIdParam = "";
	}
        // divId is sent as it stands, which is empty when no division is chosen.
        final String URL = BASE_URL + "getObservationGraphList?projectId="+projectIdParam+"&buId="+buIdParam+"&fromDate="+from_date+"&toDate="+to_date+"&empId="+users.getEmployee_id()+"&role="+role+"&divId="+divId;
        Log.e(TAG, "url="+URL);
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println(URL);
                    JSONObject obj = new JSONObject(response);
                    ArrayList<String> chartLabels = new ArrayList<>();
                    ArrayList<String> arrSiteLead = new ArrayList<>();

                    ArrayList<BarEntry> TotalOpen = new ArrayList<>();
                    ArrayList<BarEntry> TotalCrosed = new ArrayList<>();

                    ArrayList<String> arrStatus = new ArrayList<>();
                    // Labels for the two-bar total chart; the tap listener matches "Open" and
                    // "closed" without case.
                    arrStatus.add("Open");
                    arrStatus.add("Closed");
                    // Only a success status is parsed; anything else shows the no-activity
                    // Snackbar and stops the chain.
                    if(obj.getString("status").equalsIgnoreCase("success")){

                        try {

                            // One object per risk level, each with open, closed and time-overrun
                            // counts.
                            JSONArray jsonArraye = obj.getJSONArray("riskRatingGraph");
                            ArrayList<BarEntry> totalOpenWithOverrun = new ArrayList<>();
                            ArrayList<BarEntry> totalclosed = new ArrayList<>();
                            ArrayList<BarEntry> OpenTOGraph = new ArrayList<>();
			    ArrayList<BarEntry> ClosedTOGraph = new ArrayList<>();
                            ArrayList<BarEntry> totalOpenClosed = new ArrayList<>();
                            // Running totals over all levels, each including its time-overrun
                            // count. A level with 3 open, 2 overrun open, 5 closed and 1 overrun
                            // closed adds 5 to OPENTOTL and 6 to CLOSEDTOTAL.
                            int OPENTOTL = 0,CLOSEDTOTAL =0; 
			    for(int j=0;j<jsonArraye.length();j++){
                                JSONObject objects = jsonArraye.getJSONObject(j);
                                String level = objects.getString("level");
                                int tclosed = objects.getInt("total_closed");
                                int topen = objects.getInt("total_open");
				int closedTO = objects.getInt("total_timeoverrun_closed");
                                int openTO = objects.getInt("total_timeoverrun_open");
				OPENTOTL = OPENTOTL + topen + openTO;
				CLOSEDTOTAL = CLOSEDTOTAL + tclosed + closedTO; 
				
                                // Combined closed and overrun-closed per level; totalOpenWithOverrun
                                // holds the matching combined open count.
                                totalclosed.add(new BarEntry(Float.valueOf(j), Float.valueOf((tclosed+closedTO))));
                                totalOpenWithOverrun.add(new BarEntry(Float.valueOf(j), Float.valueOf((topen+openTO))));
				
				// Plain open and closed counts per level; TotalCrosed only decides below whether
				// any level arrived.
				TotalCrosed.add(new BarEntry(Float.valueOf(j), Float.valueOf(tclosed)));
                                TotalOpen.add(new BarEntry(Float.valueOf(j), Float.valueOf(topen)));
                                OpenTOGraph.add(new BarEntry(Float.valueOf(j), Float.valueOf(openTO)));
                                ClosedTOGraph.add(new BarEntry(Float.valueOf(j), Float.valueOf(closedTO)));		    
				
                                arrSiteLead.add(level);
                            }

                            // The total chart gets x = 0 for open and x = 1 for closed, matching
                            // "Open" and "Closed" in arrStatus, which the tap listener maps to
                            // totalopen and totalclose.
                            totalOpenClosed.add(new BarEntry(Float.valueOf(0), Float.valueOf(OPENTOTL)));
                            totalOpenClosed.add(new BarEntry(Float.valueOf(1), Float.valueOf(CLOSEDTOTAL)));
                            // Both risk charts are drawn only when at least one level arrived.
                            if (TotalCrosed.size() > 0)
                            {
                                Log.e(TAG, "Called One");
                                setRiskRating(totalOpenWithOverrun,totalclosed, OpenTOGraph, ClosedTOGraph,arrSiteLead);
				setTotalOpenClosed(totalOpenClosed,arrStatus);
                            }

		// chartLabels is reused as the label list for each chart in turn. It gets a fresh list before
		// each use rather than being cleared, because the previous chart was handed the old list.
		chartLabels = new ArrayList<>();
                            // One bar per observation type, counted by total_no.
                            JSONArray jsonArrayee = obj.getJSONArray("observationTypeGraph");
                            ArrayList<BarEntry> totalObservationType = new ArrayList<>();
                            for(int k=0;k<jsonArrayee.length();k++){

                                JSONObject objects = jsonArrayee.getJSONObject(k);

                                String fld_Observation_type = objects.getString("fld_Observation_type");
                                String abbre = ""; 
				// A null abbreviation becomes an empty label, so the bar is still drawn but has no
				// label.
				if(!objects.isNull("fld_abbreviation")){
				abbre = objects.getString("fld_abbreviation");
				}
				chartLabels.add(abbre); 
				int observationTypeCount = objects.getInt("total_no");
                                totalObservationType.add(new BarEntry(Float.valueOf(k), Float.valueOf(observationTypeCount)));

                            }
			// tmp is filled but never read; the chart receives chartLabels directly.
			String[] tmp = new String[chartLabels.size()];
                              for(int f=0; f < chartLabels.size(); f++) {
                                tmp[f] = chartLabels.get(f);
                               }
			 if(totalObservationType.size()>0)
		setObservationType(totalObservationType,chartLabels);
                            chartLabels = new ArrayList<>();

                            ArrayList<BarEntry> totalHazardType = new ArrayList<>();
                            JSONArray hazardArrayJson = obj.getJSONArray("hazardTypeGraph");
                                for (int m = 0; m < hazardArrayJson.length(); m++) {
                                    JSONObject object = hazardArrayJson.getJSONObject(m);
                                    String hazard_type = object.getString("fld_hazard_type");
                                    String abrr = object.getString("fld_abbreviation");
				// Read with getString, so a hazard row without an abbreviation key ends parsing in
				// the catch block below.
				chartLabels.add(abrr);
                                    int hazardCount = object.getInt("total_no");
                                    totalHazardType.add(new BarEntry(Float.valueOf(m), Float.valueOf(hazardCount)));

                            }
			    String[] tmp1 = new String[chartLabels.size()];
                              for(int f=0; f < chartLabels.size(); f++) {
                                tmp1[f] = chartLabels.get(f);
                               }
			 if(totalHazardType.size()>0)	
		setHazardType(totalHazardType,chartLabels);	

                            // Second step of the chain, reached only when all three arrays above
                            // were parsed.
                            getGraphDataForIncident(from_date,to_date);


                        } catch (Exception e) {

                            // A parse failure dismisses the loader and stops the chain before the
                            // incident request.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching observation data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }


                    }
		    else{
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                        snackbar.show();
                    }


                } catch (Exception e) {

                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching observation data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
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
                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        // 180 seconds per attempt, one retry and a backoff multiplier of 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }
	/**
	 * Second step: reads causes, incident types, injury types and body parts, draws their four
	 * charts, then calls getWorkPermitGraphData. A non-success status or any failure stops the
	 * chain.
	 */
	private void getGraphDataForIncident(String fromdate, String todate){
   // "0" means no filter and is sent as an empty value
   String buIdParam = buId;
   if(buIdParam.equalsIgnoreCase("0")){
                buIdParam ="";
    }
    String projectIdParam = projectId;
    if(projectIdParam.equalsIgnoreCase("0")){
                projectIdParam = "";
    }

		final String URL = BASE_URL + "Incident_Investigation_Analytical_GraphList?projectId="+projectIdParam+"&fromDate="+fromdate+"&toDate="+todate+"&buId="+buIdParam+"&empId="+users.getEmployee_id()+"&role="+role+"&divId="+divId;

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject obj = new JSONObject(response);
                    ArrayList<String>arrSiteLead = new ArrayList<>();
                    ArrayList<BarEntry> modifiedResponse = new ArrayList<>();
                    if (obj.getString("status").equalsIgnoreCase("success")) {
                        ArrayList<String> arrCause = new ArrayList<>();
                        JSONArray causeGraph = obj.getJSONArray("tbl_cause_of_incident_master");
                        ArrayList<BarEntry> causeOfIncidentList = new ArrayList<>();
                        for (int i = 0; i < causeGraph.length(); i++) {
                            JSONObject obj1 = causeGraph.getJSONObject(i);
                            arrCause.add(obj1.getString("fld_cause_of_incident"));
                            // Counts arrive as strings and are parsed as floats, so "4" becomes
                            // 4.0. A non-numeric count throws and ends the chain in the catch
                            // block.
                            float count = Float.valueOf(obj1.getString("count"));
                            causeOfIncidentList.add(new BarEntry(Float.valueOf(i), Float.valueOf(count)));
                            modifiedResponse.add(new BarEntry(i, count));

                        }

			String[] mp = new String[arrCause.size()];
                              for(int f=0; f < arrCause.size(); f++) {
                                mp[f] = arrCause.get(f);
                               }
			
                        if(causeOfIncidentList.size()>0)
			setCauseOfIncident(causeOfIncidentList, arrCause);

                        // A new list rather than clearing the old one, because
                        // setCauseOfIncident's label formatter still holds the old one.
                        arrCause = new ArrayList<>();
                        JSONArray graph = obj.getJSONArray("tbl_ehs_incident_investigation");
                        ArrayList<BarEntry> totalNumberIncident = new ArrayList<>();
                        ArrayList<String> arrIncidentTypeId = new ArrayList<>();
                        for (int j = 0; j < graph.length(); j++) {
                            JSONObject obj1 = graph.getJSONObject(j);
                            String name = obj1.getString("fld_incident_type_nm");
                            String id = obj1.getString("fld_incident_type_id");
                            // Names and ids are added together, so a tapped bar's x finds its type
                            // id in arrIncidentTypeId.
                            arrSiteLead.add(name);
                            arrIncidentTypeId.add(id);
                            float count =  Float.valueOf(obj1.getString("count"));
                            totalNumberIncident.add(new BarEntry(Float.valueOf(j), Float.valueOf(count)));

                        }
                         String[] mps = new String[arrSiteLead.size()];
                              for(int f=0; f < arrSiteLead.size(); f++) {
                                mps[f] = arrSiteLead.get(f);
                               }
                        if(totalNumberIncident.size()>0)
			 setIncidentType(totalNumberIncident,arrSiteLead, arrIncidentTypeId);
                       ArrayList<BarEntry> typeofInjury = new ArrayList<>();
                        JSONArray array = obj.getJSONArray("tbl_type_of_injury_master");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject object = array.getJSONObject(i);
                            String typeInjury = object.getString("fld_type_of_injury");
                            String abr = "";
                            if(object.has("fld_abr")){

                                abr = object.getString("fld_abr");

                            }
                            arrCause.add(typeInjury);
                            float countInjuryType = Float.valueOf(object.getString("count"));
                            typeofInjury.add(new BarEntry(Float.valueOf(i), Float.valueOf(countInjuryType)));
                        }
			String[] mt = new String[arrCause.size()];
                              for(int f=0; f < arrCause.size(); f++) {
                                mt[f] = arrCause.get(f);
                               }
                        if(typeofInjury.size()>0)
		mpgraphforInjuryType(typeofInjury,arrCause);

                        // A fresh list again, since mpgraphforInjuryType keeps a reference to the
                        // previous one.
                        arrCause = new ArrayList<>();
                        ArrayList<BarEntry> bodyPartsJson = new ArrayList<>();
                        JSONArray jArray = obj.getJSONArray("tbl_body_part_injury_master");
                        // Sized to the reply, so the length check below passes exactly when body
                        // parts arrived.
                        Number[] valueSet1 = new Number[jArray.length()];
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject object = jArray.getJSONObject(i);
                            String fld_typeofBodyPart = object.getString("fld_body_part");
                            String abbreviation = "";
                            if(object.has("fld_abr")){
                                abbreviation = object.getString("fld_abr");
                            }
                            arrCause.add(fld_typeofBodyPart);
                            float bodyPartCount = Float.valueOf(object.getString("count"));
                            bodyPartsJson.add(new BarEntry(Float.valueOf(i), Float.valueOf(bodyPartCount)));
                            valueSet1[i] =bodyPartCount;

                        }
			 String[] me = new String[arrCause.size()];
                              for(int f=0; f < arrCause.size(); f++) {
                                me[f] = arrCause.get(f);
                               }
                        if(valueSet1.length > 0)
			 mpgraphforBodyPartInjuryType(bodyPartsJson, arrCause); 

			// Third step, reached only after all four incident arrays were parsed.
			getWorkPermitGraphData(fromdate,todate);
		    }
		    else {
                        // A non-success status dismisses the loader and ends the chain without
                        // refreshing the permit or inspection charts.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                        snackbar.show();
		    }
                 } catch (Exception e) {
                        // A parse failure in any of the four arrays stops the chain here, so the
                        // later charts keep their previous data.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching incident data!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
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
                snackbar.setActionTextColor(ContextCompat.getColor(context,R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Same three-minute timeout, with one retry and a backoff multiplier of 1, as the
        // observation request.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
	 }
}
