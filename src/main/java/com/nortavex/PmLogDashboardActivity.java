/*
 * Shows a dashboard of six views (Daily Log, Utilization Type, Activity Wise, Equipment Type Wise,
 * Equipment Wise and an idle-equipment list), each filled by its own Volley GET request whose JSON
 * rows become a Highcharts 3D column chart or a RecyclerView list. onCreate reads the caller's
 * extras, works out a role parameter and draws empty placeholder charts through init. It then
 * either loads divisions, business units and projects into cascading spinners for role ids 8 and
 * 9, or fetches every view at once for the project passed in. Selecting a division replaces the
 * business-unit adapter, selecting a business unit loads its projects, and selecting a project
 * re-requests the charts, so each spinner's listener drives the next step. Every view keeps its
 * own from/to dates, subtitle and paging offset in fields; time chips, the range picker and the
 * plus and minus buttons change those fields and call the matching get method. All requests share
 * one lazily created queue and one loading dialog.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aminography.primecalendar.PrimeCalendar;
import com.aminography.primecalendar.common.CalendarFactory;
import com.aminography.primecalendar.common.CalendarType;
import com.aminography.primedatepicker.picker.PrimeDatePicker;
import com.aminography.primedatepicker.picker.callback.RangeDaysPickCallback;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HIBoost;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HICrosshair;
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels;
import com.highsoft.highcharts.common.hichartsclasses.HIEvents;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions3d;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPoint;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;
import com.nortavex.Models.BusinessUnit;
import com.nortavex.Models.DivisionModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Everything the requests need (business unit, project, division, role, per-chart dates and
 * offsets) lives in instance fields, so each get method builds its URL from the state current at
 * call time rather than from arguments alone.
 */
public class PmLogDashboardActivity extends AppCompatActivity {
    private String TAG = getClass().getSimpleName();
    /**
     * Each get method shows this dialog and each of its response paths dismisses it. Because one
     * dialog serves every request, the first response handled hides it even while other requests
     * are still pending.
     */
    Dialog loadingDialog;
    /**
     * One Highcharts view per chart; each is replaced wholesale by its set method, which builds
     * fresh options and reloads the view.
     */
    HIChartView logChart, utilizationChart,activityChart,equipTypeChart,equipChart;
    /**
     * Horizontal rows of time chips, one per chart. All five use the same timeList but a different
     * click listener, so a chip only changes the date range of its own chart.
     */
    RecyclerView logRecycler, utilizationRecycler, activityRecycler, equipmentTypeRecycler, equipRecycler;
    PrimeDatePicker datePicker;
    /**
     * Holds exactly three chips built in init, with ids "0" (current month), "1" (this week) and
     * "2" (today); the click listeners branch on these ids, not on the labels.
     */
    ArrayList<DPRSubconMaster> timeList;
    CoordinatorLayout baseLayout;
    Context context;
    DismissDialog dismissDialog = new DismissDialog();
    Snackbar snackbar;
    Permission permission;
    /**
     * Date bounds in Constants.dateFormat3 form, computed once in init; they are the values the
     * chips switch between and the strings sent as fromDate and toDate.
     */
    String firstDay, lastDay, firstDayWeek, lastDayWeek, today;
    private static final String PICKER_TAG = "dailyLogPicker";
    /**
     * Daily Log range; also sent to the drill-down screen as fromDate and toDate when a column is
     * clicked.
     */
    String currentLogFD = "", currentLogTD = "";
    String currentUtFD = "", currentUtTD = "";
    /**
     * logSubtitle is read by setLogChart when it draws. An empty buId means "All" business units
     * and is sent as is in the Daily Log and utilization URLs.
     */
    String logSubtitle = "", buId = "";
    /**
     * Saved business-unit, project and division ids read from SharedPreferences for role ids 8 and
     * 9; getBuData and getProjects compare them with server ids to find the positions to restore.
     */
    String buSaved = "";
    String projectSaved = "";
    /**
     * Empty string means no single project is selected; the project-specific cards are then hidden
     * and their requests skipped.
     */
    String projectId = "";
    /**
     * Last range chosen in the date picker, already in dateFormat3 form; if parsing fails they
     * keep their previous values.
     */
    String fd = "", tD = "";
    String utilizationSubtitle = "";
    String currentActFD = "", currentActTD = "";
    String currentEqtFD = "", currenteqtTD = "";
    String currentEqFD = "", currentEqTD = "";
    /**
     * Subtitles for the Activity, Equipment Type and Equipment charts; each is read when its set
     * method draws, so it must be updated before the delayed draw runs.
     */
    String actSubtitle = "",eqtSubtitle="",eqSubtitle="";
    /**
     * Each chart has a minus and plus button that move its paging offset by 5 and re-request the
     * chart.
     */
    ImageView utilization_decBtn, utilization_incBtn,back,act_decBtn, act_incBtn,log_decBtn,log_incBtn,eqT_decBtn,eqT_incBtn,eq_decBtn,eq_incBtn,idle_decBtn,idle_incBtn;
    EditText date_et;
    /**
     * Paging offset for Daily Log sent as the limit parameter; it moves in steps of 5 and is kept
     * at 0 or above.
     */
    int logLimit;
    int utlizationLimit;
    Users users;
    /**
     * Project passed in by the caller; its id is used directly for users outside role ids 8 and 9
     * and it is forwarded unchanged to the drill-down screen.
     */
    Projects projects;
    /**
     * Cards for the four project-level views; they are hidden whenever the project selection is
     * empty.
     */
    CardView idleCard,activityCard, equipmentTypeCard, equipCard;

    //Equipment Idle
    RecyclerView idleTimeRecycler,idleListRecycler;
    /**
     * Rebuilt as a new list on every idle-summary request and handed to a new EquipmentAdapter on
     * success.
     */
    ArrayList<Equipment> equipmentList;
    /**
     * Project spinner data. The first entry always has an empty id, so choosing it clears
     * projectId.
     */
    List<Projects> projectList;
    Spinner projectSpinner;
    /**
     * Holds the division, business-unit and project spinners; visible only for role ids 8 and 9.
     */
    LinearLayout spinnerLayout;

    //EditText
    TextInputLayout daysTil;
    /**
     * Days threshold for the idle summary; its text is read only when the end icon of daysTil is
     * tapped.
     */
    TextInputEditText daysEt;
    /**
     * Shown in place of the idle list when the idle request fails or returns a non-200 code.
     */
    TextView idleErrorTxt;

    /**
     * Date range sent as fromDate and toDate with every idle-summary request.
     */
    String cIdleFD="",cIdleTD="";
    /**
     * Days value sent in the idle-summary URL. The first request for users outside role ids 8 and
     * 9 sends this starting value, since the field's "5" is copied here only when its end icon is
     * tapped.
     */
    String noOfDays ="0";

    /**
     * Paging offsets for the Activity, Equipment Type, Equipment and idle views; each works like
     * logLimit.
     */
    int activityLimit = 0, equipTypeLimit = 0,equipLimit=0,idleLimit=0;

    //BU SPINNER
    Spinner buSpinner,division_spinner;
    /**
     * Business units of the division being built in getBuData; it is replaced by a new list for
     * each division in the response.
     */
    List<BusinessUnit> buList;
    int buSelection;

    /**
     * Taken from the intent extras; every request URL starts with it, so a missing extra breaks
     * all requests.
     */
    private String BASE_URL;
    /**
     * Created on first use by getRequestQueue and stopped in onDestroy.
     */
    RequestQueue requestQueue;
    /**
     * Spinner positions to restore from the saved ids; computed while parsing server lists and
     * applied once by setSpinner or the division listener.
     */
    int previousBUSelection =0,previousProjSelection=0;

    //Div
    ArrayList<DivisionModel> divisionList;
    /**
     * Position of the saved division in divisionList, found in getBuData and applied by
     * setSpinner(2) while divFlag is still 0.
     */
    int previousDivisionSelection = 0;
    /**
     * Rebuilt by setSpinner(2) each time the division list is loaded.
     */
    ArrayAdapter<DivisionModel> divisionAdapter;
    String divSaved = "";
    /**
     * Division id sent as divId in the Daily Log and utilization URLs and to the drill-down
     * screen; empty until a division with an id is picked.
     */
    String divId = "";
    /**
     * Role parameter sent in most request URLs; set in onCreate to 0, 1 or -1 and left at 0 when
     * no checked id matches.
     */
    int role = 0;
    /**
     * buFLAG counts business-unit selection events and divFlag counts division changes; while they
     * are low the saved selections are restored, after that the user's own choice is kept.
     * divisionSelection remembers the last division position.
     */
    int buFLAG = 0, divisionSelection =0,divFlag =0;
    /**
     * Time-chip handler for Daily Log. The chip adapter must store the ViewHolder as the view's
     * tag, since the position is read from it. Example: tapping "This Week" gives id "1", so the
     * range becomes firstDayWeek to lastDayWeek and the chart is re-requested.
     */
    View.OnClickListener logClickListener = view -> {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
        int pos = holder.getAdapterPosition();
        String timeId = timeList.get(pos).getId();
        // An id other than "0", "1" or "2" leaves the range unchanged, but the chart is still
        // requested again.
        if (timeId.equalsIgnoreCase("0")) {
            currentLogFD = firstDay;
            currentLogTD = lastDay;
        } else if (timeId.equalsIgnoreCase("1")) {
            currentLogFD = firstDayWeek;
            currentLogTD = lastDayWeek;
        } else if (timeId.equalsIgnoreCase("2")) {
            currentLogFD = today;
            currentLogTD = today;
        }
        // The subtitle is assigned after the request is queued, yet the chart is drawn later in
        // the delayed response callback on the same thread, so setLogChart already sees the new
        // subtitle.
        getLogChart(currentLogFD, currentLogTD);
        logSubtitle = Constants.getReadableDate(currentLogFD) + " to " + Constants.getReadableDate(currentLogTD);
    };
    /**
     * Same chip handling for the Utilization Type chart; utlizationLimit is not reset, so a new
     * range is fetched at the current paging offset.
     */
    View.OnClickListener utilizationClickListener = view -> {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
        int pos = holder.getAdapterPosition();
        String timeId = timeList.get(pos).getId();
        if (timeId.equalsIgnoreCase("0")) {
            currentUtFD = firstDay;
            currentUtTD = lastDay;
        } else if (timeId.equalsIgnoreCase("1")) {
            currentUtFD = firstDayWeek;
            currentUtTD = lastDayWeek;
        } else if (timeId.equalsIgnoreCase("2")) {
            currentUtFD = today;
            currentUtTD = today;
        }
        getUtilizationType(currentUtFD, currentUtTD);
        utilizationSubtitle = Constants.getReadableDate(currentUtFD) + " to " + Constants.getReadableDate(currentUtTD);
    };


