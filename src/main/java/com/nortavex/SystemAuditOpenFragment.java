/*
 * Shows a paged list of system audits for the signed-in employee, loaded with Volley from a list
 * endpoint under BASE_URL and drawn by SystemLayerAuditAdapter in a RecyclerView. Each resume
 * clears the list and asks for the first page. Scrolling down to the last row asks for the next
 * page by raising offset by limit. Each response appends parsed SystemAuditModel rows and rebuilds
 * the adapter over the whole list. The loading and inFlight flags, shared by the scroll listener
 * and the response handlers, keep page requests from overlapping or going on forever, and tapping
 * a row opens either the edit screen or the follow-up screen with the values the fragment was
 * given.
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
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class SystemAuditOpenFragment extends Fragment {

    ArrayList<Projects> projectList;
    SystemLayerAuditAdapter adapter;
    ThreeLayerAuditAdapter threeLayerAuditAdapter;
    CoordinatorLayout baseLayout;
    ProgressBar progressBar;
    RecyclerView system_audit_recyclerView;
    List<SystemAuditModel> systemAuditModelList;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    Projects projects;
    Users users;
    Context context;
    Permission permission;
    /**
     * limit is the page size and offset the index of the first record asked for; after two scroll
     * fetches offset is 40 and the request asks for 20 rows from there. The other scroll values
     * are refreshed on each downward scroll, and savedPosition holds the last visible row so the
     * list can return to it after being rebuilt.
     */
    int limit = 20, offset = 0, visibleThreshold = 10, visibleItemCount, totalItemCount, firstVisibleItem, savedPosition;
    LinearLayoutManager mLayoutManager;
    /**
     * loading true means more pages may exist; only an empty page in a response turns it off, and
     * onResume turns it back on.
     */
    private boolean loading = true;
    /**
     * inFlight is true from the moment getdata queues a request until its success or error
     * callback runs.
     */
    private boolean inFlight = false;
    /**
     * Prefix for the list endpoint; with this empty default the constructor or the saved state
     * must supply it before any fetch.
     */
    String BASE_URL = "";
    TextView total_count_txt;
    /**
     * Shown as the count until a response supplies a non-null totalRecords, and kept across pages
     * and resumes after that.
     */
    String totalRecords="0";
    RequestQueue requestQueue;
    private String TAG=getClass().getSimpleName();

    /**
     * Used when the system recreates the fragment; the fields then stay unset until onCreate
     * restores them from the saved state.
     */
    public SystemAuditOpenFragment() {
    }

    /**
     * The values are held only in fields, not in fragment arguments, so onSaveInstanceState must
     * store them for a recreated instance to get them back; projects may be null.
     */
    public SystemAuditOpenFragment(@Nullable Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;

    }

    /**
     * Each object goes through putSerializable, so Projects, Users, Permission and the project
     * list must be Serializable for this save to work.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null users marks an instance built by the empty constructor; an instance that still
        // holds its values keeps them and skips the restore.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            // The context given to the constructor is not saved, so after recreation the host
            // activity takes its place.
            context = getActivity();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View currentView = inflater.inflate(R.layout.fragment_system_audit, container, false);
        progressBar = (ProgressBar) currentView.findViewById(R.id.openActivity_progressBar);
        total_count_txt=(TextView)currentView.findViewById(R.id.total_count_txt);
        system_audit_recyclerView = (RecyclerView) currentView.findViewById(R.id.system_audit_recyclerView);
        // The scroll listener reads this layout manager and the response handler scrolls it, so it
        // is kept in a field rather than a local.
        mLayoutManager = new LinearLayoutManager(getActivity());
        system_audit_recyclerView.setLayoutManager(mLayoutManager);
        system_audit_recyclerView.setHasFixedSize(true);
        baseLayout = (CoordinatorLayout) currentView.findViewById(R.id.activityApproval_baseLayout);
        /** loading dialog */
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        Window window = loadingDialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);

        // Starts empty so the field is never null before onResume replaces it with a fresh list.
        systemAuditModelList = new ArrayList<>();

        system_audit_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                Log.e(TAG, "scroll called");

                // Only downward scrolls can start a fetch; upward scrolls and layout passes that
                // report a dy of 0 are ignored.
                if(dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

                    // The flag is cleared before the fetch and set back right after it is queued;
                    // inFlight holds the next page back until the queued one answers, and only an
                    // empty page in the response leaves loading false and stops further paging.
                    if (loading && !inFlight) {
                        // True once the last row is on screen; with 20 rows, the first visible at
                        // position 14 and 6 rows showing, 14 + 6 = 20 reaches the total and the
                        // next page is requested.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // Remembered so that, after the response rebuilds the adapter, the
                            // list returns to this row instead of the start.
                            savedPosition = lastVisibleItem;
                            //Do pagination.. i.e. fetch new data
                            offset = offset + limit;
                            getdata();
                            loading = true;

                        }
                    }
                }
            }
        });

        return currentView;

    }

    @Override
    public void onResume() {
        super.onResume();

        // A fresh list and adapter mean each return to this screen, for instance from the edit or
        // follow-up activity, shows data reloaded from the first page rather than the pages loaded
        // before.
        systemAuditModelList = new ArrayList<>();
        adapter = new SystemLayerAuditAdapter(getActivity(), systemAuditModelList, onClickListener);
        system_audit_recyclerView.setAdapter(adapter);


        // Resetting paging makes the fetch below ask for offset 0 and turns paging back on if an
        // empty page had stopped it earlier.
        limit = 20;
        offset = 0;
        loading = true;

        getdata();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping and dropping the queue ends its work with the fragment; a later getdata would
        // build a new queue because of its null check.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Public so the adapter can take it; the adapter must set each row's ViewHolder as the clicked
     * view's tag, since the row position is read from that tag.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int pos = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
            int flag = 0;
            // Looks for the current user among the row's auditors by comparing employee ids
            // without regard to case; a match sets flag to 1 and ends the search.
            for (int i = 0; i < systemAuditModelList.get(pos).getAuditorModel().size(); i++) {
                if (systemAuditModelList.get(pos).getAuditorModel().get(i).getEmp_id().equalsIgnoreCase(users.getEmployee_id())) {
                    flag = 1;
                    break;
                }
            }
            // Only an auditor of the row whose status is "1" can reach the edit screen; anyone
            // else, and any other status, goes to the follow-up screen in the else branch.
            if (flag != 0 && systemAuditModelList.get(pos).getStatus().equalsIgnoreCase("1")) {

                // An auditor also needs the create permission value "yes"; without it a short
                // Snackbar refuses and nothing is opened.
                if (permission.getCreateSystemAuditC().equalsIgnoreCase("yes")) {
                    Intent intent = new Intent(getActivity(), SystemCreateAuditActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putBoolean("edit", true);
                    bundle.putSerializable("model", systemAuditModelList.get(pos));
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Snackbar snackbar = Snackbar.make(baseLayout, "You dont have permission.", Snackbar.LENGTH_SHORT);
                    // The background colour is set only on API 23 and later; older versions show
                    // the default Snackbar look.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(MyApplication.resources.getColor(R.color.NotStarted));

                    }
                    snackbar.show();
                }
            } else {
                // Opens the follow-up screen with edit set to false and the same bundle keys as
                // the edit path.
                Bundle bundle = new Bundle();
                Intent intent = new Intent(getActivity(), SystemAuditFollowupActivity.class);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putBoolean("edit", false);
                bundle.putSerializable("model", systemAuditModelList.get(pos));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist",  projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }
    };


    /**
     * Requests one page for the current limit and offset, appends it to systemAuditModelList on
     * success and rebuilds the adapter; callers set offset, and reset the list when needed, before
     * calling. Volley delivers both callbacks on the main thread, so the views and flags are
     * touched there directly.
     */
    private void getdata() {
        inFlight = true;
        progressBar.setVisibility(View.VISIBLE);
        // The query fixes empty audit and project ids and a set of status codes; only the employee
        // id, limit and offset vary, so with defaults the first request ends in limit=20&offset=0.
        String URL = BASE_URL + "getEhsSysAuditList?sysAuditTranId=&projectId=&status=1,2,3,4,6,12&empId=" + users.getEmployee_id() +"&limit=" + limit + "&offset=" + offset;
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Cleared first so that every outcome below, a parse error included, lets the
                // scroll listener ask again.
                inFlight = false;
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(s);


                    // totalRecords keeps its last value when the key is missing or null, and that
                    // value is what the counter shows.
                    if (jsonObject.has("totalRecords") && jsonObject.isNull("totalRecords")==false) {
                        totalRecords=jsonObject.optString("totalRecords");
                    }
                    total_count_txt.setText(String.valueOf(totalRecords));

                    // A respCode other than "200" goes to the else branch, which shows a message
                    // and returns without changing the list or the loading flag.
                    if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");

                        if (jsonArray != null) {
                            if (jsonArray.length() == 0) {
                                loading = false;
                            }
                        } else {
                            loading = false;
                        }

                        // A missing list throws from getJSONArray above and lands in the catch
                        // block, so this loop only runs over a real array.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            SystemAuditModel systemAuditModel = new SystemAuditModel();
                            JSONObject object = jsonArray.getJSONObject(i);

                            // One slot per functional head e-mail and per auditor e-mail; if
                            // either array is missing, optJSONArray gives null, the length call
                            // throws into the catch block and parsing of that page stops there.
                            String[] str = new String[object.optJSONArray("auditorAL").length() + object.optJSONArray("functionalHeadAL").length()];
                            systemAuditModel.setCreated_by_name(object.optString("fld_created_by_name"));
                            systemAuditModel.setCreated_by(object.optString("fld_created_by"));
                            systemAuditModel.setPlan_id(object.optString("fld_plan_id"));
                            systemAuditModel.setTotal_checklist_count(object.optString("fld_total_checklist_count"));
                            systemAuditModel.setTotal_checklist_approval_count(object.optString("fld_total_checklist_approval_count"));
                            systemAuditModel.setTraining_needed(object.optString("fld_training_needed"));
                            systemAuditModel.setEhs_sys_audit_audit_plan_master_id(object.optString("tbl_ehs_sys_audit_audit_plan_master_id"));
                            systemAuditModel.setStatus(object.optString("fld_status"));
                            systemAuditModel.setWeakness(object.optString("fld_weakness"));
                            systemAuditModel.setFld_publish_status(object.optString("fld_publish_status"));
                            systemAuditModel.setSys_audit_as_per_schedule(object.optString("fld_sys_audit_as_per_schedule"));
                            JSONArray functionalheadArray = object.optJSONArray("functionalHeadAL");
                            ArrayList<FunctionalHeadModel> functionalHeadModelArrayList = new ArrayList<>();
                            String all_functional_head_id = "", all_functional_head_name = "";
                            // k is declared outside the loop so that afterwards it equals the head
                            // count and marks where auditor e-mails start; with 2 heads and 3
                            // auditors, heads fill slots 0 and 1 and auditors fill 2, 3 and 4.
                            int k = 0;
                            for (k = 0; k < functionalheadArray.length(); k++) {
                                JSONObject singlePObject = functionalheadArray.getJSONObject(k);
                                String fld_site_inc_emp_id = singlePObject.optString("fld_site_inc_emp_id");
                                String fld_official_email = singlePObject.optString("fld_official_email");
                                String fld_site_inc_emp_code = singlePObject.optString("fld_site_inc_emp_code");
                                String fld_site_inc_emp_name = singlePObject.optString("fld_site_inc_emp_name");
                                FunctionalHeadModel functionalHeadModel = new FunctionalHeadModel();
                                functionalHeadModel.setEmp_id(fld_site_inc_emp_id);
                                functionalHeadModel.setEmail_id(fld_official_email);
                                functionalHeadModel.setEmp_code(fld_site_inc_emp_code);
                                str[k] = fld_official_email;
                                functionalHeadModel.setName_username(fld_site_inc_emp_name + "(" + fld_site_inc_emp_code + ")");
                                functionalHeadModelArrayList.add(functionalHeadModel);
                                if (all_functional_head_name.length() > 0) {
                                    all_functional_head_name += ",";
                                }
                                // Head names are joined with commas, each with its code in
                                // brackets, so two heads give "N1(C1),N2(C2)", while the id string
                                // lists the bare ids in the same order.
                                all_functional_head_name += fld_site_inc_emp_name + "(" + fld_site_inc_emp_code + ")";

                                if (all_functional_head_id.length() > 0) {
                                    all_functional_head_id += ",";
                                }
                                all_functional_head_id += fld_site_inc_emp_id;
                            }

                            systemAuditModel.setFunctionalHeadModelArrayList(functionalHeadModelArrayList);
                            systemAuditModel.setAll_functional_head_id(all_functional_head_id);
                            systemAuditModel.setAll_functional_head_name(all_functional_head_name);

                            // Builds one FieldArea per tower and a comma-joined string of tower
                            // names; an empty tower array leaves the string empty and the list
                            // empty.
                            String tower_name = "";
                            JSONArray towerArray = object.optJSONArray("towerAL");
                            List<FieldArea> fieldAreaList = new ArrayList<>();
                            for (int j = 0; j < towerArray.length(); j++) {
                                JSONObject singlePObject = towerArray.getJSONObject(j);
                                String fld_tower_code = singlePObject.optString("fld_tower_code");
                                String fld_tower_name = singlePObject.optString("fld_tower_name");
                                String fld_tower_id = singlePObject.optString("fld_tower_id");
                                FieldArea fieldArea = new FieldArea();
                                fieldArea.setTower_name(fld_tower_name);
                                fieldArea.setTower_id(fld_tower_id);
                                fieldAreaList.add(fieldArea);
                                if (tower_name.length() > 0) {
                                    tower_name += ",";
                                }
                                tower_name += fld_tower_name;
                            }
                            systemAuditModel.setFieldAreaList(fieldAreaList);
                            systemAuditModel.setTower_name1(tower_name);

                            String all_auditor_id = "", all_auditor_name = "";

                            JSONArray auditorArray = object.optJSONArray("auditorAL");
                            ArrayList<AuditorModel> auditorModelArrayList = new ArrayList<>();
                            for (int j = 0; j < auditorArray.length(); j++) {
                                JSONObject singlePObject = auditorArray.getJSONObject(j);
                                String fld_site_inc_emp_id = singlePObject.optString("fld_site_inc_emp_id");
                                // auditor e-mails follow the functional head e-mails
                                str[k + j] = singlePObject.optString("fld_official_email");
                                String fld_site_inc_emp_code = singlePObject.optString("fld_site_inc_emp_code");
                                String fld_site_inc_emp_name = singlePObject.optString("fld_site_inc_emp_name");
                                AuditorModel auditorModel = new AuditorModel();
                                auditorModel.setEmp_id(fld_site_inc_emp_id);
                                auditorModel.setEmp_code(fld_site_inc_emp_code);
                                auditorModel.setName_username(fld_site_inc_emp_name + "(" + fld_site_inc_emp_code + ")");
                                auditorModelArrayList.add(auditorModel);
                                if (all_auditor_name.length() > 0) {
                                    all_auditor_name += ",";
                                }
                                // Unlike the head string, the joined auditor names hold only the
                                // names; the bracketed code is kept on each AuditorModel instead.
                                all_auditor_name += fld_site_inc_emp_name;

                                if (all_auditor_id.length() > 0) {
                                    all_auditor_id += ",";
                                }
                                all_auditor_id += fld_site_inc_emp_id;
                            }

                            systemAuditModel.setAll_auditor_id(all_auditor_id);
                            systemAuditModel.setAll_auditor_name(all_auditor_name);
                            systemAuditModel.setAuditorModel(auditorModelArrayList);
                            systemAuditModel.setCreated_by_code(object.optString("fld_created_by_code"));
                            systemAuditModel.setImprovements(object.optString("fld_improvements"));
                            systemAuditModel.setProgram_id(object.optString("fld_program_id"));
                            systemAuditModel.setFunctional_head(object.optString("fld_functional_head"));
                            systemAuditModel.setAudit_date(object.optString("fld_audit_date"));

                            String ehs_sys_audit_tran_r1_id = object.optString("fld_ehs_sys_audit_tran_r1_id");
                            // optString gives an empty string for a missing key, so a missing id
                            // is stored as "0".
                            if (ehs_sys_audit_tran_r1_id == null || ehs_sys_audit_tran_r1_id.isEmpty()) {
                                ehs_sys_audit_tran_r1_id = "0";
                            }

                            systemAuditModel.setEhs_sys_audit_tran_r1_id(ehs_sys_audit_tran_r1_id);
                            systemAuditModel.setPublisher_remarks(object.optString("fld_publisher_remarks"));
                            systemAuditModel.setProgram_name(object.optString("fld_program_name"));
                            systemAuditModel.setAuditer(object.optString("fld_auditer"));
                            systemAuditModel.setTower_id(object.optString("fld_tower_id"));
                            systemAuditModel.setShcedule_date(object.optString("fld_shcedule_date"));
                            systemAuditModel.setStrength(object.optString("fld_strength"));
                            // Carries every head and auditor e-mail for the row, heads first.
                            systemAuditModel.setStr_publish_email_id(str);
                            systemAuditModelList.add(systemAuditModel);

                        }

                        // The adapter is rebuilt over the whole accumulated list instead of being
                        // told about the new rows, and the layout manager then returns to
                        // savedPosition, the last row seen when the page was asked for. An empty
                        // first page leaves the adapter set in onResume in place.
                        if (systemAuditModelList.size() > 0) {
                            adapter = new SystemLayerAuditAdapter(getActivity(), systemAuditModelList, onClickListener);
                            system_audit_recyclerView.setAdapter(adapter);
                            mLayoutManager.scrollToPosition(savedPosition);
                        }
                    } else {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(snackbar.getView().getContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.show();
                        // Returning here skips the shared progress-bar hiding below, which is why
                        // this branch hides the bar itself.
                        return;
                    }
                    // Reached only after a "200" response has been parsed.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // A missing key read with getString or getJSONArray, or any other parse
                    // failure, ends here; loading is left as it was, so scrolling can still
                    // request a page.
                    if (progressBar.getVisibility() == View.VISIBLE) {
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
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network and server failures release inFlight as well, so the scroll listener is
                // not held back.
                inFlight = false;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                // Closes the loading dialog through the shared helper, as the other failure paths
                // do.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
                snackbar.show();
                Log.e("VolleyError", volleyError.toString());
            }
        });

// Set the RetryPolicy
        int timeOut = 1000 * 60 * 3; //3 minutes
        // Each attempt may wait up to three minutes, 180000 ms; the retry count and backoff
        // multiplier are Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                timeOut,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));


        // Fetches share one request queue, whose cache is cleared after adding each request.
        if (requestQueue == null) {
            // The queue is created on the first fetch and reused for later pages until onDestroy
            // drops it.
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();


    }

}
