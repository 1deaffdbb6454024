/*
 * Shows one existing daily equipment log and lets the user edit, approve, reject or delete it on a
 * server. onCreate reads the log, the project and the user from the launching Intent, fills the
 * form from the log, and starts three independent Volley requests: operators and approvers,
 * activities, and locations. Each response fills its own list and then binds or selects the
 * matching spinner or auto-complete entry. Submit validates the form and posts an edit, the
 * approve and reject buttons post a status, and delete asks for confirmation before calling the
 * server. Each successful server write returns the user to the home screen or the notification
 * screen.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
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
import com.google.android.material.textfield.TextInputLayout;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inflated layout is added to mDrawerLayout from the superclass, and the delete icon and title
 * view it uses (delete, tittleText) are also inherited rather than declared here.
 */
public class DailyLogDetails extends BaseActivity {

    ImageView backBtn, deleteBtn;
    CoordinatorLayout baseLayout;
    EditText equipmentType, startTime, endTime, supervisor, remarks_et, unit, qty;
    Spinner activity_spinner, location_spinner, breakdown_spinner;
    Spinner approvalSpinner;
    TextInputLayout remarks_til, qty_til;
    TextView projectTxt, date, jmcCode;
    Button submitBtn, approveBtn, rejectBtn;
    AutoCompleteTextView operator, equipment;
    /**
     * Lists filled by the network callbacks; each adapter is built from one of them only after its
     * request succeeds, so they are empty or null until then.
     */
    ArrayList<DPRSubconMaster> operatorList;
    ArrayList<Projects> projectList;
    ArrayList<Subdivision> subdivisionList;
    ArrayList<ActivityData> dailyLogActivityList;
    ArrayList<Users> approverList;
    DailyLog dailyLog;
    Projects projects;
    Users users;
    Permission permission;
    Dialog loadingDialog;
    Snackbar snackbar;
    /**
     * date_txt is posted as the log date on approval and is set first by setData, then by the date
     * picker. nameOfOperator holds an operator id, not a display name. click_type stays "Al"
     * unless the Intent supplies another value.
     */
    String BASE_URL,date_txt = "", startTime_txt = "",
            nameOfOperator = "", projectId = "", click_type = "Al";
    DismissDialog dismissDialog = new DismissDialog();

    LinearLayout approvalBtn_ll;
    EditText approverRemarks;
    /**
     * Read only by saveApproval, which keeps the previous value when the selected breakdown option
     * has no id.
     */
    private String breakdown = "";
    BottomSheetMaterialDialog deleteDialog;


    /**
     * DatePickerDialog gives a zero-based month and Calendar uses zero-based months too, so the
     * value is passed through unchanged. The same day is written twice: in the display format for
     * the field and in the seconds format for the request.
     */
    DatePickerDialog.OnDateSetListener datepicker = (view, year, month, dayOfMonth) -> {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        date.setText(Constants.readDateFormat.format(calendar.getTime()));
        date_txt = Constants.secondsDateFormat.format(calendar.getTime());
    };

    /**
     * Only the displayed start time changes; the date part of the Calendar is today and is dropped
     * by the hours-minutes format.
     */
    TimePickerDialog.OnTimeSetListener starttimePicker = (view, hourOfDay, minute) -> {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        myCalendar.set(Calendar.MINUTE, minute);
        startTime.setText(Constants.hoursMinsFormat.format(myCalendar.getTime()));

    };

