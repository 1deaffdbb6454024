/*
 * Loads a project's observations from a web service, sorts them by risk rate into High, Medium and
 * Low lists plus an All list, and shows one list at a time in a RecyclerView picked by four tab
 * labels. onCreateView wires the tabs and the list, then calls getdata, whose Volley response
 * fills the lists, writes the counts into the tab labels and binds an adapter for the current tab.
 * The click_flag field is the state shared by the tabs, the response handler and the row click
 * listener. The row listener uses it to pick which list a tapped position indexes, then opens
 * ObservationFormViewActivity with that observation plus the project, user, permission and base
 * URL. Those inputs arrive through the argument constructor and are carried across recreation
 * through the saved instance state.
 */
package com.nortavex;

import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TimeOverRunFragment extends Fragment {
    ArrayList<ActivityData> activityList;
    CoordinatorLayout baseLayout;
    RecyclerView open_close_recyclerView;
    Projects projects;
    Users users;
    LinearLayout dpr_ll_1,dpr_ll_2,ehs_ll,mom_ll,fullkitting_ll,approve_ll;
    TextView total_count_txt,tv_all,tv_high,tv_medium,tv_low;
    BottomSheetDialog notificationDialog;
    ArrayList<Notification> notificationList;
    BottomSheetMaterialDialog dialog;
    /**
     * The All list holds every parsed observation; the three others hold only those whose risk
     * rate matches Constants.high, medium or low, so the same model object can sit in two lists.
     */
    ArrayList<ObservationListModel> observationListModelArrayList;
    ArrayList<ObservationListModel> observationHighModelArrayList;
    ArrayList<ObservationListModel> observationMediumModelArrayList;
    ArrayList<ObservationListModel> observationLowModelArrayList;
    /**
     * click_flag names the shown tab as "All", "High", "Medium" or "low"; every reader compares it
     * with equalsIgnoreCase, so the lower-case "low" still matches "Low".
     */
    String BASE_URL,click_flag;
    /**
     * Used by the response handler for the adapter and the Snackbar colours; set by the argument
     * constructor, or from getActivity() when state is restored.
     */
    Context context;
    /**
     * Reassigned for each parsed observation, so after the loop these fields point at the last
     * observation's image lists.
     */
    ArrayList<String> arrImage;
    ArrayList<String> arrImageForAssignedTo;
    ArrayList<String> arrImageForEHS;
    Permission permission;
    ArrayList<Projects> projectList;

    public TimeOverRunFragment() {

    }

    /**
     * This is the only constructor that sets projects, users, BASE_URL and the other fields.
     * onCreateView and getdata read users and projects directly, so both must be non-null before
     * the view is created; they are kept in the saved instance state and restored if the system
     * recreates the fragment through the no-argument constructor.
     */
    public TimeOverRunFragment(Projects projects, Users users, ArrayList<Projects> projectList, String BASE_URL, Context context, Permission permission) {
        this.projects = projects;
        this.users = users;
        this.projectList = projectList;
        this.BASE_URL = BASE_URL;
        this.context = context;
        this.permission = permission;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The context field is not written here; onCreate sets it from getActivity() instead, and
        // these keys must match the ones onCreate reads.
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
        // A null users field means the fragment was rebuilt through the no-argument constructor,
        // so the fields are taken from the bundle; a fragment that still holds its constructor
        // values keeps them.
        if (savedInstanceState != null && users == null) {
            projects = (Projects) savedInstanceState.getSerializable("projects");
            users = (Users) savedInstanceState.getSerializable("users");
            projectList = (ArrayList<Projects>) savedInstanceState.getSerializable("projectList");
            BASE_URL = savedInstanceState.getString("BASE_URL");
            permission = (Permission) savedInstanceState.getSerializable("permission");
            context = getActivity();
        }
    }
    ObservationListAapter adapter;

    /**
     * Used in each failure branch of getdata to close loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    Dialog loadingDialog;
    Webservice webservice;

    /**
     * Evaluates to the runtime class's simple name and tags the Log.e calls below.
     */
    String TAG = getClass().getSimpleName();
    /**
     * Sent as the flag query parameter: 0 when the user's role is "EHS Role" (any case), otherwise
     * 1.
     */
    int roleFlag = 1;


    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open_closed, container, false);
        // users must be non-null here; equalsIgnoreCase means "ehs role" also sets roleFlag to 0.
        if (users.getRole().equalsIgnoreCase("EHS Role")){
            roleFlag=0;
        }
        open_close_recyclerView = view.findViewById(R.id.open_close_recyclerView);
        loadingDialog = new Dialog(getActivity());

        tv_all = view.findViewById(R.id.tv_all);
        tv_high = view.findViewById(R.id.tv_high);
        total_count_txt = view.findViewById(R.id.total_count_txt);
        tv_medium = view.findViewById(R.id.tv_medium);
        tv_low = view.findViewById(R.id.tv_low);
        // Reset to "All" on every view creation, before getdata runs, so the first response binds
        // the All list unless a tab is tapped first.
        click_flag = "All";
        tv_all.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                // The chosen tab gets round_rect_shape and the other three get their own colour
                // drawables; the same pattern repeats in each tab listener.
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_red));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_orange));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_green));
                click_flag = "All";
                // A new adapter is built over the list object that getdata created; if the
                // response has not yet arrived, that list is empty and the adapter is not notified
                // when it fills, but the response binds a fresh adapter itself.
                adapter = new ObservationListAapter(getActivity(),observationListModelArrayList,onClickListener);
                open_close_recyclerView.setAdapter(adapter);
            }
        });
        tv_high.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_yellow));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_orange));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_green));
                click_flag = "High";
                adapter = new ObservationListAapter(getActivity(),observationHighModelArrayList,onClickListener);
                open_close_recyclerView.setAdapter(adapter);
            }
        });

        tv_medium.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_yellow));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_red));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_green));
                click_flag = "Medium";
                adapter = new ObservationListAapter(getActivity(),observationMediumModelArrayList,onClickListener);
                open_close_recyclerView.setAdapter(adapter);
            }
        });

        tv_low.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View view) {
                tv_all.setBackground(getActivity().getDrawable(R.drawable.round_rect_yellow));
                tv_high.setBackground(getActivity().getDrawable(R.drawable.round_rect_red));
                tv_medium.setBackground(getActivity().getDrawable(R.drawable.round_rect_orange));
                tv_low.setBackground(getActivity().getDrawable(R.drawable.round_rect_shape));
                // Lower case here, unlike the other tabs; the equalsIgnoreCase checks in getdata
                // and onClickListener still treat it as "Low".
                click_flag = "low";
                adapter = new ObservationListAapter(getActivity(),observationLowModelArrayList,onClickListener);
                open_close_recyclerView.setAdapter(adapter);




            }
        });

        baseLayout = view.findViewById(R.id.activityApproval_baseLayout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // Clears the dialog window's default background so only the loadingdialog_layout content
        // is drawn; setCancelable lets the back key close it.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);


        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells RecyclerView that changes to its items do not change its own size.
        open_close_recyclerView.setHasFixedSize(true);



        // Runs on every onCreateView, so coming back to this view refetches and rebuilds all four
        // lists.
        getdata();

        return view;
    }

    /**
     * Fills only the All list with two fixed entries and shows it, leaving the risk lists and the
     * tab counts as they are.
     */
    public void getData1(){
        observationListModelArrayList = new ArrayList<>();
        ObservationListModel observationListModel = new ObservationListModel("Railing incomplete","HDFC","FOR BUILDING-13 FLOOR, WEST SIDE, KITCHEN AREA");
        observationListModelArrayList.add(observationListModel);
        observationListModel = new ObservationListModel("Oil Leakage","MGLF","FOR INFRA- PIER NO 26,LHS,NEAR DG.");
        observationListModelArrayList.add(observationListModel);
        adapter = new ObservationListAapter(getActivity(),observationListModelArrayList,onClickListener);
        open_close_recyclerView.setAdapter(adapter);

    }

    /**
     * Fetches the observations, splits them by risk rate into the High, Medium and Low lists, and
     * shows the list of the chosen tab. All four lists are recreated first, so a tab tapped before
     * the response arrives shows an empty list, not old data, until the response fills it.
     */
    private void getdata() {
        observationHighModelArrayList = new ArrayList<>();
        observationMediumModelArrayList = new ArrayList<>();
        observationLowModelArrayList = new ArrayList<>();
        observationListModelArrayList = new ArrayList<>();

        // Parameters are joined without URL encoding; for example roleFlag 0 yields ...&flag=0 at
        // the end of the query string.
        String URL = BASE_URL + "getObservationList?status=7&projectId="+ projects.projectId + "&empId="+users.employee_id+"&flag="+roleFlag;

        StringRequest stringRequest = new StringRequest(URL,
                response -> {
                    try {
                        System.out.println(URL);
                        JSONObject respo = new JSONObject(response);

                        // getString and getJSONArray throw a JSONException when "status" or "list"
                        // is missing, which sends control to the catch block below.
                        if (respo.getString("status").equalsIgnoreCase("success")) {
                            JSONArray jsonArray = respo.getJSONArray("list");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Fresh lists for each observation so no two models share an image
                                // list.
                                arrImage = new ArrayList<>();
                                arrImageForAssignedTo = new ArrayList<>();
                                arrImageForEHS = new ArrayList<>();
                                ObservationListModel observationListModel = new ObservationListModel();

                                JSONObject object = jsonArray.getJSONObject(i);


                                observationListModel.setLocation(object.optString("fld_location"));
                                observationListModel.setRisk_level(object.optString("fld_risk_level"));
                                observationListModel.setProbability_type(object.optString("fld_risk_probability_type"));
                                observationListModel.setExposure_type(object.optString("fld_risk_exposure_from"));
                                observationListModel.setCreated_by(object.optString("fld_created_by"));
                                observationListModel.setElasped_time(object.optString("elapsedTime"));
                                observationListModel.setAction_taken(object.optString("action_taken"));
                                observationListModel.setHazard_type(object.optString("fld_hazard_type"));
                                observationListModel.setSite_engineer(object.optString("fld_site_engg"));
                                observationListModel.setProject_manager(object.optString("fld_project_manager"));
                                observationListModel.setObservation_date_time(object.optString("fld_observation_date"));
                                observationListModel.setObservation_type(object.optString("fld_Observation_type"));
                                observationListModel.setObservation_follow_up_id(object.optString("fld_observation_followup_id"));
                                // The result of this call is not stored.
                                object.optString("fld_creared_date");
                                observationListModel.setRisk_severity_type(object.optString("fld_risk_severity_type"));
                                observationListModel.setProcessed_action_to_be_taken(object.optString("fld_processed_action_to_be_taken"));
                                observationListModel.setExpected_resolution_date(object.optString("fld_expected_resolution_date"));
                                observationListModel.setFld_expected_resolution_time(object.optString("fld_expected_resolution_time"));
                                observationListModel.setEhs_observation(object.optString("fld_ehs_observation"));
                                // optString returns an empty string when fld_risk_rate is missing,
                                // and an empty rate matches none of the three branches below.
                                String risk = object.optString("fld_risk_rate");

                                observationListModel.setRisk_rate(risk);
                                observationListModel.setStatus(object.optString("fld_status"));
                                observationListModel.setModified_date(object.optString("fld_modified_date"));
                                observationListModel.setObservation_number(object.optString("fld_observation_no"));
                                observationListModel.setOther_location(object.optString("fld_other_location"));

                                //Images

                                JSONArray imagearray = object.optJSONArray("images");
                                if (imagearray != null) {
                                    for (int j = 0; j < imagearray.length(); j++) {
                                        // Each image name is prefixed with Constants.IMG_BASE_URL
                                        // and "EHS/Observation/"; the same prefix is used for the
                                        // action-taken and EHS image arrays.
                                        String imagestr = Constants.IMG_BASE_URL+"EHS/Observation/"+imagearray.get(j).toString();
                                        Log.e(TAG,imagestr+" ");
                                        arrImage.add(imagestr);
                                    }
                                }
                                observationListModel.setImages(arrImage);

                                //Images of assignedTo

                                JSONArray imagearrayForAssignedTo = object.optJSONArray("actionTakenImages");
                                if (imagearrayForAssignedTo != null) {
                                    for (int j = 0; j < imagearrayForAssignedTo.length(); j++) {
                                        String imagestr = Constants.IMG_BASE_URL+"EHS/Observation/"+imagearrayForAssignedTo.get(j).toString();
                                        Log.e(TAG,imagestr+" ");
                                        arrImageForAssignedTo.add(imagestr);
                                    }
                                }
                                observationListModel.setImagesForAssignedTo(arrImageForAssignedTo);

                                //Images of EHS

                                JSONArray imagearrayForEHS = object.optJSONArray("actionTakenEHSImages");
                                if (imagearrayForEHS != null) {
                                    for (int j = 0; j < imagearrayForEHS.length(); j++) {
                                        String imagestr = Constants.IMG_BASE_URL+"EHS/Observation/"+imagearrayForEHS.get(j).toString();
                                        Log.e(TAG,imagestr+" ");
                                        arrImageForEHS.add(imagestr);
                                    }
                                }
                                observationListModel.setImagesForEHS(arrImageForEHS);

                                //add data as per Risk

                                if (risk.equalsIgnoreCase(Constants.high)){
                                    observationHighModelArrayList.add(observationListModel);
                                }else if (risk.equalsIgnoreCase(Constants.medium)){
                                    observationMediumModelArrayList.add(observationListModel);
                                }else if (risk.equalsIgnoreCase(Constants.low)){
                                    observationLowModelArrayList.add(observationListModel);
                                }
                                observationListModelArrayList.add(observationListModel);
                                Log.e(TAG,"size="+observationListModelArrayList.size());

                            }
                            // With an empty list the tab labels, the total and the adapter keep
                            // their earlier state, so the recycler shows whatever adapter a tab
                            // tap set, or nothing.
                            if (observationListModelArrayList.size()>0) {
                                tv_high.setText("High("+observationHighModelArrayList.size()+")");
                                tv_medium.setText("Medium("+observationMediumModelArrayList.size()+")");
                                tv_low.setText("Low("+observationLowModelArrayList.size()+")");
                                tv_all.setText("All("+observationListModelArrayList.size()+")");
                                total_count_txt.setText(String.valueOf(observationListModelArrayList.size()));

                                // The adapter shows the list of the tab click_flag names, so a tab
                                // tapped before the answer keeps its own rows.
                                adapter = new ObservationListAapter(context, click_flag.equalsIgnoreCase("High") ? observationHighModelArrayList
                                        : click_flag.equalsIgnoreCase("Medium") ? observationMediumModelArrayList
                                        : click_flag.equalsIgnoreCase("Low") ? observationLowModelArrayList : observationListModelArrayList, onClickListener);
                                open_close_recyclerView.setAdapter(adapter);
                            }

                        } else {

                            // Shown when the status is not "success"; the lists stay as getdata
                            // recreated them, empty, and the labels are not updated.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            // The RETRY action only shows the button and closes the Snackbar; it
                            // does not call getdata again.
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            snackbar.show();
                        }


                    } catch (Exception e) {
                        // Any exception during parsing ends up here; observations added before the
                        // failure stay in the lists, but the labels and the adapter are not
                        // refreshed.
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
                },
                error -> {
                    // Called for network and HTTP errors; unlike the two branches above, this
                    // Snackbar keeps its default background colour.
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
                });

        // 180000 ms gives each attempt a 180-second socket timeout; the retry count and the
        // backoff multiplier use Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each call creates its own RequestQueue bound to the activity and adds one request to it.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(stringRequest);
        // Clears the new queue's cache right after the request is queued.
        requestQueue.getCache().clear();

    }

    private void setData() {
    }

    /**
     * Built when the fragment is constructed and passed to every adapter this fragment creates.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Expects the tapped view's tag to hold its RecyclerView.ViewHolder; any other tag
            // makes this cast throw, and a null tag fails on getAdapterPosition.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();

            Intent in = new Intent(getActivity(), ObservationFormViewActivity.class);
            // The position is within the adapter bound for the current tab, which was built on the
            // same list that click_flag selects below, so the index lines up with the row shown.
            int index = holder.getAdapterPosition();

            Bundle b = new Bundle();
            // The receiving activity must read these exact keys; note "projectlist" here is lower
            // case, unlike the "projectList" key used for saved state.
            b.putSerializable("projects", projects);
            b.putSerializable("users", users);
            b.putSerializable("permission", permission);
            b.putSerializable("projectlist", projectList);
            b.putString("BASE_URL", BASE_URL);

            // Case-insensitive, so "low" set by the Low tab matches the last branch; the tapped
            // observation goes under the key "transporterData".
            if (click_flag.equalsIgnoreCase("All")) {
                b.putSerializable("transporterData", observationListModelArrayList.get(index));
                in.putExtras(b);
            } else if (click_flag.equalsIgnoreCase("High")) {
                b.putSerializable("transporterData", observationHighModelArrayList.get(index));
                in.putExtras(b);
            } else if (click_flag.equalsIgnoreCase("Medium")) {
                b.putSerializable("transporterData", observationMediumModelArrayList.get(index));
                in.putExtras(b);
            } else if (click_flag.equalsIgnoreCase("Low")) {
                b.putSerializable("transporterData", observationLowModelArrayList.get(index));
                in.putExtras(b);
            }

            // Starts the activity whether or not a branch matched; since click_flag is only ever
            // set to one of the four values, a branch always adds the extras.
            startActivity(in);

        }
    };

}
