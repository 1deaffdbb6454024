/*
 * Loads the quality walk-down records for the current project and shows them in a RecyclerView,
 * then opens a detail screen when a row is tapped. onCreateView reads the server base URL, user,
 * project, permission and status from the hosting activity's intent extras. For some roles it also
 * reads saved business unit, project and division filters, then calls getStatusData. getStatusData
 * builds a GET URL and sends it through Volley. It parses each JSON record into a QualityData with
 * its image URLs and attendee names, sorts the list and binds a QualityAapter wired to
 * onClickListener. The adapter draws from qualityDataArrayList, and the click handler indexes into
 * that same list by adapter position.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Models.QualityData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class OpenFragmentQuality extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Static, so every instance of this fragment shares it. It starts empty and is replaced from
     * the intent's "BASE_URL" extra in onCreateView, and each request URL is built on top of it.
     */
    private static String BASE_URL ="";
    private Object OnItemClickListener;

    RFIListAapter adapter;
    LinearLayout imageThumbLayout;
    private RecyclerView open_close_recyclerView;

    private ArrayList<Projects> projectList;
    Projects projects;
    Users users;
    Permission permission;
    Context context;
    Dialog loadingDialog;
    /**
     * Backs both the adapter and the click lookup, so an index into it must equal the row's
     * adapter position.
     */
    ArrayList<QualityData> qualityDataArrayList;
    CoordinatorLayout baseLayout;
    private QualityAapter qualityAapter;
    Calendar calendar, calendar_target_date, calendar_quality_time;
    int visibleItemCount, totalItemCount;
    LinearLayoutManager mLayoutManager;
    /**
     * Sent as paging parameters. This class never changes them, so every request asks for
     * offset=0&limit=20.
     */
    int limit = 20;
    int offset = 0;
    int visibleThreshold = 10;
    int firstVisibleItem, savedPosition;
    DismissDialog dismissDialog = new DismissDialog();


    private boolean loading = true;
    TextView total_count_txt, tv_current_date_time;

    private String mParam1;
    private String mParam2;
    String file_path = "";
    String status = "";
    /**
     * Recomputed at the start of every getStatusData call and sent as the flag query parameter.
     */
    String flag = "0";
    ArrayList<String> imgApprovedList, imgApprovedList2, imgCreatedList;
    ArrayList<String> attendiesArrayList;

    private String TAG = getClass().getSimpleName();
    /**
     * These filters default to "" and go into the URL as they are. An empty projectSaved makes the
     * URL fall back to the current project's id.
     */
    private String buSaved="";
    private String projectSaved = "";
    private String divSaved ="";


    /**
     * None of the arguments are stored. The fields keep their defaults until onCreateView fills
     * them from the activity's intent.
     */
    public OpenFragmentQuality(Projects projects, Users users, ArrayList<Projects> projectList, String bU, Context activity, Permission permission) {
    }

    /**
     * Fragments need a public no-argument constructor so the system can recreate them, for example
     * after a configuration change.
     */
    public OpenFragmentQuality() {}

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of OpenFragmentQuality.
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
        // Arguments exist only when the fragment was built through newInstance; otherwise mParam1
        // and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.fragment_paas, container, false);
        // Kept for the adapter and for the colour lookups in the Snackbars that the response
        // callbacks show.
        context = getActivity();
        mLayoutManager=new LinearLayoutManager(getActivity());
        open_close_recyclerView=(RecyclerView)view.findViewById(R.id.open_close_recyclerView);
        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Tells RecyclerView that changes to the items do not change its own size, so it can skip
        // some layout passes.
        open_close_recyclerView.setHasFixedSize(true);

        total_count_txt=(TextView)view.findViewById(R.id.total_count_txt);
        // A fresh list for each view creation. getStatusData only appends to it, so it must exist
        // before that call.
        qualityDataArrayList=new ArrayList<>();

        baseLayout=(CoordinatorLayout)view.findViewById(R.id.baseLayout);
        loadingDialog=new Dialog(getActivity());
        // The dialog is cancelable, so back dismisses it. The transparent window background leaves
        // only the loadingdialog_layout content visible.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Reads the activity's intent extras, not the fragment's arguments. getStatusData
        // dereferences users and can dereference projects, so the fragment depends on these extras
        // being present.
        Bundle bundle= getActivity().getIntent().getExtras();
        if(bundle!=null){
            // Passing the current value as the default keeps the previous static URL when the
            // extra is absent.
            BASE_URL=bundle.getString("BASE_URL",BASE_URL);
            projects=(Projects)bundle.getSerializable("projects");
            users=(Users)bundle.getSerializable("users");
            projectList=(ArrayList<Projects>)bundle.getSerializable("projectlist");
            permission=(Permission)bundle.getSerializable("permission");
            status=bundle.getString("status");
            // For these role ids, the business unit, project and division come from the "save_bu"
            // preferences, and each defaults to "" when absent. Other users get only their current
            // project id. The site and EHS role getters must be non-null here, or equalsIgnoreCase throws.
            if(users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")||
                    users.getEhsRoleId().equalsIgnoreCase("6") ||users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13") ||
                    "21".equalsIgnoreCase(users.getQmsRoleId()) || "22".equalsIgnoreCase(users.getQmsRoleId())) {
                SharedPreferences savedData = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                this.buSaved = savedData.getString("bu", "");
                this.projectSaved = savedData.getString("project","");
                this.divSaved = savedData.getString("division","");
            } else {
                this.projectSaved = projects.getProjectId();
            }
        }

        /*Calling Method of Json Data by Status*/
        getStatusData();

        return view;
    }



    // Opens the follow-up, approval or view screen depending on the item's status and the current user
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int openCloseId;
            // Expects each clicked row view to carry its RecyclerView.ViewHolder as its tag. The
            // holder's adapter position then indexes qualityDataArrayList, the same sorted list
            // the adapter was given.
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
            openCloseId = viewHolder.getAdapterPosition();

            Bundle bundle = new Bundle();
            // && binds tighter than ||, so this reads (status is neither 0 nor 2) or (the area
            // in-charge is not this user). The follow-up screen opens only when the status is 0 or
            // 2 and the user is the area in-charge. For example, status 2 with a matching employee
            // id opens QualityFollowupActivity, while status 2 with another id falls through to
            // ViewQualityWalkdownActivity.
            if(!qualityDataArrayList.get(openCloseId).getStatus().equalsIgnoreCase("0") &&
                !qualityDataArrayList.get(openCloseId).getStatus().equalsIgnoreCase("2") || !qualityDataArrayList.get(openCloseId).getFld_area_incharge().equalsIgnoreCase(users.getEmployee_id())){
                // Of the remaining cases, only a status-1 record created by this user goes to
                // ApprovalActivity; every other case opens ViewQualityWalkdownActivity.
                if(qualityDataArrayList.get(openCloseId).getStatus().equalsIgnoreCase("1") && qualityDataArrayList.get(openCloseId).getFld_created_by().equalsIgnoreCase(users.getEmployee_id())){
                    Intent intent = new Intent(getActivity(), ApprovalActivity.class);
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    // Each branch passes the same extras plus the tapped record as "qualityModel".
                    // putSerializable accepts it, so QualityData is Serializable.
                    bundle.putSerializable("qualityModel", qualityDataArrayList.get(openCloseId));
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ViewQualityWalkdownActivity.class);
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putSerializable("qualityModel", qualityDataArrayList.get(openCloseId));
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            } else{
                    Intent intent = new Intent(getActivity(), QualityFollowupActivity.class);
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putSerializable("qualityModel", qualityDataArrayList.get(openCloseId));
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    startActivity(intent);
            }

        }
    };


    public void getStatusData() {

        // The dialog is dismissed on each exit of the callbacks: success, non-success status,
        // parse exception and network error.
        loadingDialog.show();
        // flag becomes "1" only for QMS roles 21 and 22. The null and empty checks guard this
        // call.
        if(users.getQmsRoleId() !=null && !users.getQmsRoleId().isEmpty() &&
                (users.getQmsRoleId().equalsIgnoreCase("21") ||
                    users.getQmsRoleId().equalsIgnoreCase("22"))){
            flag = "1";
        }else{
            flag= "0";
        }


        // When projectSaved is empty, the URL uses the current project's id, and the status filter
        // is always 0,1,2. For a user outside the save_bu roles, the URL ends
        // ...&division=&segment=&offset=0&limit=20.
        final String URL = BASE_URL + "getQualityWalkDownList?projectId="+(projectSaved.isEmpty() ? projects.getProjectId() : projectSaved)+"&status=0,1,2&empId="+users.getEmployee_id()+"&flag="+flag+"&division="+divSaved+ "&segment="+buSaved+
                "&offset="+offset+"&limit="+limit;

        // This StringRequest constructor issues a GET. Volley delivers both callbacks on the main
        // thread, so they can touch views directly.
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // The response must be an object with "status", and on success also "data".
                    // getString and getJSONArray throw when a key is missing, which sends control
                    // to the catch block.
                    if(jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // New lists are made for every record so that each QualityData holds
                            // its own. Reusing one set would leave every row pointing at the last
                            // record's images and attendees.
                            imgCreatedList = new ArrayList<>();
                            imgApprovedList = new ArrayList<>();
                            imgApprovedList2 = new ArrayList<>();
                            attendiesArrayList = new ArrayList<>();
                            JSONObject object = jsonArray.getJSONObject(i);

                            // optString returns "" for a missing key, so absent fields become
                            // empty strings instead of exceptions.
                            String fld_modified_by_name = object.optString("fld_modified_by_name");
                            String fld_qw_tran_id = object.optString("fld_qw_tran_id");
                            String fld_area_incharge_name = object.optString("fld_area_incharge_name");
                            String fld_tower_code = object.optString("fld_tower_code");
                            String fld_action_taken = object.optString("fld_action_taken");
                            String fld_action_remarks = object.optString("fld_action_remarks");
                            String fld_action_date_time = object.optString("fld_action_date_time");


                            String fld_created_by = object.optString("fld_created_by");
                            String fld_target_date = object.optString("fld_target_date");
                            String fld_program_code = object.optString("fld_program_code");
                            String fld_observation = object.optString("fld_observation");
                            String fld_tower_id = object.optString("fld_tower_id");
                            String fld_program_id = object.optString("fld_program_id");
                            String fld_area_incharge = object.optString("fld_area_incharge");
                            String fld_floor_id = object.optString("fld_floor_id");
                            String fld_program_name = object.optString("fld_program_name");
                            String fld_created_by_name = object.optString("fld_created_by_name");
                            String fld_floor_name = object.optString("fld_floor_name");
                            String fld_tower_name = object.optString("fld_tower_name");
                            String fld_date_time = object.optString("fld_date_time");
                            String fld_status = object.optString("fld_status");
                            String fld_mom_desc = object.optString("fld_mom_desc");
                            String fld_created_date = object.optString("fld_created_date");
                            String fld_observation_remarks = object.optString("fld_observation_remarks");
                            String fld_remarks = object.optString("fld_remarks");
                            String fld_observation_taken = object.optString("fld_observation_taken");
                            String fld_qw_date_time = object.optString("fld_qw_date_time");
                            String fld_action_type = object.optString("fld_actionType");
                            String fld_others_name_email = object.optString("fld_others_name_email");
                            String fld_other_location = object.optString("fld_other_location");
                            object.optString("fld_modified_date");
                            String fld_qw_tran_no = object.optString("fld_qw_tran_no");

                            // optJSONArray returns null when the key is missing or not an array,
                            // which is why each array is null-checked before looping.
                            JSONArray createrImageArray =object.optJSONArray("createrImage");
                            JSONArray assigniesImageArray =object.optJSONArray("attendeesAL");

                            // Only the employee name of each attendee object is kept.
                            if(assigniesImageArray != null && assigniesImageArray.length()>0){
                                for(int k=0; k<assigniesImageArray.length(); k++){
                                    JSONObject jsonObject1 = assigniesImageArray.getJSONObject(k);
                                    String attendies_name = jsonObject1.optString("fld_emp_name");
                                    attendiesArrayList.add(attendies_name);
                                }
                            }


                            if(createrImageArray != null) {
                                    for (int k = 0; k < createrImageArray.length(); k++) {
                                        // Each entry is a file name appended to
                                        // Constants.IMG_BASE_URL plus "qms/qualitywalkdown/". For
                                        // example, "a.jpg" becomes IMG_BASE_URL +
                                        // "qms/qualitywalkdown/a.jpg".
                                        String IMAGE_BASE_URL =Constants.IMG_BASE_URL+"qms/qualitywalkdown/"+createrImageArray.get(k).toString();
                                        Log.e(TAG,"image_path_for_assigned_to="+IMAGE_BASE_URL);
                                        imgCreatedList.add(IMAGE_BASE_URL);
                                    }

                            }

                            // Follow-up images go into imgApprovedList, which becomes
                            // arr_follow_up_img. Approval images below go into imgApprovedList2,
                            // which becomes arr_approval_img.
                            JSONArray followUPArray =object.optJSONArray("fallowUpImage");
                            if(followUPArray != null) {
                                for (int k = 0; k < followUPArray.length(); k++) {
                                    String IMAGE_BASE_URL = Constants.IMG_BASE_URL+ "qms/qualitywalkdown/" + followUPArray.get(k).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + IMAGE_BASE_URL);
                                    imgApprovedList.add(IMAGE_BASE_URL);
                                }

                            }

                            JSONArray approvalArray =object.optJSONArray("approvalImage");
                            if(approvalArray != null) {
                                for (int k = 0; k < approvalArray.length(); k++) {
                                    String IMAGE_BASE_URL = Constants.IMG_BASE_URL + "qms/qualitywalkdown/" + approvalArray.get(k).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + IMAGE_BASE_URL);
                                    imgApprovedList2.add(IMAGE_BASE_URL);
                                }

                            }

                            String fld_activity_id = object.optString("fld_activity_id");
                            String fld_subactivity_id = object.optString("fld_subactivity_id");
                            String fld_activity_name = object.optString("fld_activity_name");
                            String fld_subactivity_name = object.optString("fld_subactivity_name");


                            QualityData qualityData = new QualityData();
                            qualityData.setStatus(fld_status);
                            qualityData.setActivity_id(fld_activity_id);
                            qualityData.setActivity_name(fld_activity_name);
                            qualityData.setArr_attendies(attendiesArrayList);
                            qualityData.setSub_activity_id(fld_subactivity_id);
                            qualityData.setSub_activity_name(fld_subactivity_name);
                            qualityData.setMom_title(fld_mom_desc);
                            qualityData.setFld_create_date(fld_created_date);
                            qualityData.setFld_action_taken(fld_action_taken);
                            qualityData.setQw_tran_id(fld_qw_tran_id);
                            qualityData.setActivity_name(fld_activity_name);
                            qualityData.setFld_observation_taken(fld_observation_taken);
                            qualityData.setFld_observation_remarks(fld_observation_remarks);
                            qualityData.setCreater_remarks(fld_remarks);
                            qualityData.setArr_approval_img(imgApprovedList2);
                            qualityData.setArr_follow_up_img(imgApprovedList);
                            qualityData.setAction_taken_remark(fld_action_remarks);
                            qualityData.setImgCreatedList(imgCreatedList);
                            qualityData.setOther_location(fld_other_location);
                            qualityData.setFld_modified_by_name(fld_modified_by_name);
                            qualityData.setFld_area_incharge_name(fld_area_incharge_name);
                            qualityData.setFld_tower_id(fld_tower_code);
                            qualityData.setQw_date_time(fld_qw_date_time);
                            qualityData.setFld_area_incharge(fld_area_incharge);
                            qualityData.setFld_created_by(fld_created_by);
                            qualityData.setOtherName(fld_others_name_email);
                            qualityData.setFld_tower_name(fld_tower_name);
                            qualityData.setMom_number(fld_qw_tran_no);
                            qualityData.setFld_target_date(fld_target_date);
                            qualityData.setFld_program_code(fld_program_code);
                            qualityData.setFld_observation(fld_observation);
                            // This second setFld_tower_id call replaces the tower code stored
                            // earlier, so the record ends up holding fld_tower_id.
                            qualityData.setFld_tower_id(fld_tower_id);
                            qualityData.setFld_program_id(fld_program_id);
                            qualityData.setFld_floor_id(fld_floor_id);
                            qualityData.setFld_program_name(fld_program_name);
                            qualityData.setFld_created_by_name(fld_created_by_name);
                            qualityData.setFld_floor_name(fld_floor_name);
                            qualityData.setFld_action_date_time(fld_action_date_time);
                            qualityData.setFld_date_time(fld_date_time);
                            qualityData.setAction_type(fld_action_type);
                            // Appends to the existing list, so a repeat call adds rows after the
                            // ones already there instead of replacing them.
                            qualityDataArrayList.add(qualityData);
                        }
                        // Only a non-empty list updates the count and the adapter. A successful
                        // but empty response leaves the previous count text and adapter as they
                        // were.
                        if(qualityDataArrayList.size() > 0){

                            // The count is the list's full size, including any rows appended by
                            // earlier calls.
                            total_count_txt.setText(String.valueOf(qualityDataArrayList.size()));
                            // Newest first
                            Collections.sort(qualityDataArrayList, new Comparator<QualityData>() {
                                @Override
                                public int compare(QualityData t1, QualityData t2) {
                                    // Compares the date strings character by character with t2
                                    // first, which reverses their natural order. The result
                                    // follows time only if the date format sorts lexically.
                                    return t2.getFld_create_date().compareTo(t1.getFld_create_date());
                                }
                            });
                            // A new adapter is built on every successful load from the list just
                            // sorted, so row positions match list indexes for the click handler.
                            qualityAapter=new QualityAapter(context, qualityDataArrayList,onClickListener);
                            open_close_recyclerView.setAdapter(qualityAapter);
                        }
                        if(loadingDialog!=null){
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    }

                    else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // Any status other than "success" is reported as no data found.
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
                }
                catch (Exception e){
                    // A JSON parse failure or any other exception while building the rows lands
                    // here, after the dialog is dismissed.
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
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Called for network failures, timeouts and HTTP error responses.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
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
        // A new queue is created on every call. getContext must be non-null, so the fragment has
        // to be attached when this runs. The cache is cleared right after enqueueing.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

}