    /**
     * Chip handler for the Activity Wise chart, following the same id-to-range mapping as the
     * Daily Log handler.
     */
    View.OnClickListener activityClickListener = view -> {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
        int pos = holder.getAdapterPosition();
        String timeId = timeList.get(pos).getId();
        if (timeId.equalsIgnoreCase("0")) {
            currentActFD = firstDay;
            currentActTD = lastDay;
        } else if (timeId.equalsIgnoreCase("1")) {
            currentActFD = firstDayWeek;
            currentActTD = lastDayWeek;
        } else if (timeId.equalsIgnoreCase("2")) {
            currentActFD = today;
            currentActTD = today;
        }
        getActivityChart(currentActFD, currentActTD);
        actSubtitle = Constants.getReadableDate(currentActFD) + " to " + Constants.getReadableDate(currentActTD);
    };
    /**
     * Chip handler for the Equipment Type Wise chart; note the lowercase currenteqtTD field used
     * for its end date.
     */
    View.OnClickListener equipTypeClickListener = view -> {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
        int pos = holder.getAdapterPosition();
        String timeId = timeList.get(pos).getId();
        if (timeId.equalsIgnoreCase("0")) {
            currentEqtFD = firstDay;
            currenteqtTD = lastDay;
        } else if (timeId.equalsIgnoreCase("1")) {
            currentEqtFD = firstDayWeek;
            currenteqtTD = lastDayWeek;
        } else if (timeId.equalsIgnoreCase("2")) {
            currentEqtFD = today;
            currenteqtTD = today;
        }
        getEquipType(currentEqtFD, currenteqtTD);
        eqtSubtitle = Constants.getReadableDate(currentEqtFD) + " to " + Constants.getReadableDate(currenteqtTD);
    };
    /**
     * Chip handler for the Equipment Wise chart, with the same id-to-range mapping.
     */
    View.OnClickListener equipClickListener = view -> {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
        int pos = holder.getAdapterPosition();
        String timeId = timeList.get(pos).getId();
        if (timeId.equalsIgnoreCase("0")) {
            currentEqFD = firstDay;
            currentEqTD = lastDay;
        } else if (timeId.equalsIgnoreCase("1")) {
            currentEqFD = firstDayWeek;
            currentEqTD = lastDayWeek;
        } else if (timeId.equalsIgnoreCase("2")) {
            currentEqFD = today;
            currentEqTD = today;
        }
        getEquipChart(currentEqFD, currentEqTD);
        eqSubtitle = Constants.getReadableDate(currentEqFD) + " to " + Constants.getReadableDate(currentEqTD);
    };


