/*
 * Shows one daily safety report passed in through the intent extras, choosing a list adapter and
 * which summary rows appear from where the report came from and whether the user created it or is
 * its business-unit head. onCreate inflates the layout into the drawer, registers for connectivity
 * callbacks, reads the extras, then checks the active network before calling initialize, so the
 * shared dsrModel, projectId, from and isConnected fields are ready when it runs. initialize binds
 * the views, fills them from the report and, when connected, calls getDataFilled, which fetches
 * project counts for the report's day over Volley and writes them into the count views.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Connectivity callbacks come through DroidListener; the registration is made in onCreate and
 * removed in onStop and onDestroy.
 */
public class DsrDetailViewActivity extends BaseActivity implements DroidListener{

    /**
     * Only one of these two adapters is built by initialize: DSRDetailAdapter for offline reports
     * and for the creator or business-unit head, DsrDetailAdapter2 for every other viewer.
     */
    DSRDetailAdapter dsrDetailAdapter;
    DsrDetailAdapter2 dsrDetailAdapter2;
    /**
     * Holds the report's own item list once initialize runs; it is the list handed to whichever
     * adapter is chosen.
     */
    List<DsrModel> dsrModelList;
    /**
     * The report from the "data" extra; initialize and getDataFilled dereference it without a null
     * check, so the launching intent has to carry it.
     */
    DsrModel dsrModel;
    RecyclerView recyclerView;
    Context context;

    TextView remarks_approval_text,send_back_remarks_text,status_approval_text,tv_heading_ro_remarks,tv_approval_time,tv_submit_time;
    LinearLayout ll_approval_time,ll_submit_time;
    CardView card_view_send_by,card_view_ro_remarks;
    TextView tv_title_send_by;

    /**
     * These seven incident and observation rows are hidden for offline reports, where
     * getDataFilled never runs to fill their counts.
     */
    LinearLayout ll_no_fac_reported,ll_no_of_rwc_reported,ll_no_of_lwc_reported,
            ll_no_of_ehs_observation_open,
    ll_no_of_ehs_observation_closed,
    ll_no_of_nmc_reported,
    ll_no_of_ehs_observation_raised;

    /**
     * Filled straight from the report's own fields in initialize, with no server call.
     */
    TextView percent_of_tbt_participation_text,tool_box_talk_attendees_text,
            total_safe_man_hours_text,extended_man_hours_text,manpower_of_staff_text;

    /**
     * Shown only when the viewer's employee id matches the report's creator or business-unit head,
     * and hidden for other viewers of an online report.
     */
    LinearLayout per_of_tbt_participation_ll, ll_total_safe_man_hours, ll_extended_man_hours;

    /**
     * Filled only by the getDataFilled response; they keep their layout text if the device is
     * offline or the request fails.
     */
    TextView no_of_fac_or_mtc_reported_text,no_of_rwc_reported_text,no_of_lwc_reported_text,
            no_of_nmc_reported_text,no_of_observation_closed_text,
    no_of_observation_open_text,no_of_observation_raised_text,manpower_of_workers_at_site_text;

