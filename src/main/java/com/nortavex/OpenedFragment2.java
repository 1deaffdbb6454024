/*
 * Lists observations with status 0, 2 or 3 for one project, split into All, Critical, High, Medium
 * and Low tabs. When a network is reported, getdata fetches pages of limit rows from the
 * getObservationList endpoint. It adds each row to the All list and to the priority list its risk
 * rate names, then replaces the local database copy with everything loaded so far. Without a
 * network, setofflineData rebuilds the same five lists from that copy. The tab listeners swap the
 * adapter and record the choice in click_flag, which getdata and onClickListener read to pick
 * their list; isConnected decides both the data source and where a tapped row's details come from.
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

import androidx.annotation.NonNull;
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
 * Implements DroidListener so that connectivity changes reach onInternetConnectivityChanged and
 * update isConnected while the fragment is registered.
 */
public class OpenedFragment2 extends Fragment implements DroidListener  {

    Webservice webservice;
    RecyclerView open_close_recyclerView;
    ProgressBar progressBar;
    TextView total_count_txt;
    LinearLayout mom_ll,ehs_ll,fullkitting_ll,dpr_ll_1,dpr_ll_2,approve_ll;
    BottomSheetDialog notificationDialog;
    CoordinatorLayout baseLayout;
    ArrayList<Notification> notificationList;
    /**
     * The count strings hold the last value the server sent for each bucket and start at "0"; they
     * are only shown as label text, never parsed. TAG is the runtime simple class name and is used
     * in every log call here.
     */
    String totalRecords="0",highCount="0",meduimCount="0",lowcount="0",criticalCount="0",TAG = getClass().getSimpleName();
    BottomSheetMaterialDialog dialog;
    /**
     * Each priority list holds a subset of observationListModelArrayList. A row whose risk rate
     * matches none of the four priority constants appears only in the All list.
     */
    List<ObservationListModel> observationHighModelArrayList;
    List<ObservationListModel> observationMediumModelArrayList;
    List<ObservationListModel> observationLowModelArrayList;
    TextView tv_all,tv_high,tv_medium,tv_low,tv_critical;
    List<ObservationListModel> observationListModelArrayList;
    List<ObservationListModel> observationCriticalModelArrayList;
    LinearLayoutManager mLayoutManager;
    Projects projects;
    Users users;
    String fromFlag = "";
    ArrayList<Projects> projectList;
    /**
     * click_flag holds the selected tab: "All", "High", "Medium", "low" or "Critical". Every
     * comparison uses equalsIgnoreCase, so the lowercase "low" set by the Low tab still matches
     * "Low" in getdata and onClickListener.
     */
    String BASE_URL,click_flag;
    Context context;
    Permission permission;
    String projId;
    ArrayList<ActivityData> activityList;
    /**
     * loading is cleared when a page comes back empty, and from then on it blocks every page
     * request from the scroll listener. inFlight is true from the start of getdata until either
     * Volley listener runs, so a second page is not requested while one is pending.
     */
    private boolean loading = true;
    private boolean inFlight = false;
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    /**
     * limit is the page size sent to the server and offset the index of the first row to request.
     * The scroll listener moves offset forward by limit before each load, so the requests start at
     * 0, 20, 40 and so on.
     */
    int limit = 20;
    int offset = 0;
    ObservationListAapter adapter;
    /**
     * When the scroll listener starts a page load, savedPosition takes the last visible position,
     * and getdata scrolls back there after rebuilding the adapter; before the first such load it
     * is 0.
     */
    int visibleThreshold = 10,savedPosition;
    Dialog loadingDialog;
    DataBase database;
    private boolean isConnected;
    private int previousTotal = 0;
    int visibleItemCount,totalItemCount,firstVisibleItem;

    DismissDialog dismissDialog =new DismissDialog();
    ArrayList<String> arrImage,arrImageForEHS;
    /**
     * Sent as the flag query parameter: 1 by default, 0 when the user's role equals "EHS Role"
     * ignoring case.
     */
    int roleFlag = 1;
    ArrayList<String> arrImageForAssignedTo;
    private DroidNet mDroidNet;

