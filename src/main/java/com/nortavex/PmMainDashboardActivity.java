/*
 * Shows three 3D column charts (daily log, fuel and maintenance), each filled from its own
 * endpoint under BASE_URL through Volley and drawn with Highcharts. For users who pass the role
 * check in onCreate, a division list is fetched first. Picking a division fills the business-unit
 * spinner, picking a unit loads its projects, and picking a project refetches all three charts, so
 * divId, buId and projectId are shared filter state that is set in that order. Other users get the
 * charts at once for the project passed in. Each chart keeps its own date range and paging offset,
 * and tapping a column opens PmMainDrilldown for that row.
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
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
import com.nortavex.Database.DataBase;
import com.nortavex.Models.BusinessUnit;
import com.nortavex.Models.DivisionModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The extras read in onCreate ('projects', 'users', 'permission' and 'BASE_URL') are passed on
 * unchanged to every drilldown. Each drilldown also gets the tapped row's ids, a selection type, a
 * graph number and the date range of the chart that was tapped.
 */
public class PmMainDashboardActivity extends AppCompatActivity {

    Context context;
    DataBase dataBase;

    /**
     * One dialog is shared by all three chart fetches. Each fetch shows it, and every response or
     * error path of each fetch passes it to dismissProgressDialog.
     */
    Dialog loadingDialog;
    CoordinatorLayout baseLayout;
    Snackbar snackbar;


    /**
     * The division spinner feeds the business-unit spinner, which feeds the project spinner. All
     * three sit in spinnerLayout, which is shown only on the spinner path of onCreate.
     */
    Spinner buSpinner, projectSpinner,division_spinner;
    HIChartView logChart, fuelChart, maintenanceChart;
    ImageView log_decBtn, back, log_incBtn, fuel_decBtn, fuel_incBtn,
            maintenance_decBtn, maintenance_inBtn;

    EditText date_et;
    RecyclerView logRecycler, fuelRecycler, maintenanceRecycler;
    LinearLayout spinnerLayout;
    /**
     * Divisions from getDivisionMasterList, each carrying its own business-unit list in bumodel2.
     * The division listener indexes this list by spinner position, so its order must match the
     * adapter built from it in setSpinner(2).
     */
    ArrayList<DivisionModel> divisionList;



    /**
     * Reassigned for each division while the division response is parsed, so afterwards it holds
     * the last division's units. The spinners read units from each DivisionModel, not from this
     * field.
     */
    List<BusinessUnit> buList;


    /**
     * Project choices for the current business unit, always starting with an 'All' entry whose id
     * is empty. getProjects replaces the list object, so the project adapter has to be rebuilt in
     * setSpinner(1) to show a new list.
     */
    List<Projects> projectList;
    ArrayAdapter<DivisionModel> divisionAdapter;

    /**
     * Date-range chips shared by all three chip rows. The ids '0', '1' and '2' given in init are
     * the values the chip click listeners switch on.
     */
    ArrayList<DPRSubconMaster> timeList;

    /**
     * Division-list URL built in getBuData. Whether it carries this user's employee id depends on
     * the EHS role check there.
     */
    String BU_LIST = "";
    /**
     * Id of the chosen division, empty until one is picked. It is sent with log and maintenance
     * requests and passed to the drilldown.
     */
    String divId = "";

    private String TAG = getClass().getSimpleName();
    DismissDialog dismissDialog = new DismissDialog();

    /**
     * logLimit, fuelLimit and maintenanceLimit are paging offsets sent as 'limit'. They move in
     * steps of 5 and are kept at 0 or above. divFlag and buFLAG count division and business-unit
     * selections, so that the saved positions in previousDivisionSelection, previousBUSelection
     * and previousProjSelection are only applied on the first load.
     */
    int logLimit = 0, fuelLimit = 0, divFlag = 0, divisionSelection = 0,
            previousDivisionSelection = 0, maintenanceLimit = 0, previousBUSelection = 0,
            previousProjSelection = 0, buFLAG = 0;
    /**
     * Sent as 'role' with every chart request. It is set once in onCreate from the PM role id.
     */
    int role = 0;

    Projects projects;
    Permission permission;
    Users users;
    /**
     * buSaved, divSaved and projectSaved are ids read from the 'save_bu' preferences and matched
     * against fetched ids to find the spinner positions to restore. fd and tD hold the last range
     * picked in the date picker, in the request date format.
     */
    String buId = "", buSaved = "", divSaved = "", projectSaved = "", fd = "", tD = "",
            projectId = "", BASE_URL;

    /**
     * Chart subtitles. Each set method reads its subtitle when it builds the options, so a
     * subtitle has to be updated before the delayed redraw for that chart runs.
     */
    String logSubtitle = "", fuelSubtitle = "", maintSubtitle = "", today;
    /**
     * Month and week bounds, plus today, computed once in init. The chip taps reuse them, so they
     * do not move while the activity lives.
     */
    String firstDay, lastDay, firstDayWeek, lastDayWeek;

    private static final String PICKER_TAG = "pmMAINDATEPICKER";

    PrimeDatePicker datePicker;
    Calendar calendar;
    /**
     * Created lazily by getChartQueue and shared by the project and chart requests. It is stopped
     * in onDestroy.
     */
    RequestQueue chartQueue;




    int buSelection;

    /**
     * Date range of each chart, in the request format. A chart's own chip row or the date picker
     * changes it, and a tap on that chart sends this range to the drilldown.
     */
    String currentLogFD = "", currentLogTD = "", currentFuelFD = "", currentFuelTD = "",
            currentMainFD = "", currentMainTD = "";

    boolean isLogTimeSelected = false;


