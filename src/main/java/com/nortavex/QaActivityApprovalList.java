/*
 * Loads the activities awaiting QA approval for one project and user, groups them by project
 * leader in a list, and sends the activities picked in that list back for batch approval. onCreate
 * reads the session objects from the launching intent, wires the views and calls getApprovalData.
 * That method's GET response fills activityList and the distinct leader names, and an
 * ActivityLeaderAdapter is then built over both. Tapping a leader row passes that leader's
 * activities, filtered by getActivities, to QaActivityApproval. The approve button takes the
 * adapter's selected activities, serialises them through getJSONArray and getSubContractor, and
 * POSTs them; on success the selection is cleared and the list is reloaded.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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
 * Holds the loaded data in fields shared by the network callbacks, the row click listener and the
 * batch approval. Volley delivers responses on the main thread, so these callbacks always see
 * whatever the latest load left in the fields.
 */
public class QaActivityApprovalList extends AppCompatActivity {

    /**
     * Server root that every endpoint name is appended to. It and the three session objects below
     * stay null when the intent carries no extras, and getApprovalData dereferences projects and
     * users without a check.
     */
    String BASE_URL ;
    Users users;
    Permission permission;
    Projects projects;
    /**
     * One loading dialog is shared by the load and the batch update. Each request shows it at its
     * start, and every outcome path hands it to dismissDialog.dismissProgressDialog, including the
     * early return in batchUpdate.
     */
    Dialog loadingDialog;

    CoordinatorLayout baseLayout;
    ImageView backBtn,search;
    ImageView legend;

    FloatingActionButton approveBtn;
    RecyclerView recyclerView;
    TextView selectedTxt,errorTxt;
    /**
     * Rebuilt on every non-empty load. The approve button reads the current selection from it, and
     * the load paths make the button visible only in the branch that creates the adapter.
     */
    ActivityLeaderAdapter leaderAdapter;

    /**
     * activityList holds every activity from the last load and is emptied in place on reload.
     * selectedList is refilled from the adapter before each batch update.
     */
    ArrayList<ActivityData> activityList,selectedList;
    /**
     * Distinct non-empty leader names in first-seen order. The click listener uses a row's adapter
     * position as an index into this list, so its order has to match the adapter's rows.
     */
    ArrayList<String> activityLeaderList;

