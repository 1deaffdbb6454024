/*
 * Builds a project dashboard of plan-versus-actual amounts, delay reasons, man hours lost,
 * resource counts, trade-wise manpower, quantities and a quantity summary list. Each part is
 * fetched from a BASE_URL endpoint with Volley and drawn with MPAndroidChart bar charts or
 * Highcharts views. onCreateView binds the views, wires a Month/Week/Day spinner and a
 * decrease/increase button pair for each chart, and issues each chart's first request when pID is
 * not "0". Each getX method builds a GET URL from project, employee, role, period type, paging
 * flag and period key, then parses the JSON reply. It stores the first and last period keys in
 * fields for the next paging click and hands lists to the matching setX method, which configures
 * and redraws its chart. All requests share one static queue and one loading dialog, and WBS group
 * selections for the resource and quantity charts persist under per-employee, per-project keys.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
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
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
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
import com.highsoft.highcharts.common.hichartsclasses.HIExporting;
import com.highsoft.highcharts.common.hichartsclasses.HILabels;
import com.highsoft.highcharts.common.hichartsclasses.HILegend;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions;
import com.highsoft.highcharts.common.hichartsclasses.HIOptions3d;
import com.highsoft.highcharts.common.hichartsclasses.HIPlotOptions;
import com.highsoft.highcharts.common.hichartsclasses.HISeries;
import com.highsoft.highcharts.common.hichartsclasses.HISpline;
import com.highsoft.highcharts.common.hichartsclasses.HISubtitle;
import com.highsoft.highcharts.common.hichartsclasses.HITitle;
import com.highsoft.highcharts.common.hichartsclasses.HITooltip;
import com.highsoft.highcharts.common.hichartsclasses.HIXAxis;
import com.highsoft.highcharts.common.hichartsclasses.HIYAxis;
import com.highsoft.highcharts.core.HIChartView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.nortavex.Constants.getSavedSelectionList;
import static com.nortavex.Constants.longMonthFormat;
import static com.nortavex.Constants.readDateFormat2;
import static com.nortavex.Constants.readShortDateFormat;
import static com.nortavex.Constants.readShortMonthFormat;
import static com.nortavex.Constants.saveArrayList;
import static com.nortavex.Constants.shortYearDateFormat;

/**
 * The fields below are shared paging memory. Each request writes the keys of the first and last
 * period it got back, so the next button press can ask for the neighbouring periods, and each
 * period type follows the spinner order 0 month, 1 week, 2 day. The quantity summary list is the
 * one exception and uses its own order in qtyInfo_type.
 */
public class DashboardGraphFragment extends Fragment {
    CoordinatorLayout baseLayout;
    BarChart pvaAmount_chart, pvaAmount_dayChart, pvaAmount_monthChart;
    CardView pvaAmount_card;
    TextView pvaAmount_txt, monthText, pvaAmount_rs_text, resPVATitle, pvaQtyTitle;
    ImageView decBtn, incBtn;
    TextView delayReason_title, manhourLost_title, resourceTitle, delayReasonTypeLabel, manHrsTypeLabel, resourceTypeLabel, resPVAWeekTxt, pvaQty_selection;
    HIChartView chartView, manHourLost_chart, resource_chart, resourcePva_chart, pvaQty_chart, qtyChart2;
    Spinner pvaAmount_spinner, delayReason_spinner, manHoursLost_spinner, resource_spinner, dashBoardMain_spinner, resourcePVA_spinner, pvaQty_spinner;
    Spinner groupSelect_spinner;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * No method in this class assigns this field, so it keeps its initial 0. The loops declare
     * their own local i, which shadows it, while getPVAQty reads it explicitly as this.i.
     */
    int i = 0;
    ArrayList<DashboardDPR> pvaDataList;
    ArrayList<DashboardDPR> pvaDayList;
    ArrayList<DashboardDPR> pvaMonthList;
    ArrayList<DashboardDelay> dashboardDelayList;
    ArrayList<DashboardResource> resourceList;
    ArrayList<DashboardResource> pvaQtyList;
    /**
     * Period type picked by each chart's spinner: 0 for Month View, 1 for Week View, 2 for Day
     * View. It is sent as the type parameter of that chart's request, and the paging buttons send
     * it again unchanged, so paging stays in the view the spinner last set.
     */
    int dR_type = 0, mL_type = 0, res_type = 0, resPVA_type = 0, pvaQty_type = 0;
    /**
     * Paging keys. firstWeekNo and the "1" fields hold the first period of the last response and
     * go with the decrease buttons. lastWeekNo and the "2" fields hold the last period and go with
     * the increase buttons.
     */
    String firstWeekNo = "0", lastWeekNo = "0", day1 = "", day2 = "", month1 = "", year1 = "", month2 = "", year2 = "", dR_data1 = "0", dR_data2 = "0";
    /**
     * resPVA_lastData and resPVA_year are the period key that the trade paging buttons resend.
     * resPVA_label is rebuilt for each period while a trade-wise reply is parsed. year_delayReason
     * is read into the year parameter when getDelayReason builds its URL, and manHoursAverage
     * keeps the last "average" value that getDelayReason read.
     */
    String resPVA_lastData = "0", resPVA_year = "0", resPVA_label = "", year_delayReason = "0", manHoursAverage = "";
    /**
     * First and last period keys of the latest resource-chart reply, read by the resource decrease
     * and increase buttons. wbsSelection is the comma-joined WBS id string that saveSelection last
     * built and sent to the server.
     */
    String resYear1 = "", resYear2 = "", resData1 = "", resData2 = "", wbsSelection = "";
    ImageView dR_incBtn, dR_decBtn, mL_incBtn, mL_decBtn, res_incBtn, res_decBtn, resPVA_incBtn, resPVA_decBtn, pvaQty_incBtn, pvaQty_decBtn;
    ImageView tradeDecBtn, tradeIncBtn;
    ArrayList<String> nameList;
    List<ProgramGroup> groups;
    Dialog loadingDialog;
    int month;
    /**
     * Last position seen on each spinner. Listeners compare the new position against these so a
     * callback for the position already shown issues no request. select is different: the
     * pvaAmount listener overwrites it on every callback, and it decides which fetch the PVA
     * paging buttons call.
     */
    int select, mainSelection, delaySelection, manHrsSelection, resourceSelection, pvaSelection, pvaQtySelection;
    private Projects projects;
    private Users users;
    private Context context;
    private Permission permission;
    /**
     * pID gates the initial loads. When it equals "0", onCreateView requests no program groups, no
     * PVA amounts and none of the first chart loads, and the PVA paging buttons do nothing.
     */
    String buId, pID;
    Button groupSelectBtn, pvaQty_groupSelectBtn;
    Dialog dialog;
    GroupSelectionAdapter adapter;
    List<DPRSubconMaster> selectedList, pvaQtySelectedList;
    ArrayList<DPRSubconMaster> groupList;
    List<DPRSubconMaster> defaultList;
    /**
     * Fallback WBS id strings sent when the matching selection list is empty. onCreateView fills
     * both from projects.getResource_wbsId(), so both charts start from the same project-level
     * value.
     */
    String resourcChartSavedWBSID = "", pvaQtySavedWBSID = "";
    private String BASE_URL;
    /**
     * Paging keys for the quantity chart: the "1" values come from the first period of the last
     * reply and feed the decrease button, and the "2" values come from the last period and feed
     * the increase button.
     */
    String pvaQTYData1 = "0", pvaQTYData2 = "0", pvaQTYYear1 = "0", pvaQTYYear2 = "0";
    GsonBuilder builder = new GsonBuilder();
    Gson gson;
    /**
     * Role code appended as the role parameter of every request URL. onCreateView sets it once
     * from the user's roleId.
     */
    int role = 0;
    /**
     * resPVA_d1/pesPVA_y1 and resPVA_d2/pesPVA_y2 hold the first and last period keys of the
     * trade-wise reply. weekY1 and weekY2 hold the years of the first and last weeks of the weekly
     * PVA reply, and the PVA week buttons send them with the week number.
     */
    String resPVA_d1 = "0", resPVA_d2 = "0", pesPVA_y1 = "0", pesPVA_y2 = "0", weekY1 = "", weekY2 = "";
    /**
     * The delay-reason and man-hours charts come from the same endpoint but keep separate keys and
     * years, so paging one chart leaves the other's position alone. The checker argument of
     * getDelayReason decides which of these sets a reply overwrites.
     */
    String mL_data1 = "0", mL_data2 = "0";
    String dR_year1 = "0", dR_year2 = "0", mL_year1 = "0", mL_year2 = "0";
    /**
     * Offset sent as the limit parameter of the trade-wise request. The trade buttons move it in
     * steps of four, and a page whose periods include an empty trade list pulls it back by four,
     * never below zero.
     */
    int tradeLimit = 0;
    /**
     * resPVAFlag records the direction of the last period paging on the trade chart (0 none, 1
     * back, 2 forward), so trade paging repeats that same period request with a new offset.
     * qtyInfo_type uses its own order, 2 month, 1 week, 0 day, because the summary endpoint
     * receives it as given.
     */
    int resPVAFlag = 0, qtyInfo_type = 2;
    LinearLayout chartLayout;
    CardView complianceCard, pvaQtyCard, qtyInfo_card;
    Snackbar snackbar;
    private String divid = "";
    /**
     * Static, so one queue serves every instance of this fragment. getRequestQueue creates it
     * lazily from the application context, which ties its lifetime to the application rather than
     * to a single screen.
     */
    private static RequestQueue sharedQueue;

    TextView qtyInfoDate_txt, qtyInfoHeading_txt, qtyInfoError_txt;
    Spinner qtyInfo_spinner;
    ImageView qtyInfo_decBtn, qtyInfo_incBtn;
    TextView qtyInfo_month_txt;
    RecyclerView qtyInfoRecycler;
    int qtyInfo_selection;
    /**
     * Rebuilt on every getQtyInfo reply. The first entry is the project itself with its
     * projectData rows, followed by one entry per tower parsed straight from towerData.
     */
    List<DashQtyInfoModel> qtyModelArrayList;
    DashQtySummaryAdapter qtyInfoAdapter;

    /**
     * Used when the system recreates the fragment. The dependencies then come from the saved state
     * in onCreate, which depends on them having been written by onSaveInstanceState.
     */
    public DashboardGraphFragment() {
    }

    /**
     * Every dependency comes through this constructor. They are kept in the saved instance state
     * and restored if the system recreates the fragment through the no-argument constructor.
     */
    public DashboardGraphFragment(Projects projects, Users users, String BASE_URL, Context context, Permission permission, String buId, String pID) {
        this.projects = projects;
        this.users = users;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
        this.buId = buId;
        this.pID = pID;
    }

