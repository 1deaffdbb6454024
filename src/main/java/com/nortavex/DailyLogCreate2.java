/*
 * Runs a form for entering one equipment daily-log record for a project: equipment, operator,
 * activity, quantity, unit, location, breakdown flag, date, start and end time, remarks and
 * approver. onCreate takes the project, user, permission and base URL from the intent extras. It
 * fills the pickers either from the server (getData, then getLocation, each copying its lists into
 * local DAO tables) or, with no network, from those same tables (showOfflineData). The submit
 * button runs a fixed chain of checks before saveData, which either posts the record to
 * createDailyLog or stores it as a DailyLogCreateModel row. syncOfflineData posts the stored rows
 * one at a time when onCreate sees a network, and isConnected, shared by all of these, is kept
 * current by onCreate, onResume and the DroidNet callback.
 */
package com.nortavex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.DailyLogActivityModel;
import com.nortavex.Models.DailyLogCreateModel;
import com.nortavex.Models.DailyLogEquipmentModel;
import com.nortavex.Models.DailyLogLocationListModel;
import com.nortavex.Models.DailyLogProjectLeaderModel;
import com.nortavex.Models.OperatorDailyLogModel;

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

public class DailyLogCreate2 extends BaseActivity implements DroidListener{

    /**
     * Prefix for every request URL, taken from the "BASE_URL" extra. Endpoint names and query
     * strings are appended to it with no separator added here.
     */
    String BASE_URL;
    /**
     * Supplies the employee id and username sent with each request and stored with offline rows;
     * read from the "users" extra.
     */
    Users users;
    Projects projects;
    /**
     * Only forwarded to the home screen in goHome under the "projectList" key.
     */
    ArrayList<Projects> projectList;
    Permission permission;
    CoordinatorLayout baseLayout;
    AutoCompleteTextView equipment, operator, activityDesc;
    Spinner location_spinner, approvalSpinner, breakdown_spinner;
    EditText date, unit, equipmentType, startTime, endTime, remarks_et, qty;
    /**
     * Selection state copied from the dropdown models when an item is picked. Text typed without
     * picking from a list leaves these at their defaults, so equipmentId stays empty and
     * activity_name stays "0" in what saveData sends.
     */
    String equipmentId = "", equipmentType_txt = "", equipment_code = "", equipment_desc ="",startTime_txt="", nameOfOperator = "",
            date_txt = "", activity_name = "0", nameOfOperator_name = "", activity_name_name="";
    TextInputLayout remarks_til, qty_til;
    LinearLayout lyoutBottom;
    /**
     * Last activity picked from the activity dropdown; null until a pick. The submit check reads
     * its remarks flag to decide whether remarks are required.
     */
    DailyLogActivityModel selectedActivity;
    /**
     * Equipment choices for the equipment dropdown. Each entry also carries its own activity list
     * and the last end time the server reported for it.
     */
    ArrayList<DailyLogEquipmentModel> equipmentList;
    /**
     * Location choices for location_spinner. Index 0 is the "(select)" placeholder added by
     * getLocation, and that placeholder is also copied into the local table.
     */
    ArrayList<DailyLogLocationListModel> subdivisionList;
    ArrayList<DailyLogActivityModel> dailyLogActivityList;
    /**
     * Approver choices for approvalSpinner. getData puts the "(select)" placeholder first, so
     * index 0 always means no approver chosen.
     */
    ArrayList<DailyLogProjectLeaderModel> approverList;
    /**
     * Non-cancelable progress dialog that is shown while requests run and closed through
     * DismissDialog in the response handlers.
     */
    Dialog loadingDialog;
    /**
     * Quantity sent with the log. It stays "0" unless the quantity field has text when saveData
     * runs, and it keeps the last value sent after that.
     */
    String productionQty="0";
    Snackbar snackbar;
    Button submitBtn;
    ImageView backBtn;
    DataBase dataBase;
    List<OperatorDailyLogModel> operatorList;
    TextView project_txt;
    /**
     * Date last chosen in the date picker, before the future-date check.
     */
    Date selectDate;
    /**
     * End time for the record being saved. saveData sets it to the end-time text, or to the start
     * time when the end field is empty. It is a field so the request's getParams reads it when
     * Volley builds the body.
     */
    String e = "";
    private  String TAG = getClass().getSimpleName();
    /**
     * False until a connectivity check finds an active, connected network. saveData reads it to
     * choose between posting and storing offline.
     */
    private boolean isConnected = false;
    BottomSheetDialog conflictDialog;
    /**
     * Registered as this activity's connectivity listener in onCreate and unregistered in
     * onDestroy.
     */
    private DroidNet mDroidNet;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Makes onInternetConnectivityChanged skip its reload on the first call, because onCreate has
     * already loaded the pickers through checkDataConnection.
     */
    boolean firstTime = true;

