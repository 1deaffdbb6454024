/*
 * Loads one employee's audit records from a server page by page, shows them in a list and opens
 * SystemAuditFollowupActivity for a tapped row. onResume resets the list, the adapter and the
 * paging counters, then calls getdata. The scroll listener calls getdata again with offset moved
 * on by limit once the last row is on screen, and the inFlight flag holds back that next request
 * until the current one has answered. Each successful response is parsed into SystemAuditModel
 * objects and appended to systemAuditModelList, the list that both the adapter and onClickListener
 * read by position. Values passed to the constructor survive recreation through
 * onSaveInstanceState and onCreate.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.SystemLayerAuditAdapter;
import com.nortavex.Adapter.ThreeLayerAuditAdapter;
import com.nortavex.Models.AuditorModel;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.FunctionalHeadModel;
import com.nortavex.Models.SystemAuditModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SystemAuditClosedFragment extends Fragment {

    Context context;

    /**
     * No-argument constructor that the fragment framework uses when it recreates the fragment; the
     * fields are then empty until onCreate fills them from the saved state.
     */
    public SystemAuditClosedFragment() {
    }

    /**
     * Every value the fragment needs comes in here and is not kept in the arguments bundle; they
     * are kept in the saved instance state and restored if the system recreates the fragment.
     */
    public SystemAuditClosedFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {

        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate. putSerializable accepts these
        // values because Projects, Users and Permission are Serializable, as is ArrayList.
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores only when users is null, which is the case after the framework rebuilt the
        // fragment through the no-argument constructor. An instance whose fields the constructor
        // already set keeps them and ignores the saved copies. Context is not saved, so it is
        // taken from the hosting activity.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            context = getActivity();
        }
    }


    CoordinatorLayout baseLayout;
    List<SystemAuditModel> systemAuditModelList;
    SystemLayerAuditAdapter adapter;
    ThreeLayerAuditAdapter threeLayerAuditAdapter;
    RecyclerView system_audit_recyclerView;
    /**
     * offset is the index of the first row asked for and limit is the page size. The first page
     * uses offset 0, the next offset 20, then 40, and so on.
     */
    int offset=0, limit=20;
    LinearLayoutManager mLayoutManager;
    /**
     * Filled in by the scroll listener on each downward scroll and used to test whether the end of
     * the list is on screen.
     */
    int visibleItemCount , totalItemCount , firstVisibleItem;
    int visibleThreshold = 10;
    /**
     * Last visible row at the moment a further page is requested; after that page arrives the
     * rebuilt list is scrolled back to this row. It stays 0 until the first such request, so the
     * first load shows the top.
     */
    int savedPosition;
    /**
     * True while more pages may exist. A response with an empty list sets it to false, which stops
     * the scroll listener until onResume sets it back to true.
     */
    private boolean loading = true;
    /**
     * True from the start of getdata until either the success or the error listener runs, so two
     * page requests never overlap.
     */
    private boolean inFlight = false;
    DismissDialog dismissDialog = new DismissDialog();
    Dialog loadingDialog;
    Projects projects;
    Users users;

    ArrayList<Projects> projectList;
    String BASE_URL = "";
    ProgressBar progressBar;
    TextView total_count_txt;
    /**
     * Count shown in total_count_txt; a response without totalRecords keeps the previous value.
     */
    String totalRecords = "0";
    Permission permission;
    RequestQueue requestQueue;

    /**
     * Built from the runtime class name and used as the log tag.
     */
    private String TAG = getClass().getSimpleName();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_system_audit, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.openActivity_progressBar);
        total_count_txt = (TextView) view.findViewById(R.id.total_count_txt);


        system_audit_recyclerView = (RecyclerView) view.findViewById(R.id.system_audit_recyclerView);
        mLayoutManager = new LinearLayoutManager(getActivity());
        system_audit_recyclerView.setLayoutManager(mLayoutManager);
        // The RecyclerView's own size does not depend on how many rows the adapter holds, so it
        // can skip relayout when rows change.
        system_audit_recyclerView.setHasFixedSize(true);
        baseLayout = (CoordinatorLayout) view.findViewById(R.id.activityApproval_baseLayout);
        // Dialog built for each view creation; the error paths pass it to dismissDialog.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        // Replaced again in onResume, which also builds the adapter around the new list.
        systemAuditModelList=new ArrayList<>();

        system_audit_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e(TAG,"scroll called");
                // Only downward scrolls can trigger a further page; upward scrolls and the
                // zero-offset callback after layout do nothing.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();


                    if (loading && !inFlight) {
                        // Example: 20 rows loaded, first visible row 12, 8 rows on screen gives 12
                        // + 8 = 20 >= 20, so the next page is requested with offset 20.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // Remembered so that the response handler can scroll the rebuilt list
                            // back here.
                            savedPosition = lastVisibleItem;
                            offset=offset+limit;
                            getdata();
                            // loading goes back to true at once, before the response arrives;
                            // inFlight holds the next page back until this one answers.
                            loading=true;
                        }

                    }
                }
            }

        });

        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // A fresh list and adapter on every resume, for example when coming back from the
        // follow-up screen, drop the pages loaded before and start again from offset 0, so the
        // data on screen is current.
        systemAuditModelList=new ArrayList<>();
        adapter = new SystemLayerAuditAdapter(getActivity(),systemAuditModelList, onClickListener);
        system_audit_recyclerView.setAdapter(adapter);
        limit=20;
        offset=0;
        loading=true;
        getdata();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }
    /**
     * Builds the page URL from limit and offset, sends a GET request and, on success, parses the
     * records into systemAuditModelList and rebuilds the adapter. Every failure ends in a snackbar
     * with the progress bar hidden.
     */
    private void getdata() {
        // Set before the request goes out so that a scroll during the wait cannot start a second
        // request for the same page.
        inFlight = true;

        progressBar.setVisibility(View.VISIBLE);

        // sysAuditTranId and projectId are sent empty and status fixed at 5; only the employee id,
        // limit and offset vary. With limit 20 and offset 40 the query ends in
        // "&limit=20&offset=40".
        String URL=BASE_URL+"getEhsSysAuditList?sysAuditTranId="+""+"&projectId="+""+"&status="+"5"+"&empId="+users.getEmployee_id()+"" +
                "&limit="+limit+"&offset="+offset;

        StringRequest stringRequest = new StringRequest(Request.Method.GET,URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Cleared first, so that even a parse failure below lets the next scroll
                        // request a page.
                        inFlight = false;
                        try {
                            System.out.println(URL);

                            final JSONObject jsonObj = new JSONObject(response);

                            // Updated only when the key is present and not JSON null; otherwise
                            // the count from an earlier page stays on screen.
                            if (jsonObj.has("totalRecords") && !jsonObj.isNull("totalRecords")) {
                                totalRecords = jsonObj.optString("totalRecords");
                            }

                            total_count_txt.setText(String.valueOf(totalRecords));
                            // getString throws when respCode is absent, which sends control to the
                            // catch block and its error snackbar.
                            final String resCode=jsonObj.getString("respCode");

                            // Any respCode other than "200" (compared ignoring case) is shown as
                            // the "No activity found!" snackbar and no rows are added.
                            if(resCode.equalsIgnoreCase("200"))
                            {
                                final JSONArray resArray = jsonObj.getJSONArray("list");
                                if(resArray!=null)
                                {
                                    int count=resArray.length();

                                    // An empty page means the end of the data, so loading is
                                    // turned off and scrolling stops requesting pages.
                                    if(count==0)
                                    {
                                        loading=false;
                                    }
                                }
                                else
                                {
                                    loading=false;
                                }


                                for (int i = 0; i < resArray.length(); i++) {

                                    //######Level 1
                                    SystemAuditModel systemAuditModel=new SystemAuditModel();
                                    JSONObject jsonObject = resArray.getJSONObject(i);
                                    JSONArray auditorJsonArray = jsonObject.optJSONArray("auditorAL");
                                    JSONArray functionalHeadJsonArray = jsonObject.optJSONArray("functionalHeadAL");
                                    // Sized to hold one email for each auditor plus one for each
                                    // functional head. With 2 auditors and 3 heads the array has
                                    // length 5: the auditor loop fills indices 0 and 1, the head
                                    // loop 2 to 4. If a record lacks either key, optJSONArray
                                    // gives null, length() throws, and the whole response goes to
                                    // the catch block.
                                    String[] publishEmailAddress = new String[auditorJsonArray.length()+functionalHeadJsonArray.length()];
                                    int publishEmail_index = 0;

                                    String fld_created_by_name = jsonObject.optString("fld_created_by_name");
                                    systemAuditModel.setCreated_by_name(fld_created_by_name);

                                    String fld_created_by= jsonObject.optString("fld_created_by");
                                    systemAuditModel.setCreated_by(fld_created_by);

                                    String fld_plan_id = jsonObject.optString("fld_plan_id");
                                    systemAuditModel.setPlan_id(fld_plan_id);

                                    String tbl_ehs_sys_audit_audit_plan_master_id= jsonObject.optString("tbl_ehs_sys_audit_audit_plan_master_id");
                                    systemAuditModel.setEhs_sys_audit_audit_plan_master_id(tbl_ehs_sys_audit_audit_plan_master_id);

                                    String status = jsonObject.optString("fld_status");
                                    systemAuditModel.setStatus(status);

                                    String weakness = jsonObject.optString("fld_weakness");
                                    systemAuditModel.setWeakness(weakness);

                                    String publisher_remarks = jsonObject.optString("fld_publisher_remarks");
                                    systemAuditModel.setPublisher_remarks(publisher_remarks);

                                    String total_checklist_count = jsonObject.optString("fld_total_checklist_count");
                                    systemAuditModel.setTotal_checklist_count(total_checklist_count);

                                    String total_checklist_approval_count = jsonObject.optString("fld_total_checklist_approval_count");
                                    systemAuditModel.setTotal_checklist_approval_count(total_checklist_approval_count);

                                    String training_needed = jsonObject.optString("fld_training_needed");
                                    systemAuditModel.setTraining_needed(training_needed);

                                    String sys_audit_as_per_schedule = jsonObject.optString("fld_sys_audit_as_per_schedule");
                                    systemAuditModel.setSys_audit_as_per_schedule(sys_audit_as_per_schedule);

                                    String fld_publish_status = jsonObject.optString("fld_publish_status");
                                    systemAuditModel.setFld_publish_status(fld_publish_status);

                                    ArrayList<AuditorModel> auditorModelArrayList = new ArrayList<>();
                                    StringBuilder all_auditor_name = new StringBuilder();
                                    StringBuilder all_auditor_id = new StringBuilder();


                                    // Same auditorAL array as auditorJsonArray above; its order
                                    // decides the order of emails, ids and names.
                                    JSONArray jsonArray_l2 = jsonObject.optJSONArray("auditorAL");
                                    for (int j = 0; j < jsonArray_l2.length(); j++) {
                                        JSONObject jsonObject_l2 = jsonArray_l2.getJSONObject(j);
                                        String fld_site_inc_emp_id = jsonObject_l2.optString("fld_site_inc_emp_id");
                                        String fld_email = jsonObject_l2.optString("fld_official_email");
                                        String fld_site_inc_emp_code = jsonObject_l2.optString("fld_site_inc_emp_code");
                                        String fld_site_inc_emp_name = jsonObject_l2.optString("fld_site_inc_emp_name");

                                        AuditorModel auditorModel = new AuditorModel();
                                        publishEmailAddress[publishEmail_index] = fld_email;
                                        publishEmail_index++;
                                        auditorModel.setEmp_id(fld_site_inc_emp_id);
                                        auditorModel.setEmp_code(fld_site_inc_emp_code);
                                        // Display form is name followed by code in brackets, for
                                        // example "Name(C01)".
                                        auditorModel.setName_username(fld_site_inc_emp_name + "(" + fld_site_inc_emp_code + ")");
                                        auditorModelArrayList.add(auditorModel);

                                        // Names and ids are joined with commas in the same order,
                                        // so the n-th id belongs to the n-th name: two auditors
                                        // give "NameA,NameB" and "id1,id2". The first entry gets
                                        // no leading comma.
                                        if (all_auditor_name.length() > 0) {
                                            all_auditor_name.append(",");
                                        }
                                        all_auditor_name.append(fld_site_inc_emp_name);

                                        if (all_auditor_id.length() > 0) {
                                            all_auditor_id.append(",");
                                        }
                                        all_auditor_id.append(fld_site_inc_emp_id);
                                    }
                                    systemAuditModel.setAll_auditor_id(all_auditor_id.toString());
                                    systemAuditModel.setAll_auditor_name(all_auditor_name.toString());
                                    systemAuditModel.setAuditorModel(auditorModelArrayList);

// Parsing functionalHeadAL
                                    StringBuilder all_functional_head_name = new StringBuilder();
                                    StringBuilder all_functional_head_id = new StringBuilder();
                                    ArrayList<FunctionalHeadModel> functionalHeadModelArrayList = new ArrayList<>();
                                    JSONArray jsonArray_l3 = jsonObject.optJSONArray("functionalHeadAL");
                                    for (int l3 = 0; l3 < jsonArray_l3.length(); l3++) {
                                        JSONObject jsonObject_l3 = jsonArray_l3.getJSONObject(l3);
                                        String fld_site_inc_emp_id = jsonObject_l3.optString("fld_site_inc_emp_id");
                                        String fld_email = jsonObject_l3.optString("fld_official_email");
                                        String fld_site_inc_emp_code = jsonObject_l3.optString("fld_site_inc_emp_code");
                                        String fld_site_inc_emp_name = jsonObject_l3.optString("fld_site_inc_emp_name");

                                        FunctionalHeadModel functionalHeadModel = new FunctionalHeadModel();
                                        functionalHeadModel.setEmp_id(fld_site_inc_emp_id);
                                        // Continues from the index the auditor loop stopped at, so
                                        // head emails follow auditor emails in the shared array.
                                        publishEmailAddress[publishEmail_index] = fld_email;
                                        publishEmail_index++;
                                        functionalHeadModel.setEmp_code(fld_site_inc_emp_code);
                                        functionalHeadModel.setName_username(fld_site_inc_emp_name + "(" + fld_site_inc_emp_code + ")");
                                        functionalHeadModelArrayList.add(functionalHeadModel);

                                        if (all_functional_head_name.length() > 0) {
                                            all_functional_head_name.append(",");
                                        }
                                        // Unlike the auditor names, each head name here carries
                                        // its code, giving for example "NameA(C01),NameB(C02)".
                                        all_functional_head_name.append(fld_site_inc_emp_name + "(" + fld_site_inc_emp_code + ")");

                                        if (all_functional_head_id.length() > 0) {
                                            all_functional_head_id.append(",");
                                        }
                                        all_functional_head_id.append(fld_site_inc_emp_id);
                                    }
                                    systemAuditModel.setFunctionalHeadModelArrayList(functionalHeadModelArrayList);
                                    systemAuditModel.setAll_functional_head_id(all_functional_head_id.toString());
                                    systemAuditModel.setAll_functional_head_name(all_functional_head_name.toString());


                                    List<FieldArea>  fieldAreaList= new ArrayList<>();
                                    StringBuilder all_tower_name = new StringBuilder();
                                    // Towers of the record; their names are joined with commas
                                    // into tower_name1 alongside the FieldArea list.
                                    JSONArray tower_jsonArray = jsonObject.optJSONArray("towerAL");

                                    for (int a = 0; a < tower_jsonArray.length(); a++) {
                                        JSONObject tower_jsonObject = tower_jsonArray.getJSONObject(a);
                                        String fld_tower_code = tower_jsonObject.optString("fld_tower_code");
                                        String fld_tower_name = tower_jsonObject.optString("fld_tower_name");
                                        String fld_tower_id= tower_jsonObject.optString("fld_tower_id");

                                        FieldArea fieldArea= new FieldArea();
                                        fieldArea.setTower_name(fld_tower_name);
                                        fieldArea.setTower_id(fld_tower_id);

                                        fieldAreaList.add(fieldArea);

                                        if (all_tower_name.length() > 0) {
                                            all_tower_name.append(",");
                                        }
                                        all_tower_name.append(fld_tower_name);
                                    }
                                systemAuditModel.setFieldAreaList(fieldAreaList);
                                    systemAuditModel.setTower_name1(all_tower_name.toString());


                                    String fld_created_by_code = jsonObject.optString("fld_created_by_code");
                                    systemAuditModel.setCreated_by_code(fld_created_by_code);

                                    String fld_improvements = jsonObject.optString("fld_improvements");
                                    systemAuditModel.setImprovements(fld_improvements);

                                    String fld_program_id = jsonObject.optString("fld_program_id");
                                    systemAuditModel.setProgram_id(fld_program_id);

                                    String fld_functional_head = jsonObject.optString("fld_functional_head");
                                    systemAuditModel.setFunctional_head(fld_functional_head);

                                    String fld_audit_date = jsonObject.optString("fld_audit_date");
                                    systemAuditModel.setAudit_date(fld_audit_date);

                                    String fld_ehs_sys_audit_tran_r1_id=jsonObject.optString("fld_ehs_sys_audit_tran_r1_id");
                                    // optString returns an empty string for a missing key, so a
                                    // record without this id gets "0" stored.
                                    if (fld_ehs_sys_audit_tran_r1_id == null || fld_ehs_sys_audit_tran_r1_id.isEmpty()) {
                                        fld_ehs_sys_audit_tran_r1_id = "0";
                                    }
                                    systemAuditModel.setEhs_sys_audit_tran_r1_id(fld_ehs_sys_audit_tran_r1_id);

                                    String fld_program_name = jsonObject.optString("fld_program_name");
                                    systemAuditModel.setProgram_name(fld_program_name);

                                    String fld_auditer = jsonObject.optString("fld_auditer");
                                    systemAuditModel.setAuditer(fld_auditer);

                                    String fld_tower_id = jsonObject.optString("fld_tower_id");
                                    systemAuditModel.setTower_id(fld_tower_id);

                                    String fld_shcedule_date = jsonObject.optString("fld_shcedule_date");
                                    systemAuditModel.setShcedule_date(fld_shcedule_date);

                                    String fld_strength = jsonObject.optString("fld_strength");
                                    systemAuditModel.setStrength(fld_strength);
                                    // Holds the auditor and functional head emails gathered above,
                                    // in that order.
                                    systemAuditModel.setStr_publish_email_id(publishEmailAddress);
                                    systemAuditModelList.add(systemAuditModel);       }


                                // The adapter is rebuilt over the whole accumulated list after
                                // every page. Scrolling to savedPosition keeps the user near the
                                // row they had reached instead of jumping to the top.
                                if(systemAuditModelList.size()>0)
                                {
                                    adapter = new SystemLayerAuditAdapter(getActivity(),systemAuditModelList,onClickListener);
                                    system_audit_recyclerView.setAdapter(adapter);
                                    mLayoutManager.scrollToPosition(savedPosition);
                                }
                                // The progress bar shown in getdata is hidden once the page has
                                // been handled.
                                if(progressBar.getVisibility()==View.VISIBLE)
                                {
                                    progressBar.setVisibility(View.GONE);
                                }

                            }
                            else
                            {
                                if(progressBar.getVisibility()==View.VISIBLE)
                                {
                                    progressBar.setVisibility(View.GONE);
                                }

                                // Error path for a non-200 respCode: hide the progress bar,
                                // dismiss the dialog and show a snackbar.
                                dismissDialog.dismissProgressDialog(loadingDialog);

                                Snackbar snackbar=
                                        Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);

                                View snackBarView = snackbar.getView();
                                snackBarView.setBackgroundColor(ContextCompat.getColor(snackBarView.getContext(), R.color.NotStarted));

                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            if(progressBar.getVisibility()==View.VISIBLE)
                            {
                                progressBar.setVisibility(View.GONE);
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);

                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Reached for network errors, timeouts and error HTTP statuses; inFlight
                        // is cleared so the next scroll can try again.
                        inFlight = false;
                        {
                            if(progressBar.getVisibility()==View.VISIBLE)
                            {
                                progressBar.setVisibility(View.GONE);
                            }

                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);

                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            snackbar.show();
                            Log.e("VolleyError", error.toString());

                        }
                    }
                });

        // Each attempt may wait 180000 ms before timing out; retries and backoff use the Volley
        // defaults.
        int socketTimeout = 180000;//3 minutes
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // One request queue is made per fragment and shared across calls.
        if (requestQueue == null) {
            // Created on the first request and reused after that; onDestroy stops it and sets it
            // to null, so a later call builds a new one.
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
        // Empties the queue's response cache right after the request is queued.
        requestQueue.getCache().clear();
    }
    /**
     * Shared by every adapter built in this fragment. The adapter must store the row's ViewHolder
     * as the view tag, because the cast below depends on it, and the holder's position indexes
     * systemAuditModelList, the same list the adapter shows.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            int pos = holder.getAdapterPosition();

            Bundle bundle=new Bundle();
            Intent in;
            Log.e(TAG,"status=0");
            in=new Intent(getActivity(),SystemAuditFollowupActivity.class);
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",users);
            // The follow-up screen is opened with edit set to false.
            bundle.putBoolean("edit",false);
            bundle.putSerializable("model",systemAuditModelList.get(pos));
            bundle.putSerializable("permission",permission);
            // Stored under "projectlist", the key the dashboard activity also reads, not under
            // "projectList" as in the saved state.
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            in.putExtras(bundle);
            startActivity(in);

        }
    };
}