    /**
     * Wires the views, listeners and first requests. It requires a 'users' extra, because the role
     * lookups below dereference users without a null check, and BASE_URL from the extras prefixes
     * every request URL.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_main_dashboard);
        context = this;
        dataBase = DataBase.getDatabase(getApplicationContext());
        loadingDialog = new Dialog(this);
        division_spinner=findViewById(R.id.division_spinner);
            // This is read before any adapter is set, and an AdapterView with no adapter reports
            // INVALID_POSITION (-1). So the first real selection, even at position 0, counts as a
            // change below.
            divisionSelection = division_spinner.getSelectedItemPosition();
            division_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    // Only a changed position rebuilds the business-unit adapter. If the same
                    // division is reported again, the listener just stores the position.
                    if (divisionSelection != position) {
                        // Once this is non-zero, setSpinner(2) no longer forces the saved division
                        // position.
                        divFlag++;
                        DivisionModel divisionModel = (DivisionModel) adapterView.getSelectedItem();
                        divId = divisionModel.getDiv_id();
                        ArrayList<BusinessUnit> buModel = new ArrayList<>();
                        // A division whose units were all dropped by the name filter in getBuData
                        // never had setBumodel2 called. In that case the empty list keeps the
                        // adapter valid.
                        if (divisionList.get(position).getBumodel2() != null)
                            buModel = (ArrayList<BusinessUnit>) divisionList.get(position).getBumodel2();

                        // Each division's list begins with an 'All' unit with an empty id.
                        // Selecting it makes the business-unit listener load the charts without
                        // fetching projects.
                        ArrayAdapter<BusinessUnit> buAdapter = new ArrayAdapter<>(context, R.layout.layout_textview, buModel);
                        buAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        buSpinner.setAdapter(buAdapter);
                        // buFLAG stays 0 until the business-unit listener has run once, so the
                        // saved unit position is applied only on the first division load.
                        // previousBUSelection is an index into whichever division's list matched
                        // last in getBuData.
                        if (buFLAG == 0)
                            buSpinner.setSelection(previousBUSelection);
                    }
                    divisionSelection = position;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

        // The transparent window background leaves only the dialog layout visible.
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            permission = (Permission) extras.getSerializable("permission");
            BASE_URL = extras.getString("BASE_URL");
        }
        // Maps the PM role id to the 'role' request parameter: '17' gives 0, '16' gives 1 and any
        // other value gives -1.
        if (users.getPmRoleId().equalsIgnoreCase("17"))
            role = 0;
        else if (users.getPmRoleId().equalsIgnoreCase("16"))
            role = 1;
        else
            role = -1;
        // Seeded with the 'All' entry (empty id), so a project list exists before any projects are
        // fetched.
        projectList = new ArrayList<>();
        projectList.add(new Projects("", "All", "All", "1"));

        baseLayout = findViewById(R.id.dashDrillDown_baseLayout);
        buSpinner = findViewById(R.id.bu_spinner);
        projectSpinner = findViewById(R.id.project_spinner);
        spinnerLayout = findViewById(R.id.spinner_ll);
        logChart = findViewById(R.id.logChart);
        log_decBtn = findViewById(R.id.log_dec_btn);
        log_incBtn = findViewById(R.id.log_inc_btn);
        fuelChart = findViewById(R.id.fuelChart);
        fuel_decBtn = findViewById(R.id.fuel_dec_btn);
        fuel_incBtn = findViewById(R.id.fuel_inc_btn);

        maintenanceChart = findViewById(R.id.maintenanceChart);
        maintenance_decBtn = findViewById(R.id.maintenance_dec_btn);
        maintenance_inBtn = findViewById(R.id.maintenance_inc_btn);
        date_et = findViewById(R.id.date_editText);
        back = findViewById(R.id.logDash_back_btn);

        logRecycler = findViewById(R.id.logRecycler);
        fuelRecycler = findViewById(R.id.fuelRecycler);
        maintenanceRecycler = findViewById(R.id.maintRecycler);
        // init fills timeList and the default month range and writes into date_et. It therefore
        // has to run after the views are found and before any chart request or chip adapter uses
        // those fields.
        init();
        // The picker runs on the civil calendar with English names. rangeDaysPickCallback parses
        // its long date strings with a pattern in the same locale.
        PrimeCalendar civilCalendar = CalendarFactory.newInstance(CalendarType.CIVIL, Locale.ENGLISH);
        date_et.setOnClickListener(view -> {
            // A new bottom-sheet picker in range mode is built on every tap and reports to
            // rangeDaysPickCallback.
            datePicker = PrimeDatePicker.Companion.bottomSheetWith(civilCalendar)
                    .pickRangeDays(rangeDaysPickCallback)
                    .build();
            datePicker.show(getSupportFragmentManager(), PICKER_TAG);
        });

        back.setOnClickListener(view -> {
            finish();
        });

        // Role ids '8' or '9', or PM role ids '15' or '16', get the division, unit and project
        // spinners and start from the division list. On this path the charts load only when the
        // spinner listeners fire.
        if (users.getRoleId().equalsIgnoreCase("8") ||
                users.getRoleId().equalsIgnoreCase("9") ||
                users.getPmRoleId().equalsIgnoreCase("15") ||
                users.getPmRoleId().equalsIgnoreCase("16")) {
            // Saved ids default to '0' when nothing was stored. They only decide which spinner
            // positions are restored.
            SharedPreferences sh = getSharedPreferences("save_bu", MODE_PRIVATE);
            buSaved = sh.getString("bu", "0");
            projectSaved = sh.getString("project", "0");
            divSaved = sh.getString("division", "0");
            spinnerLayout.setVisibility(View.VISIBLE);
            // The response is delivered later on the main thread, so the business-unit and project
            // listeners attached below are in place by the time it arrives.
            getBuData();
        } else {
            spinnerLayout.setVisibility(View.GONE);
            // All other users are tied to the project passed in. buId and divId stay empty, and
            // the three charts load at once for the current month.
            projectId = projects.getProjectId();
            getLogChart(currentLogFD, currentLogTD);
            getMaintenanceChart(currentMainFD, currentMainTD);
            getFuel(currentFuelFD, currentFuelTD);
        }
        buSelection = buSpinner.getSelectedItemPosition();
        buSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                Log.e(TAG, "Bu Called");
                // Counts unit selections. setSpinner(1) restores the saved project only while this
                // count is at most 1.
                buFLAG++;
                // Changing the unit restarts paging of all three charts from offset 0.
                fuelLimit = 0;
                maintenanceLimit = 0;
                logLimit = 0;
                BusinessUnit businessUnit = (BusinessUnit) adapterView.getSelectedItem();
                buId = businessUnit.getId();
                // An empty id is the 'All' unit. There is no project list to fetch, so the project
                // choice is reset to 'All' and the charts are loaded for the whole division.
                if(!buId.equalsIgnoreCase("")) {
                    // The charts are not fetched here. On this path they are refetched by the
                    // project spinner's listener once it reports a selection from the new list.
                    getProjects(buId);
                }else{
                    projectId="";
                    projectList.clear();
                    projectList.add(new Projects("", "All", "All", "1"));
                    getLogChart(currentLogFD, currentLogTD);
                    getMaintenanceChart(currentMainFD, currentMainTD);
                    getFuel(currentFuelFD, currentFuelTD);
                    // Rebuilds the project adapter on the one-entry list, so the spinner shows
                    // 'All'.
                    setSpinner(1);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Picking the 'All' entry sends an empty projectId with the three requests.
                Projects projects = (Projects) adapterView.getSelectedItem();
                // Paging restarts at 0 for all three charts before they are refetched with the new
                // project and each chart's current date range.
                fuelLimit = 0;
                maintenanceLimit = 0;
                logLimit = 0;
                projectId = projects.getProjectId();
                getLogChart(currentLogFD, currentLogTD);
                getMaintenanceChart(currentMainFD, currentMainTD);
                getFuel(currentFuelFD, currentFuelTD);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Steps the log chart back one page. Example: at logLimit 0 a tap gives -5, which is reset
        // to 0 without a request, while at 10 a tap fetches offset 5.
        log_decBtn.setOnClickListener(view -> {
            logLimit -= 5;
            if (logLimit >= 0) {
                getLogChart(currentLogFD, currentLogTD);
            } else logLimit = 0;

        });
        // Steps forward with no upper bound. If that page comes back empty, getLogChart moves the
        // offset back by 5 and the chart stays as it was. Example: 5 becomes 10, and an empty
        // reply returns it to 5.
        log_incBtn.setOnClickListener(view -> {
            logLimit += 5;
            getLogChart(currentLogFD, currentLogTD);

        });
        // Same paging rule as the log buttons, applied to fuelLimit and getFuel.
        fuel_decBtn.setOnClickListener(view -> {
            fuelLimit -= 5;
            if (fuelLimit >= 0) {
                getFuel(currentFuelFD, currentFuelTD);
            } else
                fuelLimit = 0;

        });
        // An empty reply to this forward step makes getFuel move fuelLimit back by 5.
        fuel_incBtn.setOnClickListener(view -> {
            fuelLimit += 5;
            getFuel(currentFuelFD, currentFuelTD);

        });

        // Same paging rule, applied to maintenanceLimit and getMaintenanceChart.
        maintenance_decBtn.setOnClickListener(view -> {
            maintenanceLimit -= 5;
            if (maintenanceLimit >= 0) {
                getMaintenanceChart(currentMainFD, currentMainTD);
            } else maintenanceLimit = 0;

        });
        // An empty reply to this forward step makes getMaintenanceChart move maintenanceLimit back
        // by 5.
        maintenance_inBtn.setOnClickListener(view -> {
            maintenanceLimit += 5;
            getMaintenanceChart(currentMainFD, currentMainTD);

        });

        // Draws each chart once with five empty categories and null values, so the views have
        // options before any response arrives. The arguments follow the parameter order of each
        // set method.
        setLogChart(new String[5], new Number[5], new Number[5], new String[5]);
        setMaintenance(new String[5], new Number[5], new Number[5], new String[5]);
        setFuel(new String[5], new Number[5], new Number[5], new Number[5], new String[5]);
        // Each chip row scrolls horizontally and shows the same timeList. Each adapter gets the
        // listener for its own chart, so a chip changes only that chart's range.
        logRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.HORIZONTAL, false));
        logRecycler.setHasFixedSize(true);


        // TimeChipAdapter receives timeList after init has filled it with the three chips.
        TimeChipAdapter timeChipAdapter = new TimeChipAdapter(getApplicationContext(),
                timeList, logClickListener);
        timeChipAdapter.notifyDataSetChanged();
        logRecycler.setAdapter(timeChipAdapter);

        fuelRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.HORIZONTAL, false));
        fuelRecycler.setHasFixedSize(true);


        // The fuel row uses fuelClickListener, so its chips change only currentFuelFD and
        // currentFuelTD.
        TimeChipAdapter timeChipAdapter2 = new TimeChipAdapter(getApplicationContext(),
                timeList, fuelClickListener);
        timeChipAdapter2.notifyDataSetChanged();
        fuelRecycler.setAdapter(timeChipAdapter2);

        maintenanceRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(),
                LinearLayoutManager.HORIZONTAL, false));
        maintenanceRecycler.setHasFixedSize(true);


        // The maintenance row uses maintClickListener and changes only the maintenance range.
        TimeChipAdapter timeChipAdapter3 = new TimeChipAdapter(getApplicationContext(),
                timeList, maintClickListener);
        timeChipAdapter2.notifyDataSetChanged();
        maintenanceRecycler.setAdapter(timeChipAdapter3);

    }

    /**
     * Builds the three range chips and computes the month, week and today bounds through the
     * Constants helpers. It then makes the current month the starting range of every chart and of
     * the date field. The chip ids set here are the ones the click listeners match.
     */
    private void init() {
        // time array
        timeList = new ArrayList<>();
        // The month chip is labelled with today's date in Constants.monthFormat, and its id '0'
        // selects firstDay to lastDay.
        String month = Constants.monthFormat.format(new Date());
        timeList.add(new DPRSubconMaster(month, "0"));
        timeList.add(new DPRSubconMaster("This Week", "1"));
        timeList.add(new DPRSubconMaster("Today", "2"));


        // Every bound is formatted with dateFormat3, the form sent as fromDate and toDate and
        // passed on to the drilldown.
        Date firstDateOfCurrentMonth = Constants.getFirstDateOfCurrentMonth();
        firstDay = Constants.dateFormat3.format(firstDateOfCurrentMonth);
        Date lastDate = Constants.getLastDateOfCurrentMonth();
        lastDay = Constants.dateFormat3.format(lastDate);

        Date firstDayDate = Constants.getFirstDayOfWeek();
        firstDayWeek = Constants.dateFormat3.format(firstDayDate);
        Date lastDayDate = Constants.getLastDayOfWeek();
        lastDayWeek = Constants.dateFormat3.format(lastDayDate);

        Date todayDate = new Date();
        today = Constants.dateFormat3.format(todayDate);

        // Every chart starts on the whole current month.
        currentLogFD = firstDay;
        currentLogTD = lastDay;
        currentFuelFD = firstDay;
        currentFuelTD = lastDay;
        currentMainFD = firstDay;
        currentMainTD = lastDay;

        // subtitle
        logSubtitle = Constants.getReadableDate(currentLogFD) + " to " +
                Constants.getReadableDate(currentLogTD);

        fuelSubtitle = Constants.getReadableDate(currentFuelFD) + " to " +
                Constants.getReadableDate(currentFuelTD);

        maintSubtitle = Constants.getReadableDate(currentMainFD) + " to " +
                Constants.getReadableDate(currentMainTD);

        // The field shows the shared month range. Afterwards only the date picker rewrites it, and
        // chip taps leave it unchanged.
        date_et.setText("From: " + Constants.getReadableDate(firstDay) + " to " +
                Constants.getReadableDate(lastDay));
    }

