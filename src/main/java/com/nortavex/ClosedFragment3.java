/*
 * Shows a paged, priority-filtered list of observations for one project, loading it from the
 * server when a network is up and from the local database when it is not. onCreateView does three
 * things: it wires five tab labels that swap which list the RecyclerView shows, it adds a scroll
 * listener that moves offset forward and calls getdata, and it picks getdata or setofflineData for
 * the first load. getdata's response adds each record to the all list and to one priority list by
 * its risk rate. It then passes the whole list to the database and rebuilds the adapter for the
 * current tab. onClickListener opens a detail activity for the tapped row, taking the model from
 * memory when connected and from the database when not. isConnected is kept current by onResume,
 * onCreateView and the connectivity callback.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.nortavex.Database.DataBase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * As a DroidListener, the fragment gets network changes through onInternetConnectivityChanged once
 * onCreateView has registered it with DroidNet.
 */
public class ClosedFragment3 extends Fragment implements DroidListener {

    /**
     * Assigned in onCreateView before any scroll can happen, so the scroll listener and the
     * scrollToPosition call in getdata's response can both use it.
     */
    LinearLayoutManager mLayoutManager;

    LinearLayout approve_ll;
    LinearLayout ehs_ll;
    LinearLayout mom_ll;
    LinearLayout dpr_ll_2;
    LinearLayout dpr_ll_1;
    LinearLayout fullkitting_ll;
    TextView total_count_txt;


    ProgressBar progressBar;
    RecyclerView open_close_recyclerView;
    ObservationListAapter adapter;
    CoordinatorLayout baseLayout;
    Dialog loadingDialog;
    String projId;
    /**
     * Refilled on each downward scroll from mLayoutManager and compared to find out when the end
     * of the list has come into view.
     */
    int totalItemCount, visibleItemCount, firstVisibleItem;

    /**
     * Server counts, kept as strings and shown inside the tab labels. A response that lacks a key,
     * or has null for it, leaves the previous value, so "0" stays until the first count arrives.
     */
    String totalRecords = "0";
    String highCount = "0";
    String meduimCount = "0";
    String lowcount = "0";
    String criticalCount = "0";
    String TAG = getClass().getSimpleName();
    /**
     * Only saved to and restored from the instance state here.
     */
    String fromFlag = "";
    /**
     * The all list holds every record. Each priority list holds the records whose risk rate
     * matches that Constants value, so a record with a rate matching none appears only under All.
     * Online pages append to these lists; setofflineData replaces them with lists from the DAO.
     */
    List<ObservationListModel> observationHighModelArrayList;
    List<ObservationListModel> observationMediumModelArrayList;
    List<ObservationListModel> observationLowModelArrayList;
    List<ObservationListModel> observationListModelArrayList;
    List<ObservationListModel> observationCriticalModelArrayList;
    /**
     * Reassigned to fresh lists for each parsed record, so no two models share an image list.
     */
    ArrayList<String> arrImage;
    ArrayList<String> arrImageForAssignedTo;
    ArrayList<String> arrImageForEHS;

    private boolean isConnected;
    /**
     * loading and inFlight gate paging together. inFlight is true from getdata until its response
     * or error, so scrolling during a request starts no second one. loading turns false when a
     * page comes back empty, and the scroll listener only sets it true again inside a branch that
     * needs it already true, so paging stops for good.
     */
    private boolean loading = true;
    private boolean inFlight = false;
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    /**
     * limit is the page size and offset the first index of the next page. After two scroll loads
     * offset has gone 0, 20, 40, and the URL carries offset=40&limit=20.
     */
    int limit = 20;
    int offset = 0;
    int visibleThreshold = 10;
    /**
     * The last visible position when a page was asked for. The response replaces the adapter, then
     * scrolls back here so the list does not jump to the top.
     */
    int savedPosition;
    private int previousTotal = 0;
    TextView tv_all;
    TextView tv_high;
    TextView tv_medium;
    TextView tv_low;
    TextView tv_critical;
    BottomSheetDialog notificationDialog;
    DataBase database;
    ArrayList<Notification> notificationList;
    BottomSheetMaterialDialog dialog;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Default 1; onCreateView sets it to 0 when the user's role equals "EHS Role" ignoring case.
     * It is sent as the flag query parameter.
     */
    int roleFlag = 1;
    private DroidNet mDroidNet;
    /**
     * Names the selected tab: "All", "High", "Medium", "low" or "Critical". Every reader compares
     * it with equalsIgnoreCase, so the lowercase "low" still matches "Low".
     */
    String click_flag;
    Projects projects;

