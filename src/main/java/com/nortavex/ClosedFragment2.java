/*
 * Shows a paged list of observations fetched from the server with status 1 for one project and
 * employee, and lets the user narrow it by risk level through five tabs: All, High, Medium, Low
 * and Critical. onCreateView wires up the tabs and a scroll listener and makes the first getdata
 * call. Each tab click replaces every list, binds an empty adapter, resets offset to 0 and calls
 * getdata again, while scrolling to the end moves offset on by limit and fetches the next page.
 * getdata builds a GET URL from BASE_URL, the ids, roleFlag, the chosen priority and the paging
 * values, then parses each returned item into an ObservationListModel that goes into the all list
 * and into one risk bucket. setAdapter binds the list that click_flag names, and onClickListener
 * opens ObservationFormViewActivity with the tapped item from that same list.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * projects, users and BASE_URL must be set before the view is created, either by the six-argument
 * constructor or from restored state. Every getdata call site needs a non-empty project id and
 * employee id, so without them no request is sent and the list stays empty.
 */
public class ClosedFragment2 extends Fragment {

    RecyclerView open_close_recyclerView;
    Dialog loadingDialog;
    TextView tv_all, tv_high, tv_medium, tv_low, tv_critical,total_count_txt;
    LinearLayout ehs_ll, approve_ll, mom_ll, fullkitting_ll, dpr_ll_1, dpr_ll_2;
    CoordinatorLayout baseLayout;
    /**
     * Every parsed observation from every page is appended here, whatever its risk rate. The All
     * tab binds this list, and its size decides whether the tab labels are refreshed after a
     * response.
     */
    ArrayList<ObservationListModel> observationListModelArrayList;
    ObservationListAapter adapter;
    /**
     * One list per risk level, filled from each response by comparing fld_risk_rate with the
     * matching Constants value. An item whose rate matches none of the four appears only in the
     * all list.
     */
    ArrayList<ObservationListModel> observationHighModelArrayList,observationMediumModelArrayList, observationLowModelArrayList,observationCriticalModelArrayList;

    private String TAG = getClass().getSimpleName();
    StringRequest stringRequest;
    private RequestQueue requestQueue;
    /**
     * True until the first response is parsed. Only that response updates the count strings shown
     * in the tab labels.
     */
    boolean isFirstTime=true;
    BottomSheetDialog notificationDialog;
    BottomSheetMaterialDialog dialog;
    ArrayList<Notification> notificationList;
    ArrayList<String> arrImage;
    ArrayList<String> arrImageForAssignedTo;
    ArrayList<String> arrImageForEHS;
    /**
     * Paging window sent to the server. limit is the page size and offset is the index of the
     * first row, so the pages requested start at 0, 20, 40 and so on. Tab clicks reset offset to
     * 0.
     */
    int limit = 20, offset = 0;
    LinearLayoutManager mLayoutManager;
    int visibleThreshold = 10;
    /**
     * Gate for the scroll listener. It is false while a page request is in flight and after a
     * response with an empty list. Any other response sets it back to true.
     */
    private boolean loading = true;
    int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Last visible adapter position when a page was requested. Each response scrolls back to it,
     * because setAdapter installs a new adapter, which would otherwise show the list from its top.
     */
    int savedPosition;
    /**
     * The count strings start at "0" and appear in tab labels such as "High(5)". click_flag holds
     * the selected tab name, and priority_type_sel holds the value sent as priorityType.
     */
    String totalRecords="0",highCount="0",meduimCount="0",lowcount="0",criticalCount="0", click_flag = "",priority_type_sel		="";
    DismissDialog dismissDialog = new DismissDialog();

    /**
     * Sent as the flag query parameter: 0 when the user's role equals "EHS Role" ignoring case,
     * and 1 otherwise.
     */
    int roleFlag=1;
    ArrayList<ActivityData> activityList;
    private int previousTotal = 0;
    ProgressBar progressBar;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    /**
     * getdata appends the endpoint name to this value with nothing in between, so it is the whole
     * prefix of the request URL.
     */
    String BASE_URL;
    Context context;
    Permission permission;