    /**
     * Builds the form in this order: inflate and attach the layout, read the extras, prepare the
     * loading dialog, register for connectivity changes, push stored offline logs, bind views,
     * load picker data, and wire the listeners. projects must come through the extras, because
     * project_txt.setText dereferences it without a null check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_daily_log_create, null, false);
        // Inserted at index 0, so the form comes before any children mDrawerLayout already holds.
        mDrawerLayout.addView(contentView, 0);

        // The network snapshot is taken first so that the offline sync and checkDataConnection
        // below both see it. With no active network, isConnected keeps its false default.
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null){
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456="+isConnected);
        }

        tittleText.setText("Create");

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle!=null){
            projects =(Projects)bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            permission = (Permission) bundle.getSerializable("permission");
            BASE_URL= bundle.getString("BASE_URL");
        }

        dataBase = DataBase.getDatabase(getApplicationContext());
        project_txt = (TextView) findViewById(R.id.logCreate_project);


        loadingDialog = new Dialog(DailyLogCreate2.this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Registers this activity for later connectivity changes, which arrive in
        // onInternetConnectivityChanged.
        mDroidNet=DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);

        // Stored offline logs are pushed only when a network was found at creation.
        // syncOfflineData sends them one after another, starting from the first row the DAO
        // returns.
        if (isConnected){
            List<DailyLogCreateModel> dailyLogCreateModelList = dataBase.dailyLogDao().getDailyLogCreate();
            if (dailyLogCreateModelList.size()>0){
                syncOfflineData(dailyLogCreateModelList);
            }
        }

        backBtn = (ImageView) findViewById(R.id.logCreate_back_btn);
        baseLayout = findViewById(R.id.logCreate_baseLayout);
        equipment = (AutoCompleteTextView) findViewById(R.id.logCreate_equipment_editText);
        equipmentType = (EditText) findViewById(R.id.logCreate_equipmentType_editText);
        operator = (AutoCompleteTextView) findViewById(R.id.logCreate_operator_editText);
        location_spinner = (Spinner) findViewById(R.id.logCreate_location_spinner);
        approvalSpinner = (Spinner) findViewById(R.id.logCreate_approval_spinner);
        breakdown_spinner = (Spinner) findViewById(R.id.logCreate_breakdown_spinner);
        unit = (EditText) findViewById(R.id.logCreate_unit_editText);
        startTime = (EditText) findViewById(R.id.logCreate_startTime_editText);
        endTime = (EditText) findViewById(R.id.logCreate_endTime_editText);
        date = (EditText) findViewById(R.id.logCreate_date_editText);
        lyoutBottom = (LinearLayout) findViewById(R.id.bottom_image);
        submitBtn = (Button) findViewById(R.id.logCreate_submit_btn);
        remarks_et = (EditText) findViewById(R.id.logCreate_remarks_editText);
        remarks_til = (TextInputLayout) findViewById(R.id.logCreate_remarks_textInput);
        qty = (EditText) findViewById(R.id.logCreate_qty_editText);
        qty_til = (TextInputLayout) findViewById(R.id.logCreate_qty_textInput);
        activityDesc = (AutoCompleteTextView) findViewById(R.id.logCreate_activity_editText);

        project_txt.setText(projects.getProjectname());

        // Final so the date listener below can read it. It always opens the picker at today's
        // date, not at the last date chosen.
        final Calendar calendar = Calendar.getInstance();
        SimpleDateFormat readDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        // The field shows the date as dd-MMM-yyyy for the user, while date_txt holds the
        // Constants.secondsDateFormat form that getData parses and saveData sends. The datepicker
        // listener updates both together.
        date.setText(readDateFormat.format(calendar.getTime()));
        date_txt = Constants.secondsDateFormat.format(calendar.getTime());

        // Runs after the views are bound, because init and setSpinner attach adapters to them.
        checkDataConnection(isConnected);

        // Picking an equipment records its id, code, description and type. It then reloads the
        // activity dropdown from the local activity table for that id and type, and clears any
        // activity text left from the previous equipment.
        equipment.setOnItemClickListener((adapterView, view, i, l) -> {
            DailyLogEquipmentModel equipmentModel = (DailyLogEquipmentModel) adapterView.getItemAtPosition(i);
            equipmentId = equipmentModel.getId();
            equipment_desc = equipmentModel.getDesc();
            equipment_code = equipmentModel.getCode();
            equipmentType_txt = equipmentModel.getType();
            equipmentType.setText(equipmentModel.getType());
            dailyLogActivityList = (ArrayList<DailyLogActivityModel>) dataBase.dailyLogDao().getActivity(equipmentId, equipmentType_txt);
            // The filter is removed while the server's last end time for this equipment is
            // written, so that value goes in as is. timeFilter is then attached, and from here on
            // it checks the start time as the user types.
            startTime.setFilters(new InputFilter[]{});
            startTime.setText(equipmentModel.getEndTime());
            startTime.setFilters(new InputFilter[]{timeFilter});
            setSpinner(1);
            activityDesc.setText("");
            getSize(equipment);
        });

        // Stores the picked operator's id, which is sent as nameOfOperator, and its name, which is
        // kept only for offline rows.
        operator.setOnItemClickListener((adapterView, view, i, l) -> {
            adapterView.getSelectedItemPosition();
            OperatorDailyLogModel model = (OperatorDailyLogModel) adapterView.getItemAtPosition(i);
            nameOfOperator = model.getOperator_id();
            nameOfOperator_name = model.getOperator_name();
            getSize(operator);
        });

        // Picking an activity fills the unit from the activity's uom. The unit stays read-only
        // except for activities whose description contains "Miscellaneous", where the user may
        // type a unit.
        activityDesc.setOnItemClickListener((parent, view, position, id) -> {
            DailyLogActivityModel activityModel = (DailyLogActivityModel) parent.getItemAtPosition(position);
            selectedActivity = activityModel;
            activity_name = activityModel.getActivity_master_id();
            activity_name_name = activityModel.getActivity_description();
            unit.setText(activityModel.getUom());
            getSize(activityDesc);
            // This is a case-sensitive substring test, so "Site Miscellaneous Work" unlocks the
            // unit field but "miscellaneous" does not.
            if (((DailyLogActivityModel) parent.getItemAtPosition(position)).getActivity_description().contains("Miscellaneous")){
                unit.setFocusable(true);
                unit.setFocusableInTouchMode(true);
                unit.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                unit.setFocusable(false);
                unit.setInputType(InputType.TYPE_NULL);
            }
        });

        backBtn.setOnClickListener(view -> finish());

        // The dialog's result is handled by datepicker, which also rejects future dates.
        date.setOnClickListener(view -> new DatePickerDialog(DailyLogCreate2.this, datepicker,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show());

        // Accepts only input of the form HH:mm
        timeFilter = (source, start, end, dest, dstart, dend) -> {
            // This applies only while doneOnce is false; onCreate sets doneOnce before attaching
            // this filter, so a bulk insert such as a pasted time goes through the check below.
            if (source.length() > 1 && !doneOnce) {
                // When a multi-character source arrives while doneOnce is false, only its last
                // character is kept, and only if it is '0' to '2'. doneOnce then flips, so all
                // later input runs the full check below.
                CharSequence result = source.subSequence(source.length() - 1, source.length());
                if (result.charAt(0) >= 48 && result.charAt(0) <= 50){
                    doneOnce = true;
                    return result;
                } else return "";
            }

            // An empty source is a deletion. Returning null keeps it, so clearing characters is
            // never blocked.
            if (source.length() == 0) return null;

            // Builds the text as it would read after the edit: the old text before dstart, the new
            // characters, then the old text after dend. For example, dest "1" with dstart = dend =
            // 1 and source "7" gives "17".
            String result = "";
            result += dest.toString().substring(0, dstart);
            result += source.toString().substring(start, end);
            result += dest.toString().substring(dend, dest.length());

            // Returning an empty string cancels the edit, so the field never holds more than the
            // five characters of HH:mm.
            if (result.length() > 5) return "";

            // Checks each position: hour tens '0'-'2'; hour ones '0'-'9' after 0 or 1 and '0'-'3'
            // after 2, so hours run 00-23; a colon third; minute tens '0'-'5'; minute ones
            // '0'-'9'. "23:59" passes, typing 4 after "2" fails, and "1:" fails because the second
            // character is not a digit.
            boolean allowEntry = true;
            if (result.length() > 0) allowEntry = result.charAt(0) >= 48 && result.charAt(0) <= 50;
            if (result.length() > 1) {
                if (result.charAt(0) == '0' || result.charAt(0) == '1')
                    allowEntry &= result.charAt(1) >= 48 && result.charAt(1) <= 57;
                else allowEntry &= result.charAt(1) >= 48 && result.charAt(1) <= 51;
            }
            if (result.length() > 2) allowEntry &= result.charAt(2) == ':';
            if (result.length() > 3) allowEntry &= result.charAt(3) >= 48 && result.charAt(3) <= 53;
            if (result.length() > 4) allowEntry &= result.charAt(4) >= 48 && result.charAt(4) <= 57;

            // Null keeps the edit exactly as typed, while the empty string below drops it.
            if (allowEntry) return null;

            return "";
        };

        // Set before the filter is attached, so the single-character branch above never runs for
        // fields that get the filter from here on. endTime is filtered from now on, but startTime
        // only after an equipment is picked.
        doneOnce = true;
        endTime.setFilters(new InputFilter[]{timeFilter});

        // Appends the colon once two characters are typed, so "08" becomes "08:" and the user
        // types only the minutes. The appended text makes the length 3, so the watcher does not
        // append again.
        startTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() == 2)
                    editable.append(":");
            }
        });

        // Same auto-colon as the start time. Here the colon also passes timeFilter, because "08:"
        // has a colon at index 2.
        endTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                 if (editable.length() == 2)
                    editable.append(":");
            }
        });

        // Shows only the first failing check. With breakdown "YES", the remarks, quantity,
        // activity, location and end-time checks are skipped, while start time, time order, future
        // time and approver are still checked.
        submitBtn.setOnClickListener(v -> {
            // The spinners return null until they have an adapter, which happens when the picker
            // data has not loaded.
            if (breakdown_spinner.getSelectedItem() == null || location_spinner.getSelectedItem() == null) {
                Snackbar.make(baseLayout, "Error loading content!", Snackbar.LENGTH_SHORT).show();
                return;
            }
            String remarks = remarks_et.getText().toString();
            // Remarks are required only when the chosen activity's remarks flag is "1", the
            // breakdown is not "YES", and the remarks field is empty.
            if (!breakdown_spinner.getSelectedItem().toString().equalsIgnoreCase("YES")) {
                if (selectedActivity != null && selectedActivity.getRemarks().equalsIgnoreCase("1") && TextUtils.isEmpty(remarks)) {
                    remarks_til.setErrorEnabled(true);
                    remarks_til.setError("Remarks mandatory for this Activity!");
                    return;
                }
            }
            if (TextUtils.isEmpty(qty.getText().toString().trim()) && !breakdown_spinner.getSelectedItem().toString().equalsIgnoreCase("YES")) {
                qty_til.setErrorEnabled(true);
                qty_til.setError("Quantity Not entered!");
            } else if (activityDesc.getText().toString().equalsIgnoreCase("") && !breakdown_spinner.getSelectedItem().toString().equalsIgnoreCase("YES")) {
                Snackbar.make(baseLayout, "Activity Not Selected!", Snackbar.LENGTH_SHORT).show();
            } else if (location_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)") && !breakdown_spinner.getSelectedItem().toString().equalsIgnoreCase("YES")) {
                Snackbar.make(baseLayout, "Location Not Selected!", Snackbar.LENGTH_SHORT).show();
            } else if (endTime.getText().toString().equalsIgnoreCase("") && !breakdown_spinner.getSelectedItem().toString().equalsIgnoreCase("YES")) {
                Snackbar.make(baseLayout, "End Time not Selected!", Snackbar.LENGTH_SHORT).show();
            } else if (startTime.getText().toString().equalsIgnoreCase("")) {
                Snackbar.make(baseLayout, "Start Time not Selected!", Snackbar.LENGTH_SHORT).show();
            }  else
                 if (!checkTime(0)) {
                Snackbar.make(baseLayout, "Start Time should be smaller than End Time!", Snackbar.LENGTH_SHORT).show();
            } else if (!checkTime(1))
                 {
                Snackbar.make(baseLayout, "Future entries are not allowed!", Snackbar.LENGTH_SHORT).show();
            } else if (approvalSpinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
                Snackbar.make(baseLayout, "Approver not selected!", Snackbar.LENGTH_SHORT).show();
            }else {
                saveData();
            }
        });

        // Typing in remarks clears the mandatory-remarks error and makes the bottom section
        // visible.
        remarks_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                remarks_til.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                lyoutBottom.setVisibility(View.VISIBLE);
            }
        });

        // Typing a quantity clears the "Quantity Not entered!" error set by submit.
        qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                qty_til.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Chooses where picker data comes from: the server when connected, otherwise the local tables
     * filled by an earlier getData and getLocation.
     */
    private void checkDataConnection(boolean isConnected) {
        if (isConnected) {
            getData();
        } else {
            showOfflineData();
        }
    }

