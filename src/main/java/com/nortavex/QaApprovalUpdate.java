/*
 * Shows one activity's details for quality approval and posts the approver's decision to the
 * server. onCreate reads the base URL, user, project, permission and activity from the intent
 * extras and binds the views. setData then fills them and loads the Pending/Rejected/Approved
 * spinner. Picking Approved or Rejected hides the actual-quantity field, and submit checks that
 * field only while it is visible. updateActivity builds the payload with getActivityDetailsJSON
 * and sends it with Volley. On success, the snackbar's dismissal opens the notification screen or
 * the approval list, depending on whether the intent carried a fromNotification extra.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QaApprovalUpdate extends AppCompatActivity {

    CoordinatorLayout baseLayout;
    Dialog loadingDialog;
    ImageView backBtn;
    TextView title,status,starDate,endDate,plannedQty,lastUpdateQty;
    TextInputEditText actualQty_editText;
    TextInputLayout actualQty_inputLayout;
    TextInputEditText remarks;
    Spinner approvalStatusSpinner;
    Button submitBtn;
    /**
     * Server root read from the extras; the update endpoint path is appended to it.
     */
    String BASE_URL;
    Projects projects;
    Users users;
    Permission permission;
    ActivityData activityData;
    Snackbar snackbar;
    TextInputEditText labourCount_editText,manHrs_editText;
    /**
     * Spinner position last handled by the selection listener, so a repeated callback for the same
     * position leaves the field's visibility alone.
     */
    int currentSelection;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_approval_update);

        // The extras are optional here, but setData and the payload builder dereference
        // activityData, users and projects, so those must arrive in them.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            BASE_URL = bundle.getString("BASE_URL");
            users = (Users) bundle.getSerializable("users");
            projects= (Projects) bundle.getSerializable("projects");
            permission = (Permission) bundle.getSerializable("permission");
            activityData = (ActivityData) bundle.getSerializable("activityData");

        }

        title = findViewById(R.id.qaApprovalUpdate_Title_txt);
        status = findViewById(R.id.qaApprovalUpdate_activityStatus);
        starDate = findViewById(R.id.qaApprovalUpdate_startDate);
        endDate = findViewById(R.id.qaApprovalUpdate_endDate);
        plannedQty = findViewById(R.id.qaApprovalUpdate_planQty);
        lastUpdateQty = findViewById(R.id.qaApprovalUpdate_lastUpdateQty);
        approvalStatusSpinner = findViewById(R.id.qaApprovalUpdate_statusSpinner);
        actualQty_editText = findViewById(R.id.qaApprovalUpdate_actualEditText);
        remarks = findViewById(R.id.qaApprovalUpdate_remarks);
        actualQty_inputLayout = findViewById(R.id.qaApprovalUpdate_actualTextInput);
        backBtn = findViewById(R.id.qaApprovalUpdate_back_btn);
        submitBtn = findViewById(R.id.qaApprovalUpdate_submit_btn);

        baseLayout = findViewById(R.id.qaApprovalUpdate_baseLayout);

        labourCount_editText = findViewById(R.id.qaUpdate_labour_edittext);
        manHrs_editText = findViewById(R.id.qaUpdate_labourHRS_edittext);

        // Built once and reused for every submit; the transparent window background leaves only
        // the layout's own content visible.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // setData installs the spinner adapter, so it must run before the selection is read and
        // before the listener is attached.
        setData();

        // Records the starting position (0, Pending), so the callback Android fires after the
        // first layout is not treated as a change.
        currentSelection = approvalStatusSpinner.getSelectedItemPosition();

        approvalStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if(position != currentSelection) {
                    String selection = parent.getItemAtPosition(position).toString();
                    // Approved or Rejected hides the field, so submit skips the empty check; for
                    // Approved, the payload also sends the last updated actual instead. Pending
                    // shows the field again.
                    if (selection.equalsIgnoreCase("Approved")||selection.equalsIgnoreCase("Rejected")){
                        actualQty_inputLayout.setVisibility(View.GONE);
                    }else{
                        if (actualQty_inputLayout.getVisibility() == View.GONE){
                            actualQty_inputLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Updated on every callback, including a repeat of the same position, so the next
                // comparison uses the latest pick.
                currentSelection = position;

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        actualQty_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the error left by a failed submit.
                actualQty_inputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A hidden field is never required; a visible empty one shows an error and no
                // request is sent.
                if (actualQty_inputLayout.getVisibility() != View.GONE && TextUtils.isEmpty(actualQty_editText.getText())){
                    actualQty_inputLayout.setErrorEnabled(true);
                    actualQty_inputLayout.setError("Actual Quantity not Entered!");
                }else{
                    updateActivity();
                }

            }
        });


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setData(){
        title.setText(activityData.getActivityDesc());
        String activityStatusId = activityData.getStatusId();
        // Status ids map "1" to Not Started, "2" to Work In Progress and every other value, such
        // as "3", to Closed; the id must not be null here.
        if (activityStatusId.equalsIgnoreCase("1")){
            status.setText("Not Started");
        }else if(activityStatusId.equalsIgnoreCase("2")){
            status.setText("Work In Progress");
        }else{
            status.setText("Closed");
        }

        starDate.setText(activityData.getStartDate());
        endDate.setText(activityData.getEndDate());
        plannedQty.setText(activityData.getPlannedquantity());
        lastUpdateQty.setText(activityData.getLastUpdatedActual());
        labourCount_editText.setText(activityData.getLabourCount());
        manHrs_editText.setText(activityData.getLabourManHours());

        // The list order fixes the positions: Pending is 0 and so the initial selection, Rejected
        // is 1 and Approved is 2.
        ArrayList<String> approvalList = new ArrayList<>();
        approvalList.add("Pending");
        approvalList.add("Rejected");
        approvalList.add("Approved");
        ArrayAdapter<String> approvalAdapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,approvalList);
        approvalAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        approvalStatusSpinner.setAdapter(approvalAdapter);

    }

    private void updateActivity(){
        // The dialog is shown before the payload is built, so every exit path below dismisses it.
        loadingDialog.show();
        String updateUrl = BASE_URL+"/QaUpdateActualQty";
        String ActivityDetails_json = getActivityDetailsJSON();

        // A null payload means building it failed and an error snackbar is already showing; only
        // the dialog is closed.
        if (ActivityDetails_json != null){
            StringRequest stringRequest = new StringRequest(Request.Method.POST, updateUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        // The body must be a JSON object with a status field; anything else,
                        // including a missing field, lands in the catch and shows the generic
                        // error.
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if(status.equalsIgnoreCase("success")){
                            loadingDialog.dismiss();
                            snackbar = Snackbar.make(baseLayout,"Activity Updated!",Snackbar.LENGTH_LONG);
                            // Context.getColor exists only from API 23, so older devices keep the
                            // default snackbar colour; the other snackbars follow the same rule.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }
                            snackbar.show();

                            Intent intent;
                            Bundle bundle = new Bundle();

                            // When opened from a notification, the project id came as its own
                            // extra, so it is passed back with the route name the notification
                            // screen receives; otherwise the approval list is reopened.
                            if(getIntent().hasExtra("fromNotification")){
                                intent = new Intent(getApplicationContext(),NotificationReceivedActivity.class);
                                bundle.putString("projectId",getIntent().getExtras().getString("projectId"));
                                bundle.putString("androidUrl","qaapproval");
                            }else{
                                intent = new Intent(getApplicationContext(),QaActivityApprovalList.class);
                            }
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putString("BASE_URL", BASE_URL);
                            // If the target is already in the task, CLEAR_TOP returns to it and
                            // finishes the activities above it, this one included, instead of
                            // stacking a new copy.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtras(bundle);

                            // Copied to a final local because the anonymous callback can only
                            // capture effectively final variables, and intent is assigned in two
                            // branches.
                            Intent finalIntent = intent;
                            // Navigation starts only when the snackbar is dismissed, after its
                            // long duration or a swipe, so the message stays on screen until then.
                            snackbar.addCallback(new Snackbar.Callback(){
                                @Override
                                public void onDismissed(Snackbar snackbar, int event) {
                                    startActivity(finalIntent);
                                }
                            });

                        }else{
                            loadingDialog.dismiss();
                            snackbar = Snackbar.make(baseLayout,"Activity Not Updated!",Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } catch (Exception e) {
                        loadingDialog.dismiss();
                        e.printStackTrace();
                        snackbar = Snackbar.make(baseLayout,"An Error Occurred!",Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loadingDialog.dismiss();
                    snackbar = Snackbar.make(baseLayout,"Network Error!",Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    Log.e("VolleyError:::::::",error.toString());
                }
            }){
                // Volley posts these as form fields: the whole JSON payload as one string, plus an
                // empty imagetext.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("activityDetails",ActivityDetails_json);
                    map.put("imagetext","");
                    System.out.println("UPDATE PARAMS::"+map);
                    return map;
                }
            };

            // A new request queue is created on each submit.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(stringRequest);

        }else{
            loadingDialog.dismiss();
        }
    }

    private String getActivityDetailsJSON() {
        try {
            JSONObject jsonObject = new JSONObject();
            // From a notification, the project id comes from the extras and projects is not read.
            String Pid = getIntent().hasExtra("fromNotification")?
                    getIntent().getExtras().getString("projectId"): projects.getProjectId();
            jsonObject.put("pid", Pid);
            jsonObject.put("snoid", activityData.getSerialNo());
            jsonObject.put("remarks", remarks.getText().toString().trim());
            // Status, actual and balance quantities are sent as stored on the activity, not taken
            // from the form.
            jsonObject.put("actionstatusid", activityData.getStatusId());
            jsonObject.put("actqty", activityData.getActualquantity());
            jsonObject.put("balqty", activityData.getBalanceQty());
            String actQtyText = activityData.getActualquantity();
            // A null, blank or literal "null" actual quantity counts as 0. For example, "12.5"
            // with rate "40" gives an actamount of 500.0.
            double actQtyValue = (actQtyText==null||actQtyText.trim().isEmpty()||actQtyText.trim().equalsIgnoreCase("null"))?0:Double.parseDouble(actQtyText);
            double actAmount = actQtyValue*Double.parseDouble(activityData.getRate());
            // Balance and rate must parse as numbers; a null or non-numeric value throws, and the
            // catch turns that into an error snackbar and a null return. For example, balance "4"
            // with rate "2.5" gives 10.0.
            double rawBal = Double.parseDouble(activityData.getBalanceQty())*Double.parseDouble(activityData.getRate());
            DecimalFormat decimalFormat = new DecimalFormat("#.##");
            // The balance amount is rounded to at most two decimals by formatting and parsing
            // back with the same format, whatever the locale's decimal separator: 3.333 becomes
            // 3.33 and 5.0 stays 5.0.
            double balAmount = decimalFormat.parse(decimalFormat.format(rawBal)).doubleValue();
            jsonObject.put("actamount", actAmount);
            jsonObject.put("balamount", balAmount);
            jsonObject.put("programactionid", activityData.getActivityId());
            jsonObject.put("empid", users.getEmployee_id());
            jsonObject.put("followupid", activityData.getFollowupId());
            jsonObject.put("labourCount", labourCount_editText.getText().toString().trim());
            jsonObject.put("manHours", manHrs_editText.getText().toString().trim());
            jsonObject.put("delayReason", activityData.getDelayReason());
            // Approved sends the last updated actual unchanged; Pending and Rejected send the
            // typed text, which for Rejected comes from the hidden field and may be empty.
            jsonObject.put("sitepmactualqty", approvalStatusSpinner.getSelectedItem().toString().equalsIgnoreCase("Approved")?activityData.getLastUpdatedActual():actualQty_editText.getText().toString().trim());

            // Pending and Approved both map to "level 3"; Rejected, the only other choice, maps to
            // "level 5".
            if (approvalStatusSpinner.getSelectedItem().toString().equalsIgnoreCase("Pending")){
                jsonObject.put("approvalstatus", "level 3");
            }else if (approvalStatusSpinner.getSelectedItem().toString().equalsIgnoreCase("Approved")){
                jsonObject.put("approvalstatus", "level 3");
            }else{
                jsonObject.put("approvalstatus", "level 5");
            }

            jsonObject.put("program_action_followup_id", activityData.getApprovalFollowUpId());

            // Returned as one JSON string, which getParams posts under activityDetails.
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            snackbar = Snackbar.make(baseLayout,"An Error Occurred!",Snackbar.LENGTH_LONG);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }
        return null;
    }
}
