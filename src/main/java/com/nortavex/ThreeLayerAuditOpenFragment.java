/*
 * Shows a paged list of audit records fetched for the signed-in employee and opens a screen for
 * whichever record is tapped. onResume resets the list and offset and calls getdata, which builds
 * a GET URL from BASE_URL, the employee id, limit and offset, parses the JSON reply into
 * ThreeLayerAuditModel objects and appends them to threeLayerAuditModelList. The scroll listener
 * calls getdata again with offset advanced by limit when the last row comes into view, guarded by
 * the loading and inFlight flags. The click listener reads the same list by adapter position,
 * checks whether the user is a creator, approver or auditor of that record, and starts one of
 * three activities with the record and session objects in a Bundle. The projects, users, project
 * list, base URL and permission come from the constructor and are carried across recreation in the
 * saved-instance Bundle.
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

import androidx.annotation.NonNull;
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
import com.nortavex.Adapter.ThreeLayerAuditAdapter;
import com.nortavex.Models.AuditorModel;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.MyApplication;
import com.nortavex.Models.ThreeLayerAuditModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThreeLayerAuditOpenFragment extends Fragment {
    RecyclerView three_layer_audit_recyclerView;
    ThreeLayerAuditAdapter threeLayerAuditAdapter;
    /**
     * Rows from every page loaded since the last onResume. getdata appends to it and
     * onClickListener indexes into it by adapter position, so both must see this same instance.
     */
    List<ThreeLayerAuditModel> threeLayerAuditModelList;
    ProgressBar progressBar;
    TextView total_count_txt;
    /**
     * Adapter actually attached to the RecyclerView. It is replaced in onResume and again after
     * each page that leaves the list non-empty, and each time it is bound to
     * threeLayerAuditModelList.
     */
    ThreeLayerAuditAdapter adapter;
    DismissDialog dismissDialog=new DismissDialog();
    CoordinatorLayout baseLayout;
    Dialog loadingDialog;
    /**
     * True until the first reply is parsed, and only that reply may update totalRecords. Nothing
     * in this class sets it back to true, so a later onResume keeps the count read on the first
     * load.
     */
    boolean isFirstTime=true;
    /**
     * Snapshot values written in onScrolled on each downward scroll and compared there to decide
     * whether the last row is on screen.
     */
    int visibleItemCount ;
    int totalItemCount ;
    int firstVisibleItem ;
    LinearLayoutManager mLayoutManager;
    /**
     * Page size sent as the limit parameter. Offset grows by this amount per page, so successive
     * requests start at 0, 20, 40 and so on.
     */
    int limit = 20;
    int offset=0;
    /**
     * Last visible row at the moment the next page was requested. After the adapter is replaced,
     * the list is scrolled back to this row.
     */
    int savedPosition;
    int visibleThreshold = 10;
    private boolean loading = true;
    /**
     * True from the moment getdata queues a request until one of its listeners runs. The scroll
     * listener checks it so that a second, overlapping page request is not started.
     */
    private boolean inFlight = false;
    private static RequestQueue requestQueue;
    /**
     * Prefix to which the endpoint path and query are appended directly, with no separator added
     * between them.
     */
    String BASE_URL="";
    Users users;
    Projects projects;
    ArrayList<Projects> projectList;
    Context context;
    /**
     * Read by the click listener, where getCreateAuditC must equal "yes", ignoring case, before
     * the create screen opens. It is also passed on to each activity started.
     */
    Permission permission;

    /**
     * Empty constructor used when the framework recreates the fragment. Its fields are then filled
     * from the saved Bundle in onCreate.
     */
    public ThreeLayerAuditOpenFragment() {
    }

    /**
     * Stores the session objects that the list request and the opened activities need.
     * onSaveInstanceState writes them out so that they survive when the fragment is rebuilt
     * through the empty constructor.
     */
    public ThreeLayerAuditOpenFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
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
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null users field marks a fragment rebuilt through the empty constructor. A fragment
        // that still holds its constructor arguments keeps them and ignores the Bundle. The
        // context is taken from the attached activity because the Context itself is not saved.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            context = getActivity();
        }
    }

    /**
     * Count shown in total_count_txt. It stays "0" until the first reply carries a non-null
     * totalRecords.
     */
    String totalRecords="0";

    private String TAG=getClass().getSimpleName();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(
                R.layout.fragment_three_layer_audit, container, false);

        progressBar=(ProgressBar)rootView.findViewById(R.id.openActivity_progressBar);
        total_count_txt=(TextView)rootView.findViewById(R.id.total_count_txt);
        three_layer_audit_recyclerView =(RecyclerView)rootView.findViewById(R.id.three_layer_audit_recyclerView);
        // Kept in a field because both the scroll listener and the response handler read and set
        // positions through it.
        mLayoutManager = new LinearLayoutManager(getActivity());
        three_layer_audit_recyclerView.setLayoutManager(mLayoutManager);
        baseLayout = (CoordinatorLayout)rootView.findViewById(R.id.activityApproval_baseLayout);
        // Transparent dialog built from its own layout. It is passed to dismissDialog on the
        // failure paths below.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        three_layer_audit_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e(TAG,"scroll called");
                // Only downward scrolling can trigger paging. Upward scrolls and layout passes
                // that report dy of 0 do nothing.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                    // Paging runs only while loading is true. Once an empty page sets it false,
                    // it stays false until onResume reloads from the first page.
                    if (loading == true && !inFlight) {
                        // With 20 rows loaded, 8 on screen and the first visible row at 12, the
                        // sum is 8 + 12 = 20, which is at least 20, so the next page is requested.
                        // With the first visible row at 11 the sum is 19 and nothing happens.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            savedPosition=lastVisibleItem;
                            // Offset is advanced before getdata runs because getdata reads the
                            // field while building the URL.
                            offset+=limit;
                            getdata();
                            // getdata only queues the request and then returns, so this line runs
                            // before the reply arrives. An empty reply later sets loading to
                            // false.
                            loading = true;
                        }
                    }
                }
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from an opened activity reloads from offset 0 into a fresh list and adapter,
        // so the rows shown before are discarded. Setting loading to true turns paging back on.
        threeLayerAuditModelList=new ArrayList<>();
        offset=0;
        loading=true;
        adapter=new ThreeLayerAuditAdapter(getActivity(),threeLayerAuditModelList,onClickListener);
        // The adapter is bound to the new, empty list before the request goes out. Rows appear
        // once the reply replaces the adapter.
        three_layer_audit_recyclerView.setAdapter(adapter);
        getdata();
    }

    private void getdata() {
        // Set before the request is queued so that scroll events arriving while it is pending are
        // ignored.
        inFlight = true;
        progressBar.setVisibility(View.VISIBLE);
        // auditTranId and projectId are fixed at 0 and the status list is fixed, so only the
        // employee id, limit and offset vary. With empId 42 on the second page, the query ends in
        // &empId=42&limit=20&offset=20.
        final String URL=BASE_URL+"getEhsAuditList?auditTranId=0&projectId=0&status=1,2,3,4,5,6,9&empId="+users.getEmpId()+"&limit="+limit+"&offset="+offset;
        // A StringRequest built from only a URL and two listeners is sent as a GET, and Volley
        // delivers both callbacks on the main thread, so the views can be updated here.
        final StringRequest stringRequest=new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                inFlight = false;
                try{
                    System.out.println(URL);
                    JSONObject jsonObject=new JSONObject(response);
                    // The total is read only from the first reply. If the key is absent or null,
                    // the previous value, "0" at first, stays on screen.
                    if (isFirstTime){
                        if (jsonObject.has("totalRecords")&&!jsonObject.isNull("totalRecords"))
                            totalRecords=jsonObject.optString("totalRecords");
                    }
                    isFirstTime=false;
                    total_count_txt.setText(totalRecords);
                    // getString throws if respCode is missing, which sends control to the catch
                    // block below rather than the else branch.
                    if (jsonObject.getString("respCode").equalsIgnoreCase("200")){
                        // getJSONArray throws when "list" is absent, so a reply without it ends in
                        // the catch block. An empty array here turns paging off.
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if (jsonArray!=null){
                            if (jsonArray.length()==0){
                                loading=false;
                            }
                        }else{
                            loading=false;
                        }
                        // Each element of the list becomes one model appended to the shared list.
                        // Elements are read in server order.
                        for (int i=0;i<jsonArray.length();i++){
                            ThreeLayerAuditModel threeLayerAuditModel = new ThreeLayerAuditModel();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            // one slot per auditor, creator and approver e-mail plus five fixed addresses
                            String[] strings = new String[jsonObject1.optJSONArray("auditorsAL").length()+jsonObject1.optJSONArray("creatorAL").length()+jsonObject1.optJSONArray("approverAL").length()+5];
                            // The scalar fields are copied with optString, which yields an empty
                            // string when a key is absent, so a missing scalar field does not
                            // throw.
                            threeLayerAuditModel.setSchedule_date(jsonObject1.optString("fld_schedule_date"));
                            threeLayerAuditModel.setCreated_by_name(jsonObject1.optString("fld_created_by_name"));
                            threeLayerAuditModel.setProject_start_date(jsonObject1.optString("fld_project_start_date"));
                            threeLayerAuditModel.setCreated_by(jsonObject1.optString("fld_created_by"));
                            threeLayerAuditModel.setInternal_auth_emp_id(jsonObject1.optString("fld_internal_auth_emp_id"));
                            threeLayerAuditModel.setShcedular_code(jsonObject1.optString("fld_shcedular_code"));
                            threeLayerAuditModel.setPublish_remarks(jsonObject1.optString("fld_publish_remarks"));
                            threeLayerAuditModel.setInternal_auth_emp_name(jsonObject1.optString("fld_internal_auth_emp_name"));
                            threeLayerAuditModel.setSite_inc_emp_name(jsonObject1.optString("fld_site_inc_emp_name"));
                            threeLayerAuditModel.setApproved_by_code(jsonObject1.optString("fld_approved_by_code"));
                            threeLayerAuditModel.setTower_name(jsonObject1.optString("fld_tower_name"));
                            threeLayerAuditModel.setShcedular_id(jsonObject1.optString("fld_shcedular_id"));
                            threeLayerAuditModel.setEhs_inc_emp_id(jsonObject1.optString("fld_ehs_inc_emp_id"));
                            threeLayerAuditModel.setPlan_program_id(jsonObject1.optString("fld_plan_program_id"));
                            threeLayerAuditModel.setPlan_program_name(jsonObject1.optString("fld_plan_program_name"));
                            threeLayerAuditModel.setEhs_inc_emp_code(jsonObject1.optString("fld_ehs_inc_emp_code"));
                            threeLayerAuditModel.setSite_inc_emp_id(jsonObject1.optString("fld_site_inc_emp_id"));
                            threeLayerAuditModel.setShcedular_name(jsonObject1.optString("fld_shcedular_name"));
                            threeLayerAuditModel.setTower_id(jsonObject1.optString("fld_tower_id"));
                            threeLayerAuditModel.setSchedule_to_date(jsonObject1.optString("fld_schedule_to_date"));
                            threeLayerAuditModel.setPublish_status(jsonObject1.optString("fld_publish_status"));
                            threeLayerAuditModel.setEhs_audit_tranr_r1_id(jsonObject1.optString("fld_ehs_audit_tranr_r1_id"));
                            threeLayerAuditModel.setLayer(jsonObject1.optString("fld_layer"));
                            threeLayerAuditModel.setProject_end_date(jsonObject1.optString("fld_project_end_date"));
                            threeLayerAuditModel.setApproved_by_name(jsonObject1.optString("fld_approved_by_name"));
                            threeLayerAuditModel.setStatus(jsonObject1.optString("fld_status"));
                            threeLayerAuditModel.setCreated_by_code(jsonObject1.optString("fld_created_by_code"));
                            threeLayerAuditModel.setCreated_date(jsonObject1.optString("fld_created_date"));
                            threeLayerAuditModel.setTower_code(jsonObject1.optString("fld_tower_code"));
                            threeLayerAuditModel.setProgram_id(jsonObject1.optString("fld_program_id"));
                            threeLayerAuditModel.setUser_score(jsonObject1.optString("fld_user_score"));
                            threeLayerAuditModel.setTot_score(jsonObject1.optString("fld_tot_score"));
                            threeLayerAuditModel.setApprover_remarks(jsonObject1.optString("fld_approver_remarks"));
                            // Names and ids are joined with commas and no trailing separator, so
                            // two auditors give "name1,name2".
                            StringBuilder auditorName = new StringBuilder();
                            StringBuilder auditorId=new StringBuilder();
                            // k is the next free slot in strings and is shared by the three person
                            // loops and the five fixed addresses. With 2 auditors, 1 creator and 1
                            // approver, the auditors fill slots 0 and 1, the creator slot 2, the
                            // approver slot 3, and the fixed addresses slots 4 to 8.
                            int k=0;
                            ArrayList<AuditorModel> auditorModelArrayList = new ArrayList<>();
                            JSONArray JA = jsonObject1.optJSONArray("auditorsAL");
                            for (int j=0;j<JA.length();j++){
                                JSONObject jsonObject2 = JA.getJSONObject(j);
                                String emp_id = jsonObject2.optString("fld_site_inc_emp_id");
                                String email_id= jsonObject2.optString("fld_official_email");
                                String emp_code = jsonObject2.optString("fld_site_inc_emp_code");
                                String name_username = jsonObject2.optString("fld_site_inc_emp_name");
                                AuditorModel auditorModel = new AuditorModel();
                                auditorModel.setEmp_id(emp_id);
                                strings[k]=email_id;
                                k++;
                                auditorModel.setEmail_id(email_id);
                                auditorModel.setEmp_code(emp_code);
                                // The display label is the name followed by the employee code in
                                // parentheses.
                                auditorModel.setName_username(name_username+"("+emp_code+")");
                                auditorModelArrayList.add(auditorModel);
                                if (auditorName.length()>0){
                                    auditorName.append(",");
                                }
                                auditorName.append(name_username);
                                if (auditorId.length()>0){
                                    auditorId.append(",");
                                }
                                auditorId.append(emp_id);
                            }
                            // setAll_creator_name is called again below with the creator names,
                            // and that later value is the one the model keeps.
                            threeLayerAuditModel.setAll_creator_name(auditorName.toString());
                            threeLayerAuditModel.setAll_auditor_id(auditorId.toString());
                            threeLayerAuditModel.setAuditorModelList(auditorModelArrayList);
                            threeLayerAuditModel.setAll_auditor_id(auditorId.toString());
                            threeLayerAuditModel.setAuditor_name1(auditorName.toString());
                            threeLayerAuditModel.setProgram_name(jsonObject1.optString("fld_program_name"));
                            // This sets the tower code a second time, so the model ends up holding
                            // the fld_internal_auth_emp_code value instead of fld_tower_code.
                            threeLayerAuditModel.setTower_code(jsonObject1.optString("fld_internal_auth_emp_code"));
                            threeLayerAuditModel.setSite_inc_emp_code(jsonObject1.optString("fld_site_inc_emp_code"));
                            threeLayerAuditModel.setEhs_inc_emp_name(jsonObject1.optString("fld_ehs_inc_emp_name"));

                            // This loop works like the auditor loop but also stores the bare name.
                            // Its e-mails continue in strings right after the auditors' e-mails.
                            StringBuilder tempcreator_id = new StringBuilder();
                            StringBuilder tempcreator_name = new StringBuilder();
                            ArrayList<ThreeLayerAuditCreaterModel> threeLayerAuditCreaterModels1 = new ArrayList<>();
                            JSONArray JA1 = jsonObject1.optJSONArray("creatorAL");
                            for (int k1=0;k1<JA1.length();k1++){
                                JSONObject jsonObject2 = JA1.getJSONObject(k1);
                                String emp_id = jsonObject2.optString("fld_site_inc_emp_id");
                                String email_id= jsonObject2.optString("fld_official_email");
                                String emp_code = jsonObject2.optString("fld_site_inc_emp_code");
                                String name_username = jsonObject2.optString("fld_site_inc_emp_name");
                                ThreeLayerAuditCreaterModel threeLayerAuditCreaterModel = new ThreeLayerAuditCreaterModel();
                                threeLayerAuditCreaterModel.setEmp_id(emp_id);
                                threeLayerAuditCreaterModel.setEmail(email_id);
                                strings[k]=email_id;
                                k++;
                                threeLayerAuditCreaterModel.setEmp_code(emp_code);
                                threeLayerAuditCreaterModel.setEmp_name(name_username);
                                threeLayerAuditCreaterModel.setName_username(name_username+"("+emp_code+")");
                                threeLayerAuditCreaterModels1.add(threeLayerAuditCreaterModel);
                                if(tempcreator_id.length()>0){
                                    tempcreator_id.append(",");
                                }
                                tempcreator_id.append(emp_id);
                                if(tempcreator_name.length()>0){
                                    tempcreator_name.append(",");
                                }
                                tempcreator_name.append(name_username);
                            }
                            List<FieldArea> fieldAreaList = new ArrayList<>();
                            // This builder collects the comma-joined tower names. The ids are
                            // kept per FieldArea.
                            StringBuilder tower_names = new StringBuilder();
                            // Towers take no slot in strings. Only their names, joined by commas,
                            // and their per-area ids are kept.
                            JSONArray JA3 = jsonObject1.optJSONArray("towerAL");
                            for (int k3=0;k3<JA3.length();k3++){
                                JSONObject jsonObject2 = JA3.getJSONObject(k3);
                                String tower_code = jsonObject2.optString("fld_tower_code");
                                String tower_name= jsonObject2.optString("fld_tower_name");
                                String tower_id1 = jsonObject2.optString("fld_tower_id");
                                FieldArea fieldArea = new FieldArea();
                                fieldArea.setTower_name(tower_name);
                                fieldArea.setTower_id(tower_id1);
                                fieldAreaList.add(fieldArea);
                                if(tower_names.length()>0){
                                    tower_names.append(",");
                                }
                                tower_names.append(tower_name);
                            }
                            threeLayerAuditModel.setFieldAreaList(fieldAreaList);
                            threeLayerAuditModel.setTower_name1(tower_names.toString());
                            threeLayerAuditModel.setAll_creator_id(tempcreator_id.toString());
                            threeLayerAuditModel.setAll_creator_name(tempcreator_name.toString());
                            threeLayerAuditModel.setThreeLayerAuditCreaterModelList(threeLayerAuditCreaterModels1);

                            StringBuilder tempapprover_id = new StringBuilder();
                            ArrayList<ThreeLayerAuditApproverModel> threeLayerAuditApproverModels1 = new ArrayList<>();

                            JSONArray JA2 = jsonObject1.optJSONArray("approverAL");
                            // Approver e-mails continue in strings after the creators' e-mails.
                            // Each approver is matched against the user in the click listener.
                            for (int j2=0;j2<JA2.length();j2++){
                                JSONObject jsonObject2 = JA2.getJSONObject(j2);
                                String emp_id = jsonObject2.optString("fld_site_inc_emp_id");
                                String email_id= jsonObject2.optString("fld_official_email");
                                String emp_code = jsonObject2.optString("fld_site_inc_emp_code");
                                String name_username = jsonObject2.optString("fld_site_inc_emp_name");
                                ThreeLayerAuditApproverModel threeLayerAuditApproverModel = new ThreeLayerAuditApproverModel();
                                threeLayerAuditApproverModel.setEmp_id(emp_id);
                                strings[k]=email_id;
                                k++;
                                threeLayerAuditApproverModel.setEmail(email_id);
                                threeLayerAuditApproverModel.setEmp_code(emp_code);
                                threeLayerAuditApproverModel.setName_username(name_username+"("+emp_code+")");
                                threeLayerAuditApproverModel.setEmp_name(name_username);
                                if(tempapprover_id.length()>0){
                                    tempapprover_id.append(",");
                                }
                                tempapprover_id.append(emp_id);
                                threeLayerAuditApproverModels1.add(threeLayerAuditApproverModel);
                            }

                            threeLayerAuditModel.setThreeLayerAuditApproverModelList(threeLayerAuditApproverModels1);
                            threeLayerAuditModel.setApproved_by(jsonObject1.optString("fld_approved_by"));
                            threeLayerAuditModel.setDate_of_inspection(jsonObject1.optString("fld_date_of_inspection"));
                            // The five fixed addresses fill the last five slots in this order: ro,
                            // EHS incharge, corp, pm, bu. A missing key leaves an empty string in
                            // its slot.
                            String ro_official_email=jsonObject1.optString("ro_official_email");
                            threeLayerAuditModel.setRo_official_email(ro_official_email);
                            strings[k]=ro_official_email;
                            k++;
                            String ehs_inc_emp_email=jsonObject1.optString("fld_ehs_inc_emp_email");
                            threeLayerAuditModel.setEhs_inc_emp_email(ehs_inc_emp_email);
                            strings[k]=ehs_inc_emp_email;
                            k++;
                            String corp_official_email=jsonObject1.optString("corp_official_email");
                            threeLayerAuditModel.setCorp_official_email(corp_official_email);
                            strings[k]=corp_official_email;
                            k++;
                            String pm_official_email=jsonObject1.optString("pm_official_email");
                            threeLayerAuditModel.setPm_official_email(pm_official_email);
                            strings[k]=pm_official_email;
                            k++;
                            String bu_official_email=jsonObject1.optString("bu_official_email");
                            threeLayerAuditModel.setBu_official_email(bu_official_email);
                            strings[k]=bu_official_email;
                            k++;

                            threeLayerAuditModel.setAcknowladge_remarks(jsonObject1.optString("fld_acknowladge_remarks"));
                            // The array handed over can contain empty strings, and it can repeat
                            // an address that appears in more than one of the lists.
                            threeLayerAuditModel.setPublish_email_id(strings);
                            threeLayerAuditModelList.add(threeLayerAuditModel);
                        }
                        // Replacing the adapter resets the scroll position, so the layout manager
                        // is moved back to the row saved when this page was requested.
                        if (threeLayerAuditModelList.size()>0){
                            adapter=new ThreeLayerAuditAdapter(getActivity(),threeLayerAuditModelList,onClickListener);
                            three_layer_audit_recyclerView.setAdapter(adapter);
                            mLayoutManager.scrollToPosition(savedPosition);
                        }
                    }else {
                        // A non-200 respCode hides the progress bar, dismisses the dialog and
                        // shows a coloured snackbar. The return skips the final hide at the end of
                        // the method.
                        if (progressBar.getVisibility()==View.VISIBLE){
                            progressBar.setVisibility(View.GONE);
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar= Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.show();
                        return;
                    }
                }catch (Exception e){
                    // Any parse failure lands here, including an element that lacks one of the
                    // person or tower arrays. Rows appended before the failure stay in the list.
                    if (progressBar.getVisibility()==View.VISIBLE){
                        progressBar.setVisibility(View.GONE);
                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar= Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {}
                    });
                    snackbar.show();
                    e.printStackTrace();
                    return;
                }
                // Reached only on the 200 path, after the rows have been added, to hide the bar
                // that getdata showed.
                if (progressBar.getVisibility()==View.VISIBLE){
                    progressBar.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors and timeouts end here. Clearing inFlight lets the next downward
                // scroll start a request again.
                inFlight = false;
                if (progressBar.getVisibility()==View.VISIBLE){
                    progressBar.setVisibility(View.GONE);
                }
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar= Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {}
                });
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // A 180-second timeout, one retry and a backoff multiplier of 1 mean the retry also waits
        // 180 seconds, so a dead connection can take about 360 seconds before the error listener
        // runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // One request queue serves every page load, and its cache is cleared right after each
        // request is queued.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
    /**
     * Each row's click goes through this listener. The adapter must tag each clicked view with its
     * ViewHolder, because the position is read back from that tag.
     */
    public View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position indexes threeLayerAuditModelList, which is the list the current adapter
            // displays.
            int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
            boolean is_creator=false,is_auditor=false;
            boolean is_approver=false;
            Intent intent;
            Bundle bundle = new Bundle();
            // These three loops compare each role list's employee ids with users.getEmployee_id(),
            // ignoring case, and stop at the first match.
            for (int j=0;j<threeLayerAuditModelList.get(position).getThreeLayerAuditCreaterModelList().size();j++){
                if (threeLayerAuditModelList.get(position).getThreeLayerAuditCreaterModelList().get(j).getEmp_id().equalsIgnoreCase(users.getEmployee_id())){
                    is_creator=true;
                    break;
                }
            }
            for (int j=0;j<threeLayerAuditModelList.get(position).getThreeLayerAuditApproverModelList().size();j++){
                if (threeLayerAuditModelList.get(position).getThreeLayerAuditApproverModelList().get(j).getEmp_id().equalsIgnoreCase(users.getEmployee_id())){
                    is_approver=true;
                    break;
                }
            }
            for (int k=0;k<threeLayerAuditModelList.get(position).getAuditorModelList().size();k++){
                if (threeLayerAuditModelList.get(position).getAuditorModelList().get(k).getEmp_id().equalsIgnoreCase(users.getEmployee_id())){
                    is_auditor=true;
                    break;
                }
            }
            // The branches are tested in order and the first match wins. Status "1" with the user
            // as scheduler or creator opens the create screen in edit mode, but only when create
            // permission is "yes"; otherwise a snackbar is shown.
            if (threeLayerAuditModelList.get(position).getStatus().equalsIgnoreCase("1")&&
                    (threeLayerAuditModelList.get(position).getShcedular_id().equalsIgnoreCase(users.getEmployee_id())||is_creator)){
                Log.e(TAG,"status=1");
                if(permission.getCreateAuditC().equalsIgnoreCase("yes")) {
                     intent = new Intent(getActivity(), ThreeLayerCreateAuditActivity.class);
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putBoolean("edit",true);
                    bundle.putSerializable("model", threeLayerAuditModelList.get(position));
                    bundle.putSerializable("permission", permission);
                    // The project list is passed under "projectlist" in lower case here, unlike
                    // the "projectList" key used for saved state, so the receiving activity must
                    // read that spelling.
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }else{
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "You dont have permission to create", Snackbar.LENGTH_SHORT);

                    // The snackbar background is coloured only on API level 23 and above, through
                    // MyApplication.resources.
                    if(Build.VERSION.SDK_INT  >=  Build.VERSION_CODES.M){
                        snackbar.getView().setBackgroundColor(MyApplication.resources.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }else if (threeLayerAuditModelList.get(position).getPublish_status().equalsIgnoreCase("0")&&(threeLayerAuditModelList.get(position).getShcedular_id().equalsIgnoreCase(users.getEmployee_id())||is_creator)){
                Log.e(TAG,"status=1");
                intent = new Intent(getActivity(),ThreeLayerAuditApprovalActivity.class);
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",users);
                bundle.putBoolean("edit",true);
                bundle.putSerializable("model",threeLayerAuditModelList.get(position));
                bundle.putSerializable("permission",permission);
                bundle.putSerializable("projectlist",projectList);
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }else if (threeLayerAuditModelList.get(position).getStatus().equalsIgnoreCase("5")&&(threeLayerAuditModelList.get(position).getShcedular_id().equalsIgnoreCase(users.getEmployee_id())||is_creator)){
                intent = new Intent(getActivity(),ThreeLayerAuditApprovalActivity.class);
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",users);
                bundle.putBoolean("edit",true);
                bundle.putSerializable("model",threeLayerAuditModelList.get(position));
                bundle.putSerializable("permission",permission);
                bundle.putSerializable("projectlist",projectList);
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }else if (is_approver&&threeLayerAuditModelList.get(position).getStatus().equalsIgnoreCase("2")){
                intent = new Intent(getActivity(), ThreeLayerAuditApprovalFormActivity.class);
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",users);
                bundle.putSerializable("model",threeLayerAuditModelList.get(position));
                bundle.putSerializable("permission",permission);
                bundle.putSerializable("projectlist",projectList);
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (is_auditor&&threeLayerAuditModelList.get(position).getStatus().equalsIgnoreCase("3")) {
                intent = new Intent(getActivity(), ThreeLayerAuditApprovalActivity.class);
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",users);
                bundle.putSerializable("model",threeLayerAuditModelList.get(position));
                bundle.putSerializable("permission",permission);
                bundle.putSerializable("projectlist",projectList);
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }else{
                // The fallback opens the approval activity without the edit flag, so every tapped
                // row starts some activity.
                intent = new Intent(getActivity(),ThreeLayerAuditApprovalActivity.class);
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",users);
                bundle.putSerializable("model",threeLayerAuditModelList.get(position));
                bundle.putSerializable("permission",permission);
                bundle.putSerializable("projectlist",projectList);
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);

            }

        }
    };

}