    /**
     * Replaces projectList with 'All' plus the projects of one business unit, then rebuilds the
     * project spinner. The only caller passes buId as value. The request is made only for a
     * non-empty buId, and otherwise the list is left with just 'All' and the spinner is not
     * rebuilt.
     */
    private void getProjects(String value) {
        projectList = new ArrayList<>();
        projectList.add(new Projects("", "All", "All", "1"));
        if(!buId.equalsIgnoreCase("")) {
            String url = BASE_URL + "getProjectListByBUId?buId=" + value;
            StringRequest stringRequest = new StringRequest(url, response -> {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a 'success' status rebuilds the spinner. Any other status, a parse
                    // error or a network error leaves the previous project adapter in place.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("projectList");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            Projects projects = new Projects();
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            String projectName = jsonObject2.optString("fld_program_name", "");
                            // Server rows named 'All' are dropped, so the local 'All' entry with
                            // its empty id is the only one in the list.
                            if (!projectName.equalsIgnoreCase("All")) {
                                String project_Id = jsonObject2.optString("fld_program_id", "");

                                projects.setProjectname(projectName);
                                projects.setProjectId(project_Id);

                                projectList.add(projects);
                                // The saved project's position counts the local 'All' as 0.
                                // Example: if it is the third row kept, the list size is 4 and the
                                // position is 3.
                                if (projectSaved.equalsIgnoreCase(project_Id))
                                    previousProjSelection = projectList.size() - 1;
                            }
                        }

                        setSpinner(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }, error -> {

                Log.e("VolleyError", error.toString());

            });
            // Uses a 180000 ms timeout, one retry and a backoff multiplier of 1.0. The three chart
            // requests use the same policy.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
            RequestQueue queue = getChartQueue();
            queue.add(stringRequest);
            // Clearing the cache right after queuing does not cancel the request. It keeps stale
            // project lists from being served on a later call. The queue is shared across
            // calls.
            queue.getCache().clear();
        }
    }