    /**
     * Reads the extras and wires every view before any request, because the request methods use
     * users, BASE_URL and the chart views. The order matters: init must run before the role
     * branch, since that branch starts requests with the ranges init sets.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_log_dashboard);

        context = PmLogDashboardActivity.this;
        division_spinner = findViewById(R.id.division_spinner);

        // One dialog is created here and reused by every request; its window background is made
        // transparent so only the layout's own content shows.
        loadingDialog = new Dialog(PmLogDashboardActivity.this);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The three objects are read as Serializable; users and BASE_URL are used on every
        // request, so the caller has to supply all of them.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            permission = (Permission) extras.getSerializable("permission");
            BASE_URL = extras.getString("BASE_URL");
        }
        // The PM role id is checked first, so it wins over the general role id. Example: PM role
        // "16" gives role 1; a PM role outside 15 to 17 with role id "9" gives -1; any other
        // combination keeps 0.
        if (users.getPmRoleId().equalsIgnoreCase("17")) {
            role = 0;
        } else if (users.getPmRoleId().equalsIgnoreCase("15")
                || users.getPmRoleId().equalsIgnoreCase("16")) {
            role = 1;
        }
        else if (users.getRoleId().equalsIgnoreCase("5")
                || users.getRoleId().equalsIgnoreCase("8")
                || users.getRoleId().equalsIgnoreCase("9")){
            role = -1;
        }

        baseLayout = findViewById(R.id.dashDrillDown_baseLayout);
        buSpinner = findViewById(R.id.bu_spinner);
        projectSpinner = findViewById(R.id.project_spinner);
        spinnerLayout = findViewById(R.id.spinner_ll);
        date_et = findViewById(R.id.date_editText);
        back = findViewById(R.id.logDash_back_btn);

        //Daily Log
        logChart = findViewById(R.id.logChart);
        log_decBtn = findViewById(R.id.log_dec_btn);
        log_incBtn = findViewById(R.id.log_inc_btn);
        logRecycler = findViewById(R.id.logRecycler);

        //Utilization
        utilizationChart = findViewById(R.id.utilizationChart);
        utilization_decBtn = findViewById(R.id.utilization_dec_btn);
        utilization_incBtn = findViewById(R.id.utilization_inc_btn);
        utilizationRecycler = findViewById(R.id.utilizationRecycler);

        //Activity Wise
        activityChart = findViewById(R.id.activityChart);
        act_decBtn = findViewById(R.id.activity_dec_btn);
        act_incBtn = findViewById(R.id.activity_inc_btn);
        activityRecycler = findViewById(R.id.activityRecycler);

        //Equipment Type Wise
        equipTypeChart = findViewById(R.id.equipmentTypeChart);
        eqT_decBtn = findViewById(R.id.equipmentType_dec_btn);
        eqT_incBtn = findViewById(R.id.equipmentType_inc_btn);
        equipmentTypeRecycler = findViewById(R.id.equipmentTypeRecycler);

        //Equipment Wise
        equipChart = findViewById(R.id.equipmentChart);
        eq_decBtn = findViewById(R.id.equipment_dec_btn);
        eq_incBtn = findViewById(R.id.equipment_inc_btn);
        equipRecycler = findViewById(R.id.equipmentRecycler);

        //Cards
        activityCard = findViewById(R.id.activity_card);
        equipCard = findViewById(R.id.equipment_card);
        equipmentTypeCard = findViewById(R.id.equipmentType_card);
        idleCard = findViewById(R.id.idle_card);

        //Equipment Idle Reference
        idleTimeRecycler = findViewById(R.id.idleRecycler);
        idleListRecycler = findViewById(R.id.idleList);
        idle_decBtn = findViewById(R.id.idle_dec_btn);
        idle_incBtn = findViewById(R.id.idle_inc_btn);
        daysTil = findViewById(R.id.daysIdle_til);
        daysEt = findViewById(R.id.daysIdle_et);
        idleErrorTxt = findViewById(R.id.errorTxt_idle);


        // Before an adapter is set the spinner reports no valid position, so the first selection
        // after setSpinner(2) counts as a change and fills the business-unit spinner.
        divisionSelection = division_spinner.getSelectedItemPosition();
        division_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                DivisionModel divisionModel;
                ArrayAdapter<BusinessUnit> buSpinnerAdapter;
                // Runs only when the position actually changed; re-selecting the same division
                // does not rebuild the business-unit spinner.
                if (divisionSelection != position) {
                    // Any change raises divFlag above 0, which stops setSpinner(2) from forcing
                    // the saved division back on later reloads.
                    divFlag++;
                    divisionModel = (DivisionModel) parent.getSelectedItem();
                    divId = divisionModel.getDiv_id();
                    ArrayList<BusinessUnit> buModel = new ArrayList<>();
                    // A division with no unit list gets an empty business-unit spinner instead of
                    // failing on a null list.
                    if (divisionList.get(position).getBumodel2() != null) {
                        buModel = (ArrayList<BusinessUnit>) divisionList.get(position).getBumodel2();
                    }
                    // Setting a new adapter on the business-unit spinner makes it report a
                    // selection, which runs its listener and in turn loads projects or charts.
                    buSpinnerAdapter = new ArrayAdapter<>(context, R.layout.layout_textview, buModel);
                    buSpinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    buSpinner.setAdapter(buSpinnerAdapter);
                    // Only before any business-unit selection has happened is the saved unit's
                    // position applied; later division changes leave the unit spinner at its first
                    // entry.
                    if (buFLAG == 0) {
                        buSpinner.setSelection(previousBUSelection);
                    }
                }
                divisionSelection = position;
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //Default days shown in the field
        daysEt.setText("5");

        // Reads the days text only when the end icon is tapped; empty text sends no request, and
        // any other text is put into the URL as typed.
        daysTil.setEndIconOnClickListener(v -> {
            noOfDays = daysEt.getText().toString();
            if(!TextUtils.isEmpty(noOfDays)){
                getLogIdleSummary(cIdleFD,cIdleTD,noOfDays);
            }
        });


        //SPINNER
        projectList = new ArrayList<>();
        // Placeholder "All" entry with an empty project id, so the project spinner has a choice
        // before any business unit loads.
        projectList.add(new Projects("","All","All","1"));

        // Must run before the branch below: it fills timeList, the date bounds and the current
        // ranges used by the first requests.
        init();
        // Gregorian calendar in English for the range picker; rangeDaysPickCallback parses its
        // dates with an English pattern as well.
        PrimeCalendar primeCalendar = CalendarFactory.newInstance(CalendarType.CIVIL, Locale.ENGLISH);
        // A new picker is built on every tap and reports the chosen range to
        // rangeDaysPickCallback.
        date_et.setOnClickListener(v -> {
            datePicker = PrimeDatePicker.Companion.bottomSheetWith(primeCalendar)
                    .pickRangeDays(rangeDaysPickCallback).build();
            datePicker.show(getSupportFragmentManager(), PICKER_TAG);
        });
        back.setOnClickListener(view -> finish());

        // Role ids 8 and 9 get the division, business-unit and project spinners; charts load only
        // after those selections arrive, so nothing is fetched directly here.
        if(users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")){
            // Missing keys default to "0", which then only matches a server id of "0" when the
            // saved positions are computed.
            SharedPreferences preferences = getSharedPreferences("save_bu", MODE_PRIVATE);
            buSaved = preferences.getString("bu","0");
            projectSaved = preferences.getString("project","0");
            divSaved = preferences.getString("division", "0");
            spinnerLayout.setVisibility(View.VISIBLE);
            // Asynchronous; the spinners and charts fill in from its response through
            // setSpinner(2) and the chained selection listeners.
            getBuData();

        }else {
            // Other users see only the project passed in: buId and divId stay empty, the four
            // project cards are shown, and all six views are requested at once.
            spinnerLayout.setVisibility(View.GONE);
            projectId = projects.getProjectId();
            getLogChart(currentLogFD, currentLogTD);
            getUtilizationType(currentUtFD, currentUtTD);
            activityCard.setVisibility(View.VISIBLE);
            equipmentTypeCard.setVisibility(View.VISIBLE);
            equipCard.setVisibility(View.VISIBLE);
            idleCard.setVisibility(View.VISIBLE);
            getActivityChart(currentActFD,currentActTD);
            getEquipType(currentEqtFD,currenteqtTD);
            getEquipChart(currentEqFD,currentEqTD);
            getLogIdleSummary(cIdleFD,cIdleTD, noOfDays);
        }

        //buSpinner
        buSelection = buSpinner.getSelectedItemPosition();
        // Fires for the user's choice and also whenever the division listener installs a new
        // adapter.
        buSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long l) {
                // Incremented before getProjects, so on the first selection it is 1 and
                // setSpinner(1) still restores the saved project.
                buFLAG++;
                // Changing the business unit resets paging on all charts and the idle summary to
                // the first page.
                logLimit =0;
                idleLimit = 0;
                activityLimit = 0;
                equipLimit=0;
                equipTypeLimit =0;
                utlizationLimit = 0;

                // The spinner holds BusinessUnit objects; "All" carries an empty id.
                BusinessUnit bu = (BusinessUnit) parent.getSelectedItem();
                buId = bu.getId();
                // A real unit loads its projects, and the project spinner's selection then
                // triggers the chart requests. "All" clears the project, redraws the two
                // cross-project charts directly and resets the project spinner to its single "All"
                // entry.
                if (!buId.equalsIgnoreCase("")) {
                    getProjects(buId);
                } else {
                    projectId = "";
                    projectList.clear();
                    projectList.add(new Projects("", "All", "All", "1"));
                    getLogChart(currentLogFD, currentLogTD);
                    getUtilizationType(currentUtFD, currentUtTD);
                    setSpinner(1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // Drives the chart refresh after any project change, including the one caused by
        // installing a new project adapter.
        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Projects pro = (Projects) parent.getSelectedItem();
                // Empty for the "All" entry, which switches the dashboard to the two cross-project
                // charts.
                projectId = pro.getProjectId();
                // The limits are reset before Daily Log and utilization are requested, so every
                // chart starts on the first page for the new project.
                logLimit =0;
                activityLimit = 0;
                equipLimit=0;
                equipTypeLimit =0;
                utlizationLimit = 0;
                idleLimit = 0;

                // These two charts take buId, divId and projectId, so they are refreshed for every
                // project choice, including "All".
                getLogChart(currentLogFD, currentLogTD);
                getUtilizationType(currentUtFD, currentUtTD);

                // The other four views send only projectId, so with no project they are hidden and
                // not requested.
                if(projectId.equalsIgnoreCase("")){
                    activityCard.setVisibility(View.GONE);
                    equipmentTypeCard.setVisibility(View.GONE);
                    equipCard.setVisibility(View.GONE);
                    idleCard.setVisibility(View.GONE);

                }
                else {
                    activityCard.setVisibility(View.VISIBLE);
                    equipmentTypeCard.setVisibility(View.VISIBLE);
                    equipCard.setVisibility(View.VISIBLE);
                    idleCard.setVisibility(View.VISIBLE);
                    getActivityChart(currentActFD,currentActTD);
                    getEquipType(currentEqtFD,currenteqtTD);
                    getEquipChart(currentEqFD,currentEqTD);
                    getLogIdleSummary(cIdleFD,cIdleTD, noOfDays);

                    // Tells the user the project-level charts below have been reloaded.
                    snackbar = Snackbar.make(baseLayout,"New Charts Loaded. Scroll to view!",Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Daily Log
        log_decBtn.setOnClickListener(v -> {
            // Steps back one page of 5. Example: offset 5 becomes 0 and is fetched; offset 0
            // becomes -5, is reset to 0, and no request is sent.
            logLimit = logLimit - 5;
            if (logLimit >= 0) {
                getLogChart(currentLogFD, currentLogTD);
            } else {
                logLimit = 0;
            }
        });
        log_incBtn.setOnClickListener(v -> {
            // Steps forward without an upper bound; if the server returns no rows, getLogChart
            // moves the offset back by 5 so the next press tries the same page again.
            logLimit = logLimit + 5;
            getLogChart(currentLogFD, currentLogTD);
        });

        //Utilization
        utilization_decBtn.setOnClickListener(v -> {
            // Same paging rule for the Utilization Type chart: below 0 resets to 0 without a
            // request.
            utlizationLimit = utlizationLimit - 5;
            if (utlizationLimit >= 0) {
                getUtilizationType(currentUtFD, currentUtTD);
            } else {
                utlizationLimit = 0;
            }
        });
        utilization_incBtn.setOnClickListener(v -> {
            // Advances the Utilization Type offset; getUtilizationType moves it back if the page
            // comes back empty.
            utlizationLimit = utlizationLimit + 5;
            getUtilizationType(currentUtFD, currentUtTD);
        });


        //Activity Wise
        act_decBtn.setOnClickListener(v -> {
            // Same paging rule for the Activity Wise chart.
            activityLimit = activityLimit - 5;
            if (activityLimit >= 0) {
                getActivityChart(currentActFD, currentActTD);
            } else {
                activityLimit = 0;
            }
        });
        act_incBtn.setOnClickListener(v -> {
            // Advances the Activity offset by 5 and requests that page.
            activityLimit = activityLimit + 5;
            getActivityChart(currentActFD, currentActTD);
        });

        //Equipment Type Wise
        eqT_decBtn.setOnClickListener(v -> {
            // Same paging rule for the Equipment Type Wise chart.
            equipTypeLimit = equipTypeLimit - 5;
            if (equipTypeLimit >= 0) {
                getEquipType(currentEqtFD, currenteqtTD);
            } else {
                equipTypeLimit = 0;
            }
        });
        eqT_incBtn.setOnClickListener(v -> {
            // Advances the Equipment Type offset by 5 and requests that page.
            equipTypeLimit = equipTypeLimit + 5;
            getEquipType(currentEqtFD, currenteqtTD);
        });

        //Equipment Wise
        eq_decBtn.setOnClickListener(v -> {
            // Same paging rule for the Equipment Wise chart.
            equipLimit = equipLimit - 5;
            if (equipLimit >= 0) {
                getEquipChart(currentEqFD, currentEqTD);
            } else {
                equipLimit = 0;
            }
        });
        eq_incBtn.setOnClickListener(v -> {
            // Advances the Equipment offset by 5 and requests that page.
            equipLimit = equipLimit + 5;
            getEquipChart(currentEqFD, currentEqTD);
        });

        //Idle Summary
        idle_decBtn.setOnClickListener(v -> {
            // Same paging rule for the idle list; the request reuses the last days value read from
            // the field.
            idleLimit -= 5;
            if(idleLimit>=0){
                getLogIdleSummary(cIdleFD,cIdleTD,noOfDays);
            }
            else{
                idleLimit = 0;
            }

        });
        idle_incBtn.setOnClickListener(v -> {
            // Advances the idle list by 5; an empty or non-200 response moves it back.
            idleLimit +=5;
            getLogIdleSummary(cIdleFD,cIdleTD,noOfDays);

        });


        //Recycler for Daily Log
        logRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        // The chip rows are attached only after the branch above has queued requests; the rows
        // depend only on timeList from init, so the order does not affect them.
        logRecycler.setHasFixedSize(true);
        // Each chip adapter gets a different listener, which is how a chip tap is routed to just
        // one chart.
        TimeChipAdapter chipAdapter = new TimeChipAdapter(getApplicationContext(), timeList, logClickListener);
        chipAdapter.notifyDataSetChanged();
        logRecycler.setAdapter(chipAdapter);

        //Recycler for Utilization
        utilizationRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        utilizationRecycler.setHasFixedSize(true);
        TimeChipAdapter utAdapter = new TimeChipAdapter(getApplicationContext(), timeList, utilizationClickListener);
        utAdapter.notifyDataSetChanged();
        utilizationRecycler.setAdapter(utAdapter);

        //Recycler for Equipment Wise
        equipRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        equipRecycler.setHasFixedSize(true);
        TimeChipAdapter eqChipAdapter = new TimeChipAdapter(getApplicationContext(), timeList, equipClickListener);
        eqChipAdapter.notifyDataSetChanged();
        equipRecycler.setAdapter(eqChipAdapter);

        //Recycler for Equipment Type Wise
        equipmentTypeRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        equipmentTypeRecycler.setHasFixedSize(true);
        TimeChipAdapter eqTypeChipAdapter = new TimeChipAdapter(getApplicationContext(), timeList, equipTypeClickListener);
        eqTypeChipAdapter.notifyDataSetChanged();
        equipmentTypeRecycler.setAdapter(eqTypeChipAdapter);

        //Recycler for Activity Wise
        activityRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        activityRecycler.setHasFixedSize(true);
        TimeChipAdapter actChipAdapter = new TimeChipAdapter(getApplicationContext(), timeList, activityClickListener);
        actChipAdapter.notifyDataSetChanged();
        activityRecycler.setAdapter(actChipAdapter);

    }

    /**
     * Builds the three time chips, computes month, week and today bounds, draws every chart with
     * five empty columns so the cards have content before data arrives, and sets every current
     * range to the current month.
     */
    private void init() {
        timeList = new ArrayList<>();
        Date startMonth = new Date();
        // The first chip is labelled with the current month's name as given by
        // Constants.monthFormat and carries id "0".
        String cur_month = Constants.monthFormat.format(startMonth);
        timeList.add(new DPRSubconMaster(cur_month, "0"));
        timeList.add(new DPRSubconMaster("This Week", "1"));

        timeList.add(new DPRSubconMaster("Today", "2"));
        // Month bounds are formatted with dateFormat3, the same format the request URLs and
        // getReadableDate use.
        Date c1 = Constants.getFirstDateOfCurrentMonth();
        firstDay = Constants.dateFormat3.format(c1);
        Date c2 = Constants.getLastDateOfCurrentMonth();
        lastDay = Constants.dateFormat3.format(c2);

        Date firstWeek = Constants.getFirstDayOfWeek();
        firstDayWeek = Constants.dateFormat3.format(firstWeek);
        Date lastWeek = Constants.getLastDayOfWeek();
        lastDayWeek = Constants.dateFormat3.format(lastWeek);

        Date cal = new Date();
        today = Constants.dateFormat3.format(cal);

        // Arrays of five nulls give five blank categories; the ids array has the same length, as
        // setLogChart requires for its click handler.
        setLogChart(new String[5], new Number[5], new Number[5],new String[5]);
        setAcctivityChart(new String[5],new Number[5], new Number[5]);
        setEquipType(new String[5],new Number[5], new Number[5]);
        setEquipChart(new String[5], new Number[5], new Number[5]);
        setUtilizationType(new String[5], new Number[5], new Number[5],new Number[5],new Number[5]);

        // Every chart starts on the current month, matching the first chip and the text placed in
        // date_et below.
        currentLogFD = firstDay;
        currentLogTD = lastDay;

        currentUtFD = firstDay;
        currentUtTD = lastDay;

        currentActFD = firstDay;
        currentActTD = lastDay;

        currentEqtFD = firstDay;
        currenteqtTD = lastDay;

        currentEqFD = firstDay;
        currentEqTD = lastDay;

        // Subtitles must be set before the first real draw, because each set method reads its
        // subtitle field when called.
        logSubtitle = Constants.getReadableDate(currentLogFD) + " to " + Constants.getReadableDate(currentLogTD);

        eqSubtitle = Constants.getReadableDate(currentEqFD) + " to " + Constants.getReadableDate(currentEqTD);
        actSubtitle = Constants.getReadableDate(currentActFD) + " to " + Constants.getReadableDate(currentActTD);
        eqtSubtitle = Constants.getReadableDate(currentEqtFD) + " to " + Constants.getReadableDate(currenteqtTD);
        utilizationSubtitle = Constants.getReadableDate(currentUtFD) + " to " + Constants.getReadableDate(currentUtTD);

        // Shows the starting range in the field that opens the range picker.
        date_et.setText("From: " + Constants.getReadableDate(firstDay) + " to " + Constants.getReadableDate(lastDay));




    }