    /**
     * The no-argument constructor leaves projects, users and BASE_URL null; they are kept in the
     * saved instance state and restored if the system recreates the fragment.
     */
    public ClosedFragment2() {
    }

    /**
     * Keeps the caller's objects as given. All of them except context are also written to the
     * saved state, so a recreated instance can get them back.
     */
    public ClosedFragment2(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {

        this.projects=projects;
        this.users=users;
        this.projectList =projectList;
        this.BASE_URL=BASE_URL;
        this.context =context;
        this.permission=permission;

    }

    /**
     * The keys written here are the ones onCreate reads back. Projects, Users and Permission are
     * stored with putSerializable, which needs those classes to be Serializable. The Context is
     * not saved, so onCreate takes it from the activity.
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
        // Restores only when a saved state exists and users is still null, as after the system
        // rebuilds the fragment through the no-argument constructor. An instance built with the
        // full constructor keeps its own fields.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container, because the fragment framework
        // adds the returned view itself.
        View v = inflater.inflate(R.layout.fragment_open_closed, container,
                false);
        open_close_recyclerView = v
                .findViewById(R.id.open_close_recyclerView);
        // Loading dialog tied to the activity. Its content, transparent window background and logo
        // are set further down, and the failure paths dismiss it.
        loadingDialog = new Dialog(getActivity());
        tv_critical= v.findViewById(R.id.tv_critical);
        observationHighModelArrayList = new ArrayList<>();
        observationMediumModelArrayList = new ArrayList<>();
        observationLowModelArrayList = new ArrayList<>();
        observationCriticalModelArrayList = new ArrayList<>();
        observationListModelArrayList = new ArrayList<>();
        total_count_txt=(TextView)v.findViewById(R.id.total_count_txt);
        tv_all = (TextView) v.findViewById(R.id.tv_all);
        tv_high= v.findViewById(R.id.tv_high);
        progressBar= v.findViewById(R.id.openActivity_progressBar);
        tv_medium= v.findViewById(R.id.tv_medium);
        tv_low=v.findViewById(R.id.tv_low);
        // The All tab is selected on creation, so the first getdata call sends an empty
        // priorityType.
        click_flag="All";
        // roleFlag switches to 0 only for the "EHS Role" role. Any other role, a null role or a
        // null users leaves it at 1.
        if (users!=null&&users.getRole()!=null&&users.getRole().equalsIgnoreCase("EHS Role"))
        {
            if (users!=null&&users.getRole()!=null)
                roleFlag=0;
        }
        // Handler for the All tab. Each of the five tab handlers replaces all five lists with new
        // empty ones, so rows from the earlier filter cannot mix with the new one. It also rebinds
        // the adapter so the screen empties before the new page arrives.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                observationHighModelArrayList = new ArrayList<>();
                observationMediumModelArrayList = new ArrayList<>();
                observationLowModelArrayList = new ArrayList<>();
                observationCriticalModelArrayList = new ArrayList<>();
                observationListModelArrayList = new ArrayList<>();
                // Runs while click_flag still holds the previous tab, so it binds that tab's new
                // empty list. The second call, after click_flag becomes All, binds the empty all
                // list.
                setAdapter();
                click_flag="All";
                // The selected tab gets round_rect_shape and each other tab gets its own colored
                // background. The All tab's unselected background is round_rect_yellow.
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_red));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_orange));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_green));
                tv_critical.setBackground(getActivity().getDrawable(R.drawable.round_rect_reddark));
                setAdapter();
                // Starts again from the first page. Together with the new lists, this makes a tab
                // switch a fresh load rather than a continuation.
                offset = 0;
                // The same guard stands before every getdata call, because getdata reads
                // projects.projectId and users.employee_id directly and would throw on a null
                // projects or users.
                if (projects != null && users != null && projects.getProjectId() != null && !projects.getProjectId().isEmpty() && users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
                    getdata();

                }
            }
        });
        // Handler for the High tab, with the same reset as All. setAdapter runs before click_flag
        // changes, so the High list is first bound by the response's setAdapter call.
        tv_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                observationHighModelArrayList = new ArrayList<>();
                observationMediumModelArrayList = new ArrayList<>();
                observationLowModelArrayList = new ArrayList<>();
                observationCriticalModelArrayList = new ArrayList<>();
                observationListModelArrayList = new ArrayList<>();
                setAdapter();
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_yellow));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_orange));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_green));
                tv_critical.setBackground(getActivity().getDrawable(R.drawable.round_rect_reddark));
                // getdata copies this value into priorityType. The response still puts each row in
                // a bucket by its own fld_risk_rate, and only the High bucket is shown under this
                // tab.
                click_flag="High";
                offset = 0;
                if (projects != null && users != null && projects.getProjectId() != null && !projects.getProjectId().isEmpty() && users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
                    getdata();

                }
            }
        });
        // Handler for the Medium tab, with the same reset. click_flag is set after the first
        // setAdapter, so the Medium list is bound once a response calls setAdapter.
        tv_medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                observationHighModelArrayList = new ArrayList<>();
                observationMediumModelArrayList = new ArrayList<>();
                observationLowModelArrayList = new ArrayList<>();
                observationCriticalModelArrayList = new ArrayList<>();
                observationListModelArrayList = new ArrayList<>();
                setAdapter();
                click_flag="Medium";
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_yellow));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_red));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_green));
                tv_critical.setBackground(getActivity().getDrawable(R.drawable.round_rect_reddark));
                offset = 0;
                if (projects != null && users != null && projects.getProjectId() != null && !projects.getProjectId().isEmpty() && users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
                    getdata();

                }
            }
        });

        // Handler for the Critical tab, with the same reset. Its rows come only from items whose
        // fld_risk_rate matches Constants.Critical.
        tv_critical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                observationHighModelArrayList = new ArrayList<>();
                observationMediumModelArrayList = new ArrayList<>();
                observationLowModelArrayList = new ArrayList<>();
                observationCriticalModelArrayList = new ArrayList<>();
                observationListModelArrayList = new ArrayList<>();
                setAdapter();
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_yellow));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_red));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_orange));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_green));
                tv_critical.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                click_flag="Critical";
                offset = 0;
                if (projects != null && users != null && projects.getProjectId() != null && !projects.getProjectId().isEmpty() && users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
                    getdata();

                }
            }
        });


        // Handler for the Low tab, with the same reset as the other tabs. Its rows come only from
        // items whose fld_risk_rate matches Constants.low.
        tv_low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                observationHighModelArrayList = new ArrayList<>();
                observationMediumModelArrayList = new ArrayList<>();
                observationLowModelArrayList = new ArrayList<>();
                observationCriticalModelArrayList = new ArrayList<>();
                observationListModelArrayList = new ArrayList<>();
                setAdapter();
                click_flag="Low";
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_yellow));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_red));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_orange));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                tv_critical.setBackground(getActivity().getDrawable(R.drawable.round_rect_reddark));
                offset = 0;
                if (projects != null && users != null && projects.getProjectId() != null && !projects.getProjectId().isEmpty() && users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
                    getdata();

                }
            }
        });
        // Infinite scrolling. Only downward scrolls are checked, and a page is requested when the
        // last loaded row comes into view and no request is pending.
        open_close_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (dy > 0) //check for scroll down
                {
                    // The child count is the number of rows laid out now, so the child count plus
                    // the first visible position reaches the item count only when the last loaded
                    // row is on screen.
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastitemposition = mLayoutManager.findLastVisibleItemPosition();
                    // load the next page once the end of the list is reached
                    if (loading && (visibleItemCount + firstVisibleItem) >= totalItemCount) {
                        // Example: 8 rows on screen starting at position 12, with 20 rows loaded,
                        // gives 8 + 12 = 20. That reaches the item count, so the next page is
                        // fetched. The flag is cleared at once so later scroll events in the same
                        // gesture do not pass the test again.
                        loading = false;
                        Log.v("...", "Last Item Wow !");
                        // Remembered so the list can be scrolled back to where the user was once
                        // the new page is bound through a new adapter.
                        savedPosition = lastitemposition;
                        // Moves forward by one page before the request, for example from 20 to 40.
                        offset = offset + limit;
                        if (projects != null && users != null && projects.getProjectId() != null && !projects.getProjectId().isEmpty() && users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
                            getdata();
                        }

                        // loading stays false until the response arrives, so no further page is
                        // requested meanwhile.
                    }
                }

            }
        });
        // Anchor view for the Snackbars shown on the failure paths of getdata.
        baseLayout = v.findViewById(R.id.activityApproval_baseLayout);

        // The transparent window background means only the layout's own drawing shows, and
        // setCancelable(true) lets the back key close the dialog.
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        // Constants.setLogoOnLoader receives the logo ImageView from the dialog, BASE_URL and the
        // activity.
        Constants.setLogoOnLoader((ImageView) loadingDialog.findViewById(R.id.iv_logo), BASE_URL, getActivity());

        // The layout manager must exist before getdata runs, because both the scroll listener and
        // the response callback read mLayoutManager.
        mLayoutManager = new LinearLayoutManager(getActivity());
        open_close_recyclerView.setLayoutManager(mLayoutManager);
        // setHasFixedSize tells RecyclerView that changes to the adapter's contents do not change
        // the RecyclerView's own size.
        open_close_recyclerView.setHasFixedSize(true);
        if (projects != null && users != null && projects.getProjectId() != null && !projects.getProjectId().isEmpty() && users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {

            // First load, for the All tab at offset 0. It runs only when both ids are present and
            // non-empty.
            getdata();        }

        return v;
    }
    /**
     * Replaces the all list with two hard-coded sample observations and binds them through a new
     * adapter. No request is made.
     */
    public void getData1() {
        observationListModelArrayList = new ArrayList<>();
        ObservationListModel observationListModel = new ObservationListModel("Railing incomplete", "Sample Project", "FOR BUILDING-13 FLOOR, WEST SIDE, KITCHEN AREA");
        observationListModelArrayList.add(observationListModel);
        observationListModel = new ObservationListModel("Oil Leakage", "Demo Site", "FOR INFRA- PIER NO 26,LHS,NEAR DG.");
        observationListModelArrayList.add(observationListModel);
        adapter = new ObservationListAapter(getActivity(), observationListModelArrayList, onClickListener);
        open_close_recyclerView.setAdapter(adapter);
    }

    /**
     * Row click handler passed to every adapter. It is created when the fragment object is
     * constructed, so it is already set when onCreateView or getData1 passes it on.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The clicked view must carry its RecyclerView.ViewHolder as its tag, because the
            // position is read from that holder.
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
            Intent intent = new Intent(getActivity(), ObservationFormViewActivity.class);
            // The adapter position indexes the list that setAdapter bound for the current
            // click_flag, which is why the branches below pick the list by the same flag, ignoring
            // case.
            int position = viewHolder.getAdapterPosition();
            Bundle bundle=new Bundle();
            // The same context objects the fragment received are forwarded, so the form screen
            // works for the same project, user and server.
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",users);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            // In each branch the model is stored under transporterData before the bundle is copied
            // into the intent, so the extras include it.
            if(click_flag.equalsIgnoreCase("All")) {
                bundle.putSerializable("transporterData",observationListModelArrayList.get(position));
                intent.putExtras(bundle);
            }
            else
            if(click_flag.equalsIgnoreCase("High")) {
                bundle.putSerializable("transporterData",observationHighModelArrayList.get(position));
                intent.putExtras(bundle);
            } else if(click_flag.equalsIgnoreCase("Medium")) {
                bundle.putSerializable("transporterData",observationMediumModelArrayList.get(position));
                intent.putExtras(bundle);
            }
            else if(click_flag.equalsIgnoreCase("Low")) {

                bundle.putSerializable("transporterData",observationLowModelArrayList.get(position));
                intent.putExtras(bundle);
            }
            else if(click_flag.equalsIgnoreCase("Critical")) {
                bundle.putSerializable("transporterData",observationCriticalModelArrayList.get(position));
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    };


    /**
     * Sends one page request for the current tab and offset, and replaces any request still
     * pending. On success the page is appended to the lists and, when rows exist, the labels are
     * refreshed and the adapter rebound. On failure the progress bar is hidden and a Snackbar is
     * shown.
     */
    private void getdata() {
        // Volley drops the response of a cancelled request, so a slow page from an earlier tab or
        // offset cannot be appended after a newer one.
        if (stringRequest != null) {
            stringRequest.cancel();
        }
        loading = false;
        progressBar.setVisibility(View.VISIBLE);
        // All maps to an empty priorityType, and the other tab names are sent unchanged.
        priority_type_sel		=	click_flag;
        if(priority_type_sel.equalsIgnoreCase("All"))
        {
            priority_type_sel		=	"";
        }
        // Example: project id P7, employee id E3, an EHS role, the High tab and the second page
        // give BASE_URL +
        // "getObservationList?status=1&projectId=P7&empId=E3&flag=0&priorityType=High&offset=20&limit=20&rowId=0&fromDate=&toDate=".
        // Values are joined without URL encoding.
        String URL = BASE_URL + "getObservationList" + "?status=" + 1 + "&projectId=" + projects.projectId + "&empId=" + users.employee_id+"&flag="+roleFlag+"&priorityType="+priority_type_sel+"&offset=" + offset + "&limit=" + limit + "&rowId=0&fromDate=&toDate=";
        // A StringRequest built from a URL alone uses GET. Volley calls both listeners on the main
        // thread, which is why they can update views directly.
        stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Reopened before parsing, so a non-success status or a parse error still
                        // lets scrolling request again. An empty page closes it again below.
                        loading = true;
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            // Counts are read only from the first response, and later pages and
                            // tab switches keep showing those numbers. A missing or null key
                            // leaves the earlier value, which is "0" at the start.
                            if (isFirstTime) {
                                if (jsonObject.has("totalRecords") && !jsonObject.isNull("totalRecords")) {
                                    totalRecords = jsonObject.optString("totalRecords");
                                }
                                if (jsonObject.has("High") && !jsonObject.isNull("High")) {
                                    highCount = jsonObject.optString("High");
                                }
                                if (jsonObject.has("Low") && !jsonObject.isNull("Low")) {
                                    lowcount = jsonObject.optString("Low");
                                }
                                if (jsonObject.has("Medium") && !jsonObject.isNull("Medium")) {
                                    meduimCount = jsonObject.optString("Medium");
                                }
                                if (jsonObject.has("Critical") && !jsonObject.isNull("Critical")) {
                                    criticalCount = jsonObject.optString("Critical");
                                }
                            }

                            // Cleared even when status is not success, so counts are never read
                            // from a later response.
                            isFirstTime = false;
                            // getString throws when status is missing, which lands in the catch
                            // block and shows its error Snackbar.
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("list");

                                // An empty list marks the end of the data. loading stays false and
                                // the scroll listener asks for nothing more until another getdata
                                // response reopens it, for example after a tab click.
                                if (jsonArray != null) {
                                    if (jsonArray.length() == 0) {
                                        loading = false;
                                    }
                                } else {
                                    loading = false;
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each item gets new image lists, so models do not share one
                                    // list across items.
                                    arrImage = new ArrayList<>();
                                    arrImageForAssignedTo = new ArrayList<>();
                                    arrImageForEHS = new ArrayList<>();
                                    ObservationListModel observationListModel = new ObservationListModel();
                                    JSONObject obj = jsonArray.getJSONObject(i);
                                    observationListModel.setLocation(obj.optString("fld_location"));
                                    observationListModel.setRisk_level(obj.optString("fld_risk_level"));
                                    observationListModel.setProbability_type(obj.optString("fld_risk_probability_type"));
                                    observationListModel.setExposure_type(obj.optString("fld_risk_exposure_from"));
                                    observationListModel.setHazard_type(obj.optString("fld_hazard_type"));
                                    observationListModel.setSite_engineer(obj.optString("fld_site_engg"));
                                    observationListModel.setProject_manager(obj.optString("fld_project_manager"));
                                    observationListModel.setUnsafe_act(obj.optString("fld_unsafe_act"));
                                    observationListModel.setActivity_name(obj.has("fld_ehs_activity_desc") ? obj.optString("fld_ehs_activity_desc") : "");
                                    observationListModel.setInspection_name(obj.has("fld_obs_inspection_type") ? obj.optString("fld_obs_inspection_type") : "");
                                    observationListModel.setCategory_if_others(obj.has("fld_other_obser_cat") ? obj.optString("fld_other_obser_cat") : "");
                                    observationListModel.setObservation_date_time(obj.optString("fld_observation_date"));
                                    observationListModel.setObservation_type(obj.optString("fld_Observation_type"));
                                    observationListModel.setObservation_follow_up_id(obj.optString("fld_observation_followup_id"));

                                    String create_time = obj.optString("fld_creared_date");
                                    observationListModel.setRisk_severity_type(obj.optString("fld_risk_severity_type"));
                                    observationListModel.setCreated_by(obj.optString("fld_created_by"));
                                    observationListModel.setFld_floor_id(obj.optString("fld_floor_id"));
                                    observationListModel.setElasped_time(obj.optString("elapsedTime"));
                                    observationListModel.setFld_floor_name(obj.optString("fld_floor_name"));
                                    observationListModel.setFld_category_id(obj.optString("fld_category_id"));
                                    observationListModel.setFld_created_by_name(obj.optString("fld_created_by_name"));
                                    observationListModel.setTime_overun(obj.optString("timeoverrunflag"));
                                    observationListModel.setFld_action_taken(obj.optString("fld_action_taken"));
                                    observationListModel.setAction_taken(obj.optString("action_taken"));
                                    observationListModel.setVendorName(obj.optString("vendorName"));
                                    observationListModel.setFld_vendor_id(obj.optString("fld_vendor_id"));
                                    observationListModel.setFld_other_vendor_name(obj.optString("fld_other_vendor_name"));



                                    // Sub-categories arrive as an array of objects and are
                                    // flattened into two parallel comma-separated strings.
                                    JSONArray Sub_Cat_Array_list = obj.optJSONArray("fld_sub_cat");

                                    StringBuilder fld_sub_category_name=new StringBuilder();
                                    StringBuilder fld_sub_category_id=new StringBuilder();

                                    for (int subCat=0;subCat<Sub_Cat_Array_list.length();subCat++){

                                        JSONObject obj_sub_cat = Sub_Cat_Array_list.getJSONObject(subCat);

                                        String fld_sub_category_id_value = obj_sub_cat.optString("sub_category_id");
                                        String fld_sub_category_name_value = obj_sub_cat.optString("sub_category_name");
                                        // Entries with id "0" are skipped. Example: ids 4, 0 and 7
                                        // with names Scaffold, None and Ladder give ids "4,7" and
                                        // names "Scaffold,Ladder". A comma is added only once a
                                        // string already has content, so neither string starts
                                        // with one.
                                        if(!fld_sub_category_id_value.equalsIgnoreCase("0")) {
                                            if (fld_sub_category_id.length() > 0) {
                                                fld_sub_category_id.append(",");
                                            }
                                            fld_sub_category_id.append(fld_sub_category_id_value);
                                            if (fld_sub_category_name.length() > 0) {
                                                fld_sub_category_name.append(",");
                                            }
                                            fld_sub_category_name.append(fld_sub_category_name_value);
                                        }
                                    }

                                    observationListModel.setFld_sub_category_name(fld_sub_category_name.toString());
                                    observationListModel.setFld_sub_category_id(fld_sub_category_id.toString());
                                    observationListModel.setFld_category_name(obj.optString("fld_category_name"));
                                    observationListModel.setProcessed_action_to_be_taken(obj.optString("fld_processed_action_to_be_taken"));
                                    observationListModel.setExpected_resolution_date(obj.optString("fld_expected_resolution_date"));
                                    observationListModel.setFld_expected_resolution_time(obj.optString("fld_expected_resolution_time"));
                                    observationListModel.setEhs_observation(obj.optString("fld_ehs_observation"));
                                    String riskRate = obj.optString("fld_risk_rate");
                                    observationListModel.setRisk_rate(riskRate);
                                    observationListModel.setStatus(obj.optString("fld_status"));
                                    observationListModel.setModified_date(obj.optString("fld_modified_date"));
                                    observationListModel.setObservation_number(obj.optString("fld_observation_no"));


                                    // Each image name becomes a full URL, so "a.jpg" becomes
                                    // IMG_BASE_URL + "EHS/Observation/a.jpg". A missing array
                                    // leaves an empty list on the model, not null.
                                    JSONArray images = obj.optJSONArray("images");
                                    if (images != null) {

                                        for (int imageCtr = 0; imageCtr < images.length(); imageCtr++) {

                                            String currentImage = Constants.IMG_BASE_URL + "EHS/Observation/" + images.get(imageCtr).toString();
                                            Log.e(TAG, currentImage + "=closed ");
                                            arrImage.add(currentImage);
                                        }
                                    }
                                    observationListModel.setImages(arrImage);


                                    // Same URL building for the action-taken images, which are
                                    // stored on the model as the assigned-to images.
                                    JSONArray actionTakenImages = obj.optJSONArray("actionTakenImages");
                                    if (actionTakenImages != null) {
                                        for (int imageCtr = 0; imageCtr < actionTakenImages.length(); imageCtr++) {

                                            String currentImage = Constants.IMG_BASE_URL + "EHS/Observation/" + actionTakenImages.get(imageCtr).toString();
                                            Log.e(TAG, currentImage + " ");
                                            arrImageForAssignedTo.add(currentImage);
                                        }
                                    }
                                    observationListModel.setImagesForAssignedTo(arrImageForAssignedTo);

                                    // Same URL building again for the EHS action-taken images.
                                    JSONArray actionTakenEHSImages = obj.optJSONArray("actionTakenEHSImages");
                                    if (actionTakenEHSImages != null) {
                                        for (int imageCtr = 0; imageCtr < actionTakenEHSImages.length(); imageCtr++) {

                                            String currentImage = Constants.IMG_BASE_URL + "EHS/Observation/" + actionTakenEHSImages.get(imageCtr).toString();
                                            Log.e(TAG, currentImage + " ");
                                            arrImageForEHS.add(currentImage);
                                        }
                                    }
                                    observationListModel.setImagesForEHS(arrImageForEHS);

                                    observationListModel.setOther_location(obj.optString("fld_other_location"));
                                    // Rates are compared ignoring case against High, Medium, Low
                                    // and Critical in that order, and the first match wins. The
                                    // item then goes into the all list in every case.
                                    if (riskRate.equalsIgnoreCase(Constants.high)) {
                                        observationHighModelArrayList.add(observationListModel);
                                    } else if (riskRate.equalsIgnoreCase(Constants.medium)) {
                                        observationMediumModelArrayList.add(observationListModel);
                                    } else if (riskRate.equalsIgnoreCase(Constants.low)) {
                                        observationLowModelArrayList.add(observationListModel);
                                    } else if (riskRate.equalsIgnoreCase(Constants.Critical)) {
                                        observationCriticalModelArrayList.add(observationListModel);
                                    }
                                    observationListModelArrayList.add(observationListModel);
                                }
                                // Labels and the adapter are refreshed only when the all list
                                // holds something. An empty first page leaves the "0" labels and
                                // the adapter the tab click bound.
                                if (observationListModelArrayList.size() > 0) {
                                    tv_high.setText("High(" + highCount + ")");
                                    tv_medium.setText("Medium(" + meduimCount + ")");
                                    tv_low.setText("Low(" + lowcount + ")");
                                    tv_critical.setText("Critical(" + criticalCount + ")");
                                    tv_all.setText("All(" + totalRecords + ")");
                                    total_count_txt.setText(totalRecords);
                                    // Binds a new adapter over the current tab's list, which holds
                                    // every page loaded since the last reset.
                                    setAdapter();
                                }
                                // Runs on every successful response, empty ones included, and
                                // restores the row that was last visible when the page was
                                // requested.
                                mLayoutManager.scrollToPosition(savedPosition);
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }
                            } else {
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View snackBarView = snackbar.getView();
                                snackBarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and server errors also reopen loading, so a later downward scroll can
                // request a page again. The try block wraps the Snackbar code, which relies on
                // getActivity().
                loading = true;
                if (progressBar.getVisibility() == View.VISIBLE) {
                    progressBar.setVisibility(View.GONE);
                }
                try {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                    snackbar.show();
                    Log.e("VolleyError", error.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Each attempt waits up to 180000 ms, three minutes, with Volley's default retry count and
        // backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The first call builds the request queue. Each call clears that queue's cache after
        // adding the request.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    private void setData() {
    }

    /**
     * Picks the list by click_flag, ignoring case, and installs a new adapter rather than
     * notifying the old one. A flag that matches none of the names falls back to the all list.
     */
    private void setAdapter() {
        if(click_flag.equalsIgnoreCase("All")) {
            adapter = new ObservationListAapter(getActivity(), observationListModelArrayList, onClickListener);
            open_close_recyclerView.setAdapter(adapter);
        }
        else
        if(click_flag.equalsIgnoreCase("High")) {
            adapter = new ObservationListAapter(getActivity(), observationHighModelArrayList, onClickListener);
            open_close_recyclerView.setAdapter(adapter);
        }
             else if(click_flag.equalsIgnoreCase("Medium"))
        {
            adapter = new ObservationListAapter(getActivity(), observationMediumModelArrayList, onClickListener);
            open_close_recyclerView.setAdapter(adapter);
        }
        else if(click_flag.equalsIgnoreCase("Low"))
        {
            adapter = new ObservationListAapter(getActivity(), observationLowModelArrayList, onClickListener);
            open_close_recyclerView.setAdapter(adapter);
        }
        else if(click_flag.equalsIgnoreCase("Critical"))
        {
            adapter = new ObservationListAapter(getActivity(), observationCriticalModelArrayList, onClickListener);
            open_close_recyclerView.setAdapter(adapter);
        }

        else
                {
            adapter = new ObservationListAapter(getActivity(), observationListModelArrayList, onClickListener);
            open_close_recyclerView.setAdapter(adapter);
        }
    }
    /**
     * Cancels the last queued request so that a response arriving after the view is gone does not
     * touch views or getActivity(). Each new request cancels the previous one, so only the most
     * recent can still be in flight. The request queue is stopped and built again when needed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (stringRequest != null) {
            stringRequest.cancel();
        }
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
    }

}
