/*
 * Shows a submitted daily safety report for review and sends an approve or send-back decision to
 * the server. onCreate reads the report, project, user, permission and project-list objects from
 * the launching intent. initialize then binds the views and fills them from the report, and
 * setStatus builds the two-choice status picker and calls getDataFilled, which fetches the day's
 * observation and incident counts over HTTP. The submit button runs button_click, which posts the
 * chosen status and remarks and, on success, opens either the notification screen or the report
 * home screen. The status field is written by the picker listener and read by the post parameters.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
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
 * Uses mDrawerLayout, tittleText, baseLayout, loadingDialog and dismissDialog without declaring
 * them, so they are inherited from BaseActivity and must be ready before onCreate's body runs past
 * super.onCreate.
 */
public class DSRApprovalActivity extends BaseActivity {
    /**
     * Picker whose selection sets status; button_click also requires its visible text to be
     * non-empty.
     */
    AutoCompleteTextView status_auto;
    RecyclerView recyclerView;
    TextView manpower_of_workers_at_site_text, manpower_of_staff_text, extended_man_hours_text,
            total_safe_man_hours_text, tool_box_talk_attendees_text, no_of_rwc_reported_text,
            no_of_lwc_reported_text, no_of_nmc_reported_text, percent_of_tbt_participation_text,
            no_of_fac_or_mtc_reported_text, no_of_observation_open_text, no_of_observation_closed_text, no_of_observation_raised_text,
            remarks_lable, tv_submit_time, tv_approval_time;
    Button submit_btn;
    TextInputEditText dsr_remarks_editText;
    /**
     * The report under review, taken from the "data" extra; initialize, getDataFilled and the post
     * parameters all read it.
     */
    DsrModel dsrModel;
    Projects projects;
    ArrayList<Projects> projectList;
    LinearLayout ll_approval_time;
    Context context;
    Permission permission;
    Users users;

