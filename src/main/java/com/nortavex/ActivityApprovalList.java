/*
 * Loads the activities a user can approve for one project, groups them by project leader, and
 * sends a batch approval for the activities picked in the list. onCreate reads the base URL, user,
 * project and permission from the launching intent and starts the first load at once.
 * getApprovalData turns each response record into an ActivityData and collects the distinct leader
 * names, then gives both lists to an ActivityLeaderAdapter. Tapping a leader row opens
 * ActivityApproval with only that leader's activities. The approve button takes the adapter's
 * selection and serializes it with getJSONArray and getSubContractor. It posts the result to
 * batchApproval and, after a successful reply, clears the selection and reloads the list.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Models.SubContractorApprovalModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared state: each load rebuilds activityList and activityLeaderList, and the row click listener
 * and getActivities read them. selectedList holds the adapter's selection from the approve click
 * until the request is answered. loadingDialog is shown at the start of each request and dismissed
 * in each handled outcome.
 */
public class ActivityApprovalList extends BaseActivity {
    Users users;
    Projects projects;
    Permission permission;
    /**
     * Holds every activity from the last load, in response order, including those with an empty
     * leader name. It is cleared in place on reload instead of being replaced.
     */
    ArrayList<ActivityData> activityList;
    /**
     * Holds distinct non-empty leader names in order of first appearance. The row click listener
     * takes row position i as index i into this list.
     */
    ArrayList<String> activityLeaderList;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Holds the adapter's current selection. It is read again at the start of batchUpdate and
     * cleared after a successful approval.
     */
    ArrayList<ActivityData> selectedList;
    CoordinatorLayout baseLayout;
    RecyclerView recyclerView;
    ActivityLeaderAdapter leaderAdapter;
    TextView errorTxt, selectedTxt;
    ImageView backBtn, legend, search;
    FloatingActionButton approveBtn;
    String BASE_URL;
    Webservice webservice;
    /**
     * A plain dialog used as a progress indicator, shared by the load request and the approval
     * request.
     */
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The inflated screen is inserted as the first child of the drawer layout inherited from
        // BaseActivity, not set with setContentView.
        View contentView = inflater.inflate(R.layout.activity_approval_list, null, false);
        tittleText.setText("Activity Aprroval");
        mDrawerLayout.addView(contentView, 0);

