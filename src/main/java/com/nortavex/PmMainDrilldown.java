/*
 * Shows one of three 3D column charts (daily log percentages, fuel pending/approved/rejected
 * counts, or maintenance hired/owned counts) for a scope passed in through the launching Intent.
 * onCreate reads the extras and uses the "graph" extra to pick which card is visible. It then
 * draws an empty placeholder chart and starts that chart's request. Each get* method sends a
 * Volley GET built from shared fields (buId, projectId, role, divId, the chart's limit and date
 * range) and hands the parsed arrays to the matching set* method, which rebuilds the Highcharts
 * options. The date range can come from the extras, a time chip (month, week, today) or the range
 * picker, and is kept per chart in the current*FD/TD fields with a matching subtitle. The minus
 * and plus buttons page through results in steps of 5 through the limit fields. When selectionType
 * is "0", tapping a column opens another instance of this activity scoped to the tapped item.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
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
import com.android.volley.RetryPolicy;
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
import com.nortavex.Models.BusinessUnit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class PmMainDrilldown extends AppCompatActivity {
    /**
     * Prefix for every request; each get* method sends BASE_URL plus a relative path and query, so
     * the extra must end where the path can be appended directly.
     */
    private String BASE_URL;
    Context context;
    CoordinatorLayout baseLayout;
    Snackbar snackbar;
    Dialog loadingDialog;
    HIChartView logChart, fuelChart,maintenanceChart;
    ImageView log_decBtn, log_incBtn,fuel_decBtn, fuel_incBtn,maintenance_decBtn, maintenance_inBtn,back;
    /**
     * Paging offsets sent as the "limit" query parameter, one per chart. The buttons move them in
     * steps of 5, and every branch that lowers them clamps at 0, so they never go negative.
     */
    int logLimit = 0, fuelLimit = 0,maintenanceLimit = 0;
    int previousBUSelection = 0, previousProjSelection = 0, buFLAG = 0;
    LinearLayout spinnerLayout;
    Permission permission;
    int role=0,buSelection;
    List<BusinessUnit> buList;
    List<Projects> projectList;
    RecyclerView logRecycler,fuelRecycler,maintenanceRecycler;
    /**
     * fd and tD hold the last range picked in the bottom-sheet picker, in dateFormat3 form; they
     * are fields so a failed parse leaves the previous pick in place.
     */
    String buId = "", fd = "", tD = "",projectId = "";
    /**
     * Subtitles are read only when a set* method builds its chart, so a new range must be written
     * here before the chart is redrawn for it to appear.
     */
    String logSubtitle = "", fuelSubtitle= "",maintSubtitle= "",divId = "",name;
    Projects projects;
    Users users;
    TextView title;
    DismissDialog dismissDialog = new DismissDialog();
    EditText date_et;
    CardView logCard, fuelCard,mainCard;
    //Date Pickers
    Calendar calendar;
    PrimeDatePicker datePicker;
    /**
     * Each chart keeps its own range, so chips on one card change only that card, while the range
     * picker overwrites all three pairs at once.
     */
    String currentLogFD = "", currentLogTD = "";
    String currentFuelFD = "", currentFuelTD = "";
    String currentMainFD = "", currentMainTD = "";
    /**
     * Shared by the three chip adapters; entry ids "0", "1" and "2" select month, week and today
     * in the click listeners below.
     */
    ArrayList<DPRSubconMaster> timeList;

    //Date Variables
    String firstDay, lastDay;

    //Week Variables
    String firstDayWeek, lastDayWeek;
    /**
     * firstDay, lastDay, firstDayWeek, lastDayWeek and today are all filled once by init() in
     * dateFormat3 form, so they are not refreshed if the activity stays open past midnight.
     */
    String today; //Today Variables;

    /**
     * Values copied from the extras; graph "1", "2" or "3" selects the log, fuel or maintenance
     * card, and selectionType "0" enables drill-down clicks on columns.
     */
    String selectionType = "0",selectionId = "",pId = "",graph = "",fromDate = "", toDate = "";
    /**
     * Fragment tag under which the range picker bottom sheet is added to the support fragment
     * manager.
     */
    private static final String PICKER_TAG = "pmMAINDATEPICKER";

    boolean isLogTimeSelected = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_main_dashboard);

        // One dialog instance is shown at the start of every request and dismissed on every
        // response or error path through dismissDialog.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // With no extras every field keeps its declared default, but the role check below still
        // needs a non-null users object.
        Bundle bundle  = getIntent().getExtras();
        if(bundle != null){
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            permission = (Permission) bundle.getSerializable("permission");
            BASE_URL = bundle.getString("BASE_URL");
            selectionType = bundle.getString("selectionType");

            buId = bundle.getString("buId");
            pId = bundle.getString("projectId");
            divId = bundle.getString("divId");
            name = bundle.getString("name");
            graph = bundle.getString("graph");
            fromDate = bundle.getString("fromDate");
            toDate = bundle.getString("toDate");
        }

        // Maps the PM role id to the numeric "role" query parameter: "17" gives 0, "16" gives 1,
        // and any other id gives -1.
        if(users.getPmRoleId().equalsIgnoreCase("17")){
            role = 0;
        }else if(users.getPmRoleId().equalsIgnoreCase("16")){
            role = 1;
        }else{
            //Roles not defined;
            role = -1;
        }

        // For selectionType "0" the project comes from the "projectId" extra, which a drill-down
        // click fills with the tapped item's id; otherwise the project object's own id is used.
        if(!selectionType.equalsIgnoreCase("0")){
            projectId = projects.getProjectId();
        }else{
            projectId = pId;
        }

        //Project instance
        projectList = new ArrayList<>();
        // projectList starts with a single ALL entry built from fixed values.
        projectList.add(new Projects("","ALL","ALL","1"));

        //Initializing CoordinatorLayout
        baseLayout = (CoordinatorLayout)findViewById(R.id.dashDrillDown_baseLayout);

        //Initializing Views
        title = (TextView)findViewById(R.id.dashboard_title_txt);
        spinnerLayout = (LinearLayout)findViewById(R.id.spinner_ll);

        //Init
        logChart = (HIChartView)findViewById(R.id.logChart);
        log_decBtn = (ImageView)findViewById(R.id.log_dec_btn);
        log_incBtn = (ImageView)findViewById(R.id.log_inc_btn);

        fuelChart = (HIChartView)findViewById(R.id.fuelChart);
        fuel_decBtn = (ImageView)findViewById(R.id.fuel_dec_btn);
        fuel_incBtn = (ImageView)findViewById(R.id.fuel_inc_btn);

        maintenanceChart = (HIChartView)findViewById(R.id.maintenanceChart);
        maintenance_decBtn = (ImageView)findViewById(R.id.maintenance_dec_btn);
        maintenance_inBtn = (ImageView)findViewById(R.id.maintenance_inc_btn);

        date_et = (EditText)findViewById(R.id.date_editText);
        back = (ImageView)findViewById(R.id.logDash_back_btn);

        logRecycler = (RecyclerView)findViewById(R.id.logRecycler);
        fuelRecycler = (RecyclerView)findViewById(R.id.fuelRecycler);
        maintenanceRecycler = (RecyclerView)findViewById(R.id.maintRecycler);

        logCard = (CardView)findViewById(R.id.log_card);
        fuelCard = (CardView)findViewById(R.id.fuel_card);
        mainCard = (CardView)findViewById(R.id.maintenance_card);

        //Spinner
        spinnerLayout.setVisibility(View.GONE);
        // The header shows the "name" extra, which a drill-down click sets to the tapped column's
        // category label.
        title.setText(name);

        // Must run after date_et is looked up, because init writes its text. It must also run
        // before the graph branch, because init sets every range to the current month and the
        // branch then overrides the shown chart's range with the fromDate/toDate extras.
        init();
        // Only one card is made visible and only its chart is fetched; for a graph value other
        // than "1", "2" or "3" no card visibility is changed and no request is sent.
        if(graph.equalsIgnoreCase("1")){
            currentLogFD = fromDate;
            currentLogTD = toDate;
            logSubtitle = Constants.getReadableDate(currentLogFD)+" to "+Constants.getReadableDate(currentLogTD);
            logCard.setVisibility(View.VISIBLE);
            fuelCard.setVisibility(View.GONE);
            mainCard.setVisibility(View.GONE);
            // Draws the chart immediately with five empty categories and null values, so the card
            // has a frame while the request runs; the real arrays replace it when the response
            // arrives.
            setLogChart(new String[5], new Number[5], new Number[5], new String[5]);
            getLogChart(currentLogFD,currentLogTD);
        }else if(graph.equalsIgnoreCase("2")){
            currentFuelFD = fromDate;
            currentFuelTD = toDate;
            fuelSubtitle = Constants.getReadableDate(currentFuelFD) + " to "+Constants.getReadableDate(currentFuelTD);
            logCard.setVisibility(View.GONE);
            fuelCard.setVisibility(View.VISIBLE);
            mainCard.setVisibility(View.GONE);
            setFuel(new String[5],new Number[5],new Number[5],new Number[5],new String[5]);
            getFuel(currentFuelFD,currentFuelTD);
        }else if(graph.equalsIgnoreCase("3")){
            currentMainFD = fromDate;
            currentMainTD = toDate;
            maintSubtitle = Constants.getReadableDate(currentMainFD) + " to "+Constants.getReadableDate(currentMainTD);
            logCard.setVisibility(View.GONE);
            fuelCard.setVisibility(View.GONE);
            mainCard.setVisibility(View.VISIBLE);
            setMaintenance(new String[5],new Number[5],new Number[5],new String[5]);
            getMaintenanceChart(currentMainFD,currentMainTD);
        }

        // A single civil calendar is created here and passed to a new picker built on every tap of
        // the date field.
        PrimeCalendar calendar = CalendarFactory.newInstance(CalendarType.CIVIL, Locale.ENGLISH);
        date_et.setOnClickListener(v -> {
            datePicker = PrimeDatePicker.Companion.bottomSheetWith(calendar)
                    .pickRangeDays(rangeDaysPickCallback)
                    .build();
            datePicker.show(getSupportFragmentManager(), PICKER_TAG);
        });
        back.setOnClickListener(view -> {
            finish();
        });
        // Stepping back: from 10 the offset becomes 5 and is refetched. From 0 it becomes -5, is
        // reset to 0 and no request is sent, so the first page is never reloaded by this button.
        log_decBtn.setOnClickListener(v -> {
            logLimit = logLimit - 5;
            if (logLimit >= 0) {
                getLogChart(currentLogFD, currentLogTD);
            } else {
                logLimit = 0;
            }
        });

        // Stepping forward always sends a request. If that page comes back empty or with a non-200
        // code, the response handler subtracts 5 again, so the offset returns to the last page
        // that had data.
        log_incBtn.setOnClickListener(v -> {
            logLimit = logLimit + 5;
            getLogChart(currentLogFD, currentLogTD);
        });
        //Fuel
        fuel_decBtn.setOnClickListener(v -> {
            // Same paging rule as the log buttons, applied to fuelLimit and the fuel range.
            fuelLimit = fuelLimit - 5;
            if (fuelLimit >= 0) {
                getFuel(currentFuelFD, currentFuelTD);
            } else {
                fuelLimit = 0;
            }
        });
        fuel_incBtn.setOnClickListener(v -> {
            fuelLimit = fuelLimit + 5;
            getFuel(currentFuelFD, currentFuelTD);
        });

        //Maintenance
        maintenance_decBtn.setOnClickListener(v -> {
            // Same paging rule again, applied to maintenanceLimit and the maintenance range.
            maintenanceLimit = maintenanceLimit - 5;
            if (maintenanceLimit >= 0) {
                getMaintenanceChart(currentMainFD, currentMainTD);
            } else {
                maintenanceLimit = 0;
            }
        });
        maintenance_inBtn.setOnClickListener(v -> {
            maintenanceLimit = maintenanceLimit + 5;
            getMaintenanceChart(currentMainFD, currentMainTD);
        });

        // Each card gets a horizontal row of time chips. All three rows share timeList, so a
        // position in any row maps to the same id.
        logRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL,false));
        logRecycler.setHasFixedSize(true);
        // timeList is non-null here only because init() ran earlier in onCreate; the listener
        // decides which chart the chip changes.
        TimeChipAdapter timeChipAdapter = new TimeChipAdapter(getApplicationContext(), timeList, logClickListener);
        timeChipAdapter.notifyDataSetChanged();
        logRecycler.setAdapter(timeChipAdapter);

        fuelRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL,false));
        fuelRecycler.setHasFixedSize(true);
        TimeChipAdapter timeChipAdapter1 = new TimeChipAdapter(getApplicationContext(), timeList, fuelClickListener);
        timeChipAdapter1.notifyDataSetChanged();
        fuelRecycler.setAdapter(timeChipAdapter1);

        maintenanceRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL,false));
        maintenanceRecycler.setHasFixedSize(true);
        TimeChipAdapter timeChipAdapter2 = new TimeChipAdapter(getApplicationContext(), timeList, maintClickListener);
        timeChipAdapter1.notifyDataSetChanged();
        maintenanceRecycler.setAdapter(timeChipAdapter2);
    }

    /**
     * Builds the chip list, computes the month, week and today boundaries once, and sets every
     * chart's range and subtitle to the current month.
     */
    private void init() {
        timeList = new ArrayList<>();
        //Date Variables
        Date d = new Date();
        String s = Constants.monthFormat.format(d);
        // The first chip is labelled with the current month text from monthFormat, but its id "0"
        // is what the listeners check.
        timeList.add(new DPRSubconMaster(s,"0"));
        timeList.add(new DPRSubconMaster("This Week","1"));
        timeList.add(new DPRSubconMaster("Today","2"));

        // Month and week bounds come from Constants helpers and are formatted with dateFormat3,
        // the same form sent as fromDate/toDate in requests.
        Date d1 = Constants.getFirstDateOfCurrentMonth();
        firstDay = Constants.dateFormat3.format(d1);
        Date d2 = Constants.getLastDateOfCurrentMonth();
        lastDay = Constants.dateFormat3.format(d2);
        Date d3 = Constants.getFirstDayOfWeek();
        firstDayWeek = Constants.dateFormat3.format(d3);
        Date d4 = Constants.getLastDayOfWeek();
        lastDayWeek = Constants.dateFormat3.format(d4);
        Date d5 = new Date();
        today = Constants.dateFormat3.format(d5);

        // These month defaults stay in effect only for the charts that onCreate does not override
        // from the extras.
        currentLogFD = firstDay;
        currentLogTD = lastDay;

        currentFuelFD = firstDay;
        currentFuelTD = lastDay;

        currentMainFD = firstDay;
        currentMainTD = lastDay;

        logSubtitle = Constants.getReadableDate(currentLogFD)+" to "+Constants.getReadableDate(currentLogTD);
        fuelSubtitle = Constants.getReadableDate(currentFuelFD)+" to "+Constants.getReadableDate(currentFuelTD);
        maintSubtitle = Constants.getReadableDate(currentMainFD)+" to "+Constants.getReadableDate(currentMainTD);
        // The date field shows the range passed in by the launching screen, not the month defaults
        // set just above.
        date_et.setText("From: " + Constants.getReadableDate(fromDate) + " to " + Constants.getReadableDate(toDate));
    }

    /*   Initialize Log Time Click click listeners  */
    View.OnClickListener logClickListener = v -> {
        // Expects the clicked chip's tag to hold its ViewHolder, and uses the adapter position to
        // find the chip id in timeList.
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
        int adapterPosition = holder.getAdapterPosition();
        String key = timeList.get(adapterPosition).getId();
        // Id "0" selects the whole current month, "1" the current week, and "2" today as both
        // bounds; any other id keeps the previous range but still refetches.
        if (key.equalsIgnoreCase("0")) {
            currentLogFD = firstDay;
            currentLogTD = lastDay;
        } else if (key.equalsIgnoreCase("1")) {
            currentLogFD = firstDayWeek;
            currentLogTD = lastDayWeek;
        } else if (key.equalsIgnoreCase("2")) {
            currentLogFD = today;
            currentLogTD = today;
        }
        // The request is queued before the subtitle changes. The chart is drawn only from the
        // response callback, at least a second later, so it still picks up the new subtitle.
        getLogChart(currentLogFD, currentLogTD);
        logSubtitle = Constants.getReadableDate(currentLogFD)+" to "+Constants.getReadableDate(currentLogTD);
    };
    /*   Initialize Log Time Click click listeners  */

    /*   Initialize Fuel Time Click click listeners  */
    View.OnClickListener fuelClickListener = v -> {
        // Same chip mapping as the log listener, applied to the fuel range, fuel request and
        // fuelSubtitle.
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
        int adapterPosition = holder.getAdapterPosition();
        String key = timeList.get(adapterPosition).getId();
        if (key.equalsIgnoreCase("0")) {
            currentFuelFD = firstDay;
            currentFuelTD = lastDay;
        } else if (key.equalsIgnoreCase("1")) {
            currentFuelFD = firstDayWeek;
            currentFuelTD = lastDayWeek;
        } else if (key.equalsIgnoreCase("2")) {
            currentFuelFD = today;
            currentFuelTD = today;
        }
        getFuel(currentFuelFD, currentFuelTD);
        fuelSubtitle = Constants.getReadableDate(currentFuelFD)+" to "+Constants.getReadableDate(currentFuelTD);
    };
    /*   Initialize Fuel Time Click click listeners  */

    /*   Initialize Maintenance Time Click click listeners  */
    View.OnClickListener maintClickListener = v -> {
        // Same chip mapping, applied to the maintenance range, maintenance request and
        // maintSubtitle.
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
        int adapterPosition = holder.getAdapterPosition();
        String key = timeList.get(adapterPosition).getId();
        if (key.equalsIgnoreCase("0")) {
            currentMainFD = firstDay;
            currentMainTD = lastDay;
        } else if (key.equalsIgnoreCase("1")) {
            currentMainFD = firstDayWeek;
            currentMainTD = lastDayWeek;
        } else if (key.equalsIgnoreCase("2")) {
            currentMainFD = today;
            currentMainTD = today;
        }
        getMaintenanceChart(currentMainFD, currentMainTD);
        maintSubtitle = Constants.getReadableDate(currentMainFD)+" to "+Constants.getReadableDate(currentMainTD);
    };
    /*   Initialize Maintenance Time Click click listeners  */


    /*   Pickers Area   */

    private RangeDaysPickCallback rangeDaysPickCallback = new RangeDaysPickCallback() {
        @Override
        public void onRangeDaysPicked(@NonNull PrimeCalendar startDay, @NonNull PrimeCalendar endDay) {
            // The pattern must match the text of getLongDateString(), e.g. "Monday, 05 August
            // 2024". Day and month names are parsed in English, as the picker writes them.
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
            // etFD and etTD hold the readable text for the date field and stay empty if parsing
            // fails; fd and tD hold the request form of the same dates.
            String etFD = "", etTD = "";
            try {
                // The start and end days go through the same parse and format steps; the Date
                // variable is reused for the end day.
                Date startD = sdf.parse(startDay.getLongDateString());
                if (startD != null) {
                    etFD =  Constants.readDateFormat.format(startD);
                    fd = Constants.dateFormat3.format(startD);
                }
                startD = sdf.parse(endDay.getLongDateString());
                if (startD != null) {
                    etTD = Constants.readDateFormat.format(startD);
                    tD = Constants.dateFormat3.format(startD);
                }

            } catch (Exception e) {
                // If either parse throws, the end day is skipped, the text shows whatever was
                // filled, and fd/tD keep their previous values, which are still copied into all
                // three ranges below.
                e.printStackTrace();
            }
            // The date field always updates, even when a parse failed and one side is empty.
            date_et.setText("From: " + etFD + " to " + etTD);
            // All three chart ranges take the picked dates, so switching graphs in a later
            // drill-down carries the same range through the click bundles.
            currentLogFD = fd;
            currentLogTD = tD;
            logSubtitle = Constants.getReadableDate(currentLogFD)+" to "+Constants.getReadableDate(currentLogTD);
            currentFuelFD = fd;
            currentFuelTD = tD;
            fuelSubtitle = Constants.getReadableDate(currentFuelFD)+" to "+Constants.getReadableDate(currentFuelTD);
            currentMainFD = fd;
            currentMainTD = tD;
            // Only the visible chart is refetched; the other two just keep the new range for later
            // use.
            if(graph.equalsIgnoreCase("1")) {
                getLogChart(currentLogFD, currentLogTD);
            }else if(graph.equalsIgnoreCase("2")){
                getFuel(currentFuelFD,currentFuelTD);
            }else if(graph.equalsIgnoreCase("3")){
                getMaintenanceChart(currentMainFD,currentMainTD);
            }
            // Set after the request is queued; the delayed draw in the response still reads this
            // value.
            maintSubtitle = Constants.getReadableDate(currentMainFD)+" to "+Constants.getReadableDate(currentMainTD);
        }
    };
    /*   Requests & Responses*/
    public void getLogChart(String from, String to) {
        // Sends a GET for the log chart and, on a 200 code with data, draws it after a 1 second
        // delay. The offset is kept in logLimit, which is stepped back on an empty page or non-200
        // code.
        loadingDialog.show();
        // Query values are concatenated as they are; empty buId, projectId or divId are sent as
        // empty parameters.
        String url = "getPmOverallLog?buId="+buId+"&projectId="+projectId+"&empId="+users.getEmployee_id()+"&role="+role+"&fromDate="+from+"&toDate="+to+"&limit=" + logLimit
                +"&divId="+divId;
        StringRequest stringRequest = new StringRequest(BASE_URL+url,
                response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        // The response must be a JSON object with a "respCode" string; if that key
                        // is missing, getString throws and the exception branch runs.
                        boolean status = object.getString("respCode").equalsIgnoreCase("200");
                        if (status) {
                            JSONArray messageArray = object.getJSONArray("data");
                            // Every array is sized to the data length, so index i of id, name,
                            // utilization and productive describe the same item.
                            if (messageArray.length() > 0) {
                                String[] id = new String[messageArray.length()];
                                String[] name = new String[messageArray.length()];
                                Number[] utilization = new Number[messageArray.length()];
                                Number[] productive = new Number[messageArray.length()];
                                for (int i = 0; i < messageArray.length(); i++) {
                                    JSONObject single = messageArray.getJSONObject(i);
                                    id[i] = single.optString("id");
                                    name[i] = single.optString("name");
                                    // A missing key parses as 0.0, but a present non-numeric value
                                    // throws NumberFormatException and ends in the exception
                                    // branch.
                                    utilization[i] = Float.parseFloat(single.optString("utilization","0.0"));
                                    productive[i] = Float.parseFloat(single.optString("productive","0.0"));
                                }
                                final String[] id1 = id;
                                final String name1[] = name;
                                final Number[] productive1 = productive;
                                final Number[] idle1 = utilization;
                                // Volley delivers responses on the main thread, so this Handler
                                // posts to the main looper. The dialog closes and the chart
                                // redraws one second after parsing.
                                Handler handler = new Handler();
                                handler.postDelayed(() -> {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    setLogChart(name1, idle1, productive1,id1);
                                }, 1000);
                            } else {
                                // An empty page closes the dialog and undoes the forward step, for
                                // example 15 back to 10.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT);
                                logLimit = logLimit - 5;
                                if(logLimit <0){
                                    logLimit = 0;
                                }
                            }
                        } else {
                            // A non-200 code also undoes the last offset step, clamped at 0, and
                            // shows the network message.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            logLimit = logLimit - 5;
                            if(logLimit <0){
                                logLimit = 0;
                            }
                            snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }
                    } catch (Exception e) {
                        // Parse failures only close the dialog and show a message; the offset is
                        // left unchanged, unlike the empty and non-200 paths.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                        snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                },
                error -> {
                    // Transport errors, including timeouts after the retry, close the dialog and
                    // leave both the offset and the current chart unchanged.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError", error.toString());
                    snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
        );
        // With DefaultRetryPolicy the first attempt waits 180 s and the single retry grows its
        // timeout by the multiplier, so 180000 + 180000 = 360000 ms.
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        // A new request queue is created on every call rather than shared between requests.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Same flow as getLogChart, but it calls the maintenance path, uses maintenanceLimit and the
     * maintenance range, and reads hiredCount and ownedCount per item.
     */
    public void getMaintenanceChart(String from, String to) {
        loadingDialog.show();
        String url = "getPmOverallmaintenance?buId="+buId+"&projectId="+projectId+"&empId="+users.getEmployee_id()+"&role="+role+"&fromDate="+from+"&toDate="+to+"&limit=" + maintenanceLimit
                +"&divId="+divId;
        StringRequest stringRequest = new StringRequest(BASE_URL+url,
                response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        boolean status = object.getString("respCode").equalsIgnoreCase("200");
                        if (status) {
                            JSONArray messageArray = object.getJSONArray("data");
                            if (messageArray.length() > 0) {
                                String id[] = new String[messageArray.length()];
                                String name[] = new String[messageArray.length()];
                                Number hiredCount[] = new Number[messageArray.length()];
                                Number ownedCount[] = new Number[messageArray.length()];
                                for (int i = 0; i < messageArray.length(); i++) {
                                    JSONObject single = messageArray.getJSONObject(i);
                                    id[i] = single.optString("id");
                                    name[i] = single.optString("name");
                                    // A missing key parses as 0.0; a present non-numeric value
                                    // throws and ends in the exception branch.
                                    hiredCount[i] = Float.parseFloat(single.optString("hiredCount","0.0"));
                                    ownedCount[i] = Float.parseFloat(single.optString("ownedCount","0.0"));
                                }
                                final String id1[] = id;
                                final String name1[] = name;
                                final Number hiredCount1[] = hiredCount;
                                final Number ownedCount1[] = ownedCount;
                                Handler handler = new Handler();
                                handler.postDelayed(() -> {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    setMaintenance(name1, hiredCount1, ownedCount1,id1);
                                }, 1000);
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT);
                                // An empty maintenance page undoes the forward step on
                                // maintenanceLimit, clamped at 0.
                                maintenanceLimit = maintenanceLimit - 5;
                                if(maintenanceLimit <0){
                                    maintenanceLimit = 0;
                                }
                            }
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            maintenanceLimit = maintenanceLimit - 5;
                            if(maintenanceLimit <0){
                                maintenanceLimit = 0;
                            }
                            snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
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
                },
                error -> {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError", error.toString());
                    snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
        );
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Same flow as getLogChart for the fuel chart; the query also carries the user's id as userId,
     * and paging uses fuelLimit.
     */
    public void getFuel(String from, String to){
        loadingDialog.show();
        String url = "getPmOveralFuel?buId="+buId+"&projectId="+projectId+"&empId="+users.getEmployee_id()+"&role="+role+"&fromDate="+from+"&toDate="+to+"&limit="+fuelLimit+
                "&userId="+users.getUserId()+"&divId="+divId;
        StringRequest stringRequest = new StringRequest(BASE_URL+url,
                response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        boolean status = object.getString("respCode").equalsIgnoreCase("200");
                        if (status) {
                            JSONArray messageArray = object.getJSONArray("data");
                            if (messageArray.length() > 0) {
                                String[] name = new String[messageArray.length()];
                                String[] subconId = new String[messageArray.length()];
                                Number[] daily = new Number[messageArray.length()];
                                Number[] weekly = new Number[messageArray.length()];
                                Number[] monthly = new Number[messageArray.length()];

                                for (int i = 0; i < messageArray.length(); i++) {
                                    JSONObject single = messageArray.getJSONObject(i);
                                    name[i] = single.optString("name");
                                    subconId[i] = single.optString("id");
                                    // daily, weekly and monthly hold pendingCount, approvedCount
                                    // and rejectCount respectively; setFuel names the series
                                    // Pending, Approved and Rejected in that same pairing.
                                    daily[i] = Float.parseFloat(single.optString("pendingCount","0.0"));
                                    weekly[i] = Float.parseFloat(single.optString("approvedCount","0.0"));
                                    monthly[i] = Float.parseFloat(single.optString("rejectCount","0.0"));
                                }

                                final String[] subconId1 = subconId;
                                final String name1[] = name;
                                final Number daily1[] = daily;
                                final Number weekly1[] = weekly;
                                final Number monthly1[] = monthly;
                                Handler handler = new Handler();
                                handler.postDelayed(() -> {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    setFuel(name1, daily1, weekly1, monthly1,subconId1);
                                }, 1000);
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT);
                                // An empty fuel page undoes the forward step on fuelLimit, clamped
                                // at 0.
                                fuelLimit = fuelLimit - 5;
                                if(fuelLimit <0){
                                    fuelLimit = 0;
                                }
                            }
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            fuelLimit = fuelLimit - 5;
                            if(fuelLimit <0){
                                fuelLimit = 0;
                            }
                            snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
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
                },
                error -> {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError", error.toString());
                    snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
        );
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /*   Graphs  */
    public void setLogChart(String[] name, Number[] utilization, Number[] productive,String[] ID) {
        //Chart & Options
        HIOptions options = new HIOptions();

        //Exporting
        HIExporting exporting = new HIExporting();
        // setLogChart rebuilds the full option set on each call from the given arrays and
        // logSubtitle. The name array gives the categories and the two Number arrays give the
        // column heights, so all must share one length. Exporting and credits are switched off
        // here.
        exporting.setEnabled(false);
        options.setExporting(exporting);

        //Credits
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        //Chart
        HIChart chart = new HIChart();
        // Column chart with 3D options: alpha and beta tilt the view, depth sets column thickness
        // and viewDistance sets perspective; the fuel and maintenance charts use the same values.
        chart.setType("column");
        //Chart 3d
        chart.setOptions3d(new HIOptions3d());
        chart.getOptions3d().setEnabled(true);
        chart.getOptions3d().setAlpha(15);
        chart.getOptions3d().setBeta(15);
        chart.getOptions3d().setDepth(50);
        chart.getOptions3d().setViewDistance(25);
        options.setChart(chart);

        //Boost
        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        options.setBoost(boost);

        //Title
        HITitle title = new HITitle();
        title.setText("Daily Log");
        options.setTitle(title);

        //Subtitle
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(logSubtitle);
        options.setSubtitle(subtitle);

        //X-Axis
        HIXAxis xAxis = new HIXAxis();
        // Category labels come from the name array in response order; the crosshair highlights the
        // hovered category.
        xAxis.setCategories(new ArrayList<>(Arrays.asList(name)));
        xAxis.setCrosshair(new HICrosshair());
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        //Y-Axis
        HIYAxis yAxis = new HIYAxis();
        // The y axis starts at zero, and its title marks the values as percentages.
        yAxis.setMin(0);
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("Percentage (%) -->");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});

        //Tooltip
        HITooltip tooltip = new HITooltip();
        // The tooltip is shared and rendered as an HTML table: one header row with the category,
        // then one row per series showing its value to one decimal with a percent sign.
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td>" +
                "<td style=\"padding:0\"><b>{point.y:.1f} %</b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        //PLot Options;
        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        //Series
        ArrayList dataLabelsList = new ArrayList();
        // One data-label object is shared by both series, so both show their value to one decimal
        // above each column.
        HIDataLabels dataLables_ = new HIDataLabels();
        dataLables_.setEnabled(true);
        dataLables_.setFormat("{point.y:.1f}");
        dataLabelsList.add(dataLables_);

        // The series named Utilization % takes the utilization array, which the request handler
        // passes in as idle1.
        HIColumn idle_ = new HIColumn();
        idle_.setName("Utilization %");
        idle_.setData(new ArrayList<>(Arrays.asList(utilization)));
        idle_.setDataLabels(dataLabelsList);

        HIColumn productive_ = new HIColumn();
        productive_.setName("Productive %");
        productive_.setData(new ArrayList<>(Arrays.asList(productive)));
        productive_.setDataLabels(dataLabelsList);

        // Drill-down is wired only for selectionType "0". The child activity receives the same
        // selectionType, so it can drill again from its own chart.
        if(selectionType.equalsIgnoreCase("0"))
        {
         //Click Event
            HIEvents events = new HIEvents();
            // The callback is given the point's x and y. x is the category position as a double
            // and is turned into an index into the ID and name arrays.
            HIFunction function = new HIFunction((c) -> {
                double first = (double) c.getProperty("x");
                double second = (double) c.getProperty("y");
                // Round the clicked x position to the nearest category index
                int index = (int) first;
                // Example: x 2.6 truncates to 2 with fraction 0.6 above 0.5, giving index 3. x 2.5
                // stays at 2, and x 2.0 stays at 2.
                double pendingAtAFixedTime = first - index;
                if (pendingAtAFixedTime > 0.5) {
                    index = index + 1;
                }
                Intent intent = new Intent(getApplicationContext(), PmMainDrilldown.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("buId", buId);
                // The tapped item's id becomes the child's projectId extra, and onCreate uses it
                // as projectId because selectionType stays "0".
                bundle.putSerializable("projectId", ID[index]);
                bundle.putString("divId", divId);
                bundle.putSerializable("selectionType", selectionType);
                bundle.putSerializable("name", name[index]);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("permission", permission);
                // The graph, the current log range and the shared scope are passed on, so the
                // child opens on the log card with the same dates.
                bundle.putSerializable("graph", "1");
                bundle.putSerializable("fromDate", currentLogFD);
                bundle.putSerializable("toDate", currentLogTD);
                intent.putExtras(bundle);
                startActivity(intent);
            }, new String[]{"x", "y"});
            events.setClick(function);

            productive_.setPoint(new HIPoint());
            idle_.setPoint(new HIPoint());

            idle_.getPoint().setEvents(events);
            productive_.getPoint().setEvents(events);
        }
        //Series
        options.setSeries(new ArrayList<>(Arrays.asList(idle_, productive_)));

        // The new options replace the previous chart content as a whole, so stale categories from
        // a longer earlier page do not remain.
        logChart.setOptions(options);
        logChart.reload();
        logChart.redraw();
    }
    /**    Log Chart   **/


    /**    Fuel Chart  **/
    public void setFuel(String[] name,Number[] daily,Number[] weekly,Number[] monthly,String[] subconId) {
        //Chart & Options
        HIOptions options = new HIOptions();

        //Exporting
        HIExporting exporting = new HIExporting();
        // setFuel follows the same chart build as setLogChart, with a count-based y axis,
        // whole-value labels, fixed series colours and fuelSubtitle as the subtitle.
        exporting.setEnabled(false);
        options.setExporting(exporting);

        //Credits
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        //Chart
        HIChart chart = new HIChart();
        chart.setType("column");
        //Chart 3d
        chart.setOptions3d(new HIOptions3d());
        chart.getOptions3d().setEnabled(true);
        chart.getOptions3d().setAlpha(15);
        chart.getOptions3d().setBeta(15);
        chart.getOptions3d().setDepth(50);
        chart.getOptions3d().setViewDistance(25);
        options.setChart(chart);

        //Boost
        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        options.setBoost(boost);

        //Title
        HITitle title = new HITitle();
        title.setText("Fuel");
        options.setTitle(title);

        //subtitle
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(fuelSubtitle);
        options.setSubtitle(subtitle);

        //X-Axis
        HIXAxis xAxis = new HIXAxis();
        xAxis.setCategories(new ArrayList<>(Arrays.asList(name)));
        xAxis.setCrosshair(new HICrosshair());
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        //Y-Axis
        HIYAxis yAxis = new HIYAxis();
        yAxis.setMin(0);
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("Count -->");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});

        //Tooltip
        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td>" +
                "<td style=\"padding:0\"><b>{point.y} </b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        //PLot Options;
        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        //Series
        ArrayList dataLabelsList = new ArrayList();
        HIDataLabels dataLables_ = new HIDataLabels();
        dataLables_.setEnabled(true);
        dataLables_.setFormat("{point.y}");
        dataLabelsList.add(dataLables_);

        // The daily array becomes Pending, weekly becomes Approved and monthly becomes Rejected,
        // each with its own fixed hex colour.
        HIColumn daily_ = new HIColumn();
        daily_.setName("Pending");
        daily_.setColor(HIColor.initWithHexValue("ffeb3b"));
        daily_.setData(new ArrayList<>(Arrays.asList(daily)));
        daily_.setDataLabels(dataLabelsList);

        HIColumn weekly_ = new HIColumn();
        weekly_.setName("Approved");
        weekly_.setColor(HIColor.initWithHexValue("4FA600"));
        weekly_.setData(new ArrayList<>(Arrays.asList(weekly)));
        weekly_.setDataLabels(dataLabelsList);

        HIColumn monthly_ = new HIColumn();
        monthly_.setName("Rejected");
        monthly_.setColor(HIColor.initWithHexValue("f44336"));
        monthly_.setData(new ArrayList<>(Arrays.asList(monthly)));
        monthly_.setDataLabels(dataLabelsList);

        // Click handlers are attached to the Pending and Approved series; the Rejected series is
        // built without a point event.
        if(selectionType.equalsIgnoreCase("0"))
        {
            //Click Event
            HIEvents events = new HIEvents();
            HIFunction function = new HIFunction((c) -> {
                double first = (double) c.getProperty("x");
                double second = (double) c.getProperty("y");
                // Round the clicked x position to the nearest category index
                int index = (int) first;
                double pendingAtAFixedTime = first - index;
                if (pendingAtAFixedTime > 0.5) {
                    index = index + 1;
                }
                Intent intent = new Intent(getApplicationContext(), PmMainDrilldown.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("buId", buId);
                // The id and name at the rounded index are passed on, together with graph "2" and
                // the current fuel range.
                bundle.putSerializable("projectId", subconId[index]);
                bundle.putSerializable("selectionType", selectionType);
                bundle.putSerializable("name", name[index]);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("divId", divId);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("graph", "2");
                bundle.putSerializable("fromDate", currentFuelFD);
                bundle.putSerializable("toDate", currentFuelTD);
                intent.putExtras(bundle);
                startActivity(intent);
            }, new String[]{"x", "y"});
            events.setClick(function);

            daily_.setPoint(new HIPoint());
            weekly_.setPoint(new HIPoint());

            daily_.getPoint().setEvents(events);
            weekly_.getPoint().setEvents(events);
        }

        //Series
        options.setSeries(new ArrayList<>(Arrays.asList(weekly_, daily_,monthly_)));

        // The series are passed as Approved, Pending, Rejected, which sets their order in the
        // legend and within each category.
        fuelChart.setOptions(options);
        fuelChart.reload();
        fuelChart.redraw();
    }
    /**    Fuel Chart  **/


    /**    Maintenance Chart  **/
    public void setMaintenance(String[] name,Number[] hiredCount,Number[] ownedCount,String[] subconId) {
        //Chart & Options
        HIOptions options = new HIOptions();

        //Exporting
        HIExporting exporting = new HIExporting();
        // setMaintenance builds the same 3D column layout with a count axis and maintSubtitle.
        // Hired and owned counts become two series over the same categories.
        exporting.setEnabled(false);
        options.setExporting(exporting);

        //Credits
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        //Chart
        HIChart chart = new HIChart();
        chart.setType("column");
        //Chart 3d
        chart.setOptions3d(new HIOptions3d());
        chart.getOptions3d().setEnabled(true);
        chart.getOptions3d().setAlpha(15);
        chart.getOptions3d().setBeta(15);
        chart.getOptions3d().setDepth(50);
        chart.getOptions3d().setViewDistance(25);
        options.setChart(chart);

        //Boost
        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        options.setBoost(boost);

        //Title
        HITitle title = new HITitle();
        title.setText("Maintenance");
        options.setTitle(title);

        //subtitle
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(maintSubtitle);
        options.setSubtitle(subtitle);

        //X-Axis
        HIXAxis xAxis = new HIXAxis();
        xAxis.setCategories(new ArrayList<>(Arrays.asList(name)));
        xAxis.setCrosshair(new HICrosshair());
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        //Y-Axis
        HIYAxis yAxis = new HIYAxis();
        yAxis.setMin(0);
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("Count -->");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});

        //Tooltip
        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td>" +
                "<td style=\"padding:0\"><b>{point.y}</b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        //PLot Options;
        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        //Series
        ArrayList dataLabelsList = new ArrayList();
        HIDataLabels dataLables_ = new HIDataLabels();
        dataLables_.setEnabled(true);
        dataLables_.setFormat("{point.y}");
        dataLabelsList.add(dataLables_);

        // hiredCount and ownedCount are indexed like name, so entry i of each describes one
        // category.
        HIColumn hired_ = new HIColumn();
        hired_.setName("Hired Count");
        hired_.setData(new ArrayList<>(Arrays.asList(hiredCount)));
        hired_.setDataLabels(dataLabelsList);

        HIColumn owned_ = new HIColumn();
        owned_.setName("Owned Count");
        owned_.setData(new ArrayList<>(Arrays.asList(ownedCount)));
        owned_.setDataLabels(dataLabelsList);

        // Drill-down works as in the log chart: both series share one click event, and the tapped
        // index selects the id and name to pass on.
        if(selectionType.equalsIgnoreCase("0"))
        {
            //Click Event
            HIEvents events = new HIEvents();
            HIFunction function = new HIFunction((c) -> {
                double first = (double) c.getProperty("x");
                double second = (double) c.getProperty("y");
                // Round the clicked x position to the nearest category index
                int index = (int) first;
                double pendingAtAFixedTime = first - index;
                if (pendingAtAFixedTime > 0.5) {
                    index = index + 1;
                }
                Intent intent = new Intent(getApplicationContext(), PmMainDrilldown.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("buId", buId);
                // The child is opened with graph "3" and the current maintenance range, so it
                // shows the maintenance card for the tapped item.
                bundle.putSerializable("projectId", subconId[index]);
                bundle.putSerializable("selectionType", selectionType);
                bundle.putSerializable("name", name[index]);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("divId",divId);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("graph", "3");
                bundle.putSerializable("fromDate", currentMainFD);
                bundle.putSerializable("toDate", currentMainTD);
                intent.putExtras(bundle);
                startActivity(intent);
            }, new String[]{"x", "y"});
            events.setClick(function);

            hired_.setPoint(new HIPoint());
            owned_.setPoint(new HIPoint());

            hired_.getPoint().setEvents(events);
            owned_.getPoint().setEvents(events);
        }

        //Series
        options.setSeries(new ArrayList<>(Arrays.asList(hired_, owned_)));

        // Replacing the options and reloading makes each page or range change redraw from the new
        // arrays alone.
        maintenanceChart.setOptions(options);
        maintenanceChart.reload();
        maintenanceChart.redraw();
    }
    /**    Maintenance Chart  **/
}
