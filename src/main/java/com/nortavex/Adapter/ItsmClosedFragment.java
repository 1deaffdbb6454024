/*
 * Shows a paged list of ITSM entries fetched from a server with status=4, adding 20 entries per
 * page as the user scrolls down. onCreateView builds the views and asks for the first page through
 * getdata(); the scroll listener moves offset forward and calls getdata() again. The Volley
 * callback parses each JSON page into ItsmModel objects, appends them to itsmModelAirrayList and
 * rebinds the RecyclerView. The loading and inFlight flags and the offset are shared between the
 * scroll listener and the callbacks. A tap on a row opens the detail screen for the entry at that
 * position in the same list.
 */
package com.nortavex.Adapter;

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

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Constants;
import com.nortavex.CreateItsmActivity;
import com.nortavex.DismissDialog;
import com.nortavex.ITSMDetailActivity;
import com.nortavex.ItsmAdapter;
import com.nortavex.ItsmModel;
import com.nortavex.Permission;
import com.nortavex.Projects;
import com.nortavex.R;
import com.nortavex.Users;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Depends on projects, users, BASE_URL and traccost_moduleid being set, either by the full
 * constructor or by onCreate from saved state, before onCreateView runs; users and projects are
 * dereferenced there without a null check.
 */
public class ItsmClosedFragment extends Fragment {

    RecyclerView recyclerView;
    ItsmAdapter itsmAdapter;
    ProgressBar progressBar;
    Dialog loadingDialog;
    /**
     * Holds every page fetched so far in server order, so an adapter position is also an index
     * into this list; it is replaced by an empty list each time the view is created.
     */
    ArrayList<ItsmModel> itsmModelAirrayList;
    private String TAG = this.getClass().getSimpleName();
    CoordinatorLayout baseLayout;
    LinearLayoutManager mLayoutManager;
    /**
     * True while more pages may be requested; an empty page from the server sets it to false,
     * which stops the scroll listener for good until the view is created again.
     */
    private boolean loading = true;
    /**
     * True from the moment getdata() queues a request until either Volley callback runs, so at
     * most one page request is pending from the scroll listener.
     */
    private boolean inFlight = false;
    RequestQueue requestQueue;
    DismissDialog dismissDialog = new DismissDialog();
    String BASE_URL = "";
    private int previousTotal = 0;
    String nortavex_module="";
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    Projects projects;
    int visibleItemCount;
    int totalItemCount,savedPosition;
    String traccost_moduleid;
    /**
     * offset is the index of the first row of the next page, and it advances by limit per request:
     * 0, 20, 40 and so on.
     */
    int firstVisibleItem, limit = 20, offset = 0;
    int visibleThreshold = 10;
    TextView total_count_txt;
    ArrayList<String> arCreatorImg;
    ArrayList<String> arrtracecostImg;
    ArrayList<String> arrJmcImg;
    FloatingActionButton filter_btn;
    Users users;
    Permission permission;
    Context context;
    ArrayList<Projects> projectList;

    public ItsmClosedFragment() {
    }

