/*
 * Shows a paged list of scheduled system audits for the signed-in employee and opens a follow-up
 * or create screen when a row is tapped. onResume clears the list and asks for the first page. The
 * scroll listener asks for each next page by moving offset, and getdata sends the request on a
 * shared Volley queue. Its response listener parses each entry into a SystemAuditModel, appends it
 * to systemAuditModelList and rebuilds the adapter. The scroll listener and the response callbacks
 * share the loading and inFlight flags to hold back duplicate or useless page requests, and the
 * click listener reads the same list to pick a screen.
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
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.SystemLayerAuditAdapter;
import com.nortavex.Adapter.ThreeLayerAuditAdapter;
import com.nortavex.Models.AuditorModel;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.FunctionalHeadModel;
import com.nortavex.Models.MyApplication;
import com.nortavex.Models.SystemAuditModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SystemAuditScheduleFragment extends Fragment {

    ProgressBar progressBar;
    TextView total_count_txt;
    RecyclerView system_audit_recyclerView;
    /**
     * Every snackbar in this class is anchored to this layout.
     */
    CoordinatorLayout baseLayout;
    Dialog loadingDialog;
    DismissDialog dismissDialog=new DismissDialog();

    /**
     * Holds every page loaded since the last onResume. The parser appends to it, each adapter is
     * built over it and the click listener indexes into it, while onResume swaps in a fresh list.
     */
    List<SystemAuditModel> systemAuditModelList;
    SystemLayerAuditAdapter adapter;
    ThreeLayerAuditAdapter threeLayerAuditAdapter;
    LinearLayoutManager mLayoutManager;

    /**
     * limit is the page size and offset is the index of the first record requested. Paging adds
     * limit to offset before each request, so the second page asks for offset 20. savedPosition
     * keeps the last visible row at that moment so the rebuilt list can scroll back to it.
     */
    int visibleItemCount, totalItemCount,firstVisibleItem,savedPosition, limit=20, offset=0, visibleThreshold = 10;
    /**
     * Turns false only when a page comes back empty, which stops paging until onResume sets it
     * again.
     */
    private boolean loading = true;
    /**
     * True from the moment getdata queues a request until its response or error listener runs.
     */
    private boolean inFlight = false;

    /**
     * Session data handed unchanged to each screen the click listener opens. users also supplies
     * the employee id for the request URL and for the auditor match on click.
     */
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    /**
     * totalRecords keeps the last count the server sent and starts as "0", so the counter has text
     * before any reply carries a count.
     */
    String BASE_URL="", totalRecords="0";
    Permission permission;
    RequestQueue requestQueue;
    private String TAG= getClass().getSimpleName() ;
    Context context;

    /**
     * Used when the system recreates the fragment; the fields are then filled from the saved state
     * in onCreate.
     */
    public SystemAuditScheduleFragment() {
    }

    /**
     * All the state the screen needs comes in here and is passed on unchanged in each Intent the
     * click listener builds; it is kept in the saved instance state and restored if the system
     * recreates the fragment.
     */
    public SystemAuditScheduleFragment(Projects projects, Users users, ArrayList<Projects> projectList,String BASE_URL,Context context,Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context=context;
        this.permission=permission;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // users is null only on an instance built by the no-argument constructor, so a fragment
        // that still holds its constructor arguments ignores the Bundle. context is taken from the
        // host activity because it was never saved.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            context = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View this_view=inflater.inflate(R.layout.fragment_system_audit,container,false);
        progressBar=this_view.findViewById(R.id.openActivity_progressBar);
        total_count_txt=this_view.findViewById(R.id.total_count_txt);
        system_audit_recyclerView=this_view.findViewById(R.id.system_audit_recyclerView);

        mLayoutManager = new LinearLayoutManager(getActivity());
        system_audit_recyclerView.setLayoutManager(mLayoutManager);
        system_audit_recyclerView.setHasFixedSize(true);

        baseLayout=this_view.findViewById(R.id.activityApproval_baseLayout);

        // The dialog is built here and passed to dismissDialog on the failure paths of getdata.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);

        systemAuditModelList = new ArrayList<>();

        // Load the next page when scrolled to the end of the list
        system_audit_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e(TAG,"scroll called");

                // Only a downward scroll can trigger a page, so upward scrolls and layout passes
                // with dy of 0 do nothing.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem=mLayoutManager.findLastVisibleItemPosition();

                    if (loading && !inFlight) {
                        // The end is reached when the rows on screen plus the first row's index
                        // cover the whole count. For example, 8 rows visible from index 12 with 20
                        // loaded gives 20 >= 20.
                        if ( (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // Kept so the response can scroll the rebuilt list back to this row.
                            savedPosition=lastVisibleItem;
                            // Offset moves before the request is built because getdata reads it
                            // into the URL; from 0 with a limit of 20, the next request asks for
                            // offset 20.
                            offset=offset+limit;

                            // getdata only queues the request and returns at once, so loading is
                            // set back to true here before the response arrives; inFlight holds
                            // the next page back until this one answers, and only an empty page
                            // from the server leaves loading false.
                            getdata();
                            loading = true;
                        }
                    }
                }
            }
        });

        return this_view;
    }

    /**
     * Each clicked view's tag is cast to a ViewHolder, so the view must carry its holder as its
     * tag; the holder's adapter position indexes systemAuditModelList.
     */
    public View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            int pos = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
            Bundle bundle=new Bundle();
            boolean isCheck=false;
            // isCheck becomes true when the signed-in employee id matches any auditor id of the
            // row, compared without case.
            for (int i=0;i<systemAuditModelList.get(pos).getAuditorModel().size();i++){
                AuditorModel auditorModel=systemAuditModelList.get(pos).getAuditorModel().get(i);
                if (auditorModel.getEmp_id().equalsIgnoreCase(users.getEmployee_id())){
                    isCheck=true;
                    break;
                }
            }
            // This test fails only when the user is an auditor and the status is "1". That case
            // falls to the final else branch, which opens the create screen with edit set to true.
            if (!isCheck || !systemAuditModelList.get(pos).getStatus().equalsIgnoreCase("1")){
                // Inside the outer branch, this test fails only for an auditor with status "0",
                // who goes to the create screen with edit false. Every other row, including any
                // row where the user is not an auditor, opens the follow-up screen with edit
                // false.
                if (!isCheck || !systemAuditModelList.get(pos).getStatus().equalsIgnoreCase("0")){

                    Intent intent=new Intent(getActivity(), SystemAuditFollowupActivity.class);
                    bundle.putSerializable("projects",projects);
                    bundle.putSerializable("users",users);
                    bundle.putBoolean("edit",false);
                    bundle.putSerializable("model", systemAuditModelList.get(pos));
                    bundle.putSerializable("permission",permission);
                    bundle.putSerializable("projectlist",projectList);
                    bundle.putString("BASE_URL",BASE_URL);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }else {
                    // The permission is compared with "yes" ignoring case; any other value shows a
                    // snackbar and opens nothing.
                    if (permission.getCreateSystemAuditC().equalsIgnoreCase("yes")){
                        Intent intent = new Intent(getActivity(), SystemCreateAuditActivity.class);
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putBoolean("edit", false);
                        bundle.putSerializable("model", systemAuditModelList.get(pos));
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else {
                        Snackbar snackbar;
                        snackbar = Snackbar.make(baseLayout, "You dont have permission to create", Snackbar.LENGTH_SHORT);
                        // The background colour is set only from Android M up; older devices keep
                        // the default snackbar colour.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(MyApplication.resources.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }
            }else {
                // Same permission check as the status "0" branch, but here the model is passed
                // with edit set to true.
                if (permission.getCreateSystemAuditC().equalsIgnoreCase("yes")){
                    Intent intent=new Intent(getActivity(), SystemCreateAuditActivity.class);
                    bundle.putSerializable("projects",projects);
                    bundle.putSerializable("users",users);
                    bundle.putBoolean("edit",true);
                    bundle.putSerializable("model", systemAuditModelList.get(pos));
                    bundle.putSerializable("permission",permission);
                    bundle.putSerializable("projectlist",projectList);
                    bundle.putString("BASE_URL",BASE_URL);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else {
                    Snackbar snackbar;
                    snackbar = Snackbar.make(baseLayout, "You dont have permission to create", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(MyApplication.resources.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }
    };

    @Override
    public void onResume() {
        // Each resume starts from scratch with a new empty list and adapter, offset back at 0 and
        // loading true, then asks for the first page. Coming back from an opened screen therefore
        // reloads the list from the first page.
        super.onResume();
        systemAuditModelList=new ArrayList<>();
        adapter=new SystemLayerAuditAdapter(getActivity(),systemAuditModelList,onClickListener);
        system_audit_recyclerView.setAdapter(adapter);
        limit=20;
        offset=0;
        loading=true;
        getdata();
    }

    @Override
    public void onDestroy() {
        // Stops the shared queue and drops it, so a later getdata builds a new queue instead of
        // adding to a stopped one.
        super.onDestroy();
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Reads limit and offset into the URL, so callers must set them first. inFlight is raised
     * before queueing and cleared by whichever listener runs.
     */
    private void getdata(){
        inFlight = true;

        // The response and error listeners hide this bar again on their success, non-200,
        // exception and error paths.
        progressBar.setVisibility(View.VISIBLE);

        // The status is fixed at 0 and the transaction and project ids are left empty; only the
        // employee id, limit and offset vary. With offset 20 the URL ends in limit=20&offset=20.
        String URL = BASE_URL + "getEhsSysAuditList?sysAuditTranId=&projectId=&status=" + 0 + "&empId=" + users.getEmployee_id() + "&limit=" + limit + "&offset=" + offset;

        StringRequest stringRequest=new StringRequest(URL,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cleared first so the next scroll can page even if the parsing below throws.
                inFlight = false;

                try{
                    System.out.println(URL);
                    JSONObject jsonObject=new JSONObject(response);

                    // Updates only when the reply carries a non-null value; otherwise the counter
                    // shows the previous count.
                    if (jsonObject.has("totalRecords") && !jsonObject.isNull("totalRecords")){
                        totalRecords=jsonObject.optString("totalRecords");
                    }
                    total_count_txt.setText(String.valueOf(totalRecords));

                    // getString throws when respCode is missing, and the catch block then reports
                    // an error.
                    String responseCode=jsonObject.getString("respCode");

                    // A reply other than "200" leaves loading unchanged, so the next scroll to the
                    // end asks again with offset advanced by limit.
                    if(responseCode.equalsIgnoreCase("200")){
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if (jsonArray != null) {
                            if (jsonArray.length() == 0){
                                // no more data to fetch, stop further paging calls
                                loading=false;
                            }
                        }else {
                            loading=false;
                        }

                        // Each list entry becomes one SystemAuditModel, with its nested arrays
                        // turned into model lists plus comma-joined strings.
                        for (int j=0;j<jsonArray.length();j++){

                            SystemAuditModel model=new SystemAuditModel();

                            JSONObject jsonObject1=jsonArray.getJSONObject(j);

                            model.setCreated_by_name(jsonObject1.optString("fld_created_by_name"));
                            model.setCreated_by(jsonObject1.optString("fld_created_by"));
                            model.setPlan_id(jsonObject1.optString("fld_plan_id"));
                            model.setEhs_sys_audit_audit_plan_master_id(jsonObject1.optString("tbl_ehs_sys_audit_audit_plan_master_id"));
                            model.setStatus(jsonObject1.optString("fld_status"));
                            model.setWeakness(jsonObject1.optString("fld_weakness"));
                            model.setTotal_checklist_count(jsonObject1.optString("fld_total_checklist_count"));
                            model.setTotal_checklist_approval_count(jsonObject1.optString("fld_total_checklist_approval_count"));
                            model.setSys_audit_as_per_schedule(jsonObject1.optString("fld_sys_audit_as_per_schedule"));
                            model.setPublisher_remarks(jsonObject1.optString("fld_publisher_remarks"));
                            model.setTraining_needed(jsonObject1.optString("fld_training_needed"));
                            model.setFld_publish_status(jsonObject1.optString("fld_publish_status"));

                            ArrayList<AuditorModel> auditorModelArrayList = new ArrayList<>();
                            StringBuilder auditorName = new StringBuilder();
                            StringBuilder auditorId = new StringBuilder();
                            StringBuilder tempAuditorName = new StringBuilder();
                            StringBuilder tempAuditorID = new StringBuilder();
                            ArrayList<FunctionalHeadModel> functionalHeadModelArrayList = new ArrayList<>();
                            JSONArray functionalHeadAL = jsonObject1.optJSONArray("functionalHeadAL");
                            // Functional heads become models named "name(code)". The joined name
                            // string uses the same form, and the joined id string holds only ids
                            // with a comma between entries, so heads with ids 5 and 9 give "5,9".
                            for (int i1 = 0; i1 < functionalHeadAL.length(); i1++) {
                                JSONObject jsonObjectFunctionHead = functionalHeadAL.getJSONObject(i1);
                                String auditorEmpID = jsonObjectFunctionHead.optString("fld_site_inc_emp_id");
                                String auditorCode = jsonObjectFunctionHead.optString("fld_site_inc_emp_code");
                                String auditorName1 = jsonObjectFunctionHead.optString("fld_site_inc_emp_name");

                                FunctionalHeadModel functionalHeadModel = new FunctionalHeadModel();
                                functionalHeadModel.setEmp_id(auditorEmpID);
                                functionalHeadModel.setEmp_code(auditorCode);
                                functionalHeadModel.setName_username(auditorName1 + "(" + auditorCode + ")");
                                functionalHeadModelArrayList.add(functionalHeadModel);

                                if (tempAuditorName.length() > 0) {
                                    tempAuditorName.append(",");
                                }
                                tempAuditorName.append(auditorName1 + "(" + auditorCode + ")");

                                if (tempAuditorID.length() > 0) {
                                    tempAuditorID.append(",");
                                }
                                tempAuditorID.append(auditorEmpID);
                            }
                            model.setFunctionalHeadModelArrayList(functionalHeadModelArrayList);
                            model.setAll_functional_head_id(tempAuditorID.toString());
                            model.setAll_functional_head_name(tempAuditorName.toString());

                            ArrayList<FieldArea> fieldAreaList = new ArrayList<>();
                            StringBuilder tower_name = new StringBuilder();
                            JSONArray towerAL = jsonObject1.optJSONArray("towerAL");
                            // Tower names are joined with commas in the same way, and each tower
                            // also becomes a FieldArea holding its name and id.
                            for (int i1 = 0; i1 < towerAL.length(); i1++) {
                                JSONObject jsonObjectTower = towerAL.getJSONObject(i1);
                                jsonObjectTower.optString("fld_tower_code");
                                String tower_name1 = jsonObjectTower.optString("fld_tower_name");
                                String tower_id_ = jsonObjectTower.optString("fld_tower_id");
                                FieldArea fieldArea = new FieldArea();
                                fieldArea.setTower_name(tower_name1);
                                fieldArea.setTower_id(tower_id_);
                                fieldAreaList.add(fieldArea);
                                if (tower_name.length() > 0) {
                                    tower_name.append(",");
                                }
                                tower_name.append(tower_name1);
                            }
                            model.setFieldAreaList(fieldAreaList);
                            model.setTower_name1(tower_name.toString());
                            JSONArray auditorAL = jsonObject1.optJSONArray("auditorAL");
                            // Auditors are stored as models named "name(code)", but the joined
                            // auditor name string holds only the bare names. The click listener
                            // matches the signed-in employee against these auditor ids.
                            for (int i1 = 0; i1 < auditorAL.length(); i1++) {
                                JSONObject jsonObjectAuditor = auditorAL.getJSONObject(i1);
                                String auditorEmpID = jsonObjectAuditor.optString("fld_site_inc_emp_id");
                                String auditorCode = jsonObjectAuditor.optString("fld_site_inc_emp_code");
                                String auditorName1 = jsonObjectAuditor.optString("fld_site_inc_emp_name");
                                AuditorModel auditorModel = new AuditorModel();
                                auditorModel.setEmp_id(auditorEmpID);
                                auditorModel.setEmp_code(auditorCode);
                                auditorModel.setName_username(auditorName1 + "(" + auditorCode + ")");
                                auditorModelArrayList.add(auditorModel);
                                if (auditorName.length() > 0) {
                                    auditorName.append(",");
                                }
                                auditorName.append(auditorName1);
                                if (auditorId.length() > 0) {
                                    auditorId.append(",");
                                }
                                auditorId.append(auditorEmpID);
                            }
                            model.setAll_auditor_id(auditorId.toString());
                            model.setAll_auditor_name(auditorName.toString());
                            model.setAuditorModel(auditorModelArrayList);
                            model.setCreated_by_code(jsonObject1.optString("fld_created_by_code"));
                            model.setImprovements(jsonObject1.optString("fld_improvements"));
                            model.setProgram_id(jsonObject1.optString("fld_program_id"));
                            model.setFunctional_head(jsonObject1.optString("fld_functional_head"));
                            model.setAudit_date(jsonObject1.optString("fld_audit_date"));
                            String strFldEhsSysAuditEmpR1Id = jsonObject1.optString("fld_ehs_sys_audit_tran_r1_id");
                            // optString gives an empty string for an absent key, so an absent or
                            // empty id is stored as "0".
                            if (strFldEhsSysAuditEmpR1Id == null || strFldEhsSysAuditEmpR1Id.isEmpty()) {
                                strFldEhsSysAuditEmpR1Id = "0";
                            }
                            model.setEhs_sys_audit_tran_r1_id(strFldEhsSysAuditEmpR1Id);
                            model.setProgram_name(jsonObject1.optString("fld_program_name"));
                            model.setAuditer(jsonObject1.optString("fld_auditer"));
                            model.setTower_id(jsonObject1.optString("fld_tower_id"));
                            model.setShcedule_date(jsonObject1.optString("fld_shcedule_date"));
                            model.setStrength(jsonObject1.optString("fld_strength"));

                            systemAuditModelList.add(model);
                        }
                        // The adapter is rebuilt over the whole list after every page and the list
                        // is scrolled back to savedPosition, so the rows already seen stay in
                        // view. An empty list keeps the adapter set in onResume.
                        if (systemAuditModelList.size() > 0) {
                            adapter = new SystemLayerAuditAdapter(getActivity(), systemAuditModelList, onClickListener);
                            system_audit_recyclerView.setAdapter(adapter);
                            mLayoutManager.scrollToPosition(savedPosition);
                        }
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }

                    }else {
                        // On a non-200 reply the progress bar is hidden and a snackbar shown, and
                        // the rows already loaded stay as they are.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar=Snackbar.make(baseLayout,"No activity found!",Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(snackbar.getView().getContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.show();
                    }

                }catch (Exception e){
                    // JSON failures while parsing end here, such as a missing "list" array;
                    // inFlight was already cleared, so paging can still go on.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar=Snackbar.make(baseLayout,"Error fetching activity data!",Snackbar.LENGTH_SHORT);
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // offset keeps the value this failed request used, and the next scroll to the end
                // adds limit to it again.
                inFlight = false;

                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar=Snackbar.make(baseLayout,"An error occurred!",Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                snackbar.show();
                Log.e("VolleyError",error.toString());
            }
        });

        // Volley's DefaultRetryPolicy with a 180000 ms timeout, one retry and a backoff multiplier
        // of 1.0, so the retry also waits up to 180 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // One request queue is shared by the pages; clearing its cache after adding the request
        // keeps a cached copy of this URL from being reused.
        if (requestQueue == null) {
            // The queue is made on the first request and reused for every page until onDestroy
            // stops it.
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

}
