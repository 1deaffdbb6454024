/*
 * Shows the closed quality walkdown records for a project in a list, each opening a detail screen
 * when tapped. onCreateView reads the project, user, project list, permission, status and base URL
 * from the host activity's intent extras. It then picks project, division and segment filters,
 * either from saved preferences or from the project, and calls getStatusData. That method shows a
 * loading dialog and sends a Volley request with status=3. Each JSON item becomes a QualityData,
 * the list is sorted and shown with its count, and the dialog is dismissed on every outcome.
 * onCreateView must set users, projects and loadingDialog before getStatusData runs, because it
 * reads all three.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Models.QualityData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClosedFragmentQuality extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    DismissDialog dismissDialog = new DismissDialog();
    private RecyclerView open_close_recyclerView;
    CoordinatorLayout baseLayout;
    /**
     * Static, so the value is shared by every instance; onCreateView replaces it with the BASE_URL
     * extra when present and otherwise keeps the current value.
     */
    private static String BASE_URL = "";
    Dialog loadingDialog;
    TextView total_count_txt;
    String file_path = "";
    String status = "";
    /**
     * Created once in onCreateView and only appended to; it backs the adapter and is indexed by
     * adapter position in onClickListener.
     */
    ArrayList<QualityData> qualityDataArrayList;
    private String TAG = this.getClass().getSimpleName();
    private QualityAapter qualityAapter;
    private ArrayList<Projects> projectList;
    Projects projects;
    Users users;
    Permission permission;
    Context context;
    /**
     * Reassigned to fresh lists for each JSON item, so each QualityData keeps its own lists.
     */
    ArrayList<String> imgCreatedList, imgApprovedList,imgApprovedList2,attendiesArrayList;
    /**
     * Sent as the flag query parameter: "1" for QMS role ids 21 and 22, "0" otherwise.
     */
    private String flag="0";
    /**
     * Segment, project and division filters; each stays empty unless saved preferences or the
     * project fill it.
     */
    private String buSaved="";
    private String projectSaved="";
    private String divSaved="";

    private Object OnItemClickListener;
    /**
     * Takes the project, user, project list, status, context and permission but stores none of
     * them; those fields are filled in onCreateView from the activity's intent extras instead.
     */
    public ClosedFragmentQuality(Projects projects, Users users, ArrayList<Projects> projectList, String status, Context context,Permission permission) {

    }
    public ClosedFragmentQuality() {
    }

    /**
     * Builds an OpenFragmentQuality, not this class, carrying the two strings in its argument
     * bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static OpenFragmentQuality newInstance(String param1, String param2) {
        OpenFragmentQuality fragment = new OpenFragmentQuality();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments exist only when the fragment was created with an argument bundle, as
        // newInstance does.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view= inflater.inflate(R.layout.fragment_paas, container, false);
        context = getActivity();

        open_close_recyclerView=(RecyclerView)view.findViewById(R.id.open_close_recyclerView);
        total_count_txt=(TextView)view.findViewById(R.id.total_count_txt);
        open_close_recyclerView.setLayoutManager(
                new LinearLayoutManager(getActivity()));
        open_close_recyclerView.setHasFixedSize(true);
        qualityDataArrayList = new ArrayList<>();

        baseLayout=(CoordinatorLayout) view.findViewById(R.id.baseLayout);
        loadingDialog=new Dialog(getActivity());
        // Back or an outside tap can close the loading dialog, and its transparent window
        // background leaves only the inflated layout visible.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        //Getting Intent
        Intent intent = getActivity().getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);

            // Each cast throws ClassCastException if the extra holds a different type; a missing
            // key yields null.
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
            // For these role ids, the filter values come from saved preferences.
            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13")||"21".equalsIgnoreCase(users.getQmsRoleId())||"22".equalsIgnoreCase(users.getQmsRoleId())) {
                // Missing keys default to "", and an empty project later makes the URL fall back
                // to projects.getProjectId().
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                buSaved = sharedPreferences.getString("bu", "");
                projectSaved = sharedPreferences.getString("project", "");
                divSaved = sharedPreferences.getString("division", "");
            }else {
                // On this path division and segment stay empty, so the request sends division= and
                // segment= with no value.
                projectSaved = projects.getProjectId();
            }
        }
        getStatusData();
        return view;
    }

    public void getStatusData() {
        loadingDialog.show();
        // The null and empty checks guard only the qmsRoleId.
        if(users.getQmsRoleId()!=null && !users.getQmsRoleId().isEmpty()&&(users.getQmsRoleId().equalsIgnoreCase("21") || users.getQmsRoleId().equalsIgnoreCase("22"))){
            flag="1";
        }else{
            flag="0";
        }

        // For example, with projectSaved empty, project id P7, employee E1 and flag 0, the query
        // is projectId=P7&status=3&empId=E1&flag=0&division=&segment=, appended to BASE_URL.
        final String URL = BASE_URL+"getQualityWalkDownList?projectId="+(projectSaved.isEmpty() ? projects.getProjectId() : projectSaved)+"&status=3&empId="+users.getEmployee_id()+"&flag="+flag+"&division="+divSaved+"&segment="+buSaved;

        // With this constructor Volley issues a GET and delivers both callbacks on the main
        // thread, so the views can be touched directly.
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                                System.out.println(URL);
                                JSONObject jsonObject = new JSONObject(response);
                                // getString throws if "status" is absent, which the catch below
                                // turns into the error snackbar.
                                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                                    System.out.println(jsonArray.length());
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // New lists per item; reusing one list would make every
                                        // QualityData share the same images and attendees.
                                        imgCreatedList = new ArrayList<>();
                                        imgApprovedList= new ArrayList<>();
                                        imgApprovedList2 = new ArrayList<>();
                                        attendiesArrayList = new ArrayList<>();
                                        // The outer response object is no longer needed once data
                                        // is read, so the variable is reused for the current item.
                                        jsonObject = jsonArray.getJSONObject(i);
                                        // optString returns "" for a missing key, so absent fields
                                        // become empty strings rather than errors.
                                        String fld_modified_by_name=jsonObject.optString("fld_modified_by_name");
                                        String fld_qw_tran_id=jsonObject.optString("fld_qw_tran_id");
                                        String fld_area_incharge_name=jsonObject.optString("fld_area_incharge_name");
                                        String fld_tower_code=jsonObject.optString("fld_tower_code");
                                        String fld_action_taken=jsonObject.optString("fld_action_taken");
                                        String fld_action_remarks=jsonObject.optString("fld_action_remarks");
                                        String fld_action_date_time=jsonObject.optString("fld_action_date_time");
                                        String fld_created_by=jsonObject.optString("fld_created_by");
                                        String fld_target_date=jsonObject.optString("fld_target_date");
                                        String fld_program_code=jsonObject.optString("fld_program_code");
                                        String fld_observation=jsonObject.optString("fld_observation");
                                        String fld_tower_id=jsonObject.optString("fld_tower_id");
                                        String fld_program_id=jsonObject.optString("fld_program_id");
                                        String fld_area_incharge=jsonObject.optString("fld_area_incharge");
                                        String fld_floor_id=jsonObject.optString("fld_floor_id");
                                        String fld_mom_desc=jsonObject.optString("fld_mom_desc");
                                        String fld_program_name=jsonObject.optString("fld_program_name");
                                        String fld_created_by_name=jsonObject.optString("fld_created_by_name");
                                        String fld_remarks=jsonObject.optString("fld_remarks");
                                        String fld_floor_name=jsonObject.optString("fld_floor_name");
                                        String fld_tower_name=jsonObject.optString("fld_tower_name");
                                        String fld_date_time=jsonObject.optString("fld_date_time");
                                        String fld_status=jsonObject.optString("fld_status");
                                        String fld_observation_remarks=jsonObject.optString("fld_observation_remarks");
                                        String fld_created_date=jsonObject.optString("fld_created_date");
                                        String fld_observation_taken=jsonObject.optString("fld_observation_taken");
                                        String fld_qw_date_time=jsonObject.optString("fld_qw_date_time");
                                        String fld_others_name_email=jsonObject.optString("fld_others_name_email");
                                        String fld_modified_date=jsonObject.optString("fld_modified_date");
                                        String fld_other_location=jsonObject.optString("fld_other_location");
                                        String fld_actionType=jsonObject.optString("fld_actionType");
                                        JSONArray jsonArrayImgCreated = jsonObject.optJSONArray("createrImage");
                                        JSONArray array3=jsonObject.optJSONArray("attendeesAL");
                                        // attendeesAL is optional; each entry contributes its
                                        // fld_emp_name, or "" if that key is missing.
                                        if (array3 != null) {
                                            if (array3.length() > 0) {
                                                for (int n = 0; n < array3.length(); n++) {
                                                    String attendies_name = array3.getJSONObject(n).optString("fld_emp_name");
                                                    attendiesArrayList.add(attendies_name);
                                                }
                                            }
                                        }
                                        if (jsonArrayImgCreated != null) {
                                            for (int k = 0; k < jsonArrayImgCreated.length(); k++) {
                                                // For example, an entry a.jpg becomes
                                                // Constants.IMG_BASE_URL followed by
                                                // qms/qualitywalkdown/a.jpg.
                                                String images = Constants.IMG_BASE_URL + "qms/qualitywalkdown/" + jsonArrayImgCreated.get(k).toString();
                                                Log.e(TAG,"image_path_for_assigned_to="+images);
                                                imgCreatedList.add(images);
                                            }
                                        }
                                        // Images under fallowUpImage go to the follow-up list, and
                                        // approvalImage below goes to the approval list.
                                        JSONArray jsonArrayImgApproved = jsonObject.optJSONArray("fallowUpImage");
                                        if (jsonArrayImgApproved != null) {
                                            for (int l = 0; l < jsonArrayImgApproved.length(); l++) {
                                                String images = Constants.IMG_BASE_URL + "qms/qualitywalkdown/" + jsonArrayImgApproved.get(l).toString();
                                                Log.e(TAG,"image_path_for_assigned_to="+images);
                                                imgApprovedList.add(images);
                                            }
                                        }

                                        JSONArray jsonArrayImgApproved2 = jsonObject.optJSONArray("approvalImage");
                                        if (jsonArrayImgApproved2 != null) {
                                            for (int j = 0; j < jsonArrayImgApproved2.length(); j++) {
                                                String images = Constants.IMG_BASE_URL + "qms/qualitywalkdown/" + jsonArrayImgApproved2.get(j).toString();
                                                Log.e(TAG,"image_path_for_assigned_to="+images);
                                                imgApprovedList2.add(images);
                                            }
                                        }
                                        String fld_activity_id = jsonObject.optString("fld_activity_id");
                                        String fld_subactivity_id = jsonObject.optString("fld_subactivity_id");
                                        String fld_activity_name = jsonObject.optString("fld_activity_name");
                                        String fld_subactivity_name = jsonObject.optString("fld_subactivity_name");
                                        String fld_qw_tran_no = jsonObject.optString("fld_qw_tran_no");
                                        // Each field is copied into the model one by one; the
                                        // three lists are handed over as the same instances built
                                        // above.
                                        QualityData qualityData=new QualityData();
                                        qualityData.setStatus(fld_status);
                                        qualityData.setActivity_id(fld_activity_id);
                                        qualityData.setActivity_name(fld_activity_name);
                                        qualityData.setSub_activity_id(fld_subactivity_id);
                                        qualityData.setSub_activity_name(fld_subactivity_name);
                                        qualityData.setFld_create_date(fld_created_date);
                                        qualityData.setCreater_remarks(fld_remarks);
                                        qualityData.setFld_action_taken(fld_action_taken);
                                        qualityData.setQw_tran_id(fld_qw_tran_id);
                                        qualityData.setOtherName(fld_others_name_email);
                                        qualityData.setFld_observation_taken(fld_observation_taken);
                                        qualityData.setFld_observation_remarks(fld_observation_remarks);
                                        qualityData.setArr_attendies(attendiesArrayList);
                                        qualityData.setArr_approval_img(imgApprovedList2);
                                        qualityData.setMom_number(fld_qw_tran_no);
                                        qualityData.setArr_follow_up_img(imgApprovedList);
                                        qualityData.setImgCreatedList(imgCreatedList);
                                        qualityData.setFld_modified_by_name(fld_modified_by_name);
                                        qualityData.setFld_area_incharge_name(fld_area_incharge_name);
                                        qualityData.setFld_tower_id(fld_tower_code);
                                        qualityData.setOther_location(fld_other_location);
                                        qualityData.setMom_title(fld_mom_desc);
                                        qualityData.setQw_date_time(fld_qw_date_time);
                                        qualityData.setFld_area_incharge(fld_area_incharge);
                                        qualityData.setFld_created_by(fld_created_by);
                                        qualityData.setFld_tower_name(fld_tower_name);
                                        qualityData.setFld_target_date(fld_target_date);
                                        qualityData.setFld_program_code(fld_program_code);
                                        qualityData.setFld_observation(fld_observation);
                                        // This second setFld_tower_id call replaces the tower code
                                        // set earlier, so the item keeps fld_tower_id.
                                        qualityData.setFld_tower_id(fld_tower_id);
                                        qualityData.setFld_program_id(fld_program_id);
                                        qualityData.setFld_floor_id(fld_floor_id);
                                        qualityData.setFld_program_name(fld_program_name);
                                        qualityData.setFld_created_by_name(fld_created_by_name);
                                        qualityData.setFld_floor_name(fld_floor_name);
                                        qualityData.setFld_action_date_time(fld_action_date_time);
                                        qualityData.setFld_date_time(fld_date_time);
                                        qualityData.setAction_taken_remark(fld_action_remarks);
                                        qualityData.setAction_type(fld_actionType);
                                        qualityDataArrayList.add(qualityData);
                                    }
                                    // An empty data array leaves the count text and adapter as
                                    // they were, and no message is shown.
                                    if (qualityDataArrayList.size() > 0) {
                                        total_count_txt.setText(String.valueOf(qualityDataArrayList.size()));
                                        // newest first by creation date
                                        Collections.sort(qualityDataArrayList, new Comparator<QualityData>() {
                                            @Override
                                            public int compare(QualityData lhs, QualityData rhs) {
                                                // Plain string comparison with rhs first gives
                                                // descending text order, so an empty creation date
                                                // sorts last. This matches date order only when the
                                                // server's format sorts as text.
                                                return rhs.getFld_create_date().compareTo(lhs.getFld_create_date());
                                            }
                                        });
                                        // Sorting must finish before the adapter is built, because
                                        // click positions index this same sorted list.
                                        qualityAapter = new QualityAapter(context, qualityDataArrayList, onClickListener);
                                        open_close_recyclerView.setAdapter(qualityAapter);
                                    }
                                    if (loadingDialog != null) {
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                    }
                                } else {
                                    // A reply whose status is not success closes the dialog and
                                    // shows a short snackbar instead of the list.
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    Snackbar snackbar = Snackbar
                                            .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                    View snackBar_view = snackbar.getView();
                                    snackBar_view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                    snackbar.setAction("RETRY", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    });
                                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                    snackbar.show();
                                }

                        } catch (Exception e) {
                            // Catches any failure while parsing or binding, such as malformed JSON
                            // or a missing data array.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View snackBar_view = snackbar.getView();
                            snackBar_view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs for network failures and error HTTP responses; the dialog is closed and the
                // error is logged.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View snackBar_view = snackbar.getView();
                snackBar_view.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
        // A new queue is created on each call, and its cache is cleared right after the request is
        // queued.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * The adapter receives this listener; it opens ViewQualityWalkdownActivity with the tapped
     * record and the screen's shared extras.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The clicked view's tag must hold its ViewHolder, or this cast fails or
                    // yields null.
                    RecyclerView.ViewHolder holder=(RecyclerView.ViewHolder)v.getTag();
                    // getAdapterPosition gives the row's index in qualityDataArrayList, which
                    // matches because the adapter was built from the already sorted list.
                    int pos=holder.getAdapterPosition();
                    Bundle bundle = new Bundle();
                    Intent intent=new Intent(getActivity(), ViewQualityWalkdownActivity.class);
                    Bundle bundle1=new Bundle();
                    bundle1.putSerializable("projects",projects);
                    bundle1.putSerializable("users",users);
                    bundle1.putSerializable("permission",permission);
                    bundle1.putSerializable("projectlist", projectList);
                    // The tapped record travels whole, so QualityData must be Serializable, as
                    // putSerializable requires.
                    bundle1.putSerializable("qualityModel", qualityDataArrayList.get(pos));
                    bundle1.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle1);
                    startActivity(intent);
                }
            };
}
