/*
 * Shows a paged list of audit schedules fetched from a server and lets the current user open one
 * to create an audit. onResume clears the list, sets offset back to 0 and calls getdata, which
 * queues a GET request. Its listener parses each list entry into a ThreeLayerAuditModel, appends
 * it to threeLayerAuditModelList and rebuilds the adapter over that list. A scroll listener calls
 * getdata again with offset raised by limit when the last row comes into view, guarded by the
 * loading and inFlight flags that getdata and its listeners set and clear. Clicks go to
 * onClickListener, which reads the same list by adapter position, and the values passed to the
 * constructor are written to saved state and read back in onCreate.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.nortavex.Adapter.ThreeLayerAuditAdapter;
import com.nortavex.Models.AuditorModel;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.MyApplication;
import com.nortavex.Models.ThreeLayerAuditModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * getdata and onClickListener dereference users, BASE_URL, permission and baseLayout, so these
 * must be set either by the six-argument constructor or by the restore in onCreate before the view
 * is used.
 */
public class ThreeLayerAuditScheduleFragment extends Fragment {

    /**
     * Prefix that getdata joins directly with the endpoint name; no separator is added between
     * them.
     */
    String BASE_URL;
    RecyclerView three_layer_audit_recyclerView;
    LinearLayoutManager mLayoutManager;
    ThreeLayerAuditAdapter adapter;
    Context context;
    Permission permission;
    /**
     * Filled from the layout manager on every downward scroll and only read inside onScrolled.
     */
    int firstVisibleItem, visibleItemCount, totalItemCount;
    /**
     * While true, the scroll listener may request the next page; a 200 response whose list is
     * empty sets it false, and onResume sets it true again.
     */
    private boolean loading = true;
    /**
     * True from the moment getdata runs until its success or error listener fires, so scrolling
     * starts at most one page request at a time; onResume does not check it.
     */
    private boolean inFlight = false;
    /**
     * Static, so one queue is shared by every instance of this fragment; it is built lazily from
     * the application context and outlives any single activity.
     */
    private static RequestQueue requestQueue;
    /**
     * Page size sent as the limit parameter; offset moves in steps of it, 0, 20, 40, until
     * onResume puts offset back to 0.
     */
    int limit = 20;
    int offset = 0;
    int visibleThreshold = 10;
    ProgressBar progressBar;
    Dialog loadingDialog;
    /**
     * Holds every row loaded since the last onResume; the adapter is built over this same list and
     * onClickListener indexes it by adapter position, so both must see the same object.
     */
    List<ThreeLayerAuditModel> threeLayerAuditModelList;
    ThreeLayerAuditAdapter threeLayerAuditAdapter;

    CoordinatorLayout baseLayout;
    Projects projects;
    Users users;
    TextView total_count_txt;
    /**
     * Last visible row at the moment a page was requested; after the next page arrives the adapter
     * is replaced, and the list is scrolled back to this row.
     */
    int savedPosition;
    DismissDialog dismissDialog = new DismissDialog();
    ArrayList<Projects> projectList;
    /**
     * Only the first successful parse in this instance's life reads totalRecords; later pages and
     * later onResume fetches keep showing the stored value.
     */
    boolean isFirstTime = true;
    String totalRecords = "0";


    /**
     * Used when the system recreates the fragment; all fields then come from the saved state read
     * in onCreate.
     */
    public ThreeLayerAuditScheduleFragment() {
    }