    DSRDetailAdapter dsrDetailAdapter;
    /**
     * Initially the report's own row list; getDataFilled later points this field at a new empty
     * list, while the adapter keeps the list it was built with.
     */
    List<DsrModel> dsrModelList;
    List<NameAndIdModel> statusModelList;
    /**
     * All start as empty strings, so a value stays "" unless the intent supplies it; status stays
     * empty until a picker item is chosen.
     */
    String from_notifi = "", MASTER_URL = "", BASE_URL = "", status = "", projectId = "", androidUrl = "";
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_dsr_approval, null, false);
        // Puts this screen's layout at index 0 of the base drawer container, so it is drawn
        // beneath any children already added there.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Daily Safety Report");
        Intent intent = getIntent();
        Bundle args = intent.getExtras();
        if (args != null) {
            // May be null when the extra is absent; the branch below checks the extra itself
            // before comparing this value.
            from_notifi = args.getString("fromNotification");
            // Keeps the empty default when the caller passes no BASE_URL, and every request URL is
            // built by appending to it.
            BASE_URL = args.getString("BASE_URL", BASE_URL);
            projects = (Projects) args.getSerializable("projects");
            dsrModel = (DsrModel) args.getSerializable("data");
            users = (Users) args.getSerializable("users");
            projectList = (ArrayList<Projects>) args.getSerializable("projectlist");
            permission = (Permission) args.getSerializable("permission");
            // Only a "fromNotification" value equal to "yes", ignoring case, takes projectId and
            // androidUrl from the extras. Every other launch reads projects.projectId, so those
            // launches need a "projects" extra.
            if (args.getString("fromNotification") != null) {
                if (from_notifi.equalsIgnoreCase("yes")) {
                    projectId = args.getString("projectId");
                    androidUrl = args.getString("androidUrl");
                } else {
                    projectId = projects.projectId;
                }
            } else {
                projectId = projects.projectId;
            }
        }
        // Must come before the listener below because submit_btn is only bound inside initialize;
        // this call also starts the counts request through setStatus.
        initialize();
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button_click();
            }
        });
    }


    /**
     * Fills the picker with two fixed entries, maps the picked entry to a server status code, and
     * then starts the counts download.
     */
    private void setStatus() {
        NameAndIdModel Model1 = new NameAndIdModel();
        Model1.setId("1");
        Model1.setName(getResources().getString(R.string.approve));
        // statusModelList is created in initialize just before this runs, so each screen starts
        // with exactly these two entries.
        statusModelList.add(Model1);

        NameAndIdModel Model2 = new NameAndIdModel();
        Model2.setId("2");
        Model2.setName(getResources().getString(R.string.reject));
        statusModelList.add(Model2);

        // The dropdown shows each NameAndIdModel through the adapter's text for it, using the
        // autocomplete_custom row layout.
        ArrayAdapter<NameAndIdModel> status_adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, statusModelList);

        // A threshold of 1 lets the suggestion list open after a single typed character.
        status_auto.setThreshold(1);
        status_auto.setAdapter(status_adapter);
        status_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {
                // Picker id "1" (approve) becomes server status "3", and any other pick (reject)
                // becomes "4". The button label, remarks label and hint change to match, so a
                // reject asks for a reason for send back.
                if (((NameAndIdModel) parent.getItemAtPosition(pos)).getId().equalsIgnoreCase("1")) {
                    status = "3";
                    submit_btn.setText(getResources().getString(R.string.approve_verified));
                    remarks_lable.setText("Remarks");
                    dsr_remarks_editText.setHint("Remarks");
                } else {
                    status = "4";
                    submit_btn.setText(getResources().getString(R.string.reject_sendback));
                    remarks_lable.setText("Reason for send back");
                    dsr_remarks_editText.setHint("Reason for send back");
                }
            }
        });

        // Called last so the counts request starts only after the picker is ready; loadingDialog
        // stays up until the request ends.
        getDataFilled();
    }

    /**
     * Checks that a status is chosen, then posts the decision. On a 200 response code it forwards
     * the shared extras to the next screen and closes this one; any other outcome shows a snackbar
     * and keeps the screen open.
     */
    private void button_click() {
        // Read once per click and captured by getParams below; an empty remark is accepted and
        // sent as is.
        String remarks = dsr_remarks_editText.getText().toString();
        // Both the mapped code and the visible picker text must be present. Text typed without
        // picking an entry leaves status empty and only shows the prompt.
        if (status == null || status.isEmpty() || status_auto.getText().toString() == null || status_auto.getText().toString().isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Please select status", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
            snackbar.show();
        } else {
            // Endpoint name appended directly to BASE_URL, so BASE_URL has to end with its path
            // separator.
            String UPDATE_URL = BASE_URL + "approvedDsr";
            // Shown before the request is queued; the success, non-200, exception and
            // network-error paths below each dismiss it.
            loadingDialog.show();
            StringRequest updateRequest = new StringRequest(Request.Method.POST, UPDATE_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Log.e(TAG, "resP_code=" + response);
                        System.out.println(UPDATE_URL);
                        loadingDialog.dismiss();
                        // getString coerces a numeric respCode to text, so both 200 and "200" pass
                        // the check below; a missing key throws and lands in the catch.
                        JSONObject object = new JSONObject(response);
                        String resp = object.getString("respCode");
                        if (resp.equalsIgnoreCase("200")) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Intent intent = null;
                            Intent intent2 = getIntent();
                            Bundle args = intent2.getExtras();
                            Bundle bundle = new Bundle();
                            // Any non-null "fromNotification" extra, even one other than "yes",
                            // returns to NotificationReceivedActivity with projectId and
                            // androidUrl. A launch without that extra goes to
                            // DailySafetyReportHomeActivity.
                            if (args != null) {
                                if (args.getString("fromNotification") != null) {
                                    intent = new Intent(DSRApprovalActivity.this, NotificationReceivedActivity.class);
                                    bundle.putString("projectId", projectId);
                                    bundle.putString("androidUrl", androidUrl);
                                } else {
                                    intent = new Intent(DSRApprovalActivity.this, DailySafetyReportHomeActivity.class);
                                    // CLEAR_TOP reuses an existing home screen in the task and
                                    // drops the activities above it, so the user does not land
                                    // back on this approval screen.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                }
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // These extras are added on both routes, so the next screen gets the
                            // same project, user, permission, project list and BASE_URL this
                            // screen received.
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // finish removes this screen, so Back from the next screen does not
                            // reopen an already submitted report.
                            finish();
                            Toast.makeText(DSRApprovalActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();

                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // Any respCode other than "200", ignoring case, is treated as a failed
                            // update.
                            snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                            // Custom snackbar colour is applied only on API 23 and above, where
                            // Context.getColor is available.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            snackbar.show();
                        }

                    } catch (Exception e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        snackbar.show();
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError", error.toString());
                    snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    snackbar.show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // Report and program ids plus the report creator's id come from dsrModel;
                    // createdBy is the signed-in user's employee id, so the approver is recorded
                    // apart from the report's author.
                    params.put("tran1Id", dsrModel.getEhs_dsr_tran_1_id());
                    params.put("pId", dsrModel.getProgram_id());
                    params.put("status", status);
                    params.put("remarks", remarks);
                    params.put("notificationCreatedBy", dsrModel.getCreated_by_id());
                    params.put("createdBy", users.getEmployee_id());
                    System.out.println("Update PARAMS:::::::" + params.toString());
                    return params;
                }
            };
            // A new queue per click; clearing its cache right after adding keeps the response
            // cache empty for this queue.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(updateRequest);
            requestQueue.getCache().clear();
        }


    }

    /**
     * Binds every view, shows the report's rows and totals, and decides whether the approval time
     * row is visible. It then hands off to setStatus, so it must run after the intent extras are
     * read.
     */
    private void initialize() {
        no_of_fac_or_mtc_reported_text = findViewById(R.id.no_of_fac_or_mtc_reported_text);
        no_of_rwc_reported_text = findViewById(R.id.no_of_rwc_reported_text);
        no_of_lwc_reported_text = findViewById(R.id.no_of_lwc_reported_text);
        no_of_nmc_reported_text = findViewById(R.id.no_of_nmc_reported_text);
        no_of_observation_closed_text = findViewById(R.id.no_of_observation_closed_text);
        no_of_observation_open_text = findViewById(R.id.no_of_observation_open_text);
        no_of_observation_raised_text = findViewById(R.id.no_of_observation_raised_text);
        manpower_of_workers_at_site_text = findViewById(R.id.manpower_of_workers_at_site_text);
        dsr_remarks_editText = findViewById(R.id.dsr_remarks_editText);
        percent_of_tbt_participation_text = findViewById(R.id.percent_of_tbt_participation_text);
        tool_box_talk_attendees_text = findViewById(R.id.tool_box_talk_attendees_text);
        total_safe_man_hours_text = findViewById(R.id.total_safe_man_hours_text);
        extended_man_hours_text = findViewById(R.id.extended_man_hours_text);
        manpower_of_staff_text = findViewById(R.id.manpower_of_staff_text);
        ll_approval_time = findViewById(R.id.layout_approval_time);
        tv_submit_time = findViewById(R.id.tv_submition_time);
        tv_approval_time = findViewById(R.id.tv_approval_time);
        status_auto = findViewById(R.id.status_auto);
        statusModelList = new ArrayList<>();
        dsrModelList = new ArrayList<>();
        remarks_lable = findViewById(R.id.remarks_lable);
        context = this;
        submit_btn = findViewById(R.id.submit_btn);
        recyclerView = findViewById(R.id.recyclerview);
        // Nested scrolling is turned off so the list scrolls with its enclosing layout rather than
        // on its own.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter gets the report's own row list; the new list created just above is replaced
        // before use.
        dsrModelList = dsrModel.getDsrModelList();
        dsrDetailAdapter = new DSRDetailAdapter(context, dsrModelList);
        recyclerView.setAdapter(dsrDetailAdapter);

        // These six totals come straight from the report object, while the observation and
        // incident counts arrive later from getDataFilled.
        manpower_of_workers_at_site_text.setText(dsrModel.getWorkers_at_site());
        manpower_of_staff_text.setText(dsrModel.getManpower_of_staffs());
        extended_man_hours_text.setText(dsrModel.getExtended_man_hour());
        total_safe_man_hours_text.setText(dsrModel.getTotal_safe_man_hour());
        tool_box_talk_attendees_text.setText(dsrModel.getTool_box_talk_attendees());
        percent_of_tbt_participation_text.setText(dsrModel.getPerc_of_tbt_participation());

        // A missing or empty approval date means the report is not yet approved, so only the
        // submission time is shown.
        if (dsrModel.getBu_approve_date() == null || dsrModel.getBu_approve_date().isEmpty()) {
            ll_approval_time.setVisibility(View.GONE);
            try {
                // Display converts "yyyy-MM-dd HH:mm" to "dd-MM-yyyy hh:mm a". The output uses a
                // 12-hour clock with an AM/PM marker.
                tv_submit_time.setText(Constants.convertDateFormat(dsrModel.getCreated_date(), "yyyy-MM-dd HH:mm", "dd-MM-yyyy hh:mm a"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // With an approval date present, both times are formatted with the same patterns; a
            // parse failure on either leaves the affected text unset and only logs the exception.
            ll_approval_time.setVisibility(View.VISIBLE);
            try {
                tv_submit_time.setText(Constants.convertDateFormat(dsrModel.getCreated_date(), "yyyy-MM-dd HH:mm", "dd-MM-yyyy hh:mm a"));
                tv_approval_time.setText(Constants.convertDateFormat(dsrModel.getBu_approve_date(), "yyyy-MM-dd HH:mm", "dd-MM-yyyy hh:mm a"));
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }
        // Called last so the picker and the counts request start only after every view it touches
        // is bound.
        setStatus();
    }

    /**
     * Builds a GET URL from the project id and the report's day, fetches the day's counts, and
     * writes them into the count text views. It shows loadingDialog first and dismisses it on
     * every outcome.
     */
    public void getDataFilled() {
        loadingDialog.show();
        // Points the field at a new empty list; the adapter set in initialize keeps its own list,
        // so the rows on screen are unaffected.
        dsrModelList = new ArrayList<>();
        try {
            // The created date is parsed with a seconds field here, unlike the display code in
            // initialize, and only its day part is sent as the date parameter.
            MASTER_URL = BASE_URL + "getDataFilled?pId=" + projectId + "&date=" + Constants.convertDateFormat(dsrModel.getCreated_date(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        StringRequest masterRequest = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("MASTER_URL:::::" + MASTER_URL);
                    JSONObject jsonObject = new JSONObject(response);

                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    // Only the first element of "data" is read; a missing key or empty array
                    // throws and shows the fetch error snackbar.
                    JSONObject object = jsonArray.getJSONObject(0);
                    // optString falls back to "0" when a key is absent, so a partial response
                    // still fills every count view.
                    String f_ehs_obs_open = object.optString("f_ehs_obs_open", "0");
                    no_of_observation_open_text.setText(f_ehs_obs_open);

                    String f_ehs_nmc_reported = object.optString("f_ehs_nmc_reported", "0");
                    no_of_nmc_reported_text.setText(f_ehs_nmc_reported);

                    String f_fac_nmc_reported = object.optString("f_fac_nmc_reported", "0");
                    no_of_fac_or_mtc_reported_text.setText(f_fac_nmc_reported);

                    String f_rwc_nmc_reported = object.optString("f_rwc_nmc_reported", "0");
                    no_of_rwc_reported_text.setText(f_rwc_nmc_reported);

                    String f_ehs_obs_closed = object.optString("f_ehs_obs_closed", "0");
                    no_of_observation_closed_text.setText(f_ehs_obs_closed);

                    // Read with the same "0" default but not shown in any view.
                    String f_man_power = object.optString("f_man_power", "0");

                    String f_ehs_obs_raised = object.optString("f_ehs_obs_raised", "0");
                    no_of_observation_raised_text.setText(f_ehs_obs_raised);

                    String f_lwc_nmc_reported = object.optString("f_lwc_nmc_reported", "0");
                    no_of_lwc_reported_text.setText(f_lwc_nmc_reported);

                    // Dismissed only after every count is written, so the dialog covers the whole
                    // update.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar errorsnackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        errorsnackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    errorsnackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar errorsnackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    errorsnackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                errorsnackbar.show();
            }
        });
        // Same pattern as button_click: a fresh queue per call whose cache is cleared right after
        // the request is queued.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(masterRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Appends a fixed set of 25 rows with constant answers to dsrModelList and binds a new adapter
     * over that list. It replaces the adapter built in initialize.
     */
    private void setData() {
        DsrModel dsrModel = new DsrModel();
        dsrModel.setDesciption("Manpower of Workers at Site");
        dsrModel.setAnswer("1");
        // Rows 1 to 11 use input type flag "1", rows 12 to 14 use "2", and rows 15 to 25 use "3".
        dsrModel.setInput_type_flag("1");
        dsrModelList.add(dsrModel);

        DsrModel dsrModel1 = new DsrModel();
        dsrModel1.setDesciption("Manpower of Staffs");
        dsrModel1.setInput_type_flag("1");
        dsrModel1.setAnswer("4");
        dsrModelList.add(dsrModel1);

        DsrModel dsrModel2 = new DsrModel();
        dsrModel2.setDesciption("Extended Manhours");
        dsrModel2.setInput_type_flag("1");
        dsrModel2.setAnswer("1");
        dsrModelList.add(dsrModel2);

        DsrModel dsrModel3 = new DsrModel();
        dsrModel3.setDesciption("Tool Box Talk Attendees");
        dsrModel3.setInput_type_flag("1");
        dsrModel3.setAnswer("4");
        dsrModelList.add(dsrModel3);

        DsrModel dsrModel4 = new DsrModel();
        dsrModel4.setDesciption("Fatal Case");
        dsrModel4.setInput_type_flag("1");
        // From this row on, answers are percentage strings such as "75%", while the first four
        // rows hold plain counts.
        dsrModel4.setAnswer("75%");
        dsrModelList.add(dsrModel4);

        DsrModel dsrModel5 = new DsrModel();
        dsrModel5.setDesciption("Medical Expense");
        dsrModel5.setInput_type_flag("1");
        dsrModel5.setAnswer("46%");
        dsrModelList.add(dsrModel5);

        DsrModel dsrModel6 = new DsrModel();
        dsrModel6.setDesciption("Mandays lost");
        dsrModel6.setInput_type_flag("1");
        dsrModel6.setAnswer("75%");
        dsrModelList.add(dsrModel6);

        DsrModel dsrModel7 = new DsrModel();
        dsrModel7.setDesciption("No. of Work Related Illness");
        dsrModel7.setInput_type_flag("1");
        dsrModel7.setAnswer("25%");
        dsrModelList.add(dsrModel7);

        DsrModel dsrModel8 = new DsrModel();
        dsrModel8.setDesciption("% of PPE's Implementation");
        dsrModel8.setInput_type_flag("1");
        dsrModel8.setAnswer("34%");
        dsrModelList.add(dsrModel8);

        DsrModel dsrModel9 = new DsrModel();
        dsrModel9.setDesciption("% Complaince of Edge Protection");
        dsrModel9.setInput_type_flag("1");
        dsrModel9.setAnswer("45%");
        dsrModelList.add(dsrModel9);

        DsrModel dsrModel10 = new DsrModel();
        dsrModel10.setDesciption("% Complaince of openings/Cut out closing");
        dsrModel10.setInput_type_flag("1");
        dsrModel10.setAnswer("56%");
        dsrModelList.add(dsrModel10);

        DsrModel dsrModel11 = new DsrModel();
        dsrModel11.setDesciption("100% certified Pressure vessels e.g. Air compressor etc.");
        // Flag "2" marks the three "100%" checklist rows, which still keep their answer in the
        // answer field.
        dsrModel11.setInput_type_flag("2");
        dsrModel11.setAnswer("67%");
        dsrModelList.add(dsrModel11);

        DsrModel dsrModel12 = new DsrModel();
        dsrModel12.setDesciption("100% Ceretified lifting tackles available at site");
        dsrModel12.setInput_type_flag("2");
        dsrModel12.setAnswer("78%");
        dsrModelList.add(dsrModel12);

        DsrModel dsrModel13 = new DsrModel();
        dsrModel13.setDesciption("100% safety nets installed at periphery of high rise bldg.");
        dsrModel13.setInput_type_flag("2");
        dsrModel13.setAnswer("89%");
        dsrModelList.add(dsrModel13);

        DsrModel dsrModel14 = new DsrModel();
        dsrModel14.setDesciption("100 %  Scaffolding inspected & tagged?  ");
        // This row uses flag "3" but sets answer, unlike the flag "3" rows after it, which set
        // answer_text instead.
        dsrModel14.setInput_type_flag("3");
        dsrModel14.setAnswer("98%");
        dsrModelList.add(dsrModel14);

        DsrModel dsrModel15 = new DsrModel();
        dsrModel15.setDesciption("Is LOTO system followed for energy isolation?");
        dsrModel15.setInput_type_flag("3");
        // Yes/no questions and counts from here on are stored through setAnswer_text rather than
        // setAnswer.
        dsrModel15.setAnswer_text("yes");
        dsrModelList.add(dsrModel15);

        DsrModel dsrModel16 = new DsrModel();
        dsrModel16.setDesciption("Is EHS resource ie EHS Manpower & safety gadgets suffiecient.");
        dsrModel16.setInput_type_flag("3");
        dsrModel16.setAnswer_text("no");
        dsrModelList.add(dsrModel16);

        DsrModel dsrModel17 = new DsrModel();
        dsrModel17.setDesciption("No. of EHS Observation Open.");
        dsrModel17.setInput_type_flag("3");
        dsrModel17.setAnswer_text("3");
        dsrModelList.add(dsrModel17);

        DsrModel dsrModel18 = new DsrModel();
        dsrModel18.setDesciption("No. of EHS Observation Closed.");
        dsrModel18.setInput_type_flag("3");
        dsrModel18.setAnswer_text("5");
        dsrModelList.add(dsrModel18);

        DsrModel dsrModel19 = new DsrModel();
        dsrModel19.setDesciption("No. of NMC reported");
        dsrModel19.setInput_type_flag("3");
        dsrModel19.setAnswer_text("7");
        dsrModelList.add(dsrModel19);

        DsrModel dsrModel20 = new DsrModel();
        dsrModel20.setDesciption("No. of LWC reported");
        dsrModel20.setInput_type_flag("3");
        dsrModel20.setAnswer_text("10");
        dsrModelList.add(dsrModel20);

        DsrModel dsrModel21 = new DsrModel();
        dsrModel21.setDesciption("No. of RWC reported");
        dsrModel21.setInput_type_flag("3");
        dsrModel21.setAnswer_text("12");
        dsrModelList.add(dsrModel21);

        DsrModel dsrModel22 = new DsrModel();
        dsrModel22.setDesciption("No. of FAC/MTC reported");
        dsrModel22.setInput_type_flag("3");
        dsrModel22.setAnswer_text("15");
        dsrModelList.add(dsrModel22);

        DsrModel dsrModel23 = new DsrModel();
        dsrModel23.setDesciption("No. of Trainings Conducted");
        dsrModel23.setInput_type_flag("3");
        dsrModel23.setAnswer_text("18");
        dsrModelList.add(dsrModel23);

        DsrModel dsrModel24 = new DsrModel();
        dsrModel24.setDesciption("No. of EHS Persons Inducted");
        dsrModel24.setInput_type_flag("3");
        dsrModel24.setAnswer_text("27");
        dsrModelList.add(dsrModel24);

        // A new adapter is built instead of notifying the old one, because the old adapter may
        // hold a different list than dsrModelList.
        dsrDetailAdapter = new DSRDetailAdapter(context, dsrModelList);
        recyclerView.setAdapter(dsrDetailAdapter);
    }

}
