/*
 * Shows a horizontal bar chart of per-site-lead update counts (plant and machinery, fuel,
 * maintenance), fetched from the server for a date range, with optional division, business unit
 * and project filters. onCreate reads the intent extras, wires the views and listeners, draws an
 * empty chart and requests data; getComplianceData fetches the counts and hands them to
 * setComplianceGraph. For users whose role id is 8 or 9 the filters are shown and filled in a
 * chain: getBuData fills the division spinner, a division pick fills the unit spinner, a unit pick
 * calls getProjects, and a project pick sets pId and reloads the chart. The picker callback stores
 * the chosen range in fromDate and endDate, which later project picks reuse. Saved choices from
 * the "save_bu" preferences are restored by position only while the change counters buFLAG and
 * divFlag stay low.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.aminography.primecalendar.PrimeCalendar;
import com.aminography.primecalendar.common.CalendarFactory;
import com.aminography.primecalendar.common.CalendarType;
import com.aminography.primedatepicker.picker.PrimeDatePicker;
import com.aminography.primedatepicker.picker.callback.RangeDaysPickCallback;
import com.aminography.primedatepicker.picker.theme.LightThemeFactory;
import com.aminography.primedatepicker.picker.theme.base.ThemeFactory;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.highsoft.highcharts.common.hichartsclasses.HIBar;
import com.highsoft.highcharts.common.hichartsclasses.HIBoost;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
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

public class PMDashboard extends BaseActivity {

    /**
     * Shown at the start of each compliance request and dismissed on every outcome of that
     * request, whether it succeeds, returns no rows, fails to parse or fails on the network.
     */
    Dialog loadingDialog;
    Context context;
    private static final String PICKER_TAG = "pmUsagePicker";
    PrimeDatePicker datePicker;
    CoordinatorLayout baseLayout;
    Projects projects;
    List<Projects> projectList;
    Users users;
    Permission permission;

    int buSelection;
    int projSelection;
    CardView complianceCard;
    HIChartView compliance_chart;
    ImageView back;
    EditText fromAndToDate;
    LinearLayout spinnerLayout;
    Spinner buSpinner;
    Spinner divisionSpinner;
    Spinner projectSpinner;
    TextView complianceTitle;
    FloatingActionButton filterBtn;

    /**
     * Every kept business unit across all divisions, filled by getBuData; the placeholder division
     * holds this same list.
     */
    ArrayList<BusinessUnit> buList;
    /**
     * Divisions in spinner order, so a spinner position indexes straight into this list.
     */
    ArrayList<DivisionModel> divisionList;
    Snackbar snackbar;

    private String BASE_URL;
    /**
     * Counts division changes handled by the listener; setSpinner(2) restores the saved division
     * only while this is zero.
     */
    private int divFlag;
    private String BU_LIST;
    /**
     * Sent as the role query parameter; derived from the user's role ids in onCreate.
     */
    int role = 0;
    /**
     * Position of the saved unit within its own division's unit list; stays 0 when no saved id
     * matches.
     */
    int previousBUSelection = 0;
    /**
     * Position of the saved project within the filtered project list; stays 0 when no saved id
     * matches.
     */
    int previousProjSelection = 0;
    private ArrayAdapter<DPRSubconMaster> divAdapter;
    /**
     * Position of the saved division in divisionList; stays 0 when no saved id matches.
     */
    private int previousDivisionSelection;

    /**
     * Counts unit changes handled by the unit listener; it gates restoring both the saved unit and
     * the saved project.
     */
    int buFLAG = 0;

    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Request-format range written only by the picker callback; project picks reuse it for their
     * reload.
     */
    String fromDate = "", endDate = "";
    /**
     * Saved unit and project ids, read from preferences only for role ids 8 and 9.
     */
    String buSaved = "", projectSaved = "";
    String div_id = "";
    /**
     * pId is the project id placed in every compliance request; buId holds the last picked unit's
     * id.
     */
    String buId = "-1", pId = "0";
    String dv_saved = "";
    private String TAG = this.getClass().getSimpleName();
    /**
     * Last division position the division listener handled.
     */
    private int divSelection = 0;
    private String divId = "";
    /**
     * Runs when a range is picked: each end becomes display text for the label and a
     * request-format date in the fromDate and endDate fields, and then the chart is reloaded for
     * that range.
     */
    private RangeDaysPickCallback rangeDaysPickCallback = (startCalendar, endCalendar) -> {
        String fromText = "", toText = "";
        // Parses the picker's long date text in English; if the parse fails, the
        // exception is printed and the previous fromDate and endDate remain, so the request below
        // reuses them.
        SimpleDateFormat format = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);

        try {
            Date startDate = format.parse(startCalendar.getLongDateString());

            if (startDate != null) {
                fromText = Constants.readDateFormat.format(startDate);
                fromDate = Constants.dateFormat3.format(startDate);
            }
            Date endDate1 = format.parse(endCalendar.getLongDateString());
            if (endDate1 != null) {
                endDate = Constants.dateFormat3.format(endDate1);
                toText = Constants.readDateFormat.format(endDate1);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // If a parse failed, the label parts not yet filled stay blank.
        fromAndToDate.setVisibility(View.VISIBLE);
        fromAndToDate.setText("From: " + fromText + " to " + toText);


        getComplianceData(fromDate, endDate);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_m_dashboard);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A second copy of the same layout is inflated and inserted at index 0 of mDrawerLayout,
        // which the base activity supplies.
        View contentView = inflater.inflate(R.layout.activity_p_m_dashboard, null, false);
        mDrawerLayout.addView(contentView, 0);
        context = this;

        Bundle extras = getIntent().getExtras();
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        // A transparent window background leaves only the dialog's own layout visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        if (extras != null) {
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            permission = (Permission) extras.getSerializable("permission");
            BASE_URL = extras.getString("BASE_URL");
        }
        // Requires the projects extra; its id is the project sent with each compliance request
        // until the user picks a project.
        pId = projects.getProjectId();

        compliance_chart = findViewById(R.id.usage_Graph);
        baseLayout = findViewById(R.id.dashUsage_baseLayout);
        complianceTitle = findViewById(R.id.dashUsage_compliance_txt);
        complianceCard = findViewById(R.id.dashUsage_compliance_cardView);
        fromAndToDate = findViewById(R.id.fromAndToDate);
        filterBtn = findViewById(R.id.filterBtn);
        back = findViewById(R.id.dashboard_back_btn);
        spinnerLayout = findViewById(R.id.usage_ll);
        buSpinner = findViewById(R.id.bu_spinner);
        divisionSpinner = findViewById(R.id.div_spinner);
        // Kept so that the listener acts only when the reported position differs from the last one
        // it handled.
        divSelection = divisionSpinner.getSelectedItemPosition();
        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A repeated callback for the same position does nothing; a new one records the
                // division id and swaps the list shown by the unit spinner.
                if (divSelection != position) {
                    divFlag++;
                    DivisionModel divisionModel = (DivisionModel) parent.getSelectedItem();
                    divId = divisionModel.getDiv_id();
                    ArrayList<BusinessUnit> buModel = new ArrayList<>();

                    // A division that kept no units may carry no unit list, so an empty list is
                    // bound in that case.
                    if (divisionList.get(position).getBumodel2() != null) {
                        buModel = (ArrayList<BusinessUnit>) divisionList.get(position).getBumodel2();
                    }


                    ArrayAdapter<BusinessUnit> buAdapter = new ArrayAdapter<BusinessUnit>(context, R.layout.layout_textview, buModel);
                    buAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // attaching data adapter to spinner
                    buSpinner.setAdapter(buAdapter);
                    // The saved unit position is applied only until the unit listener handles its
                    // first change, because buFLAG stays 0 until then.
                    if (buFLAG == 0) {
                        buSpinner.setSelection(previousBUSelection);
                    }

                }
                divSelection = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        projectSpinner = findViewById(R.id.project_spinner);

        // The first matching test wins: pm role 17 gives 0, pm roles 15 or 16 give 2, and general
        // roles 5, 8 or 9 give -1. Any other user keeps the initial 0.
        String roleId = users.getRoleId();
        if (users.getPmRoleId().equalsIgnoreCase("17"))
            role = 0;
        else if (users.getPmRoleId().equalsIgnoreCase("15") || users.getPmRoleId().equalsIgnoreCase("16"))
            role = 2;
        else if (roleId.equalsIgnoreCase("5") || roleId.equalsIgnoreCase("8") || roleId.equalsIgnoreCase("9"))
            role = -1;

        // Only general roles 8 and 9 see the filters; their saved division, unit and project ids
        // come from the "save_bu" preferences, with "0" when a key is absent, and getBuData starts
        // the filter chain.
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")) {

            SharedPreferences pref = getSharedPreferences("save_bu", MODE_PRIVATE);
            buSaved = pref.getString("bu", "0");
            projectSaved = pref.getString("project", "0");
            dv_saved = pref.getString("division", "0");
            spinnerLayout.setVisibility(View.VISIBLE);
            getBuData();
        } else {
            spinnerLayout.setVisibility(View.GONE);
        }

        // Read before the unit listener is attached; the listener compares each picked position
        // with this value.
        buSelection = buSpinner.getSelectedItemPosition();
        buSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A pick at a different position raises buFLAG, which stops saved positions from
                // being applied again.
                if (buSelection != position) {
                    buFLAG++;
                    BusinessUnit bu = (BusinessUnit) parent.getSelectedItem();
                    buId = bu.getId();
                    // A non-empty id loads that unit's projects. An empty id clears the projects,
                    // still requests projects for the empty id, rebinds the project spinner and
                    // reloads the chart for the default date.
                    if (!buId.equalsIgnoreCase("")) {
                        getProjects(buId);
                    } else {
                        projectList.clear();
                        getProjects(buId);
                        setSpinner(1);
                        getComplianceData(Constants.getLastDate(0), Constants.getLastDate(0));
                    }

                }
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        projSelection = projectSpinner.getSelectedItemPosition();
        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Only a new position updates pId; the reload uses the range last picked, which is
                // held in fromDate and endDate.
                if (projSelection != position) {
                    Projects project = (Projects) projectSpinner.getSelectedItem();
                    pId = project.getProjectId();
                    getComplianceData(fromDate, endDate);
                }
                projSelection = position;

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        Typeface bold_italic = Typeface.createFromAsset(context.getAssets(), "font/roboto_bolditalic.ttf");
        complianceTitle.setTypeface(bold_italic);
        // The picker uses the civil calendar in English and a light theme whose font is read from
        // the app assets; its bottom sheet opens at the current date.
        CalendarType calendarType = CalendarType.CIVIL;
        Locale locale = Locale.ENGLISH;
        ThemeFactory defaultTheme = getDefaultTheme("font/Roboto-Regular.ttf");
        PrimeCalendar now = CalendarFactory.newInstance(calendarType, locale);
        fromAndToDate
                .setOnClickListener(v -> {
                    // Each tap builds a new picker and shows it under PICKER_TAG.
                    datePicker = PrimeDatePicker.Companion.bottomSheetWith(now)
                            .pickRangeDays(rangeDaysPickCallback)
                            .applyTheme(defaultTheme)
                            .build();

                    datePicker.show(getSupportFragmentManager(), PICKER_TAG);
                });

        back.setOnClickListener(v -> finish());

        // Draws an empty chart with four null categories and values, so the view has content
        // before the first response arrives.
        setComplianceGraph(new String[4], new Number[4], new Number[4], new Number[4]);

        // Both ends of the label come from the same call, so the range shown at start is a single
        // day.
        fromAndToDate.setText("From: " + Constants.getLastDate(1) + " to " + Constants.getLastDate(1));

        getComplianceData(Constants.getLastDate(0), Constants.getLastDate(0));
    }

    /**
     * Requests the counts for the current pId, role and given range, and on success turns each
     * returned row into one chart category with three values. Only a non-empty success redraws the
     * chart; the other outcomes show a snackbar and leave the chart as it was. The parameters
     * shadow the fromDate and endDate fields.
     */
    private void getComplianceData(String fromDate, String endDate) {
        loadingDialog.show();

        String pID = projects.getProjectId();

        if (users.getRoleId().equalsIgnoreCase("8"))
            pID = "0";
        else if (users.getRoleId().equalsIgnoreCase("9"))
            pID = "0";

        String url = BASE_URL + "getPlanAndMachineryComplainceGraphList?projectId=" + pId + "&empId=" + users.getEmployee_id() + "&role=" + role + "&fromDate=" + fromDate + "&toDate=" + endDate;
        StringRequest str = new StringRequest(url, response -> {
            try {
                JSONObject obj = new JSONObject(response);
                String status = obj.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = obj.getJSONArray("data");
                    if (jsonArray.length() > 0) {
                        // Four parallel arrays with one slot per row, so index i of each count
                        // belongs to the site lead at siteNames[i].
                        String[] siteNames = new String[jsonArray.length()];
                        Number[] plantUpdates = new Number[jsonArray.length()];
                        Number[] fuelUpdates = new Number[jsonArray.length()];
                        Number[] maintenanceUpdates = new Number[jsonArray.length()];


                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // optString returns an empty string for a missing key; Integer.valueOf
                            // then throws NumberFormatException, which leads to the exception
                            // snackbar below.
                            String plantSite = jsonObject.optString("siteLeadName");
                            String plantCount = jsonObject.optString("plantMachineryCount");
                            String fuelCount = jsonObject.optString("fuelRequisitionCount");
                            String maintenanceCount = jsonObject.optString("maintenanceCount");


                            siteNames[i] = plantSite;
                            plantUpdates[i] = Integer.valueOf(plantCount);
                            fuelUpdates[i] = Integer.valueOf(fuelCount);
                            maintenanceUpdates[i] = Integer.valueOf(maintenanceCount);

                        }

                        // The chart is drawn 2000 ms later, after the loading dialog has already
                        // been dismissed.
                        new Handler().postDelayed(() -> setComplianceGraph(siteNames, plantUpdates, fuelUpdates, maintenanceUpdates), 2000);

                        dismissDialog.dismissProgressDialog(loadingDialog);

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        // An empty data array only shows a snackbar and keeps the previous chart.
                        Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                    // Context.getColor needs API 23, so older devices keep the default snackbar
                    // colour.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();

                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        // Sets a 180000 ms (three minute) timeout with Volley's default retry count and backoff.
        str.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for each call.
        Volley.newRequestQueue(context).add(str);

    }

    /**
     * Builds a Highcharts bar chart with one category per site name and three series whose i-th
     * values belong to category i, so all four arrays need the same length. For example,
     * siteString {"A","B"} with plantUpdates {3,5} gives Daily Log Updates bars of 3 for A and 5
     * for B. Exporting and credits are turned off and boost is turned on.
     */
    private void setComplianceGraph(String[] siteString, Number[] plantUpdates,
                                    Number[] fuelUpdates, Number[] maintenanceUpdates) {
        HIOptions options = new HIOptions();
        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);
        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        options.setBoost(boost);
        HIChart chart = new HIChart();
        chart.setType("bar");
        options.setChart(chart);
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);
        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options.setSubtitle(subtitle);
        HIXAxis xaxis = new HIXAxis();
        // Arrays.asList keeps null entries, so the array passed from onCreate yields four null
        // categories.
        ArrayList<String> siteNameList = new ArrayList<>(Arrays.asList(siteString));
        xaxis.setCategories(siteNameList);

        // The options take lists of axes, so the single axis is wrapped in a one-item list.
        ArrayList xaxisArray = new ArrayList(){{
            add(xaxis);
        }};
        options.setXAxis(xaxisArray);
        HIYAxis  yaxis = new HIYAxis();
        // The value axis starts at zero; its title sits at the high end and its labels use justify
        // overflow.
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Number of Updates ->");
        yaxis.getTitle().setAlign("high");
        yaxis.setLabels(new HILabels());
        yaxis.getLabels().setOverflow("justify");

        ArrayList yArray = new ArrayList(){{
            add(yaxis);
        }};
        options.setYAxis(yArray);

        //tool tips
        HITooltip tooltip = new HITooltip();
        // Because the tooltip is shared and uses HTML, these three formats build one table per
        // category: the category key as the header and one row per series reading "name: value
        // times".
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td><td style=\"padding:0\"><b>{point.y} times</b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        // A single data-label setting with labels enabled, shared by all three series, so each bar
        // shows its value.
        ArrayList dataArrayList = new ArrayList();
        HIDataLabels dataLabel = new HIDataLabels();
        dataLabel.setEnabled(true);
        dataArrayList.add(dataLabel);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setBar(new HIBar());
        options.setPlotOptions(plotOptions);

        // This second credits object replaces the one set earlier and is also disabled.
        HICredits hiCredits = new HICredits();
        hiCredits.setEnabled(false);
        options.setCredits(hiCredits);


        HIBar plantBar = new HIBar();
        plantBar.setName("Daily Log Updates");
        plantBar.setDataLabels(dataArrayList);
        plantBar.setData(new ArrayList<Number>(Arrays.asList(plantUpdates)));

        HIBar fuelBar = new HIBar();
        fuelBar.setName("Fuel Updates");
        fuelBar.setDataLabels(dataArrayList);
        fuelBar.setData(new ArrayList<Number>(Arrays.asList(fuelUpdates)));

        HIBar maintenanceBar = new HIBar();
        maintenanceBar.setName("Maintenance Updates");
        maintenanceBar.setDataLabels(dataArrayList);
        maintenanceBar.setData(new ArrayList<Number>(Arrays.asList(maintenanceUpdates)));
        options.setSeries(new ArrayList<>(Arrays.asList(plantBar, fuelBar, maintenanceBar)));
        // setOptions replaces the whole configuration, and reload and redraw then render it.
        compliance_chart.setOptions(options);
        compliance_chart.reload();
        compliance_chart.redraw();
    }

    /**
     * Returns a light picker theme whose only change is the typeface path, an asset path such as
     * the one onCreate passes.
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
     * Loads the divisions and their business units for the filter spinners, then binds the
     * division spinner through setSpinner(2). It first replaces divisionList, buList and
     * projectList, so earlier contents are dropped. Only a success status binds the spinner; other
     * statuses, parse failures and network errors are just printed or logged.
     */
    private void getBuData() {
        divisionList = new ArrayList<>();
        buList = new ArrayList<>();
        projectList = new ArrayList<>();
        ArrayList<String> buArray = new ArrayList<>();
        ArrayList<String> buuId = new ArrayList<>();
        String project_url = BASE_URL + "getDivisionMasterList";
        BU_LIST = "";
        // EHS roles 7 and 13 request divisions for their own employee id. Other users send an
        // empty empId and get a placeholder division with an empty id at index 0.
        if (users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")) {
            BU_LIST = project_url + "?empId=" + users.getEmployee_id();
        } else {
            BU_LIST = project_url + "?empId=";

            DivisionModel divisionModel = new DivisionModel();
            divisionModel.setDiv_id("");
            divisionModel.setDiv_name("Contoso");
            // The placeholder shares buList, which the response loop later fills with every kept
            // unit, so picking it offers all units.
            divisionModel.setBumodel2(buList);

            divisionList.add(divisionModel);
        }


        StringRequest str = new StringRequest(BU_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject obj = new JSONObject(response);
                    String status = obj.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = obj.getJSONArray("divList");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String div_name = jsonObject.optString("fld_segment_name");
                            String did = jsonObject.optString("fld_segment_master_id");

                            DivisionModel divisionModel = new DivisionModel();
                            divisionModel.setDiv_id(did);
                            divisionModel.setDiv_name(div_name);
                            ArrayList<BusinessUnit> divisionBuList = new ArrayList<>();

                            // optJSONArray returns null when buAL is missing, and the loop then
                            // adds no units.
                            JSONArray buaArray = jsonObject.optJSONArray("buAL");
                            for (int j = 0; buaArray != null && j < buaArray.length(); j++) {
                                BusinessUnit bu = new BusinessUnit();
                                JSONObject jsonObject1 = buaArray.getJSONObject(j);
                                String bnid = "";
                                String buName = "";
                                bnid = jsonObject1.optString("fld_business_unit_id", "");
                                buName = jsonObject1.optString("fld_business_unit_name", "");
                                // Units named All, HO, BOT or AL, in any letter case, are skipped;
                                // all other units are kept.
                                if (!buName.equalsIgnoreCase("All")) {
                                    if (!buName.equalsIgnoreCase("HO")) {
                                        if (!buName.equalsIgnoreCase("BOT")) {
                                            if (!buName.equalsIgnoreCase("AL")) {
                                                bu.setId(bnid);
                                                bu.setName(buName);
                                                buList.add(bu);
                                                divisionBuList.add(bu);
                                                // Each division gets its own units; the shared
                                                // buList, which the placeholder division shows,
                                                // collects the units of all divisions.
                                                divisionModel.setBumodel2(divisionBuList);

                                                if (dv_saved.equalsIgnoreCase(did)) {
                                                    // This division is not yet in the list, so the
                                                    // list size is its position, with or without the
                                                    // placeholder division.
                                                    previousDivisionSelection = divisionList.size();
                                                    Log.e("RECEIVED SAVED:", "division at number: " + previousDivisionSelection);
                                                }
                                                if (buSaved.equalsIgnoreCase(bnid)) {
                                                    // The unit's position in its division's list
                                                    // that the business unit spinner shows.
                                                    previousBUSelection = divisionBuList.size() - 1;
                                                }
                                            }
                                        }
                                    }
                                }


                            }
                            // Divisions are appended in response order after any placeholder, so a
                            // list index equals a spinner position.
                            divisionList.add(divisionModel);
                        }
                        // Runs only after every division is parsed; an exception inside the loop
                        // skips it.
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
        str.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(context).add(str);

    }

    /**
     * Fetches one business unit's projects into a new projectList and binds the project spinner
     * through setSpinner(1). Programs named All are skipped, and the position of the saved project
     * id is recorded so it can be restored. The list is replaced before the response arrives, so
     * it stays empty until then.
     */
    private void getProjects(String bu_Id) {

        projectList = new ArrayList<>();
        String project_url = BASE_URL + "getProjectListByBUId?buId=" + bu_Id;
        StringRequest str = new StringRequest(project_url, response -> {
            try {
                JSONObject obj = new JSONObject(response);
                String status = obj.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = obj.getJSONArray("projectList");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        Projects project = new Projects();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String program_id = "";
                        String program_name = "";
                        program_name = jsonObject.optString("fld_program_name", "");
                        if (!program_name.equalsIgnoreCase("All")) {
                            program_id = jsonObject.optString("fld_program_id", "");
                            project.setProjectname(program_name);
                            project.setProjectId(program_id);
                            projectList.add(project);
                            if (projectSaved.equalsIgnoreCase(program_id)) {
                                // The index is taken in the filtered list, so skipped All entries
                                // do not shift it.
                                previousProjSelection = projectList.size() - 1;
                            }
                        }
                    }
                    setSpinner(1);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> Log.e("VolleyError", error.toString()));
        str.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Uses a new queue on the application context; the cache clear below runs right after the
        // request is queued, not after its response.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        //Adding our request to the request queue.
        requestQueue.add(str);

        //Getting our cache from the Volley library.
        Cache cache = requestQueue.getCache();
        //clearing the whole cache.
        cache.clear();

    }

    /**
     * Binds projectList (type 1) or divisionList (type 2) to its spinner; any other value does
     * nothing. The spinner listeners react to the new adapter only when the reported position
     * differs from the last one they handled.
     */
    private void setSpinner(int spinnerType) {

        switch (spinnerType) {

            case 1:
                ArrayAdapter<Projects> projectAdapter = new ArrayAdapter<Projects>(getApplicationContext(), android.R.layout.simple_spinner_item, projectList);
                projectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // attaching data adapter to spinner
                projectSpinner.setAdapter(projectAdapter);
                // The saved project position is applied while buFLAG is at most 1, which covers
                // loads up to the first unit change the listener handles; after a second change it
                // is no longer applied.
                if (buFLAG <= 1) {
                    projectSpinner.setSelection(previousProjSelection);
                }
                break;
            case 2:
                // The raw List cast lets the DivisionModel list fill an adapter declared for
                // DPRSubconMaster, because generics are not checked at runtime. Each row shows its
                // item's toString.
                divAdapter = new ArrayAdapter<DPRSubconMaster>(getApplicationContext(), android.R.layout.simple_spinner_item, (List) divisionList);
                divAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // attaching data adapter to spinner
                divisionSpinner.setAdapter(divAdapter);
                // The saved division position is applied only while no division change has been
                // handled.
                if (divFlag == 0) {
                    divisionSpinner.setSelection(previousDivisionSelection);

                }
                break;
            default:
                break;
        }
    }
}