    /**
     * Rebuilt by each getDataFilled call; on a ParseException the assignment is skipped and it
     * keeps its earlier value, which is empty on the first call.
     */
    String MASTER_URL = "";
    /**
     * A from value of "offline", in any case, switches initialize to the offline layout; both
     * default to empty so equalsIgnoreCase can be called on them safely when the extras lack the
     * keys.
     */
    String from = "", from_notifi = "";
    /**
     * projectId becomes the pId query parameter in getDataFilled.
     */
    String projectId = "", androidUrl="";
    private DroidNet mDroidNet;
    /**
     * Stays false unless a network check finds an active, connected network; it gates both the
     * submit-time row and the server fetch.
     */
    private boolean isConnected = false;
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added to the base drawer at index 0, ahead of any
        // children the base layout already holds.
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_dsr_detail_view, null,
                false);
        mDrawerLayout.addView(contentView, 0);

        // The same DroidNet instance is kept so the listener can be removed from it later.
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);

        // Bound here rather than in initialize because initialize only toggles its visibility and
        // never looks it up.
        ll_submit_time = findViewById(R.id.ll_submit_time);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from_notifi = bundle.getString("fromNotification");
            // Keeps the inherited BASE_URL when the extra is absent.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            dsrModel = (DsrModel) bundle.getSerializable("data");
            users = (Users) bundle.getSerializable("users");
            if (bundle.getString("from") != null) {
                from = bundle.getString("from");
            }
            from_notifi = bundle.getString("fromNotification");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            // The null check guards the equalsIgnoreCase call, since getString returns null for a
            // missing key; only the value "yes" takes projectId from the notification extras, and
            // every other case reads it from the projects extra.
            if (bundle.getString("fromNotification") != null) {
                if (from_notifi.equalsIgnoreCase("yes")) {
                    projectId = bundle.getString("projectId");
                    androidUrl = bundle.getString("androidUrl");
                } else {
                    projectId = projects.projectId;
                }
            } else {
                projectId = projects.projectId;
            }

        }

        // A null NetworkInfo means no active network, in which case isConnected keeps its current
        // value, false at startup.
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            isConnected = info.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }

        tittleText.setText("Daily Safety Report");
        // Runs after the connectivity check, so its connected-only branches and the fetch see the
        // current state.
        initialize();

    }

    private void button_click() {


    }

    /**
     * Refreshes isConnected when the activity comes back, but neither re-runs initialize nor
     * fetches again, so the screen keeps whatever it showed before.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info != null) {
            isConnected = info.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
    }

    /**
     * Reads dsrModel, users, from and isConnected, all set by onCreate, and writes the report into
     * the views in a fixed order: adapter and role rows, report fields, status and remarks, times,
     * then the optional fetch.
     */
    private void initialize() {
        ll_no_fac_reported = findViewById(R.id.ll_no_fac_reported);
        ll_no_of_rwc_reported = findViewById(R.id.ll_no_of_rwc_reported);
        ll_no_of_lwc_reported = findViewById(R.id.ll_no_of_lwc_reported);
        ll_no_of_ehs_observation_open = findViewById(R.id.ll_no_of_ehs_observation_open);
        ll_no_of_ehs_observation_closed = findViewById(R.id.ll_no_of_ehs_observation_closed);
        ll_no_of_nmc_reported = findViewById(R.id.ll_no_of_nmc_reported);
        ll_no_of_ehs_observation_raised = findViewById(R.id.ll_no_of_ehs_observation_raised);

        card_view_ro_remarks =  findViewById(R.id.card_view_ro_remarks);
        tv_heading_ro_remarks =  findViewById(R.id.tv_heading_ro_remarks);

        no_of_fac_or_mtc_reported_text = findViewById(R.id.no_of_fac_or_mtc_reported_text);
        no_of_rwc_reported_text = findViewById(R.id.no_of_rwc_reported_text);
        no_of_lwc_reported_text = findViewById(R.id.no_of_lwc_reported_text);
        no_of_nmc_reported_text = findViewById(R.id.no_of_nmc_reported_text);
        no_of_observation_closed_text = findViewById(R.id.no_of_observation_closed_text);
        no_of_observation_open_text = findViewById(R.id.no_of_observation_open_text);
        no_of_observation_raised_text = findViewById(R.id.no_of_observation_raised_text);
        manpower_of_workers_at_site_text = findViewById(R.id.manpower_of_workers_at_site_text);

        per_of_tbt_participation_ll = findViewById(R.id.per_of_tbt_participation_ll);
        ll_total_safe_man_hours = findViewById(R.id.ll_total_safe_man_hours);
        ll_extended_man_hours = findViewById(R.id.ll_extended_man_hours);
        status_approval_text = findViewById(R.id.status_approval_text);
        remarks_approval_text =  findViewById(R.id.remarks_approval_text);
        card_view_send_by =  findViewById(R.id.card_view_send_by);
        tv_title_send_by =  findViewById(R.id.tv_title_send_by);
        ll_approval_time = findViewById(R.id.layout_approval_time);
        tv_submit_time = findViewById(R.id.tv_submition_time);
        tv_approval_time = findViewById(R.id.tv_approval_time);
        send_back_remarks_text = findViewById(R.id.send_back_remarks_text);
        dsrModelList = new ArrayList<DsrModel>();
        context = DsrDetailViewActivity.this;
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        // Replaces the empty list made two lines above with the report's own list, which the
        // chosen adapter then displays.
        dsrModelList = dsrModel.getDsrModelList();
        if (!from.equalsIgnoreCase("offline")) {
            // Both ids are compared ignoring case against the viewer's employee id; a match on
            // either shows the three man-hour rows with DSRDetailAdapter.
            if (dsrModel.getCreated_by_id().equalsIgnoreCase(users.getEmployee_id()) || dsrModel.getBu_head_id().equalsIgnoreCase(users.getEmployee_id())) {
                dsrDetailAdapter = new DSRDetailAdapter(context, dsrModelList);
                per_of_tbt_participation_ll.setVisibility(View.VISIBLE);
                ll_total_safe_man_hours.setVisibility(View.VISIBLE);
                ll_extended_man_hours.setVisibility(View.VISIBLE);
                recyclerView.setAdapter(dsrDetailAdapter);
            } else {
                per_of_tbt_participation_ll.setVisibility(View.GONE);
                ll_total_safe_man_hours.setVisibility(View.GONE);
                ll_extended_man_hours.setVisibility(View.GONE);
                dsrDetailAdapter2 = new DsrDetailAdapter2(context, dsrModelList);
                recyclerView.setAdapter(dsrDetailAdapter2);
            }
        }else{
            // Offline reports hide all seven count rows and always use DSRDetailAdapter,
            // regardless of who is viewing.
            ll_no_of_ehs_observation_raised.setVisibility(View.GONE);
            ll_no_of_ehs_observation_open.setVisibility(View.GONE);
            ll_no_of_ehs_observation_closed.setVisibility(View.GONE);
            ll_no_of_nmc_reported.setVisibility(View.GONE);
            ll_no_of_lwc_reported.setVisibility(View.GONE);
            ll_no_fac_reported.setVisibility(View.GONE);
            ll_no_of_rwc_reported.setVisibility(View.GONE);
            dsrDetailAdapter = new DSRDetailAdapter(context, dsrModelList);
            recyclerView.setAdapter(dsrDetailAdapter);

        }


        percent_of_tbt_participation_text = findViewById(R.id.percent_of_tbt_participation_text);
        tool_box_talk_attendees_text = findViewById(R.id.tool_box_talk_attendees_text);
        total_safe_man_hours_text = findViewById(R.id.total_safe_man_hours_text);
        extended_man_hours_text = findViewById(R.id.extended_man_hours_text);
        manpower_of_staff_text = findViewById(R.id.manpower_of_staff_text);

        extended_man_hours_text.setText(dsrModel.getExtended_man_hour());
        total_safe_man_hours_text.setText(dsrModel.getTotal_safe_man_hour());
        manpower_of_staff_text.setText(dsrModel.getManpower_of_staffs());
        tool_box_talk_attendees_text.setText(dsrModel.getTool_box_talk_attendees());
        percent_of_tbt_participation_text.setText(dsrModel.getPerc_of_tbt_participation());

        send_back_remarks_text.setText(dsrModel.getSend_back_remark());
        remarks_approval_text.setText(dsrModel.getBu_approver_remark());

        // Status "3" or "4" shows the remarks heading and card; any other status hides both.
        if(dsrModel.getStatus().equalsIgnoreCase("3")||dsrModel.getStatus().equalsIgnoreCase("4")){
            tv_heading_ro_remarks.setVisibility(View.VISIBLE);
            card_view_ro_remarks.setVisibility(View.VISIBLE);
        }else {
            card_view_ro_remarks.setVisibility(View.GONE);
            tv_heading_ro_remarks.setVisibility(View.GONE);
        }

        // Only "3" is shown as Approved in the Closed colour; every other status, "4" included, is
        // labelled Rejected in the NotStarted colour.
        if (dsrModel.getStatus().equalsIgnoreCase("3")) {
            status_approval_text.setText("Approved");
            status_approval_text.setTextColor(getResources().getColor(R.color.Closed));
        } else {
            status_approval_text.setTextColor(getResources().getColor(R.color.NotStarted));
            status_approval_text.setText("Rejected");
        }
        // Trimming means a remark made only of spaces counts as empty and keeps the send-back card
        // hidden.
        if (dsrModel.getSend_back_remark() != null && !dsrModel.getSend_back_remark().trim().isEmpty()) {
            card_view_send_by.setVisibility(View.VISIBLE);
            tv_title_send_by.setVisibility(View.VISIBLE);
        } else {
            card_view_send_by.setVisibility(View.GONE);
            tv_title_send_by.setVisibility(View.GONE);
        }

		// With an approval date both times are written and ll_submit_time is left at its layout
		// visibility; without one the approval row is hidden and the submit row shows only when
		// connected.
		if (dsrModel.getBu_approve_date() != null && !dsrModel.getBu_approve_date().isEmpty()) {
            ll_approval_time.setVisibility(View.VISIBLE);
            try {
                // The input is parsed as "yyyy-MM-dd HH:mm" and shown with "hh" and "a", a 12-hour
                // clock with an AM/PM marker. On a
                // ParseException the text keeps its layout value.
                tv_submit_time.setText(Constants.convertDateFormat(dsrModel.getCreated_date(), "yyyy-MM-dd HH:mm", "dd-MM-yyyy hh:mm a"));
                tv_approval_time.setText(Constants.convertDateFormat(dsrModel.getBu_approve_date(), "yyyy-MM-dd HH:mm", "dd-MM-yyyy hh:mm a"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            ll_approval_time.setVisibility(View.GONE);
            if(isConnected) {
                ll_submit_time.setVisibility(View.VISIBLE);
                try {
                    tv_submit_time.setText(Constants.convertDateFormat(dsrModel.getCreated_date(), "yyyy-MM-dd HH:mm", "dd-MM-yyyy hh:mm a"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }else{
                ll_submit_time.setVisibility(View.GONE);
            }
        }
        // Offline, the count views keep their layout text because no request is made.
        if(isConnected)
            getDataFilled();

    }

    /**
     * Shows the loading dialog, builds the request URL from BASE_URL, projectId and the report's
     * day, and dismisses the dialog on each outcome: success, a parse failure, or a network error.
     */
    public void getDataFilled() {
        loadingDialog.show();
        dsrModelList = new ArrayList<DsrModel>();
        try {
            // The created date is read with a seconds field here, unlike the minutes-only pattern
            // used for display in initialize, and only its day part is sent as the date parameter.
            MASTER_URL = BASE_URL + "getDataFilled" + "?pId=" + projectId + "&date="+ Constants.convertDateFormat(dsrModel.getCreated_date(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        StringRequest stringRequest1 = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("MASTER_URL:::::" + MASTER_URL);
                    // Only the first element of the "data" array is read; a missing key, an empty
                    // array or a non-JSON body throws, which lands in the catch below and shows
                    // the fetch error.
                    JSONObject jsonObject = new JSONObject(response).getJSONArray("data").getJSONObject(0);
                    // optString with "0" as fallback makes any missing key display as zero, which
                    // also gives the blue background in the RWC and LWC checks.
                    String sf_ehs_obs_open = jsonObject.optString("f_ehs_obs_open", "0");
                    no_of_observation_open_text.setText(sf_ehs_obs_open);

                    String sf_ehs_nmc_reported = jsonObject.optString("f_ehs_nmc_reported", "0");
                    no_of_nmc_reported_text.setText(sf_ehs_nmc_reported);

                    String f_fac_nmc_reported = jsonObject.optString("f_fac_nmc_reported", "0");
                    no_of_fac_or_mtc_reported_text.setText(f_fac_nmc_reported);

                    String f_rwc_nmc_reported = jsonObject.optString("f_rwc_nmc_reported", "0");
                    no_of_rwc_reported_text.setText(f_rwc_nmc_reported);
                    // The test is a string comparison, so only the exact text "0" is blue; "3"
                    // turns red, and so would "00" or "0.0".
                    if (!f_rwc_nmc_reported.equalsIgnoreCase("0")) {
                        no_of_rwc_reported_text.setBackground(getResources().getDrawable(R.drawable.rect_red));
                    } else {
                        no_of_rwc_reported_text.setBackground(getResources().getDrawable(R.drawable.rect_blue));
                    }
                    String sf_ehs_obs_closed = jsonObject.optString("f_ehs_obs_closed", "0");
                    no_of_observation_closed_text.setText(sf_ehs_obs_closed);

                    String f_man_power = jsonObject.optString("f_man_power", "0");
                    manpower_of_workers_at_site_text.setText(f_man_power);
                    String sf_ehs_obs_raised = jsonObject.optString("f_ehs_obs_raised", "0");
                    no_of_observation_raised_text.setText(sf_ehs_obs_raised);

                    String f_lwc_nmc_reported = jsonObject.optString("f_lwc_nmc_reported", "0");
                    no_of_lwc_reported_text.setText(f_lwc_nmc_reported);
                    // Same red-or-blue rule as the RWC count: anything other than the text "0" is
                    // red.
                    if (!f_lwc_nmc_reported.equalsIgnoreCase("0")) {
                        no_of_lwc_reported_text.setBackground(getResources().getDrawable(R.drawable.rect_red));
                    } else {
                        no_of_lwc_reported_text.setBackground(getResources().getDrawable(R.drawable.rect_blue));
                    }

                    // Dismissed only after every view has been written, so the dialog stays up
                    // while the fields are filled.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    // Context.getColor(int) needs API 23, so older devices keep the default
                    // snackbar background.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(
                                getColor(R.color.NotStarted));

                    }
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A connection failure, timeout or error status lands here rather than in the
                // parse catch, giving a different message.
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(
                            getColor(R.color.NotStarted));

                }
                snackbar.show();
            }
        });
        // Each call builds and starts a new request queue, and its cache is cleared right after
        // the request is added.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest1);
        requestQueue.getCache().clear();
    }

    private void setData() {
        DsrModel dsrModel = new DsrModel();
        dsrModel.setDesciption("Manpower of Workers at Site");
        dsrModel.setAnswer("1");
        dsrModel.setInput_type_flag("1");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("Manpower of Staffs");
        dsrModel.setInput_type_flag("1");
        dsrModel.setAnswer("4");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("Extended Manhours");
        dsrModel.setInput_type_flag("1");
        dsrModel.setAnswer("1");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("Tool Box Talk Attendees");
        dsrModel.setInput_type_flag("1");
        dsrModel.setAnswer("4");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("Fatal Case");
        dsrModel.setInput_type_flag("1");
        dsrModel.setAnswer("75%");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("Medical Expense");
        dsrModel.setInput_type_flag("1");
        dsrModel.setAnswer("46%");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("Mandays lost");
        dsrModel.setInput_type_flag("1");
        dsrModel.setAnswer("75%");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("No. of Work Related Illness");
        dsrModel.setInput_type_flag("1");
        dsrModel.setAnswer("25%");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("% of PPE's Implementation");
        dsrModel.setInput_type_flag("1");
        dsrModel.setAnswer("34%");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("% Complaince of Edge Protection");
        dsrModel.setInput_type_flag("1");
        dsrModel.setAnswer("45%");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("% Complaince of openings/Cut out closing");
        dsrModel.setInput_type_flag("1");
        dsrModel.setAnswer("56%");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("100% certified Pressure vessels e.g. Air compressor etc.");
        dsrModel.setInput_type_flag("2");
        dsrModel.setAnswer("67%");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("100% Ceretified lifting tackles available at site");
        dsrModel.setInput_type_flag("2");
        dsrModel.setAnswer("78%");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("100% safety nets installed at periphery of high rise bldg.");
        dsrModel.setInput_type_flag("2");
        dsrModel.setAnswer("89%");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("100 %  Scaffolding inspected & tagged?  ");
        dsrModel.setInput_type_flag("3");
        dsrModel.setAnswer("98%");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("Is LOTO system followed for energy isolation?");
        dsrModel.setInput_type_flag("3");
        dsrModel.setAnswer_text("yes");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("Is EHS resource ie EHS Manpower & safety gadgets suffiecient.");
        dsrModel.setInput_type_flag("3");
        dsrModel.setAnswer_text("no");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("No. of EHS Observation Open.");
        dsrModel.setInput_type_flag("3");
        dsrModel.setAnswer_text("3");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("No. of EHS Observation Closed.");
        dsrModel.setInput_type_flag("3");
        dsrModel.setAnswer_text("5");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("No. of NMC reported");
        dsrModel.setInput_type_flag("3");
        dsrModel.setAnswer_text("7");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("No. of LWC reported");
        dsrModel.setInput_type_flag("3");
        dsrModel.setAnswer_text("10");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("No. of RWC reported");
        dsrModel.setInput_type_flag("3");
        dsrModel.setAnswer_text("12");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("No. of FAC/MTC reported");
        dsrModel.setInput_type_flag("3");
        dsrModel.setAnswer_text("15");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("No. of Trainings Conducted");
        dsrModel.setInput_type_flag("3");
        dsrModel.setAnswer_text("18");
        dsrModelList.add(dsrModel);

        dsrModel = new DsrModel();
        dsrModel.setDesciption("No. of EHS Persons Inducted");
        dsrModel.setInput_type_flag("3");
        dsrModel.setAnswer_text("27");
        dsrModelList.add(dsrModel);

        dsrDetailAdapter = new DSRDetailAdapter(context, dsrModelList);

        recyclerView.setAdapter(dsrDetailAdapter);
    }

    /**
     * Detaches the connectivity listener while the activity is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mDroidNet.removeInternetConnectivityChangeListener(this);

    }

    /**
     * Detaches the listener again when the activity is destroyed.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }

}
