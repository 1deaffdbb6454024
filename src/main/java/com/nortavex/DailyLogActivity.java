/*
 * Shows a project's daily log entries from the server and lets the user narrow them by status tab,
 * equipment-name search, an equipment and status filter sheet, a date range that triggers a new
 * fetch, or an offline tab read from the local database. init is the only place that replaces the
 * master list logList and the tab counts; the tab, search and filter handlers build new lists from
 * logList and hand them to the adapter, leaving logList itself unchanged. click_type records the
 * chosen tab and is passed to the adapter and to the details screen. A fetch runs only while
 * isConnected is true, which is set from ConnectivityManager in onCreate and onResume and from the
 * DroidNet callback.
 */
package com.nortavex;

import android.annotation.SuppressLint;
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
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aminography.primecalendar.PrimeCalendar;
import com.aminography.primecalendar.common.CalendarFactory;
import com.aminography.primecalendar.common.CalendarType;
import com.aminography.primedatepicker.picker.PrimeDatePicker;
import com.aminography.primedatepicker.picker.callback.RangeDaysPickCallback;
import com.aminography.primedatepicker.picker.theme.LightThemeFactory;
import com.aminography.primedatepicker.picker.theme.base.ThemeFactory;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.DailyLogCreateModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailyLogActivity extends BaseActivity implements DroidListener {
    /**
     * Row tap handler. It reads the ViewHolder the adapter stored as the view's tag, so the
     * adapter must set that tag. The item comes from logAdapter and not from logList, so the
     * tapped row of a filtered view maps to the right entry. The details screen gets the same
     * context this screen received plus the item and the current click_type.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            final int position = holder.getAdapterPosition();
            DailyLog item = logAdapter.getItem(position);
            Intent intent = new Intent(DailyLogActivity.this, DailyLogDetails.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putString("click_type", click_type);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("dailyLog", item);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);

        }
    };
    Users users;
    Projects projects;
    Permission permission;
    RecyclerView logRecyclerView;
    DailyLogAdapter logAdapter;
    DailyLog log;
    TextView dateTxt;
    TextView errorTxt;
    Dialog loadingDialog;
    FloatingActionButton filterBtn;
    Webservice webservice;
    ImageView backBtn;
    ImageView searchBtn;
    /**
     * Master list of the last successful fetch. The search, filter and tab handlers read from it
     * and never change it.
     */
    ArrayList<DailyLog> logList;
    Button all, pending, approved, rejected, duplicateBtn, offlineBtn;
    /**
     * Lets onInternetConnectivityChanged skip a reload on its first callback.
     */
    boolean firstTime = true;
    String BASE_URL;
    ArrayList<Equipment> equipmentList;
    ArrayList<DPRSubconMaster> statusList;
    ArrayList<Projects> projectList;
    CoordinatorLayout baseLayout;
    /**
     * Current tab code. The buttons set "Al", "P", "Ap", "R", "D" or "O".
     */
    String click_type = "Al";
    private String TAG = this.getClass().getSimpleName();
    private boolean isConnected = false;
    private DroidNet mDroidNet;
    /**
     * fromDate and toDate are the picked date range in slash format and go straight into the list
     * URL; empty means no date bound. eId and sId hold the filter sheet choices, and "0" means no
     * filter on that field.
     */
    String fromDate = "", toDate = "", eId = "0", sId = "0";
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Tab counts, reset and rebuilt on each successful fetch in init.
     */
    int allCount = 0, pendingCount = 0, approvedCount = 0, rejectedCount = 0, duplicate_count = 0;
    private static final String PICKER_TAG = "dailyLogDatePicker";
    PrimeDatePicker datePicker;
    DataBase dataBase;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_daily_log, null, false);
        // Index 0 makes the inflated screen the drawer layout's first child.
        mDrawerLayout.addView(contentView, 0);

        // A starting connectivity check. With no active network, isConnected stays false and
        // onCreate starts no fetch.
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
        logRecyclerView = findViewById(R.id.log_Recycler);
        logRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        logRecyclerView.setHasFixedSize(true);
        logList = new ArrayList<>();
        // Starts with an empty list so the RecyclerView has an adapter before any data arrives.
        // init later replaces this adapter.
        logAdapter = new DailyLogAdapter(DailyLogActivity.this, logList, onClickListener, click_type);
        logRecyclerView.setAdapter(logAdapter);
        logAdapter.notifyDataSetChanged();
        tittleText.setText("Activity");
        dataBase = DataBase.getDatabase(getApplicationContext());

        // init reads permission, users, projects and BASE_URL, so these extras must be read before
        // the fetch below.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            permission = (Permission) bundle.getSerializable("permission");
            BASE_URL = bundle.getString("BASE_URL");
        }
        loadingDialog = new Dialog(DailyLogActivity.this);
        // Not cancelable, so the user cannot dismiss it while a request is running. Only
        // dismissProgressDialog closes it.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(com.nortavex.R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        errorTxt = findViewById(R.id.log_notFound_txt);
        backBtn = findViewById(R.id.log_back_btn);
        duplicateBtn = findViewById(R.id.duplicateBtn);
        searchBtn = findViewById(R.id.log_search_btn);
        offlineBtn = findViewById(R.id.offlineBtn);
        baseLayout = findViewById(R.id.log_baseLayout);
        all = findViewById(R.id.allBtn);
        pending = findViewById(R.id.pendingBtn);
        approved = findViewById(R.id.approvedBtn);
        rejected = findViewById(R.id.rejectedBtn);
        dateTxt = findViewById(R.id.FReqList_date_txt);
        filterBtn = findViewById(R.id.log_filterBtn);
        backBtn.setOnClickListener(v -> finish());

        // The ids match the fld_status values that init counts: "1" pending, "2" approved, "3"
        // rejected. "0" is the placeholder and means no status filter.
        statusList = new ArrayList<>();
        statusList.add(new DPRSubconMaster("(select)", "0"));
        statusList.add(new DPRSubconMaster("Pending", "1"));
        statusList.add(new DPRSubconMaster("Approved", "2"));
        statusList.add(new DPRSubconMaster("Rejected", "3"));

        mDroidNet = DroidNet.getInstance();
        // Registered here and removed in onDestroy.
        mDroidNet.addInternetConnectivityListener(DailyLogActivity.this);

        if (isConnected) {
            // Volley delivers the response later on the main thread, after onCreate has finished.
            // By then equipmentList and webservice, which are assigned further down, already exist
            // for the response handler.
            init();
        }

        searchBtn.setOnClickListener(view -> {
            // The sheet and its spinners are rebuilt on each tap, so the equipment spinner shows
            // whatever equipmentList holds at that moment.
            final BottomSheetDialog materialBasicDialog = new BottomSheetDialog(DailyLogActivity.this);
            final View filterView = getLayoutInflater().inflate(R.layout.filter_daily_log, null);
            materialBasicDialog.setContentView(filterView);
            EditText searchText = filterView.findViewById(R.id.filterDialog_searchField);
            Button clearBtn = filterView.findViewById(R.id.filterDialog_clearBtn);
            Button selectBtn = filterView.findViewById(R.id.filterDialog_selectBtn);
            Spinner equipmentSpinner = filterView.findViewById(R.id.filterDialog_equipmentSpinner);
            Spinner statusSpinner = filterView.findViewById(R.id.filterDialog_statusSpinner);
            ArrayAdapter<Equipment> equipmentArrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, equipmentList);
            equipmentArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            equipmentSpinner.setAdapter(equipmentArrayAdapter);

            ArrayAdapter<DPRSubconMaster> statusArrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, statusList);
            statusArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            statusSpinner.setAdapter(statusArrayAdapter);
            searchText.addTextChangedListener(new TextWatcher() {
                @SuppressLint("DefaultLocale")
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int count) {
                }

                @SuppressLint("DefaultLocale")
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Non-empty text filters by equipment name; empty text restores the full
                    // logList. The emptiness test runs before trimming, so text of only spaces
                    // calls filter with an empty string, which matches every entry.
                    if (!searchText.getText().toString().equals("")) {
                        filter(searchText.getText().toString().trim());
                    } else {
                        logAdapter.updateList(logList, click_type);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            equipmentSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    Equipment equipment = (Equipment) parent.getItemAtPosition(position);
                    // Position 0 is the "(select)" entry and leaves eId unchanged, so a choice
                    // made earlier carries over to the next Select.
                    if (position != 0) {
                        eId = equipment.getEquipmentId();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                    DPRSubconMaster status = (DPRSubconMaster) parent.getItemAtPosition(position);
                    String getStatus = statusSpinner.getSelectedItem().toString();
                    // As with equipment, the placeholder at position 0 leaves sId as it was.
                    if (position != 0) {
                        sId = status.getId();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            selectBtn.setOnClickListener(v -> {
                // The sheet always passes "0" for the duplicate flag, so it only ever shows
                // non-duplicate entries.
                filterResults(eId, sId, "0");
                materialBasicDialog.dismiss();
            });
            clearBtn.setOnClickListener(v -> {
                // Shows the whole logList again under the current click_type. eId and sId keep
                // their values.
                logAdapter.updateList(logList, click_type);
                if (logList.size() == 0) {
                    logRecyclerView.setVisibility(View.GONE);
                    errorTxt.setVisibility(View.VISIBLE);
                } else {
                    logRecyclerView.setVisibility(View.VISIBLE);
                    errorTxt.setVisibility(View.GONE);
                }
                materialBasicDialog.dismiss();
            });
            materialBasicDialog.show();
        });
        equipmentList = new ArrayList<>();
        // The placeholder is at position 0, matching the spinner listener that skips position 0.
        equipmentList.add(new Equipment("", "0", "(select)"));
        // Created after the first init call. It is only used inside init's response handler, which
        // runs after onCreate returns.
        webservice = new Webservice(BASE_URL, projects, users, getApplicationContext());
        CalendarType calendarType = CalendarType.CIVIL;
        // English locale, matching the SimpleDateFormat the range callback uses to parse the
        // picker's long date text.
        Locale locale = Locale.ENGLISH;
        ThemeFactory theme = getDefaultTheme("font/Roboto-Regular.ttf");
        // Taken once in onCreate, so each picker opens on the date the screen was created.
        PrimeCalendar nowCalendar = CalendarFactory.newInstance(calendarType, locale);
        filterBtn.setOnClickListener(view -> {
            // A new picker is built on each click. Its callback sets fromDate and toDate and
            // triggers a reload.
            datePicker = PrimeDatePicker.Companion.bottomSheetWith(nowCalendar)
                    .pickRangeDays(rangeDaysPickCallback)
                    .applyTheme(theme)
                    .build();
            datePicker.show(getSupportFragmentManager(), PICKER_TAG);
        });
        all.setOnClickListener(v -> {
            // The All tab shows logList directly and does not go through filterResults, so
            // duplicates are included here.
            click_type = "Al";
            logAdapter.updateList(logList, click_type);
            if (logList.size() == 0) {
                logRecyclerView.setVisibility(View.GONE);
                errorTxt.setVisibility(View.VISIBLE);
            } else {
                logRecyclerView.setVisibility(View.VISIBLE);
                errorTxt.setVisibility(View.GONE);
            }

        });
        pending.setOnClickListener(v -> {
            click_type = "P";
            // Status "1" with eId "0" falls into filterResults' status-only branch and lists
            // non-duplicate pending entries.
            filterResults("0", "1", "0");
        });
        approved.setOnClickListener(v -> {
            click_type = "Ap";
            filterResults("0", "2", "0");
        });
        rejected.setOnClickListener(v -> {
            click_type = "R";
            filterResults("0", "3", "0");
        });
        duplicateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_type = "D";
                // Both ids are "0" and the flag is "1", so only filterResults' last branch can
                // match, which keeps entries whose duplicate flag is "1".
                filterResults("0", "0", "1");
            }
        });
        offlineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click_type = "O";
                // Reads only the local database and needs no connection.
                showOfflineData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the flag but starts no fetch. Any reload comes from the date picker or the
        // connectivity callback.
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
    }

    /**
     * Builds display rows from locally stored log records and shows them in place of the server
     * list. The local list shadows the field, so logList still holds the server data for later
     * tabs and searches.
     */
    private void showOfflineData() {
        List<DailyLog> logList = new ArrayList<>();
        // Empties the view first, so nothing from the server list stays visible. If no records are
        // stored, it stays empty and the visibility of the list and error text is not touched.
        logAdapter.updateList(logList, click_type);
        List<DailyLogCreateModel> dailyLogCreateModelList = dataBase.dailyLogDao().getDailyLogCreate();
        if (dailyLogCreateModelList.size() > 0) {
            for (int i = 0; i < dailyLogCreateModelList.size(); i++) {
                DailyLog log = new DailyLog();
                log.setCreatorName(dailyLogCreateModelList.get(i).getCreator_name());
                try {
                    // Turns a yyyy-MM-dd HH:mm:ss value into dd-MMM-yyyy and drops the time. If
                    // parsing fails, the row keeps no date and the loop goes on.
                    log.setDate(Constants.convertDateFormat(dailyLogCreateModelList.get(i).getDate(), "yyyy-MM-dd HH:mm:ss", "dd-MMM-yyyy"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Local records have no server status, duplicate flag or document id, so each is
                // set to "0".
                log.setStatus("0");
                log.setMeas_doc_id("0");
                log.setIs_dublicate("0");
                log.setEquipmentName(dailyLogCreateModelList.get(i).getEquipment_desc());
                log.setEquipmentCode(dailyLogCreateModelList.get(i).getEquipment_code());
                log.setEquipmentType(dailyLogCreateModelList.get(i).getEquipment_type());
                log.setActivityDesc(dailyLogCreateModelList.get(i).getActivity_name());
                log.setStartTime(dailyLogCreateModelList.get(i).getStart_time());
                log.setAssignedToId(dailyLogCreateModelList.get(i).getCreator_emp_id());
                log.setEndTime(dailyLogCreateModelList.get(i).getEnd_time());
                log.setQuantity(dailyLogCreateModelList.get(i).getProduction_quantity());
                log.setUnit(dailyLogCreateModelList.get(i).getUom());
                log.setLocation(dailyLogCreateModelList.get(i).getTower_id());
                log.setOperatorId(dailyLogCreateModelList.get(i).getOperator_id());
                log.setOperatorName(dailyLogCreateModelList.get(i).getOperator_name());
                log.setRemarks(dailyLogCreateModelList.get(i).getRemarks());
                log.setBreakDown(dailyLogCreateModelList.get(i).getBreakdown_id());
                logList.add(log);
            }
            if (logList.size() > 0) {
                logAdapter.updateList(logList, click_type);
            }
            if (logList.size() == 0) {
                logRecyclerView.setVisibility(View.GONE);
                errorTxt.setVisibility(View.VISIBLE);
            } else {
                logRecyclerView.setVisibility(View.VISIBLE);
                errorTxt.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs when the user confirms a range. It stores both ends for the next fetch's query, writes
     * a readable label, and then fetches or warns that the device is offline.
     */
    private RangeDaysPickCallback rangeDaysPickCallback = (calendar, calendar1) -> {
        String startDate = "";
        String endDate = "";
        // Parses the picker's long date text, such as "Friday, 05 March 2021", using the English
        // locale the picker is built with. If parsing fails, the earlier fromDate or toDate is kept
        // and the label shows an empty date.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd MMMM yyyy", Locale.ENGLISH);
        try {
            Date date = sdf.parse(calendar.getLongDateString());
            if (date != null) {
                startDate = Constants.readDateFormat.format(date);
                // fromDate is set only when parsing succeeds, so a failure leaves the previous
                // bound in place.
                fromDate = Constants.slashDateFormat.format(date);
            }
            date = sdf.parse(calendar1.getLongDateString());
            if (date != null) {
                toDate = Constants.slashDateFormat.format(date);
                endDate = Constants.readDateFormat.format(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The label is updated even when offline, although no fetch then happens.
        dateTxt.setVisibility(View.VISIBLE);
        dateTxt.setText("Showing results from " + startDate + " to " + endDate);
        if (isConnected) {
            init();
        } else {
            Snackbar snackbar = Snackbar.make(baseLayout, "Please Check Your Internet Connection ! ", Snackbar.LENGTH_SHORT);

            // Context.getColor(int) exists from API 23, so older devices keep the default Snackbar
            // color.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }
    };

    /**
     * Fetches the log list for the project, optionally limited to fromDate..toDate, and rebuilds
     * the counts, the adapter and the tab labels.
     */
    private void init() {
        // Stays visible until one of the three outcomes below calls dismissProgressDialog.
        loadingDialog.show();
        allCount = 0;
        approvedCount = 0;
        pendingCount = 0;
        rejectedCount = 0;
        logList = new ArrayList<>();
        duplicate_count = 0;
        String empId = "";
        // When the create permission is "no", the query is limited to the user's own employee id.
        // Otherwise empId goes out empty.
        if (permission.getDailyLogC().equalsIgnoreCase("no")) {
            empId = users.getEmployee_id();
        }

        logList = new ArrayList<>();
        // Values are joined without URL encoding. With project id 7 and no dates, the query is
        // "projectId=7&empId=&status=&fromDate=&toDate=".
        String url = BASE_URL + "getDailyLogList?" + "projectId=" + projects.getProjectId() + "&empId=" + empId + "&status=" + "" + "&fromDate=" + fromDate + "&toDate=" + toDate;
        StringRequest req = new StringRequest(url, response -> {
            try {
                JSONObject object = new JSONObject(response);
                String status = object.getString("status");
                // Any status other than "success", in any letter case, counts as a failed fetch;
                // counts and the list stay empty.
                if (status.equalsIgnoreCase("success")) {
                    JSONArray array = object.getJSONArray("list");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object1 = array.getJSONObject(i);
                        DailyLog log = new DailyLog();
                        // optString returns the given default, or an empty string, for absent
                        // keys, so a sparse item still produces a row.
                        log.setMeas_doc_id(object1.optString("fld_meas_doc_id"));
                        log.setId(object1.optString("fld_dailylog_id", ""));
                        log.setEquipmentCode(object1.optString("fld_equipment_code", ""));
                        log.setDate(object1.optString("fld_date", ""));
                        log.setQuantity(object1.optString("fld_production_qty", ""));
                        log.setStartTime(object1.optString("fld_time_start", ""));
                        log.setActivityId(object1.optString("fld_activity_master_id", ""));
                        log.setOperatorId(object1.optString("fld_operator", ""));
                        log.setEquipmentId(object1.optString("fld_equipment_id", ""));
                        log.setBreakDown(object1.optString("fld_break_down", ""));
                        log.setRemarks(object1.optString("fld_remarks", ""));
                        log.setIs_dublicate(object1.optString("fld_is_dublicate", ""));
                        log.setEquipmentType(object1.optString("fld_asset_type_name", ""));
                        log.setSupervisorName(object1.optString("fld_supervisor", ""));
                        log.setProjectId(object1.optString("fld_program_id", ""));
                        log.setActivityDesc(object1.optString("fld_activity_description", ""));
                        log.setProjectName(object1.optString("fld_program_name", ""));
                        log.setEndTime(object1.optString("fld_time_end", ""));
                        log.setAssignedToName(object1.optString("fld_assigned_to_name", ""));
                        log.setAssignedToId(object1.optString("fld_assigned_to_id", ""));
                        log.setEquipmentName(object1.optString("fld_asset_type_desc", ""));
                        log.setStatus(object1.optString("fld_status", ""));
                        log.setUnit(object1.optString("fld_uom", ""));
                        log.setLocation(object1.optString("fld_production", ""));
                        log.setApproverRemarks(object1.optString("fld_approver_remarks", ""));
                        log.setCreatorName(object1.optString("fld_creater_name", ""));
                        log.setCreatorId(object1.optString("fld_creater_id", ""));
                        logList.add(log);
                        String logStatus = object1.optString("fld_status", "");
                        String isDuplicate = object1.optString("fld_is_dublicate", "");
                        // Status counts include only non-duplicates. Duplicates are counted once,
                        // whatever their status. For items with (status, duplicate) of (1,0),
                        // (2,0), (1,1) and (4,0): All 4, Pending 1, Approved 1, Rejected 0,
                        // Duplicate 1. The (4,0) item appears only in All.
                        if (logStatus.equalsIgnoreCase("1") && isDuplicate.equalsIgnoreCase("0"))
                            pendingCount += 1;
                        else if (logStatus.equalsIgnoreCase("2") && isDuplicate.equalsIgnoreCase("0"))
                            approvedCount += 1;
                        else if (logStatus.equalsIgnoreCase("3") && isDuplicate.equalsIgnoreCase("0"))
                            rejectedCount += 1;
                        else if (isDuplicate.equalsIgnoreCase("1"))
                            duplicate_count += 1;
                    }
                    // Includes duplicates and any status, so All can exceed the sum of the other
                    // tabs.
                    allCount = logList.size();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    // logList is a new object now, so a new adapter is bound to it rather than the
                    // old one being notified. It shows the full list while keeping the current
                    // click_type.
                    logAdapter = new DailyLogAdapter(DailyLogActivity.this, logList, onClickListener, click_type);
                    logRecyclerView.setAdapter(logAdapter);
                    logAdapter.notifyDataSetChanged();
                    if (logList.size() > 0) {
                        // The equipment list for the filter sheet is requested only when the fetch
                        // returned entries, using the same loading dialog.
                        webservice.getEquip(equipmentList, dismissDialog, baseLayout, loadingDialog);
                        logRecyclerView.setVisibility(View.VISIBLE);
                        errorTxt.setVisibility(View.GONE);
                    } else {
                        logRecyclerView.setVisibility(View.VISIBLE);
                        errorTxt.setVisibility(View.VISIBLE);
                    }
                    // The labels are set only on success, so after a failure the buttons keep
                    // their previous counts.
                    all.setText("All (" + allCount + ")");
                    pending.setText("Pending (" + pendingCount + ")");
                    approved.setText("Approved (" + approvedCount + ")");
                    rejected.setText("Rejected (" + rejectedCount + ")");
                    duplicateBtn.setText("Duplicate (" + duplicate_count + ")");
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    logRecyclerView.setVisibility(View.VISIBLE);
                    errorTxt.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred in Server Response", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
                dismissDialog.dismissProgressDialog(loadingDialog);
                logRecyclerView.setVisibility(View.VISIBLE);
                errorTxt.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }, error -> {
            Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server! Check your internet Connection", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            logRecyclerView.setVisibility(View.VISIBLE);
            errorTxt.setVisibility(View.VISIBLE);
        });
        // The first attempt waits 180000 ms (three minutes) with one retry. Volley raises the
        // timeout by timeout times the multiplier, so the retry waits 360000 ms.
        req.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // A new queue is created on each fetch, and its cache is cleared right after the request
        // is queued.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(req);
        queue.getCache().clear();
    }

    /**
     * Matches the text case-insensitively anywhere in the equipment name of each logList entry;
     * "exc" matches "Excavator". With no match, the adapter keeps its previous list, the list is
     * hidden and the error text is shown.
     */
    final void filter(String text) {
        List<DailyLog> dailyLogList = new ArrayList<>();
        for (int i = 0; i < logList.size(); i++) {
            DailyLog dailyLog = logList.get(i);
            if (dailyLog.getEquipmentName().toLowerCase().contains(text.toLowerCase())) {
                dailyLogList.add(dailyLog);
            }
        }
        if (dailyLogList.size() > 0) {
            logAdapter.updateList(dailyLogList, click_type);
        }
        if (dailyLogList.size() == 0) {
            logRecyclerView.setVisibility(View.GONE);
            errorTxt.setVisibility(View.VISIBLE);
        } else {
            logRecyclerView.setVisibility(View.VISIBLE);
            errorTxt.setVisibility(View.GONE);
        }
    }

    /**
     * "0" for eId or sId means any value. Branches are tried in order: both ids set, equipment
     * unset, status unset, then duplicate flag "1". With ("0","0","0") the status-only branch is
     * taken, so only entries whose status is "0" match. With ("E5","0","0") the third branch keeps
     * non-duplicate entries of equipment E5.
     */
    private void filterResults(String eId, String sId, String isDuplicate) {
        List<DailyLog> dailyLogList = new ArrayList<>();
        for (int i = 0; i < logList.size(); i++) {
            DailyLog dailyLog = logList.get(i);
            if (!eId.equalsIgnoreCase("0") && !sId.equalsIgnoreCase("0") && isDuplicate.equalsIgnoreCase("0")) {
                if (dailyLog.getEquipmentId().equalsIgnoreCase(eId) && dailyLog.getStatus().equalsIgnoreCase(sId) && dailyLog.getIs_dublicate().equalsIgnoreCase("0")) {
                    dailyLogList.add(dailyLog);
                }
            } else if (eId.equalsIgnoreCase("0") && isDuplicate.equalsIgnoreCase("0")) {
                if (dailyLog.getStatus().equalsIgnoreCase(sId) && dailyLog.getStatus().equalsIgnoreCase(sId) && dailyLog.getIs_dublicate().equalsIgnoreCase("0")) {
                    dailyLogList.add(dailyLog);
                }
            } else if (sId.equalsIgnoreCase("0") && isDuplicate.equalsIgnoreCase("0")) {
                if (dailyLog.getEquipmentId().equalsIgnoreCase(eId) && dailyLog.getIs_dublicate().equalsIgnoreCase("0")) {
                    dailyLogList.add(dailyLog);
                }
            } else if (isDuplicate.equalsIgnoreCase("1")) {
                if (dailyLog.getIs_dublicate().equalsIgnoreCase("1")) {
                    dailyLogList.add(dailyLog);
                }
            }
        }
        // As in filter, an empty result leaves the adapter's previous list in place and only swaps
        // visibility.
        if (dailyLogList.size() > 0) {
            logAdapter.updateList(dailyLogList, click_type);
        }
        if (dailyLogList.size() == 0) {
            logRecyclerView.setVisibility(View.GONE);
            errorTxt.setVisibility(View.VISIBLE);
        } else {
            logRecyclerView.setVisibility(View.VISIBLE);
            errorTxt.setVisibility(View.GONE);
        }
    }

    /**
     * A light picker theme that uses the given font path.
     */
    private ThemeFactory getDefaultTheme(final String path) {
        return new LightThemeFactory() {
            @Override
            public String getTypefacePath() {
                return path;
            }
        };
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so DroidNet stops calling this activity after it is destroyed.
        mDroidNet.removeInternetConnectivityChangeListener(DailyLogActivity.this);
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        Log.e(TAG, "on Internet Connectivity Changed in Daily Log");
        // The old value is read before it is replaced, so the test below can tell a change from
        // down to up.
        boolean last_status = this.isConnected;
        this.isConnected = isConnected;
        // Reloads only on a callback where the connection was down, is now up, and is not the
        // first one.
        if (!last_status && isConnected && !firstTime)
            init();
        firstTime = false;
    }
}
