/*
 * Shows two 3D column charts of maintenance data for a chosen date range and scope: hired versus
 * owned counts per category, and a summary chart with MTTR and MTBF series. onCreate reads the
 * user, project and base URL from the intent and sets the default month range through init. It
 * then either loads divisions for three chained spinners (division, business unit, project) or
 * fetches both charts at once for the user's own project. Each fetch builds a query from the
 * shared fields buId, projectId, divId, role, a date range and a paging offset, parses the JSON
 * into parallel arrays and passes them to a set method that rebuilds the chart. Time chips, the
 * range picker and the step buttons change those fields and fetch again; tapping a bar in the
 * first chart opens PmMaintenanceDrilldownActivity.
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
import android.widget.Toast;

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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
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

public class PmMaintenanceDashboardActivity extends AppCompatActivity {
    EditText date_et;
    /**
     * Fragment tag under which the range picker bottom sheet is shown.
     */
    private static final String PICKER_TAG = "maintenanceDatePicker";
    PrimeDatePicker datePicker;
    CoordinatorLayout baseLayout;
    HIChartView maintenanceChart,maintenanceSummaryChart;
    /**
     * Read by setMaintenance each time it builds options, so a new range's text must be stored
     * before the reply arrives; the chip and picker handlers set it right after sending the
     * request, which is early enough.
     */
    String maintenanceSubtitle = "";
    RecyclerView maintenanceRecycler,maintenanceSummaryRecycler;
    Dialog loadingDialog;
    /**
     * Chip entries shared by both chip rows; their ids "0", "1" and "2" select month, week and
     * today in the click listeners.
     */
    ArrayList<DPRSubconMaster> timeList;
    ImageView back,maintenance_decBtn, maintenance_incBtn,maintenanceSummary_decBtn, maintenanceSummary_incBtn;
    /**
     * The date strings are in Constants.dateFormat3 form and go straight into request URLs;
     * buSaved, projectSaved and divSaved hold ids read from the "save_bu" preferences, and fd/tD
     * keep the last picked range.
     */
    String firstDay, lastDay,firstDayWeek,lastDayWeek,today,buId="",projectId="",
            currentmaintenanceFD="", currentmaintenanceTD="",buSaved="",projectSaved="",fd="",tD="";
    List<Projects> projectList;
    List<BusinessUnit> buList;
    Projects projects;
    Snackbar snackbar;
    Users users;
    Permission permission;
    /**
     * role is the value sent as the "role" query parameter; it keeps its default 0 when none of
     * the id checks in onCreate match.
     */
    int role,buSelection;
    Spinner buSpinner, projectSpinner,division_spinner;
    LinearLayout spinnerLayout;
    private String BASE_URL;
    private String TAG = getClass().getSimpleName();
    String BU_LIST = "";
    /**
     * Sent to the drilldown screen: "1" while a specific business unit is chosen, "0" when "All"
     * is chosen.
     */
    String drilldownType = "0";
    /**
     * The limits are paging offsets that move in steps of 5; divFlag and buFLAG count user changes
     * of division and business unit, and once they grow the saved selections are no longer
     * reapplied.
     */
    int maintenanceLimit = 0, previousBUSelection = 0,divFlag = 0,divisionSelection = 0,previousDivisionSelection = 0,previousProjSelection = 0,buFLAG = 0;
    Context context;
    ArrayList<DivisionModel> divisionList;
    ArrayAdapter<DivisionModel>divisionAdapter;
    /**
     * Helper used on every response path to close loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    String divId = "";
    String mSummarySubtitle = "",mSummaryFD = "",mSummaryTD = "";
    int maintenanceSummaryLimit = 0;
    String divSaved = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_maintenance_dashboard);
        context = PmMaintenanceDashboardActivity.this;

        division_spinner = findViewById(R.id.division_spinner);
        // Read before any adapter is attached, so the first selection made after setSpinner(2)
        // sets the adapter differs from this value and is handled as a change.
        divisionSelection = division_spinner.getSelectedItemPosition();
        division_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reacts only to a real change of position; the listener also runs when a position
                // is set in code, which is how the saved division gets restored.
                if (divisionSelection != position) {
                    divFlag = divFlag + 1;
                    DivisionModel division = (DivisionModel) parent.getSelectedItem();
                    divId = division.getDiv_id();
                    ArrayList<BusinessUnit> buModel = new ArrayList<>();
                    // A division whose units were all filtered out in getBuData has no unit list,
                    // so the spinner gets an empty adapter instead.
                    if (divisionList.get(position).getBumodel2() != null) {
                        buModel = (ArrayList<BusinessUnit>) divisionList.get(position).getBumodel2();
                    }
                    ArrayAdapter<BusinessUnit> adapter = new ArrayAdapter<>(context, R.layout.layout_textview, buModel);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    buSpinner.setAdapter(adapter);
                    // While the user has not changed the business unit yet, the position computed
                    // from the saved id in getBuData is restored; the BU listener then loads that
                    // unit's projects.
                    if (buFLAG == 0) {
                        buSpinner.setSelection(previousBUSelection);
                    }

                }
                // Unlike buSelection, this is updated on every callback, so reselecting the same
                // division does nothing.
                divisionSelection = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });
        // One dialog shared by both chart fetches; each fetch shows it and every reply path
        // dismisses it.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // users and BASE_URL come only from these extras, and the role checks below call users
        // methods directly, so the launching intent has to provide them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            permission = (Permission) bundle.getSerializable("permission");
            BASE_URL = bundle.getString("BASE_URL");
        }
        // Role mapping as coded: PM role "17" gives 0, PM role "15" or "16" gives 1, otherwise
        // role id "5", "8" or "9" gives -1; the first matching rule wins.
        if (users.getPmRoleId().equalsIgnoreCase("17")) {
            role = 0;
        }
        else if (users.getPmRoleId().equalsIgnoreCase("15") || users.getPmRoleId().equalsIgnoreCase("16")) {
            role = 1;
        }
        else if (users.getRoleId().equalsIgnoreCase("5") || users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")) {
            role = -1;
        }
        // The project list always starts with an "All" entry whose empty id leaves the project
        // filter blank in queries.
        projectList = new ArrayList<>();
        projectList.add(new Projects("", "All", "All", "1"));
        maintenanceChart = findViewById(R.id.fuelChart);
        date_et = findViewById(R.id.date_editText);
        baseLayout = findViewById(R.id.dashDrillDown_baseLayout);
        maintenanceRecycler = findViewById(R.id.fuelRecycler);
        buSpinner = findViewById(R.id.bu_spinner);
        projectSpinner = findViewById(R.id.project_spinner);
        spinnerLayout = findViewById(R.id.spinner_ll);
        back = findViewById(R.id.fuelDash_back_btn);
        maintenance_decBtn = findViewById(R.id.fuel_dec_btn);
        maintenance_incBtn = findViewById(R.id.fuel_inc_btn);
        maintenanceSummary_decBtn = findViewById(R.id.maintenanceSummary_dec_btn);
        maintenanceSummary_incBtn = findViewById(R.id.maintenanceSummary_inc_btn);
        maintenanceSummaryChart = findViewById(R.id.maintenanceSummaryChart);
        maintenanceSummaryRecycler = findViewById(R.id.maintenanceSummaryRecycler);

        // Must run after the views are found, since it writes to date_et, and before the adapters
        // below, which read timeList.
        init();
        back.setOnClickListener(view -> finish());
        // Only these roles pick division, BU and project themselves; everyone else sees their own project
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")) {
            // Saved ids default to "0" when absent; getBuData and getProjects compare them with
            // server ids to find the positions to restore.
            SharedPreferences buSharedPref = getSharedPreferences("save_bu", Context.MODE_PRIVATE);
            buSaved = buSharedPref.getString("bu", "0");
            projectSaved = buSharedPref.getString("project", "0");
            divSaved = buSharedPref.getString("division", "0");
            spinnerLayout.setVisibility(View.VISIBLE);
            // No chart fetch happens here; the charts load once the spinner chain reaches the
            // project spinner.
            getBuData();

        } else {
            spinnerLayout.setVisibility(View.GONE);
            // Users without the spinners always query for the project they arrived with, using the
            // month range set in init.
            projectId = projects.getProjectId();
            getMaintenanceChart(currentmaintenanceFD, currentmaintenanceTD);
            getMaintenanceSummaryChart(mSummaryFD,mSummaryTD);

        }

        // buSelection is never updated later, so every later selection is compared with this first
        // value.
        buSelection = buSpinner.getSelectedItemPosition();
        buSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (buSelection != i) {
                    buFLAG += 1;
                    BusinessUnit businessUnit = (BusinessUnit) adapterView.getSelectedItem();
                    buId = businessUnit.getId();
                    // A new business unit restarts paging of the first chart at offset 0.
                    maintenanceLimit = 0;
                    // A real unit loads its projects, and the project spinner's selection then
                    // fetches the charts; "All" clears the project filter and fetches directly.
                    if (!buId.equalsIgnoreCase("")) {
                        getProjects(buId);
                        drilldownType = "1";
                    } else {
                        projectId = "";
                        drilldownType = "0";
                        projectList.clear();
                        projectList.add(new Projects("", "All", "All", "1"));
                        getMaintenanceChart(currentmaintenanceFD, currentmaintenanceTD);
                        getMaintenanceSummaryChart(mSummaryFD,mSummaryTD);

                        // Rebuilds the project spinner with only the "All" entry.
                        setSpinner(1);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The picker opens on today's civil date in English, matching the English parse in
        // rangeDaysPickCallback.
        PrimeCalendar now = CalendarFactory.INSTANCE.newInstance(CalendarType.CIVIL, Locale.ENGLISH);
        date_et.setOnClickListener(view -> {
            // A new picker is built on every tap of the date field.
            datePicker = PrimeDatePicker.Companion.bottomSheetWith(now).pickRangeDays(rangeDaysPickCallback).build();
            datePicker.show(getSupportFragmentManager(), PICKER_TAG);


        });
        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Every project selection resets both paging offsets and refetches both charts
                // with the current ranges.
                Projects project = (Projects) adapterView.getSelectedItem();
                projectId = project.getProjectId();
                maintenanceLimit = 0;
                maintenanceSummaryLimit=0;
                getMaintenanceChart(currentmaintenanceFD, currentmaintenanceTD);
                getMaintenanceSummaryChart(mSummaryFD,mSummaryTD);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        maintenance_decBtn.setOnClickListener(view -> {
            // Steps back one page of 5; from 10 it fetches at 5, but from 0 it would reach -5, so
            // it is reset to 0 and no request is sent.
            maintenanceLimit = maintenanceLimit - 5;
            if (maintenanceLimit >= 0) {
                getMaintenanceChart(currentmaintenanceFD, currentmaintenanceTD);
            } else {
                maintenanceLimit = 0;
            }
        });
        maintenance_incBtn.setOnClickListener(view -> {
            // No upper bound here; when the server returns no rows, getMaintenanceChart steps the
            // offset back by 5.
            maintenanceLimit = maintenanceLimit + 5;
            getMaintenanceChart(currentmaintenanceFD, currentmaintenanceTD);

        });
        maintenanceSummary_decBtn.setOnClickListener(view -> {
            maintenanceSummaryLimit = maintenanceSummaryLimit - 5;
            if (maintenanceSummaryLimit >= 0) {
                getMaintenanceSummaryChart(mSummaryFD,mSummaryTD);
            } else {
                maintenanceSummaryLimit = 0;
            }
        });
        maintenanceSummary_incBtn.setOnClickListener(view -> {
            maintenanceSummaryLimit = maintenanceSummaryLimit + 5;
            getMaintenanceSummaryChart(mSummaryFD,mSummaryTD);

        });
        // Both chip rows are horizontal lists over the same timeList and differ only in their
        // click listener, so each chart keeps its own range.
        maintenanceRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        maintenanceRecycler.setHasFixedSize(true);
        TimeChipAdapter timeChipAdapter = new TimeChipAdapter(getApplicationContext(), timeList, maintenanceClickListener);
        timeChipAdapter.notifyDataSetChanged();
        maintenanceRecycler.setAdapter(timeChipAdapter);
        maintenanceSummaryRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        maintenanceSummaryRecycler.setHasFixedSize(true);
        TimeChipAdapter timeChipAdapter2 = new TimeChipAdapter(getApplicationContext(), timeList, maintenanceSummaryClickListener);
        timeChipAdapter2.notifyDataSetChanged();
        maintenanceSummaryRecycler.setAdapter(timeChipAdapter2);
        // Five-element arrays with null entries give both chart views options before any reply
        // arrives; the local projectId array hides the field of the same name for the rest of
        // onCreate.
        String[] dates = new String[5];
        Number[] fuelBuistar = new Number[5];
        Number[] fuelRecord = new Number[5];
        String[] projectId = new String[5];
        setMaintenance(dates, fuelBuistar, fuelRecord, projectId);
        String[] mSummaryDates = new String[5];
        Number[] mTTR = new Number[5];
        Number[] mTBF = new Number[5];

        setMaintenanceSummary(mSummaryDates, mTTR, mTBF);


    }

    /**
     * Requests one page of category counts for the given range and the current scope, then draws
     * them through setMaintenance after a one-second delay.
     */
    public  void getMaintenanceChart(String fd, String td) {
        loadingDialog.show();

        // Values are joined without URL encoding; for example maintenanceLimit 10 adds
        // "&limit=10", and an "All" unit or project sends an empty buId or projectId.
        String url =  BASE_URL + "getPmOverallmaintenance?buId=" + buId + "&projectId=" + projectId + "&empId=" + users.getEmployee_id() + "&role=" + role + "&fromDate=" + fd + "&toDate=" + td + "&limit=" + maintenanceLimit+"&divId="+divId;
                StringRequest stringRequest = new StringRequest(url, response -> {
                            try {
                                JSONObject jsonObj = new JSONObject(response);
                                if (jsonObj.getString("respCode").equalsIgnoreCase("200")) {
                                    JSONArray jsonArray = jsonObj.getJSONArray("data");
                                    if (jsonArray.length() > 0) {
                                        // The four arrays are filled at the same index, so
                                        // category i on the chart maps to idList[i] when a bar is
                                        // clicked.
                                        String[] dateList = new String[jsonArray.length()];
                                        String[] idList = new String[jsonArray.length()];
                                        Number[] fuelBuistarList = new Number[jsonArray.length()];
                                        Number[] fuelRecordList = new Number[jsonArray.length()];
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject object = jsonArray.getJSONObject(i);
                                            String  name = object.optString("name");
                                            String  id = object.optString("id");
                                            // A missing count defaults to "0.0", which parses to
                                            // 0; a non-numeric value throws and lands in the catch
                                            // below.
                                            float bCount = Float.parseFloat(object.optString("hiredCount", "0.0"));
                                            float rCount = Float.parseFloat(object.optString("ownedCount", "0.0"));
                                            dateList[i] = name;
                                            idList[i] = id;
                                            fuelBuistarList[i] = bCount;
                                            fuelRecordList[i] = rCount;

                                        }
                                        // The new Handler uses the main looper, where Volley
                                        // delivers replies; the dialog stays up one more second
                                        // before the chart is rebuilt.
                                        new Handler().postDelayed(() -> {
                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                            setMaintenance(dateList, fuelBuistarList, fuelRecordList, idList);
                                        }, 1000);
                                    } else {
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                        snackbar = Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT);
                                        // An empty page means the offset went past the end, so it
                                        // moves back 5; for example 15 becomes 10, and a first
                                        // page at 0 stays 0.
                                        maintenanceLimit = maintenanceLimit - 5;
                                        if (maintenanceLimit < 0) {
                                            maintenanceLimit = 0;
                                        }
                                    }
                                } else {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    // A non-200 code also undoes the last step so the offset
                                    // matches the last page that loaded.
                                    maintenanceLimit = maintenanceLimit - 5;
                                    if (maintenanceLimit < 0) {
                                        maintenanceLimit = 0;
                                    }
                                    snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                                    snackbar.show();
                                }
                            } catch (Exception e) {
                                // Malformed JSON or a bad count value ends here; the offset is
                                // left unchanged.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                e.printStackTrace();
                                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        }
                        , Throwable -> {
                            // On a network failure the offset is not stepped back.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Log.e("VolleyError", Throwable.toString());
                            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        });
        // Allows up to 180 seconds per attempt with Volley's default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for each call.
        com.android.volley.RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Rebuilds all chart options on every call; dateList gives the x categories, the two count
     * arrays give the "Hired Count" and "Owned Count" series, and projectId is kept for the bar
     * click handler.
     */
    public void setMaintenance(String[] dateList, Number[] fuelBuistarList, Number[] fuelRecordList, String[] projectId) {
        HIOptions options = new HIOptions();

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);
        HIChart chart = new HIChart();
        chart.setType("column");
        // 3D column view, tilted 15 degrees on both axes with a depth of 50.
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
        HISubtitle hSubtitle = new HISubtitle();
        // Uses whatever subtitle was stored when this runs, not when the request started.
        hSubtitle.setText(maintenanceSubtitle);
        options.setSubtitle(hSubtitle);


        final HIXAxis xaxis = new HIXAxis();
        ArrayList<String> xAxisKeys = new ArrayList<>(Arrays.asList(dateList));
        xaxis.setCategories(xAxisKeys);
        xaxis.setCrosshair(new HICrosshair());
        options.setXAxis(new ArrayList<HIXAxis>() {
            {
                add(xaxis);
            }
        });
        final HIYAxis yaxis = new HIYAxis();
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count -->");
        options.setYAxis(new ArrayList<HIYAxis>() {
            {
                add(yaxis);
            }
        });
        HITooltip hTooltip = new HITooltip();
        // A shared HTML tooltip lists both series' values in one table for the hovered category.
        hTooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        hTooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td><td style=\"padding:0\"><b>{point.y}</b></td></tr>");
        hTooltip.setFooterFormat("</table>");
        hTooltip.setShared(true);
        hTooltip.setUseHTML(true);
        options.setTooltip(hTooltip);
        HIEvents events = new HIEvents();
        // Attached to the points of both series, so clicking either bar of a category opens the
        // drilldown for that same category.
        events.setClick(new HIFunction(context -> {
            double p1 = (double) context.getProperty("x");
            double p2 = (double) context.getProperty("y");
            // Round the clicked x position to the nearest category index
            double pp = p1 - (int) p1;
            int pos;
            if (pp > 0.5) {
                pos = (int) p1 + 1;
            } else {
                pos = (int) p1;
            }
            Toast.makeText(PmMaintenanceDashboardActivity.this, dateList[pos] + ":" + projectId[pos] + " Selected", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(getApplicationContext(), PmMaintenanceDrilldownActivity.class);
            Bundle bundle = new Bundle();
            // The drilldown receives the category id, the drilldown type, the category name and
            // the same user, project, permission and base URL this screen received.
            bundle.putSerializable("id", projectId[pos]);
            bundle.putSerializable("type", drilldownType);
            bundle.putSerializable("name", dateList[pos]);
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putSerializable("permission", permission);
            intent.putExtras(bundle);
            startActivity(intent);
        }, new String[]{"x", "y"}));

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        // One label list, showing each bar's y value, is shared by both series.
        ArrayList<HIDataLabels> dataLabelList = new ArrayList<>();
        final HIDataLabels hiDataLabels = new HIDataLabels();
        hiDataLabels.setEnabled(true);
        hiDataLabels.setFormat("{point.y}");
        dataLabelList.add(hiDataLabels);
        final HIColumn fuelbistar = new HIColumn();
        fuelbistar.setName("Hired Count");
        ArrayList<Number> dataList1 = new ArrayList<>(Arrays.asList(fuelBuistarList));
        fuelbistar.setData(dataList1);
        fuelbistar.setDataLabels(dataLabelList);

        final HIColumn fuelRecord = new HIColumn();
        fuelRecord.setName("Owned Count");
        ArrayList<Number> dataList2 = new ArrayList<>(Arrays.asList(fuelRecordList));
        fuelRecord.setData(dataList2);
        fuelRecord.setDataLabels(dataLabelList);
        fuelbistar.setPoint(new HIPoint());
        fuelRecord.setPoint(new HIPoint());
        fuelbistar.getPoint().setEvents(events);
        fuelRecord.getPoint().setEvents(events);

        options.setSeries(new ArrayList<>(Arrays.asList(fuelbistar, fuelRecord)));
        // The new options replace the old ones, and reload and redraw make the view render them.
        maintenanceChart.setOptions(options);
        maintenanceChart.reload();
        maintenanceChart.redraw();
    }

    View.OnClickListener maintenanceClickListener = view -> {
        // The chip adapter stores the ViewHolder as the view's tag, which gives the clicked chip's
        // position in timeList.
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
        int position = holder.getAdapterPosition();
        String tag = timeList.get(position).getId();
        // Chip "0" picks the month range, "1" the week range, "2" makes today both ends; any other
        // id keeps the previous range.
        if (tag.equalsIgnoreCase("0")) {
            currentmaintenanceFD = firstDay;
            currentmaintenanceTD = lastDay;
        } else if (tag.equalsIgnoreCase("1")) {
            currentmaintenanceFD = firstDayWeek;
            currentmaintenanceTD = lastDayWeek;
        } else if (tag.equalsIgnoreCase("2")) {
            currentmaintenanceTD = currentmaintenanceFD = today;
        }
        // The paging offset is not reset, so a new range starts at the current page.
        getMaintenanceChart(currentmaintenanceFD, currentmaintenanceTD);
        maintenanceSubtitle = Constants.getReadableDate(currentmaintenanceFD) + " to " + Constants.getReadableDate(currentmaintenanceTD);
    };

    View.OnClickListener maintenanceSummaryClickListener = view -> {
        // Same chip handling as above, but it changes only the summary chart's range and subtitle.
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
        int position = holder.getAdapterPosition();
        String tag = timeList.get(position).getId();
        if (tag.equalsIgnoreCase("0")) {
            mSummaryFD = firstDay;
            mSummaryTD = lastDay;
        } else if (tag.equalsIgnoreCase("1")) {
            mSummaryFD = firstDayWeek;
            mSummaryTD = lastDayWeek;
        } else if (tag.equalsIgnoreCase("2")) {
            mSummaryTD = mSummaryFD = today;
        }
        getMaintenanceSummaryChart(mSummaryFD, mSummaryTD);
        mSummarySubtitle = Constants.getReadableDate(mSummaryFD) + " to " + Constants.getReadableDate(mSummaryTD);
    };
    /**
     * Requests one page of summary values for the given range and the current scope, with its own
     * offset maintenanceSummaryLimit.
     */
    public  void getMaintenanceSummaryChart(String fd, String td) {
        loadingDialog.show();

        // The constant is followed directly by buId's value, so it has to end with the buId query
        // parameter; the other parameters match the first chart's request.
        String url =  BASE_URL + Constants.MAINTENANCESUMARY_CHART_URL + buId + "&projectId=" + projectId + "&empId=" + users.getEmployee_id() + "&role=" + role + "&fromDate=" + fd + "&toDate=" + td + "&limit=" + maintenanceSummaryLimit+"&divId="+divId;
        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                JSONObject jsonObj = new JSONObject(response);
                if (jsonObj.getString("respCode").equalsIgnoreCase("200")) {
                    JSONArray jsonArray = jsonObj.getJSONArray("data");
                    if (jsonArray.length() > 0) {
                        String[] dateList = new String[jsonArray.length()];
                        Number[] mTBFList = new Number[jsonArray.length()];
                        Number[] mTTRList = new Number[jsonArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            String  name = object.optString("name");
                            // "mtbf" fills mTBFList and "mttr" fills mTTRList, both defaulting to
                            // 0 when missing.
                            float bCount = Float.parseFloat(object.optString("mtbf", "0.0"));
                            float rCount = Float.parseFloat(object.optString("mttr", "0.0"));
                            dateList[i] = name;
                            mTBFList[i] = bCount;
                            mTTRList[i] = rCount;

                        }
                        new Handler().postDelayed(() -> {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // Arguments go in the parameter order of setMaintenanceSummary: dates,
                            // MTTR, then MTBF.
                            setMaintenanceSummary(dateList, mTTRList, mTBFList);
                        }, 1000);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT);
                        // An empty page moves this chart's offset back 5, not below 0, leaving the
                        // first chart's offset alone.
                        maintenanceSummaryLimit = maintenanceSummaryLimit - 5;
                        if (maintenanceSummaryLimit < 0) {
                            maintenanceSummaryLimit = 0;
                        }
                    }
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    // A non-200 code also steps back so the offset matches the last page that
                    // loaded.
                    maintenanceSummaryLimit = maintenanceSummaryLimit - 5;
                    if (maintenanceSummaryLimit < 0) {
                        maintenanceSummaryLimit = 0;
                    }
                    snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            } catch (Exception e) {
                // JSON or number parsing failures end here without changing the offset.
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }
                , Throwable -> {
            // On a network failure the offset is not stepped back.
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", Throwable.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        // Same 180-second timeout and default retries as the other requests.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        com.android.volley.RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }
    /**
     * Builds the summary chart the same way as setMaintenance, with the series "MTTR (Hours.)" and
     * "MTBF (Days)" and no point click events.
     */
    public void setMaintenanceSummary(String[] dateList, Number[] mTTRList, Number[] mTBFList) {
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
        title.setText("Maintenance Summary");
        options.setTitle(title);
        HISubtitle hSubtitle = new HISubtitle();
        // Uses mSummarySubtitle as stored when the options are built.
        hSubtitle.setText(mSummarySubtitle);
        options.setSubtitle(hSubtitle);


        final HIXAxis xaxis = new HIXAxis();
        ArrayList<String> xAxisKeys = new ArrayList<>(Arrays.asList(dateList));
        xaxis.setCategories(xAxisKeys);
        xaxis.setCrosshair(new HICrosshair());
        options.setXAxis(new ArrayList<HIXAxis>() {
            {
                add(xaxis);
            }
        });
        final HIYAxis yaxis = new HIYAxis();
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Count -->");
        options.setYAxis(new ArrayList<HIYAxis>() {
            {
                add(yaxis);
            }
        });
        HITooltip hTooltip = new HITooltip();
        hTooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        hTooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td><td style=\"padding:0\"><b>{point.y}</b></td></tr>");
        hTooltip.setFooterFormat("</table>");
        hTooltip.setShared(true);
        hTooltip.setUseHTML(true);
        options.setTooltip(hTooltip);




        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        // One label list, showing each bar's y value, is shared by both series.
        ArrayList<HIDataLabels> dataLabelList = new ArrayList<>();
        final HIDataLabels hiDataLabels = new HIDataLabels();
        hiDataLabels.setEnabled(true);
        hiDataLabels.setFormat("{point.y}");
        dataLabelList.add(hiDataLabels);
        final HIColumn mTTR = new HIColumn();
        mTTR.setName("MTTR (Hours.)");
        ArrayList<Number> dataList1 = new ArrayList<>(Arrays.asList(mTTRList));
        mTTR.setData(dataList1);
        mTTR.setDataLabels(dataLabelList);

        final HIColumn mTBF = new HIColumn();
        mTBF.setName("MTBF (Days)");
        ArrayList<Number> dataList2 = new ArrayList<>(Arrays.asList(mTBFList));
        mTBF.setData(dataList2);
        mTBF.setDataLabels(dataLabelList);


        // MTTR comes first, so it is the first series in the legend and in each category.
        options.setSeries(new ArrayList<>(Arrays.asList(mTTR, mTBF)));
        maintenanceSummaryChart.setOptions(options);
        maintenanceSummaryChart.reload();
        maintenanceSummaryChart.redraw();
    }
    /**
     * Sets up the chip list, computes the month, week and today bounds, and makes the current
     * month the starting range and subtitle of both charts.
     */
    private void init() {
        timeList = new ArrayList<>();
        Date date = new Date();
        String month = Constants.monthFormat.format(date);
        // The first chip is labelled with the current month name from Constants.monthFormat, and
        // its id "0" selects firstDay to lastDay.
        timeList.add(new DPRSubconMaster(month, "0"));
        timeList.add(new DPRSubconMaster("This Week", "1"));
        timeList.add(new DPRSubconMaster("Today", "2"));

        Date date1 = Constants.getFirstDateOfCurrentMonth();
        firstDay = Constants.dateFormat3.format(date1);
        Date date2 = Constants.getLastDateOfCurrentMonth();
        lastDay = Constants.dateFormat3.format(date2);

        Date date3 = Constants.getFirstDayOfWeek();
        firstDayWeek = Constants.dateFormat3.format(date3);
        Date date4 = Constants.getLastDayOfWeek();
        lastDayWeek = Constants.dateFormat3.format(date4);

        Date date5 = new Date();
        today = Constants.dateFormat3.format(date5);
        // The date field starts by showing the month range, matching the ranges both charts first
        // load with.
        date_et.setText("From: " + Constants.getReadableDate(firstDay) + " to " + Constants.getReadableDate(lastDay));
        currentmaintenanceFD = firstDay;
        currentmaintenanceTD = lastDay;
        mSummaryFD = firstDay;
        mSummaryTD = lastDay;
        maintenanceSubtitle = Constants.getReadableDate(currentmaintenanceFD) + " to " + Constants.getReadableDate(currentmaintenanceTD);
        mSummarySubtitle = Constants.getReadableDate(mSummaryFD) + " to " + Constants.getReadableDate(mSummaryTD);

    }

    /**
     * Turns the picked range into request dates, applies it to both charts and refetches them.
     */
    private RangeDaysPickCallback rangeDaysPickCallback = (fromCalendar, toCalendar) -> {
        // fd1 and td1 are display text for the date field; the fd and tD fields hold the
        // dateFormat3 form used in requests.
        String fd1 = "";
        String td1 = "";
        // The pattern has to match the picker's long date string, for example "Monday, 05 June
        // 2023"; it is parsed in English, as the picker writes it.
        SimpleDateFormat format = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);

        // If parsing fails, the matching display text stays empty and fd or tD keeps its value
        // from an earlier pick.
        try {
            Date date1 = format.parse(fromCalendar.getLongDateString());
            if (date1 != null) {
                fd1 = Constants.readDateFormat.format(date1);
                fd = Constants.dateFormat3.format(date1);
            }
            Date date = format.parse(toCalendar.getLongDateString());
            if (date != null) {
                td1 = Constants.readDateFormat.format(date);
                tD = Constants.dateFormat3.format(date);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both charts always get the same picked range; their paging offsets are not reset.
        date_et.setText("From: " + fd1 + " to " + td1);
        currentmaintenanceFD = fd;
        currentmaintenanceTD = tD;
        getMaintenanceChart(currentmaintenanceFD, currentmaintenanceTD);
        maintenanceSubtitle = Constants.getReadableDate(currentmaintenanceFD) + " to " + Constants.getReadableDate(currentmaintenanceTD);
        mSummaryFD = fd;
        mSummaryTD = tD;

        getMaintenanceSummaryChart(mSummaryFD,mSummaryTD );
        mSummarySubtitle = Constants.getReadableDate(mSummaryFD) + " to " + Constants.getReadableDate(mSummaryTD);

    };

    /**
     * Starts a fresh project list with "All" first, then adds the unit's projects from the server
     * and rebuilds the project spinner.
     */
    private void getProjects(String buId) {
        projectList = new ArrayList<>();
        projectList.add(new Projects("", "All", "All", "1"));
        // For an empty id no request is sent and the spinner is not rebuilt.
        if (!buId.equalsIgnoreCase("")) {
            String url =  BASE_URL + "getProjectListByBUId?buId=" + buId;
            StringRequest stringRequest = new StringRequest(url, response -> {
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = obj.getJSONArray("projectList");
                        for (int k = 0; k < jsonArray.length(); k++) {
                            Projects item = new Projects();
                            JSONObject object = jsonArray.getJSONObject(k);
                            String projectName = object.optString("fld_program_name", "");
                            // The server's own "All" entry is skipped so only the local one is
                            // kept.
                            if (!projectName.equalsIgnoreCase("All")) {
                                String projectId = object.optString("fld_program_id", "");
                                item.setProjectname(projectName);
                                item.setProjectId(projectId);
                                projectList.add(item);
                                if (projectSaved.equalsIgnoreCase(projectId)) {
                                    // Example: with "All" at 0 and projects A then B, where B's id
                                    // was saved, the list size is 3 after adding B, so B's
                                    // position is 2.
                                    previousProjSelection = projectList.size()-1;


                                }

                            }

                        }
                        // The spinner is rebuilt only when the status is "success"; any other
                        // status leaves it as it was.
                        setSpinner(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
                    , Throwable -> Log.e("VolleyError", Throwable.toString()));
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    180000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            com.android.volley.RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(stringRequest);
            // Clears the queue's cache so a later request for the same unit is not answered from
            // cache.
            requestQueue.getCache().clear();
        }

    }
    /**
     * Loads divisions with their business units and fills the division spinner, which then drives
     * the BU and project spinners.
     */
    private void getBuData() {
        divisionList = new ArrayList<>();
        buList = new ArrayList<>();
        ArrayList<BusinessUnit> businessUnitList = new ArrayList<>();
        ArrayList<DivisionModel> divisionModels = new ArrayList<>();

        BU_LIST = BASE_URL + "getDivisionMasterList";
        // EHS role "7" or "13" asks for the user's own divisions; any other role sends an empty
        // empId and gets a local first division whose only unit is "All" with an empty id.
        if (users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
            BU_LIST = BU_LIST + "?empId=" + users.getEmployee_id();
        } else {
            BU_LIST = BASE_URL + "getDivisionMasterList" + "?empId=";
            DivisionModel divisionModel = new DivisionModel();
            divisionModel.setDiv_id("");
            divisionModel.setDiv_name("Contoso");
            BusinessUnit businessUnit = new BusinessUnit();
            businessUnit.setId("");
            businessUnit.setName("All");
            buList.add(businessUnit);
            businessUnitList.add(businessUnit);
            divisionModel.setBumodel2(buList);
            divisionList.add(divisionModel);
        }
        StringRequest stringRequest = new StringRequest(BU_LIST,
                response -> {
                    try {

                        JSONObject obj = new JSONObject(response);
                        if (obj.getString("status").equalsIgnoreCase("success")) {
                            JSONArray jsonArray = obj.getJSONArray("divList");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                String divName = object.optString("fld_segment_name");
                                String divId = object.optString("fld_segment_master_id");

                                DivisionModel divisionModel = new DivisionModel();
                                divisionModel.setDiv_id(divId);
                                divisionModel.setDiv_name(divName);
                                // Each division gets its own unit list, always starting with "All"
                                // and an empty id.
                                buList = new ArrayList<>();
                                BusinessUnit businessUnit = new BusinessUnit();
                                businessUnit.setId("");
                                businessUnit.setName("All");
                                buList.add(businessUnit);
                                JSONArray jsonArray1 = object.optJSONArray("buAL");
                                // A division without "buAL" makes optJSONArray return null, and the
                                // loop then adds no units.
                                for (int k = 0; jsonArray1 != null && k < jsonArray1.length(); k++) {
                                    BusinessUnit item = new BusinessUnit();
                                    JSONObject object1 = jsonArray1.getJSONObject(k);
                                    String buName = object1.optString("fld_business_unit_name", "");
                                    // Units named "All", "HO", "BOT" or "AL" are left out in any
                                    // letter case.
                                    if (!buName.equalsIgnoreCase("All") && !buName.equalsIgnoreCase("HO") && !buName.equalsIgnoreCase("BOT") && !buName.equalsIgnoreCase("AL")) {
                                        String buID = object1.optString("fld_business_unit_id", "");

                                        item.setName(buName);
                                        item.setId(buID);
                                        buList.add(item);
                                        // The list is attached only once a unit passes the filter,
                                        // so a division with no kept units has no list and shows
                                        // an empty BU spinner.
                                        divisionModel.setBumodel2(buList);
                                        // This check sits inside the unit loop, so a saved
                                        // division is matched only if it has at least one kept
                                        // unit.
                                        if (divSaved.equalsIgnoreCase(divId)) {
                                            Log.e(TAG, "divSaved="+divSaved+"div_id="+divId+",k="+i);
                                            // This division is not yet in the list, so the list
                                            // size is its position, with or without the local
                                            // first division.
                                            previousDivisionSelection = divisionList.size();
                                            Log.e("RECEIVED SAVED:", "division at number: "+previousDivisionSelection );
                                        }
                                        // Each match overwrites the position, so if the same unit
                                        // id occurs in several divisions the last one seen wins.
                                        if (buSaved.equalsIgnoreCase(buID)) {
                                            // The unit's position in this division's list, after
                                            // the leading "All" and without filtered units.
                                            previousBUSelection = buList.size()-1;


                                        }

                                    }

                                }
                                // Every division from the reply is added, including those without
                                // units.
                                divisionList.add(divisionModel);



                            }
                            // The division spinner is filled only when the status is "success".
                            setSpinner(2);
                        }
                    } catch (Exception e) {
                                    e.printStackTrace();
                                }
                     }

                , new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed division request only logs, so the spinners stay empty and no chart is
                // fetched.
                Log.e("VolleyError", error.toString());
            }

        });

        // Same 180-second timeout and default retries as the chart requests.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        com.android.volley.RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
    }
    /**
     * Case 1 rebuilds the project spinner from projectList and case 2 the division spinner from
     * divisionList; any other value does nothing.
     */
    private void setSpinner(int buFlag) {
        switch (buFlag) {
            case 1:
                ArrayAdapter<Projects> depAdp1 = new ArrayAdapter<Projects>(getApplicationContext(), R.layout.layout_textview, projectList);
                depAdp1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                projectSpinner.setAdapter(depAdp1);
                // The saved project is restored only while buFLAG is at most 1, which covers the
                // first unit selection after startup; later unit changes leave the spinner at
                // "All".
                if (buFLAG <= 1) {
                    projectSpinner.setSelection(previousProjSelection);

                }
                break;

            case 2:
                divisionAdapter = new ArrayAdapter<DivisionModel>(context, R.layout.layout_textview, divisionList);
                 divisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                division_spinner.setAdapter(divisionAdapter);
                // The saved division is restored only before any division change has been counted;
                // that selection triggers the division listener, which fills the BU spinner.
                if (divFlag == 0) {

                    division_spinner.setSelection(previousDivisionSelection);
                }
                 break;
        }


    }
}
