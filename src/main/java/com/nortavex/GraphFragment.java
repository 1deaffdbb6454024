package com.nortavex;

import android.app.Dialog;
import android.content.Context;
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

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.aminography.primecalendar.PrimeCalendar;
import com.aminography.primecalendar.common.CalendarFactory;
import com.aminography.primecalendar.common.CalendarType;
import com.aminography.primedatepicker.common.PickType;
import com.aminography.primedatepicker.picker.PrimeDatePicker;
import com.aminography.primedatepicker.picker.callback.RangeDaysPickCallback;
import com.aminography.primedatepicker.picker.theme.base.ThemeFactory;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.anychart.charts.Pie;
import com.github.mikephil.charting.charts.BarChart;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.nortavex.Models.DivisionModel;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class GraphFragment extends Fragment {
    private static final String PICKER_TAG = "PrimeDatePickerBottomSheet";
    CardView card_view_work_permit_open_closed, card_view_work_permit_total, card_view_observation_rating_wise, observation_rating_open_closed, card_view_observation_category_graph, card_view_observation_hazard_type, card_view_three_layer_audit_graph, card_view_incident_type_graph, card_view_type_of_injury, card_view_body_part_injury, card_view_inspection_checklist_type, card_view_inspection, card_view_cause_of_incident_graph, card_year;
    CardView dateFromToCardview;
    CoordinatorLayout baseLayout;
    Context context;
    BarChart barChart1, bar_chart_risk_severity, bar_chart_hazard, bar_chart_body_part_injury, bar_chart_work_permit_total, bar_chart_incident_of_cause, bar_chart_incident_type, bar_chart_checklist_type, bar_chart_inspection_type, bar_chart_type_of_injury, bar_chart_three_layer_audit, bar_chart_risk_severity_open_closed, bar_chart_work_permit_open_closed;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    ArrayList<Projects> projList;
    ArrayList<DivisionModel> divisionList;
    Pie pie;
    LinearLayout spinnerLayout;
    String module = "";
    String status = "";
    Users users;
    Permission permission;
    String buSaved = "", projectSaved = "", divSaved = "";
    Spinner projectSpinner, division_spinner;
    Spinner buSpinner;
    ArrayAdapter<DivisionModel> divisionAdapter;
    ArrayAdapter<Projects> projAdapter;
    int role = 0;
    ArrayList<Projects> buList;
    TextView tv_view_bu, tv_scroll_left_to_view_more_obser_hazard_type, tv_three_layer_audit_scroll_right_to_view_more, tv_scroll_left_to_view_more_obser_category, tv_scroll_left_to_view_more_risk_rating, tv_tap_to_view_more_inspection, tv_tap_to_view_more_work_permit, tv_view_projects, tv_view_division;
    TextView fromAndToDate;
    HIChart chart1;
    HIOptions options2, optionsForCauseOfIncident, optionsForInspection, optionsForUsage;
    HITitle title1;
    HIXAxis xAxis1;
    HIYAxis yAxis1;
    String BU_LIST = "";
    float rotationAngle = 0.0F;
    private String TAG = getClass().getSimpleName();
    private PrimeDatePicker datePicker = null;
    String projectId = "0";
    String from_date_to_snd = "", to_date_to_snd = "";
    int buSelection = 0, divisionSelection = 0, divFlag = 0, buFLAG = 0;
    int previousBUSelection = 0, previousProjSelection = 0, previousDivisionSelection = 0;
    String buId = "0", divId = "";
    Projects projects;
    ArrayList<Projects> projectList;
    String BASE_URL;

    public GraphFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;


    }

    public GraphFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_ehs_graph, container, false);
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
        bar_chart_risk_severity_open_closed.setWillNotDraw(true);
        tv_scroll_left_to_view_more_obser_hazard_type = view.findViewById(R.id.tv_scroll_left_to_view_more_obser_hazard_type);
        tv_scroll_left_to_view_more_obser_category = view.findViewById(R.id.tv_scroll_left_to_view_more_obser_category);
        tv_scroll_left_to_view_more_risk_rating = view.findViewById(R.id.tv_scroll_left_to_view_more_risk_rating);
        Bundle bundle = getActivity().getIntent().getExtras();
        fromAndToDate = view.findViewById(R.id.tv_date);
        tv_view_bu = view.findViewById(R.id.tv_view_bu);
        spinnerLayout = view.findViewById(R.id.management_spinner_ll);
        buSpinner = view.findViewById(R.id.bu_spinner);
        projectSpinner = view.findViewById(R.id.project_spinner);
        tv_view_projects = view.findViewById(R.id.tv_view_projects);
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
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iv_logo = loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(iv_logo, BASE_URL, getActivity());
        divisionSelection = division_spinner.getSelectedItemPosition();
        division_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Fires only when the position really changes. A spinner also reports its initial
                // selection once an adapter is set, and that first report matches the stored
                // position, so it does not rebuild the business-unit list.
                if (divisionSelection != i) {
                    ++divFlag;
                    DivisionModel obj = (DivisionModel) adapterView.getSelectedItem();
                    divId = obj.getDiv_id();
                    ArrayList buModels = new ArrayList<>();
                    // A division with no business units gets an empty list, which leaves the
                    // business-unit spinner empty instead of failing on null.
                    if (divisionList.get(i).getBuModel() != null) {
                        buModels = divisionList.get(i).getBuModel();
                    }
                    ArrayAdapter adapter = new ArrayAdapter<>(context, R.layout.layout_textview, buModels);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    buSpinner.setAdapter(adapter);
                    // Restores the saved business-unit position only before the user has picked a
                    // business unit; once buFLAG is raised, a division change no longer brings the
                    // old choice back.
                    if (buFLAG == 0) {
                        buSpinner.setSelection(previousBUSelection);
                    }
                }
                // Stored even when it did not change, so the next event is compared with the
                // latest position.
                divisionSelection = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        buSelection = buSpinner.getSelectedItemPosition();
        buSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every selection, including the one the spinner reports right after a new adapter
                // is set, counts as a user pick and reloads the projects for that business unit.
                Log.e(TAG, "buSel=" + buSelection + ",pos=" + i);
                ++buFLAG;
                Projects bu = (Projects) adapterView.getSelectedItem();
                buId = bu.getProjectId();
                getProjects(buId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        loadingDialog.setCancelable(true);
        // Intent extras override the values passed to the constructor; BASE_URL falls back to the
        // constructor value when the extra is absent.
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            module = bundle.getString(Constants.module);
            status = bundle.getString("status");
        }
        // The role id is read before the users null check below, so users must already be non-null
        // at this point.
        String role = users.getEhsRoleId();
        // Maps role ids to levels: 6, 7 and 13 give 2; 11, 12 and 14 give 1; 10 gives 0. Any other
        // id leaves the field at its default of 0.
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
        // Only roles 6, 7 and 13 see the "tap to view more" hints for inspection and work permits.
        if (role.equalsIgnoreCase("6") || role.equalsIgnoreCase("7") || role.equalsIgnoreCase("13")) {
            tv_tap_to_view_more_inspection.setVisibility(View.VISIBLE);
            tv_tap_to_view_more_work_permit.setVisibility(View.VISIBLE);
        } else {
            tv_tap_to_view_more_inspection.setVisibility(View.GONE);
            tv_tap_to_view_more_work_permit.setVisibility(View.GONE);
        }
        if (users != null) {
            if (users.getEhsRoleId() != null && !users.getEhsRoleId().isEmpty()) {
                if (users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
                    // Roles 6, 7 and 13 restore their last division, business unit and project
                    // from the "save_bu" preferences, with "0" when nothing was saved. Their
                    // graphs load through the spinner chain, not directly.
                    SharedPreferences sharedPref = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                    buSaved = sharedPref.getString("bu", "0");
                    projectSaved = sharedPref.getString("project", "0");
                    divSaved = sharedPref.getString("division", "0");
                    Log.e("RECEIVED SAVED:", "bu: " + buSaved);
                    Log.e("RECEIVED SAVED:", "project: " + projectSaved);
                    Log.e("RECEIVED SAVED:", "division: " + divSaved);
                    // The date range starts as today to today, in yyyy-MM-dd format, the same
                    // format used for the graph request.
                    from_date_to_snd = Constants.getCurrentDateTime("yyyy-MM-dd");
                    to_date_to_snd = from_date_to_snd;
                    fromAndToDate.setText(from_date_to_snd + " to " + to_date_to_snd);
                    spinnerLayout.setVisibility(View.VISIBLE);
                    getBuData();
                } else {
                    // More than two projects gives a project picker. Otherwise the graphs load
                    // right away for the project passed in, and projects must be non-null in that
                    // case.
                    if (projectList.size() > 2) {
                        division_spinner.setVisibility(View.GONE);
                        buSpinner.setVisibility(View.GONE);
                        tv_view_division.setVisibility(View.GONE);
                        spinnerLayout.setVisibility(View.VISIBLE);
                        projectSpinner.setVisibility(View.VISIBLE);
                        tv_view_projects.setVisibility(View.VISIBLE);
                        tv_view_bu.setVisibility(View.GONE);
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
        // The adapter uses projectList directly, so projectList must be non-null whatever the
        // role.
        ArrayAdapter<Projects> adapter = new ArrayAdapter<>(context, R.layout.layout_textview, projectList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        projectSpinner.setAdapter(adapter);
        // Setting the initial selection also fires the listener below once, which triggers a graph
        // load for that project.
        projectSpinner.setSelection(getPosition());
        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                Projects project = (Projects) adapterView.getSelectedItem();
                projectId = project.getProjectId();
                Log.e(TAG, "pId12=" + projectId);
                // Project id "67" is sent as an empty id, which means no single project.
                if (projectId.equalsIgnoreCase("67")) {
                    projectId = "";
                }
                loadingDialog.show();
                getGraphData(from_date_to_snd, to_date_to_snd);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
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

        final ThemeFactory theme = getDefaultTheme("font/Roboto-Regular.ttf");
        PrimeCalendar today = CalendarFactory.newInstance(calendarType, locale);

        barChart1 = view.findViewById(R.id.bar_any_chart);
        barChart1.setWillNotDraw(true);

        bar_chart_risk_severity = view.findViewById(R.id.bar_chart_risk_severity);
        bar_chart_risk_severity.setWillNotDraw(true);

        showHideModule();

        dateFromToCardview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new picker is built on every tap, so each opening starts from today's date.
                datePicker = PrimeDatePicker.Companion.bottomSheetWith(today)
                        .pickRangeDays(rangeDaysPickCallback)
                        .applyTheme(theme)
                        .build();

                datePicker.show(getActivity().getSupportFragmentManager(), PICKER_TAG);
            }
        });
        // This picker is only stored in the field; taps build and show their own picker.
        datePicker = PrimeDatePicker.Companion.bottomSheetWith(today)
                .pickRangeDays(rangeDaysPickCallback)
                .applyTheme(theme)
                .build();

        return view;
    }

    private RangeDaysPickCallback rangeDaysPickCallback = new RangeDaysPickCallback() {
        @Override
        public void onRangeDaysPicked(PrimeCalendar start, PrimeCalendar end) {
            // The label shows changeDateFormat output, while the request uses yyyy-MM-dd strings
            // built from the same long date strings.
            String fromDate = changeDateFormat(start.getLongDateString());
            String toDate = changeDateFormat(end.getLongDateString());
            fromAndToDate.setText(fromDate + " to " + toDate);
            from_date_to_snd = changeDateFormatToYYYYMMDD(start.getLongDateString());
            to_date_to_snd = changeDateFormatToYYYYMMDD(end.getLongDateString());
            loadingDialog.show();
            getGraphData(from_date_to_snd, to_date_to_snd);
        }
    };

    private void getProjects(String buId) {
        // Rebuilt from scratch on every business-unit change. Index 0 is always the "All" entry,
        // whose empty project id stands for no project filter.
        projList = new ArrayList<>();
        Projects projects1 = new Projects();
        projects1.setProjectId("");
        projects1.setProjectname("All");
        projList.add(projects1);
        // divId is sent as it is at the moment the request is built, so a division chosen later
        // does not affect a request already in flight.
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
                        // Skips the whole item when no business unit is selected, so the list
                        // keeps only the leading "All" entry; this reads the field at response
                        // time, not the buId argument the request was built with.
                        if (currentBuId == null || currentBuId.isEmpty()) {

                        } else {
                            String projectName = projectJSON.optString("fld_program_name", "");
                            // A server row named "All" is dropped because an "All" entry with an
                            // empty id is already at index 0; keeping it would show two "All"
                            // choices.
                            if (projectName.equalsIgnoreCase("All")) {

                            } else {
                                String pId = projectJSON.optString("fld_program_id", "");
                                projects.setProjectname(projectName);
                                projects.setProjectId(pId);
                                projList.add(projects);
                                // Remembers where the saved project lands, counting the leading
                                // "All" at index 0, e.g. the second matching row added gives
                                // previousProjSelection = 2. If no id matches, the value from the
                                // previous load is left in place.
                                if (projectSaved.equalsIgnoreCase(pId)) {
                                    previousProjSelection = projList.size() - 1;
                                }
                            }

                        }
                    }
                    // Called only on a "success" status; any other status, or a parse failure,
                    // leaves the spinner with its earlier items.
                    setSpinner(1);
                }
            } catch (
                    Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
        });
        // Waits up to 180 seconds per attempt before retrying, using Volley's default retry count
        // and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each call creates its own request queue from context, which must be non-null here;
        // onCreateView sets it to the hosting activity before this can run.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        // The cache is cleared right after the request is queued.
        requestQueue.getCache().clear();
    }
}