        // All four extras must be present. Without them BASE_URL, users and projects stay null,
        // and the first load fails while building its URL from projects and users.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL");
            users = (Users) bundle.getSerializable("users");
            projects = (Projects) bundle.getSerializable("projects");
            permission = (Permission) bundle.getSerializable("permission");
        }
        baseLayout = findViewById(R.id.activityApprovalList_baseLayout);
        errorTxt = findViewById(R.id.activityApprovalList_noActivityText);
        backBtn = findViewById(R.id.activityApprovalList_back_btn);
        approveBtn = findViewById(R.id.activityApprovalList_approveBtn);
        recyclerView = findViewById(R.id.activityApprovalList_recyclerView);
        selectedTxt = findViewById(R.id.activityApprovalList_selectedTxt);

        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background leaves only the loading layout's own content visible.
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        webservice = new Webservice(BASE_URL, projects, users, this);

        this.legend = findViewById(R.id.activityApprovalList_legend);
        this.legend.setOnClickListener((v) -> {

            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);

            View bottomSheetView = getLayoutInflater().inflate(R.layout.legend2_bottom_dialog, null);
            bottomSheetDialog.setContentView(bottomSheetView);
            bottomSheetDialog.show();
        });

        // onCreate already runs on the UI thread, so runOnUiThread runs this at once and the load
        // request is queued before the click listeners below are set.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getApprovalData();
            }
        });

        approveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // leaderAdapter is assigned only by a successful load that returned at least one
                // activity, the same branch that makes this button visible. batchUpdate reads the
                // selection again itself.
                selectedList = leaderAdapter.getSelectedList();
                System.out.println("No of activities selected::::::::" + selectedList.size());
                batchUpdate();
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
     * Fetches the activity list, rebuilds both lists and a new adapter, and switches between the
     * list and the "no activity" text. It runs once from onCreate and again after each successful
     * approval.
     */
    public void getApprovalData() {
        loadingDialog.show();
        activityLeaderList = new ArrayList<>();
        if (activityList != null) {
            activityList.clear();
        } else {
            activityList = new ArrayList<>();
        }

        // For example, project id 12 and employee id 345 give BASE_URL followed by
        // "SitePmActivityList?programid=12&userid=345". Neither value is URL-encoded.
        String url = BASE_URL + "SitePmActivityList?programid=" + projects.getProjectId() + "&userid=" + users.getEmployee_id();
        StringRequest stringRequest = new StringRequest(url, response -> {
            JSONObject responseObj = null;
            try {
                System.out.println(url);
                responseObj = new JSONObject(response);
                // Statuses are compared ignoring case. "success" fills the list, "Record Not
                // Found." shows the empty state without a snackbar, and any other status shows an
                // error snackbar plus the empty state.
                if (responseObj.getString("status").equalsIgnoreCase("success")) {
                    JSONArray array = responseObj.getJSONArray("sitePmActvityList");
                    System.out.println(array.length());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        ActivityData activityData = new ActivityData();
                        // ActionDescription, programgroup and the transformation key are read with
                        // getString, so a record without one throws. The catch below then reports
                        // the whole load as failed, even though activityList already holds the
                        // records parsed before it.
                        activityData.setActivityDesc(object.getString("ActionDescription"));
                        activityData.setStartDate(object.optString("startdate", ""));
                        activityData.setEndDate(object.optString("enddate", ""));
                        activityData.setProgramGroup(object.getString("programgroup"));
                        // The key is matched exactly as written, including its trailing space.
                        activityData.setTransName(object.getString("transformation "));
                        String leaderName = object.optString("projectleader", "");
                        activityData.setLeaderName(object.optString("projectleader", ""));
                        // The quantity fields default to "0" because getJSONArray later runs
                        // actual quantity, balance quantity and rate through Double.parseDouble. A
                        // missing field therefore counts as zero instead of failing the approval.
                        activityData.setPlannedquantity(object.optString("planqty", "0"));
                        activityData.setActualquantity(object.optString("actuaqty", "0"));
                        activityData.setStatusId(object.optString("actionstatusid", ""));
                        activityData.setSerialNo(object.optString("snoid", ""));
                        activityData.setLocation_id(object.optString("location_id", ""));
                        activityData.setElement_id(object.optString("element_id", ""));
                        activityData.setLayout_id(object.optString("layout_id", ""));
                        activityData.setStructure_id(object.optString("structure_id", ""));
                        activityData.setActivityId(object.optString("programactionid", ""));
                        activityData.setRate(object.optString("rate", "0"));
                        activityData.setLastUpdatedActual(object.optString("lastupdatedqty", "0"));
                        activityData.setApprovalStatus(object.optString("Approvalstatus", "0"));
                        activityData.setBalanceQty(object.optString("balanceqty", "0"));
                        activityData.setFollowupId(object.optString("followupid", "0"));
                        activityData.setMonthlyPlanQty(object.optString("monthlyPlanQty", "0"));
                        activityData.setDailyPlanQty(object.optString("dailyPlanQty", "0"));
                        activityData.setMonthlyExecuted(object.optString("monthlyExecuted", "0"));
                        activityData.setPlanTillDate(object.optString("planTillDate", "0"));
                        activityData.setRemarks(object.optString("remarks", ""));
                        activityData.setUnit(object.optString("unit", ""));
                        activityData.setTimeStamp(object.optString("updateDateStamp", ""));
                        activityData.setWbsCode(object.optString("wbscode", ""));
                        activityData.setLabourCount(object.optString("labourCount", ""));
                        activityData.setLabourManHours(object.optString("manHour", ""));
                        activityData.setDelayReason(object.optString("delayRegion", ""));
                        activityData.setDelayReason_name(object.optString("delayRegionName", ""));
                        activityData.setFilneName(object.optString("fileName", ""));
                        activityData.setFileUrl(object.optString("attachmentUrl", ""));
                        activityData.setFilePath(object.optString("file_path", ""));
                        activityData.setApprovalFollowUpId(object.optString("program_action_followup_id", ""));
                        activityData.setBackDateEntry(object.optString("back_date_entry", "0"));
                        activityData.setShift(object.optString("night_shift", "0"));

                        // A record's subcontractor entries are split across these two lists by
                        // index. Both are always set on the activity, empty when the record has no
                        // subcontractorDetails.
                        ArrayList<SubContractorApprovalModel> subContractorApprovalModels = new ArrayList<>();
                        ArrayList<SubContractorApprovalModel> subContractorApprovalModels2 = new ArrayList<>();

                        if (object.has("subContractorDetails")) {
                            JSONArray jsonArray = object.getJSONArray("subContractorDetails");

                            if (jsonArray != null && jsonArray.length() > 0) {

                                for (int j = 0; j < jsonArray.length(); j++) {

                                    JSONObject jsonObject = jsonArray.getJSONObject(j);

                                    // optString without a fallback returns an empty string for a
                                    // missing key, so each subcontractor field is non-null.
                                    String fld_qty = jsonObject.optString("fld_qty");

                                    String subcontractorname = jsonObject.optString("subcontractorname");

                                    String fld_remark = jsonObject.optString("fld_remark");

                                    String fld_created_by = jsonObject.optString("fld_created_by");


                                    String subcontractor_type = jsonObject.optString("subcontractor_type");

                                    String fld_workmen_count = jsonObject.optString("fld_workmen_count");

                                    String subcontractorid = jsonObject.optString("subcontractorid");

                                    String fld_workmen_hrs = jsonObject.optString("fld_workmen_hrs");

                                    String fld_program_id = jsonObject.optString("fld_program_id");

                                    String createdbyname = jsonObject.optString("createdbyname");

                                    SubContractorApprovalModel subContractorApprovalModel = new SubContractorApprovalModel();
                                    subContractorApprovalModel.setQty(fld_qty);
                                    subContractorApprovalModel.setSubcontractorname(subcontractorname);
                                    subContractorApprovalModel.setRemark(fld_remark);
                                    subContractorApprovalModel.setCreated_By(fld_created_by);


                                    subContractorApprovalModel.setSubcontractor_type(subcontractor_type);
                                    subContractorApprovalModel.setWorkmen_count(fld_workmen_count);
                                    subContractorApprovalModel.setSubcontractorid(subcontractorid);
                                    subContractorApprovalModel.setWorkmen_hrs(fld_workmen_hrs);
                                    subContractorApprovalModel.setProgram_id(fld_program_id);
                                    subContractorApprovalModel.setCreatedbyname(createdbyname);


                                    // the first four entries go to the first list, the rest to the second
                                    if (j <= 3) {
                                        subContractorApprovalModels.add(subContractorApprovalModel);
                                    } else {
                                        subContractorApprovalModels2.add(subContractorApprovalModel);
                                    }

                                }

                            }

                        }
                        // getSubContractor adds the first list and then the second, so the
                        // approval request lists subcontractors in the same order as the response.
                        // For example, six entries split into indexes 0 to 3 and 4 to 5, and they
                        // are sent back as 0 to 5.
                        activityData.setContractorApprovalModelArrayList2(subContractorApprovalModels2);
                        activityData.setSubContractorApprovalModelArrayList(subContractorApprovalModels);


                        activityList.add(activityData);
                        // Duplicates are found with exact, case-sensitive equality. Activities
                        // with an empty leader name stay in activityList but get no row.
                        if (!leaderName.equalsIgnoreCase("") && !activityLeaderList.contains(leaderName)) {
                            activityLeaderList.add(leaderName);
                        }
                    }
                    System.out.println("Number of leaders:::::::" + activityLeaderList.size());
                    System.out.println("Number of activities:::::::::" + activityList.size());
                    if (activityList.size() > 0) {
                        // A new layout manager and adapter are built on every successful load, so
                        // the previous adapter and its selection are dropped.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        recyclerView.setHasFixedSize(true);
                        leaderAdapter = new ActivityLeaderAdapter(getApplicationContext(), activityLeaderList, activityList, onClickListener, 0, selectedTxt);
                        leaderAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(leaderAdapter);
                        approveBtn.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);
                        errorTxt.setVisibility(View.GONE);
                    } else {
                        // A successful status with an empty array is shown the same way as "Record
                        // Not Found.".
                        approveBtn.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                        errorTxt.setVisibility(View.VISIBLE);
                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);
                } else if (responseObj.getString("status").equalsIgnoreCase("Record Not Found.")) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    approveBtn.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    errorTxt.setVisibility(View.VISIBLE);
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error loading content!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    approveBtn.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.GONE);
                    errorTxt.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                Snackbar snackbar = Snackbar.make(baseLayout, "Error loading content!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
                approveBtn.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                errorTxt.setVisibility(View.VISIBLE);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());
                Snackbar snackbar = Snackbar.make(baseLayout, "Error loading content!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
                recyclerView.setVisibility(View.GONE);
                errorTxt.setVisibility(View.VISIBLE);
            }
        });

        // Allows 180000 ms, three minutes, per attempt with Volley's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created on every call instead of one shared queue being reused.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * Opens the approval screen for one leader. Each clicked row view must carry its ViewHolder as
     * its tag, and the holder's adapter position is used directly as an index into
     * activityLeaderList.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int rowPos = holder.getAdapterPosition();
            String leaderName = activityLeaderList.get(rowPos);
            // Only the activities whose leader matches the tapped name are passed on, together
            // with the same project, user, permission and URL extras that onCreate here expects.
            ArrayList<ActivityData> activityDataList = getActivities(leaderName);
            Intent intent = new Intent(getApplicationContext(), ActivityApproval.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("activityList", activityDataList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * Posts the selected activities to batchApproval as one form parameter. An empty selection
     * still produces a request whose activityList array is empty.
     */
    private void batchUpdate() {
        loadingDialog.show();
        selectedList = leaderAdapter.getSelectedList();
        // The body is built before the request is created. If building it fails, activityDetails
        // is null, an error snackbar is shown and no request goes out.
        String activityDetails = getJSONArray();
        if (activityDetails == null) {
            dismissDialog.dismissProgressDialog(loadingDialog);
            return;
        }
        // BASE_URL must end with whatever separator the endpoint path needs, since the two strings
        // are joined directly.
        String BATCH_URL = BASE_URL + "batchApproval";
        StringRequest stringRequest = new StringRequest(
                Request.Method.POST, BATCH_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println("BATCH_URL" + BATCH_URL);
                            JSONObject responseObj = new JSONObject(response);
                            // Both checks must pass. getString turns a numeric code into its text,
                            // so a code of 200 sent as a number also matches "200".
                            if (responseObj.getString("status").equalsIgnoreCase("success")
                                    && responseObj.getString("code").equalsIgnoreCase("200")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "Activities Approved!", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                }
                                snackbar.show();
                                // The reload waits until the success snackbar is dismissed. The
                                // selection label, selectedList and the adapter's selection are
                                // cleared before getApprovalData builds a fresh adapter.
                                snackbar.addCallback(new Snackbar.Callback() {
                                    @Override
                                    public void onDismissed(Snackbar snackbar, int event) {
                                        selectedTxt.setVisibility(View.GONE);
                                        selectedList.clear();
                                        leaderAdapter.clearSelected();
                                        getApprovalData();
                                    }
                                });
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "Activities not Approved!", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VolleyError", error.toString());
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to server!", Snackbar.LENGTH_SHORT);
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
                System.out.println("UPDATE PARAMS:::::::" + params);
                return params;
            }
        };
        stringRequest.setShouldCache(false);
        // Allows 18000 ms with zero retries, so a timed-out approval is reported as a connection
        // error rather than being sent again automatically.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Serializes an activity's subcontractor entries as a JSON array of objects with actual_qty,
     * labour_count, remarks and vendor_id. It returns "[]" when both lists are null or empty.
     */
    private String getSubContractor(ActivityData data) {
        JSONArray array = new JSONArray();

        // A null list is skipped rather than treated as an error. Entries loaded by
        // getApprovalData always have both lists set.
        ArrayList<SubContractorApprovalModel> subcontAlist = data.getSubContractorApprovalModelArrayList();
        if (subcontAlist != null) {
            for (SubContractorApprovalModel subContractorApprovalModel : subcontAlist) {
                JSONObject subContractorObj = new JSONObject();
                String labourCount = subContractorApprovalModel.getWorkmen_count();
                String actualAmount = subContractorApprovalModel.getQty();
                String remark = subContractorApprovalModel.getRemark();
                try {
                    subContractorObj.put("actual_qty", actualAmount);
                    subContractorObj.put("labour_count", labourCount);
                    subContractorObj.put("remarks", remark);
                    subContractorObj.put("vendor_id", subContractorApprovalModel.getSubcontractorid());

                    array.put(subContractorObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        ArrayList<SubContractorApprovalModel> subcontAlist2 = data.getContractorApprovalModelArrayList2();
        if (subcontAlist2 != null) {
            for (SubContractorApprovalModel subContractorApprovalModel : subcontAlist2) {
                JSONObject subContractorObj = new JSONObject();
                String labourCount = subContractorApprovalModel.getWorkmen_count();
                String actualAmount = subContractorApprovalModel.getQty();
                String remark = subContractorApprovalModel.getRemark();
                try {
                    subContractorObj.put("actual_qty", actualAmount);
                    subContractorObj.put("labour_count", labourCount);
                    subContractorObj.put("remarks", remark);
                    subContractorObj.put("vendor_id", subContractorApprovalModel.getSubcontractorid());

                    array.put(subContractorObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return array.toString();
    }

    /**
     * Despite its name, returns the text of a JSON object whose activityList array has one entry
     * per selected activity. It returns null after showing a snackbar if any entry cannot be
     * built.
     */
    private String getJSONArray() {
        try {
            JSONObject paramObject = new JSONObject();
            JSONArray array = new JSONArray();
            for (ActivityData data : selectedList) {
                JSONObject object = new JSONObject();

                String subConArr = getSubContractor(data);

                // Each entry repeats the project id and employee id, so every activity is
                // self-contained on the server side.
                object.put("pid", projects.getProjectId());
                object.put("snoid", data.getSerialNo());
                object.put("remarks", data.getRemarks());
                // The subcontractor array is stored as JSON text inside a string field, not as a
                // nested array, so the receiver must parse it a second time.
                object.put("subconarray", subConArr.toString());
                object.put("layout_id", data.getLayout_id());
                object.put("structure_id", data.getStructure_id());
                object.put("location_id", data.getLocation_id());
                object.put("element_id", data.getElement_id());
                object.put("actionstatusid", data.getStatusId());
                object.put("actqty", data.getActualquantity());
                object.put("balqty", data.getBalanceQty());

                // Amounts are quantity times rate. For example, actual quantity "12.5", balance
                // quantity "7.5" and rate "40" give actamount 500.0 and balamount 300.0. A
                // non-numeric value such as an empty string throws NumberFormatException, which
                // the catch below turns into the null return.
                double actualAmount = Double.parseDouble(data.getActualquantity()) * Double.parseDouble(data.getRate());
                double balanceAmount = Double.parseDouble(data.getBalanceQty()) * Double.parseDouble(data.getRate());

                object.put("actamount", actualAmount);
                object.put("balamount", balanceAmount);
                object.put("programactionid", data.getActivityId());
                object.put("empid", users.getEmployee_id());
                object.put("followupid", data.getFollowupId());

                object.put("labourCount", data.getLabourCount());
                object.put("manHours", data.getLabourManHours());
                object.put("delayReason", data.getDelayReason());
                object.put("sitepmactualqty", data.getLastUpdatedActual());

                // Every activity in the batch is sent with the same fixed approval status text.
                object.put("approvalstatus", "level 2");
                object.put("program_action_followup_id", data.getApprovalFollowUpId());

                object.put("filePath", data.getFilePath());
                object.put("fileName", data.getFilneName());

                array.put(object);
            }
            // The outer object has only the activityList key, and its text becomes the
            // activityDetails form value.
            paramObject.put("activityList", array);
            System.out.println("approved list JSON" + paramObject.toString());
            return paramObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            Snackbar snackbar = Snackbar.make(baseLayout, "Error in Updating Activities", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }
        // Reached only after the catch above. The caller checks for null and sends nothing.
        return null;
    }

    /**
     * Returns a new list of activities whose leader name equals mName ignoring case. For example,
     * "ravi" matches records stored as "Ravi" or "RAVI". An unmatched name gives an empty list.
     */
    private ArrayList<ActivityData> getActivities(String mName) {
        ArrayList<ActivityData> dataArrayList = new ArrayList<>();
        for (ActivityData data : activityList) {
            if (data.getLeaderName().equalsIgnoreCase(mName)) {
                dataArrayList.add(data);
            }
        }
        return dataArrayList;
    }
}
