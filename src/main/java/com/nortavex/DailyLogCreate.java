/*
 * Runs the screen where a user records one equipment work log for a project and posts it to the
 * server. onCreate fills the date with today and calls getData. getData loads operators, equipment
 * and approvers, hands them to init, and then calls getLocation for the location spinner. Picking
 * an equipment item calls getActivities, which loads that equipment's activities for the chosen
 * date and may prefill the start time. The submit button runs a fixed chain of checks and then
 * calls saveData. Listeners store their picks in shared fields such as equipmentId,
 * nameOfOperator, activity_name and date_txt, and saveData reads those fields to build the POST
 * parameters.
 */
package com.nortavex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.nortavex.Database.DataBase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyLogCreate extends AppCompatActivity {

    TextView project_txt;
    EditText date, qty, startTime, endTime, remarks_et, unit, equipmentType;
    AutoCompleteTextView activityDesc, equipment, operator;
    Spinner location_spinner, approvalSpinner, breakdown_spinner;
    ImageView backBtn;
    Button submitBtn;
    TextInputLayout qty_til, remarks_til;
    List<DPRSubconMaster> operatorList;
    /**
     * activity_name and productionQty start at "0", and saveData sends those values when no
     * activity has been picked or no quantity typed. date_txt is the machine-format date sent to
     * the server, while the date box shows a display format. endTime_txt is filled only in
     * saveData.
     */
    String BASE_URL, equipmentId = "", equipmentType_txt = "", startTime_txt = "", nameOfOperator = "", date_txt = "", activity_name = "0", productionQty = "0", endTime_txt = "";
    ArrayList<Projects> projectList;
    /**
     * Built anew by initDialog each time the server reports a conflicting booking.
     */
    BottomSheetDialog conflictDialog;

    ArrayList<Equipment> equipmentList;
    ArrayList<Users> approverList;
    ArrayList<Subdivision> subdivisionList;
    ArrayList<ActivityData> dailyLogActivityList;
    /**
     * The activity last picked from the activity list. Its remarks flag decides whether remarks
     * are mandatory on submit. The equipment listener sets it back to null.
     */
    ActivityData selectedActivity;
    DataBase dataBase;
    Users users;
    Projects projects;
    CoordinatorLayout baseLayout;
    /**
     * One dialog shared by every request on this screen. Each request shows it when it starts and
     * dismisses it through dismissDialog in its callbacks. It is not cancellable, so the form
     * stays blocked while a request is in flight.
     */
    Dialog loadingDialog;
    Permission permission;

    /**
     * Reused by getLocation and saveData. saveData attaches its success callback to this instance.
     */
    Snackbar snackbar;

    /**
     * Read only by timeFilter. onCreate sets it to true before the filter is attached to any
     * field.
     */
    boolean doneOnce = false;

    /**
     * Shared by endTime and startTime. endTime gets it in onCreate, and startTime only gets it
     * once getActivities receives a response.
     */
    InputFilter  timeFilter;

    /**
     * selectDate holds the last date picked in the dialog. checkTime overwrites d1 and d2 with the
     * parsed start and end times.
     */
    Date selectDate,d1=null,d2=null;

    DismissDialog dismissDialog = new DismissDialog();
    //------------------DATE PICKER-------------------------------------

    DatePickerDialog.OnDateSetListener datepicker = (view, year, month, dayOfMonth) -> {
        // DatePicker months are zero-based, like Calendar.MONTH, so the values are set unchanged.
        // The calendar keeps the current time of day. Picking today therefore gives a moment
        // slightly before the Date created on the next line, and it passes. Picking tomorrow is
        // after now, so the date is rejected.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        Date today_date = new Date();
        selectDate=c.getTime();
        if (selectDate.after(today_date)) {
            Snackbar.make(baseLayout,"Future entries cannot be made!",Snackbar.LENGTH_SHORT).show();
            // Both the visible text and date_txt are cleared. A later getActivities call then
            // fails to parse date_txt and sends an empty date.
            date.setText("");
            date_txt = "";
        } else {
            String stringFormat = "dd-MMM-yyyy";
            // The box shows the day, a short month name and a four-digit year. checkTime parses
            // this same text back with Constants.readDateFormat.
            SimpleDateFormat df = new SimpleDateFormat(stringFormat);
            date.setText(df.format(c.getTime()));
            date_txt = Constants.secondsDateFormat.format(c.getTime());
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_log_create);

        // The screen needs the projects, users, permission and BASE_URL extras. projects and users
        // are dereferenced further on without null checks.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            permission = (Permission) bundle.getSerializable("permission");
            BASE_URL = bundle.getString("BASE_URL");
        }

        dataBase = DataBase.getDatabase(getApplicationContext());

        project_txt = findViewById(R.id.logCreate_project);
        backBtn = findViewById(R.id.logCreate_back_btn);
        baseLayout = findViewById(R.id.logCreate_baseLayout);
        equipment = findViewById(R.id.logCreate_equipment_editText);
        equipmentType = findViewById(R.id.logCreate_equipmentType_editText);
        operator = findViewById(R.id.logCreate_operator_editText);
        location_spinner = findViewById(R.id.logCreate_location_spinner);
        approvalSpinner = findViewById(R.id.logCreate_approval_spinner);
        breakdown_spinner = findViewById(R.id.logCreate_breakdown_spinner);
        unit = findViewById(R.id.logCreate_unit_editText);
        startTime = findViewById(R.id.logCreate_startTime_editText);
        endTime = findViewById(R.id.logCreate_endTime_editText);
        date = findViewById(R.id.logCreate_date_editText);
        submitBtn = findViewById(R.id.logCreate_submit_btn);
        remarks_et = findViewById(R.id.logCreate_remarks_editText);
        remarks_til = findViewById(R.id.logCreate_remarks_textInput);
        qty = findViewById(R.id.logCreate_qty_editText);
        qty_til = findViewById(R.id.logCreate_qty_textInput);
        activityDesc = findViewById(R.id.logCreate_activity_editText);

        // Non-cancellable with a transparent window, so only the loading layout is visible while a
        // request runs.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        project_txt.setText(projects.getProjectname());

        // This calendar is final because the date box's click handler captures it. The picker
        // therefore always opens at the date from when the screen was created, not at the last
        // date picked.
        final Calendar c = Calendar.getInstance();
        String stringFormart = "dd-MMM-yyyy";
        SimpleDateFormat df = new SimpleDateFormat(stringFormart);
        date.setText(df.format(c.getTime()));
        // date_txt is set here so getActivities has a date to send even if the picker is never
        // opened.
        date_txt = Constants.secondsDateFormat.format(c.getTime());
        // Starts the loading chain: getData, then init, then getLocation.
        getData();



        // Picking equipment reloads the activities for that type and date and clears the previous
        // activity text, selectedActivity and activity_name.
        equipment.setOnItemClickListener((adapterView, view, i, l) -> {

            // The equipment type name and the equipment id are both sent to getActivities, as its
            // asset_name and asset_code parameters.
            Equipment item = (Equipment) adapterView.getItemAtPosition(i);
            equipmentId = item.getId();
            equipmentType_txt = item.getType();
            equipmentType.setText(item.getType());
            getActivities(equipmentType_txt, equipmentId);
            activityDesc.setText("");
            selectedActivity = null;
            activity_name = "0";
            // Lets the box grow by one line when the picked text fills its current line limit.
            getSize(equipment);

        });

        operator.setOnItemClickListener((adapterView, view, i, l) -> {

            int position = adapterView.getSelectedItemPosition();
            // The operator's id, not its display name, is stored in nameOfOperator. saveData posts
            // it under the nameOfOperator key.
            DPRSubconMaster item = (DPRSubconMaster) adapterView.getItemAtPosition(i);
            nameOfOperator = item.getId();
            getSize(operator);

        });


        activityDesc.setOnItemClickListener((adapterView, view, i, l) -> {

            ActivityData activityData = (ActivityData) adapterView.getItemAtPosition(i);
            selectedActivity = activityData;
            // activity_name receives the activity id, and saveData posts it as activityDescId.
            activity_name = activityData.getActivityId();
            unit.setText(activityData.getUnit());

            // Grows the box by one line when the picked text fills its current line limit.
            getSize(activityDesc);

            // This is a case-sensitive substring test. Only activities whose description contains
            // "Miscellaneous" let the user type a unit. Every other activity keeps the unit the
            // server sent and makes the box non-editable.
            if (activityData.getActivityDesc().contains("Miscellaneous")) {
                unit.setFocusable(true);
                unit.setFocusableInTouchMode(true);
                unit.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {

                unit.setFocusable(false);
                unit.setInputType(InputType.TYPE_NULL);

            }

        });

        backBtn.setOnClickListener(v -> finish());


        // Opens the picker at the calendar captured in onCreate. The chosen value comes back
        // through datepicker.
        date.setOnClickListener(v -> new DatePickerDialog(DailyLogCreate.this, datepicker, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show());


        // Accepts only a growing 24-hour HH:mm string. It builds the text the field would hold
        // after the edit, then checks each position. Returning null keeps the edit, and returning
        // "" drops it. For example, typing "2" then "4" gives "24", which is rejected because
        // after a 2 the second digit must be 0 to 3. Typing "1" then "9" gives "19", which is
        // kept.
        timeFilter = (source, start, end, dest, dstart, dend) -> {


            // This applies only while doneOnce is false; onCreate sets doneOnce before attaching
            // this filter, so a paste or autofill goes through the full check below.
            if (source.length() > 1 && !doneOnce) {

                CharSequence c1 = source.subSequence(source.length() - 1, source.length());
                if (c1.charAt(0) >= '0' && c1.charAt(0) <= '2') {
                    doneOnce = true;
                    return c1;
                } else {
                    return "";
                }
            }

            if (source.length() == 0) {
                return null;// deleting, keep original editing
            }
            String result = "";
            // The prospective text is the part of dest before the edit, then the inserted
            // characters, then the part of dest after the replaced range.
            result += dest.toString().substring(0, dstart);
            result += source.toString().substring(start, end);
            result += dest.toString().substring(dend, dest.length());
            // Anything longer than "HH:mm" is refused outright.
            if (result.length() > 5) {
                return "";// do not allow this edit
            }
            boolean allowEdit = true;
            char ch;
            if (result.length() > 0) {
                ch = result.charAt(0);
                allowEdit &= (ch >= '0' && ch <= '2');
            }
            if (result.length() > 1) {
                ch = result.charAt(1);
                if (result.charAt(0) == '0' || result.charAt(0) == '1') {

                    allowEdit &= (ch >= '0' && ch <= '9');
                } else {

                    allowEdit &= (ch >= '0' && ch <= '3');
                }
            }
            if (result.length() > 2) {
                ch = result.charAt(2);
                // The third character must be a colon. The TextWatchers append that colon
                // themselves once two digits are present.
                allowEdit &= (ch == ':');
            }
            if (result.length() > 3) {
                ch = result.charAt(3);
                // The first minute digit is limited to 0 to 5, so "19:7" is refused.
                allowEdit &= (ch >= '0' && ch <= '5');
            }
            if (result.length() > 4) {
                ch = result.charAt(4);
                allowEdit &= (ch >= '0' && ch <= '9');
            }
            return allowEdit ? null : "";
        };
        doneOnce = true;
        // startTime is not filtered here. getActivities clears its filters, writes the
        // server-provided start time, and then installs timeFilter.
        endTime.setFilters(new InputFilter[]{timeFilter});

        startTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // When the text reaches two characters, a colon is appended. Typing "0" then "8"
                // gives "08:". The append passes through timeFilter, whose third-character rule
                // accepts the colon.
                if (editable.length() == 2) {
                    editable.append(":");
                }


            }
        });

        endTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Same colon rule as for startTime, so the end time also reads "HH:" after two
                // digits.
                if (editable.length() == 2) {
                    editable.append(":");
                }

            }
        });

        submitBtn.setOnClickListener(v -> {
            String remarks  = remarks_et.getText().toString();

            // The spinners have no items until init and getLocation install their adapters. This
            // guard stops the submit when loading failed, because the casts in saveData need
            // selected items.
            if (breakdown_spinner.getSelectedItem() == null || location_spinner.getSelectedItem() == null || approvalSpinner.getSelectedItem() == null) {
                Snackbar.make(baseLayout, "Error loading content!", Snackbar.LENGTH_SHORT).show();
                return;
            }

            // Remarks become mandatory only when the breakdown choice is not "YES" and the picked
            // activity's remarks flag is "1". The placeholder activity has an empty flag, so it
            // never triggers this.
            if(!breakdown_spinner.getSelectedItem().toString().equalsIgnoreCase("YES")){
                if(selectedActivity!=null){
                    if(selectedActivity.getRemarks().equalsIgnoreCase("1")){
                        if(TextUtils.isEmpty(remarks)){
                            remarks_til.setErrorEnabled(true);
                            remarks_til.setError("Remarks mandatory for this Activity!");
                            return;

                        }
                    }
                }
            }


            // The checks run in order, and the first one that fails shows its message and stops
            // the submit. With breakdown "YES", the quantity, activity, location and end time
            // checks are skipped. The start time, both checkTime checks and the approver check
            // still apply.
            if (TextUtils.isEmpty(qty.getText().toString().trim()) && !breakdown_spinner.getSelectedItem().toString().equalsIgnoreCase("YES")) {
                qty_til.setErrorEnabled(true);
                qty_til.setError("Quantity Not entered!");
            }else if (activityDesc.getText().toString().equalsIgnoreCase("") && !breakdown_spinner.getSelectedItem().toString().equalsIgnoreCase("YES")) {
               Snackbar.make(baseLayout, "Activity Not Selected!", Snackbar.LENGTH_SHORT).show();
            }else if (location_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)") && !breakdown_spinner.getSelectedItem().toString().equalsIgnoreCase("YES")) {
                Snackbar.make(baseLayout, "Location Not Selected!", Snackbar.LENGTH_SHORT).show();
            }else if (endTime.getText().toString().equalsIgnoreCase("") && !breakdown_spinner.getSelectedItem().toString().equalsIgnoreCase("YES")) {
                Snackbar.make(baseLayout, "End Time not Selected!", Snackbar.LENGTH_SHORT).show();
            }else if (startTime.getText().toString().equalsIgnoreCase("")) {
                Snackbar.make(baseLayout, "Start Time not Selected!", Snackbar.LENGTH_SHORT).show();
            }else if (!checkTime(0)) {
                Snackbar.make(baseLayout, "Start Time should be smaller than End Time!", Snackbar.LENGTH_SHORT).show();
            }else if (!checkTime(1)) {
                Snackbar.make(baseLayout, "Future entries are not allowed!", Snackbar.LENGTH_SHORT).show();

            } else if (approvalSpinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
                Snackbar.make(baseLayout, "Approver not selected!", Snackbar.LENGTH_SHORT).show();
            }
            else {

                saveData();
            }
        });


        remarks_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The remarks error is cleared as soon as the user edits the field.
                remarks_til.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // The quantity error is cleared as soon as the user edits the field.
                qty_til.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    /**
     * check 0 tests that the start time is before the end time, and check 1 tests that the times
     * are not in the future. Both return true early when the date box holds a day before today, so
     * past days skip the time checks. If the end time is empty, which only the breakdown "YES"
     * path allows, check 0 passes and check 1 tests only the start time. Any parse exception shows
     * the invalid-format message, and the method still returns true.
     */
    private boolean checkTime(int check) {

        try {

            // Formatting now and parsing it back keeps only the fields readDateFormat handles.
            // That makes today comparable with the parsed text of the date box.
            Date today_date = Constants.readDateFormat.parse(Constants.readDateFormat.format(new Date()));
            Date select_date = Constants.readDateFormat.parse(date.getText().toString());

            if(check==0){
                d1 = Constants.hoursMinsFormat.parse(startTime.getText().toString());

                if (!TextUtils.isEmpty(endTime.getText().toString()) && today_date!=null && select_date!=null) {
                    d2 = Constants.hoursMinsFormat.parse(endTime.getText().toString());

                    if (select_date.before(today_date)) {
                        return true;
                    }

                    if (d1 != null && d2 != null) {
                        // Equal times fail here. For example, a start of 10:00 and an end of 10:00
                        // gives false.
                        if (!d2.after(d1))
                            return false;
                    }
                }

            }else if(check==1){
                Date testDate = new Date();
                // The current time goes through the same hoursMinsFormat round trip as the typed
                // times, so all three are compared as times of day. For example, if it is 14:30
                // now, an end time of 15:00 makes this return false.
                String newFormat = Constants.hoursMinsFormat.format(testDate);
                Date today = Constants.hoursMinsFormat.parse(newFormat);


                d1 = Constants.hoursMinsFormat.parse(startTime.getText().toString());


                if (!TextUtils.isEmpty(endTime.getText().toString()) && today_date!=null && select_date!=null) {
                    d2 = Constants.hoursMinsFormat.parse(endTime.getText().toString());

                    if (select_date.before(today_date)) {
                        return true;
                    }

                    if (d1 != null && d2 != null) {
                        if (d1.after(today) || d2.after(today))
                            return false;
                    }
                }else{

                    if (d1 != null) {
                        if (d1.after(today))
                            return false;
                    }
                }




            }
        } catch (Exception e) {

            e.printStackTrace();

            Snackbar.make(baseLayout, R.string.invalid_time_format,Snackbar.LENGTH_LONG).show();
        }
        return true;
    }

    private void getData() {
        // The dialog is shown here. It is dismissed on success, on an exception or on a network
        // error. A non-success status leaves it to getLocation, which shows it again and dismisses
        // it.
        loadingDialog.show();

        operatorList = new ArrayList<>();
        equipmentList = new ArrayList<>();
        approverList = new ArrayList<>();


        // A placeholder sits at index 0 of the approver list. The submit check rejects an approver
        // whose text is "(select)".
        approverList.add(new Users("(select)","","","",""));


        String url2 = BASE_URL + "DailyLogList?projectId=" + projects.getProjectId() + "&empId=" + users.getEmployee_id();
        StringRequest dailyLogListRequest = new StringRequest(url2, response -> {

            try {

                JSONObject respObject = new JSONObject(response);

                // OperatorList and EquipmentList are read with getJSONArray, so if either is
                // missing, the catch block shows "Error loading content!" and getLocation is not
                // called. projectLeaderList is optional.
                if (respObject.getString("status").equalsIgnoreCase("success")) {

                    JSONArray operatorArray = respObject.getJSONArray("OperatorList");
                    for (int i = 0; i < operatorArray.length(); i++) {

                        JSONObject operatorObject = operatorArray.getJSONObject(i);

                        DPRSubconMaster activityData = new DPRSubconMaster();
                        activityData.setName(operatorObject.getString("fld_operator_name"));
                        activityData.setId(operatorObject.getString("fld_pm_operator_master_id"));
                        operatorList.add(activityData);

                    }

                    JSONArray equipmentArray = respObject.getJSONArray("EquipmentList");
                    for (int i = 0; i < equipmentArray.length(); i++) {

                        JSONObject equipObject = equipmentArray.getJSONObject(i);

                        Equipment equipData = new Equipment();
                        equipData.setId(equipObject.optString("fld_asset_type_id"));
                        equipData.setDesc(equipObject.optString("fld_asset_type_desc"));
                        equipData.setCode(equipObject.optString("fld_asset_type_code"));
                        equipData.setType(equipObject.optString("fld_asset_type_name"));
                        equipmentList.add(equipData);
                    }


                    JSONArray leaderArray = respObject.optJSONArray("projectLeaderList");
                    if (leaderArray != null) {

                        for (int i = 0; i < leaderArray.length(); i++) {

                            JSONObject leaderObj = leaderArray.getJSONObject(i);

                            // This local users shadows the field only inside the loop. The
                            // logged-in user held in the field is not changed.
                            Users users = new Users();
                            users.setEmployee_id(leaderObj.getString("fld_emp_id"));
                            users.setUsername(leaderObj.getString("fld_user_name"));
                            users.setName(leaderObj.getString("fld_emp_name"));
                            approverList.add(users);
                        }
                    }

                    dismissDialog.dismissProgressDialog(loadingDialog);

                    // init runs only when the status is success. The equipment, operator, approver
                    // and breakdown widgets stay without adapters otherwise.
                    init();


                }

                // This runs after any response that parses, whatever its status. Only an exception
                // above skips it.
                getLocation();


            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                Snackbar snackbar = Snackbar.make(baseLayout, "Error loading content!", Snackbar.LENGTH_SHORT);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }


        },

                error -> {

                    Log.e("VolleyError", error.toString());
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    // getLocalizedMessage() can be null for some Volley errors, and in that case
                    // a generic message is shown.
                    Snackbar snackbar = Snackbar.make(baseLayout,error.getLocalizedMessage() != null ? error.getLocalizedMessage() : "Could not connect to the Server!",Snackbar.LENGTH_SHORT);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();


                });

        // The timeout is 180000 ms, which is three minutes per attempt, with Volley's default
        // retry count and backoff.
        dailyLogListRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new RequestQueue is created for each call rather than sharing one.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(dailyLogListRequest);


    }

    private void getLocation() {
        loadingDialog.show();
        subdivisionList = new ArrayList<>();

        // A placeholder is placed first. The submit check rejects a location whose text is
        // "(select)".
        subdivisionList.add(new Subdivision("", "", "(select)"));
        String url = BASE_URL + "getSubDivisiobListByProjectId?projectId=" + projects.getProjectId();
        StringRequest subdivisionListRequest = new StringRequest(url, response -> {

            try {

                JSONObject respObject = new JSONObject(response);

                if (respObject.getString("status").equalsIgnoreCase("success")) {

                    JSONArray subDivisionArray = respObject.getJSONArray("subDivisionList");
                    for (int i = 0; i < subDivisionArray.length(); i++) {

                        JSONObject actObj = subDivisionArray.getJSONObject(i);
                        Subdivision subdivision = new Subdivision();
                        // A missing tower id defaults to "0". saveData posts this value as
                        // productionLocation.
                        subdivision.setTowerId(actObj.optString("fld_tower_id", "0"));
                        subdivision.setTowerCode(actObj.optString("fld_tower_code", ""));
                        subdivision.setTowerName(actObj.optString("fld_tower_name", ""));
                        subdivisionList.add(subdivision);


                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    setSpinner(2);

                }else{
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    // A non-success status shows the server's respMessage after "Error: ". That
                    // message can be empty if the key is absent.
                    String message = respObject.optString("respMessage");
                    snackbar = Snackbar.make(baseLayout, "Error: " + message, Snackbar.LENGTH_SHORT);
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

        subdivisionListRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(subdivisionListRequest);
        // Clears the response cache of the queue this request was added to.
        Cache cache = queue.getCache();
        cache.clear();
    }

    private void init() {


        ArrayAdapter adapter2 = new ArrayAdapter(getApplicationContext(), R.layout.autocomplete_dropdown_list_layout, equipmentList);
        // A threshold of 1 shows suggestions after the first typed character.
        equipment.setThreshold(1);
        equipment.setAdapter(adapter2);

        ArrayAdapter opAdapter = new ArrayAdapter(getApplicationContext(), R.layout.autocomplete_dropdown_list_layout, operatorList);
        operator.setThreshold(1);
        operator.setAdapter(opAdapter);



        ArrayAdapter adapter6 = new ArrayAdapter(getApplicationContext(), R.layout.autocomplete_dropdown_list_layout, approverList);
        adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        approvalSpinner.setAdapter(adapter6);


        // Index 0 is the placeholder, so index 1 selects the first approver returned by the server
        // when there is at least one.
        if(approverList.size() > 1){
            approvalSpinner.setSelection(1);
        }

        ArrayList<DPRSubconMaster> dprSubconMasters = new ArrayList<>();
        // Each option carries the id that saveData posts as breakdown. (select) is 0, YES is 1 and
        // NO is 2.
        dprSubconMasters.add(new DPRSubconMaster("(select)","0"));
        dprSubconMasters.add(new DPRSubconMaster("YES","1"));
        dprSubconMasters.add(new DPRSubconMaster("NO","2"));

        ArrayAdapter adapter8 = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, dprSubconMasters);
        adapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        breakdown_spinner.setAdapter(adapter8);

        // Index 2 is "NO", so by default the full set of submit checks applies.
        breakdown_spinner.setSelection(2);
    }

    private void getActivities(String asset_name, String asset_code) {
        // Shown here and dismissed on success, on a non-success status, on an exception or on a
        // network error.
        loadingDialog.show();
        // Filters are cleared so that setText with the server time is not run through timeFilter.
        // They are reinstalled on success or a non-success status, so only after an error does
        // startTime stay unfiltered.
        startTime.setFilters(new InputFilter[]{});

        dailyLogActivityList = new ArrayList<>();
        // The placeholder has an empty id, unit and remarks flag. Picking it makes activity_name
        // empty and never makes remarks mandatory.
        ActivityData activityData = new ActivityData();
        activityData.setActivityId("");
        activityData.setActivityDesc("(select)");
        activityData.setUnit("");
        activityData.setRemarks("");
        dailyLogActivityList.add(activityData);



        String newDate="";
        try {

             // Converts date_txt from secondsDateFormat to dateFormat3 for the query string. If
             // date_txt is empty after a rejected future date, the ParseException is caught and
             // the request goes out with an empty date.
             newDate = Constants.dateFormat3.format(Constants.secondsDateFormat.parse(date_txt));

        } catch (ParseException e) {
            e.printStackTrace();
        }


        String url = BASE_URL + "DailyLogActvityList?assest_Type_name=" + asset_name + "&empId=" + users.getEmployee_id() + "&equipmentId=" + asset_code+"&date="+newDate;


        //---------------ACTIVITY LIST----------------------------------

        StringRequest activityListRequest = new StringRequest(url, response -> {

            try {


                JSONObject respObject = new JSONObject(response);

                if (respObject.getString("status").equalsIgnoreCase("success")) {



                    JSONArray activityArray = respObject.getJSONArray("ActvityList");
                    for (int i = 0; i < activityArray.length(); i++) {

                        JSONObject actObj = activityArray.getJSONObject(i);
                        ActivityData activityData1 = new ActivityData();

                        activityData1.setActivityDesc(actObj.optString("fld_activity_description"));
                        activityData1.setActivityId(actObj.optString("fld_activity_master_id"));
                        activityData1.setUnit(actObj.optString("fld_uom"));
                        activityData1.setRemarks(actObj.optString("fld_mandatory_remarks"));
                        dailyLogActivityList.add(activityData1);

                    }

                    // The server's endTime value is used to prefill the start time. An empty value
                    // leaves whatever the user already typed.
                    startTime_txt = respObject.optString("endTime","");
                    if(!startTime_txt.equalsIgnoreCase("")){
                        startTime.setText(startTime_txt);
                    }

                    // The filter is restored only after setText, so the server value is written
                    // without being checked by timeFilter.
                    startTime.setFilters(new InputFilter[]{timeFilter});


                    dismissDialog.dismissProgressDialog(loadingDialog);

                    setSpinner(1);

                }else{
                    startTime.setFilters(new InputFilter[]{timeFilter});
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar.make(baseLayout, "Error: " + respObject.optString("respMessage"), Snackbar.LENGTH_SHORT).show();
                }


            } catch (Exception e) {
                // A parse failure here only dismisses the dialog. No message is shown and the
                // activity list is not set.
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
            }

        }, error -> {

            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, error.getLocalizedMessage() != null ? error.getLocalizedMessage() : "Could not connect to the Server!", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();

        });

        activityListRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(activityListRequest);

    }

    private void setSpinner(int type) {

        // 1 installs the activity list into the autocomplete box and 2 installs the location list
        // into its spinner. Any other value does nothing.
        switch (type) {

            case 1:
                ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_selectable_list_item, dailyLogActivityList);
                activityDesc.setThreshold(1);
                activityDesc.setAdapter(adapter);
                break;

            case 2:
                ArrayAdapter adapter2 = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, subdivisionList);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                location_spinner.setAdapter(adapter2);
                break;
        }
    }

    private void saveData() {

        loadingDialog.show();
        String url = BASE_URL + "createDailyLog";
        // The field values are read now into locals. getParams runs later on Volley's side and
        // sees these captured values, not later edits.
        String desc = activity_name, start_time = startTime.getText().toString();
        if(!TextUtils.isEmpty(endTime.getText().toString())){
            endTime_txt = endTime.getText().toString();
        }else {
            // With no end time, which only the breakdown "YES" path allows, the start time is
            // posted as the end time too.
            endTime_txt = start_time;
        }

        // The quantity is copied only when the box is non-empty. Otherwise productionQty keeps its
        // current value, which starts as "0".
        if(!TextUtils.isEmpty(qty.getText().toString())){
            productionQty = qty.getText().toString();
        }

        String uom = unit.getText().toString();

        // The submit handler calls this only when the location and breakdown spinners both have a
        // selected item, which the casts below need.
        String remarks = remarks_et.getText().toString(),engineer = users.getUsername(),location = (((Subdivision) location_spinner.getSelectedItem()).getTowerId()),breaky = ((DPRSubconMaster) breakdown_spinner.getSelectedItem()).getId(),
                approver = !approvalSpinner.getSelectedItem().toString().equalsIgnoreCase("(select)")
                        ? ((Users) approvalSpinner.getSelectedItem()).getEmployee_id() : "";



        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, response -> {

            try {

                JSONObject responseObject = new JSONObject(response);

                // On success, the app returns to the home screen once the confirmation snackbar is
                // dismissed for any reason.
                if (responseObject.getString("status").equalsIgnoreCase("success")) {

                    dismissDialog.dismissProgressDialog(loadingDialog);

                    snackbar = Snackbar.make(baseLayout, "Daily Log Submitted Successfully!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                    }
                    snackbar.show();
                    snackbar.addCallback(new Snackbar.Callback() {

                        @Override
                        public void onDismissed(Snackbar snackbar, int event) {
                            goHome();
                        }

                    });

                }else if(responseObject.getString("status").equalsIgnoreCase("conflicted")){
                    Log.e("E","Conflict occurred");
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    // For example, if the server sends start 09:30, end 11:00 and no message, the
                    // text reads "The Equipment is already in use between 09:30:00 and 11:00:00 as
                    // logged by" followed by createdName. The default message ends with a space so
                    // "between" follows it cleanly.
                    String start = responseObject.optString("startTime","");
                    String end = responseObject.optString("endTime","");
                    String createdName = responseObject.optString("createdName","");

                    String message = responseObject.optString("message","The Equipment is already in use ");
                    message+="between "+start+":00 and "+end+":00 as logged by "+createdName;

                    initDialog(message);

                }else {

                    // Any other status shows a generic failure and logs the status value.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, "Could not submit request!", Snackbar.LENGTH_SHORT);
                    Log.e("Error",responseObject.getString("status"));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();

                }


            }  catch (JSONException e) {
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

                // Keys are posted exactly as spelled here, including "startTIme". approverId is
                // empty only when the approver spinner shows "(select)".
                Map<String, String> params = new HashMap<String, String>();
                params.put("projectId", projects.getProjectId());
                params.put("assetCode", equipmentId);
                params.put("date", date_txt);
                params.put("activityDescId", desc);
                params.put("startTIme", start_time);
                params.put("endTime", endTime_txt);
                params.put("productionQty", productionQty);
                params.put("uom",uom);
                params.put("productionLocation", location);
                params.put("signOfEngineer",engineer);
                params.put("nameOfOperator", nameOfOperator);
                params.put("breakdown", breaky);
                params.put("remarks", remarks);
                params.put("approverId", approver);
                params.put("empId", users.getEmployee_id());

                return params;
            }
        };
        // No caching and 0 retries with an 18000 ms timeout, so a timed-out POST is not sent a
        // second time.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        18000,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }


    private String getOP(String name) {
        for (int i = 0; i < operatorList.size(); i++) {

        }
        return " ";
    }

    final void goHome(){
        // The same project, user, permission and BASE_URL extras are passed back to the home
        // screen. FLAG_ACTIVITY_CLEAR_TOP means that if a DailyLogHomeActivity is already in the
        // task, the activities above it, including this one, are closed.
        Intent intent = new Intent(getApplicationContext(), DailyLogHomeActivity.class);
        Bundle args =  new Bundle();
        args.putSerializable("projects",projects);
        args.putSerializable("users",users);
        args.putSerializable("projectList",projectList);
        args.putString("BASE_URL",BASE_URL);
        args.putSerializable("permission",permission);
        intent.putExtras(args);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    private void initDialog(String message){
        // A new bottom sheet is created for each conflict response.
        conflictDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.conflict_bottom_dialog, null);

        TextView conflict_text = view.findViewById(R.id.conflict_text);
        Button viewBtn = view.findViewById(R.id.conflict_viewBtn);

        // The string resource text comes first, then a space, then the conflict message built in
        // saveData.
        String newMessage = getResources().getString(R.string.conflict_popup)+" "+message;
        conflict_text.setText(newMessage);

        // The view button in the conflict layout is hidden, so the sheet only shows text.
        viewBtn.setVisibility(View.GONE);

        conflictDialog.setContentView(view);
        conflictDialog.show();
    }

    private void getSize(AutoCompleteTextView autoCompleteTextView){
        // The box grows one line at a time. With a limit of 1 and text filling one line, the limit
        // becomes 2. Text below the limit leaves it unchanged.
        if (autoCompleteTextView.getLineCount() == autoCompleteTextView.getMaxLines()) {
            autoCompleteTextView.setMaxLines(autoCompleteTextView.getLineCount() + 1);
        }
    }
}
