/*
 * Loads a paged list of MSR records for one project and employee from a server endpoint, shows
 * them in a RecyclerView, and sends each tap to an edit-request, draft-edit or detail screen
 * depending on the record's status, its creator and the user's permissions. onCreate restores the
 * injected objects after recreation; onCreateView inflates the layout and calls initliaze, which
 * wires the views and the scroll listener and requests the first page. Scrolling to the end raises
 * offset and calls getdata again, whose response appends rows to list and rebuilds the adapter.
 * The loading, inFlight, offset and savedPosition fields are shared between the scroll listener
 * and the response callbacks. projects, users and BASE_URL must be set before onCreateView,
 * because getdata reads them to build the request URL.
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

public class MSRCreateFragment extends Fragment {
    RecyclerView dsr_Recycler;
    FloatingActionButton filterBtn;
    CoordinatorLayout baseLayout;
    TextView total_count_txt;
    /**
     * projects, users, permission, projectList and BASE_URL come from the constructor or from
     * saved state, and are passed on to every screen opened from a tap.
     */
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    String BASE_URL;
    /**
     * Replaced by getActivity() in initliaze, so the constructor value only matters until the view
     * exists.
     */
    Context context;
    /**
     * Holds the rows of every page loaded so far; initliaze recreates it empty, and each response
     * appends to it.
     */
    List<MsrModel> list;
    /**
     * Only the first response's totalRecord is read, so the count shown stays fixed while later
     * pages load.
     */
    boolean isFirstTime = true;
    ProgressBar progressBar;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    String totalRecords = "0";
    MsrStatusAdapter msrStatusAdapter;
    /**
     * Sent as the month and year query values in every request; both start empty.
     */
    String month = "", year = "";
    int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Stays true until a response returns an empty data array; after that the scroll listener
     * requests no more pages.
     */
    private boolean loading = true;
    /**
     * True from the start of a request until its success or error callback runs, so a second page
     * request cannot overlap it.
     */
    private boolean inFlight = false;

    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;

    /**
     * limit is the page size and offset is the first row requested; after two scroll-triggered
     * loads offset is 0 + 20 + 20 = 40.
     */
    int limit = 20;
    int offset = 0;
    int visibleThreshold = 10;

    private String TAG = this.getClass().getSimpleName();

    LinearLayoutManager mLayoutManager;

    /**
     * Last visible row when a page was requested; the view scrolls back to it after the adapter is
     * rebuilt.
     */
    int savedPosition;

    /**
     * Expects the clicked view's tag to hold its ViewHolder, and uses the adapter position to look
     * up the row in list.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
            int itemPosition = viewHolder.getAdapterPosition();
            // Status "0" on a record created by the signed-in employee opens the edit-request
            // screen, but only if at least one of the three edit-request permissions is not "no".
            if (list.get(itemPosition).getStatus().equalsIgnoreCase("0") && list.get(itemPosition).getCreated_by_id().equalsIgnoreCase(users.getEmployee_id())) {

                if (permission.getMsrEditRequestC().equalsIgnoreCase("no") && permission.getMsrEditRequestApprovalM().equalsIgnoreCase("no")
                        && permission.getMsrEditRequestV().equalsIgnoreCase("no")) {
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);


                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(getActivity(),
                            R.color.NotStarted));


                    // The action listener is empty, so tapping RETRY only closes the snackbar.
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.show();
                } else {
                    // Each target screen receives the same extras plus the tapped record under
                    // "data".
                    Intent intent = new Intent(context, MsrEditRequestActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("data", list.get(itemPosition));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
            else if(list.get(itemPosition).getStatus().equalsIgnoreCase("22") && list.get(itemPosition).getCreated_by_id().equalsIgnoreCase(users.getEmployee_id())) {
                if (permission.getMsrCreateC().equalsIgnoreCase("no") && permission.getMsrCreateM().equalsIgnoreCase("no")
                        && permission.getMsrCreateV().equalsIgnoreCase("no")) {
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "You don't have permission!", Snackbar.LENGTH_SHORT);


                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(getActivity(),
                            R.color.NotStarted));


                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    snackbar.show();
                } else {
                    Intent intent = new Intent(context, MSRCreateActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    // Tells MSRCreateActivity to treat the record as a draft being edited.
                    bundle.putString(Constants.create_or_edit_status, "draft");
                    bundle.putSerializable("data", list.get(itemPosition));
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
            else {
                Intent intent = new Intent(context, MsrDetailViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", list.get(itemPosition));
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }
    };

    /**
     * The system uses this constructor when it recreates the fragment; the fields are then filled
     * from saved state in onCreate.
     */
    public MSRCreateFragment() {
    }

    /**
     * Dependencies come in through the constructor, not through arguments; they are kept in the
     * saved instance state and restored if the system recreates the fragment.
     */
    public MSRCreateFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        // Overwritten with getActivity() in initliaze.
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys that onCreate reads back; the list key here is "projectList", while
        // the intents use "projectlist".
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // users is null only when the fragment was rebuilt through the no-arg constructor, so
        // values passed to the other constructor are never overwritten by saved state.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reuses the activity_dsr_status layout, whose filter button is hidden below.
        View view = inflater.inflate(R.layout.activity_dsr_status, container, false);
        initliaze(view);
        return view;
    }

    private void initliaze(View view) {
        filterBtn = view.findViewById(R.id.filterBtn);
        filterBtn.setVisibility(View.GONE);
        total_count_txt = view.findViewById(R.id.total_count_txt);
        // Created here and only dismissed through dismissDialog on the failure paths of getdata.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);

        list = new ArrayList<>();
        baseLayout = view.findViewById(R.id.baseLayout);
        progressBar = view.findViewById(R.id.openActivity_progressBar);
        context = getActivity();
        dsr_Recycler = view.findViewById(R.id.dsr_Recycler);
        // Kept in a field because the scroll listener and the response callback both query and
        // move it.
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

                // Only downward scrolls can trigger a page load.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

                    if (loading && !inFlight) {
                        // True once the last row is on screen; for example 8 visible rows starting
                        // at position 12 gives 20, which meets a total of 20 and requests the next
                        // page.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // Stored so the response callback can return to this row after
                            // setAdapter replaces the adapter.
                            savedPosition = lastVisibleItem;
                            //Do pagination.. i.e. fetch new data
                            offset += limit;
                            getdata();
                            // The request is asynchronous, so this runs before any response.
                            // Further pages stop only when a response returns an empty data array
                            // and sets loading to false; inFlight holds the next page back until
                            // this one answers.
                            loading = true;
                        }
                    }

                }

            }
        });

        // First page, requested with offset 0 as soon as the view is set up.
        getdata();
    }

    private void getdata() {
        // Set before the request is queued, so the scroll listener stays idle until a callback
        // clears it.
        inFlight = true;
        progressBar.setVisibility(View.VISIBLE);
        // Requests statuses 0, 2 and 22 with an empty tran1Id; for example the second page sends
        // offset=20&limit=20.
        String URL = BASE_URL + "getMsrList?tran1Id=&programId=" + projects.getProjectId() + "&empId=" + users.getEmployee_id() + "&status=0,2,22&month=" + month + "&year=" + year + "&offset=" + offset + "&limit=" + limit;
        StringRequest postRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Cleared first so a later scroll can request again even if parsing below
                        // throws.
                        inFlight = false;
                        try {
                            System.out.println(URL);
                            JSONObject jsonResponse = new JSONObject(response);

                            if (isFirstTime) {
                                // A missing or null totalRecord leaves the previous value, which
                                // starts as "0".
                                if (jsonResponse.has("totalRecord")) {
                                    if (!jsonResponse.isNull("totalRecord")) {
                                        totalRecords = jsonResponse.optString("totalRecord");
                                    }

                                }
                            }
                            total_count_txt.setText(totalRecords);
                            isFirstTime = false;
                            // respCode is compared as a string; anything other than "200" shows
                            // "No activity found!" and adds no rows.
                            if (jsonResponse.getString("respCode").equalsIgnoreCase("200")) {

                                // getJSONArray throws if "data" is missing, which lands in the
                                // catch block below.
                                JSONArray jsonArray = jsonResponse.getJSONArray("data");
                                if (jsonArray != null) {
                                    // An empty page marks the end of the list and stops further
                                    // scroll loads.
                                    if (jsonArray.length() == 0) {
                                        loading = false;
                                    }
                                } else {
                                    loading = false;
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    MsrModel msrModel = new MsrModel();

                                    JSONObject jobject = jsonArray.getJSONObject(i);


                                    // Each field is read with optString, so a missing key becomes
                                    // an empty string instead of throwing.
                                    msrModel.setProject_manager_id(jobject.optString("fld_project_manager_id"));
                                    msrModel.setCreated_by_name(jobject.has("fld_created_by_name") ? jobject.optString("fld_created_by_name") : "");
                                    msrModel.setApprove_remarks(jobject.has("fld_approve_remarks") ? jobject.optString("fld_approve_remarks") : "");
                                    msrModel.setApproval_by_user_name(jobject.has("fld_approval_by_user_name") ? jobject.optString("fld_approval_by_user_name") : "");
                                    msrModel.setProject_manager_name(jobject.has("fld_project_manager_name") ? jobject.optString("fld_project_manager_name") : "");
                                    msrModel.setCorp_head_user_name(jobject.optString("fld_ro_corp_head_user_name"));
                                    msrModel.setYear(jobject.optString("fld_year"));
                                    msrModel.setBu_head_user_name(jobject.optString("fld_bu_head_user_name"));
                                    msrModel.setEdit_status(jobject.optString("fld_edit_status"));
                                    msrModel.setApproval_status(jobject.optString("fld_approval_status"));
                                    msrModel.setCreated_by_id(jobject.optString("fld_created_by_id"));
                                    msrModel.setMonth(jobject.optString("fld_month"));
                                    msrModel.setEdit_remark(jobject.optString("fld_edit_remark"));
                                    msrModel.setCreated_by_user_name(jobject.optString("fld_created_by_user_name"));
                                    msrModel.setRo_head_name(jobject.optString("fld_ro_head_name"));
                                    msrModel.setRo_head_user_name(jobject.optString("fld_ro_head_user_name"));
                                    msrModel.setApproval_by_id(jobject.optString("fld_approval_by_id"));
                                    // The status read here decides which screen a tap opens.
                                    msrModel.setStatus(jobject.optString("fld_status"));
                                    msrModel.setRo_head_id(jobject.optString("fld_ro_head_id"));
                                    msrModel.setCreated_date(jobject.optString("fld_created_date"));
                                    msrModel.setBu_head_id(jobject.optString("fld_bu_head_id"));
                                    msrModel.setProgram_id(jobject.optString("fld_program_id"));
                                    msrModel.setCorp_head_id(jobject.optString("fld_corp_head_id"));
                                    msrModel.setEhs_msr_tran1_id(jobject.optString("tbl_ehs_msr_tran1_id"));
                                    msrModel.setBu_head_name(jobject.optString("fld_bu_head_name"));
                                    msrModel.setProgram_name(jobject.optString("fld_program_name"));
                                    msrModel.setApproval_by_name(jobject.optString("fld_approval_by_name"));
                                    msrModel.setProject_manager_user_name(jobject.optString("fld_project_manager_user_name"));


                                    // Rows are appended, so earlier pages stay in the list.
                                    list.add(msrModel);


                                    Log.e(TAG, "size=" + list.size());
                                }

                                // setAdapter builds a new adapter over the whole list, which
                                // resets the scroll position; scrollToPosition restores it, and on
                                // the first page savedPosition is 0.
                                if (list.size() > 0) {
                                    setAdapter();
                                    mLayoutManager.scrollToPosition(savedPosition);
                                }

                                // The progress bar is hidden only after the rows are in place.
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }

                            } else {
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                // Dismisses the loading dialog on this failure path as well.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);

                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(ContextCompat.getColor(context,
                                        R.color.NotStarted));


                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });

                                snackbar.setActionTextColor(ContextCompat.getColor(context,
                                        R.color.textWhite));
                                snackbar.show();
                            }


                        } catch (Exception ex) {
                            // Reached when the body is not valid JSON, or when respCode or data is
                            // missing, or when any row is not an object.
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);

                            View snackbarView = snackbar.getView();
                            snackbarView.setBackgroundColor(ContextCompat.getColor(context,
                                    R.color.NotStarted));


                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });

                            snackbar.setActionTextColor(ContextCompat.getColor(context,
                                    R.color.textWhite));
                            snackbar.show();
                            ex.printStackTrace();
                        }


                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Cleared so a later scroll can try again; loading is left unchanged.
                        inFlight = false;

                        if (progressBar.getVisibility() == View.VISIBLE) {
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

                        snackbar.setActionTextColor(ContextCompat.getColor(context,
                                R.color.textWhite));
                        snackbar.show();


                        Log.e("VolleyError", error.toString());
                    }
                });
        // Sets a 180000 ms (180 s) timeout per attempt, with Volley's default retry count and
        // backoff multiplier.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created on every call, once per page.
        RequestQueue queue = Volley.newRequestQueue(getActivity());

        queue.add(postRequest);
        // Clears the queue's cache right after the request is added.
        queue.getCache().clear();
    }

    private void setAdapter() {
        // A new adapter is created for every page and given the same list and tap listener.
        msrStatusAdapter = new MsrStatusAdapter(getActivity(), list, onClickListener);
        dsr_Recycler.setAdapter(msrStatusAdapter);

    }
}
