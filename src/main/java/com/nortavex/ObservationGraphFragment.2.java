package com.nortavex;

import android.app.Activity;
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
import com.aminography.primedatepicker.picker.theme.base.ThemeFactory;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.nortavex.Models.DivisionModel;
import java.util.ArrayList;
import java.util.Locale;

public class ObservationGraphFragment extends Fragment {

    String BASE_URL;
    Context context;
    Projects projects;
    Users users;
    private String TAG = this.getClass().getSimpleName();
    String sel_year = "";
    ArrayList<Projects> projectList;
    ArrayList<DivisionModel> divisionList;

    // Variables
    String status = "";
    String module = "";
    String buId = "0";
    String divId = "";
    String buSaved = "";
    String projectSaved = "";
    String divSaved = "";
    String projectId = "0";
    String from_date_to_snd = "";
    String to_date_to_snd = "";
    int role = 0;

    int buSelection=0, divisionSelection = 0,divFlag=0,buFLAG = 0,previousBUSelection = 0;

    PieChart pieChart;
    Dialog loadingDialog;
    BarChart bar_chart_work_permit_open_closed, barChart1, bar_chart_risk_severity,
            bar_chart_system_audit, bar_chart_risk_severity_open_closed,bar_chart_three_layer_audit;
    CardView card_view_inspection, card_view_inspection_checklist_type,card_view_system_audit_graph,card_view_three_layer_audit_graph;
    BarChart bar_chart_inspection_type, bar_chart_type_of_injury, bar_chart_incident_type, bar_chart_body_part_injury;
    CoordinatorLayout baseLayout;
    CardView card_view_observation_category_graph;
    CardView observation_rating_open_closed;
    CardView card_view_observation_rating_wise, card_view_incident_type_graph, card_view_body_part_injury, card_view_type_of_injury, card_view_work_permit_open_closed,
            card_view_work_permit_total, card_year;
    BarChart bar_chart_work_permit_total;
    BarChart bar_chart_checklist_type,bar_chart_hazard,bar_chart_incident_of_cause;
    Spinner year_spinner;
    //Management Spinners
    Spinner buSpinner,division_spinner, projectSpinner;
    LinearLayout spinnerLayout;
    Permission permission;
    TextView  tv_system_scroll_right_to_view_more,tv_three_layer_audit_scroll_right_to_view_more,tv_view_bu,tv_view_division,tv_view_projects,tv_tap_to_view_more_inspection, tv_tap_to_view_more_work_permit
            ,tv_scroll_left_to_view_more_obser_hazard_type,tv_scroll_left_to_view_more_obser_category,tv_scroll_left_to_view_more_risk_rating;