    /**
     * Everything the fragment needs is passed through the constructor and kept in fields; nothing
     * is put into fragment arguments, so these values are kept in the saved instance state and
     * restored if the system recreates the fragment.
     */
    public ItsmClosedFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission,String nortavex_module,String traccost_moduleid) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
        this.nortavex_module = nortavex_module;
        this.traccost_moduleid= traccost_moduleid;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
        outState.putString("nortavex_module", nortavex_module);
        outState.putString("traccost_moduleid", traccost_moduleid);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // users is still null only when the system has rebuilt the fragment through the
        // no-argument constructor. When the full constructor ran, its fields are kept and the
        // bundle is ignored. The Context is taken from the new activity, not from the bundle.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            nortavex_module = savedInstanceState.getString("nortavex_module");
            traccost_moduleid = savedInstanceState.getString("traccost_moduleid");
            context = getActivity();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is shared with the open-list screen, so the IDs looked up below must exist in
        // fragment_itsm_open_closed.
        View view = inflater.inflate(R.layout.fragment_itsm_open_closed, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.open_close_recyclerView);
        filter_btn = (FloatingActionButton) view.findViewById(R.id.filter_btn);
        total_count_txt = (TextView) view.findViewById(R.id.total_count_txt);
        loadingDialog = new Dialog(getActivity());
        itsmModelAirrayList = new ArrayList<>();
        // A view made again (the tab shown again) lists from the first page again.
        offset = 0;
        loading = true;
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        progressBar = (ProgressBar) view.findViewById(R.id.openActivity_progressBar);
        mLayoutManager = new LinearLayoutManager(getActivity());
        // The filter button is hidden only for the user whose username is exactly administrator,
        // ignoring case; every other user sees it.
        if(users.getUsername().equalsIgnoreCase("administrator"))
        { filter_btn.setVisibility(View.GONE);

        }
        else
        {
            filter_btn.setVisibility(View.VISIBLE);
        }
        loadingDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        baseLayout = (CoordinatorLayout) view.findViewById(R.id.baseLayout);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        filter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button starts CreateItsmActivity with isEdited set to "0" and the same
                // project, user, module and permission values the list uses. The list is not
                // refreshed when that activity returns, because nothing here listens for a result.
                Intent intent = new Intent(getActivity(), CreateItsmActivity.class);
                Bundle b = new Bundle();
                b.putSerializable("projects", projects);
                b.putSerializable("users", users);
                b.putString("isEdited", "0");
                b.putString(Constants.nortavex_module, nortavex_module);
                b.putString(Constants.nortavex_moduleid, traccost_moduleid);
                b.putString("BASE_URL", BASE_URL);
                b.putSerializable("permission",  permission);
                intent.putExtras(b);
                startActivity(intent);

            }
        });



        // The first page is requested before the scroll listener is attached, so offset is 0 for
        // this call.
        getdata();


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolling can trigger a fetch; upward scrolls and layout passes
                // with dy of 0 are ignored.
                if (dy > 0) {
// Recycle view scrolling downward...
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();

                    int visibleItemPosition = mLayoutManager.findLastVisibleItemPosition();//linearlayout

                    if (loading && !inFlight) {
                        // The next page is fetched when the last child reaches the end of the
                        // list. For example, with 20 rows loaded, the first visible at position 14
                        // and 6 children on screen, 14 + 6 >= 20 holds and page offset 20 is
                        // requested.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // Keeps the last visible position so that onResponse can scroll back
                            // there after it rebuilds the adapter.
                            savedPosition = visibleItemPosition;

                            offset = offset + limit;
                            getdata();
                            // The flag is set back to true right after getdata() queues the
                            // request; a second fetch while the first is still in flight is held
                            // back by inFlight; only an empty page from the server (set in
                            // onResponse) stops further loads, and that happens after this line
                            // has already run.
                            loading = true;


                        }
                    }
                }
            }
        });


        return view;
    }

    /**
     * Queues one GET request for the page at the current offset and limit. All results come back
     * later on the main thread through the listener or the error listener. Every path through
     * those listeners clears inFlight and hides the progress bar.
     */
    private void getdata() {
        inFlight = true;
        progressBar.setVisibility(View.VISIBLE);
        // An empty project ID is rewritten to "0" on the shared Projects object itself. The change
        // is therefore also seen by the activities that receive this object later.
        if(projects.getProjectId().equalsIgnoreCase("")){
            projects.setProjectId("0");
        }
        // The query string is built by plain concatenation, so the values go into the URL
        // unencoded. This call sends no request body or headers of its own.
        String URL = BASE_URL + "getItsmList?empId=" + users.getEmpId() + "&status=4&projectId=" + projects.getProjectId() + "&offset=" + offset + "&limit=" + limit + "&itsmTranId=0&moduelId="+ traccost_moduleid;
        Log.e(TAG, "url=" + URL);

        final String finalURL = URL;
        final StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Cleared first, so that even a page that fails to parse allows the next scroll to
                // try again.
                inFlight = false;

                try {
                    System.out.println(finalURL);

                    JSONObject jsonObject = new JSONObject(response);
                    String totalRecordStr = "0";
                    // A missing or JSON-null totalRecords is shown as 0. Otherwise the server's
                    // value is shown as text, whatever its type.
                    if (jsonObject.has("totalRecords") && !jsonObject.isNull("totalRecords")) {
                        totalRecordStr = jsonObject.optString("totalRecords");
                    }
                    total_count_txt.setText(totalRecordStr);
                    // getString throws if status is missing, and getJSONArray throws if list is
                    // missing or is not an array. Both cases end in the catch block and show the
                    // error snackbar.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if (jsonArray != null) {
                            // An empty list marks the end of the data. It still falls through to
                            // rebuild the adapter, so rows already shown stay in place.
                            if (jsonArray.length() == 0) {
                                loading = false;
                            }
                        } else {
                            loading = false;
                        }

                        for (int i = 0; i < jsonArray.length(); i++) {
                            ItsmModel itsmModel = new ItsmModel();
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // optString gives an empty string for any key the row lacks, so a
                            // partial row still becomes a model with blank fields rather than
                            // failing the page.
                            itsmModel.setIssues(obj.optString("fld_issue_desc"));
                            itsmModel.setUsername(obj.optString("fld_user_name"));
                            itsmModel.setTicket_type_id(obj.optString("fld_ticket_type_id"));
                            itsmModel.setTicket_type(obj.optString("fld_ticket_type"));
                            itsmModel.setDesc_resolved_by(obj.optString("fld_dec_resolved_by"));
                            itsmModel.setIssue_created_date(obj.optString("fld_issue_created_date"));
                            itsmModel.setItsm_module_master_id(obj.optString("fld_itsm_module_master_id"));
                            itsmModel.setItsm_tran_id(obj.optString("fld_Itsm_tran_id"));
                            itsmModel.setPriority(obj.optString("fld_priority"));
                            itsmModel.setModified_by(obj.optString("fld_modified_by"));
                            itsmModel.setProgram_id(obj.optString("fld_program_id"));
                            itsmModel.setModule(obj.optString("fld_module"));
                            itsmModel.setDev_resolved_date(obj.optString("fld_dev_resolved_date"));
                            itsmModel.setNortavex_status_create_by(obj.optString("fld_nortavex_status_create_by"));
                            itsmModel.setItsm_sub_module_master_id(obj.optString("fld_itsm_sub_module_master_id"));
                            itsmModel.setDev_remarks(obj.optString("fld_dev_remarks"));
                            itsmModel.setJmc_remark(obj.optString("fld_jmc_remark"));
                            itsmModel.setJmc_status(obj.optString("fld_jmc_status"));
                            itsmModel.setSub_module(obj.optString("fld_sub_module"));
                            itsmModel.setTc_status(obj.optString("fld_tc_status"));
                            itsmModel.setProgram_name(obj.optString("fld_program_name"));
                            itsmModel.setRisk(obj.optString("fld_risk"));
                            itsmModel.setIssue_created_by(obj.optString("fld_issue_created_by"));
                            itsmModel.setEmp_name(obj.optString("fld_emp_name"));
                            itsmModel.setModified_date(obj.optString("fld_modified_date"));

                            // These three lists are made fresh for each row, because each model
                            // keeps its own references to them. Reusing one list would make every
                            // row share the last row's images.
                            arCreatorImg = new ArrayList<>();
                            arrtracecostImg = new ArrayList<>();
                            arrJmcImg = new ArrayList<>();
                            JSONArray createrImage = obj.optJSONArray("createrImage");
                            if (createrImage != null) {
                                for (int ij = 0; ij < createrImage.length(); ij++) {
                                    // Each image entry is a file name turned into a full address
                                    // by prefixing Constants.IMG_BASE_URL and the itsm/ folder.
                                    String name = Constants.IMG_BASE_URL + "itsm/" + createrImage.get(ij).toString();
                                    Log.e(TAG, name + " ");
                                    arCreatorImg.add(name);
                                }
                            }
                            JSONArray nortavexImage = obj.optJSONArray("nortavexImage");
                            if (nortavexImage != null) {
                                for (int ij1 = 0; ij1 < nortavexImage.length(); ij1++) {
                                    String name = Constants.IMG_BASE_URL + "itsm/" + nortavexImage.get(ij1).toString();
                                    Log.e(TAG, name + " ");
                                    arrtracecostImg.add(name);
                                }
                            }
                            JSONArray jmcImage = obj.optJSONArray("jmcImage");
                            if (jmcImage != null) {
                                for (int ij2 = 0; ij2 < jmcImage.length(); ij2++) {
                                    String name = Constants.IMG_BASE_URL + "itsm/" + jmcImage.get(ij2).toString();
                                    Log.e(TAG, name + " ");
                                    arrJmcImg.add(name);
                                }
                            }
                            itsmModel.setArrCreatorImg(arCreatorImg);
                            itsmModel.setArrtraceCostImg(arrtracecostImg);
                            itsmModel.setArrjmcImg(arrJmcImg);
                            itsmModelAirrayList.add(itsmModel);
                        }
                        // A new adapter is built over the whole accumulated list on every page,
                        // not just the new rows. Setting it resets the scroll position, which the
                        // next line restores.
                        itsmAdapter = new ItsmAdapter(getActivity(), itsmModelAirrayList, onClickListener);
                        recyclerView.setAdapter(itsmAdapter);
                        // savedPosition is 0 on the first page and the last visible row of the
                        // previous page after that. Page two therefore opens where the user
                        // stopped scrolling.
                        mLayoutManager.scrollToPosition(savedPosition);


                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                    } else {
                        // A status other than success counts as no data. loading stays true and
                        // inFlight is already false, so a later scroll will request the next
                        // offset.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar.show();
                    }

                } catch (Exception e) {
                    // Any parse or cast failure on the page lands here. Models added before the
                    // failing row stay in the list, but the adapter is not rebuilt, so they are
                    // not shown yet.
                    if (progressBar.getVisibility() == View.VISIBLE) {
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
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network errors and timeouts leave offset already advanced. The next scroll asks
                // for the page after the failed one.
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
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Each try waits up to 180000 ms and allows one retry with a backoff multiplier of 1.0, so
        // a dead server can hold inFlight true for several minutes.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // One request queue is created for this fragment and reused for every page request.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
        // The queue's whole response cache is cleared after every add, so repeated pages are not
        // served from earlier cached data.
        Cache cache = requestQueue.getCache();
        cache.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue drops pending callbacks after the fragment is gone. Setting it to
        // null makes getdata() build a new queue if the fragment is used again.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

    /**
     * Shared by every row through the adapter. It expects each row view's tag to hold its
     * ViewHolder, and a view without that tag causes a NullPointerException.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            // getAdapterPosition can be NO_POSITION (-1) while the adapter is being replaced. Get
            // would then throw IndexOutOfBoundsException.
            int position = holder.getAdapterPosition();

            Intent intent = new Intent(getActivity(), ITSMDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",users);
            bundle.putString("BASE_URL",BASE_URL);
            // The selected model is passed whole as a Serializable, with its image URL lists, so
            // the detail screen does not fetch it again.
            bundle.putSerializable("data",itsmModelAirrayList.get(position));
            bundle.putSerializable("permission",permission);
            intent.putExtras(bundle);
            startActivity(intent);

        }
    };
}
