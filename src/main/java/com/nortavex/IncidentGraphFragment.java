/*
 * Shows incident analytics as bar charts, and lets a tap on some bars open a drill-down screen
 * scoped to the current filters. onCreateView reads the user's role. For role ids 6, 7 and 13 it
 * chains the filter spinners: getBuData fills the divisions, each division choice refills the BU
 * spinner, each BU choice calls getProjects, and setSpinner(1) refills the project spinner, whose
 * selection finally calls getGraphDataForIncident. That request parses four count arrays and hands
 * each one to a chart setter, which draws the chart and, for the incident type chart, installs a
 * tap listener. The listener picks a target activity from role, divId, buId and projectId. The
 * date range and these id fields are shared state, read by every request and every drill-down
 * Intent.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.github.mikephil.charting.charts.BarChart;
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

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the filter state (division, BU, project, date range) that the network callbacks and the
 * chart tap listeners all read and write. A change to how one path sets these fields must keep the
 * other paths consistent.
 */
public class IncidentGraphFragment extends Fragment {

    /**
     * Hint labels: the tap-to-view-more hints are toggled by the role check in onCreateView, and
     * the scroll hints by the chart setters according to how many labels arrive.
     */
    TextView tv_view_projects,tv_view_division,tv_tap_to_view_more_inspection
            ,tv_three_layer_audit_scroll_right_to_view_more,tv_scroll_left_to_view_more_obser_category,tv_scroll_left_to_view_more_risk_rating
            ,tv_scroll_left_to_view_more_obser_hazard_type,tv_tap_to_view_more_work_permit;

    /**
     * Container of the filter spinners, made visible for role ids 6, 7 and 13, or when projectList
     * has more than two entries.
     */
    LinearLayout spinnerLayout;
    HIChart chart1;
    HIOptions options2;
    HIOptions optionsForUsage;
    HIOptions optionsForInspection;
    HIOptions optionsForCauseOfIncident;
    HITitle title1;
    Context context;
    TextView fromAndToDate ,tv_view_bu;
    HIXAxis xAxis1;
    HIYAxis yAxis1;
    Pie pie;
    /**
     * Divisions built by getBuData, each carrying its own BU list. The division spinner position
     * indexes this list directly, so its order must match the adapter built in setSpinner(2).
     */
    ArrayList<DivisionModel> divisionList;
    /**
     * buList is rebuilt for each division inside getBuData, and projList is the project spinner
     * content built by getProjects with an All entry first. projectList comes from the constructor
     * or the extras, and feeds both the initial project spinner and every drill-down Intent.
     */
    ArrayList<Projects> buList,projList, projectList;
    ArrayAdapter<Projects> projAdapter;
    ArrayAdapter<DivisionModel> divisionAdapter;
    Spinner buSpinner,projectSpinner;
        /**
         * URL of the division request, chosen in getBuData by role id: with the employee id for
         * role ids 7 and 13, or with an empty empId otherwise.
         */
        String BU_LIST = "";
        /**
         * Rotation applied to the x-axis labels of every chart; 0 keeps the labels horizontal.
         */
        float rotationAngle = 0f;
    /**
     * Simple class name used as the log tag.
     */
    private String TAG = this.getClass().getSimpleName();
    String status = "";
    /**
     * Module name from the extras. showHideModule compares it with string resources to decide
     * which cards are shown.
     */
    String module = "";
    /**
     * Selected BU id. It starts as "0", which getGraphDataForIncident sends as empty and the
     * drill-down checks treat as no BU, the same as the empty id of an All entry.
     */
    String buId = "0";
    /**
     * Selected division id. It stays empty until a division is picked, and it is sent unchanged in
     * the graph request and the drill-down Intents.
     */
    String divId = "";
    /**
     * Ids read from the save_bu preferences for role ids 6, 7 and 13. getBuData and getProjects
     * compare them with server ids to turn them back into spinner positions; each defaults to "0"
     * when nothing was saved.
     */
    String buSaved = "";
    String projectSaved = "";
    String divSaved = "";
    /**
     * Selected project id. "0" or empty means all projects, both in the request and in the choice
     * of drill-down screen.
     */
    String projectId = "0";
    /**
     * projects is the user's current project, used by getPosition and by the single-project path;
     * users supplies the EHS role id and the employee id sent with requests.
     */
    Projects projects;
    Users users;
    /**
     * Request dates in yyyy-MM-dd. onCreateView sets them to today and the picker callback
     * replaces them; they are then sent with every graph request and every drill-down Intent.
     */
    String from_date_to_snd = "", to_date_to_snd = "";
    Spinner division_spinner;
    /**
     * Drill-down level derived from the EHS role id in onCreateView. 2 navigates by division, BU
     * and project, and 1 opens the project-level screen directly. 0, which is also the value for
     * any id not listed there, makes bar taps do nothing.
     */
    int role = 0;
    /**
     * Position read before the BU spinner has an adapter; the BU listener only logs it.
     */
    int buSelection = 0;
    /**
     * Last position handled by the division listener, so that a callback for the same position
     * does not rebuild the BU spinner again.
     */
    int divisionSelection = 0;
    /**
     * Counts of division and BU changes handled. While a count is still at its starting value, the
     * saved positions are restored. For example, the first BU callback raises buFLAG to 1 before
     * getProjects, so setSpinner(1) restores the saved project; a second BU pick raises it to 2
     * and the project list then starts at All.
     */
    int divFlag = 0;
    int buFLAG = 0;
    /**
     * Positions in the rebuilt adapters that match the saved ids. They stay 0, the first entry,
     * when no saved id matches.
     */
    int previousBUSelection = 0;
    int previousProjSelection = 0;
    int previousDivisionSelection = 0;
    /**
     * Chart views found in onCreateView. Those set to not draw there stay blank until their setter
     * supplies data and calls setWillNotDraw(false).
     */
    BarChart barChart1,bar_chart_risk_severity,bar_chart_risk_severity_open_closed,bar_chart_hazard,bar_chart_work_permit_open_closed
            ,bar_chart_type_of_injury,bar_chart_incident_type,bar_chart_checklist_type, bar_chart_inspection_type,bar_chart_work_permit_total
            ,bar_chart_three_layer_audit,bar_chart_body_part_injury,bar_chart_incident_of_cause;
    /**
     * Anchor view for the Snackbars shown by the graph request.
     */
    CoordinatorLayout baseLayout;
    /**
     * Prefix for every request URL. The constructor value is replaced by the BASE_URL extra when
     * the activity provides one.
     */
    String BASE_URL;
    /**
     * Tag the picker is shown under, so onResume can find a picker that the fragment manager kept.
     */
    private static final String PICKER_TAG = "PrimeDatePickerBottomSheet";
    /**
     * Loader shown before each graph request, and closed through dismissDialog on success, on a
     * non-success status, on a parse error and on a network error.
     */
    Dialog loadingDialog;
        DismissDialog dismissDialog = new DismissDialog();
    /**
     * Latest picker built. It is kept so that onPause and onResume can detach and reattach the
     * range callback.
     */
    private PrimeDatePicker datePicker = null;
    /**
     * Module cards toggled by showHideModule; each card wraps one chart.
     */
    CardView card_view_inspection,card_view_work_permit_open_closed,card_view_work_permit_total,card_view_inspection_checklist_type,
                card_view_three_layer_audit_graph,observation_rating_open_closed, card_view_observation_rating_wise,card_view_observation_category_graph
                , card_view_observation_hazard_type ,card_view_cause_of_incident_graph,card_view_incident_type_graph, card_view_type_of_injury,card_view_body_part_injury;
    /**
     * Card showing the date range; tapping it opens the picker.
     */
    CardView dateFromToCardview;

    /**
     * Passed unchanged into the bundle of every drill-down Intent.
     */
    Permission permission;

    /**
     * Used when the system recreates the fragment. In that case projects, users, projectList,
     * BASE_URL and permission come only from the activity extras read in onCreateView.
     */
    public IncidentGraphFragment() {

    }
    /**
     * Stores the values every request and drill-down Intent need; onCreateView then overwrites
     * context with the hosting activity.
     */
    public IncidentGraphFragment(Projects projects,Users users, ArrayList<Projects> projectList, String baseUrl, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = baseUrl;
        this.context = context;
        this.permission = permission;
    }

