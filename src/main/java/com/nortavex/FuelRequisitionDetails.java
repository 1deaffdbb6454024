/*
 * Shows one fuel requisition passed in through the launching intent, and lets the user edit its
 * date, time, quantity and readings, approve or reject it as a listed approver, or delete it.
 * onCreate reads the extras, builds the delete and loading dialogs, fills the fields through
 * setData and wires the buttons. Each action then sends one Volley request to BASE_URL; when the
 * reply's status is "success" it shows a snackbar whose dismissal calls goHome to go back to the
 * fuel requisition home screen. The fields time and date_txt are shared state: setData seeds them,
 * the date picker and the time field's watcher overwrite them, and editFuelReq joins them into the
 * dateTime it sends. setData must run before the time fallback and the Offline check in onCreate,
 * because both depend on or override what it sets.
 */
package com.nortavex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FuelRequisitionDetails extends BaseActivity {

    AutoCompleteTextView equipment;
    EditText equipmentType, fuelType, unit, quantity, previousReading, currentReading, remarks, date, cTime;
    CoordinatorLayout baseLayout;
    Spinner approver1_spinner, approver2_spinner;
    FuelRequisition fuel;
    Projects projects;
    Users users;
    Permission permission;
    private String BASE_URL;
    /**
     * Starts as "All", but onCreate replaces it with the intent's "click_type" string, which can
     * be null when that extra is absent; that is why its later check tests for null first.
     */
    String click_type = "All";
    LinearLayout button_ll, approver1_ll, approver2_ll;
    Button submitBtn, approveBtn, rejectBtn;
    DismissDialog dismissDialog = new DismissDialog();
    Dialog loadingDialog;
    TextView projectName, approver1, approver2;
    Snackbar snackbar;
    /**
     * Decides which set of extras goHome sends; it is true only when the intent carries a
     * "fromNotification" extra.
     */
    Boolean fromNotification = false;
    Gson gson;
    ImageView imgback, backBtn, delete_btn;

    Calendar calendar;
    BottomSheetMaterialDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_fuel_requisition_details, null, false);
        // The inflated screen is added at index 0 of the drawer layout, so it sits below the
        // drawer's other children.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Details");
        delete_btn = findViewById(R.id.fuelRequisitionDetails_delete_btn);
        projectName = findViewById(R.id.FReqCreate_project);

        // The later code dereferences fuel, users and permission without null checks, so the
        // launching intent must supply "fuelRequisition", "users" and "permission".
        if (getIntent().getExtras() != null) {
            fuel = (FuelRequisition) getIntent().getExtras().getSerializable("fuelRequisition");
            projects = (Projects) getIntent().getExtras().getSerializable("projects");
            users = (Users) getIntent().getExtras().getSerializable("users");
            click_type = getIntent().getExtras().getString("click_type");
            permission = (Permission) getIntent().getExtras().getSerializable("permission");
            BASE_URL = getIntent().getExtras().getString("BASE_URL");
        }
        // On the notification path the project id comes straight from the extras and the project
        // name is hidden, so projects may be null there. On the other path projects must be
        // present, because its id and name are read here.
        if (getIntent().hasExtra("fromNotification")){
            projectId = getIntent().getExtras().getString("projectId");
            fromNotification = true;
            projectName.setVisibility(View.GONE);
        }else {
            projectId = projects.getProjectId();
            projectName.setText(projects.getProjectname());
        }
        delete.setVisibility(View.VISIBLE);
        // The positive button starts the delete request and closes the sheet at once; the result
        // is reported later through deleteEntry's snackbars.
        deleteDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Delete?")
                .setMessage("Caution: Your data will be lost forever, this action is irreversible! ")
                .setPositiveButton("Delete", R.drawable.ic_baseline_delete_forever_24,
                        (dialogInterface, which) -> {
                            deleteEntry();
                            deleteDialog.dismiss();
                        })
                .setNegativeButton("Cancel", R.drawable.ic_close_white_24dp,
                        (dialogInterface, which) -> deleteDialog.dismiss())
                .setAnimation("delete.json")
                .setCancelable(true)
                .build();
        delete.setOnClickListener(v -> deleteDialog.show());

        loadingDialog = new Dialog(FuelRequisitionDetails.this);
        // Because the dialog cannot be cancelled, only the dismissProgressDialog calls in the
        // request callbacks take it off the screen.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        equipment = findViewById(R.id.FReqCreate_equipment_editText);
        equipmentType = findViewById(R.id.FReqCreate_equipmentType_editText);
        fuelType = findViewById(R.id.FReqCreate_fuel_editText);
        unit = findViewById(R.id.FReqCreate_unit_editText);
        baseLayout = findViewById(R.id.FReqCreate_baseLayout);
        quantity = findViewById(R.id.FReqCreate_qty_editText);
        previousReading = findViewById(R.id.FReqCreate_previousReading_editText);
        currentReading = findViewById(R.id.FReqCreate_currentReading_editText);
        approver1_spinner = findViewById(R.id.FReqCreate_approval_spinner);
        imgback = findViewById(R.id.FReqCreate_back_btn);
        approver2_spinner = findViewById(R.id.FReqCreate_approval2_spinner);
        submitBtn = findViewById(R.id.FReqCreate_submit_btn);
        remarks = findViewById(R.id.FReqCreate_remarks_editText);
        date = findViewById(R.id.FReqCreate_date_editText);
        cTime = findViewById(R.id.FReqCreate_time_editText);

        button_ll = findViewById(R.id.logDetails_approvalBtn_layout);
        approveBtn = findViewById(R.id.logDetails_approve_btn);
        rejectBtn = findViewById(R.id.logDetails_reject_btn);

        approver1 = findViewById(R.id.fuelDetails_approver1);
        approver2 = findViewById(R.id.fuelDetails_approver2);

        approver2_ll = findViewById(R.id.fuelDetails_a2_layout);
        approver1_ll = findViewById(R.id.fuelDetails_a1_layout);

        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("M/d/yy hh:mm a");
        gson = builder.create();
        // This calendar also supplies the current clock for the time fallback below when setData
        // parsed no time.
        calendar = Calendar.getInstance();
        TextInputEditText creator_et = findViewById(R.id.creator_et);
        creator_et.setText(fuel.getCreatorName());
        setData();

        // The picker always opens on today's date, not on the requisition's stored date; the
        // chosen day is handled by the datepicker listener.
        date.setOnClickListener(v -> {
            // get the current date
            calendar = Calendar.getInstance();
            // create the datepickerdialog object
            DatePickerDialog datePickerDialog = new DatePickerDialog(FuelRequisitionDetails.this,
                    datepicker, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        });
        // Keeps the time parsed in setData as "HH:mm", or falls back to the current clock if none
        // was parsed.
        time = time.length() >= 5 ? time.substring(0, 5) : Constants.hoursMinsFormat.format(calendar.getTime());

        // This check runs after setData, so for "Offline" it overrides whatever visibility setData
        // chose and hides every action button, including delete.
        if (click_type != null) {
            if (click_type.equalsIgnoreCase("Offline")) {
                rejectBtn.setVisibility(View.GONE);
                approveBtn.setVisibility(View.GONE);
                submitBtn.setVisibility(View.GONE);
                delete.setVisibility(View.GONE);
            }
        }

        doneOnce = true;
        // The filter checks each edit against the HH:mm pattern before the watcher below sees the
        // text.
        cTime.setFilters(new InputFilter[]{timeFilter});
        cTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing the second hour digit appends the colon. The append goes through
                // timeFilter again ("12:" has ':' at index 2, so it is accepted) and fires this
                // watcher once more with length 3, so the append does not repeat. Deleting back to
                // two characters, e.g. from "12:" to "12", appends the colon again.
                if (s.length() == 2)
                    s.append(":");
                // Mirrors the field into time, including partial text such as "1", and editFuelReq
                // uses it as it stands.
                time = s.toString();
            }
        });

        submitBtn.setOnClickListener((View v) -> {
            editFuelReq();
        });

        // The status codes "2" for approve and "3" for reject go into the JSON entry that
        // getJSONArray builds.
        approveBtn.setOnClickListener(v -> approveReqs("2"));

        rejectBtn.setOnClickListener(v -> approveReqs("3"));

        imgback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sends a GET request (a StringRequest without a method uses GET) with the requisition id,
     * employee id and project id appended to the query string as they are.
     */
    private void deleteEntry() {
        String dlt_url = BASE_URL + "deleteFuelRequisition?" +
                "fuelRequisitionId=" + fuel.getId() +
                "&empId=" + users.getEmployee_id() +
                "&programId=" + projectId;
        StringRequest request = new StringRequest(dlt_url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            snackbar = Snackbar.make(baseLayout, "Fuel Requisition Successfully Deleted!", Snackbar.LENGTH_SHORT);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }
                            snackbar.show();
                            // The callback is attached after show(). goHome runs whenever the
                            // snackbar is dismissed, whether it timed out or was swiped away.
                            snackbar.addCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar transientBottomBar, int event) {
                                    goHome();
                                }
                            });
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "Could not delete entry!", Snackbar.LENGTH_SHORT);
                            Log.e("Error:", jsonObject.getString("status"));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } catch (JSONException e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                        snackbar = Snackbar.make(baseLayout, "An error occurred in processing request!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                },
                error -> {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, "Error in Server connection!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();// if server is unreachable
                });
        // Caching is off so every delete reaches the server. The policy allows 9 * 2000 = 18000 ms
        // per attempt with 0 retries, so the 1f backoff multiplier never applies.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(9 * 2000, 0, 1f));
        // Each call creates a new request queue instead of sharing one across the activity's
        // requests.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(request);
    }

    String time = "", date_txt = "";
    /**
     * DatePickerDialog passes a zero-based month, and Calendar.MONTH is also zero-based, so the
     * value is stored unchanged. The field shows the readable form, while date_txt keeps the
     * short-year form that editFuelReq sends.
     */
    DatePickerDialog.OnDateSetListener datepicker = (view, year, month, dayOfMonth) -> {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        date.setText(Constants.readDateFormat.format(c.getTime()));
        date_txt = Constants.readShortYearDateFormat.format(c.getTime());
    };

    private void editFuelReq() {
        // The loading dialog is shown before the request is built; each response or error path
        // dismisses it.
        loadingDialog.show();
        String dateTime, qty, previousReading_txt, currentReading_txt;

        // The form's values are read once, at click time, into locals that getParams captures. For
        // example, with time "09:30" (already cut to five characters in onCreate) the result is
        // date_txt + " 09:30:00". A half-typed time such as "9" gives date_txt + " 9:00".
        dateTime = date_txt + " " + time + ":00";
        qty = quantity.getText().toString();
        previousReading_txt = previousReading.getText().toString();
        currentReading_txt = currentReading.getText().toString();

        String url = BASE_URL + "FuelRequisitionUpdate";
        StringRequest request = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "Fuel Requisition Edited Successfully!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }
                            snackbar.show();
                            snackbar.addCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar transientBottomBar, int event) {
                                    goHome();
                                }
                            });
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                            Log.e("Error", jsonObject.getString("status"));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } catch (JSONException e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                        snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();// if server is unreachable
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("dateTime", dateTime);
                params.put("qty", qty);
                params.put("previousReading", previousReading_txt);
                params.put("currentReading", currentReading_txt);
                // The approver ids come from the loaded requisition, not from the approver
                // spinners.
                params.put("fuelRequisitionId", fuel.getId());
                params.put("approver1", fuel.getApproverId1());
                params.put("approver2", fuel.getApproverId2());
                params.put("empId", users.getEmployee_id());
                return params;
            }
        };
        request.setShouldCache(false);
        // Same timeout as the other requests: 18000 ms for one attempt, with no retry.
        request.setRetryPolicy(new DefaultRetryPolicy(9 * 2000, 0, 1f));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(request);
    }

    boolean doneOnce = false;
    /**
     * Returning null accepts the edit and returning "" rejects it. The check runs on the text the
     * field would hold after the edit, not on the typed characters alone.
     */
    public InputFilter timeFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                   int dstart, int dend) {
            {
                String result = "";
                // This applies only while doneOnce is false; onCreate sets doneOnce before
                // attaching this filter, so a multi-character source goes through the full check
                // below.
                if (source.length() > 1 && !doneOnce) {
                    // Only the last typed character is kept, and only if it is '0' to '2'; this
                    // branch then sets doneOnce so it cannot run a second time.
                    CharSequence resultCS = source.subSequence(source.length() - 1, source.length());

                    if (!(resultCS.charAt(0) >= '0' && resultCS.charAt(0) <= '2'))
                        return result;
                    else {
                        doneOnce = true;
                        return resultCS;
                    }


                }
                // An empty source is a deletion, and it is always accepted even when what remains
                // no longer fits HH:mm. For example, removing the colon from "12:30" leaves
                // "1230".
                if (source.length() == 0) {
                    return null;
                }
                // Builds the prospective text by splicing the typed range into the current text
                // between dstart and dend. For example, typing "5" at the end of "1" gives "15".
                result += dest.toString().substring(0, dstart);
                result += source.toString().substring(start, end);
                result += dest.toString().substring(dend, dest.length());
                boolean allowEdit = true;
                // Anything longer than five characters ("HH:mm") is refused outright, before the
                // per-position checks.
                if (result.length() > 5) {

                    return "";
                }
                if (result.length() > 0) {
                    char c = result.charAt(0);
                    allowEdit &= (c >= '0' && c <= '2');
                }
                if (result.length() > 1) {
                    char c = result.charAt(1);
                    char c1 = result.charAt(0);
                    // The allowed second hour digit depends on the first: after '0' or '1' any
                    // digit works ("19"), but after '2' only '0' to '3' ("23" passes, "24" is
                    // refused).
                    if (c1 == '0' || c1 == '1') {
                        allowEdit &= (c >= '0' && c <= '9');
                    } else {
                        allowEdit &= (c >= '0' && c <= '3');
                    }
                }
                if (result.length() > 2) {
                    char c = result.charAt(2);
                    allowEdit &= (c == ':');
                }
                // The minutes' tens digit is limited to '0' to '5' and the units digit to any
                // digit, so "12:59" passes and "12:60" is refused.
                if (result.length() > 3) {
                    char c = result.charAt(3);
                    allowEdit &= (c >= '0' && c <= '5');
                }
                if (result.length() > 4) {
                    char c = result.charAt(4);
                    allowEdit &= (c >= '0' && c <= '9');
                }
                return allowEdit ? null : "";
            }
        }


    };

    /**
     * Both branches open FuelRequisitionHomeActivity, but with different extras. The notification
     * branch sends the user under "user", plus "projectId", "androidUrl" and an empty
     * "projectlist"; the other branch sends it under "users".
     */
    final void goHome() {
        Intent intent;
        Bundle bundle = new Bundle();
        if (fromNotification) {
            intent = new Intent(getApplicationContext(), FuelRequisitionHomeActivity.class);
            bundle.putString("projectId", projectId);
            bundle.putString("androidUrl", "fuel_requisition");
            bundle.putSerializable("user", users);
            bundle.putSerializable("projectlist", "");
        } else {
            intent = new Intent(getApplicationContext(), FuelRequisitionHomeActivity.class);
            bundle.putSerializable("users", users);
        }
        // projects is put in on both branches, so on the notification path it can be null.
        bundle.putSerializable("projects", projects);
        bundle.putString("BASE_URL", BASE_URL);
        bundle.putSerializable("permission", permission);
        intent.putExtras(bundle);
        // CLEAR_TOP removes any activities above an existing home activity in the task, so the
        // user lands back on the list rather than on a new copy stacked over this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * projectId is set in onCreate from the intent or from projects, and is sent by both
     * deleteEntry and approveReqs.
     */
    String equipmentId = "", equipmentType_txt = "", fuelId = "", equipmentCode = "", projectId = "";
    /**
     * Not reset between calls. If neither approval permission pair is "yes", it keeps its previous
     * value, which is "" on the first call.
     */
    String flag = "";

    /**
     * The JSON payload is built before the permission check, from the form's current values.
     */
    private void approveReqs(String status) {
        String arrayLit = getJSONArray(status);
        // Level-1 approval permission wins: a user with both levels gets flag "1". Either the C or
        // the V permission being "yes" qualifies.
        if (permission.getFuelApproval1C().equalsIgnoreCase("yes") || permission.getFuelApproval1V().equalsIgnoreCase("yes")) {
            flag = "1";
        } else if (permission.getFuelApproval2C().equalsIgnoreCase("yes") || permission.getFuelApproval2V().equalsIgnoreCase("yes")) {
            flag = "2";
        }
        String url = BASE_URL + "approvedFuelRequisition";
        // arrayLit is null only when getJSONArray threw. In that case nothing is sent and no
        // message is shown.
        if (arrayLit != null) {
            StringRequest request = new StringRequest(Request.Method.POST, url,
                    response -> {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                snackbar = Snackbar.make(baseLayout, "Fuel Requisition(s) Approved!", Snackbar.LENGTH_SHORT);
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                }
                                snackbar.show();
                                snackbar.addCallback(new Snackbar.Callback() {
                                    @Override
                                    public void onDismissed(Snackbar transientBottomBar, int event) {
                                        goHome();
                                    }
                                });
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "Could not submit request!", Snackbar.LENGTH_SHORT);
                                Log.e("Error", jsonObject.getString("status"));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (JSONException e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            e.printStackTrace();
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    }, error -> {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());
                snackbar = Snackbar.make(baseLayout, "Could not submit!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();// if server is unreachable
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // The single-entry array from getJSONArray goes in as one form field, together
                    // with the approval level flag.
                    params.put("jsonArray", arrayLit);
                    params.put("falg", flag);
                    params.put("programId", projectId);
                    params.put("empId", users.getEmployee_id());
                    return params;
                }
            };
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(9 * 2000, 0, 1f));
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(request);
        }
    }

    /**
     * Wraps one object in a JSON array. The object holds the stored requisition id and dateTime,
     * the edited quantity, readings and remarks, and the given status code. The dateTime is the
     * requisition's original value; a date or time edited on screen is not included.
     */
    private String getJSONArray(String status) {
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("fuelReqId", fuel.getId());
            jsonObject.put("dateTime", fuel.getDateTime());
            jsonObject.put("qty", quantity.getText().toString());
            jsonObject.put("previousReading", previousReading.getText().toString());
            jsonObject.put("currentReading", currentReading.getText().toString());
            jsonObject.put("status", status);
            jsonObject.put("remarks", remarks.getText().toString());
            jsonArray.put(jsonObject);
            return jsonArray.toString();
        } catch (Exception jsonException) {
            jsonException.printStackTrace();
            return null;
        }
    }

    private void setData() {
        equipment.setText(fuel.getEquipName());
        // Called right after setText, so the line count it reads is whatever the view reports at
        // that moment.
        getSize(equipment);
        remarks.setText(fuel.getRemarks());
        equipmentType.setText(fuel.getEquipType());
        fuelType.setText(fuel.getFuelName());
        try {
            // The stored time keeps its seconds ("HH:mm:ss"), so the field shows eight characters
            // while the filter accepts at most five. Any edit that keeps the length above five is
            // therefore refused until the text is shortened. If parsing fails, time stays empty
            // and onCreate falls back to the current clock.
            time = Constants.convertDateFormat(fuel.getDateTime(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss");
            cTime.setText(time + "");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        unit.setText(fuel.getUnit());
        try {
            Date latestDate;
            // The stored date is parsed with the short-year format. If parsing fails or returns
            // null, the date field keeps its layout default and date_txt stays "", so an edit sent
            // without picking a date starts with " ".
            latestDate = Constants.shortYearDateFormat.parse(fuel.getDateTime());
            if (latestDate != null) {
                date.setText(Constants.readDateFormat.format(latestDate));
                date_txt = Constants.dateFormat3.format(latestDate);
            }
        } catch (Exception pe) {
            pe.printStackTrace();
        }
        quantity.setText(fuel.getQty());
        previousReading.setText(fuel.getPreviousReading());
        currentReading.setText(fuel.getCurrentReading());
        // Only the first approver's row is hidden when its name is empty; the second approver's
        // row is always shown.
        if (fuel.getApproverName1().equalsIgnoreCase("")) {
            approver1_ll.setVisibility(View.GONE);
        }
        approver1.setText(fuel.getApproverName1());
        approver2.setText(fuel.getApproverName2());
        // The approve/reject row appears when the user's employee id matches either approver id,
        // ignoring case; otherwise only submit is offered.
        if (users.getEmployee_id().equalsIgnoreCase(fuel.getApproverId1()) || users.getEmployee_id().equalsIgnoreCase(fuel.getApproverId2())) {
            button_ll.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.GONE);
        } else {
            button_ll.setVisibility(View.GONE);
            submitBtn.setVisibility(View.VISIBLE);
        }
        // The status read depends on the user's approval level: level-1 permission reads status1,
        // and anyone else, including users with no approval permission, reads status2.
        String status_txt = (permission.getFuelApproval1C().equalsIgnoreCase("yes") || permission.getFuelApproval1V().equalsIgnoreCase("yes")) ? fuel.getStatus1() : fuel.getStatus2();
        // Whether the request is already decided overrides the approver check above: Approved or
        // Reject hides every action, and Pending shows submit and shows approve/reject only to an
        // approver. Any other status keeps the choice made by the approver match.
        if (status_txt.equalsIgnoreCase("Approved") || status_txt.equalsIgnoreCase("Reject")) {
            button_ll.setVisibility(View.GONE);
            submitBtn.setVisibility(View.GONE);
        } else if (status_txt.equalsIgnoreCase("Pending")) {
            button_ll.setVisibility(users.getEmployee_id().equalsIgnoreCase(fuel.getApproverId1()) || users.getEmployee_id().equalsIgnoreCase(fuel.getApproverId2()) ? View.VISIBLE : View.GONE);
            submitBtn.setVisibility(View.VISIBLE);
        }
    }

    // Grows the view by one line when its text already fills the maximum lines
    private void getSize(AutoCompleteTextView equipment) {
        // For example, with a line count of 2 and a maximum of 2, the maximum becomes 3; a view
        // under its maximum is left unchanged.
        if (equipment.getLineCount() == equipment.getMaxLines()) {
            equipment.setMaxLines(equipment.getLineCount() + 1);
        }
    }
}