    /**
     * The context kept here lasts for the life of the instance; after recreation onCreate replaces
     * it with the hosting activity.
     */
    public ThreeLayerAuditScheduleFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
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
        // A null users marks an instance built by the empty constructor; an instance still holding
        // its constructor values skips the restore.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            // Unchecked cast; the entry was written as an ArrayList of Projects by
            // onSaveInstanceState.
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            context = getActivity();
        }
    }


    /**
     * Set in a field initializer from the runtime class, so a subclass would log under its own
     * name.
     */
    private String TAG = getClass().getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_three_layer_audit, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.openActivity_progressBar);
        three_layer_audit_recyclerView = (RecyclerView) view.findViewById(R.id.three_layer_audit_recyclerView);
        // The same manager is read by the scroll listener and used by getdata's listener to scroll
        // back after each page.
        mLayoutManager = new LinearLayoutManager(getActivity());
        total_count_txt = view.findViewById(R.id.total_count_txt);
        three_layer_audit_recyclerView.setLayoutManager(mLayoutManager);
        three_layer_audit_recyclerView.setHasFixedSize(true);

        baseLayout = view.findViewById(R.id.activityApproval_baseLayout);

        // Built for every view creation and cancelable by the back key; the failure paths in
        // getdata dismiss it through DismissDialog.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A colour value of 0 is fully transparent, so only the dialog's layout is drawn.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        loadingDialog.setCancelable(true);


        threeLayerAuditModelList = new ArrayList<>();
        three_layer_audit_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e(TAG, "scroll called");
                // Upward and horizontal scrolls never trigger paging.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisible = mLayoutManager.findLastVisibleItemPosition();

                    if (loading && !inFlight) {
                        // With 20 rows loaded, first visible row 12 and 8 rows on screen, 8 + 12 =
                        // 20 is not less than 20, so the next page is requested with offset 20.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // loading is set back to true right after getdata() is queued;
                            // inFlight holds the next page back until this one answers, and only
                            // an empty or missing list in the response turns loading off until
                            // onResume.
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            //Do pagination.. i.e. fetch new data
                            savedPosition = lastVisible;
                            offset = offset + limit;
                            getdata();
                            loading = true;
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
        // A fresh list, offset 0 and loading true start paging over from the first page each time
        // the fragment resumes, for example after returning from the create screen.
        threeLayerAuditModelList = new ArrayList<>();
        offset = 0;
        loading = true;
        // Shows an empty list at once; getdata's listener builds another adapter over the same
        // list when rows arrive.
        adapter = new ThreeLayerAuditAdapter(getActivity(), threeLayerAuditModelList, onClickListener);
        three_layer_audit_recyclerView.setAdapter(adapter);
        getdata();
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag is cast to a ViewHolder, so every view handed to this
            // listener must carry its holder as tag.
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
            int pos = viewHolder.getAdapterPosition();
            boolean seen = false;
            Bundle bundle = new Bundle();

            // Sets seen when the current user's employee id matches any creator on the row,
            // compared without case.
            for (int i = 0; i < threeLayerAuditModelList.get(pos).getThreeLayerAuditCreaterModelList().size(); i++) {
                if (threeLayerAuditModelList.get(pos).getThreeLayerAuditCreaterModelList().get(i).getEmp_id().equalsIgnoreCase(users.getEmployee_id())) {
                    seen = true;
                    break;
                }
            }

            // Only rows whose status is "0" react to a click; any other status does nothing.
            if (threeLayerAuditModelList.get(pos).getStatus().equalsIgnoreCase("0")) {
                // The user may proceed as the row's scheduler or as one of its creators.
                if (threeLayerAuditModelList.get(pos).getShcedular_id().equalsIgnoreCase(users.getEmployee_id()) || seen) {
                    Log.e(TAG, "status=0");
                    // The create permission must be "yes", compared without case; otherwise a
                    // snackbar is shown instead.
                    if (permission.getCreateAuditC().equalsIgnoreCase("yes")) {
                        Intent intent = new Intent(getActivity(), ThreeLayerCreateAuditActivity.class);
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        // edit false together with the row model opens the create screen for a new
                        // audit on this schedule.
                        bundle.putBoolean("edit", false);
                        bundle.putSerializable("model", threeLayerAuditModelList.get(pos));
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "You dont have permission to create", Snackbar.LENGTH_SHORT);
                        // The background colour is only set on API 23 and later; older devices
                        // show the default snackbar.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(MyApplication.resources.getColor(R.color.NotStarted));
                        snackbar.show();
                    }
                }
            }

        }

    };


    private void getdata() {
        inFlight = true;
        progressBar.setVisibility(View.VISIBLE);
        // With limit 20 and offset 40 the URL ends "&limit=20&offset=40"; auditTranId, projectId
        // and status are always sent as 0.
        String URL = BASE_URL + "getEhsAuditList?" +
                "auditTranId=0&" +
                "projectId=0&" +
                "status=0&" +
                "empId=" + users.getEmpId() + "&limit=" + limit + "&offset=" + offset;
        // The URL-only StringRequest constructor issues a GET.
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cleared before parsing, so even a response that fails to parse lets the next
                // scroll request a page.
                inFlight = false;
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);



                    // A missing or JSON null totalRecords leaves the stored count unchanged, which
                    // starts as "0".
                    if (isFirstTime && jsonObject.has("totalRecords") && !jsonObject.isNull("totalRecords"))
                    {
                        totalRecords = jsonObject.optString("totalRecords");
                    }
                    isFirstTime=false;
                    total_count_txt.setText(totalRecords);

                    // respCode is compared as a string; a missing key throws and the catch block
                    // shows the error snackbar.
                    String codee = jsonObject.getString("respCode");
                    if (codee.equalsIgnoreCase("200")) {
                        // getJSONArray throws when "list" is missing or is not an array, which
                        // also ends in the catch block.
                        JSONArray jsonArray = jsonObject.getJSONArray("list");

                        if (jsonArray != null) {
                            // an empty page means there is nothing more to load
                            if (jsonArray.length() == 0) {
                                loading = false;
                            }
                        } else {
                            loading = false;
                        }

                        // Each entry becomes one model appended to threeLayerAuditModelList;
                        // earlier pages stay in the list.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ThreeLayerAuditModel model = new ThreeLayerAuditModel();

                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            // If any of the three arrays is absent, optJSONArray yields null and
                            // the call throws, sending the whole response to the catch block; rows
                            // already appended stay in the list, but the adapter is not rebuilt.
                            int totalCount = jsonObject1.optJSONArray("auditorsAL").length()
                                    + jsonObject1.optJSONArray("creatorAL").length()
                                    + jsonObject1.optJSONArray("approverAL").length();
                            // Holds creator, approver and auditor emails in that order, then five
                            // fixed emails; with 1 creator, 1 approver and 2 auditors, totalCount
                            // is 4 and the array has 9 slots, filled exactly: 0 creator, 1
                            // approver, 2 and 3 auditors, 4 to 8 the fixed ones.
                            String[] publishArray = new String[totalCount + 4 + 1];

                            // optString returns an empty string for a missing key, so absent
                            // scalar fields become "" rather than null.
                            model.setSchedule_date(jsonObject1.optString("fld_schedule_date"));
                            model.setCreated_by_name(jsonObject1.optString("fld_created_by_name"));
                            model.setProject_start_date(jsonObject1.optString("fld_project_start_date"));
                            model.setCreated_by(jsonObject1.optString("fld_created_by"));
                            model.setInternal_auth_emp_id(jsonObject1.optString("fld_internal_auth_emp_id"));
                            model.setShcedular_code(jsonObject1.optString("fld_shcedular_code"));
                            model.setSchedule_to_date(jsonObject1.optString("fld_schedule_to_date"));
                            model.setPublish_status(jsonObject1.optString("fld_publish_status"));
                            model.setUser_score(jsonObject1.optString("fld_user_score"));
                            model.setTot_score(jsonObject1.optString("fld_tot_score"));
                            model.setInternal_auth_emp_name(jsonObject1.optString("fld_internal_auth_emp_name"));
                            model.setSite_inc_emp_name(jsonObject1.optString("fld_site_inc_emp_name"));
                            model.setApproved_by_code(jsonObject1.optString("fld_approved_by_code"));
                            model.setTower_name(jsonObject1.optString("fld_tower_name"));
                            model.setShcedular_id(jsonObject1.optString("fld_shcedular_id"));
                            model.setEhs_inc_emp_id(jsonObject1.optString("fld_ehs_inc_emp_id"));

                            model.setPlan_program_id(jsonObject1.optString("fld_plan_program_id"));
                            model.setPlan_program_name(jsonObject1.optString("fld_plan_program_name"));


                            model.setEhs_inc_emp_code(jsonObject1.optString("fld_ehs_inc_emp_code"));
                            model.setSite_inc_emp_id(jsonObject1.optString("fld_site_inc_emp_id"));
                            model.setShcedular_name(jsonObject1.optString("fld_shcedular_name"));
                            model.setTower_id(jsonObject1.optString("fld_tower_id"));
                            model.setEhs_audit_tranr_r1_id(jsonObject1.optString("fld_ehs_audit_tranr_r1_id"));
                            model.setLayer(jsonObject1.optString("fld_layer"));
                            model.setProject_end_date(jsonObject1.optString("fld_project_end_date"));
                            model.setApproved_by_name(jsonObject1.optString("fld_approved_by_name"));
                            model.setStatus(jsonObject1.optString("fld_status"));
                            model.setCreated_by_code(jsonObject1.optString("fld_created_by_code"));
                            model.setCreated_date(jsonObject1.optString("fld_created_date"));
                            model.setTower_code(jsonObject1.optString("fld_tower_code"));
                            model.setProgram_id(jsonObject1.optString("fld_program_id"));
                            model.setApprover_remarks(jsonObject1.optString("fld_approver_remarks"));
                            model.setProgram_name(jsonObject1.optString("fld_program_name"));
                            model.setTower_code(jsonObject1.optString("fld_internal_auth_emp_code"));
                            model.setSite_inc_emp_code(jsonObject1.optString("fld_site_inc_emp_code"));
                            model.setEhs_inc_emp_name(jsonObject1.optString("fld_ehs_inc_emp_name"));


                            // Creators feed three places: the creator model list that
                            // onClickListener searches, the comma-joined id and name strings, and
                            // the start of publishArray.
                            JSONArray creatorAL = jsonObject1.optJSONArray("creatorAL");
                            int publishIndex = 0;
                            StringBuilder strSiteIncEmpId = new StringBuilder();
                            StringBuilder strSiteIncEmpName = new StringBuilder();
                            ArrayList<ThreeLayerAuditCreaterModel> arrayList = new ArrayList<>();
                            for (int j = 0; j < creatorAL.length(); j++) {
                                JSONObject jsonObject2 = creatorAL.getJSONObject(j);
                                String fld_site_inc_emp_id = jsonObject2.optString("fld_site_inc_emp_id");
                                String fld_official_email = jsonObject2.optString("fld_official_email");
                                String fld_site_inc_emp_code = jsonObject2.optString("fld_site_inc_emp_code");
                                String fld_site_inc_emp_name = jsonObject2.optString("fld_site_inc_emp_name");

                                ThreeLayerAuditCreaterModel threeLayerAuditCreaterModel = new ThreeLayerAuditCreaterModel();
                                threeLayerAuditCreaterModel.setEmp_id(fld_site_inc_emp_id);
                                publishArray[publishIndex] = fld_official_email;
                                publishIndex++;
                                threeLayerAuditCreaterModel.setEmail(fld_official_email);
                                threeLayerAuditCreaterModel.setEmp_code(fld_site_inc_emp_code);
                                threeLayerAuditCreaterModel.setEmp_name(fld_site_inc_emp_name);
                                // Display label built as NAME(CODE) with no space before the
                                // bracket.
                                String name = fld_site_inc_emp_name + "(" + fld_site_inc_emp_code + ")";
                                threeLayerAuditCreaterModel.setName_username(name);
                                arrayList.add(threeLayerAuditCreaterModel);


                                // A comma is written only once something is already present, so
                                // ids 7 and 9 give "7,9" with no leading or trailing comma.
                                if (strSiteIncEmpId.length() > 0)
                                    strSiteIncEmpId.append(",");
                                strSiteIncEmpId.append(fld_site_inc_emp_id);

                                if (strSiteIncEmpName.length() > 0)
                                    strSiteIncEmpName.append(",");
                                strSiteIncEmpName.append(fld_site_inc_emp_name);

                            }
                            model.setAll_creator_id(strSiteIncEmpId.toString());
                            model.setAll_creator_name(strSiteIncEmpName.toString());
                            model.setThreeLayerAuditCreaterModelList(arrayList);


                            List<FieldArea> fieldAreaList = new ArrayList<>();
                            StringBuilder stringArrayList = new StringBuilder();
                            // Towers feed only the field area list and the comma-joined tower
                            // names; they add nothing to publishArray.
                            JSONArray towerAL = jsonObject1.optJSONArray("towerAL");
                            for (int j = 0; j < towerAL.length(); j++) {
                                JSONObject jsonObject3 = towerAL.getJSONObject(j);
                                String fld_tower_code = jsonObject3.optString("fld_tower_code");
                                String fld_tower_name = jsonObject3.optString("fld_tower_name");
                                String fld_tower_id = jsonObject3.optString("fld_tower_id");
                                FieldArea projectAreaLists = new FieldArea();
                                projectAreaLists.setTower_name(fld_tower_name);
                                projectAreaLists.setTower_id(fld_tower_id);
                                fieldAreaList.add(projectAreaLists);
                                if (stringArrayList.length() > 0)
                                    stringArrayList.append(",");
                                stringArrayList.append(fld_tower_name);

                            }
                            model.setFieldAreaList(fieldAreaList);
                            model.setTower_name1(stringArrayList.toString());

                            StringBuilder strApproverId = new StringBuilder();
                            ArrayList<ThreeLayerAuditApproverModel> arrayList2 = new ArrayList<>();
                            // Approver emails continue in publishArray right after the creators,
                            // at the index the creator loop left.
                            JSONArray approverAL = jsonObject1.optJSONArray("approverAL");
                            for (int k = 0; k < approverAL.length(); k++) {
                                JSONObject jsonObject2 = approverAL.getJSONObject(k);
                                String fld_site_inc_emp_id = jsonObject2.optString("fld_site_inc_emp_id");
                                String fld_site_inc_emp_code = jsonObject2.optString("fld_site_inc_emp_code");
                                String fld_official_email = jsonObject2.optString("fld_official_email");
                                String fld_site_inc_emp_name = jsonObject2.optString("fld_site_inc_emp_name");
                                ThreeLayerAuditApproverModel model5 = new ThreeLayerAuditApproverModel();
                                model5.setEmp_id(fld_site_inc_emp_id);

                                publishArray[publishIndex] = fld_official_email;
                                publishIndex++;

                                model5.setEmail(fld_official_email);
                                model5.setEmp_code(fld_site_inc_emp_code);
                                String name = fld_site_inc_emp_name + "(" + fld_site_inc_emp_code + ")";
                                model5.setName_username(name);
                                model5.setEmp_name(fld_site_inc_emp_name);
                                if (strApproverId.length() > 0)
                                    strApproverId.append(",");
                                strApproverId.append(fld_site_inc_emp_id);

                                arrayList2.add(model5);
                            }
                            model.setThreeLayerAuditApproverModelList(arrayList2);


                            StringBuilder strAuditorName = new StringBuilder();
                            StringBuilder strAuditorId = new StringBuilder();

                            ArrayList<AuditorModel> mArrayList1 = new ArrayList<>();
                            // Auditors fill the slots after the approvers; their names and ids are
                            // joined with commas the same way as the creators'.
                            JSONArray auditorsAL = jsonObject1.optJSONArray("auditorsAL");

                            for (int l = 0; l < auditorsAL.length(); l++) {
                                JSONObject jsonObject2 = auditorsAL.getJSONObject(l);

                                String fld_official_email = jsonObject2.optString("fld_official_email");
                                String fld_site_inc_emp_id = jsonObject2.optString("fld_site_inc_emp_id");
                                String fld_site_inc_emp_code = jsonObject2.optString("fld_site_inc_emp_code");
                                String fld_site_inc_emp_name = jsonObject2.optString("fld_site_inc_emp_name");
                                AuditorModel auditorModel = new AuditorModel();
                                auditorModel.setEmail_id(fld_official_email);
                                publishArray[publishIndex] = fld_official_email;
                                publishIndex++;
                                auditorModel.setEmp_code(fld_site_inc_emp_code);
                                auditorModel.setEmp_id(fld_official_email);
                                String name = fld_site_inc_emp_name + "(" + fld_site_inc_emp_code + ")";
                                auditorModel.setName_username(name);

                                mArrayList1.add(auditorModel);

                                if (strAuditorName.length() > 0)
                                    strAuditorName.append(",");
                                strAuditorName.append(fld_site_inc_emp_name);

                                if (strAuditorId.length() > 0)
                                    strAuditorId.append(",");
                                strAuditorId.append(fld_site_inc_emp_id);
                            }

                            model.setAll_auditor_id(strAuditorId.toString());

                            model.setAuditor_name1(strAuditorName.toString());
                            model.setAuditorModelList(mArrayList1);
                            model.setPublish_remarks(jsonObject1.optString("fld_publish_remarks"));

                            // The five fixed emails take the last five slots in this order: ro,
                            // ehs incharge, corp, pm, bu; a missing key stores "".
                            String ro_official_email = jsonObject1.optString("ro_official_email");
                            model.setRo_official_email(ro_official_email);
                            publishArray[publishIndex] = ro_official_email;
                            publishIndex++;

                            String ehs_inc_emp_email = jsonObject1.optString("fld_ehs_inc_emp_email");
                            model.setEhs_inc_emp_email(ehs_inc_emp_email);
                            publishArray[publishIndex] = ehs_inc_emp_email;
                            publishIndex++;

                            String corp_official_email = jsonObject1.optString("corp_official_email");
                            model.setCorp_official_email(corp_official_email);
                            publishArray[publishIndex] = corp_official_email;
                            publishIndex++;

                            String pm_official_email = jsonObject1.optString("pm_official_email");
                            model.setPm_official_email(pm_official_email);
                            publishArray[publishIndex] = pm_official_email;
                            publishIndex++;

                            String bu_official_email = jsonObject1.optString("bu_official_email");
                            model.setBu_official_email(bu_official_email);
                            publishArray[publishIndex] = bu_official_email;
                            publishIndex++;

                            model.setAcknowladge_remarks(jsonObject1.optString("fld_acknowladge_remarks"));
                            model.setApproved_by(jsonObject1.optString("fld_approved_by"));

                            // The array is stored as built; slots from missing emails hold ""
                            // rather than null.
                            model.setPublish_email_id(publishArray);

                            model.setDate_of_inspection(jsonObject1.optString("fld_date_of_inspection"));

                            threeLayerAuditModelList.add(model);
                        }

                        // The adapter is replaced on every non-empty result, so the list jumps to
                        // its top and scrollToPosition brings it back to savedPosition.
                        if (threeLayerAuditModelList.size() > 0) {
                            adapter = new ThreeLayerAuditAdapter(getActivity(), threeLayerAuditModelList, onClickListener);
                            three_layer_audit_recyclerView.setAdapter(adapter);
                            mLayoutManager.scrollToPosition(savedPosition);
                        }
                        // On success only the progress bar is hidden; the loading dialog is left
                        // as it is.
                        if (progressBar.getVisibility() == View.VISIBLE)
                            progressBar.setVisibility(View.GONE);

                    } else {
                        // Any respCode other than "200" ends here; the list keeps its earlier rows
                        // and loading stays as it was.
                        if (progressBar.getVisibility() == View.VISIBLE)
                            progressBar.setVisibility(View.GONE);
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.show();
                    }
                } catch (Exception e) {
                    // Reached by any parse failure, including a missing key or array anywhere in
                    // the response.
                    if (progressBar.getVisibility() == View.VISIBLE)
                        progressBar.setVisibility(View.GONE);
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
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Cleared so a later scroll can request a page again; offset has already moved
                // forward, so that retry asks for the page after the one that failed.
                inFlight = false;
                if (progressBar.getVisibility() == View.VISIBLE)
                    progressBar.setVisibility(View.GONE);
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
        // 180000 ms timeout with one retry; with a multiplier of 1.0, Volley raises the retry's
        // timeout by 100%, to 360000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // One request queue serves every fetch; the cache is cleared after queuing the request.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getActivity().getApplicationContext());
        requestQueue.add(stringRequest);
        // The cleared cache belongs to the shared static queue, so it covers responses for every
        // instance of this fragment.
        requestQueue.getCache().clear();
    }
}