    /**
     * Mirrors the start-time listener for the end-time field.
     */
    TimePickerDialog.OnTimeSetListener endtimePicker = (view, hourOfDay, minute) -> {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        myCalendar.set(Calendar.MINUTE, minute);
        endTime.setText(Constants.hoursMinsFormat.format(myCalendar.getTime()));

    };
    boolean doneOnce = false;
    /**
     * Android InputFilter contract: returning null accepts the edit and returning an empty string
     * rejects it. The filter keeps the field a prefix of a 24-hour "HH:mm" value, so partial input
     * such as "2" or "13:" is allowed while being typed.
     */
    public InputFilter timeFilter = new InputFilter() {

        @SuppressLint("NewApi")
        @Override
        public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
            // Only while doneOnce is false; onCreate sets it before attaching this filter
            if (src.length() > 1 && !doneOnce) {
                // Keeps only the last pasted character, and only when it could start an hour (0 to
                // 2).
                CharSequence c = src.subSequence(src.length() - 1, src.length());
                if (c.charAt(0) >= '0' && c.charAt(0) <= '2') {
                    doneOnce = true;
                    return c;
                } else return "";
            }

            // An empty replacement is a deletion, which is always accepted so the user can clear
            // the field.
            if (src.length() == 0)
                return null;

            // Rebuilds the text the field would hold after the edit: the kept text before dstart,
            // the inserted range, and the kept text after dend. For example, "1" in the field with
            // "3" typed at the end gives temp "13".
            String temp = "" + dst.toString().substring(0, dstart);
            temp = temp + src.toString().substring(start, end);
            temp = temp + dst.toString().substring(dend, dst.length());

            // Five characters is the longest allowed value, "HH:mm".
            if (temp.length() > 5) {
                return "";
            }

            boolean valid = true;
            // The first hour digit must be 0 to 2, so typing "3" into an empty field is rejected.
            if (temp.length() > 0) {
                valid = (Character.isDigit(temp.charAt(0)) && (temp.charAt(0) >= '0' && temp.charAt(0) <= '2'));
            }
            // The second hour digit depends on the first. "19" passes, but "24" fails because
            // after a 2 only 0 to 3 is allowed, which caps hours at 23.
            if (temp.length() > 1) {
                if (temp.charAt(0) == '0' || temp.charAt(0) == '1') {
                    // ensures [0-1][0-9]
                    valid = valid && (Character.isDigit(temp.charAt(1)) && (temp.charAt(1) >= '0' && temp.charAt(1) <= '9'));
                } else if (temp.charAt(0) == '2') {
                    // ensures 2[0-3]
                    valid = valid && (Character.isDigit(temp.charAt(1)) && (temp.charAt(1) >= '0' && temp.charAt(1) <= '3'));
                } else
                    valid = valid && (Character.isDigit(temp.charAt(1)) && (temp.charAt(1) >= '0' && temp.charAt(1) <= '9'));
            }
            // Position 2 must be the colon. The text watcher appends it automatically, and that
            // append passes through this filter as well.
            if (temp.length() > 2) {
                valid = valid && temp.charAt(2) == ':';
            }
            // Tens of minutes are limited to 0 to 5, so "13:6" is rejected and "13:59" is the
            // largest minute value.
            if (temp.length() > 3) {
                valid = valid && Character.isDigit(temp.charAt(3)) && (temp.charAt(3) >= '0' && temp.charAt(3) <= '5');
            }
            if (temp.length() > 4) {
                valid = valid && Character.isDigit(temp.charAt(4)) && (temp.charAt(4) >= '0' && temp.charAt(4) <= '9');
            }
            // Every check must hold on the whole resulting text. Changing a middle character to
            // something invalid therefore rejects the edit, even though the typed character alone
            // might look fine.
            return valid ? null : "";
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated without a parent and inserted at index 0 of the inherited drawer
        // layout, so the drawer content stays above it.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_daily_log_details, null, false);
        mDrawerLayout.addView(contentView, 0);
        delete.setVisibility(View.VISIBLE);
        // Every later step dereferences dailyLog, users and, outside the notification path,
        // projects. The screen relies on the caller providing these extras.
        if(getIntent().getExtras()!=null) {
            dailyLog = (DailyLog) getIntent().getExtras().getSerializable("dailyLog");
            projects = (Projects) getIntent().getExtras().getSerializable("projects");
            if(getIntent().getExtras().getString("click_type") != null)
                click_type = getIntent().getExtras().getString("click_type");
            projectList = (ArrayList<Projects>) getIntent().getExtras().getSerializable("projectList");
            users = (Users) getIntent().getExtras().getSerializable("users");
            permission = (Permission) getIntent().getExtras().getSerializable("permission");
            BASE_URL = getIntent().getExtras().getString("BASE_URL");
        }

        // When opened from a notification, the project id arrives as a plain string. Otherwise it
        // comes from the Projects object in the extras.
        if (getIntent().hasExtra("fromNotification")) {
            projectId = getIntent().getExtras().getString("projectId");
        } else {
            projectId = projects.getProjectId();
        }
        date = findViewById(R.id.logDetails_date_editText);
        equipment = findViewById(R.id.logDetails_equipment_editText);
        startTime = findViewById(R.id.logDetails_startTime_editText);
        endTime = findViewById(R.id.logDetails_endTime_editText);
        supervisor = findViewById(R.id.logDetails_supervisor_editText);
        remarks_et = findViewById(R.id.logDetails_remarks_editText);
        backBtn = findViewById(R.id.logDetails_back_btn);
        submitBtn = findViewById(R.id.logDetails_submit_btn);
        projectTxt = findViewById(R.id.logDetails_project);
        equipmentType = findViewById(R.id.logDetails_equipmentType_editText);
        operator = findViewById(R.id.logDetails_operator_editText);
        activity_spinner = findViewById(R.id.logDetails_activity_spinner);
        location_spinner = findViewById(R.id.logDetails_location_spinner);
        approvalSpinner = findViewById(R.id.logDetails_approval_spinner);
        breakdown_spinner = findViewById(R.id.logDetails_breakdown_spinner);
        unit = findViewById(R.id.logDetails_unit_editText);
        remarks_til = findViewById(R.id.logDetails_remarks_textInput);
        qty = findViewById(R.id.logDetails_qty_editText);
        qty_til = findViewById(R.id.logDetails_qty_textInput);
        baseLayout = findViewById(R.id.logDetails_baseLayout);
        approvalBtn_ll = findViewById(R.id.logDetails_approvalBtn_layout);
        approveBtn = findViewById(R.id.logDetails_approve_btn);
        rejectBtn = findViewById(R.id.logDetails_reject_btn);
        approverRemarks = findViewById(R.id.logDetails_approvalRemarks_editText);
        deleteBtn = findViewById(R.id.logDetails_delete_btn);
        TextInputEditText creator_et = findViewById(R.id.creator_et);
        creator_et.setText(dailyLog.getCreatorName());
        // One non-cancelable loading dialog is shared by all three initial requests and by the
        // write requests. Each request path shows it or dismisses it through DismissDialog.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        backBtn.setOnClickListener(view -> finish());
//       ............................................. get data .......................................
        getData();
        getActivities();
        getLocation();
        setData();
        // Shows the approval controls only when the logged-in employee is the assigned approver of
        // a pending log. Their own remarks field is made read-only so that only approver remarks
        // are collected.
        if (dailyLog.getAssignedToId().equalsIgnoreCase(users.getEmployee_id()) && dailyLog.getStatus().equalsIgnoreCase("1")) { // current user is the assigned approver of a pending log

            approverRemarks.setVisibility(View.VISIBLE);
            approvalBtn_ll.setVisibility(View.VISIBLE);
            submitBtn.setVisibility(View.GONE);
            remarks_et.setInputType(InputType.TYPE_NULL);
            remarks_et.setFocusable(false);
        } else {
            approverRemarks.setVisibility(View.GONE);
            approvalBtn_ll.setVisibility(View.GONE);
            submitBtn.setVisibility(View.VISIBLE);
            remarks_et.setInputType(InputType.TYPE_CLASS_TEXT);
            remarks_et.setFocusable(true);
        }
        //status 2 => approved, 3 => rejected, 1 => pending
        if (!dailyLog.getStatus().equalsIgnoreCase("1")) {
            submitBtn.setVisibility(View.GONE);
            approvalBtn_ll.setVisibility(View.GONE);
        }
        // An approved log also shows the approver's remarks, filled from the log.
        if (dailyLog.getStatus().equalsIgnoreCase("2")) {
            submitBtn.setVisibility(View.GONE);
            approvalBtn_ll.setVisibility(View.GONE);

            approverRemarks.setVisibility(View.VISIBLE);
            approverRemarks.setText(dailyLog.getApproverRemarks());
        }
        // Submit is kept visible only for the employee who created the log, comparing ids
        // case-insensitively.
        if (submitBtn.getVisibility() == View.VISIBLE && !dailyLog.getCreatorId().equalsIgnoreCase(users.getEmployee_id())) {
            submitBtn.setVisibility(View.GONE);
        }

        // For click type "O", delete and the approval buttons are hidden. For any other click
        // type, an approved log stays read-only, while every other status shows the approval
        // buttons and delete again, overriding the earlier visibility decisions.
        if(click_type.equalsIgnoreCase("O")){
            delete.setVisibility(View.GONE);
            approvalBtn_ll.setVisibility(View.GONE);
        }
        else {
            if (dailyLog.getStatus().equalsIgnoreCase("2")) {
                submitBtn.setVisibility(View.GONE);
                approvalBtn_ll.setVisibility(View.GONE);

                approverRemarks.setVisibility(View.VISIBLE);
                approverRemarks.setText(dailyLog.getApproverRemarks());
            } else {
                approvalBtn_ll.setVisibility(View.VISIBLE);
                delete.setVisibility(View.VISIBLE);
            }
        }
        // Captured once here, so the date picker always opens on the day the screen was created,
        // not on the log's date.
        Calendar myCalendar = Calendar.getInstance();
        // Setting this before attaching the filter means the filter's multi-character branch is
        // skipped for every later edit, including the setText calls that setData already made.
        doneOnce = true;
        startTime.setFilters(new InputFilter[]{timeFilter});
        endTime.setFilters(new InputFilter[]{timeFilter});
        startTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Auto-inserts the colon after two hour digits. Typing "0" then "9" gives "09:".
                // Deleting the colon back to two characters triggers the append again.
                if (s.length() == 2)
                    s.append(":");
            }
        });
        endTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 2)
                    s.append(":");
            }
        });
        // The picker writes back through the datepicker listener, which updates both the visible
        // date and date_txt.
        date.setOnClickListener(view -> new DatePickerDialog(DailyLogDetails.this, datepicker, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH)).show());

        // The status codes match the legend above: 2 approves and 3 rejects. Both go through the
        // same request, which also resends the current form values.
        approveBtn.setOnClickListener(view -> {
            //2 approved
            saveApproval("2");
        });

        rejectBtn.setOnClickListener(view -> {
            //3 rejected
            saveApproval("3");
        });

        operator.setOnItemClickListener((parent, view, position, id) -> {
            // The position counts within the list shown by the adapter, which the auto-complete
            // filters by what was typed, so the item is taken from the adapter.
            nameOfOperator = ((DPRSubconMaster) parent.getItemAtPosition(position)).getId();
            // Lets the auto-complete grow by one line after a selection if its text already fills
            // the current maximum.
            getSize(operator);
        });
        // Checks run in order and stop at the first failure, so only one message shows at a time.
        // The request is sent only when every check passes.
        submitBtn.setOnClickListener(view -> {
            ActivityData activityData = (ActivityData) activity_spinner.getSelectedItem();
            String remarksVal = remarks_et.getText().toString();
            // ActivityData carries a remarks flag from the server; "1" makes remarks mandatory for
            // that activity.
            if (activityData.getRemarks().equalsIgnoreCase("1") && TextUtils.isEmpty(remarksVal)) {
                remarks_til.setErrorEnabled(true);
                remarks_til.setError("Remarks mandatory for this Activity!");
            } else if (TextUtils.isEmpty(qty.getText().toString().trim())) {
                qty_til.setErrorEnabled(true);
                qty_til.setError("Quantity Not entered!");
            } else if (activity_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
                Snackbar.make(baseLayout, "Activity Not Selected!", Snackbar.LENGTH_SHORT).show();
            } else if (location_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
                Snackbar.make(baseLayout, "Location Not Selected!", Snackbar.LENGTH_SHORT).show();
            } else if (endTime.getText().toString().equalsIgnoreCase("") && !breakdown_spinner.getSelectedItem().toString().equalsIgnoreCase("YES")) {
                Snackbar.make(baseLayout, "End Time not Selected!", Snackbar.LENGTH_SHORT).show();
            }else if (startTime.getText().toString().equalsIgnoreCase("")) {
                Snackbar.make(baseLayout, "Start Time not Selected!", Snackbar.LENGTH_SHORT).show();
            } else if (checkTime(0)) {
                Snackbar.make(baseLayout, "Start Time should be smaller than End Time!", Snackbar.LENGTH_SHORT).show();
            } else if (checkTime(1)) {
                Snackbar.make(baseLayout, "Future entries are not allowed!", Snackbar.LENGTH_SHORT).show();
            } else {
                editData();
            }

        });


        // The bottom sheet is built once and reused. The positive button starts deleteLog and
        // closes the sheet without waiting for the server reply, which is handled in deleteLog's
        // callbacks.
        deleteDialog = new BottomSheetMaterialDialog.Builder(DailyLogDetails.this)
                .setTitle("Move this Entry to the bin?")
                .setMessage("Caution: Your entry will remain in the bin for 7 days.\n"
                        + "After that your data will be lost forever, this action is irreversible! ")
                .setPositiveButton("Delete"
                        , R.drawable.ic_baseline_delete_forever_24
                        , (dialogInterface, which) -> {
                            deleteLog();
                            deleteDialog.dismiss();
                        })
                .setNegativeButton("Cancel"
                        , R.drawable.ic_close_white_24dp
                        , (dialogInterface, which) -> deleteDialog.dismiss())
                .setAnimation("delete.json")
                .setCancelable(true)
                .build();

        // delete is the inherited toolbar icon; its visibility was decided in the checks above.
        delete.setOnClickListener(view -> {
            deleteDialog.show();
        });


        // Applied last, so an entry opened from the bin never shows submit or approval, whatever
        // the earlier checks decided.
        if(getIntent().hasExtra("fromBin")){
            submitBtn.setVisibility(View.GONE);
            approvalBtn_ll.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true when the requested rule is broken. Any parse failure shows an invalid-time
     * snackbar and returns false, so callers treat that case as no conflict.
     */
    private boolean checkTime(int check) {
//        check = 0 checks start and end time conditions
//        check = 1 check future entries
        try {
//            Current Date
            Date today_date = Constants.readDateFormat.parse(Constants.readDateFormat.format(new Date()));
            Date log_date = Constants.readDateFormat.parse(date.getText().toString());

            // The ordering rule applies only when an end time is entered and the log date is today
            // or later. With start 10:00 and end 09:30, end is not after start, so the method
            // returns true. Equal times also return true.
            if(check == 0){
                Date start_time = Constants.hoursMinsFormat.parse(startTime.getText().toString());
                if(!TextUtils.isEmpty(endTime.getText().toString()) && today_date!=null && log_date!= null){
                    Date end_time = Constants.hoursMinsFormat.parse(endTime.getText().toString());
                    if(!log_date.before(today_date)){
                        if(start_time!=null && end_time!= null)
                            return !end_time.after(start_time);
                    }
                }
            }
            else if(check == 1){
                // The current time goes through the same hours-minutes format as the entered
                // times, so all three Date values differ only in the fields that format keeps. If
                // it is now 14:00, a start of 15:00 returns true.
                Calendar calendar = Calendar.getInstance();
                String format_current_time = Constants.hoursMinsFormat.format(calendar.getTime());
                Date current_time = Constants.hoursMinsFormat.parse(format_current_time);
                Date start_time = Constants.hoursMinsFormat.parse(startTime.getText().toString());
                if(!TextUtils.isEmpty(endTime.getText().toString()) && today_date!=null && log_date!= null){
                    Date end_time = Constants.hoursMinsFormat.parse(endTime.getText().toString());
                    if(!log_date.before(today_date)){
                        if(start_time!=null && end_time!= null && (start_time.after(current_time) || end_time.after(current_time)))
                            return true;
                    }
                }
                else if(start_time!=null && start_time.after(current_time))
                    return true;
            }
        } catch (Exception e) {
            // The stack trace is printed and the user sees a snackbar; nothing is rethrown to the
            // click handler.
            e.printStackTrace();
            Snackbar.make(baseLayout, R.string.invalid_time_format, Snackbar.LENGTH_LONG).show();
        }
        return false;
    }

    private void deleteLog() {
        // A GET with the log id in the query string; the server answer is JSON with a "status"
        // field.
        String url = BASE_URL + "deleteDailyLog?dailyLogId="+dailyLog.getId();
        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    snackbar = Snackbar.make(baseLayout, "Daily Log Deleted!", Snackbar.LENGTH_SHORT);
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                    }
                    snackbar.show();
                    // Navigation waits for the snackbar to be dismissed, by timeout or by swipe,
                    // so the confirmation is visible before the screen changes.
                    snackbar.addCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar transientBottomBar, int event) {
                            goHome();
                        }
                    });

                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, "Could not delete request!"
                            , Snackbar.LENGTH_SHORT);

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
            snackbar = Snackbar.make(baseLayout, "Error in Server connection!", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });

        stringRequest.setShouldCache(false);
        // 18 seconds per attempt with zero retries, so a delete is sent at most once by Volley.
        int socketTimeout = 18000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout
                , 0
                , DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // A new request queue is created for each call rather than shared.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);

    }

    /**
     * Linear scan by id, case-insensitive. Returns an empty string when the id is not in
     * operatorList, which leaves the operator field blank.
     */
    private String getOP(String operatorId) {
        for (int i = 0; i < operatorList.size(); i++) {
            if (operatorList.get(i).getId().equalsIgnoreCase(operatorId))
                return operatorList.get(i).getName();
        }
        return "";
    }

    /**
     * Repeats the first four checks of the submit handler and returns true only when all of them
     * pass; it shows the same errors as a side effect.
     */
    private boolean checkData() {
        ActivityData activityData = (ActivityData) activity_spinner.getSelectedItem();
        String remarksVal = remarks_et.getText().toString();
        if (activityData.getRemarks().equalsIgnoreCase("1") && TextUtils.isEmpty(remarksVal)) {
            remarks_til.setErrorEnabled(true);
            remarks_til.setError("Remarks mandatory for this Activity!");
        } else if (TextUtils.isEmpty(qty.getText().toString().trim())) {
            qty_til.setErrorEnabled(true);
            qty_til.setError("Quantity Not entered!");
        } else if (activity_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
            Snackbar.make(baseLayout, "Activity Not Selected!", Snackbar.LENGTH_SHORT).show();
        } else if (location_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
            Snackbar.make(baseLayout, "Location Not Selected!", Snackbar.LENGTH_SHORT).show();
        } else {
            return true;
        }
        return false;
    }

    //    ----------------------------------------- edit save providing approver id ---------------------------------------
    private void editData() {
        loadingDialog.show();
        String url = BASE_URL + "editDialyLog";

        // All form values are read on the UI thread before the request is built, so getParams
        // sends the values as they were when submit was pressed.
        ActivityData activityData = (ActivityData) activity_spinner.getSelectedItem();
        String activityId = activityData.getActivityId();
        String start = startTime.getText().toString();
        String end = endTime.getText().toString();
        String qty_txt = qty.getText().toString();
        String unit_txt = unit.getText().toString();
        String incharge = users.getUsername();
        Subdivision subdivision = (Subdivision) location_spinner.getSelectedItem();
        String location = subdivision.getTowerId();
        DPRSubconMaster options = (DPRSubconMaster) breakdown_spinner.getSelectedItem();
        String breakdown = options.getId();
        // Stays empty when the approver spinner still shows "(select)", and the empty string is
        // then posted as approverId.
        String approverId = "";
        if(!approvalSpinner.getSelectedItem().toString().equalsIgnoreCase("(select)")){
            Users approver = (Users) approvalSpinner.getSelectedItem();
            approverId = approver.getEmployee_id();
        }
        String remarks = remarks_et.getText().toString();
        String dailyLogId = dailyLog.getId();
        // The anonymous request subclass can capture only effectively final locals, and approverId
        // is reassigned above, so it is copied here.
        String finalApproverId = approverId;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    snackbar = Snackbar.make(baseLayout, "Daily Log Saved!", Snackbar.LENGTH_SHORT);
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
                    snackbar = Snackbar.make(baseLayout, "Could not submit request!"
                            , Snackbar.LENGTH_SHORT);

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
            snackbar.show();
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Parameter names, including the spelling "startTIme", are sent exactly as written
                // here.
                Map<String, String> map = new HashMap<>();
                map.put("dailyLogId", dailyLogId);
                map.put("activityDescId", activityId);
                map.put("startTIme", start);
                map.put("endTime", end);
                map.put("productionQty", qty_txt);
                map.put("productionLocation", location);
                // Posts the id picked from the auto-complete, or the log's original operator id
                // set in init when no new operator was chosen.
                map.put("nameOfOperator", nameOfOperator);
                map.put("breakdown", breakdown);
                map.put("remarks", remarks);
                map.put("approverId", finalApproverId);
                map.put("empId", users.getEmployee_id());
                map.put("projectId", projectId);
                map.put("uom", unit_txt);
                map.put("signOfEngineer", incharge);
                return map;
            }
        };

        stringRequest.setShouldCache(false);
        int socketTimeout = 18000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout
                , 0
                , DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);

    }
    //    ----------------------------------------- save approval ---------------------------------------
    private void saveApproval(String status) {
        // Builds the same form snapshot as editData plus the asset code, date, approver remarks
        // and the chosen status, and posts it to the approval endpoint.
        loadingDialog.show();
        String url = BASE_URL + "approvedDailyLog";

        ActivityData activityData = (ActivityData) activity_spinner.getSelectedItem();
        String activityId = activityData.getActivityId();
        String start = startTime.getText().toString();
        String end = endTime.getText().toString();
        String qty_txt = qty.getText().toString();
        String unit_txt = unit.getText().toString();
        String incharge = users.getUsername();
        Subdivision subdivision = (Subdivision) location_spinner.getSelectedItem();
        String location = subdivision.getTowerId();
        DPRSubconMaster options = (DPRSubconMaster) breakdown_spinner.getSelectedItem();
        // A null option id leaves the breakdown field as it was, which starts as an empty string.
        if(options.getId() != null)
            breakdown = options.getId();
        String approverId = "";
        if(!approvalSpinner.getSelectedItem().toString().equalsIgnoreCase("(select)")){
            Users approver = (Users) approvalSpinner.getSelectedItem();
            approverId = approver.getEmployee_id();
        }
        String remarks = remarks_et.getText().toString();
        String assetId = dailyLog.getEquipmentId();
        String dailyLogId = dailyLog.getId();
        String approvalRemarks = approverRemarks.getText().toString();
        String finalApproverId = approverId;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    // The same text is shown for both approve ("2") and reject ("3") outcomes.
                    snackbar = Snackbar.make(baseLayout, "Daily Log Approved!", Snackbar.LENGTH_SHORT);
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
                    snackbar = Snackbar.make(baseLayout, "Could not submit request!"
                            , Snackbar.LENGTH_SHORT);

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
            snackbar.show();
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("projectId", projectId);
                map.put("assetCode", assetId);
                // date_txt is the log's raw date plus the current time of day from setData, unless
                // the user picked a new date, in which case it holds that day in the seconds
                // format.
                map.put("date", date_txt);
                map.put("activityDescId", activityId);
                map.put("startTIme", start);
                map.put("endTime", end);
                map.put("productionQty", qty_txt);
                map.put("uom", unit_txt);
                map.put("productionLocation", location);
                map.put("signOfEngineer", incharge);
                map.put("nameOfOperator", nameOfOperator);
                map.put("breakdown", breakdown);
                map.put("remarks", remarks);
                map.put("approverId", finalApproverId);
                map.put("empId", users.getEmployee_id());
                map.put("dialyLogBookId", dailyLogId);
                map.put("approvalRemarks", approvalRemarks);
                map.put("status", status);
                return map;
            }
        };

        stringRequest.setShouldCache(false);
        int socketTimeout = 18000;
        DefaultRetryPolicy policy = new DefaultRetryPolicy(
                socketTimeout
                , 0
                , DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);

    }

    /**
     * Returns to the notification screen when the screen was opened from a notification, otherwise
     * to the daily log home. CLEAR_TOP removes the activities above the target if it is already in
     * the back stack.
     */
    final void goHome() {
        Bundle b = new Bundle();
        Intent intent;
        if (getIntent().hasExtra("fromNotification")) {
            intent = new Intent(this, NotificationReceivedActivity.class);
            b.putString("projectId", this.projectId);
            b.putString("androidUrl", "dailylogbook");
            b.putSerializable("user", users);
            // The notification route sends an empty string under "projectlist" and the user under
            // "user", while the home route uses "users". These keys are read by the receiving
            // screens.
            b.putSerializable("projectlist", "");
        } else {
            intent = new Intent(getApplicationContext(), DailyLogHomeActivity.class);
            b.putSerializable("users", this.users);
        }
        b.putSerializable("projects", this.projects);
        b.putString("BASE_URL", this.BASE_URL);
        b.putSerializable("permission", this.permission);
        intent.putExtras(b);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Fills the plain text fields straight from the log object. Spinner selections and the
     * operator name are applied later, once their lists have loaded.
     */
    private void setData() {
        tittleText.setText(dailyLog.getEquipmentName()+"\n"+"("+dailyLog.getEquipmentCode() + ")");
        projectTxt.setText(dailyLog.getProjectName());
        try {
            // Converts the stored short-year date to the display format. If parsing throws, the
            // raw stored text is shown instead.
            Date formated_date = Constants.shortYearDateFormat.parse(dailyLog.getDate());
            if(formated_date!=null) {
                date.setText(Constants.readDateFormat.format(formated_date));
            }
        } catch (Exception e) {
            e.printStackTrace();
            date.setText(dailyLog.getDate());
        }

        Calendar myCalendar = Calendar.getInstance();

        // The raw stored date is kept as is, with the current hours and minutes appended.
        date_txt = dailyLog.getDate() + " " + Constants.hoursMinsFormat.format(myCalendar.getTime());
        startTime.setText(dailyLog.getStartTime());
        endTime.setText(dailyLog.getEndTime());
        qty.setText(dailyLog.getQuantity());
        equipment.setText((dailyLog.getEquipmentName() + "--" + dailyLog.getEquipmentCode()));
        equipmentType.setText(dailyLog.getEquipmentType());
        supervisor.setText(dailyLog.getSupervisorName());
        unit.setText(dailyLog.getUnit());
        supervisor.setText(dailyLog.getSupervisorName());
        supervisor.setText(dailyLog.getSupervisorName());
        remarks_et.setText(dailyLog.getRemarks());

    }

    /**
     * Loads operators and approvers for the project in one call. init runs only after a "success"
     * status, so a failed or non-success answer leaves the operator adapter and the approver and
     * breakdown spinners unset.
     */
    private void getData() {
        loadingDialog.show();

        operatorList = new ArrayList<>();
        approverList = new ArrayList<>();

        // The "(select)" placeholder sits at index 0, so getCount(3) falls back to it when the
        // assigned approver is not in the list.
        approverList.add(new Users("(select)", "", "", "", ""));

        String operatorListURL = BASE_URL + "DailyLogList?projectId=" + projectId + "&empId=" + users.getEmployee_id();
        StringRequest data = new StringRequest(operatorListURL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray operatorArray = jsonObject.getJSONArray("OperatorList");
                    for (int i = 0; i < operatorArray.length(); i++) {
                        JSONObject ob = operatorArray.getJSONObject(i);
                        DPRSubconMaster dprSubconMaster = new DPRSubconMaster();
                        dprSubconMaster.setName(ob.getString("fld_operator_name"));
                        dprSubconMaster.setId(ob.getString("fld_pm_operator_master_id"));
                        operatorList.add(dprSubconMaster);
                    }
                    // optJSONArray returns null when the key is absent, leaving only the
                    // placeholder in the approver list.
                    JSONArray approverArray = jsonObject.optJSONArray("projectLeaderList");
                    if(approverArray!=null){
                        for (int i = 0; i < approverArray.length(); i++) {
                            JSONObject approverJ = approverArray.getJSONObject(i);
                            Users approver = new Users();
                            approver.setEmployee_id(approverJ.getString("fld_emp_id"));
                            approver.setUsername(approverJ.getString("fld_user_name"));
                            approver.setName(approverJ.getString("fld_emp_name"));
                            approverList.add(approver);
                        }
                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    init();
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                Snackbar snackbar = Snackbar.make(baseLayout, "Error loading content!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }

        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            // getLocalizedMessage can be null for some Volley errors, such as a timeout.
            Snackbar snackbar = Snackbar.make(baseLayout, error.getLocalizedMessage() != null ? error.getLocalizedMessage() : "Could not connect to the Server!"
                    , Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();

        });
        // 180-second timeout with one retry and backoff multiplier 1, so a slow server can keep
        // the loading dialog up for several minutes.
        data.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(data);


    }

    /**
     * Must run after operatorList and approverList are filled. It sets the operator text, seeds
     * nameOfOperator with the stored id so an unchanged operator is resent, and binds the approver
     * and breakdown spinners.
     */
    private void init() {

        operator.setText(getOP(dailyLog.getOperatorId()));
        nameOfOperator = dailyLog.getOperatorId();
        ArrayAdapter<DPRSubconMaster> adapter1 = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_selectable_list_item, operatorList);

        // Suggestions appear after the first typed character.
        operator.setThreshold(1);
        operator.setAdapter(adapter1);
        ArrayAdapter<Users> approvalAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, approverList);
        approvalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        approvalSpinner.setAdapter(approvalAdapter);
        approvalSpinner.setSelection(getCount(3));

        ArrayList<DPRSubconMaster> breakdownList = new ArrayList<>();
        // Each option's id equals its position in this list (0, 1, 2). This lets the stored
        // breakdown value be parsed straight into a spinner index: "1" selects YES and "2" selects
        // NO.
        breakdownList.add(new DPRSubconMaster("(select)","0"));
        breakdownList.add(new DPRSubconMaster("YES","1"));
        breakdownList.add(new DPRSubconMaster("NO","2"));
        ArrayAdapter<DPRSubconMaster> adapter2 = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, breakdownList);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        breakdown_spinner.setAdapter(adapter2);
        int select = Integer.parseInt(dailyLog.getBreakDown());
        breakdown_spinner.setSelection(select);

    }

    /**
     * Loads the activities for this equipment type and equipment. Fields are read with optString,
     * so a missing key becomes an empty string instead of failing the whole list.
     */
    private void getActivities() {
        loadingDialog.show();

        dailyLogActivityList = new ArrayList<>();
        String url = BASE_URL + "DailyLogActvityList?assest_Type_name=" + dailyLog.getEquipmentType() + "&empId=" + users.getEmployee_id() + "&equipmentId=" + dailyLog.getEquipmentId();
        StringRequest data = new StringRequest(url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray array = jsonObject.getJSONArray("ActvityList");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obs = array.getJSONObject(i);
                        ActivityData activityData = new ActivityData();
                        activityData.setActivityDesc(obs.optString("fld_activity_description"));
                        activityData.setActivityId(obs.optString("fld_activity_master_id"));
                        activityData.setUnit(obs.optString("fld_uom"));
                        // The remarks flag stored here is what the submit check compares with "1".
                        activityData.setRemarks(obs.optString("fld_mandatory_remarks"));
                        dailyLogActivityList.add(activityData);
                    }
                    // The server's "endTime" value is kept in startTime_txt and defaults to an
                    // empty string.
                    startTime_txt = jsonObject.optString("endTime","");
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    setSpinner(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);

            }

        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, error.getLocalizedMessage() != null ? error.getLocalizedMessage() : "Could not connect to the Server!"
                    , Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });

        data.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(data);
    }


    /**
     * Loads project locations after a "(select)" placeholder at index 0. A non-success status
     * shows the server's respMessage, and an exception shows its message.
     */
    private void getLocation() {
        loadingDialog.show();

        subdivisionList = new ArrayList<>();
        subdivisionList.add(new Subdivision("", "", "(select)"));
        String locationURL = BASE_URL + "getSubDivisiobListByProjectId?projectId=" + projectId;
        StringRequest locationRequest = new StringRequest(locationURL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("subDivisionList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        Subdivision subdivision = new Subdivision();
                        // A missing tower id defaults to "0". That id is what gets matched against
                        // the log's location and posted as productionLocation.
                        subdivision.setTowerId(jsonObject1.optString("fld_tower_id", "0")); // for location
                        subdivision.setTowerCode(jsonObject1.optString("fld_tower_code", ""));
                        subdivision.setTowerName(jsonObject1.optString("fld_tower_name", ""));
                        subdivisionList.add(subdivision);
                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    setSpinner(2);
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    String error = jsonObject.optString("respMessage");
                    snackbar = Snackbar.make(baseLayout, "Error: " + error, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, "An error occurred " + e.getLocalizedMessage(), Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }

        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();


        });
        locationRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1));

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(locationRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Case 1 binds activities and case 2 binds locations. Each then selects the entry matching the
     * stored log through getCount, and any other value does nothing.
     */
    private void setSpinner(int varient) {
        switch (varient) {
            case 1:
                ArrayAdapter<ActivityData> activityDataArrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, dailyLogActivityList);
                activityDataArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                activity_spinner.setAdapter(activityDataArrayAdapter);
                activity_spinner.setSelection(getCount(1));
                break;
            case 2:
                ArrayAdapter<Subdivision> planInspn_adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, subdivisionList);
                planInspn_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                location_spinner.setAdapter(planInspn_adapter);
                location_spinner.setSelection(getCount(2));
                break;
        }
    }

    /**
     * Returns the index of the list entry whose id matches the stored log, or 0 when nothing
     * matches. For locations and approvers, 0 is the "(select)" placeholder. For activities it is
     * simply the first activity, because that list has no placeholder.
     */
    private int getCount(int varient) {
        switch (varient){
            case 1:
                for (int i = 0; i < dailyLogActivityList.size(); i++) {
                    ActivityData activity = dailyLogActivityList.get(i);
                    if (dailyLog.getActivityId().equalsIgnoreCase(activity.getActivityId()))
                        return i;
                }
                break;
            case 2:
                for(int i = 0; i < subdivisionList.size(); i++) {
                    Subdivision location = subdivisionList.get(i);
                    if (dailyLog.getLocation().equalsIgnoreCase(location.getTowerId())) {
                        return i;
                    }
                }
                break;
            case 3:
                for(int i = 0; i < approverList.size(); i++) {
                    Users user = approverList.get(i);
                    if (dailyLog.getAssignedToId().equalsIgnoreCase(user.getEmployee_id())) {
                        return i;
                    }
                }
                break;
        }
        return 0;
    }



    /**
     * Adds one more allowed line whenever the text already uses every allowed line. For example,
     * at 1 of 1 lines, the limit becomes 2.
     */
    private void getSize(AutoCompleteTextView editText) {
        if (editText.getLineCount() == editText.getMaxLines()) {
            editText.setMaxLines(editText.getLineCount() + 1);
        }
    }
}