    /**
     * Fills the pickers from the local tables. init must run after the three lists are read,
     * because it builds adapters over them. The stored lists already contain the "(select)"
     * placeholders that getData and getLocation added before saving.
     */
    private void showOfflineData() {
        operatorList = dataBase.dailyLogDao().getOperator();
        equipmentList = (ArrayList<DailyLogEquipmentModel>) dataBase.dailyLogDao().getEquipment();
        approverList = (ArrayList<DailyLogProjectLeaderModel>) dataBase.dailyLogDao().getProjectLeader();
        init();
        subdivisionList = (ArrayList<DailyLogLocationListModel>) dataBase.dailyLogDao().getLocation();
        setSpinner(2);
    }

    /**
     * Refreshes isConnected each time the screen returns to the front, and reloads nothing. When
     * no network is active, the earlier value stays; the DroidNet callback is the other place that
     * writes it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null){
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456="+isConnected);
        }
    }

    /**
     * Mode 0 checks that the end time comes after the start time; mode 1 checks that neither time
     * is in the future. Times are compared through Constants.hoursMinsFormat, and dates through
     * Constants.readDateFormat (today against the form date). Every path not returning false,
     * including a parse exception, returns true, so unparsable input passes these checks.
     */
    private boolean checkTime(int ifStartFragment) {
        try {

            String currentDate = Constants.readDateFormat.format(new Date());
            Date date1 = null;
            date1 = Constants.readDateFormat.parse(currentDate);
            Date date2 = null;
            date2 = Constants.readDateFormat.parse(date.getText().toString());

            if (ifStartFragment == 0) {
                d1 = Constants.hoursMinsFormat.parse(startTime.getText().toString());
                // Only when the form date is today or later are the two times compared. A past
                // date skips the comparison and falls through to true.
                if (!TextUtils.isEmpty(endTime.getText().toString()) && date1 != null && date2 != null) {
                    d2 = Constants.hoursMinsFormat.parse(endTime.getText().toString());
                    if (!date2.before(date1) && d1 != null && d2 != null) {
                        if (d2.after(d1)) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                }
            } else if (ifStartFragment == 1) {
                // The current time is formatted and parsed again, so it is compared in the same
                // hoursMinsFormat form as the typed times rather than as a full date and time.
                Date cDate = new Date();
                String toCompareWithFormattedDate = Constants.hoursMinsFormat.format(cDate);
                Date toCompare = Constants.hoursMinsFormat.parse(toCompareWithFormattedDate);
                d1 = Constants.hoursMinsFormat.parse(startTime.getText().toString());
                if (!TextUtils.isEmpty(endTime.getText().toString()) && date1 != null && date2 != null) {
                    d2 = Constants.hoursMinsFormat.parse(endTime.getText().toString());
                    if (!date2.before(date1) && d1 != null && d2 != null && (d1.after(toCompare) || d2.after(toCompare))) {
                        return false;
                    }
                } else if (d1 != null && d1.after(toCompare)) {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Snackbar.make(baseLayout, R.string.invalid_time_format, Snackbar.LENGTH_LONG);
        }
        return true;
    }

    /**
     * Last parsed start and end times, overwritten on every checkTime call and read only there.
     */
    Date d1 = null;
    Date d2 = null;

    /**
     * Loads operators, equipment with their activities, and approvers for the project, user and
     * form date, then replaces the matching local tables. Each table is replaced only when its new
     * list is not empty, so an empty server list keeps the old rows. The approver list always
     * holds its placeholder, so that table is always replaced. getLocation runs after any response
     * that parses, success or not.
     */
    private void getData() {
        String date2 = "";
        try {
            // If date_txt does not parse, for example after a rejected future date left it empty,
            // date2 stays "" and the request is sent with an empty date.
            date2 = Constants.dateFormat3.format(Constants.secondsDateFormat.parse(date_txt));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        dailyLogActivityList = new ArrayList<>();
        loadingDialog.show();
        operatorList = new ArrayList<>();
        equipmentList = new ArrayList<>();
        approverList = new ArrayList<>();
        // The placeholder sits at index 0. Submit matches it by its "(select)" text, and init
        // selects index 1 when a real approver exists.
        approverList.add(new DailyLogProjectLeaderModel("(select)","","","", ""));
        // Query values are appended without URL encoding.
        String url = BASE_URL+"DailyLogList?"+
                "projectId="+projects.getProjectId()+
                "&empId="+users.getEmployee_id()+
                "&date="+date2;
        StringRequest dailyLogEquipmentRequest = new StringRequest(url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    // OperatorList, EquipmentList and each activityAL are read with getJSONArray,
                    // so a missing one throws. The catch then shows an error, and getLocation is
                    // not reached. projectLeaderList is optional.
                    JSONArray operatorArray = jsonObject.getJSONArray("OperatorList");
                    for (int i = 0; i < operatorArray.length(); i++) {
                        JSONObject json_data = operatorArray.getJSONObject(i);
                        OperatorDailyLogModel operatorDailyLogModel = new OperatorDailyLogModel();
                        operatorDailyLogModel.setOperator_name(json_data.getString("fld_operator_name"));
                        operatorDailyLogModel.setOperator_id(json_data.getString("fld_pm_operator_master_id"));
                        operatorList.add(operatorDailyLogModel);
                    }

                    if (operatorList.size()>0) {
                        dataBase.dailyLogDao().deleteOperatorName();
                        dataBase.dailyLogDao().insertOperatorName(operatorList);
                    }

                    JSONArray equipmentArray = jsonObject.getJSONArray("EquipmentList");
                    for (int i = 0; i < equipmentArray.length(); i++) {
                        JSONObject json_data = equipmentArray.getJSONObject(i);
                        DailyLogEquipmentModel equipmentModel = new DailyLogEquipmentModel();
                        equipmentModel.setId(json_data.optString("fld_asset_type_id"));
                        equipmentModel.setDesc(json_data.optString("fld_asset_type_desc"));
                        equipmentModel.setCode(json_data.optString("fld_asset_type_code"));
                        equipmentModel.setType(json_data.optString("fld_asset_type_name"));
                        equipmentModel.setEndTime(json_data.optString("endTime"));

                        // Activities are kept both per equipment and in one flat list for the
                        // activity table. Each row carries its equipment's id and
                        // fld_asset_type_name, the same value used as the equipment type, so the
                        // equipment listener's query by id and type finds them.
                        JSONArray activityArray = json_data.getJSONArray("activityAL");
                        ArrayList<DailyLogActivityModel> dailyLogActivityModels = new ArrayList<>();
                        for (int j = 0; j < activityArray.length(); j++) {
                            JSONObject json_data2 = activityArray.getJSONObject(j);
                            String activityName = json_data2.optString("fld_activity_description");
                            String activity_id = json_data2.optString("fld_activity_master_id");
                            String uOM = json_data2.optString("fld_uom");
                            String remarks = json_data2.optString("fld_mandatory_remarks");
                            DailyLogActivityModel activityModel = new DailyLogActivityModel();
                            activityModel.setActivity_description(activityName);
                            activityModel.setActivity_master_id(activity_id);
                            activityModel.setUom(uOM);
                            activityModel.setEquipment_id(json_data.optString("fld_asset_type_id"));
                            activityModel.setEquipment_name(json_data.optString("fld_asset_type_name"));
                            activityModel.setRemarks(remarks);
                            dailyLogActivityModels.add(activityModel);
                            dailyLogActivityList.add(activityModel);
                        }
                        equipmentModel.setDailyLogActivityModelList(dailyLogActivityModels);
                        equipmentList.add(equipmentModel);
                    }

                    if (equipmentList.size()>0) {
                        dataBase.dailyLogDao().deleteEquipment();
                        dataBase.dailyLogDao().insertEquipment(equipmentList);
                    }

                    if (dailyLogActivityList.size()>0) {
                        dataBase.dailyLogDao().deleteActivity();
                        dataBase.dailyLogDao().insertActivity(dailyLogActivityList);
                    }

                    JSONArray leaderArray = jsonObject.optJSONArray("projectLeaderList");
                    if (leaderArray != null) {
                        for (int i = 0; i < leaderArray.length(); i++) {
                            JSONObject json_data = leaderArray.getJSONObject(i);
                            DailyLogProjectLeaderModel projectLeaderModel = new DailyLogProjectLeaderModel();
                            projectLeaderModel.setEmployee_id(json_data.getString("fld_emp_id"));
                            projectLeaderModel.setUsername(json_data.getString("fld_user_name"));
                            projectLeaderModel.setName(json_data.getString("fld_emp_name"));
                            approverList.add(projectLeaderModel);
                        }
                    }

                    if (approverList.size()>0) {
                        dataBase.dailyLogDao().deleteProjectLeader();
                        dataBase.dailyLogDao().insertProjectLeader(approverList);
                    }

                    dismissDialog.dismissProgressDialog(loadingDialog);
                    // Binds the equipment, operator, approver and breakdown pickers only after
                    // every list above is filled.
                    init();
                }
                getLocation();
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                Snackbar snackbar = Snackbar.make(baseLayout, "Error loading content!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));}
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, String.valueOf(error.getLocalizedMessage()), Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        // 180000 ms is a 180-second socket timeout, with Volley's default retry count and backoff.
        dailyLogEquipmentRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(getApplicationContext()).add(dailyLogEquipmentRequest);
    }

    /**
     * Loads the project's locations into subdivisionList, with a "(select)" placeholder first,
     * caches them in the local location table, and binds location_spinner through setSpinner(2). A
     * failed status shows the server's respMessage.
     */
    private void getLocation() {
        loadingDialog.show();
        subdivisionList = new ArrayList<>();
        subdivisionList.add(new DailyLogLocationListModel("", "", "(select)"));

        String getLocationUrl = BASE_URL + "getSubDivisiobListByProjectId?"+
                "projectId=" + projects.getProjectId();
        StringRequest locationRequest = new StringRequest(getLocationUrl, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = null;
                    JSONObject json_data = null;
                    jsonArray = jsonObject.getJSONArray("subDivisionList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        json_data = jsonArray.getJSONObject(i);
                        DailyLogLocationListModel LocationModel = new DailyLogLocationListModel();
                        // A location without fld_tower_id gets id "0", and missing code or name
                        // become empty strings.
                        LocationModel.setTower_id(json_data.optString("fld_tower_id" ,"0"));
                        LocationModel.setTower_code(json_data.optString("fld_tower_code" ,""));
                        LocationModel.setTower_name(json_data.optString("fld_tower_name" ,""));
                        subdivisionList.add(LocationModel);
                    }

                    if (subdivisionList.size()>0) {
                        dataBase.dailyLogDao().deleteLocation();
                        dataBase.dailyLogDao().insertLocation(subdivisionList);
                    }

                    dismissDialog.dismissProgressDialog(loadingDialog);
                    setSpinner(2);
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    String errorMessage = jsonObject.optString("respMessage");
                    snackbar = Snackbar.make(baseLayout, "Error: " + errorMessage, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, "An error occurred "+e.getLocalizedMessage(), Snackbar.LENGTH_SHORT);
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

        locationRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(locationRequest);
        queue.getCache().clear();
    }

    /**
     * Attaches adapters over the current equipment, operator and approver lists, so those lists
     * must be assigned before the call. With a threshold of 1, suggestions appear after the first
     * typed character.
     */
    private void init() {
        ArrayAdapter<DailyLogEquipmentModel> equipmentModelArrayAdapter = new ArrayAdapter<DailyLogEquipmentModel>(getApplicationContext(), R.layout.autocomplete_dropdown_list_layout, equipmentList);
        equipment.setThreshold(1);
        equipment.setAdapter(equipmentModelArrayAdapter);

        ArrayAdapter<OperatorDailyLogModel> operatorNameArrayAdapter = new ArrayAdapter<OperatorDailyLogModel>(getApplicationContext(), R.layout.autocomplete_dropdown_list_layout, operatorList);
        operator.setThreshold(1);
        operator.setAdapter(operatorNameArrayAdapter);

        ArrayAdapter<DailyLogProjectLeaderModel> approverAdaptr = new ArrayAdapter<DailyLogProjectLeaderModel>(getApplicationContext(), R.layout.autocomplete_dropdown_list_layout, approverList);
        approverAdaptr.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        approvalSpinner.setAdapter(approverAdaptr);
        // Index 0 is the placeholder, so a size above 1 means at least one real approver exists,
        // and the first one is preselected.
        if (approverList.size() > 1)
        approvalSpinner.setSelection(1);

        // Fixed breakdown choices "(select)", "YES" and "NO". Index 2 preselects "NO", so the full
        // submit checks apply unless the user picks "YES".
        ArrayList<DPRSubconMaster> breakdown_list = new ArrayList<DPRSubconMaster>();
        breakdown_list.add(new DPRSubconMaster("(select)", "0"));
        breakdown_list.add(new DPRSubconMaster("YES","1"));
        breakdown_list.add(new DPRSubconMaster("NO","2"));
        ArrayAdapter<DPRSubconMaster> breakdown_adapter = new ArrayAdapter<DPRSubconMaster>(getApplicationContext(), android.R.layout.simple_spinner_item,breakdown_list);
        breakdown_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        breakdown_spinner.setAdapter(breakdown_adapter);
        breakdown_spinner.setSelection(2);
    }

    /**
     * Fetches the activity list for one asset type, equipment, user and date into
     * dailyLogActivityList, after a "(select)" entry, and binds it with setSpinner(1). It sets the
     * start time from the response's endTime when that is not empty. startTime's filter is removed
     * first and put back only after a successful response.
     */
    private void getActivities(String assestTypeName, String asset_type_id) {
        loadingDialog.show();
        startTime.setFilters(new InputFilter[]{});
        dailyLogActivityList = new ArrayList<>();
        DailyLogActivityModel activityModel = new DailyLogActivityModel();
        activityModel.setActivity_master_id("");
        activityModel.setActivity_description("(select)");
        activityModel.setUom("");
        activityModel.setRemarks("");
        dailyLogActivityList.add(activityModel);

        String date1 = "";
        try {
            date1 = Constants.dateFormat3.format(Constants.secondsDateFormat.parse(date_txt));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String url  = BASE_URL+"DailyLogActvityList?"+
                "assest_Type_name="+assestTypeName+
                "&empId="+users.getEmployee_id()+
                "&equipmentId="+asset_type_id+
                "&date="+date1;
        StringRequest activitiesRequest = new StringRequest(url, response -> {
            try {
                JSONObject jsonObject1 = new JSONObject(response);
                if (jsonObject1.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject1.getJSONArray("ActvityList");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject json_data = jsonArray.getJSONObject(j);
                        DailyLogActivityModel dailyLogActivityModel = new DailyLogActivityModel();
                        dailyLogActivityModel.setActivity_description(json_data.optString("fld_activity_description"));
                        dailyLogActivityModel.setActivity_master_id(json_data.optString("fld_activity_master_id"));
                        dailyLogActivityModel.setUom(json_data.optString("fld_uom"));
                        dailyLogActivityModel.setRemarks(json_data.optString("fld_mandatory_remarks"));
                        dailyLogActivityList.add(dailyLogActivityModel);
                    }

                    startTime_txt = jsonObject1.optString("endTime","");
                    if (!startTime_txt.equalsIgnoreCase("")){
                        startTime.setText(startTime_txt);
                    }
                    startTime.setFilters(new InputFilter[]{timeFilter});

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
            Snackbar snackbar = Snackbar.make(baseLayout, String.valueOf(error.getLocalizedMessage()), Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        activitiesRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(getApplicationContext()).add(activitiesRequest);
    }

    /**
     * Flag 1 binds the activity dropdown to dailyLogActivityList; flag 2 binds location_spinner to
     * subdivisionList; any other flag does nothing. The adapter wraps the list the field points to
     * at call time.
     */
    private void setSpinner(int flag) {
        switch (flag) {
            case 1:
                ArrayAdapter<DailyLogActivityModel> activityModelArrayAdapter = new ArrayAdapter<DailyLogActivityModel>(getApplicationContext(), android.R.layout.simple_selectable_list_item, dailyLogActivityList);
                activityDesc.setThreshold(1);
                activityDesc.setAdapter(activityModelArrayAdapter);
                break;
            case 2:
                ArrayAdapter<DailyLogLocationListModel> locationListModelArrayAdapter = new ArrayAdapter<DailyLogLocationListModel>(getApplicationContext(), android.R.layout.simple_spinner_item, subdivisionList);
                locationListModelArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                location_spinner.setAdapter(locationListModelArrayAdapter);
                break;
        }
    }

    /**
     * Keeps the current time of day on the chosen date. Today therefore passes the future check,
     * since c1 was read before the Date it is compared with, while tomorrow fails. A rejected date
     * clears both the shown text and date_txt.
     */
    DatePickerDialog.OnDateSetListener datepicker = (dateselect, year, month, dayOfMonth) ->
    {
        Calendar c1 = Calendar.getInstance();
        c1.set(Calendar.YEAR, year);
        c1.set(Calendar.MONTH, month);
        c1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        Date date = new Date();
        selectDate = c1.getTime();
        if (selectDate.after(date)) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Future entries cannot be made!", Snackbar.LENGTH_SHORT);
            snackbar.show();
            this.date.setText("");
            date_txt = "";
        } else {
            this.date.setText(new SimpleDateFormat("dd-MMM-yyyy").format(c1.getTime()));
            date_txt = Constants.secondsDateFormat.format(c1.getTime());
        }
    };

    /**
     * Gathers the form values and either posts them to createDailyLog or stores them as one
     * DailyLogCreateModel row. The location and breakdown spinners must hold a selection, because
     * their selected items are cast and read with no null check, and submit ensures this before
     * calling.
     */
    private void saveData() {
        String url = BASE_URL+"createDailyLog";
        String activitDescId = activity_name;
        String startTime_txt = startTime.getText().toString();
        if (!TextUtils.isEmpty(endTime.getText().toString()))
            e = endTime.getText().toString();
        else e = startTime_txt;
        if (!TextUtils.isEmpty(qty.getText().toString()))
            productionQty = qty.getText().toString();
        String uom = unit.getText().toString();
        String signOfEngineerUserame = users.getUsername();
        DailyLogLocationListModel towerModel = (DailyLogLocationListModel) location_spinner.getSelectedItem();
        String tower_id = towerModel.getTower_id();
        String tower_name = towerModel.getTower_name();
        DPRSubconMaster breakdownModel = (DPRSubconMaster) breakdown_spinner.getSelectedItem();
        String breakdown_id = breakdownModel.getId();
        String breakdown_name = breakdownModel.getName();
        String approver_id="", approver_name="";
        // An approver is sent only when the selection is not the placeholder; otherwise the id and
        // name stay empty.
        if (!approvalSpinner.getSelectedItem().toString().equalsIgnoreCase("(select)")){
            DailyLogProjectLeaderModel leaderModel = (DailyLogProjectLeaderModel) approvalSpinner.getSelectedItem();
            approver_id = leaderModel.getEmployee_id();
            approver_name = leaderModel.getName();
        }
        String remarks = remarks_et.getText().toString();

        if (isConnected) {
            loadingDialog.show();
            // Copied into an effectively final local so the anonymous request below can read it.
            // The other values it sends are locals or fields read when Volley calls getParams.
            String approverId = approver_id;
            StringRequest createRequest = new StringRequest(Request.Method.POST, url, response -> {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "Daily Log Submitted Successfully!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                        }
                        snackbar.show();
                        // Goes to the home screen only after the success message is dismissed.
                        snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                            @Override
                            public void onDismissed(Snackbar transientBottomBar, int event) {
                                goHome();
                            }
                        });
                    } else if (jsonObject.getString("status").equalsIgnoreCase("conflicted")) {
                        Log.e("E", "Conflict occurred");
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // Builds the conflict text from the response, appending ":00" to each
                        // time. startTime "09:30" and endTime "11:00" read "between 09:30:00 and
                        // 11:00:00 as logged by " followed by createdName.
                        String conflictMessage = jsonObject.optString("message", "The Equipment is already in use ")+"between "+
                                jsonObject.optString("startTime","")+":00 and "+jsonObject.optString("endTime","")+
                                ":00 as logged by "+jsonObject.optString("createdName","");
                        initDialog(conflictMessage);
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
                snackbar.show();
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> parameters = new HashMap<String, String>();
                    parameters.put("projectId", projects.getProjectId());
                    parameters.put("assetCode", equipmentId);
                    parameters.put("date", date_txt);
                    parameters.put("activityDescId", activitDescId);
                    parameters.put("startTIme", startTime_txt);
                    parameters.put("isOnline", "1");
                    parameters.put("endTime", e);
                    parameters.put("productionQty", productionQty);
                    parameters.put("uom", uom);
                    parameters.put("productionLocation", tower_id);
                    parameters.put("signOfEngineer", signOfEngineerUserame);
                    parameters.put("nameOfOperator", nameOfOperator);
                    parameters.put("breakdown", breakdown_id);
                    parameters.put("remarks", remarks);
                    parameters.put("approverId", approverId);
                    parameters.put("empId", users.getEmployee_id());
                    return parameters;
                }
            };
            createRequest.setShouldCache(false);
            // An 18000 ms timeout with 0 retries, so a slow create request is not sent a second
            // time by Volley's retry.
            createRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0, 1.0f));
            Volley.newRequestQueue(getApplicationContext()).add(createRequest);
        } else {
            // The offline row also stores display names, such as equipment, activity, operator,
            // location, breakdown and approver names, along with the ids that syncOfflineData
            // later sends.
            List<DailyLogCreateModel> dailyLogCreateModels = new ArrayList<>();
            DailyLogCreateModel dailyLogCreateModel = new DailyLogCreateModel();
            dailyLogCreateModel.setProject_id(projects.getProjectId());
            dailyLogCreateModel.setEquipment_id(equipmentId);
            dailyLogCreateModel.setEquipment_desc(equipment_desc);
            dailyLogCreateModel.setEquipment_code(equipment_code);
            dailyLogCreateModel.setEquipment_type(equipmentType_txt);
            dailyLogCreateModel.setActivity_name(activity_name_name);
            dailyLogCreateModel.setStart_time(startTime_txt);
            dailyLogCreateModel.setEnd_time(e);
            dailyLogCreateModel.setCreator_name(users.getName());
            dailyLogCreateModel.setProduction_quantity(productionQty);
            dailyLogCreateModel.setUom(uom);
            dailyLogCreateModel.setActivity_id(activitDescId);
            dailyLogCreateModel.setDate(date_txt);
            dailyLogCreateModel.setCreator_username(users.getUsername());
            dailyLogCreateModel.setSite_engg_username(users.getUsername());
            dailyLogCreateModel.setCreator_emp_id(users.getEmployee_id());
            dailyLogCreateModel.setBreakdown_id(breakdown_id);
            dailyLogCreateModel.setBreakdown_name(breakdown_name);
            dailyLogCreateModel.setOperator_id(nameOfOperator);
            dailyLogCreateModel.setOperator_name(nameOfOperator_name);
            dailyLogCreateModel.setTower_name(tower_name);
            dailyLogCreateModel.setTower_id(tower_id);
            dailyLogCreateModel.setApprover_id(approver_id);
            dailyLogCreateModel.setApprover_name(approver_name);
            dailyLogCreateModel.setRemarks(remarks);

            dailyLogCreateModels.add(dailyLogCreateModel);
            dataBase.dailyLogDao().insertDailyLog(dailyLogCreateModels);
            snackbar = Snackbar.make(baseLayout, "Data Saved Offline Successfully.", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.Green));
            }
            snackbar.show();
            // Leaves the form right after storing, so the same entry is not saved twice from this
            // screen.
            onBackPressed();
        }
    }

    private String getOP(String op_id) {
        for (int i = 0; i < operatorList.size(); i++) {
        }
        return " ";
    }

    /**
     * Posts only the first stored row. On success, it deletes that row from the table by its row
     * id, drops it from the list, and calls itself for the next, so rows go out strictly one after
     * another. Any failure stops the chain, leaving that row and the rest stored for the next
     * onCreate that finds a network.
     */
    private void syncOfflineData(List<DailyLogCreateModel> dailyLogCreateModels) {
        String url = BASE_URL+"createDailyLog";
        DailyLogCreateModel dailyLogCreateModel = dailyLogCreateModels.get(0);
        StringRequest createRequest = new StringRequest(Request.Method.POST, url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    dataBase.dailyLogDao().deleteDailyLogCreate(dailyLogCreateModel.getRow_id());
                    dailyLogCreateModels.remove(0);
                    if (dailyLogCreateModels.size()>0)
                        syncOfflineData(dailyLogCreateModels);
                    else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "Daily Log Submitted Successfully!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                        }
                        snackbar.show();
                    }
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
            snackbar.show();
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<String, String>();
                parameters.put("projectId", dailyLogCreateModel.getProject_id());
                parameters.put("assetCode", dailyLogCreateModel.getEquipment_id());
                parameters.put("date", dailyLogCreateModel.getDate());
                parameters.put("activityDescId", dailyLogCreateModel.getActivity_id());
                parameters.put("startTIme", dailyLogCreateModel.getStart_time());
                parameters.put("endTime", dailyLogCreateModel.getEnd_time());
                parameters.put("productionQty", dailyLogCreateModel.getProduction_quantity());
                parameters.put("uom", dailyLogCreateModel.getUom());
                // "0" marks a record sent from the offline store, where saveData's direct post
                // sends "1".
                parameters.put("isOnline", "0");
                parameters.put("productionLocation", dailyLogCreateModel.getTower_id());
                parameters.put("signOfEngineer", dailyLogCreateModel.getCreator_username());
                parameters.put("nameOfOperator", dailyLogCreateModel.getOperator_id());
                parameters.put("breakdown", dailyLogCreateModel.getBreakdown_id());
                parameters.put("remarks", dailyLogCreateModel.getRemarks());
                parameters.put("approverId", dailyLogCreateModel.getApprover_id());
                parameters.put("empId", dailyLogCreateModel.getCreator_emp_id());
                return parameters;
            }
        };
        createRequest.setShouldCache(false);
        createRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0, 1.0f));
        Volley.newRequestQueue(getApplicationContext()).add(createRequest);
    }

