/*
 * Shows a 3D column chart of Pending, Approved and Rejected counts for named items, loaded from
 * the server's getPmOveralFuel endpoint through Volley. Every request is built from shared fields:
 * the division, unit and project ids, the role code, the current date range and a paging offset in
 * fuelLimit. Users with role id 8 or 9 first load divisions with their units, then the projects of
 * the chosen unit, and spinner changes trigger a new fetch. Other users fetch at once for the
 * project passed in the intent. The range comes from month, week or today chips or a range picker,
 * and tapping a column opens PmFuelDrilldownActivity for that item.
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
 * All filter state lives in fields so the spinner listeners, network callbacks, picker callback
 * and chart click handler can share it, and getFuel reads those fields afresh on each call.
 */
public class PmFuelDashboardActivity extends AppCompatActivity {

    HIChartView fuelChart;
    /**
     * Read by setFuel when it builds the chart options, so it must be set before the delayed chart
     * build in getFuel runs.
     */
    String fuelSubtitle = "";
    EditText date_et;
    PrimeDatePicker datePicker;
    CoordinatorLayout baseLayout;
    /**
     * An empty string means no filter, and the value is sent as-is in the buId or divId query
     * parameter.
     */
    String buId="",divId="";
    Snackbar snackbar;
    Dialog loadingDialog;
    /**
     * These three come from the intent extras and are passed on unchanged to the drilldown screen.
     */
    Projects projects;
    Users users;
    Permission permission;
    RecyclerView fuelRecycler;
    /**
     * Chip entries built by init, whose ids "0", "1" and "2" select month, week and today in
     * fuelClickListener.
     */
    ArrayList<DPRSubconMaster> timeList;
    /**
     * Query-format date strings, computed once in init with Constants.dateFormat3.
     */
    String firstDay,lastDay,firstDayWeek,lastDayWeek,today;
    String BU_LIST="";
    Spinner buSpinner,projectSpinner,division_spinner;
    /**
     * An empty projectId means all projects, while divSaved is the division id restored from
     * SharedPreferences.
     */
    String projectId="",divSaved="";
    /**
     * The range sent by the chip, spinner and paging paths. init sets it to the current month, and
     * the chips and the picker overwrite it.
     */
    String currentFuelFD = "",currentFuelTD = "";
    /**
     * Restored from the "save_bu" preferences with "0" as the default, then matched against server
     * ids to find the positions to preselect.
     */
    String buSaved = "",projectSaved = "";
    private static final String PICKER_TAG = "fuelDtaePicker";
    /**
     * Role code sent as the role parameter. It stays at the int default 0 when none of the role
     * checks in onCreate match.
     */
    int role;
    private String BASE_URL;
    List<BusinessUnit> buList;
    List<Projects> projectList;
    LinearLayout spinnerLayout;
    Context context;
    ImageView back,fuel_incBtn,fuel_decBtn;
    /**
     * Sent to the drilldown as "type": "1" once a specific unit is chosen and "0" for the "All"
     * unit.
     */
    String drilldownType = "0";
    private String TAG = this.getClass().getSimpleName();
    /**
     * Offset sent as the limit parameter. It moves in steps of 5 and is clamped at 0 by the
     * buttons and by getFuel's failure paths.
     */
    int fuelLimit = 0;
    /**
     * Positions of the saved unit, project and division inside their lists. They are applied only
     * on the first load, which the flags below track.
     */
    int previousBUSelection = 0;
    int previousProjSelection=0;
    /**
     * Count the unit and division selection events so that saved positions stop overriding what
     * the user picks later.
     */
    int buFLAG = 0;
    int divFlag = 0;
    ArrayList<DivisionModel> divisionList;
    ArrayAdapter<DivisionModel> divisionAdapter;
    /**
     * Last seen division position, so a callback for the same position does not rebuild the unit
     * spinner.
     */
    int divisionSelection=0;
    int previousDivisionSelection=0;
    int buSelection;