    /**
     * Creates on first use the single queue shared by the project and chart requests.
     */
    private RequestQueue getChartQueue() {
        if (chartQueue == null)
            chartQueue = Volley.newRequestQueue(getApplicationContext());
        return chartQueue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared queue's dispatchers, so queued chart and project requests are no longer
        // processed once the activity is destroyed. The division request uses a queue of its own
        // and is not stopped here.
        if (chartQueue != null)
            chartQueue.stop();
    }

    /**
     * Loads the divisions with their business units, builds divisionList in spinner order and
     * passes it to setSpinner(2). While parsing it also records, from the saved ids, which
     * division and unit positions to restore. Errors are only logged, so after a failure the
     * division spinner gets no adapter.
     */
    private void getBuData() {
        divisionList = new ArrayList<>();
        buList = new ArrayList<BusinessUnit>();
        List<DivisionModel> divList = new ArrayList<>();
        List<BusinessUnit> buModel = new ArrayList<>();
        BU_LIST = BASE_URL + "getDivisionMasterList";
        BU_LIST = "";
        // Unless the EHS role id is '7' or '13', the URL carries an empty empId and a synthetic
        // first division holding only an 'All' unit (all ids empty) is added. That entry shifts
        // the spinner position of every fetched division by one.
        if (!users.getEhsRoleId().equalsIgnoreCase("7") && !users.getEhsRoleId().equalsIgnoreCase("13")) {
            BU_LIST = BASE_URL + "getDivisionMasterList" + "?empId=";
            DivisionModel divisionModel = new DivisionModel();
            divisionModel.setDiv_id("");
            divisionModel.setDiv_name("JMC");
            BusinessUnit businessUnit = new BusinessUnit();
            businessUnit.setId("");
            businessUnit.setName("All");
            buList.add(businessUnit);
            buModel.add(businessUnit);
            divisionModel.setBumodel2(buList);
            divisionList.add(divisionModel);

        } else {
            // For EHS roles '7' and '13' the list is requested for this employee, and no synthetic
            // division is added.
            BU_LIST = BASE_URL + "getDivisionMasterList" + "?empId=" + users.getEmployee_id();
        }

        StringRequest stringRequest = new StringRequest(BU_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("divList");

                        // Each division gets a fresh unit list whose first entry is an 'All' unit
                        // with an empty id, so 'All' is position 0 in every division's unit
                        // spinner.
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(k);
                            String divName = jsonObject2.optString("fld_segment_name");
                            String div_id = jsonObject2.optString("fld_segment_master_id");
                            DivisionModel dm = new DivisionModel();
                            dm.setDiv_id(div_id);
                            dm.setDiv_name(divName);
                            buList = new ArrayList<BusinessUnit>();
                            BusinessUnit businessUnit = new BusinessUnit();
                            businessUnit.setId("");
                            businessUnit.setName("All");
                            buList.add(businessUnit);
                            JSONArray bujsonArray2 = jsonObject2.optJSONArray("buAL");

                            // optJSONArray returns null when "buAL" is absent, and the loop then
                            // adds no business units for that division.
                            for (int i = 0; bujsonArray2 != null && i < bujsonArray2.length(); i++) {
                                BusinessUnit bu = new BusinessUnit();

                                JSONObject jsonObject3 = bujsonArray2.getJSONObject(i);
                                String bu_name = jsonObject3.optString("fld_business_unit_name", "");
                                // Units with these names are skipped.
                                if (!bu_name.equalsIgnoreCase("All") && !bu_name.equalsIgnoreCase("HO") &&
                                        !bu_name.equalsIgnoreCase("BOT") && !bu_name.equalsIgnoreCase("AL")) {
                                    String bu_id = jsonObject3.optString("fld_business_unit_id", "");
                                    bu.setName(bu_name);
                                    bu.setId(bu_id);
                                    buList.add(bu);

                                    // Called again for each unit kept, always with the same list
                                    // object, so the division's list is complete once the loop
                                    // ends.
                                    dm.setBumodel2(buList);
                                    if (divSaved.equalsIgnoreCase(div_id)) {
                                        Log.e(TAG, "divSaved=" + divSaved + "div_id=" + div_id + ",k=" + k);
                                        // This division is not in the list yet, so the current
                                        // list size is its spinner position, counting the
                                        // synthetic "JMC" division only when it exists. It is
                                        // only set when the division has at least one business
                                        // unit that passes the name filter.
                                        previousDivisionSelection = divisionList.size();
                                        Log.e("RECEIVED SAVED:", "division at number: " + previousDivisionSelection);
                                    }
                                    if (buSaved.equalsIgnoreCase(bu_id)) {
                                        // The unit's position in this division's list, after the
                                        // prepended "All" row. The value comes from whichever
                                        // division matched last, not necessarily the saved
                                        // division.
                                        previousBUSelection = buList.size() - 1;
                                    }
                                }

                            }


                            // The division is added after its units are parsed, so its spinner
                            // position equals the list size read above. Divisions are added even
                            // when no unit was kept.
                            divisionList.add(dm);


                        }

                        // Only reached on a 'success' status. This is the only place the division
                        // adapter is set.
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

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // A new queue is created for this request instead of using getChartQueue.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);


    }