    /**
     * Rebuilds the project list for one business unit and installs it through setSpinner(1). The
     * guard checks the field this.buId, which equals the argument in the only call made here.
     */
    private void getProjects(String buId) {
        projectList = new ArrayList<>();
        projectList.add(new Projects("","ALL","ALL","1"));
        if (!this.buId.equalsIgnoreCase("")) {
            // The business-unit id is sent as a query parameter without encoding.
            String projectUrl = BASE_URL + "getProjectListByBUId?buId=" + buId;
            StringRequest stringRequest = new StringRequest(projectUrl, response -> {
                try {
                    JSONObject object = new JSONObject(response);
                    // Any status other than "success" leaves the project spinner as it was.
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray data = object.getJSONArray("projectList");
                        for (int i = 0; i < data.length(); i++) {
                            Projects p = new Projects();
                            JSONObject object1 = data.getJSONObject(i);
                            String name = object1.optString("fld_program_name", "");
                            // Server entries named "All" are skipped, since the list already
                            // starts with its own "ALL" entry of empty id.
                            if (!name.equalsIgnoreCase("All")) {
                                String id = object1.optString("fld_program_id", "");
                                p.setProjectname(name);
                                p.setProjectId(id);
                                projectList.add(p);
                                // Records where the saved project lands. Example: if it is the
                                // third project kept, the list then has 4 entries and the saved
                                // position is 3.
                                if (projectSaved.equalsIgnoreCase(id)) {
                                    previousProjSelection = projectList.size() - 1;
                                }

                            }
                        }
                        // Installing the adapter fires the project listener, which loads the
                        // charts for the restored or first project.
                        setSpinner(1);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                Log.e("VolleyError", error.toString());
            });
            // 180 s per try with Volley's default retry count and backoff.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    180000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            ));
            RequestQueue queue = getRequestQueue();
            // The queue is shared with the chart requests.
            queue.add(stringRequest);
            // Clears the cache of the shared queue.
            queue.getCache().clear();
        }
    }
    /**
     * Builds the division list with each division's business units, then installs it through
     * setSpinner(2); that selection cascades into the business-unit and project spinners.
     */
    private void getBuData() {
        divisionList = new ArrayList<>();
        buList = new ArrayList<>();
        ArrayList<BusinessUnit> allBus = new ArrayList<>();
        String url = "";
        url = BASE_URL + "getDivisionMasterList";

        // EHS role ids 7 and 13 send their employee id; all other users send an empty empId and
        // get an extra first division holding only an "All" unit.
        if (users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
            BU_LIST = url + "?empId=" + users.getEmployee_id();
        } else {
            BU_LIST = url + "?empId=";
            // Extra division offering every business unit
            DivisionModel allModel = new DivisionModel();
            // The extra division has an empty id, so choosing it sends an empty divId.
            allModel.setDiv_id("");
            allModel.setDiv_name("Contoso");
            BusinessUnit allBu = new BusinessUnit();
            allBu.setId("");
            allBu.setName("All");
            buList.add(allBu);
            allBus.add(allBu);
            // This division keeps the list object created at the start; buList is later pointed at
            // new lists in the response loop, so its single "All" unit stays as is.
            allModel.setBumodel2(buList);
            divisionList.add(allModel);
        }
        // The URL is kept in the BU_LIST field before the request is built.
        StringRequest stringRequest = new StringRequest(BU_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        // Each entry of divList is one division with its business units under
                        // "buAL".
                        JSONArray data = object.getJSONArray("divList");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject divObject = data.getJSONObject(i);
                            String divName = divObject.optString("fld_segment_name");
                            String divId = divObject.optString("fld_segment_master_id");
                            DivisionModel model = new DivisionModel();
                            model.setDiv_id(divId);
                            model.setDiv_name(divName);

                            // Every division gets its own fresh unit list headed by an "All" entry
                            // with empty id.
                            buList = new ArrayList<>();
                            BusinessUnit bu = new BusinessUnit();
                            bu.setId("");
                            bu.setName("All");
                            buList.add(bu);

                            //Business Unit
                            JSONArray buAL = divObject.optJSONArray("buAL");
                            // optJSONArray returns null when "buAL" is absent; the division then
                            // gets no units.
                            for (int j = 0; buAL != null && j < buAL.length(); j++) {
                                // A new BusinessUnit per server entry, so list items are not
                                // shared between positions.
                                bu = new BusinessUnit();
                                JSONObject buObject = buAL.getJSONObject(j);
                                String business_unit_name = buObject.optString("fld_business_unit_name", "");

                                // Units named All, HO, BOT or AL are not offered; the comparison
                                // ignores case.
                                if (!(business_unit_name.equalsIgnoreCase("All") || business_unit_name.equalsIgnoreCase("HO") || business_unit_name.equalsIgnoreCase("BOT") || business_unit_name.equalsIgnoreCase("AL"))) {
                                    String business_unit_id = buObject.optString("fld_business_unit_id", "");
                                    bu.setName(business_unit_name);
                                    bu.setId(business_unit_id);
                                    buList.add(bu);
                                    // The unit list is attached only once a unit is kept, so a
                                    // division whose units are all skipped keeps no list, and the
                                    // division listener then shows an empty spinner.
                                    model.setBumodel2(buList);
                                    // The saved division is found only if it has at least one kept
                                    // unit, because this check runs inside the unit loop.
                                    if (divSaved.equalsIgnoreCase(divId)) {
                                        Log.e(TAG, "divSaved=" + divSaved + "div_id=" + divId + ",k=" + i);
                                        // This division is not yet in divisionList, so its size is
                                        // the index it will get, with or without the extra first
                                        // division.
                                        previousDivisionSelection = divisionList.size();
                                        // Logged at error level so it shows in logcat whenever the
                                        // saved division is found.
                                        Log.e("RECEIVED SAVED:", "division at number: " + previousDivisionSelection);
                                    }
                                    // The saved unit is matched by id across all divisions; if ids
                                    // repeat, the last match wins.
                                    if (buSaved.equalsIgnoreCase(business_unit_id)) {
                                        // The unit's position in this division's list, after the
                                        // local "All" entry and without skipped units.
                                        previousBUSelection = buList.size() - 1;
                                    }
                                }
                            }
                            // Added after its units are parsed, which is why divisionList.size()
                            // above equals this division's index.
                            divisionList.add(model);

                        }
                        // Installing the list selects a division, which fills the business-unit
                        // spinner and restores the saved unit.
                        setSpinner(2);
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
        // Same 180 s timeout and default retry settings as the other requests.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = getRequestQueue();
        queue.add(stringRequest);
    }

    /**
     * Creates the queue on first call with the application context and returns the same queue
     * afterwards.
     */
    private RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Stops the queue's dispatchers when the activity goes away; a later call to getRequestQueue
     * would return the stopped queue.
     */
    @Override
    protected void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Division list URL built in getBuData, with or without the employee id.
     */
    String BU_LIST = "";

    /**
     * Installs an adapter on the project spinner (1) or the division spinner (2) from the current
     * list and restores a saved position only on the first load.
     */
    private void setSpinner(int SPINNER) {
        ArrayAdapter<Projects> spinner_projectAdapter;
        switch (SPINNER) {
            case 1:
                spinner_projectAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_textview, projectList);
                spinner_projectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                projectSpinner.setAdapter(spinner_projectAdapter);
                // buFLAG is 1 during the first business-unit selection, so only then is the saved
                // project restored; later business units start at their first project.
                if (buFLAG <= 1) {
                    projectSpinner.setSelection(Integer.parseInt(String.valueOf(previousProjSelection)));
                }
                break;

            case 2:
                divisionAdapter = new ArrayAdapter<>(context, R.layout.layout_textview, divisionList);
                divisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                division_spinner.setAdapter(divisionAdapter);
                // Restores the saved division only until the user has changed division once.
                if (divFlag ==0) {
                    division_spinner.setSelection(Integer.parseInt(String.valueOf(previousDivisionSelection)));
                }
                break;
        }
    }