    DismissDialog dismissDialog = new DismissDialog();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pm_fuel_dashboard);
        context = this;

        division_spinner = findViewById(R.id.division_spinner);
        // Captured before the division spinner has an adapter, as the starting value for the
        // change check below.
        divisionSelection = division_spinner.getSelectedItemPosition();
        division_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {

                // Only a change of position rebuilds the unit spinner, and the saved unit is
                // reapplied only while buFLAG is 0, before any unit selection has fired.
                if (divisionSelection != i){
                    // Once divFlag is above 0, setSpinner(2) no longer restores the saved
                    // division.
                    divFlag++;
                    DivisionModel divisionModel = (DivisionModel) adapterView.getSelectedItem();
                    divId = divisionModel.getDiv_id();

                    ArrayList<BusinessUnit> buUnits = new ArrayList<>();
                    // getBuData attaches a unit list only when a unit passes its name filter, so a
                    // division without one gives an empty list here.
                    if(divisionList.get(i).getBumodel2()!=null){
                        buUnits = (ArrayList<BusinessUnit>) divisionList.get(i).getBumodel2();
                    }

                    ArrayAdapter<BusinessUnit > buidAdapter = new ArrayAdapter<BusinessUnit>(context,R.layout.layout_textview,buUnits);
                    buidAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    // Installing the adapter makes the unit spinner report a selection, and that
                    // unit listener loads projects or refetches the chart.
                    buSpinner.setAdapter(buidAdapter);
                    if (buFLAG == 0){
                        buSpinner.setSelection(previousBUSelection);
                    }
                }
                // Updated after the check, so the next callback compares against this position.
                divisionSelection = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // One dialog shown at the start of each getFuel and dismissed on every response or error
        // path.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Bundle b = getIntent().getExtras();
        if (b!=null){
            projects = (Projects) b.getSerializable("projects");
            users = (Users) b.getSerializable("users");
            permission = (Permission) b.getSerializable("permission");
            BASE_URL = b.getString("BASE_URL");
        }

        // The checks run in order, so a PM role id 17 wins over 15 or 16, and both win over role
        // ids 5, 8 and 9.
        if (users.getPmRoleId().equalsIgnoreCase("17")){
            role = 0;
        }else if (users.getPmRoleId().equalsIgnoreCase("15") || users.getPmRoleId().equalsIgnoreCase("16")){
            role = 1;
        }else if (users.getRoleId().equalsIgnoreCase("5") || users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")){
            role = -1;
        }

        // Starts with a single "All" entry, which getProjects and the unit listener rebuild as the
        // first item.
        projectList = new ArrayList<>();
        projectList.add(new Projects("","All","All","1"));

        fuelChart = findViewById(R.id.fuelChart);
        date_et = findViewById(R.id.date_editText);
        baseLayout = findViewById(R.id.dashDrillDown_baseLayout);
        fuelRecycler = findViewById(R.id.fuelRecycler);
        buSpinner = findViewById(R.id.bu_spinner);
        projectSpinner = findViewById(R.id.project_spinner);
        spinnerLayout = findViewById(R.id.spinner_ll);
        back = findViewById(R.id.fuelDash_back_btn);
        fuel_decBtn = findViewById(R.id.fuel_dec_btn);
        fuel_incBtn = findViewById(R.id.fuel_inc_btn);

        // Must run after date_et is found, because it writes the date text, and before the first
        // getFuel, because it sets currentFuelFD and currentFuelTD.
        init();

        back.setOnClickListener(v->{
            finish();
        });

        // Role ids 8 and 9 get the division, unit and project spinners, and their last choices are
        // restored from preferences.
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")){
            SharedPreferences sharedPref = getSharedPreferences("save_bu",Context.MODE_PRIVATE);
            buSaved = sharedPref.getString("bu","0");
            divSaved = sharedPref.getString("division","0");
            projectSaved = sharedPref.getString("project","0");
            spinnerLayout.setVisibility(View.VISIBLE);
            // Asynchronous, so the spinners are filled and the chart fetched only from its
            // callback chain.
            getBuData();
        }else {
            spinnerLayout.setVisibility(View.GONE);
            // Other users are fixed to the project from the intent and fetch the current month at
            // once.
            projectId = projects.getProjectId();
            getFuel(currentFuelFD,currentFuelTD);
        }

        buSelection = buSpinner.getSelectedItemPosition();

        buSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                // Counts every unit selection, including those fired by a new adapter.
                // setSpinner(1) uses this count to restore the saved project only on the first
                // one.
                buFLAG++;
                // Any filter change goes back to the first page.
                fuelLimit = 0;
                BusinessUnit businessUnit = (BusinessUnit) adapterView.getSelectedItem();
                buId = businessUnit.getId();
                // For a specific unit the chart is refetched from the project listener once
                // getProjects installs the new list.
                if (!buId.equalsIgnoreCase("")){
                    getProjects(buId);
                    drilldownType = "1";
                }else {
                    // For the "All" unit the project filter is cleared, the list reset to "All"
                    // only, and the chart fetched directly before the project spinner is rebuilt.
                    projectId = "";
                    drilldownType = "0";
                    projectList.clear();
                    projectList.add(new Projects("","All","All","1"));
                    getFuel(currentFuelFD,currentFuelTD);
                    setSpinner(1);
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Created once and passed as the picker's starting date each time it opens.
        PrimeCalendar firstDate = CalendarFactory.newInstance(CalendarType.CIVIL, Locale.ENGLISH);

        date_et.setOnClickListener(v->{
            // A new bottom-sheet picker is built on each tap, and the chosen range goes to
            // rangeDaysPickCallback.
            datePicker = PrimeDatePicker.Companion.bottomSheetWith(firstDate)
                    .pickRangeDays(rangeDaysPickCallback)
                    .build();
            datePicker.show(getSupportFragmentManager(), PICKER_TAG);
        });

        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long id) {
                Projects singleProj = (Projects) adapterView.getSelectedItem();
                // A new project resets paging and refetches with the current range.
                fuelLimit = 0;
                projectId = singleProj.getProjectId();
                getFuel(currentFuelFD,currentFuelTD);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        fuel_decBtn.setOnClickListener(v->{
           // Steps back one page and fetches only if the result is still non-negative. For
           // example, at 0 a tap gives -5, which is reset to 0 without a request.
           fuelLimit = fuelLimit - 5;
           if (fuelLimit >= 0){
               getFuel(currentFuelFD,currentFuelTD);
           }else {
               fuelLimit = 0;
           }
        });
        fuel_incBtn.setOnClickListener(v->{
           // No upper bound here, and getFuel steps back by 5 again when the server returns an
           // empty data array.
           fuelLimit = fuelLimit + 5;
           getFuel(currentFuelFD,currentFuelTD);
        });



        // Horizontal strip of range chips.
        fuelRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
        fuelRecycler.setHasFixedSize(true);
        // The adapter reads timeList, which init has already filled, and clicks go to
        // fuelClickListener.
        TimeChipAdapter timeChipAdapter = new TimeChipAdapter(getApplicationContext(),timeList,fuelClickListener);
        timeChipAdapter.notifyDataSetChanged();
        fuelRecycler.setAdapter(timeChipAdapter);

        // Draws an empty five-category chart so the view is not blank before the first response.
        setFuel(new String[5], new Number[5], new Number[5], new Number[5], new String[5]);
    }


    /**
     * Sends one GET with the shared filters and the given range. With respCode 200 and rows it
     * fills parallel arrays and builds the chart after a one-second delay, and with an empty page
     * or another code it steps fuelLimit back by 5, not below 0.
     */
    public void getFuel(String fd,String td){
        loadingDialog.show();
        StringBuilder builder = new StringBuilder();
        builder.append(BASE_URL).append("getPmOveralFuel");
        builder.append("?buId=").append(buId).append("&projectId=").append(projectId);
        builder.append("&empId=").append(users.getEmployee_id()).append("&role=").append(role);
        builder.append("&fromDate=").append(fd).append("&toDate=").append(td);
        builder.append("&limit=").append(fuelLimit).append("&userId=").append(users.getUserId()).append("&divId=").append(divId);
        StringRequest request = new StringRequest(builder.toString(),response -> {
          try {
              JSONObject jsonObject = new JSONObject(response);
              String respCode = jsonObject.getString("respCode");
              if (respCode.equalsIgnoreCase("200")){
                  JSONArray jArray = jsonObject.getJSONArray("data");
                  // Index i of every array describes the same row, which setFuel and its click
                  // handler rely on.
                  if (jArray.length()>0){
                      String[] fuelName = new String[jArray.length()];
                      String[] fuelId = new String[jArray.length()];
                      Number[] fuelPending = new Number[jArray.length()];
                      Number[] fuelApproved = new Number[jArray.length()];
                      Number[] fuelReject = new Number[jArray.length()];
                      for (int i=0;i<jArray.length();i++){
                          JSONObject jsonObject1 = jArray.getJSONObject(i);
                          fuelName[i] = jsonObject1.optString("name");
                          fuelId[i] = jsonObject1.optString("id");
                          // Counts are read as strings with "0.0" as the default and parsed as
                          // floats, so "12" becomes 12.0. A non-numeric value throws and is
                          // handled by the catch below.
                          String pending = jsonObject1.optString("pendingCount","0.0");
                          String approved = jsonObject1.optString("approvedCount","0.0");
                          String rejected = jsonObject1.optString("rejectCount","0.0");

                          fuelPending[i] = Float.parseFloat(pending);
                          fuelApproved[i] = Float.parseFloat(approved);
                          fuelReject[i] = Float.parseFloat(rejected);

                      }
                      // Posts to the current thread's looper, where Volley delivers responses, and
                      // the dialog is dismissed and the chart rebuilt 1000 ms later.
                      Handler handler = new Handler();
                      handler.postDelayed(()->{
                          dismissDialog.dismissProgressDialog(loadingDialog);
                          setFuel(fuelName,fuelPending,fuelApproved,fuelReject,fuelId);
                      },1000);

                  }else {
                      dismissDialog.dismissProgressDialog(loadingDialog);
                      snackbar = Snackbar.make(baseLayout,R.string.end,Snackbar.LENGTH_SHORT);
                      // An empty page undoes the last forward step. For example, an offset of 10
                      // with no rows returns to 5.
                      fuelLimit = fuelLimit - 5;
                      if (fuelLimit < 0){
                          fuelLimit = 0;
                      }
                  }
              }else {
                  dismissDialog.dismissProgressDialog(loadingDialog);
                  // A non-200 code also undoes the step and shows the generic error text.
                  fuelLimit = fuelLimit - 5;
                  if (fuelLimit < 0){
                      fuelLimit = 0;
                  }
                  snackbar = Snackbar.make(baseLayout,R.string.network_else_text,Snackbar.LENGTH_SHORT);
                  snackbar.show();
              }
          }catch (Exception e){
              // Handles both JSON errors and number parsing errors, with a colored snackbar where
              // the API level is at least M.
              dismissDialog.dismissProgressDialog(loadingDialog);
              e.printStackTrace();
              snackbar = Snackbar.make(baseLayout,R.string.network_exception_text,Snackbar.LENGTH_SHORT);
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
              snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
              }
              snackbar.show();
          }
        },error -> {
            // Network and timeout failures leave fuelLimit where it is.
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError",error.toString());
            snackbar = Snackbar.make(baseLayout,R.string.network_error_text,Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });

        // 180000 ms timeout, one retry and a backoff multiplier of 1.0, matching the other
        // requests here.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        requestQueue.add(request);
    }

    /**
     * Expects each chip view's tag to hold its ViewHolder, and maps the chip id to one of the
     * ranges precomputed in init.
     */
    View.OnClickListener fuelClickListener = view -> {

        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
        int pos = holder.getAdapterPosition();
        String fuelType = timeList.get(pos).getId();
        // An id other than 0, 1 or 2 keeps the previous range but still refetches.
        if (fuelType.equalsIgnoreCase("0")){
            currentFuelFD = firstDay;
            currentFuelTD = lastDay;
        }else if(fuelType.equalsIgnoreCase("1")){
            currentFuelFD = firstDayWeek;
            currentFuelTD = lastDayWeek;
        }else if(fuelType.equalsIgnoreCase("2")){
            currentFuelFD = today;
            currentFuelTD = today;
        }
        getFuel(currentFuelFD,currentFuelTD);
        // Set after the request starts, but before the delayed setFuel that reads it.
        fuelSubtitle = Constants.getReadableDate(currentFuelFD)+" to "+Constants.getReadableDate(currentFuelTD);

    };

    /**
     * Rebuilds the whole chart from parallel arrays where index i is one category, and name and id
     * are indexed by the clicked column. Each call replaces the previous chart.
     */
    public void setFuel(String[] name,Number[] pendingCount,Number[] approvedCount,Number[] rejectedCount,String[] id){
            HIOptions options = new HIOptions();
            HIExporting exporting = new HIExporting();
            exporting.setEnabled(false);
            options.setExporting(exporting);

            HICredits credits=new HICredits();
             credits.setEnabled(false);
        options.setCredits(credits);

            HIChart chart = new HIChart();
                chart.setType("column");

             // 3D view with 15-degree alpha and beta, depth 50 and view distance 25.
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
                // The categories come from name, and on the initial empty call these are five null
                // entries.
                xaxis.setCategories(new ArrayList<>(Arrays.asList(name)));
            xaxis.setCrosshair(new HICrosshair());
            ArrayList xAxesItems = new ArrayList() {
                {
                    add(xaxis);
                }
            };
            options.setXAxis(xAxesItems);

            HIYAxis yaxis = new HIYAxis();
            // The y axis starts at 0 whatever the data.
            yaxis.setMin(0);
                yaxis.setTitle(new HITitle());
                yaxis.getTitle().setText("Count -->");

            ArrayList yAxisItems = new ArrayList() {
                {
                    add(yaxis);
                }
            };
            options.setYAxis(yAxisItems);

            HITooltip tooltip = new HITooltip();
                // Shared HTML tooltip that lists every series' value for the hovered category in
                // one table.
                tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
                tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td><td style=\"padding:0\"><b>{point.y} </b></td></tr>");
                tooltip.setFooterFormat("</table>");
            tooltip.setShared(true);
            tooltip.setUseHTML(true);
            options.setTooltip(tooltip);

            HIEvents eventData = new HIEvents();
                // One handler serves all three series, and HIFunction hands it the point
                // properties named in the trailing array, here x and y.
                eventData.setClick(new HIFunction( inserted -> {

                    double x = (double) inserted.getProperty("x");
                        double y = (double) inserted.getProperty("y");
          // round the clicked x value to the nearest category index
          int position;
          // For example, x = 2.7 gives position 3, while x = 2.5 gives 2, because only a fraction
          // above 0.5 rounds up.
          if ((x - (int) x) > 0.5) {
            position = (int) x + 1;
          } else {
            position = (int) x;
          }

            // The drilldown gets the clicked item's id and name, the current drilldown type and
            // range, and the objects received by this screen.
            Intent purposeIntent = new Intent(getApplicationContext(), PmFuelDrilldownActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("id",id[position]);
            bundle.putSerializable("type",drilldownType);
            bundle.putSerializable("name",name[position]);
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",users);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putString("currentFuelFD",currentFuelFD);
            bundle.putString("currentFuelTD",currentFuelTD);
            bundle.putSerializable("permission",permission);
            purposeIntent.putExtras(bundle);
            startActivity(purposeIntent);
                }, new String[]{"x", "y"}));


            // Spacing and border settings applied to every column series.
            HIPlotOptions plotOptions = new HIPlotOptions();
            plotOptions.setColumn(new HIColumn());
            plotOptions.getColumn().setPointPadding(0.2);
                plotOptions.getColumn().setBorderWidth(0);
            options.setPlotOptions(plotOptions);

            // One data-label list, showing each point's y value, is shared by the three series.
            ArrayList<HIDataLabels> dlArray = new ArrayList<>();
              HIDataLabels dataLabels = new HIDataLabels();
                  dataLabels.setEnabled(true);
                  dataLabels.setFormat("{point.y}");
             dlArray.add(dataLabels);

                // Each series takes its data from its own array, in the same category order as
                // name.
                HIColumn pendingColumn = new HIColumn();
                pendingColumn.setName("Pending");
                pendingColumn.setColor(HIColor.initWithHexValue("ffeb3b"));
                pendingColumn.setData(new ArrayList<>(Arrays.asList(pendingCount)));
                pendingColumn.setDataLabels(dlArray);

            HIColumn approvedColumn = new HIColumn();
            approvedColumn.setName("Approved");
            approvedColumn.setColor(HIColor.initWithHexValue("4FA600"));
            approvedColumn.setData(new ArrayList<>(Arrays.asList(approvedCount)));
            approvedColumn.setDataLabels(dlArray);

            HIColumn rejectedColumn = new HIColumn();
            rejectedColumn.setName("Rejected");
            rejectedColumn.setColor(HIColor.initWithHexValue("f44336"));
            rejectedColumn.setData(new ArrayList<>(Arrays.asList(rejectedCount)));
            rejectedColumn.setDataLabels(dlArray);

            pendingColumn.setPoint(new HIPoint());
            approvedColumn.setPoint(new HIPoint());
            rejectedColumn.setPoint(new HIPoint());

            pendingColumn.getPoint().setEvents(eventData);
            approvedColumn.getPoint().setEvents(eventData);
            rejectedColumn.getPoint().setEvents(eventData);

            // This order sets the column order within each category and in the legend: Approved,
            // Pending, then Rejected.
            ArrayList columnItems = new ArrayList() {
                {
                    add(approvedColumn);
                    add(pendingColumn);
                    add(rejectedColumn);
                }
            };
            options.setSeries(columnItems);

            // The new options are set and then the view is reloaded, so the old series do not
            // remain.
            fuelChart.setOptions(options);
            fuelChart.reload();
            fuelChart.redraw();



}

    /**
     * Query dates from the last successful pick. They keep their earlier values, or "" at first,
     * if a parse fails.
     */
    String fd = "",tD = "";
    /**
     * Parses the picker's long date strings, writes the display text and the query range, and
     * fetches with that range.
     */
    private RangeDaysPickCallback rangeDaysPickCallback = (startDate, endDate) -> {
        String displayFrom = "", displayTo = "";
        // Must match the text layout of getLongDateString, or parsing throws and the catch below
        // handles it.
        SimpleDateFormat inputFormat = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
        try {
            Date datef = inputFormat.parse(startDate.getLongDateString());
            if (datef != null) {
                displayFrom = Constants.readDateFormat.format(datef);
                fd = Constants.dateFormat3.format(datef);
            }

            Date datet = inputFormat.parse(endDate.getLongDateString());
            if (datet != null) {
                displayTo = Constants.readDateFormat.format(datet);
                tD = Constants.dateFormat3.format(datet);
            }

        } catch (Exception e) {
            // After a failure the display parts stay empty, but the text is still written and the
            // request still sent.
            e.printStackTrace();
        }
        date_et.setText("From: "+displayFrom+" to "+displayTo);
        currentFuelFD = fd;
        currentFuelTD = tD;
        getFuel(currentFuelFD,currentFuelTD);

        // Set after the request starts and read by the delayed chart build.
        fuelSubtitle = Constants.getReadableDate(currentFuelFD)+" to "+Constants.getReadableDate(currentFuelTD);


    };

    /**
     * Builds the three range chips and computes all date strings from the current date, with the
     * current month as the starting range.
     */
    private void init() {
        timeList = new ArrayList<>();

        Date d = new Date();
        String thisMonth = Constants.monthFormat.format(d);
        // The first chip is labelled with the current month's name, and these ids must match the
        // checks in fuelClickListener.
        timeList.add(new DPRSubconMaster(thisMonth, "0"));
        timeList.add(new DPRSubconMaster("This Week", "1"));
        timeList.add(new DPRSubconMaster("Today", "2"));


        Date fFirstDay = Constants.getFirstDateOfCurrentMonth();
        firstDay = Constants.dateFormat3.format(fFirstDay);
        Date fLastDay = Constants.getLastDateOfCurrentMonth();
        lastDay = Constants.dateFormat3.format(fLastDay);

        Date tmpWeekFirstDay = Constants.getFirstDayOfWeek();
        firstDayWeek = Constants.dateFormat3.format(tmpWeekFirstDay);
        Date tmpLastDay = Constants.getLastDayOfWeek();
        lastDayWeek = Constants.dateFormat3.format(tmpLastDay);

        Date now = new Date();
        today = Constants.dateFormat3.format(now);

        // Shows the starting month range before the user picks anything.
        date_et.setText("From: "+Constants.getReadableDate(firstDay)+" to "+Constants.getReadableDate(lastDay));

        currentFuelFD = firstDay;
        currentFuelTD = lastDay;

        fuelSubtitle = Constants.getReadableDate(currentFuelFD)+" to "+Constants.getReadableDate(currentFuelTD);
    }

    /**
     * Resets the project list to "All", fetches the projects of the given unit, records where the
     * saved project lands, and installs the list in the project spinner.
     */
    private void getProjects(String bu_id) {
        projectList = new ArrayList<>();
        projectList.add(new Projects("","All","All","1"));
        if (!buId.equalsIgnoreCase("")) {
            StringBuilder url = new StringBuilder();
            url.append(BASE_URL).append("getProjectListByBUId");
            url.append("?buId=").append(bu_id);
            StringRequest strRequest = new StringRequest(url.toString(), response -> {
                try {
                    JSONObject jObj = new JSONObject(response);
                    String status = jObj.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jArray = jObj.getJSONArray("projectList");

                        for (int i = 0; i < jArray.length(); i++){
                            Projects projects = new Projects();
                            JSONObject jsonObject= jArray.getJSONObject(i);
                            String projectName = jsonObject.optString("fld_program_name","");
                            // Server entries named "All" are skipped so the local placeholder is
                            // the only one.
                            if (!projectName.equalsIgnoreCase("All")) {
                                String project_id = jsonObject.optString("fld_program_id", "");
                                projects.setProjectname(projectName);
                                projects.setProjectId(project_id);
                                projectList.add(projects);
                                // The index counts the "All" entry. For example, a saved project
                                // that is the third one added sits at index 3.
                                if (projectSaved.equalsIgnoreCase(project_id)){
                                    previousProjSelection = projectList.size()-1;
                                }
                            }

                        }
                            // Runs only on a success status, so on failure the spinner keeps its
                            // previous adapter.
                            setSpinner(1);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            },error -> {
                Log.e("VolleyError",error.toString());
            });
            strRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

            requestQueue.add(strRequest);
            // The response cache of this new queue is cleared right after the request is queued.
            requestQueue.getCache().clear();
        }

    }

    /**
     * Builds the division list, each division with its own unit list, for the division and unit
     * spinners.
     */
    private void getBuData(){
        divisionList = new ArrayList<DivisionModel>();
        buList = new ArrayList<BusinessUnit>();
        ArrayList<BusinessUnit> arrayList = new ArrayList<>();
        BU_LIST = "";

            BU_LIST = BASE_URL+"getDivisionMasterList";

        // EHS role ids 7 and 13 send their employee id. Other users send an empty empId and get a
        // local "JMC" division at position 0 whose only unit is "All".
        if (users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")){
            BU_LIST = BU_LIST+"?empId="+users.getEmployee_id();
        }else{
            BU_LIST = BU_LIST+"?empId=";
            DivisionModel divf = new DivisionModel();
            divf.setDiv_id("");
            divf.setDiv_name("JMC");

            BusinessUnit buf = new BusinessUnit();
            buf.setId("");
            buf.setName("All");
            buList.add(buf);
            arrayList.add(buf);
            divf.setBumodel2(buList);
            divisionList.add(divf);
        }

        StringRequest strReq = new StringRequest(BU_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if(status.equalsIgnoreCase("success")){
                        JSONArray jsonArray = jsonObject.getJSONArray("divList");
                        for (int i = 0; i < jsonArray.length(); i++){
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            // Each server entry becomes one division, whose name and id come from
                            // the segment fields.
                            String div_name = jsonObject1.optString("fld_segment_name");
                            String div_id =  jsonObject1.optString("fld_segment_master_id");
                            DivisionModel divisionModel = new DivisionModel();
                            divisionModel.setDiv_id(div_id);
                            divisionModel.setDiv_name(div_name);

                            // Each division gets its own new unit list with "All" at position 0.
                            buList = new ArrayList<BusinessUnit>();
                            BusinessUnit businessUnit1 = new BusinessUnit();
                            businessUnit1.setId("");
                            businessUnit1.setName("All");
                            buList.add(businessUnit1);

                            JSONArray jsonArray1 = jsonObject1.optJSONArray("buAL");
                            // A division without "buAL" gives a null array here, and the loop
                            // then adds no units.
                            for (int j = 0; jsonArray1 != null && j < jsonArray1.length(); j++){

                                BusinessUnit businessUnit = new BusinessUnit();

                                JSONObject object = jsonArray1.getJSONObject(j);
                                String bu_Name = object.optString("fld_business_unit_name", "");
                                // The units "All", "HO", "AL" and "BOT" are left out.
                                if (!bu_Name.equalsIgnoreCase("All") && !bu_Name.equalsIgnoreCase("HO") && !bu_Name.equalsIgnoreCase("AL") && !bu_Name.equalsIgnoreCase("BOT")) {
                                    String bu_Id = object.optString("fld_business_unit_id", "");
                                    businessUnit.setName(bu_Name);
                                    businessUnit.setId(bu_Id);
                                    buList.add(businessUnit);
                                    divisionModel.setBumodel2(buList);

                                    // The saved division is found only when it has at least one
                                    // unit that passes the name filter, because this check sits
                                    // inside that filter.
                                    if (divSaved.equalsIgnoreCase(div_id)){
                                        Log.e(TAG,"divSaved="+divSaved+"div_id="+div_id+",k="+i);
                                        // This division is not yet in the list, so the list size
                                        // is its position, with or without the "JMC" entry.
                                        previousDivisionSelection = divisionList.size();
                                        Log.e("RECEIVED SAVED:","division at number: "+previousDivisionSelection);
                                    }

                                    // The index is within this division's unit list, with "All" at
                                    // 0. The last match across all divisions wins.
                                    if (buSaved.equalsIgnoreCase(bu_Id)){
                                        previousBUSelection = buList.size()-1;
                                    }

                                }
                            }
                            // Every division is added, including one whose units were all filtered
                            // out.
                            divisionList.add(divisionModel);

                        }
                        // Installed only after all divisions are parsed and only on a success
                        // status.
                        setSpinner(2);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });
        strReq.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(strReq);
    }

    /**
     * Case 1 installs projectList in the project spinner, and case 2 installs divisionList in the
     * division spinner.
     */
    private void setSpinner(int i) {
        switch (i){
            case 1:
                ArrayAdapter<Projects> projectsAdapter = new ArrayAdapter<Projects>(getApplicationContext(),R.layout.layout_textview,projectList);
                projectsAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                projectSpinner.setAdapter(projectsAdapter);
                // The saved project is restored only during the first unit selection, and later
                // unit changes leave the new list at its default position.
                if (buFLAG <= 1){
                projectSpinner.setSelection(previousProjSelection);
                }

                break;

            case 2:
                divisionAdapter = new ArrayAdapter<DivisionModel>(context,R.layout.layout_textview,divisionList);
                divisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                division_spinner.setAdapter(divisionAdapter);
                // The saved division is restored only before the user has changed division.
                if (divFlag==0){
                division_spinner.setSelection(previousDivisionSelection);
                }

                break;
        }
    }
}