    /**
     * Binds the views and installs the division and BU listeners before any adapter exists, so the
     * first selections reported after layout are caught. It reads the activity extras over the
     * constructor values and derives role. It then starts one of three loading paths: the
     * division, BU and project chain for role ids 6, 7 and 13; a project spinner alone when
     * projectList has more than two entries; or an immediate request for the passed project.
     * Finally it prepares the date picker.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View fragedit = inflater.inflate(R.layout.fragment_ehs_graph, container, false);

        // Replaces the constructor context, so adapters, Volley queues and colour lookups use the
        // hosting activity.
        context = getActivity();

        tv_three_layer_audit_scroll_right_to_view_more = fragedit.findViewById(R.id.tv_three_layer_audit_scroll_right_to_view_more);
        baseLayout = fragedit.findViewById(R.id.openActivity_baseLayout);
        tv_tap_to_view_more_work_permit = fragedit.findViewById(R.id.tv_tap_to_view_more_work_permit);
        tv_view_projects = fragedit.findViewById(R.id.tv_view_projects);
        bar_chart_three_layer_audit=fragedit.findViewById(R.id.bar_chart_three_layer_audit);
        division_spinner = fragedit.findViewById(R.id.division_spinner);
        card_view_three_layer_audit_graph = fragedit.findViewById(R.id.card_view_three_layer_audit_graph);
        tv_view_division = fragedit.findViewById(R.id.tv_view_division);
        tv_tap_to_view_more_inspection = fragedit.findViewById(R.id.tv_tap_to_view_more_inspection);

        bar_chart_risk_severity_open_closed=fragedit.findViewById(R.id.bar_chart_risk_severity_open_closed);

        // Keeps this chart from drawing until setTotalOpenClosed gives it data and clears the
        // flag.
        bar_chart_risk_severity_open_closed.setWillNotDraw(true);
        tv_scroll_left_to_view_more_obser_hazard_type = fragedit.findViewById(R.id.tv_scroll_left_to_view_more_obser_hazard_type);
        tv_scroll_left_to_view_more_obser_category = fragedit.findViewById(R.id.tv_scroll_left_to_view_more_obser_category);
        tv_scroll_left_to_view_more_risk_rating = fragedit.findViewById(R.id.tv_scroll_left_to_view_more_risk_rating);

        // Extras of the hosting activity; when present, they replace the constructor arguments
        // further down.
        Bundle b = getActivity().getIntent().getExtras();

        fromAndToDate = fragedit.findViewById(R.id.tv_date);
        tv_view_bu = fragedit.findViewById(R.id.tv_view_bu);
        spinnerLayout = fragedit.findViewById(R.id.management_spinner_ll);


        buSpinner = fragedit.findViewById(R.id.bu_spinner);
        projectSpinner = fragedit.findViewById(R.id.project_spinner);
        tv_view_projects = fragedit.findViewById(R.id.tv_view_projects);
        loadingDialog = new Dialog(getActivity());
        card_view_inspection_checklist_type = fragedit.findViewById(R.id.card_view_inspection_checklist);
        card_view_inspection = fragedit.findViewById(R.id.card_view_inspection);
        card_view_observation_category_graph = fragedit.findViewById(R.id.card_view_catgory_wise);
        observation_rating_open_closed = fragedit.findViewById(R.id.observation_rating_open_closed);
        card_view_observation_rating_wise = fragedit.findViewById(R.id.observation_rating_wise);
        card_view_work_permit_open_closed = fragedit.findViewById(R.id.card_view_work_permit_open_closed);
        card_view_work_permit_total = fragedit.findViewById(R.id.card_view_work_permit_total);
        card_view_incident_type_graph = fragedit.findViewById(R.id.card_view_incident_type_graph);
        card_view_body_part_injury = fragedit.findViewById(R.id.card_view_body_part_injury);
        card_view_type_of_injury = fragedit.findViewById(R.id.card_view_type_of_injury);

        card_view_observation_hazard_type = fragedit.findViewById(R.id.observation_hazard_type_graph);
        card_view_cause_of_incident_graph = fragedit.findViewById(R.id.cardview_cause_of_incident_graph);
            // Hidden here and again in showHideModule, whose branches never make it visible.
            card_view_observation_hazard_type.setVisibility(View.GONE);

        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // Transparent window background, so only the loader layout is seen around its content.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs before the extras are read, so it uses the base URL passed to the constructor
        // rather than the BASE_URL extra.
        Constants.setLogoOnLoader((ImageView) loadingDialog.findViewById(R.id.iv_logo),BASE_URL,getActivity());
        // Read while the division spinner has no adapter yet, so the first position reported after
        // setSpinner(2) differs from it and is handled as a change.
        divisionSelection = division_spinner.getSelectedItemPosition();
        // A new division refills the BU spinner from that division's BU list. Setting a non-empty
        // adapter makes the BU spinner report a selection, which sets buId and calls getProjects.
        // A division change therefore reloads the projects, and through them the graphs.
        division_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Skips the rebuild when the reported position is the one already handled.
                if (divisionSelection != pos) {
                    // Once this count is above 0, setSpinner(2) no longer restores the saved
                    // division.
                    divFlag = divFlag + 1;
                    DivisionModel dm = (DivisionModel) parent.getSelectedItem();
                    // The division id is stored before the BU spinner is rebuilt, because the BU
                    // callback that follows builds its project URL from divId.
                    divId = dm.getDiv_id();

                    ArrayList<Projects> list = new ArrayList<>();


                    // A division for which getBuData kept no BU never had setBuModel called, so
                    // its list is null and an empty adapter is used instead. With no items, the BU
                    // spinner then reports no selection and the projects are not reloaded.
                    if (divisionList.get(pos).getBuModel() != null) {
                        list = divisionList.get(pos).getBuModel();
                    }

                    ArrayAdapter arrayAdapter_state = new ArrayAdapter(context ,R.layout.layout_textview, list);

                    arrayAdapter_state.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    buSpinner.setAdapter(arrayAdapter_state);

                    // Only before any BU callback has run is the saved BU position from getBuData
                    // restored. Later division changes start at the first BU of the new list.
                    if (buFLAG == 0) {
                        buSpinner.setSelection(previousBUSelection);
                    }
                }
                // Recorded after the check, so the next callback compares against the position
                // just handled.
                divisionSelection = pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });

        // Read while the BU spinner has no adapter; used only in the log line below.
        buSelection = buSpinner.getSelectedItemPosition();
        // Fires for each BU adapter set by the division listener and for each pick by the user.
        // Every call reloads that BU's projects, and the incremented buFLAG tells setSpinner(1)
        // whether the saved project should still be restored.
        buSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                Log.e(TAG, "buSel=" + buSelection + ",pos=" + pos);
                buFLAG = buFLAG + 1;
                Projects dm = (Projects) parent.getSelectedItem();
                // The BU spinner holds Projects items, so the BU id comes from getProjectId. The
                // All entry carries an empty id, which getProjects then sends as an empty buId.
                buId = dm.getProjectId();
                getProjects(buId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

        });
        // Lets the back button close the loader while a request is still running.
        loadingDialog.setCancelable(true);
        if (b != null) {
           // Keeps the constructor's URL when the extras have no BASE_URL key.
           BASE_URL = b.getString("BASE_URL",BASE_URL);
            // Unlike BASE_URL, these replace the constructor values even when their key is absent;
            // Bundle returns null in that case.
            projects = (Projects) b.getSerializable("projects");
            users = (Users) b.getSerializable("users");
            projectList = (ArrayList<Projects>) b.getSerializable("projectlist");
            permission= (Permission) b.getSerializable("permission");
            module=b.getString(Constants.module);
            status=b.getString("status");
        }

        // Maps EHS role ids to the drill-down level: 6, 7 and 13 give 2; 10 gives 0; 11, 12 and 14
        // give 1. Any other id leaves role at its default of 0, so its bar taps open nothing.
        String role_id = users.getEhsRoleId();
        if (role_id.equalsIgnoreCase("6")) {
            role = 2;
        } else if (role_id.equalsIgnoreCase("7")) {
            role = 2;
        } else if (role_id.equalsIgnoreCase("13")) {
            role = 2;
        }else if (role_id.equalsIgnoreCase("10")) {
            role = 0;
        } else if (role_id.equalsIgnoreCase("11")) {
            role = 1;
        }else if (role_id.equalsIgnoreCase("12")) {
            role = 1;
        }else if (role_id.equalsIgnoreCase("14")) {
            role = 1;
        }

        // The tap-to-view-more hints appear only for the role ids that map to level 2, the ones
        // whose taps can open division, BU and project screens.
        if (role_id.equalsIgnoreCase("6")||role_id.equalsIgnoreCase("7")
                || role_id.equalsIgnoreCase("13")) {
            tv_tap_to_view_more_inspection.setVisibility(View.VISIBLE);
            tv_tap_to_view_more_work_permit.setVisibility(View.VISIBLE);
        }else {
            tv_tap_to_view_more_inspection.setVisibility(View.GONE);
            tv_tap_to_view_more_work_permit.setVisibility(View.GONE);
        }


        if (users != null) {

            // An empty or null role id skips all three loading paths. Only the project spinner set
            // up below can then start a graph request, through its first selection callback.
            if (users.getEhsRoleId() != null && !users.getEhsRoleId().isEmpty()) {
                // Division path: restores the saved filter ids, sets the range to today, shows the
                // spinners and starts the division request. The graphs load only at the end of the
                // chain, when the project spinner reports a selection.
                if (users.getEhsRoleId().equalsIgnoreCase("6")
                        || users.getEhsRoleId().equalsIgnoreCase("7")
                        || users.getEhsRoleId().equalsIgnoreCase("13")) {

                    // The save_bu preferences hold the last chosen bu, project and division ids.
                    // "0" is returned for a missing key, which leaves the saved positions at the
                    // first entry unless a server id equals "0".
                    SharedPreferences prefs = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                    buSaved = prefs.getString("bu", "0");
                    projectSaved = prefs.getString("project", "0");
                    divSaved = prefs.getString("division", "0");
                    Log.e("RECEIVED SAVED:", "bu: " + buSaved);
                    Log.e("RECEIVED SAVED:", "project: " + projectSaved);
                    Log.e("RECEIVED SAVED:", "division: " + divSaved);

                    // Defaults the range to today in yyyy-MM-dd, the format the request expects.
                    // The label shows the same strings until the picker replaces them with
                    // dd-MM-yyyy.
                    from_date_to_snd = Constants.getCurrentDateTime("yyyy-MM-dd");
                    to_date_to_snd = from_date_to_snd;
                    fromAndToDate.setText(from_date_to_snd + " to " + to_date_to_snd);

                    spinnerLayout.setVisibility(View.VISIBLE);
                    getBuData();
                }  else if (projectList.size() > 2) {
                    division_spinner.setVisibility(View.GONE);
                    buSpinner.setVisibility(View.GONE);
                    tv_view_division.setVisibility(View.GONE);

                    spinnerLayout.setVisibility(View.VISIBLE);
                    projectSpinner.setVisibility(View.VISIBLE );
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
                    // The request is scoped to the passed project; buId stays "0" and divId stays
                    // empty, so both go out empty.
                    projectId = projects.getProjectId();
                    String currentDate = Constants.getCurrentDateTime("yyyy-MM-dd");
                    from_date_to_snd = currentDate;
                    to_date_to_snd = currentDate;
                    // The loader is shown before the request and closed by each of its response
                    // paths.
                    loadingDialog.show();
                    fromAndToDate.setText(currentDate + " to " + currentDate);

                    getGraphDataForIncident(from_date_to_snd, to_date_to_snd);
                }
            }
        }
            // Runs for every role. The spinner starts with projectList, and on the division path
            // setSpinner(1) later swaps in the chosen BU's projects.
            ArrayAdapter arrayAdapter = new ArrayAdapter(context ,R.layout.layout_textview, projectList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            projectSpinner.setAdapter(arrayAdapter);

            // Preselects the passed project, so the first selection callback requests its graphs.
            int position = getPosition();
            projectSpinner.setSelection(position);
            // Every project selection sets projectId and reloads the graphs with the current date
            // range. This includes the first selection the spinner reports after layout, and the
            // one after setSpinner(1) swaps the adapter.
            projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    Projects dm = (Projects) parent.getSelectedItem();
                    projectId = dm.getProjectId();

                    Log.e(TAG, "pId12=" + projectId);
                    // A project id of 67 is sent as empty, the same value the All entry carries.
                    if(projectId.equalsIgnoreCase("67")){
                        projectId="";
                    }
                    loadingDialog.show();
                    getGraphDataForIncident(from_date_to_snd,to_date_to_snd);
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }

            });

        // changeDateFormat parses with English names, so the picker's calendar is created with the
        // same locale, in the civil calendar.
        CalendarType calendarType = CalendarType.CIVIL;
        final Locale locale = Locale.ENGLISH;
        PickType pickType = PickType.RANGE_START;
         bar_chart_hazard=fragedit.findViewById(R.id.bar_chart_hazard);
        // Charts are held back from drawing until their setters supply data and clear this flag.
        // The checklist, work permit open/closed and three-layer audit charts are not held back
        // this way.
        bar_chart_hazard.setWillNotDraw(true);
         bar_chart_body_part_injury=fragedit.findViewById(R.id.bar_chart_body_part_injury);
        bar_chart_body_part_injury.setWillNotDraw(true);
         bar_chart_work_permit_total = fragedit.findViewById(R.id.bar_chart_work_permit_total);
        bar_chart_work_permit_total.setWillNotDraw(true);
         bar_chart_incident_of_cause = fragedit.findViewById(R.id.bar_chart_incident_of_cause);
        bar_chart_incident_of_cause.setWillNotDraw(true);

         bar_chart_incident_type=fragedit.findViewById(R.id.bar_chart_incident_type);
        bar_chart_incident_type.setWillNotDraw(true);
         bar_chart_checklist_type=fragedit.findViewById(R.id.bar_chart_checklist_type);
         bar_chart_inspection_type=fragedit.findViewById(R.id.bar_chart_inspection_type);
        bar_chart_inspection_type.setWillNotDraw(true);
         bar_chart_type_of_injury=fragedit.findViewById(R.id.bar_chart_type_of_injury);
        bar_chart_type_of_injury.setWillNotDraw(true);
         bar_chart_work_permit_open_closed = fragedit.findViewById(R.id.bar_chart_work_permit_open_closed);
        dateFromToCardview = fragedit.findViewById(R.id.card_date_range);
        // Picker theme from LightThemeFactory that only changes the font, here to the bundled font
        // at this path.
        ThemeFactory theme = getDefaultTheme("font/Roboto-Regular.ttf");
        // Date the picker opens on.
        final PrimeCalendar today = CalendarFactory.newInstance(calendarType, locale);
         barChart1 = fragedit.findViewById(R.id.bar_any_chart);
        barChart1.setWillNotDraw(true);
         bar_chart_risk_severity = fragedit.findViewById(R.id.bar_chart_risk_severity);
        bar_chart_risk_severity.setWillNotDraw(true);
        // Called after every card is bound, because it sets the visibility of each module card.
        showHideModule();
        // Builds a fresh picker on each tap and shows it under PICKER_TAG, so that onResume can
        // find it again if the fragment manager restores it.
        dateFromToCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePicker = PrimeDatePicker.Companion.bottomSheetWith(today)
                        .pickRangeDays(rangeDaysPickCallback)
                        .applyTheme(theme)
                        .build();
                datePicker.show(getActivity().getSupportFragmentManager(), PICKER_TAG);
            }
        });

        // Built up front so that datePicker is not null before the first tap; this instance is not
        // shown here.
        datePicker = PrimeDatePicker.Companion.bottomSheetWith(today)
                .pickRangeDays(rangeDaysPickCallback)
                .applyTheme(theme)
                .build();
        return fragedit;

    }

    /**
     * Loads the projects of one BU within the current division, then rebuilds the project spinner
     * through setSpinner(1). The list starts with an All entry whose empty id means every project.
     * On a network error only a log line is written, and the spinner keeps its previous content.
     */
    private void getProjects(String buId) {
        projList = new ArrayList<>();
        Projects selectProject = new Projects();
        selectProject.setProjectId("");
        selectProject.setProjectname("All");
        projList.add(selectProject);
        // buId and divId are appended without encoding; an All BU sends an empty buId and an
        // unpicked division an empty divId.
        String GET_PROJECTS = BASE_URL + "getProjectListByBUId?buId=" + buId + "&division=" + divId;

        StringRequest stringRequest = new StringRequest(GET_PROJECTS, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject obj = new JSONObject(response);
                    // Any status other than success leaves the spinner unrefreshed, so the
                    // previous BU's projects stay listed.
                    if (obj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray noticeArray = obj.getJSONArray("projectList");

                        for (int i = 0; i < noticeArray.length(); i++) {
                            Projects projects1 = new Projects();
                            JSONObject post = noticeArray.getJSONObject(i);


                            // Reads the field rather than the parameter. Both hold the same id,
                            // because the BU listener sets the field before calling.
                            if (IncidentGraphFragment.this.buId != null && !IncidentGraphFragment.this.buId.isEmpty()) {

                                String projectName = post.optString("fld_program_name", "");
                                // A server row named All, in any case, is dropped, so the list
                                // keeps only the All entry added first.
                                if (!projectName.equalsIgnoreCase("All")) {
                                    String projectId1 = post.optString("fld_program_id", "");
                                    projects1.setProjectname(projectName);
                                    projects1.setProjectId(projectId1);
                                    projList.add(projects1);
                                    // The saved project's index counts the leading All entry. For
                                    // example, the second kept project is at index 2.
                                    if (projectSaved.equalsIgnoreCase(projectId1)) {
                                            previousProjSelection = projList.size() - 1;
                                    }
                                }
                            }


                        }
                        // Rebuilding the adapter makes the project spinner report a selection,
                        // which reloads the graphs.
                        setSpinner(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, error -> Log.e("VolleyError", error.toString()));

        // Initial timeout of 180000 ms, one retry, backoff multiplier 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // A new request queue is created for each call rather than shared across requests.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Builds divisionList from the division request, each division carrying its BU list, then
     * fills the division spinner through setSpinner(2). For role ids 7 and 13 the request carries
     * the employee id and no All choices are added. For the other role id on this path, a leading
     * synthetic division with an empty id and an All BU comes first, and each division's BUs start
     * with All. While parsing, the saved division and BU ids are turned into spinner positions.
     */
    private void getBuData() {
        divisionList = new ArrayList<>();
        buList = new ArrayList<>();
        projList = new ArrayList<>();


        ArrayList<Projects> selectBU = new ArrayList<>();

        String urlDiv = BASE_URL + "getDivisionMasterList";
        if (users.getEhsRoleId().equalsIgnoreCase("7") ||
                users.getEhsRoleId().equalsIgnoreCase("13")) {
            BU_LIST = urlDiv + "?empId=" + users.getEmployee_id();
        } else {
            BU_LIST = urlDiv + "?empId=";
            // Synthetic first division with an empty id. Its BU list is the current buList holding
            // only All; buList is reassigned for each server division below, so this entry keeps
            // that one-item list.
            DivisionModel divisionModel = new DivisionModel();
            divisionModel.setDiv_id("");
            divisionModel.setDiv_name("JMC");

            Projects projects1 = new Projects();
            projects1.setProjectId("");
            projects1.setProjectname("All");

            buList.add(projects1);

            selectBU.add(projects1);
            divisionModel.setBuModel(buList);
            divisionList.add(divisionModel);
        }

            StringRequest stringRequest = new StringRequest(BU_LIST, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject obj = new JSONObject(response);
                        if (obj.getString("status").equalsIgnoreCase("success")) {
                            JSONArray noticeArray = obj.getJSONArray("divList");
                            // Each server division becomes one DivisionModel, added in response
                            // order, so the division's position k in the response fixes its
                            // spinner position.
                            for (int k = 0; k < noticeArray.length(); k++) {
                                JSONObject post = noticeArray.getJSONObject(k);
                                    String name = post.optString("fld_segment_name");
                                    String div_id = post.optString("fld_segment_master_id");
                                    DivisionModel divisionModel = new DivisionModel();
                                    divisionModel.setDiv_id(div_id);
                                    divisionModel.setDiv_name(name);
                                    // A new list for each division, so that each DivisionModel
                                    // keeps its own BUs.
                                    buList = new ArrayList<>();
                                    Projects projects1;
                                    // All is placed at the top of each division's BUs, except for
                                    // role ids 7 and 13.
                                    if (!users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
                                        projects1 = new Projects();
                                        projects1.setProjectId("");
                                        projects1.setProjectname("All");
                                        buList.add(projects1);
                                    }
                                    JSONArray buArray = post.optJSONArray("buAL");
                                    for (int i = 0; i < buArray.length(); i++) {
                                        projects1 = new Projects();
                                        JSONObject post1 = buArray.getJSONObject(i);

                                        String bu_name = post1.optString("fld_business_unit_name", "");
                                        // BUs named All, HO, BOT or AL, in any case, are dropped,
                                        // so they never appear and never count toward a saved BU
                                        // position.
                                        if (!bu_name.equalsIgnoreCase("All")&&!bu_name.equalsIgnoreCase("HO") && !bu_name.equalsIgnoreCase("BOT") && !bu_name.equalsIgnoreCase("AL")) {
                                            String projectId1 = post1.optString("fld_business_unit_id", "");
                                            projects1.setProjectname(bu_name);
                                            projects1.setProjectId(projectId1);
                                            buList.add(projects1);

                                            // Called for each kept BU with the same list. A
                                            // division with at least one kept BU therefore gets
                                            // its list, while one with none keeps a null list.
                                            divisionModel.setBuModel(buList);
                                            Log.e(TAG, "divSaved=" + divSaved +
                                                    "div_id=" + div_id +
                                                    ",k=" + k);
                                            // The saved division maps to k for role ids 7 and 13,
                                            // and to k + 1 otherwise, because the synthetic entry
                                            // sits at index 0. For example, a match on the third
                                            // server division (k = 2) gives position 3 for role id
                                            // 6.
                                            if (divSaved.equalsIgnoreCase(div_id)) {

                                                if (users.getEhsRoleId().equalsIgnoreCase("7") ||
                                                        users.getEhsRoleId().equalsIgnoreCase("13")) {
                                                    previousDivisionSelection =  k;
                                                 } else {
                                                    previousDivisionSelection =  k + 1;
                                                    Log.e("RECEIVED SAVED:", "division at number: " + previousDivisionSelection);
                                                }
                                            }
                                            // The saved BU position is the index of the BU just
                                            // added to buList, so skipped names are not counted.
                                            if (buSaved.equalsIgnoreCase(projectId1)) {
                                                // With All at index 0, the first kept BU is at
                                                // position 1. For role ids 7 and 13 there is no All,
                                                // so it is at position 0.
                                                previousBUSelection = buList.size() - 1;
                                            }
                                        }
                                    }
                                    // Every server division is added, including one that kept no
                                    // BU, whose list then stays null.
                                    divisionList.add(divisionModel);
                            }
                            // Fills the division spinner. Its first selection callback starts the
                            // chain that rebuilds the BU list, loads the projects and then the
                            // graphs.
                            setSpinner(2);
                            setSpinner(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("VolleyError", error.toString());
                }
            });
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            requestQueue.add(stringRequest);
    }

    /**
     * Rebuilds one spinner's adapter: 1 rebuilds the project spinner from projList, and 2 rebuilds
     * the division spinner from divisionList. Each restores its saved position only on the first
     * load; any other value changes nothing.
     */
    private void setSpinner(int position) {
        switch (position) {
            case 1:
                projAdapter = new ArrayAdapter<>(context,R.layout.layout_textview, projList);
                projAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                projectSpinner.setAdapter(projAdapter);
                // buFLAG is 1 after the first BU callback, so the saved project is restored only
                // for the projects loaded by that first callback.
                if (buFLAG <= 1) {
                    projectSpinner.setSelection(previousProjSelection);
                }
                break;
            case 2:
                divisionAdapter = new ArrayAdapter<>(context,R.layout.layout_textview, divisionList);
                divisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                division_spinner.setAdapter(divisionAdapter);
                // divFlag stays 0 until the division listener handles a change, so the saved
                // division is restored on the first fill.
                if (divFlag == 0) {
                    division_spinner.setSelection(previousDivisionSelection);
                }
                break;

        }
    }

    /**
     * Hides every module card, then shows the cards for the module name from the extras, compared
     * with string resources ignoring case. An unmatched name leaves all of them hidden. The
     * observation category and hazard type cards stay hidden in every branch, and the three-layer
     * audit card is not touched here.
     */
    private void showHideModule() {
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
        // The all module shows exactly the cards the four other branches show between them.
        if (module.equalsIgnoreCase(getResources().getString(R.string.all))) {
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
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.observation))) {
            card_view_observation_category_graph.setVisibility(View.GONE);
            card_view_observation_hazard_type.setVisibility(View.GONE);
            card_view_observation_rating_wise.setVisibility(View.VISIBLE);
            observation_rating_open_closed.setVisibility(View.VISIBLE);
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.incident_and_investigation))) {
            card_view_body_part_injury.setVisibility(View.VISIBLE);
            card_view_incident_type_graph.setVisibility(View.VISIBLE);
            card_view_type_of_injury.setVisibility(View.VISIBLE);
            card_view_cause_of_incident_graph.setVisibility(View.VISIBLE);
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.work_permit))) {
            card_view_work_permit_total.setVisibility(View.VISIBLE);
            card_view_work_permit_open_closed.setVisibility(View.VISIBLE);
        } else if (module.equalsIgnoreCase(getResources().getString(R.string.inspection_and_checklist))) {
            card_view_inspection.setVisibility(View.VISIBLE);
            card_view_inspection_checklist_type.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Draws one bar per audit, with its count at x = index. The labels are looked up from the
     * parallel name list by that x, so entry i must be at x = i, in the same order as the names.
     */
    private void setThreeLayerAuditCount(List<BarEntry> arrThreeLayerAuditCount, final List<String>  arrThreeLayerAudit) {
        final BarDataSet set1;

        set1 = new BarDataSet(arrThreeLayerAuditCount, "3 Layer Audit");
        set1.setValueFormatter(new DecimalRemover());
        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#3EA9FB"));
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(set1);
        BarData barData = new BarData(barDataSets);
        barData.setValueTextSize(10f);
        // Bars take 0.4 of each x unit, leaving 0.6 between neighbours.
        float barWidth = 0.4f;
        barData.setBarWidth(barWidth);

        XAxis xAxis = bar_chart_three_layer_audit.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        // Turns an axis position into a name: position 2.0 reads index 2. Positions outside 0 to
        // size - 1 get an empty label, and names of 17 or more characters are cut by ellipsize to
        // 14 characters plus an ellipsis.
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG,"value="+(int)value);

                if ((int) value > -1 && (int) value < arrThreeLayerAudit.size()) {
                    String text = arrThreeLayerAudit.get((int) value);
                    return ellipsize(text, 17);
                }

                return "";
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // With the axis's default granularity of 1, labels stay on whole positions, so one name is
        // never printed at two fractional positions.
        xAxis.setGranularityEnabled(true);

        YAxis leftYAxis = bar_chart_three_layer_audit.getAxisLeft();
        bar_chart_three_layer_audit.getDescription().setEnabled(false);
        // Both y axes start at 0, so bars grow from zero. Their labels are hidden, so the floor
        // formatters only take effect if the labels are turned back on.
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setDrawLabels(false);
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightYAxis = bar_chart_three_layer_audit.getAxisRight();
        rightYAxis.setDrawLabels(false);
        rightYAxis.setAxisMinimum(0f);
        rightYAxis.setDrawAxisLine(false);

        rightYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        bar_chart_three_layer_audit.getDescription().setEnabled(false);
        // Data must be set before setVisibleXRange, because the visible range is scaled against
        // the axis range the data produces.
        bar_chart_three_layer_audit.setData(barData);
        bar_chart_three_layer_audit.setWillNotDraw(false);
        bar_chart_three_layer_audit.notifyDataSetChanged();
        bar_chart_three_layer_audit.invalidate();
        bar_chart_three_layer_audit.resetViewPortOffsets();
        // At most four x units are visible at once; further bars are reached by dragging.
        bar_chart_three_layer_audit.setVisibleXRange(0f, 4f);
        // Extra bottom space for the axis labels, on top of the chart's own offsets.
        bar_chart_three_layer_audit.setExtraOffsets(5f,5f,5f,15f);
        // More than four names means some bars lie outside the visible range, so the scroll hint
        // is shown.
        if (arrThreeLayerAudit.size() > 4) {
            tv_three_layer_audit_scroll_right_to_view_more.setVisibility(View.VISIBLE);
        } else {
            tv_three_layer_audit_scroll_right_to_view_more.setVisibility(View.GONE);
        }
    }

    /**
     * Same single-set layout as setThreeLayerAuditCount, for the checklist chart, with no scroll
     * hint. The entries' x values must be indices into arrSiteLead.
     */
    private void setChecklistTypeCount(List<BarEntry> arrIncidentTypeCount, final List<String>  arrSiteLead) {
        final BarDataSet set1;
        set1 = new BarDataSet(arrIncidentTypeCount, "Inspection Tracker");
        set1.setValueFormatter(new DecimalRemover());
        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#3EA9FB"));
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(set1);
        BarData barData = new BarData(barDataSets);
        barData.setValueTextSize(10f);
        float barWidth = 0.4f;
        barData.setBarWidth(barWidth);

        XAxis xAxis = bar_chart_checklist_type.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG,"value="+(int)value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    String text = arrSiteLead.get((int) value);
                    return ellipsize(text, 17);
                }

                return "";
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setGranularityEnabled(true);

        YAxis leftYAxis = bar_chart_checklist_type.getAxisLeft();
        bar_chart_checklist_type.getDescription().setEnabled(false);
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setDrawLabels(false);
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightYAxis = bar_chart_checklist_type.getAxisRight();
        rightYAxis.setDrawLabels(false);
        rightYAxis.setAxisMinimum(0f);
        rightYAxis.setDrawAxisLine(false);

        rightYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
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
     * Draws inspection counts and, on a bar tap, opens a drill-down for that inspection type.
     * arrInspectionId must be parallel to the entries, because the tapped entry's x, cast to int,
     * is the index of the id sent as inspection_type_id.
     */
    private void setInspectionTypeCount(List<BarEntry> arrInspectionTypeCount, final List<String>  arrSiteLead, final ArrayList<String> arrInspectionId)
    {

        bar_chart_inspection_type.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                String inspection_id_st = arrInspectionId.get((int) e.getX());
                // Role 2 drills down from the widest filter still open. With no division (empty or
                // "0") it opens DivisionWiseEHSGraph; with a division but no BU,
                // BuWiseGraphActivity; with a BU but no project, EHSGraphProjectActivity; with a
                // project, EHSGraphDetailActivity. For example, a set divId with an empty buId
                // opens BuWiseGraphActivity with that divisionId.
                if (role == 2) {
                    if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")) {
                        if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")
                                && (buId == null || buId.isEmpty() || buId.equalsIgnoreCase("0"))) {
                            Log.e(TAG, "BU  API called");
                            // Each target receives the same bundle of projects, users, permission,
                            // projectList and BASE_URL. The scope id, date range, inspection id
                            // and title are added as separate extras.
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("projects", projects);
                            b.putSerializable("users", users);
                            b.putSerializable("permission", permission);
                            b.putSerializable("projectlist", projectList);
                            b.putString("BASE_URL", BASE_URL);

                            intent.putExtras(b);
                            intent.putExtra(Constants.divisionId, divId);
                            // Sent empty, since this tap concerns inspections rather than permits.
                            intent.putExtra(Constants.work_permit_type, "");
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.inspection_type_id, inspection_id_st);
                            intent.putExtra(Constants.title, getResources().getString(R.string.inspection));
                            startActivity(intent);
                        } else if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")) {
                            if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")
                                    && (projectId == null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))) {
                                Log.e(TAG, "Project  API called");
                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("projects", projects);
                                b.putSerializable("users", users);
                                b.putSerializable("permission", permission);
                                b.putSerializable("projectlist", projectList);
                                b.putString("BASE_URL", BASE_URL);

                                intent.putExtras(b);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.work_permit_type, "");
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.inspection_type_id, inspection_id_st);
                                intent.putExtra(Constants.title, getResources().getString(R.string.inspection));
                                startActivity(intent);
                            } else if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {
                                if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(getActivity(), EHSGraphDetailActivity.class);
                                    Bundle b = new Bundle();
                                    b.putSerializable("projects", projects);
                                    b.putSerializable("users", users);
                                    b.putSerializable("permission", permission);
                                    b.putSerializable("projectlist", projectList);
                                    b.putString("BASE_URL", BASE_URL);

                                    intent.putExtras(b);
                                    intent.putExtra(Constants.inspection_type_id, inspection_id_st);
                                    // The permit id is sent empty on the project-level screen,
                                    // because only the inspection type is being filtered.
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
                                Bundle b = new Bundle();
                                b.putSerializable("projects", projects);
                                b.putSerializable("users", users);
                                b.putSerializable("permission", permission);
                                b.putSerializable("projectlist", projectList);
                                b.putString("BASE_URL", BASE_URL);

                                intent.putExtras(b);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.work_permit_type, "");
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.inspection_type_id, inspection_id_st);
                                intent.putExtra(Constants.title, getResources().getString(R.string.inspection));
                                startActivity(intent);
                            }
                        } else {
                            Log.e(TAG, "BU  API called");
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("projects", projects);
                            b.putSerializable("users", users);
                            b.putSerializable("permission", permission);
                            b.putSerializable("projectlist", projectList);
                            b.putString("BASE_URL", BASE_URL);

                            intent.putExtras(b);
                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.work_permit_type, "");
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.inspection_type_id, inspection_id_st);
                            intent.putExtra(Constants.title, getResources().getString(R.string.inspection));
                            startActivity(intent);
                        }
                    } else {
                        // No division chosen, so the division-wide screen opens, with divId as it
                        // is, possibly empty.
                        Log.e(TAG, "Division  API called");
                        Intent intent = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                        Bundle b = new Bundle();
                        b.putSerializable("projects", projects);
                        b.putSerializable("users", users);
                        b.putSerializable("permission", permission);
                        b.putSerializable("projectlist", projectList);
                        b.putString("BASE_URL", BASE_URL);

                        intent.putExtras(b);
                        intent.putExtra(Constants.divisionId, divId);
                        intent.putExtra(Constants.work_permit_type, "");
                        intent.putExtra(Constants.from_date, from_date_to_snd);
                        intent.putExtra(Constants.to_date, to_date_to_snd);
                        intent.putExtra(Constants.inspection_type_id, inspection_id_st);
                        intent.putExtra(Constants.title, getResources().getString(R.string.inspection));
                        startActivity(intent);
                    }

                } else if (role == 1) {
                    Intent intent = new Intent(getActivity(), EHSGraphDetailActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("projects", projects);
                    b.putSerializable("users", users);
                    b.putSerializable("permission", permission);
                    b.putSerializable("projectlist", projectList);
                    b.putString("BASE_URL", BASE_URL);

                    intent.putExtras(b);
                    intent.putExtra(Constants.inspection_type_id, inspection_id_st);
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
        final BarDataSet set1;
        set1 = new BarDataSet(arrInspectionTypeCount, "Inspection Tracker");
        set1.setValueFormatter(new DecimalRemover());
        set1.setDrawIcons(false);
        set1.setColor(Color.parseColor("#3EA9FB"));
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(set1);
        BarData barData = new BarData(barDataSets);
        barData.setValueTextSize(10f);
        float barWidth = 0.4f;
        barData.setBarWidth(barWidth);

        XAxis xAxis = bar_chart_inspection_type.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG,"value="+(int)value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    String text = arrSiteLead.get((int) value);
                    return ellipsize(text, 17);
                }

                return "";
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setGranularityEnabled(true);

        YAxis leftYAxis = bar_chart_inspection_type.getAxisLeft();
        bar_chart_inspection_type.getDescription().setEnabled(false);
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setDrawLabels(false);
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightYAxis = bar_chart_inspection_type.getAxisRight();
        rightYAxis.setDrawLabels(false);
        rightYAxis.setAxisMinimum(0f);
        rightYAxis.setDrawAxisLine(false);

        rightYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        // Scale and pinch zoom are turned off, and no visible x range is set, so every bar of this
        // chart stays within the chart width.
        bar_chart_inspection_type.setExtraOffsets(5f,5f,5f,15f);

        bar_chart_inspection_type.getDescription().setEnabled(false);
        bar_chart_inspection_type.setData(barData);
        bar_chart_inspection_type.setScaleEnabled(false);
        bar_chart_inspection_type.setPinchZoom(false);
        bar_chart_inspection_type.setWillNotDraw(false);
        bar_chart_inspection_type.notifyDataSetChanged();
        bar_chart_inspection_type.invalidate();
        bar_chart_inspection_type.resetViewPortOffsets();


    }

    /**
     * Single-set work permit totals, with the same axis rules as the other single-set setters; it
     * has no tap listener and no scroll hint.
     */
    private void setWorkPermitTotal(List<BarEntry> arrWorkPermitTotalCount, final List<String>  arrSiteLead) {
        final BarDataSet set1;

        set1 = new BarDataSet(arrWorkPermitTotalCount, "Work Permit");
        set1.setValueFormatter(new DecimalRemover());
        set1.setDrawIcons(false);

        set1.setColor(Color.parseColor("#3EA9FB"));
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(set1);
        BarData barData = new BarData(barDataSets);
        barData.setValueTextSize(10f);
        float barWidth = 0.4f;
        barData.setBarWidth(barWidth);
        XAxis xAxis = bar_chart_work_permit_total.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG,"value="+(int)value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    String text = arrSiteLead.get((int) value);
                    return ellipsize(text, 17);
                }

                return "";
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setGranularityEnabled(true);

        YAxis leftYAxis = bar_chart_work_permit_total.getAxisLeft();
        bar_chart_work_permit_total.getDescription().setEnabled(false);
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setDrawLabels(false);
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightYAxis = bar_chart_work_permit_total.getAxisRight();
        rightYAxis.setDrawLabels(false);
        rightYAxis.setAxisMinimum(0f);
        rightYAxis.setDrawAxisLine(false);

        rightYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        bar_chart_work_permit_total.getDescription().setEnabled(false);
        bar_chart_work_permit_total.setData(barData);
        bar_chart_work_permit_total.setWillNotDraw(false);
        bar_chart_work_permit_total.notifyDataSetChanged();
        bar_chart_work_permit_total.invalidate();
        bar_chart_work_permit_total.resetViewPortOffsets();
        bar_chart_work_permit_total.setVisibleXRange(0f, 4f);
        bar_chart_work_permit_total.setExtraOffsets(5f,5f,5f,15f);

    }

    /**
     * Observation category counts on barChart1, drawn with a border of width 1.5 around each bar.
     * The category scroll hint is shown when more than four categories arrive.
     */
    private void setObservationType(List<BarEntry> arrStoplistData, final List<String>  arrSiteLead) {
        final BarDataSet set1;

        set1 = new BarDataSet(arrStoplistData, "Observation Category");
        set1.setBarBorderColor(Color.parseColor("#000000"));
        set1.setValueFormatter(new DecimalRemover());
        set1.setDrawIcons(false);
        set1.setBarBorderWidth(1.5f);
        set1.setColor( Color.parseColor("#106C93"));
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(set1);
        BarData barData = new BarData(barDataSets);
        barData.setValueTextSize(10f);
        float barWidth = 0.4f;
        barData.setBarWidth(barWidth);

        XAxis xAxis = barChart1.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG,"value="+(int)value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    String text = arrSiteLead.get((int) value);
                    return ellipsize(text, 17);
                }

                return "";
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setGranularityEnabled(true);

        YAxis leftYAxis = barChart1.getAxisLeft();
        barChart1.getDescription().setEnabled(false);
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setDrawLabels(false);
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightYAxis = barChart1.getAxisRight();
        rightYAxis.setDrawLabels(false);
        rightYAxis.setAxisMinimum(0f);
        rightYAxis.setDrawAxisLine(false);

        rightYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        barChart1.getDescription().setEnabled(false);
        barChart1.setData(barData);
        barChart1.setWillNotDraw(false);
        barChart1.notifyDataSetChanged();
        barChart1.invalidate();
        barChart1.setVisibleXRange(0f, 4f);
        barChart1.resetViewPortOffsets();
        barChart1.setExtraOffsets(5f,5f,5f,15f);

        // The hint is tied to the four-unit visible range set above: a fifth category falls
        // outside it.
        if (arrSiteLead.size() > 4) {
            tv_scroll_left_to_view_more_obser_category.setVisibility(View.VISIBLE);
        } else {
            tv_scroll_left_to_view_more_obser_category.setVisibility(View.GONE);
        }
    }

    /**
     * Hazard type counts on bar_chart_hazard. Unlike most setters, it leaves the viewport offsets
     * as they are, and it shows the hazard scroll hint when more than four types arrive.
     */
    private void setHazardType(List<BarEntry> arrStoplistData, final List<String>  arrSiteLead) {
        final BarDataSet set1;
        set1 = new BarDataSet(arrStoplistData, "Hazard Type");
        set1.setValueFormatter(new DecimalRemover());
        set1.setDrawIcons(false);

        set1.setColor(Color.parseColor("#3EA9FB"));
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(set1);
        BarData barData = new BarData(barDataSets);
        barData.setValueTextSize(10f);
        float barWidth = 0.4f;
        barData.setBarWidth(barWidth);

        XAxis xAxis = bar_chart_hazard.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG,"value="+(int)value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    String text = arrSiteLead.get((int) value);
                    return ellipsize(text, 17);
                }

                return "";
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setGranularityEnabled(true);

        YAxis leftYAxis = bar_chart_hazard.getAxisLeft();
        bar_chart_hazard.getDescription().setEnabled(false);
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setDrawLabels(false);
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightYAxis = bar_chart_hazard.getAxisRight();
        rightYAxis.setDrawLabels(false);
        rightYAxis.setAxisMinimum(0f);
        rightYAxis.setDrawAxisLine(false);

        rightYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        bar_chart_hazard.getDescription().setEnabled(false);
        bar_chart_hazard.setData(barData);
        bar_chart_hazard.setWillNotDraw(false);
        bar_chart_hazard.notifyDataSetChanged();
        bar_chart_hazard.invalidate();
        bar_chart_hazard.setVisibleXRange(0f, 4f);
        bar_chart_hazard.setExtraOffsets(5f,5f,5f,15f);

        if (arrSiteLead.size() > 4) {
            tv_scroll_left_to_view_more_obser_hazard_type.setVisibility(View.VISIBLE);
        } else {
            tv_scroll_left_to_view_more_obser_hazard_type.setVisibility(View.GONE);
        }

    }

    /**
     * Cause-of-incident counts, called by getGraphDataForIncident when at least one cause row
     * arrives. It has no tap listener, so the bars only show counts.
     */
    private void setCauseOfIncident(List<BarEntry> arrCountCauseOfIncident , final List<String>  arrSiteLead) {
        final BarDataSet set1;

        set1 = new BarDataSet(arrCountCauseOfIncident, "Cause Of Incident");
        set1.setValueFormatter(new DecimalRemover());
        set1.setDrawIcons(false);

        set1.setColor(Color.parseColor("#3EA9FB"));
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(set1);
        BarData barData = new BarData(barDataSets);
        barData.setValueTextSize(10f);
        float barWidth = 0.4f;
        barData.setBarWidth(barWidth);

        XAxis xAxis = bar_chart_incident_of_cause.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG,"value="+(int)value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    String text = arrSiteLead.get((int) value);
                    return ellipsize(text, 17);
                }

                return "";
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setGranularityEnabled(true);

        YAxis leftYAxis = bar_chart_incident_of_cause.getAxisLeft();
        bar_chart_incident_of_cause.getDescription().setEnabled(false);
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setDrawLabels(false);
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightYAxis = bar_chart_incident_of_cause.getAxisRight();
        rightYAxis.setDrawLabels(false);
        rightYAxis.setAxisMinimum(0f);
        rightYAxis.setDrawAxisLine(false);

        rightYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        bar_chart_incident_of_cause.getDescription().setEnabled(false);
        bar_chart_incident_of_cause.setExtraOffsets(5f,5f,5f,15f);

        bar_chart_incident_of_cause.setData(barData);
        bar_chart_incident_of_cause.setWillNotDraw(false);
        bar_chart_incident_of_cause.notifyDataSetChanged();
        bar_chart_incident_of_cause.invalidate();
        // At most four causes are visible at a time; the rest are reached by dragging.
        bar_chart_incident_of_cause.setVisibleXRange(0f, 4f);
    }
    /**
     * Returns input unchanged when it is null or shorter than maxLength. Otherwise it keeps
     * maxLength - 3 characters and appends "...", so the result is exactly maxLength long. For
     * example, with 17, a 25-character name becomes its first 14 characters plus the ellipsis, and
     * a 17-character name is also cut. maxLength below 3 would give a negative end index and
     * throw.
     */
    public static String ellipsize(String input, int maxLength) {
        String ellip = "...";
        if (input == null || input.length() < maxLength) {
            return input;
        }
        return input.substring(0, maxLength - ellip.length()) + ellip;
    }


    /**
     * Grouped chart of open, closed and rejected permits for each label, with the three entry
     * lists parallel to arrSiteLead and arrWorkPermitId. A tap sends the permit id of the tapped
     * group, and a work type taken from the tapped data set.
     */
    private void setWorkPermitOC(ArrayList<BarEntry> arrTotalOpen, ArrayList<BarEntry> arrTotalCLose,
                                 ArrayList<BarEntry> arrTotalReject, final List<String> arrSiteLead,final ArrayList<String> arrWorkPermitId) {

        final BarDataSet set1;
        final BarDataSet set2;
        final BarDataSet set3;

        Log.e(TAG,"in work permit OC");
        bar_chart_work_permit_open_closed.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                Log.e(TAG,"inside work permit OC");
                String work_type = "";
                // The data set index follows the order passed to BarData below (open, closed,
                // reject), so reordering the sets changes the type a tap sends. Any other index
                // leaves the type empty.
                if (h.getDataSetIndex() == 0) {
                    work_type = "open";
                } else if (h.getDataSetIndex() == 1) {
                    work_type = "close";
                } else if (h.getDataSetIndex() == 2) {
                    work_type = "reject";
                }

                // After groupBars, every bar of group i lies between x = i and i + 1, so
                // truncating the tapped x gives the label index. With the widths below, group 0's
                // bars sit at about 0.24, 0.5 and 0.76, and each truncates to 0.
                String permitId = arrWorkPermitId.get((int) e.getX());
                if (role == 2) {
                    if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")) {
                        if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")
                                && (buId == null || buId.isEmpty() || buId.equalsIgnoreCase("0"))) {
                            Log.e(TAG, "BU  API called");
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("projects", projects);
                            b.putSerializable("users", users);
                            b.putSerializable("permission", permission);
                            b.putSerializable("projectlist", projectList);
                            b.putString("BASE_URL", BASE_URL);

                            intent.putExtras(b);
                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.permit_id, permitId);
                            intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                            intent.putExtra(Constants.work_permit_type, work_type);
                            startActivity(intent);
                        } else if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")) {
                            if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")
                                    && (projectId == null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))) {
                                Log.e(TAG, "Project  API called");
                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("projects", projects);
                                b.putSerializable("users", users);
                                b.putSerializable("permission", permission);
                                b.putSerializable("projectlist", projectList);
                                b.putString("BASE_URL", BASE_URL);

                                intent.putExtras(b);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.permit_id, permitId);
                                intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                                intent.putExtra(Constants.work_permit_type, work_type);
                                startActivity(intent);
                            } else if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {
                                if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {
                                    // At project level, permit taps open EmployeeGraphActivity,
                                    // whereas inspection taps open EHSGraphDetailActivity.
                                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                                    Bundle b = new Bundle();
                                    b.putSerializable("projects", projects);
                                    b.putSerializable("users", users);
                                    b.putSerializable("permission", permission);
                                    b.putSerializable("projectlist", projectList);
                                    b.putString("BASE_URL", BASE_URL);

                                    intent.putExtras(b);
                                    intent.putExtra(Constants.project_id, projectId);
                                    intent.putExtra(Constants.from_date, from_date_to_snd);
                                    intent.putExtra(Constants.to_date, to_date_to_snd);
                                    intent.putExtra(Constants.permit_id, permitId);
                                    intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                                    intent.putExtra(Constants.work_permit_type, work_type);
                                    startActivity(intent);
                                }
                            } else {
                                Log.e(TAG, "Project API called");
                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("projects", projects);
                                b.putSerializable("users", users);
                                b.putSerializable("permission", permission);
                                b.putSerializable("projectlist", projectList);
                                b.putString("BASE_URL", BASE_URL);

                                intent.putExtras(b);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.permit_id, permitId);
                                intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                                intent.putExtra(Constants.work_permit_type, work_type);
                                startActivity(intent);
                            }
                        } else {
                            Log.e(TAG, "BU  API called");
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("projects", projects);
                            b.putSerializable("users", users);
                            b.putSerializable("permission", permission);
                            b.putSerializable("projectlist", projectList);
                            b.putString("BASE_URL", BASE_URL);

                            intent.putExtras(b);
                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.permit_id, permitId);
                            intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                            intent.putExtra(Constants.work_permit_type, work_type);
                            startActivity(intent);
                        }
                    } else {
                        Log.e(TAG, "Division  API called");
                        Intent intent = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                        Bundle b = new Bundle();
                        b.putSerializable("projects", projects);
                        b.putSerializable("users", users);
                        b.putSerializable("permission", permission);
                        b.putSerializable("projectlist", projectList);
                        b.putString("BASE_URL", BASE_URL);

                        intent.putExtras(b);
                        intent.putExtra(Constants.divisionId, divId);
                        intent.putExtra(Constants.from_date, from_date_to_snd);
                        intent.putExtra(Constants.to_date, to_date_to_snd);
                        intent.putExtra(Constants.permit_id, permitId);
                        intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                        intent.putExtra(Constants.work_permit_type, work_type);
                        startActivity(intent);
                    }

                } else if (role == 1) {
                    // Role 1 goes straight to the project-level screen with projectId and the
                    // tapped permit id and work type.
                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("projects", projects);
                    b.putSerializable("users", users);
                    b.putSerializable("permission", permission);
                    b.putSerializable("projectlist", projectList);
                    b.putString("BASE_URL", BASE_URL);

                    intent.putExtras(b);
                    intent.putExtra(Constants.project_id, projectId);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    intent.putExtra(Constants.permit_id, permitId);
                    intent.putExtra(Constants.title, getResources().getString(R.string.work_permit));
                    intent.putExtra(Constants.work_permit_type, work_type);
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

        set1 = new BarDataSet(arrTotalOpen, "Open");
        set1.setColor(Color.parseColor("#D79C18"));
        set1.setValueFormatter(new DecimalRemover());
        // A single label gets value text of 20 instead of 11, since its one group then fills the
        // whole visible width.
        if (arrSiteLead.size() == 1) {
            set1.setValueTextSize(20f);
        } else {
            set1.setValueTextSize(11f);
        }
        set2 = new BarDataSet(arrTotalCLose, "Closed");
        set2.setColors(Color.parseColor("#416F25"));
        set2.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1) {
            set2.setValueTextSize(20f);
        } else {
            set2.setValueTextSize(11f);
        }
        set3 = new BarDataSet(arrTotalReject, "Reject");
        set3.setColors(Color.parseColor("#F44336"));
        set3.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1) {
            set3.setValueTextSize(20f);
        } else {
            set3.setValueTextSize(11f);
        }
        // This order fixes the data set indices that the tap listener maps to open, close and
        // reject.
        BarData data = new BarData(set1, set2, set3);
        bar_chart_work_permit_open_closed.setData(data);
        final XAxis xAxis = bar_chart_work_permit_open_closed.getXAxis();
        YAxis yAxislefth = bar_chart_work_permit_open_closed.getAxisLeft();
        yAxislefth.setAxisMinimum(0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // Centred labels sit between axis positions, at x = 0.5, 1.5 and so on, the middle of each
        // group; the formatter truncates 0.5 to index 0.
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelRotationAngle(rotationAngle);
        data.setDrawValues(true);
        data.setHighlightEnabled(true);
        bar_chart_work_permit_open_closed.setData(data);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG,"value="+value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    String text = arrSiteLead.get((int) value);
                    return ellipsize(text, 17);
                }

                return "";
            }
        });
        YAxis leftYAxis = bar_chart_work_permit_open_closed.getAxisLeft();
        leftYAxis.setAxisMinimum(0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // One label per group, matching the axis range from 0 to the label count.
        xAxis.setLabelCount(arrSiteLead.size());
        xAxis.setTextSize(11f);
        xAxis.setDrawAxisLine(false);
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);
        YAxis leftYAxis1 = bar_chart_work_permit_open_closed.getAxisLeft();
        bar_chart_work_permit_open_closed.getDescription().setEnabled(false);
        leftYAxis1.setDrawLabels(false);
        leftYAxis1.setDrawGridLines(false);
        leftYAxis1.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightYAxis = bar_chart_work_permit_open_closed.getAxisRight();
        rightYAxis.setDrawLabels(false);
        rightYAxis.setDrawGridLines(false);
        rightYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        // Group width = groupSpace + 3 × (barWidth + barSpace) = 0.22 + 3 × (0.21 + 0.05) = 1.0,
        // so each group fills one x unit and the axis from 0 to arrSiteLead.size() holds every
        // group. Changing any of these numbers without keeping the sum at 1 moves bars away from
        // their labels and tap indices.
        float barWidth = 0.21f;
        data.setBarWidth(barWidth);
        bar_chart_work_permit_open_closed.getXAxis().setAxisMinimum(0);
        bar_chart_work_permit_open_closed.setFitBars(true);
        bar_chart_work_permit_open_closed.getXAxis().setAxisMaximum(arrSiteLead.size());
        // groupBars spaces the bars by the bar width, so setBarWidth must come first. Calling it
        // shifts every entry's x from its index to a position inside its group.
        bar_chart_work_permit_open_closed.groupBars(0f, 0.22f, 0.05f);
        bar_chart_work_permit_open_closed.notifyDataSetChanged();
        bar_chart_work_permit_open_closed.invalidate();


        // With four or more groups, at most six x units are visible at once. With fewer, the
        // visible range equals the group count, so all of them fill the width.
        if (arrSiteLead.size() >= 4) {
            bar_chart_work_permit_open_closed.setVisibleXRange(0.0f, 6f);
            bar_chart_work_permit_open_closed.resetViewPortOffsets();
        } else {
            bar_chart_work_permit_open_closed.setVisibleXRange(0.0f, arrSiteLead.size());
            bar_chart_work_permit_open_closed.resetViewPortOffsets();
        }
        // Zoom is turned off, so the only way to reach hidden groups is to drag.
        bar_chart_work_permit_open_closed.setScaleEnabled(false);
        bar_chart_work_permit_open_closed.setExtraOffsets(5f,5f,5f,15f);

        bar_chart_work_permit_open_closed.setPinchZoom(false);

    }


    /**
     * Grouped chart of four observation series for each label: open, closed, open beyond target
     * time and closed beyond target time. A tap sends the tapped label itself as observation_type,
     * with an empty risk_type, whichever of the four bars was hit.
     */
    private void setRiskRating(List<BarEntry> arrDocSeverity, List<BarEntry> arrDocSeverityClose, List<BarEntry> arrDocTargetTime,
                               List<BarEntry>  arrDocSeverityTimeClose, final List<String> arrSiteLead) {
        final BarDataSet set1, set2, set3,set4;
        bar_chart_risk_severity.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The label text, not an id, is sent. For example, tapping any bar of group 1
                // sends arrSiteLead.get(1).
                String risktype = arrSiteLead.get((int)e.getX());

                if (role == 2) {
                    if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")) {
                        if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")
                                && (buId == null || buId.isEmpty() || buId.equalsIgnoreCase("0"))) {
                            Log.e(TAG, "BU  API called");
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("projects", projects);
                            b.putSerializable("users", users);
                            b.putSerializable("permission", permission);
                            b.putSerializable("projectlist", projectList);
                            b.putString("BASE_URL", BASE_URL);

                            intent.putExtras(b);
                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.risk_type, "");
                            intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                            intent.putExtra(Constants.observation_type, risktype);
                            startActivity(intent);
                        } else if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")) {
                            if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")
                                    && (projectId == null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))) {
                                Log.e(TAG, "Project  API called");
                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("projects", projects);
                                b.putSerializable("users", users);
                                b.putSerializable("permission", permission);
                                b.putSerializable("projectlist", projectList);
                                b.putString("BASE_URL", BASE_URL);

                                intent.putExtras(b);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.risk_type, "");
                                intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                                intent.putExtra(Constants.observation_type, risktype);
                                startActivity(intent);
                            } else if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {
                                if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {
                                    // At project level, observation taps open
                                    // EmployeeGraphActivity with projectId in place of the
                                    // division and BU ids.
                                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                                    Bundle b = new Bundle();
                                    b.putSerializable("projects", projects);
                                    b.putSerializable("users", users);
                                    b.putSerializable("permission", permission);
                                    b.putSerializable("projectlist", projectList);
                                    b.putString("BASE_URL", BASE_URL);

                                    intent.putExtras(b);
                                    intent.putExtra(Constants.project_id, projectId);
                                    intent.putExtra(Constants.from_date, from_date_to_snd);
                                    intent.putExtra(Constants.to_date, to_date_to_snd);
                                    intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                                    intent.putExtra(Constants.risk_type, "");
                                    intent.putExtra(Constants.observation_type, risktype);
                                    startActivity(intent);
                                }
                            } else {
                                Log.e(TAG, "Project API called");
                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("projects", projects);
                                b.putSerializable("users", users);
                                b.putSerializable("permission", permission);
                                b.putSerializable("projectlist", projectList);
                                b.putString("BASE_URL", BASE_URL);

                                intent.putExtras(b);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.risk_type, "");
                                intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                                intent.putExtra(Constants.observation_type, risktype);
                                startActivity(intent);
                            }
                        } else {
                            Log.e(TAG, "BU  API called");
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("projects", projects);
                            b.putSerializable("users", users);
                            b.putSerializable("permission", permission);
                            b.putSerializable("projectlist", projectList);
                            b.putString("BASE_URL", BASE_URL);

                            intent.putExtras(b);
                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.risk_type, "");
                            intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                            intent.putExtra(Constants.observation_type, risktype);
                            startActivity(intent);
                        }
                    } else {
                        Log.e(TAG, "Division  API called");
                        Intent intent = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                        Bundle b = new Bundle();
                        b.putSerializable("projects", projects);
                        b.putSerializable("users", users);
                        b.putSerializable("permission", permission);
                        b.putSerializable("projectlist", projectList);
                        b.putString("BASE_URL", BASE_URL);

                        intent.putExtras(b);
                        intent.putExtra(Constants.divisionId, divId);
                        intent.putExtra(Constants.from_date, from_date_to_snd);
                        intent.putExtra(Constants.to_date, to_date_to_snd);
                        intent.putExtra(Constants.risk_type, "");
                        intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                        intent.putExtra(Constants.observation_type, risktype);
                        startActivity(intent);
                    }

                } else if (role == 1) {
                    // Role 1 skips the filter checks and opens the project-level screen with
                    // projectId.
                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("projects", projects);
                    b.putSerializable("users", users);
                    b.putSerializable("permission", permission);
                    b.putSerializable("projectlist", projectList);
                    b.putString("BASE_URL", BASE_URL);

                    intent.putExtras(b);
                    intent.putExtra(Constants.project_id, projectId);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    intent.putExtra(Constants.title, getResources().getString(R.string.observation));
                    intent.putExtra(Constants.risk_type, "");
                    intent.putExtra(Constants.observation_type, risktype);
                    startActivity(intent);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });
        set1 = new BarDataSet(arrDocSeverity, "Open");
        set1.setColor(Color.parseColor("#B51002"));
        set1.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1) {
            set1.setValueTextSize(20f);
        } else {
            set1.setValueTextSize(11f);
        }
        set2 = new BarDataSet(arrDocSeverityClose, "Close");
        set2.setColors(Color.parseColor("#1568FC"));
        set2.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1) {
            set2.setValueTextSize(20f);
        } else {
            set2.setValueTextSize(11f);
        }
        set3 = new BarDataSet(arrDocTargetTime, "Open beyond target time");
        set3.setColors(Color.parseColor("#FC8215"));
        set3.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1) {
            set3.setValueTextSize(20f);
        } else {
            set3.setValueTextSize(11f);
        }

        set4 = new BarDataSet(arrDocSeverityTimeClose, "Closed beyond target time");
        set4.setColors(Color.parseColor("#FBF71C"));
        set4.setValueFormatter(new DecimalRemover());
        if (arrSiteLead.size() == 1) {
            set4.setValueTextSize(20f);
        } else {
            set4.setValueTextSize(11f);
        }

        // Set order gives the series order within each group: open, close, then the two
        // beyond-target series.
        BarData data = new BarData(set1, set2, set3,set4);

        data.setDrawValues(true);
        data.setHighlightEnabled(true);
        bar_chart_risk_severity.setData(data);

        final XAxis xAxis = bar_chart_risk_severity.getXAxis();
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setLabelCount(arrSiteLead.size(),false);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    String text = arrSiteLead.get((int) value);
                    return ellipsize(text, 17);
                }

                return "";
            }
        });
        YAxis yAxislefth = bar_chart_risk_severity.getAxisLeft();

        yAxislefth.setAxisMinimum(0f);

        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setLabelCount(arrSiteLead.size());
        xAxis.setTextSize(11f);
        xAxis.setDrawAxisLine(false);
        xAxis.setCenterAxisLabels(true);
        xAxis.setGranularityEnabled(true);

        YAxis leftYAxis = bar_chart_risk_severity.getAxisLeft();
        bar_chart_risk_severity.getDescription().setEnabled(false);
        leftYAxis.setDrawLabels(false);
        leftYAxis.setDrawGridLines(false);
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightYAxis = bar_chart_risk_severity.getAxisRight();
        rightYAxis.setDrawLabels(false);
        rightYAxis.setDrawGridLines(false);
        rightYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });
        // Group width = 0.2 + 4 × (0.15 + 0.05) = 1.0, one x unit per label, matching the axis
        // maximum of arrSiteLead.size().
        float barWidth = 0.15f;
        data.setBarWidth(barWidth);
        bar_chart_risk_severity.getXAxis().setAxisMinimum(0);
        bar_chart_risk_severity.setFitBars(true);
        bar_chart_risk_severity.setWillNotDraw(false);
        bar_chart_risk_severity.getXAxis().setAxisMaximum(arrSiteLead.size());
        bar_chart_risk_severity.groupBars(0f, 0.2f, 0.05f);
        bar_chart_risk_severity.notifyDataSetChanged();
        bar_chart_risk_severity.invalidate();

        // From four labels on, four groups are visible and the scroll hint is shown; below four,
        // all groups are shown and the hint is hidden. This threshold is four or more, whereas the
        // single-set charts use more than four.
        if (arrSiteLead.size() >= 4) {
            tv_scroll_left_to_view_more_risk_rating.setVisibility(View.VISIBLE);
            bar_chart_risk_severity.setVisibleXRange(0.0f, 4f);
            bar_chart_risk_severity.resetViewPortOffsets();
        } else {
            tv_scroll_left_to_view_more_risk_rating.setVisibility(View.GONE);
            bar_chart_risk_severity.setVisibleXRange(0.0f, arrSiteLead.size());
            bar_chart_risk_severity.resetViewPortOffsets();
        }

        bar_chart_risk_severity.setExtraOffsets(5f,5f,5f,15f);

        // Lets the four long series names wrap onto further legend lines.
        bar_chart_risk_severity.getLegend().setWordWrapEnabled(true);
        bar_chart_risk_severity.setScaleEnabled(false);
        bar_chart_risk_severity.setPinchZoom(false);
    }

    /**
     * Single-set chart of observation totals by status label. A tap maps the label Open to
     * totalopen and closed to totalclose, ignoring case, and sends the result as risk_type with an
     * empty observation_type, through the same role and filter drill-down as the other charts.
     */
    private void setTotalOpenClosed(List<BarEntry> noOfCount, final List<String>  arrSiteLead) {
        bar_chart_risk_severity_open_closed.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                String risktype = arrSiteLead.get((int)e.getX());

                // Labels other than open and closed are sent unchanged as risk_type.
                if(risktype.equalsIgnoreCase("Open")){
                    risktype = "totalopen";
                }else if(risktype.equalsIgnoreCase("closed")){
                    risktype = "totalclose";
                }

                if (role == 2) {
                    if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")) {
                        if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")
                                && (buId == null || buId.isEmpty() || buId.equalsIgnoreCase("0"))) {
                            Log.e(TAG, "BU  API called");
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("projects", projects);
                            b.putSerializable("users", users);
                            b.putSerializable("permission", permission);
                            b.putSerializable("projectlist", projectList);
                            b.putString("BASE_URL", BASE_URL);

                            intent.putExtras(b);
                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.risk_type, risktype);
                            // The title resource differs from the risk rating chart's, so the
                            // target screen can tell a totals tap from a rating tap.
                            intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                            intent.putExtra(Constants.observation_type, "");
                            startActivity(intent);
                        } else if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")) {
                            if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")
                                    && (projectId == null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))) {
                                Log.e(TAG, "Project  API called");
                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("projects", projects);
                                b.putSerializable("users", users);
                                b.putSerializable("permission", permission);
                                b.putSerializable("projectlist", projectList);
                                b.putString("BASE_URL", BASE_URL);

                                intent.putExtras(b);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.risk_type, risktype);
                                intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                                intent.putExtra(Constants.observation_type, "");
                                startActivity(intent);
                            } else if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {
                                if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                                    Bundle b = new Bundle();
                                    b.putSerializable("projects", projects);
                                    b.putSerializable("users", users);
                                    b.putSerializable("permission", permission);
                                    b.putSerializable("projectlist", projectList);
                                    b.putString("BASE_URL", BASE_URL);

                                    intent.putExtras(b);
                                    intent.putExtra(Constants.project_id, projectId);
                                    intent.putExtra(Constants.from_date, from_date_to_snd);
                                    intent.putExtra(Constants.to_date, to_date_to_snd);
                                    intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                                    intent.putExtra(Constants.risk_type, risktype);
                                    intent.putExtra(Constants.observation_type, "");
                                    startActivity(intent);
                                }
                            } else {
                                Log.e(TAG, "Project API called");
                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("projects", projects);
                                b.putSerializable("users", users);
                                b.putSerializable("permission", permission);
                                b.putSerializable("projectlist", projectList);
                                b.putString("BASE_URL", BASE_URL);

                                intent.putExtras(b);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.risk_type, risktype);
                                intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                                intent.putExtra(Constants.observation_type, "");
                                startActivity(intent);
                            }
                        } else {
                            Log.e(TAG, "BU  API called");
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("projects", projects);
                            b.putSerializable("users", users);
                            b.putSerializable("permission", permission);
                            b.putSerializable("projectlist", projectList);
                            b.putString("BASE_URL", BASE_URL);

                            intent.putExtras(b);
                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.risk_type, risktype);
                            intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                            intent.putExtra(Constants.observation_type, "");
                            startActivity(intent);
                        }
                    } else {
                        Log.e(TAG, "Division  API called");
                        Intent intent = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                        Bundle b = new Bundle();
                        b.putSerializable("projects", projects);
                        b.putSerializable("users", users);
                        b.putSerializable("permission", permission);
                        b.putSerializable("projectlist", projectList);
                        b.putString("BASE_URL", BASE_URL);

                        intent.putExtras(b);
                        intent.putExtra(Constants.divisionId, divId);
                        intent.putExtra(Constants.from_date, from_date_to_snd);
                        intent.putExtra(Constants.to_date, to_date_to_snd);
                        intent.putExtra(Constants.risk_type, risktype);
                        intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                        intent.putExtra(Constants.observation_type, "");
                        startActivity(intent);
                    }

                } else if (role == 1) {
                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("projects", projects);
                    b.putSerializable("users", users);
                    b.putSerializable("permission", permission);
                    b.putSerializable("projectlist", projectList);
                    b.putString("BASE_URL", BASE_URL);

                    intent.putExtras(b);
                    intent.putExtra(Constants.project_id, projectId);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    intent.putExtra(Constants.title, getResources().getString(R.string.observation_total_open_closed));
                    intent.putExtra(Constants.risk_type, risktype);
                    intent.putExtra(Constants.observation_type, "");
                    startActivity(intent);
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });


        final BarDataSet set1;

        set1 = new BarDataSet(noOfCount, "Status");
        set1.setValueFormatter(new DecimalRemover());
        set1.setDrawIcons(false);

        set1.setColor(Color.parseColor("#51B0F3"));
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(set1);
        BarData barData = new BarData(barDataSets);
        barData.setValueTextSize(10f);
        float barWidth = 0.4f;
        barData.setBarWidth(barWidth);

        XAxis xAxis = bar_chart_risk_severity_open_closed.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {

                Log.e(TAG,"value="+(int)value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    String text = arrSiteLead.get((int) value);
                    return ellipsize(text, 17);
                }

                return "";
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setGranularityEnabled(true);


        YAxis leftYAxis = bar_chart_risk_severity_open_closed.getAxisLeft();
        bar_chart_risk_severity_open_closed.getDescription().setEnabled(false);
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setDrawLabels(false);
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightYAxis = bar_chart_risk_severity_open_closed.getAxisRight();
        rightYAxis.setDrawLabels(false);
        rightYAxis.setAxisMinimum(0f);
        rightYAxis.setDrawAxisLine(false);

        rightYAxis.setValueFormatter(new ValueFormatter() {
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
        bar_chart_risk_severity_open_closed.setVisibleXRange(0f, 4f);
        bar_chart_risk_severity_open_closed.resetViewPortOffsets();
        bar_chart_risk_severity_open_closed.setExtraOffsets(5f,5f,5f,15f);

        // Shares the category scroll hint with setObservationType, so whichever of the two runs
        // last decides its visibility.
        if (arrSiteLead.size() > 4) {
            tv_scroll_left_to_view_more_obser_category.setVisibility(View.VISIBLE);
        } else {
            tv_scroll_left_to_view_more_obser_category.setVisibility(View.GONE);
        }
    }

    /**
     * Incident type counts with a tap drill-down that sends the incident type id at the tapped
     * index. Ids and names are read from the same response rows, so arrIncidentTypeId stays
     * parallel to arrSiteLead and to the entries.
     */
    private void setIncidentType(List<BarEntry> arrIncidentTypeCount, final List<String>  arrSiteLead,
                                 final ArrayList<String> arrIncidentTypeId) {

        final BarDataSet set1;

        set1 = new BarDataSet(arrIncidentTypeCount, "Incident Type");
        set1.setValueFormatter(new DecimalRemover());
        set1.setDrawIcons(false);

        set1.setColor(Color.parseColor("#3EA9FB"));
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(set1);
        BarData barData = new BarData(barDataSets);
        barData.setValueTextSize(10f);
        float barWidth = 0.4f;
        barData.setBarWidth(barWidth);

        XAxis xAxis = bar_chart_incident_type.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG,"value="+(int)value);
                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    String text = arrSiteLead.get((int) value);
                    return ellipsize(text, 17);
                }

                return "";
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setGranularityEnabled(true);

        final YAxis leftYAxis = bar_chart_incident_type.getAxisLeft();
        bar_chart_incident_type.getDescription().setEnabled(false);
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setDrawLabels(false);
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightYAxis = bar_chart_incident_type.getAxisRight();
        rightYAxis.setDrawLabels(false);
        rightYAxis.setAxisMinimum(0f);
        rightYAxis.setDrawAxisLine(false);

        rightYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        bar_chart_incident_type.getDescription().setEnabled(false);
        bar_chart_incident_type.setExtraOffsets(5f,5f,5f,15f);

        bar_chart_incident_type.setData(barData);
        bar_chart_incident_type.setWillNotDraw(false);
        // Pinch and double-tap zoom are off; dragging still reaches bars beyond the four visible
        // ones.
        bar_chart_incident_type.setPinchZoom(false);
        bar_chart_incident_type.setDoubleTapToZoomEnabled(false);
        bar_chart_incident_type.notifyDataSetChanged();
        bar_chart_incident_type.invalidate();
        bar_chart_incident_type.setVisibleXRange(0f, 4f);

        // The tap listener is attached after the data. A new listener replaces the previous one on
        // each reload, so it always reads the latest id list.
        bar_chart_incident_type.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Entries sit at x = row index, so the truncated x picks the id of the tapped row.
                String incidentType = arrIncidentTypeId.get((int) e.getX());

                if (role == 2) {
                    if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")) {
                        if (divId != null && !divId.isEmpty() && !divId.equalsIgnoreCase("0")
                                && (buId == null || buId.isEmpty() || buId.equalsIgnoreCase("0"))) {
                            Log.e(TAG, "BU  API called");
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("projects", projects);
                            b.putSerializable("users", users);
                            b.putSerializable("permission", permission);
                            b.putSerializable("projectlist", projectList);
                            b.putString("BASE_URL", BASE_URL);

                            intent.putExtras(b);
                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            // The incident type id narrows the target screen to the tapped type;
                            // the scope id and dates come from the current filters.
                            intent.putExtra(Constants.incident_type, incidentType);
                            intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                            startActivity(intent);
                        } else if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")) {
                            if (buId != null && !buId.isEmpty() && !buId.equalsIgnoreCase("0")
                                    && (projectId == null || projectId.isEmpty() || projectId.equalsIgnoreCase("0"))) {
                                Log.e(TAG, "Project  API called");
                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("projects", projects);
                                b.putSerializable("users", users);
                                b.putSerializable("permission", permission);
                                b.putSerializable("projectlist", projectList);
                                b.putString("BASE_URL", BASE_URL);

                                intent.putExtras(b);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.incident_type, incidentType);
                                intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                                startActivity(intent);
                            } else if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {
                                if (projectId != null && !projectId.isEmpty() && !projectId.equalsIgnoreCase("0")) {
                                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                                    Bundle b = new Bundle();
                                    b.putSerializable("projects", projects);
                                    b.putSerializable("users", users);
                                    b.putSerializable("permission", permission);
                                    b.putSerializable("projectlist", projectList);
                                    b.putString("BASE_URL", BASE_URL);

                                    intent.putExtras(b);
                                    intent.putExtra(Constants.project_id, projectId);
                                    intent.putExtra(Constants.from_date, from_date_to_snd);
                                    intent.putExtra(Constants.to_date, to_date_to_snd);
                                    intent.putExtra(Constants.incident_type, incidentType);
                                    intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                                    startActivity(intent);
                                }
                            } else {
                                Log.e(TAG, "Project API called");
                                Intent intent = new Intent(getActivity(), EHSGraphProjectActivity.class);
                                Bundle b = new Bundle();
                                b.putSerializable("projects", projects);
                                b.putSerializable("users", users);
                                b.putSerializable("permission", permission);
                                b.putSerializable("projectlist", projectList);
                                b.putString("BASE_URL", BASE_URL);

                                intent.putExtras(b);
                                intent.putExtra(Constants.buId, buId);
                                intent.putExtra(Constants.from_date, from_date_to_snd);
                                intent.putExtra(Constants.to_date, to_date_to_snd);
                                intent.putExtra(Constants.incident_type, incidentType);
                                intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                                startActivity(intent);
                            }
                        } else {
                            Log.e(TAG, "BU  API called");
                            Intent intent = new Intent(getActivity(), BuWiseGraphActivity.class);
                            Bundle b = new Bundle();
                            b.putSerializable("projects", projects);
                            b.putSerializable("users", users);
                            b.putSerializable("permission", permission);
                            b.putSerializable("projectlist", projectList);
                            b.putString("BASE_URL", BASE_URL);

                            intent.putExtras(b);
                            intent.putExtra(Constants.divisionId, divId);
                            intent.putExtra(Constants.from_date, from_date_to_snd);
                            intent.putExtra(Constants.to_date, to_date_to_snd);
                            intent.putExtra(Constants.incident_type, incidentType);
                            intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                            startActivity(intent);
                        }
                    } else {
                        Log.e(TAG, "Division  API called");
                        Intent intent = new Intent(getActivity(), DivisionWiseEHSGraph.class);
                        Bundle b = new Bundle();
                        b.putSerializable("projects", projects);
                        b.putSerializable("users", users);
                        b.putSerializable("permission", permission);
                        b.putSerializable("projectlist", projectList);
                        b.putString("BASE_URL", BASE_URL);

                        intent.putExtras(b);
                        intent.putExtra(Constants.divisionId, divId);
                        intent.putExtra(Constants.from_date, from_date_to_snd);
                        intent.putExtra(Constants.to_date, to_date_to_snd);
                        intent.putExtra(Constants.incident_type, incidentType);
                        intent.putExtra(Constants.title, getResources().getString(R.string.incident_and_investigation));
                        startActivity(intent);
                    }

                } else if (role == 1) {
                    // Role 1 opens EmployeeGraphActivity for projectId with the tapped incident
                    // type.
                    Intent intent = new Intent(getActivity(), EmployeeGraphActivity.class);
                    Bundle b = new Bundle();
                    b.putSerializable("projects", projects);
                    b.putSerializable("users", users);
                    b.putSerializable("permission", permission);
                    b.putSerializable("projectlist", projectList);
                    b.putString("BASE_URL", BASE_URL);

                    intent.putExtras(b);
                    intent.putExtra(Constants.project_id, projectId);
                    intent.putExtra(Constants.from_date, from_date_to_snd);
                    intent.putExtra(Constants.to_date, to_date_to_snd);
                    intent.putExtra(Constants.incident_type, incidentType);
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
     * Injury type counts on bar_chart_type_of_injury, drawn only when the response has injury
     * rows; it has no tap listener.
     */
    private void mpgraphforInjuryType(List<BarEntry>arrCountInjuryType  , final List<String>  arrSiteLead) {

        final BarDataSet set1;

        set1 = new BarDataSet(arrCountInjuryType, "Injury Type");
        set1.setValueFormatter(new DecimalRemover());
        set1.setDrawIcons(false);

        set1.setColor(Color.parseColor("#3EA9FB"));
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(set1);
        BarData barData = new BarData(barDataSets);
        barData.setValueTextSize(10f);
        float barWidth = 0.4f;
        barData.setBarWidth(barWidth);

        XAxis xAxis = bar_chart_type_of_injury.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG,"value="+(int)value);

                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    String text = arrSiteLead.get((int) value);
                    return ellipsize(text, 17);
                }

                return "";
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setGranularityEnabled(true);

        YAxis leftYAxis = bar_chart_type_of_injury.getAxisLeft();
        bar_chart_incident_type.getDescription().setEnabled(false);
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setDrawLabels(false);
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightYAxis = bar_chart_type_of_injury.getAxisRight();
        rightYAxis.setDrawLabels(false);
        rightYAxis.setAxisMinimum(0f);
        rightYAxis.setDrawAxisLine(false);

        rightYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        bar_chart_type_of_injury.getDescription().setEnabled(false);
        bar_chart_type_of_injury.setExtraOffsets(5f,5f,5f,15f);
        bar_chart_type_of_injury.setData(barData);
        bar_chart_type_of_injury.setWillNotDraw(false);
        bar_chart_type_of_injury.notifyDataSetChanged();
        bar_chart_type_of_injury.invalidate();
        bar_chart_type_of_injury.setVisibleXRange(0f, 4f);
    }

    /**
     * Body part injury counts on bar_chart_body_part_injury, drawn only when that array has rows;
     * it has no tap listener.
     */
    private void mpgraphforBodyPartInjuryType(List<BarEntry>arrCountInjuryType  , final List<String>  arrSiteLead) {

        final BarDataSet set1;

        set1 = new BarDataSet(arrCountInjuryType, "Body Part Injury");
        set1.setValueFormatter(new DecimalRemover());
        set1.setDrawIcons(false);

        set1.setColor(Color.parseColor("#3EA9FB"));
        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        barDataSets.add(set1);
        BarData barData = new BarData(barDataSets);
        barData.setValueTextSize(10f);
        float barWidth = 0.4f;
        barData.setBarWidth(barWidth);

        XAxis xAxis = bar_chart_body_part_injury.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setLabelRotationAngle(rotationAngle);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                Log.e(TAG,"value="+(int)value);

                if ((int) value > -1 && (int) value < arrSiteLead.size()) {
                    String text = arrSiteLead.get((int) value);
                    return ellipsize(text, 17);
                }

                return "";
            }
        });
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setGranularityEnabled(true);
        xAxis.setLabelRotationAngle(rotationAngle);

        YAxis leftYAxis = bar_chart_body_part_injury.getAxisLeft();
        bar_chart_body_part_injury.getDescription().setEnabled(false);
        leftYAxis.setAxisMinimum(0f);
        leftYAxis.setDrawLabels(false);
        leftYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        YAxis rightYAxis = bar_chart_body_part_injury.getAxisRight();
        rightYAxis.setDrawLabels(false);
        rightYAxis.setAxisMinimum(0f);
        rightYAxis.setDrawAxisLine(false);

        rightYAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return String.valueOf((int) Math.floor(value));
            }
        });

        bar_chart_body_part_injury.getDescription().setEnabled(false);
        bar_chart_body_part_injury.setExtraOffsets(5f,5f,5f,15f);
        bar_chart_body_part_injury.setData(barData);
        bar_chart_body_part_injury.setWillNotDraw(false);
        bar_chart_body_part_injury.notifyDataSetChanged();
        bar_chart_body_part_injury.invalidate();
        bar_chart_body_part_injury.setVisibleXRange(0f, 4f);
    }

    /**
     * After recreation, the fragment manager may restore a picker that was showing under
     * PICKER_TAG. Its callback is reattached, so a range picked there still reaches this fragment.
     */
    @Override
    public void onResume() {
        super.onResume();
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(PICKER_TAG);
        if (fragment != null) {
            datePicker = (PrimeDatePicker) fragment;
            datePicker.setDayPickCallback(rangeDaysPickCallback);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaches the callback so that a pick made while this fragment is paused is not
        // delivered; onResume sets it again.
        if (datePicker != null) {
            datePicker.setDayPickCallback(null);
        }
    }

    /**
     * Light picker theme that only overrides the typeface path, which the picker then loads its
     * font from.
     */
    private ThemeFactory getDefaultTheme(String typeFacePath) {

        return new LightThemeFactory() {
            @Override
            public String getTypefacePath() {
                return typeFacePath;
            }
        };

    }

    /**
     * Turns the picked range into two forms: dd-MM-yyyy for the label, and yyyy-MM-dd for
     * from_date_to_snd and to_date_to_snd. It then shows the loader and reloads the graphs with
     * the current filters. Both conversions parse the picker's long date string, so that string
     * must match the input pattern of changeDateFormat.
     */
    private RangeDaysPickCallback rangeDaysPickCallback = new RangeDaysPickCallback() {
        @Override
        public void onRangeDaysPicked(@NotNull PrimeCalendar firstPickedDay, @NotNull PrimeCalendar lastPickedDay) {

            String fromDate = changeDateFormat(firstPickedDay.getLongDateString());
            String toDate = changeDateFormat(lastPickedDay.getLongDateString());
            fromAndToDate.setText(fromDate + " to " + toDate);
            from_date_to_snd = changeDateFormatToYYYYMMDD(firstPickedDay.getLongDateString());
            to_date_to_snd = changeDateFormatToYYYYMMDD(lastPickedDay.getLongDateString());
            loadingDialog.show();
            getGraphDataForIncident(from_date_to_snd, to_date_to_snd);
        }
    };


    /**
     * Parses strings like a weekday, day, month name and year, as produced by the picker, and
     * returns dd-MM-yyyy. The names are read in English, the locale the picker is built with.
     */
    private String changeDateFormat(String a) {
        // Parses strings of the form weekday, day, month name, year, and returns dd-MM-yyyy for
        // the range label.
        Date date = null;
        DateFormat inputFormat = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
        try {
            date = inputFormat.parse(a);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = outputFormat.format(date);
        System.out.println(formattedDate);
        return formattedDate;
    }

    /**
     * Same parse as changeDateFormat, but the output is the yyyy-MM-dd form used by the graph
     * request and the drill-down Intents.
     */
    private String changeDateFormatToYYYYMMDD(String a) {
        Date date = null;
        DateFormat inputFormat = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
        try {
            date = inputFormat.parse(a);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = outputFormat.format(date);
        System.out.println(formattedDate);
        return formattedDate;
    }
    /**
     * Finds the passed project's index in projectList by id, ignoring case; the result becomes the
     * project spinner's first selection.
     */
    private int getPosition() {
        int position = 1;
        for (int i = 0; i < projectList.size(); i++) {
            Projects dto = projectList.get(i);
            if (projects.getProjectId().equalsIgnoreCase(dto.getProjectId())) {
                return i;
            }
        }
        return position;
    }


    /**
     * Requests the incident counts for the current filters and date range, and feeds four charts:
     * cause of incident, incident type, type of injury and body part. Each array's rows become
     * bars at x = row index, with the parsed count as height. A chart is redrawn only if its array
     * has rows, so an empty array leaves what it showed before. A missing array or a non-numeric
     * count throws, and the catch shows the error Snackbar after any charts already drawn.
     */
    private void getGraphDataForIncident(String from_date, String to_date) {
        String project_id_api="";
        String buId_api="";
        // A "0" BU or project id is sent as empty. divId is sent as it is, so a division that was
        // never picked goes out empty.
        if(buId.equalsIgnoreCase("0")){
            buId_api="";
        }else{
            buId_api=buId;
        }

        if(projectId.equalsIgnoreCase("0")){
            project_id_api="";
        }else{
            project_id_api=projectId;
        }



        // Values are joined without URL encoding. role is the 0, 1 or 2 drill-down level, not the
        // EHS role id.
        final String URL = BASE_URL + "Incident_Investigation_Analytical_GraphList?projectId=" + project_id_api
                + "&fromDate=" + from_date + "&toDate=" + to_date +"&buId=" +buId_api+ "&empId=" + users.getEmployee_id() +"&role="
                + role +"&divId="+ divId;
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject obj = new JSONObject(response);
                    ArrayList<String> arrCauseOfIncident = new ArrayList<>();
                    float countclosed =0;
                    if (obj.getString("status").equalsIgnoreCase("success")) {
                        // The loader closes as soon as the status reads success, before the arrays
                        // are parsed; a later parse error then shows the error Snackbar.
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        String[] arrCauseOfIncidentStr;
                        String[] arrCauseOfIncidentTypeStr;
                        List<BarEntry> arrBarEntryClosed = new ArrayList<>();

                        JSONArray doc_graph_array_closed = obj.getJSONArray("tbl_cause_of_incident_master");
                        ArrayList<BarEntry> arrCountCauseOfIncidentBarEntry = new ArrayList<>();

                        // Row j becomes entry (j, count). For example, counts "3" and "0" give
                        // bars at x = 0 with height 3 and x = 1 with height 0, labelled with names
                        // 0 and 1.
                        for (int j = 0; j < doc_graph_array_closed.length(); j++) {
                            JSONObject post = doc_graph_array_closed.getJSONObject(j);
                            arrCauseOfIncident.add(post.getString("fld_cause_of_incident"));
                            countclosed = Float.valueOf(post.getString("count"));
                            arrCountCauseOfIncidentBarEntry.add(new BarEntry(Float.valueOf(j), Float.valueOf(countclosed)));
                            arrBarEntryClosed.add(new BarEntry(Float.valueOf(j), Float.valueOf(countclosed)));

                        }

                        arrCauseOfIncidentStr = new String[arrCauseOfIncident.size()];
                        for (int i = 0; i < arrCauseOfIncident.size(); i++) {
                            arrCauseOfIncidentStr[i] = arrCauseOfIncident.get(i);
                        }
                        // Skipped for an empty array, which leaves the chart as it was last drawn.
                        if (arrCountCauseOfIncidentBarEntry.size() > 0) {
                            setCauseOfIncident(arrCountCauseOfIncidentBarEntry,arrCauseOfIncident);
                        }

                        ArrayList<String> arrIncidentType = new ArrayList<>();
                        ArrayList<String> arrIncidentTypeId = new ArrayList<>();
                        ArrayList<BarEntry> arrCountIncidentTypeBarEntry = new ArrayList<>();


                        JSONArray doc_graph_array_closedinci = obj.getJSONArray("tbl_ehs_incident_investigation");

                        for (int j = 0; j < doc_graph_array_closedinci.length(); j++) {
                            JSONObject post = doc_graph_array_closedinci.getJSONObject(j);
                            String incident = post.getString("fld_incident_type_nm");
                            // Ids are kept parallel to names, so the tap listener in
                            // setIncidentType can send the id at the tapped index.
                            String incidentId = post.getString("fld_incident_type_id");
                            arrIncidentType.add(incident);
                            arrIncidentTypeId.add(incidentId);
                            countclosed = Float.valueOf(post.getString("count"));
                            arrCountIncidentTypeBarEntry.add(new BarEntry(Float.valueOf(j), Float.valueOf(countclosed)));

                        }

                        arrCauseOfIncidentTypeStr = new String[arrIncidentType.size()];
                        for (int i = 0; i < arrIncidentType.size(); i++) {
                            arrCauseOfIncidentTypeStr[i] = arrIncidentType.get(i);
                        }

                        if (arrCountIncidentTypeBarEntry.size() > 0) {
                            setIncidentType(arrCountIncidentTypeBarEntry, arrIncidentType, arrIncidentTypeId);
                        }
                        ArrayList<String> arrInjuryType = new ArrayList<>();
                        ArrayList<BarEntry> arrCountInjuryBarEntry = new ArrayList<>();

                        JSONArray injuryTypeArray = obj.getJSONArray("tbl_type_of_injury_master");

                        for (int j = 0; j < injuryTypeArray.length(); j++) {
                            JSONObject post = injuryTypeArray.getJSONObject(j);
                            String incident = post.getString("fld_type_of_injury");
                            if(post.has("fld_abr")){
                                post.getString("fld_abr");
                            }
                            arrInjuryType.add(incident);
                            countclosed = Float.valueOf(post.getString("count"));
                            arrCountInjuryBarEntry.add(new BarEntry(Float.valueOf(j), Float.valueOf(countclosed)));

                        }

                        arrCauseOfIncidentTypeStr = new String[arrInjuryType.size()];
                        for (int i = 0; i < arrInjuryType.size(); i++) {
                            arrCauseOfIncidentTypeStr[i] = arrInjuryType.get(i);
                        }

                        if (arrCountInjuryBarEntry.size() > 0) {
                          mpgraphforInjuryType(arrCountInjuryBarEntry, arrInjuryType);
                        }

                        ArrayList<String> arrBodyPart = new ArrayList<>();
                        ArrayList<BarEntry> arrCountBodyPartBarEntry = new ArrayList<>();

                        JSONArray bodyPartTypeArray = obj.getJSONArray("tbl_body_part_injury_master");
                        // values has one slot per row, so its length tells whether the body part
                        // array had any rows.
                        Number[] values = new Number[bodyPartTypeArray.length()];
                        for (int j = 0; j < bodyPartTypeArray.length(); j++) {
                            JSONObject post = bodyPartTypeArray.getJSONObject(j);
                            String incident = post.getString("fld_body_part");
                            if(post.has("fld_abr")){
                                post.getString("fld_abr");
                            }
                            arrBodyPart.add(incident);
                            countclosed = Float.valueOf(post.getString("count"));
                            arrCountBodyPartBarEntry.add(new BarEntry(Float.valueOf(j), Float.valueOf(countclosed)));
                            values[j] = countclosed;
                        }

                        arrCauseOfIncidentTypeStr = new String[arrBodyPart.size()];
                        for (int i = 0; i < arrBodyPart.size(); i++) {
                            arrCauseOfIncidentTypeStr[i] = arrBodyPart.get(i);
                        }

                        if (values.length > 0) {
                          mpgraphforBodyPartInjuryType(arrCountBodyPartBarEntry, arrBodyPart);
                        }

                    }  else {

                        // Non-success status: the loader closes and a short Snackbar reports that
                        // nothing was found; the charts keep their previous data.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar1 = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);

                        View snackView = snackbar1.getView();
                        snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));

                        snackbar1.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                        snackbar1.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar1.show();

                    }
                } catch (final Exception e) {
                    // Thrown by a missing array, a missing field or a non-numeric count; the
                    // charts drawn before the failure stay as drawn.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar1 = Snackbar
                            .make(baseLayout, "Error fetching incident data!", Snackbar.LENGTH_SHORT);

                    View snackView = snackbar1.getView();
                    snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));

                    snackbar1.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

                    snackbar1.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar1.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failure or timeout after the retry: the loader closes and a generic
                // error Snackbar is shown.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar1 = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);

                View snackView = snackbar1.getView();
                snackView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));

                snackbar1.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

                snackbar1.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar1.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Same long timeout and single retry as the filter requests, again on a new queue for this
        // call.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }


}