    /**
     * Stores every constructor dependency except context. onCreate takes the context from the
     * hosting activity instead.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
        outState.putString("buId", buId);
        outState.putString("pID", pID);
    }

    /**
     * Restores dependencies only when users is still null, which is the case after the no-argument
     * constructor. A fragment built with the full constructor keeps the objects it was given even
     * if a bundle is present.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            buId = savedInstanceState.getString("buId");
            pID = savedInstanceState.getString("pID");
            context = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dash_graph, container, false);

        // The builder has no custom settings, so this Gson is used as a plain mapper by
        // getQtyInfo.
        gson = builder.create();

        // Maps the user's roleId to the role code: "2" gives 0, "3" gives 1, "4" gives 2, and "5",
        // "8" or "9" give -1. Any other roleId leaves the field at its default 0, the same code as
        // "2".
        String roleID = users.getRoleId();
        if (roleID.equalsIgnoreCase("2")) {
            role = 0;
        } else if (roleID.equalsIgnoreCase("3")) {
            role = 1;
        } else if (roleID.equalsIgnoreCase("4")) {
            role = 2;
        } else if (roleID.equalsIgnoreCase("5") || roleID.equalsIgnoreCase("8") || roleID.equalsIgnoreCase("9")) {
            role = -1;
        }

        // Both charts fall back to the same project-level WBS id until a selection list is
        // restored or chosen.
        resourcChartSavedWBSID = projects.getResource_wbsId();
        pvaQtySavedWBSID = projects.getResource_wbsId();

        baseLayout = view.findViewById(R.id.dashGraph_baseLayout);
        chartLayout = view.findViewById(R.id.dashGraph_linearLayout);
        pvaAmount_rs_text = view.findViewById(R.id.dashGraph_dpr_pva_amount_rs_text);
        pvaAmount_card = view.findViewById(R.id.dashGraph_dpr_pva_amount_cardView);
        pvaAmount_txt = view.findViewById(R.id.dashGraph_dpr_pva_amount_txt);
        pvaAmount_chart = view.findViewById(R.id.dashGraph_dpr_pva_amount_acv);
        monthText = view.findViewById(R.id.dashGraph_pva_month_txt);
        decBtn = view.findViewById(R.id.dashGraph_pva_monthDecrease_btn);
        incBtn = view.findViewById(R.id.dashGraph_pva_monthIncrease_btn);
        pvaAmount_spinner = view.findViewById(R.id.dashGraph_pva_spinner);
        pvaAmount_dayChart = view.findViewById(R.id.dashGraph_dpr_pva_amount_daywise);
        pvaAmount_monthChart = view.findViewById(R.id.dashGraph_dpr_pva_amount_monthwise);

        delayReason_title = view.findViewById(R.id.dashGraph_delay_reason_txt);
        manhourLost_title = view.findViewById(R.id.dashGraph_delay_reason_hr_txt);
        resourceTitle = view.findViewById(R.id.dashGraph_resource_txt);

        chartView = view.findViewById(R.id.dashGraph_delayReasonGraph);
        manHourLost_chart = view.findViewById(R.id.dashGraph_delayReason_hrGraph);
        resource_chart = view.findViewById(R.id.dashGraph_resource_Graph);

        delayReason_spinner = view.findViewById(R.id.dashGraph_delayReason_spinner);
        manHoursLost_spinner = view.findViewById(R.id.dashGraph_manPower_spinner);
        resource_spinner = view.findViewById(R.id.dashGraph_resource_spinner);
        dashBoardMain_spinner = view.findViewById(R.id.dashGraph_main_spinner);
        groupSelect_spinner = view.findViewById(R.id.dashGraph_groupSelect_spinner);

        delayReasonTypeLabel = view.findViewById(R.id.dashGraph_delayReason_week_txt);
        manHrsTypeLabel = view.findViewById(R.id.dashGraph_delayReason_hr_week_txt);
        resourceTypeLabel = view.findViewById(R.id.dashGraph_resource_week_txt);

        groupSelectBtn = view.findViewById(R.id.dashGraph_selectGroup_btn);

        dR_decBtn = view.findViewById(R.id.dashGraph_delayReason_dec_btn);
        dR_incBtn = view.findViewById(R.id.dashGraph_delayReason_inc_btn);

        mL_decBtn = view.findViewById(R.id.dashGraph_delayReason_hr_dec_btn);
        mL_incBtn = view.findViewById(R.id.dashGraph_delayReason_hr_inc_btn);
        res_decBtn = view.findViewById(R.id.dashGraph_resource_dec_btn);
        res_incBtn = view.findViewById(R.id.dashGraph_resource_inc_btn);

        resourcePva_chart = view.findViewById(R.id.dashGraph_resource_pva_Graph);
        resourcePVA_spinner = view.findViewById(R.id.dashGraph_resource_pva_spinner);
        tradeDecBtn = view.findViewById(R.id.dashGraph_resource_pva_monthDecrease_btn);
        tradeIncBtn = view.findViewById(R.id.dashGraph_resource_pva_monthIncrease_btn);
        resPVA_decBtn = view.findViewById(R.id.dashGraph_resource_pva_dec_btn);
        resPVA_incBtn = view.findViewById(R.id.dashGraph_resource_pva_inc_btn);
        resPVATitle = view.findViewById(R.id.dashGraph_resource_pva_txt);
        resPVAWeekTxt = view.findViewById(R.id.dashGraph_resource_pva_selectionText);

        pvaQty_spinner = view.findViewById(R.id.dashGraph_pvaQty_spinner);
        pvaQty_decBtn = view.findViewById(R.id.dashGraph_qty_dec_btn);
        pvaQty_incBtn = view.findViewById(R.id.dashGraph_qty_inc_btn);
        pvaQtyTitle = view.findViewById(R.id.dashGraph_pvaQty_txt);
        pvaQty_selection = view.findViewById(R.id.dashGraph_pva_qty_selectionText);
        pvaQtyCard = view.findViewById(R.id.dashGraph_pvaQty_cardView);
        pvaQty_groupSelectBtn = view.findViewById(R.id.dashGraph_pvaQty_btn);
        pvaQty_chart = view.findViewById(R.id.dashGraph_pvaQty_Graph);
        qtyChart2 = view.findViewById(R.id.dashGraph_pvaQty2_Graph);

        qtyInfoDate_txt = view.findViewById(R.id.dash_Qty_info_date);
        qtyInfoError_txt = view.findViewById(R.id.dash_Qty_info_errorTxt);
        qtyInfoRecycler = view.findViewById(R.id.dash_Qty_info_recycler);
        qtyInfoHeading_txt = view.findViewById(R.id.dash_Qty_info_txt);
        qtyInfo_card = view.findViewById(R.id.dash_Qty_info_cardView);
        qtyInfo_spinner = view.findViewById(R.id.dash_Qty_info_spinner);
        qtyInfo_decBtn = view.findViewById(R.id.dash_Qty_info_monthDecrease_btn);
        qtyInfo_month_txt = view.findViewById(R.id.dash_Qty_info_month_txt);
        qtyInfo_incBtn = view.findViewById(R.id.dash_Qty_info_monthIncrease_btn);

        // Fixed size tells the recycler that adapter changes do not alter its own dimensions, so
        // swapping in a new summary adapter does not force a relayout of the card.
        qtyInfoRecycler.setLayoutManager(new LinearLayoutManager(context));
        qtyInfoRecycler.setHasFixedSize(true);

        // This one dialog is shown by every fetch and handed to dismissProgressDialog when that
        // fetch's reply or error arrives. Several requests can run at once during the first load,
        // so the first reply to finish reaches the dismiss call while others may still be pending.
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.dpr_loadingdialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        selectedList = new ArrayList<>();
        // Saved selections are keyed by employee id, a literal tag and project id joined together.
        // When the lookup returns null, the list stays empty and getResource falls back to
        // resourcChartSavedWBSID.
        List<DPRSubconMaster> pCheckedList = getSavedSelectionList(users.getEmployee_id() + "saved_wbs_selection_list" + projects.getProjectId(), context);
        if (pCheckedList != null) {
            selectedList = pCheckedList;
        }

        pvaQtySelectedList = new ArrayList<>();
        List<DPRSubconMaster> pvaCheckedList = getSavedSelectionList(users.getEmployee_id() + "saved_pva_qty_wbs_selection_list" + projects.getProjectId(), context);
        if (pvaCheckedList != null) {
            pvaQtySelectedList = pvaCheckedList;
        }

        // The group-select buttons get click listeners only inside groupSort, which runs after
        // this request succeeds. Until then tapping them does nothing.
        if (!pID.equalsIgnoreCase("0"))
            getProgramGroups();

        ArrayList<String> spinnerList = new ArrayList<>();
        spinnerList.add("Month View");
        spinnerList.add("Week View");
        spinnerList.add("Day View");

        // One adapter feeds all eight spinners, so positions 0, 1 and 2 mean Month, Week and Day
        // on every spinner. The listeners still decide by comparing the item text, so renaming an
        // item also changes which branch runs.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(context, R.layout.text_layout, spinnerList);
        dataAdapter.setDropDownViewResource(R.layout.text_layout);
        pvaAmount_spinner.setAdapter(dataAdapter);
        delayReason_spinner.setAdapter(dataAdapter);
        manHoursLost_spinner.setAdapter(dataAdapter);
        dashBoardMain_spinner.setAdapter(dataAdapter);
        resource_spinner.setAdapter(dataAdapter);
        resourcePVA_spinner.setAdapter(dataAdapter);
        qtyInfo_spinner.setAdapter(dataAdapter);
        pvaQty_spinner.setAdapter(dataAdapter);

        // Selections are set before any listener is attached. The stored positions read below are
        // therefore 0, matching the Month View every spinner starts on.
        pvaAmount_spinner.setSelection(0);
        delayReason_spinner.setSelection(0);
        resource_spinner.setSelection(0);
        dashBoardMain_spinner.setSelection(0);
        manHoursLost_spinner.setSelection(0);
        resourcePVA_spinner.setSelection(0);
        pvaQty_spinner.setSelection(0);
        qtyInfo_spinner.setSelection(0);

        mainSelection = dashBoardMain_spinner.getSelectedItemPosition();
        dashBoardMain_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner reports its current selection through onItemSelected once it is laid
                // out. Comparing with the stored position keeps that first callback, and any
                // repeat of the current view, from pushing selections to the other spinners.
                if (position != mainSelection) {
                    String name = parent.getSelectedItem().toString();
                    // Pushes the chosen view to every chart spinner. Each spinner whose position
                    // actually changes runs its own listener and request, so one change here can
                    // start up to seven requests that all share the loading dialog.
                    if (name.equalsIgnoreCase("Month View")) {
                        pvaAmount_spinner.setSelection(0);
                        delayReason_spinner.setSelection(0);
                        resource_spinner.setSelection(0);
                        manHoursLost_spinner.setSelection(0);
                        resourcePVA_spinner.setSelection(0);
                        pvaQty_spinner.setSelection(0);
                        qtyInfo_spinner.setSelection(0);
                    } else if (name.equalsIgnoreCase("Week View")) {
                        pvaAmount_spinner.setSelection(1);
                        delayReason_spinner.setSelection(1);
                        resource_spinner.setSelection(1);
                        manHoursLost_spinner.setSelection(1);
                        resourcePVA_spinner.setSelection(1);
                        pvaQty_spinner.setSelection(1);
                        qtyInfo_spinner.setSelection(1);
                    } else if (name.equalsIgnoreCase("Day View")) {
                        pvaAmount_spinner.setSelection(2);
                        delayReason_spinner.setSelection(2);
                        resource_spinner.setSelection(2);
                        manHoursLost_spinner.setSelection(2);
                        resourcePVA_spinner.setSelection(2);
                        pvaQty_spinner.setSelection(2);
                        qtyInfo_spinner.setSelection(2);
                    }
                }
                mainSelection = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        qtyInfo_selection = qtyInfo_spinner.getSelectedItemPosition();
        qtyInfo_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The summary list reverses the numbering: Month sends 2, Week 1 and Day 0.
                // getQtyInfo reads qtyInfo_type from the field, so the field is set before each
                // call.
                if (position != qtyInfo_selection) {
                    String name = parent.getSelectedItem().toString();
                    if (name.equalsIgnoreCase("Month View")) {
                        qtyInfoDate_txt.setText(R.string.month);
                        qtyInfo_type = 2;
                        getQtyInfo();
                    } else if (name.equalsIgnoreCase("Week View")) {
                        qtyInfoDate_txt.setText(R.string.week);
                        qtyInfo_type = 1;
                        getQtyInfo();
                    } else if (name.equalsIgnoreCase("Day View")) {
                        qtyInfoDate_txt.setText(R.string.day);
                        qtyInfo_type = 0;
                        getQtyInfo();
                    }
                }
                qtyInfo_selection = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // A bold italic font loaded from the app's assets is applied to the six chart titles.
        Typeface type = Typeface.createFromAsset(context.getAssets(), "font/roboto_bolditalic.ttf");
        pvaAmount_txt.setTypeface(type);
        delayReason_title.setTypeface(type);
        manhourLost_title.setTypeface(type);
        resourceTitle.setTypeface(type);
        resPVATitle.setTypeface(type);
        pvaQtyTitle.setTypeface(type);

        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        month = calendar.get(Calendar.MONTH);

        // select is the pvaAmount spinner position. 0 pages months back from month1/year1, 1 pages
        // weeks back from firstWeekNo/weekY1, and 2 pages days. Any other value falls back to
        // month paging, and flag 1 marks a backward request.
        decBtn.setOnClickListener(v -> {
            if (!pID.equalsIgnoreCase("0")) {
                if (select == 0) {
                    getPVAMonthAmount(month1, year1, 1);
                } else if (select == 1) {
                    getPVAAmountData(1, firstWeekNo, weekY1);
                } else if (select == 2) {
                    // For role -1 the backward day request starts from day1, the first date of the
                    // last reply. For other roles it starts from day2, the last date, and the
                    // increase button below mirrors this choice.
                    if (role == -1) {
                        getPVADayAmount(day1, 1);
                    } else {
                        getPVADayAmount(day2, 1);
                    }
                } else {
                    getPVAMonthAmount(month1, year1, 1);
                }

            }
        });

        // Forward paging sends flag 2 with the last period of the previous reply: month2/year2 for
        // months, lastWeekNo/weekY2 for weeks, and day2 or day1 for days depending on role.
        incBtn.setOnClickListener(v -> {
            if (!pID.equalsIgnoreCase("0")) {
                if (select == 0) {
                    getPVAMonthAmount(month2, year2, 2);
                } else if (select == 1) {
                    getPVAAmountData(2, lastWeekNo, weekY2);
                } else if (select == 2) {
                    if (role == -1)
                        getPVADayAmount(day2, 2);
                    else
                        getPVADayAmount(day1, 2);
                } else {
                    getPVAMonthAmount(month2, year2, 2);
                }
            }
        });

        // year_delayReason is set before the call because getDelayReason reads that field while
        // building its URL. Checker 1 makes the reply update only the delay-reason chart and its
        // own keys.
        dR_decBtn.setOnClickListener(v -> {
            year_delayReason = dR_year1;
            getDelayReason(1, dR_type, dR_data1, 1);
        });
        dR_incBtn.setOnClickListener(v -> {
            year_delayReason = dR_year2;
            getDelayReason(2, dR_type, dR_data2, 1);
        });
        // Same paging for the man-hours chart: its own keys and years with checker 2, so the
        // delay-reason chart stays on its current period.
        mL_decBtn.setOnClickListener(v -> {
            year_delayReason = mL_year1;
            getDelayReason(1, mL_type, mL_data1, 2);
        });
        mL_incBtn.setOnClickListener(v -> {
            year_delayReason = mL_year2;
            getDelayReason(2, mL_type, mL_data2, 2);
        });

        // Resource paging passes the stored edge key and year directly as arguments, with flag 1
        // for back and 2 for forward, and keeps the resource chart's current period type.
        res_decBtn.setOnClickListener(v -> getResource(res_type, 1, resData1, resYear1));
        res_incBtn.setOnClickListener(v -> getResource(res_type, 2, resData2, resYear2));

        // Storing the flag, key and year lets the trade buttons re-request this same period window
        // later with a different trade offset.
        resPVA_decBtn.setOnClickListener(v -> {
            resPVAFlag = 1;
            resPVA_lastData = resPVA_d1;
            resPVA_year = pesPVA_y1;
            getResourceTradeWise(resPVA_type, 1, resPVA_lastData, resPVA_year);
        });
        resPVA_incBtn.setOnClickListener(v -> {
            resPVAFlag = 2;
            resPVA_lastData = resPVA_d2;
            resPVA_year = pesPVA_y2;
            getResourceTradeWise(resPVA_type, 2, resPVA_lastData, resPVA_year);
        });

        pvaQty_decBtn.setOnClickListener(v -> getPVAQty(pvaQty_type, 1, pvaQTYData1, pvaQTYYear1));
        pvaQty_incBtn.setOnClickListener(v -> getPVAQty(pvaQty_type, 2, pvaQTYData2, pvaQTYYear2));

        pvaAmount_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This listener has no stored-position guard, so it also runs for the initial
                // selection. Every callback, including re-selecting the current view, reloads that
                // view from its latest period with flag 0.
                String name = parent.getSelectedItem().toString();
                select = parent.getSelectedItemPosition();
                if (name.equalsIgnoreCase("(select View)")) {
                    pvaAmount_chart.setVisibility(View.GONE);
                    pvaAmount_dayChart.setVisibility(View.GONE);
                    pvaAmount_monthChart.setVisibility(View.VISIBLE);
                    monthText.setText(R.string.month);
                    if (!pID.equalsIgnoreCase("0"))
                        getPVAMonthAmount("0", "0", 0);
                } else if (name.equalsIgnoreCase("Month View")) {
                    pvaAmount_chart.setVisibility(View.GONE);
                    pvaAmount_dayChart.setVisibility(View.GONE);
                    pvaAmount_monthChart.setVisibility(View.VISIBLE);
                    monthText.setText(R.string.month);
                    if (!pID.equalsIgnoreCase("0"))
                        getPVAMonthAmount("0", "0", 0);
                } else if (name.equalsIgnoreCase("Week View")) {
                    pvaAmount_chart.setVisibility(View.VISIBLE);
                    pvaAmount_dayChart.setVisibility(View.GONE);
                    pvaAmount_monthChart.setVisibility(View.GONE);
                    monthText.setText(R.string.week);
                    if (!pID.equalsIgnoreCase("0"))
                        getPVAAmountData(0, "0", "");
                } else if (name.equalsIgnoreCase("Day View")) {
                    pvaAmount_chart.setVisibility(View.GONE);
                    pvaAmount_monthChart.setVisibility(View.GONE);
                    pvaAmount_dayChart.setVisibility(View.VISIBLE);
                    monthText.setText(R.string.day);
                    // Day View starts from today's date formatted as yyyy-MM-dd with flag 0. When
                    // the reply arrives, day1 and day2 are overwritten with the first and last
                    // dates actually returned.
                    Date dates = new Date();
                    day1 = new SimpleDateFormat("yyyy-MM-dd").format(dates);
                    if (!pID.equalsIgnoreCase("0"))
                        getPVADayAmount(day1, 0);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        delaySelection = delayReason_spinner.getSelectedItemPosition();
        delayReason_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Each view change resets paging: flag 0 and key "0" ask for the latest periods of
                // the new type. Checker 1 keeps the man-hours chart as it is.
                if (position != delaySelection) {
                    String name = parent.getSelectedItem().toString();
                    if (name.equalsIgnoreCase("Month View")) {
                        delayReasonTypeLabel.setText(R.string.month);
                        dR_type = 0;
                        getDelayReason(0, dR_type, "0", 1);
                    } else if (name.equalsIgnoreCase("Week View")) {
                        delayReasonTypeLabel.setText(R.string.week);
                        dR_type = 1;
                        getDelayReason(0, dR_type, "0", 1);
                    } else if (name.equalsIgnoreCase("Day View")) {
                        delayReasonTypeLabel.setText(R.string.day);
                        dR_type = 2;
                        getDelayReason(0, dR_type, "0", 1);
                    }
                }
                delaySelection = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        manHrsSelection = manHoursLost_spinner.getSelectedItemPosition();
        manHoursLost_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Man-hours view changes use checker 2, so only that chart and its keys change.
                if (position != manHrsSelection) {
                    String name = parent.getSelectedItem().toString();
                    if (name.equalsIgnoreCase("Month View")) {
                        manHrsTypeLabel.setText(R.string.month);
                        mL_type = 0;
                        getDelayReason(0, mL_type, "0", 2);
                    } else if (name.equalsIgnoreCase("Week View")) {
                        manHrsTypeLabel.setText(R.string.week);
                        mL_type = 1;
                        getDelayReason(0, mL_type, "0", 2);
                    } else if (name.equalsIgnoreCase("Day View")) {
                        manHrsTypeLabel.setText(R.string.day);
                        mL_type = 2;
                        getDelayReason(0, mL_type, "0", 2);
                    }
                }
                manHrsSelection = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        resourceSelection = resource_spinner.getSelectedItemPosition();
        resource_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Resource view changes restart from the latest period with flag 0, key "0" and
                // year "0", using the current WBS selection.
                if (position != resourceSelection) {
                    String name = parent.getSelectedItem().toString();
                    if (name.equalsIgnoreCase("Month View")) {
                        resourceTypeLabel.setText(R.string.month);
                        res_type = 0;
                        getResource(res_type, 0, "0", "0");
                    } else if (name.equalsIgnoreCase("Week View")) {
                        resourceTypeLabel.setText(R.string.week);
                        res_type = 1;
                        getResource(res_type, 0, "0", "0");
                    } else if (name.equalsIgnoreCase("Day View")) {
                        resourceTypeLabel.setText(R.string.day);
                        res_type = 2;
                        getResource(res_type, 0, "0", "0");
                    }
                }
                resourceSelection = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Trades are paged four at a time
        tradeIncBtn.setOnClickListener(v -> {
            tradeLimit = tradeLimit + 4;
            getResourceTradeWise(resPVA_type, resPVAFlag, resPVA_lastData, resPVA_year);
        });

        // Stepping below zero is undone without a request. For example, at 0 a tap gives -4, which
        // is reset to 0 and leaves the chart as it is, while at 8 a tap gives 4 and reloads.
        tradeDecBtn.setOnClickListener(v -> {
            tradeLimit = tradeLimit - 4;
            if (tradeLimit >= 0)
                getResourceTradeWise(resPVA_type, resPVAFlag, resPVA_lastData, resPVA_year);
            else
                tradeLimit = 0;
        });

        pvaSelection = resourcePVA_spinner.getSelectedItemPosition();
        resourcePVA_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Flag and keys are cleared along with the request so that trade paging after a
                // view change repeats the latest-period request rather than an older period of
                // another type.
                if (position != pvaSelection) {
                    String name = parent.getSelectedItem().toString();
                    if (name.equalsIgnoreCase("Month View")) {
                        resPVAWeekTxt.setText(R.string.month);
                        resPVA_type = 0;
                        resPVAFlag = 0;
                        resPVA_lastData = "0";
                        resPVA_year = "0";
                        getResourceTradeWise(resPVA_type, 0, "0", "0");
                    } else if (name.equalsIgnoreCase("Week View")) {
                        resPVAWeekTxt.setText(R.string.week);
                        resPVA_type = 1;
                        resPVAFlag = 0;
                        resPVA_lastData = "0";
                        resPVA_year = "0";
                        getResourceTradeWise(resPVA_type, 0, "0", "0");
                    } else if (name.equalsIgnoreCase("Day View")) {
                        resPVAWeekTxt.setText(R.string.day);
                        resPVA_type = 2;
                        resPVAFlag = 0;
                        resPVA_lastData = "0";
                        resPVA_year = "0";
                        getResourceTradeWise(resPVA_type, 0, "0", "0");
                    }
                }
                pvaSelection = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        pvaQtySelection = pvaQty_spinner.getSelectedItemPosition();
        pvaQty_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Quantity view changes send flag 0 with key "0" and year "0", so the chart
                // restarts at the latest period of the new type with the current WBS selection.
                if (position != pvaQtySelection) {
                    String name = parent.getSelectedItem().toString();
                    if (name.equalsIgnoreCase("Month View")) {
                        pvaQty_type = 0;
                        getPVAQty(pvaQty_type, 0, "0", "0");
                    } else if (name.equalsIgnoreCase("Week View")) {
                        pvaQty_type = 1;
                        getPVAQty(pvaQty_type, 0, "0", "0");
                    } else if (name.equalsIgnoreCase("Day View")) {
                        pvaQty_type = 2;
                        getPVAQty(pvaQty_type, 0, "0", "0");
                    }
                }
                pvaQtySelection = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // The PVA amount card and its headings are hidden when permission reports "no". Otherwise
        // the weekly PVA data is requested once here, in addition to the month request that the
        // spinner's initial callback can make.
        if (permission.getPVA_amount_chartV().equalsIgnoreCase("no")) {
            pvaAmount_card.setVisibility(View.GONE);
            pvaAmount_txt.setVisibility(View.GONE);
            pvaAmount_rs_text.setVisibility(View.GONE);
        } else {
            if (!pID.equalsIgnoreCase("0")) {
                getPVAAmountData(0, "0", "");
            }
        }

        // Each Highcharts view gets options with empty data first, so it has a configured chart
        // before any reply arrives. Arrays created with new hold nulls, which serve as four empty
        // categories or values.
        setDelayReasonChart(new ArrayList<>());
        setManHoursLostChart(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        String[] initialRes = new String[4];
        setRChart(initialRes, new ArrayList<>());
        Number[] intQ = new Number[4];

        setQTYCHART2(initialRes, intQ, intQ);
        setManpowerPresentChart(new String[3], new ArrayList<>());

        // The first load uses flag 0 and key "0" for every chart. Checker 0 lets one delay reply
        // fill both the delay-reason and man-hours charts and set both charts' paging keys.
        if (!pID.equalsIgnoreCase("0")) {
            getDelayReason(0, dR_type, "0", 0);
            getResource(res_type, 0, "0", "0");
            getResourceTradeWise(resPVA_type, 0, "0", "0");
            getPVAQty(pvaQty_type, 0, "0", "0");
            getQtyInfo();
        }

        return view;
    }

    /**
     * Persists the resource-chart WBS selection locally and on the server, but only when it
     * differs from what was last saved. The caller then reloads the resource chart, whether or not
     * anything was saved.
     */
    private void saveSelection() {
        wbsSelection = getWBSString(0);
        SharedPreferences prefs = context.getSharedPreferences("saved_wbs_selection", Context.MODE_PRIVATE);
        String restoreID = prefs.getString("resource_wbs_id", null);


        // Compares case-insensitively with the last stored id string. For example, a stored
        // "12,15" and a new "12,15" cause no write and no request, while "12,15" against "12"
        // saves and posts. getWBSString never returns null, so the null test on wbsSelection
        // always passes.
        if (restoreID == null || (wbsSelection != null && !restoreID.equalsIgnoreCase(wbsSelection))) {
            SharedPreferences.Editor editor = context.getSharedPreferences("saved_wbs_selection", Context.MODE_PRIVATE).edit();
            editor.putString("resource_wbs_id", wbsSelection);
            editor.apply();

            String key = users.getEmployee_id() + "saved_wbs_selection_list" + projects.getProjectId();
            // The same list goes into the key that onCreateView and groupSort read back. This lets
            // the dialog reopen with these groups ticked on the next visit.
            saveArrayList(selectedList, key, context);

            String URL = BASE_URL + "createWbsSelection";
            // The server reply only picks the snackbar text. Either way the local copy written
            // above stays as saved.
            StringRequest request = new StringRequest(Request.Method.POST, URL, response -> {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("Success")) {
                        Snackbar.make(baseLayout, "Selection successfully Saved!", Snackbar.LENGTH_SHORT).show();
                    } else {
                        Snackbar.make(baseLayout, "Could not save!", Snackbar.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }, error -> {
                Log.e("VolleyError:::", error.toString());
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();

                    map.put("userId", users.getUserId());
                    map.put("empId", users.getEmployee_id());
                    map.put("wbsId", wbsSelection);
                    map.put("projectId", projects.getProjectId());

                    return map;
                }
            };
            // The timeout is 180000 ms, three minutes per attempt, with Volley's default retry
            // count and backoff multiplier. Every request in this class uses the same policy.
            request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // Uses one request queue shared across calls.
            RequestQueue requestQueue = getRequestQueue();
            requestQueue.add(request);
        }
    }

    /**
     * Lazily creates the shared queue on first use and returns the same instance afterwards. The
     * application context keeps the queue from holding on to this fragment's activity.
     */
    private RequestQueue getRequestQueue() {
        if (sharedQueue == null) {
            sharedQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return sharedQueue;
    }

    /**
     * Joins the ids of the chosen list with commas: type 0 uses the resource selection and type 1
     * the quantity selection, and any other type yields "". For example, ids "3" and "7" give
     * "3,7", and an empty list gives "".
     */
    private String getWBSString(int type) {
        List<DPRSubconMaster> list = new ArrayList<>();
        if (type == 0) {
            list = selectedList;
        } else if (type == 1) {
            list = pvaQtySelectedList;
        }
        String WBSID = "";
        for (int i = 0; i < list.size(); i++) {
            DPRSubconMaster master = list.get(i);

            if (!WBSID.equalsIgnoreCase("")) {
                WBSID = WBSID + "," + master.getId();
            } else {
                WBSID = WBSID + master.getId();
            }
        }
        System.out.println("WBSID::::::::" + WBSID);
        return WBSID;
    }

    /**
     * Requests daily plan and actual amounts for the date window around date. type is sent as
     * flag: 0 for the first load, 1 from the decrease button, 2 from the increase button.
     * pvaDayList is replaced before the request, so the chart listener reads the new rows once the
     * reply arrives.
     */
    private void getPVADayAmount(String date, int type) {
        loadingDialog.show();
        pvaDayList = new ArrayList<>();
        String DPR_DAY_URL = BASE_URL + "getDailyPlanVsActual?projectId=" + pID + "&date=" + date + "&flag=" + type + "&role=" + role + "&empId=" + users.getEmployee_id();
        StringRequest request = new StringRequest(DPR_DAY_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray data = jsonObject.getJSONArray("data");
                        // These two reads come before the loop, so an empty data array throws
                        // here. The catch block then dismisses the dialog and leaves the chart as
                        // it was.
                        day1 = data.getJSONObject(0).getString("date");
                        day2 = data.getJSONObject(data.length() - 1).getString("date");
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObject1 = data.getJSONObject(i);
                            DashboardDPR dpr = new DashboardDPR();
                            dpr.setDay(jsonObject1.optString("days", ""));
                            dpr.setDate(jsonObject1.optString("date", ""));
                            // Missing amounts default to "0.00", which parses to 0, so such a day
                            // draws zero-height bars instead of failing the parse.
                            double plan = Double.parseDouble(jsonObject1.optString("plan_amount", "0.00"));
                            double actual = Double.parseDouble(jsonObject1.optString("actual_amount", "0.00"));
                            dpr.setTotalPlan(plan);
                            dpr.setWeekActual(actual);
                            pvaDayList.add(dpr);
                        }

                        // If the status is not "success", the loading dialog is dismissed in the
                        // else branch below.
                        setPVADayGraph();
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    e.printStackTrace();
                }
            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(request);
        // Clears the queue's cache right after adding the request.
        requestQueue.getCache().clear();

    }

    /**
     * Draws pvaDayList as plan and actual bars side by side, one group per day. Tapping a bar
     * opens DashboardDrillDownActivity for that day.
     */
    private void setPVADayGraph() {
        pvaAmount_dayChart.setDrawValueAboveBar(true);
        pvaAmount_dayChart.setHighlightPerDragEnabled(false);

        ArrayList<BarEntry> planEntry = new ArrayList<>();
        ArrayList<BarEntry> actualEntry = new ArrayList<>();
        int size = pvaDayList.size();
        final String[] labelStr = new String[size];

        for (int i = 0; i < pvaDayList.size(); i++) {
            DashboardDPR dpr = pvaDayList.get(i);
            float index = i;
            planEntry.add(new BarEntry(index, (float) dpr.getTotalPlan()));
            actualEntry.add(new BarEntry(index, (float) dpr.getWeekActual()));
            String date = dpr.getDate();
            try {
                // Dates are reparsed with shortYearDateFormat for display with readDateFormat2. A
                // date that cannot be parsed is shown as it came from the server.
                Date d = shortYearDateFormat.parse(date);
                if (d != null) {
                    labelStr[i] = readDateFormat2.format(d);
                } else
                    labelStr[i] = date;
            } catch (Exception e) {
                e.printStackTrace();
                labelStr[i] = date;
            }
        }

        BarDataSet planSet = new BarDataSet(planEntry, "Plan");
        planSet.setColors(ContextCompat.getColor(context.getApplicationContext(), R.color.Lagging));
        planSet.setDrawValues(true);
        BarDataSet actualSet = new BarDataSet(actualEntry, "Actual");
        actualSet.setColors(ContextCompat.getColor(context.getApplicationContext(), R.color.Closed));
        actualSet.setDrawValues(true);

        planSet.setValueTextSize(11);
        actualSet.setValueTextSize(11);

        XAxis xAxis = pvaAmount_dayChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        pvaAmount_dayChart.getAxisLeft().setAxisMinimum(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(false);
        xAxis.setGranularityEnabled(true);

        ArrayList<String> xVals = new ArrayList<>(Arrays.asList(labelStr));
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelCount(size, false);
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(xVals);
        xAxis.setValueFormatter(formatter);

        pvaAmount_dayChart.getAxisRight().setEnabled(false);
        pvaAmount_dayChart.getAxisRight().setDrawGridLines(false);

        pvaAmount_dayChart.getAxisLeft().setDrawGridLines(false);

        pvaAmount_dayChart.setScaleEnabled(false);

        pvaAmount_dayChart.getDescription().setEnabled(false);
        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view, 1);
        mv.setChartView(pvaAmount_dayChart);
        pvaAmount_dayChart.setMarker(mv);

        BarData barData = new BarData(planSet, actualSet);
        float groupSpace = 0.02f;
        float barWidth = 0.3f;

        barData.setBarWidth(barWidth);
        pvaAmount_dayChart.setData(barData);

        // The visible x range is set to four times the group width computed for these spacing
        // values, so about four day groups fit the view at once.
        pvaAmount_dayChart.getXAxis().setAxisMaximum(0 + pvaAmount_dayChart.getBarData().getGroupWidth(barWidth, groupSpace) * 4);
        pvaAmount_dayChart.getXAxis().setAxisMinimum(0);

        pvaAmount_dayChart.getXAxis().setAvoidFirstLastClipping(true);
        // groupBars moves each entry's x from its list index to a position inside its group. This
        // is why the click listener below cannot use getX() directly as an index.
        pvaAmount_dayChart.groupBars(0f, barWidth, groupSpace);
        // Labels are centred only after grouping, so each day's label sits under the middle of its
        // plan/actual pair.
        pvaAmount_dayChart.getXAxis().setCenterAxisLabels(true);

        pvaAmount_dayChart.setDoubleTapToZoomEnabled(true);
        pvaAmount_dayChart.setPinchZoom(true);

        pvaAmount_dayChart.notifyDataSetChanged();

        Legend l = pvaAmount_dayChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(12f);
        pvaAmount_dayChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // The tapped bar's x is rounded up and reduced by one to pick the list row and
                // label. The row supplies the year, taken from the first four characters of its
                // date, and the date itself as lastData; type "2" tells the drill-down screen it
                // is a day.
                float i = e.getX();
                int number = (int) Math.ceil(i);
                String year = pvaDayList.get(number - 1).getDate();
                year = year.substring(0, 4);
                String lastData = pvaDayList.get(number - 1).getDate();
                String name = labelStr[number - 1];

                Intent intent = new Intent(context, DashboardDrillDownActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("user", users);
                bundle.putSerializable("permission", permission);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString("subtitle", name);
                bundle.putString("type", "2");
                bundle.putString("year", year);
                bundle.putString("lastData", lastData);

                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onNothingSelected() {
            }
        });
        pvaAmount_dayChart.invalidate();
    }

