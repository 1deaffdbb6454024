/*
 * Shows a paged list of ITSM issues for the current employee, project and module, limited to
 * status codes 0, 1 and 3, and opens an edit, status-update or read-only screen when a row is
 * tapped. onCreateView builds the views and fetches the first page with getdata. A scroll listener
 * then moves offset forward by limit and calls getdata again when the list end comes into view.
 * Each response is parsed into ItsmModel rows with three image URL lists, added to
 * itsmModelAirrayList, and the adapter is rebuilt over the whole list. The loading and inFlight
 * flags, shared by the listener and the network callbacks, decide whether another page may be
 * requested.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItsmOpenFragment extends Fragment {
    /**
     * Built from the runtime class, so a subclass would log under its own simple name.
     */
    private String TAG = getClass().getSimpleName();

    FloatingActionButton filter_btn;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    String traccost_module;
    String traccost_moduleid;
    CoordinatorLayout baseLayout;
    ArrayList<ItsmModel> itsmModelAirrayList;
    LinearLayoutManager mLayoutManager;
    private ArrayList<Notification> notificationList;
    Dialog loadingDialog;
    RelativeLayout notificationlayout;
    private BottomSheetDialog notificationDialog;
    ProgressBar progressBar;
    /**
     * Refreshed by the scroll listener on every downward scroll and read only inside that same
     * callback.
     */
    int visibleItemCount, totalItemCount, firstVisibleItem;
    ItsmAdapter itsmAdapter;
    /**
     * Stays true while more pages may exist. The empty-page branch of the response turns it off,
     * which stops all further paging for this view.
     */
    private boolean loading = true;
    /**
     * Set at the start of getdata and cleared at the start of both the success and the error
     * callback. It stays true for exactly the time one request is outstanding.
     */
    private boolean inFlight = false;
    RequestQueue requestQueue;
    ArrayList<String> arCreatorImg;
    ArrayList<String> arrtracecostImg;
    ArrayList<String> arrJmcImg;

    RecyclerView recyclerView;
    DismissDialog dismissDialog = new DismissDialog();
    String BASE_URL = "";
    private int previousTotal = 0;
    Context context;
    Permission permission;
    String isEdited = "";
    TextView total_count_txt;
    int counter;
    private boolean firstTime = true, fromFilter = false, filterFirstTime = true;

    /**
     * Used when Android recreates the fragment. All inputs are then null or empty until onCreate
     * copies them back from the saved bundle.
     */
    public ItsmOpenFragment() {
    }

    /**
     * All inputs arrive through this constructor instead of through arguments. Android recreates
     * fragments using the no-argument constructor, so these fields are kept in the saved instance
     * state and restored in onCreate.
     */
    public ItsmOpenFragment(Projects projects, Users users, ArrayList<Projects> projectList, String baseurl, Context context, Permission permission, String traccost_module, String traccost_moduleid) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = baseurl;
        this.context = context;
        this.permission = permission;
        this.traccost_module = traccost_module;
        this.traccost_moduleid = traccost_moduleid;
    }

    private Gson gson;
    /**
     * offset counts rows, not pages: the first request uses 0, the next 20, then 40, each step
     * adding limit.
     */
    int limit = 20, offset = 0;
    int visibleThreshold = 10;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putSerializable needs Projects, Users, Permission and the list to be Serializable, or
        // saving the state fails.
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
        outState.putString("traccost_module", traccost_module);
        outState.putString("traccost_moduleid", traccost_moduleid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // users == null singles out an instance built with the no-argument constructor. A fragment
        // built with the full constructor keeps its own fields and ignores the bundle.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            traccost_module = savedInstanceState.getString("traccost_module");
            traccost_moduleid = savedInstanceState.getString("traccost_moduleid");
            // The original Context is not saved, so the hosting activity takes its place after
            // recreation.
            context = getActivity();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_itsm_open_closed, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.open_close_recyclerView);
        filter_btn = (FloatingActionButton) view.findViewById(R.id.filter_btn);
        total_count_txt = (TextView) view.findViewById(R.id.total_count_txt);
        // The loading dialog is only dismissed in the error paths through DismissDialog. It is
        // never shown here.
        loadingDialog = new Dialog(getActivity());
        itsmModelAirrayList = new ArrayList<>();
        // A view made again (the tab shown again) lists from the first page again.
        offset = 0;
        loading = true;
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        progressBar = view.findViewById(R.id.openActivity_progressBar);
        mLayoutManager = new LinearLayoutManager(getActivity());

        // A transparent window background lets only the custom loading layout show, without the
        // default dialog frame.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        loadingDialog.setCancelable(true);

        gson = new GsonBuilder().create();
        baseLayout = (CoordinatorLayout) view.findViewById(R.id.baseLayout);
        notificationlayout = (RelativeLayout) view.findViewById(R.id.notification_btnlayout);

        recyclerView.setLayoutManager(mLayoutManager);
        // Fixed size tells RecyclerView that adapter changes do not change its own dimensions, so
        // it can skip a relayout.
        recyclerView.setHasFixedSize(true);

        // The match ignores case, so "Administrator" also hides the button. Every other user name
        // shows it.
        if (users.getUsername().equalsIgnoreCase("administrator")) {
            filter_btn.setVisibility(View.GONE);
        } else {
            filter_btn.setVisibility(View.VISIBLE);
        }

        filter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A project id of "0" means no project is selected. getdata rewrites an empty id
                // to "0", so an empty id also ends in the toast after the first fetch.
                if (!projects.getProjectId().equalsIgnoreCase("0")) {
                    Intent intent = new Intent(getActivity(), CreateItsmActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putString("isEdited", "0");
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString(Constants.nortavex_module, traccost_module);
                    bundle.putString(Constants.nortavex_moduleid, traccost_moduleid);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putSerializable("permission", permission);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // This fetch runs at once, while the create screen opens, using the current
                    // offset, and its rows are appended to the list already shown.
                    getdata();
                } else {
                    Toast.makeText(getActivity(), "Please select the project before create to ITSM.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // The first page loads before the scroll listener is attached, as in the other two tabs.
        getdata();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can reach the end of the list, so upward scrolls and
                // layout passes with dy of 0 do nothing.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
                    if (loading && !inFlight) {
                        // For example, 8 rows on screen starting at position 12 out of 20 loaded
                        // gives 8 + 12 = 20 >= 20, so the next page is requested.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            //Do pagination.. i.e. fetch new data
                            savedPosition = lastVisibleItemPosition;
                            // Advanced before getdata builds its URL, so the request asks for the
                            // next block, for example offset 20 after the first page of 20.
                            offset = offset + limit;
                            getdata();
                            // The request is asynchronous, so loading becomes true again
                            // immediately after it is queued. A second fetch while the first is
                            // still running is held back by inFlight. Only the empty-page branch
                            // in the response keeps it false.
                            loading = true;
                        }
                    }
                }
            }

        });
        return view;
    }

    private void getdata() {
        inFlight = true;
        progressBar.setVisibility(View.VISIBLE);
        // Writes "0" back into the shared Projects object, so the filter button and later requests
        // see "0" as well.
        if (projects.getProjectId().equalsIgnoreCase("")) {
            projects.setProjectId("0");
        }
        // Example: with empId 5, project 7, offset 0 and module 2 the query ends
        // status=0,1,3&projectId=7&offset=0&limit=20&itsmTranId=0&moduelId=2. The status list is
        // fixed to 0, 1 and 3 here, which are the codes the click routing checks.
        String URL = BASE_URL + "getItsmList?empId=" + users.getEmpId() + "&status=" + "0,1,3" + "&projectId=" + projects.getProjectId() + "&offset=" + offset + "&limit=" + limit + "&itsmTranId=0"+ "&moduelId="+traccost_moduleid;
        Log.e(TAG, "url=" + URL);
        StringRequest stringReq1 = new StringRequest(
                URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Cleared before parsing, so a parse failure below still lets the next
                        // scroll request a page.
                        inFlight = false;

                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing or JSON-null totalRecords shows "0". Any other value is
                            // shown as text, unchanged.
                            String  totalcount = jsonObject.has("totalRecords") && !jsonObject.isNull("totalRecords") ? jsonObject.optString("totalRecords") : "0";
                            total_count_txt.setText(totalcount);
                            // getString throws when "status" is missing, which sends the whole
                            // response to the catch block and its error snackbar.
                            String status = jsonObject.getString("status");

                            // Any status other than "success", in any letter case, is treated as
                            // no data and shows the "No activity found!" snackbar.
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray notificationArray = jsonObject.getJSONArray("list");
                                if (notificationArray != null) {
                                    if (notificationArray.length() == 0) {
                                        // An empty page means no more rows exist. Leaving loading
                                        // false stops the scroll listener from requesting further
                                        // offsets until the tab's view is made again.
                                        loading = false; //set loading to false,we dont want to paginate if our recyclerview is empty
                                    }
                                } else {
                                    loading = false;
                                }
                                // optString fills a missing field with an empty string, so a row
                                // with absent keys still becomes an ItsmModel, just with blank
                                // values.
                                for (int i = 0; i < notificationArray.length(); i++) {
                                    ItsmModel itsm = new ItsmModel();
                                    JSONObject notification = notificationArray.getJSONObject(i);
                                    itsm.setIssues(notification.optString("fld_issue_desc"));
                                    itsm.setUsername(notification.optString("fld_user_name"));
                                    itsm.setTicket_type_id(notification.optString("fld_ticket_type_id"));
                                    itsm.setTicket_type(notification.optString("fld_ticket_type"));
                                    itsm.setDesc_resolved_by(notification.optString("fld_dec_resolved_by"));
                                    itsm.setIssue_created_date(notification.optString("fld_issue_created_date"));
                                    itsm.setItsm_module_master_id(notification.optString("fld_itsm_module_master_id"));
                                    itsm.setItsm_tran_id(notification.optString("fld_Itsm_tran_id"));
                                    itsm.setPriority(notification.optString("fld_priority"));
                                    itsm.setModified_by(notification.optString("fld_modified_by"));
                                    itsm.setProgram_id(notification.optString("fld_program_id"));
                                    itsm.setModule(notification.optString("fld_module"));
                                    itsm.setDev_resolved_date(notification.optString("fld_dev_resolved_date"));
                                    itsm.setItsm_sub_module_master_id(notification.optString("fld_itsm_sub_module_master_id"));
                                    itsm.setDev_remarks(notification.optString("fld_dev_remarks"));
                                    itsm.setJmc_remark(notification.optString("fld_jmc_remark"));
                                    itsm.setJmc_status(notification.optString("fld_jmc_status"));
                                    itsm.setSub_module(notification.optString("fld_sub_module"));
                                    itsm.setNortavex_status_create_by(notification.optString("fld_nortavex_status_create_by"));
                                    itsm.setTc_status(notification.optString("fld_tc_status"));
                                    itsm.setProgram_name(notification.optString("fld_program_name"));
                                    itsm.setRisk(notification.optString("fld_risk"));
                                    itsm.setIssue_created_by(notification.optString("fld_issue_created_by"));
                                    itsm.setEmp_name(notification.optString("fld_emp_name"));
                                    itsm.setModified_date(notification.optString("fld_modified_date"));


                                    // New lists for each row, so every ItsmModel holds its own
                                    // image URLs and no row shares a list with another.
                                    arCreatorImg = new ArrayList<>();
                                    arrtracecostImg = new ArrayList<>();
                                    arrJmcImg = new ArrayList<>();
                                    String Created_image = "", tc_image = "", jmc_image = "";

                                    // optJSONArray returns null when the key is absent or not an
                                    // array, and the null check then leaves that list empty.
                                    JSONArray jsonImgArr = notification.optJSONArray("createrImage");
                                    if (jsonImgArr != null) {
                                        for (int j = 0; j < jsonImgArr.length(); j++) {
                                            // Each stored name is appended to
                                            // Constants.IMG_BASE_URL plus "itsm/", so a name
                                            // "a.png" becomes IMG_BASE_URL + "itsm/a.png". The
                                            // same rule holds for the two lists below.
                                            Created_image = Constants.IMG_BASE_URL + "itsm/" + jsonImgArr.get(j).toString();
                                            Log.e(TAG, Created_image + " ");

                                            arCreatorImg.add(Created_image);
                                        }
                                    }
                                    itsm.setArrCreatorImg(arCreatorImg);
                                    jsonImgArr = notification.optJSONArray("nortavexImage");
                                    if (jsonImgArr != null) {
                                        for (int j = 0; j < jsonImgArr.length(); j++) {
                                            tc_image = Constants.IMG_BASE_URL + "itsm/" + jsonImgArr.get(j).toString();
                                            Log.e(TAG, tc_image + " ");

                                            arrtracecostImg.add(tc_image);
                                        }
                                    }
                                    itsm.setArrtraceCostImg(arrtracecostImg);

                                    jsonImgArr = notification.optJSONArray("jmcImage");
                                    if (jsonImgArr != null) {
                                        for (int j = 0; j < jsonImgArr.length(); j++) {
                                            jmc_image = Constants.IMG_BASE_URL + "itsm/" + jsonImgArr.get(j).toString();
                                            Log.e(TAG, jmc_image + " ");

                                            arrJmcImg.add(jmc_image);
                                        }
                                    }
                                    itsm.setArrjmcImg(arrJmcImg);
                                    // Rows are only ever appended. The list is reset only when
                                    // onCreateView runs again.
                                    itsmModelAirrayList.add(itsm);
                                }

                                // A new adapter over the full accumulated list replaces the old
                                // one on every page, which resets the view to the top.
                                itsmAdapter = new ItsmAdapter(getActivity(), itsmModelAirrayList, onClickListener);
                                recyclerView.setAdapter(itsmAdapter);
                                // The jump back to savedPosition undoes that reset, so the user
                                // stays near the row they scrolled to before the page loaded.
                                mLayoutManager.scrollToPosition(savedPosition);
                                if ((progressBar.getVisibility() == View.VISIBLE)) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            } else {
                                // Failure paths hide the progress bar too, so it never stays on
                                // screen after a reply.
                                if ((progressBar.getVisibility() == View.VISIBLE)) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                ;
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            // Reached on any JSON error, such as a missing "list" or a malformed
                            // reply. Paging flags are left as they were.
                            if ((progressBar.getVisibility() == View.VISIBLE)) {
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
                        // A network failure leaves loading true, so the next downward scroll at
                        // the list end tries the same offset again.
                        inFlight = false;
                        if ((progressBar.getVisibility() == View.VISIBLE)) {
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
        );
        // 180000 ms gives each attempt up to three minutes before a timeout. Retry count and
        // backoff keep Volley's defaults.
        stringReq1.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // One RequestQueue is created for this fragment and reused by every call. Its cache is
        // cleared right after the request is queued.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringReq1);
        // Clearing after queuing means a later call with the same URL gets no cached reply.
        Cache cache = requestQueue.getCache();
        cache.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue ends its worker threads. Nulling it makes any later getdata build a
        // fresh queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    View.OnClickListener notificationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int itemPosition = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
            Notification model = notificationList.get(itemPosition);
        }
    };
    /**
     * Shared by the scroll listener, which sets it, and the success callback, which scrolls back
     * to it.
     */
    int savedPosition;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            isEdited = "0";
            // The adapter stores each row's ViewHolder as the clicked view's tag. Its adapter
            // position indexes itsmModelAirrayList directly because the adapter is built over that
            // same list.
            int itemPosition = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
            // Routing on click: the issue's creator can edit it only while tc_status is "0". A
            // user recorded in nortavex_status_create_by can update the status while it is 0, 1
            // or 3. Everyone else gets the read-only detail screen. The creator check comes first,
            // so a user who matches both at status 0 gets the edit screen.
            if (itsmModelAirrayList.get(itemPosition).getTc_status().equalsIgnoreCase("0") && users.getEmpId().equalsIgnoreCase(itsmModelAirrayList.get(itemPosition).getIssue_created_by())) {
                // "1" tells CreateItsmActivity it is opened to edit the passed "data" item. The
                // filter button passes "0" and no item.
                isEdited = "1";
                Intent intent = new Intent(getActivity(), CreateItsmActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", itsmModelAirrayList.get(itemPosition));
                bundle.putSerializable("permission", permission);
                bundle.putString("isEdited", isEdited);
                intent.putExtras(bundle);
                startActivity(intent);

            } else if ((itsmModelAirrayList.get(itemPosition).getTc_status().equalsIgnoreCase("0") || itsmModelAirrayList.get(itemPosition).getTc_status().equalsIgnoreCase("1") || itsmModelAirrayList.get(itemPosition).getTc_status().equalsIgnoreCase("3")) && users.getEmpId().equalsIgnoreCase(itsmModelAirrayList.get(itemPosition).getNortavex_status_create_by())) {

                // This screen gets the same extras as the edit path, with isEdited always "0".
                isEdited = "0";
                Intent intent = new Intent(getActivity(), ItsmNortavexUpdateStatusActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", itsmModelAirrayList.get(itemPosition));
                bundle.putSerializable("permission", permission);
                bundle.putString("isEdited", isEdited);
                intent.putExtras(bundle);
                startActivity(intent);

            } else {
                // The read-only screen gets no isEdited extra, only the shared inputs and the
                // tapped item.
                Intent intent = new Intent(getActivity(), ITSMDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", itsmModelAirrayList.get(itemPosition));
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

}