    private PrimeDatePicker datePicker = null;
    CardView dateFromToCardview,card_view_observation_hazard_type, card_view_cause_of_incident_graph;
    TextView fromAndToDate;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_ehs_graph, container, false);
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

        division_spinner = rootView.findViewById(R.id.division_spinner);
        /*Three Layer Audit*/
        card_view_three_layer_audit_graph = rootView.findViewById(R.id.card_view_three_layer_audit_graph);
        tv_view_division = rootView.findViewById(R.id.tv_view_division);
        tv_system_scroll_right_to_view_more = rootView.findViewById(R.id.tv_system_scroll_right_to_view_more);
        tv_tap_to_view_more_inspection = rootView.findViewById(R.id.tv_tap_to_view_more_inspection);
        bar_chart_risk_severity_open_closed = rootView.findViewById(R.id.bar_chart_risk_severity_open_closed);
        // Charts marked this way skip their own onDraw until a loader clears the flag, so an empty
        // chart is not drawn before its data arrives.
        bar_chart_risk_severity_open_closed.setWillNotDraw(true);
        tv_scroll_left_to_view_more_obser_hazard_type = rootView.findViewById(R.id.tv_scroll_left_to_view_more_obser_hazard_type);
        tv_scroll_left_to_view_more_obser_category = rootView.findViewById(R.id.tv_scroll_left_to_view_more_obser_category);
        tv_scroll_left_to_view_more_risk_rating = rootView.findViewById(R.id.tv_scroll_left_to_view_more_risk_rating);

        // Intent extras are read here but only unpacked further down, after the spinner listeners
        // are set, so BASE_URL is still unset when the loader logo is applied a few lines below.
        Bundle bundle = getActivity().getIntent().getExtras();
        fromAndToDate = rootView.findViewById(R.id.tv_date);
        tv_view_bu = rootView.findViewById(R.id.tv_view_bu);
        // Initialization: Management Spinner
        spinnerLayout = rootView.findViewById(R.id.management_spinner_ll);
        buSpinner = rootView.findViewById(R.id.bu_spinner);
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

        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background lets only the loader layout show, without the default
        // dialog frame.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView imageView_loading = loadingDialog.findViewById(R.id.iv_logo);

        /*Set Image on loading dialog*/
        Constants.setLogoOnLoader(imageView_loading, BASE_URL, getActivity());

        // set year by default when load
        setYear_spinner();
        // Taken before the listener is attached, so the spinner's first callback at this same
        // position is skipped by the comparison in onItemSelected.
        divisionSelection = division_spinner.getSelectedItemPosition();

        //************** Division SpItem Listener **********************/
        division_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // Re-selecting the division that is already current does nothing, so the BU
                // adapter is not rebuilt and the BU choice is kept.
                if (divisionSelection != pos) {
                    divFlag++; // count increment
                    // get selected division
                    DivisionModel divisionModel = (DivisionModel) parent.getSelectedItem();
                    // get div  Id
                    divId = divisionModel.getDiv_id();

                    // BU list of the selected division, or an empty list if it has none
                    ArrayList busList = new ArrayList<>();

                    // A division with no BU list gets an empty list, so the BU spinner is cleared
                    // instead of keeping the previous division's units.
                    ArrayList arrayListBUModels = divisionList.get(pos).getBuModel() != null ? divisionList.get(pos).getBuModel() : busList;

                    // set the BU adapter for the selected division
                    ArrayAdapter buArrayAdapter = new ArrayAdapter<>(context, R.layout.layout_textview, arrayListBUModels);
                    buArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    buSpinner.setAdapter(buArrayAdapter);

                    // The previous BU position is restored only until the BU spinner has fired its
                    // first selection; after that a division change leaves the BU spinner at the
                    // adapter's default position.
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
        buSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                Log.e(TAG, "buSel=" + buSelection + ",pos=" + pos);
                // Counts every BU callback, including the first one the spinner fires on its own;
                // the division listener relies on this to stop restoring the earlier BU position.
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


        // The loader can be dismissed with back, so a slow request does not lock the screen.
        loadingDialog.setCancelable(true);

        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            module = bundle.getString(Constants.module);
            status = bundle.getString("status");

        }

        // assign Roles
        String roleId = users.getEhsRoleId();

        // filter multiple Permission for Management, PMC , IMEHS
        if (roleId.equalsIgnoreCase("6")) {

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


        // The "tap to view more" hints for inspection and work permit are shown only to the role
        // ids that also get the BU and division filters.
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
                // Each saved value defaults to "0" when nothing has been stored yet.
                buSaved = spData.getString("bu", "0");
                projectSaved = spData.getString("project", "0");

                divSaved = spData.getString("division", "0");

                Log.e("RECEIVED SAVED:", "bu: " + buSaved);
                Log.e("RECEIVED SAVED:", "project: " + projectSaved);
                Log.e("RECEIVED SAVED:", "division: " + divSaved);

                // The range starts as a single day: from and to are both today's date, formatted
                // yyyy-MM-dd.
                to_date_to_snd = from_date_to_snd = Constants.getCurrentDateTime("yyyy-MM-dd");
                fromAndToDate.setText(from_date_to_snd + " " + "to" + " " + to_date_to_snd);

                // For these roles no graph is requested here; loading is driven by getBuData and
                // the spinner callbacks that follow from it.
                spinnerLayout.setVisibility(View.VISIBLE);
                getBuData();

            } else {
                // With more than two projects the user picks one from the project spinner;
                // otherwise the current project is used directly and the graph is loaded at once.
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
                    // Fixed project case: the id comes from the project passed in the extras, and
                    // the range is today only.
                    projectId = projects.getProjectId();
                    to_date_to_snd = from_date_to_snd = Constants.getCurrentDateTime("yyyy-MM-dd");
                    loadingDialog.show();
                    fromAndToDate.setText(from_date_to_snd + " " + "to" + " " + to_date_to_snd);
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
                        // The MSR pie always asks for the same fixed pair of arguments, whatever
                        // date range is in effect.
                        getMsrPieData("2022","2");
                    }
                }

            }
        }

        // The project adapter is set for every role, even where the project spinner is hidden, so
        // its selection callback can still trigger a graph load.
        ArrayAdapter<Projects> dataAdapter = new ArrayAdapter<Projects>(context, R.layout.layout_textview, projectList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        projectSpinner.setAdapter(dataAdapter);
        // The initial selection comes from getPosition and is set before the listener is attached;
        // the spinner still fires the listener once after layout with that position.
        projectSpinner.setSelection(getPosition());
        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // get selected project
                Projects projects = (Projects) parent.getSelectedItem();
                // get project id
                projectId = projects.getProjectId();
                Log.e(TAG, "pId12=" + projectId);

                // This project id is replaced by an empty string before the graph request, so that
                // selection is sent with no project filter.
                if (projectId.equalsIgnoreCase("67")) {
                    projectId = "";
                }

                // Shown before the request; the graph loaders are expected to dismiss it when they
                // finish.
                loadingDialog.show();
                // Same module dispatch as the single-project branch above, so each module reloads
                // its own graph when the project changes.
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
                    // The MSR pie always asks for the same fixed pair of arguments, whatever
                    // project or date range is selected.
                    getMsrPieData("2022","2");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        CalendarType calendarType = CalendarType.CIVIL;
        Locale locale = Locale.ENGLISH;
        // The picker starts in range mode, so the first tap sets the start of the range.
        PickType pickType = PickType.RANGE_START;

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

        final ThemeFactory theme = getDefaultTheme("font/Roboto-Regular.ttf");
        final PrimeCalendar today = CalendarFactory.newInstance(calendarType, locale);
        barChart1 = rootView.findViewById(R.id.bar_any_chart);
        barChart1.setWillNotDraw(true);
        bar_chart_risk_severity = rootView.findViewById(R.id.bar_chart_risk_severity);
        bar_chart_risk_severity.setWillNotDraw(true);

        // Show or hide module required
        showHideModule();

        dateFromToCardview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new picker is built on each tap so it opens fresh with today as the start
                // point rather than reusing the earlier instance's state.
                datePicker = PrimeDatePicker.Companion.bottomSheetWith(today)
                        .pickRangeDays(rangeDaysPickCallback)
                        .applyTheme(theme)
                        .build();

                datePicker.show(getActivity().getSupportFragmentManager(), "PrimeDatePickerBottomSheet");
            }
        });

        // A picker is also built here so datePicker is not null before the first tap; the click
        // handler replaces it.
        datePicker = PrimeDatePicker.Companion.bottomSheetWith(today)
                .pickRangeDays(rangeDaysPickCallback)
                .applyTheme(theme)
                .build();

        return rootView;
    }

}