    /**
     * Assigned in onCreate; attached to endTime there and to startTime after an equipment is
     * picked.
     */
    InputFilter timeFilter;
    /**
     * Read only by timeFilter's multi-character branch.
     */
    boolean doneOnce = false;
    /**
     * Opens DailyLogHomeActivity with the same project, user, project list, base URL and
     * permission extras. FLAG_ACTIVITY_CLEAR_TOP closes the activities above it when it is already
     * in the task.
     */
    final void goHome(){
        Intent intent = new Intent(getApplicationContext(), DailyLogHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects",projects);
        bundle.putSerializable("users",users);
        bundle.putSerializable("projectList",projectList);
        bundle.putString("BASE_URL",BASE_URL);
        bundle.putSerializable("permission",permission);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Shows the conflict text in a bottom sheet, after the conflict_popup string. The sheet's view
     * button is hidden.
     */
    private void initDialog(String conflictMessage){
        conflictDialog = new BottomSheetDialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.conflict_bottom_dialog,null);

        TextView textView = (TextView) dialogView.findViewById(R.id.conflict_text);
        Button btn = (Button) dialogView.findViewById(R.id.conflict_viewBtn);
        textView.setText(getResources().getString(R.string.conflict_popup)+" "+conflictMessage);
        btn.setVisibility(View.GONE);
        conflictDialog.setContentView(dialogView);
        conflictDialog.show();
    }

    /**
     * Raises the maximum line count by one when the text fills it, so a long picked value can
     * wrap. Two lines with a maximum of 2 make the maximum 3.
     */
    private void getSize(AutoCompleteTextView view){
        if (view.getLineCount()==view.getMaxLines()){
            view.setMaxLines(view.getLineCount()+1);
        }
    }

    /**
     * Unregisters the listener added in onCreate, so no connectivity callbacks reach this activity
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }

    /**
     * Keeps isConnected current for saveData. After the first call, a change to connected reloads
     * the picker data through getData; stored offline rows are pushed only from onCreate.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        this.isConnected = isConnected;
        if (isConnected && !firstTime){
            getData();
        }
        firstTime = false;
    }
}