    /**
     * Requests monthly plan and actual amounts. month and year are the edge month to page from
     * ("0" for the latest), and type is sent as flag (0 initial, 1 back, 2 forward). The reply's
     * first and last months become the keys for the next click.
     */
    private void getPVAMonthAmount(String month, String year, int type) {
        loadingDialog.show();
        pvaMonthList = new ArrayList<>();
        String PVA_MONTH_URL = BASE_URL + "getMonthlyPlanVsActual?projectId=" + pID + "&month=" + month + "&year=" + year + "&flag=" + type + "&role=" + role + "&empId=" + users.getEmployee_id();
        StringRequest request = new StringRequest(PVA_MONTH_URL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("success")) {

                    JSONArray data = jsonObject.getJSONArray("data");
                    // monthNo and year of the first and last rows become the paging keys. With an
                    // empty data array, getJSONObject(0) throws, and the catch block only
                    // dismisses the dialog.
                    month1 = data.getJSONObject(0).getString("monthNo");
                    year1 = data.getJSONObject(0).getString("year");
                    month2 = data.getJSONObject(data.length() - 1).getString("monthNo");
                    year2 = data.getJSONObject(data.length() - 1).getString("year");
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject jsonObject1 = data.getJSONObject(i);
                        DashboardDPR dpr = new DashboardDPR();
                        dpr.setMonth(jsonObject1.optString("monthName", ""));
                        dpr.setNumber(jsonObject1.optString("monthNo", ""));
                        dpr.setYear(jsonObject1.optString("year", ""));
                        double plan = Double.parseDouble(jsonObject1.optString("plan_amount", "0.00"));
                        double actual = Double.parseDouble(jsonObject1.optString("actual_amount", "0.00"));
                        dpr.setTotalPlan(plan);
                        dpr.setWeekActual(actual);
                        pvaMonthList.add(dpr);
                    }

                    setPVAMonthChart();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(request);
        // This clears every cached response in the shared queue, not only this request's.
        requestQueue.getCache().clear();
    }

