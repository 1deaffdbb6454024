/*
 * Lists ITSM entries that the server returns for status 2 in a RecyclerView, fetching them page by
 * page as the user scrolls down. onCreateView builds the views and calls getdata, which sends a
 * Volley GET for the current offset and limit. Its listener turns the JSON list into ItsmModel
 * objects, appends them to itsmModelAirrayList and binds a new ItsmAdapter over the whole list. A
 * scroll listener moves offset forward by limit and calls getdata again once the last row is on
 * screen, and the loading and inFlight flags keep to one page request at a time. Tapping a row
 * opens an update-status screen or a detail screen, depending on the entry's status and creator.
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItsmResolveFragment extends Fragment {

    private String TAG = getClass().getSimpleName();
    RecyclerView recyclerView;
    /**
     * Holds every entry fetched so far. Each successful response appends to it, and it is replaced
     * by an empty list only when onCreateView runs again.
     */
    ArrayList<ItsmModel> itsmModelAirrayList;
    ItsmAdapter itsmAdapter;
    /**
     * Image URL lists for one entry. They are replaced by fresh lists for each entry in a
     * response, so every ItsmModel keeps its own lists rather than sharing one.
     */
    ArrayList<String> arCreatorImg, arrJmcImg, arrtracecostImg;
    /**
     * While false, scrolling sends no page request. An empty page sets it to false, and it then
     * stays false until onCreateView resets it.
     */
    private boolean loading = true;
    /**
     * True from the start of getdata until its response or error listener runs.
     */
    private boolean inFlight = false;
    RequestQueue requestQueue;
    LinearLayoutManager mLayoutManager;
    /**
     * Every field the fragment uses is handed in through the constructor, so onCreateView and
     * getdata depend on them being non-null; they are kept in the saved instance state and
     * restored if the system recreates the fragment through the no-argument constructor.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Scroll measurements taken on each downward scroll. savedPosition is the last visible row at
     * the moment the next page was asked for.
     */
    int visibleItemCount, totalItemCount, firstVisibleItem, savedPosition;
    ProgressBar progressBar;
    Dialog loadingDialog;
    CoordinatorLayout baseLayout;
    TextView total_count_txt;
    String BASE_URL = "";
    private int previousTotal = 0;
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;

    /**
     * Page size and start index sent to the server. offset grows by limit on each page turn, so
     * requests ask for offsets 0, 20, 40 and so on.
     */
    int limit = 20;
    int offset = 0;
    int visibleThreshold = 10;
    FloatingActionButton filter_btn;
    Permission permission;
    String traccost_module, traccost_moduleid;

    public ItsmResolveFragment() {
    }

    /**
     * Takes everything the fragment needs to build requests and start screens. An instance made by
     * the system through the no-argument constructor has these null until onCreate restores them.
     */
    public ItsmResolveFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context,
                               Permission permission, String traccost_module, String traccost_moduleid) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
        this.traccost_module = traccost_module;
        this.traccost_moduleid = traccost_moduleid;
    }


    Context context;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;

    /**
     * Stores the constructor arguments so that a fragment recreated through the no-argument
     * constructor can read them back in onCreate. context is not stored, and onCreate takes it
     * from the hosting activity.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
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
        // A null users means this instance did not come through the constructor with arguments, so
        // the values are taken from the saved state instead.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            traccost_module = savedInstanceState.getString("traccost_module");
            traccost_moduleid = savedInstanceState.getString("traccost_moduleid");
            context = getActivity();
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_itsm_open_closed, container, false);
        recyclerView = view.findViewById(R.id.open_close_recyclerView);
        filter_btn = (FloatingActionButton) view.findViewById(R.id.filter_btn);
        total_count_txt = (TextView) view.findViewById(R.id.total_count_txt);
        // The dialog gets a transparent window background and can be cancelled by the user. The
        // failure paths in getdata dismiss it.
        loadingDialog = new Dialog(getActivity());
        itsmModelAirrayList = new ArrayList<>();
        // A view made again (the tab shown again) lists from the first page again.
        offset = 0;
        loading = true;
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        progressBar = (ProgressBar) view.findViewById(R.id.openActivity_progressBar);
        mLayoutManager = new LinearLayoutManager(getActivity());
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        baseLayout = view.findViewById(R.id.baseLayout);

        // The button is hidden for the account named administrator, compared ignoring case, and
        // shown for every other user. users must be non-null by this point.
        if (users.getUsername().equalsIgnoreCase("administrator")) {
            filter_btn.setVisibility(View.GONE);
        } else {
            filter_btn.setVisibility(View.VISIBLE);
        }
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.setHasFixedSize(true);
        filter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the create screen with isEdited set to "0", passing the same projects,
                // users, module, URL and permission values the fragment holds. The project list
                // goes under the "projectlist" key.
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
            }
        });

        // The first page is requested before the scroll listener is added. Because offset was
        // reset to 0 above, this call always fetches the start of the list.
        getdata();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger a page. Upward scrolls, and passes with a dy
                // of 0, are ignored.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                    int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();

                    if (loading && !inFlight) {
                        // With 20 rows loaded, the first visible row at position 13 and 7 rows on
                        // screen, 7 + 13 = 20 reaches the total, so the next page is requested.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // loading is cleared and set back to true in the same call, because
                            // getdata() only queues the request. A second page request while one
                            // is still in flight is held back by inFlight.
                            loading = false;

                            Log.v("...", "Last Item Wow !");
                            //Do pagination.. i.e. fetch new data
                            savedPosition = lastVisibleItem;
                            // The first page turn moves offset from 0 to 20, and the next moves it
                            // from 20 to 40.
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


    /**
     * Marks a request as in flight, shows the progress bar and queues the GET for the page at
     * offset. Volley delivers the result later on the main thread through the listeners below, so
     * this method returns before any entries are added.
     */
    private void getdata() {
        inFlight = true;
        progressBar.setVisibility(View.VISIBLE);
        // An empty project id is replaced with "0" on the Projects object itself. The change
        // therefore lasts for every later request and for any other holder of the same object.
        if (projects.getProjectId().equalsIgnoreCase("")) {
            projects.setProjectId("0");
        }
        // status=2 and itsmTranId=0 are fixed for this fragment. empId, projectId and moduelId
        // come from the users, projects and module id given to the fragment.
        final String URL = BASE_URL + "getItsmList?empId=" + users.getEmpId() + "&status=2" +
                "&projectId=" + projects.getProjectId() + "&offset=" + offset + "&limit=" + limit + "&itsmTranId=0&moduelId=" + traccost_moduleid;
        Log.e(TAG, "url=" + URL);

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Cleared first, so a later scroll can send the next page even if the
                        // parsing below throws.
                        inFlight = false;
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String total_count = "0";
                            // totalRecords is shown as received when it is present and not null;
                            // otherwise the count reads "0". The count is set before status is
                            // checked.
                            if (jsonObject.has("totalRecords") && !jsonObject.isNull("totalRecords")) {
                                total_count = jsonObject.optString("totalRecords");
                            }

                            total_count_txt.setText(total_count);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {

                                JSONArray jsonArray1 = jsonObject.getJSONArray("list");
                                if (jsonArray1 != null) {
                                    // An empty page sets loading to false, which stops further
                                    // scroll-triggered requests until the tab's view is made again.
                                    if (jsonArray1.length() == 0) {
                                        loading = false;
                                    }
                                } else {
                                    loading = false;
                                }

                                // Every field is read with optString, so a missing key gives an
                                // empty string instead of an exception.
                                for (int i = 0; i < jsonArray1.length(); i++) {
                                    ItsmModel model = new ItsmModel();
                                    JSONObject object = jsonArray1.getJSONObject(i);
                                    model.setIssues(object.optString("fld_issue_desc"));
                                    model.setUsername(object.optString("fld_user_name"));
                                    model.setTicket_type_id(object.optString("fld_ticket_type_id"));
                                    model.setTicket_type(object.optString("fld_ticket_type"));
                                    model.setDesc_resolved_by(object.optString("fld_dec_resolved_by"));
                                    model.setIssue_created_date(object.optString("fld_issue_created_date"));
                                    model.setItsm_module_master_id(object.optString("fld_itsm_module_master_id"));
                                    model.setJmc_remark(object.optString("fld_jmc_remark"));
                                    model.setItsm_tran_id(object.optString("fld_Itsm_tran_id"));
                                    model.setPriority(object.optString("fld_priority"));
                                    model.setModified_by(object.optString("fld_modified_by"));
                                    model.setProgram_id(object.optString("fld_program_id"));
                                    model.setModule(object.optString("fld_module"));
                                    model.setDev_resolved_date(object.optString("fld_dev_resolved_date"));
                                    model.setItsm_sub_module_master_id(object.optString("fld_itsm_sub_module_master_id"));
                                    model.setDev_remarks(object.optString("fld_dev_remarks"));
                                    model.setJmc_status(object.optString("fld_jmc_status"));
                                    model.setSub_module(object.optString("fld_sub_module"));
                                    model.setTc_status(object.optString("fld_tc_status"));
                                    model.setNortavex_status_create_by(object.optString("fld_nortavex_status_create_by"));
                                    model.setProgram_name(object.optString("fld_program_name"));
                                    model.setRisk(object.optString("fld_risk"));
                                    model.setIssue_created_by(object.optString("fld_issue_created_by"));
                                    model.setEmp_name(object.optString("fld_emp_name"));
                                    model.setModified_date(object.optString("fld_modified_date"));

                                    arCreatorImg = new ArrayList<>();
                                    arrtracecostImg = new ArrayList<>();
                                    arrJmcImg = new ArrayList<>();

                                    // Each image array holds file names, and each name becomes
                                    // Constants.IMG_BASE_URL + "itsm/" + name. For example, a.jpg
                                    // turns into IMG_BASE_URL followed by itsm/a.jpg. If the key
                                    // is absent or not an array, optJSONArray gives null and the
                                    // list stays empty.
                                    JSONArray createrImg_array = object.optJSONArray("createrImage");
                                    if (createrImg_array != null) {
                                        for (int k = 0; k < createrImg_array.length(); k++) {
                                            String imgUrl = Constants.IMG_BASE_URL + "itsm/" + createrImg_array.get(k).toString();
                                            Log.e(TAG, imgUrl + " ");
                                            arCreatorImg.add(imgUrl);
                                        }
                                    }

                                    model.setArrCreatorImg(arCreatorImg);

                                    JSONArray nortavexImg_array = object.optJSONArray("nortavexImage");
                                    if (nortavexImg_array != null) {
                                        for (int k = 0; k < nortavexImg_array.length(); k++) {
                                            String imgUrl = Constants.IMG_BASE_URL + "itsm/" + nortavexImg_array.get(k).toString();
                                            Log.e(TAG, imgUrl + " ");
                                            arrtracecostImg.add(imgUrl);
                                        }
                                    }

                                    model.setArrtraceCostImg(arrtracecostImg);

                                    JSONArray jmcImg_array = object.optJSONArray("jmcImage");
                                    if (jmcImg_array != null) {
                                        for (int k = 0; k < jmcImg_array.length(); k++) {
                                            String imgUrl = Constants.IMG_BASE_URL + "itsm/" + jmcImg_array.get(k).toString();
                                            Log.e(TAG, imgUrl + " ");
                                            arrJmcImg.add(imgUrl);
                                        }
                                    }

                                    model.setArrjmcImg(arrJmcImg);
                                    itsmModelAirrayList.add(model);
                                }
                                // Each page builds a new adapter over the whole accumulated list,
                                // which resets the scroll. The list is therefore moved back to
                                // savedPosition, which is 0 before any page turn.
                                itsmAdapter = new ItsmAdapter(getActivity(), itsmModelAirrayList, onClickListener);
                                recyclerView.setAdapter(itsmAdapter);
                                mLayoutManager.scrollToPosition(savedPosition);
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            } else {
                                // Any status other than success leaves the list unchanged and
                                // shows a short snackbar over baseLayout.
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            // Any exception during parsing ends here, including a missing status
                            // or list key. Entries already appended from this response stay in the
                            // list, but the adapter is not rebuilt.
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.setAction("RETRY", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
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
                        // Network errors and timeouts end here once the retry policy below is used
                        // up. inFlight is cleared so that a later scroll can send another request.
                        inFlight = false;
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar.setAction("RETRY", new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }

                });
        // Each request waits up to 180000 ms before timing out and is retried once, with a backoff
        // multiplier of 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                1,
                1.0f));
        // One queue is created for this fragment and reused for every page request, and its cache
        // is cleared after the request is added.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The queue is stopped and dropped with the fragment, so a later getdata call would build
        // a new one.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The adapter must set each row's tag to its ViewHolder, because the position is read
            // from that holder.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            int pos = holder.getAdapterPosition();

            // Entries with tc_status "2" that were created by the current employee open
            // ItsmJmcUpdateStatusActivity. Every other entry opens ITSMDetailActivity. Both
            // screens receive the entry itself under "data".
            if (itsmModelAirrayList.get(pos).getTc_status().equalsIgnoreCase("2") &&
                    users.getEmpId().equalsIgnoreCase(itsmModelAirrayList.get(pos).getIssue_created_by())) {
                Intent intent = new Intent(getActivity(), ItsmJmcUpdateStatusActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", itsmModelAirrayList.get(pos));

                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ITSMDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("data", itsmModelAirrayList.get(pos));
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }
    };
}