    /**
     * Requests one page of Daily Log rows and draws them after a one-second delay. On an empty
     * page or non-200 code it moves logLimit back by 5, clamped at 0, so paging stays on the last
     * page with data.
     */
    public void getLogChart(String fd, String td) {
        loadingDialog.show();
        // Every value is appended without encoding; buId, projectId and divId may be empty, which
        // the server receives as empty parameters.
        String url = BASE_URL + "getPmOverallLog?buId=" + buId + "&projectId=" + this.projectId + "&empId=" + users.getEmployee_id() + "&role=" + role + "&fromDate=" + fd + "&toDate=" + td + "&limit=" + logLimit+"&divId="+divId;
        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                JSONObject object1 = new JSONObject(response);
                // The chart code uses respCode "200" as its success test, unlike the spinner
                // requests, which use status "success".
                if (object1.getString("respCode").equalsIgnoreCase("200")) {
                    JSONArray data = object1.getJSONArray("data");
                    // An empty data array is treated as the end of paging.
                    if (data.length() > 0) {
                        String[] names = new String[data.length()];
                        String[] ids = new String[data.length()];
                        Number[] utilizations = new Number[data.length()];
                        Number[] productives = new Number[data.length()];
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject object = data.getJSONObject(i);
                            ids[i] = object.optString("id");
                            names[i] = object.optString("name");
                            // Missing values default to "0.0"; text that is not a number throws
                            // and is reported through the catch block as a network exception.
                            utilizations[i] = Float.parseFloat(object.optString("utilization", "0.0"));
                            productives[i] = Float.parseFloat(object.optString("productive", "0.0"));

                        }
                        // Dismissing and drawing wait 1000 ms; the Handler is created inside the
                        // response callback, so it posts to the same thread.
                        new Handler().postDelayed(() -> {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            setLogChart(names, utilizations, productives,ids);
                        }, 1000);

                    } else {
                        // Example: with logLimit 10 and no rows, logLimit becomes 5, so the next
                        // plus press asks for offset 10 again.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT);
                        logLimit = logLimit - 5;
                        if(logLimit<0){
                            logLimit=0;
                        }
                    }

                } else {
                    // A non-200 code steps the offset back the same way and shows the end-of-data
                    // message.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    logLimit = logLimit - 5;
                    if(logLimit<0){
                        logLimit=0;
                    }
                    snackbar = Snackbar.make(baseLayout,  R.string.end, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            } catch (Exception e) {
                // Parsing failures, including a missing respCode or data key, end here with the
                // loading dialog dismissed.
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                // Context.getColor needs API 23, so older devices keep the default snackbar
                // colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }

        }, error -> {
            // Network failures and timeouts keep the chart as it was and show an error snackbar.
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        // 180 s per try, so the dialog can stay up for several minutes when retries occur.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The request goes on the shared queue. The 180000 ms timeout means a slow response can
        // keep the loading dialog up for up to three minutes per try, and more with retries.
        getRequestQueue().add(stringRequest);
    }

    /**
     * names, the value arrays and ids must line up by index. The click handler reads ids[pos] and
     * names[pos], so shorter arrays throw when a column is clicked.
     */
    public void setLogChart(String[] names, Number[] utilizations, Number[] productives,String[] ids) {
        // Builds a new 3D column chart with utilization and productive series over the given names
        // and wires a click on any column to open PmMainDrilldown.
        HIOptions options = new HIOptions();
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);
        HIChart chart = new HIChart();
        chart.setType("column");
        // Same 3D angles, depth and view distance as the other charts, so all cards look alike.
        chart.setOptions3d(new HIOptions3d());
        chart.getOptions3d().setEnabled(true);
        chart.getOptions3d().setAlpha(15);
        chart.getOptions3d().setBeta(15);
        chart.getOptions3d().setDepth(50);
        chart.getOptions3d().setViewDistance(25);
        options.setChart(chart);

        // Enables the Highcharts boost module on this chart.
        HIBoost boost = new HIBoost();
        boost.setEnabled(Boolean.TRUE);
        options.setBoost(boost);

        HITitle title = new HITitle();
        title.setText("Daily Log");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(logSubtitle);
        options.setSubtitle(subtitle);

        HIXAxis xAxis = new HIXAxis();
        // Categories come from names in order, so index i on the x axis is names[i] and ids[i].
        xAxis.setCategories(new ArrayList<>(Arrays.asList(names)));
        HICrosshair Xcrosshair = new HICrosshair();
        xAxis.setCrosshair(Xcrosshair);
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        // The y axis starts at 0 and is labelled as a percentage.
        HIYAxis yAxis = new HIYAxis();
        yAxis.setMin(0);
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("Percentage (%) -->");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});

        // Shared HTML tooltip: one header with the category and one table row per series, values
        // to one decimal and a percent sign.
        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td>" +
                "<td style=\"padding:0\"><b>{point.y:.1f} %</b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        // One data-label list is shared by both series, so both show values to one decimal.
        ArrayList<HIDataLabels> arrayList = new ArrayList<>();
        HIDataLabels dataLabels1 = new HIDataLabels();
        dataLabels1.setEnabled(true);
        dataLabels1.setFormat("{point.y:.1f}");
        arrayList.add(dataLabels1);

        HIColumn utilColumn = new HIColumn();
        utilColumn.setName("Utilization %");
        utilColumn.setData(new ArrayList<>(Arrays.asList(utilizations)));
        utilColumn.setDataLabels(arrayList);

        HIColumn productiveColumn = new HIColumn();
        productiveColumn.setName("Productive %");
        productiveColumn.setData(new ArrayList<>(Arrays.asList(productives)));
        productiveColumn.setDataLabels(arrayList);

        // One click handler is attached to the points of both series.
        HIEvents clickEvent = new HIEvents();
        // Clicking either column opens PmMainDrilldown for the clicked category; the same handler
        // serves both series, so only the x position decides which entry of ids and names is used.
        HIFunction func = new HIFunction(c -> {
            // The handler receives only the point's x and y, as listed in the string array passed
            // to HIFunction.
            double x = (double) c.getProperty("x");
            double y = (double) c.getProperty("y");

            // Round the clicked x position to the nearest category index
            int pos = (int) x;
            // Example: x 2.7 gives fraction 0.7, so pos becomes 3; x 2.5 stays at 2, because only
            // fractions above 0.5 round up.
            double f = x - (int) x;
            if (f > 0.5) {
                pos = pos + 1;
            }
            Intent intent = new Intent(getApplicationContext(), PmMainDrilldown.class);
            Bundle bn = new Bundle();
            // These locals shadow the buId field; this.buId below is the spinner's selection.
            String buId = "", projid = "", type="0";

            // With no business unit chosen ("" or "0") the columns are business units, so the
            // clicked id is sent as buId with type "0"; otherwise the columns are projects of the
            // chosen unit and type is "1".
            if (this.buId.equalsIgnoreCase("") || this.buId.equalsIgnoreCase("0") ) {
                buId = ids[pos];
                projid = "";
            }else{
                buId = this.buId;
                projid = ids[pos];
                type = "1";
            }

            // The drill-down reads its filters from these keys; the same projects, users,
            // permission and BASE_URL objects are passed through.
            bn.putSerializable("buId", buId);
            bn.putSerializable("projectId", projid);
            bn.putString("divId",divId);
            bn.putSerializable("selectionType",type);
            // The clicked category name, taken from the same index as the id.
            bn.putSerializable("name", names[pos]);
            bn.putSerializable("projects", projects);
            bn.putSerializable("users", users);
            bn.putString("BASE_URL", BASE_URL);
            bn.putSerializable("permission", permission);
            // Marks the drill-down as opened from the Daily Log chart.
            bn.putSerializable("graph", "1");
            // The drill-down gets the Daily Log range, not the range of any other chart.
            bn.putSerializable("fromDate", currentLogFD);
            bn.putSerializable("toDate", currentLogTD);
            intent.putExtras(bn);
            startActivity(intent);

        }, new String[]{"x", "y"});
        clickEvent.setClick(func);
        // Points must exist on each series before their events can be set.
        utilColumn.setPoint(new HIPoint());
        productiveColumn.setPoint(new HIPoint());
        utilColumn.getPoint().setEvents(clickEvent);
        productiveColumn.getPoint().setEvents(clickEvent);
        options.setSeries(new ArrayList<>(Arrays.asList(utilColumn, productiveColumn)));

        // New options replace the old chart; reload and redraw make the view render them.
        logChart.setOptions(options);
        logChart.reload();
        logChart.redraw();

    }


    /**
     * Requests Activity Wise rows (flag 0) for the selected project only; no buId or divId is
     * sent. Paging and error handling follow getLogChart with activityLimit.
     */
    public void getActivityChart(String fd, String td) {
        loadingDialog.show();
        String url = BASE_URL + "gePmLogUtilization?flag=" + "0" + "&projectId=" + projectId + "&empId=" + users.getEmployee_id() + "&role=" + role + "&fromDate=" + fd + "&toDate=" + td + "&limit=" + activityLimit;
        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                JSONObject object1 = new JSONObject(response);
                // Same success test and parsing as getLogChart, but without ids, since this chart
                // has no click-through.
                if (object1.getString("respCode").equalsIgnoreCase("200")) {
                    JSONArray data = object1.getJSONArray("data");
                    if (data.length() > 0) {
                        String[] names = new String[data.length()];
                        Number[] utilizations = new Number[data.length()];
                        Number[] productives = new Number[data.length()];

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject object = data.getJSONObject(i);
                            names[i] = object.optString("name");
                            utilizations[i] = Float.parseFloat(object.optString("utilization", "0.0"));
                            productives[i] = Float.parseFloat(object.optString("productive", "0.0"));
                        }
                        // Same 1000 ms delay before dismissing the dialog and drawing.
                        new Handler().postDelayed(() -> {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            setAcctivityChart(names, utilizations, productives);
                        }, 1000);

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT);
                        // An empty page moves activityLimit back by 5, clamped at 0.
                        activityLimit = activityLimit - 5;
                        if(activityLimit<0){
                            activityLimit=0;
                        }
                    }

                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    activityLimit = activityLimit - 5;
                    if(activityLimit<0){
                        activityLimit=0;
                    }
                    snackbar = Snackbar.make(baseLayout,  R.string.end, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }

        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Added to the shared queue used by all dashboard requests.
        getRequestQueue().add(stringRequest);
    }


    /**
     * Draws the Activity Wise chart with the same layout and series as setLogChart but no click
     * handler, so its arrays only need to match each other in length.
     */
    public void setAcctivityChart(String[] names, Number[] utilizations, Number[] productives) {
        HIOptions options = new HIOptions();
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);
        HIChart chart = new HIChart();
        chart.setType("column");

        chart.setOptions3d(new HIOptions3d());
        chart.getOptions3d().setEnabled(true);
        chart.getOptions3d().setAlpha(15);
        chart.getOptions3d().setBeta(15);
        chart.getOptions3d().setDepth(50);
        chart.getOptions3d().setViewDistance(25);
        options.setChart(chart);

        HIBoost boost = new HIBoost();
        boost.setEnabled(Boolean.TRUE);
        options.setBoost(boost);

        HITitle title = new HITitle();
        // Title and subtitle come from this chart's own fields, so its chip and picker ranges show
        // here.
        title.setText("Activity Wise");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(actSubtitle);
        options.setSubtitle(subtitle);

        HIXAxis xAxis = new HIXAxis();
        xAxis.setCategories(new ArrayList<>(Arrays.asList(names)));
        HICrosshair Xcrosshair = new HICrosshair();
        xAxis.setCrosshair(Xcrosshair);
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        HIYAxis yAxis = new HIYAxis();
        yAxis.setMin(0);
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("Percentage (%) -->");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});

        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td>" +
                "<td style=\"padding:0\"><b>{point.y:.1f} %</b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        ArrayList<HIDataLabels> arrayList = new ArrayList<>();
        HIDataLabels dataLabels1 = new HIDataLabels();
        dataLabels1.setEnabled(true);
        dataLabels1.setFormat("{point.y:.1f}");
        arrayList.add(dataLabels1);

        HIColumn utilColumn = new HIColumn();
        utilColumn.setName("Utilization %");
        utilColumn.setData(new ArrayList<>(Arrays.asList(utilizations)));
        utilColumn.setDataLabels(arrayList);

        HIColumn productiveColumn = new HIColumn();
        productiveColumn.setName("Productive %");
        productiveColumn.setData(new ArrayList<>(Arrays.asList(productives)));
        productiveColumn.setDataLabels(arrayList);
        // Utilization first, then productive, matching the order of the tooltip rows.
        options.setSeries(new ArrayList<>(Arrays.asList(utilColumn, productiveColumn)));
        activityChart.setOptions(options);
        activityChart.reload();
        activityChart.redraw();

    }

    /**
     * Requests Equipment Type Wise rows (flag 1) for the selected project, paged by
     * equipTypeLimit.
     */
    public void getEquipType(String fd, String td) {
        loadingDialog.show();
        String url = BASE_URL + "gePmLogUtilization?flag=" + "1" + "&projectId=" + projectId + "&empId=" + users.getEmployee_id() + "&role=" + role + "&fromDate=" + fd + "&toDate=" + td + "&limit=" + equipTypeLimit;
        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                JSONObject object1 = new JSONObject(response);
                if (object1.getString("respCode").equalsIgnoreCase("200")) {
                    JSONArray data = object1.getJSONArray("data");
                    if (data.length() > 0) {
                        String[] names = new String[data.length()];
                        Number[] utilizations = new Number[data.length()];
                        Number[] productives = new Number[data.length()];

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject object = data.getJSONObject(i);
                            names[i] = object.optString("name");
                            utilizations[i] = Float.parseFloat(object.optString("utilization", "0.0"));
                            productives[i] = Float.parseFloat(object.optString("productive", "0.0"));
                        }
                        // Draws after the same 1000 ms delay as the other charts.
                        new Handler().postDelayed(() -> {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            setEquipType(names, utilizations, productives);
                        }, 1000);

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout,  R.string.end, Snackbar.LENGTH_SHORT);
                        // An empty page moves equipTypeLimit back by 5, clamped at 0.
                        equipTypeLimit = equipTypeLimit - 5;
                        if(equipTypeLimit<0){
                            equipTypeLimit =0;
                        }
                    }

                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    equipTypeLimit = equipTypeLimit - 5;
                    if(equipTypeLimit<0){
                        equipTypeLimit =0;
                    }
                    snackbar = Snackbar.make(baseLayout,  R.string.end, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }

        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(stringRequest);
    }


    /**
     * Draws the Equipment Type Wise chart with the shared 3D layout and two percentage series.
     */
    public void setEquipType(String[] names, Number[] utilizations, Number[] productives) {
        HIOptions options = new HIOptions();
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);
        HIChart chart = new HIChart();
        chart.setType("column");

        chart.setOptions3d(new HIOptions3d());
        chart.getOptions3d().setEnabled(true);
        chart.getOptions3d().setAlpha(15);
        chart.getOptions3d().setBeta(15);
        chart.getOptions3d().setDepth(50);
        chart.getOptions3d().setViewDistance(25);
        options.setChart(chart);

        HIBoost boost = new HIBoost();
        boost.setEnabled(Boolean.TRUE);
        options.setBoost(boost);

        HITitle title = new HITitle();
        title.setText("Equipment Type Wise");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        // Uses eqtSubtitle, updated by this chart's chip listener and by the range picker.
        subtitle.setText(eqtSubtitle);
        options.setSubtitle(subtitle);

        HIXAxis xAxis = new HIXAxis();
        xAxis.setCategories(new ArrayList<>(Arrays.asList(names)));
        HICrosshair Xcrosshair = new HICrosshair();
        xAxis.setCrosshair(Xcrosshair);
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        HIYAxis yAxis = new HIYAxis();
        yAxis.setMin(0);
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("Percentage (%) -->");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});

        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td>" +
                "<td style=\"padding:0\"><b>{point.y:.1f} %</b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        ArrayList<HIDataLabels> arrayList = new ArrayList<>();
        HIDataLabels dataLabels1 = new HIDataLabels();
        dataLabels1.setEnabled(true);
        dataLabels1.setFormat("{point.y:.1f}");
        arrayList.add(dataLabels1);

        HIColumn utilColumn = new HIColumn();
        utilColumn.setName("Utilization %");
        utilColumn.setData(new ArrayList<>(Arrays.asList(utilizations)));
        utilColumn.setDataLabels(arrayList);

        HIColumn productiveColumn = new HIColumn();
        productiveColumn.setName("Productive %");
        productiveColumn.setData(new ArrayList<>(Arrays.asList(productives)));
        productiveColumn.setDataLabels(arrayList);
        options.setSeries(new ArrayList<>(Arrays.asList(utilColumn, productiveColumn)));
        equipTypeChart.setOptions(options);
        equipTypeChart.reload();
        equipTypeChart.redraw();
    }

    /**
     * Requests Equipment Wise rows (flag 2) for the selected project, paged by equipLimit.
     */
    public void getEquipChart(String fd, String td) {
        loadingDialog.show();
        String url = BASE_URL + "gePmLogUtilization?flag=" + "2" + "&projectId=" + projectId + "&empId=" + users.getEmployee_id() + "&role=" + role + "&fromDate=" + fd + "&toDate=" + td + "&limit=" + equipLimit;

        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                JSONObject object1 = new JSONObject(response);
                if (object1.getString("respCode").equalsIgnoreCase("200")) {
                    JSONArray data = object1.getJSONArray("data");
                    if (data.length() > 0) {
                        String[] names = new String[data.length()];
                        Number[] utilizations = new Number[data.length()];
                        Number[] productives = new Number[data.length()];
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject object = data.getJSONObject(i);
                            names[i] = object.optString("name");
                            utilizations[i] = Float.parseFloat(object.optString("utilization", "0.0"));
                            productives[i] = Float.parseFloat(object.optString("productive", "0.0"));
                        }
                        // Draws after the same 1000 ms delay.
                        new Handler().postDelayed(() -> {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            setEquipChart(names, utilizations, productives);
                        }, 1000);

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout,  R.string.end, Snackbar.LENGTH_SHORT);
                        // An empty page moves equipLimit back by 5, clamped at 0.
                        equipLimit = equipLimit - 5;
                        if(equipLimit<0){
                            equipLimit=0;
                        }
                    }

                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    equipLimit = equipLimit - 5;
                    if(equipLimit<0){
                        equipLimit=0;
                    }
                    snackbar = Snackbar.make(baseLayout,  R.string.end, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }

        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(stringRequest);
    }


    /**
     * Draws the Equipment Wise chart with the shared 3D layout and two percentage series.
     */
    public void setEquipChart(String[] names, Number[] utilizations, Number[] productives) {
        HIOptions options = new HIOptions();
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);
        HIChart chart = new HIChart();
        chart.setType("column");

        chart.setOptions3d(new HIOptions3d());
        chart.getOptions3d().setEnabled(true);
        chart.getOptions3d().setAlpha(15);
        chart.getOptions3d().setBeta(15);
        chart.getOptions3d().setDepth(50);
        chart.getOptions3d().setViewDistance(25);
        options.setChart(chart);

        HIBoost boost = new HIBoost();
        boost.setEnabled(Boolean.TRUE);
        options.setBoost(boost);

        HITitle title = new HITitle();
        title.setText("Equipment Wise");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        // Uses eqSubtitle, updated by this chart's chip listener and by the range picker.
        subtitle.setText(eqSubtitle);
        options.setSubtitle(subtitle);

        HIXAxis xAxis = new HIXAxis();
        xAxis.setCategories(new ArrayList<>(Arrays.asList(names)));
        HICrosshair Xcrosshair = new HICrosshair();
        xAxis.setCrosshair(Xcrosshair);
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        HIYAxis yAxis = new HIYAxis();
        yAxis.setMin(0);
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("Percentage (%) -->");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});

        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td>" +
                "<td style=\"padding:0\"><b>{point.y:.1f} %</b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        ArrayList<HIDataLabels> arrayList = new ArrayList<>();
        HIDataLabels dataLabels1 = new HIDataLabels();
        dataLabels1.setEnabled(true);
        dataLabels1.setFormat("{point.y:.1f}");
        arrayList.add(dataLabels1);

        HIColumn utilColumn = new HIColumn();
        utilColumn.setName("Utilization %");
        utilColumn.setData(new ArrayList<>(Arrays.asList(utilizations)));
        utilColumn.setDataLabels(arrayList);

        HIColumn productiveColumn = new HIColumn();
        productiveColumn.setName("Productive %");
        productiveColumn.setData(new ArrayList<>(Arrays.asList(productives)));
        productiveColumn.setDataLabels(arrayList);
        options.setSeries(new ArrayList<>(Arrays.asList(utilColumn, productiveColumn)));
        equipChart.setOptions(options);
        equipChart.reload();
        equipChart.redraw();
    }

    /**
     * Requests counts per utilization category for the selected business unit, project and
     * division, paged by utlizationLimit, and draws four series from them.
     */
    public void getUtilizationType(String fd, String td) {
        loadingDialog.show();
        // Like Daily Log, this URL carries buId and divId, so it is valid with an empty project.
        String url = BASE_URL + "getPmDailyLogUtlizationType?buId=" + this.buId + "&projectId=" + this.projectId + "&empId=" + this.users.getEmployee_id() + "&role=" + role + "&fromDate=" + fd + "&toDate=" + td + "&limit=" + utlizationLimit+"&divId="+divId;

        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                JSONObject object1 = new JSONObject(response);
                if (object1.getString("respCode").equalsIgnoreCase("200")) {
                    JSONArray data = object1.getJSONArray("data");
                    if (data.length() > 0) {
                        String[] names = new String[data.length()];
                        Number[] idles = new Number[data.length()];
                        Number[] optimized = new Number[data.length()];
                        Number[] underUlitlized = new Number[data.length()];
                        Number[] effectiveUtilized = new Number[data.length()];
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject object = data.getJSONObject(i);
                            names[i] = object.optString("name");
                            // Each count is parsed as a float from its string; missing keys count
                            // as 0.
                            idles[i] = Float.parseFloat(object.optString("idleCount", "0.0"));
                            optimized[i] = Float.parseFloat(object.optString("optimizedUtilizedCount", "0.0"));
                            underUlitlized[i] = Float.parseFloat(object.optString("underUtilizedCount", "0.0"));
                            // The key is read exactly as spelled here, so it must match the
                            // server's field name.
                            effectiveUtilized[i] = Float.parseFloat(object.optString("efectiveUtilizedCount", "0.0"));
                        }
                        // Draws after the same 1000 ms delay as the other charts.
                        new Handler().postDelayed(() -> {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            setUtilizationType(names, idles, optimized,underUlitlized,effectiveUtilized);
                        }, 1000);

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout,  R.string.end, Snackbar.LENGTH_SHORT);
                        // An empty page moves utlizationLimit back by 5, clamped at 0.
                        utlizationLimit = utlizationLimit - 5;
                        if(utlizationLimit<0){
                            utlizationLimit=0;
                        }
                    }

                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    utlizationLimit = utlizationLimit - 5;
                    if(utlizationLimit<0){
                        utlizationLimit=0;
                    }
                    snackbar = Snackbar.make(baseLayout,  R.string.end, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }

        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(stringRequest);
    }


    /**
     * Draws four count series with fixed colours; the series list order differs from the parameter
     * order, so idle, under utilized, optimum and effective appear left to right within each
     * category.
     */
    public void setUtilizationType(String[] names, Number[] idles, Number[] optimized,Number[] underUtilized,Number[] effectiveUtilized) {
        HIOptions options = new HIOptions();
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);
        HIChart chart = new HIChart();
        chart.setType("column");

        chart.setOptions3d(new HIOptions3d());
        chart.getOptions3d().setEnabled(true);
        chart.getOptions3d().setAlpha(15);
        chart.getOptions3d().setBeta(15);
        chart.getOptions3d().setDepth(50);
        chart.getOptions3d().setViewDistance(25);
        options.setChart(chart);

        HIBoost boost = new HIBoost();
        boost.setEnabled(Boolean.TRUE);
        options.setBoost(boost);

        HITitle title = new HITitle();
        title.setText("Utilization Type");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(utilizationSubtitle);
        options.setSubtitle(subtitle);

        HIXAxis xAxis = new HIXAxis();
        xAxis.setCategories(new ArrayList<>(Arrays.asList(names)));
        HICrosshair Xcrosshair = new HICrosshair();
        xAxis.setCrosshair(Xcrosshair);
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        HIYAxis yAxis = new HIYAxis();
        yAxis.setMin(0);
        yAxis.setTitle(new HITitle());
        // The y axis shows counts, so the tooltip and labels drop the percent sign and decimal
        // format.
        yAxis.getTitle().setText("Count -->");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});

        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td>" +
                "<td style=\"padding:0\"><b>{point.y} </b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        ArrayList<HIDataLabels> arrayList = new ArrayList<>();
        HIDataLabels dataLabels1 = new HIDataLabels();
        dataLabels1.setEnabled(true);
        // Labels show the raw value of each point.
        dataLabels1.setFormat("{point.y}");
        arrayList.add(dataLabels1);

        HIColumn idleColumn = new HIColumn();
        idleColumn.setName("Idle");
        // Colours are given as hex values and stay the same across reloads, so a category keeps
        // its colour between pages.
        idleColumn.setColor(HIColor.initWithHexValue("f44336"));
        idleColumn.setData(new ArrayList<>(Arrays.asList(idles)));
        idleColumn.setDataLabels(arrayList);

        HIColumn optimizedColumn = new HIColumn();
        optimizedColumn.setName("Optimum");
        optimizedColumn.setColor(HIColor.initWithHexValue("2196f3"));
        optimizedColumn.setData(new ArrayList<>(Arrays.asList(optimized)));
        optimizedColumn.setDataLabels(arrayList);

        HIColumn underUtilizedColumn = new HIColumn();
        underUtilizedColumn.setName("Under Utilized");
        underUtilizedColumn.setColor(HIColor.initWithHexValue("FDD835"));
        underUtilizedColumn.setData(new ArrayList<>(Arrays.asList(underUtilized)));
        underUtilizedColumn.setDataLabels(arrayList);

        HIColumn effectiveColumn = new HIColumn();
        effectiveColumn.setName("Effective Utilized");
        effectiveColumn.setColor(HIColor.initWithHexValue("4FA600"));
        effectiveColumn.setData(new ArrayList<>(Arrays.asList(effectiveUtilized)));
        effectiveColumn.setDataLabels(arrayList);


        // This order also sets the tooltip row order and the legend order.
        options.setSeries(new ArrayList<>(Arrays.asList(idleColumn, underUtilizedColumn,optimizedColumn, effectiveColumn )));

        utilizationChart.setOptions(options);
        utilizationChart.reload();
        utilizationChart.redraw();
    }

    //Get Idle Summary(Log)
    public void getLogIdleSummary(String fd, String td, String days) {
        // Requests the list of equipment idle for the given days and shows it in idleListRecycler;
        // unlike the charts, the list is shown as soon as the response arrives, without the
        // one-second delay.
        loadingDialog.show();

        // A new list per call, so a failed request does not add to the entries already displayed.
        equipmentList = new ArrayList<>();
        // days is appended straight after Constants.IDLE_SUMMARY_URL and the next part starts with
        // "&", so that constant has to supply the query start and the days parameter name.
        String url = BASE_URL + Constants.IDLE_SUMMARY_URL+days+"&projectId="+projectId + "&empId="+users.getEmployee_id()+"&role="+role+"&fromDate="+fd+"&toDate="+td+"&limit="+idleLimit;
        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("respCode").equalsIgnoreCase("200")) {
                    JSONArray data = object.getJSONArray("data");
                    if (data.length() > 0) {
                        for (int i = 0; i < data.length(); i++) {
                            Equipment equipment = new Equipment();
                            JSONObject obj = data.getJSONObject(i);
                            equipment.setDesc(obj.optString("equipmentName", ""));
                            equipment.setCode(obj.optString("equipmentCode", ""));
                            equipment.setId(obj.optString("id",""));
                            equipmentList.add(equipment);
                        }
                        // The error text is hidden and the list shown only when at least one row
                        // arrived.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        idleErrorTxt.setVisibility(View.GONE);
                        idleListRecycler.setVisibility(View.VISIBLE);
                        setLogIdleChart();
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout,  R.string.end, Snackbar.LENGTH_SHORT);
                        snackbar.show();
                        // An empty page shows the end message and moves idleLimit back by 5,
                        // clamped at 0, while keeping the previous list on screen.
                        idleLimit = idleLimit - 5;
                        if(idleLimit<0){
                            idleLimit=0;
                        }

                    }
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    idleLimit = idleLimit - 5;
                    if(idleLimit<0){
                        idleLimit=0;
                    }
                    snackbar = Snackbar.make(baseLayout,  R.string.end, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    // A non-200 code replaces the list with the error text.
                    idleErrorTxt.setVisibility(View.VISIBLE);
                    idleListRecycler.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
                // Parse failures also swap the list for the error text.
                idleErrorTxt.setVisibility(View.VISIBLE);
                idleListRecycler.setVisibility(View.GONE);
            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
            // Network failures likewise hide the list and show the error text.
            idleErrorTxt.setVisibility(View.VISIBLE);
            idleListRecycler.setVisibility(View.GONE);
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getRequestQueue().add(stringRequest);
    }

    private void setLogIdleChart() {
        // A new layout manager and adapter are installed on every successful load, so the list
        // always shows exactly the latest page.
        idleListRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        idleListRecycler.setHasFixedSize(true);
        EquipmentAdapter equipmentAdapter = new EquipmentAdapter(getApplicationContext(), equipmentList);
        idleListRecycler.setAdapter(equipmentAdapter);
        // Adds a vertical divider between equipment rows.
        idleListRecycler.addItemDecoration(new DividerItemDecoration(getApplicationContext(), DividerItemDecoration.VERTICAL));
    }

    /**
     * Applies a picked range to the charts. Daily Log and utilization always get it; the other
     * three charts get it only when a project is selected, and their paging offsets are not reset.
     */
    private RangeDaysPickCallback rangeDaysPickCallback = (startDay, endDay) -> {
        Date date;
        // This pattern must match the picker's long date string; any other date text makes parse
        // throw and lands in the catch. Like the picker calendar, the formatter uses
        // Locale.ENGLISH.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
        // Stay empty if parsing fails, so the field would then read "From:  to ".
        String d1 = "", d2 = "";
        try {
            date = simpleDateFormat.parse(startDay.getLongDateString());
            if (date != null) {
                d1 = Constants.readDateFormat.format(date);
                fd = Constants.dateFormat3.format(date);
            }
            date = simpleDateFormat.parse(endDay.getLongDateString());
            if (date != null) {
                d2 = Constants.readDateFormat.format(date);
                tD = Constants.dateFormat3.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the picked range in readDateFormat form.
        date_et.setText("From: " + d1 + " to " + d2);

        // The picked range also becomes the Daily Log range passed to the drill-down on a column
        // click.
        currentLogFD = fd;
        currentLogTD = tD;
        getLogChart(currentLogFD, currentLogTD);
        logSubtitle = Constants.getReadableDate(currentLogFD) + " to " + Constants.getReadableDate(currentLogTD);

        currentUtFD = fd;
        currentUtTD = tD;
        getUtilizationType(currentUtFD, currentUtTD);
        utilizationSubtitle = Constants.getReadableDate(currentUtFD) + " to " + Constants.getReadableDate(currentUtTD);

        // With no project the three project charts are hidden, so their ranges are left as they
        // were.
        if(!projectId.equalsIgnoreCase("")) {
            currentEqFD = fd;
            currentEqTD = tD;
            getEquipChart(currentEqFD, currentEqTD);

            currentActFD = fd;
            currentActTD = tD;

            currentEqtFD = fd;
            currenteqtTD = tD;

            // The activity range fields were just set to the same picked dates as the equipment
            // type fields, so this fetches the equipment type chart for the picked range.
            getEquipType(currentActFD, currentActTD);
            getActivityChart(currentActFD, currentActTD);


            // Subtitles are set after the requests are queued but before their delayed draws run,
            // so each chart shows the new range.
            eqSubtitle = Constants.getReadableDate(currentEqFD) + " to " + Constants.getReadableDate(currentEqTD);
            actSubtitle = Constants.getReadableDate(currentActFD) + " to " + Constants.getReadableDate(currentActTD);
            eqtSubtitle = Constants.getReadableDate(currentEqtFD) + " to " + Constants.getReadableDate(currenteqtTD);

        }



    };
}