    /**
     * Used when the system recreates the fragment. The references then start null and are filled
     * by onCreate from the saved state.
     */
    public ClosedFragment3() {

    }

    Users users;
    ArrayList<Projects> projectList;
    String BASE_URL;
    Context context;
    Permission permission;

    @Override
    public void onResume() {
        // Rechecks connectivity each time the fragment returns to the foreground. If there is no
        // active network, getActiveNetworkInfo gives null and isConnected keeps whatever value it
        // had.
        super.onResume();
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null) {
            isConnected = netInfo.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
    }

    /**
     * The fragment keeps these references as passed in; the no-argument constructor leaves them
     * all null, and onCreateView reads users directly. They are kept in the saved instance state
     * and restored if the system recreates the fragment.
     */
    public ClosedFragment3(Projects projects, Users users, ArrayList<Projects> projectList, String baseUrl, Context context, Permission permission, String fromFlag) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        BASE_URL = baseUrl;
        this.context = context;
        this.permission = permission;
        this.fromFlag = fromFlag;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys here must match the ones onCreate reads. Because putSerializable is used,
        // Projects, Users and Permission must be Serializable.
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
        // A null users means the fragment was built by the no-argument constructor, so the fields
        // come from the bundle. Context is not saved, so the hosting activity takes its place.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            fromFlag = savedInstanceState.getString("fromFlag");
            context = getActivity();
        }
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_open_closed, container, false);

        // users has to be set by now, by the constructor or by onCreate's restore, since getRole
        // is called on it directly.
        if (users.getRole() != null) {
            if (users.getRole().equalsIgnoreCase("EHS Role")) {
                roleFlag = 0;

            }
        }

        // The database handle is created before either load path runs; both setofflineData and
        // getdata's response use it.
        database = DataBase.getDatabase(getActivity().getApplicationContext());
        observationHighModelArrayList = new ArrayList<>();
        observationMediumModelArrayList = new ArrayList<>();
        observationLowModelArrayList = new ArrayList<>();
        observationListModelArrayList = new ArrayList<>();
        observationCriticalModelArrayList = new ArrayList<>();

        open_close_recyclerView = rootView.findViewById(R.id.open_close_recyclerView);
        loadingDialog = new Dialog(getActivity());
        progressBar = rootView.findViewById(R.id.openActivity_progressBar);

        tv_all = rootView.findViewById(R.id.tv_all);
        tv_high = rootView.findViewById(R.id.tv_high);
        total_count_txt = rootView.findViewById(R.id.total_count_txt);
        tv_medium = rootView.findViewById(R.id.tv_medium);
        tv_low = rootView.findViewById(R.id.tv_low);
        // From here on DroidNet calls onInternetConnectivityChanged, which updates isConnected
        // alongside the checks in onResume and below.
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);

        tv_critical = rootView.findViewById(R.id.tv_critical);
        // The first load always shows the all list, and getdata's response picks its list by this
        // flag, so it must start as "All".
        click_flag = "All";
        // Each tab handler sets every label back to its own colour drawable and marks the tapped
        // one with round_rect_shape. It then records the tab in click_flag and builds a new
        // adapter on that tab's list. The list field is read at tap time, so the tab shows
        // whatever the last online page or offline load put there.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_red));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_orange));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_green));
                tv_critical.setBackground(getActivity().getDrawable(R.drawable.round_rect_reddark));
                click_flag = "All";
                adapter = new ObservationListAapter(getActivity(), observationListModelArrayList, onClickListener);
                open_close_recyclerView.setAdapter(adapter);
            }
        });

        tv_high.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_yellow));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_orange));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_green));
                tv_critical.setBackground(getActivity().getDrawable(R.drawable.round_rect_reddark));
                click_flag = "High";
                adapter = new ObservationListAapter(getActivity(), observationHighModelArrayList, onClickListener);
                open_close_recyclerView.setAdapter(adapter);
            }
        });
        tv_medium.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_yellow));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_red));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_green));
                tv_critical.setBackground(getActivity().getDrawable(R.drawable.round_rect_reddark));
                click_flag = "Medium";
                adapter = new ObservationListAapter(getActivity(), observationMediumModelArrayList, onClickListener);
                open_close_recyclerView.setAdapter(adapter);
            }
        });

        tv_low.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_yellow));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_red));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_orange));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                tv_critical.setBackground(getActivity().getDrawable(R.drawable.round_rect_reddark));
                click_flag = "low";
                adapter = new ObservationListAapter(getActivity(), observationLowModelArrayList, onClickListener);
                open_close_recyclerView.setAdapter(adapter);
            }
        });
        tv_critical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_yellow));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_red));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_orange));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_green));
                tv_critical.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                click_flag = "Critical";
                adapter = new ObservationListAapter(getActivity(), observationCriticalModelArrayList, onClickListener);
                open_close_recyclerView.setAdapter(adapter);
            }
        });

        open_close_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls can trigger a load; upward or sideways scrolls are
                // ignored.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int currentLastItem = mLayoutManager.findLastVisibleItemPosition();
                    if (loading && !inFlight) {
                        // Fires once the last item is in view. With 20 items, 8 of them visible
                        // from position 12, the sum is 8 + 12 = 20, which reaches the total of 20
                        // and requests the next page.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            loading = false;
                            Log.v("...", "Last Item Wow !");
                            savedPosition = currentLastItem;
                            // offset is moved forward before getdata, because getdata builds its
                            // URL from the current offset.
                            offset = offset + limit;
                            getdata();

                            //Do pagination.. i.e. fetch new data
                            loading = true;
                        }
                    }
                }
            }
        });

        baseLayout = rootView.findViewById(R.id.activityApproval_baseLayout);

        // The dialog has a transparent window background so only its layout is drawn, and the user
        // can cancel it.
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        open_close_recyclerView.setLayoutManager(mLayoutManager);
        // The RecyclerView's own size does not depend on its content, so setHasFixedSize lets item
        // changes skip a full relayout.
        open_close_recyclerView.setHasFixedSize(true);

        // The first connectivity check decides where the first load comes from. If there is no
        // active network, isConnected keeps its false default and the offline path runs.
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo != null) {
            isConnected = netInfo.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }

        // Only this first load has an offline choice. Later pages always go through getdata, which
        // the scroll listener calls without checking the network.
        if (isConnected) {
            getdata();
        } else {
            setofflineData();
        }
        return rootView;
    }

    /**
     * Loads from the DAO with the same status value, "1", that getdata puts in its URL. Unlike the
     * online path, the tab counts come from the list sizes, and the lists are replaced rather than
     * appended to.
     */
    private void setofflineData() {
        List<String> list = new ArrayList<>();
        list.add("1");
        observationListModelArrayList = database.observationDao().getObservationListStatusWise(list);
        observationCriticalModelArrayList = database.observationDao().getObservationListStatusAndPriorityWise(Constants.Critical, list);
        observationHighModelArrayList = database.observationDao().getObservationListStatusAndPriorityWise(Constants.high, list);
        observationMediumModelArrayList = database.observationDao().getObservationListStatusAndPriorityWise(Constants.medium, list);
        observationLowModelArrayList = database.observationDao().getObservationListStatusAndPriorityWise(Constants.low, list);
        tv_high.setText("High(" + observationHighModelArrayList.size() + ")");
        tv_medium.setText("Medium(" + observationMediumModelArrayList.size() + ")");
        tv_low.setText("Low(" + observationLowModelArrayList.size() + ")");
        tv_critical.setText("Critical(" + observationCriticalModelArrayList.size() + ")");
        tv_all.setText("All(" + observationListModelArrayList.size() + ")");
        total_count_txt.setText(String.valueOf(observationListModelArrayList.size()));
        adapter = new ObservationListAapter(getActivity(), observationListModelArrayList, onClickListener);
        open_close_recyclerView.setAdapter(adapter);
    }

    private void getdata() {
        // Set before anything else so that scroll events arriving during the request cannot start
        // another one.
        inFlight = true;
        progressBar.setVisibility(View.VISIBLE);
        // The priority and date filters are left empty and rowId is 0, so every priority comes
        // back in one page and the client splits the records by risk rate.
        String URL = BASE_URL + "getObservationList?status=1&projectId=" + projects.projectId + "&empId=" + users.employee_id + "&flag=" + roleFlag + "&priorityType=&offset=" + offset + "&limit=" + limit + "&rowId=0&fromDate=&toDate=";
        StringRequest jsonObjReq = new StringRequest(
                URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        inFlight = false;
                        try {
                            System.out.println(URL);
                            // A body that is not JSON, or has no "status" or "list", makes the
                            // getters throw, and the catch block below shows the error snackbar.
                            JSONObject jsonObj = new JSONObject(response);

                            // Each count is taken only when present and non-null; otherwise the
                            // field keeps the count from an earlier page or its "0" start.
                            if (jsonObj.has("totalRecords") && !jsonObj.isNull("totalRecords")) {
                                totalRecords = jsonObj.optString("totalRecords");
                            }
                            if (jsonObj.has("High") && !jsonObj.isNull("High")) {
                                highCount = jsonObj.optString("High");
                            }
                            if (jsonObj.has("Low") && !jsonObj.isNull("Low")) {
                                lowcount = jsonObj.optString("Low");
                            }

                            if (jsonObj.has("Medium") && !jsonObj.isNull("Medium")) {
                                meduimCount = jsonObj.optString("Medium");
                            }

                            if (jsonObj.has("Critical") && !jsonObj.isNull("Critical")) {
                                criticalCount = jsonObj.optString("Critical");
                            }


                            if (jsonObj.getString("status").equalsIgnoreCase("success")) {

                                JSONArray list = jsonObj.getJSONArray("list");
                                if (list != null) {
                                    // An empty page means the server has no more records, so
                                    // loading turns false and the scroll listener stops asking for
                                    // pages.
                                    if (list.length() == 0) {
                                        loading = false;
                                    }
                                } else {
                                    loading = false;
                                }

                                // Each element becomes one ObservationListModel. optString gives
                                // an empty string for any missing key, so a partial record still
                                // parses.
                                for (int i = 0; i < list.length(); i++) {
                                    arrImage = new ArrayList<>();
                                    arrImageForAssignedTo = new ArrayList<>();
                                    arrImageForEHS = new ArrayList<>();
                                    ObservationListModel observationModel = new ObservationListModel();
                                    JSONObject obj = list.getJSONObject(i);
                                    observationModel.setLocation(obj.optString("fld_location"));
                                    observationModel.setRisk_level(obj.optString("fld_risk_level"));
                                    observationModel.setProbability_type(obj.optString("fld_risk_probability_type"));
                                    observationModel.setExposure_type(obj.optString("fld_risk_exposure_from"));
                                    observationModel.setCreated_by(obj.optString("fld_created_by"));
                                    observationModel.setElasped_time(obj.optString("elapsedTime"));
                                    observationModel.setVendorName(obj.optString("vendorName"));
                                    observationModel.setFld_vendor_id(obj.optString("fld_vendor_id"));
                                    observationModel.setFld_other_vendor_name(obj.optString("fld_other_vendor_name"));
                                    observationModel.setFld_sub_category_id(obj.optString("fld_sub_category_id"));
                                    observationModel.setFld_category_id(obj.optString("fld_category_id"));
                                    observationModel.setFld_created_by_name(obj.optString("fld_created_by_name"));
                                    observationModel.setFld_action_taken(obj.optString("fld_action_taken"));
                                    observationModel.setTime_overun(obj.optString("timeoverrunflag"));
                                    observationModel.setAction_taken(obj.optString("action_taken"));
                                    observationModel.setHazard_type(obj.optString("fld_hazard_type"));
                                    observationModel.setSite_engineer(obj.optString("fld_site_engg"));
                                    observationModel.setProject_manager(obj.optString("fld_project_manager"));
                                    observationModel.setObservation_date_time(obj.optString("fld_observation_date"));
                                    observationModel.setFld_sub_category_name(obj.optString("fld_sub_category_name"));
                                    observationModel.setFld_category_name(obj.optString("fld_category_name"));
                                    observationModel.setObservation_type(obj.optString("fld_Observation_type"));
                                    observationModel.setObservation_follow_up_id(obj.optString("fld_observation_followup_id"));
                                    obj.optString("fld_creared_date");
                                    observationModel.setRisk_severity_type(obj.optString("fld_risk_severity_type"));
                                    observationModel.setProcessed_action_to_be_taken(obj.optString("fld_processed_action_to_be_taken"));
                                    observationModel.setExpected_resolution_date(obj.optString("fld_expected_resolution_date"));
                                    observationModel.setFld_expected_resolution_time(obj.optString("fld_expected_resolution_time"));
                                    observationModel.setEhs_observation(obj.optString("fld_ehs_observation"));
                                    String riskRate = obj.optString("fld_risk_rate");
                                    observationModel.setRisk_rate(riskRate);
                                    observationModel.setStatus(obj.optString("fld_status"));
                                    observationModel.setModified_date(obj.optString("fld_modified_date"));
                                    observationModel.setObservation_number(obj.optString("fld_observation_no"));
                                    observationModel.setOther_location(obj.optString("fld_other_location"));
                                    observationModel.setFld_floor_id(obj.optString("fld_floor_id"));
                                    observationModel.setFld_floor_name(obj.optString("fld_floor_name"));


                                    JSONArray imagesArray = obj.optJSONArray("images");
                                    if (imagesArray != null) {
                                        for (int j = 0; j < imagesArray.length(); j++) {
                                            // Each image entry is a bare name, made into a full
                                            // address by prefixing Constants.IMG_BASE_URL and
                                            // "EHS/Observation/". The same prefix is used for the
                                            // action-taken and EHS image lists below.
                                            String s = Constants.IMG_BASE_URL + "EHS/Observation/" + imagesArray.get(j).toString();
                                            Log.e(TAG, s + " ");
                                            arrImage.add(s);
                                        }
                                    }
                                    observationModel.setImages(arrImage);

                                    arrImageForAssignedTo = new ArrayList<>();
                                    JSONArray imagesArrayForAssignedTo = obj.optJSONArray("actionTakenImages");
                                    if (imagesArrayForAssignedTo != null) {
                                        for (int j = 0; j < imagesArrayForAssignedTo.length(); j++) {
                                            String image_path_for_assigned_to = Constants.IMG_BASE_URL + "EHS/Observation/" + imagesArrayForAssignedTo.get(j).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                            arrImageForAssignedTo.add(image_path_for_assigned_to);
                                        }
                                    }
                                    observationModel.setImagesForAssignedTo(arrImageForAssignedTo);


                                    JSONArray imagesArrayForEHS = obj.optJSONArray("actionTakenEHSImages");

                                    if (imagesArrayForEHS != null) {

                                        for (int j = 0; j < imagesArrayForEHS.length(); j++) {
                                            String s = Constants.IMG_BASE_URL + "EHS/Observation/" + imagesArrayForEHS.get(j).toString();
                                            Log.e(TAG, s + " ");

                                            arrImageForEHS.add(s);
                                        }
                                    }
                                    observationModel.setImagesForEHS(arrImageForEHS);

                                    // Sorts the record into at most one priority list by a
                                    // case-insensitive match on its risk rate. A rate matching
                                    // none of the four Constants values is kept only in the all
                                    // list.
                                    if (riskRate.equalsIgnoreCase(Constants.high)) {
                                        observationHighModelArrayList.add(observationModel);
                                    } else if (riskRate.equalsIgnoreCase(Constants.medium)) {
                                        observationMediumModelArrayList.add(observationModel);
                                    } else if (riskRate.equalsIgnoreCase(Constants.low)) {
                                        observationLowModelArrayList.add(observationModel);
                                    } else if (riskRate.equalsIgnoreCase(Constants.Critical)) {
                                        observationCriticalModelArrayList.add(observationModel);
                                    }
                                    observationListModelArrayList.add(observationModel);

                                    Log.e(TAG, "size=" + observationListModelArrayList.size());
                                }

                                // Runs only once at least one record has loaded.
                                // deleteObservationList is called first, then the whole
                                // accumulated list, not just this page, is passed to
                                // insertObservationList. The labels show server totals, so All can
                                // read 57 while only 20 rows are loaded.
                                if (observationListModelArrayList.size() > 0) {
                                    database.observationDao().deleteObservationList();
                                    database.observationDao().insertObservationList(observationListModelArrayList);
                                    tv_high.setText("High(" + highCount + ")");
                                    tv_medium.setText("Medium(" + meduimCount + ")");
                                    tv_low.setText("Low(" + lowcount + ")");
                                    tv_critical.setText("Critical(" + criticalCount + ")");
                                    tv_all.setText("All(" + totalRecords + ")");
                                    total_count_txt.setText(totalRecords);
                                    // The adapter shows the list of the tab click_flag names, so
                                    // a priority tab keeps its own rows when a page arrives.
                                    adapter = new ObservationListAapter(context, click_flag.equalsIgnoreCase("High") ? observationHighModelArrayList
                                            : click_flag.equalsIgnoreCase("Medium") ? observationMediumModelArrayList
                                            : click_flag.equalsIgnoreCase("Low") ? observationLowModelArrayList
                                            : click_flag.equalsIgnoreCase("Critical") ? observationCriticalModelArrayList : observationListModelArrayList, onClickListener);
                                    open_close_recyclerView.setAdapter(adapter);
                                    // The adapter was just replaced, so this moves the list back
                                    // to the row the user had reached when the page was asked for.
                                    mLayoutManager.scrollToPosition(savedPosition);
                                }

                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }

                            } else {
                                // A non-success status shows a short "No activity found!" snackbar
                                // after hiding the progress bar.
                                if (progressBar.getVisibility() == View.VISIBLE) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                dismissDialog.dismissProgressDialog(loadingDialog);

                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });

                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();

                            }
                        } catch (Exception e) {
                            // Any exception while parsing or building models ends here, with the
                            // progress bar hidden and an error snackbar shown; records added
                            // before the failure stay in the lists.
                            if (progressBar.getVisibility() == View.VISIBLE) {
                                progressBar.setVisibility(View.GONE);
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });

                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Clears inFlight so that a later scroll to the end can send another
                        // request.
                        inFlight = false;
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);

                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                });
        // Allows 180000 ms before timing out, one retry, and Volley's default backoff multiplier
        // between attempts.
        jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        );
        // A new request queue is created for every call, and its cache is cleared right after the
        // request is added.
        RequestQueue queue = Volley.newRequestQueue(getActivity());
        queue.add(jsonObjReq);
        queue.getCache().clear();

    }

    /**
     * Given to every adapter this fragment builds. It expects each clicked row view to carry its
     * RecyclerView.ViewHolder as its tag.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = null;
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            // The adapter position indexes the list of the current tab. Every adapter is built on
            // the list that click_flag names, so the position and the list always agree.
            int position = holder.getAdapterPosition();
            Bundle arg = new Bundle();
            arg.putSerializable("projects", projects);
            arg.putSerializable("users", users);
            arg.putSerializable("permission", permission);
            arg.putSerializable("projectlist", projectList);
            arg.putString("BASE_URL", BASE_URL);
            // click_flag only ever holds the five tab names, compared ignoring case, so exactly
            // one branch runs and intent is never null when startActivity is reached.
            if (click_flag.equalsIgnoreCase("All")) {

                // A record whose status is "3" opens ObservationCreatorUpdateActivity; any other
                // status opens ObservationFormFollowUpActivity.
                if (observationListModelArrayList.get(position).getStatus().equalsIgnoreCase("3")) {
                    intent = new Intent(getActivity(), ObservationCreatorUpdateActivity.class);
                } else {
                    intent = new Intent(getActivity(), ObservationFormFollowUpActivity.class);
                }
                // When connected, the in-memory model is passed on. Offline, the record is looked
                // up again in the database by its follow-up id, and that result is sent as
                // transporterData.
                if (isConnected) {
                    arg.putSerializable("transporterData", observationListModelArrayList.get(position));
                } else {
                    ObservationListModel observationListModel = database.observationDao().getObservationSelectedList(observationListModelArrayList.get(position).getObservation_follow_up_id());
                    arg.putSerializable("transporterData", observationListModel);
                }
                intent.putExtras(arg);


            } else if (click_flag.equalsIgnoreCase("High")) {
                if (observationHighModelArrayList.get(position).getStatus().equalsIgnoreCase("3")) {
                    intent = new Intent(getActivity(), ObservationCreatorUpdateActivity.class);
                } else {
                    intent = new Intent(getActivity(), ObservationFormFollowUpActivity.class);
                }
                if (isConnected) {
                    arg.putSerializable("transporterData", observationHighModelArrayList.get(position));
                } else {

                    ObservationListModel observationListModel = database.observationDao().getObservationSelectedList(observationHighModelArrayList.get(position).getObservation_follow_up_id());
                    arg.putSerializable("transporterData", observationListModel);
                }
                intent.putExtras(arg);
            } else if (click_flag.equalsIgnoreCase("Medium")) {
                if (observationMediumModelArrayList.get(position).getStatus().equalsIgnoreCase("3")) {
                    intent = new Intent(getActivity(), ObservationCreatorUpdateActivity.class);
                } else {
                    intent = new Intent(getActivity(), ObservationFormFollowUpActivity.class);
                }
                if (isConnected) {
                    arg.putSerializable("transporterData", observationMediumModelArrayList.get(position));
                } else {
                    ObservationListModel observationListModel = database.observationDao().getObservationSelectedList(observationMediumModelArrayList.get(position).getObservation_follow_up_id());
                    arg.putSerializable("transporterData", observationListModel);
                }
                intent.putExtras(arg);
            } else if (click_flag.equalsIgnoreCase("Low")) {
                if (observationLowModelArrayList.get(position).getStatus().equalsIgnoreCase("3")) {
                    intent = new Intent(getActivity(), ObservationCreatorUpdateActivity.class);
                } else {
                    intent = new Intent(getActivity(), ObservationFormFollowUpActivity.class);
                }
                if (isConnected) {
                    arg.putSerializable("transporterData", observationLowModelArrayList.get(position));
                } else {
                    ObservationListModel observationListModel = database.observationDao().getObservationSelectedList(observationLowModelArrayList.get(position).getObservation_follow_up_id());
                    arg.putSerializable("transporterData", observationListModel);
                }

                intent.putExtras(arg);
            } else if (click_flag.equalsIgnoreCase("Critical")) {
                if (observationCriticalModelArrayList.get(position).getStatus().equalsIgnoreCase("3")) {
                    intent = new Intent(getActivity(), ObservationCreatorUpdateActivity.class);
                } else {
                    intent = new Intent(getActivity(), ObservationFormFollowUpActivity.class);
                }
                if (isConnected) {
                    arg.putSerializable("transporterData", observationCriticalModelArrayList.get(position));
                } else {
                    ObservationListModel observationListModel = database.observationDao().getObservationSelectedList(observationCriticalModelArrayList.get(position).getObservation_follow_up_id());
                    arg.putSerializable("transporterData", observationListModel);
                }

                intent.putExtras(arg);
            }
            // The bundle always carries projects, users, permission, the project list and BASE_URL
            // along with the record, so the next activity can work without this fragment.
            startActivity(intent);
        }
    };


    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        // Only click handling reads isConnected after the first load, so a change here decides
        // whether a tapped row's data comes from memory or from the database.
        this.isConnected = isConnected;
    }
}