    /**
     * Draws pvaMonthList with month names as x labels, grouped the same way as the day chart, and
     * opens the drill-down with type "0" on tap.
     */
    private void setPVAMonthChart() {
        pvaAmount_monthChart.setDrawValueAboveBar(true);
        pvaAmount_monthChart.setHighlightPerDragEnabled(false);

        ArrayList<BarEntry> planEntry = new ArrayList<>();
        ArrayList<BarEntry> actualEntry = new ArrayList<>();
        int size = pvaMonthList.size();
        final String[] labelStr = new String[size];

        for (int i = 0; i < pvaMonthList.size(); i++) {
            DashboardDPR dpr = pvaMonthList.get(i);
            float index = i;
            planEntry.add(new BarEntry(index, (float) dpr.getTotalPlan()));
            actualEntry.add(new BarEntry(index, (float) dpr.getWeekActual()));
            labelStr[i] = dpr.getMonth();
        }

        BarDataSet planSet = new BarDataSet(planEntry, "Plan");
        planSet.setColors(ContextCompat.getColor(context.getApplicationContext(), R.color.blue300));
        planSet.setDrawValues(true);
        BarDataSet actualSet = new BarDataSet(actualEntry, "Actual");
        actualSet.setColors(ContextCompat.getColor(context.getApplicationContext(), R.color.green500));
        actualSet.setDrawValues(true);

        planSet.setValueTextSize(11);
        actualSet.setValueTextSize(11);

        XAxis xAxis = pvaAmount_monthChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        pvaAmount_monthChart.getAxisLeft().setAxisMinimum(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(false);
        xAxis.setGranularityEnabled(true);

        ArrayList<String> xVals = new ArrayList<>(Arrays.asList(labelStr));
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelCount(size, false);
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(xVals);
        xAxis.setValueFormatter(formatter);

        pvaAmount_monthChart.getAxisRight().setEnabled(false);
        pvaAmount_monthChart.getAxisRight().setDrawGridLines(false);

        pvaAmount_monthChart.getAxisLeft().setDrawGridLines(false);

        pvaAmount_monthChart.setScaleEnabled(false);

        pvaAmount_monthChart.getDescription().setEnabled(false);
        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view, 1);
        mv.setChartView(pvaAmount_monthChart);
        pvaAmount_monthChart.setMarker(mv);

        BarData barData = new BarData(planSet, actualSet);
        float groupSpace = 0.02f;
        float barWidth = 0.3f;

        barData.setBarWidth(barWidth);
        pvaAmount_monthChart.setData(barData);

        pvaAmount_monthChart.getXAxis().setAxisMaximum(0 + pvaAmount_monthChart.getBarData().getGroupWidth(barWidth, groupSpace) * 4);
        pvaAmount_monthChart.getXAxis().setAxisMinimum(0);

        pvaAmount_monthChart.getXAxis().setAvoidFirstLastClipping(true);
        pvaAmount_monthChart.groupBars(0f, barWidth, groupSpace);
        pvaAmount_monthChart.getXAxis().setCenterAxisLabels(true);

        pvaAmount_monthChart.setDoubleTapToZoomEnabled(true);
        pvaAmount_monthChart.setPinchZoom(true);

        pvaAmount_monthChart.notifyDataSetChanged();

        Legend l = pvaAmount_monthChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(12f);
        pvaAmount_monthChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // Same x-to-index step as the day chart. The month row provides its year and its
                // month number as lastData.
                float i = e.getX();
                int number = (int) Math.ceil(i);
                String year = pvaMonthList.get(number - 1).getYear();
                String lastData = pvaMonthList.get(number - 1).getNumber();
                String name = labelStr[number - 1];

                Intent intent = new Intent(context, DashboardDrillDownActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("user", users);
                bundle.putSerializable("permission", permission);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString("type", "0");
                bundle.putString("year", year);
                bundle.putString("lastData", lastData);
                bundle.putString("subtitle", name);

                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onNothingSelected() {
            }
        });
        pvaAmount_monthChart.invalidate();
    }

    /**
     * Requests weekly plan and actual amounts; position is sent as flag and lastWeek/year identify
     * the edge week. An empty year on the first load is sent as an empty parameter value.
     */
    private void getPVAAmountData(int position, String lastWeek, String year) {
        loadingDialog.show();
        pvaDataList = new ArrayList<>();
        System.out.println("Flag::::" + position);
        System.out.println("week::::" + lastWeek);

        String PVA_URL = BASE_URL + "getWeeklyPlanVsActual?projectId=" + pID + "&flag=" + position + "&week=" + lastWeek + "&role=" + role + "&empId=" + users.getEmployee_id() + "&year=" + year;
        StringRequest request = new StringRequest(PVA_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e("NetworkMessage", response);
                    System.out.println("PVA_URL::: " + PVA_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        // An empty data array means there are no weeks in that direction. The keys
                        // keep their old values and only a toast reports the end.
                        if (jsonArray.length() != 0) {
                            firstWeekNo = jsonArray.optJSONObject(0).optString("weekNo");
                            lastWeekNo = jsonArray.optJSONObject(jsonArray.length() - 1).optString("weekNo");
                            weekY1 = jsonArray.optJSONObject(0).optString("year");
                            weekY2 = jsonArray.optJSONObject(jsonArray.length() - 1).optString("year");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                DashboardDPR dpr = new DashboardDPR();
                                dpr.setWeekName(jsonArray.getJSONObject(i).getString("weekName"));
                                dpr.setWeekNo(jsonArray.getJSONObject(i).getString("weekNo"));
                                // getString is used for every weekly field, so a week missing any
                                // of them, or an amount that does not parse, sends the whole reply
                                // to the catch block with a toast showing the error.
                                dpr.setTotalPlan(Double.parseDouble(jsonArray.getJSONObject(i).getString("plan_amount")));
                                dpr.setWeekActual(Double.parseDouble(jsonArray.getJSONObject(i).getString("actual_amount")));
                                dpr.setYear(jsonArray.getJSONObject(i).getString("year"));
                                pvaDataList.add(dpr);
                            }
                            System.out.println("Number of weeks::::::" + pvaDataList.size());
                            setPVAGraph();
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Toast.makeText(context, "You have reached the end of the records", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Toast.makeText(context, "An error occurred!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    e.printStackTrace();
                    Toast.makeText(context, "Error: " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());
                Toast.makeText(context, "Error: " + error.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(request);
    }

    /**
     * Draws pvaDataList with week names as x labels, grouped like the other PVA charts. A tap
     * opens the drill-down with type "1", the week's year and its week number.
     */
    private void setPVAGraph() {
        pvaAmount_chart.setDrawValueAboveBar(true);
        pvaAmount_chart.setHighlightPerDragEnabled(false);

        ArrayList<BarEntry> planEntry = new ArrayList<>();
        ArrayList<BarEntry> actualEntry = new ArrayList<>();
        int size = pvaDataList.size();
        final String[] labelStr = new String[size];

        for (int i = 0; i < pvaDataList.size(); i++) {
            DashboardDPR dpr = pvaDataList.get(i);
            float index = i;
            planEntry.add(new BarEntry(index, (float) dpr.getTotalPlan()));
            actualEntry.add(new BarEntry(index, (float) dpr.getWeekActual()));
            labelStr[i] = dpr.getWeekName();
        }

        BarDataSet planSet = new BarDataSet(planEntry, "Plan");
        planSet.setColors(ContextCompat.getColor(context.getApplicationContext(), R.color.orange500));
        planSet.setDrawValues(true);
        BarDataSet actualSet = new BarDataSet(actualEntry, "Actual");
        actualSet.setColors(ContextCompat.getColor(context.getApplicationContext(), R.color.WIP));
        actualSet.setDrawValues(true);

        planSet.setValueTextSize(11);
        actualSet.setValueTextSize(11);

        XAxis xAxis = pvaAmount_chart.getXAxis();
        xAxis.setDrawAxisLine(false);
        pvaAmount_chart.getAxisLeft().setAxisMinimum(0);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        xAxis.setCenterAxisLabels(false);
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelCount(size, false);

        ArrayList<String> xVals = new ArrayList<>(Arrays.asList(labelStr));
        xAxis.setGranularityEnabled(true);
        xAxis.setLabelCount(size, false);
        IndexAxisValueFormatter formatter = new IndexAxisValueFormatter(xVals);
        xAxis.setValueFormatter(formatter);

        pvaAmount_chart.getAxisRight().setEnabled(false);
        pvaAmount_chart.getAxisRight().setDrawGridLines(false);

        pvaAmount_chart.getAxisLeft().setDrawGridLines(false);

        pvaAmount_chart.setScaleEnabled(false);

        pvaAmount_chart.getDescription().setEnabled(false);
        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view, 1);
        mv.setChartView(pvaAmount_chart);
        pvaAmount_chart.setMarker(mv);

        BarData barData = new BarData(planSet, actualSet);
        float groupSpace = 0.02f;
        float barWidth = 0.3f;

        barData.setBarWidth(barWidth);
        pvaAmount_chart.setData(barData);

        pvaAmount_chart.getXAxis().setAxisMaximum(0 + pvaAmount_chart.getBarData().getGroupWidth(barWidth, groupSpace) * 4);
        pvaAmount_chart.getXAxis().setAxisMinimum(0);

        pvaAmount_chart.getXAxis().setAvoidFirstLastClipping(true);
        pvaAmount_chart.groupBars(0f, barWidth, groupSpace);
        pvaAmount_chart.getXAxis().setCenterAxisLabels(true);

        pvaAmount_chart.setDoubleTapToZoomEnabled(true);
        pvaAmount_chart.setPinchZoom(true);

        pvaAmount_chart.notifyDataSetChanged();

        Legend l = pvaAmount_chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);

        l.setYOffset(0f);
        l.setXOffset(10f);
        l.setYEntrySpace(0f);
        l.setTextSize(12f);
        pvaAmount_chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                float i = e.getX();
                int number = (int) Math.ceil(i);
                String year = pvaDataList.get(number - 1).getYear();
                String lastData = pvaDataList.get(number - 1).getWeekNo();
                String name = labelStr[number - 1];

                Intent intent = new Intent(context, DashboardDrillDownActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("user", users);
                bundle.putSerializable("permission", permission);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putString("subtitle", name);
                bundle.putString("type", "1");
                bundle.putString("year", year);
                bundle.putString("lastData", lastData);

                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onNothingSelected() {
            }
        });
        pvaAmount_chart.invalidate();
    }

    /**
     * Fetches delay data for either the delay-reason chart, the man-hours chart, or both. type is
     * sent as flag and from as the period type. checker (0 both, 1 delay reasons, 2 man hours)
     * decides which paging keys are written and which charts are redrawn.
     */
    private void getDelayReason(int type, int from, String lastData, int checker) {
        loadingDialog.show();
        ArrayList<String> xValues = new ArrayList<>();
        ArrayList<Number> yValues = new ArrayList<>();
        ArrayList<Number> manpowerList = new ArrayList<>();
        ArrayList<DashboardDelay> delayList = new ArrayList<>();
        // dashboardDelayList points at the same list the reply fills, while delayList itself stays
        // local to this call. A later call therefore cannot change the list a pending redraw
        // captured.
        dashboardDelayList = delayList;
        // The paging buttons set the year of the edge period they page from before calling.
        String DELAY_URL = BASE_URL + "getDashboardDelayReason?type=" + from + "&projectId=" + pID + "&empId=" + users.getEmployee_id() + "&role=" + role + "&flag=" + type + "&year=" + year_delayReason + "&lastData=" + lastData;
        StringRequest request = new StringRequest(DELAY_URL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    // The single average value read here is added once per period below, so the
                    // man-hours spline draws the same value at every point.
                    manHoursAverage = jsonObject.optString("average");
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        DashboardDelay delay = new DashboardDelay();
                        String data = jsonObject1.optString("data", "");

                        // checker 0 updates both charts' paging keys, 1 only delay reasons, 2 only man hours lost
                        if (i == 0) {
                            if (checker == 0) {
                                dR_data1 = data;
                                mL_data1 = data;
                            } else if (checker == 1) {
                                dR_data1 = data;
                            } else if (checker == 2) {
                                mL_data1 = data;
                            }
                        }

                        if (i == jsonArray.length() - 1) {
                            if (checker == 0) {
                                dR_data2 = data;
                                mL_data2 = data;
                            } else if (checker == 1) {
                                dR_data2 = data;
                            } else if (checker == 2) {
                                mL_data2 = data;
                            }
                        }

                        delay.setData(data);
                        String name = jsonObject1.optString("dataName", "");
                        delay.setDataName(name);
                        // Overwritten on every item, so after the loop it holds the year of the
                        // last item. The paging buttons send the year of the edge item they page
                        // from.
                        year_delayReason = jsonObject1.optString("year", "");
                        delay.setYear(year_delayReason);
                        if (i == 0) {
                            if (checker != 2) {
                                dR_year1 = year_delayReason;
                            }
                            if (checker != 1) {
                                mL_year1 = year_delayReason;
                            }
                        }
                        if (i == jsonArray.length() - 1) {
                            if (checker != 2) {
                                dR_year2 = year_delayReason;
                            }
                            if (checker != 1) {
                                mL_year2 = year_delayReason;
                            }
                        }
                        // Hours of the top reasons are summed per period, with a lone space
                        // counted as 0. For example, "2.5", " " and "4" give 6.5, stored as the
                        // string "6.5" and parsed back as the column height.
                        List<Delay> top4List = new ArrayList<>();
                        JSONArray top4Array = jsonObject1.getJSONArray("top4");
                        double totalHrs = 0;
                        if (top4Array.length() > 0) {
                            for (int j = 0; j < top4Array.length(); j++) {
                                JSONObject top4 = top4Array.getJSONObject(j);
                                Delay del = new Delay();
                                del.setId(top4.optString("delayId", ""));
                                del.setName(top4.optString("delayName", ""));
                                del.setHours(top4.optString("delayHrs", "0"));
                                String hrsStr = top4.optString("delayHrs", "0");
                                double hrs = hrsStr.equalsIgnoreCase(" ") ? Double.parseDouble("0") : Double.parseDouble(hrsStr);
                                totalHrs = totalHrs + hrs;
                                top4List.add(del);
                            }
                        }
                        String ttlHrs = String.valueOf(totalHrs);
                        delay.setTotalHours(ttlHrs);

                        delay.setTop4(top4List);
                        delayList.add(delay);

                        // X labels for the man-hours chart are built from the period type. Months
                        // are parsed from "dataName year" and reformatted short, days are
                        // reformatted from data, and weeks are composed as text. A blank name or
                        // date adds no label, so labels can end up fewer than values.
                        if (from == 0) {
                            if (!name.equalsIgnoreCase("")) {
                                Date d = longMonthFormat.parse(name + " " + year_delayReason);
                                if (d != null) {
                                    String dateName1 = readShortMonthFormat.format(d);
                                    xValues.add(dateName1);
                                }
                            }
                        } else if (from == 2) {
                            if (!data.equalsIgnoreCase("")) {
                                Date date = shortYearDateFormat.parse(data);
                                if (date != null) {
                                    String dateName = readShortDateFormat.format(date);
                                    xValues.add(dateName);
                                }
                            }
                        } else if (from == 1) {
                            // Week labels keep the year from its third character on. For example,
                            // week "14" with a four-digit year becomes "Week-14, '" followed by
                            // the year's last two digits.
                            String weekStr = "Week-" + data + ", '" + year_delayReason.substring(2);
                            xValues.add(weekStr);
                        }


                        yValues.add(Float.valueOf(ttlHrs));
                        manpowerList.add(Float.valueOf(manHoursAverage));
                    }

                    // Redraws are posted 2000 ms later on a Handler created here. Each lambda
                    // captures this call's own lists, so a newer request cannot change what is
                    // drawn.
                    if (checker == 0) {
                        Handler handler = new Handler();
                        handler.postDelayed(() -> {
                            setDelayReasonChart(delayList);
                            setManHoursLostChart(xValues, yValues, manpowerList);
                        }, 2000);
                    } else if (checker == 1) {
                        Handler handler = new Handler();
                        handler.postDelayed(() -> setDelayReasonChart(delayList), 2000);
                    } else if (checker == 2) {
                        Handler handler = new Handler();
                        handler.postDelayed(() -> setManHoursLostChart(xValues, yValues, manpowerList), 2000);
                    }


                    dismissDialog.dismissProgressDialog(loadingDialog);
                } else {
                    // A non-"success" status shows network_else_text. A parse failure shows
                    // network_exception_text and a transport error network_error_text, each on the
                    // NotStarted colour where the API allows it.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(request);
    }

    /**
     * Builds a drill-down column chart. The top series has one point per period holding its total
     * lost hours, and each point opens a second series of that period's top reasons.
     */
    private void setDelayReasonChart(ArrayList<DashboardDelay> delayList) {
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


        // Adds the Highcharts drilldown module to this view; without it, points carrying a
        // drilldown key would not open their detail series.
        chartView.plugins = new ArrayList<String>(Arrays.asList("drilldown"));

        HIChart chart = new HIChart();
        chart.setType("column");
        chart.setZoomType("xy");
        chart.setPinchType("xy");
        options.setChart(chart);

        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(null);
        options.setSubtitle(subtitle);

        final HIXAxis xAxis = new HIXAxis();
        xAxis.setType("category");
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxis);
        }});

        final HIYAxis yAxis = new HIYAxis();
        yAxis.setTitle(new HITitle());
        yAxis.getTitle().setText("Man Hours Lost");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxis);
        }});

        HILegend legend = new HILegend();
        legend.setEnabled(false);
        options.setLegend(legend);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setSeries(new HISeries());

        ArrayList<Object> unnamedSeries = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setFormat("{point.y}");
        unnamedSeries.add(dataLabels);

        options.setPlotOptions(plotOptions);

        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:11px\">{series.name}</span><br>");
        tooltip.setPointFormat("<span style=\"color:{point.color}\">{point.name}</span>: <b>{point.y}</b> Hours of total<br/>");
        options.setTooltip(tooltip);

        // The same label settings, with two decimal places, are used by the top series and by
        // every drill series.
        HIDrilldown drilldown = new HIDrilldown();
        ArrayList<Object> drillSeries = new ArrayList<Object>();
        HIDataLabels lbs = new HIDataLabels();
        lbs.setEnabled(true);
        lbs.setFormat("{point.y:.2f}");
        drillSeries.add(lbs);

        HIColumn total = new HIColumn();
        total.setName("Weekly Trends");
        total.setColorByPoint(true);
        ArrayList<Object> tData = new ArrayList<Object>();
        ArrayList<Object> drillResult = new ArrayList<Object>();
        for (int i = 0; i < delayList.size(); i++) {
            DashboardDelay d = delayList.get(i);
            HashMap<String, Object> map = new HashMap();
            String delayName = d.getDataName();
            String y = d.getYear();
            String name = "";
            // Point names follow dR_type, even when a reply came in for the man-hours chart. Month
            // uses the first three characters of dataName, a dash and the year from its third
            // character on. Week uses dataName with an apostrophe year, and Day reformats the data
            // date, leaving "" if parsing fails.
            if (dR_type == 0) {
                delayName = delayName.substring(0, 3);
                name = delayName + "-" + y.substring(2);
            } else if (dR_type == 1) {
                name = delayName + " '" + y.substring(2);
            } else if (dR_type == 2) {
                String dd = d.getData();
                try {
                    Date date = shortYearDateFormat.parse(dd);
                    if (date != null) {
                        name = readShortDateFormat.format(date);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The point's drilldown key and the detail series id are both set to name. Highcharts
            // pairs them by that string, so two periods with the same name would open the same
            // series.
            map.put("name", name);
            map.put("y", Float.valueOf(d.getTotalHours()));
            map.put("drilldown", name);
            tData.add(map);
            HIColumn col = new HIColumn();
            col.setName(name);
            col.setId(name);
            col.setDataLabels(drillSeries);

            List<Delay> topList = d.getTop4();
            ArrayList<Object[]> cData = new ArrayList<Object[]>();
            for (int j = 0; j < topList.size(); j++) {
                Delay t = topList.get(j);
                // A lone space as hours is plotted as 0. Any other text is parsed as a float, and
                // a failure there throws out of this method.
                if (t.getHours().equalsIgnoreCase(" ")) {
                    Object[] o = new Object[]{t.getName(), Double.valueOf(0)};
                    cData.add(o);
                } else {
                    Object[] o = new Object[]{t.getName(), Float.valueOf(t.getHours())};
                    cData.add(o);
                }
            }
            col.setData(cData);
            drillResult.add(col);
        }
        total.setData(tData);

        // Four identical colours with colorByPoint give every period column the same blue.
        String[] stringColors = new String[]{"#448aff", "#448aff", "#448aff", "#448aff"};
        total.setColors(new ArrayList(Arrays.asList(stringColors)));

        options.setSeries(new ArrayList(Arrays.asList(total)));
        total.setDataLabels(drillSeries);
        drilldown.setSeries(drillResult);
        options.setDrilldown(drilldown);

        chartView.setOptions(options);
        chartView.reload();
        chartView.redraw();
    }

    /**
     * Draws lost hours as columns on the right-hand axis and the average as a spline on the
     * left-hand axis. xValues supplies the categories in the same order as the yValues and
     * manpowerList entries.
     */
    private void setManHoursLostChart(ArrayList<String> xValues, ArrayList<Number> yValues, ArrayList<Number> manpowerList) {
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

        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText(null);

        HIXAxis xAxis = new HIXAxis();
        xAxis.setCategories(xValues);
        xAxis.setCrosshair(new HICrosshair());
        options.setXAxis(new ArrayList<HIXAxis>(Collections.singletonList(xAxis)));

        // Axis 0, on the left, is titled Running Average. Axis 1 is set opposite, so it is drawn
        // on the right for the man-hours columns.
        HIYAxis type1 = new HIYAxis();
        type1.setLabels(new HILabels());
        type1.getLabels().setFormat("{value}");
        type1.getLabels().setStyle(new HICSSObject());
        type1.getLabels().getStyle().setColor("#434348");
        type1.setTitle(new HITitle());
        type1.getTitle().setText("Running Average");
        type1.getTitle().setStyle(new HICSSObject());
        type1.getTitle().getStyle().setColor("#434348");

        HIYAxis type2 = new HIYAxis();
        type2.setLabels(new HILabels());
        type2.getLabels().setFormat("{value}");
        type2.getLabels().setStyle(new HICSSObject());
        type2.getLabels().getStyle().setColor("#7cb5ec");
        type2.setTitle(new HITitle());
        type2.getTitle().setText("Man Hours Lost");
        type2.getTitle().setStyle(new HICSSObject());
        type2.getTitle().getStyle().setColor("#7cb5ec");
        type2.setOpposite(true);

        options.setYAxis(new ArrayList<HIYAxis>(Arrays.asList(type1, type2)));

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

        HIColumn column = new HIColumn();
        column.setName("Man Hours Lost");
        // Index 1 places the columns on the opposite axis. The spline sets no index and so uses
        // axis 0.
        column.setYAxis(1);
        column.setData(yValues);
        column.setTooltip(new HITooltip());
        column.getTooltip().setValueSuffix(" Hrs.");

        HISpline spline = new HISpline();
        spline.setName("Running Average");
        spline.setData(manpowerList);
        spline.setTooltip(new HITooltip());
        spline.getTooltip().setValueSuffix(" Hrs.");

        ArrayList<Object> columnSeries = new ArrayList<Object>();
        HIDataLabels lbs = new HIDataLabels();
        lbs.setEnabled(true);
        lbs.setFormat("{point.y:.2f}");
        columnSeries.add(lbs);
        column.setDataLabels(columnSeries);

        options.setSeries(new ArrayList(Arrays.asList(column, spline)));

        manHourLost_chart.setOptions(options);
        manHourLost_chart.reload();
        manHourLost_chart.redraw();
    }

    /**
     * Fetches resource counts per WBS group for each period. type is the period type and from the
     * paging flag. The explicit selection is sent when it has entries, and the saved project-level
     * WBS id otherwise.
     */
    private void getResource(int type, int from, String lastData, String year) {
        loadingDialog.show();
        resourceList = new ArrayList<>();
        String ids = "";
        if (selectedList.size() > 0)
            ids = getWBSString(0);
        else
            ids = resourcChartSavedWBSID;

        String DELAY_REASON_URL = BASE_URL + "getResourceGraphList?type=" + type + "&projectId=" + pID + "&wbsId=" + ids + "&empId=" + users.getEmployee_id() + "&role=" + role + "&flag=" + from + "&year=" + year + "&lastData=" + lastData;

        StringRequest request = new StringRequest(DELAY_REASON_URL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Category count and names are taken from the first period's wbsDetails. An
                    // empty data array throws here and ends in the exception snackbar.
                    int listSize = jsonArray.getJSONObject(0).getJSONArray("wbsDetails").length();
                    String[] xAxis = new String[listSize];
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        DashboardResource res = new DashboardResource();
                        String dataYear = jsonObject1.optString("year", "");
                        String data = jsonObject1.optString("data", "");
                        if (i == 0) {
                            resData1 = data;
                            resYear1 = dataYear;
                        }
                        if (i == jsonArray.length() - 1) {
                            resData2 = data;
                            resYear2 = dataYear;
                        }

                        // monthLabel is never empty, since it always contains the space, so the
                        // month branch always tries to parse it with longMonthFormat.
                        String monthLabel = jsonObject1.optString("dataName", "") + " " + dataYear;
                        JSONArray wbs = jsonObject1.getJSONArray("wbsDetails");
                        Number[] values = new Number[wbs.length()];
                        for (int j = 0; j < wbs.length(); j++) {
                            JSONObject wbsObject = wbs.getJSONObject(j);
                            String resource = wbsObject.optString("resource", "0");
                            float val = Float.valueOf(resource);
                            values[j] = val;
                            // WBS names are read only from the first period. Later periods are
                            // assumed to list their values in the same order.
                            if (i == 0) {
                                String name = wbsObject.optString("wbsName", "");
                                xAxis[j] = name;
                            }
                        }
                        String dateName = "";
                        if (type == 0) {
                            if (!monthLabel.equalsIgnoreCase("")) {
                                Date d = longMonthFormat.parse(monthLabel);
                                if (d != null) {
                                    dateName = readShortMonthFormat.format(d);
                                }
                            }
                        } else if (type == 2) {
                            if (!data.equalsIgnoreCase("")) {
                                Date date = shortYearDateFormat.parse(data);
                                if (date != null) {
                                    dateName = readShortDateFormat.format(date);
                                }
                            }
                        } else if (type == 1) {
                            dateName = "Week-" + data + ", '" + dataYear.substring(2);
                        }
                        res.setName(dateName);
                        res.setValues(values);
                        resourceList.add(res);
                    }

                    // resourceList is a field, so the redraw in 2000 ms reads whatever that field
                    // holds then. A newer getResource call replaces the field with a fresh list
                    // before its own reply arrives.
                    Handler handler = new Handler();
                    handler.postDelayed(() -> setRChart(xAxis, resourceList), 2000);

                    dismissDialog.dismissProgressDialog(loadingDialog);
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(request);
    }

    /**
     * Draws WBS groups as x categories and adds one column series per period. Each series' values
     * line up with the categories by index.
     */
    private void setRChart(String[] xAxis, ArrayList<DashboardResource> list) {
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
        options.setChart(chart);

        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options.setSubtitle(subtitle);

        final HIXAxis xAxisE = new HIXAxis();
        xAxisE.setCategories(new ArrayList<String>(Arrays.asList(xAxis)));
        xAxisE.setCrosshair(new HICrosshair());
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxisE);
        }});

        final HIYAxis yAxisE = new HIYAxis();
        yAxisE.setMin(0);
        yAxisE.setTitle(new HITitle());
        yAxisE.getTitle().setText("No. of Resources");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxisE);
        }});

        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td>" + "<td style=\"padding:0\"><b>{point.y:.1f} </b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        ArrayList<Object> unnamedSeries = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setFormat("{point.y}");
        unnamedSeries.add(dataLabels);

        ArrayList<HISeries> resList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DashboardResource resource = list.get(i);
            HIColumn column = new HIColumn();
            column.setName(resource.getName());
            Number[] values = resource.getValues();
            column.setDataLabels(unnamedSeries);
            column.setData(new ArrayList<Number>(Arrays.asList(values)));
            resList.add(column);
        }

        options.setSeries(resList);

        resource_chart.setOptions(options);
        resource_chart.reload();
        resource_chart.redraw();
    }

    /**
     * Fetches planned and actual manpower per trade for the periods near lastData/year. tflag is
     * the paging flag, and tradeLimit is sent as the trade offset.
     */
    private void getResourceTradeWise(int type, int tflag, String lastData, String year) {
        loadingDialog.show();
        ArrayList<DashboardResource> list = new ArrayList<>();
        String PVA_URL = BASE_URL + "getResourceGraphTradewise?type=" + type + "&projectId=" + pID + "&empId=" + users.getEmployee_id() + "&role=" + role + "&flag=" + tflag + "&year=" + year + "&lastData=" + lastData + "&limit=" + tradeLimit;
        StringRequest request = new StringRequest(PVA_URL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    boolean valid = true;
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    String[] xAxis = new String[0];
                    if (jsonArray.length() > 0) {
                        // Walk the periods from last to first
                        for (int i = jsonArray.length() - 1; i >= 0; i--) {
                            DashboardResource res = new DashboardResource();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // Keys come from array positions, so they hold the first and last
                            // periods even though the loop runs backwards.
                            if (i == 0) {
                                pesPVA_y1 = jsonObject1.optString("year", "0");
                                resPVA_d1 = jsonObject1.optString("data", "0");
                            }

                            if (i == jsonArray.length() - 1) {
                                pesPVA_y2 = jsonObject1.optString("year", "0");
                                resPVA_d2 = jsonObject1.optString("data", "0");
                            }

                            String year1 = jsonObject1.optString("year", "0");
                            String data = jsonObject1.optString("data", "0");
                            String label = jsonObject1.optString("dataName") + " " + year1;

                            // Month labels are the raw "dataName year" text, day labels are
                            // reformatted dates, and week labels are "Week-" plus the week and
                            // full year. resPVA_label keeps its previous value when a day date is
                            // blank.
                            if (type == 0) {
                                resPVA_label = label;
                            } else if (type == 2) {
                                if (!data.equalsIgnoreCase("")) {
                                    Date date = shortYearDateFormat.parse(data);
                                    if (date != null) {
                                        resPVA_label = readShortDateFormat.format(date);
                                    }
                                }

                            } else if (type == 1) {
                                resPVA_label = "Week-" + data + " " + year1;
                            }

                            res.setName(resPVA_label);
                            JSONArray trade = jsonObject1.getJSONArray("tradeList");
                            // xAxis is replaced by each non-empty period. Since the loop ends at
                            // index 0, the trade names shown come from the first period.
                            if (trade.length() > 0) {
                                xAxis = new String[trade.length()];
                                Number[] values = new Number[trade.length()];
                                Number[] values1 = new Number[trade.length()];
                                for (int j = 0; j < trade.length(); j++) {
                                    JSONObject tradeObject = trade.getJSONObject(j);
                                    String name = tradeObject.optString("trade");
                                    String plan = tradeObject.optString("plan");
                                    String actual = tradeObject.optString("actual");
                                    xAxis[j] = name;
                                    // Plan and actual are rounded to whole counts; for example
                                    // "12.6" becomes 13 and "12.4" becomes 12. A blank value fails
                                    // parseFloat and ends in the exception snackbar.
                                    values[j] = Math.round(Float.parseFloat(plan));
                                    values1[j] = Math.round(Float.parseFloat(actual));
                                }
                                res.setValues(values);
                                res.setValues2(values1);
                                list.add(res);
                            } else {
                                valid = false;
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT).show();
                            }
                        }
                        if (valid == true) {
                            String[] x = xAxis;
                            Handler handler = new Handler();
                            handler.postDelayed(() -> {
                                setManpowerPresentChart(x, list);
                            }, 1000);

                            dismissDialog.dismissProgressDialog(loadingDialog);
                        } else {
                            // Undoes the step that led here. For example, an increase from 4 to 8
                            // that returns an empty list puts tradeLimit back to 4, and at 0 it
                            // stays 0.
                            tradeLimit = tradeLimit - 4;
                            if (tradeLimit <= 0)
                                tradeLimit = 0;
                            System.out.println("tradeLimit::" + tradeLimit);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());

            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();

        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(request);
    }

    /**
     * Draws plan and actual columns for every trade category, one pair per period, with grouping
     * off so the pairs overlap. The wider plan column sits behind the narrower actual one.
     */
    private void setManpowerPresentChart(String[] xAxis, ArrayList<DashboardResource> list) {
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

        final HIXAxis xAxisE = new HIXAxis();
        xAxisE.setCategories(new ArrayList<String>(Arrays.asList(xAxis)));
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxisE);
        }});

        final HIYAxis yAxisE = new HIYAxis();
        yAxisE.setMin(0);
        yAxisE.setTitle(new HITitle());
        yAxisE.getTitle().setText("Resource Count");
        HIYAxis yAxisE2 = new HIYAxis();
        yAxisE2.setTitle(new HITitle());
        yAxisE2.getTitle().setText("Resource Count");
        yAxisE2.setOpposite(true);
        // The second axis repeats the title on the right. No series sets a yAxis index, so all
        // data scales against the first axis.
        options.setYAxis(new ArrayList<HIYAxis>(Arrays.asList(yAxisE, yAxisE2)));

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

        ArrayList<HISeries> resList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            DashboardResource resource = list.get(i);
            HIColumn column = new HIColumn();
            column.setName(resource.getName() + " Plan");
            column.setData(new ArrayList<Number>(Arrays.asList(resource.getValues())));
            resList.add(column);

            HIColumn column1 = new HIColumn();
            column1.setName(resource.getName() + " Actual");
            column1.setData(new ArrayList<Number>(Arrays.asList(resource.getValues2())));

            // Placement shifts each period's pair sideways: -0.2 for the first period, 0.1 for the
            // second and 0.4 for all later ones, so a third period and beyond share one slot.
            if (i == 0) {
                column.setPointPadding(0.3);
                column.setPointPlacement(-0.2);
                column1.setPointPadding(0.4);
                column1.setPointPlacement(-0.2);
            } else if (i == 1) {
                column.setPointPadding(0.3);
                column.setPointPlacement(.10000);
                column1.setPointPadding(0.4);
                column1.setPointPlacement(.10000);
            } else {
                column.setPointPadding(0.3);
                column.setPointPlacement(0.4);
                column1.setPointPadding(0.4);
                column1.setPointPlacement(0.4);
            }

            resList.add(column1);
        }

        options.setSeries(resList);
        resourcePva_chart.setOptions(options);
        resourcePva_chart.reload();
        resourcePva_chart.redraw();


    }

    /**
     * Loads the user's WBS assignments for the project into groups and a list of distinct names.
     * groupSort then merges them into selectable entries and wires both selection buttons.
     */
    public void getProgramGroups() {
        loadingDialog.show();
        groups = new ArrayList<>();
        nameList = new ArrayList<>();
        String GROUP_URL = BASE_URL + "AccountAssignmet?userid=" + users.getUserId() + "&projectId=" + pID;

        StringRequest request = new StringRequest(GROUP_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("Success")) {
                        JSONArray array = jsonObject.getJSONArray("AccountAssignmet");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject jsonObject1 = array.getJSONObject(i);
                            ProgramGroup group = new ProgramGroup();
                            String name = jsonObject1.optString("wbsCode", "");
                            String id = jsonObject1.optString("wbsId", "");
                            group.setGroupName(name);
                            group.setGroupID(id);
                            groups.add(group);
                            // Names are kept in first-seen order without repeats; ids stay in
                            // groups with one row per assignment.
                            if (!nameList.contains(name))
                                nameList.add(name);
                        }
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
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(request);
    }

    /**
     * Builds one DPRSubconMaster per distinct name, passing that name's distinct ids joined by
     * commas. For example, rows (A,1), (A,2), (B,3) and (A,1) give A with "1,2" and B with "3".
     * Both selections are then restored, or defaulted when nothing was saved.
     */
    public void groupSort() {
        groupList = new ArrayList<>();
        defaultList = new ArrayList<>();
        for (int i = 0; i < nameList.size(); i++) {
            String name = nameList.get(i);
            List<String> numList = new ArrayList<>();
            for (int j = 0; j < groups.size(); j++) {
                ProgramGroup group = groups.get(j);
                if (group.getGroupName().equalsIgnoreCase(name)) {
                    if (!numList.contains(group.getGroupID()))
                        numList.add(group.getGroupID());
                }
            }
            String id = TextUtils.join(",", numList);
            groupList.add(new DPRSubconMaster(name, id));
        }
        // The saved list replaces any selection restored in onCreateView. If nothing was saved,
        // the first groups become the default, so the charts always have a selection after groups
        // load.
        selectedList = new ArrayList<>();
        List<DPRSubconMaster> checkedNames = getSavedSelectionList(users.getEmployee_id() + "saved_wbs_selection_list" + projects.getProjectId(), context);
        if (checkedNames != null) {
            selectedList = checkedNames;
        } else {
            selectedList = getDefaultSelection();
        }

        pvaQtySelectedList = new ArrayList<>();
        List<DPRSubconMaster> pvaCheckedNames = getSavedSelectionList(users.getEmployee_id() + "saved_pva_qty_wbs_selection_list" + projects.getProjectId(), context);
        if (pvaCheckedNames != null) {
            pvaQtySelectedList = pvaCheckedNames;
        } else {
            pvaQtySelectedList = getDefaultSelection();
        }

        // Each click builds a fresh dialog with an adapter over all groups and the current
        // selection. Saving stores the new list, persists it, reloads the resource chart from its
        // latest period and closes the dialog.
        groupSelectBtn.setOnClickListener(v -> {
            dialog = new Dialog(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                View dialogView = inflater.inflate(R.layout.group_select_popup, baseLayout, false);
                RecyclerView recyclerView = dialogView.findViewById(R.id.material_popup_recycler);
                Button saveBtn = dialogView.findViewById(R.id.material_popup_selectBtn);

                EditText searchET = dialogView.findViewById(R.id.material_popup_search_et);
                TextView titleTV = dialogView.findViewById(R.id.material_popup_title);
                ImageView searchIV = dialogView.findViewById(R.id.material_popup_search);
                searchIV.setVisibility(View.GONE);

                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                adapter = new GroupSelectionAdapter(context, groupList, selectedList);
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);

                saveBtn.setOnClickListener(v1 -> {
                    selectedList = adapter.getSelectedList();
                    saveSelection();
                    getResource(res_type, 0, "0", "0");
                    dialog.dismiss();
                });

                dialog.setContentView(dialogView);
                dialog.show();
            }
        });

        setPVABtnListener();
    }

    /**
     * Picks at most the first four groups; for example, six groups give the first four, and two
     * give both.
     */
    private List<DPRSubconMaster> getDefaultSelection() {
        List<DPRSubconMaster> defaultList = new ArrayList<>();
        if (groupList.size() >= 4) {
            for (int i = 0; i < 4; i++) {
                defaultList.add(groupList.get(i));
            }
        } else {
            defaultList.addAll(groupList);
        }
        return defaultList;
    }

    /**
     * Fetches planned and actual quantities per selected WBS group. The selection falls back to
     * the saved project-level WBS id when empty. Only the first period of the reply is charted,
     * and its label is shown in pvaQty_selection.
     */
    private void getPVAQty(int type, int from, String lastData, String year) {
        loadingDialog.show();
        pvaQtyList = new ArrayList<>();
        String ids = "";
        if (pvaQtySelectedList.size() > 0)
            ids = getWBSString(1);
        else
            ids = pvaQtySavedWBSID;

        String PVA_QTY_URL = BASE_URL + "getPlanVsActualQuantityGroupWise?type=" + type + "&projectId=" + pID + "&wbsId=" + ids + "&empId=" + users.getEmployee_id() + "&role=" + role + "&flag=" + from + "&year=" + year + "&lastData=" + lastData;
        StringRequest request = new StringRequest(PVA_QTY_URL, response -> {
            String dateStr = "";
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    if (jsonArray.length() > 0) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(0);
                        String year1 = jsonObject1.optString("year", "");
                        String data = jsonObject1.optString("data", "");
                        // Because this.i is the field and not a loop counter, the first period
                        // always sets the decrease keys. The increase keys come from the last
                        // period returned.
                        if (this.i == 0) {
                            pvaQTYData1 = data;
                            pvaQTYYear1 = year1;
                        }

                        // The increase keys are read from the last element after the decrease
                        // keys, so a one-period reply sets both pairs to the same period.
                        JSONObject lastObject = jsonArray.getJSONObject(jsonArray.length() - 1);
                        pvaQTYData2 = lastObject.optString("data", "");
                        pvaQTYYear2 = lastObject.optString("year", "");

                        String monthLabel = jsonObject1.optString("dataName", "") + " " + year1;
                        JSONArray wbs = jsonObject1.getJSONArray("wbsDetails");
                        String[] xAxis = new String[wbs.length()];
                        Number[] values = new Number[wbs.length()];
                        Number[] values1 = new Number[wbs.length()];

                        for (int j = 0; j < wbs.length(); j++) {
                            JSONObject wbsObject = wbs.getJSONObject(j);
                            String planVal = wbsObject.optString("planAmount", "0");
                            String actualVal = wbsObject.optString("actualAmount", "0");
                            values[j] = Float.valueOf(planVal);
                            values1[j] = Float.valueOf(actualVal);
                            if (this.i == 0) {
                                String name = wbsObject.optString("wbsName", "");
                                String unit = wbsObject.optString("unit", "");
                                // Categories pair the WBS name with its unit; for example "Slab"
                                // with unit "m3" gives "Slab (m3)".
                                xAxis[j] = name + " (" + unit + ")";
                            }
                        }
                        // Month text is parsed and formatted back with the same longMonthFormat.
                        // Days are reformatted with readShortDateFormat, and weeks become "Week-"
                        // plus the week and the year from its third character on.
                        if (type == 0) {
                            if (!monthLabel.equalsIgnoreCase("")) {
                                Date d = longMonthFormat.parse(monthLabel);
                                if (d != null) {
                                    dateStr = longMonthFormat.format(d);
                                }
                            }
                        } else if (type == 2) {
                            if (!data.equalsIgnoreCase("")) {
                                Date date = shortYearDateFormat.parse(data);
                                if (date != null) {
                                    dateStr = readShortDateFormat.format(date);
                                }
                            }
                        } else if (type == 1) {
                            dateStr = "Week-" + data + ", '" + year1.substring(2);
                        }

                        pvaQty_selection.setText(dateStr);

                        String[] finalXAxis = xAxis;
                        Number[] finalValues = values;
                        Number[] finalValues1 = values1;
                        // The captured arrays belong to this reply, so a newer reply cannot change
                        // what this redraw shows 2000 ms later.
                        new Handler().postDelayed(() -> setQTYCHART2(finalXAxis, finalValues, finalValues1), 2000);
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar.make(baseLayout, R.string.end, Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(request);
    }

    /**
     * Wires the quantity group button the same way as the resource one. The chosen list is saved
     * only on the device, and the quantity chart is then reloaded from its latest period.
     */
    private void setPVABtnListener() {
        pvaQty_groupSelectBtn.setOnClickListener(v -> {
            dialog = new Dialog(context);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                View dialogView = inflater.inflate(R.layout.group_select_popup, baseLayout, false);
                RecyclerView recyclerView = dialogView.findViewById(R.id.material_popup_recycler);
                Button saveBtn = dialogView.findViewById(R.id.material_popup_selectBtn);

                EditText searchET = dialogView.findViewById(R.id.material_popup_search_et);
                TextView titleTV = dialogView.findViewById(R.id.material_popup_title);
                ImageView searchIV = dialogView.findViewById(R.id.material_popup_search);
                searchIV.setVisibility(View.GONE);

                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                adapter = new GroupSelectionAdapter(context, groupList, pvaQtySelectedList);
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);

                saveBtn.setOnClickListener(v1 -> {
                    pvaQtySelectedList = adapter.getSelectedList();
                    // A null result leaves the dialog open and changes nothing.
                    if (pvaQtySelectedList != null) {
                        saveSelectedListOffLine(0);
                        getPVAQty(pvaQty_type, 0, "0", "0");
                        dialog.dismiss();
                    }

                });

                dialog.setContentView(dialogView);
                dialog.show();
            }
        });
    }

    /**
     * Writes the quantity selection locally under the same per-employee, per-project key that
     * groupSort reads. type 0 selects pvaQtySelectedList, while any other type writes an empty
     * list.
     */
    public void saveSelectedListOffLine(int type) {
        List<DPRSubconMaster> checkedList = new ArrayList<>();
        if (type == 0) {
            checkedList = pvaQtySelectedList;
        }

        String wbsID = getWBSString(1);
        SharedPreferences prefs = context.getSharedPreferences("saved_pva_qty_wbs_selection", Context.MODE_PRIVATE);
        String restoreID = prefs.getString("pva_qty_wbs_id", null);

        // Saves only when no id string is stored yet or the new one differs, ignoring case. A
        // repeated choice therefore shows no snackbar.
        if (restoreID == null || (wbsID != null && !restoreID.equalsIgnoreCase(wbsID))) {
            SharedPreferences.Editor editor = context.getSharedPreferences("saved_pva_qty_wbs_selection", Context.MODE_PRIVATE).edit();
            editor.putString("pva_qty_wbs_id", wbsID);
            editor.apply();
            String key = users.getEmployee_id() + "saved_pva_qty_wbs_selection_list" + projects.getProjectId();
            saveArrayList(checkedList, key, context);
            Snackbar.make(baseLayout, "Selection successfully Saved!", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws one 3D column chart with a Plan series and an Actual series across the given
     * categories. values and values1 must match xAxis in length and order.
     */
    public void setQTYCHART2(String[] xAxis, Number[] values, Number[] values1) {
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
        // Alpha and beta tilt the view by 15 units each, and depth 40 gives the columns their
        // thickness.
        chart.setOptions3d(new HIOptions3d());
        chart.getOptions3d().setEnabled(true);
        chart.getOptions3d().setAlpha(15);
        chart.getOptions3d().setBeta(15);
        chart.getOptions3d().setViewDistance(25);
        chart.getOptions3d().setDepth(40);
        options.setChart(chart);

        HITitle title = new HITitle();
        title.setText("");
        options.setTitle(title);

        HISubtitle subtitle = new HISubtitle();
        subtitle.setText("");
        options.setSubtitle(subtitle);

        final HIXAxis xAxisE = new HIXAxis();
        xAxisE.setCategories(new ArrayList<String>(Arrays.asList(xAxis)));
        xAxisE.setCrosshair(new HICrosshair());
        options.setXAxis(new ArrayList<HIXAxis>() {{
            add(xAxisE);
        }});

        final HIYAxis yAxisE = new HIYAxis();
        yAxisE.setMin(0);
        yAxisE.setTitle(new HITitle());
        yAxisE.getTitle().setText("Quantity");
        options.setYAxis(new ArrayList<HIYAxis>() {{
            add(yAxisE);
        }});

        HITooltip tooltip = new HITooltip();
        tooltip.setHeaderFormat("<span style=\"font-size:10px\">{point.key}</span><table>");
        tooltip.setPointFormat("<tr><td style=\"color:{series.color};padding:0\">{series.name}: </td>" + "<td style=\"padding:0\"><b>{point.y:.1f} </b></td></tr>");
        tooltip.setFooterFormat("</table>");
        tooltip.setShared(true);
        tooltip.setUseHTML(true);
        options.setTooltip(tooltip);

        HIPlotOptions plotOptions = new HIPlotOptions();
        plotOptions.setColumn(new HIColumn());
        plotOptions.getColumn().setPointPadding(0.2);
        plotOptions.getColumn().setBorderWidth(0);
        options.setPlotOptions(plotOptions);

        ArrayList<Object> unnamedSeries = new ArrayList<>();
        HIDataLabels dataLabels = new HIDataLabels();
        dataLabels.setEnabled(true);
        dataLabels.setFormat("{point.y}");
        unnamedSeries.add(dataLabels);

        HIColumn column = new HIColumn();
        column.setName("Plan");
        column.setDataLabels(unnamedSeries);
        column.setColor(HIColor.initWithHexValue("0D47A1"));
        column.setData(new ArrayList<Number>(Arrays.asList(values)));

        HIColumn column1 = new HIColumn();
        column1.setName("Actual");
        column1.setDataLabels(unnamedSeries);
        column1.setColor(HIColor.initWithHexValue("ff9000"));
        column1.setData(new ArrayList<Number>(Arrays.asList(values1)));

        options.setSeries(new ArrayList(Arrays.asList(column, column1)));
        pvaQty_chart.setOptions(options);
        pvaQty_chart.reload();
        pvaQty_chart.redraw();
    }


    /**
     * Loads the quantity summary for the current qtyInfo_type and replaces the recycler's adapter.
     * It never shows the loading dialog itself, but it hands the shared dialog to
     * dismissProgressDialog when the reply or an error arrives.
     */
    public void getQtyInfo() {
        qtyModelArrayList = new ArrayList<>();
        String url = BASE_URL + "getQuantitySummaryInfo?type=" + qtyInfo_type + "&projectId=" + pID
                + "&empId=" + users.getEmployee_id() + "&role=" + role;
        StringRequest request = new StringRequest(url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.optString("status");
                        if (status.equalsIgnoreCase("success")) {
                            JSONArray projectArray = jsonObject.getJSONArray("projectData");
                            JSONArray tower = jsonObject.getJSONArray("towerData");
                            DashQtyInfoModel model = new DashQtyInfoModel();
                            model.setName(projects.getProjectname());
                            // Gson maps projectData straight to DashQty objects and towerData to
                            // DashQtyInfoModel objects. The JSON field names must match those
                            // classes' fields for values to be filled.
                            model.setQtyArrayList(Arrays.asList(gson.fromJson(projectArray.toString(), DashQty[].class)));
                            qtyModelArrayList.add(model);
                            qtyModelArrayList.addAll(Arrays.asList(gson.fromJson(tower.toString(), DashQtyInfoModel[].class)));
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
                            snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                },
                error -> {
                    Log.e("VolleyError", error.toString());
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(context.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = getRequestQueue();
        requestQueue.add(request);
    }
}