    /**
     * Rebuilds the project spinner (type 1) or the division spinner (type 2) from the current
     * list, and any other value does nothing. Saved positions are applied only while the matching
     * counter shows the first load: buFLAG at most 1 for projects, divFlag equal to 0 for
     * divisions.
     */
    private void setSpinner(int type) {
        switch (type) {
            case 1:
                ArrayAdapter<Projects> projectsArrayAdapter = new ArrayAdapter<Projects>(getApplicationContext(), R.layout.layout_textview, projectList);
                projectsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                projectSpinner.setAdapter(projectsArrayAdapter);
                if (buFLAG <= 1)
                    projectSpinner.setSelection(previousProjSelection);
                break;
            case 2:
                divisionAdapter = new ArrayAdapter<>(context,
                        R.layout.layout_textview, divisionList);
                divisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                division_spinner.setAdapter(divisionAdapter);
                // previousDivisionSelection stays 0 when no saved division matched, which selects
                // the first entry.
                if (divFlag == 0)
                    division_spinner.setSelection(previousDivisionSelection);

                break;
            default:

        }
    }

    /**
     * Fetches one page of daily-log rows for the current filters and the given range, then redraws
     * logChart one second after the response. Each row gives a category name, an id for the
     * drilldown, and utilization and productive percentages. An empty page or a non-200 respCode
     * steps logLimit back by 5 (not below 0) and keeps the old chart, while a parse failure or a
     * network error leaves logLimit unchanged.
     */
    public void getLogChart(String fromDate, String toDate) {
        // Shows the shared dialog. Every response or error path below passes it to
        // dismissProgressDialog.
        loadingDialog.show();

        // The query is built from the shared filter fields, so buId, projectId and divId must be
        // set before calling. fromDate and toDate are in the dateFormat3 form set by init, a chip
        // or the picker.
        String url=BASE_URL+"getPmOverallLog?buId="+buId+"&projectId="+projectId+"&empId="+users.getEmployee_id()+"&role="+role+"&fromDate=" + fromDate + "&toDate=" + toDate + "&limit=" + logLimit
                + "&divId=" + divId;

        StringRequest stringRequest = new StringRequest(url, response -> {

            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("respCode");
                if (status.equalsIgnoreCase("200")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() > 0) {

                        String[] xAxis = new String[jsonArray.length()];
                        String[] idArray = new String[jsonArray.length()];
                        Number[] utilization = new Number[jsonArray.length()];
                        Number[] productive = new Number[jsonArray.length()];

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String name = jsonObject1.optString("name");
                            xAxis[i] = name;
                            String id = jsonObject1.optString("id");
                            idArray[i] = id;
                            // A missing field parses as 0.0. A non-numeric value throws
                            // NumberFormatException, which falls into the catch below.
                            utilization[i] = Float.parseFloat(jsonObject1.optString("utilization", "0.0"));
                            productive[i] = Float.parseFloat(jsonObject1.optString("productive", "0.0"));
                        }

                        // The arrays are effectively final locals captured by the lambda. After
                        // one second the dialog is dismissed and the chart is rebuilt, reading
                        // logSubtitle at that moment.
                        new Handler().postDelayed(() -> {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            setLogChart(xAxis, utilization, productive, idArray);
                        }, 1000);

                    } else {
                        // No rows at this offset, so the last page step is undone. A forward tap
                        // past the last page therefore returns to that page, and the chart keeps
                        // it.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT);
                        logLimit -= 5;
                        if (logLimit < 0)
                            logLimit = 0;
                    }
                } else {
                    // Any other respCode also undoes the last page step and shows the generic
                    // failure message.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    logLimit -= 5;
                    if (logLimit < 0)
                        logLimit = 0;
                    snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }

            } catch (Exception e) {
                // JSON and number parsing failures land here without stepping the limit back.
                // Context.getColor(int) exists from API 23 (M), hence the version check before
                // tinting the message.
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }

        }, error -> {
            // Volley errors, including a timeout after the one retry, end here without changing
            // logLimit.
            dismissDialog.dismissProgressDialog(loadingDialog);

            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            snackbar.show();
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue queue = getChartQueue();
        queue.add(stringRequest);
    }

    /**
     * Same flow as getLogChart, for the maintenance endpoint and paged with maintenanceLimit. Each
     * row gives hiredCount and ownedCount, which setMaintenance draws after the one-second delay.
     */
    public void getMaintenanceChart(String fromDate, String toDate) {
        loadingDialog.show();
        String url=BASE_URL+"getPmOverallmaintenance?buId="+buId+"&projectId="+projectId+"&empId="+users.getEmployee_id()+"&role="+role+"&fromDate=" + fromDate + "&toDate=" + toDate + "&limit=" + maintenanceLimit
                + "&divId=" + divId;

        StringRequest stringRequest = new StringRequest(url, response -> {

            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("respCode");
                if (status.equalsIgnoreCase("200")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() > 0) {

                        String[] xAxis = new String[jsonArray.length()];
                        String[] idArray = new String[jsonArray.length()];
                        Number[] hired = new Number[jsonArray.length()];
                        Number[] owned = new Number[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String name = jsonObject1.optString("name");
                            xAxis[i] = name;
                            String id = jsonObject1.optString("id");
                            idArray[i] = id;
                            // Counts arrive as strings and are parsed to Float, and absent keys
                            // count as 0.0.
                            hired[i] = Float.parseFloat(jsonObject1.optString("hiredCount", "0.0"));
                            owned[i] = Float.parseFloat(jsonObject1.optString("ownedCount", "0.0"));
                        }

                        new Handler().postDelayed(() -> {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            setMaintenance(xAxis, hired, owned, idArray);
                        }, 1000);

                    } else {
                        // An empty page undoes the last step of maintenanceLimit and keeps it at 0
                        // or more.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT);
                        maintenanceLimit -= 5;
                        if (maintenanceLimit < 0)
                            maintenanceLimit = 0;
                    }
                } else {
                    // Any other respCode undoes the last step as well and shows the failure
                    // message.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    maintenanceLimit -= 5;
                    if (maintenanceLimit < 0)
                        maintenanceLimit = 0;
                    snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }

            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }

        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);

            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            snackbar.show();
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue queue = getChartQueue();
        queue.add(stringRequest);
    }

    /**
     * Same flow as getLogChart, for the fuel endpoint and paged with fuelLimit. This URL also
     * sends the user id. Each row gives pendingCount, approvedCount and rejectCount.
     */
    public void getFuel(String fromDate, String toDate) {
        loadingDialog.show();
        String url=BASE_URL+ "getPmOveralFuel?buId="+buId+"&projectId="+projectId+"&empId="+users.getEmployee_id()+"&role="+role+"&fromDate=" + fromDate + "&toDate=" + toDate + "&limit=" + fuelLimit + "&userId=" + users.getUserId()
                + "&divId=";

        StringRequest stringRequest = new StringRequest(url, response -> {

            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("respCode");
                if (status.equalsIgnoreCase("200")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() > 0) {

                        String[] xAxis = new String[jsonArray.length()];
                        String[] idArray = new String[jsonArray.length()];
                        Number[] pending = new Number[jsonArray.length()];
                        Number[] approved = new Number[jsonArray.length()];
                        Number[] rejected = new Number[jsonArray.length()];

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String name = jsonObject1.optString("name");
                            xAxis[i] = name;
                            String id = jsonObject1.optString("id");
                            idArray[i] = id;
                            // Each count array shares its row index with xAxis and idArray, and
                            // absent counts default to 0.0.
                            pending[i] = Float.parseFloat(jsonObject1.optString("pendingCount", "0.0"));
                            approved[i] = Float.parseFloat(jsonObject1.optString("approvedCount", "0.0"));
                            rejected[i] = Float.parseFloat(jsonObject1.optString("rejectCount", "0.0"));
                        }

                        new Handler().postDelayed(() -> {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            setFuel(xAxis, pending, approved, rejected, idArray);
                        }, 1000);

                    } else {
                        // An empty page undoes the last step of fuelLimit and keeps it at 0 or
                        // more.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT);
                        fuelLimit -= 5;
                        if (fuelLimit < 0)
                            fuelLimit = 0;
                    }
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    fuelLimit -= 5;
                    if (fuelLimit < 0)
                        fuelLimit = 0;

                    snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }

            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }

        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);

            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            snackbar.show();
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue queue = getChartQueue();
        queue.add(stringRequest);
    }


    /**
     * Builds a fresh option set for logChart on every call: 3D columns, one category per row and
     * two percentage series sharing one data-label style. All four arrays must have the same
     * length and row order, because a tap reads idArray and xAxis at the tapped category's index.
     */
    public void setLogChart(String[] xAxis, Number[] utilization, Number[] productive, String[] idArray) {
        HIOptions options = new HIOptions();
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HIChart chart = new HIChart();
        chart.setType("column");
        // The 3D view uses alpha and beta of 15, depth 50 and view distance 25, and the other two
        // charts use the same values.
        chart.setOptions3d(new HIOptions3d());
        chart.getOptions3d().setEnabled(true);
        chart.getOptions3d().setAlpha(15);
        chart.getOptions3d().setBeta(15);
        chart.getOptions3d().setDepth(50);
        chart.getOptions3d().setViewDistance(25);


        options.setChart(chart);

        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        options.setBoost(boost);

        HITitle title = new HITitle();
        title.setText("Daily Log");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(logSubtitle);
        options.setSubtitle(subtitle);


        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(xAxis)));
        xaxis.setCrosshair(new HICrosshair());
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        HIYAxis yaxis = new HIYAxis();
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Percentage (%) -->");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        HITooltip tooltip = new HITooltip();
        // The shared HTML tooltip lists every series at the hovered category, with values to one
        // decimal and a percent sign.
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td><td style=\"padding:0\"><b>{point.y:.1f} %</b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        // One label list is reused by both series, so changing its format changes both.
        ArrayList<HIDataLabels> dataLabelsArrayList = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setFormat("{point.y:.1f}");
        dataLabelsArrayList.add(dataLabels);


        HIColumn column1 = new HIColumn();
        column1.setName("Utilization %");
        column1.setData(new ArrayList<Number>(Arrays.asList(utilization)));
        column1.setDataLabels(dataLabelsArrayList);

        HIColumn column2 = new HIColumn();
        column2.setName("Productive %");
        column2.setData(new ArrayList<Number>(Arrays.asList(productive)));
        column2.setDataLabels(dataLabelsArrayList);

        HIEvents events = new HIEvents();
        // A tap on a point opens PmMainDrilldown. The handler receives the point's x and y from
        // the chart and maps x back to a row index into the arrays passed to this call.
        events.setClick(new HIFunction(context -> {

                double x = (double) context.getProperty("x");
                double y = (double) context.getProperty("y");
                // round the clicked x position to the nearest category index
                int seriesIndex = (int) x;
                // Example: x = 3.0 gives index 3, x = 2.7 truncates to 2 and then rounds up to 3,
                // and x = 2.5 stays 2.
                if ((x - seriesIndex) > 0.5d)
                    seriesIndex += 1;

                Intent intent = new Intent(getApplicationContext(), PmMainDrilldown.class);
                Bundle bundle = new Bundle();
                String selectionType = "0";

                String buNumber = buId;
                String proNumber = "";
                // With no business unit chosen ('' or '0'), the rows are business units: the
                // tapped id goes out as buId with selectionType '0' and no project. With a unit
                // chosen, the rows are projects: buId stays the chosen unit, projectId is the
                // tapped id and selectionType is '1'. Example: with buId '' a tap on row 2 sends
                // idArray[2] as buId.
                if (buId.equalsIgnoreCase("") || buId.equalsIgnoreCase("0")) {
                    buNumber = idArray[seriesIndex];

                } else {
                    buNumber = buId;
                    proNumber = idArray[seriesIndex];
                    selectionType = "1";
                }
                bundle.putSerializable("buId", buNumber);
                bundle.putSerializable("projectId", proNumber);
                bundle.putString("divId", divId);
                bundle.putSerializable("selectionType", selectionType);
                bundle.putSerializable("name", xAxis[seriesIndex]);

                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);
                // 'graph' tells the drilldown which chart was tapped: '1' here, '2' from fuel and
                // '3' from maintenance. The range sent is this chart's own current range.
                bundle.putSerializable("graph", "1");
                bundle.putSerializable("fromDate", currentLogFD);
                bundle.putSerializable("toDate", currentLogTD);


                intent.putExtras(bundle);
                startActivity(intent);

        }, new String[]{"x", "y"}));

        // Both series share one events object, so either column of a category opens the same
        // drilldown.
        column1.setPoint(new HIPoint());
        column2.setPoint(new HIPoint());

        column1.getPoint().setEvents(events);
        column2.getPoint().setEvents(events);
        options.setSeries(new ArrayList<>(Arrays.asList(column1, column2)));


        // The new options replace the chart's previous ones before it is reloaded and redrawn.
        logChart.setOptions(options);
        logChart.reload();
        logChart.redraw();
    }

    /**
     * Same chart layout as setLogChart, for hired and owned counts. Tooltips and labels show plain
     * values instead of one-decimal percentages, and taps send graph '3' with the maintenance
     * range.
     */
    public void setMaintenance(String[] xAxis, Number[] hired, Number[] owned, String[] idArray) {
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
        boost.setEnabled(true);
        options.setBoost(boost);

        HITitle title = new HITitle();
        title.setText("Maintenance");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(maintSubtitle);
        options.setSubtitle(subtitle);


        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(xAxis)));
        xaxis.setCrosshair(new HICrosshair());
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        HIYAxis yaxis = new HIYAxis();
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count -->");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td><td style=\"padding:0\"><b>{point.y}</b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        ArrayList<HIDataLabels> dataLabelsArrayList = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setFormat("{point.y}");
        dataLabelsArrayList.add(dataLabels);


        HIColumn column1 = new HIColumn();
        column1.setName("Hired Count");
        column1.setData(new ArrayList<Number>(Arrays.asList(hired)));
        column1.setDataLabels(dataLabelsArrayList);

        HIColumn column2 = new HIColumn();
        column2.setName("Owned Count");
        column2.setData(new ArrayList<Number>(Arrays.asList(owned)));
        column2.setDataLabels(dataLabelsArrayList);

        HIEvents events = new HIEvents();
        events.setClick(new HIFunction(context -> {

                double x = (double) context.getProperty("x");
                double y = (double) context.getProperty("y");
                // round the clicked x position to the nearest category index
                int seriesIndex = (int) x;
                // Same rounding as the log chart, so both series of one category resolve to the
                // same row.
                if ((x - seriesIndex) > 0.5d)
                    seriesIndex += 1;


                Intent intent = new Intent(getApplicationContext(), PmMainDrilldown.class);
                Bundle bundle = new Bundle();
                String selectionType = "0";

                String buNumber = buId;
                String proNumber = "";
                // Same rule as the log chart: with no unit chosen the tapped row is a business
                // unit, otherwise it is a project.
                if (buId.equalsIgnoreCase("") || buId.equalsIgnoreCase("0")) {
                    buNumber = idArray[seriesIndex];

                } else {
                    buNumber = buId;
                    proNumber = idArray[seriesIndex];
                    selectionType = "1";
                }
                bundle.putSerializable("buId", buNumber);
                bundle.putSerializable("projectId", proNumber);
                bundle.putString("divId", divId);
                bundle.putSerializable("selectionType", selectionType);
                bundle.putSerializable("name", xAxis[seriesIndex]);

                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("graph", "3");
                bundle.putSerializable("fromDate", currentMainFD);
                bundle.putSerializable("toDate", currentMainTD);

                intent.putExtras(bundle);
                startActivity(intent);
        }, new String[]{"x", "y"}));

        column1.setPoint(new HIPoint());
        column2.setPoint(new HIPoint());

        column1.getPoint().setEvents(events);
        column2.getPoint().setEvents(events);
        options.setSeries(new ArrayList<>(Arrays.asList(column1, column2)));


        maintenanceChart.setOptions(options);
        maintenanceChart.reload();
        maintenanceChart.redraw();
    }

    /**
     * Builds the fuel chart with three count series (Pending, Approved and Rejected), each in a
     * fixed color. Taps send graph '2' with the fuel range. All five arrays must share one length
     * and row order.
     */
    public void setFuel(String[] xAxis, Number[] pending, Number[] approved, Number[] rejected, String[] idArray) {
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
        boost.setEnabled(true);
        options.setBoost(boost);

        HITitle title = new HITitle();
        title.setText("Fuel");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(fuelSubtitle);
        options.setSubtitle(subtitle);


        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(xAxis)));
        xaxis.setCrosshair(new HICrosshair());
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        HIYAxis yaxis = new HIYAxis();
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count -->");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td><td style=\"padding:0\"><b>{point.y} </b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        ArrayList<HIDataLabels> dataLabelsArrayList = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setFormat("{point.y}");
        dataLabelsArrayList.add(dataLabels);


        HIColumn column1 = new HIColumn();
        column1.setName("Pending");
        column1.setColor(HIColor.initWithHexValue("ffeb3b"));
        column1.setData(new ArrayList<Number>(Arrays.asList(pending)));
        column1.setDataLabels(dataLabelsArrayList);

        HIColumn column2 = new HIColumn();
        column2.setName("Approved");
        column2.setColor(HIColor.initWithHexValue("4FA600"));
        column2.setData(new ArrayList<Number>(Arrays.asList(approved)));
        column2.setDataLabels(dataLabelsArrayList);

        HIColumn column3 = new HIColumn();
        column3.setName("Rejected");
        column3.setColor(HIColor.initWithHexValue("f44336"));
        column3.setData(new ArrayList<Number>(Arrays.asList(rejected)));
        column3.setDataLabels(dataLabelsArrayList);

        HIEvents events = new HIEvents();
        events.setClick(new HIFunction(context -> {

                double x = (double) context.getProperty("x");
                double y = (double) context.getProperty("y");
                // round the clicked x position to the nearest category index
                int seriesIndex = (int) x;
                if ((x - seriesIndex) > 0.5d)
                    seriesIndex += 1;


                Intent intent = new Intent(getApplicationContext(), PmMainDrilldown.class);
                Bundle bundle = new Bundle();
                String selectionType = "0";
                String buNumber = buId;
                String proNumber = "";
                // Same unit-or-project rule as the other two charts, applied to the fuel rows.
                if (buId.equalsIgnoreCase("") || buId.equalsIgnoreCase("0")) {
                    buNumber = idArray[seriesIndex];

                } else {
                    buNumber = buId;
                    proNumber = idArray[seriesIndex];
                    selectionType = "1";
                }
                bundle.putSerializable("buId", buNumber);
                bundle.putSerializable("projectId", proNumber);
                bundle.putString("divId", divId);
                bundle.putSerializable("selectionType", selectionType);
                bundle.putSerializable("name", xAxis[seriesIndex]);

                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("graph", "2");
                bundle.putSerializable("fromDate", currentFuelFD);
                bundle.putSerializable("toDate", currentFuelTD);


                intent.putExtras(bundle);
                startActivity(intent);
        }, new String[]{"x", "y"}));

        column1.setPoint(new HIPoint());
        column2.setPoint(new HIPoint());

        column1.getPoint().setEvents(events);
        column2.getPoint().setEvents(events);
        // Series are listed as Approved, Pending, Rejected, which sets their drawing and legend
        // order regardless of the parameter order.
        options.setSeries(new ArrayList<>(Arrays.asList(column2, column1, column3)));


        fuelChart.setOptions(options);
        fuelChart.reload();
        fuelChart.redraw();
    }

    /**
     * Applies a picked range to all three charts at once. Each day's long date string is parsed
     * back to a Date and then formatted twice: readDateFormat for the text field and dateFormat3
     * for the requests. If a parse throws, fd and tD keep whatever they held before the failing
     * parse, and the text field shows empty dates for the parts not yet formatted.
     */
    private RangeDaysPickCallback rangeDaysPickCallback = (startDate, endDate) -> {
        String value1 = "", value2 = "";
        // This pattern has to match what getLongDateString() returns for the civil calendar
        // created with Locale.ENGLISH in onCreate, so it parses with the same locale.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
        try {
            Date date = sdf.parse(startDate.getLongDateString());
            if (date != null) {
                value1 = Constants.readDateFormat.format(date);
                fd = Constants.dateFormat3.format(date);
            }
            Date date1 = sdf.parse(endDate.getLongDateString());
            if (date1 != null) {
                value2 = Constants.readDateFormat.format(date1);
                tD = Constants.dateFormat3.format(date1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        date_et.setText("From: " + value1 + " to " + value2);

        // update all charts
        currentLogFD = fd;
        currentLogTD = tD;
        // Each chart's fetch is queued before its subtitle is updated. The new subtitle still
        // appears, because the redraw runs only after the response plus one second, when the
        // subtitle is already set. Paging offsets are not reset when the range changes.
        getLogChart(currentLogFD, currentLogTD);
        logSubtitle = Constants.getReadableDate(currentLogFD) + " to " +
                Constants.getReadableDate(currentLogTD);

        currentFuelFD = fd;
        currentFuelTD = tD;
        // The fuel chart gets the same picked range and follows the same fetch-then-subtitle
        // order.
        getFuel(currentFuelFD, currentFuelTD);
        fuelSubtitle = Constants.getReadableDate(currentFuelFD) + " to " +
                Constants.getReadableDate(currentFuelTD);

        currentMainFD = fd;
        currentMainTD = tD;
        // The maintenance chart takes the same range last, so all three charts request identical
        // dates.
        getMaintenanceChart(currentMainFD, currentMainTD);
        maintSubtitle = Constants.getReadableDate(currentMainFD) + " to " +
                Constants.getReadableDate(currentMainTD);

    };

    /**
     * Handles a tap on a log chip. The chip view's tag must be its ViewHolder, which gives the
     * position in timeList. Ids '0', '1' and '2' select the month, the week and today, and any
     * other id keeps the current range. The chart is refetched either way, at the current
     * logLimit, and the subtitle is set before the delayed redraw reads it.
     */
    View.OnClickListener logClickListener = view -> {
        int pos = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
        String id = timeList.get(pos).getId();

        if (id.equalsIgnoreCase("0")) {
            currentLogFD = firstDay;
            currentLogTD = lastDay;
        } else if (id.equalsIgnoreCase("1")) {
            currentLogFD = firstDayWeek;
            currentLogTD = lastDayWeek;
        } else if (id.equalsIgnoreCase("2")) {
            // Today is used for both ends, so the range covers a single day.
            currentLogFD = today;
            currentLogTD = today;
        }

        getLogChart(currentLogFD, currentLogTD);
        logSubtitle = Constants.getReadableDate(currentLogFD) + " to " +
                Constants.getReadableDate(currentLogTD);
    };

    /**
     * Same as the log chip handler, for the fuel chart's range and subtitle only.
     */
    View.OnClickListener fuelClickListener = view -> {
        int pos = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
        String id = timeList.get(pos).getId();

        if (id.equalsIgnoreCase("0")) {
            currentFuelFD = firstDay;
            currentFuelTD = lastDay;
        } else if (id.equalsIgnoreCase("1")) {
            currentFuelFD = firstDayWeek;
            currentFuelTD = lastDayWeek;
        } else if (id.equalsIgnoreCase("2")) {
            currentFuelFD = today;
            currentFuelTD = today;
        }

        getFuel(currentFuelFD, currentFuelTD);
        fuelSubtitle = Constants.getReadableDate(currentFuelFD) + " to " +
                Constants.getReadableDate(currentFuelTD);
    };

    /**
     * Same as the log chip handler, for the maintenance chart's range and subtitle only.
     */
    View.OnClickListener maintClickListener = view -> {
        int pos = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
        String id = timeList.get(pos).getId();

        if (id.equalsIgnoreCase("0")) {
            currentMainFD = firstDay;
            currentMainTD = lastDay;
        } else if (id.equalsIgnoreCase("1")) {
            currentMainFD = firstDayWeek;
            currentMainTD = lastDayWeek;
        } else if (id.equalsIgnoreCase("2")) {
            currentMainFD = today;
            currentMainTD = today;
        }

        getMaintenanceChart(currentMainFD, currentMainTD);
        maintSubtitle = Constants.getReadableDate(currentMainFD) + " to " +
                Constants.getReadableDate(currentMainTD);
    };
}
