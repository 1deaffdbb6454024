/*
 * Shows one daily safety report from the launching intent and lets the user send it back with
 * remarks. onCreate copies the intent extras into inherited session fields. initialize then binds
 * the views, fills the stored figures, times and detail rows from the report model, and finally
 * calls getDataFilled to load per-day counts for the project and report date. The submit button
 * runs button_click, which posts the remarks to sendDsrBack; on reply code 200 it opens the
 * notification screen or the report home screen with the session extras and closes this one. Each
 * request shows the shared loading dialog, and each of its listeners dismisses it.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DailySafetyReportHomeActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Uses inherited fields that are not declared here: BASE_URL, projects, users, permission,
 * projectList, loadingDialog, dismissDialog, snackbar, baseLayout, tittleText and mDrawerLayout.
 * onCreate fills some of them from the extras, and the request code reads them.
 */
public class DSRSendBackActivity extends BaseActivity {
    TextInputEditText dsr_remarks_editText;
    Context context;
    /**
     * Counts written only by the getDataFilled response listener, one server field per view.
     */
    TextView no_of_fac_or_mtc_reported_text, no_of_rwc_reported_text,no_of_lwc_reported_text,
            no_of_nmc_reported_text,no_of_observation_closed_text,no_of_observation_open_text,
            no_of_observation_raised_text;
    /**
     * Figures copied in initialize straight from the report model, with no server call.
     */
    TextView manpower_of_workers_at_site_text, percent_of_tbt_participation_text,tool_box_talk_attendees_text,total_safe_man_hours_text,
            extended_man_hours_text,manpower_of_staff_text;
    /**
     * Submission and approval times; the approval row is shown only when the report carries a
     * non-empty approval date.
     */
    TextView tv_submit_time,tv_approval_time;
    LinearLayout ll_approval_time;
    RecyclerView recyclerView;
    /**
     * Rows for the detail list, taken from the report model in initialize and handed to the
     * adapter.
     */
    List<DsrModel> dsrModelList;
    DsrModel dsrModel;
    DSRDetailAdapter dsrDetailAdapter;
    /**
     * from_notifi keeps the raw fromNotification extra and may be null. MASTER_URL is built in
     * getDataFilled and read again by its listener for logging.
     */
    String from_notifi = "",MASTER_URL="";
    private String TAG = getClass().getSimpleName();
    Button submit_btn;
    /**
     * projectId picks the project for the counts request and is forwarded to the notification
     * screen. androidUrl is filled only on the notification path and otherwise stays empty.
     */
    private String projectId = "",androidUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_dsr_detail, null, false);
        // The report layout goes in at index 0 of the base container. The findViewById calls in
        // initialize can find its views only after this step.
        mDrawerLayout.addView(contentView, 0);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            // The current BASE_URL is the fallback, so a missing extra keeps the inherited
            // address.
            BASE_URL = b.getString("BASE_URL", BASE_URL);
            projects = (Projects) b.getSerializable("projects");
            // The report being shown. initialize dereferences it unconditionally, so the screen
            // needs this extra.
            dsrModel = (DsrModel) b.getSerializable("data");
            users = (Users) b.getSerializable("users");
            from_notifi = b.getString("fromNotification");
            projectList = (ArrayList) b.getSerializable("projectlist");
            permission = (Permission) b.getSerializable("permission");
            // Only an exact "yes" (ignoring case) takes the project id and androidUrl from the
            // extras. A missing flag or any other value reads the id from the projects extra.
            if (b.getString("fromNotification") != null) {

                if (from_notifi.equalsIgnoreCase("yes")) {
                    this.projectId = b.getString("projectId");
                    androidUrl = b.getString("androidUrl");

                } else {
                    projectId = projects.projectId;
                }
            } else {
                projectId = projects.projectId;
            }
        }
        tittleText.setText("Daily Safety Report");
        // initialize assigns submit_btn, so it must run before the click listener is attached
        // below.
        initialize();
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_click();
            }
        });
    }

    /**
     * Sends the report back with the typed remarks in one POST. The reply decides between moving
     * on to the next screen or showing a snackbar.
     */
    private void button_click() {

        // Captured once at click time; getParams sends this copy even if the field changes while
        // the request is pending.
        final String remarks = dsr_remarks_editText.getText().toString();
        // The endpoint name is appended as is, so BASE_URL must already end with the path
        // separator, for example a base ending in "/api/" gives ".../api/sendDsrBack".
        String UPDATE_URL = BASE_URL + "sendDsrBack";
        loadingDialog.show();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, UPDATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(UPDATE_URL);
                            // Dismissed first, so the dialog closes whether the reply then proves
                            // to be a success, an error code or unparsable text.
                            loadingDialog.dismiss();

                            JSONObject jsonObject = new JSONObject(response);
                            // getString turns a numeric 200 into the text "200". A missing
                            // respCode throws here and ends in the catch block.
                            String resp = jsonObject.getString("respCode");

                            if (resp.equalsIgnoreCase("200")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Intent intent = null;
                                Bundle bundle = getIntent().getExtras();
                                Bundle extBundle = new Bundle();
                                if (bundle != null) {

                                    // Unlike onCreate, only the presence of fromNotification
                                    // counts here. Any value, even "no", routes to the
                                    // notification screen, which gets projectId and androidUrl
                                    // back.
                                    if (bundle.getString("fromNotification") != null) {


                                        intent = new Intent(DSRSendBackActivity.this, NotificationReceivedActivity.class);
                                        extBundle.putString("projectId", projectId);

                                        extBundle.putString("androidUrl", androidUrl);

                                    } else {

                                        intent = new Intent(DSRSendBackActivity.this, DailySafetyReportHomeActivity.class);

                                        // CLEAR_TOP finishes the activities above an existing home
                                        // screen in the task rather than stacking a second copy on
                                        // top.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    }

                                }
                                dismissDialog.dismissProgressDialog(loadingDialog);


                                // Set on both routes, so whichever screen opens next keeps the
                                // same project, user, permission and base address.
                                extBundle.putSerializable("projects", projects);
                                extBundle.putSerializable("users", users);
                                extBundle.putSerializable("permission", permission);
                                extBundle.putSerializable("projectlist", projectList);
                                extBundle.putString("BASE_URL", BASE_URL);

                                intent.putExtras(extBundle);
                                startActivity(intent);
                                // Closing this screen stops Back from returning to a report that
                                // has already been sent back.
                                finish();

                                Toast.makeText(DSRSendBackActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                // Any reply code other than "200" leaves the user here with the
                                // remarks intact so they can retry.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                // Context.getColor(int) exists only from API 23, so older devices
                                // keep the default snackbar colour.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }


                        } catch (Exception e) {
                            // Reached on malformed JSON, a missing respCode, or an exception while
                            // building or starting the next screen.
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Called for network failures and HTTP error statuses. No reply body is
                        // parsed on this path.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", error.toString());

                        snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }) {
            // Form fields for the POST body. notificationCreatedBy is the report's creator,
            // createdBy is the signed-in user, and status is always sent as "1".
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("tran1Id", dsrModel.getEhs_dsr_tran_1_id());
                params.put("pId", dsrModel.getProgram_id());
                params.put("status", "1");
                params.put("notificationCreatedBy", dsrModel.getCreated_by_id());
                params.put("remarks", remarks);
                params.put("createdBy", users.getEmployee_id());
                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };

        // A new queue is made and started on every click. clear() then empties that queue's
        // response cache.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Loads the counts recorded for this project on the report's day and writes them into the
     * count views. It opens the loading dialog itself, and each outcome closes it.
     */
    public void getDataFilled() {
        loadingDialog.show();
        dsrModelList = new ArrayList<>();
        try {
            // The creation timestamp is read with a pattern that includes seconds and rewritten
            // with the date-only pattern, so the query carries just the day.
            MASTER_URL = BASE_URL + "getDataFilled?pId=" + projectId +"&date="+Constants.convertDateFormat(dsrModel.getCreated_date(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The one-URL constructor makes a GET, so all inputs travel in the query string built
        // above.
        StringRequest stringRequest = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("MASTER_URL:::::" + MASTER_URL);

                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Only the first entry of "data" is used. An empty array throws here and shows
                    // the fetch-error snackbar.
                    JSONObject obj = jsonArray.getJSONObject(0);
                    // optString returns "0" when a key is absent, so missing counts display as
                    // zero instead of failing the whole response.
                    String no_of_obs_open = obj.optString("f_ehs_obs_open", "0");
                    no_of_observation_open_text.setText(no_of_obs_open);

                    String no_of_nmc = obj.optString("f_ehs_nmc_reported", "0");
                    no_of_nmc_reported_text.setText(no_of_nmc);

                    String mtc = obj.optString("f_fac_nmc_reported", "0");
                    no_of_fac_or_mtc_reported_text.setText(mtc);

                    String rtc = obj.optString("f_rwc_nmc_reported", "0");
                    no_of_rwc_reported_text.setText(rtc);

                    // Compared as text: exactly "0" keeps the default background, and any other
                    // string, including "00", turns the cell red.
                    if (!rtc.equalsIgnoreCase("0")) {
                        no_of_rwc_reported_text.setBackgroundResource(R.drawable.rect_red);
                    }

                    String ob_closed = obj.optString("f_ehs_obs_closed", "0");
                    no_of_observation_closed_text.setText(ob_closed);

                    obj.optString("f_man_power", "0");

                    String ob_raised = obj.optString("f_ehs_obs_raised", "0");
                    no_of_observation_raised_text.setText(ob_raised);

                    String ltc = obj.optString("f_lwc_nmc_reported", "0");
                    no_of_lwc_reported_text.setText(ltc);
                    if (!ltc.equalsIgnoreCase("0")) {
                        no_of_lwc_reported_text.setBackgroundResource(R.drawable.rect_red);
                    }

                    dismissDialog.dismissProgressDialog(loadingDialog);

                } catch (Exception e) {
                    // Covers malformed JSON, a missing "data" key and an empty array; the dialog
                    // still closes.
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network or HTTP failure: the count views keep their layout defaults.
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Binds every view, fills the figures and times held in the report model, and then starts the
     * server fetch. It needs the content view added and dsrModel set, which onCreate does
     * beforehand.
     */
    private void initialize() {
        no_of_fac_or_mtc_reported_text =  findViewById(R.id.no_of_fac_or_mtc_reported_text);
        no_of_rwc_reported_text = findViewById(R.id.no_of_rwc_reported_text);
        no_of_lwc_reported_text = findViewById(R.id.no_of_lwc_reported_text);
        no_of_nmc_reported_text = findViewById(R.id.no_of_nmc_reported_text);
        no_of_observation_closed_text = findViewById(R.id.no_of_observation_closed_text);
        no_of_observation_open_text = findViewById(R.id.no_of_observation_open_text);
        no_of_observation_raised_text = findViewById(R.id.no_of_observation_raised_text);
        manpower_of_workers_at_site_text = findViewById(R.id.manpower_of_workers_at_site_text);
        percent_of_tbt_participation_text = findViewById(R.id.percent_of_tbt_participation_text);
        tool_box_talk_attendees_text = findViewById(R.id.tool_box_talk_attendees_text);
        total_safe_man_hours_text = findViewById(R.id.total_safe_man_hours_text);
        extended_man_hours_text = findViewById(R.id.extended_man_hours_text);
        manpower_of_staff_text = findViewById(R.id.manpower_of_staff_text);
        dsr_remarks_editText = findViewById(R.id.dsr_remarks_editText);

        ll_approval_time = findViewById(R.id.layout_approval_time);
        tv_submit_time = findViewById(R.id.tv_submition_time);
        tv_approval_time = findViewById(R.id.tv_approval_time);

        dsrModelList = new ArrayList<>();
        context = this;
        submit_btn = findViewById(R.id.submit_btn);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the list scrolls together with its surrounding layout instead
        // of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // The detail rows are the report model's own list, so the adapter shows exactly what the
        // launching screen put into it.
        dsrModelList = dsrModel.getDsrModelList();
        dsrDetailAdapter = new DSRDetailAdapter(context, dsrModelList);
        recyclerView.setAdapter(dsrDetailAdapter);


        // These values come from the report as passed in and are shown without reformatting.
        manpower_of_workers_at_site_text.setText(dsrModel.getWorkers_at_site());
        manpower_of_staff_text.setText(dsrModel.getManpower_of_staffs());
        extended_man_hours_text.setText(dsrModel.getExtended_man_hour());
        total_safe_man_hours_text.setText(dsrModel.getTotal_safe_man_hour());
        tool_box_talk_attendees_text.setText(dsrModel.getTool_box_talk_attendees());
        percent_of_tbt_participation_text.setText(dsrModel.getPerc_of_tbt_participation());


        // A null or empty approval date hides the approval row and shows only the submission time.
        if (dsrModel.getBu_approve_date() != null && !dsrModel.getBu_approve_date().isEmpty()) {
            ll_approval_time.setVisibility(View.VISIBLE);
            try {
                // "hh" is a 12-hour field and "a" adds the AM/PM marker, so 17:30 displays as 05:30 PM.
                tv_submit_time.setText(Constants.convertDateFormat(dsrModel.getCreated_date(), "yyyy-MM-dd HH:mm", "dd-MM-yyyy hh:mm a"));
                tv_approval_time.setText(Constants.convertDateFormat(dsrModel.getBu_approve_date(), "yyyy-MM-dd HH:mm", "dd-MM-yyyy hh:mm a"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            ll_approval_time.setVisibility(View.GONE);
            try {
                tv_submit_time.setText(Constants.convertDateFormat(dsrModel.getCreated_date(), "yyyy-MM-dd HH:mm", "dd-MM-yyyy hh:mm a"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Called last, because its listener writes into views bound above.
        getDataFilled();

    }
}
