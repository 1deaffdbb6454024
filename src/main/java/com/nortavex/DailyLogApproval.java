/*
 * Shows the logs fetched with status 1 for one project and the current user's employee id, grouped
 * into today's and yesterday's entries, and lets the user approve or reject the selected ones in
 * batches. onCreate reads the project, user, permission and base URL from the intent extras, wires
 * the views and calls init. init fetches the list with Volley and hands it to setData, which
 * splits the logs by date and builds one DailyLogEquipmentAdapter per group, listing each
 * equipment name once; tapping a row opens DailyLogList with that equipment's logs. The approve
 * button and the reject dialog read each adapter's selection and post it as a JSON array to
 * dailLogBatchApproval with status 2 or 3, and after a success the screen reloads through init.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DailyLogApproval extends BaseActivity {
    CoordinatorLayout baseLayout;
    FloatingActionButton approveBtn, rejectBtn;
    TextView selectedTxt, selectedTxt2, date1_txt, date2_txt, error1, error2, errorTxt;
    CardView date1_card, date2_card;
    /**
     * adapter serves today's group and adapter2 yesterday's; both stay null until setData runs
     * after the first successful fetch, and setData replaces them with new instances on every
     * reload.
     */
    DailyLogEquipmentAdapter adapter, adapter2;
    RecyclerView logRecyclerView, logRecyclerView2;
    ImageView searchBtn, backBtn, arrow1, arrow2;
    DailyLog log;
    Projects projects;
    Users users;
    Permission permission;
    /**
     * d and d1 hold today's and yesterday's dates in shortYearDateFormat; setData sets them and
     * compares each log's date string against them, ignoring case.
     */
    String d = "", d1 = "";
    /**
     * todayLogs and yesterdayLogs start as empty lists so the date card listeners can call size()
     * before any data arrives; logList holds every log from the latest fetch and is recreated by
     * init.
     */
    ArrayList<DailyLog> logList, todayLogs = new ArrayList<>(), yesterdayLogs = new ArrayList<>(), selectedList, selectedList2;
    String BASE_URL;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    Snackbar snackbar;
    /**
     * equipList and equipList2 hold the distinct equipment names shown as rows in each group, in
     * order of first appearance; equipList is recreated in init and equipList2 in setData, so both
     * are empty before setData fills them.
     */
    ArrayList<String> equipList, equipList2;
    int f = 0, f1 = 0;
    /**
     * Confirmation sheet opened by the reject button; it is built once in onCreate, and its
     * positive action performs the rejection.
     */
    BottomSheetMaterialDialog deleteDialog ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The screen's layout is inflated without a parent and added to the drawer layout from
        // BaseActivity as its first child.
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.activity_daily_log_approval, null, false);
        mDrawerLayout.addView(view, 0);
        tittleText.setText("Daily Log Approval");
        Bundle b = getIntent().getExtras();
        // init reads projects, users and BASE_URL to build its request, so the caller must supply
        // these extras.
        if (b != null) {
            projects = (Projects) b.getSerializable("projects");
            users = (Users) b.getSerializable("users");
            permission = (Permission) b.getSerializable("permission");
            BASE_URL = b.getString("BASE_URL");
        }
        // The loading dialog cannot be dismissed by the user; it is shown when a request starts
        // and closed through dismissDialog in the request callbacks.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        errorTxt = findViewById(R.id.log_notFound_txt);
        backBtn = findViewById(R.id.log_back_btn);
        searchBtn = findViewById(R.id.log_search_btn);
        baseLayout = findViewById(R.id.logApproval_baseLayout);
        approveBtn = findViewById(R.id.logApproval_approveBtn);
        rejectBtn = findViewById(R.id.logApproval_rejectBtn);
        selectedTxt = findViewById(R.id.logApproval_selectedTxt);
        selectedTxt2 = findViewById(R.id.logApproval_selectedTxt2);
        arrow1 = findViewById(R.id.log_imageView);
        arrow2 = findViewById(R.id.log_imageView2);

        backBtn.setOnClickListener(v -> finish());

        selectedList = new ArrayList<>();
        selectedList2 = new ArrayList<>();
        // init only queues the request; Volley delivers the response on the main thread after
        // onCreate returns, so the recycler views and labels found below are already set when
        // setData uses them.
        init();

        logRecyclerView = findViewById(R.id.log_Recycler);
        logRecyclerView2 = findViewById(R.id.log_Recycler2);
        date1_card = findViewById(R.id.date1_baseCard);
        date1_txt = findViewById(R.id.Log_date1_txt);
        date2_card = findViewById(R.id.date2_baseCard);
        date2_txt = findViewById(R.id.Log_date2_txt);
        error1 = findViewById(R.id.log1_notFound_txt);
        error2 = findViewById(R.id.log2_notFound_txt);

        logRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        logRecyclerView.setHasFixedSize(true);
        logRecyclerView2.setLayoutManager(new LinearLayoutManager(this));
        logRecyclerView2.setHasFixedSize(true);

        // Both groups can be approved in one tap. Each non-empty selection goes out as its own
        // request, and the last argument (1 for today, 2 for yesterday) tells the success path
        // which selection label to hide. With nothing selected, only a snackbar is shown.
        approveBtn.setOnClickListener(v->{
            selectedList = adapter.getSelectedList();
            selectedList2 = adapter2.getSelectedList();
            if (selectedList.size()>0 && selectedList2.size()>0){
                approveLogs(selectedList,adapter,1);
                approveLogs(selectedList2,adapter2,2);
            }else if (selectedList.size()>0){
                approveLogs(selectedList,adapter,1);
            }else if (selectedList2.size()>0){
                approveLogs(selectedList2,adapter2,2);
            }else {
                snackbar = Snackbar.make(baseLayout,"No Log(s) selected!", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
        });

        // The adapters exist only after setData has run, so the positive action first checks for
        // them and just closes the sheet if the list never loaded. The selection is read when
        // Reject is pressed, not when the sheet opens.
        deleteDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Reject the selected entires?")
                .setMessage("Caution: Following entries will be rejected.\nYour data will be lost forever, this action is irreversible! ")
                .setPositiveButton("Reject", R.drawable.ic_reject, (dialogInterface, which) -> {
                    if (adapter == null || adapter2 == null) {
                        deleteDialog.dismiss();
                        return;
                    }
                    selectedList = adapter.getSelectedList();
                    selectedList2 = adapter2.getSelectedList();
                    if (selectedList.size()>0 && selectedList2.size()>0){
                        rejectLogs(selectedList,adapter,1);
                        rejectLogs(selectedList2,adapter2,2);
                    }else if (selectedList.size()>0){
                        rejectLogs(selectedList,adapter,1);
                    }else if (selectedList2.size()>0){
                        rejectLogs(selectedList2,adapter2,2);
                    }else {
                        snackbar = Snackbar.make(baseLayout,"No Log(s) selected!", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                    // The sheet is closed here for every branch, including the empty-selection one
                    // that only shows a snackbar.
                    deleteDialog.dismiss();
                })
                .setNegativeButton("Cancel", R.drawable.ic_close_white_24dp, (dialogInterface, which) -> deleteDialog.dismiss())
                .setAnimation("reject.json")
                .setCancelable(true)
                .build();
        rejectBtn.setOnClickListener(v->{
            deleteDialog.show();
        });

        // Toggles the today group. The arrow turns to 180 when collapsed and 0 when expanded. When
        // todayLogs is empty, the "not found" label is toggled instead of the list, so the arrow still
        // reflects the open or closed state.
        date1_card.setOnClickListener(v -> {
            if (logRecyclerView.getVisibility() == View.VISIBLE) {
                logRecyclerView.setVisibility(View.GONE);
                arrow1.animate().rotation(180).setDuration(250);
            } else {
                if (todayLogs.size() > 0) {
                    logRecyclerView.setVisibility(View.VISIBLE);
                    arrow1.animate().rotation(0).setDuration(250);
                }
            }
            // With data present, setData has already hidden error1 and todayLogs is non-empty, so
            // this block does nothing and only the list above toggles.
            if (error1.getVisibility() == View.VISIBLE) {
                error1.setVisibility(View.GONE);
                arrow1.animate().rotation(180).setDuration(250);
            }else {
                if (todayLogs.size()==0) {
                    error1.setVisibility(View.VISIBLE);
                    arrow1.animate().rotation(0).setDuration(250);
                }
            }
        });

        // Same toggle for yesterday's group, driven by yesterdayLogs.
        date2_card.setOnClickListener(v -> {
            if (logRecyclerView2.getVisibility() == View.VISIBLE) {
                logRecyclerView2.setVisibility(View.GONE);
                arrow2.animate().rotation(180).setDuration(250);
            } else {
                if (yesterdayLogs.size() > 0) {
                    logRecyclerView2.setVisibility(View.VISIBLE);
                    arrow2.animate().rotation(0).setDuration(250);
                }
            }
            if (error2.getVisibility() == View.VISIBLE) {
                error2.setVisibility(View.GONE);
                arrow2.animate().rotation(180).setDuration(250);
            }else {
                if (yesterdayLogs.size()==0) {
                    error2.setVisibility(View.VISIBLE);
                    arrow2.animate().rotation(0).setDuration(250);
                }
            }
        });

    }

    /**
     * Opens DailyLogList for a row in today's group. The row view must carry its ViewHolder as its
     * tag. The holder's adapter position picks the equipment name from adapter, and getLogs
     * collects that equipment's entries from todayLogs, which are passed on together with the
     * project, user, permission and base URL.
     */
    View.OnClickListener onClickListener = v ->{
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
        int pos = viewHolder.getAdapterPosition();
        String equipment = adapter.getItem(pos);
        ArrayList<DailyLog> logs = getLogs(equipment,todayLogs);
        Intent intent = new Intent(DailyLogApproval.this,DailyLogList.class);
        Bundle b = new Bundle();
        b.putSerializable("projects",projects);
        b.putSerializable("users",users);
        b.putString("BASE_URL",BASE_URL);
        b.putSerializable("dailyLogList",logs);
        b.putSerializable("permission",permission);
        intent.putExtras(b);
        startActivity(intent);
    };

    /**
     * Same as onClickListener but for yesterday's group, matching against yesterdayLogs through adapter2.
     */
    View.OnClickListener onClickListener2 = v ->{
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
        int pos = viewHolder.getAdapterPosition();
        String equipment = adapter2.getItem(pos);
        ArrayList<DailyLog> logs = getLogs(equipment,yesterdayLogs);
        Intent intent = new Intent(DailyLogApproval.this,DailyLogList.class);
        Bundle b = new Bundle();
        b.putSerializable("projects",projects);
        b.putSerializable("users",users);
        b.putString("BASE_URL",BASE_URL);
        b.putSerializable("dailyLogList",logs);
        b.putSerializable("permission",permission);
        intent.putExtras(b);
        startActivity(intent);
    };

    /**
     * Returns the logs whose equipment name equals equipmentName, ignoring case, in their original order. The
     * result is empty when nothing matches.
     */
    private ArrayList<DailyLog> getLogs(String equipmentName, ArrayList<DailyLog> list) {
        ArrayList<DailyLog> matchingLogs = new ArrayList<>();
        for (int i=0 ; i<list.size() ; i++){
            DailyLog log = list.get(i);
            // Matching uses the display name taken from fld_asset_type_desc, not the equipment id,
            // so entries for different equipment that share a name are grouped and opened
            // together.
            if (log.getEquipmentName().equalsIgnoreCase(equipmentName)){
                matchingLogs.add(log);
            }
        }
        return matchingLogs;
    }

    /**
     * Fetches the logs for the project and rebuilds both groups. It runs from onCreate and again
     * after each successful approve or reject. logList and equipList are recreated first so a
     * reload does not keep rows from the previous fetch.
     */
    final void init() {
        loadingDialog.show();
        logList = new ArrayList<>();
        equipList = new ArrayList<>();
        // The query asks for status 1 with empty fromDate and toDate. For project 7 and employee
        // 12, the text after BASE_URL is
        // getDailyLogList?projectId=7&empId=12&status=1&fromDate=&toDate=. Nothing is inserted
        // between BASE_URL and the path.
        String url = BASE_URL+"getDailyLogList?projectId="+projects.getProjectId()+"&empId="+
                users.getEmployee_id()+"&status=1&fromDate=&toDate=";
        StringRequest stringRequest = new StringRequest(url,
                response -> {
                    try {
                        JSONObject object1 = new JSONObject(response);
                        // Only a "success" status, matched ignoring case, leads to setData. Any
                        // other status hides the approve button, and the recycler views keep
                        // whatever they showed before.
                        if (object1.getString("status").equalsIgnoreCase("success")){
                            JSONArray array = object1.getJSONArray("list");
                            for (int i = 0; i < array.length(); i++){
                                JSONObject obj = array.getJSONObject(i);
                                DailyLog log = new DailyLog();
                                // optString with a default of "" keeps missing fields from
                                // throwing and gives every setter a non-null string; the
                                // one-argument form used for fld_meas_doc_id also falls back to an
                                // empty string.
                                log.setMeas_doc_id(obj.optString("fld_meas_doc_id"));
                                log.setId(obj.optString("fld_dailylog_id",""));
                                log.setEquipmentCode(obj.optString("fld_equipment_code",""));
                                log.setDate(obj.optString("fld_date",""));
                                log.setQuantity(obj.optString("fld_production_qty",""));
                                log.setStartTime(obj.optString("fld_time_start",""));
                                log.setActivityId(obj.optString("fld_activity_master_id",""));
                                log.setOperatorId(obj.optString("fld_operator",""));
                                log.setEquipmentId(obj.optString("fld_equipment_id",""));
                                log.setBreakDown(obj.optString("fld_break_down",""));
                                log.setRemarks(obj.optString("fld_remarks",""));
                                log.setIs_dublicate(obj.optString("fld_is_dublicate",""));
                                log.setEquipmentType(obj.optString("fld_asset_type_name",""));
                                log.setSupervisorName(obj.optString("fld_supervisor",""));
                                log.setProjectId(obj.optString("fld_program_id",""));
                                log.setActivityDesc(obj.optString("fld_activity_description",""));
                                log.setProjectName(obj.optString("fld_program_name",""));
                                log.setEndTime(obj.optString("fld_time_end",""));
                                log.setAssignedToName(obj.optString("fld_assigned_to_name",""));
                                log.setAssignedToId(obj.optString("fld_assigned_to_id",""));
                                // The equipment name used for grouping and matching comes from
                                // fld_asset_type_desc, while fld_asset_type_name fills the
                                // equipment type.
                                log.setEquipmentName(obj.optString("fld_asset_type_desc",""));
                                log.setStatus(obj.optString("fld_status",""));
                                log.setUnit(obj.optString("fld_uom",""));
                                log.setLocation(obj.optString("fld_production",""));
                                log.setApproverRemarks(obj.optString("fld_approver_remarks",""));
                                log.setCreatorName(obj.optString("fld_creater_name",""));
                                log.setCreatorId(obj.optString("fld_creater_id",""));
                                log.setUsage(obj.optString("fld_usage",""));
                                logList.add(log);
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            setData();
                        }else {
                            approveBtn.setVisibility(View.GONE);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } catch (Exception e) {
                        approveBtn.setVisibility(View.GONE);
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    approveBtn.setVisibility(View.GONE);
                    Log.e("VolleyError", error.toString());
                });
        // Each attempt waits up to 180000 ms (three minutes), with Volley's default retry count
        // and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new RequestQueue is built on every call, including each reload after approve or
        // reject, and its cache is cleared once the request is queued.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * Splits logList by date. Logs dated today go to todayLogs and equipList, logs dated yesterday go
     * to yesterdayLogs and equipList2, and logs with any other date are dropped. Each equipment name
     * appears once per group. d and d1 use shortYearDateFormat so they compare against the
     * server's fld_date, while the card texts use readDateFormat for display.
     */
    public void setData() {
        // The group lists and equipList2 are recreated here, and equipList was already recreated
        // by init, so each rebuild starts from empty groups.
        todayLogs = new ArrayList<>();
        yesterdayLogs = new ArrayList<>();
        equipList2 = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        d = Constants.shortYearDateFormat.format(date);
        String shortDate = Constants.readDateFormat.format(date);
        date1_txt.setText(shortDate);
        // Subtracting one day through Calendar crosses month and year boundaries, so on the first
        // of a month "yesterday" is the last day of the previous month.
        calendar.add(Calendar.DATE,-1);
        date = calendar.getTime();
        String shortDate2 = Constants.readDateFormat.format(date);
        date2_txt.setText(shortDate2);
        d1 = Constants.shortYearDateFormat.format(date);

        for (int i=0 ; i<logList.size() ; i++){
            DailyLog log = logList.get(i);
            String equipment = log.getEquipmentName();
            // Because the yesterday check sits in the else branch, a log lands in at most one
            // group. Dates are compared as strings, so fld_date must use exactly the
            // shortYearDateFormat pattern to match.
            if (log.getDate().equalsIgnoreCase(d)){
                todayLogs.add(log);
                // contains keeps one row per equipment name. With entries for names A, B, A all
                // dated today, equipList becomes [A, B], while todayLogs keeps all three entries.
                if (!equipList.contains(equipment)){
                    equipList.add(equipment);
                }
            }else {
                if (log.getDate().equalsIgnoreCase(d1)){
                    yesterdayLogs.add(log);
                    if (!equipList2.contains(equipment)){
                        equipList2.add(equipment);
                    }
                }
            }
        }
        // Each adapter receives its group's names and logs, the row click listener, its selection
        // label and the display date. Replacing the adapters drops any selection held by the
        // previous ones.
        adapter = new DailyLogEquipmentAdapter(getApplicationContext(),equipList,todayLogs,onClickListener,selectedTxt,shortDate);
        adapter2 = new DailyLogEquipmentAdapter(getApplicationContext(),equipList2,yesterdayLogs,onClickListener2,selectedTxt2,shortDate2);
        logRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        logRecyclerView2.setAdapter(adapter2);
        adapter2.notifyDataSetChanged();

        // These visibilities override whatever the date card toggles left, so after each reload a
        // non-empty group is shown expanded.
        if (todayLogs.size() > 0){
            logRecyclerView.setVisibility(View.VISIBLE);
            error1.setVisibility(View.GONE);
        }else {
            logRecyclerView.setVisibility(View.GONE);
            error1.setVisibility(View.VISIBLE);
        }
        if (yesterdayLogs.size() > 0){
            logRecyclerView2.setVisibility(View.VISIBLE);
            error2.setVisibility(View.GONE);
        }else {
            logRecyclerView2.setVisibility(View.GONE);
            error2.setVisibility(View.VISIBLE);
        }


        // When both groups are empty, the approve button is hidden and the screen-wide not-found
        // text replaces both lists. The reject button stays visible, and its dialog then finds
        // empty selections.
        if (todayLogs.size() == 0 && yesterdayLogs.size() == 0){
            approveBtn.setVisibility(View.GONE);
            errorTxt.setVisibility(View.VISIBLE);
            logRecyclerView.setVisibility(View.GONE);
            logRecyclerView2.setVisibility(View.GONE);
        }

    }

    /**
     * Sends the given logs for approval as one POST to dailLogBatchApproval, using the payload
     * from getJSONArray with status "2"; nothing is sent if the payload could not be built. On a
     * "success" status, a snackbar confirms the approval. Once that snackbar is dismissed, the
     * passed list and the adapter's selection are cleared, the screen reloads through init, and
     * the selection label for group i is hidden (1 for today, any other value for yesterday).
     */
    private void approveLogs(ArrayList<DailyLog> list, DailyLogEquipmentAdapter adapter,int i) {
        loadingDialog.show();
        String jsonArray = getJSONArray(list);
        String URL = BASE_URL+"dailLogBatchApproval";
        if (jsonArray != null) {
            final StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                    response -> {
                        try {
                            JSONObject object1 = new JSONObject(response);
                            if (object1.getString("status").equalsIgnoreCase("success")) {
                                snackbar = Snackbar.make(baseLayout,"Daily Log Approved!", Snackbar.LENGTH_SHORT);
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // Context.getColor(int) exists from API 23 (M) on, so older
                                // devices keep the default snackbar background.
                                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                }
                                snackbar.show();
                                // The reload waits until the snackbar is dismissed. When both
                                // groups are approved together, each successful request schedules
                                // its own init.
                                snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                                    @Override
                                    public void onDismissed(Snackbar transientBottomBar, int event) {
                                        list.clear();
                                        adapter.clearSelectedList();
                                        init();
                                        if (i == 1){
                                            selectedTxt.setVisibility(View.GONE);
                                        }else {
                                            selectedTxt2.setVisibility(View.GONE);
                                        }
                                    }
                                });

                            }else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout,"Could not submit request!", Snackbar.LENGTH_SHORT);
                                Log.e("Error",object1.getString("status"));
                                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (JSONException e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            e.printStackTrace();
                            snackbar = Snackbar.make(baseLayout,"An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    },
                    error -> {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", error.toString());
                        snackbar = Snackbar.make(baseLayout,"Could not submit!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }) {
                // The payload travels as a single form field named jsonArray, which Volley
                // form-encodes into the POST body.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("jsonArray", jsonArray);
                    return params;
                }
            };
            // The response is not cached. With zero retries and an 18000 ms timeout, Volley sends
            // the POST once, and a timeout goes to the error listener instead of resubmitting the
            // batch.
            stringRequest.setShouldCache(false);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    18000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
            queue.add(stringRequest);
        }
    }

    /**
     * Rejects the given logs through the same endpoint and flow as approveLogs. The only
     * differences are the payload from getJSONArray2, which carries status "3", and the "Daily Log
     * Rejected!" message.
     */
    private void rejectLogs(ArrayList<DailyLog> list, DailyLogEquipmentAdapter adapter,int i) {
        loadingDialog.show();
        String jsonArray = getJSONArray2(list);
        String URL = BASE_URL+"dailLogBatchApproval";
        if (jsonArray != null) {
            final StringRequest stringRequest = new StringRequest(Request.Method.POST, URL,
                    response -> {
                        try {
                            JSONObject object1 = new JSONObject(response);
                            if (object1.getString("status").equalsIgnoreCase("success")) {
                                snackbar = Snackbar.make(baseLayout,"Daily Log Rejected!", Snackbar.LENGTH_SHORT);
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                }
                                snackbar.show();
                                // As with approval, the list and selection are cleared and the
                                // screen reloads only after the snackbar is dismissed.
                                snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                                    @Override
                                    public void onDismissed(Snackbar transientBottomBar, int event) {
                                        list.clear();
                                        adapter.clearSelectedList();
                                        init();
                                        if (i == 1){
                                            selectedTxt.setVisibility(View.GONE);
                                        }else {
                                            selectedTxt2.setVisibility(View.GONE);
                                        }
                                    }
                                });

                            }else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout,"Could not submit request!", Snackbar.LENGTH_SHORT);
                                Log.e("Error",object1.getString("status"));
                                if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (JSONException e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            e.printStackTrace();
                            snackbar = Snackbar.make(baseLayout,"An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    },
                    error -> {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", error.toString());
                        snackbar = Snackbar.make(baseLayout,"Could not submit!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("jsonArray", jsonArray);
                    return params;
                }
            };
            stringRequest.setShouldCache(false);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    18000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
            queue.add(stringRequest);
        }
    }

    /**
     * Serializes each log into one object of the approval payload, in list order, so two selected
     * logs give an array of two objects. projectId, signOfEngineer (the username) and empId come
     * from the current project and user; the rest come from the log, with assetCode holding the
     * equipment id and nameOfOperator the operator id. approvalRemarks is always empty and status
     * is fixed at "2". On any exception the method returns null and the caller sends nothing; an
     * empty list yields "[]".
     */
    private String getJSONArray(ArrayList<DailyLog> list) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                DailyLog log = list.get(i);
                // Keys are written exactly as spelled here, including startTIme and
                // dialyLogBookId; renaming one changes the field names in the posted payload.
                jsonObject.put("projectId", projects.getProjectId());
                jsonObject.put("assetCode", log.getEquipmentId());
                jsonObject.put("date", log.getDate());
                jsonObject.put("activityDescId", log.getActivityId());
                jsonObject.put("startTIme", log.getStartTime());
                jsonObject.put("endTime", log.getEndTime());
                jsonObject.put("productionQty", log.getQuantity());
                jsonObject.put("uom", log.getUnit());
                jsonObject.put("productionLocation", log.getLocation());
                jsonObject.put("signOfEngineer", users.getUsername());
                jsonObject.put("nameOfOperator", log.getOperatorId());
                jsonObject.put("breakdown", log.getBreakDown());
                jsonObject.put("remarks", log.getRemarks());
                jsonObject.put("approverId", log.getAssignedToId());
                jsonObject.put("empId", users.getEmployee_id());
                jsonObject.put("dialyLogBookId",log.getId());
                jsonObject.put("approvalRemarks", "");
                jsonObject.put("status","2");
                jsonArray.put(jsonObject);
            }
            return jsonArray.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the same payload as getJSONArray, key for key, but sets status to "3" for rejection.
     * It returns null on any exception and "[]" for an empty list.
     */
    private String getJSONArray2(ArrayList<DailyLog> list) {
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < list.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                DailyLog log = list.get(i);
                jsonObject.put("projectId", projects.getProjectId());
                jsonObject.put("assetCode", log.getEquipmentId());
                jsonObject.put("date", log.getDate());
                jsonObject.put("activityDescId", log.getActivityId());
                jsonObject.put("startTIme", log.getStartTime());
                jsonObject.put("endTime", log.getEndTime());
                jsonObject.put("productionQty", log.getQuantity());
                jsonObject.put("uom", log.getUnit());
                jsonObject.put("productionLocation", log.getLocation());
                jsonObject.put("signOfEngineer", users.getUsername());
                jsonObject.put("nameOfOperator", log.getOperatorId());
                jsonObject.put("breakdown", log.getBreakDown());
                jsonObject.put("remarks", log.getRemarks());
                jsonObject.put("approverId", log.getAssignedToId());
                jsonObject.put("empId", users.getEmployee_id());
                jsonObject.put("dialyLogBookId",log.getId());
                jsonObject.put("approvalRemarks", "");
                // This status value is the only field that differs from the approval payload.
                jsonObject.put("status","3");
                jsonArray.put(jsonObject);
            }
            return jsonArray.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


}
