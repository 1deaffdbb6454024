/*
 * Loads a paged list of audit records from a web service (status 7, filtered by the signed-in
 * employee) and shows them in a RecyclerView, opening ThreeLayerAuditApprovalActivity when a row
 * is tapped. Each onResume resets the paging state and calls getdata for the first page. The
 * scroll listener calls getdata again, with a larger offset, once the last row is on screen.
 * getdata parses each JSON record into a ThreeLayerAuditModel with auditor, creator, approver and
 * tower sub-lists, appends it to the shared list and rebuilds the adapter. The flags loading and
 * inFlight, and the fields offset and savedPosition, are shared by the scroll listener and the
 * response handlers and control when another page may be requested.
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
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.ThreeLayerAuditAdapter;
import com.nortavex.Models.AuditorModel;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.ThreeLayerAuditModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThreeLayerAuditClosedFragment extends Fragment {
    /**
     * The projects, users, projectList, permission and BASE_URL values come from the constructor
     * or the saved state and are forwarded unchanged to the approval activity; users also supplies
     * the employee id sent in every list request.
     */
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    Context context;
    Permission permission;
    RecyclerView three_layer_audit_recyclerView;
    LinearLayoutManager mLayoutManager;
    ProgressBar progressBar;
    CoordinatorLayout baseLayout;
    ThreeLayerAuditAdapter threeLayerAuditAdapter;
    List<ThreeLayerAuditModel> threeLayerAuditModelList;
    DismissDialog dismissDialog = new DismissDialog();
    Dialog loadingDialog;
    TextView total_count_txt;
    ThreeLayerAuditAdapter adapter;
    /**
     * Becomes false after the first response and is not reset by onResume, so the total count text
     * is only set from the first response this fragment object receives.
     */
    boolean isFirstTime=true;
    /**
     * Page size sent as the limit parameter; the scroll listener also adds it to offset for each
     * new page, so pages start at 0, 20, 40 and so on.
     */
    int limit = 20;
    /**
     * Start index of the next page, reset to 0 in onResume and advanced by the scroll listener
     * before it calls getdata.
     */
    int offset = 0;
    int visibleThreshold = 10;
    /**
     * savedPosition is the last visible row when a page was requested, used to scroll back to it
     * after the adapter is replaced.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount, savedPosition;
    /**
     * While true, scrolling to the end may request another page; it becomes false when a response
     * returns an empty list, which ends paging until onResume sets it again.
     */
    private boolean loading = true;
    /**
     * True from the moment getdata starts until either the response or the error listener runs, so
     * that only one page request is outstanding at a time.
     */
    private boolean inFlight = false;
    /**
     * Static, so every instance of this fragment shares one queue; it is built from the
     * application context rather than the activity.
     */
    private static RequestQueue requestQueue;
    String BASE_URL="";
    /**
     * Kept as text because it is shown directly in total_count_txt; stays "0" if the first
     * response has no usable totalRecords value.
     */
    String totalRecords = "0";

    private String TAG = ThreeLayerAuditClosedFragment.this.getClass().getSimpleName();

    /**
     * Used when the system recreates the fragment; the fields stay null until onCreate reads them
     * back from the saved state.
     */
    public ThreeLayerAuditClosedFragment() {
    }

    /**
     * The fields are set through constructor arguments, not a Bundle; they are kept in the saved
     * instance state and restored if the system recreates the fragment.
     */
    public ThreeLayerAuditClosedFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL=BASE_URL;
        this.context = context;
        this.permission = permission;
    }

    /**
     * Stores the constructor-supplied values as Serializable entries so onCreate can restore them
     * under the same keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    /**
     * Restores the constructor values only when users is still null, which is the case after a
     * recreation through the no-arg constructor; a fragment built with the full constructor keeps
     * its own values.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            // The context is not saved, so after recreation it is taken from the hosting activity
            // instead.
            context = getActivity();
        }
    }

    /**
     * Builds the list, its layout manager, the loading dialog and the paging scroll listener; the
     * adapter itself is only attached in onResume, which always runs after this method.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_three_layer_audit, container, false);
        progressBar = rootView.findViewById(R.id.openActivity_progressBar);
        three_layer_audit_recyclerView = rootView.findViewById(R.id.three_layer_audit_recyclerView);
        mLayoutManager = new LinearLayoutManager(getActivity());
        total_count_txt = rootView.findViewById(R.id.total_count_txt);
        three_layer_audit_recyclerView.setLayoutManager(mLayoutManager);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // full layout pass.
        three_layer_audit_recyclerView.setHasFixedSize(true);
        baseLayout = rootView.findViewById(R.id.activityApproval_baseLayout);
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        // Replaced again in onResume, so this list is only a placeholder until the first resume.
        threeLayerAuditModelList = new ArrayList<>();
        three_layer_audit_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            // Runs for every scroll step, but only downward scrolls (positive dy) are checked for
            // the end of the list.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e(TAG, "scroll called");

                if (dy > 0) //check for scroll down
                {
                    // Child count is the number of rows on screen, item count is the size of the
                    // whole adapter, and the first visible position places the screen within it.
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int position =mLayoutManager.findLastVisibleItemPosition();
                    // Both gates must pass: loading is false once the server returns an empty
                    // page, and inFlight is true while a previous page is still loading.
                    if (loading && !inFlight) {
                        // The last row is visible when the on-screen rows reach the end, for
                        // example 6 visible rows starting at position 14 of 20 items gives 6 + 14
                        // = 20, which meets the total and triggers the next page.
                        if (( visibleItemCount+ firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // Remembered so that the response handler can scroll back to this row
                            // after it replaces the adapter.
                            savedPosition = position;
                            // The offset is advanced before the request is built, so getdata reads
                            // the new value, for example going from 0 to 20 for the second page.
                            offset = offset + limit;
                            getdata();

                            // loading is set back to true at once, not when the response arrives;
                            // inFlight holds the following page back until this one answers.
                            loading = true;
                        }
                    }
                }
            }

        });
        return rootView;
    }

    /**
     * Row click handler passed to the adapter; it finds the tapped record by adapter position and
     * opens the approval screen with that record and the fragment's context values.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Relies on the clicked view carrying its RecyclerView.ViewHolder as the tag; any
            // other tag makes this cast throw.
            RecyclerView.ViewHolder vh= (RecyclerView.ViewHolder) v.getTag();
            int position=vh.getAdapterPosition();
            Bundle bundle=new Bundle();
            for(int i=0;i<threeLayerAuditModelList.get(position).getThreeLayerAuditCreaterModelList().size();i++)
            {
                if(threeLayerAuditModelList.get(position).getThreeLayerAuditCreaterModelList().get(i).getEmp_id().equalsIgnoreCase(users.getEmployee_id()))
                {
                    break;
                }
            }
            // The activity receives the whole selected model as a Serializable extra together with
            // the project, user, permission, project list and base URL values.
            Intent intent=new Intent(getActivity(), ThreeLayerAuditApprovalActivity.class);
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",users);
            bundle.putSerializable("model",threeLayerAuditModelList.get(position));
            bundle.putSerializable("permission",permission);
            // This extra uses the key "projectlist", unlike "projectList" in this fragment's own
            // saved state, so the receiving activity must read the lowercase key.
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);

        }
    };

    /**
     * Every return to the fragment reloads from the first page, so records changed on the approval
     * screen are fetched again.
     */
    @Override
    public void onResume() {
        super.onResume();
        offset = 0;
        loading = true;
        // A new list and adapter drop every row from earlier pages before the first page is
        // requested.
        threeLayerAuditModelList = new ArrayList<ThreeLayerAuditModel>();
        adapter = new ThreeLayerAuditAdapter(getActivity(), threeLayerAuditModelList,onClickListener);
        three_layer_audit_recyclerView.setAdapter(adapter);
        getdata();
    }


    /**
     * Requests one page at the current offset and limit and merges the result into
     * threeLayerAuditModelList; the response, parse failure and network failure paths each clear
     * inFlight or end the progress bar.
     */
    private void getdata() {
        inFlight = true;
        progressBar.setVisibility(View.VISIBLE);
        // With limit 20 and offset 40 the query ends in "&limit=20&offset=40"; BASE_URL must
        // already end with the path separator because the endpoint name is appended directly.
        final String URL =BASE_URL+ "getEhsAuditList?auditTranId=0&projectId=0&status=7" + "&empId=" + users.getEmpId() + "&limit=" + limit + "&offset=" + offset;
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.GET, URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cleared first, before any parsing, so a failure during parsing still lets the
                // next scroll request a page.
                inFlight = false;

                try {
                    System.out.println(URL);
                    JSONObject object=new JSONObject(response);
                    // The count text is only written once; it reflects the total reported with the
                    // first page, not the number of rows loaded so far.
                    if(isFirstTime){
                        if(object.has("totalRecords") && !object.isNull("totalRecords")){
                            totalRecords=object.optString("totalRecords");
                        }
                        total_count_txt.setText(totalRecords);
                    }

                    isFirstTime=false;
                    // The response code is compared as text without regard to case; a missing
                    // respCode makes getString throw, which lands in the catch block below.
                    if(object.getString("respCode").equalsIgnoreCase("200"))
                    {
                        JSONArray jsonArray=object.getJSONArray("list");
                        if(jsonArray!=null) {
                            // An empty page means the server has no more rows, so loading is
                            // cleared and the scroll listener stops asking for pages.
                            if (jsonArray.length() == 0) {

                                loading = false;
                            }
                        }
                        else{
                            loading = false;
                        }
                        // Each element becomes one ThreeLayerAuditModel; the nested arrays are
                        // read with optJSONArray, which gives null when a key is absent, so a
                        // record missing one of them throws here and the catch block reports an
                        // error.
                        for(int i=0;i<jsonArray.length();i++) {
                            ThreeLayerAuditModel model = new ThreeLayerAuditModel();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // One slot per auditor, creator and approver plus five for the fixed
                            // addresses added later; for 2 auditors, 1 creator and 1 approver the
                            // array has 9 slots.
                            String publishEmailId[] = new String[(jsonObject.optJSONArray("auditorsAL").length()) + (jsonObject.optJSONArray("creatorAL").length()) + (jsonObject.optJSONArray("approverAL").length()) + 5];
                            model.setSchedule_date(jsonObject.optString("fld_schedule_date"));
                            model.setCreated_by_name(jsonObject.optString("fld_created_by_name"));
                            model.setProject_start_date(jsonObject.optString("fld_project_start_date"));
                            model.setCreated_by(jsonObject.optString("fld_created_by"));
                            model.setInternal_auth_emp_id(jsonObject.optString("fld_internal_auth_emp_id"));
                            model.setShcedular_code(jsonObject.optString("fld_shcedular_code"));
                            model.setUser_score(jsonObject.optString("fld_user_score"));
                            model.setTot_score(jsonObject.optString("fld_tot_score"));
                            model.setInternal_auth_emp_name(jsonObject.optString("fld_internal_auth_emp_name"));
                            model.setSite_inc_emp_name(jsonObject.optString("fld_site_inc_emp_name"));
                            model.setApproved_by_code(jsonObject.optString("fld_approved_by_code"));
                            model.setTower_name(jsonObject.optString("fld_tower_name"));
                            model.setShcedular_id(jsonObject.optString("fld_shcedular_id"));
                            model.setEhs_inc_emp_id(jsonObject.optString("fld_ehs_inc_emp_id"));
                            model.setEhs_inc_emp_code(jsonObject.optString("fld_ehs_inc_emp_code"));
                            model.setSite_inc_emp_id(jsonObject.optString("fld_site_inc_emp_id"));
                            model.setShcedular_name(jsonObject.optString("fld_shcedular_name"));
                            model.setTower_id(jsonObject.optString("fld_tower_id"));
                            model.setSchedule_to_date(jsonObject.optString("fld_schedule_to_date"));
                            model.setPublish_status(jsonObject.optString("fld_publish_status"));
                            model.setEhs_audit_tranr_r1_id(jsonObject.optString("fld_ehs_audit_tranr_r1_id"));
                            model.setLayer(jsonObject.optString("fld_layer"));
                            model.setProject_end_date(jsonObject.optString("fld_project_end_date"));
                            model.setApproved_by_name(jsonObject.optString("fld_approved_by_name"));
                            model.setStatus(jsonObject.optString("fld_status"));
                            model.setCreated_by_code(jsonObject.optString("fld_created_by_code"));
                            model.setCreated_date(jsonObject.optString("fld_created_date"));
                            model.setTower_code(jsonObject.optString("fld_tower_code"));
                            model.setProgram_id(jsonObject.optString("fld_program_id"));
                            model.setApprover_remarks(jsonObject.optString("fld_approver_remarks"));
                            model.setPlan_program_id(jsonObject.optString("fld_plan_program_id"));
                            model.setPlan_program_name(jsonObject.optString("fld_plan_program_name"));
                            model.setProgram_name(jsonObject.optString("fld_program_name"));

                            model.setTower_code(jsonObject.optString("fld_internal_auth_emp_code"));
                            model.setSite_inc_emp_code(jsonObject.optString("fld_site_inc_emp_code"));
                            JSONArray auditorsAL;
                            int count_a = 0;
                            String all_auditor_id = "";
                            String all_auditor_name = "";
                            ArrayList<AuditorModel> auditorModels = new ArrayList<>();
                            auditorsAL = jsonObject.optJSONArray("auditorsAL");
                            // Builds one AuditorModel per auditor and, in parallel, comma-joined
                            // auditor names and ids stored on the model.
                            for (int a = 0; a < auditorsAL.length(); a++) {
                                JSONObject ja = auditorsAL.getJSONObject(a);
                                String emp_id = ja.optString("fld_site_inc_emp_id");
                                String official_email = ja.optString("fld_official_email");
                                String emp_code = ja.optString("fld_site_inc_emp_code");
                                String emp_name = ja.optString("fld_site_inc_emp_name");

                                AuditorModel auditorModel = new AuditorModel();
                                auditorModel.setEmp_id(emp_id);
                                // count_a runs on across the auditor, creator and approver loops,
                                // so with 2 auditors the first creator email lands at index 2.
                                publishEmailId[count_a++] = official_email;
                                auditorModel.setEmail_id(official_email);
                                auditorModel.setEmp_code(emp_code);
                                // The display label joins name and code, for example name X and
                                // code E102 give "X(E102)".
                                auditorModel.setName_username(emp_name + "(" + emp_code + ")");
                                auditorModels.add(auditorModel);

                                // The comma is added only when the joined text is already
                                // non-empty, so two names A and B give "A,B" with no leading or
                                // trailing comma.
                                if(all_auditor_name.length()>0){
                                    all_auditor_name=all_auditor_name+",";
                                }
                                all_auditor_name=all_auditor_name+emp_name;
                                if(all_auditor_id.length()>0){
                                    all_auditor_id=all_auditor_id+",";
                                }
                                all_auditor_id=all_auditor_id+emp_id;
                            }
                            model.setAll_auditor_id(all_auditor_id);
                            model.setAuditor_name1(all_auditor_name);
                            model.setAuditorModelList(auditorModels);
                            model.setPublish_remarks(jsonObject.optString("fld_publish_remarks"));
                            model.setEhs_inc_emp_name(jsonObject.optString("fld_ehs_inc_emp_name"));
                            ArrayList<ThreeLayerAuditCreaterModel> threeLayerAuditCreaterModelList = new ArrayList<>();
                            String created_by = "";
                            String all_created_name = "";
                            JSONArray creatorAL = jsonObject.optJSONArray("creatorAL");
                            // Same pattern as the auditor loop, building creator models plus
                            // comma-joined creator ids and names, and writing each email into the
                            // next free slot.
                            for (int b = 0; b < creatorAL.length(); b++) {
                                JSONObject jb = creatorAL.getJSONObject(b);
                                String emp_id = jb.optString("fld_site_inc_emp_id");
                                String official_email = jb.optString("fld_official_email");
                                String emp_code = jb.optString("fld_site_inc_emp_code");
                                String emp_name = jb.optString("fld_site_inc_emp_name");
                                ThreeLayerAuditCreaterModel auditCreaterModel = new ThreeLayerAuditCreaterModel();
                                auditCreaterModel.setEmp_id(emp_id);

                                publishEmailId[count_a++] = official_email;
                                auditCreaterModel.setEmp_code(emp_code);
                                auditCreaterModel.setEmail(official_email);
                                auditCreaterModel.setEmp_name(emp_name);
                                auditCreaterModel.setName_username(emp_name + "(" + emp_code + ")");
                                threeLayerAuditCreaterModelList.add(auditCreaterModel);

                                if(created_by.length()>0){
                                    created_by=created_by+",";
                                }
                                created_by=created_by+emp_id;

                                if(all_created_name.length()>0){
                                    all_created_name=all_created_name+",";
                                }
                                all_created_name=all_created_name+emp_name;
                            }

                            model.setAll_creator_id(created_by);
                            model.setAll_creator_name(all_created_name);
                            model.setThreeLayerAuditCreaterModelList(threeLayerAuditCreaterModelList);
                            String approved_to = "";
                            ArrayList<ThreeLayerAuditApproverModel> threeLayerAuditApproverModelList = new ArrayList<>();
                            JSONArray approverAL = jsonObject.optJSONArray("approverAL");
                            // Approver models are built the same way; their list is set on the
                            // model after the tower loop.
                            for (int c = 0; c < approverAL.length(); c++) {
                                JSONObject jc = approverAL.getJSONObject(c);
                                String emp_id = jc.optString("fld_site_inc_emp_id");
                                String official_email = jc.optString("fld_official_email");
                                String emp_code = jc.optString("fld_site_inc_emp_code");
                                String emp_name = jc.optString("fld_site_inc_emp_name");

                                ThreeLayerAuditApproverModel threeLayerAuditApproverModel = new ThreeLayerAuditApproverModel();
                                threeLayerAuditApproverModel.setEmp_id(emp_id);
                                publishEmailId[count_a++] = official_email;
                                threeLayerAuditApproverModel.setEmp_code(emp_code);
                                threeLayerAuditApproverModel.setEmail(official_email);
                                threeLayerAuditApproverModel.setName_username(emp_name + "(" + emp_code + ")");
                                threeLayerAuditApproverModel.setEmp_name(emp_name);
                                // Here the comma depends on the index rather than on the text
                                // length, so the first id is written bare and every later id is
                                // preceded by a comma.
                                if (c == 0) {
                                    approved_to = approved_to + emp_id;

                                } else {
                                    approved_to = approved_to + "," + emp_id;

                                }
                                threeLayerAuditApproverModelList.add(threeLayerAuditApproverModel);

                            }
                            String ro_official_email = jsonObject.optString("ro_official_email");
                            model.setRo_official_email(ro_official_email);
                            // These five single addresses fill the five extra slots reserved when
                            // the array was sized, always after the people from the three lists.
                            publishEmailId[count_a++] = ro_official_email;

                            String ehs_inc_emp_email = jsonObject.optString("fld_ehs_inc_emp_email");
                            model.setEhs_inc_emp_email(ehs_inc_emp_email);
                            publishEmailId[count_a++] = ehs_inc_emp_email;

                            String corp_official_email = jsonObject.optString("corp_official_email");
                            model.setCorp_official_email(corp_official_email);
                            publishEmailId[count_a++] = corp_official_email;

                            String pm_official_email = jsonObject.optString("pm_official_email");
                            model.setPm_official_email(pm_official_email);
                            publishEmailId[count_a++] = pm_official_email;

                            String bu_official_email = jsonObject.optString("bu_official_email");
                            model.setBu_official_email(bu_official_email);
                            publishEmailId[count_a++] = bu_official_email;
                            model.setAcknowladge_remarks(jsonObject.optString("fld_acknowladge_remarks"));
                            // The array is handed over complete; with the example above indices 0
                            // to 3 hold the listed people and 4 to 8 the five fixed addresses.
                            model.setPublish_email_id(publishEmailId);

                            List<FieldArea> fieldAreaList = new ArrayList<>();
                            JSONArray towerAL;
                            String all_tower = "";

                            towerAL = jsonObject.optJSONArray("towerAL");
                            // Each tower becomes a FieldArea with its name and id, and the names
                            // are also joined with commas into a single summary string.
                            for (int b = 0; b < towerAL.length(); b++) {
                                JSONObject jb = towerAL.getJSONObject(b);
                                String tower_code = jb.optString("fld_tower_code");
                                String tower_name = jb.optString("fld_tower_name");
                                String tower_id = jb.optString("fld_tower_id");

                                FieldArea fieldArea = new FieldArea();
                                fieldArea.setTower_name(tower_name);
                                fieldArea.setTower_id(tower_id);
                                fieldAreaList.add(fieldArea);
                                if(all_tower.length()>0){
                                    all_tower=all_tower+",";
                                }
                                all_tower=all_tower+tower_name;

                            }
                            model.setFieldAreaList(fieldAreaList);
                            model.setTower_name1(all_tower);

                            model.setThreeLayerAuditApproverModelList(threeLayerAuditApproverModelList);
                            model.setApproved_by(jsonObject.optString("fld_approved_by"));
                            model.setDate_of_inspection(jsonObject.optString("fld_date_of_inspection"));

                            // Records are appended to the list that earlier pages filled, so rows
                            // accumulate across pages until onResume replaces the list.
                            threeLayerAuditModelList.add(model);

                        }
                        // The adapter is rebuilt over the full accumulated list only when it holds
                        // at least one record; an empty first page leaves the empty adapter from
                        // onResume in place.
                        if(threeLayerAuditModelList.size()>0) {
                            adapter = new ThreeLayerAuditAdapter(getActivity(), threeLayerAuditModelList,onClickListener);
                            three_layer_audit_recyclerView.setAdapter(adapter);
                            // Setting a new adapter starts the list from the top, so this scrolls
                            // back to the row that was last visible when the page was requested.
                            mLayoutManager.scrollToPosition(savedPosition);
                        }
                        progressBar.setVisibility(View.GONE);
                    }

                    else{
                        //                    no data found
                        if(progressBar.getVisibility()==View.VISIBLE){
                            // The progress bar is hidden here because this branch skips the
                            // success path that normally hides it.
                            progressBar.setVisibility(View.GONE);
                        }
                        // The loading dialog is closed through the DismissDialog helper on every
                        // failure path.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // The snackbar is attached to the coordinator layout and tinted with the
                        // NotStarted color from the app's resources.
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.show();
                    }

                }
               catch (Exception e)
               {
                   // Any exception while parsing, including a missing key or a missing nested
                   // array, ends here; records already parsed from this page stay in the list.
                   if(progressBar.getVisibility()==View.VISIBLE){
                       progressBar.setVisibility(View.GONE);
                   }
                   dismissDialog.dismissProgressDialog(loadingDialog);
                   Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                   snackbar.setAction("RETRY", new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                       }
                   });
                   snackbar.show();
                   e.printStackTrace();
               }

            }
        }, new com.android.volley.Response.ErrorListener() {
            // A network or server failure also clears inFlight, so scrolling can request a page
            // again; offset keeps the value it was given before this request.
            @Override
            public void onErrorResponse(VolleyError error) {
                inFlight = false;
                if(progressBar.getVisibility()==View.VISIBLE)
                {
                    progressBar.setVisibility(View.GONE);
                }
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Each attempt may wait up to 180 seconds, and one retry is allowed before the error
        // listener is called.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // One request queue serves every call, and its cache is cleared after the request is
        // added so old responses are not reused.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
}
