/*
 * Shows a dashboard of six Highcharts charts and a quantity summary list, each loaded by its own
 * GET request built on BASE_URL and redrawn from the parsed JSON. Each chart has a Month/Week/Day
 * spinner that reloads with flag 0 and cursors "0", plus arrow buttons that send flag 1 or 2 with
 * the data and year saved from the first or last entry of the previous response. When pID names a
 * project, WBS groups are fetched so the user can choose what the resource and quantity charts
 * show. onResume starts the loads, and clicking an amount column opens a drill-down activity.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.highsoft.highcharts.common.HIColor;
import com.highsoft.highcharts.common.hichartsclasses.HIBoost;
import com.highsoft.highcharts.common.hichartsclasses.HICSSObject;
import com.highsoft.highcharts.common.hichartsclasses.HIChart;
import com.highsoft.highcharts.common.hichartsclasses.HIColumn;
import com.highsoft.highcharts.common.hichartsclasses.HICredits;
import com.highsoft.highcharts.common.hichartsclasses.HICrosshair;
import com.highsoft.highcharts.common.hichartsclasses.HIDataLabels;
import com.highsoft.highcharts.common.hichartsclasses.HIDrilldown;
import com.highsoft.highcharts.common.hichartsclasses.HIEvents;
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions3d;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIPoint;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HISpline;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;
import com.highsoft.highcharts.core.HIFunction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardManagementGraphFragment extends Fragment {

    /**
     * Set by the constructor or restored from the saved state; its employee id goes into almost
     * every URL and into each saved-selection key.
     */
    private Users users;
    private Projects projects;
    /**
     * Used for every dialog, request queue, shared-preference and resource lookup; after
     * recreation onCreate resets it to the hosting activity.
     */
    private Context context;
    /**
     * Points at the list the latest getDelayReason call fills from its response.
     */
    ArrayList<DashboardDelay> dashboardDelayList;
    ArrayList<DashboardResource> pvaQtyList;
    ArrayList<DashboardResource> resourceList;
    List<DPRSubconMaster> defaultList;
    CoordinatorLayout baseLayout;
    TextView pvaAmtTitle, delayTitle, manpowerLostTitle, resourceTitle, rsTxt, pvaQty_selection, resPVATitle, resPVAWeekTxt, manHrsTypeLabel, monthText, resourceTypeLabel, delayReasonTypeLabel, dashGraph_resource_txt, dashGraph_pvaQty_txt;
    TextView qty_errorTxt;
    Snackbar snackbar;
    /**
     * select holds the amount spinner position (0 month, 1 week, 2 day) and chooses the amount
     * endpoint, the arrow cursors, the series colours and the drill-down type; it starts at 0 and
     * only the amount spinner's listener changes it.
     */
    int i_2 = 0,select;
    ImageView incBtn, decBtn, res_decBtn, res_incBtn, pvaQty_decBtn, pvaQty_incBtn, dR_decBtn, dR_incBtn, mL_decBtn, mL_incBtn, manpresent_incBtn, manpresent_decBtn, trade_incBtn, trade_decBtn;

    HIChartView pvaAmount_chart,pvaQty_chart, delayReason_chart, manHourLost_chart, manpowerPresent_chart;
    Spinner pvaAmount_spinner,  resource_spinner, pvaQty_spinner, delayReason_spinner, manHoursLost_spinner, manpresent_spinner,mainSpinner;
    Button groupSelectBtn,pvaQty_groupSelectBtn;
    /**
     * Every request appends an endpoint name and query string directly after this prefix.
     */
    private String BASE_URL;
    /**
     * Business unit id; onCreateView turns "0" into an empty string, and onResume skips the
     * amount, delay and manpower loads when it is "-1".
     */
    String buId;
    /**
     * Project id; "0" or empty means no single project. onResume rewrites "0" to "", so later
     * checks test both values.
     */
    String pID;
    Dialog dialog;
    CardView dashGraph_resource_cardView, pvaQtyCard;
    /**
     * resPVA_type and resPVAFlag hold the view type and flag of the last manpower request so the
     * trade buttons can repeat it; caseType is 0 when buId arrived as "0" and 1 otherwise, and is
     * passed to the management drill-down.
     */
    int resourceSelection, pvaQtySelection, pvaSelection, delaySelection, manHrsSelection, manpresentSelection,mainSelection,  pvaQty_type = 0, resPVAFlag, resPVA_type, caseType;
    /**
     * Amount and delay cursors: month1, w1/weekY1 and day1 come from the first entry of the last
     * amount response and feed the decrease arrow, month2, w2/weekY2 and day2 from the last entry
     * feed the increase arrow; dR_* and mL_* hold the same first and last data for the two delay
     * charts.
     */
    String month1 = "", month2 = "", w1 = "", w2 = "", day1 = "", day2 = "", weekY1 = "", weekY2 = "", year_delayReason = "0", dR_data1 = "", dR_data2 = "", mL_data1 = "", mL_data2 = "";
    /**
     * Manpower cursors: resPVA_d1/pesPVA_y1 come from entry 0 of the data array and
     * resPVA_d2/pesPVA_y2 from the last entry; resPVA_lastData and resPVA_year remember which pair
     * the last arrow used, and resPVA_label carries the latest period label between loop passes.
     */
    String resPVA_d1 = "0", resPVA_d2 = "0", pesPVA_y1 = "0", pesPVA_y2 = "0", resPVA_label = "", resPVA_lastData = "0", resPVA_year = "";
    String axisLabel = "";
    /**
     * Years of the first and last entries of each delay chart, copied into year_delayReason by the
     * arrow buttons just before getDelayReason builds its URL.
     */
    String dR_year1 = "0", dR_year2 = "0", mL_year1 = "0", mL_year2 = "0";
    Projects selProjects;
    TextView qtyInfoDate_txt, qtyInfoError_txt, qtyInfoHeading_txt;
    RecyclerView qtyInfoRecycler;
    CardView qtyInfo_card;
    DashQtySummaryAdapter qtyInfoAdapter;
    String manHoursAverage;
    /**
     * Offset sent as limit to the trade-wise endpoint; the trade arrows move it in steps of 4 and
     * the code keeps it at 0 or above.
     */
    int tradeLimit = 0;
    /**
     * View type of the resource chart, 0 month, 1 week, 2 day; dR_type and mL_type below use the
     * same numbering for the two delay charts.
     */
    int res_type = 0;
    int dR_type = 0;
    int mL_type = 0;
    int qtyInfo_selection;
    /**
     * Quantity chart cursors: data and year of the first entry for the decrease arrow and of the
     * last entry for the increase arrow.
     */
    String pvaQTYData1 = "0", pvaQTYYear1 = "0", pvaQTYData2 = "0", pvaQTYYear2 = "0";
    Spinner qtyInfo_spinner;
    TextView qtyInfo_month_txt;
    ImageView qtyInfo_decBtn, qtyInfo_incBtn;
    List<DashQtyInfoModel> qtyModelArrayList;
    /**
     * Fallback WBS id for the quantity chart, taken from selProjects and sent while no group is
     * selected.
     */
    String pvaQtySavedWBSID = "";

    GroupSelectionAdapter adapter;
    ArrayList<String> nameList;
    List<ProgramGroup> groups;
    /**
     * One entry per distinct WBS name, built by groupSort; it is the choice list of both selection
     * dialogs.
     */
    ArrayList<DPRSubconMaster> groupList;
    /**
     * Groups picked for the quantity chart; getWBSString(1) joins their ids for the wbsId
     * parameter.
     */
    List<DPRSubconMaster> pvaQtySelectedList;
    /**
     * Fallback WBS id for the resource chart while selectedList is empty.
     */
    String resourcChartSavedWBSID = "";
    /**
     * Comma-joined ids of selectedList, set by saveSelection and read by its POST body.
     */
    String wbsSelection = "";
    /**
     * resData1/resYear1 come from the first resource entry and resData2/resYear2 from the last;
     * year1/year2 are the month cursors of the amount chart.
     */
    String resYear1 = "", resYear2 = "", resData1 = "", resData2 = "", year1 = "", year2 = "";
    /**
     * Division id; each request that sends divId uses "0" when this is null or empty.
     */
    String divid = "";
    /**
     * Set to true once the amount spinner changes and never cleared; from then on an empty amount
     * page draws a blank chart instead of the end-of-records toast.
     */
    boolean hasChanged = false;
    DismissDialog dismissDialog = new DismissDialog();
    Dialog loadingDialog, loadingDialogMonthAmount;
    /**
     * Type sent to the quantity summary endpoint, numbered the other way round from the charts:
     * month 2, week 1, day 0.
     */
    int qtyInfo_type = 2;
    private String TAG = getClass().getSimpleName();
    Gson gson;
    private Permission permission;
    HIChartView resource_chart;

    /**
     * Used when the system recreates the fragment; all arguments are then null until onCreate
     * reads them back from the saved state.
     */
    public DashboardManagementGraphFragment() {
    }

    /**
     * The context is passed in and held here rather than taken from the fragment, so every dialog,
     * request queue and shared-preference call uses this object; a fragment the system recreates
     * gets its values back from the saved instance state and the context from its activity. An
     * empty or "0" pID means there is no single project, and the project-only charts stay hidden.
     */
    public DashboardManagementGraphFragment(Projects selProjects, String BASE_URL, Projects projects, Users users, Context context, Permission permission,String id, String pID, String div_id) {
        this.selProjects = selProjects;
        this.BASE_URL = BASE_URL;
        this.projects = projects;
        this.users = users;
        this.context = context;
        this.permission = permission;
        this.buId = id;
        this.pID = pID;
        this.divid = div_id;
    }

    /**
     * Saves the constructor arguments as strings or serializables; the context is not saved
     * because onCreate takes it from the activity.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("selProjects", selProjects);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("permission", permission);
        outState.putString("buId", buId);
        outState.putString("pID", pID);
        outState.putString("divid", divid);
    }

    /**
     * Restores the saved arguments only when users is null, as after the empty constructor; a
     * fragment built with arguments keeps the ones it was given.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && users == null) {
            selProjects = (Projects) savedInstanceState.getSerializable("selProjects");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            buId = savedInstanceState.getString("buId");
            pID = savedInstanceState.getString("pID");
            divid = savedInstanceState.getString("divid");
            // onCreate runs after the fragment is attached, so getActivity returns the host here.
            context = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("pID received"+pID);
        View view = inflater.inflate(R.layout.fragment_management_graph, container, false);

        // Gson turns the quantity summary arrays into model objects in getQtyInfo.
        gson = new GsonBuilder().create();
        // The monthly amount loader has its own dialog, so its show and dismiss touch only this
        // one, while every other loader shares loadingDialog.
        loadingDialogMonthAmount = new Dialog(context);
        loadingDialogMonthAmount .setContentView(R.layout.dpr_loadingdialog);
        loadingDialogMonthAmount .getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Must exist before getProgramGroups further down, which shows it at once.
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.dpr_loadingdialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        dashGraph_resource_cardView = view.findViewById(R.id.dashGraph_resource_cardView);
        pvaQtyCard = view.findViewById(R.id.dashGraph_pvaQty_cardView);
        dashGraph_pvaQty_txt = view.findViewById(R.id.dashGraph_pvaQty_txt);

        baseLayout = view.findViewById(R.id.dashGraph_baseLayout);
        res_decBtn = view.findViewById(R.id.dashGraph_resource_dec_btn);
        res_incBtn = view.findViewById(R.id.dashGraph_resource_inc_btn);
        resource_chart = view.findViewById(R.id.dashGraph_resource_Graph);
        pvaQty_selection = view.findViewById(R.id.dashGraph_pva_qty_selectionText);
        mainSpinner=view.findViewById(R.id.main_spinner);
        pvaQty_groupSelectBtn = view.findViewById(R.id.dashGraph_pvaQty_btn);
        resource_spinner = view.findViewById(R.id.dashGraph_resource_spinner);

        dashGraph_resource_txt = view.findViewById(R.id.dashGraph_resource_txt);


        pvaAmount_spinner = view.findViewById(R.id.pva_spinner);
        pvaAmount_chart = view.findViewById(R.id.pvaAmount_chart);
        decBtn = view.findViewById(R.id.dashGraph_pva_monthDecrease_btn);
        // Saved resource WBS id of the selected project; getResource sends it while no group is
        // picked.
        resourcChartSavedWBSID=selProjects.getResource_wbsId();
        pvaQty_chart = view.findViewById(R.id.dashGraph_pvaQty_Graph);
        incBtn = view.findViewById(R.id.dashGraph_pva_monthIncrease_btn);
        pvaQty_decBtn = view.findViewById(R.id.dashGraph_qty_dec_btn);
        pvaQty_incBtn = view.findViewById(R.id.dashGraph_qty_inc_btn);
        pvaQty_spinner = view.findViewById(R.id.dashGraph_pvaQty_spinner);
        groupSelectBtn = view.findViewById(R.id.dashGraph_selectGroup_btn);
        dR_decBtn = view.findViewById(R.id.dashGraph_delayReason_dec_btn);
        dR_incBtn = view.findViewById(R.id.dashGraph_delayReason_inc_btn);
        mL_decBtn = view.findViewById(R.id.dashGraph_delayReason_hr_dec_btn);
        pvaQtySelectedList= new ArrayList<>();
        // Starts with the resource-chart picks saved for this employee and project; a null result
        // keeps the empty list, so getResource sends the fallback id until groups load.
        selectedList = new ArrayList<>();
        List<DPRSubconMaster> tempPVAList=new ArrayList<>();
        tempPVAList = Constants.getSavedSelectionList(users.getEmployee_id()+"saved_wbs_selection_list"+pID,context);
        if(tempPVAList!=null) {
            selectedList=tempPVAList;
        }
        // Same for the quantity-chart picks. groupSort reloads both lists once the groups arrive,
        // falling back to the first four groups when nothing is saved.
        pvaQtySelectedList= new ArrayList<>();
        List<DPRSubconMaster> tempList = new ArrayList<>();
        tempList = Constants.getSavedSelectionList(users.getEmployee_id() + "saved_pva_qty_wbs_selection_list"+pID, context);
        if (tempList != null) {
            pvaQtySelectedList=tempList;
        }
        // Groups are fetched only for a single project; without one neither selection button gets
        // a listener, because groupSort binds both.
        if (!pID.equalsIgnoreCase("0") && !pID.equalsIgnoreCase("")) {
            getProgramGroups();
        }
        delayReason_spinner = view.findViewById(R.id.dashGraph_delayReason_spinner);
        mL_incBtn = view.findViewById(R.id.dashGraph_delayReason_hr_inc_btn);
        delayReasonTypeLabel = view.findViewById(R.id.dashGraph_delayReason_week_txt);
        manHrsTypeLabel = view.findViewById(R.id.dashGraph_delayReason_hr_week_txt);
        delayReason_chart = view.findViewById(R.id.dashGraph_delayReasonGraph);
        monthText = view.findViewById(R.id.dashGraph_pva_month_txt);
        manHourLost_chart = view.findViewById(R.id.dashGraph_delayReason_hrGraph);
        manHoursLost_spinner = view.findViewById(R.id.dashGraph_manPower_spinner);
        manpowerPresent_chart = view.findViewById(R.id.dashGraph_resource_pva_Graph);
        manpresent_decBtn = view.findViewById(R.id.dashGraph_resource_pva_dec_btn);
        manpresent_incBtn = view.findViewById(R.id.dashGraph_resource_pva_inc_btn);
        manpresent_spinner = view.findViewById(R.id.dashGraph_resource_pva_spinner);
        trade_decBtn = view.findViewById(R.id.dashGraph_resource_pva_monthDecrease_btn);
        trade_incBtn = view.findViewById(R.id.dashGraph_resource_pva_monthIncrease_btn);
        resPVATitle = view.findViewById(R.id.dashGraph_resource_pva_txt);
        resPVAWeekTxt = view.findViewById(R.id.dashGraph_resource_pva_selectionText);

        pvaAmtTitle = view.findViewById(R.id.dashGraph_dpr_pva_amount_txt);
        delayTitle = view.findViewById(R.id.dashGraph_delay_reason_txt);
        manpowerLostTitle = view.findViewById(R.id.dashGraph_delay_reason_hr_txt);
        rsTxt = view.findViewById(R.id.dashGraph_dpr_pva_amount_rs_text);
        qtyInfoDate_txt = view.findViewById(R.id.dash_Qty_info_date);
        qtyInfoError_txt = view.findViewById(R.id.dash_Qty_info_errorTxt);
        qtyInfoRecycler = view.findViewById(R.id.dash_Qty_info_recycler);
        qtyInfoHeading_txt = view.findViewById(R.id.dash_Qty_info_txt);
        qtyInfo_card = view.findViewById(R.id.dash_Qty_info_cardView);
        resourceTypeLabel = view.findViewById(R.id.dashGraph_resource_week_txt);

        qtyInfo_spinner = view.findViewById(R.id.dash_Qty_info_spinner);
        qtyInfo_decBtn = view.findViewById(R.id.dash_Qty_info_monthDecrease_btn);
        qtyInfo_month_txt = view.findViewById(R.id.dash_Qty_info_month_txt);
        qtyInfo_incBtn = view.findViewById(R.id.dash_Qty_info_monthIncrease_btn);
        // Same saved id as resourcChartSavedWBSID, used as the quantity chart's fallback.
        pvaQtySavedWBSID = selProjects.getResource_wbsId();

        // The summary list starts empty; getQtyInfo sets a new adapter on each successful
        // response.
        qtyInfoRecycler.setLayoutManager(new LinearLayoutManager(context));
        qtyInfoRecycler.setHasFixedSize(true);


        // The arrows page the resource chart with the previous response's cursors: flag 1 with the
        // first entry's data and year, flag 2 with the last entry's.
        res_decBtn.setOnClickListener(v -> getResource(res_type, 1, resData1, resYear1));
        res_incBtn.setOnClickListener(v -> getResource(res_type, 2, resData2, resYear2));

        // createFromAsset reads the font from the app's assets and throws when the file is
        // missing.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/roboto_bolditalic.ttf");
        pvaAmtTitle.setTypeface(typeface);
        delayTitle.setTypeface(typeface);
        manpowerLostTitle.setTypeface(typeface);
        resPVATitle.setTypeface(typeface);


        // init sets the shared adapter, puts the spinners at position 0 and draws empty charts;
        // the positions read below are taken after it, so the listeners treat that position as
        // unchanged.
        init();

        // The quantity arrows page in the current pvaQty_type, with the first or last entry's data
        // and year.
        pvaQty_decBtn.setOnClickListener(v -> getPVAQty(pvaQty_type, 1, pvaQTYData1, pvaQTYYear1));
        pvaQty_incBtn.setOnClickListener(view1 -> getPVAQty(pvaQty_type, 2, pvaQTYData2, pvaQTYYear2));
        // Storing the current position means a callback that reports the same position changes
        // nothing.
        mainSelection=mainSpinner.getSelectedItemPosition();
        // Pushes one view type to every chart spinner by index; each chart's own listener then
        // sees a new position and reloads, so a single pick here can start up to seven requests.
        mainSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (i!=mainSelection) {
                    String selText = adapterView.getSelectedItem().toString();
                    // All spinners share one adapter, so the index chosen here shows the same text
                    // in each of them.
                    if (selText.equalsIgnoreCase("Month View")) {

                        pvaAmount_spinner.setSelection(0);
                        delayReason_spinner.setSelection(0);
                        pvaQty_spinner.setSelection(0);
                        manHoursLost_spinner.setSelection(0);
                        resource_spinner.setSelection(0);
                        manpresent_spinner.setSelection(0);
                        qtyInfo_spinner.setSelection(0);
                    } else if (selText.equalsIgnoreCase("Week View")) {
                        pvaAmount_spinner.setSelection(1);
                        delayReason_spinner.setSelection(1);
                        manHoursLost_spinner.setSelection(1);
                        manpresent_spinner.setSelection(1);
                        pvaQty_spinner.setSelection(1);
                        resource_spinner.setSelection(1);
                        qtyInfo_spinner.setSelection(1);
                    } else if (selText.equalsIgnoreCase("Day View")) {
                        pvaAmount_spinner.setSelection(2);
                        delayReason_spinner.setSelection(2);
                        manHoursLost_spinner.setSelection(2);
                        manpresent_spinner.setSelection(2);
                        pvaQty_spinner.setSelection(2);
                        resource_spinner.setSelection(2);
                        qtyInfo_spinner.setSelection(2);
                    }
                }
                // Stored for every callback so the next different pick is detected.
                mainSelection=i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Each chart spinner follows the same pattern: remember the position, act only when a
        // different one arrives, then store it.
        pvaSelection = pvaAmount_spinner.getSelectedItemPosition();
        pvaAmount_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // hasChanged switches on here, and select decides which endpoint and cursors the
                // amount arrows use from now on.
                if (pvaSelection != i) {
                    hasChanged = true;
                    String selText = adapterView.getSelectedItem().toString();
                    select = adapterView.getSelectedItemPosition();
                    if (selText.equalsIgnoreCase("Month View")) {
                        monthText.setText(R.string.month);
                        // Flag 0 with cursors "0" asks for the starting page; the response
                        // replaces the saved month cursors.
                        getPVAMonthAmount("0", "0", 0);
                    } else if (selText.equalsIgnoreCase("Week View")) {
                        monthText.setText(R.string.week);
                        // Week view starts with week "0" and an empty year; day view starts with
                        // an empty date.
                        getPVAWeekAmount("0", 0, "");
                    } else if (selText.equalsIgnoreCase("Day View")) {
                        monthText.setText(R.string.day);
                        getPVADayAmount("", 0);
                    }
                }
                pvaSelection = i;

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        pvaQtySelection = pvaQty_spinner.getSelectedItemPosition();
        pvaQty_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // pvaQty_type is set before the call so the quantity arrows page in the new view
                // type.
                if (i != pvaQtySelection) {
                    String selText = adapterView.getSelectedItem().toString();
                    if (selText.equalsIgnoreCase("Month View")) {
                        pvaQty_type = 0;
                        getPVAQty(0, 0, "0", "0");
                    } else if (selText.equalsIgnoreCase("Week View")) {
                        pvaQty_type = 1;
                        getPVAQty(1, 0, "0", "0");
                    } else if (selText.equalsIgnoreCase("Day View")) {
                        pvaQty_type = 2;
                        getPVAQty(2, 0, "0", "0");
                    }
                }
                pvaQtySelection = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        resourceSelection = resource_spinner.getSelectedItemPosition();
        resource_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Updates the label and res_type, then reloads the resource chart from its
                // starting page.
                if (i != resourceSelection) {
                    String selText = adapterView.getSelectedItem().toString();
                    if (selText.equalsIgnoreCase("Month View")) {
                        resourceTypeLabel.setText(R.string.month);
                        res_type = 0;
                        getResource(0, 0, "0", "0");
                    } else if (selText.equalsIgnoreCase("Week View")) {
                        resourceTypeLabel.setText(R.string.week);
                        res_type = 1;
                        getResource(1, 0, "0", "0");
                    } else if (selText.equalsIgnoreCase("Day View")) {
                        resourceTypeLabel.setText(R.string.day);
                        res_type = 2;
                        getResource(2, 0, "0", "0");
                    }
                }
                resourceSelection = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // select 0, or any value other than 1 and 2, pages the month view with month1/year1; week
        // uses w1/weekY1 and day uses day1, all with flag 1.
        decBtn.setOnClickListener(v -> {
            if (select==0) {
                getPVAMonthAmount(month1, year1, 1);
            } else if (select==1) {
                getPVAWeekAmount(w1, 1, weekY1);
            } else if (select==2) {
                getPVADayAmount(day1, 1);
            }
            else{
                getPVAMonthAmount(month1, year1, 1);
            } }
        );

        // Same mapping as the decrease arrow, with the last entry's cursors and flag 2.
        incBtn.setOnClickListener(v -> {
            if (select==0) {
                getPVAMonthAmount(month2, year2, 2);
            } else if (select==1) {
                getPVAWeekAmount(w2, 2, weekY2);
            } else if (select==2) {
                getPVADayAmount(day2, 2);
            }
            else
            {
                getPVAMonthAmount(month2, year2, 2);
            }
        });

        // year_delayReason is set first because getDelayReason reads it into the URL; chart 1
        // touches only the delay-reason chart and its dR_* cursors, so the two delay charts page
        // on their own.
        dR_decBtn.setOnClickListener(v -> {
            year_delayReason = dR_year1;
            getDelayReason(1, dR_type, dR_data1, 1);
        });
        dR_incBtn.setOnClickListener(view13 -> {
            year_delayReason = dR_year2;
            getDelayReason(2, dR_type, dR_data2, 1);
        });
        // Chart 2 updates only the man-hours-lost chart and its mL_* cursors.
        mL_decBtn.setOnClickListener(v -> {
            year_delayReason = mL_year1;
            getDelayReason(1, mL_type, mL_data1, 2);
        });
        mL_incBtn.setOnClickListener(v -> {
            year_delayReason = mL_year2;
            getDelayReason(2, mL_type, mL_data2, 2);
        });
        // The flag and cursor pair are stored so the trade buttons can repeat this same page with
        // another offset.
        manpresent_decBtn.setOnClickListener(v -> {
            resPVAFlag = 1;
            resPVA_lastData = resPVA_d1;
            resPVA_year = pesPVA_y1;

            getManpowerPresent(resPVA_type, 1, resPVA_lastData, resPVA_year);
        });


        manpresent_incBtn.setOnClickListener(v -> {
            resPVAFlag = 2;
            resPVA_lastData = resPVA_d2;
            resPVA_year = pesPVA_y2;
            getManpowerPresent(resPVA_type, 2, resPVA_lastData, resPVA_year);
        });
        // Moves the trade window forward by 4 and repeats the last manpower request; if an entry
        // in the reply has no trades, getManpowerPresent takes the 4 back off.
        trade_incBtn.setOnClickListener(v -> {
            tradeLimit = tradeLimit + 4;
            getManpowerPresent(resPVA_type, resPVAFlag, resPVA_lastData, resPVA_year);
        });

        // Example: 4 becomes 0 and reloads; 0 becomes -4, is reset to 0 and sends nothing.
        trade_decBtn.setOnClickListener(v -> {
            tradeLimit = tradeLimit - 4;
            if (tradeLimit >= 0) {
                getManpowerPresent(resPVA_type, resPVAFlag, resPVA_lastData, resPVA_year);
            } else {
                tradeLimit = 0;
            }
        });
        delaySelection = delayReason_spinner.getSelectedItemPosition();
        delayReason_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Flag 0 with chart 1 reloads only the delay-reason chart; year_delayReason keeps
                // whatever value it has and goes into the URL as it is.
                if (i != delaySelection) {
                    String selText = adapterView.getSelectedItem().toString();
                    if (selText.equalsIgnoreCase("Month View")) {
                        delayReasonTypeLabel.setText(R.string.month);
                        dR_type = 0;
                        getDelayReason(0, 0, "0", 1);
                    } else if (selText.equalsIgnoreCase("Week View")) {
                        delayReasonTypeLabel.setText(R.string.week);
                        dR_type = 1;
                        getDelayReason(0, 1, "0", 1);
                    } else if (selText.equalsIgnoreCase("Day View")) {
                        delayReasonTypeLabel.setText(R.string.day);
                        dR_type = 2;
                        getDelayReason(0, 2, "0", 1);
                    }
                }
                delaySelection = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        qtyInfo_selection = qtyInfo_spinner.getSelectedItemPosition();
        qtyInfo_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The summary has no paging, so a change only sets the type and fetches again.
                if (i != qtyInfo_selection) {
                    String selText = adapterView.getSelectedItem().toString();
                    if (selText.equalsIgnoreCase("Month View")) {
                        qtyInfoDate_txt.setText(R.string.month);
                        qtyInfo_type = 2;
                        getQtyInfo();

                    } else if (selText.equalsIgnoreCase("Week View")) {
                        qtyInfoDate_txt.setText(R.string.week);
                        qtyInfo_type = 1;
                        getQtyInfo();

                    } else if (selText.equalsIgnoreCase("Day View")) {
                        qtyInfoDate_txt.setText(R.string.day);
                        qtyInfo_type = 0;
                        getQtyInfo();

                    }
                }
                qtyInfo_selection = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        manHrsSelection = manHoursLost_spinner.getSelectedItemPosition();
        manHoursLost_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Chart 2 reloads only the man-hours-lost chart, from the starting page of the new
                // view type.
                if (i != manHrsSelection) {
                    String selText = adapterView.getSelectedItem().toString();
                    if (selText.equalsIgnoreCase("Month View")) {
                        manHrsTypeLabel.setText(R.string.month);
                        mL_type = 0;
                        getDelayReason(0, 0, "0", 2);
                    } else if (selText.equalsIgnoreCase("Week View")) {
                        manHrsTypeLabel.setText(R.string.week);
                        mL_type = 1;
                        getDelayReason(0, 1, "0", 2);
                    } else if (selText.equalsIgnoreCase("Day View")) {
                        manHrsTypeLabel.setText(R.string.day);
                        mL_type = 2;
                        getDelayReason(0, 2, "0", 2);
                    }
                }

                manHrsSelection = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        manpresentSelection = manpresent_spinner.getSelectedItemPosition();
        manpresent_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Flag and cursors go back to the starting page so later trade clicks repeat that
                // page; tradeLimit keeps its current value.
                if (i != manpresentSelection) {
                    String selText = adapterView.getSelectedItem().toString();
                    if (selText.equalsIgnoreCase("Month View")) {
                        resPVAWeekTxt.setText(R.string.month);
                        resPVA_type = 0;
                        resPVAFlag = 0;
                        resPVA_lastData = "0";
                        resPVA_year = "0";
                        getManpowerPresent(resPVA_type, 0, "0", "0");
                    } else if (selText.equalsIgnoreCase("Week View")) {
                        resPVAWeekTxt.setText(R.string.week);
                        resPVA_type = 1;
                        resPVAFlag = 0;
                        resPVA_lastData = "0";
                        resPVA_year = "0";
                        getManpowerPresent(resPVA_type, 0, "0", "0");
                    } else if (selText.equalsIgnoreCase("Day View")) {
                        resPVAWeekTxt.setText(R.string.day);
                        resPVA_type = 2;
                        resPVAFlag = 0;
                        resPVA_lastData = "0";
                        resPVA_year = "0";
                        getManpowerPresent(resPVA_type, 0, "0", "0");
                    }
                }
                manpresentSelection = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // A "0" business unit becomes an empty buId, which every URL sends as empty except the day
        // amount URL, which maps it back to "0"; caseType keeps the difference for the management
        // drill-down.
        if (buId.equalsIgnoreCase("0")) {
            caseType = 0;
            buId = "";
        } else {
            caseType = 1;
        }

        return view;
    }

    /**
     * Fetches resource counts per WBS for a run of periods and draws one column series per period.
     * type picks month, week or day, flag 0 asks for the starting page, and flags 1 and 2 page
     * from lastData and year. The response's first and last entries become the cursors the
     * resource arrows send next. The loading dialog closes in every path: success, non-success
     * status, parse exception and network error.
     */
    private void getResource(int type, int flag, String lastData, String year) {
        loadingDialog.show();
        resourceList = new ArrayList<>();
        String WBSId = "";
        // The user's picks are sent when there are any; otherwise the project's saved resource WBS
        // id is used.
        if (selectedList.size() > 0) {
            WBSId = getWBSString(0);
        } else {
            WBSId = resourcChartSavedWBSID;
        }
        String div_Id;
        if(divid==null || divid.isEmpty()){
            div_Id = "0";
        }
        else{
            div_Id = divid;
        }
        String RESOURCE_URL = BASE_URL + "getResourceGraphList?" +
                "type=" + type +
                "&projectId=" + pID +
                "&wbsId="+WBSId+
                "&empId=" + users.getEmployee_id() +
                "&role=" + -1 +
                "&flag=" + flag +
                "&year=" + year +
                "&lastData=" + lastData +
                "&divId=" + div_Id;

        StringRequest request = new StringRequest(RESOURCE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject_main = new JSONObject(response);
                    String status = jsonObject_main.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject_main.getJSONArray("data");
                        // The first entry's WBS list fixes the number of categories; an empty data
                        // array makes getJSONObject(0) throw, which lands in the catch and shows
                        // the exception snackbar.
                        JSONObject object = jsonArray.getJSONObject(0);
                        JSONArray valArray = object.getJSONArray("wbsDetails");
                        String[] labelArray = new String[valArray.length()];
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            DashboardResource dashboardResource = new DashboardResource();
                            String year = obj.optString("year", "");
                            String data = obj.optString("data", "");
                            // The first entry gives the decrease cursors and the last the increase
                            // cursors; with one entry both pairs are the same.
                            if (i == 0) {
                                resData1 = data;
                                resYear1 = year;
                            }
                            if (i == jsonArray.length() - 1) {
                                resData2 = data;
                                resYear2 = year;
                            }

                            String label = obj.optString("dataName", "") + " " + year;

                            JSONArray jsonArray1 = obj.getJSONArray("wbsDetails");

                            // One value per WBS for this period; each "resource" string is parsed
                            // as a float, so a non-numeric value throws into the catch.
                            Number[] tempArray = new Number[jsonArray1.length()];
                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject = jsonArray1.getJSONObject(j);
                                tempArray[j] = Float.valueOf(jsonObject.optString("resource", "0"));
                                // Category names come from the first entry only; the later
                                // entries' values are placed under those names by index.
                                if (i == 0) {
                                    labelArray[j] = jsonObject.optString("wbsName", "");
                                } else {
                                    continue;
                                }
                            }


                            String month_label = "";
                            // Month labels parse "dataName year" and reformat it in the short
                            // month format; day labels parse the data field as a date.
                            if (type == 0) {
                                if (!label.equalsIgnoreCase("")) {
                                    Date d = Constants.longMonthFormat.parse(label);
                                    if (d != null) {
                                        month_label = Constants.readShortMonthFormat.format(d);
                                    }
                                }
                            } else if (type == 2) {
                                if (!data.equalsIgnoreCase("")) {
                                    Date d = Constants.shortYearDateFormat.parse(data);
                                    if (d != null) {
                                        month_label = Constants.readShortDateFormat.format(d);
                                    }
                                }
                            } else if (type == 1) {
                                // Example: data "12" and year "2023" give "Week-12, '23"; a year
                                // shorter than two characters throws into the catch.
                                month_label = "Week-" + data + ", '" + year.substring(2);
                            }
                            dashboardResource.setName(month_label);
                            dashboardResource.setValues(tempArray);
                            resourceList.add(dashboardResource);
                        }

                        // The chart is drawn 2 seconds later on a Handler, while the loading
                        // dialog closes at once.
                        new Handler().postDelayed(() -> setRChart(labelArray, resourceList), 2000);
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            View view = snackbar.getView();
                            view.setBackgroundColor(context.getColor(R.color.NotStarted));
                        }

                        snackbar.show();
                    }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    e.printStackTrace();
                    snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View view = snackbar.getView();
                        view.setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());
                snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View view = snackbar.getView();
                    view.setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        // 180 second timeout, one retry and a backoff multiplier of 1; each call also builds a new
        // request queue.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(request);
    }

    /**
     * Builds a column chart whose categories are the WBS names and whose series are the periods in
     * list order, each named by its period label. init calls it with four null labels and an empty
     * list to show an empty chart before data arrives.
     */
    private void setRChart(String[] label, ArrayList<DashboardResource> list) {
        //2D Chart
        HIOptions options_2d = new HIOptions();


        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        options_2d.setBoost(boost);

        HIExporting exporting_2d = new HIExporting();
        exporting_2d.setEnabled(false);
        options_2d.setExporting(exporting_2d);

        HICredits credits_2d = new HICredits();
        credits_2d.setEnabled(false);
        options_2d.setCredits(credits_2d);

        HIChart chart_2d = new HIChart();
        chart_2d.setType("column");
        options_2d.setChart(chart_2d);


        //title
        HITitle title_2d = new HITitle();
        title_2d.setText("");
        options_2d.setTitle(title_2d);

        HISubtitle subtitle_2d = new HISubtitle();
        subtitle_2d.setText("");
        options_2d.setSubtitle(subtitle_2d);

        HIXAxis xaxis = new HIXAxis();
        ArrayList<String> month_xaxis = new ArrayList<>(Arrays.asList(label));
        xaxis.setCategories(month_xaxis);
        HICrosshair crosshair = new HICrosshair();
        xaxis.setCrosshair(crosshair);
        options_2d.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("No. of Resources");
        options_2d.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td><td style=\"padding:0\"><b>{point.y:.1f} </b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options_2d.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        options_2d.setPlotOptions(plotOptions);

        // One data-label setting, showing each column's value, is shared by every series.
        ArrayList arrayList = new ArrayList();
        final HIDataLabels labels_2D = new HIDataLabels();
        labels_2D.setEnabled(true);
        labels_2D.setFormat("{point.y}");
        arrayList.add(labels_2D);

        ArrayList<HISeries> seriesArrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            HIColumn column = new HIColumn();
            DashboardResource dashboardResource = list.get(i);
            column.setName(dashboardResource.getName());
            Number[] values = dashboardResource.getValues();
            column.setDataLabels(arrayList);
            column.setData(new ArrayList<>(Arrays.asList(values)));
            seriesArrayList.add(column);
        }
        options_2d.setSeries(seriesArrayList);
        resource_chart.setOptions(options_2d);

        resource_chart.reload();
        resource_chart.redraw();
    }

    /**
     * Draws the quantity chart as a 3D column chart with two series, Plan from values1 and Actual
     * from values2, over the categories in label; values1[i] and values2[i] sit over label[i].
     * getPVAQty calls it with the first period's WBS data, and init with four null entries for an
     * empty chart.
     */
    public void setQTYCHART2(String[] label, Number[] values1, Number[] values2) {
        HIOptions options = new HIOptions();

        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        options.setBoost(boost);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HIChart chart = new HIChart();
        chart.setType("column");
        // The same 3D angles, view distance and depth are used by the delay-reason chart.
        chart.setOptions3d(new HIOptions3d());
        chart.getOptions3d().setEnabled(true);
        chart.getOptions3d().setAlpha(15);
        chart.getOptions3d().setBeta(15);
        chart.getOptions3d().setViewDistance(25);
        chart.getOptions3d().setDepth(40);
        options.setChart(chart);

        //title
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options.setSubtitle(subtitle);

        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(label)));
        HICrosshair crosshair = new HICrosshair();
        xaxis.setCrosshair(crosshair);
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Quantity");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td><td style=\"padding:0\"><b>{point.y:.1f} </b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        // The one data-label setting is shared by both series.
        ArrayList arrayList = new ArrayList();
        final HIDataLabels labels = new HIDataLabels();
        labels.setEnabled(true);
        labels.setFormat("{point.y}");
        arrayList.add(labels);

        HIColumn column = new HIColumn();
        column.setName("Plan");
        column.setDataLabels(arrayList);
        column.setColor(HIColor.initWithHexValue("0D47A1"));
        column.setData(new ArrayList<>(Arrays.asList(values1)));


        HIColumn column2 = new HIColumn();
        column2.setName("Actual");
        column2.setDataLabels(arrayList);
        column2.setColor(HIColor.initWithHexValue("ff9000"));
        column2.setData(new ArrayList<>(Arrays.asList(values2)));

        options.setSeries(new ArrayList<>(Arrays.asList(column,column2)));

        pvaQty_chart.setOptions(options);

        pvaQty_chart.reload();
        pvaQty_chart.redraw();
    }

    /**
     * Groups picked for the resource chart; getWBSString(0) joins their ids for the wbsId
     * parameter, and saveSelection stores them.
     */
    List<DPRSubconMaster> selectedList;

    /**
     * Binds the quantity chart's group button to a dialog listing groupList with
     * pvaQtySelectedList pre-checked. Confirming stores the picks through saveSelectedListOffLine
     * and reloads the quantity chart. groupSort calls this once the groups exist, so the adapter
     * never gets a null groupList from here.
     */
    private void setPVABtnListener() {
        pvaQty_groupSelectBtn.setOnClickListener(v -> {
            dialog = new Dialog(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.group_select_popup, baseLayout, false);
                RecyclerView recyclerView = view.findViewById(R.id.material_popup_recycler);
                Button btn = view.findViewById(R.id.material_popup_selectBtn);
                EditText editText = view.findViewById(R.id.material_popup_search_et);
                TextView title = view.findViewById(R.id.material_popup_title);
                ImageView materialPopupSearch = view.findViewById(R.id.material_popup_search);
                materialPopupSearch.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));

                // The adapter gets groupList and the current picks; its getSelectedList result
                // replaces pvaQtySelectedList on confirm.
                adapter = new GroupSelectionAdapter(context, groupList, pvaQtySelectedList);
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);

                btn.setOnClickListener(v1 -> {
                    pvaQtySelectedList = adapter.getSelectedList();//PVAQTYList
                    // A null result leaves the dialog open and changes nothing.
                    if (pvaQtySelectedList != null) {
                        // Saves before reloading; the reload passes res_type as the period type,
                        // flag 0 and cursors "0".
                        saveSelectedListOffLine(0);
                        getPVAQty(res_type, 0, "0", "0");
                        dialog.dismiss();
                    }
                });
                dialog.setContentView(view);
                dialog.show();
            }

        });
    }

    /**
     * Saves the quantity-chart picks when they differ from the stored id string. fromGraphNoti 0
     * saves pvaQtySelectedList; any other value saves an empty list while still storing the id
     * string joined from pvaQtySelectedList.
     */
    public void saveSelectedListOffLine(int fromGraphNoti) {

        //Main selected List Saved by WBS ID in Shared Preference
        List<DPRSubconMaster> getSelectedListFromCall = new ArrayList<>();
        if (fromGraphNoti == 0) {
            getSelectedListFromCall = pvaQtySelectedList;
        }

        String resourceWbsId = "";
        resourceWbsId = getWBSString(1);//PVAQTYList

        SharedPreferences prefs3 = context.getSharedPreferences("saved_pva_qty_wbs_selection", Context.MODE_PRIVATE);
        String selectedResourceWbsId = prefs3.getString("pva_qty_wbs_id", null);
        // Writes only when nothing is stored yet or the joined ids differ, ignoring case;
        // confirming the same set again saves nothing and shows no snackbar. The id string uses
        // one key for every project, while the list key includes the employee id and pID.
        if (selectedResourceWbsId == null || (resourceWbsId != null && !(selectedResourceWbsId.equalsIgnoreCase(resourceWbsId)))) {
            SharedPreferences.Editor editor = context.getSharedPreferences("saved_pva_qty_wbs_selection", Context.MODE_PRIVATE).edit();
            editor.putString("pva_qty_wbs_id", resourceWbsId);
            editor.apply();

            Constants.saveArrayList(getSelectedListFromCall, users.getEmployee_id() + "saved_pva_qty_wbs_selection_list" + pID, context);

            Snackbar snackbar = Snackbar.make(baseLayout, "Selection successfully Saved!", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }

    }

    /**
     * Fetches the WBS assignments for this user and project, collects each row's wbsCode as the
     * group name and wbsId as its id, then hands both lists to groupSort. A non-success status
     * shows a toast; a parse exception or network error only closes the dialog and logs.
     */
    public void getProgramGroups() {
        loadingDialog.show();
        groups = new ArrayList<>();
        nameList = new ArrayList<>();
        String GROUP_URL = BASE_URL + "AccountAssignmet?" +
                "userid=" + users.getUserId() +
                "&projectId=" + pID;
        StringRequest request = new StringRequest(GROUP_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    if (status.equalsIgnoreCase("Success")) {
                        JSONArray array = object.getJSONArray("AccountAssignmet");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            ProgramGroup group = new ProgramGroup();
                            String groupName = obj.optString("wbsCode", "");
                            String groupID = obj.optString("wbsId", "");
                            group.setGroupName(groupName);
                            group.setGroupID(groupID);
                            groups.add(group);
                            // nameList keeps each name once, in first-seen order; groups keeps
                            // every row, duplicates included.
                            if (!nameList.contains(groupName)) {
                                nameList.add(groupName);
                            }
                        }

                        // groupSort needs both lists complete, so it runs only after the loop.
                        groupSort();
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Toast.makeText(context, "Error in fetching data from the server! \nPlease check your user rights!", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError:::", error.toString());
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(request);
    }

    /**
     * Merges rows with the same name into one choice, loads each chart's saved picks or the first
     * four choices, and binds both selection buttons. The resource button opens the same kind of
     * dialog as the quantity button, but its confirm saves through saveSelection and reloads the
     * resource chart.
     */
    public void groupSort() {
        groupList = new ArrayList<>();
        defaultList = new ArrayList<>();
        for (int i = 0; i < nameList.size(); i++) {
            String names = nameList.get(i);
            ArrayList<String> idsList = new ArrayList<>();
            for (int j = 0; j < groups.size(); j++) {
                ProgramGroup group = groups.get(j);
                // Names match ignoring case, and an id already collected for the name is not added
                // again.
                if (group.getGroupName().equalsIgnoreCase(names)) {
                    if (!idsList.contains(group.getGroupID())) {
                        idsList.add(group.getGroupID());
                    }
                }
            }

            // Example: rows (A,1), (B,2), (A,3), (A,1) give the entries A with "1,3" and B with
            // "2".
            String ids = TextUtils.join(",", idsList);
            groupList.add(new DPRSubconMaster(names, ids));
        }
        selectedList = new ArrayList<>();
        List<DPRSubconMaster> tempList = new ArrayList<>();
        // Saved picks win over defaults; getDefaultSelection is used only when nothing was saved
        // for this employee and project.
        tempList = Constants.getSavedSelectionList(users.getEmployee_id() + "saved_wbs_selection_list"+pID, context);
        if (tempList != null) {
            selectedList = tempList;
        } else {
            selectedList = getDefaultSelection();
        }
        pvaQtySelectedList = new ArrayList<>();
        List<DPRSubconMaster> tempList2 = new ArrayList<>();
        tempList2 = Constants.getSavedSelectionList(users.getEmployee_id() + "saved_pva_qty_wbs_selection_list"+pID, context);
        if (tempList2 != null) {
            pvaQtySelectedList = tempList2;
        } else {
            pvaQtySelectedList = getDefaultSelection();
        }
        groupSelectBtn.setOnClickListener(v -> {
            dialog = new Dialog(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.group_select_popup, baseLayout, false);
                RecyclerView recyclerView = view.findViewById(R.id.material_popup_recycler);
                Button btn = view.findViewById(R.id.material_popup_selectBtn);
                EditText editText = view.findViewById(R.id.material_popup_search_et);
                TextView title = view.findViewById(R.id.material_popup_title);
                ImageView materialPopupSearch = view.findViewById(R.id.material_popup_search);
                materialPopupSearch.setVisibility(View.GONE);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));

                // The adapter receives the current picks, so the dialog opens with them checked.
                adapter = new GroupSelectionAdapter(context, groupList, selectedList);
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);

                btn.setOnClickListener(v1 -> {
                    // The picks are saved, locally and on the server when they changed, and the
                    // resource chart reloads from the starting page of its current view type.
                    selectedList = adapter.getSelectedList();
                    saveSelection();
                    getResource(res_type, 0, "0", "0");
                    dialog.dismiss();
                });
                dialog.setContentView(view);
                dialog.show();
            }

        });
        // The quantity button is bound only here, after the groups have arrived.
        setPVABtnListener();
    }

    /**
     * Joins the resource-chart picks and, when the string differs from the one stored in shared
     * preferences or none is stored, saves the string and list locally and POSTs them. Matching an
     * already stored string sends nothing and shows no snackbar.
     */
    private void saveSelection() {
        wbsSelection = getWBSString(0);
        SharedPreferences prefs2 = context.getSharedPreferences("saved_wbs_selection", Context.MODE_PRIVATE);
        String selectedWbsId = prefs2.getString("resource_wbs_id", null);
        if (selectedWbsId == null || (wbsSelection != null && !(selectedWbsId.equalsIgnoreCase(wbsSelection)))) {
            SharedPreferences.Editor editor = context.getSharedPreferences("saved_wbs_selection", Context.MODE_PRIVATE).edit();
            editor.putString("resource_wbs_id", wbsSelection);
            editor.apply();
            String listSelected = users.getEmployee_id() + "saved_wbs_selection_list"+pID;
            Constants.saveArrayList(selectedList, listSelected, context);
            // The server answer only picks the snackbar text; a parse failure or network error is
            // logged and shows nothing.
            String CREATE_SELECTION_URL = BASE_URL + "createWbsSelection";
            StringRequest request = new StringRequest(Request.Method.POST, CREATE_SELECTION_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        String status = object.getString("status");
                        if (status.equalsIgnoreCase("Success")) {
                            Snackbar snackbar = Snackbar.make(baseLayout, "Selection successfully Saved!", Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        } else {
                            Snackbar snackbar = Snackbar.make(baseLayout, "Could not save!", Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e("VolleyError:::", error.toString());
                }
            }) {
                // getParams runs when Volley builds the body, so it sends the wbsSelection value
                // current at that time.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("userId", users.getUserId());
                    map.put("empId", users.getEmployee_id());
                    map.put("wbsId", wbsSelection);
                    map.put("projectId", pID);
                    return map;
                }
            };
            request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
            RequestQueue requestQueue = Volley.newRequestQueue(context);
            requestQueue.add(request);
        }
    }

    /**
     * Returns the first four groups, or all of them when fewer exist; example: seven groups give
     * entries 0 to 3, two groups give both.
     */
    private List<DPRSubconMaster> getDefaultSelection() {
        List<DPRSubconMaster> list = new ArrayList<>();
        if (groupList.size() >= 4) {
            for (int i = 0; i < 4; i++) {
                list.add(groupList.get(i));
            }
        } else {
            list.addAll(groupList);
        }
        return list;
    }

    /**
     * Sets the units and card visibility by whether a project is set, then starts every load. Each
     * resume refetches all charts from their starting pages in their current view types, while the
     * saved paging cursors are overwritten by the new responses.
     */
    @Override
    public void onResume() {
        super.onResume();
        // An empty pID is first made "0" so the next check covers both; the no-project branch then
        // stores "", so every resume takes the same path again.
        if (pID.isEmpty()) {
            pID = "0";
        }
        if (pID.equalsIgnoreCase("0")) {
            pID = "";
            // Without a project amounts are shown in crores, which matches the divide-by-100 in
            // the amount loaders; project amounts stay in lakhs.
            rsTxt.setText("(in Rs. Crores)");
            axisLabel = "in Rs. Crores";
            dashGraph_resource_txt.setVisibility(View.GONE);
            dashGraph_resource_cardView.setVisibility(View.GONE);
            dashGraph_pvaQty_txt.setVisibility(View.GONE);
            pvaQtyCard.setVisibility(View.GONE);
            qtyInfo_card.setVisibility(View.GONE);
            qtyInfoHeading_txt.setVisibility(View.GONE);
        } else {
            rsTxt.setText("(in Rs. Lakhs)");
            axisLabel = "in Rs. Lakhs";
            // Project-only loads; the quantity summary is fetched, but both branches set its card
            // and heading to GONE.
            getQtyInfo();
            getResource(res_type, 0, "0", "0");
            getPVAQty(pvaQty_type, 0, "0", "0");

            dashGraph_resource_txt.setVisibility(View.VISIBLE);
            dashGraph_resource_cardView.setVisibility(View.VISIBLE);
            dashGraph_pvaQty_txt.setVisibility(View.VISIBLE);
            pvaQtyCard.setVisibility(View.VISIBLE);
            qtyInfo_card.setVisibility(View.GONE);
            qtyInfoHeading_txt.setVisibility(View.GONE);
        }
        // buId "-1" skips the amount, delay and manpower loads; otherwise the amount endpoint
        // follows select.
        if (!buId.equalsIgnoreCase("-1")) {
            if (select == 1) {
                getPVAWeekAmount("0", 0, "");
            } else if (select == 2) {
                getPVADayAmount("", 0);
            } else {
                getPVAMonthAmount("0", "0", 0);
            }
            // When both delay charts show the same view type one request with chart 0 feeds both;
            // otherwise each gets its own request.
            if (dR_type == mL_type) {
                getDelayReason(0, dR_type, "0", 0);
            } else {
                getDelayReason(0, dR_type, "0", 1);
                getDelayReason(0, mL_type, "0", 2);
            }
            getManpowerPresent(resPVA_type, 0, "0", "0");
        }

    }

    /**
     * Joins the ids of one selection list with commas: 0 picks selectedList, 1 picks
     * pvaQtySelectedList, any other value gives an empty list and returns "". Example: ids "7" and
     * "9" give "7,9".
     */
    private String getWBSString(int fromPVAQTY) {
        List<DPRSubconMaster> tempList = new ArrayList<>();

        if (fromPVAQTY == 0) {
            tempList = selectedList;
        } else if (fromPVAQTY == 1) {
            tempList = pvaQtySelectedList;
        }

        String wbsId = "";
        for (int i = 0; i < tempList.size(); i++) {
            DPRSubconMaster master = tempList.get(i);
            if (!wbsId.equalsIgnoreCase("")) {
                wbsId = wbsId + "," + master.getId();
            } else {
                wbsId = wbsId + master.getId();
            }
        }
        System.out.println("WBSID::::::::" + wbsId);
        return wbsId;
    }

    /**
     * Fetches plan and actual quantities per WBS group and charts the first period of the
     * response. The group ids come from the picks or the saved fallback id, and the label above
     * the chart shows that period. Unlike the resource request, this URL sends no divId.
     */
    private void getPVAQty(int type, int flag, String lastData, String year) {
        loadingDialog.show();
        pvaQtyList = new ArrayList<>();
        String selectedWBS = "";
        if (pvaQtySelectedList.size() > 0) {
            selectedWBS = getWBSString(1);
        } else {
            selectedWBS = pvaQtySavedWBSID;

        }
        String PVAQTY_URL = BASE_URL + "getPlanVsActualQuantityGroupWise?" +
                "type=" + type +
                "&projectId=" + pID +
                "&wbsId="+selectedWBS+
                "&empId=" + users.getEmployee_id() +
                "&role=" + -1 +
                "&flag=" + flag +
                "&year=" + year +
                "&lastData=" + lastData;
        StringRequest request = new StringRequest(PVAQTY_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String label = "";
                try {
                    JSONObject jsonObject_main = new JSONObject(response);
                    String status = jsonObject_main.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject_main.getJSONArray("data");
                        // An empty data array means no page in that direction and shows the end
                        // snackbar.
                        if (jsonArray.length() > 0) {
                        // The loop runs only once and i_2 never changes from 0, so the decrease
                        // cursors come from the first entry. The increase cursors come from the
                        // last entry.
                        for (int i = 0; i < 1; i++) {
                            JSONObject obj = jsonArray.getJSONObject(0);
                            String year = obj.optString("year", "");
                            String data = obj.optString("data", "");
                            if (i_2 == 0) {
                                pvaQTYData1 = data;
                                pvaQTYYear1 = year;
                            }

                            JSONObject lastObject = jsonArray.getJSONObject(jsonArray.length() - 1);
                            pvaQTYData2 = lastObject.optString("data", "");
                            pvaQTYYear2 = lastObject.optString("year", "");

                            String mLabel = obj.optString("dataName", "") + " " + year;

                            JSONArray jsonArray1 = obj.getJSONArray("wbsDetails");
                            String[] tempLabels = new String[jsonArray1.length()];
                            Number[] tempArray = new Number[jsonArray1.length()];
                            Number[] tempArray_2 = new Number[jsonArray1.length()];

                            for (int j = 0; j < jsonArray1.length(); j++) {
                                JSONObject jsonObject = jsonArray1.getJSONObject(j);
                                // planAmount and actualAmount are parsed as floats and become the
                                // Plan and Actual columns.
                                tempArray[j] = Float.valueOf(jsonObject.optString("planAmount", "0"));
                                tempArray_2[j] = Float.valueOf(jsonObject.optString("actualAmount", "0"));
                                if (i_2 == 0) {
                                    String unit = jsonObject.optString("unit", "");
                                    // Example: wbsName "Block A" and unit "m" give the category
                                    // "Block A (m)".
                                    tempLabels[j] = jsonObject.optString("wbsName", "") + " (" + unit + ")";
                                } else {
                                    continue;
                                }

                            }


                            // Month labels are parsed and written back in the same long month
                            // format; day and week labels are built as in getResource.
                            if (type == 0) {
                                if (!mLabel.equalsIgnoreCase("")) {
                                    Date d = Constants.longMonthFormat.parse(mLabel);
                                    if (d != null) {
                                        label = Constants.longMonthFormat.format(d);
                                    }
                                }
                            } else if (type == 2) {
                                if (!data.equalsIgnoreCase("")) {
                                    Date d = Constants.shortYearDateFormat.parse(data);
                                    if (d != null) {
                                        label = Constants.readShortDateFormat.format(d);
                                    }
                                }
                            } else if (type == 1) {
                                label = "Week-" + data + ", '" + year.substring(2);
                            }
                            pvaQty_selection.setText(label);

                            // The chart is drawn 2 seconds later while the dialog closes at once.
                            new Handler().postDelayed(() -> setQTYCHART2(tempLabels, tempArray, tempArray_2), 2000);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT);
                            snackbar.show();
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            View view = snackbar.getView();
                            view.setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    e.printStackTrace();
                    snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View view = snackbar.getView();
                        view.setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());
                snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View view = snackbar.getView();
                    view.setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();

            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue_1 = Volley.newRequestQueue(context);
        requestQueue_1.add(request);
    }

    /**
     * Gives all seven spinners one adapter over the view-type list and draws every chart empty. It
     * must run before onCreateView reads the spinner positions, which the listeners then treat as
     * unchanged.
     */
    private void init() {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.text_layout, Constants.getViewTypeList());
        arrayAdapter.setDropDownViewResource(R.layout.text_layout);
        mainSpinner.setAdapter(arrayAdapter);
        pvaAmount_spinner.setAdapter(arrayAdapter);
        delayReason_spinner.setAdapter(arrayAdapter);
        manHoursLost_spinner.setAdapter(arrayAdapter);
        manpresent_spinner.setAdapter(arrayAdapter);
        pvaQty_spinner.setAdapter(arrayAdapter);
        resource_spinner.setAdapter(arrayAdapter);
        qtyInfo_spinner.setAdapter(arrayAdapter);
        qtyInfo_spinner.setSelection(0);
        mainSpinner.setSelection(0);
        resource_spinner.setSelection(0);
        pvaQty_spinner.setSelection(0);

        // Four null labels and null values give empty placeholder charts until real data arrives.
        String[] tempLabels = new String[4];
        Number[] tempArray = new Number[4];
        Number[] tempArray_2 = new Number[4];
        setRChart(tempLabels, new ArrayList<>());
        setQTYCHART2(tempLabels, tempArray, tempArray_2);
        setPVAAmount(tempLabels, tempLabels, tempLabels, tempArray, tempArray_2);
        setDelayReasonChart(new ArrayList<>());
        setManHoursLostChart(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        // Three null labels with no series leave the manpower chart empty.
        setManpowerPresentChart(new String[3], new ArrayList<>());

    }

    // Plan Vs Actual Monthly Amount Graph
    private void getPVAMonthAmount(String month, String year, int flag) {
        // Fetches monthly plan and actual amounts and draws them through setPVAAmount. month and
        // year are the cursor and flag the direction: 0 starting page, 1 from the first month
        // shown, 2 from the last. The first and last entries of the response become month1/year1
        // and month2/year2. Errors and non-success statuses only close this loader's own dialog.
        loadingDialogMonthAmount.show();
        String div_Id;
        if(divid==null || divid.isEmpty()){
            div_Id = "0";
        }
        else{
            div_Id = divid;
        }
        String MONTHLY_AMOUNT_URL = BASE_URL + "getMonthlyPlanVsActual?" +
                "projectId=" + pID +
                "&month=" + month +
                "&year=" + year +
                "&flag=" + flag +
                "&role=" + -1 + "&empId=" + users.getEmployee_id() +
                "&buId=" + buId +
                "&divId=" + div_Id;
        StringRequest request = new StringRequest(MONTHLY_AMOUNT_URL, response ->{
            try {
                Log.e(TAG, MONTHLY_AMOUNT_URL);
                JSONObject jsonObject_main = new JSONObject(response);
                String status = jsonObject_main.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject_main.getJSONArray("data");
                    if (jsonArray.length() > 0) {
                        // getString throws when monthNo or year is missing; the catch then only
                        // closes the dialog.
                        month1 = jsonArray.getJSONObject(0).getString("monthNo");
                        year1 = jsonArray.getJSONObject(0).getString("year");
                        month2 = jsonArray.getJSONObject(jsonArray.length() - 1).getString("monthNo");
                        year2 = jsonArray.getJSONObject(jsonArray.length() - 1).getString("year");

                        String[] tempLabels = new String[jsonArray.length()];
                        String[] tempYears = new String[jsonArray.length()];
                        String[] tempMonths = new String[jsonArray.length()];
                        Number[] tempArray = new Number[jsonArray.length()];
                        Number[] tempArray_2 = new Number[jsonArray.length()];

                        for (int i = 0; i < jsonArray.length(); i++) {
                            DashboardDPR dpr = new DashboardDPR();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String monthName = jsonObject.optString("monthName", "");
                            String monthNo = jsonObject.optString("monthNo", "");
                            tempMonths[i] = monthNo;
                            String monthYear = jsonObject.optString("year", "");
                            tempYears[i] = monthYear;
                            dpr.setMonth(monthName);
                            dpr.setNumber(monthNo);
                            dpr.setYear(monthYear);

                            // The label is built by Constants.getGraphLabels from "monthName,
                            // year".
                            tempLabels[i] = Constants.getGraphLabels(monthName + ", " + monthYear);

                            double planAmount = Double.parseDouble(jsonObject.optString("plan_amount", "0.00"));
                            double actualAmount = Double.parseDouble(jsonObject.optString("actual_amount", "0.00"));
                            // Without a project, amounts are divided by 100 and rounded to whole
                            // numbers to match the crore labels; example: 1234.0 becomes 12.0.
                            if (pID.equalsIgnoreCase("0") || pID.equalsIgnoreCase("")) {
                                planAmount = Math.round(planAmount / 100.00);
                                actualAmount = Math.round(actualAmount / 100.00);
                            }
                            tempArray[i] = planAmount;
                            tempArray_2[i] = actualAmount;
                            dpr.setTotalPlan(planAmount);
                            dpr.setWeekActual(actualAmount);
                        }
                        // Drawn 1 second later; a click on a column reads the year and month
                        // number at the clicked index.
                        new Handler().postDelayed(() -> setPVAAmount(tempLabels, tempYears, tempMonths, tempArray, tempArray_2), 1000);
                        dismissDialog.dismissProgressDialog(loadingDialogMonthAmount);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialogMonthAmount);
                        // An empty page after the spinner was used draws an empty chart; before
                        // that it only shows the end-of-records toast.
                        if (hasChanged) {
                            String[] tempLabels = new String[4];
                            Number[] tempArray = new Number[4];
                            Number[] tempArray_2 = new Number[4];
                            setPVAAmount(tempLabels, tempLabels, tempLabels, tempArray, tempArray_2);
                        } else {
                            Toast.makeText(context, "You have reached the end of the records", Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    // A non-success status only closes the dialog, with no message.
                    dismissDialog.dismissProgressDialog(loadingDialogMonthAmount);
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialogMonthAmount);
                e.printStackTrace();
            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialogMonthAmount);
            Log.e("VolleyError", error.toString());
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // Built on the application context, and the queue's cache is cleared right after the
        // request is added.
        RequestQueue requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }

    // Plan Vs Actual Weekly Amount Graph
    private void getPVAWeekAmount(String week, int flag, String year) {
        // Fetches weekly plan and actual amounts; week and year are the cursor and flag gives the
        // direction. The first and last entries become w1/weekY1 and w2/weekY2, the weekName field
        // is used as the label as it is, and weekNo feeds the drill-down.
        loadingDialog.show();
        String div_Id;
        if(divid==null || divid.isEmpty()){
            div_Id = "0";
        }
        else{
            div_Id = divid;
        }
        String WEEKLY_AMOUNT_URL = BASE_URL + "getWeeklyPlanVsActual?" +
                "projectId=" + pID +
                "&flag=" + flag +
                "&week=" + week +
                "&role=" + -1 + "&empId=" + users.getEmployee_id() +
                "&buId=" + buId +
                "&year=" + year +"&divId=" + div_Id;
        StringRequest request = new StringRequest(WEEKLY_AMOUNT_URL, response -> {
            try {
                Log.e(TAG, WEEKLY_AMOUNT_URL);
                JSONObject jsonObject_main = new JSONObject(response);
                String status = jsonObject_main.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject_main.getJSONArray("data");
                    if (jsonArray.length() != 0) {
                        // optString reads the cursors, but the loop uses getString, so a missing
                        // weekName, weekNo, year or amount still throws into the catch.
                        w1 = jsonArray.optJSONObject(0).optString("weekNo");
                        w2 = jsonArray.optJSONObject(jsonArray.length() - 1).optString("weekNo");
                        weekY1 = jsonArray.optJSONObject(0).optString("year");
                        weekY2 = jsonArray.optJSONObject(jsonArray.length() - 1).optString("year");

                        String[] tempLabels = new String[jsonArray.length()];
                        String[] tempYears = new String[jsonArray.length()];
                        String[] tempWeeks = new String[jsonArray.length()];
                        Number[] tempArray = new Number[jsonArray.length()];
                        Number[] tempArray_2 = new Number[jsonArray.length()];

                        for (int j = 0; j < jsonArray.length(); j++) {
                            DashboardDPR dpr = new DashboardDPR();

                            String tempLabel = jsonArray.getJSONObject(j).getString("weekName");

                            tempLabels[j] = tempLabel;

                            String weekNo = jsonArray.getJSONObject(j).getString("weekNo");
                            tempWeeks[j] = weekNo;

                            String weekYear = jsonArray.getJSONObject(j).getString("year");
                            tempYears[j] = weekYear;

                            double planAmount = Double.parseDouble(jsonArray.getJSONObject(j).getString("plan_amount"));
                            double actualAmount = Double.parseDouble(jsonArray.getJSONObject(j).getString("actual_amount"));
                            // Same portfolio scaling as the monthly loader: divide by 100, round
                            // to a whole number.
                            if (pID.equalsIgnoreCase("0") || pID.equalsIgnoreCase("")) {
                                planAmount = Math.round(planAmount / 100.00);
                                actualAmount = Math.round(actualAmount / 100.00);
                            }
                            tempArray[j] = planAmount;
                            tempArray_2[j] = actualAmount;
                        }
                        new Handler().postDelayed(() -> setPVAAmount(tempLabels, tempYears, tempWeeks, tempArray, tempArray_2), 1000);
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        if (hasChanged) {
                            String[] tempLabels = new String[4];
                            Number[] tempArray = new Number[4];
                            Number[] tempArray_2 = new Number[4];
                            setPVAAmount(tempLabels, tempLabels, tempLabels, tempArray, tempArray_2);
                        } else {
                            Toast.makeText(context, "You have reached the end of the records", Toast.LENGTH_SHORT).show();
                        }
                    }

                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }

    // Plan Vs Actual Daily Amount Graph
    private void getPVADayAmount(String day, int flag) {
        // Fetches daily plan and actual amounts; day is the date cursor, empty on the starting
        // page, and flag gives the direction. The first and last dates become day1 and day2, and
        // the "days" field of each entry is passed to setPVAAmount in the monthNo slot.
        loadingDialog.show();
        String div_Id;
        if(divid==null || divid.isEmpty()){
            div_Id = "0";
        }
        else{
            div_Id = divid;
        }
        // Empty project and business unit ids become "0" in this URL only.
        String projectId = pID;
        if (projectId.equalsIgnoreCase("")) {
            projectId = "0";
        }
        String businessUnitId = buId;
        if (businessUnitId.equalsIgnoreCase("")) {
            businessUnitId = "0";
        }
        String DAILY_AMOUNT_URL = BASE_URL + "getDailyPlanVsActual?" +
                "projectId=" + projectId +
                "&date=" + day +
                "&flag=" + flag +
                "&divId=" + div_Id +
                "&role=" + -1 + "&empId=" + users.getEmployee_id() +
                "&buId=" + businessUnitId;
        StringRequest request = new StringRequest(Request.Method.GET, DAILY_AMOUNT_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e(TAG, DAILY_AMOUNT_URL);
                    JSONObject jsonObject_main = new JSONObject(response);
                    String status = jsonObject_main.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject_main.getJSONArray("data");

                        if (jsonArray.length() > 0) {
                            day1 = jsonArray.getJSONObject(0).getString("date");
                            day2 = jsonArray.getJSONObject(jsonArray.length() - 1).getString("date");

                            String[] tempLabels = new String[jsonArray.length()];
                            String[] tempYears = new String[jsonArray.length()];
                            String[] tempDays = new String[jsonArray.length()];
                            Number[] tempArray = new Number[jsonArray.length()];
                            Number[] tempArray_2 = new Number[jsonArray.length()];

                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(j);
                                DashboardDPR dpr = new DashboardDPR();

                                String days = jsonObject.optString("days", "");
                                tempDays[j] = days;
                                String date = jsonObject.optString("date", "");
                                // getReadableDate turns the raw date into the axis label; the day
                                // drill-down turns it back with getDateForApi2.
                                String label = Constants.getReadableDate(date, 1);
                                tempLabels[j] = label;
                                double planAmount = Double.parseDouble(jsonObject.optString("plan_amount", "0.00"));
                                double actualAmount = Double.parseDouble(jsonObject.optString("actual_amount", "0.00"));
                                if (pID.equalsIgnoreCase("0") || pID.equalsIgnoreCase("")) {
                                    planAmount = Math.round(planAmount / 100.00);
                                    actualAmount = Math.round(actualAmount / 100.00);
                                }
                                tempArray[j] = planAmount;
                                tempArray_2[j] = actualAmount;
                                // The year is the first four characters of the date; a date
                                // shorter than that throws into the catch.
                                String year = date.substring(0, 4);
                                tempYears[j] = year;

                            }
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setPVAAmount(tempLabels, tempYears, tempDays, tempArray, tempArray_2);
                                }
                            }, 1000);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        } else {
                            // An empty page closes the loading dialog here, like the other amount
                            // loaders.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            if (hasChanged) {
                                String[] tempLabels = new String[4];
                                Number[] tempArray = new Number[4];
                                Number[] tempArray_2 = new Number[4];
                                setPVAAmount(tempLabels, tempLabels, tempLabels, tempArray, tempArray_2);
                            } else {
                                Toast.makeText(context, "You have reached the end of the records", Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        requestQueue.add(request);
        requestQueue.getCache().clear();

    }

    /**
     * Draws the amount chart with Plan and Actual series and a click handler that opens a
     * drill-down for the clicked period. year and monthNo must be at least as long as label, since
     * the handler indexes all three with the same rounded x. The tooltip, data labels and colours
     * depend on pID and select.
     */
    public void setPVAAmount(String[] label, String[] year, String[] monthNo, Number[] values1, Number[] values2) {
        HIOptions options = new HIOptions();

        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        options.setBoost(boost);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HIChart chart = new HIChart();
        chart.setType("column");

        //title
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options.setSubtitle(subtitle);

        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(label)));
        HICrosshair crosshair = new HICrosshair();
        xaxis.setCrosshair(crosshair);
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        yaxis.setMin(0);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Amount -->");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        HITooltip tooltip = new HITooltip();
        String amountFormat;
        // Portfolio tooltips show the rounded crore value; project tooltips show lakhs with two
        // decimals.
        if (pID.equalsIgnoreCase("0") || pID.equalsIgnoreCase("")) {
            amountFormat = "{point.y} Crores";
        } else {
            amountFormat = "{point.y:.2f} Lakhs";
        }
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td><td style=\"padding:0\"><b>Rs. " + amountFormat + "</b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        HIEvents highCharts_Event = new HIEvents();

        highCharts_Event.setClick(new HIFunction(message -> {
            double x = (double) message.getProperty("x");
            double y = (double) message.getProperty("y");
            // round the clicked x position to the nearest category index
            int x_int = (int) x;
            double temp = x - x_int;
            // Example: x 2.6 gives 2 and a remainder of 0.6, so index 3; x 2.5 stays at index 2.
            if (temp > 0.5) {
                x_int = x_int + 1;
            }

            // With a project, the project drill-down gets a Projects built from pID and the
            // clicked label, the user, permission, base URL, the type as a string and the period's
            // year.
            if (!pID.equalsIgnoreCase("") && !pID.equalsIgnoreCase("0")) {
                Intent graph_intent = new Intent(context, DashboardDrillDownActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("projects", new Projects(pID, label[x_int], label[x_int], "1"));
                b.putSerializable("user", users);
                b.putSerializable("permission", permission);
                b.putString("BASE_URL", BASE_URL);
                b.putString("subtitle", label[x_int]);
                b.putString("type", select+"");
                b.putString("year", year[x_int]);
                // The day view converts its label back to an API date; month and week views pass
                // monthNo, which holds the month number, week number or days value.
                if (select==2){
                    b.putString("lastData", Constants.getDateForApi2(label[x_int]));
                }
                else {
                    b.putString("lastData", monthNo[x_int]);
                }
                graph_intent.putExtras(b);
                startActivity(graph_intent);
            } else {
                // Without a project, the management drill-down receives the business unit,
                // division, caseType and pID instead of a Projects object, with the type as an
                // int.
                Intent intent = new Intent(getActivity(), DashboardManagementDrilldown.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", users);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("subtitle", label[x_int]);
                bundle.putSerializable("type", select);
                bundle.putInt("caseType", caseType);
                bundle.putString("div_id",divid);
                bundle.putSerializable("year", year[x_int]);
                bundle.putSerializable("id", buId);
                bundle.putSerializable("pID", pID);
                bundle.putSerializable("user", users);
                bundle.putSerializable("permission", permission);
                if (select==2){
                    bundle.putString("lastData", Constants.getDateForApi2(label[x_int]));
                }
                else {
                    bundle.putString("lastData", monthNo[x_int]);
                }
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, new String[]{"x", "y"}));

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.1);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        ArrayList arrayList = new ArrayList();
        final HIDataLabels labels = new HIDataLabels();
        labels.setEnabled(true);

        // Portfolio values were rounded to whole numbers, so they are shown unformatted; project
        // values get two decimals.
        if (pID.equalsIgnoreCase("0") || pID.equalsIgnoreCase("")) {
            labels.setFormat("{point.y}");
        } else {
            labels.setFormat("{point.y:.2f}");
        }
        arrayList.add(labels);

        HIColumn column = new HIColumn();
        column.setName("Plan");
        column.setDataLabels(arrayList);
        column.setData(new ArrayList<>(Arrays.asList(values1)));


        HIColumn column2 = new HIColumn();
        column2.setName("Actual");
        column2.setDataLabels(arrayList);
        String color1 = "64B5F6";
        String color2 = "4CAF50";
        // Each view type gets its own pair of series colours; select values other than 0, 1 and 2
        // keep the month pair set above.
        if (select==1){
            color1 = "FF9800";
            color2 = "2196f3";
        } else if (select==0){
            color1 = "64B5F6";
            color2 = "4CAF50";
        }
        else if (select==2){
            color1 = "ffeb3b";
            color2 = "4caf50";
        }

        column.setColor(HIColor.initWithHexValue(color1));
        column2.setColor(HIColor.initWithHexValue(color2));

        // Both series share the same click events, so Plan and Actual columns open the same
        // drill-down.
        column.setPoint(new HIPoint());
        column2.setPoint(new HIPoint());
        column.getPoint().setEvents(highCharts_Event);
        column2.getPoint().setEvents(highCharts_Event);

        column2.setData(new ArrayList<>(Arrays.asList(values2)));

        options.setSeries(new ArrayList<>(Arrays.asList(column, column2)));

        pvaAmount_chart.setOptions(options);

        pvaAmount_chart.reload();
        pvaAmount_chart.redraw();
    }

    /**
     * Fetches delay reasons per period and feeds the delay-reason chart, the man-hours-lost chart
     * or both. chart 0 updates both charts and both cursor sets, 1 only the delay-reason chart and
     * dR_*, 2 only the man-hours-lost chart and mL_*. Every path closes the loading dialog, and
     * every failure shows a snackbar.
     */
    private void getDelayReason(int flag, int type, String lastData, int chart) {
        loadingDialog.show();
        ArrayList<String> labelList = new ArrayList<>();
        ArrayList<Number> hoursList = new ArrayList<>();
        ArrayList<Number> avgList = new ArrayList<>();
        ArrayList<DashboardDelay> delayList = new ArrayList<>();
        dashboardDelayList = delayList;
        String div_Id;
        if(divid==null || divid.isEmpty()){
            div_Id = "0";
        }
        else{
            div_Id = divid;
        }
        String MHRS_URL = BASE_URL + "getDashboardDelayReason?" +
                "type=" + type +
                "&projectId=" + pID +
                "&empId=" + users.getEmployee_id() +
                "&role=" + -1 +
                "&flag=" + flag +
                "&year=" + year_delayReason +
                "&lastData=" + lastData +
                "&buId=" + buId +
                "&divId=" + div_Id;
        StringRequest request = new StringRequest(MHRS_URL, response -> {
            try {
                Log.e(TAG, MHRS_URL);
                JSONObject jsonObject_main = new JSONObject(response);
                String status = jsonObject_main.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    // One overall average for the whole response; it is repeated for every period
                    // below.
                    manHoursAverage = jsonObject_main.optString("average");
                    JSONArray jsonArray = jsonObject_main.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        DashboardDelay dashboardDelay = new DashboardDelay();
                        String data = jsonObject.optString("data", "");
                        // Only the cursor set of the chart being updated is changed, so paging one
                        // chart leaves the other's cursors alone.
                        if (i == 0) {
                            if (chart == 0) {
                                dR_data1 = data;
                                mL_data1 = data;
                            } else if (chart == 1) {
                                dR_data1 = data;
                            } else if (chart == 2) {
                                mL_data1 = data;
                            }
                        }
                        if (i == jsonArray.length() - 1) {
                            if (chart == 0) {
                                dR_data2 = data;
                                mL_data2 = data;
                            } else if (chart == 1) {
                                dR_data2 = data;
                            } else if (chart == 2) {
                                mL_data2 = data;
                            }
                        }

                        dashboardDelay.setData(data);
                        String dN = jsonObject.optString("dataName", "");
                        dashboardDelay.setDataName(dN);
                        // year_delayReason is overwritten by each entry and ends as the year of
                        // the last entry. The paging buttons send the year of the edge entry
                        // they page from.
                        year_delayReason = jsonObject.optString("year", "");
                        dashboardDelay.setYear(year_delayReason);
                        if (i == 0) {
                            if (chart != 2) {
                                dR_year1 = year_delayReason;
                            }
                            if (chart != 1) {
                                mL_year1 = year_delayReason;
                            }
                        }
                        if (i == jsonArray.length() - 1) {
                            if (chart != 2) {
                                dR_year2 = year_delayReason;
                            }
                            if (chart != 1) {
                                mL_year2 = year_delayReason;
                            }
                        }

                        List<Delay> list = new ArrayList<>();
                        Double totHrs = 0.0;
                        JSONArray array = jsonObject.getJSONArray("top4");
                        if (array.length() > 0) {
                            for (int j = 0; j < array.length(); j++) {
                                JSONObject obj = array.getJSONObject(j);
                                Delay delay = new Delay();
                                String id = obj.optString("delayId", "");
                                delay.setId(id);
                                String name = obj.optString("delayName", "");
                                delay.setName(name);

                                // The same delayHrs string is stored on the Delay for the
                                // drill-down and summed for the period total.
                                String hrs = obj.optString("delayHrs", "0");
                                delay.setHours(hrs);
                                String w = obj.optString("delayHrs", "0");

                                // A single space counts as 0; example: "2.5", "4" and " " sum to
                                // 6.5 hours.
                                if (w.equalsIgnoreCase(" ")) {
                                    totHrs = totHrs + Double.parseDouble("0");
                                } else {
                                    totHrs = totHrs + Double.parseDouble(w);
                                }

                                list.add(delay);
                            }
                        }
                        String totalHrs = String.valueOf(totHrs);
                        dashboardDelay.setTotalHours(totalHrs);
                        dashboardDelay.setTop4(list);
                        delayList.add(dashboardDelay);
                        String month_label = "";
                        // Month labels parse "dataName year" and reformat it; day labels parse
                        // data; week labels use the last two characters of year, as in
                        // getResource.
                        if (type == 0) {
                            if (!dN.equalsIgnoreCase("")) {
                                Date d = Constants.longMonthFormat.parse(dN + " " + year_delayReason);
                                if (d != null) {
                                    month_label = Constants.readShortMonthFormat.format(d);
                                    labelList.add(month_label);
                                }
                            }

                        } else if (type == 2) {
                            if (!data.equalsIgnoreCase("")) {
                                Date d = Constants.shortYearDateFormat.parse(data);
                                if (d != null) {
                                    month_label = Constants.readShortDateFormat.format(d);
                                    labelList.add(month_label);
                                }
                            }
                        } else if (type == 1) {
                            month_label = "Week-" + data + ", '" + year_delayReason.substring(2);
                            labelList.add(month_label);
                        }


                        // Each period adds its total and the same overall average, so the average
                        // line stays flat at that value; an empty or non-numeric average throws
                        // into the catch.
                        hoursList.add(Float.valueOf(totalHrs));
                        avgList.add(Float.valueOf(manHoursAverage));
                    }
                    // Charts are drawn 2 seconds later from the collected lists, while the dialog
                    // closes at once.
                    if (chart == 0) {
                        new Handler().postDelayed(() -> {
                            setDelayReasonChart(delayList);
                            setManHoursLostChart(labelList, hoursList, avgList);
                        }, 2000);
                    } else if (chart == 1) {
                        new Handler().postDelayed(() -> {
                            setDelayReasonChart(delayList);
                        }, 2000);
                    } else if (chart == 2) {
                        new Handler().postDelayed(() -> {
                            setManHoursLostChart(labelList, hoursList, avgList);
                        }, 2000);
                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);

                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View view = snackbar.getView();
                        view.setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }

            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View view = snackbar.getView();
                    view.setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View view = snackbar.getView();
                view.setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        Volley.newRequestQueue(context).add(request);

    }

    /**
     * Draws one column per period whose height is the period's total lost hours; tapping a column
     * drills down to that period's top delays through the drilldown plugin. Labels are built from
     * dR_type, and each label also serves as the drilldown id linking a column to its detail
     * series.
     */
    private void setDelayReasonChart(ArrayList<DashboardDelay> list) {
        HIOptions options = new HIOptions();

        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        options.setBoost(boost);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        // The drilldown plugin must be listed on the view for the drilldown series to work.
        delayReason_chart.plugins = new ArrayList<>(Arrays.asList("drilldown"));

        HIChart chart = new HIChart();
        chart.setType("column");
        chart.setZoomType("xy");
        chart.setPinchType("xy");
        chart.setOptions3d(new HIOptions3d());
        chart.getOptions3d().setEnabled(true);
        chart.getOptions3d().setAlpha(15);
        chart.getOptions3d().setBeta(15);
        chart.getOptions3d().setViewDistance(25);
        chart.getOptions3d().setDepth(40);
        options.setChart(chart);

        //title
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);


        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(null);
        options.setSubtitle(subtitle);

        HIXAxis xaxis = new HIXAxis();
        xaxis.setType("category");
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis = new HIYAxis();
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Man Hours Lost");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yaxis);
        }});

        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setSeries(new HISeries());
        options.setPlotOptions(plotOptions);

        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:11px\">{series.name}</span><br>");
        tooltip.setPointFormat("<span style=\"color:{point.color}\">{point.name}</span>: <b>{point.y}</b> Hours of total<br/>");
        options.setTooltip(tooltip);

        final HIDrilldown drilldown = new HIDrilldown();

        ArrayList arrayList = new ArrayList();
        final HIDataLabels labels22 = new HIDataLabels();
        labels22.setEnabled(true);
        labels22.setFormat("{point.y}");
        arrayList.add(labels22);

        HIColumn column = new HIColumn();
        column.setName("Weekly Trends");
        column.setColorByPoint(true);

        ArrayList<Map<String, Object>> dynalist = new ArrayList<>();

        ArrayList<HISeries> seriesArrayList4 = new ArrayList();

        for (int m = 0; m < list.size(); m++) {
            DashboardDelay delay = list.get(m);
            Map<String, Object> result = new HashMap<String, Object>();
            String dataName = delay.getDataName();

            String year = delay.getYear();

            String month_label = "";
            if (dR_type == 0) {
                // Example: dataName "January" and year "2024" give "Jan-24"; dataName needs at
                // least three characters and year at least two.
                month_label = dataName.substring(0, 3) + "-" + year.substring(2);
            } else
                if (dR_type == 1) {
                month_label = dataName + " '" + year.substring(2);
            } else if (dR_type == 2) {
                try {
                    Date d = Constants.shortYearDateFormat.parse(delay.getData());
                    if (d != null) {
                        month_label = Constants.readShortDateFormat.format(d);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Because the label doubles as the drilldown id, two periods with the same label share
            // one id.
            result.put("name", month_label);
            result.put("y", Float.valueOf(delay.getTotalHours()));
            result.put("drilldown", month_label);
            dynalist.add(result);

            HIColumn dynaSeries = new HIColumn();
            dynaSeries.setName(month_label);
            dynaSeries.setId(month_label);
            dynaSeries.setDataLabels(arrayList);
            List<Delay> drillList = delay.getTop4();
            ArrayList dynaArray = new ArrayList();
            for (int n = 0; n < drillList.size(); n++) {
                Delay d = drillList.get(n);
                // A single-space hour value becomes 0 in the drill-down, as in the period total.
                if (d.getHours().equalsIgnoreCase(" ")) {
                    dynaArray.add(new Object[]{d.getName(), 0.0});

                } else
                    dynaArray.add(new Object[]{d.getName(), Float.valueOf(d.getHours())});
            }
            dynaSeries.setData(dynaArray);
            seriesArrayList4.add(dynaSeries);

        }
        column.setData(dynalist);
        // colorByPoint cycles through this list, so every column gets the same colour.
        column.setColors(new ArrayList<String>(Arrays.asList("#448aff", "#448aff", "#448aff", "#448aff")));

        options.setSeries(new ArrayList<>(Arrays.asList(column)));
        column.setDataLabels(arrayList);

        drilldown.setSeries(seriesArrayList4);
        options.setDrilldown(drilldown);


        delayReason_chart.setOptions(options);

        delayReason_chart.reload();
        delayReason_chart.redraw();


    }

    /**
     * Draws lost hours as columns on a right-hand axis and the running average as a spline on the
     * left-hand axis, over one category per label. label, hoursList and avgList are expected to
     * match by index; init passes three empty lists for an empty chart.
     */
    private void setManHoursLostChart(ArrayList<String> label, ArrayList<Number> hoursList, ArrayList<Number> avgList) {
        HIOptions options = new HIOptions();

        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        options.setBoost(boost);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HIChart chart = new HIChart();
        chart.setZoomType("xy");
        options.setChart(chart);

        //title
        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(null);

        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(label);
        HICrosshair crosshair = new HICrosshair();
        xaxis.setCrosshair(crosshair);
        options.setXAxis(new ArrayList<HIXAxis>(Collections.singletonList(xaxis)));

        HIYAxis yaxis = new HIYAxis();
        yaxis.setLabels(new HILabels());
        yaxis.getLabels().setFormat("{value}");
        HICSSObject style2 = new HICSSObject();
        style2.setColor("#434348");
        yaxis.getLabels().setStyle(style2);
        yaxis.setTitle(new HITitle());
        yaxis.getTitle().setText("Running Average");
        HICSSObject style3 = new HICSSObject();
        style3.setColor("#434348");
        yaxis.getTitle().setStyle(style3);

        HIYAxis yaxis2 = new HIYAxis();
        yaxis2.setLabels(new HILabels());
        yaxis2.getLabels().setFormat("{value}");
        HICSSObject style4 = new HICSSObject();
        style4.setColor("#7cb5ec");
        yaxis2.getLabels().setStyle(style4);
        yaxis2.setTitle(new HITitle());
        yaxis2.getTitle().setText("Man Hours Lost");
        HICSSObject style5 = new HICSSObject();
        style5.setColor("#7cb5ec");
        yaxis2.getTitle().setStyle(style5);
        yaxis2.setOpposite(true);

        // Axis 0 is the left-hand average axis and axis 1 the opposite hours axis; the series pick
        // them by index.
        options.setYAxis(new ArrayList<>(Arrays.asList(yaxis, yaxis2)));

        HITooltip tooltip = new HITooltip();
        tooltip.setShared(true);
        options.setTooltip(tooltip);

        HILegend legend = new HILegend();
        legend.setLayout("horizontal");
        legend.setAlign("left");
        legend.setX(120);
        legend.setVerticalAlign("top");
        legend.setY(0);
        legend.setFloating(true);
        legend.setBackgroundColor(HIColor.initWithHexValue("FFFFFF"));
        options.setLegend(legend);

        HIColumn column1 = new HIColumn();
        column1.setName("Man Hours Lost");
        column1.setYAxis(1);
        column1.setData(hoursList);
        column1.setTooltip(new HITooltip());
        column1.getTooltip().setValueSuffix(" Hrs.");

        HISpline column2 = new HISpline();
        column2.setName("Running Average");
        column2.setData(avgList);
        column2.setTooltip(new HITooltip());
        column2.getTooltip().setValueSuffix(" Hrs.");

        ArrayList dataLabelList = new ArrayList();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setFormat("{point.y}");
        dataLabelList.add(dataLabels);
        column1.setDataLabels(dataLabelList);


        options.setSeries(new ArrayList<>(Arrays.asList(column1, column2)));

        manHourLost_chart.setOptions(options);

        manHourLost_chart.reload();
        manHourLost_chart.redraw();

    }

    /**
     * Fetches planned and actual manpower per trade for a run of periods, four trades at a time
     * from offset tradeLimit. Entries are read from last to first, so series appear in reverse
     * response order, and the trade names come from the last entry read, index 0. An entry with no
     * trades shows the end snackbar, skips drawing and steps tradeLimit back.
     */
    private void getManpowerPresent(int type, int flag, String lastData, String year) {
        loadingDialog.show();
        ArrayList<DashboardResource> resourceList = new ArrayList<>();
        String div_Id;
        if(divid==null || divid.isEmpty()){
            div_Id = "0";
        }
        else{
            div_Id = divid;
        }
        String TRADE_URL = BASE_URL + "getResourceGraphTradewise?" +
                "type=" + type +
                "&projectId=" + pID +
                "&empId=" + users.getEmployee_id() +
                "&role=" + -1 +
                "&flag=" + flag +
                "&year=" + year +
                "&lastData=" + lastData +
                "&limit=" + tradeLimit +
                "&buId="+buId+
                "&divId="+div_Id;
        StringRequest request = new StringRequest(TRADE_URL, response -> {
            try {
                Log.e(TAG, TRADE_URL);
                JSONObject jsonObject_main = new JSONObject(response);
                String status = jsonObject_main.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject_main.getJSONArray("data");
                    if (jsonArray.length() > 0) {
                        String[] tradeLabelArray = new String[0];
                        boolean continueFlag = true;
                        for (int i = jsonArray.length() - 1; i >= 0; i--) {

                            DashboardResource resource = new DashboardResource();
                            JSONObject innerObj = jsonArray.getJSONObject(i);
                            // Cursors come from entry 0 and the last entry, whatever order the
                            // loop reads them in.
                            if (i == 0) {
                                pesPVA_y1 = innerObj.optString("year", "0");
                                resPVA_d1 = innerObj.optString("data", "0");
                            }

                            if (i == jsonArray.length() - 1) {
                                pesPVA_y2 = innerObj.optString("year", "0");
                                resPVA_d2 = innerObj.optString("data", "0");
                            }


                            String Year = innerObj.optString("year", "0");
                            String data = innerObj.optString("data", "0");
                            String dN = innerObj.optString("dataName") + " " + Year;

                            String month_label = "";
                            // Month labels are "dataName year" as sent; week labels are "Week-data
                            // year"; a day that is empty or fails to parse keeps the previous
                            // resPVA_label.
                            if (type == 0) {
                                resPVA_label = dN;
                            } else if (type == 2) {
                                if (!data.equalsIgnoreCase("")) {
                                    Date d = Constants.shortYearDateFormat.parse(data);
                                    if (d != null) {
                                        month_label = Constants.readShortDateFormat.format(d);
                                        resPVA_label = month_label;
                                    }
                                }
                            } else if (type == 1) {
                                resPVA_label = "Week-" + data + " " + Year;
                            }
                            resource.setName(resPVA_label);
                            JSONArray tradeJsonArray = innerObj.getJSONArray("tradeList");
                            if (tradeJsonArray.length() > 0) {
                                tradeLabelArray = new String[tradeJsonArray.length()];
                                Number[] tradeResourceArray = new Number[tradeJsonArray.length()];
                                Number[] tradeResourceArray2 = new Number[tradeJsonArray.length()];

                                for (int j = 0; j < tradeJsonArray.length(); j++) {
                                    JSONObject tradeObj = tradeJsonArray.getJSONObject(j);
                                    String trade = tradeObj.optString("trade");
                                    String plan = tradeObj.optString("plan");
                                    String actual = tradeObj.optString("actual");

                                    tradeLabelArray[j] = trade;
                                    // Plan and actual strings are parsed as floats and rounded to
                                    // whole counts; example: "12.6" becomes 13.
                                    tradeResourceArray[j] = Math.round(Float.parseFloat(plan));
                                    tradeResourceArray2[j] = Math.round(Float.parseFloat(actual));
                                }
                                resource.setValues(tradeResourceArray);
                                resource.setValues2(tradeResourceArray2);
                                resourceList.add(resource);
                            } else {
                                continueFlag = false;
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT);
                                snackbar.show();
                            }
                        }
                        // Draws 1 second later only when every entry had trades; the labels array
                        // is copied into a final local for the lambda.
                        if (continueFlag) {
                            String[] finalTradeLabelArray = tradeLabelArray;
                            new Handler().postDelayed(() -> setManpowerPresentChart(finalTradeLabelArray, resourceList), 1000);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        } else {
                            // Takes back the +4 from the trade button, floored at 0, so the next
                            // click starts from the last offset that had data.
                            tradeLimit=tradeLimit-4;
                            if(tradeLimit<=0)
                            {
                                tradeLimit=0;
                            }
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View view = snackbar.getView();
                        view.setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }

            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View view = snackbar.getView();
                    view.setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View view = snackbar.getView();
                view.setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(request);
    }

    /**
     * Draws Plan and Actual columns per period over the trade categories. Grouping is off, so each
     * period's two columns overlap, with Actual narrower than Plan through its larger point
     * padding. The point placement moves each period's pair: -0.2 for the first, 0.1 for the
     * second and 0.4 for all later ones.
     */
    private void setManpowerPresentChart(String[] label, ArrayList<DashboardResource> list) {
        HIOptions options = new HIOptions();

        HIBoost boost = new HIBoost();
        boost.setEnabled(true);
        options.setBoost(boost);

        HIExporting exporting = new HIExporting();
        exporting.setEnabled(false);
        options.setExporting(exporting);

        HICredits credits = new HICredits();
        credits.setEnabled(false);
        options.setCredits(credits);

        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HIXAxis xaxis = new HIXAxis();
        xaxis.setCategories(new ArrayList<String>(Arrays.asList(label)));
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xaxis);
        }});

        final HIYAxis yaxis1 = new HIYAxis();
        yaxis1.setMin(0);
        yaxis1.setTitle(new HITitle());
        yaxis1.getTitle().setText("Resource Count");


        final HIYAxis yaxis2 = new HIYAxis();
        yaxis2.setTitle(new HITitle());
        yaxis2.getTitle().setText("Resource Count");
        yaxis2.setOpposite(true);

        // Two axes with the same title; the series set no axis, so all of them are drawn against
        // the first one.
        options.setYAxis(new ArrayList<>(Arrays.asList(yaxis1, yaxis2)));

        HILegend legend = new HILegend();
        legend.setShadow(false);
        options.setLegend(legend);

        HITooltip tooltip = new HITooltip();
        tooltip.setShared(true);
        options.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setGrouping(false);
        plotOptions.getColumn().setShadow(false);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);


        ArrayList<HISeries> seriesArrayList2 = new ArrayList<>();
        for (int i=0;i<list.size();i++)
        {
            HIColumn column=new HIColumn();
            DashboardResource resource=list.get(i);
            column.setName(resource.getName() + " Plan");
            column.setData(new ArrayList<>(Arrays.asList(resource.getValues())));
            seriesArrayList2.add(column);

            HIColumn column2=new HIColumn();
            column2.setName(resource.getName() + " Actual");
            column2.setData(new ArrayList<>(Arrays.asList(resource.getValues2())));

            if (i==0){
                column.setPointPadding(0.3);
                column.setPointPlacement(-0.2);
                column2.setPointPadding(0.4);
                column2.setPointPlacement(-0.2);
            }
            else if (i==1){
                column.setPointPadding(0.3);
                column.setPointPlacement(0.1);
                column2.setPointPadding(0.4);
                column2.setPointPlacement(0.1);
            }
            else {
                column.setPointPadding(0.3);
                column.setPointPlacement(0.4);
                column2.setPointPadding(0.4);
                column2.setPointPlacement(0.4);
            }


            seriesArrayList2.add(column2);

        }
        options.setSeries(seriesArrayList2);

        manpowerPresent_chart.setOptions(options);

        manpowerPresent_chart.reload();
        manpowerPresent_chart.redraw();

    }

    /**
     * Fetches the quantity summary for the current qtyInfo_type and lists it, first a row named
     * after the project holding the projectData quantities, then one row per towerData entry
     * parsed by Gson. A non-success status shows the error text and hides the list; parse and
     * network failures show the exception snackbar.
     */
    public void getQtyInfo() {
        qtyModelArrayList = new ArrayList<>();
        String QTY_INFO_URL = BASE_URL + "getQuantitySummaryInfo?" +
                "type=" + qtyInfo_type +
                "&projectId=" + pID +
                "&empId=" + users.getEmployee_id() +
                "&role="+-1;
        StringRequest request = new StringRequest(QTY_INFO_URL, response -> {
            try {
                Log.e(TAG, QTY_INFO_URL);
                JSONObject jsonObject_main = new JSONObject(response);
                if (jsonObject_main.optString("status").equalsIgnoreCase("success")) {
                    JSONArray helUpJSONArray = jsonObject_main.getJSONArray("projectData");
                    JSONArray towerJSONArray = jsonObject_main.getJSONArray("towerData");
                    DashQtyInfoModel qtyInfoModel = new DashQtyInfoModel();
                    qtyInfoModel.setName(projects.getProjectname());
                    // projectData is parsed into DashQty objects for the project row; towerData is
                    // parsed straight into DashQtyInfoModel objects.
                    qtyInfoModel.setQtyArrayList(Arrays.asList(gson.fromJson(helUpJSONArray.toString(), DashQty[].class)));
                    qtyModelArrayList.add(qtyInfoModel);
                    qtyModelArrayList.addAll(Arrays.asList(gson.fromJson(towerJSONArray.toString(), DashQtyInfoModel[].class)));

                    // A new adapter is set on each successful response instead of updating the old
                    // one.
                    qtyInfoAdapter = new DashQtySummaryAdapter(context, qtyModelArrayList, 0);
                    qtyInfoRecycler.setAdapter(qtyInfoAdapter);
                    qtyInfoRecycler.setVisibility(View.VISIBLE);
                    qtyInfoError_txt.setVisibility(View.GONE);
                    dismissDialog.dismissProgressDialog(loadingDialog);
                } else {
                    qtyInfoError_txt.setVisibility(View.VISIBLE);
                    qtyInfoRecycler.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View view = snackbar.getView();
                    view.setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View view = snackbar.getView();
                view.setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        Volley.newRequestQueue(context).add(request);
    }



}