    public OpenedFragment2() {

    }

    /**
     * The fragment depends on these values being set. onCreateView reads users right away; they
     * are kept in the saved instance state and restored if the system recreates the fragment.
     */
    public OpenedFragment2(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission,String fromFlag) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
        this.fromFlag = fromFlag;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves every constructor argument except context, which cannot go in a Bundle; onCreate
        // reads them back under the same keys.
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
        // Restores only when users is still null, which is the case when the system rebuilt the
        // fragment through the no-argument constructor; a fragment built with the full constructor
        // keeps its fields. context is taken from the hosting activity because it was never saved.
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
    public void onResume() {
        super.onResume();

        ConnectivityManager cm =(ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        // If no active network is reported, isConnected keeps its previous value instead of
        // becoming false, so an earlier DroidNet callback can still decide it.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork!=null)

        {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG,"isConnected456="+isConnected);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_open_closed, container, false);

        // A null role leaves roleFlag at its default of 1; only a matching role changes it to 0.
        if(users.getRole()!=null){

            if(users.getRole().equalsIgnoreCase("EHS Role")){
                roleFlag = 0;
            }

        }
        database = DataBase.getDatabase(getActivity().getApplicationContext());
        // The lists are created fresh each time the view is created, so a new view starts empty
        // and is then filled by getdata or setofflineData.
        observationHighModelArrayList = new ArrayList<>();
        observationMediumModelArrayList = new ArrayList<>();
        observationLowModelArrayList = new ArrayList<>();
        observationListModelArrayList = new ArrayList<>();
        observationCriticalModelArrayList = new ArrayList<>();
        open_close_recyclerView = (RecyclerView) view.findViewById(R.id.open_close_recyclerView);
        loadingDialog = new Dialog(getActivity());
        progressBar=(ProgressBar)view.findViewById(R.id.openActivity_progressBar);
        tv_all=(TextView) view.findViewById(R.id.tv_all);
        tv_high=(TextView)view.findViewById(R.id.tv_high);
        total_count_txt = (TextView)view.findViewById(R.id.total_count_txt);
        tv_medium=(TextView)view.findViewById(R.id.tv_medium);
        tv_low=(TextView)view.findViewById(R.id.tv_low);
        // Registers this fragment with the DroidNet singleton so that isConnected tracks
        // connectivity changes, not only the checks made in onResume and below.
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        tv_critical=(TextView)view.findViewById(R.id.tv_critical);
        //showing all data
        click_flag = "All";

        // Each tab listener paints its own tab with round_rect_shape, gives the other tabs their
        // usual colour drawables, records the tab in click_flag and installs a new adapter over
        // the matching list. Nothing is reloaded, so a tab shows only rows already loaded.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_red));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_orange));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_green));
                tv_critical.setBackground(getActivity().getDrawable(R.drawable.round_rect_reddark));
                click_flag = "All";
                adapter = new ObservationListAapter(getActivity(),observationListModelArrayList,onClickListener);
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
                adapter = new ObservationListAapter(getActivity(),observationHighModelArrayList,onClickListener);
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
                adapter = new ObservationListAapter(getActivity(),observationMediumModelArrayList,onClickListener);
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
                adapter = new ObservationListAapter(getActivity(),observationLowModelArrayList,onClickListener);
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
                adapter = new ObservationListAapter(getActivity(),observationCriticalModelArrayList,onClickListener);
                open_close_recyclerView.setAdapter(adapter);
            }
        });
        // Loads the next page when the user scrolls down to the end of what is loaded. Example:
        // with 20 rows, first visible position 12 and 8 children on screen, 8 + 12 >= 20, so
        // offset becomes 20 and getdata asks for rows 20 to 39.
        open_close_recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Upward scrolls and callbacks with dy of 0 never start a load.
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                    int lastpos = mLayoutManager.findLastVisibleItemPosition();
                    // getdata returns before its response arrives, so loading is false only for
                    // the duration of that call and is set back to true right after. The real
                    // guard against a second request is inFlight. loading stays false only when
                    // the response handler clears it after an empty page.
                    if (loading && !inFlight) {
                        if (visibleItemCount + firstVisibleItem >= totalItemCount) {
                           loading = false;
                            Log.v("...", "Last Item Wow !");

                            //position for scrolling when data gets reloaded
                            savedPosition = lastpos;

                            //increasing offset value by limit on each next run
                            offset = offset + limit;
                            getdata();

                            loading = true;
                        }
                    }
                }
            }
        });

        baseLayout =(CoordinatorLayout) view.findViewById(R.id.activityApproval_baseLayout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        // The layout manager is assigned here, before any scroll event can reach the listener
        // above that reads it.
        mLayoutManager = new LinearLayoutManager(getActivity());
        open_close_recyclerView.setLayoutManager(mLayoutManager);
        // Tells RecyclerView that adapter changes do not alter its own size.
        open_close_recyclerView.setHasFixedSize(true);

        ConnectivityManager cm =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG,"isConnected456="+isConnected);
        }
        // Picks the first data source: a connected network fetches the page at the current offset
        // from the server, otherwise the cached rows are read from the database.
        if (isConnected) {
            getdata();
        } else {
            setofflineData();
        }


        return view;

    }

    /**
     * Rebuilds all five lists from the local database, filtering on the same status values 0, 2
     * and 3 that getdata requests. Unlike the online path, the tab counts here are the sizes of
     * the cached lists, so they cover only rows saved by earlier online loads, not the server
     * totals. The list fields are replaced, so the tab listeners, which read the fields on each
     * click, see these lists. The adapter always starts on the All list.
     */
    private void setofflineData() {
        List<String> status = new ArrayList<>();
        status.add("0");
        status.add("2");
        status.add("3");
        observationListModelArrayList = database.observationDao().getObservationListStatusWise(status);

        observationCriticalModelArrayList = database.observationDao().getObservationListStatusAndPriorityWise(Constants.Critical,status);
        observationHighModelArrayList = database.observationDao().getObservationListStatusAndPriorityWise(Constants.high, status);
        observationMediumModelArrayList = database.observationDao().getObservationListStatusAndPriorityWise(Constants.medium, status);
        observationLowModelArrayList = database.observationDao().getObservationListStatusAndPriorityWise(Constants.low, status);

        tv_high.setText("High(" + observationHighModelArrayList.size() + ")");
        tv_medium.setText("Medium(" + observationMediumModelArrayList.size() + ")");
        tv_low.setText("Low(" + observationLowModelArrayList.size() + ")");
        tv_critical.setText("Critical(" + observationCriticalModelArrayList.size() + ")");
        tv_all.setText("All(" + observationListModelArrayList.size() + ")");
        total_count_txt.setText(String.valueOf(observationListModelArrayList.size()));
        adapter = new ObservationListAapter(getActivity(),observationListModelArrayList,onClickListener);
        open_close_recyclerView.setAdapter(adapter);
    }

    /**
     * Requests one page and handles it later on Volley's listeners. The query asks for status 0, 2
     * and 3 at the current offset and limit, with the project and employee ids and roleFlag;
     * priorityType, fromDate and toDate are sent empty and rowId as 0. Rows are added to the
     * existing lists, which are not cleared here, so each page adds to what is already shown.
     */
    private void getdata(){
        // Set before the request is queued. Both listeners clear it as their first step, so even a
        // parse failure in onResponse lets the scroll listener request again.
        inFlight = true;

        progressBar.setVisibility(View.VISIBLE);
        final String URL = BASE_URL + "getObservationList?" +
                "status=0,2,3&projectId=" + projects.projectId
                + "&empId=" + users.employee_id +"&flag="+roleFlag+ "&priorityType="+"&offset="+offset+"&limit="+limit+"&rowId="+0+"&fromDate="+""+"&toDate="+"";

        StringRequest approvecall = new StringRequest( URL
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                inFlight = false;
                try {
                    System.out.println(URL);

                    JSONObject jobj = new JSONObject(response);
                     String statuss;
                     String success;
                // Each count keeps its previous value when its key is absent or JSON null. With
                // the initial "0", a response that lacks High leaves the High tab at High(0).
                if(jobj.has("totalRecords")&&!jobj.isNull("totalRecords")){
                    totalRecords = jobj.optString("totalRecords");
                }
                if(jobj.has("High")&&!jobj.isNull("High")){
                    highCount = jobj.optString("High");
                }

                if(jobj.has("Low")&&!jobj.isNull("Low")){
                    lowcount = jobj.optString("Low");
                }

                    if(jobj.has("Medium")&&!jobj.isNull("Medium")){
                        meduimCount = jobj.optString("Medium");
                    }
                    if(jobj.has("Critical")&&!jobj.isNull("Critical")){
                        criticalCount = jobj.optString("Critical");
                    }

                    // getString throws when status is missing, which sends control to the catch
                    // block and its fetch error; any present status other than "success", ignoring
                    // case, shows the no activity message instead.
                    statuss = jobj.getString("status");
                    success = "success";
                    if (statuss.equalsIgnoreCase(success)){
                        JSONArray sub = jobj.getJSONArray("list");
                        if(sub!=null){
                            // An empty page clears loading. The scroll listener only sets loading
                            // back to true inside its own loading check, so no further page is
                            // ever requested by this fragment instance.
                            if(sub.length()==0){
                                loading = false;
                            }
                        }else{
                            loading = false;
                        }

                        for (int i = 0; i < sub.length(); i++) {
                            // Fresh image lists for each row, so no two models share a list.
                            arrImage = new ArrayList<>();
                            arrImageForAssignedTo = new ArrayList<>();
                            arrImageForEHS = new ArrayList<>();
                            ObservationListModel observationListModel = new ObservationListModel();
                            JSONObject json_data = sub.getJSONObject(i);
                            observationListModel.setLocation(json_data.optString("fld_location"));
                            observationListModel.setRisk_level(json_data.optString("fld_risk_level"));
                            observationListModel.setProbability_type(json_data.optString("fld_risk_probability_type"));
                            observationListModel.setExposure_type(json_data.optString("fld_risk_exposure_from"));
                            observationListModel.setCreated_by(json_data.optString("fld_created_by"));
                            observationListModel.setElasped_time(json_data.optString("elapsedTime"));
                            observationListModel.setVendorName(json_data.optString("vendorName"));
                            observationListModel.setFld_vendor_id(json_data.optString("fld_vendor_id"));
                            observationListModel.setFld_other_vendor_name(json_data.optString("fld_other_vendor_name"));
                            observationListModel.setFld_sub_category_id(json_data.optString("fld_sub_category_id"));
                            observationListModel.setFld_category_id(json_data.optString("fld_category_id"));
                            observationListModel.setFld_created_by_name(json_data.optString("fld_created_by_name"));
                            observationListModel.setFld_action_taken(json_data.optString("fld_action_taken"));
                            observationListModel.setTime_overun(json_data.optString("timeoverrunflag"));
                            observationListModel.setAction_taken(json_data.optString("action_taken"));
                            observationListModel.setHazard_type(json_data.optString("fld_hazard_type"));
                            observationListModel.setSite_engineer(json_data.optString("fld_site_engg"));
                            observationListModel.setProject_manager(json_data.optString("fld_project_manager"));
                            observationListModel.setObservation_date_time(json_data.optString("fld_observation_date"));
                            observationListModel.setFld_sub_category_name(json_data.optString("fld_sub_category_name"));
                            observationListModel.setFld_category_name(json_data.optString("fld_category_name"));
                            observationListModel.setObservation_type(json_data.optString("fld_Observation_type"));
                            observationListModel.setObservation_follow_up_id(json_data.optString("fld_observation_followup_id"));
                            json_data.optString("fld_creared_date");
                            observationListModel.setRisk_severity_type(json_data.optString("fld_risk_severity_type"));
                            observationListModel.setProcessed_action_to_be_taken(json_data.optString("fld_processed_action_to_be_taken"));
                            observationListModel.setExpected_resolution_date(json_data.optString("fld_expected_resolution_date"));
                            observationListModel.setFld_expected_resolution_time(json_data.optString("fld_expected_resolution_time"));
                            observationListModel.setEhs_observation(json_data.optString("fld_ehs_observation"));
                            // Kept in a local because it also chooses which priority list receives
                            // the row below.
                            String risk_rate = json_data.optString("fld_risk_rate");
                            observationListModel.setRisk_rate(risk_rate);
                            observationListModel.setStatus(json_data.optString("fld_status"));
                            observationListModel.setModified_date(json_data.optString("fld_modified_date"));
                            observationListModel.setObservation_number(json_data.optString("fld_observation_no"));
                            observationListModel.setOther_location(json_data.optString("fld_other_location"));
                            observationListModel.setFld_floor_id(json_data.optString("fld_floor_id"));
                            observationListModel.setFld_floor_name(json_data.optString("fld_floor_name"));


                            JSONArray jsonArray_images = json_data.optJSONArray("images");
                            if(jsonArray_images!=null){
                                for(int m=0;m<jsonArray_images.length();m++){
                                    // Each entry becomes a full path by prefixing IMG_BASE_URL and
                                    // the EHS/Observation/ folder; an entry "a.jpg" becomes
                                    // IMG_BASE_URL + "EHS/Observation/a.jpg". The same prefix is
                                    // used for the action taken and EHS image arrays below.
                                    String image_path = Constants.IMG_BASE_URL+ "EHS/Observation/" +jsonArray_images.get(m).toString();
                                    Log.e(TAG,image_path+" ");
                                    arrImage.add(image_path);
                                }

                            }
                            observationListModel.setImages(arrImage);
                arrImageForAssignedTo = new ArrayList<>();
                            JSONArray jsonArray_images_for_assignedTo = json_data.optJSONArray("actionTakenImages");
                            if(jsonArray_images_for_assignedTo!=null){
                                for(int m=0;m<jsonArray_images_for_assignedTo.length();m++){
                                    String image_path_for_assigned_to = Constants.IMG_BASE_URL+ "EHS/Observation/" +jsonArray_images_for_assignedTo.get(m).toString();
                                    Log.e(TAG,"image_path_for_assigned_to="+image_path_for_assigned_to);                         arrImageForAssignedTo.add(image_path_for_assigned_to);
                                }

                            }
                            observationListModel.setImagesForAssignedTo(arrImageForAssignedTo);

                            JSONArray jsonArray_images_for_EHS = json_data.optJSONArray("actionTakenEHSImages");
                            if(jsonArray_images_for_EHS!=null){
                                for(int k=0;k<jsonArray_images_for_EHS.length();k++){
                                    String image_path = Constants.IMG_BASE_URL+ "EHS/Observation/" +jsonArray_images_for_EHS.get(k).toString();
                                    Log.e(TAG,image_path+" ");
                                    arrImageForEHS.add(image_path);
                                }

                            }
                            observationListModel.setImagesForEHS(arrImageForEHS);
                            // Matching ignores case and checks high, medium, low, then Critical,
                            // so a row joins at most one priority list; every row joins the All
                            // list below.
                            if(risk_rate.equalsIgnoreCase(Constants.high)){
                                observationHighModelArrayList.add(observationListModel);

                            }else if(risk_rate.equalsIgnoreCase(Constants.medium)){
                                observationMediumModelArrayList.add(observationListModel);

                            }else if(risk_rate.equalsIgnoreCase(Constants.low)){
                                observationLowModelArrayList.add(observationListModel);

                            }else if (risk_rate.equalsIgnoreCase(Constants.Critical)){
                                observationCriticalModelArrayList.add(observationListModel);

                            }



                            observationListModelArrayList.add(observationListModel);
                            Log.e(TAG,"size="+observationListModelArrayList.size());

                        }
                        // Runs only when at least one row has been loaded. The cached table is
                        // replaced with all rows gathered across pages, not only this page, so
                        // offline mode later sees every page read so far. The labels show the
                        // server totals, which can be higher than the number of rows held. If the
                        // first page is empty, this block is skipped and the labels are left
                        // unchanged.
                        if(observationListModelArrayList.size()>0){

                            database.observationDao().deleteObservationList();
                            database.observationDao().insertObservationList(observationListModelArrayList);
                            tv_high.setText("High("+highCount+")");
                            tv_medium.setText("Medium("+meduimCount+")");
                            tv_low.setText("Low("+lowcount+")");
                            tv_critical.setText("Critical("+criticalCount+")");
                            tv_all.setText("All("+totalRecords+")");
                            total_count_txt.setText(totalRecords);
                            // The adapter shows the list of the tab click_flag names, so a
                            // priority tab keeps its own rows when a page arrives.
                            adapter = new ObservationListAapter(context,click_flag.equalsIgnoreCase("High") ? observationHighModelArrayList
                                    : click_flag.equalsIgnoreCase("Medium") ? observationMediumModelArrayList
                                    : click_flag.equalsIgnoreCase("Low") ? observationLowModelArrayList
                                    : click_flag.equalsIgnoreCase("Critical") ? observationCriticalModelArrayList : observationListModelArrayList,onClickListener);
                            open_close_recyclerView.setAdapter(adapter);
                            // The adapter is replaced rather than notified, so the list is moved
                            // back to savedPosition, the last row that was visible when the load
                            // began.
                            mLayoutManager.scrollToPosition(savedPosition);



                        }
                        // The progress bar is hidden after a success status whether or not any
                        // rows arrived.
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }else{
                        if (progressBar.getVisibility() == View.VISIBLE) {
                            progressBar.setVisibility(View.GONE);
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // Shown when the server answers with a status other than success; the
                        // snackbar is anchored on baseLayout and coloured with NotStarted.
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));

                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));

                        snackbar.show();
                    }
                } catch (Exception e) {
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.GONE);
                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));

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
                        // Network or server failure: inFlight is cleared so the scroll listener
                        // can request again.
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

                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));

                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                });
        // Each attempt may wait 3*60*1000 = 180000 ms, and one retry is allowed. Volley's
        // DefaultRetryPolicy adds the current timeout times the multiplier after a failure, so
        // with a multiplier of 1 the retry may wait 360000 ms.
        approvecall.setRetryPolicy(new DefaultRetryPolicy(
                3*60*1000,


                1,  // 0 means no retry


                1)); // Remove backoff multiplier
        // A new RequestQueue is created for every page request, built from the hosting activity.
        RequestQueue queue = Volley.newRequestQueue(getActivity());

        queue.add(approvecall);

        // Clears that queue's cache right after the request has been queued.
        queue.getCache().clear();

    }
    /**
     * Shared by every adapter this fragment builds. It expects the tapped view's tag to be its
     * ViewHolder and uses the adapter position as an index into the list click_flag selects, so
     * the adapter on screen and click_flag must refer to the same list. Status "3" opens
     * ObservationCreatorUpdateActivity and every other status opens
     * ObservationFormFollowUpActivity2. Online, the in-memory model is passed as transporterData;
     * offline, the row is reloaded from the database by its follow-up id.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            int ls = holder.getAdapterPosition();
            Intent openUpdateForm = null;
            Bundle bundle = new Bundle();
            ObservationListModel observation;
            // These keys differ from the saved state: the project list goes under projectlist, and
            // fromFlag is not passed on.
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            if (click_flag.equalsIgnoreCase("All")){
                if (observationListModelArrayList.get(ls).getStatus().equalsIgnoreCase("3")) {
                    openUpdateForm = new Intent(getActivity(), ObservationCreatorUpdateActivity.class);
                }else{
                    openUpdateForm = new Intent(getActivity(), ObservationFormFollowUpActivity2.class);

                }
                // isConnected is read at tap time, so a connection lost after loading sends the
                // stored copy instead of the in-memory model.
                if(isConnected){
                    bundle.putSerializable("transporterData",observationListModelArrayList.get(ls));

                }else{
                    // Looks up the stored observation with the same follow-up id as the tapped
                    // row.
                    observation = database.observationDao().getObservationSelectedList(observationListModelArrayList.get(ls).getObservation_follow_up_id());
                    bundle.putSerializable("transporterData",observation);
                }
                openUpdateForm.putExtras(bundle);

            }else  if (click_flag.equalsIgnoreCase("High")){
                if (observationHighModelArrayList.get(ls).getStatus().equalsIgnoreCase("3")) {
                    openUpdateForm = new Intent(getActivity(), ObservationCreatorUpdateActivity.class);
                }else{
                    openUpdateForm = new Intent(getActivity(), ObservationFormFollowUpActivity2.class);

                }
                if(isConnected){
                    bundle.putSerializable("transporterData",observationHighModelArrayList.get(ls));

                }else{
                    observation = database.observationDao().getObservationSelectedList(observationHighModelArrayList.get(ls).getObservation_follow_up_id());
                    bundle.putSerializable("transporterData",observation);

                }
                openUpdateForm.putExtras(bundle);

            }else  if (click_flag.equalsIgnoreCase("Medium")){
                if (observationMediumModelArrayList.get(ls).getStatus().equalsIgnoreCase("3")) {
                    openUpdateForm = new Intent(getActivity(), ObservationCreatorUpdateActivity.class);
                }else{
                    openUpdateForm = new Intent(getActivity(), ObservationFormFollowUpActivity2.class);

                }
                if(isConnected){
                    bundle.putSerializable("transporterData",observationMediumModelArrayList.get(ls));

                }else{
                    observation = database.observationDao().getObservationSelectedList(observationMediumModelArrayList.get(ls).getObservation_follow_up_id());
                    bundle.putSerializable("transporterData",observation);

                }
                openUpdateForm.putExtras(bundle);

            }else  if (click_flag.equalsIgnoreCase("Low")){
                if (observationLowModelArrayList.get(ls).getStatus().equalsIgnoreCase("3")) {
                    openUpdateForm = new Intent(getActivity(), ObservationCreatorUpdateActivity.class);
                }else{
                    openUpdateForm = new Intent(getActivity(), ObservationFormFollowUpActivity2.class);

                }
                if(isConnected){
                    bundle.putSerializable("transporterData",observationLowModelArrayList.get(ls));

                }else{
                    observation = database.observationDao().getObservationSelectedList(observationLowModelArrayList.get(ls).getObservation_follow_up_id());
                    bundle.putSerializable("transporterData",observation);

                }
                openUpdateForm.putExtras(bundle);

            }else  if (click_flag.equalsIgnoreCase("Critical")){
                if (observationCriticalModelArrayList.get(ls).getStatus().equalsIgnoreCase("3")) {
                    openUpdateForm = new Intent(getActivity(), ObservationCreatorUpdateActivity.class);
                }else{
                    openUpdateForm = new Intent(getActivity(), ObservationFormFollowUpActivity2.class);

                }
                if(isConnected){
                    bundle.putSerializable("transporterData",observationCriticalModelArrayList.get(ls));

                }else{
                    observation = database.observationDao().getObservationSelectedList(observationCriticalModelArrayList.get(ls).getObservation_follow_up_id());
                    bundle.putSerializable("transporterData",observation);

                }
                openUpdateForm.putExtras(bundle);

            }

            // Starts whichever activity the matching branch chose, with its bundle attached.
            startActivity(openUpdateForm);
        }
    };

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        this.isConnected = isConnected;
    }



}