    Webservice webservice;
    DismissDialog dismissDialog = new DismissDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_approval_list);

        // The caller is expected to pass BASE_URL and the three serialised session objects.
        // Without them, the first load fails when it reads projects and users.
        Bundle extras = getIntent().getExtras();
        if( extras != null ){
            BASE_URL = extras.getString("BASE_URL");
            users = (Users)extras.getSerializable("users");
            projects = (Projects)extras.getSerializable("projects");
            permission = (Permission)extras.getSerializable("permission");
        }

        baseLayout = findViewById(R.id.qaActivityApprovalList_baseLayout);
        errorTxt = findViewById(R.id.qaActivityApprovalList_noActivityText);
        backBtn = findViewById(R.id.qaActivityApprovalList_back_btn);
        search = findViewById(R.id.qaActivityApprovalList_search_btn);
        approveBtn = findViewById(R.id.qaActivityApprovalList_approveBtn);
        recyclerView = findViewById(R.id.qaActivityApprovalList_recyclerView);
        selectedTxt = findViewById(R.id.qaActivityApprovalList_selectedTxt);

        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // The transparent window background lets only the custom loading layout show, without the
        // default dialog frame.
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        legend = findViewById(R.id.qaActivityApprovalList_legend);

        // The legend is static content, inflated into a new bottom sheet on each tap.
        legend.setOnClickListener(view -> {
            BottomSheetDialog dialog = new BottomSheetDialog(this);
            dialog.setContentView(getLayoutInflater().inflate(R.layout.legend2_bottom_dialog,null));
            dialog.show();
        });

        webservice = new Webservice(BASE_URL,projects,users,this);
        // Fires the first load right away. The list, the adapter and therefore the approve button
        // become usable only once its response arrives.
        getApprovalData();
        //Batch update on clicking approve button
        approveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedList = leaderAdapter.getSelectedList();
                batchUpdate();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //Getting QA activity list for approving
    public void getApprovalData() {
        if( loadingDialog != null ) {
            loadingDialog.show();
        }

        // The leader list is replaced on each load, so leaders from an earlier load vanish.
        // activityList is instead cleared in place, so the same list object is reused across
        // reloads.
        activityLeaderList = new ArrayList<>();

        if (activityList != null) {
            activityList.clear();
        }
        else {
            activityList = new ArrayList<>();
        }

        // The query carries the project id and the employee id. For example, project 7 and
        // employee 42 give the suffix QaActivityList?programid=7&userid=42.
        String APPROVAL_URL = BASE_URL + "QaActivityList?programid=" + projects.getProjectId() +"&userid"+"=" + users.getEmployee_id();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, APPROVAL_URL,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            // getString throws JSONException when status is missing, which lands
                            // in the catch below. Any other status value, compared without case,
                            // takes the empty-state branch further down.
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                //success
                                JSONArray jsonArray = jsonObject.getJSONArray("sitePmActvityList");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // The outer response object is no longer needed after this
                                    // point, so jsonObject is reused for the current array
                                    // element.
                                    jsonObject = jsonArray.getJSONObject(i);
                                    //Writing all response values in ActivityData
                                    ActivityData activityData = new ActivityData();

                                    // Subcontractor rows are split by index: j from 0 to 3 goes to
                                    // the first list, and j of 4 and up goes to the second. For
                                    // example, six entries give four and two. getSubContractor
                                    // later writes the first list and then the second, so the
                                    // server's order survives the round trip.
                                    ArrayList<SubContractorApprovalModel> subContractorApprovalModelArrayList = new ArrayList<>();
                                    ArrayList<SubContractorApprovalModel> subContractorApprovalModelArrayList2 = new ArrayList<>();
                                    // A missing or empty subcontractorDetails leaves both lists
                                    // empty rather than null.
                                    if (jsonObject.has("subContractorDetails")) {
                                        JSONArray      subContractorArray = jsonObject.getJSONArray("subContractorDetails");

                                        if (subContractorArray != null && subContractorArray.length() > 0) {
                                            for (int j=0; j<subContractorArray.length(); j++) {
                                                JSONObject jsonObject1 = subContractorArray.getJSONObject(j);
                                                // optString without a default yields an empty string
                                                // for an absent field, so no model field is null
                                                // after this block.
                                                String qty = jsonObject1.optString("fld_qty");
                                                String subcontractorname = jsonObject1.optString("subcontractorname");
                                                String remark = jsonObject1.optString("fld_remark");
                                                String fld_created_by = jsonObject1.optString("fld_created_by");
                                                String subcontractor_type = jsonObject1.optString("subcontractor_type");
                                                String fld_workmen_count = jsonObject1.optString("fld_workmen_count");
                                                String subcontractorid = jsonObject1.optString("subcontractorid");
                                                String fld_workmen_hrs = jsonObject1.optString("fld_workmen_hrs");
                                                String fld_program_id = jsonObject1.optString("fld_program_id");
                                                String createdbyname = jsonObject1.optString("createdbyname");
                                                SubContractorApprovalModel subContractorApprovalModel = new SubContractorApprovalModel();

                                                subContractorApprovalModel.setQty(qty);
                                                subContractorApprovalModel.setSubcontractorname(subcontractorname);
                                                subContractorApprovalModel.setRemark(remark);
                                                subContractorApprovalModel.setCreated_By(fld_created_by);
                                                subContractorApprovalModel.setSubcontractor_type(subcontractor_type);
                                                subContractorApprovalModel.setWorkmen_count(fld_workmen_count);
                                                subContractorApprovalModel.setSubcontractorid(subcontractorid);
                                                subContractorApprovalModel.setWorkmen_hrs(fld_workmen_hrs);
                                                subContractorApprovalModel.setProgram_id(fld_program_id);
                                                subContractorApprovalModel.setCreatedbyname(createdbyname);

                                                if (j<=3) {
                                                    subContractorApprovalModelArrayList.add(subContractorApprovalModel);
                                                }else{
                                                    subContractorApprovalModelArrayList2.add(subContractorApprovalModel);
                                                }

                                            }
                                        }
                                    }

                                    activityData.setContractorApprovalModelArrayList2(subContractorApprovalModelArrayList2);
                                    activityData.setSubContractorApprovalModelArrayList(subContractorApprovalModelArrayList);
                                    // ActionDescription, programgroup and the transformation key
                                    // as written are read with getString. If any of them is
                                    // missing, the whole parse aborts through the catch, while
                                    // every other field falls back to a default.
                                    activityData.setActivityDesc(jsonObject.getString("ActionDescription"));
                                    activityData.setStartDate(jsonObject.optString("startdate", ""));
                                    activityData.setEndDate(jsonObject.optString("enddate", ""));

                                    activityData.setStructure_id(jsonObject.optString("structure_id",""));
                                    activityData.setLayout_id(jsonObject.optString("layout_id",""));
                                    activityData.setLocation_id(jsonObject.optString("location_id",""));
                                    activityData.setElement_id(jsonObject.optString("element_id",""));

                                    activityData.setProgramGroup(jsonObject.getString("programgroup"));
                                    activityData.setTransName(jsonObject.getString("transformation "));

                                    activityData.setLeaderName(jsonObject.optString("projectleader",""));
                                    // The leader is read a second time for the grouping below,
                                    // with the same empty default as the model's leader name.
                                    String leader = jsonObject.optString("projectleader","");
                                    // The "0" defaults on quantities and rate let
                                    // Double.parseDouble in getJSONArray succeed when a field is
                                    // absent. A value that is present but empty or non-numeric
                                    // still fails there.
                                    activityData.setPlannedquantity(jsonObject.optString("planqty","0"));

                                    activityData.setActualquantity(jsonObject.optString("actuaqty","0"));

                                    activityData.setStatusId(jsonObject.optString("actionstatusid",""));
                                    activityData.setSerialNo(jsonObject.optString("snoid",""));
                                    activityData.setActivityId(jsonObject.optString("programactionid",""));
                                    activityData.setRate(jsonObject.optString("rate","0"));
                                    activityData.setLastUpdatedActual(jsonObject.optString("sitepmupdatedqty","0"));
                                    activityData.setApprovalStatus(jsonObject.optString("Approvalstatus","0"));
                                    activityData.setBalanceQty(jsonObject.optString("balanceqty","0"));
                                    activityData.setFollowupId(jsonObject.optString("followupid","0"));
                                    activityData.setMonthlyPlanQty(jsonObject.optString("monthlyPlanQty","0"));
                                    activityData.setDailyPlanQty(jsonObject.optString("dailyPlanQty","0"));
                                    activityData.setMonthlyExecuted(jsonObject.optString("monthlyExecuted","0"));
                                    activityData.setPlanTillDate(jsonObject.optString("planTillDate","0"));
                                    activityData.setRemarks(jsonObject.optString("remarks",""));
                                    activityData.setUnit(jsonObject.optString("unit",""));
                                    activityData.setTimeStamp(jsonObject.optString("updateDateStamp",""));
                                    activityData.setWbsCode(jsonObject.optString("wbscode",""));
                                    activityData.setLabourCount(jsonObject.optString("labourCount",""));
                                    activityData.setLabourManHours(jsonObject.optString("manHour",""));
                                    activityData.setDelayReason(jsonObject.optString("delayRegion",""));

                                    activityData.setFilneName(jsonObject.optString("fileName",""));
                                    activityData.setDelayReason_name(jsonObject.optString("delayRegionName",""));
                                    activityData.setFileUrl(jsonObject.optString("attachmentUrl",""));
                                    activityData.setFilePath(jsonObject.optString("file_path",""));
                                    activityData.setApprovalFollowUpId(jsonObject.optString("program_action_followup_id",""));
                                    activityData.setBackDateEntry(jsonObject.optString("back_date_entry",""));
                                    activityData.setRemarks(jsonObject.optString("remarks",""));
                                    activityData.setShift(jsonObject.optString("night_shift","0"));

                                    // Activities with an empty leader are still added here, but no
                                    // leader row is created for them, so the click listener can
                                    // never open them.
                                    activityList.add(activityData);

                                    // Deduplication uses an exact contains check, so each
                                    // non-empty name gets one row, in the order it first appears.
                                    if (!leader.equalsIgnoreCase("")) {
                                        if (!activityLeaderList.contains(leader))
                                            activityLeaderList.add(leader);
                                    }
                                }


                                if (activityList.size() > 0) {
                                    //Recycler layoutManager with Adapter
                                    recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                    recyclerView.setHasFixedSize(true);

                                    // A new adapter replaces the earlier one on every non-empty
                                    // load. It receives the leader rows, all activities, the row
                                    // click listener and selectedTxt.
                                    leaderAdapter = new ActivityLeaderAdapter(getApplicationContext(), activityLeaderList, activityList, onClickListener, 1, selectedTxt);
                                    leaderAdapter.notifyDataSetChanged();
                                    recyclerView.setAdapter(leaderAdapter);
                                    approveBtn.setVisibility(View.VISIBLE);
                                } else {
                                    // An empty success hides the list and the approve button and
                                    // shows the no-activity text.
                                    recyclerView.setVisibility(View.GONE);
                                    errorTxt.setVisibility(View.VISIBLE);
                                    approveBtn.setVisibility(View.GONE);
                                }
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            } else {
                                // A non-success status is handled like an empty list, and no
                                // snackbar is shown.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                recyclerView.setVisibility(View.GONE);
                                approveBtn.setVisibility(View.GONE);
                                errorTxt.setVisibility(View.VISIBLE);
                            }

                        } catch (JSONException e) {

                            // Parse failures show a short snackbar and the same empty state. The
                            // colour is applied only on API 23 and up because Context.getColor
                            // needs it.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            e.printStackTrace();
                            Snackbar snackbar = Snackbar.make(baseLayout,"Error loading content!",Snackbar.LENGTH_SHORT);
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            snackbar.show();

                            recyclerView.setVisibility(View.GONE);
                            approveBtn.setVisibility(View.GONE);
                            errorTxt.setVisibility(View.VISIBLE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Network or HTTP failures show an indefinite snackbar, so the message
                        // stays until it is dismissed. The list and the approve button are hidden.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError",error.toString());
                        Snackbar snackbar = Snackbar.make(baseLayout,"Error loading content!",Snackbar.LENGTH_INDEFINITE);
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                            snackbar.setActionTextColor(getColor(R.color.textWhite));
                        snackbar.show();

                        recyclerView.setVisibility(View.GONE);
                        approveBtn.setVisibility(View.GONE);
                        errorTxt.setVisibility(View.VISIBLE);
                    }
                });
        // Each attempt waits up to 180000 ms, with one retry. With a backoff multiplier of 1.0,
        // DefaultRetryPolicy raises the timeout by its own size, so the retry waits 180000 +
        // 180000 × 1.0 = 360000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                1.0f));
        // A new queue is created for this request, and the request runs asynchronously. The
        // queue's cache is cleared right after the request is added.
        RequestQueue requestQueue =  Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    //Opens the approval screen with the clicked leader's activities
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            //On clicking item, obtain the position of that item
            RecyclerView.ViewHolder viewHolder= (RecyclerView.ViewHolder) v.getTag();
            int position=viewHolder.getAdapterPosition();
            String leader = activityLeaderList.get(position);
            // Only the tapped leader's activities are passed on. The bundle can only be written if
            // ActivityData is serialisable, because the list goes in through putSerializable.
            ArrayList<ActivityData> activityList2 = getActivities(leader);

            Intent intent = new Intent(getApplicationContext(), QaActivityApproval.class);
            Bundle bundle = new Bundle();

            // The detail screen gets the same four extras this activity was started with, with the
            // filtered list taking the place of the full one.
            bundle.putSerializable("projects",  projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("activityList",activityList2);
            bundle.putString("BASE_URL",BASE_URL);

            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    //getting selected list from leaderAdapter for updating
    private void batchUpdate() {
        if (loadingDialog !=null ) {
            loadingDialog.show();
        }

        // The adapter's selection is read again here, so the JSON reflects what is checked at the
        // moment the request is built.
        selectedList = leaderAdapter.getSelectedList();
        // This is null when building the JSON failed; an error snackbar is shown and no request
        // goes out.
        String activityDetails = getJSONArray();
        // A null result means getJSONArray already showed its error snackbar. The dialog is closed
        // here and no request goes out.
        if (activityDetails == null) {
            dismissDialog.dismissProgressDialog(loadingDialog);
            return;
        }

        String BATCH_URL = BASE_URL + "qaBatchApproval";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, BATCH_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);

                            //success
                            if (jsonObject.getString("status").equalsIgnoreCase("success") &&
                                    jsonObject.getString("code").equalsIgnoreCase("200")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);

                                Snackbar snackbar = Snackbar.make(baseLayout,"Activities Approved!",Snackbar.LENGTH_SHORT);
                                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                                    snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                snackbar.show();
                                // The reset runs only after the success snackbar is dismissed, so
                                // the confirmation is seen before the list reloads. The reload
                                // then builds a new adapter from fresh data.
                                snackbar.addCallback(new Snackbar.Callback() {
                                    @Override
                                    public void onDismissed(Snackbar snackbar, int event) {
                                        selectedTxt.setVisibility(View.GONE);
                                        // The selection is cleared in both places before
                                        // reloading, so a later approve tap does not resend these
                                        // activities.
                                        selectedList.clear();
                                        leaderAdapter.clearSelected();
                                        getApprovalData();
                                    }
                                });
                            }
                            //failure
                            else{
                                // A rejected batch leaves the selection and the list as they are,
                                // so the user can tap approve again.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout,"Activities not Approved!",Snackbar.LENGTH_SHORT);
                                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout,"An error occurred!",Snackbar.LENGTH_SHORT);
                            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            snackbar.show();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network failure also keeps the selection intact. Only a snackbar
                        // reports the failure.
                        Log.e("VolleyError",error.toString());
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout,"Could not connect to server!",Snackbar.LENGTH_SHORT);
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        snackbar.show();
                    }
                }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // activityDetails is captured from the enclosing method, so the body carries the
                // JSON built before the request was created. Volley form-encodes this map as the
                // POST body.
                Map<String,String> map = new HashMap<String,String>();

                map.put("activityDetails",activityDetails);

                // Prints the whole form map, including every selected activity, to standard output
                // each time the body is built.
                System.out.println("UPDATE PARAMS::"+map.toString());

                return map;
            }
        };
        // Caching is off. The policy allows a single 18000 ms attempt with no retry, so a slow
        // approval is reported as a failure instead of being posted a second time.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(18000,
                0,
                1.0f));
        // This request uses the activity context, while getApprovalData builds its queue from the
        // application context.
        RequestQueue requestQueue =  Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    //Detailed information about contractors in JSON format
    private String getSubContractor(ActivityData activityData) {
        // All subcontractors of one activity go into one array, each as an object with actual_qty,
        // labour_count, remarks and vendor_id. When both lists are null or empty, the result is
        // the text [].
        JSONArray jsonArray = new JSONArray();

        ArrayList<SubContractorApprovalModel> subcontractorL1 = activityData.getSubContractorApprovalModelArrayList();
        if (subcontractorL1 !=null) {
            for (SubContractorApprovalModel subContractorApprovalModel : subcontractorL1) {

                JSONObject jsonObject = new JSONObject();

                String labour = subContractorApprovalModel.getWorkmen_count();
                String actualQty = subContractorApprovalModel.getQty();
                String remark  = subContractorApprovalModel.getRemark();

                // A failing put skips only this entry, and the remaining subcontractors are still
                // written.
                try {
                    jsonObject.put("actual_qty",actualQty);
                    jsonObject.put("labour_count",labour);
                    jsonObject.put("remarks",remark);
                    jsonObject.put("vendor_id",subContractorApprovalModel.getSubcontractorid());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // The second list holds the entries from index 4 onward, so it is appended after the first
        // to keep the loaded order.
        ArrayList<SubContractorApprovalModel> subcontractorL2  = activityData.getContractorApprovalModelArrayList2();
        if (subcontractorL2 !=null) {
            for (SubContractorApprovalModel subContractorApprovalModel : subcontractorL2) {

                JSONObject jsonObject = new JSONObject();

                String labour = subContractorApprovalModel.getWorkmen_count();
                String actualQty = subContractorApprovalModel.getQty();
                String remark  = subContractorApprovalModel.getRemark();

                try {
                    jsonObject.put("actual_qty",actualQty);
                    jsonObject.put("labour_count",labour);
                    jsonObject.put("remarks",remark);
                    jsonObject.put("vendor_id",subContractorApprovalModel.getSubcontractorid());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }
        }

        // The array is returned as text, so getJSONArray stores it as a string value under
        // subconarray rather than as a nested JSON array.
        return jsonArray.toString();
    }

    //Builds the selected activities as JSON for the batch approval
    private String getJSONArray() {

        // Any exception, including NumberFormatException from the amount parsing, aborts the whole
        // batch. The snackbar below is shown and null is returned, which batchUpdate treats as
        // nothing to send.
        try {
            JSONObject parentObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();

            // An empty selection still produces a valid payload of an object whose activityList is
            // an empty array, and batchUpdate posts it.
            for (ActivityData module : selectedList) {
                JSONObject jsonObject = new JSONObject();

                //getting subcontractors details in JSON format
                String subcontractorArry = getSubContractor(module);

                //seting all values in to JSONObject
                jsonObject.put("pid",projects.getProjectId());
                jsonObject.put("snoid",module.getSerialNo());
                jsonObject.put("remarks",module.getRemarks());
                jsonObject.put("actionstatusid",module.getStatusId());
                jsonObject.put("actqty", module.getActualquantity());
                jsonObject.put("balqty",module.getBalanceQty());

                // Each amount is a quantity times the rate, parsed as doubles. For example, actual
                // 12.5 at rate 40 gives actamount 500.0, and balance 7.5 gives balamount 300.0. An
                // empty or non-numeric string throws here.
                double actamount = Double.parseDouble(module.getActualquantity())*Double.parseDouble(module.getRate());
                double amountonbal = Double.parseDouble(module.getBalanceQty())*Double.parseDouble(module.getRate());

                jsonObject.put("actamount",actamount);
                jsonObject.put("balamount",amountonbal);
                jsonObject.put("programactionid",module.getActivityId());
                jsonObject.put("empid",users.getEmployee_id());

                jsonObject.put("layout_id",module.getLayout_id());
                jsonObject.put("structure_id",module.getStructure_id());
                jsonObject.put("location_id",module.getLocation_id());
                jsonObject.put("element_id",module.getElement_id());
                jsonObject.put("subconarray",subcontractorArry);

                jsonObject.put("followupid",module.getFollowupId());
                jsonObject.put("labourCount",module.getLabourCount());
                jsonObject.put("manHours",module.getLabourManHours());
                jsonObject.put("delayReason",module.getDelayReason());
                // sitepmactualqty carries the quantity read from sitepmupdatedqty at load time.
                // approvalstatus is the fixed text "level 3" for every entry.
                jsonObject.put("sitepmactualqty",module.getLastUpdatedActual());
                jsonObject.put("approvalstatus","level 3");
                jsonObject.put("program_action_followup_id",module.getApprovalFollowUpId());

                jsonArray.put(jsonObject);
            }

            // The array is wrapped in an object under activityList, and that whole object becomes
            // the single activityDetails form field.
            parentObject.put("activityList",jsonArray);

            return parentObject.toString();
        }
        catch (Exception e) {
            e.printStackTrace();
            Snackbar snackbar = Snackbar.make(baseLayout, "Error in Updating Activities", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            snackbar.show();

            return null;
        }
    }

    //separating selected leader activities from all activities
    private ArrayList<ActivityData> getActivities(String leader) {

        // Leader names are matched ignoring case, and the result keeps activityList's order. A
        // leader with no activities yields an empty list rather than null.
        ArrayList<ActivityData> activityList2 = new ArrayList<>();
        for (ActivityData activityData : activityList) {
            // getLeaderName is not null for loaded activities, because it was set from optString
            // with an empty default.
            if(activityData.getLeaderName().equalsIgnoreCase(leader)){
                activityList2.add(activityData);
            }
        }
        return activityList2;
    }
}
