/*
 * Shows a paged list of observations with status 0, 2 or 3 for one project and employee, filtered
 * by five priority chips: All, High, Medium, Low and Critical. The initial load, each chip tap and
 * the scroll listener reset or advance offset and call getdata. getdata queues a Volley request
 * whose success callback adds each parsed row to the full list and to the list for its risk rate.
 * setAdapter then shows whichever list click_flag names, and onClickListener reads that same list
 * to open an update or follow-up screen. The loading flag, offset, savedPosition and the five
 * lists are shared between the listeners and the response callbacks, which Volley delivers on the
 * main thread.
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
 * The initial load, every chip and the scroll listener reach getdata only through the same guard:
 * projects and users set, and a non-empty project id and employee id.
 */
public class OpenedFragment extends Fragment {
    Projects projects;
    Users users;
    private boolean fromFilter=false;
    private boolean filterFirstTime=true;
    private boolean firstTime = true;
    private int previousTotal = 0;
    ArrayList<Projects> projectList;
    Permission permission;
    /**
     * Page size sent as limit; each scroll-triggered page adds it to offset, so pages start at 0,
     * 20, 40 and so on.
     */
    int limit=20;
    /**
     * Row offset of the next page to request; every chip tap puts it back to 0 before requesting.
     */
    int offset=0;
    int visibleThreshold = 10;
    /**
     * Gate for scroll paging: true means the scroll listener may queue the next page. Both
     * response callbacks set it back to true, but a successful page with an empty list leaves it
     * false, so further scrolling asks for nothing more.
     */
    private boolean loading = true;
    /**
     * Filled from mLayoutManager on each downward scroll and compared to decide whether the end of
     * the list is on screen.
     */
    int visibleItemCount,firstVisibleItem,totalItemCount;
    CoordinatorLayout baseLayout;
    BottomSheetDialog notificationDialog;
    LinearLayout dpr_ll_1,dpr_ll_2,mom_ll,approve_ll,ehs_ll,fullkitting_ll;
    TextView tv_all,tv_high,tv_medium,tv_low,tv_critical,total_count_txt;

ArrayList<String> arrImage;
ArrayList<String> arrImageForAssignedTo;
ArrayList<String> arrImageForEHS;

    RecyclerView open_close_recyclerView;
    ProgressBar progressBar;
    StringRequest stringRequest;
    private RequestQueue requestQueue;
    /**
     * Last visible row when the current page was requested; each successful response scrolls back
     * to it after a new adapter is installed.
     */
    int savedPosition;
    ObservationListAapter adapter;
    ArrayList<ActivityData> activityList;
    /**
     * Copy of click_flag sent as priorityType; "All" becomes an empty string so no priority filter
     * is sent.
     */
    String priority_type_sel="";
    /**
     * Every parsed row goes into observationListModelArrayList and, when its risk rate matches one
     * of four constants, also into the matching priority list; each chip tap replaces all five
     * with new empty lists.
     */
    ArrayList<ObservationListModel> observationCriticalModelArrayList;
    ArrayList<ObservationListModel> observationHighModelArrayList;
    ArrayList<ObservationListModel> observationLowModelArrayList;
    ArrayList<ObservationListModel> observationMediumModelArrayList;
    ArrayList<ObservationListModel> observationListModelArrayList;

    /**
     * Runtime simple class name, used as the log tag for image paths and list sizes.
     */
    String TAG = getClass().getSimpleName();

    /**
     * Built in onCreateView with a transparent window and a logo; both failure paths dismiss it
     * through dismissDialog.
     */
    Dialog loadingDialog;
    LinearLayoutManager mLayoutManager;
    ArrayList<Notification> notificationList;
    String BASE_URL,projId;
    /**
     * Kept as the server's strings, defaulting to "0", and written into the chip labels and the
     * total text.
     */
    String totalRecords="0",highCount="0",meduimCount="0",lowcount="0",criticalCount="0";
    Context context;
    /**
     * Cleared once a response has parsed as JSON, whatever its status, so the counts are read only
     * from that first response and never refreshed by later pages or chip taps.
     */
    boolean isFirstTime = true;
    BottomSheetMaterialDialog dialog;
    Webservice webservice;
    String fromFlag = "";

