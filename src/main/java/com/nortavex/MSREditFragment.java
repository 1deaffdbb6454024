/*
 * Shows a paged list of MSR records fetched from the server for the current project and employee,
 * and opens a different screen for a tapped record depending on its status and the user's
 * permissions. initliaze binds the views, attaches a scroll listener and issues the first request.
 * getdata builds the URL from offset and limit, parses the JSON reply into MsrModel entries
 * appended to list, rebuilds the adapter and scrolls back to where the user was. The scroll
 * listener advances offset by one page when the end of the list shows, and the loading and
 * inFlight flags gate it. Constructor values survive recreation through onSaveInstanceState and
 * onCreate.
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.MsrStatusAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MSREditFragment extends Fragment {
    RecyclerView dsr_Recycler;
    LinearLayoutManager mLayoutManager;
    /**
     * Used on the error and non-200 paths to dismiss loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    Dialog loadingDialog;
    TextView total_count_txt;
    FloatingActionButton filterBtn;
    /**
     * Shown in total_count_txt; it is taken from the first response's totalRecord and reused for
     * every later page.
     */
    String totalRecords = "0";
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    /**
     * month and year go into the request URL as they are; nothing in this class assigns them other
     * values.
     */
    String BASE_URL, month = "", year = "";
    Context context;
    ProgressBar progressBar;
    MsrStatusAdapter msrStatusAdapter;
    CoordinatorLayout baseLayout;
    Permission permission;
    /**
     * Cleared when a page comes back with an empty data array, which stops any further
     * scroll-triggered page loads.
     */
    private boolean loading = true;
    /**
     * True from the moment getdata starts until either the success or the error listener runs, so
     * a second page is not requested while one is pending.
     */
    private boolean inFlight = false;
    private boolean firstTime = true;
    private boolean fromFilter = false;

    /**
     * The system uses this constructor when it recreates the fragment; the fields are then filled
     * from the bundle in onCreate.
     */
    public MSREditFragment() {
    }

    /**
     * The context passed in here is only kept until initliaze replaces it with getActivity(). The
     * rest is kept in the saved instance state and restored if the system recreates the fragment.
     */
    public MSREditFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys written here must match those read back in onCreate.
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
        // users being null marks an instance built by the no-arg constructor; an instance made
        // with the full constructor keeps the values it was given.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
        }
    }

    List<MsrModel> list;
    private boolean filterFirstTime = true;
    /**
     * offset grows by limit on each scroll-triggered load, so the pages start at 0, 20, 40 and so
     * on.
     */
    int limit = 20, offset = 0, visibleThreshold = 10;
    int visibleItemCount;
    /**
     * savedPosition holds the last visible position captured before a page request and is scrolled
     * back to once the adapter is rebuilt.
     */
    int totalItemCount, firstVisibleItem, savedPosition;
    private String TAG = getClass().getSimpleName();

    /**
     * Ensures that only the first response's totalRecord updates the total count.
     */
    boolean isFirstTime = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_dsr_status, container, false);
        // Must run before the view is returned, because it binds the fields that getdata and the
        // listeners use.
        initliaze(view);
        return view;
    }

    private void initliaze(View view) {
        filterBtn = view.findViewById(R.id.filterBtn);
        filterBtn.setVisibility(View.GONE);
        total_count_txt = view.findViewById(R.id.total_count_txt);
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        list = new ArrayList<>();
        baseLayout = view.findViewById(R.id.baseLayout);
        progressBar = view.findViewById(R.id.openActivity_progressBar);
        // The context is replaced by the host activity here and is used for the layout manager,
        // the snackbar colours and the intents.
        context = getActivity();

        dsr_Recycler = view.findViewById(R.id.dsr_Recycler);
        mLayoutManager = new LinearLayoutManager(context);
        dsr_Recycler.setLayoutManager(mLayoutManager);
        dsr_Recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls are checked for reaching the end of the list.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

                    // The end counts as reached when visible plus first-visible reaches the total;
                    // for example, 8 visible from position 12 out of 20 gives 20 >= 20, which
                    // starts the next page.
                    if (loading && !inFlight && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        loading = false;
                        Log.v("...", "Last Item Wow !");
                        // Load the next page
                        savedPosition = lastVisibleItem;
                        // offset is advanced before getdata because the URL is built from it.
                        offset = offset + limit;

                        getdata();
                        // The flag is set back right after the request is queued, not when it
                        // completes; inFlight holds the next page back until this one answers.
                        loading = true;
                    }
                }
            }
        });
        getdata();
    }

    private void getdata() {
        // Set before the request is queued so that scroll events arriving meanwhile cannot start
        // another page.
        inFlight = true;
        progressBar.setVisibility(View.VISIBLE);
        // The status filter 1,3,4 is fixed, while the paging values come from offset and limit.
        final String URL = BASE_URL + "getMsrList" + "?tran1Id=" + "" + "&programId=" + projects.getProjectId() + "&empId=" + users.getEmployee_id() + "&status=1,3,4" + "&month=" + month + "&year=" + year + "&offset=" + offset + "&limit=" + limit;
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                inFlight = false;
                try {
                    System.out.println(URL);
                    JSONObject obj = new JSONObject(response);
                    // If totalRecord is missing or null, the earlier value of totalRecords
                    // (initially "0") stays on screen.
                    if (isFirstTime) {
                        if (obj.has("totalRecord")) {
                            if (!obj.isNull("totalRecord")) {
                                totalRecords = obj.optString("totalRecord");
                            }
                        }
                    }
                    total_count_txt.setText(totalRecords);
                    isFirstTime = false;
                    // respCode is compared as text, case-insensitively, against "200"; any other
                    // value goes to the "No activity found!" snackbar.
                    String respCode = obj.getString("respCode");
                    if (respCode.equalsIgnoreCase("200")) {
                        JSONArray jsonArray = obj.getJSONArray("data");
                        if (jsonArray != null) {
                            // An empty data array clears loading, so scrolling requests no more
                            // pages after the last one.
                            if (jsonArray.length() == 0) {
                                loading = false;
                            }
                        } else {
                            loading = false;
                        }
                        // Each element becomes one MsrModel; optString gives "" for a missing key,
                        // and the has() checks also fall back to "".
                        for (int i = 0; i < jsonArray.length(); i++) {
                            MsrModel dsrStatusGetters = new MsrModel();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            dsrStatusGetters.setProject_manager_id(jsonObject.optString("fld_project_manager_id"));
                            dsrStatusGetters.setProgram_id(jsonObject.optString("fld_program_id"));
                            dsrStatusGetters.setRo_head_id(jsonObject.optString("fld_ro_head_id"));
                            dsrStatusGetters.setBu_head_id(jsonObject.optString("fld_bu_head_id"));
                            dsrStatusGetters.setBu_head_name(jsonObject.optString("fld_bu_head_name"));
                            dsrStatusGetters.setCorp_head_id(jsonObject.optString("fld_corp_head_id"));
                            dsrStatusGetters.setEhs_msr_tran1_id(jsonObject.optString("tbl_ehs_msr_tran1_id"));
                            dsrStatusGetters.setCorp_head_user_name(jsonObject.optString("fld_ro_corp_head_user_name"));
                            dsrStatusGetters.setCreated_date(jsonObject.optString("fld_created_date"));
                            dsrStatusGetters.setStatus(jsonObject.optString("fld_status"));
                            dsrStatusGetters.setRo_head_name(jsonObject.optString("fld_ro_head_name"));
                            dsrStatusGetters.setRo_head_user_name(jsonObject.optString("fld_ro_head_user_name"));
                            dsrStatusGetters.setEdit_status(jsonObject.optString("fld_edit_status"));
                            dsrStatusGetters.setApproval_status(jsonObject.optString("fld_approval_status"));
                            dsrStatusGetters.setApproval_by_id(jsonObject.optString("fld_approval_by_id"));
                            dsrStatusGetters.setApproval_by_user_name(jsonObject.has("fld_approval_by_user_name") ? jsonObject.optString("fld_approval_by_user_name") : "");
                            dsrStatusGetters.setApprove_remarks(jsonObject.has("fld_approve_remarks") ? jsonObject.optString("fld_approve_remarks") : "");
                            dsrStatusGetters.setCreated_by_user_name(jsonObject.optString("fld_created_by_user_name"));
                            dsrStatusGetters.setEdit_remark(jsonObject.optString("fld_edit_remark"));
                            dsrStatusGetters.setYear(jsonObject.optString("fld_year"));
                            dsrStatusGetters.setMonth(jsonObject.optString("fld_month"));
                            dsrStatusGetters.setCreated_by_id(jsonObject.optString("fld_created_by_id"));
                            dsrStatusGetters.setCreated_by_name(jsonObject.has("fld_created_by_name") ? jsonObject.optString("fld_created_by_name") : "");
                            dsrStatusGetters.setProgram_name(jsonObject.optString("fld_program_name"));
                            dsrStatusGetters.setProject_manager_name(jsonObject.has("fld_project_manager_name") ? jsonObject.optString("fld_project_manager_name") : "");
                            dsrStatusGetters.setProject_manager_user_name(jsonObject.optString("fld_project_manager_user_name"));
                            dsrStatusGetters.setApproval_by_name(jsonObject.optString("fld_approval_by_name"));
                            // Entries are appended rather than replacing earlier ones, so list
                            // holds every page loaded so far, and its indices match the adapter
                            // positions that the click listener reads.
                            list.add(dsrStatusGetters);
                            Log.e(TAG, "size=" + list.size());
                        }
                        // A new adapter is set on each non-empty page, which resets the scroll
                        // position; scrolling to savedPosition puts the user back where the load
                        // started.
                        if (list.size() > 0) {
                            setAdapter();
                            mLayoutManager.scrollToPosition(savedPosition);
                        }
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar mSnackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        mSnackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        mSnackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        mSnackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        mSnackbar.show();
                    }
                } catch (Exception e) {
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar mSnackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    mSnackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    mSnackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    mSnackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    mSnackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // inFlight is cleared here as well, so a failed request does not block later page
                // loads.
                inFlight = false;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar mSnackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                mSnackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                mSnackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                mSnackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // 180-second timeout, with one retry and a backoff multiplier of 1.
        int socketTimeout = 180 * 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1);
        stringRequest.setRetryPolicy(policy);
        // A fresh queue is created for each request, and its cache is cleared right after the
        // request is added.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    private void setAdapter() {
        // Builds a new adapter over the same list each time and passes onClickListener down for
        // the item taps.
        msrStatusAdapter = new MsrStatusAdapter(getActivity(), list, onClickListener);
        dsr_Recycler.setAdapter(msrStatusAdapter);
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The view's tag must be its ViewHolder, set by the adapter; its adapter position
            // indexes into list.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            final int position = holder.getAdapterPosition();
            MsrModel getterSetter = list.get(position);
            // Status "1" where the current employee is the RO head opens the approval screen,
            // provided the user holds at least one MSR edit-request approval permission.
            if ((getterSetter.getStatus().equalsIgnoreCase("1") && getterSetter.getRo_head_id().equalsIgnoreCase(users.getEmployee_id()))) {
                // Access is denied only when all three permission flags equal "no", ignoring case.
                if (permission.getMsrEditRequestApprovalC().equalsIgnoreCase("no") && permission.getMsrEditRequestApprovalM().equalsIgnoreCase("no") && permission.getMsrEditRequestApprovalV().equalsIgnoreCase("no")) {
                    Snackbar mSnackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    mSnackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    mSnackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    mSnackbar.show();
                } else {
                    Intent intent = new Intent(context, MsrApprovalActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    // The intent uses the key "projectlist" in lowercase, unlike the "projectList"
                    // key used for the saved instance state.
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("data", list.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else if ((getterSetter.getStatus().equalsIgnoreCase("3") && getterSetter.getCreated_by_id().equalsIgnoreCase(users.getEmployee_id()))) {
                if (permission.getMsrCreateC().equalsIgnoreCase("no") && permission.getMsrCreateM().equalsIgnoreCase("no") && permission.getMsrCreateV().equalsIgnoreCase("no")) {
                    Snackbar mSnackbar = Snackbar.make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);
                    mSnackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    mSnackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    mSnackbar.show();
                } else {
                    Intent intent = new Intent(context, MSRCreateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putString(Constants.create_or_edit_status, "edit");
                    bundle.putSerializable("data", list.get(position));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else {
                Intent intent = new Intent(context, MsrDetailViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", list.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };
}
