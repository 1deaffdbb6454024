/*
 * Shows one activity awaiting approval and sends the user's approval decision for it to the
 * server. onCreate reads the base URL, user, project, permission and activity from the launching
 * intent's extras. setData then fills the read-only views and the three-choice status spinner, and
 * onCreate wires the listeners. Choosing "Approved" hides the actual-quantity field, which changes
 * both the submit check and the quantity sent. Submitting calls updateActivity, which takes its
 * body from getActivityDetailsJSON, posts it with Volley, and on success returns to the approval
 * list or to the notification screen.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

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
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONObject;

public class ActivityApprovalUpdate extends BaseActivity {
    /**
     * Activity under review, taken from the "activityData" extra; setData and the request builder
     * read all displayed and sent values from it.
     */
    ActivityData activityData;
    TextView title, status, starDate, endDate, plannedQty, lastUpdateQty;
    Spinner approvalStatusSpinner;
    TextInputEditText actualQty_editText, labourCount_editText, manHrs_editText, remarks;
    TextInputLayout actualQty_inputLayout;
    ImageView backBtn;
    Button submitBtn;
    CoordinatorLayout baseLayout;
    String BASE_URL;
    Users users;
    Projects projects;
    Permission permission;
    Snackbar snackbar;
    Dialog loadingDialog;
    /**
     * Spinner position last seen by the selection listener, so field visibility only changes when
     * the choice really changes.
     */
    int currentSelection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_approval_update, null, false);
        // Inserts the inflated layout at index 0 of the drawer layout inherited from BaseActivity,
        // beneath the views already there.
        mDrawerLayout.addView(contentView, 0);
        // Serializable extras are cast to their model types; a missing key leaves the matching
        // field null.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL");
            users = (Users) extras.getSerializable("users");
            projects = (Projects) extras.getSerializable("projects");
            permission = (Permission) extras.getSerializable("permission");
            activityData = (ActivityData) extras.getSerializable("activityData");
        }

        title = findViewById(R.id.approvalUpdate_Title_txt);
        status = findViewById(R.id.approvalUpdate_activityStatus);
        starDate = findViewById(R.id.approvalUpdate_startDate);
        endDate = findViewById(R.id.approvalUpdate_endDate);
        plannedQty = findViewById(R.id.approvalUpdate_planQty);
        lastUpdateQty = findViewById(R.id.approvalUpdate_lastUpdateQty);
        approvalStatusSpinner = findViewById(R.id.approvalUpdate_statusSpinner);
        actualQty_editText = findViewById(R.id.approvalUpdate_actualEditText);
        remarks = findViewById(R.id.approvalUpdate_remarks);
        actualQty_inputLayout = findViewById(R.id.approvalUpdate_actualTextInput);
        backBtn = findViewById(R.id.approvalUpdate_back_btn);
        submitBtn = findViewById(R.id.approvalUpdate_submit_btn);
        baseLayout = findViewById(R.id.approval_baseLayout);
        labourCount_editText = findViewById(R.id.activityUpdate_labour_edittext);
        manHrs_editText = findViewById(R.id.activityUpdate_labourHRS_edittext);

        // Built once and reused for every submit. Because it is not cancelable, the back key
        // cannot dismiss it while a request is out, and the transparent window background shows
        // only the layout's own content.
        loadingDialog = new Dialog(ActivityApprovalUpdate.this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Must run before currentSelection is read below, because the spinner has no adapter and
        // no selected item until setData sets one.
        setData();

        // Right after the adapter is set the selection is position 0 ("Pending"), so the
        // listener's first callback for that same position leaves the actual-quantity field
        // visible.
        currentSelection = approvalStatusSpinner.getSelectedItemPosition();
        approvalStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position != currentSelection) {
                    // Matches the item label, not the position. "Approved" (position 2) hides the
                    // actual-quantity field because the last updated actual is sent instead.
                    if (parent.getItemAtPosition(position).toString().equalsIgnoreCase("Approved")) {

                        actualQty_inputLayout.setVisibility(View.GONE);

                    } else {
                        // "Pending" or "Rejected" brings the field back if an earlier "Approved"
                        // choice hid it.
                        if (actualQty_inputLayout.getVisibility() == View.GONE) {
                            actualQty_inputLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Updated on every callback, so the next change is compared against the current
                // choice.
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
                // Any edit clears the error set by a failed submit, so the message disappears once
                // the user starts typing.
                actualQty_inputLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The quantity is only required while its field is visible. With "Approved"
                // selected the field is gone, and the request is sent without checking it.
                if (actualQty_inputLayout.getVisibility() != View.GONE) {
                    if (TextUtils.isEmpty(actualQty_editText.getText())) {
                        actualQty_inputLayout.setErrorEnabled(true);
                        actualQty_inputLayout.setError("Actual Quantity not Entered!");
                    } else {
                        updateActivity();
                    }
                } else {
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

    /**
     * Fills the read-only views and the spinner. The quantity lines go through Double.parseDouble,
     * so the planned and last-updated quantities must be numeric strings.
     */
    private void setData() {
        tittleText.setText(activityData.getActivityDesc());
        String stat = activityData.getStatusId();
        // Status id "1" reads Not Started and "2" reads Work In Progress. Any other id, including
        // an unknown one, reads Closed.
        if (stat.equalsIgnoreCase("1")) {
            status.setText("Not Started");
        } else if (stat.equalsIgnoreCase("2")) {
            status.setText("Work In Progress");
        } else {
            status.setText("Closed");
        }
        starDate.setText(activityData.getStartDate());
        endDate.setText(activityData.getEndDate());
        // "#.##" keeps at most two decimals and drops trailing zeros. A planned quantity "25.0"
        // with unit "m" shows "25 m", and "3.14159" shows "3.14 m".
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        plannedQty.setText(decimalFormat.format(Double.parseDouble(activityData.getPlannedquantity())) + " " + activityData.getUnit());
        lastUpdateQty.setText(decimalFormat.format(Double.parseDouble(activityData.getLastUpdatedActual())) + " " + activityData.getUnit());
        labourCount_editText.setText(activityData.getLabourCount());
        manHrs_editText.setText(activityData.getLabourManHours());
        // The order fixes the positions: Pending 0, Rejected 1, Approved 2. The selection listener
        // and getActivityDetailsJSON match these labels by text, so renaming one changes behavior.
        List<String> spinnerArray = new ArrayList<>();
        spinnerArray.add("Pending");
        spinnerArray.add("Rejected");
        spinnerArray.add("Approved");
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, spinnerArray);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        approvalStatusSpinner.setAdapter(spinnerArrayAdapter);
    }

    /**
     * Sends the approval update as a form POST. The loading dialog stays up while the request is
     * out, so the update is not sent twice; the response listeners dismiss it, and so does the
     * error path when the JSON cannot be built.
     */
    private void updateActivity() {
        loadingDialog.show();
        final String url = BASE_URL + "/SitePmUpdateActualQty";
        final String activityDetails = getActivityDetailsJSON();
        if (activityDetails != null)
        {
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {

                        // The reply must be a JSON object with a "status" key. A non-JSON reply or
                        // a missing key throws and lands in the catch below, which shows a generic
                        // error.
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        // Any status other than "success" (case ignored) is reported as not
                        // approved, and the screen stays open so the user can submit again.
                        if (status.equalsIgnoreCase("success")) {
                            loadingDialog.dismiss();
                            Snackbar snackbar = Snackbar.make(baseLayout, "Activity Updated!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }
                            snackbar.show();
                            Bundle bundle = new Bundle();
                            Intent intent;
                            // When the screen was opened from a notification, the project id comes
                            // from the "projectId" extra and the user goes to the notification
                            // screen with "androidUrl" set to "sitepm". Otherwise the approval
                            // list is opened.
                            if (getIntent().hasExtra("fromNotification")) {
                                intent = new Intent(getApplicationContext(), NotificationReceivedActivity.class);
                                bundle.putString("projectId", getIntent().getExtras().getString("projectId"));
                                bundle.putString("androidUrl","sitepm");
                            } else {
                                intent = new Intent(getApplicationContext(), ActivityApprovalList.class);
                            }
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putString("BASE_URL", BASE_URL);
                            // If an instance of the target is already in the back stack, CLEAR_TOP
                            // brings it back and finishes the activities above it, this screen
                            // included.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtras(bundle);
                            // Navigation waits until the confirmation snackbar is dismissed,
                            // whether it times out or is swiped, so the user sees the message
                            // first.
                            snackbar.addCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar snackbar, int event) {
                                    startActivity(intent);
                                }
                            });
                        } else {
                            loadingDialog.dismiss();
                            Snackbar snackbar = Snackbar.make(baseLayout, "Activity not Approved!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }

                    } catch (Exception e) {
                        loadingDialog.dismiss();
                        e.printStackTrace();
                        Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Covers timeouts, a missing connection and HTTP error codes. The dialog is
                    // dismissed so the user can submit again.
                    loadingDialog.dismiss();
                    Log.e("VolleyError:::::::", error.toString());
                    Snackbar snackbar = Snackbar.make(baseLayout, "Network Error Occurred!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("activityDetails", activityDetails);
                    params.put("imagetext", "");
                    params.put("filePath", activityData.getFilePath());
                    params.put("fileName", activityData.getFilneName());
                    System.out.println("params::::::::" + params);
                    return params;
                }
            };

            // A new request queue is created for each submit.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(stringRequest);
        }
        else{
            loadingDialog.dismiss();
            snackbar = Snackbar.make(baseLayout, "An Error Occurred!", Snackbar.LENGTH_LONG);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }
    }

    /**
     * Builds the "activityDetails" form value for /SitePmUpdateActualQty. It returns null when any
     * step throws, for example when getBalanceQty() or getRate() is not a parseable number (a blank
     * or "null" actual quantity counts as 0, as in ActivityApprovalDetails), and updateActivity()
     * then shows an error instead of sending.
     */
    private String getActivityDetailsJSON() {
        try {
            JSONObject activityDetailsJSON = new JSONObject();
            // Follows the same rule as the navigation after success: a notification launch uses
            // its "projectId" extra, otherwise the id of the project passed in.
            activityDetailsJSON.put("pid", getIntent().hasExtra("fromNotification") ?
                    getIntent().getExtras().getString("projectId") : projects.getProjectId());
            activityDetailsJSON.put("snoid", activityData.getSerialNo());
            activityDetailsJSON.put("remarks", remarks.getText().toString().trim());
            activityDetailsJSON.put("actionstatusid", activityData.getStatusId());
            activityDetailsJSON.put("actqty", activityData.getActualquantity());
            activityDetailsJSON.put("balqty", activityData.getBalanceQty());
            String actQtyText = activityData.getActualquantity();
            // Example: actual "10", balance "4" and rate "2.5" give actamount 25.0 and balamount
            // 10.0. A blank actual gives actamount 0.0.
            double actQtyValue = (actQtyText == null || actQtyText.trim().isEmpty() || actQtyText.trim().equalsIgnoreCase("null")) ? 0 : Double.parseDouble(actQtyText);
            double act_amount = actQtyValue * Double.parseDouble(activityData.getRate());
            double balance = Double.parseDouble(activityData.getBalanceQty()) * Double.parseDouble(activityData.getRate());
            activityDetailsJSON.put("actamount", act_amount);
            activityDetailsJSON.put("balamount", balance);
            activityDetailsJSON.put("programactionid", activityData.getActivityId());
            activityDetailsJSON.put("empid", users.getEmployee_id());
            activityDetailsJSON.put("followupid", activityData.getFollowupId());
            // labourCount is always present, and is empty when the field has no text. In that same
            // case manHours below is left out of the JSON entirely.
            if (labourCount_editText.getText() != null) {
                activityDetailsJSON.put("labourCount", labourCount_editText.getText().toString().trim());
            } else {
                activityDetailsJSON.put("labourCount", "");
            }
            if (manHrs_editText.getText() != null) {
                activityDetailsJSON.put("manHours", manHrs_editText.getText().toString().trim());
            }
            activityDetailsJSON.put("delayReason", activityData.getDelayReason());
            String actualQty;
            // With "Approved" selected, the site PM quantity is the last updated actual from the
            // record. Otherwise it is the trimmed text the user typed.
            if (approvalStatusSpinner.getSelectedItem().toString().equalsIgnoreCase("Approved")){
                actualQty=activityData.getLastUpdatedActual();
            }
            else if(actualQty_editText.getText()!=null){
                actualQty=actualQty_editText.getText().toString().trim();
            }
            else{
                actualQty="";
            }
            activityDetailsJSON.put("sitepmactualqty", actualQty);
            // Pending and Approved both map to "level 2"; only Rejected maps to "level 4".
            String approvalStatus = (approvalStatusSpinner.getSelectedItem().toString().equalsIgnoreCase("Pending") ||
                    approvalStatusSpinner.getSelectedItem().toString().equalsIgnoreCase("Approved")) ? "level 2" : "level 4";
            activityDetailsJSON.put("approvalstatus", approvalStatus);
            activityDetailsJSON.put("program_action_followup_id", activityData.getApprovalFollowUpId());
            System.out.println("activityDetailsJSON::\n" + activityDetailsJSON.toString());
            return activityDetailsJSON.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