    public OpenedFragment() {
    }

    /**
     * The no-argument constructor leaves these fields null; they are kept in the saved instance
     * state and restored if the system recreates the fragment.
     */
    public OpenedFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL,
                          Context context, Permission permission, String fromFlag) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        // This Context is the one the error callback tests with instanceof before it shows a
        // snackbar.
        this.context = context;
        this.permission = permission;
        this.fromFlag = fromFlag;


    }

    /**
     * Saves every constructor argument except the Context under the keys onCreate reads back;
     * putSerializable requires projects, users, permission and the list to be Serializable.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("projects", projects);
        outState.putSerializable("users", users);
        outState.putSerializable("projectList", projectList);
        outState.putString("BASE_URL", BASE_URL);
        outState.putSerializable("permission", permission);
        outState.putString("fromFlag", fromFlag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null users marks a fragment rebuilt through the no-argument constructor; a fragment
        // that still holds its fields ignores the bundle.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            fromFlag = savedInstanceState.getString("fromFlag");
            // The Context is not in the bundle, so the host activity stands in for it after
            // recreation.
            context = getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_open_closed, container, false);

        // Users whose role equals "EHS Role", ignoring case, get flag=0 in the request; everyone
        // else, including a user with no role, keeps the default of 1.
        if (users != null) {
            if (users.getRole() != null) {
                if (users.getRole().equalsIgnoreCase("EHS Role")) {
                    if (users.getRole() != null) {
                        roleFlag = 0;
                    }
                }
            }
        }

        // The lists must exist before any listener or request runs, because getdata appends to
        // them and setAdapter hands them to the adapter.
        observationHighModelArrayList = new ArrayList<>();
        observationMediumModelArrayList = new ArrayList<>();
        observationLowModelArrayList = new ArrayList<>();
        observationListModelArrayList = new ArrayList<>();
        observationCriticalModelArrayList = new ArrayList<>();

        open_close_recyclerView = v.findViewById(R.id.open_close_recyclerView);

        // Created with the activity here and configured further down, after the listeners are
        // attached.
        loadingDialog = new Dialog(getActivity());

        progressBar = (ProgressBar) v.findViewById(R.id.openActivity_progressBar);
        tv_all = (TextView) v.findViewById(R.id.tv_all);
        tv_high = (TextView) v.findViewById(R.id.tv_high);
        total_count_txt = (TextView) v.findViewById(R.id.total_count_txt);
        tv_medium = (TextView) v.findViewById(R.id.tv_medium);
        tv_low = (TextView) v.findViewById(R.id.tv_low);
        tv_critical = (TextView) v.findViewById(R.id.tv_critical);
        // Starts on the All chip, so the first request sends an empty priorityType and setAdapter
        // shows the full list.
        click_flag = "All";
        // All chip: empties every list, highlights itself and reloads from offset 0 with no
        // priority filter.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                observationHighModelArrayList = new ArrayList<>();
                observationMediumModelArrayList = new ArrayList<>();
                observationLowModelArrayList = new ArrayList<>();
                observationCriticalModelArrayList = new ArrayList<>();
                observationListModelArrayList = new ArrayList<>();
                // setAdapter runs while click_flag still names the previous chip, but since all
                // five lists were just replaced with empty ones it only blanks the screen; the
                // adapter for the new chip is built when the response arrives.
                setAdapter();

                // The tapped chip takes round_rect_shape and the others go back to their own color
                // background.
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                tv_high.setBackgroundColor(getResources().getColor(R.color.NotStarted));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_orange));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_green));
                tv_critical.setBackground(getActivity().getDrawable(R.drawable.round_rect_reddark));

                // Resets paging so the new filter starts from its first page instead of continuing
                // the old offset.
                offset=0;
                click_flag = "All";
                // Without a project, user, project id or employee id no request is sent and the
                // list stays empty.
                if (projects != null && users != null) {
                    if (projects.getProjectId() != null
                            && !projects.getProjectId().isEmpty()) {
                        if (users.getEmployee_id() != null &&
                                !users.getEmployee_id().isEmpty()) {

                            getdata();

                        }
                    }
                }
            }
        });

        // High chip: same steps as the All chip, with click_flag set to High so the request
        // filters by that priority and setAdapter shows the High list.
        tv_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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

                offset=0;
                click_flag = "High";
                if (projects != null && users != null) {
                    if (projects.getProjectId() != null
                            && !projects.getProjectId().isEmpty()) {
                        if (users.getEmployee_id() != null &&
                                !users.getEmployee_id().isEmpty()) {

                            getdata();

                        }
                    }
                }
            }
        });
        // Medium chip: same steps, selecting the Medium list and sending Medium as priorityType.
        tv_medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                observationHighModelArrayList = new ArrayList<>();
                observationMediumModelArrayList = new ArrayList<>();
                observationLowModelArrayList = new ArrayList<>();
                observationCriticalModelArrayList = new ArrayList<>();
                observationListModelArrayList = new ArrayList<>();
                setAdapter();

                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_yellow));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_red));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_green));
                tv_critical.setBackground(getActivity().getDrawable(R.drawable.round_rect_reddark));

                offset=0;
                click_flag = "Medium";
                if (projects != null && users != null) {
                    if (projects.getProjectId() != null
                            && !projects.getProjectId().isEmpty()) {
                        if (users.getEmployee_id() != null &&
                                !users.getEmployee_id().isEmpty()) {

                            getdata();

                        }
                    }
                }
            }
        });
        // Low chip: same steps, selecting the Low list and sending Low as priorityType.
        tv_low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                observationHighModelArrayList = new ArrayList<>();
                observationMediumModelArrayList = new ArrayList<>();
                observationLowModelArrayList = new ArrayList<>();
                observationCriticalModelArrayList = new ArrayList<>();
                observationListModelArrayList = new ArrayList<>();
                setAdapter();

                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_yellow));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_red));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_orange));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                tv_critical.setBackground(getActivity().getDrawable(R.drawable.round_rect_reddark));

                offset=0;
                click_flag = "Low";
                if (projects != null && users != null) {
                    if (projects.getProjectId() != null
                            && !projects.getProjectId().isEmpty()) {
                        if (users.getEmployee_id() != null &&
                                !users.getEmployee_id().isEmpty()) {

                            getdata();

                        }
                    }
                }
            }
        });

        // Critical chip: same steps; it sets click_flag before offset, which makes no difference
        // because getdata reads both only afterwards.
        tv_critical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

                click_flag = "Critical";

                offset=0;
                if (projects != null && users != null) {
                    if (projects.getProjectId() != null
                            && !projects.getProjectId().isEmpty()) {
                        if (users.getEmployee_id() != null &&
                                !users.getEmployee_id().isEmpty()) {

                            getdata();

                        }
                    }
                }
            }
        });


        // Infinite scrolling: when the user scrolls down to the last loaded row, the next page is
        // requested at offset plus limit.
        open_close_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Upward scrolls, and layout passes that report a dy of 0, never trigger paging.
                if(dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = mLayoutManager.findLastVisibleItemPosition();
                    // loading stays false until the response for the queued page comes back, so
                    // further scrolls to the end do not add limit to offset again or queue
                    // another page.
                    if (loading)
                    {
                        // True when the last adapter item is on screen: with 20 items loaded,
                        // first visible 12 and 8 children visible, 12 + 8 = 20 >= 20, so offset
                        // goes from 0 to 20 and the next page is requested.
                        if ( (visibleItemCount + firstVisibleItem) >= totalItemCount)
                        {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            // Kept so the response can scroll back here after setAdapter rebuilds
                            // the list from the top.
                            savedPosition= lastVisiblePosition;

                            offset=offset+limit;
                            if (projects != null && users != null) {
                                if (projects.getProjectId() != null
                                        && !projects.getProjectId().isEmpty()) {
                                    if (users.getEmployee_id() != null &&
                                            !users.getEmployee_id().isEmpty()) {

                                        getdata();

                                    }
                                }
                            }
                        }
                    }
                }
            }

        });

        // Anchor view for every snackbar the callbacks show.
        baseLayout = v.findViewById(R.id.activityApproval_baseLayout);
        // The dialog is cancelable and its window background transparent, so only the layout and
        // logo are visible.
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        ImageView logo = loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(logo, BASE_URL, getActivity());
        // The scroll listener above reads mLayoutManager lazily; it is assigned here, before the
        // view is returned, so it is set before any scroll event arrives.
        mLayoutManager = new LinearLayoutManager(getActivity());
        open_close_recyclerView.setLayoutManager(mLayoutManager);
        // The list's own size does not depend on its contents, which lets RecyclerView skip
        // relayout of the parent when items change.
        open_close_recyclerView.setHasFixedSize(true);
        // Initial load of the first page for the All chip, guarded the same way as every other
        // caller.
        if (projects != null && users != null) {
            if (projects.getProjectId() != null
                    && !projects.getProjectId().isEmpty()) {
                if (users.getEmployee_id() != null &&
                        !users.getEmployee_id().isEmpty()) {

                    getdata();

                }
            }
        }

        return v;
    }

    /**
     * Name of the active chip: getdata sends it as priorityType, and setAdapter and
     * onClickListener use it to pick the list; a value other than the five names makes setAdapter
     * fall back to the full list.
     */
    String click_flag = "";

    /**
     * Set in onCreateView before the first request and sent as the flag query parameter.
     */
    int roleFlag = 1;
    // roleFlag = 1 , for all user other EHS admin
    // roleFlag = 0, for EHS admin
    private void getdata() {
        // Builds the query from the shared filter and paging fields and queues one request; the
        // callbacks later append to the current lists, so callers replace the lists first when a
        // new filter starts.
        progressBar.setVisibility(View.VISIBLE);
        priority_type_sel=click_flag;
        if(priority_type_sel.equalsIgnoreCase("All"))
        {
            priority_type_sel = "";
        }

        // Every query asks for statuses 0, 2 and 3 with rowId 0 and empty date bounds; for the All
        // chip on the second page it ends with priorityType=&offset=20&limit=20 before the row and
        // date parameters.
        String URL = BASE_URL + "getObservationList?status=0,2,3&projectId=" + projects.projectId
                + "&empId=" + users.employee_id
                + "&flag=" + roleFlag
                + "&priorityType=" + priority_type_sel
                + "&offset=" + offset
                + "&limit=" + limit
                + "&rowId=0"
                + "&fromDate=" + ""
                + "&toDate=" + "";

        // StringRequest with only a URL and two listeners sends a GET and hands the body over as
        // text.
        stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Re-enables scroll paging before parsing, so even a page that fails to parse lets
                // the user scroll to request again.
                loading = true;
                try {
                    System.out.println(URL);
                    // A body that is not a JSON object throws here and goes to the catch block.
                    JSONObject main = new JSONObject(response);


                    // Each count key is read only when present and not JSON null, so a missing key
                    // keeps the previous value, initially "0".
                    if (isFirstTime) {

                        if (main.has("totalRecords") && !main.isNull("totalRecords")) {
                            totalRecords = main.optString("totalRecords");
                        }
                        if (main.has("High") && !main.isNull("High")) {
                            highCount = main.optString("High");
                        }
                        if (main.has("Low") && !main.isNull("Low")) {
                            lowcount = main.optString("Low");
                        }
                        if (main.has("Medium") && !main.isNull("Medium")) {
                            meduimCount = main.optString("Medium");
                        }
                        if (main.has("Critical") && !main.isNull("Critical")) {
                            criticalCount = main.optString("Critical");
                        }


                    }


                    isFirstTime = false;


                    // getString throws when status is absent, which also lands in the catch block;
                    // any status other than success shows the "No activity found!" snackbar.
                    if (main.getString("status").equalsIgnoreCase("success")) {

                        // getJSONArray throws when list is missing or not an array; an empty list
                        // leaves loading false, which ends scroll paging.
                        JSONArray delegate_list = main.getJSONArray("list");
                        if (delegate_list != null) {
                            if (delegate_list.length() == 0) {
                                loading = false;
                            }
                        } else {
                            loading = false;
                        }
                        for (int i = 0; i < delegate_list.length(); i++) {

                            // Fresh image lists for each row, so every model keeps its own lists
                            // instead of sharing those of the row before.
                            arrImage = new ArrayList<>();
                            arrImageForAssignedTo = new ArrayList<>();
                            arrImageForEHS = new ArrayList<>();

                            ObservationListModel activity = new ObservationListModel();
                            JSONObject o = delegate_list.getJSONObject(i);

                            // optString returns an empty string for absent keys, so missing fields
                            // become empty values rather than errors.
                            activity.setLocation(o.optString("fld_location"));
                            activity.setActivity_name(o.has("fld_ehs_activity_desc")
                                    ? o.optString("fld_ehs_activity_desc") : "");
                            activity.setInspection_name(o.has("fld_obs_inspection_type")
                                    ? o.optString("fld_obs_inspection_type") : "");
                            activity.setCategory_if_others(o.has("fld_other_obser_cat")
                                    ? o.optString("fld_other_obser_cat") : "");


                            activity.setRisk_level(o.optString("fld_risk_level"));
                            activity.setProbability_type(o.optString("fld_risk_probability_type"));
                            activity.setExposure_type(o.optString("fld_risk_exposure_from"));
                            activity.setCreated_by(o.optString("fld_created_by"));
                            activity.setUnsafe_act(o.optString("fld_unsafe_act"));
                            activity.setElasped_time(o.optString("elapsedTime"));
                            activity.setVendorName(o.optString("vendorName"));
                            activity.setFld_vendor_id(o.optString("fld_vendor_id"));
                            activity.setFld_other_vendor_name(o.optString("fld_other_vendor_name"));
                            activity.setFld_category_id(o.optString("fld_category_id"));


                            activity.setFld_created_by_name(o.optString("fld_created_by_name"));
                            activity.setFld_action_taken(o.optString("fld_action_taken"));
                            activity.setTime_overun(o.optString("timeoverrunflag"));
                            activity.setAction_taken(o.optString("action_taken"));
                            activity.setHazard_type(o.optString("fld_hazard_type"));
                            activity.setSite_engineer(o.optString("fld_site_engg"));
                            activity.setProject_manager(o.optString("fld_project_manager"));
                            activity.setObservation_date_time(o.optString("fld_observation_date"));
                            activity.setFld_category_name(o.optString("fld_category_name"));
                            activity.setObservation_type(o.optString("fld_Observation_type"));
                            activity.setObservation_follow_up_id(o.optString("fld_observation_followup_id"));
                            o.optString("fld_creared_date");

                            activity.setRisk_severity_type(o.optString("fld_risk_severity_type"));
                            activity.setProcessed_action_to_be_taken(o.optString("fld_processed_action_to_be_taken"));
                            activity.setExpected_resolution_date(o.optString("fld_expected_resolution_date"));
                            activity.setFld_expected_resolution_time(o.optString("fld_expected_resolution_time"));
                            activity.setEhs_observation(o.optString("fld_ehs_observation"));
                            // Held in a local because it also decides below which priority list
                            // the row joins.
                            String risk_rate = o.optString("fld_risk_rate");
                            activity.setRisk_rate(risk_rate);
                            activity.setStatus(o.optString("fld_status"));
                            activity.setModified_date(o.optString("fld_modified_date"));
                            activity.setObservation_number(o.optString("fld_observation_no"));
                            activity.setOther_location(o.optString("fld_other_location"));
                            activity.setFld_floor_id(o.optString("fld_floor_id"));
                            activity.setFld_floor_name(o.optString("fld_floor_name"));

                            // sub category
                            JSONArray jsonArray = o.optJSONArray("fld_sub_cat");
                            // Joins the ids and names of sub-categories whose id is not "0" into
                            // two comma lists in the same order; ids 4, 0 and 7 give "4,7" and the
                            // two matching names.
                            StringBuilder sb_sub_cat_id = new StringBuilder();
                            StringBuilder sb_sub_cat_name = new StringBuilder();
                            for (int j=0;j<jsonArray.length();j++){
                                JSONObject object = jsonArray.getJSONObject(j);
                                String sub_cat_id = object.optString("sub_category_id");
                                String sub_cat_name = object.optString("sub_category_name");
                                if (!sub_cat_id.equalsIgnoreCase("0")){
                                    if (sb_sub_cat_id.length() > 0) {
                                        sb_sub_cat_id.append(",");  // Prevent leading ","
                                    }
                                    sb_sub_cat_id.append(sub_cat_id);

                                    if (sb_sub_cat_name.length() > 0) {
                                        sb_sub_cat_name.append(",");  // Prevent leading ","
                                    }
                                    sb_sub_cat_name.append(sub_cat_name);
                                }
                            }
                            activity.setFld_sub_category_name(sb_sub_cat_name.toString());
                            activity.setFld_sub_category_id(sb_sub_cat_id.toString());




                            // for normal images
                            JSONArray jsonArrayImages = o.optJSONArray("images");
                            // Each entry becomes Constants.IMG_BASE_URL plus "EHS/Observation/"
                            // plus the entry text; an absent array leaves the row with an empty
                            // list.
                            if (jsonArrayImages != null) {
                                for (int k = 0; k < jsonArrayImages.length(); k++) {
                                    String image_path = Constants.IMG_BASE_URL + "EHS/Observation/" + jsonArrayImages.get(k).toString();
                                    Log.e(TAG, image_path + " ");
                                    arrImage.add(image_path);
                                }
                            }
                            activity.setImages(arrImage);


                            // for ITEM ASSIGNED TO images
                            arrImageForAssignedTo = new ArrayList<>();
                            // Same path building for images attached to the action taken, kept in
                            // their own list on the model.
                            JSONArray jsonArrayImages1 = o.optJSONArray("actionTakenImages");
                            if (jsonArrayImages1 != null) {
                                for (int k = 0; k < jsonArrayImages1.length(); k++) {
                                    String image_path = Constants.IMG_BASE_URL + "EHS/Observation/" + jsonArrayImages1.get(k).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path);
                                    arrImageForAssignedTo.add(image_path);
                                }
                            }
                            activity.setImagesForAssignedTo(arrImageForAssignedTo);


                            // for ITEMS closed by  images
                            JSONArray jsonArrayImages2 = o.optJSONArray("actionTakenEHSImages");
                            // Same path building for actionTakenEHSImages, stored as the model's
                            // EHS image list.
                            if (jsonArrayImages2 != null) {
                                for (int k = 0; k < jsonArrayImages2.length(); k++) {
                                    String image_path = Constants.IMG_BASE_URL + "EHS/Observation/" + jsonArrayImages2.get(k).toString();
                                    Log.e(TAG, image_path + " ");
                                    arrImageForEHS.add(image_path);
                                }
                            }


                            activity.setImagesForEHS(arrImageForEHS);


                            // Compared ignoring case with the four Constants values; a row whose
                            // rate matches none of them appears only under All.
                            if (risk_rate.equalsIgnoreCase(Constants.high)) {
                                observationHighModelArrayList.add(activity);
                            } else if (risk_rate.equalsIgnoreCase(Constants.medium)) {
                                observationMediumModelArrayList.add(activity);
                            } else if (risk_rate.equalsIgnoreCase(Constants.low)) {
                                observationLowModelArrayList.add(activity);
                            } else if (risk_rate.equalsIgnoreCase(Constants.Critical)) {
                                observationCriticalModelArrayList.add(activity);
                            }


                            // Every row is appended to the full list, so pages accumulate there
                            // until a chip tap replaces it.
                            observationListModelArrayList.add(activity);
                            Log.e(TAG, "size=" + observationListModelArrayList.size());
                        }

                        // Labels and adapter are refreshed only when the full list holds rows; an
                        // empty first page keeps the old chip text and leaves the list unbuilt.
                        if (observationListModelArrayList.size() > 0) {

                            // Counts come from the first response only; a High value of "5" shows
                            // as High(5).
                            tv_high.setText("High("+highCount+")");
                            tv_medium.setText("Medium("+ meduimCount+")");
                            tv_low.setText("Low("+lowcount+")");
                            tv_critical.setText("Critical("+criticalCount+")");
                            tv_all.setText("All("+totalRecords+")");
                            total_count_txt.setText(totalRecords);
                            // setAdapter installs a new adapter positioned at the top, so the
                            // following scroll puts the user back at the row seen when the page
                            // was requested.
                            setAdapter();
                            mLayoutManager.scrollToPosition(savedPosition);
                        }


                        // The progress bar is hidden on success whether or not any rows arrived.
                        if (progressBar.getVisibility() == View.VISIBLE)
                            progressBar.setVisibility(View.GONE);

                    }
                    else
                    {
                        // Status other than success: hide progress, close the loading dialog and
                        // show a short snackbar.
                        if (progressBar.getVisibility() == View.VISIBLE)
                            progressBar.setVisibility(View.GONE);


                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                        snackbar.show();

                    }


                }
                catch (Exception e)
                {
                    // Any exception while parsing or building rows ends here; rows already added
                    // to the lists stay there but no adapter is installed for them.
                    if (progressBar.getVisibility() == View.VISIBLE)
                        progressBar.setVisibility(View.GONE);

                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                // Lets a later scroll to the end queue a page again after a network or server
                // error.
                loading = true;

                if (progressBar.getVisibility() == View.VISIBLE)
                    progressBar.setVisibility(View.GONE);



                // The snackbar and the error log appear only when the stored Context is an
                // OpenClosedActivity; in any other host the failure only hides the progress bar.
                if(context instanceof OpenClosedActivity)
                {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                    snackbar.show();
                    Log.e("VolleyError", error.toString());
                }



            }
        });


        // Volley retry policy: 3 * 60000 = 180000 ms initial timeout, one retry, backoff
        // multiplier 1.0 so the retry gets the same timeout.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60000, 1, 1.0f));
        // One request queue is built on first use and shared across pages until the view is
        // destroyed.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
        // Empties the queue's cache each time a request is queued.
        requestQueue.getCache().clear();
    }


    /**
     * Shared by both failure paths to close loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();


    /**
     * Passed to every adapter setAdapter builds; each row view's tag must be its
     * RecyclerView.ViewHolder for the position lookup below.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // The row position indexes the list for the active chip; the status test in every
            // branch reads that same list at that position.
            int itemPosition = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();

            Intent i = null;
            Bundle b = new Bundle();

            // The next screen receives the same project, user, permission, project list and base
            // URL, plus the tapped row under transporterData.
            b.putSerializable("projects", projects);
            b.putSerializable("users", users);
            b.putSerializable("permission", permission);
            b.putSerializable("projectlist", projectList);
            b.putString("BASE_URL", BASE_URL);

            if (click_flag.equalsIgnoreCase("All")) {

                // Status "3" opens ObservationCreatorUpdateActivity; any other status opens
                // ObservationFormFollowUpActivity; the same rule repeats for each chip's list.
                if(observationListModelArrayList.get(itemPosition).getStatus().equalsIgnoreCase("3")){
                    i = new Intent(getActivity(), ObservationCreatorUpdateActivity.class);
                } else{
                    i = new Intent(getActivity(), ObservationFormFollowUpActivity.class);
                }
                b.putSerializable("transporterData", observationListModelArrayList.get(itemPosition));
            } else if (click_flag.equalsIgnoreCase("High")) {
                if(observationHighModelArrayList.get(itemPosition).getStatus().equalsIgnoreCase("3")){
                    i = new Intent(getActivity(), ObservationCreatorUpdateActivity.class);
                } else{
                    i = new Intent(getActivity(), ObservationFormFollowUpActivity.class);
                }
                b.putSerializable("transporterData", observationHighModelArrayList.get(itemPosition));
            } else if (click_flag.equalsIgnoreCase("Medium")) {
                if(observationMediumModelArrayList.get(itemPosition).getStatus().equalsIgnoreCase("3")){
                    i = new Intent(getActivity(), ObservationCreatorUpdateActivity.class);
                } else{
                    i = new Intent(getActivity(), ObservationFormFollowUpActivity.class);
                }
                b.putSerializable("transporterData", observationMediumModelArrayList.get(itemPosition));
            } else if (click_flag.equalsIgnoreCase("Low")) {
                if(observationLowModelArrayList.get(itemPosition).getStatus().equalsIgnoreCase("3")){
                    i = new Intent(getActivity(), ObservationCreatorUpdateActivity.class);
                } else{
                    i = new Intent(getActivity(), ObservationFormFollowUpActivity.class);
                }
                b.putSerializable("transporterData", observationLowModelArrayList.get(itemPosition));
            } else if (click_flag.equalsIgnoreCase("Critical")) {
                if(observationCriticalModelArrayList.get(itemPosition).getStatus().equalsIgnoreCase("3")){
                    i = new Intent(getActivity(), ObservationCreatorUpdateActivity.class);
                } else{
                    i = new Intent(getActivity(), ObservationFormFollowUpActivity.class);
                }
                b.putSerializable("transporterData", observationCriticalModelArrayList.get(itemPosition));
            }


                // The chosen screen is started with the bundle built above.
                i.putExtras(b);


                startActivity(i);


        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Cancelling the pending request keeps its callbacks from touching views of the destroyed
        // layout.
        if (stringRequest != null) {
            stringRequest.cancel();
        }
        // Stopping and dropping the queue makes the next getdata, after a new view is created,
        // build a fresh queue.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }


    }




    private void setAdapter() {

        // Builds a new adapter over the list named by click_flag on every call instead of
        // notifying the old one, so the list restarts at the top and callers scroll back
        // afterwards if needed.
        if (click_flag.equalsIgnoreCase("All")) {
            adapter = new ObservationListAapter(getActivity(), observationListModelArrayList, onClickListener);
            open_close_recyclerView.setAdapter(adapter);
        } else if (click_flag.equalsIgnoreCase("High")) {
            adapter = new ObservationListAapter(getActivity(), observationHighModelArrayList, onClickListener);
            open_close_recyclerView.setAdapter(adapter);
        } else if (click_flag.equalsIgnoreCase("Medium")) {
            adapter = new ObservationListAapter(getActivity(), observationMediumModelArrayList, onClickListener);
            open_close_recyclerView.setAdapter(adapter);
        } else if (click_flag.equalsIgnoreCase("Low")) {
            adapter = new ObservationListAapter(getActivity(), observationLowModelArrayList, onClickListener);
            open_close_recyclerView.setAdapter(adapter);
        } else if (click_flag.equalsIgnoreCase("Critical")) {
            adapter = new ObservationListAapter(getActivity(), observationCriticalModelArrayList, onClickListener);
            open_close_recyclerView.setAdapter(adapter);
        } else {
            adapter = new ObservationListAapter(getActivity(), observationListModelArrayList, onClickListener);
            open_close_recyclerView.setAdapter(adapter);
        }

    }

    private void setData() {
    }

}
